/*
 * Runs a Simon memory game: each round appends one random pad (1 to 4) to the sequence, replays
 * the whole sequence with a note and a flash, then checks the player's taps against it in order.
 * The level picked in the start dialog sets both the spacing between replayed steps and the pause
 * before the next round, 2000 - level * 500 ms. A correct full repeat updates the high score and
 * schedules nextRound. A wrong tap plays the loss sound and offers either a restart through
 * resetGame and nextRound or a move to SuccessActivity. All timing goes through one Handler, and
 * the touch listener and the posted runnables share score, inputIndex and sequence.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import dfmv.cl.App;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class SimonGameActivity extends AppCompatActivity
{

    @BindView(R.id.leftTop) LinearLayout leftTop;
    @BindView(R.id.rightTop) LinearLayout rightTop;
    @BindView(R.id.leftBottom) LinearLayout leftBottom;
    @BindView(R.id.rightBottom) LinearLayout rightBottom;
    /**
     * Index of the row chosen in the start dialog, 0 to 3, giving intervals of 2000, 1500, 1000
     * and 500 ms.
     */
    public int level;
    /**
     * Pad number, 1 to 4, taken from the last released view and compared with
     * sequence[inputIndex].
     */
    public int lastPressed;
    /**
     * Holds only the loss sound, with up to 10 streams at once; pad notes use MediaPlayer instead.
     */
    public SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    int pressCount;
    /**
     * Set true on every touch and false after a correct tap; flashPad reads it before showing its
     * toast.
     */
    Boolean playerTurn;
    public int loseSoundId;
    /**
     * Pad numbers of the current sequence, one entry per round; 0 marks an unused slot, which
     * addRandomStep fills next and resetGame restores.
     */
    int[] sequence = new int[1000];
    /**
     * Length of the sequence now being played, which equals the round number; the round is
     * finished when inputIndex catches up with it.
     */
    public int score = 0;
    public int playIndex = 0;
    /**
     * Position in sequence that the next tap must match; it goes back to 0 after each finished
     * round.
     */
    public int inputIndex = 0;
    public int highScore = 0;
    Random random = new Random();
    TextView scoreText;
    /**
     * Created with the activity on the main thread, so every posted runnable runs on the UI thread
     * and can touch views.
     */
    final Handler handler = new Handler();

    /**
     * Returns true for every event so the pad keeps receiving the gesture up to ACTION_UP, where
     * the only judging of a tap happens.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View theView, MotionEvent event)
        {
            playerTurn = true;
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                switch (theView.getId())
                {
                    case R.id.leftTop:
                        lastPressed = 1;
                        break;
                    case R.id.rightTop:
                        lastPressed = 2;
                        break;
                    case R.id.leftBottom:
                        lastPressed = 3;
                        break;
                    case R.id.rightBottom:
                        lastPressed = 4;
                        break;
                }
                // Example: in round 3 with sequence 2, 4, 1, the taps must give 2, then 4, then 1;
                // after the third correct tap inputIndex reaches score 3 and the round ends.
                if (sequence[inputIndex] == lastPressed) {
                    playerTurn = false;
                    pressCount = 0;
                    playSound(theView.getId());
                    flashPad(theView);
                    inputIndex++;
                    // All taps of this round matched, so the input position is reset and the next,
                    // longer round starts after one level interval.
                    if (score == inputIndex) {
                        inputIndex = 0;
                        if (score > highScore) {
                            highScore = score;
                        }
                    scoreText.setText(getResources().getString(R.string.currentScore) + score + " " + getResources().getString(R.string.highScore) + highScore);
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                nextRound();
                            }
                        };
                        // At level 0 the next round starts 2000 ms later; at level 3 it starts
                        // after 500 ms.
                        handler.postDelayed(runnable, 2000 - level * 500);
                    }
                }
                else
                {
                    // A wrong pad ends the game; score is the length of the failed round, so score
                    // - 1 is the number of rounds completed.
                    soundPool.play(loseSoundId, 1f, 1f, 1, 0, 1f);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(SimonGameActivity.this);
                    dialog.setMessage(getResources().getString(R.string.looseSimon) + (score-1) + getResources().getString(R.string.redo));
                    dialog.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Restart: the sequence and score are cleared, then round 1 starts at
                            // once without the usual delay.
                            resetGame();
                    scoreText.setText(getResources().getString(R.string.currentScore) + score + getResources().getString(R.string.highScore) + highScore);
                            nextRound();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            finish();
                            Intent intent = new Intent(SimonGameActivity.this, SuccessActivity.class);
                            // Passes the caller's activity id on to SuccessActivity, with a fixed
                            // default if the extra was absent.
                            intent.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
                            startActivity(intent);
                        }
                    });
                    AlertDialog loseDialog = dialog.create();
                    loseDialog.show();
                    return true;
                }
            }

            return true;
        }
    };

    /**
     * Appends at the first empty slot; if all 1000 slots are filled, nothing is added.
     */
    private void addRandomStep()
    {
        for (int i = 0; i < 1000; i++)
        {
            if (sequence[i] == 0)
            {
                sequence[i] = nextRandomButton();
                break;
            }
        }
    }

    /**
     * Zeroing every slot is what lets addRandomStep start again at index 0.
     */
    private void resetGame()
    {
        for (int i = 0; i < 1000; i++)
        {
            sequence[i] = 0;
        }
        inputIndex = 0;
        score = 0;
    }

    private int nextRandomButton()
    {
        // nextInt(4) gives 0 to 3, so pads are numbered 1 to 4 and never 0, the empty marker.
        return random.nextInt(4) + 1;
    }


    /**
     * Maps a pad view id to its note and plays it on a new MediaPlayer for each call; each player
     * releases itself when its note ends, so notes can overlap.
     */
    private void playSound(int id)
    {
        int soundId = 0;
        switch (id)
        {
            case R.id.leftTop:
                soundId = R.raw.doo;
                break;
            case R.id.rightTop:
                soundId = R.raw.re;
                break;
            case R.id.leftBottom:
                soundId = R.raw.fa;
                break;
            case R.id.rightBottom:
                soundId = R.raw.mi;
                break;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(this, soundId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer)
            {
                mediaPlayer.release();
            }
        });
        mediaPlayer.start();
    }


    /**
     * Posts the replay of one step at step * interval ms, so all steps of a round are queued at
     * once and play evenly spaced; any value other than 1 to 3 plays the bottom-right pad.
     */
    public void scheduleStep(final int step)
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (sequence[step] == 1)
                {
                    playSound(R.id.leftTop);
                    flashPad(leftTop);
                }
                else if (sequence[step] == 2)
                {
                    playSound(R.id.rightTop);
                    flashPad(rightTop);
                }
                else if (sequence[step] == 3)
                {
                    playSound(R.id.leftBottom);
                    flashPad(leftBottom);
                }
                else
                {
                    playSound(R.id.rightBottom);
                    flashPad(rightBottom);
                }
            }
        };
        // Example: level 1 (1500 ms) and step 2 posts at 3000 ms, while step 0 plays at once.
        handler.postDelayed(runnable, (2000 - level * 500) * step);
    }

    /**
     * Grows the sequence by one, counts the new round in score, then queues the replay of every
     * step from 0 to score - 1.
     */
    public void nextRound()
    {
        addRandomStep();
        score++;
        for (playIndex = 0; playIndex < score; playIndex++)
        {
            scheduleStep(playIndex);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with ViewPump so its interceptors apply to the views this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed()
    {
        // The stored user name, with a fixed fallback, is appended to the encouragement toast if
        // the player chooses to stay.
        SharedPreferences settings = App.getPreferences();
        String userName = settings.getString(App.userNameKey, "0042");

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.exitActivity);
        dialog.setTitle(R.string.exit);
        dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                SimonGameActivity.this.finish();
                startActivity(new Intent(SimonGameActivity.this, HomeActivity.class));
            }
        });
        dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simon_game_routine);

        // Binding fills the four pad fields, which the touch listeners below need to be non-null.
        ButterKnife.bind(this);

        playerTurn = false;
        // SoundPool loads asynchronously, so the loss sound is loaded here, well before any wrong
        // tap can play it.
        loseSoundId = soundPool.load(this, R.raw.sad, 1);
        scoreText = findViewById(R.id.textView2);
        leftTop.setOnTouchListener(touchListener);
        leftBottom.setOnTouchListener(touchListener);
        rightTop.setOnTouchListener(touchListener);
        rightBottom.setOnTouchListener(touchListener);
        AlertDialog.Builder startDialog = new AlertDialog.Builder(this);
        String levels[] = {getResources().getString(R.string.Easy),
                getResources().getString(R.string.Medium),
                getResources().getString(R.string.Hard),
                getResources().getString(R.string.Extrême)};
        startDialog.setTitle(R.string.selectLevel);
        startDialog.setItems(levels, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialogInterface, int i)
            {
                // The chosen row index becomes the level, and the first round begins 3000 ms
                // later.
                level = i;
                scoreText.setText(getResources().getString(R.string.currentScore) + score + getResources().getString(R.string.highScore) + highScore);
                Runnable runnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        nextRound();
                    }
                };
                handler.postDelayed(runnable, 3000);
            }
        });
        AlertDialog startGameDialog = startDialog.create();
        startGameDialog.show();
    }

    /**
     * Hides the pad for 300 ms and then restores it, counting each flash in pressCount; once
     * restored, it shows a toast only if pressCount equals score while playerTurn is true.
     */
    public void flashPad(final View theView)
    {

        theView.getBackground().setAlpha(0); //transparent
        theView.setVisibility(View.INVISIBLE);
        pressCount++;

        Runnable runnable1 = new Runnable()
        {
            @Override
            public void run()
            {
                theView.getBackground().setAlpha(255);
                theView.setVisibility(View.VISIBLE);
                if(pressCount == score && playerTurn)
                {
                    App.showSuccessToast("Oui");
                }
            }
        };
        handler.postDelayed(runnable1, 300);
    }
}
