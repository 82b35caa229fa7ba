package com.ibm.tpc.discovery;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.syrerio.sanmgmt.logging.LogManagerFactory;

/** The indication handler process takes the indicated CIM instance its callers pass. */
class FabricSMISInquiryTest {

    @TempDir
    static Path conf;

    private static String environment;

    /** The loggers of the Device server, from the logging settings it ships. */
    @BeforeAll
    static void deviceServerLogging() throws Exception {
        environment = System.setProperty("tpc.environment", "Device_Server");
        Path store = conf.resolve("DataStore.properties");
        Files.copy(Paths.get(FabricSMISInquiryTest.class.getResource("/device/conf/DataStore.properties").toURI()), store);
        LogManagerFactory.setLoggingConfigFilePath(store.toString());
    }

    @AfterAll
    static void environmentBack() {
        if (environment == null)
            System.clearProperty("tpc.environment");
        else
            System.setProperty("tpc.environment", environment);
    }

    @Test
    void entityTypeIsTheIndicatedInstance() throws Exception {
        CIMInstance entity = new CIMInstance(new CIMObjectPath("CIM_ComputerSystem", "root/brocade1"), new CIMProperty<?>[0]);
        String type = new FabricSMISInquiry().getParameterType("entity_caught_by_indication");
        assertTrue(Class.forName(type).isInstance(entity));
    }
}
