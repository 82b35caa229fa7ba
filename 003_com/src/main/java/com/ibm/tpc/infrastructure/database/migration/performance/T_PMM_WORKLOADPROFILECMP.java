/*
 * Copies rows of the workload profile comparison table from a source table into a target table
 * with the same column layout. createTupleBean hands out a SourceTuple, whose load reads one
 * source row by column name and whose store binds the same values, in the same order, as
 * parameters of a prepared statement. The source and target column getters both return the one
 * columnNames array, so reading and writing always agree on the names and their order, and no
 * value is renamed or converted on the way.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Migrate the following table:
 * 
 * WORKLOADPROFILECMP -> T_PMM_WORKLOADPROFILECMP
 */
public class T_PMM_WORKLOADPROFILECMP extends ATable {
    
    /**
     * Eighteen names whose order is fixed: load reads fields in this order and store binds them in
     * this order, so a new column must be added here and at the same position in both methods.
     */
    private String[] columnNames = {"NAME", "DESCRIPTION", "IODEMAND", //NLS
            "AVGXFERSIZE", "RANDOMREADPERC","RANDOMWRITEPERC", "SEQREADPERC",  //NLS
            "SEQWRITEPERC", "READHITPERC", "WRITEDESTAGEPERC", "AVGCACHEHOLDTIME", //NLS
            "TIME1", "DURATION", "STARTDAY", "MAXREPS", "REPETITION", "CUSTOM", "TIMEOPT"};   //NLS
    
    private String SOURCE_TABLE = "WORKLOADPROFILECMP";    //NLS
    
    private String TARGET_TABLE = "T_PMM_WORKLOADPROFILECMP";   //NLS
    
    /**
     * Each call returns a new tuple, so a row's values are never shared with the tuple of another
     * row.
     */
    public TupleBean createTupleBean() {

        return new SourceTuple();
    }
        
    public String[] getSourceColumnNames() {
        return this.columnNames;
    }
    public String getSourceTableName() {
        return this.SOURCE_TABLE;
    }
    public String[] getTargetColumnNames() {
        return this.columnNames;
    }
    public String getTargetTableName() {
        return this.TARGET_TABLE;
    }

    
    /**
     * Holds one row; the -1 and null starting values are replaced by load before store is meant to
     * run, since the class has no setters.
     */
    private class SourceTuple implements TupleBean {
        
        private String NAME = null;
        private String DESCRIPTION = null;
        private double IODEMAND = -1;
        private int AVGXFERSIZE = -1;
        private short RANDOMREADPERC = -1;
        private short RANDOMWRITEPERC = -1;
        private short SEQREADPERC = -1;
        private short SEQWRITEPERC = -1;
        private short READHITPERC = -1;
        private short WRITEDESTAGEPERC = -1;
        private int AVGCACHEHOLDTIME = -1;
        private long TIME1 = -1;
        private short DURATION = -1;
        private long STARTDAY = -1;
        private short MAXREPS = -1;
        private String REPETITION = null;
        private short CUSTOM = -1;
        private short TIMEOPT = -1;
        
        /**
         * The index starts at 0 because it indexes columnNames, while store starts at 1 for JDBC
         * parameters. Numeric getters return 0 for SQL NULL under JDBC, so a null source value is
         * copied as 0, not as -1 or NULL; string columns keep null.
         */
        public void load(ResultSet rs) throws SQLException {
            //generic update of the fields
            int i=0;
            this.NAME = rs.getString(columnNames[i++]);
            this.DESCRIPTION = rs.getString(columnNames[i++]);
            this.IODEMAND = rs.getDouble(columnNames[i++]);
            this.AVGXFERSIZE = rs.getInt(columnNames[i++]);
            this.RANDOMREADPERC = rs.getShort(columnNames[i++]);
            this.RANDOMWRITEPERC = rs.getShort(columnNames[i++]);
            this.SEQREADPERC = rs.getShort(columnNames[i++]);
            this.SEQWRITEPERC = rs.getShort(columnNames[i++]);
            this.READHITPERC = rs.getShort(columnNames[i++]);
            this.WRITEDESTAGEPERC = rs.getShort(columnNames[i++]);
            this.AVGCACHEHOLDTIME = rs.getInt(columnNames[i++]);
            this.TIME1 = rs.getLong(columnNames[i++]);
            this.DURATION = rs.getShort(columnNames[i++]);
            this.STARTDAY = rs.getLong(columnNames[i++]);
            this.MAXREPS = rs.getShort(columnNames[i++]);
            this.REPETITION = rs.getString(columnNames[i++]);
            this.CUSTOM = rs.getShort(columnNames[i++]);
            this.TIMEOPT = rs.getShort(columnNames[i++]);
        }
        /**
         * Parameters are bound by position, so the statement's placeholders must follow
         * columnNames order: NAME goes to parameter 1, IODEMAND to 3 and TIMEOPT to 18.
         */
        public void store(PreparedStatement ps) throws SQLException {
            int i=1;
            ps.setString(i++, getNAME());
            ps.setString(i++, getDESCRIPTION());
            ps.setDouble(i++, getIODEMAND());
            ps.setInt(i++, getAVGXFERSIZE());
            ps.setShort(i++, getRANDOMREADPERC());
            ps.setShort(i++, getRANDOMWRITEPERC());
            ps.setShort(i++, getSEQREADPERC());
            ps.setShort(i++, getSEQWRITEPERC());
            ps.setShort(i++, getREADHITPERC());
            ps.setShort(i++, getWRITEDESTAGEPERC());
            ps.setInt(i++, getAVGCACHEHOLDTIME());
            ps.setLong(i++, getTIME1());
            ps.setShort(i++, getDURATION());
            ps.setLong(i++, getSTARTDAY());
            ps.setShort(i++, getMAXREPS());
            ps.setString(i++, getREPETITION());
            ps.setShort(i++, getCUSTOM());
            ps.setShort(i++, getTIMEOPT());
        }
        /**
         * Read-only accessors used by store; the values they return can come only from load.
         */
        public int getAVGCACHEHOLDTIME() {
            return AVGCACHEHOLDTIME;
        }

        public int getAVGXFERSIZE() {
            return AVGXFERSIZE;
        }

        public short getCUSTOM() {
            return CUSTOM;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public short getDURATION() {
            return DURATION;
        }

        public double getIODEMAND() {
            return IODEMAND;
        }

        public short getMAXREPS() {
            return MAXREPS;
        }

        public String getNAME() {
            return NAME;
        }

        public short getRANDOMREADPERC() {
            return RANDOMREADPERC;
        }

        public short getRANDOMWRITEPERC() {
            return RANDOMWRITEPERC;
        }

        public short getREADHITPERC() {
            return READHITPERC;
        }

        public String getREPETITION() {
            return REPETITION;
        }

        public short getSEQREADPERC() {
            return SEQREADPERC;
        }

        public short getSEQWRITEPERC() {
            return SEQWRITEPERC;
        }

        public long getSTARTDAY() {
            return STARTDAY;
        }

        public long getTIME1() {
            return TIME1;
        }

        public short getTIMEOPT() {
            return TIMEOPT;
        }

        public short getWRITEDESTAGEPERC() {
            return WRITEDESTAGEPERC;
        }

    }
}
