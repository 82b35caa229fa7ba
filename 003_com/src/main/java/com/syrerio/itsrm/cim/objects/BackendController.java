/*
 * Holds the properties of one controller as separate fields, each filled by a setter and read back
 * by a getter, while the object path and the other base values stay in BluefinObject, whose
 * case-insensitive path comparison decides equality and hashing. The only link between fields is
 * setOperationalStatus, which sets the status text from the numeric code whenever the code
 * changes.
 */
package com.syrerio.itsrm.cim.objects;

public class BackendController extends BluefinObject
{
  private String ctlrName; 
  private String ctlrId; 
  private String ctlrWWNN; 
  private String[] ctlrWWPNs; 
  private String clusterIP;
  private String vendorID; 
  private String ctlrType; 
  private short protocol;
  
  /**
   * Both link counts are plain ints set independently; nothing checks that volLinkCount stays at
   * or below maxVolLinkCount.
   */
  private int volLinkCount;;
  private int maxVolLinkCount;
  
  private short opStatus; 
  private String  status;
  
  //
  //Constructors
  //
  public BackendController( String objpath, String cimid, String vendor, String namespace )
  {
    
       super( objpath, cimid, vendor, namespace );   
  }

  public BackendController( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
  }

  public BackendController( String objpath, String cimid )
  {
     super( objpath, cimid );
  }
  public BackendController( String objpath )
  {
     super( objpath );
  }
  //
  //Get Methods
  //
  public String getControllerName()
  {
    return ctlrName;
  }
  
  public String getControllerID()
  {
    return ctlrId;
  }

  public String getControllerWWNN()
  {
    return ctlrWWNN;
  }

  public String [] getControllerWWPNs()
  {
    return ctlrWWPNs;
  }

  public short getProtocol()
  {
    return protocol;
  }
  
  public String getClusterIP()
  {
    return clusterIP;
  }

  public int getVolLinkCount()
  {
    return volLinkCount;
  }

  public int getMaxVolLinkCount()
  {
    return maxVolLinkCount;
  }

  public short getOperationalStatus()
  {
    return opStatus;
  }
  
  //
  //Set Methods
  //
  public void setControllerName(String ctlrName)
  {
    this.ctlrName = ctlrName;
  }

  public void setControllerID(String ctlrId)
  {
    this.ctlrId = ctlrId;
  }

  public void setControllerWWNN(String ctlrWWNN)
  {
    this.ctlrWWNN = ctlrWWNN;
  }

  /**
   * The caller's array reference is kept as is, so a later change to that array also changes what
   * getControllerWWPNs returns.
   */
  public void setControllerWWPNs(String[] ctlrWWPNs)
  {
    this.ctlrWWPNs = ctlrWWPNs;
  }

  public void setProtocol(short protocol)
  {
    this.protocol = protocol;
  }

  public void setClusterIP(String clusterIP)
  {
    this.clusterIP = clusterIP;
  }

  public void setVolLinkCount( int volLinkCount )
  {
    this.volLinkCount = volLinkCount;
  }

  public void setMaxVolLinkCount(int maxVolLinkCount)
  {
    this.maxVolLinkCount = maxVolLinkCount;
  }

  /**
   * Sets the numeric code and its text together: 2 gives "OK", 3 gives "Degraded", and any other
   * value, 0 included, gives "Unknown"; for example, setOperationalStatus((short) 3) leaves status
   * as "Degraded".
   */
  public void setOperationalStatus(short opStatus)
  {
    this.opStatus = opStatus;
    if ( opStatus == 2 ) {
      this.status = "OK";
    } else if (opStatus == 3 ) {
      this.status = "Degraded";
    } else {
      this.status = "Unknown";
    }
  }
}//public class BackendController extends BluefinObject
