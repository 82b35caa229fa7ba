/*
 * Wraps one NaServer session to a storage host and sends API requests through it. The constructor
 * configures the server from the field defaults, and each setter updates both the field and the
 * live NaServer so the two stay in step. invokeElement is the common path that turns any failure
 * into NetAppException. invokeCommand, invokeOntapCommand and invokeCommandWithIterator build
 * requests or follow iterator tags on top of it. getChildContent gives the package a null-tolerant
 * child read with a default.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.srm.ep.netapp.OntapCommand;
import com.ibm.srm.ep.netapp.SevenModeCommand;

import java.net.UnknownHostException;
import java.util.Hashtable;
import java.util.Iterator;

import netapp.manage.NaElement;
import netapp.manage.NaServer;

public class OntapConnection {
	public static int SERVER_TYPE_FILER = 1;
	public static int SERVER_TYPE_DFM = 4;
	
	public static int TRANSPORT_TYPE_HTTP = 1;
	public static int TRANSPORT_TYPE_HTTPS = 2;
	public static int HTTP_DEFAULT_PORT = 80;
	public static int HTTPS_DEFAULT_PORT = 443;

	public static int STYLE_LOGIN_PASSWORD = 1;
	
	private String filer 			= null;
	private String user				= null;
	private String password			= null;
	private int serverType			= SERVER_TYPE_FILER;
	private int transportType		= TRANSPORT_TYPE_HTTP;
	private int port				= HTTP_DEFAULT_PORT;
	private int majorVersion		= 1;
	private int minorVersion		= 14;
		
	/**
	 * Created once in the constructor and never replaced; filer has no setter, so the target host
	 * is fixed for the object's life.
	 */
	private NaServer server 				= null;
	
	/**
	 * Applies server type, transport, port, login style and credentials from the field defaults,
	 * in that order, and passes majorVersion and minorVersion to the NaServer constructor.
	 */
	public OntapConnection(String filer, String user, String password) throws UnknownHostException {
		this.filer = filer;
		this.user = user;
		this.password = password;
		
		server = new NaServer(filer, majorVersion, minorVersion);
		server.setServerType(serverType);
		server.setTransportType(transportType);
		server.setPort(port);
		server.setStyle(STYLE_LOGIN_PASSWORD);
		server.setAdminUser(user, password);
	}

	
	public String getUser() {
		return user;
	}

	/**
	 * Resends the current password along with the new user, because the server takes both
	 * together.
	 */
	public void setUser(String user) {
		this.user = user;
		server.setAdminUser(user, password);
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		server.setAdminUser(user, password);
	}

	public int getTransportType() {
		return transportType;
	}

	/**
	 * The port is left unchanged, so it keeps whatever value the constructor or setPort last gave
	 * it.
	 */
	public void setTransportType(int transportType) {
		this.transportType = transportType;
		server.setTransportType(transportType);
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
		server.setPort(port);
	}

	public String getFiler() {
		return filer;
	}

	public int getMajorVersion() {
		return majorVersion;
	}
	
	public int getMinorVersion() {
		return minorVersion;
	}

	
	protected NaServer getServer() {
		return server;
	}
	
	
	/**
	 * Every exception, runtime ones included, is rethrown as NetAppException with the original
	 * message and cause.
	 */
	public NaElement invokeElement(NaElement request) throws NetAppException {
		NaElement response = null;
		
		try {
			response = server.invokeElem(request);
		} catch (Exception e){
			throw new NetAppException(e.getMessage(), e);
		}
		
		return response;
	}
	
	/**
	 * Adds each property as a child element, skipping null or empty values. Hashtable key order is
	 * not defined, so child order may vary between calls. Returns the named child of the response
	 * when childElement is given, otherwise the whole response.
	 */
	public NaElement invokeCommand(String command, Hashtable<String, String> properties, String childElement) throws NetAppException {
		NaElement request = null;
		NaElement response = null;
		
		if (command == null || command.length() == 0) {
			throw new NetAppException("Command is null or empty");
		}

		request = new NaElement(command);
		if (properties != null) {
			String prop = null;
			String value = null;
			for (Iterator<String> it = properties.keySet().iterator(); it.hasNext();) {
				prop = it.next();
				value = properties.get(prop);
				if (value != null && value.length() > 0) {
					request.addNewChild(prop, value);
				}
			}
		}
		response = invokeElement(request);
		if (response == null) {
			return null;
		}
		if (childElement != null) {
			return response.getChildByName(childElement);
		} else {
			return response;
		}
	}
	
	
	/**
	 * Only a null command or null request throws. A failed invocation returns null instead of
	 * propagating the NetAppException.
	 */
	public NaElement invokeOntapCommand (OntapCommand command, boolean clusterMode) throws NetAppException {
		NaElement response = null;
		String tag=null;
		
		
		if (command == null || command.getCommand() == null) {
			throw new NetAppException("invalid OntapCommand");
		}
		
		NaElement request = command.getCommand();

		try {
			response = invokeElement(request);
		} catch (NetAppException ne){
			return null;
		}

		// For an iterator start command that returns a tag, the tag is stored and the command is
		// invoked again with clusterMode false. The second response is returned in place of the
		// start response.
		if ((command instanceof SevenModeCommand) && ((SevenModeCommand)command).isIterativeStartCommand()) { // if start command for the iterator
			if ((tag = response.getChildContent("tag")) != null){
				command.setTag(tag);
				response = invokeOntapCommand(command, false);
			}
		} else if (((command instanceof SevenModeCommand) && command.isIterative()) &&
				(((SevenModeCommand)command).getEntityIdParameterName() != null)) {
			((SevenModeCommand)command).resetCommand();
		} else if ((tag = response.getChildContent(clusterMode ? "next-tag" : "tag")) != null){
			command.setTag(tag);
		}

		return response;
	}
	
	/**
	 * Runs one start, next, end sequence: start reports the record count and tag, a single next
	 * call asks for exactly that many records, and end releases the tag. All three command names
	 * must be non-empty.
	 */
	public NaElement invokeCommandWithIterator(String startCommand, String nextCommand, String endCommand, Hashtable<String, String> properties, String childElement) throws NetAppException {
		NaElement request = null;
		NaElement response = null;
		String records = null;
		String tag = null;
		
		if (startCommand == null || startCommand.length() == 0) {
			throw new NetAppException("Start command of iterator is null or empty");
		}
		if (nextCommand == null || nextCommand.length() == 0) {
			throw new NetAppException("Next command of iterator is null or empty");
		}
		if (endCommand == null || endCommand.length() == 0) {
			throw new NetAppException("End command of iterator is null or empty");
		}
		
		request = new NaElement(startCommand);
		if (properties != null) {
			String prop = null;
			String value = null;
			for (Iterator<String> it = properties.keySet().iterator(); it.hasNext();) {
				prop = it.next();
				value = properties.get(prop);
				if (value != null && value.length() > 0) {
					request.addNewChild(prop, value);
				}
			}
		}
		
		try {
			response = invokeElement(request);
			records = response.getChildContent("records");
			tag = response.getChildContent("tag");
			// With zero records the method returns null, but the finally block still sends the end
			// command because the tag was already read.
			if (records.equals("0")) {
				return null;
			}
			request = new NaElement(nextCommand);
			// Passing the start response's record count as maximum lets one next call fetch every
			// record; for example, records "25" requests maximum 25.
			request.addNewChild("maximum", records);
			request.addNewChild("tag", tag);
			
			response = invokeElement(request);
		} finally {
			
			// Runs on the normal path, on the early null return and on exceptions alike.
			if (tag != null) {
				// Always end the iterator once a tag was obtained.
				request = new NaElement(endCommand);
				request.addNewChild("tag", tag);
				
				try {
					// Failures of the end call are only printed, so they never replace the
					// returned result or an exception already in flight.
					server.invokeElem(request);
				} catch (Exception ignore) {
					ignore.printStackTrace();
				}
			}
		}

		if (response == null) {
			return null;
		}
		if (childElement != null) {
			return response.getChildByName(childElement);
		} else {
			return response;
		}
	}
	
	/**
	 * Returns null, not defaultValue, when elem or name is null. It returns defaultValue only when
	 * the child is absent; for example, asking for "negate" with default "false" on an element
	 * without that child gives "false".
	 */
	public String getChildContent(NaElement elem, String name, String defaultValue) {
		String val = null;
		
		if (elem == null || name == null) {
			return null;
		}
		
		val = elem.getChildContent(name);
		
		return (val == null) ? defaultValue : val;
	}
	
}
