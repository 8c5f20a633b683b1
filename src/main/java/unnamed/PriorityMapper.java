/*
 * A two-way map between Priority values and the integers 0, 1 and 2, built once when the class
 * loads. The HashMap maps each priority to its number, and a SparseArray filled from it maps the
 * numbers back.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

public abstract class PriorityMapper
{
    public static final HashMap priorityToValue;
    public static final SparseArray valueToPriority;
    
    static {
        valueToPriority = new SparseArray();
        priorityToValue = new HashMap();
        PriorityMapper.priorityToValue.put(Priority.DEFAULT, 0);
        PriorityMapper.priorityToValue.put(Priority.VERY_LOW, 1);
        PriorityMapper.priorityToValue.put(Priority.HIGHEST, 2);
        // The reverse table is built from the forward one, so they cannot differ. HashMap order is
        // unspecified, but SparseArray.append still places keys that arrive out of order
        // correctly.
        for (final Priority priority : (Set<Priority>) PriorityMapper.priorityToValue.keySet()) {
            PriorityMapper.valueToPriority.append((Integer)PriorityMapper.priorityToValue.get(priority), priority);
        }
    }
    
    public static int toInt(final Priority obj) {
        final Integer n = (Integer)PriorityMapper.priorityToValue.get(obj);
        if (n != null) {
            return n;
        }
        // A Priority with no entry, including null, goes to StateChecks.failMissing. The 0 below
        // is returned only if that call returns.
        StateChecks.failMissing(obj, "PriorityMapping is missing known Priority value ");
        return 0;
    }
    
    public static Priority valueOf(final int i) {
        final Priority priority = (Priority)PriorityMapper.valueToPriority.get(i);
        if (priority != null) {
            return priority;
        }
        // Any number other than 0, 1 or 2, such as 5, goes to ArgumentChecks.fail with that number
        // in the message. null is returned only if that call returns.
        ArgumentChecks.fail(BuilderAppendHelper.appendIntPrefix(i, "Unknown Priority for value "));
        return null;
    }
}
