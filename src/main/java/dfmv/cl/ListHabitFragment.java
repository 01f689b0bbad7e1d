/*
 * Lists suggested habits for the category passed in the fragment arguments and, on a tap, starts
 * the dialog chain that adds the chosen habit. The chain's listeners hold this fragment and use
 * its adapter to read the title, write the picked time and counters into its fields, and call
 * scheduleAlarm. timeSet is false after each onCreateView, so an alarm is set only after a time is
 * picked.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dfmv.cl.adapter.HabitListAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class ListHabitFragment extends Fragment implements HabitListAdapter.HabitListener {
  Unbinder unbinder;
  @BindView(R.id.rvListHabit)
  RecyclerView rvListHabit;
  ArrayList<String> habitNames;
  HabitListAdapter adapter;
  /**
   * Boxed Boolean, assigned in onCreateView and by the time listener; scheduleAlarm unboxes it, so
   * it must be set first.
   */
  Boolean timeSet;
  int hour;
  int minute;
  /**
   * notificationId and habitId hold the latest counter values taken by the time listener, which
   * reloads them from preferences each time.
   */
  int notificationId;
  int habitId;
  @BindView(R.id.layoutListHabit)
  ConstraintLayout layoutListHabit;

  /**
   * requestCode is the PendingIntent request code, so each id gets its own alarm; reusing an id
   * replaces that alarm's intent.
   */
  final void scheduleAlarm(int requestCode, int hour, int minute) {
    if (timeSet) {


      Calendar calendar = Calendar.getInstance();
      // Hour and minute are set on today's date; a time already past today is set for tomorrow.
      calendar.set(Calendar.HOUR_OF_DAY, hour);
      calendar.set(Calendar.MINUTE, minute);
      calendar.set(Calendar.SECOND, 0);
      // Example: at 18:30 a 17:00 pick gives 17:00 tomorrow, while at 16:00 it gives 17:00 today.
      if (calendar.getTimeInMillis() < System.currentTimeMillis())
        calendar.add(Calendar.DAY_OF_MONTH, 1);


      Intent intent = new Intent(getActivity(), AlarmReceiverHabit.class);
      PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

      AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
      // setExact with RTC_WAKEUP fires once at that wall-clock time and wakes the device; no
      // repeat is set here.
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_habit, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Reset on every view creation so that a time picked earlier does not carry over.
    timeSet = false;
    loadHabitNames();
    setupRecyclerView();


    return view;
  }

  public void setupRecyclerView() {
    String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);

    rvListHabit.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Non-classic themes color both the list and its layout, and the adapter is created with true
    // as its last flag.
    if (!theme.equals(App.classicThemeValue)) {
      rvListHabit.setBackgroundColor(Color.parseColor("#34495e"));
      layoutListHabit.setBackgroundColor(Color.parseColor("#34495e"));
      adapter = new HabitListAdapter(getContext(), habitNames, this,  true);
    } else {
      adapter = new HabitListAdapter(getContext(), habitNames, this, false);
    }
    rvListHabit.setAdapter(adapter);
  }


  public void loadHabitNames() {
    // The category must be present in the arguments and is compared with localized string
    // resources. Example: "all" gives 12 names, health gives 4, addiction gives 3, happiness gives
    // 4, and any other value gives an empty list.
    String category = getArguments().getString("CategorieHabit");
    habitNames = new ArrayList<>();

    if (category.equals(getResources().getString(R.string.all))) {
      habitNames.add(getResources().getString(R.string.promenadeAPieds));
      habitNames.add(getResources().getString(R.string.running));
      habitNames.add(getResources().getString(R.string.meditation));
      habitNames.add(getResources().getString(R.string.doASudoku));
      habitNames.add(getResources().getString(R.string.eatHealthy));
      habitNames.add(getResources().getString(R.string.dontSmoke));
      habitNames.add(getResources().getString(R.string.dontDrinkAlcool));
      habitNames.add(getResources().getString(R.string.dontTakeDrugs));
    } else if (category.equals(getResources().getString(R.string.health))) {
      habitNames.add(getResources().getString(R.string.promenadeAPieds));
      habitNames.add(getResources().getString(R.string.running));
      habitNames.add(getResources().getString(R.string.meditation));
      habitNames.add(getResources().getString(R.string.doASudoku));
    } else if (category.equals(getResources().getString(R.string.addiction))) {
      habitNames.add(getResources().getString(R.string.dontSmoke));
      habitNames.add(getResources().getString(R.string.dontDrinkAlcool));
      habitNames.add(getResources().getString(R.string.dontTakeDrugs));
    }
    // "all" also lists the happiness habits
    if (category.equals(getResources().getString(R.string.happiness)) || category.equals(getResources().getString(R.string.all))) {
      habitNames.add(getResources().getString(R.string.walkWithDog));
      habitNames.add(getResources().getString(R.string.seeAFriend));
      habitNames.add(getResources().getString(R.string.makeSurprise));
      habitNames.add(getResources().getString(R.string.supriseForMe));
    }
  }


  @Override
  public void onItemClick(int position, View view) {
    // One listener serves both buttons and keeps the tapped position for the later steps.
    final ConfirmHabitListener listener = new ConfirmHabitListener(this, position);
    new AlertDialog.Builder(getActivity())
        .setTitle(adapter.getTitle(position))
        .setMessage(getResources().getString(R.string.addNewHabitQuestion))
        .setPositiveButton(getResources().getString(R.string.yes), listener)
        .setNegativeButton(getResources().getString(R.string.no), listener)
        .show();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Bound views are released with the view; the next onCreateView binds again.
    unbinder.unbind();
  }
}
