/*
 * Runs a timed cardio session of ten exercises, each with a looping demonstration video. onCreate
 * binds the views, then initState loads the sounds and starting values, buildExercises picks the
 * list and prepareExercise starts a 16 s lead-in. From then on, timer callbacks drive the flow:
 * startExercise advances exerciseIndex and runs the work timer, whose finish calls startRest,
 * whose rest timer calls startExercise again until the list runs out. The timer fields, inExercise
 * and isPaused are shared with the play/pause button so it can stop and resume whichever timer is
 * running, and both quit paths cancel the timers before leaving.
 */
package dfmv.cl.Routines;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfmv.cl.App;
import dfmv.cl.Class.CountDownTimer;
import dfmv.cl.Class.Exercise;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardioAActivity extends AppCompatActivity {
  MediaPlayer clickSound;
  /**
   * True from startExercise until the next startRest, false during the lead-in and the rests; the
   * play/pause button uses it to choose between exerciseTimer and pauseTimer.
   */
  Boolean inExercise;
  /**
   * Set once the first rest ends and never reset, so every later exercise opens with the pauseZero
   * text instead of the 30 s label.
   */
  Boolean pauseFinished;
  int savedPosition;
  /**
   * Index of the next exercise to start. It begins at the default 0 and startExercise increments
   * it, so startRest sees how many exercises have already begun.
   */
  int exerciseIndex;
  /**
   * Length of the work timer: 30000 ms for the first exercise, 31000 ms after any rest.
   */
  int exerciseDurationMs;
  List<Exercise> exercises;
  @BindView(R.id.btnAction)
  ImageView btnAction;
  @BindView(R.id.btnExit)
  ImageView btnExit;
  @BindView(R.id.corner)
  CardView corner;

  PausableTimer exerciseTimer;
  @BindView(R.id.tvExoRemaining)
  TextView tvExoRemaining;
  @BindView(R.id.tvNameExercice)
  TextView tvNameExercice;

  @BindView(R.id.tvTimeLess)
  TextView tvTimeLess;
  PausableTimer pauseTimer;
  CountDownTimer startTimer;
  Boolean isPaused;@BindView(R.id.videoViewExercice)
  VideoView videoViewExercice;
  CountDownTimer preRestTimer;
  CountDownTimer prepareTimer;
  MediaPlayer endSound;
  MediaPlayer startSound;
  /**
   * One-based number for the progress label; it always equals exerciseIndex plus one.
   */
  int exerciseCount = 1;
  public void buildExercises() {
    // Restarting on completion keeps the demonstration video looping.
    videoViewExercice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mp) {
        videoViewExercice.start();
        videoViewExercice.seekTo(100);
      }
    });
    exercises = new ArrayList<>();
    // Each entry pairs a raw video resource with its display name.
    List<Exercise> pool = new ArrayList<>();
    pool.add(new Exercise(R.raw.course_sur_place, getResources().getString(R.string.courseSurPlace)));
    pool.add(new Exercise(R.raw.gainage, getResources().getString(R.string.gainage)));
    pool.add(new Exercise(R.raw.chaise, getResources().getString(R.string.chaise)));
    pool.add(new Exercise(R.raw.sqat, getResources().getString(R.string.squat)));
    pool.add(new Exercise(R.raw.montee_chaise, getResources().getString(R.string.upChair)));

    pool.add(new Exercise(R.raw.jumping_jack, getResources().getString(R.string.jumpingJack)));
    pool.add(new Exercise(R.raw.burpees, getResources().getString(R.string.burpees)));
    pool.add(new Exercise(R.raw.coup_pied_alterne, getResources().getString(R.string.kickAlternated)));
    pool.add(new Exercise(R.raw.poings_alternes, getResources().getString(R.string.poingAltern)));
    pool.add(new Exercise(R.raw.plankingjack, getResources().getString(R.string.plankJack)));
    pool.add(new Exercise(R.raw.squatsaute, getResources().getString(R.string.squatSaute)));
    pool.add(new Exercise(R.raw.planktopump, getResources().getString(R.string.plankPump)));
    pool.add(new Exercise(R.raw.sidelunge, getResources().getString(R.string.sideLunge)));
    pool.add(new Exercise(R.raw.squatsaute, getResources().getString(R.string.squatSaute)));
    pool.add(new Exercise(R.raw.fentes, getResources().getString(R.string.fentes)));
    pool.add(new Exercise(R.raw.fentessautees, getResources().getString(R.string.fentes)));
    // With the 16 entries shuffled, the loop takes the entries at indices 0 to 9 and stops at ten,
    // so the wrap back to index 0 is not reached; the second shuffle then reorders that selection.
    Collections.shuffle(pool);
    int cIndex = 0;
    while ( exercises.size() < 10) {
      exercises.add(pool.get(cIndex));
      if (cIndex == pool.size() - 1) {
        cIndex = 0;
      }
      cIndex++;
    }
    Collections.shuffle(exercises);
  }
  public void initState() {
    inExercise = false;
    // 666666666 is the fallback when no routine id was passed; getActivity is then called with it
    // as is.
    int routine_id = getIntent().getIntExtra(App.activityIdKey,666666666);
    Routine routine = App.getDatabase().getActivity(routine_id);
    routine.getName();
    String trainingWeek = App.getPreferences().getString("trainingWeek","weekA");
    isPaused=false;
    // Each player is created once and reused for the whole session.
    endSound = MediaPlayer.create(this, R.raw.end_seven);
    startSound = MediaPlayer.create(this, R.raw.debut_seven);
    clickSound = MediaPlayer.create(this, R.raw.stop);
    pauseFinished = false;
    exerciseDurationMs = 30000;
  }
  public void startRest() {
    startSound.start();
    // size is the last valid index. With ten exercises a rest follows while exerciseIndex is 1 to
    // 9, and the session ends once the tenth exercise has raised it to 10.
    int size = exercises.size() - 1;
    if (exerciseIndex <= size) {
      // The rest screen previews the upcoming exercise; exerciseIndex already points at it because
      // startExercise advanced it.
      tvNameExercice.setText(getResources().getString(R.string.nextExercice) + exercises.get(exerciseIndex).getName());
      Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes());
      videoViewExercice.setVideoURI(uri);
      inExercise = false;
      // One-second lead-in whose ticks start the preview video. Its finish rewinds the start sound
      // so the next exercise replays it from the beginning, then launches the rest timer.
      preRestTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onFinish() {
          startSound.pause();
          startSound.seekTo(0);
          tvTimeLess.setText(getResources().getString(R.string.pause, 10));
          // call pause
          pauseTimer = new PausableTimer(11000, 1000) {

            @Override
            public void onFinish() {
              pauseFinished = true;
              exerciseDurationMs = 31000;
              tvTimeLess.setText(getResources().getString(R.string.pauseZero));
              startExercise();
            }

            @Override
            public void onTick(long l) {
              tvTimeLess.setText(getResources().getString(R.string.pause, l / 1000));
            }
          };
          pauseTimer.start();
        }

        @Override
        public void onTick(long l) {
          videoViewExercice.start();
        }
      }.start();
    } else {
      // Session complete: the Physic stats get one more finished run, then the activity closes and
      // the success screen opens with the same routine id.
      endSound.start();
      PlayerStats stats = App.getDatabase().getStatsByGoal("Physic");
      stats.setFinishedCount(stats.getFinishedCount() + 1);
      App.getDatabase().updateStats(stats);
      // finish only schedules the close, so the toast and the new activity below still run.
      finish();

      App.showSuccessLongToast( getResources().getString(R.string.finish));
      Intent intent = new Intent(this, SuccessActivity.class);
      intent.putExtra(App.activityIdKey,getIntent().getIntExtra(App.activityIdKey,666666666));
      startActivity(intent);
    }


  }
  /**
   Shows the first exercise and counts down before it starts.
   */
  public void prepareExercise() {
    // Called once from onCreate with exerciseIndex at 0. The index is not advanced here, so
    // startExercise starts this same exercise.
    tvNameExercice.setText(getResources().getString(R.string.prepareToStart) + exercises.get(exerciseIndex).getName());

    Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes());
    videoViewExercice.setVideoURI(uri);
    videoViewExercice.start();
    // 16000 ms countdown showing the whole seconds left (15999 ms shows 15); its finish plays the
    // start sound and hands over to startExercise.
    prepareTimer = new CountDownTimer(16000, 1000){
      @Override
      public void onFinish() {
        startSound.start();
        startExercise();
      }
      @Override
      public void onTick(long millisUntilFinished) {
        tvTimeLess.setText(getResources().getString(R.string.beginningIn, millisUntilFinished / 1000));
      }
    }.start();
  }
  public void startExercise() {
    // pauseFinished is false only before the first rest, so the 30 s label appears here just for
    // the first exercise.
    if (pauseFinished) {
      tvTimeLess.setText(getResources().getString(R.string.pauseZero));
    } else {
      tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));

    }
    // Shows the one-based position, for example 1 of 10 for the first exercise, before
    // exerciseCount moves on.
    tvExoRemaining.setText(getString(R.string.exoRemaining, exerciseCount, exercises.size()));
    exerciseCount++;
    startSound.start();
    tvNameExercice.setText(exercises.get(exerciseIndex).getName());
    String video = "android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes();
    // Advancing the index here, before any timer runs, lets startRest treat exerciseIndex as the
    // next exercise.
    exerciseIndex += 1;
    Uri uri = Uri.parse(video);
    videoViewExercice.setVideoURI(uri);
    inExercise = true;
    // One-second lead-in whose ticks start the video, followed by the work timer of
    // exerciseDurationMs; the work timer's finish calls startRest, which closes the loop.
    startTimer = new CountDownTimer(1000, 1000) {
      @Override
      public void onFinish() {
        tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));

        exerciseTimer = new PausableTimer(exerciseDurationMs, 1000) {
          @Override
          public void onFinish() {
            tvTimeLess.setText(getResources().getString(R.string.zero));
            startRest();
          }

          @Override
          public void onTick(long l) {
            tvTimeLess.setText(getResources().getString(R.string.timeRemaining, l / 1000));
          }
        };
        exerciseTimer.start();
      }

      @Override
      public void onTick(long l) {
        videoViewExercice.start();
      }
    }.start();
  }
  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context through ViewPumpContextWrapper.wrap before the activity uses it.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  public void onBackPressed() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.quitSeven));
    builder.setMessage(getResources().getString(R.string.quitSevenMsg));
    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        int activity_id = getIntent().getIntExtra(App.activityIdKey,666666666);
        Routine activity = App.getDatabase().getActivity(activity_id);
        PlayerStats stats = App.getDatabase().getStatsByGoal(activity.getCategory());
        stats.setAbandonedCount(stats.getAbandonedCount() + 1);
        App.getDatabase().updateStats(stats);
        // Each timer is cancelled only if it was ever created; without this a pending finish could
        // still call startRest or startExercise after the activity has closed.
        if (prepareTimer != null) prepareTimer.cancel();
        if (startTimer != null ) startTimer.cancel();
        if (preRestTimer != null)preRestTimer.cancel();
        if (exerciseTimer != null) exerciseTimer.cancel();
        if (pauseTimer != null) pauseTimer.cancel();
        finish();
        startActivity(new Intent(CardioAActivity.this, HomeActivity.class));

      }
    });

    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Falls back to a fixed string when no user name is stored.
        String userName = App.getPreferences().getString(App.userNameKey, "0042");
        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
      }
    });
    builder.show();
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // ButterKnife.bind fills the view fields that buildExercises and prepareExercise use, and the
    // exercise list must exist before prepareExercise reads its first entry.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_cardio_a);
    ButterKnife.bind(this);
    initState();
    buildExercises();
    prepareExercise();
  }
  @OnClick(R.id.btnExit)
  public void onExit() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.quitSeven));
    builder.setMessage(getResources().getString(R.string.quitSevenMsg));
    builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        int activity_id = getIntent().getIntExtra(App.activityIdKey,666666666);
        Routine activity = App.getDatabase().getActivity(activity_id);
        PlayerStats stats = App.getDatabase().getStatsByGoal(activity.getCategory());
        stats.setAbandonedCount(stats.getAbandonedCount() + 1);
        App.getDatabase().updateStats(stats);
        if (prepareTimer != null) prepareTimer.cancel();
        if (startTimer != null ) startTimer.cancel();
        if (preRestTimer != null)preRestTimer.cancel();
        if (exerciseTimer != null) exerciseTimer.cancel();
        if (pauseTimer != null) pauseTimer.cancel();
        finish();
        startActivity(new Intent(CardioAActivity.this, HomeActivity.class));

      }
    });

    builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {

      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Do nothing
      }
    });
    builder.show();
  }

  /**
   * Leaving the activity triggers the play/pause button, so timers pause in the background. A
   * session the user already paused stays paused.
   */
  @Override
  protected void onPause() {
    super.onPause();

    if (!isPaused) btnAction.performClick();
  }

  @OnClick(R.id.btnAction)
  public void onViewClicked() {
    // Toggles between paused and running. Every click pauses the video first; only the resume
    // branch starts it again.
    clickSound.start();
    videoViewExercice.pause();
    if (!isPaused) {
      btnAction.setImageResource(R.drawable.ic_play_2);
      isPaused = true;
      // The countdown and the 1 s lead-ins are paused first; pause does nothing to a timer that is
      // not running. inExercise then decides between the work timer and the rest timer.
      prepareTimer.pause();
      if (startTimer != null) startTimer.pause();
      if (preRestTimer != null) preRestTimer.pause();
      if (inExercise) {
        if (exerciseTimer != null) exerciseTimer.pause();
        else return;
      } else {

        if (pauseTimer != null) pauseTimer.pause();
        else return;
      }
    } else {
      btnAction.setImageResource(R.drawable.ic_pause_2);
      // Reading the position and seeking back to it makes start continue from where the video
      // stopped.
      savedPosition = videoViewExercice.getCurrentPosition();
      isPaused = false;
      videoViewExercice.seekTo(savedPosition);
      videoViewExercice.start();
      // Resumes the same set of timers that the pause branch paused.
      prepareTimer.resume();
      if (startTimer != null) startTimer.resume();
      if (preRestTimer != null) preRestTimer.resume();


      if (inExercise) {
        if (exerciseTimer != null) exerciseTimer.resume();
        else return;
      } else {
        if (pauseTimer != null) pauseTimer.resume();else return;
      }
    }
  }
}
