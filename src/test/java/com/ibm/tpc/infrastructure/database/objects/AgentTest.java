package com.ibm.tpc.infrastructure.database.objects;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBStatement;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class AgentTest {

    private static DBConnection con;

    @BeforeAll
    static void schema() throws java.lang.Exception {
        Class.forName("com.ibm.db2.jcc.DB2Driver");
        con = DBConnection.getDBConnection(DriverManager.getConnection("jdbc:db2://127.0.0.1:5432/TPCDB", "tpc", "tpc"));
        DBStatement s = con.createStatement();
        s.executeUpdate("drop schema if exists TEST_H4_AGENT cascade");
        s.executeUpdate("create schema TEST_H4_AGENT");
        s.executeUpdate("set current schema = TEST_H4_AGENT");
        s.executeUpdate("create table T_RES_AGENT (COMPUTER_ID integer, PRODUCT_STATES bytea)");
        s.close();
    }

    @AfterAll
    static void drop() throws java.lang.Exception {
        con.createStatement().executeUpdate("drop schema TEST_H4_AGENT cascade");
        con.close();
    }

    @Test
    void insertKeepsBinaryProductStates() throws java.lang.Exception {
        byte[] states = {(byte) 0xFF, 1, (byte) 0x80};
        Agent a = new Agent();
        a.setComputerId(1);
        a.setProductStates(states);
        a.insert(con);
        ResultSet rs = con.createStatement().executeQuery("select PRODUCT_STATES from T_RES_AGENT");
        rs.next();
        assertArrayEquals(states, rs.getBytes(1));
    }
}
