/*
 * Builds the home screen of the calculator app and routes taps to other screens. onCreate first
 * probes network state through CheckInternet. The resulting iconnectivity flag decides whether
 * banner and interstitial ads load, whether the store link and update banner appear, and whether a
 * background StoreVersionCheck runs. StoreVersionCheck scrapes the app's store page off the main
 * thread, then shows or hides the update banner by comparing the scraped text with
 * current_version_code. Category taps go to ListPage with the tapped view's resource name and the
 * connectivity flag; the floating button and buttonClick open ScientificActivity.
 */
package com.galvotia.all_in_one_calculator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.RequestParams;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MainActivity extends AppCompatActivity {

    private LinearLayout row1,row2,insideScroll;
    /**
     * Refers to the activity itself and is passed to CheckInternet to reach the connectivity
     * service.
     */
    Context mContext = this;
    RequestParams params = new RequestParams();
    /**
     * Connectivity result filled in by CheckInternet; it starts false and is forwarded to ListPage
     * in click1.
     */
    boolean iconnectivity=false;
    private ScrollView scrollView;
    InterstitialAd mInterstitialAd;
    /**
     * Compared case-insensitively with the scraped store version; a match hides the update banner.
     */
    String current_version_code = "1.7";
    private String TAG = "Main Activity";
    /**
     * Package name, assigned just before use to build the store page address in the link handler
     * and in StoreVersionCheck.
     */
    public static String PACKAGE_NAME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Enters", "Enters");
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("All in One Calculator");
        getSupportActionBar().setSubtitle("numbersite.example");

        insideScroll=findViewById(R.id.inside_scroll);

        // Must run before the branch below, because that branch reads the flag this call sets.
        CheckInternet(mContext);
        AdView mAdView = findViewById(R.id.adView);
        if(iconnectivity) {
            // Fetches the store version on a background thread; the result only changes the
            // ver_update layout once it arrives back on the UI thread.
            new StoreVersionCheck().execute();
            scrollView = findViewById(R.id.main_scroll);
            insideScroll.setPadding(0,5,0,0);
            ImageView updateLink=findViewById(R.id.Up_links);
            updateLink .setClickable(true);
            updateLink.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    PACKAGE_NAME = getApplicationContext().getPackageName();
                    // Opens the store listing for this app's own package in whichever app handles
                    // the view intent.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+PACKAGE_NAME));
                    startActivity(browserIntent);
                }
            });
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            scrollView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the interstitial only after it has finished loading; taps before that
                    // do nothing.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
            mAdView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // The same request object feeds both the banner and the interstitial.
            mInterstitialAd.loadAd(adRequest);
        } else {
            // Offline case: both ads and the update banner are hidden, and the top padding set in
            // the online branch is dropped.
            scrollView = findViewById(R.id.main_scroll);
            LinearLayout mainLayout = findViewById(R.id.ver_update);
            mAdView.setVisibility(View.GONE);
            mainLayout.setVisibility(View.GONE);
            insideScroll.setPadding(0, 0, 0, 0);
        }

        row1=findViewById(R.id.row1);
        row2=findViewById(R.id.row2);
        FloatingActionButton fab = findViewById(R.id.fab);
        Log.d("Enters 2", "Enters 2");
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("text test", "Text");
                Intent intent = new Intent(MainActivity.this, ScientificActivity.class);
                startActivity(intent);
            }
        });

    }
    public void click1(View view){
        // getResourceName returns the full package:id/name form of the tapped view's id, so
        // ListPage receives that whole string, not just the short id name.
        String viewId = view.getResources().getResourceName(view.getId());
        Log.d("Main Activity : ", viewId);
        Intent i = new Intent(getApplicationContext(), ListPage.class);
        i.putExtra("name",viewId);
        i.putExtra("iconnect",iconnectivity);
        startActivity(i);
    }


    //button Click
    public void buttonClick(View V){
        Intent i = new Intent(getApplicationContext(), ScientificActivity.class);
        startActivity(i);
    }

    /**
     * Sets iconnectivity to true when either Wi-Fi or mobile data reports connected, then returns
     * the flag. When neither is connected it leaves the flag as it was, so a fresh activity yields
     * false from the field's initial value. getNetworkInfo can give null for a network type the
     * device lacks, which is why each check tests for null first.
     */
    public boolean CheckInternet(Context mContext)
    {
        ConnectivityManager connec = (ConnectivityManager) mContext
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

// Check for network connections
        if (wifi != null && wifi.isConnected())
        {
            iconnectivity = true;
        }

        else if (mobile != null && mobile.isConnected())
        {
            iconnectivity = true;
        }
        return  iconnectivity;
    }

    /**
     * Runs the store version lookup off the UI thread and applies the result to the update banner
     * on the UI thread.
     */
    private class StoreVersionCheck extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Void... urls) {
            PACKAGE_NAME = getApplicationContext().getPackageName();
            try {
                // Blocking HTTP fetch with a 30 second timeout; network errors, timeouts and parse
                // failures all fall into the catch below and yield null.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id="+PACKAGE_NAME+"&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("https://www.google.com")
                        .get();
                // Version text as listed on the store page
                Elements versionElements = doc.getElementsByClass("htlgb");
                // Takes the text of the seventh element with that class; if the page has fewer
                // than seven, the index exception is caught below and null is returned.
                return versionElements.get(6).text();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(String onlineVersion) {
            // Example: a scraped "1.7" matches current_version_code and hides the banner, "1.8"
            // shows it, and null from any failure hides it.
            if (onlineVersion != null) {
                Log.d("sjkfdbdL",onlineVersion);
                if (onlineVersion.equalsIgnoreCase(current_version_code)) {
                    LinearLayout mainLayout = findViewById(R.id.ver_update);
                    mainLayout.setVisibility(View.GONE);
                } else {
                    LinearLayout mainLayout = findViewById(R.id.ver_update);
                    mainLayout.setVisibility(View.VISIBLE);
                }
            } else {
                LinearLayout mainLayout = findViewById(R.id.ver_update);
                mainLayout.setVisibility(View.GONE);
            }
        }
    }


}
