package com.ibm.srm.dc.common.api.probe.napi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.srm.dc.common.datamodel.DeviceId;
import com.ibm.srm.dc.common.perf.PdcStatsContext;
import com.ibm.srm.dc.common.util.ReturnCodeMapper;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.JobType;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Crypto;

import devices.StorageSystemDevice;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.Properties;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * An SVC probe through SVCNAPIProbe against the stand-in storage system, started as the probe
 * external process starts a subjob: a stats context with the job's properties, the device ID and
 * the working directory, handed to the collector.
 */
class SvcProbeTest {

    private static StorageSystemDevice device;

    @BeforeAll
    static void startDevice(@TempDir Path dumps) throws Exception {
        // The device is given the folder that holds this answer file on the test class path.
        Path answers = Paths.get(SvcProbeTest.class.getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        device = new StorageSystemDevice("monitor", "passw0rd", answers, dumps);
    }

    @AfterAll
    static void stopDevice() throws Exception {
        device.close();
    }

    private static Properties probe(Path home, String password) throws Exception {
        Path workDir = Files.createDirectories(home.resolve("log").resolve("job1"));
        Properties job = new Properties();
        job.setProperty("DEVICE_TASK", "probe");
        job.setProperty("DEVICE_TYPE", "4");
        job.setProperty("DEVICE_IP", "127.0.0.1:" + device.getPort());
        job.setProperty("DEVICE_USERNAME", "monitor");
        // The password is placed encrypted, as job properties carry it.
        job.setProperty("ep_password", Crypto.encrypt(password));
        job.setProperty("DEVICE_TASK_AUTH_MECHANISM", "password");
        job.setProperty("DEVICE_DISPLAY_NAME", "svc1");
        job.setProperty("DEVICE_SERVER_LOCALE", "en_US");
        job.setProperty("system_uuid", "8c1a7b52-0000-4000-8000-000000000001");
        job.setProperty("REQUEST_ID", "req-1");
        job.setProperty("ep_jobid", "job1");
        job.setProperty("ep_subjobid", "1");
        job.setProperty("ep_statusfile", "status.txt");
        job.setProperty("ep_outputfile", "output.txt");
        // The trailing separator matters: the status and output file names are relative to this
        // folder.
        job.setProperty("ep_workingdir", workDir + File.separator);

        DeviceId deviceId = new DeviceId();
        deviceId.setDeviceType((short) 4);
        deviceId.setSystemUUID(job.getProperty("system_uuid"));
        deviceId.setDeviceName("unknown_device");
        PdcStatsContext context = new PdcStatsContext();
        context.setDeviceId(deviceId);
        context.setMiscMap(job);
        context.setWorkingDirectory(workDir + File.separator);

        // Trace and log files go into the job's working folder.
        ILoggerAndITracer tracer = LogAndTraceManager.getLoggerAndTracer(JobType.PROBE.getLogComponent(),
                JobType.PROBE.getTraceComponent(), "ep", workDir.toString(), JobType.PROBE.getResourceBundle());
        // Writes summary.properties, status.txt and output.txt into the working folder. These are
        // read back below.
        new SVCNAPIProbe(tracer).collectAndProcessData(context);

        Properties summary = new Properties();
        try (FileInputStream in = new FileInputStream(workDir.resolve("summary.properties").toFile())) {
            summary.load(in);
        }
        // The two files are put into the same Properties under their names, so each test checks a
        // single object.
        summary.setProperty("status.txt", new String(Files.readAllBytes(workDir.resolve("status.txt")), StandardCharsets.UTF_8));
        summary.setProperty("output.txt", new String(Files.readAllBytes(workDir.resolve("output.txt")), StandardCharsets.UTF_8));
        return summary;
    }

    @Test
    void probeWritesTheSystemsTopologyAndSummary(@TempDir Path home) throws Exception {
        Properties result = probe(home, "passw0rd");

        // A successful probe writes Integer.MAX_VALUE as its status, that is "2147483647/-1".
        assertEquals(Integer.MAX_VALUE + "/-1", result.getProperty("status.txt"));
        assertEquals("SUCCESS", result.getProperty("data_collection_status"));
        assertEquals("4", result.getProperty("device_type"));
        assertTrue(result.getProperty("device_natural_key").contains("0000020060C14FA0"), result.getProperty("device_natural_key"));
        // the collection is stamped with the device's own clock, read in its time zone
        long deviceClock = ZonedDateTime.parse("2026-12-14T09:30:00Z").toInstant().toEpochMilli();
        // The start time must equal the device's clock reading, not the collector's own time.
        assertEquals(deviceClock, Long.parseLong(result.getProperty("probe_starttime")));

        String out = result.getProperty("output.txt");
        assertTrue(out.startsWith("## svc_key_metadata,1"), out);
        assertTrue(out.contains("time,Mon Dec 14 09:30:00 UTC 2026"), out);
        String cluster = section(out, "Properties , cluster");
        assertTrue(cluster.contains("name,cluster1"), cluster);
        assertTrue(cluster.contains("machine_type,2076"), cluster);
        assertTrue(cluster.contains("product_mtm,2076-524"), cluster);
        assertTrue(cluster.contains("enclosure_serial_number,78G00A1"), cluster);
        assertTrue(cluster.contains("priport_cluster_ip_address,10.0.0.5"), cluster);
        assertTrue(cluster.contains("guicap.product_key,storwize_v7000"), cluster);
        assertTrue(section(out, "Properties , node").contains("partner_node_name,node2"), out);
        // Searched in the whole output, because the second node's section has the same header and
        // section() returns only the first.
        assertTrue(out.contains("partner_node_name,node1"), out);
        assertTrue(section(out, "PropertyList , mdiskgroup").contains("0,Pool0,online"), out);
        assertTrue(section(out, "Properties , storageextent").contains("number_of_extents,894"), out);
        assertTrue(section(out, "PropertyList , mdiskextent").startsWith("mdisk_id,id,number_of_extents"), out);
        assertTrue(out.contains("name,vol1"), out);
        assertTrue(section(out, "PropertyList , hostiogrp").contains("0,io_grp0,0"), out);
        assertTrue(section(out, "PropertyList , datapath").contains("0,host0,1,1,vol1"), out);
    }

    @Test
    void wrongPasswordEndsTheProbeWithAnAuthenticationError(@TempDir Path home) throws Exception {
        Properties result = probe(home, "wrong");

        // The authentication failure (rc 5) is written negated in the status file, while the
        // summary maps 5 through ReturnCodeMapper.
        assertEquals("-5/-1", result.getProperty("status.txt"));
        assertEquals("ERROR", result.getProperty("data_collection_status"));
        assertEquals(String.valueOf(ReturnCodeMapper.getReturnCode(5)), result.getProperty("data_collection_return_code"));
        // Nothing is collected, so the output file is empty.
        assertEquals("", result.getProperty("output.txt"));
    }

    /** The data of the output's first section with the given header, up to the next section. */
    private static String section(String out, String header) {
        // Finds the first occurrence, and only where the header fills its whole line.
        int start = out.indexOf(header + "\n");
        assertTrue(start >= 0, "no section " + header + " in " + out);
        // A section ends at a blank line followed by the next "Properties" or "PropertyList"
        // header. The last section runs to the end of the output.
        int end = out.indexOf("\n\nPropert", start);
        // Skips the header line.
        String body = out.substring(out.indexOf('\n', start) + 1, end < 0 ? out.length() : end);
        // Drops one more line after the header, so the result starts at the data.
        return body.substring(body.indexOf('\n') + 1);
    }
}
