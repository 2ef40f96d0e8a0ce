package unnamed;

/**
 * Holds the current settings (ReportSettings).
 */
public class SettingsHolder {
    public volatile Object value;
}
