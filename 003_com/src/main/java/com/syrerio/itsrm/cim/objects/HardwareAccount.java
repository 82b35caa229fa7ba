/*
 * Pairs a WWN with a host name on top of BluefinObject's identity; both start as null.
 */
package com.syrerio.itsrm.cim.objects;

public class HardwareAccount extends BluefinObject
{
  private String m_wwn = null;
  private String m_HostName = null;

  public HardwareAccount( String objpath, String cimid, String vendor, String namespace )
  {
    super( objpath, cimid, vendor, namespace );
  }

  public HardwareAccount( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
  }

  public HardwareAccount( String objpath, String cimid )
  {
    super( objpath, cimid );
  }

  public HardwareAccount( String objpath )
  {
    super( objpath );
  }

  public String getWWN()
  {
    return m_wwn;
  }

  public void setWWN( String string )
  {
    m_wwn = string;
  }

  public String getHostName()
  {
    return m_HostName;
  }

  public void setHostName( String hostName )
  {
    // Trims surrounding blanks, so " host1 " becomes "host1"; a null name throws
    // NullPointerException, unlike setWWN, which stores its value unchanged.
    m_HostName = hostName.trim();
  }

}
