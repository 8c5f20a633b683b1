package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableLinkSpan
extends ClickableSpan {
    public final zw1 listener;

    public ClickableLinkSpan(zw1 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // A click only null-checks the listener; nothing else runs.
        this.listener.getClass();
    }
}
