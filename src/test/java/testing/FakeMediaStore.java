/*
 * Serves canned rows to code that queries the "media" authority through a ContentResolver under
 * Robolectric. install() empties the shared row table and registers the provider, add() appends
 * rows under a Uri, and query() projects each stored row onto the requested columns. Selection,
 * its arguments and sort order are ignored, so rows come back in the order they were added.
 */
package testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's MediaStore for tests: rows per content Uri, each a map from column to value,
 * answered in the columns a query asks for.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Static, so every provider instance and test shares it; call install() before add() in each
     * test.
     */
    public static final Map<Uri, List<Map<String, Object>>> rows = new HashMap<>();

    /** Registers the provider under the media authority with no rows. */
    public static void install() {
        rows.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    public static void add(Uri uri, Map<String, Object> row) {
        // Rows for one Uri accumulate, and each map is kept by reference, so later changes to it
        // show in queries.
        rows.computeIfAbsent(uri, k -> new ArrayList<>()).add(row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // A Uri with no rows gives an empty cursor with the requested columns.
        for (Map<String, Object> row : rows.getOrDefault(uri, new ArrayList<>())) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A column the row lacks comes back null: projection {"_id","title"} against
                // {_id=5} gives (5, null).
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
