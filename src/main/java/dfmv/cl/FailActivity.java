/*
 * Shows a failure screen with an optional description from the launching intent, and offers two
 * actions. Home closes this screen and opens HomeActivity. Restart plays a sound, loads an
 * activity record by the id in the extras, and turns its stored class name into a Class by
 * reflection. It then relaunches that class with the same id. The extras captured in onCreate are
 * shared with the click handler.
 */
package dfmv.cl;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

public class FailActivity extends AppCompatActivity {

    @BindView(R.id.tvFail)
    TextView tvFail;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.tvBackHome)
    TextView tvBackHome;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.home)
    ConstraintLayout home;
    @BindView(R.id.tvRestart)
    TextView tvRestart;
    @BindView(R.id.ivRestart)
    ImageView ivRestart;
    @BindView(R.id.restart)
    ConstraintLayout restart;
    @BindView(R.id.failDescription)
    TextView failDescription;
    /**
     * Null when the intent carried no extras, and in that case the restart action does nothing.
     */
    Bundle extras;
    MediaPlayer player;
   dfmv.cl.Class.Routine habit ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
        ButterKnife.bind(this);
          // The same player is reused for each restart tap, with volume set to one third on both
          // channels.
          player= MediaPlayer.create(this, R.raw.start);
         player.setVolume(0.33f, 0.33f);
        extras = getIntent().getExtras();
        // The description is replaced only when the extras hold a non-null string under
        // failDescriptionKey. Otherwise the layout's text stays.
        if ((extras != null) && (extras.getString(App.failDescriptionKey) != null))
        {
            failDescription.setText(extras.getString(App.failDescriptionKey));
        }
    }





        @OnClick({R.id.home, R.id.restart})
        public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home:
                // finish() does not end this method, so the following startActivity still runs.
                this.finish();
                startActivity(new Intent(this, HomeActivity.class));
                break;
            case R.id.restart:
                if (extras != null) {
                    try {

                        player.start();//start the sound
                        // Bundle.getInt gives 0 when the key is absent, so a missing id is looked
                        // up as 0.
                        habit = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));
                        // Class.forName throws ClassNotFoundException if the stored name does not
                        // resolve, which lands in the catch below.
                        Class<?> activityClass = Class.forName(habit.getActivityClassName());
                        Intent restartIntent = new Intent(this, activityClass);
                        restartIntent.putExtra(App.activityIdKey, habit.getId());
                        this.finish();
                        startActivity(restartIntent);
                     } catch (Exception e) {
                        App.showErrorToast(String.valueOf(e));
                    }

                }
        }

         }
}
