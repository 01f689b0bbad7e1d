/*
 * Home fragment with six goal buttons. Each opens ListMomentsActivity with a goal key, except
 * Food, which only shows a message. onCreateView binds the views, shows the total activity count,
 * applies the saved colour theme, and runs a one-time tutorial. It then disables every goal button
 * and shows a premium dialog when limitedVersion is set, and finally loads a banner ad unless
 * premiumUser is set. The two preference flags are independent: limitedVersion controls the
 * buttons and premiumUser controls the ads.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.florent37.tutoshowcase.TutoShowcase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;

import java.util.List;

public class MomentsFragment extends Fragment
{
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.btnPhysic) MaterialFancyButton btnPhysic;
    @BindView(R.id.btnBetterMemory) MaterialFancyButton btnBetterMemory;
    @BindView(R.id.btnFood) MaterialFancyButton btnFood;
    @BindView(R.id.btnBetterOrganisation) MaterialFancyButton btnBetterOrganisation;
    @BindView(R.id.btnDestroyStress) MaterialFancyButton btnDestroyStress;
    @BindView(R.id.btnImproveSleep) MaterialFancyButton btnImproveSleep;
    @BindView(R.id.tvCountActivity)TextView tvCountActivity;
    @BindView(R.id.constraintMoment)ConstraintLayout constraintMoment;
    @BindView(R.id.adView) AdView adView;
    /**
     * Kept from ButterKnife.bind in onCreateView and used in onDestroyView, after
     * super.onDestroyView(), to release the bound views.
     */
    Unbinder unbinder;

    public MomentsFragment() {
        // Required empty public constructor
    }

    private void checkGoalTypes()
    {
        List<Goal> goals = App.getDatabase().getAllGoals();
        for(Goal goal: goals)
        {
            String typeName = goal.getName();

            if(typeName.equals("Physic"))
            {
            }

            if(typeName.equals("Memory"))
            {
            }

            if(typeName.equals("Organisation"))
            {
            }

            if(typeName.equals("Stress"))
            {
            }

            if(typeName.equals("Sleep"))
            {
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_moments, container, false);
        // Must run before checkGoalTypes and the steps after it, because they use the bound view
        // fields.
        unbinder =  ButterKnife.bind(this,view);

        checkGoalTypes();

        // The count is turned into text and joined to the MomentsDiscover string with one space.
        // Example: 42 activities give "42 " followed by that string.
        String countActivites = String.valueOf(App.getDatabase().getActivityCount());
        tvCountActivity.setText(countActivites + " " + getResources().getString(R.string.MomentsDiscover));

        applyMomentTheme();

        showFirstRunTutorial();

        SharedPreferences sharedPref = App.getPreferences();
        // Here limitedVersion defaults to false, so if the flag was never stored, all goal buttons
        // stay enabled and no dialog appears.
        boolean limitedVersion = sharedPref.getBoolean("limitedVersion", false);

        if (limitedVersion)
        {
            showPremiumDialog();

            // show() does not block, so the dialog appears above buttons that are already
            // disabled. They stay disabled whatever the user picks, until onCreateView runs again.
            btnBetterOrganisation.setEnabled(false);
            btnFood.setEnabled(false);
            btnPhysic.setEnabled(false);
            btnImproveSleep.setEnabled(false);
            btnDestroyStress.setEnabled(false);
            btnBetterMemory.setEnabled(false);
        }

        loadAds();

        return view;
    }

    /**
     * Ads load only when premiumUser is false, which is its default. For premium users, the banner
     * is set to GONE so it takes no layout space. The banner request is made right after
     * MobileAds.initialize is called, without waiting for its empty completion callback.
     */
    public void loadAds()
    {
        SharedPreferences sharedPref = App.getPreferences();
        boolean premiumUser = sharedPref.getBoolean("premiumUser", false);

        if(!premiumUser)
        {
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        else
        {
            // Hide adView
            adView.setVisibility(View.GONE);
        }

    }

    public void showPremiumDialog()
    {
        // The dialog cannot be cancelled, so the user must choose one of the two buttons. Cancel
        // only dismisses it, and yes starts ShopActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.accessMagasinPremium))
                .setTitle(getResources().getString(R.string.info))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {


                            }
                        })
                .setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                startActivity(new Intent(getActivity(),ShopActivity.class));

                            }
                        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * firstrunTutoMoment defaults to true. It is written as false with commit(), which saves
     * synchronously, before the tutorial layout is shown. The tutorial therefore runs only the
     * first time this method sees the flag unset.
     */
    public void showFirstRunTutorial()
    {
        SharedPreferences sharedPref = App.getPreferences();
        boolean firstRun = sharedPref.getBoolean("firstrunTutoMoment", true);

        if(firstRun == true)
        {
            App.getPreferences().edit().putBoolean("firstrunTutoMoment", false).commit();
            TutoShowcase tutorial = TutoShowcase.from(getActivity());
            tutorial.setContentView(R.layout.tuto_sample_moment);
            tutorial.show();
        }
    }

    /**
     * Reads the saved theme, falling back to App.classicThemeValue. Dark, yellow and green each set
     * the background and both text colours. Any other value keeps the colours from the layout.
     */
    public void applyMomentTheme()
    {

        String theme = App.getPreferences().getString(App.globalThemeKey,App.classicThemeValue);

        if(theme.equals(App.nightThemeValue))
        {
            constraintMoment.setBackgroundColor(Color.parseColor("#34495e"));

            tvCountActivity.setTextColor(Color.WHITE);
            tvTitle.setTextColor(Color.WHITE);
        }
        else
        {
            if(theme.equals(App.yellowThemeValue))
            {
                constraintMoment.setBackgroundColor(Color.parseColor("#fffa65"));

                tvCountActivity.setTextColor(Color.parseColor("#34495e"));
                tvTitle.setTextColor(Color.parseColor("#34495e"));
            }
            else
            {
                if(theme.equals(App.greenThemeValue))
                {
                    constraintMoment.setBackgroundColor(Color.parseColor("#1dd1a1"));

                    tvCountActivity.setTextColor(Color.WHITE);
                    tvTitle.setTextColor(Color.WHITE);
                }
            }
        }

    }

    /**
     * The key must match a case in ListMomentsActivity's switch statements, for example "Physic".
     * An unmatched key there gives no theme and an empty spinner.
     */
    public void openMomentList(String objectifName)
    {
        Intent i = new Intent(getActivity(),ListMomentsActivity.class);
        i.putExtra("Goal",objectifName);
        startActivity(i);
    }

    @OnClick({R.id.btnPhysic, R.id.btnBetterMemory, R.id.btnFood, R.id.btnBetterOrganisation, R.id.btnDestroyStress, R.id.btnImproveSleep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnPhysic:
                openMomentList("Physic");

                break;
            case R.id.btnBetterMemory:

                openMomentList("Memory");

                break;
            case R.id.btnFood:
                // Food does not open the list. It shows the soonAvailable message through
                // App.showInfoToast instead.
                App.showInfoToast(getResources().getString(R.string.soonAvailable));

                break;
            case R.id.btnBetterOrganisation:
                openMomentList("Organisation");


                break;
            case R.id.btnDestroyStress:

                openMomentList("Stress");

                break;
            case R.id.btnImproveSleep:

                openMomentList("Sleep");

                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        unbinder.unbind();
    }
}
