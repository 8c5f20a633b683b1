/*
 * Captures composable arguments so that a later invoke(composer, flags) calls one of two content
 * functions, chosen by the constructor that built the object. The first constructor sets tag 0 and
 * stores a Function0 and a List. The second sets tag 1 and stores a ColorProvider and a
 * ComposableLambda3. Both store these values in the untyped first and second fields, and invoke
 * casts them back according to tag.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final byte tag;
    public final Modifier2 modifier;
    public final LayoutScope state;
    public final long width;
    public final long height;
    public final Object first;
    public final Object second;

    public ContentLambda(Function0 function0, Modifier2 modifier, long width, long height, LayoutScope lazyGridState, List list, int i) {
        this.tag = 0;
        this.first = function0;
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.state = lazyGridState;
        this.second = list;
    }

    public ContentLambda(Modifier2 modifier, LayoutScope lazyGridState, long width, long height, ColorProvider colorProvider, ComposableLambda3 composableLambda3, int i) {
        this.tag = 1;
        this.modifier = modifier;
        this.state = lazyGridState;
        this.width = width;
        this.height = height;
        this.first = colorProvider;
        this.second = composableLambda3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.tag) {
            case 0:
                // obj is the composer; the second argument is ignored and a fixed mixBits(1) value
                // is passed instead.
                ListItemsComposable.content((Function0) this.first, this.modifier, this.width, this.height, this.state, (List) this.second, (Composer) obj, WorkDatabaseUtils.mixBits(1));
                return Unit.INSTANCE;
            // Every tag other than 0 ends up here, and only the second constructor sets one.
            default:
                ColorSurfaceComposable.content(this.modifier, this.state, this.width, this.height, (ColorProvider) this.first, (ComposableLambda3) this.second, (Composer) obj, WorkDatabaseUtils.mixBits(1572865));
                return Unit.INSTANCE;
        }
    }
}
