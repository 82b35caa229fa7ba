package com.syrerio.sanmgmt.middleware;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.eclipse.jetty.xml.XmlConfiguration;

import com.ibm.srm.utils.runtime.Environment;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.srm.util.SRMCrypto;

/**
 * A test's Device server, started as README shows: its home laid out from the templates of
 * target/classes/device (the database its own repository, the passwords sealed with the home's key,
 * which is this JVM's), the container in a JVM of its own in the home, on a free port of 127.0.0.1.
 * Behind the licence gate the repository is licensed as a licensed installation leaves it.
 */
public final class TestDeviceServer implements AutoCloseable {

    /** The host authentication password of the server (setup.properties installationPass). */
    public static final String HOST_PASSWORD = "host-auth-pw";

    /** TPC Advanced Edition, the product that a licensed installation registers. */
    public static final int LICENSED_PRODUCT = 15;

    /**
     * The home is laid out from the templates and holds the server's conf, log, config and
     * container.out.
     */
    public final Path home;
    public final int port;
    private Process process;

    private TestDeviceServer(Path home, int port) {
        this.home = home;
        this.port = port;
    }

    /** Installs the database as the repository, licensed, with the group of this machine in the role (1 Administrator, 2 Monitor). */
    public static void licensedRepository(String database, Path work, String group, int role) throws Exception {
        TestRepository.install(database, work);
        TestRepository.license(database, LICENSED_PRODUCT);
        try (Connection con = TestRepository.connect(database); Statement s = con.createStatement()) {
            s.executeUpdate("insert into tpc.T_RES_TPC_GROUP (TPC_GROUP_ID, GROUP_NAME, REALM) values (1, '" + group + "', 'TPCRealm')");
            s.executeUpdate("insert into tpc.T_RES_TPC_GROUP2_ROLE (TPC_GROUP_ID, TPC_ROLE_ID) values (1, " + role + ")");
        }
    }

    /** The server's home on the database, its files from the templates. */
    public static TestDeviceServer home(Path home, String database) throws Exception {
        Path templates = TestRepository.CLASSES.toPath().resolve("device");
        try (Stream<Path> files = Files.walk(templates)) {
            // Files.walk gives a directory before its contents, so each folder exists before files
            // are copied into it.
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving the relative text rather than the Path lets home lie on another file
                // system than the templates.
                Path to = home.resolve(templates.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(file, to, StandardCopyOption.REPLACE_EXISTING);
                    // Only files ending in .sh get the owner's execute bit, and every other copy
                    // has it cleared.
                    to.toFile().setExecutable(to.toString().endsWith(".sh"));
                }
            }
        }
        // Sealed with this JVM's key; copying srm.key into the home below lets the server unseal
        // it.
        String sealedDbPassword = SRMCrypto.encrypt("tpc");
        Files.createDirectories(home.resolve("log"));
        Files.createDirectories(home.resolve("config"));
        Files.copy(Path.of(Environment.getNodeConfigurationDirectory(), "srm.key"), home.resolve("config/srm.key"),
            StandardCopyOption.REPLACE_EXISTING);
        int port;
        // Port 0 makes the system pick a free port. The socket is closed so that the server can
        // bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        set(home.resolve("conf/tsnmdbparms.properties"), "tivoli.sanmgmt.jdbc.dbURL", TestRepository.url(database));
        set(home.resolve("conf/tsnmdbparms.properties"), "tivoli.sanmgmt.jdbc.dbPassword", sealedDbPassword);
        set(home.resolve("conf/setup.properties"), "manager.port", String.valueOf(port));
        set(home.resolve("conf/setup.properties"), "installationPass", SRMCrypto.encrypt(HOST_PASSWORD));
        return new TestDeviceServer(home, port);
    }

    /** Starts the container, as README does, and waits until it serves. */
    public TestDeviceServer start() throws Exception {
        return start(new String[0]);
    }

    /** As start(), with these JVM options too (the settings of a library, such as -Dnet.slp.port). */
    public TestDeviceServer start(String... options) throws Exception {
        return start(Map.of(), options);
    }

    /**
     * As start(), in this environment and with these JVM options. The class path is the server's
     * CLASSPATH too, as README sets it, for the external processes that the server starts.
     */
    public TestDeviceServer start(Map<String, String> environment, String... options) throws Exception {
        Map<String, String> env = new HashMap<>(environment);
        env.put("CLASSPATH", TestRepository.CLASSES + File.pathSeparator + new File("target/test-classes").getAbsolutePath()
            + File.pathSeparator + new File("target/lib").getAbsolutePath() + "/*");
        List<String> jvm = new ArrayList<>(List.of("-Dtpc.environment=Device_Server", "-Dtsnm.baseDir=" + home,
            "-Djetty.http.host=127.0.0.1", "-Djetty.http.port=" + port,
            "-Dlogback.configurationFile=" + home.resolve("servlet/etc/logback.xml")));
        // The caller's options come after these defaults.
        jvm.addAll(List.of(options));
        process = TestRepository.start(XmlConfiguration.class, env, home.toFile(), home.resolve("container.out"), jvm,
            home.resolve("servlet/etc/jetty.xml").toString());
        // await fails as soon as the container's process has ended, instead of waiting out the
        // full 3 minutes.
        await(home.resolve("container.out"), "Started oejs.Server");
        return this;
    }

    /** Waits until the services marked autostart have started. */
    public TestDeviceServer awaitServices() throws Exception {
        // Call only after start, because await checks the process.
        await(home.resolve("log/msgTPCDeviceServer.log"), "BTACS0017I");
        return this;
    }

    /** The server's address for the suite's clients. */
    public String url() {
        return "127.0.0.1:" + port;
    }

    /** The text of a file of the home, "" while there is none. */
    public String read(String file) throws Exception {
        Path path = home.resolve(file);
        return Files.exists(path) ? Files.readString(path) : "";
    }

    /** Stops the container as the host's shutdown does (the servlet's destroy) and returns its exit code. */
    public int stop() throws Exception {
        // destroy asks for a normal termination, so the container's shutdown runs. A container
        // still running after 2 minutes is forced down and the test fails.
        process.destroy();
        if (!process.waitFor(2, TimeUnit.MINUTES)) {
            process.destroyForcibly();
            fail("the Device server did not stop:\n" + TestRepository.tail(home.resolve("container.out")));
        }
        return process.exitValue();
    }

    /**
     * Ends the container at once, without the host's shutdown: the event correlator's shutdown
     * waits 30 s whenever a CIM agent is registered (EventCorrelatorFactory.shutdown).
     */
    public void kill() throws Exception {
        // Waits for the exit, so the port and the home's files are released before this returns.
        process.destroyForcibly().waitFor();
    }

    @Override
    public void close() throws Exception {
        // Does nothing before start, or after stop or kill.
        if (process != null && process.isAlive()) {
            stop();
        }
    }

    private void await(Path file, String text) throws Exception {
        // Polls every 500 ms for up to 180 s. The text is checked before liveness, so a line
        // written just before the process exits still counts.
        for (long end = System.currentTimeMillis() + 180_000; System.currentTimeMillis() < end; Thread.sleep(500)) {
            if (Files.exists(file) && Files.readString(file).contains(text)) {
                return;
            }
            if (!process.isAlive()) {
                break;
            }
        }
        fail("no " + text + " in " + file + ":\n" + TestRepository.tail(home.resolve("container.out")));
    }

    private static void set(Path file, String key, String value) throws Exception {
        // Every line whose key matches is replaced, and a key that is absent leaves the file
        // unchanged. Dots in the key are escaped, so "manager.port" matches only literally.
        // Backslashes and "$" in the value are escaped because replaceAll would read them as group
        // references.
        Files.writeString(file, Files.readString(file).replaceAll("(?m)^" + key.replace(".", "\\.") + "=.*$",
            key + "=" + value.replace("\\", "\\\\").replace("$", "\\$")));
    }
}
