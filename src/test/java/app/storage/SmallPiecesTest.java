/*
 * Checks four small pieces on their own under Robolectric: an int list view over a slice of an
 * array, a timestamp comparator in descending order, a VideoBounds parcel round trip and a touch
 * listener that dims a view.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.ui.TimestampComparator;
import c.g.c.c.IntArrayAsList;
import media.model.VideoBounds;

@RunWith(RobolectricTestRunner.class)
public class SmallPiecesTest {

    @Test
    public void intListViewWorksOnItsSliceOnly() {
        // The view covers indices 1 to 4, so it reads [1, 2, 1, 3]; the 7s at both ends lie
        // outside it, which is why indexOf(7) is -1 and get(4) is out of range.
        IntArrayAsList list = new IntArrayAsList(new int[]{7, 1, 2, 1, 3, 7}, 1, 5);
        assertEquals(0, list.indexOf(1));
        assertEquals(2, list.lastIndexOf(1));
        assertEquals(-1, list.indexOf(7));
        // subList indices are relative to the slice: (1, 3) gives [2, 1], which equals another
        // view here and, in the next check, a plain List of boxed ints.
        assertEquals(new IntArrayAsList(new int[]{2, 1}, 0, 2), list.subList(1, 3));
        assertEquals(Arrays.asList(2, 1, 3), list.subList(1, 4));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(4));
    }

    @Test
    public void timestampComparatorSortsNewestFirst() {
        List<HashMap<String, String>> items = new ArrayList<>();
        for (String t : new String[]{"1700000001", "1700000003", "1700000002"}) {
            HashMap<String, String> item = new HashMap<>();
            item.put("timestamp", t);
            items.add(item);
        }
        items.sort(new TimestampComparator("timestamp", "dsc"));
        assertEquals("1700000003", items.get(0).get("timestamp"));
        assertEquals("1700000001", items.get(2).get("timestamp"));
    }

    @Test
    public void videoBoundsSurviveAParcelRoundTrip() {
        Parcel in = Parcel.obtain();
        for (float f : new float[]{0.1f, 0.2f, 0.9f, 0.8f, 5f, -3f}) {
            in.writeFloat(f);
        }
        // Rewinds to the start before the constructor reads the six floats back; out is rewound
        // for the same reason.
        in.setDataPosition(0);
        Parcel out = Parcel.obtain();
        new VideoBounds(in).writeToParcel(out, 0);
        out.setDataPosition(0);
        VideoBounds bounds = VideoBounds.CREATOR.createFromParcel(out);
        assertEquals(0.1f, bounds.cropLeft, 0f);
        assertEquals(0.8f, bounds.cropBottom, 0f);
        assertEquals(5f, bounds.offsetX, 0f);
        assertEquals(-3f, bounds.offsetY, 0f);
    }

    @Test
    public void buttonDimsWhilePressed() {
        View button = new View(RuntimeEnvironment.getApplication());
        ButtonAlphaTouchListener listener = new ButtonAlphaTouchListener();
        // DOWN dims the view to half alpha and returns false, so the event is left unconsumed; UP
        // restores full alpha.
        assertFalse(listener.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        assertEquals(0.5f, button.getAlpha(), 0f);
        listener.onTouch(button, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(1f, button.getAlpha(), 0f);
    }
}
