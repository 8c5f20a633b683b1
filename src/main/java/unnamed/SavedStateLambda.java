/*
 * Builds a Bundle from one of five payloads chosen by kind: a qa0, an xe3 map wrapped in a vt2, a
 * SignInHubActivity that sends ON_STOP and saves nothing, a p71's own U(), or an fb0 handle. For
 * the handle, flows and nested providers are written in before its values become Bundle pairs.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SavedStateLambda implements if3 {
    public final byte kind;
    public final Object payload;

    public SavedStateLambda(Object payload, byte b) {
        this.kind = b;
        this.payload = payload;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return qa0.b((qa0) this.payload);
            case 1:
                Map map = ((xe3) this.payload).b();
                Map emptyMap = MapsKt.emptyMap();
                Pair[] pairs;
                if (emptyMap.isEmpty()) {
                    pairs = new Pair[0];
                } else {
                    ArrayList pairList = new ArrayList<>(emptyMap.size());
                    for (Map.Entry entry : (Set<Map.Entry>) emptyMap.entrySet()) {
                        n32.z(entry, (String) entry.getKey(), pairList);
                    }
                    pairs = (Pair[]) pairList.toArray(new Pair[0]);
                }
                Bundle bundle = x35.a((Pair[]) Arrays.copyOf(pairs, pairs.length));
                // The whole xe3 map is stored as a single vt2 parcelable under this fixed key.
                bundle.putParcelable("androidx.compose.ui.platform.DisposableSaveableStateRegistry", new vt2(map));
                return bundle;
            case 2:
                e71 activity = (SignInHubActivity) this.payload;
                p71 manager;
                // Rereads the p71 from activity.c.e while e71.f returns true for it.
                do {
                    manager = ((d71) activity.c.e).q;
                    jv1 destroyed = jv1.DESTROYED;
                } while (e71.f(manager));
                // After the loop, iv1.ON_STOP goes to activity.e and an empty Bundle is returned.
                activity.e.e(iv1.ON_STOP);
                return new Bundle();
            case 3:
                return ((p71) this.payload).U();
            default:
                fb0 handle = (fb0) this.payload;
                // Flows are saved first, each current MutableStateFlow value through handle.j.
                // toMap iterates a copy, so the loop is not disturbed if j changes q.
                for (Map.Entry entry : (Set<Map.Entry>) MapsKt.toMap((LinkedHashMap) handle.q).entrySet()) {
                    String str = (String) entry.getKey();
                    handle.j(((MutableStateFlow) entry.getValue()).getValue(), str);
                }
                // Next, each if3 in handle.e is asked for its own Bundle, which is stored under
                // its key.
                for (Map.Entry entry2 : (Set<Map.Entry>) MapsKt.toMap((LinkedHashMap) handle.e).entrySet()) {
                    String str2 = (String) entry2.getKey();
                    handle.j(((if3) entry2.getValue()).saveState(), str2);
                }
                // Read only after both loops. n32.z gets each entry, its key and the list being
                // filled, and an empty map gives a Bundle from zero pairs.
                Map values = (Map) handle.c;
                Pair[] pairs2;
                if (values.isEmpty()) {
                    pairs2 = new Pair[0];
                } else {
                    ArrayList pairList2 = new ArrayList<>(values.size());
                    for (Map.Entry entry3 : (Set<Map.Entry>) values.entrySet()) {
                        n32.z(entry3, (String) entry3.getKey(), pairList2);
                    }
                    pairs2 = (Pair[]) pairList2.toArray(new Pair[0]);
                }
                return x35.a((Pair[]) Arrays.copyOf(pairs2, pairs2.length));
        }
    }
}
