package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.storage.ess.ni.application.StandInHMC;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIArraySiteConfiguration;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.storage.ess.ni.application.resource.NIVersion;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIArrayID;
import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;
import com.ibm.storage.ess.ni.identifiers.NIStorageServerID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIDataTypeBlock512;
import com.ibm.storage.ess.ni.option.config.NIESSStateOnline;
import com.ibm.storage.ess.ni.option.config.NIExtentTypeFB;
import com.ibm.storage.ess.ni.option.config.NIRaidType10;
import com.ibm.storage.ess.ni.option.config.NIVolumeTypeFixedBlockBase;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.StandInServer;
import devices.StorageSystemDevice;

/**
 * tpctool's command sets disk, groups, config and perf, each command from tpctool's main in a JVM
 * of its own (main ends in System.exit), against the Device server of a test behind the licence
 * gate (its own repository, licensed by the test's row). The server holds two storage systems,
 * registered, discovered and probed through its discovery service and launchers as the GUI has
 * it done: a stand-in SVC (SSH at 127.0.0.1) and a stand-in DS8000 console (at 127.0.0.2), their
 * fixed ports mapped for the launchers. Each set: the superuser's commands, an option that the
 * command lacks (return code 3) and a user of this machine with a wrong password (10).
 */
public class TpcToolSetsTest {

    static final String DATABASE = "tpcdb_tpctool1";
    static final String USER = "tpct1user";
    static final String GROUP = "tpct1users";
    static final String SVC = "0000020060C14FA0+0";
    static final String DS8000 = "2107.75ABCDE+0";
    static final boolean ROOT = "root".equals(System.getProperty("user.name"));

    @TempDir
    static Path work;
    static Path answers;
    static TestDeviceServer server;
    static StorageSystemDevice svc;
    static StandInServer console;
    static SecurityContext superuser;

    @BeforeAll
    static void server() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        if (ROOT) {
            command("", "groupadd", GROUP);
            command("", "useradd", "-M", "-N", "-g", GROUP, USER);
            command(USER + ":Right-pw 1\n", "chpasswd");
        }
        // the SVC's answers and statistics dumps, a copy that the test's clock moves on
        answers = work.resolve("svc");
        Path given = Path.of(TpcToolSetsTest.class.getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (Stream<Path> files = Files.walk(given)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = answers.resolve(given.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to);
                }
            }
        }
        svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers);
        console = ds8000().serve(0);
        server = TestDeviceServer.home(work.resolve("home"), DATABASE).start(Map.of("JAVA_TOOL_OPTIONS",
            "-Ddevices.port.22=" + svc.getPort() + " -Ddevices.port." + StandInHMC.PORT + "=" + console.getPort())).awaitServices();
        superuser = BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD);

        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        NAPI[] systems = { napi("127.0.0.1", StorageSubsystemType.STORWIZE, "monitor"), napi("127.0.0.2", StorageSubsystemType.DS8K, "admin") };
        disks.addNAPIs(systems);
        discoverAndProbe(server, superuser, systems, SVC, DS8000);
    }

    /** The systems discovered and then probed through the server's disk manager and discovery service, as the GUI has it done. */
    public static void discoverAndProbe(TestDeviceServer server, SecurityContext superuser, NAPI[] systems, String... keys) throws Exception {
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        assertEquals(TPCAsyncResult.SUCCESSFUL, disks.discoverDevicesFromNAPI(systems).getStatus());
        String probe = disks.probeStorageSubsystems(keys, 2).getJobId();
        IDiscover discover = (IDiscover) ServiceRegistry.bind(server.url(), IDiscover.SERVICE_NAME, IDiscover.class, superuser);
        TPCAsyncResult status = discover.getJobStatus(probe);
        for (long end = System.currentTimeMillis() + 180_000; status.getStatus() < 0 || status.getStatus() == TPCAsyncResult.RUNNING; Thread.sleep(500)) {
            assertTrue(System.currentTimeMillis() < end, "the probe did not end");
            status = discover.getJobStatus(probe);
        }
        assertEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), status.toString());
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
        }
        if (svc != null) {
            svc.close();
        }
        if (console != null) {
            console.close();
        }
        if (ROOT) {
            command("", "userdel", USER);
            command("", "groupdel", GROUP);
        }
    }

    @Test
    void diskSetListsBothSystemsAndMakesAVolume() throws Exception {
        String devices = tpctool(0, "lsdev", "-l");
        assertTrue(devices.matches("(?s).*" + SVC.replace("+", "\\+") + "\\s+Storwize V7000-2076-cluster1-IBM\\s+Storwize V7000\\s+Normal.*")
            && devices.matches("(?s).*" + DS8000.replace("+", "\\+") + "\\s+DS8000-2107-75ABCDE-IBM\\s+DS8000\\s+Normal.*"), devices);
        assertTrue(tpctool(0, "lsvol", "-dev", SVC).contains("600507680C8080000000000000000001+9+" + SVC));
        assertTrue(tpctool(0, "lsarray", "-dev", DS8000, "-l").matches("(?s).*IBMTSDS:IBM.2107-75ABCDE-P0\\+" + DS8000.replace("+", "\\+")
            + "\\s+fb_pool0\\s+2000.00\\s+1990.00\\s+Normal.*"));
        assertEquals(8, tpctool(0, "lsdisk", "-subsys", DS8000).split("\\+IBM.2107-75ABCDE").length - 1);
        assertTrue(tpctool(0, "lsextent", "-subsys", SVC).contains("mdisk1"));
        assertTrue(tpctool(0, "lsdevport", "-dev", SVC).contains("500507680140A1B3"));
        // a back-end type of the DS8000's pool, its RAID and disk types the installed defaults
        tpctool(0, "setbetype", "-type", "T1", "-name", "tier1", "-cachehit", "50");
        tpctool(0, "setarray", "-array", "IBMTSDS:IBM.2107-75ABCDE-P0+" + DS8000, "-betype", "T1");
        assertTrue(tpctool(0, "lsarray", "-dev", DS8000, "-l").matches("(?s).*\\s+T1\\s+Default\\s+Default\\s+0\\s*"));

        assertTrue(tpctool(0, "mkvol", "-size", "5", "-lss", "10", "-array", "IBMTSDS:IBM.2107-75ABCDE-P0+" + DS8000)
            .matches("(?s).*IBM.2107-75ABCDE-1001\\+1\\+" + DS8000.replace("+", "\\+") + "\\s+\\S+\\s+Success.*"));
        assertTrue(tpctool(0, "lsvol", "-dev", DS8000, "-l").matches("(?s).*volume \\(ID:1001\\)\\s+5.00\\s+FB.*"));
        refused("lsvol");
    }

    @Test
    void groupsSetMakesAGroupOfVolumesOfBothSystems() throws Exception {
        tpctool(0, "makesrg", "-name", "srg1", "-description", "volumes");
        assertTrue(tpctool(0, "listsrgs", "-l").matches("(?s).*srg1\\s+volumes.*"));
        for (String volume : new String[] { "600507680C8080000000000000000000+9+" + SVC, "IBM.2107-75ABCDE-1000+1+" + DS8000 }) {
            assertTrue(tpctool(0, "modifysrg", "-name", "srg1", "-add", "-type", "194", "-key", volume).contains("Success"));
        }
        String members = tpctool(0, "listsrgmembers", "-name", "srg1");
        assertTrue(members.contains("600507680C8080000000000000000000+9+" + SVC + "  Volume")
            && members.contains("IBM.2107-75ABCDE-1000+1+" + DS8000), members);
        tpctool(0, "makeappgroup", "-name", "app1", "-type", "Database", "-subtype", "DB2");
        assertTrue(tpctool(0, "listappgroups", "-l").matches("(?s).*app1\\s+/Application/\\d+\\s+Database\\s+DB2\\s+Normal.*"));
        tpctool(0, "makedeptgroup", "-name", "dept1");
        assertTrue(tpctool(0, "listdeptgroups").matches("(?s).*dept1\\s+/Department/\\d+.*"));
        refused("listsrgs");
    }

    @Test
    void configSetChangesAPropertyAndReadsItBack() throws Exception {
        assertEquals("", tpctool(0, "setconfig", "-property", "SnmpRetryCount", "-context", "user", "5"));
        assertTrue(tpctool(0, "getconfig", "-property", "SnmpRetryCount").matches(
            "(?s)Property\\s+Value\\s+Context\\s+=+\\s+=+\\s+=+\\s+SnmpRetryCount\\s+5\\s+user\\s*"));
        assertTrue(server.read("conf/user.properties").contains("SnmpRetryCount=5"));
        String all = tpctool(0, "catconfig");
        assertTrue(all.contains("tivoli.sanmgmt.jdbc.dbPassword") && all.contains("*****") && all.contains("manager.port"), all);
        assertTrue(tpctool(0, "getlogopts").contains("INFO       5         20480 KB"));
        refused("getconfig");
    }

    /**
     * A performance monitor of the SVC, started as the Data server's monitor job starts it: its
     * first poll takes the system's latest statistics dumps, then the system writes the next
     * minute's, which the next poll turns into the interval's statistics in the repository.
     */
    @Test
    void perfSetReportsWhatTheCollectionStored() throws Exception {
        IPerformanceManagerService pm = (IPerformanceManagerService) ServiceRegistry.bind(server.url(),
            "PerformanceManagerService", IPerformanceManagerService.class, superuser);
        DeviceId svcId = Arrays.stream(pm.getSupportedDevices()).filter(d -> SVC.startsWith(d.getInternalName())).findFirst().get();
        assertEquals(0, pm.startPerfCollection(svcId, null).getRc());
        await(TpcToolSetsTest::polled, "first poll of the monitor");
        nextMinute();
        String level = "-level", ctype = "-ctype", subsys = "-subsys";
        String report = "";
        for (long end = System.currentTimeMillis() + 180_000; !report.contains("vol0"); Thread.sleep(2000)) {
            assertTrue(System.currentTimeMillis() < end, "no statistics stored");
            report = tpctool(0, "getrpt", level, "sample", ctype, "vol", subsys, SVC, "-columns", "3,19");
        }
        assertTrue(report.matches("(?s)Timestamp\\s+Interval\\s+Device\\s+Component\\s+3\\s+19\\s+=.*"
            + "2026.12.14:09:(29|30):00\\s+60\\s+Storwize V7000-2076-cluster1-IBM\\s+vol0\\s+5000\\s+200000\\s*"), report);
        assertTrue(tpctool(0, "lscounter", level, "sample", ctype, "vol", subsys, SVC).matches("(?s).*Read I/O\\s+3\\s+Read KB\\s+19\\s*"));
        // the storage pool's type name, which shares its number with svc_mdgrp, is taken
        tpctool(0, "lscounter", level, "sample", ctype, "stor_pool", subsys, SVC);
        assertTrue(tpctool(0, "lscomp", level, "sample", ctype, "vol", subsys, SVC).contains("0+9+" + SVC));
        assertTrue(tpctool(0, "lstime", level, "sample", ctype, "vol", subsys, SVC).matches("(?s).*2026.12.14:09:(29|30):00\\s+60.*"));
        assertTrue(tpctool(0, "lstype").contains("vol          12    Volume"));
        refused("lscounter", level, "sample", ctype, "vol", subsys, SVC);
    }

    /** Whether a launcher of the monitor has written its results. */
    private static boolean polled() throws Exception {
        Path monitors = server.home.resolve("log/epm/perf_monitors");
        if (!Files.isDirectory(monitors)) {
            return false;
        }
        try (Stream<Path> files = Files.walk(monitors)) {
            return files.anyMatch(f -> f.toString().endsWith("_output.txt") && text(f).startsWith("#Performance Data Collection Results"));
        }
    }

    private static String text(Path file) {
        try {
            return Files.readString(file);
        } catch (Exception e) {
            return "";
        }
    }

    /** The SVC's clock moves a minute on: its next statistics dumps, each counter twice the last, listed with the others. */
    private static void nextMinute() throws Exception {
        Path dumps = answers.resolve("dumps/iostats");
        StringBuilder list = new StringBuilder(Files.readString(answers.resolve("svcinfo_lsiostatsdumps.txt")));
        int id = list.toString().split("\n").length - 1;
        try (Stream<Path> files = Files.list(dumps)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String next = file.getFileName().toString().replace("_092900", "_093000");
                StringBuilder text = new StringBuilder();
                java.util.regex.Matcher counter = java.util.regex.Pattern.compile("(?<!idx)=\"(\\d+)\"")
                    .matcher(Files.readString(file).replace("09:29:00", "09:30:00"));
                while (counter.find()) {
                    counter.appendReplacement(text, "=\"" + 2 * Long.parseLong(counter.group(1)) + "\"");
                }
                Files.writeString(dumps.resolve(next), counter.appendTail(text));
                list.append(id++).append(',').append(next).append('\n');
            }
        }
        Files.writeString(answers.resolve("svcinfo_lsiostatsdumps.txt"), list);
    }

    private static void await(java.util.concurrent.Callable<Boolean> condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 120_000; !condition.call(); Thread.sleep(500)) {
            assertTrue(System.currentTimeMillis() < end, "no " + what);
        }
    }

    /** The command with an option it lacks (3), and as a user of this machine with a wrong password (10). */
    private static void refused(String... command) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        args.add("-nosuchoption");
        assertTrue(run(3, args.toArray(new String[0])).contains("The command " + command[0] + " has no option -nosuchoption."));
        assumeTrue(ROOT, "the user is made as root");
        args.set(args.size() - 1, "-user");
        args.addAll(List.of(USER, "-pwd", "Wrong-pw", "-url", server.url()));
        assertTrue(run(10, args.toArray(new String[0])).contains("HWNAU0007E"));
    }

    /** tpctool's command as the superuser (the host authentication password), its output; the return code is checked. */
    static String tpctool(int rc, String... command) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        args.addAll(List.of("-user", BasicHandler.DEFAULT_TPC_SUPERUSER, "-pwd", TestDeviceServer.HOST_PASSWORD, "-url", server.url()));
        return run(rc, args.toArray(new String[0]));
    }

    /**
     * tpctool in a JVM of its own, in a home of its own that holds the key of this machine's
     * installation (the test's JVM, a client of the server too, holds the run lock of the test home).
     */
    private static String run(int rc, String... args) throws Exception {
        Path home = work.resolve("tpctool");
        if (!Files.exists(home.resolve("config/srm.key"))) {
            Files.createDirectories(home.resolve("config"));
            Files.copy(Path.of(Environment.getNodeConfigurationDirectory(), "srm.key"), home.resolve("config/srm.key"));
        }
        Path out = Files.createTempFile(work, "tpctool", ".out");
        Process tpctool = TestRepository.start(TpcCliClient.class, Map.of(), work.toFile(), out,
            List.of("-Dtsnm.baseDir=" + home), args);
        assertTrue(tpctool.waitFor(2, TimeUnit.MINUTES), String.join(" ", args));
        assertEquals(rc, tpctool.exitValue(), String.join(" ", args) + "\n" + Files.readString(out));
        return Files.readString(out);
    }

    private static NAPI napi(String address, StorageSubsystemType type, String user) {
        NAPI napi = new NAPI();
        napi.setNapiIP(address);
        napi.setDeviceType(type);
        napi.setUserId(user);
        napi.setPassword("passw0rd");
        napi.setAuthenticationMechanism(NAPI.PASSWORD_AUTH);
        return napi;
    }

    /** A DS8000's console at 127.0.0.2: one storage image, its two servers, a fixed-block pool on a rank of eight disks, an LSS, a volume. */
    private static StandInHMC ds8000() throws Exception {
        StandInHMC hmc = StandInHMC.start(1, InetAddress.getByName("127.0.0.2"), "admin", "passw0rd");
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
        NIArraySite site = new NIArraySite();
        site.setID(new NIArraySiteID(ess, 1));
        site.setArrayID(new NIArrayID(ess, 0));
        site.setDiskCapacity(300);
        site.setDiskRPM(15000);
        String[] serials = new String[8];
        for (int i = 0; i < serials.length; i++) {
            serials[i] = "3KM0" + i + "ABC";
            NIStorageDeviceFRU ddm = new NIStorageDeviceFRU();
            ddm.setID(new NIFRUID(ess, "U2107.D01.1300001", "P1-D" + (i + 1)));
            ddm.setArraySite((NIArraySiteID) site.getID());
            ddm.setArraySitePosition(i);
            ddm.setDiskSerialNumber(serials[i]);
            ddm.setDiskCapacity(300);
            ddm.setDiskRPM("15000");
            ddm.setDDMType("ENT");
            ddm.setDiskClass("ENT");
            ddm.setDiskInterfaceType("FC-AL");
            ddm.setFirmwareLevel("A27H");
            ddm.setECLevel("A27H");
            ddm.setLocation("U2107.D01.1300001-P1-D" + (i + 1));
            ddm.setFRUState("Normal");
            ddm.setDiskUsage("array member");
            hmc.add(ddm);
        }
        site.setDiskSerialNumbers(serials);
        hmc.add(site);
        NIArraySiteConfiguration config = new NIArraySiteConfiguration();
        config.setNumDDMs(8);
        config.setNumParity(1);
        NIArray array = new NIArray();
        array.setID(new NIArrayID(ess, 0));
        array.setArraySites(new NIArraySiteID[] { (NIArraySiteID) site.getID() });
        array.setArraySiteConfiguration(new NIArraySiteConfiguration[] { config });
        array.setRankID(new NIRankID(ess, 0));
        hmc.add(array);
        NIExtentPool pool = new NIExtentPool();
        pool.setID(new NIExtentPoolID(ess, 0));
        pool.setUserName("fb_pool0");
        pool.setExtentType(NIExtentTypeFB.Option);
        pool.setNumExtents(2000);
        hmc.add(pool);
        NIRank rank = new NIRank();
        rank.setID(new NIRankID(ess, 0));
        rank.setArrayIDs(new NIArrayID[] { (NIArrayID) array.getID() });
        rank.setRAIDType(NIRaidType10.Option);
        rank.setExtentPoolID((NIExtentPoolID) pool.getID());
        rank.setExtentType(NIExtentTypeFB.Option);
        rank.setNumExtents(2000);
        hmc.add(rank);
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
        return hmc;
    }

    static void command(String input, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
