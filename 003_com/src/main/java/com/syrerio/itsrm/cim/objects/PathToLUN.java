package com.syrerio.itsrm.cim.objects;

/**
 * Holds the path from a Hardware Account to a LUN (Logical Unit Number).
 */

public class PathToLUN {

  private HardwareAccount m_hwaccount;
  private FCPort m_fcport;
  private Volume m_volume;

  /**
   * Any argument may be null, but a null port or account makes the WWN and port-number getters
   * throw.
   */
  public PathToLUN (HardwareAccount hwaccount, FCPort fcport, Volume volume) {
    m_hwaccount = hwaccount;
    m_fcport = fcport;
    m_volume = volume;
  }

  // Returns the Volume corresponding to the LUN
  public Volume getVolume () {
    return m_volume;
  }

  // Returns the Target FCPort path that resolves to this LUN
  public FCPort getTargetFCPort () {
    return m_fcport;
  }

  // Returns the Host initiator's Hardware Account
  public HardwareAccount getHWAccount () {
    return m_hwaccount;
  }

  public String getTargetFCPortWWN () {
    return m_fcport.getWWN();
  }

  public String getTargetFCPortNo () {
    return m_fcport.getPortNo();
  }

  public String getHWAccountWWN () {
    return m_hwaccount.getWWN();
  }

  public void setVolume (Volume lun) {
    m_volume = lun;
  }

  // Sets the Target FCPort path that resolves to this LUN
  public void setTargetFCPort (FCPort fcport) {
    m_fcport = fcport;
  }

  // Sets the Host initiator's Hardware Account
  public void setHWAccount (HardwareAccount hwaccount) {
    m_hwaccount = hwaccount;
  }
}
