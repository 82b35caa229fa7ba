package com.syrerio.itsrm.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import build.DbGenerateClasses;
import com.ibm.srm.upgrade.netapp.NetappUpgrade;
import com.ibm.tpc.common.dbaccess.GenerateIDGapFile;
import com.ibm.tpc.epm.api.EPStatus;
import com.syrerio.itsrm.BatchReporting.BRConfig;
import com.syrerio.itsrm.BatchReporting.BRExecReport;
import com.syrerio.itsrm.BatchReporting.BRExternalProcess;
import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.repository.RptFilesystemSpc;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.install.ServerHome;
import com.syrerio.itsrm.install.TestRepository;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.sqlgenerator.GenSql;
import com.syrerio.itsrm.tools.oui.OuiUpdateGenerator;
import com.syrerio.itsrm.tools.partitiontable.MigrateTable;
import com.syrerio.itsrm.tools.repositorycopy.ImportExportSilent;
import com.syrerio.itsrm.tools.repositorycopy.ImportExportWindow;
import com.syrerio.itsrm.tools.tpcdbalerts.TPCDBAlerts;
import com.syrerio.itsrm.tools.tpcdbmaintenance.TPCDBMaintenance;
import com.syrerio.srm.util.SRMCrypto;

/**
 * The repository's tools, each from its own start in a JVM of its own, on a repository of their
 * own installed by SilentDatabaseInstall, in an installation's folders: data/ the Data server's
 * home (its settings as its installer writes them), data/server/tools/ the tools' folder (as it
 * ships), device/conf/tsnmdbparms.properties and config/InstallVariable.properties (the shipped
 * ones, naming this repository).
 */
class RepositoryToolsTest {

    private static final String DATABASE = "tpcdb_dbtools";
    private static Path tpc;
    private static Path data;
    private static Path tools;

    @BeforeAll
    static void install() throws Exception {
        // NetappUpgrade cuts a log path at the first occurrence of the subsystem id (931), so the
        // random part of the directory must not hold those digits
        do {
            tpc = Files.createTempDirectory("dbtools");
        } while (tpc.toString().contains("931"));
        TestRepository.install(DATABASE, tpc);
        data = tpc.resolve("data");
        ServerHome.make(data, DATABASE);
        tools = data.resolve("server/tools");
        Path shipped = TestRepository.CLASSES.toPath().resolve("data/server/tools");
        try (Stream<Path> files = Files.walk(shipped)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.createDirectories(tools.resolve(shipped.relativize(file)).getParent());
                if (Files.isRegularFile(file)) {
                    Files.copy(file, tools.resolve(shipped.relativize(file)));
                }
            }
        }
        ship("device/conf/tsnmdbparms.properties", "/TPCDB", "/" + DATABASE, "dbPassword=", "dbPassword=" + SRMCrypto.encrypt("tpc"));
        ship("config/InstallVariable.properties", "=TPCDB", "=" + DATABASE);
    }

    /** A shipped settings file in the installation's folder, with the replacements (pairs) made. */
    private static Path ship(String name, String... replacements) throws Exception {
        String text = Files.readString(TestRepository.CLASSES.toPath().resolve(name));
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        Path file = tpc.resolve(name);
        Files.createDirectories(file.getParent());
        return Files.writeString(file, text);
    }

    private static void sql(String... statements) throws Exception {
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.execute("set search_path to tpc");
            for (String statement : statements) {
                s.execute(statement);
            }
        }
    }

    private static List<String> column(String query) throws Exception {
        List<String> values = new ArrayList<>();
        try (Connection con = TestRepository.connect(DATABASE); Statement s = con.createStatement()) {
            s.execute("set search_path to tpc");
            ResultSet rs = s.executeQuery(query);
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    /** Runs the tool's main in a JVM of its own in dir, with the JVM options; its output. */
    private static String run(Class<?> main, Path dir, List<String> options, String... args) throws Exception {
        Path out = Files.createTempFile(dir, main.getSimpleName(), ".out");
        Process p = TestRepository.start(main, Map.of(), dir.toFile(), out, options, args);
        assertTrue(p.waitFor(2, TimeUnit.MINUTES), main.getSimpleName() + " did not end");
        assertEquals(0, p.exitValue(), () -> TestRepository.tail(out));
        return Files.readString(out);
    }

    @Test
    void tpcdbMaintenanceAnalyzesAllTablesAndReorganizesThoseOfDeadRows() throws Exception {
        sql("insert into t_res_oui (oui, vendor) select 'M' || g, 'maint' from generate_series(1, 20) g",
            "insert into t_res_host (computer_id) select 600000 + g from generate_series(1, 20) g",
            "delete from t_res_oui where vendor = 'maint' and oui <> 'M1'",
            "delete from t_res_host where computer_id > 600002");
        String dead = "select count(*) from pg_stat_user_tables where schemaname = 'tpc' and relname in ('t_res_oui', 't_res_host') and n_dead_tup >= 18";
        for (int i = 0; i < 100 && !column(dead).get(0).equals("2"); i++) {
            Thread.sleep(100);
        }
        String files = "select relfilenode from pg_class where relname in ('t_res_oui', 't_res_host') order by relname";
        List<String> before = column(files);

        run(TPCDBMaintenance.class, tools, List.of("-DTPCDATADIR=" + data), "reorg");

        String log = Files.readString(tools.resolve("log/TPCDBMaintenance.log"));
        assertTrue(log.contains("Reorg will be run on the following tables:"), log);
        assertTrue(log.contains(" T_RES_HOST\n") && log.contains(" T_RES_OUI\n"), log);
        assertTrue(log.contains("TPC database maintenance completed."), log);
        String stats = Files.readString(tools.resolve("log/TPCDBMaintenanceStats.csv"));
        assertTrue(stats.contains(",TPC,T_RES_OUI,") && stats.contains(",TPC,T_RES_HOST,"), stats);
        List<String> after = column(files);
        assertNotEquals(before.get(0), after.get(0), "T_RES_HOST rewritten");
        assertNotEquals(before.get(1), after.get(1), "T_RES_OUI rewritten");
        assertEquals("0", column("select count(*) from pg_stat_user_tables where schemaname = 'tpc' and last_analyze is null").get(0));
    }

    @Test
    void tpcdbAlertsChangeTheSnapshotsThatTheirAlertsWatch() throws Exception {
        sql("insert into t_alert_definition (alert_id, name, condition) values (7701, 'cache up', 67), (7702, 'pool capacity', 155)",
            "insert into t_res_attribute (t_res_attribute_id, attribute_id, attribute_type, resource_id) values (7701, 7701, 1, 771), (7702, 7702, 1, 771)",
            "insert into t_res_storage_subsystem_attribute_snapshot (subsystem_id, cache) values (771, 5000), (772, 5000)",
            "insert into t_res_storage_pool (pool_id, subsystem_id, class_name_id, instance_id) values (7711, 771, 1, 'p1'), (7712, 771, 1, 'p2'), (7721, 772, 1, 'p3')",
            "insert into t_res_storage_pool_attribute_snapshot (pool_id, capacity) values (7711, 8000), (7712, 9000), (7721, 7000)");
        Files.writeString(tools.resolve("TPCDBAlerts.txt"), "# alerts\ncache up\npool capacity\nno such alert\n");

        run(TPCDBAlerts.class, tools, List.of("-DTPCDATADIR=" + data));

        assertEquals(List.of("771:4000", "772:5000"), column("select subsystem_id || ':' || cache"
            + " from t_res_storage_subsystem_attribute_snapshot where subsystem_id in (771, 772) order by 1"));
        assertEquals(List.of("7711:7000", "7712:8000", "7721:7000"), column("select pool_id || ':' || cast(capacity as integer)"
            + " from t_res_storage_pool_attribute_snapshot where pool_id in (7711, 7712, 7721) order by 1"));
        String log = Files.readString(tools.resolve("log/TPCDBAlerts.log"));
        assertTrue(log.contains("alert not found: no such alert"), log);
    }

    @Test
    void migrateTableRebuildsItsTablesWithTheirRows() throws Exception {
        sql("insert into t_prf_switch (element_id, time_id, send_kb) values (1, 1, 10), (1, 2, 20), (2, 1, 30)",
            "insert into t_res_switch_snapshot (snapshot_id, switch_id, switch_wwn, display_name) values (1, 5, 'AA', 's1'), (2, 5, 'AA', 's1b'), (1, 6, 'BB', 's2')");
        String tables = "select oid from pg_class where relname in ('t_prf_switch', 't_res_switch_snapshot') order by relname";
        List<String> before = column(tables);
        String views = "select count(*) from pg_views where schemaname = 'tpcreport'";
        List<String> viewsBefore = column(views);
        assertNotEquals(List.of("0"), viewsBefore, "the TPCREPORT views installed");

        run(MigrateTable.class, tools, List.of(), "-udf", TestRepository.CLASSES + "/sql", "-t", "T_PRF_SWITCH,T_RES_SWITCH_SNAPSHOT");

        List<String> after = column(tables);
        assertNotEquals(before.get(0), after.get(0), "T_PRF_SWITCH rebuilt");
        assertNotEquals(before.get(1), after.get(1), "T_RES_SWITCH_SNAPSHOT rebuilt");
        assertEquals(List.of("1/1/10", "1/2/20", "2/1/30"), column("select element_id || '/' || time_id || '/' || send_kb from t_prf_switch order by 1"));
        assertEquals(List.of("1/5/s1", "1/6/s2", "2/5/s1b"), column("select snapshot_id || '/' || switch_id || '/' || display_name from t_res_switch_snapshot order by 1"));
        assertEquals(List.of("i_switch_ss"), column("select indexname from pg_indexes where tablename = 't_res_switch_snapshot' and indexname = 'i_switch_ss'"));
        assertEquals(viewsBefore, column(views), "the TPCREPORT views made again");
    }

    @Test
    void generateIdGapFileListsTheUnusedIdRanges() throws Exception {
        sql("insert into t_res_host (computer_id) values (700000), (700001), (700002)",
            "insert into t_res_storage_volume (svid, name, name_format, subsystem_id) values (800000, 'v1', 1, 1), (800001, 'v2', 1, 1)");

        run(GenerateIDGapFile.class, tpc, List.of(), tpc + File.separator);

        List<String> gaps = Files.readAllLines(tpc.resolve("device/gapFileAuto"));
        assertTrue(gaps.contains("700003:799999"), gaps.toString());
        assertTrue(gaps.get(gaps.size() - 1).endsWith(":2147473645"), gaps.toString());
        assertEquals(List.of("2147473647"), column("select identifier from t_identifier where id_type = 1"));
    }

    @Test
    void generateIdGapFileListsNoUsedIdAsUnused() throws Exception {
        // the hosts' ids lie within the volumes' range; a rule table's ids are used ones too
        sql("insert into t_res_host (computer_id) values (900010), (900020)",
            "insert into t_res_storage_volume (svid, name, name_format, subsystem_id) select 900004 + g, 'w' || g, 1, 1 from generate_series(1, 21) g",
            "insert into t_rule_constraint (constraint_id, rule_id) values (950000, 1)");

        run(GenerateIDGapFile.class, tpc, List.of(), tpc + File.separator);

        List<String> gaps = Files.readAllLines(tpc.resolve("device/gapFileAuto"));
        assertTrue(gaps.contains("900026:949999") && gaps.contains("950001:2147473645"), gaps.toString());
    }

    @Test
    void netappUpgradeGivesTheClusteredSystemsTheirIds() throws Exception {
        Path run = Files.createDirectories(data.resolve("log/jobs/931/probe_77/1/output"));
        Files.writeString(run.resolve("storage_system.json"), "{\n  \"name\": \"cluster1\",\n  \"uid\": \"4ab5-cdot-1\",\n  \"model\": \"FAS\"\n}\n");
        sql("insert into t_res_storage_subsystem (subsystem_id, name, name_format, os_type) values (931, 'cluster1', 1, 65), (932, 'cluster2', 1, 65), (933, 'other', 1, 10)",
            "insert into t_storage_system (id) values (931), (932), (933)",
            "insert into t_res_attribute (t_res_attribute_id, attribute_id, attribute_type, resource_id) values (9311, 9501, 16, 931)",
            "insert into t_run_jobs (job_run_number, schedule_id, sid_run_number, device_server_run_id, device_id, log_file_name)"
                + " values (9311, 9501, 3, 77, 931, '" + data.resolve("log/jobs/931/probe.log") + "')");
        Path uids = Files.writeString(tpc.resolve("uids.properties"), "cluster2=77aa-cdot-2\n");

        String out = run(NetappUpgrade.class, tools, List.of("-DTPCDATADIR=" + data), uids.toString());

        assertTrue(out.contains("Subsystem cluster1 was successfully updated with UID 4ab5-cdot-1"), out);
        assertEquals(List.of("931 4ab5-cdot-1 4ab5-cdot-1", "932 77aa-cdot-2 77aa-cdot-2", "933  "), column("select s.subsystem_id || ' '"
            + " || coalesce(s.serial_number, '') || ' ' || coalesce(t.uid_per_vendor, '') from t_res_storage_subsystem s"
            + " join t_storage_system t on t.id = s.subsystem_id where s.subsystem_id between 931 and 933 order by 1"));
    }

    @Test
    void netappUpgradeReadsTheUidThatEndsItsObject() throws Exception {
        Path run = Files.createDirectories(data.resolve("log/jobs/941/probe_78/1/output"));
        Files.writeString(run.resolve("storage_system.json"), "{\n  \"name\": \"cluster3\",\n  \"uid\": \"9cd0-cdot-3\"\n}\n");
        sql("insert into t_res_storage_subsystem (subsystem_id, name, name_format, os_type) values (941, 'cluster3', 1, 65)",
            "insert into t_storage_system (id) values (941)",
            "insert into t_res_attribute (t_res_attribute_id, attribute_id, attribute_type, resource_id) values (9411, 9502, 16, 941)",
            "insert into t_run_jobs (job_run_number, schedule_id, sid_run_number, device_server_run_id, device_id, log_file_name)"
                + " values (9411, 9502, 3, 78, 941, '" + data.resolve("log/jobs/941/probe.log") + "')");

        run(NetappUpgrade.class, tools, List.of("-DTPCDATADIR=" + data));

        assertEquals(List.of("9cd0-cdot-3 9cd0-cdot-3"), column("select s.serial_number || ' ' || t.uid_per_vendor"
            + " from t_res_storage_subsystem s join t_storage_system t on t.id = s.subsystem_id where s.subsystem_id = 941"));
    }

    @Test
    void ouiUpdateGeneratorScriptsTheVendorsMissingOuis() throws Exception {
        Path dir = Files.createTempDirectory(tpc, "oui");
        // the file that the tool names, c:\OUIs\oui.txt, is a file of that name in its working folder here
        Files.writeString(dir.resolve("c:\\OUIs\\oui.txt"), "00-00-0C   (hex)\t\tCisco Systems, Inc\n"
            + "00000C     (base 16)\t\tCisco Systems, Inc\n\t\t\t\t170 West Tasman Drive\n"
            + "000142     (base 16)\t\tCisco Systems, Inc\n000143     (base 16)\t\tCisco Systems, Inc\n"
            + "00051E     (base 16)\t\tBrocade Communications Systems, Inc.\n");
        sql("insert into t_res_oui (oui, vendor) values ('000142', 'Cisco')");

        run(OuiUpdateGenerator.class, dir, List.of(), "tpc", "tpc", "127.0.0.1", DATABASE, "cisco.sql", "Cisco");

        String script = Files.readString(dir.resolve("cisco.sql"));
        assertTrue(script.contains("('00000C','Cisco')") && script.contains(",('000143','Cisco')"), script);
        assertFalse(script.contains("000142") || script.contains("00051E"), script);
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection con = DriverManager.getConnection(TestRepository.url(DATABASE) + ":currentSchema=TPC;", "tpc", "tpc");
             Statement s = con.createStatement()) {
            s.executeUpdate(script.substring(0, script.lastIndexOf(';')));
        }
        assertEquals(List.of("00000C", "000142", "000143"), column("select oui from t_res_oui where vendor = 'Cisco' order by 1"));
    }

    @Test
    void dbGenerateClassesWritesTheTableClassesThatCompile() throws Exception {
        Path dir = Files.createTempDirectory(tpc, "generate");
        for (String folder : List.of("tables", "objects", "sql")) {
            Files.createDirectories(dir.resolve("generated").resolve(folder));
        }
        Files.writeString(dir.resolve("gen.properties"), Files.readString(TestRepository.CLASSES.toPath()
            .resolve("build/DbGenerateClasses.properties")).replace("/TPCDB", "/" + DATABASE));

        run(DbGenerateClasses.class, dir, List.of(), "gen.properties", "T_UPGRADE_LOG", "T_RES_SWITCH_SNAPSHOT");

        Path generated = dir.resolve("generated");
        String table = Files.readString(generated.resolve("tables/TUpgradeLogTable.java"));
        assertTrue(table.contains("TABLE_NM = \"T_UPGRADE_LOG\"") && table.contains("protected int m_StatementNumber;"), table);
        List<String> sources = new ArrayList<>();
        for (String source : List.of("tables/TUpgradeLogTable", "objects/UpgradeLog", "sql/SqlUpgradeLog",
                "tables/TResSwitchSnapshotTable", "objects/SwitchSnapshot", "sql/SqlSwitchSnapshot")) {
            sources.add(generated.resolve(source + ".java").toString());
        }
        sources.addAll(0, List.of("-nowarn", "-d", dir.resolve("classes").toString(), "-cp", TestRepository.CLASSES.toString()));
        ByteArrayOutputStream errors = new ByteArrayOutputStream();
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, errors, sources.toArray(new String[0])), errors::toString);
    }

    @Test
    void genSqlGeneratesTheTableAccessCode() throws Exception {
        Path dir = Files.createTempDirectory(tpc, "gensql");
        Files.writeString(dir.resolve(".gensql"), Files.readString(TestRepository.CLASSES.toPath().resolve("build/.gensql"))
            .replace("/TPCDB:", "/" + DATABASE + ":"));

        String code = run(GenSql.class, dir, List.of(), "all", "T_UPGRADE_LOG", "UpgradeLog", "m_");

        assertTrue(code.contains("\"insert into T_UPGRADE_LOG ( fixpack, versn, statement_number,\"+"), code);
        assertTrue(code.contains("upgradeLog.m_StatementNumber = resultSet.getInt(3);"), code);
        assertTrue(code.contains("updateStmt.setString(7, upgradeLog.m_Build);"), code);
    }

    /** The exported files of a copy's zip file, in the folder (whose import reads them). */
    private static void unzip(Path file, Path folder) throws Exception {
        try (ZipFile zip = new ZipFile(file.toFile())) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                Files.write(folder.resolve(Path.of(entry.getName()).getFileName()), zip.getInputStream(entry).readAllBytes());
            }
        }
    }

    /** The repository copy reads the machine's server installation: this test's, when no other is recorded. */
    private static void assumeOnlyThisServerInstallation() throws Exception {
        assumeTrue("root".equals(System.getProperty("user.name")), "the server installation's registry is /etc/Tivoli");
        Path registry = Path.of("/etc/Tivoli/TSRM/registry");
        assumeFalse(Files.exists(registry) && Files.readString(registry).contains("Home="), "another server installation is recorded");
    }

    @Test
    void importExportSilentExportsTheRepositoryAndImportsItAgain() throws Exception {
        assumeOnlyThisServerInstallation();
        sql("insert into t_res_oui (oui, vendor) values ('0A0A0A', 'copy'), ('0B0B0B', 'copy')",
            "insert into t_res_storage_subsystem (subsystem_id, name, name_format) values (961, 'copy1', 1), (962, 'copy2', 1)");
        Path export = Files.createTempDirectory(tpc, "export");
        Path imports = Files.createTempDirectory(tpc, "import");
        ServerHome.register(data);
        try {
            // with no folder the repository is exported, into scRepocopyExportDir (else /tmp/, zipped, its files deleted)
            String exported = run(ImportExportSilent.class, data, List.of("-DscRepocopyExportDir=" + export + File.separator));
            assertTrue(Files.exists(export.resolve("Repocopy.zip")), exported);
            unzip(export.resolve("Repocopy.zip"), imports);
            assertTrue(Files.readString(imports.resolve("T_RES_OUI.txt")).contains("\"0B0B0B\",\"copy\""));
            sql("delete from t_res_oui where vendor = 'copy'", "delete from t_res_storage_subsystem where subsystem_id in (961, 962)");

            String out = run(ImportExportSilent.class, data, List.of(), imports.toString());

            assertFalse(out.contains(" Error"), out);
        } finally {
            ServerHome.unregister(data);
        }
        assertEquals(List.of("0A0A0A", "0B0B0B"), column("select oui from t_res_oui where vendor = 'copy' order by 1"));
        assertEquals(List.of("copy1", "copy2"), column("select name from t_res_storage_subsystem where subsystem_id in (961, 962) order by 1"));
    }


    @Test
    void importExportSilentImportsTheApostrophesOfAValueAsExported() throws Exception {
        assumeOnlyThisServerInstallation();
        sql("insert into t_res_oui (oui, vendor) values ('0E0E0E', 'O''Brien copy')");
        Path export = Files.createTempDirectory(tpc, "export");
        Path imports = Files.createTempDirectory(tpc, "import");
        ServerHome.register(data);
        try {
            String exported = run(ImportExportSilent.class, data, List.of("-DscRepocopyExportDir=" + export + File.separator));
            assertTrue(Files.exists(export.resolve("Repocopy.zip")), exported);
            unzip(export.resolve("Repocopy.zip"), imports);
            sql("delete from t_res_oui where oui = '0E0E0E'");
            run(ImportExportSilent.class, data, List.of(), imports.toString());
        } finally {
            ServerHome.unregister(data);
        }
        assertEquals(List.of("O'Brien copy"), column("select vendor from t_res_oui where oui = '0E0E0E'"));
    }


    @Test
    void importExportWindowExportsTheRepositoryAndImportsItAgain() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the window needs a display (Xvfb)");
        assumeOnlyThisServerInstallation();
        sql("insert into t_res_oui (oui, vendor) values ('0C0C0C', 'window'), ('0D0D0D', 'window')",
            "insert into t_res_storage_subsystem (subsystem_id, name, name_format) values (971, 'window1', 1), (972, 'window2', 1)");
        Path export = Files.createTempDirectory(tpc, "export");
        Path imports = Files.createTempDirectory(tpc, "import");
        Path out = Files.createTempFile(tpc, "window", ".out");
        ServerHome.register(data);
        try {
            Process window = TestRepository.start(ImportExportWindow.class, Map.of(), data.toFile(), out, List.of(),
                export + File.separator, imports + File.separator);
            for (int i = 0; i < 1200 && window.isAlive() && !Files.readString(out).contains("EXPORTED"); i++) {
                Thread.sleep(100);
            }
            assertTrue(Files.readString(out).contains("Import/Export: Export Completed!"), () -> TestRepository.tail(out));
            unzip(export.resolve("TPCRepo.zip"), imports);
            sql("delete from t_res_oui where vendor = 'window'", "delete from t_res_storage_subsystem where subsystem_id in (971, 972)");
            window.getOutputStream().write('\n');
            window.getOutputStream().flush();
            assertTrue(window.waitFor(2, TimeUnit.MINUTES), "the window's import did not end");
            assertEquals(0, window.exitValue(), () -> TestRepository.tail(out));
        } finally {
            ServerHome.unregister(data);
        }
        assertTrue(Files.readString(out).contains("Import/Export: Import Completed!"), () -> TestRepository.tail(out));
        assertEquals(List.of("0C0C0C", "0D0D0D"), column("select oui from t_res_oui where vendor = 'window' order by 1"));
        assertEquals(List.of("window1", "window2"), column("select name from t_res_storage_subsystem where subsystem_id in (971, 972) order by 1"));
    }
    @Test
    void brExecReportWritesTheBatchReportThatTheDataServerConfigures() throws Exception {
        sql("insert into t_res_filesystem (filesystem_id, computer_id, mount_point, filesystem_type, remote_mount, capacity, used_space, free_space)"
                + " values (9851, 985, '/export', 1, 0, 1000000, 400000, 600000), (9852, 985, '/home', 1, 0, 2000000, 500000, 1500000)",
            "insert into t_res_share (resource_id, resource_type, computer_id, filesystem_id) values (9851, 3, 985, 9851), (9852, 3, 985, 9852)");
        Path dir = Files.createTempDirectory(tpc, "batchreport");
        // as the Data server's batch report job collects it (BRReportHndlr): the report type's
        // provider on the repository, its data saved as one last partition (PartitionHndlr)
        BatchReport report = new BatchReport();
        report.reportType = BatchReport.HTML_REPORT;
        report.fileMask = BatchReport.keywords[0] + "." + BatchReport.keywords[1];
        report.grr = new GuiReportReq();
        report.grr.reportType = GuiReportReq.FREE_SPACE;
        report.grr.reportSubtype = GuiReportReq.BY_FILESYSTEM;
        PartitionedReport partition = new PartitionedReport();
        partition.prLastPart = true;
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection con = DriverManager.getConnection(TestRepository.url(DATABASE) + ":currentSchema=TPC;", "tpc", "tpc")) {
            partition.prData = new RptFilesystemSpc(con).getReportData(report.grr);
        }
        Path part = dir.resolve("TMP1.part");
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(part))) {
            out.writeObject(partition);
        }
        // as BRDataCollector configures the report process and BRExternalProcess writes its input
        BRConfig config = new BRConfig();
        config.setJobRun_SchedCreator("admin");
        config.setJobRun_schedName("nightly");
        config.setLogFileName(dir.resolve("job.log").toString());
        config.setBatchReport(report);
        config.setPartitionFileNames(new ArrayList<>(List.of(part.toString())));
        config.setReportFileDirectory(dir.toString());
        config.setReportName(report.maskToText(null, new String[] {"admin", "nightly"}) + ".html");
        config.setAdjusterType("");
        BRExternalProcess process = new BRExternalProcess(null);
        process.storeConfigObject(config);
        process.setWorkingDir(dir.toString());
        process.writeProcessInputFile(Files.newOutputStream(dir.resolve("BRConfig.admin_nightly.BRC")));

        run(BRExecReport.class, dir, List.of(), dir.resolve("BRConfig.admin_nightly.BRC").toString());

        String page = Files.readString(dir.resolve("admin.nightly.html"));
        assertTrue(page.contains("Filesystem Free Space: By Filesystem"), page);
        assertTrue(page.indexOf("/export") > 0 && page.indexOf("/home") > 0, page);
        assertEquals(List.of(String.valueOf(EPStatus.PROGRESS_SUCCESS)), Files.readAllLines(dir.resolve("status.txt")));
    }
}
