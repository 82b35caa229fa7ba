package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * tpctool from its main, in its own JVM (main ends in System.exit), against a port where nothing
 * listens: it prints the server's refused-connection message from the SRV bundle (TPCMessage
 * SRV081700E, SoapClient.checkAndProcessConnectionExceptions) and exits with the status of a lost
 * connection.
 */
class TpcCliRefusedConnectionTest {

    @Test
    void refusedConnectionPrintsTheServerMessage() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), TpcCliClient.class.getName(),
                "lsdev", "-user", "u", "-pwd", "p", "-url", "127.0.0.1:" + port)
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        assertEquals(12, process.exitValue(), out);
        assertTrue(out.contains("No connection could be made to the server at http://127.0.0.1:" + port + "/"), out);
    }

    /** mkfs takes -createdisks of a size and two groups, without a count: it goes on to the server (here refused). */
    @Test
    void mkfsTakesCreatedisksOfSizeAndTwoGroups() throws Exception {
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), TpcCliClient.class.getName(), "mkfs", "-name", "gpfs1",
                "-cluster", "c1", "-createdisks", "10G,grp1,grp2", "-user", "u", "-pwd", "p", "-url", "127.0.0.1:1")
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        assertEquals(12, process.exitValue(), out);
    }
}
