/*
 * Thin static wrappers over Android framework calls, each passing its arguments to a single
 * platform method.
 */
package unnamed;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.inputmethod.CursorAnchorInfo;

public abstract class PlatformCompat {
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static void sendOrderedBroadcast(Context context, Intent intent, Bundle options, BroadcastReceiver resultReceiver, Handler scheduler) {
        // Sends with no required receiver permission, initial result code -2, initial data
        // "no_receiver" and no initial extras. resultReceiver gets these values unless a receiver
        // changes them.
        context.sendOrderedBroadcast(intent, null, options, resultReceiver, scheduler, -2, "no_receiver", null);
    }

    public static void setBackgroundStartMode(ActivityOptions options, int mode) {
        options.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
