/*
 * Drives the positive-affirmation screens under Robolectric and checks the app database behind
 * them. One test walks from Home's More tab through the affirmation list, the category picker and
 * one category's list, adopts a row through its confirm dialog, and walks back to see it listed.
 * The other starts the main screen twice, checks that the per-category counts show a single
 * seeding, and checks that only a Yes answer stores an affirmation. Helpers click and then drain
 * the main looper, build whatever activity the previous one started, and tap a RecyclerView row
 * once it has been laid out.
 */
package dfmv.cl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import dfmv.cl.Class.Affirmation;
import dfmv.cl.Routines.PositiveAffirmationsActivity;
import dfmv.cl.Routines.PositiveAffirmationsListActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J31: positive affirmations, reached from the More tab: seeded once, browsed by category, adopted. */
@RunWith(RobolectricTestRunner.class)
public class PositiveAffirmationsTest {

    /**
     * Idling the main looper after the click runs any work the click posted, so assertions see the
     * finished result.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity consumes the recorded intent, so each started screen is read once
        // and a second call returns the next one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is resolved from the intent's component, and the caller's assignment fixes T.
        // A different screen fails with ClassCastException at the call site.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the same intent keeps its extras, such as the category name, for the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps row `position` of the category list and answers the dialog. */
    private static void tapRow(PositiveAffirmationsListActivity list, int position, int button) {
        RecyclerView rows = list.findViewById(R.id.listPositives);
        // A RecyclerView creates no child views until it is measured and laid out. Forcing a 1000
        // by 3000 box gives getChildAt a row to return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // The row click is expected to open an AlertDialog. The latest dialog is cast, its button
        // is pressed, and the looper is idled so the chosen answer's work finishes.
        rows.getChildAt(position).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PositiveAffirmationsListActivity category(String name) {
        // Opens a category list directly, with its name in the "Category" extra, without going
        // through the picker screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PositiveAffirmationsListActivity.class);
        return Robolectric.buildActivity(PositiveAffirmationsListActivity.class, intent.putExtra("Category", name)).setup().get();
    }

    @Test
    public void affirmationAdoptedFromACategoryIsListed() throws Exception {
        DatabaseHelperTest.newUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.navigation_more);
        click(home, R.id.btnPositivesAffirmations);
        PositiveAffirmationsActivity main = next(home);
        // No affirmation is adopted yet, so the main list starts empty.
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.item_list)).getAdapter().getItemCount());

        click(main, R.id.addNew);
        Activity categories = next(main);
        click(categories, R.id.btnHappiness);
        PositiveAffirmationsListActivity happiness = next(categories);
        assertEquals(4, ((RecyclerView) happiness.findViewById(R.id.listPositives)).getAdapter().getItemCount());
        // Row 1 is answered Yes; its text is checked later against the posAffb2 string.
        tapRow(happiness, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(home.getString(R.string.infoAffirmPos), ShadowToast.getTextOfLatestToast());

        // Back on each screen is expected to start the previous screen, so that screen is read
        // from the started intents rather than resumed.
        happiness.onBackPressed();
        categories = next(happiness);
        categories.onBackPressed();
        main = next(categories);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.item_list)).getAdapter().getItemCount());
        assertEquals(home.getString(R.string.posAffb2), App.getDatabase().getAffirmations().get(0).getText());
    }

    @Test
    public void seededOnceAndAdoptedOnlyWhereYesIsAnswered() {
        // The first screen is paused and resumed, and a second instance is built. The counts below
        // would double if either step seeded the rows again.
        Robolectric.buildActivity(PositiveAffirmationsActivity.class).setup().pause().resume();
        Robolectric.buildActivity(PositiveAffirmationsActivity.class).setup();
        String[] names = {"Bonheur", "Relation", "Success", "Confiance", "AmourPropre", "Sante", "Paix",
                "PleineConscience", "CalmeInterieure", "All"};
        // Expected rows per category, 38 in all, while "All" matches none.
        int[] counts = {4, 3, 4, 4, 4, 5, 4, 5, 5, 0};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], counts[i], App.getDatabase().getAffirmationsByCategory(names[i]).size());
        }

        PositiveAffirmationsListActivity paix = category("Paix");
        // Answering No must leave the adopted list empty.
        tapRow(paix, 0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, App.getDatabase().getAffirmations().size());
        tapRow(paix, 2, AlertDialog.BUTTON_POSITIVE);
        List<Affirmation> adopted = App.getDatabase().getAffirmations();
        assertEquals(1, adopted.size());
        assertEquals(27, adopted.get(0).getId());
        assertEquals("Paix", adopted.get(0).getCategory());
        // Adopting keeps the row in its category: Paix still has 4.
        assertEquals(4, App.getDatabase().getAffirmationsByCategory("Paix").size());
    }
}
