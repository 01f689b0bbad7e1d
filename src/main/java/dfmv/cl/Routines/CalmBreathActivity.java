/*
 * Runs a guided breathing session with two 5 s timers that take turns. The inhale timer plays the
 * first half of a Lottie animation and the exhale timer the second, and each starts the other when
 * it ends. Every finished exhale completes one 10 s cycle. When the count reaches its total, the
 * session is added to the stats of the routine's category and the success screen opens with a
 * trophy picked from the total minutes meditated. The intent can ask for a personalized length and
 * music; otherwise the session lasts 5 minutes with a fixed track.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;

import dfmv.cl.App;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class CalmBreathActivity extends AppCompatActivity {
  @BindView(R.id.animation_view)
  LottieAnimationView animationView;
  @BindView(R.id.tvAction)
  TextView tvAction;
  @BindView(R.id.btnAction)
  ImageView btnAction;
  @BindView(R.id.tvCycle)
  TextView tvCycle;
  @BindView(R.id.btnExit)
  ImageView btnExit;
  /**
   * totalCycles is set in onCreate from the session length. totalMinutes is the stored minute
   * total plus this session, and only recordSession sets it.
   */
  int cyclesDone, totalCycles, totalMinutes, lengthMinutes;
  private Boolean isRunning;
  private MediaPlayer exhaleSound;
  private MediaPlayer inhaleSound;
  private MediaPlayer tapSound;
  /**
   * Loops by restarting itself on completion. onCreate creates it in every branch; it is silent
   * when no music was chosen.
   */
  private MediaPlayer musicPlayer;
  private PausableTimer inhaleTimer, exhaleTimer;

  /**
   * Starts the animation, limited to progress 0 to 0.5, the inhale half.
   */
  private void resetAnimation(){
    animationView.playAnimation();
    animationView.setMinProgress(0);
    animationView.setMaxProgress((float) 0.5);
  }

  /**
   * Sends trophy 17 by default, and each threshold reached overwrites it, so the highest one wins:
   * 95 minutes gives 25, and 400 or more gives 68. totalMinutes must already have been updated by
   * recordSession.
   */
  public void openSuccess(){
    Intent i = new Intent(this, SuccessActivity.class);
    i.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
    i.putExtra("trophyId", 17);
    //Choose the right trophy
    if(totalMinutes >= 10)
      i.putExtra("trophyId", 19);
    if(totalMinutes >= 20)
      i.putExtra("trophyId", 20);
    if(totalMinutes >= 30)
      i.putExtra("trophyId", 21);
    if(totalMinutes >= 40)
      i.putExtra("trophyId", 22);
    if(totalMinutes >= 60)
      i.putExtra("trophyId", 23);
    if(totalMinutes >= 80)
      i.putExtra("trophyId", 24);
    if(totalMinutes >= 90)
      i.putExtra("trophyId", 25);
    if(totalMinutes >= 120)
      i.putExtra("trophyId", 26);
    if(totalMinutes >= 150)
      i.putExtra("trophyId", 27);
    if(totalMinutes >= 220)
      i.putExtra("trophyId", 28);
    if(totalMinutes >= 330)
      i.putExtra("trophyId", 29);
    if(totalMinutes >= 400)
      i.putExtra("trophyId", 68);
    startActivity(i);
  }

  /**
   * Loads the routine for the intent's id and the stats of its category, then saves them with one
   * more played session and with this session's minutes added to extra2, which holds the running
   * minute total here. For example, 40 stored plus 10 gives 50. The sum also stays in totalMinutes
   * for openSuccess.
   */
  public void recordSession(){
    Routine currentSession = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
    PlayerStats meditationStats = App.getDatabase().getStatsByGoal(currentSession.getCategory());

    //Increment the game session number
    int updatedNbSessionsPlayed = meditationStats.getSessionsPlayed() + 1;
    totalMinutes = meditationStats.getExtra2() + lengthMinutes;
    //Update player's stats
    meditationStats.setSessionsPlayed(updatedNbSessionsPlayed);
    meditationStats.setExtra2(totalMinutes);
    App.getDatabase().updateStats(meditationStats);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  /**
   * Asks before leaving. Yes counts a cancelled session for the routine's category, stops the
   * timers and sounds, and returns to HomeActivity.
   */
  @Override
  public void onBackPressed() {
    String username = App.getPreferences().getString(App.userNameKey, "0042");
    androidx.appcompat.app.AlertDialog.Builder alertBox = new androidx.appcompat.app.AlertDialog.Builder(this);
    alertBox.setMessage(R.string.exitActivity);
    alertBox.setTitle(R.string.exit);
    alertBox.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        Routine currentSession = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        PlayerStats meditationStats = App.getDatabase().getStatsByGoal(currentSession.getCategory());
        //Increment the cancel number
        int updatedNbSessionsCancelled = meditationStats.getSessionsCancelled() + 1;
        meditationStats.setSessionsCancelled(updatedNbSessionsCancelled);
        App.getDatabase().updateStats(meditationStats);

        inhaleTimer.cancel();
        exhaleTimer.cancel();
        inhaleSound.stop();
        exhaleSound.stop();
        musicPlayer.stop();

        finish();
        //Return to Home
        startActivity(new Intent(CalmBreathActivity.this, HomeActivity.class));
      }
    });
    alertBox.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username);
      }
    });
    alertBox.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_calm_breath);
    ButterKnife.bind(this);
    // Fixed to portrait, so the screen does not follow the device's rotation.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    // The animation starts on its inhale half before the inhale timer begins.
    resetAnimation();
    tvAction.setTextColor(Color.WHITE);
    tapSound = MediaPlayer.create(this, R.raw.stop);
    inhaleSound = MediaPlayer.create(this, R.raw.inspire);
    exhaleSound = MediaPlayer.create(this, R.raw.expire);

    if (getIntent().getBooleanExtra("personalize", false)){
      lengthMinutes = getIntent().getIntExtra("lengthMeditation", 10);
      // Each cycle is 5 s in plus 5 s out, or 10 s, so 10 minutes gives 600 / 10 = 60 cycles. The
      // length extra defaults to 10 minutes.
      totalCycles = (lengthMinutes * 60) / 10;
      String musicChoice = getIntent().getStringExtra("musicMeditation");
      // cyclesDone is still 0 here, so this shows the full count.
      tvCycle.setText(getResources().getString(R.string.cycleLest) + String.valueOf(totalCycles - cyclesDone));
      // The choice is matched against the track names held in the string resources.
      if (musicChoice.equals(getResources().getString(R.string.douceurs))) {
        musicPlayer = MediaPlayer.create(this, R.raw.music);
        musicPlayer.start();
      } else if (musicChoice.equals(getResources().getString(R.string.beauty))) {
        musicPlayer = MediaPlayer.create(this, R.raw.music2);
        musicPlayer.start();
      } else {
        // No music: the first track at volume 0, so start, pause, stop and looping still have a player.
        musicPlayer = MediaPlayer.create(this, R.raw.music);
        musicPlayer.setVolume(0, 0);
      }
    } else {
      // The default session is 5 minutes at 10 s a cycle, hence 30 cycles.
      lengthMinutes = 5;
      totalCycles = 30;
      musicPlayer = MediaPlayer.create(this, R.raw.coherencecardiaque1);
      musicPlayer.start();
    }
    // Restarting on completion loops the track until the session stops it.
    musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        musicPlayer.start();
      }
    });
    // This also starts the silent player from the no-music branch; the other tracks are already
    // playing.
    musicPlayer.start();
    //Cycles done
    cyclesDone = 0;
    isRunning = true;
    // The first inhale sound plays here; every later one starts from the exhale timer's onFinish.
    inhaleSound.start();
    // The inhale phase; onTick keeps the label on the inhale text each second.
    inhaleTimer = new PausableTimer(5000, 1000) {
      @Override
      public void onFinish() {
        // Switches the animation to its second half, 0.5 to 1, for the exhale.
        animationView.pauseAnimation();
        animationView.setMinProgress((float) 0.5);
        animationView.setMaxProgress(1);
        animationView.playAnimation();
        // exhaleTimer is assigned below, right after this timer starts, so it is set long before
        // these 5 s run out.
        exhaleTimer.start();
        exhaleSound.start();
      }

      @Override
      public void onTick(long millisUntilFinished) {
        tvAction.setText(getResources().getString(R.string.inspire));
      }
    };
    inhaleTimer.start();

    exhaleTimer = new PausableTimer(5000, 1000) {
      @Override
      public void onFinish() {
        animationView.pauseAnimation();
        // Back to the first half for the next inhale. The next inhale timer and sound start before
        // the cycle check, which cancels and stops them on the last cycle.
        animationView.setMinProgress(0);
        animationView.setMaxProgress((float) 0.5);
        animationView.playAnimation();
        inhaleTimer.start();
        inhaleSound.start();
        // increment the cycle count
        cyclesDone++;

        // Shows the cycles left after counting this one, e.g. 60 − 1 = 59.
        tvCycle.setText(getResources().getString(R.string.cycleLest) + String.valueOf(totalCycles - cyclesDone));

        // Once the total is reached, the stats are saved before openSuccess reads totalMinutes,
        // and the timers and sounds stop so nothing keeps running after finish.
        if(cyclesDone >= totalCycles) {
          recordSession();
          inhaleTimer.cancel();
          exhaleTimer.cancel();
          musicPlayer.stop();
          inhaleSound.stop();
          exhaleSound.stop();
          finish();
          //Display the reward screen
          openSuccess();
        }
      }

      @Override
      public void onTick(long millisUntilFinished) {
        tvAction.setText(getResources().getString(R.string.expire));
      }
    };
  }

  @Override
  protected void onDestroy() {
    // A screen destroyed mid-session, e.g. by a rotation, ends its timers and music, so they do
    // not run on beside the new screen's and count the session twice.
    inhaleTimer.cancel();
    exhaleTimer.cancel();
    musicPlayer.release();
    super.onDestroy();
  }

  @OnClick({R.id.btnAction, R.id.btnExit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btnAction:
        // Pausing halts the music and both timers; resuming restarts the music and resumes both
        // timers.
        if (isRunning) {
          musicPlayer.pause();
          exhaleTimer.pause();
          inhaleTimer.pause();
          isRunning = false;
          btnAction.setImageResource(R.drawable.ic_start);
        } else {
          musicPlayer.start();
          inhaleTimer.resume();
          exhaleTimer.resume();
          isRunning = true;
          btnAction.setImageResource(R.drawable.ic_pause_2);
        }
        // The tap sound plays on every toggle.
        tapSound.start();
        break;
      case R.id.btnExit:
        String username = App.getPreferences().getString(App.userNameKey, "0042");
        androidx.appcompat.app.AlertDialog.Builder alertBox = new androidx.appcompat.app.AlertDialog.Builder(this);
        // This dialog uses the QuitCalmBreath message and the Info title, but Yes does the same as
        // back: one more cancelled session, everything stopped, and HomeActivity opened.
        alertBox.setMessage(getResources().getString(R.string.QuitCalmBreath));
        alertBox.setTitle(getResources().getString(R.string.Info));
        alertBox.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Routine currentSession = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
            PlayerStats meditationStats = App.getDatabase().getStatsByGoal(currentSession.getCategory());
            //Increment the cancel number
            int updatedNbSessionsCancelled = meditationStats.getSessionsCancelled() + 1;
            meditationStats.setSessionsCancelled(updatedNbSessionsCancelled);
            App.getDatabase().updateStats(meditationStats);

            inhaleTimer.cancel();
            exhaleTimer.cancel();
            inhaleSound.stop();
            exhaleSound.stop();
            musicPlayer.stop();
            finish();
            startActivity(new Intent(CalmBreathActivity.this, HomeActivity.class));
          }
        });
        alertBox.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username);
          }
        });
        alertBox.show();
        break;
    }
  }
}
