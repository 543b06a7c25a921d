package com.example.nkotl.elderlyservicetyzfchina;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start, left out of the test run: the stand-in server and the signed-in user, then the
 * manifest's launcher screen, whose texts it prints.
 */
public class StartApp extends StandInTest {

    @Test
    public void start() throws Exception {
        print(launcher().getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
