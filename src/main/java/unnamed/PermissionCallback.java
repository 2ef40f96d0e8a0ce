package unnamed;

/**
 * Outcome of a permission request: granted, or refused because another request is in progress.
 */
public interface PermissionCallback {
    void reportSuccess(boolean withoutFineLocation);

    void onPermissionRequestPending();
}
