package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.PlannerInputData;

/**
 * Shares the planner input data between the
 * selection dialog launcher and the input panel.
 */
interface ModelInputDataIF {
	/**
	 * The launcher writes the edited data back here after OK is pressed.
	 */
	void setInputData (PlannerInputData inputData);
	PlannerInputData getInputData ();
}
