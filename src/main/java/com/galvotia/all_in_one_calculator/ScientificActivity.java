/*
 * Shows the scientific calculator, which runs as a local HTML and JavaScript page inside a
 * WebView. onCreate checks connectivity through CheckInternet and shows and loads the banner ad
 * only when online. It then configures the WebView to behave like a fixed calculator pad rather
 * than a browsable page, with zoom, long press and haptics turned off.
 */
package com.galvotia.all_in_one_calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Suppresses the lint warning about enabling JavaScript, which onCreate turns on for the bundled
 * calculator page.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ScientificActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;
    private ScrollView scrollView;
    /**
     * Stays false unless CheckInternet sees Wi-Fi or mobile data connected.
     */
    private Boolean iconnectivity = false;
    Context mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sciencalc);
        getSupportActionBar().hide();
        // Must come before the ad branch, which reads the flag set here.
        CheckInternet(mContext);
        AdView mAdView1=findViewById(R.id.adView1);
        if (iconnectivity)
        {
            mAdView1.setVisibility(View.VISIBLE);
            AdRequest adRequest1 = new AdRequest.Builder().build();
            mAdView1.loadAd(adRequest1);
        } else {
            mAdView1.setVisibility(View.GONE);
        }
        final WebView myWebView = findViewById(R.id.webView);

        // Asks the system to hide the soft keyboard for the WebView's window so it does not cover
        // the page.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(myWebView.getWindowToken(), 0);
        WebSettings webSettings = myWebView.getSettings();
        // JavaScript is switched on before the asset page is loaded, so its scripts run from the
        // first load.
        webSettings.setJavaScriptEnabled(true);
        myWebView.requestFocus(View.FOCUS_DOWN);
        myWebView.loadUrl("file:///android_asset/science/index.html");
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);
        myWebView.clearFocus();
        // Returning true consumes every long press, so no text selection or context menu appears
        // on the page.
        myWebView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View arg0) {
                return true;
            }
        });
        myWebView.setLongClickable(false);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.setVerticalScrollBarEnabled(false);
        myWebView.setClickable(true);
        myWebView.setHapticFeedbackEnabled(false);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item closes this screen and returns to the previous activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Same check as on the home screen: a connected Wi-Fi or mobile network sets the flag true,
     * and otherwise it keeps its initial false. The null checks cover network types the device
     * lacks.
     */
    public boolean CheckInternet(Context mContext) {
        ConnectivityManager connec = (ConnectivityManager) mContext
                .getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

// Check for network connections
        if (wifi != null && wifi.isConnected()) {
            iconnectivity = true;
        }

        else if (mobile != null && mobile.isConnected()) {
            iconnectivity = true;
        }
        return iconnectivity;
    }
}
