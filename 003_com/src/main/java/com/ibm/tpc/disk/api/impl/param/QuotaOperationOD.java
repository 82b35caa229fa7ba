/*
 * Holds the settings for a quota operation: the cluster and file system fields are set through
 * setters, and the QuotaData object is passed to the base constructor and read by the limit
 * getters. validate accepts only QUOTA_SET and QUOTA_CHECK, and for both it requires a non-empty
 * file system name. So setFilesystemName must be called before validate. The limit getters turn
 * QuotaData's numeric limits into text, adding a unit suffix when there is one.
 */
package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.InvalidDataException;
import com.ibm.tpc.disk.api.QuotaData;

import java.util.Properties;

public class QuotaOperationOD extends DiskManagerOperation {

  /**
   * Stays -1 until setClusterId runs; checkFileSystem puts this value in its error text, so an
   * unset id shows as -1.
   */
  private int pClusterId = -1;

  private String pClusterName = null;

  private String pClusterKey = null;

  private String pFilesystemName = null;

  private String pFilesystemId = null;

  /**
   * validate and validatePreExecution work on their argument, not on this field.
   */
  private ControlOperation pOperation = null;

  /**
   * copy constructor
   */
  protected QuotaOperationOD(QuotaOperationOD pCloneData) {
    super(pCloneData);
    // The clone copies the cluster id, name and key, the file system and the operation.
    this.pClusterId = pCloneData.pClusterId;
    this.pClusterName = pCloneData.pClusterName;
    this.pClusterKey = pCloneData.pClusterKey;
    this.pFilesystemName = pCloneData.pFilesystemName;
    this.pFilesystemId = pCloneData.pFilesystemId;
    this.pOperation = pCloneData.pOperation;
  }

  /**
   * constructor. 
   */
  public QuotaOperationOD(QuotaData pData) {
    // Only the data object is passed on; all six fields keep their defaults, so validate fails
    // here until a file system name is set.
    super(pData);
  }

  @Override
  public void validate(ControlOperation pOp) throws TPCServerException, InvalidParameterException,
      MissingParameterException {

    // Any other operation throws the unchecked UnsupportedOperationException rather than one of
    // the declared parameter exceptions.
    switch (pOp) {
    case QUOTA_SET:
    case QUOTA_CHECK:
      // Call checkFileSystem() for all quota operations, as they all require a file system
      // name to complete a successful operation.
      checkFileSystem();
      break;
    default:
      throw new UnsupportedOperationException("Operation not supported: " + pOp);
    }
  }

  @Override
  public void validatePreExecution(ControlOperation pOp) throws TPCServerException,
      InvalidParameterException, MissingParameterException {
    // Performs no checks, so the file system name is verified only when validate itself is called.
    return;
  }


  /* (non-Javadoc)
   * @see com.ibm.tpc.disk.api.impl.param.DiskManagerOperation#fillInPolicyData(com.ibm.tpc.disk.DiskManagerConstants.ControlOperation, java.util.Properties)
   */
  @Override
  public void fillInPolicyData(ControlOperation pOp, Properties pPolicyData) {
    // nothing to do now
  }

  // ---------- Getter and Setter methods ----------------

  public int getClusterId() {
    return pClusterId;
  }

  public void setClusterId(int clusterId) {
    this.pClusterId = clusterId;
  }

  public String getClusterKey() {
    return pClusterKey;
  }

  public void setClusterKey(String clusterKey) {
    this.pClusterKey = clusterKey;
  }

  public String getClusterName() {
    return pClusterName;
  }

  public void setClusterName(String clusterName) {
    this.pClusterName = clusterName;
  }

  public String getFilesystemId() {
    return pFilesystemId;
  }

  public void setFilesystemId(String filesystemId) {
    this.pFilesystemId = filesystemId;
  }

  public String getFilesystemName() {
    return pFilesystemName;
  }

  public void setFilesystemName(String filesystemName) {
    this.pFilesystemName = filesystemName;
  }

  public ControlOperation getOperation() {
    return pOperation;
  }

  public void setOperation(ControlOperation operation) {
    this.pOperation = operation;
  }

  /*
   * These get methods expose the QuotaData limits; -1 means the limit is not set.
   */

  public String getHspace() throws InvalidDataException {
    // The cast throws ClassCastException if the base data object is not a QuotaData. Example: a
    // limit of 500 with NO_UNIT returns "500"; with another unit it returns "500" followed by that
    // unit's toString().
    int value = ((QuotaData) this.cDataObj).getHardLimitSpaceValue();
    if (value == -1)
      return null;
    QuotaData.SpaceLimitUnit unit = ((QuotaData) this.cDataObj).getHardLimitSpaceUnit();
    String valueStr = Integer.toString(value);
    if (unit != QuotaData.SpaceLimitUnit.NO_UNIT)
      return (valueStr + unit.toString());
    else
      return valueStr;
  }

  public String getSspace() throws InvalidDataException {
    int value = ((QuotaData) this.cDataObj).getSoftLimitSpaceValue();
    if (value == -1)
      return null;
    // The unit is read only after the -1 check, so an unset limit returns null without reading its
    // unit.
    QuotaData.SpaceLimitUnit unit = ((QuotaData) this.cDataObj).getSoftLimitSpaceUnit();
    String valueStr = Integer.toString(value);
    if (unit != QuotaData.SpaceLimitUnit.NO_UNIT)
      return (valueStr + unit.toString());
    else
      return valueStr;
  }

  public String getHinode() throws InvalidDataException {
    int value = ((QuotaData) this.cDataObj).getHardLimitInodeValue();
    if (value == -1)
      return null;
    // Inode limits use InodeLimitUnit, a different enum from the space limits, but the same
    // NO_UNIT rule applies.
    QuotaData.InodeLimitUnit unit = ((QuotaData) this.cDataObj).getHardLimitInodeUnit();
    String valueStr = Integer.toString(value);
    if (unit != QuotaData.InodeLimitUnit.NO_UNIT)
      return (valueStr + unit.toString());
    else
      return valueStr;
  }

  public String getSinode() throws InvalidDataException {
    int value = ((QuotaData) this.cDataObj).getSoftLimitInodeValue();
    // Like the other three limit getters, this returns null rather than "-1" when the limit is
    // unset.
    if (value == -1)
      return null;
    QuotaData.InodeLimitUnit unit = ((QuotaData) this.cDataObj).getSoftLimitInodeUnit();
    String valueStr = Integer.toString(value);
    if (unit != QuotaData.InodeLimitUnit.NO_UNIT)
      return (valueStr + unit.toString());
    else
      return valueStr;
  }

  public short getType() throws InvalidDataException {
    // Returns the short code from the type's getValue(), not the enum itself.
    return ((QuotaData) this.cDataObj).getType().getValue();
  }

  public String getName() throws InvalidDataException {
    return ((QuotaData) this.cDataObj).getName();
  }

  /*
   * This method verifies that a file system name is set and fails otherwise.
   */
  private void checkFileSystem() throws InvalidParameterException {

    String pFileSystemName = getFilesystemName();

    // Null and "" are rejected, but a name of only spaces passes. With no cluster id set, the
    // message reads "No file systems are found for cluster id = -1".
    if (pFileSystemName == null || pFileSystemName.equals(""))
      throw new TPCServerException(new TPCMessage("HWN021503E", new String[] {
          "No file systems are found for cluster id = " + getClusterId()}));
    return;
  }
}
