/*
 * Runs a one-minute mental arithmetic round. onCreate reads the saved "successCount/threshold"
 * progress, builds the first question and starts a 60-second PausableTimer. A TextWatcher on the
 * answer field scores each answer as soon as it has as many characters as the expected result.
 * nextQuestion draws operands whose range grows with threshold, displayQuestion shows them
 * (choosing the operator in MentalChelem mode), and computeAnswer stores expectedAnswer. When the
 * timer ends, the best score is saved; a score under 5 opens FailActivity, otherwise threshold
 * rises by 10, progress and routine status are saved, and openSuccess picks a trophy from
 * sessionCount.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dfmv.cl.App;
import dfmv.cl.Class.PausableTimer;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.FailActivity;
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Random;

public class MathsActivity extends AppCompatActivity {
    /**
     * Count kept in the progress string; it is only raised once threshold has reached 100 (see
     * incrementSuccessCount).
     */
    int successCount;
    /**
     * Added to both operands in nextQuestion, so it sets question difficulty; it grows by 10 after
     * every round scored 5 or more and is saved back together with successCount.
     */
    int threshold;
    /**
     * User settings row whose memory text carries the progress; onFinish writes this same object
     * back.
     */
    UserSettings progress;
    String progressText;
    /**
     * Timer of the running round, kept so the exit paths can cancel it and the pause button can
     * pause and resume it.
     */
    PausableTimer countdown;
    Routine routine;
    Random firstOperandRandom;
    Random secondOperandRandom;
    int firstOperand;
    int secondOperand;
    /**
     * Value the TextWatcher compares against; for Division it is the truncated integer quotient,
     * e.g. 45 / 12 gives 3.
     */
    int expectedAnswer;
    /**
     * Net score of the round: plus one per right answer and minus one per wrong one, so it can
     * drop below zero.
     */
    int score;
    int bestScore;
    /**
     * Filled in onFinish from the stats row just before openSuccess reads it to choose the trophy.
     */
    int sessionCount;
    String routineType;
    /**
     * Operator picked by displayQuestion in MentalChelem mode and read by computeAnswer; it starts
     * as an empty string.
     */
    String operatorSymbol;
    /**
     * Set to false in onCreate, before any click can unbox it in onViewClicked.
     */
    Boolean paused;
    MediaPlayer stopSound;

    @BindView(R.id.calcul)
    TextView calcul;
    @BindView(R.id.response)
    EditText response;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;

    /**
     * Runs after threshold has already been raised by 10, so a threshold going from 90 to 100
     * counts this round.
     */
    public void incrementSuccessCount() {
        if (threshold >= 100)
            successCount++;
    }

    public void openSuccess() {
        // Closes the round before the success screen starts, so it is not left behind on the back
        // stack.
        MathsActivity.this.finish();
        Intent successActivity = new Intent(this, SuccessActivity.class);
        successActivity.putExtra(App.activityIdKey, routine.getId());

        // Each later test overwrites the same trophyId extra, so the highest level reached wins: a
        // sessionCount of 47 passes 45 but not 50 and ends with 57. Below 4, no trophyId extra is
        // sent.
        if (sessionCount >= 4)
            successActivity.putExtra("trophyId", 50);

        if (sessionCount >= 8)
            successActivity.putExtra("trophyId", 51);

        if (sessionCount >= 12)
            successActivity.putExtra("trophyId", 52);

        if (sessionCount >= 20)
            successActivity.putExtra("trophyId", 53);

        if (sessionCount >= 25)
            successActivity.putExtra("trophyId", 54);

        if (sessionCount >= 30)
            successActivity.putExtra("trophyId", 55);

        if (sessionCount >= 35)
            successActivity.putExtra("trophyId", 56);

        if (sessionCount >= 45)
            successActivity.putExtra("trophyId", 57);

        if (sessionCount >= 50)
            successActivity.putExtra("trophyId", 58);

        if (sessionCount >= 60)
            successActivity.putExtra("trophyId", 59);

        if (sessionCount >= 70)
            successActivity.putExtra("trophyId", 60);

        if (sessionCount >= 80)
            successActivity.putExtra("trophyId", 61);

        if (sessionCount >= 100)
            successActivity.putExtra("trophyId", 62);

        if (sessionCount >= 150)
            successActivity.putExtra("trophyId", 63);

        if (sessionCount >= 200)
            successActivity.putExtra("trophyId", 64);

        if (sessionCount >= 250)
            successActivity.putExtra("trophyId", 65);

        if (sessionCount >= 1000)
            successActivity.putExtra("trophyId", 120);

        MathsActivity.this.startActivity(successActivity);
    }

    /**
     * Clears the answer field, shows the current score and draws new operands. Clearing the field
     * fires the TextWatcher again with empty text, which it ignores.
     */
    public void nextQuestion() {
        response.setText("");
        points.setText(getResources().getString(R.string.currentScore) + score);
        firstOperandRandom = new Random();
        secondOperandRandom = new Random();

        // Addition, Soustraction and Division draw the first operand in 20..49 and the second in
        // 1..18, each plus threshold; with threshold 10 that is 30..59 and 11..28. Other types,
        // Multiplication and MentalChelem included, use 10..14 and 1..4 plus threshold.
        if (routineType.equals("Addition") ||
                routineType.equals("Soustraction") ||
                routineType.equals("Division")) {
            firstOperand = 20 + firstOperandRandom.nextInt(30) + threshold;
            secondOperand = 1 + secondOperandRandom.nextInt(18) + threshold;
        } else {
            firstOperand = 10 + firstOperandRandom.nextInt(5) + threshold;
            secondOperand = 1 + secondOperandRandom.nextInt(4) + threshold;
        }

        // displayQuestion must run first: in MentalChelem mode it picks operatorSymbol, which
        // computeAnswer then reads.
        displayQuestion();
        computeAnswer();
    }

    /**
     * Maps routineType to an operator code, then computes expectedAnswer from the current
     * operands. An unrecognized type leaves expectedAnswer as it was.
     */
    public void computeAnswer() {
        int operator;

        switch (routineType) {
            case "Addition":
                operator = 0;
                break;
            case "Soustraction":
                operator = 1;
                break;
            case "Division":
                operator = 2;
                break;
            case "Multiplication":
                operator = 3;
                break;
            case "MentalChelem":
                operator = 4;
                break;
            default:
                operator = -1;
        }

        switch (operator) {
            case 0:
                expectedAnswer = firstOperand + secondOperand;
                break;
            case 1:
                expectedAnswer = firstOperand - secondOperand;
                break;
            case 2:
                expectedAnswer = firstOperand / secondOperand;
                break;
            case 3:
                expectedAnswer = firstOperand * secondOperand;
                break;
            // Mixed mode follows the symbol displayQuestion has just chosen; a symbol matching
            // none of the four cases would leave expectedAnswer unchanged.
            case 4: {
                switch (operatorSymbol) {
                    case " + ":
                        expectedAnswer = firstOperand + secondOperand;
                        break;
                    case " - ":
                        expectedAnswer = firstOperand - secondOperand;
                        break;
                    case " / ":
                        expectedAnswer = firstOperand / secondOperand;
                        break;
                    case " x ":
                        expectedAnswer = firstOperand * secondOperand;
                        break;
                }
                break;
            }
        }
    }

    /**
     * Shows the question as first operand, spaced symbol, second operand, using the same
     * routineType mapping as computeAnswer.
     */
    public void displayQuestion() {
        int operator;

        switch (routineType) {
            case "Addition":
                operator = 0;
                break;
            case "Soustraction":
                operator = 1;
                break;
            case "Division":
                operator = 2;
                break;
            case "Multiplication":
                operator = 3;
                break;
            case "MentalChelem":
                operator = 4;
                break;
            default:
                operator = -1;
        }

        switch (operator) {
            case 0:
                calcul.setText(String.valueOf(firstOperand) + " + " + String.valueOf(secondOperand));
                break;
            case 1:
                calcul.setText(String.valueOf(firstOperand) + " - " + String.valueOf(secondOperand));
                break;
            case 2:
                calcul.setText(String.valueOf(firstOperand) + " / " + String.valueOf(secondOperand));
                break;
            case 3:
                calcul.setText(String.valueOf(firstOperand) + " x " + String.valueOf(secondOperand));
                break;
            case 4: {
                // Mixed mode: pick a random operator for each question
                String[] operatorArray = {" x ", " / ", " + ", " - "};
                Random operatorRandom = new Random();
                operatorSymbol = operatorArray[operatorRandom.nextInt(4)];
                StringBuilder calculText = new StringBuilder();
                calculText.append(String.valueOf(firstOperand));
                calculText.append(operatorSymbol);
                calculText.append(String.valueOf(secondOperand));
                calcul.setText(calculText.toString());
                break;
            }
        }
    }

    /**
     * Keeps the higher of this round's score and the value stored under bestScoreMentalCalcul,
     * which defaults to 0. For example, a stored 12 and a score of 9 leaves 12. commit writes
     * synchronously.
     */
    public void saveBestScore() {
        bestScore = score;
        int bestScoreMemory = App.getPreferences().getInt("bestScoreMentalCalcul", 0);

        if (bestScore > bestScoreMemory) {
            App.getPreferences().edit().putInt("bestScoreMentalCalcul", bestScore).commit();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Asks for confirmation instead of leaving at once. Yes counts a quit on the stats row of the
     * routine's goal, cancels the timer and goes home; No only shows an encouragement toast
     * ending with the user name.
     */
    @Override
    public void onBackPressed() {
        final String userName = App.getPreferences().getString(App.userNameKey, "0042");
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.exitActivity);
        dialog.setTitle(R.string.exit);
        dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Looks the routine up again from the intent extra instead of using the routine
                // field.
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                int quitCount = stats.getQuitCount() + 1;
                stats.setQuitCount(quitCount);
                App.getDatabase().updateStats(stats);
                countdown.cancel();
                MathsActivity.this.finish();
                MathsActivity.this.startActivity(new Intent(MathsActivity.this, HomeActivity.class));
            }
        });
        dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maths);
        ButterKnife.bind(this);
        routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        paused = false;
        stopSound = MediaPlayer.create(this, R.raw.stop);
        progress = App.getDatabase().getUser();
        // Stored as "successCount/threshold"
        progressText = progress.getMemory();
        // A stored value without a slash, or with non-numeric parts, makes the indexing or parsing
        // below throw.
        String[] progressTextSplit = progressText.split("/");

        successCount = Integer.parseInt(progressTextSplit[0]);
        threshold = Integer.parseInt(progressTextSplit[1]);

        // The keyboard is forced visible only if the answer field actually took focus.
        if (response.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        operatorSymbol = "";
        // Must be set before nextQuestion, which calls equals on it.
        routineType = routine.getPassData();
        nextQuestion();

        // 60-second round that ticks every second; the label shows whole seconds left, e.g. 42500
        // ms remaining shows 42.
        PausableTimer roundTimer = new PausableTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                MathsActivity.this.timer.setText(getResources().getString(R.string.TimeRemaining) +
                        millisUntilFinished / 1000L);
            }

            @Override
            public void onFinish() {
                View activityView = getCurrentFocus();
                // Counts a finished session on the stats row named Memory and keeps the new count
                // for openSuccess.
                PlayerStats stats = App.getDatabase().getStatsByGoal("Memory");
                sessionCount = stats.getSessionCount() + 1;
                stats.setSessionCount(sessionCount);
                App.getDatabase().updateStats(stats);
                // The best score is saved whether the round passes or fails.
                saveBestScore();

                // Fewer than 5 net points fails the round, and threshold and progress stay
                // unchanged.
                if (score < 5) {
                    // Hides the keyboard before leaving, if a view has focus.
                    if (activityView != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) MathsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activityView.getWindowToken(), 0);
                    }

                    MathsActivity.this.finish();
                    Intent intent = new Intent(MathsActivity.this, FailActivity.class);
                    intent.putExtra(App.activityIdKey, routine.getId());
                    String failDescription = getResources().getString(R.string.minScore) + " 5";
                    intent.putExtra(App.failDescriptionKey, failDescription);
                    MathsActivity.this.startActivity(intent);
                } else {
                    if (activityView != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) MathsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activityView.getWindowToken(), 0);
                    }

                    // Raising threshold before incrementSuccessCount means the check sees the new
                    // value.
                    threshold += 10;
                    incrementSuccessCount();
                    progress.setMemory(successCount + "/" + threshold);
                    App.getDatabase().updateUserSettings(progress);
                    routine.setStatus(1);
                    App.getDatabase().updateRoutine(routine);
                    openSuccess();
                }
            }
        };

        roundTimer.start();
        // The field is assigned only after start; the dialogs and the pause button use this field
        // rather than the local.
        countdown = roundTimer;

        response.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Ignores empty text, including the clear done by nextQuestion.
                if (s.length() == 0 || response.getText().toString().isEmpty()) {
                    return;
                }

                // An answer is judged as soon as it has as many characters as the expected result,
                // minus sign included. For 42, typing 4 waits and typing 42 scores; for -5, typing
                // - waits and -5 scores.
                if (response.getText().toString().length() == String.valueOf(expectedAnswer).length()) {
                    int userResponseInt = Integer.parseInt(response.getText().toString());

                    // A wrong answer of the right length still moves on to the next question.
                    if (userResponseInt == expectedAnswer) {
                        score++;
                    } else {
                        score--;
                    }

                    nextQuestion();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /** A screen destroyed mid-round (e.g. turned) stops its minute, so only its new screen counts. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countdown.cancel();
    }

    /**
     * Both buttons arrive here. btnAction plays the stop sound on every press and toggles the
     * timer and the answer field between paused and running; btnExit opens the same confirmation
     * as Back.
     */
    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                stopSound.start();
                if (!paused) {
                    btnAction.setImageResource(R.drawable.ic_play_2);
                    paused = true;
                    countdown.pause();
                } else {
                    btnAction.setImageResource(R.drawable.ic_pause_2);
                    paused = false;
                    countdown.resume();
                }
                // No answer is taken while the clock is stopped.
                response.setEnabled(!paused);
                break;
            case R.id.btnExit:
                final String userName = App.getPreferences().getString(App.userNameKey, "0042");
                AlertDialog.Builder dialog;
                dialog = new AlertDialog.Builder(this);
                dialog.setMessage(R.string.exitActivity);
                dialog.setTitle(R.string.exit);
                dialog.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                        PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                        int quitCount = stats.getQuitCount() + 1;
                        stats.setQuitCount(quitCount);
                        App.getDatabase().updateStats(stats);
                        countdown.cancel();
                        MathsActivity.this.finish();
                        MathsActivity.this.startActivity(new Intent(MathsActivity.this, HomeActivity.class));
                    }
                });
                dialog.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
                    }
                });
                dialog.show();
                break;
        }
    }
}
