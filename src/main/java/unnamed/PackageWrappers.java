package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Looks up installed packages through a context's PackageManager.
 */
public class PackageWrappers {
    private final PackageManager packageManager;

    private PackageWrappers(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public static PackageWrappers of(Context context) {
        return new PackageWrappers(context.getPackageManager());
    }

    /**
     * Gives the package's ApplicationInfo; flags come first. An unknown package throws
     * NameNotFoundException.
     */
    public ApplicationInfo getApplicationInfo(int flags, String packageName)
            throws PackageManager.NameNotFoundException {
        return packageManager.getApplicationInfo(packageName, flags);
    }
}
