/*
 * Runs a timed chest workout: it picks ten exercise videos, counts down a preparation period, then
 * alternates exercise and rest timers until the list runs out, and records either a completed or
 * an abandoned session in the player stats. Control goes from onCreate through initPlayers,
 * loadExercises and startPreparation, and after that each timer's onFinish calls the next step.
 * startExercise hands over to startRest, which either queues the next startExercise or ends the
 * session. exerciseIndex, exerciseCount, exerciseActive, restOver and exerciseDuration are shared
 * by these steps and change as the cycle moves on. The play/pause button and onPause pause or
 * resume whichever timers exist, and both exit paths cancel them before leaving.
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

import dfmv.cl.Class.CountDownTimer;
import dfmv.cl.Class.Exercise;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.App;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChestRoutineActivity extends AppCompatActivity {

    @BindView(R.id.videoViewExercice)
    VideoView videoViewExercice;
    @BindView(R.id.corner)
    CardView corner;
    @BindView(R.id.tvNameExercice)
    TextView tvNameExercice;
    @BindView(R.id.tvExoRemaining)
    TextView tvExoRemaining;
    @BindView(R.id.tvTimeLess)
    TextView tvTimeLess;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    /**
     * Short countdowns: prepareTimer for the 16 s lead-in, and exerciseStartTimer and
     * restStartTimer for the 1 s video start before each exercise and each rest; each field keeps
     * only the latest instance.
     */
    CountDownTimer prepareTimer, exerciseStartTimer, restStartTimer;
    /**
     * isPaused mirrors the play/pause icon; restOver turns true after the first rest and changes
     * the opening label of later exercises; exerciseActive tells onViewClicked whether
     * exerciseTimer or restTimer belongs to the current phase.
     */
    Boolean isPaused, restOver, exerciseActive;
    /**
     * Pausable phase timers; each stays null until its first phase begins, so every use checks for
     * null.
     */
    PausableTimer exerciseTimer, restTimer;
    int savedPosition;
    /**
     * endSound plays when the routine ends, startSound at phase changes, and stopSound on every
     * play/pause tap.
     */
    MediaPlayer endSound, startSound, stopSound;
    List<Exercise> exercises;
    /**
     * 1-based number shown in the exercise counter; startExercise shows it and then increments it,
     * so the first exercise reads 1 of 10.
     */
    int exerciseCount = 1;
    /**
     * Index in exercises of the next exercise to start, 0 at first; startPreparation and startRest
     * read it for the preview, and startExercise advances it.
     */
    int exerciseIndex;
    /**
     * Length in milliseconds of the next exercise timer: 30000 for the first one, then 31000 after
     * each rest.
     */
    int exerciseDuration;

    /**
     * Wraps the base context with ViewPump so that library can intercept view inflation for this
     * screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks for confirmation instead of leaving; super is never called, so a back press alone never
     * closes the screen. Yes counts an abandon, stops the timers and returns home; No shows an
     * encouragement toast with the stored user name.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ChestRoutineActivity.this);
        dialogBuilder.setTitle(getResources().getString(R.string.quitSeven));
        dialogBuilder.setMessage(getResources().getString(R.string.quitSevenMsg));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //callback quit here
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                // If the routine id is missing from the database, routine is null and this throws
                // before any timer is cancelled.
                PlayerStats player = App.getDatabase().getStatsByGoal(routine.getCategory());
                // The abandon count is kept per goal, keyed by the routine's category, and is
                // written back before any timer is touched.
                player.setAbandonedCount(player.getAbandonedCount() + 1);
                App.getDatabase().updateStats(player);
                // A timer is only created when its phase is reached, so each one is checked before
                // cancel; a quit during preparation finds only prepareTimer set.
                if (prepareTimer != null) {
                    prepareTimer.cancel();
                }
                if (exerciseStartTimer != null) {
                    exerciseStartTimer.cancel();
                }
                if (restStartTimer != null) {
                    restStartTimer.cancel();
                }
                if (exerciseTimer != null) {
                    exerciseTimer.cancel();
                }
                if (restTimer != null) {
                    restTimer.cancel();
                }
                // finish() removes this screen from the back stack, so going back from
                // HomeActivity does not return to the abandoned workout.
                finish();
                startActivity(new Intent(ChestRoutineActivity.this, HomeActivity.class));
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Falls back to "0042" when no user name is stored.
                String username = App.getPreferences().getString(App.userNameKey, "0042");
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username);
            }
        });
        dialogBuilder.show();

    }

    /**
     * ButterKnife.bind must run before loadExercises sets the video listener, and loadExercises
     * must fill exercises before startPreparation reads exercises.get(exerciseIndex).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chest_routine);
        ButterKnife.bind(this);
        initPlayers();
        loadExercises();
        startPreparation();

    }

    public void loadExercises() {
        // When a clip ends it is restarted and moved to 100 ms, so each video loops for as long as
        // its phase lasts.
        videoViewExercice.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoViewExercice.start();
                videoViewExercice.seekTo(100);
            }
        });
        exercises = new ArrayList<>();
        List<Exercise> pool = new ArrayList<>();
        // Each Exercise pairs a raw video resource with its localized display name.
        pool.add(new Exercise(R.raw.gainage, getResources().getString(R.string.gainage)));
        pool.add(new Exercise(R.raw.planche_l_d, getResources().getString(R.string.rightPlank)));
        pool.add(new Exercise(R.raw.planche_l_g, getResources().getString(R.string.leftPlank)));
        pool.add(new Exercise(R.raw.poings_alternes, getResources().getString(R.string.poingAltern)));
        pool.add(new Exercise(R.raw.burpees, getResources().getString(R.string.burpees)));
        pool.add(new Exercise(R.raw.plankingjack, getResources().getString(R.string.plankJack)));
        pool.add(new Exercise(R.raw.planktopump, getResources().getString(R.string.plankPump)));
        pool.add(new Exercise(R.raw.pompesinc, getResources().getString(R.string.pompesInc)));
        pool.add(new Exercise(R.raw.pompespiq, getResources().getString(R.string.pompesPiq)));
        pool.add(new Exercise(R.raw.pompesserrees, getResources().getString(R.string.pompesSerr)));
        pool.add(new Exercise(R.raw.pompessurr, getResources().getString(R.string.pompesLarg)));
        // The 11 exercises are shuffled, then the first 10 distinct ones are copied. The index
        // wraps before reaching 11, so pool.size() must stay above 10 or the same entries repeat.
        Collections.shuffle(pool);
        int i = 0;
        // Trace with 11 entries: i runs from 0 to 9, ten items are copied and the loop ends with i
        // at 10, so the entry at index 10 is left out and the wrap branch never fires.
        while (exercises.size() < 10) {
            exercises.add(pool.get(i));
            // When i hits the last index it is reset to 0 and then incremented to 1, so pool's
            // first entry is never reused after a wrap.
            if (i == pool.size() - 1) {
                i = 0;
            }
            i++;
        }
        // Shuffles a second time so the copied order does not follow pool.
        Collections.shuffle(exercises);
    }

    /**
     * Resets the session flags and the first exercise length, prepares the three sound players,
     * and calls load on the routine whose id the intent carries (666666666 when the extra is
     * absent).
     */
    public void initPlayers() {
        exerciseActive = false;
        int id = getIntent().getIntExtra(App.activityIdKey, 666666666);
        Routine routine = App.getDatabase().getActivity(id);
        routine.load();
        App.getPreferences().getString("trainingWeekChest", "weekA");
        App.getDatabase().getActivity(id).load();
        isPaused = false;
        // MediaPlayer.create returns an already prepared player, so later code only needs start().
        endSound = MediaPlayer.create(this, R.raw.end_seven);
        startSound = MediaPlayer.create(this, R.raw.debut_seven);
        stopSound = MediaPlayer.create(this, R.raw.stop);
        restOver = false;
        exerciseDuration = 30000;
    }

    @OnClick(R.id.btnExit)
    public void onExit() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ChestRoutineActivity.this);
        dialogBuilder.setTitle(getResources().getString(R.string.quitSeven));
        dialogBuilder.setMessage(getResources().getString(R.string.quitSevenMsg));
        dialogBuilder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //callback quit here
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));              //get routine
                PlayerStats player = App.getDatabase().getStatsByGoal(routine.getCategory());                                      //get player based on routine category
                player.setAbandonedCount(player.getAbandonedCount() + 1);                                                          //increment abandon count
                App.getDatabase().updateStats(player);                                                                             //update player
                if (prepareTimer != null) {
                    prepareTimer.cancel();
                }
                if (exerciseStartTimer != null) {
                    exerciseStartTimer.cancel();
                }
                if (restStartTimer != null) {
                    restStartTimer.cancel();
                }
                if (exerciseTimer != null) {
                    exerciseTimer.cancel();
                }
                if (restTimer != null) {
                    restTimer.cancel();
                }
                finish();
                startActivity(new Intent(ChestRoutineActivity.this, HomeActivity.class));
            }
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //callback no here
            }
        });
        dialogBuilder.show();
    }

    /**
     * Shows the first exercise's name and video and runs a 16000 ms countdown that ticks every
     * second; when it ends, startSound plays and startExercise begins the first exercise.
     */
    public void startPreparation() {
        tvNameExercice.setText(getResources().getString(R.string.prepareToStart) + exercises.get(exerciseIndex).getName());
        // Builds an android.resource URI from the package name and the raw resource id, the form
        // VideoView takes for media bundled in the app.
        String uriPath = "android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes();
        Uri uri = Uri.parse(uriPath);
        videoViewExercice.setVideoURI(uri);
        videoViewExercice.start();
        prepareTimer = new CountDownTimer(16000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, for example 15400 ms left shows 15.
                tvTimeLess.setText(getResources().getString(R.string.beginningIn, millisUntilFinished / 1000));
            }

            public void onFinish() {
                startSound.start();
                startExercise();
            }
        }.start();
    }

    /**
     * Starts the exercise at exerciseIndex. It updates the labels and counters and loads the
     * video, then a 1 s countdown starts playback. After that, exerciseTimer runs for
     * exerciseDuration and hands over to startRest.
     */
    public void startExercise() {
        // Only the label shows 30; the real length comes from exerciseDuration.
        int second = 30;
        if (restOver) {
            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
        } else {
            tvTimeLess.setText(getResources().getString(R.string.timeRemaining, second));
        }

        // Shows the current number and only then increments it; with ten exercises, the fourth
        // call reads 4 of 10.
        tvExoRemaining.setText(getString(R.string.exoRemaining, exerciseCount, exercises.size()));
        exerciseCount++;
        startSound.start();
        tvNameExercice.setText(exercises.get(exerciseIndex).getName());
        // The URI is taken from the current index before exerciseIndex moves on, so afterwards
        // exerciseIndex names the exercise that startRest previews.
        String uriPath = "android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes();
        exerciseIndex++;
        Uri uri = Uri.parse(uriPath);
        videoViewExercice.setVideoURI(uri);
        // Marks the exercise phase so the pause button acts on exerciseTimer.
        exerciseActive = true;
        exerciseStartTimer = new CountDownTimer(1000, 1000) {

            public void onTick(long millisUntilFinished) {
                videoViewExercice.start();
            }

            public void onFinish() {
                tvTimeLess.setText(getResources().getString(R.string.timeRemaining, second));
                // The exercise timer is created only once the 1 s delay ends, which is why
                // exerciseTimer is assigned here rather than when startExercise runs.
                PausableTimer timer = new PausableTimer(exerciseDuration, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the number of milliseconds left; l / 1000 truncates, so 29600 shows
                        // 29.
                        tvTimeLess.setText(getResources().getString(R.string.timeRemaining, l / 1000));
                    }

                    @Override
                    public void onFinish() {
                        tvTimeLess.setText(getResources().getString(R.string.zero));
                        // Chains into the rest phase, which either queues the next exercise or
                        // ends the routine.
                        startRest();
                    }
                };
                timer.start();
                exerciseTimer = timer;

            }
        }.start();
    }

    /**
     * Plays the cue and, while exercises remain, previews the next one and runs an 11000 ms rest
     * before calling startExercise again; otherwise it records a completion and opens
     * SuccessActivity.
     */
    public void startRest() {
        startSound.start();
        // True while an exercise is left: with ten exercises, after the tenth startExercise
        // exerciseIndex is 10, so 10 <= 9 fails and the routine ends.
        if (exerciseIndex <= exercises.size() - 1) {
            tvNameExercice.setText(getResources().getString(R.string.nextExercice) + exercises.get(exerciseIndex).getName());
            String uriPath = "android.resource://" + getPackageName() + "/" + exercises.get(exerciseIndex).getVideoRes();
            Uri uri = Uri.parse(uriPath);
            videoViewExercice.setVideoURI(uri);
            // Marks the rest phase so the pause button acts on restTimer.
            exerciseActive = false;
            restStartTimer = new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    videoViewExercice.start();
                }

                public void onFinish() {
                    // Stops the start cue played at the start of rest and rewinds it; a paused
                    // player, unlike a stopped one, plays again on the next start().
                    startSound.pause();
                    startSound.seekTo(0);
                    int second = 10;
                    // Shows 10 at once; the rest timer lasts 11000 ms and each tick divides the
                    // remaining milliseconds by 1000, so 10400 shows 10.
                    tvTimeLess.setText(getResources().getString(R.string.pause, second));
                    PausableTimer timer = new PausableTimer(11000, 1000) {
                        @Override
                        public void onTick(long l) {
                            tvTimeLess.setText(getResources().getString(R.string.pause, l / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // From here on, every exercise opens with the pauseZero label and runs
                            // for 31000 ms.
                            restOver = true;
                            exerciseDuration = 31000;
                            tvTimeLess.setText(getResources().getString(R.string.pauseZero));
                            startExercise();

                        }
                    };
                    timer.start();
                    restTimer = timer;
                }
            }.start();
        } else {
            endSound.start();
            // Completions are counted under the fixed goal "Physic", whereas abandons use the
            // routine's category.
            PlayerStats player = App.getDatabase().getStatsByGoal("Physic");
            player.setCompletedCount(player.getCompletedCount() + 1);
            App.getDatabase().updateStats(player);
            // Finishes before SuccessActivity starts so this screen leaves the back stack; the
            // routine id is passed on with the same 666666666 default.
            finish();
            App.showSuccessLongToast(getResources().getString(R.string.finish));
            Intent i = new Intent(ChestRoutineActivity.this, SuccessActivity.class);
            i.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
            startActivity(i);
        }
    }

    /**
     * Toggles pause: plays the stop cue, pauses the video, swaps the icon and pauses or resumes
     * each timer that exists. onCreate always sets prepareTimer, so it is called without a null
     * check.
     */
    @OnClick(R.id.btnAction)
    public void onViewClicked() {
        stopSound.start();
        videoViewExercice.pause();
        if (!isPaused) {
            btnAction.setImageResource(R.drawable.ic_play_2);
            isPaused = true;
            prepareTimer.pause();
            if (exerciseStartTimer != null) {
                exerciseStartTimer.pause();
            }
            if (restStartTimer != null) {
                restStartTimer.pause();
            }
            // Only the current phase's timer is paused; the early return skips it when that phase
            // has not created its timer yet.
            if (exerciseActive) {
                if (exerciseTimer == null) {
                    return;
                }
                exerciseTimer.pause();
            } else {
                if (restTimer == null) {
                    return;
                }
                restTimer.pause();
            }
        } else {
            btnAction.setImageResource(R.drawable.ic_pause_2);
            // Reads where the video stopped and seeks there before start, so playback goes on from
            // the paused point.
            savedPosition = videoViewExercice.getCurrentPosition();
            isPaused = false;
            videoViewExercice.seekTo(savedPosition);
            videoViewExercice.start();
            prepareTimer.resume();
            if (exerciseStartTimer != null) {
                exerciseStartTimer.resume();
            }
            if (restStartTimer != null) {
                restStartTimer.resume();
            }
            if (exerciseActive) {
                if (exerciseTimer == null) {
                    return;
                }
                exerciseTimer.resume();
            } else {
                if (restTimer == null) {
                    return;
                }
                restTimer.resume();
            }
        }
    }

    /**
     * Pausing through the same path as the button keeps isPaused, the icon and the timers in step
     * when the user comes back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Simulates a tap to pause; a routine the user already paused stays paused.
        if (!isPaused) {
            btnAction.performClick();
        }
    }
}
