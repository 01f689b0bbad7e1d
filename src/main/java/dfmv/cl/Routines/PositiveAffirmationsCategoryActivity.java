/*
 * Lets the user pick an affirmation category and opens PositiveAffirmationsListActivity with that
 * choice in the Category extra. Ten buttons are split between two click handlers, four on
 * onViewClicked and six on onViewClicked2, and both build the same kind of intent. Back returns
 * explicitly to PositiveAffirmationsActivity.
 */
package dfmv.cl.Routines;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.R;

public class PositiveAffirmationsCategoryActivity extends AppCompatActivity {


    @BindView(R.id.btnEverything)
    MaterialFancyButton btnEverything;
    @BindView(R.id.btnGoodHealth)
    MaterialFancyButton btnGoodHealth;
    @BindView(R.id.btnConfiance)
    MaterialFancyButton btnConfiance;
    @BindView(R.id.btnHappiness)
    MaterialFancyButton btnHappiness;
    @BindView(R.id.btnRelations)
    MaterialFancyButton btnRelations;
    @BindView(R.id.btnSuccess)
    MaterialFancyButton btnSuccess;
    @BindView(R.id.btnAmourpropre)
    MaterialFancyButton btnAmourpropre;
    @BindView(R.id.btnPaix)
    MaterialFancyButton btnPaix;
    @BindView(R.id.btnPleineConscience)
    MaterialFancyButton btnPleineConscience;
    @BindView(R.id.btnCalmeInterieure)
    MaterialFancyButton btnCalmeInterieure;

    @Override
    public void onBackPressed() {
        // After the default back handling, this activity is finished and
        // PositiveAffirmationsActivity is started again. This is needed because
        // PositiveAffirmationsActivity finishes itself before opening this screen, so it is no
        // longer on the back stack.
        super.onBackPressed();
        finish();
        startActivity(new Intent(PositiveAffirmationsCategoryActivity.this, PositiveAffirmationsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_positive_affirmations_category);
        ButterKnife.bind(this);

    }

    /**
     * Each Category value equals a key that PositiveAffirmationsActivity's seeding stores, except
     * All from btnEverything, which no seeded row uses.
     */
    @OnClick({R.id.btnEverything, R.id.btnGoodHealth, R.id.btnConfiance, R.id.btnHappiness})
    public void onViewClicked(View view) {
        // The intent is created before the switch, so an id outside the cases still starts the
        // list activity, only without a Category extra.
        Intent intent = new Intent(this, PositiveAffirmationsListActivity.class);
        switch (view.getId()) {
            case R.id.btnEverything:
                intent.putExtra("Category", "All");
                break;
            case R.id.btnGoodHealth:
                intent.putExtra("Category", "Sante");
                break;
            case R.id.btnConfiance:
                intent.putExtra("Category", "Confiance");
                break;
            case R.id.btnHappiness:
                intent.putExtra("Category", "Bonheur");
                break;
        }
        startActivity(intent);
    }

    @OnClick({R.id.btnRelations, R.id.btnSuccess, R.id.btnAmourpropre, R.id.btnPaix, R.id.btnPleineConscience, R.id.btnCalmeInterieure})
    public void onViewClicked2(View view) {
        Intent intent = new Intent(this, PositiveAffirmationsListActivity.class);
        switch (view.getId()) {

            case R.id.btnRelations:
                intent.putExtra("Category", "Relation");

                break;
            case R.id.btnSuccess:
                intent.putExtra("Category", "Success");
                break;
            case R.id.btnAmourpropre:
                intent.putExtra("Category", "AmourPropre");
                break;
            case R.id.btnPaix:
                intent.putExtra("Category", "Paix");
                break;
            case R.id.btnPleineConscience:
                intent.putExtra("Category", "PleineConscience");
                break;
            case R.id.btnCalmeInterieure:
                intent.putExtra("Category", "CalmeInterieure");
                break;
        }
        // This activity is not finished, so leaving the list screen with back returns here.
        startActivity(intent);
    }
}
