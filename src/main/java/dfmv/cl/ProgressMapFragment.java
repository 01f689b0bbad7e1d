/*
 * Shows the user's progress hub: profile photo, name, level and experience, trophy count, plus
 * buttons leading to trophies, to-dos, per-goal progress and settings. onCreateView binds the
 * views, loads ads for non-premium users, tints the background by theme, fills the profile from
 * the database user record, and shows a one-time tutorial. The trophy, to-do and per-goal buttons
 * check the "limitedVersion" preference; when it is set they show a dialog pointing to the shop
 * instead. The binder is kept so onDestroyView can release the views.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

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
import com.mikhaellopez.circularimageview.CircularImageView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.UserSettings;
import dfmv.cl.Routines.ToDoActivity;

import java.io.File;

public class ProgressMapFragment extends Fragment {

    @BindView(R.id.btnTrophy)
    MaterialFancyButton btnTrophy;
    @BindView(R.id.btnTodos)
    MaterialFancyButton btnTodos;
    @BindView(R.id.btProgressByGoal)
    MaterialFancyButton btProgressByGoal;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvLevelsXp)
    TextView tvLevelsXp;
    @BindView(R.id.tvTrophyCount)
    TextView tvTrophyCount;
    @BindView(R.id.ivSettings)
    ImageView ivSettings;
    @BindView(R.id.ivUser)
    CircularImageView ivUser;
    @BindView(R.id.constraintProgress)
    ConstraintLayout constraintProgress;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Parsed in onCreateView from the stored "level/experience" text.
     */
    int level;
    int experience;
    String levelXp;
    /**
     * File path of the profile image, taken from the user record.
     */
    String photoPath;

    /**
     * Set by onCreateView and released in onDestroyView.
     */
    Unbinder binder;

    private void loadAds(){
        // Ads are skipped and the ad view hidden only when "premiumUser" is true. A missing key
        // counts as non-premium.
        if (!App.getPreferences().getBoolean("premiumUser", false)) {
            // The completion callback does nothing, and the ad request below is sent without
            // waiting for it.
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else adView.setVisibility(View.GONE);
    }

    public void showPremiumDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Not cancelable, so the user must pick a button. The negative button only dismisses, and
        // the positive one opens the shop.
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
                                startActivity(new Intent(getActivity(), ShopActivity.class));
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void showTutorial() {
        // The default of true shows the tutorial on the first run. The flag is written
        // synchronously with commit before showing, so the tutorial appears at most once even if
        // the fragment is recreated.
        if (App.getPreferences().getBoolean("firstrunTutoProgress", true)) {
            App.getPreferences().edit().putBoolean("firstrunTutoProgress", false).commit();
            TutoShowcase tuto = TutoShowcase.from(getActivity());
            tuto.setContentView(R.layout.tuto_sample_progression);
            tuto.show();
        }
    }

    public void applyThemeColor() {
        // Falls back to the classic theme. Any theme other than the three matched leaves the
        // layout's own background.
        String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        if (theme.equals(App.nightThemeValue)) {
            constraintProgress.setBackgroundColor(Color.parseColor("#34495e"));
        } else if (theme.equals(App.yellowThemeValue)) {
            constraintProgress.setBackgroundColor(Color.parseColor("#fffa65"));
        } else if (theme.equals(App.greenThemeValue)) {
            constraintProgress.setBackgroundColor(Color.parseColor("#1dd1a1"));
        }
    }

    public void openFragment(Fragment fragment) {
        // Uses the host activity's support fragment manager and R.id.frame_container, so the
        // fragment must be attached to a host that has that container.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, fragment);
        // The back stack entry lets Back return to this screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_progress_map, container, false);
        // Everything after this touches bound fields, so binding has to happen first.
        binder = ButterKnife.bind(this, v);

        loadAds();

        applyThemeColor();

        UserSettings user = App.getDatabase().getUser();

        // The user record's email field is read and used as the image file path.
        photoPath = user.getEmail();

        // A blank path leaves the default image. A path whose file no longer exists shows an error
        // toast instead.
        if (photoPath.trim().length() > 0) {
            if (new File(photoPath).exists()) {
                // decodeFile returns null for a file it cannot decode, which leaves the view with
                // no bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(photoPath);
                ivUser.setImageBitmap(bitmap);
            } else {
                App.showErrorToast(getResources().getString(R.string.ProfilPicMove));
            }
        }

        // The phone field holds the level and experience pair.
        levelXp = user.getPhone();

        // Stored as "level/experience"
        String[] levelXpSplitted = levelXp.split("/");

        // Example: "3/120" gives level 3 and experience 120. Text without a '/' makes index 1
        // throw ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        level = Integer.parseInt(levelXpSplitted[0]);
        experience = Integer.parseInt(levelXpSplitted[1]);

        tvUserName.setText(App.getDatabase().getUser().getFirstName());
        // Labels and numbers are joined with no separators, so any spacing must come from the
        // string resources.
        tvLevelsXp.setText(getResources().getString(R.string.Niveau) + String.valueOf(level) + getResources().getString(R.string.Experience) + String.valueOf(experience));

        tvTrophyCount.setText(getResources().getString(R.string.NumberTrophyWin) + String.valueOf(App.getDatabase().countUnlockedTrophies()));

        showTutorial();

        return v;
    }

    /**
     * Selects the host's "more" navigation item by simulating a click, then replaces the container
     * with settings.
     */
    @OnClick(R.id.ivSettings)
    public void onClicked(){
        getActivity().findViewById(R.id.navigation_more).performClick();
        openFragment(new SettingsFragment());
    }


    /**
     * Serves two buttons and branches on the view id. Both paths check "limitedVersion" first.
     */
    @OnClick({R.id.btnTrophy, R.id.btnTodos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnTrophy:
                // The default of false means a missing key leaves the feature unlocked.
                if(App.getPreferences().getBoolean("limitedVersion", false)) {
                    showPremiumDialog();
                }else openFragment(new TrophyFragment());
                break;
            case R.id.btnTodos:
                if(App.getPreferences().getBoolean("limitedVersion", false)) {
                    showPremiumDialog();
                }else startActivity(new Intent(getActivity(), ToDoActivity.class));
                break;
        }
    }

    /**
     * Separate no-argument handler for the per-goal button. It opens ProgressByGoalActivity only
     * when at least one goal exists; otherwise it shows an info toast.
     */
    @OnClick(R.id.btProgressByGoal)
    public void onViewClicked() {
        if(App.getPreferences().getBoolean("limitedVersion", false)) {
            showPremiumDialog();
        }else {
            if(App.getDatabase().getAllGoals().size() > 0) startActivity(new Intent(getActivity(), ProgressByGoalActivity.class));
            else App.showInfoToast(getResources().getString(R.string.noGoals));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so the destroyed view hierarchy is not kept alive; a later
        // onCreateView binds afresh.
        binder.unbind();
    }
}
