// Stand-in for the Web Start API (javax.jnlp, not served by a registry): the requested service is not there.
package javax.jnlp;

public class UnavailableServiceException extends Exception {

    public UnavailableServiceException() {
    }

    public UnavailableServiceException(String message) {
        super(message);
    }
}
