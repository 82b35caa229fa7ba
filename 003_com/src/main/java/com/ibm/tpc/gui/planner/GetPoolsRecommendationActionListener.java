/*
 * Forwards every action event to the planner's requestPoolRecommendation method and ignores the
 * event's contents.
 */
package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GetPoolsRecommendationActionListener implements ActionListener
{
	PlannerCreateOrEdit planner;

	public GetPoolsRecommendationActionListener(PlannerCreateOrEdit plan)
	{
		planner = plan;
	}

	public void actionPerformed(ActionEvent e)
	{
		planner.requestPoolRecommendation();
	}
}
