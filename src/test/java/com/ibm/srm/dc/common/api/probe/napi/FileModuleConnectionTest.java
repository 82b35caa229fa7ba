package com.ibm.srm.dc.common.api.probe.napi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.sra.client.CommInterface;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.utils.logging.impl.SystemOutTraceLogger;
import com.ibm.srm.utils.runtime.Crypto;

import devices.StorageSystemDevice;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file module of a unified storage system reached through IFSNAPI: a remote access (RXA)
 * SSH session through RXAAdapter, checked with the module's "cli lscluster".
 */
class FileModuleConnectionTest {

    private static StorageSystemDevice device;

    @BeforeAll
    static void startDevice(@TempDir Path dumps) throws Exception {
        // The device is given the folder that holds this answer file on the test class path.
        Path answers = Paths.get(FileModuleConnectionTest.class.getResource("/devices/svc/cli_lscluster.txt").toURI()).getParent();
        device = new StorageSystemDevice("monitor", "passw0rd", answers, dumps);
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.close();
    }

    private static IFSNAPI fileModule(String password, Path workDir) throws Exception {
        Properties job = new Properties();
        job.setProperty("DEVICE_SONAS_IP", "127.0.0.1:" + device.getPort());
        job.setProperty("DEVICE_SONAS_USERNAME", "monitor");
        // The password is placed encrypted, as job properties carry it.
        job.setProperty("ep_SONAS_PASSWORD", Crypto.encrypt(password));
        // An empty subclass, since IFSNAPI is not created directly.
        IFSNAPI ifs = new IFSNAPI(SystemOutTraceLogger.get(), job, workDir.toString()) {
        };
        // Loads the connection settings set above before connectSONAS uses them.
        ifs.sonasProperties(job);
        return ifs;
    }

    @Test
    void fileModuleIsConnectedAndAnswers(@TempDir Path workDir) throws Exception {
        IFSNAPI ifs = fileModule("passw0rd", workDir);
        assertTrue(ifs.connectSONAS());
        CommInterface connection = ifs.getSonasConnection();
        try {
            assertTrue(connection.isConnected());
            ExecResult result = connection.exec("cli lscluster", null);
            assertEquals(0, result.sReturnValue);
            assertTrue(result.strStdout.toString().contains("ifs1.example.com"), result.strStdout.toString());
            ExecResult refused = connection.exec("cli lsnothing", null);
            // An unknown command is an exit code of 1 with a CMMVC5709E message on stderr, not an
            // exception.
            assertEquals(1, refused.sReturnValue);
            assertTrue(refused.strStderr.toString().startsWith("CMMVC5709E"), refused.strStderr.toString());
        } finally {
            // Disconnected in finally, so a failed assertion leaves no session open on the device
            // shared with the other test.
            connection.disconnect();
        }
        assertFalse(connection.isConnected());
    }

    @Test
    void wrongPasswordIsAnAuthenticationFailure(@TempDir Path workDir) throws Exception {
        IFSNAPI ifs = fileModule("wrong", workDir);
        NAPIConnectionException e = assertThrows(NAPIConnectionException.class, ifs::connectSONAS);
        // The rejected password is reported as rc 5. The connection object still exists but stays
        // disconnected.
        assertEquals(5, e.getRc());
        assertFalse(ifs.getSonasConnection().isConnected());
    }
}
