package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.sblim.cimclient.StandInCIMOM;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.HostInfo;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.license.data.LicenseState;
import com.syrerio.sanmgmt.license.interfaces.ISANLicense;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.StorageSystemDevice;

/**
 * The Device server's discovery and licence services behind the licence gate, on a repository of
 * its own: an SLP discovery through DiscoverService finds the stand-in CIMOM (served on 127.0.0.1
 * at a free port, which is also the SLP port that the server asks its directory agent at), stores
 * it as a registered CIMOM and gives its job status; the stand-in storage system, registered and
 * discovered, is probed by the launcher that the external process manager starts by the home's
 * ep_svc_napi.sh (the SSH port 22 of the server's processes mapped to the stand-in's), and its
 * volumes land in the repository; a cancel ends a running probe; SANLicense answers from the
 * licences; a pool's capacity reservation reports success, and host info asked for without
 * filters carries the host's collections.
 */
@TestMethodOrder(OrderAnnotation.class)
class DeviceServicesTest {

    static final String DATABASE = "tpcdb_services";

    @TempDir
    static Path work;
    static TestDeviceServer server;
    static StandInCIMOM cimom;
    static StorageSystemDevice svc;
    static SecurityContext superuser;
    /** The stand-in storage system's key in the repository, once the probe's discovery stored it. */
    static String systemKey;

    @BeforeAll
    static void start() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, "tpcsvcadmins", 1);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        cimom = StandInCIMOM.start("http", "127.0.0.1", port);
        cimom.setServiceAttribute("template-url-syntax", "http://127.0.0.1:" + port);
        cimom.setServiceAttribute("service-hi-name", "Stand-in CIMOM");
        cimom.setServiceAttribute("InteropSchemaNamespace", "/root/interop");
        cimom.serve();
        Path answers = Path.of(DeviceServicesTest.class.getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        svc = new StorageSystemDevice("monitor", "passw0rd", answers, Files.createDirectories(work.resolve("dumps")));
        server = TestDeviceServer.home(work.resolve("home"), DATABASE)
            .start(Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + svc.getPort()), "-Dnet.slp.port=" + port).awaitServices();
        superuser = BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD);
    }

    @AfterAll
    static void stop() throws Exception {
        if (server != null) {
            server.close();
        }
        if (cimom != null) {
            cimom.stop();
        }
        if (svc != null) {
            svc.close();
        }
    }

    @Test
    @Order(1)
    void slpDiscoveryStoresTheCIMOM() throws Exception {
        IDiscover discover = (IDiscover) ServiceRegistry.bind(server.url(), IDiscover.SERVICE_NAME, IDiscover.class, superuser);
        Hashtable<String, Object> parameters = new Hashtable<>();
        parameters.put("SCOPE", new String[] { "DEFAULT" });
        parameters.put("DA", new String[] { "127.0.0.1" });
        String job = discover.discover("SLPDiscover", parameters);

        TPCAsyncResult status = finished(discover, job);
        assertEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), status.toString());
        assertEquals(job, status.getJobId());
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                ResultSet rows = s.executeQuery("select SERVICE_URL, INTEROP_SCHEMA_NAMESPACE from tpc.T_RES_REGISTERED_CIMOM")) {
            assertTrue(rows.next(), "no CIMOM stored");
            assertEquals(cimom.getServiceAttributes().get("template-url-syntax").get(0), rows.getString(1).trim());
            assertEquals("/root/interop", rows.getString(2).trim());
            assertFalse(rows.next());
        }
    }

    @Test
    @Order(2)
    void probeRunsTheLauncherAndStoresTheSystem() throws Exception {
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        NAPI system = new NAPI();
        system.setNapiIP("127.0.0.1");
        system.setUserId("monitor");
        system.setPassword("passw0rd");
        system.setAuthenticationMechanism("password");
        system.setDeviceType(StorageSubsystemType.STORWIZE);
        disks.addNAPIs(new NAPI[] { system });
        TPCAsyncResult discovery = disks.discoverDevicesFromNAPI(new NAPI[] { system });
        assertEquals(TPCAsyncResult.SUCCESSFUL, discovery.getStatus(), discovery.toString());
        String key;
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                ResultSet rows = s.executeQuery("select NAME, NAME_FORMAT from tpc.T_RES_STORAGE_SUBSYSTEM")) {
            assertTrue(rows.next(), "no storage system stored");
            key = rows.getString(1).trim() + "+" + rows.getShort(2);
        }
        systemKey = key;
        TPCAsyncResult probe = disks.probeStorageSubsystems(new String[] { key }, 2);
        IDiscover discover = (IDiscover) ServiceRegistry.bind(server.url(), IDiscover.SERVICE_NAME, IDiscover.class, superuser);
        TPCAsyncResult status = finished(discover, probe.getJobId());
        assertEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), status.toString());
        // the launcher's own job log, which the server's job log takes over
        try (Stream<Path> logs = Files.list(server.home.resolve("log"))) {
            assertTrue(logs.filter(log -> log.getFileName().toString().startsWith("msg.127.0.0.1_"))
                .anyMatch(log -> read(log).contains("HWNEP0109I")), "no probe completed by the launcher");
        }
        Set<String> volumes = new TreeSet<>();
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                ResultSet rows = s.executeQuery("select DISPLAY_NAME from tpc.T_RES_STORAGE_VOLUME where DETECTABLE = 1")) {
            while (rows.next()) {
                volumes.add(rows.getString(1).trim());
            }
        }
        assertEquals(Set.of("vol0", "vol1"), volumes);
    }

    static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    @Order(3)
    void cancelEndsARunningProbe() throws Exception {
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        IDiscover discover = (IDiscover) ServiceRegistry.bind(server.url(), IDiscover.SERVICE_NAME, IDiscover.class, superuser);
        String job = disks.probeStorageSubsystems(new String[] { systemKey }, 2).getJobId();
        Path launcherLog = null;
        for (long end = System.currentTimeMillis() + 60_000; launcherLog == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
            try (Stream<Path> files = Files.walk(server.home.resolve("log/epm"))) {
                launcherLog = files.filter(f -> f.toString().contains("msg." + job + "/") && f.toString().endsWith("_job.log")
                    && read(f).contains("HWNEP0108I")).findFirst().orElse(null);
            }
        }
        assertTrue(launcherLog != null, "the launcher of job " + job + " did not start");
        discover.cancel(job);

        TPCAsyncResult status = finished(discover, job);
        assertEquals(TPCAsyncResult.PARTIAL_FAILURE, status.getStatus(), status.toString());
        assertFalse(read(launcherLog).contains("HWNEP0109I"), "the probe ran to its end");
        try (Stream<Path> logs = Files.list(server.home.resolve("log"))) {
            assertTrue(logs.filter(log -> log.getFileName().toString().matches("msg\\.127\\.0\\.0\\.1_.*\\." + job + "\\.\\d+\\.log"))
                .anyMatch(log -> read(log).contains("HWN020102W")), "the job log does not tell of the cancel");
        }
    }

    @Test
    @Order(4)
    void sanLicenseAnswersFromTheLicences() throws Exception {
        ISANLicense license = (ISANLicense) ServiceRegistry.bind(server.url(), ISANLicense.SERVICE_NAME, ISANLicense.class, superuser);
        assertTrue(license.isLicensed());
        assertEquals(LicenseState.FULLY_LICENSED, license.getLicenseState().getLicenseStateValue());
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.executeUpdate("update tpc.T_RES_LICENSE set LICENSED = 0");
            s.executeUpdate("insert into tpc.T_RES_LICENSE (PRODUCT_INDEX, PRODUCT_NAME, LICENSED) values (3, 'TPCEE', 1)");
            try {
                assertFalse(license.isLicensed(), license.getLicenseInfo());
                assertEquals(LicenseState.INVALID_LICENSE, license.getLicenseState().getLicenseStateValue());
                Path enrollment = Files.writeString(work.resolve("TPC.lic"), "an enrollment certificate");
                assertEquals(ISANLicense.STATUS_ERROR, license.setLicense(enrollment.toString()));
                assertTrue(license.getDebugInfo().startsWith("error " + ISANLicense.ERR_REQUEST_LICENSE), license.getDebugInfo());
                assertFalse(license.isLicensed());
            } finally {
                s.executeUpdate("delete from tpc.T_RES_LICENSE where PRODUCT_INDEX = 3");
                s.executeUpdate("update tpc.T_RES_LICENSE set LICENSED = 1");
            }
        }
    }

    @Test
    @Order(5)
    void reservingPoolCapacityReportsSuccess() throws Exception {
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        String pool;
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement();
                ResultSet rows = s.executeQuery("select POOL_ID from tpc.T_RES_STORAGE_POOL where PRIMORDIAL = 0")) {
            assertTrue(rows.next(), "no pool stored");
            pool = rows.getString(1).trim();
        }
        assertTrue(disks.setStoragePoolAttributes(new String[] { pool }, new HashMap<>(Map.of("T_PLAN_RESERVATION", 10))));
    }

    @Test
    @Order(6)
    void hostInfoWithoutFiltersHasCollections() throws Exception {
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        Map<?, ?> hosts = disks.getHostInfo(systemKey, null, false);
        assertFalse(hosts.isEmpty(), "no host");
        for (Object host : hosts.values()) {
            assertTrue(((HostInfo) host).getCollections() != null, host.toString());
        }
    }

    /** The job's status once it is no longer running (two minutes at most). */
    static TPCAsyncResult finished(IDiscover discover, String job) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            TPCAsyncResult status = discover.getJobStatus(job);
            if (status != null && status.getStatus() != TPCAsyncResult.RUNNING) {
                return status;
            }
        }
        fail("job " + job + " still runs:\n" + TestRepository.tail(server.home.resolve("log/traceTPCDeviceServer.log")));
        return null;
    }
}
