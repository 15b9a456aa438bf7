// Stand-in for the host API.
package info.magnolia.api;

public @interface PublicApi {
}
