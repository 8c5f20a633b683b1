/*
 * Holds a view, its four edge coordinates, an attached flag and three untyped slots, with no
 * logic.
 */
package unnamed;

import android.view.View;

public final class ViewState {
    public int bottom;
    public Object data;
    public Object extra;
    public boolean isAttached;
    public int left;
    public int right;
    public Object tag;
    public int top;
    public View view;
}
