/*
 * Plays each brain game under Robolectric, from InAppWorkActivity's start button to the
 * SuccessActivity or FailActivity intent it ends with. Time moves only when the test advances the
 * main looper's clock, so timers, shown numbers and colour rounds are stepped deterministically.
 * Before each test, a user, a zeroed Memory stats row and the user-name preference are stored, and
 * Home is opened once. Helpers read the current question (a calculation, a list of numbers or a
 * picture resource) to work out right or wrong answers and feed them in. result() then jumps a
 * minute ahead and returns the end-of-game intent. Score and toast texts are rebuilt from string
 * resources for comparison.
 */
package dfmv.cl.Routines;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dfmv.cl.App;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.DatabaseHelper;
import dfmv.cl.FailActivity;
import dfmv.cl.HomeActivity;
import dfmv.cl.InAppWorkActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brain games (J48-J55), each started from InAppWorkActivity and played until its result screen. */
@RunWith(RobolectricTestRunner.class)
public class BrainGamesTest {

    private final DatabaseHelper db = App.getDatabase();

    @Before
    public void firstRunAndHome() {
        // Every media source reports 250 ms, so the games' sounds can load under the media shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(250, 0));
        // Each per-goal field starts at "1/0". For memory, a maths pass moves it to "1/10", and
        // "4/90" to "5/100", as the tests below check.
        db.addUserSettings(new UserSettings(0, "Lea", "", "", "1/0", "1/0", "1/0", "1/0", "1/0", "1/0", "1/0",
                "null", "null", 0, 0, "", "2026-12-18 09:00:00 AM"));
        // Done and give-up counts start at zero, so the assertions count this test's sessions
        // alone.
        db.addPlayerStats(new PlayerStats("Memory", 0, 0, 0, 0, 0, 0, 0, 0));
        // Toasts end with the stored user name, which toast() appends.
        App.getPreferences().edit().putString(App.userNameKey, "Lea").commit();
        Robolectric.buildActivity(HomeActivity.class).setup(); // seeds the routines and trophies
    }

    private static <T extends Activity> T play(int routineId) throws Exception {
        // The explicit type argument is needed because a generic call inside a method call cannot
        // infer T from the later assignment.
        return BrainGamesTest.<T>start(routineId).get();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> start(int routineId) throws Exception {
        // The routine id alone picks which game the start button opens.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InAppWorkActivity.class).putExtra(App.activityIdKey, routineId);
        InAppWorkActivity work = Robolectric.buildActivity(InAppWorkActivity.class, start).setup().get();
        click(work.findViewById(R.id.btStartActivity));
        Intent next = shadowOf(work).getNextStartedActivity();
        // Returns the controller rather than the activity, so a test can still recreate it.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int millis) {
        // idleFor moves the looper clock forward and runs every task that falls due, so countdowns
        // and delayed steps fire as if that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Intent result(Activity game, Class<?> screen, int routineId) {
        // A minute ahead covers each game's time limit, so the end screen has been started by
        // then.
        wait(60000);
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(routineId, next.getIntExtra(App.activityIdKey, 0));
        return next;
    }

    private static String score(int points) {
        return RuntimeEnvironment.getApplication().getString(R.string.currentScore) + points;
    }

    private static String toast(int text) {
        return RuntimeEnvironment.getApplication().getString(text) + "Lea";
    }

    /** The answer of a calculation shown as "a op b". */
    private static int answer(TextView calcul) {
        // Splits "a op b" on single spaces. Any operator other than +, - or / counts as
        // multiplication, and / is integer division, so "7 / 2" gives 3.
        String[] part = calcul.getText().toString().split(" ");
        int a = Integer.parseInt(part[0]), b = Integer.parseInt(part[2]);
        switch (part[1]) {
            case "+": return a + b;
            case "-": return a - b;
            case "/": return a / b;
            default: return a * b;
        }
    }

    private static int wrong(int right) {
        // Changes only the last digit, so the wrong answer keeps its length: 19 gives 18, 42 gives
        // 43, and -9 gives -8.
        return right % 10 == 9 ? right - 1 : right + 1;
    }

    private static List<Integer> numbers(TextView shown) {
        List<Integer> numbers = new ArrayList<>();
        // Trims, then splits on runs of whitespace, so " 12  7 " gives [12, 7].
        for (String n : shown.getText().toString().trim().split("\\s+")) numbers.add(Integer.parseInt(n));
        return numbers;
    }

    private static void type(EditText field, int value) {
        // Sets the text only. Games that watch the text react at once; the others need their
        // button clicked afterwards.
        field.setText(String.valueOf(value));
    }

    @Test
    public void simonRepeatsTheGrowingSequenceUntilAMistake() throws Exception {
        SimonGameActivity simon = play(32);
        AlertDialog levels = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(levels.getListView()).performItemClick(3); // Extrême: one step every 500 ms
        // Three seconds pass before the first round is shown.
        wait(3000);
        LinearLayout[] pads = {simon.leftTop, simon.rightTop, simon.leftBottom, simon.rightBottom};
        for (int round = 1; round <= 3; round++) {
            // Before each round is answered, the score equals the round number.
            assertEquals(round, simon.score);
            // Each step flashes for 500 ms at this level, so waiting 500 ms per step lets the
            // whole sequence play before input.
            wait(500 * round);
            // Sequence values run from 1 to 4 and index the pads in array order.
            for (int step = 0; step < round; step++) touch(pads[simon.sequence[step] - 1]);
            assertTrue(simon.scoreText.getText().toString().endsWith(String.valueOf(round)));
            wait(500);
        }
        // Index s % 4 never equals s - 1 for s from 1 to 4: a first step of 2 (pads[1]) touches
        // pads[2] instead.
        touch(pads[simon.sequence[0] % 4]); // a pad that is not the first step
        AlertDialog lost = (AlertDialog) ShadowDialog.getLatestDialog();
        // The message reports 3, the number of rounds completed.
        assertEquals(simon.getString(R.string.looseSimon) + 3 + simon.getString(R.string.redo), ((TextView) lost.findViewById(android.R.id.message)).getText().toString());
        lost.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // yes: a new game of one step
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, simon.score);
        // A zero second step shows the sequence was reset to one step.
        assertEquals(0, simon.sequence[1]);
        wait(500);
        touch(pads[simon.sequence[0] % 4]);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SuccessActivity.class.getName(), shadowOf(simon).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mentalAdditionPassesWithFivePointsAndRaisesTheThreshold() throws Exception {
        PlayerStats memory = db.getStatsByGoal("Memory");
        memory.setDone(7);
        // With 7 sessions already done, this game is the eighth.
        db.updateStats(memory);
        MathsActivity maths = play(7);
        assertTrue(maths.calcul.getText().toString().contains(" + "));
        // A wrong answer takes the score from 0 to -1.
        type(maths.response, wrong(answer(maths.calcul)));
        assertEquals(score(-1), maths.points.getText().toString());
        // Six right answers bring it from -1 to 5. Each typed answer is judged at once and
        // replaced by a new calculation, so the loop reads afresh each time.
        for (int i = 0; i < 6; i++) type(maths.response, answer(maths.calcul));
        assertEquals(score(5), maths.points.getText().toString());

        Intent success = result(maths, SuccessActivity.class, 7);
        assertEquals(51, success.getIntExtra("trophyId", 0)); // 8 sessions
        assertEquals(8, db.getStatsByGoal("Memory").getDone());
        assertEquals(5, App.getPreferences().getInt("bestScoreMentalCalcul", 0));
        assertEquals("1/10", db.getUser().getMemory());
        // Only building the success screen with this intent unlocks the trophy.
        Robolectric.buildActivity(SuccessActivity.class, success).setup();
        assertEquals(1, db.getBook(51).getCount());
    }

    @Test
    public void eachMathsModeAsksItsOperation() throws Exception {
        // Routine ids 8 to 11 map to these operators in order. The empty string matches any text,
        // so mode 11 checks only the scoring.
        String[] operators = {" - ", " / ", " x ", ""};
        for (int id = 8; id <= 11; id++) {
            // An intent with no component is enough, because buildActivity supplies the class
            // itself.
            Intent start = new Intent().putExtra(App.activityIdKey, id);
            MathsActivity maths = Robolectric.buildActivity(MathsActivity.class, start).setup().get();
            assertTrue(maths.calcul.getText().toString().contains(operators[id - 8]));
            type(maths.response, answer(maths.calcul));
            assertEquals(score(1), maths.points.getText().toString());
            // Stops this instance's countdown before the next mode's instance is built.
            maths.countdown.cancel();
        }
    }

    @Test
    public void mathsThresholdFromTheUserRowRisesOnlyOnAPass() throws Exception {
        UserSettings user = db.getUser();
        user.setMemory("4/90");
        db.updateUserSettings(user);
        MathsActivity maths = play(7);
        // With a stored threshold of 90, the first operand is expected to be at least 110.
        assertTrue(Integer.parseInt(maths.calcul.getText().toString().split(" ")[0]) >= 110);
        // Four points fall short of the minimum of 5, so the game fails and the stored value stays
        // "4/90".
        for (int i = 0; i < 4; i++) type(maths.response, answer(maths.calcul));
        Intent fail = result(maths, FailActivity.class, 7);
        assertEquals(maths.getString(R.string.minScore) + " 5", fail.getStringExtra(App.failDescriptionKey));
        assertEquals("4/90", db.getUser().getMemory());

        maths = play(7);
        // Five points pass and raise the stored value to "5/100".
        for (int i = 0; i < 5; i++) type(maths.response, answer(maths.calcul));
        result(maths, SuccessActivity.class, 7);
        assertEquals("5/100", db.getUser().getMemory());
    }

    @Test
    public void oneBackAnswersTheCalculationBeforeTheShownOne() throws Exception {
        OneBackMathsActivity oneBack = play(28);
        // A spare TextView holds the previous calculation so answer() can parse it.
        TextView shown = new TextView(oneBack);
        shown.setText(oneBack.calcul.getText());
        // The answer field stays hidden until btnGoOneBack is pressed.
        assertEquals(View.INVISIBLE, oneBack.response.getVisibility());
        click(oneBack.btnGoOneBack);
        for (int i = 0; i < 10; i++) {
            // The shown calculation is captured before typing, because a right answer replaces it.
            // After the swap, shown holds the one the next answer must solve.
            CharSequence now = oneBack.calcul.getText().toString();
            type(oneBack.response, answer(shown));
            shown.setText(now);
        }
        assertEquals(score(10), oneBack.points.getText().toString());
        result(oneBack, SuccessActivity.class, 28);
        assertEquals(10, App.getPreferences().getInt("bestScore1Back", 0));
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void largestAndSmallestOfTheFlashedNumbers() throws Exception {
        RandomIntActivity game = play(43);
        wait(3000);
        click(game.buttonCreate); // empty fields are refused
        assertEquals(game.getString(R.string.extractEditText), ShadowToast.getTextOfLatestToast());
        List<Integer> numbers = numbers(game.tvRandomInt);
        // The largest number plus one is wrong even when the smallest is right.
        type(game.etNbrLeplusEleve, Collections.max(numbers) + 1);
        type(game.etNbrLeMoinsEleve, Collections.min(numbers));
        click(game.buttonCreate);
        assertEquals(toast(R.string.falseResponse), ShadowToast.getTextOfLatestToast());
        assertEquals(score(-1), game.tvPoints.getText().toString());
        // Each right answer adds one number to the next flash, from 2 up to 5.
        for (int count = 2; count <= 5; count++) {
            numbers = numbers(game.tvRandomInt);
            assertEquals(count, numbers.size());
            wait(3000);
            // The numbers hide once their 3 seconds are up.
            assertEquals(View.INVISIBLE, game.tvRandomInt.getVisibility());
            type(game.etNbrLeplusEleve, Collections.max(numbers));
            type(game.etNbrLeMoinsEleve, Collections.min(numbers));
            click(game.buttonCreate);
            assertEquals(toast(R.string.goodJob), ShadowToast.getTextOfLatestToast());
        }
        result(game, SuccessActivity.class, 43);
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void numberSeriesReenteredOneByOneAndPauseStopsTheMinute() throws Exception {
        MemoryRandomIntActivity game = play(45);
        click(game.buttonNextNumber);
        assertEquals(game.getString(R.string.nbrInEt), ShadowToast.getTextOfLatestToast());
        List<Integer> numbers = numbers(game.tvRandomInt);
        wait(3000);
        // A first entry one above the real number is rejected.
        type(game.etNbr, numbers.get(0) + 1);
        click(game.buttonNextNumber);
        assertEquals(toast(R.string.falseResponse), ShadowToast.getTextOfLatestToast());
        for (int length = 2; length <= 3; length++) {
            numbers = numbers(game.tvRandomInt);
            assertEquals(length, numbers.size());
            wait(3000);
            for (int i = 0; i < length; i++) {
                // The hint names the position of the number to enter next.
                assertEquals("Nombre " + (i + 1), game.etNbr.getHint().toString());
                type(game.etNbr, numbers.get(i));
                click(game.buttonNextNumber);
            }
        }
        assertEquals(score(5), game.tvPoints.getText().toString());
        // btnAction pauses the game: a full minute then starts nothing. The second click resumes
        // it, and result()'s minute ends the game.
        click(game.btnAction);
        wait(60000);
        assertNull(shadowOf(game).getNextStartedActivity());
        click(game.btnAction);
        result(game, SuccessActivity.class, 45);
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void aRedoShowsTheNewNumbersForTheirFullThreeSeconds() throws Exception {
        // Both games use tvRandomInt and buttonRedo.
        for (int routineId : new int[]{43, 45}) {
            Activity game = play(routineId);
            wait(2000);
            // Redo comes 2 s into the display. The new numbers must stay visible 2 s later and
            // hide by 3 s, so the first display's hide timer must not cut them short.
            click(game.findViewById(R.id.buttonRedo));
            wait(2000);
            assertEquals(View.VISIBLE, game.findViewById(R.id.tvRandomInt).getVisibility());
            wait(1000);
            assertEquals(View.INVISIBLE, game.findViewById(R.id.tvRandomInt).getVisibility());
        }
    }

    @Test
    public void aPausedGameTakesNoAnswer() throws Exception {
        RandomIntActivity game = play(43);
        wait(3000);
        List<Integer> numbers = numbers(game.tvRandomInt);
        type(game.etNbrLeplusEleve, Collections.max(numbers));
        type(game.etNbrLeMoinsEleve, Collections.min(numbers));
        // While paused, the checked answer scores nothing and redo leaves the same numbers.
        click(game.btnAction);
        touch(game.buttonCreate);
        touch(game.buttonRedo);
        assertEquals(numbers, numbers(game.tvRandomInt));
        click(game.btnAction);
        // After resuming, the same answer scores one point.
        touch(game.buttonCreate);
        assertEquals(score(1), game.tvPoints.getText().toString());

        MathsActivity maths = play(7);
        click(maths.btnAction);
        // Keys are sent one by one, the way a keyboard delivers them, rather than set as text.
        keys(maths.response, answer(maths.calcul));
        assertEquals(score(0), maths.points.getText().toString());
        click(maths.btnAction);
        keys(maths.response, answer(maths.calcul));
        assertEquals(score(1), maths.points.getText().toString());

        for (int routineId : new int[]{44, 47}) { // a tap on the screen master, on pics memory's yes
            Activity tapped = play(routineId);
            // Routine 44 answers by tapping the colour screen, 47 by pressing yes.
            View answer = tapped.findViewById(routineId == 44 ? R.id.layoutScreenMaster : R.id.btYes);
            TextView points = tapped.findViewById(R.id.points);
            String before = points.getText().toString();
            click(tapped.findViewById(R.id.btnAction));
            touch(answer);
            assertEquals(before, points.getText().toString());
            click(tapped.findViewById(R.id.btnAction));
            touch(answer); // on black, or before the target is shown back
            // Once resumed, the same early tap costs a point.
            assertEquals(score(-1), points.getText().toString());
        }
    }

    /** Typed on a keyboard, digit by digit. */
    private static void keys(TextView field, int value) {
        // KEYCODE_0 plus the digit gives KEYCODE_0 to KEYCODE_9. A minus sign would give a wrong
        // key, so only values of zero or more fit.
        for (char digit : String.valueOf(value).toCharArray()) field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
    }

    @Test
    public void screenMasterCountsTapsOnGreenWithTheReactionTime() throws Exception {
        ScreenMasterActivity game = play(44);
        int points = 0;
        // Polls every 100 ms for green, then taps 150 ms after it is seen, 11 times in all.
        while (points < 11) {
            int color = ((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor();
            if (color != Color.parseColor("#2ecc71")) {
                wait(100);
                continue;
            }
            if (points == 0) game.countdownTimer.pause(); // the test holds the minute while rounds go on
            wait(150);
            click(game.layoutScreenMaster);
            points++;
            assertEquals(score(points), game.points.getText().toString());
            String time = game.tvWinner.getText().toString(); // ms since the green came (at least the 150 ms waited)
            // Strips every non-digit from the text to read the reaction time in ms.
            int reaction = Integer.parseInt(time.replaceAll("\\D", ""));
            assertTrue(time, reaction >= 150 && reaction < 1000);
            assertEquals(game.getString(R.string.lastTime) + reaction + game.getString(R.string.ms), time);
        }
        click(game.layoutScreenMaster); // black: a point lost
        // Eleven green taps less one black tap leave 10.
        assertEquals(score(10), game.points.getText().toString());
        game.countdownTimer.resume();
        result(game, SuccessActivity.class, 44);
        assertEquals(10, App.getPreferences().getInt("bestScoreScreenMaster", 0));
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void screenMasterRunsOneColourRoundAtATime() throws Exception {
        ScreenMasterActivity game = play(44);
        for (int tap = 1; tap <= 30; tap++) {
            // 900 ms is less than the shortest 1 s delay, so a single round is still black. A
            // second overlapping round could already show its colour.
            wait(900); // a round shows its colour 1 to 4 s after it starts
            assertEquals(Color.BLACK, ((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor());
            click(game.layoutScreenMaster);
            assertEquals(score(-tap), game.points.getText().toString());
        }
        click(game.btnExit);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // After a confirmed exit, 5 s pass with the screen still black, so no round carries on.
        wait(5000);
        assertEquals(Color.BLACK, ((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor());
    }

    @Test
    public void screenMasterPausedOnRedStaysOnRed() throws Exception {
        ScreenMasterActivity game = play(44);
        int red = Color.parseColor("#e74c3c");
        while (((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor() != red) {
            // Green is tapped away so the rounds move on until red comes.
            if (((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor() != Color.BLACK) click(game.layoutScreenMaster);
            wait(100);
        }
        click(game.btnAction);
        wait(2500); // a red round restarts after 2 s when not paused
        assertEquals(red, ((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor());
        click(game.btnAction);
        // Resuming is expected to start a fresh round on black.
        assertEquals(Color.BLACK, ((ColorDrawable) game.layoutScreenMaster.getBackground()).getColor());
    }

    @Test
    public void aConfirmedGiveUpOpensTheFailScreen() throws Exception {
        for (int routineId : new int[]{44, 46}) {
            Activity game = play(routineId);
            game.onBackPressed();
            // Confirming the give-up dialog opens the fail screen with a minScore description.
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            Intent next = shadowOf(game).getNextStartedActivity();
            assertEquals(FailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(routineId, next.getIntExtra(App.activityIdKey, 0));
            assertTrue(next.getStringExtra(App.failDescriptionKey).startsWith(game.getString(R.string.minScore)));
        }
        // Each confirmed give-up counts once, so two are recorded.
        assertEquals(2, db.getStatsByGoal("Memory").getGiveUp());
    }

    @Test
    public void aTurnedGameScreenLeavesNoMinuteRunningBehind() throws Exception {
        for (int routineId : new int[]{7, 43, 44, 45, 46, 47}) {
            ActivityController<Activity> screen = start(routineId);
            // The picture view is read from the first instance, before recreate replaces it.
            ImageView picture = screen.get().findViewById(R.id.image); // pics memory's cycle
            Activity game = screen.recreate().get();
            Object shown = picture == null ? null : picture.getDrawable();
            wait(60000);
            // Exactly one end screen is started, the new instance's. The null that follows shows
            // the old instance's timer did not also fire.
            assertTrue(shadowOf(game).getNextStartedActivity() != null); // the new screen's result
            assertNull(shadowOf(game).getNextStartedActivity());
            // The old instance's picture must not keep changing after the recreate.
            if (picture != null) assertTrue(shown == picture.getDrawable());
        }
    }

    @Test
    public void brainXplodeNumbersGrowWithEachRightAnswer() throws Exception {
        BrainXplodeActivity game = play(46);
        // The number is read while it is shown, before it hides after 3 s.
        int target = Integer.parseInt(game.tvRandomInt.getText().toString());
        wait(3000);
        type(game.etNbr, wrong(target));
        assertEquals(score(-1), game.tvPoints.getText().toString());
        // Each right answer adds a digit, from 2 up to 7. That is six points after the -1, so the
        // score ends at 5.
        for (int digits = 2; digits <= 7; digits++) {
            target = Integer.parseInt(game.tvRandomInt.getText().toString());
            assertEquals(digits, String.valueOf(target).length());
            wait(3000);
            assertEquals(View.VISIBLE, game.etNbr.getVisibility());
            type(game.etNbr, target);
        }
        assertEquals(score(5), game.tvPoints.getText().toString());
        result(game, SuccessActivity.class, 46);
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void picsMemoryScoresWhenTheTargetComesBack() throws Exception {
        PicsMemoryActivity game = play(47);
        int target = picture(game.image);
        click(game.btYes); // the target is not shown back yet
        assertEquals(toast(R.string.falseResponse), ShadowToast.getTextOfLatestToast());
        game.gameTimer.pause(); // the test holds the minute while the pictures go on
        // Points start at -1 because of the early yes above.
        int points = -1, steps = 0;
        while (points < 10) {
            wait(2000);
            // Pictures change every 2 s, and the target is expected back no sooner than the second
            // change. A yes then scores, and the picture shown becomes the new target.
            if (++steps >= 2 && picture(game.image) == target) {
                click(game.btYes);
                assertEquals(score(++points), game.points.getText().toString());
                target = picture(game.image);
                steps = 0;
            }
        }
        game.gameTimer.resume();
        result(game, SuccessActivity.class, 47);
        assertEquals(1, db.getStatsByGoal("Memory").getDone());
    }

    @Test
    public void picsMemoryTargetCountsOnlyOnceShownBack() throws Exception {
        PicsMemoryActivity game = play(47);
        int target = picture(game.image), points = 0, steps = 0;
        while (true) {
            wait(2000);
            if (++steps >= 2 && picture(game.image) == target) {
                click(game.btYes);
                points++;
                steps = 0;
                if (picture(game.image) == target) break; // the new target is the picture just matched
                target = picture(game.image);
            }
        }
        click(game.btYes); // the new target is not shown back yet
        // The early yes costs one point, so the score is one below the matches.
        assertEquals(score(points - 1), game.points.getText().toString());
    }

    private static int picture(ImageView image) {
        // The shadow reports the drawable resource the image was loaded from, so pictures can be
        // compared by id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void touch(View pad) {
        // Down then up makes a full tap for touch listeners. The 300 ms wait lets what the tap
        // starts run.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        wait(300);
    }
}
