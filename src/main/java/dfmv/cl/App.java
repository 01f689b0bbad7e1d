/*
 * Holds process-wide state: a static reference to the Application instance, the SharedPreferences
 * named CustomLife, and one DatabaseHelper, all reached through static getters by receivers and
 * fragments. The constructor sets the instance and the database. onCreate runs later and sets up
 * fonts, loads the preferences and registers the notification channel, so getPreferences returns
 * null until onCreate has run. The class also gathers preference key names and small helpers for
 * toasts, empty-field checks and fragment replacement.
 */
package dfmv.cl;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

public class App extends Application  {

    private static App appContext;
    private static SharedPreferences preferences;
    private static DatabaseHelper database;

    /**
     * Returns the instance stored by the constructor; the null branch is reached only when no App
     * has been constructed yet.
     */
    public static Context getAppContext() {
        if (appContext == null) {
            appContext = new App();
        }
        return appContext;
    }

    //Global
    public static String preferencesName = "CustomLife";
    /**
     * Preference key names and theme values shared by every screen; readers and writers must use
     * these same strings to see each other's data.
     */
    public static String userNameKey = "UserName";
    public static String userGoalsKey = "UserGoals";
    public static String lockerKey = "Locker";
    public static String passwordKey = "Password";
    public static String firstLaunchKey = "FirstLaunch";
    public static String notificationIdKey = "NotificationId";
    public static String activityIdKey = "ActivityId";
    public static String globalThemeKey = "globalTheme";

    public static String nightThemeValue = "night";
    public static String classicThemeValue = "classic";
    public static String yellowThemeValue = "yellow";
    public static String greenThemeValue = "green";
    public static String lastIdLinkKey ="lastIdLink";
    public static String lastIdTodoLinkKey = "lastIdTodoLink";
    public static String failDescriptionKey ="failDescription";
    public static String simpleRoutineType = "Simple";



    public App(){
        appContext = this;
        // The database is built in the constructor, before onCreate, so getDatabase returns
        // non-null as soon as the App exists.
        database = new DatabaseHelper(App.getAppContext());
    }

    public static SharedPreferences getPreferences(){
        return  preferences;
    }

    private void createNotificationChannels() {//Im using NotificationChannel so I need to configure this
        // Channels exist only from API 26 (Android O); on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notifications posted on this channel must use the id channel1.
            NotificationChannel channel1 = new NotificationChannel(
                    "channel1",
                    "Channel 1",
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel1.setDescription("This is Channel 1");

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel1);

        }
    }

    public static DatabaseHelper getDatabase(){
        return database;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ViewPump.Builder builder = ViewPump.builder();
        builder.addInterceptor(new CalligraphyInterceptor(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/ale.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        ));
        ViewPump.init(builder.build());

        // Initialize preferences
        preferences = getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        createNotificationChannels();
    }

    // easy custom Toasts
    public static void showInfoToast(String message){
        Toasty.info(getAppContext(), message, Toast.LENGTH_SHORT, true).show();

    }

    public static void showInfoLongToast(String message){
        Toasty.info(getAppContext(), message, Toast.LENGTH_LONG, true).show();
    }

    public static void showSuccessToast(String message){
        Toasty.success(getAppContext(), message, Toast.LENGTH_SHORT, true).show();

    }

    public static void showSuccessLongToast(String message){
        Toasty.success(getAppContext(), message, Toast.LENGTH_LONG, true).show();
    }

    public static void showErrorToast(String message){
        Toasty.error(getAppContext(), message,Toast.LENGTH_SHORT, true).show();

    }

    public static boolean isEmpty(EditText etText){
        // The text is trimmed first, so a field holding only spaces counts as empty.
        return etText.getText().toString().trim().length() <= 0;

    }

    public static void replaceFragment(FragmentManager manager,Fragment fragment){//replace to frame_container
        // Passes the enter and exit animations, then R.id.frame_container with the given fragment,
        // then null, then makes the final call: the same sequence the fragments below use for
        // navigation.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_left);
        transaction.replace(R.id.frame_container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
