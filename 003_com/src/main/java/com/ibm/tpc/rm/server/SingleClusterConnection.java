package com.ibm.tpc.rm.server;

import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;

/**
 * A single cluster replication connection, such as a connection to a SAN
 * Volume Controller system, a Storwize V7000 system or an XIV Storage device.
 * 
 */

public class SingleClusterConnection {
    /**
     * Default SSH Port.
     */
    public static final int DEFAULT_PORT = 22;

    /**
     * The type of the connection.
     * 
     */
    public enum SingleConnectionType {
        /**
         * New constants can be added here freely, but the enum is the only place these connection
         * kinds are listed.
         */
        SVC, STORWIZE_V7000_STORAGE, XIV
    };

    /**
     * Never null after construction, because the setter rejects null.
     */
    private InetSocketAddress clusterAddress = null;

    /**
     * Never null after construction, because the setter rejects null.
     */
    private PasswordAuthentication authentication = null;

    /**
     * Becomes true through setAuthentication, setSocketAddress, or a change of an already set
     * connection type.
     */
    private boolean modified = false;

    /**
     * Not set by either constructor, so it stays null until setConnectionType is called.
     */
    private SingleConnectionType connectionType = null;

    /**
     * Creates a standard connection to a Storage like SVC or Storwize V7000.
     * 
     * 
     * @param serverName
     *            The name or IP of the machine
     * @param authentication
     *            The password authentication for login to the system.
     * @throws IllegalArgumentException
     */
    public SingleClusterConnection(String serverName, PasswordAuthentication authentication)
            throws IllegalArgumentException {
        // Always uses the SSH port 22. The InetSocketAddress constructor throws
        // IllegalArgumentException on a null host name, and it tries to resolve the name right
        // here.
        this(new InetSocketAddress(serverName, DEFAULT_PORT), authentication);
    }

    /**
     * Creates a standard connection to a Storage like SVC or Storwize V7000.
     * 
     * 
     * @param socketAddress
     *            The InetSocketAddress of the system.
     * @param authentication
     *            The authentication to get into the system.
     * @throws IllegalArgumentException
     */
    public SingleClusterConnection(InetSocketAddress socketAddress, PasswordAuthentication authentication)
            throws IllegalArgumentException {

        setSocketAddress(socketAddress);
        setAuthentication(authentication);
        // The setter above has just set this flag, so it is reset here so that a freshly built
        // connection does not report itself as modified.
        modified = false;
    }

    /**
     * Get the address where this system can be reached.
     * 
     * 
     * @return InetSocketAddress representing the system's address and port number.
     */
    public InetSocketAddress getSocketAddress() {
        return clusterAddress;
    }

    /**
     * Update the address of where the system resides.
     * 
     * 
     * @param inetSocketAddress
     * @throws IllegalArgumentException
     */
    public void setSocketAddress(InetSocketAddress inetSocketAddress) throws IllegalArgumentException {
        if (inetSocketAddress == null) {
            throw new IllegalArgumentException("InetSocketAddress specified cannot be null");
        }
        this.clusterAddress = inetSocketAddress;
        modified = true;
    }

    /**
     * Gets the PasswordAuthentication object representing the connectivity for
     * this system.
     * 
     * @return the PasswordAuthentication object.
     */
    public PasswordAuthentication getAuthentication() {
        return this.authentication;
    }

    public void setAuthentication(PasswordAuthentication authentication) throws IllegalArgumentException {
        if (authentication == null) {
            throw new IllegalArgumentException("PasswordAuthentication specified cannot be null");
        }
        this.authentication = authentication;
        modified = true;
    }

    /**
     * Latest connection parameters to connect to the system.
     * 
     * @return the latest connection parameters as an array of length 3. The
     *         order of elements are as follows: [0]: Server Name [1]: User ID [2]:
     *         User Password
     */
    public String[] getConnectionParameters() {

        String[] sa = new String[3];
        sa[0] = clusterAddress.getHostName();
        sa[1] = authentication.getUserName();
        // The null branch keeps new String from throwing NullPointerException. The password is
        // copied into an immutable String that cannot be wiped afterwards.
        if (authentication.getPassword() == null) {
            sa[2] = null;
        } else {
            sa[2] = new String(authentication.getPassword());
        }
        return sa;
    }

    /**
     * Returns an identifier String for this connection, the host name of its
     * address.
     * <p>
     * <b>The identifier is changeable hence must not be used for identity</b>.
     * It changes when {@link #setSocketAddress(InetSocketAddress)} is called.
     * 
     * @return the identifier
     */
    public String getIdentifier() {
        // getHostName can trigger a reverse DNS lookup when the address was given as a literal IP,
        // so this call may block.
        return clusterAddress.getHostName();
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Return the type of this connection.
     * 
     * 
     * @return The connection type.
     */
    public SingleConnectionType getConnectionType() {
        return connectionType;
    }

    /**
     * Set the type of this connection.
     * 
     * 
     * @param connectionType
     *            The connection type.
     */
    public void setConnectionType(SingleConnectionType connectionType) {
        if (this.connectionType != null && this.connectionType != connectionType) {
            modified = true;
        }
        this.connectionType = connectionType;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // Uses String.valueOf so a connection whose type was never set prints "null" instead of
        // throwing.
        StringBuffer sb = new StringBuffer(String.valueOf(this.getConnectionType()));
        sb.append(" [").append("Address: ").append(this.getSocketAddress()).append(", Username: ");
        if (this.getAuthentication() != null) {
            sb.append(this.getAuthentication().getUserName());
        }
        else {
            sb.append("null");
        }
        sb.append("]");

        return sb.toString();

    }
    
    /**
     * {@inheritDoc}
     */
    public int hashCode() {
        // Hashes the text of toString, so the hash changes whenever the type, address or user name
        // changes. Instances stored in a hash set must not be mutated. equals is not overridden,
        // so equality is still by identity.
        return toString().hashCode();
    }
}
