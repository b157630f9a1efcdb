/*
 * Shared helpers read a list screen's rows, tap one by its label, capture the intent that tap
 * starts and start the activity it names; the other test classes follow the same path. The tests
 * here check that ListPage, SubList and EndList show the expected rows. Each row opens either a
 * deeper list or CalciActivity, passing the tapped label as cname and keeping iconnect true. The
 * last test checks that each screen's up arrow finishes it.
 */
package com.galvotia.all_in_one_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /** A list screen's rows, in order. */
    static List<TextView> rows(Activity list) {
        // Only direct TextView children of the scroll container count as rows; other views and
        // anything nested deeper are skipped.
        ViewGroup inside = list.findViewById(R.id.inside_scroll);
        List<TextView> rows = new ArrayList<>();
        for (int i = 0; i < inside.getChildCount(); i++) {
            if (inside.getChildAt(i) instanceof TextView) {
                rows.add((TextView) inside.getChildAt(i));
            }
        }
        return rows;
    }

    /**
     * Labels come from the rows in the same order, so an index in one list is valid in the other.
     */
    static List<String> labels(Activity list) {
        List<String> labels = new ArrayList<>();
        for (TextView row : rows(list)) {
            labels.add(row.getText().toString());
        }
        return labels;
    }

    /** Taps the row with this label and returns the intent that it starts. */
    static Intent tap(Activity list, String label) {
        // An unknown label gives index -1 and get throws; with duplicate labels the first row is
        // tapped. getNextStartedActivity removes the intent it returns, so a later tap's intent is
        // not mixed up with this one, and it returns null if the tap started nothing.
        rows(list).get(labels(list).indexOf(label)).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /** Starts the screen that an intent names, as the app would. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass fails if the named class is not an Activity; setup runs the create, start and
        // resume steps before the screen is returned.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    static Intent intent(String key, String label) {
        // ListPage reads its label under "name" and the other screens under "cname"; this helper
        // always sets iconnect to true.
        return new Intent().putExtra(key, label).putExtra("iconnect", true);
    }

    private static void assertOpens(Class<?> screen, String label, Intent opened) {
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        assertEquals(label, opened.getStringExtra("cname"));
        assertTrue(opened.getBooleanExtra("iconnect", false));
    }

    @Test
    public void listPageOpensSubListOrCalculator() {
        // ListPage's name is a resource-name string ending in the category id. Numbers has 12
        // rows, some opening a SubList and some opening a calculator directly.
        ListPage numbers = Robolectric.buildActivity(ListPage.class,
                intent("name", "com.galvotia.all_in_one_calculator:id/Numbers")).setup().get();
        assertEquals(12, labels(numbers).size());
        assertOpens(SubList.class, "Percentage", tap(numbers, "Percentage"));
        assertOpens(CalciActivity.class, "Fraction Calculator", tap(numbers, "Fraction Calculator"));
    }

    @Test
    public void subListOpensEndListOrCalculatorWithIcons() {
        SubList shapes = Robolectric.buildActivity(SubList.class, intent("cname", "2d Shapes")).setup().get();
        assertEquals("2d Shapes", shapes.getTitle());
        for (TextView row : rows(shapes)) {
            // Index 0 of getCompoundDrawables is the left drawable, so each row must carry a left
            // icon.
            assertNotNull(row.getText() + " has no icon", row.getCompoundDrawables()[0]);
        }
        assertOpens(EndList.class, "Triangle", tap(shapes, "Triangle"));
        SubList percentage = Robolectric.buildActivity(SubList.class, intent("cname", "Percentage")).setup().get();
        assertOpens(CalciActivity.class, "Percentage Change Calculator", tap(percentage, "Percentage Change Calculator"));
    }

    @Test
    public void endListOpensCalculatorWithItsLabel() {
        EndList cone = Robolectric.buildActivity(EndList.class, intent("cname", "Cone")).setup().get();
        assertEquals("[Curved Surface Area of Cone Calculator, Volume of Cone Calculator,"
                + " Total Surface Area of Cone Calculator, Slant Height of Cone Calculator]", labels(cone).toString());
        assertOpens(CalciActivity.class, "Volume of Cone Calculator", tap(cone, "Volume of Cone Calculator"));
    }

    @Test
    public void upArrowFinishesListsAndCalculator() {
        Activity[] screens = {
                Robolectric.buildActivity(ListPage.class, intent("name", "x/Matrix")).setup().get(),
                Robolectric.buildActivity(SubList.class, intent("cname", "3d Shapes")).setup().get(),
                Robolectric.buildActivity(EndList.class, intent("cname", "Cube")).setup().get(),
                Robolectric.buildActivity(CalciActivity.class, intent("cname", "VAT Calculator")).setup().get()};
        for (Activity screen : screens) {
            // Clicking android.R.id.home acts as the action bar's up arrow; each screen must start
            // finishing, and the failure message names the screen that didn't.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getLocalClassName(), screen.isFinishing());
        }
    }
}
