package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.itsrm.common.ScheduleHeader;

/**
 * This class represents a PlannerHeader and it has the Job id and output data in the form of
 * PlannerData Object.
 *
 */
public class PlannerHeader extends ScheduleHeader {
    
        
    /**
     * Instance of PlannerData that has the Output of the Planner Invoked and given by the 
     * output model
     */ 
    public PlannerData outputData;

    
 /**
  * Constructor for the PlannerHeader class
  * 
  * @param id
  *            the job ID for this instance
  */   
    public PlannerHeader(short id) {
        super();
        // The job id is stored as the header's jobType.
        this.jobType = id;
    }
    
    
    /**
     * Returns true when no output data is present
     */
    public boolean isEmpty() {
        // A header counts as empty exactly when outputData is null.
        if(this.outputData != null) {
            return false;
        }
        
        return true;
    }
    
}
