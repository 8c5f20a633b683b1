/*
 * Holds a shared pointer source filter rule and a check that classifies a pointer event as
 * mouse-style input.
 */
package unnamed;

import android.view.InputEvent;

import java.util.List;

public abstract class TouchSourceUtils {
    public static final SegmentRule pointerSourceFilter = PointerFilterRules.DEFAULT_RULE;

    // True when every pointer has type 2, or when the event comes from a mouse (8194) or touchpad (1048584).
    public static final boolean isMouseInput(PointerEventData eventData) {
        List pointers = eventData.pointers;
        int size = pointers.size();
        int i = 0;
        // Pointers of type 2 are skipped. The first pointer of any other type ends the loop, and
        // the event's source alone then decides the result, so an empty list or all type-2
        // pointers return true.
        while (i < size) {
            if (((GestureEvent) pointers.get(i)).type == 2) {
                i++;
                continue;
            }
            InputEvent event = eventData.inputEvent();
            // A missing input event counts as matching neither source.
            if (event == null || !event.isFromSource(8194)) {
                InputEvent event1 = eventData.inputEvent();
                if (event1 == null || !event1.isFromSource(1048584)) {
                    return false;
                }
            }
            break;
        }
        return true;
    }
}
