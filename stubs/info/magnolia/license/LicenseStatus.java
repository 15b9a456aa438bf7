// Stand-in for the host API.
package info.magnolia.license;

public class LicenseStatus {

    private final int status;

    /**
     * This stub drops the message and licence arguments and keeps only the status number.
     */
    public LicenseStatus(int status, String message, License license) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
