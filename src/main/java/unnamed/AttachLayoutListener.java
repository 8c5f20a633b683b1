/*
 * Runs a callback on each global layout pass of a view, but only while the view is attached to a
 * window. The constructor registers for attach and detach events. Attaching adds the layout
 * listener, detaching removes it, and the listening flag prevents double registration or removal.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class AttachLayoutListener implements View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
   public final View view;
   public final Function0 onLayout;
   /**
    * True while registered with the view tree observer. It is checked before each add and remove
    * so each happens at most once per attachment.
    */
   public boolean listening;

   public AttachLayoutListener(View view, Function0 onLayout) {
      this.view = view;
      this.onLayout = onLayout;
      view.addOnAttachStateChangeListener(this);
      // Covers a view that is already attached at construction, since no attach event would arrive
      // to subscribe it.
      if (!this.listening && view.isAttachedToWindow()) {
         this.view.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
         this.listening = true;
      }

   }

   public void onGlobalLayout() {
      this.onLayout.invoke();
   }

   public void onViewAttachedToWindow(View view) {
      if (!this.listening && this.view.isAttachedToWindow()) {
         this.view.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
         this.listening = true;
      }

   }

   public void onViewDetachedFromWindow(View view) {
      if (this.listening) {
         this.view.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
         this.listening = false;
      }

   }
}
