/*
 * Holds one shared default flow core built from 15, the standard easing curve and 2.
 */
package unnamed;

public abstract class SharedFlowDefaults {

    public static final SharedFlowCore DEFAULT_FLOW = new SharedFlowCore(15, EasingCurves.STANDARD, 2);
}
