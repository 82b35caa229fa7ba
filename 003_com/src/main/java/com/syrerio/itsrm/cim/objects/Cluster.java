/*
 * Holds the settings and capacity figures of one cluster, each in its own field with its own
 * accessors, plus a list of FCPort objects built up by addFCPort. Identity comes from
 * BluefinObject's object path. Here equals is narrowed so that only another Cluster with the same
 * path, ignoring case, matches, while hashing stays the inherited path-based one. Fields hold
 * null, zero or false until a setter runs, and no setter checks or converts its value.
 */
package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.Vector;

public class Cluster extends BluefinObject
{
  private String clusterID;
  private String clusterIP;
  private String clusterName;
  private String subnetMask;
  private String defaultGateway;
  private String serviceIP;
  private String codeLevel;
  private String locale;
  /**
   * Operational status is kept as whatever string the caller supplies, with no numeric code and no
   * mapping of the kind BackendController does.
   */
  private String opStatus;
  private long allocatedCapacity;
  private long availableCapacity;
  private long backendStorageCapacity;
  private long poolCapacity;
  private long fcPortSpeed;
  private String snmpCommunity;
  private String snmpServerIP;
  private String snmpSetting;
  private String emailSetting;
  private String elementName;
  private int statFrequency;
  private boolean statCollection;
  private String primaryOwnerContact;
  private int requiredMemory;
  
  /**
   * Created with the object and never reassigned, so getFCPorts never returns null; the raw Vector
   * accepts any element, null included, and is shared with callers rather than copied.
   */
  private Vector fcPorts = new Vector();
  
  //
  //Constructors
  //
  public Cluster( String objpath, String vendor, String cimid, String namespace )
  {
      // This form takes vendor second and cimid third, the reverse of the three-argument form, and
      // passes them to the base in its cimid-then-vendor order; a caller who passes cimid second
      // would have it stored as the vendor.
      super( objpath, cimid, vendor, namespace );    
  }

  public Cluster( String objpath, String cimid, String vendor )
  {
    super( objpath, cimid, vendor );
  }

  public Cluster( String objpath, String cimid )
  {
    super( objpath, cimid );
  }
  
  public Cluster (String objpath)
  {
    super( objpath );
  }
  //
  //Get Methods
  //
  public String getClusterID()
  {
    return clusterID;
  }

  public long getAllocatedCapacity()
  {
    return allocatedCapacity;
  }

  //
  //Set Methods
  //
  public void setClusterID(String clusterID)
  {
    this.clusterID = clusterID;
  }

  public String getClusterIP()
  {
    return clusterIP;
  }

  public void setClusterIP(String clusterIP)
  {
    this.clusterIP = clusterIP;
  }

  public String getClusterName()
  {
    return this.clusterName;
  }

  public void setSubnetMask( String subMask )
  {
    this.subnetMask = subMask;
  }

  public String getSubnetMask()
  {
    return this.subnetMask;
  }

  public void setDefaultGateway( String gateway )
  {
    this.defaultGateway = gateway;
  }

  public String getDefaultGateway()
  {
    return this.defaultGateway;
  }

  public void setServiceIP( String servIP )
  {
    this.serviceIP = servIP;
  }

  public String getServiceIP()
  {
    return this.serviceIP;
  }

  public void setClusterName(String clusterName)
  {
    this.clusterName = clusterName;
  }

  public String getCodeLevel()
  {
    return codeLevel;
  }

  public void setCodeLevel( String codeLevel )
  {
    this.codeLevel = codeLevel;
  }

  public String getLocale()
  {
    return locale;
  }

  public void setLocale( String locale )
  {
    this.locale = locale;
  }

  public String getOperationStatus()
  {
    return opStatus;
  }
  
  public void setOperationalStatus(String opStatus)
  {
    this.opStatus = opStatus;
  }
  
  public void setAllocatedCapacity(long allocatedCap)
  {
    this.allocatedCapacity = allocatedCap;
  }

  /**
   * Free space is read and written through the availableCapacity field, and these two methods are
   * the only way to reach that field.
   */
  public long getFreespace()
  {
    return availableCapacity;
  }

  public void setFreespace(long freespace)
  {
    this.availableCapacity = freespace;
  }

  public long getBackendStorageCapacity()
  {
    return backendStorageCapacity;
  }

  public void setBackendStorageCapacity(long backendStorageCap)
  {
    this.backendStorageCapacity = backendStorageCap;
  }

  public long getPoolCapacity()
  {
    return poolCapacity;
  }

  public void setPoolCapacity(long poolCapacity)
  {
    this.poolCapacity = poolCapacity;
  }

  public long getFCPortSpeed()
  {
    return fcPortSpeed;
  }

  public void setFCPortSpeed(long fcPortSpeed)
  {
    this.fcPortSpeed = fcPortSpeed;
  }

  /**
   * Returns the live list, so elements added through the returned Vector show up in later calls
   * just as those added by addFCPort do.
   */
  public Vector getFCPorts()
  {
    return this.fcPorts;
  }

  public void addFCPort( FCPort fcPort )
  {
    this.fcPorts.add(fcPort);
  }

  public String getSNMPCommunity()
  {
    return this.snmpCommunity;
  }

  public void setSNMPCommunity(String snmpCommunity)
  {
    this.snmpCommunity = snmpCommunity;
  }

  public String getSNMPServerIP()
  {
    return this.snmpServerIP;
  }

  public void setSNMPServerIP(String snmpServerIP)
  {
    this.snmpServerIP = snmpServerIP;
  }

  public String getSNMPSetting()
  {
    return this.snmpSetting;
  }

  public void setSNMPSetting(String snmpSetting)
  {
    this.snmpSetting = snmpSetting;
  }

  public String getEmailSetting()
  {
    return this.emailSetting;
  }

  public void setEmailSetting(String emailSetting)
  {
    this.emailSetting = emailSetting;
  }

  public int getStatFrequency()
  {
    return this.statFrequency;
  }

  public void setStatFrequency(int statFrequency)
  {
    this.statFrequency = statFrequency;
  }

  public boolean getStatCollection()
  {
    return this.statCollection;
  }

  public void setStatCollection( boolean statCollection )
  {
    this.statCollection = statCollection;
  }

  public int getRequiredMemory()
  {
    return this.requiredMemory;
  }

  public void setRequiredMemory( int requiredMemory )
  {
    this.requiredMemory = requiredMemory;
  }

  public String getElementName()
  {
    return elementName;
  }

  public void setElementName( String string )
  {
    elementName = string;
  }
  
  /**
   * Unlike the inherited version, only another Cluster can match: a BackendController or plain
   * BluefinObject with the same path gives false here. Paths compare ignoring case, so "ABC"
   * equals "abc", and the inherited hashCode folds case the same way, so equal clusters hash
   * alike.
   */
  public boolean equals( Object o )
  {
    if ( TraceLogger.enableTrace) TraceLogger.entry(Cluster.class.getName(), "equals", "o" );
    
    if ( o instanceof Cluster )
    {
      String thisop_z = this.getObjPathString();
      String testop_z = ((Cluster)o).getObjPathString();

      // A null path on this object throws NullPointerException here, while a null path on the
      // other object just gives false.
      if ( thisop_z.equalsIgnoreCase(testop_z) )
      {
        if ( TraceLogger.enableTrace) TraceLogger.exit(Cluster.class.getName(), "equals", true );
        return true;
      }//if(thisop_z.equalsIgnoreCase(testop_z))
    }//if(o instanceof Cluster)
    
    if ( TraceLogger.enableTrace) TraceLogger.exit(Cluster.class.getName(), "equals", false );
    return false;

  }//public boolean equals(Object o)

  
}//public class Cluster extends BluefinObject
