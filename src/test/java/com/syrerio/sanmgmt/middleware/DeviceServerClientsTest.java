package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.director.services.endpoint.tpc.TPCManageableEndpoint;
import com.ibm.director.services.endpoint.tpc.TPCManagedEndpointFactory;
import com.ibm.director.services.endpoint.tpc.TPCServiceAccessPoint;
import com.ibm.director.tpc.common.TpcInit;
import com.ibm.saas.agent.CollectorMain;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.common.clientalert.APIAlertsEnabler;
import com.ibm.sysmgmt.DirectorHost;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionStatus;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.Activator;
import com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli.TpcAdvancedDiscoveryCli;
import com.ibm.usmi.services.discovery.BasicDiscoveryModuleAttributes;
import com.ibm.usmi.services.discovery.DiscoveryProtocol;
import com.ibm.usmi.services.discovery.IDiscoveryModule;
import com.ibm.usmi.services.discovery.IDiscoveryStatusListener;
import com.ibm.usmi.services.discovery.IExtendedDiscoveryStatusListener;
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
        // Making the group and the user takes root. Under any other user, every test here is
        // skipped.
        assumeTrue("root".equals(System.getProperty("user.name")), "the user of this machine is made as root");
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        DeviceServerTest.command("", "groupadd", GROUP);
        DeviceServerTest.command("", "useradd", "-M", "-N", "-g", GROUP, USER);
        // chpasswd reads "user:password" lines from its standard input.
        DeviceServerTest.command(USER + ":" + PASSWORD + "\n", "chpasswd");
        server = TestDeviceServer.home(work.resolve("home"), DATABASE);
        // Written before the start, so the server reads these toggles when it starts. They hand
        // SVC and Storwize discovery and probes to a collector.
        Files.writeString(server.home.resolve("config/toggles.properties"), "saas_collector=true\n"
            + "saas_collector_svc_storwize_discovery=true\nsaas_collector_svc_storwize_probe=true\n");
        server.start().awaitServices();
    }

    @AfterAll
    static void stop() throws Exception {
        // The collector is stopped before the server it is registered with.
        if (collector != null) {
            collector.destroy();
        }
        // The server is only set after the user and group are made, so they are removed only when
        // they exist.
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
            // 302 starts disabled and 327 starts enabled. 301 is disabled and is not among the
            // high volume alerts, so it must stay untouched.
            con.createStatement().executeUpdate("insert into tpc.T_ALERT_DEFINITION (ALERT_ID, NAME, ENABLED) values "
                + "(302, 'volume created', '0'), (327, 'pool changed', '1'), (301, 'disk added', '0')");
            Path out = work.resolve("alerts.out");
            int rc = TestRepository.run(APIAlertsEnabler.class, Map.of(), work.toFile(), out, "-enable", "-server", "127.0.0.1",
                "-port", String.valueOf(server.port), "-user", USER, "-pwd", PASSWORD, "hva");
            String output = Files.readString(out);
            assertEquals(0, rc, output);
            assertTrue(output.contains("ALREN0021I") && output.contains("disabled to enabled state: 302\n"), output);
            assertTrue(output.contains("ALREN0025I The following alert definitions had already been in enabled state: 327"), output);
            // The high volume alerts that were not inserted above are reported as missing.
            assertTrue(output.contains("missing from the alert definition table: 328 335 339 346 350 358"), output);
            ResultSet rs = con.createStatement().executeQuery(
                "select ALERT_ID, ENABLED, LAST_MOD_USER from tpc.T_ALERT_DEFINITION order by ALERT_ID");
            // Rows come in ALERT_ID order: 301 keeps '0', and 302 is now '1'.
            assertTrue(rs.next() && rs.getInt(1) == 301 && "0".equals(rs.getString(2)));
            assertTrue(rs.next() && rs.getInt(1) == 302 && "1".equals(rs.getString(2)));
            // The enabled row records the calling user as its last modifier.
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
        // After a refused login, the page reports the MUST_HAVE_UID_PW error.
        assertEquals("MUST_HAVE_UID_PW", page.getErrorMsg());
    }

    /**
     * The Director command mktpcadvdisc, run by the Director server that starts the wizard's plug-in:
     * the repository's exposed view gives the Device server that the Data server registered, the
     * user logs in there, and the advanced discovery profile of that server is created, the user's
     * identity kept in the server's credential store; a wrong password ends it with 125. The Director
     * runs the profile: the module it names puts the TPC farm in the resource cache, the endpoint
     * plug-in makes it a managed endpoint, the profile's identity opens its access and the lite
     * query asks the Device server for its storage systems.
     */
    @Test
    void mktpcadvdiscProfileDiscoversTheTpcFarm() throws Exception {
        try (Connection con = TestRepository.connect(DATABASE)) {
            // Registers the Device server the way the Data server would. mktpcadvdisc finds it
            // through the repository, not through its arguments.
            con.createStatement().executeUpdate("insert into tpc.T_RES_SERVER (SERVER_ID, SERVER_NAME, PORT_NUMBER, SERVER_TYPE) "
                + "values (1, '127.0.0.1', " + server.port + ", 1)");
        }
        try (DirectorHost host = new DirectorHost(work.resolve("director"))) {
            new Activator().start(host.context());
            String[] args = { "-n", "tpc farm", "--db2server", "127.0.0.1", "--db2port", "5432", "--db2databasename", DATABASE,
                "--db2user", "tpc", "--db2password", "tpc", "--tpcuser", USER, "--tpcpassword", PASSWORD, "--autounlock",
                "--autoinventory" };
            StringWriter err = new StringWriter();
            assertEquals(0, new TpcAdvancedDiscoveryCli().mktpcadvdisc(Locale.US, args, null, new StringWriter(), err, null),
                err.toString());
            assertEquals(1, host.profiles.size());
            assertEquals("tpc farm", host.profiles.get(0).getName());
            BasicDiscoveryModuleAttributes module = host.profiles.get(0).getModules()[0];
            DiscoveryProtocol protocol = module.getSelectedProtocols()[0];
            assertEquals("127.0.0.1", protocol.getProperty("TPCSERVERADDRESS").getValue());
            assertEquals(String.valueOf(server.port), protocol.getProperty("TPCSERVERPORT").getValue());
            assertEquals(DATABASE, protocol.getProperty("TPCDBNAME").getValue());
            // The AutoUnlock property's value is the key under which the credential store holds
            // the user and password.
            String identity = null;
            for (Property property : module.getProperties()) {
                if (property.getName().equals("AutoUnlock")) {
                    identity = property.getValue();
                }
            }
            assertEquals(List.of(USER, PASSWORD), List.of(host.credentials.identities.get(identity)));

            new com.ibm.director.services.endpoint.tpc.Activator().start(host.context());
            new TPCManagedEndpointFactory();
            TPCManagedEndpointFactory.getRegistryListener().register(new TPCServiceAccessPoint());
            List<Object> results = new ArrayList<>();
            // The discovery module is loaded by the class name the profile records, as the
            // Director would load it.
            IDiscoveryModule tpc = (IDiscoveryModule) Class.forName(module.getModuleIdentifier()).getConstructor().newInstance();
            tpc.discover(null, module, new IDiscoveryStatusListener() {
                public void discoveryComplete(String id, int result) {
                    results.add(result);
                }

                public void discoveryProgressUpdate(String id, int result) {
                }
            });
            // The completion result comes synchronously in this listener: 0 means discovery
            // completed.
            assertEquals(List.of(0), results);
            TPCManageableEndpoint farm = (TPCManageableEndpoint) host.elements.registered.get(0);
            assertEquals("127.0.0.1", farm.getIPAddress()[0]);
            // The endpoint stays Locked until access is requested with the stored identity. After
            // that, updateProperties makes it PartiallyLocked.
            assertEquals("Locked", farm.getProperty("AccessState", null).getValue());
            String[] user = host.credentials.identities.get(identity);
            assertEquals(0, new TPCServiceAccessPoint().requestAccess("127.0.0.1:" + server.port, user[0], user[1], null));
            farm.updateProperties();
            assertEquals("PartiallyLocked", farm.getProperty("AccessState", null).getValue());
            farm.query(2, farm.getGUID(), new IExtendedDiscoveryStatusListener() {
                public void discoveryComplete(String id, ResourceCollectionStatus status) {
                    results.add(status.getOverallStatus());
                }

                public void discoveryProgressUpdate(String id, ResourceCollectionStatus status) {
                }
            });
            // The same list collects both results: 0 from the discovery, then the query's overall
            // status 5.
            assertEquals(List.of(0, 5), results);

            // Index length - 3 holds the --tpcpassword value. With 18 arguments that is index 15,
            // right after "--tpcpassword" at 14.
            args[args.length - 3] = "wrong";
            err = new StringWriter();
            assertEquals(125, new TpcAdvancedDiscoveryCli().mktpcadvdisc(Locale.US, args, null, new StringWriter(), err, null));
            assertEquals("The TPC server could not be reached with the given user and password.", err.toString().trim());
        }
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
        // Files.walk visits a directory before its entries, so each directory is created before
        // the files in it are copied. The root itself maps to the folder.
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
        // The collector gets the server's key. Files.copy fails if the template already holds a
        // config/srm.key.
        Files.copy(server.home.resolve("config/srm.key"), folder.resolve("config/srm.key"));
        Files.createDirectories(folder.resolve("lib"));
        // patches.jar is a link to the test classes directory, so those classes come first under
        // that name.
        Files.createSymbolicLink(folder.resolve("lib/patches.jar"), TestRepository.CLASSES.toPath());
        for (Path jar : (Iterable<Path>) Files.list(Path.of("target/lib").toAbsolutePath())::iterator) {
            Files.createSymbolicLink(folder.resolve("lib").resolve(jar.getFileName()), jar);
        }
        // Points the collector at this server. Each replace only takes effect if the template
        // holds exactly that text.
        Files.writeString(folder.resolve("conf/setup.properties"), Files.readString(folder.resolve("conf/setup.properties"))
            .replace("serverHostname=localhost", "serverHostname=127.0.0.1").replace("serverPort=9550", "serverPort=" + server.port));
        // The installation password is the host authentication password, encrypted with the
        // server's key.
        Files.writeString(folder.resolve("conf/server.properties"), "installationPass=" + SRMCrypto.encrypt(TestDeviceServer.HOST_PASSWORD) + "\n");
        String[] jobs = new String[2];

        // Every answer file lives next to svcinfo_lssystem.txt.
        Path answers = Path.of(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers)) {
            // JAVA_TOOL_OPTIONS is read by every JVM that inherits this environment, including
            // processes the collector starts, so they all get the device's port.
            collector = TestRepository.start(CollectorMain.class, Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + svc.getPort()),
                folder.toFile(), work.resolve("collector.out"), List.of("-Dtsnm.baseDir=" + folder));
            IDiskManagerService disk = (IDiskManagerService) ServiceRegistry.bind("127.0.0.1", server.port, "DiskManagerService",
                IDiskManagerService.class, new UserSecurityContext(USER, PASSWORD));
            // The same system and user: the right password gives SUCCESS, and a wrong one gives
            // AUTHFAILED.
            assertEquals(SSConnectionInfoStatus.SUCCESS, disk.testNAPIConnection(new NAPI[] { svc("passw0rd") })[0]);
            assertEquals(SSConnectionInfoStatus.AUTHFAILED, disk.testNAPIConnection(new NAPI[] { svc("wrong") })[0]);

            // the system registered, then discovered and probed by the collector
            NAPI storwize = svc("passw0rd");
            // The same connection typed as Storwize, so the toggles hand its discovery and probe
            // to the collector.
            storwize.setDeviceType(StorageSubsystemType.STORWIZE);
            disk.addNAPIs(new NAPI[] { storwize });
            IDiscover discover = (IDiscover) ServiceRegistry.bind("127.0.0.1", server.port, IDiscover.SERVICE_NAME, IDiscover.class,
                new UserSecurityContext(USER, PASSWORD));
            // Both job ids are kept and matched later against the collector's rows.
            jobs[0] = disk.discoverDevicesFromNAPI("127.0.0.1").getJobId();
            assertEquals(TPCAsyncResult.SUCCESSFUL, finished(discover, jobs[0]).getStatus());
            try (Connection con = TestRepository.connect(DATABASE)) {
                ResultSet rs = con.createStatement().executeQuery("select NAME, NAME_FORMAT from tpc.T_RES_STORAGE_SUBSYSTEM");
                assertTrue(rs.next(), "no storage system stored");
                // A subsystem is named by its trimmed NAME, a "+", then its NAME_FORMAT. The 2 is
                // passed through as given.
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
            // The identification name ends with the folder path without its leading slash.
            assertTrue(rs.getString(2).endsWith(folder.toString().substring(1)), rs.getString(2));
            assertEquals("5.2.4.1", rs.getString(3));
            assertEquals(2, rs.getInt(4), "active");
            // Rows come in PROCESS_ID order: the two test connections first, then the discovery
            // and the probe.
            rs = con.createStatement().executeQuery("select JOB_ID, RC, COLLECTOR_ID from tpc.T_RES_COLLECTOR_EP order by PROCESS_ID");
            // The successful test connection returns Integer.MAX_VALUE. The one with the wrong
            // password returns -5.
            for (int rc : new int[] { Integer.MAX_VALUE, -5 }) {
                assertTrue(rs.next());
                assertTrue(rs.getString(1).startsWith("svcTestConnection"));
                assertEquals(rc, rs.getInt(2));
                assertEquals(id, rs.getInt(3));
            }
            // the discovery and the probe, run by the collector; the probe's volumes stored
            for (String job : jobs) {
                assertTrue(rs.next());
                // A job run by the collector is recorded as "msg." followed by its job id.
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
        // Polls every 500 ms for up to 120 s. A null status or a RUNNING status means the job has
        // not finished yet.
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            TPCAsyncResult status = discover.getJobStatus(job);
            if (status != null && status.getStatus() != TPCAsyncResult.RUNNING) {
                return status;
            }
        }
        throw new AssertionError("job " + job + " still runs");
    }

    /**
     * Every connection here differs only in its password: the same address, user and password
     * mechanism.
     */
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
