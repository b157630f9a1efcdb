/*
 * Drives the activities under Robolectric and checks which asset page each WebView is told to
 * load, without rendering it. The last test starts from every category button on the home screen
 * and recursively taps through every list row. It then checks that every calculator reached opens
 * a page file that exists in the assets.
 */
package com.galvotia.all_in_one_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {
    private static String loaded(Activity screen, int webView) {
        // Robolectric's WebView shadow records the last URL passed to the view, and that URL is
        // all these tests read.
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void calculatorShortensTitleAndLoadsPageNamedFromLabel() {
        // The label is both shortened for the title and turned into a lowercase, hyphenated page
        // name: "Area of Polygon using Radius" loads area-of-polygon-using-radius.html.
        CalciActivity calculator = Robolectric.buildActivity(CalciActivity.class,
                ListsTest.intent("cname", "Area of Polygon using Radius")).setup().get();
        assertEquals("Area of Polygon", calculator.getTitle());
        assertEquals("file:///android_asset/area-of-polygon-using-radius.html", loaded(calculator, R.id.calc_webview));
    }

    @Test
    public void scientificCalculatorLoadsKeypadWithoutActionBar() {
        ScientificActivity scientific = Robolectric.setupActivity(ScientificActivity.class);
        assertFalse(scientific.getSupportActionBar().isShowing());
        assertEquals("file:///android_asset/science/index.html", loaded(scientific, R.id.webView));
    }

    /** Taps every row of a list screen, and of the lists that they open, collecting the pages that open. */
    private static void walk(Activity list, Set<String> pages) throws Exception {
        for (String label : ListsTest.labels(list)) {
            Activity opened = ListsTest.open(ListsTest.tap(list, label));
            // Any screen other than a calculator is treated as another list and walked in turn, so
            // the depth of nesting does not matter.
            if (opened instanceof CalciActivity) {
                // Dropping the asset URL prefix leaves a path relative to src/main/assets, which
                // the existence check resolves.
                String page = loaded(opened, R.id.calc_webview).replace("file:///android_asset/", "");
                assertTrue(label + " opens " + page, Files.exists(CalculatorPagesTest.ASSETS.resolve(page)));
                pages.add(page);
            } else {
                walk(opened, pages);
            }
        }
    }

    @Test
    public void everyListRowOpensAPageThatExists() throws Exception {
        Set<String> pages = new TreeSet<>();
        // Offline, the home screen skips the store-page fetch that an online start makes, and this
        // class sets up no proxy for that fetch.
        MainActivityTest.offline();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        for (int category : new int[] {R.id.Finance, R.id.Statistics, R.id.Mortgage, R.id.Numbers, R.id.Matrix,
                R.id.Geometry, R.id.Unit_conversion}) {
            home.findViewById(category).performClick();
            walk(Robolectric.buildActivity(ListPage.class, shadowOf(home).getNextStartedActivity()).setup().get(), pages);
        }
        // The TreeSet drops pages reached by more than one row, so 104 counts distinct pages.
        assertEquals(104, pages.size());
    }
}
