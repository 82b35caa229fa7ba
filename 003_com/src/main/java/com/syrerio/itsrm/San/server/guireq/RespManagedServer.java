/*
 * Carries one managed server's inventory and probe-schedule values as a serializable data holder,
 * filled through setters and read back through getters with no logic between them. Instances link
 * into a singly linked chain through rmsNext, which both getRmsNext/setRmsNext and the Packable
 * methods getNext/setNext read and write, so either pair walks the same list. The link is
 * transient, so serializing a node writes only that node, and a deserialized copy starts with no
 * successor. clone gives a shallow copy that shares every object field with the original, the link
 * included. Setters store values exactly as passed, with no range or null checks.
 */
package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

/**
 * simple POJO class for transferring Managed Server data
 */
public class RespManagedServer implements Serializable, Packable, Cloneable
{
  /**
   * Serialization compares this value with the one recorded in a stream, so altering it makes
   * instances written under the old value fail to deserialize with InvalidClassException, even if
   * the fields still match. Being static, it is not part of the serialized state.
   */
  static final long serialVersionUID = 3848822296266753951L;

  /**
   * Static final string constant; being static, it is not written when an instance is serialized.
   */
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Systems\n"
      + "5608-VC3\n"
      + "(C)Copyright Northwind Systems 2010 All Rights Reserved.\n"
      + "US Government Users Restricted Rights - Use, duplication \n"
      + "or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

  /**
   * Link to the following server in a singly linked chain, with null marking the end. Being
   * public, it can also be set directly, bypassing setRmsNext and setNext. Being transient, it is
   * skipped by serialization: writing the head of a chain sends one node, and the deserialized
   * node has rmsNext null.
   */
  public transient RespManagedServer rmsNext;

  /**
   * Identity and status values; the shorts are kept as given, and this class maps no codes to
   * meanings.
   */
  private int computerID;
  private short healthStatus;
  private short ackStatus;
  private String hostName;
  private String networkName;
  private String domainName;
  private String hostURL;
  private String ipAddress;
  private short osType;
  private String osVersion;
  private String timeZone;
  /**
   * Capacity figures. The constructor starts most of these at zero, but directAttachedSpace and
   * ram are left null, so code reading those two must handle null until their setters run.
   */
  private BigDecimal totalDiskStorage;
  private BigDecimal diskStorageFromSubsystems;
  private BigDecimal availableDiskSpace;
  private BigDecimal directAttachedSpace;
  private BigDecimal fileSystemSpace;
  private BigDecimal availableFileSystemSpace;
  private BigDecimal ram;
  private Timestamp lastBootTime;
  private Timestamp lastProbeTime;
  /**
   * Raw long with no unit conversion anywhere in this class; it is 0 until set.
   */
  private long lastSuccessfulDataCollection;
  private String probeStatusTRuns;
  private boolean isVm;
  /**
   * Null until setAgent is called; getAgent returns whatever reference was stored, null included.
   */
  private RespAgent myAgent = null;
  /**
   * Defaults to true, unlike the other boolean flags here, which start false as Java field
   * defaults, so a new server reports that its agent accepts scripts until told otherwise.
   */
  private boolean agentAcceptsScripts = true;
  private boolean agentFbrFunctionsAvailable;
  private boolean agentFbrFunctionsEnabled;
  private String  cluster;
  private int clusterId;
  private String  manufacturer;
  private String  model;
  private String  serialNumber;
  private String  processorType;
  private int     processorSpeed;
  private int     processorCount;
  private BigDecimal swapSpace;
  private String  cpuArchitecture;
  private String hypervisorName;
  private int    hypervisorId;
  private String hypervisorClusterName;
  private int hypervisorClusterId;
  private BigDecimal fileSystemSpaceFromSubsystems;
  private Timestamp lastFileSystemScanTime;
  private int numberOfPorts;
  private int numberOfConnectedPorts;
  private int disks;
  /**
   * disksAssignedFromStorageSystems and disksAssignedFromStorageSystem are two separate counters
   * with their own accessors; setting one never changes the other.
   */
  private int disksAssignedFromStorageSystems;
  private int disksAssignedFromStorageSystem;
  private BigDecimal diskSpaceFromStorageSystem;
  private BigDecimal ramAssignedToVM;
  private BigDecimal spaceConsumedByVM;
  private int numberOfClusterResouceGroups;
  private String hostingClusterResourceGroup;
  private int hostingClusterResourceGroupId;
  private String hostingNode;
  private int hostingNodeId;
  private String crgSecondaryIpAdress;
  private BigDecimal crgOwnedDiskSpace;
  private BigDecimal crgOwnedUnallocatedDiskSpace;
  private String userProvidedLocation;
  private String userProvidedProperty1;
  private String userProvidedProperty2;
  private String userProvidedProperty3;
  /**
   * dataSourceCount and dataSourceInfo are set independently: storing a list does not update the
   * count, so the two agree only if the caller keeps them in step.
   */
  private int dataSourceCount;
  private boolean probeDefined;
  private boolean probeEnabled;
  /**
   * Probe schedule settings kept as raw chars and shorts. No setter checks that month, day, hour
   * or minute fall in a calendar range, so any short, including negatives, is stored as given.
   */
  private char probeJobType;
  private char probeScheduleType;
  private short probeIntervalNumber;
  private char probeRepeatType;
  private char probeIntervalType;
  private short probeStartYear;
  private short probeStartMonth;
  private short probeStartDay;
  private short probeStartHour;
  private short probeStartMinute;
  /**
   * Seven independent per-weekday values; nothing here ties them to each other or to
   * probeScheduleType.
   */
  private short probeRunMonday;
  private short probeRunTuesday;
  private short probeRunWednesday;
  private short probeRunThursday;
  private short probeRunFriday;
  private short probeRunSaturday;
  private short probeRunSunday;
  private int probeScheduleId;
  private int probeJobRunNumber;
  private long nextProbeTime;
  /**
   * Null until setDataSourceInfo is called. The stored list is the caller's own instance, so later
   * changes the caller makes to it, or to its inner lists, show through getDataSourceInfo.
   */
  private List<List<String>> dataSourceInfo;

  /**
   * constructor
   */
  public RespManagedServer()
  {
    this.totalDiskStorage = new BigDecimal(0);
    this.diskStorageFromSubsystems = new BigDecimal(0);
    this.availableDiskSpace = new BigDecimal(0);
    this.fileSystemSpace = new BigDecimal(0);
    this.availableFileSystemSpace = new BigDecimal(0);
    this.fileSystemSpaceFromSubsystems = new BigDecimal(0);
    this.swapSpace =  new BigDecimal(0);
    this.diskSpaceFromStorageSystem = new BigDecimal(0);
    this.ramAssignedToVM = new BigDecimal(0);
    this.spaceConsumedByVM = new BigDecimal(0);
    this.crgOwnedDiskSpace =  new BigDecimal(0);
    this.crgOwnedUnallocatedDiskSpace =  new BigDecimal(0);
  }

  /**
   * @return the next server in the chain
   */
  public RespManagedServer getRmsNext()
  {
    // Returns the same field that getNext returns, typed as RespManagedServer so no cast is needed
    // when walking the chain.
    return rmsNext;
  }

  /**
   * @param inRespManagedServer the next server in the chain
   */
  public void setRmsNext(RespManagedServer inRespManagedServer)
  {
    // Overwrites the link without detaching or relinking anything. Passing null cuts the chain
    // after this node, and the nodes that followed are no longer reachable from here. Nothing
    // stops a caller from forming a cycle, such as setting a node as its own successor.
    rmsNext = inRespManagedServer;
  }

  /**
   * @return Returns the computerID.
   */
  public int getComputerID()
  {
    return computerID;
  }

  /**
   * @param computerID The computerID to set.
   */
  public void setComputerID(int computerID)
  {
    // Like the other plain setters, stores the argument without validation, so zero and negative
    // ids are accepted.
    this.computerID = computerID;
  }

  /**
   * @return Returns the healthStatus.
   */
  public short getHealthStatus()
  {
    return healthStatus;
  }

  /**
   * @param healthStatus The healthStatus to set.
   */
  public void setHealthStatus(short healthStatus)
  {
    this.healthStatus = healthStatus;
  }

  /**
   * @return Returns the ackStatus.
   */
  public short getAckStatus()
  {
    return ackStatus;
  }

  /**
   * @param ackStatus The ackStatus to set.
   */
  public void setAckStatus(short ackStatus)
  {
    this.ackStatus = ackStatus;
  }

  /**
   * @return Returns the hostName.
   */
  public String getHostName()
  {
    return hostName;
  }

  /**
   * @param hostName The hostName to set.
   */
  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  /**
   * @return Returns the networkName.
   */
  public String getNetworkName()
  {
    return networkName;
  }

  /**
   * @return Returns the domainName.
   */
  public String getDomainName()
  {
    return domainName;
  }

  /**
   * @param domainName The domainName to set.
   */
  public void setDomainName(String domainName)
  {
    this.domainName = domainName;
  }

  /**
   * @param networkName The networkName to set.
   */
  public void setNetworkName(String networkName)
  {
    this.networkName = networkName;
  }

  /**
   * @return Returns the hostURL.
   */
  public String getHostURL()
  {
    return hostURL;
  }

  /**
   * @param hostURL The hostURL to set.
   */
  public void setHostURL(String hostURL)
  {
    this.hostURL = hostURL;
  }

  /**
   * @return Returns the ipAddress.
   */
  public String getIpAddress()
  {
    return ipAddress;
  }

  /**
   * @param ipAddress The ipAddress to set.
   */
  public void setIpAddress(String ipAddress)
  {
    this.ipAddress = ipAddress;
  }

  /**
   * @return Returns the osType.
   */
  public short getOsType()
  {
    return osType;
  }

  /**
   * @param osType The osType to set.
   */
  public void setOsType(short osType)
  {
    this.osType = osType;
  }

  /**
   * @return Returns the osVersion.
   */
  public String getOsVersion()
  {
    return osVersion;
  }

  /**
   * @param osVersion The osVersion to set.
   */
  public void setOsVersion(String osVersion)
  {
    this.osVersion = osVersion;
  }

  /**
   * @return Returns the timeZone.
   */
public String getTimeZone()
  {
    return timeZone;
  }

  /**
   * @param timeZone The timeZone to set.
   */
  public void setTimeZone(String timeZone)
  {
    this.timeZone = timeZone;
  }

  /**
   * @return Returns the totalDiskStorage.
   */
  public BigDecimal getTotalDiskStorage()
  {
    return totalDiskStorage;
  }

  /**
   * @param totalDiskStorage The totalDiskStorage to set.
   */
  public void setTotalDiskStorage(BigDecimal totalDiskStorage)
  {
    // Accepts null, which replaces the zero the constructor set, so getTotalDiskStorage then
    // returns null. The same holds for every BigDecimal setter here.
    this.totalDiskStorage = totalDiskStorage;
  }

  /**
   * @return Returns the diskStorageFromSubsystems.
   */
  public BigDecimal getDiskStorageFromSubsystems()
  {
    return diskStorageFromSubsystems;
  }

  /**
   * @param diskStorageFromSubsystems The diskStorageFromSubsystems to set.
   */
  public void setDiskStorageFromSubsystems(BigDecimal diskStorageFromSubsystems)
  {
    this.diskStorageFromSubsystems = diskStorageFromSubsystems;
  }

  /**
   * @return Returns the availableDiskSpace.
   */
  public BigDecimal getAvailableDiskSpace()
  {
    return availableDiskSpace;
  }

  /**
   * @param availableDiskSpace The availableDiskSpace to set.
   */
  public void setAvailableDiskSpace(BigDecimal availableDiskSpace)
  {
    this.availableDiskSpace = availableDiskSpace;
  }

  /**
   * @return Returns the directAttachedSpace.
   */
  public BigDecimal getDirectAttachedSpace()
  {
    return directAttachedSpace;
  }

  /**
   * @param directAttachedSpace The directAttachedSpace to set.
   */
  public void setDirectAttachedSpace(BigDecimal directAttachedSpace)
  {
    this.directAttachedSpace = directAttachedSpace;
  }

  /**
   * @return Returns the fileSystemSpace.
   */
  public BigDecimal getFileSystemSpace()
  {
    return fileSystemSpace;
  }

  /**
   * @param fileSystemSpace The fileSystemSpace to set.
   */
  public void setFileSystemSpace(BigDecimal fileSystemSpace)
  {
    this.fileSystemSpace = fileSystemSpace;
  }

  /**
   * @return Returns the availableFileSystemSpace.
   */
  public BigDecimal getAvailableFileSystemSpace()
  {
    return availableFileSystemSpace;
  }

  /**
   * @param availableFileSystemSpace The availableFileSystemSpace to set.
   */
  public void setAvailableFileSystemSpace(BigDecimal availableFileSystemSpace)
  {
    this.availableFileSystemSpace = availableFileSystemSpace;
  }

  /**
   * @return Returns the ram.
   */
  public BigDecimal getRam()
  {
    return ram;
  }

  /**
   * @param ram The ram to set.
   */
  public void setRam(BigDecimal ram)
  {
    this.ram = ram;
  }

  /**
   * @return Returns the lastBootTime.
   */
  public Timestamp getLastBootTime()
  {
    return lastBootTime;
  }

  /**
   * @param lastBootTime The lastBootTime to set.
   */
  public void setLastBootTime(Timestamp lastBootTime)
  {
    // Keeps the caller's Timestamp instance. Timestamp is mutable, so a later setTime or setNanos
    // on that instance changes what this object reports.
    this.lastBootTime = lastBootTime;
  }

  /**
   * @return Returns the lastProbeTime.
   */
  public Timestamp getLastProbeTime()
  {
    return lastProbeTime;
  }

  /**
   * @param lastProbeTime The lastProbeTime to set.
   */
  public void setLastProbeTime(Timestamp lastProbeTime)
  {
    this.lastProbeTime = lastProbeTime;
  }

  /**
   * @return Returns the lastSuccessfulDataCollection.
   */
  public long getLastSuccessfulDataCollection()
  {
    return lastSuccessfulDataCollection;
  }

  /**
   * @param lastSuccessfulDataCollection The lastSuccessfulDataCollection to set.
   */
  public void setLastSuccessfulDataCollection(long lastSuccessfulDataCollection)
  {
    this.lastSuccessfulDataCollection = lastSuccessfulDataCollection;
  }

  /**
   * @return Returns the probeStatusTRuns.
   */
  public String getProbeStatusTRuns()
  {
    return probeStatusTRuns;
  }

  /**
   * @param probeStatusTRuns The probeStatusTRuns to set.
   */
  public void setProbeStatusTRuns(String probeStatusTRuns)
  {
    this.probeStatusTRuns = probeStatusTRuns;
  }

  /**
   * @return true if the server is a vm
   */
  public boolean getIsVm()
  {
    // The get prefix still forms a bean getter for a boolean, so introspection exposes a property
    // named isVm rather than vm.
    return isVm;
  }

  /**
   * @param isVm if the server is a VM
   */
  public void setIsVm(boolean isVm)
  {
    this.isVm = isVm;
  }

  /**
   * Set the agent
   * @param agent
   */
  public void setAgent(RespAgent agent) {
      // Stores the reference only; clone later copies this reference, so an original and its clone
      // share one agent object.
      myAgent=agent;
  }

  /**
   *  Get the agent
   * @return the agent
   */
  public RespAgent getAgent() {
    return myAgent;
}

  public void setAgentAcceptsScripts(boolean scripts) {
    // Needed to turn off the true default set at the field's declaration.
    agentAcceptsScripts = scripts;
}

public boolean getAgentAcceptsScripts() {
  return agentAcceptsScripts;
}

  /**
   * @return Returns the agentFbrFunctionsAvailable.
   */
  public boolean isAgentFbrFunctionsAvailable()
  {
    // Available and enabled are independent flags; neither setter changes the other, so a caller
    // can record enabled as true while available is false.
    return agentFbrFunctionsAvailable;
  }

  /**
   * @param agentFbrFunctionsAvailable The agentFbrFunctionsAvailable to set.
   */
  public void setAgentFbrFunctionsAvailable(boolean agentFbrFunctionsAvailable)
  {
    this.agentFbrFunctionsAvailable = agentFbrFunctionsAvailable;
  }

  /**
   * @return Returns the agentFbrFunctionsEnabled.
   */
  public boolean isAgentFbrFunctionsEnabled()
  {
    return agentFbrFunctionsEnabled;
  }

  /**
   * @param agentFbrFunctionsEnabled The agentFbrFunctionsEnabled to set.
   */
  public void setAgentFbrFunctionsEnabled(boolean agentFbrFunctionsEnabled)
  {
    this.agentFbrFunctionsEnabled = agentFbrFunctionsEnabled;
  }

  /**
   * @return Returns the lastFileSystemScanTime.
   */
  public Timestamp getLastFileSystemScanTime()
  {
    return lastFileSystemScanTime;
  }

  /**
   * @param lastFileSystemScanTime The lastFileSystemScanTime to set.
   */
  public void setLastFileSystemScanTime(Timestamp lastFileSystemScanTime)
  {
    this.lastFileSystemScanTime = lastFileSystemScanTime;
  }
  
  /**
   * @return Returns the userProvidedLocation.
   */
  public String getUserProvidedLocation()
  {
    return userProvidedLocation;
  }

  /**
   * @param userProvidedLocation The userProvidedLocation to set.
   */
  public void setUserProvidedLocation(String userProvidedLocation)
  {
    this.userProvidedLocation = userProvidedLocation;
  }

  /**
   * @return Returns the userProvidedProperty1.
   */
  public String getUserProvidedProperty1()
  {
    return userProvidedProperty1;
  }

  /**
   * @param userProvidedProperty1 The userProvidedProperty1 to set.
   */
  public void setUserProvidedProperty1(String userProvidedProperty1)
  {
    this.userProvidedProperty1 = userProvidedProperty1;
  }

  /**
   * @return Returns the userProvidedProperty2.
   */
  public String getUserProvidedProperty2()
  {
    return userProvidedProperty2;
  }

  /**
   * @param userProvidedProperty2 The userProvidedProperty2 to set.
   */
  public void setUserProvidedProperty2(String userProvidedProperty2)
  {
    this.userProvidedProperty2 = userProvidedProperty2;
  }

  /**
   * @return Returns the userProvidedProperty3.
   */
  public String getUserProvidedProperty3()
  {
    return userProvidedProperty3;
  }

  /**
   * @param userProvidedProperty3 The userProvidedProperty3 to set.
   */
  public void setUserProvidedProperty3(String userProvidedProperty3)
  {
    this.userProvidedProperty3 = userProvidedProperty3;
  }

  /**
   * Makes a shallow copy of this object
   */
  @Override
  public Object clone()
  {
    // Trace calls run only when TraceLogger.enableTrace is true, so with tracing off the method
    // does no logging work; the entry is logged with an empty argument string.
    if ( TraceLogger.enableTrace )
    {
      TraceLogger.entry(RespManagedServer.class.getName(), "clone", "");
    }

    RespManagedServer ret;
    try
    {
      // Object.clone allocates a new instance and copies each field value: primitives by value and
      // object fields by reference. The copy therefore shares rmsNext, myAgent, dataSourceInfo,
      // the Timestamps and the BigDecimals with the original. The BigDecimals are immutable, but
      // the Timestamps and the list can be changed through either object. Both nodes point to the
      // same successor unless setRmsNext is called on the copy.
      ret = ( RespManagedServer )super.clone();
    }
    catch ( CloneNotSupportedException e )
    {
      // Records the exception and then a matching exit, so trace entry and exit stay paired on
      // this path too.
      if ( TraceLogger.enableTrace )
      {
        TraceLogger.exception(RespManagedServer.class.getName(), "clone", e);
      }

      if ( TraceLogger.enableTrace )
      {
        TraceLogger.exit(RespManagedServer.class.getName(), "clone");
      }
      // Rethrows as an unchecked exception, so callers of clone need not handle a checked one; the
      // original exception appears only in the trace, and only when tracing is on.
      throw new RuntimeException();
    }

    if ( TraceLogger.enableTrace )
    {
      // The exit trace receives the new object itself, so this form is logged on success only.
      TraceLogger.exit(RespManagedServer.class.getName(), "clone", ret);
    }
    return ret;
  }

  /**
   * Gets the next item in the chain
   *
   * @return the next item
   */
  public Packable getNext()
  {
    // Returns the same field as getRmsNext, widened to Packable, so generic code that walks
    // Packable chains and code using getRmsNext see the same successor.
    return rmsNext;
  }

  /**
   * Sets the next item in the chain
   * 
   * @param inNext the next item
   */
  public void setNext(Packable inNext)
  {
    // Casts the argument to RespManagedServer, so passing another Packable type throws
    // ClassCastException and leaves the link unchanged; null passes the cast and ends the chain
    // here.
    this.rmsNext = ( RespManagedServer )inNext;
  }

    /**
     * @return the cluster
     */
    public String getCluster() {
        return cluster;
    }

    /**
     * @param cluster the cluster to set
     */
    public void setCluster(String cluster) {
        // The cluster name and clusterId are separate fields; setting one does not look up or
        // update the other.
        this.cluster = cluster;
    }

    /**
     * @return the clusterId
     */
    public int getClusterId() {
        return clusterId;
    }

    /**
     * @param clusterId the clusterId to set
     */
    public void setClusterId(int clusterId) {
        this.clusterId = clusterId;
    }

  /**
   * @return the manufacturer
   */
  public String getManufacturer() {
    return manufacturer;
  }

  /**
   * @param manufacturer the manufacturer to set
   */
  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  /**
   * @return the model
   */
  public String getModel() {
    return model;
  }

  /**
   * @param model the model to set
   */
  public void setModel(String model) {
    this.model = model;
  }

  /**
   * @return the serialNumber
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /**
   * @param serialNumber the serial number to set
   */
  public void setSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
  }

  /**
   * @return the processorType
   */
  public String getProcessorType() {
    return processorType;
  }

  /**
   * @param processorType the processor type to set
   */
  public void setProcessorType(String processorType) {
    this.processorType = processorType;
  }

  /**
   * @return the processorSpeed
   */
  public int getProcessorSpeed() {
    return processorSpeed;
  }

  /**
   * @param processorSpeed the processor speed to set
   */
  public void setProcessorSpeed(int processorSpeed) {
    this.processorSpeed = processorSpeed;
  }

  /**
   * @return the processorCount
   */
  public int getProcessorCount() {
    return processorCount;
  }

  /**
   * @param processorCount the processor count to set
   */
  public void setProcessorCount(int processorCount) {
    this.processorCount = processorCount;
  }
  /**
   * @return the swap space
   */
  public BigDecimal getSwapSpace() {
    return swapSpace;
  }

  /**
   * @param swapSpace the Swap Space to set
   */
  public void setSwapSpace(BigDecimal swapSpace) {
    this.swapSpace = swapSpace;
  }
  /**
   * @return the cpuArchitecture
   */
  public String getCpuArchitecture() {
    return cpuArchitecture;
  }

  /**
   * @param cpuArchitecture the cpuArchitecture to set
   */
  public void setCpuArchitecture(String cpuArchitecture) {
    this.cpuArchitecture = cpuArchitecture;
  }

public String getHypervisorName() {
    return this.hypervisorName;
}
/**
 * Like the cluster pair, hypervisor name and id, and hypervisor cluster name and id, are four
 * independent fields set one at a time.
 */
public void setHypervisorName (String pipHypervisorName) {
    this.hypervisorName = pipHypervisorName;
}
public int getHypervisorId() {
    return this.hypervisorId;
}
public void setHypervisorId (int pipHypervisorId) {
    this.hypervisorId = pipHypervisorId;
}
public String getHypervisorClusterName() {
    return this.hypervisorClusterName;
}
public void setHypervisorClusterName (String pipHypervisorClusterName) {
    this.hypervisorClusterName = pipHypervisorClusterName;
}
public int getHypervisorClusterId() {
    return this.hypervisorClusterId;
}
public void setHypervisorClusterId (int pipHypervisorClusterId) {
    this.hypervisorClusterId = pipHypervisorClusterId;
}
public BigDecimal getFileSystemSpaceFromSubsystems()
{
  return fileSystemSpaceFromSubsystems;
}

public int getNumberOfClusterResouceGroups() {
  return numberOfClusterResouceGroups;
}

/**
 * A plain stored count, not computed from hostingClusterResourceGroup or any other field.
 */
public void setNumberOfClusterResouceGroups(int inNumberOfClusterResouceGroups) {
  this.numberOfClusterResouceGroups = inNumberOfClusterResouceGroups;
}

public String getHostingClusterResourceGroup() {
  return hostingClusterResourceGroup;
}

public void setHostingClusterResourceGroup(String inHostingClusterResourceGroup) {
  this.hostingClusterResourceGroup = inHostingClusterResourceGroup;
}

public int getHostingClusterResourceGroupId() {
  return hostingClusterResourceGroupId;
}

public void setHostingClusterResourceGroupId(int inHostingClusterResourceGroupId) {
  this.hostingClusterResourceGroupId = inHostingClusterResourceGroupId;
}

/**
 * The parameter name differs from the field, but the value goes straight into
 * fileSystemSpaceFromSubsystems.
 */
public void setFileSystemSpaceFromSubsystems(BigDecimal fileSystemStorageFromSubsystems)
{
  this.fileSystemSpaceFromSubsystems = fileSystemStorageFromSubsystems;
}

public int getNumberOfPorts() {
    return numberOfPorts;
}

public void setNumberOfPorts(int numberOfPorts) {
    // Connected ports are stored apart from the total, and no check keeps numberOfConnectedPorts
    // at or below numberOfPorts.
    this.numberOfPorts = numberOfPorts;
}

public int getNumberOfConnectedPorts() {
  return numberOfConnectedPorts;
}

  public void setNumberOfConnectedPorts(int numberOfConnectedPorts) {
    this.numberOfConnectedPorts = numberOfConnectedPorts;
  }

  public int getDisks()
  {
  return disks;
  }

  public int getDisksAssignedFromStorageSystems()
  {
  return disksAssignedFromStorageSystems;
  }

  public int getDisksAssignedFromStorageSystem()
  {
  return disksAssignedFromStorageSystem;
  }

  public BigDecimal getDiskSpaceFromStorageSystem()
  {
  return diskSpaceFromStorageSystem;
  }


  public void setDisks(int disks)
  {
  this.disks = disks;
  }
  public void setDisksAssignedFromStorageSystems(int disksAssignedFromStorageSystems)
  {
  this.disksAssignedFromStorageSystems = disksAssignedFromStorageSystems;
  }

  public void setDisksAssignedFromStorageSystem(int disksAssignedFromStorageSystem)
  {
  this.disksAssignedFromStorageSystem = disksAssignedFromStorageSystem;
  }
  public void setDiskSpaceFromStorageSystem(BigDecimal diskSpaceFromStorageSystem)
  {
    this.diskSpaceFromStorageSystem = diskSpaceFromStorageSystem;
  }

  public BigDecimal getRamAssignedToVM()
  {
    return ramAssignedToVM;
  }

  /**
   * Zero on a fresh object, unlike ram, and stored whether or not isVm is true; the class does not
   * tie VM figures to the VM flag.
   */
  public void setRamAssignedToVM(BigDecimal ramAssignedToVM)
  {
    this.ramAssignedToVM = ramAssignedToVM;
  }

  public BigDecimal getSpaceConsumedByVM()
  {
    return spaceConsumedByVM;
  }

  public void setSpaceConsumedByVM(BigDecimal spaceConsumedByVM)
  {
    this.spaceConsumedByVM = spaceConsumedByVM;
  }

  public String getHostingNode() {
    return hostingNode;
  }

  /**
   * Node name and id, like the resource group name and id above, are independent, and nothing
   * keeps them consistent.
   */
  public void setHostingNode(String hostingNode) {
    this.hostingNode = hostingNode;
  }

  public int getHostingNodeId() {
    return hostingNodeId;
  }

  public void setHostingNodeId(int hostingNodeId) {
    this.hostingNodeId = hostingNodeId;
  }

  public String getCrgSecondaryIpAdress() {
    return crgSecondaryIpAdress;
  }

  /**
   * The address is kept as a string and never parsed here, so any text is accepted.
   */
  public void setCrgSecondaryIpAdress(String crgSecondaryIpAdress) {
    this.crgSecondaryIpAdress = crgSecondaryIpAdress;
  }

  public BigDecimal getCrgOwnedDiskSpace() {
    return crgOwnedDiskSpace;
  }

  public void setCrgOwnedDiskSpace(BigDecimal crgOwnedDiskSpace) {
    this.crgOwnedDiskSpace = crgOwnedDiskSpace;
  }

  public BigDecimal getCrgOwnedUnallocatedDiskSpace() {
    return crgOwnedUnallocatedDiskSpace;
  }

  /**
   * No check keeps this at or below crgOwnedDiskSpace; both start at zero and change only through
   * their own setters.
   */
  public void setCrgOwnedUnallocatedDiskSpace(BigDecimal crgOwnedUnallocatedDiskSpace) {
    this.crgOwnedUnallocatedDiskSpace = crgOwnedUnallocatedDiskSpace;
  }

  public int getDataSourceCount() {
    return dataSourceCount;
  }

  public void setDataSourceCount(int inDSC) {
    this.dataSourceCount = inDSC;
  }
  
  public List<List<String>> getDataSourceInfo()
  {
    return dataSourceInfo;
  }
  
  public void setDataSourceInfo(List<List<String>> inDSI)
  {
    // Passing null clears the stored list, and getDataSourceInfo then returns null.
    this.dataSourceInfo = inDSI;
  }

public boolean isProbeDefined() {
  return probeDefined;
}

public void setProbeDefined(boolean probeDefined) {
  // Defined and enabled are separate flags with no link, so enabled can be stored as true while
  // defined is false.
  this.probeDefined = probeDefined;
}

public boolean isProbeEnabled() {
  return probeEnabled;
}

public void setProbeEnabled(boolean probeEnabled) {
  this.probeEnabled = probeEnabled;
}

public char getProbeJobType() {
  return probeJobType;
}

public void setProbeJobType(char probeJobType) {
  this.probeJobType = probeJobType;
}

public char getProbeScheduleType() {
  return probeScheduleType;
}

public void setProbeScheduleType(char probeScheduleType) {
  this.probeScheduleType = probeScheduleType;
}

public short getProbeIntervalNumber() {
  return probeIntervalNumber;
}

/**
 * Takes a short, so an int value outside -32768 to 32767 must be narrowed by the caller before
 * this call; the setter itself accepts any short, zero and negatives included.
 */
public void setProbeIntervalNumber(short probeIntervalNumber) {
  this.probeIntervalNumber = probeIntervalNumber;
}

public char getProbeRepeatType() {
  return probeRepeatType;
}

public void setProbeRepeatType(char probeRepeatType) {
  this.probeRepeatType = probeRepeatType;
}

public char getProbeIntervalType() {
  return probeIntervalType;
}

public void setProbeIntervalType(char probeIntervalType) {
  this.probeIntervalType = probeIntervalType;
}

public short getProbeStartYear() {
  return probeStartYear;
}

/**
 * Stored as given with no calendar check; a fresh object holds 0 for year, month, day, hour and
 * minute.
 */
public void setProbeStartYear(short probeStartYear) {
  this.probeStartYear = probeStartYear;
}

public short getProbeStartMonth() {
  return probeStartMonth;
}

public void setProbeStartMonth(short probeStartMonth) {
  this.probeStartMonth = probeStartMonth;
}

public short getProbeStartDay() {
  return probeStartDay;
}

public void setProbeStartDay(short probeStartDay) {
  this.probeStartDay = probeStartDay;
}

public short getProbeStartHour() {
  return probeStartHour;
}

public void setProbeStartHour(short probeStartHour) {
  this.probeStartHour = probeStartHour;
}

public short getProbeStartMinute() {
  return probeStartMinute;
}

public void setProbeStartMinute(short probeStartMinute) {
  this.probeStartMinute = probeStartMinute;
}

public short getProbeRunMonday() {
  return probeRunMonday;
}

public void setProbeRunMonday(short probeRunMonday) {
  this.probeRunMonday = probeRunMonday;
}

public short getProbeRunTuesday() {
  return probeRunTuesday;
}

public void setProbeRunTuesday(short probeRunTuesday) {
  this.probeRunTuesday = probeRunTuesday;
}

public short getProbeRunWednesday() {
  return probeRunWednesday;
}

public void setProbeRunWednesday(short probeRunWednesday) {
  this.probeRunWednesday = probeRunWednesday;
}

public short getProbeRunThursday() {
  return probeRunThursday;
}

public void setProbeRunThursday(short probeRunThursday) {
  this.probeRunThursday = probeRunThursday;
}

public short getProbeRunFriday() {
  return probeRunFriday;
}

public void setProbeRunFriday(short probeRunFriday) {
  this.probeRunFriday = probeRunFriday;
}

public short getProbeRunSaturday() {
  return probeRunSaturday;
}

public void setProbeRunSaturday(short probeRunSaturday) {
  this.probeRunSaturday = probeRunSaturday;
}

public short getProbeRunSunday() {
  return probeRunSunday;
}

public void setProbeRunSunday(short probeRunSunday) {
  this.probeRunSunday = probeRunSunday;
}

public int getProbeScheduleId()
{
  return probeScheduleId;
}

public void setProbeScheduleId(int probeScheduleId)
{
  this.probeScheduleId = probeScheduleId;
}

public int getProbeJobRunNumber()
{
  return probeJobRunNumber;
}

public void setProbeJobRunNumber(int probeJobRunNumber)
{
  // Stored as given; nothing in this class increments it.
  this.probeJobRunNumber = probeJobRunNumber;
}

public long getNextProbeTime()
{
  return nextProbeTime;
}

public void setNextProbeTime(long nextProbeTime)
{
  // Not recomputed from the start time or interval fields; the value passed here is exactly what
  // getNextProbeTime returns.
  this.nextProbeTime = nextProbeTime;
}

}
