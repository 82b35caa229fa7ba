package com.ibm.tpc.infrastructure.history.snapshot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBStatement;

class PropagateDeviceStatusTest {

    private static DBConnection con;
    private static String environment;

    @BeforeAll
    static void schema() throws Exception {
        environment = System.setProperty("tpc.environment", "Data Server");
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_H6_PROPAGATE cascade");
        s.executeUpdate("create schema TEST_H6_PROPAGATE");
        s.executeUpdate("set current schema = TEST_H6_PROPAGATE");
        String status = "DETECTABLE smallint, CONSOLIDATED_STATUS integer, PROPAGATED_STATUS integer, ACK_STATUS integer";
        s.executeUpdate("create table T_RES_SWITCH (SWITCH_ID integer, SWITCH_WWN varchar(16), PARENT_SWITCH_WWN varchar(16), " + status + ")");
        s.executeUpdate("create table T_RES_SWITCH_BLADE (SWITCH_BLADE_ID integer, SWITCH_WWN varchar(16), " + status + ")");
        s.executeUpdate("create table T_RES_PORT (PORT_ID integer, TRUNK_ID integer, " + status + ")");
        s.executeUpdate("create table T_RES_SWITCH2PORT (SWITCH2PORT_ID integer, SWITCH_WWN varchar(16), PORT_ID integer, DETECTABLE smallint)");
        s.executeUpdate("create table T_RES_BLADE2PORT (SWITCH_BLADE_ID integer, PORT_ID integer, DETECTABLE smallint)");
        s.executeUpdate("create table T_RES_FABRIC_TRUNK (TRUNK_ID integer, SWITCH1_WWN varchar(16), SWITCH2_WWN varchar(16), PROPAGATED_STATUS integer, ACK_STATUS integer)");
        s.executeUpdate("create table T_RES_FABRIC (FABRIC_WWN varchar(16), IS_PHYSICAL smallint)");
        s.executeUpdate("create table T_RES_FABRIC2SWITCH (FABRIC_WWN varchar(16), SWITCH_WWN varchar(16))");
        s.executeUpdate("create table T_VIEW_PORT2PORT (PORT2PORT_ID integer, PORT_ID1 integer, PORT_ID2 integer)");
        // switch A is propagated; switch B, warning (2) of its own, has a normal trunk in a virtual fabric
        s.executeUpdate("insert into T_RES_SWITCH values (1, 'A', null, 1, 1, null, 0), (2, 'B', null, 1, 2, 2, 0)");
        s.executeUpdate("insert into T_RES_PORT values (20, 7, 1, 0, 0, 0)");
        s.executeUpdate("insert into T_RES_SWITCH2PORT values (1, 'B', 20, 1)");
        s.executeUpdate("insert into T_RES_FABRIC_TRUNK values (7, 'B', 'C', 0, 0)");
        s.executeUpdate("insert into T_RES_FABRIC values ('V', 0)");
        s.executeUpdate("insert into T_RES_FABRIC2SWITCH values ('V', 'B')");
        s.executeUpdate("insert into T_VIEW_PORT2PORT values (1, 20, 99)");
        s.close();
    }

    @AfterAll
    static void drop() throws Exception {
        con.createStatement().executeUpdate("drop schema TEST_H6_PROPAGATE cascade");
        con.close();
        if (environment == null)
            System.clearProperty("tpc.environment");
        else
            System.setProperty("tpc.environment", environment);
    }

    @Test
    void switchPropagationLeavesOtherSwitches() throws Exception {
        PropagateDeviceStatus.propagateStatus(PropagateDeviceStatus.SWITCH, "A", con, false);
        ResultSet rs = con.createStatement().executeQuery("select SWITCH_WWN, PROPAGATED_STATUS from T_RES_SWITCH order by 1");
        StringBuilder rows = new StringBuilder();
        while (rs.next()) {
            rows.append(rs.getString(1)).append('=').append(rs.getString(2)).append(' ');
        }
        assertEquals("A=1 B=2 ", rows.toString());
    }
}
