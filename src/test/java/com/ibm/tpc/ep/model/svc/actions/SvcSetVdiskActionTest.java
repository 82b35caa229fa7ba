package com.ibm.tpc.ep.model.svc.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.svc.SvcStorageSystemComponent;
import com.ibm.tpc.ep.model.svc.SvcVCopyComponent;
import com.ibm.tpc.ep.model.svc.SvcVdiskComponent;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class SvcSetVdiskActionTest {

    private static ConfigData set(String metric) {
        ConfigData request = new ConfigData();
        request.setAction("<set>");
        request.setOptions(Arrays.asList("type=volume", "metric=" + metric, "size=1"));
        return request;
    }

    @Test
    void expandReportsSuccessOnlyWhenPropertiesChange() {
        SvcVdiskComponent vdisk = new SvcVdiskComponent(new SvcStorageSystemComponent());
        vdisk.setModelComponentProperty("capacity", "1073741824");
        SvcVCopyComponent copy = SvcVCopyComponent.createVCopy(vdisk, 0);
        copy.setModelComponentProperty("used_capacity", "1073741824");
        vdisk.addComponent(copy);

        assertTrue(new SvcSetVdiskAction().performAction(vdisk, set("<expand>")));
        assertEquals("2147483648", vdisk.getModelComponentProperty("capacity"));
        assertEquals("2147483648", copy.getModelComponentProperty("used_capacity"));
        // grow touches only thin copies, so nothing changes on this thick one
        assertFalse(new SvcSetVdiskAction().performAction(vdisk, set("<grow>")));
        assertEquals("2147483648", copy.getModelComponentProperty("used_capacity"));
    }
}
