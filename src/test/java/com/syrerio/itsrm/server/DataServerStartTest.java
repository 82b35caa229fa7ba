package com.syrerio.itsrm.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.install.TestRepository;

/**
 * The Data server's start in a home made as README makes it, on a repository of its own: it ends
 * at the licence gate, AuthorizationManager.init's refusal; with the products licensed as a
 * licensed installation registers them, it registers itself in the repository (and finds itself
 * there on its next start), and with no key in T_KEYS it ends at LicenseManager, whose built-in
 * trial key does not decode (GEN0184E, exit 40).
 */
class DataServerStartTest {

    private static final String DATABASE = "tpcdb_dataserver";

    @TempDir
    Path work;

    /** Runs the server in the home to its end; its exit code and its log. */
    private static String run(Path home, int exitCode) throws Exception {
        Process server = TestDataServer.start(home);
        assertTrue(server.waitFor(2, TimeUnit.MINUTES), "the server ends");
        Path log = home.resolve("log/server_000001.log");
        String text = Files.readString(log) + Files.readString(home.resolve("log/server.out"));
        assertEquals(exitCode, server.exitValue(), text);
        Files.delete(log);
        return text;
    }

    @Test
    void startEndsAtTheLicenceGateAndBehindItAtLicenseManager() throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server runs as root");
        TestRepository.install(DATABASE, work);
        int port = TestDataServer.freePort();
        Path home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");

        String log = run(home, 1);
        assertTrue(log.contains("InvalidConfigurationException: No license information found"), log);
        assertTrue(log.contains("AuthorizationManager.init"), log);

        TestRepository.license(DATABASE, 1);
        // the first start registers the server, the second finds it registered (roll-up included)
        for (int start = 0; start < 2; start++) {
            log = run(home, 40);
            assertTrue(log.contains("GEN0184E"), log);
            assertFalse(log.contains("Exception"), log);
        }
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            ResultSet server = s.executeQuery("select port_number, server_token from tpc.t_res_server");
            assertTrue(server.next(), "the server is registered");
            assertEquals(port, server.getInt(1));
        }
        assertTrue(Files.readString(home.resolve("config/guid")).trim().matches("[0-9a-f]{32}"), "the GUID is made");
    }
}
