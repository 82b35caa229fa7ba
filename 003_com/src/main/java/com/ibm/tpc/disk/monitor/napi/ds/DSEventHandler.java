/*
 * Handles storage subsystem events that arrive through NAPI and keeps the resource tables in step
 * with them. It fills in default event metadata and runs mini-probe external processes for one
 * subsystem, either for volume groups and hosts or for the LSSs and pools taken from queued volume
 * and pool events. It also offers query and update helpers that look up auto IDs and insert,
 * delete or flag rows on a connection the caller supplies. Two private static caches map a
 * subsystem name to its auto ID and to its display name; a synchronized loader fills them on the
 * first lookup of each name. Every write helper except removeHostEntryFromHost2Target commits on
 * the given connection, while the two mini-probe methods open, commit and close their own
 * connection.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIVolumeCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.essni.ESSNIMiniProbeExternalProcess;
import com.ibm.tpc.disk.discovery.DS_MiniProbe_PostProcess;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResHost2targetTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResVol2vgTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_StorageSubsystemDBMapper;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_VolumesToDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public abstract class DSEventHandler extends NAPIEventHandler{
	
    public static final String COPYRIGHT = 
      "Licensed Materials - Property of Acme Storage\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright Acme Storage 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Acme Storage.";

    /*
     * This string will be added in front of a job id when registering a job id in
     * an external process coordinator
     */
    public static final String DS8K_JOB_PREFIX = "DS8kEvent";
    
    /**
     * The prefix for the process ID
     */
    private static final String PROCESSID_PREFIX = "C";
    
    /**
     * Cache of subsystem name to display name, shared by every handler instance. Only
     * retrieveSubsystemInformation writes to it and nothing in this class removes entries, so a
     * display name stays as first loaded for the life of the class.
     */
    private static Hashtable<String, String> subsystemDisplayNameTable = new Hashtable<String, String>();
    /**
     * Cache of subsystem name to subsystem auto ID. The loader stores a name only when its row is
     * found, so a name with no row is queried again on every lookup.
     */
    private static Hashtable<String, Integer> subsystemAutoIDTable = new Hashtable<String, Integer>();
    
    /**
     * Each flag sits in its own hex digit, so flags combine with OR and are tested with AND; for
     * example BM_VOLUME_CHANGE | BM_VG_CHANGE is 0x10010, and (mask & BM_VOLUME_CREATE) != 0 tests
     * one flag.
     */
    protected static final int BM_EXTENTPOOL_CREATE     = 0x0001;
    protected static final int BM_VOLUME_CHANGE         = 0x0010;
    protected static final int BM_VOLUME_CREATE         = 0x0100;
    protected static final int BM_HOST_PORT_CHANGE      = 0x1000;
    protected static final int BM_VG_CHANGE             = 0x10000;
    
	public DSEventHandler() {
		super();
	}
	
	/**
	 * Convenience method which makes the source name
	 */
	protected static String getESSName(NIESSID essID) {
	    // Keeps the text after the first '/', so "a/b" gives "b". With no '/', indexOf returns -1
	    // and +1 makes it 0, so the whole string is kept.
	    String id = essID.toString();
	    
	    return CLIDS8K_StorageSubsystemDBMapper.buildSSName(id.substring(id.indexOf('/') + 1));
	}
	
	/**
	 * @see com.ibm.tpc.disk.monitor.napi.NAPIEventHandler#getEventMetaData(NAPIEvent event)
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		// Priority 2 is written onto the incoming event itself, not onto the metadata, so the
		// caller's event object is changed.
		event.setEventPriority((short) 2);
		eMetaData.setDataSourceID(event.getSource());
        // The event ID is the current millisecond count as decimal text, so events handled within
        // the same millisecond get equal IDs.
        eMetaData.setEventID(String.valueOf(System.currentTimeMillis()));
        // The type is the fully qualified runtime class name of the wrapped event object, for
        // example the full name of NIVolumeCreatedEvent.
        eMetaData.setEventType(event.getEvent().getClass().getName());

        // default to no miniprobe required
        eMetaData.setMiniProbeRequired(false);
				
		mLTH.exit(eMetaData);
		
		return eMetaData;
	}
	
    /**
     * Method is responsible for setting all of the mini-probe parameters in the NAPIEventMetaData
     * object
     * 
     */
    protected void getMiniProbeInfo(NAPIEvent event, NAPIEventMetaData eMetaData) {
        // default to no miniprobe required
        eMetaData.setMiniProbeRequired(false);
    }

    /**
     * Method is responsible for calling the mini-probe
     * 
     */
    protected void runVGandHostMiniProbe(NAPI napi, String sourceName, HashSet<Integer> vgIDs, HashSet<Integer> hostIDs) {
        // The trace entry uses the name "runMiniProbe", which runLSSandPoolMiniProbe uses as well,
        // so trace lines don't tell the two methods apart.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "runMiniProbe", 
                null);
        
        // This method owns the connection: the finally block commits and closes it whether or not
        // the probe ran.
        DBConnection connection = null;
        
        try
        {
            // get connection
            connection = ServiceUtils.getConnection();
            
            // get subsystem auto id
            int subsystemAutoID = getSubsystemAutoID(connection, sourceName);
            
            // -1 means no subsystem row has this name, or the lookup failed, because the loader
            // swallows its errors. In that case no process runs and only the commit and close
            // happen.
            if (subsystemAutoID != -1)
            {
                // The job ID is built before napi.setName below, so it holds the name napi had on
                // entry, in the form "DS8kEvent.<name>.<millis>".
                String jobID = DSEventHandler.DS8K_JOB_PREFIX + "." +
                    napi.getName() + "." + System.currentTimeMillis();
                    
                // The same map goes to the external process and to DS_MiniProbe_PostProcess. The
                // auto ID is stored under both "ref_toplevelsystem_id" and "DEVICEID", and a
                // sourceName of "S1" gives a SUBSYSTEMID of "S1+" followed by NAMEFORMAT.
                HashMap<String, Object> postProcessData = new HashMap<String, Object>();
                postProcessData.put("ref_toplevelsystem_id",
                    subsystemAutoID);
                postProcessData.put("DEVICEID",
                    subsystemAutoID);
                // subsystem ID of the form "sourceName+NAMEFORMAT"
                postProcessData.put("SUBSYSTEMID",
                    sourceName + "+" + CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT);
            
                // reset name to the ESSNI Name
                napi.setName(sourceName);
                    
                // create EP
                ESSNIMiniProbeExternalProcess ep =
                    new ESSNIMiniProbeExternalProcess(napi, 
                        jobID, 
                        "101");
                    
                // The device ID is the same subsystem auto ID that is placed in the post-process
                // map.
                ep.setDeviceID(subsystemAutoID);
                
                // store hosts and volume groups to probe
                ep.storeVGandHostMiniProbeProperties(hostIDs, vgIDs);
            
                // set post process data
                ep.setPostProcessData(postProcessData);
                
                // execute EP
                ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
                // The process is registered with the coordinator before it runs and is
                // deregistered after it completes.
                ExternalProcessCoordinator.registerEP(ep);
                
                EPStatus epStatus = epm.runProcess(ep);
                
                // Only SUCCESS leads to post-processing. Any other status goes straight on to
                // notify and deregister.
                if (epStatus.getStatus() == EPStatus.SUCCESS)
                {
                    DS_MiniProbe_PostProcess postProcessor =
                        new DS_MiniProbe_PostProcess(postProcessData);
                        
                    postProcessor.process(ep);
                }
                
                // Notify and deregister follow every runProcess call that returns, whatever its
                // status. An exception thrown earlier jumps to the catch and skips both.
                ep.notifyProcessComplete();
                ExternalProcessCoordinator.deregisterEP(ep);
            }
        }
        catch(Exception e)
        {
            // Every exception, including an SQLException from the auto ID lookup, is traced and
            // swallowed, so the caller gets no signal. The message names volume creation whatever
            // the event was.
            mLTH.traceError("Encountered an error handling volume creation event", e);
        }
        finally
        {
            if (connection != null)
            {
                // Commit and close each have their own try, so a failed commit still lets close
                // run.
                try
                {
                    connection.commit();
                }
                catch (Throwable th)
                {
                    mLTH.traceError("Connection commit failed", th);
                }
                    
                try
                {
                    connection.close();
                    connection = null;
                }
                catch (Throwable th)
                {
                    mLTH.traceError("Connection close failed", th);
                }
            }
        }
        
        // Exit is traced with true whatever happened above.
        mLTH.exit(true);
    }

    /**
     * Method is responsible for calling the mini-probe
     * 
     */
    protected void runLSSandPoolMiniProbe(NAPI napi, String sourceName, LinkedList<Object> miniProbeLL) {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "runMiniProbe", 
                null);
        
        DBConnection connection = null;
        
        try
        {
            // get connection
            connection = ServiceUtils.getConnection();
            
            // get subsystem auto id
            int subsystemAutoID = getSubsystemAutoID(connection, sourceName);
            
            if (subsystemAutoID != -1)
            {
                // The job ID again carries the napi name from before the setName call below.
                String jobID = DSEventHandler.DS8K_JOB_PREFIX + "." +
                    napi.getName() + "." + System.currentTimeMillis();
                    
                HashMap<String, Object> postProcessData = new HashMap<String, Object>();
                postProcessData.put("ref_toplevelsystem_id",
                    subsystemAutoID);
                postProcessData.put("DEVICEID",
                    subsystemAutoID);
                // subsystem ID of the form "sourceName+NAMEFORMAT"
                postProcessData.put("SUBSYSTEMID",
                    sourceName + "+" + CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT);
            
                // reset name to the ESSNI Name
                napi.setName(sourceName);
                    
                // create EP
                ESSNIMiniProbeExternalProcess ep =
                    new ESSNIMiniProbeExternalProcess(napi, 
                        jobID, 
                        "101");
                    
                ep.setDeviceID(subsystemAutoID);
                
                // Both sets collect decimal number strings, and HashSet drops duplicates; for
                // example, three volumes created in LSS 16 add "16" only once.
                HashSet<String> lssIDs = new HashSet<String>();
                HashSet<String> poolIDs = new HashSet<String>();
                // Lets loop over the ess niobjects and add all pool and lss to their respective hashsets
                if (miniProbeLL != null && miniProbeLL.size() != 0) {
                	Object event = null;
                	// Each queued object is routed by its runtime type. Objects of any other type
                	// are skipped without effect.
                	for (Iterator<Object> iter = miniProbeLL.iterator(); iter.hasNext();){
                		event = iter.next();
                		if (event instanceof NIVolumeCreatedEvent) 
                			getPoolLSSfromEvent((NIVolumeCreatedEvent)event, poolIDs, lssIDs);
                		else if (event instanceof NIVolumeChangedEvent) 
                			getPoolLSSfromEvent((NIVolumeChangedEvent)event, poolIDs, lssIDs);
                		else if (event instanceof NIExtentPoolCreatedEvent) 
                			getPoolfromEvent((NIExtentPoolCreatedEvent)event, poolIDs, lssIDs);


                	}

                	// The collected pool and LSS sets become the process's probe properties before
                	// it is registered and run.
                	ep.storeLSSandPoolMiniProbeProperties(poolIDs, lssIDs);


                	// set post process data
                	ep.setPostProcessData(postProcessData);


                	// execute EP
                	ExternalProcessMgr epm = ExternalProcessMgr.getInstance();
                	// The sequence from here is the same as in runVGandHostMiniProbe: register,
                	// run, post-process on SUCCESS, then notify and deregister.
                	ExternalProcessCoordinator.registerEP(ep);


                	EPStatus epStatus = epm.runProcess(ep);

                	if (epStatus.getStatus() == EPStatus.SUCCESS)
                	{
                		DS_MiniProbe_PostProcess postProcessor =
                			new DS_MiniProbe_PostProcess(postProcessData);

                		postProcessor.process(ep);
                	}

                	ep.notifyProcessComplete();
                	ExternalProcessCoordinator.deregisterEP(ep);
                }else {
                	// With a null or empty list the process object was created but is never
                	// registered or run. The return still passes through finally, which commits
                	// and closes the connection.
                	mLTH.traceHigh("runLSSandPoolMiniProbe() is called with miniProbeLL set to null");
                	return;
                }
            }
        }
        catch(Exception e)
        {
            mLTH.traceError("Encountered an error handling volume creation event", e);
        }
        catch(Throwable rte)
        {
            mLTH.traceError("Encountered an error handling volume creation event", rte);
        }
        finally
        {
            if (connection != null)
            {
                try
                {
                    // Here commit and close share one try, so if commit throws, close is not
                    // reached. Any failure is ignored without a trace.
                    connection.commit();
                    connection.close();
                    connection = null;
                }
                catch (Exception th)
                {
                }
            }
        }
        
        mLTH.exit(true);
    }
	
    /**
     * Adds the lss and pool from the NIVolumeCreatedEvent to the hastset.
     * @param niEvent The Event from which to get the lss and pool
     * @param poolIDs The hashset holding the pool
     * @param lssIDs The hashset holding the lss
     */
    private void getPoolLSSfromEvent(NIVolumeCreatedEvent niEvent, HashSet<String> poolIDs, HashSet<String> lssIDs){
    	NIVolume vol = niEvent.getResourceID();
    	// The cast through Object lets the compiler accept a cast from whatever type getID
    	// declares. The LSS number becomes decimal text, so LSS 16 gives "16".
    	String lss = Integer.toString(((NIVolumeID)(Object)vol.getID()).getLSS().getLSSNumber());
    	// The pool comes from the volume's extent pool number, also as decimal text.
    	String pool = Integer.toString(vol.getExtentPool().getExtentPoolNumber());    	
    	if (lss != null)
			lssIDs.add(lss);
    	if (pool != null)
    		poolIDs.add(pool);
    }

    
    /**
     * Adds the lss and pool from the NIVolumeChangedEvent to the hastset passed in as parms.
     * @param niEvent The Event from which to get the lss and pool
     * @param poolIDs The hashset holding the pool
     * @param lssIDs The hashset holding the lss
     */
    private void getPoolLSSfromEvent(NIVolumeChangedEvent niEvent, HashSet<String> poolIDs, HashSet<String> lssIDs){
    	// The new resource is used, so the pool and LSS recorded are the volume's values after the
    	// change.
    	NIVolume newVolume = niEvent.getNewResource();    	  	
    	String lss = Integer.toString((((NIVolumeID)(Object)newVolume.getID()).getLSS().getLSSNumber()));
    	String pool = Integer.toString(newVolume.getExtentPool().getExtentPoolNumber());    		
		
    	if (lss != null)
			lssIDs.add(lss);
    	if (pool != null)
    		poolIDs.add(pool);
    
    	
    } 
    
    /**
     * Adds the pool from the NIExtentPoolCreatedEvent to the hastset.
     * @param niEvent The Event from which to get the pool
     * @param poolIDs The hashset holding the pool
     * @param lssIDs The hashset holding the lss
     */
    private void getPoolfromEvent(NIExtentPoolCreatedEvent niEvent, HashSet<String> poolIDs, HashSet<String> lssIDs){
    	// The pool number comes from the pool ID of the created resource. This event type adds
    	// nothing to lssIDs.
    	String pool = Integer.toString(((NIExtentPoolID)(Object)niEvent.getResourceID().getID()).getExtentPoolNumber());

    	if (pool != null)
    		poolIDs.add(pool);
    }


    
    /**
     * As above; the profile of the event's handling is kept by the caller (the mini probe runs as
     * the other event mini probes do).
     */
    protected void runVGandHostMiniProbe(NAPI napi, String sourceName, HashSet<Integer> vgIDs, HashSet<Integer> hostIDs,
        CsvProfileHelper profiler) {
        // The profiler is not used. The call delegates to the four-argument form.
        runVGandHostMiniProbe(napi, sourceName, vgIDs, hostIDs);
    }

    /** The code level (firmware) of the subsystem, null if it is unknown. */
    protected static String getDSFirmwareVersion(int subsystemAutoID, DBConnection connection) throws SQLException
    {
        // Try-with-resources closes the statement and the result set even when an exception is
        // thrown. An SQLException reaches the caller.
        try (DBPreparedStatement ps = connection.prepareStatement(
            "SELECT CODE_LEVEL FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ?"))
        {
            ps.setInt(1, subsystemAutoID);
            try (DBResultSet rs = ps.executeQuery())
            {
                // Only the first row is read. The result is null when there is no subsystem row or
                // when CODE_LEVEL is null.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    /**
     * Whether the firmware reports the new host information (a host and its ports as one
     * resource): from the given level on.
     */
    protected static boolean checkIfNewHostInformationAvailable(String minimumLevel, String firmwareLevel)
    {
        // A null firmware level gives false without calling compareLevels. Otherwise the result is
        // true when compareLevels(firmware, minimum) is zero or positive.
        return firmwareLevel != null && BasicJavaExternalProcess.compareLevels(firmwareLevel, minimumLevel) >= 0;
    }

    /** The masking info of the subsystem for the host of the given name, -1 if there is none. */
    protected static int getMaskingInfoAutoIDByUserHostName(String userHostName, int subsystemAutoID,
        DBConnection connection) throws SQLException
    {
        try (DBPreparedStatement ps = connection.prepareStatement("SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO"
            + " WHERE HOST_ELEMENT_NAME = ? AND SUBSYSTEM_ID = ?"))
        {
            ps.setString(1, userHostName);
            ps.setInt(2, subsystemAutoID);
            try (DBResultSet rs = ps.executeQuery())
            {
                // The first matching row's ID is returned, or -1 when no row matches both the host
                // name and the subsystem.
                return rs.next() ? rs.getInt(1) : -1;
            }
        }
    }

    /** The detectable disk of the subsystem with the given serial number, -1 if there is none. */
    protected static int getDiskAutoID(DBConnection connection, String serialNumber, int subsystemAutoID)
        throws SQLException
    {
        // Only rows with DETECTABLE = 1 match, so a disk already marked undetectable gives -1.
        try (DBPreparedStatement ps = connection.prepareStatement("SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME"
            + " WHERE SERIAL_NUMBER = ? AND SUBSYSTEM_ID = ? AND DETECTABLE = 1"))
        {
            ps.setString(1, serialNumber);
            ps.setInt(2, subsystemAutoID);
            try (DBResultSet rs = ps.executeQuery())
            {
                return rs.next() ? rs.getInt(1) : -1;
            }
        }
    }

    /**
     * Sets the operational and consolidated status of the row (table, auto id column, id) where
     * they differ; returns the number of rows changed.
     */
    protected static int updateStatusValues(DBConnection connection, String tableName, String autoIDColumnName,
        int autoID, int opStatus, int consolidatedStatus) throws SQLException
    {
        // The table and column names are concatenated into the SQL; only values are bound. The
        // extra condition skips rows that already hold both values: a row holding (1, 2) updated
        // with (1, 2) counts 0, and updated with (1, 3) counts 1.
        try (DBPreparedStatement ps = connection.prepareStatement("UPDATE " + tableName
            + " SET OPERATIONAL_STATUS = ?, CONSOLIDATED_STATUS = ? WHERE " + autoIDColumnName + " = ?"
            + " AND (OPERATIONAL_STATUS IS NULL OR OPERATIONAL_STATUS <> ? OR CONSOLIDATED_STATUS IS NULL OR CONSOLIDATED_STATUS <> ?)"))
        {
            ps.setInt(1, opStatus);
            ps.setInt(2, consolidatedStatus);
            ps.setInt(3, autoID);
            // Parameters 4 and 5 repeat the new values so the WHERE clause can test for a
            // difference.
            ps.setInt(4, opStatus);
            ps.setInt(5, consolidatedStatus);
            int rows = ps.executeUpdate();
            // The commit acts on the caller's connection, so it also commits any earlier
            // uncommitted work on it.
            connection.commit();
            return rows;
        }
    }

    /**
     * Convenience method which retrieves the display name of the subsystem
     * with the given name.
     */
    protected static String getSubsystemDisplayName(DBConnection connection,
        String name) throws SQLException
    {
        // The name must not be null, because Hashtable rejects null keys. The result is null for
        // an unknown subsystem, and also when DISPLAY_NAME is null: Hashtable cannot store a null
        // value, so the loader's put fails and the query repeats on every call.
        String displayName = subsystemDisplayNameTable.get(name);
        
        if (displayName == null)
        {
            retrieveSubsystemInformation(connection, name);
            
            displayName = subsystemDisplayNameTable.get(name);
        }
        
        return displayName;
    }
    
    /**
     * Convenience method which retrieves the auto ID of the subsystem with
     * the given name, or -1 if it is not found.
     */
    protected static int getSubsystemAutoID(DBConnection connection,
        String name) throws SQLException
    {
        // Uses the same cache-then-load pattern as the display name. A name with no row, or a
        // failed load, gives -1.
        Integer autoID = subsystemAutoIDTable.get(name);
        
        if (autoID == null)
        {
            retrieveSubsystemInformation(connection, name);
            
            autoID = subsystemAutoIDTable.get(name);
        }
        
        if (autoID == null)
        {
            return -1;
        }
        else
        {
            return autoID.intValue();
        }
    }

    /**
     * method to get the auto id of a profile of a subsystem
     * 
     * @param profile
     * @param subsystemAutoID
     * @param connection
     * @throws SQLException
     */
    protected int getProfileAutoID(String profile, int subsystemAutoID,
        DBConnection connection)
        throws SQLException
    {
        int profileAutoID = -1;
        
        // The subsystem ID is concatenated into the SQL and the profile name is bound. The result
        // stays -1 when no setting row matches.
        String sql = "select SETTING_DATA_ID from " +
              TResClientSettingDataTable.getTablename() + " where " +
              "ELEMENT_NAME = ? and " +
              "SUBSYSTEM_ID = " + subsystemAutoID;
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
            
            ps.setString(1, profile);
                      
            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                profileAutoID = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            // The SQLException is rethrown unchanged. The finally block closes the statement and
            // ignores any close error.
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return profileAutoID;
    }
    
    /**
     * method to get the auto id for a host port using the port's name
     * 
     * @param wwpn
     * @param connection
     * @throws SQLException
     */
    protected int getHostPortAutoID(
        String wwpn,
        DBConnection connection)
        throws SQLException
    {
        int hostAutoID = -1;
        
        // The port name is matched across the ports of every subsystem, and the first row wins if
        // several rows share the name.
        String sql = "select PORT_ID from " +
              TResPortTable.getTablename() + " where " +
                "NAME = ?";
              
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
            
            ps.setString(1, wwpn);
                      
            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                hostAutoID = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return hostAutoID;
    }

    /**
     * method to get the auto id for subsystem ports
     * 
     * @param subsystemAutoID
     * @param connection
     * @throws SQLException
     */
    protected Vector<Integer> getSubsystemPorts(
        int subsystemAutoID,
        DBConnection connection)
        throws SQLException
    {
        // This list holds port IDs of the subsystem, not volume IDs. It is empty when the
        // subsystem has no ports.
        Vector<Integer> volumeAutoIDs = new Vector<Integer>();
        
        String sql = "select PORT_ID from " +
              TResPortTable.getTablename() + " where " +
              "SUBSYSTEM_ID = " + subsystemAutoID;
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
            
            DBResultSet rs = ps.executeQuery();
            
            while (rs.next())
            {
                volumeAutoIDs.add(rs.getInt(1));
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return volumeAutoIDs;
    }
    
    protected void removeVolumesFromVolumeGroup(int volumeGroupAutoID,
        HashSet<Integer> volumeAutoIDs, DBConnection dbCon) throws SQLException
    {
        // Builds a comma list: the set {5, 9} gives "5,9" and so the clause "SVID in (5,9)".
        // HashSet order doesn't affect which rows go.
        StringBuilder volumeList = new StringBuilder();
        
        for (Integer svid : volumeAutoIDs)
        {
            if (volumeList.length() > 0)
            {
                volumeList.append(",");
            }
            
            volumeList.append(svid);
        }

        String deleteSQL = "delete from " + 
            TResVol2vgTable.getTablename() + " where " +
            "VGID = " + volumeGroupAutoID + " and " +
            "SVID in (" + volumeList.toString() + ")";
        
        DBPreparedStatement deletePS = null;
        
        try
        {
            deletePS = dbCon.prepareStatement(deleteSQL);
            
            deletePS.executeUpdate();
        
            // The delete is committed at once on the caller's connection.
            dbCon.commit();
        }
        finally
        {
            if (deletePS != null)
            {
                try
                {
                    deletePS.close();
                }
                catch (Exception ignore) { /* nothing */ }
            }
        }
    }
    
    protected void addVolumesToVolumeGroup(int volumeGroupAutoID, 
        int subsystemAutoID,
        HashSet<String> essniVolumeSerialNumbers, DBConnection dbCon) throws SQLException
    {
        // The positional insert depends on the table's column order, which must match the values
        // bound below: new ID, SVID, VGID, timestamp.
        String insertSQL = "insert into " + 
            TResVol2vgTable.getTablename() + " values (?, ?, ?, ?)";

        String querySQL = "select SVID from " +
              TResStorageVolumeTable.getTablename() + " where " +
              "SUBSYSTEM_ID = " + subsystemAutoID + " and " +
              "SERIAL_NUMBER = ? ";
      
        DBPreparedStatement queryPS = null;
        DBPreparedStatement insertPS = null;
        
        DBResultSet queryRS = null;
        
        try
        {
            queryPS = dbCon.prepareStatement(querySQL);
            
            insertPS = dbCon.prepareStatement(insertSQL);
            
            for (String essniVolumeSerial : essniVolumeSerialNumbers)
            {
                // Each ESSNI serial is passed through the mapper's correctVolumeSerialNumber
                // before lookup.
                String tpcSerial = 
                    CLIDS8K_VolumesToDBMapper.correctVolumeSerialNumber(
                        essniVolumeSerial);
                 
                queryPS.setString(1, tpcSerial);
                
                queryRS = queryPS.executeQuery();
                
                // A serial with no volume in this subsystem is skipped without error.
                if (queryRS.next())
                {
                    int svid = queryRS.getInt(1);
                    
                    // Each inserted row gets a new ID from AutoIdentifier.
                    int vol2vgID = AutoIdentifier.getIdentifier(
                        1, 
                        1);
      
                    insertPS.setInt(1, vol2vgID);
                    insertPS.setInt(2, svid);
                    insertPS.setInt(3, volumeGroupAutoID);
                    insertPS.setTimestamp(4, new Timestamp(System.currentTimeMillis()));
                    
                    insertPS.executeUpdate();
                }
                
                queryRS.close();
                
                // The commit runs once per serial, so rows inserted before a later failure stay in
                // the table.
                dbCon.commit();
            }
        }
        finally
        {
            // This close covers a result set left open when an exception interrupts the loop.
            if (queryRS != null)
            {
                try
                {
                    queryRS.close();
                }
                catch (Exception ignore) {}
            }
                
            if (queryPS != null)
            {
                try
                {
                    queryPS.close();
                }
                catch (Exception ignore) {}
            }
                    
            if (insertPS != null)
            {
                try
                {
                    insertPS.close();
                }
                catch (Exception ignore) {}
            }
        }
    }

    protected HashMap<String, Integer> getVolumesInVolumeGroup(
        int volumeGroupAutoID, int subsystemAutoID, DBConnection connection)
        throws SQLException
    {
        HashMap<String, Integer> vgMembers = new HashMap<String, Integer>();
        
        // The join returns the serial and SVID of each volume in this subsystem that the group
        // holds.
        String sql = "select sv.SERIAL_NUMBER, " +
              "sv.SVID from " +
              TResStorageVolumeTable.getTablename() + " sv, " +
              TResVol2vgTable.getTablename() + " v2vg where "+
              "sv.SUBSYSTEM_ID = " + subsystemAutoID +
              " and sv.SVID = v2vg.SVID" +
              " and v2vg.VGID = " + volumeGroupAutoID;
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
           
            DBResultSet rs = ps.executeQuery();
           
            while (rs.next())
            {
                String serial = rs.getString(1);

                // pad the serial to at least 4 characters; the map key is upper case
                while(serial.length() < 4)
                {
                    serial = "0" + serial;
                }
                
                Integer autoID = rs.getInt(2);
                
                // For example "1a" becomes "001A". Stored serials that differ only in case or
                // leading zeros collapse to one key, and the later row wins.
                vgMembers.put(serial.toUpperCase(), autoID);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return vgMembers;
    }
    
    protected Vector<Integer> getDataPathEntriesForHost(
        int hostPortAutoID,
        int subsystemAutoID,
        DBConnection connection)
        throws SQLException
    {
        // The -1 volume ID means no volume filter, so every data path of the host port on the
        // subsystem is returned.
        return getDataPathEntriesForHost(hostPortAutoID, subsystemAutoID, connection, -1);
    }
    
    protected Vector<Integer> getDataPathEntriesForHost(
        int hostPortAutoID,
        int subsystemAutoID,
        DBConnection connection,
        int volumeAutoID)
        throws SQLException
    {
        Vector<Integer> dataPathAutoIDs = new Vector<Integer>();
        
        String sql = "select DATA_PATH_ID from " +
            TResDataPathTable.getTablename() + " where " +
            "INITIATOR_PORT_ID = " + hostPortAutoID +
            " and SUBSYSTEM_ID = " + subsystemAutoID;
        
        // For example, a volumeAutoID of 12 appends " and VOLUME_ID = 12".
        if(volumeAutoID != -1)
        {
            sql = sql + " and VOLUME_ID = " + volumeAutoID;
        }
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
           
            DBResultSet rs = ps.executeQuery();
           
            while (rs.next())
            {                
                dataPathAutoIDs.add(rs.getInt(1));
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return dataPathAutoIDs;
    }

    protected Hashtable<Integer, Integer> getHostsAssignedToVolumeGroup(
        int vgID, int subsystemID, DBConnection dbCon) throws SQLException
    {
        // The result maps each port auto ID to a host port number taken from the masking row's
        // HOST_ID.
        Hashtable<Integer, Integer> hostsAssignedToVolumeGroup = 
            new Hashtable<Integer, Integer>();
        
        // query the masking info and port tables - the masking info table
        // has the reference to the host port number and the port table has
        // the matching port Auto ID
        
        String sql = "select p.PORT_ID, m.HOST_ID from " +
                TResMaskingInfoTable.getTablename() + " m, " +
                TResPortTable.getTablename() + " p where m." +
                "SUBSYSTEM_ID = " + subsystemID + 
                " and m."+
                "HOST_CAPTION = 'V" + 
                vgID + "' and p.NAME = m." + 
                "CONTOLLER_COP";
      
        DBPreparedStatement ps = null;
        
        try
        {
            // The group is matched by caption, so vgID 3 gives HOST_CAPTION = 'V3'. Port NAME is
            // joined to the masking row's CONTOLLER_COP.
            ps = dbCon.prepareStatement(sql);
           
            DBResultSet rs = ps.executeQuery();
            
            // Every matching row is read, so the table holds each host assigned to the group.
            while (rs.next())
            {
                int autoID = rs.getInt(1);
                
                String hostIDString = rs.getString(2);
                
                // Keeps the text after the last '-', so "h-16" gives "16". With no '-' the whole
                // string is kept.
                String tpcHostPortString = hostIDString.substring(hostIDString.lastIndexOf('-') + 1);
                
                // Integer.valueOf throws NumberFormatException if that suffix is not a decimal
                // integer.
                int tpcHostPortNumber = Integer.valueOf(tpcHostPortString).intValue();
                
                String hexConversion = Integer.toHexString(tpcHostPortNumber);
                
                // The hex digits are read back as a decimal int: 16 becomes "10" and then 10.
                int essniHostPortNumber = Integer.valueOf(hexConversion);
                
                // If a port appears on several rows, the value from the last row read is kept.
                hostsAssignedToVolumeGroup.put(autoID, essniHostPortNumber);
            }
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return hostsAssignedToVolumeGroup;
    }

    protected int getVolumeGroupAutoID(int vgID, int subsystemAutoID, DBConnection connection) throws SQLException
    {
        int autoID = -1;
        
        // The group ID is stored as 'V' plus the number, so vgID 3 is matched as 'V3'. The result
        // is -1 when no row matches.
        String sql = "select VGID from " +
              TResSubsystemVolumeGroupTable.getTablename() + " where " +
              "SSID = " + subsystemAutoID +
              " and ID = 'V" + 
              vgID + "'";
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
           
            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                autoID = rs.getInt(1);
            }
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return autoID;
    }
    
    protected int removeHostEntryFromHost2Target(int hostPortAutoID, 
        int subsystemAutoID, DBConnection connection) 
            throws SQLException
    {   
        int numRemoved = -1;
        
        // HOST_ID is compared with the host port's auto ID. The delete is not committed here, so
        // the caller must commit.
        String sql = "delete from " + 
            TResHost2targetTable.getTablename() + " where " +
            "HOST_ID = " + hostPortAutoID + " and " +
            "SSID = " + subsystemAutoID;
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
                  
            numRemoved = ps.executeUpdate();
        } 
        catch (SQLException e)
        {
            throw e;
        }  
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* nothing */ }
            }
        }
        
        return numRemoved;
    }
            
    
    protected void removeHostEntry(String wwpn, int subsystemAutoID,
        DBConnection connection) throws SQLException
    {
        // Removes the subsystem's masking rows whose CONTOLLER_COP equals the WWPN, then commits.
        String deleteSQL = "delete from " + 
            TResMaskingInfoTable.getTablename() + " where " +
            "SUBSYSTEM_ID = ? and " +
            "CONTOLLER_COP = ?";
        
        DBPreparedStatement dps = null;
        
        try
        {
            dps = connection.prepareStatement(deleteSQL);
            
            dps.setInt(1, subsystemAutoID);
            dps.setString(2, wwpn);
            
            dps.executeUpdate();
            
            connection.commit();
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (dps != null)
            {
                try
                {
                    dps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
    }
    
    protected void updatePortNotFound(int hostPortAutoID, int subsystemAutoID,
        DBConnection connection) throws SQLException
    {
        // create update sql
        String updateSQL = "update " + 
              TResElementProbeStatusTable.getTablename() + " set " +
              "FOUND = 0 where " +
              "ELEMENT_ID = ? and " +
              "SCANNER_ID like ? ";
      
        // create query sql
        String querySQL = "select max(FOUND) FROM " +
              TResElementProbeStatusTable.getTablename() + " where " +
              "ELEMENT_ID = ? ";
              
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(updateSQL);
            
            ps.setInt(1, hostPortAutoID);
            // The pattern is "PS%+" plus the subsystem ID: subsystem 42 gives "PS%+42", which
            // matches scanner IDs that start with "PS" and end with "+42". So only that
            // subsystem's status rows for the port are cleared.
            ps.setString(2, "PS%+" + subsystemAutoID);
            
            ps.executeUpdate();
            
            // This query covers every scanner for the element, not just this subsystem's.
            ps = connection.prepareStatement(querySQL);
            
            ps.setInt(1, hostPortAutoID);
            
            DBResultSet rs = ps.executeQuery();
            
            if(rs.next())
            {
                int count = rs.getInt(1);
                
                // A maximum FOUND of 0 means no remaining scanner reports the port. Only then is
                // the port marked undetectable and reported as removed.
                if(count == 0)
                {
                    NAPIProcessor.markEntityDetectableStatus(
                        connection, 
                        hostPortAutoID, 
                        "PORT_ID", 
                        TResPortTable.getTablename(), 
                        0, 
                        true);
                        
                    NAPIProcessor.indicateRemovedEntity(
                        null,
                        TResPortTable.getTablename(),
                        Integer.toString(hostPortAutoID),
                        subsystemAutoID);
                }
            }
            
            // One commit covers the status update and any marking above.
            connection.commit();
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
    }
    
    protected void performHostUnassignmentCleanup(int hostPortAutoID,
        int subsystemAutoID, DBConnection connection, int volumeAutoID) throws SQLException
    {
        // A volumeAutoID of -1 selects data paths for every volume of the host port.
        Vector<Integer> dataPathEntries = 
            getDataPathEntriesForHost(hostPortAutoID, subsystemAutoID, connection, volumeAutoID);
        
        if ( (dataPathEntries != null) && (dataPathEntries.isEmpty() == false))
        {
            // The same process ID is passed to each handleDeletedDevice call and to the final
            // handleModelUpdate, which ties them together.
            String processID = DSEventHandler.PROCESSID_PREFIX + CIMOMManager.getUniqueNumberString();
            
            IEventMonitorService eventMonitor = (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory",  IEventMonitorService.class);
            
            // Both maps are reused on every pass. Each put replaces the previous value, so
            // rowAttributes holds the same four entries each time and autoIDAttribute holds the
            // current path ID.
            HashMap<String,Integer> autoIDAttribute = new HashMap<String,Integer>();
            HashMap<String,Integer> rowAttributes = new HashMap<String,Integer>();
            
            StringBuilder datapathWhereString = new StringBuilder();

            for (int dataPathAutoID : dataPathEntries)
            {
                // The target port and the volume are passed as -1 (lines below), since only the
                // initiator port and subsystem are used to describe the removed path.
                autoIDAttribute.put("DATA_PATH_ID", dataPathAutoID);
              
                rowAttributes.put("INITIATOR_PORT_ID", hostPortAutoID);
                rowAttributes.put("SUBSYSTEM_ID", subsystemAutoID);
                rowAttributes.put("TARGET_PORT_ID",-1);
                rowAttributes.put("VOLUME_ID",-1);
                
                eventMonitor.handleDeletedDevice(processID, TResDataPathTable.getTablename(),
                    autoIDAttribute, rowAttributes, TPCEvent.AlertTopLevelType.STORAGESYSTEM, subsystemAutoID,
                    TPCEvent.AlertCat.STORAGESYSTEM);
                    
                // Data paths 7 and 8 build "7,8,", and the trailing comma is removed below to give
                // "7,8".
                datapathWhereString.append(dataPathAutoID);
                datapathWhereString.append(",");
            }
            
            // With at least one path the text is at least two characters long, such as "7,".
            if (datapathWhereString.length() > 1)
            {
                datapathWhereString.deleteCharAt(datapathWhereString.length() - 1);
            }
            
            // The rows are deleted and committed only after each one has been reported to the
            // correlator.
            deleteDataPathEntries(datapathWhereString.toString(), connection);
            
            eventMonitor.handleModelUpdate(processID);
        }
        
        // This runs even when there are no data paths. Its delete is not committed by this method.
        removeHostEntryFromHost2Target(hostPortAutoID, subsystemAutoID, connection);
    }
    
    protected void deleteDataPathEntries(String datapathAutoIDs, DBConnection connection) throws SQLException
    {
        // The caller supplies comma-separated IDs, so "7,8" gives "in ( 7,8 )". The delete is
        // committed afterwards.
        String sql = "delete from " + 
              TResDataPathTable.getTablename() + " where " +
              "DATA_PATH_ID in " +
                "( " + datapathAutoIDs + " )";
        
        DBPreparedStatement ps = null;
        
        try{
            ps = connection.prepareStatement(sql);
          
            ps.executeUpdate();
            
            connection.commit();
        }
        catch(SQLException e){
            throw e;
        }
        finally{
            if (ps!=null){
                try{
                    ps.close();
                }
                catch(Exception ignore){
                    /* nothing */
                }
            }
        }
    }
    
    protected static int getStoragePoolAutoID(DBConnection connection,
        NIExtentPoolID extentPoolID, int subsystemAutoID) throws SQLException
    {
        int autoID = -1;
        
        // Every '/' in the pool ID text becomes '-', so "a/b" gives "IBMTSDS:a-b".
        String poolInstanceID = "IBMTSDS:" + 
            extentPoolID.toString().replace('/', '-');

        String sql = "select pool_id from " +
            TResStoragePoolTable.getTablename() + " where " + 
            "INSTANCE_ID = ? and " +
            "SUBSYSTEM_ID = " + subsystemAutoID;
        
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);

            ps.setString(1, poolInstanceID);
            
            DBResultSet rs = ps.executeQuery();
            
            // The first matching pool's ID is returned, or -1 when none matches.
            if (rs.next())
            {
                autoID = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) {}
            }
        }
        
        return autoID;
    }

    protected static int getStorageVolumeAutoID(DBConnection connection,
        NIVolume volume, int subsystemAutoID, String subsystemName) throws SQLException
    {
        int autoID = -1;
        
        // Every '.' in the subsystem name becomes '-', so "x.y" becomes "x-y".
        if (subsystemName.indexOf('.') != -1)
        {
            subsystemName = subsystemName.replace('.', '-');
        }
        
        String volID = volume.getID().toString();
        
        // With subsystem "x.y" and volume ID text "p/q" the name is "IBM.x-y-q". A volume ID with
        // no '/' is used whole.
        String volumeName = "IBM." + subsystemName + "-" + volID.substring(volID.indexOf('/') + 1);
        
        String sql = "select svid from t_res_storage_volume where subsystem_id = " +
            subsystemAutoID + " and name=?";

       
        DBPreparedStatement ps = null;
       
        try
        {
            ps = connection.prepareStatement(sql);

            ps.setString(1, volumeName);

            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                autoID = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return autoID;
    }
    
    protected static int getFCPortAutoID(DBConnection connection,
        NIFibreChannelPort fcPort, int subsystemAutoID) throws SQLException
    {
        int autoID = -1;
        
        // Long.toHexString gives lowercase hex with no leading zeros, so 255 gives "ff" and a
        // negative value gives 16 digits. Stored port names must have that form to match.
        String wwpn = Long.toHexString(fcPort.getWWPN());
        
        String sql = "select PORT_ID from " + 
            TResPortTable.getTablename() + " where " +
            "SUBSYSTEM_ID = " + subsystemAutoID + " and " +
            "NAME = ? ";
            
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);

            ps.setString(1, wwpn);
            
            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                autoID = rs.getInt(1);
            }
        }
        catch (SQLException e)
        {
            throw e;
        }
        finally
        {
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception ignore) { /* do nothing */ }
            }
        }
        
        return autoID;
    }
    
    /**
     * Utility method to mark the entity undetected. Database errors are ignored.
     * 
     * @param connection - the DB connection to use when running update
     * @param autoID - the system auto ID of the update target
     * @param autoIDColumnName - the name of the column in which this auto is stored
     * @param tableName - the name of the database table in which the row to update is stored
     * @return the number of updated rows
     */
    protected static int markEntityUndetectable(
        DBConnection connection, int autoID, 
        String autoIDColumnName, String tableName) throws SQLException
    {
        // The count stays 0 when the update fails, because the SQLException below is swallowed and
        // no commit runs.
        int count = 0;
        
        // Only rows whose detectable is null or 1 change, so a row already at 0 also gives 0.
        String sql = "update " + tableName + " set detectable=0 " +
            "where " + autoIDColumnName + " = " + autoID + " and " +
            "(detectable is null or detectable=1)";
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
                  
            count = ps.executeUpdate();
            
            connection.commit();
        }
        catch (SQLException e)
        {
        }
        finally
        {
            if (ps != null)
            {
                try 
                {
                    ps.close();
                }
                catch (Exception ex) {}
            }
        }
        
        return count;
    }
    
    /**
     * Utility method to mark the entity detected. Database errors are ignored.
     * 
     * @param connection - the DB connection to use when running update
     * @param autoID - the system auto ID of the update target
     * @param autoIDColumnName - the name of the column in which this auto is stored
     * @param tableName - the name of the database table in which the row to update is stored
     * @return the number of updated rows
     */
    protected static int markEntityDetectable(
        DBConnection connection, int autoID, 
        String autoIDColumnName, String tableName) throws SQLException
    {
        // Mirrors markEntityUndetectable: only rows whose detectable is null or 0 change, and a
        // failed update gives 0.
        String sql = "update " + tableName + " set detectable=1 " +
            "where " + autoIDColumnName + " = " + autoID + " and " +
            "(detectable is null or detectable=0)";
        
        int count = 0;
      
        DBPreparedStatement ps = null;
        
        try
        {
            ps = connection.prepareStatement(sql);
                  
            count = ps.executeUpdate();
            
            connection.commit();
        }
        catch (SQLException e)
        {
        }
        finally
        {
            if (ps != null)
            {
                try 
                {
                    ps.close();
                }
                catch (Exception ex) {}
            }
        }
        
        return count;
    }

    /**
     * Static synchronized locks on the class, so loads for any names run one at a time. The caches
     * are written only when a row is found, and every exception is swallowed.
     */
    private static synchronized void retrieveSubsystemInformation(
        DBConnection connection, String name) throws SQLException
    {
        String sql = "select SUBSYSTEM_ID, DISPLAY_NAME from " +
            TResStorageSubsystemTable.getTablename() + " where " + 
            "NAME = ?";
        
        DBPreparedStatement ps = null;
         
        try
        {
            ps = connection.prepareStatement(sql);
   
            ps.setString(1, name);
           
            DBResultSet rs = ps.executeQuery();
            
            if (rs.next())
            {
                Integer autoID = rs.getInt(1);
                String displayName = rs.getString(2);
                
                // The auto ID is stored before the display name. If DISPLAY_NAME is null,
                // Hashtable.put throws after the ID is cached, and the catch below hides it.
                subsystemAutoIDTable.put(name, autoID);
                subsystemDisplayNameTable.put(name, displayName);
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            if (ps != null)
            {
                try 
                {
                    ps.close();
                }
                catch (Exception ex) {}
            }
        }
    }
}
