package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Holds the data that will be passed between the server and agents.
 * The purpose of this class is to hold data about agents that will 
 * be used by the reporting classes to produce the information in the GUI.
 * For more info, see the RespAgentManager class.
 * 
 *
 */
public class RespAgent implements Serializable, Cloneable {

  /**
   * Unique ID for serialization
   */
  private static final long serialVersionUID = 4305508162417875892L;
  
  
  /**
   * The copyright statement
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n" +
                                         "5608-VC3\n" +
                                         "(C)Copyright IBM Corp. 2010 All Rights Reserved.\n" +
                                         "US Government Users Restricted Rights - Use, duplication \n" +
                                         "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  
  /**
   * database Computers.computer_id
   */
  private int computerID;
  
  /**
   * database Computers.port_number
   */
  private int portNumber;
  
  /**
   * database Computers.server_id
   */
  private int serverID;
  
  /**
   * database Computers.state. Possible values for agents: ACTIVE,
   * REVOKED, DELETED, ACTIVE_NO_IO.
   */
  private String state;
  
  /**
   * database Computers.lastdate
   */
  private Timestamp timestamp;
  
  /**
   * database Computers.name
   */
  private String hostName;
  
  /**
   * database Computers.vendor_id
   */
  private short vendorID;
  
  /**
   * database Computers.hwid
   */
  private String hardwareID;
  
  /**
   * database Computers.hosturl
   */
  private String hostURL;
  
  /**
   * database Computers.os_id
   */
  private short osID;
  
  /**
   * database Computers.processor_type. This field is not always used so 
   * it won't always be populated.
   */
  private short processor_type;
  
  /**
   * database Computers.netwrkid
   */
  private String networkName;
  
  /**
   * database Computers.domain
   */
  private String domainName;
  
  /**
   * database Computers.ip
   */
  private String ipAddress;
  
  /**
   * database Computers.timezone
   */
  private String timezone;
  
  /**
   * database Computers.modification.
   */
  private String modification;
  
  /**
   * database Computers.guid.
   */
  private String guid;
  
  /**
   * database Computers.product_states
   */
  private byte[] productStates;
  
  /**
   * database Computers.product_versions
   */
  private byte[] productVersions;
  
  /**
   * database Computers.agent_version
   */
  private String agentVersion;
  
  /**
   * database Computers.server_version
   */
  private String serverVersion;
  
  /**
   * isAgentDownlevel
   */
  private boolean isAgentDownlevel;
  
  /**
   * database Computers.featureset
   */
  private byte[] featureSet;
  
  /**
   * database Computers.install_comp
   */
  private int installComp;
  
  /**
   * database Computers.build_number
   */
  private short buildNumber;

  /**
   * commType
   */
  private short commType;
  
  /**
   * database Computers.isdaemon
   */
  private boolean isDaemon;
  
  /**
   * database Computers.locale_inst
   */
  private int localeInstalled;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private short debugLevel;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private short maxLogFiles;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private int maxLogFileSize;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private String installLocation;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private String userID;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private String password;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private String certFile;
  
  /**
   * This field is not a part of the computers table. It will be used in 
   * the reporting code so that this information will be available to the gui.
   */
  private String passphrase;
  
  /**
   * This is never displayed to the GUI. It is used to retrieve the original
   * value when looking up agents based on computer_alias
   */
  private String originalAlias;
  
  
  
  /*************************************************************************************************
   * get and set methods
   ************************************************************************************************/
  /**
   * @return the computerID
   */
  public int getComputerID() {
    return computerID;
  }
  
  /**
   * @param computerID the computerID to set
   */
  public void setComputerID(int computerID) {
    // Zero is also the default for a never-set ID, so a stored value of 0 cannot be told apart
    // from an unset one.
    this.computerID = computerID;
  }
  
  /**
   * @return the portNumber
   */
  public int getPortNumber() {
    return portNumber;
  }
  
  /**
   * @param portNumber the portNumber to set
   */
  public void setPortNumber(int portNumber) {
    this.portNumber = portNumber;
  }
  
  /**
   * @return the serverID
   */
  public int getServerID() {
    return serverID;
  }
  
  /**
   * @param serverID the serverID to set
   */
  public void setServerID(int serverID) {
    this.serverID = serverID;
  }
  
  /**
   * @return the state
   */
  public String getState() {
    return state;
  }
  
  /**
   * @param state the state to set
   */
  public void setState(String state) {
    // The value is stored as given; nothing here checks it against the agent states listed on the
    // field.
    this.state = state;
  }
  
  /**
   * @return the timestamp
   */
  public Timestamp getTimestamp() {
    return timestamp;
  }
  
  /**
   * @param timestamp the timestamp to set
   */
  public void setTimestamp(Timestamp timestamp) {
    // The Timestamp reference is kept as passed and is not copied, so a caller who later changes
    // it also changes this agent's value.
    this.timestamp = timestamp;
  }
  
  /**
   * @return the processor_type
   */
  public short getProcessor_type() {
    return processor_type;
  }
  
  /**
   * @param processor_type the processor_type to set
   */
  public void setProcessor_type(short processor_type) {
    // This field is not always filled in, and when it is never set it reads as 0 rather than as a
    // distinct empty value.
    this.processor_type = processor_type;
  }
  
  /**
   * @return the modification
   */
  public String getModification() {
    return modification;
  }
  
  /**
   * @param modification the modification to set
   */
  public void setModification(String modification) {
    this.modification = modification;
  }
  
  /**
   * @return the productStates
   */
  public byte[] getProductStates() {
    return productStates;
  }
  
  /**
   * @param productStates the productStates to set
   */
  public void setProductStates(byte[] productStates) {
    // The array is stored by reference. Because clone is shallow, a copy made later shares this
    // same array, and changing a byte through one object shows in the other.
    this.productStates = productStates;
  }
  
  /**
   * @return the productVersions
   */
  public byte[] getProductVersions() {
    return productVersions;
  }
  
  /**
   * @param productVersions the productVersions to set
   */
  public void setProductVersions(byte[] productVersions) {
    // The array is stored by reference and, like productStates, is shared with any clone.
    this.productVersions = productVersions;
  }
  
  /**
   * @return the agentVersion
   */
  public String getAgentVersion() {
    return agentVersion;
  }
  
  /**
   * @param agentVersion the agentVersion to set
   */
  public void setAgentVersion(String agentVersion) {
    this.agentVersion = agentVersion;
  }
  
  /**
   * @return the serverVersion
   */
  public String getServerVersion() {
    return serverVersion;
  }
  
  /**
   * @param serverVersion the serverVersion to set
   */
  public void setServerVersion(String serverVersion) {
    this.serverVersion = serverVersion;
  }
  
  /**
   * @return the isAgentDownlevel
   */
  public boolean isAgentDownlevel() {
    return isAgentDownlevel;
  }
  
  /**
   * @param isAgentDownlevel the isAgentDownlevel to set
   */
  public void setAgentDownlevel(boolean isAgentDownlevel) {
    this.isAgentDownlevel = isAgentDownlevel;
  }
  
  /**
   * @return the featureSet
   */
  public byte[] getFeatureSet() {
    return featureSet;
  }
  
  /**
   * @param featureSet the featureSet to set
   */
  public void setFeatureSet(byte[] featureSet) {
    // The array is stored by reference and is shared with any clone, so treat the contents as
    // read-only once set.
    this.featureSet = featureSet;
  }
  
  /**
   * @return the installComp
   */
  public int getInstallComp() {
    return installComp;
  }
  
  /**
   * @param installComp the installComp to set
   */
  public void setInstallComp(int installComp) {
    this.installComp = installComp;
  }
  
  /**
   * @return the buildNumber
   */
  public short getBuildNumber() {
    return buildNumber;
  }
  
  /**
   * @param buildNumber the buildNumber to set
   */
  public void setBuildNumber(short buildNumber) {
    this.buildNumber = buildNumber;
  }
  
  /**
   * @return the commType
   */
  public short getCommType() {
    return commType;
  }
  
  /**
   * @param commType the commType to set
   */
  public void setCommType(short commType) {
    this.commType = commType;
  }
  
  /**
   * @return the isDaemon
   */
  public boolean isDaemon() {
    return isDaemon;
  }
  
  /**
   * @param isDaemon the isDaemon to set
   */
  public void setDaemon(boolean isDaemon) {
    this.isDaemon = isDaemon;
  }
  
  /**
   * @return the localeInstalled
   */
  public int getLocaleInstalled() {
    return localeInstalled;
  }
  
  /**
   * @param localeInstalled the localeInstalled to set
   */
  public void setLocaleInstalled(int localeInstalled) {
    this.localeInstalled = localeInstalled;
  }
  
  /**
   * @return the debugLevel
   */
  public short getDebugLevel() {
    return debugLevel;
  }
  
  /**
   * @param debugLevel the debugLevel to set
   */
  public void setDebugLevel(short debugLevel) {
    this.debugLevel = debugLevel;
  }
  
  /**
   * @return the maxLogFiles
   */
  public short getMaxLogFiles() {
    return maxLogFiles;
  }
  
  /**
   * @param maxLogFiles the maxLogFiles to set
   */
  public void setMaxLogFiles(short maxLogFiles) {
    this.maxLogFiles = maxLogFiles;
  }
  
  /**
   * @return the maxLogFileSize
   */
  public int getMaxLogFileSize() {
    return maxLogFileSize;
  }
  
  /**
   * @param maxLogFileSize the maxLogFileSize to set
   */
  public void setMaxLogFileSize(int maxLogFileSize) {
    this.maxLogFileSize = maxLogFileSize;
  }
  
  /**
   * @return the installLocation
   */
  public String getInstallLocation() {
    return installLocation;
  }
  
  /**
   * @param installLocation the installLocation to set
   */
  public void setInstallLocation(String installLocation) {
    this.installLocation = installLocation;
  }
  
  /**
   * @return the userID
   */
  public String getUserID() {
    return userID;
  }
  
  /**
   * @param userID the userID to set
   */
  public void setUserID(String userID) {
    this.userID = userID;
  }
  
  /**
   * @return the password
   */
  public String getPassword() {
    return password;
  }
  
  /**
   * @param password the password to set
   */
  public void setPassword(String password) {
    // The value is stored as plain text on a Serializable object. It is written out with every
    // other field whenever the object is serialized, because the field is not transient.
    this.password = password;
  }
  
  /**
   * @return the certFile
   */
  public String getCertFile() {
    return certFile;
  }
  
  /**
   * @param certFile the certFile to set
   */
  public void setCertFile(String certFile) {
    this.certFile = certFile;
  }
  
  /**
   * @return the passphrase
   */
  public String getPassphrase() {
    return passphrase;
  }
  
  /**
   * @param passphrase the passphrase to set
   */
  public void setPassphrase(String passphrase) {
    // The value is stored as plain text and is included in serialization in the same way as
    // password.
    this.passphrase = passphrase;
  }
  
  /**
   * @return the hostName
   */
  public String getHostName() {
    return hostName;
  }
  
  /**
   * @param hostName the hostName to set
   */
  public void setHostName(String hostName) {
    this.hostName = hostName;
  }
  
  /**
   * @return the vendorID
   */
  public short getVendorID() {
    return vendorID;
  }
  
  /**
   * @param vendorID the vendorID to set
   */
  public void setVendorID(short vendorID) {
    this.vendorID = vendorID;
  }
  
  /**
   * @return the hardwareID
   */
  public String getHardwareID() {
    return hardwareID;
  }
  
  /**
   * @param hardwareID the hardwareID to set
   */
  public void setHardwareID(String hardwareID) {
    this.hardwareID = hardwareID;
  }
  
  /**
   * @return the hostURL
   */
  public String getHostURL() {
    return hostURL;
  }
  
  /**
   * @param hostURL the hostURL to set
   */
  public void setHostURL(String hostURL) {
    this.hostURL = hostURL;
  }
  
  /**
   * @return the osID
   */
  public short getOsID() {
    return osID;
  }
  
  /**
   * @param osID the osID to set
   */
  public void setOsID(short osID) {
    this.osID = osID;
  }
  
  /**
   * @return the name of the network
   */
  public String getNetworkName() {
    return networkName;
  }
  
  /**
   * @param networkName the name of the network to set
   */
  public void setNetworkName(String networkName) {
    this.networkName = networkName;
  }
  
  /**
   * @return the domainName
   */
  public String getDomainName() {
    return domainName;
  }
  
  /**
   * @param domainName the domainName to set
   */
  public void setDomainName(String domainName) {
    this.domainName = domainName;
  }
  
  /**
   * @return the ipAddress
   */
  public String getIpAddress() {
    return ipAddress;
  }
  
  /**
   * @param ipAddress the ipAddress to set
   */
  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }
  
  /**
   * @return the timezone
   */
  public String getTimezone() {
    return timezone;
  }
  
  /**
   * @param timezone the timezone to set
   */
  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  /**
   * @return the guid
   */
  public String getGuid() {
    return guid;
  }

  /**
   * @param guid the guid to set
   */
  public void setGuid(String guid) {
    this.guid = guid;
  }
  
  /**
   * @return the originalAlias
   */
  public String getOriginalAlias() {
    return originalAlias;
  }

  /**
   * @param originalAlias the originalAlias to set
   */
  public void setOriginalAlias(String originalAlias) {
    // This value exists only for alias lookups and is never shown in the GUI, so keep whatever
    // value the lookup needs to match.
    this.originalAlias = originalAlias;
  }
  
  /**
   * Returns a shallow copy of this instance.
   * 
   * @return A clone of this object.
   */
  @Override
  public Object clone() {
    
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RespAgent.class.getName(),
                        "clone", "");
    
    RespAgent result = null;
    
    try {
      // Object.clone copies every field one for one. Strings, the Timestamp and the byte arrays
      // are shared with the original rather than duplicated.
      result = (RespAgent)super.clone();
    } catch(CloneNotSupportedException e) {
      
      // This trace entry and the two below it are logged under RespStorageSpace, not RespAgent, so
      // look for clone activity under that class name in trace output.
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RespStorageSpace.class.getName(), "clone", e);
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(RespStorageSpace.class.getName(), "clone");
      
      // The class implements Cloneable, so this branch is not expected to run. If it does, the
      // checked exception becomes an unchecked one that carries no message or cause.
      throw new RuntimeException();
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RespStorageSpace.class.getName(), "clone", result);
    
    return result;
    
  } // end of clone()
  
} // end of class RespAgent
