package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.util.Calendar;
import java.util.Properties;

/**
 * This class stores volume modification data and validates the input parameters
 * for creating, deleting and resizing a volume.
 */
public class VolumeModificationOD extends VolumeOperationOD {

  // contants to specify minimum allowed volume size and volume size divisor
  public static long MIN_VOL_SIZE = (long)1;
  /**
   * Both constants are public and not final, so other code can change them at run time.
   */
  public static long VOL_DIVISOR_SIZE = (long)1;
  
  
  /**
   * Prefix for names produced by generateVolumeName.
   */
  protected final static String TPC_PREFIX = "tpc_";
  
  
  /**
   * constructor. 
   * @param pData
   */
  public VolumeModificationOD(VolumeModificationData pData) {
    super(pData);
  }

  /**
   * copy constructor
   * @param pCloneData
   */
  public VolumeModificationOD(VolumeModificationOD pCloneData) {
    super(pCloneData);
  }
  
  /**
   * validate Pre Execution
   * runs the same checks as {@link #validate(ControlOperation)}.
   */
  @Override
  public void validatePreExecution(ControlOperation pOp)
  throws TPCServerException, InvalidParameterException,
  MissingParameterException {
    
    validate(pOp);
  }

  @Override
  public void fillInPolicyData(ControlOperation pOp, Properties pPolicyData) {
    // nothing to do here
  }

  /**
   * validate: verifies that <code>cDataObj</code> contains all information 
   * required for creating, resizing or deleting a volume. 
   */
  @Override
  public void validate(ControlOperation pOp) throws TPCServerException,
  InvalidParameterException, MissingParameterException 
  	{
    
    switch(pOp){
    	case VOL_CREATE:
    	  // verify parameters
    	  assertMandatoryParameter(this.getPoolID(), "PoolID");	
    	  // Size must be at least 1 with no upper bound.
    	  assertMandatoryParameterRange(this.getSize(), "Size", 1, null);
    	  break;
    	case VOL_MODIFY_SIZE:
    	  assertMandatoryParameter(this.getVolumeID(), "VolumeID");
    	  assertMandatoryParameterRange(this.getSize(), "Size", 1, null);
    	  // OriginalSize is derived from the attached storage volume, so resizing fails unless one
    	  // has been set.
    	  assertMandatoryParameterRange(this.getOriginalSize(), "OriginalSize", 1, null);
    	  break;
    	case VOL_DELETE:
    	  assertMandatoryParameter(this.getVolumeID(), "VolumeID");
    	  break;
    	default:
    		throw new UnsupportedOperationException("Operation not supported: "+pOp);
    }
  }
 
    
  /**
   * This method retrieves default min/max size and granularity for given storage subsystem.
   * The additional settings are currently not regarded; the result is the same as
   * {@link #getDefaultSupportedVolumeSizeRange(StorageSubsystem, StoragePool)}.
   * @param storageSubsystem StorageSubsystem reference
   * @param pool StoragePool reference
   * @param autoexpand currently ignored
   * @param parity currently ignored
   * @param redundancy currently ignored
   * @return Range for volume sizes
   * @throws TPCServerException
   * @throws InvalidParameterException
   */
  public static long[] getDefaultSupportedVolumeSizeRange(StorageSubsystem storageSubsystem, StoragePool pool, int autoexpand, int parity, int redundancy)
  	throws TPCServerException, InvalidParameterException{
    
    // The extra settings are ignored; the result is the same as the two-argument version.
    return getDefaultSupportedVolumeSizeRange(storageSubsystem, pool);
  }
  
  
  /**
   * Returns {min, max, granularity}: min is 1, max is pool free space in 512-byte blocks converted
   * to bytes, e.g. 2048 blocks give 1048576, granularity is 512.
   */
  public static long[] getDefaultSupportedVolumeSizeRange(StorageSubsystem storageSubsystem, StoragePool pool)
  	throws TPCServerException, InvalidParameterException{
    
    // currently subsystem specific constraints are not regarded.
    long[] rc = new long[3];
    // minSupportedSize == 1 512 byte block
    rc[0] = 1;
    // maxSize == freeSpace 
    rc[1] = pool.getFreeSpace();
    
    // return sizes in bytes
    rc[1] = rc[1] * 512;
    // granularity == 512 bytes
    rc[2] = 512;
    return rc;
  }
  
  
  /**
   * Get current pool id.
   */
  public String getPoolID(){
    return ((VolumeModificationData)cDataObj).getPoolID();
  }
  
  /**
   * Required initialization for current pool id.
   * @param pPoolID the pool id. 
   */
  public void setPoolID(String pPoolID){
    ((VolumeModificationData)cDataObj).setPoolID(pPoolID);
  }
  
  
  /**
   * Get new volume size. 
   * @return new size of target volume.
   */
  public long getSize(){
    return ((VolumeModificationData)cDataObj).getSize();
  }
  
  /**
   * Required initialization for new size of a volume.
   * @param pSize new target volume size.
   */
  public void setSize(long pSize){
    ((VolumeModificationData)cDataObj).setSize(pSize);
  }
  
  /**
   * get original volume size. 
   * @return volume size in bytes, 0 if no storage volume is set.
   */
  public long getOriginalSize(){
    // Capacity is in 512-byte blocks; multiplying by 512L keeps the arithmetic in long, e.g. 4
    // blocks give 2048 bytes.
    final long retValue = getStorageVolume() != null ? getStorageVolume().getCapacity() * 512L : (long)0;
    return retValue;
  }
  
  /**
   * Get current volume name.
   */
  public String getName(){
    return ((VolumeModificationData)cDataObj).getName();
  }
  
  /**
   * Sets the volume name.
   * @param pName volume name. 
   */
  public void setName(String pName){
    ((VolumeModificationData)cDataObj).setName(pName);
  }
  
  /**
   * Get volume id.
   */
  public String getVolumeID(){
    return ((VolumeModificationData)cDataObj).getVolumeID();
  }
  
  /**
   * Required initialization for volume id.
   * @param pVolumeID given volume id. 
   */
  public void setVolumeID(String pVolumeID){
    ((VolumeModificationData)cDataObj).setVolumeID(pVolumeID);
  }
  
  
  /**
   * Returns the given properties unchanged.
   */
  public Properties addProperties(Properties props, ControlOperation pOp, int taskNum){
    return props;
  }
  
  /**
   * Generates a volume name.
   * Scheme used: tpc_[epoch-time]_[fivedigit-random]
   */
  protected void generateVolumeName(){
    
    StringBuffer name = new StringBuffer();
    final long now = Calendar.getInstance().getTimeInMillis();
    // Gives a value from 0 to 99999 with no zero padding, so it can be fewer than five digits.
    final int five_digit = new Double(Math.random()*100000).intValue();
    // Produces names like tpc_<millis>_<random>.
    name.append(TPC_PREFIX).append(now).append("_").append(five_digit);
    
    this.setName(name.toString());
  }
  
  // --------------------------
  // -- toString
  // --------------------------
  @Override
  public String toString(){
    
    StringBuilder mSB = new  StringBuilder();
    mSB.append("poolID").append(":").append(this.getPoolID()).append(",");
    mSB.append("volumeID").append(":").append(this.getVolumeID()).append(",");
    mSB.append("size").append(":").append(this.getSize()).append(",");
    mSB.append("name").append(":").append(this.getName()).append(",");
    
    return super.toString() + mSB.toString();
  }
  

}
