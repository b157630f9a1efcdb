/*
 * Shows the calculators of one top-level category. The "name" extra is split on "/", and its
 * second segment both titles the screen and picks, in create_menu, which labels addRow appends as
 * rows. A tap goes through openRow, which sends five labels to SubList and all others to
 * CalciActivity, forwarding the label and the connectivity flag. With the flag set, a banner ad
 * loads and an interstitial is prepared for taps on the list container; otherwise the banner is
 * hidden.
 */
package com.galvotia.all_in_one_calculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ListPage extends AppCompatActivity{
    private ScrollView scrollView;
    private LinearLayout insideScroll;
    // Log tag
    private String TAG = "Main Activity";
    /**
     * Starts false here, unlike EndList, but is replaced by the "iconnect" extra in onCreate.
     */
    private Boolean iconnectivity = false;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_page);
        Bundle extras = getIntent().getExtras();
        final String cat = extras.getString("name");
        iconnectivity = extras.getBoolean("iconnect");
        // The extra must contain a "/" followed by the category. A value like "x/Unit_conversion"
        // gives parts[1] "Unit_conversion", and without a second segment parts[1] throws.
        String[] parts = cat.split("/");



        Log.d("List Page: ---------- ","--"+parts[1]+"--");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        scrollView = findViewById(R.id.main_scroll);

        insideScroll = findViewById(R.id.inside_scroll);
        // Underscores are shown as spaces, so "Unit_conversion" is titled "Unit conversion", while
        // create_menu still gets the underscored key it compares against.
        setTitle(parts[1].replace("_"," "));
        create_menu(parts[1]);
        AdView mAdView1 = findViewById(R.id.adView2);
        // mInterstitialAd is created only in this branch, which is also the only place where the
        // container's click listener that uses it is set.
        if(iconnectivity) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            insideScroll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });
            mAdView1.setVisibility(View.VISIBLE);
            AdRequest adRequest1 = new AdRequest.Builder().
                    build();
            mAdView1.loadAd(adRequest1);
            mInterstitialAd.loadAd(adRequest1);
        } else{
            mAdView1.setVisibility(View.GONE);

        }
    }

    /**
     * Rows appear in call order, not by the number passed, which addRow ignores. An unmatched
     * category leaves the list empty.
     */
    private void create_menu(String cat) {

        if (cat.equals("Finance")) {

            addRow("Recurring Deposit Calculator",8);
            addRow("Tips Calculator",2);
            addRow("Simple Interest Calculator",3);
            addRow("Compound Interest Calculator",4);
            addRow("Fixed Deposit Calculator",5);
            addRow("Loan Repayment Calculator",6);
            addRow("EMI Calculator",7);
            addRow("VAT Calculator",1);
            addRow("Retirement Savings Calculator",9);
        }

        else if (cat.equals("Statistics")) {

            addRow("Standard Deviation Calculator",1);
            addRow("Mean Median Mode Calculator",2);
            addRow("Average Calculator",3);
            addRow("Sum of Squares Calculator",4);
            addRow("Variance Calculator",5);
            addRow("Normal Distribution Calculator",8);
            addRow("Correlation Calculator",9);
            addRow("Regression Calculator",10);
            addRow("Percentile Calculator",11);
            addRow("Probability Calculator",12);
            addRow("Population Calculator",7);




        }


        else if (cat.equals("Mortgage")) {

            // These labels lack "Calculator", so CalciActivity loads amortization.html,
            // simple-mortgage.html and biweekly-mortgage.html straight from them.
            addRow("Amortization",1);
            addRow("Simple Mortgage",2);
            addRow("Biweekly Mortgage",3);

        }

        else if (cat.equals("Numbers")) {

            addRow("Percentage",1);
            addRow("Fraction Calculator",2);
            addRow("Factors Calculator",3);
            addRow("Decimal Converter",4);
            addRow("Binary Converter",5);
            addRow("Hex to Decimal Converter",6);
            addRow("Age Calculator",7);
            addRow("HCF Calculator",8);
            addRow("LCM Calculator",9);
            addRow("Geometric Mean Calculator",10);
            addRow("Arithmetic Mean Calculator",11);
            addRow("Days between Dates Calculator",12);

        }

        else if (cat.equals("Matrix")) {

            addRow("Matrix Addition Calculator",1);
            addRow("Matrix Subtraction Calculator",2);
            addRow("Matrix Multiplication Calculator",3);
            addRow("Determinant Calculator",4);
            addRow("Matrix Inverse Calculator",5);
            addRow("Transpose of Matrix Calculator",6);
            addRow("Cofactor of Matrix Calculator",7);
            addRow("Rank of Matrix Calculator",8);

        }

        else if (cat.equals("Geometry")) {

            // These two labels open SubList rather than a calculator page; see openRow.
            addRow("2d Shapes",1);
            addRow("3d Shapes",2);
        } else if (cat.equals("Unit_conversion")) {

            addRow("Temperature Unit Converter",1 );
            addRow("Time Unit Converter",2 );
            addRow("Volume Unit Converter",3);
            addRow("Weight Unit Converter",4);
            addRow("Length Unit Converter",5);
            addRow("Area Unit Converter",6);
        }

    }

    /**
     * Same row layout as in EndList, apart from padding, divider height and extra icon-name rules;
     * each call appends the row and then its divider to insideScroll.
     */
    public TextView addRow(final String label, int position) {

        TextView tview = new TextView(this);
        tview.setText(label);
        tview.setPadding(10, 20, 20, 10);
        tview.setTextColor(Color.BLACK);
        tview.setTextSize(15);
        tview.setClickable(true);
        tview.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                openRow(label);
            }
        });
        tview.setBackgroundResource(R.drawable.boxshadow);


        // Resource names cannot start with a digit, hence the twod/threed rewrite after spaces
        // become underscores: "2d Shapes" becomes "2d shapes", then "2d_shapes", then
        // "twod_shapes". Slashes also become underscores.
        String iconName = label.toLowerCase();
        iconName = iconName.replace("calculator", "");
        iconName = iconName.replace("unit converter", "");
        iconName=iconName.trim();
        iconName=iconName.replace(",", "");
        iconName = iconName.replace(" ", "_");
        iconName = iconName.replace("/", "_");
        iconName = iconName.replace("2d", "twod");
        iconName = iconName.replace("3d", "threed");
        // A missing drawable yields id 0, which leaves the row without a left icon rather than
        // failing.
        int id = getResources().getIdentifier(iconName, "drawable", getPackageName());
        tview.setCompoundDrawablesWithIntrinsicBounds(id, 0, R.drawable.arrow, 0);
        tview.setCompoundDrawablePadding(10);

        View v = new View(this);
        // The divider is 8 pixels high here, against 10 in EndList.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
        v.setBackgroundColor(Color.parseColor("#e8e8e8"));

        insideScroll.addView(tview);
        insideScroll.addView(v);
        return tview;
    }

    /**
     * Handling click on buttons
     * */
    public void openRow(String cname) {

        Log.d("asasdsad",cname);
        // Only these five exact labels lead to SubList, which receives them under "cname".
        // Renaming any of them in create_menu without updating this test sends it to CalciActivity
        // instead.
        if(cname.equals("2d Shapes") || cname.equals("3d Shapes") || cname.equals("Probability Calculator") ||
                cname.equals("Percentage")|| cname.equals("Decimal Converter"))
        {

            Intent i = new Intent(ListPage.this, SubList.class);
            i.putExtra("cname",cname);
            i.putExtra("iconnect",iconnectivity);

            startActivity(i);
        } else{
            // Other labels open a calculator page directly; for example, "Tips Calculator" loads
            // tips.html with the title "Tips ".
            Intent i = new Intent(ListPage.this, CalciActivity.class);
            i.putExtra("cname",cname);
            i.putExtra("iconnect",iconnectivity);

            startActivity(i);
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the up arrow enabled in onCreate; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
