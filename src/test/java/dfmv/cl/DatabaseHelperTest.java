/*
 * Robolectric tests that write rows through the shared DatabaseHelper and read them back through
 * its getters. They cover user settings, per-goal stats, goals, routines and the day filter,
 * trophies kept as Book rows, affirmations, and an upgrade from schema version 3. The static
 * helpers newUser and routine build fixtures, and GoalsTabTest reuses newUser. The count and
 * position assertions expect each test to start with no rows in these tables. For example, two
 * saved goals must give a list of size 2 with the first saved at index 0.
 */
package dfmv.cl;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import dfmv.cl.Class.Affirmation;
import dfmv.cl.Class.Book;
import dfmv.cl.Class.Card;
import dfmv.cl.Class.Goal;
import dfmv.cl.Class.PlayerStats;
import dfmv.cl.Class.Routine;
import dfmv.cl.Class.UserSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** What a job writes to each table is read back as it was written. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * The helper App hands out; the static fixtures call App.getDatabase() themselves because they
     * cannot reach this instance field.
     */
    private final DatabaseHelper db = App.getDatabase();

    static UserSettings newUser() {
        // Writes one user row with id 0 and returns the same object, so a caller can pass it to
        // getRoutinesForDay or change and update it; the last argument is what getReminderTitle
        // reads back.
        UserSettings user = new UserSettings(0, "Lea", "", "", "1/0", "1/0", "1/0", "1/0", "1/0", "1/0", "1/0",
                "null", "null", 0, 0, "", "2026-12-18 09:00:00 AM");
        App.getDatabase().addUserSettings(user);
        return user;
    }

    /**
     * Only the id, the goal key and the comma-separated day list vary; the name "Course", duration
     * 10 and the activity class name are fixed so the read-back assertions can check them.
     */
    static Routine routine(int id, String goal, String days) {
        return new Routine(id, "Course", "Note", goal, 1, 0, "Complex", 0, 0, "0", 10,
                "dfmv.cl.Routines.FreeRunningActivity", "a", days, "", "StayActiveSport", "");
    }

    @Test
    public void userWrittenOnFirstRunAndUpdatedIsReadBack() {
        newUser();
        UserSettings user = db.getUser();
        assertEquals("Lea", user.getFirstName());
        assertEquals("1/0", user.getPhone());
        assertEquals("2026-12-18 09:00:00 AM", user.getReminderTitle());

        user.setEmail("/photos/me.png");
        user.setPhone("2/15");
        user.setMemory("3/0");
        // The update changes three fields, and the check below on getReminderTitle confirms a
        // field left untouched survives the update.
        db.updateUserSettings(user);
        UserSettings read = db.getUser();
        assertEquals("/photos/me.png", read.getEmail());
        assertEquals("2/15", read.getPhone());
        assertEquals("3/0", read.getMemory());
        assertEquals("2026-12-18 09:00:00 AM", read.getReminderTitle());
    }

    @Test
    public void statsRowIsFoundByGoalAndUpdated() {
        // The row is keyed by the goal string, so getStatsByGoal("Physic") finds it; done goes
        // from 0 to 1 and giveUp is set to 2 before the row is rewritten.
        db.addPlayerStats(new PlayerStats("Physic", 0, 0, 0, 0, 0, 0, 0, 0));
        PlayerStats stats = db.getStatsByGoal("Physic");
        stats.setDone(stats.getDone() + 1);
        stats.setGiveUp(2);
        db.updateStats(stats);
        PlayerStats read = db.getStatsByGoal("Physic");
        assertEquals(1, read.getDone());
        assertEquals(2, read.getGiveUp());
    }

    @Test
    public void goalIsSavedAndRemovedByItsKey() {
        Goal template = new Goal("Sport", "Physic", "Mon,Tue", "", "null");
        // The same object is kept so removeGoal can be handed the goal it must delete by key.
        db.saveGoal(template);
        db.saveGoal(new Goal("Mémoire", "Memory", "Mon", "", "null"));
        List<Goal> goals = db.getAllGoals();
        assertEquals(2, goals.size());
        // getAllGoals is expected to return rows in insertion order: Physic first, then Memory.
        assertEquals("Physic", goals.get(0).getActivityId());
        assertEquals("Mon,Tue", goals.get(0).getDayRepetition());

        db.removeGoal(template);
        // After Physic is removed, Memory moves to index 0 and getGoalCount agrees with the list
        // size of 1.
        assertEquals(Arrays.asList("Memory"), Arrays.asList(db.getAllGoals().get(0).getActivityId()));
        assertEquals(1, db.getGoalCount());
    }

    @Test
    public void routineIsReadBackAndListedOnlyOnItsDaysUntilDone() {
        UserSettings user = newUser();
        // The goal covers all seven days, so only the routine's own days, Mon and Fri, decide
        // which days list it.
        db.saveGoal(new Goal("Sport", "Physic", "Mon,Tue,Wed,Thu,Fri,Sat,Sun", "", "null"));
        db.addRoutine(routine(12, "Physic", "Mon,Fri"));
        Routine read = db.getActivity(12);
        assertEquals("Course", read.getName());
        assertEquals("dfmv.cl.Routines.FreeRunningActivity", read.getActivityName());
        assertEquals(10, read.getDuration());

        List<Goal> goals = db.getAllGoals();
        // Monday is one of the routine's days and lists it; Tuesday is not one of them and gives
        // an empty list.
        assertEquals(1, db.getRoutinesForDay(goals, "Mon", user).size());
        assertTrue(db.getRoutinesForDay(goals, "Tue", user).isEmpty());

        // Marking the routine done with lastUpdate "Mon" must drop it from Monday's list.
        read.setDone(1);
        read.setLastUpdate("Mon");
        db.updateRoutine(read);
        assertTrue(db.getRoutinesForDay(goals, "Mon", user).isEmpty());
    }

    @Test
    public void trophyIsSavedAndUnlocked() {
        db.addBook(new Book(74, "Série de 5", "Cinq jours", 0, 10, "FREE", ""));
        Book trophy = db.getBook(74);
        assertEquals("Série de 5", trophy.getName());
        assertEquals(0, trophy.getCount());
        // A count of 1 is what this test treats as unlocked.
        trophy.setCount(1);
        db.updateBook(trophy);
        assertEquals(1, db.getBook(74).getCount());

        // a trophy read from the list and saved back keeps its note and its goal links
        db.addBook(new Book(1, "Arnold", "Dix séances", 1, 0, "GOAL", "1"));
        // A trophy taken from getUnlockedTrophies is added again, and its note must still be found
        // through its goal link "1".
        db.addBook(db.getUnlockedTrophies().get(0));
        assertEquals("Dix séances", db.getTrophiesByGoal("1").get(0).getNote());
    }

    @Test
    public void anAffirmationInsertedTwiceIsStoredOnce() {
        db.insert(new Affirmation(1, "Je suis calme", "Bonheur", 0));
        // Same id 1 with userGet 1: the table keeps one row, and that row holds the second
        // insert's value.
        db.insert(new Affirmation(1, "Je suis calme", "Bonheur", 1));
        assertEquals(1, db.getAffirmationsByCategory("Bonheur").size());
        assertEquals(1, db.getAffirmationsByCategory("Bonheur").get(0).getUserGet());
    }

    @Test
    public void aVersion3InstallIsUpgradedToTheWholeSchema() {
        // Mimics a version 3 install by dropping the affirmation table and the priorityTodo
        // columns and setting the stored version to 3. Closing the handle makes the next open go
        // through SQLiteOpenHelper's upgrade path.
        SQLiteDatabase old = db.getWritableDatabase();
        old.execSQL("DROP TABLE positivesAffirmations");
        old.execSQL("ALTER TABLE todo DROP COLUMN priorityTodo");
        old.execSQL("ALTER TABLE subTask DROP COLUMN priorityTodo");
        old.setVersion(3);
        old.close();

        // These writes and reads rely on the upgrade bringing back the affirmation table and the
        // priorityTodo column; the Card is written with priority 2 and found by
        // getCardsByPriority(2).
        db.insert(new Affirmation(1, "Je suis calme", "Bonheur", 0));
        db.addTodo(new Card("0", "Courses", 0, 2));
        assertEquals(1, db.getAffirmationsByCategory("Bonheur").size());
        assertEquals("Courses", db.getCardsByPriority(2).get(0).getName());
    }
}
