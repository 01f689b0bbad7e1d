/*
 * Runs a timed abs workout of ten looping exercise videos: onCreate resets state, builds a
 * shuffled exercise list and starts a 16-second preparation countdown. The phases then chain
 * through timer callbacks. beginExercise shows an exercise and starts a one-second start tick,
 * then the exercise timer, whose finish calls startNextExercise. startNextExercise runs its own
 * one-second tick and then an 11-second rest timer that calls beginExercise again, until the list
 * is used up. exerciseIndex, inExercise, isPaused and the timer fields are shared state that the
 * action button reads to pause or resume whichever timers exist. Leaving by the exit button or
 * back press records an abandonment, while running out of exercises records a completion and opens
 * the success screen.
 */
package dfmv.cl.Routines;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class AbsRoutineActivity extends AppCompatActivity {

    /**
     * Each phase keeps its timer here so the action button and the exit dialogs can pause, resume
     * or cancel it later. A field stays null until its phase first runs, hence the null checks;
     * prepareCountdown is the exception, since onCreate always creates it.
     */
    PausableTimer exerciseTimer;
    CountDownTimer prepareCountdown;
    CountDownTimer startCountdown;
    CountDownTimer exerciseCountdown;

    PausableTimer pauseTimer;
    /**
     * Length in ms given to each new exercise timer: initState sets 30000 for the first exercise,
     * and the first finished rest raises it to 31000 for every exercise after that.
     */
    int pauseDuration;
    /**
     * Position in exercises of the entry to start next; it starts at the int default 0.
     * beginExercise advances it after reading the entry, so once all ten have started it equals
     * exercises.size() and startNextExercise takes its finishing branch.
     */
    int exerciseIndex;
    @BindView(R.id.videoViewExercice)
    VideoView videoViewExercice;

    @BindView(R.id.corner)
    CardView corner;
    @BindView(R.id.tvNameExercice)
    TextView tvNameExercice;

    @BindView(R.id.tvTimeLess)
    TextView tvTimeLess;
    /**
     * Always ten entries once buildExerciseList has run; its size is both the end test in
     * startNextExercise and the total in the counter text.
     */
    List<Exercise> exercises;
    @BindView(R.id.btnAction)
    ImageView btnAction;

    @BindView(R.id.btnExit)
    ImageView btnExit;

    @BindView(R.id.tvExoRemaining)
    TextView tvExoRemaining;
    /**
     * One-based number shown in the counter; beginExercise displays it and then increments it, so
     * the first exercise shows 1 of 10 and leaves it at 2.
     */
    int exerciseCount = 1;

    MediaPlayer startSound;
    MediaPlayer endSound;
    MediaPlayer clickSound;

    int savedPosition;
    /**
     * Replaces the default back action with a confirm dialog. Yes counts an abandonment under the
     * goal of the routine whose id came in the intent, cancels the timers and returns to
     * HomeActivity. No only shows an encouragement toast with the stored user name, and nothing is
     * paused, so the workout keeps running behind the dialog.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                stats.setAbandoned(stats.getAbandoned()+1);
                App.getDatabase().updateStats(stats);

                // Each timer that was created is cancelled because their finish callbacks chain
                // into the next phase and eventually into SuccessActivity and the completion
                // count.
                if(prepareCountdown!=null) prepareCountdown.cancel();
                if(exerciseCountdown!=null) exerciseCountdown.cancel();
                if(startCountdown!=null) startCountdown.cancel();
                if(exerciseTimer!=null) exerciseTimer.cancel();
                if(pauseTimer!=null) pauseTimer.cancel();
                finish();
                startActivity(new Intent(AbsRoutineActivity.this, HomeActivity.class));
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String username = App.getPreferences().getString(App.userNameKey,"0042");
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp)+username);
            }
        });
        builder.show();
    }
    /**
     * Must run before onViewClicked or onPause can be reached: isPaused, inExercise and pauseEnded
     * are Boolean objects, and unboxing one while it is still null in those methods would throw.
     */
    public void initState(){
        inExercise=false;

        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666)).load();

        SharedPreferences preferences = App.getPreferences();
        preferences.getString("trainingWeekAbs", "weekA");
        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666)).load();
        isPaused = false;
        // The three players are created once here and replayed for every phase instead of being
        // recreated.
        endSound = MediaPlayer.create(this, R.raw.end_seven);
        startSound= MediaPlayer.create(this, R.raw.debut_seven);
        clickSound = MediaPlayer.create(this, R.raw.stop);
        pauseEnded = false;
        pauseDuration = 30000;
    }

    /**
     * Called when an exercise timer finishes. While entries remain, it previews the next one,
     * leaves exercise mode and, after a one-second tick, starts the rest timer whose finish starts
     * that entry. Otherwise it records the completion and opens SuccessActivity. Example: after
     * the tenth exercise exerciseIndex is 10, and 10 <= 9 fails, so the finishing branch runs.
     */
    public void startNextExercise(){
        startSound.start();
        if(exerciseIndex<=exercises.size()-1){
        tvNameExercice.setText(getResources().getString(R.string.nextExercice)+exercises.get(exerciseIndex).getName());
        String resource = "android.resource://"+getPackageName()+"/"+exercises.get(exerciseIndex).getResourceId();
        Uri uri = Uri.parse(resource);
        videoViewExercice.setVideoURI(uri);
        // False here makes the action button pause and resume pauseTimer rather than exerciseTimer
        // during the rest.
        inExercise=false;
            startCountdown = new CountDownTimer(1000,1000){
                @Override
                public void onTick(long l) {
                    videoViewExercice.start();
                }
                @Override
                public void onFinish() {
                    // Pausing and rewinding lets the next start() call play the sound from its
                    // beginning, since start() after pause() would continue from the paused point.
                    startSound.pause();
                    startSound.seekTo(0);
                    tvTimeLess.setText(getResources().getString(R.string.pause, 10));
                    pauseTimer = new PausableTimer(11000,1000){
                        @Override
                        public void onTick(long l) {
                            tvTimeLess.setText(getResources().getString(R.string.pause,(l/1000)));
                        }

                        @Override
                        public void onFinish() {
                            // pauseEnded makes beginExercise show the pauseZero label instead of
                            // 30, and the new duration applies to every exercise timer created
                            // from now on.
                            pauseEnded = true;
                            pauseDuration = 31000;
                            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
                            beginExercise();
                        }
                    };
                    pauseTimer.start();
                }
            }.start();




        }
        else {
            endSound.start();

            // The completion is counted under the fixed goal "Physic", while abandonment in the
            // exit dialogs is counted under the routine's own goal.
            PlayerStats stats =  App.getDatabase().getStatsByGoal("Physic");
            stats.setCompleted(stats.getCompleted()+1);
            App.getDatabase().updateStats(stats);
            App.showSuccessLongToast(getResources().getString(R.string.finish));
            // The workout screen is finished before the success screen opens, and the routine id
            // from this intent is forwarded to it.
            finish();
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
            startActivity(intent);
        }
    }
    /**
     * First phase, run once from onCreate. It shows entry 0 with a preparation caption and its
     * video, then counts 16000 ms in 1000 ms steps before calling beginExercise. exerciseIndex is
     * not advanced, so beginExercise starts this same exercise.
     */
    public void prepareExercise(){
        tvNameExercice.setText(getResources().getString(R.string.prepareToStart)+exercises.get(exerciseIndex).getName());
        String resource = "android.resource://"+getPackageName()+"/"+exercises.get(exerciseIndex).getResourceId();
        Uri uri = Uri.parse(resource);
        videoViewExercice.setVideoURI(uri);
        videoViewExercice.start();
        prepareCountdown = new CountDownTimer(16000,1000) {
            @Override
            public void onTick(long l) {
                tvTimeLess.setText(getResources().getString(R.string.beginningIn,(l/1000)));// not in milli seconds

            }
            @Override
            public void onFinish() {
                startSound.start();
                beginExercise();


            }
        }.start();
    }
    /**
     * Starts the exercise at exerciseIndex by updating the caption, counter and video, then arms a
     * one-second tick followed by the exercise timer. It is reached from the preparation countdown
     * for the first exercise and from each rest timer after that. The exercise timer's finish
     * calls startNextExercise.
     */
    public void beginExercise(){
        if(pauseEnded){
            tvTimeLess.setText(getResources().getString(R.string.pauseZero));

        }else {
            tvTimeLess.setText(getResources().getString(R.string.timeRemaining, 30));
        }
        // With exerciseCount 1 and ten exercises on the first call, the counter is formatted from
        // the numbers 1 and 10.
        tvExoRemaining.setText(getString(R.string.exoRemaining,exerciseCount,exercises.size()));
        exerciseCount++;
        startSound.start();
        tvNameExercice.setText(exercises.get(exerciseIndex).getName());

        String resource = "android.resource://"+getPackageName()+"/"+exercises.get(exerciseIndex).getResourceId();
        // Advanced only after the URI string was built, so the video belongs to the exercise being
        // started and the next preview reads the following entry.
        exerciseIndex++;
        Uri uri = Uri.parse(resource);
        videoViewExercice.setVideoURI(uri);
        // True here makes the action button target exerciseTimer instead of pauseTimer.
        inExercise = true;
        // The exercise timer is created only after this one-second start tick, so exerciseTimer
        // stays null for about a second and the action button pauses only this tick then.
        exerciseCountdown = new CountDownTimer(1000,1000){
            @Override
            public void onTick(long l) {
                videoViewExercice.start();
            }

            @Override
            public void onFinish() {
                tvTimeLess.setText(getResources().getString(R.string.timeRemaining,30));
                // pauseDuration is read when this timer is built, so the first exercise runs 30000
                // ms and later ones 31000 ms.
                exerciseTimer = new PausableTimer(pauseDuration,1000) {
                    @Override
                    public void onTick(long l) {
                        tvTimeLess.setText(getResources().getString(R.string.timeRemaining,(l/1000)));// not in milli seconds
                    }
                    @Override
                    public void onFinish() {
                        tvTimeLess.setText(getResources().getString(R.string.zero));
                        startNextExercise();
                    }
                };
                exerciseTimer.start();
            }
        }.start();
    }
    Boolean isPaused;
    Boolean pauseEnded;
    Boolean inExercise;
    /**
     * Also installs a completion listener that restarts each video from 100 ms, so it loops for as
     * long as the phase lasts. The ten candidates are shuffled and copied until the list holds
     * ten. With a pool of exactly ten, i runs from 0 to 9 and the loop stops right after index 9
     * is added, so each exercise appears once. The last shuffle reorders the copied list again.
     */
    public void buildExerciseList(){
        videoViewExercice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoViewExercice.start();
                videoViewExercice.seekTo(100);

                    }
        });
        exercises = new ArrayList<>();
        List<Exercise> exerciceOrder = new ArrayList<>();
        exerciceOrder.add(new Exercise(R.raw.gainage, getResources().getString(R.string.gainage)));
        exerciceOrder.add(new Exercise(R.raw.planche_l_d, getResources().getString(R.string.rightPlank)));
        exerciceOrder.add(new Exercise(R.raw.planche_l_g, getResources().getString(R.string.leftPlank)));
        exerciceOrder.add(new Exercise(R.raw.abdosdiag, getResources().getString(R.string.abdosDiag)));
        exerciceOrder.add(new Exercise(R.raw.abdostrans, getResources().getString(R.string.abdosDiag)));
        exerciceOrder.add(new Exercise(R.raw.burpees, getResources().getString(R.string.burpees)));
        exerciceOrder.add(new Exercise(R.raw.plankingjack, getResources().getString(R.string.plankJack)));
        exerciceOrder.add(new Exercise(R.raw.planktopump, getResources().getString(R.string.plankPump)));
        exerciceOrder.add(new Exercise(R.raw.pompesinc, getResources().getString(R.string.pompesInc)));
        exerciceOrder.add(new Exercise(R.raw.superman, getResources().getString(R.string.superman)));
        Collections.shuffle(exerciceOrder);
        int i = 0;
        while(exercises.size()<10) {
            exercises.add(exerciceOrder.get(i));
            if(i==exerciceOrder.size()-1){
                i=0;
            }
            i++;
        }
        Collections.shuffle(exercises);


    }
    /**
     * Wraps the base context so views inflated for this screen pass through ViewPump's
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    /**
     * The order matters: views must be bound before buildExerciseList sets the video listener and
     * prepareExercise fills them, and the list must exist before prepareExercise reads its first
     * entry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abs_routine);
        ButterKnife.bind(this);
        initState();

        buildExerciseList();

        prepareExercise();


    }

    /**
     * Same confirm-and-abandon flow as onBackPressed, except that choosing no just closes the
     * dialog.
     */
    @OnClick(R.id.btnExit)
    public void onExit() {
        final AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.quitSeven));
        builder.setMessage(getResources().getString(R.string.quitSevenMsg));
        builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                stats.setAbandoned(stats.getAbandoned()+1);
                App.getDatabase().updateStats(stats);
                if(prepareCountdown!=null) prepareCountdown.cancel();
                if(exerciseCountdown!=null) exerciseCountdown.cancel();
                if(startCountdown!=null) startCountdown.cancel();
                if(exerciseTimer!=null) exerciseTimer.cancel();
                if(pauseTimer!=null) pauseTimer.cancel();
                finish();
                startActivity(new Intent(AbsRoutineActivity.this, HomeActivity.class));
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
        // Leaving the screen simulates a press of the action button to pause; a routine the user
        // already paused stays paused.
        if(!isPaused) btnAction.performClick();


    }
    /**
     * Toggles between paused and running. Pausing stops the video and pauses every created
     * countdown, plus either exerciseTimer or pauseTimer according to inExercise; resuming mirrors
     * this. The early returns cover a phase timer that does not exist yet. During preparation, for
     * example, inExercise is false and pauseTimer is still null.
     */
    @OnClick(R.id.btnAction)
    public void onViewClicked() {
        clickSound.start();
        videoViewExercice.pause();

        if(!isPaused){
            // The icon shows what the next press will do: play while paused, pause while running.
            this.btnAction.setImageResource(R.drawable.ic_play_2);
            isPaused = true;
            // No null check is needed because prepareExercise always creates this timer in
            // onCreate.
            prepareCountdown.pause();
            if(exerciseCountdown!=null) exerciseCountdown.pause();
            if(startCountdown!=null) startCountdown.pause();
            if(inExercise){
                // During the one-second start tick exerciseTimer may still be null; the tick was
                // paused above.
                if(exerciseTimer==null)return;
                exerciseTimer.pause();
            }else{
                if(pauseTimer==null)return;
                pauseTimer.pause();
            }}else {
            this.btnAction.setImageResource(R.drawable.ic_pause_2);
            // The current position is read and sought back to before start(), so the video
            // continues from where it was paused.
            savedPosition = videoViewExercice.getCurrentPosition();
            isPaused = false;
            videoViewExercice.seekTo(savedPosition);
            videoViewExercice.start();
            prepareCountdown.resume();
            if(exerciseCountdown!=null) exerciseCountdown.resume();
            if(startCountdown!=null) startCountdown.resume();
            if(inExercise){
                if(exerciseTimer==null)return;
                exerciseTimer.resume();
            }else{
                if(pauseTimer==null)return;
                pauseTimer.resume();
            }

        }

    }
}
