/*
 * Represents one port that carries a WWN, a port number and a list of HardwareAccount objects
 * added one at a time; Cluster collects these ports in its own list.
 */
package com.syrerio.itsrm.cim.objects;

import java.util.Vector;

public class FCPort extends BluefinObject
{
  /**
   * Created with the object, so getHWAccounts never returns null; the WWN and port number stay
   * null until they are set.
   */
  private Vector m_vecHWAccounts = new Vector();
  private String m_wwn = null;
  private String m_portno = null;

  public FCPort( String objpath, String cimid, String vendor, String namespace )
  {
    super( objpath, cimid, vendor, namespace);
  }

  public FCPort( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
  }

  public FCPort( String objpath, String cimid )
  {
    super( objpath, cimid );
  }

  public FCPort( String objpath )
  {
    super( objpath );
  }

  public Vector getHWAccounts()
  {
    return m_vecHWAccounts;
  }

  public void addHWAccount( HardwareAccount hwaccount )
  {
    m_vecHWAccounts.add(hwaccount);
  }

  public void setWWN( String wwn )
  {
    this.m_wwn = wwn;
  }

  public String getWWN()
  {
    return m_wwn;
  }

  public void setPortNo( String portno )
  {
    this.m_portno = portno;
  }

  public String getPortNo()
  {
    return m_portno;
  }
  
}
