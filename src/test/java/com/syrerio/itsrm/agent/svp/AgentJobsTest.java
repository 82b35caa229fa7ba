package com.syrerio.itsrm.agent.svp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.server.TestDataServer;

/**
 * The storage resource agent's jobs behind the licence gate, with the Data server of
 * TestDataServer on a repository of the test's own. The agent of this machine, its home as its
 * installer leaves it (PROBE_ME holding "scan"), registers, then runs its initial probe on the
 * definition that the server's request gives (ProbeDefHndlr); UnixStopAgent stops it, and its last
 * request tells the server so.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AgentJobsTest {

    private static final String DATABASE = "tpcdb_agentjobs";

    private Path agentHome;

    private int agentPort;

    private Process server;

    private Process agent;

    @BeforeAll
    void startServerAndAgent(@TempDir Path work) throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server and the agent run as root");
        TestRepository.install(DATABASE, work);
        TestRepository.license(DATABASE, 1);
        int port = TestDataServer.freePort();
        Path home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");
        server = TestDataServer.startLicensed(home);
        agentHome = work.resolve("agent");
        agentPort = TestDataServer.freePort();
        agent = TestDataServer.startAgent(home, port, agentHome, agentPort, "scan\n");
    }

    @AfterAll
    void stopServerAndAgent() {
        for (Process p : new Process[] { agent, server })
            if (p != null)
                p.destroyForcibly();
    }

    /** The agent's log (log/<host>/agent_000001.log) once it holds one of the texts; else what it holds. */
    private String awaitLog(String... texts) throws Exception {
        String log = "";
        for (int i = 0; i < 600; i++) {
            File[] hosts = agentHome.resolve("log").toFile().listFiles(File::isDirectory);
            Path file = hosts != null && hosts.length > 0 ? hosts[0].toPath().resolve("agent_000001.log") : null;
            log = file != null && Files.exists(file) ? Files.readString(file) : "";
            for (String text : texts)
                if (log.contains(text))
                    return log;
            Thread.sleep(100);
        }
        return log;
    }

    /** A value of the agent's row in the repository (by its port), or null. */
    private static String query(String sql) throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement(); ResultSet row = s.executeQuery(sql)) {
            return row.next() ? row.getString(1) : null;
        }
    }

    /** Whether this machine has a disk of a kind that the Linux probe's finders know (SCSI, IDE, Compaq). */
    private static boolean knownDisk() {
        String[] scsiHosts = new File("/sys/class/scsi_host").list();
        return scsiHosts != null && scsiHosts.length > 0 || Files.isDirectory(Paths.get("/proc/ide"))
            || Files.isDirectory(Paths.get("/proc/driver/cciss"));
    }

    @Test
    @Order(1)
    void initialProbeRunsOnTheServersDefinition() throws Exception {
        // the probe's end: STA0109I / STA0110I after its results were stored, AGT0112E when it failed
        String log = awaitLog("STA0109I", "STA0110I", "AGT0112E");
        assertTrue(log.contains("AGT0152I"), "the server's request gave the probe its definition:\n" + log);
        String fileSystems = "select count(*) from tpc.t_res_filesystem f, tpc.t_res_agent a where a.port_number = " + agentPort
            + " and f.computer_id = a.computer_id";
        if (knownDisk()) {
            assertTrue(log.contains("STA0250I"), "the server took the probe's results:\n" + log);
            assertFalse("0".equals(query(fileSystems)), "the file systems of this machine are stored");
        } else {
            // a machine whose disks the finders don't know (this VM's virtio disk): after the
            // computer's facts the probe finds no controller, fails, and sends nothing
            assertTrue(log.contains("STA0216E") && log.contains("AGT0112E"), log);
            assertEquals("0", query(fileSystems));
        }
    }

    @Test
    @Order(2)
    void unixStopAgentStopsTheRegisteredAgent() throws Exception {
        String state = "select state from tpc.t_res_agent where port_number = " + agentPort;
        assertEquals("1", query(state), "the agent is registered and up");
        assertEquals(0, TestDataServer.stopAgent(agentHome, agent));
        String log = awaitLog("AGT0060I");
        assertTrue(log.contains("AGT0059I: The agent is shutting down (Normal).") && log.contains("AGT0060I"), log);
        // the agent's last request, its state, is stored by the server
        for (int i = 0; i < 100 && !"0".equals(query(state)); i++)
            Thread.sleep(100);
        assertEquals("0", query(state));
    }
}
