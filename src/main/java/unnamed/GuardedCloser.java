/*
 * Closes an underlying resource under a private lock and records that closing happened. Kind 1,
 * set by the three-argument constructor, calls close on the stored closeable directly. Kind 0, set
 * by the two-argument constructor, leaves closeable unset and skips the call while it is null. In
 * both kinds, checked exceptions from close are swallowed and runtime exceptions propagate.
 */
package unnamed;

import java.io.Closeable;

import kotlin.Unit;

public final class GuardedCloser implements AutoCloseable {
   public boolean closed;
   // 0: releases the resource if one is set, 1: closes the closeable
   public final byte kind;
   public final ResourceScope scope;
   public final Object resource;
   public final Object lock;
   /**
    * Not final, so it can be assigned after construction; the kind 0 constructor never sets it.
    */
   public CloseableResource closeable;

   public GuardedCloser(CloseableResource closeable, ResourceScope scope, ResourceKey resource) {
      this.kind = 1;
      this.scope = scope;
      this.resource = resource;
      this.lock = new Object();
      this.closeable = closeable;
   }

   public void close() {
      byte kind = this.kind;
      Object lock = this.lock;
      if (kind != 0) {
         synchronized(lock) {
            // Set before closing, so closed is already true even when close throws.
            this.closed = true;
            Closeable target = this.closeable;

            try {
               target.close();
            } catch (RuntimeException e) {
               throw e;
            } catch (Exception e) {
            }

            Unit unit = Unit.INSTANCE;
         }
      } else {
         synchronized(lock) {
            this.closed = true;
            ReleasableResource target = (ReleasableResource)this.closeable;
            if (target != null) {
               try {
                  target.close();
               } catch (RuntimeException e) {
                  throw e;
               } catch (Exception e) {
               }
            }

            Unit unit = Unit.INSTANCE;
         }
      }
   }

   public GuardedCloser(ResourceProvider resource, ResourceScope scope) {
      this.kind = 0;
      this.resource = resource;
      this.scope = scope;
      this.lock = new Object();
   }
}
