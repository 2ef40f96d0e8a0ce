package unnamed;

/**
 * The outside services are present but need an update or repair by the user.
 */
public class RepairableServicesException extends Exception {
}
