package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.syrerio.sanmgmt.middleware.data.NotAuthorizedException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;
import com.syrerio.sanmgmt.sanmgr.eventcorrelator.interfaces.IEventCorrelatorFactory;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The Device server in its container, as README starts it, on a repository of its own: refused
 * at the licence gate while nothing is licensed; behind it every service of services.properties
 * starts, the suite's SOAP client gets its answers as a user of this machine and as the superuser
 * (the host authentication password, as tpctool hands it on), a device's change notification
 * reaches the fabric manager, its threads (the basic inventory, the snapshot purge, the status
 * propagation) read the repository without an SQL error, a department's status follows its
 * recovered child group, and the servlet's destroy stops the services.
 */
@TestMethodOrder(OrderAnnotation.class)
class DeviceServerTest {

    static final String DATABASE = "tpcdb_deviceserver";
    static final String USER = "tpcdsuser";
    static final String GROUP = "tpcdsusers";
    static final String PASSWORD = "Right-pw 2";

    @TempDir
    static Path work;
    static TestDeviceServer server;
    static boolean root = "root".equals(System.getProperty("user.name"));

    @BeforeAll
    static void repository() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 2);
        try (Connection con = TestRepository.connect(DATABASE)) {
            // the status propagation's wait before its first run, in seconds (180 unless set)
            con.createStatement().executeUpdate("insert into tpc.T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT)"
                + " values ('propagated.status.quiesce', '1', 'DeviceServer')");
            // a department (FLAGS 2) still at error (2) from before, its child application (FLAGS 6) recovered (0)
            for (Object[] row : new Object[][] {
                    { "insert into tpc.T_GROUP (GROUP_ID, CREATOR, NAME, GROUP_TYPE, FLAGS, PROPAGATED_STATUS, ACK_STATUS)"
                        + " values (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?)",
                        71, "TPCUser", "department", 179, 2, 2, 0, 72, "TPCUser", "application", 179, 6, 0, 0 },
                    { "insert into tpc.T_GROUP2RES (GROUP_ID, RESOURCE_ID, RES_TYPE, RES_INDICATOR, ANCESTORS) values (?, ?, ?, ?, ?)",
                        71, 72, 179, 3, "71" } }) {
                try (PreparedStatement ps = con.prepareStatement((String) row[0])) {
                    for (int i = 1; i < row.length; i++) {
                        ps.setObject(i, row[i]);
                    }
                    ps.executeUpdate();
                }
            }
        }
        if (root) {
            command("", "groupadd", GROUP);
            command("", "useradd", "-M", "-N", "-g", GROUP, USER);
            command(USER + ":" + PASSWORD + "\n", "chpasswd");
        }
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
        }
        if (root) {
            command("", "userdel", USER);
            command("", "groupdel", GROUP);
        }
    }

    @Test
    @Order(1)
    void refusedAtTheLicenceGate() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE)) {
            con.createStatement().executeUpdate("update tpc.T_RES_LICENSE set LICENSED = 0");
            try (TestDeviceServer unlicensed = TestDeviceServer.home(work.resolve("gate"), DATABASE).start()) {
                HttpURLConnection http = (HttpURLConnection) new URL("http://" + unlicensed.url() + "/ITSRM/ServiceManager").openConnection();
                assertEquals(503, http.getResponseCode());
                assertTrue(unlicensed.read("container.out").contains("No license information found"));
            } finally {
                con.createStatement().executeUpdate("update tpc.T_RES_LICENSE set LICENSED = 1");
            }
        }
    }

    @Test
    @Order(2)
    void everyListedServiceStarts() throws Exception {
        server = TestDeviceServer.home(work.resolve("home"), DATABASE);
        // the installation's registration of the Device server, under the home's server_id
        try (Connection con = TestRepository.connect(DATABASE)) {
            con.createStatement().executeUpdate("insert into tpc.T_RES_SERVER (SERVER_ID, SERVER_NAME, PORT_NUMBER, SERVER_TYPE) "
                + "values (1, '127.0.0.1', " + server.port + ", 1)");
        }
        server.start().awaitServices();
        Properties listed = new Properties();
        listed.load(Files.newBufferedReader(server.home.resolve("conf/services.properties")));
        Set<String> expected = new HashSet<>(listed.stringPropertyNames());
        expected.addAll(Arrays.asList("DataSrvMonitor", "DevSrvMonitor"));

        IServiceManager manager = (IServiceManager) ServiceRegistry.bind(server.url(), "ServiceManager", IServiceManager.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        assertEquals(expected, new HashSet<>(Arrays.asList(manager.getListOfServices())));
        for (String service : expected) {
            assertEquals("Running", manager.getStatus(service).getRunStatusAsText(), service);
        }
        // ConfigService's start keeps the registration's password to the host authentication password
        try (Connection con = TestRepository.connect(DATABASE);
                ResultSet row = con.createStatement().executeQuery("select PASSWORD from tpc.T_RES_SERVER where SERVER_ID = 1")) {
            assertTrue(row.next());
            assertEquals(TestDeviceServer.HOST_PASSWORD, SRMCrypto.decrypt(row.getString(1)));
        }
    }

    @Test
    @Order(3)
    void soapCallsAsUserAndSuperuser() throws Exception {
        IService asSuperuser = (IService) ServiceRegistry.bind(server.url(), "ServiceManager", IService.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        assertEquals("5.4.9.0", asSuperuser.getVersion());
        IService wrongHostPassword = (IService) ServiceRegistry.bind(server.url(), "ServiceManager", IService.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, "not the host password"));
        assertThrows(RuntimeException.class, wrongHostPassword::getVersion);

        assumeTrue(root, "the user is made as root");
        IService asUser = (IService) ServiceRegistry.bind(server.url(), "ServiceManager", IService.class,
            BasicHandler.getUserSecurityContext(USER, PASSWORD));
        assertEquals("5.4.9.0", asUser.getVersion());
        IService wrongPassword = (IService) ServiceRegistry.bind(server.url(), "ServiceManager", IService.class,
            BasicHandler.getUserSecurityContext(USER, "wrong"));
        assertTrue(assertThrows(NotAuthorizedException.class, wrongPassword::getVersion).getMessage().contains("HWNAU0007E"));
    }

    /**
     * A switch gone offline, as the inband change agent posts its scanner's notification: the event
     * dictionary makes it an event of its type and priority, and after the cool-off (1 s here) the
     * fabric manager gets its source, the switch's address, which no fabric of the repository has.
     */
    @Test
    @Order(4)
    void changeNotificationReachesTheFabricManager() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE)) {
            con.createStatement().executeUpdate("insert into tpc.T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) "
                + "values ('EventCoolOffPeriod', '1000', 'DeviceServer')");
        }
        IEventCorrelatorFactory correlator = (IEventCorrelatorFactory) ServiceRegistry.bind(server.url(),
            IEventCorrelatorFactory.SERVICE_NAME, IEventCorrelatorFactory.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        String time = new SimpleDateFormat("yyyy.MM.dd G 'at' hh:mm:ss a zzz").format(new Date());
        correlator.postEvent("<InbandEvents>\n<InbandEvent EventType=\"Deactivated\" TimeStamp=\"" + time + "\">\n"
            + "<Source Name=\"switch1\" Address=\"127.0.0.1\"/>\n</InbandEvent>\n</InbandEvents>\n");
        String received = "BTAFM0674W No fabric found for event source that is associated with switch with IP address 127.0.0.1.";
        Path log = server.home.resolve("log/msgTPCDeviceServer.log");
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !Files.readString(log).contains(received);) {
            Thread.sleep(500);
        }
        assertTrue(Files.readString(log).contains(received), () -> TestRepository.tail(log));
    }

    @Test
    @Order(5)
    void threadsReadTheRepository() throws Exception {
        // the basic inventory and the snapshot purge run as the services start, the status propagation after its wait
        for (int i = 0; i < 600 && !server.read("log/traceTPCDeviceServer.log").contains("Finished propagating status"); i++) {
            Thread.sleep(100);
        }
        String logs = server.read("log/traceTPCDeviceServer.log") + server.read("log/traceDeviceServer_0.log")
            + server.read("log/traceSnapshots_0.log");
        assertTrue(logs.contains("Finished propagating status") && logs.contains("DeviceSnapshotPurgeThread is going to sleep"));
        for (String error : new String[] { "propagated_status does not exist", "ack_status does not exist",
                "syntax error at or near \"REDUNDANCY_ID\"", "for type integer: \"WARRANTY\"", "function days(" }) {
            assertFalse(logs.contains(error), error);
        }
        try (Connection con = TestRepository.connect(DATABASE);
                PreparedStatement department = con.prepareStatement("select PROPAGATED_STATUS from tpc.T_GROUP where GROUP_ID = ?")) {
            department.setInt(1, 71);
            ResultSet row = department.executeQuery();
            assertTrue(row.next());
            assertEquals(0, row.getInt(1), "the department's status follows its recovered child group");
        }
    }

    /** The log service's CLI: add with a logger and no option answers with its message. */
    @Test
    @Order(6)
    void logAddWithoutAnOptionIsAnswered() throws Exception {
        ICliDispatcher log = (ICliDispatcher) ServiceRegistry.bind(server.url(), "log", ICliDispatcher.class,
            BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        String answer = log.dispatch("add", new String[] { "msgTPCDeviceServer" });
        assertTrue(answer.contains("Invalid option."), answer);
    }

    @Test
    @Order(9)
    void destroyStopsTheServices() throws Exception {
        int started = server.read("log/msgTPCDeviceServer.log").split("BTACS0005I").length - 1;
        server.stop();
        String log = server.read("log/msgTPCDeviceServer.log");
        assertEquals(started - 1, log.split("BTACS0009I").length - 1, "every service but ServiceManager stopped");
        assertTrue(log.contains("BTACS0012I"));
    }

    static void command(String input, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
