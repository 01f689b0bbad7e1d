/*
 * Offers two ways to add a habit: one button opens CreateHabitFragment to define a new habit, and
 * the other opens CategorieHabitFragment to pick from categories. Both go through navigateTo,
 * which swaps the fragment into frame_container with the slide animations.
 */
package dfmv.cl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class ChooseTypeHabitFragment extends Fragment {


    /**
     * Bound for display only; no click handler is attached to it.
     */
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.btnCreateMyHabit)
    MaterialFancyButton btnCreateMyHabit;
    @BindView(R.id.btnChooseHabit)
    MaterialFancyButton btnChooseHabit;
    Unbinder unbinder;

    /**
     * Each call starts a new transaction with the fragment instance the click handler just
     * created.
     */
    public void navigateTo (Fragment fragment){
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_choose_type_habit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btnCreateMyHabit, R.id.btnChooseHabit})
    public void onViewClicked(View view) {
        Fragment fragment;

        // Unknown ids return without navigating.
        switch (view.getId()) {
            case R.id.btnCreateMyHabit:
                fragment = new CreateHabitFragment();
                break;
            case R.id.btnChooseHabit:
                fragment = new CategorieHabitFragment();
                break;
            default:
                return;
        }
        navigateTo(fragment);
    }
}
