package com.ibm.tpc.ep.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.pdc.PdcStatsContext;
import com.syrerio.srm.util.SRMCrypto;

import devices.StandInServer;
import devices.StorageSystemDevice;

import netapp.manage.StandInFiler;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The external process launchers started as the Device server's external process manager starts
 * them: a child JVM in the process's working folder under &lt;home&gt;/log, the working folder and
 * the sub-jobs' input files as arguments, "subjob=encrypted password" lines on standard input. The
 * stand-in devices answer by address: the storage system over SSH, the DS8000 console and the
 * NetApp filer as stand-in servers whose ports the child is given (devices.port.&lt;port&gt;).
 */
class ExternalProcessLaunchersTest {

    private static final Path HOME = Paths.get(System.getProperty("tsnm.baseDir"));

    @Test
    void probeLauncherProbesAnSvcAndADs8000AndEndsAWrongPasswordWithTheConsolesCode() throws Exception {
        Path workDir = Files.createTempDirectory(Files.createDirectories(HOME.resolve("log")), "ep");
        StandInHMC hmc = StandInHMC.start(1, InetAddress.getByName("127.0.0.1"), "admin", "passw0rd");
        NIESSID ess = new NIESSID("IBM.2107-75ABCDE");
        NIESS image = new NIESS();
        image.setID(ess);
        image.setModel("951");
        image.setState(NIESSStateOnline.Option);
        hmc.add(image);
        for (int i = 0; i < 2; i++) {
            NIStorageServer server = new NIStorageServer();
            server.setID(new NIStorageServerID(ess, i));
            server.setServerState("Online");
            server.setLICVersion(new NIVersion(7, 6, 31, 136));
            hmc.add(server);
        }
        NIExtentPool pool = new NIExtentPool();
        pool.setID(new NIExtentPoolID(ess, 0));
        pool.setUserName("fb_pool0");
        pool.setExtentType(NIExtentTypeFB.Option);
        pool.setNumExtents(2000);
        hmc.add(pool);
        NILSS lss = new NILSS();
        lss.setID(new NILSSID(ess, 0x10));
        hmc.add(lss);
        NIVolume volume = new NIVolume();
        volume.setID(new NIVolumeID((NILSSID) lss.getID(), 0));
        volume.setUserName("vol1000");
        volume.setExtentPool((NIExtentPoolID) pool.getID());
        volume.setDataType(NIDataTypeBlock512.Option);
        volume.setVolumeType(NIVolumeTypeFixedBlockBase.Option);
        volume.setCapacity(20971520);
        hmc.add(volume);
        NIArraySite site = new NIArraySite();   // a site whose disks the console lists none of
        site.setID(new NIArraySiteID(ess, 1));
        site.setDiskSerialNumbers(new String[0]);
        hmc.add(site);

        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", answers, workDir);
                StandInServer console = hmc.serve(0)) {
            input(workDir, "svc1-1", "com.ibm.tpc.ep.svc.SVCNAPIProbe", "DEVICE_TYPE=4",
                    "DEVICE_IP=127.0.0.1:" + svc.getPort(), "DEVICE_USERNAME=monitor", "DEVICE_DISPLAY_NAME=svc1",
                    "DEVICE_TASK_AUTH_MECHANISM=password");
            for (String subjob : new String[] { "ds1-2", "ds1-3" }) {
                input(workDir, subjob, "com.ibm.tpc.ep.ds.EP_DS_CLI_Probe", "DEVICE_HMC=127.0.0.1",
                        "DEVICE_USERNAME=admin", "DEVICE_IMAGE_NAME=2107-75ABCDE");
            }
            launch(workDir, "-Ddevices.port." + StandInHMC.PORT + "=" + console.getPort(), EPLauncher.class,
                    "svc1-1=" + SRMCrypto.encrypt("passw0rd"), "ds1-2=" + SRMCrypto.encrypt("passw0rd"),
                    "ds1-3=" + SRMCrypto.encrypt("wrong"));
        }

        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "svc1-1_status.txt"));
        String svcOut = read(workDir, "svc1-1_output.txt");
        // the cluster listed once, in its detailed view, with the machine type of the product id
        assertEquals(1, svcOut.split("Properties , cluster").length - 1, svcOut);
        assertTrue(svcOut.contains("name,cluster1") && svcOut.contains("machine_type,2076") && svcOut.contains("name,vol1"), svcOut);
        assertTrue(read(workDir, "svc1-1_job.log").contains("HWNEP0109I Probe for storage system svc1 completed."));

        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "ds1-2_status.txt"));
        String dsOut = read(workDir, "ds1-2_output.txt");
        assertTrue(dsOut.contains("id\t\t IBM.2107-75ABCDE") && dsOut.contains("L1%7.6.31.136%Online")
                && dsOut.contains("name\t\t fb_pool0") && dsOut.contains("vol1000%1000%") && dsOut.contains("arsite\t\t S1"), dsOut);
        assertTrue(read(workDir, "ds1-2_job.log").contains("HWN021733I 1 Volumes Found."));

        assertEquals("-5004/-1", read(workDir, "ds1-3_status.txt"));
        assertTrue(read(workDir, "ds1-3_job.log").contains("HWNEP0134E"));
    }

    /** A volume deletion that the system's shell cannot start (it cannot fork): a connection failure, -100, not a failed command. */
    @Test
    void provisioningLauncherEndsAShellThatCannotForkAsAConnectionFailure() throws Exception {
        Path workDir = Files.createTempDirectory(Files.createDirectories(HOME.resolve("log")), "ep");
        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        Files.writeString(workDir.resolve("svctask_rmvdisk.err"), "-rbash: /etc/rbashrc: fork: retry: Resource temporarily unavailable\n");
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", List.of(workDir, answers), workDir, "127.0.0.1", 0)) {
            input(workDir, "svc1-7", "com.ibm.tpc.ep.svc.SVCNAPIProvisioning", "DEVICE_IP=127.0.0.1:" + svc.getPort(),
                    "DEVICE_USERNAME=monitor", "DEVICE_TASK_AUTH_MECHANISM=password", "task_total_count=1", "DEVICE_TASK_1=VOL_DELETE",
                    "task_delete_vdisk_vdisk_id_1=1", "task_create_vdisk_pool_id_1=0", "task_create_vdisk_display_name_1=vol1");
            launch(workDir, null, EPLauncher.class, "svc1-7=" + SRMCrypto.encrypt("passw0rd"));
        }
        assertEquals("-100/-1", read(workDir, "svc1-7_status.txt"));
    }

    @Test
    void genericLauncherProbesAFilerInItsWorkingFolderAndEndsAWrongPasswordWithCode5() throws Exception {
        Path workDir = Files.createTempDirectory(Files.createDirectories(HOME.resolve("log")), "ep");
        StandInFiler filer = StandInFiler.start("127.0.0.1", "root", "passw0rd");
        filer.answer(Paths.get(getClass().getResource("/devices/netapp/system-get-info.xml").toURI()).getParent());
        try (StandInServer server = filer.serve(0)) {
            input(workDir, "filer1-4", "com.ibm.tpc.ep.netapp.NetappDataRetrievalExternalProcess",
                    "DEVICE_IP=127.0.0.1", "DEVICE_USERNAME=root", "DEVICE_TYPE=NETAPP");
            launch(workDir, "-Ddevices.port.80=" + server.getPort(), GenericEPLauncher.class,
                    "filer1-4=" + SRMCrypto.encrypt("passw0rd"));
            assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "filer1-4_status.txt").trim());
            String out = read(workDir, "filer1-4_output.txt");
            assertTrue(out.contains("# NetApp Device: 1") && out.contains("\"name\":\"filer1\"") && out.contains("# Aggregates: 1")
                    && out.contains("\"volumeCount\":1") && out.contains("\"name\":\"vol0\"") && out.contains("# Disks: 1"), out);
            assertTrue(read(workDir, "filer1-4_job.log").contains("HWNEP0306I"));

            launch(workDir, "-Ddevices.port.80=" + server.getPort(), GenericEPLauncher.class,
                    "filer1-4=" + SRMCrypto.encrypt("wrong"));
        }
        assertEquals("-5/-1", read(workDir, "filer1-4_status.txt").trim());
        assertTrue(read(workDir, "filer1-4_job.log").contains("HWNEP0111E The connection to the storage device failed. The error code is 5."));
    }

    @Test
    void probeLauncherEndsTheNetAppHandlerOnAWrongPasswordWithCode5() throws Exception {
        Path workDir = Files.createTempDirectory(Files.createDirectories(HOME.resolve("log")), "ep");
        try (StandInServer server = StandInFiler.start("127.0.0.1", "root", "passw0rd").serve(0)) {
            input(workDir, "filer1-5", "com.ibm.srm.ep.netapp.NetAppExternalProcess", "DEVICE_IP=127.0.0.1", "DEVICE_USERNAME=root");
            launch(workDir, "-Ddevices.port.80=" + server.getPort(), EPLauncher.class, "filer1-5=" + SRMCrypto.encrypt("wrong"));
        }
        assertEquals("-5/1", read(workDir, "filer1-5_status.txt").trim());
    }

    @Test
    void performanceLauncherCollectsTheStatisticsFilesOfAnSvcAndTheRefusalOfAWrongPassword() throws Exception {
        Path workDir = Files.createTempDirectory(Files.createDirectories(HOME.resolve("log").resolve("epm")), "pm");
        Path answers = Paths.get(getClass().getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (StorageSystemDevice svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers)) {
            for (String subjob : new String[] { "svc1-5", "svc1-6" }) {
                Properties job = new Properties();
                job.setProperty("ep_subjobid", subjob);
                job.setProperty("ep_logsettingsfile", dataStore());
                job.setProperty("ep_statusfile", subjob + "_status.txt");
                job.setProperty("ep_outputfile", subjob + "_output.txt");
                job.setProperty("TempDirectory", workDir.toString());
                PdcStatsContext context = new PdcStatsContext(new DeviceId(0, (short) 4, 1, (short) 0, "0000020060C14FA0", subjob),
                        new String[] { "127.0.0.1:" + svc.getPort() }, "monitor", null, 60, 300, null, null, null, "password",
                        new HashMap<String, String>(java.util.Collections.singletonMap("START_TIME", "null")));
                try (FileOutputStream out = new FileOutputStream(workDir.resolve(subjob + "_input.txt").toFile())) {
                    job.store(out, null);
                    out.write(("#Performance Data Collection Context\n" + context.transformInstance()).getBytes(StandardCharsets.UTF_8));
                }
            }
            launch(workDir, null, EPLauncherPm.class,
                    "svc1-5=" + SRMCrypto.encrypt("passw0rd"), "svc1-6=" + SRMCrypto.encrypt("wrong"));
        }

        assertEquals(Integer.MAX_VALUE + "/-1", read(workDir, "svc1-5_status.txt"));
        String out = read(workDir, "svc1-5_output.txt");
        assertTrue(out.startsWith("#Performance Data Collection Results") && out.contains("version 8.5.0.6")
                && out.contains("Statistics Files: 8"), out);
        assertTrue(Files.isRegularFile(workDir.resolve("Nv_stats_78G00A1-1_261214_092900")));
        assertTrue(read(workDir, "pm_trace.log").contains("svcinfo lsiostatsdumps"));

        assertEquals("-1/-1", read(workDir, "svc1-6_status.txt"));
        String refused = read(workDir, "svc1-6_output.txt");
        assertTrue(refused.startsWith("#Performance Data Collection Exception")
                && refused.contains("PdcAccessDeniedException") && refused.contains("Authentication failed for user: monitor"), refused);
    }

    /** Writes a sub-job's input file as the Device server writes it: base settings, then the device's. */
    private static void input(Path workDir, String subjob, String handler, String... device) throws Exception {
        List<String> lines = new ArrayList<>(Arrays.asList("ep_jobid=msg.control.1.1", "ep_subjobid=" + subjob,
                "ep_sjhandler=" + handler, "ep_logsettingsfile=" + dataStore().replace('\\', '/'),
                "ep_joblogfile=" + subjob + "_job.log", "ep_statusfile=" + subjob + "_status.txt",
                "ep_outputfile=" + subjob + "_output.txt", "ep_resultsfile=" + subjob + "_results.txt", "DEVICE_TASK=probe"));
        lines.addAll(Arrays.asList(device));
        Files.write(workDir.resolve(subjob + "_input.txt"), lines);
    }

    /** Starts the launcher in a child JVM in the working folder, each sub-job's password on standard input. */
    private static void launch(Path workDir, String setting, Class<?> launcher, String... passwords) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dtsnm.baseDir=" + HOME));
        if (setting != null) {
            command.add(setting);
        }
        command.add(launcher.getName());
        command.add(workDir.toString());
        for (String password : passwords) {
            command.add(password.substring(0, password.indexOf('=')) + "_input.txt");
        }
        Process child = new ProcessBuilder(command).directory(workDir.toFile()).redirectErrorStream(true)
                .redirectOutput(workDir.resolve("native_stdout.log").toFile()).start();
        child.getOutputStream().write((String.join("\n", passwords) + "\n[[EOF]]\n").getBytes(StandardCharsets.UTF_8));
        child.getOutputStream().close();
        assertTrue(child.waitFor(2, TimeUnit.MINUTES), "the launcher did not end");
        assertEquals(0, child.exitValue(), read(workDir, "native_stdout.log"));
    }

    /** The logging settings that the Device server ships and hands to its external processes. */
    private static String dataStore() throws Exception {
        return Paths.get(ExternalProcessLaunchersTest.class.getResource("/device/conf/DataStore.properties").toURI()).toString();
    }

    private static String read(Path dir, String name) throws Exception {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }
}
