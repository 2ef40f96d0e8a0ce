package unnamed;

/**
 * The settings that reports are sent with. No member of it is read here.
 */
public class ReportSettings {
}
