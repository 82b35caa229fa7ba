package com.syrerio.itsrm.identity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;

/**
 * The identity natives (libNativeSvcs): the Data server's single instance per home, as its start
 * and its stop command use it, the super-user check and this machine's host name.
 */
class SingleInstanceTest {

    /**
     * JUnit makes a fresh folder for each test; the child JVMs of run use it as their working
     * folder.
     */
    @TempDir
    Path home;

    @BeforeAll
    static void load() {
        // Loaded once, from java.library.path, before any test calls a native; run hands the same
        // path to its child JVMs.
        System.loadLibrary("TSRMlog");
    }

    /** Runs a program of the server side in its own JVM, with the home as its working folder. */
    private String run(Class<?> main, int exitCode) throws Exception {
        // Same runtime, library path and class path as this JVM, so the child finds the same
        // natives and classes; the home is its working folder.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                "-cp", System.getProperty("java.class.path"), main.getName())
                .directory(home.toFile()).redirectErrorStream(true).start();
        // Reads to the end before waitFor, so a child that writes a lot cannot block on a full
        // pipe.
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(120, TimeUnit.SECONDS));
        // The child's output is the failure message.
        assertEquals(exitCode, process.exitValue(), out);
        return out;
    }

    @Test
    void aSecondServerInTheHomeIsRefused() throws Exception {
        assumeTrue(SuperUser.check(), "the server starts as root only");
        // This content must survive the whole test (see the last assertion).
        Files.writeString(home.resolve("INSTANCE1.DAT"), "/usr/bin/java");
        Files.createDirectories(home.resolve("log"));
        String instanceFile = home.resolve("INSTANCE1.DAT").toString();
        assertEquals(1, SingleInstance.test(instanceFile, 0));
        // From here until cleanup, this JVM holds the home's single instance.
        assertEquals(0, SingleInstance.check(instanceFile, 0));         // this JVM is the running server
        try {
            // A second server in the same home must exit with 44 and log SRV0115E naming this
            // JVM's PID.
            run(com.syrerio.itsrm.server.Server.class, 44);             // SERVER_DUP_ERROR
            String log;
            try (var logs = Files.list(home.resolve("log"))) {
                log = Files.readString(logs.filter(f -> f.getFileName().toString().startsWith("server_")).findFirst().get());
            }
            assertTrue(log.contains("SRV0115E") && log.contains(String.valueOf(SingleInstance.getPID())), log);
        } finally {
            // In finally, so a failed assertion does not leave the home held for the stop command
            // below.
            SingleInstance.cleanup();
        }
        // Once released, the stop command finds no server (SRV0117I) and still exits 0.
        assertTrue(run(com.syrerio.itsrm.server.UnixStopServer.class, 0).contains("SRV0117I"));   // not running
        assertEquals("/usr/bin/java", Files.readString(home.resolve("INSTANCE1.DAT")));
    }

    @Test
    void superUserAndHost() throws Exception {
        // The super-user check is true exactly when the uid is 0.
        assertEquals(new UnixSystem().getUid() == 0, SuperUser.check());
        File file = Files.writeString(home.resolve("repository.config"), "x").toFile();
        SuperUser.adminAccessOnly(file.getPath());
        // Owner read and write only, nothing for group or others.
        assertEquals("rw-------", PosixFilePermissions.toString(Files.getPosixFilePermissions(file.toPath())));
        assertEquals(Files.readString(Paths.get("/proc/sys/kernel/hostname")).trim(), HardwareID.getLocalHostName());
    }
}
