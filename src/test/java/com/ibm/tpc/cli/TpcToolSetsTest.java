package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.tpc.cli.handlers.BasicHandler;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;

/**
 * tpctool's command sets disk, groups, config and perf, each command from tpctool's main in a JVM
 * of its own (main ends in System.exit), against the Device server of a test behind the licence
 * gate (its own repository, licensed by the test's row): the superuser's commands, a user of this
 * machine whose password is wrong (return code 10) and an option that the command lacks (3).
 */
class TpcToolSetsTest {

    static final String DATABASE = "tpcdb_tpctool1";
    static final String USER = "tpct1user";
    static final String GROUP = "tpct1users";
    static final boolean ROOT = "root".equals(System.getProperty("user.name"));

    @TempDir
    static Path work;
    static TestDeviceServer server;

    @BeforeAll
    static void server() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        if (ROOT) {
            command("", "groupadd", GROUP);
            command("", "useradd", "-M", "-N", "-g", GROUP, USER);
            command(USER + ":Right-pw 1\n", "chpasswd");
        }
        server = TestDeviceServer.home(work.resolve("home"), DATABASE).start().awaitServices();
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
        }
        if (ROOT) {
            command("", "userdel", USER);
            command("", "groupdel", GROUP);
        }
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

    /** The command with an option it lacks (3), and as a user of this machine with a wrong password (10). */
    private static void refused(String command) throws Exception {
        assertTrue(run(3, command, "-nosuchoption").contains("The command " + command + " has no option -nosuchoption."));
        assumeTrue(ROOT, "the user is made as root");
        assertTrue(run(10, command, "-user", USER, "-pwd", "Wrong-pw", "-url", server.url()).contains("HWNAU0007E"));
    }

    /** tpctool's command as the superuser (the host authentication password), its output; the return code is checked. */
    static String tpctool(int rc, String... command) throws Exception {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        args.addAll(List.of("-user", BasicHandler.DEFAULT_TPC_SUPERUSER, "-pwd", TestDeviceServer.HOST_PASSWORD, "-url", server.url()));
        return run(rc, args.toArray(new String[0]));
    }

    private static String run(int rc, String... args) throws Exception {
        Path out = Files.createTempFile(work, "tpctool", ".out");
        assertEquals(rc, TestRepository.run(TpcCliClient.class, Map.of(), work.toFile(), out, args),
            String.join(" ", args) + "\n" + Files.readString(out));
        return Files.readString(out);
    }

    static void command(String input, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
