/*
 * Reads and replaces planner input data; InputDialogLauncher reads it, then sets it back on OK.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.treetable.PlannerInputData;

public interface ModelInputDataIF {
	public void setInputData(PlannerInputData inputData);
	public PlannerInputData getInputData();
	
}
