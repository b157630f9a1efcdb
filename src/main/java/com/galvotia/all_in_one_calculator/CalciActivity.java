/*
 * Shows one calculator page. It reads the chosen label and the connectivity flag from the
 * launching intent and shortens the label into the screen title. It also turns the same label,
 * separately, into an asset file name that a JavaScript-enabled WebView loads. When the flag is
 * set, a banner ad loads and an interstitial is prepared that a tap on the WebView shows;
 * otherwise the banner is hidden.
 */
package com.galvotia.all_in_one_calculator;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("SetJavaScriptEnabled")
public class CalciActivity extends AppCompatActivity  {
    InterstitialAd mInterstitialAd;
    private Boolean iconnectivity = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.calci_page);
        String name;

        Bundle extras = getIntent().getExtras();
         name = extras.getString("cname");
        // getBoolean yields false when the key is absent, so the field's initial true only matters
        // until here.
        iconnectivity = extras.getBoolean("iconnect");
        // Title rewrites run after "Calculator" is stripped, so the longer phrases still match.
        // For example, "Curved Surface Area of Cone Calculator" becomes "Curved Surface Area of
        // Cone " and then "Curved Surface Area ". Trailing spaces stay in the title.
        name = name.replace("Calculator", "");
        name = name.replace("Area of Equilateral Triangle", "Equilateral Triangle");

        name = name.replace("Rhombus Area using Diagonal Method", "Diagonal Method");
        name = name.replace("Area of Rhombus using Trigonometry", "Trigonometry Method");

        name = name.replace("Area of Polygon using Apothem", "Area of Polygon");
        name = name.replace("Area of Polygon using Side Length", "Area of Polygon");
        name = name.replace("Area of Polygon using Radius", "Area of Polygon");

        name = name.replace("Regular Polygon Circumcircle Area", "Circumcircle Area");

        name = name.replace("Curved Surface Area of Cone", "Curved Surface Area");

        name = name.replace("Curved Surface Area of Cylinder", "Curved Surface Area");
        name = name.replace("Total Surface Area of Cylinder", "Total Surface Area");

        name = name.replace("Total Surface Area of Cone", "Total Surface Area");

        name = name.replace("Curved Surface Area of Sphere", "Curved Surface Area");
        name = name.replace("Perimeter of Parallelogram", "Parallelogram");

        // Removes the word anywhere, so "Regular Square Pyramid Calculator" is titled "Regular
        // Square" plus spaces.
        name = name.replace("Pyramid", "");
        setTitle(name);
        // Re-reads the original extra so none of the title rewrites reach the file name.
        // "Temperature Unit Converter" is lowercased, loses "unit converter", is trimmed to
        // "temperature" and loads temperature.html.
        name = extras.getString("cname").replace("Calculator", "").toLowerCase();
        name = name.replace("calculator", "");
        name = name.replace("unit converter", "");
        name=name.trim();
        name=name.replace(",", "");
        // Spaces become hyphens, so "area of equilateral triangle" becomes
        // "area-of-equilateral-triangle", the HTML file name looked up in the app's assets.
        name = name.replace(" ", "-");
        Log.d("name", name);

        WebView myWebView = findViewById(R.id.calc_webview);

        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        myWebView.requestFocus(View.FOCUS_DOWN);

        myWebView.loadUrl("file:///android_asset/" + name + ".html");
        myWebView.getSettings().setBuiltInZoomControls(false);
        myWebView.getSettings().setSupportZoom(false);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);


        AdView mAdView1 = findViewById(R.id.adView3);
        // Both ads share one request. mInterstitialAd is assigned only in this branch, and the
        // listener that uses it is also set only here.
        if(iconnectivity){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            myWebView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // Tapping before the interstitial finishes loading does nothing.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
            AdRequest adRequest3 = new AdRequest.Builder().
                    build();
            mAdView1.loadAd(adRequest3);
            mAdView1.setVisibility(View.VISIBLE);
            mInterstitialAd.loadAd(adRequest3);

        } else{
            mAdView1.setVisibility(View.GONE);

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow enabled in onCreate is handled; it finishes this activity, and other
        // items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
