package com.ibm.tpc.authorization.operation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.log.PDLogger;
import com.ibm.tpc.authorization.aspect.AuthorizationAspect;
import com.ibm.tpc.authorization.data.AbstractAuthorizationHelper;
import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.Group;
import com.ibm.tpc.authorization.data.GroupOrUser;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.data.License;
import com.ibm.tpc.authorization.data.NotLicensedException;
import com.ibm.tpc.authorization.data.Operator;
import com.ibm.tpc.authorization.data.Role;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.jupiter.api.Test;
import org.postgresql.ds.PGSimpleDataSource;

/**
 * Decisions of the woven @Authorize check through AuthorizationManager, and its cache on the
 * repository database.
 */
class AuthorizationManagerTest {

    /** Decides as the servers' helper does, for the user and groups of the current request. */
    static class RequestAuthorizationHelper extends AbstractAuthorizationHelper {
        static String user;
        static List<String> groups;

        @Override
        public void init() {
        }

        @Override
        public void authorize(Method method, Object object, List<FunctionGroup> functions, Operator operator)
                throws Exception {
            AuthorizationManager.getTPCUserAuthorization().isAuthorized(user, groups, functions, operator);
        }
    }

    private static void request(String user, String group) {
        RequestAuthorizationHelper.user = user;
        RequestAuthorizationHelper.groups = List.of(group);
    }

    @Test
    void unlicensedCallsAreRefusedWhateverTheRole() throws Exception {
        // the role assignments are in the cache, no product is licensed: the licence check comes
        // first and refuses every call, also those the role allows
        ConcurrentHashMap<GroupOrUser, HashSet<FunctionGroup>> assignments = new ConcurrentHashMap<>();
        assignments.put(new Group("Storage admins"), new HashSet<>(EnumSet.allOf(FunctionGroup.class)));
        assignments.put(new Group("Operators"), new HashSet<>(EnumSet.of(FunctionGroup.READ_ONLY)));
        AuthorizationManager.initForUnitTest(assignments, new HashSet<>(), new PDLogger());
        AuthorizationAspect.init(new RequestAuthorizationHelper());
        TestAuthorization operations = new TestAuthorization();

        request("otto", "Operators");
        assertThrows(NotLicensedException.class, operations::listVolumes);
        assertThrows(NotLicensedException.class, operations::changeSettings);
        request("ann", "Storage admins");
        assertThrows(NotLicensedException.class, operations::analyze);
    }

    @Test
    void repositoryWithoutLicensedProduct() throws Exception {
        PGSimpleDataSource ds = new PGSimpleDataSource();
        ds.setUrl("jdbc:postgresql://127.0.0.1:5432/tpcdb");
        ds.setUser("tpc");
        ds.setPassword("tpc");
        ds.setCurrentSchema("authtest");
        try (Connection con = ds.getConnection(); Statement stmt = con.createStatement()) {
            stmt.executeUpdate("drop schema if exists authtest cascade");
            stmt.executeUpdate("create schema authtest");
            stmt.executeUpdate("set search_path to authtest");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("/sql/InstallCommon.sql"), StandardCharsets.UTF_8))) {
                StringBuilder sql = new StringBuilder();
                for (String line = r.readLine(); (line = r.readLine()) != null; ) {
                    if (line.startsWith(";")) {
                        stmt.executeUpdate(sql.toString());
                        sql.setLength(0);
                    } else if (!line.startsWith("#")) {
                        sql.append(line).append('\n');
                    }
                }
            }
            for (Map.Entry<String, Object[]> row : Map.of(
                    "insert into T_RES_TPC_GROUP (TPC_GROUP_ID, GROUP_NAME, REALM) values (?, ?, ?)",
                    new Object[] { 1, "Operators", "TPCRealm" },
                    "insert into T_RES_TPC_GROUP2_ROLE (TPC_GROUP_ID, TPC_ROLE_ID) values (?, ?)",
                    new Object[] { 1, 2 },
                    "insert into T_RES_LICENSE (PRODUCT_INDEX, PRODUCT_NAME, LICENSED) values (?, ?, ?)",
                    new Object[] { License.TPC.getId(), "TPC", 0 }).entrySet()) {
                try (PreparedStatement ps = con.prepareStatement(row.getKey())) {
                    for (int i = 0; i < row.getValue().length; i++) {
                        ps.setObject(i + 1, row.getValue()[i]);
                    }
                    ps.executeUpdate();
                }
            }
        }

        // the roles are read (a failing query would be a DBOperationFailedException), then the
        // licences: a registered product that is not licensed leaves the cache refused
        InvalidConfigurationException e = assertThrows(InvalidConfigurationException.class,
                () -> AuthorizationManager.init(ds, new PDLogger(), new PDLogger(), false));
        assertTrue(e.getMessage().contains("No license information"), e.getMessage());
    }

    @Test
    void refreshKeepsTheUserRolesAndAFailedOneKeepsTheGroupRoles() throws Exception {
        PGSimpleDataSource ds = new PGSimpleDataSource();
        ds.setUrl("jdbc:postgresql://127.0.0.1:5432/tpcdb");
        ds.setUser("tpc");
        ds.setPassword("tpc");
        ds.setCurrentSchema("authrefresh");
        try (Connection con = ds.getConnection(); Statement stmt = con.createStatement()) {
            stmt.executeUpdate("drop schema if exists authrefresh cascade");
            stmt.executeUpdate("create schema authrefresh");
            stmt.executeUpdate("set search_path to authrefresh");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    getClass().getResourceAsStream("/sql/InstallCommon.sql"), StandardCharsets.UTF_8))) {
                StringBuilder sql = new StringBuilder();
                for (String line = r.readLine(); (line = r.readLine()) != null; ) {
                    if (line.startsWith(";")) {
                        stmt.executeUpdate(sql.toString());
                        sql.setLength(0);
                    } else if (!line.startsWith("#")) {
                        sql.append(line).append('\n');
                    }
                }
            }
            for (Object[] row : new Object[][] {
                    { "insert into T_RES_TPC_USER (TPC_USER_ID, USER_NAME) values (?, ?)", 1, "ann" },
                    { "insert into T_RES_TPC_USER2_ROLE (TPC_USER_ID, TPC_ROLE_ID) values (?, ?)", 1, 1 },
                    { "insert into T_RES_TPC_GROUP (TPC_GROUP_ID, GROUP_NAME, REALM) values (?, ?, ?)", 1, "Operators", "TPCRealm" },
                    { "insert into T_RES_TPC_GROUP2_ROLE (TPC_GROUP_ID, TPC_ROLE_ID) values (?, ?)", 1, 2 },
                    { "insert into T_RES_LICENSE (PRODUCT_INDEX, PRODUCT_NAME, LICENSED) values (?, ?, ?)", License.TPC.getId(), "TPC", 1 } }) {
                try (PreparedStatement ps = con.prepareStatement((String) row[0])) {
                    for (int i = 1; i < row.length; i++) {
                        ps.setObject(i, row[i]);
                    }
                    ps.executeUpdate();
                }
            }
            AuthorizationManager.init(ds, new PDLogger(), new PDLogger(), false);
            AuthorizationManager manager = new AuthorizationManager("ann");

            // the notification file changed: the group roles are read again, the user's role stays
            AuthorizationManager.refreshGroupToRoleCache();
            assertEquals(Role.ADMIN, manager.getRoleForGroupOrUser("ann", false));

            // a reload that fails keeps the roles read before
            stmt.executeUpdate("drop table T_RES_TPC_GROUP2_ROLE");
            assertThrows(DBOperationFailedException.class, AuthorizationManager::refreshGroupToRoleCache);
            assertEquals(Role.MONITOR, manager.getRoleForGroupOrUser("Operators", true));
        }
    }
}
