/*
 * A mutable settings record that adds a holder and two flags to SettingsBase.
 */
package unnamed;

public final class SenderSettings extends SettingsBase {
    public SettingsHolder settings;
    public boolean enabled;
    public boolean pinned;
}
