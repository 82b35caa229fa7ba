/*
 * Writes one T_RES_STORAGE_POOL_SNAPSHOT row per migrateRow call, following the same steps as
 * TResStoragePool but with a caller-supplied snapshot ID as the first column. migrateRow fills the
 * instance fields with fixed defaults and caller values. For a real pool (primordial 0) it counts
 * distinct VPHVOL volumes for the given cluster, card, loop and disk group. createTuple turns the
 * fields into the literal values of an INSERT run on the target connection. The fields and the
 * single StringBuffer are shared across calls, so rows go through one at a time, and cleanup,
 * which nulls the buffer, must be the last call.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Handles all aspects of the T_RES_STORAGE_POOL_SNAPSHOT table. 
 * This includes querying the source database and insertion into the 
 * target table.
 */
public class TResStoragePoolSnapshot {
    /**
     * Written first in both INSERT forms and reset by every migrateRow call. Every other column
     * the INSERTs write is also set there, while fields never assigned in this class keep their
     * Java defaults.
     */
    private int snapshotID;
    private int poolID;
    private BigDecimal totalManagedSpace;
    private BigDecimal remainingManagedSpace;
    /**
     * 0 selects the 25-column INSERT and 1 the 17-column one; createTuple writes nothing for any
     * other value.
     */
    private short primordial;
    private double capacity;
    private int extentSize;
    private short nativeStatus;
    private int numberOfBackendVolumes;
    private int numberOfStorageVolumes;
    private BigDecimal totalAvailableSpace;
    private short elementType;
    private String raidLevel;
    private String instanceID;
    private int subsystemID;
    private short volGroupType;
    private int lss;
    private short config;
    private int diskgroupID;
    private short format;
    private BigDecimal surfacedLunCap;
    private BigDecimal unsurfacedLunCap;
    private Timestamp discoveredTime;
    private Timestamp lastProbeTime;
    private short detectable;
    private int operationalStatus;
    private short consolidatedStatus;
    private short propagatedStatus;
    private String userAttrib1;
    private String userAttrib2;
    private String userAttrib3;
    private Timestamp updateTimestamp;
    private String name;
    private int dataRedundancyMin;
    private int dataRedundancyMax;
    private int dataRedundancyDef;
    private int pkgRedundancyMin;
    private int pkgRedundancyMax;
    private int pkgRedundancyDef;
    private int deltaResMin;
    private int deltaResMax;
    private int deltaResDef;
    private String displayName;
    private short rankGroup;
    private short classnameID;

    /**
     * Reads go only to the source connection and inserts go only to the target.
     */
    private DBConnection sourceConnection;
    private DBConnection targetConnection;

    /**
     * Only the first entry of each array is used, as the counted column and the table of the
     * volume query; cleanup nulls them.
     */
    String [] sourceTables = {"VPHVOL", "VPCFG"};
    String [] sourceColumns = {"I_VOL_NUM", "M_LSS_LA"};

    private ResultSet rs;
    /**
     * Bumped before createTuple runs, so traced row numbers start at 1 and getCount includes rows
     * whose insert failed.
     */
    private int rowCounter = 0;
    /**
     * Shared by the volume query and the INSERTs; each builder clears it before appending, and the
     * error handler in migrateRow traces whatever it last held.
     */
    private StringBuffer sql = new StringBuffer(100);
    private Logger logger;
    private Tracer tracer;
    /**
     * Stays the constructor's name until cleanup, so the insert and error traces carry that label.
     */
    private String METHOD;
    private String METHOD_MR = "migrateRow";
    private String METHOD_CT = "createTuple";

    /**
     * Stores its arguments only; the tracer is used at once and must not be null.
     */
    public TResStoragePoolSnapshot(DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac) {
        logger = log;
        tracer = trac;
        METHOD = "TResStoragePoolSnapshot";
        tracer.traceEntry(this, METHOD);
        sourceConnection = sConnection;
        targetConnection = tConnection;
        tracer.traceExit(this, METHOD);
    }

    /**
     * Turns the fields set by migrateRow into a literal INSERT, quoting and escaping strings and
     * appending numbers bare; it must run after migrateRow for the same row.
     */
    public void createTuple() throws MigrationException {
        tracer.traceEntry(this, METHOD_CT);

        if (primordial == 0) {
            // Clears the volume query left in the shared buffer.
            sql.delete(0, sql.length());
            sql.append("INSERT INTO ");
            sql.append("T_RES_STORAGE_POOL_SNAPSHOT (");
    	    sql.append("SNAPSHOT_ID, ");
    	    sql.append("POOL_ID, ");
            sql.append("PRIMORDIAL, ");
            sql.append("NUMBER_OF_STORAGE_VOLUMES, ");
            sql.append("RAID_LEVEL, ");
            sql.append("INSTANCE_ID, ");
            sql.append("SUBSYSTEM_ID, ");
            sql.append("LSS, ");
            sql.append("FORMAT, ");
            sql.append("DETECTABLE, ");
            sql.append("OPERATIONAL_STATUS, ");
            sql.append("CONSOLIDATED_STATUS, ");
            sql.append("DATA_REDUNDANCY_MIN, ");
            sql.append("DATA_REDUNDANCY_MAX, ");
            sql.append("DATA_REDUNDANCY_DEF, ");
            sql.append("DELTA_RES_MIN, ");
            sql.append("DELTA_RES_MAX, ");
            sql.append("DELTA_RES_DEF, ");
            sql.append("DISPLAY_NAME, ");
            sql.append("CLASS_NAME_ID, ");
            sql.append("UPDATE_TIMESTAMP, ");
            sql.append("TOTAL_MANAGED_SPACE, ");
            sql.append("REMAINING_MANAGED_SPACE, ");
            sql.append("CAPACITY, ");
            sql.append("TOTAL_AVAILABLE_SPACE) ");

            // Value order must match the column list, starting with the snapshot ID.
            sql.append("VALUES (");
            sql.append(snapshotID);                         //snapshotID
            sql.append(", ");
            sql.append(poolID);                             //poolID
            sql.append(", ");
            sql.append(primordial);                         //primordial
            sql.append(", ");
            sql.append(numberOfStorageVolumes);             //numberOfStorageVolumes
            sql.append(", '");
            // Escaped because the caller's RAID level sits inside single quotes.
            sql.append(escapeLiteral(raidLevel));           //raidLevel
            sql.append("', '");
            sql.append(escapeLiteral(instanceID));          //instanceID
            sql.append("', ");
            sql.append(subsystemID);                        //subSystemID
            sql.append(", ");
            sql.append(lss);                                //lss
            sql.append(", ");
            sql.append(format);                             //format
            sql.append(", ");
            sql.append(detectable);                         //detectable
            sql.append(", ");
            sql.append(operationalStatus);                  //operationalStatus
            sql.append(", ");
            sql.append(consolidatedStatus);                 //consolidatedstatus
            sql.append(", ");
            sql.append(dataRedundancyMin);                  //dataRedundancyMin
            sql.append(", ");
            sql.append(dataRedundancyMax);                  //dataRedundancyMax
            sql.append(", ");
            sql.append(dataRedundancyDef);                  //dataRedundancyDef
            sql.append(", ");
            sql.append(deltaResMin);                        //deltaResMin
            sql.append(", ");
            sql.append(deltaResMax);                        //deltaResMax
            sql.append(", ");
            sql.append(deltaResDef);                        //deltaResDef
            sql.append(", '");
            sql.append(escapeLiteral(displayName));         //displayName
            sql.append("', ");
            sql.append(classnameID);                        //classnameID
            sql.append(", '");
            // Appended through Timestamp.toString inside quotes; a null timestamp becomes the
            // quoted text null.
            sql.append(updateTimestamp);                    //updateTimestamp
            sql.append("', ");
            // Always zero here: migrateRow sets these BigDecimals to 0 and capacity to 0, which is
            // printed as 0.0.
            sql.append(totalManagedSpace);                  //totalManagedSpace
            sql.append(", ");
            sql.append(remainingManagedSpace);              //remainingManagedSpace
            sql.append(", ");
            sql.append(capacity);                           //capacity
            sql.append(", ");
            sql.append(totalAvailableSpace);                //totalAvailableSpace
            sql.append(")");

            // Only a positive update count produces a trace line.
            if (targetConnection.doUpdate(sql.toString()) > 0) {
                tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " INSTANCE_ID = " + instanceID + " SUBSYSTEM_ID = " + subsystemID + " CLASS_NAME_ID = " + classnameID); //the action that took place
            }
        } else if (primordial == 1) {
            // Leaves out the columns that migrateRow sets only for real pools, so stale values
            // from a previous real-pool row cannot leak into a primordial snapshot.
            sql.delete(0, sql.length());
            sql.append("INSERT INTO ");
            sql.append("T_RES_STORAGE_POOL_SNAPSHOT (");
    	    sql.append("SNAPSHOT_ID, ");
    	    sql.append("POOL_ID, ");
            sql.append("PRIMORDIAL, "); 
            sql.append("INSTANCE_ID, ");
            sql.append("SUBSYSTEM_ID, ");
            sql.append("DETECTABLE, ");
            sql.append("OPERATIONAL_STATUS, ");
            sql.append("CONSOLIDATED_STATUS, ");
            sql.append("DATA_REDUNDANCY_MIN, ");
            sql.append("DATA_REDUNDANCY_MAX, ");
            sql.append("DATA_REDUNDANCY_DEF, ");
            sql.append("DELTA_RES_MIN, ");
            sql.append("DELTA_RES_MAX, ");
            sql.append("DELTA_RES_DEF, ");
            sql.append("DISPLAY_NAME, ");
            sql.append("CLASS_NAME_ID, ");
            sql.append("UPDATE_TIMESTAMP) ");
            sql.append("VALUES (");

    	    // The snapshot ID comes first here as well, matching the column list.
    	    sql.append(snapshotID);                         //snapshotID
    	    sql.append(", ");
            sql.append(poolID);                             //poolID
            sql.append(", ");
            sql.append(primordial);                         //primordial
            sql.append(", '");
            sql.append(escapeLiteral(instanceID));          //instanceID
            sql.append("', ");
            sql.append(subsystemID);                        //subsystemID
            sql.append(", ");
            sql.append(detectable);                         //detectable
            sql.append(", ");
            sql.append(operationalStatus);                  //operationalstatus
            sql.append(", ");
            sql.append(consolidatedStatus);                 //consolidatedstatus
            sql.append(", ");
            sql.append(dataRedundancyMin);                  //dataRedundancyMin
            sql.append(", ");
            sql.append(dataRedundancyMax);                  //dataRedundancyMax
            sql.append(", ");
            sql.append(dataRedundancyDef);                  //dataRedundancyDef
            sql.append(", ");
            sql.append(deltaResMin);                        //deltaResMin
            sql.append(", ");
            sql.append(deltaResMax);                        //deltaResMax
            sql.append(", ");
            sql.append(deltaResDef);                        //deltaResDef
            sql.append(", '");
            sql.append(escapeLiteral(displayName));         //displayName
            sql.append("', ");
            sql.append(classnameID);                        //classnameID
            sql.append(", '");
            sql.append(updateTimestamp);                    //updateTimestamp
            // Closes the timestamp literal and the VALUES list.
            sql.append("')");

            if (targetConnection.doUpdate(sql.toString()) > 0) {
                tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " INSTANCE_ID = " + instanceID + " SUBSYSTEM_ID = " + subsystemID + " CLASS_NAME_ID = " + classnameID); //the action that took place
            }
        }
    }

    /**
     * Unlike the pool version, diskGrpNo is an int here; clusterNo, cardNo, loopID and diskGrpNo
     * only feed the volume query, and the rest become column values.
     */
    public void migrateRow(int snapshotID, int poolID, short primordial, short clusterNo, short cardNo,
                String loopID, int diskGrpNo, String raidLevel, int subSystemID,
                int lss, short classnameID, String comps1, String arrayid, Timestamp coll_time) throws MigrationException {
    			
    	this.snapshotID = snapshotID;
        this.poolID = poolID;
        this.primordial = primordial;
        this.subsystemID = subSystemID;
        this.classnameID = classnameID;
        // These fixed status, redundancy and delta values are written for every pool regardless of
        // source data, and they are reapplied on each call.
        this.detectable = 1;
        this.operationalStatus = 4;
        this.consolidatedStatus = 0;
        this.dataRedundancyMin = 1;
        this.dataRedundancyMax = 1;
        this.dataRedundancyDef = 1;
        this.deltaResMin = 100;
        this.deltaResMax = 100;
        this.deltaResDef = 100;
        // The three space fields share one BigDecimal zero, which works because BigDecimal is
        // immutable.
        this.totalAvailableSpace = this.remainingManagedSpace = this.totalManagedSpace = new BigDecimal(0);
        this.updateTimestamp = coll_time;
        this.capacity = 0;

        // Primordial Column
        // 0 = real pool (2105.xxxxx-vsyyyyy)
        // 1 = primordial pool (2105.xxxxx)

        try {
            if (primordial == 0) {
                sql.delete(0, sql.length());
                // Counts distinct volume numbers in VPHVOL matching all four keys; only loopID is
                // a quoted, escaped string.
                sql.append("SELECT COUNT(DISTINCT(");
                sql.append(sourceColumns[0]);
                sql.append(")) FROM ");
                sql.append(sourceTables[0]);
                sql.append(" WHERE I_CLUSTER_NO = ");
                sql.append(clusterNo);
                sql.append(" AND I_CARD_NO = ");
                sql.append(cardNo);
                sql.append(" AND I_LOOP_ID = '");
                sql.append(escapeLiteral(loopID));
                sql.append("' AND I_DISK_GRP_NO = ");
                sql.append(diskGrpNo);

                rs = sourceConnection.queryDatabase(sql.toString());
                // COUNT always yields a single row, which holds 0 when no volume matches.
                if (rs.next()) {
                    this.numberOfStorageVolumes = rs.getInt(1);
                }
                // The statement is closed right after the read, so cleanup has nothing left to
                // close through rs.
                rs.getStatement().close();
                rs = null;

                // Strips four leading characters from comps1 and from the trimmed arrayid, so
                // comps1 AAAA9 and arrayid BBBB7 yield 2105.9-vs7. Shorter or null strings throw
                // unchecked exceptions that this method does not catch.
                this.instanceID = "2105." + comps1.substring(4) + "-vs" + arrayid.trim().substring(4);
                this.displayName = instanceID;
                this.raidLevel = raidLevel;
                this.lss = lss;

                // LSS values 0 to 15 give format 6 and any other value gives format 1, so 15 gives
                // 6 and 16 gives 1.
                if (lss >= 0 && lss < 16) {
                    this.format = 6;
                } else this.format = 1;
                rowCounter++;
                this.createTuple();
            } else {
                /* a primordial poolid is added */
                this.instanceID = "2105." + comps1.substring(4);
                // Any nonzero primordial reaches here, yet only 1 produces an insert. All
                // primordial snapshots get the same display name and an instanceID of 2105. plus
                // comps1 after its first four characters.
                this.displayName = "PrimordialStoragePool";
                rowCounter++;
                this.createTuple();
            }
        } catch (SQLException se) {
            // Only the volume-query steps can throw SQLException in this try, so the traced text
            // is that query; the error is rethrown with code 10.
            tracer.trace(8, this, METHOD, sql.toString()); //the action that took place
            throw new MigrationException(se, (short) 10);
        }
    }
    
    /**
     * Must be the last call on the instance, since it nulls sql and the source arrays that
     * migrateRow and createTuple depend on.
     */
    public void cleanup() throws MigrationException {
        METHOD = "cleanup";
        tracer.traceEntry(this, METHOD);
        try {
            // rs is non-null here only if a row's read or close failed; if closing it fails, code
            // 20 is thrown and the fields stay set.
            if (rs != null) {
                rs.getStatement().close();
            }

            sql = null;
            sourceTables = null;
            sourceColumns = null;
            METHOD = null;
            METHOD_MR = null;
            METHOD_CT = null;
            
        } catch (SQLException se) {
            throw new MigrationException(se, (short) 20);
        }
        tracer.traceExit(this, METHOD);
    }

    /**
     * Returns the count of rows passed to createTuple, whether they succeeded or not.
     */
    public int getCount() {
        return rowCounter;
    }

    /**
     * Doubling each single quote keeps the value inside its literal (x'y becomes x''y); null turns
     * into the text null.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }
}
