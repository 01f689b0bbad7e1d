/*
 * Routes each launch to the right first screen from stored preferences, finishing itself every
 * time. onCreate sends a user who has not yet seen onboarding to OnBoardActivity, and otherwise
 * calls launchNextScreen. That method checks the first-launch flag, the stored name and the
 * goals-chosen flag in order, and opens WelcomeActivity, GoalsChoiceCategory or HomeActivity.
 */
package dfmv.cl;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GuideActivity extends AppCompatActivity {
  Boolean firstLaunchOnBoard;

  private void launchNextScreen() {
    final String currentNameUser = App.getPreferences().getString(App.userNameKey, "0");
    Boolean userGoalsChoosed = App.getPreferences().getBoolean(App.userGoalsKey, false);
    Intent launcherStart;
    // The first-launch flag is cleared as soon as it is seen. On later launches a stored name of
    // "0", the default, means no name was entered yet.
    if (App.getPreferences().getBoolean(App.firstLaunchKey, true)) {
      App.getPreferences().edit().putBoolean(App.firstLaunchKey, false).commit();
      finish();
      launcherStart = new Intent(this, WelcomeActivity.class);
    }
    else if (currentNameUser.equals("0")) {
      finish();
      launcherStart = new Intent(this, WelcomeActivity.class);
      launcherStart.putExtra("HelpUser", getString(R.string.pleaseEnterYourName));
    }
    else if (!userGoalsChoosed) {
      finish();
      launcherStart = new Intent(this, GoalsChoiceCategory.class);
      launcherStart.putExtra("HelpUser", getString(R.string.pleaseChooseGoals));
    }
    else {
      finish();
      // Only the home screen opens with its transition animation suppressed.
      launcherStart = new Intent(this, HomeActivity.class);
      startActivity(launcherStart);
      overridePendingTransition(0, 0);
      return;
    }
    startActivity(launcherStart);
  }

  public void showOnBoard() {
    firstLaunchOnBoard = false;
    // The flag is saved as false, so the onboarding screen opens only on the first launch.
    App.getPreferences().edit().putBoolean("firstLaunchOnBoard", firstLaunchOnBoard).commit();
    finish();
    startActivity(new Intent(GuideActivity.this, OnBoardActivity.class));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    firstLaunchOnBoard = App.getPreferences().getBoolean("firstLaunchOnBoard", true);
    if (firstLaunchOnBoard) {
      showOnBoard();
    }
    else {
      launchNextScreen();
    }
  }
}
