/*
 * Plain holder for one RM server's registration data: host, user ID, password, label, description,
 * role, HA-detection flag and connection status. Each value is read and written through its own
 * getter and setter with no checks. The full constructor sets every field at once.
 */
package com.ibm.tpc.rm.api;

public class RMServerRegInfo
{
  // Server fields
  private String cHost;
  private String cUserId;
  private String cPassword ;
  private String cLabel;
  private String cDescription ;
  private boolean cAutoHADetection;
  private String cRole;
    
  private RMConnectionStatus cConnectionStatus ;

  /**
   * Leaves every field null, and the HA flag false, until its setter is called.
   */
  public RMServerRegInfo () {}

  /**
   * Sets only the host; all other fields keep their defaults.
   */
  public RMServerRegInfo(String pHost)
  {
    cHost = pHost;
  }
  
  public RMServerRegInfo(String pHost, int pPort, String pUserId, String pPassword, boolean pAutoHA, String pRole, String pLabel, String pDescription, RMConnectionStatus pConnectionStatus)
  {
      cHost = pHost;
      cUserId = pUserId;
      cPassword = pPassword;
      cAutoHADetection = pAutoHA;
      cRole = pRole;
      cLabel = pLabel;
      cDescription = pDescription;
      cConnectionStatus = pConnectionStatus;
  }
  
  // getters/setters
  public String getHost() { return cHost; }
  public void setHost( String pHost ) { cHost = pHost; }
  
  /**
   * Returns the stored password exactly as it was set.
   */
  public String getPassword() { return cPassword; }
  public void setPassword( String pPassword ) { cPassword = pPassword; }

  public String getUserId() { return cUserId; }
  public void setUserId( String pUserId ) { cUserId = pUserId; }
  
  public String getLabel() { return cLabel; }
  public void setLabel( String pLabel ) { cLabel = pLabel; }
  
  public String getDescription() { return cDescription; }
  public void setDescription( String pDescription ) { cDescription = pDescription; }

  public RMConnectionStatus getConnectionStatus() { return cConnectionStatus; }
  public void setConnectionStatus( RMConnectionStatus pConnectionStatus ) { cConnectionStatus = pConnectionStatus; }

  public boolean isAutoHADetection() { return cAutoHADetection; }
  public void setAutoHADetection(boolean autoHADetection) { cAutoHADetection = autoHADetection; }

  public String getRole() { return cRole; }
  public void setRole(String role) { cRole = role; }
}
