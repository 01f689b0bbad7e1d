/*
 * Runs a timed meditation session with background music that loops until the end. onCreate chooses
 * between a personalized session, whose length and track come from intent extras, and a default
 * five-minute session with the first track. Each starts a PausableTimer that shows the remaining
 * time as h:mm:ss. When the timer ends, updateStats adds one session and the session's minutes to
 * the routine's stats, a sound plays, the music stops and the success screen opens; only the
 * default case chooses a trophy from total minutes. The pause button pauses and resumes timer and
 * music together, while the exit button and Back confirm before counting a quit and going home.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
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
import dfmv.cl.HomeActivity;
import dfmv.cl.R;
import dfmv.cl.SuccessActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class MeditationActivity extends AppCompatActivity {
    /**
     * Lifetime minutes from the stats row, set by updateStats; openSuccess reads it, so
     * updateStats must run first.
     */
    int totalMinutes;
    /**
     * Length of this session in minutes: the lengthMeditation extra (default 10) when
     * personalized, otherwise 5.
     */
    int durationMinutes;
    /**
     * Session timer, kept so pause, resume and the exit paths can reach it.
     */
    PausableTimer countDown;
    /**
     * Set to false in onCreate, before any click can unbox it.
     */
    Boolean paused;
    MediaPlayer musicPlayer;
    MediaPlayer stopSound;
    MediaPlayer debutSound;

    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;
    @BindView(R.id.tvSecondToFinish)
    TextView tvSecondToFinish;

    /**
     * Splits a second count into hours, minutes and seconds, e.g. 3725 gives 1:02:05; hours wrap
     * at 24.
     */
    public static String formatTime(long seconds) {
        long second = seconds % 60;
        long minute = (seconds / 60) % 60;
        long hour = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", hour, minute, second);
    }

    /**
     * Starts with trophyId 18 and each later test overwrites it, so the highest total reached
     * wins: totalMinutes 95 passes 90 but not 120 and sends 36.
     */
    public void openSuccess() {
        Intent successActivity = new Intent(this, SuccessActivity.class);
        successActivity.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
        successActivity.putExtra("trophyId", 18);

        if (totalMinutes >= 10)
            successActivity.putExtra("trophyId", 30);

        if (totalMinutes >= 20)
            successActivity.putExtra("trophyId", 31);

        if (totalMinutes >= 30)
            successActivity.putExtra("trophyId", 32);

        if (totalMinutes >= 40)
            successActivity.putExtra("trophyId", 33);

        if (totalMinutes >= 60)
            successActivity.putExtra("trophyId", 34);

        if (totalMinutes >= 80)
            successActivity.putExtra("trophyId", 35);

        if (totalMinutes >= 90)
            successActivity.putExtra("trophyId", 36);

        if (totalMinutes >= 120)
            successActivity.putExtra("trophyId", 37);

        if (totalMinutes >= 150)
            successActivity.putExtra("trophyId", 38);

        if (totalMinutes >= 220)
            successActivity.putExtra("trophyId", 39);

        if (totalMinutes >= 330)
            successActivity.putExtra("trophyId", 40);

        if (totalMinutes >= 500)
            successActivity.putExtra("trophyId", 67);

        startActivity(successActivity);
    }

    /**
     * Adds one session and durationMinutes to the stats row of the routine's goal and saves it;
     * for example, 55 stored minutes plus a 5-minute session gives 60.
     */
    public void updateStats() {
        Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
        PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
        int sessionCount = stats.getSessionCount();
        sessionCount++;
        totalMinutes = stats.getTotalMinutes();
        totalMinutes += durationMinutes;
        stats.setSessionCount(sessionCount);
        stats.setTotalMinutes(totalMinutes);
        App.getDatabase().updateStats(stats);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Plays the stop sound on every press, then pauses or resumes the timer and the music together
     * so they stay in step.
     */
    @OnClick(R.id.btnAction)
    public void onActionClicked() {
        stopSound.start();
        if (!paused) {
            btnAction.setImageResource(R.drawable.ic_play_2);
            paused = true;
            countDown.pause();
            musicPlayer.pause();
        } else {
            btnAction.setImageResource(R.drawable.ic_pause_2);
            paused = false;
            countDown.resume();
            musicPlayer.start();
        }
    }

    /**
     * Yes counts a quit on the routine's stats row, stops music and timer, and returns home; No
     * only shows a toast ending with the user name.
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
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                int quitCount = stats.getQuitCount() + 1;
                stats.setQuitCount(quitCount);
                App.getDatabase().updateStats(stats);
                musicPlayer.stop();
                countDown.cancel();
                MeditationActivity.this.finish();
                MeditationActivity.this.startActivity(new Intent(MeditationActivity.this, HomeActivity.class));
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
        setContentView(R.layout.activity_meditation);
        ButterKnife.bind(this);
        paused = false;
        stopSound = MediaPlayer.create(this, R.raw.stop);

        // Personalized sessions take their length and track from the launching intent.
        if (getIntent().getBooleanExtra("personalize", false)) {
            durationMinutes = getIntent().getIntExtra("lengthMeditation", 10);
            // Converts minutes to milliseconds, e.g. 10 gives 600000.
            int durationMilli = durationMinutes * 60 * 1000;
            String music = getIntent().getStringExtra("musicMeditation");

            // The track is chosen by comparing the extra with localized string resources, so the
            // launcher must pass one of those exact texts.
            if (music.equals(getResources().getString(R.string.douceurs))) {
                musicPlayer = MediaPlayer.create(this, R.raw.music);
                musicPlayer.start();
            } else if (music.equals(getResources().getString(R.string.beauty))) {
                musicPlayer = MediaPlayer.create(this, R.raw.music2);
                musicPlayer.start();
            } else {
                // No music: the first track at volume 0, so start, pause, stop and looping still have a player.
                musicPlayer = MediaPlayer.create(this, R.raw.music);
                musicPlayer.setVolume(0, 0);
            }

            // Sound played when the session ends.
            debutSound = MediaPlayer.create(MeditationActivity.this, R.raw.debut_seven);

            PausableTimer countDown = new PausableTimer(durationMilli, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSecondToFinish.setText(getResources().getString(R.string.finishedIn,
                            formatTime(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // Stats are saved before the success screen opens; this path starts
                    // SuccessActivity without a trophyId extra.
                    updateStats();
                    debutSound.start();
                    musicPlayer.stop();
                    MeditationActivity.this.countDown.cancel();
                    MeditationActivity.this.finish();
                    Intent successActivity = new Intent(MeditationActivity.this, SuccessActivity.class);
                    successActivity.putExtra(App.activityIdKey, getIntent().getIntExtra(App.activityIdKey, 666666666));
                    startActivity(successActivity);
                }
            };
            countDown.start();
            this.countDown = countDown;
        } else {
            // Default session: a fixed 5 minutes with the first track.
            durationMinutes = 5;
            debutSound = MediaPlayer.create(MeditationActivity.this, R.raw.debut_seven);
            musicPlayer = MediaPlayer.create(this, R.raw.music);
            musicPlayer.start();

            PausableTimer countDown = new PausableTimer(5 * 60 * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvSecondToFinish.setText(getResources().getString(R.string.finishedIn,
                            formatTime(millisUntilFinished / 1000)));
                }

                @Override
                public void onFinish() {
                    // updateStats runs before openSuccess, so totalMinutes already includes this
                    // session when the trophy is chosen.
                    updateStats();
                    debutSound.start();
                    musicPlayer.stop();
                    MeditationActivity.this.countDown.cancel();
                    // Finishing before openSuccess keeps this activity off the back stack.
                    MeditationActivity.this.finish();
                    openSuccess();
                }
            };
            countDown.start();
            this.countDown = countDown;
        }

        // Loop the music until the session ends
        musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                musicPlayer.start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed mid-session, e.g. by a rotation, ends its timer and music, so they
        // do not run on beside the new screen's and count the session twice.
        countDown.cancel();
        musicPlayer.release();
        super.onDestroy();
    }

    /**
     * Same outcome as Back but with its own message and title: Yes counts a quit, stops music and
     * timer and returns home.
     */
    @OnClick(R.id.btnExit)
    public void onViewClicked() {
        final String userName = App.getPreferences().getString(App.userNameKey, "0042");
        AlertDialog.Builder dialog;
        dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.exitMeditation);
        dialog.setTitle(getResources().getString(R.string.Info));
        dialog.setPositiveButton(getResources().getString(R.string.Yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Routine routine = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));
                PlayerStats stats = App.getDatabase().getStatsByGoal(routine.getGoalId());
                int quitCount = stats.getQuitCount() + 1;
                stats.setQuitCount(quitCount);
                App.getDatabase().updateStats(stats);
                musicPlayer.stop();
                countDown.cancel();
                MeditationActivity.this.finish();
                MeditationActivity.this.startActivity(new Intent(MeditationActivity.this, HomeActivity.class));
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                App.showSuccessToast(getResources().getString(R.string.NeverGiveUp) + userName);
            }
        });
        dialog.show();
    }
}
