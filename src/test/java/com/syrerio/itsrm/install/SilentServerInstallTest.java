package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.repository.Transform;
import com.syrerio.itsrm.server.BehindTheGate;
import com.syrerio.itsrm.server.TestDataServer;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.TestDeviceServer;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The servers' installers as their users run them, each in a JVM of its own from the install
 * image's folder with the installation's settings folder (its keys): SilentServerInstall with its
 * properties file installs the Data server into a folder, the repository being installed by
 * SilentDatabaseInstall first; SilentServerMaint changes the installation, SilentServerUninstall
 * removes it; the agent's CommandLineInstall ends where the server has no agent manager. The installer's own start of the installed server ends at the licence gate; the
 * test's repository is licensed and the test then starts the installed server behind the gate
 * (BehindTheGate in its home), which answers the installer's ping. The Device server's home,
 * laid beside it from its templates, starts and stops by its scripts.
 * The server's installers write the fixed /etc/Tivoli/TSRM and the init scripts' links
 * (/etc/init.d/tpcdsrv1, /etc/rcN.d): this test (as root, as CI runs it) removes what is left, and
 * is skipped where another installation is registered there.
 */
class SilentServerInstallTest {

    private static final String DATABASE = "tpcdb_installers2";
    private static final Path REGISTRY = Path.of("/etc/Tivoli/TSRM");
    private static final Path SCRIPT = Path.of("/etc/init.d/tpcdsrv1");

    @TempDir
    Path base;

    private final List<Process> processes = new ArrayList<>();

    @Test
    void installsChangesAndRemovesTheDataServer() throws Exception {
        // Skipped unless this JVM runs as uid 0, since the installers write under /etc.
        assumeTrue(new UnixSystem().getUid() == 0, "the installers run as root");
        // NOFOLLOW_LINKS makes a dangling init-script link count too; the finally block below
        // deletes these links, so running beside another installation would remove its links.
        assumeFalse(Files.exists(REGISTRY.resolve("registry")) || Files.exists(SCRIPT, LinkOption.NOFOLLOW_LINKS),
            "another installation is registered here");
        // Walks up to the highest missing ancestor of /etc/Tivoli/TSRM: with /etc present and
        // /etc/Tivoli absent, made ends as /etc/Tivoli, and only that folder is removed
        // afterwards.
        Path made = REGISTRY;           // the registry's topmost folder that the installers make
        while (!Files.exists(made.getParent())) {
            made = made.getParent();
        }
        // Decided before installing, since afterwards the folder exists either way; a folder that
        // was already there is never removed.
        boolean ours = !Files.exists(made);
        try {
            installChangeAndRemove();
        } finally {
            // The processes are killed first, so none still writes into the links and folders
            // being removed.
            for (Process process : processes) {
                process.destroyForcibly();
            }
            for (Path link : links()) {
                // Only symbolic links are deleted; a regular file at one of these paths stays.
                if (Files.isSymbolicLink(link)) {
                    Files.delete(link);
                }
            }
            if (ours && Files.exists(made)) {
                try (var paths = Files.walk(made)) {
                    // Reverse order puts children before their parents, so each folder is empty
                    // when its turn comes; a failed delete is ignored.
                    paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
    }

    /** The init script's link and its run levels' links, as the installer makes them here. */
    private static List<Path> links() {
        List<Path> links = new ArrayList<>(List.of(SCRIPT));
        // Start links S98 in run levels 3, 4 and 5, kill links K02 in 0 and 6: "rc3.d/S98" gives
        // /etc/rc3.d/S98tpcdsrv1.
        for (String link : new String[] { "rc3.d/S98", "rc4.d/S98", "rc5.d/S98", "rc0.d/K02", "rc6.d/K02" }) {
            links.add(Path.of("/etc/" + link + "tpcdsrv1"));
        }
        return links;
    }

    private void installChangeAndRemove() throws Exception {
        TestRepository.install(DATABASE, base);
        // Product 1 is licensed so the server started behind the gate finds its licence row.
        TestRepository.license(DATABASE, 1);
        Path image = TestImage.lay(base);
        Path tpc = base.resolve("tpc");
        Path java = TestImage.runtime(tpc);
        Path data = tpc.resolve("data");
        int port = TestDataServer.freePort();
        // the properties' passwords are sealed with the installation's key (this JVM's)
        String sealed = SRMCrypto.encrypt("tpc");
        // The key goes into the installation's config, so the installers and the server, whose
        // tsnm.baseDir is data, open what this JVM sealed.
        Files.copy(Path.of(System.getProperty("tsnm.baseDir"), "config/srm.key"),
            Files.createDirectories(data.resolve("config")).resolve("srm.key"));
        // agt.mgr.registration=false leaves the server without an agent manager, which is why
        // CommandLineInstall ends with 25 below.
        Path properties = Files.writeString(base.resolve("server.properties"), "install.dir=" + data + "\nsrv.port=" + port
            + "\nadmin.group=adm\nagt.scan=true\nagt.script=true\ndb.type=udb\ndb.host=127.0.0.1\ndb.port=5432\ndb.name="
            + DATABASE + "\ndb.tablespace=TPC\ndb.jdbc=" + image.resolve("db2jcc.jar") + "\ndb.admin.user=tpc\ndb.admin.pw="
            + sealed + "\ndb.user=tpc\nagt.mgr.registration=false\nagt.mgr.host=127.0.0.1\nagt.mgr.port=9511\n"
            + "agt.mgr.pubport=9513\nagt.mgr.usr=manager\nagt.mgr.psd=" + sealed + "\nagt.reg.pwd=" + sealed
            + "\nagt.crt.loc=CommonAgent/cert\nagent.scheduledUpgrades=false\n");

        // The installer is not awaited here: it ends only after the server started behind the gate
        // answers its ping.
        Process install = installer(SilentServerInstall.class, image, data, properties);
        // the installer's own start of the installed server ends at the licence keys
        awaitGate(data, 1);
        // behind the gate the installed server answers the installer's ping
        Process server = TestRepository.start(BehindTheGate.class, Map.of(), data.toFile(), data.resolve("log/licensed.out"),
            List.of("-Dtsnm.baseDir=" + data));
        // Recorded so the finally block kills it if a later step fails.
        processes.add(server);
        assertEquals(0, end(install, "SilentServerInstall"), () -> TestRepository.tail(base.resolve("SilentServerInstall.out")));
        assertTrue(Files.readString(base.resolve("SilentServerInstall.out")).contains("INS1073I"));

        String config = Files.readString(data.resolve("config/server.config"));
        assertTrue(config.contains("\nport=" + port + "\n") && config.contains("adminGroup=\"adm\""), config);
        assertTrue(config.contains("url=\"" + TestRepository.url(DATABASE) + "\"\nuser=tpc\n"), config);
        assertEquals("tpc", Transform.getTransformed(data.resolve("config/repository.config").toString()));
        assertTrue(Files.exists(data.resolve("config/TPCD.config")) && Files.exists(data.resolve("config/ServerTraceLog.config")));
        assertEquals(java.toString(), Files.readString(data.resolve("INSTANCE1.DAT")).trim());
        // TPCClasses.zip in the image is a link to the build's jar; Files.size follows it, so
        // equal sizes show the installer copied its content.
        assertEquals(Files.size(image.resolve("install/TPCClasses.zip")), Files.size(data.resolve("server/lib/TPCClasses.zip")));
        assertTrue(Files.readString(data.resolve("server/tpcdsrv1")).contains("TRSHOME=" + data + "\nJAVAEXE=" + java + "\n"));
        // isSameFile follows the link, so this shows /etc/init.d/tpcdsrv1 leads to the installed
        // script.
        assertTrue(Files.isSameFile(SCRIPT, data.resolve("server/tpcdsrv1")));
        assertTrue(Files.readString(REGISTRY.resolve("registry")).contains("Home=\"" + data + "\""));

        // the agent's command-line install asks the server for its agent manager, which is not enabled
        Process agent = TestRepository.start(CommandLineInstall.class, Map.of(), image.toFile(), base.resolve("CommandLineInstall.out"),
            List.of("-Dtsnm.baseDir=" + data), "-s", "127.0.0.1", "-p", String.valueOf(port), "-e", tpc.resolve("ca").toString(), "-v", "pw");
        // Exit code 25 with INS5271I is the end expected when the agent manager is not enabled.
        assertEquals(25, end(agent, "CommandLineInstall"), () -> TestRepository.tail(base.resolve("CommandLineInstall.out")));
        assertTrue(Files.readString(base.resolve("CommandLineInstall.out")).contains("INS5271I"));

        // maint stops the running server, copies the image again and starts the server
        assertEquals(0, end(installer(SilentServerMaint.class, image, data, properties), "SilentServerMaint"),
            () -> TestRepository.tail(base.resolve("SilentServerMaint.out")));
        assertTrue(Files.readString(base.resolve("SilentServerMaint.out")).contains("INS1137I"));
        // Maint stops the server started behind the gate, so that process must have ended.
        assertTrue(server.waitFor(1, TimeUnit.MINUTES), "the server was not stopped");
        assertTrue(Files.exists(data.resolve("config/server.bak1")));
        // The third start, after the installer's and the one behind the gate, logs to
        // server_000003.log.
        awaitGate(data, 3);

        assertEquals(0, end(installer(SilentServerUninstall.class, image, data, properties), "SilentServerUninstall"),
            () -> TestRepository.tail(base.resolve("SilentServerUninstall.out")));
        assertFalse(Files.exists(data));
        assertFalse(Files.exists(REGISTRY.resolve("registry")));
        for (Path link : links()) {
            // NOFOLLOW_LINKS so a link left dangling by the removed folder still fails the check.
            assertFalse(Files.exists(link, LinkOption.NOFOLLOW_LINKS), link.toString());
        }
    }

    @Test
    void deviceServerStartsAndStopsByItsScripts() throws Exception {
        TestRepository.install(DATABASE, base);
        Path home = base.resolve("TPC/device");
        int port = TestDeviceServer.home(home, DATABASE).port;
        Path lib = Files.createDirectories(home.resolve("lib"));
        Path target = TestRepository.CLASSES.toPath().getParent();
        // The build's jar, libraries and natives are linked, not copied, into the home's lib.
        Files.createSymbolicLink(lib.resolve("srm-suite.jar"), target.resolve("srm-suite-1.0-SNAPSHOT.jar"));
        for (String dir : new String[] { "lib", "native" }) {
            try (var files = Files.list(target.resolve(dir))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    Files.createSymbolicLink(lib.resolve(file.getFileName()), file);
                }
            }
        }
        // The home's apps/was/java leads to this JVM's home, so the scripts run the test's own
        // java.
        Files.createSymbolicLink(Files.createDirectories(home.resolve("apps/was")).resolve("java"), Path.of(System.getProperty("java.home")));
        Path scripts = home.resolve("bin/linux");
        assertEquals(0, script(scripts.resolve("startTPCF.sh")));
        // The start script writes the pid file; the stop script must remove it, as checked at the
        // end.
        long pid = Long.parseLong(Files.readString(home.resolve("log/server1.pid")).trim());
        try {
            // it ends at the licence gate: the web application is unavailable
            Path out = home.resolve("log/server1.out");
            // Polls up to 1200 times at 100 ms, about two minutes, for the web server's start
            // line; on timeout it goes on and the response check below fails.
            for (int i = 0; i < 1200 && !(Files.exists(out) && Files.readString(out).contains("Started oejs.Server")); i++) {
                Thread.sleep(100);
            }
            HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/ITSRM/ServiceManager").openConnection();
            // 503: this test's repository has no licence row, so the application stays
            // unavailable.
            assertEquals(503, http.getResponseCode(), () -> TestRepository.tail(out));
            // as the storage-control tools find it
            String command = Files.readString(Path.of("/proc/" + pid + "/cmdline")).replace('\0', ' ');
            assertTrue(command.contains("TPC/device/apps/was/java/bin/java") && command.contains("server1"), command);
        } finally {
            // In finally, so the server is stopped even when a check above fails.
            assertEquals(0, script(scripts.resolve("stopTPCF.sh")));
        }
        // Checked right after the script returns, so the stop script must wait until the process
        // has ended.
        assertFalse(ProcessHandle.of(pid).isPresent());
        assertFalse(Files.exists(home.resolve("log/server1.pid")));
    }

    /** Waits until the installed server's start that logs to its n-th log has ended at the licence keys. */
    private static void awaitGate(Path data, int n) throws Exception {
        // The number is padded only for n from 1 to 9: n = 3 gives log/server_000003.log.
        Path log = data.resolve("log/server_00000" + n + ".log");
        // Up to 1200 polls of 100 ms, about two minutes; if SRV0014E never appears, the GEN0184E
        // check below still runs and fails.
        for (int i = 0; i < 1200 && !(Files.exists(log) && Files.readString(log).contains("SRV0014E")); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(log).contains("GEN0184E"), () -> TestRepository.tail(log));
        // awaitGate runs twice in one JVM; loading an already loaded library again is ignored.
        System.loadLibrary("NativeSvcs");
        MessageLog.initNative();
        // Waits at most about a minute, and without failing, while SingleInstance.test on
        // INSTANCE1.DAT returns 0.
        for (int i = 0; i < 600 && SingleInstance.test(data.resolve("INSTANCE1.DAT").toString(), 0) == 0; i++) {
            Thread.sleep(100);
        }
    }

    private int script(Path script) throws Exception {
        // inheritIO puts the script's output into the test's own output.
        Process process = new ProcessBuilder("sh", script.toString()).inheritIO().start();
        // Asserted first, since exitValue throws while the process is still running.
        assertTrue(process.waitFor(2, TimeUnit.MINUTES));
        return process.exitValue();
    }

    private Process installer(Class<?> installer, Path image, Path data, Path properties) throws Exception {
        // Each installer runs from the image's folder with the installation as tsnm.baseDir; its
        // output, which the assertions tail, goes to base/<class name>.out.
        Process process = TestRepository.start(installer, Map.of(), image.toFile(), base.resolve(installer.getSimpleName() + ".out"),
            List.of("-Dtsnm.baseDir=" + data), properties.toString());
        // Recorded so the test's finally block kills it if it is still running.
        processes.add(process);
        return process;
    }

    private static int end(Process process, String name) throws Exception {
        // Asserted first, naming the program, since exitValue throws while the process is still
        // running.
        assertTrue(process.waitFor(5, TimeUnit.MINUTES), name + " did not end");
        return process.exitValue();
    }
}
