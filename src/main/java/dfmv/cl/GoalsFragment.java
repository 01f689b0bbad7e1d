/*
 * Shows the stored goals in a RecyclerView and handles the per-goal actions that GoalAdapter
 * reports back: delete, settings, clock and calendar. It also handles the two floating buttons
 * that start creating a habit or a goal. onCreateView binds the views, then applies the theme
 * background and loads every goal into the list. After that it sets up the first-run tutorial, the
 * scroll-dependent menu visibility and the ads. The goals list object is shared with the adapter,
 * so callback positions index straight into it. Navigation swaps fragments inside frame_container
 * and pushes each swap onto the back stack.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.Receiver.AlarmReceiver2;
import dfmv.cl.Receiver.WakeUpLauncher;
import dfmv.cl.adapter.GoalAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoalsFragment extends Fragment implements GoalAdapter.GoalListener {
  /**
   * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;
  @BindView(R.id.item_list)
  RecyclerView recyclerView;
  private GoalAdapter adapter;

  @BindView(R.id.newHabit)
  FloatingActionButton newHabit;
  @BindView(R.id.newGoal)
  FloatingActionButton newGoal;

  /**
   * The same list instance is handed to the adapter, so a position from an adapter callback
   * indexes into this list.
   */
  private List<Goal> goals;
  @BindView(R.id.mfab_Menu)
  FloatingActionMenu mfabMenu;
  @BindView(R.id.adView)
  AdView adView;
  @BindView(R.id.main_layout)
  ConstraintLayout mainLayout;

  //SET ACTION ON RECYCLERVIEW SCROLL
  private void setupRecyclerScroll() {
    // The floating menu is hidden only while the user drags the list. It reappears for any other
    // state, idle or settling, so it returns once a fling slows or the finger lifts.
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
          case RecyclerView.SCROLL_STATE_DRAGGING:
            mfabMenu.setVisibility(View.INVISIBLE);
            break;
          default:
            mfabMenu.setVisibility(View.VISIBLE);
            break;
        }
      }
    });
  }

  public void setupAds() {
    // Ads are initialized and loaded only when "premiumUser" is false or absent; otherwise the
    // banner view is removed from the layout.
    boolean limitedVersion = App.getPreferences().getBoolean("premiumUser", false);
    if (limitedVersion == false) {
      // The initialization callback is empty, and the ad request is built and loaded right away
      // without waiting for it.
      MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
      });
      AdRequest request = new AdRequest.Builder()
              .build();
      adView.loadAd(request);
    } else {
      adView.setVisibility(View.GONE);
    }
  }

  public void showPremiumDialog() {
    // The dialog can't be dismissed by tapping outside it. Cancel only closes it, and yes opens
    // ShopActivity.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getResources().getString(R.string.accessMagasinPremium)).setTitle(getResources().getString(R.string.info)).setCancelable(false)
            .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {

              }
            })
            .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
              public void onClick(final DialogInterface dialog, int id) {
                startActivity(new Intent(getActivity(), ShopActivity.class));
              }
            });
    AlertDialog alert = builder.create();
    alert.show();
  }

  public void showTutorial() {
    SharedPreferences prefs = App.getPreferences();
    // The flag defaults to true, so the tutorial appears on the first call. It is written false
    // before the showcase is shown, so it appears at most once even if showing is interrupted.
    boolean firstrun = prefs.getBoolean("firstrunTutoGoal", true);
    if (firstrun == true) {
      SharedPreferences.Editor editorPref = prefs.edit();
      editorPref.putBoolean("firstrunTutoGoal", false).commit();

      com.github.florent37.tutoshowcase.TutoShowcase tutorial = com.github.florent37.tutoshowcase.TutoShowcase.from(getActivity());
      tutorial.setContentView(R.layout.tuto_sample_goals);
      tutorial.show();
    }
  }

  public void applyThemeColor() {
    // The classic theme, which is the default, or any unrecognised value leaves the layout colours
    // as inflated. Each of the other three themes gives the list and the root layout the same
    // background.
    final String currentThemeUser = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
    if (currentThemeUser.equals(App.nightThemeValue)) {
      recyclerView.setBackgroundColor(Color.parseColor("#34495e"));
      mainLayout.setBackgroundColor(Color.parseColor("#34495e"));
    }
    else if (currentThemeUser.equals(App.yellowThemeValue)) {
      recyclerView.setBackgroundColor(Color.parseColor("#fffa65"));
      mainLayout.setBackgroundColor(Color.parseColor("#fffa65"));
    }
    else if (currentThemeUser.equals(App.greenThemeValue)) {
      recyclerView.setBackgroundColor(Color.parseColor("#1dd1a1"));
      mainLayout.setBackgroundColor(Color.parseColor("#1dd1a1"));
    }
  }

  /**
   * Puts the fragment into frame_container and adds the swap to the back stack, so back returns
   * here; the animation flag only adds the enter and exit animations.
   */
  public void replaceFragment(Fragment fragment, Boolean animation) {
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

    if (animation) {
      transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
    }

    transaction.replace(R.id.frame_container, fragment);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  /**
   * Passes the goal id under "IdGoal". It first commits a separate transaction that removes this
   * fragment, then replaces the container content with the new fragment, animated and on the back
   * stack.
   */
  public void openFragmentWithGoalId(int idGoal, Fragment fragmentNewInstance) {
    Bundle args = new Bundle();
    args.putInt("IdGoal", idGoal);
    fragmentNewInstance.setArguments(args);
    FragmentTransaction transaction0 = getActivity().getSupportFragmentManager().beginTransaction();
    transaction0.remove(this);
    transaction0.commit();
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
    transaction.replace(R.id.frame_container, fragmentNewInstance);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public void openFragmentWithNotification(int idNotification, int idGoal, Fragment fragmentNewInstance) {
    Bundle args = new Bundle();
    args.putInt("IdNotification", idNotification);
    // Here the goal id goes under "IdGoals", unlike "IdGoal" in openFragmentWithGoalId, so the two
    // ways into the receiving fragment supply it under different keys.
    args.putInt("IdGoals", idGoal);
    fragmentNewInstance.setArguments(args);
    FragmentTransaction transaction0 = getActivity().getSupportFragmentManager().beginTransaction();
    transaction0.remove(this);
    transaction0.commit();
    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
    transaction.replace(R.id.frame_container, fragmentNewInstance);
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override
  public void onClearClick(final int position, View v) {
    // Asks for confirmation first; nothing is deleted unless Yes is pressed.
    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
    builder1.setTitle(getResources().getString(R.string.deleting));
    builder1.setMessage(getResources().getString(R.string.deleteAsking)).setCancelable(
            false).setPositiveButton(R.string.Yes,
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                // The position is fixed when the dialog is built, and the goal is read from the
                // list only when Yes is pressed.
                final Goal goal = goals.get(position);
                // Cancel the alarm tied to the goal before it is deleted
                if (goal.getType().startsWith("Habit")) {
                  Routine r = App.getDatabase().getRoutine(goal.getCode());
                  AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                  Intent alarmIntent = new Intent(getContext(), AlarmReceiver2.class);
                  // cancel only removes the alarm whose PendingIntent matches this one, meaning
                  // the same request code and the same AlarmReceiver2 target.
                  PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), Integer.parseInt(r.getReminderId()), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                  alarmManager.cancel(pendingIntent);
                  App.getDatabase().deleteReminder(Integer.parseInt(r.getReminderId()));
                }
                else if (goal.getCode().startsWith("GOSLEEP")) {
                  // A sleep goal clears the user's bed time by storing the string "null". It then
                  // cancels the GOSLEEP alarm using the reminder's stored request code and deletes
                  // that reminder row.
                  UserSettings user = App.getDatabase().getUser();
                  user.setBedTime("null");
                  App.getDatabase().updateUserSettings(user);
                  Reminder reminder = App.getDatabase().getReminder("GOSLEEP");
                  AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                  Intent alarmIntent = new Intent(getContext(), AlarmReceiver2.class);
                  PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), reminder.getRequestCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                  alarmManager.cancel(pendingIntent);
                  App.getDatabase().deleteReminder("GOSLEEP");
                }
                else if (goal.getCode().startsWith("WAKEUP")) {
                  // A wake-up goal clears the wake time and cancels the WakeUpLauncher alarm using
                  // the user's request code; no reminder row is deleted on this path.
                  UserSettings us = App.getDatabase().getUser();
                  us.setWakeTime("null");
                  App.getDatabase().updateUserSettings(us);
                  AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
                  Intent alarmIntent = new Intent(getContext(), WakeUpLauncher.class);
                  PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), us.getRequestCode(), alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                  alarmManager.cancel(pendingIntent);
                }
                // The goal row, its list entry and its entries are removed, in that order. The
                // adapter is not notified. Instead a fresh GoalsFragment replaces this one and
                // reloads the goals from the database.
                App.getDatabase().deleteGoal(goal);
                goals.remove(position);
                App.getDatabase().deleteGoalEntries(goal.getCode());
                replaceFragment(new GoalsFragment(), false);
                App.showSuccessToast(getResources().getString(R.string.goalDeleted));
              }
            }).setNegativeButton(R.string.No,
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
              }
            });
    AlertDialog alert11 = builder1.create();
    alert11.show();
  }

  @Override
  public void onSettingsClick(int position, View v) {
    Goal g = goals.get(position);
    // The single goal is wrapped in an ArrayList so it can be passed as one intent extra.
    // "addNewSubGoals" is always sent as true.
    List<Goal> goalClassOnlySetting = new ArrayList<>();
    goalClassOnlySetting.add(g);
    Intent intent = new Intent(getActivity(), GoalSettingsActivity.class);
    intent.putExtra("idGoal", g.getId());
    intent.putExtra("goalClassOnlySetting", (ArrayList<Goal>) goalClassOnlySetting);
    intent.putExtra("addNewSubGoals", true);
    startActivity(intent);
  }

  @Override
  public void onClockClick(int position, View v) {
    Goal g = goals.get(position);
    // The routine is looked up for every goal but used only when the reminder type is 1. In that
    // case the routine's reminder id leads to the reminder, and its notification id is passed on;
    // other goals pass only their id.
    Routine r = App.getDatabase().getRoutine(g.getCode());
    // Goals with a habit reminder open the clock screen with the reminder's notification id
    if (g.getReminderType() == 1) {
      openFragmentWithNotification(App.getDatabase().getReminder(Integer.parseInt(r.getReminderId())).getNotificationId(), g.getId(), new HabitModifyClockFragment());
    }
    else {
      openFragmentWithGoalId(g.getId(), new HabitModifyClockFragment());
    }
  }

  @Override
  public void onCalendarClick(int position, View v) {
    Goal g = goals.get(position);
    // The calendar opens DayRepetitionFragment with the goal id, through the same
    // remove-then-replace path as the clock.
    openFragmentWithGoalId(g.getId(), new DayRepetitionFragment());
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_routine, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_goals, container, false);
    // Without this call onCreateOptionsMenu is not invoked, and the menu_routine items never
    // appear.
    setHasOptionsMenu(true);

    // Binding must come first, because every call below uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    applyThemeColor();
    mfabMenu.setClosedOnTouchOutside(true);
    mfabMenu.setMenuButtonColorNormal(Color.parseColor("#0097a7"));
    // Goals are read from the database each time the view is created, which is how a newly created
    // GoalsFragment shows changes after a deletion.
    goals = App.getDatabase().getAllGoals();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new GoalAdapter(getContext(), goals, this);
    recyclerView.setAdapter(adapter);
    showTutorial();
    setupRecyclerScroll();
    setupAds();

    return view;
  }

  @OnClick({R.id.newHabit, R.id.newGoal})
  public void onViewClicked(View view) {
    // When "limitedVersion" is true, both buttons show the premium dialog instead of opening a
    // creation screen.
    boolean limitedVersion = App.getPreferences().getBoolean("limitedVersion", false);
    if (limitedVersion == true) {
      showPremiumDialog();
    }
    else {
      switch (view.getId()) {
        case R.id.newHabit:
          replaceFragment(new ChooseTypeHabitFragment(), true);
          break;
        case R.id.newGoal:
          Intent intent = new Intent(getActivity(), GoalsChoiceCategory.class);
          intent.putExtra("addNewGoals", true);
          startActivity(intent);
          break;
      }
    }
  }

  @Override
  public void onDestroyView() {
    // The adapter is detached while the RecyclerView is still bound; unbind then nulls the view
    // fields after the parent has torn down the view.
    recyclerView.setAdapter(null);
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    switch (id) {
      // Share selects the activity's navigation_more item, then swaps in SettingsFragment.
      case R.id.share:
        getActivity().findViewById(R.id.navigation_more).performClick();
        App.replaceFragment(getFragmentManager(), new SettingsFragment());
        return true;
      case R.id.filters:
        // The hosting activity is finished before ShopActivity is started, so back from the shop
        // does not return here.
        getActivity().finish();
        startActivity(new Intent(getActivity(), ShopActivity.class));
        return true;
      default:
        break;
    }
    // Any other menu id is left to the default handling.
    return super.onOptionsItemSelected(item);
  }
}
