/*
 * Stand-in for the NetApp manageability SDK's NaServer, which no public registry serves: the
 * connection to a filer. Requests are answered by the stand-in filer started under the same host
 * name (StandInFiler) instead of over ONTAPI's HTTP transport; in another process, by the one that
 * serves by address at that host and port (the port mapped with devices.port.<port>).
 */
package netapp.manage;

import devices.StandInServer;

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
		// Never reaches a filer over HTTP as the real NaServer does; version, server type,
		// transport and style change nothing and only show in the error.
		StandInFiler filer = StandInFiler.find(host);
		if (filer != null) {
			return filer.invoke(user, password, request);
		}
		// a filer served by address (StandInFiler.serve) in another process
		try {
			return StandInServer.call(host, StandInServer.port(port), "invoke",
					new Class<?>[] { String.class, String.class, NaElement.class }, user, password, request);
		} catch (ConnectException e) {
			throw new ConnectException("no filer answers at " + host + ":" + port + " (server type "
					+ serverType + ", transport " + transportType + ", style " + style + ")");
		}
	}
}
