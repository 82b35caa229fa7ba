package com.syrerio.itsrm.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The password tool (-e text, -d hex) and the unzip tool (zip, folder, mode, keep the mode of
 * existing files) run from their main, as the install scripts start them.
 */
class CommandLineToolsTest {

    private static String stdout(Runnable main) {
        PrintStream saved = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            main.run();
        } finally {
            System.setOut(saved);
        }
        return out.toString().trim();
    }

    @Test
    void encryptedPasswordDecryptsToTheText() {
        String encrypted = stdout(() -> Encrypt.main(new String[] {"-e", "S3cret pw!"}));
        assertNotEquals("S3cret pw!", encrypted);
        assertEquals("S3cret pw!", stdout(() -> Encrypt.main(new String[] {"-d", encrypted})));
    }

    @Test
    void passwordBeyondLatin1DecryptsToTheText() {
        assertEquals("Pa\u00dfwort\u20ac\u03a9", Encrypt.decrypt(Encrypt.encrypt("Pa\u00dfwort\u20ac\u03a9")));
    }

    private static Path zip(Path dir) throws Exception {
        Path zip = dir.resolve("files.zip");
        try (OutputStream file = Files.newOutputStream(zip); ZipOutputStream out = new ZipOutputStream(file)) {
            out.putNextEntry(new ZipEntry("bin/"));
            out.putNextEntry(new ZipEntry("bin/start.sh"));
            out.write("echo started\n".getBytes(StandardCharsets.UTF_8));
        }
        return zip;
    }

    @Test
    void unzipWritesTheFilesWithTheMode(@TempDir Path dir) throws Exception {
        assumeTrue(FileSystems.getDefault().supportedFileAttributeViews().contains("posix"));
        Path folder = dir.resolve("out");
        Unzip.main(new String[] {zip(dir).toString(), folder.toString(), "750", "false"});
        Path file = folder.resolve("bin/start.sh");
        assertEquals("echo started\n", Files.readString(file));
        assertEquals("rwxr-x---", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
    }

    @Test
    void unzipKeepsTheModeOfExistingFilesWhenAsked(@TempDir Path dir) throws Exception {
        assumeTrue(FileSystems.getDefault().supportedFileAttributeViews().contains("posix"));
        Path file = Files.createDirectories(dir.resolve("out/bin")).resolve("start.sh");
        Files.writeString(file, "old");
        Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-------"));
        Unzip.main(new String[] {zip(dir).toString(), dir.resolve("out").toString(), "750", "true"});
        assertEquals("echo started\n", Files.readString(file));
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file)));
    }
}
