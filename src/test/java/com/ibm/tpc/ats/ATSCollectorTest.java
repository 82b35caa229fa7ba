package com.ibm.tpc.ats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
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

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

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
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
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
        assumeFalse(GraphicsEnvironment.isHeadless(), "the reporter needs a display (Xvfb)");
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
        // the system's last statistics dumps: three minutes before the previous hour began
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
        for (long end = System.currentTimeMillis() + 180_000; status.getStatus() < 0 || status.getStatus() == TPCAsyncResult.RUNNING; Thread.sleep(500)) {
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
        await(ATSCollectorTest::polled, "first poll of the monitor");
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

    /**
     * Batch mode, as README starts it: the report of the last day, the PDF in the folder given;
     * with a wrong password the connection fails and no report is written.
     */
    @Test
    void batchModeWritesTheReportOfTheSubsystem() throws Exception {
        Path reports = Files.createDirectories(work.resolve("reports"));
        String log = batch("Wrong-pw", reports);
        assertTrue(log.contains("Connecting to TPC Server...") && log.contains("Connection failed"), log);
        assertEquals(0, reports.toFile().list().length);

        log = batch(PASSWORD, reports);
        assertTrue(log.contains("TPC Version 5.2.4.1") && log.contains("PDF File Complete"), log);
        File[] pdf = reports.toFile().listFiles();
        assertEquals(1, pdf.length, log);
        assertTrue(pdf[0].getName().matches("SVC-2145-cluster1-IBM \\d{6} to \\d{6}\\.pdf"), pdf[0].getName());
        assertReport(pdf[0], "Example Company");
    }

    /**
     * From its window, as a user runs it: Start, then the server connection, the subsystem (the
     * first listed, the only one with performance data), the last 7 days, all components, the
     * customer and the IBM contact, and the PDF file chosen in the save dialog.
     */
    @Test
    void windowWritesTheReportOfTheSubsystem() throws Exception {
        Path dir = Files.createDirectories(work.resolve("window"));
        Path out = dir.resolve("window.out");
        Process window = TestRepository.start(ATSCollectorTest.class, Map.of(), dir.toFile(), out, List.of(),
            String.valueOf(server.port), USER, PASSWORD, dir.resolve("window.pdf").toString());
        assertTrue(window.waitFor(3, TimeUnit.MINUTES));
        String shown = Files.readString(out);
        assertEquals(0, window.exitValue(), shown);
        assertTrue(shown.contains("Prompting for Subsystem") && shown.contains("Generating Individual VDisk Charts"), shown);
        assertReport(dir.resolve("window.pdf").toFile(), "Window Company");
        assertTrue(Files.readString(dir.resolve("customer.dat")).contains("Window Company"));
    }

    /** The report's pages: the subsystem, its components with the monitor's rates, their charts. */
    static void assertReport(File pdf, String company) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        StringBuilder text = new StringBuilder();
        int images = 0;
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
            PdfDictionary xobjects = reader.getPageN(page).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
            images += xobjects == null ? 0 : xobjects.size();
        }
        reader.close();
        String report = text.toString();
        assertTrue(report.startsWith(company) && report.contains("SVC-2145-cluster1-IBM"), report);
        assertTrue(report.matches("(?s).*System Name:SVC-2145-cluster1-IBM\\s+System Type:SVC.*Code Level:8.5.0.6.*"
            + "Number of VDisks:2\\s+Number of MD Groups:1.*"), report);
        // the tables of the MD group and the volumes; the summaries of the hour that the collection
        // stored: three minutes of 8000 I/Os and 320000 KB each (24000 I/Os in 3600 s: 6.67/s), all
        // through node1, node2 none
        assertTrue(report.matches("(?s).*SVC MD Group Information.*Pool0 2.0TB 1.7TB.*VDisk Information.*vol0 150.0GB.*vol1 150.0GB.*"), report);
        assertTrue(report.matches("(?s).*Subsystem Performance Summary\\s+Tot I/Os \\(ops/s\\)Tot MB \\(MiB/s\\)\\s+Name Avg Max Avg Max\\s+"
            + "SVC-2145-cluster1-IBM [\\d.]+ 6.67 [\\d.]+ 0.26.*"), report);
        assertTrue(report.matches("(?s).*SVC I/O Group Performance Summary.*io_grp0 [\\d.]+ 6.67 [\\d.]+ 0.26.*"
            + "SVC Node Performance Summary.*node1 [\\d.]+ 6.67 [\\d.]+ 0.26\\s+node2 0.0 0.0 0.0 0.0.*"
            + "SVC MD Group Performance Summary.*Pool0 [\\d.]+ 6.67 [\\d.]+ 0.26 [\\d.]+ 2.0.*"
            + "VDisk Performance Summary.*vol0 [\\d.]+ 6.67 [\\d.]+ 0.26 [\\d.]+ 2.0.*VDisk Definitions.*Overall Response Time.*"), report);
        assertTrue(images >= 8, "charts: " + images);
    }

    /** ATSCollector's main in batch mode in a folder of its own, its collector.log. */
    static String batch(String password, Path reports) throws Exception {
        Path dir = Files.createTempDirectory(work, "batch");
        Process ats = TestRepository.start(ATSCollector.class, Map.of(), dir.toFile(), dir.resolve("ats.out"), List.of(), "-cl",
            "-hn", "127.0.0.1", "-port", String.valueOf(server.port), "-uid", USER, "-pw", password, "-sn", SVC, "-time", "86400",
            "-cmpny", "Example Company", "-contact", "Jane Doe", "-dir", reports.toString());
        assertTrue(ats.waitFor(3, TimeUnit.MINUTES));
        return Files.readString(dir.resolve("collector.log"));
    }

    /** The window's run in a JVM of its own (ATSCollector's main without arguments): port, user, password, PDF file. */
    public static void main(String[] args) throws Exception {
        ATSCollector.main(new String[0]);
        Window frame = showing("IBM TPC Reporter for Disk - Version 1.0.5");
        click(frame, "Start");
        Window dialog = showing("Server Connection");
        type(dialog, "Host name:", "127.0.0.1");
        type(dialog, "Port:", args[0]);
        type(dialog, "User name:", args[1]);
        type(dialog, "Password:", args[2]);
        click(dialog, "Connect");
        click(showing("Select Serial Number"), "Select");
        click(showing("Select Date Range"), "Select");
        click(showing("Select Components"), "Select");
        dialog = showing("Customer Information");
        type(dialog, "Company:", "Window Company");
        type(dialog, "Contact:", "Jane Doe");
        click(dialog, "Continue");
        dialog = showing("IBM/Partner Information");
        type(dialog, "Contact:", "John Roe");
        click(dialog, "Continue");
        JFileChooser chooser = find(showing("Save PDF Report file as..."), JFileChooser.class, null);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(new File(args[3]));
            chooser.approveSelection();
        });
        JTextArea status = find(frame, JTextArea.class, null);
        for (long end = System.currentTimeMillis() + 120_000; !status.getText().contains("PDF File Complete")
            && !status.getText().contains("Error") && System.currentTimeMillis() < end; Thread.sleep(500)) {
        }
        System.out.println(status.getText());
        System.exit(status.getText().contains("PDF File Complete") ? 0 : 1);
    }

    /** The window of this title once it shows. */
    static Window showing(String title) throws Exception {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && title.equals(w instanceof Dialog ? ((Dialog) w).getTitle() : ((Frame) w).getTitle())) {
                    return w;
                }
            }
        }
        throw new IllegalStateException("no window " + title);
    }

    static void click(Container root, String text) throws Exception {
        AbstractButton button = find(root, AbstractButton.class, text);
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Types the text into the field that follows the label. */
    static void type(Container root, String label, String text) throws Exception {
        JLabel l = find(root, JLabel.class, label);
        List<Component> siblings = Arrays.asList(l.getParent().getComponents());
        JTextField field = (JTextField) siblings.get(siblings.indexOf(l) + 1);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    static <T> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && (text == null || text.equals(c instanceof JLabel ? ((JLabel) c).getText() : ((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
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
