package com.ibm.tpc.perf.config;

/**
 * Data structure containing CIMOM connection data.
 */
public class CdCimomConfig
extends CdConfigObjects
{
  /**
   * Fields are set only by the constructor; no setters exist.
   */
  private int cimomKey;
  private String url;
  private String username;
  private String password;
  private String authType;
  private String trustLoc;
  private String trustPass;
  private String version;
  private String namespace;
  private int namespaceId;


  /**
   * The namespace id is taken from the parameter cimNamespaceId; the version is the last
   * parameter.
   */
  public CdCimomConfig(int cimomKey,
      String url,
      String username,
      String password,
      String authType,
      String trustLoc,
      String trustPass,
      String namespace,
      int cimNamespaceId,
      String version)
  {
    this.cimomKey = cimomKey;
    this.url = url;
    this.username = username;
    this.password = password;
    this.authType = authType;
    this.trustLoc = trustLoc;
    this.trustPass = trustPass;
    this.namespace = namespace;
    // The namespaceId is stored as passed in.
    this.namespaceId = cimNamespaceId;
    this.version = version;
  }


  /** Gets the Key for this CIMOM connection. */
  public final int getCimomKey()
  {
    return cimomKey;
  }

  /** Gets the URL for this CIMOM connection. */
  public final String getUrl()
  {
    return url;
  }

  /** Gets the username for this CIMOM connection. */
  public final String getUsername()
  {
    return username;
  }

  /** Gets the password for this CIMOM connection. */
  public final String getPassword()
  {
    // Returned as stored; this class does not decrypt it.
    return password;
  }

  /** Gets the Authentication Type for this CIMOM connection. */
  public final String getAuthType()
  {
    return authType;
  }

  /** Gets the TrustStore Location for this CIMOM connection. */
  public final String getTrustStoreLoc()
  {
    return trustLoc;
  }

  /** Gets the TrustStore Password for this CIMOM connection. */
  public final String getTrustStorePass()
  {
    return trustPass;
  }

  public final String getNamespace()
  {
    return namespace;
  }

  public final int getNamespaceId()
  {
    return namespaceId;
  }

  /** Gets the CIMOM Version for this CIMOM connection. */
  public final String getVersion()
  {
    return version;
  }
}
