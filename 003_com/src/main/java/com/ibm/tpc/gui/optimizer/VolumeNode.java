/*
 * Tree node that renders a planned storage volume as a localized label chosen by the volume's
 * state. The label holds the volume's name and, for reused or new volumes, its converted size with
 * a units label.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.text.NumberFormat;

// Data node used for storage volume outputs 
class VolumeNode extends PlannerChangeNode {

    Object entityId;

    Object volumeId;

    Object subsystemId;

    Object hostId;

    Planner_StorageVolume volume;

    String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");

    NumberFormat nf = NumberFormat.getInstance();

    public VolumeNode(Planner_StorageVolume volume) {

        super(7, "");

        this.volume = volume;
    }

    // method to return the label for the node
    public String toString() {

        String label = null;
        int volState = volume.getState();
        // The size is converted even for state 0, whose label does not show it; nf formats it with
        // the default locale's number format.
        double size = GUIEntityUtil.convertStorageCapacity(volume.getSize(), 0, 3, 2);

        // States other than 0, 1 and 2 leave the label null.
        if (volState == 0) {
            label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_OLD", volume.getName());
        } else if (volState == 1) {
            label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_REUSE", new String[] { volume.getName(), nf.format(size),
                    gbUnitsLabel });
        } else if (volState == 2) {
            label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_NEW", new String[] { volume.getName(), nf.format(size),
                    gbUnitsLabel });
        }

        return label;
    }
}
