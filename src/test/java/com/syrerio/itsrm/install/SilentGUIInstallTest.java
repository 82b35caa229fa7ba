package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.repository.Transform;
import com.syrerio.itsrm.server.Server;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;

/**
 * The GUI's silent installers as their users run them, each in a JVM of its own from the install
 * image's folder with its properties file: the install into a folder, then a change of that
 * installation (maint), then its removal. The image is laid as README lays it, from target/; the
 * GUI's runtime lies beside the GUI's folder (jre/java15), as the installers expect it. Install and
 * maint first ask the Data server for its status: the real Data server runs here, behind the licence
 * gate, on a repository of this test's own (licensed as a licensed installation leaves it); where it
 * does not start, the test is skipped with the server's log.
 * The installers keep their registry in the fixed /etc/Tivoli/TSRM and link the GUI's start script
 * as the fixed /usr/local/bin/TPC: this test (as root, as CI runs it) lets them write both and
 * removes what is left; it is skipped where another installation is registered or linked there.
 */
class SilentGUIInstallTest {

    private static final String DATABASE = "tpcdb_installers";
    private static final Path REGISTRY = Path.of("/etc/Tivoli/TSRM");
    private static final Path LINK = Path.of("/usr/local/bin/TPC");

    @TempDir
    Path base;

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The image's folder: gui/ (the build's jar as TSRMgui.jar, its libraries, the inventory folder), install/, setup.sh. */
    private Path image() throws Exception {
        Path target = TestRepository.CLASSES.toPath().getParent();
        Path image = Files.createDirectories(base.resolve("image/disk1"));
        Files.createDirectories(image.resolve("gui/TIVINV"));
        Files.createSymbolicLink(image.resolve("gui/TSRMgui.jar"), target.resolve("srm-suite-1.0-SNAPSHOT.jar"));
        Path lib = Files.createDirectories(image.resolve("gui/lib"));
        try (var jars = Files.list(target.resolve("lib"))) {
            for (Path jar : (Iterable<Path>) jars::iterator) {
                Files.createSymbolicLink(lib.resolve(jar.getFileName()), jar);
            }
        }
        for (String dir : List.of("install", "server", "scripts", "snmp", "sra")) {
            Files.createDirectories(image.resolve(dir));
        }
        Files.copy(target.resolve("classes/install/setup.sh"), image.resolve("setup.sh"));
        Files.createFile(image.getParent().resolve("uninstall.iss"));
        return image;
    }

    /** The Data server in a home of its own on the test's licensed repository, listening on port. */
    private Process dataServer(int port) throws Exception {
        TestRepository.install(DATABASE, base);
        TestRepository.license(DATABASE, TPCLUMInfoChecker.TPCSEBM);
        Path home = Files.createDirectories(base.resolve("server"));
        Files.createDirectories(home.resolve("log"));
        Path config = Files.createDirectories(home.resolve("config"));
        Files.writeString(config.resolve("server.config"), "[controller]\nport=" + port + "\nadminGroup=\"adm\"\n"
            + "[repository]\ndriver=com.ibm.db2.jcc.DB2Driver\nurl=\"" + TestRepository.url(DATABASE) + "\"\nuser=tpc\nschema=tpc\n"
            + "connectionPool=10\n[service]\nname=TStorm.server.svp.GuiSvp\n[service]\nname=TStorm.server.svp.AgentSvp\n"
            + "[service]\nname=scheduler.Scheduler\n");
        assertTrue(Transform.putTransformed("tpc", config.resolve("repository.config").toString()));
        Process server = TestRepository.start(Server.class, Map.of(), home.toFile(), base.resolve("server.out"), List.of());
        for (int i = 0; i < 1200 && server.isAlive(); i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return server;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        server.destroyForcibly();
        // the installers' precondition, a running Data server, is issue 29's start (behind the gate)
        assumeTrue(false, "the Data server does not listen on " + port + ":\n" + TestRepository.tail(home.resolve("log/server_000001.log")));
        return null;
    }

    private int run(Class<?> installer, Path image, Path properties) throws Exception {
        return TestRepository.run(installer, Map.of(), image.toFile(), base.resolve(installer.getSimpleName() + ".out"),
            properties.toString());
    }

    @Test
    void installsChangesAndRemovesTheGui() throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the installers run as root");
        assumeFalse(Files.exists(REGISTRY.resolve("registry")) || Files.exists(REGISTRY.resolve("registryGUI"))
            || Files.exists(LINK, LinkOption.NOFOLLOW_LINKS), "another installation is registered here");
        Path made = REGISTRY;           // the registry's topmost folder that the installers make
        while (!Files.exists(made.getParent())) {
            made = made.getParent();
        }
        boolean ours = !Files.exists(made);
        try {
            installChangeAndRemove();
        } finally {
            if (Files.isSymbolicLink(LINK) && Files.readSymbolicLink(LINK).startsWith(base)) {
                Files.delete(LINK);
            }
            if (ours && Files.exists(made)) {
                try (var paths = Files.walk(made)) {
                    paths.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
        }
    }

    private void installChangeAndRemove() throws Exception {
        Path image = image();
        Path tpc = base.resolve("tpc");
        Path gui = tpc.resolve("gui");
        Path java = Files.createDirectories(tpc.resolve("jre/java15/bin")).resolve("java");
        Files.createSymbolicLink(java, Path.of(System.getProperty("java.home"), "bin", "java"));
        int port = freePort();
        Path properties = Files.writeString(base.resolve("gui.properties"),
            "install.GUIdir=" + gui + "\nsrv.name=127.0.0.1\nsrv.port=" + port + "\nsrv.host=127.0.0.1\n");
        Process server = dataServer(port);
        try {
            assertEquals(0, run(SilentGUIInstall.class, image, properties), () -> TestRepository.tail(base.resolve("SilentGUIInstall.out")));
            Path jar = gui.resolve("TSRMgui.jar");
            assertEquals(Files.size(image.resolve("gui/TSRMgui.jar")), Files.size(jar));
            assertEquals(new File(image.resolve("gui/lib").toString()).list().length, gui.resolve("lib").toFile().list().length);
            assertTrue(Files.isDirectory(gui.resolve("TIVINV")));
            String script = Files.readString(gui.resolve("TPCD.sh"));
            assertTrue(script.contains(" -classpath " + jar + ":"), script);
            assertTrue(script.contains("com.syrerio.itsrm.gui.GuiMain 127.0.0.1:" + port + " "), script);
            assertTrue(Files.isExecutable(gui.resolve("TPCD.sh")));
            assertTrue(Files.isSameFile(gui.resolve("TPCD.sh"), LINK));
            assertTrue(Files.readString(REGISTRY.resolve("registryGUI")).contains("Home=\"" + gui + "\""));
            assertTrue(Files.readString(REGISTRY.resolve("registry")).contains("JavaExe=\"" + java + "\""));
            assertTrue(Files.isExecutable(tpc.resolve("uninstallFiles/setup.sh")));
            assertTrue(Files.exists(tpc.resolve("uninstall.iss")));

            // a newer image: maint copies it over the installation
            Files.writeString(image.resolve("gui/TIVINV/TPCGUI.SYS2"), "inventory");
            assertEquals(0, run(SilentGUIMaint.class, image, properties), () -> TestRepository.tail(base.resolve("SilentGUIMaint.out")));
            assertEquals("inventory", Files.readString(gui.resolve("TIVINV/TPCGUI.SYS2")));
            assertTrue(Files.readString(base.resolve("SilentGUIMaint.out")).contains("INS0087I"));
        } finally {
            server.destroyForcibly();
        }
        assertEquals(0, run(SilentGUIUninstall.class, image, properties), () -> TestRepository.tail(base.resolve("SilentGUIUninstall.out")));
        assertFalse(Files.exists(gui));
        assertFalse(Files.exists(LINK, LinkOption.NOFOLLOW_LINKS));
        assertFalse(Files.exists(REGISTRY.resolve("registryGUI")));
    }
}
