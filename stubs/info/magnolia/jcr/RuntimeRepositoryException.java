// Stand-in for the host API.
package info.magnolia.jcr;

public class RuntimeRepositoryException extends RuntimeException {

    public RuntimeRepositoryException(Throwable cause) {
        super(cause);
    }
}
