package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.planner.data.PlannerData;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.ScheduleHeader;

import java.io.Serializable;

/**
 * Serializable request object sent to run or query a planner session. The type field selects the
 * operation, from the constants below.
 */
public class IntegratedPlannerInvoker extends ScheduleHeader implements Serializable,
    Cloneable
{
  static final long serialVersionUID = 3086362618829871162L;

  /**
   *   Selection Inputs contains a graph model containing the user's
   * selections and other pertinent input formation for the planner.
   * In addition several pieces of data are the same as ScheduleHeader/ScheduleJobNumb.
   */
  public SelectionGraphModel plannerInputs;

  // Storage Pools
  public GraphModel recommPoolModel;

  /**
   * Indicates who the planner treats the security aspect of the environment.
   */
  public SecurityPlannerInputs security;

  /**
   *   Multipath information
   */
  public MultipathPlannerInputs multipath;

  /**
   *  Storage Planner related Inputs
   */
  public StoragePlannerInputs storage;

  /**
   * Candidate SRG - set only for CREATE case
   */
  public Group candidateSRG ;

  /*
   * Effective provisioning Profile 				
   */
  public String effectiveProvisioningProfile;
  /**
   *  True if the planner object contains the result of a previous
   * planner job.  If present, then it can be edited again as opposed
   * to created as new.
   */
  public boolean hasAdvise = false;

  /**
   *   Sometimes we do not need to invoke the planner, yet the result
   * could be an execution plan.  For example, if the user wische
   * to remove some jobs that have been added and executed by the
   * planner.
   */
  public PlannerData advise;


  /**
   * Defaults to SAVE. Callers set it to one of the operation constants before sending.
   */
  public int type = SAVE;

  // notifies the planner that the user wants to proceed with the existing execution plan, no other changes
  public boolean proceedWithPlan = false;

  // we need this to be checked, in case calling planner UR has already run resetSessionDetails function
  public boolean alreadyRunReset = false;

  /**
   * A value of -1 means no existing session. The two-argument constructor and setSessionId assign
   * a real id.
   */
  private int sessionId = -1;
  public static final int RETRIEVE = 0;
  public static final int SAVE = 1;
  public static final int ADVISE = 2;
  /**
   * Operation codes for type. Value 9 is not defined.
   */
  public static final int GET_METADATA = 3;
  public static final int PROCEED_WITH_PLAN = 4;
  public static final int ADVISE_POOLS = 5; // User Driven Pool Planner       
  public static final int ADVISE_CLOSE = 6; // User Driven Pool Planner 	   
  public static final int CLOSE_UNLOCK = 7; // User Driven Pool Planner		   
  public static final int SRG_EXPLODER = 8; // SRG Exploder

  public static final int GET_ALL_SESSION_TYPE = 10; // Filtering criteria
  public static final int GET_FILTERED_SESSION_TYPE = 11;
  public static final int GET_SESSION_DETAILS_BY_SRG = 12; // Filtering criteria
  public static final int GET_CANDIDATE_SRG = 13; // Filtering criteria
  public static final int GET_BACKEND_CONTROLLER_FOR_SVC = 14; // Get Backend Storage Controller for SVC 
  // Encryption
  public static final int GET_ENCRYPTIONGROUP_AND_WORKLOAD_LIST = 15; // RETRIEVE THE ENCRYPTION GROUP AND WORKLOAD LIST
  public static final int SRG_EXPLODER_BY_GROUP = 16; // To get selectionList for encryption without selection inputs
  public static final int SRG_EXPLODER_BY_SELECTION_INPUT = 17; // To get selectionList for encryption without selection inputs
  public static final int GET_ALL_SESSIONS_DETAILS = 18;//This is to fetch details of all sessions for the planner navigator.
  public static final int DELETE_SESSIONS = 19;//This is to delete sessions from the planner navigator.
  public static final int UPDATE_PREFIX_NAME = 20;//This is to update prefix, name and description of sessions from the planner navigator.



  public String errorMsgID = null;
  public String[] errorInsert = null;

  /**
   * Leaves every input holder null. This is why equals and clone check each holder for null.
   */
  private IntegratedPlannerInvoker() {

  }

  /*
   * Creates a new planner session
   */

  public IntegratedPlannerInvoker(short pJobType) {
    super();
    this.enabled = false;
    this.jobType = pJobType;

    plannerInputs = new SelectionGraphModel();

    security = new SecurityPlannerInputs();

    multipath = new MultipathPlannerInputs();

    storage = new StoragePlannerInputs();
  }

  /*
   * Create the existing Planner session based on the session id
   */
  public IntegratedPlannerInvoker(short pJobType, int sessionID) {
    super();
    this.enabled = false;
    this.jobType = pJobType;

    plannerInputs = new SelectionGraphModel();

    security = new SecurityPlannerInputs();

    multipath = new MultipathPlannerInputs();

    storage = new StoragePlannerInputs();

    sessionId = sessionID;

  }


  public void validateInputs()
  {
  }


  @Override
  public boolean equals(final Object obj) {
    // The ScheduleHeader fields must match before the planner inputs are compared.
    if (!super.equals(obj)) return false;

    if (!(obj instanceof IntegratedPlannerInvoker)) return false;
    final IntegratedPlannerInvoker other = (IntegratedPlannerInvoker) obj;

    // an enabled session proceeding with an already run plan counts as equal
    if(other.enabled) {
      if(other.proceedWithPlan && other.highRunNumber != 0 ) {
        if(!other.alreadyRunReset) {
          return true;
        }
      }
    }
    
    boolean isEquals = false;

    // This throws if this.plannerInputs is null. A null security, multipath or storage holder on
    // this side skips that comparison and counts as a match.
    isEquals = this.plannerInputs.equals(other.plannerInputs);
    if(isEquals) {
      if(this.security !=null){
        isEquals = this.security.equals(other.security);
      }
      if(isEquals) {
        if(this.multipath !=null){
          isEquals = this.multipath.equals(other.multipath);
        }
        if(isEquals){
          if(this.storage != null){
            isEquals = this.storage.equals(other.storage);
          }

        }
      }
    }
    return isEquals;
  }

  /**
   * Deep-copies the four input holders so that editing the clone leaves this object unchanged.
   * advise and the other fields stay shared with the original.
   */
  public Object clone()
  {
    final IntegratedPlannerInvoker retVal = (IntegratedPlannerInvoker) super.clone();
    if(plannerInputs != null) {
      retVal.plannerInputs = (SelectionGraphModel)plannerInputs.clone();
    }
    if(security != null) {
      retVal.security = (SecurityPlannerInputs) security.clone();
    }
    if(multipath != null) {
      retVal.multipath = (MultipathPlannerInputs) multipath.clone();
    }
    if(storage != null) {
      retVal.storage = (StoragePlannerInputs) storage.clone();
    }
    return retVal;
  }

  /**
   * Returns the type.
   * @return int
   */
  public int getType() {
    return type;
  }



  public boolean isEmpty() {
    return false;
  }

  public int getSessionId() {
    return sessionId;
  }

  public void setSessionId(final int sessionId) {
    this.sessionId = sessionId;
  }
}
