package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.Arrays;

/**
 * This class contains the schedule header of a backup job, with its action,
 * files and alert definition.
 */
public class BackupHeader extends ScheduleHeader
{
  static final long serialVersionUID = -2333987121219811987L;

  public BackupAction bAction;
  public RespFile[] bFileArray;
  public AlertDefinition bAlert;

  /**
   * Constructor for the given job type.
   */
  public BackupHeader(short pJobType){
    jobType = pJobType;
  }

  /**
   * Constructor using the default job type.
   */
  public BackupHeader(){
    // With no argument, the job type is 102.
    jobType = 102;
  }

  /**
   * Determines whether the object supplied is equal to this object.
   * The two are considered equal if the superclass considers them equal,
   * their file arrays are equal or both empty, and their actions and alert
   * definitions are equal.
   *
   * @param pOther the object that we are to compare to this one.
   * @return true, if the two objects are equal
   */
  @Override
  public boolean equals(Object pOther){
    // The cast below relies on the superclass check having matched the type.
    if(!super.equals(pOther)) return false;

    //Determine whether the two file arrays are equal.
    boolean filesEqual = false;
    BackupHeader other = (BackupHeader)pOther;

    // A null array and a zero-length array count as equal, because both are treated as empty.
    if ((this.bFileArray != null && other.bFileArray != null && Arrays.equals(this.bFileArray, other.bFileArray)) ||
        (isEmpty() && other.isEmpty())){
      filesEqual = true;
    }

    //Determine whether the actions are equal.
    boolean actionsEqual =
      (this.bAction == null ? other.bAction == null : this.bAction.equals(other.bAction));

    //Determine whether the objects are equal
    return (filesEqual && actionsEqual &&
            AlertDefinition.alertDefsEqual(this.bAlert, other.bAlert));
  }

  /**
   * Returns a clone of this object.
   */
  @Override
  public Object clone(){
    BackupHeader result = (BackupHeader) super.clone();

    // Clones the backup action for the new object.
    if(this.bAction != null){
      result.bAction = (BackupAction)bAction.clone();
    }
    if(this.bAlert != null){
      result.bAlert = (AlertDefinition) bAlert.clone();
    }
    return result;
  }

  /**
   * Determines whether the file array is empty.
   */
  public boolean isEmpty()
  {
    // Both null and zero-length count as empty.
    return (bFileArray == null || bFileArray.length == 0);
  }
}
