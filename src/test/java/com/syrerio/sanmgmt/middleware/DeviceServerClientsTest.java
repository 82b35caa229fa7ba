package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.tpc.common.clientalert.APIAlertsEnabler;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.DynamicPage2;
import com.syrerio.itsrm.install.TestRepository;

/**
 * The Device server's other clients, each from its own start, against the Device server of a test
 * (its own licensed repository) as a user of this machine whose group has the Administrator role.
 */
class DeviceServerClientsTest {

    static final String DATABASE = "tpcdb_clients";
    static final String USER = "tpcclientsuser";
    static final String GROUP = "tpcclientsusers";
    static final String PASSWORD = "Clients-pw 3";

    @TempDir
    static Path work;
    static TestDeviceServer server;

    @BeforeAll
    static void start() throws Exception {
        assumeTrue("root".equals(System.getProperty("user.name")), "the user of this machine is made as root");
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        DeviceServerTest.command("", "groupadd", GROUP);
        DeviceServerTest.command("", "useradd", "-M", "-N", "-g", GROUP, USER);
        DeviceServerTest.command(USER + ":" + PASSWORD + "\n", "chpasswd");
        server = TestDeviceServer.home(work.resolve("home"), DATABASE).start().awaitServices();
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null) {
            server.close();
            DeviceServerTest.command("", "userdel", USER);
            DeviceServerTest.command("", "groupdel", GROUP);
        }
    }

    /** The high volume API alerts that the repository defines are enabled; the others are named as missing. */
    @Test
    void apiAlertsEnablerEnablesTheHighVolumeAlerts() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE)) {
            con.createStatement().executeUpdate("insert into tpc.T_ALERT_DEFINITION (ALERT_ID, NAME, ENABLED) values "
                + "(302, 'volume created', '0'), (327, 'pool changed', '1'), (301, 'disk added', '0')");
            Path out = work.resolve("alerts.out");
            int rc = TestRepository.run(APIAlertsEnabler.class, Map.of(), work.toFile(), out, "-enable", "-server", "127.0.0.1",
                "-port", String.valueOf(server.port), "-user", USER, "-pwd", PASSWORD, "hva");
            String output = Files.readString(out);
            assertEquals(0, rc, output);
            assertTrue(output.contains("ALREN0021I") && output.contains("disabled to enabled state: 302\n"), output);
            assertTrue(output.contains("ALREN0025I The following alert definitions had already been in enabled state: 327"), output);
            assertTrue(output.contains("missing from the alert definition table: 328 335 339 346 350 358"), output);
            ResultSet rs = con.createStatement().executeQuery(
                "select ALERT_ID, ENABLED, LAST_MOD_USER from tpc.T_ALERT_DEFINITION order by ALERT_ID");
            assertTrue(rs.next() && rs.getInt(1) == 301 && "0".equals(rs.getString(2)));
            assertTrue(rs.next() && rs.getInt(1) == 302 && "1".equals(rs.getString(2)));
            assertEquals(USER, rs.getString(3));
        }
    }

    /** The advanced discovery wizard's credential page checks the user through TpcInit's disk proxy. */
    @Test
    void directorPluginConnectsThroughTpcInit() throws Exception {
        DynamicPage2 page = new DynamicPage2();
        page.setTpcServerInfo("127.0.0.1");
        page.setTpcPortInfo(String.valueOf(server.port));
        page.setTpcUserId(USER);
        page.setTpcPassword(PASSWORD);
        assertTrue(page.ValidateTPCCredentials());
        assertEquals("5.2.4.1", TpcInit.getFabricProxy(USER, PASSWORD, server.url()).getAPIVersion().getVersion());

        page.setTpcPassword("wrong");
        assertFalse(page.ValidateTPCCredentials());
        assertEquals("MUST_HAVE_UID_PW", page.getErrorMsg());
    }
}
