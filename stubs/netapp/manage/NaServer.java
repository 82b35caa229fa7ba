/*
 * Stand-in for the NetApp manageability SDK's NaServer, which no public registry serves: the
 * connection to a filer. Requests are answered by the stand-in filer started under the same host
 * name (StandInFiler) instead of over ONTAPI's HTTP transport.
 */
package netapp.manage;

import java.io.IOException;
import java.net.ConnectException;

public class NaServer {

	private final String host;
	private final int majorVersion;
	private final int minorVersion;
	private int serverType;
	private int transportType;
	private int port;
	private int style;
	private String user;
	private String password;

	public NaServer(String host, int majorVersion, int minorVersion) {
		this.host = host;
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}

	public void setServerType(int serverType) {
		this.serverType = serverType;
	}

	public void setTransportType(int transportType) {
		this.transportType = transportType;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setAdminUser(String user, String password) {
		this.user = user;
		this.password = password;
	}

	/** Sends the request (an API name with its parameters as children) and returns the reply. */
	public NaElement invokeElem(NaElement request)
			throws NaAuthenticationException, NaAPIFailedException, IOException {
		StandInFiler filer = StandInFiler.find(host);
		if (filer == null) {
			throw new ConnectException("no filer answers at " + host + ":" + port + " (server type "
					+ serverType + ", transport " + transportType + ", style " + style + ")");
		}
		return filer.invoke(user, password, request);
	}
}
