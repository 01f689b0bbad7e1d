/*
 * Lets the user pick goal categories, either on first run or when adding goals. onCreate builds
 * six goal templates in static fields, binds the buttons, disables food and every category whose
 * title is already stored, and seeds selectedCount with the stored goal count. Each category
 * button toggles a 0/1 flag, adjusts the count and recolours itself. The next button stores the
 * count, then asks for confirmation when nothing is chosen, or saves the choices through
 * updateSelectedGoals. Both exits call initUserSettings, which creates the user settings row and
 * default stats once, before moving to GoalSettingsActivity or HomeActivity.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.UserSettings;

import java.io.Serializable;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GoalsChoiceCategory extends AppCompatActivity {

    // init UI variables
    int physicSelected, foodSelected, sleepSelected, stressSelected, organisationSelected, memorySelected, selectedCount;
    /**
     * Rebuilt on every onCreate and shared by all instances. updateSelectedGoals reaches them
     * through the class name. Their titles come from localized resources, and stored goals are
     * matched against those titles.
     */
    static public Goal physicGoal, foodGoal, sleepGoal, stressGoal, organisationGoal, memoryGoal;
    /**
     * goals holds the stored goals and is used only to disable buttons. selectedGoals collects the
     * templates handed to GoalSettingsActivity.
     */
    List<Goal> selectedGoals, goals;
    String userName;

    @BindView(R.id.btnPhysic)
    MaterialFancyButton btnPhysic;
    @BindView(R.id.btnFood)
    MaterialFancyButton btnFood;
    @BindView(R.id.btnImproveSleep)
    MaterialFancyButton btnImproveSleep;
    @BindView(R.id.btnDestroyStress)
    MaterialFancyButton btnDestroyStress;
    @BindView(R.id.btnBetterOrganisation)
    MaterialFancyButton btnBetterOrganisation;
    @BindView(R.id.btnBetterMemory)
    MaterialFancyButton btnBetterMemory;
    @BindView(R.id.btNext)
    MaterialFancyButton btNext;
    @BindView(R.id.tvNameSayMore)
    TextView tvNameSayMore;


    /**
     * For each selected template, any matching stored goal is removed first. The physic and sleep
     * templates are added to selectedGoals, which is later passed on to the settings screen that
     * saves them; the other templates are saved here.
     */
    private void updateSelectedGoals(){

        if(physicSelected == 1){
            App.getDatabase().removeGoal(GoalsChoiceCategory.physicGoal);
            this.selectedGoals.add(physicGoal);
        }

        if(sleepSelected == 1){
            App.getDatabase().removeGoal(GoalsChoiceCategory.sleepGoal);
            this.selectedGoals.add(sleepGoal);
        }

        // removeGoal runs before saveGoal for each of these three, so whatever removeGoal matches
        // is cleared before the template is written.
        if(memorySelected == 1){
            App.getDatabase().removeGoal(GoalsChoiceCategory.memoryGoal);
            App.getDatabase().saveGoal(GoalsChoiceCategory.memoryGoal);
        }

        if(stressSelected == 1){
            App.getDatabase().removeGoal(GoalsChoiceCategory.stressGoal);
            App.getDatabase().saveGoal(GoalsChoiceCategory.stressGoal);
        }

        if(organisationSelected == 1){
            App.getDatabase().removeGoal(GoalsChoiceCategory.organisationGoal);
            App.getDatabase().saveGoal(GoalsChoiceCategory.organisationGoal);
        }

    }

    /**
     * add default PlayerStats in database for goals
     */
    public void addDefaultPlayerStats(){

        // Creates one zeroed row per type, under the same type strings GoalProgressActivity looks
        // up. No row is created for Food.
        App.getDatabase().addPlayerStats(new PlayerStats("Physic", 0, 0, 0, 0, 0, 0, 0, 0));
        App.getDatabase().addPlayerStats(new PlayerStats("Stress", 0, 0, 0, 0, 0, 0, 0, 0));
        App.getDatabase().addPlayerStats(new PlayerStats("Sleep", 0, 0, 0, 0, 0, 0, 0, 0));
        App.getDatabase().addPlayerStats(new PlayerStats("Organisation", 0, 0, 0, 0, 0, 0, 0, 0));
        App.getDatabase().addPlayerStats(new PlayerStats("Memory", 0, 0, 0, 0, 0, 0, 0, 0));


    }

    /**
     * to init userSettings with default values
     */
    public void initUserSettings(){

        // The preference flag defaults to false, and this method sets it after creating the rows,
        // so later calls skip the whole block.
        boolean isReady = App.getPreferences().getBoolean(App.userGoalsKey, false);

        // init default user settings only once
        if(!isReady){

            Date date = new Date();
            // hh is the 12-hour field and a is the AM/PM marker, so an afternoon hour formats as
            // 01 to 12 followed by the marker, in the default locale.
            Format simpleDate = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
            String dateStr = simpleDate.format(date);

            final UserSettings userSettings = new UserSettings();
            // The row uses the fixed id 0 and the name read in onCreate. The values "1/0" and
            // "null" are stored as literal text.
            userSettings.setId(0);
            userSettings.setFirstName(userName);
            userSettings.setEmail("");
            userSettings.setLastName("");
            userSettings.setPhone("1/0");
            userSettings.setFood("1/0");
            userSettings.setMemory("1/0");
            userSettings.setOrganisation("1/0");
            userSettings.setPhysic("1/0");;
            userSettings.setSleep("1/0");
            userSettings.setStress("1/0");
            userSettings.setBedTime("null");
            userSettings.setWakeTime("null");
            userSettings.setActiveDays("");
            userSettings.setRequestCode(0);
            // The reminder title field holds the creation timestamp string.
            userSettings.setReminderTitle(dateStr);
            App.getDatabase().addUserSettings(userSettings);

            // set flag
            App.getPreferences().edit().putBoolean(App.userGoalsKey, true).commit();

            // add default PlayerStats in database for goals
            addDefaultPlayerStats();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen. WelcomeActivity is started only when the intent did not ask
        // to add new goals; addNewGoals is false when the extra is absent.
        super.onBackPressed();

        // add new goals ?
        boolean addNewGoals = getIntent().getBooleanExtra("addNewGoals", false);
        if(!addNewGoals) {
            Intent i = new Intent(GoalsChoiceCategory.this, WelcomeActivity.class);
            startActivity(i);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goals_choice_category);

        // Extras can be null when the screen is launched without any, so the HelpUser toast is
        // shown only when that string is present.
        Bundle b = getIntent().getExtras();

        // goals already stored in database
        goals = new ArrayList<>();

        if(b!= null && b.getString("HelpUser") != null)
            App.showInfoToast(b.getString("HelpUser"));

        // init selected goals list and goal templates
        selectedGoals = new ArrayList<>();
        // Every template gets all seven day names, an empty string and the text "null". The second
        // argument is the type that stats rows and GoalProgressActivity key on.
        physicGoal = new Goal(getResources().getString(R.string.Physic), "Physic", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");
        foodGoal = new Goal(getResources().getString(R.string.Food), "Food", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");
        sleepGoal = new Goal(getResources().getString(R.string.Sleep), "Sleep", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");
        stressGoal = new Goal(getResources().getString(R.string.Stress), "Stress", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");
        organisationGoal = new Goal(getResources().getString(R.string.Organisation), "Organisation", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");
        memoryGoal = new Goal(getResources().getString(R.string.Memory), "Memory", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null");

        // init resources and binding
        ButterKnife.bind(this);

        // disable soon available button
        btnFood.setEnabled(false);

        // check if goals existed in database
        if(App.getDatabase().getAllGoals().size() > 0){

            goals = App.getDatabase().getAllGoals();

            // disable selected goals
            for(Goal g : goals){

                MaterialFancyButton btn = null;

                // Matching is by title, which is the localized resource string, not by type. A
                // stored goal whose title matches no template leaves btn null, and no button is
                // disabled.
                if( g.getTitle().equals(physicGoal.getTitle()))
                    btn = btnPhysic;

                else if(g.getTitle().equals(foodGoal.getTitle()))
                    btn = btnFood;

                else if(g.getTitle().equals(sleepGoal.getTitle()))
                    btn = btnImproveSleep;

                else if(g.getTitle().equals(stressGoal.getTitle()))
                    btn = btnDestroyStress;

                else if(g.getTitle().equals(organisationGoal.getTitle()))
                    btn = btnBetterOrganisation;

                else if(g.getTitle().equals(memoryGoal.getTitle()))
                    btn = btnBetterMemory;

                if(btn!=null)
                    btn.setEnabled(false);

            }


        }

        // The name falls back to "John" when none is stored. It is used in the greeting and as the
        // first name in initUserSettings.
        userName = App.getPreferences().getString(App.userNameKey, "John");
        tvNameSayMore.setText(userName + getResources().getString(R.string.WhatGoal));

        // count existed goals
        selectedCount = App.getDatabase().getGoalCount();
    }

    @OnClick({R.id.btnPhysic, R.id.btnFood, R.id.btnImproveSleep, R.id.btnDestroyStress, R.id.btnBetterOrganisation,
            R.id.btnBetterMemory, R.id.btNext})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            // physic
            case R.id.btnPhysic:

                int color;

                // Each toggle moves selectedCount by one from the stored goal count. For example,
                // with 2 stored goals, tapping physic twice gives 3 and then 2 again.
                if (physicSelected == 0){
                    selectedCount++;
                    physicSelected = 1;
                    color = Color.parseColor("#4daf6c");
                }
                else{
                    selectedCount--;
                    physicSelected = 0;
                    // The eight-digit form is parsed by Color.parseColor as alpha followed by the
                    // same RGB as the selected colour, giving a translucent version of it.
                    color = Color.parseColor("#7b4daf6c");
                }

                btnPhysic.setBackgroundColor(color);
                break;

            // food
            case R.id.btnFood:
                // This case only shows a toast, so foodSelected stays 0 and food is never part of
                // a selection.
                App.showInfoToast(getResources().getString(R.string.soonAvailable));

                break;

            // sleep
            case R.id.btnImproveSleep:

                if (sleepSelected == 0){
                    selectedCount++;
                    sleepSelected = 1;
                    color = Color.parseColor("#4daf6c");
                }
                else{
                    selectedCount--;
                    sleepSelected = 0;
                    color = Color.parseColor("#7b4daf6c");
                }

                btnImproveSleep.setBackgroundColor(color);
                break;

            // stress
            case R.id.btnDestroyStress:

                if (stressSelected == 0){
                    selectedCount++;
                    stressSelected = 1;
                    color = Color.parseColor("#4daf6c");
                }
                else{
                    selectedCount--;
                    stressSelected = 0;
                    color = Color.parseColor("#7b4daf6c");
                }

                btnDestroyStress.setBackgroundColor(color);

                break;

            // organisation
            case R.id.btnBetterOrganisation:

                if (organisationSelected == 0){
                    selectedCount++;
                    organisationSelected = 1;
                    color = Color.parseColor("#4daf6c");
                }
                else{
                    selectedCount--;
                    organisationSelected = 0;
                    color = Color.parseColor("#7b4daf6c");
                }

                btnBetterOrganisation.setBackgroundColor(color);

                break;

            // memory
            case R.id.btnBetterMemory:

                if (memorySelected == 0){
                    selectedCount++;
                    memorySelected = 1;
                    color = Color.parseColor("#4daf6c");
                }
                else{
                    selectedCount--;
                    memorySelected = 0;
                    color = Color.parseColor("#7b4daf6c");
                }

                btnBetterMemory.setBackgroundColor(color);
                break;

            case R.id.btNext:
                    // The count is saved before the empty check, so it is stored even when the
                    // dialog opens. For example, 1 stored goal plus 2 new picks saves 3.
                    App.getPreferences().edit().putInt("nbrGoal", selectedCount).commit();

                    // Only new selections count here; goals already stored do not stop the dialog
                    // from appearing.
                    if(physicSelected == 0 && foodSelected == 0 && sleepSelected == 0 && stressSelected == 0
                            && organisationSelected == 0 && memorySelected == 0) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(R.string.title_activity_accueil);
                        builder.setMessage(getResources().getString(R.string.chooseAGoal));
                        builder.setCancelable(true);

                        builder.setPositiveButton(
                                getResources().getString(R.string.chooseAGoalTitle),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Cancelling only closes the dialog, leaving the user on
                                        // this screen to pick again.
                                        dialog.cancel();
                                    }
                                });

                        builder.setNegativeButton(
                                getResources().getString(R.string.continueWithoutGoal),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Continuing without a goal still creates the settings row
                                        // and stats. finish runs before HomeActivity starts, so
                                        // back from Home does not return here.
                                        initUserSettings();

                                        finish();
                                        Intent intent = new Intent(GoalsChoiceCategory.this, HomeActivity.class);
                                        startActivity(intent);

                                    }
                                });

                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    }

                else {

                        // This must run before the intent is built, because it is what fills
                        // selectedGoals.
                        updateSelectedGoals();


                        // go to goal settings only if goal physic or sleep is selected
                        if(sleepSelected == 1 || physicSelected == 1){

                            // init userSettings
                            initUserSettings();

                            finish();

                            // go to settings
                            Intent intent = new Intent(GoalsChoiceCategory.this, GoalSettingsActivity.class);
                            // The list is cast to Serializable. ArrayList is serializable, so the
                            // extra works only if Goal is serializable too.
                            intent.putExtra("goalClassOnlySetting", (Serializable) this.selectedGoals);
                            startActivity(intent);

                        }
                        // go to home
                        else{

                            // init userSettings
                            initUserSettings();

                            finish();

                            Intent intent = new Intent(GoalsChoiceCategory.this, HomeActivity.class);
                            startActivity(intent);

                        }


                    }

                break;
        }
    }

}
