package unnamed;

/**
 * On class load, builds the shared CanvasBridge settings object and gives it a fallback only when
 * FilterManager reports it is enabled.
 */
public final class ConfigHolder2 {
   public static final CanvasBridge defaultSettings;

   static {
      CanvasBridge bridge = new CanvasBridge((byte) 5, false);
      // fallback is assigned before the bridge is published in defaultSettings, so readers of the
      // field never see it without its fallback decided.
      bridge.fallback = FilterManager.isEnabled() ? bridge.create() : null;
      defaultSettings = bridge;
   }
}
