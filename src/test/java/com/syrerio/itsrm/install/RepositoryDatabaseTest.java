package com.syrerio.itsrm.install;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.db2.jcc.am.SqlIntegrityConstraintViolationException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBTable;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.SwitchSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResTpcUserTable;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * The repository on the PostgreSQL that .ci/run starts, reached with the code's jdbc:db2: URLs:
 * the schema from the installer's SQL files, then the authorization's and the Data server's SQL.
 * The tables go to a schema of their own, so that the repository's schema TPC stays as it is.
 */
class RepositoryDatabaseTest {

    private static final String URL = "jdbc:db2://127.0.0.1:5432/TPCDB";
    private static final String SCHEMA = "TPCTEST";

    /** The files in the installer's order (SilentDatabaseInstall.SQL_FILES). */
    private static final String[] SQL_FILES = { "InstallCommon.sql", "InstallStorageAlertOS.sql",
        "AlterStorageAlertOS140.sql", "InstallStorageAlertDB.sql", "AlterStorageAlertOS145.sql",
        "InstallStorageChargeBack.sql", "AlterStorageAlertNAS110.sql", "AlterCommon220.sql",
        "AlterStorageAlertOS230.sql", "AlterStorageAlertDB120.sql", "AlterStorageAlertOS231.sql",
        // then the views, in the order of AlterFileList.getViewFiles
        "internalviews/internalviews.sql", "exposedviews/UDF.sql" };

    // given SQL of com.ibm.tpc.authorization.operation.AuthorizationManager and AuthorizationCache
    private static final String MERGE_GROUP = "MERGE INTO T_RES_TPC_GROUP gr USING TABLE(" +
        "VALUES(COALESCE((SELECT MAX(TPC_GROUP_ID) from T_RES_TPC_GROUP), 0)+1, ?, ?)) " +
        "s (TPC_GROUP_ID, GROUP_NAME, REALM) " +
        "ON gr.GROUP_NAME = s.GROUP_NAME " +
        "WHEN NOT MATCHED THEN INSERT (TPC_GROUP_ID, GROUP_NAME, REALM) VALUES (s.TPC_GROUP_ID, s.GROUP_NAME, s.REALM)";
    private static final String MERGE_GROUP2_ROLE = "MERGE INTO T_RES_TPC_GROUP2_ROLE g2r " +
        "USING (SELECT TPC_GROUP_ID FROM T_RES_TPC_GROUP WHERE GROUP_NAME = ? ) AS s " +
        "ON g2r.TPC_GROUP_ID = s.TPC_GROUP_ID " +
        "WHEN MATCHED THEN UPDATE SET g2r.TPC_ROLE_ID = ? " +
        "WHEN NOT MATCHED THEN INSERT (TPC_GROUP_ID, TPC_ROLE_ID) VALUES(s.TPC_GROUP_ID, ? )";
    private static final String ROLES_FOR_GROUP = "SELECT ROLE.TPC_ROLE_ID" +
        " FROM T_RES_TPC_GROUP GROUP, T_RES_TPC_GROUP2_ROLE GROUP2ROLE, T_RES_TPC_ROLE ROLE" +
        " WHERE GROUP.TPC_GROUP_ID = GROUP2ROLE.TPC_GROUP_ID" +
        " AND GROUP2ROLE.TPC_ROLE_ID = ROLE.TPC_ROLE_ID" +
        " AND GROUP.GROUP_NAME = ? ";
    private static final String GET_GROUP_TO_FUNCTION_GROUP = "select fg.TPC_FUNCTION_GROUP_ID, g.GROUP_NAME as NAME, r2fg.TPC_ROLE_ID from " +
        "T_RES_TPC_FUNCTION_GROUP fg, T_RES_TPC_ROLE2_FUNCTION_GROUP r2fg, T_RES_TPC_GROUP2_ROLE g2r, T_RES_TPC_GROUP g " +
        "where fg.TPC_FUNCTION_GROUP_ID = r2fg.TPC_FUNCTION_GROUP_ID and r2fg.TPC_ROLE_ID = g2r.TPC_ROLE_ID and g2r.TPC_GROUP_ID = g.TPC_GROUP_ID";
    private static final String GET_LICENSES = "select PRODUCT_INDEX from T_RES_LICENSE where LICENSED = 1";

    // given SQL of the Data server's start: CurrentTime and TServer's registration
    private static final String CURRENT_TIME = "SELECT current timestamp FROM sysibm.sysdummy1";
    private static final String INSERT_SERVER = "insert into t_res_server (server_id, server_token, server_name, port_number, " +
        "computer_id, server_type) values (?,?,?,?,?,?)";

    private static Connection connect(String options) throws SQLException {
        return DriverManager.getConnection(URL + options, "tpc", "tpc");
    }

    /** Runs the files as the installer does: a header line, '#' comments, ';' ends a statement. */
    @BeforeAll
    static void createSchema() throws Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        try (Connection con = connect(""); Statement stmt = con.createStatement()) {
            stmt.executeUpdate("drop schema if exists " + SCHEMA + " cascade");
            stmt.executeUpdate("create schema " + SCHEMA);
            stmt.executeUpdate("set current schema = " + SCHEMA);
            for (String file : SQL_FILES) {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(
                        RepositoryDatabaseTest.class.getResourceAsStream("/sql/" + file), StandardCharsets.UTF_8))) {
                    assertTrue(r.readLine().startsWith("sqlcount"), file);
                    StringBuilder buffer = new StringBuilder();
                    for (String line; (line = r.readLine()) != null; ) {
                        line = line.trim();
                        if (line.startsWith(";")) {
                            stmt.executeUpdate(buffer.toString());
                            buffer.setLength(0);
                        } else if (!line.isEmpty() && !line.startsWith("#")) {
                            buffer.append(' ').append(line);
                        }
                    }
                }
            }
        }
    }

    private static int merge(Connection con, String sql, Object... values) throws SQLException {
        try (PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                ps.setObject(i + 1, values[i]);
            }
            return ps.executeUpdate();
        }
    }

    @Test
    void groupsRolesAndFunctionGroups() throws SQLException {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            assertEquals(1, merge(con, MERGE_GROUP, "Storage admins", "ldap"));
            assertEquals(0, merge(con, MERGE_GROUP, "Storage admins", "ldap"), "a group is added once");
            assertEquals(1, merge(con, MERGE_GROUP, "Operators", "ldap"));
            merge(con, MERGE_GROUP2_ROLE, "Storage admins", 1, 1);
            merge(con, MERGE_GROUP2_ROLE, "Operators", 2, 2);

            Map<String, Set<Integer>> functions = new TreeMap<>();
            ResultSet rs = con.createStatement().executeQuery(GET_GROUP_TO_FUNCTION_GROUP);
            while (rs.next()) {
                functions.computeIfAbsent(rs.getString("NAME"), k -> new TreeSet<>()).add(rs.getInt("TPC_FUNCTION_GROUP_ID"));
            }
            assertEquals(Map.of("Operators", Set.of(6), "Storage admins", Set.of(1, 2, 3, 4, 5, 6)), functions);
            assertFalse(con.createStatement().executeQuery(GET_LICENSES).next(), "no product is licensed");

            assertEquals(1, merge(con, MERGE_GROUP2_ROLE, "Operators", 1, 1), "the group's one role is replaced");
            try (PreparedStatement ps = con.prepareStatement(ROLES_FOR_GROUP)) {
                ps.setString(1, "Operators");
                rs = ps.executeQuery();
                assertTrue(rs.next());
                assertEquals(1, rs.getInt(1));
                assertFalse(rs.next());
            }
        }
    }

    @Test
    void serverRegistration() throws SQLException {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            assertTrue(con.getMetaData().getDatabaseProductName().startsWith("DB2"), "CurrentTime takes the DB2 branch");
            ResultSet rs = con.createStatement().executeQuery(CURRENT_TIME);
            assertTrue(rs.next());
            assertTrue(Math.abs(rs.getTimestamp(1).getTime() - System.currentTimeMillis()) < 60_000);

            try (PreparedStatement ps = con.prepareStatement(INSERT_SERVER)) {
                Object[] row = { 1, 1700000000000L, "dataserver", 9549, 1, 0 };
                for (int i = 0; i < row.length; i++) {
                    ps.setObject(i + 1, row[i]);
                }
                ps.executeUpdate();
                SqlIntegrityConstraintViolationException e = assertThrows(SqlIntegrityConstraintViolationException.class, ps::executeUpdate);
                assertEquals(-803, e.getErrorCode(), "DB2's duplicate key");
            }
            // as in DB2 the failed statement alone is undone
            con.commit();
            rs = con.createStatement().executeQuery("select server_name, port_number from t_res_server where server_id = 1");
            assertTrue(rs.next());
            assertEquals("dataserver", rs.getString(1));
            assertEquals(9549, rs.getInt(2));
        }
    }

    /** SettingsHndlr's save where no settings row is there: the row inserted reads back as saved. */
    @Test
    void settingsInsertReadsBack() throws Exception {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            con.createStatement().executeUpdate("delete from t_storm_settings");
            Settings saved = new Settings(true);
            saved.seSSDailyHist = 11;
            saved.seKeepRemovedDb = 12;
            saved.seTbMonthlyHist = 13;
            new TStormSettings(con).insert(saved);
            Settings read = new TStormSettings(con).getSettings(true);
            assertEquals(List.of(11, 12, 13, (int) saved.seDiskDesiredAWRE, saved.seEmailAddrRules, true),
                List.of((int) read.seSSDailyHist, (int) read.seKeepRemovedDb, (int) read.seTbMonthlyHist,
                    (int) read.seDiskDesiredAWRE, read.seEmailAddrRules, read.seNoWkstaDiscovery));
            con.rollback();
        }
    }

    /** The Data server's lookup of a resource's alerts, with a group and no cluster group, finds the resource's alert. */
    @Test
    void alertsOfAResourceAndGroup() throws Exception {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            con.createStatement().executeUpdate("insert into t_alert_definition (alert_id, creator, name, enabled, exported, "
                + "product_id, alert_type, condition, threshold_type, email, os_log, snmp_trap, tec_event, script_computer_id, dbms_type) "
                + "values (20, 'admin', 'disk full', '1', '0', 1, 1, 5, '0', '0', '0', '0', '0', 0, '0')");
            con.createStatement().executeUpdate("insert into t_res_attribute (attribute_id, attribute_type, resource_type, "
                + "resource_id, exclude) values (20, 1, 1, 5, '0')");
            AlertDefinition[] alerts = new TAlertDefinition(con).getByResource((short) 1, 5, (short) 3, 7, (short) 1);
            assertEquals(1, alerts.length);
            assertEquals(20, alerts[0].aldAlertID);
            con.rollback();
        }
    }

    /** Merging duplicate switch and performance alerts deletes only the duplicates, not other rows of that message. */
    @Test
    void accumulatedAlertsKeepOtherRowsOfTheMessage() throws Exception {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            // id, computer, condition: 1 and 2 are one group, 3 another computer, 4 another condition
            int[][] rows = { { 1, 1, 78 }, { 2, 1, 78 }, { 3, 2, 78 }, { 4, 1, 1 } };
            try (PreparedStatement ps = con.prepareStatement("insert into t_alert_log (alert_log_id, alert_id, computer_id, "
                    + "resource_id, resource_type, alert_condition, violator_id, violator_type, msg, alert_count, last_alert_time) "
                    + "values (?, 10, ?, 5, 1, ?, 5, 1, 'port threshold', 1, current timestamp)")) {
                for (int[] row : rows) {
                    ps.setInt(1, row[0]);
                    ps.setInt(2, row[1]);
                    ps.setInt(3, row[2]);
                    ps.executeUpdate();
                }
            }
            con.commit();
            new TAlertLog(con).accumulateSwitchPerfAlerts();
            Map<Integer, Integer> left = new TreeMap<>();
            ResultSet rs = con.createStatement().executeQuery("select alert_log_id, alert_count from t_alert_log");
            while (rs.next()) {
                left.put(rs.getInt(1), rs.getInt(2));
            }
            assertEquals(Map.of(1, 2, 3, 1, 4, 1), left);
            con.createStatement().executeUpdate("delete from t_alert_log");
            con.commit();
        }
    }

    /** The kind of value that a java.sql.Types code holds: whole numbers, other numbers, text, bytes, or itself. */
    private static int kind(int type) {
        switch (type) {
            case Types.BIT: case Types.BOOLEAN: case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
                return Types.INTEGER;
            case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
                return Types.DECIMAL;
            case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.CLOB:
                return Types.VARCHAR;
            case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
                return Types.VARBINARY;
            default:
                return type;
        }
    }

    /** Each table class of the database layer finds its columns, of the kind that its ColumnInfo gives. */
    @Test
    void everyTableClassFindsItsColumns() throws Exception {
        Map<String, Map<String, Integer>> schema = new HashMap<>();
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            ResultSet rs = con.getMetaData().getColumns(null, SCHEMA.toLowerCase(), "%", "%");
            while (rs.next()) {
                schema.computeIfAbsent(rs.getString("TABLE_NAME").toUpperCase(), k -> new HashMap<>())
                    .put(rs.getString("COLUMN_NAME").toUpperCase(), rs.getInt("DATA_TYPE"));
            }
        }
        String pkg = "com/ibm/tpc/infrastructure/database/tables";
        List<String> wrong = new ArrayList<>();
        int classes = 0;
        for (File file : new File(DBTable.class.getClassLoader().getResource(pkg).toURI()).listFiles()) {
            Class<?> c = Class.forName(pkg.replace('/', '.') + "." + file.getName().replace(".class", ""));
            if (!DBTable.class.isAssignableFrom(c) || file.getName().contains("$")) {
                continue;
            }
            classes++;
            for (Object o : ((Map<?, ?>) c.getMethod("getColumns").invoke(null)).values()) {
                ColumnInfo column = (ColumnInfo) o;
                // a name that DB2 reserves, such as "partition", is given quoted
                String name = column.getName().replace("\"", "").toUpperCase();
                Integer type = schema.getOrDefault(column.getTableName(), Map.of()).get(name);
                // a CHAR flag that the code's SQL compares with numbers (IS_BLOCK_STORAGE = 1) is a number column
                boolean flag = column.getDataType() == Types.CHAR && type != null && kind(type) == Types.INTEGER;
                if (type == null || kind(type) != kind(column.getDataType()) && !flag) {
                    wrong.add(c.getSimpleName() + ": " + column.getTableName() + "." + column.getName() + " " + type);
                }
            }
        }
        assertTrue(classes > 700, "the table classes: " + classes);
        assertEquals(List.of(), wrong);
    }

    /** T_IDENTIFIER holds a row for each id type that AutoIdentifier hands out. */
    @Test
    void identifierRowForEveryIdType() throws Exception {
        Set<Integer> types = new TreeSet<>();
        for (Field f : AutoIdentifier.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class && f.getName().endsWith("_ID")) {
                types.add(f.getInt(null));
            }
        }
        Set<Integer> rows = new TreeSet<>();
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            ResultSet rs = con.createStatement().executeQuery("select ID_TYPE from T_IDENTIFIER");
            while (rs.next()) {
                rows.add(rs.getInt(1));
            }
        }
        assertTrue(types.contains(AutoIdentifier.LINKED_ALERT_ID), "" + types);
        assertEquals(types, rows);
    }

    /** A switch snapshot that is loaded, given another vendor id and updated keeps that vendor id. */
    @Test
    void switchSnapshotUpdateKeepsChangedVendorId() throws Exception {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            Statement stmt = con.createStatement();
            stmt.executeUpdate("insert into T_RES_VENDOR (VENDOR_ID, VENDOR_NAME) values (301, 'Vendor301'), (302, 'Vendor302')");
            stmt.executeUpdate("insert into T_RES_SWITCH_SNAPSHOT (SWITCH_WWN, SNAPSHOT_ID, VENDOR_ID, VENDOR) values ('1000000533000001', 7, 301, 'Vendor301')");
            con.commit();
            DBConnection db = new DBConnection(con);
            SwitchSnapshot snapshot = new SwitchSnapshot();
            snapshot.setSwitchWwn("1000000533000001");
            snapshot.setSnapshotId(7);
            assertTrue(snapshot.retrieve(db));
            snapshot.setVendorId((short) 302);
            snapshot.update(db);
            con.commit();
            ResultSet rs = stmt.executeQuery("select VENDOR_ID from T_RES_SWITCH_SNAPSHOT where SWITCH_WWN = '1000000533000001'");
            assertTrue(rs.next());
            assertEquals(302, rs.getInt(1));
            stmt.executeUpdate("delete from T_RES_SWITCH_SNAPSHOT");
            stmt.executeUpdate("delete from T_RES_VENDOR where VENDOR_ID in (301, 302)");
            con.commit();
        }
    }

    /** The database layer's delete with a where value given as Null deletes the rows whose column is null. */
    @Test
    void deleteWhereNullDeletesTheNullRows() throws Exception {
        try (Connection con = connect(":currentSchema=" + SCHEMA + ";")) {
            con.setAutoCommit(false);
            con.createStatement().executeUpdate("insert into t_res_tpc_user (tpc_user_id, user_name) values (901, 'nobody')");
            Hashtable<ColumnInfo, Object> where = new Hashtable<>();
            where.put(TResTpcUserTable.getColumnInfo("USER_NAME"), "nobody");
            where.put(TResTpcUserTable.getColumnInfo("REALM"), new Null());
            assertEquals(1, DBQueryAssistant.performDelete("T_RES_TPC_USER", DBConnection.getDBConnection(con), where));
            con.rollback();
        }
    }
}
