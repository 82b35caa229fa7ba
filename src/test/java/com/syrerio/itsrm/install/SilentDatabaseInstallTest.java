package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;


/**
 * The repository installer as its users start it, in a JVM of its own with the natives
 * (target/native), from its working folder target/classes (install/ and sql/): a fresh database
 * of its own on the PostgreSQL that .ci/run starts, then the upgrade on it; and UdbUtil's natives
 * on the shared database, in a schema of their own.
 */
class SilentDatabaseInstallTest {

    private static final String DATABASE = "tpcdb_installtest";
    private static final File CLASSES = TestRepository.CLASSES;

    private static int run(Class<?> main, Map<String, String> env, Path out, String... args) throws Exception {
        return TestRepository.run(main, env, CLASSES, out, args);
    }

    private static Connection connect(String database) throws Exception {
        return TestRepository.connect(database);
    }

    @Test
    void installCreatesTheSchemaAndUpgradeReadsItsVersion() throws Exception {
        Path work = Files.createTempDirectory("installtest");
        TestRepository.install(DATABASE, work);

        // every table that the installer's SQL files create
        Set<String> named = new TreeSet<>();
        Pattern create = Pattern.compile("(?im)^\\s*create\\s+table\\s+(\\w+)");
        try (var files = Files.list(CLASSES.toPath().resolve("sql"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".sql"))::iterator) {
                for (Matcher m = create.matcher(Files.readString(file)); m.find(); ) {
                    named.add(m.group(1).toUpperCase());
                }
            }
        }
        Set<String> made = new TreeSet<>();
        try (Connection con = connect(DATABASE); Statement s = con.createStatement()) {
            ResultSet rs = s.executeQuery("select upper(table_name) from information_schema.tables where table_schema = 'tpc'");
            while (rs.next()) {
                made.add(rs.getString(1));
            }
            named.removeAll(made);
            assertTrue(named.isEmpty(), "not made: " + named);
            rs = s.executeQuery("select versn, release, modification, fixpack from tpc.t_upgrade_log");
            assertTrue(rs.next());
            assertEquals("5.2.4.1", rs.getInt(1) + "." + rs.getInt(2) + "." + rs.getInt(3) + "." + rs.getInt(4));
        }

        Path upgrade = work.resolve("upgrade.out");
        int rc = run(RunSDICreateTablesAnt.class, Map.of(), upgrade, "tpc", "tpc", "/", "127.0.0.1", "5432", "TPC", DATABASE, "sql/");
        assertEquals(0, rc, () -> tail(upgrade));
        assertTrue(Files.readString(upgrade).contains("currentVersion is:Common v5.2.4.1"), () -> tail(upgrade));
    }

    @Test
    void udbUtilRunstatsAndDatabases() throws Exception {
        try (Connection con = connect("tpcdb"); Statement s = con.createStatement()) {
            s.executeUpdate("drop schema if exists test_repoinstall cascade");
            s.executeUpdate("create schema test_repoinstall");
            s.executeUpdate("create table test_repoinstall.t_stats (id integer)");
            s.executeUpdate("insert into test_repoinstall.t_stats values (1), (2), (3)");
        }
        Path out = Files.createTempFile("udbutil", ".out");
        int rc = run(SilentDatabaseInstallTest.class,
            Map.of("PGHOST", "127.0.0.1", "PGPORT", "5432", "PGUSER", "tpc", "PGPASSWORD", "tpc", "PGDATABASE", "tpcdb"), out);
        assertEquals(0, rc, () -> tail(out));
        assertTrue(Files.readAllLines(out).contains("tpcdb"), () -> tail(out));
        try (Connection con = connect("tpcdb"); Statement s = con.createStatement()) {
            ResultSet rs = s.executeQuery("select last_analyze from pg_stat_user_tables where schemaname = 'test_repoinstall' and relname = 't_stats'");
            assertTrue(rs.next());
            assertNotNull(rs.getTimestamp(1), "analyzed");
            s.executeUpdate("drop schema test_repoinstall cascade");
        }
    }

    @Test
    void keptAlterFileWithoutMinimumBuildTakesTheCurrentBuild() throws Exception {
        Path current = Files.createTempDirectory("avcurrent");
        Path kept = Files.createTempDirectory("avkept");
        Files.writeString(current.resolve("AlterVersion15020401.sql"), "minimumBuild = 20141202-0550\nsqlcount 0\n");
        Files.writeString(kept.resolve("AlterVersion15020401.sql"), "sqlcount 0\n");
        SilentDatabaseInstall.MinimumBuildMarker marker = new SilentDatabaseInstall().new MinimumBuildMarker(
            kept.toString(), current.toString(), new String[] { "AlterVersion15020401.sql" });
        String[] keptFiles = { kept.resolve("AlterVersion15020401.sql").toString() };
        assertEquals("20260101-0000", assertTimeoutPreemptively(Duration.ofSeconds(30),
            () -> marker.determineMinimumBuildTag("20260101-0000", keptFiles)));
    }

    /** In the JVM of udbUtilRunstatsAndDatabases: runstats on the test's table, then the databases, one a line. */
    public static void main(String[] args) {
        System.loadLibrary("TSRMinsudb");
        UdbUtil.doRunstats("TEST_REPOINSTALL.T_STATS");
        for (FoundUDBDatabase db : UdbUtil.findUDBDatabase()) {
            System.out.println(db.udbName);
        }
    }

    private static String tail(Path out) {
        return TestRepository.tail(out);
    }
}
