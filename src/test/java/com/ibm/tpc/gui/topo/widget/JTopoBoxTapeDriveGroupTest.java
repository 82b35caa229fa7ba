package com.ibm.tpc.gui.topo.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import org.junit.jupiter.api.Test;

class JTopoBoxTapeDriveGroupTest {

    @Test
    void driveRowCountsOnlyAbnormalDrives() {
        GraphTapeDriveGroup g = new GraphTapeDriveGroup("TD0");
        g.addScope("SRG");
        g.setNumOfTapeDrives(4);
        g.setNumOfAbnormalTapeDrives(1);
        JTopoBoxTapeDriveGroup box = new JTopoBoxTapeDriveGroup();
        DefaultTopoGroupModel model = new DefaultTopoGroupModel();
        box.setWidgetModel(model);
        box.focusEntity = g;
        box.reattach();
        ITopoGroupModel.Summary drives = (ITopoGroupModel.Summary) model.getSummaries().elementAt(0);
        assertEquals(4, drives.getTotal());
        assertEquals(1, drives.getUnfiltered());
        assertEquals(1, model.getUnfilteredCount());
    }
}
