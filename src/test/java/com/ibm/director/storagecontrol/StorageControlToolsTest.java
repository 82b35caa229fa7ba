package com.ibm.director.storagecontrol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.lwi.security.crypto.PasswordUtil;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The install scripts' helpers, each run in its own JVM as the scripts start them (their mains end
 * with System.exit): the message tool (texts of StorageControlBundle with inserts, on stderr), the
 * database check (its exit code is the answer) and the command helper (the actions that run on
 * any system without an installed server). The default-package tools are named as the
 * scripts name them.
 */
class StorageControlToolsTest {

    @TempDir
    Path dir;

    /** Exit code, standard output, standard error. */
    private String[] run(String mainClass, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Dtsnm.baseDir=" + System.getProperty("tsnm.baseDir"), "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(List.of(args));
        Path out = Files.createTempFile(dir, "out", ".txt");
        Path err = Files.createTempFile(dir, "err", ".txt");
        Process process = new ProcessBuilder(command).directory(dir.toFile())
                .redirectOutput(out.toFile()).redirectError(err.toFile()).start();
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        return new String[] {String.valueOf(process.exitValue()), Files.readString(out), Files.readString(err)};
    }

    @Test
    void displayMessageShowsTheTextWithItsInserts() throws Exception {
        String[] result = run("DisplayMessage", "UPDATING_NEW_VERSION", "5.1", "5.2");
        assertEquals("0", result[0]);
        assertTrue(result[2].contains("Updating the installed version 5.1 to version 5.2..."), result[2]);
    }

    @Test
    void displayMessageWithoutAKeyEndsWithMinusEleven() throws Exception {
        assertEquals(String.valueOf(-11 & 0xff), run("DisplayMessage")[0]);
    }

    @Test
    void packagedDisplayMessageShowsTheTextWithItsInserts() throws Exception {
        String[] result = run(DisplayMessage.class.getName(), "INSTALLATION_FAILED", "install.log", "trace.log", "/tmp/logs");
        assertEquals("0", result[0]);
        assertTrue(result[2].contains("The installation failed. See install.log, trace.log and the logs in /tmp/logs."), result[2]);
    }

    @Test
    void checkDBPropertiesAnswersZeroForTheManagedAndOneForAnExternalDatabase() throws Exception {
        assertEquals("0", run("CheckDBProperties", "-c", "MDB2")[0]);
        assertEquals("1", run("CheckDBProperties", "-c", "DB2")[0]);
    }

    @Test
    void checkDBPropertiesAnswersTwoForARemoteDatabaseWhateverItsType() throws Exception {
        assertEquals("2", run("CheckDBProperties", "-l", "REMOTE", "-c", "MDB2")[0]);
    }

    @Test
    void dosCommandPrintsTheLocalAddress() throws Exception {
        String[] result = run("DosCommand", "x", "getLocalHostName");
        assertEquals("0", result[0]);
        assertEquals(InetAddress.getLocalHost().getHostAddress(), result[1].trim());
    }

    @Test
    void packagedDosCommandPrintsTheLocalAddress() throws Exception {
        String[] result = run(DosCommand.class.getName(), "x", "getLocalHostName");
        assertEquals("0", result[0]);
        assertEquals(InetAddress.getLocalHost().getHostAddress(), result[1].trim());
    }

    @Test
    void dosCommandFindsNoInstallStatusWithoutAnInstallation() throws Exception {
        assumeFalse(new File(GetHome.getTPCHome()).exists());
        assertEquals("1", run("DosCommand", "x", "getInstallStatus")[0]);
    }

    /**
     * ETPCInstall against a stand-in Director home in a temporary folder: GetHome finds the home
     * only through the fixed /etc/ibm/director/twgserver/twgserver, which this test writes (as root,
     * as CI runs) and removes after; it is skipped where that file is already there. Without the
     * Director's database settings the tool ends with 10; with them it writes the product
     * installer's response file, the database password sealed with the installation's key, and
     * leaves no file with the Director's password behind.
     */
    @Test
    void etpcInstallWritesTheResponseFileFromTheDirectorsDatabaseSettings() throws Exception {
        File twgserver = new File("/etc/ibm/director/twgserver/twgserver");
        assumeFalse(twgserver.exists());
        File made = twgserver;
        while (!made.getParentFile().exists()) {
            made = made.getParentFile();
        }
        assumeTrue(twgserver.getParentFile().isDirectory() || twgserver.getParentFile().mkdirs());
        try {
            Path home = dir.resolve("director");
            Files.writeString(twgserver.toPath(), "SERVER_HOME=" + home + "\n");
            String[] result = run(ETPCInstall.class.getName());
            assertEquals("10", result[0]);
            assertFalse(Files.exists(dir.resolve("setupISPC.iss")));

            Path overrides = Files.createDirectories(home.resolve("lwi/conf/overrides"));
            Files.writeString(overrides.resolve("database.properties"), "rcs.dbprovider=DB2Provider\n"
                    + "rcs.dbuser=db2admin\nrcs.dbport=50010\nrcs.dbpassword=" + PasswordUtil.passwordEncode("secret") + "\n");
            result = run(ETPCInstall.class.getName());
            assertEquals("0", result[0], result[2]);
            assertFalse(Files.exists(dir.resolve("encpfile")));
            Properties iss = new Properties();
            for (String line : Files.readAllLines(dir.resolve("setupISPC.iss"))) {
                String[] option = line.substring(3).split("=", 2);
                iss.setProperty(option[0], option[1]);
            }
            assertEquals("db2admin", iss.getProperty("varDBAdmUsr"));
            assertEquals("50010", iss.getProperty("varDBPort"));
            assertEquals("secret", SRMCrypto.decrypt(iss.getProperty("varDBAdmPW").replace("&#61;", "=")));
        } finally {
            for (File f = twgserver; !f.equals(made.getParentFile()); f = f.getParentFile()) {
                f.delete();
            }
        }
    }
}
