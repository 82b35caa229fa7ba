package com.ibm.tpc.perf.config;

import com.syrerio.srm.util.SRMCrypto;

/**
 * Data structure containing configuration data for one monitoring instance.
 * The type indicates what kind of management instance it is
 * and the id's allow any needed associations.
 */
public class CdAgentConfig
extends CdConfigObjects
{
  //  ATTRIBUTES

  private short sAgentType;
  /**
   * -1 means no agent key; the SNMP and type-4 constructors set it so.
   */
  private int agentKey;
  private short sDeviceType;
  private int deviceKey;
  private String displayname;
  private String address;
  private String username;
  private String password;
  private String authType;
  private String trustLoc;
  private String trustPass;
  private String version;
  private short status;
  private String address2;
  private String address3;
  private String namespace;
  private int namespaceId;
  /**
   * The three flags are set only by the CIM constructor; every other constructor sets them to
   * false.
   */
  private boolean bCimomManaged; //flag to check if a device is managed by a CIMOM
  private boolean bOwnEmbedCimom;//flag to check if a device has an embedded CIMOM
  private boolean bProfileSupp;  //flag to check if a device supports Profile requests
  private String smisVersion;
  private String readCommName; //SNMP read community
  // SNMP settings of the agent's address (the IP target row), -1 while not known; a port of -1
  // keeps the SNMP default port.
  private int snmpVersion = -1;
  private short snmpAuthProto = -1;
  private short snmpPrivProto = -1;
  private String privPassword;
  private int snmpPort = -1;

  //  CONSTRUCTORS

  public CdAgentConfig()
  {
    // The agent type stays 0 here, unlike the typed constructors, which set it to 1 to 4.
    sAgentType    = 0;
    agentKey      = -1;
    sDeviceType   = 0;
    deviceKey     = -1;
    displayname     = null;
    address       = null;
    username      = null;
    password      = null;
    authType      = null;
    trustLoc      = null;
    trustPass     = null;
    version       = null;
    status        = 0;
    address2      = null;
    address3      = null;
    namespace     = null;
    namespaceId   = -1;
    bCimomManaged = false;
    bOwnEmbedCimom = false;
    bProfileSupp   = false;
    smisVersion   = null;
  }


  /**
   * Builds an API agent configuration (agent type 2).
   *
   * @param devType the device type
   * @param apiName a display name for the api
   */
  public CdAgentConfig(
      int    apiKey,
      short  devType,
      int    devKey,
      String apiName,
      String apiAddr,
      String apiUsername,
      String apiPassword,
      String apiAuthType,
      String apiTrustLoc,
      String apiTrustPass,
      String apiVersion,
      short  apiStatus,
      String apiAddr2,
      String apiAddr3
  )
  {
    this.sAgentType         = 2;
    this.agentKey     = apiKey;
    this.sDeviceType        = devType;
    this.deviceKey          = devKey;
    this.displayname        = apiName;
    this.address = apiAddr;
    this.username   = apiUsername;
    this.password   = apiPassword;
    this.authType   = apiAuthType;
    this.trustLoc   = apiTrustLoc;
    this.trustPass  = apiTrustPass;
    this.version = apiVersion;
    this.status = apiStatus;
    this.address2 = apiAddr2;
    this.address3 = apiAddr3;
    this.namespace = null;
    this.namespaceId = -1;
    this.bCimomManaged=false;
    this.bOwnEmbedCimom=false;
    this.bProfileSupp=false;
    this.smisVersion=null;
    this.readCommName=null;
  }


  /**
   * Builds a CIM agent configuration (agent type 1).
   *
   * @param devType the device type
   * @param cimName a display name for the CIM provider (cimom)
   * @param cimUrl the URL of the CIM provider
   */
  public CdAgentConfig(
      int    cimKey,
      short  devType,
      int    devKey,
      String cimName,
      String cimUrl,
      String cimUsername,
      String cimPassword,
      String cimAuthType,
      String cimTrustLoc,
      String cimTrustPass,
      String cimNamespace,
      int    cimNamespaceId,
      String cimVersion,
      short  cimStatus,
      boolean cimomMgd,
      boolean ownEmbed,
      boolean profileSupp,
      String  smisLevel
  )
  {
    this.sAgentType         = 1;
    this.agentKey     = cimKey;
    this.sDeviceType = devType;
    this.deviceKey    = devKey;
    this.displayname     = cimName;
    this.address     = cimUrl;
    this.username   = cimUsername;
    this.password   = cimPassword;
    this.authType   = cimAuthType;
    this.trustLoc   = cimTrustLoc;
    this.trustPass  = cimTrustPass;
    this.namespace  = cimNamespace;
    this.namespaceId = cimNamespaceId;
    this.version = cimVersion;
    this.status = cimStatus;
    this.address2 = null;
    this.address3 = null;
    this.bCimomManaged = cimomMgd;
    this.bOwnEmbedCimom = ownEmbed;
    this.bProfileSupp = profileSupp;
    this.smisVersion = smisLevel;
    this.readCommName=null;
  }


  /**
   * Builds an SNMP agent configuration (agent type 3).
   *
   * @param devType the device type
   */
  public CdAgentConfig(
      short  devType,
      int    devKey,
      String snmpName,
      String snmpAddr,
      String readCommunity,
      String rdwrCommunity,
      String snmpUsername,
      String snmpPassword
  )
  {
    this.sAgentType         = 3;
    this.sDeviceType        = devType;
    this.deviceKey          = devKey;
    this.displayname        = snmpName;
    this.address = snmpAddr;

    // agentKey is fixed at -1 for SNMP, so all SNMP configs with the same deviceKey are equal and
    // hash alike.
    this.username             = snmpUsername;
    this.password             = snmpPassword;
    // The read-write community argument is not stored.
    this.readCommName         = readCommunity;

    this.agentKey = -1;
    this.authType = null;
    this.trustLoc = null;
    this.trustPass = null;
    this.namespace = null;
    this.namespaceId = -1;
    this.version = null;
    this.status = 0;
    this.address2 = null;
    this.address3 = null;
    this.bCimomManaged=false;
    this.bOwnEmbedCimom=false;
    this.bProfileSupp=false;
    this.smisVersion=null;
  }


  /**
   * Builds an agent configuration of agent type 4 from a name, address and credentials.
   */
  public CdAgentConfig(
      String devName,
      String tpcAddr,
      String tpcUsername,
      String tpcPassword
  )
  {
    this.sAgentType           = 4;
    this.displayname          = devName;
    this.address              = tpcAddr;
    this.username             = tpcUsername;
    this.password             = tpcPassword;

    // deviceKey is -1 too, so all type-4 configs compare equal to each other.
    this.sDeviceType = (short)-1;
    this.deviceKey = -1;

    this.agentKey = -1;
    this.authType = null;
    this.trustLoc = null;
    this.trustPass = null;
    this.namespace = null;
    this.namespaceId = -1;
    this.version = null;
    this.status = 0;
    this.address2 = null;
    this.address3 = null;
    this.bCimomManaged=false;
    this.bOwnEmbedCimom=false;
    this.bProfileSupp=false;
    this.smisVersion=null;
    this.readCommName=null;
  }



  //  OBJECT PROPERTY VALUES ACCESS

  public final short getAgentType()
  {
    return sAgentType;
  }

  public final int getAgentId()
  {
    return agentKey;
  }

  public final short getDeviceType()
  {
    return sDeviceType;
  }

  public final int getDeviceId()
  {
    return deviceKey;
  }

  public final String getDisplayName()
  {
    return displayname;
  }

  public final String getAddress()
  {
    return address;
  }

  public final String getSecondaryAddress()
  {
    return address2;
  }

  public final String getTertiaryAddress()
  {
    return address3;
  }

  public final String getUsername()
  {
    return username;
  }

  public final String getPassword()
  {
    return password;
  }

  public final String getAuthType()
  {
    return authType;
  }

  public final String getTrustStoreLoc()
  {
    return trustLoc;
  }

  public final String getTrustStorePass()
  {
    return trustPass;
  }

  public final String getVersion()
  {
    return version;
  }

  public final short getStatus()
  {
    return status;
  }

  public final String getNamespace()
  {
    return namespace;
  }

  public final int getNamespaceId()
  {
    return namespaceId;
  }

  public final boolean isCimomManaged()
  {
    return bCimomManaged;
  }

  public final boolean isOwnEmbedCimom()
  {
    return bOwnEmbedCimom;
  }

  public final boolean isProfileSupported()
  {
    return bProfileSupp;
  }

  public final String getSmisVersion()
  {
    return smisVersion;
  }

  public final String getSnmpReadCommunity()
  {
    return readCommName;
  }

  public final int getSnmpVersion()
  {
    return snmpVersion;
  }

  public final short getSnmpAuthProto()
  {
    return snmpAuthProto;
  }

  public final short getSnmpPrivProto()
  {
    return snmpPrivProto;
  }

  public final String getPrivPassword()
  {
    return privPassword;
  }

  public final int getSnmpPort()
  {
    return snmpPort;
  }

  /**
   * The REST protocol and port of a NAPI agent. The repository keeps neither for a registered
   * NAPI, so these are the NAPI's own defaults, HTTP on port 80.
   */
  public final String getProtocol()
  {
    return "HTTP";
  }

  public final int getPort()
  {
    return 80;
  }

  /**
   * An agent can be polled by SNMP when it has the settings of its version: a user for SNMPv3,
   * else a read community that is not "-" (which marks SNMP as disabled).
   */
  public boolean isValidSnmpAgent()
  {
    if (snmpVersion == 3)
      return (username != null) && (username.length() > 0);
    return (snmpVersion > 0) && (readCommName != null) && (readCommName.length() > 0)
        && !readCommName.trim().equals("-");
  }


  // Support of custom operations...

  public synchronized void setAgentType(short sNewType)
  {
    sAgentType = sNewType;
  }

  public synchronized void setAgentId(int iNewId)
  {
    agentKey = iNewId;
  }

  public synchronized void setDeviceType(short sNewType)
  {
    sDeviceType = sNewType;
  }

  public synchronized void setDeviceId(int iNewId)
  {
    deviceKey = iNewId;
  }

  public synchronized void setDisplayName(String newname)
  {
    this.displayname = newname;
  }

  public synchronized void setAddress(String newAddr)
  {
    this.address = newAddr;
  }

  public synchronized void setSecondaryAddress(String newAddr)
  {
    this.address2 = newAddr;
  }

  public synchronized void setTertiaryAddress(String newAddr)
  {
    this.address3 = newAddr;
  }

  public synchronized void setUsername(String newUser)
  {
    this.username = newUser;
  }

  public synchronized void setPassword(String newPass)
  {
    this.password = newPass;
  }

  public synchronized void setAuthType(String newAuth)
  {
    this.authType = newAuth;
  }

  public synchronized void setTrustStoreLoc(String newTSL)
  {
    this.trustLoc = newTSL;
  }

  public synchronized void setTrustStorePass(String newTSP)
  {
    this.trustPass = newTSP;
  }

  public synchronized void setVersion(String newLevel)
  {
    this.version = newLevel;
  }

  public synchronized void setStatus(short newStatus)
  {
    this.status = newStatus;
  }

  public synchronized void setNamespace(String newNamespace)
  {
    this.namespace = newNamespace;
  }

  public synchronized void setNamespaceId(int iNewId)
  {
    this.namespaceId = iNewId;
  }

  public synchronized void setCimomManaged(boolean bNewVal)
  {
    bCimomManaged = bNewVal;
  }

  public synchronized void setOwnEmbedCimom(boolean bNewVal)
  {
    bOwnEmbedCimom = bNewVal;
  }

  public synchronized void setProfileSupported(boolean bNewVal)
  {
    this.bProfileSupp = bNewVal;
  }

  public synchronized void setSmisVersion(String strNewVer)
  {
    this.smisVersion = strNewVer;
  }

  public synchronized void setSnmpReadCommunity(String strNewName)
  {
    this.readCommName = strNewName;
  }

  public synchronized void setSnmpVersion(int iNewVer)
  {
    this.snmpVersion = iNewVer;
  }

  public synchronized void setSnmpAuthProto(short sNewProto)
  {
    this.snmpAuthProto = sNewProto;
  }

  public synchronized void setSnmpPrivProto(short sNewProto)
  {
    this.snmpPrivProto = sNewProto;
  }

  public synchronized void setPrivPassword(String newPass)
  {
    this.privPassword = newPass;
  }

  public synchronized void setSnmpPort(int iNewPort)
  {
    this.snmpPort = iNewPort;
  }



  /** Builds a string of the name and addresses for use in trace entries */
  public String getTraceName()
  {
    StringBuffer buff = new StringBuffer(64);
    if (displayname != null && displayname.length()>0)
    {
      buff.append(displayname).append(" (");
    }
    // A null address is appended as the text "null".
    buff.append(this.address);
    if (address2 != null && address2.length() > 0)
    {
      buff.append('/').append(address2);
    }
    if (address3 != null && address3.length() > 0)
    {
      buff.append('/').append(address3);
    }

    if (displayname != null && displayname.length()>0)
    {
      buff.append(')');
    }
    return buff.toString();
  }

  /** Returns a decrypted version of the password value, or null if decryption fails */
  public String getDecryptedPassword()
  {
    // Null means either decryption failed or nothing was returned; the exception is dropped.
    String decrypted = null;
    try
    {
      decrypted = SRMCrypto.decrypt(password);
    }
    catch (Exception exc)
    {
    }
    return decrypted;
  }



  // Support the Java Collections Framework

  public boolean equals(Object cdObj)
  {
    // Only the two keys are compared, so configs with other fields that differ still count as
    // equal.
    return (cdObj instanceof CdAgentConfig) &&
        (this.agentKey == ((CdAgentConfig)cdObj).agentKey) &&
        (this.deviceKey == ((CdAgentConfig)cdObj).deviceKey);
  }

  public int hashCode()
  {
    // Example: agentKey 3, deviceKey 70000 gives (3<<16) + (short)70000 = 196608 + 4464 = 201072.
    // The cast keeps only the low 16 bits, and the shift drops the high bits of agentKey.
    return (this.agentKey<<16) + (short)this.deviceKey;
  }

}
