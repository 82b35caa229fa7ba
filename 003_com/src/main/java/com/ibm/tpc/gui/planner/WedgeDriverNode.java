/*
 * Graph node for a multipath driver whose display label is built once in the constructor from the
 * driver's name, version and multipath mode.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.data.spec.Planner_WedgeDriver;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 * Multi-path wedgeDriver Node for selection graph
 */
class WedgeDriverNode extends PlannerChangeNode
{
    String label;
    /**
     * The label is fixed at construction, so later changes to wDriver do not show in toString.
     */
    public WedgeDriverNode (Planner_WedgeDriver wDriver)
    {
        super(16, "");

        // compute label for wedgeDriver planner change node
        int mode = wDriver.getMultipathMode();
        String modeLabel = null;

        // Only modes 2, 3 and 4 map to one of the inherited mode labels. Any other mode leaves
        // modeLabel null when it is passed to getString.
        switch (mode)
        {
            case 2:
                modeLabel = loadBalancingLabel;
                break;
            case 3:
                modeLabel = roundRobingLabel;
                break;
            case 4:
                modeLabel = failOverLabel;
                break;
        }
        label = GuiUtil.getString("PLAN_LABEL_MULTIPATH_DRIVER", new String[] { wDriver.getName(),
                wDriver.getVersion(), modeLabel});
    }

    public String toString()
    {
        return label;
    }
}
