/*
 * Builds one T_RES_STORAGE_POOL row per migrateRow call and inserts it into the target database.
 * migrateRow loads fixed defaults and the caller's values into instance fields. For a real pool
 * (primordial 0) it first counts distinct volumes in the source VPHVOL table for the given
 * cluster, card, loop and disk group. createTuple then renders those fields as literal values in
 * an INSERT statement sent through the target connection. Both methods share one StringBuffer and
 * one set of fields, so calls on one instance must not overlap. cleanup closes any open statement
 * and nulls the buffer, so it must come last.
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
 * Represents the T_RES_STORAGE_POOL table and controls
 * the migration process for this table.
 */
public class TResStoragePool {

    /**
     * Each column that either INSERT form writes is assigned in migrateRow; the other fields are
     * never assigned in this class and keep their Java defaults.
     */
    private int poolID;
    private BigDecimal totalManagedSpace;
    private BigDecimal remainingManagedSpace;
    /**
     * Chooses the INSERT form in createTuple: 0 writes 24 columns, 1 writes 16, and any other
     * value makes createTuple insert nothing.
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
     * The source connection is only read, for the volume count; every INSERT goes to the target
     * connection.
     */
    private DBConnection sourceConnection;
    private DBConnection targetConnection;

    /**
     * migrateRow reads only index 0 of each array, building its count over I_VOL_NUM in VPHVOL;
     * cleanup nulls both arrays.
     */
    String [] sourceTables = {"VPHVOL", "VPCFG"};
    String [] sourceColumns = {"I_VOL_NUM", "M_LSS_LA"};

    private ResultSet rs;
    /**
     * Incremented just before each createTuple call, so it counts rows handed over for insert
     * whether or not the insert succeeds, and the first traced row is numbered 1.
     */
    private int rowCounter = 0;
    /**
     * One buffer serves the count query and both INSERT forms; every builder empties it first, so
     * it always holds the last statement built, which the SQLException handler traces.
     */
    private StringBuffer sql = new StringBuffer(100);
    private Logger logger;
    private Tracer tracer;
    /**
     * Keeps the constructor's name until cleanup, and both the insert traces and the migrateRow
     * error trace are labelled with it; METHOD_CT labels only createTuple's entry trace.
     */
    private String METHOD;
    private String METHOD_MR = "migrateRow";
    private String METHOD_CT = "createTuple";

    /**
     * Only stores the connections and logging helpers; nothing is opened or checked, and the
     * tracer must be non-null because it is called at once.
     */
    public TResStoragePool(DBConnection sConnection, DBConnection tConnection, Logger log, Tracer trac) {
        logger = log;
        tracer = trac;
        METHOD = "TResStoragePool";
        tracer.traceEntry(this, METHOD);
        sourceConnection = sConnection;
        targetConnection = tConnection;
        tracer.traceExit(this, METHOD);
    }

    /**
     * This method creates and executes the tuple.
     *
     * @throws MigrationException
     */
    public void createTuple() throws MigrationException {
        // Builds the statement from the fields alone, so migrateRow must have set them first;
        // values are written as SQL literals, with strings escaped by escapeLiteral and wrapped in
        // single quotes and numbers appended bare.
        tracer.traceEntry(this, METHOD_CT);

        if (primordial == 0) {
            // Emptying the shared buffer drops the count query text that migrateRow left in it.
            sql.delete(0, sql.length());
            sql.append("INSERT INTO ");
            sql.append("T_RES_STORAGE_POOL (");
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

            // Values must follow the column list above one for one; adding a column means adding
            // its value at the same position.
            sql.append("VALUES (");
            sql.append(poolID);                             //poolID
            sql.append(", ");
            sql.append(primordial);                         //primordial
            sql.append(", ");
            sql.append(numberOfStorageVolumes);             //numberOfStorageVolumes
            sql.append(", '");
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
            // The Timestamp is appended in its toString form inside quotes; a null timestamp would
            // become the quoted text null.
            sql.append(updateTimestamp);                    //updateTimestamp
            sql.append("', ");
            // migrateRow sets the three BigDecimal fields to zero, rendered as 0, and capacity to
            // 0, which a double renders as 0.0.
            sql.append(totalManagedSpace);                  //totalManagedSpace
            sql.append(", ");
            sql.append(remainingManagedSpace);              //remainingManagedSpace
            sql.append(", ");
            sql.append(capacity);                           //capacity
            sql.append(", ");
            sql.append(totalAvailableSpace);                //totalAvailableSpace
            sql.append(")");

            // doUpdate's result only decides whether a trace line is written; a result of 0 is not
            // reported.
            if(targetConnection.doUpdate(sql.toString())>0){
                tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " INSTANCE_ID = " + instanceID + " SUBSYSTEM_ID = " + subsystemID + " CLASS_NAME_ID = " + classnameID); //the action that took place
            }
        } else if (primordial == 1) {
            // The primordial form omits volume count, RAID level, LSS, format and the space
            // columns, so values left in those fields by an earlier real-pool row never reach this
            // INSERT.
            sql.delete(0, sql.length());
            sql.append("INSERT INTO ");
            sql.append("T_RES_STORAGE_POOL (");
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
            sql.append("')");

            if(targetConnection.doUpdate(sql.toString())>0){
                tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " INSTANCE_ID = " + instanceID + " SUBSYSTEM_ID = " + subsystemID + " CLASS_NAME_ID = " + classnameID); //the action that took place
            }
        }
    }

    /**
     * This method sets instance variables to desired values,
     * queries and migrates some columns into this variables,
     * and calls the createTuple method to execute the insertion.
     *
     * @throws MigrationException
     */
    public void migrateRow(int poolID, short primordial, short clusterNo, short cardNo,
                           String loopID, short diskGrpNo, String raidLevel, int subSystemID,
                           int lss, short classnameID, String comps1, String arrayid, Timestamp coll_time) throws MigrationException {

        // One instance serves many rows, so each call sets every value its INSERT form uses.
        // Detectable 1, operational status 4, consolidated status 0, redundancy 1 and delta 100
        // are written for every pool whatever the source holds. clusterNo, cardNo, loopID and
        // diskGrpNo feed only the count query.
        this.poolID = poolID;
        this.primordial = primordial;
        this.subsystemID = subSystemID;
        this.classnameID = classnameID;
        this.detectable = 1;
        this.operationalStatus = 4;
        this.consolidatedStatus = 0;
        this.dataRedundancyMin = 1;
        this.dataRedundancyMax = 1;
        this.dataRedundancyDef = 1;
        this.deltaResMin = 100;
        this.deltaResMax = 100;
        this.deltaResDef = 100;
        // All three fields share one BigDecimal zero, which is harmless because BigDecimal is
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
                // Counts distinct I_VOL_NUM values in VPHVOL for this cluster, card, loop and disk
                // group; loopID goes in quoted and escaped, and the numeric keys go in bare.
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
                // A COUNT query returns one row even when nothing matches, so a pool with no
                // matching volumes gets 0.
                if (rs.next()) {
                    this.numberOfStorageVolumes = rs.getInt(1);
                }
                // The statement is closed here for each row. rs is then cleared, so cleanup only
                // closes a statement left open by a failed row.
                rs.getStatement().close();
                rs = null;

                // Drops the first four characters of comps1 and of the trimmed arrayid: comps1
                // AAAA123 and arrayid ' BBBB45 ' give 2105.123-vs45. A string shorter than four
                // characters throws StringIndexOutOfBoundsException and a null one throws
                // NullPointerException; neither is caught here.
                this.instanceID = "2105." + comps1.substring(4) + "-vs" + arrayid.trim().substring(4);
                this.displayName = instanceID;
                this.raidLevel = raidLevel;
                this.lss = lss;

                // LSS 0 through 15 gives format 6; any other value, such as 16 or -1, gives 1.
                if (lss >= 0 && lss < 16) {
                    this.format = 6;
                } else this.format = 1;
                rowCounter++;
                this.createTuple();
            } else {
                /* a primordial poolid is added */
                this.instanceID = "2105." + comps1.substring(4);
                // Every nonzero primordial value lands in this branch, but createTuple inserts
                // only when it is exactly 1. instanceID is 2105. plus comps1 from index 4 (AAAA123
                // gives 2105.123), and all primordial pools share one display name.
                this.displayName = "PrimordialStoragePool";
                rowCounter++;
                this.createTuple();
            }
        } catch (SQLException se) {
            // createTuple declares no SQLException, so any exception caught here comes from the
            // count query steps and sql still holds that query; it is traced and wrapped with code
            // 10.
            tracer.trace(8, this, METHOD, sql.toString()); //the action that took place
            throw new MigrationException(se, (short) 10);
        }
    }

    /**
     * Closes the resultset and reassigns the SQL fields.
     *
     * @throws MigrationException
     */
    public void cleanup() throws MigrationException {
        // Call once after the last row: it nulls sql and the source arrays, so a later migrateRow
        // or createTuple throws NullPointerException.
        METHOD = "cleanup";
        tracer.traceEntry(this, METHOD);
        try {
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
            // A failed close ends cleanup with code 20 before the fields are nulled.
            throw new MigrationException(se, (short) 20);
        }
        tracer.traceExit(this, METHOD);
    }

    /**
     * Returns the number of rows handed to createTuple so far, including any whose INSERT reported
     * no change or failed.
     */
    public int getCount() {
        return rowCounter;
    }

    /**
     * Doubles single quotes so a value stays inside its literal, so a'b becomes a''b;
     * String.valueOf turns null into the text null.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

}
