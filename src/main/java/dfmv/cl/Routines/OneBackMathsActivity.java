/*
 * Runs a one-minute one-back arithmetic drill. Each calculation pairs a number from 10 to 19 with
 * one from 1 to 9, and the player must type the result of the calculation shown before the current
 * one. onCreate shows the first calculation, puts its result straight into answer through
 * startQuestion, and builds the timer without starting it. The start button starts the timer and
 * calls nextQuestion, which moves the pending expectedAnswer into answer, so answer always lags
 * one calculation behind the screen. Each complete entry scores plus or minus one, and when time
 * runs out a score below 10 fails.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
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

public class OneBackMathsActivity extends AppCompatActivity {

    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.calcul)
    TextView calcul;
    @BindView(R.id.response)
    EditText response;
    @BindView(R.id.btnGoOneBack)
    MaterialFancyButton btnGoOneBack;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;

    //declarations
    int level, progress, secondNumber, firstNumber, answer, score, gamesPlayed, bestScore, expectedAnswer;
    /**
     * Both generators are replaced with new instances for every question, so they carry no state
     * from one question to the next.
     */
    Random firstRandom, secondRandom;
    /**
     * Routine loaded from the id in the launching intent; its id is forwarded to the success and
     * fail screens.
     */
    Routine session;
    PlayerStats stats;
    PausableTimer gameTimer;
    MediaPlayer soundPlayer;
    String operator;
    /**
     * These boxed flags are unboxed in conditions, so onCreate must set both before any question
     * or click handler runs; firstRound stays true only until the first computeExpectedAnswer
     * call.
     */
    Boolean paused, firstRound;

    @OnClick(R.id.btnGoOneBack)
    public void onViewClicked() {
        // The score and answer field stay hidden until this button is pressed; the calculation
        // already on screen from startQuestion is the one the player's first entry must answer.
        points.setVisibility(View.VISIBLE);
        response.setVisibility(View.VISIBLE);

        // Hiding the button keeps it from being pressed again, which would restart the timer and
        // skip a calculation.
        btnGoOneBack.setVisibility(View.INVISIBLE);

        // The countdown starts here rather than in onCreate, so the first calculation can be read
        // before time runs.
        gameTimer.start();

        // This shows the second calculation; from now on every entry answers the calculation
        // before the visible one.
        nextQuestion();

    }

    /**
     * Once progress reaches 100 it wraps to exactly 0 and level rises by one; anything above 100
     * is dropped, so 95 + 15 = 110 becomes 0, not 10, and at most one level is gained per call.
     */
    public void checkLevelUp(){
        if(progress>=100){
            progress=0;
            level++;
        }
    }

    public void openSuccess(){
        // Finishing before starting the success screen removes this game from the back stack, so
        // backing out of the result does not return to a finished game.
        finish();
        Intent intentSuccess  = new Intent(OneBackMathsActivity.this, SuccessActivity.class);
        intentSuccess.putExtra(App.activityIdKey,session.getId());

        // The checks run in ascending order and each overwrites the same trophyId extra, so the
        // highest threshold reached wins: gamesPlayed 27 passes 4 through 25 and ends with 54, and
        // below 4 no trophyId is sent. onFinish updates gamesPlayed before calling this.
        if(gamesPlayed>=4) intentSuccess.putExtra("trophyId",50);
        if(gamesPlayed>=8) intentSuccess.putExtra("trophyId",51);
        if(gamesPlayed>=12) intentSuccess.putExtra("trophyId",52);
        if(gamesPlayed>=20) intentSuccess.putExtra("trophyId",53);
        if(gamesPlayed>=25) intentSuccess.putExtra("trophyId",54);
        if(gamesPlayed>=30) intentSuccess.putExtra("trophyId",55);
        if(gamesPlayed>=35) intentSuccess.putExtra("trophyId",56);
        if(gamesPlayed>=45) intentSuccess.putExtra("trophyId",57);
        if(gamesPlayed>=50) intentSuccess.putExtra("trophyId",58);
        if(gamesPlayed>=60) intentSuccess.putExtra("trophyId",59);
        if(gamesPlayed>=70) intentSuccess.putExtra("trophyId",60);
        if(gamesPlayed>=80) intentSuccess.putExtra("trophyId",61);
        if(gamesPlayed>=100) intentSuccess.putExtra("trophyId",62);
        if(gamesPlayed>=150) intentSuccess.putExtra("trophyId",63);
        if(gamesPlayed>=200) intentSuccess.putExtra("trophyId",64);
        if(gamesPlayed>=250) intentSuccess.putExtra("trophyId",65);
        if(gamesPlayed>=1000) intentSuccess.putExtra("trophyId",120);
        startActivity(intentSuccess);
    }

    public void nextQuestion() {
        // Clearing the field fires the text watcher with empty text, which its length check
        // ignores, so the clear never scores.
        response.setText("");
        points.setText(getResources().getString(R.string.currentScore)+score);
        firstRandom = new Random();
        secondRandom = new Random();

        // firstNumber is 10 to 19 and secondNumber 1 to 9, so division never divides by zero and
        // every result lies between 1 (10 / 9 or 10 - 9) and 171 (19 x 9).
        firstNumber = firstRandom.nextInt(10)+10;
        secondNumber = secondRandom.nextInt(9)+1;

        // pickOperator must run before computeExpectedAnswer, which switches on the operator it
        // sets; it also refreshes the calculation text with the new numbers.
        pickOperator();
        computeExpectedAnswer();
    }

    /**
     * Called once from onCreate for the very first calculation: unlike nextQuestion, it writes
     * that calculation's result straight into answer and leaves expectedAnswer untouched.
     */
    public void startQuestion() {
        response.setText("");
        points.setText(getResources().getString(R.string.currentScore)+score);
        firstRandom = new Random();
        secondRandom = new Random();

        firstNumber = firstRandom.nextInt(10)+10;
        secondNumber = secondRandom.nextInt(9)+1;

        pickOperator();

        computeAnswer();
    }

    /**
     * The cases must match the exact strings from pickOperator, spaces included; an unmatched
     * operator leaves answer unchanged. Division truncates, so 17 / 4 gives 4.
     */
    public void computeAnswer(){
        switch(operator)
        {
            case " x ":
                answer = firstNumber*secondNumber;
                break;
            case " / ":
                answer = firstNumber/secondNumber;
                break;
            case " + ":
                answer = firstNumber+secondNumber;
                break;
            case " - ":
                answer = firstNumber-secondNumber;
                break;
            default:
        }
    }

    public void computeExpectedAnswer(){
        // the answer to check is the one of the previous question
        if(!firstRound) answer = expectedAnswer;
        // Clearing the flag after the check means the first call keeps the answer from
        // startQuestion, and every later call hands the previous result to answer. Example:
        // startQuestion shows 12 x 3 (answer 36); this call shows 15 / 4 and stores 3; after the
        // player types 36, the next call makes 3 the answer.
        firstRound=false;

        switch(operator)
        {
            case " x ":
                expectedAnswer = firstNumber*secondNumber;
                break;
            case " / ":
                expectedAnswer = firstNumber/secondNumber;
                break;
            case " + ":
                expectedAnswer = firstNumber+secondNumber;
                break;
            case " - ":
                expectedAnswer = firstNumber-secondNumber;
                break;
            default:
        }
    }

    public void pickOperator() {
        String[] operators = new String[] {
                " x ", " / ", " + ", " - "
        };
        Random ran = new Random();
        // The four operators are equally likely; the calculation text is built here, so both
        // numbers must be chosen before this is called.
        operator = operators[ran.nextInt(operators.length)];
        calcul.setText(String.valueOf(firstNumber)+(operator)+String.valueOf(secondNumber));
    }

    /**
     * Only a score strictly above the stored "bestScore1Back" value (0 when none exists) is
     * written, so a zero or negative score never creates an entry; commit writes before returning.
     */
    public void saveBestScore(){
        bestScore = score;
        int bestScoreTemp = App.getPreferences().getInt("bestScore1Back", 0);

        if(bestScore>bestScoreTemp){
            App.getPreferences().edit().putInt("bestScore1Back", this.bestScore).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * super is never called, so the back key never leaves directly; it only opens the quit
     * confirmation, and userName falls back to "0042" when none is stored.
     */
    @Override
    public void onBackPressed() {
        final String userName = App.getPreferences().getString(App.userNameKey, "0042");

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(R.string.exitActivity);
        // set title
        alertDialogBuilder.setTitle(R.string.exit);

        alertDialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));

                // Quitting increments gamesQuit, not gamesPlayed, and is saved immediately, so a
                // quit game never counts toward the trophy thresholds in openSuccess.
                int gamesQuit = stats.getGamesQuit()+1;
                stats.setGamesQuit(gamesQuit);
                App.getDatabase().updateStats(stats);

                // The timer is cancelled before leaving so its finish handler, which records a
                // played game and opens a result screen, is not reached for a quit game.
                gameTimer.cancel();

                OneBackMathsActivity.this.finish();
                Intent intent = new Intent(OneBackMathsActivity.this, HomeActivity.class);
                startActivity(intent);
            }
        });

        // Declining keeps the game running and only shows an encouragement toast ending in the
        // user name.
        alertDialogBuilder.setNegativeButton(R.string.No,new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int id) {
                // on pressing cancel button
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp)+userName);
            }
        });

        // show it
        alertDialogBuilder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_back_maths);

        // Binding must follow setContentView so the annotated views exist; every view field is
        // null until this call.
        ButterKnife.bind(this);

        // Stats are loaded under the "Memory" key, changed in place, and written back both on quit
        // and when the timer finishes.
        stats = App.getDatabase().getStatsByGoal("Memory");

        // The routine id comes from the launching intent, with 666666666 used when the extra is
        // missing.
        session = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));

        // This must be true before startQuestion and the first nextQuestion, so the first
        // computeExpectedAnswer keeps the answer computed by startQuestion.
        firstRound = true;

        // set up when the activity starts
        paused=false; //used to pause / restart the game

        // Created once and replayed on every pause or resume tap.
        soundPlayer=MediaPlayer.create(this, R.raw.stop);

        // Hidden until the start button is pressed; the calculation text stays visible so the
        // first question can be read.
        points.setVisibility(View.INVISIBLE);
        response.setVisibility(View.INVISIBLE);

        startQuestion();

                // Built here but started only by the start button; onTick shows l/1000 as whole
                // seconds, so l = 45500 displays 45.
                gameTimer = new PausableTimer(60000 , 1000) {

                    @Override
                    public void onTick(long l) {
                        //tick every sec
                        timer.setText(getResources().getString(R.string.TimeRemaining)+ l/1000);

                    }

                    @Override
                    public void onFinish() {
                        //timer finished
                        final View view = getCurrentFocus();

                        // The played count is saved before branching, so passing and failing both
                        // count, and openSuccess reads the updated gamesPlayed.
                        gamesPlayed = stats.getGamesPlayed()+1;
                        stats.setGamesPlayed(gamesPlayed);
                        App.getDatabase().updateStats(stats);

                        // The best score is checked for failed games too, so even a score under 10
                        // can become the stored best.
                        saveBestScore();

                        // A score of 9 or less fails and 10 or more passes; the failure text
                        // appends " 10" to match this threshold.
                        if(score<10){

                            if (view != null) {
                                // The keyboard opened for the answer field is closed through the
                                // view that had focus when time ran out, since the activity is
                                // about to finish.
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            OneBackMathsActivity.this.finish();
                            Intent intent = new Intent(OneBackMathsActivity.this, FailActivity.class);
                            intent.putExtra(App.failDescriptionKey,getResources().getString(R.string.minScore)+" 10");
                            intent.putExtra(App.activityIdKey,session.getId());
                            startActivity(intent);

                        } else {
                            if (view != null) {
                                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }

                            // Progress grows by 15 per passed game, and checkLevelUp must run
                            // before openSuccess finishes the activity.
                            progress=progress+15;
                            checkLevelUp();
                            openSuccess();
                        }
                    }

                };

        // Answers are checked with no submit button: once the typed text has as many characters as
        // answer has digits, it is parsed and scored. With answer 36, typing "3" does nothing,
        // "36" gains a point, and "35" loses one; both move to the next calculation.
        response.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, including the clear done by nextQuestion, is skipped so that
                // clearing the field cannot trigger scoring.
                if(s.length() != 0){
                    if(!response.getText().toString().isEmpty() && (response.getText().toString().length()== String.valueOf(answer).length())){ //check if response string is empty

                        int responseInt = Integer.parseInt(response.getText().toString());

                        // The score has no lower bound and can go negative after repeated wrong
                        // entries.
                        if(responseInt==answer) score = score+1; //good answer
                        else score = score-1; //wrong answer

                        nextQuestion();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** A screen destroyed mid-game (e.g. turned) stops its minute, so only its new screen counts. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameTimer.cancel();
    }

    /**
     * The pause and exit buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The sound plays on both pause and resume; the icon shows the action the next tap
                // will take, play while paused and pause while running.
                soundPlayer.start();

                if(!paused){
                    btnAction.setImageResource(R.drawable.ic_play_2);
                    paused=true;
                    //pause the activity
                    gameTimer.pause();
                }else{
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                    paused=false;
                    //start the activity again
                    gameTimer.resume();
                }
                // No answer is taken while the clock is stopped.
                response.setEnabled(!paused);
                break;
            case R.id.btnExit:

                // This is the same confirmation as the back key: Yes records a quit and returns
                // home, and No only shows a toast.
                final String userName = App.getPreferences().getString(App.userNameKey, "0042");

                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(R.string.exitActivity);
                // set title
                alertDialogBuilder.setTitle(R.string.exit);

                alertDialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));

                        int gamesQuit = stats.getGamesQuit()+1;
                        stats.setGamesQuit(gamesQuit);
                        App.getDatabase().updateStats(stats);
                        gameTimer.cancel();
                        OneBackMathsActivity.this.finish();
                        Intent intent = new Intent(OneBackMathsActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                });

                alertDialogBuilder.setNegativeButton(R.string.No,new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        // on pressing cancel button
                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp)+userName);
                    }
                });

                // show it
                alertDialogBuilder.show();
                break;
            default:
                break;
        }
    }
}
