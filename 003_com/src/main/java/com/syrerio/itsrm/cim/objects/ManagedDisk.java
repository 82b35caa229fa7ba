/*
 * Holds the properties of one managed disk as a plain data object. The constructors pass the path,
 * CIM id and namespace to BluefinObject, and each setter stores its argument for the matching
 * getter. Four setters take a numeric code and keep the text found at that index in a Constants
 * table, so callers read back a string rather than the code: access, availability, data
 * organization and operational status. No field is computed from another, and every value stays
 * null, zero or false until its setter runs.
 */
package com.syrerio.itsrm.cim.objects;

import com.syrerio.itsrm.cim.util.Constants;

/**
 * This class represents a Managed Disk.
 */
public class ManagedDisk extends BluefinObject {

  // constructors

  public ManagedDisk (String objpath, String cimid, String namespace) {
    super(objpath, cimid, namespace);
  }

  public ManagedDisk (String objpath, String cimid) {
    super(objpath, cimid);
  }

  public ManagedDisk (String objpath) {
    super(objpath);
  }

  // data members

  private String 	elementName;

  private String	clusterIP;

  // Media properties
  private String	access;
  private String 	availability;
  private long 	consumableBlocks;
  private long 	numberOfBlocks;
  private int 		blockSize;

  /**
   * Capacity is stored as given and is not computed from numberOfBlocks times blockSize, so the
   * two can disagree when they are set separately.
   */
  private long  	capacity;

  private String	poolID;
  private String	poolName;
  private String	controllerName;
  private String	controllerID;
  private String	controllerType;
  private String	controllerWWNN;
  private String	mode;
  private String	opStatus;

  private boolean	underlyingRedundancy;

  private boolean	noSinglePointOfFailure;
  private String	dataOrganization;
  private short	dataRedundancy;
  private short	deltaReservation;
  private short	spindleRedundancy;
  private short 	quorumIndex;

  // Accessor/Mutators

  public String getElementName () {
    return this.elementName;
  }

  public void setElementName (String elementName) {
    this.elementName = elementName;
  }

  public String getClusterIP () {
    return this.clusterIP;
  }

  public void setClusterIP (String clusterIP) {
    this.clusterIP = clusterIP;
  }

  public String getAccess () {
    return this.access;
  }

  public void setAccess (short access) {
    // The code is used as an array index, so it must lie between zero and the table length minus
    // one. A negative or too large value throws ArrayIndexOutOfBoundsException and leaves the
    // earlier text in place. For example, an access code of 2 stores MEDIA_ACCESS_TYPES[2].
    this.access = Constants.MEDIA_ACCESS_TYPES[access];
  }

  public String getAvailability () {
    return this.availability;
  }

  public void setAvailability (short availability) {
    // Follows the same index rule as setAccess, using the availability table, and keeps only the
    // looked-up text.
    this.availability = Constants.MEDIA_AVAILABILITY_TYPES[availability];
  }

  public int getBlockSize () {
    return this.blockSize;
  }

  public void setBlockSize (int blockSize) {
    this.blockSize = blockSize;
  }

  public long getNumberOfBlocks () {
    return this.numberOfBlocks;
  }

  public void setNumberOfBlocks (long numberOfBlks) {
    this.numberOfBlocks = numberOfBlks;
  }

  public long getConsumableBlocks () {
    return this.consumableBlocks;
  }

  public void setConsumableBlocks (long consumableBlks) {
    this.consumableBlocks = consumableBlks;
  }

  public long getCapacity () {
    return this.capacity;
  }

  public void setCapacity (long capacity) {
    this.capacity = capacity;
  }

  /**
   * The getter and setter names differ, but both read and write the one underlyingRedundancy flag,
   * which is false until it is set.
   */
  public boolean isBasedOnUnderlyingRedundancy () {
    return this.underlyingRedundancy;
  }

  public void setUnderlyingRedundancy (boolean underlyingRedundancy) {
    this.underlyingRedundancy = underlyingRedundancy;
  }

  public int getDataRedundancy () {
    // The short field is widened to int on return, so the value does not change; a stored -1 comes
    // back as -1.
    return this.dataRedundancy;
  }

  public void setDataRedundancy (short dataRedundancy) {
    this.dataRedundancy = dataRedundancy;
  }

  public String getDataOrganization () {
    return this.dataOrganization;
  }

  public void setDataOrganization (short dataOrganization) {
    // Follows the same index rule as setAccess, using the DATA_ORGANIZATION table; an out-of-range
    // code throws before anything is stored.
    this.dataOrganization = Constants.DATA_ORGANIZATION[dataOrganization];
  }

  public short getDeltaReservation () {
    return this.deltaReservation;
  }

  public void setDeltaReservation (short deltaReservation) {
    this.deltaReservation = deltaReservation;
  }

  public short getSpindleRedundancy () {
    return this.spindleRedundancy;
  }

  public void setSpindleRedundancy (short spindleRedundancy) {
    this.spindleRedundancy = spindleRedundancy;
  }

  public short getQuorumIndex () {
    return quorumIndex;
  }

  public void setQuorumIndex (short quorumIndex) {
    this.quorumIndex = quorumIndex;
  }

  public String getOperationalStatus () {
    return opStatus;
  }

  public void setOperationalStatus (short opStatus) {
    // Only the table text is kept, not the numeric code passed in, so getOperationalStatus can
    // never return the original number.
    this.opStatus = Constants.MEDIA_OP_STATUS[opStatus];
  }

  public String getPoolName () {
    return poolName;
  }

  public void setPoolName (String poolName) {
    this.poolName = poolName;
  }

  public String getPoolID () {
    return poolID;
  }

  public void setPoolID (String poolID) {
    this.poolID = poolID;
  }

  public String getControllerName () {
    return controllerName;
  }

  public void setControllerName (String ctrlName) {
    this.controllerName = ctrlName;
  }

  public String getControllerID () {
    return controllerID;
  }

  public void setControllerID (String ctrlID) {
    this.controllerID = ctrlID;
  }

  public String getControllerType () {
    return controllerType;
  }

  public void setControllerType (String ctrlType) {
    this.controllerType = ctrlType;
  }

  public String getControllerWWNN () {
    return controllerWWNN;
  }

  public void setControllerWWNN (String ctrlWWNN) {
    this.controllerWWNN = ctrlWWNN;
  }

  public String getMode () {
    return this.mode;
  }

  public void setMode (String mode) {
    this.mode = mode;
  }
}
