// Stand-in for the host API's licence server: it always refuses.
package info.magnolia.license;

public final class LicenseUtil {

    public static boolean isLicensed(String moduleName) {
        return false;
    }
}
