/*
 * Groups managed disks and virtual disks under one storage pool. Each constructor forwards to
 * StoragePool and then creates the two inherited collections, so the add and get methods work on
 * any instance. Managed disks go into a map keyed by CIM id, and virtual disks go into a list in
 * the order they are added. Pool id, extent size, capacity, free space and status are plain values
 * stored as callers set them.
 */
package com.syrerio.itsrm.cim.objects;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * This class represents a Managed Disk Group object
 */
public class ManagedDiskGroup extends StoragePool {

  // constructors

  public ManagedDiskGroup (String objpath, String cimid, String vendor, String namespace) {
    super(objpath, cimid, vendor, namespace);
    this.m_vecVolumes = new Vector();
    this.m_hmapDisks = new HashMap();
  }

  public ManagedDiskGroup (String objpath, String cimid, String vendor) {
    super(objpath, cimid, vendor);
    this.m_vecVolumes = new Vector();
    this.m_hmapDisks = new HashMap();
  }

  public ManagedDiskGroup (String objpath, String cimid) {
    super(objpath, cimid);
    this.m_vecVolumes = new Vector();
    this.m_hmapDisks = new HashMap();
  }

  public ManagedDiskGroup (String objpath) {
    super(objpath);
    this.m_vecVolumes = new Vector();
    this.m_hmapDisks = new HashMap();
  }

  // data members

  private short extentSize;
  private String poolID;		// Managed Disk Group ID
  private long capacity;
  private long freespace;
  private int status;

  // Accessor/Mutators

  public String getPoolID () {
    return poolID;
  }

  public void setPoolID (String poolID) {
    this.poolID = poolID;
  }

  public int getExtentSize () {
    return extentSize;
  }

  public void setExtentSize (short extentSize) {
    this.extentSize = extentSize;
  }

  public long getCapacityInMB () {
    return capacity;
  }

  public void setCapacityInMB (long capacity) {
    this.capacity = capacity;
  }

  public long getFreespaceInMB () {
    return freespace;
  }

  public void setFreespaceInMB (long freespace) {
    this.freespace = freespace;
  }

  public int getOperationalStatus () {
    return status;
  }

  /**
   * The value set here is the one getOperationalStatus returns, even though the names differ.
   */
  public void setStatus (int status) {
    this.status = status;
  }

  public void addDisk (ManagedDisk mDisk) {
    // Because the key is getCimId, a second disk with the same CIM id replaces the first, so the
    // group holds at most one disk per id.
    m_hmapDisks.put(mDisk.getCimId(), mDisk);
  }

  public Vector getDisks () {
    // Each call fills a new Vector from the map, so changing the result does not change the group.
    // The order follows HashMap iteration, not the order of addDisk calls.
    Collection colDisks = m_hmapDisks.values();
    Iterator iter = colDisks.iterator();
    Vector vecDisks = new Vector();
    while (iter.hasNext()) {
      vecDisks.add((ManagedDisk) iter.next());
    }
    return vecDisks;
  }

  public ManagedDisk getManagedDisk (String cimID) {
    // Returns null when no disk was added under that CIM id.
    return (ManagedDisk) m_hmapDisks.get(cimID);
  }

  public void addVirtualDisk (VirtualDisk vDisk) {
    // There is no duplicate check, so adding the same virtual disk twice lists it twice.
    m_vecVolumes.add(vDisk);
  }

  public Vector getVirtualDisks () {
    // Returns the group's own Vector rather than a copy, so a caller's changes show up in later
    // calls.
    return m_vecVolumes;
  }
}
