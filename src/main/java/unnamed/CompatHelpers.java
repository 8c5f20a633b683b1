/*
 * Static bridges to framework methods added in later API levels, such as the Bundle getters that
 * take a Class token, gathered so callers reach them through one class. Most methods pass their
 * arguments straight to the framework call and return its result unchanged. registerBackCallback
 * and the cursor-anchor and line-break helpers build intermediate objects first.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.StaticLayout;
import android.util.SparseArray;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityManager.AccessibilityServicesStateChangeListener;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.CursorAnchorInfo;
import android.window.OnBackInvokedDispatcher;

import com.google.android.gms.auth.api.signin.SignInAccount;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class CompatHelpers {

   /**
    * To detach later, the same listener instance must be passed to removeServicesStateListener.
    */
   public static final void addServicesStateListener(AccessibilityManager manager, AccessibilityServicesStateChangeListener listener) {
      manager.addAccessibilityServicesStateChangeListener(listener);
   }

   /**
    * The class token restricts the value to that type; a missing key gives null.
    */
   public static Object getParcelableCompat(Bundle bundle, String key, Class type) {
      return bundle.getParcelable(key, type);
   }

   public static Object[] getParcelableArrayCompat(Bundle bundle, String key, Class type) {
      return bundle.getParcelableArray(key, type);
   }

   public static ArrayList getParcelableArrayListCompat(Bundle bundle, String key, Class type) {
      return bundle.getParcelableArrayList(key, type);
   }

   /**
    * Reads the extra stored under the fixed key signInAccount, typed as SignInAccount.
    */
   public static Object getSignInAccountExtra(Intent intent) {
      return intent.getParcelableExtra("signInAccount", SignInAccount.class);
   }

   public static Serializable getSerializableCompat(Bundle bundle, String key, Class type) {
      return bundle.getSerializable(key, type);
   }

   public static SparseArray getSparseParcelableArrayCompat(Bundle bundle, String key, Class type) {
      return bundle.getSparseParcelableArray(key, type);
   }

   public static String getUniqueIdCompat(AccessibilityNodeInfo info) {
      return info.getUniqueId();
   }

   public static boolean isTextSelectableCompat(AccessibilityNodeInfo info) {
      return info.isTextSelectable();
   }

   /**
    * Nothing is registered when the view has no dispatcher, and then the callback never runs.
    * Otherwise the adapter is stored on the owner before the callback receives it, so the callback
    * sees an owner that already holds it.
    */
   public static final void registerBackCallback(ComposeView view, BackEventOwner owner, ByteDispatchFunction callback) {
      OnBackInvokedDispatcher dispatcher = view.findOnBackInvokedDispatcher();
      if(dispatcher != null) {
         // 1000000 is the overlay priority
         BackDispatcherAdapter adapter = new BackDispatcherAdapter(dispatcher, 1000000);
         owner.setBackDispatcher(adapter);
         callback.invoke(adapter);
      }

   }

   public static final void removeServicesStateListener(AccessibilityManager manager, AccessibilityServicesStateChangeListener listener) {
      manager.removeAccessibilityServicesStateChangeListener(listener);
   }

   public static final void setEditorBoundsInfo(CursorAnchorInfo.Builder builder, Rect2 bounds) {
      // Editor and handwriting bounds are both set from the same rectangle, converted once for
      // each field.
      builder.setEditorBoundsInfo(ShaderUtils.newEditorBoundsInfoBuilder().setEditorBounds(RectConversions.toRectF(bounds)).setHandwritingBounds(RectConversions.toRectF(bounds)).build());
   }

   public static final void setHandwritingBoundsInfo(CursorAnchorInfo.Builder builder, Rect2 bounds) {
      builder.setEditorBoundsInfo(ShaderUtils.newEditorBoundsInfoBuilder().setEditorBounds(RectConversions.toRectF(bounds)).setHandwritingBounds(RectConversions.toRectF(bounds)).build());
   }

   /**
    * Passes a constant 0 mask; the builder's other settings are left as they were.
    */
   public static void setExcludedFromSurfaces(ShortcutInfo.Builder builder) {
      builder.setExcludedFromSurfaces(0);
   }

   /**
    * Both styles come from the caller as platform LineBreakConfig constants; a freshly built
    * config is set on the builder.
    */
   public static final void setLineBreakConfig(StaticLayout.Builder builder, int lineBreakStyle, int lineBreakWordStyle) {
      builder.setLineBreakConfig((new LineBreakConfig.Builder()).setLineBreakStyle(lineBreakStyle).setLineBreakWordStyle(lineBreakWordStyle).build());
   }
}
