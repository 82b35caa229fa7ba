package com.ibm.tpc.gui.disk.common.model;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.Runs;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.TieringInfo;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Helper methods used when fetching data from the database for objects
 * that are 'internally identified' by names and need some extra processing.
 *
 */
public abstract class DiskDbAccessor
{
    /**
     * Retrieves storage subsystem capability items from the specified
     * attribute list.
     * <br>
     * If CIMOM information is available for a subsystem, the capability
     * corresponding to the first (sorted) CIMOM entry is used. Otherwise
     * the capability stored for the subsystem itself is looked up.
     * <br><br>
     * @param pSubsystemInternalIDs Array with subsystem internal IDs to retrieve capabilities for
     * @param pAttribList List of attribute names to retrieve
     * @param pLTH Log/Trace handler
     * @return Array with HashMaps for attributes with same length as pSubsystemInternalIDs;
     *         an entry stays null if no capability was found for that subsystem.
     * @throws SQLException
     * @throws TPCServerException
     */
    public static HashMap[] getStorageSubsystemCapabilities( String[]    pSubsystemInternalIDs,
                                                             String[]    pAttribList,
                                                             LogTraceHelper pLTH )
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            // Only the first ID is traced, so an empty input array throws
            // ArrayIndexOutOfBoundsException here, but only when tracing is enabled.
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getStorageSubsystemCapabilities", pSubsystemInternalIDs[0] );
        }

        // The result has one slot per input ID, in the same order. A slot stays null when no
        // capability is found for that subsystem.
        HashMap[] mSSCArray = new HashMap[pSubsystemInternalIDs.length];
        for (int mLoop = 0; mLoop < pSubsystemInternalIDs.length; mLoop++)
        {
            // The IDs must be numeric; a non-numeric entry throws NumberFormatException and aborts
            // the whole call.
            int subsysId = Integer.parseInt(pSubsystemInternalIDs[mLoop]);
            // May return null or an empty array if no CIMOM is known for the subsystem.
            CIMOMSelectorDbHelper.CIMOMInformation[] mCIMOMInfos = CIMOMSelectorDbHelper.Subsystem.getCimomInformation(subsysId);

            // A null result and an empty array are treated the same way: both fall back to the
            // capability stored directly for the subsystem.
            if ( mCIMOMInfos != null  &&  mCIMOMInfos.length > 0 )
            {
                // Sort to make sure that first CI entry is the right one...
                Arrays.sort( mCIMOMInfos );

                // Only the first CIMOM entry after sorting is used, so its capability is tied to
                // the sort order defined by CIMOMInformation.
                int mCapabiltyDataId = CIMOMSelectorDbHelper.Subsystem.getCorrespondingCapabilityDataId( mCIMOMInfos[0].getNamespaceId(),
                                                                                                        subsysId );
                CapabilityData mCapability = CIMOMSelectorDbHelper.getCapabilityData( mCapabiltyDataId );
                mSSCArray[mLoop] = DiskReportingHelper.getAttributes( mCapability, pAttribList, pLTH );
            }
            else
            {
                // In this branch the result may be null; the slot is left null in that case
                // instead of holding an empty map.
                CapabilityData mCapability = getNAPICapabilityData(subsysId);
                if (mCapability != null)
                {
                    mSSCArray[mLoop] = DiskReportingHelper.getAttributes( mCapability, pAttribList, pLTH );
                }
            }
        } // End for: loop over all caps to check

        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getStorageSubsystemCapabilities", mSSCArray );
        }
        return mSSCArray;
    }


    /**
     * Returns the first capability row stored for the subsystem, or null when there is none or the
     * query fails. A query failure is logged, not thrown. This method opens its own connection and
     * always closes it.
     */
    private static CapabilityData getNAPICapabilityData(int subsystem_id)
    {
        DBConnection dbConnection = com.ibm.tpc.ServiceUtils.getConnection();
        CapabilityData cap = null;
        CapabilityData.CapabilityDataCursor capCursor = null;
        Hashtable htWhere = new Hashtable();
        htWhere.put(CapabilityData.getColumnInfo("SUBSYSTEM_ID"),new Integer(subsystem_id));
        try
        {
            capCursor = CapabilityData.getCursor(dbConnection,htWhere,null);
            // Only the first matching row is read. If more rows exist they are ignored, and which
            // one comes first depends on the database.
            if (capCursor.next())
                cap = capCursor.getAttributes();
        }
        catch(SQLException e)
        {
            // The error is logged and swallowed, so the caller sees the same null as when no row
            // exists.
            MessageLog.logException("DBA0139E",e);
        }
        finally
        {
            if (capCursor != null) try{capCursor.close();} catch (Exception ignore){}
            if (dbConnection != null) try{dbConnection.close();} catch (Exception ignore){}
        }

        return cap;
    }

    /**
     * Retrieve MDisks for an MDiskGroup.
     *
     * @param pMDiskGroupID MDiskGroup internal ID
     * @param pAttribList Attributes to retrieve
     * @param pConn DBConnection to use
     * @return Array HashMaps with requested attribute values
     * @throws SQLException
     * @throws TPCServerException
     */
    public static HashMap[] getMDisksByMDiskGroup( String pMDiskGroupID,
                                                   String[] pAttribList,
                                                   DBConnection pConn
                                                   )
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getMDisksByMDiskGroup", pMDiskGroupID );
        }

        // Build a query and perform it:
        String query = "select * FROM T_RES_STORAGE_EXTENT where  POOL_ID = "+sqlNumericLiteral(pMDiskGroupID) + " AND MODE <> 0 ";


        return executeQuery(query, pAttribList, pConn);
    }

    /**
     * Return a Hashtable containing a 'where' clause that fetches
     * MDisks for the MDisk Group identified by pMDiskGroupID.
     *
     * @param pMDiskGroupID Internal ID of the MDiskGroup
     * @param pLTH Log/Trace handler
     * @return WHERE clause as a Hashtable
     */
    private static Hashtable getMDisksWhereClause(String pMDiskGroupID, LogTraceHelper pLTH)
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getMDisksWhereClause", pMDiskGroupID );
        }

        Hashtable mReturn = new Hashtable();

        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo( TResStorageExtentTable.class, "POOL_ID", pLTH );
        // The ID is stored as given; no numeric check happens here, unlike sqlNumericLiteral.
        mReturn.put( mInfo, pMDiskGroupID );

        // next: restrict to extents with mode 2
        int mode = 2;
        ColumnInfo mInfoMode = DiskReportingHelper.getColumnInfo( TResStorageExtentTable.class, "MODE", pLTH );
        mReturn.put( mInfoMode, String.valueOf( mode ) );


        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getMDisksWhereClause", mReturn );
        }
        return mReturn;
    }

    /**
     * Retrieve MDisks for a given SVC
     *
     * @param pSubsystemID Internal ID of the SVC subsystem
     * @param mode                      Mode to filter for. Pass <b>-1</b> to ignore.
     * @param pAttribList Attributes to retrieve
     * @param pLTH Log/Trace handler
     * @param pConn DBConnection to use
     * @return Array HashMaps with requested attribute values
     * @throws SQLException
     * @throws TPCServerException
     */
    public static HashMap[] getMDisksBySVC( String pSubsystemID,
                                            int    mode,
                                            String[] pAttribList,
                                            LogTraceHelper pLTH,
                                            DBConnection pConn
                                            )
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getMDisksBySVC", pSubsystemID + ", " + mode );
        }

        // Build a where clause, so the mDisks in the cursor are already of the right type...
        Hashtable mWhereClause = getMDisksBySVCWhereClause(pSubsystemID, mode, pLTH);

        // Perform select, preserving a Vector containing all the contents:
        StorageExtent.StorageExtentCursor mCursor = null;
        Vector mdisks = new Vector();
        try {
            // The where-clause holds the subsystem ID and, unless mode is -1, the mode, so only
            // matching extents are read.
            mCursor = StorageExtent.getCursor( pConn, mWhereClause, null );
            while( mCursor.next() )
            {
                StorageExtent mCurrInst = mCursor.getAttributes();
                HashMap mMDiskAttrs = DiskReportingHelper.getAttributes( mCurrInst, pAttribList, pLTH );
                mdisks.add( mMDiskAttrs );
            }
        } finally {
            try { if ( mCursor != null ) mCursor.close(); } catch (Exception ignore) {}
            // The commit sits in finally, so it runs even when the cursor fails. It ends whatever
            // transaction the caller had open on pConn, and the original exception is still
            // propagated afterwards.
            pConn.commit();
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getMDisksBySVC", mdisks );
        }
        return (HashMap[]) mdisks.toArray( new HashMap[0] );
    }

    /**
     * Create a Hashtable that causes the table query to return only mDisks
     * with the given subsystem ID and mode (if mode == -1, only subsystem ID)
     *
     * @param pSubsystemID Internal ID of the SVC subsystem
     * @param mode the mode to filter by
     * @param pLTH Log/Trace handler
     * @return The where clause to use for selecting
     */
    private static Hashtable getMDisksBySVCWhereClause( String    pSubsystemID,
                                                        int       mode,
                                                        LogTraceHelper pLTH )
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getMDisksBySVCWhereClause", (pSubsystemID + "," + mode) );
        }

        Hashtable mReturn = new Hashtable();

        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo( TResStorageExtentTable.class, "SUBSYSTEM_ID", pLTH );
        mReturn.put( mInfo, pSubsystemID );

        // Set the mode:
        if ( mode != -1 )
        {
            ColumnInfo mInfoMode = DiskReportingHelper.getColumnInfo( TResStorageExtentTable.class, "MODE", pLTH );
            mReturn.put( mInfoMode, String.valueOf( mode ) );
        }

        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getMDisksBySVCWhereClause", mReturn );
        }
        return mReturn;
    }

    /**
     * Retrieve IO groups for a given SVC
     *
     * @param pSvcID Internal ID of the SVC subsystem
     * @param pAttribList Attributes to retrieve
     * @param pLTH Log/Trace handler
     * @param pConn DBConnection to use
     * @return Array HashMaps with requested attribute values
     * @throws SQLException
     * @throws TPCServerException
     */
    public static HashMap[] getIOGroupsBySVC(String pSvcID,
                                             String[] pAttribList,
                                             LogTraceHelper pLTH,
                                             DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getIOGroupsBySVC", pSvcID );
        }

        // Build a where clause, so the cursor only returns IO groups of this SVC
        Hashtable mWhereClause = getIOGroupsWhereClause(pSvcID, pLTH);

        // Perform select, preserving a Vector containing all the contents:
        IoGroup.IoGroupCursor mCursor = null;
        Vector ioGroups = new Vector();
        try {
            mCursor = IoGroup.getCursor( pConn, mWhereClause, null);
            while( mCursor.next() )
            {
                IoGroup mCurrInst = mCursor.getAttributes();
                HashMap mIoGroupAttrs = DiskReportingHelper.getAttributes( mCurrInst, pAttribList, pLTH );
                ioGroups.add( mIoGroupAttrs );
            }
        } finally {
            try { if ( mCursor != null ) mCursor.close(); } catch (Exception ignore) {}
            // The commit in finally ends the caller's transaction even when reading the IO groups
            // fails.
            pConn.commit();
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getIOGroupsBySVC", ioGroups );
        }
        return (HashMap[]) ioGroups.toArray( new HashMap[0] );
    }

    /**
     * Create a Hashtable that causes the table query to return only IO Groups
     * with the given subsystem ID
     *
     * @param pSubsystemID Internal ID of the SVC subsystem
     * @param pLTH Log/Trace handler
     * @return The where clause to use for selecting
     */
    private static Hashtable getIOGroupsWhereClause(String pSubsystemID,
                                                    LogTraceHelper pLTH)
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getIOGroupsWhereClause", pSubsystemID );
        }

        Hashtable mReturn = new Hashtable();

        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo( TResIoGroupTable.class, "SUBSYSTEM_ID", pLTH );
        mReturn.put( mInfo, pSubsystemID );

        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getIOGroupsWhereClause", mReturn );
        }
        return mReturn;
    }

    /**
     * Retrieve the external keys of the VDisks assigned to the given IO group
     *
     * @param subsystemID ID of the subsystem the VDisks belong to
     * @param ioGroupID Internal ID of the IO group
     * @param pAttributes Attributes (not used)
     * @param pLTH Log/Trace handler
     * @param pConn DBConnection to use
     * @return The storage volume keys of the VDisks in the IO group
     *
     * @throws SQLException
     * @throws TPCServerException
     * @throws MissingParameterException
     * @throws InvalidParameterException
     * @throws IDParseException
     */
    public static String[] getVDiskIdsForByIOGroup( String subsystemID,
                                                    String ioGroupID,
                                                    HashMap pAttributes,
                                                    LogTraceHelper pLTH,
                                                    DBConnection pConn)
        throws TPCServerException, SQLException, InvalidParameterException, MissingParameterException, IDParseException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getVDiskIdsForByIOGroup", subsystemID + ", " + ioGroupID );
        }

        List mReturn = new LinkedList();

        // Build a where clause, so the vdisks in the cursor will be limited to the requested instance
        Hashtable mWhereClause = getVDiskByIOGroupWhereClause(ioGroupID, pLTH);

        // Perform select
        StorageVolume.StorageVolumeCursor mCursor = null;
        try {
            mCursor = StorageVolume.getCursor( pConn, mWhereClause, null);
            while( mCursor.next() )
            {
                StorageVolume mVolCurrInst = mCursor.getAttributes();
                // This variable is never read.
                String mSSub = null;
                // Each volume key is built with the subsystemID argument, but the rows are
                // filtered only by IO group. The caller must therefore pass the subsystem that
                // actually owns that IO group.
                mReturn.add(ExternalKeyConverter.getStorageVolumeKey(mVolCurrInst,
                                                                     subsystemID,
                                                                     pLTH));

            }
        } finally {
            try { if ( mCursor != null ) mCursor.close(); } catch (Exception ignore) {}
            // The commit in finally ends the caller's transaction even when the cursor fails.
            pConn.commit();
        }

        String[] mTest = new String[0];
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getVDiskIdsForByIOGroup", mReturn );
        }
        return (String[]) mReturn.toArray( mTest );
    }

    /**
     * Create a Hashtable that causes the table query to return only vDisks
     * on the given IO group.
     *
     *
     * @param pIOGroupID Internal ID of the IO group to filter for
     * @param pLTH Log/Trace handler
     * @return The where clause to use for selecting
     */
    private static Hashtable getVDiskByIOGroupWhereClause( String    pIOGroupID,
                                                           LogTraceHelper pLTH )
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getVDiskByIOGroupWhereClause", pIOGroupID );
        }

        Hashtable mReturn = new Hashtable();

        ColumnInfo mInfo = DiskReportingHelper.getColumnInfo( TResStorageVolumeTable.class, "IO_GROUP_ID", pLTH );
        mReturn.put( mInfo, pIOGroupID);



        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getVDiskByIOGroupWhereClause", mReturn );
        }
        return mReturn;
    }

    ////////////////////////////////////////
    ////////////////////////////////////////////////////////////
    ////////////////////////////////////////
    ////////////// U P D A T E   M E T H O D S /////////////////////////////
    ////////////////////////////////////////
    ////////////////////////////////////////////////////////////

    public static int updateSubsystemAttributes(String pSubsystemID,
                                                Hashtable attributes,
                                                LogTraceHelper pLTH,
                                                DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "updateSubsystemAttributes", pSubsystemID );
        }
        // get the where clause by subsystemID
        Hashtable mWhereClause = ExternalKeyConverter.getStorageSubsystemWhereClause(pSubsystemID,pLTH);
        Hashtable htinput = new Hashtable();
        Iterator keys = attributes.keySet().iterator();
        while(keys.hasNext())
        {
            String key = (String) keys.next();
            // Every key must be a String that names a storage subsystem column; a key of any other
            // type throws ClassCastException. Hashtable does not allow null values, so every
            // attribute needs a non-null value.
            htinput.put(TResStorageSubsystemTable.getColumnInfo(key),attributes.get(key));
        }
        // Perform update
        int retcode;
        try
        {
            retcode = StorageSubsystem.update(pConn,htinput,mWhereClause);
        }
        finally
        {
            pConn.commit();
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "updateSubsystemAttributes", retcode );
        }
        return retcode;
    }

    /**
     * This is the volume counterpart of updateSubsystemAttributes. The where-clause is resolved
     * from the external volume ID using pConn, and the update is committed whether or not it
     * succeeds.
     */
    public static int updateVolumeAttributes(String pVolumeID,
                                             Hashtable attributes,
                                             LogTraceHelper pLTH,
                                             DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "updateVolumeAttributes", pVolumeID );
        }
        // get the where clause by VolumeID
        Hashtable mWhereClause = ExternalKeyConverter.getVolumeWhereclause(pLTH,pVolumeID,pConn);
        Hashtable htinput = new Hashtable();
        Iterator keys = attributes.keySet().iterator();
        while(keys.hasNext())
        {
            String key = (String) keys.next();
            htinput.put(TResStorageVolumeTable.getColumnInfo(key),attributes.get(key));
        }
        // Perform update
        int retcode;
        try
        {
            retcode = StorageVolume.update(pConn,htinput,mWhereClause);
        }
        finally
        {
            pConn.commit();
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "updateVolumeAttributes", retcode );
        }
        return retcode;
    }
    /**
     * Sums the job counts of every run with this schedule and status; it does not count rows. For
     * example, two matching runs with 3 and 4 jobs give 7. No matching run gives 0.
     */
    public static int getNumberOfJobs(int scheduleID,int status,LogTraceHelper pLTH,  DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getNumberOfJobs", ""+scheduleID + ", " + status );
        }
        int numJobs = 0;
        Hashtable mWhereClause = new Hashtable();
        ColumnInfo sidnfo = DiskReportingHelper.getColumnInfo( TRunsTable.class, "SCHEDULE_ID", pLTH );
        mWhereClause.put( sidnfo, String.valueOf(scheduleID) );
        ColumnInfo statusInfo = DiskReportingHelper.getColumnInfo( TRunsTable.class, "STATUS", pLTH );
        mWhereClause.put( statusInfo, String.valueOf(status) );

        // Perform select, summing up the job counts of all matching runs:
        Runs.RunsCursor mCursor = null;
        try {
            mCursor = Runs.getCursor( pConn, mWhereClause, null );
            while( mCursor.next() )
            {
                Runs mRunCurrInst = mCursor.getAttributes();
                numJobs += mRunCurrInst.getNumberJobs();
            }
        } finally {
            try { if ( mCursor != null ) mCursor.close(); } catch (Exception ignore) {}
            pConn.commit();
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "getNumberOfJobs", numJobs );
        }
        return numJobs;
    }
    public static HashMap[] getVolumeNamesForSubsystem(String subsystemID,
                                                       String[] pAttribList,
                                                       DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "getVolumeNamesForSubsystem", subsystemID );
        }
        // Only DISPLAY_NAME is selected here, so every name in pAttribList other than DISPLAY_NAME
        // makes executeQuery stop at the first row and return an empty array.
        String query = "select DISPLAY_NAME from T_RES_STORAGE_VOLUME " +
                       " where SUBSYSTEM_ID = "+sqlNumericLiteral(subsystemID);


        return executeQuery(query, pAttribList, pConn);
    }

    public static HashMap[] getPort2HostMapping(String[] pAttribList,
                                                       DBConnection pConn)
        throws TPCServerException, SQLException
    {

        // The condition "HOST_URL is not NULL" leaves out ports that have no host mapping.
        // DISTINCT removes duplicate port-and-host pairs coming from the view.
        String query = "select distinct PORT.NAME AS PORT_WWN, H2P.HOST_URL from "+
                       "  T_VIEW_HOST2PORT H2P, T_RES_PORT PORT where " +
                       " PORT.PORT_ID = H2P.PORT_ID and HOST_URL is not NULL";


        return executeQuery(query, pAttribList, pConn);
    }

    /*
     * Returns the ports of the subsystem with ID = subsystemID (except those with
     * usage restriction 3), together with the fabric they are attached to, if any.
     */
    public static HashMap[] getPortsForSubsystem(String  subsystemID,
                                                 String[] pAttribList,
                                                 DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DiskDbAccessor.class.getName(), "getPortsForSubsystem", subsystemID);
        }

        // The two null columns are cast placeholders that give this result the same column set as
        // the host-port queries, so callers can request the same attribute names. The LEFT JOIN
        // keeps ports with no fabric, and their FABRIC_WWN comes back null.
        String query =
            "select distinct PORT.PORT_ID, PORT.NAME as PORT_WWN, PORT2FABRIC.FABRIC_WWN,  " +
            "CAST (null as varchar(255)) HOST_URL, " +
            "CAST (null as varchar(255)) SUBSYSTEM_DISPLAY_NAME, " +
            " PORT.TYPE  " +
            "from T_RES_PORT PORT LEFT JOIN T_VIEW_ALL_PORTS PORT2FABRIC " +
            "on PORT.NAME = PORT2FABRIC.PORT_WWN  " +
            "where PORT.USAGE_RESTRICTION != 3 AND PORT.SUBSYSTEM_ID = " + sqlNumericLiteral(subsystemID);

        return executeQuery(query, pAttribList, pConn);
    }




    /* Fetch all host or subsystem ports that can possibly be accessed via the given storage subsystem:
     * For the given storage subsystem, find all the fabrics that it's attached to.
     * All other ports attached to these fabrics have to be returned.
     *
     * Additionally: Also return ports that are in hosts that are in client settings
     * that already have a masking relation to this subsystem.
     */
    public static HashMap[] getHostPortsForSubsystem(String  subsystemID,
                                                     String[] pAttribList,
                                                     DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DiskDbAccessor.class.getName(), "getHostPortsForSubsystem", subsystemID);
        }

        // The first half of the UNION returns host ports that have no fabric entry. The second
        // half returns ports in a fabric shared with this subsystem, or in any fabric when the
        // NoFabricFilter configuration value is '1'. Both halves are limited to ports with no
        // masking data or masked to this subsystem. UNION removes duplicate rows, so both halves
        // must keep the same column count and order.
        String query =
            " SELECT DISTINCT PORT.NAME as PORT_WWN, CAST (null as char(16)) FABRIC_WWN," +
            "HOST2PORT.HOST_URL as HOST_URL, CAST (null as varchar(255)) SUBSYSTEM_DISPLAY_NAME, PORT.TYPE as TYPE, " +
            "T_RES_CLIENT_SETTING_DATA.CLIENT_TYPES as CLIENT_TYPES,  " +
            "T_RES_CLIENT_SETTING_DATA.ELEMENT_NAME as ELEMENT_NAME,  " +
            "T_RES_CLIENT_SETTING_DATA.CLIENT_TYPE_DESCRIPTIONS as  " +
            "CLIENT_TYPE_DESCRIPTIONS, T_RES_MASKING_INFO.SUBSYSTEM_ID as CLIENT_SETTINGS_SID " +
            "from  T_RES_PORT PORT " +
            "join " +
            "T_VIEW_HOST2PORT HOST2PORT on PORT.PORT_ID = HOST2PORT.PORT_ID " +
            "left outer join " +
            "T_VIEW_HOSTPORT2FABRIC HOSTPORT2FABRIC on HOST2PORT.PORT_ID = " +
            "HOSTPORT2FABRIC.PORT_ID left outer join " +
            "(select INITIATOR_PORT_ID, MASKING_INFO_ID from T_RES_DATA_PATH group by INITIATOR_PORT_ID, " +
            "MASKING_INFO_ID) DATA_PATH on DATA_PATH.INITIATOR_PORT_ID = PORT.PORT_ID left outer join " +
            "T_RES_MASKING_INFO T_RES_MASKING_INFO on T_RES_MASKING_INFO.MASKING_INFO_ID = DATA_PATH.MASKING_INFO_ID " +
            "left outer join " +
            "T_RES_CLIENT_SETTING_DATA T_RES_CLIENT_SETTING_DATA on T_RES_CLIENT_SETTING_DATA.SETTING_DATA_ID = " +
            "T_RES_MASKING_INFO.SETTING_DATA_ID " +
            "where  HOSTPORT2FABRIC.PORT_ID is null " +
            "and (T_RES_MASKING_INFO.SUBSYSTEM_ID IS NULL OR T_RES_MASKING_INFO.SUBSYSTEM_ID = " +
            sqlNumericLiteral(subsystemID) + ") " +
            "union select distinct  " +
            "TVAP.PORT_WWN,  " +
            "TVAP.FABRIC_WWN,  " +
            "TVAP.HOST_URL,  " +
            "TVAP.SUBSYSTEM_DISPLAY_NAME,  " +
            "PORT.TYPE as TYPE, " +
            "T_RES_CLIENT_SETTING_DATA.CLIENT_TYPES as CLIENT_TYPES,  " +
            "T_RES_CLIENT_SETTING_DATA.ELEMENT_NAME as ELEMENT_NAME,  " +
            "T_RES_CLIENT_SETTING_DATA.CLIENT_TYPE_DESCRIPTIONS as  " +
            "CLIENT_TYPE_DESCRIPTIONS, T_RES_MASKING_INFO.SUBSYSTEM_ID as CLIENT_SETTINGS_SID " +
            "from T_RES_PORT PORT  " +
            "join " +
            "T_VIEW_ALL_PORTS  TVAP on PORT.NAME = TVAP.PORT_WWN " +
            "left outer join " +
            "(select INITIATOR_PORT_ID, MASKING_INFO_ID from T_RES_DATA_PATH group by INITIATOR_PORT_ID, " +
            "MASKING_INFO_ID) DATA_PATH on DATA_PATH.INITIATOR_PORT_ID = PORT.PORT_ID left outer join " +
            "T_RES_MASKING_INFO T_RES_MASKING_INFO on T_RES_MASKING_INFO.MASKING_INFO_ID = DATA_PATH.MASKING_INFO_ID " +
            "left outer join " +
            "T_RES_CLIENT_SETTING_DATA T_RES_CLIENT_SETTING_DATA on T_RES_CLIENT_SETTING_DATA.SETTING_DATA_ID = " +
            "T_RES_MASKING_INFO.SETTING_DATA_ID " +
            "left outer join " +
            "T_RES_CONFIG_DATA TCD on TCD.ATTRIBUTE='Configuration.HostportWizard.NoFabricFilter' AND TCD.CONTEXT='DiskManager' " +
            "where  " +
            "( " +
            "TVAP.FABRIC_WWN in (select distinct FABRIC_WWN from T_VIEW_ALL_PORTS TVAP2 where TVAP2.SUBSYSTEM_ID = " + sqlNumericLiteral(subsystemID) +") " +
            " OR " +
            "TCD.VALUE = '1' " +
            " ) " +
            " and  " +
            "(TVAP.SUBSYSTEM_ID IS NULL or " +
            "((TVAP.SUBSYSTEM_TYPE = 'SVC' OR " +
            "TVAP.SUBSYSTEM_TYPE = 'Storwize V7000' OR " +
            "TVAP.SUBSYSTEM_TYPE = 'Storwize V7000U') " +
            "and TVAP.SUBSYSTEM_ID <>  " + sqlNumericLiteral(subsystemID) + "))  " +
            "and  " +
            "TVAP.PORT_WWN = PORT.NAME  " +
            "and " +
            "(T_RES_MASKING_INFO.SUBSYSTEM_ID IS NULL OR T_RES_MASKING_INFO.SUBSYSTEM_ID = " +
            sqlNumericLiteral(subsystemID) + ")";


        return executeQuery(query, pAttribList, pConn);
    }




    public static short getNodeCountForIOGroup(String iogroupID,
                                           DBConnection pConn)
        throws TPCServerException, SQLException
    {
        // The same name serves as the SQL alias and as the key used to read the count back, so the
        // two always agree.
        String attribute = "nodes";
        String query = "select count(*) as " +attribute+ "  from T_RES_REDUNDANCY where " +
                       "io_group_id = "+sqlNumericLiteral(iogroupID);
        short nodes = 0;
        HashMap[] map = executeQuery(query,new String[]{attribute},pConn);

        // count(*) always produces exactly one row, so the map is empty only when executeQuery
        // swallowed an error. In that case the node count stays 0.
        if(null != map && map.length > 0)
            nodes = ((Integer) map[0].get(attribute)).shortValue();

        return nodes;
    }

    /* Get host ports for the given subsystem.
     * Determine the fabrics that the subsystem is connected to and return
     * the host ports that belong to these fabrics.
     */
    public static HashMap[] getHostPortsInFabricForSubsystem(String  subsystemID,
                                                             String[] pAttribList,
                                                             DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DiskDbAccessor.class.getName(), "getHostPortsInFabricForSubsystem", subsystemID);
        }

        // This returns ports on any fabric the subsystem is attached to. It keeps ports that
        // belong to no subsystem, and ports that belong to another subsystem of the listed types,
        // so ports of this subsystem itself are left out.
        String query =
            "select distinct TVAP.PORT_WWN, TVAP.FABRIC_WWN, TVAP.HOST_URL, PORT.TYPE, TVAP.SUBSYSTEM_DISPLAY_NAME " +
            " from T_VIEW_ALL_PORTS  TVAP , T_RES_PORT PORT where TVAP.FABRIC_WWN in " +
            "(select distinct FABRIC_WWN from T_VIEW_ALL_PORTS TVAP2 where TVAP2.SUBSYSTEM_ID = " + sqlNumericLiteral(subsystemID) +") " +
            " and (TVAP.SUBSYSTEM_ID IS NULL or ((TVAP.SUBSYSTEM_TYPE = 'SVC' OR " +
            "TVAP.SUBSYSTEM_TYPE = 'Storwize V7000' OR TVAP.SUBSYSTEM_TYPE = 'Storwize V7000U') " +
            "and TVAP.SUBSYSTEM_ID <> " +
            sqlNumericLiteral(subsystemID) + ")) " +
            " and TVAP.PORT_WWN = PORT.NAME";


        return executeQuery(query, pAttribList, pConn);
    }

    /* Get defined host ports that are not attached to any fabric.
     * The subsystem ID is not used to filter the result.
     */
    public static HashMap[] getDefinedHostPortsForSubsystem(String  subsystemID,
                                                             String[] pAttribList,
                                                             DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            // The trace reports the method name "getHostPortsForSubsystem", so entries from this
            // method cannot be told apart from that method in the trace.
            TraceLogger.entry(DiskDbAccessor.class.getName(), "getHostPortsForSubsystem", subsystemID);
        }

        // subsystemID does not appear in this query; the same fabric-less host ports are returned
        // for any subsystem.
        String query =
            "select distinct PORT.NAME as PORT_WWN, CAST (null as char(16)) FABRIC_WWN, " +
            "HOST2PORT.HOST_URL as HOST_URL,  CAST (null as varchar(255)) SUBSYSTEM_DISPLAY_NAME, " +
            " PORT.TYPE as TYPE  from  T_RES_PORT PORT, " +
            "T_VIEW_HOST2PORT HOST2PORT left outer join T_VIEW_HOSTPORT2FABRIC HOSTPORT2FABRIC on HOST2PORT.PORT_ID = " +
            "HOSTPORT2FABRIC.PORT_ID where PORT.PORT_ID = HOST2PORT.PORT_ID and HOSTPORT2FABRIC.PORT_ID is null";


        return executeQuery(query, pAttribList, pConn);
    }

    /* Get host ports that are assigned to the given subsystem.
     * A host port is assigned when it is the initiator port of a data path
     * that is using this subsystem.
     */
    public static HashMap[] getAssignedHostPortsForSubsystem(String  subsystemID,
                                                             String[] pAttribList,
                                                             DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DiskDbAccessor.class.getName(), "getAssignedHostPortsForSubsystem", subsystemID);
        }

        // Build a query and perform it:
        String query = "SELECT DISTINCT IP.NAME FROM T_RES_DATA_PATH DP, T_RES_PORT IP " +
                       "WHERE DP.INITIATOR_PORT_ID = IP.PORT_ID AND DP.SUBSYSTEM_ID = " + sqlNumericLiteral(subsystemID);

        return executeQuery(query, pAttribList, pConn);

    }

    /**
     * Retrieves the MDisk information for a given VDisk
     * @param vdiskId
     * @return the hash map containing attribute name and value
     */
    public static HashMap[] getMDiskInfoForVDisk(String vdiskId, String subsystemId,
                                                       String[] pAttribList,
                                                       DBConnection pConn)
        throws TPCServerException, SQLException
    {
        String query =
            "select T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID, T_RES_STORAGE_EXTENT.DEVICE_ID, " +
            "T_RES_STORAGE_EXTENT.NAME, " +
            "T_RES_STORAGE_EXTENT.ELEMENT_NAME, " +
            "T_RES_STORAGE_EXTENT.TOTAL_CAPACITY, " +
            "T_RES_STORAGE_EXTENT.FREE_SPACE, " +
            "T_RES_STORAGE_EXTENT.BLOCK_SIZE, " +
            "T_RES_STORAGE_EXTENT.NUM_OF_BLOCKS, " +
            "T_RES_STORAGE_EXTENT.CONSUMABLE_BLOCKS, " +
            "T_RES_STORAGE_EXTENT.POOL_ID, " +
            "T_RES_STORAGE_EXTENT.NATIVE_STATUS, " +
            "T_RES_STORAGE_EXTENT.SUBSYSTEM_ID, " +
            " T_RES_STORAGE_EXTENT.MODE " +
            "from T_RES_STORAGE_EXTENT AS T_RES_STORAGE_EXTENT, " +
            "T_RES_STORAGE_VOLUME AS T_RES_STORAGE_VOLUME, " +
            "T_RES_VOLUME2EXTENT AS T_RES_VOLUME2EXTENT " +
            "where T_RES_STORAGE_VOLUME.NAME = '" +
            escapeSqlLiteral(vdiskId) + "' " +
            "and T_RES_STORAGE_VOLUME.SUBSYSTEM_ID = " +
            sqlNumericLiteral(subsystemId) + " " +
            "and T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = " +
            "T_RES_VOLUME2EXTENT.STORAGE_EXTENT_ID " +
            "AND T_RES_VOLUME2EXTENT.VOLUME_ID = T_RES_STORAGE_VOLUME.SVID";

        return executeQuery(query, pAttribList, pConn);
    }





/**
 * Retrieves the MDisk information for a given VDisk's copies
 * @param vdiskSVID SVID of the vdisk to fetch
 * @return the hash map containing attribute name and value
 */
public static HashMap[] getMDiskInfoForVDiskCopies(String vdiskSVID,
                                                   String[] pAttribList,
                                                   DBConnection pConn)
    throws TPCServerException, SQLException
{
       // Returns one row per extent used by any copy of the VDisk, linking the copy to its
       // extent's name and device ID.
       String query =
    "select T_RES_VDISK_COPY.SVID, T_RES_VDISK_COPY.COPY_ID," +
        " T_RES_STORAGE_EXTENT.DISPLAY_NAME," +
        " T_RES_STORAGE_EXTENT.DEVICE_ID " +
    "from T_RES_STORAGE_EXTENT" +
    " AS T_RES_STORAGE_EXTENT," +
    " T_RES_VDISK_COPY AS T_RES_VDISK_COPY," +
    " T_RES_VDISK_COPY2EXTENT" +
    " AS T_RES_VDISK_COPY2EXTENT" +
    " where T_RES_VDISK_COPY.SVID = " +
    sqlNumericLiteral(vdiskSVID) + " " +
    "and T_RES_STORAGE_EXTENT.STORAGE_EXTENT_ID = " +
    "T_RES_VDISK_COPY2EXTENT.STORAGE_EXTENT_ID " +
    "AND T_RES_VDISK_COPY2EXTENT.VDISK_COPY_ID = T_RES_VDISK_COPY.VDISK_COPY_ID";

        return executeQuery(query, pAttribList, pConn);
    }



/**
 * Retrieves the type of host configured for the given WWPN
 * @param wwpn
 * @return the hash map containing attribute name and value
 */
public static HashMap[] getTypeForPortFromClientSetting(String wwpn,
                                                        String[] pAttribList,
                                                        DBConnection pConn)
    throws TPCServerException, SQLException
{
    // This walks from the port name, through its data paths and masking info, to the client
    // setting. DISTINCT merges the many data paths that lead to the same setting.
    String query = "SELECT DISTINCT T_RES_CLIENT_SETTING_DATA.CLIENT_TYPES, " +
        "T_RES_CLIENT_SETTING_DATA.ELEMENT_NAME, " +
        "T_RES_CLIENT_SETTING_DATA.CLIENT_TYPE_DESCRIPTIONS " +
        "from T_RES_PORT AS T_RES_PORT, T_RES_DATA_PATH AS T_RES_DATA_PATH, " +
        "T_RES_MASKING_INFO AS T_RES_MASKING_INFO, " +
        "T_RES_CLIENT_SETTING_DATA AS T_RES_CLIENT_SETTING_DATA " +
        "where T_RES_CLIENT_SETTING_DATA.SETTING_DATA_ID = T_RES_MASKING_INFO.SETTING_DATA_ID " +
        "and T_RES_MASKING_INFO.MASKING_INFO_ID = T_RES_DATA_PATH.MASKING_INFO_ID " +
        "and T_RES_DATA_PATH.INITIATOR_PORT_ID = T_RES_PORT.PORT_ID and T_RES_PORT.NAME = '" +
        escapeSqlLiteral(wwpn) + "'";

    return executeQuery(query, pAttribList, pConn);
}


/**
 * Retrieves the type of host configured
 * @param hostname
 * @return the hash map containing attribute name and value
 */
public static HashMap[] getTypeForPortFromHost(String hostname,
                                               String[] pAttribList,
                                               DBConnection pConn)
    throws TPCServerException, SQLException
{
    String query = "SELECT DISTINCT T_RES_HOST.HOST_URL, T_RES_HOST.OS_TYPE " +
        "from T_RES_HOST AS T_RES_HOST " +
        "where T_RES_HOST.HOST_URL = '" + escapeSqlLiteral(hostname) + "'";

    return executeQuery(query, pAttribList, pConn);
}

    // Doubles single quotes so the value can be embedded in a quoted SQL literal.
    private static String escapeSqlLiteral(String value)
    {
        // Doubling each single quote keeps the value inside one quoted literal: O'Brien becomes
        // O''Brien. A null value comes back as null and, once concatenated, ends up as the text
        // "null".
        return value == null ? null : value.replace("'", "''");
    }

    // Renders an internal ID as a numeric SQL literal.
    private static String sqlNumericLiteral(String value) throws SQLException
    {
        if (value == null)
        {
            // A null ID becomes the SQL keyword NULL. Compared with "=", NULL matches no row, so
            // every query built with it returns an empty result rather than failing.
            return "NULL";
        }
        try
        {
            // Parsing to a long and re-rendering it means only digits and an optional sign reach
            // the SQL text; surrounding blanks are trimmed first, so " 42 " becomes "42". Anything
            // else, including an empty string, raises SQLException instead of building a
            // statement.
            return String.valueOf(Long.parseLong(value.trim()));
        }
        catch (NumberFormatException e)
        {
            throw new SQLException("Invalid numeric ID: " + value);
        }
    }




    /**
     * This method opens its own connection and always closes it, so it does not touch any caller
     * transaction. A query failure is logged and yields the rows read so far, possibly none,
     * instead of an exception.
     */
    public static HashMap[] getTieringInfo(int entity_id, int subsystem_id,
                                           String[] pAttribList, LogTraceHelper pLTH )
         throws TPCServerException, SQLException {

      if ( TraceLogger.enableTrace )
      {
          TraceLogger.entry( DiskDbAccessor.class.getName(), "getTieringInfo",
                             "Entity Id "+ entity_id + " Subsystem ID" + subsystem_id);
      }

      DBConnection dbConnection = com.ibm.tpc.ServiceUtils.getConnection();

      Vector<HashMap> mTiersArray = new Vector();
      TieringInfo.TieringInfoCursor tierCursor = null;
      Hashtable htWhere = new Hashtable();
      htWhere.put(TieringInfo.getColumnInfo("SUBSYSTEM_ID"),new Integer(subsystem_id));
      htWhere.put(TieringInfo.getColumnInfo("ENTITY_ID"),new Integer(entity_id));
      try
      {
          tierCursor = TieringInfo.getCursor(dbConnection,htWhere,null);
          while ( tierCursor.next() ) {
            TieringInfo mTier = tierCursor.getAttributes();
           mTiersArray.add( DiskReportingHelper.getAttributes( mTier, pAttribList, pLTH ) );
          }
      }
      catch(SQLException e)
      {
          MessageLog.logException("DBA0139E",e);
      }
      finally
      {
          if (tierCursor != null) try{tierCursor.close();} catch (Exception ignore){}
          if (dbConnection != null) try{dbConnection.close();} catch (Exception ignore){}
      }

      if ( TraceLogger.enableTrace )
      {
          TraceLogger.exit( DiskDbAccessor.class.getName(), "getTieringInfo", mTiersArray );
      }
      return mTiersArray.toArray( new HashMap[0] );

      }




   /**
    * Runs a raw SQL query on the caller's connection and returns one map per row, keyed by the
    * names in pAttribList. The query text is used as given, so any values placed into it must
    * already be escaped or validated by the caller.
    */
   public static HashMap[] executeQuery(String query,
                                           String[] pAttribList,
                                           DBConnection pConn)
        throws TPCServerException, SQLException
    {
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.entry( DiskDbAccessor.class.getName(), "executeQuery", query );
        }

        Vector results = new Vector();

        // Perform query
        DBResultSet dbr = null;
        try {
            dbr = ComplexQuery.sqlQuery( pConn, query, null );

            while ( dbr.next() )
            {

                HashMap attribMap = new HashMap();
                // Only the listed attributes are copied into each row map. An empty list still
                // yields one empty map per row, so the row count is kept.
                for (int i = 0; i < pAttribList.length; ++i)
                {
                    String key = pAttribList[i];
                    // Each requested name is read as a column label, so it must match a column or
                    // an AS alias in the query. A name that does not match makes getObject throw,
                    // which ends the loop through the catch block below.
                    attribMap.put(key, dbr.getObject(key));
                }

                results.add( attribMap );

            }
        }
        catch (Exception e)
        {
            // Any failure while reading rows is only rolled back and traced, never rethrown. The
            // caller then gets the rows collected so far, possibly none, and cannot tell that
            // apart from a genuinely short or empty result.
            pConn.rollback();
            if ( TraceLogger.enableTrace )
            {
                TraceLogger.exception( DiskDbAccessor.class.getName(), "executeQuery", e );
            }
        }
        finally {
            // Only the statement behind the result set is closed. The connection belongs to the
            // caller and stays open.
            try { if (dbr != null) dbr.getStatement().close(); }
            catch (Exception ex)
            {if ( TraceLogger.enableTrace ){TraceLogger.exception( DiskDbAccessor.class.getName(), "executeQuery", ex );
            }
            }

            // This commit runs even after the rollback above, so every call ends the caller's
            // current transaction on pConn, whether the query succeeded or not.
            pConn.commit();
        }


        // The result is never null. When nothing was found, or the query failed, it is an empty
        // array.
        HashMap[] resultsMap = (HashMap[]) results.toArray( new HashMap[0] );

        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "executeQuery", results );
        }
        if ( TraceLogger.enableTrace )
        {
            TraceLogger.exit( DiskDbAccessor.class.getName(), "executeQuery", resultsMap );
        }
        return resultsMap;
    }
}
