/*
 * Runs a one-minute memory game: each round flashes a list of random numbers for three seconds,
 * then hides them and asks for the largest and smallest. A correct pair adds a point and lengthens
 * the next list by one; a wrong pair takes a point and shortens the list, never below two. When
 * the minute ends the "Memory" session count is raised and saved, and the player goes to the
 * success screen, with a trophy id once a session threshold is reached, if the score is at least
 * 3, or to the fail screen otherwise. Leaving early through back or the exit button counts a
 * failure.
 */
package dfmv.cl.Routines;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class RandomIntActivity extends AppCompatActivity {
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvTimeRemaining)
    TextView tvTimeRemaining;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    @BindView(R.id.tvRandomInt)
    TextView tvRandomInt;
    @BindView(R.id.etNbrLeplusEleve)
    EditText etNbrLeplusEleve;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.etNbrLeMoinsEleve)
    EditText etNbrLeMoinsEleve;
    @BindView(R.id.button_create)
    MaterialFancyButton buttonCreate;

    /**
     * gameTimer runs the whole minute; flashTimer controls how long one round's numbers stay
     * visible and is replaced each round.
     */
    PausableTimer gameTimer, flashTimer;
    MediaPlayer mediaPlayer;
    PlayerStats playerStats;
    Routine routine;
    String userName;
    /**
     * Boxed and set in onCreate before any click can read it; toggled only by the pause button.
     */
    Boolean isPaused;
    /**
     * The current round's numbers, kept from startRound until onViewClicked checks the answer
     * against minValue and maxValue.
     */
    List<Integer> numbers;
    /**
     * numberCount is the size of the next list and starts at 2; score can go negative;
     * sessionCount is set only when the minute ends.
     */
    int numberCount, score, maxValue, minValue, sessionCount;
    @BindView(R.id.buttonRedo)
    MaterialFancyButton buttonRedo;

    /**
     * The checks run in rising order and each overwrites the extra, so the highest threshold
     * reached wins: 47 sessions pass 4 through 45 and send trophy 57. Under 4 sessions no trophy
     * extra is added.
     */
    public void openSuccessScreen() {
        Intent intent = new Intent(RandomIntActivity.this, SuccessActivity.class);
        intent.putExtra(App.activityIdKey, routine.getId());
        if (sessionCount >= 4){intent.putExtra("trophyId",50);}
        if (sessionCount >= 8){intent.putExtra("trophyId",51);}
        if (sessionCount >= 12){intent.putExtra("trophyId",52);}
        if (sessionCount >= 20){intent.putExtra("trophyId",53);}
        if (sessionCount >= 25){intent.putExtra("trophyId",54);}
        if (sessionCount >= 30){intent.putExtra("trophyId",55);}
        if (sessionCount >= 35){intent.putExtra("trophyId",56);}
        if (sessionCount >= 45){intent.putExtra("trophyId",57);}
        if (sessionCount >= 50){intent.putExtra("trophyId",58);}
        if (sessionCount >= 60){intent.putExtra("trophyId",59);}
        if (sessionCount >= 70){intent.putExtra("trophyId",60);}
        if (sessionCount >= 80){intent.putExtra("trophyId",61);}
        if (sessionCount >= 100){intent.putExtra("trophyId",62);}
        if (sessionCount >= 150){intent.putExtra("trophyId",63);}
        if (sessionCount >= 200){intent.putExtra("trophyId",64);}
        if (sessionCount >= 250){intent.putExtra("trophyId",65);}
        if (sessionCount >= 1000){intent.putExtra("trophyId",120);}
        startActivity(intent);
    }

    public void clearInputs() {
        etNbrLeMoinsEleve.setText("");
        etNbrLeplusEleve.setText("");
    }

    /**
     * Each value comes from nextInt(100), so 0 to 99 inclusive; repeats are allowed and the list
     * holds exactly length values.
     */
    public List<Integer> generateNumbers(int length) {
        List<Integer> list = new ArrayList<>(length);
        Random r = new Random();

        for (int i = 0; i < length; i++) {
            list.add(r.nextInt(100));

        }
        return list;
    }

    public void startRound() {
        // The pause button stays off while the numbers are shown and is turned back on only by the
        // flash timer's onFinish.
        btnAction.setEnabled(false);
        clearInputs();
        numbers = generateNumbers(numberCount);
        // Collections.max and min throw on an empty list; numberCount never drops below 2, so the
        // list always has values.
        maxValue = Collections.max(numbers);
        minValue = Collections.min(numbers);

        // Display random numbers
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < numbers.size(); i++) {
            // Each value gets two spaces on both sides, so [7, 42] shows as "  7    42  ".
            str.append( "  " + String.valueOf(numbers.get(i)) + "  ");
        }
        tvRandomInt.setText(str);
        // hide inputs
        etNbrLeplusEleve.setVisibility(View.INVISIBLE);
        etNbrLeMoinsEleve.setVisibility(View.INVISIBLE);
        tvRandomInt.setVisibility(View.VISIBLE);
        // Numbers stay visible for 3000 ms, in place of an earlier round's flash (a redo). The
        // 1000 ms ticks do nothing.
        if (flashTimer != null) flashTimer.cancel();
        flashTimer = new PausableTimer(3000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                tvRandomInt.setVisibility(View.INVISIBLE);
                // show inputs again
                etNbrLeplusEleve.setVisibility(View.VISIBLE);
                etNbrLeMoinsEleve.setVisibility(View.VISIBLE);
                btnAction.setEnabled(true);
            }
        };
        flashTimer.start();
    }

    @Override
    public void onBackPressed() {
        final String name = App.getPreferences().getString(App.userNameKey, "0042");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.exitActivity);
        dialog.setTitle(R.string.exit);
        dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Quitting counts as a failure: the fail count goes up by one and is saved before
                // both timers are cancelled and the home screen opens.
                int nbrEchec = playerStats.getFailCount() + 1;
                playerStats.setFailCount(nbrEchec);
                App.getDatabase().updateStats(playerStats);
                flashTimer.cancel();
                gameTimer.cancel();
                finish();
                startActivity(new Intent(RandomIntActivity.this, HomeActivity.class));
            }

        });
        dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // No keeps the game running and only shows an encouragement with the saved name.
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + name);
            }

        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_int);
        ButterKnife.bind(this);
        // Stats come from the "Memory" goal; the routine is looked up by the intent's id, with a
        // fallback constant when the extra is missing.
        playerStats = App.getDatabase().getStatsByGoal("Memory");
        routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        isPaused = Boolean.FALSE;
        mediaPlayer = MediaPlayer.create(this, R.raw.stop);
        numbers = new ArrayList<>();
        numberCount = 2;
        userName = App.getPreferences().getString(App.userNameKey, "0042");

        // The first round starts before the game timer exists, so the minute begins once the first
        // numbers are on screen.
        startRound();
        gameTimer = new PausableTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                //Display the remaining time
                tvTimeRemaining.setText(getResources().getString(R.string.TimeRemaining) + l / 1000);

            }

            @Override
            public void onFinish() {
                // finish only schedules the close; the rest of this method still runs.
                finish();
                // Add playerStat's session var +1
                sessionCount = playerStats.getSessionCount() + 1;
                playerStats.setSessionCount(sessionCount);
                App.getDatabase().updateStats(playerStats);

                // Three or more points succeed; the fail screen gets a description stating the
                // minimum of 3.
                if (score>=3){
                    openSuccessScreen();
                } else {
                    Intent intent = new Intent(RandomIntActivity.this, FailActivity.class);
                    intent.putExtra(App.activityIdKey, routine.getId());
                    intent.putExtra(App.failDescriptionKey, getResources().getString(R.string.minScore) + " 3");
                    startActivity(intent);
                }
            }
        };
        gameTimer.start();
    }

    /** A screen destroyed mid-game (e.g. turned) stops its minute, so only its new screen counts. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameTimer.cancel();
    }

    @OnClick(R.id.buttonRedo)
    public void onRedo() {
        // Redo keeps score and list length unchanged and draws a fresh list of the same size.
        clearInputs();
        startRound();
    }

    @OnClick(R.id.button_create)
    public void onViewClicked() {
        // Both fields must be filled; otherwise only an info toast is shown and the round goes on.
        if (TextUtils.isEmpty(etNbrLeplusEleve.getText()) || TextUtils.isEmpty(etNbrLeMoinsEleve.getText())){
            App.showInfoToast(getResources().getString(R.string.extractEditText));
        }else {
            int guessMax = Integer.parseInt(etNbrLeplusEleve.getText().toString());
            int guessMin = Integer.parseInt(etNbrLeMoinsEleve.getText().toString());
            // Both guesses must match. Example: numbers 12, 85, 40 with answers 85 and 12 raise
            // numberCount from 3 to 4 and add a point; a wrong answer at numberCount 3 lowers it
            // to 2, and at 2 it stays 2.
            if (guessMin != minValue || guessMax != maxValue){
                App.showErrorToast(getResources().getString(R.string.falseResponse) + userName);
                if (numberCount>2){
                    numberCount-=1;
                }
                score-=1;
            }else{
                numberCount+=1;
                score+=1;
                App.showSuccessToast(getResources().getString(R.string.goodJob) + userName);
            }
            // The score label updates and a new round starts after every checked answer, right or
            // wrong.
            tvPoints.setText(getResources().getString(R.string.currentScore)+score);
            startRound();
        }
    }

    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnExit:
                // Same exit flow as onBackPressed: Yes records a failure and goes home, No only
                // shows an encouragement toast.
                final String name = App.getPreferences().getString(App.userNameKey, "0042");
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.exitActivity);
                dialog.setTitle(R.string.exit);
                dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        int nbrEchec = playerStats.getFailCount() + 1;
                        playerStats.setFailCount(nbrEchec);
                        App.getDatabase().updateStats(playerStats);
                        flashTimer.cancel();
                        gameTimer.cancel();
                        finish();
                        startActivity(new Intent(RandomIntActivity.this, HomeActivity.class));
                    }

                });
                dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + name);
                    }

                });
                dialog.show();
                break;
            case R.id.btnAction:
                // Plays the stop sound on every press, whether pausing or resuming.
                mediaPlayer.start();
                // Both timers pause and resume together, so the flash and the game clock stay in
                // step, and no answer or redo is taken while the clock is stopped.
                if (!isPaused) {
                    btnAction.setImageResource(R.drawable.ic_play_2);
                    isPaused = true;
                    flashTimer.pause();
                    gameTimer.pause();
                } else {
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                    isPaused = false;
                    flashTimer.resume();
                    gameTimer.resume();
                }
                // The answer and redo buttons are usable only while the game is running.
                buttonCreate.setEnabled(!isPaused);
                buttonRedo.setEnabled(!isPaused);
                break;
        }
    }
}
