/*
 * Lets the user pick which weekdays a goal repeats on, then saves that choice. onCreateView loads
 * the goal whose id comes in the arguments and splits its comma-separated days. For each day it
 * sets a 0/1 flag and highlights the matching button. onViewClicked toggles a day's flag, its list
 * entry and its colour together. The create button joins the list back into comma text and writes
 * it to the goal, and also to the user settings or a reminder depending on the goal's code and
 * type, while the screen is replaced by the goals list. The flags and selectedDays must stay in
 * step, because the empty check reads the flags but the saved text comes from the list.
 */
package dfmv.cl;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.UserSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DayRepetitionFragment extends Fragment {
    @BindView(R.id.tvMomentName)
    TextView tvMomentName;
    @BindView(R.id.btnLundi)
    MaterialFancyButton btnLundi;
    @BindView(R.id.btnMardi)
    MaterialFancyButton btnMardi;
    @BindView(R.id.btnMercredi)
    MaterialFancyButton btnMercredi;
    @BindView(R.id.btnJeudi)
    MaterialFancyButton btnJeudi;
    @BindView(R.id.btnVendredi)
    MaterialFancyButton btnVendredi;
    @BindView(R.id.btnSamedi)
    MaterialFancyButton btnSamedi;
    @BindView(R.id.btnDimanche)
    MaterialFancyButton btnDimanche;
    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;
    @BindView(R.id.constraintDayRepetition)
    ConstraintLayout constraintDayRepetition;
    /**
     * Loaded once in onCreateView, and the same object is changed and saved by the create button.
     */
    dfmv.cl.Class.Goal goal;
    Unbinder binder;
    /**
     * Each weekday flag is 1 when that day is selected and 0 otherwise. It decides whether a tap
     * adds or removes the day, and it feeds the check that at least one day is chosen.
     */
    int monSelected;
    int tueSelected;
    int wedSelected;
    int thuSelected;
    int friSelected;
    int satSelected;
    int sunSelected;
    String selectedDaysText;
    /**
     * Day codes in the order they were seeded or added. It is wrapped in a new ArrayList because
     * Arrays.asList gives a fixed-size list whose add and remove would throw.
     */
    List<String> selectedDays;

    /**
     * Reads the global theme key, with the classic value as the default. Any other value gets a
     * fixed background colour and white title text. It touches bound views, so it must run after
     * ButterKnife.bind.
     */
    public void applyTheme() {
        String themeKey = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        if (!themeKey.equals(App.classicThemeValue)) {

            constraintDayRepetition.setBackgroundColor(Color.parseColor("#34495e"));
            tvMomentName.setTextColor(Color.WHITE);
        }
    }

    /**
     * Swaps frame_container with a slide animation and pushes the change on the back stack, so
     * Back returns here. getActivity() must be non-null, so the fragment must be attached.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_day_repetition, container, false);
        binder = ButterKnife.bind(this, view);
        // Called after bind because applyTheme uses the bound layout and title views.
        applyTheme();
        // Requires an "IdGoal" int in the arguments; getGoal is used without a null check, so
        // the goal must exist.
        int id = getArguments().getInt("IdGoal");
        goal = App.getDatabase().getGoal(id);
        // The UpdateGoal text is joined straight to the goal name, with no separator added here.
        tvMomentName.setText(getResources().getString(R.string.UpdateGoal) + goal.getName());
        // Example: stored days "Mon,Wed" split into ["Mon","Wed"]. That sets monSelected and
        // wedSelected to 1 and gives those two buttons the full colour, while the other buttons
        // keep their layout colour.
        selectedDays = new ArrayList<>(Arrays.asList(goal.getDays().split(",")));
        for (String selectedDay : selectedDays) {
            switch (selectedDay) {
                case "Mon":
                    monSelected = 1;
                    btnLundi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Tue":
                    tueSelected = 1;
                    btnMardi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Wed":
                    wedSelected = 1;
                    btnMercredi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Thu":
                    thuSelected = 1;
                    btnJeudi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Fri":
                    friSelected = 1;
                    btnVendredi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Sat":
                    satSelected = 1;
                    btnSamedi.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                case "Sun":
                    sunSelected = 1;
                    btnDimanche.setBackgroundColor(Color.parseColor("#45aaf2"));
                    break;
                // An entry matching none of the seven codes sets no flag but stays in
                // selectedDays, so the create button writes it back.
                default:
                    break;
            }
        }
        return view;
    }

    /**
     * Handles the seven day buttons and the create button through the view id. Each day case flips
     * its flag, adds or removes that day's code from a string resource, and switches the button
     * between the full colour and the same colour with lower alpha.
     */
    @OnClick({R.id.btnLundi, R.id.btnMardi, R.id.btnMercredi, R.id.btnJeudi, R.id.btnVendredi, R.id.btnSamedi, R.id.btnDimanche, R.id.button_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLundi:
                if (monSelected == 0) {
                    monSelected = 1;
                    // remove(Object) in the matching else branch drops only the first equal entry,
                    // so one select followed by one deselect leaves the list as it was.
                    selectedDays.add(getResources().getString(R.string.LunDontTouch));
                    btnLundi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    monSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.LunDontTouch));
                    // In ARGB form the leading 70 is the alpha byte over the same RGB value,
                    // giving the dimmed look for an unselected day.
                    btnLundi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnMardi:
                if (tueSelected == 0) {
                    tueSelected = 1;
                    selectedDays.add(getResources().getString(R.string.MarDontTouch));
                    btnMardi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    tueSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.MarDontTouch));
                    btnMardi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnMercredi:
                if (wedSelected == 0) {
                    wedSelected = 1;
                    selectedDays.add(getResources().getString(R.string.MerDontTouch));
                    btnMercredi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    wedSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.MerDontTouch));
                    btnMercredi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnJeudi:
                if (thuSelected == 0) {
                    thuSelected = 1;
                    selectedDays.add(getResources().getString(R.string.JeuDontTouch));
                    btnJeudi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    thuSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.JeuDontTouch));
                    btnJeudi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnVendredi:
                if (friSelected == 0) {
                    friSelected = 1;
                    selectedDays.add(getResources().getString(R.string.VenDontTouch));
                    btnVendredi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    friSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.VenDontTouch));
                    btnVendredi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnSamedi:
                if (satSelected == 0) {
                    satSelected = 1;
                    selectedDays.add(getResources().getString(R.string.SamDontTouch));
                    btnSamedi.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    satSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.SamDontTouch));
                    btnSamedi.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.btnDimanche:
                if (sunSelected == 0) {
                    sunSelected = 1;
                    selectedDays.add(getResources().getString(R.string.DimDontTouch));
                    btnDimanche.setBackgroundColor(Color.parseColor("#45aaf2"));
                } else {
                    sunSelected = 0;
                    selectedDays.remove(getResources().getString(R.string.DimDontTouch));
                    btnDimanche.setBackgroundColor(Color.parseColor("#7045aaf2"));
                }
                break;
            case R.id.button_create:
                // The check reads the seven flags, not the list. With every flag at 0 it shows a
                // toast and returns before anything is saved or the screen changes.
                if (monSelected == 0 && tueSelected == 0 && wedSelected == 0
                        && thuSelected == 0 && friSelected == 0 && satSelected == 0 && sunSelected == 0) {
                    App.showInfoToast(getResources().getString(R.string.selectaDay));
                    return;
                }
                // Example: ["Mon","Fri"] joins to "Mon,Fri", and that one string is written to
                // every record updated below.
                selectedDaysText = TextUtils.join(",", selectedDays);
                goal.setDays(selectedDaysText);
                // Navigation is started before the database writes. The transaction commit is
                // scheduled for later, so the rest of this case still runs in this call.
                replaceFragment(new GoalsFragment());
                // Goals whose code starts with WAKEUP also copy the days into the user settings'
                // active days.
                if(goal.getCode().startsWith("WAKEUP")){
                    UserSettings settings = App.getDatabase().getUser();
                    settings.setActiveDays(selectedDaysText);
                    App.getDatabase().updateUserSettings(settings);
                }
                // For GOSLEEP goals the reminder is fetched by the fixed code "GOSLEEP", not
                // through the goal.
                if(goal.getCode().startsWith("GOSLEEP")){
                    Reminder reminder = App.getDatabase().getReminder("GOSLEEP");
                    reminder.setDays(selectedDaysText);
                    App.getDatabase().updateReminder(reminder);
                }
                // For an active habit goal, the routine is found by the goal's code and its
                // reminder id is parsed from text. A non-numeric id makes parseInt throw
                // NumberFormatException, which is not caught here, so updateGoal below would not
                // run.
                if(goal.getActive() == 1 && goal.getType().startsWith("Habit"))
                {
                    dfmv.cl.Class.Routine habit = App.getDatabase().getRoutine(goal.getCode());
                    Reminder reminder = App.getDatabase().getReminder(Integer.parseInt(habit.getReminderId()));
                    reminder.setDays(selectedDaysText);
                    App.getDatabase().updateReminder(reminder);

                }
                // The goal itself is saved last, after the related settings or reminder records.
                App.getDatabase().updateGoal(goal);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, so bound views must not be used after this point.
        binder.unbind();
    }
}
