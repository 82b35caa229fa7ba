package com.syrerio.itsrm.agent.svp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.agent.req.RunReq;
import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.server.TestDataServer;

/**
 * The storage resource agent's jobs behind the licence gate, with the Data server of
 * TestDataServer on a repository of the test's own (licensed, its Device server registered as an
 * installation leaves it). The agent of this machine, its home as its installer leaves it
 * (PROBE_ME holding "scan"), runs in a mount namespace of its own where a stand-in SCSI disk
 * (ScsiDiskStandIn) holds the folder that the test makes. It registers, runs its initial probe on
 * the server's definition, whose results (the computer, the disk, its partition and file systems)
 * the server stores, then the default scan (schedule 104), whose files, sizes and owners the
 * server stores; UnixStopAgent stops it, and its last request tells the server so.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AgentJobsTest {

    private static final String DATABASE = "tpcdb_agentjobs";

    private Path agentHome;

    private int agentPort;

    private Process server;

    private Process agent;

    private ScsiDiskStandIn disk;

    @BeforeAll
    void startServerAndAgent(@TempDir Path work) throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the Data server and the agent run as root");
        TestRepository.install(DATABASE, work);
        TestRepository.license(DATABASE, 1);
        // the installation's Device server, which the probe's results are handed on to (not running here)
        try (Connection con = TestRepository.connect(DATABASE); PreparedStatement ps = con.prepareStatement(
                "insert into tpc.t_res_server (server_id, server_name, server_token, port_number, server_type, password)"
                    + " select identifier, '127.0.0.1', 0, ?, 1, '' from tpc.t_identifier where id_type = 1")) {
            ps.setInt(1, TestDataServer.freePort());
            ps.executeUpdate();
            con.createStatement().executeUpdate("update tpc.t_identifier set identifier = identifier + 1 where id_type = 1");
        }
        int port = TestDataServer.freePort();
        Path home = TestDataServer.home(work.resolve("home"), DATABASE, port, "adm");
        server = TestDataServer.startLicensed(home);
        // the folder that the scan reads: its files, sizes and owners, on the stand-in's disk
        Path folder = Files.createDirectories(work.resolve("folder/sub"));
        Files.write(work.resolve("folder/a.txt"), new byte[1000]);
        Files.setAttribute(Files.write(folder.resolve("b.bin"), new byte[10000]), "unix:uid", 1);
        Files.setAttribute(Files.write(folder.resolve("c.dat"), new byte[5000]), "unix:uid", 54321);
        disk = new ScsiDiskStandIn(work, 32, work.resolve("folder"));
        agentHome = work.resolve("agent");
        agentPort = TestDataServer.freePort();
        agent = TestDataServer.startAgent(home, port, agentHome, agentPort, "scan\n", disk::wrap);
    }

    @AfterAll
    void stopServerAndAgent() throws Exception {
        for (Process p : new Process[] { agent, server })
            if (p != null)
                p.destroyForcibly().waitFor();
        if (disk != null)
            disk.close();
    }

    /** The agent's log (log/<host>/agent_000001.log) as it is now. */
    private String log() {
        File[] hosts = agentHome.resolve("log").toFile().listFiles(File::isDirectory);
        try {
            return hosts != null && hosts.length > 0 ? Files.readString(hosts[0].toPath().resolve("agent_000001.log")) : "";
        } catch (IOException e) {
            return e.toString();
        }
    }

    /** The agent's log once it holds one of the texts; else what it holds. */
    private String awaitLog(String... texts) throws Exception {
        String log = "";
        for (int i = 0; i < 600; i++) {
            log = log();
            for (String text : texts)
                if (log.contains(text))
                    return log;
            Thread.sleep(100);
        }
        return log;
    }

    /** The first column of the query's first row, or null. */
    private static String query(String sql, Object... values) throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); PreparedStatement s = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                s.setObject(i + 1, values[i]);
            try (ResultSet row = s.executeQuery()) {
                return row.next() ? row.getString(1) : null;
            }
        }
    }

    @Test
    @Order(1)
    void theProbesResultsLandInTheRepository() throws Exception {
        // the probe's end: STA0109I / STA0110I after its results were stored, AGT0112E when it failed
        String log = awaitLog("STA0109I", "STA0110I", "AGT0112E");
        assertTrue(log.contains("AGT0152I") && log.contains("STA0250I"), "the server gave the definition and took the results:\n" + log);
        // the computer's facts
        String computer = "select c.%s from tpc.t_stat_computer c, tpc.t_res_agent a where a.port_number = ? and c.computer_id = a.computer_id";
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), query(computer.formatted("processor_count"), agentPort));
        assertEquals(System.getProperty("os.version"), query(computer.formatted("os_version"), agentPort));
        long memTotal = Long.parseLong(Files.readAllLines(Path.of("/proc/meminfo")).get(0).replaceAll("[^0-9]", ""));
        assertEquals(String.valueOf(memTotal / 1024), query(computer.formatted("ram"), agentPort));
        // the disk (its vendor, model and serial number, its size in 512-byte blocks) and its partition
        String diskSize = String.valueOf(32 * 2048);
        assertEquals("STANDIN LOOP DISK " + diskSize, query("select v.vendor_name || ' ' || m.model_name || ' ' || d.capacity"
            + " from tpc.t_res_physical_volume d, tpc.t_res_vendor v, tpc.t_res_model m"
            + " where d.serial_number = 'SD0001' and v.vendor_id = d.vendor_id and m.model_id = d.model_id"));
        assertEquals("1 2048 " + (32 * 2048 - 2048), query("select c.partition || ' ' || c.offset || ' ' || c.chunk_size"
            + " from tpc.t_res_chunk c, tpc.t_res_physical_volume d where d.serial_number = 'SD0001' and c.disk_id = d.physical_volume_id"));
        // the partition's file system, where the agent mounted it
        assertEquals("23", query("select f.filesystem_type from tpc.t_res_filesystem f, tpc.t_res_chunk c, tpc.t_res_physical_volume d"
            + " where f.mount_point = ? and f.logical_disk_id = c.logical_disk_id and c.disk_id = d.physical_volume_id"
            + " and d.serial_number = 'SD0001'", disk.mountPoint().toString()));
    }

    @Test
    @Order(2)
    void theScansFilesSizesAndOwnersLandInTheRepository() throws Exception {
        // the scan of schedule 104 follows the probe; the folder on the disk is its last file system
        String files = "select string_agg(s.path || '/' || s.name || ' ' || s.logical_size || ' ' || u.user_name, ', ' order by s.logical_size desc)"
            + " from tpc.t_stat_file s, tpc.t_res_filesystem f, tpc.t_res_comp_user u where f.mount_point = ?"
            + " and s.filesystem_id = f.filesystem_id and s.name in ('a.txt', 'b.bin', 'c.dat') and u.user_id = s.owner_id";
        String found = null;
        for (int i = 0; i < 1200 && found == null; i++, Thread.sleep(100))
            found = query(files, disk.mountPoint().toString());
        String root = disk.mountPoint() + "/";
        assertEquals(root + "sub/b.bin 10000 daemon, " + root + "sub/c.dat 5000 54321, " + root + "a.txt 1000 root", found, this::log);
    }

    @Test
    @Order(3)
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

    @Test
    @Order(4)
    void aJobsLogRetentionLeavesTheLogsOfAnotherJob(@TempDir Path logs) throws Exception {
        // job host10 keeps 1 log; host1's log of the same schedule is not one of host10's
        String[] names = { "adm.probe.0001_host10.00000001.log", "adm.probe.0001_host1.00000002.log", "adm.probe.0002_host10.00000003.log" };
        for (int i = 0; i < names.length; i++)
            Files.write(logs.resolve(names[i]), new byte[1]).toFile().setLastModified(1_600_000_000_000L + i * 1000);
        RunReq run = new RunReq();
        run.schedCreator = "adm";
        run.setSchedName("probe");
        run.jobName = "host10";
        run.retention = 1;
        JobUtil.purgeLogFiles(run, logs.toString());
        assertEquals(List.of(names[1], names[2]), Files.list(logs).map(f -> f.getFileName().toString()).sorted().toList());
    }
}
