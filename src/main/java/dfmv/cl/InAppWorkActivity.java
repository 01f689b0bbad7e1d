/*
 * Shows one routine, chosen by the id in the launching intent's extras, with its name, duration,
 * category picture and typed-out description, and acts on its start button. A simple routine is
 * marked done for today, its category's completed count is raised unless it is a habit, and the
 * user is sent back to HomeActivity. Any other routine launches the activity class the routine
 * names. Theme colors are applied before the routine is loaded, and with no extras only a toast is
 * shown.
 */
package dfmv.cl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.Typewriter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InAppWorkActivity extends AppCompatActivity {
  @BindView(R.id.tvNameActivity)
  TextView tvNameActivity;
  @BindView(R.id.ivPictureActivity)
  ImageView ivPictureActivity;
  @BindView(R.id.btStartActivity)
  MaterialFancyButton btStartActivity;
  @BindView(R.id.tvDuration)
  TextView tvDuration;
  @BindView(R.id.ivClock)
  ImageView ivClock;
  @BindView(R.id.constraintInAppWork)
  ConstraintLayout constraintInAppWork;
  @BindView(R.id.tvDescriptionActivity)
  Typewriter tvDescriptionActivity;
  @BindView(R.id.tvLoading)
  TextView tvLoading;

  Bundle extras;
  Routine routine;
  MediaPlayer mediaPlayer;


  Calendar calendar;
  Date now;

  /** Requires routine to be set, so onCreate calls this only when the extras name a routine. */
  private void animateViews() {

    Animation animation = AnimationUtils.loadAnimation(this, R.anim.tv_animation);
    animation.reset();

    tvNameActivity.clearAnimation();
    tvNameActivity.startAnimation(animation);
    animation.reset();

    // Habit routines, whose categories are "Habit"+n, get the habit icon with the clock and
    // duration hidden, and the start button is left unanimated.
    if (routine.getCategory().startsWith("Habit")) {
      ivPictureActivity.setImageResource(R.drawable.ic_habit);
      ivClock.setVisibility(View.INVISIBLE);
      tvDuration.setVisibility(View.INVISIBLE);

    } else {
      tvDuration.clearAnimation();
      tvDuration.startAnimation(animation);
      ivClock.startAnimation(animation);
      animation.reset();

      btStartActivity.clearAnimation();
      btStartActivity.startAnimation(animation);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // ViewPump wraps the base context so its interceptors see the views inflated by this activity.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_in_app_work);
    ButterKnife.bind(this);

    extras = getIntent().getExtras();
    // Colors are applied before the extras check, so the theme holds even when no routine is
    // shown.
    applyThemeColors();

    if (extras != null) {
      // The routine is looked up by the id stored under App.activityIdKey; the same key carries
      // the id forward when a non-simple routine is launched.
      routine = App.getDatabase().getActivity(extras.getInt(App.activityIdKey));

      tvDuration.setText(routine.getDuration() + getResources().getString(R.string.MinutesDiminutif));
      tvNameActivity.setText(routine.getName());
      String cat = routine.getCategory();

      // The description uses the activity info when it has more than one non-space character.
      // Otherwise it uses the summary, with the character delay set to 1 when the summary exceeds
      // 30 characters. If neither is present, the description stays empty.
      if (routine.getActivityInfo() != null && routine.getActivityInfo().trim().length() > 1) {
        tvDescriptionActivity.animateText(routine.getActivityInfo());
      } else if (routine.getSummary() != null) {
        if (routine.getSummary().length() > 30) {
          tvDescriptionActivity.setCharacterDelay(1);
        }
        tvDescriptionActivity.animateText(routine.getSummary());
      }

      // Other categories leave the picture unchanged here; habit categories get their picture in
      // animateViews.
      switch (cat) {
        case "Sleep":
          ivPictureActivity.setImageResource(R.drawable.ic_sleep);
          break;
        case "Physic":
          ivPictureActivity.setImageResource(R.drawable.ic_sport);
          break;
        case "Organisation":
          ivPictureActivity.setImageResource(R.drawable.ic_organisation);
          break;
        case "Food":
          ivPictureActivity.setImageResource(R.drawable.ic_carot);
          break;
        case "Memory":
          ivPictureActivity.setImageResource(R.drawable.ic_memory);
          break;
        case "Stress":
          ivPictureActivity.setImageResource(R.drawable.ic_stress);
          break;
      }

      // Simple routines are completed in place, so the button reads done instead of starting
      // anything.
      if (routine.getType().equals(App.simpleRoutineType)) {
        btStartActivity.setText(R.string.done);
      }

      animateViews();
    } else
      App.showInfoToast(getResources().getString(R.string.cantAccessActivity));
  }

  @OnClick(R.id.btStartActivity)
  public void onViewClicked() {
    //Si Action simple,  message de réusite et Log d'activité + retour
    if (routine.getType().equals(App.simpleRoutineType)) {
      calendar = Calendar.getInstance();
      now = calendar.getTime();

      // Locale.ENGLISH fixes the short name, for example "Fri" on a Friday, whatever the device
      // language.
      SimpleDateFormat simpleDateformat = new SimpleDateFormat("EE", Locale.ENGLISH);
      String dayName = simpleDateformat.format(now.getTime()); // "Mon" ...etc
      routine.setDoneDay(dayName);
      routine.setDone(1);

      // Stats are looked up by the routine's category; each completion adds one to its count.
      // Stats rows exist only for the goal keys, not for habits ("Habit"+n).
      if (!routine.getCategory().startsWith("Habit")) {
        PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getCategory());

        int completedCount = stats.getCompletedCount();
        stats.setCompletedCount(completedCount + 1);
        App.getDatabase().updateStats(stats);
      }
      App.getDatabase().updateRoutine(routine);
      App.showSuccessToast(getResources().getString(R.string.congratulationA));
      // Finishing before starting HomeActivity takes this screen off the back stack.
      finish();
      startActivity(new Intent(this, HomeActivity.class));
    } else {
      //lancer l'activité choisie

      try {
        // Only class names containing "Activity" are launched, and others do nothing.
        // Class.forName needs the fully qualified name; a missing class is caught and only
        // printed, which leaves this screen open.
        if (routine.getActivityClassName().contains("Activity")) {
          mediaPlayer = MediaPlayer.create(this, R.raw.start);
          float volume = 0.33f;
          mediaPlayer.setVolume(volume, volume);
          Class activityClass = Class.forName(routine.getActivityClassName());
          finish();
          Intent intent = new Intent(InAppWorkActivity.this, activityClass);
          intent.putExtra(App.activityIdKey, routine.getId());
          startActivity(intent);
          mediaPlayer.start();
        }

      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  /**
   * Any saved theme other than the classic value switches the background to a fixed color and the
   * texts to white; the classic theme keeps the layout's colors.
   */
  public void applyThemeColors() {
    String curTheme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);

    if (!curTheme.equals(App.classicThemeValue)) {
      constraintInAppWork.setBackgroundColor(Color.parseColor("#34495e"));
      tvDescriptionActivity.setTextColor(Color.WHITE);
      tvDuration.setTextColor(Color.WHITE);
      tvNameActivity.setTextColor(Color.WHITE);
      tvDescriptionActivity.setTextColor(Color.WHITE);
    }
  }
}
