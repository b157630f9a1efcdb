/*
 * Tests the home screen's buttons and its online and offline start-up. Before each test, network
 * calls go to a local proxy port with nothing listening, and AsyncTasks run at once on the calling
 * thread, so the store-page check fails quickly and the same way every run. The proxy settings are
 * cleared afterwards. Each test starts MainActivity and then either clicks a view and reads the
 * intent it started, or reads the visibility of the ad and the update banner.
 */
package com.galvotia.all_in_one_calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Online, Robolectric's default, the store page is fetched at once on the main thread, through a proxy
     * on this machine that is not listening.
     */
    @Before
    public void unreachableStore() throws Exception {
        // Port 0 makes the system pick a free port; closing the socket at the end of the try
        // leaves that port with no listener, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        // Running every AsyncTask inline makes the fetch and its result handling finish before
        // setupActivity returns, so the assertions see the final visibility.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void clearProxy() {
        // System properties are shared by the whole JVM, so they are cleared to keep later test
        // classes from using the dead proxy.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static Intent next(android.app.Activity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls in one test read two
        // separate starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryButtonOpensItsList() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.Unit_conversion).performClick();
        ListPage list = Robolectric.buildActivity(ListPage.class, next(home)).setup().get();
        assertEquals("Unit conversion", list.getTitle());
        assertEquals("[Temperature Unit Converter, Time Unit Converter, Volume Unit Converter, Weight Unit Converter,"
                + " Length Unit Converter, Area Unit Converter]", ListsTest.labels(list).toString());
    }

    @Test
    public void fabAndScientificButtonOpenScientificCalculator() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.fab).performClick();
        assertEquals(ScientificActivity.class.getName(), next(home).getComponent().getClassName());
        // The fourth child of row2 is the scientific button; the fab's intent was already taken,
        // so next returns the button's own intent.
        View button = ((android.view.ViewGroup) home.findViewById(R.id.row2)).getChildAt(3);
        button.performClick();
        assertEquals(ScientificActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void updateLinkOpensStorePage() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        home.findViewById(R.id.Up_links).performClick();
        Intent store = next(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.galvotia.all_in_one_calculator",
                store.getDataString());
    }

    static void offline() {
        // Robolectric reports a connected network by default; clearing both the Wi-Fi and mobile
        // entries leaves none. Call this before MainActivity is set up, as the tests do.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    @Test
    public void offlineHidesAdAndUpdateBanner() {
        offline();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ver_update).getVisibility());
        home.findViewById(R.id.Finance).performClick();
        // The offline state is also passed on: a category click sends iconnect false.
        assertEquals(false, next(home).getBooleanExtra("iconnect", true));
    }

    @Test
    public void unreachableStorePageHidesUpdateBanner() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // Online with the store page unreachable, the ad view stays visible while the update
        // banner stays hidden.
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ver_update).getVisibility());
    }
}
