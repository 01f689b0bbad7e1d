/*
 * Runs a timed circuit of ten video-guided exercises and records the outcome in the app database.
 * onCreate prepares sounds and flags, draws ten entries from a shuffled pool of clips, and starts
 * a sixteen-second preparation countdown. After that, startExercise and nextExercise call each
 * other through chained PausableTimer callbacks, with a one-second step and an eleven-second pause
 * between exercises. The action button pauses or resumes whichever timers exist, and finishing the
 * last exercise or confirming an exit updates the player stats before leaving.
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

public class SevenMinutesActivity extends AppCompatActivity {

    /**
     * exerciseCount is the 1-based number shown for the exercise now starting, and exerciseIndex
     * (default 0) is the next entry of exercises to start, so the count stays one above the index.
     */
    int   exerciseCount = 1;
    Uri   exerciseUri;
    int   exerciseIndex, savedPosition;
    MediaPlayer endSound, startSound, stopSound;
    /**
     * These Boolean wrappers stay null until initPlayers runs; onViewClicked and onPause unbox
     * isPaused, so initPlayers must run before either is reached.
     */
    Boolean isExercising, isPauseDone, isPaused;
    PausableTimer beginTimer, setupTimer, restTimer, exerciseTimer, pauseTimer;
    List<Exercise> exercises;
    /**
     * Milliseconds given to each exercise timer: 30000 for the first exercise, then 31000 once the
     * first pause has finished.
     */
    int workDuration;
    @BindView(R.id.videoViewExercice) VideoView videoViewExercice;
    @BindView(R.id.tvNameExercice) TextView tvNameExercice;
    @BindView(R.id.tvTimeLess) TextView tvTimeLess;
    @BindView(R.id.btnAction) ImageView btnAction;
    @BindView(R.id.btnExit) ImageView btnExit;
    @BindView(R.id.corner) CardView corner;
    @BindView(R.id.tvExoRemaining) TextView tvExoRemaining;


    @Override
    protected void attachBaseContext(Context base) {
        // ViewPumpContextWrapper wraps the base context so the ViewPump library can intercept view
        // inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    public void initExercises() {
        // Loops each clip: when playback completes, the video is restarted and moved to 100 ms in.
        videoViewExercice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                videoViewExercice.start();
                videoViewExercice.seekTo(100);
            }
        });

        exercises = new ArrayList<>();
        List<Exercise> exers = new ArrayList<>();
        exers.add(new Exercise(R.raw.course_sur_place, getResources().getString(R.string.courseSurPlace)));
        exers.add(new Exercise(R.raw.gainage,          getResources().getString(R.string.gainage)));
        exers.add(new Exercise(R.raw.chaise,           getResources().getString(R.string.chaise)));
        exers.add(new Exercise(R.raw.sqat,             getResources().getString(R.string.squat)));
        exers.add(new Exercise(R.raw.montee_chaise,    getResources().getString(R.string.upChair)));
        exers.add(new Exercise(R.raw.jumping_jack,     getResources().getString(R.string.jumpingJack)));
        exers.add(new Exercise(R.raw.planche_l_d,      getResources().getString(R.string.rightPlank)));
        exers.add(new Exercise(R.raw.planche_l_g,      getResources().getString(R.string.leftPlank)));
        exers.add(new Exercise(R.raw.coup_pied_alterne, getResources().getString(R.string.kickAlternated)));
        exers.add(new Exercise(R.raw.poings_alternes,  getResources().getString(R.string.poingAltern)));
        exers.add(new Exercise(R.raw.abdosdiag,        getResources().getString(R.string.abdosDiag)));
        exers.add(new Exercise(R.raw.abdostrans,       getResources().getString(R.string.abdosDiag)));
        exers.add(new Exercise(R.raw.burpees,          getResources().getString(R.string.burpees)));
        exers.add(new Exercise(R.raw.gainagelombaire,  getResources().getString(R.string.gainageLombaire)));
        exers.add(new Exercise(R.raw.goodmorning,      getResources().getString(R.string.goodMorning)));
        exers.add(new Exercise(R.raw.molletdebunique,  getResources().getString(R.string.molletDebUni)));
        exers.add(new Exercise(R.raw.molletsdeb,       getResources().getString(R.string.molletDeb)));
        exers.add(new Exercise(R.raw.molletsmarches,   getResources().getString(R.string.molletMarches)));
        exers.add(new Exercise(R.raw.molletsmarcheunique,  getResources().getString(R.string.molletDebUniMarche)));
        exers.add(new Exercise(R.raw.plankingjack,     getResources().getString(R.string.plankJack)));
        exers.add(new Exercise(R.raw.planktopump,      getResources().getString(R.string.plankPump)));
        exers.add(new Exercise(R.raw.pompesinc,        getResources().getString(R.string.pompesInc)));
        exers.add(new Exercise(R.raw.pompespiq,        getResources().getString(R.string.pompesPiq)));
        exers.add(new Exercise(R.raw.pompesserrees,    getResources().getString(R.string.pompesSerr)));
        exers.add(new Exercise(R.raw.pompessurr,       getResources().getString(R.string.pompesLarg)));
        exers.add(new Exercise(R.raw.quadrupedlunge,   getResources().getString(R.string.quadLunge)));
        exers.add(new Exercise(R.raw.quadsuperman,     getResources().getString(R.string.SupermanQuad)));
        exers.add(new Exercise(R.raw.relevelombaire,   getResources().getString(R.string.releveLombaire)));
        exers.add(new Exercise(R.raw.superman,         getResources().getString(R.string.superman)));
        exers.add(new Exercise(R.raw.sidelunge,        getResources().getString(R.string.sideLunge)));
        exers.add(new Exercise(R.raw.squatsaute,       getResources().getString(R.string.squatSaute)));
        exers.add(new Exercise(R.raw.supermanpull,     getResources().getString(R.string.supPull)));
        exers.add(new Exercise(R.raw.supermanpull,     getResources().getString(R.string.supPull)));
        exers.add(new Exercise(R.raw.fentes,           getResources().getString(R.string.fentes)));
        exers.add(new Exercise(R.raw.fentessautees,    getResources().getString(R.string.fentessautes)));
        // The pool is shuffled before picking so each run draws a random ten; exercises is
        // shuffled again afterward, which only changes their order.
        Collections.shuffle(exers);

        // Pick ten exercises from the shuffled pool, wrapping around if needed
        int k = 0;
        // With the 35-entry pool above, k only reaches 9, so the first ten shuffled entries are
        // taken without wrapping; an empty pool would make exers.get(0) throw.
        while(exercises.size() < 10) {
            exercises.add(exers.get(k));
            if(k == exers.size() - 1) k = 0;
            k++;
        }
        Collections.shuffle(exercises);
    }

    /**
     * Sets the starting flags, the work duration and the sound players; this must run before
     * startPreparation, whose timer callbacks play startSound and read workDuration.
     */
    public void initPlayers() {
        isPaused      = false;
        endSound      = MediaPlayer.create(SevenMinutesActivity.this, R.raw.end_seven);
        startSound    = MediaPlayer.create(SevenMinutesActivity.this, R.raw.debut_seven);
        stopSound     = MediaPlayer.create(SevenMinutesActivity.this, R.raw.stop);
        isExercising  = false;
        isPauseDone   = false;
        workDuration  = 30 * 1000;
        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666))
           .getName();
    }

    /**
     * Either previews the next exercise and schedules its pause, or ends the circuit once
     * exerciseIndex has passed the last entry. With ten exercises, the tenth startExercise leaves
     * exerciseIndex at 10, above indexMax 9, so that call takes the finishing branch.
     */
    public void nextExercise() {
        startSound.start();

        int indexMax = exercises.size() - 1;
        if(exerciseIndex <= indexMax) {
            tvNameExercice.setText(getResources().getString(R.string.nextExercice) + exercises.get(exerciseIndex).getName());
            // The android.resource URI built from the package name and raw resource id lets the
            // VideoView play the bundled clip.
            exerciseUri = Uri.parse("android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes());
            videoViewExercice.setVideoURI(exerciseUri);
            // With isExercising false, the action button pauses pauseTimer rather than
            // exerciseTimer during the rest.
            isExercising = false;

            restTimer = new PausableTimer(1000, 1000) {
                @Override public void onTick(long p) { videoViewExercice.start(); }

                @Override
                public void onFinish() {
                    // Stops the start sound and rewinds it so its next start() plays from the
                    // beginning.
                    startSound.pause();
                    startSound.seekTo(0);
                    // The label shows 10 until the eleven-second timer's first tick replaces it
                    // with the remaining seconds.
                    tvTimeLess.setText(getResources().getString(R.string.pause, 10));
                    pauseTimer = new PausableTimer(11000, 1000) {
                        @Override public void onTick(long p) { tvTimeLess.setText(getResources().getString(R.string.pause, p / 1000)); }

                        @Override
                        public void onFinish() {
                            isPauseDone  = true;
                            // From here on every exercise timer gets 31000 ms, because the value
                            // is read each time a new exerciseTimer is built.
                            workDuration = 30 * 1000 + 1000;
                            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
                            startExercise();
                        }
                    }
                    .start();
                }
            }
           .start();
        } else {

            endSound.start();
            // Completion is counted under the "Physic" goal, while quitting counts under the
            // routine's own category.
            PlayerStats playerStats = App.getDatabase().getStatsByGoal("Physic");
            playerStats.setFinishedCount(playerStats.getFinishedCount() + 1);
            App.getDatabase().updateStats(playerStats);

            // finish() only marks the activity to close, so the toast and the SuccessActivity
            // launch below still run; the launch passes on the same activity id this screen was
            // given.
            finish();
            App.showSuccessLongToast(getResources().getString(R.string.finish));
            Intent successIntent = new Intent(SevenMinutesActivity.this, SuccessActivity.class);
            successIntent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
            startActivity(successIntent);
        }
    }

    /**
     * Shows the first exercise with its looping video, then counts down 16000 ms before handing
     * over to startExercise; exerciseIndex is not advanced here, so startExercise starts this same
     * exercise.
     */
    public void startPreparation() {
        tvNameExercice.setText(getResources().getString(R.string.prepareToStart) + exercises.get(exerciseIndex).getName());
        exerciseUri = Uri.parse("android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes());
        videoViewExercice.setVideoURI(exerciseUri);
        videoViewExercice.start();

        PausableTimer timer = new PausableTimer(16000, 1000) {
            @Override public void onTick(long p) { tvTimeLess.setText(getResources().getString(R.string.beginningIn, p / 1000)); }

            @Override
            public void onFinish() {
                startSound.start();
                startExercise();
            }
        };
        timer.start();
        // beginTimer is assigned only here, and onViewClicked uses it without a null check, so
        // this must run before the first action-button click.
        beginTimer = timer;
    }

    /**
     * Starts the exercise at exerciseIndex and then advances the index and the counter. The
     * one-second setupTimer runs first, and its onFinish creates exerciseTimer, whose onFinish
     * calls nextExercise to continue the chain.
     */
    public void startExercise() {
        // Once the first pause is done, isPauseDone stays true, so from the second exercise on the
        // label starts with the pauseZero text until the setup step overwrites it.
        tvTimeLess.setText((isPauseDone ? getResources().getString(R.string.pauseZero) : getResources().getString(R.string.timeRemaining, 30)));

        // Shows, for example, 1 of 10 for the first exercise, since the counter is read before it
        // is incremented.
        tvExoRemaining.setText(getString(R.string.exoRemaining, exerciseCount, exercises.size()));
        exerciseCount++;

        startSound.start();
        tvNameExercice.setText(exercises.get(exerciseIndex).getName());
        String path = "android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes();
        // The path is built before the increment so it refers to the exercise being started, not
        // the next one.
        exerciseIndex++;

        exerciseUri = Uri.parse(path);
        videoViewExercice.setVideoURI(exerciseUri);
        isExercising = true;

        setupTimer = new PausableTimer(1000, 1000) {
            @Override public void onTick(long p) { videoViewExercice.start(); }

            @Override
            public void onFinish() {
                tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));
                // exerciseTimer is created only inside setupTimer's onFinish, so during that first
                // second the field still holds the previous exercise's timer, or null for the
                // first exercise.
                exerciseTimer = new PausableTimer(workDuration, 1000) {
                    @Override public void onTick(long p) { tvTimeLess.setText(getResources().getString(R.string.timeRemaining, p / 1000)); }

                    @Override
                    public void onFinish() {
                        tvTimeLess.setText(getResources().getString(R.string.zero));
                        nextExercise();
                    }
                }
                .start();
            }
        }
        .start();
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_seven_minutes);
        // ButterKnife.bind must follow setContentView because it looks up views in the inflated
        // layout, and the init calls below rely on those bound fields.
        ButterKnife.bind(this);
        App.getPreferences().getString("trainingWeek7Routines", "weekA");
        initPlayers();
        initExercises();
        startPreparation();
    }

    /**
     * Toggles pause: the stop sound plays and the video pauses in both cases, then isPaused
     * decides whether the timers are paused or resumed.
     */
    @OnClick(R.id.btnAction)
    public void onViewClicked() {
        stopSound.start();
        videoViewExercice.pause();

        // The preparation and one-second timers are paused and resumed too; pause and resume do
        // nothing to a timer that is not running or paused.
        if(!isPaused) {
            btnAction.setImageResource(R.drawable.ic_play_2);
            isPaused = true;
            beginTimer.pause();
            if(setupTimer != null) setupTimer.pause();
            if(restTimer != null) restTimer.pause();
            // Only one of exerciseTimer and pauseTimer is toggled, chosen by isExercising, which
            // startExercise sets to true and nextExercise sets to false.
            if(isExercising == true) {
                if(exerciseTimer != null) exerciseTimer.pause();
            } else if(pauseTimer != null) pauseTimer.pause();
        } else {
            btnAction.setImageResource(R.drawable.ic_pause_2);
            // The current position is read and sought back to before start(), so playback resumes
            // where it was paused.
            int currentPosition = videoViewExercice.getCurrentPosition();
            savedPosition = currentPosition;
            isPaused = false;
            videoViewExercice.seekTo(currentPosition);
            videoViewExercice.start();
            beginTimer.resume();
            if(setupTimer != null) setupTimer.resume();
            if(restTimer != null) restTimer.resume();
            if(isExercising == true) {
                if(exerciseTimer != null) exerciseTimer.resume();
            } else if(pauseTimer != null) pauseTimer.resume();
        }
    }

    @OnClick(R.id.btnExit)
    public void onExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SevenMinutesActivity.this);
        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));
        builder.setPositiveButton(getResources().getString(R.string.yes),
            new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Save quit count
                Routine      routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats   = App.getDatabase().getStatsByGoal(routine.getCategory());
                stats.setQuitCount(stats.getQuitCount() + 1);
                App.getDatabase().updateStats(stats);
                // The null checks cover stages not reached yet, such as pauseTimer before the
                // first pause or exerciseTimer during preparation.
                if(beginTimer != null) beginTimer.cancel();
                if(setupTimer != null) setupTimer.cancel();
                if(restTimer != null) restTimer.cancel();
                if(exerciseTimer != null) exerciseTimer.cancel();
                if(pauseTimer != null) pauseTimer.cancel();
                finish();
                startActivity(new Intent(SevenMinutesActivity.this, HomeActivity.class));
            }
        });

        builder.setNegativeButton(
            getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SevenMinutesActivity.this);
        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));
        builder.setPositiveButton(getResources().getString(R.string.yes),
            new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //Save quit count
                Routine      routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats   = App.getDatabase().getStatsByGoal(routine.getCategory());
                stats.setQuitCount(stats.getQuitCount() + 1);
                App.getDatabase().updateStats(stats);
                if(beginTimer != null) beginTimer.cancel();
                if(setupTimer != null) setupTimer.cancel();
                if(restTimer != null) restTimer.cancel();
                if(exerciseTimer != null) exerciseTimer.cancel();
                if(pauseTimer != null) pauseTimer.cancel();
                finish();
                startActivity(new Intent(SevenMinutesActivity.this, HomeActivity.class));
            }
        });

        builder.setNegativeButton(
            getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String userName = App.getPreferences().getString(App.userNameKey, "0042");
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
            }
        });
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While running, leaving the activity triggers an action-button click, so onViewClicked
        // pauses the video and timers; if already paused, nothing changes, so coming back does not
        // resume by itself.
        if(!isPaused) btnAction.performClick();
    }
}
