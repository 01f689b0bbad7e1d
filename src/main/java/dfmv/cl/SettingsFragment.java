/*
 * Settings screen that lets the user pick one of four color themes, toggle a daily reminder, set
 * or remove a lock password, choose a profile picture from the gallery, and wipe all stored data.
 * onCreateView binds the views and then loads the saved preferences into them. After that, user
 * events arrive through the bound handlers, which write shared preferences with commit and refresh
 * the screen from those stored values. Two request codes link asynchronous steps: 42 ties the
 * storage permission request to onRequestPermissionsResult, and 1234 ties the gallery pick to
 * onActivityResult. The passwordSet field, kept by updatePasswordButton, decides which password
 * dialog a click opens.
 */
package dfmv.cl;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.UserSettings;
import dfmv.cl.Receiver.AlarmReceiverNewUser;

import es.dmoral.toasty.Toasty;

import java.util.Calendar;

/**
 * Fragment des paramètres de l'application
 */

public class SettingsFragment extends Fragment {

    // --- Component variables ----
    private Boolean passwordSet;
    /**
     * Last value read from the notifActivateManual preference; it defaults to true when the key
     * has never been written.
     */
    Boolean notifEnabled;
    Unbinder binding;
    @BindView(R.id.btn_del_datas)
    MaterialFancyButton btnDelDatas;
    @BindView(R.id.btn_pwd)
    MaterialFancyButton btnPwd;
    @BindView(R.id.btnProfilePic)
    MaterialFancyButton btnProfilePic;
    @BindView(R.id.spinner_theme)
    Spinner spinnerTheme;
    @BindView(R.id.constraintSettings)
    ConstraintLayout constraintSettings;
    @BindView(R.id.tvTitleSettings)
    TextView tvTitleSettings;
    @BindView(R.id.cbNotifications)
    CheckBox cbNotifications;

    /**
     * Syncs the checkbox with the stored flag. onCreateView binds the listeners before calling
     * this, so if the state actually changes here it is routed to onNotif just like a user tap.
     */
    private void loadNotifPref() {
        notifEnabled = App.getPreferences().getBoolean("notifActivateManual", true);
        if (notifEnabled) cbNotifications.setChecked(true);
        else cbNotifications.setChecked(false);
    }

    private void restartApp() {
        Intent i = new Intent(getContext(), WelcomeActivity.class);
        // CLEAR_TASK combined with NEW_TASK starts WelcomeActivity as the root of a fresh task and
        // drops the current back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);

        // The process is then killed so nothing held in memory from before the wipe survives into
        // the new launch.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);

    }

    private void scheduleNotification(int notifId) {
        // Builds today's date at 10:00:00 local time; a full day is added when scheduling, so the
        // alarm targets tomorrow's 10:00 even if today's 10:00 is still ahead. Example: called at
        // 09:00 or at 22:00, both fire the following morning at 10:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(getContext(), AlarmReceiverNewUser.class);
        intent.putExtra("NotificationId", notifId);

        // notifId doubles as the request code. onNotif cancels with the same code and receiver
        // class, which matches this PendingIntent because extras are ignored when Android compares
        // intents. FLAG_UPDATE_CURRENT refreshes the extras of an existing match instead of
        // creating a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), notifId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // setExact schedules a single wake-up; nothing in this method makes it repeat.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void applyTheme() {
        // Reads the stored theme, falling back to the classic value; a stored value matching none
        // of the four branches leaves the screen as it is.
        String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);

        // On applique une couleur de fond et un texte de "title" correspondant au thème

        if (theme.equals(App.classicThemeValue)) {
            constraintSettings.setBackgroundColor(Color.parseColor("#ecf0f1"));
            tvTitleSettings.setTextColor(Color.parseColor("#34495e"));
            // The selection is posted rather than set directly, because onCreateView calls this
            // method before attaching the adapter and the post defers it until after that. Indices
            // 0 to 3 must match the order of the names array in onCreateView and the cases in
            // onItemSelected.
            spinnerTheme.post(new Runnable() {
                @Override
                public void run() {
                    spinnerTheme.setSelection(0);
                }
            });
        }

        else if (theme.equals(App.nightThemeValue)) {
            constraintSettings.setBackgroundColor(Color.parseColor("#34495e"));
            tvTitleSettings.setTextColor(Color.WHITE);
            spinnerTheme.post(new Runnable() {
                @Override
                public void run() {
                    spinnerTheme.setSelection(1);
                }
            });
        }

        else if (theme.equals(App.yellowThemeValue)) {
            constraintSettings.setBackgroundColor(Color.parseColor("#f1c40f"));
            tvTitleSettings.setTextColor(Color.WHITE);
            spinnerTheme.post(new Runnable() {
                @Override
                public void run() {
                    spinnerTheme.setSelection(2);
                }
            });
        }

        else if (theme.equals(App.greenThemeValue)) {
            constraintSettings.setBackgroundColor(Color.parseColor("#1dd1a1"));
            tvTitleSettings.setTextColor(Color.WHITE);
            spinnerTheme.post(new Runnable() {
                @Override
                public void run() {
                    spinnerTheme.setSelection(3);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 42 is the request code sent by the profile-picture click; no other permission request is
        // handled here.
        if (requestCode == 42) {
            // An empty results array, which Android delivers when the request is interrupted,
            // counts as a refusal.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                App.showSuccessToast(getResources().getString(R.string.thankYou));
                // On grant, goes straight into the gallery picker with the same code 1234 used
                // when the permission was already held.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1234);
            } else
                App.showInfoToast(getResources().getString(R.string.pleaseAcceptPermission));

        }
    }

    /**
     * Derives passwordSet from the lock flag rather than from the stored password, and relabels
     * the button to offer removal or creation. It runs at view creation and after each password
     * change, so the click handler always sees the current state.
     */
    public void updatePasswordButton() {
        if (App.getPreferences().getBoolean(App.lockerKey, false)) {
            btnPwd.setText(getResources().getString(R.string.btn_del_pwd));
            passwordSet = true;
        } else {
            btnPwd.setText(getResources().getString(R.string.btn_set_pwd2));
            passwordSet = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed picks are ignored, and only request 1234 is acted on.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 1234:
                    Uri uri = data.getData();

                    // On recupère le path de l'image
                    String[] projection = {MediaStore.Images.Media.DATA};

                    // Queries the picked content URI for the DATA column alone, which holds the
                    // image's file path, and reads it from the first row.
                    Cursor cursor = getContext().getContentResolver().query(uri, projection, null, null, null);
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(projection[0]);
                    String picturePath = cursor.getString(columnIndex);

                    // On ferme le cursor pour libérer les ressources
                    cursor.close();

                    // On récupère les infos user pour y changer le path de l'image de profile
                    UserSettings userSettings = App.getDatabase().getUser();
                    // The resolved path is written into the user record through setEmail and then
                    // saved back with updateUserSettings.
                    userSettings.setEmail(picturePath);
                    App.getDatabase().updateUserSettings(userSettings);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come first, because it fills the @BindView fields and attaches the
        // listeners that the following calls rely on.
        binding = ButterKnife.bind(this, rootView);

        loadNotifPref();

        // Runs before the adapter is set, which is why its spinner selection is posted.
        applyTheme();

        //On définit la liste des themes disponibles via un tableau contenant leur nom
        String[] theme = {getResources().getString(R.string.classic), getResources().getString(R.string.modeNuit), getResources().getString(R.string.jaune), getResources().getString(R.string.vert)};

        //On créé un adapter pour stocker les themes
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                R.layout.spinner_item_white,
                theme);

        //On connecte l'adapter au spinner
        spinnerTheme.setAdapter(adapter);

        // Initializes passwordSet before any click can read it.
        updatePasswordButton();

        return rootView;
    }

    /**
     * Maps a spinner position to a theme value and persists it. commit writes synchronously, so
     * the applyTheme call below reads the new value. Example: choosing position 2 stores
     * yellowThemeValue, then applyTheme paints the yellow background and white title and reselects
     * index 2.
     */
    @OnItemSelected(R.id.spinner_theme)
    public void onItemSelected(Spinner spinner, int position) {

        switch (position) {
            // "Classic" is selected
            case 0:
                App.getPreferences().edit().putString(App.globalThemeKey, App.classicThemeValue).commit();
                break;

            case 1:
                App.getPreferences().edit().putString(App.globalThemeKey, App.nightThemeValue).commit();
                break;

            case 2:
                App.getPreferences().edit().putString(App.globalThemeKey, App.yellowThemeValue).commit();
                break;

            case 3:
                App.getPreferences().edit().putString(App.globalThemeKey, App.greenThemeValue).commit();
                break;

            default:
                // Unknown positions return before applyTheme and leave both the preference and the
                // screen untouched.
                return;
        }

        applyTheme();

    }

    /**
     * Checking the box shows a toast, schedules the reminder with id 42 and saves true. Unchecking
     * saves false and cancels that reminder.
     */
    @OnCheckedChanged(R.id.cbNotifications)
    void onNotif(CompoundButton button, boolean checked) {
        if (checked) {
            App.showSuccessToast(getResources().getString(R.string.notifOn));
            scheduleNotification(42);
            App.getPreferences().edit().putBoolean("notifActivateManual", true).commit();
        } else {
            App.getPreferences().edit().putBoolean("notifActivateManual", false).commit();
            App.showErrorToast(getResources().getString(R.string.notifOff));

            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(getActivity(), AlarmReceiverNewUser.class);

            // Rebuilds a PendingIntent equal to the scheduled one, with the same receiver and
            // request code 42, so AlarmManager.cancel can find and remove that alarm.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 42, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManager.cancel(pendingIntent);

        }
    }

    /**
     * A single handler serves three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_del_datas, R.id.btn_pwd, R.id.btnProfilePic})
    public void onViewClicked(View view) {
        AlertDialog.Builder dialogBuilder;
        switch (view.getId()) {
            case R.id.btn_del_datas:
                dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setMessage(R.string.deleteData);
                dialogBuilder.setTitle(R.string.datas);
                dialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Clears every preference, deletes the CustomLife database and then
                            // restarts. If any of these steps throws, an error toast is shown
                            // instead.
                            App.getPreferences().edit().clear().commit();
                            getActivity().deleteDatabase("CustomLife");

                            // On relance l'app
                            restartApp();

                        } catch (Exception e) {
                            App.showErrorToast(getResources().getString(R.string.errorDeletedDatas));
                        }
                    }
                });

                dialogBuilder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.showErrorToast(getResources().getString(R.string.destroyDataCanceled));

                    }
                });
                dialogBuilder.show();
                break;
            case R.id.btn_pwd:
                // passwordSet, kept by updatePasswordButton, chooses between the removal dialog
                // and the creation dialog.
                if (passwordSet) {
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setMessage(R.string.destroyPassword);
                    dialogBuilder.setTitle(R.string.security);
                    dialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removal only turns the lock flag off; the value stored under
                            // passwordKey is left as it is.
                            App.getPreferences().edit().putBoolean(App.lockerKey, false).commit();
                            App.showSuccessToast(getResources().getString(R.string.passwordDeleted));
                            updatePasswordButton();
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            App.showErrorToast(getResources().getString(R.string.updateCanceled));
                        }
                    });
                } else {
                    dialogBuilder = new AlertDialog.Builder(getContext());
                    dialogBuilder.setMessage(R.string.definePassword);
                    dialogBuilder.setTitle(R.string.security);

                    // Two masked fields stacked in a vertical layout form the dialog body. They
                    // are final because the OK listener reads them later.
                    final EditText password = new EditText(getContext());
                    final EditText passwordRepeat = new EditText(getContext());
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordRepeat.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    password.setHint(R.string.password);
                    passwordRepeat.setHint(R.string.repeatPassword);


                    LinearLayout layout = new LinearLayout(getContext());
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.addView(password);
                    layout.addView(passwordRepeat);
                    dialogBuilder.setView(layout);

                    dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String pwd = password.getText().toString();
                            String pwdR = passwordRepeat.getText().toString();
                            // A password is accepted only when both entries match, it has at least
                            // 2 characters and it is not all whitespace. Example: "a" fails the
                            // length test, two spaces pass the length test but trim to empty and
                            // fail, and "ab" is saved.
                            if (pwd.equals(pwdR)) {
                                if (pwd.length() < 2 || pwd.trim().length() <= 0)
                                    App.showErrorToast(getResources().getString(R.string.passErrorOne));
                                else {
                                    // The password is stored before the lock flag is raised. The
                                    // button is then refreshed so passwordSet flips to true.
                                    App.getPreferences().edit().putString(App.passwordKey, pwd).commit();
                                    App.getPreferences().edit().putBoolean(App.lockerKey, true).commit();
                                    App.showSuccessToast(getResources().getString(R.string.passwordSuccess));
                                    updatePasswordButton();
                                }
                            } else
                                App.showErrorToast(getResources().getString(R.string.passErrorTwo));
                        }
                    });
                    dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toasty.error(getContext(), getResources().getString(R.string.entry_canceled), Toast.LENGTH_SHORT, true).show();
                        }
                    });
                }
                dialogBuilder.show();
                break;
            case R.id.btnProfilePic:
                // On vérifie d'abord s'il a déjà accepte ou donné la permission
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 42);
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1234);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and listeners bound in onCreateView; each new view creation reassigns
        // binding.
        binding.unbind();
    }
}
