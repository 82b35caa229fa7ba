/*
 * Stand-in for the NetApp manageability SDK's NaAPIFailedException, which no public registry
 * serves: the filer refused an API call, with its error number and reason.
 */
package netapp.manage;

public class NaAPIFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	private final int errno;
	private final String reason;

	public NaAPIFailedException(int errno, String reason) {
		super("API failed: errno " + errno + ": " + reason);
		this.errno = errno;
		this.reason = reason;
	}

	public int getErrno() {
		return errno;
	}

	public String getReason() {
		return reason;
	}
}
