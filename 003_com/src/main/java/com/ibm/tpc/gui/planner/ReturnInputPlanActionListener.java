/*
 * Handles the action that returns the planner from its advice to the input page. It passes the
 * current IntegratedPlannerInvoker to handleAdviseClose, enables the schedule, execute and save
 * controls when highRunNumber is nonzero, sets alreadyRunReset if proceedWithPlan was set, then
 * clears proceedWithPlan and advise and shows page 0.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.GuiMain;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReturnInputPlanActionListener implements ActionListener {
  PlannerCreateOrEdit planner;
  public ReturnInputPlanActionListener(PlannerCreateOrEdit planner){
    this.planner=planner;
  }
  public void actionPerformed(ActionEvent e) {
    IntegratedPlannerInvoker invoker = (IntegratedPlannerInvoker)planner.getData();
    planner.handleAdviseClose( invoker );
    if (invoker .highRunNumber!=0) {
      planner.scheduleDefiner.setEnabled(true);
      planner.executePlanButton.setEnabled(true);
      planner.savePlanButton.setEnabled(true);

      GuiMain.fileSave.setEnabled( true );
      GuiMain.fileSaveAs.setEnabled( true );
      GuiMain.saveButton.setEnabled( true );

    }
    // This check must run before proceedWithPlan is cleared below; if the clearing moved above it,
    // alreadyRunReset would never be set here.
    if (invoker.proceedWithPlan && invoker .highRunNumber!=0) {
      invoker.alreadyRunReset=true;
    }
    invoker.proceedWithPlan=false;
    invoker.advise=null;
    planner.setPage( 0 );

    planner.DDI.tabIndex = 0;
  }
}
