/*
 * Hands out blocks of numeric database identifiers per ID type, caching one reserved block per
 * type in idList so that most getIdentifier calls only advance an in-memory counter. New blocks
 * come from the t_identifier table, which gets the block size added to it, or, for element IDs,
 * from a gap file of free start:end ranges when that file exists. initialize sets baseDir, finds
 * the gap file, reloads the blocks that shutdown saved in the cache file, and checks each against
 * the highest ID in its table and against t_identifier, moving t_identifier forward where needed.
 * shutdown writes the remaining blocks to the path initialize set in baseDir. initialize, shutdown
 * and getIdentifier are synchronized on the class, so refills and the shutdown write never
 * interleave.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.infrastructure.database.objects.Identifier;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimeindexTable;
import com.ibm.tpc.infrastructure.database.tables.TResCollectorEpTable;
import com.ibm.tpc.infrastructure.database.tables.TResCreationClassNameTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnmpTrapTable;
import com.ibm.tpc.infrastructure.database.tables.TResTokenTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.nio.channels.FileLock;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * Usage: AutoIdentifier.getIdentifier(id_type, id_count);
 * Provides a means of obtaining numeric identifiers for database usage.  The identifiers that are
 * handed out may not be unique.
 */
public class AutoIdentifier
{
    /**
     * ID type codes passed to getIdentifier; each value also indexes AUTO_ID_TABLES and
     * AUTO_ID_PROPERTIES and, minus one, the arrays in removeDupIDs, so codes must stay within
     * 1..MAX_ID_TYPE.
     */
    public static final int RESOURCE_ID         = 1;
    public static final int RUN_NUMBER_ID       = 2;
    public static final int SCHEDULE_ID         = 3;
    public static final int JOB_ID              = 4;
    public static final int CALENDAR_ID         = 5;
    public static final int ALERT_LOG_ID        = 6;
    public static final int DEVICE_SERVER_RUN_ID = 7;
    public static final int TOKEN_ID = 8;
    public static final int SNAPSHOT_ID = 9;
    public static final int SNMP_ID = 10;
    public static final int PM_TIME_ID = 11;
    public static final int PM_RECORD_ID = 12;
    public static final int VENDOR_ID = 13;
    public static final int MODEL_ID = 14;
    public static final int CLASSNAME_ID = 15;
    public static final int SWITCHTYPE_ID = 16;
    public static final int ALERT_LINK_ID = 17;
    public static final int COLLECTOR_EP_ID = 18;
    public static final int LINKED_ALERT_ID = 19;
    
    //UPDATE MAX_ID_TYPE when a new ID_TYPE is created
    private static final int MAX_ID_TYPE        = 19;

    /**
     * Cache of reserved blocks, one idElement per type after initialize; null until initialize
     * reads a cache file or the first getIdentifier creates it, and shutdown writes nothing while
     * it is null.
     */
    public static List idList = null;

    /**
     * Smallest block fetched on a refill; a request larger than this fetches exactly the requested
     * count instead.
     */
    private static final int ALLOC_LEN = 1000;

    /**
     * A reserved block: start is the next ID to hand out, count how many remain after it. shutdown
     * stores the three ints with writeInt rather than serializing the object.
     */
    private static class idElement implements Serializable {
        int start;
        int count;
        int idType;

        public idElement(int start, int count, int idType) {
            this.start = start;
            this.count = count;
            this.idType = idType;
        }
    }

    /**
     * Home directory plus a trailing separator, set by initialize; the cache file lives directly
     * under it.
     */
    public static String baseDir = null;
    /**
     * Name of the cache file that shutdown writes and initialize reads and then deletes.
     */
    public static final String cacheFile = "idList";

    /**
     * May be null, so every log call checks it and some fall back to printStackTrace.
     */
    private static final ITracer procTracer = LogAndTraceManager.getProcessTracer();
    private static final String className = AutoIdentifier.class.getName();
    
    /**
     * Non-null only if initialize found the file; then RESOURCE_ID blocks come from it instead of
     * t_identifier.
     */
    private static File gapFile = null;
    /**
     * Number of tryLock attempts on the gap file, 100 ms apart, so a busy lock is given up after
     * about one second.
     */
    public static final short GAP_FILE_CNT_RETRIES = 10;

    // one element per ID_TYPE is reserved for AutoIdentifier init
    private static final String[] AUTO_ID_TABLES = {"",
        TResElementProbeStatusTable.getTablename(),
        TRunJobsTable.getTablename(),
        "",
        "",
        "",
        TAlertLogTable.getTablename(),
        TRunJobsTable.getTablename(),
        TResTokenTable.getTablename(),
        TResSnapshotMetadataTable.getTablename(),
        TResSnmpTrapTable.getTablename(),
        TPrfTimeindexTable.getTablename(),
        "",
        TResVendorTable.getTablename(),
        TResModelTable.getTablename(),
        TResCreationClassNameTable.getTablename(),
        "",
        TAlertDefinitionTable.getTablename(),
        TResCollectorEpTable.getTablename(),
        TAlertDefinitionTable.getTablename()};

    /**
     * Column whose maximum getMaxIdValue reads in the table at the same index of AUTO_ID_TABLES;
     * index 0 and types 3, 4, 5, 12 and 16 have empty entries in both arrays and get no table
     * lookup.
     */
    private static final String[] AUTO_ID_PROPERTIES = {"",
        "ELEMENT_ID",
        "JOB_RUN_NUMBER",
        "",
        "",
        "",
        "ALERT_LOG_ID",
        "DEVICE_SERVER_RUN_ID",
        "TOKEN_ID",
        "SNAPSHOT_ID",
        "SNMP_TRAP_ID",
        "TIME_ID",
        "",
        "VENDOR_ID",
        "MODEL_ID",
        "ID",
        "",
        "ACID",
        "PROCESS_ID",
        "LINK_ID"};

    /**
     * Any failure in the main path, including a missing cache file, falls into the catch block,
     * which only moves t_identifier forward and leaves idList as it stands; only SQL errors from
     * that recovery leave this method.
     */
    public static synchronized void initialize() throws Exception
    {
        String methodName = "initialize";
        try {

            Environment.getEnvironment();
            baseDir = Environment.getHomeDirectory();
            baseDir = baseDir + File.separator;
            // initialize the gap file (if it exists)
            try {
                // The gap file sits beside the home directory, not in it: for a home of /a/b it is
                // /a/device/gapFileAuto.
                gapFile = new File(new File(baseDir).getParent() +
                        File.separator + "device" + File.separator + "gapFileAuto");
                if (!gapFile.exists()) {
                    gapFile = null;
                } else {
                    if (procTracer != null) {
                        procTracer.info(className, methodName, "Using gap file " + gapFile.getPath());
                    }
                }
            } catch (Exception ex) {
                if (procTracer != null) {
                    procTracer.error(className, methodName, "Exception while initializing gapFileAuto", ex);
                } else {
                    ex.printStackTrace();
                }
            }

            // A missing cache file throws FileNotFoundException here, which the catch below
            // handles without logging it.
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(baseDir + cacheFile));

            int len;
            idElement elem;

            // read in the list of IdElement objects
            len = ois.readInt();

            // Replaces any existing list, so blocks cached in memory before this call are dropped.
            idList = Collections.synchronizedList(new LinkedList<idElement>());

            int id1start = -1;
            int id1count = 0;
            int id1maxFromDbTable = -1;
            int id1TIdentifier = -1;
            boolean foundId1 = false;
            
            for (int i = 0; i < len; i++) {
                int start = ois.readInt();
                int count = ois.readInt();
                int idType = ois.readInt();
                
                // Both lookups run for every entry, type 1 included; for type 1 only the values
                // from the last such entry are kept.
                int maxFromDbTable = getMaxIdValue(idType);
                int valFromTIdentifier = getTIdentifierValue(idType);

                //SPECIAL CASE: if idType is for element ID and there are
                //duplicates for idType 1, we keep the larger of the two and
                //discard the smaller.
                if (idType == 1) {
                    foundId1 = true;
                    // Keeps the highest start seen for type 1 and the count from the entry that
                    // supplied it, with ties going to the later entry. Example: entries
                    // (2000,300), (5000,800), (4000,100) give start 5000 and count 800.
                    id1start = Math.max(start, id1start);
                    // don't worry about (count) capacity since we know
                    // how we are always counting upwards to ALLOC_LEN capacity
                    // check and only take the count from the most recent attempt's value
                    if (id1start == start) {
                        id1count = count;
                    }
                    id1maxFromDbTable = maxFromDbTable;
                    id1TIdentifier = valFromTIdentifier;
                } else {
                    // Other types are added as they come, duplicates included; removeDupIDs below
                    // reduces them to one per type.
                    elem = initializeAutoIdentifier(idType, start, count, maxFromDbTable, valFromTIdentifier);
                    idList.add(elem);
                    if (procTracer != null)
                        procTracer.info(className, methodName,"Initialized auto identifier type " + elem.idType + " with value " + elem.start + " and count " + elem.count);
                }
            }

            //If id1 was present in the list, then grab the start entry from all the
            //initialization numbers we put in the list (keep the highest number) and use
            //that as our new start.
            if (foundId1) {
                elem = null;
                if ( gapFile == null ) {
                    // Without a gap file the saved type-1 block is checked against the element
                    // table and t_identifier like the other types; with one, it is checked for
                    // collisions with used IDs and free ranges, and t_identifier is left alone.
                    elem = initializeAutoIdentifier(1, id1start, id1count, id1maxFromDbTable, id1TIdentifier);
                } else {
                    elem = initializeAutoIdentifierFromGapFile(id1start, id1count);
                }
                // A null element means the saved block was rejected, so type 1 gets a fresh block
                // on its first getIdentifier call.
                if ((elem != null)) {
                    idList.add(elem);
                    if (procTracer != null)
                        procTracer.info(className, methodName,"Initialized auto identifier type " + elem.idType + " with value " + elem.start + " and count " + elem.count);
                }
            }

            ois.close();
            // Deleting the file means a later initialize without an intervening shutdown finds no
            // file and takes the rebuild path.
            File f = new File(baseDir + cacheFile);
                        
            // delete the cache file that has been re-initialized
            f.delete();

            // make sure there are no more than one element for each id type
            idList = removeDupIDs(idList);

        } catch (Exception e) {
            if (procTracer != null && !(e instanceof FileNotFoundException))
                procTracer.error(className, methodName,"Got an Exception", e);

            // Rebuild path: every call passes start -1, so initializeAutoIdentifier only moves
            // t_identifier past each table's maximum, and the returned elements are logged but not
            // added to idList.
            int id1maxFromDbTable = -1;
            int id1TIdentifier = -1;

            try {
                // Prepare the reinitialization for idType 1
                //Determine max value from the element table
                id1maxFromDbTable = getMaxIdValue(1);

                //determine value stored in t_identifier
                id1TIdentifier = getTIdentifierValue(1);

                //Without a gap file, restart from the values found in the database
                idElement element = null;
                // With a gap file, type 1 is skipped entirely here because its IDs do not come
                // from t_identifier.
                if ( gapFile == null ) {
                    element = initializeAutoIdentifier(1, -1, -1, id1maxFromDbTable, id1TIdentifier);
                    if (procTracer != null)
                        procTracer.info(className, methodName,"Initialized auto identifier type " + element.idType + " with value " + element.start);
                }

                // Prepare the reinitialization for other idTypes
                for (int i = 2; i <= MAX_ID_TYPE; i++) {
                    //Determine max value from the table
                    int maxFromDbTable = getMaxIdValue(i);

                    //determine value stored in t_identifier
                    int valFromTIdentifier = getTIdentifierValue(i);

                    element = initializeAutoIdentifier(i, -1, -1, maxFromDbTable, valFromTIdentifier);

                    if (procTracer != null)
                        procTracer.info(className, methodName,"Initialized auto identifier type " + element.idType + " with value " + element.start);
                }
            } catch (SQLException sqle) {
                throw sqle;
            }
        }
    }

    // This is synchronized so that threads in the process of getting an ID do not get
    // interrupted by the shutdown cycle
    public static synchronized void shutdown()
    {

        // Writes the entry count first and then start, count and idType per element, the exact
        // order initialize reads them back. Any failure is only logged, and the next initialize
        // then takes its rebuild path.
        try {

            if (idList != null) {
                // at least one id type was used, so save the data

                ObjectOutputStream oos = new ObjectOutputStream(
                        new FileOutputStream(baseDir+cacheFile));
                idElement el;

                oos.writeInt(idList.size());

                ListIterator iter = idList.listIterator();

                while (iter.hasNext()) {

                    el = (idElement)(iter.next());
                    oos.writeInt(el.start);
                    oos.writeInt(el.count);
                    oos.writeInt(el.idType);
                }

                oos.close();
            }

        } catch (Exception e) {
            if (procTracer != null)
                procTracer.error(className, "shutdown", "Exception: ", e);
            else
                e.printStackTrace();
        }
    }

    /**
     * Keeps, per type, the element with the highest start and that element's count, ordered by
     * type. Example: type 6 entries (3000,200) and (5000,50) become (5000,50). Elements with a
     * start or count of -1 or lower are dropped, and an idType outside 1..MAX_ID_TYPE throws
     * ArrayIndexOutOfBoundsException.
     */
    private static List<idElement> removeDupIDs (final List<idElement> idList) {
        int[] maxVals = new int[MAX_ID_TYPE];
        int[] countVals = new int[MAX_ID_TYPE];
        Arrays.fill(maxVals, -1);
        Arrays.fill(countVals, -1);
        if (idList != null) {
            ListIterator iter = idList.listIterator();
            while (iter.hasNext()) {
                idElement el = (idElement)(iter.next());
                if (maxVals[el.idType - 1] < el.start) {
                    maxVals[el.idType - 1] = el.start;
                    // don't worry about (count) capacity since we know
                    // how we are always counting upwards to ALLOC_LEN capacity
                    // Just take the count from the most recent attempt's value
                    countVals[el.idType - 1] = el.count;                    
                }
            }
        }
        List<idElement> fixedList = Collections.synchronizedList(new LinkedList<idElement>());
        for (int i = 0; i < MAX_ID_TYPE; i++) {
            if (maxVals[i] != -1 && countVals[i] != -1) {
                fixedList.add(new idElement(maxVals[i], countVals[i], i+1));
            }
        }
        return fixedList;
    }    
    
    /**
     * Get an identifier for the given ID type.  The identifiers that are
     * handed out may not be unique.
     *
     * @param   idType   the identifier type
     * @param   idCount  the block size of ID's to reserve
     * @return  the first ID of the reserved block, or -1
     * @throws  SQLException if error
     */
    public static synchronized int getIdentifier(int idType, int idCount) throws SQLException
    {

        int  iRetVal = -1;
        int  newStrt = -1;
        int  newCnt  = 0;
        idElement elem = null, eTmp;

        // find the cache entry corresponding to this element type
        if (idList != null) {
            ListIterator iter = idList.listIterator();

            while (iter.hasNext()) {
                eTmp = (idElement)(iter.next());

                if (eTmp.idType == idType) {
                    elem = eTmp;
                    break;
                }
            }
        }

        // check if not present or too busy
        if ((elem == null) || (elem.count < idCount)) {
            // obtain more ids
            newCnt = Math.max(idCount,ALLOC_LEN);
            // use the gap file for IDs of type 1 (element ID)
            if (idType == RESOURCE_ID && gapFile != null) {
                // Refills whenever the cached block cannot cover the whole request; newCnt is at
                // least ALLOC_LEN.
                newStrt = getIdentifierFromGapFile(newCnt);
            } else {
                newStrt = getIdentifierFromDB(idType, newCnt);
            }

            // A new block that begins where the cached one ends is merged. Example: cached
            // (5000,3), request 10, DB returns 5003, giving (5000,1003); 5000 is then returned and
            // the block becomes (5010,993).
            if ((elem != null) && ((elem.start + elem.count) == newStrt))
                elem.count += newCnt;
            else if (elem != null) {
                // A non-adjacent block replaces the cached one, so any IDs left in the old block
                // are never handed out.
                elem.start = newStrt;
                elem.count = newCnt;
            } else {
                if (idList == null)
                    idList = Collections.synchronizedList(new LinkedList<idElement>());

                elem = new idElement(newStrt,newCnt,idType);
                idList.add(elem);
            }
        }

        // this call should not fail
        if ((elem != null) && (elem.count >= idCount)) {
            // Hands out the first idCount IDs of the block and advances it past them.
            iRetVal = elem.start;
            elem.start += idCount;
            elem.count -= idCount;
        }

        return iRetVal;
    }

    public static int getIdentifierFromGapFile(int idCount) throws SQLException {
        FileLock lock = null;
        RandomAccessFile raf = null;
        int s = -1;
        int e = -1;
        int numAttempts = 0;
        try {
            raf = new RandomAccessFile(gapFile, "rw");
            while (lock == null && numAttempts++ < GAP_FILE_CNT_RETRIES) {
                lock = raf.getChannel().tryLock();
                if (lock == null) {
                    try { Thread.sleep(100); } catch (InterruptedException iex) { break; }
                }
            }
            if (lock == null) {
                throw new SQLException("Cannot obtain lock on " + gapFile);
            }
            // out collects the lines to write back: smaller ranges, the remainder of a split
            // range, and every line after the one used. Malformed or reversed lines are skipped
            // before being added, so the rewrite drops them.
            ArrayList<String> out = new ArrayList<String>();
            boolean found = false;
            String line = "";
            while ((line = raf.readLine()) != null) {
                if (found) {
                    out.add(line);
                    continue;
                }
                String[] range = line.split(":");
                if (range.length < 2)
                    continue;
                try {
                    s = Integer.parseInt(range[0]);
                    e = Integer.parseInt(range[1]);
                } catch (NumberFormatException ex) {
                    continue;
                }
                if ( s > e )
                    continue;
                if ( e - s + 1 > idCount) {
                    // split
                    out.add( String.valueOf(s + idCount) + ":" + String.valueOf(e));
                    found = true;
                } else if ( e - s + 1 == idCount ) {
                    // exact fit
                    found = true;
                } else {
                    s = -1;
                    out.add(line);
                }
            }
            if (!found) {
                s = -1;
            }
            // The file is rewritten from offset 0 and truncated even when no range fit, and
            // closing the file in finally also releases the lock on its channel.
            raf.seek(0);
            for (String wls : out) {
                raf.writeBytes(wls + "\n");
            }
            raf.setLength(raf.getFilePointer());
        } catch (IOException ioEx) {
            throw new SQLException(ioEx);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ioEx) {
                    try { if (lock != null) lock.release(); } catch (IOException iex) { }
                    throw new SQLException(ioEx);
                }
            }
        }
        // s is -1 when every range was too small or the file had no usable lines; that is reported
        // as an SQLException, like lock and I/O failures.
        if (s == -1) {
            throw new SQLException("No available ids in " + gapFile);
        } else {
            return s;
        }
    }

    /**
     * t_identifier holds the next unused ID for each type, and the single UPDATE adds idCount to
     * it. Example: a stored value of 3001 with idCount 1000 becomes 4001, and 3001 is returned,
     * reserving 3001..4000.
     */
    private static int getIdentifierFromDB(int idType, int idCount) throws SQLException {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
        
        // We allow up to three deadlock retries
        int deadlockRetries = 3;
        
        int ret = -1;
        
        try {
            do {
                try {                
                    Identifier id = new com.ibm.tpc.infrastructure.database.objects.Identifier();
                    Vector<ColumnInfo> v1 = new Vector<ColumnInfo>();
                    Vector<String> v2 = new Vector<String>();
                    v1.add(Identifier.getColumnInfo("IDENTIFIER"));
                    v2.add(String.valueOf(idCount));
                    v1.add(Identifier.getColumnInfo("ID_TYPE"));
                    v2.add(String.valueOf(idType));
                    Map<ColumnInfo, String> params = ComplexQuery.generateOrderedMap(v1, v2);

                    int rowCount = ComplexQuery.sqlUpdate(dbConnection,
                            "update t_identifier set identifier=identifier+? where id_type=?",
                            params);
                    
                    // A type with no t_identifier row updates nothing and fails here rather than
                    // returning an ID.
                    if (rowCount <= 0) {
                        throw new SQLException("No rows were updated in the identifier table for ID type " + idType + " and ID count " + idCount);
                    }
                    
                    id.setIdType(idType);
                    id.retrieve(dbConnection);
                    int identifier = id.getIdentifier();
                    dbConnection.commit();
                    // Reads the value after the update within the same uncommitted transaction, so
                    // subtracting idCount gives the value from before the update.
                    ret = identifier - idCount;
                    
                    return ret;
                    
                } catch(SQLException e) {
                    
                    // Deadlocks are retried up to three more times on the same connection after a
                    // 2 second wait; other errors, or an interrupted wait, are rethrown.
                    if ( SQLExceptionHelper.isDeadlock(dbConnection, e) && --deadlockRetries >= 0) {
                        try {
                            Thread.sleep(2000);
                            continue;
                        } catch (InterruptedException e1) {
                            ;
                        }
                    }
                    throw e;
                }
            } while (true);
            
        } finally {
            if (dbConnection != null) {
                try {
                    dbConnection.close();
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Reads the current t_identifier value for a type without changing it.
     */
    private static int getTIdentifierValue(int idType) {
        int ret = -1;        
        try {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            DBConnection dbConnection = (DBConnection)ds.getPooledConnection();
            
            // We allow up to three deadlock retries
            int deadlockRetries = 3;
            
            try {
                do {
                    try {                
                        Identifier id = new Identifier();
                        id.setIdType(idType);
                        id.retrieve(dbConnection);
                        int identifier = id.getIdentifier();
                        dbConnection.commit();
                        ret = identifier;
                        break;
                        
                    } catch (SQLException e) {
                        e.printStackTrace();
                        // Returns -1 when the row is missing or the read fails; callers then
                        // leave t_identifier as it is.
                        if ((--deadlockRetries >= 0) && (SQLExceptionHelper.isDeadlock(dbConnection, e))) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e1) {
                                ;
                            }
                            continue;
                        }
                        // Every failed read has already used up one retry above, deadlock or not;
                        // non-deadlock failures loop again at once, so after the fourth failure
                        // deadlockRetries is -1 and the loop ends with ret still -1.
                        if (deadlockRetries < 0) {
                            break;
                        }
                    }
                } while (true);
            } finally {
                if (dbConnection != null) {
                    dbConnection.close();
                }
            }
        } catch (Exception ignore) {
            ;
        }
        return ret;
    }

    /**
     * Overwrites the t_identifier value with idVal; the row for idType must already exist, or the
     * zero-row check throws.
     */
    private static void setTIdentifierValue(int idType, int idVal) throws SQLException {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection dbConnection = (DBConnection)ds.getPooledConnection();
        
        // We allow up to three deadlock retries
        int deadlockRetries = 3;
        
        try {
            do {
                try {                
                    Vector<ColumnInfo> v1 = new Vector<ColumnInfo>();
                    Vector<String> v2 = new Vector<String>();
                    v1.add(Identifier.getColumnInfo("IDENTIFIER"));
                    v2.add(String.valueOf(idVal));
                    v1.add(Identifier.getColumnInfo("ID_TYPE"));
                    v2.add(String.valueOf(idType));
                    Map<ColumnInfo, String> params = ComplexQuery.generateOrderedMap(v1, v2);

                    int rowCount = ComplexQuery.sqlUpdate(dbConnection,
                            "update t_identifier set identifier=? where id_type=?",
                            params);
                    
                    if (rowCount <= 0) {
                        throw new SQLException("No rows were updated in the identifier table for ID type " + idType + " and ID val " + idVal);
                    }
                    dbConnection.commit();
                    break;
                    
                } catch(SQLException e) {
                    e.printStackTrace();   
                    // Same retry rule as getIdentifierFromDB: up to three more attempts after 2
                    // second waits for deadlocks only.
                    if ( SQLExceptionHelper.isDeadlock(dbConnection, e) && --deadlockRetries >= 0) {
                        try {
                            Thread.sleep(2000);
                            continue;
                        } catch (InterruptedException e1) {
                            ;
                        }
                    }
                    throw e;
                }
            } while (true);
        } finally {
            if (dbConnection != null) {
                dbConnection.close();
            }
        }
    }

    /**
     * Returns -1 for types with no table entry and when the query fails; otherwise the column
     * maximum, raised to at least 600. Example: a maximum of 250, or no row at all (result 0),
     * gives 600. An idType outside 0..19 throws ArrayIndexOutOfBoundsException.
     */
    private static int getMaxIdValue(int idType) throws SQLException {
        int minValue = 600; // Min Id value used by AutoIdentifier
        int ret = -1;

		//id types without a table and column have no max value
		if ((AUTO_ID_PROPERTIES[idType].equals("")) && (AUTO_ID_TABLES[idType].equals(""))) {
			return ret;
		}
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbConnection = (DBConnection) ds.getPooledConnection();
		DBResultSet dbr = null;
		// Built only from the fixed arrays above, so no caller text reaches the SQL.
		String getMax = "select MAX(" + AUTO_ID_PROPERTIES[idType] + ") from " + AUTO_ID_TABLES[idType];
		try {
			dbr = ComplexQuery.sqlQuery(dbConnection, getMax, null);
			int result = 0;
			if (dbr.next()) {
				result = dbr.getInt(1);
			}
			//never report a value below the minimum
			if (result < minValue) {
				ret = minValue;
			} else {
				ret = result;
			}
		} catch (SQLException e) {
			//do nothing
		} finally {
			try {
				if (dbr != null) {
					dbr.close();
				}
			} catch (Exception e) {
				;
			}
			try {
				if (dbConnection != null) {
					dbConnection.close();
				}
			} catch (Exception e) {
				;
			}
		}

        return ret;
    }
    
    /**
     * With start -1 only t_identifier is adjusted and the element (-1,-1,type) comes back. A saved
     * start at or below the table maximum is replaced by a new ALLOC_LEN block from the database;
     * a larger one is kept as is. A maxFromDbTable of -1 sends any saved start of 0 or more to the
     * keep branch.
     */
    private static idElement initializeAutoIdentifier(int idType, int start, int count, int maxFromDbTable, int valFromTIdentifier) throws SQLException {

        if (start <= maxFromDbTable) {

            //move t_identifier past the max value found in the table
            if (valFromTIdentifier >= 0 && maxFromDbTable > valFromTIdentifier) {
            	// Rounds up to the next multiple of ALLOC_LEN plus one. Example: a maximum of 2345
            	// with t_identifier at 2000 sets it to 3001. A valFromTIdentifier of -1 (read
            	// failure) skips this step.
            	setTIdentifierValue(idType, (maxFromDbTable / ALLOC_LEN + 1) * ALLOC_LEN + 1);
            }

            //a persisted start is stale, so consume the next block of identifiers
            if (start >= 0) {
                // Runs after the adjustment above, so the new block starts past the table maximum
                // whenever t_identifier was raised.
                start = getIdentifierFromDB(idType, ALLOC_LEN);
                count =  ALLOC_LEN;
            }
        //persisted start is larger than max in the table... we're okay.
        } else {
            //make sure t_identifier is past the persisted block
            if (start >= 0) {
                if (valFromTIdentifier >= 0 && start + count > valFromTIdentifier)
                    setTIdentifierValue(idType, start + count);
            }
        }

        // In the keep branch, t_identifier is raised to the end of the saved block when it lies
        // below it. Example: start 5000, count 400 and t_identifier 5200 set it to 5400.
        return new idElement(start, count, idType);
    }

   /**
    * Returns null, rejecting the saved element block, if any ID in start..end is already used in
    * t_res_element_probe_status or lies in a gap file range. It only reads the gap file. Database
    * errors, and a lock it cannot get, propagate to initialize, which then takes its rebuild path.
    */
   private static idElement initializeAutoIdentifierFromGapFile(int start, int count) throws Exception {
        DBConnection dbConnection = null;
        DBStatement st = null;
        DBResultSet rs = null;
        String methodName = "initializeAutoIdentifierFromGapFile";
        // Inclusive end of the saved block. Example: start 5000 and count 1000 give 5999.
        int end = start + count - 1;
        try {
           DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            dbConnection = (DBConnection) ds.getPooledConnection();
            st = dbConnection.createStatement();
            rs = st.executeQuery("select count(*) from t_res_element_probe_status where element_id >= "
                            + start + " and element_id <=  "+ end);
            rs.next();
            // A nonzero count means the saved block contains IDs already in use.
            if ( rs.getInt(1) != 0 ){
                if (procTracer != null) procTracer.info(className, methodName, "Cache file invalid. Contains values already used in t_res_element_probe_status.");
                return null;
            }
        } finally {
            if (rs != null) try { rs.close(); } catch (SQLException e) {/*ignore*/}
            if (st != null) try { st.close(); } catch (SQLException e) {/*ignore*/}
            if (dbConnection != null) try { dbConnection.close(); } catch (SQLException e) {/*ignore*/}
        }
        RandomAccessFile raf = null;
        FileLock lock = null;
        try {
            raf = new RandomAccessFile(gapFile, "rw");
            int numAttempts = 0;
            while (lock == null && numAttempts++ < GAP_FILE_CNT_RETRIES) {
                lock = raf.getChannel().tryLock();
                if (lock == null) {
                    try { Thread.sleep(100); } catch (InterruptedException iex) { break; }
                }
            }
            if (lock == null) {
                throw new Exception("Cannot obtain lock on " + gapFile);
            }
            int s,e;
            boolean found = false;
            String line = "";
            while ((line = raf.readLine()) != null) {
                String[] range = line.split(":");
                if (range.length < 2)
                    continue;
                try {
                    s = Integer.parseInt(range[0]);
                    e = Integer.parseInt(range[1]);
                } catch (NumberFormatException ex) {
                    continue;
                }
                if ( s > e )
                    continue;
                // overlap found
                if (    start <= s && s <= end && end <= e ||
                        start <= s && e <= end ||
                        s <= start && end <= e ||
                        s <= start &&  start <= e && e <= end     ) {
                    if ( procTracer != null ) procTracer.info(className, methodName,
                            "Cache file invalid. Contains values that overlap with gapFile : cache :"
                            + start + " - " + end + "; gapFile:" + s + "-" + e + " .");
                    return null;
                }
            }
        } finally {
            if (raf != null) {
                try { raf.close(); } catch (IOException ioEx) {

                    try { if (lock != null) lock.release(); } catch (IOException iex) { }
                }
            }
        }
        // A saved block that passed both checks is reused unchanged, with no change to
        // t_identifier or the gap file.
        return new idElement(start, count, RESOURCE_ID);
    }
}
