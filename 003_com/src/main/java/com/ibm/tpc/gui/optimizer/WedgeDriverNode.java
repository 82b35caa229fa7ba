/*
 * Tree node whose label is built once, at construction, and names a multipath driver with its
 * version and mode.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.syrerio.itsrm.gui.GuiUtil;

class WedgeDriverNode extends PlannerChangeNode {

    String label;

    public WedgeDriverNode(Planner_WedgeDriver wDriver) {
        super(16, "");

        int mode = wDriver.getMultipathMode(); 
       
        String modeLabel = null;
        // Modes 2, 3 and 4 map to inherited mode labels; any other mode passes a null mode label
        // into the message.
        switch (mode){
            case 2: modeLabel = loadBalancingLabel; break;
            case 3: modeLabel = roundRobingLabel; break;
            case 4: modeLabel = failOverLabel; break;
            default: break;
        }
        label = GuiUtil.getString("PLAN_LABEL_MULTIPATH_DRIVER", new String[] { wDriver.getName(),
                wDriver.getVersion(), modeLabel });
    }

    public String toString() {
        return label;
    }

}
