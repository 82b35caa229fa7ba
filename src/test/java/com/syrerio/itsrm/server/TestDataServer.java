package com.syrerio.itsrm.server;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.UnixStopAgent;
import com.syrerio.itsrm.install.InitializeInstall;
import com.syrerio.itsrm.install.Installation;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.tools.ShowLocks;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A test's Data server: a home made as README makes it, on a repository of the test's own
 * (TestRepository), and Server.main started in that home in a JVM of its own; or, behind the
 * licence gate (BehindTheGate), the server listening on its port, its clients run in the home,
 * and the server stopped by UnixStopServer.
 */
public final class TestDataServer {

    private TestDataServer() {
    }

    /** A port below 9550 that nothing listens on now. */
    public static int freePort() {
        for (int port = 1024 + new Random().nextInt(8000);; port = port < 9549 ? port + 1 : 1024) {
            try (ServerSocket socket = new ServerSocket(port)) {
                return port;
            } catch (IOException inUse) {
                // the next one
            }
        }
    }

    /**
     * Makes the home in dir as the server's silent install does: log/, INSTANCE1.DAT (the Java that
     * runs the server) written by the installer's InitializeInstall, and config/ written by its
     * ConfigCreator.create (server.config with the repository's driver and URL, the port, the admin
     * group and the user tpc; the password tpc in repository.config; TPCD.config, Scheduler.config,
     * Cimom.config, …), then the trace settings' template config/ServerTraceLog.config.
     */
    public static Path home(Path dir, String database, int port, String adminGroup) throws Exception {
        Files.createDirectories(dir.resolve("log"));
        Path config = Files.createDirectories(dir.resolve("config"));
        // the natives, as the installer's start loads them (SuperUser.adminAccessOnly on
        // repository.config, NativeLogManager.getDefaultTraceLevel for nativelog.config)
        NativeLogManager.initInstallTraceLogger("DEBUG_MIN");
        MessageLog.initNative();
        Class<?> installData = Class.forName("com.syrerio.itsrm.install.InstallData");
        // as the silent install leaves them, with no agent manager
        Object[][] values = { { "installDirectory", dir.toString() }, { "serverPort", String.valueOf(port) },
            { "adminGroup", adminGroup }, { "trellisoftUser", "tpc" }, { "trellisoftPasswd", "tpc" },
            { "repositoryDriver", "com.ibm.db2.jcc.DB2Driver" }, { "repositoryURL", TestRepository.url(database) },
            { "installation", new Installation(dir.toString(), null, 1) },
            { "javaExe", System.getProperty("java.home") + "/bin/java" }, { "silent", true }, { "amRegistered", "NO" } };
        for (Object[] value : values) {
            Field field = installData.getDeclaredField((String) value[0]);
            field.setAccessible(true);
            field.set(null, value[1]);
        }
        Class<?> creator = Class.forName("com.syrerio.itsrm.install.ConfigCreator");
        // the folder that ConfigCreator took from InstallData when it was loaded, for this home
        Method configDir = creator.getDeclaredMethod("getConfigDir", String.class);
        configDir.setAccessible(true);
        Field serverConfigDir = creator.getDeclaredField("serverConfigDir");
        serverConfigDir.setAccessible(true);
        serverConfigDir.set(null, configDir.invoke(null, dir.toString()));
        Method create = creator.getDeclaredMethod("create");
        create.setAccessible(true);
        if (!(Boolean) create.invoke(null)) {
            throw new IllegalStateException("ConfigCreator.create failed");
        }
        Method instanceDotDat = InitializeInstall.class.getDeclaredMethod("writeInstanceDotDat", String.class);
        instanceDotDat.setAccessible(true);
        instanceDotDat.invoke(new InitializeInstall(), dir.toString());
        try (InputStream template = TestDataServer.class.getResourceAsStream("/data/config/ServerTraceLog.config")) {
            Files.copy(template, config.resolve("ServerTraceLog.config"));
        }
        return dir;
    }

    /** Starts the Data server (Server.main) in the home, its standard output in log/server.out. */
    public static Process start(Path home) throws Exception {
        return TestRepository.start(Server.class, Map.of(), home.toFile(), home.resolve("log/server.out"),
            List.of("-Dtsnm.baseDir=" + home));
    }

    /**
     * Starts the Data server behind the licence gate (BehindTheGate; its repository licensed by
     * TestRepository.license) with the JVM options given and waits until its listener has started (SRV0029I).
     */
    public static Process startLicensed(Path home, String... options) throws Exception {
        List<String> jvm = new java.util.ArrayList<>(List.of(options));
        jvm.add("-Dtsnm.baseDir=" + home);
        Process server = TestRepository.start(BehindTheGate.class, Map.of(), home.toFile(), home.resolve("log/server.out"), jvm);
        Path log = home.resolve("log/server_000001.log");
        for (int i = 0; i < 1200 && server.isAlive(); i++) {
            if (Files.exists(log) && Files.readString(log).contains("SRV0029I")) {
                return server;
            }
            Thread.sleep(100);
        }
        server.destroyForcibly();
        throw new IllegalStateException("the Data server did not start:\n" + TestRepository.tail(log));
    }

    /**
     * Lays the product into the home as the server's installer copies it, for the programs that the
     * server starts: server/classes and server/lib (the build's, linked), server/bin/linux_i386 with
     * the batch report process's launcher (its template, executable).
     */
    public static void product(Path home) throws Exception {
        Path server = Files.createDirectories(home.resolve("server"));
        Files.createSymbolicLink(server.resolve("classes"), TestRepository.CLASSES.toPath());
        Files.createSymbolicLink(server.resolve("lib"), Path.of("target/lib").toAbsolutePath());
        Path launcher = Files.createDirectories(server.resolve("bin/linux_i386")).resolve("batchreport.sh");
        Files.copy(TestRepository.CLASSES.toPath().resolve("data/server/bin/linux_i386/batchreport.sh"), launcher);
        launcher.toFile().setExecutable(true);
    }

    /**
     * Runs main of a client in a JVM of its own in the home (its natives, its node key in
     * config/) and returns what it printed; throws when it ends with another exit code than 0.
     */
    public static String client(Path home, Class<?> main, String... args) throws Exception {
        Path out = Files.createTempFile(home.resolve("log"), main.getSimpleName(), ".out");
        Process client = TestRepository.start(main, Map.of(), home.toFile(), out, List.of("-Dtsnm.baseDir=" + home), args);
        if (!client.waitFor(2, TimeUnit.MINUTES)) {
            client.destroyForcibly();
        }
        String printed = Files.readString(out);
        if (client.isAlive() || client.exitValue() != 0) {
            throw new IllegalStateException(main.getName() + " failed:\n" + printed);
        }
        return printed;
    }

    /** Stops the server as its users do (UnixStopServer in the home) and returns its exit code. */
    public static int stop(Path home, Process server) throws Exception {
        client(home, UnixStopServer.class);
        if (!server.waitFor(2, TimeUnit.MINUTES)) {
            server.destroyForcibly();
            throw new IllegalStateException("the Data server did not stop");
        }
        return server.exitValue();
    }

    /**
     * Starts the storage resource agent of this machine in dir (its home, made as the agent's
     * installer leaves it): config/agent.config, the template with the agent's port and the
     * server's, config/AgentTraceLog.config, the installation's config/guid (the machine's) and
     * config/node.key (made by a first client, ShowLocks, where the server has none yet), and
     * PROBE_ME with the text given, which asks for the initial probe once the agent has registered
     * ("scan": then the scan); null leaves it out.
     */
    public static Process startAgent(Path home, int port, Path dir, int agentPort, String probeMe) throws Exception {
        return startAgent(home, port, dir, agentPort, probeMe, UnaryOperator.identity());
    }

    /** The same, the agent's command run through wrap (e.g. in a namespace of its own). */
    public static Process startAgent(Path home, int port, Path dir, int agentPort, String probeMe, UnaryOperator<List<String>> wrap)
            throws Exception {
        Path config = Files.createDirectories(dir.resolve("config"));
        Files.createDirectories(dir.resolve("log"));
        try (InputStream template = Agent.class.getResourceAsStream("/agent/config/agent.config")) {
            Files.writeString(config.resolve("agent.config"), new String(template.readAllBytes())
                .replace("agentPort=9510", "agentPort=" + agentPort).replace("serverPort=9550", "serverPort=" + port));
        }
        try (InputStream template = Agent.class.getResourceAsStream("/agent/config/AgentTraceLog.config")) {
            Files.copy(template, config.resolve("AgentTraceLog.config"));
        }
        if (!Files.exists(home.resolve("config/node.key"))) {
            client(home, ShowLocks.class, "127.0.0.1", String.valueOf(port));
        }
        Files.copy(home.resolve("config/guid"), config.resolve("guid"));
        Files.copy(home.resolve("config/node.key"), config.resolve("node.key"));
        if (probeMe != null) {
            Files.writeString(dir.resolve("PROBE_ME"), probeMe);
        }
        return TestRepository.start(wrap, Agent.class, Map.of(), dir.toFile(), dir.resolve("log/agent.out"), List.of("-Dtsnm.baseDir=" + dir));
    }

    /** Stops the agent as its users do (UnixStopAgent in its home) and returns the agent's exit code. */
    public static int stopAgent(Path dir, Process agent) throws Exception {
        client(dir, UnixStopAgent.class);
        if (!agent.waitFor(2, TimeUnit.MINUTES)) {
            agent.destroyForcibly();
            throw new IllegalStateException("the agent did not stop");
        }
        return agent.exitValue();
    }
}
