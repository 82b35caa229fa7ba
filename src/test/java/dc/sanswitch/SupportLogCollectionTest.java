package dc.sanswitch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import dc_sanswitch.utils.NetworkUtilities;
import devices.SanSwitchDevice;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The switch log collector run as a person runs it (its own process, in a folder of its own,
 * answered at its prompts) against the stand-in switches of stubs/devices.
 */
class SupportLogCollectionTest {

    /**
     * This is a fresh folder for each test. Run works in it, so supportlogs is created under it.
     */
    @TempDir
    Path work;

    @Test
    void ciscoLogsSavedAndZipped() throws Exception {
        Path answers = answers("cisco");
        try (SanSwitchDevice sw = new SanSwitchDevice("cisco", "admin", "passw0rd", answers)) {
            // The type is given as Cisco here and as cisco in the next test, and both runs must
            // succeed.
            Run run = new Run(work, "-i", "127.0.0.1:" + sw.getPort(), "-u", "admin", "-p", "passw0rd", "-t", "Cisco", "-l");
            assertEquals(0, run.exit(), run.out());
            assertTrue(run.out().contains("Switch Name: mds9148s-1\nSwitch Type: Cisco\nThis is an IBM-branded switch\n"
                    + "Machine type is: 8977\nIBM Serial is: 78A1B2C"), run.out());
            assertTrue(run.out().contains("-s not entered, skipping stats clear"), run.out());

            Map<String, String> zipped = onlyZip(work.resolve("supportlogs"), "mds9148s-1_");
            // Only the show tech and the onboard logging outputs are zipped.
            assertEquals(2, zipped.size(), zipped.toString());
            for (Map.Entry<String, String> entry : zipped.entrySet()) {
                String answer = entry.getKey().endsWith(".showtech.txt") ? "show_tech-support_details.txt" : "show_logging_onboard.txt";
                assertEquals(Files.readString(answers.resolve(answer)), entry.getValue(), entry.getKey());
            }
        }
    }

    @Test
    void ciscoPortStatisticsCleared() throws Exception {
        try (SanSwitchDevice sw = new SanSwitchDevice("cisco", "admin", "passw0rd", answers("cisco"))) {
            Run run = new Run(work, "-i", "127.0.0.1:" + sw.getPort(), "-u", "admin", "-p", "passw0rd", "-t", "cisco", "-s");
            assertEquals(0, run.exit(), run.out());
            assertTrue(run.out().contains("-l not entered, skipping log package collection"), run.out());
            assertTrue(run.out().contains("Clearing port stats...\n\nSwitch statistics cleared successfully"), run.out());
            // With only -s, supportlogs must still be created but stay empty; Files.list throws if
            // it is missing.
            assertFalse(Files.list(work.resolve("supportlogs")).findAny().isPresent());
        }
    }

    @Test
    void brocadeSupportsaveReceivedAndStatisticsCleared() throws Exception {
        // The file server needs an address other than these two. The first remaining 127.x address
        // is expected, and the test is skipped without one.
        NetworkUtilities.addIPAddressesToFilter(List.of("127.0.0.1", "192.168.122.1"));
        String address = NetworkUtilities.getIPV4IPAddresses().stream().filter(a -> a.startsWith("127.")).findFirst().orElse(null);
        assumeTrue(address != null, "needs a loopback alias address such as 127.0.0.2 for the file server (.ci/run adds it)");

        Path answers = answers("brocade");
        try (SanSwitchDevice sw = new SanSwitchDevice("brocade", "admin", "passw0rd", answers)) {
            Run run = new Run(work, "-i", "127.0.0.1:" + sw.getPort(), "-u", "admin", "-p", "passw0rd", "-t", "Brocade", "-l", "-s");
            run.expect("Enter c to continue or e to exit: (C)");
            run.answer("c");
            // The collector either proposes a single address or numbers several. Both branches
            // choose the alias found above.
            if (run.expect("Enter number of the IP address to use", "Use this address?  y/n (Y)").startsWith("Use")) {
                assertTrue(run.out().contains("Detected this candidate IP Address: " + address), run.out());
                run.answer("y");
            } else {
                Matcher entry = Pattern.compile("(?m)^(\\d+): " + Pattern.quote(address) + "$").matcher(run.out());
                assertTrue(entry.find(), run.out());
                run.answer(entry.group(1));
            }
            assertEquals(0, run.exit(), run.out());
            assertTrue(run.out().contains("Switch Name: brocade6510-1\nSwitch Type: Brocade\nThis is an IBM-branded switch"), run.out());
            assertTrue(run.out().contains("SupportSave completed."), run.out());
            assertTrue(run.out().contains("Server stopped"), run.out());
            assertTrue(run.out().contains("Switch statistics cleared successfully"), run.out());

            // named from the switch's clock, holding only the zip of what the switch sent
            Map<String, String> zipped = onlyZip(work.resolve("supportlogs"), "brocade6510-1_20240131-14.05.09");
            // Sorted by file name, so a failed comparison prints both maps in the same order.
            Map<String, String> sent = new TreeMap<>();
            try (Stream<Path> files = Files.list(answers.resolve("supportsave"))) {
                for (Path file : files.collect(Collectors.toList())) {
                    sent.put(file.getFileName().toString(), Files.readString(file));
                }
            }
            assertEquals(sent, zipped);
        }
    }

    @Test
    void refusedSwitches() throws Exception {
        Path old = work.resolve("old");
        FileUtils.copyDirectory(answers("brocade").toFile(), old.toFile());
        // Fabric OS v8.2.1c is below the minimum of 8.2.2, so the run must end before the continue
        // prompt.
        Files.writeString(old.resolve("version.txt"), "Kernel:     2.6.34.6\nFabric OS:  v8.2.1c\n");
        // A separate folder, so that both refused runs share one supportlogs, which must stay
        // empty.
        Path home = Files.createDirectory(work.resolve("home"));
        try (SanSwitchDevice sw = new SanSwitchDevice("brocade", "admin", "passw0rd", old)) {
            Run run = new Run(home, "-i", "127.0.0.1:" + sw.getPort(), "-u", "admin", "-p", "passw0rd", "-t", "brocade", "-l");
            assertEquals(255, run.exit(), run.out());
            assertTrue(run.out().contains("The minimum supported FOS version for this utility on Broadcom switches is 8.2.2"), run.out());
            assertTrue(run.out().contains("Your switch is running version: 8.2.1c. This is an unsupported version. Exiting"), run.out());
            assertFalse(run.out().contains("Enter c to continue"), run.out());

            // a Cisco collector on a Brocade switch: its commands are not found
            run = new Run(home, "-i", "127.0.0.1:" + sw.getPort(), "-u", "admin", "-p", "passw0rd", "-t", "Cisco", "-l");
            assertEquals(255, run.exit(), run.out());
            assertTrue(run.out().contains("Incorrect switch type specified."), run.out());
        }
        assertFalse(Files.list(home.resolve("supportlogs")).findAny().isPresent());
    }

    @Test
    void helpOnMissingOrWrongOption() throws Exception {
        String help = "usage: java -jar SwitchLogCollector.jar -i switch_ipaddr -u username -p password -t Brocade||Cisco -l to collect logs [-s to clear port stats]";

        Run run = new Run(work, "-i", "127.0.0.1", "-u", "admin", "-p", "passw0rd", "-l");
        assertEquals(255, run.exit(), run.out());
        assertTrue(run.out().contains(help), run.out());
        assertTrue(run.out().contains("Missing required option: t"), run.out());

        run = new Run(work, "-i", "127.0.0.1", "-x");
        assertEquals(255, run.exit(), run.out());
        assertTrue(run.out().contains(help), run.out());
        assertTrue(run.out().contains("Unrecognized option: -x"), run.out());

        // -h exits 0 without contacting any switch.
        run = new Run(work, "-h");
        assertEquals(0, run.exit(), run.out());
        assertTrue(run.out().contains(help), run.out());
        assertFalse(run.out().contains("Discovering the switch"), run.out());
    }

    private static Path answers(String vendor) throws Exception {
        // The resource folder must be a directory on disk; inside a jar, Paths.get of its URI
        // fails.
        return Paths.get(SupportLogCollectionTest.class.getResource("/devices/" + vendor).toURI());
    }

    /** The one run folder under logs whose name starts with prefix must hold only its zip: its entries and texts. */
    private static Map<String, String> onlyZip(Path logs, String prefix) throws Exception {
        List<Path> folders;
        try (Stream<Path> list = Files.list(logs)) {
            folders = list.filter(f -> f.getFileName().toString().startsWith(prefix)).collect(Collectors.toList());
        }
        assertEquals(1, folders.size(), folders.toString());
        File[] files = folders.get(0).toFile().listFiles();
        assertEquals(1, files.length, List.of(files).toString());
        assertEquals(folders.get(0).getFileName() + ".zip", files[0].getName());
        Map<String, String> entries = new TreeMap<>();
        try (ZipFile zip = new ZipFile(files[0])) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                try (InputStream in = zip.getInputStream(entry)) {
                    entries.put(entry.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        }
        return entries;
    }

    /** dc.sanswitch.Main in its own process in a folder; its output is read as it comes. */
    private static class Run {
        private final Process process;
        /**
         * The reader thread appends while the test thread reads, hence the synchronized
         * StringBuffer.
         */
        private final StringBuffer out = new StringBuffer();
        private final Thread reader;

        Run(Path folder, String... args) throws Exception {
            List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", System.getProperty("java.class.path"),
                    "-Dslf4j.provider=org.slf4j.helpers.NOP_FallbackServiceProvider", Main.class.getName()));
            command.addAll(List.of(args));
            // Standard error is merged into the output, so one reader drains both streams and
            // errors show up in out().
            process = new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true).start();
            reader = new Thread(() -> {
                byte[] buffer = new byte[8192];
                try (InputStream in = process.getInputStream()) {
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.append(new String(buffer, 0, n, StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    out.append(e);
                }
            });
            // A daemon thread, so a reader blocked on the stream cannot keep the test JVM alive.
            reader.setDaemon(true);
            reader.start();
        }

        String out() {
            return out.toString();
        }

        /** Waits for the first of the texts to be printed, and gives it. */
        String expect(String... texts) throws Exception {
            // The whole output so far is searched, not just new text. When several texts are
            // present, the earlier argument wins. Polls every 100 ms for up to 60 s.
            for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
                for (String text : texts) {
                    if (out().contains(text)) {
                        return text;
                    }
                }
                if (!process.isAlive()) {
                    break;
                }
            }
            process.destroyForcibly();
            // fail always throws; returning it satisfies the String result.
            return fail("no " + List.of(texts) + " in:\n" + out());
        }

        void answer(String line) throws Exception {
            // The stream is left open so later answers can still be written. The newline ends the
            // answer.
            OutputStream in = process.getOutputStream();
            in.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            in.flush();
        }

        int exit() throws Exception {
            if (!process.waitFor(120, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                fail("still running:\n" + out());
            }
            // Waiting for the reader makes out() complete before the assertions read it.
            reader.join(10_000);
            return process.exitValue();
        }
    }
}
