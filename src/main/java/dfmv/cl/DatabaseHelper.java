/*
 * Keeps the app's data in one SQLite database through SQLiteOpenHelper. Thirteen CREATE TABLE
 * strings, built from the name constants, form the schema: onCreate runs them on a fresh file and
 * onUpgrade brings older files up to DATABASE_VERSION. The other methods are per-table accessors.
 * They copy model objects field by field into ContentValues for insert and update, and copy cursor
 * columns back into new objects, finding each column by name. All of them share the helper's
 * single connection: insert and delete methods close it when done, update and read methods leave
 * it open, and the next getReadableDatabase or getWritableDatabase call reopens it.
 * getRoutinesForDay ties the goal, activity and settings data together, filtering activities by
 * player level, repetition text and last-update text.
 */
package dfmv.cl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import dfmv.cl.Class.Affirmation;
import dfmv.cl.Class.Book;
import dfmv.cl.Class.Card;
import dfmv.cl.Class.Goal;
import dfmv.cl.Class.ImcImage;
import dfmv.cl.Class.InventoryItem;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Reminder;
import dfmv.cl.Class.Reminder2;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.Skill;
import dfmv.cl.Class.Slot;
import dfmv.cl.Class.UserSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SQLiteOpenHelper opens the file lazily. The framework calls onCreate the first time a connection
 * is requested for a file with no schema, and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. Raising that constant without adding a matching step in onUpgrade therefore
 * leaves existing installs on their old tables.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "CustomLife";

    //Table Names
    private static final String TABLE_USER = "user";
    /**
     * Table and column names are plain constants concatenated into every DDL and query string, so
     * renaming one here changes the SQL everywhere at once. A database that already exists on a
     * device keeps its old names, though, because only the CREATE and ALTER steps in onUpgrade
     * change a stored schema.
     */
    private static final String TABLE_GOALS = "goals";
    private static final String TABLE_ACTIVITE="activite";
    private static final String TABLE_TROPHY="trophy";
    private static final String TABLE_YEARGOALS="yearGoal";
    private static final String TABLE_NOTIFICATION="notification";
    private static final String TABLE_SUBYEARGOALS="subYearGoal";
    private static final String TABLE_STATS="stats";
    private static final String TABLE_AFFIRMATIONS="positivesAffirmations";
    private static final String TABLE_IMCIMG="imcImg";
    private static final String TABLE_TODOLISTE="liste";
    private static final String TABLE_TAK="todo";
    private static final String TABLE_SUBTAK="subTask";

    //user Column
    private static final String TABLE_USER_KEY_ID="idUser";
    private static final String TABLE_USER_KEY_NAME="nameUser";
    private static final String TABLE_USER_KEY_MAIL="mailUser";
    private static final String TABLE_USER_KEY_PROFILE_PATH="profilePathUser";
    private static final String TABLE_USER_KEY_LVL_CL="lvlXpClUser";
    private static final String TABLE_USER_KEY_LVL_PHYSIC="lvlXpPhysicUser";
    private static final String TABLE_USER_KEY_LVL_ORGANISATION="lvlXpOrganisationUser";
    private static final String TABLE_USER_KEY_LVL_MEMORY="lvlXpMemoryUser";
    private static final String TABLE_USER_KEY_LVL_STRESS="lvlXpStressUser";
    private static final String TABLE_USER_KEY_LVL_SLEEP="lvlXpSleepUser";
    private static final String TABLE_USER_KEY_LVL_FOOD="lvlXpFoodUser";
    private static final String TABLE_USER_KEY_WAKEUP="wakeUpUser";
    private static final String TABLE_USER_KEY_GOSLEEP="goSleepUser";
    /**
     * Declared TEXT in the user table yet read back with getInt in getUser. A numeric value
     * written here is kept as text under SQLite's TEXT affinity, and the cursor converts it back
     * to a number when read.
     */
    private static final String TABLE_USER_KEY_ISREGISTERED="isRegisteredUser";
    private static final String TABLE_USER_KEY_IDWAKEUPCLOCK="idWakeUpClock";
    private static final String TABLE_USER_KEY_DAYREPETITION="dayRepetition";
    private static final String TABLE_USER_KEY_DATESTART="dateStartTry";


    //goal column
    private static final String TABLE_GOALS_KEY_ID="idGoals";
    private static final String TABLE_GOALS_KEY_NAME="nameGoals";
    /**
     * Goals and activities are tied together by this text value rather than by the numeric idGoals
     * key. Activities hold the same string in id_goalsActivity, and getRoutinesForDay joins the
     * two tables on it. Values starting with "Habit" send a goal down the habit path there.
     */
    private static final String TABLE_GOALS_KEY_ID_ACTIVITE="IdActiviteGoals";
    private static final String TABLE_GOALS_KEY_ID_HABIT="IdHabitGoals";
    private static final String TABLE_GOALS_KEY_DAY_REPETITION = "dayRepetitionGoals";
    /**
     * Comma-separated ids. getRoutinesForDay treats null, or the literal text "null", as having no
     * sub-goals. Otherwise it splits the value on commas and searches for each id inside the
     * activity's subgoalActivity text.
     */
    private static final String TABLES_GOALS_KEY_SUBGOALS="subGoalsGoals";
    private static final String TABLES_GOALS_KEY_REMINDER="reminder";

    //activite column
    private static final String TABLE_ACTIVITE_KEY_ID="idActivity";
    private static final String TABLE_ACTIVITE_KEY_NAME="nameActivity";
    private static final String TABLE_ACTIVITE_KEY_NOTE="noteActivity";
    /**
     * Holds the goal's activity-id text, declared TEXT, so getActivitiesByGoal, getRoutine and the
     * join in getRoutinesForDay all compare strings here, never numbers.
     */
    private static final String TABLE_ACTIVITE_KEY_GOAL_ID="id_goalsActivity";
    private static final String TABLE_ACTIVITE_KEY_LEVEL="levelActivity";
    private static final String TABLE_ACTIVITE_KEY_ID_TROPHY="id_trophyActivity";
    private static final String TABLE_ACTIVITE_KEY_TYPE = "typeActivity";
    /**
     * Soft-delete flag written by markActivityDeleted. The non-habit queries in getRoutinesForDay
     * keep only rows where it equals 0. The habit query does not test it.
     */
    private static final String TABLE_ACTIVITE_KEY_USERDEL="userDelActivity";
    private static final String TABLE_ACTIVITE_KEY_ISDONE="isDoneActivity";
    /**
     * Free text searched with NOT LIKE '%date%' in getRoutinesForDay, so an activity leaves the
     * day's list as soon as this text contains the date string passed in. A NULL here also keeps
     * the row out, because NOT LIKE on NULL yields NULL, not true.
     */
    private static final String TABLE_ACTIVITE_KEY_LASTUPDATE="lastUpdateActivity";
    private static final String TABLE_ACTIVITE_KEY_DURATION="durationActivity";
    private static final String TABLE_ACTIVITE_KEY_ACTIVITENAME="activiteNameActivity";
    private static final String TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION="activiteInformationActivity";
    private static final String TABLE_ACTIVITE_KEY_DAYREPETITION="dayRepetitionActivity";
    private static final String TABLE_ACTIVITE_KEY_PASSDATA="passDataActivity";
    /**
     * Matched with a substring LIKE against each sub-goal id in getRoutinesForDay, but with exact
     * equality in getActivitiesBySubgoal. The same stored text can therefore match in one method
     * and not in the other.
     */
    private static final String TABLE_ACTIVITE_KEY_SUBGOAL="subgoalActivity";
    private static final String TABLE_ACTIVITE_KEY_YOUTUBE="youtubeActivity";


    //trophy column
    private static final String TABLE_TROPHY_KEY_ID="idTrophy";
    private static final String TABLE_TROPHY_KEY_NAME="nameTrophy";
    private static final String TABLE_TROPHY_KEY_NOTE="noteTrophy";
    /**
     * Flag compared with the quoted literal '1' in countUnlockedTrophies and getUnlockedTrophies.
     * SQLite gives the literal the column's INTEGER affinity before comparing, so a stored integer
     * 1 matches.
     */
    private static final String TABLE_TROPHY_KEY_UNLOCK="unlockTrophy";
    private static final String TABLE_TROPHY_KEY_XP_FOR_UNLOCK="xpforunlockTrophy";
    private static final String TABLE_TROPHY_KEY_MOD="modTrophy";
    /**
     * Same string as TABLE_GOALS_KEY_ID, but here it is a TEXT column of the trophy table.
     * getTrophiesByGoal searches it with a substring LIKE, so a goal id is found anywhere inside
     * the stored text.
     */
    private static final String TABLE_TROPHY_KEY_IDGOALS="idGoals";

    //yearGoal column
    private static final String TABLE_YEARGOALS_KEY_ID="idYearGoal";
    private static final String TABLE_YEARGOALS_KEY_NAME="nameYearGoal";
    private static final String TABLE_YEARGOALS_KEY_NOTE="noteYearGoal";
    /**
     * Link number shared with the sub-goal table. getReminder2 finds a year goal by it, and
     * getSkillsOfYearGoal and deleteSubYearGoalsByLink select sub-goals whose idLinkYearGoal holds
     * the same number.
     */
    private static final String TABLE_YEARGOALS_KEY_ID_LINK="idLink";

    //subYearGoal column
    private static final String TABLE_SUBYEARGOALS_KEY_ID="idYearGoal";
    private static final String TABLE_SUBYEARGOALS_KEY_NAME="nameYearGoal";
    private static final String TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS="idLinkYearGoal";
    private static final String TABLE_SUBYEARGOALS_KEY_DONE="SubYearTaskdone";


    //notification column
    private static final String TABLE_NOTIFICATION_KEY_ID="idNotification";
    private static final String TABLE_NOTIFICATION_KEY_NAME="nameNotification";
    private static final String TABLE_NOTIFICATION_KEY_IDTODO="idTodoNotification";
    private static final String TABLE_NOTIFICATION_KEY_DAYREPEAT="dayRepeatGoalNotification";
    private static final String TABLE_NOTIFICATION_KEY_YEAR="anneeNotification";
    private static final String TABLE_NOTIFICATION_KEY_MONTH="moisNotification";
    private static final String TABLE_NOTIFICATION_KEY_DAY="jourNotification";
    private static final String TABLE_NOTIFICATION_KEY_HOUR="heureNotification";
    private static final String TABLE_NOTIFICATION_KEY_MINUTES="minutesNotification";
    /**
     * Text key that getReminder(String) and deleteReminder(String) use to find notifications of
     * one kind.
     */
    private static final String TABLE_NOTIFICATION_KEY_TYPE="typeNotification";
    private static final String TABLE_NOTIFICATION_KEY_ISACTIVATE="activateNotification";


    //statistics column
    private static final String TABLE_STATS_KEY_ID="idStats";
    /**
     * Stored as TEXT, and getStatsByGoal binds its String argument against it, so the goal id is
     * compared as a string.
     */
    private static final String TABLE_STATS_KEY_IDGOALS="idGoalStats";
    private static final String TABLE_STATS_KEY_ACTIVITY_DONE="nbrActivityDone";
    private static final String TABLE_STATS_KEY_ACTIVITY_GIVE_UP="nbrActivityGiveUp";
    private static final String TABLE_STATS_KEY_EXTRA_1="nbrExtra1";
    private static final String TABLE_STATS_KEY_EXTRA_2="nbrExtra2";
    private static final String TABLE_STATS_KEY_EXTRA_3="nbrExtra3";
    private static final String TABLE_STATS_KEY_EXTRA_4="nbrExtra4";
    private static final String TABLE_STATS_KEY_EXTRA_5="nbrExtra5";
    private static final String TABLE_STATS_KEY_EXTRA_6="nbrExtra6";

    //affirmations column
    private static final String TABLE_AFFIRMATIONS_KEY_ID="idPos";
    private static final String TABLE_AFFIRMATIONS_KEY_NAME="namePos";
    private static final String TABLE_AFFIRMATIONS_KEY_CATEGORY="categoryPos";
    private static final String TABLE_AFFIRMATIONS_KEY_USERGET="usergetPos";

    //ImcImage column
    private static final String TABLE_IMCIMG_KEY_ID="idImcImg";
    private static final String TABLE_IMCIMG_KEY_SIZE="userSize";
    /**
     * Size and weight are REAL columns. getMaxWeight and getMinWeight read their aggregates as
     * whole numbers.
     */
    private static final String TABLE_IMCIMG_KEY_WEIGHT="userWeight";
    private static final String TABLE_IMCIMG_KEY_AGE="userAge";
    private static final String TABLE_IMCIMG_KEY_DATE="dateImcImg";


    //todo list column
    private static final String TABLE_TODOLISTE_KEY_ID="idListe";
    private static final String TABLE_TODOLISTE_KEY_NAME="nameListe";
    /**
     * A TEXT column, so the = '1' test in recycleItems is a text comparison that matches only the
     * exact string "1".
     */
    private static final String TABLE_TODOLISTE_KEY_ARCHIVED="archivedListe";
    /**
     * An INTEGER column. The quoted '0' in getItems matches a stored 0 through SQLite affinity,
     * and rows holding NULL are never returned.
     */
    private static final String TABLE_TODOLISTE_KEY_USERDEL="userDel";


    //todo column
    private static final String TABLE_TAK_KEY_ID="idTodo";
    private static final String TABLE_TAK_KEY_NAME="taskTodo";
    private static final String TABLE_TAK_KEY_STATUS="statusTodo";
    private static final String TABLE_TAK_KEY_NOTE="noteTodo";
    private static final String TABLE_TAK_KEY_NOTIFID="notifidTodo";
    private static final String TABLE_TAK_KEY_YEAR="yearTodo";
    private static final String TABLE_TAK_KEY_MONTH="monthTodo";
    private static final String TABLE_TAK_KEY_DAYS="dayTodo";
    private static final String TABLE_TAK_KEY_HOUR="hourTodo";
    private static final String TABLE_TAK_KEY_MINUTES="minutesTodo";
    private static final String TABLE_TAK_KEY_COLOR="color";
    private static final String TABLE_TAK_KEY_IDSUBTAK="idSubTaskTodo";
    /**
     * Present in CREATE_TABLE_TAK for new files and added by onUpgrade's version-4 step for older
     * ones. Both definitions use this constant and the INTEGER type, so they must be changed
     * together.
     */
    private static final String TABLE_TAK_KEY_PRIORITY="priorityTodo";

    //subTask column
    private static final String TABLE_SUBTAK_KEY_ID="idSubTodo";
    private static final String TABLE_SUBTAK_KEY_NAME="nameSubTodo";
    private static final String TABLE_SUBTAK_KEY_COLOR="subTodoColor";
    private static final String TABLE_SUBTAK_KEY_DONE="subTododone";
    private static final String TABLE_SUBTAK_KEY_ID_TAK="idTodo";
    private static final String TABLE_SUBTAK_KEY_IDNOTIF="subTodoIdNotif";
    private static final String TABLE_SUBTAK_KEY_PRIORITY="priorityTodo";





    /**
     * The key is INTEGER PRIMARY KEY, an alias for the rowid, so no two user rows can share it.
     * Every level column is TEXT, which is why getUser reads them with getString. Only the wake-up
     * clock id is another INTEGER column.
     */
    private static final String CREATE_TABLE_USER = "CREATE TABLE "
            + TABLE_USER + "(" + TABLE_USER_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_USER_KEY_NAME
            + " TEXT," + TABLE_USER_KEY_MAIL + " TEXT," + TABLE_USER_KEY_PROFILE_PATH + " TEXT," + TABLE_USER_KEY_LVL_CL
            + " TEXT," + TABLE_USER_KEY_LVL_PHYSIC + " TEXT," + TABLE_USER_KEY_LVL_ORGANISATION
            + " TEXT," + TABLE_USER_KEY_LVL_SLEEP + " TEXT," + TABLE_USER_KEY_LVL_STRESS + " TEXT," + TABLE_USER_KEY_LVL_MEMORY
            + " TEXT," + TABLE_USER_KEY_WAKEUP + " TEXT," +TABLE_USER_KEY_GOSLEEP + " TEXT,"+ TABLE_USER_KEY_LVL_FOOD
            + " TEXT,"+ TABLE_USER_KEY_ISREGISTERED + " TEXT,"+ TABLE_USER_KEY_IDWAKEUPCLOCK
            + " INTEGER,"+ TABLE_USER_KEY_DAYREPETITION + " TEXT," + TABLE_USER_KEY_DATESTART + " TEXT)";

    /**
     * idGoals is the rowid alias. saveGoal never supplies it, so SQLite picks a value one above
     * the current maximum for each new row.
     */
    private static final String CREATE_TABLE_GOALS = "CREATE TABLE "
            + TABLE_GOALS + "(" + TABLE_GOALS_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_GOALS_KEY_NAME
            + " TEXT," + TABLE_GOALS_KEY_DAY_REPETITION + " TEXT," + TABLE_GOALS_KEY_ID_ACTIVITE + " TEXT,"
            +TABLE_GOALS_KEY_ID_HABIT + " TEXT,"+ TABLES_GOALS_KEY_SUBGOALS + " TEXT,"+ TABLES_GOALS_KEY_REMINDER + " INTEGER)";

    /**
     * The level, trophy, userDel, isDone and duration columns are INTEGER, but the list readers
     * fetch them with getString and Integer.parseInt. Every activity row must therefore carry a
     * value in each of them, because parseInt of a null string throws NumberFormatException.
     */
    private static final String CREATE_TABLE_ACTIVITE = "CREATE TABLE "
            + TABLE_ACTIVITE + "(" + TABLE_ACTIVITE_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_ACTIVITE_KEY_NAME
            + " TEXT," + TABLE_ACTIVITE_KEY_NOTE + " TEXT," + TABLE_ACTIVITE_KEY_GOAL_ID + " TEXT,"
            +TABLE_ACTIVITE_KEY_LEVEL + " INTEGER,"+ TABLE_ACTIVITE_KEY_ID_TROPHY + " INTEGER,"
            + TABLE_ACTIVITE_KEY_TYPE+" TEXT,"+TABLE_ACTIVITE_KEY_USERDEL+" INTEGER,"
            + TABLE_ACTIVITE_KEY_ISDONE +" INTEGER,"+TABLE_ACTIVITE_KEY_LASTUPDATE+" TEXT,"
            +TABLE_ACTIVITE_KEY_DURATION+" INTEGER,"+TABLE_ACTIVITE_KEY_ACTIVITENAME+" TEXT,"
            +TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION+" TEXT,"+TABLE_ACTIVITE_KEY_DAYREPETITION+" TEXT,"
            +TABLE_ACTIVITE_KEY_PASSDATA+" TEXT,"+TABLE_ACTIVITE_KEY_SUBGOAL+" TEXT,"
            +TABLE_ACTIVITE_KEY_YOUTUBE+" TEXT)";

    /**
     * addBook supplies the key from Book.getCode(), so trophy ids are chosen by the caller rather
     * than assigned by SQLite.
     */
    private static final String CREATE_TABLE_TROPHY = "CREATE TABLE "
            + TABLE_TROPHY + "(" + TABLE_TROPHY_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_TROPHY_KEY_NAME
            + " TEXT," + TABLE_TROPHY_KEY_NOTE + " TEXT," + TABLE_TROPHY_KEY_UNLOCK + " INTEGER,"
            +TABLE_TROPHY_KEY_XP_FOR_UNLOCK + " INTEGER,"+ TABLE_TROPHY_KEY_MOD + " TEXT,"+ TABLE_TROPHY_KEY_IDGOALS + " TEXT)";

    /**
     * Year goals keep a free link number beside their own key. Sub-goals refer to that link
     * number, not to the key.
     */
    private static final String CREATE_TABLE_YEARGOALS = "CREATE TABLE "
            + TABLE_YEARGOALS + "(" + TABLE_YEARGOALS_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_YEARGOALS_KEY_NAME
            + " TEXT," + TABLE_YEARGOALS_KEY_NOTE + " TEXT," + TABLE_YEARGOALS_KEY_ID_LINK + " INTEGER)";

    /**
     * Date and time are stored as separate integer columns (year, month, day, hour, minutes)
     * instead of one timestamp, and each is copied into its own Reminder field.
     */
    private static final String CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE "
            + TABLE_NOTIFICATION + "(" + TABLE_NOTIFICATION_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_NOTIFICATION_KEY_NAME
            + " TEXT," + TABLE_NOTIFICATION_KEY_IDTODO + " INTEGER," + TABLE_NOTIFICATION_KEY_DAYREPEAT + " TEXT,"
            +TABLE_NOTIFICATION_KEY_YEAR + " INTEGER,"+ TABLE_NOTIFICATION_KEY_MONTH + " INTEGER,"+ TABLE_NOTIFICATION_KEY_DAY + " INTEGER,"
            + TABLE_NOTIFICATION_KEY_HOUR + " INTEGER"+","+TABLE_NOTIFICATION_KEY_MINUTES+" INTEGER"+","+TABLE_NOTIFICATION_KEY_TYPE+" TEXT,"
            +TABLE_NOTIFICATION_KEY_ISACTIVATE+" INTEGER)";

    /**
     * The done flag and the link are INTEGER columns. addSubGoal fills them from Skill.getLevel()
     * and Skill.getMinutes().
     */
    private static final String CREATE_TABLE_SUBYEARGOALS = "CREATE TABLE "
            + TABLE_SUBYEARGOALS + "(" + TABLE_SUBYEARGOALS_KEY_ID + " INTEGER PRIMARY KEY,"
            + TABLE_SUBYEARGOALS_KEY_NAME + " TEXT," + TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS  + " INTEGER,"
            + TABLE_SUBYEARGOALS_KEY_DONE + " INTEGER)";

    /**
     * New files get the priority column from this statement, and older files get it from
     * onUpgrade. Because ALTER appends at the end and priority is listed last here, both paths end
     * with the same columns in the same order.
     */
    private static final String CREATE_TABLE_SUB_TODO_TASK = "CREATE TABLE "
            + TABLE_SUBTAK + "(" + TABLE_SUBTAK_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_SUBTAK_KEY_NAME
            + " TEXT,"
            + TABLE_SUBTAK_KEY_DONE + " INTEGER," + TABLE_SUBTAK_KEY_ID_TAK+ " INTEGER,"
            +TABLE_SUBTAK_KEY_IDNOTIF+" INTEGER,"+TABLE_SUBTAK_KEY_COLOR+" TEXT,"+TABLE_SUBTAK_KEY_PRIORITY+" INTEGER)";

    /**
     * Priority is listed last so that a fresh table has the same column order as one upgraded with
     * ALTER TABLE ADD COLUMN.
     */
    private static final String CREATE_TABLE_TAK = "CREATE TABLE "
            + TABLE_TAK + "(" + TABLE_TAK_KEY_ID + " INTEGER PRIMARY KEY,"
            + TABLE_TAK_KEY_NAME + " TEXT,"
            + TABLE_TAK_KEY_STATUS + " TEXT,"
            + TABLE_TAK_KEY_NOTE + " TEXT,"
            + TABLE_TAK_KEY_NOTIFID + " INTEGER,"
            + TABLE_TAK_KEY_YEAR + " INTEGER,"
            + TABLE_TAK_KEY_MONTH + " INTEGER,"
            + TABLE_TAK_KEY_DAYS + " INTEGER,"
            + TABLE_TAK_KEY_HOUR+" INTEGER,"
            + TABLE_TAK_KEY_MINUTES+" INTEGER,"
            + TABLE_TAK_KEY_COLOR+" TEXT,"
            + TABLE_TAK_KEY_IDSUBTAK+" INTEGER,"
            +TABLE_TAK_KEY_PRIORITY + " INTEGER)";

    /**
     * Lists carry two flags: archived as TEXT and userDel as INTEGER. The type decides how the
     * quoted literals in recycleItems and getItems are compared.
     */
    private static final String CREATE_TABLE_TODOLISTE = "CREATE TABLE "
            + TABLE_TODOLISTE + "(" + TABLE_TODOLISTE_KEY_ID + " INTEGER PRIMARY KEY,"
            + TABLE_TODOLISTE_KEY_NAME + " TEXT,"
            + TABLE_TODOLISTE_KEY_ARCHIVED + " TEXT,"
            + TABLE_TODOLISTE_KEY_USERDEL + " INTEGER)";

    /**
     * One row per statistics record. The goal id is text, and the done, give-up and six extra
     * counters are integers.
     */
    private static final String CREATE_TABLE_STATISTIC = "CREATE TABLE "
            + TABLE_STATS + "(" + TABLE_STATS_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_STATS_KEY_IDGOALS
            + " TEXT," + TABLE_STATS_KEY_ACTIVITY_DONE + " INTEGER," + TABLE_STATS_KEY_ACTIVITY_GIVE_UP
            + " INTEGER," + TABLE_STATS_KEY_EXTRA_1 + " INTEGER," + TABLE_STATS_KEY_EXTRA_2 + " INTEGER,"
            +TABLE_STATS_KEY_EXTRA_3 + " INTEGER,"+ TABLE_STATS_KEY_EXTRA_4 + " INTEGER,"+ TABLE_STATS_KEY_EXTRA_5
            + " INTEGER,"+ TABLE_STATS_KEY_EXTRA_6 + " INTEGER)";

    /**
     * Created in onCreate for new installs and by onUpgrade for files at version 3 or lower. Keys
     * come from the caller through insert(Affirmation).
     */
    private static final String CREATE_TABLE_AFFIRMATIONS = "CREATE TABLE "
            + TABLE_AFFIRMATIONS + "(" + TABLE_AFFIRMATIONS_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_AFFIRMATIONS_KEY_NAME
            + " TEXT," + TABLE_AFFIRMATIONS_KEY_CATEGORY + " TEXT," + TABLE_AFFIRMATIONS_KEY_USERGET + " INTEGER)";

    /**
     * Measurement rows keep size and weight as REAL, age as INTEGER and the date as TEXT. The key
     * is left to SQLite.
     */
    private static final String CREATE_TABLE_IMCIMG = "CREATE TABLE "
            + TABLE_IMCIMG + "(" + TABLE_IMCIMG_KEY_ID + " INTEGER PRIMARY KEY," + TABLE_IMCIMG_KEY_SIZE
            + " REAL," + TABLE_IMCIMG_KEY_WEIGHT + " REAL," + TABLE_IMCIMG_KEY_AGE
            + " INTEGER,"+ TABLE_IMCIMG_KEY_DATE + " TEXT)";

    public DatabaseHelper(Context context)
    {
        // Passing null as the cursor factory makes SQLite hand back its default cursors. No file
        // is opened until the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, inside the framework's transaction, when the file has no schema yet. It must
     * create every column that onUpgrade adds, because a fresh install never runs onUpgrade. No
     * table references another through a foreign key, so the order of these statements does not
     * matter.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // creating required tables
        db.execSQL(CREATE_TABLE_TODOLISTE);
        db.execSQL(CREATE_TABLE_GOALS);
        db.execSQL(CREATE_TABLE_TAK);
        db.execSQL(CREATE_TABLE_USER);
        db.execSQL(CREATE_TABLE_ACTIVITE);
        db.execSQL(CREATE_TABLE_TROPHY);
        db.execSQL(CREATE_TABLE_YEARGOALS);
        db.execSQL(CREATE_TABLE_NOTIFICATIONS);
        db.execSQL(CREATE_TABLE_SUBYEARGOALS);
        db.execSQL(CREATE_TABLE_SUB_TODO_TASK);
        db.execSQL(CREATE_TABLE_STATISTIC);
        db.execSQL(CREATE_TABLE_AFFIRMATIONS);
        db.execSQL(CREATE_TABLE_IMCIMG);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
    {
        // Each upgrade step runs for every older version, so coming from 3 creates the
        // affirmations table and then adds the priority columns. When the version is raised
        // again, a new step is added after these.
        if(oldVersion <= 3) {
            // Running this CREATE against a file that already has the affirmations table would
            // fail, which is why it only runs for files at version 3 or lower.
            db.execSQL(CREATE_TABLE_AFFIRMATIONS);
        }

        if(oldVersion <= 4){
            String ajout_table_todolist = "ALTER TABLE " + TABLE_TAK + " ADD COLUMN " + TABLE_TAK_KEY_PRIORITY + " INTEGER";
            db.execSQL(ajout_table_todolist);

            // If either ALTER throws, the exception leaves onUpgrade, the framework rolls the
            // upgrade transaction back, and the stored version is not raised. The whole step is
            // then retried on the next open.
            String ajout_table_subTask = "ALTER TABLE " + TABLE_SUBTAK + " ADD COLUMN " + TABLE_SUBTAK_KEY_PRIORITY + " INTEGER";
            db.execSQL(ajout_table_subTask);

        }
    }

    /**
     * Adds one measurement row. The key is left to SQLite and the rowid returned by insert is
     * discarded, so callers learn the new id only by reading the table again.
     */
    public void  addImcImage(ImcImage imcImage){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues value = new ContentValues();
        value.put(TABLE_IMCIMG_KEY_SIZE, imcImage.getSize());
        value.put(TABLE_IMCIMG_KEY_WEIGHT, imcImage.getWeight());
        value.put(TABLE_IMCIMG_KEY_AGE, imcImage.getAge());
        value.put(TABLE_IMCIMG_KEY_DATE, imcImage.getDate());

        db.insert(TABLE_IMCIMG, null, value);

        //close db connection
        db.close();
    }

    /**
     * Reads every measurement in whatever order SQLite returns rows, since there is no ORDER BY,
     * and builds one ImcImage per row through the setters. An empty table makes moveToFirst return
     * false, so the list comes back empty.
     */
    public List<ImcImage> getAllImcImages(){
        List <ImcImage> imcImages = new ArrayList<ImcImage>();
        String selectQueryHab = "SELECT  * FROM " + TABLE_IMCIMG;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryHab, null);

        if (cursor.moveToFirst()) {
            do {
                ImcImage imcImage =new ImcImage();
                // The key is fetched as text and parsed. An INTEGER PRIMARY KEY column can only
                // hold an integer, so the text is a plain whole number.
                imcImage.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_IMCIMG_KEY_ID))));
                imcImage.setSize(cursor.getFloat(cursor.getColumnIndex(TABLE_IMCIMG_KEY_SIZE)));
                imcImage.setWeight(cursor.getFloat(cursor.getColumnIndex(TABLE_IMCIMG_KEY_WEIGHT)));
                imcImage.setAge(cursor.getInt(cursor.getColumnIndex(TABLE_IMCIMG_KEY_AGE)));
                imcImage.setDate(cursor.getString(cursor.getColumnIndex(TABLE_IMCIMG_KEY_DATE)));
                imcImages.add(imcImage);
            } while (cursor.moveToNext());
        }
        return imcImages;
    }

    /**
     * Counts rows by running a full SELECT and asking the cursor for its size, which steps through
     * the whole result. The cursor is closed before the count is returned.
     */
    public int getMeasurementCount()
    {
        int count = 0;
        String countQuery = "SELECT  * FROM " + TABLE_IMCIMG;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Returns the measurement with this key. If no row has the key, moveToFirst returns false, the
     * cursor stays before the first row, and the first get call throws. Callers therefore need an
     * id that exists. The finally block still closes the cursor.
     */
    public ImcImage getImcImage(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query(TABLE_IMCIMG, new String[] {TABLE_IMCIMG_KEY_ID, TABLE_IMCIMG_KEY_SIZE,
                        TABLE_IMCIMG_KEY_WEIGHT, TABLE_IMCIMG_KEY_AGE, TABLE_IMCIMG_KEY_DATE}, TABLE_IMCIMG_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            // Each column is found by name with getColumnIndex, so the order of the projection
            // array above does not have to follow the constructor's argument order.
            ImcImage imcImage = new ImcImage(c.getInt(c.getColumnIndex(TABLE_IMCIMG_KEY_ID)), c.getFloat(c.getColumnIndex(TABLE_IMCIMG_KEY_SIZE)),
                    c.getFloat(c.getColumnIndex(TABLE_IMCIMG_KEY_WEIGHT)), c.getInt(c.getColumnIndex(TABLE_IMCIMG_KEY_AGE)),c.getString(c.getColumnIndex(TABLE_IMCIMG_KEY_DATE)));
            return imcImage;
        }finally {
            c.close();
        }
    }

    /**
     * An empty table makes MAX return NULL, which simpleQueryForLong reports as 0. The REAL result
     * is cut to a whole number: a maximum weight of 72.8 comes back as 72.
     */
    public int getMaxWeight(){
        int max = 0;

        SQLiteDatabase database = this.getReadableDatabase();
        max = (int) database.compileStatement("SELECT MAX(" + TABLE_IMCIMG_KEY_WEIGHT + ") FROM " + TABLE_IMCIMG)
                .simpleQueryForLong();

        return max;
    }

    public int getMinWeight(){
        int min = 0;

        SQLiteDatabase database = this.getReadableDatabase();
        // Same conversion as getMaxWeight: the REAL minimum loses its fraction, for example 58.9
        // becomes 58, and an empty table gives 0.
        min = (int) database.compileStatement("SELECT MIN(" + TABLE_IMCIMG_KEY_WEIGHT + ") FROM " + TABLE_IMCIMG)
                .simpleQueryForLong();

        return min;
    }

    // insert an affirmation
    public void insert(Affirmation affirmation){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The caller's id is written, so affirmation keys come from the Affirmation object and not
        // from SQLite.
        values.put(TABLE_AFFIRMATIONS_KEY_ID, affirmation.getId());
        values.put(TABLE_AFFIRMATIONS_KEY_NAME, affirmation.getName());
        values.put(TABLE_AFFIRMATIONS_KEY_CATEGORY, affirmation.getCategory());
        values.put(TABLE_AFFIRMATIONS_KEY_USERGET, affirmation.getUserGet());

        // Adds or updates according to the id conflict rule.
        long id = db.insertWithOnConflict(TABLE_AFFIRMATIONS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // A -1 result means the key already existed and the insert was skipped. The same values
        // are then written over that row. For example, calling this twice for id 7 leaves one row
        // carrying the second call's name, category and flag.
        if(id == -1){
            db.update(TABLE_AFFIRMATIONS,values, TABLE_AFFIRMATIONS_KEY_ID + " = ?",
                    new String[] { String.valueOf(affirmation.getId()) });
        }
        db.close();
    }

    // update an affirmation
    public void updateAffirmation(Affirmation affirmation){
        // Rewrites the name, category and flag of the row whose key is affirmation.getId(). The
        // key itself is not in the values, and when no row has that id, nothing changes.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TABLE_AFFIRMATIONS_KEY_NAME, affirmation.getName());
        values.put(TABLE_AFFIRMATIONS_KEY_CATEGORY, affirmation.getCategory());
        values.put(TABLE_AFFIRMATIONS_KEY_USERGET, affirmation.getUserGet());

        db.update(TABLE_AFFIRMATIONS,values, TABLE_AFFIRMATIONS_KEY_ID + " = ?",
                new String[] { String.valueOf(affirmation.getId()) });
    }

    // Get all affirmation of a category
    public List<Affirmation> getAffirmationsByCategory(String categoryName) {
        // Matches the category exactly through a bound parameter, so quotes in the name need no
        // escaping. String.valueOf on a null String returns the text "null", so a null category
        // searches for that word instead of failing.
        List <Affirmation> affirmations = new ArrayList<Affirmation>();
        String selectQueryAffirmation = "SELECT  * FROM " + TABLE_AFFIRMATIONS + " WHERE " + TABLE_AFFIRMATIONS_KEY_CATEGORY + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryAffirmation, new String[] { String.valueOf(categoryName) });

        if (cursor.moveToFirst()) {
            do {
                Affirmation affirmation = new Affirmation();
                affirmation.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_ID))));
                affirmation.setName(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_NAME)));
                affirmation.setCategory(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_CATEGORY)));
                affirmation.setUserGet(cursor.getInt(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_USERGET)));
                affirmations.add(affirmation);
            } while (cursor.moveToNext());
        }
        return affirmations;
    }

    // get affirmations which are obtains by players
    public List<Affirmation> getAffirmations(){
        List <Affirmation> affirmations = new ArrayList<Affirmation>();
        // Keeps only affirmations whose flag equals 1. The number is concatenated into the SQL
        // rather than bound.
        String selectQueryAffirmation = "SELECT  * FROM " + TABLE_AFFIRMATIONS + " WHERE " + TABLE_AFFIRMATIONS_KEY_USERGET + " = " + 1;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryAffirmation, null);

        if (cursor.moveToFirst()) {
            do {
                Affirmation affirmation = new Affirmation();
                affirmation.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_ID))));
                affirmation.setName(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_NAME)));
                affirmation.setCategory(cursor.getString(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_CATEGORY)));
                affirmation.setUserGet(cursor.getInt(cursor.getColumnIndex(TABLE_AFFIRMATIONS_KEY_USERGET)));
                affirmations.add(affirmation);
            } while (cursor.moveToNext());
        }
        return affirmations;
    }

    // insert activity statistics
    public void addPlayerStats(PlayerStats playerStats){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Stores one statistics row per call with a SQLite-assigned key. Nothing here prevents two
        // rows for the same goal id; getStatsByGoal would then build only the first row its query
        // returns.
        values.put(TABLE_STATS_KEY_IDGOALS, playerStats.getGoalId());
        values.put(TABLE_STATS_KEY_ACTIVITY_DONE, playerStats.getDone());
        values.put(TABLE_STATS_KEY_ACTIVITY_GIVE_UP, playerStats.getGiveUp());
        values.put(TABLE_STATS_KEY_EXTRA_1, playerStats.getExtra1());
        values.put(TABLE_STATS_KEY_EXTRA_2, playerStats.getExtra2());
        values.put(TABLE_STATS_KEY_EXTRA_3, playerStats.getExtra3());
        values.put(TABLE_STATS_KEY_EXTRA_4, playerStats.getExtra4());
        values.put(TABLE_STATS_KEY_EXTRA_5, playerStats.getExtra5());
        values.put(TABLE_STATS_KEY_EXTRA_6, playerStats.getExtra6());


        db.insert(TABLE_STATS, null, values);
        //close db connection
        db.close();
    }

    public void updateStats(PlayerStats playerStats){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Overwrites all ten value columns, the goal id included, of the row whose key is
        // playerStats.getId(). The object must therefore carry every current count, since each one
        // is written. The connection stays open afterwards.
        values.put(TABLE_STATS_KEY_IDGOALS, playerStats.getGoalId());
        values.put(TABLE_STATS_KEY_ACTIVITY_DONE, playerStats.getDone());
        values.put(TABLE_STATS_KEY_ACTIVITY_GIVE_UP, playerStats.getGiveUp());
        values.put(TABLE_STATS_KEY_EXTRA_1, playerStats.getExtra1());
        values.put(TABLE_STATS_KEY_EXTRA_2, playerStats.getExtra2());
        values.put(TABLE_STATS_KEY_EXTRA_3, playerStats.getExtra3());
        values.put(TABLE_STATS_KEY_EXTRA_4, playerStats.getExtra4());
        values.put(TABLE_STATS_KEY_EXTRA_5, playerStats.getExtra5());
        values.put(TABLE_STATS_KEY_EXTRA_6, playerStats.getExtra6());

        db.update(TABLE_STATS,values, TABLE_STATS_KEY_ID + " = ?",
                new String[] { String.valueOf(playerStats.getId()) });
    }

    /**
     * Finds the statistics row by its goal-id text. When no row matches, the cursor has no current
     * row and the first get call throws, while finally still closes the cursor.
     */
    public PlayerStats getStatsByGoal(String idGoals){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query(TABLE_STATS, new String[] {TABLE_STATS_KEY_ID, TABLE_STATS_KEY_IDGOALS,
                        TABLE_STATS_KEY_ACTIVITY_DONE, TABLE_STATS_KEY_ACTIVITY_GIVE_UP, TABLE_STATS_KEY_EXTRA_1, TABLE_STATS_KEY_EXTRA_2,
                        TABLE_STATS_KEY_EXTRA_3, TABLE_STATS_KEY_EXTRA_4, TABLE_STATS_KEY_EXTRA_5, TABLE_STATS_KEY_EXTRA_6}, TABLE_STATS_KEY_IDGOALS + "=?",
                new String[] { idGoals }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            PlayerStats playerStats = new PlayerStats(c.getInt(c.getColumnIndex(TABLE_STATS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_STATS_KEY_IDGOALS)),
                    c.getInt(c.getColumnIndex(TABLE_STATS_KEY_ACTIVITY_DONE)), c.getInt(c.getColumnIndex(TABLE_STATS_KEY_ACTIVITY_GIVE_UP)),
                    c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_1)), c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_2)),
                    c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_3)), c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_4)),
                    c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_5)), c.getInt(c.getColumnIndex(TABLE_STATS_KEY_EXTRA_6)));
            return playerStats;
        }finally {
            c.close();
        }
    }

    // get number of unlocked trophy
    public int countUnlockedTrophies()
    {
        int count = 0;
        // Counts trophies through the cursor size. The quoted '1' matches a stored integer 1
        // because of the column's INTEGER affinity.
        String countQuery = "SELECT  * FROM " + TABLE_TROPHY + " WHERE " + TABLE_TROPHY_KEY_UNLOCK + " = " + "'" + "1" + "'";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // get number of activities that users giveup
    public int sumActivitiesGivenUp()
    {
        int sum = 0;
        SQLiteDatabase database = this.getReadableDatabase();
        // Adds up the give-up column over all statistics rows. An empty table gives NULL, reported
        // as 0. The long result is cast to int, which keeps only the low 32 bits, so a total above
        // Integer.MAX_VALUE would wrap to a negative number.
        sum = (int) database.compileStatement(
                "SELECT SUM(" + TABLE_STATS_KEY_ACTIVITY_GIVE_UP + ") FROM "
                        + TABLE_STATS).simpleQueryForLong();

        return sum;
    }

    public void addSubGoal(Skill subYearGoal){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TABLE_SUBYEARGOALS_KEY_NAME, subYearGoal.getName());
        // The year-goal link is stored from getMinutes() and the done flag from getLevel().
        // getSkillsOfYearGoal reads them back into the same fields.
        values.put(TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS, subYearGoal.getMinutes());
        values.put(TABLE_SUBYEARGOALS_KEY_DONE, subYearGoal.getLevel());

        // The key is assigned by SQLite. getSkillsOfYearGoal later returns it through setRank, and
        // deleteSkill and updateSkill find the row by getRank().
        db.insert(TABLE_SUBYEARGOALS, null, values);
        //close db connection
        db.close();
    }

    public void deleteSkill(Skill subYearGoal){
        SQLiteDatabase db = this.getWritableDatabase();

        // Uses getRank() as the row key, matching how getSkillsOfYearGoal fills the rank from
        // idYearGoal. Only Skill objects that were read from this table therefore carry a usable
        // key.
        db.delete(TABLE_SUBYEARGOALS, TABLE_SUBYEARGOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(subYearGoal.getRank()) });
        db.close();
    }

    // delete all sub year goals of a year goal link
    public void deleteSubYearGoalsByLink(int idLink){
        SQLiteDatabase db = this.getWritableDatabase();

        // idLink is an int, so the concatenated text holds only digits and perhaps a minus sign.
        // The quoted number matches the INTEGER link column through affinity, and every sub-goal
        // with that link is removed in one statement.
        db.execSQL("delete from " + TABLE_SUBYEARGOALS + " where " + TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS + "=" + "'" + idLink + "'");
        db.close();
    }

    public void updateSkill(Skill subYearGoal){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_SUBYEARGOALS_KEY_NAME, subYearGoal.getName());
        values.put(TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS, subYearGoal.getMinutes());
        values.put(TABLE_SUBYEARGOALS_KEY_DONE, subYearGoal.getLevel());

        // Finds the row by getRank() and rewrites name, link and done flag from the same fields
        // addSubGoal uses. The connection stays open.
        db.update(TABLE_SUBYEARGOALS,values, TABLE_SUBYEARGOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(subYearGoal.getRank()) });
    }

    public int countSubTaskYearGoals()
    {
        int count = 0;
        // Counts every sub-goal across all year goals by the size of a full SELECT.
        String countQuery = "SELECT  * FROM " + TABLE_SUBYEARGOALS;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    // get all sub year by a specific link
    public List<Skill> getSkillsOfYearGoal(int idLink){
        List <Skill> subYearGoals = new ArrayList<Skill>();
        // Concatenates the int link into the SQL, like deleteSubYearGoalsByLink. The key comes
        // back as rank, the link as minutes and the done flag as level, mirroring the fields
        // addSubGoal writes.
        String selectQueryYearGoal = "SELECT  * FROM " + TABLE_SUBYEARGOALS + " WHERE "
                + TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS + " = " + "'" + idLink + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryYearGoal, null);

        if (cursor.moveToFirst()) {
            do {
                Skill subYearGoal = new Skill();
                subYearGoal.setRank(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_SUBYEARGOALS_KEY_ID))));
                subYearGoal.setName(cursor.getString(cursor.getColumnIndex(TABLE_SUBYEARGOALS_KEY_NAME)));
                subYearGoal.setMinutes(cursor.getInt(cursor.getColumnIndex(TABLE_SUBYEARGOALS_KEY_ID_LINK_YEARGOALS)));
                subYearGoal.setLevel(cursor.getInt(cursor.getColumnIndex(TABLE_SUBYEARGOALS_KEY_DONE)));
                subYearGoals.add(subYearGoal);
            } while (cursor.moveToNext());
        }
        return subYearGoals;
    }

    public void addYearGoal(Reminder2 reminder2){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The title goes to the name column, the body to the note and linkId to idLink. The key is
        // assigned by SQLite and later comes back as Reminder2.getId() through getYearGoal and
        // getAllYearGoals.
        values.put(TABLE_YEARGOALS_KEY_NAME, reminder2.getTitle());
        values.put(TABLE_YEARGOALS_KEY_NOTE, reminder2.getBody());
        values.put(TABLE_YEARGOALS_KEY_ID_LINK, reminder2.getLinkId());

        db.insert(TABLE_YEARGOALS, null, values);

        //close db connection
        db.close();
    }

    public void deleteYearGoal(Reminder2 reminder2){
        SQLiteDatabase db = this.getWritableDatabase();

        // Year goals are keyed by getId(); the link is kept in linkId.
        db.delete(TABLE_YEARGOALS, TABLE_YEARGOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(reminder2.getId()) });
        db.close();
    }

    public void updateYearGoal(Reminder2 reminder2){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_YEARGOALS_KEY_NAME, reminder2.getTitle());
        values.put(TABLE_YEARGOALS_KEY_NOTE, reminder2.getBody());
        values.put(TABLE_YEARGOALS_KEY_ID_LINK, reminder2.getLinkId());

        // Finds the row by getId(), not by linkId, and rewrites title, body and link. The
        // connection is left open.
        db.update(TABLE_YEARGOALS,values, TABLE_YEARGOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(reminder2.getId()) });
    }

    public Reminder2 getYearGoal(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by primary key. With no matching row, moveToFirst returns false and the
        // constructor's first get call throws.
        Cursor c = db.query(TABLE_YEARGOALS, new String[] {TABLE_YEARGOALS_KEY_ID, TABLE_YEARGOALS_KEY_NAME,
                        TABLE_YEARGOALS_KEY_NOTE, TABLE_YEARGOALS_KEY_ID_LINK}, TABLE_YEARGOALS_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Reminder2 reminder2 = new Reminder2(c.getInt(c.getColumnIndex(TABLE_YEARGOALS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_YEARGOALS_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_YEARGOALS_KEY_NOTE)),
                    c.getInt(c.getColumnIndex(TABLE_YEARGOALS_KEY_ID_LINK)));
            return reminder2;
        }finally {
            c.close();
        }
    }

    public Reminder2 getReminder2(int idLink){
        SQLiteDatabase db = this.getReadableDatabase();

        // Looks up by the link column instead of the key. If several year goals share a link, only
        // the first returned row is built; if none has it, the first get call throws.
        Cursor c = db.query(TABLE_YEARGOALS, new String[] {TABLE_YEARGOALS_KEY_ID, TABLE_YEARGOALS_KEY_NAME,
                        TABLE_YEARGOALS_KEY_NOTE, TABLE_YEARGOALS_KEY_ID_LINK}, TABLE_YEARGOALS_KEY_ID_LINK + "=?",
                new String[] { String.valueOf(idLink) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Reminder2 reminder2 = new Reminder2(c.getInt(c.getColumnIndex(TABLE_YEARGOALS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_YEARGOALS_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_YEARGOALS_KEY_NOTE)),
                    c.getInt(c.getColumnIndex(TABLE_YEARGOALS_KEY_ID_LINK)));
            return reminder2;
        }finally {
            c.close();
        }
    }

    // get number of goals annual
    public int countYearGoals()
    {
        int count = 0;
        // Year goals are counted by the size of a full SELECT on their table.
        String countQuery = "SELECT  * FROM " + TABLE_YEARGOALS;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    // get all goals annals of player
    public List<Reminder2> getAllYearGoals(){
        List <Reminder2> yearGoals = new ArrayList<Reminder2>();
        String selectQueryYearGoal = "SELECT  * FROM " + TABLE_YEARGOALS;

        SQLiteDatabase db = this.getWritableDatabase();
        // Reads every year goal with no ordering clause. The key is parsed from its text form, and
        // the link is read as an int.
        Cursor cursor = db.rawQuery(selectQueryYearGoal, null);

        if (cursor.moveToFirst()) {
            do {
                Reminder2 yearGoal = new Reminder2();
                yearGoal.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_YEARGOALS_KEY_ID))));
                yearGoal.setTitle(cursor.getString(cursor.getColumnIndex(TABLE_YEARGOALS_KEY_NAME)));
                yearGoal.setBody(cursor.getString(cursor.getColumnIndex(TABLE_YEARGOALS_KEY_NOTE)));
                yearGoal.setLinkId(cursor.getInt(cursor.getColumnIndex(TABLE_YEARGOALS_KEY_ID_LINK)));
                yearGoals.add(yearGoal);
            } while (cursor.moveToNext());
        }
        return yearGoals;
    }

    public void insertNotification(Reminder reminderclass){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        // Writes every field except the key, which SQLite assigns. That assigned key is the value
        // that deleteNotification, getNotification and updateReminder take.
        ContentValues values = new ContentValues();
        values.put(TABLE_NOTIFICATION_KEY_NAME, reminderclass.getName());
        values.put(TABLE_NOTIFICATION_KEY_IDTODO, reminderclass.getTodoId());
        values.put(TABLE_NOTIFICATION_KEY_DAYREPEAT, reminderclass.getDayRepeat());
        values.put(TABLE_NOTIFICATION_KEY_YEAR, reminderclass.getYear());
        values.put(TABLE_NOTIFICATION_KEY_MONTH, reminderclass.getMonth());
        values.put(TABLE_NOTIFICATION_KEY_DAY, reminderclass.getDay());
        values.put(TABLE_NOTIFICATION_KEY_HOUR, reminderclass.getHour());
        values.put(TABLE_NOTIFICATION_KEY_MINUTES, reminderclass.getMinutes());
        values.put(TABLE_NOTIFICATION_KEY_TYPE, reminderclass.getType());
        values.put(TABLE_NOTIFICATION_KEY_ISACTIVATE, reminderclass.getActivate());

        db.insert(TABLE_NOTIFICATION, null, values);

        //close db connection
        db.close();
    }

    public void updateReminder(Reminder reminderclass){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_NOTIFICATION_KEY_NAME, reminderclass.getName());
        values.put(TABLE_NOTIFICATION_KEY_IDTODO, reminderclass.getTodoId());
        values.put(TABLE_NOTIFICATION_KEY_DAYREPEAT, reminderclass.getDayRepeat());
        values.put(TABLE_NOTIFICATION_KEY_YEAR, reminderclass.getYear());
        values.put(TABLE_NOTIFICATION_KEY_MONTH, reminderclass.getMonth());
        values.put(TABLE_NOTIFICATION_KEY_DAY, reminderclass.getDay());
        values.put(TABLE_NOTIFICATION_KEY_HOUR, reminderclass.getHour());
        values.put(TABLE_NOTIFICATION_KEY_MINUTES, reminderclass.getMinutes());
        values.put(TABLE_NOTIFICATION_KEY_TYPE, reminderclass.getType());
        values.put(TABLE_NOTIFICATION_KEY_ISACTIVATE, reminderclass.getActivate());

        // Finds the notification by reminderclass.getId() and rewrites all ten value columns from
        // the object. The connection stays open.
        db.update(TABLE_NOTIFICATION,values, TABLE_NOTIFICATION_KEY_ID + " = ?",
                new String[] { String.valueOf(reminderclass.getId()) });
    }

    public void deleteNotification(int idNotification){
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes at most one notification, since the key is unique.
        db.delete(TABLE_NOTIFICATION, TABLE_NOTIFICATION_KEY_ID + " = ?",
                new String[] { String.valueOf(idNotification) });
        db.close();
    }

    public void deleteReminder(int idTodo){
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_NOTIFICATION, TABLE_NOTIFICATION_KEY_IDTODO + " = ?",
                new String[] { String.valueOf(idTodo) });
        db.close();
    }

    public void deleteReminder(String type){
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every notification whose type text equals the argument. The type is bound as a
        // parameter.
        db.delete(TABLE_NOTIFICATION, TABLE_NOTIFICATION_KEY_TYPE + " = ?",
                new String[] { type });
        db.close();
    }

    public Reminder getNotification(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by key with eleven named columns. A missing id leaves the cursor before its first
        // row, so the first get call throws, while finally still closes it.
        Cursor c = db.query(TABLE_NOTIFICATION, new String[] {TABLE_NOTIFICATION_KEY_ID, TABLE_NOTIFICATION_KEY_NAME,
                        TABLE_NOTIFICATION_KEY_IDTODO, TABLE_NOTIFICATION_KEY_DAYREPEAT, TABLE_NOTIFICATION_KEY_YEAR,
                        TABLE_NOTIFICATION_KEY_MONTH, TABLE_NOTIFICATION_KEY_DAY, TABLE_NOTIFICATION_KEY_HOUR,
                        TABLE_NOTIFICATION_KEY_MINUTES, TABLE_NOTIFICATION_KEY_TYPE, TABLE_NOTIFICATION_KEY_ISACTIVATE}, TABLE_NOTIFICATION_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Reminder reminderclass = new Reminder(c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ID)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_NAME)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_IDTODO)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAYREPEAT)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_YEAR)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MONTH)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAY)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_HOUR)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MINUTES)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_TYPE)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ISACTIVATE)));
            return reminderclass;
        }finally {
            c.close();
        }
    }

    public Reminder getReminder(String notificationType){
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns only the first notification of this type, even when deleteReminder(String)
        // would remove several.
        Cursor c = db.query(TABLE_NOTIFICATION, new String[] {TABLE_NOTIFICATION_KEY_ID, TABLE_NOTIFICATION_KEY_NAME,
                        TABLE_NOTIFICATION_KEY_IDTODO, TABLE_NOTIFICATION_KEY_DAYREPEAT, TABLE_NOTIFICATION_KEY_YEAR,
                        TABLE_NOTIFICATION_KEY_MONTH, TABLE_NOTIFICATION_KEY_DAY, TABLE_NOTIFICATION_KEY_HOUR,
                        TABLE_NOTIFICATION_KEY_MINUTES, TABLE_NOTIFICATION_KEY_TYPE, TABLE_NOTIFICATION_KEY_ISACTIVATE}, TABLE_NOTIFICATION_KEY_TYPE + "=?",
                new String[] { notificationType }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Reminder reminderclass = new Reminder(c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ID)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_NAME)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_IDTODO)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAYREPEAT)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_YEAR)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MONTH)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAY)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_HOUR)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MINUTES)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_TYPE)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ISACTIVATE)));
            return reminderclass;
        }finally {
            c.close();
        }
    }

    public Reminder getReminder(int idTodo){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query(TABLE_NOTIFICATION, new String[] {TABLE_NOTIFICATION_KEY_ID, TABLE_NOTIFICATION_KEY_NAME,
                        TABLE_NOTIFICATION_KEY_IDTODO, TABLE_NOTIFICATION_KEY_DAYREPEAT, TABLE_NOTIFICATION_KEY_YEAR,
                        TABLE_NOTIFICATION_KEY_MONTH, TABLE_NOTIFICATION_KEY_DAY, TABLE_NOTIFICATION_KEY_HOUR,
                        TABLE_NOTIFICATION_KEY_MINUTES, TABLE_NOTIFICATION_KEY_TYPE, TABLE_NOTIFICATION_KEY_ISACTIVATE}, TABLE_NOTIFICATION_KEY_IDTODO + "=?",
                new String[] { String.valueOf(idTodo) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Reminder reminderclass = new Reminder(c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ID)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_NAME)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_IDTODO)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAYREPEAT)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_YEAR)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MONTH)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_DAY)), c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_HOUR)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_MINUTES)), c.getString(c.getColumnIndex(TABLE_NOTIFICATION_KEY_TYPE)),
                    c.getInt(c.getColumnIndex(TABLE_NOTIFICATION_KEY_ISACTIVATE)));
            return reminderclass;
        }finally {
            c.close();
        }
    }

    List<Reminder> getAllNotifications() {
        List <Reminder> reminders = new ArrayList<Reminder>();
        String selectQueryNotification = "SELECT  * FROM " + TABLE_NOTIFICATION;

        SQLiteDatabase db = this.getWritableDatabase();
        // Reads every notification with no ordering clause. The finally block closes the cursor
        // even if a setter throws partway through the loop.
        Cursor cursor = db.rawQuery(selectQueryNotification, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    Reminder reminderclass = new Reminder();
                    reminderclass.setId(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_ID)));
                    reminderclass.setName(cursor.getString(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_NAME)));
                    reminderclass.setTodoId(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_IDTODO)));
                    reminderclass.setDayRepeat(cursor.getString(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_DAYREPEAT)));
                    reminderclass.setYear(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_YEAR)));
                    reminderclass.setMonth(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_MONTH)));
                    reminderclass.setDay(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_DAY)));
                    reminderclass.setHour(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_HOUR)));
                    reminderclass.setMinutes(cursor.getInt(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_MINUTES)));
                    reminderclass.setType(cursor.getString(cursor.getColumnIndex(TABLE_NOTIFICATION_KEY_TYPE)));
                    reminders.add(reminderclass);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return reminders;
    }

    public void addUserSettings(UserSettings userSettings){

        //get writebale database as we want to insert value
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The user key comes from getId(). getUser reads only the row whose key is 0, so the user
        // row must be stored with getId() == 0.
        values.put(TABLE_USER_KEY_ID, userSettings.getId());
        // Getters map to columns exactly as written here: first name to the name column, last name
        // to the mail column, email to the profile-path column and phone to the CL level column.
        // getUser reads the same columns back.
        values.put(TABLE_USER_KEY_NAME, userSettings.getFirstName());
        values.put(TABLE_USER_KEY_MAIL, userSettings.getLastName());
        values.put(TABLE_USER_KEY_PROFILE_PATH,userSettings.getEmail());
        values.put(TABLE_USER_KEY_LVL_CL, userSettings.getPhone());
        values.put(TABLE_USER_KEY_LVL_ORGANISATION, userSettings.getOrganisation());
        values.put(TABLE_USER_KEY_LVL_SLEEP, userSettings.getSleep());
        values.put(TABLE_USER_KEY_LVL_STRESS, userSettings.getStress());
        values.put(TABLE_USER_KEY_LVL_PHYSIC, userSettings.getPhysic());
        values.put(TABLE_USER_KEY_LVL_MEMORY, userSettings.getMemory());
        values.put(TABLE_USER_KEY_LVL_FOOD, userSettings.getFood());
        values.put(TABLE_USER_KEY_WAKEUP, userSettings.getWakeTime());
        values.put(TABLE_USER_KEY_GOSLEEP, userSettings.getBedTime());
        values.put(TABLE_USER_KEY_IDWAKEUPCLOCK, userSettings.getRequestCode());
        values.put(TABLE_USER_KEY_DAYREPETITION, userSettings.getActiveDays());
        // The start column is filled from getReminderTitle(). getCurrentStreak reads only its
        // first ten characters as a date, so the stored text must begin with a YYYY-MM-DD date for
        // the day count to work.
        values.put(TABLE_USER_KEY_DATESTART, userSettings.getReminderTitle());

        // A plain insert. If a row with this key already exists, the primary-key conflict makes
        // insert return -1 and the stored settings stay as they were; later changes go through
        // updateUserSettings. The registered column is not among these values, so a new row holds
        // NULL there.
        db.insert(TABLE_USER, null, values);

        //close db connection
        db.close();
    }

    public void updateUserSettings(UserSettings userSettings){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TABLE_USER_KEY_ID, userSettings.getId());
        values.put(TABLE_USER_KEY_NAME, userSettings.getFirstName());
        values.put(TABLE_USER_KEY_MAIL, userSettings.getLastName());
        values.put(TABLE_USER_KEY_PROFILE_PATH, userSettings.getEmail());
        values.put(TABLE_USER_KEY_LVL_CL, userSettings.getPhone());
        values.put(TABLE_USER_KEY_LVL_PHYSIC, userSettings.getPhysic());
        values.put(TABLE_USER_KEY_LVL_ORGANISATION, userSettings.getOrganisation());
        values.put(TABLE_USER_KEY_LVL_MEMORY, userSettings.getMemory());
        values.put(TABLE_USER_KEY_LVL_STRESS, userSettings.getStress());
        values.put(TABLE_USER_KEY_LVL_PHYSIC, userSettings.getPhysic());
        values.put(TABLE_USER_KEY_LVL_SLEEP,userSettings.getSleep() );
        values.put(TABLE_USER_KEY_LVL_FOOD, userSettings.getFood());
        values.put(TABLE_USER_KEY_GOSLEEP,  userSettings.getBedTime());
        values.put(TABLE_USER_KEY_WAKEUP, userSettings.getWakeTime() );
        // Only the update writes the registered column, taking getNotificationId(). getUser reads
        // the value back with getInt.
        values.put(TABLE_USER_KEY_ISREGISTERED, userSettings.getNotificationId());
        values.put(TABLE_USER_KEY_IDWAKEUPCLOCK, userSettings.getRequestCode());
        values.put(TABLE_USER_KEY_DAYREPETITION, userSettings.getActiveDays());
        values.put(TABLE_USER_KEY_DATESTART, userSettings.getReminderTitle());

        // The row to update is chosen by the same getId() value that is also written into the key
        // column.
        db.update(TABLE_USER,values, TABLE_USER_KEY_ID + " = ?",
                new String[] { String.valueOf(userSettings.getId()) });
    }

    /**
     * Returns the single settings row. The numeric columns are read with getInt and the level
     * columns as text in the "<level>/..." form that getRoutinesForDay parses.
     */
    public UserSettings getUser(){
        SQLiteDatabase db = this.getReadableDatabase();

        // Selects the row whose key is 0. The projection lists seventeen columns, and each is
        // found again by name when the constructor arguments are read.
        Cursor c = db.query(TABLE_USER, new String[] {TABLE_USER_KEY_ID, TABLE_USER_KEY_NAME,
                        TABLE_USER_KEY_MAIL, TABLE_USER_KEY_PROFILE_PATH, TABLE_USER_KEY_LVL_CL,
                        TABLE_USER_KEY_LVL_PHYSIC, TABLE_USER_KEY_LVL_ORGANISATION, TABLE_USER_KEY_LVL_SLEEP,
                        TABLE_USER_KEY_LVL_STRESS, TABLE_USER_KEY_LVL_MEMORY, TABLE_USER_KEY_LVL_FOOD,
                        TABLE_USER_KEY_WAKEUP, TABLE_USER_KEY_GOSLEEP, TABLE_USER_KEY_ISREGISTERED, TABLE_USER_KEY_IDWAKEUPCLOCK,
                        TABLE_USER_KEY_DAYREPETITION, TABLE_USER_KEY_DATESTART }, TABLE_USER_KEY_ID + "=?",
                new String[] { String.valueOf(0) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            // If no row has key 0, both moveToFirst calls return false, the cursor stays before
            // the first row, and the constructor's first getInt throws. The settings row must be
            // stored before getUser is called.
            if (!c.moveToFirst()) {
                c.moveToFirst();
            }
            UserSettings userSettings = new UserSettings(c.getInt(c.getColumnIndex(TABLE_USER_KEY_ID)), c.getString(c.getColumnIndex(TABLE_USER_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_MAIL)), c.getString(c.getColumnIndex(TABLE_USER_KEY_PROFILE_PATH)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_CL)), c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_PHYSIC)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_ORGANISATION)), c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_SLEEP)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_STRESS)), c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_MEMORY)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_LVL_FOOD)), c.getString(c.getColumnIndex(TABLE_USER_KEY_WAKEUP)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_GOSLEEP)), c.getInt(c.getColumnIndex(TABLE_USER_KEY_ISREGISTERED)),
                    c.getInt(c.getColumnIndex(TABLE_USER_KEY_IDWAKEUPCLOCK)), c.getString(c.getColumnIndex(TABLE_USER_KEY_DAYREPETITION)),
                    c.getString(c.getColumnIndex(TABLE_USER_KEY_DATESTART)));
            return userSettings;
        }finally {
            c.close();
        }
    }

    // get number of days since the start date of the user row (the only date kept in the database)
    public int getCurrentStreak(){
        SQLiteDatabase db = this.getReadableDatabase();
        // julianday('now','localtime') includes the current time of day, while julianday of a bare
        // date is midnight, so the difference carries a fraction. getInt keeps the whole days: 3.6
        // days becomes 3.
        String selectQueryDays = "SELECT julianday('now', 'localtime') - julianday(substr(" + TABLE_USER_KEY_DATESTART + ", 1, 10)) FROM "
                + TABLE_USER + " WHERE " + TABLE_USER_KEY_ID + " = ?";
        Cursor c = db.rawQuery(selectQueryDays, new String[] { String.valueOf(0) });
        int days = 0;
        // With no key-0 row the cursor is empty and the result stays 0. A start text that
        // julianday cannot parse makes the selected value NULL instead of a number.
        if (c.moveToFirst()) {
            days = c.getInt(0);
        }
        c.close();
        return days;
    }

    public void updateRoutine(Routine routine){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Writes only the six progress columns. Name, level, goal id and the other columns set by
        // addRoutine keep their stored values. The row is chosen by routine.getId(), and the
        // connection stays open.
        values.put(TABLE_ACTIVITE_KEY_LASTUPDATE, routine.getLastUpdate());
        values.put(TABLE_ACTIVITE_KEY_ISDONE, routine.getDone());
        values.put(TABLE_ACTIVITE_KEY_USERDEL, routine.getUserDel());
        values.put(TABLE_ACTIVITE_KEY_DAYREPETITION,routine.getDayRepetition());
        values.put(TABLE_ACTIVITE_KEY_PASSDATA,routine.getPassData());
        values.put(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION,routine.getActivityInfo());

        db.update(TABLE_ACTIVITE,values, TABLE_ACTIVITE_KEY_ID + " = ?",
                new String[] { String.valueOf(routine.getId()) });
    }

    //here we completely delete a goalls with id
    void deleteGoal(Goal goal) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes one goal by its numeric key. Its activities stay in the activite table, since no
        // foreign key cascades the delete.
        db.delete(TABLE_GOALS, TABLE_GOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(goal.getId()) });
        db.close();
    }

    //here we delete the goals with the activity id of a goal
    void removeGoal(Goal goal) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every goal whose activity-id text equals goal.getActivityId(), which can be more
        // rows than the one goal passed in.
        db.delete(TABLE_GOALS, TABLE_GOALS_KEY_ID_ACTIVITE + " = ?",
                new String[] { goal.getActivityId() });
        db.close();
    }

    //here we delete just mark an activity deleted
    void markActivityDeleted(Routine activite) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Copies the flag as the caller set it on the object, so the same method can also clear
        // it. getRoutinesForDay's non-habit queries skip rows whose value is not 0.
        values.put(TABLE_ACTIVITE_KEY_USERDEL, activite.getUserDel());

        db.update(TABLE_ACTIVITE,values, TABLE_ACTIVITE_KEY_ID + " = ?",
                new String[] { String.valueOf(activite.getId()) });
    }


    void addRoutine(Routine routine) {

        //get writable database
        SQLiteDatabase db = this.getWritableDatabase();

        //create content values to insert
        ContentValues values = new ContentValues();
        // Activities take their key from routine.getId(), so the caller picks ids. getLastActivity
        // returns the row with the highest one.
        values.put(TABLE_ACTIVITE_KEY_ID, routine.getId());
        values.put(TABLE_ACTIVITE_KEY_NAME, routine.getName());
        values.put(TABLE_ACTIVITE_KEY_NOTE, routine.getNote());
        values.put(TABLE_ACTIVITE_KEY_GOAL_ID, routine.getGoalId());
        values.put(TABLE_ACTIVITE_KEY_LEVEL, routine.getLevel());
        values.put(TABLE_ACTIVITE_KEY_ID_TROPHY, routine.getTrophyId());
        values.put(TABLE_ACTIVITE_KEY_TYPE, routine.getType());
        values.put(TABLE_ACTIVITE_KEY_USERDEL, routine.getUserDel());
        values.put(TABLE_ACTIVITE_KEY_ISDONE, routine.getDone());
        values.put(TABLE_ACTIVITE_KEY_LASTUPDATE, routine.getLastUpdate());
        values.put(TABLE_ACTIVITE_KEY_DURATION, routine.getDuration());
        values.put(TABLE_ACTIVITE_KEY_ACTIVITENAME, routine.getActivityName());
        values.put(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION, routine.getActivityInfo());
        values.put(TABLE_ACTIVITE_KEY_DAYREPETITION, routine.getDayRepetition());
        values.put(TABLE_ACTIVITE_KEY_PASSDATA, routine.getPassData());
        values.put(TABLE_ACTIVITE_KEY_SUBGOAL, routine.getSubgoal());
        values.put(TABLE_ACTIVITE_KEY_YOUTUBE, routine.getYoutube());

        //insert into db
        long id = db.insertWithOnConflict(TABLE_ACTIVITE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // When the key already exists, the insert is ignored and returns -1, and all seventeen
        // values then overwrite that row. For example, adding id 12 twice keeps one row holding
        // the second call's data.
        if(id == -1){
            db.update(TABLE_ACTIVITE,values, TABLE_ACTIVITE_KEY_ID + " = ?",
                    new String[] { String.valueOf(routine.getId()) });
        }
        //close db
        db.close();
    }

    void saveGoal(Goal goal) {

        //get writable database
        SQLiteDatabase db = this.getWritableDatabase();

        //create content values to insert
        ContentValues values = new ContentValues();

        // The values carry no key, so each insert gets a fresh SQLite-assigned id. Calling this
        // twice for the same goal leaves two rows; updateGoal is the method that changes an
        // existing one.
        values.put(TABLE_GOALS_KEY_NAME, goal.getName());
        values.put(TABLE_GOALS_KEY_ID_ACTIVITE, goal.getActivityId());
        values.put(TABLE_GOALS_KEY_DAY_REPETITION, goal.getDayRepetition());
        values.put(TABLE_GOALS_KEY_ID_HABIT, goal.getHabitId());
        values.put(TABLES_GOALS_KEY_SUBGOALS, goal.getSubGoals());
        values.put(TABLES_GOALS_KEY_REMINDER, goal.getReminder());

        //insert into db
        long id = db.insertWithOnConflict(TABLE_GOALS, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        if(id == -1){
            db.update(TABLE_GOALS,values, TABLE_GOALS_KEY_ID + " = ?",
                    new String[] { String.valueOf(goal.getId()) });
        }
        //close db
        db.close();
    }

    // update a goals
    void updateGoal(Goal goal) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TABLE_GOALS_KEY_NAME, goal.getName());
        values.put(TABLE_GOALS_KEY_ID_ACTIVITE, goal.getActivityId());
        values.put(TABLE_GOALS_KEY_DAY_REPETITION, goal.getDayRepetition());
        values.put(TABLE_GOALS_KEY_ID_HABIT, goal.getHabitId());
        values.put(TABLES_GOALS_KEY_SUBGOALS, goal.getSubGoals());
        values.put(TABLES_GOALS_KEY_REMINDER, goal.getReminder());

        // Finds the goal by getId() and rewrites its six value columns. The connection stays open.
        db.update(TABLE_GOALS,values, TABLE_GOALS_KEY_ID + " = ?",
                new String[] { String.valueOf(goal.getId()) });
    }


    // get number of goals
    public int getGoalCount()
    {
        int count = 0;
        // Counts every goal, habit and non-habit alike, by the size of a full SELECT.
        String countQuery = "SELECT  * FROM " + TABLE_GOALS;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    //verify if an activity can now be done due to date criteria
    List<Routine> getRoutinesForDay(List<Goal> goals, String actualDate, UserSettings userSettings) {

        //db reference
        SQLiteDatabase db = this.getWritableDatabase();
        //liste to return
        List <Routine> activities = new ArrayList<Routine>();

        // Both variables are declared outside the loop but reassigned in every non-habit iteration
        // before use, because the switch's default case skips to the next goal before they are
        // read.
        String levelXP = "";
        int levelInt = 0;

        // Each goal takes one of three paths. An activity id starting with "Habit" lists that
        // goal's activities not yet updated on actualDate. A non-habit goal with no sub-goals
        // lists its level-matched, scheduled activities. A non-habit goal with sub-goals runs that
        // query once per sub-goal id. Results are appended in goal order without removing
        // duplicates.
        for (Goal goal : goals){
            //if goal is a habit goal then get its activities not yet updated on the current date
            if(goal.getActivityId().startsWith("Habit")){
                // get the activities of the habit whose last update does not contain the current date
                String selectQueryActivity = "SELECT  * FROM " + TABLE_ACTIVITE + " WHERE "
                        + TABLE_ACTIVITE_KEY_GOAL_ID + " = ?" + " AND " + TABLE_ACTIVITE_KEY_LASTUPDATE
                        + " NOT LIKE ?";
                // The habit query filters only by goal id and the last-update text. It does not
                // test the soft-delete flag, the level or the repetition columns.
                Cursor cursor = db.rawQuery(selectQueryActivity,
                        new String[] { goal.getActivityId(), "%" + actualDate + "%" });
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            Routine routine = new Routine();
                            routine.setId(cursor.getInt(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID)));
                            routine.setName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)));
                            routine.setNote(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)));
                            routine.setGoalId(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)));
                            // Level, trophy, userDel, isDone and duration are fetched as text and
                            // parsed. Each of these columns must hold a number in every returned
                            // row, or parseInt throws and the method stops.
                            routine.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL))));
                            routine.setTrophyId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY))));
                            routine.setType(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)));
                            routine.setUserDel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL))));
                            routine.setDone(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE))));
                            routine.setLastUpdate(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)));
                            routine.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))));
                            routine.setActivityName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)));
                            routine.setActivityInfo(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)));
                            routine.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)));
                            routine.setPassData(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)));
                            routine.setSubgoal(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)));
                            routine.setYoutube(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
                            activities.add(routine);
                        } while (cursor.moveToNext());
                    }
                }finally {
                    cursor.close();
                }
            }else {
                //here we assign to the level variable the level of players defined in the settings
                switch (goal.getActivityId()){
                    // Maps the non-habit activity id to the matching level string from the
                    // settings row. switch on a String compares with equals, so the id must match
                    // one of these six texts exactly, case included.
                    case "Physic": levelXP = userSettings.getPhysic(); break;
                    case "Food": levelXP = userSettings.getFood(); break;
                    case "Sleep": levelXP = userSettings.getSleep(); break;
                    case "Stress": levelXP = userSettings.getStress(); break;
                    case "Memory": levelXP = userSettings.getMemory(); break;
                    case "Organisation": levelXP = userSettings.getOrganisation();break;
                    default: continue; // GOSLEEP, WAKEUP: no level, no routines
                }

                // we use split method to get just the level
                String[] levelBuff = levelXP.split("/");
                // The level is the text before the first slash: "4/250" splits into "4" and "250",
                // giving 4. A string with no slash is parsed whole, and an empty or non-numeric
                // first part throws NumberFormatException.
                levelInt = Integer.parseInt(levelBuff[0]);

                //we get activities which have the same level as the player
                if (goal.getSubGoals() == null || goal.getSubGoals().equals("null")) {
                    // Joins each activity to its goal on the activity-id text. It then keeps rows
                    // for this goal that are not soft-deleted, whose goal and activity repetition
                    // texts both contain actualDate, whose last update does not, and whose level
                    // equals the player's. The quoted level such as '4' matches the INTEGER column
                    // through affinity.
                    String selectQueryActivity = "SELECT  * FROM " + TABLE_ACTIVITE + " INNER JOIN " + TABLE_GOALS + " ON "
                            + TABLE_ACTIVITE + "." + TABLE_ACTIVITE_KEY_GOAL_ID + " = " + TABLE_GOALS + "." + TABLE_GOALS_KEY_ID_ACTIVITE + " WHERE "
                            + TABLE_ACTIVITE_KEY_GOAL_ID + " = ?" + " AND " + TABLE_ACTIVITE_KEY_USERDEL
                            + " = " + "'" + "0" + "'"
                            + " AND " + TABLE_GOALS + "." + TABLE_GOALS_KEY_DAY_REPETITION + " LIKE ?"
                            + " AND " + TABLE_ACTIVITE + "." + TABLE_ACTIVITE_KEY_DAYREPETITION + " LIKE ?"
                            + " AND " + TABLE_ACTIVITE_KEY_LASTUPDATE + " NOT LIKE ?"
                            + " AND " + TABLE_ACTIVITE_KEY_LEVEL + " = " + "'" + levelInt + "'";
                    // One pattern fills three placeholders. The same actualDate text therefore
                    // decides both whether the activity is scheduled for the day and whether it
                    // was already updated that day.
                    String datePattern = "%" + actualDate + "%";
                    Cursor cursor = db.rawQuery(selectQueryActivity,
                            new String[] { goal.getActivityId(), datePattern, datePattern, datePattern });
                    try {
                        // On a fresh cursor, moveToNext moves to the first row just as moveToFirst
                        // would, and returns false for an empty result.
                        if (cursor.moveToNext()) {
                            do {
                                Routine routine = new Routine();
                                routine.setId(cursor.getInt(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID)));
                                routine.setName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)));
                                routine.setNote(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)));
                                routine.setGoalId(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)));
                                routine.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL))));
                                routine.setTrophyId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY))));
                                routine.setType(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)));
                                routine.setUserDel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL))));
                                routine.setDone(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE))));
                                routine.setLastUpdate(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)));
                                routine.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))));
                                routine.setActivityName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)));
                                routine.setActivityInfo(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)));
                                routine.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)));
                                routine.setPassData(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)));
                                routine.setSubgoal(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)));
                                routine.setYoutube(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
                                activities.add(routine);
                            } while (cursor.moveToNext());
                        }
                    } finally {
                        cursor.close();
                    }
                }else {
                    // For example, "12,15" gives ["12", "15"] and one query per id. Spaces are
                    // kept, so "12, 15" searches for " 15". An empty string gives one empty id
                    // whose pattern "%%" matches any non-null subgoal text.
                    List<String> habitIdList = new ArrayList<String>(Arrays.asList(goal.getSubGoals().split(",")));
                    for (String idHabit : habitIdList){
                        // Same filters as the query above, plus a substring test on the activity's
                        // subgoal text. Id "1" therefore also matches a subgoal text such as "12",
                        // and an activity whose text contains two listed ids is added once per id.
                        String selectQueryActivity = "SELECT  * FROM " + TABLE_ACTIVITE + " INNER JOIN " + TABLE_GOALS + " ON "
                                + TABLE_ACTIVITE + "." + TABLE_ACTIVITE_KEY_GOAL_ID + " = " + TABLE_GOALS + "." + TABLE_GOALS_KEY_ID_ACTIVITE + " WHERE "
                                + TABLE_ACTIVITE_KEY_GOAL_ID + " = ?"
                                + " AND " + TABLE_ACTIVITE + "." + TABLE_ACTIVITE_KEY_SUBGOAL + " LIKE ?"
                                + " AND " + TABLE_ACTIVITE_KEY_USERDEL + " = " + "'" + "0" + "'"
                                + " AND " + TABLE_GOALS + "." + TABLE_GOALS_KEY_DAY_REPETITION + " LIKE ?"
                                + " AND " + TABLE_ACTIVITE + "." + TABLE_ACTIVITE_KEY_DAYREPETITION + " LIKE ?"
                                + " AND " + TABLE_ACTIVITE_KEY_LASTUPDATE + " NOT LIKE ?"
                                + " AND " + TABLE_ACTIVITE_KEY_LEVEL + " = " + "'" + levelInt + "'";
                        String datePattern = "%" + actualDate + "%";
                        // The five arguments fill the placeholders in order: the goal's activity
                        // id, the sub-goal pattern, then the date pattern for goal repetition,
                        // activity repetition and last update.
                        Cursor cursor = db.rawQuery(selectQueryActivity,
                                new String[] { goal.getActivityId(), "%" + idHabit + "%", datePattern, datePattern, datePattern });
                        try {
                            if (cursor.moveToNext()) {
                                do {
                                    Routine routine = new Routine();
                                    routine.setId(cursor.getInt(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID)));
                                    routine.setName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)));
                                    routine.setNote(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)));
                                    routine.setGoalId(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)));
                                    routine.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL))));
                                    routine.setTrophyId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY))));
                                    routine.setType(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)));
                                    routine.setUserDel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL))));
                                    routine.setDone(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE))));
                                    routine.setLastUpdate(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)));
                                    routine.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))));
                                    routine.setActivityName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)));
                                    routine.setActivityInfo(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)));
                                    routine.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)));
                                    routine.setPassData(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)));
                                    routine.setSubgoal(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)));
                                    routine.setYoutube(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
                                    activities.add(routine);
                                } while (cursor.moveToNext());
                            }
                        } finally {
                            cursor.close();
                        }
                    }
                }
            }
        }
        // Activities come back grouped by goal, in the order of the goals list. The connection is
        // left open.
        return activities;
    }

    public void insertTodoList(InventoryItem toDoList){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Creates a list row with a SQLite-assigned key. Name, archived flag and soft-delete flag
        // come from the InventoryItem.
        values.put(TABLE_TODOLISTE_KEY_NAME, toDoList.getName());
        values.put(TABLE_TODOLISTE_KEY_ARCHIVED, toDoList.getArchived());
        values.put(TABLE_TODOLISTE_KEY_USERDEL, toDoList.getUserDel());
        db.insert(TABLE_TODOLISTE, null, values);

        db.close();
    }

    public void updateItem(InventoryItem toDoList){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_TODOLISTE_KEY_NAME, toDoList.getName());
        values.put(TABLE_TODOLISTE_KEY_ARCHIVED, toDoList.getArchived());
        values.put(TABLE_TODOLISTE_KEY_USERDEL, toDoList.getUserDel());

        // Finds the list by getId() and rewrites name and both flags. The connection stays open.
        db.update(TABLE_TODOLISTE,values, TABLE_TODOLISTE_KEY_ID + " = ?",
        new String[] { String.valueOf(toDoList.getId()) });
    }

    public void deleteItem(InventoryItem toDoList){
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes the list row by key, unlike the userDel flag that getItems filters on.
        db.delete(TABLE_TODOLISTE, TABLE_TODOLISTE_KEY_ID + " = ?",
                new String[] { String.valueOf(toDoList.getId()) });
        db.close();
    }

    public int countInventoryItems(){
        int count = 0;
        // Counts every list, archived and soft-deleted ones included.
        String countQuery = "SELECT  * FROM " + TABLE_TODOLISTE;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    public List<InventoryItem> recycleItems(){
        List <InventoryItem> toDoLists = new ArrayList<InventoryItem>();
        // archived is a TEXT column, so this is a text comparison in which only the exact string
        // "1" matches. Rows come back in whatever order SQLite returns them.
        String selectQueryLists = "SELECT  * FROM " + TABLE_TODOLISTE + " WHERE " + TABLE_TODOLISTE_KEY_ARCHIVED + " = " + "'" + "1" + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryLists, null);

        if (cursor.moveToFirst()) {
            do {
                InventoryItem toDoList = new InventoryItem();
                toDoList.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_ID))));
                toDoList.setName(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_NAME)));
                toDoList.setArchived(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_ARCHIVED)));
                toDoLists.add(toDoList);
            } while (cursor.moveToNext());
        }
        return toDoLists;
    }

    public List<InventoryItem> getItems(){
        List <InventoryItem> toDoLists = new ArrayList<InventoryItem>();
        // Returns lists whose userDel equals 0. Rows where the flag is NULL are never returned.
        String selectQueryLists = "SELECT  * FROM " + TABLE_TODOLISTE + " WHERE " + TABLE_TODOLISTE_KEY_USERDEL + " = " + "'" + "0" + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryLists, null);

        if (cursor.moveToFirst()) {
            do {
                InventoryItem toDoList = new InventoryItem();
                toDoList.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_ID))));
                toDoList.setName(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_NAME)));
                toDoList.setArchived(cursor.getString(cursor.getColumnIndex(TABLE_TODOLISTE_KEY_ARCHIVED)));
                toDoLists.add(toDoList);
            } while (cursor.moveToNext());
        }
        return toDoLists;
    }

    public void addTodo(Card card){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Key left to SQLite. A new rowid is one above the current maximum, so getMaxTodoId called
        // right after this insert returns the new row's key.
        values.put(TABLE_TAK_KEY_NAME, card.getName());
        values.put(TABLE_TAK_KEY_STATUS, card.getStatus());
        values.put(TABLE_TAK_KEY_NOTE, card.getNote());
        values.put(TABLE_TAK_KEY_NOTIFID,card.getNotificationId());
        values.put(TABLE_TAK_KEY_YEAR, card.getYear());
        values.put(TABLE_TAK_KEY_MONTH, card.getMonth());
        values.put(TABLE_TAK_KEY_DAYS, card.getDay());
        values.put(TABLE_TAK_KEY_HOUR, card.getHour());
        values.put(TABLE_TAK_KEY_MINUTES, card.getMinute());
        values.put(TABLE_TAK_KEY_COLOR, card.getColor());
        values.put(TABLE_TAK_KEY_IDSUBTAK, card.getLinkId());
        values.put(TABLE_TAK_KEY_PRIORITY, card.getPriority());
        db.insert(TABLE_TAK, null, values);
        db.close();
    }

    public void updateTodo(Card card){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TABLE_TAK_KEY_NAME, card.getName());
        values.put(TABLE_TAK_KEY_STATUS, card.getStatus());
        values.put(TABLE_TAK_KEY_NOTE, card.getNote());
        values.put(TABLE_TAK_KEY_NOTIFID,card.getNotificationId());
        values.put(TABLE_TAK_KEY_YEAR, card.getYear());
        values.put(TABLE_TAK_KEY_MONTH, card.getMonth());
        values.put(TABLE_TAK_KEY_DAYS, card.getDay());
        values.put(TABLE_TAK_KEY_HOUR, card.getHour());
        values.put(TABLE_TAK_KEY_MINUTES, card.getMinute());
        values.put(TABLE_TAK_KEY_COLOR, card.getColor());
        values.put(TABLE_TAK_KEY_IDSUBTAK, card.getLinkId());
        values.put(TABLE_TAK_KEY_PRIORITY, card.getPriority());

        db.update(TABLE_TAK,values, TABLE_TAK_KEY_ID + " = ?",
                new String[] { String.valueOf(card.getId()) });
    }

    public void deleteCard(Card card){
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_TAK, TABLE_TAK_KEY_ID + " = ?",
                new String[] { String.valueOf(card.getId()) });
        db.close();
    }

    public Card getTodo(int idTodo){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by key. A missing id leaves the cursor before its first row, so the first get
        // call throws, while finally still closes the cursor.
        Cursor c = db.query(TABLE_TAK, new String[] {TABLE_TAK_KEY_ID, TABLE_TAK_KEY_STATUS,
                        TABLE_TAK_KEY_NAME, TABLE_TAK_KEY_NOTIFID, TABLE_TAK_KEY_NOTE, TABLE_TAK_KEY_YEAR,
                        TABLE_TAK_KEY_MONTH, TABLE_TAK_KEY_DAYS, TABLE_TAK_KEY_HOUR, TABLE_TAK_KEY_MINUTES,
                        TABLE_TAK_KEY_COLOR, TABLE_TAK_KEY_IDSUBTAK, TABLE_TAK_KEY_PRIORITY}, TABLE_TAK_KEY_ID + "=?",
                new String[] { String.valueOf(idTodo) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Card card = new Card(c.getInt(c.getColumnIndex(TABLE_TAK_KEY_ID)), c.getString(c.getColumnIndex(TABLE_TAK_KEY_STATUS)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_NAME)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_NOTIFID)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_NOTE)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_YEAR)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_MONTH)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_DAYS)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_HOUR)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_MINUTES)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_COLOR)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_IDSUBTAK)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_PRIORITY)));
            return card;
        }finally {
            c.close();
        }
    }

    public List<Card> getCardsByPriority(int priority){
        List <Card> todos = new ArrayList<Card>();
        // priority is an int concatenated into the SQL. The INTEGER column's affinity turns '2'
        // into 2 for the comparison. Rows added before the version-4 upgrade hold NULL priority
        // and match no value.
        String selectQueryTodos = "SELECT  * FROM " + TABLE_TAK + " WHERE " + TABLE_TAK_KEY_PRIORITY + " = " + "'" + priority + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryTodos, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Card card = new Card();
                    card.setId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_ID)));
                    card.setName(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_NAME)));
                    card.setStatus(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_STATUS)));
                    card.setNote(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_NOTE)));
                    card.setNotificationId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_NOTIFID)));
                    card.setColor(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_COLOR)));
                    card.setLinkId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_IDSUBTAK)));
                    card.setPriority(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_PRIORITY)));
                    todos.add(card);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return todos;
    }

    public List<Card> getAllCards(){
        List <Card> todos = new ArrayList<Card>();
        String selectQueryTodos = "SELECT  * FROM " + TABLE_TAK;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryTodos, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Card card = new Card();
                    card.setId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_ID)));
                    card.setName(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_NAME)));
                    card.setStatus(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_STATUS)));
                    card.setNote(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_NOTE)));
                    card.setNotificationId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_NOTIFID)));
                    card.setColor(cursor.getString(cursor.getColumnIndex(TABLE_TAK_KEY_COLOR)));
                    card.setLinkId(cursor.getInt(cursor.getColumnIndex(TABLE_TAK_KEY_IDSUBTAK)));
                    todos.add(card);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return todos;
    }

    public Card getParentTodo(int idSubTaskId){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query(TABLE_TAK, new String[] {TABLE_TAK_KEY_ID, TABLE_TAK_KEY_STATUS,
                        TABLE_TAK_KEY_NAME, TABLE_TAK_KEY_NOTIFID, TABLE_TAK_KEY_NOTE, TABLE_TAK_KEY_YEAR,
                        TABLE_TAK_KEY_MONTH, TABLE_TAK_KEY_DAYS, TABLE_TAK_KEY_HOUR, TABLE_TAK_KEY_MINUTES,
                        TABLE_TAK_KEY_COLOR, TABLE_TAK_KEY_IDSUBTAK, TABLE_TAK_KEY_PRIORITY}, TABLE_TAK_KEY_IDSUBTAK + "=?",
                new String[] { String.valueOf(idSubTaskId) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Card card = new Card(c.getInt(c.getColumnIndex(TABLE_TAK_KEY_ID)), c.getString(c.getColumnIndex(TABLE_TAK_KEY_STATUS)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_NAME)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_NOTIFID)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_NOTE)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_YEAR)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_MONTH)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_DAYS)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_HOUR)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_MINUTES)),
                    c.getString(c.getColumnIndex(TABLE_TAK_KEY_COLOR)), c.getInt(c.getColumnIndex(TABLE_TAK_KEY_IDSUBTAK)),
                    c.getInt(c.getColumnIndex(TABLE_TAK_KEY_PRIORITY)));
            return card;
        }finally {
            c.close();
        }
    }

    public int getMaxTodoId(){
        SQLiteDatabase db = this.getWritableDatabase();
        // MAX over the key column always returns exactly one row, so moveToFirst has a row to land
        // on even for an empty table, where that row holds NULL.
        Cursor cursor = db.rawQuery("SELECT MAX(" + TABLE_TAK_KEY_ID + ") FROM " + TABLE_TAK, null);
        cursor.moveToFirst();
        int maxValue = cursor.getInt(0);

        cursor.close();
        return maxValue;
    }

    // get number of tasks in the todo table
    public int countTasksAdded(){
        int count = 0;
        String countQuery = "SELECT  * FROM " + TABLE_TAK;
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        return count;
    }

    public void insertSubTodo(Slot subTask){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_SUBTAK_KEY_NAME, subTask.getName());
        values.put(TABLE_SUBTAK_KEY_DONE, subTask.getDone());
        values.put(TABLE_SUBTAK_KEY_ID_TAK, subTask.getTodoId());
        values.put(TABLE_SUBTAK_KEY_IDNOTIF,subTask.getNotificationId());
        values.put(TABLE_SUBTAK_KEY_COLOR,subTask.getColor());
        values.put(TABLE_SUBTAK_KEY_PRIORITY,subTask.getPriority());
        db.insert(TABLE_SUBTAK, null, values);
        db.close();
    }

    public void updateSubTodo(Slot subTaskTodo){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TABLE_SUBTAK_KEY_NAME, subTaskTodo.getName());
        values.put(TABLE_SUBTAK_KEY_DONE, subTaskTodo.getDone());
        values.put(TABLE_SUBTAK_KEY_ID_TAK, subTaskTodo.getTodoId());
        values.put(TABLE_SUBTAK_KEY_IDNOTIF,subTaskTodo.getNotificationId());
        values.put(TABLE_SUBTAK_KEY_COLOR,subTaskTodo.getColor());
        values.put(TABLE_SUBTAK_KEY_PRIORITY,subTaskTodo.getPriority());

        db.update(TABLE_SUBTAK,values, TABLE_SUBTAK_KEY_ID + " = ?",
                new String[] { String.valueOf(subTaskTodo.getId()) });
    }

    public void deleteSubTodo(Slot subTaskTodo){
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_SUBTAK, TABLE_SUBTAK_KEY_ID + " = ?",
                new String[] { String.valueOf(subTaskTodo.getId()) });
        db.close();
    }

    public void deleteSubTasks(int idTodo){
        SQLiteDatabase db = this.getWritableDatabase();

        db.execSQL("delete from " + TABLE_SUBTAK + " where " + TABLE_SUBTAK_KEY_ID_TAK + "=" + "'" + idTodo + "'");
        db.close();
    }

    public List<Slot> getSubTodos(int idTodo){
        List <Slot> subTasks = new ArrayList<Slot>();
        String selectQuerySubTasks = "SELECT  * FROM " + TABLE_SUBTAK + " WHERE " + TABLE_SUBTAK_KEY_ID_TAK + " = " + "'" + idTodo + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuerySubTasks, null);

        if (cursor.moveToFirst()) {
            do {
                Slot subTask = new Slot();
                subTask.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_ID))));
                subTask.setName(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_NAME)));
                subTask.setTodoId(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_ID_TAK)));
                subTask.setDone(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_DONE)));
                subTask.setNotificationId(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_IDNOTIF)));
                subTask.setColor(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_COLOR)));
                subTask.setPriority(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_PRIORITY)));
                subTasks.add(subTask);
            } while (cursor.moveToNext());
        }
        return subTasks;
    }

    public List<Slot> getSubTodosByImportance(int priority){
        List <Slot> subTasks = new ArrayList<Slot>();
        String selectQuerySubTasks = "SELECT  * FROM " + TABLE_SUBTAK + " WHERE " + TABLE_SUBTAK_KEY_PRIORITY + " = " + "'" + priority + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuerySubTasks, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Slot subTask = new Slot();
                    subTask.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_ID))));
                    subTask.setName(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_NAME)));
                    subTask.setTodoId(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_ID_TAK)));
                    subTask.setDone(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_DONE)));
                    subTask.setNotificationId(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_IDNOTIF)));
                    subTask.setColor(cursor.getString(cursor.getColumnIndex(TABLE_SUBTAK_KEY_COLOR)));
                    subTask.setPriority(cursor.getInt(cursor.getColumnIndex(TABLE_SUBTAK_KEY_PRIORITY)));
                    subTasks.add(subTask);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return subTasks;
    }

    public Slot getSubTodo(int idSubTasks){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by key. Columns are found by name, so the projection order here does not have to
        // follow the Slot constructor's order.
        Cursor c = db.query(TABLE_SUBTAK, new String[] {TABLE_SUBTAK_KEY_ID, TABLE_SUBTAK_KEY_NAME,
                        TABLE_SUBTAK_KEY_DONE, TABLE_SUBTAK_KEY_ID_TAK, TABLE_SUBTAK_KEY_IDNOTIF,
                        TABLE_SUBTAK_KEY_COLOR, TABLE_SUBTAK_KEY_PRIORITY}, TABLE_SUBTAK_KEY_ID + "=?",
                new String[] { String.valueOf(idSubTasks) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Slot subTodo = new Slot(c.getInt(c.getColumnIndex(TABLE_SUBTAK_KEY_ID)), c.getString(c.getColumnIndex(TABLE_SUBTAK_KEY_NAME)),
                    c.getInt(c.getColumnIndex(TABLE_SUBTAK_KEY_ID_TAK)), c.getInt(c.getColumnIndex(TABLE_SUBTAK_KEY_DONE)),
                    c.getInt(c.getColumnIndex(TABLE_SUBTAK_KEY_IDNOTIF)), c.getString(c.getColumnIndex(TABLE_SUBTAK_KEY_COLOR)),
                    c.getInt(c.getColumnIndex(TABLE_SUBTAK_KEY_PRIORITY)));
            return subTodo;
        }finally {
            c.close();
        }
    }

    //get activity with id of a goal
    List<Routine> getActivitiesByGoal(String id) {
        List<Routine> activities = new ArrayList<Routine>();
        // The argument is already a String. String.valueOf turns a null id into the text "null",
        // which is then bound and searched literally.
        String selectQueryActivity = "SELECT  * FROM " + TABLE_ACTIVITE + " WHERE "
                + TABLE_ACTIVITE_KEY_GOAL_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryActivity, new String[] { String.valueOf(id) });
        try {
            if (cursor.moveToFirst()) {
                do {
                    Routine routine = new Routine();
                    routine.setId(cursor.getInt(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID)));
                    routine.setName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)));
                    routine.setNote(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)));
                    routine.setGoalId(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)));
                    routine.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL))));
                    routine.setTrophyId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY))));
                    routine.setType(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)));
                    routine.setUserDel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL))));
                    routine.setDone(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE))));
                    routine.setLastUpdate(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)));
                    routine.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))));
                    routine.setActivityName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)));
                    routine.setActivityInfo(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)));
                    routine.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)));
                    routine.setPassData(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)));
                    routine.setSubgoal(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)));
                    routine.setYoutube(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
                    activities.add(routine);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return activities;
    }

    //get all trophies
    List<Book> getAllTrophies() {
        List<Book> trophies = new ArrayList<Book>();
        String selectQueryTrophy = "SELECT  * FROM " + TABLE_TROPHY;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryTrophy, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Book trophy = new Book();
                    // Trophy columns land in Book fields as code from the key, count from the
                    // unlock flag, size from the XP needed and genre from the mode text. addBook
                    // writes them back through the matching getters.
                    trophy.setCode(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_ID)));
                    trophy.setName(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NAME)));
                    trophy.setNote(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NOTE)));
                    trophy.setCount(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_UNLOCK)));
                    trophy.setSize(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_XP_FOR_UNLOCK)));
                    trophy.setGenre(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_MOD)));
                    trophy.setIdGoals(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_IDGOALS)));
                    trophies.add(trophy);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return trophies;
    }

    //get goals which are not habits
    List<Goal> getNonHabitGoals() {
        List<Goal> goals = new ArrayList<Goal>();
        // LIKE here is case-insensitive for ASCII letters and matches "Habit" anywhere in the
        // text. getRoutinesForDay instead tests startsWith("Habit") with case. Goals whose
        // activity id is NULL are not returned.
        String selectQueryGoal = "SELECT  * FROM " + TABLE_GOALS + " WHERE " + TABLE_GOALS_KEY_ID_ACTIVITE + " NOT LIKE " + "'" + "%" + "Habit" + "%" + "' ";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryGoal, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Goal goal = new Goal();
                    goal.setId(cursor.getInt(cursor.getColumnIndex(TABLE_GOALS_KEY_ID)));
                    goal.setName(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_NAME)));
                    goal.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_DAY_REPETITION)));
                    goal.setActivityId(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_ID_ACTIVITE)));
                    goal.setHabitId(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_ID_HABIT)));
                    goal.setSubGoals(cursor.getString(cursor.getColumnIndex(TABLES_GOALS_KEY_SUBGOALS)));
                    goals.add(goal);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return goals;
    }

    //get all goals
    List<Goal> getAllGoals() {
        List<Goal> goals = new ArrayList<Goal>();
        // Reads every goal, habit goals included, and also fills the reminder value, in whatever
        // order SQLite returns rows.
        String selectQueryGoal = "SELECT  * FROM " + TABLE_GOALS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryGoal, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Goal goal = new Goal();
                    goal.setId(cursor.getInt(cursor.getColumnIndex(TABLE_GOALS_KEY_ID)));
                    goal.setName(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_NAME)));
                    goal.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_DAY_REPETITION)));
                    goal.setActivityId(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_ID_ACTIVITE)));
                    goal.setHabitId(cursor.getString(cursor.getColumnIndex(TABLE_GOALS_KEY_ID_HABIT)));
                    goal.setSubGoals(cursor.getString(cursor.getColumnIndex(TABLES_GOALS_KEY_SUBGOALS)));
                    goal.setReminder(cursor.getInt(cursor.getColumnIndex(TABLES_GOALS_KEY_REMINDER)));
                    goals.add(goal);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return goals;
    }

    //get just one goal with his id
    Goal getGoal(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by key. A missing id leaves the cursor before its first row, so the constructor's
        // first get call throws.
        Cursor c = db.query(TABLE_GOALS, new String[] {TABLE_GOALS_KEY_ID, TABLE_GOALS_KEY_NAME,
                        TABLE_GOALS_KEY_ID_ACTIVITE, TABLE_GOALS_KEY_DAY_REPETITION, TABLE_GOALS_KEY_ID_HABIT,
                        TABLES_GOALS_KEY_SUBGOALS, TABLES_GOALS_KEY_REMINDER}, TABLE_GOALS_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Goal goal = new Goal(c.getInt(c.getColumnIndex(TABLE_GOALS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_ACTIVITE)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_DAY_REPETITION)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_HABIT)), c.getString(c.getColumnIndex(TABLES_GOALS_KEY_SUBGOALS)),c.getInt(c.getColumnIndex(TABLES_GOALS_KEY_REMINDER)));
            return goal;
        }finally {
            c.close();
        }
    }

    //get goal with his activity id
    public Goal getGoalByActivityId(String idActivity){
        SQLiteDatabase db = this.getReadableDatabase();

        // Uses the six-argument Goal constructor, so the reminder column is neither selected nor
        // passed. With several goals sharing the activity id, only the first is built.
        Cursor c = db.query(TABLE_GOALS, new String[] {TABLE_GOALS_KEY_ID, TABLE_GOALS_KEY_NAME,
                        TABLE_GOALS_KEY_ID_ACTIVITE, TABLE_GOALS_KEY_DAY_REPETITION, TABLE_GOALS_KEY_ID_HABIT,
                        TABLES_GOALS_KEY_SUBGOALS}, TABLE_GOALS_KEY_ID_ACTIVITE + "=?",
                new String[] { idActivity }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Goal goal = new Goal(c.getInt(c.getColumnIndex(TABLE_GOALS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_ACTIVITE)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_DAY_REPETITION)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_HABIT)), c.getString(c.getColumnIndex(TABLES_GOALS_KEY_SUBGOALS)));
            return goal;
        }finally {
            c.close();
        }
    }

    //get activity with subgoal(habit)
    List<Routine> getActivitiesBySubgoal(String idSubgoal) {
        List<Routine> activities = new ArrayList<Routine>();
        // Exact equality on the subgoal text, unlike the substring LIKE in getRoutinesForDay. "12"
        // here does not match a stored "12,15".
        String selectQueryActivity = "SELECT  * FROM " + TABLE_ACTIVITE + " WHERE "
                + TABLE_ACTIVITE_KEY_SUBGOAL + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryActivity, new String[] { String.valueOf(idSubgoal) });
        try {
            if (cursor.moveToFirst()) {
                do {
                    Routine routine = new Routine();
                    routine.setId(cursor.getInt(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID)));
                    routine.setName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)));
                    routine.setNote(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)));
                    routine.setGoalId(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)));
                    routine.setLevel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL))));
                    routine.setTrophyId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY))));
                    routine.setType(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)));
                    routine.setUserDel(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL))));
                    routine.setDone(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE))));
                    routine.setLastUpdate(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)));
                    routine.setDuration(Integer.parseInt(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))));
                    routine.setActivityName(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)));
                    routine.setActivityInfo(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)));
                    routine.setDayRepetition(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)));
                    routine.setPassData(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)));
                    routine.setSubgoal(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)));
                    routine.setYoutube(cursor.getString(cursor.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
                    activities.add(routine);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return activities;
    }

    public Routine getActivity(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor c = db.query(TABLE_ACTIVITE, new String[] {TABLE_ACTIVITE_KEY_ID, TABLE_ACTIVITE_KEY_NAME,
                        TABLE_ACTIVITE_KEY_NOTE, TABLE_ACTIVITE_KEY_GOAL_ID, TABLE_ACTIVITE_KEY_LEVEL,
                        TABLE_ACTIVITE_KEY_ID_TROPHY, TABLE_ACTIVITE_KEY_TYPE, TABLE_ACTIVITE_KEY_USERDEL,
                        TABLE_ACTIVITE_KEY_ISDONE, TABLE_ACTIVITE_KEY_LASTUPDATE, TABLE_ACTIVITE_KEY_DURATION,
                        TABLE_ACTIVITE_KEY_ACTIVITENAME, TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION, TABLE_ACTIVITE_KEY_DAYREPETITION,
                        TABLE_ACTIVITE_KEY_PASSDATA, TABLE_ACTIVITE_KEY_SUBGOAL, TABLE_ACTIVITE_KEY_YOUTUBE}, TABLE_ACTIVITE_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            // Duration is fetched as text and parsed, while the other integer columns use getInt.
            // A NULL duration therefore makes parseInt throw.
            Routine routine = new Routine(c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)),
                    Integer.parseInt(c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
            return routine;
        }finally {
            c.close();
        }
    }

    //get the activity with the id of its goal
    public Routine getRoutine(String idGoal){
        SQLiteDatabase db = this.getReadableDatabase();

        // Returns the first activity whose goal-id text equals the argument. Rows come in no fixed
        // order, so with several matches the one chosen depends on SQLite.
        Cursor c = db.query(TABLE_ACTIVITE, new String[] {TABLE_ACTIVITE_KEY_ID, TABLE_ACTIVITE_KEY_NAME,
                        TABLE_ACTIVITE_KEY_NOTE, TABLE_ACTIVITE_KEY_GOAL_ID, TABLE_ACTIVITE_KEY_LEVEL,
                        TABLE_ACTIVITE_KEY_ID_TROPHY, TABLE_ACTIVITE_KEY_TYPE, TABLE_ACTIVITE_KEY_USERDEL,
                        TABLE_ACTIVITE_KEY_ISDONE, TABLE_ACTIVITE_KEY_LASTUPDATE, TABLE_ACTIVITE_KEY_DURATION,
                        TABLE_ACTIVITE_KEY_ACTIVITENAME, TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION, TABLE_ACTIVITE_KEY_DAYREPETITION,
                        TABLE_ACTIVITE_KEY_PASSDATA, TABLE_ACTIVITE_KEY_SUBGOAL, TABLE_ACTIVITE_KEY_YOUTUBE}, TABLE_ACTIVITE_KEY_GOAL_ID + "=?",
                new String[] { String.valueOf(idGoal) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Routine routine = new Routine(c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)),
                    Integer.parseInt(c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
            return routine;
        }finally {
            c.close();
        }
    }

    //get goal with its activity id using like function
    public Goal getGoalByActivityLike(String idActivity){
        SQLiteDatabase db = this.getWritableDatabase();

        // The argument is wrapped in % on both sides, so any goal whose activity id contains it
        // matches. A % or _ inside idActivity also acts as a wildcard, and only the first match is
        // built.
        String selectQueryGoal = "SELECT  * FROM " + TABLE_GOALS + " WHERE " + TABLE_GOALS_KEY_ID_ACTIVITE + " LIKE ?";
        Cursor c = db.rawQuery(selectQueryGoal, new String[] { "%" + idActivity + "%" });
        try {
            if (c != null) {
                c.moveToFirst();
            }
            Goal goal = new Goal(c.getInt(c.getColumnIndex(TABLE_GOALS_KEY_ID)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_ACTIVITE)), c.getString(c.getColumnIndex(TABLE_GOALS_KEY_DAY_REPETITION)),
                    c.getString(c.getColumnIndex(TABLE_GOALS_KEY_ID_HABIT)), c.getString(c.getColumnIndex(TABLES_GOALS_KEY_SUBGOALS)));
            return goal;
        } finally {
            c.close();
        }
    }

    public Book getBook(int id){
        SQLiteDatabase db = this.getReadableDatabase();

        // Lookup by trophy key. A missing id leaves the cursor before its first row, and the first
        // get call throws.
        Cursor c = db.query(TABLE_TROPHY, new String[] {TABLE_TROPHY_KEY_ID, TABLE_TROPHY_KEY_NAME,
                        TABLE_TROPHY_KEY_NOTE, TABLE_TROPHY_KEY_UNLOCK, TABLE_TROPHY_KEY_XP_FOR_UNLOCK,
                        TABLE_TROPHY_KEY_MOD, TABLE_TROPHY_KEY_IDGOALS}, TABLE_TROPHY_KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        try {
            if (c != null)
            {
                c.moveToFirst();
            }
            Book trophy = new Book(c.getInt(c.getColumnIndex(TABLE_TROPHY_KEY_ID)), c.getString(c.getColumnIndex(TABLE_TROPHY_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_TROPHY_KEY_NOTE)), c.getInt(c.getColumnIndex(TABLE_TROPHY_KEY_UNLOCK)),
                    c.getInt(c.getColumnIndex(TABLE_TROPHY_KEY_XP_FOR_UNLOCK)), c.getString(c.getColumnIndex(TABLE_TROPHY_KEY_MOD)),
                    c.getString(c.getColumnIndex(TABLE_TROPHY_KEY_IDGOALS)));
            return trophy;
        }finally {
            c.close();
        }
    }

    public void addBook(Book trophy) {

        //get writable database
        SQLiteDatabase db = this.getWritableDatabase();

        //create content values to insert
        ContentValues values = new ContentValues();
        // The key comes from getCode(), so the caller chooses trophy ids.
        values.put(TABLE_TROPHY_KEY_ID, trophy.getCode());
        values.put(TABLE_TROPHY_KEY_NAME, trophy.getName());
        values.put(TABLE_TROPHY_KEY_NOTE, trophy.getNote());
        values.put(TABLE_TROPHY_KEY_UNLOCK, trophy.getCount());
        values.put(TABLE_TROPHY_KEY_XP_FOR_UNLOCK, trophy.getSize());
        values.put(TABLE_TROPHY_KEY_MOD, trophy.getGenre());
        values.put(TABLE_TROPHY_KEY_IDGOALS, trophy.getIdGoals());

        //insert into db
        long id = db.insertWithOnConflict(TABLE_TROPHY, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // A -1 result means the code already existed and the row was skipped. The same values then
        // overwrite it, so adding code 3 twice keeps one row holding the second call's values.
        if(id == -1){
            db.update(TABLE_TROPHY,values, TABLE_TROPHY_KEY_ID + " = ?",
                    new String[] { String.valueOf(trophy.getCode()) });
        }

        //close db
        db.close();
    }

    // update a trophy
    public void updateBook(Book trophy) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Writing the key with its own value leaves it unchanged. idGoals is not in these values,
        // so the goal links stored by addBook stay as they are.
        values.put(TABLE_TROPHY_KEY_ID, trophy.getCode());
        values.put(TABLE_TROPHY_KEY_NAME, trophy.getName());
        values.put(TABLE_TROPHY_KEY_NOTE, trophy.getNote());
        values.put(TABLE_TROPHY_KEY_UNLOCK, trophy.getCount());
        values.put(TABLE_TROPHY_KEY_XP_FOR_UNLOCK, trophy.getSize());
        values.put(TABLE_TROPHY_KEY_MOD, trophy.getGenre());

        db.update(TABLE_TROPHY,values, TABLE_TROPHY_KEY_ID + " = ?",
                new String[] { String.valueOf(trophy.getCode()) });
    }

    //get trophies using like
    List<Book> getTrophiesByGoal(String idGoal){
        List <Book> trophies = new ArrayList<Book>();
        // Substring search on the goal-id text. For example, "Sleep" finds a trophy whose stored
        // ids contain that word anywhere.
        String selectQueryTrophies = "SELECT  * FROM " + TABLE_TROPHY + " WHERE " + TABLE_TROPHY_KEY_IDGOALS + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryTrophies, new String[] { "%" + idGoal + "%" });
        try {
            if (cursor.moveToFirst()) {
                do {
                    Book trophy = new Book();
                    trophy.setCode(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_ID)));
                    trophy.setName(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NAME)));
                    trophy.setNote(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NOTE)));
                    trophy.setCount(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_UNLOCK)));
                    trophy.setSize(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_XP_FOR_UNLOCK)));
                    trophy.setGenre(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_MOD)));
                    trophy.setIdGoals(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_IDGOALS)));
                    trophies.add(trophy);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return trophies;
    }

    //get all unlocked trophies
    List<Book> getUnlockedTrophies() {
        List<Book> trophies = new ArrayList<Book>();
        // Same filter as countUnlockedTrophies, but the matching rows are returned as Book objects
        // instead of a count.
        String selectQueryTrophy = "SELECT  * FROM " + TABLE_TROPHY + " WHERE " + TABLE_TROPHY_KEY_UNLOCK + " = " + "'" + "1" + "'";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQueryTrophy, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    Book trophy = new Book();
                    trophy.setCode(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_ID)));
                    trophy.setName(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NAME)));
                    trophy.setNote(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_NOTE)));
                    trophy.setCount(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_UNLOCK)));
                    trophy.setSize(cursor.getInt(cursor.getColumnIndex(TABLE_TROPHY_KEY_XP_FOR_UNLOCK)));
                    trophy.setGenre(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_MOD)));
                    trophy.setIdGoals(cursor.getString(cursor.getColumnIndex(TABLE_TROPHY_KEY_IDGOALS)));
                    trophies.add(trophy);
                } while (cursor.moveToNext());
            }
        }finally {
            cursor.close();
        }
        return trophies;
    }

    // get last activity inserted
    public Routine getLastActivity(){
        SQLiteDatabase db = this.getWritableDatabase();

        // The highest key, not the most recent insert. Because addRoutine takes ids from the
        // caller, a row added later with a smaller id is not returned. An empty table makes the
        // first get call throw.
        String selectQueryGoal = "SELECT  * FROM " + TABLE_ACTIVITE + " ORDER BY " + TABLE_ACTIVITE_KEY_ID + " DESC LIMIT 1;" ;
        Cursor c = db.rawQuery(selectQueryGoal, null);
        try {
            if(c != null) {
                c.moveToFirst();
            }
            Routine routine = new Routine(c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_NOTE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_GOAL_ID)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_LEVEL)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ID_TROPHY)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_TYPE)), c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_USERDEL)),
                    c.getInt(c.getColumnIndex(TABLE_ACTIVITE_KEY_ISDONE)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_LASTUPDATE)),
                    Integer.parseInt(c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DURATION))), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITENAME)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_ACTIVITEINFORMATION)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_DAYREPETITION)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_PASSDATA)), c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_SUBGOAL)),
                    c.getString(c.getColumnIndex(TABLE_ACTIVITE_KEY_YOUTUBE)));
            return routine;
        }finally {
            c.close();
        }
    }

    // get number of activities (no habits)
    public int getActivityCount()
    {
        int count = 0;
        // Excludes goal ids containing "Hab" anywhere, a wider test than the "Habit" prefix used
        // elsewhere. Rows whose goal id is NULL are not counted.
        String countQuery = "SELECT  * FROM " + TABLE_ACTIVITE + " WHERE " + TABLE_ACTIVITE_KEY_GOAL_ID + " NOT LIKE " + "'" + "%" + "Hab" + "%" + "'";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(countQuery, null);

        count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    //execute a raw query: index 0 holds the result cursor, index 1 a status message cursor
    public ArrayList<Cursor> executeRawQuery(String query) {

        SQLiteDatabase sqlitedb = this.getWritableDatabase();
        String[] columns = new String[] { "message" };
        ArrayList<Cursor> alc = new ArrayList<Cursor>(2);
        MatrixCursor Cursor2= new MatrixCursor(columns);
        // new ArrayList(2) only reserves capacity. The two null elements are added so that set(0,
        // …) and set(1, …) below have slots to replace.
        alc.add(null);
        alc.add(null);

        try{
            // The caller's text runs as is, with no bound arguments. Any SQLException or other
            // exception is caught below and turned into a message row instead of being thrown.
            Cursor c = sqlitedb.rawQuery(query, null);

            Cursor2.addRow(new Object[] { "Success" });

            alc.set(1,Cursor2);
            // getCount runs the query. Only a non-empty result is placed at index 0, so after a
            // successful statement with no rows, index 0 stays null while index 1 still says
            // "Success".
            if (null != c && c.getCount() > 0) {

                alc.set(0,c);
                // The returned cursor is positioned on its first row and stays open; the caller
                // owns it and must close it.
                c.moveToFirst();

                return alc ;
            }
            return alc;
        } catch(SQLException sqlEx){
            // SQLException must be caught before the general Exception, since it is a subclass of
            // it. The prefix "" turns a null message into the text "null" in the message cursor.
            Log.d("printing exception", sqlEx.getMessage());
            //Fill in with an error message:
            Cursor2.addRow(new Object[] { ""+sqlEx.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        } catch(Exception ex){

            // Any other failure is reported the same way: its message goes into the single-column
            // message cursor at index 1, and index 0 stays null.
            Log.d("printing exception", ex.getMessage());
            //Fill in with an error message:
            Cursor2.addRow(new Object[] { ""+ex.getMessage() });
            alc.set(1,Cursor2);
            return alc;
        }


    }

    //here we completely delete an activity with his name
    void deleteGoalEntries(String name) {
        // Deletes rows from the activite table, not the goals table, matching the activity-name
        // column exactly. Every activity with that name is removed.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ACTIVITE, TABLE_ACTIVITE_KEY_ACTIVITENAME + " = ?",
                new String[] { name });
        db.close();
    }
}
