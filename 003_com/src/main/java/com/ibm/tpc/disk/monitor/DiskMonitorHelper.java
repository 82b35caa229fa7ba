/*
 * Static database helpers for disk indication processing. Some resolve CIM identities to
 * repository rows: the subsystems of a CIMOM namespace, or the VOLUME_ID behind a volume object
 * path. Others delete a volume with its dependent rows, or clear extent references. retrieveFromDB
 * decides whether a CIMOM, found by service id or by network address, has rows in a given table,
 * and records the outcome in caller-supplied caches. The methods keep no state between calls, and
 * every database method works on the caller's connection except retrieveFromDB, which opens,
 * commits or rolls back, and closes its own.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

public class DiskMonitorHelper
{
    public static final String COPYRIGHT =
        "\n    Licensed Materials - Property of Northwind Labs\n"
        + "    5608-VC4\n"
        + "    (c) Copyright Northwind Labs 2005  All Rights Reserved.\n"
        + "    US Government Users Restricted Rights - Use, duplication or\n"
        + "    disclosure restricted by GSA ADP Schedule Contract with\n"
        + "    Northwind Labs.\n";

    /**
     * Thrown by getVolumeId when no cimkey row matches the object path; unchecked, so callers need
     * not declare it.
     */
    public static class NotFoundException extends RuntimeException
    {
        public NotFoundException(String pMessage)
        {
            super(pMessage);
        }
    }

    /**
     * Thrown by getVolumeId when a lookup that must yield one VOLUME_ID yields more than one.
     */
    public static class DbConstraintException extends RuntimeException
    {
        public DbConstraintException(String pMessage)
        {
            super(pMessage);
        }
    }

    /**
     * Returns the SUBSYSTEM_ID of every cimkey subsystem row whose namespace id is the one
     * recorded for the given CIMOM id and namespace. The inner select is compared with "=", so the
     * pair is expected to identify a single CIM_NAMESPACE_ID. An unknown pair gives an empty
     * array, not an exception.
     */
    public static int[] getManagedSubsystems(DBConnection pConnection, String pCimomId,
            String pNamespace) throws SQLException
    {
        // create query parameters
        Hashtable mParameters = new Hashtable();
        // Both parameters are keyed by cimom2namespace column info, matching the two placeholders
        // in the subquery.
        mParameters.put(
                TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"),
                pCimomId);
        mParameters.put(
                TResCimom2namespaceTable.getColumnInfo("NAMESPACE"),
                pNamespace);

        // generate query
        String mQueryString = "SELECT "
            + "SUBSYSTEM_ID"
            + " FROM " + TResCimkeySubsystemTable.getTablename()
            + " WHERE " + "CIM_NAMESPACE_ID" + " = (SELECT "
                    + "CIM_NAMESPACE_ID" + " FROM "
                    + TResCimom2namespaceTable.getTablename() + " WHERE "
                    + "CIMOM_ID" + " = (?) AND "
                    + "NAMESPACE" + " = (?))";

        // run query
        DBResultSet mDbResult = ComplexQuery.sqlQuery(
            pConnection,
            mQueryString,
            mParameters);

        // extract values
        try
        {
            // The row count is not known in advance, so ids are collected in a list first and then
            // copied into an exactly sized int array.
            ArrayList mResult = new ArrayList();
            while (mDbResult.next())
            {
                mResult.add(new Integer(mDbResult.getInt(1)));
            }

            int[] mReturn = new int[mResult.size()];
            for (int i = 0; i < mReturn.length; i++)
            {
                mReturn[i] = ((Integer)mResult.get(i)).intValue();
            }

            return mReturn;
        }
        finally
        {
            // Closing in finally releases the result set even when reading a row throws.
            if (null != mDbResult)
            {
                mDbResult.closeAll();
            }
         }
    }

    /**
     * Resolves a volume object path to its VOLUME_ID. The path must carry the four keys
     * CreationClassName, SystemCreationClassName, SystemName and DeviceID as strings. The event's
     * CIMOM service id must parse as an int, otherwise NumberFormatException is thrown before any
     * query runs.
     */
    public static int getVolumeId(DBConnection pConnection, CIMIndicationEvent pEvent, CIMObjectPath pVolumeCop)
    throws SQLException
    {
        String mCreationClassName = (String)pVolumeCop.getKey("CreationClassName").getValue();
        String mSystemCreationClassName = (String)pVolumeCop.getKey("SystemCreationClassName").getValue();
        String mSystemName = (String)pVolumeCop.getKey("SystemName").getValue();
        String mDeviceID = (String)pVolumeCop.getKey("DeviceID").getValue();

        Cimom2namespace mCimom2Namespace = new Cimom2namespace();
        // The event's CIMOM and namespace are mapped to a CIM_NAMESPACE_ID through the
        // cimom2namespace row, which retrieve loads from the database.
        mCimom2Namespace.setCimomId(Integer.parseInt(pEvent.getCIMOM().getServiceId()));
        // remove leading slash if it exists
        String bTempNS = removeLeadingSlash(pEvent.getCIMNameSpace());
        mCimom2Namespace.setNamespace(bTempNS);
        mCimom2Namespace.retrieve(pConnection);

        // create query
        Hashtable mParameters = new Hashtable();
        // The cimkey table stores the three class and system names as normalized numeric ids, so
        // each name is first turned into its id. DeviceID is compared as the raw string.
        mParameters.put(TResCimkeyVolumeTable.getColumnInfo(
                "CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.CreationClassNameGetID(pConnection, mCreationClassName)));
        mParameters.put(TResCimkeyVolumeTable.getColumnInfo(
                "SYSTEM_CREATION_CLASS_NAME_ID"),
                String.valueOf(Normalizer.SystemCreationClassNameGetID(pConnection, mSystemCreationClassName)));
        mParameters.put(TResCimkeyVolumeTable.getColumnInfo(
                "SYSTEM_NAMES_ID"),
                String.valueOf(Normalizer.SystemNamesGetID(pConnection, mSystemName)));
        mParameters.put(TResCimkeyVolumeTable.getColumnInfo(
                "DEVICE_ID"), mDeviceID);
        mParameters.put(TResCimkeyVolumeTable.getColumnInfo(
                "CIM_NAMESPACE_ID"),
                String.valueOf(mCimom2Namespace.getCimNamespaceId()));

        // build and run query
        String mQueryString = "SELECT "
            + "VOLUME_ID"
            + " FROM " + TResCimkeyVolumeTable.getTablename()
            + " WHERE "
            + "CIM_NAMESPACE_ID" + " = (?) AND "
            + "CREATION_CLASS_NAME_ID" + " = (?) AND "
            + "DEVICE_ID" + " = (?) AND "
            + "SYSTEM_CREATION_CLASS_NAME_ID" + " = (?) AND "
            + "SYSTEM_NAMES_ID" + " = (?) FOR READ ONLY";

        // The first row gives the result. A second row raises DbConstraintException, and no row
        // raises NotFoundException, so callers only ever receive a single matching id.
        DBResultSet mDbResult = ComplexQuery.sqlQuery(
                pConnection, mQueryString, mParameters);

        // extract values
        try
        {
            // use only 1st entry
            if (mDbResult.next())
            {
                int mResult = mDbResult.getInt(1);

                if (mDbResult.next())
                {
                    // we expect to get the VOLUME_ID only once.
                    throw new DbConstraintException("Multiple matches on single row query.");
                }

                return mResult;
            }

            // If we come here there is no match in the cimkey volume table
            throw new NotFoundException("Volume " + pVolumeCop.toString() + " not in db.");
        }
        finally
        {
            if (null != mDbResult)
            {
                mDbResult.closeAll();
            }
         }
    }

    /**
     * Strips one leading slash only: "/root/x" becomes "root/x" and "//x" becomes "/x". A string
     * without a slash at index 0, including "", comes back unchanged. A null input makes indexOf
     * throw; the exception is swallowed and null is returned.
     */
    public static String removeLeadingSlash(String pString)
    {
        String bResult = pString;
        try
        {
            int bI = pString.indexOf('/');
            if (bI == 0)
            {
                bResult = pString.substring(1);
            }
        }catch (Exception ignore){}

        return bResult;
    }

    /**
     * Deletes the volumes one after another in array order. An SQLException stops the loop,
     * leaving later ids untouched and earlier deletes to the caller's transaction handling.
     */
    public static void deleteVolumes(DBConnection pConnection, int[] pAffectedVolumes)
    throws SQLException
    {
        for (int i = 0; i < pAffectedVolumes.length; i++)
        {
            deleteVolume(pConnection, pAffectedVolumes[i]);
        } // next i
    }

    /**
     * Read the indication with the Address as the hint for the cimoms in this
     * indication type cimoms set.
     *
     * @return true if cimom is member of this table else false.
     */
    private static boolean isIndicationTypeByAddress(DBConnection pConnection,
            InetAddress pAddress, String pTable)
    throws SQLException, CIMIndicationEvent.CimomNotIdentifyable
    {
        String mID = null;

        // get cimomid using address.
        CIMOM[] mCimoms = CIMOMManager.getCIMOMManager().findCIMOMsByNetAddress(pAddress);
        // Exactly one CIMOM at the address leads on to the id check. Several raise an ambiguous
        // CimomNotIdentifyable, and none raises the "nothing" variant; retrieveFromDB turns these
        // into -1 and -2.
        if (mCimoms.length == 1)
        {
            mID = mCimoms[0].getServiceId();

            // call read with the matching cimom
            return DiskMonitorHelper.isIndicationTypeByID(pConnection, mID, pTable);
        }
        else if (mCimoms.length > 1)
        {
            // if we have more than one match, record this so we don't
            // retry more often than this
            throw CIMIndicationEvent.CimomNotIdentifyable.createAmbiguous(
                    mCimoms.length);
        }
        // if we don't have a match (CIMOM is not registered yet),
        // treat as not found
        throw CIMIndicationEvent.CimomNotIdentifyable.createNothing();
    }

    /**
     * Counts the rows of pTable whose cim_namespace_id belongs to the given CIMOM. The id is
     * trimmed and parsed, so only an int value is concatenated into the SQL: " 12 " becomes 12,
     * while null, "" or "abc" raise SQLException. The table name is inserted as given.
     */
    private static boolean isIndicationTypeByID(DBConnection pConnection, String pID, String pTable)
    throws SQLException
    {
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        try
        {
            // only numeric CIMOM ids go into the query
            String mTrimmedID = (pID != null) ? pID.trim() : "";
            int mCimomId;
            try
            {
                mCimomId = Integer.parseInt(mTrimmedID);
            }
            catch (NumberFormatException pEx)
            {
                throw new SQLException("Invalid CIMOM id: " + pID);
            }

            // check to see that the CIMOM_ID matches one of the table who
            // matches the cimnamespace_id
            String mQuery =
                "select count(*) from " + pTable + " as ckss "+
                "where ckss.cim_namespace_id in "+
                "(select c2ns.cim_namespace_id "+
                "from t_res_cimom2namespace as c2ns where c2ns.cimom_id =" + mCimomId + ")";

            mStmt = pConnection.prepareStatement(mQuery);
            mRS = mStmt.executeQuery();
            // If the count query returns no row, the count stays 0 and the answer is false.
            int mCount = 0;
            if (mRS.next())
            {
                mCount = mRS.getInt(1);
            }

            return mCount > 0;
        } // try
        finally
        {
            // The result set is closed before its statement. Both are closed in finally, so they
            // are released even when the query fails.
            if (mRS != null)
            {
                mRS.close();
            }
            if (mStmt != null)
            {
                mStmt.close();
            }
        } // finally
    }


    /**
     * Result codes: 1 means a match by id or address, 0 means an address was given but its single
     * CIMOM has no rows, -1 means several CIMOMs share the address, and -2 means no CIMOM is
     * registered there. Integer.MIN_VALUE means an SQL error. pCaches[0] holds positive id results
     * keyed by id, and pCaches[1] holds address results keyed by pAddr.toString(), so pCaches
     * needs at least two maps.
     */
    public static Integer retrieveFromDB(String pID, InetAddress pAddr, String pTable, Map[] pCaches)
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(DiskMonitorHelper.class.getName(),
                "retrieveFromDB", new Object[]{pID, pAddr, pTable});
        // When the id does not match and no address is given, this initial -1 is what gets
        // returned, and neither cache is written.
        Integer mRes = -1;

        try
        {
            DBConnection mConn = null;
            boolean mError = false;
            try
            {
                mConn = ServiceUtils.getConnection();

                // 1st: Try ID
                if ((pID != null) && !pID.trim().equals(""))
                {
                    if (isIndicationTypeByID(mConn, pID, pTable))
                    {
                        mLTH.traceHigh("Storing in ID cache: "+pID);
                        mRes = new Integer(1);
                        // Only a positive id result is cached; an unmatched id falls through to
                        // the address check without a cache entry.
                        pCaches[0].put(pID, mRes);
                        return mRes;
                    }
                }
                // we got here since this id is not registered yet ..
                mConn.commit();

                // 2nd: Try address
                if (pAddr != null)
                {
                    if (isIndicationTypeByAddress(mConn, pAddr, pTable))
                    {
                        mLTH.traceHigh("Storing in address cache: 1 for" + pAddr);
                        mRes = new Integer(1);
                        pCaches[1].put(pAddr.toString(), mRes);
                        return mRes;
                    }

                    // The negative address result is cached too, so later lookups for this host
                    // need not query again.
                    mLTH.traceHigh("Storing in address cache: 0 for "+pAddr);
                    mRes = new Integer(0);
                    // store the indicationHost in the address cache for a quick reference
                    pCaches[1].put(pAddr.toString(), mRes);
                    return mRes;
                }
            }
            catch (CIMIndicationEvent.CimomNotIdentifyable pEx)
            {
                // if we don't have a match (CIMOM is not registered yet),
                // treat as not found or we have more then one match.
                // if we have more than one match, record this so we don't
                // retry more often than this
                mLTH.traceError("CIMOM not identifyable for indication type.", pEx);
                // This exception comes only from the address check, so pAddr is non-null here and
                // can serve as the cache key.
                mRes = pEx.isAmbiguous()
                    ? new Integer(-1)
                    : new Integer(-2);
                pCaches[1].put(pAddr.toString(), mRes);
                return mRes;
            }
            catch (SQLException pEx)
            {
                mLTH.traceError("Error checking indication type.", pEx);
                mError = true;
                // SQL errors are not cached. mError makes the finally block roll back instead of
                // commit, and MIN_VALUE tells the caller the answer is unknown.
                mRes = new Integer(Integer.MIN_VALUE);
                return mRes;
            }
            finally
            {
                // This block runs after every return above: it commits or rolls back, then closes.
                // A failure here is only traced and does not change the returned code.
                if (mConn != null)
                {
                    try
                    {
                        if (mError)
                        {
                            mConn.rollback();
                        }
                        else
                        {
                            mConn.commit();
                        }
                        mConn.close();
                    }
                    catch (SQLException pIEx)
                    {
                        mLTH.traceError("Error cleaning up after checking indication type.", pIEx);
                    }
                }
            } // finally

            // no ID match and no address given
            return mRes;
        }
        finally
        {
            // The exit trace records whichever code was finally chosen, including the error codes.
            mLTH.exit(mRes);
        } // finally
    }


    /**
     * Removes a volume in a fixed order: its cimkey row, its resource group memberships, the
     * StorageVolume row keyed by SVID, its volume2extent rows, then its data paths. Everything
     * runs on the caller's connection and nothing is committed here.
     */
    public static void deleteVolume(DBConnection pConnection, int pAffectedVolume)
    throws SQLException
    {
        // remove the cimkey for the volume
        Hashtable htWhere = new Hashtable();
        htWhere.put(CimkeyVolume.getColumnInfo("VOLUME_ID"),
                String.valueOf(pAffectedVolume));
        CimkeyVolume.deletes(pConnection, htWhere);

        // Remove any references to volume in volume resource groups
        RemoveMissingUtils.removeStorageResourceGroupMember(pConnection,
                194, String.valueOf(pAffectedVolume));

        // remove the storage volume
        htWhere.clear();
        htWhere.put(StorageVolume.getColumnInfo("SVID"),
                String.valueOf(pAffectedVolume));
        StorageVolume.deletes(pConnection, htWhere);

        // remove the volume2extent
        htWhere.clear();
        htWhere.put(Volume2extent.getColumnInfo("VOLUME_ID"),
                String.valueOf(pAffectedVolume));
        Volume2extent.deletes(pConnection, htWhere);

        // remove the dataPath
        htWhere.clear();
        htWhere.put(DataPath.getColumnInfo("VOLUME_ID"),
                String.valueOf(pAffectedVolume));
        DataPath.deletes(pConnection, htWhere);
    }

    /**
     * This method sets all references from all storage extents to null for
     * an id-column.
     */
    public static void detachExtents(DBConnection pConn, String pIDtype, Integer pIDvalue)
    throws SQLException
    {
        // Sets the column named by pIDtype to NULL on every storage extent row where it equals
        // pIDvalue. pIDtype is used both as the SQL column name and as the column-info key. The
        // NULL is cast to INTEGER so the assignment has an explicit type.
        Hashtable mParams = new Hashtable();
        mParams.put(
                TResStorageExtentTable.getColumnInfo(pIDtype),
                pIDvalue);

        String mSQL = "UPDATE " + TResStorageExtentTable.getTablename()
                + " SET " + pIDtype + " = CAST(NULL AS INTEGER)"
                + " WHERE " + pIDtype + " = (?)";

        ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
    }


    /**
     * Builds a key map from the object path. Key names are matched case-insensitively but stored
     * under fixed spellings. The class and system names become their normalized ids as decimal
     * strings, DeviceID stays raw, other keys are ignored, and keys missing from the path are
     * absent from the map.
     */
    public static HashMap getKeyMapFromCOP(DBConnection pConn, CIMObjectPath pCOP)
    throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry("DiskMonitorHelper", "getKeyMapFromCOP", new Object[]{pConn, pCOP});
        HashMap mResult = null;

        try
        {
            mResult = new HashMap();
            CIMProperty[] mKVP = pCOP.getKeys();
            for (int bI = 0; bI < mKVP.length; bI++)
            {
                CIMProperty bProp = mKVP[bI];
                if (bProp.getName().equalsIgnoreCase("SystemCreationClassName"))
                {
                    String bSCCN = (String)bProp.getValue();
                    mResult.put("SystemCreationClassName", Short.toString(Normalizer.SystemCreationClassNameGetID(pConn, bSCCN)));
                }
                if (bProp.getName().equalsIgnoreCase("CreationClassName"))
                {
                    String bCCN = (String)bProp.getValue();
                    mResult.put("CreationClassName", Short.toString(Normalizer.CreationClassNameGetID(pConn, bCCN)));
                }
                if (bProp.getName().equalsIgnoreCase("SystemName"))
                {
                    String bSN = (String)bProp.getValue();
                    mResult.put("SystemName", Short.toString(Normalizer.SystemNamesGetID(pConn, bSN)));
                }
                if (bProp.getName().equalsIgnoreCase("DeviceID"))
                {
                    mResult.put("DeviceID", (String)bProp.getValue());
                }
            }
        } finally
        {
            // The exit trace runs even when normalization throws; it then logs the partly filled
            // map, which is not returned.
            mLTH.exit(mResult);
        }

        return mResult;
    }



    /**
     * Merges pSource into pTarget, which maps each key to a list. Each source value is appended to
     * the list for its key, and a new LinkedList is created when the key is absent. For example,
     * target {a:[1]} and source {a:2, b:3} give {a:[1,2], b:[3]}. Existing target values must be
     * Lists.
     */
    public static void addEntriesToInternalList(Map pTarget, Map pSource)
    {
        Iterator mIter = pSource.entrySet().iterator();
        Map.Entry mSourceEntry;

        List mTargetValue;

        while (mIter.hasNext())
        {
            mSourceEntry = (Map.Entry)mIter.next();
            mTargetValue = (List)pTarget.get(mSourceEntry.getKey());
            if (mTargetValue == null)
            {
                mTargetValue = new LinkedList();
                pTarget.put(mSourceEntry.getKey(), mTargetValue);
            }

            /* add the value to the list of its key */
            mTargetValue.add(mSourceEntry.getValue());
        } // end of while(mIter.hasNext())
    }
}
