/*
 * Alarm screen that turns the display on, shows over the lock screen, greets the user by the
 * stored name and loops a sound until dismissed. Dismissing by button or by back stops the current
 * player and returns to HomeActivity. The five-minute option stops the sound and shows a countdown
 * updated every second. When the countdown ends, it plays the sound again through a new
 * MediaPlayer.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WakeUpActivity extends AppCompatActivity {

    @BindView(R.id.animation_view)
    LottieAnimationView animationView;

    @BindView(R.id.tvWakeUpTitle)
    TextView tvWakeUpTitle;

    @BindView(R.id.btWakeUp)
    MaterialFancyButton btWakeUp;

    @BindView(R.id.btNeedFiveMin)
    MaterialFancyButton btNeedFiveMin;

    @BindView(R.id.tvTimerFiveMin)
    TextView tvTimerFiveMin;

    /**
     * Always refers to the latest player, so stop() in the handlers reaches the one created after
     * a snooze.
     */
    MediaPlayer mediaPlayer;

    /** The running snooze, cancelled when the user is up, leaves or snoozes again. */
    CountDownTimer snoozeTimer;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity; the player is then stopped and
        // HomeActivity started.
        super.onBackPressed();
        if (snoozeTimer != null) snoozeTimer.cancel();
        mediaPlayer.stop();
        finish();
        startActivity(new Intent(WakeUpActivity.this, HomeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags are added before super.onCreate and setContentView, so the screen turns on
        // and shows over the lock screen as soon as the activity appears.
        Window window = getWindow();
        window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );
        window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        );

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wake_up);
        ButterKnife.bind(this);

        String username = App.getPreferences().getString(App.userNameKey, "0042");
        tvWakeUpTitle.setText(getResources().getString(R.string.hello) + username);

        mediaPlayer = MediaPlayer.create(this, R.raw.wakeupsounda);
        mediaPlayer.start();
        // Restarting on completion loops the first player. The player created after a snooze gets
        // no such listener and plays through once.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // loop the alarm sound
                WakeUpActivity.this.mediaPlayer.start();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // A screen destroyed while ringing, e.g. by a rotation, lets go of its looping sound and
        // its snooze, which the new screen's buttons cannot reach.
        if (snoozeTimer != null) snoozeTimer.cancel();
        mediaPlayer.release();
        super.onDestroy();
    }

    @OnClick({R.id.btWakeUp, R.id.btNeedFiveMin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btWakeUp:
                if (snoozeTimer != null) snoozeTimer.cancel();
                mediaPlayer.stop();
                finish();
                startActivity(new Intent(WakeUpActivity.this, HomeActivity.class));

                break;
            case R.id.btNeedFiveMin:
                tvTimerFiveMin.setVisibility(View.VISIBLE);
                mediaPlayer.stop();
                // Counts down 300000 ms in 1000 ms ticks; tapping the button again restarts it.
                if (snoozeTimer != null) snoozeTimer.cancel();
                snoozeTimer = new CountDownTimer(300000, 1000) { // 300000 = 5 * 60 * 1000 ms

                    public void onTick(long millisUntilFinished) {
                        // Milliseconds become whole seconds before formatting, e.g. 299400 ms
                        // gives 299 s and the text "0:04:59".
                        tvTimerFiveMin.setText(getResources().getString(R.string.finishedIn, formatTime(millisUntilFinished / 1000)));


                    }

                    public void onFinish() {
                        tvTimerFiveMin.setVisibility(View.INVISIBLE);

                        // A fresh player is created because the old one was stopped. The field now
                        // points to it, so later stop() calls reach it.
                        mediaPlayer = MediaPlayer.create(WakeUpActivity.this, R.raw.wakeupsounda);
                        mediaPlayer.start();
                    }

                }.start();
                break;
        }
    }

    /**
     * Splits seconds into h:mm:ss with hours wrapping at 24. For 90061 s: sec is 1, 1501 minutes
     * leave min 1, and 25 hours leave hour 1, giving "1:01:01".
     */
    public static String formatTime(long seconds) {
        long output = seconds;
        long sec = output % 60;
        output /= 60;
        long min = output % 60;
        output /= 60;
        long hour = output % 24;


        return String.format("%d:%02d:%02d", hour, min, sec);
    }

}
