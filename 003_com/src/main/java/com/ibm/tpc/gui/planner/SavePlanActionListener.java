/*
 * Saves the plan through planner.DDI.save(false). Before saving, it clears the invoker's
 * proceedWithPlan whenever alreadyRunReset is set, so that flag is false at save time in that
 * case.
 */
package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SavePlanActionListener implements ActionListener {
  PlannerCreateOrEdit planner;
  public SavePlanActionListener(PlannerCreateOrEdit planner){
    this.planner=planner;
  }
  public void actionPerformed(ActionEvent e) {
    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)planner.getData();
    if (invoker.proceedWithPlan && invoker.alreadyRunReset)invoker.proceedWithPlan=false;

    planner.DDI.save(false);

  }
}
