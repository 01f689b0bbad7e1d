/*
 * Shows the stored positive affirmations in a RecyclerView, styled by the saved global theme, with
 * buttons to go home, open the category screen or show a help dialog. onCreate binds the views,
 * runs a one-time tutorial, loads affirmations from App.getDatabase() and attaches an
 * OptionListAdapter. updateEmptyState then swaps the list for an empty-state message when the
 * adapter has no items. onResume seeds the database with 38 built-in affirmations the first time
 * it runs, guarded by its own preference flag. Every navigation path here finishes this activity
 * before starting the next one.
 */
package dfmv.cl.Routines;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.florent37.tutoshowcase.TutoShowcase;

import com.github.clans.fab.FloatingActionButton;

import dfmv.cl.App;
import dfmv.cl.Class.Affirmation;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.adapter.OptionListAdapter;

import java.util.List;

public class PositiveAffirmationsActivity extends AppCompatActivity implements
        OptionListAdapter.OptionListener {
    /**
     * Built in onCreate and rebuilt by setupAdapter. While it is still null, updateEmptyState
     * takes the non-empty branch.
     */
    OptionListAdapter adapter;
    /**
     * Rows read from the database in onCreate. The same list is passed to every adapter built in
     * this class.
     */
    List<Affirmation> affirmations;

    /**
     * Only a non-null adapter with zero items counts as empty. For example, 0 rows hides itemList
     * and shows emptyRvTv and emptyRvImageView, while 5 rows or a null adapter shows the list and
     * hides both. INVISIBLE, unlike GONE, keeps the hidden views' layout space, so switching
     * states does not move the other views.
     */
    public void updateEmptyState() {
        if (adapter != null && adapter.getItemCount() == 0) {
            itemList.setVisibility(View.INVISIBLE);
            emptyRvTv.setVisibility(View.VISIBLE);
            emptyRvImageView.setVisibility(View.VISIBLE);
        } else {
            itemList.setVisibility(View.VISIBLE);
            emptyRvTv.setVisibility(View.INVISIBLE);
            emptyRvImageView.setVisibility(View.INVISIBLE);
        }
    }

    public void showFirstRunTutorial() {
        // The flag defaults to true when never written. It is cleared with commit, which writes
        // synchronously, before the tutorial calls run, so those calls happen at most once per
        // preference store.
        if (App.getPreferences().getBoolean("firstrunPositivesAff", true)) {
            App.getPreferences().edit().putBoolean("firstrunPositivesAff", false).commit();
            TutoShowcase sequence = TutoShowcase.from(this);
            sequence.setContentView(R.layout.tuto_sample_pos);
            sequence.show();
        }
    }

    public void setupAdapter() {
        // A missing theme preference defaults to the classic value. Only an explicitly stored
        // non-classic value selects the dark list background and passes true to OptionListAdapter.
        String mainTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        if (!mainTheme.equals(App.classicThemeValue))

        {
            itemList.setBackgroundColor(Color.parseColor("#34495e"));
            // This method only replaces the adapter field; it does not hand the new adapter to
            // itemList.
            adapter = new OptionListAdapter(this, affirmations, this, true);
        } else {
            adapter = new OptionListAdapter(this, affirmations, this, false);
        }
    }

    /**
     * These fields are assigned by PositiveAffirmationsActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, and set back to null by its unbind.
     */
    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;
    @BindView(R.id.item_list)
    RecyclerView itemList;
    @BindView(R.id.backHome)
    FloatingActionButton backHome;
    @BindView(R.id.addNew)
    FloatingActionButton addNew;
    @BindView(R.id.refreshList)
    FloatingActionButton refreshList;
    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.helpBtn)
    FloatingActionButton helpBtn;

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public void onItemLongClick(int position, View v) {

    }

    @Override
    public void onBackPressed() {
        // After the default back handling, HomeActivity is started explicitly, so back from this
        // screen always leads to the home screen.
        super.onBackPressed();
        finish();
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up each bound
        // id inside it.
        setContentView(R.layout.activity_positive_affirmations);
        ButterKnife.bind(this);

        // First Run Tutorial.
        showFirstRunTutorial();

        //List Show

        affirmations = App.getDatabase().getAffirmations();
        // The RecyclerView lays out no rows until it has a layout manager; this one gives a
        // vertical list.
        itemList.setLayoutManager(new LinearLayoutManager(this));
        // Fetching App Theme saved by the user
        String mainTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        // Same theme rule as setupAdapter: only a stored non-classic value passes true to
        // OptionListAdapter.
        if (!mainTheme.equals(App.classicThemeValue))
            adapter = new OptionListAdapter(this, affirmations, this, true);

        else
            adapter = new OptionListAdapter(this, affirmations, this, false);


        itemList.setAdapter(adapter);
        // Must run after setAdapter, because it reads the adapter's item count to choose between
        // the list and the empty state.
        updateEmptyState();

        // Runs after the list is attached. On a non-classic theme it also sets the dark background
        // color on itemList and replaces the adapter field.
        setupAdapter();

    }

    @OnClick(R.id.helpBtn)
    public void onHelpBtn() {
        // The dialog shows the posAffiDescription text with a single ok button. That button's
        // listener adds nothing beyond the dialog's own dismissal.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.posAffiDescription));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.backHome, R.id.addNew, R.id.refreshList})
    public void onViewClicked(View view) {
        // backHome and addNew both finish this activity before starting the next screen, so it is
        // not left on the back stack. A refreshList click also reaches this switch but matches no
        // case, so it has no effect.
        switch (view.getId()) {
            case R.id.backHome:
                finish();
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.addNew:
                finish();
                startActivity(new Intent(this, PositiveAffirmationsCategoryActivity.class));
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This key differs from the tutorial's firstrunPositivesAff, so seeding and the tutorial
        // are tracked separately. Each row gets a fixed id from 1 to 38, text from a string
        // resource, a category key and a trailing 0. The category keys must stay identical to the
        // Category extras sent by PositiveAffirmationsCategoryActivity, such as Bonheur, Sante and
        // CalmeInterieure.
        if (App.getPreferences().getBoolean("firstrunPositivesAffirma", true)) {
            // FIRST RUN ONLY

            // Category:: Happiness
            App.getDatabase().insert(new Affirmation(1,
                    getResources().getString(R.string.posAffb1),
                    "Bonheur", 0));
            // Ids run on without gaps across categories, so each block starts one past the
            // previous block's last id. Bonheur takes ids 1 to 4.
            App.getDatabase().insert(new Affirmation(2,
                    getResources().getString(R.string.posAffb2),
                    "Bonheur", 0));
            App.getDatabase().insert(new Affirmation(3,
                    getResources().getString(R.string.posAffb3),
                    "Bonheur", 0));
            App.getDatabase().insert(new Affirmation(4,
                    getResources().getString(R.string.posAffb4),
                    "Bonheur", 0));

            // Category:: Relation
            App.getDatabase().insert(new Affirmation(5,
                    getResources().getString(R.string.posAffr1),
                    "Relation", 0));
            // Relation has only three rows, ids 5 to 7, so Success starts at 8.
            App.getDatabase().insert(new Affirmation(6,
                    getResources().getString(R.string.posAffr2),
                    "Relation", 0));
            App.getDatabase().insert(new Affirmation(7,
                    getResources().getString(R.string.posAffr3),
                    "Relation", 0));

            // Category:: Success
            App.getDatabase().insert(new Affirmation(8,
                    getResources().getString(R.string.posAffs1),
                    "Success", 0));
            App.getDatabase().insert(new Affirmation(9,
                    getResources().getString(R.string.posAffs2),
                    "Success", 0));
            App.getDatabase().insert(new Affirmation(10,
                    getResources().getString(R.string.posAffs3),
                    "Success", 0));
            App.getDatabase().insert(new Affirmation(11,
                    getResources().getString(R.string.posAffs4),
                    "Success", 0));

            //category:: Confiance
            App.getDatabase().insert(new Affirmation(12,
                    getResources().getString(R.string.posAffc1),
                    "Confiance", 0));
            App.getDatabase().insert(new Affirmation(13,
                    getResources().getString(R.string.posAffc2),
                    "Confiance", 0));
            App.getDatabase().insert(new Affirmation(14,
                    getResources().getString(R.string.posAffc3),
                    "Confiance", 0));
            App.getDatabase().insert(new Affirmation(15,
                    getResources().getString(R.string.posAffc4),
                    "Confiance", 0));

            //category :: Amour Propre
            App.getDatabase().insert(new Affirmation(16,
                    getResources().getString(R.string.posAffa1),
                    "AmourPropre", 0));
            App.getDatabase().insert(new Affirmation(17,
                    getResources().getString(R.string.posAffa2),
                    "AmourPropre", 0));
            App.getDatabase().insert(new Affirmation(18,
                    getResources().getString(R.string.posAffa3),
                    "AmourPropre", 0));
            App.getDatabase().insert(new Affirmation(19,
                    getResources().getString(R.string.posAffa4),
                    "AmourPropre", 0));

            //category :: Sante
            App.getDatabase().insert(new Affirmation(20,
                    getResources().getString(R.string.posAffsb1),
                    "Sante", 0));
            // Sante has five rows, ids 20 to 24, as do PleineConscience (29 to 33) and
            // CalmeInterieure (34 to 38). The other categories have four rows, except Relation
            // with three: 4+3+4+4+4+5+4+5+5 = 38.
            App.getDatabase().insert(new Affirmation(21,
                    getResources().getString(R.string.posAffsb2),
                    "Sante", 0));
            App.getDatabase().insert(new Affirmation(22,
                    getResources().getString(R.string.posAffsb3),
                    "Sante", 0));
            App.getDatabase().insert(new Affirmation(23,
                    getResources().getString(R.string.posAffsb4),
                    "Sante", 0));
            App.getDatabase().insert(new Affirmation(24,
                    getResources().getString(R.string.posAffsb5),
                    "Sante", 0));

            //category :: Paix
            App.getDatabase().insert(new Affirmation(25,
                    getResources().getString(R.string.posAffp1),
                    "Paix", 0));
            App.getDatabase().insert(new Affirmation(26,
                    getResources().getString(R.string.posAffp2),
                    "Paix", 0));
            App.getDatabase().insert(new Affirmation(27,
                    getResources().getString(R.string.posAffp3),
                    "Paix", 0));
            App.getDatabase().insert(new Affirmation(28,
                    getResources().getString(R.string.posAffp4),
                    "Paix", 0));

            //category :: Pleine Conscience
            App.getDatabase().insert(new Affirmation(29,
                    getResources().getString(R.string.posAffpc1),
                    "PleineConscience", 0));
            App.getDatabase().insert(new Affirmation(30,
                    getResources().getString(R.string.posAffpc2),
                    "PleineConscience", 0));
            App.getDatabase().insert(new Affirmation(31,
                    getResources().getString(R.string.posAffpc3),
                    "PleineConscience", 0));
            App.getDatabase().insert(new Affirmation(32,
                    getResources().getString(R.string.posAffpc4),
                    "PleineConscience", 0));
            App.getDatabase().insert(new Affirmation(33,
                    getResources().getString(R.string.posAffpc5),
                    "PleineConscience", 0));

            //category :: Calme interieure
            App.getDatabase().insert(new Affirmation(34,
                    getResources().getString(R.string.posAffcb1),
                    "CalmeInterieure", 0));
            App.getDatabase().insert(new Affirmation(35,
                    getResources().getString(R.string.posAffcb2),
                    "CalmeInterieure", 0));
            App.getDatabase().insert(new Affirmation(36,
                    getResources().getString(R.string.posAffcb3),
                    "CalmeInterieure", 0));
            App.getDatabase().insert(new Affirmation(37,
                    getResources().getString(R.string.posAffcb4),
                    "CalmeInterieure", 0));
            App.getDatabase().insert(new Affirmation(38,
                    getResources().getString(R.string.posAffcb5),
                    "CalmeInterieure", 0));

            // The flag is written only after all 38 inserts return. If any insert throws, the flag
            // stays true and the next resume starts the seeding again from id 1. commit makes the
            // write synchronous before onResume returns.
            App.getPreferences().edit().putBoolean("firstrunPositivesAffirma", false).commit();
        }

    }
}
