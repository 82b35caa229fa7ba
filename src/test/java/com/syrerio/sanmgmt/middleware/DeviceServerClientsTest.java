package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.director.tpc.common.TpcInit;
import com.ibm.saas.agent.CollectorMain;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.common.clientalert.APIAlertsEnabler;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.DynamicPage2;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import devices.StorageSystemDevice;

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
    static Process collector;

    @BeforeAll
    static void start() throws Exception {
        assumeTrue("root".equals(System.getProperty("user.name")), "the user of this machine is made as root");
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        DeviceServerTest.command("", "groupadd", GROUP);
        DeviceServerTest.command("", "useradd", "-M", "-N", "-g", GROUP, USER);
        DeviceServerTest.command(USER + ":" + PASSWORD + "\n", "chpasswd");
        server = TestDeviceServer.home(work.resolve("home"), DATABASE);
        Files.writeString(server.home.resolve("config/toggles.properties"), "saas_collector=true\n"
            + "saas_collector_svc_storwize_discovery=true\nsaas_collector_svc_storwize_probe=true\n");
        server.start().awaitServices();
    }

    @AfterAll
    static void stop() throws Exception {
        if (collector != null) {
            collector.destroy();
        }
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

    /**
     * The data collector in its folder (the template, the server's key and settings, its libraries)
     * registers with the server's CollectorService and runs the SVC test connections that the
     * server hands it (the host name resolved, then the probe's connection test in an external
     * process against the stand-in storage system); the server stores their results. Then the
     * system, registered, is discovered and probed by it (the server's toggles hand SVC and
     * Storwize discoveries and probes to a collector): the server stores the probe's volumes.
     */
    @Test
    void collectorRunsTheServersTestConnectionsAndProbe() throws Exception {
        Path folder = work.resolve("collector");
        for (Path file : (Iterable<Path>) Files.walk(TestRepository.CLASSES.toPath().resolve("collector"))::iterator) {
            Path to = folder.resolve(TestRepository.CLASSES.toPath().resolve("collector").relativize(file).toString());
            if (Files.isDirectory(file)) {
                Files.createDirectories(to);
            } else {
                Files.copy(file, to);
            }
        }
        Files.createDirectories(folder.resolve("bin"));
        Files.createDirectories(folder.resolve("config"));
        Files.copy(server.home.resolve("config/srm.key"), folder.resolve("config/srm.key"));
        Files.createDirectories(folder.resolve("lib"));
        Files.createSymbolicLink(folder.resolve("lib/patches.jar"), TestRepository.CLASSES.toPath());
        for (Path jar : (Iterable<Path>) Files.list(Path.of("target/lib").toAbsolutePath())::iterator) {
            Files.createSymbolicLink(folder.resolve("lib").resolve(jar.getFileName()), jar);
        }
        Files.writeString(folder.resolve("conf/setup.properties"), Files.readString(folder.resolve("conf/setup.properties"))
            .replace("serverHostname=localhost", "serverHostname=127.0.0.1").replace("serverPort=9550", "serverPort=" + server.port));
        Files.writeString(folder.resolve("conf/server.properties"), "installationPass=" + SRMCrypto.encrypt(TestDeviceServer.HOST_PASSWORD) + "\n");
        String[] jobs = new String[2];

        Path answers = Path.of(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers)) {
            collector = TestRepository.start(CollectorMain.class, Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + svc.getPort()),
                folder.toFile(), work.resolve("collector.out"), List.of("-Dtsnm.baseDir=" + folder));
            IDiskManagerService disk = (IDiskManagerService) ServiceRegistry.bind("127.0.0.1", server.port, "DiskManagerService",
                IDiskManagerService.class, new UserSecurityContext(USER, PASSWORD));
            assertEquals(SSConnectionInfoStatus.SUCCESS, disk.testNAPIConnection(new NAPI[] { svc("passw0rd") })[0]);
            assertEquals(SSConnectionInfoStatus.AUTHFAILED, disk.testNAPIConnection(new NAPI[] { svc("wrong") })[0]);

            // the system registered, then discovered and probed by the collector
            NAPI storwize = svc("passw0rd");
            storwize.setDeviceType(StorageSubsystemType.STORWIZE);
            disk.addNAPIs(new NAPI[] { storwize });
            IDiscover discover = (IDiscover) ServiceRegistry.bind("127.0.0.1", server.port, IDiscover.SERVICE_NAME, IDiscover.class,
                new UserSecurityContext(USER, PASSWORD));
            jobs[0] = disk.discoverDevicesFromNAPI("127.0.0.1").getJobId();
            assertEquals(TPCAsyncResult.SUCCESSFUL, finished(discover, jobs[0]).getStatus());
            try (Connection con = TestRepository.connect(DATABASE)) {
                ResultSet rs = con.createStatement().executeQuery("select NAME, NAME_FORMAT from tpc.T_RES_STORAGE_SUBSYSTEM");
                assertTrue(rs.next(), "no storage system stored");
                jobs[1] = disk.probeStorageSubsystems(new String[] { rs.getString(1).trim() + "+" + rs.getShort(2) }, 2).getJobId();
            }
            TPCAsyncResult probe = finished(discover, jobs[1]);
            assertEquals(TPCAsyncResult.SUCCESSFUL, probe.getStatus(), probe.toString());
        }
        try (Connection con = TestRepository.connect(DATABASE)) {
            ResultSet rs = con.createStatement().executeQuery("select COLLECTOR_ID, IDENTIFICATION_NAME, BUILD_VERSION, HEALTH "
                + "from tpc.T_RES_REGISTERED_COLLECTOR");
            assertTrue(rs.next());
            int id = rs.getInt(1);
            assertTrue(rs.getString(2).endsWith(folder.toString().substring(1)), rs.getString(2));
            assertEquals("5.2.4.1", rs.getString(3));
            assertEquals(2, rs.getInt(4), "active");
            rs = con.createStatement().executeQuery("select JOB_ID, RC, COLLECTOR_ID from tpc.T_RES_COLLECTOR_EP order by PROCESS_ID");
            for (int rc : new int[] { Integer.MAX_VALUE, -5 }) {
                assertTrue(rs.next());
                assertTrue(rs.getString(1).startsWith("svcTestConnection"));
                assertEquals(rc, rs.getInt(2));
                assertEquals(id, rs.getInt(3));
            }
            // the discovery and the probe, run by the collector; the probe's volumes stored
            for (String job : jobs) {
                assertTrue(rs.next());
                assertEquals("msg." + job, rs.getString(1));
                assertEquals(Integer.MAX_VALUE, rs.getInt(2));
                assertEquals(id, rs.getInt(3));
            }
            rs = con.createStatement().executeQuery("select DISPLAY_NAME from tpc.T_RES_STORAGE_VOLUME order by 1");
            assertTrue(rs.next() && "vol0".equals(rs.getString(1).trim()));
            assertTrue(rs.next() && "vol1".equals(rs.getString(1).trim()));
        }
    }

    private static TPCAsyncResult finished(IDiscover discover, String job) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            TPCAsyncResult status = discover.getJobStatus(job);
            if (status != null && status.getStatus() != TPCAsyncResult.RUNNING) {
                return status;
            }
        }
        throw new AssertionError("job " + job + " still runs");
    }

    private static NAPI svc(String password) {
        NAPI napi = new NAPI();
        napi.setDeviceType(StorageSubsystemType.SVC);
        napi.setNapiIP("127.0.0.1");
        napi.setUserId("monitor");
        napi.setPassword(password);
        napi.setAuthenticationMechanism("password");
        return napi;
    }
}
