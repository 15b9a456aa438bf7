// Stand-in for the host API.
package info.magnolia.license;

public class License {
}
