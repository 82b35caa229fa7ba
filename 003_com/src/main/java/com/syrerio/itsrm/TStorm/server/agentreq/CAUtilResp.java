package com.syrerio.itsrm.TStorm.server.agentreq;

import java.io.Serializable;
import java.util.Vector;

/**
 * 
 * CAUtilResp is helper object returned from the CAUtilProxy after a request
 * is completed.
 * 
 */
public class CAUtilResp implements Serializable {
  
	static final long serialVersionUID = -4283374909044764651L;
	
    /** List of completed tasks */
	private Vector completedTasks = null;
	
	/**
	 * Constructor : CAUtilResp
	 */
	public CAUtilResp() {
	}
	
	/**
	 * 
	 * Type : setCompletedTasks
	 * 
	 * @param tasks
	 * @return void
	 */
	public void setCompletedTasks(Vector tasks) {
		completedTasks = tasks;
	}
	
	/**
	 * Type : getCompletedTasks
	 * 
	 * @return Vector
	 */
	public Vector getCompletedTasks() {
		return completedTasks;
	}
}
