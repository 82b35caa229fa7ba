/*
 * Sends every action event to the planner's getPlannerAdvise and does not read the event itself.
 */
package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class GetRecommendationActionListener implements ActionListener {
  PlannerCreateOrEdit planner;

  public GetRecommendationActionListener(PlannerCreateOrEdit planner) {
    this.planner = planner;
  }

  public void actionPerformed(ActionEvent e) {
    planner.getPlannerAdvise();
  }

}
