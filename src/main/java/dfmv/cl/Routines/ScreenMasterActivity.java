/*
 * Runs a one-minute reaction game. Each round blacks the screen, waits a random 1 to 4 seconds,
 * then shows green or red and starts a chronometer. A tap on green scores a point and shows the
 * reaction time, any other tap loses one, and every tap starts a new round; a red round with no
 * tap restarts itself after two seconds. When the minute ends, the "Memory" goal's play count is
 * raised and the best score may be stored. The fail screen then opens below 10 points, otherwise
 * the success screen with a trophy based on the play count.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfmv.cl.App;
import dfmv.cl.Class.FuturChronometer;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.FailActivity;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class ScreenMasterActivity extends AppCompatActivity {
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.tvWinner)
    TextView tvWinner;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.chronometer)
    FuturChronometer chronometer;
    @BindView(R.id.layoutScreenMaster)
    ConstraintLayout layoutScreenMaster;

    /**
     * Timers
     */
    PausableTimer countdownTimer;
    /**
     * Fires once after the round's random delay to reveal the colour; its ticks do nothing, and it
     * is replaced on every round.
     */
    PausableTimer colorTimer;
    /** Holds the red round's restart, so a new round or an exit can drop it. */
    Handler redRoundHandler = new Handler();

    /**
     * Milliseconds already on the chronometer when a colour appears; each round resets it to 0, so
     * the chronometer counts from the reveal.
     */
    private long elapsedTime;
    /**
     * Background colour as lowercase "#rrggbb" hex, compared against the two reveal colours.
     */
    String currentColor;

    /**
     * int
     */
    int score, playCount, finalScore;
    /**
     * Boolean
     */
    Boolean paused;
    /**
     * Sound
     */
    MediaPlayer clickSound;
    /**
     * Stats row for the "Memory" goal, loaded once in onCreate and updated in place when the game
     * finishes or is given up.
     */
    PlayerStats memoryStats;
    /**
     * Routine looked up by the intent's id; its id is passed on to both result screens.
     */
    Routine routine;

    /**
     * The checks rise in order and each overwrites "trophyId", so the highest threshold reached
     * wins. Example: playCount 27 passes 4, 8, 12, 20 and 25 and ends with trophy 54. Under 4, no
     * trophy extra is added at all. playCount must already hold the raised count, which the
     * countdown's onFinish sets first.
     */
    public void startSuccessActivity() {
        finish();
        Intent successActivityIntent = new Intent(this, SuccessActivity.class);
        successActivityIntent.putExtra(App.activityIdKey, routine.getId());
        if (playCount >= 4) {
            successActivityIntent.putExtra("trophyId", 50);
        }
        if (playCount >= 8) {
            successActivityIntent.putExtra("trophyId", 51);
        }
        if (playCount >= 12) {
            successActivityIntent.putExtra("trophyId", 52);
        }
        if (playCount >= 20) {
            successActivityIntent.putExtra("trophyId", 53);
        }
        if (playCount >= 25) {
            successActivityIntent.putExtra("trophyId", 54);
        }
        if (playCount >= 30) {
            successActivityIntent.putExtra("trophyId", 55);
        }
        if (playCount >= 35) {
            successActivityIntent.putExtra("trophyId", 56);
        }
        if (playCount >= 45) {
            successActivityIntent.putExtra("trophyId", 57);
        }
        if (playCount >= 50) {
            successActivityIntent.putExtra("trophyId", 58);
        }
        if (playCount >= 60) {
            successActivityIntent.putExtra("trophyId", 59);
        }
        if (playCount >= 70) {
            successActivityIntent.putExtra("trophyId", 60);
        }
        if (playCount >= 80) {
            successActivityIntent.putExtra("trophyId", 61);
        }
        if (playCount >= 100) {
            successActivityIntent.putExtra("trophyId", 62);
        }
        if (playCount >= 150) {
            successActivityIntent.putExtra("trophyId", 63);
        }
        if (playCount >= 200) {
            successActivityIntent.putExtra("trophyId", 64);
        }
        if (playCount >= 250) {
            successActivityIntent.putExtra("trophyId", 65);
        }
        if (playCount >= 1000) {
            successActivityIntent.putExtra("trophyId", 120);
        }
        startActivity(successActivityIntent);
    }

    /** The fail screen quotes the 10 points the game asks for. */
    public void startFailActivity() {
        finish();
        Intent failActivityIntent = new Intent(this, FailActivity.class);
        failActivityIntent.putExtra(App.activityIdKey, routine.getId());
        failActivityIntent.putExtra(App.failDescriptionKey, getResources().getString(R.string.minScore) + " 10");
        startActivity(failActivityIntent);
    }

    public void startColorRound() {
        // Cancelling first keeps an earlier colour timer or red restart from firing into this
        // round.
        stopColorRound();
        // Resetting the base and elapsedTime here makes the chronometer read 0 during the black
        // phase.
        chronometer.setBase(SystemClock.elapsedRealtime());
        elapsedTime = 0;
        layoutScreenMaster.setBackgroundColor(Color.BLACK);
        Random rdm = new Random();
        String[] colorRandomDelays = new String[]{"1000", "2000", "3000", "4000"};
        // Picks index 0 to 3, so the black phase lasts 1000, 2000, 3000 or 4000 ms.
        int delay = Integer.parseInt(colorRandomDelays[rdm.nextInt(4)]);
        // The 1000 ms interval gives a tick every second, but only onFinish does any work.
        colorTimer = new PausableTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Random rand = new Random();
                String[] colors = new String[]{"#2ecc71", "#e74c3c"};
                // Green and red are equally likely.
                int randColor = rand.nextInt(2);
                layoutScreenMaster.setBackgroundColor(Color.parseColor(colors[randColor]));
                // With elapsedTime at 0, this puts the base at the current time, so the
                // chronometer starts counting from the reveal.
                chronometer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
                chronometer.setTextColor(Color.WHITE);
                chronometer.start();
                int colorCode = ((ColorDrawable) layoutScreenMaster.getBackground()).getColor();
                // getColor returns an ARGB value; with full alpha the hex string has eight digits,
                // and substring(2) drops the alpha. Example: 0xFF2ECC71 gives "ff2ecc71", then
                // "#2ecc71", which matches the green literal.
                currentColor = "#" + Integer.toHexString(colorCode).substring(2);
                // Red round: start a new round after two seconds
                if (currentColor.equals("#e74c3c")) {
                    // A tap during those two seconds starts a round itself, which drops this
                    // restart.
                    redRoundHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The restart resets the chronometer before the new round's black
                            // phase begins.
                            chronometer.setBase(SystemClock.elapsedRealtime());
                            elapsedTime = 0;
                            startColorRound();
                        }
                    }, 2000);
                }
            }
        };
        colorTimer.start();
    }

    /** Cancels the pending colour and the red round's restart, so only one round runs at a time. */
    public void stopColorRound() {
        if (colorTimer != null) colorTimer.cancel();
        // Passing null removes every pending runnable on this handler, and the red restart is the
        // only thing ever posted to it.
        redRoundHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies the score and stores it under "bestScoreScreenMaster" only when it is strictly
     * greater, so a tie leaves the stored value. commit writes synchronously before a result
     * screen opens.
     */
    public void saveBestScore() {
        finalScore = score;
        int bestScore = App.getPreferences().getInt("bestScoreScreenMaster", 0);
        if (finalScore > bestScore) {
            App.getPreferences().edit().putInt("bestScoreScreenMaster", finalScore).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_master);
        ButterKnife.bind(this);

        // The stats and routine are loaded before any timer can finish and use them.
        memoryStats = App.getDatabase().getStatsByGoal("Memory");
        routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        startColorRound();
        // 60000 ( 1  minute )
        paused = false;
        clickSound = MediaPlayer.create(this, R.raw.stop);
        countdownTimer = new PausableTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left, since the division truncates; for example,
                // 42500 ms left shows 42.
                timer.setText(getResources().getString(R.string.TimeRemaining) + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                View view = getCurrentFocus();
                // The raised count is saved and kept in playCount, which startSuccessActivity
                // reads to pick the trophy.
                playCount = memoryStats.getPlayCount() + 1;
                memoryStats.setPlayCount(playCount);
                App.getDatabase().updateStats(memoryStats);
                saveBestScore();
                // Ten is the pass mark that startFailActivity also quotes: 9 points fails and 10
                // passes.
                if (score < 10) {
                    // Hides the soft keyboard before leaving, but only when a focused view exists.
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    startFailActivity();
                } else {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    startSuccessActivity();
                }
            }
        };
        countdownTimer.start();
    }

    /**
     * A screen destroyed mid-game (e.g. turned) stops its minute and rounds, so only its new screen
     * counts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdownTimer.cancel();
        stopColorRound();
    }

    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                clickSound.start();
                if (!paused) {
                    // The icon shows what the next tap will do: play while paused, pause while
                    // running.
                    btnAction.setImageResource(R.drawable.ic_play_2);
                    paused = true;
                    // The minute pauses and the colour round stops, a red round's restart
                    // included; resuming starts a fresh round.
                    countdownTimer.pause();
                    stopColorRound();
                } else {
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                    paused = false;
                    countdownTimer.resume();
                    startColorRound();
                }
                // No tap is taken while the minute is stopped.
                layoutScreenMaster.setEnabled(!paused);
                break;
            case R.id.btnExit:
                // Read on each tap, so the toast uses the name stored at that moment, with "0042"
                // when none is stored.
                String userName = App.getPreferences().getString(App.userNameKey, "0042");
                androidx.appcompat.app.AlertDialog.Builder alertPauseDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertPauseDialog.setMessage(R.string.exitActivity);
                alertPauseDialog.setTitle(R.string.exit);
                alertPauseDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Counts a give-up on the "Memory" stats and stops both timers before
                        // leaving, so nothing fires after finish.
                        int giveUpCount = memoryStats.getGiveUpCount() + 1;
                        memoryStats.setGiveUpCount(giveUpCount);
                        App.getDatabase().updateStats(memoryStats);
                        countdownTimer.cancel();
                        stopColorRound();
                        finish();
                        startActivity(new Intent(ScreenMasterActivity.this, HomeActivity.class));
                    }
                });
                alertPauseDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
                    }
                });
                alertPauseDialog.show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        String userName = App.getPreferences().getString(App.userNameKey, "0042");
        androidx.appcompat.app.AlertDialog.Builder alertPauseDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertPauseDialog.setMessage(R.string.exitActivity);
        alertPauseDialog.setTitle(R.string.exit);
        alertPauseDialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int giveUpCount = memoryStats.getGiveUpCount() + 1;
                memoryStats.setGiveUpCount(giveUpCount);
                App.getDatabase().updateStats(memoryStats);
                // A confirmed exit by back press opens the fail screen, while the exit button
                // returns home.
                countdownTimer.cancel();
                stopColorRound();
                startFailActivity();
            }
        });
        alertPauseDialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
            }
        });
        alertPauseDialog.show();
    }

    @OnClick(R.id.layoutScreenMaster)
    public void onViewClicked() {
        // A tap on black or red costs a point, so tapping early is penalised like tapping on red.
        // Every tap starts a new round in place of the pending one.
        currentColor = "#" + Integer.toHexString(((ColorDrawable) layoutScreenMaster.getBackground()).getColor()).substring(2);
        // Only green scores; black, red or any other colour counts as a miss.
        if (currentColor.equals("#2ecc71")) {
            score = score + 1;
            chronometer.setTextColor(Color.GREEN);
            chronometer.stop();
            // Reaction time in ms from the reveal to the tap; for example, a base 350 ms in the
            // past gives 350, and tvWinner shows the same difference.
            elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
            tvWinner.setText(getResources().getString(R.string.lastTime) + String.valueOf(SystemClock.elapsedRealtime() - chronometer.getBase()) + getResources().getString(R.string.ms));
        } else {
            // score has no lower bound, so repeated misses can push it below zero.
            score = score - 1;
        }
        points.setText(getResources().getString(R.string.currentScore) + score);
        startColorRound();
    }
}
