package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Migrates associations T_RES_SYSTEM_NAMES and STORAGE_SUBSYSTEM.
 * Table:  T_RES_SYSTEM_NAMES
 * Table:  T_RES_SYSTEM_NAMES_SNAPSHOT
 *
 */
public class T_RES_SYSTEM_NAMES extends ATable {
    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Northwind Systems\n(C)Copyright Northwind Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
    
    /** Newly created table name. */
    protected static final String targetTableName =
        "T_RES_SYSTEM_NAMES";
    
    /** Column names for the newly created table. */
    protected static final String[] targetColNames = {
        "SYSTEM_NAMES_ID", "SYSTEM_NAME"
    };
    
    /** System names snapshot helper table. */
    private T_RES_SYSTEM_NAMES_SNAPSHOT trsns = new T_RES_SYSTEM_NAMES_SNAPSHOT();
    
    /** SQL prepared statements. */
    private PreparedStatement ins = null;
    /**
     * This insert goes into the snapshot table but is prepared and owned here. It is passed to
     * trsns on every call and closed in destroy.
     */
    private PreparedStatement insSnap = null;
    /**
     * Looks up SYSTEM_NAMES_ID by SYSTEM_NAME, which getSystemId relies on.
     */
    private PreparedStatement query = null;
    
    
    /**
     *  Set up the object.
     */
    public T_RES_SYSTEM_NAMES() {
        super();
    }
    
    /**
     * Prepare SQL statements.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#init(Logger, Tracer, Connection, String, Connection, String)
     */
    public void init(Logger l, Tracer t, Connection tConn, String tSchema,
                     Connection sConn, String sSchema) {
        super.init(l, t, tConn, tSchema, sConn, sSchema);
        // The helper is initialised first so that its table and column names are ready for the
        // insSnap preparation below.
        this.trsns.init(l, t, tConn, tSchema, sConn, sSchema);
        
        // Create the statements we're going to use,
        try {
            this.ins =
                prepareInsertStatement(getTargetTableName(),
                                       getTargetColumnNames());
            this.insSnap =
                prepareInsertStatement(this.trsns.getTargetTableName(),
                                       this.trsns.getTargetColumnNames());
            // The first array names the selected column and the second the column in the
            // condition. The query therefore returns the id for a given name.
            this.query =
                prepareQueryStatement(getTargetConnection(), getTargetSchema(),
                                      getTargetTableName(),
                                      new String[] {this.getTargetColumnNames()[0]},
                                      new String[] {this.getTargetColumnNames()[1]});
        } catch (SQLException e) {
            getTracer().traceException(this, "init", e);
        }
        return;
    }
    
    
    /**
     * Close SQL resources and any other cleanup.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#destroy()
     */
    public void destroy() {
        super.destroy();
        if (ins != null) {
            try {
                ins.close();
               ins = null;
            } catch (SQLException e2) {
                // ignore.
            }
        }
        if (this.insSnap != null) {
            try {
                this.insSnap.close();
               this.insSnap = null;
            } catch (SQLException e2) {
                // ignore.
            }
        }
        if (this.query != null) {
            try {
                this.query.close();
               this.query = null;
            } catch (SQLException e2) {
                // ignore.
            }
        }
        return;
    }
    
    
    /**
     * @return This target table name.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
     */
    public String getTargetTableName() {
        return targetTableName;
    }
    
    /**
     * @return Name of both the T_RES_SYSTEM_NAMES and
     *             T_RES_SYSTEM_NAMES_SNAPSHOT table names.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getMigrationGroupTableNames()
     */
    public String getMigrationGroupTableNames() {
        return getTargetTableName() + ", " +
               this.trsns.getTargetTableName();
    }
    
    
    /**
     * @return Column names for this target table.
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
     */
    public String[] getTargetColumnNames() {
        return targetColNames;
    }
    
    
    /**
     * Migrate to the System Name store.
     *
     * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#migrate()
     */
    public int migrate() throws MigrationException {
        final String methodName = "migrate";
        getTracer().traceEntry(this, methodName);
        
        int num = 0;
        PreparedStatement selectPs = null;
        ResultSet rs = null;
        try {
            // The rows come from the target schema's storage subsystem snapshot table, which is
            // read during this step and not from the source.
            String sql = "SELECT NAME, SNAPSHOT_ID FROM " +
                getTargetSchema() + ".T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
            selectPs =
                getTargetConnection().prepareStatement(sql);
            selectPs.execute();
            rs = selectPs.getResultSet();
            
            short sysId = (short) 0;
            String sn = null;
            int snapId = 0;
            while (rs.next()) {
                // A null NAME would throw a NullPointerException here, because the value is
                // trimmed without a check.
                sn = (rs.getString(1)).trim();
                snapId = rs.getInt(2);
                
                // Keep only the part of the name before the first colon.
                int index = sn.indexOf(':');
                if (index != -1) {
                    sn = new String(sn.substring(0, index));
                }
                // The id is a short and -1 means "not found", so a real id of -1 would be mistaken
                // for a missing name.
                sysId = getSystemId(sn);
                
                // Create the system name if it does not exist yet.
                if (sysId == -1) {
                    sysId = createSystemName(sn);
                    // Counted even when the insert hit -803 and no row was actually added.
                    num++;
                }
                
                // Add the snapshot unless it's already existing.
                num +=
                    this.trsns.createSystemNameSnapshot(sysId, sn, snapId,
                                                        this.insSnap);
            }
            
        } catch (SQLException e) {
            getTracer().traceException(this, methodName, e);
            // Any SQL failure stops the whole migration, and rows inserted before the failure are
            // not rolled back here.
            throw new MigrationException(e, (short) 26);
        } finally {
            // Both the statement and its result set are closed in finally, whether the loop
            // completes or fails.
            if (selectPs != null) {
                try {
                    selectPs.close();
                } catch (SQLException e1) {
                    getTracer().traceException(this, methodName, e1);
                }
                selectPs = null;
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException e1) {
                    getTracer().traceException(this, methodName, e1);
                }
                rs = null;
            }
        }
        
        getTracer().traceExit(this, methodName, "" + num);
        return num;
    }
    
    
    /**
     * Create a system name in the system name database table.
     *
     * @param sn System name.
     * @return The identifier of the system name that was created.
     * @throws SQLException thrown if there is a SQL problem.
     */
    protected short createSystemName(String sn)
        throws SQLException {
        
        // Generate a system name id, and insert.
        short sysId = (short) IDGenerator.getIdentifier(1, 1,
                                                        getTargetConnection(),
                                                        getTargetSchema());
        
        Tuple bean = new Tuple();
        bean.setSYSTEM_NAMES_ID(sysId);
        bean.setSYSTEM_NAME(sn);
        
        try {
            bean.store(this.ins);
            this.ins.execute();
        } catch (SQLException e1) {
            // Not an error if conflict, otherwise rethrow exception.
            int code = e1.getErrorCode();
            // -803 means a duplicate row. The generated sysId is still returned even though it may
            // not be the id already stored for this name.
            if (code != -803) {
                throw e1;
            }
        }
        
        return sysId;
    }
    
    /**
     * Get a system id for the specified system name.
     *
     * @param snName System name of the system id make an SQL query for.
     * @return The system id whose name is equal to snName, or -1.
     * @exception SQLException if there are SQL problems getting the ID.
     */
    protected short getSystemId(String snName)
        throws SQLException {
        final String methodName = "getSystemId";
        
        short systemId = -1;
        ResultSet rs = null;
        try {
            this.query.setString(1, snName);
            this.query.execute();
            rs = this.query.getResultSet();
            // Only the first match is used. If a name appears more than once, whichever row comes
            // first wins.
            if (rs.next()) {
                systemId = rs.getShort(1);
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                    rs = null;
                } catch (SQLException e2) {
                    getLogger().logException((short) 3, this, methodName, e2);
                }
            }
        }
        return systemId;
    }
    
    
    /**
     * Defines a relational representation of the 
     * system names table. 
     */
    public static class Tuple implements com.ibm.tpc.infrastructure.database.migration.performance.TupleBean {
        private short SYSTEM_NAMES_ID = -1;
        private String SYSTEM_NAME = null;
        
        public Tuple() {}
        
        public void load(ResultSet rs) throws SQLException {
            // Nothing to do.
        }
        
        public void store(PreparedStatement ps) throws SQLException {
            int i = 1;
            // Bind order must match targetColNames: SYSTEM_NAMES_ID, then SYSTEM_NAME.
            ps.setShort(i++, getSYSTEM_NAMES_ID());
            ps.setString(i++, getSYSTEM_NAME());
        }
        public String getSYSTEM_NAME() {
            return SYSTEM_NAME;
        }
        public void setSYSTEM_NAME(String system_name) {
            SYSTEM_NAME = system_name;
        }
        public short getSYSTEM_NAMES_ID() {
            return SYSTEM_NAMES_ID;
        }
        public void setSYSTEM_NAMES_ID(short system_names_id) {
            SYSTEM_NAMES_ID = system_names_id;
        }
    }
    
}
