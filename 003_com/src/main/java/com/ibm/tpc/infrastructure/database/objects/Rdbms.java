/*
 * Maps rows of the T_RES_RDBMS table to objects and back, on top of the column fields and helpers
 * it inherits from TResRdbmsTable. The constructors fill the fields directly, setFields copies
 * them from a result row, and the write methods turn them into column-value hashtables for
 * DBQueryAssistant. The instance methods reuse the inherited htColsAndValues and htWhereClause
 * tables and clear them at the start of each call, so one object should run one such call at a
 * time. No key column is ever added to a where clause, so every key-based update, delete and
 * retrieve here ends in an SQLException. Inserts, the cursor and the static update and deletes use
 * their criteria as given.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRdbmsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Rdbms extends TResRdbmsTable {

    /**
     * Walks the rows that DBCursor selects from T_RES_RDBMS and turns the current row into an
     * Rdbms; the connection is kept so it can be handed to setFields.
     */
    public static class RdbmsCursor extends DBCursor {
    	
    	/**
    	 * Single instance that getAttributes refills on every call, so a reference returned
    	 * earlier changes when a later row is read through it.
    	 */
    	private Rdbms 		element	= new Rdbms();
        private DBConnection 	con		= null;

        public RdbmsCursor(DBConnection conn, Hashtable whereClause, Vector columns) throws SQLException {
            super("T_RES_RDBMS", conn, whereClause, columns);
            con = conn;
        }

        /**
         * Builds a new Rdbms from the current row on each call, so returned objects stay
         * independent of later rows; returns null while the inherited DBrs is null.
         */
        public Rdbms getObject() throws SQLException {
            Rdbms el = null;
            if (DBrs != null) {
                el = new Rdbms();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Allocates nothing, unlike getObject, but a caller that keeps the result must copy it
         * before reading the next row, because the same element is overwritten.
         */
        public Rdbms getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Delegates straight to the cursor constructor; whereClause and columns reach DBCursor
     * unchanged.
     */
    public static RdbmsCursor getCursor(DBConnection conn, Hashtable whereClause, Vector columns) throws SQLException {
        return new RdbmsCursor(conn, whereClause, columns);
    }

    /**
     * Construct Rdbms object with initial values
     */
    public Rdbms() {
        clear();
    }

    /**
     * Construct Rdbms object with passed in key(s) and value(s)
     */
    public Rdbms ( 
                  int RdbmsId,
                  int ComputerId,
                  String RdbmsVersion,
                  String RdbmsType,
                  String RdbmsName,
                  String RdbmsHome,
                  int RdbmsPort,
                  String RdbmsLogin,
                  String RdbmsPassword,
                  Timestamp LastStartTime,
                  Timestamp LastProbeTime,
                  String ProbeStatus,
                  String JdbcDriver,
                  String RdbmsHost,
                  int ScanningCompId
                ) {
        // clear() runs first, then the fifteen arguments overwrite every column field, so nothing
        // from the reset state survives.
        clear();
        m_RdbmsId = RdbmsId;
        m_ComputerId = ComputerId;
        m_RdbmsVersion = RdbmsVersion;
        m_RdbmsType = RdbmsType;
        m_RdbmsName = RdbmsName;
        m_RdbmsHome = RdbmsHome;
        m_RdbmsPort = RdbmsPort;
        m_RdbmsLogin = RdbmsLogin;
        m_RdbmsPassword = RdbmsPassword;
        m_LastStartTime = LastStartTime;
        m_LastProbeTime = LastProbeTime;
        m_ProbeStatus = ProbeStatus;
        m_JdbcDriver = JdbcDriver;
        m_RdbmsHost = RdbmsHost;
        m_ScanningCompId = ScanningCompId;
	}

    /**
     * Sets the values(Strings) for the non primary key columns for Rdbms table
     * @param htColsAndValues hashtable with column names as the key
     * and the associated column values as its value
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Every column goes through here, the id included, because this table has no key columns.
        // An int is skipped when it equals Integer.MIN_VALUE, and a String or Timestamp when it is
        // the very object held by the DBConstants invalid constant; the test compares references,
        // so an equal but distinct string is still written. A null String or Timestamp passes the
        // test, and Hashtable.put then throws NullPointerException. Ints are stored as strings,
        // for example a port of 1521 becomes "1521", while timestamps stay Timestamp objects.
        if (m_RdbmsId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_ID"),String.valueOf(m_RdbmsId));
        if (m_ComputerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
        if (m_RdbmsVersion != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_VERSION"),m_RdbmsVersion);
        if (m_RdbmsType != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_TYPE"),m_RdbmsType);
        if (m_RdbmsName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_NAME"),m_RdbmsName);
        if (m_RdbmsHome != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_HOME"),m_RdbmsHome);
        if (m_RdbmsPort != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_PORT"),String.valueOf(m_RdbmsPort));
        if (m_RdbmsLogin != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_LOGIN"),m_RdbmsLogin);
        if (m_RdbmsPassword != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_PASSWORD"),m_RdbmsPassword);
        if (m_LastStartTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_START_TIME"),m_LastStartTime);
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),m_LastProbeTime);
        if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"),m_ProbeStatus);
        if (m_JdbcDriver != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("JDBC_DRIVER"),m_JdbcDriver);
        if (m_RdbmsHost != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("RDBMS_HOST"),m_RdbmsHost);
        if (m_ScanningCompId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"),String.valueOf(m_ScanningCompId));
    }

    /**
     * Inserts this Rdbms entry into the Rdbms table
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The table is shared by all instance methods, so clearing it first drops columns left by
        // an earlier call; the INSERT then names only the columns that passed the sentinel test.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_RDBMS", con, htColsAndValues);
    }

    /**
     * Inserts a entry into the Rdbms table for the column-value
     * pairs specified in the given hashtable
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The caller's hashtable goes straight to performInsert with no column checks; only a null
        // connection or a null table is refused.
        if (con != null && htinput != null) {
            return DBQueryAssistant.performInsert("T_RES_RDBMS", con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update the existing Rdbms entry in table Rdbms
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // The non-key values are gathered, but nothing is put into the cleared where clause, so
        // the size test fails and this throws before performUpdate is reached.
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() != 0)
            return DBQueryAssistant.performUpdate("T_RES_RDBMS", con, htColsAndValues, htWhereClause);
        else throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    /**
     * Update the existing Rdbms entry in table Rdbms with the
     * column-value given in the hashtable
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        // htinput is only checked for null; the where clause is cleared and stays empty, so any
        // non-null input ends in the no-primary-key exception.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htWhereClause.size() != 0)
                return DBQueryAssistant.performUpdate("T_RES_RDBMS", con, htinput, htWhereClause);
            else throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the Rdbms entry from table Rdbms
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // No key column is added after the clear, so this throws and performDelete is not reached.
        htWhereClause.clear();
        if (htWhereClause.size() != 0)
            return DBQueryAssistant.performDelete("T_RES_RDBMS", con, htWhereClause);
        else throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    /**
     * Deletes a entry from the Rdbms table that matches the
     * column-value pairs specified in the given hashtable
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        // Null arguments give the invalid-input exception; otherwise the empty where clause gives
        // the no-primary-key one, and the entries of htinput are never read.
        if (con != null && htinput != null) {
            htWhereClause.clear();
            if (htWhereClause.size() != 0)
                return DBQueryAssistant.performDelete("T_RES_RDBMS", con, htWhereClause);
            else throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Retrieves Rdbms entry from the Rdbms table
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Nothing is added to the cleared where clause, so this throws before any query and the
        // try block below is not reached.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_RDBMS", con, htWhereClause, null);
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Retrieves a entry from the Rdbms table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static Rdbms retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con != null && htinput != null) {
            // A local where clause lets this static method run without an instance; it stays
            // empty, so non-null input always ends in the no-primary-key exception.
            Hashtable htWhereClause = new Hashtable();
            Rdbms el = null;

            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");

            DBResultSet DBrs = null;

            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_RDBMS", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new Rdbms();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates entries in the Rdbms table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // Runs the caller's set and where tables as given, without requiring any key columns; this
        // is the only update path in the class that reaches performUpdate.
        if (con != null && htinput != null && htWhereClause != null) {
            return DBQueryAssistant.performUpdate("T_RES_RDBMS", con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes entries from the Rdbms table that matches the
     * column-value pairs specified in the given hashtable
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Uses the caller's where clause as is; this is the only delete in the class that reaches
        // performDelete.
        if (con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_RES_RDBMS", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Sets every column field from the current row of the given result set
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Reads all fifteen columns by name from the current row, so the caller must already have
        // positioned the result set with next().
        setRdbmsId((int)DBrs.getInt("RDBMS_ID"));
        setComputerId((int)DBrs.getInt("COMPUTER_ID"));
        setRdbmsVersion(DBrs.getString("RDBMS_VERSION"));
        setRdbmsType(DBrs.getString("RDBMS_TYPE"));
        setRdbmsName(DBrs.getString("RDBMS_NAME"));
        setRdbmsHome(DBrs.getString("RDBMS_HOME"));
        setRdbmsPort((int)DBrs.getInt("RDBMS_PORT"));
        setRdbmsLogin(DBrs.getString("RDBMS_LOGIN"));
        setRdbmsPassword(DBrs.getString("RDBMS_PASSWORD"));
        setLastStartTime(DBrs.getTimestamp("LAST_START_TIME"));
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setProbeStatus(DBrs.getString("PROBE_STATUS"));
        setJdbcDriver(DBrs.getString("JDBC_DRIVER"));
        setRdbmsHost(DBrs.getString("RDBMS_HOST"));
        setScanningCompId((int)DBrs.getInt("SCANNING_COMP_ID"));
    }

}
