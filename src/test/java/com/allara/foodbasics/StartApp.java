/*
 * Launches the app through AppRunner in a Robolectric run with native graphics, then reports what
 * its first screen shows. It prints the activity class, each visible support fragment and every
 * non-empty text in a visible view, and saves a PNG of the whole window. The server is started
 * once per class before any test, and the screen is read only after launch returns.
 */
package com.allara.foodbasics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): launches the app from its launcher against the local stand-in
 * server, prints the screen shown with its visible texts and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Before the application is created: it reads the stand-in's address when it starts. */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + AppRunner.server.baseUrl());
        Activity activity = AppRunner.launch();
        System.out.println("activity: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) {
                    System.out.println("fragment: " + fragment.getClass().getName());
                }
            }
        }
        // The decor view is the window's top-level view, so both the text walk and the drawing
        // start above the activity's own content layout.
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the root's laid-out size; Bitmap.createBitmap throws when either side
        // is zero, so this needs launch to return an activity that has been measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // the target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument 100 has no effect for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order; a view that is not VISIBLE (INVISIBLE or GONE)
     * ends its whole branch, so no text inside a hidden group is printed, and TextViews with empty
     * text are skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
