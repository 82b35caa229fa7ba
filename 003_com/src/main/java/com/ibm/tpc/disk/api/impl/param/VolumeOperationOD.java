package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.VolumeOperationData;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

/**
 * Base class for volume operation data. It holds the storage volume reference
 * and leaves validation of input parameters to the subclasses.
 */
public abstract class VolumeOperationOD extends DiskManagerOperation {
  // storage volume reference
  private StorageVolume cStorageVolume = null;

  
  /**
   * copy constructor
   * @param pCloneData
   */
  protected VolumeOperationOD(VolumeOperationOD pCloneData) {
    // The storage volume reference is shared with the source, not copied.
    super(pCloneData);
    this.cStorageVolume = pCloneData.cStorageVolume;
  }

  /**
   * constructor. 
   * @param pData
   */
  protected VolumeOperationOD(VolumeOperationData pData) {
    // No storage volume is set here; it stays null until setStorageVolume is called.
    super(pData);
  }
  
  /**
   * validate: verifies that <code>cDataObj</code> contains all information 
   * required for the given operation. 
   */
  @Override
  public abstract void validate(ControlOperation pOp) throws TPCServerException,
  InvalidParameterException, MissingParameterException;

  /**
   * validate Pre Execution
   */
  @Override
  public abstract void validatePreExecution(ControlOperation pOp)
    throws TPCServerException, InvalidParameterException, MissingParameterException;

  /** Gets the current storage volume object. 
   * 
   * @return the storage volume reference. 
   */
  public StorageVolume getStorageVolume() {
    // May be null; getOriginalSize in subclasses then reports 0.
    return cStorageVolume;
  }

  /**
   * Sets the current storage volume reference.
   * @param pStorageVolume current storage volume reference.
   */
  public void setStorageVolume(final StorageVolume pStorageVolume) {
    this.cStorageVolume = pStorageVolume;
  }

  // --------------------------
  // -- toString
  // --------------------------
  @Override
  public String toString(){
    
    StringBuilder mSB = new  StringBuilder();
    // Relies on the storage volume's own toString; prints "null" when none is set.
    mSB.append("volume").append(":").append(this.cStorageVolume).append(",");
    
    return super.toString() + mSB.toString();
  }
  
}
