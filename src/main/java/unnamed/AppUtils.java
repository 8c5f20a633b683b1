/*
 * Static helpers in three groups: padding builders that turn floats into PaddingValues or chained
 * ComposeModifier padding, blocking waits on a PendingTask, and glue for text layout, Koin context
 * lookup and start/end insets. The two wait methods share one path: they refuse to run on the main
 * thread or on the handler thread named in their check, and return at once for a finished task.
 * Otherwise they register one holder as success, failure and cancel listener and block on its
 * latch. Both end in getTaskResult, which turns the finished task into a value or an exception.
 * The mask-taking builders read bits 1, 2, 4 and 8 to replace arguments with 0 before building.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.CursorAnchorInfo;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.error.NoDefinitionFoundException;

public abstract class AppUtils {
    /**
     * Builds horizontal-only padding: the value goes into the first and third positions and 0 into
     * the other two. Bit 1 of changedFlags replaces the value with 0, so uniformPadding(8, 1)
     * gives all zeros and uniformPadding(8, 0) gives (8, 0, 8, 0).
     */
    public static PaddingValues uniformPadding(float padding, int changedFlags) {
        if ((changedFlags & 1) != 0) {
            padding = 0.0f;
        }
        return new PaddingValues(padding, 0.0f, padding, 0.0f);
    }

    /**
     * Expects a finished task, which both callers ensure before calling. Success is tested first,
     * then the canceled field, and any other outcome wraps the task's stored exception in an
     * ExecutionException. A canceled task therefore surfaces as an unchecked CancellationException
     * instead.
     */
    public static Object getTaskResult(PendingTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (task.canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Each set bit in n replaces one argument with 0: bit 1 is f, bit 2 is f2, bit 4 is f3 and bit
     * 8 is f4. For example, n = 12 keeps f and f2 and zeroes the last two, and n = 0 passes all
     * four through unchanged.
     */
    public static PaddingValues paddingValues(float f, float f2, float f3, float f4, int n) {
        float f5;
        if ((n & 1) != 0) {
            f = 0.0f;
        }
        if ((n & 2) != 0) {
            f2 = 0.0f;
        }
        float f6 = f3;
        if ((n & 4) != 0) {
            f6 = 0.0f;
        }
        if ((n & 8) != 0) {
            f5 = 0.0f;
        } else {
            f5 = f4;
        }
        return new PaddingValues(f, f2, f6, f5);
    }

    /**
     * Adds one rectangle per text line touched by rect, from the line under rect.top to the line
     * under rect.bottom. Left and right come from state.getCharLeft/getCharRight for that line
     * index, and top and bottom come from the layout's line edges. An empty rect adds nothing.
     */
    public static final void addCharacterBounds(CursorAnchorInfo.Builder builder, TextLayoutState state, Rect2 rect) {
        if (rect.isEmpty()) {
            return;
        }
        LayoutResult2 layout = state.layout;
        int maxLine = Math.max(0, layout.lineCount - 1);
        int first = RangesKt.coerceIn(layout.getLineForVertical(rect.top), 0, maxLine);
        int last = RangesKt.coerceIn(layout.getLineForVertical(rect.bottom), 0, maxLine);
        if (first <= last) {
            while (true) {
                PlatformCompat.addLineBounds(builder, state.getCharLeft(first), layout.getLineTop(first), state.getCharRight(first), layout.getLineBottom(first));
                if (first == last) break;
                first++;
            }
        }
    }

    /**
     * Resolves a Context from the Koin scope. A missing definition becomes
     * MissingAndroidContextException with setup advice. The outer catch hands every throwable,
     * including that new one, to sneakyThrow, so it reaches the caller unchanged and without a
     * checked-exception declaration.
     */
    public static final Context requireContext(Scope2 scope) {
        try {
            try {
                // Lets javac accept the catch below; the Kotlin call may throw it without declaring it.
                if (false) {
                    throw (NoDefinitionFoundException) null;
                }
                return (Context) scope.resolveInstance(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            }
            catch (NoDefinitionFoundException unused) {
                throw new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.");
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Blocks the calling thread until the task finishes and then returns its result or throws as
     * getTaskResult does. There is no time limit, so a task that never completes blocks forever.
     */
    public static Object awaitTaskResult(PendingTask task) throws InterruptedException, ExecutionException {
        Checks.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            CoreServiceHub.throwIllegalState("Must not be called on GoogleApiHandler thread.");
            return null;
        }
        // A task that is already finished skips listener registration and the latch entirely.
        if (task.isCompleted()) {
            return AppUtils.getTaskResult(task);
        }
        // The same holder is registered for success, failure and cancellation, all on the direct
        // executor. The listener therefore runs on whichever thread finishes the task, not on this
        // blocked thread.
        MultiTypeHolder holder = new MultiTypeHolder((byte) 22);
        DirectExecutor executor = TaskExecutors.directExecutor;
        task.addSuccessListener(executor, holder);
        task.addFailureListener(executor, holder);
        // Cancellation is wired through a CompletionRelay queued directly on the task's listener
        // queue, and flush is called after it is queued.
        task.listeners.enqueue(new CompletionRelay(executor, (CancelListener) holder));
        task.flush();
        // The holder's latch is released once the task completes, fails or is canceled
        ((CountDownLatch) holder.value).await();
        return AppUtils.getTaskResult(task);
    }

    public static final ComposeModifier applyInsetsPadding(ComposeModifier modifier, BoxScope insets) {
        return modifier.then(new InsetsModifier(insets, new InsetsProvider(insets, (byte)4)));
    }

    /**
     * Same flow as awaitTaskResult but bounded at a fixed limit instead of waiting forever.
     */
    public static Object awaitTaskResultWithTimeout(PendingTask task) throws InterruptedException, ExecutionException, TimeoutException {
        Checks.checkNotMainThread("Must not be called on the main application thread");
        Looper looper = Looper.myLooper();
        if (looper != null && Objects.equals(looper.getThread().getName(), "GoogleApiHandler")) {
            CoreServiceHub.throwIllegalState("Must not be called on GoogleApiHandler thread.");
            return null;
        }
        Checks.checkNotNullWithMessage(task, "Task must not be null");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Checks.checkNotNullWithMessage(unit, "TimeUnit must not be null");
        if (task.isCompleted()) {
            return AppUtils.getTaskResult(task);
        }
        MultiTypeHolder holder = new MultiTypeHolder((byte) 22);
        DirectExecutor executor = TaskExecutors.directExecutor;
        task.addSuccessListener(executor, holder);
        task.addFailureListener(executor, holder);
        task.listeners.enqueue(new CompletionRelay(executor, (CancelListener) holder));
        task.flush();
        // The wait is 30000 ms, which is 30 seconds. If the latch is not released by then, a
        // TimeoutException is thrown and the task itself is left running.
        if (!((CountDownLatch) holder.value).await(30000L, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return AppUtils.getTaskResult(task);
    }

    /**
     * Maps the logical start edge to a physical one: left in Ltr, right in any other direction.
     * For example, Rtl start is the right inset.
     */
    public static final float resolveStartInset(BoxScope insets, LayoutDirection direction) {
        return direction == LayoutDirection.Ltr ? insets.getLeftInset(direction) : insets.getRightInset(direction);
    }

    /**
     * Mirror of resolveStartInset: the end edge is right in Ltr and left otherwise.
     */
    public static final float resolveEndInset(BoxScope insets, LayoutDirection direction) {
        return direction == LayoutDirection.Ltr ? insets.getRightInset(direction) : insets.getLeftInset(direction);
    }

    /**
     * Returns a task whose result is set before the caller can attach any listener.
     */
    public static PendingTask completedTask(Object v) {
        PendingTask taskCompletionSource = new PendingTask();
        taskCompletionSource.setResult(v);
        return taskCompletionSource;
    }

    /**
     * Applies the same value to all four edges, and the provider is built from that single value.
     */
    public static final ComposeModifier applyUniformPadding(ComposeModifier modifier, final float padding) {
        return modifier.then(new PaddingModifier(padding, padding, padding, padding, new UniformInsetProvider(padding, (byte)1)));
    }

    /**
     * Horizontal goes to start and end, and vertical goes to top and bottom.
     */
    public static final ComposeModifier applySymmetricPadding(ComposeModifier modifier, final float horizontal, final float vertical) {
        return modifier.then(new PaddingModifier(horizontal, vertical, horizontal, vertical, new SymmetricInsetProvider(horizontal, vertical, (byte)1)));
    }

    /**
     * Bit 1 of n zeroes horizontal and bit 2 zeroes vertical. For example, n = 2 with (4, 6) pads
     * 4 horizontally and 0 vertically.
     */
    public static ComposeModifier applySymmetricPaddingOrZero(ComposeModifier modifier, final float horizontal, final float vertical, int n) {
        return AppUtils.applySymmetricPadding(modifier, (n & 1) != 0 ? 0.0f : horizontal, (n & 2) != 0 ? 0.0f : vertical);
    }

    public static final ComposeModifier applyPadding(ComposeModifier modifier, final float start, final float top, final float end, final float bottom) {
        return modifier.then(new PaddingModifier(start, top, end, bottom, new EdgeInsetProvider(start, top, end, bottom)));
    }

    /**
     * Bits 1, 2, 4 and 8 zero start, top, end and bottom respectively. For example, n = 6 keeps
     * start and bottom and zeroes top and end.
     */
    public static ComposeModifier applyPaddingOrZero(ComposeModifier modifier, final float start, final float top, final float end, final float bottom, int n) {
        return AppUtils.applyPadding(modifier, (n & 1) != 0 ? 0.0f : start, (n & 2) != 0 ? 0.0f : top, (n & 4) != 0 ? 0.0f : end, (n & 8) != 0 ? 0.0f : bottom);
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
