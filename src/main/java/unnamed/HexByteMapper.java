/*
 * One Function1 that runs one of many unrelated single-argument operations, chosen by the kind
 * byte fixed at construction. Each branch casts its argument to the type it needs, so the caller
 * must pair every kind with a matching argument or get a ClassCastException. Kinds 0 to 28 have
 * their own branches; any other byte value, negative ones included, reaches the default branch,
 * which treats the argument as a UiNode. Branches with no result of their own return
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.datastore.preferences.core.MutablePreferences;

import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator;
import com.dalbetor.mobile.entitlement.MobileEntitlementToken;

import io.github.dalbetor.relay.engine.service.MessageFormatter;
import io.github.dalbetor.relay.ui.nav.NavGraphKt;
import io.github.dalbetor.uikit.surface.NavigationChromeKt;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

public final class HexByteMapper
implements Function1 {
    public final byte kind;

    public HexByteMapper(byte by) {
        this.kind = by;
    }

    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                return MessageFormatter.formatEntry((String)object);
            }
            case 1: {
                return MessageFormatter.formatValue((String)object);
            }
            case 2: {
                return MobileEntitlementCoordinator.toHexByte((Byte)object);
            }
            case 3: {
                return MobileEntitlementToken.configureJson((JsonBuilder)object);
            }
            case 4: {
                // Kinds 4 and 24 run the same markNode call on the receiver.
                LayoutUtils.markNode((NodePropertyReceiver)object);
                return Unit.INSTANCE;
            }
            case 5: {
                // Stores Unit under the marker key and returns that same Unit instance.
                NodePropertyReceiver receiver = (NodePropertyReceiver)object;
                NodePropertyKey marker = NodeProperties.marker;
                Unit unit = Unit.INSTANCE;
                receiver.set(marker, unit);
                return unit;
            }
            case 6: {
                return MonthBasedDateTimeUnitSerializer.b((ClassSerialDescriptorBuilder)object);
            }
            case 7: {
                HalfOpenRange range = (HalfOpenRange)object;
                // Builds the half-open text form from the range's start and end with an opening
                // bracket, a comma separator and a closing parenthesis.
                return TextBuilders.concatIntPairs("[", range.start, range.end, ", ", ")");
            }
            case 8: {
                return MutablePreferences.a((Map.Entry)object);
            }
            case 9: {
                // Kinds 9 and 10 both build a handle from the extras and differ only in the view
                // model class that wraps it.
                return new SavedStateHandleViewModel(SavedStateSupport.createHandle((ViewModelExtras)object));
            }
            case 10: {
                return new HandleBackedViewModel(SavedStateSupport.createHandle((ViewModelExtras)object));
            }
            case 11: {
                Context context = (Context)object;
                // Unwraps just one layer: a ContextWrapper yields its base context, and any other
                // Context yields null.
                return context instanceof ContextWrapper ? ((ContextWrapper)context).getBaseContext() : null;
            }
            case 12: {
                return ((RouteNode)object).identity.id;
            }
            case 13: {
                RouteNode node = (RouteNode)object;
                RouteGroup parent = node.parent;
                // Kinds 13 and 14 match: the parent group is returned only when this node's id
                // equals the group's start id, so a missing parent or any other child gives null.
                return parent != null && parent.nodes.startId == node.identity.id ? parent : null;
            }
            case 14: {
                RouteNode node = (RouteNode)object;
                RouteGroup parent = node.parent;
                return parent != null && parent.nodes.startId == node.identity.id ? parent : null;
            }
            case 15: {
                return ((RouteNode)object).parent;
            }
            case 16: {
                RouteNode node = (RouteNode)object;
                Object result = null;
                if (node instanceof RouteGroup) {
                    RouteTable nodes = ((RouteGroup)node).nodes;
                    // Only a RouteGroup has a start node to look up; plain nodes give null.
                    result = nodes.findNode(nodes.startId);
                }
                return result;
            }
            case 17: {
                return NavGraphKt.fromSpacing((Spacing)object);
            }
            case 18: {
                // current() must hold a StackEntry whose destination is a HierarchyRoot, or the
                // casts throw before the walk begins.
                RouteNode destination = ((StackEntry)((EntryHolder)object).current()).destination;
                HierarchyRoot root = (HierarchyRoot)destination;
                int defaultId = RouteNode.defaultId;
                // walks the whole hierarchy without using the nodes; the result is always null
                for (Iterator iterator = RouteHierarchy.ancestors(root).iterator(); iterator.hasNext();) {
                    RouteNode node = (RouteNode)iterator.next();
                }
                return null;
            }
            case 19: {
                return ((StackEntry)object).entryState;
            }
            case 20: {
                return Unit.INSTANCE;
            }
            case 21: {
                return Unit.INSTANCE;
            }
            case 22: {
                return NavigationChromeKt.chromeContent((ChromeScope)object);
            }
            case 23: {
                return Boolean.TRUE;
            }
            case 24: {
                LayoutUtils.markNode((NodePropertyReceiver)object);
                return Unit.INSTANCE;
            }
            case 25: {
                return Unit.INSTANCE;
            }
            case 26: {
                int index = (Integer)object;
                // getOrNull turns an out-of-range index into null, so for example an index of 99
                // or -1 yields a holder in the Collapsed state.
                PanelState state = (PanelState)CollectionsKt.getOrNull(PanelState.ENTRIES, index);
                return new PanelStateHolder(state == null ? PanelState.Collapsed : state);
            }
            case 27: {
                // With no pending action the call does nothing and still returns Unit.
                DeferredAction action = ((ActionHolder)object).action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                UiNode node = (UiNode)object;
                ErrorReporter errorReporter = node.errorReporter;
                try {
                    // A remeasure is requested only while the node reports a valid scope; any
                    // throwable from these calls is passed to the node's error reporter.
                    if (node.isValidScope()) {
                        node.requestRemeasure(true);
                    }
                }
                catch (Throwable throwable) {
                    errorReporter.report(throwable);
                    throw null;
                }
                return Unit.INSTANCE;
            }
            default: {
                // Invalidates the node's render layer when one is attached; the layer is cast to
                // RenderLayerImpl.
                RenderLayer layer = ((UiNode)object).layer;
                if (layer != null) {
                    ((RenderLayerImpl)layer).invalidate();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
