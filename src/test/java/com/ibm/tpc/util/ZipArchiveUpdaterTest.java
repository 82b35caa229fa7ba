package com.ibm.tpc.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The archive updater run in its own JVM (its main ends with System.exit), in the folder where
 * each file stands under its path inside the archive.
 */
class ZipArchiveUpdaterTest {

    /**
     * Two entries, one in a subfolder, so replacing one can be checked to leave the other
     * untouched.
     */
    private static Path archive(Path dir) throws Exception {
        Path zip = dir.resolve("app.zip");
        // The archive is readable only after the try ends: closing the ZipOutputStream, before the
        // file, writes the central directory.
        try (OutputStream file = Files.newOutputStream(zip); ZipOutputStream out = new ZipOutputStream(file)) {
            out.putNextEntry(new ZipEntry("conf/app.properties"));
            out.write("level=info\n".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("readme.txt"));
            out.write("read me\n".getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    private static TreeMap<String, String> entries(Path zip) throws Exception {
        // A sorted map, so two archives compare equal regardless of entry order.
        TreeMap<String, String> entries = new TreeMap<>();
        try (ZipFile file = new ZipFile(zip.toFile())) {
            for (ZipEntry entry : file.stream().toList()) {
                entries.put(entry.getName(), new String(file.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        return entries;
    }

    private static int run(Path dir, Path out, String... args) throws Exception {
        // The same java and class path as this test, so the updater class is found. A JVM of its
        // own keeps its System.exit from ending the test run.
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), ZipArchiveUpdater.class.getName()));
        command.addAll(List.of(args));
        // Run from dir, so the file argument resolves under the same relative path as the entry.
        // Errors are merged into out so all messages land in one file.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(out.toFile()).start();
        // Fails the test after 60 seconds, before exitValue, which throws for a process still
        // running.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return process.exitValue();
    }

    @Test
    void replacesTheEntryByTheFile(@TempDir Path dir) throws Exception {
        Path zip = archive(dir);
        Files.writeString(Files.createDirectories(dir.resolve("conf")).resolve("app.properties"), "level=debug\n");
        Path out = dir.resolve("out.txt");
        // dir/conf/app.properties replaces the entry of the same name.
        assertEquals(0, run(dir, out, "app.zip", "conf/app.properties"));
        assertTrue(Files.readString(out).contains("done."));
        TreeMap<String, String> entries = entries(zip);
        assertEquals("level=debug\n", entries.get("conf/app.properties"));
        assertEquals("read me\n", entries.get("readme.txt"));
    }

    @Test
    void addsNoFileThatIsNotAnEntry(@TempDir Path dir) throws Exception {
        Path zip = archive(dir);
        TreeMap<String, String> before = entries(zip);
        Files.writeString(dir.resolve("new.txt"), "new\n");
        // Exit code 1 for a file that has no entry, and the archive is left exactly as it was.
        assertEquals(1, run(dir, dir.resolve("out.txt"), "app.zip", "new.txt"));
        assertEquals(before, entries(zip));
    }
}
