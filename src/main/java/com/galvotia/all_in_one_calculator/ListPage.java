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

/**
 * Top-level list for one category. Some rows lead to a further list, and the rest open a
 * calculator page.
 */
public class ListPage extends AppCompatActivity{
    private ScrollView scrollView;
    private LinearLayout insideScroll;
    // Log tag
    private String TAG = "Main Activity";
    private Boolean iconnectivity = false;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_page);
        Bundle bb = getIntent().getExtras();
        // "name" must contain a slash, and the category is the segment after the first one, so
        // "x/Unit_conversion" yields "Unit_conversion". With no slash, or nothing after it,
        // parts[1] throws, because split drops trailing empty strings.
        final String cat = bb.getString("name");
        // A missing "iconnect" extra reads as false, which hides the ads.
        iconnectivity = bb.getBoolean("iconnect");
        String[] parts = cat.split("/");



        Log.d("List Page: ---------- ","--"+parts[1]+"--");

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        scrollView = findViewById(R.id.main_scroll);

        insideScroll = findViewById(R.id.inside_scroll);
        // Underscores become spaces for the title only. create_menu gets the raw segment, so its
        // keys keep the underscore.
        setTitle(parts[1].replace("_"," "));
        create_menu(parts[1]);
        AdView mAdView1 = findViewById(R.id.adView2);
        if(iconnectivity) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Fires only for taps the clickable rows do not handle themselves, such as taps on the
            // separators.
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
     * Rows appear in call order, not by the number passed, which setTextProp ignores. An unmatched
     * category leaves the list empty.
     */
    private void create_menu(String cat) {

        if (cat.equals("Finance")) {

            setTextProp("Recurring Deposit Calculator",8);
            setTextProp("Tips Calculator",2);
            setTextProp("Simple Interest Calculator",3);
            setTextProp("Compound Interest Calculator",4);
            setTextProp("Fixed Deposit Calculator",5);
            setTextProp("Loan Repayment Calculator",6);
            setTextProp("EMI Calculator",7);
            setTextProp("VAT Calculator",1);
            setTextProp("Retirement Savings Calculator",9);
        }

        else if (cat.equals("Statistics")) {

            setTextProp("Standard Deviation Calculator",1);
            setTextProp("Mean Median Mode Calculator",2);
            setTextProp("Average Calculator",3);
            setTextProp("Sum of Squares Calculator",4);
            setTextProp("Variance Calculator",5);
            setTextProp("Normal Distribution Calculator",8);
            setTextProp("Correlation Calculator",9);
            setTextProp("Regression Calculator",10);
            setTextProp("Percentile Calculator",11);
            setTextProp("Probability Calculator",12);
            setTextProp("Population Calculator",7);




        }


        else if (cat.equals("Mortgage")) {

            setTextProp("Amortization",1);
            setTextProp("Simple Mortgage",2);
            setTextProp("Biweekly Mortgage",3);

        }

        else if (cat.equals("Numbers")) {

            setTextProp("Percentage",1);
            setTextProp("Fraction Calculator",2);
            setTextProp("Factors Calculator",3);
            setTextProp("Decimal Converter",4);
            setTextProp("Binary Converter",5);
            setTextProp("Hex to Decimal Converter",6);
            setTextProp("Age Calculator",7);
            setTextProp("HCF Calculator",8);
            setTextProp("LCM Calculator",9);
            setTextProp("Geometric Mean Calculator",10);
            setTextProp("Arithmetic Mean Calculator",11);
            setTextProp("Days between Dates Calculator",12);

        }

        else if (cat.equals("Matrix")) {

            setTextProp("Matrix Addition Calculator",1);
            setTextProp("Matrix Subtraction Calculator",2);
            setTextProp("Matrix Multiplication Calculator",3);
            setTextProp("Determinant Calculator",4);
            setTextProp("Matrix Inverse Calculator",5);
            setTextProp("Transpose of Matrix Calculator",6);
            setTextProp("Cofactor of Matrix Calculator",7);
            setTextProp("Rank of Matrix Calculator",8);

        }

        else if (cat.equals("Geometry")) {

            setTextProp("2d Shapes",1);
            setTextProp("3d Shapes",2);
        } else if (cat.equals("Unit_conversion")) {

            setTextProp("Temperature Unit Converter",1 );
            setTextProp("Time Unit Converter",2 );
            setTextProp("Volume Unit Converter",3);
            setTextProp("Weight Unit Converter",4);
            setTextProp("Length Unit Converter",5);
            setTextProp("Area Unit Converter",6);
        }

    }

    /**
     * Builds one clickable row with its icon, appends it and an 8-pixel separator to insideScroll,
     * and returns the row.
     */
    public TextView setTextProp(final String xc, int xid) {

        TextView tview = new TextView(this);
        tview.setText(xc);
        tview.setPadding(10, 20, 20, 10);
        tview.setTextColor(Color.BLACK);
        tview.setTextSize(15);
        tview.setClickable(true);
        tview.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                clickclick(xc);
            }
        });
        tview.setBackgroundResource(R.drawable.boxshadow);


        // Builds the icon resource name, so "2d Shapes" becomes "2d_shapes" and then
        // "twod_shapes", because Android resource names cannot start with a digit. Slashes become
        // underscores because resource names may not contain them.
        String tt = xc.toLowerCase();
        tt = tt.replace("calculator", "");
        tt = tt.replace("unit converter", "");
        tt=tt.trim();
        tt=tt.replace(",", "");
        tt = tt.replace(" ", "_");
        tt = tt.replace("/", "_");
        tt = tt.replace("2d", "twod");
        tt = tt.replace("3d", "threed");
        // A 0 from getIdentifier means no drawable matched, and the row then shows only the right
        // arrow.
        int id = getResources().getIdentifier(tt, "drawable", getPackageName());
        tview.setCompoundDrawablesWithIntrinsicBounds(id, 0, R.drawable.arrow, 0);
        tview.setCompoundDrawablePadding(10);

        View v = new View(this);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 8));
        v.setBackgroundColor(Color.parseColor("#e8e8e8"));

        insideScroll.addView(tview);
        insideScroll.addView(v);
        return tview;
    }

    /**
     * Handling click on buttons
     * */
    public void clickclick(String cname) {

        Log.d("asasdsad",cname);
        // These labels open a further list, and they must match the strings in create_menu
        // exactly. Any other label goes to CalciActivity, which loads an asset named from the
        // label, so a new label with its own list must be added here.
        if(cname.equals("2d Shapes") || cname.equals("3d Shapes") || cname.equals("Probability Calculator") ||
                cname.equals("Percentage")|| cname.equals("Decimal Converter"))
        {

            Intent i = new Intent(ListPage.this, SubList.class);
            i.putExtra("cname",cname);
            i.putExtra("iconnect",iconnectivity);

            startActivity(i);
        } else{
            Intent i = new Intent(ListPage.this, CalciActivity.class);
            i.putExtra("cname",cname);
            i.putExtra("iconnect",iconnectivity);

            startActivity(i);
        }

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
