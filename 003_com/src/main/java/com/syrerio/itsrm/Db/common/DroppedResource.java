/*
 * Holds a name, parent and owner IDs, a type byte and a removal time, as a LinkedResource whose
 * inherited removal-time getter and setter read and write drRemovedTime.
 */
package com.syrerio.itsrm.Db.common;

public class DroppedResource extends LinkedResource
{
  static final long serialVersionUID = -5032686407796027360L;

  public String  drName;
  public int     drParentID;
  public int     drOwnerID;
  public byte    drType;
  public long    drRemovedTime;

  /**
   * Byte codes 0 to 3, one for each kind of object this class names.
   */
  public static final byte  CLUSTER        = 0;
  public static final byte  TABLE          = 1;
  public static final byte  PARTITIONED    = 2;
  public static final byte  SUBPARTITIONED = 3;

  /* Javadoc inherited */
  @Override
  public long getRemovedTime() {
    return drRemovedTime;
  }

  /* Javadoc inherited */
  @Override
  public void setRemovedTime(long removedTime) {
    this.drRemovedTime = removedTime;
  }
}
