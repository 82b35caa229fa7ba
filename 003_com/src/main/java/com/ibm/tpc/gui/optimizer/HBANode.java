/*
 * Labels a tree node for a host bus adapter with its WWN and multipath driver details, choosing
 * either an unsupported-driver message or a message that names the driver's multipath mode.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.syrerio.itsrm.gui.GuiUtil;

class HBANode extends PlannerChangeNode {

    String label;

    /**
     * A null driver leaves label null, so toString returns null for such a node.
     */
    public HBANode(Planner_HBA hba, Planner_MultipathDriver mpDriver) {
        super(16, "");
        if (mpDriver != null) {
            if (!mpDriver.isMultipathSupport()) {
                this.label = GuiUtil.getString("PLAN_LABEL_MULTIPATH_DRIVER_NOT_SUPPORT", new String[] { hba.getWWN(),
                    mpDriver.getName(), mpDriver.getVersion() });
            } else {
                int mode = mpDriver.getMultiPathMode();
                String modeLabel = null;
                // Modes 4, 2 and 3 select the fail-over, load-balancing and round-robin labels;
                // any other mode passes null as the mode argument.
                switch (mode) {
                    case 4:
                        modeLabel = failOverLabel;
                        break;
                    case 2:
                        modeLabel = loadBalancingLabel;
                        break;
                    case 3:
                        modeLabel = roundRobingLabel;
                        break;
                    default:
                        break;
                }
                this.label = GuiUtil.getString("PLAN_LABEL_HBA_MULTIPATH_DRIVER", new String[] { hba.getWWN(),
                    mpDriver.getName(), mpDriver.getVersion(), modeLabel });
            }
        }
    }
    
    public String toString() {
        return this.label;
    }
}
