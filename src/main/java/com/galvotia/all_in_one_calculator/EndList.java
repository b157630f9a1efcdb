/*
 * Lists the calculators of one shape category. The category from the "cname" extra becomes the
 * title and selects, in create_option, which labels addRow turns into tappable rows inside the
 * scroll layout. Each row takes an icon named after its label and, when tapped, hands the label
 * and the connectivity flag to CalciActivity through openRow. When the flag is set, a banner ad
 * loads and an interstitial is prepared that a tap on the list container shows once loaded;
 * otherwise the banner is hidden.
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

public class EndList extends AppCompatActivity{
    private ScrollView scrollView;
    private LinearLayout insideScroll;
    // Log tag
    private String TAG = "Main Activity";
    /**
     * Overwritten in onCreate from the "iconnect" extra, which reads as false when absent; openRow
     * forwards it unchanged.
     */
    private Boolean iconnectivity = true;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_page);
        Bundle extras = getIntent().getExtras();

        // The category must exactly equal one of the names tested in create_option, case included.
        // Any other value still sets the title but leaves the list empty.
        final String cat = extras.getString("cname");
        iconnectivity = extras.getBoolean("iconnect");
        Log.d("sub List Page ", cat);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        scrollView = findViewById(R.id.main_scroll);

        insideScroll = findViewById(R.id.inside_scroll);

        setTitle(cat);

        // Must run after insideScroll is looked up, because addRow appends every row to it.
        create_option(cat);

        AdView mAdView4 = findViewById(R.id.adView2);
        if(iconnectivity){
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // The listener is on the container, not the rows, and is attached only when the flag
            // is set, the only case where mInterstitialAd is created.
            insideScroll.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });

            AdRequest adRequest4 = new AdRequest.Builder().
                    build();
            mAdView4.loadAd(adRequest4);
            mInterstitialAd.loadAd(adRequest4);
            mAdView4.setVisibility(View.VISIBLE);

        } else{
            mAdView4.setVisibility(View.GONE);

        }

    }

    /**
     * Rows appear in call order, and addRow does not use the number passed. Each label is
     * also the key from which the icon name here and the asset name in CalciActivity are derived,
     * so renaming a label changes both.
     */
    private void create_option(String cat) {
        if(cat.equals("Triangle")) {
            addRow("Area of Triangle Calculator", 1);
            addRow("Perimeter of Triangle Calculator", 2);
            addRow("Area of Equilateral Triangle Calculator", 3);
            addRow("SAS Triangle Calculator", 4);

        } else if(cat.equals("Square")){
            addRow("Area of Square Calculator",1);
            addRow("Perimeter of Square Calculator",2);
            addRow("Diagonal of Square Calculator",3);
        } else if(cat.equals("Rectangle")){
            addRow("Area of Rectangle Calculator",1);
            addRow("Perimeter of Rectangle Calculator",2);
        } else if(cat.equals("Rhombus")){
            addRow("Area of Rhombus Calculator",1);
            // This label lacks "Calculator", yet CalciActivity still shortens its title to
            // "Diagonal Method", and the page loaded is rhombus-area-using-diagonal-method.html.
            addRow("Rhombus Area using Diagonal Method", 2);
            addRow("Area of Rhombus using Trigonometry",3);
            addRow("Perimeter of Rhombus Calculator",4);
        }else if(cat.equals("Parallelogram")){
            addRow("Area of Parallelogram",1);
            addRow("Perimeter of Parallelogram Calculator",2);

        }else if(cat.equals("Trapezoid")){
            addRow("Area of Trapezium Calculator",3);
            addRow("Perimeter of Trapezium Calculator",4);

        } // circles
        else if(cat.equals("Circle")){
            addRow("Area of Circle Calculator",2);
            addRow("Area of Sector Calculator",4);
            addRow("Circumference of Circle Calculator",3);
            addRow("Diameter of Circle Calculator",1);
        } else if(cat.equals("Polygon")){
            addRow("Area of Polygon Calculator",3);
            // The three "Area of Polygon" variants share one title in CalciActivity but keep
            // distinct icon and asset names, e.g. area_of_polygon_using_apothem and
            // area-of-polygon-using-apothem.
            addRow("Area of Polygon using Apothem",4);
            addRow("Area of Polygon using Radius",5);
            addRow("Area of Polygon using Side Length",6);
            addRow("Perimeter of Polygon",2);
            addRow("Regular Polygon Circumcircle Area Calculator",1);
        }
        else if(cat.equals("Ellipse")){
            addRow("Area of Ellipse Calculator",1);
            addRow("Perimeter of Ellipse Calculator",3);
            addRow("Volume of Ellipse Calculator",2);
        } else if(cat.equals("Cube")){
            addRow("Surface Area of Cube Calculator",2);
            addRow("Diagonal of Cube Calculator",3);
            addRow("Volume of Cube Calculator",1);
        }
        else if(cat.equals("Prism")){
            addRow("Triangular Prism Calculator",1);
            addRow("Rectangular Prism Calculator",2);
            addRow("Regular Square Prism Calculator",3);
            addRow("Regular Pentagonal Prism Calculator",4);
            addRow("Regular Hexagonal Prism Calculator",5);

        }
        else if(cat.equals("Pyramid")){
            addRow("Regular Triangular Pyramid Calculator",1);
            addRow("Regular Square Pyramid Calculator",2);
            addRow("Regular Pentagonal Pyramid Calculator",3);
            addRow("Regular Hexagonal Pyramid Calculator",4);
        }
        else if(cat.equals("Cylinder")){
            addRow("Curved Surface Area of Cylinder Calculator",2);
            addRow("Total Surface Area of Cylinder Calculator",3);
            addRow("Volume of Cylinder Calculator",1);
        }
        else if(cat.equals("Cone")){
            addRow("Curved Surface Area of Cone Calculator",3);
            addRow("Volume of Cone Calculator",2);
            addRow("Total Surface Area of Cone Calculator",4);
            addRow("Slant Height of Cone Calculator",1);
        }
        else if(cat.equals("Sphere")){
            addRow("Curved Surface Area of Sphere Calculator",2);
            addRow("Volume of Sphere Calculator",1);
        }

    }

    /**
     * Builds one clickable row with a left icon found by name and a right arrow, then appends it
     * and a divider to insideScroll, so every call adds two children.
     */
    public TextView addRow(final String label, int position) {

        TextView tview = new TextView(this);
        tview.setText(label);
        tview.setPadding(5, 20, 20, 10);
        tview.setTextColor(Color.BLACK);
        tview.setBackgroundColor(Color.TRANSPARENT);
        tview.setTextSize(15);
        tview.setClickable(true);
        tview.setBackgroundResource(R.drawable.boxshadow);

        // The listener captures label, so each row opens the calculator named by its own text.
        tview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                openRow(label);
            }
        });

        // "Area of Triangle Calculator" is lowercased, loses "calculator", is trimmed, loses
        // commas and has spaces turned into underscores, giving "area_of_triangle". Trimming runs
        // before the space replacement, so the space left by removing "calculator" does not become
        // a trailing underscore.
        String iconName = label.toLowerCase();
        iconName = iconName.replace("calculator", "");
        iconName = iconName.replace("unit converter", "");
        iconName=iconName.trim();
        iconName=iconName.replace(",", "");
        iconName = iconName.replace(" ", "_");
        iconName = iconName.replace("/trapezoid", "_");

        Log.d("gloab",iconName);

        // getIdentifier returns 0 when no drawable has that name, and 0 in the left slot means the
        // row shows only its text and the arrow.
        int id = getResources().getIdentifier(iconName, "drawable", getPackageName());
        tview.setCompoundDrawablesWithIntrinsicBounds(id, 0, R.drawable.arrow, 0);
        tview.setCompoundDrawablePadding(10);

        View v = new View(this);
        // A full-width grey strip 10 pixels high separates consecutive rows.
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 10));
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
        // CalciActivity receives the raw label under "cname" and the flag under "iconnect"; both
        // key names must match what it reads.
        Intent i = new Intent(EndList.this, CalciActivity.class);
        i.putExtra("cname",cname);
        i.putExtra("iconnect",iconnectivity);

        startActivity(i);

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in onCreate by finishing this activity; other items go to
        // the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }
}
