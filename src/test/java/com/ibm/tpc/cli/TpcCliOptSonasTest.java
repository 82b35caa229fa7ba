package com.ibm.tpc.cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.request.SerializedKeyVault;
import com.syrerio.itsrm.server.TestDataServer;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.sanmgmt.middleware.data.Cli;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import devices.StorageSystemDevice;

/**
 * tpctool's opt and sonas sets, and the SOAP Cli, from their mains (child JVMs) against the
 * Device server of a repository behind the licence gate, with the Data server on it: the stand-in
 * unified system (block storage at 127.0.0.2, its file module at 127.0.0.3, both at the port that
 * devices.port.22 names; the file module refuses lscluster's -v, as older ones do) is added as the GUI
 * adds it, discovered and probed through the server's discovery
 * service and the external process launchers (the probe's post-process makes the subsystem's optimization
 * schedules through the Data server), and the commands list what the collectors stored and change the device.
 */
class TpcCliOptSonasTest {

    static final String DATABASE = "tpcdb_tpctool2";
    static final String GROUP = "tpc2users";
    static final String USER = "tpc2user";
    static final String PASSWORD = "User-pw 2";
    static final String SUPERUSER = BasicHandler.DEFAULT_TPC_SUPERUSER;
    static final String CLUSTER = "ifs1.example.com+0000020060C14FA0+0";

    @TempDir
    static Path work;
    static TestDeviceServer server;
    static Process dataServer;
    static List<StorageSystemDevice> devices = new ArrayList<>();
    static boolean root = "root".equals(System.getProperty("user.name"));

    @BeforeAll
    static void devicesInTheRepository() throws Exception {
        TestDeviceServer.licensedRepository(DATABASE, work, GROUP, 1);
        if (root) {
            command("", "groupadd", GROUP);
            command("", "useradd", "-M", "-N", "-g", GROUP, USER);
            command(USER + ":" + PASSWORD + "\n", "chpasswd");
        }
        Path data = TestDataServer.home(work.resolve("data"), DATABASE, TestDataServer.freePort(), GROUP);
        // the installation's node key, made once and copied to each of its servers' homes (their requests to each other)
        new SerializedKeyVault().getKeyForNode();
        Path nodeKey = Paths.get(Environment.getNodeConfigurationDirectory(), "node.key");
        Files.copy(nodeKey, data.resolve("config/node.key"));
        dataServer = TestDataServer.startLicensed(data);

        Path answers = Paths.get(TpcCliOptSonasTest.class.getResource("/devices/unified/cli_lsfs.txt").toURI()).getParent();
        List<Path> unified = List.of(answers, answers.resolveSibling("svc"));
        int port = 0;
        for (String host : new String[] { "127.0.0.2", "127.0.0.3" }) {
            devices.add(new StorageSystemDevice("monitor", "passw0rd", unified, Files.createTempDirectory(work, "dumps"), host, port));
            port = devices.get(0).getPort();
        }
        server = TestDeviceServer.home(work.resolve("device"), DATABASE);
        Files.copy(nodeKey, server.home.resolve("config/node.key"));
        server.start(Map.of("JAVA_TOOL_OPTIONS", "-Ddevices.port.22=" + port + " -DOptimizationReclamationRetiering=on")).awaitServices();

        NAPI block = napi(StorageSubsystemType.IFS, "127.0.0.2");
        block.setSecondaryNapi(napi(StorageSubsystemType.SONAS, "127.0.0.3"));
        SecurityContext superuser = BasicHandler.getUserSecurityContext(SUPERUSER, TestDeviceServer.HOST_PASSWORD);
        IDiskManagerService disk = (IDiskManagerService) ServiceRegistry.bind(server.url(), "DiskManagerService",
            IDiskManagerService.class, superuser);
        disk.addNAPIs(new NAPI[] { block });
        TpcToolSetsTest.discoverAndProbe(server, superuser, new NAPI[] { block }, "0000020060C14FA0+0");
    }

    @AfterAll
    static void cleanUp() throws Exception {
        if (server != null) {
            server.close();
        }
        for (StorageSystemDevice device : devices) {
            device.close();
        }
        if (dataServer != null) {
            TestDataServer.stop(work.resolve("data"), dataServer);
        }
        if (root) {
            command("", "userdel", USER);
            command("", "groupdel", GROUP);
        }
    }

    @Test
    void cliAsAUserAndAsTheSuperuserThroughTheHandshake() throws Exception {
        String superuser = cli(SUPERUSER, TestDeviceServer.HOST_PASSWORD, "ServiceManager", "getVersion");
        assertTrue(superuser.contains("5.4.9.0"), superuser);
        superuser = cli(SUPERUSER, TestDeviceServer.HOST_PASSWORD, "ServiceManager", "getStatus", "DiskManagerService");
        assertTrue(superuser.contains("Run status: Running"), superuser);
        String refused = cli(SUPERUSER, "not the host password", "ServiceManager", "getVersion");
        assertTrue(refused.contains("BTACS0028E") && !refused.contains("5.4.9.0"), refused);

        assumeTrue(root, "the user is made as root");
        String user = cli(USER, PASSWORD, "ServiceManager", "getVersion");
        assertTrue(user.contains("5.4.9.0"), user);
        user = cli(USER, PASSWORD, "ConfigService", "display");
        assertTrue(user.contains("SnmpTrapPort"), user);
    }

    /** The SOAP Cli's prompt: a line of spaces is answered with the parameters message, and the prompt goes on to the end of input. */
    @Test
    void cliPromptAnswersALineOfSpaces() throws Exception {
        Path out = Files.createTempFile(work, "prompt", ".out");
        Process cli = TestRepository.start(Cli.class, Map.of(), work.toFile(), out, List.of(), "-u", SUPERUSER, "-p", TestDeviceServer.HOST_PASSWORD);
        try (OutputStream in = cli.getOutputStream()) {
            in.write("   \n".getBytes());
        }
        assertTrue(cli.waitFor(2, TimeUnit.MINUTES));
        String printed = Files.readString(out);
        assertEquals(0, cli.exitValue(), printed);
        assertTrue(printed.contains("BTACS0003E"), printed);
    }

    @Test
    void sonasListsTheUnifiedSystemAndMakesAFilesystem() throws Exception {
        assertOutput(0, "ifs1.example.com+0000020060C14FA0+0  ifs1.example.com  12402779239812345678  Interface,Storage",
            "lscluster", "-dev", "0000020060C14FA0+0", "-l");
        assertOutput(0, "mgmt002st001+" + CLUSTER + "  mgmt002st001", "lsnode", "-cluster", CLUSTER, "-l");
        assertOutput(0, "system+0000020060C14FA0+0  system  1024.00   921.60", "lspool", "-dev", "0000020060C14FA0+0", "-l");
        assertOutput(0, "array1_sas_60001ff0732f8548c000001  12402779239812345678  2", "lsnsd", "-dev", "0000020060C14FA0+0", "-l");
        assertOutput(0, "home+gpfs0+" + CLUSTER + "  home  /ibm/gpfs0/home  Linked", "lsfset", "-filesystem", "gpfs0+" + CLUSTER, "-l");
        assertOutput(0, "home  /ibm/gpfs0/home  Active  CIFS", "lsexport", "-cluster", CLUSTER, "-l");
        assertOutput(0, "_FILESET_home+0000020060C14FA0+0", "lsquota", "-dev", "0000020060C14FA0+0");
        String before = assertOutput(0, "gpfs0+" + CLUSTER, "lsfs", "-cluster", CLUSTER, "-l");
        assertTrue(!before.contains("gpfs1"), before);

        assertOutput(0, "gpfs1+" + CLUSTER + "  Success", "mkfs", "-name", "gpfs1", "-cluster", CLUSTER, "-mountpoint", "/ibm/gpfs1",
            "-disks", "array2_sas_60001ff0732f8548c000002");
        assertOutput(0, "gpfs1+" + CLUSTER + "  gpfs1  ifs1.example.com  /ibm/gpfs1", "lsfs", "-cluster", CLUSTER, "-l");

        assertOutput(3, "The command lsfs has no option -bogus.", "lsfs", "-cluster", CLUSTER, "-bogus", "x");
        assertOutput(14, "BTACS0029E", "lsfs", "-cluster", CLUSTER, "-user", SUPERUSER, "-pwd", "not the host password");
    }

    @Test
    void optListsTheSchedulesThatTheProbeMade() throws Exception {
        String schedules = assertOutput(0, "ScheduleId  Name  MostRecentJobId", "lsoptschedules");
        // the subsystem's volume reclamation and tier planning analyses, each named for the subsystem
        assertEquals(2, Pattern.compile("(?m)^\\d+ +\\d+ +\\d+ +NA +NA$").matcher(schedules).results().count(), schedules);

        assertOutput(3, "The command lsoptschedules has no option -bogus.", "lsoptschedules", "-bogus", "x");
        assertOutput(14, "BTACS0029E", "lsoptschedules", "-user", SUPERUSER, "-pwd", "not the host password");
    }

    /** tpctool's main in a JVM of its own, as the superuser unless the arguments name a user; asserts its exit code and a text of its output. */
    static String assertOutput(int rc, String text, String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of(args));
        if (!command.contains("-user")) {
            command.addAll(List.of("-user", SUPERUSER, "-pwd", TestDeviceServer.HOST_PASSWORD));
        }
        command.addAll(List.of("-url", server.url()));
        Path out = Files.createTempFile(work, args[0], ".out");
        int exit = TestRepository.run(TpcCliClient.class, Map.of(), work.toFile(), out, command.toArray(new String[0]));
        String printed = Files.readString(out);
        assertEquals(rc, exit, printed);
        assertTrue(printed.contains(text), printed);
        return printed;
    }

    /** The SOAP Cli's main in a JVM of its own: what it prints. */
    static String cli(String user, String password, String... call) throws Exception {
        List<String> command = new ArrayList<>(List.of("-url", server.url(), "-u", user, "-p", password));
        command.addAll(List.of(call));
        Path out = Files.createTempFile(work, "cli", ".out");
        assertEquals(0, TestRepository.run(Cli.class, Map.of(), work.toFile(), out, command.toArray(new String[0])));
        return Files.readString(out);
    }

    static NAPI napi(StorageSubsystemType type, String address) {
        NAPI napi = new NAPI();
        napi.setDeviceType(type);
        napi.setNapiIP(address);
        napi.setUserId("monitor");
        napi.setPassword("passw0rd");
        napi.setAuthenticationMechanism(NAPI.PASSWORD_AUTH);
        return napi;
    }

    static void command(String input, String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        p.getOutputStream().write(input.getBytes());
        p.getOutputStream().close();
        p.getInputStream().readAllBytes();
        p.waitFor();
    }
}
