/*
 * Holds animation defaults: a spring spec and a style state. The class initializer builds an enter
 * effect from a 220 fade-in plus a scale from 0.92, and a 90 fade-out.
 */
package unnamed;

public final class SpecDefaults2 {
    public static final KeyedPropertyRef DEFAULT_SPEC = SharedFlowFactory.springSpec(0.0f, 400.0f, new PackedOffset(4294967297L), 1);
    public static final StyleState DEFAULT_STYLE;

    static {
        new SpecMarker((byte) 0);
        DEFAULT_STYLE = new StyleState();
        EnterEffect fadeIn = Dispatchers2.fadeIn(SharedFlowFactory.tweenSpec(220, 4, null), 0.0f, 2);
        TimedSpec tween = SharedFlowFactory.tweenSpec(220, 4, null);
        // Since 4 & 1 is 0, the 220 tween just created drives the scale.
        TimedSpec scaleSpec = (4 & 1) != 0 ? Dispatchers2.DEFAULT_TWEEN : tween;
        // The scale origin sits at fractions 0.5, 0.5.
        long origin = OffsetFactory.of(0.5f, 0.5f);
        EnterEffect enter = fadeIn.plus(new EnterEffectWrapper(new EffectData(null, null, null, new ScaleEffect(0.92f, origin, scaleSpec), null, null, 119)));
        ExitEffect fadeOut = Dispatchers2.fadeOut(SharedFlowFactory.tweenSpec(90, 6, null), 0.0f, 2);
        new SwipeResult(enter, fadeOut, null, 12);
    }
}
