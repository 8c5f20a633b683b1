package unnamed;

import kotlin.jvm.functions.Function3;

public interface ContentHost {

    // bit 0 of the mask means no key was given
    static void showContent(ContentHost contentHost, String str, Function3 function3, int i) {
        if ((i & 1) != 0) {
            str = null;
        }
        ((ContentHostBase) contentHost).sink.post(1, new ContentRequest(str != null ? new TagFilter(str, (byte) 2) : null, new ContentFilter((byte) 10), new ComposableLambda3(-857469575, true, new FunctionWrapper(function3, (byte) 2))));
    }
}
