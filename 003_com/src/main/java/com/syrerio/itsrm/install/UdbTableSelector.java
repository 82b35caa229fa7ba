/*
 * Grants CONTROL on, or drops, the tables and views of the install schema in a UDB database, using
 * a connection the caller supplies. Both public methods first read the DB2 catalog into linked
 * lists, then run one statement for each entry. The catalog queries are built once, when the class
 * is initialized, from InstallData's table space and schema, so those values must be set before
 * the class is first used. The Statement created while fetching is kept and reused for the grant
 * and drop statements.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 
 * Grants access to UDB tables to the Tivoli user.
 * 
 */
public class UdbTableSelector {
    /**
     * Linked list entry for a table or view.
     */
    public class UdbTable {
        /**
         * Singly linked; getTables and getViews add each row at the front, so list order is the
         * reverse of the query's result order.
         */
        UdbTable tbNext;
        String   tbName;
        String   tbSchema;
    }
    
    private UdbTable    tbList = null;
    private UdbTable    viewList = null;
    private Connection  dbc;
    private Statement   stmt;
    private StringBuffer    buff = new StringBuffer(200);
    /**
     * Selects tables of type 'T' in the normal table space and the install schema, with both names
     * upper-cased.
     */
    private static String   FETCH_TABLES = "select tabschema, tabname from syscat.tables where " +
    		"type = 'T' and tbspace = '" + InstallData.normalTableSpace.toUpperCase() + "' and " +
    		" tabschema = '" + InstallData.udbSchema.toUpperCase() + "'";
    private static String   FETCH_VIEWS = "select viewschema, viewname from syscat.views where " +
			"viewschema = '" + InstallData.udbSchema.toUpperCase() + "'";
    
    /**
     * Constructor.
     * 
     * @param dbc UDB connection
     */
    public UdbTableSelector(Connection dbc) {
        this.dbc = dbc;
    }

    /**
     * Grants access to the user.
     * 
     * @param user user to whom access is being granted
     */
    public void grantToUser(String user) throws GeneralException {
        // Tables are granted first, then views, with one statement for each entry.
        MessageLog.logMessage("INS2224I");
        getTables();
        for (UdbTable udbTb = tbList; udbTb != null; udbTb = udbTb.tbNext) {
            grant(udbTb, user);
        }
        getViews();
        for (UdbTable udbTb = viewList; udbTb != null; udbTb = udbTb.tbNext) {
            grant(udbTb, user);
        }
    }

    /**
     * Grants access on the table to the user.
     * 
     * @param udbTb UDB table
     * @param user user to whom access is being granted
     */
    private void grant(UdbTable udbTb, String user) throws GeneralException {
        // Builds, e.g., "GRANT CONTROL ON TABLE S.T1 TO USER U"; unlike drop, this step does not
        // commit.
        buff.setLength(0);
        buff.append("GRANT CONTROL ON TABLE ");
        buff.append(udbTb.tbSchema);
        buff.append('.');
        buff.append(udbTb.tbName);
        buff.append(" TO USER ");
        buff.append(user);
        try {
            stmt.execute(buff.toString());
        } catch (SQLException e) {
            Object[] args = { FETCH_TABLES };
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);
            throw new GeneralException(errorMsg);
        }
    }

    /**
     * Drops the tables.
     */
    public void dropTables() throws GeneralException {
        MessageLog.logMessage("INS2225I");
        getTables();
        for (UdbTable udbTb = tbList; udbTb != null; udbTb = udbTb.tbNext) {
            // All tables are dropped before any view.
            drop(udbTb, "TABLE");
        }
        getViews();
        for (UdbTable udbTb = viewList; udbTb != null; udbTb = udbTb.tbNext) {
            drop(udbTb, "VIEW");
        }
    }

    /**
     * Drops a table.
     * 
     * @param udbTb UDB table
     */
    private void drop(UdbTable udbTb, String qualifier) throws GeneralException {
        buff.setLength(0);
        buff.append("DROP " + qualifier + " ");
        buff.append(udbTb.tbSchema);
        buff.append('.');
        buff.append(udbTb.tbName);
        try {
            stmt.execute(buff.toString());
            // With auto-commit off, each drop is committed as soon as it runs.
            if (!dbc.getAutoCommit()) {
                stmt.execute("commit work");
            }
        } catch (SQLException e) {
            Object[] args = { FETCH_TABLES };
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);
            throw new GeneralException(errorMsg);
        }
    }

    /**
     * Fetch the tables from the UDB instance.
     */
    private void getTables() throws GeneralException {
        try {
            // A new statement is created for each fetch, and grant and drop reuse it, so a fetch
            // must come before them.
            stmt = dbc.createStatement();
            ResultSet rs = stmt.executeQuery(FETCH_TABLES);
            while (rs.next()) {
                UdbTable udbTb = new UdbTable();
                udbTb.tbSchema = rs.getString(1);
                udbTb.tbName = rs.getString(2);
                // Adds the row at the front of the list, which is why the order is reversed.
                udbTb.tbNext = tbList;
                tbList = udbTb;
            }
            rs.close();
        } catch (SQLException e) {
            Object[] args = { FETCH_TABLES };
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);
            throw new GeneralException(errorMsg);
        }
    }
    
    /**
     * Fetch the views from the UDB instance.
     */
    private void getViews() throws GeneralException {
        try {
            stmt = dbc.createStatement();
            ResultSet rs = stmt.executeQuery(FETCH_VIEWS);
            while (rs.next()) {
                UdbTable udbTb = new UdbTable();
                udbTb.tbSchema = rs.getString(1);
                udbTb.tbName = rs.getString(2);
                udbTb.tbNext = viewList;
                viewList = udbTb;
            }
            rs.close();
        } catch (SQLException e) {
            Object[] args = { FETCH_TABLES };
            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);
            throw new GeneralException(errorMsg);
        }
    }
}
