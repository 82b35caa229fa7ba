package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class SnapshotUtil
{
    private static String updateSnapshotToIdStmtTemplate =

    "UPDATE <<BASE_TABLENAME>>_SNAPSHOT " +
                    "SET SNAPSHOT_TO_ID = <<SNAPSHOT_TO_ID>> " +
                    "WHERE SNAPSHOT_TO_ID = -1";

    private static ILogger traceLogger;
    private static final String CLASSNAME;

    private static boolean TRACE;

    private static Hashtable<String, String> snapshotUpdateSnapshotToIdSqlHtab;

    private static Hashtable<String, String[]> snapshotUniqueIdColTypeHtab;

    private static Hashtable<String, String> snapshotSqlHtab;

    private static Hashtable<String, String> snapshotIdToBeDeletedSqlHtab;

    private static Hashtable<String, String> snapshotToIdToBeDeletedSqlHtab;

    private static Hashtable<String, String> snapshotIdDeletedSqlHab;

    private static Hashtable<String, String> sharedSnapshotIdToBeDeletedSqlHtab;

    private static Hashtable<String, String> sharedSnapshotToIdToBeDeletedSqlHtab;

    private static Hashtable<String, String> sharedSnapshotIdDeletedSqlHab;

    private static Hashtable<String, String> snapshotIdDeletedViaSystemIdSqlHab;

    // Chunked delta detection statements, keyed by table name and type tag.
    private static Hashtable<String, String> snapshotChunkedDeltaDetectionSqlHtab;

    private static Hashtable<String, String> snapshotChunkRangeDeterminantSqlHtab;

    /**
     * getSnapshotCreationStmt
     *
     * @description Given a table name and a system type return the snapshot creation statement for
     *              that table.
     * @param systemType
     * @param tableName
     * @return String
     * @throws none
     */
    public static String getSnapshotCreationStmt(short systemType, String tableName)
    {
        String methodName = " getSnapshotCreationStmt(" + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotSqlHtab.get(tableName + tag));

        // When the lookup misses, the method returns null and the suffix stripping below is
        // skipped. Callers must handle a null statement.
        if (dbStmtStr != null && tag.length() > 0)
        {
            // The lookup key is tableName + tag, so the stored text still carries the tag;
            // replaceAll removes every occurrence of it. The tag is used as a regex, so it must
            // stay free of regex metacharacters. With an empty tag nothing is removed.
            dbStmtStr = dbStmtStr.replaceAll(tag, "");
        }

        // Strip the disk table suffixes for system types 6 and 7.
        if (dbStmtStr != null && (systemType == 6 ||
                        systemType == 7))
        {
            if (dbStmtStr.indexOf("_LGDISK") != -1)
            {
                // _LGDISK is removed before _PLGDISK. A name ending in _PLGDISK also contains
                // _LGDISK, so T_X_PLGDISK becomes T_X_P here, and the second check then finds
                // nothing to remove.
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (dbStmtStr.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;

    }

    /**
     * getSnapshotPurgeStmt
     *
     * @description Given a table name, system type, and purge operation type, return the appropriate
     *              DELETE statement for that table, type, and operation.
     * @param systemType
     * @param tableName
     * @param purgeOpType
     * @return String
     *
     * @throws none
     */
    public static String getSnapshotPurgeStmt(short systemType, String tableName, int purgeOpType)
    {
        String methodName = " getSnapshotPurgeStmt(" + systemType + ", " + tableName + ", " +
                        purgeOpType + ")";

        String dbStmtStr = null;
        String tableTag = getTagForType(systemType);

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Look for hash table corresponding to purgeOpType requested
        switch (purgeOpType)
        {
            case 1:
                // System type 99 uses the untagged tables keyed by table name alone; every other
                // type uses the shared tables keyed by table name plus tag.
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotIdToBeDeletedSqlHtab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotIdToBeDeletedSqlHtab.get(tableName + tableTag));
                }
                break;

            case 2:
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotToIdToBeDeletedSqlHtab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotToIdToBeDeletedSqlHtab.get(tableName + tableTag));
                }
                break;

            case 3:
                if (systemType == 99)
                {
                    dbStmtStr = (snapshotIdDeletedSqlHab.get(tableName));
                }
                else
                {
                    dbStmtStr = (sharedSnapshotIdDeletedSqlHab.get(tableName + tableTag));
                }
                break;

            // Any purgeOpType other than 1, 2 or 3 yields null.
            default:
                dbStmtStr = null;
        }

        // Strip the disk table suffixes for SONAS and IFS type tables.
        if (dbStmtStr != null && ((tableTag.equals("_PM_SONAS_")) ||
            (tableTag.equals("_PM_IFS_"))))
        {
            if (tableName.indexOf("_LGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (tableName.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getSnapshotPurgeViaDeviceIdStmt
     *
     */
    public static String getSnapshotPurgeViaDeviceIdStmt(String tableName, int systemType)
    {
        // The trace name shown here is getSnapshotPurgeStmt, so trace records from this method
        // appear under that name.
        String methodName = " getSnapshotPurgeStmt(" + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // Only subsystem (1) and switch (2) types have a statement; others yield null.
        if (systemType == 1)
        {
            dbStmtStr = (snapshotIdDeletedViaSystemIdSqlHab.get(tableName + "_PM_SUBSYSTEM_"));
        }
        else if (systemType == 2)
        {
            dbStmtStr = (snapshotIdDeletedViaSystemIdSqlHab.get(tableName + "_PM_SWITCH_"));
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getChunkedDeltaDetectionStmt
     *
     * @description Given a delta type, a system type and a table name, return the chunked delta
     *              detection statement for that table/type.
     * @param deltaType
     * @param systemType
     * @param tableName
     *
     * @throws none
     */
    public static String getChunkedDeltaDetectionStmt(int deltaType, short systemType,
                    String tableName)
    {
        String methodName = " getChunkedDeltaDetectionStmt(" + deltaType + ", " + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String tag = getTagForType(systemType);

        switch (deltaType)
        {
            case 1:

                // Look for table/type table specific statement.
                dbStmtStr = (snapshotChunkedDeltaDetectionSqlHtab.get(tableName + tag));

                // Tag removal and suffix stripping only run when a statement is found and the tag
                // is not empty. For system types 6 and 7 with an empty tag the suffixes are left
                // in place, unlike in getSnapshotCreationStmt.
                if (dbStmtStr != null && tag.length() > 0)
                {
                    dbStmtStr = dbStmtStr.replaceAll(tag, "");

                    if (systemType == 6 ||
                                    systemType == 7)
                    {
                        if (dbStmtStr.indexOf("_LGDISK") != -1)
                        {
                            dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                             "");
                        }
                        if (dbStmtStr.indexOf("_PLGDISK") != -1)
                        {
                            dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                             "");
                        }
                    }
                }

                break;

            default:
                // Delta types other than 1 have no chunked statement and return null.
                dbStmtStr = null;
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getBaseTblRecCountNKeyRangeStmt
     *
     * @description Given a system type and a table name, return the chunk range determinant
     *              statement for that table/type.
     * @param systemType
     * @param tableName
     *
     * @throws none
     */
    public static String getBaseTblRecCountNKeyRangeStmt(short systemType, String tableName)
    {
        String methodName = " getBaseTblRecCountNKeyRange(" + systemType + ", " + tableName + ")";

        String dbStmtStr = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotChunkRangeDeterminantSqlHtab.get(tableName + tag));

        // This uses the same rule as getChunkedDeltaDetectionStmt: suffixes are stripped only
        // after a non-empty tag has been removed.
        if (dbStmtStr != null && tag.length() > 0)
        {
            dbStmtStr = dbStmtStr.replaceAll(tag, "");

            if (systemType == 6 ||
                            systemType == 7)
            {
                if (dbStmtStr.indexOf("_LGDISK") != -1)
                {
                    dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                     "");
                }
                if (dbStmtStr.indexOf("_PLGDISK") != -1)
                {
                    dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                     "");
                }
            }

        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return dbStmtStr;
    }

    /**
     * getUniqueIdColDataType
     *
     * @description Given a system type, a table name and an index, return the data type of the
     *              specified unique id column.
     * @param systemType
     * @param tableName
     * @param colIdx
     * @return String
     * @throws none
     */
    public static String getUniqueIdColDataType(short systemType, String tableName, int colIdx)
    {
        String methodName = " getUniqueIdColDataTyp(" + systemType + ", " + tableName + ", " +
                        colIdx + ")";

        String uniqueIdDataTypeStr = null;
        String uniqueIdCols[] = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The array layout is [0] table name, [1] count of unique id columns, then one data type
        // per column from index 2. With four entries, colIdx may be 0 or 1, and an out-of-range
        // index returns null.
        uniqueIdCols = snapshotUniqueIdColTypeHtab.get(tableName +
                        getTagForType(systemType));
        // Item 1 is number of unique id cols.
        if ((uniqueIdCols != null) &&
                        (colIdx >= 0) && (colIdx < (uniqueIdCols.length - 2)))
        {
            // Unique Id column data types start at index 2.
            uniqueIdDataTypeStr = uniqueIdCols[2 + colIdx];
        }
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return (uniqueIdDataTypeStr);
    }

    /**
     * getNumUniqueIdCols
     *
     * @description Return number of unique id columns in table/row related to type.
     */
    public static int getNumUniqueIdCols(short systemType, String tableName)
    {
        String methodName = " getNumUniqueIdCols(" + systemType + ", " + tableName + ")";

        int numUniqueIdCols = -1;
        String uniqueIdCols[] = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // No null check is made here. An unknown table/type key throws NullPointerException, and a
        // non-numeric item 1 throws NumberFormatException.
        uniqueIdCols = snapshotUniqueIdColTypeHtab.get(tableName +
                        getTagForType(systemType));
        // Item 1 is number of unique id cols.
        numUniqueIdCols = Integer.parseInt(uniqueIdCols[1]);

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, numUniqueIdCols);
        }

        return numUniqueIdCols;
    }

    /**
     * Returns the index of the first unique id column of type "int", preferring one that can be
     * used as a chunked delta detection key. Item 1 of uniqueIdColTypes is the number of unique id
     * columns.
     *
     * @param uniqueIdColTypes
     * @param uniqueIds
     * @return index of the column, or -1 if there is no int column
     */
    public static int getIdxOfFirstIntTypeUniqueId(String[] uniqueIdColTypes, String[] uniqueIds)
    {
        String methodName = " getIdxOfFirstIntTypeUniqueId(" + uniqueIdColTypes + ", " + uniqueIds + ")";

        int colIdx = -1;
        // This is parsed before the entry trace, so a bad array throws before anything is logged.
        int numUidCols = Integer.parseInt(uniqueIdColTypes[1]);

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The loop keeps the last int column seen when none qualifies as a chunk key. For types
        // {t,3,int,char,int} where neither int column qualifies, the result is 2, not 0. The
        // result is -1 only when there is no int column at all.
        for (int i = 0; i < numUidCols; i++)
        {
            if (uniqueIdColTypes[2 + i].equals("int"))
            {
                colIdx = i;

                // Make sure value col can be used as a chunked delta detection key.
                // If so, break out of loop.
                // If not, just continue and see if one of remaining INT col
                // types is chunked delta detection friendly.
                if (canColBeUsedAsAChunkedDeltaDetectionKey(uniqueIdColTypes, uniqueIds, colIdx))
                {
                    break;
                }
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return colIdx;
    }

    /**
     * This builds one UPDATE per key array, closing every open snapshot row (SNAPSHOT_TO_ID = -1)
     * that matches the unique ids. Each array uses the same layout as snapshotUniqueIdColTypeHtab,
     * with the base table name at [0] and the column count at [1].
     */
    private static void genSnapshotUpdateStmts(Hashtable<String, String> updateSnapshotToIdSqlHtab,
                    String[][] primaryKeyCols)
    {
        String methodName = "genSnapshotUpdateStmt";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        String dbStmtStr = null;

        for (int i = 0; i < primaryKeyCols.length; i++)
        {
            dbStmtStr = updateSnapshotToIdStmtTemplate;
            String uniqueIds[] = primaryKeyCols[i];

            // Derive specific snapshot to id update statement via base table name/key.
            dbStmtStr = dbStmtStr.replaceAll("<<BASE_TABLENAME>>", uniqueIds[0]);

            // Build where clause via unique ids.
            String whereStr = " AND (";

            // Set WHERE clause unique id columns into where clause string.
            whereStr += getCSVUniqueIdColNamesList(uniqueIds, null) + ") = (";

            int numUidCols = Integer.parseInt(uniqueIds[1]);
            // There is one placeholder per unique id column, so with 2 columns the clause becomes
            // " AND (A,B) = (?,?)". Callers bind the values in that column order.
            for (int j = 0; j < numUidCols; j++)
            {
                whereStr += "?,";
            }
            // This drops the trailing comma. If the count is 0, the "(" is dropped instead and the
            // clause is malformed.
            whereStr = whereStr.substring(0, whereStr.length() - 1);
            whereStr += ")";

            dbStmtStr += " " + whereStr;

            // Place SQL statement/string in appropriate hash table,
            // keyed by table name.
            updateSnapshotToIdSqlHtab.put(uniqueIds[0], dbStmtStr);
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
    }

    public static String getSnapshotUpdateStmt(short systemType, String tableName)
    {
        String dbStmtStr = null;

        String tag = getTagForType(systemType);

        // Look for table/type table specific statement.
        dbStmtStr = (snapshotUpdateSnapshotToIdSqlHtab.get(tableName + tag));

        // The same tag and suffix handling as getSnapshotCreationStmt is applied, so an update
        // statement matches its creation statement.
        if (dbStmtStr != null && tag.length() > 0)
        {
            dbStmtStr = dbStmtStr.replaceAll(tag, "");
        }

        // Strip the disk table suffixes for system types 6 and 7.
        if (dbStmtStr != null && (systemType == 6 ||
                        systemType == 7))
        {
            if (dbStmtStr.indexOf("_LGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_LGDISK",
                                                 "");
            }
            if (dbStmtStr.indexOf("_PLGDISK") != -1)
            {
                dbStmtStr = dbStmtStr.replaceAll("_PLGDISK",
                                                 "");
            }
        }

        return dbStmtStr;
    }

    /**
     * Returns the distinct pool or storage extent ids found in the snapshot table for a system.
     *
     * @param sqlConn
     * @param systemId
     * @param tableName
     * @return list of ids
     */
    public static ArrayList<Integer> getIdList(DBConnection sqlConn, int systemId, String tableName)
    {
        String methodName = "getIdList";
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        ArrayList<Integer> groupList = new ArrayList<Integer>();

        DBResultSet dbr = null;

        // Only two tables get a column substituted. For any other tableName, <<COL_NAME>> stays in
        // the SQL and the query fails, which the catch block turns into an empty list.
        String sqlStmtTemplate = "SELECT <<COL_NAME>> FROM " + tableName +
                        "_SNAPSHOT" + " ";
        // systemId is concatenated into the SQL rather than bound as a parameter.
        sqlStmtTemplate += "WHERE SUBSYSTEM_ID = " + systemId + " ";
        sqlStmtTemplate += "GROUP BY <<COL_NAME>>";

        // Current two candidates
        if (tableName.equals(SnapshotBase.STORAGE_POOL_TABLE))
        {
            sqlStmtTemplate = sqlStmtTemplate.replaceAll("<<COL_NAME>>", "POOL_ID");
        }
        else if (tableName.equals(SnapshotBase.STORAGE_EXTENT_TABLE))
        {
            sqlStmtTemplate = sqlStmtTemplate.replaceAll("<<COL_NAME>>", "STORAGE_EXTENT_ID");
        }

        try
        {
            dbr = ComplexQuery.sqlQuery(sqlConn, sqlStmtTemplate, null);
            while (dbr.next())
            {
                groupList.add(dbr.getInt(1));
            }

            // Commit runs after a successful read. On failure the exception is only traced, and
            // whatever ids were read so far are returned.
            sqlConn.commit();
        }
        catch (Exception e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            }
        }
        finally
        {
            try
            {
                if (dbr != null)
                {
                    // Closing the statement is relied on here to release the result set.
                    dbr.getStatement().close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        return groupList;
    }

    /**
     * getSwitchWWN
     *
     * @description Return the WWN given a switch device key.
     * @param sqlConn
     * @param deviceKey
     */
    public static String getSwitchWWN(DBConnection sqlConn, String deviceKey)
    {
        String methodName = "getSwitchWWN";
        String switchWWN = null;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        // The UNION checks both the snapshot table and the live table, so a switch that exists in
        // only one of them still resolves.
        String sqlStmt =
                        "SELECT SWITCH_WWN FROM " +
                                        " (SELECT SWITCH_WWN FROM T_RES_SWITCH_SNAPSHOT WHERE SWITCH_ID = ? GROUP BY SWITCH_WWN " +
                                        "  UNION " +
                                        "  SELECT SWITCH_WWN FROM T_RES_SWITCH WHERE SWITCH_ID = ? GROUP BY SWITCH_WWN ) AS SWITCHES " +
                                        " GROUP BY SWITCH_WWN ";

        DBResultSet dbr = null;
        DBPreparedStatement sqlStatement = null;
        try
        {
            sqlStatement = sqlConn.prepareStatement(sqlStmt);

            // deviceKey must be a decimal integer string. Otherwise NumberFormatException is
            // thrown; it is not caught, because only SQLException is handled.
            sqlStatement.setInt(1, Integer.valueOf(deviceKey));
            sqlStatement.setInt(2, Integer.valueOf(deviceKey));

            dbr = sqlStatement.executeQuery();

            // Only the first WWN is used
            if (dbr.next())
            {
                switchWWN = dbr.getString(1);
            }
        }
        catch (SQLException e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
            }
        }
        finally
        {
            // Make sure that resources are closed
            try
            {
                // The statement is closed before its result set.
                if (sqlStatement != null)
                {
                    sqlStatement.close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
            try
            {
                if (dbr != null)
                {
                    dbr.close();
                }
            }
            catch (Exception e)
            {
                if (TRACE)
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, e);
                }
            }
        }

        if (switchWWN == null && TRACE)
        {
            traceLogger.text(IRecordType.TYPE_WARN, CLASSNAME, methodName,
                             " Switch Device Key: " + deviceKey + " returned no WWN ");
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName, "SwitchWWN("+switchWWN+")");
        }
        return switchWWN;
    }

    /**
     * getSystemIdFromSnapshot
     * @description This method returns system_id for a specified snapshot
     * @param sqlConn
     * @param snapshotId
     * @return int
     */
    public static int getSystemIdFromSnapshot(DBConnection sqlConn, int snapshotId)
    {
        // The trace name is getDeviceKeyFromSnapshot, not this method's name.
        String methodName = "getDeviceKeyFromSnapshot";
        SnapshotMetadata mySnapshot = null;
        SnapshotMetadata.SnapshotMetadataCursor myCursor = null;
        // -1 is returned when no row matches or when any exception occurs during the lookup.
        int systemId = -1;

        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }

        try
        {
            Hashtable<ColumnInfo, String> htWhereClause = new Hashtable<ColumnInfo, String>();
            htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"),
                              String.valueOf(snapshotId));
            myCursor = SnapshotMetadata.getCursor(sqlConn, htWhereClause, null);

            // Only the first matching row is read. SNAPSHOT_ID is passed as a string value in the
            // where-clause table.
            if (myCursor.next())
                mySnapshot = myCursor.getAttributes();

            if (mySnapshot == null)
            {
                if (TRACE)
                {
                    traceLogger.text(IRecordType.TYPE_INFO, CLASSNAME, methodName,
                                     "NOT able to retrieve Snapshot with snapshot id as " +
                                                     snapshotId);
                    traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
                }
                // This early return skips the exit trace at the end, so the exit is traced here
                // inside the TRACE block. The finally block still closes the cursor.
                return systemId;
            }
        }
        catch (Exception e)
        {
            if (TRACE)
            {
                traceLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, e);
                traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
            }
            return systemId;
        }
        finally
        {
            try
            {
                if (myCursor != null)
                {
                    myCursor.close();
                }
            }
            catch (SQLException e)
            {
                if (TRACE)
                    traceLogger.exception(IRecordType.TYPE_ERROR, CLASSNAME, methodName, e);
            }
        }

        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }

        if(mySnapshot != null)
            systemId = mySnapshot.getSystemId();

        return systemId;

    }
}
