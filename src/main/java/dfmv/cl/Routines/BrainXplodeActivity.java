/*
 * Runs a one-minute memory game. A number is shown for three seconds and then hidden, and the
 * player types it back into the answer field. A text watcher scores each answer once it has as
 * many characters as the target, and it raises the offset added to later targets after every
 * correct answer. A pausable 60 s timer ends the round: it adds a played session to the Memory
 * stats, then opens the fail screen below 5 points, or the success screen with a trophy chosen
 * from the games played. Leaving through back or the exit button counts a cancelled session and
 * cancels that timer.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.App;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.FailActivity;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class BrainXplodeActivity extends AppCompatActivity {
    @BindView(R.id.tvRandomInt)
    TextView tvRandomInt;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.etNbrLeplusEleve)
    EditText etNbr;
    @BindView(R.id.buttonPass)
    MaterialFancyButton buttonPass;
    @BindView(R.id.tvTimeRemaining)
    TextView tvTimeRemaining;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    /**
     * targetNumber is the number being remembered, and difficulty is the offset added to each
     * random target, starting at 10 in onCreate. brainGamesPlayed is set only when the game timer
     * ends, just before openSuccess reads it.
     */
    int targetNumber, score, difficulty, brainGamesPlayed;
    /**
     * The 60 s game timer, kept in a field so back, exit, pause and onDestroy can all reach it.
     */
    PausableTimer countdown;
    Routine session;
    MediaPlayer soundPlayer;
    /**
     * Stats row for the Memory goal, loaded in onCreate and written back when a round ends or is
     * cancelled.
     */
    PlayerStats memoryStats;
    /**
     * Boxed flag, set to false in onCreate before any click can read it; true while the game timer
     * is paused.
     */
    Boolean paused;

    /** The fail screen quotes the 5 points the game asks for. */
    public void openFail() {
        finish();
        Intent i = new Intent(this, FailActivity.class);
        i.putExtra(App.failDescriptionKey, getResources().getString(R.string.minScore) + " " + 5);
        // Passes on the routine id this screen was started with, or 666666666 when the intent has
        // none.
        i.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
        startActivity(i);
    }

    /**
     * Every threshold that passes overwrites the same trophyId extra, so the highest one reached
     * wins: 47 games gives 57, and 1000 or more gives 120. Below 4 games no trophy extra is sent.
     * brainGamesPlayed must already hold the updated count from the timer's onFinish.
     */
    public void openSuccess() {
        finish();
        Intent i = new Intent(this, SuccessActivity.class);
        // Unlike openFail, the id here comes from the Routine loaded in onCreate.
        i.putExtra(App.activityIdKey, session.getId());
        //Choose the right trophy
        if (brainGamesPlayed >= 4)
            i.putExtra("trophyId", 50);
        if (brainGamesPlayed >= 8)
            i.putExtra("trophyId", 51);
        if (brainGamesPlayed >= 12)
            i.putExtra("trophyId", 52);
        if (brainGamesPlayed >= 20)
            i.putExtra("trophyId", 53);
        if (brainGamesPlayed >= 25)
            i.putExtra("trophyId", 54);
        if (brainGamesPlayed >= 30)
            i.putExtra("trophyId", 55);
        if (brainGamesPlayed >= 35)
            i.putExtra("trophyId", 56);
        if (brainGamesPlayed >= 45)
            i.putExtra("trophyId", 57);
        if (brainGamesPlayed >= 50)
            i.putExtra("trophyId", 58);
        if (brainGamesPlayed >= 60)
            i.putExtra("trophyId", 59);
        if (brainGamesPlayed >= 70)
            i.putExtra("trophyId", 60);
        if (brainGamesPlayed >= 80)
            i.putExtra("trophyId", 61);
        if (brainGamesPlayed >= 100)
            i.putExtra("trophyId", 62);
        if (brainGamesPlayed >= 150)
            i.putExtra("trophyId", 63);
        if (brainGamesPlayed >= 200)
            i.putExtra("trophyId", 64);
        if (brainGamesPlayed >= 250)
            i.putExtra("trophyId", 65);
        if (brainGamesPlayed >= 1000)
            i.putExtra("trophyId", 120);
        startActivity(i);
    }

    /**
     * nextInt(50) yields 0 to 49, so the target lies between difficulty and difficulty + 49; with
     * the starting difficulty of 10 that is 10 to 59. The value is also stored in targetNumber,
     * which the text watcher compares answers against.
     */
    public int generateTarget() {
        Random r = new Random();
        int max = 50;
        targetNumber = r.nextInt(max) + difficulty;
        return targetNumber;
    }

    // Shows a new number for three seconds, then asks the player to type it
    public void showNextNumber() {
        tvRandomInt.setText((Integer.toString(generateTarget())));
        // A fresh three-second timer is made for each number and kept in no field. Only onFinish
        // acts; the empty onTick ignores the 1000 ms ticks.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millis) {
            }
            public void onFinish() {
                // The shown number is cleared before the field appears, so the player must answer
                // from memory.
                tvRandomInt.setText("");
                etNbr.setVisibility(View.VISIBLE);
                etNbr.requestFocus();
                // Asks the soft keyboard to open for the field that has just taken focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etNbr, InputMethodManager.SHOW_IMPLICIT);
            }
        }.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to the views this screen
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Back does not leave at once; it asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        // Falls back to "0042" when no user name is stored; the name is appended to the
        // encouragement toast shown on No.
        String username = App.getPreferences().getString(App.userNameKey, "0042");
        androidx.appcompat.app.AlertDialog.Builder alertBox = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertBox.setMessage(R.string.exitActivity);
        alertBox.setTitle(R.string.exit);
        alertBox.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                //Increment the cancel count
                int newNbSessionsCancelled = memoryStats.getSessionsCancelled() + 1;
                memoryStats.setSessionsCancelled(newNbSessionsCancelled);
                // The raised cancel count is saved before leaving, so the abandoned round is
                // recorded even though the game timer never reaches onFinish.
                App.getDatabase().updateStats(memoryStats);
                //Cancel timer
                countdown.cancel();
                //Display fail screen
                openFail();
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
        setContentView(R.layout.activity_brain_xplode);
        // Binding must follow setContentView so the layout's views exist to fill the @BindView
        // fields and to wire onViewClicked.
        ButterKnife.bind(this);

        paused = false;
        // Loaded before any timer starts, since both onFinish and the exit paths write to this
        // object.
        memoryStats = App.getDatabase().getStatsByGoal("Memory");
        soundPlayer = MediaPlayer.create(this, R.raw.stop);
        // The answer field stays hidden until the first three-second reveal ends.
        etNbr.setVisibility(View.INVISIBLE);
        // Starting offset for targets; each correct answer multiplies it by 11, giving 10 → 110 →
        // 1210.
        difficulty = 10;
        showNextNumber();
        // score is still 0 here, since int fields start at 0.
        tvPoints.setText(getResources().getString(R.string.currentScore) + score);
        //Get session info
        session = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));

        //Timer
        PausableTimer gameTimer = new PausableTimer((1000 * 60), 1000) {

            // Runs once the 60 000 ms run out. The played count is raised and saved whatever the
            // score; then the keyboard is hidden if a view has focus, and the score picks the
            // result screen: 4 points fails and 5 succeeds.
            @Override
            public void onFinish() {
                View view = getCurrentFocus();
                //add one session to memory
                brainGamesPlayed = memoryStats.getSessionsPlayed() + 1;
                memoryStats.setSessionsPlayed(brainGamesPlayed);
                App.getDatabase().updateStats(memoryStats);

                if (score < 5) {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    openFail();
                } else {
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    openSuccess();
                }
            }

            // Shows whole seconds left by integer division, so 59 400 ms remaining shows as 59.
            @Override
            public void onTick(long ms) {
                tvTimeRemaining.setText(getResources().getString(R.string.TimeRemaining) + (ms / 1000));
            }
        };
        // countdown is assigned right after start, before any click, back press or onDestroy can
        // use it.
        gameTimer.start();
        countdown = gameTimer;

        etNbr.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // An answer is judged as soon as its length equals the digit count of targetNumber:
            // for target 37, typing "3" waits and "37" is scored. A right answer adds a point and
            // raises difficulty, while a wrong one removes a point, so the score can go below
            // zero. Each judged answer shows the next number and hides the field again.
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The setText("") below fires this listener again with empty text, and this check
                // makes that call do nothing.
                if (!(charSequence.length() == 0)) {
                    if (!etNbr.getText().toString().isEmpty()) {
                        if (etNbr.getText().toString().length() == String.valueOf(targetNumber).length()) {
                            int numberEntered = Integer.parseInt(etNbr.getText().toString());
                            if (numberEntered == targetNumber) {
                                score++;
                                // difficulty becomes 11 times itself, e.g. 10 → 110, so the next
                                // target has more digits.
                                difficulty += difficulty * 10;
                            } else {
                                score--;
                            }
                            showNextNumber();
                            // Clearing happens after showNextNumber has stored the new target, and
                            // the empty-text call this triggers is ignored by the length check
                            // above.
                            etNbr.setText("");
                            etNbr.setVisibility(View.INVISIBLE);
                            tvPoints.setText(getResources().getString(R.string.currentScore) + score);
                        }
                    }
                }
            }
        });
    }

    /** A screen destroyed mid-game (e.g. turned) stops its minute, so only its new screen counts. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    /**
     * One handler serves both image buttons, told apart by view id; the ViewBinding class routes
     * their clicks here.
     */
    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The click sound plays on both pause and resume.
                soundPlayer.start();
                if (!paused) {
                    // While paused the button shows the play icon; while running it shows the
                    // pause icon.
                    btnAction.setImageResource(R.drawable.ic_play_2);
                    paused = true;
                    // pause and resume affect only the 60 s game timer and the answer field, not
                    // the three-second reveal timer.
                    countdown.pause();
                } else {
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                    paused = false;
                    countdown.resume();
                }
                // While paused no answer can be typed in, so none can be judged.
                etNbr.setEnabled(!paused);
                break;
            case R.id.btnExit:
                // Same confirmation as back, but Yes returns to HomeActivity instead of opening
                // the fail screen.
                String username = App.getPreferences().getString(App.userNameKey, "0042");
                androidx.appcompat.app.AlertDialog.Builder alertBox = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertBox.setMessage(R.string.exitActivity);
                alertBox.setTitle(R.string.exit);
                alertBox.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                        //Increment the cancel count
                        int newNbSessionsCancelled = memoryStats.getSessionsCancelled() + 1;
                        memoryStats.setSessionsCancelled(newNbSessionsCancelled);
                        // The cancelled session is saved before leaving.
                        App.getDatabase().updateStats(memoryStats);
                        //Cancel timer
                        countdown.cancel();
                        finish();
                        startActivity(new Intent(BrainXplodeActivity.this, HomeActivity.class));
                    }
                });
                alertBox.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + username);
                    }
                });
                alertBox.show();
                break;
        }
    }
}
