package com.ibm.tpc.gui.topo.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TopoResourceTest {

    @Test
    void sortIconsMatchTheirDirection() {
        TopoResource.init();
        String asc = TopoResource.ICON_SORT_ASC.getDescription();
        String dsc = TopoResource.ICON_SORT_DSC.getDescription();
        assertEquals("sort_asc.gif", asc.substring(asc.lastIndexOf('/') + 1));
        assertEquals("sort_dsc.gif", dsc.substring(dsc.lastIndexOf('/') + 1));
    }
}
