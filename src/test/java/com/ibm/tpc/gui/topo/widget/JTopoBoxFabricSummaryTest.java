package com.ibm.tpc.gui.topo.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.tpc.gui.topo.model.bean.GraphFabricSummary;
import org.junit.jupiter.api.Test;

class JTopoBoxFabricSummaryTest {

    @Test
    void virtualFabricRowCountsOnlyAbnormalOnes() {
        GraphFabricSummary s = new GraphFabricSummary("SanL0");
        s.setNumOfFabrics(3);
        s.setNumOfAbnormalFabrics(1);
        s.setNumOfVirtualFabrics(4);
        s.setNumOfAbnormalVirtualFabrics(1);
        JTopoBoxFabricSummary box = new JTopoBoxFabricSummary();
        DefaultTopoGroupModel model = new DefaultTopoGroupModel(); // no canvas listening
        box.setWidgetModel(model);
        box.focusEntity = s;
        box.reattach();
        ITopoGroupModel.Summary virtual = (ITopoGroupModel.Summary) model.getSummaries().elementAt(1);
        assertEquals(4, virtual.getTotal());
        assertEquals(1, virtual.getUnfiltered());
    }
}
