package com.ibm.srm.dc.runtime.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.utils.runtime.Crypto;
import com.ibm.tpc.perf.pdc.StatsCollectorSvcNi;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpMdiskStats;
import com.ibm.tpc.perf.stats.PdSmpVdiskStats;

import devices.StorageSystemDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The probe external process started as the collector starts it: a child JVM on its working
 * folder under <tsnm.baseDir>/log, the subjob's encrypted password on the command line and the
 * subjob's input file, here an SVC probe against the stand-in storage system.
 */
class ExternalProcessLauncherTest {

    @Test
    void probeLauncherRunsTheSubjobAndWritesItsLog(@TempDir Path dumps) throws Exception {
        // The answers folder is found through one of its files on the classpath.
        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        // The test needs the tsnm.baseDir system property; without it Paths.get throws a
        // NullPointerException.
        Path logDir = Files.createDirectories(Paths.get(System.getProperty("tsnm.baseDir"), "log"));
        Path workDir = Files.createTempDirectory(logDir, "ep");
        try (StorageSystemDevice device = new StorageSystemDevice("monitor", "passw0rd", answers, dumps)) {
            Properties job = new Properties();
            job.setProperty("DEVICE_TASK", "probe");
            job.setProperty("DEVICE_TYPE", "4");
            job.setProperty("DEVICE_IP", "127.0.0.1:" + device.getPort());
            job.setProperty("DEVICE_USERNAME", "monitor");
            job.setProperty("DEVICE_TASK_AUTH_MECHANISM", "password");
            job.setProperty("DEVICE_DISPLAY_NAME", "svc1");
            job.setProperty("system_uuid", "8c1a7b52-0000-4000-8000-000000000001");
            job.setProperty("REQUEST_ID", "req-1");
            job.setProperty("ep_subjobid", "1");
            job.setProperty("ep_statusfile", "status.txt");
            job.setProperty("ep_outputfile", "output.txt");
            try (FileOutputStream out = new FileOutputStream(workDir.resolve("4_svc1_input.txt").toFile())) {
                job.store(out, "1");
            }

            // The child runs the same java, classpath and tsnm.baseDir as the test. Its arguments
            // are the work folder, -p with the encrypted password, and the input file name
            // relative to that folder.
            Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"),
                    "-Dtsnm.baseDir=" + System.getProperty("tsnm.baseDir"),
                    "com.ibm.srm.dc.runtime.ep.ExternalProcessLauncherProbe",
                    workDir.toString(), "-p", Crypto.encrypt("passw0rd"), "4_svc1_input.txt")
                    .redirectErrorStream(true).redirectOutput(workDir.resolve("child.out").toFile()).start();
            // A false result means the two minutes ran out; waitFor does not end the child.
            assertTrue(child.waitFor(2, TimeUnit.MINUTES), "the launcher did not end");
            assertEquals(0, child.exitValue());
        }

        // This is the literal text "2147483647/-1".
        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "status.txt"));
        Properties summary = new Properties();
        try (FileInputStream in = new FileInputStream(workDir.resolve("summary.properties").toFile())) {
            summary.load(in);
        }
        assertEquals("SUCCESS", summary.getProperty("data_collection_status"));
        assertEquals("req-1", summary.getProperty("REQUEST_ID"));
        String out = read(workDir, "output.txt");
        // Both the system's and the volume's answers must appear in the output, not just the first
        // command's.
        assertTrue(out.contains("name,cluster1") && out.contains("name,vol1"), out);
        String log = read(workDir, "ExternalProcess.log");
        assertTrue(log.contains("HWNEP0108I") && log.contains("HWNEP0109I Probe for storage system svc1 completed."), log);
        assertTrue(read(workDir, "traceExternalProcess_0.log").contains("Loading handler for subjob"));
    }

    @Test
    void performanceLauncherCopiesTheStatisticsFilesOfTheSubjob() throws Exception {
        // the answers folder stands for the system's root too: its dumps/iostats holds the nodes' statistics files
        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        Path workDir = Files.createTempDirectory(Files.createDirectories(Paths.get(System.getProperty("tsnm.baseDir"), "log")), "pm");
        // The device is given answers as its dumps folder, so it serves the statistics files from
        // answers/dumps/iostats.
        try (StorageSystemDevice device = new StorageSystemDevice("monitor", "passw0rd", answers, answers)) {
            Properties job = new Properties();
            job.setProperty("DEVICE_TASK", "performance_monitor");
            job.setProperty("DEVICE_TYPE", "4");
            job.setProperty("ep_subjobid", "2");
            job.setProperty("ep_statusfile", "status.txt");
            job.setProperty("ep_outputfile", "output.txt");
            job.setProperty("TempDirectory", workDir.toString());
            Map<String, String> misc = new HashMap<>(Collections.singletonMap("START_TIME", "null"));
            PdcStatsContext context = new PdcStatsContext(new DeviceId((short) 4, (short) 0, "0000020060C14FA0", "svc1",
                    "8c1a7b52-0000-4000-8000-000000000001", 0), new String[] { "127.0.0.1:" + device.getPort() },
                    "monitor", null, 60, 300, null, null, null, "password", misc);
            try (FileOutputStream out = new FileOutputStream(workDir.resolve("4_svc1_input.txt").toFile())) {
                job.store(out, "2");
                // The context follows the job properties in the same input file, under its own
                // "#Performance Data Collection Context" line.
                out.write(("#Performance Data Collection Context\n" + context.transformInstance()).getBytes(StandardCharsets.UTF_8));
            }
            Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"), "-Dtsnm.baseDir=" + System.getProperty("tsnm.baseDir"),
                    "com.ibm.srm.dc.runtime.ep.ExternalProcessLauncher", workDir.toString(), "-p", Crypto.encrypt("passw0rd"),
                    "4_svc1_input.txt").redirectErrorStream(true).redirectOutput(workDir.resolve("child.out").toFile()).start();
            assertTrue(child.waitFor(2, TimeUnit.MINUTES), "the launcher did not end");
            assertEquals(0, child.exitValue());
        }

        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "status.txt"));
        String out = read(workDir, "output.txt");
        // The count of 8 is the number of statistics files the device's answers hold.
        assertTrue(out.startsWith("#Performance Data Collection Results") && out.contains("Statistics Files: 8"), out);
        com.ibm.tpc.perf.identifier.DeviceId did = new com.ibm.tpc.perf.identifier.DeviceId(0, (short) 4, 0, (short) 0, "svc1", "svc1");
        Map<Class<?>, PdPerfStatsData> stats = new HashMap<>();
        // The output is parsed back with the SVC statistics reader. Results are keyed by class, so
        // a later object of the same class replaces an earlier one.
        for (PdPerfStatsData data : new StatsCollectorSvcNi(did, null).readDataFromFile(did, new StringReader(out), null, workDir.toString())) {
            stats.put(data.getClass(), data);
        }
        PdSmpMdiskStats mdisk = (PdSmpMdiskStats) stats.get(PdSmpMdiskStats.class);
        assertEquals("mdisk0", mdisk.getAlternateCompId().getInternalName());
        assertEquals(1200, mdisk.getReadIos());
        // 1200 reads of 48000 KB come to 40 KB per read.
        assertEquals(48000, mdisk.getReadKb());
        assertEquals(5000, ((PdSmpVdiskStats) stats.get(PdSmpVdiskStats.class)).getReadIos());
        assertTrue(read(workDir, "traceExternalProcess_0.log").contains("Starting statistics collection for device."));
        assertTrue(read(workDir, "pm_trace.log").contains("svcinfo lsiostatsdumps"));
    }

    private static String read(Path dir, String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }
}
