package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.sblim.cimclient.StandInCIMOM;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.FabricSMIAgent;

/**
 * tpctool's fabric set from its main (a JVM of its own for each command) against the Device server
 * of a test behind the licence gate. The fabric's SMI-S agent (devices.FabricSMIAgent on the
 * stand-in CIMOM, served on 127.0.0.1) holds a fabric of two switches with their ports and a zone
 * set; the server gets the CIMOM as the GUI adds one, discovers the fabric and its switches from
 * it and probes the fabric. The listings show them; a zone made in a transaction reaches the
 * agent's zoning and reads back; an option that lszone lacks ends with 3, a wrong password with 14.
 */
public class TpcCliFabricTest {

    static final String DATABASE = "tpcdb_fabric";
    static final String GROUP = "tpcfabusers";
    static final String USER = "tpcfabuser";
    public static final String FABRIC = "100000051E0A0B01";
    public static final String SWITCH2 = "100000051E0A0B02";
    static final boolean ROOT = "root".equals(System.getProperty("user.name"));

    @TempDir
    static Path work;
    static TestDeviceServer server;
    static StandInCIMOM cimom;
    static FabricSMIAgent agent;

    @BeforeAll
    static void fabricDiscoveredAndProbed() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        if (ROOT) {
            TpcToolSetsTest.command("", "groupadd", GROUP);
            TpcToolSetsTest.command("", "useradd", "-M", "-N", "-g", GROUP, USER);
            TpcToolSetsTest.command(USER + ":Right-pw 1\n", "chpasswd");
        }
        cimom = fabricAgent();
        server = TestDeviceServer.home(work.resolve("home"), DATABASE).start().awaitServices();
        agent = addFabric(server, cimom);
    }

    /** The stand-in fabric agent's CIMOM, served on a free port of 127.0.0.1 before a server can take that port. */
    public static StandInCIMOM fabricAgent() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        StandInCIMOM cimom = StandInCIMOM.start("http", "127.0.0.1", port);
        cimom.setCredentials("admin", "passw0rd");
        return cimom.serve();
    }

    /**
     * The fabric FABRIC of two switches with their ports and addresses and the zone set zs1 on the agent's CIMOM,
     * served; the server gets the CIMOM as the GUI adds one, discovers the fabric and its switches
     * from it and probes the fabric.
     */
    public static FabricSMIAgent addFabric(TestDeviceServer server, StandInCIMOM cimom) throws Exception {
        Map<String, String> switches = new LinkedHashMap<>();
        switches.put(FABRIC, "switch1");
        switches.put(SWITCH2, "switch2");
        FabricSMIAgent agent = new FabricSMIAgent(cimom, FABRIC, switches, Map.of(FABRIC, List.of("200000051E0A0B01", "200100051E0A0B01"),
            SWITCH2, List.of("200000051E0A0B02", "200100051E0A0B02")))
            .zoneSet("zs1", false, Map.of("zone1", List.of("10000000C9A1B2C1", "500507680140A1B3")))
            .managementAddress(FABRIC, "10.0.0.11").managementAddress(SWITCH2, "10.0.0.12");
        cimom.serve();
        IFabricManagerService fabric = (IFabricManagerService) ServiceRegistry.bind(server.url(), "FabricManagerService",
            IFabricManagerService.class, BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        CIMOM agentCimom = new CIMOM();
        agentCimom.setServiceUrl("http://127.0.0.1:" + cimom.getPort());
        agentCimom.setProtocol("http");
        agentCimom.setUserId("admin");
        agentCimom.setPassword("passw0rd");
        agentCimom.setInteropSchemaNamespace(FabricSMIAgent.INTEROP);
        agentCimom.setDisplayName("fabric agent");
        String[] ids = fabric.addCIMOMs(new CIMOM[] { agentCimom });
        finished(server, fabric, fabric.discoverDevicesFromCIMOM(ids).getJobId());
        // the topology and the zoning probe, without a warning (BTAFM0689W: a switch without ports found)
        finished(server, fabric, fabric.probeFabrics(new String[] { FABRIC }).getJobId());
        return agent;
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.kill();
        }
        if (cimom != null) {
            cimom.stop();
        }
        if (ROOT) {
            TpcToolSetsTest.command("", "userdel", USER);
            TpcToolSetsTest.command("", "groupdel", GROUP);
        }
    }

    @Test
    void fabricSetListsTheFabricAndMakesAZoneInATransaction() throws Exception {
        String product = "\\s+Physical\\s+" + FabricSMIAgent.VENDOR + "\\s+" + FabricSMIAgent.MODEL + "\\s+Normal";
        assertTrue(tpctool(0, "lsswitch", "-fabric", FABRIC, "-l").matches("(?s).*" + FABRIC + "\\s+switch1" + product + "\\s+"
            + SWITCH2 + "\\s+switch2" + product + ".*"));
        assertTrue(tpctool(0, "lszoneset", "-fabric", FABRIC, "-l").matches("(?s).*zs1\\s+Inactive.*"));
        assertEquals(List.of("zone1"), zones(tpctool(0, "lszone", "-fabric", FABRIC, "zs1")));

        tpctool(0, "starttrans", "-fabric", FABRIC);
        tpctool(0, "mkzone", "-fabric", FABRIC, "-zone", "zone2", "10000000C9A1B2C2", "500507680140A1B4");
        tpctool(0, "addzone", "-fabric", FABRIC, "-zoneset", "zs1", "zone2");
        assertEquals(List.of("zone1"), agent.zones("zs1"));
        tpctool(0, "commit", "-fabric", FABRIC);
        assertEquals(List.of("zone1", "zone2"), agent.zones("zs1"));
        assertEquals(List.of("zone1", "zone2"), zones(tpctool(0, "lszone", "-fabric", FABRIC, "zs1")));

        assertTrue(tpctool(3, "lszone", "-fabric", FABRIC, "-bogus", "x", "zs1").contains("The command lszone has no option -bogus."));
        assertTrue(tpctool(14, "lsswitch", "-fabric", FABRIC, "-user", BasicHandler.DEFAULT_TPC_SUPERUSER, "-pwd", "not the host password")
            .contains("BTACS0029E"));
        assumeTrue(ROOT, "the user is made as root");
        assertTrue(tpctool(10, "lsswitch", "-fabric", FABRIC, "-user", USER, "-pwd", "Wrong-pw").contains("HWNAU0007E"));
    }

    /** getzonesetdatasource prints the fabric's zone set data source: the agent's CIMOM. */
    @Test
    void getzonesetdatasourcePrintsTheAgent() throws Exception {
        String printed = tpctool(0, "getzonesetdatasource", "-fabric", FABRIC);
        assertTrue(printed.contains("127.0.0.1:" + cimom.getPort()), printed);
    }

    /** The agent added again, as another user, is the one already there: the stored agent keeps its user. */
    @Test
    void addingTheAgentAgainKeepsTheStoredOne() throws Exception {
        IFabricManagerService fabric = (IFabricManagerService) ServiceRegistry.bind(server.url(), "FabricManagerService",
            IFabricManagerService.class, BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        CIMOM again = new CIMOM();
        again.setServiceUrl("http://127.0.0.1:" + cimom.getPort());
        again.setProtocol("http");
        again.setUserId("other");
        again.setPassword("other-pw");
        again.setInteropSchemaNamespace(FabricSMIAgent.INTEROP);
        fabric.addCIMOMs(new CIMOM[] { again });
        CIMOM[] stored = fabric.getCIMOMs();
        assertEquals(1, stored.length);
        assertEquals("admin", stored[0].getUserId());
    }

    /**
     * A second agent of the fabric that has gone away: the probe reports the failure yet still
     * probes the fabric through the agent that answers, so a zone set made since shows.
     */
    @Test
    void anAgentGoneLeavesTheProbeToTheOther() throws Exception {
        IFabricManagerService fabric = (IFabricManagerService) ServiceRegistry.bind(server.url(), "FabricManagerService",
            IFabricManagerService.class, BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        StandInCIMOM gone = fabricAgent();
        new FabricSMIAgent(gone, FABRIC, Map.of(FABRIC, "switch1", SWITCH2, "switch2"), Map.of());
        gone.serve();
        CIMOM second = new CIMOM();
        second.setServiceUrl("http://127.0.0.1:" + gone.getPort());
        second.setProtocol("http");
        second.setUserId("admin");
        second.setPassword("passw0rd");
        second.setInteropSchemaNamespace(FabricSMIAgent.INTEROP);
        String[] ids = fabric.addCIMOMs(new CIMOM[] { second });
        try {
            finished(server, fabric, fabric.discoverDevicesFromCIMOM(ids).getJobId());
            gone.stop();
            agent.zoneSet("zs2", false, Map.of("zone9", List.of("10000000C9A1B2C9", "500507680140A1B9")));
            TPCAsyncResult status = fabric.waitForJobToComplete(fabric.probeFabrics(new String[] { FABRIC }).getJobId());
            assertNotEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), String.valueOf(status));
            assertTrue(tpctool(0, "lszoneset", "-fabric", FABRIC, "-l").matches("(?s).*zs2\\s+Inactive.*"));
        } finally {
            fabric.deleteCIMOMs(ids);
        }
    }

    /** The zones that lszone lists, in order. */
    static List<String> zones(String listed) {
        return List.of(listed.substring(listed.indexOf("=====") + 5).trim().split("\\s+"));
    }

    static void finished(TestDeviceServer server, IFabricManagerService fabric, String job) throws Exception {
        TPCAsyncResult status = fabric.waitForJobToComplete(job);
        assertEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), status + "\n" + TestRepository.tail(server.home.resolve("log/traceTPCDeviceServer.log")));
    }

    /** tpctool's main in a JVM of its own, as the superuser unless the arguments name a user: what it printed, its return code checked. */
    static String tpctool(int rc, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(args));
        if (!command.contains("-user")) {
            command.addAll(List.of("-user", BasicHandler.DEFAULT_TPC_SUPERUSER, "-pwd", TestDeviceServer.HOST_PASSWORD));
        }
        command.addAll(List.of("-url", server.url()));
        Path out = Files.createTempFile(work, args[0], ".out");
        int exit = TestRepository.run(TpcCliClient.class, Map.of(), work.toFile(), out, command.toArray(new String[0]));
        String printed = Files.readString(out);
        assertEquals(rc, exit, String.join(" ", args) + "\n" + printed);
        return printed;
    }
}
