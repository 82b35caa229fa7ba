package com.ibm.tpc.ats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.StorageSystemDevice;

/**
 * The disk reporter from its main, in a JVM of its own on the display of the run (Xvfb on CI),
 * against the Device server of a test behind the licence gate (its own repository, licensed by
 * the test's row). The server holds a stand-in SVC (SSH at 127.0.0.1), registered, discovered and
 * probed through its discovery service and launchers, whose performance a monitor collects: the
 * system's statistics dumps of four minutes across an hour's end, which the collection stores
 * as samples and as the summary of that hour, which the reporter reads. A user of this machine
 * whose group has the Administrator role signs on.
 */
class ATSCollectorTest {

    static final String DATABASE = "tpcdb_ats";
    static final String USER = "tpcatsuser";
    static final String GROUP = "tpcatsusers";
    static final String PASSWORD = "Ats-pw 4";
    static final String SVC = "0000020060C14FA0+0";

    @TempDir
    static Path work;
    static Path answers;
    static TestDeviceServer server;
    static StorageSystemDevice svc;

    @BeforeAll
    static void server() throws Exception {
        assumeTrue("root".equals(System.getProperty("user.name")), "the user of this machine is made as root");
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        command("", "groupadd", GROUP);
        command("", "useradd", "-M", "-N", "-g", GROUP, USER);
        command(USER + ":" + PASSWORD + "\n", "chpasswd");
        // the answers of the stand-in Storwize as an SVC's (machine type 2145), its dumps made below
        answers = work.resolve("svc");
        Path given = Path.of(ATSCollectorTest.class.getResource("/devices/svc/svcinfo_lssystem.txt").toURI()).getParent();
        try (Stream<Path> files = Files.walk(given)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path to = answers.resolve(given.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else if (!file.toString().contains("iostats")) {
                    Files.writeString(to, Files.readString(file).replace("IBM Storwize V7000", "IBM SAN Volume Controller").replace("2076", "2145"));
                }
            }
        }
        // the system's last statistics dumps: three minutes before the hour before last
        LocalDateTime first = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.HOURS).minusMinutes(63);
        Files.writeString(answers.resolve("svcinfo_lsiostatsdumps.txt"), "id,iostat_filename\n");
        dumps(given.resolve("dumps/iostats"), first, 1);
        svc = new StorageSystemDevice("monitor", "passw0rd", answers, answers);
        server = TestDeviceServer.home(work.resolve("home"), DATABASE)
            .start(Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + svc.getPort()), new String[0]).awaitServices();
        SecurityContext superuser = BasicHandler.getUserSecurityContext(BasicHandler.DEFAULT_TPC_SUPERUSER, TestDeviceServer.HOST_PASSWORD);
        IDiskManagerService disks = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        NAPI napi = new NAPI();
        napi.setNapiIP("127.0.0.1");
        napi.setDeviceType(StorageSubsystemType.SVC6_SVC7_1);
        napi.setUserId("monitor");
        napi.setPassword("passw0rd");
        napi.setAuthenticationMechanism(NAPI.PASSWORD_AUTH);
        disks.addNAPIs(new NAPI[] { napi });
        assertEquals(TPCAsyncResult.SUCCESSFUL, disks.discoverDevicesFromNAPI(new NAPI[] { napi }).getStatus());
        String probe = disks.probeStorageSubsystems(new String[] { SVC }, 2).getJobId();
        IDiscover discover = (IDiscover) ServiceRegistry.bind(server.url(), IDiscover.SERVICE_NAME, IDiscover.class, superuser);
        TPCAsyncResult status = discover.getJobStatus(probe);
        for (long end = System.currentTimeMillis() + 180_000; status.getStatus() < 0 || status.getStatus() == 2; Thread.sleep(500)) {
            assertTrue(System.currentTimeMillis() < end, "the probe did not end");
            status = discover.getJobStatus(probe);
        }
        assertEquals(TPCAsyncResult.SUCCESSFUL, status.getStatus(), status.toString());

        // the monitor, as the Data server's monitor job starts it: its first poll takes the latest
        // dumps, its next the minutes that the system wrote since, up to the next hour's first
        IPerformanceManagerService pm = (IPerformanceManagerService) ServiceRegistry.bind(server.url(),
            "PerformanceManagerService", IPerformanceManagerService.class, superuser);
        DeviceId svcId = Arrays.stream(pm.getSupportedDevices()).filter(d -> SVC.startsWith(d.getInternalName())).findFirst().get();
        assertEquals(0, pm.startPerfCollection(svcId, null).getRc());
        await(() -> rows("T_PRF_SVC_VDISK") >= 0 && polled(), "first poll of the monitor");
        for (int minute = 1; minute <= 4; minute++) {
            dumps(given.resolve("dumps/iostats"), first.plusMinutes(minute), minute + 1);
        }
        await(() -> rows("T_PRF_T_SVC_VDISK") > 0, "hourly statistics");
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
        }
        if (svc != null) {
            svc.close();
        }
        command("", "userdel", USER);
        command("", "groupdel", GROUP);
    }

    /** Batch mode, as README starts it: the report of the last day, the PDF in the folder given. */
    @Test
    void batchModeWritesTheReportOfTheSubsystem() throws Exception {
        Path dir = Files.createDirectories(work.resolve("batch"));
        Path reports = Files.createDirectories(work.resolve("reports"));
        Path out = dir.resolve("ats.out");
        Process ats = TestRepository.start(ATSCollector.class, Map.of(), dir.toFile(), out, List.of(), "-cl", "-hn", "127.0.0.1",
            "-port", String.valueOf(server.port), "-uid", USER, "-pw", PASSWORD, "-sn", SVC, "-time", "86400",
            "-cmpny", "Example Company", "-contact", "Jane Doe", "-dir", reports.toString());
        assertTrue(ats.waitFor(3, TimeUnit.MINUTES));
        String log = Files.readString(dir.resolve("collector.log"));
        System.out.println(log + "\n" + Files.readString(out));
        File[] pdf = reports.toFile().listFiles((d, n) -> n.endsWith(".pdf"));
        assertEquals(1, pdf.length, log + Files.readString(out));
        String text = text(pdf[0]);
        System.out.println(text);
    }

    static String text(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        StringBuilder text = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append("\n--- page ").append(page).append('\n');
        }
        reader.close();
        return text.toString();
    }

    /**
     * The system's statistics dumps of this minute (UTC), each counter the factor times the given
     * one, listed with the others; the system's clock half a minute later.
     */
    static void dumps(Path given, LocalDateTime time, int factor) throws Exception {
        Path dumps = Files.createDirectories(answers.resolve("dumps/iostats"));
        String name = time.format(DateTimeFormatter.ofPattern("yyMMdd_HHmmss"));
        String stamp = time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        StringBuilder list = new StringBuilder(Files.readString(answers.resolve("svcinfo_lsiostatsdumps.txt")));
        int id = list.toString().split("\n").length - 1;
        try (Stream<Path> files = Files.list(given)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String next = file.getFileName().toString().replace("261214_092900", name);
                StringBuilder text = new StringBuilder();
                Matcher counter = Pattern.compile("(?<!idx)=\"(\\d+)\"").matcher(Files.readString(file).replace("2026-12-14 09:29:00", stamp));
                while (counter.find()) {
                    counter.appendReplacement(text, "=\"" + factor * Long.parseLong(counter.group(1)) + "\"");
                }
                Files.writeString(dumps.resolve(next), counter.appendTail(text));
                list.append(id++).append(',').append(next).append('\n');
            }
        }
        Files.writeString(answers.resolve("svcinfo_lsiostatsdumps.txt"), list);
        Files.writeString(answers.resolve("svqueryclock.txt"),
            time.plusSeconds(30).format(DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'UTC' yyyy", java.util.Locale.US)) + "\n");
    }

    /** Whether a launcher of the monitor has written its results. */
    static boolean polled() throws Exception {
        Path monitors = server.home.resolve("log/epm/perf_monitors");
        if (!Files.isDirectory(monitors)) {
            return false;
        }
        try (Stream<Path> files = Files.walk(monitors)) {
            return files.anyMatch(f -> f.toString().endsWith("_output.txt") && read(f).startsWith("#Performance Data Collection Results"));
        }
    }

    static int rows(String table) throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); ResultSet rs = con.createStatement().executeQuery("select count(*) from tpc." + table)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (Exception e) {
            return "";
        }
    }

    static void await(Callable<Boolean> condition, String what) throws Exception {
        for (long end = System.currentTimeMillis() + 240_000; !condition.call(); Thread.sleep(1000)) {
            assertTrue(System.currentTimeMillis() < end, "no " + what);
        }
    }

    static void command(String input, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
