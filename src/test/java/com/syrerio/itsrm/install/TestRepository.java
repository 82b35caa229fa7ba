package com.syrerio.itsrm.install;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.UnaryOperator;

import com.syrerio.srm.util.SRMCrypto;

/**
 * A test's own repository: a database of its own on the PostgreSQL that .ci/run starts (user tpc,
 * schema TPC), installed by the repository installer in a JVM of its own, and, behind the licence
 * gate, licensed as a licensed installation leaves it (the test's own T_RES_LICENSE row).
 */
public final class TestRepository {

    /**
     * Absolute because the child JVMs run in other folders (the image, target/classes) and take
     * this path for their classpath and working folder.
     */
    public static final File CLASSES = new File("target/classes").getAbsoluteFile();

    private TestRepository() {
    }

    /** The database's connection, as the PostgreSQL driver reaches it. */
    public static Connection connect(String database) throws Exception {
        // Connects as user tpc with password tpc, the same credentials the installers are given.
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + database, "tpc", "tpc");
    }

    /** The code's URL of the database (the driver stand-in's form). */
    public static String url(String database) {
        // This form is what the installers are given and what the installed server.config is
        // expected to hold; the test's own reads go through connect.
        return "jdbc:db2://127.0.0.1:5432/" + database;
    }

    /** Drops the database, then installs it with SilentDatabaseInstall (its output in work/install.out). */
    public static void install(String database, Path work) throws Exception {
        try (Connection con = connect("postgres"); Statement s = con.createStatement()) {
            // The drop connects to the postgres database, because a database cannot be dropped
            // from a session on it; with (force) ends the other sessions on it.
            s.executeUpdate("drop database if exists " + database + " with (force)");
        }
        // Sealed with this JVM's key; the child JVM gets the same tsnm.baseDir, so it opens the
        // passwords with the same key.
        String sealed = SRMCrypto.encrypt("tpc");
        Path out = work.resolve("install.out");
        // -createdb true makes the installer create the database just dropped; its folders all lie
        // in work.
        int rc = run(SilentDatabaseInstall.class, Map.of(), CLASSES, out, "-mode", "install", "-jdbcdriver", "./db2jcc.jar",
            "-dbmstype", "db2", "-schema", "TPC", "-database", database, "-remotehost", "127.0.0.1", "-dbport", "5432",
            "-dbuser", "tpc", "-dbpassword", sealed, "-tpcuser", "tpc", "-tpcpassword", sealed, "-filetype", "sms",
            "-db2instance", "postgresql", "-db2path", "/usr", "-dbdrive", work.toString(), "-containerdirectory", work.toString(),
            "-installloc", work.toString(), "-createdb", "true", "-logdirectory", work.toString());
        if (rc != 0) {
            // The message carries the last 40 lines of install.out.
            throw new IllegalStateException("the repository installer ended with " + rc + ":\n" + tail(out));
        }
    }

    /** The products licensed, as the licence library registers them for a licensed installation. */
    public static void license(String database, int... products) throws Exception {
        // One row per product given, LICENSED 1, named from its index: 1 gives "product 1".
        try (Connection con = connect(database); PreparedStatement ps = con.prepareStatement(
                "insert into tpc.T_RES_LICENSE (PRODUCT_INDEX, PRODUCT_NAME, LICENSED) values (?, ?, 1)")) {
            for (int product : products) {
                ps.setInt(1, product);
                ps.setString(2, "product " + product);
                ps.executeUpdate();
            }
        }
    }

    /** Runs main of the class in a JVM of its own (natives, tsnm.baseDir), in dir, its output in out; its exit code, or -1 after two minutes. */
    public static int run(Class<?> main, Map<String, String> env, File dir, Path out, String... args) throws Exception {
        Process p = start(main, env, dir, out, List.of(), args);
        // After two minutes the JVM is killed and -1 returned, which no caller accepts as success.
        if (!p.waitFor(2, TimeUnit.MINUTES)) {
            p.destroyForcibly();
            return -1;
        }
        return p.exitValue();
    }

    /** Starts main of the class in a JVM of its own, with the JVM options given, and returns its process. */
    public static Process start(Class<?> main, Map<String, String> env, File dir, Path out, List<String> options, String... args)
            throws Exception {
        return start(UnaryOperator.identity(), main, env, dir, out, options, args);
    }

    /** The same, its command run through wrap (e.g. in a namespace of its own). */
    public static Process start(UnaryOperator<List<String>> wrap, Class<?> main, Map<String, String> env, File dir, Path out,
            List<String> options, String... args) throws Exception {
        // Same java as the test, natives from target/native and the test's tsnm.baseDir; options
        // come after these, so a later -Dtsnm.baseDir replaces the test's value.
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
            "-Djava.library.path=" + new File("target/native").getAbsolutePath(),
            "-Dtsnm.baseDir=" + System.getProperty("tsnm.baseDir")));
        cmd.addAll(options);
        cmd.addAll(List.of("-cp", CLASSES + File.pathSeparator + new File("target/test-classes").getAbsolutePath()
                + File.pathSeparator + new File("target/lib").getAbsolutePath() + "/*", main.getName()));
        cmd.addAll(List.of(args));
        // stderr is merged into out, and out is overwritten on each run.
        ProcessBuilder pb = new ProcessBuilder(wrap.apply(cmd)).directory(dir).redirectErrorStream(true).redirectOutput(out.toFile());
        // env is added to the inherited environment, not put in its place.
        pb.environment().putAll(env);
        return pb.start();
    }

    /** The last 40 lines of a run's output. */
    public static String tail(Path out) {
        try {
            List<String> lines = Files.readAllLines(out);
            // Math.max gives the whole file when it has fewer than 40 lines.
            return String.join("\n", lines.subList(Math.max(0, lines.size() - 40), lines.size()));
        } catch (Exception e) {
            // A missing or unreadable file yields the exception's text instead of throwing, since
            // this is used inside assertion messages.
            return e.toString();
        }
    }
}
