package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * CancelPlanActionListener is the listener for the cancel of a plan or diff
 * 
 *
 */
class CancelPlanActionListener implements ActionListener {

    PlannerCreateOrEdit planner;

    public CancelPlanActionListener(PlannerCreateOrEdit planner) {
        this.planner = planner;
    }

    public void actionPerformed(ActionEvent e) {
        // Closes whatever display is current, not necessarily the planner passed in.
        DataDisplayInfo curr = DataDisplayInfo.getCurrent();
        if (curr != null) {
            curr.fileClose();
        }
    }
}
