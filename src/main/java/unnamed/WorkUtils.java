/*
 * Unrelated static helpers. They cover a check of content-URI-trigger workers against a configured
 * limit, the absolute scroll offset of a pager, and verification that a uid belongs to
 * com.google.android.gms with an accepted signature. A set of triggers can also be sorted into the
 * repeated and single maps of a FieldWriterRegistry. Only isGoogleSignatureValid calls another
 * helper here, checkAppOpPermission, which must pass before any package lookup.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.work.impl.WorkDatabase;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;

public abstract class WorkUtils {
    /**
     * Fallback options given to every registry built by buildContentUriTrigger.
     */
    public static final WorkOptions DEFAULT_OPTIONS = new WorkOptions((byte) 1);

    /**
     * Throws when the content-URI-trigger workers in this continuation plus the non-finished ones
     * already stored exceed the configured limit. When nothing new is added, it returns before the
     * database is queried.
     */
    public static final void checkContentUriWorkerLimit(WorkDatabase workDatabase, WorkStep workStep, WorkContinuation workContinuation) {
        workDatabase.getClass();
        workStep.getClass();
        // Continuations are popped from the end of the list. For each one, the count is the number
        // of its work requests whose constraints hold a non-empty contentUriTriggers collection.
        List pending = CollectionsKt.mutableListOf(new WorkContinuation[]{workContinuation});
        int total = 0;
        while (!pending.isEmpty()) {
            List list = ((WorkContinuation) CollectionsKt.removeLast(pending)).work;
            list.getClass();
            int count = 0;
            if (!list.isEmpty()) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // The count is incremented inside the condition; if it wraps past
                    // Integer.MAX_VALUE to a negative value, CollectionsKt.throwCountOverflow is
                    // called.
                    if (!((Collection) ((WorkRequest) it.next()).workSpec.constraints.contentUriTriggers).isEmpty() && (count = count + 1) < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            total += count;
        }
        if (total == 0) {
            return;
        }
        int enqueuedCount = workDatabase.workSpecDao().countNonFinishedContentUriTriggerWorkers();
        int limit = workStep.getContentUriTriggerWorkersLimit();
        // Example: with a limit of 8, 6 already enqueued plus 3 new is 9, which throws. 5 plus 3
        // passes.
        if (enqueuedCount + total > limit) {
            Logger3.throwIllegalArgument(TextBuilders.concatIntPairs("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " + limit + ";\nalready enqueued count: ", enqueuedCount, total, ";\ncurrent enqueue operation count: ", ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
            return;
        }
    }

    /**
     * Returns the absolute scroll offset in the units of getPageSizeWithSpacing. For example, page
     * 2 with size 300 and fraction 0.25 gives 600 + 75 = 675. Only the fractional part is rounded;
     * the page product is exact long arithmetic.
     */
    public static final long computeNextDelayMillis(PagerState pagerState) {
        long pageOffset = (long) ((MutableIntState) pagerState.scrollPosition.currentPage).getIntValue() * pagerState.getPageSizeWithSpacing();
        return MathKt.roundToLong(((AnimatableFloat) pagerState.scrollPosition.currentPageOffsetFraction).getFloatValue() * pagerState.getPageSizeWithSpacing()) + pageOffset;
    }

    /**
     * First, the uid must own the com.google.android.gms package according to app ops. The package
     * is then read with flag 64, PackageManager.GET_SIGNATURES. A release-key signature is
     * accepted at once; a test-key signature is accepted only when TestKeyPolicy allows test keys
     * for the checker's context.
     */
    public static boolean isGoogleSignatureValid(Context context, int uid) {
        if (checkAppOpPermission(context, uid, "com.google.android.gms")) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = null;
            try {
                // A missing package is logged at debug level when that level is enabled, and
                // counts as invalid.
                packageInfo = packageManager.getPackageInfo("com.google.android.gms", 64);
            } catch (PackageManager.NameNotFoundException unused) {
                if (Log.isLoggable("UidVerifier", 3)) {
                    Log.d("UidVerifier", "Package manager can't find google play services package, defaulting to false");
                }
                return false;
            }
            SignatureChecker checker = SignatureChecker.getInstance(context);
            if (packageInfo != null) {
                if (!SignatureChecker.hasGoogleSignature(packageInfo, false)) {
                    if (!SignatureChecker.hasGoogleSignature(packageInfo, true)) {
                        return false;
                    }
                    if (!TestKeyPolicy.acceptsTestKeys((Context) checker.context)) {
                        Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * AppOpsManager.checkPackage throws SecurityException when the uid does not own packageName,
     * which is reported as false. A missing app ops service throws NullPointerException, which is
     * not caught.
     */
    public static boolean checkAppOpPermission(Context context, int uid, String packageName) {
        ContextHolder holder = SharedInstanceHolder.getInstance(context);
        try {
            AppOpsManager appOpsManager = (AppOpsManager) holder.context.getSystemService("appops");
            if (appOpsManager == null) {
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            appOpsManager.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }

    /**
     * Builds a registry whose fallback is DEFAULT_OPTIONS. Each trigger goes to exactly one map:
     * repeating triggers are removed from singleEntries and put in repeatedEntries, and the rest
     * the other way round. A trigger seen twice ends up where its last occurrence places it.
     */
    public static FieldWriterRegistry buildContentUriTrigger(Set set) {
        FieldWriterRegistry fieldWriterRegistry = new FieldWriterRegistry();
        fieldWriterRegistry.fallback = WorkUtils.DEFAULT_OPTIONS;
        Iterator it = set.iterator();
        while (it.hasNext()) {
            Trigger trigger = (Trigger) it.next();
            NullChecks.checkNotNull(trigger, "key");
            boolean repeating = trigger.repeating;
            HashMap repeatedEntries = fieldWriterRegistry.repeatedEntries;
            HashMap singleEntries = fieldWriterRegistry.singleEntries;
            if (repeating) {
                if (repeating) {
                    singleEntries.remove(trigger);
                    repeatedEntries.put(trigger, FieldWriterRegistry.REPEATED);
                    continue;
                }
                Logger3.throwIllegalArgument("key must be repeating");
                return null;
            }
            repeatedEntries.remove(trigger);
            singleEntries.put(trigger, FieldWriterRegistry.SINGLE);
        }
        return fieldWriterRegistry;
    }
}
