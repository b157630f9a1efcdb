package com.galvotia.all_in_one_calculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app on Robolectric, its host here, and taps through the labels of -Dpath as a
 * user would, printing each screen's title and rows and, at the end, the page that its WebView loads:
 * mvn -q test -Dtest=Start -Dpath="Finance/EMI Calculator". Surefire's plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.setupActivity(MainActivity.class);
        for (String label : System.getProperty("path", "").split("/")) {
            if (label.isEmpty()) {
                continue;
            }
            print(screen);
            System.out.println("> tap " + label);
            View row = null;
            for (View view : views(screen.getWindow().getDecorView())) {
                if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().equals(label)) {
                    row = view;
                }
            }
            if (row == null) {
                throw new IllegalArgumentException("no \"" + label + "\" on this screen");
            }
            row.performClick();
            screen = ListsTest.open(shadowOf(screen).getNextStartedActivity());
        }
        print(screen);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getTitle() + " (" + screen.getLocalClassName() + ")");
        for (View view : views(screen.getWindow().getDecorView())) {
            if (view instanceof TextView && view.isClickable() && view.isShown()) {
                System.out.println("  " + ((TextView) view).getText());
            } else if (view instanceof WebView) {
                System.out.println("  page: " + shadowOf((WebView) view).getLastLoadedUrl());
            }
        }
    }

    private static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }
}
