/*
 * Holds the inputs of a storage optimizer job and the operation to run on it, as a schedule header
 * that can be serialized, compared and cloned. The constructor creates the three input objects. A
 * caller then sets type to one of the short constants and sends the object in a request, as
 * OptimizerNode's run-now action does. Equality, after the base class check, depends on the three
 * inputs, apart from the run-state shortcut inside equals. The other public fields are plain slots
 * for ids, names, lists and maps, with no logic here.
 */
package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class OptimizerInvoker extends ScheduleHeader implements Serializable, Cloneable
{
  static final long serialVersionUID = 3086362618829871162L;

  public SelectionGraphModel storageInputs;
  public StorageOptimizerInputs perfInputs;
  public StorageOptimizerReportInputs optimizationReportInputs;
  public StorageOptimizerInputPool ioGroupList;
  
  public boolean proceedWithPlan = false;
  public boolean alreadyRunReset = false;
    
  /**
   * Selects the operation the object asks for; its default 1 equals SAVE, so a new object asks for
   * a save unless type is changed.
   */
  public short type = 1;
  public static final short SAVE = 1;
  public static final short RETRIEVE = 2;
  public static final short RETRIEVE_SUBSYSTEM = 3;
  public static final short RETRIEVE_POOLS = 4;
  public static final short RETRIEVE_ANALYSIS_DATA = 5;
  public static final short RETRIEVE_HISTORY_DATA = 6;
  public static final short RETRIEVE_OPTIMIZATION_REPORT = 7;
  public static final short RUN_NOW = 8;  // Run now function
  public static final short DELETE = 9;
  public static final short DELETE_OPTIMIZATION_REPORT = 10;
  public static final short DELETE_ANALYSIS_RUN = 11;
  public static final short OPTIMIZER_POOL_VIEW = 12;
  public String errorMsgID=null;
  public String[] errorInsert=null;
  public int[] jobID=null;
  public ArrayList subSystemIdList = null; 
  public ArrayList subSystemPoolList = null;
  public HashMap subsystemIOgroupMap = null;
  public ArrayList ioGroupIDList = null;
  public HashMap planEntryList = null;
  public HashMap subsysPoolListHashMap = null;
  public HashMap iogroupName = null;
  public int poolid;
  public String poolname;
  public int subsystemid;
  public HashMap poolVolMap= null;
  public SchHistoryJobNode jobData=null;
  public NameList jobHistory=null;
  
  private OptimizerInvoker()
  {
  }
  
  /**
   * pJobType goes into the inherited jobType, which is separate from the type field above;
   * ioGroupList is not created here and stays null.
   */
  public OptimizerInvoker(short pJobType)
  {
    jobType = pJobType;
    storageInputs = new SelectionGraphModel();
    perfInputs = new StorageOptimizerInputs();
    optimizationReportInputs = new StorageOptimizerReportInputs();
  }
  
  /**
   * Override equals method.
   *
   * @param o  Object to be compared.
   *
   * @return true or false depending on weather the object are equal
   */
  public boolean equals(Object o) {
    // If the base class comparison fails, return false.
    if (! super.equals(o)) {
      return false;
    }
    
    // Reached only after the base class has accepted o; the cast below needs o to be an
    // OptimizerInvoker.
    if (!(o instanceof OptimizerInvoker)) {
      return false;
    }
    
    // ok so far, now compare inputs.
    OptimizerInvoker that = (OptimizerInvoker)o;
    // Two enabled jobs that both proceed with the plan, have a nonzero highRunNumber and have not
    // been reset count as equal no matter what their inputs are.
    if(that.enabled && that.proceedWithPlan && (that.highRunNumber!=0) && !that.alreadyRunReset
       && this.enabled && this.proceedWithPlan && (this.highRunNumber!=0) && !this.alreadyRunReset)
    	return true;
    // The inputs are compared in a fixed order (storage, then performance, then report), each pair
    // with its own equals.
    if (this.storageInputs == null) {
      if (that.storageInputs == null) {
        return true;
      }
      return false;
    }
    
    if (! this.storageInputs.equals(that.storageInputs)) {
      return false;
    }

    if (this.perfInputs == null) {
      if (that.perfInputs == null) {
        return true;
      }
      return false;
    }
    
    if (! this.perfInputs.equals(that.perfInputs)) {
      return false;
    }

    if (this.optimizationReportInputs == null) {
      if (that.optimizationReportInputs == null) {
        return true;
      }
      return false;
    }
    
    if (! this.optimizationReportInputs.equals(that.optimizationReportInputs)) {
      return false;
    }

    return true;
  }
  
  /**
   * Override clone method.
   *
   * @return Object clone of this object
   */
  public Object clone() {
     OptimizerInvoker that = (OptimizerInvoker)super.clone();
     that.enabled = this.enabled;
     that.creator = this.creator;
     
    // In the copy, each non-null input is replaced by the result of its own clone method; a null
    // input is left as super.clone set it.
    if (this.storageInputs != null) {
      that.storageInputs = (SelectionGraphModel)this.storageInputs.clone();
    }
    if (this.perfInputs != null) {
      that.perfInputs = (StorageOptimizerInputs)this.perfInputs.clone();
    }
    if (this.optimizationReportInputs != null) {
      that.optimizationReportInputs = (StorageOptimizerReportInputs)this.optimizationReportInputs.clone();
    }
    return that;
  }
  
  /**
   * Combines the hashes of the three inputs with the usual multiply-by-31 step, counting a null
   * input as 0; with all three null the result is 31*(31*(31*1+0)+0)+0 = 29791.
   */
  public int hashCode()
  {
		final int PRIME = 31;
		int result = 1;
		result = PRIME * result + ((optimizationReportInputs == null) ? 0 : optimizationReportInputs.hashCode());
		result = PRIME * result + ((perfInputs == null) ? 0 : perfInputs.hashCode());
		result = PRIME * result + ((storageInputs == null) ? 0 : storageInputs.hashCode());
		return result;
	}
  }
