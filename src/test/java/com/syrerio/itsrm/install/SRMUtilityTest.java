package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The version utility from its main, in its own JVM with the installer's native library (built into
 * target/native): on a machine where no installation registry is kept, the server, agent and
 * console versions and the server's location are all null, which the callers read as "not installed".
 */
class SRMUtilityTest {

    @Test
    void printsNothingInstalledWithoutARegistry() throws Exception {
        UnixTSRMRegistry registry = new UnixTSRMRegistry();
        // Skipped where the registry records any installation, since the output would then name
        // it.
        assumeTrue(registry.getServerInstallations() == null && registry.getAgentInstallations() == null
                && registry.getGUIInstallations() == null);
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.library.path=" + Paths.get("target", "native").toAbsolutePath(),
                "-cp", System.getProperty("java.class.path"), SRMUtility.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, process.exitValue(), out);
        // The exact output, with '\n' line ends.
        assertEquals("Server Version = null\nAgent Version = null\nGUI Version = null\nInstallation Location= null\n", out);
    }
}
