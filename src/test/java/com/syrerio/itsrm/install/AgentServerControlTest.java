package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.security.auth.module.UnixSystem;
import com.syrerio.itsrm.agent.svp.Agent;

/**
 * AgentServerControl stops the stand-alone agent of a home (its third argument the server's home,
 * its fourth the agent's): the agent runs in a JVM of its own in a home made from the settings'
 * templates, on free ports (no Data server there), and the tool, started in the agent's home,
 * sends it the shutdown request on the agentPort of agent.config and waits for its lock to go.
 */
class AgentServerControlTest {

    @TempDir
    Path home;

    /**
     * The port is free once this socket closes; the agent binds it afterwards.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String template(String name) throws Exception {
        try (InputStream in = AgentServerControlTest.class.getResourceAsStream("/agent/config/" + name)) {
            return new String(in.readAllBytes());
        }
    }

    @Test
    void stopsTheAgentOfTheHome() throws Exception {
        assumeTrue(new UnixSystem().getUid() == 0, "the agent runs as root");
        int agentPort = freePort(), serverPort = freePort();
        Files.createDirectories(home.resolve("log"));
        Path config = Files.createDirectories(home.resolve("config"));
        // Replaces the template's default ports so that the agent does not bind 9510 or 9550.
        Files.writeString(config.resolve("agent.config"), template("agent.config")
            .replace("agentPort=9510", "agentPort=" + agentPort).replace("serverPort=9550", "serverPort=" + serverPort));
        Files.writeString(config.resolve("AgentTraceLog.config"), template("AgentTraceLog.config"));
        Process agent = TestRepository.start(Agent.class, Map.of(), home.toFile(), home.resolve("agent.out"), List.of());
        try {
            boolean listening = false;
            // Polls up to 600 times, 100 ms apart (about 60 s), and stops early if the agent
            // exits.
            for (int i = 0; i < 600 && !listening && agent.isAlive(); i++) {
                try (Socket socket = new Socket("127.0.0.1", agentPort)) {
                    listening = true;
                } catch (Exception notYet) {
                    Thread.sleep(100);
                }
            }
            assertTrue(listening, () -> TestRepository.tail(home.resolve("agent.out")));
            Path out = home.resolve("control.out");
            // The server's home is a folder never created (there is no Data server); the tool runs
            // in the agent's home.
            assertEquals(0, TestRepository.run(AgentServerControl.class, Map.of(), home.toFile(), out,
                "stop", "agent", home.resolve("nothing").toString(), home.toString()));
            // Shows the tool read agentPort from this home's agent.config.
            assertTrue(Files.readString(out).contains("agentPort = " + agentPort), () -> TestRepository.tail(out));
            assertTrue(agent.waitFor(60, TimeUnit.SECONDS), "the agent stops");
            assertEquals(0, agent.exitValue());
        } finally {
            // In finally, so a failed assertion leaves no agent running; it has no effect on an
            // agent that has already exited.
            agent.destroyForcibly();
        }
    }
}
