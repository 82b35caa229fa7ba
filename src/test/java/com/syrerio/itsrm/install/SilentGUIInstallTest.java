package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.server.TestDataServer;

/**
 * The GUI's silent installers as their users run them, each in a JVM of its own from the install
 * image's folder with its properties file: the install into a folder, then a change of that
 * installation (maint), then its removal. The image is laid as README lays it, from target/; the
 * GUI's runtime lies beside the GUI's folder (jre/java15), as the installers expect it. Install and
 * maint first ask the Data server for its status: the real Data server runs here, behind the licence
 * gate (TestDataServer.startLicensed), on a repository of this test's own (licensed as a licensed
 * installation leaves it); the installers run with its settings folder, whose node key seals their
 * requests.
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

    /** The Data server in a home of its own on the test's licensed repository, behind the licence gate. */
    private Process dataServer(Path home, int port) throws Exception {
        TestRepository.install(DATABASE, base);
        TestRepository.license(DATABASE, 1);
        return TestDataServer.startLicensed(TestDataServer.home(home, DATABASE, port, "adm"));
    }

    /** Runs the installer in the image's folder with the Data server's settings folder (the installation's node key). */
    private int run(Class<?> installer, Path image, Path home, Path properties) throws Exception {
        Process process = TestRepository.start(installer, Map.of(), image.toFile(), base.resolve(installer.getSimpleName() + ".out"),
            List.of("-Dtsnm.baseDir=" + home), properties.toString());
        if (!process.waitFor(2, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            return -1;
        }
        return process.exitValue();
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
        Path image = TestImage.lay(base);
        Path tpc = base.resolve("tpc");
        Path gui = tpc.resolve("gui");
        Path java = TestImage.runtime(tpc);
        Path home = base.resolve("server");
        int port = TestDataServer.freePort();
        Path properties = Files.writeString(base.resolve("gui.properties"),
            "install.GUIdir=" + gui + "\nsrv.name=127.0.0.1\nsrv.port=" + port + "\nsrv.host=127.0.0.1\n");
        Process server = dataServer(home, port);
        try {
            assertEquals(0, run(SilentGUIInstall.class, image, home, properties), () -> TestRepository.tail(base.resolve("SilentGUIInstall.out")));
            Path jar = gui.resolve("TSRMgui.jar");
            assertEquals(Files.size(image.resolve("gui/TSRMgui.jar")), Files.size(jar));
            assertEquals(new File(image.resolve("gui/lib").toString()).list().length, gui.resolve("lib").toFile().list().length);
            assertTrue(Files.isDirectory(gui.resolve("TIVINV")));
            String script = Files.readString(gui.resolve("TPCD.sh"));
            assertTrue(script.contains(" -classpath " + jar + ":"), script);
            assertTrue(script.contains(":" + gui + "/../data/server/lib/TPCClasses.zip:"), script);   // the server's classes beside
            assertTrue(script.contains("com.syrerio.itsrm.gui.GuiMain 127.0.0.1:" + port + " "), script);
            assertTrue(Files.isExecutable(gui.resolve("TPCD.sh")));
            assertTrue(Files.isSameFile(gui.resolve("TPCD.sh"), LINK));
            assertTrue(Files.readString(REGISTRY.resolve("registryGUI")).contains("Home=\"" + gui + "\""));
            assertTrue(Files.readString(REGISTRY.resolve("registry")).contains("JavaExe=\"" + java + "\""));
            assertTrue(Files.isExecutable(tpc.resolve("uninstallFiles/setup.sh")));
            assertTrue(Files.exists(tpc.resolve("uninstall.iss")));

            // a newer image: maint copies it over the installation
            Files.writeString(image.resolve("gui/TIVINV/TPCGUI.SYS2"), "inventory");
            assertEquals(0, run(SilentGUIMaint.class, image, home, properties), () -> TestRepository.tail(base.resolve("SilentGUIMaint.out")));
            assertEquals("inventory", Files.readString(gui.resolve("TIVINV/TPCGUI.SYS2")));
            assertTrue(Files.readString(base.resolve("SilentGUIMaint.out")).contains("INS0087I"));
        } finally {
            TestDataServer.stop(home, server);
        }
        assertEquals(0, run(SilentGUIUninstall.class, image, home, properties), () -> TestRepository.tail(base.resolve("SilentGUIUninstall.out")));
        assertFalse(Files.exists(gui));
        assertFalse(Files.exists(LINK, LinkOption.NOFOLLOW_LINKS));
        assertFalse(Files.exists(REGISTRY.resolve("registryGUI")));
    }
}
