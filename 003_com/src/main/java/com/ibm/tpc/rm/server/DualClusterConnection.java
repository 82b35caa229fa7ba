package com.ibm.tpc.rm.server;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/**
 * Class to store the DS6000, DS8000, and ESS Dual Enclosures Connection parameters.
 */
public class DualClusterConnection {

	/**
	 * Enum for the different types of DS6000, DS8000, and ESS Dual Enclosures.
	 */
	public enum DualConnectionType {DS6000, DS8000, ESS800}

	/**
	 * These four stay non-null after construction, because each setter throws on null.
	 * getConnectionParameters and getIdentifier rely on that and dereference them without checks.
	 */
	private InetSocketAddress c0SocketAddress = null;
	private PasswordAuthentication c0Authentication = null;
	private InetSocketAddress c1SocketAddress = null;
	private PasswordAuthentication c1Authentication = null;

	/**
	 * The authentication and address setters set this flag, as does changing a connection type
	 * that was already set.
	 */
	private boolean modified = false;

	/**
	 * Never set by the constructor, so it stays null until setConnectionType is called, and
	 * toString shows it as null before then.
	 */
	private DualConnectionType connectionType = null;


	/**
	 * Constructs a DualClusterConnection object for the specified DualConnectionType.
	 * <p>
	 * @param c0Address an InetSocketAddress for the first DS6000/DS8000/ESS800 Cluster.
	 * @param c0Auth a PasswordAuthentication for the first DS6000/DS8000/ESS800 Cluster.
	 * @param c1Address an InetSocketAddress for the second DS6000/DS8000/ESS800 Cluster.
	 * @param c1Auth a PasswordAuthentication for the second DS6000/DS8000/ESS800 Cluster.
	 * @exception IllegalArgumentException if any of the arguments are null.
	 */
	public DualClusterConnection(InetSocketAddress c0Address, PasswordAuthentication c0Auth, 
			InetSocketAddress c1Address, PasswordAuthentication c1Auth)
	throws IllegalArgumentException{

		// The setters run in this order, so a null argument throws before any later field is
		// assigned.
		setCluster0SocketAddress(c0Address);
		setCluster0Authentication(c0Auth);
		setCluster1SocketAddress(c1Address);
		setCluster1Authentication(c1Auth);

		// This is the flag used to determine to indicate if this object has been changed since
		// this configuration was loaded so it needs to be saved.
		modified = false;
	}


	/**
	 * Gets the InetSocketAddress for Cluster 0 of this DS6000, DS8000, or ESS800 Dual 
	 * Enclosure pair.
	 * <p>
	 * @return InetSocketAddress of the Cluster 0 of this pair.
	 */
	public InetSocketAddress getCluster0SocketAddress() {
		return this.c0SocketAddress;
	}


	/**
	 * Sets the InetSocketAddress Information for Cluster 0 of this DS6000, DS8000, or ESS800 
	 * Dual Enclosure pair.
	 * <p>
	 * @param c0Address InetSocketAddress of Cluster 0 of this DS6000/DS8000/ESS800.
	 */
	public void setCluster0SocketAddress(InetSocketAddress c0Address)
	throws IllegalArgumentException {

		if (null == c0Address) {
			throw new IllegalArgumentException("InetSocketAddress specified for cluster 0 is null"); 
		}

		this.c0SocketAddress = c0Address; 
		this.modified = true;
	}


	/**
	 * Gets the Authentication Information for Cluster 0 of this Dual Enclosure pair.
	 * <p>
	 * @return PasswordAuthentication of the Cluster 0 of this pair.
	 */
	public PasswordAuthentication getCluster0Authentication() {
		return this.c0Authentication;
	}


	/**
	 * Sets the Authentication Information for Cluster 0 of this Dual Enclosure pair.
	 * <p>
	 * @param authentication PasswordAuthentication of Cluster 0 of this DualEnclosure.
	 */
	public void setCluster0Authentication(PasswordAuthentication authentication)
	throws IllegalArgumentException{

		if (null == authentication) {
			throw new IllegalArgumentException("PasswordAuthentication specified for cluster 0 is null"); 
		}

		this.c0Authentication = authentication;
		this.modified = true;
	}


	/**
	 * Gets the InetSocketAddress for Cluster 1 of this Dual Enclosure pair.
	 * <p>
	 * @return InetSocketAddress of the Cluster 1 of this pair.
	 */
	public InetSocketAddress getCluster1SocketAddress() {
		return this.c1SocketAddress;
	}


	/**
	 * Sets the InetSocketAddress Information for Cluster 1 of this Dual Enclosure pair.
	 * <p>
	 * @param c1Address InetSocketAddress of Cluster 1 of this DualEnclosure.
	 */
	public void setCluster1SocketAddress(InetSocketAddress c1Address)
	throws IllegalArgumentException {

		if (null == c1Address) {
			throw new IllegalArgumentException("InetSocketAddress specified for cluster 1 is null"); 
		}

		this.c1SocketAddress = c1Address; 
		this.modified = true;
	}


	/**
	 * Gets the Authentication Information for Cluster 1 of this Dual Enclosure pair.
	 * <p>
	 * @return PasswordAuthentication of the Cluster 1 of this pair.
	 */
	public PasswordAuthentication getCluster1Authentication() {
		return this.c1Authentication;
	}


	/**
	 * Sets the Authentication Information for Cluster 1 of this Dual Enclosure pair.
	 * <p>
	 * @param authentication PasswordAuthentication of Cluster 1 of this DualEnclosure.
	 */
	public void setCluster1Authentication(PasswordAuthentication authentication)
	throws IllegalArgumentException {

		if (null == authentication) {
			throw new IllegalArgumentException("PasswordAuthentication specified for cluster 1 is null"); 
		}

		this.c1Authentication = authentication;
		this.modified = true;
	}


	/**
	 * Gets the ConnectionType of this DualClusterConnection object.
	 * <p>
	 * @return ConnectionType of this object.
	 */
	public DualConnectionType getConnectionType() {
		return this.connectionType;
	}


	/**
	 * Sets up the ConnectionType of this DualClusterConnection object.
	 * <p>
	 * @param connectionType ConnectionType of this object.
	 */
	public void setConnectionType(DualConnectionType connectionType) {
		if (null != this.connectionType && this.connectionType != connectionType) {
			this.modified = true;
		}
		this.connectionType = connectionType;
	}


	/**
	 * Returns an array of strings containing the connection parameters of this connection.
	 * The elements of the array should be interpreted by consulting the following table:
	 *
	 * <table cellspacing="2" cellpadding="3">
	 *   <tr align="left" valign="top">
	 *     <td><b>Array</b></td>
	 *     <td><b>Contents</b></td>
	 *   <tr align="left" valign="top">
	 *     <td>1</td>
	 *     <td>Hostname/IP address of first storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>2</td>
	 *     <td>CLI port number of first storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>3</td>
	 *     <td>Username with which to log into first storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>4</td>
	 *     <td>Password with which to log into first storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>5</td>
	 *     <td>Hostname/IP address of second storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>6</td>
	 *     <td>CLI port number of second storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>7</td>
	 *     <td>Username with which to log into second storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>8</td>
	 *     <td>Password with which to log into second storage cluster</td>
	 *   <tr align="left" valign="top">
	 *     <td>9</td>
	 *     <td><i>Reserved for future use</i></td>
	 *   <tr align="left" valign="top">
	 *     <td>10</td>
	 *     <td><i>Reserved for future use</i></td>
	 * </table>
	 *
	 */
	public String[] getConnectionParameters() {
		// Zero-based indexes 0 to 9 match rows 1 to 10 of the table above. Indexes 8 and 9 are
		// always null.
		String[] parameters = new String[10];

		// getHostName may do a reverse lookup when the address was created from a bare IP.
		parameters[0] = this.c0SocketAddress.getHostName();
		parameters[1] = Integer.toString(this.c0SocketAddress.getPort());
		parameters[2] = this.c0Authentication.getUserName();
		// A null password gives a null entry rather than a string.
		if (null == this.c0Authentication.getPassword())
			parameters[3] = null;
		else
			parameters[3] = new String(this.c0Authentication.getPassword());

		parameters[4] = this.c1SocketAddress.getHostName();
		parameters[5] = Integer.toString(this.c1SocketAddress.getPort());
		parameters[6] = this.c1Authentication.getUserName();
		if (null == this.c1Authentication.getPassword())
			parameters[7] = null;
		else
			parameters[7] = new String(this.c1Authentication.getPassword());

		parameters[8] = null;
		parameters[9] = null;

		return parameters;
	}



	/**
	 * Gets an identifier for this Dual Enclosure pair.
	 * <p>
	 * The identifier will be made up of the Cluster 0 host name and Cluster 1 host name
	 * of the Enclosure pair.
	 * <p>
	 * For DS6000 enclosure pair with ip addresses of 192.168.35.68 and 192.168.35.69 
	 * the identifier string would be: 192.168.35.68:192.168.35.69
	 * <p>
	 * No DS6000, DS8000, or ESS800 Enclosures should use the same IP address. So one IP address
	 * on an enclosure should only appear in one Dual Enclosure pair.
	 * <p>
	 * 
	 * @return a String object representing this DS6000, DS8000, or ESS Dual Enclosure pair.
	 */
	public String getIdentifier() {

		StringBuffer sb = new StringBuffer(); 
		sb.append(this.c0SocketAddress.getHostName())
		.append(':')
		.append(this.c1SocketAddress.getHostName());

		return sb.toString(); 
	}


	/**
	 * Get the flag indicating if this DualClusterConnection object has been modified.
	 * <p>
	 * @return boolean true if this object has been modified. False otherwise
	 */
	public boolean isModified() {
		return this.modified; 
	}


	/**
	 * Gets a String representation of this DS6000, DS8000, or ESS Dual Enclosure.
	 * <p>
	 * For example, the output could be:
	 * <p>
	 * "DS8000: [Cluster 0: Address = 192.168.35.68, Username = storageconfig |
	 *           Cluster 1: Address = 192.168.35.69, Username = storageconfig]
	 * <p>
	 *
	 * @return a String representing this storage enclosure. 
	 */
	@Override
	public String toString(){

		StringBuffer text = new StringBuffer(String.valueOf(this.getConnectionType())); 
		text.append(": [")
		.append("Cluster 0: ").append( "Address = ").append(getCluster0SocketAddress()).append(", ")
		.append("Username = ");
		// Stays defensive, even though the setters already keep this value non-null.
		if (null != getCluster0Authentication()) {
			text.append(getCluster0Authentication().getUserName());
		} else {
			text.append("null");
		}
		text.append(" | ")
		.append("Cluster 1: ").append( "Address = ").append(getCluster1SocketAddress()).append(", ")
		.append("Username = ");
		if (null != getCluster1Authentication()) {
			text.append(getCluster1Authentication().getUserName());
		} else {
			text.append("null");
		}
		text.append("]"); 

		return text.toString();
	}


	@Override
	public int hashCode() {
		// The hash comes from toString, so it changes whenever an address, user name or type
		// changes. That matters if instances are kept in hash collections. equals is not
		// overridden here, so equality is still by identity.
		return toString().hashCode();
	}
}
