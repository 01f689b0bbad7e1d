/*
 * Runs a one-minute memory game: a row of random numbers is shown for three seconds, then hidden,
 * and the player types them back one at a time in order. onCreate loads the routine and its goal's
 * stats profile, shows the first row through showSequence, then starts the game clock. Each
 * correct entry earns a point, and a fully recalled row makes the next row one number longer. When
 * the clock ends, five or more points lead to awardTrophy and SuccessActivity, and fewer lead to
 * FailActivity. Pausing, exiting and back presses all act on the two shared timers, gameTimer and
 * showTimer.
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
import java.util.List;
import java.util.Random;

public class MemoryRandomIntActivity extends AppCompatActivity {
  /**
   * session is loaded from the intent's id. profile is the stats profile for its goal and is
   * written back on abandon and when the clock ends.
   */
  Routine session;
  PlayerStats profile;
  @BindView(R.id.tvRandomInt)
  TextView tvRandomInt;
  @BindView(R.id.tvInfo)
  TextView tvInfo;
  @BindView(R.id.etNbrLeplusEleve)
  EditText etNbr;
  @BindView(R.id.buttonNextNumber)
  MaterialFancyButton buttonNextNumber;
  @BindView(R.id.buttonRedo)
  MaterialFancyButton buttonRedo;
  @BindView(R.id.tvTimeRemaining)
  TextView tvTimeRemaining;
  @BindView(R.id.tvPoints)
  TextView tvPoints;
  @BindView(R.id.btnAction)
  ImageView btnAction;
  @BindView(R.id.btnExit)
  ImageView btnExit;
  MediaPlayer stopSound;
  /**
   * True while both timers are paused; it is set to false in onCreate before any click can unbox
   * it.
   */
  Boolean paused;
  /**
   * Count of numbers in the current row; it starts at 2 and grows by one after each fully recalled
   * row.
   */
  int sequenceLength;
  List<Integer> numbers;
  /**
   * 0-based index in numbers of the value the player must type next.
   */
  int position;
  PausableTimer gameTimer, showTimer;
  /**
   * Holds the games-played count set when the clock ends, not the points.
   */
  int score;
  /**
   * Counts correct entries in this game and starts at 0.
   */
  int points;
  String userName;
  /**
   * The same slot as position counted from 1, shown in the input hint.
   */
  int nextNumber;

  /**
   * Each later if overwrites the trophyId extra, so the highest threshold reached wins. A score of
   * 27 passes the checks for 4 through 25 and leaves 54. Below 4, no trophyId is put at all.
   */
  public void awardTrophy() {
    Intent i = new Intent(MemoryRandomIntActivity.this, SuccessActivity.class);
    i.putExtra(App.activityIdKey, session.getId());
    if (score >= 4) {
      i.putExtra("trophyId", 50);
    }
    if (score >= 8) {
      i.putExtra("trophyId", 51);
    }
    if (score >= 12) {
      i.putExtra("trophyId", 52);
    }
    if (score >= 20) {
      i.putExtra("trophyId", 53);
    }
    if (score >= 25) {
      i.putExtra("trophyId", 54);
    }
    if (score >= 30) {
      i.putExtra("trophyId", 55);
    }
    if (score >= 35) {
      i.putExtra("trophyId", 56);
    }
    if (score >= 45) {
      i.putExtra("trophyId", 57);
    }
    if (score >= 50) {
      i.putExtra("trophyId", 58);
    }
    if (score >= 60) {
      i.putExtra("trophyId", 59);
    }
    if (score >= 70) {
      i.putExtra("trophyId", 60);
    }
    if (score >= 80) {
      i.putExtra("trophyId", 61);
    }
    if (score >= 100) {
      i.putExtra("trophyId", 62);
    }
    if (score >= 150) {
      i.putExtra("trophyId", 63);
    }
    if (score >= 200) {
      i.putExtra("trophyId", 64);
    }
    if (score >= 250) {
      i.putExtra("trophyId", 65);
    }
    if (score >= 1000) {
      i.putExtra("trophyId", 120);
    }
    startActivity(i);
  }

  /**
   * Returns nbr values from 0 to 99, each drawn independently, so repeats are possible. nbr 0
   * gives an empty list, and a negative nbr makes the ArrayList constructor throw.
   */
  public List<Integer> generateNumbers(int nbr) {
    List<Integer> numbers = new ArrayList<>(nbr);
    Random random = new Random();
    for (int i = 0; i < nbr; i++) {
      numbers.add(random.nextInt(100));
    }
    return numbers;
  }

  /**
   * Starts a new row: it resets position, draws sequenceLength fresh numbers and shows them with
   * the input hidden. The pause button stays disabled until the display timer ends and swaps the
   * numbers back for the input.
   */
  public void showSequence() {
    position = 0;
    btnAction.setEnabled(false);
    etNbr.setText("");
    numbers = generateNumbers(sequenceLength);
    StringBuilder builder = new StringBuilder();
    for (int i = 0; i < numbers.size(); i++) {
      // Two spaces pad each side of every number, so [7, 42] shows as "  7    42  ".
      builder.append("  " + numbers.get(i) + "  ");
    }
    tvRandomInt.setText(builder);
    etNbr.setVisibility(View.INVISIBLE);
    tvRandomInt.setVisibility(View.VISIBLE);

    // The numbers stay visible for 3000 ms, in place of an earlier sequence's display (a redo).
    // Ticks come every 1000 ms and do nothing.
    if (showTimer != null) showTimer.cancel();
    PausableTimer pausableTimer = new PausableTimer(1000 * 3, 1000) {
      public void onFinish() {
        btnAction.setEnabled(true);
        tvRandomInt.setVisibility(View.INVISIBLE);
        etNbr.setVisibility(View.VISIBLE);
        etNbr.setHint("Nombre " + nextNumber);
      }

      public void onTick(long untilFinished) {
      }
    };
    pausableTimer.start();
    showTimer = pausableTimer;
  }

  @OnClick({R.id.btnAction, R.id.btnExit})
  public void actionClic(View view) {
    switch (view.getId()) {
      case R.id.btnAction: // pause or resume
        // The sound plays on both pause and resume, and the icon flips between ic_play_2 and
        // ic_pause_2 with the state.
        stopSound.start();
        if (!paused) {
          btnAction.setImageResource(R.drawable.ic_play_2);
          paused = true;
          gameTimer.pause();
          showTimer.pause();
        } else {
          btnAction.setImageResource(R.drawable.ic_pause_2);
          paused = false;
          gameTimer.resume();
          showTimer.resume();
        }
        // No answer or redo is taken while the clock is stopped.
        buttonNextNumber.setEnabled(!paused);
        buttonRedo.setEnabled(!paused);
        break;

      case R.id.btnExit:
        // userName is read when the dialog is built and is appended to the "No" toast.
        String userName = App.getPreferences().getString(App.userNameKey, "0042");
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(R.string.exitActivity);
        alert.setTitle(R.string.exit);
        // Yes adds one abandon to the profile, stores it, stops both timers and returns to
        // HomeActivity. No leaves the game running and only shows a toast.
        alert.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
            int abandons = profile.getAbandons() + 1;
            profile.setAbandons(abandons);
            App.getDatabase().updateStats(profile);
            showTimer.cancel();
            gameTimer.cancel();
            finish();
            startActivity(new Intent(MemoryRandomIntActivity.this, HomeActivity.class));
          }
        });
        alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int whichButton) {
            App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
          }
        });
        alert.show();
        break;
    }
  }

  /**
   * Shows the same exit dialog as btnExit. super is not called, so a back press closes the screen
   * only through the dialog's Yes.
   */
  public void onBackPressed() {
    String userName = App.getPreferences().getString(App.userNameKey, "0042");
    AlertDialog.Builder alert = new AlertDialog.Builder(this);
    alert.setMessage(R.string.exitActivity);
    alert.setTitle(R.string.exit);
    alert.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        int abandons = profile.getAbandons() + 1;
        profile.setAbandons(abandons);
        App.getDatabase().updateStats(profile);
        showTimer.cancel();
        gameTimer.cancel();
        finish();
        startActivity(new Intent(MemoryRandomIntActivity.this, HomeActivity.class));
      }
    });
    alert.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
      }
    });
    alert.show();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_memory_random_int);
    // Views must be bound before showSequence, which uses them.
    ButterKnife.bind(this);

    paused = false;

    // The profile lookup depends on the routine's goal id. The default id is used when the
    // intent has no extra.
    session = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
    profile = App.getDatabase().getStatsByGoal(session.getGoalId());
    stopSound = MediaPlayer.create(this, R.raw.stop);

    // Each game starts with rows of two numbers and the hint at number 1.
    numbers = new ArrayList<Integer>();
    sequenceLength = 2;
    nextNumber = 1;

    userName = App.getPreferences().getString(App.userNameKey, "0042");

    // The first display runs while the one-minute clock counts, so its three seconds come out of
    // the minute.
    showSequence();

    // Game timer
    PausableTimer timer = new PausableTimer(1000 * 60, 1000) {
      public void onFinish() {
        finish();
        // score is the stored games-played count plus one, not the points earned. The trophy
        // thresholds use this value, while passing needs at least 5 points.
        score = profile.getGamesPlayed() + 1;
        profile.setGamesPlayed(score);
        App.getDatabase().updateStats(profile);
        if (points >= 5) {
          awardTrophy();
        } else {
          finish();
          Intent i = new Intent(MemoryRandomIntActivity.this, FailActivity.class);
          i.putExtra(App.activityIdKey, session.getId());
          i.putExtra(App.failDescriptionKey, getResources().getString(R.string.minScore) + " 5");
          startActivity(i);
        }
      }

      public void onTick(long untilFinished) {
        // untilFinished is divided by 1000 with integer division, so 59500 shows as 59.
        tvTimeRemaining.setText(getResources().getString(R.string.TimeRemaining) + (untilFinished / 1000));
      }
    };
    timer.start();
    gameTimer = timer;
  }

  /** A screen destroyed mid-game (e.g. turned) stops its minute, so only its new screen counts. */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    gameTimer.cancel();
  }

  @OnClick({R.id.buttonNextNumber, R.id.buttonRedo}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.buttonNextNumber: // go to next number
        // With numbers [7, 42], entering 7 moves position to 1, the hint to Nombre 2 and points to
        // 1. Entering 42 then makes position equal the size, so the row grows to three and a new
        // one is shown. A wrong entry draws a new row of the same length and keeps the points.
        if (!TextUtils.isEmpty(etNbr.getText())) {
          int number = numbers.get(position);
          int newNumber = Integer.parseInt(etNbr.getText().toString());
          if (number == newNumber) {
            position++;
            nextNumber = position + 1;
            etNbr.setHint("Nombre " + nextNumber);
            points++;
            if (position == numbers.size()) { // New sequence
              sequenceLength++;
              position = 0;
              nextNumber = 1;
              showSequence();
            }
          } else {
            App.showErrorToast(getResources().getString(R.string.falseResponse) + userName);
            showSequence();
          }
        } else {
          // An empty field only shows a toast; position and points stay as they are.
          App.showErrorToast(getResources().getString(R.string.nbrInEt));
        }
        // Clearing the field and refreshing the score label run after every branch above.
        etNbr.setText("");
        tvPoints.setText(getResources().getString(R.string.currentScore) + points);
        break;

      case R.id.buttonRedo: // Redo
        // Redo draws new numbers of the same length rather than replaying the row, and restarts at
        // its first number.
        showSequence();
        break;
    }
  }
}
