package com.syrerio.itsrm.San.server.guireq;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * This class provides the data for a tape virtualization response.
 */

public class RespTape implements Serializable, Packable, Cloneable
{
  /**
   * Transient, so the link is dropped when the object is serialized and the receiver must relink
   * the list.
   */
  public transient RespTape reeNext;

  public int reeLogicalDiskID;             ///< Logical disk ID
  public String reeTapeLibrary;            ///< Tape library name
  public long reeDrives;                   ///< Number of drives
  public long reeSlots;                    ///< Number of slots
  public long reeSlotsOccupied;            ///< Number of occupied slots
  public long reeCartridges;               ///< Number of cartridges
  public long reeMediaChangers;            ///< Number of media changers
  public long reeIOPorts;                  ///< Number of I/O ports
  public long reeFrames;                   ///< Number of frames

  /**
   * This method clones the object.
   */
  public Object clone()
  {
    // Shallow copy; reeNext is copied as a reference, so the clone points into the same chain.
    try {
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      // Callers get null rather than an exception if cloning fails, so they must check the result.
      return null;
    }
  }

  /**
   * This method gets the reference to the next Packable object.
   * @return the reference to the next simple object or null if there are none
   */
  public Packable getNext()
  {
    return (Packable)reeNext;
  }

  /**
   * This method sets the reference to the next Packable object.
   * @param p the reference to the next simple object
   */
  public void setNext(Packable p)
  {
    // Only RespTape instances may be linked; any other Packable type throws ClassCastException.
    reeNext = (RespTape)p;
  }
}
