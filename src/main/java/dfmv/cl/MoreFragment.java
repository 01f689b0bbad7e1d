/*
 * Shows the "more" screen, a themed layout of buttons that lead to feedback, the shop, settings
 * and several routine activities, with a tutorial overlay on first run. onCreateView inflates the
 * layout and binds views and click handlers through ButterKnife, then applies the theme colour and
 * the tutorial; onDestroyView releases the bindings. The routine buttons first check the
 * limitedVersion preference. When it is true they show a dialog offering the shop instead of
 * opening their activity. Settings is shown by swapping this fragment out of the host activity's
 * frame_container.
 */
package dfmv.cl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.florent37.tutoshowcase.TutoShowcase;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Routines.InventoListActivity;
import dfmv.cl.Routines.PositiveAffirmationsActivity;
import dfmv.cl.Routines.ToDoActivity;
import dfmv.cl.Routines.YearGoalsActivity;

public class MoreFragment extends Fragment {

    @BindView(R.id.OtherSection)
    ConstraintLayout OtherSection;
    @BindView(R.id.btnFeedback)
    MaterialFancyButton btnFeedback;
    @BindView(R.id.btnGoalsSettings)
    MaterialFancyButton btnGoalsSettings;
    @BindView(R.id.btnInventoList)
    MaterialFancyButton btnInventoList;
    @BindView(R.id.btnPositivesAffirmations)
    MaterialFancyButton btnPositivesAffirmations;
    @BindView(R.id.btnSettings)
    MaterialFancyButton btnSettings;
    @BindView(R.id.btnShop)
    MaterialFancyButton btnShop;
    @BindView(R.id.btnTodoList)
    MaterialFancyButton btnTodoList;
    @BindView(R.id.constraintMore)
    ConstraintLayout constraintMore;
    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear fields and
     * listeners; it is null before the view is created.
     */
    Unbinder unbinder;

    public void applyBackgroundColor() {
        // An unset preference defaults to the classic theme, which matches no branch below, so the
        // layout keeps its own background; any unrecognised value does the same. constraintMore
        // must already be bound, so call this only between bind and unbind.
        String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);

        if (theme.equals(App.nightThemeValue))
            constraintMore.setBackgroundColor(Color.parseColor("#34495e"));

        else if (theme.equals(App.yellowThemeValue))
            constraintMore.setBackgroundColor(Color.parseColor("#fffa65"));

        else if (theme.equals(App.greenThemeValue))
            constraintMore.setBackgroundColor(Color.parseColor("#1dd1a1"));
    }


    public void replaceFragment(Fragment newFragment) {
        // getActivity() must be non-null here, so this works only while the fragment is attached.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);

        fragmentTransaction.replace(R.id.frame_container, newFragment);
        // Adding to the back stack without a name lets the Back button pop the new fragment and
        // bring this one back.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    public void showFirstRunTutorial() {
        // The flag defaults to true, so the tutorial appears on the first call and never again
        // once the flag has been written.
        if (App.getPreferences().getBoolean("firstrunTutoMore", true)) {
            // commit() writes synchronously before the overlay is shown, so the flag is stored
            // even if showing the tutorial fails or the app closes during it.
            App.getPreferences().edit().putBoolean("firstrunTutoMore", false).commit();
            TutoShowcase tutorial = TutoShowcase.from(getActivity());
            tutorial.setContentView(R.layout.tuto_sample_plus);
            tutorial.show();
        }
    }

    public void showPremiumDialog() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        // The dialog is not cancelable, so it closes only through one of its two buttons; the
        // negative handler is empty and relies on the default dismissal.
        builder1.setMessage(getResources().getString(R.string.accessMagasinPremium))
                .setTitle(getResources().getString(R.string.info))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })

                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Yes opens the same ShopActivity that onShop opens.
                        startActivity(new Intent(getActivity(), ShopActivity.class));
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding has to come before applyBackgroundColor, which reads constraintMore.
        unbinder = ButterKnife.bind(this, view);

        applyBackgroundColor();

        //Add tutorial
        showFirstRunTutorial();


        return view;
    }

    @OnClick
    public void onFeedback() {
        startActivity(new Intent(getActivity(), FeedBackActivity.class));
    }

    @OnClick
    public void onShop() {
        startActivity(new Intent(getActivity(), ShopActivity.class));
    }

    @OnClick
    public void onViewClicked() {
        // Bound to btnImcImg. limitedVersion defaults to false, so an unset preference gives full
        // access.
        if (App.getPreferences().getBoolean("limitedVersion", false)) {
            showPremiumDialog();
        } else {
            startActivity(new Intent(getActivity(), ImcImgMenuActivity.class));
        }
    }


    /**
     * Shared handler for btnTodoList, btnInventoList, btnPositivesAffirmations and btnSettings.
     * With limitedVersion true, each of them shows the premium dialog. Otherwise the view id picks
     * the activity, and an id with no case, such as btnSettings, does nothing here.
     */
    @OnClick
    public void onViewClicked(View view) {
        if (App.getPreferences().getBoolean("limitedVersion", false)) {
            showPremiumDialog();
        } else {
            switch (view.getId()) {
                case R.id.btnInventoList:
                    startActivity(new Intent(getActivity(), InventoListActivity.class));
                    break;

                case R.id.btnPositivesAffirmations:
                    startActivity(new Intent(getActivity(), PositiveAffirmationsActivity.class));
                    break;

                case R.id.btnTodoList:
                    startActivity(new Intent(getActivity(), ToDoActivity.class));
                    break;
            }
        }
    }


    @OnClick
    public void onViewGoals() {
        // Gates the year-goals screen with the same limitedVersion rule as the other routine
        // buttons.
        if (App.getPreferences().getBoolean("limitedVersion", false)) {
            showPremiumDialog();
        } else {
            startActivity(new Intent(getActivity(), YearGoalsActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners once the view is gone; a second call throws, and
        // the view fields are null afterwards.
        unbinder.unbind();
    }

    @OnClick
    public void settings() {
        // Called by the settings button after onViewClicked(View); it opens the settings fragment
        // whatever limitedVersion holds.
        replaceFragment(new SettingsFragment());
    }
}
