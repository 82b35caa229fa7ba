package com.ibm.srm.dc.runtime.ep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.srm.utils.runtime.Crypto;

import devices.StorageSystemDevice;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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
        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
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

            Process child = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"),
                    "-Dtsnm.baseDir=" + System.getProperty("tsnm.baseDir"),
                    "com.ibm.srm.dc.runtime.ep.ExternalProcessLauncherProbe",
                    workDir.toString(), "-p", Crypto.encrypt("passw0rd"), "4_svc1_input.txt")
                    .redirectErrorStream(true).redirectOutput(workDir.resolve("child.out").toFile()).start();
            assertTrue(child.waitFor(2, TimeUnit.MINUTES), "the launcher did not end");
            assertEquals(0, child.exitValue());
        }

        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "status.txt"));
        Properties summary = new Properties();
        try (FileInputStream in = new FileInputStream(workDir.resolve("summary.properties").toFile())) {
            summary.load(in);
        }
        assertEquals("SUCCESS", summary.getProperty("data_collection_status"));
        assertEquals("req-1", summary.getProperty("REQUEST_ID"));
        String out = read(workDir, "output.txt");
        assertTrue(out.contains("name,cluster1") && out.contains("name,vol1"), out);
        String log = read(workDir, "ExternalProcess.log");
        assertTrue(log.contains("HWNEP0108I") && log.contains("HWNEP0109I Probe for storage system svc1 completed."), log);
        assertTrue(read(workDir, "traceExternalProcess_0.log").contains("Loading handler for subjob"));
    }

    private static String read(Path dir, String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }
}
