/*
 * Lists the affirmations of one category, named by the "Category" intent extra, and lets a tap
 * mark one as selected. onCreate loads the list from the app database, picks the adapter's night
 * flag from the saved theme, and attaches the adapter with this activity as its click listener. A
 * tap opens a yes/no dialog whose Yes writes the change back to the database. Back leads to the
 * category screen.
 */
package dfmv.cl.Routines;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfmv.cl.App;
import dfmv.cl.Class.Affirmation;
import dfmv.cl.R;
import dfmv.cl.adapter.OptionListAdapter;

import java.util.List;

public class PositiveAffirmationsListActivity extends AppCompatActivity implements OptionListAdapter.OptionListener {
    @BindView(R.id.listPositives)
    RecyclerView listPositives;
    /**
     * Loaded once in onCreate and shared with the adapter; onItemClick indexes it with the adapter
     * position.
     */
    List<Affirmation> affirmations;
    OptionListAdapter affirmationAdapter;


    /**
     * Any theme value other than the classic one counts as night: the list gets a dark background
     * and the affirmationAdapter field is replaced by an adapter built with the night flag TRUE;
     * otherwise only the field is replaced, with the flag FALSE.
     */
    public void updateAdapter() {
        //set nightTheme or not
        if (!App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue).equals(App.classicThemeValue)) {
            listPositives.setBackgroundColor(Color.parseColor("#34495e")); //Night theme
            affirmationAdapter = new OptionListAdapter(PositiveAffirmationsListActivity.this, affirmations, PositiveAffirmationsListActivity.this, Boolean.TRUE);
        } else {
            affirmationAdapter = new OptionListAdapter(PositiveAffirmationsListActivity.this, affirmations, PositiveAffirmationsListActivity.this, Boolean.FALSE);
        }
    }

    @Override
    public void onItemClick(int position, View v) {
        // Final so the Yes handler, which runs later, updates this same object.
        final Affirmation affirmation = affirmations.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(PositiveAffirmationsListActivity.this);
        builder.setTitle(getResources().getString(R.string.info));
        builder.setMessage(getResources().getString(R.string.addNewPositivesAffirmations));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Only Yes changes anything: selected becomes 1 and the row is saved before the
                // toast; No leaves the affirmation as it was.
                affirmation.setSelected(1);
                App.getDatabase().updateAffirmation(affirmation);
                App.showSuccessToast(PositiveAffirmationsListActivity.this.getResources().getString(R.string.infoAffirmPos));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        builder.create().show();
    }

    @Override
    public void onItemLongClick(int position, View v) {

    }

    @Override
    public void onBackPressed() {
        // After the default back handling this screen is finished and the category list is opened
        // again.
        super.onBackPressed();
        finish();
        startActivity(new Intent(PositiveAffirmationsListActivity.this, PositiveAffirmationsCategoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_affirmations_list);
        // Binding must follow setContentView so that listPositives exists before it is used below.
        ButterKnife.bind(this);

        String category = getIntent().getStringExtra("Category");
        listPositives.setLayoutManager(new LinearLayoutManager(this));
        affirmations = App.getDatabase().getAffirmationsByCategory(category);


        // Same theme test as updateAdapter; the Boolean tells the adapter whether to draw in night
        // style.
        affirmationAdapter = !App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue).equals(App.classicThemeValue) ?
                new OptionListAdapter(PositiveAffirmationsListActivity.this, affirmations, PositiveAffirmationsListActivity.this, Boolean.TRUE)
                : new OptionListAdapter(PositiveAffirmationsListActivity.this, affirmations, PositiveAffirmationsListActivity.this, Boolean.FALSE);
        listPositives.setAdapter(affirmationAdapter);
        // Runs after the adapter is attached, so in night theme it also sets the dark list
        // background.
        updateAdapter();
    }
}
