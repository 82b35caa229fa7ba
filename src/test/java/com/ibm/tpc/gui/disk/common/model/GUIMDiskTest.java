package com.ibm.tpc.gui.disk.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

class GUIMDiskTest {

    @Test
    void anMdiskKeepsASubsystemIdAbove32767() {
        HashMap<String, Object> attr = new HashMap<>();
        attr.put("STORAGE_EXTENT_ID", 7);
        attr.put("DEVICE_ID", "mdisk7");
        attr.put("ELEMENT_NAME", "mdisk7");
        for (String column : new String[] { "TOTAL_CAPACITY", "FREE_SPACE", "NUM_OF_BLOCKS", "CONSUMABLE_BLOCKS" }) {
            attr.put(column, 2048.0);
        }
        attr.put("BLOCK_SIZE", 512);
        attr.put("POOL_ID", 3);
        attr.put("NATIVE_STATUS", 1);
        attr.put("SUBSYSTEM_ID", 40000);
        attr.put("MODE", 2);
        GUIStorageSubsystem subsys = new GUIStorageSubsystem();
        subsys.setName("svc1");
        assertEquals("40000", GUIMDisk.getInstance(attr, subsys).getSubsystemId());
    }
}
