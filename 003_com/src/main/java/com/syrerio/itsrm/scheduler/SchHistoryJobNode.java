package com.syrerio.itsrm.scheduler;

import com.syrerio.itsrm.common.Packable;

import java.io.Serializable;

/**
 * @summary This class will store a jobNode for the display nodes.
 * @see package com.syrerio.itsrm.common.Packable
 */
public class SchHistoryJobNode implements Serializable, Packable {
  /**
   * Fixed so serialized nodes stay compatible while the field list is unchanged.
   */
  static final long serialVersionUID = 1855276315650137724L;
  /**	Reference to the next node. */
  public SchHistoryJobNode next;
  /**	The number of the job for a particular interval. */
  public int jobNumber;
  /**	The CID number of the computer. */
  public int computerID;
  /**	The type of resource associated with the job. */
  public short resourceType;
  /**	The name of the computer. */
  public String computer;
  /**	The return code for the corresponding job (see the job return code constants). */
  public int returnCode;
  /**	Start time of the job. */
  public long startTime;
  /**	Finish time of the job. */
  public long finishTime;
  /**	Name of the job's log file. */
  public String logFileName;
  /**	The run number of the job for the device. */
  public int deviceRunNumber;
  /**	Start time of the job as a string. */
  public String startTimeString;
  /**	Finish time of the job as a string. */
  public String finishTimeString;
  /**
   * Job return code: Job is waiting to be submitted and hasn't begun to be submitted yet.
   */
  public static final int WAITING=-2;
  /**
   * Job return code: Job is in the middle of being submitted.
   */
  public static final int SUBMITTED=-1;
  /**
   * Job return code: Job was successful. No error encountered.
   */
  public static final int SUCCESS=0;
  /**
   *	Job return code: job non fatal error -- job ran with warnings.
   */
  public static final int JOB_WARNING=4;
  /**
   *	Job return code: job fatal error -- job never even ran or ran and returned a failure code.
   */
  public static final int JOB_ERROR=8;
  /**
   *	Job return code: Job will unexpectly get aborted.
   */
  public static final int SYSTEM_ERROR=12;
  /**
   *	Job return code: Agent is down.
   */
  public static final int AGENT_DOWN=16;
  /**
   *	Job return code: Job exceeded limit of resend submissions.
   */
  public static final int EXCEEDED_LIMIT=20;
  /**
   *	Job return code: Job never returned from home computer.
   */
  public static final int NEVER_RETURNED=24;
  /**
   *	Job return code: Job will be ran after agent finishes upgrading.
   */
  public static final int AGENT_UPGRADING=28;
  /**
   *  Job return code:  Agent not licensed to run this job
   */
  public static final int AGENT_NOT_LICENSED=32;
  /**
   *  Job return code:  Agent not found to run this job
   */
  public static final int AGENT_NOT_FOUND=34;
  /**
   *  Job return code:  Agent unreachable to run this job
   */
  public static final int AGENT_UNREACHABLE = 36;
  /**
   *  Job return code:  Agent diskspace low to run this job
   */
  public static final int AGENT_DISKSPACE_LOW = 37;
  /**
   *  Job return code:  Agent migration required
   */
  public static final int AGENT_MIGRATION_REQUIRED = 38;
  /**
   *  Job return code:  host Recycled 
   */
  public static final int HOST_RECYCLED = 40;
  /**
   *  Job return code:  CRG unreachable as no ipaddress 
   */
  public static final int CRG_UNREACHABLE_NO_IP = 44;
  /**
   *  Job return code:  Native probe alive and we don't support the job type
   */
  public static final int NATIVE_AGENT_DOWNLEVEL = 48;
  /**
   *  Job return code:  Script Specified does not exists
   */
  public static final int SCRIPT_NOT_FOUND = 49;
  /**
   *  Job return code:  Identified scripts are disabled.
   */
  public static final int AGENT_HAS_SCRIPTS_DISABLED = 50;
  /**
   *  Job return code:  Agent auto upgrade in progress
   */
  public static final int AUTOUPGRADE_IN_PROGRESS = 51;
  
  /**
   * Job return code: Agent disabled and cannot run the job
   */
  public static final int AGENT_DISABLED = 3;
  /** Cluster Resource Group */
  public boolean isClusterResourceGroup;
  /** Cluster Resource Group's ID */
  public int clusterResourceGroupID;
  
  /**
   * Get Pointer to next node in linked list.
   * @see com.syrerio.itsrm.common.Packable#getNext
   */
  public Packable getNext()  {
	// Returns null at the end of the list.
	return this.next;
  }
  /**
   * Set Pointer to next node in linked list.
   * @param pNext Node to set as the next node.
   * @see com.syrerio.itsrm.common.Packable#setNext
   */
  public void setNext(Packable pNext)  {
	// Throws ClassCastException if given any Packable other than a SchHistoryJobNode; null is
	// accepted and ends the list.
	this.next = (SchHistoryJobNode)pNext;
  }
}
