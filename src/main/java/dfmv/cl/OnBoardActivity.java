/*
 * Runs a three-page introduction on one screen. onCreate shows the first title, description and
 * image, and each press of the start button advances pageIndex and swaps the content. On the third
 * press the activity finishes and opens GuideActivity. attachBaseContext wraps the context with
 * ViewPump so view inflation passes through its interceptors.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OnBoardActivity extends AppCompatActivity {

    @BindView(R.id.btStartActivity)
    MaterialFancyButton btStartActivity;
    @BindView(R.id.constraintOnBoard)
    ConstraintLayout constraintOnBoard;
    @BindView(R.id.ivOnBoard)
    ImageView ivOnBoard;
    @BindView(R.id.tvDescOnBoard)
    TextView tvDescOnBoard;
    @BindView(R.id.tvTitleOnBoard)
    TextView tvTitleOnBoard;
    /**
     * Count of button presses, starting at 0 for the first page; 1 and 2 select the later pages,
     * and 3 leaves the screen.
     */
    int pageIndex;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);
        ButterKnife.bind(this);

        // Page 0 is set here rather than in the switch, because pageIndex changes only on clicks.
        tvTitleOnBoard.setText(getResources().getString(R.string.onboardT1));
        tvDescOnBoard.setText(getResources().getString(R.string.onBoardD1));
        ivOnBoard.setImageResource(R.drawable.ic_goal);
    }

    @OnClick
    public void onViewClicked() {
        // Incremented before the switch, so the first press gives 1 and shows page two; values
        // above 3 match no case and change nothing.
        pageIndex++;
        switch (pageIndex) {
            case 1:
                tvTitleOnBoard.setText(getResources().getString(R.string.onboardt2));
                tvDescOnBoard.setText(getResources().getString(R.string.onBoardD2));
                ivOnBoard.setImageResource(R.drawable.ic_list);

                break;

            case 2:
                tvTitleOnBoard.setText(getResources().getString(R.string.onboardt3));
                tvDescOnBoard.setText(getResources().getString(R.string.onBoardD3));
                // Only the last page relabels the button, because the next press leaves the
                // onboarding.
                btStartActivity.setText(getResources().getString(R.string.commencer));
                ivOnBoard.setImageResource(R.drawable.ic_trophy);
                break;

            case 3:
                // finish() only schedules destruction, so startActivity on the next line still
                // runs from this activity.
                finish();
                startActivity(new Intent(this, GuideActivity.class));
                break;
        }
    }
}
