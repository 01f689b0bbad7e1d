/*
 * Robolectric tests of body measurements. They cover entering size, weight, age and sex in
 * SizeWeightAddDataActivity, the one-a-day limit that ImcImgMenuActivity enforces, and the weight,
 * BMI and body-fat graphs of ImcImgActivity with the trophies it unlocks from the stored
 * measurements. Helpers fill the form and read a graph's first series rounded to two decimals.
 */
package dfmv.cl;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dfmv.cl.Class.Book;
import dfmv.cl.Class.ImcImage;

import static dfmv.cl.PositiveAffirmationsTest.click;
import static dfmv.cl.PositiveAffirmationsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: size, weight and age, then weight, BMI and body-fat graphs and trophies, reached from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class BodyTrackingTest {

    private final android.content.Context app = RuntimeEnvironment.getApplication();

    /**
     * sex is the id of the checkbox to tick, R.id.cbMale or R.id.cbFemale.
     */
    private static void fill(SizeWeightAddDataActivity form, String size, String weight, String age, int sex) {
        ((EditText) form.findViewById(R.id.etSize)).setText(size);
        ((EditText) form.findViewById(R.id.etWeight)).setText(weight);
        ((EditText) form.findViewById(R.id.etAge)).setText(age);
        ((CheckBox) form.findViewById(sex)).setChecked(true);
    }

    private static List<Double> values(ImcImgActivity screen, int graph) {
        List<Double> ys = new ArrayList<>();
        Iterator<? extends DataPoint> points = ((GraphView) screen.findViewById(graph)).getSeries().get(0)
                .getValues(Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY);
        while (points.hasNext()) ys.add(Math.round(points.next().getY() * 100) / 100.0);
        return ys;
    }

    @Test
    public void measurementsAreEnteredThenGraphed() throws Exception {
        DatabaseHelperTest.newUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.navigation_more);
        click(home, R.id.btnImcImg);
        ImcImgMenuActivity menu = next(home);
        click(menu, R.id.btnVisualizeMyDatas);
        // With no measurement stored yet, asking for the graphs gives the avertVisualizeDatas
        // toast.
        assertEquals(app.getString(R.string.avertVisualizeDatas), ShadowToast.getTextOfLatestToast());
        click(menu, R.id.btnAddNewMesure);
        SizeWeightAddDataActivity form = next(menu);
        fill(form, "180", "81", "", R.id.cbMale);
        click(form, R.id.btNext);
        // An empty age blocks the form with the Fields toast and starts no next screen.
        assertEquals(app.getString(R.string.Fields), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        ((EditText) form.findViewById(R.id.etAge)).setText("30");
        click(form, R.id.btNext);
        menu = next(form);

        // One measurement a day: the next one waits until the stored date is a day old.
        click(menu, R.id.btnAddNewMesure);
        assertEquals(app.getString(R.string.avertAddDataImc), ShadowToast.getTextOfLatestToast());
        // Overwrites the stored measurement date so the daily wait is over for a freshly built
        // menu.
        App.getPreferences().edit().putString("dateSchool", "2026-12-16T10:00:00Z").commit();
        menu = Robolectric.buildActivity(ImcImgMenuActivity.class).setup().get();
        click(menu, R.id.btnAddNewMesure);
        form = next(menu);
        // The new form is prefilled with the last size and sex, so only the weight changes.
        assertEquals("180", ((EditText) form.findViewById(R.id.etSize)).getText().toString());
        assertTrue(((CheckBox) form.findViewById(R.id.cbMale)).isChecked());
        ((EditText) form.findViewById(R.id.etWeight)).setText("78");
        click(form, R.id.btNext);
        menu = next(form);
        click(menu, R.id.btnVisualizeMyDatas);
        ImcImgActivity graphs = next(menu);
        assertEquals(2, values(graphs, R.id.graph).size());
        // The first BMI is 81 / 1.8² = 81 / 3.24 = 25.0. Two measurements unlock trophies 71 and
        // 72 but not 73.
        assertEquals(25.0, values(graphs, R.id.graphImc).get(0), 0.01);
        assertEquals(1, App.getDatabase().getBook(71).getCount());
        assertEquals(1, App.getDatabase().getBook(72).getCount());
        assertEquals(0, App.getDatabase().getBook(73).getCount());
    }

    @Test
    public void bmiAndBodyFatAsComputedAndTrophiesByCount() {
        // Seeds trophies 71 to 73 as locked, then stores two measurements of a person 1.60 m tall:
        // 64 kg at age 40 and 61.5 kg at age 41.
        for (int id = 71; id <= 73; id++) App.getDatabase().addBook(new Book(id, "t", "", 0, 10, "FREE", ""));
        App.getDatabase().addImcImage(new ImcImage(160, 64, 40, "2026-12-01T10:00:00Z"));
        App.getDatabase().addImcImage(new ImcImage(160, 61.5f, 41, "2026-12-08T10:00:00Z"));
        App.getPreferences().edit().putString("userSex", "F").commit();
        ImcImgActivity screen = Robolectric.buildActivity(ImcImgActivity.class).setup().get();
        GraphView weight = screen.findViewById(R.id.graph);
        // The weight axis runs from 61 to 64, so its lower bound sits below the 61.5 kg reading.
        assertEquals(61.0, weight.getViewport().getMinY(false), 0);
        assertEquals(64.0, weight.getViewport().getMaxY(false), 0);
        // BMI = kg / m²; body fat = 1.2 BMI + 0.23 age (at that measurement) - 10.8 (men) - 5.4.
        assertEquals(List.of(25.0, 24.02), values(screen, R.id.graphImc));
        // Woman: 1.2 × 25 + 0.23 × 40 − 5.4 = 33.8. The second BMI is 61.5 / 2.56 = 24.0234, which
        // gives 1.2 × 24.0234 + 0.23 × 41 − 5.4 = 32.86.
        assertEquals(List.of(33.8, 32.86), values(screen, R.id.graphImg));
        App.getPreferences().edit().putString("userSex", "M").commit();
        screen = Robolectric.buildActivity(ImcImgActivity.class).setup().get();
        // Man: each value is 10.8 lower, so 33.8 − 10.8 = 23.0 and 32.858 − 10.8 rounds to 22.06.
        assertEquals(List.of(23.0, 22.06), values(screen, R.id.graphImg));
        assertEquals(0, App.getDatabase().getBook(73).getCount());

        // Eight more measurements bring the count to ten, and rebuilding the graphs screen then
        // unlocks trophy 73.
        for (int day = 10; day < 18; day++) {
            App.getDatabase().addImcImage(new ImcImage(160, 60, 41, "2026-12-" + day + "T10:00:00Z"));
        }
        Robolectric.buildActivity(ImcImgActivity.class).setup();
        assertEquals(1, App.getDatabase().getBook(73).getCount());
    }

    @Test
    public void fromGoalSettingsTheMeasurementStartsTheDailyWait() throws Exception {
        Intent intent = new Intent(app, SizeWeightAddDataActivity.class).putExtra("fromGoalSettings", true);
        SizeWeightAddDataActivity form = Robolectric.buildActivity(SizeWeightAddDataActivity.class, intent).setup().get();
        // When opened from the goal settings, the form starts empty.
        assertEquals("", ((EditText) form.findViewById(R.id.etSize)).getText().toString());
        fill(form, "172", "70", "28", R.id.cbFemale);
        click(form, R.id.btNext);
        // From the goal settings, saving goes Home rather than back to the menu, stores the sex as
        // "F" and counts one measurement.
        assertEquals(HomeActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("F", App.getPreferences().getString("userSex", ""));
        assertEquals(1, App.getDatabase().getMeasurementCount());

        ImcImgMenuActivity menu = Robolectric.buildActivity(ImcImgMenuActivity.class).setup().get();
        click(menu, R.id.btnAddNewMesure);
        // That measurement also starts the daily wait.
        assertEquals(app.getString(R.string.avertAddDataImc), ShadowToast.getTextOfLatestToast());
    }
}
