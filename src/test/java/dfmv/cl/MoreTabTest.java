/*
 * Robolectric tests of the settings reached from the More tab and of the feedback screen, driven
 * by taps and dialog buttons. Helpers from ProgressTabTest open the home screen on a tab, click,
 * idle and return the fragment shown; the local helpers open SettingsFragment, take the latest
 * dialog, press its buttons and collect its EditTexts in tree order. Results are read back from
 * App's preferences, the database, toasts, the alarm manager and the intents the activity started.
 * The spinner system property is set before each test and cleared after it, so it does not carry
 * over to other tests run in the same JVM.
 */
package dfmv.cl;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Calendar;

import dfmv.cl.Receiver.AlarmReceiverNewUser;

import static dfmv.cl.ProgressTabTest.click;
import static dfmv.cl.ProgressTabTest.home;
import static dfmv.cl.ProgressTabTest.idle;
import static dfmv.cl.ProgressTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The More tab and its settings: password (J05), theme (J18), notification (J19), photo (J20), delete all (J21), feedback (J22). */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    private final Context app = RuntimeEnvironment.getApplication();

    // As on a device, a spinner tells a selection once it changes (Robolectric's own spinner tells
    // every setSelection, and Settings, which selects the stored theme, would never settle).
    @Before
    public void realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void plainSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Tapping btnSettings changes the shown fragment, and the cast expects SettingsFragment to be
     * the one now in the container.
     */
    private SettingsFragment settings(HomeActivity home) {
        click(home.findViewById(R.id.btnSettings));
        return (SettingsFragment) shown(home);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button of the latest dialog and idles, so its handlers have finished before the
     * next check.
     */
    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    /**
     * Pre-order walk that adds EditTexts in layout order, so in the password dialog the first is
     * the password and the second its repeat.
     */
    private static void fields(android.view.View view, java.util.List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                fields(((android.view.ViewGroup) view).getChildAt(i), found);
    }

    /**
     * Fills both fields and confirms; the caller reads the outcome from the toast and the
     * preferences.
     */
    private void askPassword(SettingsFragment settings, String pwd, String repeat) {
        click(settings.btnPwd);
        java.util.List<EditText> found = new java.util.ArrayList<>();
        fields(dialog().getWindow().getDecorView(), found);
        found.get(0).setText(pwd);
        found.get(1).setText(repeat);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void passwordIsSetThenRemoved() {
        SettingsFragment settings = settings(home(R.id.navigation_more));
        askPassword(settings, "ab", "ab");
        // A valid pair stores the password and turns the lock on.
        assertEquals("ab", App.getPreferences().getString(App.passwordKey, null));
        assertTrue(App.getPreferences().getBoolean(App.lockerKey, false));
        assertEquals(app.getString(R.string.passwordSuccess), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.btn_del_pwd), settings.btnPwd.getText().toString());

        // With a password set, the same button now removes it after one confirmation.
        click(settings.btnPwd);
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(App.getPreferences().getBoolean(App.lockerKey, true));
        assertEquals(app.getString(R.string.passwordDeleted), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.btn_set_pwd2), settings.btnPwd.getText().toString());
    }

    @Test
    public void passwordMustMatchAndHaveTwoCharacters() {
        SettingsFragment settings = settings(home(R.id.navigation_more));
        // Each entry holds the password, its repeat and the name of the expected error string: a
        // mismatch gives passErrorTwo, while one character, or two spaces, gives passErrorOne.
        String[][] refused = {{"ab", "ac", "passErrorTwo"}, {"a", "a", "passErrorOne"}, {"  ", "  ", "passErrorOne"}};
        for (String[] entry : refused) {
            askPassword(settings, entry[0], entry[1]);
            // The string id is looked up by name, so the table can hold plain names.
            int message = app.getResources().getIdentifier(entry[2], "string", app.getPackageName());
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
            // After each refusal the lock stays off.
            assertFalse(App.getPreferences().getBoolean(App.lockerKey, false));
        }
    }

    @Test
    public void themeChosenInSettingsIsTheOneScreensRead() {
        HomeActivity home = home(R.id.navigation_more);
        String[] values = {App.classicThemeValue, App.nightThemeValue, App.yellowThemeValue, App.greenThemeValue};
        int[] moreColours = {0, Color.parseColor("#34495e"), Color.parseColor("#fffa65"), Color.parseColor("#1dd1a1")};
        // Positions run from 3 down to 0 so every selection differs from the one before; with the
        // real-spinner property, an unchanged selection would not be reported.
        for (int position = 3; position >= 0; position--) {
            SettingsFragment settings = settings(home);
            settings.spinnerTheme.setSelection(position);
            idle();
            assertEquals(values[position], App.getPreferences().getString(App.globalThemeKey, null));
            // Going back to More rebuilds it under the chosen theme; position 0 has no colour to
            // compare, so only positions 1 to 3 are checked.
            click(home.findViewById(R.id.navigation_more));
            if (position > 0) {
                MoreFragment more = (MoreFragment) shown(home);
                assertEquals(moreColours[position], ((ColorDrawable) more.constraintMore.getBackground()).getColor());
            }
        }
    }

    @Test
    public void dailyNotificationTurnsOffAndOn() {
        SettingsFragment settings = settings(home(R.id.navigation_more));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        settings.cbNotifications.setChecked(false);
        assertFalse(App.getPreferences().getBoolean("notifActivateManual", true));
        assertEquals(app.getString(R.string.notifOff), ShadowToast.getTextOfLatestToast());
        // Once turned off, no alarm is left scheduled.
        assertNull(alarms.getNextScheduledAlarm());

        settings.cbNotifications.setChecked(true);
        assertTrue(App.getPreferences().getBoolean("notifActivateManual", false));
        assertEquals(app.getString(R.string.notifOn), ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar ten = Calendar.getInstance();
        ten.set(Calendar.HOUR_OF_DAY, 10);
        ten.set(Calendar.MINUTE, 0);
        ten.set(Calendar.SECOND, 0);
        // The expected trigger is 10:00:00 today plus one day, within one second: checked at 15:00
        // on any day, the alarm is due at 10:00 the next day.
        assertEquals(ten.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarm.getTriggerAtMs(), 1000);

        // At 10:00 the receiver posts the message on App's channel and plans the next day.
        new AlarmReceiverNewUser().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(42);
        assertEquals("channel1", posted.getChannelId());
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /** A gallery that knows one picture. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row with a single value, so the projection asked for is expected to name one
            // column, the image path.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/DCIM/me.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void profilePictureIsPickedFromTheGallery() {
        HomeActivity home = home(R.id.navigation_more);
        SettingsFragment settings = settings(home);
        click(settings.btnProfilePic);
        // The tap asks for storage permission; the grant is answered by calling
        // onRequestPermissionsResult with the same request code.
        int request = shadowOf(home).getLastRequestedPermission().requestCode;
        home.onRequestPermissionsResult(request, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(app.getString(R.string.thankYou), ShadowToast.getTextOfLatestToast());
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(home).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The path of the picked picture is stored in the user's email field.
        assertEquals("/sdcard/DCIM/me.jpg", App.getDatabase().getUser().getEmail());

        // with the permission already given, the tap opens the gallery at once
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings.btnProfilePic);
        // This time no permission request comes first.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(home).getNextStartedActivityForResult().intent.getData());
    }

    @Test
    public void deleteAllDataRestartsAtWelcome() {
        HomeActivity home = home(R.id.navigation_more);
        SettingsFragment settings = settings(home);
        click(settings.btnDelDatas);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(app.getString(R.string.destroyDataCanceled), ShadowToast.getTextOfLatestToast());
        // Cancelling keeps the CustomLife database file.
        assertTrue(app.getDatabasePath("CustomLife").exists());

        click(settings.btnDelDatas);
        // For the confirming press, a security manager is installed that permits every check but
        // refuses exit with a SecurityException, so an exit call cannot end the test JVM; finally
        // puts the previous one back whatever happens.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            press(AlertDialog.BUTTON_POSITIVE);
        } finally {
            System.setSecurityManager(host);
        }
        // Both the user name and the dbVersion key must be gone from the preferences.
        assertFalse(App.getPreferences().contains(App.userNameKey) || App.getPreferences().contains("dbVersion"));
        assertFalse(app.getDatabasePath("CustomLife").exists());
        Intent welcome = shadowOf(home).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Exactly these two flags: the welcome screen starts in a new task that clears the old
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, welcome.getFlags());
        // Robolectric records a kill of the current process id.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void feedbackNeedsBothFieldsThenGoesByMail() {
        HomeActivity home = home(R.id.navigation_more);
        click(home.findViewById(R.id.btnFeedback));
        // Feedback opens as its own activity, built from the intent the home screen started.
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        feedback.editText.setText("Idée");
        click(feedback.btSend);
        // With only the subject filled, the Fields toast shows and nothing is started.
        assertEquals(app.getString(R.string.Fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());

        feedback.editText2.setText("Un mode sombre");
        click(feedback.btSend);
        // The started intent is a chooser, and the mail intent travels inside it as EXTRA_INTENT.
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Idée", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Un mode sombre", mail.getStringExtra(Intent.EXTRA_TEXT));
        // The mail goes to exactly one address.
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

        click(feedback.btBack);
        // Back finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }
}
