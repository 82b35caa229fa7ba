package com.ibm.srm.dc.common.connect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.utils.logging.impl.SystemOutTraceLogger;

import devices.StorageSystemDevice;

import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A CLI command run on a storage system over SSH through TPCSecureSession, and read back. */
class StorageSystemCommandTest {

    private static StorageSystemDevice device;
    private static String address;

    @BeforeAll
    static void startDevice(@TempDir Path dumps) throws Exception {
        // The answers folder is located through one of its files on the classpath, so it is found
        // wherever the resources are placed.
        Path answers = Paths.get(StorageSystemCommandTest.class.getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        // All tests share one device, started here once and closed in stopDevice.
        device = new StorageSystemDevice("monitor", "passw0rd", answers, dumps);
        // The device listens on a port of its own choosing, so the address is built from
        // getPort().
        address = "127.0.0.1:" + device.getPort();
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.close();
    }

    @Test
    void commandIsRunAndItsOutputReadBack() throws Exception {
        TPCSecureSession ssh = new TPCSecureSession(SystemOutTraceLogger.get());
        ssh.openSession(address, "password", null, "monitor", "passw0rd", null, "en_US");
        try {
            assertTrue(ssh.isConnected());
            // With "-delim ," each attribute comes back as an attribute,value pair, which is the
            // form checked below.
            ssh.executeCommand("svcinfo lssystem", new String[] { "-delim", "," });
            String out = ssh.getStdOutString();
            assertTrue(out.contains("name,cluster1"), out);
            assertTrue(out.contains("product_name,IBM Storwize V7000"), out);
        } finally {
            ssh.closeSecureSession();
        }
    }

    @Test
    void unknownCommandFailsAsInvalid() throws Exception {
        TPCSecureSession ssh = new TPCSecureSession(SystemOutTraceLogger.get());
        ssh.openSession(address, "password", null, "monitor", "passw0rd", null, "en_US");
        try {
            CommandFailedException e = assertThrows(CommandFailedException.class,
                    () -> ssh.executeCommand("svcinfo lsnothing", null));
            assertEquals("CMMVC5709E", e.getMessageIdentifier());
        } finally {
            ssh.closeSecureSession();
        }
    }

    @Test
    void wrongPasswordIsRefused() {
        TPCSecureSession ssh = new TPCSecureSession(SystemOutTraceLogger.get());
        NAPIConnectionException e = assertThrows(NAPIConnectionException.class,
                () -> ssh.openSessionWithRetry(address, "password", null, "monitor", "wrong", null, (short) 3, (short) 0, "en_US"));
        assertEquals(NAPIConnectionException.NAPI_CONN_AUTHENTICATION_FAILED, e.getRc());
        assertTrue(!ssh.isConnected());
    }
}
