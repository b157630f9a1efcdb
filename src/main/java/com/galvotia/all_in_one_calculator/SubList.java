/*
 * Lists the calculators in one category as tappable rows and forwards a tap to the matching detail
 * screen. onCreate reads the category name and connectivity flag from the launching intent and
 * builds the rows through create_option and addRow. It sets up banner and interstitial ads only
 * when the flag is true. Each row's click calls openRow, which sends shape names to EndList and
 * every other label to CalciActivity, passing on the label and the connectivity flag.
 */
package com.galvotia.all_in_one_calculator;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SubList extends AppCompatActivity {
    private String TAG = "Main Activity";
    private LinearLayout insideScroll;
    private Boolean iconnectivity = false;
    private ScrollView scrollView;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_page);
        // The launching intent must carry extras with a "cname" category and an "iconnect" flag;
        // without extras, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        String cat = extras.getString("cname");
        // Takes the online state decided by the earlier screen instead of checking the network
        // again.
        iconnectivity = extras.getBoolean("iconnect");
        Log.d("sub List Page ", cat);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        scrollView = findViewById(R.id.main_scroll);
        insideScroll = findViewById(R.id.inside_scroll);
        setTitle(cat);
        // Rows are appended to insideScroll, so that view must be looked up before this call.
        create_option(cat);
        AdView mAdView2 = findViewById(R.id.adView2);
        if (iconnectivity) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            // Taps on the row container itself show the interstitial, but only once it has
            // finished loading.
            insideScroll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
            AdRequest adRequest2 = new AdRequest.Builder().build();
            mAdView2.loadAd(adRequest2);
            mInterstitialAd.loadAd(adRequest2);
            mAdView2.setVisibility(View.VISIBLE);
        } else {
            mAdView2.setVisibility(View.GONE);
        }
    }
    /**
     * Adds one row per calculator for each known category name. The match is exact and
     * case-sensitive, and any other name adds no rows.
     */
    private void create_option(String cat) {
        if (cat.equals("Percentage")) {
            addRow("Percentage Calculator", 1);
            addRow("Percentage Change Calculator", 2);
            addRow("Percentage Difference Calculator", 3);
        } else if (cat.equals("Decimal Converter")) {
            addRow("Decimal to Hex, Binary Converter", 1);
            addRow("Decimal to Octal Converter", 2);
        } else if (cat.equals("Probability Calculator")) {
            addRow("Single Event Probability Calculator", 1);
            addRow("Multiple Event Probability Calculator", 2);
        } else if (cat.equals("2d Shapes")) {
            addRow("Triangle", 1);
            addRow("Square", 2);
            addRow("Rectangle", 3);
            addRow("Rhombus", 4);
            addRow("Parallelogram", 5);
            addRow("Trapezoid", 6);
            addRow("Circle", 7);
            addRow("Polygon", 8);
            addRow("Ellipse", 10);

        } else if (cat.equals("3d Shapes")) {
            addRow("Cube", 11);
            addRow("Prism", 12);
            addRow("Pyramid", 13);
            addRow("Cylinder", 14);
            addRow("Cone", 15);
            addRow("Sphere", 16);

        }
    }
    /**
     * Builds one row: a text view with the label, a category icon on the left and an arrow on the
     * right, followed by a 10 pixel grey divider, and appends both to insideScroll. The icon is
     * found by turning the label into a drawable name, so every label needs a drawable with that
     * derived name; getIdentifier gives 0 when none exists, and getDrawable then throws.
     */
    public TextView addRow(final String label,final int position) {
        TextView tview = new TextView(this);
        tview.setText(label);
        tview.setPadding(5, 20, 20, 10);
        tview.setTextColor(Color.BLACK);
        tview.setBackgroundResource(R.drawable.boxshadow);
        tview.setTextSize(15);
        tview.setClickable(true);
        tview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click passes on the visible label, which openRow uses to choose the next
                // screen.
                openRow(label);
            }
        });
        // Example: "Percentage Change Calculator" lowercases to "percentage change calculator",
        // drops "calculator", trims to "percentage change" and becomes "percentage_change";
        // "Decimal to Hex, Binary Converter" loses its comma and becomes
        // "decimal_to_hex_binary_converter".
        String iconName = label.toLowerCase().replace("calculator","").replace("unit converter","").trim().replace(",","")
                .replace(" ","_").replace("/trapezoid","_");
        Log.d("gloab", iconName);
        int id = getResources().getIdentifier(iconName, "drawable", getPackageName());
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, 5, 5);
        // The left icon and right arrow are drawn at their intrinsic sizes.
        tview.setCompoundDrawablesWithIntrinsicBounds(id, 0, R.drawable.arrow, 0);
        tview.setCompoundDrawablePadding(10);
        tview.setGravity(Gravity.LEFT);
        View v = new View(this);
        // The divider spans the full width and is 10 pixels tall.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
        v.setBackgroundColor(Color.parseColor("#e8e8e8"));
        insideScroll.addView(tview);
        insideScroll.addView(v);
        return tview;
    }
    /**
     * The exact names of the shape rows built in create_option go to EndList; all other labels,
     * such as "Percentage Calculator", go to CalciActivity. Both screens receive the label as
     * "cname" and the connectivity flag as "iconnect".
     */
    public void openRow(String cname) {
        Log.d("asasdsad", cname);
        if (cname.equals("Pyramid") || cname.equals("Triangle") || cname.equals("Square") || cname.equals("Rectangle") ||
                cname.equals("Rhombus") || cname.equals("Parallelogram") || cname.equals("Trapezoid") || cname.equals("Circle")
                || cname.equals("Polygon") || cname.equals("Ellipse") ||  cname.equals("Cube") || cname.equals("Prism")
                || cname.equals("Cylinder") || cname.equals("Cone") || cname.equals("Sphere") ){
            Intent i = new Intent(this, EndList.class);
            i.putExtra("cname", cname);
            i.putExtra("iconnect", iconnectivity);
            startActivity(i);

        } else {
            Log.d("test-list2", cname);
            Intent i = new Intent(this, CalciActivity.class);
            i.putExtra("iconnect", iconnectivity);
            i.putExtra("cname", cname);
            startActivity(i);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow enabled in onCreate by closing this list and returning to the
            // previous screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
