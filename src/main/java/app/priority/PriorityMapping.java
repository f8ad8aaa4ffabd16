/*
 * Two-way mapping between datatransport Priority values and integers, built once in the static
 * initializer: DEFAULT to 0, VERY_LOW to 1 and HIGHEST to 2. The HashMap gives the int for a
 * Priority, and the SparseArray, filled from the map, gives the Priority for an int. Anything
 * outside these three pairs throws.
 */
package app.priority;

import ac.StringUtils;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    public static final SparseArray<Priority> intToPriority = new SparseArray<>();
    public static final HashMap<Priority, Integer> priorityToInt;

    static {
        final HashMap<Priority, Integer> hashMap = new HashMap<>();
        priorityToInt = hashMap;
        hashMap.put(Priority.DEFAULT, 0);
        hashMap.put(Priority.VERY_LOW, 1);
        hashMap.put(Priority.HIGHEST, 2);
        for (Priority priority : hashMap.keySet()) {
            // SparseArray.append falls back to put when a key is not larger than the last one, so
            // the HashMap's iteration order does not matter.
            intToPriority.append(priorityToInt.get(priority).intValue(), priority);
        }
    }

    /**
     * Example: fromValue(2) returns HIGHEST, while fromValue(3) throws IllegalArgumentException.
     */
    public static Priority fromValue(int value) {
        Priority priority = intToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        throw new IllegalArgumentException(StringUtils.concat("Unknown Priority for value ", value));
    }

    public static int toValue(Priority priority) {
        Integer num = priorityToInt.get(priority);
        if (num != null) {
            return num.intValue();
        }
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
}
