/*
 * Shows today's routines in a list and runs the app's launch-time prompts around it. When the view
 * is created and a network is reported, it reads settings, may show rating and share dialogs,
 * schedules a one-time notification, fills the list through refreshList, shows a first-run
 * tutorial and checks the trial period. Without a network it asks the user to restart and closes
 * the activity. refreshList loads the user, goals and current date that loadRoutines later reuses,
 * so it must run first, and the adapter's click positions index into the shared routines list. Ads
 * load in both cases unless the user is premium.
 */
package dfmv.cl;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.florent37.tutoshowcase.TutoShowcase;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.snackbar.Snackbar;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import dfmv.cl.Class.Goal;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.UserSettings;
import dfmv.cl.Receiver.AlarmReceiverNewUser;
import dfmv.cl.adapter.RoutineAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RoutineFragment extends Fragment implements RoutineAdapter.RoutineListener {
    @BindView(R.id.item_list)
    RecyclerView recyclerView;
    @BindView(R.id.emptyRvTv)
    TextView emptyRvTv;
    @BindView(R.id.emptyRvBtnGoMoment)
    MaterialFancyButton emptyRvBtnGoMoment;
    @BindView(R.id.emptyRvImageView)
    ImageView emptyRvImageView;
    @BindView(R.id.adView)
    AdView adView;
    private RoutineAdapter adapter;
    /**
     * Goals from the database, passed with the day name to pick which routines apply today.
     */
    private List<Goal> goals;
    /**
     * Backs the adapter: positions from RoutineListener callbacks index into this list, so
     * removals here must be mirrored on the adapter.
     */
    private List<Routine> routines;
    Unbinder binder;
    private UserSettings userSettings;
    Calendar calendar;
    /**
     * Captured once in refreshList; loadRoutines keeps using it, so a list reloaded after midnight
     * still shows the earlier day.
     */
    private Date currentDate;
    InterstitialAd interstitialAd;
    String userName = "";
    boolean premiumUser = false;
    /**
     * Set only in the network branch of onCreateView, which is also the only path that reaches
     * showRatingDialogs, so it is never unboxed while null there.
     */
    private Boolean noReminder;
    /**
     * Mirrors the stored launch counter after showRatingDialogs has incremented it.
     */
    int launchCount;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_routine, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Rebuilds the list from the database for the stored date, goals and settings, replacing the
     * adapter so positions match the fresh routines list.
     */
    private void loadRoutines() {
        // "EE" with an English locale gives a short day name such as "Mon", whatever the device
        // language.
        String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(currentDate.getTime());
        routines = App.getDatabase().getRoutinesForDay(this.goals, day, userSettings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoutineAdapter(getContext(), routines, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * It only reveals the empty-state views when the adapter holds no items; it does not hide them
     * again when items exist.
     */
    private void updateEmptyView() {
        if (adapter != null) {
            if (adapter.getItemCount() == 0) {
                recyclerView.setVisibility(View.INVISIBLE);
                emptyRvBtnGoMoment.setVisibility(View.VISIBLE);
                emptyRvImageView.setVisibility(View.VISIBLE);
                emptyRvTv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showTutorial() {
        // The flag defaults to true, so the tutorial appears on the first call and the flag is
        // cleared before showing it, so it never appears again.
        if (App.getPreferences().getBoolean("firstrunTutoRoutine", true)) {
            App.getPreferences().edit().putBoolean("firstrunTutoRoutine", false).commit();
            TutoShowcase tutorial = TutoShowcase.from(getActivity());
            tutorial.setContentView(R.layout.tuto_sample_routine);
            tutorial.show();
        }
    }

    /**
     * For non-premium users, starts a trial on the first call and on every call compares today
     * with the stored end date.
     */
    private void checkTrial() {
        if (!App.getPreferences().getBoolean("premiumUser", false)) {
            if (App.getPreferences().getBoolean("firstLaunchTrySt", true)) {
                Calendar c = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Example: first run on day D stores D+2 as "yyyy-MM-dd"; the parsed value is
                // midnight of D+2, so from any moment of D+2 onward after() is true and the
                // premium dialog appears.
                c.add(Calendar.DAY_OF_MONTH, 2);
                String endTry = sdf.format(c.getTime());
                App.getPreferences().edit().putString("dateEndTry", endTry).commit();
                App.getPreferences().edit().putBoolean("firstLaunchTrySt", false).commit();
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date currentDate = Calendar.getInstance().getTime();
                // If parsing the stored end date fails, the catch below leaves both the dialog and
                // the limitedVersion flag untouched.
                Date dateFinTest = sdf.parse(App.getPreferences().getString("dateEndTry", "null"));
                if (currentDate.after(dateFinTest)) {
                    showPremiumDialog();
                } else {
                    // Still inside the trial, so the limited mode is switched off.
                    App.getPreferences().edit().putBoolean("limitedVersion", false).commit();
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Unlike loadRoutines, reloads the date, user and goals first, then applies the theme colour
     * and shows the empty state if nothing is due today.
     */
    private void refreshList() {
        applyBackgroundColor();
        calendar = Calendar.getInstance();
        currentDate = calendar.getTime();
        userSettings = App.getDatabase().getUser();
        goals = App.getDatabase().getAllGoals();
        String day = new SimpleDateFormat("EE", Locale.ENGLISH).format(currentDate.getTime());
        routines = App.getDatabase().getRoutinesForDay(this.goals, day, userSettings);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RoutineAdapter(getContext(), routines, this);
        recyclerView.setAdapter(adapter);
        updateEmptyView();
    }

    /**
     * True whenever the system reports any active network.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * The notification is scheduled only once: the notifActivate flag is set right after the first
     * scheduling.
     */
    private void showRatingPrompts() {
        if (!App.getPreferences().getBoolean("premiumUser", false)) {
            showRatingDialogs();
        }
        if (!App.getPreferences().getBoolean("notifActivate", false)) {
            scheduleNotification(42);
            App.getPreferences().edit().putBoolean("notifActivate", true).commit();
        }
    }

    /**
     * Affiche une boite de dialogue pour laisser une note à l'application ,
     * et une autre pour inviter à la partager.
     */
    private void showRatingDialogs() {
        AlertDialog.Builder builder;
        // Each call increments the stored launch counter. Example: stored 3 becomes 4, which is
        // even so the rating dialog may appear, but 4 is not a multiple of 3 so the share dialog
        // does not; at 6 both appear, rating first.
        int launchCount = App.getPreferences().getInt("nbrLaunch", 0);
        this.launchCount = launchCount;
        launchCount += 1;
        this.launchCount = launchCount;
        App.getPreferences().edit().putInt("nbrLaunch", launchCount).commit();

        // The neutral button stores noReminderPlease, but noReminder is read only in onCreateView,
        // so it takes effect from the next view creation.
        if (launchCount % 2 == 0 && !noReminder) {
            builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.noter_app_desc))
                    .setTitle(getResources().getString(R.string.info))
                    .setCancelable(false)
                    .setNegativeButton(getResources().getString(R.string.no),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .setNeutralButton(getResources().getString(R.string.noReminderPlease), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            App.getPreferences().edit().putBoolean("noReminderPlease", true).commit();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appName = getActivity().getPackageName();
                            try {
                                // Tries the store app's market scheme first and falls back to the
                                // web page when no activity handles it.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + appName)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id="
                                                + appName)));
                            }
                        }
                    });
            builder.create().show();
        }

        // Once shareAppNewTricks is set, by sharing or by the neutral button, this dialog never
        // appears again.
        if (launchCount % 3 == 0) {
            if (App.getPreferences().getBoolean("shareAppNewTricks", false)) {
                return;
            }
            builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.giftDesc, userName))
                    .setTitle(getResources().getString(R.string.gift))
                    .setCancelable(false)
                    .setNeutralButton(getResources().getString(R.string.noReminderPlease), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            App.getPreferences().edit().putBoolean("shareAppNewTricks", true).commit();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                    .setPositiveButton(getResources().getString(R.string.shareApp), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appName = getActivity().getPackageName();
                            Intent myIntent = new Intent(Intent.ACTION_SEND);
                            myIntent.setType("text/plain");
                            String shareBodyLink = getResources().getString(R.string.app_nameShare) + " : " + "https://play.google.com/store/apps/details?id=" + appName;
                            String shareSub = "Custom Life";
                            myIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                            myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyLink);
                            startActivity(Intent.createChooser(myIntent, getResources().getString(R.string.shareVIA)));
                            // Sharing is rewarded by pushing the trial end three days later: an
                            // end stored two days after first run becomes five days after it.
                            App.getPreferences().edit().putBoolean("shareAppNewTricks", true).commit();
                            String dateTry = App.getPreferences().getString("dateEndTry", "");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                Date d = sdf.parse(dateTry);
                                Calendar c = Calendar.getInstance();
                                c.setTime(d);
                                c.add(Calendar.DAY_OF_MONTH, 3);
                                String endTry = sdf.format(c.getTime());
                                App.getPreferences().edit().putString("dateEndTry", endTry).commit();
                            } catch (ParseException e) {
                                // An unparseable stored date leaves the trial end unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Schedules one exact wake-up alarm for tomorrow at 10:00 local time, delivered to
     * AlarmReceiverNewUser with the given id.
     */
    private void scheduleNotification(int notificationId) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent notificationIntent = new Intent(getActivity(), AlarmReceiverNewUser.class);
        notificationIntent.putExtra("NotificationId", notificationId);
        // The id doubles as the request code, so scheduling again with the same id replaces the
        // pending alarm intent rather than adding one.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(getActivity(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) (getActivity().getSystemService(Context.ALARM_SERVICE));
        // Today at 10:00:00 plus one day gives tomorrow at 10:00, even when called before 10:00
        // today.
        manager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * Called when the interstitial finishes loading; it shows the ad at once, but only in limited
     * mode.
     */
    private void onInterstitialClosed() {
        if (App.getPreferences().getBoolean("limitedVersion", false))
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
    }

    /**
     * Not cancelable, so the user must pick one of the two buttons; both switch on limited mode,
     * and only the negative one loads ads straight away.
     */
    private void showPremiumDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.sellPremium, userName))
                .setTitle(getResources().getString(R.string.info))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.limitedVersion),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                App.getPreferences().edit().putBoolean("limitedVersion", true).commit();
                                loadAds();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.premium), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        App.getPreferences().edit().putBoolean("limitedVersion", true).commit();
                        startActivity(new Intent(getActivity(), ShopActivity.class));
                    }
                });
        builder.create().show();
    }

    /**
     * configure et charge les pubs si l'utilisateur n'a pas achete la version premium
     */
    public void loadAds() {
        if (!App.getPreferences().getBoolean("premiumUser", false)) {
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            interstitialAd = new InterstitialAd(getActivity());
            interstitialAd.setAdUnitId(getString(R.string.ADZ));
            AdRequest adInterstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adInterstitialRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onInterstitialClosed();
                }
            });
        } else {
            // Premium users get no banner; the interstitial is never created for them, so
            // interstitialAd stays null.
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Themes other than night, yellow and green, including the classic default, leave the list
     * background unchanged.
     */
    public void applyBackgroundColor() {
        String theme = App.getPreferences().getString(App.globalThemeKey, App.classicThemeValue);
        if (theme.equals(App.nightThemeValue))
            recyclerView.setBackgroundColor(Color.parseColor("#34495e"));
        else if (theme.equals(App.yellowThemeValue))
            recyclerView.setBackgroundColor(Color.parseColor("#fffa65"));
        else if (theme.equals(App.greenThemeValue))
            recyclerView.setBackgroundColor(Color.parseColor("#1dd1a1"));
    }

    @OnClick(R.id.emptyRvBtnGoMoment)
    public void onViewClicked() {
        // Switches tabs by simulating a tap on the host activity's moments navigation item.
        getActivity().findViewById(R.id.navigation_moments).performClick();
    }

    @Override
    public void onItemClick(int position, View v) {
        Intent it = new Intent(getActivity(), InAppWorkActivity.class);
        // Passes the routine id, not the position, so the opened screen does not depend on list
        // order.
        it.putExtra(App.activityIdKey, routines.get(position).getId());
        startActivity(it);
    }

    @Override
    public void onItemLongClick(int position, View v) {
        // Captured here so the snackbar callback saves this routine even after the list has
        // shifted.
        Routine routine = routines.get(position);
        androidx.appcompat.app.AlertDialog.Builder builderSingle = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builderSingle.setIcon(R.drawable.ic_add);
        builderSingle.setTitle(R.string.whatYouWantDo);
        // Option order matters: index 0 is share and index 1 is skip, matching the switch cases
        // below.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        arrayAdapter.add(getResources().getString(R.string.shareTask));
        arrayAdapter.add(getResources().getString(R.string.ignoreTask));
        builderSingle.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Intent myIntent = new Intent(Intent.ACTION_SEND);
                                myIntent.setType("text/plain");
                                // Uses the adapter's title for the same position, which still
                                // lines up with routines because nothing has been removed yet.
                                String ShareBody = getResources().getString(R.string.heyCanYou) + adapter.getTitle(position);
                                String ShareSub = getResources().getString(R.string.CLTODO);
                                myIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                                myIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                                startActivity(Intent.createChooser(myIntent, getResources().getString(R.string.delegateTask)));
                                break;
                            case 1:
                                // Removes the item from view only. It is written to the database
                                // only when the snackbar goes without its cancel action, which
                                // reloads the list from the database and brings the item back.
                                routines.remove(position);
                                adapter.notifyItemRemoved(position);
                                // Rebinds the rows from the removed position on so their positions
                                // stay consistent with the shortened list.
                                adapter.notifyItemRangeChanged(position, routines.size());
                                try {
                                    View view = getActivity().findViewById(android.R.id.content);
                                    Snackbar snackbar = Snackbar.make(view, getResources().getString(R.string.cancel_delete), Snackbar.LENGTH_LONG);
                                    snackbar.addCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(Snackbar transientBottomBar, int event) {
                                            switch (event) {
                                                default:
                                                    // Every dismissal but the cancel action keeps the
                                                    // skip: a timeout, a swipe or the next snackbar.
                                                    // The routine was captured before removal, so the
                                                    // right one is saved even though the list has
                                                    // changed since.
                                                    routine.setUserDel(1);
                                                    App.getDatabase().updateRoutine(routine);
                                                    App.showSuccessToast(getResources().getString(R.string.deleted));
                                                    break;
                                                case DISMISS_EVENT_ACTION:
                                                    // Reloading from the database undoes the view-only
                                                    // removal.
                                                    loadRoutines();
                                                    App.showSuccessToast(getResources().getString(R.string.cancel_deleted));
                                                    break;
                                            }
                                        }
                                    });
                                    // The listener does nothing, but setting an action is what
                                    // shows the cancel button and makes a tap end as
                                    // DISMISS_EVENT_ACTION.
                                    snackbar.setAction(getResources().getString(R.string.cancel), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    });
                                    snackbar.show();
                                } catch (Exception e) {
                                    // Any failure while building the snackbar shows an error
                                    // toast; the item then stays removed from view without being
                                    // saved.
                                    App.showErrorToast(getResources().getString(R.string.error));
                                }
                                break;
                        }
                    }
                });
        builderSingle.show();
    }

    @Override
    public void onClearClick(final int position, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.deleting);
        builder.setMessage(R.string.reallyDelRoutine)
                .setCancelable(false)
                .setPositiveButton(R.string.Yes,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The routine is looked up when the user confirms, using the
                                // position given when the dialog opened.
                                Routine routine = routines.get(position);
                                routine.setUserDel(1);
                                App.getDatabase().updateRoutine(routine);
                                loadRoutines();
                                App.showSuccessToast(getResources().getString(R.string.routineDeleted));
                                // Runs after loadRoutines so the check sees the new adapter's
                                // count.
                                updateEmptyView();
                            }
                        })
                .setNegativeButton(R.string.No,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        builder.create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_routine, container, false);
        binder = ButterKnife.bind(this, view);
        userName = App.getPreferences().getString(App.userNameKey, "Jean");
        setHasOptionsMenu(true);
        // The whole startup sequence depends on a network; otherwise only the restart dialog and
        // the ad setup run.
        if (isNetworkAvailable()) {
            noReminder = App.getPreferences().getBoolean("noReminderPlease", false);

            // Premium users leave limited mode; the flag is then written back, so a missing value
            // is stored as false.
            if (App.getPreferences().getBoolean("premiumUser", false)) {
                App.getPreferences().edit().putBoolean("limitedVersion", false).commit();
                premiumUser = true;
            }
            App.getPreferences().edit().putBoolean("premiumUser", premiumUser)
                    .commit();

            showRatingPrompts();
            // Called on the UI thread here, so runOnUiThread runs refreshList immediately, before
            // the tutorial and trial check.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    refreshList();
                }
            });
            showTutorial();
            checkTrial();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            builder.setMessage(getResources().getString(R.string.restartApp));
            builder.setCancelable(false);
            builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    getActivity().finish();
                }
            });
            androidx.appcompat.app.AlertDialog alert11 = builder.create();
            alert11.show();
        }
        // Runs in both branches; for non-premium users it also creates the interstitial that
        // onInterstitialClosed needs.
        loadAds();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before unbinding, since unbind nulls the recyclerView field.
        recyclerView.setAdapter(null);
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.filters:
                // The host activity is finished before the shop activity is started, so leaving
                // the shop does not return to it.
                getActivity().finish();
                intent = new Intent(getActivity(), ShopActivity.class);
                break;
            case R.id.share:
                final String appName = getActivity().getPackageName();
                Intent myIntent = new Intent(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String ShareBody = getResources().getString(R.string.title_activity_accueil) + " : " +
                        "https://play.google.com/store/apps/details?id=" +
                        appName;
                String ShareSub = getResources().getString(R.string.title_activity_accueil);
                myIntent.putExtra(Intent.EXTRA_SUBJECT, ShareSub);
                myIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
                intent = Intent.createChooser(myIntent, getResources().getString(R.string.shareVIA));
                break;
            default:
                // Unknown menu ids go to the superclass; handled ones fall through to the shared
                // startActivity below.
                return super.onOptionsItemSelected(item);
        }
        startActivity(intent);
        return true;
    }
}
