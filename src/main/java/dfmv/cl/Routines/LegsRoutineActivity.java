/*
 * Runs a timed legs workout screen in which a shuffled list of ten exercise videos plays one after
 * another, each with a countdown before it. onCreate resets state, builds the list and starts a
 * 16-second preparation countdown. beginExercise then shows the current exercise and runs a work
 * timer. When that timer ends it calls startNextExercise, which runs a rest countdown and calls
 * beginExercise again until the list is used up. exerciseIndex, exerciseRunning, paused and the
 * five timer fields are shared by these callbacks and the pause button, which pauses or resumes
 * whichever timers exist. Finishing the list records a completed session and opens the success
 * screen, and quitting records a give-up and returns home.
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
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegsRoutineActivity extends AppCompatActivity {
    @BindView(R.id.corner)
    CardView corner;
    @BindView(R.id.tvNameExercice)
    TextView tvNameExercice;
    @BindView(R.id.tvTimeLess)
    TextView tvTimeLess;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    @BindView(R.id.videoViewExercice)
    VideoView videoViewExercice;
    @BindView(R.id.tvExoRemaining)
    TextView tvExoRemaining;
    /**
     * Set by beginExercise: a short one-second step that starts the video before workTimer is
     * created.
     */
    CountDownTimer countdownTimer;
    CountDownTimer workTimer;
    CountDownTimer restTimer;
    /**
     * The one-second step before a rest. It plays the next exercise's video as a preview and then
     * creates restTimer.
     */
    CountDownTimer preRestTimer;
    CountDownTimer prepareTimer;
    /**
     * One-based position shown in the "n of total" label. It is read before being incremented, so
     * the first exercise shows 1 of 10.
     */
    int exerciseNumber = 1;
    List<Exercise> exercises;
    MediaPlayer endSound;
    MediaPlayer startSound;
    MediaPlayer clickSound;
    /**
     * Zero-based index of the exercise to show next. beginExercise advances it, so
     * startNextExercise and the end-of-routine check already see the following entry.
     */
    int exerciseIndex;
    Boolean restFinished;
    Boolean paused;
    /**
     * True while the work phase is set up and false during preparation and rest. It decides
     * whether the pause button drives workTimer or restTimer.
     */
    Boolean exerciseRunning;
    int savedPosition;
    /**
     * Length in ms of each work timer: 30000 for the first exercise and 31000 after every rest.
     */
    int workDuration;


    /**
     * Builds the routine from ten exercise videos paired with their localized names. It also makes
     * the video view loop.
     */
    public void buildExerciseList() {
        // When a clip ends, playback restarts and jumps to 100 ms, so each exercise video repeats
        // for the whole phase.
        videoViewExercice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoViewExercice.start();
                videoViewExercice.seekTo(100);
            }
        });
        this.exercises = new ArrayList<>();
        List<Exercise> exerciseSource = new ArrayList<>();
        exerciseSource.add(new Exercise(R.raw.course_sur_place, getResources().getString(R.string.courseSurPlace)));
        exerciseSource.add(new Exercise(R.raw.chaise, getResources().getString(R.string.chaise)));
        exerciseSource.add(new Exercise(R.raw.sqat, getResources().getString(R.string.squat)));
        exerciseSource.add(new Exercise(R.raw.montee_chaise, getResources().getString(R.string.upChair)));
        exerciseSource.add(new Exercise(R.raw.coup_pied_alterne, getResources().getString(R.string.kickAlternated)));
        exerciseSource.add(new Exercise(R.raw.burpees, getResources().getString(R.string.burpees)));
        exerciseSource.add(new Exercise(R.raw.sidelunge, getResources().getString(R.string.sideLunge)));
        exerciseSource.add(new Exercise(R.raw.squatsaute, getResources().getString(R.string.squatSaute)));
        exerciseSource.add(new Exercise(R.raw.fentes, getResources().getString(R.string.fentes)));
        exerciseSource.add(new Exercise(R.raw.fentessautees, getResources().getString(R.string.fentes)));
        // Fill the routine with 10 exercises taken from the shuffled pool
        Collections.shuffle(exerciseSource);
        int i = 0;
        // With ten entries in the pool, i runs from 0 to 9 and the list reaches ten after the
        // tenth add, so each pooled exercise is taken exactly once.
        while (exercises.size() < 10) {
            this.exercises.add(exerciseSource.get(i));
            if (i == exerciseSource.size() - 1) {
                i = 0;
            }
            i++;
        }
        // The second shuffle reorders the chosen ten, so the running order is random.
        Collections.shuffle(exercises);
    }

    /**
     * Must run before the timers start, because prepareExercise, beginExercise and
     * startNextExercise play these sounds and read these flags.
     */
    public void initState() {
        exerciseRunning = false;
        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666)).getType();
        App.getPreferences().getString("trainingWeekLegs", "weekA");
        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666)).getType();
        paused = false;
        endSound = MediaPlayer.create(this, R.raw.end_seven);
        startSound = MediaPlayer.create(this, R.raw.debut_seven);
        clickSound = MediaPlayer.create(this, R.raw.stop);
        restFinished = false;
        workDuration = 30000;
    }

    /**
     * Called when a work timer ends. While entries remain, it previews the next video for one
     * second and then runs the rest countdown, whose end calls beginExercise. Otherwise it closes
     * out the routine.
     */
    public void startNextExercise() {
        startSound.start();
        int lastPos = exercises.size() - 1;
        // exerciseIndex was already advanced by beginExercise. Once it equals the list size (10 >
        // 9), the else branch ends the routine.
        if (exerciseIndex <= lastPos) {
            tvNameExercice.setText(getResources().getString(R.string.nextExercice) + this.exercises.get(exerciseIndex).getName());
            String path = "android.resource://" + getPackageName() + "/" + this.exercises.get(exerciseIndex).getResId();
            Uri videoUri = Uri.parse(path);
            videoViewExercice.setVideoURI(videoUri);
            // Marks the rest phase, so a pause now targets restTimer instead of the old workTimer.
            exerciseRunning = false;
            preRestTimer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    videoViewExercice.start();
                }

                @Override
                public void onFinish() {
                    startSound.pause();
                    startSound.seekTo(0);
                    tvTimeLess.setText(getResources().getString(R.string.pause, 10));
                    // An 11000 ms rest shown in whole seconds. Integer division turns, for
                    // example, 9400 ms left into "9".
                    restTimer = new CountDownTimer(11000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvTimeLess.setText(getResources().getString(R.string.pause, millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // After the first rest this stays true, so later beginExercise calls
                            // show the rest-zero text at first instead of 30 seconds.
                            restFinished = true;
                            workDuration = 31000;
                            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
                            LegsRoutineActivity.this.beginExercise();
                        }
                    }.start();
                }
            }.start();
        } else {
            endSound.start();
            // A full run adds one to the completed count of the "Physic" stats. The activity then
            // finishes and opens the success screen with the same routine id extra.
            PlayerStats stats = App.getDatabase().getStatsByGoal("Physic");
            stats.setCount(stats.getCount() + 1);
            App.getDatabase().updateStats(stats);
            this.finish();
            App.showSuccessLongToast(getResources().getString(R.string.finish));
            Intent intent = new Intent(LegsRoutineActivity.this, SuccessActivity.class);
            intent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
            startActivity(intent);
        }
    }

    /**
     * Shows the first exercise with a "prepare to start" label, starts its video, and begins a
     * 16000 ms countdown whose end starts the work phase.
     */
    public void prepareExercise() {
        tvNameExercice.setText(getResources().getString(R.string.prepareToStart) + this.exercises.get(exerciseIndex).getName());
        String path = "android.resource://" + getPackageName() + "/" + this.exercises.get(exerciseIndex).getResId();
        Uri videoUri = Uri.parse(path);
        videoViewExercice.setVideoURI(videoUri);
        videoViewExercice.start();
        CountDownTimer timer = new CountDownTimer(16000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimeLess.setText(getResources().getString(R.string.beginningIn, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                startSound.start();
                LegsRoutineActivity.this.beginExercise();
            }
        };
        timer.start();
        // Kept in a field so the pause button and the quit dialogs can pause, resume or cancel it.
        // onViewClicked uses it without a null check, so this must run before the button can be
        // pressed.
        this.prepareTimer = timer;
    }

    /**
     * Starts the work phase for the exercise at exerciseIndex. It updates the labels, advances the
     * index, then runs a one-second step that starts the video before a workDuration timer whose
     * end calls startNextExercise.
     */
    public void beginExercise() {
        if (restFinished) {
            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
        } else {
            tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));
        }
        tvExoRemaining.setText(getString(R.string.exoRemaining, exerciseNumber, exercises.size()));
        exerciseNumber++;
        startSound.start();
        tvNameExercice.setText(this.exercises.get(exerciseIndex).getName());
        String path = "android.resource://" + getPackageName() + "/" + this.exercises.get(exerciseIndex).getResId();
        // Advanced before the timers run, so startNextExercise sees the following exercise. After
        // the tenth call it equals 10, which triggers the end branch.
        exerciseIndex++;
        // to the next one
        Uri videoUri = Uri.parse(path);
        videoViewExercice.setVideoURI(videoUri);
        // From here a pause targets workTimer. Until the one-second step finishes, workTimer may
        // still be null or left over from the previous exercise.
        exerciseRunning = true;
        countdownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                videoViewExercice.start();
            }

            @Override
            public void onFinish() {
                tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));
                // Displays whole seconds left. With 31000 ms the first tick can show 30 or 31
                // depending on when it fires.
                workTimer = new CountDownTimer(workDuration, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tvTimeLess.setText(getResources().getString(R.string.timeRemaining, millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        tvTimeLess.setText(getResources().getString(R.string.zero));
                        startNextExercise();
                    }
                }.start();
            }
        }.start();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back press asks for confirmation instead of leaving at once. Choosing no only shows an
        // encouragement toast with the stored user name.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));

        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int routineId = getIntent().getIntExtra(App.activityIdKey, 666666666);
                Routine routine = App.getDatabase().getActivity(routineId);
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                // Quitting counts one give-up on the stats of the routine's goal, looked up by the
                // intent's routine id.
                stats.setGiveUp(stats.getGiveUp() + 1);
                App.getDatabase().updateStats(stats);
                // Each timer is cancelled only if it was created. This stops a pending callback
                // from advancing the routine after the activity finishes.
                if (prepareTimer != null)
                    prepareTimer.cancel();
                if (countdownTimer != null)
                    countdownTimer.cancel();
                if (preRestTimer != null)
                    preRestTimer.cancel();
                if (workTimer != null)
                    workTimer.cancel();
                if (restTimer != null)
                    restTimer.cancel();
                LegsRoutineActivity.this.finish();
                startActivity(new Intent(LegsRoutineActivity.this, HomeActivity.class));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses "0042" as the name when no user name is stored.
                String name = App.getPreferences().getString(App.userNameKey, "0042");
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + name);
            }
        });
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before initState and prepareExercise touch them,
        // and the list must exist before prepareExercise reads its first entry.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legs_routine);
        ButterKnife.bind(this);
        initState();
        buildExerciseList();
        prepareExercise();
    }

    @OnClick(R.id.btnExit)
    public void onExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int routineId = getIntent().getIntExtra(App.activityIdKey, 666666666);
                Routine routine = App.getDatabase().getActivity(routineId);
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                stats.setGiveUp(stats.getGiveUp() + 1);
                App.getDatabase().updateStats(stats);

                if (prepareTimer != null)
                    prepareTimer.cancel();
                if (countdownTimer != null)
                    countdownTimer.cancel();
                if (preRestTimer != null)
                    preRestTimer.cancel();
                if (workTimer != null)
                    workTimer.cancel();
                if (restTimer != null)
                    restTimer.cancel();
                LegsRoutineActivity.this.finish();
                startActivity(new Intent(LegsRoutineActivity.this, HomeActivity.class));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Goes through the same toggle as the action button, so the video and current timer pause
        // together with the icon; a routine the user already paused stays paused.
        if (!paused) btnAction.performClick();
    }

    // Toggles between pausing and resuming the video and the running timer
    @OnClick(R.id.btnAction)
    public void onViewClicked() {
        // The video is paused in both branches. Resuming seeks to the current position and starts
        // it again.
        clickSound.start();
        videoViewExercice.pause();
        if (!paused) {
            btnAction.setImageResource(R.drawable.ic_play_2);
            paused = true;
            // Pauses every timer that exists. When the phase-specific timer is still null, the
            // early return skips only that last step.
            prepareTimer.pause();
            if (countdownTimer != null) countdownTimer.pause();
            if (preRestTimer != null) preRestTimer.pause();
            if (exerciseRunning) {
                if (workTimer == null) return;
                workTimer.pause();
            } else {
                if (restTimer == null) return;
                restTimer.pause();
            }
        } else {
            btnAction.setImageResource(R.drawable.ic_pause_2);
            // Reads the current position and seeks back to it before restarting, so playback
            // continues from where it stopped.
            savedPosition = videoViewExercice.getCurrentPosition();
            paused = false;
            videoViewExercice.seekTo(savedPosition);
            videoViewExercice.start();
            prepareTimer.resume();
            if (countdownTimer != null) countdownTimer.resume();
            if (preRestTimer != null) preRestTimer.resume();
            if (exerciseRunning) {
                if (workTimer == null) return;
                workTimer.resume();
            } else {
                if (restTimer == null) return;
                restTimer.resume();
            }
        }
    }

}
