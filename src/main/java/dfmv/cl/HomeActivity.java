/*
 * Runs the app's main screen. On creation it shows a one-time welcome dialog and an optional
 * password prompt, seeds the database with default routines and trophy books once, marks streak
 * trophies, and then hosts the fragments that a bottom navigation bar switches between. Persistent
 * state lives in App.getPreferences() (first-run flag, lock flag, password, seeding version) and
 * in App.getDatabase() (routines, books, streak). The order of steps in onCreate matters: the
 * stored seeding version must be loaded into dbVersion before populateDefaults tests it, and
 * populateDefaults inserts the trophy rows that grantStreakTrophies later updates. Back presses
 * either ask before closing the activity or unwind a fragment back stack.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import dfmv.cl.Class.Book;
import dfmv.cl.Class.Routine;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Hosts the fragments behind the bottom navigation bar and runs the startup checks from onCreate.
 * The three plain fields cache preference values. showPasswordDialog reloads password and
 * passwordEnabled each time it runs, and onCreate loads dbVersion; none of them is kept in sync
 * with the preferences after that.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Injected by ButterKnife.bind in onCreate and null before that call. It must not be used
     * until after the bind, which onCreate runs right after inflating the layout and before it
     * changes the icon tint.
     */
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;

    /**
     * Expected password, loaded in showPasswordDialog from App.passwordKey. When that key is
     * absent the literal "NULL" is used instead, and the typed text must then equal that exact
     * string to pass.
     */
    String password;
    /**
     * Lock switch read from App.lockerKey with false as the fallback, so an install that never
     * stored the key never sees the password prompt. It is a boxed Boolean, but it is always
     * assigned from the primitive getBoolean result just before the if test, so that test never
     * unboxes a null.
     */
    Boolean passwordEnabled;
    /**
     * Seeding version read from the "dbVersion" preference in onCreate, 0 when never written.
     * populateDefaults seeds only while it is below 3. Writing 3 back updates only the stored
     * preference, not this field.
     */
    int dbVersion;


    /**
     * Shows a modal password prompt when the lock is on and otherwise returns without doing
     * anything. Both preference values are read again on every call, so a password or lock change
     * made elsewhere takes effect the next time the activity is created. Once shown, the prompt
     * can only be closed by typing the stored password: it is not cancelable, and both button
     * handlers are replaced so that neither one dismisses it by itself.
     */
    private void showPasswordDialog(){
        passwordEnabled = App.getPreferences().getBoolean(App.lockerKey, false);
        password = App.getPreferences().getString(App.passwordKey, "NULL");

        // The whole prompt is built only when the flag is true. False means no dialog, no
        // listeners and no toasts.
        if (passwordEnabled){
            // Created with this activity as its context and captured by the OK handler below,
            // which reads its current text each time OK is pressed.
            final EditText input = new EditText(this);
            input.setHint(getResources().getString(R.string.password));  // get a hint to make the editable field
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // hide the typed code like a password

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // Title, message and the input view are all set on the builder before create(). The
            // EditText becomes the dialog's custom content, shown under the message.
            builder.setTitle(getResources().getString(R.string.security));
            builder.setMessage(getResources().getString(R.string.enter_password));
            builder.setView(input);

            //positive
            builder.setPositiveButton(android.R.string.ok, null);

            //negative
            builder.setNegativeButton(android.R.string.cancel, null);
            // create() builds the dialog without showing it, so its buttons do not exist yet. That
            // is why the real click handlers are attached in the onShow callback rather than here.
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Blocks dismissal by back press and by touching outside. Together with the replaced
            // button handlers, a matching password is then the only way to close the prompt.
            dialog.setCancelable(false);

            // Attaching listeners directly to the Button views, instead of through the builder,
            // bypasses AlertDialog's automatic dismiss after a click. Each handler below therefore
            // decides for itself whether the dialog closes.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // BUTTON_POSITIVE and BUTTON_NEGATIVE are DialogInterface constants reached
                    // through the framework AlertDialog import. The androidx dialog uses the same
                    // constants, so these lookups return its OK and Cancel buttons.
                    final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                    // Checks the typed text against the stored password with String.equals, which
                    // is exact and case-sensitive, with no trimming. For a stored "1234", typing
                    // "1234" shows the success toast and closes the dialog. Typing "1234 " or
                    // "123" shows the error toast and leaves the dialog open with the typed text
                    // still in the field.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the field assigned at the top of this method at the moment OK
                            // is pressed, not a copy taken when the dialog was built.
                            if (input.getText().toString().equals(password)){
                                App.showSuccessToast(getResources().getString(R.string.password_ok));
                                // The only call that closes the prompt, and it runs only after a
                                // match.
                                dialog.dismiss();
                            } else {
                                // A wrong entry only shows an error toast. There is no attempt
                                // counter, so the user can keep retrying.
                                App.showErrorToast(getResources().getString(R.string.password_no_ok));
                            }
                        }
                    });

                    // Empty handler that replaces the default one, so pressing Cancel neither
                    // closes the prompt nor leaves the activity.
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
            // show() returns immediately and later triggers the onShow callback above, which wires
            // the buttons. onCreate therefore keeps seeding data and loading fragments while the
            // prompt is still on screen.
            dialog.show();
        }
    }

    /**
     * Grants the streak trophies (book ids 74, 79, 84) once the streak reaches 5, 10 and 20.
     */
    private void grantStreakTrophies() {
        // The streak value comes from the database. Each threshold is tested on its own, so the
        // trophies accumulate: a streak of 12 updates books 74 and 79 but not 84, a streak of 20
        // or more updates all three, and a streak of 4 updates none.
        int currentStreak = App.getDatabase().getCurrentStreak();
        if (currentStreak >= 5) {
            // Book 74 is one of the three "others" books inserted by populateDefaults. onCreate
            // calls populateDefaults before this method, so on a first launch the row is added
            // before this lookup.
            Book trophy5 = App.getDatabase().getBook(74);
            // The count is set to 1, not incremented. Running this on every activity creation
            // therefore keeps an earned trophy at 1 instead of counting up.
            trophy5.setCount(1);
            // Writes the changed object back to the database. Without this call the new count
            // would exist only in this in-memory Book.
            App.getDatabase().updateBook(trophy5);
        }
        if (currentStreak >= 10) {
            // Same read, set and write sequence for book 79 at the 10-day threshold.
            Book trophy10 = App.getDatabase().getBook(79);
            trophy10.setCount(1);
            App.getDatabase().updateBook(trophy10);
        }
        if (currentStreak >= 20) {
            // Book 84 at the 20-day threshold. Reaching it means both earlier blocks have also run
            // in this same call.
            Book trophy20 = App.getDatabase().getBook(84);
            trophy20.setCount(1);
            App.getDatabase().updateBook(trophy20);
        }
    }

    /**
     * Shows the welcome dialog only while the "firstrunMessage" preference is unset or true, and
     * clears that flag in the same call, so later onCreate runs skip it.
     */
    public void showFirstRunMessage(){
        boolean firstrun = App.getPreferences().getBoolean("firstrunMessage",true);

        // A missing flag reads as true, so a fresh install takes this branch.
        if (firstrun){
            // "0042" is appended to the title only when that key is absent.
            String userName = App.getPreferences().getString(App.userNameKey,"0042");

            // Built with the framework AlertDialog, unlike the androidx dialogs used elsewhere in
            // this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The title joins the welcome string and the user name directly, with no space in
            // between, so any separator must come from the welcome string resource itself. The
            // dialog is not cancelable, so only its button closes it.
            builder.setMessage(getResources().getString(R.string.thankForDownload))
                    .setTitle(getResources().getString(R.string.welcomeNewUser) + userName)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                // An empty handler is enough here: buttons set through the builder
                                // dismiss the dialog on their own after the listener runs.
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
            // show() does not wait for the button press, so the flag below is written while the
            // dialog is still open.
            AlertDialog alert = builder.create();
            alert.show();

            // Cleared as soon as the dialog is shown rather than when OK is pressed, so the
            // message appears once even if the activity is closed with the dialog still up.
            // commit() writes synchronously, so the value is stored before onCreate continues.
            App.getPreferences().edit().putBoolean("firstrunMessage", false).commit();
        }
    }

    /**
     * Seeds the default routines and trophy books once, gated on the dbVersion field. The field
     * must already hold the stored preference, and onCreate loads it just before calling this
     * method. If the method were called with the field still at its initial 0, the whole block
     * would run again. The version is written as 3 at the very end, so later launches skip
     * everything here.
     */
    public void populateDefaults(){
        /**
         * ----------------------------------------------- Routines -----------------------------------------------------------------------------------------------------------
         */

        if (dbVersion < 3){
            // Each Routine takes a fixed numeric id first, then a localized title and note. In
            // every entry here the fourth argument is a category ("Physic", "Stress", "Memory",
            // "Organisation" or "Sleep") and the seventh is "Complex" or "Simple". Every "Complex"
            // entry passes a fully qualified activity class name right after the number that
            // varies per entry (10 here). The day list is comma-separated three-letter
            // abbreviations and need not follow week order, as "Mon,Fri,Thu" shows.
            App.getDatabase().addRoutine(new Routine(12, getResources().getString(R.string.freeRunning),
                    getResources().getString(R.string.freeRunningNote), "Physic", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.FreeRunningActivity" ,"a", "Mon,Fri,Thu", "", "StayActiveSport", ""));
            // Physic entries are grouped by the literal string passed after the variant slot:
            // "StayActiveSport" for this first run of entries, then "LooseWeightSport" and
            // "WinMuscleSport" for the next two runs.
            App.getDatabase().addRoutine(new Routine(66, getResources().getString(R.string.freeRunningPersoTitle),
                    getResources().getString(R.string.freeRunningPerso), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.ConfigureFreeRunningActivity" ,"a", "Tue,Sun", "", "StayActiveSport", ""));
            // SevenMinutesActivity backs ids 30, 31 and 29, one per physical group. Like several
            // Memory entries, they pass "" rather than "a" after the class name.
            App.getDatabase().addRoutine(new Routine(30, getResources().getString(R.string.sevenMinChallenge3),
                    getResources().getString(R.string.sevenMinChallengeNoteStayActive), "Physic", 1, 0, "Complex", 0, 0, "0", 7, "dfmv.cl.Routines.SevenMinutesActivity", "", "Tue", "", "StayActiveSport", ""));
            // RunningActivity appears once per physical group, as ids 48, 49 and 50. Each has its
            // own title resource and day list, and the number before the class name is 10 in all
            // three.
            App.getDatabase().addRoutine(new Routine(48, getResources().getString(R.string.running1km),
                    getResources().getString(R.string.freeRunning1kmnote), "Physic", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.RunningActivity" ,"a", "Wed", "", "StayActiveSport", ""));
            // AbsRoutineActivity takes a different number in each group: 3 for id 53, 6 for id 52
            // and 5 for id 51, even though the activity and note are the same.
            App.getDatabase().addRoutine(new Routine(53, getResources().getString(R.string.absSculptur),
                    getResources().getString(R.string.absSculpturDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.AbsRoutineActivity" ,"a", "Mon,Thu", "", "StayActiveSport", ""));
            App.getDatabase().addRoutine(new Routine(54, getResources().getString(R.string.seanceJambesCard3),
                    getResources().getString(R.string.seancesJambesCardDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.LegsRoutineActivity" ,"a", "Fri", "", "StayActiveSport", ""));
            App.getDatabase().addRoutine(new Routine(59, getResources().getString(R.string.chestSeance3),
                    getResources().getString(R.string.chestSeanceDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 6, "dfmv.cl.Routines.ChestRoutineActivity" ,"a", "Sat", "", "StayActiveSport", ""));
            App.getDatabase().addRoutine(new Routine(61, getResources().getString(R.string.cardioRemiseForme),
                    getResources().getString(R.string.cardioDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CardioAActivity", "a", "Wed", "", "StayActiveSport", ""));
            // Routine 63 shares CardioAActivity with routine 61 but passes "v2" in the slot after
            // the day list. That slot is what separates entries pointing at the same activity
            // class; the Maths entries, ids 7 to 11, use it the same way.
            App.getDatabase().addRoutine(new Routine(63,getResources().getString(R.string.cardioRemiseForme2),
                    getResources().getString(R.string.cardioDesc2), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CardioAActivity", "a", "Sun", "v2", "StayActiveSport", ""));
            // Routine 69 points at ImcImgMenuActivity, which sits outside the Routines package.
            // The same title and activity appear again as ids 70 and 71 for the other two physical
            // groups, each with its own id and day list.
            App.getDatabase().addRoutine(new Routine(69, getResources().getString(R.string.suiviImcImg), getResources().getString(R.string.suiviImcDescription), "Physic", 1, 0, "Complex", 0, 0, "0", 2, "dfmv.cl.ImcImgMenuActivity", "a", "Wed,Sat", "v2", "StayActiveSport", ""));

            // No two routines in this method share an id, and ids are not inserted in numeric
            // order. A new default routine has to take an id that is not used anywhere here.
            App.getDatabase().addRoutine(new Routine(31, getResources().getString(R.string.sevenMinChallenge2),
                    getResources().getString(R.string.sevenMinChallengeNoteLooseWeight), "Physic", 1, 0, "Complex", 0, 0, "0", 7, "dfmv.cl.Routines.SevenMinutesActivity", "","Mon,Fri", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(49, getResources().getString(R.string.running1km2),
                    getResources().getString(R.string.freeRunningNote), "Physic", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.RunningActivity" ,"a", "Tue", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(52, getResources().getString(R.string.absSculptur2),
                    getResources().getString(R.string.absSculpturDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 6, "dfmv.cl.Routines.AbsRoutineActivity" ,"a", "Wed,Sun", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(55, getResources().getString(R.string.seanceJambesCard),
                    getResources().getString(R.string.seancesJambesCardDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.LegsRoutineActivity" ,"a", "Mon,Thu", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(58, getResources().getString(R.string.chestSeance2),
                    getResources().getString(R.string.chestSeanceDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.ChestRoutineActivity" ,"a", "Fri", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(60, getResources().getString(R.string.seanceCardio),
                    getResources().getString(R.string.cardioDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CardioAActivity", "a", "Sat", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(62, getResources().getString(R.string.seanceCardio2),
                    getResources().getString(R.string.cardioDesc2), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CardioAActivity", "a", "Wed", "v2", "LooseWeightSport", ""));
            // FreeRunningActivity backs both 12 and 64 with the same note. Only the title
            // resource, days and group differ between them.
            App.getDatabase().addRoutine(new Routine(64, getResources().getString(R.string.freeRunning2),
                    getResources().getString(R.string.freeRunningNote), "Physic", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.FreeRunningActivity" ,"a", "Sun,Tue", "", "LooseWeightSport", ""));
            // Routine 67 repeats routine 66's title and note word for word, and routine 68 follows
            // the same pattern. Only the id, days and group differ among the three.
            App.getDatabase().addRoutine(new Routine(67, getResources().getString(R.string.freeRunningPersoTitle),
                    getResources().getString(R.string.freeRunningPerso), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.ConfigureFreeRunningActivity" ,"a", "Thu", "", "LooseWeightSport", ""));
            App.getDatabase().addRoutine(new Routine(70, getResources().getString(R.string.suiviImcImg), getResources().getString(R.string.suiviImcDescription), "Physic", 1, 0, "Complex", 0, 0, "0", 2, "dfmv.cl.ImcImgMenuActivity", "a", "Wed,Sat", "v2", "LooseWeightSport", ""));

            App.getDatabase().addRoutine(new Routine(29, getResources().getString(R.string.sevenMinChallenge),
                    getResources().getString(R.string.sevenMinChallengeNoteMuscle), "Physic", 1, 0, "Complex", 0, 0, "0", 7, "dfmv.cl.Routines.SevenMinutesActivity", "","Mon", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(50, getResources().getString(R.string.running1km3),
                    getResources().getString(R.string.freeRunning1kmnote), "Physic", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.RunningActivity" ,"a", "Tue,Sun", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(51, getResources().getString(R.string.absSculptur3),
                    getResources().getString(R.string.absSculpturDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.AbsRoutineActivity" ,"a", "Wed,Fri", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(56, getResources().getString(R.string.seanceJambesCard2),
                    getResources().getString(R.string.seanceJambesMuscuDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.LegsRoutineActivity" ,"a", "Tue,Thu,Sat", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(57, getResources().getString(R.string.chestSeance),
                    getResources().getString(R.string.chestSeanceDesc), "Physic", 1, 0, "Complex", 0, 0, "0", 6, "dfmv.cl.Routines.ChestRoutineActivity" ,"a", "Fri,Sun", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(68, getResources().getString(R.string.freeRunningPersoTitle),
                    getResources().getString(R.string.freeRunningPerso), "Physic", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.ConfigureFreeRunningActivity" ,"a", "Sat", "", "WinMuscleSport", ""));
            App.getDatabase().addRoutine(new Routine(71, getResources().getString(R.string.suiviImcImg), getResources().getString(R.string.suiviImcDescription), "Physic", 1, 0, "Complex", 0, 0, "0", 2, "dfmv.cl.ImcImgMenuActivity", "a", "Wed,Sat,Mon", "v2", "WinMuscleSport", ""));

            // Stress entries pass their group as a localized string resource instead of a literal
            // like the Physic ones. The stored group text therefore depends on the device language
            // at the moment seeding runs.
            App.getDatabase().addRoutine(new Routine(24, getResources().getString(R.string.meditation), getResources().getString(R.string.meditationNote), "Stress", 1,  0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.MeditationActivity" ,"a", "Mon,Tue,Wed,Thu,Fri,Sun", "",getResources().getString(R.string.legerStress), ""));
            App.getDatabase().addRoutine(new Routine(37, getResources().getString(R.string.freeMeditation), getResources().getString(R.string.meditationNote), "Stress", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.FreeMeditationActivity", "a", "Mon,Wed,Fri,Sun", "",getResources().getString(R.string.stressAvance), ""));
            // Routine 14 passes a hard-coded sentence, not a string resource, in the slot where
            // most entries pass "a", so that text is stored untranslated. Only routines 14, 16 and
            // 34 put text other than "a" or "" in that slot.
            App.getDatabase().addRoutine(new Routine(14, getResources().getString(R.string.cardiacCoherence), getResources().getString(R.string.cardiacNote), "Stress", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CalmBreathActivity" ,"5 secondes d'inspiration, puis 5 secondes d'expirations. Pendant 5 minutes.", "Tue,Thu,Sat", "",getResources().getString(R.string.stressAvance), ""));
            App.getDatabase().addRoutine(new Routine(65 ,getResources().getString(R.string.cardiacCoherenceFree), getResources().getString(R.string.cardiacNoteFree), "Stress", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.FreeCalmBreathActivity" ,"a", "Tue,Thu,Sat", "",getResources().getString(R.string.stressAvance), ""));
            App.getDatabase().addRoutine(new Routine(26, getResources().getString(R.string.planificationTomorroww), getResources().getString(R.string.planificationNote), "Stress", 1,  0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.ToDoActivity", "a", "Mon,Tue,Wed,Thu,Fri,Sun", "",getResources().getString(R.string.legerStress), ""));
            App.getDatabase().addRoutine(new Routine(33, getResources().getString(R.string.walking), getResources().getString(R.string.walkingNote), "Stress", 1,  0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.WalkingActivity", "a", "Mon,Wed,Fri,Sat", "",getResources().getString(R.string.legerStress), ""));
            // Routine 36 repeats the title, note and activity of Organisation routine 35 under the
            // Stress category. Separate ids let the same activity appear in both category lists.
            App.getDatabase().addRoutine(new Routine(36, getResources().getString(R.string.list), getResources().getString(R.string.descOrga), "Stress", 1,  0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.InventoListActivity", "a", "Tue,Thu", "",getResources().getString(R.string.legerStress), ""));
            App.getDatabase().addRoutine(new Routine(72, getResources().getString(R.string.posAfftitle), getResources().getString(R.string.posAfftitle2), "Stress", 1, 0, "Complex", 0, 0, "0", 3,"dfmv.cl.Routines.PositiveAffirmationsActivity" ,"a", "Tue,Thu,Sat", "",getResources().getString(R.string.legerStress), ""));

            // MathsActivity backs ids 7 to 11. Apart from texts and days, the only argument that
            // differs among them is the slot after the day list: "Addition", "Soustraction",
            // "Division", "Multiplication" or "MentalChelem".
            App.getDatabase().addRoutine(new Routine(7, getResources().getString(R.string.addition), getResources().getString(R.string.additionTraining), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MathsActivity", "", "Mon,Sat", "Addition", getResources().getString(R.string.calculMental), ""));
            App.getDatabase().addRoutine(new Routine(8, getResources().getString(R.string.soustraction), getResources().getString(R.string.soustractionTraining), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MathsActivity", "", "Tue,Sat,Sun", "Soustraction", getResources().getString(R.string.calculMental), ""));
            App.getDatabase().addRoutine(new Routine(9, getResources().getString(R.string.division), getResources().getString(R.string.divisionTraining), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MathsActivity", "", "Wed,Sun", "Division", getResources().getString(R.string.calculMental), ""));
            App.getDatabase().addRoutine(new Routine(10, getResources().getString(R.string.multiplication), getResources().getString(R.string.multiplicationTraining), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MathsActivity", "", "Fri,Mon,Sun", "Multiplication", getResources().getString(R.string.calculMental), ""));
            App.getDatabase().addRoutine(new Routine(11, getResources().getString(R.string.mentalChelem), getResources().getString(R.string.mentalChelemTraining), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MathsActivity", "", "Sat,Mon,Sun", "MentalChelem", getResources().getString(R.string.calculMental), ""));
            // Routine 28 reuses "MentalChelem" in that slot but with a different activity class
            // and the memorisation group.
            App.getDatabase().addRoutine(new Routine(28, getResources().getString(R.string.oneBack), getResources().getString(R.string.oneBackNote), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.OneBackMathsActivity", "", "Fri,Sat,Wed", "MentalChelem", getResources().getString(R.string.memorisation), ""));
            App.getDatabase().addRoutine(new Routine(32, getResources().getString(R.string.simonGame), getResources().getString(R.string.simonGameNote), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.SimonGameActivity", "", "Sun,Tue,Thu", "", getResources().getString(R.string.memorisation), ""));
            App.getDatabase().addRoutine(new Routine(43, getResources().getString(R.string.randomInt), getResources().getString(R.string.randomIntDesc), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.RandomIntActivity", "", "Tue,Fri", "", getResources().getString(R.string.memorisation), ""));
            // Routine 44 is the only Memory entry placed in the reflexion group. The other Memory
            // entries use calculMental or memorisation.
            App.getDatabase().addRoutine(new Routine(44, getResources().getString(R.string.screenMaster), getResources().getString(R.string.makeReflex), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.ScreenMasterActivity" ,"a",  "Tue,Thu,Sat", "", getResources().getString(R.string.reflexion), ""));
            App.getDatabase().addRoutine(new Routine(45, getResources().getString(R.string.numberInserial), getResources().getString(R.string.numberIntSerialDesc), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.MemoryRandomIntActivity" ,"a",  "Mon,Wed,Fri,Sun", "", getResources().getString(R.string.memorisation), ""));
            App.getDatabase().addRoutine(new Routine(46, getResources().getString(R.string.brainXplode), getResources().getString(R.string.numbersNote), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.BrainXplodeActivity" ,"a",  "Thu,Sat", "", getResources().getString(R.string.memorisation), ""));
            App.getDatabase().addRoutine(new Routine(47, getResources().getString(R.string.picsMemory), getResources().getString(R.string.visualMemory), "Memory", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.PicsMemoryActivity" ,"a",  "Fri,Sat,Wed", "", getResources().getString(R.string.memorisation), ""));

            // Organisation entries pass "" as their group. The exception is routine 73, which
            // passes legerStress.
            App.getDatabase().addRoutine(new Routine(35, getResources().getString(R.string.list), getResources().getString(R.string.descOrga), "Organisation", 1, 0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.InventoListActivity", "a", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "", ""));
            App.getDatabase().addRoutine(new Routine(5, getResources().getString(R.string.planifJournee), getResources().getString(R.string.planifJourneeNote), "Organisation", 1, 0, "Complex", 0, 0, "0", 3, "dfmv.cl.Routines.ToDoActivity" ,"a",  "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "", ""));
            // First "Simple" entries. They carry "a" in the slot where "Complex" entries give an
            // activity class name.
            App.getDatabase().addRoutine(new Routine(18, getResources().getString(R.string.orderRoom), getResources().getString(R.string.orderRoomNote), "Organisation", 1, 0, "Simple", 0, 0, "0", 5, "a" ,"a",  "Mon,Fri", "", "", ""));
            App.getDatabase().addRoutine(new Routine(19, getResources().getString(R.string.cleanDesk), getResources().getString(R.string.orgaNoteA), "Organisation", 1, 0, "Simple", 0, 0, "0", 5, "a" ,"a",  "Tue,Thu,Sat", "", "", ""));
            App.getDatabase().addRoutine(new Routine(20, getResources().getString(R.string.folderOrProject), getResources().getString(R.string.orgaNoteB), "Organisation", 1, 0, "Simple", 0, 0, "0", 5, "a" ,"a",  "Wed", "", "", ""));
            App.getDatabase().addRoutine(new Routine(23, getResources().getString(R.string.filterMail), getResources().getString(R.string.orgaNoteC), "Organisation", 1, 0, "Simple", 0, 0, "0", 3, "a" ,"a",  "Sun", "", "", ""));
            // Routine 40 reuses WalkingActivity, like routine 33, but with its own note and 12 as
            // its number, the largest value for that argument in this method.
            App.getDatabase().addRoutine(new Routine(40, getResources().getString(R.string.walking), getResources().getString(R.string.walkingNote2), "Organisation", 1, 0, "Complex", 0, 0, "0", 12, "dfmv.cl.Routines.WalkingActivity", "a", "Mon,Wed,Fri,Sat", "", "", ""));
            App.getDatabase().addRoutine(new Routine(41, getResources().getString(R.string.practiceLoisir), getResources().getString(R.string.descLoisir), "Organisation", 1, 0, "Simple", 0, 0, "0", 5, "a", "a",  "Tue,Thu,Sun", "", "", ""));
            // YearGoalsActivity is referenced only by this entry.
            App.getDatabase().addRoutine(new Routine(42, getResources().getString(R.string.yearGoal), getResources().getString(R.string.yearGoalDesc), "Organisation", 1, 0, "Complex", 0, 0, "0", 2, "dfmv.cl.Routines.YearGoalsActivity", "a",  "Mon,Wed,Thu,Sat", "", "", ""));
            App.getDatabase().addRoutine(new Routine(73, getResources().getString(R.string.posAfftitle), getResources().getString(R.string.posAfftitle2), "Organisation", 1, 0, "Complex", 0, 0, "0", 3,"dfmv.cl.Routines.PositiveAffirmationsActivity" , "a", "Tue,Thu,Sat", "", getResources().getString(R.string.legerStress), ""));

            // Sleep "Simple" entries 15 and 16 carry "qsdefr" in the class-name slot rather than
            // "a". As with the other Simple entries, it is not a class name.
            App.getDatabase().addRoutine(new Routine(15, getResources().getString(R.string.coldShower), getResources().getString(R.string.bodyTempereture), "Sleep", 1, 0, "Simple", 0, 0, "0", 4, "qsdefr", "a",  "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", getResources().getString(R.string.accelereEndormissement), ""));
            // Routine 16 fills the slot after the class-name slot from R.string.sleepFastA, one of
            // the three entries that store real text there.
            App.getDatabase().addRoutine(new Routine(16, getResources().getString(R.string.noLight), getResources().getString(R.string.melatonineProduction), "Sleep", 1, 0, "Simple", 0, 0, "0", 1, "qsdefr", getResources().getString(R.string.sleepFastA),  "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", getResources().getString(R.string.accelereEndormissement), ""));
            App.getDatabase().addRoutine(new Routine(17, getResources().getString(R.string.sleepWorkout), getResources().getString(R.string.goodSleepWorkout), "Sleep", 1, 0, "Complex", 0, 0, "0", 1, "dfmv.cl.Routines.PreSleepRoutineActivity" ,"a",  "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", getResources().getString(R.string.accelereEndormissement), ""));
            // Routine 34 repeats routine 14's title, note and activity under Sleep, but takes
            // R.string.calmBreathA in the slot where routine 14 has its hard-coded sentence.
            App.getDatabase().addRoutine(new Routine(34, getResources().getString(R.string.cardiacCoherence), getResources().getString(R.string.cardiacNote), "Sleep", 1, 0, "Complex", 0, 0, "0", 5, "dfmv.cl.Routines.CalmBreathActivity", getResources().getString(R.string.calmBreathA), "Mon,Wed,Fri,Sun", "", getResources().getString(R.string.qualiteSommeil), ""));
            App.getDatabase().addRoutine(new Routine(39, getResources().getString(R.string.meditation), getResources().getString(R.string.meditationNote), "Sleep", 1,  0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.MeditationActivity" ,"a",  "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", getResources().getString(R.string.qualiteSommeil), ""));
            App.getDatabase().addRoutine(new Routine(38, getResources().getString(R.string.freeMeditation), getResources().getString(R.string.meditationNote), "Sleep", 1, 0, "Complex", 0, 0, "0", 10, "dfmv.cl.Routines.FreeMeditationActivity" ,"a",  "Tue,Thu,Sat", "", getResources().getString(R.string.qualiteSommeil), ""));
            // Routine 74 belongs to Sleep but takes legerStress as its group, the same string
            // routines 72 and 73 use.
            App.getDatabase().addRoutine(new Routine(74, getResources().getString(R.string.posAfftitle), getResources().getString(R.string.posAfftitle2), "Sleep", 1, 0, "Complex", 0, 0, "0", 3,"dfmv.cl.Routines.PositiveAffirmationsActivity" ,"a", "Tue,Thu,Sat", "", getResources().getString(R.string.legerStress), ""));

            /**
             * -------------------------------- Trophy type -----------------------------------------------------------------------------------------
             */

            App.getDatabase().addBook(new Book(0, getResources().getString(R.string.beginner), getResources().getString(R.string.welcomeBeginner), 1, 10, "FREE", ""));
            // The book just before this one, id 0, is the only FREE book and the only one created
            // with nonzero numbers (1 and 10). Every GOAL book, starting here, is created with 0,
            // 0 and ends with a category id read from a string resource: PhysicId, StressId,
            // OrganisationId, MemoryId, SleepId or others.
            App.getDatabase().addBook(new Book(1, getResources().getString(R.string.arnoldSchwarz), getResources().getString(R.string.trophyNoteA), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(2, getResources().getString(R.string.runnerLvlEasy), getResources().getString(R.string.trophyNoteB), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(8, getResources().getString(R.string.trophy1), getResources().getString(R.string.tdesc1), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(9, getResources().getString(R.string.trophy2), getResources().getString(R.string.tdesc2), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(10, getResources().getString(R.string.trophy3), getResources().getString(R.string.tdesc3), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(11, getResources().getString(R.string.trophy4), getResources().getString(R.string.tdesc4), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(12, getResources().getString(R.string.trophy5), getResources().getString(R.string.tdesc5), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(13, getResources().getString(R.string.trophy6), getResources().getString(R.string.tdesc6), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(14, getResources().getString(R.string.trophy7), getResources().getString(R.string.tdesc7), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(15, getResources().getString(R.string.trophy8), getResources().getString(R.string.tdesc8), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(16, getResources().getString(R.string.trophy9), getResources().getString(R.string.tdesc9), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));

            // Stress trophies follow the resource numbering trophy10 onward, not their ids. Ids 68
            // and 18 come after 29, so book ids are unique but not in insertion order.
            App.getDatabase().addBook(new Book(17, getResources().getString(R.string.trophy10), getResources().getString(R.string.tdesc10), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(19, getResources().getString(R.string.trophy11), getResources().getString(R.string.tdesc11), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(20, getResources().getString(R.string.trophy12), getResources().getString(R.string.tdesc12), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(21, getResources().getString(R.string.trophy13), getResources().getString(R.string.tdesc13), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(22, getResources().getString(R.string.trophy14), getResources().getString(R.string.tdesc14), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(23, getResources().getString(R.string.trophy15), getResources().getString(R.string.tdesc15), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(24, getResources().getString(R.string.trophy16), getResources().getString(R.string.tdesc16), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(25, getResources().getString(R.string.trophy17), getResources().getString(R.string.tdesc17), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(26, getResources().getString(R.string.trophy18), getResources().getString(R.string.tdesc18), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(27, getResources().getString(R.string.trophy19), getResources().getString(R.string.tdesc19), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(28, getResources().getString(R.string.trophy20), getResources().getString(R.string.tdesc20), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(29, getResources().getString(R.string.trophy21), getResources().getString(R.string.tdesc21), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            // Nothing in this method depends on the order in which books are inserted. Lookups
            // elsewhere in this file, such as in grantStreakTrophies, go by id only.
            App.getDatabase().addBook(new Book(68, getResources().getString(R.string.trophy22), getResources().getString(R.string.tdesc22), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(18, getResources().getString(R.string.trophy23), getResources().getString(R.string.tdesc23), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(30, getResources().getString(R.string.trophy24), getResources().getString(R.string.tdesc24), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(31, getResources().getString(R.string.trophy25), getResources().getString(R.string.tdesc25), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(32, getResources().getString(R.string.trophy26), getResources().getString(R.string.tdesc26), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(33, getResources().getString(R.string.trophy27), getResources().getString(R.string.tdesc27), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(34, getResources().getString(R.string.trophy28), getResources().getString(R.string.tdesc28), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(35, getResources().getString(R.string.trophy29), getResources().getString(R.string.tdesc29), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(36, getResources().getString(R.string.trophy30), getResources().getString(R.string.tdesc30), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(37, getResources().getString(R.string.trophy31), getResources().getString(R.string.tdesc31), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(38, getResources().getString(R.string.trophy32), getResources().getString(R.string.tdesc32), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(39, getResources().getString(R.string.trophy33), getResources().getString(R.string.tdesc33), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(40, getResources().getString(R.string.trophy34), getResources().getString(R.string.tdesc34), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(67, getResources().getString(R.string.trophy35), getResources().getString(R.string.tdesc35), 0, 0, "GOAL", getResources().getString(R.string.StressId)));

            App.getDatabase().addBook(new Book(41, getResources().getString(R.string.trophy36), getResources().getString(R.string.tdesc36), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(42, getResources().getString(R.string.trophy37), getResources().getString(R.string.tdesc37), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(43, getResources().getString(R.string.trophy38), getResources().getString(R.string.tdesc38), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(44, getResources().getString(R.string.trophy39), getResources().getString(R.string.tdesc39), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(45, getResources().getString(R.string.trophy40), getResources().getString(R.string.tdesc40), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(46, getResources().getString(R.string.trophy41), getResources().getString(R.string.tdesc41), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(47, getResources().getString(R.string.trophy42), getResources().getString(R.string.tdesc42), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(48, getResources().getString(R.string.trophy43), getResources().getString(R.string.tdesc43), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(49, getResources().getString(R.string.trophy44), getResources().getString(R.string.tdesc44), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            App.getDatabase().addBook(new Book(66, getResources().getString(R.string.trophy45), getResources().getString(R.string.tdesc45), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));
            // Book 119 breaks the ascending run of Organisation ids, as does 120 among the Memory
            // ones. A new trophy needs an id not already used by any book here.
            App.getDatabase().addBook(new Book(119, getResources().getString(R.string.trophy46), getResources().getString(R.string.tdesc46), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(50, getResources().getString(R.string.trophy47), getResources().getString(R.string.tdesc47), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(51, getResources().getString(R.string.trophy48), getResources().getString(R.string.tdesc48), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(52, getResources().getString(R.string.trophy49), getResources().getString(R.string.tdesc49), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(53, getResources().getString(R.string.trophy50), getResources().getString(R.string.tdesc50), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(54, getResources().getString(R.string.trophy51), getResources().getString(R.string.tdesc51), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(55, getResources().getString(R.string.trophy52), getResources().getString(R.string.tdesc52), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(56, getResources().getString(R.string.trophy53), getResources().getString(R.string.tdesc53), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(57, getResources().getString(R.string.trophy54), getResources().getString(R.string.tdesc54), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(58, getResources().getString(R.string.trophy55), getResources().getString(R.string.tdesc55), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(59, getResources().getString(R.string.trophy56), getResources().getString(R.string.tdesc56), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(60, getResources().getString(R.string.trophy57), getResources().getString(R.string.tdesc57), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(61, getResources().getString(R.string.trophy58), getResources().getString(R.string.tdesc58), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(62, getResources().getString(R.string.trophy59), getResources().getString(R.string.tdesc59), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(63, getResources().getString(R.string.trophy60), getResources().getString(R.string.tdesc60), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(64, getResources().getString(R.string.trophy61), getResources().getString(R.string.tdesc61), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(65, getResources().getString(R.string.trophy62), getResources().getString(R.string.tdesc62), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(120, getResources().getString(R.string.trophy63), getResources().getString(R.string.tdesc63), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(71, getResources().getString(R.string.trophy64), getResources().getString(R.string.tdesc64), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(72, getResources().getString(R.string.trophy65), getResources().getString(R.string.tdesc65), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(73, getResources().getString(R.string.trophy66), getResources().getString(R.string.tdesc66), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));

            // These three "others" books are the streak trophies that grantStreakTrophies updates
            // by id. Changing 74, 79 or 84 here needs the same change there, or that method will
            // look up the wrong rows.
            App.getDatabase().addBook(new Book(74, getResources().getString(R.string.trophy67), getResources().getString(R.string.tdesc67), 0, 0, "GOAL", getResources().getString(R.string.others)));
            App.getDatabase().addBook(new Book(79, getResources().getString(R.string.trophy68), getResources().getString(R.string.tdesc68), 0, 0, "GOAL", getResources().getString(R.string.others)));
            App.getDatabase().addBook(new Book(84, getResources().getString(R.string.trophy69), getResources().getString(R.string.tdesc69), 0, 0, "GOAL", getResources().getString(R.string.others)));

            // From here on, books come in blocks of five that share one description resource
            // (tdesc70, then tdesc71 up to tdesc75). Each block holds one book per category in the
            // order Memory, Stress, Sleep, Physic, Organisation, and SleepId books appear only in
            // these blocks.
            App.getDatabase().addBook(new Book(89, getResources().getString(R.string.trophy70), getResources().getString(R.string.tdesc70), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(90, getResources().getString(R.string.trophy71), getResources().getString(R.string.tdesc70), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(91, getResources().getString(R.string.trophy72), getResources().getString(R.string.tdesc70), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(92, getResources().getString(R.string.trophy73), getResources().getString(R.string.tdesc70), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(93, getResources().getString(R.string.trophy74), getResources().getString(R.string.tdesc70), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(94, getResources().getString(R.string.trophy75), getResources().getString(R.string.tdesc71), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(95, getResources().getString(R.string.trophy76), getResources().getString(R.string.tdesc71), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(96, getResources().getString(R.string.trophy77), getResources().getString(R.string.tdesc71), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(97, getResources().getString(R.string.trophy78), getResources().getString(R.string.tdesc71), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(98, getResources().getString(R.string.trophy79), getResources().getString(R.string.tdesc71), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(99, getResources().getString(R.string.trophy80), getResources().getString(R.string.tdesc72), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(100, getResources().getString(R.string.trophy81), getResources().getString(R.string.tdesc72), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(101, getResources().getString(R.string.trophy82), getResources().getString(R.string.tdesc72), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(102, getResources().getString(R.string.trophy83), getResources().getString(R.string.tdesc72), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(103, getResources().getString(R.string.trophy84), getResources().getString(R.string.tdesc72), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(104, getResources().getString(R.string.trophy85), getResources().getString(R.string.tdesc73), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(105, getResources().getString(R.string.trophy86), getResources().getString(R.string.tdesc73), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(106, getResources().getString(R.string.trophy87), getResources().getString(R.string.tdesc73), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(107, getResources().getString(R.string.trophy88), getResources().getString(R.string.tdesc73), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(108, getResources().getString(R.string.trophy89), getResources().getString(R.string.tdesc73), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(109, getResources().getString(R.string.trophy90), getResources().getString(R.string.tdesc74), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(110, getResources().getString(R.string.trophy91), getResources().getString(R.string.tdesc74), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(111, getResources().getString(R.string.trophy92), getResources().getString(R.string.tdesc74), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(112, getResources().getString(R.string.trophy93), getResources().getString(R.string.tdesc74), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(113, getResources().getString(R.string.trophy94), getResources().getString(R.string.tdesc74), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            App.getDatabase().addBook(new Book(114, getResources().getString(R.string.trophy95), getResources().getString(R.string.tdesc75), 0, 0, "GOAL", getResources().getString(R.string.MemoryId)));
            App.getDatabase().addBook(new Book(115, getResources().getString(R.string.trophy96), getResources().getString(R.string.tdesc75), 0, 0, "GOAL", getResources().getString(R.string.StressId)));
            App.getDatabase().addBook(new Book(116, getResources().getString(R.string.trophy97), getResources().getString(R.string.tdesc75), 0, 0, "GOAL", getResources().getString(R.string.SleepId)));
            App.getDatabase().addBook(new Book(117, getResources().getString(R.string.trophy98), getResources().getString(R.string.tdesc75), 0, 0, "GOAL", getResources().getString(R.string.PhysicId)));
            App.getDatabase().addBook(new Book(118, getResources().getString(R.string.trophy99), getResources().getString(R.string.tdesc75), 0, 0, "GOAL", getResources().getString(R.string.OrganisationId)));

            // Written only after every add call above has been issued. An exception partway
            // through therefore leaves the stored version below 3, and the whole block runs again
            // on the next launch. commit() is synchronous. The dbVersion field keeps its old value
            // until onCreate reads the preference again.
            App.getPreferences().edit().putInt("dbVersion",3).commit();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so that view inflation in this activity passes through ViewPump
        // and its registered interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * ----------------------------------------------- Activity  -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public void onBackPressed(){
        // Behaviour depends on the support fragment back stack. With exactly one entry, the app
        // asks for confirmation instead of going back; with 0 or 2 or more entries, control goes
        // to the else branch.
        if (getSupportFragmentManager().getBackStackEntryCount()==1) {
            final androidx.appcompat.app.AlertDialog.Builder dg = new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.info))
                    .setMessage(getResources().getString(R.string.killApp))
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finish() closes only this activity. The "No" handler below is empty,
                            // and the builder's automatic dismiss closes the dialog with nothing
                            // else happening.
                            finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            // dg holds the builder, not a dialog, so every qualifying back press creates and shows
            // a new dialog.
            dg.create().show();
        } else {
            // This branch checks the framework fragment manager from getFragmentManager, whose
            // back stack is separate from the support manager tested above. With more than one
            // entry it pops the top one at once; otherwise the default back handling runs.
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStackImmediate();
            } else {
                // Falls back to AppCompatActivity's own back handling when neither manager's
                // condition matched.
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, so that bottom_navigation exists
        // when the field is injected.
        setContentView(R.layout.activity_home);

        // Fills bottomNavigation from the inflated layout. Anything that touches the field has to
        // come after this line.
        ButterKnife.bind(this);

        /**
         * actionBar title
         */
        String coloredTitle = "<font color=\"#0097a7\">"+ getResources().getString(R.string.title_activity_accueil) + "</font>";
        // Html.fromHtml turns the font tag into a colored span, so the action bar title is shown
        // in that color rather than the theme's default.
        getSupportActionBar().setTitle(Html.fromHtml(coloredTitle));

        // Welcome and password dialogs are both non-blocking. Both can be open at once, and the
        // rest of onCreate runs without waiting for either.
        showFirstRunMessage();
        // Passing null removes the icon tint, so the navigation icons keep the colors of their own
        // drawables.
        bottomNavigation.setItemIconTintList(null);
        showPasswordDialog();

        // Must run before populateDefaults, which tests this field. The value is 0 when the
        // preference was never written, which allows seeding.
        dbVersion = App.getPreferences().getInt("dbVersion", 0);

        // Seeding runs while the password prompt may still be open, so the data is written whether
        // or not the user has unlocked yet.
        populateDefaults(); // populate trophies and routines if the stored DB version is below 3

        // Runs after seeding so that books 74, 79 and 84 exist. It repeats every time the activity
        // is created, which the set-to-1 logic makes harmless.
        grantStreakTrophies();

        // Supplies the first screen. The navigation listener below fires only when the user
        // selects an item, so without this call no fragment would be shown at start.
        App.replaceFragment(getSupportFragmentManager(), new RoutineFragment());

        bottomNavigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Each case creates a new fragment instance and passes it to
                        // App.replaceFragment. Returning true marks the tapped item as selected.
                        // Because no reselection listener is set, tapping the current tab also
                        // reaches this switch and replaces the fragment with a fresh one.
                        switch (item.getItemId()) {
                            case R.id.navigation_routine:
                                App.replaceFragment(getSupportFragmentManager(), new RoutineFragment());
                                return true;

                            case R.id.navigation_goals:
                                App.replaceFragment(getSupportFragmentManager(), new GoalsFragment());
                                return true;

                            case R.id.navigation_moments:
                                App.replaceFragment(getSupportFragmentManager(), new MomentsFragment());
                                return true;

                            case R.id.navigation_progress_map:
                                App.replaceFragment(getSupportFragmentManager(), new ProgressMapFragment());
                                return true;

                            case R.id.navigation_more:
                                App.replaceFragment(getSupportFragmentManager(), new MoreFragment());
                                return true;

                        }
                        // Reached only for menu ids not handled above. Returning false leaves the
                        // current selection unchanged.
                        return false;
                    }
                });

    }
}
