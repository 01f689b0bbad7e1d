/*
 * Runs a one-minute picture-matching game. One of four drawables is shown as the target with a
 * label, and after two seconds random pictures from the same four cycle every two seconds. The
 * player taps Yes when the shown picture matches the target: a correct tap stops the cycle, picks
 * a new target and restarts the sequence, while a wrong tap only costs a point. The Handler,
 * pictureCycler, targetPicture and shownPicture are shared between the cycle and the tap handler.
 * The timer starts in onCreate, and when it ends the played count is saved and a score below 10
 * leads to the fail screen, anything else to success.
 */
package dfmv.cl.Routines;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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

public class PicsMemoryActivity extends AppCompatActivity {

    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.btYes)
    MaterialFancyButton btYes;
    @BindView(R.id.tvYourPicture)
    TextView tvYourPicture;
    @BindView(R.id.btnAction)
    ImageView btnAction;
    @BindView(R.id.btnExit)
    ImageView btnExit;

    PlayerStats stats;
    Routine session;
    /**
     * targetPicture and shownPicture hold drawable resource ids, so a match is an id comparison;
     * shownPicture is 0 from each new target until its cycle's first step.
     */
    int gamesPlayed, score, targetPicture, shownPicture;
    Handler handler;
    /**
     * A new instance is made by every startCycling call, and removeCallbacks in the tap handler
     * removes only the current one.
     */
    Runnable pictureCycler;
    /** The two seconds before a target's cycle starts, kept so a destroyed screen can drop them. */
    CountDownTimer cycleDelayTimer;
    PausableTimer gameTimer;
    String userName;
    MediaPlayer soundPlayer;
    Boolean paused;

    @OnClick(R.id.btYes)
    public void onViewClicked() {
        // The comparison uses the last picture the cycle displayed; before a target's first cycle
        // step shownPicture is 0, which is never a resource id, so an early tap counts as wrong.
        if(targetPicture==shownPicture) {
            // Stopping the cycle before choosing a new target keeps a pending step from replacing
            // the new target image.
            handler.removeCallbacks(pictureCycler);
            showTargetPicture();
            score=score+1; //good response

            App.showSuccessToast(getResources().getString(R.string.goodJob)+userName);
        } else {
            App.showErrorToast(getResources().getString(R.string.falseResponse)+userName);
            // A wrong tap leaves the cycle running and can take the score below zero.
            score=score-1; //wrong response
        }
        points.setText(getResources().getString(R.string.currentScore)+score);
    }

    public void showTargetPicture(){
        tvYourPicture.setVisibility(View.VISIBLE); //put the textView visible again

        // Targets and cycle steps draw from the same four drawables, so each cycle step has a 1 in
        // 4 chance of matching.
        int[] myImageList = new int[]{R.drawable.dfmv,R.drawable.ic_maths,R.drawable.ic_habit,R.drawable.ic_night};
        Random rand=new Random();
        int randomIndex= rand.nextInt(myImageList.length);

        targetPicture=myImageList[randomIndex];
        shownPicture=0; //not shown back yet
        image.setImageResource(myImageList[randomIndex]);

        // After 2000 ms startCycling hides the label and schedules the first random picture
        // another 2000 ms later, so the label shows from 0 to 2 s and the target image stays until
        // about 4 s; onTick does nothing.
        cycleDelayTimer = new CountDownTimer(2000,1000) {
            @Override
            public void onTick(long millisUntilFinished) { }

            @Override
            public void onFinish() { startCycling(); }
        };

        cycleDelayTimer.start();
    }

    public void openSuccess(){
        // Finishing first removes this game from the back stack before the success screen opens.
        finish();
        Intent intentSuccess  = new Intent(PicsMemoryActivity.this, SuccessActivity.class);
        intentSuccess.putExtra(App.activityIdKey,session.getId());

        // Each check overwrites the same trophyId extra in ascending order, so the highest
        // threshold reached wins: gamesPlayed 60 sends 59, and fewer than 4 games send none.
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

    public void startCycling(){
        tvYourPicture.setVisibility(View.INVISIBLE); //erase the text view if there is still one showed

        // Each run shows a random picture, records it as shownPicture and reposts itself after
        // 2000 ms, so the cycle continues until removeCallbacks receives this same Runnable (a tap
        // on the target, or the screen's end in onDestroy).
        pictureCycler = new Runnable() {
            @Override
            public void run() {
                int[] myImageList = new int[]{R.drawable.dfmv,R.drawable.ic_maths,R.drawable.ic_habit,R.drawable.ic_night};
                Random rand=new Random();
                int randomIndex= rand.nextInt(myImageList.length);
                image.setImageResource(myImageList[randomIndex]);
                shownPicture = myImageList[randomIndex];

                handler.postDelayed(this, 2000);
            }
        };

        // The first step is delayed too, so the target image stays visible for 2000 ms after the
        // label disappears.
        handler.postDelayed(pictureCycler, 2000);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    /**
     * super is not called, so the back key never leaves directly; only Yes in the dialog quits.
     */
    @Override
    public void onBackPressed() {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(R.string.exitActivity);
        // set title
        alertDialogBuilder.setTitle(R.string.exit);

        alertDialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A quit is counted in gamesQuit rather than gamesPlayed and saved at once, so it
                // never affects the trophy thresholds.
                int gamesQuit = stats.getGamesQuit()+1;
                stats.setGamesQuit(gamesQuit);
                App.getDatabase().updateStats(stats);

                // The timer is cancelled so its finish handler does not record a played game or
                // open a result screen after the player has gone home.
                gameTimer.cancel();

                PicsMemoryActivity.this.finish();
                Intent intent = new Intent(PicsMemoryActivity.this, HomeActivity.class);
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
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pics_memory);
        ButterKnife.bind(this);

        // Stats are loaded under the "Memory" key, changed in place, and written back on quit and
        // at the end of the timer.
        stats = App.getDatabase().getStatsByGoal("Memory");

        session = App.getDatabase().getActivity(getIntent().getIntExtra(App.activityIdKey, 666666666));

        // The handler must exist before the first target's two-second countdown ends and
        // startCycling posts to it.
        handler = new Handler();
        // Read once here and appended to every toast; it is "0042" when no name is stored.
        userName = App.getPreferences().getString(App.userNameKey, "0042");

        // set up when the activity starts
        paused=false; //used to pause / restart the game

        soundPlayer=MediaPlayer.create(this, R.raw.stop);

        showTargetPicture(); //show one of the four pictures

        // The countdown starts as soon as the activity is created, with no start button; onTick
        // shows l/1000 as whole seconds, so l = 30900 displays 30.
        PausableTimer pausableTimer = new PausableTimer(60000 , 1000) {

            @Override
            public void onTick(long l) {
                //tick every sec
                timer.setText(getResources().getString(R.string.TimeRemaining)+ l/1000);

            }

            @Override
            public void onFinish() {
                //timer finished

                final View view = getCurrentFocus();

                // The played count is saved before branching, so every finished game counts and
                // openSuccess reads the new total; no best score is stored for this game.
                gamesPlayed = stats.getGamesPlayed()+1;
                stats.setGamesPlayed(gamesPlayed);
                App.getDatabase().updateStats(stats);

                // A score of 9 or less fails and 10 or more passes, matching the " 10" appended to
                // the failure text.
                if(score<10){

                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    PicsMemoryActivity.this.finish();
                    Intent intent = new Intent(PicsMemoryActivity.this, FailActivity.class);
                    intent.putExtra(App.activityIdKey,session.getId());
                    intent.putExtra(App.failDescriptionKey,getResources().getString(R.string.minScore)+" 10");
                    startActivity(intent);

                } else {
                    if (view != null) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    openSuccess();
                }
            }
        };

        pausableTimer.start();

        // gameTimer is assigned only after start, so the pause and quit handlers can use it once
        // onCreate has returned.
        gameTimer = pausableTimer;
    }

    /**
     * A finished or destroyed screen (quit, time up, turned) stops its minute and its picture
     * cycle, so neither runs on behind it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameTimer.cancel();
        cycleDelayTimer.cancel();
        handler.removeCallbacks(pictureCycler);
    }

    @OnClick({R.id.btnAction, R.id.btnExit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAction:
                // The sound plays on both pause and resume; the icon shows the next action, play
                // while paused and pause while running.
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
                btYes.setEnabled(!paused);
                break;
            case R.id.btnExit:
                // This is the same confirmation as the back key: Yes records a quit, cancels the
                // timer and returns home.
                androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogBuilder.setMessage(R.string.exitActivity);
                // set title
                alertDialogBuilder.setTitle(R.string.exit);

                alertDialogBuilder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        int gamesQuit = stats.getGamesQuit()+1;
                        stats.setGamesQuit(gamesQuit);
                        App.getDatabase().updateStats(stats);

                        gameTimer.cancel();

                        PicsMemoryActivity.this.finish();
                        Intent intent = new Intent(PicsMemoryActivity.this, HomeActivity.class);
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
