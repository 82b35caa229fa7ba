/*
 * Button listener that forwards each click to proceedWithAdvise on the PlannerCreateOrEdit given
 * at construction.
 */
package com.ibm.tpc.gui.planner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProceedWithPlanActionListener implements ActionListener {
    PlannerCreateOrEdit planner;
    public ProceedWithPlanActionListener(PlannerCreateOrEdit planner) {
        this.planner = planner;
    }
    public void actionPerformed(ActionEvent e) {        
        planner.proceedWithAdvise();
    }
}
