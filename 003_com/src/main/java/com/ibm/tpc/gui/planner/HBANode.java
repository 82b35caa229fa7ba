/*
 * Builds the tree label for a host bus adapter from its WWN and its multipath driver. The label
 * uses a "not supported" message, or a message that also names the driver's multipath mode.
 * Without a driver neither branch runs, so label stays null and toString returns null.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.planner.data.spec.Planner_HBA;
import com.ibm.tpc.planner.data.spec.Planner_MultipathDriver;
import com.syrerio.itsrm.gui.GuiUtil;

class HBANode extends PlannerChangeNode {

  String label;

  /**
   * Create HBA node
   * 
   * @param hba
   * @param multiPathDriver
   */
  public HBANode(Planner_HBA hba, Planner_MultipathDriver multiPathDriver) {
    super(16, "");

    if (multiPathDriver != null) {
      if (!multiPathDriver.isMultipathSupport()) {
        // This branch runs when isMultipathSupport() is false and uses the NOT_SUPPORT message
        // key.
        label = GuiUtil.getString("PLAN_LABEL_MULTIPATH_DRIVER_NOT_SUPPORT", new String[] { hba.getWWN(),
            multiPathDriver.getName(), multiPathDriver.getVersion() });
      }
      else {
        int mode = multiPathDriver.getMultiPathMode();
        String driverModeString = null;
        // Modes 2, 4 and 3 map to loadBalancingLabel, failOverLabel and roundRobingLabel; any
        // other mode leaves driverModeString null, which is still passed as the fourth message
        // argument.
        switch (mode) {
        case 2:
          driverModeString = loadBalancingLabel;
          break;
        case 4:
          driverModeString = failOverLabel;
          break;
        case 3:
          driverModeString = roundRobingLabel;
          break;
        default:
        }

        label = GuiUtil.getString("PLAN_LABEL_HBA_MULTIPATH_DRIVER", new String[] { hba.getWWN(),
            multiPathDriver.getName(), multiPathDriver.getVersion(), driverModeString });
      }
    }
  }

  /**
   * Display the HBA node
   * 
   */
  public String toString() {
    return label;
  }

}
