package com.ibm.tpc.common.identifier;

//$NON-GLOBAL-PROBLEMS$

/**
 * <p>This class represents a unique identifier for a TPC
 * host.  Disk and adapter objects are grouped using this
 * class, which has a <code>String</code> internal identifier.
 * This implementation is based on the IP address and fully
 * qualified domain name of the hosts, provided by agents.
 * 
 * <p>In addition to the internal and external IDs stored by
 * a {@link TPCDeviceId TPCDeviceId}, this class stores
 * the <code>String</code>s IP address and host: the primary
 * TCP/IP address for the system, and the fully-qualified
 * domain name given to it.
 * 
 * <p>This class can be used as a TPCDeviceId if it can be cast to
 * a subclass of TPCDeviceId.
 *
 */
public class TPCHostId extends TPCDeviceId {
  /**
   * Set in the constructor to the same value as the internal name. The setters change only this
   * copy, not the internal name used by equals.
   */
  private String ipAddress;
  private String hostName;

  /**
   * Must stay unchanged so that serialized instances remain compatible.
   */
  private final static long serialVersionUID = -4162985775370571038L;

  /**
   * <p>Creates a new TPCHostId instance with the specified internal
   * and display IDs; the IP address is used as the internal ID and
   * the host name as the display name, and both are stored for
   * later access.
   * This initializes the internal variables used by an object, and throws an
   * <code>IllegalArgumentException</code> when the internal
   * identifier is null.
   * 
   * <p>After object construction, the accessor methods can be used to
   * investigate the properties of the object.
   *
   * @param  strIpAddress
   *         the primary TCP/IP address for this system.
   *
   * @param  strHostName
   *         the fully qualified domain name used by this system.
   *
   * @throws IllegalArgumentException
   *         when the IP address is null.
   *
   * @see java.lang.String
   */
  public TPCHostId(String strIpAddress, String strHostName)
        throws IllegalArgumentException
  {
    // The IP address becomes the internal name, so a null address throws before either field is
    // stored.
    super(strIpAddress, strHostName);
    // Kept separately from the internal name; the two can diverge once setIpAddress is called.
    ipAddress  = strIpAddress;
    hostName   = strHostName;
  }

  /**
   * <p>Returns the IP address of the host.  Information
   * resolvers can leverage this identifier.
   *
   * @return the IP address of the represented member.
   *
   * @see #setIpAddress(String)
   * @see #getHostName()
   */
  public final String getIpAddress()
  {
    return ipAddress;
  }

  /**
   * <p>Returns the fully-qualified domain name used by this host.
   * Information resolvers can leverage this identifier.
   *
   * @return the host name of the represented member.
   *
   * @see #setHostName(String)
   * @see #getIpAddress()
   */
  public final String getHostName()
  {
    return hostName;
  }

  /**
   * <p>Sets the current host IP address.  Primarily meant for
   * use by data generation tools.
   *
   * @param  ipAddress
   *         new IP address for host.
   *
   * @see #getIpAddress()
   * @see #setHostName(String)
   */
  public void setIpAddress(String ipAddress)
  {
    // Does not touch the internal name, so equality and hashing still follow the original address.
    this.ipAddress = ipAddress;
  }

  /**
   * <p>Sets the current host name.  Primarily meant for
   * use by data generation tools.
   *
   * @param  hostName
   *         new host name.
   *
   * @see #getHostName()
   * @see #setIpAddress(String)
   */
  public void setHostName(String hostName)
  {
    // Does not update the display name, so toString and generateName keep using the constructor's
    // host name.
    this.hostName = hostName;
  }
}
