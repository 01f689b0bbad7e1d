/*
 * Shows the routines for one goal, which arrives in the launching intent under "Goal", with a
 * per-goal theme and a spinner that narrows the list to a sub-goal. onCreate binds the views,
 * starts loading an interstitial ad, and loads every routine for the goal into the RecyclerView.
 * It then fills the spinner through loadSubGoals and applies the theme through applyGoalTheme, in
 * that order. The moments field always holds the list being shown, because loadMoments and
 * showMoments both replace it and build a new adapter over it. Tapping a row closes this screen
 * and opens InAppWorkActivity for that routine.
 */
package dfmv.cl;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import dfmv.cl.Class.Routine;
import dfmv.cl.adapter.MomentAdapter;

import java.util.List;

/**
 * Acts as its own MomentAdapter.MomentListener. Every MomentAdapter built here gets this activity
 * as its third argument, so row taps arrive in onItemClick.
 */
public class ListMomentsActivity extends AppCompatActivity implements MomentAdapter.MomentListener

{
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, through
     * ListMomentsActivity_ViewBinding, which looks each one up by id in the content layout. They
     * are unset before that call, so no method that touches them may run earlier.
     */
    @BindView(R.id.rvActivites) RecyclerView rvActivites;
    @BindView(R.id.tvGoalName) TextView tvGoalName;
    @BindView(R.id.animation_view) LottieAnimationView animationView;
    @BindView(R.id.spinnerMoments) Spinner spinnerMoments;
    @BindView(R.id.constrainListMoment) ConstraintLayout constrainListMoment;
    /**
     * Set only in onCreate from the "Goal" extra. Both switch statements match it as an exact,
     * case-sensitive string against six keys.
     */
    String goal;
    private MomentAdapter adapter;
    /**
     * The rows currently displayed, indexed the same way as the adapter positions that onItemClick
     * receives.
     */
    private List<Routine> moments;
    /**
     * Spinner entries built by loadSubGoals. The array is empty for Food, Organisation and any
     * unknown goal. Otherwise allSubGoal comes first, followed by that goal's sub-goal labels; for
     * example, Stress gives three entries.
     */
    String [] subGoals;
    InterstitialAd interstitialAd;

    /**
     * Creates the interstitial with the ad unit id from resources and sends a fresh AdRequest. It
     * then registers a listener whose onAdLoaded() override calls showAdIfLimited, so the show check is
     * driven by the listener and not by onCreate.
     */
    private void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adzListMoment));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showAdIfLimited();
            }
        });
    }

    /**
     * Reads limitedVersion, which defaults to true when the flag was never written. Only when it
     * is true does this call isLoaded() on the interstitial, and show() only if isLoaded() returned
     * true. If the stored flag is false, nothing happens.
     */
    private void showAdIfLimited() {

        SharedPreferences sharedPref = App.getPreferences();
        boolean limitedVersion = sharedPref.getBoolean("limitedVersion", true);

        if (limitedVersion)
        {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

        }

    }

    /**
     * Replaces the spinner's adapter with one over the same subGoals array, using the
     * spinner_item_white row layout. Because applyGoalTheme runs after loadSubGoals, this adapter
     * replaces the one loadSubGoals set. The item-selected listener attached there stays on the
     * spinner. subGoals must already be built before this runs.
     */
    public void setupSpinner()
    {
        // Création de l'adapter du spinner
        ArrayAdapter<String> subgoalAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item_white, subGoals);

        // Relation de l'adapter au spinner
        spinnerMoments.setAdapter(subgoalAdapter);

    }

    /**
     * Fetches every routine for the current goal again and rebuilds the layout manager and
     * adapter, which removes any sub-goal filter. The spinner listener calls it for the allSubGoal
     * entry.
     */
    public void loadMoments()
    {
        moments = App.getDatabase().getActivitiesByGoal(goal);
        rvActivites.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentAdapter(this, moments, this);
        rvActivites.setAdapter(adapter);
    }


    /**
     * For each of the six goal keys, sets the background colour, the Lottie animation asset and
     * the title text, then calls setupSpinner. Organisation instead hides the spinner, since its
     * subGoals array is empty. Only Physic also changes the title text colour. A goal matching no
     * case leaves the layout as it was inflated.
     */
    public void applyGoalTheme(String goal)
    {
        // Appliquer theme activite selon objectif
        switch (goal) {
            case "Food": {
                constrainListMoment.setBackgroundColor(Color.parseColor("#006266"));
                animationView.setAnimation("food3.json");
                tvGoalName.setText(getResources().getString(R.string.Food));
                setupSpinner();

                break;
            }
            case "Physic": {

                constrainListMoment.setBackgroundColor(Color.parseColor("#F79F1F"));
                animationView.setAnimation("physic.json");
                tvGoalName.setTextColor(Color.parseColor("#0a3d62"));
                tvGoalName.setText(getResources().getString(R.string.Physic));
                setupSpinner();
                break;
            }
            case "Sleep": {

                constrainListMoment.setBackgroundColor(Color.parseColor("#079992"));
                animationView.setAnimation("sleep.json");
                tvGoalName.setText(getResources().getString(R.string.Sleep));
                setupSpinner();
                break;
            }

            case "Memory": {

                constrainListMoment.setBackgroundColor(Color.parseColor("#FFC312"));
                animationView.setAnimation("memory.json");
                tvGoalName.setText(getResources().getString(R.string.Memory));
                setupSpinner();
                break;
            }
            case "Organisation": {

                constrainListMoment.setBackgroundColor(Color.parseColor("#1289A7"));
                animationView.setAnimation("organisation.json");
                tvGoalName.setText(getResources().getString(R.string.Organisation));
                // INVISIBLE keeps the spinner's space in the layout, unlike GONE, so views
                // constrained to it do not shift.
                spinnerMoments.setVisibility(View.INVISIBLE);

                break;
            }
            case "Stress": {

                // Color.parseColor reads an eight-digit value as AARRGGBB, so the leading FF here
                // is full opacity. The other cases use six-digit RRGGBB values, which are opaque
                // as well.
                constrainListMoment.setBackgroundColor(Color.parseColor("#FFB68BA5"));
                animationView.setAnimation("dna.json");
                tvGoalName.setText(getResources().getString(R.string.Stress));
                setupSpinner();
                break;
            }
        }



    }

    /**
     * Builds subGoals for the current goal, installs it in the spinner with the spinner_item
     * layout, and attaches the listener that filters the list. Every non-empty array starts with
     * allSubGoal, which maps back to the full goal list.
     */
    public void loadSubGoals()
    {
        // Starting from an empty array means goals with no case below, or an empty case, still
        // give ArrayAdapter a non-null array.
        subGoals = new String[]{};


        switch (goal) {

            case "Food": {

                break;
            }
            case "Physic":
            {
                // Physic is the only goal whose displayed labels (the ModifPossible strings)
                // differ from the strings the listener sends to the database (subgoalPhysic1 to
                // subgoalPhysic3).
                subGoals = new String[]{getResources().getString(R.string.allSubGoal), getResources().getString(R.string.subgoalPhysic1ModifPossible), getResources().getString(R.string.subgoalPhysic2ModifPossible), getResources().getString(R.string.subgoalPhysic3ModifPossible)};
                break;
            }

            case "Memory": {
                // For Memory, Stress and Sleep, each label shown in the spinner is also the exact
                // string passed to getActivitiesBySubgoal.
                subGoals = new String[]{getResources().getString(R.string.allSubGoal), getResources().getString(R.string.reflexion), getResources().getString(R.string.calculMental), getResources().getString(R.string.memorisation)};
                break;
            }

            case "Organisation": {
                break;
            }
            case "Stress": {
                subGoals = new String[]{getResources().getString(R.string.allSubGoal), getResources().getString(R.string.legerStress), getResources().getString(R.string.stressAvance)};
                break;
            }
            case "Sleep": {
                subGoals = new String[]{getResources().getString(R.string.allSubGoal), getResources().getString(R.string.accelereEndormissement), getResources().getString(R.string.qualiteSommeil)};
                break;
            }
        }

        // Création de l'adapter du spinner
        ArrayAdapter<String> subgoalAdapter = new ArrayAdapter<String>(this,
                R.layout.spinner_item, subGoals);

        // Relation de l'adapter au spinner
        spinnerMoments.setAdapter(subgoalAdapter);

        // The listener compares the selected text with resource strings in a fixed order, and the
        // first match wins. allSubGoal calls loadMoments, and every other match calls showMoments
        // with the database rows for one sub-goal string. Text that matches nothing leaves the
        // current list unchanged. Because matching is by text, two resources with equal text
        // always resolve to the earlier branch.
        spinnerMoments.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The text of the selected item is used instead of the position argument,
                        // so reordering the subGoals arrays does not change which query runs.
                        String subGoalSelected = spinnerMoments.getSelectedItem().toString();

                if(subGoalSelected.equals(getResources().getString(R.string.subgoalFood1)))
                {
                    showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalFood1)));
                }
                else
                {
                    // Uses loadMoments rather than showMoments, so the whole goal list is queried
                    // again instead of reusing an earlier result.
                    if(subGoalSelected.equals(getResources().getString(R.string.allSubGoal)))
                    {
                        loadMoments();
                    }
                    else
                    {
                        if(subGoalSelected.equals(getResources().getString(R.string.subgoalFood2)))
                        {
                            showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalFood2)));
                        }
                        else
                        {
                            if(subGoalSelected.equals(getResources().getString(R.string.subgoalFood3)))
                            {
                                showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalFood3)));
                            }
                            else {

                                // Physic
                                if(subGoalSelected.equals(getResources().getString(R.string.subgoalPhysic1ModifPossible)))
                                {
                                    // Example: choosing the label from subgoalPhysic1ModifPossible
                                    // queries with subgoalPhysic1, so only routines stored under
                                    // that name appear.
                                    showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalPhysic1)));

                                }
                                else
                                {
                                    if(subGoalSelected.equals(getResources().getString(R.string.subgoalPhysic2ModifPossible)))
                                    {
                                        showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalPhysic2)));

                                    }
                                    else
                                    {
                                        if(subGoalSelected.equals(getResources().getString(R.string.subgoalPhysic3ModifPossible)))
                                        {
                                            showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.subgoalPhysic3)));

                                        }
                                        else
                                        {
                                            // Memory
                                            if(subGoalSelected.equals(getResources().getString(R.string.reflexion)))
                                            {
                                                // Here the branch queries with the same string it
                                                // matched on, so a label and its database value must
                                                // stay identical.
                                                showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.reflexion)));

                                            }
                                            else
                                            {
                                                if(subGoalSelected.equals(getResources().getString(R.string.calculMental)))
                                                {
                                                    showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.calculMental)));

                                                }
                                                else
                                                {
                                                    if(subGoalSelected.equals(getResources().getString(R.string.memorisation)))
                                                    {
                                                        showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.memorisation)));

                                                    }
                                                    else
                                                    {
                                                        if(subGoalSelected.equals(getResources().getString(R.string.legerStress)))
                                                        {
                                                            showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.legerStress)));

                                                        }
                                                        else
                                                        {
                                                            if(subGoalSelected.equals(getResources().getString(R.string.stressAvance)))
                                                            {
                                                                showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.stressAvance)));

                                                            }
                                                            else
                                                            {
                                                                if(subGoalSelected.equals(getResources().getString(R.string.accelereEndormissement)))
                                                                {
                                                                    showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.accelereEndormissement)));

                                                                }
                                                                else
                                                                {
                                                                    if(subGoalSelected.equals(getResources().getString(R.string.qualiteSommeil)))
                                                                    {
                                                                        showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.qualiteSommeil)));

                                                                    }
                                                                    else
                                                                    {
                                                                        if(subGoalSelected.equals(getResources().getString(R.string.accelereEndormissement)))
                                                                        {
                                                                            showMoments(App.getDatabase().getActivitiesBySubgoal(getResources().getString(R.string.accelereEndormissement)));

                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    }





            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Makes moments the given list and builds a new adapter over it, so onItemClick indexes into
     * exactly the rows on screen. A new LinearLayoutManager is set each time, as in loadMoments
     * and onCreate.
     */
    public void showMoments(List<Routine> moments)
    {
        this.moments = moments;
        rvActivites.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MomentAdapter(this,moments,this);
        rvActivites.setAdapter(adapter);
    }

    /**
     * position indexes moments, the list most recently given to an adapter. finish() only asks for
     * the activity to close, so moments can still be read in the lines after it. The routine's id
     * goes in under App.activityIdKey, and a FromListMoment flag is set to true.
     */
    @Override
    public void onItemClick(int position) {
       finish();
       Intent intent = new Intent(ListMomentsActivity.this,InAppWorkActivity.class);
       intent.putExtra(App.activityIdKey,moments.get(position).getId());
       intent.putExtra("FromListMoment",true);
       startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Order matters. ButterKnife.bind must precede any use of a view field. loadSubGoals must run
     * before applyGoalTheme, because setupSpinner reads subGoals. Without extras, only the ad is
     * requested, and the list and spinner stay empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moments_list);
        ButterKnife.bind(this);
        loadInterstitialAd();

        Bundle args = getIntent().getExtras();

        if(args != null) {
           goal = args.getString("Goal");

            // Chargement des activites associees a l'objectif
            moments = App.getDatabase().getActivitiesByGoal(goal);

            rvActivites.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MomentAdapter(this,moments,this);
            rvActivites.setAdapter(adapter);



            // Chargement des SubGoal
            loadSubGoals();

            applyGoalTheme(goal);

        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter before super.onDestroy drops the RecyclerView's hold on an adapter
        // that received this activity as its first and third arguments.
        rvActivites.setAdapter(null);
        super.onDestroy();
    }
}
