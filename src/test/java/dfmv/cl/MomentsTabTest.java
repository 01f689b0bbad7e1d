/*
 * Robolectric test that walks the Moments tab: the count label, the Physic button opening
 * ListMomentsActivity, filtering by the sub-goal spinner, and a tapped row opening
 * InAppWorkActivity. Every expected figure is read from DatabaseHelper rather than written into
 * the test, and each next screen is built from the intent the previous one started, so the chain
 * follows the app's own taps.
 */
package dfmv.cl;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dfmv.cl.Class.Routine;

import static dfmv.cl.GoalsTabTest.idle;
import static dfmv.cl.GoalsTabTest.openHome;
import static dfmv.cl.GoalsTabTest.openTab;
import static dfmv.cl.GoalsTabTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Moments tab: the catalogue by goal and sub-goal, each routine opened in InAppWorkActivity (J09). */
@RunWith(RobolectricTestRunner.class)
public class MomentsTabTest {

    @Test
    public void catalogueByGoalAndSubGoalOpensTheRoutine() {
        HomeActivity home = openHome();
        MomentsFragment moments = (MomentsFragment) openTab(home, R.id.navigation_moments);
        // The label joins the stored activity count and the discover text with one space, e.g. a
        // count of 40 gives "40 " followed by that text.
        assertEquals(App.getDatabase().getActivityCount() + " " + home.getString(R.string.MomentsDiscover),
                moments.tvCountActivity.getText().toString());
        moments.btnPhysic.performClick();
        idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        ListMomentsActivity list = Robolectric.buildActivity(ListMomentsActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvActivites);
        // Without a sub-goal selected, the list holds every activity stored under the Physic goal.
        assertEquals(App.getDatabase().getActivitiesByGoal("Physic").size(), rows.getAdapter().getItemCount());

        // "Prendre du muscle" shows only the routines stored under WinMuscleSport.
        ((Spinner) list.findViewById(R.id.spinnerMoments)).setSelection(3);
        idle();
        assertEquals(App.getDatabase().getActivitiesBySubgoal("WinMuscleSport").size(), rows.getAdapter().getItemCount());
        // The first stored WinMuscleSport routine is expected at row 0, so the list keeps the
        // database order.
        Routine first = App.getDatabase().getActivitiesBySubgoal("WinMuscleSport").get(0);
        row(rows, 0).performClick();
        idle();
        Intent work = shadowOf(list).getNextStartedActivity();
        InAppWorkActivity screen = Robolectric.buildActivity(InAppWorkActivity.class, work).setup().get();
        // The work screen shows the name of the routine whose row was tapped.
        assertEquals(first.getName(), ((TextView) screen.findViewById(R.id.tvNameActivity)).getText().toString());
    }
}
