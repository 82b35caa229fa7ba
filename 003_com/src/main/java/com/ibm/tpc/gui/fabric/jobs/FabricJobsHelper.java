package com.ibm.tpc.gui.fabric.jobs;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.syrerio.itsrm.TStorm.gui.EditableObjectHistoryNode;
import com.syrerio.itsrm.TStorm.gui.NameListToTreeNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

/**
 * Helper class that allows FabricJobsNode to show the Fabric Control Jobs.
 */
public class FabricJobsHelper implements NameListToTreeNode {

	/**
	 * The tree node that requested history.
	 */
	private FabricJobsNode jobNode;

	/**
	 * The scheduleID for which to display history. 
	 */
	private int scheduleID;

	/**
	 * The description of the relevant items.
	 */
	private String description;

	/**
	 * Construct.
	 * @param pJobNode The node making the job history request.
	 * @param pDescription The description for the contents of the job history items.
	 * @param pScheduleID The schedule id for the node to display history for.
	 */
	public FabricJobsHelper(FabricJobsNode pJobNode, 
			String pDescription, 
			int pScheduleID) {
		jobNode = pJobNode;
		description = pDescription;
		scheduleID = pScheduleID;
	}

	/**
	 * Tell the job management panel to display the control jobs.
	 */
	public void showFabricControlJobs() {
		// Opens the job panel filtered by scheduleID; jobNode is stored but never used here.
		JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(scheduleID));
	}

	/* 
	 * @see com.syrerio.itsrm.TStorm.gui.NameListToTreeNode#makeChild(com.syrerio.itsrm.common.NameList)
	 */
	public BaseTreeNode makeChild(NameList element) {
		return new EditableObjectHistoryNode(element, description);
	}

	/* 
	 * @see com.syrerio.itsrm.TStorm.gui.NameListToTreeNode#getKey(com.syrerio.itsrm.common.NameList)
	 */
	public int getKey(NameList element) {
		// Children are keyed by nlID2, so two elements sharing that ID map to the same key.
		return element.nlID2;
	}
}
