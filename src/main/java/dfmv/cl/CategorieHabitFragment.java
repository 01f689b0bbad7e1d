/*
 * Shows four category buttons and, on a click, opens a new ListHabitFragment in frame_container
 * with the chosen category label as its argument. ButterKnife binds the buttons and routes all
 * four clicks to onViewClicked. The Unbinder kept from onCreateView is released in onDestroyView.
 */
package dfmv.cl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public class CategorieHabitFragment extends Fragment {

    @BindView(R.id.btnEverything) MaterialFancyButton btnEverything;
    @BindView(R.id.btnGoodHealth) MaterialFancyButton btnGoodHealth;
    @BindView(R.id.btnAddiction) MaterialFancyButton btnAddiction;
    @BindView(R.id.btnHappiness) MaterialFancyButton btnHappiness;
    Unbinder unbinder;
    public CategorieHabitFragment() {
    }

    /**
     * The label goes into a fresh Bundle under the key CategorieHabit and is attached to the
     * fragment before the transaction is built.
     */
    public void openHabitList( String name,Fragment fragment){//ListHabitFragment
        Bundle args = new Bundle();
        args.putString("CategorieHabit", name);
        fragment.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_categorie_habit, container, false);
        // The returned Unbinder is kept so onDestroyView can clear the bindings. onDestroyView
        // assumes onCreateView has already run, since unbinder is null otherwise.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btnEverything, R.id.btnGoodHealth, R.id.btnAddiction, R.id.btnHappiness})
    public void onViewClicked(View view) {
        String name;
        Fragment fragment;

        // Every case builds a ListHabitFragment and only the label differs. The label is the
        // resolved string text, not its id, so its value follows the device locale. Unknown ids
        // return without navigating.
        switch (view.getId()) {
            case R.id.btnEverything:
                name = getResources().getString(R.string.all);
                fragment = new ListHabitFragment();
                break;
            case R.id.btnGoodHealth:
                name = getResources().getString(R.string.health);
                fragment = new ListHabitFragment();
                break;
            case R.id.btnAddiction:
                name = getResources().getString(R.string.addiction);
                fragment = new ListHabitFragment();
                break;
            case R.id.btnHappiness:
                name = getResources().getString(R.string.happiness);
                fragment = new ListHabitFragment();
                break;
            default:
                return;
        }

        openHabitList(name,fragment);
    }
}
