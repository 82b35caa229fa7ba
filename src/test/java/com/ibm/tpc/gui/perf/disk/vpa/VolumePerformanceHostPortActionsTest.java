package com.ibm.tpc.gui.perf.disk.vpa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.tpc.perf.vpa.data.AdvisorHostPort;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class VolumePerformanceHostPortActionsTest
{
    @Test
    void finalHostPortsLeaveBothTablesAlone() throws Exception
    {
        AdvisorHostPort missing = new AdvisorHostPort("ESS-800-1", "H1", "1000000000000001", (short) 0, 0, 0);
        AdvisorHostPort chosen = new AdvisorHostPort("ESS-800-1", "H2", "1000000000000002", (short) 0, 0, 0);
        AdvisorHostPort other = new AdvisorHostPort("ESS-800-2", "H3", "1000000000000003", (short) 0, 0, 0);
        Hashtable<String, Vector<AdvisorHostPort>> missingTable = new Hashtable<>();
        missingTable.put("ESS-800-1", new Vector<>(List.of(missing)));
        Hashtable<String, Vector<AdvisorHostPort>> selected = new Hashtable<>();
        selected.put("ESS-800-1", new Vector<>(List.of(chosen)));
        selected.put("ESS-800-2", new Vector<>(List.of(other)));

        VolumePerformanceHostPortActions page = new VolumePerformanceHostPortActions();
        page.populate(selected, missingTable);
        assertEquals(List.of(other), List.copyOf(page.getFinalSelectedHostPort()));
        assertEquals(List.of(other), List.copyOf(page.getFinalSelectedHostPort()));
        assertEquals(List.of(missing), missingTable.get("ESS-800-1"));
        assertEquals("1000000000000001(H1);", page.getMissingHostPortModel().getTableDataItem(0, 1));
        // back on the page, the define-host box is ticked: every selected port counts again
        Field box = VolumePerformanceHostPortActions.class.getDeclaredField("defineHostCheckBox");
        box.setAccessible(true);
        ((JCheckBox) box.get(page)).setSelected(true);
        assertEquals(Set.of(chosen, other), Set.copyOf(page.getFinalSelectedHostPort()));
    }
}
