/*
 * Static, database-backed queries and updates behind a disk reporting API: callers pass external
 * keys or filter maps together with a DBConnection and a LogTraceHelper, and get back external
 * keys, attribute maps or assignment structures. Most public methods first pass the helper through
 * checkBaseParameter, turn external keys into where-clause maps (through ExternalKeyConverter,
 * getSubsystem_ID or getPool_ID), walk an entity cursor and commit the connection before
 * returning. The STAR part keeps lookup tables of backend, RAID and disk types plus one STAR row
 * per pool, and pool STAR writes also refresh the pool's THEORETICAL_IO_CAPABILITY from those
 * lookup tables. The volume-assignment and host-info reports join data paths, masking info and
 * ports, caching port names and masking rows in maps that live for one call. Reservation, tier and
 * snapshot helpers write through ReservationManager and EventSnapshotProcessor.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.common.api.IdDenormalizer;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.DiskManagerFilterKeys;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.HostInfo;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.SingleMapping;
import com.ibm.tpc.disk.api.WWPNCollection;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelperDummy;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.IStorageConfigurationPlugin;
import com.ibm.tpc.disk.control.StorageConfigurationPluginFactory;
import com.ibm.tpc.disk.control.util.ConfigurationParameter;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ClientSettingData;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Lss;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StarBackendDiskType;
import com.ibm.tpc.infrastructure.database.objects.StarBackendRaidType;
import com.ibm.tpc.infrastructure.database.objects.StarBackendType;
import com.ibm.tpc.infrastructure.database.objects.StarStoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;
import com.ibm.tpc.infrastructure.database.sql.SqlDataPath;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TPlanReservationTable;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendDiskTypeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendRaidTypeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStarBackendTypeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStarStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.planner.util.ReservationManager;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * Base implementation of the disk reporting operations.
 */
public abstract class DiskReportingOperationsBase implements DiskManagerFilterKeys
{
	/**
	 * The constant used to indicate that the initial/default SA_STAR_BACKEND* value should be used.
	 */
    private static final int DEFAULT_STAR_ID_VALUE = 1;
    /**
     * The theoretical IO capability returned when the pool update fails.
     */
    private static final int UPDATE_STAR_VALUE_FAILED = -1;
    /**
     * The maximum number of volumes that can be allocated on each LSS (Logical Storage Subsystem)
     */
    private static final int MAX_NUM_CONFIGURED_VOL_PER_LSS = 256;

    /**
     * Builds the where map from the caller's attribute filters for the StorageSubsystem entity and
     * turns each matching row into its external key, so the result is empty rather than null when
     * nothing matches. getSubsystem, getExtentsForSubsystem and the external-key helpers near the
     * end call it with a single SUBSYSTEM_ID filter to turn an internal id into an external key.
     */
    public static String[] getStorageSubsystems(HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException, InvalidParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageSubsystems", pLTH, pConn);
        
        // Data storage
        List mReturn = new LinkedList();

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StorageSubsystem.class,
                        pAttributes, pLTH);

        Vector mElementVector = new Vector(Arrays.asList("NAME", "NAME_FORMAT"));

        // perform query and extract values with cursor
        StorageSubsystem.StorageSubsystemCursor mCursor = StorageSubsystem.getCursor(pConn, mWhereClause,
                        null);
        // Each row adds one key, in cursor order; no de-duplication is done, so two rows with the
        // same key would both appear.
        while (mCursor.next())
        {
            StorageSubsystem mCurrInst = mCursor.getAttributes();
            mReturn.add(ExternalKeyConverter.getStorageSubsystemKey(mCurrInst));
        }
        mCursor.close();

        // Commits after the read, as most query methods in this class do, so each public call
        // finishes its own unit of work on the shared connection.
        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Looks up each external subsystem key on its own and stores the result at the same index, so
     * result[i] belongs to pSubsystemIDs[i]. The first key that matches no row aborts the whole
     * call with an invalid-parameter exception naming that key, and the reads for earlier keys
     * have already been committed inside the loop.
     */
    public static HashMap[] getStorageSubsystemAttributes(String[] pSubsystemIDs, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageSubsystemAttributes", pLTH, pConn);
        // The result array is sized from the input before the mandatory checks, one slot per
        // requested key.
        HashMap[] mSSArray = new HashMap[pSubsystemIDs.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "subsystemIDs", pSubsystemIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int mLoop=0;mLoop < pSubsystemIDs.length; mLoop++)
        {
	        // Data storage
	        HashMap mStorageSubsystem = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getStorageSubsystemWhereClause(pSubsystemIDs[mLoop], pLTH);

	        // perform query and extract values with cursor
	        StorageSubsystem.StorageSubsystemCursor mCursor = StorageSubsystem.getCursor(pConn, mWhereClause,
	                        null);
	        // If several rows match a key, the map from the last row wins; each map is passed
	        // through IdDenormalizer before it is kept.
	        while (mCursor.next())
	        {
	            StorageSubsystem mCurrInst = mCursor.getAttributes();
	            mStorageSubsystem = DiskReportingHelper
	                            .getAttributes(mCurrInst, pAttribList, pLTH);
	            mStorageSubsystem = IdDenormalizer.denormalizeIDsForStorageSubsystem(mStorageSubsystem);
	        }
	        mCursor.close();

	        // check for empty
	        if (mStorageSubsystem == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021657E",
	                            pSubsystemIDs[mLoop], pLTH);
	        // A slot is filled only after the null check, so the returned array never holds null
	        // entries.
	        mSSArray[mLoop] = mStorageSubsystem;
	        
	        mStorageSubsystem = null;

	        // Committing per key means a failure on key n leaves the reads for keys 0..n-1
	        // finished.
	        pConn.commit();
        }
        // done
        return mSSArray;
    }

    /**
     * Resolves the external subsystem key to its internal id, adds it to the caller's port filters
     * and returns the external key of every matching port. An unknown or unparsable subsystem key
     * surfaces as InvalidParameterException from getSubsystem_ID before any port query runs.
     */
    public static String[] getPortsForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getPortsForSubsystem", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(Port.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        // addStorageSubsystem changes the map it is given, so its return value is not needed here.
        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);

        // perform query and extract values with cursor
        Port.PortCursor mCursor = Port.getCursor(pConn, mWhereClause,
                        null);
        // Port keys are built by ExternalKeyConverter from the row alone, without the caller's
        // subsystem key.
        while (mCursor.next())
        {
            Port mCurrInst = mCursor.getAttributes();
            mReturn.add(ExternalKeyConverter.getPortKey(mCurrInst));
        }
        mCursor.close();

        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Treats pSubsystemID as an internal SUBSYSTEM_ID filter value, not as an external key, and
     * returns the external key of the first matching subsystem. getStorageVolumesForPool calls it
     * with the decimal string of a number taken from a volume row.
     */
    public static String getSubsystem(String pSubsystemID, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException
    {
        String [] mSubSystem = null;
        HashMap mParam = new HashMap();
        mParam.put("SUBSYSTEM_ID", pSubsystemID);
        mSubSystem = getStorageSubsystems(mParam, pLTH, pConn);
        if (mSubSystem[0] != null)
            return mSubSystem[0];
        else
        {
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021657E", pSubsystemID, pLTH);
        }

    }

    /**
     * Maps an external subsystem key to its internal integer id through ExternalKeyManager. A key
     * that can't be parsed and a key that parses but names no subsystem give two different
     * invalid-parameter messages; the second reports the id carried by the exception rather than
     * the caller's text.
     */
    public static Object getSubsystem_ID(String pSubsystemID, DBConnection pConn, LogTraceHelper pLTH)
            throws TPCServerException, InvalidParameterException
    {
        try
        {
            StorageSubsystem mSystem = null;
            mSystem = ExternalKeyManager.getStorageSubsystem(pSubsystemID, pConn);
            return new Integer(mSystem.getSubsystemId());
        }
        catch (IDParseException mEx)
        {
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", "subsystemID", pLTH);
        }
        catch (EntityNotFoundException mEX)
        {
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021657E", mEX.getID(), pLTH);
        }
    }

    /**
     * Adds the internal subsystem id under the SUBSYSTEM_ID column info taken from Port, and this
     * one helper serves the port, IO group, extent, physical volume, pool, LSS and volume queries
     * alike. The id is stored as its string form, e.g. Integer 42 becomes "42".
     */
    private static Hashtable addStorageSubsystem(Hashtable pWhereClause, Object pSubsystemID, LogTraceHelper pLTH)
            throws TPCServerException
    {
        // add the where clause for the subsystem id
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "SUBSYSTEM_ID",
                        pLTH);
        pWhereClause.put(mInfo, pSubsystemID.toString());
        return pWhereClause;
    }

    /**
     * Port IDs here are matched straight against the Port NAME column with no key conversion; NAME
     * is also the value getHostWWPN returns as a WWPN. Results follow the input order and an
     * unknown name throws an invalid-parameter exception for that name.
     */
    public static HashMap[] getPortAttributes(String[] pPortIDs, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getPortAttributes", pLTH, pConn);
        HashMap[] mPortArray = new HashMap[pPortIDs.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "PortIDs", pPortIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int mLoop=0;mLoop<pPortIDs.length; mLoop++)
        {
	        // Data storage
	        HashMap mPort = null;

	        // Get details
	        Hashtable mWhereClause = new Hashtable(pPortIDs.length + 1);
	        // A fresh where map per port keeps one name from narrowing the next lookup.
	        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "NAME", pLTH);
	        mWhereClause.put(mInfo, pPortIDs[mLoop]);
	        // perform query and extract values with cursor
	        Port.PortCursor mCursor = Port.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            Port mCurrInst = mCursor.getAttributes();
	            mPort = DiskReportingHelper.getAttributes(mCurrInst, pAttribList, pLTH);
	        }
	        mCursor.close();

	        // check for empty
	        if (mPort == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021656E", pPortIDs[mLoop], pLTH);
	        mPortArray[mLoop] = mPort;
	        mPort = null;
	        pConn.commit();
        }
        return mPortArray;
    }

    /**
     * Same steps as getPortsForSubsystem, but each IO group key is built from the row plus the
     * caller's external subsystem key. A key-building failure (IDParseException) is rethrown as
     * TPCServerException carrying the parse message.
     */
    public static String[] getIOGroupsForSVC(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getIOGroupsForSVC", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(IoGroup.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);

        // perform query and extract values with cursor
        IoGroup.IoGroupCursor mCursor = IoGroup.getCursor(pConn, mWhereClause,
                        null);
   		try{
	        while (mCursor.next())
	        {
	            IoGroup mCurrInst = mCursor.getAttributes();
	            mReturn.add(ExternalKeyConverter.getIoGroupKey(mCurrInst, pSubsystemID, pLTH));
	        }
	        mCursor.close();
            }
        catch (IDParseException pEx)
        {
        	TPCServerException tpcSrvEx = DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        	throw tpcSrvEx;
        }
        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Converts each IO group key to a where map through ExternalKeyConverter, which also receives
     * the connection; the per-key loop, last-row-wins rule, throw on a missing row and per-key
     * commit match the other attribute getters.
     */
    public static HashMap[] getIOGroupAttributes(String[] pIOGroupKeys, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getIOGroupAttributes", pLTH, pConn);
        HashMap[] mIOGroupArray = new HashMap[pIOGroupKeys.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "IOGroupKeys", pIOGroupKeys, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int ioGroupCtr=0; ioGroupCtr<pIOGroupKeys.length; ioGroupCtr++)
        {
	        // Data storage
	        HashMap mIOGroup = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getIOGroupWhereclause(pLTH, pIOGroupKeys[ioGroupCtr] ,pConn);

	        // perform query and extract values with cursor
	        IoGroup.IoGroupCursor mCursor = IoGroup.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            IoGroup mCurrInst = mCursor.getAttributes();
	            mIOGroup = DiskReportingHelper.getAttributes(mCurrInst, pAttribList, pLTH);
	        }
	        mCursor.close();

	        // check for empty
	        if (mIOGroup == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021660E", pIOGroupKeys[ioGroupCtr], pLTH);
	        mIOGroupArray[ioGroupCtr] = mIOGroup;
	        mIOGroup = null;
	        pConn.commit();
        }
        return mIOGroupArray;
    }

    /**
     * Unlike most list methods here, the subsystem key is optional: with it only that subsystem's
     * extents match, without it extents of every subsystem that pass the attribute filters are
     * returned, each keyed with its own owner's external key.
     */
    public static String[] getExtentsForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getExtentsForSubsystem", pLTH, pConn);

        // Data storage
        List<String> mReturn = new LinkedList<String>();

        // Subsystem ID is optional for this query

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StorageExtent.class,
                pAttributes, pLTH);
        // Add where clause for the combo targets, etc
        if (pSubsystemID != null && pSubsystemID.length() > 0) {
        	Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        	addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);
        }
        
        // Taken before the loop because pSubsystemID itself is overwritten per row below, so it
        // can no longer tell whether the caller gave a key.
        final boolean mNoSubsystemGiven = (pSubsystemID == null || pSubsystemID.length() < 1);
        // Maps internal subsystem id to external key for this call only; e.g. extents owned by
        // subsystems 5, 5 and 9 cost two subsystem lookups, for 5 and for 9.
        HashMap<Integer, String> extent_parentSSExternalKey_Cache = new HashMap<Integer, String>();

        // perform query and extract values with cursor
        StorageExtent.StorageExtentCursor mCursor = StorageExtent.getCursor(pConn,
                mWhereClause, null);
        try
        {
            while (mCursor.next())
            {
                StorageExtent mCurrInst = mCursor.getAttributes();
                // Without a subsystem, each extent's owner is looked up, and the resulting key is
                // cached per internal subsystem id to avoid one subsystem query per extent.
                // pSubsystemID is reused as scratch; the guard uses the flag taken before the loop.
                if (mNoSubsystemGiven) {
                	// If pSubsystemID isn't provided, we need to determine the "owning subsystem"
                	// for each extent, in order to derive the extent's external key.
                	if (! extent_parentSSExternalKey_Cache.containsKey(mCurrInst.getSubsystemId())) {
                		// A one-entry filter on the internal id makes getStorageSubsystems return
                		// exactly that subsystem's external key, or an empty array when none
                		// exists.
                		HashMap attribs = new HashMap();
                		attribs.put("SUBSYSTEM_ID", mCurrInst.getSubsystemId());
                		String[] ssKeys = getStorageSubsystems(attribs, pLTH, pConn);
                		if (ssKeys != null && ssKeys.length > 0) {
                			// Later extents still resolve the key of their own subsystem.
                			pSubsystemID = ssKeys[0];
                			extent_parentSSExternalKey_Cache.put(mCurrInst.getSubsystemId(), pSubsystemID);
                		}
                		else {
                			// No owning subsystem found; skip this extent.
                			continue;
                		}
                	}
                	else {
                		// A cache hit reuses the stored key without another query.
                		pSubsystemID = extent_parentSSExternalKey_Cache.get(mCurrInst.getSubsystemId());
                	}
                }
                // With a subsystem given, every extent key uses the caller's key unchanged.
                mReturn.add(ExternalKeyConverter.getExtentKey(mCurrInst, pSubsystemID, pLTH));
            }
            mCursor.close();
        }
        catch (IDParseException pEx)
        {
            TPCServerException tpcSrvEx = DiskMessageHelper.getTPCServerException("HWN021503E",
                    pEx.getMessage(), pLTH);
            throw tpcSrvEx;
        }
        pConn.commit();
        // done
        return mReturn.toArray(new String[0]);
    }

    /**
     * Converts each extent key to a where map with the connection's help and returns attribute
     * maps in input order; an unmatched key throws an invalid-parameter exception naming it.
     */
    public static HashMap[] getExtentAttributes(String[] extentKeys, String[] pAttribList,
            LogTraceHelper pLTH, DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getExtentAttributes", pLTH, pConn);
        HashMap[] mExtentArray = new HashMap[extentKeys.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "ExtentKeys", extentKeys, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int extentCtr=0; extentCtr<extentKeys.length; extentCtr++)
        {
	        // Data storage
	        HashMap mExtent = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getExtentWhereclause(pLTH, extentKeys[extentCtr], pConn);

	        // perform query and extract values with cursor
	        StorageExtent.StorageExtentCursor mCursor = StorageExtent.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            StorageExtent mCurrInst = mCursor.getAttributes();
	            mExtent = DiskReportingHelper.getAttributes(mCurrInst, pAttribList, pLTH);
	        }
	        mCursor.close();

	        // check for empty
	        if (mExtent == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021661E", extentKeys[extentCtr], pLTH);
	        mExtentArray[extentCtr] = mExtent;
	        mExtent = null;
	        pConn.commit();
        }
        return mExtentArray;
    }

    /**
     * No mandatory check is made on the subsystem key, so a null or empty key lists physical
     * volumes of all subsystems that pass the attribute filters. Key building takes the connection
     * and may throw IDParseException, which is rethrown as TPCServerException with its message.
     */
    public static String[] getPhysicalVolumesForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getPhysicalVolumesForSubsystem", pLTH, pConn);

        // Data storage
        List<String> mReturn = new LinkedList<String>();

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(PhysicalVolume.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        if (pSubsystemID != null && pSubsystemID.length() > 0) {
	        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
	        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);
        }

        // perform query and extract values with cursor
        PhysicalVolume.PhysicalVolumeCursor mCursor = PhysicalVolume.getCursor(pConn, mWhereClause,
                        null);
   		try{
	        while (mCursor.next())
	        {
	            PhysicalVolume mCurrInst = mCursor.getAttributes();
	            mReturn.add(ExternalKeyConverter.getPhysicalVolumeKey(pConn, mCurrInst, pLTH));
	        }
	        mCursor.close();
            }
        catch (IDParseException pEx)
        {
        	TPCServerException tpcSrvEx = DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        	throw tpcSrvEx;
        }
        pConn.commit();
        // done
        return mReturn.toArray(new String[0]);
    }

    /**
     * Per-key lookup of physical volume attributes in input order; each map is run through
     * IdDenormalizer, and a key with no row throws an invalid-parameter exception naming the key.
     */
    public static HashMap[] getPhysicalVolumeAttributes(String[] physicalVolumeKeys, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getPhysicalVolumeAttributes", pLTH, pConn);
        HashMap[] mPVArray = new HashMap[physicalVolumeKeys.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "PhysicalVolumeKeys", physicalVolumeKeys, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int pvCtr=0; pvCtr<physicalVolumeKeys.length; pvCtr++)
        {
	        // Data storage
	        HashMap mPhysicalVolume = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getPhysicalVolumeWhereclause(pLTH, physicalVolumeKeys[pvCtr] , pConn);

	        // perform query and extract values with cursor
	        PhysicalVolume.PhysicalVolumeCursor mCursor = PhysicalVolume.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            PhysicalVolume mCurrInst = mCursor.getAttributes();
	            mPhysicalVolume = DiskReportingHelper.getAttributes(mCurrInst, pAttribList, pLTH);
	            mPhysicalVolume = IdDenormalizer.denormalizeIDsForPhysicalVolume(mPhysicalVolume);
	        }
	        mCursor.close();

	        // check for empty
	        if (mPhysicalVolume == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021662E", physicalVolumeKeys[pvCtr], pLTH);
	        mPVArray[pvCtr] = mPhysicalVolume;
	        mPhysicalVolume = null;
	        pConn.commit();
        }
        return mPVArray;
    }

    /**
     * Returns external keys for the pools of one subsystem that pass the caller's filters; each
     * key combines the row with the caller's subsystem key.
     */
    public static String[] getStoragePoolsForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStoragePoolsForSubsystem", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StoragePool.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);

        // perform query and extract values with cursor
        StoragePool.StoragePoolCursor mCursor = StoragePool.getCursor(pConn, mWhereClause,
                        null);
   		try{
	        while (mCursor.next())
	        {
	            StoragePool mCurrInst = mCursor.getAttributes();
	            // skip the primordial storage pool
	            if( mCurrInst.getPrimordial()==0 )
	            {
		            // Only pools whose primordial flag is 0 get a key; a primordial pool gives
		            // none, which is why getStoragePoolExternalKey returns an empty string for
		            // one.
		            mReturn.add(ExternalKeyConverter.getStoragePoolKey(mCurrInst, pSubsystemID, pLTH));
	            }
	        }
	        mCursor.close();
            }
        catch (IDParseException pEx)
        {
        	TPCServerException tpcSrvEx = DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        	throw tpcSrvEx;
        }
        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Returns the LSS ids of a subsystem that can still take volumes, as two-digit lowercase hex
     * strings from "00" to "ff".
     */
    public static Vector<String> getAvailLSSForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getLSSForSubsystem", pLTH, pConn);
        
        // Starts with all 256 candidate ids and removes the full ones below.
        Vector<String> mReturn = new Vector<String>();
        
        // Create a vector containing hex strings from "00" to "ff".
        for (int i=0; i < 10; i++)
        	mReturn.add("0" + Integer.toHexString(i));
        // Integer.toHexString gives "a" for 10 and "ff" for 255 with no zero padding, so the first
        // loop pads 0-9 by hand while 10 and up are already two digits. The bound reuses
        // MAX_NUM_CONFIGURED_VOL_PER_LSS, which equals the 256 possible ids.
        for (int i=10; i < MAX_NUM_CONFIGURED_VOL_PER_LSS; i++)
        	mReturn.add(Integer.toHexString(i));
        

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(Lss.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);
        
        // perform query and extract values with cursor
        Lss.LssCursor mCursor = Lss.getCursor(pConn, mWhereClause, null);
        try{
	        while (mCursor.next())
	        {
	            Lss mCurrInst = mCursor.getAttributes();
	            // An LSS whose configured volume count equals 256 is taken out of the candidate
	            // list; one with fewer volumes stays.
	            if (mCurrInst.getNumConfiguredVol() == MAX_NUM_CONFIGURED_VOL_PER_LSS) {
	            	mReturn.remove(mCurrInst.getLssId());
	            }
	        }
        }
        finally {
        	// The finally block closes the cursor and logs the exit value even when reading
        	// throws; no commit follows, unlike most readers here.
        	mCursor.close();
        	pLTH.exit(mReturn);
        }
        
        // done
        return mReturn;
    }

    /**
     * Returns every backend type row keyed by its internal id, each value holding TYPE, NAME,
     * CACHE_HIT_RATIO and DESCRIPTION. The null where map selects all rows, and the ids are the
     * same values setTheoreticalIoCapability looks up.
     */
    public static HashMap<Integer, HashMap<String,Object>> getSTARBackendTypes(LogTraceHelper pLTH,
    																DBConnection pConn)
									        		   throws TPCServerException, SQLException,
									            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getSTARBackendTypes", pLTH, pConn);
        LogTraceHelper.entry(DiskReportingOperations.class, "getSTARBackendTypes", new Object[] {pLTH, pConn});
        

        String[] attributeList = new String[]{"TYPE", "NAME", "CACHE_HIT_RATIO", "DESCRIPTION"};
        
       	HashMap<Integer, HashMap<String,Object>> retVal = new HashMap<Integer, HashMap<String,Object>>();
        // Passing null for both the where map and the ordering argument reads the whole table.
        StarBackendType.StarBackendTypeCursor mCursor = StarBackendType.getCursor(pConn, null, null);
        try
        {
	        while( mCursor.next() )
	        {
	        	StarBackendType bt = mCursor.getAttributes();
        		HashMap<String,Object> attributes = DiskReportingHelper.getAttributes(bt, attributeList, pLTH);
        		retVal.put( bt.getId(), attributes);
	        }
        }
        finally
        {
	        mCursor.close();
	        pLTH.exit(retVal);
        }
        return retVal;
    }

    /**
     * Returns every RAID type row keyed by internal id with TYPE and WEIGHTED_IO; WEIGHTED_IO is
     * the write weight used in the theoretical IO formula.
     */
    public static HashMap<Integer, HashMap<String,Object>> getSTARBackendRAIDTypes(LogTraceHelper pLTH,
																	DBConnection pConn)
									throws TPCServerException, SQLException,
				    			InvalidParameterException, MissingParameterException
    {
		// Initialize
		pLTH = checkBaseParameter("getSTARBackendRAIDTypes", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "getSTARBackendRAIDTypes", new Object[] {pLTH, pConn});
		
		
		String[] attributeList = new String[]{"TYPE", "WEIGHTED_IO"};
		
		HashMap<Integer, HashMap<String, Object>> retVal = new HashMap<Integer, HashMap<String, Object>>();
		StarBackendRaidType.StarBackendRaidTypeCursor mCursor = StarBackendRaidType.getCursor(pConn, null, null);
		try
		{
			while( mCursor.next() )
			{
        		StarBackendRaidType bt = mCursor.getAttributes();
        		HashMap<String,Object> attributes = DiskReportingHelper.getAttributes(bt, attributeList, pLTH);
        		retVal.put( bt.getId(), attributes);
			}
		}
		finally
		{
			mCursor.close();
			pLTH.exit(retVal);
		}
		return retVal;
	}

    /**
     * Returns every disk type row keyed by internal id with DESCRIPTION, IOPS and TYPE; IOPS feeds
     * the theoretical IO formula.
     */
    public static HashMap<Integer, HashMap<String,Object>> getSTARBackendDiskTypes(LogTraceHelper pLTH,
															DBConnection pConn)
							throws TPCServerException, SQLException,
	    					InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getSTARBackendDiskTypes", pLTH, pConn);
        LogTraceHelper.entry(DiskReportingOperations.class, "getSTARBackendDiskTypes", new Object[] {pLTH, pConn});
        

        String[] attributeList = new String[]{"DESCRIPTION", "IOPS", "TYPE"};

       	HashMap<Integer, HashMap<String,Object>> retVal = new HashMap<Integer, HashMap<String,Object>>();
        StarBackendDiskType.StarBackendDiskTypeCursor mCursor = StarBackendDiskType.getCursor(pConn, null, null);
        try
        {
	        while( mCursor.next() )
	        {
	        	StarBackendDiskType bt = mCursor.getAttributes();
        		HashMap<String,Object> attributes = DiskReportingHelper.getAttributes(bt, attributeList, pLTH);
        		retVal.put( bt.getId(), attributes);
	        }
        }
        finally
        {
	        mCursor.close();
	        pLTH.exit(retVal);
        }
        return retVal;
    }

	/**
	 * Deletes the backend type whose TYPE matches and moves every STAR pool that used it back to
	 * the default id 1. The row with id 1 is never deleted, so pools keep a row to point to; an
	 * unknown TYPE or the default row returns false, and nothing is committed here.
	 */
	public static boolean deleteSTARBackendType(LogTraceHelper pLTH,
												DBConnection pConn,
												String type)
					throws TPCServerException, SQLException,
							InvalidParameterException, MissingParameterException
	{
		// Initialize
		boolean successful = false;
		pLTH = checkBaseParameter("deleteSTARBackendType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "deleteSTARBackendType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendTypeTable.getColumnInfo("TYPE"), type);
		StarBackendType.StarBackendTypeCursor cursor = StarBackendType.getCursor(pConn, where, null);
		if(cursor.next())
		{
			StarBackendType backendType = cursor.getObject();
			int id = backendType.getId();
			if (id != DEFAULT_STAR_ID_VALUE) {
				// Remove from T_RES_STAR_BACKEND_TYPE
				int errorResult = backendType.delete(pConn);
				// delete returning 1 means exactly one row went; only then are pools re-pointed,
				// e.g. deleting id 4 runs "update <star pool table> set BACKEND_TYPE = 1 where
				// BACKEND_TYPE = 4".
				if( errorResult == 1 ) {
					successful = true;
					
					// set all POOLS pointing to this entry to the 'Unknown' type (i.e. ID_1)
					String sql = "update " +
									TResStarStoragePoolTable.getTablename() + " set " +
									"BACKEND_TYPE" + " = " + DEFAULT_STAR_ID_VALUE + " where " +
									"BACKEND_TYPE" + " = " + id;
					DBPreparedStatement ps = pConn.prepareStatement(sql);
					ps.executeUpdate();
				}
			}
		}

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Same steps as deleteSTARBackendType for RAID types: the default id 1 is kept, and after a
	 * one-row delete the pools' BACKEND_RAID_TYPE is moved from the deleted id to 1.
	 */
	public static boolean deleteSTARBackendRAIDType(LogTraceHelper pLTH,
												DBConnection pConn,
												String type)
					throws TPCServerException, SQLException,
							InvalidParameterException, MissingParameterException
	{
		// Initialize
		boolean successful = false;
		pLTH = checkBaseParameter("deleteSTARBackendRAIDType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "deleteSTARBackendRAIDType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendRaidTypeTable.getColumnInfo("TYPE"), type);
        StarBackendRaidType.StarBackendRaidTypeCursor cursor = StarBackendRaidType.getCursor(pConn, where, null);
        if(cursor.next())
        {
        	StarBackendRaidType backendRAIDType = cursor.getObject();
    		int id = backendRAIDType.getId();
    		if (id != DEFAULT_STAR_ID_VALUE) {
				// Remove from T_RES_STAR_BACKEND_RAID_TYPE
				int errorResult = backendRAIDType.delete(pConn);
				// Pools are re-pointed only after a confirmed single-row delete, so a delete that
				// removed nothing leaves their RAID references as they were.
				if( errorResult == 1 ) {
					successful = true;
					
					// set all POOLS pointing to this entry to the 'Unknown' type (i.e. ID_1)
					String sql = "update " +
									TResStarStoragePoolTable.getTablename() + " set " +
									"BACKEND_RAID_TYPE" + " = " + DEFAULT_STAR_ID_VALUE + " where " +
									"BACKEND_RAID_TYPE" + " = " + id;
					DBPreparedStatement ps = pConn.prepareStatement(sql);
					ps.executeUpdate();
				}
    		}
        }

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Same as the other two deletes for disk types, plus a second delete by TYPE through
	 * DBQueryAssistant whenever the matched row is not the default; a result of exactly one row
	 * from either delete makes the call return true.
	 */
	public static boolean deleteSTARBackendDiskType(LogTraceHelper pLTH,
													DBConnection pConn,
													String type)
					throws TPCServerException, SQLException,
							InvalidParameterException, MissingParameterException
	{
		// Initialize
		boolean successful = false;
		pLTH = checkBaseParameter("deleteSTARBackendDiskType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "deleteSTARBackendDiskType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendDiskTypeTable.getColumnInfo("TYPE"), type);
        StarBackendDiskType.StarBackendDiskTypeCursor cursor = StarBackendDiskType.getCursor(pConn, where, null);
        // Stays false when no row matched, so the TYPE-based delete below still runs in that case.
        boolean isDefaultEntry = false;
        if(cursor.next())
        {
			StarBackendDiskType backendDiskType = cursor.getObject();
			int id = backendDiskType.getId();
			isDefaultEntry = (id == DEFAULT_STAR_ID_VALUE);
    		if (id != DEFAULT_STAR_ID_VALUE) {
    			// Remove from T_RES_STAR_BACKEND_DISK_TYPE
    			int errorResult = backendDiskType.delete(pConn);
    			if( errorResult == 1 ) {
    				successful = true;
    				
    				// set all POOLS pointing to this entry to the 'Unknown' type (i.e. ID_1)
					String sql = "update " +
									TResStarStoragePoolTable.getTablename() + " set " +
									"BACKEND_DISK_TYPE" + " = " + DEFAULT_STAR_ID_VALUE + " where " +
									"BACKEND_DISK_TYPE" + " = " + id;
					DBPreparedStatement ps = pConn.prepareStatement(sql);
					ps.executeUpdate();
    			}
    		}
        }

        // Remove it unless it is the default entry, in case no entry was found above
        if (!isDefaultEntry) {
        int errorResult = DBQueryAssistant.performDelete(TResStarBackendDiskTypeTable.getTablename(), pConn, where );
        if( errorResult == 1 ) {
        	successful = true;
        }
        }

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Upserts a backend type row: only attributes present in the map become columns to set, the
	 * row is found by the map's TYPE value, and a newTYPE entry renames it. E.g. {TYPE=A,
	 * newTYPE=B, NAME=x} updates the row with TYPE A to TYPE B and NAME x; if no row has TYPE A,
	 * setStarTable inserts one.
	 */
	public static boolean setSTARBackendType(LogTraceHelper pLTH,
							DBConnection pConn,
							Hashtable<String,Object> attributes)
					throws TPCServerException, SQLException,
							InvalidParameterException, MissingParameterException
	{
		boolean successful = false;

		pLTH = checkBaseParameter("setSTARBackendType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "setSTARBackendType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> parameters = new Hashtable<ColumnInfo, Object>();
		Object value = attributes.get("CACHE_HIT_RATIO");
		if( value != null )
			parameters.put(TResStarBackendTypeTable.getColumnInfo("CACHE_HIT_RATIO"), value);
		value = attributes.get("NAME");
		if( value != null )
			parameters.put((TResStarBackendTypeTable.getColumnInfo("NAME")), value);
		value = attributes.get("DESCRIPTION");
		if( value != null )
			parameters.put((TResStarBackendTypeTable.getColumnInfo("DESCRIPTION")), value);
		value = attributes.get("newTYPE");
		if( value != null )
			parameters.put(TResStarBackendTypeTable.getColumnInfo("TYPE"), value);

		// The 'where' key
		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendTypeTable.getColumnInfo("TYPE"), attributes.get("TYPE"));

		// setStarTable decides between update and insert from the update count and maps SQL
		// errors.
		successful = setStarTable(pLTH, TResStarBackendTypeTable.getTablename(), parameters, where, pConn);

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Upserts a RAID type row keyed by the map's TYPE; only WEIGHTED_IO and a newTYPE rename can
	 * be set, and an absent key leaves that column out of the update.
	 */
	public static boolean setSTARBackendRAIDType(LogTraceHelper pLTH,
												DBConnection pConn,
												Hashtable<String,Object> attributes)
					throws TPCServerException, SQLException,
							InvalidParameterException, MissingParameterException
	{
		boolean successful = false;

		pLTH = checkBaseParameter("setSTARBackendRAIDType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "setSTARBackendRAIDType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> parameters = new Hashtable<ColumnInfo, Object>();
		Object value = attributes.get("WEIGHTED_IO");
		if( value != null )
			parameters.put(TResStarBackendRaidTypeTable.getColumnInfo("WEIGHTED_IO"), value);
		value = attributes.get("newTYPE");
		if( value != null )
			parameters.put(TResStarBackendRaidTypeTable.getColumnInfo("TYPE"), value);

		// The 'where' key
		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendRaidTypeTable.getColumnInfo("TYPE"), attributes.get("TYPE"));

		successful = setStarTable(pLTH, TResStarBackendRaidTypeTable.getTablename(), parameters, where, pConn);

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Upserts a disk type row keyed by the map's TYPE; DESCRIPTION, IOPS and a newTYPE rename are
	 * set only when present in the map.
	 */
	public static boolean setSTARBackendDiskType(LogTraceHelper pLTH,
						DBConnection pConn,
						Hashtable<String,Object> attributes)
										throws TPCServerException, SQLException,
												InvalidParameterException, MissingParameterException
	{
		boolean successful = false;

		pLTH = checkBaseParameter("setSTARBackendDiskType", pLTH, pConn);
		LogTraceHelper.entry(DiskReportingOperations.class, "setSTARBackendDiskType", new Object[] {pLTH, pConn});

		Hashtable<ColumnInfo, Object> parameters = new Hashtable<ColumnInfo, Object>();
		Object value = attributes.get("DESCRIPTION");
		if( value != null )
			parameters.put(TResStarBackendDiskTypeTable.getColumnInfo("DESCRIPTION"), value);
		value = attributes.get("IOPS");
		if( value != null )
			parameters.put(TResStarBackendDiskTypeTable.getColumnInfo("IOPS"), value);
		value = attributes.get("newTYPE");
		if( value != null )
			parameters.put(TResStarBackendDiskTypeTable.getColumnInfo("TYPE"), value);

		// The 'where' key
		Hashtable<ColumnInfo, Object> where = new Hashtable<ColumnInfo, Object>();
		where.put(TResStarBackendDiskTypeTable.getColumnInfo("TYPE"), attributes.get("TYPE"));

		successful = setStarTable(pLTH, TResStarBackendDiskTypeTable.getTablename(), parameters, where, pConn);

		pLTH.exit(successful);
		return successful;
	}

	/**
	 * Tries an UPDATE first; zero rows updated is taken to mean the row doesn't exist, so it takes
	 * MAX(ID)+1 from getID, adds it as the ID column of the matching table, merges the where map
	 * into the values and inserts. Returns true for an update that touched at least one row or for
	 * a successful insert.
	 */
	private static boolean setStarTable(LogTraceHelper pLTH,
			String tableName,
			Hashtable<ColumnInfo, Object> parameters,
			Hashtable<ColumnInfo, Object> where,
			DBConnection pConn)
	throws SQLException, MissingParameterException
	{
		boolean successful = false;

		try
		{
			int count = DBQueryAssistant.performUpdate(tableName, pConn, parameters, where);
			if( count == 0 )
			{
				Integer ID = getID(tableName, pConn);
				if( ID != null )
				{
					// The table name picks which table's ID column info to use; a table not listed
					// gets no ID column, and getID returns null for a table with no rows.
					if( tableName.equalsIgnoreCase( TResStarBackendTypeTable.getTablename() ) )
						parameters.put(TResStarBackendTypeTable.getColumnInfo("ID"), ID);
					else if( tableName.equalsIgnoreCase( TResStarBackendDiskTypeTable.getTablename() ) )
						parameters.put(TResStarBackendDiskTypeTable.getColumnInfo("ID"), ID);
					else if( tableName.equalsIgnoreCase( TResStarBackendRaidTypeTable.getTablename() ) )
						parameters.put(TResStarBackendRaidTypeTable.getColumnInfo("ID"), ID);
				}
				// Merging the where map makes the key column (TYPE) part of the inserted row.
				parameters.putAll(where);
				successful = DBQueryAssistant.performInsert(tableName, pConn, parameters);
			}
			else
			{
				successful = true;
			}
		}
		catch (SQLException e)
		{
			// Error code -803 is swallowed and the method returns whatever successful held, so
			// when the insert raised it the result is false without an exception.
			int errCode = e.getErrorCode();
			// Treat an error like this as entity is already created
			if ((errCode == -803)) {
				; //Do nothing
			} // 42601 ~ miss value in insert, 23502 ~ null value in NOT NULL field
			else if ((e.getSQLState().equals("42601")) || (e.getSQLState().equals("23502"))) {
				// Missing or null values become a MissingParameterException with no column name;
				// any other SQLException propagates unchanged.
				throw DiskMessageHelper.getMissingParameterException(0, "HWN020002E", "unknown", pLTH);
			} else {
				throw e;
			}
		}

		return successful;
	}

    /**
     * Converts each external pool key through ExternalKeyConverter and returns attribute maps in
     * input order. getPool_ID relies on it, so an unknown pool key anywhere in this class ends in
     * this method's invalid-parameter exception naming that key.
     */
    public static HashMap[] getStoragePoolAttributes(String[] pPoolIDs, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStoragePoolAttributes", pLTH, pConn);
        HashMap[] mPortArray = new HashMap[pPoolIDs.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int mLoop=0;mLoop<pPoolIDs.length; mLoop++)
        {
	        // Data storage
	        HashMap mPort = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getPoolWhereclause(pLTH, pPoolIDs[mLoop] ,pConn);

	        // perform query and extract values with cursor
	        StoragePool.StoragePoolCursor mCursor = StoragePool.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            StoragePool mCurrInst = mCursor.getAttributes();
	            mPort = DiskReportingHelper.getAttributes(mCurrInst, pAttribList, pLTH);
	        }
	        mCursor.close();

	        // check for empty
	        if (mPort == null)
	            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", pPoolIDs[mLoop], pLTH);
	        mPortArray[mLoop] = mPort;
	        mPort = null;
	        pConn.commit();
        }
        return mPortArray;
    }
    
    /*
     * Store optimization capacity reservations in the database along with the schedule id.
     */
    public static boolean storeOptimizationPoolReservations(int scheduleID, 
    		                                        HashMap<Integer, Long> pool2PhysicalCapacityReservation, 
    		                                        HashMap<Integer, Long> pool2VirtualCapacityReservation, 
    		                                        DBConnection pConn) throws TPCServerException, SQLException 
    {
    	int count = 0;
    	
    	// Stores one task reservation per pool in the physical map, tagged with scheduleID so
    	// removeOptimizationPoolReservations can drop them all together; pools present only in the
    	// virtual map are ignored. E.g. physical {7=100}, virtual {} stores pool 7 with 100
    	// physical and 0 virtual.
    	for (final int poolID : pool2PhysicalCapacityReservation.keySet()) {
    		long physicalCapacityReservation = pool2PhysicalCapacityReservation.get(poolID);
    		long virtualCapacityReservation = pool2VirtualCapacityReservation.containsKey(poolID) ?
    				pool2VirtualCapacityReservation.get(poolID) : 0;
    				
    		ReservationManager.ReservationData mReservationData =
    			ReservationManager.ReservationData.createForTask(scheduleID);
    		mReservationData.setPhysicalSpace(physicalCapacityReservation);
    		mReservationData.setVirtualSpace(virtualCapacityReservation);
    		mReservationData.setResource(new SMACCPResource(poolID, SMACCPResource.CPResourceType.STORAGE_POOL));
    		// Each store goes straight through ReservationManager on the caller's connection; no
    		// commit is issued here.
    		ReservationManager.storeReservation(pConn, mReservationData);
    		count++;
    	}    	
    	// Returns true once every pool's reservation is stored. A pool missing from the virtual
    	// map gets a virtual reservation of 0.
    	return count == pool2PhysicalCapacityReservation.size();	
    }  
    
    /*
     * Remove previously stored optimization reservations with schedule id.
     */
    public static boolean removeOptimizationPoolReservations(int scheduleID, DBConnection pConn)
    					throws TPCServerException, SQLException {
    	// Deletes every reservation recorded for the task id; the true result only tells that no
    	// exception occurred, not how many were removed.
    	ReservationManager.deleteAllReservationsForTask(pConn, scheduleID);
    	return true;
    }
    
    /**
     * Chooses one of two updates by whether pAttribList holds a key equal to the reservation
     * table's name. That branch parses pPoolIDs[0] with Integer.parseInt, so the id must be a
     * numeric internal pool id (other text throws NumberFormatException); the other branch sets
     * THEORETICAL_IO_CAPABILITY on each listed pool.
     */
    public static boolean setStoragePoolAttributes(String[] pPoolIDs, HashMap<String, Integer> pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
    	/*
    	 * Two properties can be set:
    	 * 
    	 *  - reserved capacity 	(TPlanReservationTable), for the first pool only, and
    	 *  - theoretical IO capability (TResStoragePoolTable)
    	 */    
    	
        // Initialize
        pLTH = checkBaseParameter("setStoragePoolAttributes", pLTH, pConn);
        int mLoop;

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

        // Data storage
		int updateCount = 0;
		
		/*
		 * Set the reserved capacity or theoretical IO capability.
		 */
		if(pAttribList.containsKey(TPlanReservationTable.getTablename())) {
			// The stored value is the map value times 2048 (1024*1024/512), computed in long so it
			// can't overflow int, e.g. 5 becomes 10240.
			final long mReservedCapacity = pAttribList.get(TPlanReservationTable.getTablename())
					* 1024L * 1024L / 512L;
			// Zero removes the user reservation for the pool instead of storing a zero-sized one.
			if(mReservedCapacity == 0) {
				ReservationManager.deleteUserReservationForResource(pConn, 
						new SMACCPResource(Integer.parseInt(pPoolIDs[0]), SMACCPResource.CPResourceType.STORAGE_POOL));
				// The count is set to the pool array length so the final comparison reports
				// success.
				updateCount = pPoolIDs.length;
			} else {
				ReservationManager.ReservationData mReservationData =
					ReservationManager.ReservationData.createForUser();
				// The same figure is used for both physical and virtual space.
				mReservationData.setPhysicalSpace(mReservedCapacity);
				mReservationData.setVirtualSpace(mReservedCapacity);
				mReservationData.setResource(new SMACCPResource(Integer.parseInt(pPoolIDs[0]), 
					SMACCPResource.CPResourceType.STORAGE_POOL));
				ReservationManager.storeReservation(pConn, mReservationData);
				updateCount = pPoolIDs.length;
	    	}
		} else {
			// A missing THEORETICAL_IO_CAPABILITY leaves updateCount at 0, so the call returns
			// false while the loop still commits once per pool.
			Integer theoreticalIOCapability = pAttribList.get("THEORETICAL_IO_CAPABILITY");

			String sql = "update " +
				TResStoragePoolTable.getTablename() + " SET " +
				"THEORETICAL_IO_CAPABILITY" + " = ?"
				+ " where " + "POOL_ID" +
				" = ?";
		
			// create the stmt to be sent to the database
			DBPreparedStatement ps = pConn.prepareStatement(sql);
			try
	        {	
				// One prepared statement is reused for every pool id; each id is parsed as an int
				// and each update is committed separately, so an exception part-way keeps the
				// earlier pools' changes.
				for(mLoop=0;mLoop<pPoolIDs.length; ++mLoop) {
					if( theoreticalIOCapability != null )
					{
						ps.setInt(1, theoreticalIOCapability);
						ps.setInt(2, Integer.parseInt(pPoolIDs[mLoop]));

						// execute the update as prepared
						updateCount += ps.executeUpdate(); 
					}
					pConn.commit();
	        	}
	        }
	        finally
	        {
	            // Close errors are ignored so they can't hide an exception from the loop.
	            if( ps != null )
	                try
	                {
	                    ps.close();
	                }
	                catch (Exception e)
	                {
	                }
	        }
		}

        // In the reservation branch updateCount is set to the pool count once the reservation
        // is stored or removed.
        return updateCount == pPoolIDs.length;
    }
    
    /**
     * Takes external pool keys, resolves each to its internal id with getPool_ID and reads that
     * pool's STAR row. Result i matches pPoolIDs[i]; a pool with no STAR row gets an empty map,
     * while an unknown pool key throws from getPool_ID.
     */
    public static HashMap<String, Integer>[] getStoragePoolSTARAttributes(String[] pPoolIDs, 
                                        LogTraceHelper pLTH, DBConnection pConn)
    throws TPCServerException, SQLException,
    InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStoragePoolSTARAttributes", pLTH, pConn);
        @SuppressWarnings("unchecked")
        HashMap<String, Integer>[] mStarPoolArray = new HashMap[pPoolIDs.length];
        
        /* Check if mandatory parameters are provided */
        ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
        // The same four keys the setStoragePoolSTARAttributes overloads read from an attribute
        // map, so a result map can be passed back to them.
        String[] attributeList = new String[] {"BACKEND_TYPE", "BACKEND_RAID_TYPE", 
                "BACKEND_DISK_TYPE", "BACKEND_DISK_COUNT"};
        
        /* check for unknown attributes is done in DiskReportingHelper */
        for(int mLoop=0;mLoop<pPoolIDs.length; mLoop++)
        {
            HashMap<String, Integer> mStarPool = null;
            
            // Goes through getStoragePoolAttributes, which commits, before the STAR row is read.
            Object poolID = getPool_ID(pPoolIDs[mLoop], pLTH, pConn);
            
            /* Get details */
            Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
            // The STAR table is keyed by the internal POOL_ID, not the external key.
            mWhereClause.put(TResStarStoragePoolTable.getColumnInfo("POOL_ID"), poolID);
        
            /* perform query and extract values with cursor */
            StarStoragePool.StarStoragePoolCursor mCursor =
                StarStoragePool.getCursor(pConn, mWhereClause, null);
            while( mCursor.next() )
            {
                StarStoragePool mCurrInst = mCursor.getAttributes();
                mStarPool = DiskReportingHelper.getAttributes(mCurrInst, attributeList, pLTH);
            }
            mCursor.close();
            
            /* No STAR entry for this pool is not an error; return an empty map */
            if( mStarPool == null )
            {
            	mStarPool = new HashMap<String, Integer>();
            }
            // Each slot is filled even when empty, so no slot in the array is left null.
            mStarPoolArray[mLoop] = mStarPool;
            mStarPool = null;
            
            pConn.commit();
        }
        return mStarPoolArray;
    }
        
    
    /**
     * Unlike the array version, pPoolID is used directly as the POOL_ID value with no conversion,
     * so it must already be the internal id; no pool lookup happens and an unknown id just yields
     * an empty map.
     */
    public static HashMap<String, Integer> getStoragePoolSTARAttributes(String pPoolID, 
			LogTraceHelper pLTH, DBConnection pConn)
			throws TPCServerException, SQLException,
			InvalidParameterException, MissingParameterException
	{
		// Initialize
		pLTH = checkBaseParameter("getStoragePoolSTARAttributes", pLTH, pConn);
		HashMap<String, Integer> mStarPool = new HashMap<String, Integer>();

		/* Check if mandatory parameters are provided */
		ParameterChecker.assertMandatoryParameter(1, "PoolID", pPoolID, pLTH);
		String[] attributeList = new String[] {"BACKEND_TYPE", "BACKEND_RAID_TYPE", 
		"BACKEND_DISK_TYPE", "BACKEND_DISK_COUNT"};

		mStarPool = null;

		/* Get details */
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResStarStoragePoolTable.getColumnInfo("POOL_ID"), pPoolID);

		/* perform query and extract values with cursor */
		StarStoragePool.StarStoragePoolCursor mCursor =
			StarStoragePool.getCursor(pConn, mWhereClause, null);
		// If several STAR rows matched, the last one's map would be returned.
		while( mCursor.next() )
		{
			StarStoragePool mCurrInst = mCursor.getAttributes();
			mStarPool = DiskReportingHelper.getAttributes(mCurrInst, attributeList, pLTH);
		}
		mCursor.close();

		/* No STAR entry for this pool is not an error; return an empty map */
		if( mStarPool == null )
		{
			mStarPool = new HashMap<String, Integer>();
		}

		pConn.commit();

		return mStarPool;
	}
        
	/**
	 * Sets the STAR attributes of several storage pools.
	 *
	 * @param updateList the STAR attributes keyed by internal pool ID
	 * @param pLTH the logging / tracing helper
	 * @param pConn the database connection
	 * @return true if every pool in the list was processed
	 */
    public static boolean updateStoragePoolSTARAttributes(HashMap<Integer, HashMap<String, Integer>> updateList,
            LogTraceHelper pLTH, DBConnection pConn)
    throws TPCServerException, SQLException,
    InvalidParameterException, MissingParameterException
    {

        // Initialize
        pLTH = checkBaseParameter("updateStoragePoolSTARAttributes", pLTH, pConn);

        @SuppressWarnings("unchecked")
        Iterator i = updateList.entrySet().iterator();
        int updateCount = 0;
        while(i.hasNext())
        {
        	@SuppressWarnings("unchecked")
            Map.Entry poolEntry = (Map.Entry) i.next();
        	Integer poolID = (Integer)poolEntry.getKey();
        	@SuppressWarnings("unchecked")
            HashMap<String, Integer> pAttribList = (HashMap)poolEntry.getValue();
        	// Wrapping the id in an array lets the array-based mandatory check be reused.
        	String [] pPoolIDs = {poolID.toString()};
        	
            /* Check if mandatory parameters are provided */
            ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
            ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);
            
            // Absent keys give null, which the eight-argument setter turns into defaults.
            Integer backendType = pAttribList.get("BACKEND_TYPE");
            Integer backendRAIDType = pAttribList.get("BACKEND_RAID_TYPE");
            Integer backendDiskType = pAttribList.get("BACKEND_DISK_TYPE");
            Integer backendDiskCount = pAttribList.get("BACKEND_DISK_COUNT");
            
            // The returned theoretical IO value is ignored, so a -1 from the pool update still
            // counts as processed.
            setStoragePoolSTARAttributes(poolID, backendType, backendRAIDType, backendDiskType, backendDiskCount,
                    pLTH, pConn);
            
            updateCount++;
        }
        
        // updateCount reaches the map size whenever no exception stops the loop, so the result is
        // true for every call that returns normally.
        return (updateCount == updateList.size());  
    }	
        
    /**
     * Single-pool variant that parses pPoolID as a number (non-numeric text throws
     * NumberFormatException) and returns the theoretical IO capability computed for that pool, or
     * -1 when the pool update reports a negative count.
     */
    public static int setStoragePoolSTARAttributes(String pPoolID, HashMap<String, Integer> pAttribList, LogTraceHelper pLTH,
			        DBConnection pConn) 
			throws TPCServerException, SQLException,
			InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("setStoragePoolSTARAttributes", pLTH, pConn);
        String [] pPoolIDs = {pPoolID};
        
        /* Check if mandatory parameters are provided */
        ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);
        
        Integer backendType = pAttribList.get("BACKEND_TYPE");
        Integer backendRAIDType = pAttribList.get("BACKEND_RAID_TYPE");
        Integer backendDiskType = pAttribList.get("BACKEND_DISK_TYPE");
        Integer backendDiskCount = pAttribList.get("BACKEND_DISK_COUNT");
        
        return setStoragePoolSTARAttributes(new Integer(pPoolID), backendType, backendRAIDType, backendDiskType, backendDiskCount,
        							pLTH, pConn);
            
    }
    
    
    /**
     * Resolves each external key with getPool_ID and applies the same four values to every pool;
     * commits happen per pool inside the eight-argument setter, so pools processed before a
     * failure keep their changes.
     */
    public static boolean setStoragePoolSTARAttributes(String [] pPoolIDs, HashMap<String, Integer> pAttribList, LogTraceHelper pLTH,
			DBConnection pConn) 
					throws TPCServerException, SQLException,
					InvalidParameterException, MissingParameterException
	{
		/*
		 * Updates the STAR entry of each pool if it exists, otherwise adds a new one.
		 */

		// Initialize
		pLTH = checkBaseParameter("setStoragePoolSTARAttributes", pLTH, pConn);

		/* Check if mandatory parameters are provided */
		ParameterChecker.assertMandatoryParameter(1, "PoolIDs", pPoolIDs, pLTH);
		ParameterChecker.assertMandatoryParameter(2, "attribList", pAttribList, pLTH);

		Integer backendType = pAttribList.get("BACKEND_TYPE");
		Integer backendRAIDType = pAttribList.get("BACKEND_RAID_TYPE");
		Integer backendDiskType = pAttribList.get("BACKEND_DISK_TYPE");
		Integer backendDiskCount = pAttribList.get("BACKEND_DISK_COUNT");
		
		int updateCount = 0;
		
	    for(int mLoop=0; mLoop<pPoolIDs.length; mLoop++)
	    {
			/* Get the pool's id from its external ID */
			Integer poolID = getPool_ID(pPoolIDs[mLoop], pLTH, pConn);
			
			setStoragePoolSTARAttributes(poolID, backendType, backendRAIDType, backendDiskType, backendDiskCount,
											pLTH, pConn);
			
            updateCount++;
        }
		
		return updateCount == pPoolIDs.length;
	}
    
    
    /**
     * Fixes isEditable at 1 and delegates to the eight-argument setter, returning its theoretical
     * IO value.
     */
    public static int setStoragePoolSTARAttributes(Integer poolID, Integer backendType, Integer backendRAIDType,
    									Integer backendDiskType, Integer backendDiskCount, LogTraceHelper pLTH, DBConnection pConn)
    		throws SQLException
    {
        Short isEditable = Short.valueOf((short)1);
    	return setStoragePoolSTARAttributes(poolID, backendType, backendRAIDType, backendDiskType, backendDiskCount,
				isEditable, pLTH, pConn);
    }

    
    /**
     * Upserts the pool's STAR row, commits, then writes the computed THEORETICAL_IO_CAPABILITY to
     * the pool row and returns that value.
     */
    public static int setStoragePoolSTARAttributes(Integer poolID, Integer backendType, Integer backendRAIDType,
    									Integer backendDiskType, Integer backendDiskCount, Short isEditable,
    									LogTraceHelper pLTH, DBConnection pConn)
    		throws SQLException
    {
		/* Get details */
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResStarStoragePoolTable.getColumnInfo("POOL_ID"), poolID);
		StarStoragePool.StarStoragePoolCursor mCursor =
			StarStoragePool.getCursor(pConn, mWhereClause, null);
		if( mCursor.next() )
		{
			// For an existing row, a null type argument leaves that column as stored while the
			// local variable becomes 1, so the capability below is computed from the argument
			// values after defaulting, not from the stored row; a null disk count, by contrast, is
			// written as 0.
			StarStoragePool mCurrInst = mCursor.getObject();
			if( backendType != null )
				mCurrInst.setBackendType(backendType);
			else
				backendType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
			if( backendRAIDType != null )
				mCurrInst.setBackendRaidType(backendRAIDType);
			else
				backendRAIDType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
			if( backendDiskType != null )
				mCurrInst.setBackendDiskType(backendDiskType);
			else
				backendDiskType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
			if( backendDiskCount != null )
				mCurrInst.setBackendDiskCount(backendDiskCount);
			else {
				backendDiskCount = Integer.valueOf(0);
				mCurrInst.setBackendDiskCount(backendDiskCount);
			}

			// isEditable is always overwritten, even when every other argument is null.
			mCurrInst.setIsEditable(isEditable);

			mCurrInst.update(pConn);
		}
		else
		{
			// A new row gets 1 for each missing type id and 0 for a missing disk count.
			if( backendType == null )
				backendType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
			if( backendRAIDType == null )
				backendRAIDType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
			if( backendDiskCount == null )
				backendDiskCount = Integer.valueOf(0);
			if( backendDiskType == null )
				backendDiskType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);

			StarStoragePool ssp = new StarStoragePool( poolID.intValue(), backendType.intValue(), backendRAIDType.intValue(),
					backendDiskType.intValue(), backendDiskCount.intValue(), isEditable.shortValue());
			ssp.insert(pConn);
		}
		// The STAR row is committed before the capability update, which commits again itself.
		mCursor.close();
		pConn.commit();

		/*
		 * Calculate (and set) the theoretical io capability in the pool table
		 */
		int theoreticalIOCap = setTheoreticalIoCapability(poolID.intValue(), backendType, backendRAIDType,
				backendDiskType, backendDiskCount, pLTH, pConn);
		
		return theoreticalIOCap;
    }    

    
    /**
     * Same upsert as the eight-argument setter with two differences: a null disk count keeps the
     * stored count instead of zeroing it, and the capability is recomputed only when all three
     * types are non-default and the count is non-zero. Otherwise it returns 0 and leaves the
     * pool's existing THEORETICAL_IO_CAPABILITY untouched.
     */
    public static int setStoragePoolSTARAttributesAfterProbe(Integer poolID, Integer backendType, Integer backendRAIDType,
			Integer backendDiskType, Integer backendDiskCount, Short isEditable,
			LogTraceHelper pLTH, DBConnection pConn)
	throws SQLException
	{
	/* Get details */
	Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
	mWhereClause.put(TResStarStoragePoolTable.getColumnInfo("POOL_ID"), poolID);
	StarStoragePool.StarStoragePoolCursor mCursor =
		StarStoragePool.getCursor(pConn, mWhereClause, null);
	if( mCursor.next() )
	{
		StarStoragePool mCurrInst = mCursor.getObject();

		if( backendType != null )
			mCurrInst.setBackendType(backendType);
		else
			backendType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
		if( backendRAIDType != null )
			mCurrInst.setBackendRaidType(backendRAIDType);
		else
			backendRAIDType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
		if( backendDiskType != null )
			mCurrInst.setBackendDiskType(backendDiskType);
		else
			backendDiskType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
		if( backendDiskCount != null )
			mCurrInst.setBackendDiskCount(backendDiskCount);
		else {
			backendDiskCount = Integer.valueOf(0);
		}

		mCurrInst.setIsEditable(isEditable);

		mCurrInst.update(pConn);
	}
	else
	{
		if( backendType == null )
			backendType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
		if( backendRAIDType == null )
			backendRAIDType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);
		if( backendDiskCount == null )
			backendDiskCount = Integer.valueOf(0);
		if( backendDiskType == null )
			backendDiskType = Integer.valueOf(DEFAULT_STAR_ID_VALUE);

		StarStoragePool ssp = new StarStoragePool( poolID.intValue(), backendType.intValue(), backendRAIDType.intValue(),
				backendDiskType.intValue(), backendDiskCount.intValue(), isEditable.shortValue());
		ssp.insert(pConn);
	}
	mCursor.close();
	pConn.commit();

	/*
	 * Calculate (and set) the theoretical io capability in the pool table
	 */
	int theoreticalIOCap = 0;
	// Comparing Integer with int unboxes; none is null here because every null was replaced above.
	if (backendType != 1 && backendRAIDType != 1 && backendDiskType != 1 && backendDiskCount != 0) {
		theoreticalIOCap = setTheoreticalIoCapability(poolID.intValue(), backendType, backendRAIDType,
				backendDiskType, backendDiskCount, pLTH, pConn);
	}
	
	return theoreticalIOCap;
}


    /**
     * Calculate the theoretical "max io capacity" attribute for the Storage Pool.
     *
     * @param poolID								The pool ID whose attribute is to be set
     * @param pLTH
     * @param pConn
     * @return the theoretical IO capability, or -1 if the update failed
     * @throws TPCServerException
     * @throws SQLException
     */
    private static int setTheoreticalIoCapability(int poolID, int backendType, int backendRAIDType, int backendDiskType, int backendDiskCount,
    											  LogTraceHelper pLTH, DBConnection pConn)
	    throws TPCServerException, SQLException
    {
		double CHR = 0;
		int writeWeight = 0;
		int IOPS = 0;
    	int theoreticalIO = 0;
		// Any default type id (1) or a zero disk count skips the lookups, so 0 is written to the
		// pool.
		if (backendType != 1 && backendRAIDType != 1 && backendDiskType != 1 && backendDiskCount != 0) {
			// getCacheHitRatio returns a whole percentage; dividing by 100.0 turns e.g. 60 into
			// 0.6.
			CHR = getCacheHitRatio(backendType, pConn)/100.0;	// percentage as decimal
			writeWeight = getWriteWeightIO(backendRAIDType, pConn);
			IOPS = getIOPS(backendDiskType, pConn);
    		
			// E.g. IOPS 150, 8 disks, ratio 60, weight 4: 0.7*150*8 = 840, divided by 0.7*0.4 +
			// 0.3*4 = 1.48, gives 567.57, truncated to 567. A missing lookup row gives 0 for that
			// factor; ratio 100 with weight 0 makes the divisor 0.0, and the cast then yields
			// Integer.MAX_VALUE.
			theoreticalIO = (int)((0.7 * IOPS * backendDiskCount)/(0.7*(1-CHR)+0.3*writeWeight));
		}
    	
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		// The pool row is checked by POOL_ID first, so the update runs only for an existing pool.
		mWhereClause.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), poolID);
		// Update the pool only if it exists
		int updateCount = 0;
		StoragePool.StoragePoolCursor mCursor =
			StoragePool.getCursor(pConn, mWhereClause, null);
		// When the pool row is missing, updateCount stays 0 and the computed value is still
		// returned.
		if( mCursor.next() )
		{
	        DBPreparedStatement ps = null;
	        try
	        {
				// The values are ints, so they are joined into the SQL text instead of being bound
				// as parameters.
				String sql = "update " +
					TResStoragePoolTable.getTablename() + " SET " +
					"THEORETICAL_IO_CAPABILITY" + " = " + theoreticalIO
					+ " where " + "POOL_ID" +
					" = " + poolID;

				// create the stmt to be sent to the database
				ps = pConn.prepareStatement(sql);
				updateCount = ps.executeUpdate();
	        }
	        finally
	        {
	            if( ps != null )
	                try
	                {
	                    ps.close();
	                }
	                catch (Exception e)
	                {
	                }
	        }
		}
		mCursor.close();
		// Commits whether or not an update ran, after closing the pool cursor.
		pConn.commit();
		
		/*
		 * If not success, set to -1
		 */
		if (updateCount < 0) {
			theoreticalIO = UPDATE_STAR_VALUE_FAILED;
		}
		
		return theoreticalIO;
    }
    
    
    /**
     * Retrieves the IOPS value from the star_backend_disk_type table that matches the
     * provided ID.
     * 
     * @param backendDiskType
     * @param pConn
     * @return The IOPS value from the table
     * @throws SQLException
     */
    private static int getIOPS(int backendDiskType, DBConnection pConn)
    								 throws SQLException
    {
    	int IOPS = 0;
		
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		// Looks up by the internal ID column, not by TYPE.
		mWhereClause.put(TResStarBackendDiskTypeTable.getColumnInfo("ID"), Integer.valueOf(backendDiskType));
		StarBackendDiskType.StarBackendDiskTypeCursor mCursor =
			StarBackendDiskType.getCursor(pConn, mWhereClause, null);
		// 0 when no disk type has that id, which makes the formula's numerator 0.
		if( mCursor.next() )
		{
			StarBackendDiskType mCurInst = mCursor.getObject();
			IOPS = mCurInst.getIops();
		}
		mCursor.close();

		return IOPS;
    }
    
    /**
     * Runs "MAX(ID)+1" over the whole table with no where clause; the last row read supplies the
     * id, and null is returned only when the result set has no rows.
     */
    private static Integer getID(String tableName, DBConnection pConn) throws SQLException
    {
        // Note: this method assumes that TResStarBackendTypeTable, TResStarBackendDiskTypeTable and TResStarBackendRaidTypeTable
        //       have the same column names for the ID column.
        Vector<String> column = new Vector<String>();
        column.add("MAX(ID)+1");
        Integer ID = null;
        DBResultSet DBrs = null;
		DBrs = DBQueryAssistant.performRetrieve(tableName, pConn, null, column);

        while( DBrs.next() )
        {
            ID = DBrs.getInt(1);
        }
        
        DBrs.close();
        return ID;
    }

    
    /**
     * Retrieves the WEIGHTED_IO value from the star_backend_raid_type table that
     * matches the provided ID
     * 
     * @param backendRAIDType
     * @param pConn
     * @return The weighted value from the table
     * @throws SQLException
     */
    private static int getWriteWeightIO(int backendRAIDType, DBConnection pConn)
    										 throws SQLException
    {
    	int weightedIo = 0;

		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResStarBackendRaidTypeTable.getColumnInfo("ID"), Integer.valueOf(backendRAIDType));
		StarBackendRaidType.StarBackendRaidTypeCursor mCursor =
			StarBackendRaidType.getCursor(pConn, mWhereClause, null);
		// 0 when no RAID type has that id, which drops the write term from the divisor.
		if( mCursor.next() )
		{
			StarBackendRaidType mCurInst = mCursor.getObject();
			weightedIo = mCurInst.getWeightedIo();
		}
		mCursor.close();

		return weightedIo;
    }
    
    
    /**
     * Retrieves the CACHE_HIT_RATIO value from the star_backend_type table that matches the
     * provided ID.
     * 
     * @param backendType
     * @param pConn
     * @return The cache hit ratio in form of a percentage
     * @throws SQLException
     */
    private static int getCacheHitRatio(int backendType, DBConnection pConn)
    										throws SQLException
    {
    	int CacheHitRatio = 0;
    	
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResStarBackendTypeTable.getColumnInfo("ID"), Integer.valueOf(backendType));
		StarBackendType.StarBackendTypeCursor mCursor =
			StarBackendType.getCursor(pConn, mWhereClause, null);
		// 0 when no backend type has that id, i.e. a 0% hit ratio in the formula.
		if( mCursor.next() )
		{
			StarBackendType mCurInst = mCursor.getObject();
			CacheHitRatio = mCurInst.getCacheHitRatio();
		}
		mCursor.close();

		return CacheHitRatio;
    }

	
	/**
	 * Sets POOL_TIER_ID per pool from a map of internal pool id to tier id, where tier 0 clears
	 * the column to SQL NULL. All updates share one commit, and event snapshots are then created
	 * for the subsystems that own the touched pools, even if an update threw.
	 */
	public static boolean setStoragePoolTierID(HashMap<Integer,Integer> updateList, LogTraceHelper pLTH,
												DBConnection pConn)
								throws TPCServerException, SQLException		
	{
		pLTH = checkBaseParameter("setStoragePoolTierID", pLTH, pConn);
		int updateCount = 0;
		DBPreparedStatement ps = null;		
		// pool ids whose subsystems get a snapshot afterwards
		ArrayList<Integer> poolList4Snapshot = new ArrayList<Integer>();
		
		if( updateList != null)
		{
			try
			{
				ps = pConn.prepareStatement("update " + TResStoragePoolTable.getTablename() +		
											" SET " + "POOL_TIER_ID" + " = ?"
											+ " where " + "POOL_ID" + " = ?");

				@SuppressWarnings("unchecked")
				Iterator updateIt = updateList.keySet().iterator();
				while(updateIt.hasNext())
				{
					Integer poolID = (Integer)updateIt.next();
					Integer poolTierID = updateList.get(poolID);
	
					if (poolTierID.intValue() == 0)
						ps.setNull(1, Types.INTEGER);
					else
						ps.setInt(1, poolTierID);
					
					ps.setInt(2, poolID);
					// Row counts are summed; the method returns true when the sum equals the
					// number of map entries, e.g. three pools with one updated row each.
					updateCount += ps.executeUpdate(); 
				    // queue pool id of subsystem to add to snapshot queue
				    poolList4Snapshot.add(new Integer(poolID));
				}
				pConn.commit();
			}
		    finally
		    {
		        if( ps != null ) {
		            try {
		                ps.close();
		            }
		            catch (Exception e) {
		            }
		        }
		        // Runs in finally, so pools updated before a failure still trigger snapshots; the
		        // list holds only ids whose update call returned.
		        doSnapshotPostProcessing(poolList4Snapshot, pConn);
		    }
		}

	    return updateCount == updateList.size();
	}
	
	/**
	 * Runs a canned SqlStorageVolume query for the pool and collects BACKEND_SUB_ID from each row
	 * as a Long; rows keep query order and duplicates are not removed.
	 */
	public static List<Long> retrieveBackendSubsystemsForStoragePool(Integer poolID, LogTraceHelper pLTH, DBConnection pConn) throws TPCServerException, SQLException
	{
		pLTH = checkBaseParameter("retrieveBackendSubsystemsForStoragePool", pLTH, pConn);
		
		ParameterChecker.assertMandatoryParameter(1, "poolID", poolID, pLTH);
		
		List<Long> subsystemIDList = new ArrayList<Long>();
		
		DBResultSet mResultSet = SqlStorageVolume.sqlQuery(pConn, 6, poolID.toString(), null);
		while (mResultSet.next())
		{
			Long subsystemId = new Long (mResultSet.getInt("BACKEND_SUB_ID"));
			subsystemIDList.add(subsystemId);
		}
		// Closing the statement behind the result set is how this class releases raw result sets.
		mResultSet.getStatement().close();

		return subsystemIDList;
	}
	
	
    /**
     * Takes an external pool key, filters volumes by its internal POOL_ID plus the caller's
     * attribute filters and returns volume keys; an unknown pool key throws from getPool_ID before
     * any volume is read.
     */
    public static String[] getStorageVolumesForPool(String poolID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageVolumesForPool", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "poolID", poolID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StorageVolume.class,
                        pAttributes, pLTH);
        // Add where clause for the combo targets, etc
        Object mPool_ID = getPool_ID(poolID, pLTH, pConn);
        // Adds the POOL_ID condition to the same map that already holds the caller's filters.
        addStoragePoolID(mWhereClause, mPool_ID, pLTH);
        boolean bRunOnce = true;
        // perform query and extract values with cursor
        StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pConn,
                        mWhereClause, null);
        String mSSub = null;
        while (mCursor.next())
        {
            StorageVolume mVolCurrInst = mCursor.getAttributes();
            // The subsystem key is resolved from the first volume only and reused for every later
            // volume of the pool.
            if (bRunOnce)
            {
                // getSubsystem takes the internal id as text, e.g. 12 becomes "12", and returns
                // that subsystem's external key.
                mSSub = getSubsystem(new Integer(mVolCurrInst.getSubsystemId()).toString(), pLTH, pConn);
                bRunOnce = false;
            }
            try
            {
                mReturn.add(ExternalKeyConverter.getStorageVolumeKey(mVolCurrInst, mSSub, pLTH));
            }
            catch (IDParseException pEx)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
            }
        }
        mCursor.close();

        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Collects the attribute maps of every detectable copy (DETECTABLE = 1) of each given SVID
     * into one flat array, so the result can be longer or shorter than the input and can't be
     * matched back by index. Unknown SVIDs add nothing and raise no error, and no
     * mandatory-parameter check is made.
     */
    public static HashMap[] getVDiskCopyAttributes(String[] pVDiskSVIDs, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
    	pLTH = checkBaseParameter("getVDiskCopyAttributes", pLTH, pConn);
    	ArrayList mCopyList = new ArrayList();

        // check for unknown attributes is done in DiskReportingHelper
        for(int mLoop=0;mLoop<pVDiskSVIDs.length; mLoop++)
        {
	        // Data storage
	        HashMap mCopy = null;

	        // Get details
	        Hashtable mWhereClause = new Hashtable();
	        mWhereClause.put(VdiskCopy.getColumnInfo("SVID"), pVDiskSVIDs[mLoop]);
	        mWhereClause.put(VdiskCopy.getColumnInfo("DETECTABLE"), "1");
            
	        // perform query and extract values with cursor
	        VdiskCopy.VdiskCopyCursor mCursor = VdiskCopy.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            VdiskCopy bCopy = mCursor.getAttributes();
	            mCopy = DiskReportingHelper.getAttributes(bCopy, pAttribList, pLTH);
	            mCopyList.add(mCopy);
	        }
	        mCursor.close();
	        pConn.commit();
	        
        }
        return (HashMap[]) mCopyList.toArray(new HashMap[0]);
    }
    /**
     * Adds the internal pool id as text under StorageVolume's POOL_ID column info;
     * getStorageVolumesForSubsystemStoragepool uses the resulting map for both its pool and its
     * volume cursor.
     */
    private static Hashtable addStoragePoolID(Hashtable pWhereClause, Object pPool_ID,
                    LogTraceHelper pLTH) throws TPCServerException

    {
        // add the where clause for the pool id
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "POOL_ID",
                        pLTH);
        pWhereClause.put(mInfo, pPool_ID.toString());
        return pWhereClause;
    }

    /**
     * Reads the POOL_ID attribute through getStoragePoolAttributes, which throws for an unknown
     * key, and returns it as the internal integer pool id.
     */
    private static Integer getPool_ID(String pPoolID, LogTraceHelper pLTH, DBConnection pConn)
            throws TPCServerException, SQLException
    {
        // return if the one is found
        String[] mSUID = new String[1];
        mSUID[0] = pPoolID;
        String[] mParams = new String[1];
        mParams[0] = "POOL_ID";
        HashMap[] mPoolMap = getStoragePoolAttributes(mSUID, mParams, pLTH, pConn);
        if (mPoolMap[0] != null)
        {
            return (Integer) mPoolMap[0].get(mParams[0]);
        }
        else
        {
            throw DiskMessageHelper.getInvalidParameterException(1, "HWN021654E", pPoolID, pLTH);
        }

    }
    /**
     * Lists the volume keys of one subsystem that pass the caller's filters, built with the
     * caller's subsystem key; an unknown subsystem key throws from getSubsystem_ID.
     */
    public static String[] getStorageVolumesForSubsystem(String pSubsystemID, HashMap pAttributes, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageVolumesForSubsystem", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // Get details
        Hashtable mWhereClause = DiskReportingHelper.createWhereClauseMap(StorageVolume.class, pAttributes,
                pLTH);
        // Add where clause for the combo targets, etc
        Object mSubSystem_ID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        addStorageSubsystem(mWhereClause, mSubSystem_ID, pLTH);

        // perform query and extract values with cursor
        StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pConn, mWhereClause,
                        null);
   		// An IDParseException on any volume stops the listing and is rethrown as
   		// TPCServerException.
   		while(mCursor.next()){
        try
        {
            StorageVolume mVolCurrInst = mCursor.getAttributes();

            String mSSub = null;            
            mReturn.add(ExternalKeyConverter.getStorageVolumeKey(mVolCurrInst, pSubsystemID, pLTH));
        	}
        catch (IDParseException pEx)
        {
        	TPCServerException tpcSrvEx = DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        	throw tpcSrvEx;
        }
        }
        mCursor.close();
        pConn.commit();
        // done
        return (String[]) mReturn.toArray(new String[0]);
    }

    /**
     * Unlike the other attribute getters, a key with no matching volume leaves null at that index
     * instead of throwing; getStorageVolumeAssignments relies on that to skip missing volumes.
     */
    public static HashMap[] getStorageVolumeAttributes(String[] pStorageVolumeIDs, String[] pAttribList, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageVolumeAttributes", pLTH, pConn);
        HashMap[] mVolumeArray = new HashMap[pStorageVolumeIDs.length];

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "StorageVolumeIDs", pStorageVolumeIDs, pLTH);
        ParameterChecker.assertMandatoryParameter(2, "Attributes", pAttribList, pLTH);

        // check for unknown attributes is done in DiskReportingHelper
        for(int mLoop=0;mLoop<pStorageVolumeIDs.length; mLoop++)
        {
	        // Data storage
	        HashMap mVolume = null;

	        // Get details
	        Hashtable mWhereClause = ExternalKeyConverter.getVolumeWhereclause(pLTH, pStorageVolumeIDs[mLoop], pConn);

	        // perform query and extract values with cursor
	        StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pConn, mWhereClause,
	                        null);
	        while (mCursor.next())
	        {
	            StorageVolume mVolCurrInst = mCursor.getAttributes();
	            mVolume = DiskReportingHelper.getAttributes(mVolCurrInst, pAttribList, pLTH);
	        }
	        mCursor.close();

	        mVolumeArray[mLoop] = mVolume;
	        mVolume = null;
	        pConn.commit();
        }

        return mVolumeArray;
    }

    /**
     * For each volume key returns a map from initiator WWPN to ExtendedVolumeAssignments built
     * from the volume's data paths, or null when the volume is not found. Port names resolved for
     * one volume are cached in mWWPNSave and reused for later volumes in the same call.
     */
    public static HashMap[] getStorageVolumeAssignments(String[] pStorageVolumeIDs, HashMap pFilters, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getStorageVolumeAssignments", pLTH, pConn);
        HashMap[] mVolumeAssignments = new HashMap[pStorageVolumeIDs.length];
        HashMap mWWPNSave = new HashMap(50);

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "StorageVolumeIDs", pStorageVolumeIDs, pLTH);

        // Null filters become an empty map so checkFilters can read keys without a null check; an
        // empty map passes every path.
        if (pFilters == null)
        {
            pFilters = new HashMap();
        }

        // check for unknown attributes is done in DiskReportingHelper
		for(int mLoop=0;mLoop<pStorageVolumeIDs.length; mLoop++)
		{
	        // Data storage
	        HashMap mVolume = null;

	        // Get details
	        Hashtable mWhereClause = new Hashtable(5);
	        String[] mParameter =
	        { "SVID" };

	        HashMap[] pVolume_IDMap = null;
	            // The SVID attribute is the internal volume id used below to select data paths.
	            pVolume_IDMap = getStorageVolumeAttributes(new String[] { pStorageVolumeIDs[mLoop] }, mParameter, pLTH, pConn);
	        

	        if (pVolume_IDMap[0] == null)
	        {
	            // no volume found, skip for now
	            mVolumeAssignments[mLoop] = null;
	        }
	        else
	        {

	            // add the volume id to the where clause
	            addVolumeID(mWhereClause, pVolume_IDMap[0].get(mParameter[0]), pLTH);
	            DataPath.DataPathCursor mCursor = DataPath.getCursor(pConn,
	                            mWhereClause, null);
	            // Masking rows are cached per masking id, only for this volume.
	            HashMap mMaskSave = new HashMap();
	            MaskingInfo mMaskInfoCurrInst = null;
	            // process the results
	            List mTargetPortIDList = new LinkedList();
	            DataPath mDataPathCurrInst = null;
	            Vector mExtVolAssVector = new Vector();
	            Vector mDataPathVector = new Vector();
	            // First pass: collect every data path and build one assignment per path in two
	            // parallel vectors, so the second pass can pair them by position.
	            while (mCursor.next())
	            {
	                mDataPathCurrInst = mCursor.getObject();
	                mDataPathVector.add(mDataPathCurrInst);
	                // Masking id 0 is never looked up and gives a null assignment for that path.
	                mMaskInfoCurrInst = (MaskingInfo) mMaskSave.get(new Integer(mDataPathCurrInst.getMaskingInfoId()));
	                if ((mMaskInfoCurrInst == null) && (mDataPathCurrInst.getMaskingInfoId() != 0))
	                {
	                    mMaskInfoCurrInst = getMaskInfo(pConn, new Integer(mDataPathCurrInst.getMaskingInfoId()), pLTH);
	                	if (mMaskInfoCurrInst == null) {
	                		String msgText = "Database inconsistency detected: MASKING_INFO_ID " + 
	                			mDataPathCurrInst.getMaskingInfoId() + 
	                			" referenced by T_RES_DATA_PATH.MASKING_INFO_ID (DATA_PATH_ID " + mDataPathCurrInst.getDataPathId() +
	                			") was not found in T_RES_MASKING_INFO." +
	                			" Try to fix it by probing again the involved storage subsystem(s).";
	                		throw DiskMessageHelper.getTPCServerException("HWN021503E", msgText, new Exception(msgText), pLTH);
	                	}
	                    mMaskSave.put(new Integer(mDataPathCurrInst.getMaskingInfoId()), mMaskInfoCurrInst);
	                    pLTH.traceInfo(mMaskInfoCurrInst.toString());
	                }
	                // The target port must resolve to a port name; an unknown port id stops the
	                // whole call with a message naming the data path.
	                String mHostWWPN = getHostWWPN(mWWPNSave, mDataPathCurrInst.getTargetPortId(), pConn, pLTH);
	                if (mHostWWPN == null) {
                		String msgText = "Database inconsistency detected: Target PORT_ID " + 
                			mDataPathCurrInst.getTargetPortId() + 
                			" referenced by T_RES_DATA_PATH.TARGET_PORT_ID (DATA_PATH_ID " + mDataPathCurrInst.getDataPathId() +
                			") was not found in T_RES_PORT." +
                			" Try to fix it by probing again the involved storage subsystem(s).";
                		throw DiskMessageHelper.getTPCServerException("HWN021503E", msgText, new Exception(msgText), pLTH);
	                }
	                // Target port WWPNs are gathered once per volume, ignoring case duplicates;
	                // every assignment of the volume later receives this whole list, not only its
	                // own path's port.
	                if (!ParameterHelper.listContainsStringIgnoreCase(mTargetPortIDList, mHostWWPN))
	                    mTargetPortIDList.add(mHostWWPN);
	                ExtendedVolumeAssignments mExtVolAss = mMaskInfoCurrInst == null ? null : getExtVolAss(mDataPathCurrInst,
	                                mMaskInfoCurrInst, pConn, mWWPNSave, pLTH);

	                // A null entry is still added so the two vectors stay aligned.
	                mExtVolAssVector.add(mExtVolAss);
	            }
	            mCursor.close();

	            ExtendedVolumeAssignments mExtVolAss = null;
	            DataPath mDataPath = null;
	            String mDeviceLUNID = null;
	            // add the target port list
	            HashMap mMap = new HashMap();
	            Integer mInitiatorPort = null;
	            String mHostWWPN;
	            Iterator mExtVolAssListIt = mExtVolAssVector.iterator();
	            Iterator mDataPathIt = mDataPathVector.iterator();
	            // Second pass: both iterators advance together, and a null assignment is skipped
	            // only after both have moved.
	            while (mExtVolAssListIt.hasNext())
	            {
	                mExtVolAss = (ExtendedVolumeAssignments) mExtVolAssListIt.next();
	                mDataPath = (DataPath) mDataPathIt.next();

	                mInitiatorPort = new Integer(mDataPath.getInitiatorPortId());
	                // LUN ids are rendered as lowercase hex without padding, e.g. 10 becomes "a".
	                mDeviceLUNID = Integer.toHexString(mDataPath.getDeviceLunId());

	                if (mExtVolAss == null)
	                {
	                    continue;
	                }
	                mExtVolAss.setSubsystemPorts((String[]) mTargetPortIDList.toArray(new String[0]));
	                if (mDeviceLUNID != null && mDeviceLUNID.length() > 0 && mExtVolAss.getVolumeDeviceNumber() == null)
	                	// If a VolumeDeviceNumber has already been set (from the masking info data), don't overwrite it. 
	    	            mExtVolAss.setVolumeDeviceNumber(mDeviceLUNID);
	                // The initiator port's name identifies the host side and becomes the map key.
	                mHostWWPN = getHostWWPN(mWWPNSave, mInitiatorPort, pConn, pLTH);
	                if (mHostWWPN == null) {
                		String msgText = "Database inconsistency detected: Initiator PORT_ID " + 
                			mInitiatorPort.intValue() + 
                			" referenced by T_RES_DATA_PATH.INITIATOR_PORT_ID was not found in T_RES_PORT." +
                			" Try to fix it by probing again the involved storage subsystem(s).";
                		throw DiskMessageHelper.getTPCServerException("HWN021503E", msgText, new Exception(msgText), pLTH);
	                }
	                mExtVolAss.setStorageVolumeID(pStorageVolumeIDs[mLoop]);
	                mExtVolAss.setStorageID(mHostWWPN);

	                if (checkFilters(pFilters, mExtVolAss, mHostWWPN, pLTH))
	                {
	                    // Keyed by initiator WWPN, so two paths from the same initiator leave only
	                    // the later one in the map.
	                    mMap.put(mHostWWPN, mExtVolAss);
	                }
	            }
	            mVolumeAssignments[mLoop] = mMap;
	        }
		}
        return mVolumeAssignments;
    }

    /**
     * Returns true only when the WWPN, LUNID and COLLECTIONID checks all pass, and an absent
     * filter passes. WWPN passes on a case-insensitive match with any listed value or when the
     * host WWPN is null; LUNID compares the assignment's device number with each listed value;
     * COLLECTIONID compares the collection id. E.g. filters {WWPN=["aa"]} with host "AA" return
     * true.
     */
    private static boolean checkFilters(HashMap pFilters, ExtendedVolumeAssignments pExtVolAss, String pHostWWPN,
            LogTraceHelper pLTH)
    {
        String[] pWWPNFilter = (String[]) pFilters.get("WWPN");
        boolean mReturnWWPN = false;
        boolean mReturnLUN = false;
        boolean mReturnCOLLID = false;
        if (pHostWWPN != null && pWWPNFilter != null)
        {
            for (int mLoop = 0; mLoop < pWWPNFilter.length; mLoop++)
            {
                if (pHostWWPN.equalsIgnoreCase(pWWPNFilter[mLoop]))
                {
                    pLTH.traceInfo("WWPN found");
                    mReturnWWPN = true;
                }
            }
        }
        else
        {
            pLTH.traceInfo("WWPN not set");
            mReturnWWPN = true;
        }
        String[] pLUNFilter = (String[]) pFilters.get("LUNID");
        if (pExtVolAss != null && pLUNFilter != null)
        {
            for (int mLoop = 0; mLoop < pLUNFilter.length; mLoop++)
            {
                if (pExtVolAss.getVolumeDeviceNumber().equalsIgnoreCase(pLUNFilter[mLoop]))
                {
                    pLTH.traceInfo("LUNID found");
                    mReturnLUN = true;
                }
            }
        }
        else
        {
            pLTH.traceInfo("LUNID not set");
            mReturnLUN = true;
        }
        String pCOLLID = (String) pFilters.get("COLLECTIONID");
        if (pExtVolAss != null && pCOLLID != null)
        {
            WWPNCollection mWWPNColl=  pExtVolAss.getCollection();
            if (mWWPNColl != null && pExtVolAss.getCollection().getID().equalsIgnoreCase(pCOLLID))
            {
                pLTH.traceInfo("COLLECTIONID found");
                mReturnCOLLID = true;
            }
        }
        else
        {
            pLTH.traceInfo("COLLECTIONID not set");
            mReturnCOLLID = true;
        }
        if (mReturnCOLLID && mReturnLUN && mReturnWWPN)
        {
            return true;
        }
        return false;
    }

    /**
     * Returns the NAME of the port with the given internal id and remembers it in pWWPNSave, so
     * repeated ids cost one query. A missing port returns null and nothing is cached, so it is
     * queried again next time; SQL errors become TPCServerException.
     */
    private static String getHostWWPN(Map pWWPNSave, int pPortId, DBConnection pConn,
            LogTraceHelper pLTH) throws TPCServerException
    {
        try
        {
            Integer mPortID = new Integer(pPortId);
            String mReturn = (String) pWWPNSave.get(mPortID);
            if (mReturn == null)
            {
                Port mPort = null;
                Hashtable mWhereClause = new Hashtable(1);
                ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "PORT_ID", pLTH);
                mWhereClause.put(mInfo, mPortID.toString());

                Port.PortCursor mCursor = Port.getCursor(pConn, mWhereClause,
                                null);
                while (mCursor.next())
                {
                    mPort = mCursor.getAttributes();
                    mReturn = mPort.getName();
                    // If several rows match, the last name wins and is the one cached.
                    pWWPNSave.put(mPortID, mReturn);
                }
                mCursor.close();
            }
            return mReturn;
        }
        catch (SQLException pEx)
        {
            pLTH.traceError("Internal error: SQLException", pEx);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        }

    }

    /**
     * Builds an assignment from the masking row's host caption, host id, element name and WWPN
     * collection; the device number it ends with is the data path's LUN id in hex.
     */
    private static ExtendedVolumeAssignments getExtVolAss(DataPath pDataPathCurrInst, MaskingInfo pMaskInfoCurrInst,
            DBConnection pConn, HashMap pWWPNSave, LogTraceHelper pLTH) throws TPCServerException
    {
        ExtendedVolumeAssignments mReturn = new ExtendedVolumeAssignments();
        mReturn.setCaption(pMaskInfoCurrInst.getHostCaption());
        mReturn.setId(pMaskInfoCurrInst.getHostId());
        mReturn.setName(pMaskInfoCurrInst.getHostElementName());
        String mWWPN = getHostWWPN(pWWPNSave, pDataPathCurrInst.getDeviceLunId(), pConn, pLTH);
        mReturn.setVolumeDeviceNumber(mWWPN);
        WWPNCollection mWWPNColl = new WWPNCollection();
        mWWPNColl.setName(pMaskInfoCurrInst.getCollectionName());
        mWWPNColl.setID(pMaskInfoCurrInst.getCollectionId());
        mReturn.setCollection(mWWPNColl);
        mReturn.setVolumeDeviceNumber(Integer.toHexString(pDataPathCurrInst.getDeviceLunId()));
        return mReturn;
    }

    private static HostInfo getHostInfo(DataPath pDataPathCurrInst, MaskingInfo pMaskInfoCurrInst,
            DBConnection pConn, HashMap pWWPNSave, LogTraceHelper pLTH) throws TPCServerException
    {
        HostInfo mReturn = new HostInfo();
        mReturn.setCaption(pMaskInfoCurrInst.getHostCaption());
        mReturn.setId(pMaskInfoCurrInst.getHostId());
        mReturn.setName(pMaskInfoCurrInst.getHostElementName());
        WWPNCollection mWWPNColl = new WWPNCollection();
        mWWPNColl.setName(pMaskInfoCurrInst.getCollectionName());
        mWWPNColl.setID(pMaskInfoCurrInst.getCollectionId());
        return mReturn;
    }

    /**
     * Returns the masking row with the given id (the last one if several match) or null when none
     * does; SQL errors become TPCServerException.
     */
    private static MaskingInfo getMaskInfo(DBConnection pConn, Integer pMaskingInfoId, LogTraceHelper pLTH)
            throws TPCServerException
    {
        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "StorageVolumeIDs", pMaskingInfoId, pLTH);
        try
        {
            MaskingInfo mReturn = null;
            Hashtable mWhereClause = new Hashtable(2);
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(MaskingInfo.class, "MASKING_INFO_ID", pLTH);
            mWhereClause.put(mInfo, pMaskingInfoId.toString());

            MaskingInfo.MaskingInfoCursor mCursor = MaskingInfo.getCursor(pConn, mWhereClause,
                            null);
            while (mCursor.next())
            {
                mReturn = mCursor.getAttributes();
            }
            mCursor.close();
            return mReturn;
        }
        catch (SQLException pEx)
        {
            pLTH.traceError("Internal error: SQLException", pEx);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
        }

    }

    /**
     * Add an clause for the search for a volume id inside of the given list
     *
     * @param pWhereClause the where clause that is expanded
     * @param pObject the value of the qualifier
     * @param pLTH the logging / tracing helper
     * @return the updated where clause
     */
    private static Hashtable addVolumeID(Hashtable pWhereClause, Object pObject, LogTraceHelper pLTH)
            throws TPCServerException
    {
        // add the where clause for the id of a volume
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(DataPath.class, "VOLUME_ID", pLTH);
        pWhereClause.put(mInfo, pObject.toString());
        return pWhereClause;
    }

    /**
     * Builds a map from initiator WWPN to HostInfo for one subsystem: initiator ports come from a
     * canned data path query, each is resolved to a WWPN and filtered, then its data paths supply
     * host details, optional volume mappings and WWPN collections.
     */
    public static HashMap getHostInfo(String pSubsystemID, HashMap pFilters, boolean pIncludeVolumes,
            LogTraceHelper pLTH, DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getHostInfo", pLTH, pConn);
        List mInitPortList = new LinkedList();
        // the returning data structure
        Map mHostInfoMap = new HashMap();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "SubsystemID", pSubsystemID, pLTH);

        // get the sub system id of this external key
        Object pSSID = getSubsystem_ID(pSubsystemID, pConn, pLTH);


        // create the filter map if it is not given
        if (pFilters == null)
        {
            pFilters = new HashMap();
        }

        // perform the query
        DBResultSet mResultSet = SqlDataPath.sqlQuery(pConn, SqlDataPath.queryHostInfoIndex,
                        pSSID.toString() + ")", null);
        // process the results
        while (mResultSet.next())
        {
            // Initiator ids keep query order; a repeated id is processed again and its HostInfo
            // replaces the earlier one in the result.
            int mID = mResultSet.getInt("INITIATOR_PORT_ID");
            mInitPortList.add(new Integer(mID));
        }
        // do clean up on result set and statement
        mResultSet.getStatement().close();

        // Data storage
        List mReturn = new LinkedList();

        // init the local cache to resolve wwpn ids
        Map mWWPNSave = new HashMap();

        // cache of MaskingInfos
        // Contains: mKey : mValue :
        // MaskingInfoId : MaskingInfo
        Map mMaskInfoCache = new HashMap();
        // mMaskInfoCache is shared across all initiators, so each masking row is read at most once
        // per call when found.
        for (Iterator mInitPortIt = mInitPortList.iterator(); mInitPortIt.hasNext();)
        {
            // one entry of the host info map
            Integer mIP = (Integer) mInitPortIt.next();

            // this is the building area for each hostinfo before it is added
            HashMap mVolumeMapping = new HashMap();
            HostInfo mHostInfo = new HostInfo();
            Map mHostMaskInfos = new HashMap();

            // find the wwpn
            String mHostWWPN = getHostWWPN(mWWPNSave, mIP, pConn, pLTH);
            // With a WWPN filter set, a port whose WWPN is null or not listed is dropped entirely;
            // unlike checkFilters, a null WWPN fails a set filter here.
            if (!checkFiltersWWPN(pFilters, mHostWWPN, pLTH))
            {
                pLTH.traceInfo("WWPNnot used");
                continue;
            }
            mHostInfo.setStorageID(mHostWWPN);
            mHostInfo.setStorageSubsystemID(pSubsystemID);

            Hashtable mWhereClause = new Hashtable(5);
            addIPID(mWhereClause, mIP, pLTH);
            DataPath.DataPathCursor mCursor = DataPath.getCursor(pConn, mWhereClause, null);
            while (mCursor.next())
            {
                // get the information from this data path object
                DataPath mDataPathCurrInst = mCursor.getAttributes();

                // The LUN filter applies only when volumes are requested; a path it rejects is
                // skipped before its masking info is recorded, so it adds no collection or host
                // details either.
                if (pIncludeVolumes)
                {
                    // now check the filter
                    if (!checkFiltersLUN(pFilters, mDataPathCurrInst, pLTH))
                    {
                        pLTH.traceInfo("LUNIDnot used");
                        continue;
                    }
                    addVolumeMapping(mVolumeMapping, mDataPathCurrInst, pSubsystemID, pConn, pLTH,
                                    mWWPNSave);
                }
                // search for the information about the masking
                MaskingInfo mMaskInfoCurrInst = (MaskingInfo) mMaskInfoCache.get(new Integer(mDataPathCurrInst
                                .getMaskingInfoId()));
                // A missing masking row is stored as a null value, and since get returns null for
                // it too, the row is queried again for the next path that uses it.
                if (mMaskInfoCurrInst == null)
                {
                    // add this masking info to the cache
                    mMaskInfoCurrInst = getMaskInfo(pConn, new Integer(mDataPathCurrInst.getMaskingInfoId()),
                                    pLTH);
                    mMaskInfoCache.put(new Integer(mDataPathCurrInst.getMaskingInfoId()), mMaskInfoCurrInst);
                }
                mHostMaskInfos.put(new Integer(mDataPathCurrInst.getMaskingInfoId()), mMaskInfoCurrInst);
                // Host details come from the first path whose masking row gives a non-null host
                // id; a null masking row leaves the id null, so a later path gets another try.
                if (mHostInfo.getId() == null)
                {
                    // take the host details from the first data path found
					mHostInfo.setCaption(mMaskInfoCurrInst != null ? mMaskInfoCurrInst.getHostCaption(): null);
					mHostInfo.setId(mMaskInfoCurrInst != null ? mMaskInfoCurrInst.getHostId(): null);
					mHostInfo.setName(mMaskInfoCurrInst != null ? mMaskInfoCurrInst.getHostElementName(): null);
                }
            }
            mCursor.close();
            // Each host's collections come only from the masking infos of its own data paths.
            mHostInfo.setCollections(addWWPNCollection(mHostMaskInfos, pFilters, pLTH));
            // The volume map stays empty when pIncludeVolumes is false.
            mHostInfo.setVolumeMappings(mVolumeMapping);
            // Keyed by WWPN; two initiator ids sharing a port name collapse into one entry.
            mHostInfoMap.put(mHostWWPN, mHostInfo);

        }

        return (HashMap) mHostInfoMap;
    }

    /**
     * Passes when no LUNID filter is set, or when the path's LUN in lowercase hex equals a listed
     * value ignoring case, e.g. LUN 31 is "1f" and matches "1F".
     */
    private static boolean checkFiltersLUN(HashMap pFilters, DataPath pDataPathCurrInst, LogTraceHelper pLTH)
    {
        String[] pLUNFilter = (String[]) pFilters.get("LUNID");
        boolean mReturnLUN = false;
        if (pDataPathCurrInst != null && pLUNFilter != null)
        {
            String pLUN = Integer.toHexString(pDataPathCurrInst.getDeviceLunId());
            for (int mLoop = 0; mLoop < pLUNFilter.length; mLoop++)
            {
                if (pLUN.equalsIgnoreCase(pLUNFilter[mLoop]))
                {
                    pLTH.traceInfo("LUNID found");
                    mReturnLUN = true;
                }
            }
        }
        if (pLUNFilter == null)
        {
            mReturnLUN = true;
        }
        return mReturnLUN;
    }

    /**
     * Passes when no WWPN filter is set, or when the WWPN equals a listed value ignoring case; a
     * null WWPN with a filter set fails.
     */
    private static boolean checkFiltersWWPN(HashMap pFilters, String pHostWWPN, LogTraceHelper pLTH)
    {
        String[] pWWPNFilter = (String[]) pFilters.get("WWPN");
        boolean mReturnWWPN = false;
        if (pHostWWPN != null && pWWPNFilter != null)
        {
            for (int mLoop = 0; mLoop < pWWPNFilter.length; mLoop++)
            {
                if (pHostWWPN.equalsIgnoreCase(pWWPNFilter[mLoop]))
                {
                    pLTH.traceInfo("WWPN found");
                    mReturnWWPN = true;
                }
            }
        }
        if (pWWPNFilter == null)
        {
            mReturnWWPN = true;
        }
        return mReturnWWPN;
    }

    /**
     * Turns each non-null masking row into a WWPNCollection of its id and name and keeps those the
     * COLLECTIONID filter passes. Returns null rather than an empty array when none are kept.
     */
    private static WWPNCollection[] addWWPNCollection(Map pMaskInfoCache, HashMap pFilters, LogTraceHelper pLTH)
    {
        MaskingInfo mMaskInfo = null;
        WWPNCollection mCollection = null;
        Iterator mIt = pMaskInfoCache.keySet().iterator();
		// use set to ensure uniqueness
		Set mCollectionSet = new HashSet();
        while (mIt.hasNext())
        {
            Integer mKey = (Integer) mIt.next();
            mMaskInfo = (MaskingInfo) pMaskInfoCache.get(mKey);
			if(null != mMaskInfo)
			{
				mCollection = new WWPNCollection();
				mCollection.setID(mMaskInfo.getCollectionId());
				mCollection.setName(mMaskInfo.getCollectionName());
				if (!checkFilterCollection(pFilters, mCollection, pLTH))
				{
					pLTH.traceInfo("COLLECTIONIDnot used");
					continue;
				}
				// HashSet drops duplicates only as far as WWPNCollection's equals and hashCode
				// treat two collections as equal.
				mCollectionSet.add(mCollection);
			}
			else
			{
				pLTH.traceInfo("NULL MaskingInfo for mKey = " + mKey);
			}
        }
        if (!mCollectionSet.isEmpty()){
			return (WWPNCollection[]) mCollectionSet.toArray(new WWPNCollection[0]);
        }
        else
        {
            return null;
        }
    }

    private static boolean checkFilterCollection(HashMap pFilters, WWPNCollection pCollection, LogTraceHelper pLTH)
    {
        String pCollectionFilter = (String) pFilters.get("COLLECTIONID");
        // Matches the collection id ignoring case when a filter is present.
        boolean mReturn = (pCollectionFilter == null);
        // As with the WWPN and LUN checks, no COLLECTIONID filter means pass.
        if (pCollectionFilter != null)
        {
            if (pCollection != null && pCollection.getID().equalsIgnoreCase(pCollectionFilter))
            {
                pLTH.traceInfo("COLLECTIONID found");
                mReturn = true;
            }
        }
        return mReturn;
    }

    /**
     * Keys mappings by the volume's external key; a later path to the same volume appends its
     * target port WWPN, e.g. ["p1"] becomes ["p1","p2"], while the LUN id stays as set by the
     * first path. A volume whose key is empty is not stored.
     */
    private static void addVolumeMapping(HashMap pVolumeMapping, DataPath pDataPathCurrInst, String pSubsystem,
            DBConnection pConn, LogTraceHelper pLTH, Map pWWPNSave) throws SQLException, TPCServerException
    {
        // get the volume id
        String mVolID = getStorageVolumeID(pDataPathCurrInst.getVolumeId(), pConn, pLTH, pSubsystem);
        // this is the data area of the mapping
        SingleMapping mMapping = (SingleMapping) pVolumeMapping.get(mVolID);
        // find target port wwpn
        String mWWPN = getHostWWPN(pWWPNSave, pDataPathCurrInst.getTargetPortId(), pConn, pLTH);
        // The port array is copied one element larger because arrays can't grow in place.
        if (mMapping != null)
        {
            String[] mSSPortOld = mMapping.getSubsystemPorts();
            String[] mSSPort = new String[mSSPortOld.length + 1];
            System.arraycopy(mSSPortOld, 0, mSSPort, 0, mSSPortOld.length);
            mSSPort[mSSPort.length - 1] = mWWPN;
            mMapping.setSubsystemPorts(mSSPort);
        }
        else
        {
            mMapping = new SingleMapping();
            mMapping.setLUNID(Integer.toHexString(pDataPathCurrInst.getDeviceLunId()));
            String[] mSSPort =
            { mWWPN };
            mMapping.setSubsystemPorts(mSSPort);
        }
        if (mVolID != null && mVolID.length() > 0)
        {
            pVolumeMapping.put(mVolID, mMapping);
        }
    }
    
    /**
     * Returns the top-level StoragePool external key associated with the given pool id.
     * 
     * @param pPoolId The internal ID of the pool to examine
     * @param pConn The active database connection
     * @param pLTH The LogTraceHelper
     * @return the external key, or an empty string if none is found
     * @throws TPCServerException
     * @throws SQLException 
     */
    public static String getStoragePoolExternalKey(int pPoolId, DBConnection pConn, LogTraceHelper pLTH) throws TPCServerException, SQLException {
    	String pSubsystem = null;
    	Hashtable mWhereClause = new Hashtable();        
    	mWhereClause.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), pPoolId);        
        StoragePool.StoragePoolCursor mCursor = StoragePool.getCursor(pConn, mWhereClause, null);
        // Finds the pool's owning subsystem and turns its internal id into the external key from
        // which pool keys are built.
        if (mCursor.next()) {
        	StoragePool sp = mCursor.getObject();
        	HashMap attribs = new HashMap();
    		attribs.put("SUBSYSTEM_ID", sp.getSubsystemId());
    		String[] ssKeys = getStorageSubsystems(attribs, pLTH, pConn);
    		if (ssKeys != null && ssKeys.length > 0) {
    			pSubsystem = ssKeys[0];
    		}
        }
    	HashMap attribs = new HashMap();
		attribs.put("POOL_ID", pPoolId);
		// The POOL_ID filter narrows the list to this pool; a primordial pool never gets a key, so
		// it ends in the empty string.
		String[] poolKeys = getStoragePoolsForSubsystem(pSubsystem, attribs, pLTH, pConn);
		if (poolKeys != null && poolKeys.length > 0) {
			return poolKeys[0]; 
		}
		return "";
    }
    
    /**
     * Same two-step lookup for a volume: the subsystem key is found from the volume row, then
     * getStorageVolumeID builds the key filtered by both SVID and subsystem.
     */
    public static String getStorageVolumeExternalKey(int pVolumeId, DBConnection pConn, LogTraceHelper pLTH) throws TPCServerException, SQLException {
    	String pSubsystem = null;
    	Hashtable mWhereClause = new Hashtable();        
    	mWhereClause.put(TResStorageVolumeTable.getColumnInfo("SVID"), pVolumeId);        
        StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pConn, mWhereClause, null);
        if (mCursor.next()) {
        	StorageVolume sv = mCursor.getObject();
        	HashMap attribs = new HashMap();
    		attribs.put("SUBSYSTEM_ID", sv.getSubsystemId());
    		String[] ssKeys = getStorageSubsystems(attribs, pLTH, pConn);
    		if (ssKeys != null && ssKeys.length > 0) {
    			pSubsystem = ssKeys[0];
    		}
        }
    	return getStorageVolumeID(pVolumeId, pConn, pLTH, pSubsystem);
    }
    
    /**
     * Returns an empty string when no volume has both the SVID and the subsystem; getSubsystem_ID
     * turns the external subsystem key back into the internal id for the filter.
     */
    private static String getStorageVolumeID(int pVolumeId, DBConnection pConn, LogTraceHelper pLTH, String pSubsystem)  throws TPCServerException, SQLException  {
    	// get the mapping for this id
        Hashtable mWhereClause = new Hashtable(1);
        String mReturn = "";
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "SVID", pLTH);
        mWhereClause.put(mInfo, new Integer(pVolumeId).toString());
        mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "SUBSYSTEM_ID", pLTH);
        mWhereClause.put(mInfo, getSubsystem_ID(pSubsystem, pConn, pLTH));
        StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pConn, mWhereClause,
                        null);
        while (mCursor.next())
        {
            try
            {
                StorageVolume mCurrInst = mCursor.getAttributes();
                // With several matching rows the last key wins.
                mReturn = (String) ExternalKeyConverter.getStorageVolumeKey(mCurrInst, pSubsystem, pLTH);
            }
            catch (IDParseException pEx)
            {
                throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
            }
        }
        mCursor.close();
        return mReturn;
    }

    /**
     * Add an clause for the search for a initiator port inside of the given list
     *
     * @param pWhereClause the where clause that s expanded
     * @param pInitPort the value of the qualifier
     * @param pLTH the logging / tracing helper
     * @return the updated where clause
     */
    private static Hashtable addIPID(Hashtable pWhereClause, Integer pInitPort, LogTraceHelper pLTH)
            throws TPCServerException
    {
        // add the where clause for the id of a port
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(DataPath.class, "INITIATOR_PORT_ID", pLTH);
        pWhereClause.put(mInfo, pInitPort.toString());
        return pWhereClause;
    }

    /**
     * Lists the client settings of one subsystem as HostType objects, one per row, in cursor
     * order; an unknown subsystem key throws from getSubsystem_ID.
     */
    public static HostType[] getHostTypes(String pSubsystemID, LogTraceHelper pLTH,
            DBConnection pConn) throws TPCServerException, SQLException,
            InvalidParameterException, MissingParameterException
    {
        // Initialize
        pLTH = checkBaseParameter("getHostTypes", pLTH, pConn);

        // Data storage
        List mReturn = new LinkedList();

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "subsystemID", pSubsystemID, pLTH);

        // Data storage
        HashMap mStorageSubsystem = null;

        // Get details
        Hashtable mWhereClause = new Hashtable(1);
        Object mSSID = getSubsystem_ID(pSubsystemID, pConn, pLTH);
        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(ClientSettingData.class,
                "SUBSYSTEM_ID", pLTH);
        mWhereClause.put(mInfo, mSSID.toString());

        // perform query and extract values with cursor
        ClientSettingData.ClientSettingDataCursor mCursor = ClientSettingData.getCursor(pConn,
                mWhereClause, null);
        while (mCursor.next())
        {
            ClientSettingData mCurrInst = mCursor.getAttributes();
            HostType mHT = new HostType();
            // handle clientType ID, can be either a simple integer or an array
            String bClientType = mCurrInst.getClientTypes();
            // A bracketed list such as "[1,2,3]" loses its first and last characters, giving
            // "1,2,3" for convertTointArray; a plain value such as "5" is passed unchanged.
            if (bClientType.indexOf("[") != -1)
            {
                bClientType = bClientType.substring(1, bClientType.length() - 1);
            }
            mHT.setClientTypes(ParameterHelper.convertTointArray(bClientType));
            // do the same for the string array
            String bClientDescriptions = mCurrInst.getClientTypeDescriptions();
            // Descriptions are optional; when absent, no descriptions are set on the HostType.
            if (bClientDescriptions != null)
            {
                if (bClientDescriptions.indexOf("[") != -1)
                {
                    bClientDescriptions = bClientDescriptions.substring(1,
                            bClientDescriptions.length() - 1);
                }
                mHT.setClientDescriptions(ParameterHelper.convertToStringArray(bClientDescriptions));
            }

            mHT.setElementName(mCurrInst.getElementName());
            mReturn.add(mHT);
        }
        mCursor.close();

        pConn.commit();
        // done
        return (HostType[]) mReturn.toArray(new HostType[0]);
    }

	/**
	 * The pool key is checked only for whether a subsystem key can be framed from it, and a
	 * failure becomes an invalid-parameter exception naming the pool key; the size range itself
	 * comes from the configuration plugin the factory returns.
	 */
	public static long[] getSupportedVolumeSizeRange(String pStoragePoolID,
	                                                 int pDataRedundancy,
	                                                 int packageRedundancy,
	                                                 int pDeltaReservation,
	                                                 LogTraceHelper pLTH,
	                                                 DBConnection pConn)
	    throws TPCServerException, SQLException, InvalidParameterException, MissingParameterException
	{
        // Initialize
        pLTH = checkBaseParameter("getSupportedVolumeSizeRange", pLTH, pConn);

        // Check if mandatory parameters are provided
        ParameterChecker.assertMandatoryParameter(1, "StoragePoolID", pStoragePoolID, pLTH);
        long[] result = null;
        
        StorageSubsystem storageSubsystem = null;
        StoragePool storagePool = null;
        CIMObjectPath storageSystemCIMOP = null;
        CIMObjectPath storagePoolCIMOP = null;

        String storageSubsystemKey = null;
        try {
        	storageSubsystemKey = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pStoragePoolID, pLTH);
        } catch(IDParseException idpEx) {
    		throw DiskMessageHelper.getInvalidParameterException(1, "HWN020003E", pStoragePoolID, pLTH);        	
        }
        
    	IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory
		.getPlugin(new ConfigurationParameter(storageSubsystem, storageSystemCIMOP));
		
        result = bPlugin.getSupportedVolumeSizeRange(storagePool, storagePoolCIMOP, pDataRedundancy, packageRedundancy,
				pDeltaReservation);
        
        return result;
	}

	public static long[] getDefaultSupportedVolumeSizeRange(String pStoragePoolID, LogTraceHelper pLTH) throws TPCServerException, SQLException, InvalidParameterException, MissingParameterException
	{
        DBConnection mConn = null;
        try {
        	long[] result = null;
        	throw new UnsupportedOperationException();
		} finally {
	        if( mConn != null ) {
	            try {
	            	mConn.close();
	            }
	            catch (SQLException pEx) {
	                throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pLTH);
	            }
	        }
		}
	}
    

	/**
	 * Returns the caller's helper, or a LogTraceHelperDummy tagged with this class and the method
	 * name when none is given, so later code can log without null checks. A null connection goes
	 * to ParameterChecker's mandatory-parameter assertion, using whichever helper applies.
	 */
	private static LogTraceHelper checkBaseParameter(String pMethodName, LogTraceHelper pLTH, DBConnection pConn) 
    {
    	LogTraceHelper mLTH = pLTH;
    	
    	if(pLTH == null)
    	{
    		mLTH = new LogTraceHelperDummy("DiskReportingOperationsBase", pMethodName);
    	}

		if(pConn == null)
		{
			ParameterChecker.assertMandatoryParameter(1, "DBConnection", pConn, mLTH);
		}

		return (pLTH != null ? pLTH : mLTH);
    }


	/**
	 * Builds GUI volume objects for the detectable volumes of one pool, keyed by GUIVolume id and
	 * tagged with the pool's display name and the subsystem's GUI object.
	 */
	public static HashMap getStorageVolumesForSubsystemStoragepool(String pSubsystemId, String pStgpoolId,
	                                                               LogTraceHelper pLTH, DBConnection pConn)
	    throws SQLException, IDParseException
	{
        // Initialize
        pLTH = checkBaseParameter("getStorageVolumesForSubsystemStoragepool", pLTH, pConn);

        // Data storage
        HashMap mReturnStorageVolumes = new HashMap();
        
        StoragePool.StoragePoolCursor mStoragePoolCursor = null;
        StorageVolume.StorageVolumeCursor mStorageVolumeCursor = null;
        try {
        Hashtable mStoragePoolWhereClause = new Hashtable();
        // getPool_ID gets a null helper, which getStoragePoolAttributes replaces with a dummy one
        // through checkBaseParameter.
        Object mPoolId = getPool_ID(pStgpoolId, null, pConn);
        addStoragePoolID(mStoragePoolWhereClause, mPoolId, pLTH);
        mStoragePoolCursor = StoragePool.getCursor(pConn, mStoragePoolWhereClause, null);
        // Only the first pool row is read; its display name is set on every volume below.
        mStoragePoolCursor.next();
        StoragePool mStoragePool = mStoragePoolCursor.getAttributes();
        mStoragePoolCursor.close();
        
        // Element 0 is the only entry, since a single subsystem key is passed; an unknown key
        // throws instead of returning.
        HashMap mStorageSubsystemAttributes = getStorageSubsystemAttributes(new String[] { pSubsystemId }, GUIStorageSubsystem.DB_ATTRIBUTES, pLTH, pConn)[0];
        GUIStorageSubsystem mGUIStorageSubsystem = GUIStorageSubsystem.getInstance(mStorageSubsystemAttributes, pSubsystemId);
        
        // The same map, now with DETECTABLE = 1 added, is reused as the volume filter, so volumes
        // are selected by POOL_ID and detectability.
        mStoragePoolWhereClause.put(StoragePool.getColumnInfo("DETECTABLE"), "1");
        
        mStorageVolumeCursor = StorageVolume.getCursor(pConn, mStoragePoolWhereClause, null);
        while(mStorageVolumeCursor.next()) {
        	StorageVolume mStorageVolume = mStorageVolumeCursor.getAttributes();
        	
        	HashMap mStorageVolumeAttributes = DiskReportingHelper.getAttributes(mStorageVolume, GUIVolume.DB_ATTRIBUTES, pLTH);
        	String mStorageVolumeKey = ExternalKeyConverter.getStorageVolumeKey(mStorageVolume, pSubsystemId, pLTH).toString();
        	
        	GUIVolume mGUIVolume = GUIVolume.getInstance(mStorageVolumeAttributes, mStorageVolumeKey, mGUIStorageSubsystem);
        	mGUIVolume.setStoragePoolName(mStoragePool.getDisplayName());
        	
        	// Volumes with the same GUI id overwrite each other, leaving the last one.
        	mReturnStorageVolumes.put(mGUIVolume.getId(), mGUIVolume);
        }
        
        return mReturnStorageVolumes;
        }
        finally {
        	// Cursors are closed again here so an exception part-way still releases them; close
        	// errors are ignored.
        	try {
        		if(null != mStoragePoolCursor)
        			mStoragePoolCursor.close();
        	}
        	catch(SQLException ingore) { }

        	try {
        		if(null != mStorageVolumeCursor)
        			mStorageVolumeCursor.close();
        	}
        	catch(SQLException ingore) { }
        }
	}
	
	
	/*
	 * Call the snapshot algorithm for each changed subsystem id, after pool attributes have been modified
	 */
	private static void doSnapshotPostProcessing(ArrayList<Integer> poolList4Snapshot, DBConnection pConn)
	{
		/*
		 * If nothing, then there is nothing more to do
		 */
		if (poolList4Snapshot == null || poolList4Snapshot.size() == 0)
			return;
		/*
		 * Turn list into <pool_id1>,<pool_id2>, ....,<last pool_id> separated string
		 */
		String poolIdStr = "";
		ArrayList<Integer> devId = new ArrayList<Integer>();
		// Builds e.g. "3,7,9" from [3,7,9]; the trailing comma is cut off below.
		for (int i=0;i<poolList4Snapshot.size();i++) {
			poolIdStr += poolList4Snapshot.get(i) + ",";
		}
		poolIdStr = poolIdStr.substring(0, poolIdStr.length()-1);
		//get all UNIQUE dev id's to which the pools belong
		devId = getSubsystemIDFromPoolID(poolIdStr, pConn);
		// An empty or failed lookup means no snapshots are created.
		if (devId == null || devId.size() == 0)
			return;
		
		for (int i=0;i<devId.size();i++) {
			// One snapshot per distinct owning subsystem, not per pool, so several pools of one
			// subsystem give one snapshot.
			EventSnapshotProcessor.createEventSnapshot(devId.get(i).intValue(), 1);
		}
		
		return;
	}
	
	/**
	 * Returns the distinct SUBSYSTEM_ID values of the listed pools; poolIDs is spliced into the IN
	 * clause as given. SQL errors are swallowed, so the list may be empty or partial, and the
	 * statement is closed in finally.
	 */
	public static ArrayList<Integer> getSubsystemIDFromPoolID(String poolIDs, DBConnection pConn)
	{
		int subsystemID = -1;
		ArrayList<Integer> ret = new ArrayList<Integer>();
		DBResultSet dbr = null;
		String query = "SELECT DISTINCT SUBSYSTEM_ID FROM T_RES_STORAGE_POOL WHERE POOL_ID IN (" + poolIDs + ")";

		try {
			dbr = ComplexQuery.sqlQuery(pConn, query, null);
			while (dbr.next()) {
				subsystemID = dbr.getInt("SUBSYSTEM_ID");
				ret.add(new Integer(subsystemID));
			}
		}
		catch (SQLException ignore) {}
		finally {
			try {
				if( dbr != null) 
					dbr.getStatement().close();
			} 
			catch (Exception e) {}
		}
		return ret;
	}
}
