/*
 * Edits one row of the grocery list at a time and reads each change back from the DAO: the
 * quantity picker dialog, the note field, the collected toggle and swipe-to-delete. Two typed
 * products are inserted before the screen opens, and saved(dao).get(0) is read as Milk throughout,
 * which holds only while Milk stays first. Deleting is checked twice: a press on a closed row
 * changes nothing, while a press after a synthetic swipe has opened the row removes Cheese.
 */
package com.allara.foodbasics.feature.grocery_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.dao.GroceryProductDao;
import com.allara.foodbasics.model.GroceryProduct;
import com.allara.foodbasics.ui.FixedSwipeRevealLayout;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class GroceryRowTest {
    /**
     * Runs once, before the test method, so AppRunner.server() precedes the launch.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Quantity (Cancel keeps, OK saves), note, collected (then no quantity picker), swipe to delete: each saved. */
    @Test
    public void rowChangesAreSavedToTheDatabase() throws Exception {
        Activity navigation = AppRunner.launch();
        GroceryProductDao dao = App.instance.getGroceryProductDao();
        dao.insert(new GroceryProduct(null, "Milk", "Lait", 1, null, false, 1));
        dao.insert(new GroceryProduct(null, "Cheese", "Fromage", 1, null, false, 2));
        RecyclerView list = GroceryScreen.open(navigation).binding.primaryRecycler;

        View milk = GroceryScreen.row(list, "Milk");
        // Cancel is tried first, so a saved quantity still at 1 shows that the negative button
        // discards the picker value.
        pickQuantity(milk, 4, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, GroceryScreen.saved(dao).get(0).getQuantity());
        pickQuantity(milk, 4, DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, GroceryScreen.saved(dao).get(0).getQuantity());
        // The same row view shows 4 without being looked up again.
        assertEquals("4", ((TextView) milk.findViewById(R.id.quantity)).getText().toString());

        TextView note = milk.findViewById(R.id.item_note);
        // Focus is given before the text changes, as it would be while typing; the saved note is
        // read right after, with no looper idle.
        note.requestFocus();
        note.setText("2%");
        assertEquals("2%", GroceryScreen.saved(dao).get(0).getNote());

        milk.findViewById(R.id.collected_icon).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GroceryScreen.saved(dao).get(0).isCollected());
        // The latest dialog is kept so the check below can show that tapping the quantity opens no
        // new one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        milk.findViewById(R.id.quantity).performClick();
        ShadowLooper.idleMainLooper();
        // assertSame compares identity: a new picker dialog would become the latest dialog and
        // fail here.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // Delete acts only on a row swiped open.
        View cheese = GroceryScreen.row(list, "Cheese");
        // Pressed while the row is still closed, so both products must remain.
        cheese.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, GroceryScreen.saved(dao).size());
        FixedSwipeRevealLayout swipe = cheese.findViewById(R.id.swipe_layout);
        // All events share down time t; each move adds 10 ms and 15 px, so the finger goes from x
        // 100 to 250 at y 20 over 100 ms and lifts at 120 ms.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + i * 15, 20, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 250, 20, 0));
        // Gives the layout one second of looper time to settle before its state is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // The state field is read directly and must equal the library's open constant.
        assertEquals(SwipeRevealLayout.STATE_OPEN, swipe.state);
        cheese.findViewById(R.id.delete).performClick();
        ShadowLooper.idleMainLooper();
        List<GroceryProduct> saved = GroceryScreen.saved(dao);
        assertEquals(1, saved.size());
        // Milk is the only product left, so the delete removed Cheese.
        assertEquals("Milk", saved.get(0).getName());
        assertEquals(Arrays.asList("# Products", "Milk"), GroceryScreen.rows(list));
    }

    /** Taps the row's quantity, sets the picker and presses the given dialog button. */
    private static void pickQuantity(View row, int quantity, int button) {
        // Taps the quantity and idles so the picker dialog is showing before getLatestDialog reads
        // it.
        row.findViewById(R.id.quantity).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The NumberPicker is located by walking the dialog's decor view with picker().
        picker(dialog.getWindow().getDecorView()).setValue(quantity);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search: returns the view itself when it is a NumberPicker, otherwise the first
     * one found among its children in order, or null when there is none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        // The instanceof test in the loop condition ends the loop at once for a plain View, which
        // has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
