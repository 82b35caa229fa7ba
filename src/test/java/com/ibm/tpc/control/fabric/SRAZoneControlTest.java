package com.ibm.tpc.control.fabric;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Method;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.sanmgmt.logging.LogManagerFactory;

import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlBatch;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlCommand;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlInterconnectElement;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlResponse;

/**
 * The establish-session answer of a lock, as the agent's response file gives it, and the
 * vendor IDs it leaves for the fabric.
 */
class SRAZoneControlTest {

    @TempDir
    static Path conf;

    private static String environment;

    /** The loggers of the Device server, from the logging settings it ships. */
    @BeforeAll
    static void deviceServerLogging() throws Exception {
        environment = System.setProperty("tpc.environment", "Device_Server");
        Path store = conf.resolve("DataStore.properties");
        Files.copy(Paths.get(SRAZoneControlTest.class.getResource("/device/conf/DataStore.properties").toURI()), store);
        LogManagerFactory.setLoggingConfigFilePath(store.toString());
    }

    @AfterAll
    static void environmentBack() {
        if (environment == null)
            System.clearProperty("tpc.environment");
        else
            System.setProperty("tpc.environment", environment);
    }

    private static SRAZoneControl lockWith(ZoneControlResponse vendorIds) throws Exception {
        ZoneControlBatch batch = new ZoneControlBatch();
        batch.addCommand(new ZoneControlCommand("EstablishSession", new ZoneControlResponse(7, null, null)));
        batch.addCommand(new ZoneControlCommand("GetSwitchVendorIds", vendorIds));
        SRAZoneControl zc = new SRAZoneControl("SRA1", "127.0.0.1", "9550", "1");
        Method m = SRAZoneControl.class.getDeclaredMethod("processEstablishSessionResults", String.class, ZoneControlBatch.class);
        m.setAccessible(true);
        assertEquals(7, m.invoke(zc, "FAB1", batch));
        return zc;
    }

    @Test
    void vendorIdsAreKept() throws Exception {
        ZoneControlResponse ids = new ZoneControlResponse(0, null, null);
        ids.addInterconnectElement("1000", new ZoneControlInterconnectElement("BRCD"));
        assertArrayEquals(new String[] {"BRCD"}, (String[]) lockWith(ids).SANtoSwitchVendorIdsMap.get("FAB1"));
    }

    @Test
    void nonZeroFirstAnswerIsStored() throws Exception {
        assertEquals(Integer.valueOf(1), lockWith(new ZoneControlResponse(1, null, null)).SANtoSwitchVendorIdsMap.get("FAB1"));
    }
}
