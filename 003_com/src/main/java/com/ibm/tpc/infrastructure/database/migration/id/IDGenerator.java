/*
 * Hands out integer identifiers per ID type by reserving blocks from the T_IDENTIFIER table and
 * keeping the unused rest in a shared static list. getIdentifier totals the cached blocks for the
 * type and adds a 3-id block from the database when fewer than 100 are held. It then carves the
 * request from the first large enough block, or reserves it straight from the database when it is
 * bigger than every block. initialize reloads the list from a file in the working directory and
 * shutdown writes it back, so callers run initialize, then getIdentifier, then shutdown.
 */
package com.ibm.tpc.infrastructure.database.migration.id;

import com.ibm.tpc.infrastructure.database.migration.db.DBConnectionMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;
import com.ibm.tpc.infrastructure.database.migration.model.DBConnectionData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

public class IDGenerator {

    // DO NOT CHANGE THE ORDER OF ANY OF THE BELOW ID's
    public final static int RESOURCE_ID = 1;
    /**
     * Each value is the ID_TYPE matched in the table and stored with cached blocks in the file, so
     * renumbering points a type at another counter.
     */
    public final static int RUN_NUMBER_ID = 2;
    public final static int SCHEDULE_ID = 3;
    public final static int JOB_ID = 4;
    public final static int CALENDAR_ID = 5;
    public final static int ALERT_LOG_ID = 6;
    public final static int DEVICE_SERVER_RUN_ID = 7;
    public final static int TOKEN_ID = 8;
    public final static int SNAPSHOT_ID = 9;
    public final static int SNMP_ID = 10;
    public final static int PM_TIME_ID = 11;
    public final static int PM_RECORD_ID = 12;
    public final static int VENDOR_ID = 13; 
    public final static int MODEL_ID = 14;
    public final static int CLASSNAME_ID = 15; 
    public final static int SWITCHTYPE_ID = 16;
    public final static int ALERT_LINK_ID = 17;

    // first is start second is count third is type
    public static List idList = null;
    /**
     * Number of ids reserved per database top-up.
     */
    private final static int ALLOC_LEN = 3;
    /**
     * A top-up runs whenever the cached count for the type is below this.
     */
    private final static int MIN_LEN = 100;
    public static String baseDir = null;
    public static final String cacheFile = "idList";

    public static void initialize() {
        try {
            baseDir = System.getProperty("user.dir");
            baseDir += File.separator;
            // A missing file is caught below and leaves idList as it was, so a first run starts
            // with no cache.
            ObjectInputStream ois = new ObjectInputStream (new FileInputStream(baseDir+cacheFile));
            // The file holds a block count, then start, count and type for each block, as shutdown
            // writes them.
            int len = ois.readInt();
            idList = Collections.synchronizedList(new LinkedList());
            for (int i = 0; i < len; i++) {
                int start = ois.readInt();
                int count = ois.readInt();
                int idType = ois.readInt();
                idList.add(new idElement(start, count, idType));
            }
            ois.close();
            File f = new File(baseDir+cacheFile);
            // The file is removed once read, so the same blocks cannot be loaded twice if the
            // process stops before shutdown rewrites it.
            f.delete();
        } catch (FileNotFoundException fe) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shutdown()
    {
        try {
            // Nothing is written when no block was ever loaded or reserved.
            if (idList != null) {
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(baseDir+cacheFile));
                oos.writeInt(idList.size());
                ListIterator iter = idList.listIterator();
                while (iter.hasNext()) {
                    idElement el = (idElement) iter.next();
                    oos.writeInt (el.start);
                    oos.writeInt (el.count);
                    oos.writeInt (el.idType);
                }
                oos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One run of reserved ids for a type: start is the next id to hand out and count how many
     * remain.
     */
    private static class idElement implements Serializable {

        int start;
        int count;
        int idType;

        public idElement (int start, int count, int idType) {
            this.start = start;
            this.count = count;
            this.idType = idType;
        }
    }
    
    public synchronized static int getIdentifier (int idType, int idCount, 
						   Connection con, String schema) 
    throws SQLException {
        int total_len = 0;
        int max_len = 0;
		
        /**
	 * Before we do a db request let's check the cache
	 */
        if (idList != null) {
            ListIterator iter = idList.listIterator();
            while (iter.hasNext()) {
                idElement el = (idElement) iter.next();
                if (el.idType != idType) {
                    continue;
                }
                total_len += el.count;
                if (el.count > max_len) {
                    max_len = el.count;
                }
            }
        }
	
        // Example: with no cached blocks total is 0, below 100, so 3 ids are reserved and total
        // and max_len become 3. Each call made while below 100 adds one more block of 3.
        if (total_len < MIN_LEN) {
            int start = getIdentifierFromDB (idType, ALLOC_LEN, con, schema);
            if (idList == null) {
                idList = Collections.synchronizedList(new LinkedList());
            }
            idElement el = new idElement(start, ALLOC_LEN, idType);
            idList.add(el);
            total_len += ALLOC_LEN;
            if (ALLOC_LEN > max_len) {
                max_len = ALLOC_LEN;
            }
        }
	
        // A request larger than every block is served from the database and never cached; idCount
        // 5 with blocks of 3 reserves 5 fresh ids.
        if (idCount > max_len) {
            int ret_val = getIdentifierFromDB (idType, idCount, con, schema);
            return ret_val;
        } else {
            int ret_val = -1;
            idElement target_el = null;
            // A block is always found, since max_len came from a block of this type whose count is
            // at least idCount.
            ListIterator iter = idList.listIterator();
            while (iter.hasNext()) {
                idElement el = (idElement) iter.next();
                if (el.idType != idType) {
                    continue;
                }
                // First fit: with a block at start 50 and count 3, idCount 2 returns 50 and leaves
                // start 52, count 1.
                if (idCount <= el.count) {
                    ret_val = el.start;
                    el.start += idCount;
                    el.count -= idCount;
                    target_el = el;
                    break;
                }
            }
            // Emptied blocks are dropped, so later scans and the saved file skip them.
            if (target_el.count == 0) {
                idList.remove(target_el);
            }
            return ret_val;
        }
    }
    
    private static int getIdentifierFromDB(int idType, int idCount, 
					    Connection con, String schema)
    throws SQLException {
        DatabaseMetaData dbmd = con.getMetaData();
        dbmd.getDatabaseProductName();
        int deadlockRetries = 3;
        try {
            com.ibm.tpc.infrastructure.database.migration.id.Identifier id = 
                	new com.ibm.tpc.infrastructure.database.migration.id.Identifier();
            Vector v1 = new Vector();
            Vector v2 = new Vector();
            // Values are paired with columns IDENTIFIER then ID_TYPE, the order of the
            // placeholders in SqlIdentifier's update.
            v1.add(Identifier.getColumnInfo(Identifier.IDENTIFIER));
            v2.add(String.valueOf(idCount));
            v1.add(Identifier.getColumnInfo(Identifier.ID_TYPE));
            v2.add(String.valueOf(idType));
		    
            Hashtable params = 
                ComplexQuery.generateHashtable(v1, v2);
            int rowCount = 0;
            String fullTableName = schema + "." + Identifier.getTablename();
            rowCount = SqlIdentifier.sqlUpdate(con, fullTableName, params);
		    
            // No updated row means no counter row exists for this type, so nothing was reserved.
            if (rowCount <= 0) {
                throw new SQLException("No rows were updated in the identifier " +
                    "table for ID type " + idType + " and ID count " + idCount);
            }
            id.setIdType(idType);
            id.retrieve(con, schema);
            int identifier = id.getIdentifier();
            // The counter is read after the increment, so subtracting idCount gives the first
            // reserved id: 100 plus 3 becomes 103 and 100 is returned, covering 100 to 102.
            return identifier - idCount;
        } catch (SQLException sql) {
            throw sql;
        }
    }

    /**
     * the following was for testing.
     */
    public static void main (String args[]) {
        Logger log = LogMgr.getLogger("migration.msg.performance");
        Tracer trace = LogMgr.getTracer("migration.trc.performance");
        DBConnectionMgr mgr = new DBConnectionMgr(log, trace);
        Connection target = null ;
        try {
            String hostName = "localhost";
            String dbName = "TPCDB";
            String schemaName = null;
            String user = "db2admin";
            String pwd = "<password>";
            String port = "50000";
            String jdbcDriver = null;
            short vendor = 2;
            DBConnectionData dbcd = new DBConnectionData(hostName, dbName,
                schemaName, user, pwd, port, jdbcDriver, vendor);
            target = mgr.getConnection(dbcd, false);
            // Shows the order the cache needs: load, draw ids, then save.
            IDGenerator.initialize();
            int t = IDGenerator.getIdentifier (PM_TIME_ID, 1, target, "TPC");
            IDGenerator.shutdown();
            System.out.println("count: " + t);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (target != null) {
                try {
                    target.close();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
    }
	
}
