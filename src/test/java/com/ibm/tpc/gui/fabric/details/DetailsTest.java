package com.ibm.tpc.gui.fabric.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.server.guireq.fabric.details.GuiDetailsReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Response;

/** The fabric details displays: finding the one already open for an entity, and the switch's sensor and event tabs. */
class DetailsTest {

    /** A details display without its panel, so that building it sends no request. */
    private static final class Shown extends DetailsDDI {
        Shown(String id) {
            super("switch", id);
            try {
                show();
            } catch (NullPointerException noMainWindow) {
                // linked and current; without the main window it cannot be put on screen
            }
        }

        @Override
        void makePanel() {
        }
    }

    @Test
    void findsTheDisplayOpenedBeforeTheCurrentOne() {
        boolean without = DataDisplayInfo.removeWithoutShow;
        Shown first = new Shown("sw1"), second = new Shown("sw2");
        try {
            assertSame(first, DetailsClient.exists("switch", "sw1"));
            assertSame(second, DetailsClient.exists("switch", "sw2"));
        } finally {
            DataDisplayInfo.removeWithoutShow = true;
            second.remove();
            first.remove();
            DataDisplayInfo.removeWithoutShow = without;
        }
    }

    @Test
    void sensorsTabOpenedBeforeTheDetailsCameLeavesTheRequestToALaterSwitch() {
        SwitchDetailsPanel panel = new SwitchDetailsPanel("switch", "sw1");
        panel.tab.setSelectedComponent(panel.sensorsPanel2);
        // no details yet (dataInDb), so no request went out: a later switch to the tab must still send it
        assertFalse(panel.hasBeenRun);
    }

    private static String event(String index, String time) {
        return "\nEntity\n  Type     = event\n  UniqueId = e" + index + "\n  Parameters\n    Index = " + index + "\n    RealTime = " + time + "\n";
    }

    @Test
    void eventWithoutATimeStillFillsTheEventTable() {
        SwitchDetailsPanel panel = new SwitchDetailsPanel("switch", "sw1");
        GuiDetailsReq data = new GuiDetailsReq("switch", "sw1", 3);
        data.sensorsEvents = new TPCResult();
        data.sensorsEvents.setResults(new Object[] { event("1", "15012024 123045") + event("2", "") });
        panel.handleResponse((short) 0, new Response((short) 0, data));
        TJCTableData events = (TJCTableData) ((TJCTable) panel.eventsPanel.tablePanel.getComponent(0)).getDataSource();
        assertEquals("1 12:30, 2 ", events.getTableDataItem(0, 0) + " " + events.getTableDataItem(0, 1) + ", "
            + events.getTableDataItem(1, 0) + " " + events.getTableDataItem(1, 1));
    }
}
