package app.ui;

import java.util.Comparator;
import java.util.HashMap;

/**
 * Sorts maps by their "timestamp" string; the constructor arguments are ignored.
 */
public class TimestampComparator implements Comparator {
    public TimestampComparator(String sort_by, String order) {
    }

    @Override
    public int compare(Object t1, Object t2) {
        HashMap<String, String> p1 = (HashMap) t1;
        HashMap<String, String> p2 = (HashMap) t2;
        // Each map must have a "timestamp" entry, or compareTo throws.
        String z1 = p1.get("timestamp");
        String z2 = p2.get("timestamp");
        // The order is fixed to "dsc", so entries are always sorted newest first
        return "dsc".toLowerCase().contentEquals("asc") ? z1.compareTo(z2) : z2.compareTo(z1);
    }
}
