package com.ibm.tpc.rm.server;

import com.ibm.replication.hw.conn.ConnectionType;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/**
 * Class to store the DS8000 HMC Connection parameters.
 */
public class HMCConnection {

	/**
	 * Default port number
	 */
	public final static int DEFAULT_PORT = 9999;

	// HMC Information
	private InetSocketAddress primaryHMC = null;
	/**
	 * May be null. Only the primary address and the authentication are required.
	 */
	private InetSocketAddress secondaryHMC = null;
	private PasswordAuthentication authentication = null;

	/**
	 * Left true by both constructors, unlike DualClusterConnection, which clears its flag after
	 * construction.
	 */
	private boolean modified = false;
	
	/**
	 * Constructs a DS8000 HMC Connection object.
	 * <p>
	 * 
	 * @param primaryHMC an InetSocketAddress for the primary DS8000 HMC. Cannot be 
	 * 						null or an IllegalArgumentException will be thrown
	 * @param authentication a PasswordAuthentication for the DS8000 HMCs.
	 * 
	 * @throws IllegalArgumentException if primaryHMC or authentication is null.
	 */
	public HMCConnection(InetSocketAddress primaryHMC, PasswordAuthentication authentication) {

		// Delegates with no secondary HMC.
		this(primaryHMC, null, authentication);
	}
	
	/**
	 * Constructs a DS8000 HMC Connection object.
	 * <p>
	 * 
	 * @param primaryHMC an InetSocketAddress for the primary DS8000 HMC. Cannot be 
	 * 						null or an IllegalArgumentException will be thrown
	 * @param secondaryHMC an InetSocketAddress for the secondary DS8000 HMC.
	 * @param authentication a PasswordAuthentication for the DS8000 HMCs.
	 * 
	 * @throws IllegalArgumentException if primaryHMC or authentication is null.
	 */
	public HMCConnection(InetSocketAddress primaryHMC, InetSocketAddress secondaryHMC,
									PasswordAuthentication authentication) {
		
		
		// The primary address is checked first, so a null primary throws before the authentication
		// is validated.
		setPrimaryHMCSocketAddress(primaryHMC);
		setSecondaryHMCSocketAddress(secondaryHMC);
		setAuthentication(authentication);
		// Already set by setAuthentication; assigning it again here has no further effect.
		this.modified = true;
	}	
	
	/**
	 * Gets the InetSocketAddress for the primary HMC used for this storage connection.
	 * <p>
	 * @return InetSocketAddress of the primary HMC for this storage connection.
	 */
	public InetSocketAddress getPrimaryHMCSocketAddress() {
		return this.primaryHMC;
	}

	/**
	 * Sets the InetSocketAddress Information for primary HMC of this storage connection.
	 * <p>
	 * @param primaryHMC InetSocketAddress of primary HMC for this storage connection.
	 * 
	 * @throws IllegalArgumentException if primaryHMC is null.
	 */
	public void setPrimaryHMCSocketAddress(InetSocketAddress primaryHMC) throws IllegalArgumentException {

		// Setting a new primary address does not mark the object modified.
		if (null == primaryHMC) {
			throw new IllegalArgumentException("InetSocketAddress of primary HMC cannot be null"); 
		}

		this.primaryHMC = primaryHMC; 
	}	

	/**
	 * Gets the InetSocketAddress for the secondary HMC used for this storage connection.
	 * <p>
	 * @return InetSocketAddress of the secondary HMC for this storage connection.
	 */
	public InetSocketAddress getSecondaryHMCSocketAddress() {
		return this.secondaryHMC;
	}
	
	/**
	 * Sets the InetSocketAddress Information for secondary HMC of this storage connection.
	 * <p>
	 * @param secondaryHMC InetSocketAddress of secondary HMC for this storage connection.
	 */
	public void setSecondaryHMCSocketAddress(InetSocketAddress secondaryHMC) {
		// Null is accepted here and clears the secondary HMC.
		this.secondaryHMC = secondaryHMC;
	}	
	
	/**
	 * Gets the Authentication Information for this storage connection.
	 * <p>
	 * @return PasswordAuthentication of this storage connection.
	 */
	public PasswordAuthentication getAuthentication() {
		return this.authentication;
	}

	/**
	 * Sets the Authentication Information for this storage connection.
	 * <p>
	 * @param authentication PasswordAuthentication of this storage connection.
	 * 
	 * @throws IllegalArgumentException if authentication is null.
	 */
	public void setAuthentication(PasswordAuthentication authentication)
		throws IllegalArgumentException {

		if (null == authentication) {
			throw new IllegalArgumentException("PasswordAuthentication specified cannot be null"); 
		}

		this.authentication = authentication;
		this.modified = true;
	}		

	
	/**
	 * Gets the ConnectionType used for the storage connection.
	 * <p>
	 * @return ConnectionType of this storage connection.
	 */
	public ConnectionType getType() {
		// Always returns the same constant; nothing stored in the object affects it.
		return ConnectionType.DS8000_HMC;
	}
	

	/**
	 * Returns an array of strings containing the connection parameters of this storage connection.
	 * The elements of the array should be interpreted by consulting the following table:
	 * <p>
	 *
	 * <table cellspacing="2" cellpadding="3">
	 *   <tr align="left" valign="top">
	 *     <td><b>Array</b></td>
	 *     <td><b>Contents</b></td>
	 *   <tr align="left" valign="top">
	 *     <td>1</td>
	 *     <td>Hostname/IP address of the primary storage HMC</td>
	 *   <tr align="left" valign="top">
	 *     <td>2</td>
	 *     <td>Username with which to log into primary storage HMC</td>
	 *   <tr align="left" valign="top">
	 *     <td>3</td>
	 *     <td>Password with which to log into primary storage HMC</td>
	 *   <tr align="left" valign="top">
	 *     <td>4</td>
	 *     <td>Hostname/IP address of the secondary storage HMC</td>
	 *   <tr align="left" valign="top">
	 *     <td>5</td>
	 *     <td><i>Password with which to log into secondary storage HMC (always null)</i></td>
	 * </table>
	 *
	 */
	public String[] getConnectionParameters() {

		// Zero-based indexes 0 to 4 match rows 1 to 5 of the table above.
		String[] parameters = new String[5];

		// getHostName may do a reverse lookup when the address was created from a bare IP.
		parameters[0] = this.primaryHMC.getHostName();
		parameters[1] = this.authentication.getUserName();
		if (null == this.authentication.getPassword())
			parameters[2] = null;
		else
			parameters[2] = new String(this.authentication.getPassword());
		
		// Null when no secondary HMC is configured.
		if ( this.secondaryHMC == null ) {
			parameters[3] = null;
		} else {
			parameters[3] = this.secondaryHMC.getHostName();
		}
		
		parameters[4] = null; // No separate password for the secondary HMC

		return parameters;
	}

	
	/**
	 * Gets an identifier for this storage connection.
	 * <p>
	 * The identifier is made up of "HMC:" followed by the address of the primary HMC and,
	 * if set, ":" and the address of the secondary HMC.
	 * <p>
	 * No DS8000 HMCs should use the same IP address.
	 * 
	 * @return a String object representing this DS8000 HMC Connection.
	 */
	public String getIdentifier() {
		
		StringBuffer id = new StringBuffer("HMC:");
		
		// Uses getAddress rather than getHostName, so an address that has not been resolved
		// appends "null". A resolved address appends the InetAddress text form, which may be
		// "host/ip".
		id.append(this.primaryHMC.getAddress());
		
		if ( this.secondaryHMC != null ) {
			id.append(":").append(this.secondaryHMC.getAddress());
		}
		
		return id.toString();
	}


	/**
	 * Get the flag indicating if HMCConnection object has been modified.
	 * <p>
	 * @return boolean true if this object has been modified. False otherwise
	 */
	public boolean isModified() {
		return this.modified; 
	}


	/**
	 * Gets a String representation of this DS8000 HMC Connection object.
	 * <p>
	 * For example, the output could be:
	 * <p>
	 * DS8000HMCConnection: [Primary HMC = 192.168.35.68, Secondary HMC = 192.168.35.67, Username = storageconfig]
	 * <p>
	 *
	 * @return a String representing this DS8000 HMC Connection. 
	 */
	@Override
	public String toString(){

		StringBuffer text = new StringBuffer("DS8000HMCConnection: ["); 
		text.append("Primary HMC = ").append( getPrimaryHMCSocketAddress()).append(", ")
			.append("Secondary HMC = ").append( getSecondaryHMCSocketAddress()).append(", ")
			.append("Username = ");
		if (null == getAuthentication()) {
			text.append("null");
		} else {
			text.append(getAuthentication().getUserName());
		}
		text.append("]");

		return text.toString();
	}


	/**
	 * The hash comes from toString, so it changes whenever an address or the user name changes.
	 * equals is not overridden here, so equality is still by identity.
	 */
	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
