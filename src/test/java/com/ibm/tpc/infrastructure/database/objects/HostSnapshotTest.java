package com.ibm.tpc.infrastructure.database.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBStatement;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HostSnapshotTest {

    private static DBConnection con;

    @BeforeAll
    static void schema() throws java.lang.Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_H4_HOSTSNAPSHOT cascade");
        s.executeUpdate("create schema TEST_H4_HOSTSNAPSHOT");
        s.executeUpdate("set current schema = TEST_H4_HOSTSNAPSHOT");
        s.executeUpdate("create table T_RES_HOST_SNAPSHOT (COMPUTER_ID integer, SNAPSHOT_ID integer, HARDWARE_ID bytea)");
        s.close();
    }

    @AfterAll
    static void drop() throws java.lang.Exception {
        con.createStatement().executeUpdate("drop schema TEST_H4_HOSTSNAPSHOT cascade");
        con.close();
    }

    @Test
    void insertKeepsBinaryHardwareId() throws java.lang.Exception {
        byte[] states = {(byte) 0xFF, 1, (byte) 0x80};
        HostSnapshot a = new HostSnapshot();
        a.setComputerId(1);
        a.setSnapshotId(1);
        a.setHardwareId(states);
        a.insert(con);
        ResultSet rs = con.createStatement().executeQuery("select HARDWARE_ID from T_RES_HOST_SNAPSHOT");
        rs.next();
        assertArrayEquals(states, rs.getBytes(1));
    }
}
