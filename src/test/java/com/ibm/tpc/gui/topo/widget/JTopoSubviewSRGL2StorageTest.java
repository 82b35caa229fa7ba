package com.ibm.tpc.gui.topo.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Storage;
import org.junit.jupiter.api.Test;

class JTopoSubviewSRGL2StorageTest {

    @Test
    void diskRowCountsOnlyAbnormalDisks() {
        GraphSubviewSRGL2Storage s = new GraphSubviewSRGL2Storage("SRGL2");
        s.setNumOfSubsystems(0);
        s.setNumOfAbnormalSubsystems(0);
        s.setNumOfPools(0);
        s.setNumOfAbnormalPools(0);
        s.setNumOfVolumes(0);
        s.setNumOfAbnormalVolumes(0);
        s.setNumOfDisks(5);
        s.setNumOfAbnormalDisks(2);
        JTopoSubviewSRGL2Storage view = new JTopoSubviewSRGL2Storage();
        DefaultTopoGroupModel model = new DefaultTopoGroupModel();
        view.setWidgetModel(model);
        view.focusEntity = s;
        view.reattach();
        ITopoGroupModel.Summary disks = (ITopoGroupModel.Summary) model.getSummaries().elementAt(3);
        assertEquals(5, disks.getTotal());
        assertEquals(2, disks.getUnfiltered());
    }
}
