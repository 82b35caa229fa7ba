package com.syrerio.itsrm.agent.svp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;

/**
 * The stand-alone agent as README starts it: a home (the working folder) with its settings, the
 * agent in its own JVM, and UnixStopAgent, which stops it.
 */
class AgentStartTest {

    @TempDir
    Path home;

    /**
     * Runs main in a JVM of its own with this test's class path and the given native library path.
     * Its working folder is home, which is where it finds config and log. Error output is merged
     * into standard output, so one read gets both.
     */
    private Process start(Class<?> main, String libraryPath) throws Exception {
        return new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.library.path=" + libraryPath, "-cp", System.getProperty("java.class.path"), main.getName())
                .directory(home.toFile()).redirectErrorStream(true).start();
    }

    /**
     * Asks the OS for a port that is free now. The socket is closed on return so the agent can
     * bind the port itself.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String template(String name) throws Exception {
        try (InputStream in = AgentStartTest.class.getResourceAsStream("/agent/config/" + name)) {
            return new String(in.readAllBytes());
        }
    }

    /** The agent's log (log/<host>/agent_000001.log), once it holds the text; else what it holds. */
    private String awaitLog(String text) throws Exception {
        // Polls every 100 ms for at most 600 rounds (about 60 s). The host folder under log is not
        // known beforehand, so the first one holding agent_000001.log is read.
        String log = "";
        for (int i = 0; i < 600 && !log.contains(text); i++) {
            Thread.sleep(100);
            try (var hosts = Files.list(home.resolve("log"))) {
                Path file = hosts.map(h -> h.resolve("agent_000001.log")).filter(Files::exists).findFirst().orElse(null);
                log = file != null ? Files.readString(file) : "";
            }
        }
        return log;
    }

    @Test
    void startsInItsHomeWaitsForItsServerAndStops() throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the agent runs as root");
        int agentPort = freePort(), serverPort = freePort();     // no server listens there
        Files.createDirectories(home.resolve("log"));
        Path config = Files.createDirectories(home.resolve("config"));
        // The replace calls match the template's exact text. If a default port in the template
        // differs, that replacement changes nothing and the agent keeps the template's port.
        Files.writeString(config.resolve("agent.config"), template("agent.config")
                .replace("agentPort=9510", "agentPort=" + agentPort).replace("serverPort=9550", "serverPort=" + serverPort));
        Files.writeString(config.resolve("AgentTraceLog.config"), template("AgentTraceLog.config"));
        Process agent = start(Agent.class, System.getProperty("java.library.path"));
        try {
            // With nothing listening on serverPort, the agent is expected to log GEN0040E; its log
            // must also name the loopback address.
            String log = awaitLog("GEN0040E");
            assertTrue(log.contains("AGT0004I") && log.contains("GEN0040E") && log.contains("127.0.0.1"), log);
            // The agent must accept connections on its own port even while its server is
            // unreachable.
            try (Socket socket = new Socket("127.0.0.1", agentPort)) {
                assertTrue(socket.isConnected());
            }
            // The stop tool starts in the same home, so it reads the same agent.config and
            // therefore the same agentPort.
            Process stop = start(UnixStopAgent.class, System.getProperty("java.library.path"));
            // The output is read to its end before waitFor, so a full pipe cannot stall the child.
            String stopOutput = new String(stop.getInputStream().readAllBytes());
            assertTrue(stop.waitFor(60, TimeUnit.SECONDS));
            assertEquals(0, stop.exitValue(), stopOutput);
            assertTrue(agent.waitFor(60, TimeUnit.SECONDS), "the agent stops");
            assertEquals(0, agent.exitValue());
            assertTrue(awaitLog("AGT0060I").contains("AGT0060I"));
        } finally {
            // Has no effect once the agent has exited. It keeps a failed assertion from leaving
            // the agent running.
            agent.destroyForcibly();
        }
    }

    @Test
    void aFailureAlreadyLoggedEndsWithItsExitCode() throws Exception {
        // The library path is the empty temp home, so loading the natives must fail and the agent
        // must exit with LOAD_LIBRARY_FAIL.
        Process agent = start(Agent.class, home.toString());         // no natives there
        String output = new String(agent.getInputStream().readAllBytes());
        assertTrue(agent.waitFor(60, TimeUnit.SECONDS));
        assertEquals(Agent.LOAD_LIBRARY_FAIL, agent.exitValue(), output);
        assertTrue(output.contains("UnsatisfiedLinkError"), output);
    }
}
