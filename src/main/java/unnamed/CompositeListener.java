/*
 * Fans each dispatched event out, in list order, to the listeners in a public list that starts
 * with one ContextDispatchListener built from the constructor's context and config.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class CompositeListener implements DispatchListener {
    public final ArrayList listeners = new ArrayList();

    public CompositeListener(Context context, DispatchConfig config) {
        this.listeners.add(new ContextDispatchListener(context, config));
    }

    @Override
    public final void dispatch(DispatchEvent event) {
        ArrayList listeners = this.listeners;
        // The size is read once, so a listener added during dispatch is not called in that pass.
        int size = listeners.size();
        int index = 0;
        while (index < size) {
            Object listener = listeners.get(index);
            index++;
            ((DispatchListener) listener).dispatch(event);
        }
    }
}
