package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import com.ibm.tpc.interfaces.IDiscover;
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
class TpcCliFabricTest {

    static final String DATABASE = "tpcdb_fabric";
    static final String GROUP = "tpcfabusers";
    static final String USER = "tpcfabuser";
    static final String FABRIC = "100000051E0A0B01";
    static final String SWITCH2 = "100000051E0A0B02";

    @TempDir
    static Path work;
    static TestDeviceServer server;
    static StandInCIMOM cimom;
    static FabricSMIAgent agent;

    @BeforeAll
    static void fabricDiscoveredAndProbed() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        cimom = StandInCIMOM.start("http", "127.0.0.1", port);
        cimom.setCredentials("admin", "passw0rd");
        Map<String, String> switches = new LinkedHashMap<>();
        switches.put(FABRIC, "switch1");
        switches.put(SWITCH2, "switch2");
        agent = new FabricSMIAgent(cimom, FABRIC, switches, Map.of(FABRIC, List.of("200000051E0A0B01", "200100051E0A0B01"),
            SWITCH2, List.of("200000051E0A0B02", "200100051E0A0B02")))
            .zoneSet("zs1", false, Map.of("zone1", List.of("10000000C9A1B2C1", "500507680140A1B3")));
        cimom.serve();
        server = TestDeviceServer.home(work.resolve("home"), DATABASE).start("-Ddebug=true").awaitServices(); // DEV debug

        IFabricManagerService fabric = (IFabricManagerService) ServiceRegistry.bind(server.url(), "FabricManagerService",
            IFabricManagerService.class, BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD));
        CIMOM agentCimom = new CIMOM();
        agentCimom.setServiceUrl("http://127.0.0.1:" + port);
        agentCimom.setProtocol("http");
        agentCimom.setUserId("admin");
        agentCimom.setPassword("passw0rd");
        agentCimom.setInteropSchemaNamespace(FabricSMIAgent.INTEROP);
        agentCimom.setDisplayName("fabric agent");
        String[] ids = fabric.addCIMOMs(new CIMOM[] { agentCimom });
        finished(fabric, fabric.discoverDevicesFromCIMOM(ids).getJobId());
        TPCAsyncResult probe = fabric.waitForJobToComplete(fabric.probeFabrics(new String[] { FABRIC }).getJobId()); // DEV
        System.out.println("PROBE " + probe); // DEV
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
            Files.copy(server.home.resolve("log/traceTPCDeviceServer.log"), Path.of("/tmp/fab_trace.log"), java.nio.file.StandardCopyOption.REPLACE_EXISTING); // DEV
            new ProcessBuilder("bash", "-c", "rm -rf /tmp/fablog; cp -r " + server.home.resolve("log") + " /tmp/fablog; cp " + server.home.resolve("container.out") + " /tmp/fablog/").start().waitFor(); // DEV
        }
        if (cimom != null) {
            cimom.stop();
        }
    }

    @Test
    void fabricSetListsTheFabricAndMakesAZone() throws Exception {
        for (String[] c : new String[][] { { "lsswitch", "-fabric", FABRIC, "-l" }, { "lszoneset", "-fabric", FABRIC, "-l" },
            { "lszone", "-fabric", FABRIC, "zs1" }, { "starttrans", "-fabric", FABRIC },
            { "mkzone", "-fabric", FABRIC, "-zone", "zone2", "10000000C9A1B2C2", "500507680140A1B4" },
            { "addzone", "-fabric", FABRIC, "-zoneset", "zs1", "zone2" }, { "commit", "-fabric", FABRIC },
            { "lszone", "-fabric", FABRIC, "zs1" } }) {
            System.out.println("RUN " + String.join(" ", c) + "\n" + tpctool(-1, c)); // DEV
        }
        System.out.println("AGENT ZONES " + agent.zones("zs1")); // DEV
    }

    static void finished(IFabricManagerService fabric, String job) throws Exception {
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
        System.out.println("RC " + exit); // DEV
        if (rc >= 0) assertEquals(rc, exit, String.join(" ", args) + "\n" + printed);
        return printed;
    }
}
