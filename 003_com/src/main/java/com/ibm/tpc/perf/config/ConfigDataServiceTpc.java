package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancySnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeSnapshotTable;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.SubsysControllerId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.identifier.TopLevCompId;
import com.ibm.tpc.perf.identifier.VolumeId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Properties;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.perf.identifier.HostId;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import com.ibm.tpc.perf.identifier.ArrayId;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import com.ibm.tpc.resources.RelatedResourcesQueries;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonalitySnapshot;
import com.ibm.tpc.infrastructure.database.objects.HostSnapshot;
import com.ibm.tpc.perf.identifier.DiskId;
import com.ibm.tpc.perf.identifier.HostConnId;
import com.ibm.tpc.perf.identifier.IoGroupId;
import com.ibm.tpc.perf.identifier.SonasClusterId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.ibm.tpc.infrastructure.database.objects.FilesystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.objects.VolgroupSnapshot;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.perf.identifier.SonasFilesystemId;
import com.ibm.tpc.perf.identifier.SonasNodeId;
import com.ibm.tpc.perf.identifier.SonasPoolId;
import java.util.Vector;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySubsystem;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.FabswCapabilityData;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.objects.Switch2port;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchSnapshotTable;
import com.ibm.tpc.perf.counter.PmBypassUtils;
import java.util.Date;
import java.util.Iterator;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.StoragePoolSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResMachineTypeLabelsTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfoSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystemSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolmapSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SubsystemVolumeGroupSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoSnapshotTable;
import com.ibm.tpc.infrastructure.database.objects.Port2redundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.PortSnapshot;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extentSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageExtentSnapshot;
import com.ibm.tpc.infrastructure.database.objects.StorageVolumeSnapshot;
import com.ibm.tpc.infrastructure.database.objects.Volume2extentSnapshot;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.perf.identifier.ModuleId;
import com.ibm.tpc.perf.identifier.SvcNodeId;
import com.ibm.tpc.perf.identifier.MDiskId;
import com.ibm.tpc.perf.identifier.StorageExtentId;

/**
 * Class that is used to map identifiers from persistent to internal ids and
 * to look up the known devices.
 */
public class ConfigDataServiceTpc implements IConfigDataService
{
	private final static ILoggingService	logging				= LoggingServiceFactory.getInstance();

	private final static int				NO_SNAPSHOT_ID		= -1;

	private final static int				BLOCK_SIZE			= 512;
	private final static short				PRIMORDIAL			= 1;
	private final static int				MAX_SELECT_HOST_SIZE	= 700;
	private final static int				MAX_SQL_HOST_SIZE	= 2000;
	private final static int				MAX_SQL_COMPONENT_SIZE = 1250;

	// Message keys
	private final static String				DB_CONNECT			= "HWNPM3000E";
	private final static String				DB_NULL_ROW			= "HWNPM3001E";
	private final static String				DB_EXCEPTION		= "HWNPM3002E";
	private final static String				SNAPSHOT_EXCEPTION	= "HWNPM3003E";

	private final static String	BROCADE_NAMESPACE	= "root/brocade1";
	private final static String	MCDATA_NAMESPACE	= "root/mcdata";
	
	 /**
	  * A snapshot row is valid for snapshot N when SNAPSHOT_ID <= N and either N <= SNAPSHOT_TO_ID
	  * or SNAPSHOT_TO_ID is -1, which marks a row that is still open. For example, a row spanning
	  * 5..9 matches N = 7, and a row spanning 5..-1 matches any N >= 5. The fragment has two
	  * placeholders, and both must be bound to the same snapshot id after the query's other
	  * parameters.
	  */
	 private final static String SNAPSHOTID_QUERY = "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
    	
	public ConfigDataServiceTpc(Properties config)
	{
		String methodName = "ConfigDataService()";	
		logging.traceEntry(this, methodName);
		logging.traceExit(this, methodName, "ConfigDataService Created");
	}

	/**
	 * Converts a set of persistent ids into internal ids
	 * @param accid An array of persistent ids. Cannot be null.
	 * @return The array of internal ids. The Array will contain the same number of elements as the passed in array.
	 * @throws IllegalArgumentException If the snapshot id on the persistent id is invalid.
	 */
	public ComponentId[] convertCimToIntIds(CIMComponentId[] accid)
													throws IllegalArgumentException
	{
		String methodName = "convertCimToIntId()";
		ComponentId componentId = null;
		ArrayList componentList = new ArrayList();
		
		logging.traceEntry(this, methodName);
		
		for (int i=0; i<accid.length; i++)
		{
			// Each element opens and closes its own connection through convertCimToIntId, so large
			// inputs cost one round trip per id.
			componentId = convertCimToIntId(accid[i]);
			componentList.add(componentId);
		}
		logging.traceExit(this, methodName);

		// The result has one entry per input, in input order. Entries may be null where no
		// matching component was found. An empty input gives an empty array.
		return (ComponentId[])componentList
												.toArray(new TPCDeviceId[componentList.size()]);
	}

	/**
	 * Converts a persistent id into an internal id
	 * @param ccid A Persistent id. Cannot be null.
	 * @return The internal id. May be null if no matching component was found.
	 * @throws IllegalArgumentException If the snapshot id on the persistent id is
	 * invalid.
	 * @throws TPCServerException If a problem was encountered while getting the internal id.
	 */
	public ComponentId convertCimToIntId(CIMComponentId ccid)
											throws IllegalArgumentException,
													TPCServerException
	{
		String methodName = "convertCimToIntId()";
		ComponentId componentId = null;
		int portId = -1;
		int svid = -1;
		int redundancyId = -1;
		String name = null;
		String displayName = null;
		short nameFormat = -1;
		String[] cimPropValues;

		logging.traceEntry(this, methodName, "CIMComponentId="+ccid);

		DeviceId deviceId = ccid.getDeviceId();
		int snapshotId = deviceId.getSnapshotId();
		// The snapshot check runs before a connection is opened, so a rejected id never touches
		// the database.
		if (snapshotId == NO_SNAPSHOT_ID)
		{
			logging.traceExit(this, methodName, "SnapshotId is invalid.");
			throw new IllegalArgumentException(methodName+" SnapshotId is invalid.");
		}
		// Establish the connection
		DBConnection con = dbConnect();

		DBResultSet resultSet = null;
		try
		{
			// Device category 1 is a storage subsystem, 2 is a switch
			if (deviceId.getDeviceCategory() == 1)
			{
				if (ccid instanceof CIMComponentIdPortWwn)
				{
					// Get the string component name
					cimPropValues = ccid.getPropertyValues();
					String portWWN = cimPropValues[0];

					// Get the Port id based on the unique key, which is the subsystem key
					// and the port name.
					String sql = "SELECT PORT_ID, NAME, DISPLAY_NAME, NAME_FORMAT "+
						"FROM "+TResPortSnapshotTable.getTablename()+" "+
						"WHERE NAME = ? AND "+
						"SUBSYSTEM_ID = ? AND "+
						SNAPSHOTID_QUERY;
					
					try
					{
						DBPreparedStatement myStatement = con.prepareStatement(sql);
						myStatement.setString(1, portWWN);
						myStatement.setInt(2, deviceId.getDeviceKey());
						// Parameters 3 and 4 are the two snapshot placeholders of
						// SNAPSHOTID_QUERY. They come after NAME and SUBSYSTEM_ID, so adding a
						// WHERE term before the fragment shifts these indexes.
						myStatement.setInt(3, snapshotId);						
						myStatement.setInt(4, snapshotId);						

						resultSet = myStatement.executeQuery();
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_PORT_SNAPSHOT resultSet.", con, e);
					}
					try
					{
						// Only the first matching row is read. If several rows match the name, key
						// and snapshot, the rest are ignored.
						if (resultSet.next())
						{
							portId = resultSet.getInt("PORT_ID");
							name = resultSet.getString("NAME");
							displayName = resultSet.getString("DISPLAY_NAME");
							nameFormat = resultSet.getShort("NAME_FORMAT");
						}
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_PORT_SNAPSHOT rows.", con, e);
					}
					// portId keeps -1 when no row matched. In that case componentId stays null and
					// the method returns null instead of throwing.
					if (portId != -1)
						componentId = new PortId(deviceId, portId, name, displayName, nameFormat);
				}
				else if (ccid instanceof CIMComponentIdVolume)
				{
					cimPropValues = ccid.getPropertyValues();
					String volumeName = cimPropValues[0];

					// Get the SVID for the storage volume with the specified name.
					String sql = "SELECT SVID, NAME, DISPLAY_NAME, NAME_FORMAT "+
						"FROM "+TResStorageVolumeSnapshotTable.getTablename()+" "+
						"WHERE NAME = ? AND "+
						"SUBSYSTEM_ID = ? AND "+
						SNAPSHOTID_QUERY;
					
					try
					{
						DBPreparedStatement myStatement = con.prepareStatement(sql);
						myStatement.setString(1, volumeName);
						myStatement.setInt(2, deviceId.getDeviceKey());
						myStatement.setInt(3, snapshotId);						
						myStatement.setInt(4, snapshotId);						
	
						resultSet = myStatement.executeQuery();
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT resultSet.", con, e);
					}
					try
					{
						if (resultSet.next())
						{
							svid = resultSet.getInt("SVID");
							name = resultSet.getString("NAME");
							displayName = resultSet.getString("DISPLAY_NAME");
							nameFormat = resultSet.getShort("NAME_FORMAT");
						}
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT rows.", con, e);
					}
					if (svid != -1)
						componentId = new VolumeId(deviceId, svid, name, displayName, nameFormat);
				}
				else if (ccid instanceof CIMComponentIdController)
				{
					cimPropValues = ccid.getPropertyValues();
					String controllerName = cimPropValues[0];

					// Get the redundancy id for the controller with the specified name.
					String sql = "SELECT REDUNDANCY_ID, NAME, DISPLAY_NAME, NAME_FORMAT "+
						"FROM "+TResRedundancySnapshotTable.getTablename()+" "+
						"WHERE NAME = ? AND "+
						"SUBSYSTEM_ID = ? AND "+
						SNAPSHOTID_QUERY;
					
					try
					{
						DBPreparedStatement myStatement = con.prepareStatement(sql);
						myStatement.setString(1, controllerName);
						myStatement.setInt(2, deviceId.getDeviceKey());
						myStatement.setInt(3, snapshotId);						
						myStatement.setInt(4, snapshotId);						
	
						resultSet = myStatement.executeQuery();
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_REDUNDANCY_SNAPSHOT resultSet.", con, e);
					}
					try
					{
						if (resultSet.next())
						{
							redundancyId = resultSet.getInt("REDUNDANCY_ID");
							name = resultSet.getString("NAME");
							displayName = resultSet.getString("DISPLAY_NAME");
							nameFormat = resultSet.getShort("NAME_FORMAT");
						}
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_REDUNDANCY_SNAPSHOT rows.", con, e);
					}
					if (redundancyId != -1)
						componentId = new SubsysControllerId(deviceId, redundancyId, name, displayName, nameFormat);
				}
				else
				{
					// Any other CIM component kind maps to the top-level device id without a
					// database lookup.
					componentId = new TopLevCompId(deviceId);
				}
			}
			else if (deviceId.getDeviceCategory() == 2)
			{
				if (ccid instanceof CIMComponentIdPortWwn)
				{
					// Get the string component name
					cimPropValues = ccid.getPropertyValues();
					String portWWN = cimPropValues[0];
					
					// Get the Port id based on the port name.
					String sql = "SELECT PORT_ID, NAME, DISPLAY_NAME "+
						"FROM "+TResPortSnapshotTable.getTablename()+" "+
						"WHERE NAME = ? AND "+
						SNAPSHOTID_QUERY;
					
					try
					{
						DBPreparedStatement myStatement = con.prepareStatement(sql);
						myStatement.setString(1, portWWN);
						// This query has no SUBSYSTEM_ID term, so the snapshot placeholders are
						// parameters 2 and 3 here.
						myStatement.setInt(2, snapshotId);						
						myStatement.setInt(3, snapshotId);						
	
						resultSet = myStatement.executeQuery();
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_PORT_SNAPSHOT resultSet.", con, e);
					}
					try
					{
						if (resultSet.next())
						{
							portId = resultSet.getInt("PORT_ID");
							name = resultSet.getString("NAME");
							displayName = resultSet.getString("DISPLAY_NAME");
						}
					}
					catch (SQLException e)
					{
						throwServerException(methodName, DB_EXCEPTION,
								"Could not get the T_RES_PORT_SNAPSHOT rows.", con, e);
					}
					if (portId != -1)
						componentId = new ComponentId(deviceId, (short) 14,
								portId, name, displayName);
				}
				else
				{
					componentId = new TopLevCompId(deviceId);
				}
			}
		}
		finally
		{
			// Clean up the open record sets
			try
			{
				// Closing the statement also closes its result set. Only the result set from the
				// branch that ran is non-null, so one close is enough.
				if (resultSet != null)
					resultSet.getStatement().close();
			}
			catch (SQLException e)
			{
				logging.traceException(this, methodName, e);
			}

			// Close the connection
			dbDisconnect(con);
		}
		logging.traceExit(this, methodName, "componentId=" + componentId);

		return componentId;
	}

	/**
	 * Gets an array containing all subsystems and switches
	 * @return The array of internal ids. Will not return null.
	 * @throws TPCServerException If a problem was encountered while retrieving
	 * the devices.
	 */
	public DeviceId[] getAllDevices() throws TPCServerException
	{
		String methodName = "getAllDevices()";
		DeviceId deviceId = null;
		ArrayList subsysList = new ArrayList();
		ArrayList switchList = new ArrayList();
		DeviceId[] allDevices = null;
		DBResultSet resultSet1 = null;
		DBResultSet resultSet2 = null;
		String nickname = null;
		
		logging.traceEntry(this, methodName);
		DBConnection con = dbConnect();
		// No filter is applied, so every subsystem row is returned whatever its probe state.
		String subsystemSql = "SELECT SUBSYSTEM_ID, NAME, DISPLAY_NAME, TYPE, OS_TYPE, NAME_FORMAT , USER_PROVIDED_NAME FROM T_RES_STORAGE_SUBSYSTEM";
		logging.debugMax(this, methodName, subsystemSql);
		try
		{
			DBPreparedStatement subsystemStatement = con.prepareStatement(subsystemSql);
			resultSet1 = subsystemStatement.executeQuery();
			while(resultSet1.next())
			{
				// Device ids built here carry NO_SNAPSHOT_ID. Passing them straight to
				// convertCimToIntId is rejected with IllegalArgumentException.
				deviceId = new SubsystemId(NO_SNAPSHOT_ID,
						ConversionUtil.getInternalSubsystemType(
								resultSet1.getString("TYPE")),
						resultSet1.getInt("SUBSYSTEM_ID"),
						resultSet1.getShort("OS_TYPE"),
						resultSet1.getString("NAME"),
						getDisplayName(resultSet1),
						resultSet1.getShort("NAME_FORMAT"));
				subsysList.add(deviceId);
			}
			String switchSql = "SELECT SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME FROM T_RES_SWITCH";
			logging.debugMax(this, methodName, "switchSql="+switchSql);
			DBPreparedStatement switchStmt = con.prepareStatement(switchSql);
			resultSet2 = switchStmt.executeQuery();
			while(resultSet2.next())
			{
				// We want the nickname for the device,
				// use the alias (DISPLAY_NAME) if it is non null, non empty,
				// otherwise use the device id (LOGICAL_NAME). If neither one
				// is set return null to the caller.
				nickname = resultSet2.getString("DISPLAY_NAME");
				// A whitespace-only DISPLAY_NAME counts as unset. LOGICAL_NAME is then tried, and
				// if that is also blank the nickname is null.
				if (nickname == null || nickname.trim().length() == 0)
					nickname = resultSet2.getString("LOGICAL_NAME");
				if (nickname == null || nickname.trim().length() == 0)
					nickname = null;
				deviceId = new SwitchId(NO_SNAPSHOT_ID,
						resultSet2.getInt("SWITCH_ID"),
						resultSet2.getString("SWITCH_WWN"),
						nickname);
				switchList.add(deviceId);
			}
		}
		catch(Exception e)
		{
			// Any failure, including one from a constructor or ConversionUtil, is reported as a
			// server exception. Partial lists are not returned to the caller.
			throwServerException(
				methodName, DB_EXCEPTION, "Problem with query.", con,e);
		}
		finally
		{
			try
			{
				// Both statements are closed here because both queries share one connection. A
				// null result set means its query was never reached.
				if (resultSet1 != null)
					resultSet1.getStatement().close();
				if (resultSet2 != null)
					resultSet2.getStatement().close();
			}
			catch (SQLException e)
			{
				logging.traceException(this, methodName, e);
			}
			dbDisconnect(con);
		}
		//Add all of the elements of both of the ArrayLists to the deviceArray
		int subsysCount = subsysList.size();
		int switchCount = switchList.size();
		
		// Subsystems come first, then switches. With 3 subsystems and 2 switches, the switches
		// land at indexes 3 and 4. An empty database gives a zero-length array, not null.
		allDevices = new DeviceId[subsysCount+switchCount];
		for (int i=0; i<subsysCount; i++)
		{
			allDevices[i] = (SubsystemId)subsysList.get(i);
		}
		for(int j=0; j<switchCount; j++)
		{
			allDevices[j+subsysCount] = (SwitchId)switchList.get(j);
		}
		
		//Return the array
		logging.traceExit(this, methodName, allDevices.length+" devices.");
		return allDevices;
	}

	/**
	 * Gets an array containing all devices that are probed. A subsystem that is
	 * probed is one that has a valid LAST_PROBE_TIME stored in T_RES_STORAGE_SUBSYSTEM.
	 * @return The array of internal ids. Will not return null.
	 * @throws TPCServerException If a problem was encountered while retrieving
	 * the devices.
	 */
	public DeviceId[] getAllProbedDevices() throws TPCServerException
	{
		String methodName = "getAllProbedDevices()";
		SubsystemId subsystemId = null;
		SwitchId[] switchIds = null;
		ArrayList subsysList = new ArrayList();
		ArrayList switchList = new ArrayList();
		
		DeviceId[] allDevices = null;
		Timestamp probeTime = null;
		DBResultSet resultSet = null;
		
		logging.traceEntry(this, methodName);
		DBConnection con = dbConnect();
		
		String subsystemSql = "SELECT SUBSYSTEM_ID, NAME, DISPLAY_NAME, TYPE, OS_TYPE, LAST_PROBE_TIME, NAME_FORMAT, USER_PROVIDED_NAME FROM T_RES_STORAGE_SUBSYSTEM";
		logging.debugMax(this, methodName, subsystemSql);
		try
		{
			DBPreparedStatement subsystemStatement = con.prepareStatement(subsystemSql);
			resultSet = subsystemStatement.executeQuery();

			while(resultSet.next())
			{
				// Only add the subsystem if it has a valid probe time stored in the DB.
				probeTime = (Timestamp)resultSet.getObject("LAST_PROBE_TIME");
				// Rows carrying the invalid-timestamp marker in LAST_PROBE_TIME are treated as
				// never probed and skipped here. getAllUnprobedDevices keeps exactly those rows.
				if (probeTime == DBConstants.INVALID_TIMESTAMP_VALUE)
					continue;

				subsystemId = new SubsystemId(NO_SNAPSHOT_ID,
						ConversionUtil.getInternalSubsystemType(
								resultSet.getString("TYPE")),
						resultSet.getInt("SUBSYSTEM_ID"),
						resultSet.getShort("OS_TYPE"),
						resultSet.getString("NAME"),
						getDisplayName(resultSet),
						resultSet.getShort("NAME_FORMAT"));
				subsysList.add(subsystemId);
			}
			
			// Get the list of CIMOM probed switches
			switchIds = FabricDbAccess.getCimomProbedSwitches();
			// A null switch list is treated as no probed switches.
			if (switchIds != null)
			{
				for(int i=0; i<switchIds.length; i++)
					switchList.add(switchIds[i]);
			}
		}
		catch(Exception e)
		{
			throwServerException(
				methodName, DB_EXCEPTION, "Problem with query.", con,e);
		}
		finally
		{
			// Clean up
			try
			{
				if (resultSet != null)
					resultSet.getStatement().close();
			}
			catch (SQLException e)
			{
				logging.traceException(this, methodName, e);
			}
			dbDisconnect(con);
		}
		//Add all of the elements of both of the ArrayLists to the deviceArray
		int subsysCount = subsysList.size();
		int switchCount = switchList.size();
		
		// Same layout as getAllDevices: subsystems first, then switches.
		allDevices = new DeviceId[subsysCount+switchCount];
		for (int i=0; i<subsysCount; i++)
		{
			allDevices[i] = (SubsystemId)subsysList.get(i);
		}
		for(int j=0; j<switchCount; j++)
		{
			allDevices[j+subsysCount] = (SwitchId)switchList.get(j);
		}	
		
		//Return the array
		logging.traceExit(this, methodName, allDevices.length+" devices.");
		return allDevices;
	}

	/*
	 * Returns the user provided name if it is set, otherwise the display name.
	 */
	private String getDisplayName(DBResultSet pResultSet) throws SQLException 
	{
    	// A non-blank USER_PROVIDED_NAME, after trimming, takes precedence. Blank or
    	// whitespace-only values fall back to DISPLAY_NAME, which may itself be null. The result
    	// set must select both columns.
    	String mReturnUserName = pResultSet.getString("USER_PROVIDED_NAME");
    	String mReturnName = pResultSet.getString("DISPLAY_NAME");
    	if (mReturnUserName != null) {
            mReturnUserName = mReturnUserName.trim();
        }
         // The trimmed value is what gets returned, so leading and trailing spaces are dropped
         // from user names.
         if (null != mReturnUserName && mReturnUserName.length() > 0) {
        	 return mReturnUserName;
         } else {
        	 return mReturnName;
         }
	}

	/**
	 * Gets the devices that are not probed, optionally limited to a device category
	 * (-1 for all, 1 for subsystems, 2 for switches).
	 */
	public DeviceId[] getAllUnprobedDevices(short sDevCat) throws TPCServerException
	{
		String methodName = "getAllUnprobedDevices()";
		DeviceId deviceId = null;
		int subsysCount;
		int switchCount;
		ArrayList subsysList = new ArrayList();
		ArrayList switchList = new ArrayList();

		DeviceId[] allDevices = null;
		Timestamp probeTime = null;
		DBResultSet resultSet1 = null;
		DBResultSet resultSet2 = null;
		String nickname = null;
		String sql = null;

		logging.traceEntry(this, methodName);
		DBConnection con = dbConnect();
		try
		{
			// If no devcat or the devcat is storage subsystem
			if (sDevCat == -1 || sDevCat == 1)
			{
				sql = "SELECT SUBSYSTEM_ID, NAME, DISPLAY_NAME, TYPE, LAST_PROBE_TIME, NAME_FORMAT , USER_PROVIDED_NAME, OS_TYPE FROM T_RES_STORAGE_SUBSYSTEM";
				logging.debugMax(this, methodName, sql);
				
				DBPreparedStatement subsystemStmt = con.prepareStatement(sql);
				resultSet1 = subsystemStmt.executeQuery();

				while(resultSet1.next())
				{
					// Only add the subsystem if it has no valid probe time stored in the DB.
					probeTime = (Timestamp)resultSet1.getObject("LAST_PROBE_TIME");
					// This is the inverse of the filter in getAllProbedDevices. Only rows carrying
					// the invalid-timestamp marker are kept.
					if (probeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
						continue;

					deviceId = new SubsystemId(NO_SNAPSHOT_ID,
							ConversionUtil.getInternalSubsystemType(
									resultSet1.getString("TYPE")),
							resultSet1.getInt("SUBSYSTEM_ID"),
							resultSet1.getShort("OS_TYPE"),
							resultSet1.getString("NAME"),
							getDisplayName(resultSet1),
							resultSet1.getShort("NAME_FORMAT"));
					subsysList.add(deviceId);
				}
			}
			// If no devcat or the devcat is switch
			if (sDevCat == -1 || sDevCat == 2)
			{
				// Get the list of discovered switches that do not have CIMOMs probing them
				sql = "SELECT S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME FROM T_RES_SWITCH S, T_RES_CIMKEY_SWITCH CKS WHERE S.SWITCH_WWN = CKS.SWITCH_WWN EXCEPT SELECT DISTINCT S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME FROM T_RES_SWITCH S, T_RES_CIMKEY_SWITCH CKS, T_RES_CIMKEY_PORT CKP, T_RES_SWITCH2PORT S2P WHERE S.SWITCH_WWN = CKS.SWITCH_WWN AND S.SWITCH_WWN = S2P.SWITCH_WWN AND S2P.PORT_ID = CKP.PORT_ID";
				logging.debugMax(this, methodName, sql);
				
				DBPreparedStatement switchStmt = con.prepareStatement(sql);
				resultSet2 = switchStmt.executeQuery();
				
				while(resultSet2.next())
				{
					// We want the nickname for the device,
					// use the alias (DISPLAY_NAME) if it is non null, non empty,
					// otherwise use the device id (LOGICAL_NAME). If neither one
					// is set return null to the caller.
					nickname = resultSet2.getString("DISPLAY_NAME");
					// Same nickname fallback as getAllDevices: DISPLAY_NAME, then LOGICAL_NAME,
					// then null when both are blank.
					if (nickname == null || nickname.trim().length() == 0)
						nickname = resultSet2.getString("LOGICAL_NAME");
					if (nickname == null || nickname.trim().length() == 0)
						nickname = null;
					deviceId = new SwitchId(NO_SNAPSHOT_ID, 
							resultSet2.getInt("SWITCH_ID"),
							resultSet2.getString("SWITCH_WWN"),
							nickname);
					switchList.add(deviceId);
				}
			}
		}
		catch(Exception e)
		{
			throwServerException(
				methodName, DB_EXCEPTION, "Problem with query.", con, e);
		}
		finally
		{
			// Clean up
			try
			{
				if (resultSet1 != null)
					resultSet1.getStatement().close();
				if (resultSet2 != null)
					resultSet2.getStatement().close();
			}
			catch (SQLException e)
			{
				logging.traceException(this, methodName, e);
			}
			dbDisconnect(con);
		}
		//Add all of the elements of both of the ArrayLists to the deviceArray
		subsysCount = subsysList.size();
		switchCount = switchList.size();
		allDevices = new DeviceId[subsysCount+switchCount];
		
		for (int i=0; i<subsysCount; i++)
		{
			allDevices[i] = (SubsystemId)subsysList.get(i);
		}
		for(int j=0; j<switchCount; j++)
		{
			allDevices[j+subsysCount] = (SwitchId)switchList.get(j);
		}
		
		//Return the array
		logging.traceExit(this, methodName, allDevices.length+" devices.");
		return allDevices;
	}

	/**
	 * Description copied from IConfigDataService.
	 */
	public Object[][] getUnsupportedSwitches()
			throws TPCServerException
    {
        // Initialize the return value to null.
        Object[][] aobjRetVal = null;
	
		    // alDevIds and alReasons are filled together, one entry per row. Index i in both lists
		    // always refers to the same switch.
		    ArrayList alDevIds = new ArrayList();
            ArrayList alReasons = new ArrayList();

            // Define method data members.
            String strSql = null;
            DBConnection con = null;
            DBPreparedStatement ps = null;
            DBResultSet rs = null;

            // Define the method name.
            final String METHOD = "getUnsupportedSwitches()";
            logging.traceEntry(this, METHOD);

            // Define the query to get the switches that are not supported,
            // together with the reason code.
            strSql =
                "(SELECT S.SWITCH_ID, S.SWITCH_WWN, 1 as REASON " +
                        "FROM T_RES_SWITCH S " +
                        "LEFT OUTER JOIN T_RES_CIMKEY_SWITCH CKS " +
                                "ON S.SWITCH_WWN = CKS.SWITCH_WWN " +
                        "WHERE CKS.SWITCH_WWN IS NULL" +
                ")" +
                "UNION " +
                "(SELECT S.SWITCH_ID, S.SWITCH_WWN, 2 as REASON " +
                        "FROM T_RES_SWITCH S " +
                        "INNER JOIN T_RES_CIMKEY_SWITCH CKS0 " +
                                "ON S.SWITCH_WWN = CKS0.SWITCH_WWN " +
                                "AND CKS0.OWN_EMBED_CIMOM = 0 " +
                        "LEFT OUTER JOIN T_RES_CIMKEY_SWITCH CKS1 " +
                                "ON S.SWITCH_WWN = CKS1.SWITCH_WWN " +
                                "AND CKS1.OWN_EMBED_CIMOM = 1 " +
                        "WHERE CKS1.SWITCH_WWN IS NULL" +
                ")";

            // Log the query string.
            logging.debugMax(this, METHOD, "strSql=" + strSql);

            // Connect to the database.
            con = dbConnect();
            try
            {
                try
                {
                    // Prepare and execute the query.
                    ps = con.prepareStatement(strSql);

                    // Each row carries a reason code. Reason 1 means the switch WWN has no row in
                    // T_RES_CIMKEY_SWITCH. Reason 2 means it has at least one row with
                    // OWN_EMBED_CIMOM = 0 but none with OWN_EMBED_CIMOM = 1. The first branch
                    // needs no key row at all and the second needs one, so a switch appears under
                    // only one reason.
                    rs = ps.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Create the device identifier for the switch and add
                        // to the collection.
                        alDevIds.add(new SwitchId(-1, rs.getInt("SWITCH_ID"),
                                rs.getString("SWITCH_WWN"), null));

                        // Add the reason for not supported too.
                        alReasons.add(new Integer(rs.getInt("REASON")));
                    }
                }
                catch (SQLException se)
                {
                    // Log the error and throw a TPC Server exception.
                    throwServerException(
                        METHOD, "HWNPM3002E", "Query failed: " +
                        strSql, con, se);
                }
            }

            finally
            {
                // Close the result set if opened.
                if (rs != null)
                {
                    // Closing happens in the order result set, statement, connection. Close
                    // failures are ignored so that an exception from the try block is the one that
                    // propagates.
                    try { rs.close(); }
                    catch (Exception E) { }
                }
                // Close the prepare statement if opened.
                if (ps != null)
                {
                    try { ps.close(); }
                    catch (Exception E) { }
                }
                // Close the connection if opened.
                try { if (con != null && !con.isClosed())
                    con.close(); }
                catch (Exception E) { }
            }

            // Convert the lists into an array of device id and reason pairs.
            aobjRetVal = new Object[alDevIds.size()][2];
            // Each row of the result is a {SwitchId, Integer reason} pair. Three matching switches
            // give a 3 x 2 array. No matches give a 0 x 2 array rather than null.
            for (int i = 0; i < alDevIds.size(); i++)
            {
            	// The switch id is built with snapshot -1 and a null display name. Only SWITCH_ID
            	// and SWITCH_WWN are read from the row.
            	aobjRetVal[i][0] = alDevIds.get(i);
            	aobjRetVal[i][1] = alReasons.get(i);
            }

            // The count is taken from alDevIds, which always has the same size as the returned
            // array.
            logging.traceExit(this, METHOD, "Returning " + alDevIds.size() +
                " switches.");

            // Return the value.
            return aobjRetVal;
		
	}
	
    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public int getSnapshotId(int deviceKey, Calendar timestamp)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the method name, the return value and the result set to null.
        String METHOD = "getSnapshotId()";
        DBResultSet rs = null;
        // -1 means no snapshot. It is returned unchanged when no row is read.
        int nRetVal = -1;

        // Define the date format.
        SimpleDateFormat sdf = null;

        // Log the entry into this method and the parameters passed.
        logging.traceEntry(this, METHOD,
                "deviceKey=" + deviceKey + ",timestamp=" + timestamp);

        // Define the query to get the most recent snapshotId by default.
        String strSql = "SELECT MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                        "FROM T_PRF_TIMESTAMP " +
                        "WHERE DEV_ID = " + deviceKey;

        // If the timestamp passed in is not null.
        if (timestamp != null)
        {
            // Get the date string from the passed in timestamp, in UTC.
            sdf = new SimpleDateFormat("yyyyMMdd");
            // Both formatters use UTC so the strings match the START_DATE_UTC and START_TIME_UTC
            // columns whatever the server time zone is. The date becomes eight digits (yyyyMMdd)
            // and the time six digits (HHmmss). Both are appended unquoted, so they are compared
            // as numbers.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String strDate = sdf.format(timestamp.getTime());

            // Get the time string from the passed in timestamp, in UTC.
            sdf = new SimpleDateFormat("HHmmss");
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // With a null timestamp this block is skipped and the query returns the newest
            // snapshot for the device.
            String strTime = sdf.format(timestamp.getTime());

            // Modify the query to use the date and time passed in.
            strSql+= " AND START_DATE_UTC = " +
                         strDate +
                     " AND START_TIME_UTC = " +
                         strTime;
        }

        // Initialize the connection to null.
        DBConnection con = null;

        // Try to get a database connection.
        con = dbConnect();

        // Log the query being built.
        logging.debugMax(this, METHOD, "Query: " + strSql);

        // Try to retrieve the current snapshotId from the database.
        try
        {
            // Initialize the SQL complex query.
            try
            {
                // The query text is built by concatenating deviceKey and the formatted digits. No
                // parameters are bound, hence the null argument.
                rs = ComplexQuery.sqlQuery(con,strSql,null);
            }

            catch (SQLException se)
            {
                // Log the SQL error and throw a server failed exception.
                throwServerException(
                    METHOD, "HWNPM3002E",
                    "Timestamp ComplexQuery.sqlQuery() failed", con, se);
            }

            try
            {
                // The column is always returned even if there are no results
                // so need to check rs.next().
                if (rs != null
                    && rs.next())
                {
                    // MAX over no matching rows still yields one row holding SQL NULL. getInt
                    // returns 0 for a NULL value, so without the next step "no snapshot" would
                    // come back as id 0.
                    nRetVal = rs.getInt("SNAPSHOT_ID");
                    if(nRetVal==0)
                    {
                    	// Maps 0 to the -1 sentinel, so callers can never tell a real snapshot id
                    	// of 0 apart from "none".
                    	nRetVal = -1;
                    }
                }
            }

            catch (SQLException se)
            {
                // Log the SQL error and throw a server failed exception.
                throwServerException(
                    METHOD, "HWNPM3002E",
                    "Timestamp resultSet.next() failed", con, se);
            }
        }

        finally
        {
            try
            {
                if (rs != null)
                {
                    // ComplexQuery hands back only the result set, so the statement is reached
                    // through it in order to close it. The connection is released separately by
                    // dbDisconnect.
                    rs.getStatement().close();
                }
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the method exit and return the values.
        logging.traceExit(this, METHOD, "snapshotId=" + nRetVal);
        return nRetVal;
    }
    
 
    /**
     * Description copied from 
     * com.ibm.tpc.perf.config.IConfigDataService.
     */
    public int getSnapshotId(int deviceId, short sDevCat)
    {
        // Define the method name, and the return value.
    	String METHOD = "getSnapshotId";
    	// Unlike the timestamp overload, this method reports database failures by returning -1
    	// instead of throwing TPCServerException. The one exception is an invalid category, which
    	// still throws IllegalArgumentException.
    	logging.traceEntry(this, METHOD, "DeviceId = " + deviceId +
                           ", devcat=" + sDevCat);
        int nRetVal = -1;

        // Define the result set variable.
        DBResultSet rs = null;
        DBConnection con = null;

        // Convert the device category to T_RES_SNAPSHOT_METADATA SYSTEM_TYPE.
        int nSystemType = 1;
        // Device category 1 maps to SYSTEM_TYPE 1 and category 2 maps to SYSTEM_TYPE 2. Any other
        // value is rejected before a connection is opened.
        if (sDevCat == 2)
        {
            nSystemType = 2;
        }
        // If the device category is invalid.
        else if (sDevCat != 1)
        {
            // Exit is traced before throwing so the trace log shows the failed call.
            logging.traceExit(
                this, METHOD, "Error Exit - throwing IllegalArgumentException");

            // Throw the exception.
            throw new IllegalArgumentException("Unknown device category " +
                sDevCat + ".");
        }
            
        // Construct the query to get the MAX snapshot_id to determine most
        // recent snapshot for the given device.
        String strSql = "SELECT MAX(SNAPSHOT_ID) AS SNAPSHOT_ID " +
                        "FROM   T_RES_SNAPSHOT_METADATA" +
                        " WHERE  SYSTEM_ID = " + deviceId + " AND " +
                        "       SYSTEM_TYPE = " + nSystemType + " AND " +
                        "       SNAPSHOT_TYPE = " +
                            1 + " AND " +
                        "       SNAPSHOT_CONSISTENT = 1 ";

        // Log the query.
        logging.debugMax(this, METHOD, "Query = " + strSql);

        // Get database connection.
        try
        {
            // A failed connect is logged only as an exit with -1. The caller sees the same result
            // as "no snapshot found".
            con = dbConnect();
        }

        catch (Exception e)
        {
        	// con is still null here, because dbConnect threw before assignment.
        	dbDisconnect(con);
        	logging.traceExit(this, METHOD, "" + nRetVal);
        	return nRetVal;
        }
        
        // Attempt to run the query and get the results.
        try
        {
            // Run the query.
            rs = ComplexQuery.sqlQuery(con,strSql,null);

            // If not null and the next row exists.
            if (rs != null
                && rs.next())
            {
                // Get the snapshot id.
                nRetVal = rs.getInt("SNAPSHOT_ID");
            }

            // As in the other overload, a NULL MAX read through getInt gives 0, which is turned
            // into -1.
            if(nRetVal==0)
            	nRetVal = -1;

        }

        catch (Exception e)
        {
            // Any failure while querying is only traced. nRetVal keeps whatever it held, so it is
            // -1 unless the row had already been read.
            logging.traceException(this, METHOD, e);
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                // Runs on every path, including after the exception above was swallowed.
                if (rs != null)
                    rs.getStatement().close();
            }
            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "" + nRetVal);
        return nRetVal;
    }

    
    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public DeviceId createDeviceId(int deviceKey, short deviceCategory,
                                   int deviceSnapshot, Calendar timestamp)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value as null.
        String METHOD = "createDeviceId()";
        // Categories 1 to 4 pass validation, but only 1 (subsystem) and 2 (switch) can return a
        // non-null id. Category 3 builds a HostId that is not returned, and category 4 runs no
        // query.
        DeviceId deviceId = null;

        // Start with the snapshot passed in.
        int deviceSnapshotId = deviceSnapshot;

        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "deviceKey=" + deviceKey +
            ",deviceCategory=" + deviceCategory + ",deviceSnapshot=" +
                deviceSnapshot + ",timestamp=" + timestamp);

        // If the deviceCategory is not valid.
        if (deviceCategory <= 0 || deviceCategory > 4)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an unknown deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an unknown deviceCategory.");
        }

        // If the snapshotId is -1.
        if (deviceSnapshotId == -1)
        {
            // Retrieve the snapshotId from the timestamp.
            deviceSnapshotId = getSnapshotId(deviceKey, timestamp);
        }

        // If no snapshot was found, return null.
        if (deviceSnapshotId == -1)
        {
            // Log the method exit.
            logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

            // Return the value.
            return deviceId;
        }

        // Connect to the database.
        DBConnection con = dbConnect();

        // When deviceSnapshot is -1 the snapshot is looked up from the timestamp, and a null
        // timestamp takes the newest one. If none is found the method returns null before any
        // connection is opened.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Define the sql to retrieve the subsystem values, preferring
                // the current names over the snapshot names.
            	String strSql =
                    "SELECT " +
                        " SS.TYPE, " +
                        " SS.OS_TYPE, " +
                        " COALESCE(S.NAME, SS.NAME) AS NAME, " +
                        " COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, " +
                        " COALESCE(S.USER_PROVIDED_NAME, SS.USER_PROVIDED_NAME) AS USER_PROVIDED_NAME, " +
                        " COALESCE(S.NAME_FORMAT, SS.NAME_FORMAT) AS NAME_FORMAT" +
                    " FROM " +
                        " T_RES_STORAGE_SUBSYSTEM_SNAPSHOT SS " +
                    " LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM S " +
                        "   ON S.SUBSYSTEM_ID = SS.SUBSYSTEM_ID" +
                    " WHERE " +
                        " SS.SUBSYSTEM_ID = ? " +
                    "ORDER BY SS.SNAPSHOT_ID DESC";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the subsystem value.
                try
                {
                	// The WHERE clause filters only on the device key. The snapshot id is not used
                	// to pick the row; it is only stored in the returned id. Rows are ordered by
                	// SNAPSHOT_ID descending and only the first is read, so the newest snapshot
                	// row supplies TYPE and OS_TYPE. The COALESCE calls prefer the live table's
                	// names whenever the device still exists there.
                	DBPreparedStatement preparedStatementSubsystem = con.
                        prepareStatement(strSql);
                    preparedStatementSubsystem.setInt(1, deviceKey);
                    rs = preparedStatementSubsystem.executeQuery();

                    // If a row exists in the result set.
                    if (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // A non-blank user-provided name replaces the display name. A blank one,
                        // such as all spaces, is ignored.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(deviceSnapshotId,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            deviceKey,
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                    }
                }

                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the subsystem query.", con, se);
                }
            }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                // Define the sql to retrieve the switch values.
            	String strSql =
                    "SELECT " +
                        " SS.SWITCH_WWN, " +
                        " COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, " +
                        " COALESCE(S.LOGICAL_NAME, SS.LOGICAL_NAME) AS LOGICAL_NAME " +
                    " FROM " +
                        " T_RES_SWITCH_SNAPSHOT SS " +
                    " LEFT OUTER JOIN T_RES_SWITCH S " +
                        "   ON S.SWITCH_ID = SS.SWITCH_ID" +
                    " WHERE " +
                    " SS.SWITCH_ID = ? " +
                    "ORDER BY SS.SNAPSHOT_ID DESC";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the switch value.
                try
                {
                    // The same newest-snapshot-first rule applies here. Current names from
                    // T_RES_SWITCH win over the snapshot's names through COALESCE.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(strSql);
                    preparedStatementSwitch.setInt(1, deviceKey);
                    rs = preparedStatementSwitch.executeQuery();

                    // If a row exists in the result set.
                    if (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Blank names are collapsed to null, so the SwitchId never carries a
                        	// whitespace-only display name.
                        	strDisplayName = null;
                        }
                        
                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(deviceSnapshotId, deviceKey,
                            rs.getString("SWITCH_WWN"),
                            strDisplayName);
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the switch query.", con, se);
                }
            }
            // Else if the Host category is requested. The deviceSnapshotId is
            // ignored for hosts.
            else if (deviceCategory == 3)
            {
                // Define the sql to retrieve the host values.
            	String strSql =
                    "SELECT " +
                    	" COMPUTER_ID, OS_TYPE, IP_ADDRESS, HOST_NAME" +
                    " FROM " +
                        " T_RES_HOST" +
                    " WHERE " +
                    	" COMPUTER_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the host value.
                try
                {
                	// The host id takes no snapshot id. deviceSnapshotId only gates whether this
                	// query runs at all.
                	DBPreparedStatement preparedStatementHost =
                        con.prepareStatement(strSql);
                    preparedStatementHost.setInt(1, deviceKey);
                    rs = preparedStatementHost.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                        // Construct a hostId from the result set values.
                        deviceId = new HostId(deviceKey,
                                rs.getShort("OS_TYPE"),
                                rs.getString("IP_ADDRESS"),
                                rs.getString("HOST_NAME"));
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the host query.", con, se);
                }
            }
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                if (rs != null)
                    rs.getStatement().close();
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // Return the value.
        if (deviceCategory == 1)
        {
            // deviceId can be null here when no row matched; the cast leaves null as null.
            return (SubsystemId)deviceId;
        }

        if (deviceCategory == 2)
        {
            return (SwitchId)deviceId;
        }

        // Reached for categories 3 and 4.
        return null;
    }

    /**
     * Description copied from com.ibm.tpc.perf.config.IConfigDataService.
     */
    public DeviceId createDeviceId(int deviceKey, short deviceCategory)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value and the method name.
        String METHOD = "createDeviceId()";
        // Looks in the live tables first and falls back to the snapshot tables. The returned id
        // always carries snapshot -1 when it comes from the live tables.
        DeviceId deviceId = null;
        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "deviceKey=" + deviceKey +
            ",deviceCategory=" + deviceCategory);

        // If the deviceCategory is not valid.
        if (deviceCategory <= 0 || deviceCategory > 4)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an unknown deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an unknown deviceCategory.");
        }

        // Connect to the database.
        DBConnection con = dbConnect();

        // Category 3 and 4 pass validation but run no query here. deviceId stays null and the
        // fallback below handles them.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Define the sql to retrieve the subsystem values.
                String strSql =
                    "SELECT " +
                        "TYPE, " +
                        "NAME, " +
                        "DISPLAY_NAME, " +
                        "USER_PROVIDED_NAME, " +
                        "NAME_FORMAT, " +
                        "OS_TYPE " +
                    "FROM " +
                        "T_RES_STORAGE_SUBSYSTEM " +
                    "WHERE " +
                        "SUBSYSTEM_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the subsystem value.
                try
                {
                	// SUBSYSTEM_ID is expected to match at most one row. If more match, the last
                	// row read wins, because the loop overwrites deviceId.
                	DBPreparedStatement preparedStatementSubsystem =
                        con.prepareStatement(strSql);
                    preparedStatementSubsystem.setInt(1, deviceKey);
                    rs = preparedStatementSubsystem.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // Same override rule as the snapshot path: a non-blank user-provided name
                        // replaces DISPLAY_NAME.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(-1,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            deviceKey,
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                    }
                }

                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the subsystem query.", con, se);
                }
            }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                // Define the sql to retrieve the switch values.
                String strSql =
                    "SELECT " +
                        "SWITCH_WWN, " +
                        "DISPLAY_NAME, " +
                        "LOGICAL_NAME " +
                    "FROM " +
                        "T_RES_SWITCH " +
                    "WHERE " +
                        "SWITCH_ID = ?";

                // Log the query.
                logging.debugMax(this, METHOD, strSql);

                // Try to run the sql to create the switch value.
                try
                {
                    // Display name falls back to LOGICAL_NAME. If both are blank the display name
                    // becomes null, the same as in the snapshot path.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(strSql);
                    preparedStatementSwitch.setInt(1, deviceKey);
                    rs = preparedStatementSwitch.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Keeps whitespace-only names out of the SwitchId.
                        	strDisplayName = null;
                        }

                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(-1, deviceKey,
                            rs.getString("SWITCH_WWN"),
                            strDisplayName);
                    }
                }
                catch (SQLException se)
                {
                    // Log the debug log using the query.
                    logging.debugMin(this, METHOD, strSql);

                    // Log the error.
                    throwServerException(
                        METHOD, "HWNPM3002E",
                        "Problem with the switch query.", con, se);
                }
            }
        }

        finally
        {
            // Try to close the result set statement.
            try
            {
                if (rs != null)
                    rs.getStatement().close();
            }

            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // If the return value is null.
        if (deviceId == null)
        {
            // Log the information that the device does not
            // exist in the normal tables we will look into the snapshot tables.
            logging.debugMin(this, METHOD, "Device " + deviceKey +
                    " not found in regular table...looking in snapshot table.");

            // Falls back using snapshot -1 and a null timestamp, so the newest snapshot row is
            // used. Recursion cannot go deeper, because the four-argument overload never calls
            // back into this method. The connection above is already released before this call
            // opens its own.
            deviceId = createDeviceId(deviceKey, deviceCategory, -1, null);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // Return the value.
        if (deviceCategory == 1)
            return (SubsystemId)deviceId;
        // Categories 3 and 4 always end with null, even after the fallback.
        if (deviceCategory == 2)
            return (SwitchId)deviceId;
    
        return null;
    }
    
    /**
     * This method is similar to the <tt>createDeviceId(int, short)</tt>
     * method, but retrieves a set of <tt>DeviceId</tt>s based on SQL for a
     * given device category.
     * 
     * A snapshot ID of -1 is used in every case.
     * 
     * @param sql String containing the sql to run.
     * @param deviceCategory The short referring to a device category
     *        (i.e. StorageDevice).
     * 
     * @return Array of DeviceIds for specified device Category.
     * 
     * @throws IllegalArgumentException If the <tt>deviceCategory</tt> isn't
     *         recognized.
     * @throws TPCServerException If communication issues or data issues arise
     * when retrieving this information.
     */
    private DeviceId[] createDeviceId(String sql, short deviceCategory)
        throws IllegalArgumentException, TPCServerException
    {
        // Define the return value and the method name.
        String METHOD = "createDeviceId()";
        // Holds the last id built. It is used only in the exit trace, so the trace shows null when
        // no rows were returned.
        DeviceId deviceId = null;
        List deviceIdList = new ArrayList();
        // Define the result set.
        DBResultSet rs = null;

        // Log the method entry and parameters.
        logging.traceEntry(this, METHOD, "sql,deviceCategory=" + deviceCategory);

        // If the deviceCategory is not a valid deviceCategory.
        if (deviceCategory != 1 &&
                deviceCategory != 2)
        {
            // Log the invalid category exception value being thrown.
            logging.traceExit(this, METHOD, deviceCategory +
                " is an invalid deviceCategory.");

            // Throw the exception.
            throw new IllegalArgumentException(
                "createDeviceId(): " + deviceCategory +
                " is an invalid deviceCategory.");
        }
        
        // Log the query.
        logging.debugMax(this, METHOD, sql);

        // Connect to the database.
        DBConnection con = dbConnect();

        // The caller's SQL must return the columns read below. For subsystems these are
        // SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME, USER_PROVIDED_NAME and NAME_FORMAT. For
        // switches they are SWITCH_ID, SWITCH_WWN, DISPLAY_NAME and LOGICAL_NAME. A missing column
        // raises SQLException, which surfaces as TPCServerException. The SQL is run with no bound
        // parameters.
        try
        {
            // If the subsystem category is requested.
            if (deviceCategory == 1)
            {
                // Try to run the sql to create the subsystem value.
                    DBPreparedStatement preparedStatementSubsystem =
                        con.prepareStatement(sql);
                    // Each row becomes one id, taking the device key from the row rather than from
                    // an argument.
                    rs = preparedStatementSubsystem.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {
                        // Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If we have a custom name.
                        String strUserProvidedName = rs.getString(
                            "USER_PROVIDED_NAME");
                        // Same rule as the single-device lookup: a non-blank user-provided name
                        // wins over DISPLAY_NAME.
                        if (strUserProvidedName != null &&
                            strUserProvidedName.trim().length() != 0)
                        {
                            // Set the display name to the user provided value.
                            strDisplayName = strUserProvidedName;
                        }

                        // Construct a subsystemId from the result set values.
                        deviceId = new SubsystemId(-1,
                            ConversionUtil.getInternalSubsystemType(
                            rs.getString("TYPE")),
                            rs.getInt("SUBSYSTEM_ID"),
                            rs.getShort("OS_TYPE"),
                            rs.getString("NAME"),
                            strDisplayName,
                            rs.getShort("NAME_FORMAT"));
                       
                        // Rows are appended in result-set order, so the array order follows the
                        // caller's ORDER BY, if any.
                        deviceIdList.add(deviceId);
                    }
                }
            // Else if the switch category is requested.
            else if (deviceCategory == 2)
            {
                    // Try to run the sql to create the switch value.
                    DBPreparedStatement preparedStatementSwitch =
                        con.prepareStatement(sql);
                    // The switch rows are read into the list in the same way as the subsystem
                    // rows.
                    rs = preparedStatementSwitch.executeQuery();

                    // For each row in the result set.
                    while (rs.next())
                    {                       
                    	// Retrieve the display name which could be the name or
                        // logical name.
                        String strDisplayName = rs.getString(
                            "DISPLAY_NAME");

                        // If the display name is null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                            // Retrieve the logical name.
                            strDisplayName = rs.getString(
                                "LOGICAL_NAME");
                        }

                        // Use null when both the display and logical names
                        // are null or empty.
                        if (strDisplayName == null ||
                            strDisplayName.trim().length() == 0)
                        {
                        	// Blank display and logical names give a null display name, matching
                        	// the single-switch lookups.
                        	strDisplayName = null;
                        }
                        
                        // Construct a switchId from the result set values.
                        deviceId = new SwitchId(-1, 
                                rs.getInt("SWITCH_ID"),
                                rs.getString("SWITCH_WWN"),
                                strDisplayName);
                        
                        // Duplicate rows produce duplicate ids. The list does not filter them.
                        deviceIdList.add(deviceId);
                    }
                
            }
        }        
        catch (SQLException se)
        {
            // Log the debug log using the query.
            logging.debugMin(this, METHOD, sql);

            // Log the error.
            throwServerException(
                METHOD, "HWNPM3002E",
                "Problem with the subsystem query.", con, se);
        }
        finally
        {
            // Try to close the result set statement.
            try
            {
                // Runs even after throwServerException, so the statement and connection are
                // released on every path.
                if (rs != null)
                    rs.getStatement().close();
            }
            catch (SQLException se)
            {
                // Just log the error.
                logging.traceException(this, METHOD, se);
            }

            // Disconnect from the database.
            dbDisconnect(con);
        }

        // Log the return value.
        logging.traceExit(this, METHOD, "DeviceId=" + deviceId);

        // No matching rows give an empty array, never null.
        return (DeviceId[])deviceIdList.toArray(
                new DeviceId[deviceIdList.size()]);
    }

    /**
     * Use this comparator to sort the ComponentIds by comp type.  
     */    
    private static class CompTypeComparator
        implements Comparator
    {
        /**
         * Orders only by component type, so identifiers of the same type end up next to each other
         * for one batched query per type. Comp types are shorts, so the subtraction cannot
         * overflow; it is reduced to -1, 0 or 1.
         */
        public int compare(Object o1, Object o2)
        {
            ComponentId c1 = (ComponentId)o1;
            ComponentId c2 = (ComponentId)o2;

            int rc = c1.getCompType() - c2.getCompType();
            return (rc<0 ? -1 : (rc>0 ? 1 : 0));
        }
    }
 
	public DeviceId[] populateDeviceIds(DeviceId[] devIds)
        throws IllegalArgumentException, TPCServerException
    {
		String methodName = "populateDeviceIds()";
		DeviceId devId = null;
    	ArrayList deviceList = new ArrayList();
    	
        logging.traceEntry(this, methodName);
        
        if (devIds==null || devIds.length==0)
        {
            // The device list is empty, return from this method
            logging.traceExit(this, methodName, "devIds is empty");
            return devIds;
        }
        
        // Only the first element is checked. If it already has both names, the whole array is
        // treated as populated and returned unchanged.
        if (devIds[0].getInternalName()!=null && devIds[0].getDisplayName()!=null)
        {
            // the identifiers are already populated.
            logging.traceExit(this, methodName, "Returning original list");
            return devIds;
        }
        
        for (int i=0; i<devIds.length; i++) { 
        	devId = devIds[i];
        	// Each device is rebuilt through createDeviceId from its key, category and snapshot
        	// id. The result keeps the input order and length.
        	deviceList.add(createDeviceId(devId.getDeviceKey(), devId.getDeviceCategory(), devId.getSnapshotId(), null));
        }
           
        logging.traceExit(this, methodName, deviceList.size()+" devices.");
        return (DeviceId[])deviceList.toArray(new DeviceId[deviceList.size()]);
    }

    
    public ComponentId populateComponentId(ComponentId compId)
        throws IllegalArgumentException, TPCServerException
    {
        ComponentId[] compIds = { compId };
        ComponentId[] results = populateComponentIds(compIds);

        // Element 0 is the slot of the single input, and it is null if the component was not
        // found.
        return results[0];
    }

    
	public ComponentId[] populateComponentIds(ComponentId[] compIds)
    	throws IllegalArgumentException, TPCServerException
    {
		String methodName = "populateComponentIds()";
    	ArrayList compIdList = new ArrayList();
    	ComponentId[] populatedList = null;
    	short currentCompType = 0;
    	String compKey = "";
    	ArrayList indexList = null;
    	
    	/**
    	 * The following hash table is used to keep track of the original
    	 * location of the compId in the input list.  The hash key is
    	 * deviceKey-compKey for controllers and compKey otherwise, and the
    	 * returned object is a list of indexes to the original location in
    	 * the input array.
    	 */
    	Hashtable idOrderHash = new Hashtable();
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, return from this method
            logging.traceExit(this, methodName, "compIds is empty");
            return compIds;
        }
        
        // Slots stay null for any identifier the database did not return, so callers can get null
        // entries.
        ComponentId[] returnIds = new ComponentId[compIds.length];
        
        if (compIds[0].getInternalName()!=null && compIds[0].getDisplayName()!=null)
        {
            // the identifiers are already populated.
            logging.traceExit(this, methodName, "Returning original list");
            return compIds;
        }
        
        // First, populate the order hash table
        for (int i=0; i<compIds.length; i++) {
        	ComponentId compId = compIds[i];
        	// Controller comp keys are qualified with the device key, because the same controller
        	// key can appear under different devices. For example, device 7 with comp key 2
        	// becomes "7-2". All other types use the comp key alone.
        	if (compId.getCompType() == 3) {
        		compKey = compId.getDeviceId().getDeviceKey()+"-"+compId.getCompKey();
        	}
        	else {
        		compKey = (new Integer(compId.getCompKey())).toString();
        	}
        	// Duplicate inputs share one entry that lists every index where they appeared, so one
        	// populated object can fill all of them.
        	if (idOrderHash.containsKey(compKey)) {
        		indexList = (ArrayList)idOrderHash.get(compKey);
        	}
        	else {
        		indexList = new ArrayList();
        	}
        	indexList.add(new Integer(i));
        	idOrderHash.put(compKey, indexList);
        }
        // Now, sort the IDs by component type so we can make common DB calls
        // to fill in the names
        Arrays.sort(compIds, new CompTypeComparator());
        currentCompType = compIds[0].getCompType();
        for (int i=0; i<compIds.length; i++) {
        	// A single pass flushes each run of equal comp types. The batch is flushed either at
        	// the last element or when the type changes.
        	if (compIds[i].getCompType() == currentCompType) {
        		// Same type, just add to our list
        		compIdList.add(compIds[i]);
        		if (i<compIds.length-1) {
        			// still have some more in the list, continue.
        			continue;
        		}
        	}
        	else {  // comp type has changed
        		currentCompType = compIds[i].getCompType();
        		// Stepping back makes the element with the new type be visited again after the
        		// current batch is flushed, so it starts the next batch. For example, types
        		// [1,1,2]: at i=2 the type-1 batch is flushed, i returns to 2, and the element is
        		// added under type 2.
        		i--;
        	}
        	// We have found all the records for this type
        	ComponentId[] typeCompIds = (ComponentId[])compIdList.toArray(new ComponentId[compIdList.size()]);
       		// Several comp types share one populator. Any type without a case aborts the whole
       		// call, even if earlier batches succeeded.
       		switch (typeCompIds[0].getCompType()) {
       			case 1 : 
       				populatedList = populateSubsystemIds(typeCompIds);
       				break;
       			case 2 : 
       				populatedList = populateSubsystemPorts(typeCompIds);
       				break;
       			case 3 :
       			case 15 :
       			case 16 :
       			case 17 :
       			case 18 :
       			case 21 :
       				populatedList = populateControllers(typeCompIds);
       				break;
       			case 4 : 
       				populatedList = populateHostConnIds(typeCompIds);
       				break;
       			case 5 :
       				populatedList = populateIoGroups(typeCompIds);
       				break;
       			case 7 : 
       				populatedList = populatePools(typeCompIds);
       				break;
       			case 9 : 
       			case 11 : 
       				populatedList = populateRanks(typeCompIds);
       				break;
      			case 10 : 
      				populatedList = populateArrays(typeCompIds);
      				break;
      			case 12 : 
      				populatedList = populateVolumes(typeCompIds);
      				break;
       			case 13 :
      				populatedList = populateSwitchIds(typeCompIds);
      				break;
       			case 14 :
       				populatedList = populateSwitchPorts(typeCompIds);
      				break;
      			case 20 :
  				populatedList = populateDisks(typeCompIds);
  				break;
       			default :
       				throw new IllegalArgumentException("CompType "+typeCompIds[0].getCompType()+" is invalid.");
       		}
       		// Original index order of the found objects.
            if (populatedList != null) {
	       		for (int j=0; j<populatedList.length; j++) {
	       			ComponentId compId = populatedList[j];
	       			// This must build the same key as the first loop so the populated object maps
	       			// back to its input slots.
	       			if (compId.getCompType() == 3) {
	               		compKey = compId.getDeviceId().getDeviceKey()+"-"+compId.getCompKey();
	               		// If the qualified comp key was not recorded, the key is retried with the
	               		// controller number. A controller input may have been keyed that way.
	               		if (compId instanceof SubsysControllerId && !idOrderHash.containsKey(compKey)) {
	               			// The component ID was constructed with the controller number
	               			compKey = compId.getDeviceId().getDeviceKey()+"-"+((SubsysControllerId)compId).getControllerNumber();
	               		}
	               	}
	               	else {
	               		compKey = (new Integer(compId.getCompKey())).toString();
	               	}
	       			// Removing the entry means a second populated object with the same key cannot
	       			// overwrite these slots. Whatever remains in the table afterward counts as not
	       			// found.
	       			indexList = (ArrayList)idOrderHash.remove(compKey);
	       			if (indexList != null) {
	       				// This will put the unique populated object in any position where it is found
		       			for (int k=0; k<indexList.size(); k++) {
		       				returnIds[((Integer)indexList.get(k)).intValue()] = compId;
		       			}
	       			}
	       		}
            }
       		// empty out the list
       		compIdList.clear();
        } 
        // Any identifiers still left in idOrderHash were not found during the
        // population process and represent resources that were not found in the
        // database table.
        if (idOrderHash.size() > 0) {
            logging.debugMin(this, methodName, "Could not populate "+idOrderHash.size()+" ComponentIds");
        }
        // This count comes from the remaining table keys, not from the non-null slots, so
        // duplicates that were found are included.
        logging.traceExit(this, methodName, "Populated "+(compIds.length-idOrderHash.size())+ " ComponentIds");
        return returnIds;
    }
    
    
	/**
	 * This function will populate the name and display name of the 
	 * SubsystemId
     * @param compIds - SubsystemIds to be populated
     * @return the SubsystemId with populated names
     * @throws IllegalArgumentException 
     */
    private TopLevCompId[] populateSubsystemIds(ComponentId[] compIds)
    	throws IllegalArgumentException
    {
		String methodName = "populateSubsystemIds()";
		DBResultSet resultSet = null;
		TopLevCompId subsystemId = null;
		ArrayList subsystemList = new ArrayList();
		String nickname = null;
		String userDefinedName = null;
		HashSet idHash = new HashSet();
    	int deviceKey;
    	int dupCount = 0;
    	HashMap device2SnapshotId = new HashMap();
    	int snapshotId = -1;
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
        	throw new IllegalArgumentException("Subsystem compIds is empty");
        }
        
    	// The connection is released in the finally block below on every path, including when
    	// throwServerException throws.
    	DBConnection con = dbConnect();
    		try {
	    		String subsystemSql =  "SELECT "+
	    		" SS.SUBSYSTEM_ID, "+
	    		" SS.TYPE, "+
	    		" SS.OS_TYPE, "+
	    		" COALESCE(S.NAME, SS.NAME) AS NAME, "+
	    		" COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, "+
	    		" COALESCE(S.USER_PROVIDED_NAME, SS.USER_PROVIDED_NAME) AS USER_PROVIDED_NAME, "+
	    		" COALESCE(S.NAME_FORMAT, SS.NAME_FORMAT) AS NAME_FORMAT "+
	    		"FROM "+
	    		" T_RES_STORAGE_SUBSYSTEM_SNAPSHOT SS "+
	    		" LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM S "+
	    		"   ON S.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+
	    		"WHERE "+
	    		" SS.SUBSYSTEM_ID IN (";
	    		
	    		for (int i=0; i<compIds.length; i++) {
	    			// For subsystems the comp key is the subsystem id, and it is used as the
	    			// device key.
	    			deviceKey = compIds[i].getCompKey();
	    			if (!idHash.contains(new Integer(deviceKey))) {
	    				idHash.add(new Integer(deviceKey));
	    				// The snapshot id of the first occurrence is kept; later duplicates do not
	    				// replace it.
	    				device2SnapshotId.put(new Integer(deviceKey), new Integer(compIds[i].getDeviceId().getSnapshotId()));
	    				// The first element can never be a duplicate, so the key without a leading
	    				// comma always comes first in the IN list.
	    				if (i==0) {
	    					subsystemSql += deviceKey;
	    				}
	    				else {
	    					subsystemSql += ", "+deviceKey;
	    				}
	    			}
	    			else {
	    				// Account for any duplicate entries in the passed array
	    				dupCount++;
	    			}
	    		}
	    		subsystemSql += ") ";
	    		// Now select the current snapshot of the resource.
	    		subsystemSql += "ORDER BY SS.SNAPSHOT_ID DESC";
	            logging.debugMax(this, methodName, subsystemSql);
	            
	            try {
	            	resultSet = ComplexQuery.sqlQuery(con, subsystemSql, null);
	    	    }
	        	catch (SQLException e) {
	        		throwServerException(methodName, 
	        							 "HWNPM3002E",
	        							 "Problem with the subsystem query.",
	        							 con, 
	        							 e);
	        	}
	
	        	if (resultSet != null) {
		            try {
		            	while (resultSet.next()) {
		            		deviceKey = resultSet.getInt("SUBSYSTEM_ID");
		            		if (idHash.contains(new Integer(deviceKey))) {
		            			idHash.remove(new Integer(deviceKey));
			                   	nickname = resultSet.getString("DISPLAY_NAME");
			                	userDefinedName = resultSet.getString("USER_PROVIDED_NAME");
			            		// A non-blank user-provided name takes precedence over the display
			            		// name.
			            		if (userDefinedName!=null && userDefinedName.trim().length()!=0) {
			            			nickname = userDefinedName;
			            		}
			            		snapshotId = ((Integer)device2SnapshotId.get(new Integer(deviceKey))).intValue();
			            		subsystemId = new TopLevCompId(
			            				new SubsystemId(
			            				snapshotId != -1 ? snapshotId : getSnapshotId(deviceKey, null),
			                            ConversionUtil.getInternalSubsystemType(resultSet.getString("TYPE")),
			            				deviceKey,
			                            resultSet.getShort("OS_TYPE"),
			                            resultSet.getString("NAME"),
			                            nickname,
			            				resultSet.getShort("NAME_FORMAT")));
		            			subsystemList.add(subsystemId);
		            		}
		            	}
					} 
		            catch (SQLException e) {
		        		throwServerException(methodName, 
								 "HWNPM3002E",
								 "Problem with the subsystem query.",
								 con, 
								 e);
					} 
	        	}
    		} 
    		finally {
    			try {
    				if (resultSet != null) {
    					resultSet.getStatement().close();
    				}
        		} 
        		catch (SQLException e) {
        			logging.traceException(this, methodName, e);
        		}
        		dbDisconnect(con);
        	}
        	// Keys still left in idHash had no row in the snapshot table.
        	if (idHash.size()>0) {
        		logging.debugMin(this, methodName, "Found "+idHash.size()+" bad SubsystemIds.");
        	}
        	// Duplicates are added back so the count reflects the number of inputs served.
        	logging.traceExit(this, methodName, "Populated "+(subsystemList.size()+dupCount)+" SubsystemIds");
	        return (TopLevCompId[])subsystemList.toArray(new TopLevCompId[subsystemList.size()]);
    	}

	/**
	 * This function will populate the name and display name of the 
	 * SwitchIds
	 * @param compIds - SwitchIds to be populated
	 * @return the SwitchId with populated names
	 * @throws IllegalArgumentException 
	 */
    private TopLevCompId[] populateSwitchIds(ComponentId[] compIds)
    	throws IllegalArgumentException
    {
		String methodName = "populateSwitchIds()";
		DBResultSet resultSet = null;
		TopLevCompId switchId = null;
		ArrayList switchList = new ArrayList();
		String displayName = null;
		HashSet idHash = new HashSet();
    	int deviceKey;
    	HashMap device2SnapshotId = new HashMap();
    	int snapshotId = -1;
    	
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
        	throw new IllegalArgumentException("Switch compIds is empty");
        }
        
    	DBConnection con = dbConnect();
    		try {
	    		String switchSql = 
	    		"SELECT "+
	    		" SS.SWITCH_ID, "+
	    		" SS.SWITCH_WWN, "+
	    		" COALESCE(S.DISPLAY_NAME, SS.DISPLAY_NAME) AS DISPLAY_NAME, "+
        		" COALESCE(S.LOGICAL_NAME, SS.LOGICAL_NAME) AS LOGICAL_NAME "+
	    		" FROM "+
	    		" T_RES_SWITCH_SNAPSHOT SS "+
	    		" LEFT OUTER JOIN T_RES_SWITCH S "+
	    		"   ON S.SWITCH_ID = SS.SWITCH_ID "+
	    		"WHERE "+
	    		" SS.SWITCH_ID IN (" ;
	    		
	    		for (int i=0; i<compIds.length; i++) {
	    			deviceKey = compIds[i].getCompKey();
	    			if (!idHash.contains(new Integer(deviceKey))) {
	    				idHash.add(new Integer(deviceKey));
	    				device2SnapshotId.put(new Integer(deviceKey), new Integer(compIds[i].getDeviceId().getSnapshotId()));
	    				if (i==0) {
	    					switchSql += deviceKey;
	    				}
	    				else {
	    					switchSql += ", "+deviceKey;
	    				}
	    			}
	    		}
	    		switchSql += ") ";
	    		// Now select the current snapshot of the resource.
	    		switchSql += "ORDER BY SS.SNAPSHOT_ID DESC";
	            logging.debugMax(this, methodName, switchSql);
	            
	            try {
	            	resultSet = ComplexQuery.sqlQuery(con, switchSql, null);
	    	    }
	        	catch (SQLException e) {
	        		throwServerException(methodName, 
	        							 "HWNPM3002E",
	        							 "Problem with the switch query.",
	        							 con, 
	        							 e);
	        	}
	
	        	if (resultSet != null) {
		            try {
		            	// Rows are newest snapshot first. Removing the key from idHash makes only
		            	// the first row per switch count.
		            	while (resultSet.next()) {
		            		deviceKey = resultSet.getInt("SWITCH_ID");
		            		if (idHash.contains(new Integer(deviceKey))) {
		            			idHash.remove(new Integer(deviceKey));
			                   	displayName = resultSet.getString("DISPLAY_NAME");
			                   	// The display name falls back to the logical name, and a blank
			                   	// value becomes null rather than an empty string.
			                   	if (displayName==null || displayName.trim().length()==0) {
			                   		displayName = resultSet.getString("LOGICAL_NAME");
			                   	}
			                    if (displayName == null || displayName.trim().length() == 0)
			                    {
			                        displayName = null;
			                    }
			            		snapshotId = ((Integer)device2SnapshotId.get(new Integer(deviceKey))).intValue();
			            		switchId = new TopLevCompId(
			            				new SwitchId(
			            					snapshotId != -1 ? snapshotId : getSnapshotId(deviceKey, null),
			            					deviceKey,
			                            	resultSet.getString("SWITCH_WWN"),
			                            	displayName));
		            			switchList.add(switchId);
		            		}
		            	}
					} 
		            catch (SQLException e) {
		        		throwServerException(methodName, 
								 "HWNPM3002E",
								 "Problem with the switch query.",
								 con, 
								 e);
					} 
	        	}
    		}
    		finally {
    			try {
    				if (resultSet != null) {
    					resultSet.getStatement().close();
    				}
        		} 
        		catch (SQLException e) {
        			logging.traceException(this, methodName, e);
        		}
        		dbDisconnect(con);
        	}
        	// This difference also includes duplicate inputs, because duplicates were collapsed
        	// into one query key.
        	if (switchList.size()!=compIds.length) {
        		logging.debugMin(this, methodName, "Found "+(compIds.length-switchList.size())+" bad SwitchIds.");
        	}
        	logging.traceExit(this, methodName, "Populated "+switchList.size()+" SwitchIds");
	        return (TopLevCompId[])switchList.toArray(new TopLevCompId[switchList.size()]);
    	}


    /**
     * This method will populate the names of the array IDs.
     * @param compIds
     * @return array of arrays with the names populated.
     * @throws IllegalArgumentException
     */
    private ArrayId[] populateArrays(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populateArrays()";
        DeviceId[] deviceIds = null;
        ArrayId[] arrays = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKey2SnapshotId = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Array compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            // Each distinct device is populated once, so its names are fetched a single time even
            // when many arrays share it.
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            // If comp keys repeat, the last occurrence's snapshot id wins.
            compKey2SnapshotId.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the name fields for these devices.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        for (int i=0; i<deviceIds.length; i++)
        {
        	// This keys the devices by device key so each array row can be linked back to its
        	// device.
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        // Now that we have the deviceIds for each of the array keys, let's find the
        // names and display names of the arrays with one DB call.
        String sql = RelatedResourcesQueries.getSubsystemToArray(ids, true, null, null, null, null);
        // The shared subsystem-to-array query filters on subsystem ids. Rewriting the filter
        // column makes it select the given array keys instead. This relies on the query text
        // containing "SUBSYSTEM_ID IN".
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "DISK_GROUP_ID IN");
        arrays = getArrays(deviceKeyToId, compKey2SnapshotId, sql);
        logging.traceExit(this, methodName, "Populated "+arrays.length+" arrays");
        return arrays;
    }

    /**
     * This method will populate the names of the rank ID.
     * @param compIds
     * @return array of ranks with the names populated.
     * @throws IllegalArgumentException
     */
    private ComponentId[] populateRanks(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populateRanks()";
        DeviceId[] deviceIds = null;
        ComponentId[] ranks = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKey2SnapshotId = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Rank compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            compKey2SnapshotId.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the device names from our list of devices 
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        for (int i=0; i<deviceIds.length; i++)
        {
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        // Now that we have the deviceIds for each of the rank keys, let's find the
        // names and display names of the ranks with one DB call.
        String sql = RelatedResourcesQueries.getSubsystemToRank(ids, true, null, null, null, null);
        // The same rewrite as for arrays: the filter moves from subsystem ids to the rank extent
        // ids passed in.
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "STORAGE_EXTENT_ID IN");
        ranks = getRanks(deviceKeyToId, compKey2SnapshotId, sql);
        logging.traceExit(this, methodName, "Populated "+ranks.length+" ranks");
        return ranks;
    }

    /**
     * This method will populate the names of the pool ID.
     * @param compIds
     * @return array of pools with names populated.
     * @throws IllegalArgumentException
     */
    private StoragePoolId[] populatePools(ComponentId[] compIds)
        throws IllegalArgumentException
    {
        String methodName = "populatePools()";
        DeviceId[] deviceIds = null;
        StoragePoolId[] pools = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<>();
        List<DeviceId> deviceIdList = new ArrayList<>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<>();
        
        logging.traceEntry(this, methodName);
        
        if (compIds==null || compIds.length==0)
        {
            // The compId list is empty, throw an exception
            throw new IllegalArgumentException("Pool compIds is empty");
        }

        // Since we need to look up the device ID, we should populate the device ID
        // from the compIds and compKeys.  This will map the compKey back to the device ID.
        // so just keep a list of all the device IDs referenced by the compIds.
        for (int i=0; i<compIds.length; i++) 
        {
        	DeviceId deviceId = compIds[i].getDeviceId(); 
            if (!deviceIdList.contains(deviceId)) 
            {
            	deviceIdList.add(deviceId);
            }
            if (i==0) {
                ids += compIds[i].getCompKey();
            }
            else {
                ids += ", "+compIds[i].getCompKey();
            }
            compKeyToSnapshot.put(new Integer(compIds[i].getCompKey()), new Integer(deviceId.getSnapshotId()));
        }
    
        // Fill in the name fields for these devices.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        
        // Create a map of the device key to the ID
        for (int i=0; i<deviceIds.length; i++)
        {
        	deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        String sql = RelatedResourcesQueries.getSubsystemToPool(ids, true, null, null, null, null);
        // The filter moves from subsystem ids to the pool ids passed in. The text must contain
        // "SUBSYSTEM_ID IN" for this to have an effect.
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "POOL_ID IN");
        pools = getPools(deviceKeyToId, compKeyToSnapshot, sql);
        logging.traceExit(this, methodName, "Populated "+pools.length+" pools");
        return pools;
    }

    /**
     * This method takes in an ID for each disk that we want to query for, and
     * uses that ComponentID to populate a DiskId for the component.
     * 
     * @param compIds array containing the ID for each component (must not be
     *                null)
     * 
     * @return an array of DiskIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private DiskId[] populateDisks(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateDisks()";
        DeviceId[] deviceIds = null;
        DiskId[] disks = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Disk compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            // This builds the comma-separated key list for the IN clause, for example keys 7, 9
            // and 12 give "7, 9, 12".
            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            // A later component with the same key overwrites the snapshot recorded for an earlier
            // one.
            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        // The lookup is keyed by device key so that result rows, which carry only a key, can be
        // matched to the resolved DeviceId.
        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToDisk(
                                ids, true, null, null, null, null);
        
        // filter on the disk ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "PHYSICAL_VOLUME_ID IN");         

        disks = getDisks(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + disks.length
                + " disks");

        return disks;
    }

    /**
     * This method takes in an ID for each ioGroup that we want to query for,
     * and uses that ComponentID to populate an IoGroupId for the component.
     * 
     * @param compIds array containing the ID for each ioGroup (must not be
     *                null)
     * 
     * @return an array of IoGroupIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private IoGroupId[] populateIoGroups(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateIoGroups()";
        DeviceId[] deviceIds = null;
        IoGroupId[] ioGroups = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("I/O Group compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToIoGroup(
                                ids, true, null, null, null, null);
        
        // filter on the I/O group ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "IO_GROUP_ID IN");  

        ioGroups = getIoGroups(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ioGroups.length
                + " ioGroups");

        return ioGroups;

    }

    /**
     * This method takes in an ID for each volume that we want to query for, and
     * uses that ComponentID to populate a VolumeId for the component.
     *
     * @param compIds array containing the ID for each volume (must not be null)
     *
     * @return an array of VolumeIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private VolumeId[] populateVolumes(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateVolumes()";
        DeviceId[] deviceIds = null;
        VolumeId[] volumes = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Volume compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            // Here the snapshot id is autoboxed rather than wrapped explicitly; the stored value
            // is the same.
            compKeyToSnapshot.put(new Integer(compIds[i].getCompKey()), deviceId.getSnapshotId());
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToVolume(
                                ids, true, null, null, null, null);
        
        // filter on the volume ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "SVID IN");  


        volumes = getVolumes(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + volumes.length +
                " volumes");

        return volumes;
    }

    /**
     * This method takes in an ID for each port that we want to query for, and
     * uses that ComponentID to populate a PortId for the component.
     *
     * @param compIds array containing the ID for each port (must not be null)
     *
     * @return an array of PortIds whose size and contents match the compIds
     *         array
     */
    @SuppressWarnings("unchecked")
    private PortId[] populateSubsystemPorts(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateSubsystemPorts()";
        DeviceId[] deviceIds = null;
        PortId[] ports = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Port compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToSubsystemPort(
                                ids, true, null, null, null, null);
        
        // filter on the port ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "PORT_ID IN");        

        ports = getSubsystemPorts(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ports.length +
                            " ports");

        return ports;
    }

    /**
     * This method takes in an ID for each port that we want to query for, and
     * uses that ComponentID to populate a SwitchPortId for the component.
     *
     * @param compIds array containing the ID for each port (must not be null)
     *
     * @return an array of SwitchPortIds whose size and contents match the
     *         compIds array
     */
    @SuppressWarnings("unchecked")
    private SwitchPortId[] populateSwitchPorts(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateSwitchPorts()";
        DeviceId[] deviceIds = null;
        SwitchPortId[] ports = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Port compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSwitchToSwitchPort(
                                ids, true, null, null, null, null);
        // The switch query filters on the aliased column S.SWITCH_ID, so the replacement must keep
        // the alias and move the filter to the port alias P.
        sql = sql.replaceAll("S.SWITCH_ID IN", "P.PORT_ID IN");        

        ports = getSwitchPorts(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName, "Populated " + ports.length +
                            " ports");

        return ports;
    }

    /**
     * This method takes in an ID for each controller that we want to query for,
     * and uses that ComponentID to populate a ComponentId for the component.
     *
     * @param compIds array containing the ID for each controller
     *
     * @return an array of ControllerIds whose size and contents match the
     *         compIds array
     */
    @SuppressWarnings("unchecked")
    private ComponentId[] populateControllers(ComponentId[] compIds)
            throws IllegalArgumentException {

        String methodName = "populateControllers()";
        DeviceId[] deviceIds = null;
        ComponentId[] controllers = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        List<ComponentId> legacyCompIdList = new ArrayList<ComponentId>();

        String ids = "";
        HashMap<String , Integer> compKeyToSnapshot = new HashMap<String, Integer>(); 


        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Controller compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            // Keys 0 and 1 on device types 1, 2 or 3 use the legacy controller notation and need
            // the legacy query, so they are kept apart from the redundancy-id list.
            if( (compIds[i].getCompKey() == 0 || compIds[i].getCompKey() == 1)
                    && (deviceId.getDeviceType() == 1 ||
                    deviceId.getDeviceType() == 2 ||
                    deviceId.getDeviceType() == 3) ){
                // legacy 0/1 controller notation
                legacyCompIdList.add(compIds[i]);

                // legacy entries are keyed by device key and controller id
                compKeyToSnapshot.put( 
                        Integer.toString(deviceId.getDeviceKey()) + '-' +
                        Integer.toString(compIds[i].getCompKey()), 
                        new Integer(deviceId.getSnapshotId()));                
            } else {
                // The length check is used here, not i == 0, because legacy entries can come first
                // and leave ids still empty for the first regular key.
                if (ids.length() == 0) {
                    ids += compIds[i].getCompKey();
                } else {
                    ids += ", " + compIds[i].getCompKey();
                }

                compKeyToSnapshot.put(
                        Integer.toString(compIds[i].getCompKey()),
                        new Integer(deviceId.getSnapshotId()));
            }
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // When every input was legacy, ids is empty and the regular query is skipped, since an
        // empty IN list would not be valid SQL.
        if (!ids.isEmpty()) {
            String sql = RelatedResourcesQueries.getSubsystemToController(
                                    ids, true, null, null, null, null);

            // filter on the redundancy ids instead of the subsystem ids
            sql = sql.replaceAll("SUBSYSTEM_ID IN", "REDUNDANCY_ID IN");

            controllers = getControllers(deviceKeyToId, compKeyToSnapshot, sql);
        }

        if( !legacyCompIdList.isEmpty() ){

            String sql = RelatedResourcesQueries.getLegacySubsystemToController(
                                    legacyCompIdList, true, null, null, null, null);
            ComponentId[] legacyControllers = getControllers(deviceKeyToId, compKeyToSnapshot, sql);

            //merge the result of 0/1 notation with that of the regular controller id
            if( controllers == null){
                controllers = legacyControllers;
            } else {
                if( legacyControllers != null && legacyControllers.length > 0 ){
                    ComponentId[] temp = controllers;
                    controllers = new ComponentId[temp.length + legacyControllers.length];
                    int idx = 0;
                    for (int i = 0; i < temp.length; i++)
                        controllers[idx++] = temp[i];                    
                    for (int i = 0; i < legacyControllers.length; i++)
                        controllers[idx++] = legacyControllers[i];
                }
            }
        }

        // This assumes at least one branch set controllers; with a non-empty input one always
        // runs, but a null from getControllers would fail here.
        logging.traceExit(this, methodName,
                "Populated " + controllers.length + " controllers");

        return controllers;
    }

    /**
     * This method takes in an ID for each host connection that we want to query
     * for, and uses that ComponentID to populate a host connection for the
     * component.
     *
     * @param compIds array containing the ID for each host connection
     *
     * @return an array of containing host connection components whose size and
     *         contents match the compIds array
     */
    @SuppressWarnings("unchecked")
    private HostConnId[] populateHostConnIds(ComponentId[] compIds)
            throws IllegalArgumentException {
        String methodName = "populateHostConnIds()";
        DeviceId[] deviceIds = null;
        HostConnId[] hostConns = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        String ids = "";
        HashMap<Integer, Integer> compKeyToSnapshot = new HashMap<Integer, Integer>();

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException(
                    "Host connection compIds is empty");

        // Generate the list of uniqueDevices and device Ids
        for (int i = 0; i < compIds.length; i++) {
            DeviceId deviceId = compIds[i].getDeviceId();
            if (!deviceIdList.contains(deviceId))
                deviceIdList.add(deviceId);

            if (i == 0) {
                ids += compIds[i].getCompKey();
            } else {
                ids += ", " + compIds[i].getCompKey();
            }

            compKeyToSnapshot.put(
                    new Integer(compIds[i].getCompKey()),
                    new Integer(deviceId.getSnapshotId()));
        }

        // Populate the Devices
        deviceIds = populateDeviceIds(deviceIdList
                .toArray(new DeviceId[deviceIdList.size()]));

        for (int i = 0; i < deviceIds.length; i++)
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);

        // Do the lookup
        String sql = RelatedResourcesQueries.getSubsystemToHostConnection(
                                ids, true, null, null, null, null);
        
        // filter on the masking info ids instead of the subsystem ids
        sql = sql.replaceAll("SUBSYSTEM_ID IN", "MASKING_INFO_ID IN");        

        hostConns = getHostConnections(deviceKeyToId, compKeyToSnapshot, sql);

        logging.traceExit(this, methodName,
                "Populated " + hostConns.length + " host connections");

        return hostConns;
    }

    /**
     * This method takes in the ID for each SONAS cluster that we want to query for,
     * and uses the CompID to populate a Cluster for that component.
     * The device key and component key together identify a component.
     *
     * @param compIds array containing the ComponentId for each SONAS cluster
     *
     * @return an array of SonasClusterId's, without duplicates
     */
    private SonasClusterId[] populateSonasClusterIds(ComponentId[] compIds)
                            throws IllegalArgumentException {

        ArrayList<SonasClusterId> clstrList = null;
        DeviceId deviceId = null;
        int devKey = 0;
        int compKey = 0;
        String clstrName = null;
        String uniqueKey = "";
        int dupCount = 0;
        int badCount = 0;
        HashMap<Integer,DeviceId> devHash = null;
        HashSet compHash = null;
        DBConnection con = null;
        DBResultSet resultSet = null;
        String sqlStmt = null;

        // The query ends with "h.COMPUTER_ID", so the IN clause appended later filters on computer
        // ids. This means the component keys given to this method are computer ids. Both snapshot
        // filters limit rows to SNAPSHOT_TYPE 1.
        final String CLUSTER_QUERY =
                    "select distinct d.SUBSYSTEM_ID, h.COMPUTER_ID, h.HOST_NAME from  " +
                    HostSnapshot.getTablename() + " h" + ", " +
                    DevicePersonalitySnapshot.getTablename() + " d" +
                    " where " +
                    "h." + "SNAPSHOT_ID" + 
                    " in (select SNAPSHOT_ID from T_RES_SNAPSHOT_METADATA where SNAPSHOT_TYPE = 1) and " +
                    "d." + "SNAPSHOT_ID" + 
                    " in (select SNAPSHOT_ID from T_RES_SNAPSHOT_METADATA where SNAPSHOT_TYPE = 1) and " +
                    "h." + "COMPUTER_ID" +
                    " = " + "d." + "COMPUTER_ID" +
                    " and h." + "COMPUTER_ID";

        final String methodName = "populateSonasClusterIds()";

        logging.traceEntry(this, methodName);

        if (compIds == null || compIds.length == 0)
            throw new IllegalArgumentException("Controller compIds is empty");

        // Generate a hash table for duplicate checking the ComponentIds:
        compHash = new HashSet();
        // Counts repeated device/component pairs so the exit trace can report the requested total,
        // while the set keeps one entry per pair.
        for (int i = 0; i < compIds.length; i++) {
            deviceId = compIds[i].getDeviceId();
            devKey = deviceId.getDeviceKey();
            compKey = compIds[i].getCompKey();
            // The pair key looks like "42-7", device key then component key, and the same form is
            // rebuilt for each result row below.
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey))
                dupCount++;
            else
                compHash.add(uniqueKey);
        }
        // Collect one filled-out DeviceId per device key
        devHash = new HashMap<Integer,DeviceId>();
        for (int i = 0; i < compIds.length; i++) {
            devKey = compIds[i].getDeviceId().getDeviceKey();
            deviceId = devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                // if displayName or internalName is missing: re-populate:
                if (deviceId.getDisplayName() == null || deviceId.getInternalName() == null) {
                    deviceId = createDeviceId(devKey, deviceId.getDeviceCategory(),
                                                       deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }
        }

        clstrList = new ArrayList<SonasClusterId>();

        con = dbConnect();
        try {

        // Build the SQL statement:

        sqlStmt = CLUSTER_QUERY + " in (";
        // compIds is known to be non-empty here, so the first key is written without a separator
        // and the rest are joined with ", " to make a valid IN list.
        sqlStmt = sqlStmt + compIds[0].getCompKey();
        for (int i = 1; i < compIds.length; i++)
            sqlStmt = sqlStmt + ", " + compIds[i].getCompKey();
        sqlStmt = sqlStmt + ")";


        logging.debugMax(this, methodName, sqlStmt);

        try {
            resultSet = ComplexQuery.sqlQuery(con, sqlStmt, null);
        } catch (SQLException e) {
            // throwServerException is expected to throw; otherwise resultSet would stay null and
            // the loop below would fail.
            throwServerException(methodName, "HWNPM3002E",
                    "Controller query failed (" + sqlStmt + ").", con, e);
        }

        try {

        //Process the result set:
        while (resultSet.next()) {
            // Columns are read by position in select order: subsystem id as device key, computer
            // id as component key, host name as cluster name.
            devKey = resultSet.getInt(1);
            compKey = resultSet.getInt(2);
            clstrName = resultSet.getString(3);
            // The ResultSet can contain duplicates of Ids,
            // return each component only once
            deviceId = devHash.get(new Integer(devKey));
            // Rows for a device that was not in the request, or could not be rebuilt, are skipped
            // and counted for the debug log.
            if (deviceId == null) {
                badCount++;
                continue;
            }
            uniqueKey = devKey + "-" + compKey;
            // Removing the pair after first use keeps duplicate rows from the distinct-but-joined
            // query from producing more than one cluster per requested pair.
            if (compHash.contains(uniqueKey)) {
                compHash.remove(uniqueKey);
                // The host name is passed as both names of the cluster identifier.
                SonasClusterId clstrId = new SonasClusterId( deviceId,
                                                compKey, clstrName, clstrName);
                clstrList.add(clstrId);
            }
        }

        } catch (SQLException e) {
            throwServerException(methodName, "HWNPM3002E",
                    "Processing Controller result set failed.", con, e);
        }

        } finally {

        // Closing the statement is expected to release the result set too; any failure is only
        // traced so that the disconnect still runs.
        try {
            if (resultSet != null)
                resultSet.getStatement().close();
        } catch (Throwable t) {
            logging.traceException(this, methodName, t);
        }
        dbDisconnect(con);
        }

        if (badCount > 0)
            logging.debugMin(this, methodName, "Found " + badCount +
                    " bad SubsysControllerIds due to bad SubsystemIds.");

        // The count adds back duplicates removed from the input, so it reflects requested ids
        // rather than the length of the returned array.
        logging.traceExit(this, methodName, "Populated " +
                (clstrList.size() + dupCount) + " SubsysControllerIds");

        return clstrList.toArray(new SonasClusterId[clstrList.size()]);
    }
   
    /**
     * Reader for controllers (nodes).
     */
    private SonasNodeId[] populateSonasNodeIds(ComponentId[] compIds) 
        throws IllegalArgumentException {
        
        ArrayList nodeList       = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String nodeName          = null;
        String ipaddress         = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        // only rows of snapshots of type 1 are read; the IN list of component keys is appended later
        final String NODE_QUERY =
            "select distinct "
            + "SUBSYSTEM_ID" + ", " +                                    // 1
            "REDUNDANCY_ID" + ", " +                                     // 2
            "DISPLAY_NAME" + ", " +                                      // 3
            "IP_ADDRESS" +                                               // 4
            " from  " + RedundancySnapshot.getTablename() + 
            " where " +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and " +
            "REDUNDANCY_ID";
        final String methodName = "populateSonasNodeIds()";                    
        
        logging.traceEntry(this, methodName);

        // A null or empty array is rejected before any connection is opened.
        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            // The set holds one entry per distinct device and component pair; a pair given twice
            // is counted in dupCount but still yields only one result id.
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = compIds[i].getDeviceId().getDeviceKey();
            // Only the first component seen for a device decides which DeviceId is used for all
            // its components.
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    // A device id lacking a display or internal name is rebuilt from its key,
                    // category and snapshot id; if that returns null, the device is left out of
                    // the map and its rows count as bad later.
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        nodeList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = NODE_QUERY + " in (";        
            // compIds is known to be non-empty here, so the list always has at least one key and
            // the IN clause is never empty.
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            // The full statement is logged, including every component key, which can be long for
            // large inputs.
            logging.debugMax(this, methodName, sqlStmt);
            try {
                 // If the query throws, throwServerException is relied on to leave this method;
                 // otherwise resultSet would stay null and the loop below would fail.
                 resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    nodeName    = resultSet.getString(3);
                    ipaddress   = resultSet.getString(4);
                    // Rows whose subsystem id is not in the device map are counted as bad and
                    // dropped; this includes devices for which createDeviceId returned null.
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    // The key must be built exactly as in the first loop, device key, a hyphen,
                    // then component key, or no row will match the set.
                    uniqueKey = devKey + "-" + compKey;
                    if (compHash.contains(uniqueKey)) {
                        // keep only the first row for each key
                        compHash.remove(uniqueKey);
                        SonasNodeId nodeId = new SonasNodeId(deviceId, compKey, ipaddress, nodeName);
                        nodeList.add(nodeId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    // Closing the statement releases the result set with it; any failure here is
                    // only traced so the connection is still released below.
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            // Runs whether the query succeeded or not, so every dbConnect is paired with a
            // disconnect.
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SubsysControllerIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (nodeList.size() + dupCount) + " SubsysControllerIds");
        // The order of the result follows the database rows, not the order of compIds, and
        // components with no matching row are missing from it.
        return (SonasNodeId[])nodeList.toArray(new SonasNodeId[nodeList.size()]);
    }

    /**
     * Reader for filesystems.
     * 
     */
    private SonasFilesystemId[] populateSonasFilesystemIds(ComponentId[] compIds) 
        throws IllegalArgumentException {

        ArrayList fsList         = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String fsName            = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        final String FILESYSTEM_QUERY =
            "select distinct d." +
            "SUBSYSTEM_ID" + ", f." +                         // 1
            "FILESYSTEM_ID" + ", f." +                        // 2
            "NAME" +                                          // 3
            " from  " + DevicePersonalitySnapshot.getTablename() + " d, "
            + FilesystemSnapshot.getTablename() + " f" +
            " where f." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and d." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and f." +
            "COMPUTER_ID" +
            " = " + "d." + "COMPUTER_ID" +
            " and f." + "FILESYSTEM_ID";

        final String methodName = "populateSonasFilesystemIds()";                    
        logging.traceEntry(this, methodName);

        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        

        // Check for duplicates
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = compIds[i].getDeviceId().getDeviceKey();
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        fsList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = FILESYSTEM_QUERY + " in (";        
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            logging.debugMax(this, methodName, sqlStmt);
            try {
                resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    // Column 1 is the subsystem id from the device personality table, joined to
                    // the filesystem row through the computer id.
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    fsName      = resultSet.getString(3);
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    uniqueKey = devKey + "-" + compKey;
                    // Same rule as for nodes: only the first row per device and component pair is
                    // kept, so a filesystem name appearing under several joined rows gives one id.
                    if (compHash.contains(uniqueKey)) {
                        compHash.remove(uniqueKey);
                        // The filesystem name is passed for both name arguments.
                        SonasFilesystemId filesystemId = new SonasFilesystemId(deviceId, compKey, 
                                                                              fsName, fsName);
                        fsList.add(filesystemId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SonasFilesystemIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (fsList.size() + dupCount) + " SonasFilesystemIds");
        return (SonasFilesystemId[])fsList.toArray(new SonasFilesystemId[fsList.size()]);
    }

    /**
     * Reader for pools; joins the device personality and volume group tables.
     *      
     */
    private SonasPoolId[] populateSonasPoolIds(ComponentId[] compIds) 
        throws IllegalArgumentException {
        ArrayList poolList       = null;
        DeviceId deviceId        = null;
        int devKey               = 0;
        int compKey              = 0;
        String poolName          = null;
        String uniqueKey         = "";
        int dupCount             = 0;
        int badCount             = 0;
        HashMap devHash          = null;
        HashSet compHash         = null;
        DBConnection con         = null;
        DBResultSet resultSet    = null;
        String sqlStmt           = null;
        final String POOL_QUERY =
            "select distinct d." +
            "SUBSYSTEM_ID" + ", v." +                         // 1
            "VOLGROUP_ID" + ", v." +                          // 2
            "NAME" +                                          // 3
            " from  " + DevicePersonalitySnapshot.getTablename() + " d, "
            + VolgroupSnapshot.getTablename() + " v" +
            " where v." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and d." +
            "SNAPSHOT_ID" +
            " in (select SNAPSHOT_ID" +
            " from T_RES_SNAPSHOT_METADATA" +
            " where SNAPSHOT_TYPE" +
            " = 1) and v." +
            "COMPUTER_ID" +
            " = " + "d." + "COMPUTER_ID" +
            " and v." + "VOLGROUP_ID";
        final String methodName = "populateSonasPoolIds()";                    
        logging.traceEntry(this, methodName);

        if ((compIds == null) || (compIds.length == 0)) {
            throw new IllegalArgumentException("Controller compIds is empty");
        }
        compHash = new HashSet();
        for (int i=0; i < compIds.length; i++) {
            deviceId = compIds[i].getDeviceId();
            devKey   = deviceId.getDeviceKey();
            compKey  = compIds[i].getCompKey();
            uniqueKey = devKey + "-" + compKey;
            if (compHash.contains(uniqueKey)) {
                dupCount++;
            } else {
                compHash.add(uniqueKey);
            }
        }        
        devHash  = new HashMap();
        for (int i=0; i < compIds.length; i++) {
            devKey   = compIds[i].getDeviceId().getDeviceKey();
            deviceId = (DeviceId)devHash.get(new Integer(devKey));
            if (deviceId == null) {
                deviceId = compIds[i].getDeviceId();
                if ((deviceId.getDisplayName() == null) || 
                    (deviceId.getInternalName() == null)) {
                    deviceId = createDeviceId(devKey, 
                                              deviceId.getDeviceCategory(), 
                                              deviceId.getSnapshotId(), null);
                }
                if (deviceId != null) {
                    devHash.put(new Integer(devKey), deviceId);
                }
            }            
        }        
        poolList = new ArrayList();
        con = dbConnect();
        try {
            // build the IN list from the component keys
            sqlStmt = POOL_QUERY + " in (";        
            sqlStmt += compIds[0].getCompKey();
            for (int i=1; i<compIds.length; i++) {
                sqlStmt += ", " + compIds[i].getCompKey();
            }
            sqlStmt += ")";
            logging.debugMax(this, methodName, sqlStmt);
            try {
                 resultSet = com.ibm.tpc.infrastructure.database.ComplexQuery.sqlQuery(con,sqlStmt,null);
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E", 
                                     "Controller query failed ("+sqlStmt+").", con, sqlE);
            }
            try {                
                while (resultSet.next()) {
                    // Column 1 is the subsystem id from the device personality table, joined to
                    // the volume group row through the computer id.
                    devKey      = resultSet.getInt(1);
                    compKey     = resultSet.getInt(2);
                    poolName    = resultSet.getString(3);
                    deviceId    = (DeviceId) devHash.get(new Integer(devKey));
                    if (deviceId == null) {
                        badCount++;
                        continue;
                    }
                    uniqueKey = devKey + "-" + compKey;
                    // Only the first row per device and component pair becomes a pool id; later
                    // rows with the same pair are skipped.
                    if (compHash.contains(uniqueKey)) {
                        compHash.remove(uniqueKey);
                        // The pool name is passed for both name arguments.
                        SonasPoolId poolId = new SonasPoolId(deviceId, compKey, 
                                                             poolName, poolName);
                        poolList.add(poolId);
                    }
                }
            } catch (SQLException sqlE) {
                throwServerException(methodName, "HWNPM3002E",
                                     "Processing Controller result set failed.", con, sqlE);
            }
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.getStatement().close();
                }
            } catch (Throwable t) {
                logging.traceException(this, methodName, t);
            }
            dbDisconnect(con);
        }
        if (badCount > 0) {
            logging.debugMin(this, methodName, 
                             "Found " + badCount + " bad SonasPoolIds due to bad SubsystemIds.");
        }
        logging.traceExit(this, methodName, 
                          "Populated " + (poolList.size() + dupCount) + " SonasPoolIds");
        return (SonasPoolId[])poolList.toArray(new SonasPoolId[poolList.size()]);
    }

    /**
     * For TPC, this gets a snapshot id from the snapshot table and if not found (-1),
     * creates a new one through the Snapshot service.
     * Returns the snapshotId for that snapshot.
     * 
     */
    public int createSnapshot(DeviceId deviceId) 
        throws IllegalArgumentException, TPCServerException {
        
        final String methodName = "createSnapshot()";
        int snapshotId = -1;
        int snapshotType = 0;        
        
        logging.traceEntry(this, methodName, "DeviceId="+deviceId);
        
        try {
            // An existing snapshot is reused; a new one is made only when the lookup returns -1.
            snapshotId = getSnapshotId(deviceId.getDeviceKey(), deviceId.getDeviceCategory());
            if (snapshotId == -1) {
                System.out.println("ConfigurationServiceTpc calls SnapshotService.createSnapshot for device "+deviceId.getDeviceKey());
                // An unmapped category gives type 0, which is still passed to the snapshot
                // service.
                snapshotType = getServiceType(deviceId.getDeviceCategory());
                snapshotId = SnapshotService.createSnapshot(deviceId.getDeviceKey(), snapshotType);
            }
        } catch (Exception e) {
            throwServerException(methodName, "HWNPM3003E", "Could not create a Snapshot",
                                 null, e);
        }
        logging.traceExit(this, methodName, "snapshotId="+snapshotId);
        return snapshotId;
    }

    /**
     * Get the snapshot service type.
     *
     * @param devCat device category
     * @return snapshot service type, 0 for an unknown category
     *
     */
    private int getServiceType(int devCat) {
        int snapshotType = 0;
        // Categories 1 and 2 keep their number, category 3 maps to type 4, and any other category
        // gives 0.
        switch (devCat) {
        case 1:
            snapshotType = 1;
            break;
        case 2:
            snapshotType = 2;
            break;
        case 3:
            snapshotType = 4;
            break;
        default:
            break;
        }
        return snapshotType;    
    }
    
    /**
     * Delete a snapshot by passing in a snapshotId (as an integer).
     * 
     */
    public void deleteSnapshot(int snapshotId) throws IllegalArgumentException,
    TPCServerException {
        
        final String methodName = "deleteSnapshot()";
        logging.traceEntry(this, methodName, "snapshotId="+snapshotId);

        // Only -1 is rejected here; any other value, including 0 or negatives, is passed on to the
        // snapshot service.
        if (snapshotId == -1) {
            logging.traceExit(this, methodName, "Invalid SnapshotId: "+snapshotId);
            throw new IllegalArgumentException(methodName +" Invalid SnapshotId: "+snapshotId);
        }
        try {
            SnapshotService.deleteSnapshot(snapshotId);
        } catch (Exception e) {
            // Any failure from the snapshot service is wrapped in a server exception with code
            // HWNPM3003E.
            throwServerException(methodName, "HWNPM3003E", 
                                 "Could not delete the Snapshot", null, e);
        }
        logging.traceExit(this, methodName);
    }
    
    /**
     * Decide whether the deviceId is in registration table or not.
     * 
     * @param deviceId
     * @return true if a registration row exists for the switch or subsystem
     * @throws IllegalArgumentException
     * @throws TPCServerException
     * 
     */
    public boolean isDeviceIdInRegTable(DeviceId deviceId) 
        throws IllegalArgumentException, TPCServerException {
        final String methodName ="isDeviceIdInRegTable()";
        boolean result = false;
        Hashtable dbRows = new Hashtable();
        Vector dbColumns = new Vector();
        DBConnection con = null;
        StorageSubsystem.StorageSubsystemCursor subsystemCursor =  null;
        Switch.SwitchCursor switchCursor = null;
        logging.traceEntry(this, methodName, "DeviceId="+deviceId);

        con = dbConnect();
        try {
            // category 2: switch
            if (deviceId.getDeviceCategory() == 2) {
                // The device key is matched as a string against the SWITCH_ID column.
                dbRows.put(Switch.getColumnInfo("SWITCH_ID"), new Integer(deviceId.getDeviceKey()).toString());
                dbColumns.add("SWITCH_ID");
                try {
                    switchCursor = Switch.getCursor(con, dbRows, null);
                } catch (SQLException sqlE) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH cursor." 
                                          , con, sqlE);
                }
                try {
                    // A single row is enough; the cursor is not read further.
                    if( switchCursor.next()){
                         result = true;
                    }
                } catch (SQLException sqlE) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH row." 
                                          , con, sqlE);
                }
           } else {
                // category 1: storage subsystem
                if (deviceId.getDeviceCategory() == 1) {
                    // The device key is matched as a string against the SUBSYSTEM_ID column.
                    dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"), new Integer(deviceId.getDeviceKey()).toString());
                    dbColumns.add("SUBSYSTEM_ID");
                    try {
                        subsystemCursor = StorageSubsystem.getCursor(con, dbRows, null);
                    } catch (SQLException sqlE) {
                        throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM cursor." 
                                                  , con, sqlE);
                    }
                    try {
                        // A single row is enough; the cursor is not read further.
                        if(subsystemCursor.next()){
                            result =  true;
                        }                     
                    } catch (SQLException sqlE) {
                        throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM rows." 
                                              , con, sqlE);
                    }
                }
            }
        } finally {
            try {
                // At most one of the two cursors is open, since only one branch runs; both are
                // checked so the close works for either.
                if (subsystemCursor != null) {
                    subsystemCursor.close();
                }
                if (switchCursor != null) {
                    switchCursor.close();
                }
            } catch (SQLException sqlE) {
                logging.traceException(this, methodName, sqlE);
            }
            // The connection is released in every case, including when a server exception is
            // thrown above.
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "result="+result);
        return result;
    }
    
    public boolean isDeviceIdInSnapshot(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
        final String methodName = "isDeviceIdInSnapshot()";
        boolean result = false;
        logging.traceEntry(this, methodName, "DeviceId=" + deviceId);
        
        // The input parameters are validated.
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, methodName, "DeviceId is invalid.");
            throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
        }
        DBConnection con = dbConnect();
        String sql = null;
        DBResultSet resultSet = null;
        try {
            // Search the switch / subsystem snapshot table for the device within the snapshot range.
            // If the device is found, the result is true, otherwise false.
            if(deviceId.getDeviceCategory() == 2) {
                // A snapshot row matches when the requested snapshot id falls in the range
                // SNAPSHOT_ID..SNAPSHOT_TO_ID. A SNAPSHOT_TO_ID of -1 means the range has no upper
                // end. For example, with id 7, a row 5..-1 matches and a row 5..6 does not.
                sql = "SELECT SWITCH_ID FROM " + TResSwitchSnapshotTable.getTablename()
                            + " WHERE SWITCH_ID = ? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

                try {
                    DBPreparedStatement myStatement = con.prepareStatement(sql);
                    myStatement.setInt(1, deviceId.getDeviceKey());
                    myStatement.setInt(2, deviceId.getSnapshotId());
                    myStatement.setInt(3, deviceId.getSnapshotId());
                    resultSet = myStatement.executeQuery();
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH_SNAPSHOT resultSet.", con, e);
                }
                try {
                    if (resultSet.next()) {
                        result = true;
                    }
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SWITCH_SNAPSHOT row.", con, e);
                }
            } else if(deviceId.getDeviceCategory() == 1) {
                sql = "SELECT SUBSYSTEM_ID FROM " + TResStorageSubsystemSnapshotTable.getTablename()
                            + " WHERE SUBSYSTEM_ID = ? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

                try {
                    DBPreparedStatement myStatement = con.prepareStatement(sql);
                    myStatement.setInt(1, deviceId.getDeviceKey());
                    myStatement.setInt(2, deviceId.getSnapshotId());
                    myStatement.setInt(3, deviceId.getSnapshotId());
                    resultSet = myStatement.executeQuery();
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT resultSet.", con, e);
                }
                try {
                    if (resultSet.next()) {
                        result = true;
                    }
                } catch (SQLException e) {
                    throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
                }
            }
        } finally {
            try {
                if(resultSet != null) {
                    // The statement is closed through the result set, so only a query that
                    // actually ran is cleaned up.
                    resultSet.getStatement().close();
                }
            } catch (SQLException e) {
                logging.traceException(this, methodName, e);
            }
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "result=" + result);
        return result;
    }
    
    // Get all the agents for the specified devices
    public HashMap getAllAgents(DeviceId devId, short sDevCat) throws TPCServerException {
        // The subsystem queries join through outer joins, so a subsystem with no NAPI agent or
        // CIMOM agent still yields one row with null agent columns.
        final String strSubsysNapiSql = "SELECT  ss.SUBSYSTEM_ID, ss.NAME, ss.NAME_FORMAT, ss.TYPE, ss.OS_TYPE, ss.DISPLAY_NAME, ss.USER_PROVIDED_NAME, ss.SERIAL_NUMBER, ss.CODE_LEVEL, ss.LAST_PROBE_TIME, rn.NAPI_ID, rn.DISPLAY_NAME, rn.IP_ADDRESS, rn.USER_ID, rn.PASSWORD, rn.AUTHENTICATION_MECHANISM, rn.TRUST_STORE_LOCATION, rn.TRUST_STORE_PASSPHRASE, rn.SOFTWARE_LEVEL, rn.STATUS, rn.SECOND_IP_ADDRESS, rn.THIRD_IP_ADDRESS, rn.DEVICE_TYPE FROM " + StorageSubsystem.getTablename() + " ss " + " left outer join " + Napi2device.getTablename() + " nd " + " on ss.SUBSYSTEM_ID=nd.DEVICE_ID left outer join " + RegisteredNapi.getTablename() + " rn " + " on nd.NAPI_ID=rn.NAPI_ID";
        final String strSubsysWhereClause = " WHERE  ss.SUBSYSTEM_ID=";
        final String strSubsysCimomSql = "SELECT  ss.SUBSYSTEM_ID, ss.NAME, ss.NAME_FORMAT, ss.TYPE, ss.OS_TYPE, ss.DISPLAY_NAME, ss.USER_PROVIDED_NAME, ss.SERIAL_NUMBER, ss.CODE_LEVEL, ss.LAST_PROBE_TIME, rc.REG_CIMOM_ID, rc.DISPLAY_NAME, rc.SERVICE_URL, rc.USER_ID, rc.PASSWORD, rc.AUTHENTICATION_MECHANISM, rc.TRUST_STORE_LOCATION, rc.TRUST_STORE_PASSPHRASE, rc.SOFTWARE_LEVEL, rc.STATUS, cn.NAMESPACE, cn.CIM_NAMESPACE_ID, bc.POLL_INTERVAL FROM " + StorageSubsystem.getTablename() + " ss " + " left outer join " + CimkeySubsystem.getTablename() + " cs " + " on ss.SUBSYSTEM_ID=cs.SUBSYSTEM_ID left outer join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID left outer join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID left outer join " + BspCapabilities.getTablename() + " bc " + " on ss.SUBSYSTEM_ID=bc.SUBSYSTEM_ID";
        final String strSwitchCimomSql = "SELECT  ss.SWITCH_ID, ss.SWITCH_WWN, ss.PARENT_SWITCH_WWN, ss.LOGICAL_NAME, ss.DISPLAY_NAME, ss.VERSION, rc.REG_CIMOM_ID, rc.DISPLAY_NAME, rc.SERVICE_URL, rc.USER_ID, rc.PASSWORD, rc.AUTHENTICATION_MECHANISM, rc.TRUST_STORE_LOCATION, rc.TRUST_STORE_PASSPHRASE, rc.SOFTWARE_LEVEL, rc.STATUS, cn.NAMESPACE, cn.CIM_NAMESPACE_ID, cs.IS_CIMOM_MANAGED, cs.OWN_EMBED_CIMOM, cd.SMIS_PROFILES, cd.SMIS_VERSION FROM " + Switch.getTablename() + " ss " + " left outer join " + CimkeySwitch.getTablename() + " cs " + " on ss.SWITCH_WWN=cs.SWITCH_WWN left outer join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID left outer join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID left outer join " + FabswCapabilityData.getTablename() + " cd " + " on cs.FABSW_CAPABILITY_DATA_ID=cd.FABSW_CAPABILITY_DATA_ID";
        final String strSwitchWhereClause = " WHERE  ss.SWITCH_ID=";
        final String strSwitchProbeSql = "SELECT  ss.SWITCH_ID, rc.REG_CIMOM_ID, max(cp.UPDATE_TIMESTAMP)  FROM " + Switch.getTablename() + " ss " + " inner join " + CimkeySwitch.getTablename() + " cs " + " on ss.SWITCH_WWN=cs.SWITCH_WWN inner join " + Cimom2namespace.getTablename() + " cn " + " on cs.CIM_NAMESPACE_ID=cn.CIM_NAMESPACE_ID inner join " + RegisteredCimom.getTablename() + " rc " + " on cn.CIMOM_ID=rc.REG_CIMOM_ID inner join " + Switch2port.getTablename() + " sp " + " on cs.SWITCH_WWN=sp.SWITCH_WWN inner join " + CimkeyPort.getTablename() + " cp " + " on sp.PORT_ID=cp.PORT_ID";
        final String strSwitchGroupByClause = " GROUP BY     ss.SWITCH_ID, rc.REG_CIMOM_ID";
        final String strSwitchSnmpSql = "SELECT  ss.SWITCH_ID, ss.SWITCH_WWN, ss.PARENT_SWITCH_WWN, ss.LOGICAL_NAME, ss.DISPLAY_NAME, ss.VERSION, ss.LAST_PROBE_TIME, ss.IP_ADDRESS, ip.READ_COMMUNITY_NAME, ip.HOST_NAME, ip.RW_COMMUNITY_NAME, ip.USER_ID, ip.PASSWORD FROM " + Switch.getTablename() + " ss " + " left outer join " + IpTarget.getTablename() + " ip " + " on ss.IP_ADDRESS=ip.IP_ADDRESS";
        HashMap retVal = null;
        HashMap hmKeys = null;
        Integer key = null;
        DeviceId did = null;
        String sql = null;
        DBConnection con = null;
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        final String METHOD = "getAllAgents()";

        logging.traceEntry(this, METHOD, ((devId != null) ? devId.getTraceName() : null));

        retVal = new HashMap();
        hmKeys = new HashMap();
        try {
			con = dbConnect();
			// A category of -1 means both subsystems and switches. 1 means only subsystems and 2
			// only switches. Any other value returns an empty map.
			if ((sDevCat == -1) || (sDevCat == 1)) {
				// first pass: NAPI agents, second pass: CIMOM agents
				for( int i=0; i<2; i++ ) 
				{
					try
					{
						sql = (( i==0 ) ? strSubsysNapiSql : strSubsysCimomSql);
						if( devId != null ) 
							sql += (strSubsysWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
						ps = con.prepareStatement(sql);
						for (rs = ps.executeQuery(); rs.next();)
						{
							key = new Integer(rs.getInt(1));
							String type = rs.getString(4);
							String name = rs.getString(7);
							// A non-empty USER_PROVIDED_NAME wins. Otherwise the DISPLAY_NAME is
							// used.
							if( name == null || name.length() == 0 )
								name = rs.getString(6);
							// The same subsystem can appear in several rows and in both passes.
							// Reusing the cached config keeps a single map key per device, so
							// agents from both passes collect under one entry.
							CdStorageSubsystemConfig cdSubsys = (CdStorageSubsystemConfig) hmKeys.get(key);
							if( cdSubsys != null )
								did = cdSubsys.getComponentId().getDeviceId();
							else
							{
								// Storwize types are matched only by prefix, in two spellings. Any
								// type not in this list maps to 5. Note that type is dereferenced
								// without a null check, so a null TYPE column throws here.
								short devType;
								if( type.equalsIgnoreCase("ESS") )
									devType = 1;
								else if( type.equalsIgnoreCase("DS6000") )
									devType = 2;
								else if( type.equalsIgnoreCase("DS8000") )
									devType = 3;
								else if( type.equalsIgnoreCase("SVC") || type.startsWith("Storwize") ||type.startsWith("storwize" ))
									devType = 4;
								else if( type.equalsIgnoreCase("XIV") )
									devType = 7;
								else if( type.equalsIgnoreCase(StorageSubsystemType.SONAS.toString()) )
									devType = 10;
								else if( type.equalsIgnoreCase(StorageSubsystemType.ELASTIC.toString()) )
									devType = 11;
								else
									devType = 5;
								did = new DeviceId(
										-1, 
										devType, 
										key.intValue(), 
										rs.getShort(5),
										rs.getString(2),
										name);
								cdSubsys = new CdStorageSubsystemConfig(
										did, null, type, null, null, rs.getString(8), -1L, -1L, -1L, -1L, 
										rs.getShort(3), rs.getString(9), 
										rs.getTimestamp(10));
								hmKeys.put(key, cdSubsys);
								retVal.put(cdSubsys, new ArrayList());
							}

							// Column 13 is the agent's address (NAPI IP or CIMOM service URL).
							// When the outer join found no agent it is null, so the device is
							// still returned, only with an empty agent list.
							if (rs.getString(13) == null) {
								continue;
							}
							CdAgentConfig cdAgent = new CdAgentConfig(
									rs.getInt(11),
									did.getDeviceType(), 
									key.intValue(),
									rs.getString(12),
									rs.getString(13),
									rs.getString(14),
									rs.getString(15),
									rs.getString(16),
									rs.getString(17),
									rs.getString(18),
									rs.getString(19),
									rs.getShort(20),
									null, null);
							// Columns 21 and 22 mean different things in each pass. In the NAPI
							// query they are the second and third IP addresses. In the CIMOM query
							// they are the namespace and the namespace id.
							if (i == 0) {
								name = rs.getString(21);
								if ((name != null) && (name.length() > 0)) {
									cdAgent.setSecondaryAddress(name);
								}
								name = rs.getString(22);
								if ((name != null) && (name.length() > 0)) {
									cdAgent.setTertiaryAddress(name);
								}
								setSnmpSettings(con, cdAgent);
							} else {
								cdAgent.setAgentType((short) 1);
								cdAgent.setNamespace(rs.getString(21));
								cdAgent.setNamespaceId(rs.getInt(22));
								// The namespace id in column 22 comes from a left outer join, so
								// it can be SQL NULL. wasNull tells a missing namespace apart from
								// an id of 0, and profile support is set only when a real id was
								// read.
								cdAgent.setProfileSupported(!rs.wasNull());
							}
							((ArrayList) retVal.get(cdSubsys)).add(cdAgent);
						}
					}catch(SQLException se) {
						// A SQL failure in one pass is only traced. The other pass still runs, and
						// the devices collected so far are still returned.
						logging.traceException(this, METHOD, se, "Failure processing Subsystem Agents.  SQL="+sql );
					}
					finally {
						if( rs != null )
							try {	rs.close(); } catch( Exception exc ) {;}
						if( ps != null )
							try {	ps.close(); } catch( Exception exc ) {;}
						rs = null;
						ps = null;
					}

				}
			}
			if ((sDevCat == -1) || (sDevCat == 2)) {
				// first pass: CIMOM agents, second pass: SNMP agents
				for (int j = 1; j < 3; j++) {
					try {
						sql = (((j == 1) ? strSwitchCimomSql : strSwitchSnmpSql));
						if(devId != null) {
							sql += (strSwitchWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
						}
						ps = con.prepareStatement(sql);
						rs = ps.executeQuery();
						while (rs.next()) {
							key = new Integer(rs.getInt(1));
							String name = rs.getString(5);
							  if ((name == null) || (name.length() == 0)) {
								    name = rs.getString(4);
							  }
							  // hmKeys is shared with the subsystem passes and keyed only by the
							  // numeric id. When sDevCat is -1, a switch id that equals a
							  // subsystem id would get the subsystem's config back here, and this
							  // cast would fail.
							  CdSwitchConfig cdSwitch = (CdSwitchConfig)hmKeys.get(key);
							  if (cdSwitch != null) {
								    did = cdSwitch.getComponentId().getDeviceId();
							  } else {
								    did = new SwitchId(-1, key.intValue(), rs.getString(2), name);
								    name = rs.getString(3);
								    if (name != null) {
									      name = name.trim();
								    }
								    cdSwitch = new CdSwitchConfig(did, -1, -1, null, rs.getString(6), name, null, null);
								    hmKeys.put(key, cdSwitch);
								    retVal.put(cdSwitch, new ArrayList());
							  }
							  // For both switch queries, column 9 is null when the join found no
							  // agent: the CIMOM service URL in the first pass, the read community
							  // name in the SNMP pass. The switch is still kept with no agent for
							  // that pass.
							  if (rs.getString(9) == null) {
								    continue;
							  }
							  if (j == 1) {
								    CdAgentConfig cdAgent = new CdAgentConfig(rs.getInt(7), did.getDeviceType(), key.intValue(), rs.getString(8), rs.getString(9), rs.getString(10), rs.getString(11), rs.getString(12), rs.getString(13), rs.getString(14), rs.getString(17), rs.getInt(18), rs.getString(15), rs.getShort(16), rs.getShort(19) > 0, rs.getShort(20) > 0, false, rs.getString(22));
								    if (rs.getString(21) != null) {
									      cdAgent.setProfileSupported(rs.getString(21).indexOf("Switch") >= 0);
								    }
								    ((ArrayList)retVal.get(cdSwitch)).add(cdAgent);
							  } else {
								    CdAgentConfig cdAgent = new CdAgentConfig(did.getDeviceType(), key.intValue(), rs.getString(10), rs.getString(8), rs.getString(9), rs.getString(11), rs.getString(12), rs.getString(13));
								    // For SNMP agents the switch's own LAST_PROBE_TIME column is
								    // used. A later SNMP row for the same switch overwrites
								    // whatever the CIMOM probe pass set.
								    cdSwitch.setLastProbeTime(rs.getTimestamp(7));
								    ((ArrayList)retVal.get(cdSwitch)).add(cdAgent);
							  }
						}
						if (j == 1) {
							// take the latest port update time as the last probe time of a CIMOM managed switch
							rs.close();
							ps.close();
							sql = strSwitchProbeSql;
							if (devId != null) {
								sql += (strSwitchWhereClause + ((new Integer(devId.getDeviceKey())).toString()));
							}
							sql += strSwitchGroupByClause;
							ps = con.prepareStatement(sql);
							// The probe query depends on the CIMOM pass having already filled
							// hmKeys. Switches it finds that are not in hmKeys are ignored.
							for (rs = ps.executeQuery(); rs.next();) {
								key = new Integer(rs.getInt(1));
								Date lastTime = rs.getTimestamp(3);
								CdSwitchConfig cdSwitch = (CdSwitchConfig)hmKeys.get(key);
								// A switch can have several CIMOM rows, one per REG_CIMOM_ID
								// because of the GROUP BY. The latest port update time wins, and
								// it can also overwrite a null probe time. The probe query uses
								// inner joins, so switches with no CIMOM port rows keep their
								// earlier value.
								if ((cdSwitch != null) && ((cdSwitch.getLastProbeTime() == null) || (cdSwitch.getLastProbeTime().before(lastTime)))) {
								   cdSwitch.setLastProbeTime(lastTime);
								}
							}
						}
					} catch (SQLException se) {
						logging.traceException(this, METHOD, se, "Failure processing Switch Agents.  SQL=" + sql);
					} finally {
						if (rs != null) {
							try {	rs.close();	} catch (Exception exc) {;}
						}
						if (ps != null) {
							try {	ps.close();	} catch (Exception exc) {;}
						}
						rs = null;
						ps = null;
					}
				}				
			}
        } catch (TPCServerException tse) {
        	logging.traceException(this, METHOD, tse);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + tse.getClass().getName());
        	throw tse;
        } catch (RuntimeException exc) {
        	logging.traceException(this, METHOD, exc);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + exc.getClass().getName());
        	throw exc;
        } catch (Error err) {
        	logging.traceException(this, METHOD, err);
        	logging.traceExit(this, METHOD, "Error exit - throwing a " + err.getClass().getName());
        	throw err;
        } finally {
			// This closes the connection directly instead of calling dbDisconnect, unlike
			// isDeviceIdInSnapshot.
			if (con != null) {
				try {	con.close();	} catch (Exception exc) {;}
			}
			con = null;
		}
        Iterator itr = hmKeys.values().iterator();
        while (itr.hasNext()) {
        	CdConfigObjects obj = (CdConfigObjects) itr.next();
        	did = obj.getComponentId().getDeviceId();
        	// Agents from PmBypassUtils are added after the database passes. Their device type and
        	// key are overwritten so they match the device they are filed under.
        	CdAgentConfig[] agents = PmBypassUtils.getAgents(did);
    		if (agents != null) {
    			for (int i=0; i<agents.length; i++) {
    				agents[i].setDeviceType(did.getDeviceType());
    				agents[i].setDeviceId(did.getDeviceKey());
    				((ArrayList)retVal.get(obj)).add(agents[i]);
    			}
    		}
        }
        int x = 0;
        Iterator itr1 = retVal.keySet().iterator();
        while (itr1.hasNext()) {
        	CdConfigObjects cco = (CdConfigObjects) itr1.next();
        	ArrayList al = (ArrayList) retVal.get(cco);
        	// Replacing the value of a key that already exists does not change the map's
        	// structure, so the key-set iterator stays valid. The effect is that every ArrayList
        	// becomes a CdAgentConfig[] before the map is returned.
        	retVal.put(cco, al.toArray(new CdAgentConfig[al.size()]));
        	x += al.size();
        }
        logging.traceExit(this, METHOD, "Returning " + x + " agents for " + retVal.size() + " devices.");
        return retVal;
    }

  /**
   * Sets the SNMP settings that a probe stored for the agent's address (its IP target row) on the
   * agent: read community, version and the SNMPv3 protocols and privacy password.
   */
  private void setSnmpSettings(DBConnection con, CdAgentConfig cdAgent) throws SQLException {
    try (DBPreparedStatement dps = con.prepareStatement("SELECT READ_COMMUNITY_NAME, SNMP_VERSION, AUTH_PROTO, PRIV_PROTO, PRIV_PASSWORD FROM "
            + IpTarget.getTablename() + " WHERE IP_ADDRESS = ?")) {
      dps.setString(1, cdAgent.getAddress());
      try (DBResultSet rs = dps.executeQuery()) {
        if (rs.next()) {
          cdAgent.setSnmpReadCommunity(rs.getString(1));
          cdAgent.setSnmpVersion(rs.getInt(2));
          cdAgent.setSnmpAuthProto(rs.getShort(3));
          cdAgent.setSnmpPrivProto(rs.getShort(4));
          cdAgent.setPrivPassword(rs.getString(5));
        }
      }
    }
  }

  public CdAgentConfig[] getAgents(DeviceId devId)
    throws TPCServerException {
	
	CdAgentConfig[] retVal = null;
    if (devId != null) {
	  // The map groups agents by a key. Only the first group is used, which fits a single device.
	  HashMap hmAll = getAllAgents(devId, devId.getDeviceCategory());

	  // Take the first group of agents from the map.
	  retVal = (CdAgentConfig[])(hmAll.values().iterator()).next();
	}
	// A null device id gives an empty array rather than null.
	return (retVal != null) ? retVal : new CdAgentConfig[0];
  }

  public int[][] getAgentPriority(DeviceId devId, short sDevCat) throws TPCServerException {
    final String strSubsysActiveSql = "SELECT "+
                           " ss."+"SUBSYSTEM_ID"+
                           ", rc."+"REG_CIMOM_ID"+
                           ", cs."+"ACTIVE"+
                           " FROM "+StorageSubsystem.getTablename()+" ss "+
                           " left outer join "+CimkeySubsystem.getTablename()+" cs "+
                           " on ss."+"SUBSYSTEM_ID"+"=cs."+"SUBSYSTEM_ID"+
                           " left outer join "+Cimom2namespace.getTablename()+" cn "+
                           " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                           " left outer join "+RegisteredCimom.getTablename()+" rc "+
                           " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID";
    final String strSubsysWhereClause = " WHERE  ss."+"SUBSYSTEM_ID"+"=";
    final String strSwitchActiveSql = "SELECT "+
                           " ss."+"SWITCH_ID"+
                           ", rc."+"REG_CIMOM_ID"+
                           ", cs."+"ACTIVE"+
                           " FROM "+Switch.getTablename()+" ss "+
                           " left outer join "+CimkeySwitch.getTablename()+" cs "+
                           " on ss."+"SWITCH_WWN"+"=cs."+"SWITCH_WWN"+
                           " left outer join "+Cimom2namespace.getTablename()+" cn "+
                           " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                           " left outer join "+RegisteredCimom.getTablename()+" rc "+
                           " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID";
    final String strSwitchWhereClause = " WHERE  ss."+"SWITCH_ID"+"=";
    
    final String strSwitchProbeSql = "SELECT  ss."+"SWITCH_ID"+
                  ", rc."+"REG_CIMOM_ID"+
                  ", count(ep."+"ELEMENT_ID"+") "+
                  " FROM "+ElementProbeStatus.getTablename()+" ep "+
                  " inner join "+Switch2port.getTablename()+" sp "+
                  " on ep."+"ELEMENT_ID"+"=sp."+"PORT_ID"+
                  " inner join "+Switch.getTablename()+" ss "+
                  " on sp."+"SWITCH_WWN"+"=ss."+"SWITCH_WWN"+
                  " inner join "+CimkeySwitch.getTablename()+" cs "+
                  " on ss."+"SWITCH_WWN"+"=cs."+"SWITCH_WWN"+
                  " inner join "+Cimom2namespace.getTablename()+" cn "+
                  " on cs."+"CIM_NAMESPACE_ID"+"=cn."+"CIM_NAMESPACE_ID"+
                  " inner join "+RegisteredCimom.getTablename()+" rc "+
                  " on cn."+"CIMOM_ID"+"=rc."+"REG_CIMOM_ID"+
                  " WHERE        ep."+"FOUND"+"=1 "+
                  " AND length(ep."+"SCANNER_ID"+")>=length(rc."+"SERVICE_URL"+")+"+("PFST".length()+1)+
                  " AND substr(ep."+"SCANNER_ID"+",1,"+"length(rc."+"SERVICE_URL"+")+"+("PFST".length()+1)+")='"+"PFST"+":'||rc."+"SERVICE_URL";
    final String strSwitchGroupByClause = " GROUP BY     ss."+"SWITCH_ID"+
                              ", rc."+"REG_CIMOM_ID";
    
    int[][]   retVal = (int[][]) null;
    HashMap   hmKeys = null;
    int[]     aiTemp = null;
    String    sql    = null;
    long      lKey;
    DBConnection con = null;
    DBPreparedStatement  ps = null;
    DBResultSet  rs = null;
    String METHOD = "getAgentPriority()"; //$NON-NLS-1$
    
    logging.traceEntry(this, METHOD, (devId != null) ? devId.getTraceName() : null);
    
    hmKeys = new HashMap();

    try{
        // Open a database connection.
        con = dbConnect();
        
        // Get priority for subsystems (-1 selects all categories).
        if(sDevCat == -1 ||
           sDevCat == 1){
    
            try{
                sql = strSubsysActiveSql;
                if(devId != null) {
                    // Without a device id, every subsystem is included.
                    sql += strSubsysWhereClause+devId.getDeviceKey();
                }
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    // The outer joins can give rows with no registered agent. Reading column 2
                    // first lets wasNull() tell those rows apart so they can be skipped.
                    rs.getInt(2);
                    if(rs.wasNull()) {
                        continue;
                    }
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // Here wasNull() refers to column 3, the last one read. A missing ACTIVE value
                    // becomes Integer.MAX_VALUE, so that agent ranks last.
                    if(rs.wasNull()) {
                        aiTemp[2] = Integer.MAX_VALUE;
                    }
                    // Packs the device id into the high 32 bits and the agent id into the low 32
                    // bits, so each device and agent pair gets its own key. For example, device 5
                    // and agent 7 give 5 * 2^32 + 7 = 21474836487. A later row for the same pair
                    // replaces the earlier one.
                    lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                    hmKeys.put(new Long(lKey), aiTemp);
                }
            }
            catch(SQLException se){
                logging.traceException(this, METHOD, se,
                   "Failure processing Subsystem Agents.  SQL=" + sql); //$NON-NLS-1$
            }
            finally{
                if(rs != null) {
                    try{rs.close();}catch(Exception exc){}
                }
                if(ps != null) {
                    try{ps.close();}catch(Exception exc){}
                }
                rs = (DBResultSet) null;
                ps = (DBPreparedStatement) null;
            }
        }
    
        // Get priority for switches.
        if(sDevCat == -1 ||
           sDevCat == 2){
            try{
                sql = strSwitchActiveSql;
                if(devId != null) {
                    sql += strSwitchWhereClause+devId.getDeviceKey();
                }
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    // Same as for subsystems: switch rows without a registered agent are skipped.
                    rs.getInt(2);
                    if(rs.wasNull()) {
                        continue;
                    }
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // A null ACTIVE flag for a switch agent also becomes Integer.MAX_VALUE.
                    if(rs.wasNull()) {
                        aiTemp[2] = Integer.MAX_VALUE;
                    }
                    lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                    hmKeys.put(new Long(lKey), aiTemp);
                }
                // The result set and statement are closed here so the variables can be reused for
                // the probe query. The finally block still closes whatever is open if the probe
                // query fails.
                rs.close();
                ps.close();
                // Get probe status for switches.
                sql = strSwitchProbeSql;
                if(devId != null) {
                    // The probe filter is appended before GROUP BY, so this must come before
                    // strSwitchGroupByClause is added.
                    sql += " AND "+"SWITCH_ID"+"="+devId.getDeviceKey();
                }
                sql += strSwitchGroupByClause;
                ps = con.prepareStatement(sql);
                rs = ps.executeQuery();
                while(rs.next()){
                    aiTemp = new int[] {  rs.getInt(1), rs.getInt(2), rs.getInt(3) };
                    // A switch whose ports were found by a scanner of this agent moves to priority
                    // 0. This replaces whatever the active query stored under the same key, so
                    // this pass must run after the active query.
                    if(aiTemp[2] > 0){
                        lKey = ((long)aiTemp[0]<<32) + aiTemp[1];
                        aiTemp[2] = 0;         // Set the priority back to the normal
                        hmKeys.put(new Long(lKey), aiTemp);
                    }
                }
            }
            catch(SQLException se){
                logging.traceException(this, METHOD, se,
                   "Failure processing Switch Agents.  SQL="+sql); //$NON-NLS-1$
            }
            finally{
                if(rs != null) {
                    try{rs.close();}catch(Exception exc){}
                }
                if(ps != null) {
                    try{ps.close();}catch(Exception exc){}
                }
                rs = (DBResultSet) null;
                ps = (DBPreparedStatement) null;
            }
        }
    }
    
    catch(TPCServerException tse){
      logging.traceException(this, METHOD, tse);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+tse.getClass().getName()); //$NON-NLS-1$
      throw tse;
    }
    catch(RuntimeException exc){
      logging.traceException(this, METHOD, exc);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+exc.getClass().getName()); //$NON-NLS-1$
      throw exc;
    }
    catch(Error err){
      logging.traceException(this, METHOD, err);
      logging.traceExit(this, METHOD, "Error exit - throwing a "+err.getClass().getName()); //$NON-NLS-1$
      throw err;
    }
    finally{
        if(con != null) {
            try{con.close();}catch(Exception exc){}
        }
        con = (DBConnection) null;
    }

    // Each row is an array of device id, agent id and priority. Rows come out in HashMap iteration
    // order, so callers must not depend on any ordering.
    int iCnt=0;
    // Create the array returned by this operation.
    retVal = new int[hmKeys.size()][3];
    Iterator itr = hmKeys.values().iterator();
    while(itr.hasNext()){
        aiTemp = (int[])itr.next();
        retVal[iCnt][0] = aiTemp[0];
        retVal[iCnt][1] = aiTemp[1];
        retVal[iCnt][2] = aiTemp[2];
        iCnt++;
    }

    logging.traceExit(this, METHOD, "Returning "+iCnt+" priority values."); //$NON-NLS-1$ //$NON-NLS-2$
    return retVal;
  }

    
  /**
   * This method returns the BspCapabilities for a given subsystem.
   * 
   * @param devId
   *     the subsystem, or null for all subsystems
   * @param namespaceId
   *     the CIM namespace id, or -1 for any namespace
   * @return the matching BspCapabilities
   * @throws TPCServerException
   *     if the database cannot be accessed
   */

  public BspCapabilities[] getBspCapabilities(DeviceId devId, int namespaceId) throws TPCServerException {
      BspCapabilities bspCapabilities = null;
      Hashtable dbParams = new Hashtable();
      DBConnection connection = null;
      BspCapabilities.BspCapabilitiesCursor bspCapCursor = null;
      ArrayList tempList = new ArrayList();
      String METHOD = "getBspCapabilities"; //$NON-NLS-1$

      logging.traceEntry(this, METHOD, "devId="+(devId != null ? devId.getTraceName() : null), "namespaceId="+namespaceId); //$NON-NLS-1$ //$NON-NLS-2$

      connection = dbConnect();
      try  {
          // The namespace filter applies only together with a device id. With a null devId,
          // namespaceId is ignored and every row is returned.
          if ( devId != null) {
              dbParams.put(BspCapabilities.getColumnInfo("SUBSYSTEM_ID"),  new Integer(devId.getDeviceKey()).toString());
              if (namespaceId != -1) {
                  dbParams.put(BspCapabilities.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(namespaceId));
              }
          }
          // An empty parameter table places no filter on the query.
          bspCapCursor = BspCapabilities.getCursor(connection, dbParams, null);
          while(bspCapCursor.next()) {
              bspCapabilities = bspCapCursor.getObject();
              // Null objects from the cursor are dropped, so the returned array never contains
              // null.
              if (bspCapabilities != null) {
                  tempList.add(bspCapabilities);
              }
          }
          // The commit ends the read transaction before the connection is released.
          connection.commit();
      } catch (SQLException se) {
          logging.traceException(this, METHOD, se, "Error accessing the T_PMM_BSP_CAPABILITIES table."); //$NON-NLS-1$
          try  {
              // If the rollback fails, that is only traced. The original failure is still reported
              // as HWNPM3002E.
              connection.rollback();
          } catch (SQLException exc){
              logging.traceException(this, METHOD, exc);
          }
          throw new TPCServerException(new TPCMessage("HWNPM3002E", null)); //$NON-NLS-1$

      } finally {
          // The cursor is closed before the connection is released. A close failure is traced and
          // not rethrown.
          if (bspCapCursor != null) {
              try  {
                  bspCapCursor.close();
              } catch (SQLException se) {
                  logging.traceException(this, METHOD, se);
              }
          }
          if (connection != null) {
              dbDisconnect(connection);
          }
      }
      return (BspCapabilities[]) tempList.toArray(new BspCapabilities[tempList.size()]);
  }

  /**
   * This method returns the BspBlockManifest entries for a given subsystem.
   * 
   * @param devId
   *     the subsystem, or null for all subsystems
   * @param namespaceId
   *     the CIM namespace id, or -1 for any namespace
   * @return the matching BspBlockManifest entries
   * @throws TPCServerException
   *     if the database cannot be accessed
   */

  public BspBlockManifest[] getBspManifests(DeviceId devId, int namespaceId) throws TPCServerException {
      BspBlockManifest bspManifest = null;
      Hashtable dbParams = new Hashtable();
      DBConnection connection = null;
      BspBlockManifest.BspBlockManifestCursor bspManCursor = null;
      ArrayList tempList = new ArrayList();
      String METHOD = "getBspManifests"; //$NON-NLS-1$

      logging.traceEntry(this, METHOD, "devId="+(devId != null ? devId.getTraceName() : null), "namespaceId="+namespaceId); //$NON-NLS-1$ //$NON-NLS-2$

      connection = dbConnect();
      try  {
          // The namespace filter applies only together with a device id. With a null devId,
          // namespaceId is ignored and every row is returned.
          if ( devId != null) {
              dbParams.put(BspBlockManifest.getColumnInfo("SUBSYSTEM_ID"),  new Integer(devId.getDeviceKey()).toString());
              if (namespaceId != -1) {
                  dbParams.put(BspBlockManifest.getColumnInfo("CIM_NAMESPACE_ID"), Integer.toString(namespaceId));
              }
          }
          bspManCursor = BspBlockManifest.getCursor(connection, dbParams, null);
          while(bspManCursor.next()) {
              bspManifest = bspManCursor.getObject();
              // Null objects from the cursor are dropped, so the returned array never contains
              // null.
              if (bspManifest != null) {
                  tempList.add(bspManifest);
              }
          }
          // The commit ends the read transaction before the connection is released.
          connection.commit();
      } catch (SQLException se) {
          logging.traceException(this, METHOD, se, "Error accessing the T_PMM_BSP_BLOCK_MANIFEST table."); //$NON-NLS-1$
          try  {
              // If the rollback fails, that is only traced. The original failure is still reported
              // as HWNPM3002E.
              connection.rollback();
          } catch (SQLException exc){
              logging.traceException(this, METHOD, exc);
          }
          throw new TPCServerException(new TPCMessage("HWNPM3002E", null)); //$NON-NLS-1$

      } finally {
          if (bspManCursor != null) {
              try  {
                  bspManCursor.close();
              } catch (SQLException se) {
                  logging.traceException(this, METHOD, se);
              }
          }
          if (connection != null) {
              dbDisconnect(connection);
          }
      }
      return (BspBlockManifest[]) tempList.toArray(new BspBlockManifest[tempList.size()]);
  }
  
  /**
   * Reads the snapshot configuration of a switch and its detectable ports.
   * @param deviceId the switch
   * @return the switch configuration, or null if no data was found
   */
  public CdSwitchConfig getSwitchConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
    final String methodName = "getSwitchConfig()"; //$NON-NLS-1$
    CdSwitchConfig switchConfig = null;
    ArrayList portList = new ArrayList();
    boolean   bHaveSwitchInfo = false;
    DBResultSet rs = null;
    int[] portKeys = null;
    // Switch Info.
    short vendor = 0;
    short model = 0;
    String serialNum = ""; //$NON-NLS-1$
    String version = ""; //$NON-NLS-1$
    String parentWwn = null;

    logging.traceEntry(this, methodName, "DeviceId="+deviceId ); //$NON-NLS-1$

    // Validate the passed device ID (category 2 is a switch).
    if (!checkDeviceId(deviceId, (short) 2)) {
      logging.traceExit(this, methodName, "DeviceId is invalid." );
      throw new IllegalArgumentException("getSwitchConfig() DeviceId is invalid."); //$NON-NLS-1$
    }
    
    // Get a database connection.
    DBConnection con = dbConnect();

    // Generate the SQL query.
    String switchSql = "SELECT S2P.PORT_ID, S.VENDOR_ID, S.MODEL_ID, S.SERIAL_NUMBER, S.VERSION, S.PARENT_SWITCH_WWN"
        + " FROM " + "T_RES_SWITCH_SNAPSHOT S" + ", " + "T_RES_SWITCH2PORT_SNAPSHOT S2P" + " WHERE S.SWITCH_WWN = S2P.SWITCH_WWN AND " + "S2P."
        + "DETECTABLE" + " = 1 AND " + genSnapshotQuery("S", deviceId.getSnapshotId()) + " AND " + genSnapshotQuery("S2P", deviceId.getSnapshotId()) + " AND "
        + "S" + "." + "SWITCH_ID" + " = ?";
      logging.debugMax( this, methodName, switchSql );
      
      // Query the switch configuration data.
      try {
        DBPreparedStatement switchStatement = con.prepareStatement( switchSql );
        
        // Set the switch ID in the query.
        switchStatement.setInt(1, deviceId.getDeviceKey());
        
        // Query the database.
        rs = switchStatement.executeQuery();
        while( rs.next() ) {
          // Get all of snapshot ports for this switch.
          portList.add(new Integer(rs.getInt("PORT_ID")));
          // The switch fields are taken from the first row only, since they are the same on every
          // row.
          if (!bHaveSwitchInfo) {
            vendor    = rs.getShort("VENDOR_ID");
            model     = rs.getShort("MODEL_ID");
            serialNum = rs.getString("SERIAL_NUMBER");
            version   = rs.getString("VERSION");
            parentWwn = rs.getString("PARENT_SWITCH_WWN");
            bHaveSwitchInfo = true;
          }
        }
        
        portKeys = arrayListToIntArray( portList );
        // A switch with no detectable ports in the snapshot returns no rows, so the method returns
        // null rather than a config with no ports.
        if (bHaveSwitchInfo) {
         switchConfig = new CdSwitchConfig( deviceId, vendor, model, serialNum, version, parentWwn, null, portKeys );
        }
      } catch( SQLException e ) {
        throwServerException( methodName, "HWNPM3002E", "Problem with the switch query.", con, e ); //$NON-NLS-1$ //$NON-NLS-2$
      }finally{
        try{
            // Closing the statement that created the result set also releases the result set. If
            // the prepare call fails, rs is still null and nothing is closed here.
            if( rs != null ) {
                // Close the statement that created this result set.
                rs.getStatement().close();
            }
        }catch( SQLException e ){
            logging.traceException( this, methodName, e );
        }
        
        // The connection is released on every path, including after an SQL failure.
        dbDisconnect( con );
      }
      logging.traceExit( this, methodName, "Switch: "+switchConfig );
      return switchConfig;
  }

	/**
	 * Returns null when no subsystem row exists for the key and snapshot. Every query runs against
	 * the snapshot in deviceId, so the result describes the subsystem as of that snapshot.
	 */
	public CdStorageSubsystemConfig getStorageSubsystemConfig( DeviceId deviceId ) throws IllegalArgumentException, TPCServerException
	{
		final String methodName = "getStorageSubsystemConfig()";

		CdStorageSubsystemConfig subsystemConfig = null;

		logging.traceEntry( this, "getStorageSubsystemConfig()", "DeviceId=" + deviceId );

		// The id is checked before any connection is opened, so a bad id costs no database work.
		if( !checkDeviceId( deviceId, (short) 1 ) ) {
			logging.traceExit( this, "getStorageSubsystemConfig()", "DeviceId is invalid." );
			throw new IllegalArgumentException("getStorageSubsystemConfig() DeviceId is invalid.");
		}

		DBConnection con = null;
		DBResultSet resultSet = null, resultSet2 = null;

		String vendor=null, type=null, machType=null, model=null, serialNum=null,
			displayName=null, name=null, codelevel=null, timezone=null;
		long backendCap=-1, cache=-1, nvs=-1;
		short nameformat = -1;
		boolean foundSys = false, compress = false, dualSfi = false;
		Timestamp lastprobeTime = null;
		String sqlStmt;
		int cpus = -1;
		char cabType = ' ';
		long poolCap=-1;

		// The connection is opened outside the try, so if connecting fails there is nothing to
		// disconnect.
		con = dbConnect();

		try {
			int snapshotId = deviceId.getSnapshotId();
			// Get the subsystem row
			sqlStmt = "SELECT SS.DISPLAY_NAME, V.VENDOR_NAME, M.MODEL_NAME, T.TPC_MACHINE_MODEL" +
                    ", SS.TYPE, SS.SERIAL_NUMBER, SS.BACKEND_STORAGE_CAPACITY" +
                    ", SS.CACHE, SS.NVS, COALESCE(S.NAME, SS.NAME) AS NAME" +
                    ", COALESCE(S.NAME_FORMAT, SS.NAME_FORMAT) AS NAME_FORMAT, SS.CODE_LEVEL, SS.IS_COMPRESSION_ACTIVE" +
                    ", SS.LAST_PROBE_TIME, SS.TIME_ZONE, SS.N_CPUS" +
                    ", SS.CAB_TYPE" +
                    " FROM " + TResStorageSubsystemSnapshotTable.getTablename() + " SS " +
                    "LEFT OUTER JOIN " + TResVendorSnapshotTable.getTablename() + " V " + " ON V.VENDOR_ID=SS.VENDOR_ID" +
                    " AND " + genSnapshotQuery( "V.", snapshotId) + " " +
                    "LEFT OUTER JOIN " + TResModelSnapshotTable.getTablename() + " M " + " ON M.MODEL_ID=SS.MODEL_ID" +
                    " AND " + genSnapshotQuery( "M.", snapshotId) + " " +
                    "LEFT OUTER JOIN " + TResMachineTypeLabelsTable.getTablename() + " T " + " ON T.DISPLAY_MACHINE_TYPE" +
                    "=SS.DISPLAY_MACHINE_TYPE" + " " +
                    "LEFT OUTER JOIN " + TResStorageSubsystemTable.getTablename() + " S " + " ON S.SUBSYSTEM_ID=SS.SUBSYSTEM_ID" +
                    " WHERE SS.SUBSYSTEM_ID=" + deviceId.getDeviceKey() + " AND " + genSnapshotQuery( "SS.", snapshotId);

			try {
				DBPreparedStatement sqlStatement = con.prepareStatement( sqlStmt );
				resultSet = sqlStatement.executeQuery();
			} catch( SQLException e ) {
				throwServerException( methodName, "HWNPM3002E", "Unable to get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT" +
						" resultset (" + sqlStmt + ").", con, e );
			}

			try {
				if( resultSet.next() ) {
					vendor = resultSet.getString( "VENDOR_NAME" );
					model = resultSet.getString( "MODEL_NAME" );
					type = resultSet.getString( "TYPE" );
					machType = resultSet.getString( "TPC_MACHINE_MODEL" );	// TPC-version of machine type
					serialNum = resultSet.getString( "SERIAL_NUMBER" );
					displayName = resultSet.getString( "DISPLAY_NAME" );
					backendCap = resultSet.getLong( "BACKEND_STORAGE_CAPACITY" );
					cache = resultSet.getLong( "CACHE" );
					nvs = resultSet.getLong( "NVS" );
					name = resultSet.getString( "NAME" );
					nameformat = resultSet.getShort( "NAME_FORMAT" );
					codelevel = resultSet.getString( "CODE_LEVEL" );
					compress = resultSet.getShort( "IS_COMPRESSION_ACTIVE" ) == 1;
					lastprobeTime = resultSet.getTimestamp( "LAST_PROBE_TIME" );
					timezone = resultSet.getString( "TIME_ZONE" );
					cpus = resultSet.getInt( "N_CPUS" );
					// Zero and negative counts are folded into -1, the same value used when no row
					// is found.
					cpus = cpus > 0 ? cpus : -1;
					String tmp = resultSet.getString( "CAB_TYPE" );
					// A null or empty CAB_TYPE falls back to a space, the same value used when no
					// row is found.
					cabType = tmp != null && tmp.length() > 0 ? tmp.charAt(0) : ' ';
					foundSys = true;

					// For some device types the machine type is taken from the display name
					if( ((deviceId.getDeviceType() == 1) || (deviceId.getDeviceType() == 2) || (deviceId.getDeviceType() == 3) ||
								(machType == null && ((deviceId.getDeviceType() == 4) || ((deviceId.getDeviceType() == 7)))))) {
						// Format should be HOSTNAME-TYPEMODEL
						String[] temp = displayName.split("-");
						// Only the second dash-separated piece is used, so "HOST-TYPEMODEL" gives
						// "TYPEMODEL" and "a-b-c" gives "b". A name without a dash leaves machType
						// unchanged.
						if (temp.length > 1)
							machType = temp[1];
					}
				}
			} catch( SQLException e ) {
				throwServerException( methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT" +
						" row.", con, e );
			}

    		// Get the total capacity of all pools for this subsystem
            sqlStmt = "SELECT SUM(TOTAL_MANAGED_SPACE) FROM " + StoragePoolSnapshot.getTablename() +
        		    " WHERE SUBSYSTEM_ID=" + deviceId.getDeviceKey() + " AND DETECTABLE=1 AND " +
        		    genSnapshotQuery( "", snapshotId);
            try {
                // The first query's statement is closed here because resultSet is about to be
                // reassigned. The finally block only closes whatever resultSet holds at the end.
                if( resultSet != null ) {
                    resultSet.getStatement().close();
                    resultSet = null;
                }
                DBPreparedStatement sqlStatement = con.prepareStatement( sqlStmt );
                resultSet = sqlStatement.executeQuery();
                if( resultSet.next() )
                    poolCap = resultSet.getLong( 1 );
            } catch( SQLException e ) {
                throwServerException( methodName, "HWNPM3002E", "Unable to get the T_RES_STORAGE_POOL_SNAPSHOT" +
                        " resultset (" + sqlStmt + ").", con, e );
            }

			// We'll get the cluster ID and IO groups for SVC subsystem
			if( deviceId.getDeviceType() == 4 ) {
				String clusterId = null;
				int ioGroup = 0;
				int[] ioGroups = null;
				ArrayList ioGroupList = new ArrayList();

            	sqlStmt="SELECT IO_GROUP_ID FROM   T_RES_STORAGE_VOLUME_SNAPSHOT WHERE  " +
                    "SUBSYSTEM_ID = " + deviceId.getDeviceKey() + " AND " +
                    "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				try {
					DBPreparedStatement dps = con.prepareStatement( sqlStmt );
					// Both placeholders take the same snapshot id. A row matches when its range
					// starts at or before the snapshot and ends at or after it, or is still open
					// (SNAPSHOT_TO_ID = -1).
					dps.setInt(1, snapshotId);
					dps.setInt(2, snapshotId);
					resultSet2 = dps.executeQuery();
            	} catch( SQLException e ){
					throwServerException( methodName, "HWNPM3002E", "Could not get the " +
						"T_RES_STORAGE_VOLUME_SNAPSHOT resultset.", con, e );
				}

				try {
                	while( resultSet2.next() ){
                		ioGroup = resultSet2.getInt( "IO_GROUP_ID" );
                		// Duplicates are dropped, so each IO group appears once, in the order
                		// first seen.
                		if( !ioGroupList.contains( new Integer( ioGroup ) ) ) {
                			ioGroupList.add( new Integer( ioGroup ) );
                		}
                	}
            	} catch( SQLException e ) {
            		throwServerException( methodName, "HWNPM3002E", "Could not get the " +
						"T_RES_STORAGE_VOLUME_SNAPSHOT rows.", con, e );
				}

				ioGroups = arrayListToIntArray( ioGroupList );

				// The IO group query runs even when no subsystem row was found, but its result is
				// then discarded and null is returned.
				if( foundSys ) {
					// last `:' indicates the actual cluster id (in case of multiple clusters)
					if( name != null )
						clusterId = name.substring( name.lastIndexOf(':') + 1 );
					// The capacities are multiplied by 512 here and in the other constructors. For
					// example, 2,000,000 gives 1,024,000,000. When no row was found the -1
					// defaults are never used, because foundSys is false.
					subsystemConfig = new CdStorageSubsystemSVC( deviceId, vendor, type, machType, model, serialNum, backendCap * 512L, poolCap * 512L, cache, nvs, nameformat, clusterId, codelevel, lastprobeTime, ioGroups, compress, timezone );
				}
			} else if( deviceId.getDeviceType() == 1 || deviceId.getDeviceType() == 2 || deviceId.getDeviceType() == 3 ) {
				// Get the redundancy controllers
				int[] storageControllers = new int[2];

				String contSql = "select REDUNDANCY_ID, DISPLAY_NAME from " +
					RedundancySnapshot.getTablename() + " where SUBSYSTEM_ID=" + deviceId.getDeviceKey() +
					" and SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)" +
					" order by NAME";

				try {
					DBPreparedStatement dps = con.prepareStatement( contSql );
					dps.setInt(1, snapshotId);
					dps.setInt(2, snapshotId);
					resultSet2 = dps.executeQuery();
				} catch( SQLException e ) {
					throwServerException( methodName, "HWNPM3002E", "Could not get the " +
						"T_RES_REDUNDANCY_SNAPSHOT resultset. [" + contSql + "]", con, e );
				}

				try {
					int i = 0;
					while( resultSet2.next() ) {
						int redId = resultSet2.getInt( 1 );

						// We can only have 2 controllers for this subsystem.  If
						// more than that are found, that's a problem.
						if( i >= 2 ) {
							logging.debugMin( this, methodName, "Internal Error: found more than 2 subsystem controllers for "
									+ deviceId.getTraceName() + " (ssId=" + deviceId.getDeviceKey() + ", snapId=" + snapshotId + ")" );
							break;
						}

						storageControllers[i] = redId;
						i++;
					}
				} catch( SQLException e ) {
					throwServerException( methodName, "HWNPM3002E", "Could not get the " +
						"T_RES_REDUNDANCY_SNAPSHOT rows.", con, e );
				} finally {
					// resultSet2 is nulled after closing so the outer finally does not close the
					// same statement twice.
					if( resultSet2 != null ) {
						try {
							resultSet2.getStatement().close();
						} catch( Exception e ) {
							logging.traceException( this, methodName, e );
						}
						resultSet2 = null;
					}
				}
				// The controller ids are always set to 0 and 1
				storageControllers[0] = 0;
				storageControllers[1] = 1;

				// Models 9A2 and 9B2 are always treated as dual SFI
				if( "9A2".equalsIgnoreCase(model) || "9B2".equalsIgnoreCase(model))
					dualSfi = true;
				else if( "941".equalsIgnoreCase(model)) { // for model 941, try to find the mirror partnership via the ip addresses.
					// Now that we have serial number, figure out if this subsystem supports two agents (partner to another array)
					//	It is part of a 2 singles partnership if there is another subsystem with same serial number where some agent share
					//	ip address (primary or secondary) with one of our agent
					int devkey = deviceId.getDeviceKey();
					CdAgentConfig cac = null;
					CdStorageSubsystemConfig cssc = null;
					String serial2 = null;
					// All agents are grouped by subsystem. Each subsystem maps to its agent array,
					// with the primary at index 0.
					HashMap hmTmp = getAllAgents(null, (short) 1);

					//determine our ip address
					Iterator itr = hmTmp.keySet().iterator();
					while( itr.hasNext() ) {
						cssc = (CdStorageSubsystemConfig) itr.next();
						// Matching is by component key against our device key. The first match
						// supplies the agent whose addresses are compared below.
						if( cssc.getComponentId().getCompKey() == devkey ) {
							CdAgentConfig[] acac = (CdAgentConfig[]) hmTmp.get( cssc );
							if( acac != null && acac.length > 0 )
								cac = acac[0];		// Get primary address
							break;
						}
					}
					// With no agent of our own there is nothing to compare, so model 941 stays
					// non-dual.
					if( cac != null ) {
						Iterator itr1 = hmTmp.keySet().iterator();
						while( itr1.hasNext() ) {
							cssc = (CdStorageSubsystemConfig) itr1.next();
							if( cssc.getComponentId().getCompKey() == devkey ) continue;

							serial2 = cssc.getSerial();
							if( serial2 == null || serial2.length() == 0 ) continue;
							// Strip the end digit off (controller number)
							serial2 = serial2.substring( 0, serial2.length() -1 );
							if( !serial2.equalsIgnoreCase( serialNum ) ) continue;
							// If we are here, then both are on the same array, check its ip
							CdAgentConfig[] acac = (CdAgentConfig[]) hmTmp.get( cssc );
							// The partner's agents are scanned from last to first, and the loop
							// stops at the first agent whose address equals our primary or
							// secondary address.
							for( int i = acac.length - 1; i >= 0 && !dualSfi; i-- ) {
								if( acac[i].getAddress().equals( cac.getAddress() ) ||
									acac[i].getAddress().equals( cac.getSecondaryAddress() ) ) {
									dualSfi = true;
								}
							}
							// If found, break out of loop
							if( dualSfi )
								break;
						}
					}
				}

				// The controller and dual SFI work above runs even without a subsystem row, but
				// nothing is built unless the row was found.
				if( foundSys ) {
					subsystemConfig = new CdStorageSubsystemESSDS( deviceId, vendor, type, machType, model, serialNum, backendCap * 512L, poolCap * 512L, cache, nvs, nameformat, codelevel, lastprobeTime,
						storageControllers, cpus, cabType, dualSfi );
				}
			} else if( foundSys ) {
				subsystemConfig = new CdStorageSubsystemConfig( deviceId, vendor, type, machType, model, serialNum, backendCap * 512L, poolCap * 512L, cache, nvs, nameformat, codelevel, lastprobeTime );
			}
		} finally {
			try {
				if(resultSet != null)
					resultSet.getStatement().close();
			} catch (SQLException e) {
				logging.traceException(this, "getStorageSubsystemConfig()", e);
			}
			try {
				if(resultSet2 != null)
					resultSet2.getStatement().close();
			} catch (SQLException e) {
				logging.traceException(this, "getStorageSubsystemConfig()", e);
			}
			dbDisconnect( con );
		}
		logging.traceExit(this, "getStorageSubsystemConfig()", "Subsystem: " + subsystemConfig );
		return subsystemConfig;
	}
  
  //==== Methods ====
  
  
  /**
   * This function returns an array containing the configuration for each port of the specified
   * switch (detectable ports only) or subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdPortConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID or Switch_Id category.
   */
  public CdPortConfig[] getPortConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getPortConfig()";
    
    CdPortConfig portConfig = null;
    ArrayList portConfigList = new ArrayList();
    String portId = "";
    String portNumber = "";
    String name = "";
    String display = "";
    String slot = "";
    String deviceid = null;
    long speed = -1;
    int enabledState = -1;
    short clusterId = 0;
    DBResultSet resultSet1 = null;
    DBResultSet resultSet2 = null;
    
    logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
    
    // Check that we have a valid deviceId of SSID or Switch_Id category.
    if (!checkDeviceId(deviceId, (short) 2) && !checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    // The connection is released in the finally block below, even when a query fails.
    DBConnection con = dbConnect();
    try
    {
      if (deviceId.getDeviceCategory() == 2)
      {
        // Make an SQL statement that will return and array of T_RES_PORT_SNAPSHOT objects.
        // This SQL joins the T_RES_PORT_SNAPSHOT, T_RES_BLADE2PORT_SNAPSHOT, T_RES_SWITCH_BLADE_SNAPSHOT,
        // T_RES_SWITCH2PORT_SNAPSHOT and T_RES_SWITCH_SNAPSHOT tables for the switch of the DeviceId we were passed.
        StringBuilder switchPortSql = new StringBuilder();
        switchPortSql.append("SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, P.PORT_NUMBER, ")
                     .append("P.INDEX, SB.SLOT, P.PORT_SPEED, P.ENABLED_STATE, P.TYPE ")
                     .append("FROM T_RES_PORT_SNAPSHOT P ")
                     .append("LEFT OUTER JOIN T_RES_BLADE2PORT_SNAPSHOT B2P ")
                     .append("ON P.PORT_ID = B2P.PORT_ID AND ")
                     .append(genSnapshotQuery("B2P", deviceId.getSnapshotId()))
                     .append("LEFT OUTER JOIN T_RES_SWITCH_BLADE_SNAPSHOT SB ")
                     .append("ON B2P.SWITCH_BLADE_ID = SB.SWITCH_BLADE_ID AND ")
                     .append(genSnapshotQuery("SB", deviceId.getSnapshotId()))
                     .append("JOIN T_RES_SWITCH2PORT_SNAPSHOT S2P ")
                     .append("ON P.PORT_ID = S2P.PORT_ID AND ")
                     .append(genSnapshotQuery("S2P", deviceId.getSnapshotId()))
                     .append("JOIN T_RES_SWITCH_SNAPSHOT S ")
                     .append("ON S2P.SWITCH_WWN = S.SWITCH_WWN AND ")
                     .append(genSnapshotQuery("S", deviceId.getSnapshotId()))
                     .append("WHERE ")
                     .append("S.SWITCH_ID = ").append(deviceId.getDeviceKey()).append(" AND ")
                     .append("P.DETECTABLE = 1 AND ").append(genSnapshotQuery("P", deviceId.getSnapshotId()));
    
        logging.debugMax(this, METHOD, switchPortSql.toString());
        
        try
        {
          DBPreparedStatement switchPortStatement = con.prepareStatement(switchPortSql.toString());
          resultSet1 = switchPortStatement.executeQuery();
          
          // Cycle through the ResultSet and get the port data for each message (port).
          while (resultSet1.next())
          {
            portNumber = resultSet1.getString("PORT_NUMBER");
            if (portNumber != null)
            {
              // PORT_NUMBER is read as a decimal string and stored as hex text. For example, "20"
              // becomes "14". A value that is not a decimal integer throws NumberFormatException,
              // which the SQLException handler does not catch.
              portId = Integer.toHexString(Integer.parseInt(portNumber));
            }
            name = resultSet1.getString("NAME");
            display = resultSet1.getString("DISPLAY_NAME");
            slot = resultSet1.getString("SLOT");
            
            // When the display name is the same as the name, build one from the slot and port number.
            if (name.equals(display))
              if ((portNumber != null) && (portNumber.length() > 0))
                if ((slot != null) && (slot.length() > 0))
                  display = "Blade " + slot + ", Port " + portNumber;
                else
                  display = "Port " + portNumber;
              else
                display = null;
            
            // Get the speed and handle the case where it is null.
            speed = resultSet1.getLong("PORT_SPEED");
            // A null, zero or negative speed is stored as -1.
            if (resultSet1.wasNull() || speed <= 0) speed = -1;
            
            // Get the state and handle the case where it is null.
            enabledState = resultSet1.getInt("ENABLED_STATE");
            // A null state is stored as -1. getInt alone would return 0 for a null state.
            if (resultSet1.wasNull()) enabledState = -1;
  
            // Create a new CdPortConfig object and add it to the list.
            portConfig = new CdPortConfig(deviceId,
                                          resultSet1.getInt("PORT_ID"), name, display, 
                                          resultSet1.getShort("NAME_FORMAT"), portId, 
                                          resultSet1.getString("INDEX"), slot, speed, enabledState, resultSet1.getShort("TYPE"));
            portConfigList.add(portConfig);
          }
        }
        catch (SQLException e)
        {
          // throwServerException is expected to raise, so no port list is returned after a failed
          // query.
          throwServerException(METHOD, "HWNPM3002E", "Problem with the switchPort query. (SQL: " + switchPortSql + ")", con, e);
        }
      }
      else if (deviceId.getDeviceCategory() == 1)
      {
        // Make an SQL statement that will return and array of T_RES_PORT_SNAPSHOT objects.
        // This SQL joins the T_RES_PORT_SNAPSHOT, T_RES_PORT2REDUNDANCY_SNAPSHOT, and T_RES_REDUNDANCY_SNAPSHOT tables 
        // and T_RES_CIMKEY_PORT_SNAPSHOT tables for all objects that reference the DeviceId we were passed.
        StringBuilder subsystemPortSql = new StringBuilder();
        subsystemPortSql.append("SELECT P.PORT_ID, P.NAME, P.DISPLAY_NAME, P.NAME_FORMAT, P.PORT_NUMBER, ")
                        .append("P.DEVICE_ID, P.PORT_SPEED, R.REDUNDANCY_ID, R.DISPLAY_NAME as NODE_NAME, CKP.DEVICE_ID as CIMDEVID, P.ENABLED_STATE ")
                        .append("FROM T_RES_PORT_SNAPSHOT P ")
                        .append("LEFT OUTER JOIN T_RES_PORT2REDUNDANCY_SNAPSHOT P2R ")
                        .append("ON P.PORT_ID = P2R.PORT_ID AND ")
                        .append(genSnapshotQuery("P2R", deviceId.getSnapshotId()))
                        .append("LEFT OUTER JOIN T_RES_REDUNDANCY_SNAPSHOT R ")
                        .append("ON P2R.REDUNDANCY_ID = R.REDUNDANCY_ID AND ")
                        .append(genSnapshotQuery("R", deviceId.getSnapshotId()))
                        .append("LEFT OUTER JOIN T_RES_CIMKEY_PORT_SNAPSHOT CKP ")
                        .append("ON P.PORT_ID = CKP.PORT_ID AND ")
                        .append(genSnapshotQuery("CKP", deviceId.getSnapshotId()))
                        .append("WHERE ")
                        .append("P.SUBSYSTEM_ID = ").append(deviceId.getDeviceKey()).append(" AND ")
                        .append(genSnapshotQuery("P", deviceId.getSnapshotId()));
      
        logging.debugMax(this, METHOD, subsystemPortSql.toString());
        
        try
        {
          DBPreparedStatement subsystemPortStatement = con.prepareStatement(subsystemPortSql.toString());
          resultSet2 = subsystemPortStatement.executeQuery();
          
          // Cycle through the ResultSet and get the port data for each message (port).
          while (resultSet2.next())
          {
            // Get the data from the db. Handle null data.
            speed = resultSet2.getLong("PORT_SPEED");
            if (resultSet2.wasNull() || speed <= 0) speed = -1;

            // As in the switch branch, a null state is stored as -1.
            enabledState = resultSet2.getInt("ENABLED_STATE");
            if (resultSet2.wasNull()) enabledState = -1;

            deviceid = resultSet2.getString("DEVICE_ID");
            // When the port row has no DEVICE_ID, the value from the left-joined CIM key table is
            // used. It may still be null.
            if ((deviceid == null) || (deviceid.length() == 0))
              deviceid = resultSet2.getString("CIMDEVID");
            
            // Device types 2 and 3 get no cluster id (-1), device type 1 derives its
            // cluster from the display name, and device type 4 builds the display name
            // from the node name.

            display = resultSet2.getString("DISPLAY_NAME"); 
            // The cluster id is set only for types 1, 2 and 3. For other types, the value from the
            // previous row stays in the variable but is not used, because types 4 and 7 take the
            // SVC branch.
            if ( (deviceId.getDeviceType() == 2) ||
                             (deviceId.getDeviceType() == 3) ) {   
                // cluster_id not used for these device types
                clusterId = -1; 
            }
            // The second character of the display name is the bay; bays 1 and 2 are cluster 0.
            else if (deviceId.getDeviceType() == 1) {  
                // The display name must be at least two characters long, and its second character
                // must be a digit. Otherwise this throws StringIndexOutOfBoundsException or
                // NumberFormatException. For example, a second character of '3' gives bay 3 and
                // cluster 1.
                int bay = Integer.parseInt(display.substring(1, 2));
                if ( (bay == 1) || (bay == 2) ) clusterId = 0;
                else clusterId = 1;
            }
            // Get the node name and the port number.
            else if (deviceId.getDeviceType() == 4) {
                String node_name = resultSet2.getString("NODE_NAME");
                portNumber = resultSet2.getString("PORT_NUMBER");
                
                // Make the display name.
                if ((node_name != null) && (node_name.length() > 0))
                  display = node_name + ", Port " + portNumber;
            } 
            
            // Create a new CdPortConfig object and add it to the list.
            if ( (deviceId.getDeviceType() == 4) 
                 || (deviceId.getDeviceType() == 7) )
              portConfig = new CdPortConfigSVC(deviceId, 
                      resultSet2.getInt("PORT_ID"), resultSet2.getString("NAME"), 
                      display, resultSet2.getShort("NAME_FORMAT"), 
                      deviceid, speed, enabledState, resultSet2.getInt("REDUNDANCY_ID"));
            else
            {
              portConfig = new CdPortConfig(deviceId, 
                      resultSet2.getInt("PORT_ID"), resultSet2.getString("NAME"), display, 
                      resultSet2.getShort("NAME_FORMAT"), deviceid, speed, enabledState);
              // The cluster id is set after construction, on the component id of the new object.
              portConfig.getComponentId().setClusterId(clusterId);
            }
            
            portConfigList.add(portConfig);
          }
        }
        catch (SQLException se)
        {
          throwServerException(METHOD, "HWNPM3002E", "Could not parse Port DB result set. (SQL: " + subsystemPortSql + ")", con, se);
        }
      }
    }
    finally
    {
      try
      {
        // Closing the statement also closes its result set. At most one of the two result sets is
        // ever non-null.
        if (resultSet1 != null)
          resultSet1.getStatement().close();

        if (resultSet2 != null)
          resultSet2.getStatement().close();
      }
      catch (SQLException e) { logging.traceException(this, METHOD, e); }
      
      dbDisconnect(con);
    }

    logging.traceExit(this, METHOD, portConfigList.size() + " Ports.");
    // An empty array is returned for categories with no branch, and for devices that have no
    // matching ports.
    return (CdPortConfig[])portConfigList.toArray(new CdPortConfig[portConfigList.size()]);
  }
  
  /**
   * This function returns an array containing the configuration for each host port
   * (masking info entry) that is defined for the specified subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdPortConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * @throws TPCServerException If there is an error.
   */
  public CdPortConfig[] getHostPortConfig(DeviceId deviceId)
  throws IllegalArgumentException, TPCServerException {

  //==== Constants and Declarations ====
  final String METHOD = "getHostPortConfig()";

  CdPortConfig portConfig = null;
  ArrayList portConfigList = new ArrayList();
  DBResultSet resultSet = null;

  // The device key is read before the id is validated.
  int deviceKey = deviceId.getDeviceKey();
  
  logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);

  // Check that we have a valid deviceId from a SSID category.
  if (!checkDeviceId(deviceId, (short) 1)) {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
  }

  DBConnection con = dbConnect();
  try {
      // checkDeviceId above has already required category 1, so this branch always runs.
      if (deviceId.getDeviceCategory() == 1) { 
          // Make an SQL statement. This SQL selects the masking_info_id, 
          // host_element_name, and contoller_cop from the masking_info_snapshot table 
          // for the subsystem that we're interested in.
          String sql = "SELECT MASKING_INFO_ID, HOST_ELEMENT_NAME, CONTOLLER_COP FROM " + 
          TResMaskingInfoSnapshotTable.getTablename() + " WHERE " +
          "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)" + 
          "  AND  " + "SUBSYSTEM_ID" + "=?" ;
          
          logging.debugMax(this, METHOD, sql);

          // Cycle through the ResultSet and get the port data for each message
          // (host).
          try {
              DBPreparedStatement subsystemPortStatement = con.prepareStatement(sql);
              subsystemPortStatement.setInt(1, deviceId.getSnapshotId());
              subsystemPortStatement.setInt(2, deviceId.getSnapshotId());
              subsystemPortStatement.setInt(3, deviceKey);
              
              resultSet = subsystemPortStatement.executeQuery();
              while (resultSet.next()) {
                  // The display name has the form "host (cop)". A null column shows as "null".
                  String displayName = resultSet.getString(2) + " (" + resultSet.getString(3) + ")";
                  // The controller port is used as the name, with name format 1. No port id is
                  // given, and speed and state are -1.
                  portConfig = new CdPortConfig(deviceId, resultSet.getInt(1), resultSet.getString(3), displayName,
                          (short) 1, null, -1, -1);
                  // The component type is overridden to 19 after construction.
                  portConfig.getComponentId().setCompType((short) 19);
                  portConfigList.add(portConfig);
              }
          } catch (SQLException se) {
              throwServerException(METHOD, "HWNPM3002E",
                      "Could not parse Port DB result set. SQL=" + sql, con, se);
          }
      }
  } finally {
      try {
          if (resultSet != null)
              resultSet.getStatement().close();
      } catch (SQLException e) {
          logging.traceException(this, METHOD, e);
      }

      dbDisconnect(con);
  }

  logging.traceExit(this, METHOD, portConfigList.size() + " Ports.");
  return (CdPortConfig[]) portConfigList.toArray(new CdPortConfig[portConfigList
          .size()]);
  }
  
  /**
   * This function returns an array containing the configuration for each 
   * host that has volume mappings on the specified subsystem.
   * 
   * @param deviceId The device identifier.
   * 
   * @return An array of CdHostConfig objects.
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * 
   */
  public CdHostConfig[] getHostConnConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getHostConnConfig()";
    
    CdHostConfig hostConfig = null;
    ArrayList hostConfigList = new ArrayList();
    DBResultSet resultSet = null;
    // groupName carries the group computed for the current row. It is compared against the group
    // of the previous host.
    String groupName = null; // container (aka host, group, server) name
    ArrayList portList = null; // values of the masking_info_snapshot column CONTOLLER_COP
    String sql = null;
    
    logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
    
    // Check that we have a valid deviceId from a SSID category.
    if (!checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    DBConnection con = dbConnect();
    DBPreparedStatement stmt = null;
    try
    {

          // Make an SQL statement. This SQL selects the masking_info_id, 
          // host_element_name, collection_name and contoller_cop from the 
          // masking_info_snapshot table, and the matching volume group name,
          // for the mapped hosts of the subsystem that we're interested in.
          sql = "SELECT mi." + "MASKING_INFO_ID" + ", mi." +
        		"HOST_ELEMENT_NAME" + ", mi." + "COLLECTION_NAME" + ", mi." + 
        		"CONTOLLER_COP" + ", vg." + "NAME" + 
        		" FROM " + MaskingInfoSnapshot.getTablename() + " mi" +
        		" LEFT OUTER JOIN " 
        		+ SubsystemVolumeGroupSnapshot.getTablename() + " vg" + 
        		" ON mi." + "SUBSYSTEM_ID" + "=" + "vg." + "SSID" + 
        		" and mi." + "HOST_CAPTION" + "=" + "vg." + "ID" + " and " + 
        		genSnapshotQuery("vg", deviceId.getSnapshotId()) + 
        		" WHERE mi." + "SUBSYSTEM_ID" + "=" + deviceId.getDeviceKey() + 
        		" and " + genSnapshotQuery("mi", deviceId.getSnapshotId()) + 
        		" and " + "MASKING_INFO_ID" + " in" + 
        		" (SELECT distinct " + "MASKING_INFO_ID" + 
        		" FROM " + StorageVolmapSnapshot.getTablename() + 
        		" WHERE " + genSnapshotQuery("", deviceId.getSnapshotId()) + ") " +
          		" ORDER BY " + "HOST_ELEMENT_NAME" + ", " + "MASKING_INFO_ID";

          logging.debugMax(this, METHOD, sql);
          
          try
          {
            stmt = con.prepareStatement(sql);
            resultSet = stmt.executeQuery();
              
            // Cycle through the resultSet and compile the data for each message (host).
            while (resultSet.next())
            {
            	
                String internalName = resultSet.getString(2);
                String clusterName = resultSet.getString(3);
                String vgName = resultSet.getString(5);
                
                // determine the name for the container (aka host, group, server)
                // Is it the host or a group?
                
                if (clusterName != null && (!clusterName.equals(internalName)))
                	groupName = clusterName;
                else if (vgName != null && vgName.length() > 0)
                	groupName = vgName;
                else 
                	groupName = null;
                
                // If this host is not the same as the last, then we have a new host.
                // For device types 2 and 3 a different group also means a 
                // different host instance...
                if (hostConfig == null || !internalName.equals(hostConfig.getComponentId().getInternalName())
                		|| 
                	((deviceId.getDeviceType() == 2 
                			|| deviceId.getDeviceType() == 3) &&
                	(groupName == null || !groupName.equals(hostConfig.getGroupName())) 
                	))
                {
                  // We got a new host, so create it and add it to the configList.
                  portList = new ArrayList();
                  // This list is passed to the new CdHostConfig. Later rows of the same host
                  // append to it through portList, so it must be the same instance and must not be
                  // copied.
                  portList.add(resultSet.getString(4));
                  
                  // The masking id of the first row of the group identifies the host.
                  hostConfig = new CdHostConfig(deviceId, resultSet.getInt(1), internalName, 
                                                null, groupName, portList);
                  hostConfigList.add(hostConfig);
                }
                else
                {
                  // We are the same host as the previous row.
                  // Add the port (for the host) to our list.
                  portList.add(resultSet.getString(4));
                } 
            }
            
        }
        catch (SQLException se)
        {
          throwServerException(METHOD, "HWNPM3002E", "Could not parse MaskingInfo DB result set. SQL="+ sql, con, se);
        }

    }
    finally
    {
        // The result set and statement are closed separately, and each failure is only traced, so
        // the connection is always released.
        if (resultSet != null)
        {
          try
          {
            resultSet.close();
          }
          catch (Exception e) { logging.traceException(this, METHOD, e); }
        }
        
        if (stmt != null)
        {
          try
          {
            stmt.close();
          }
          catch (Exception e) { logging.traceException(this, METHOD, e); }
        }
        
      dbDisconnect(con);
    }

    logging.traceExit(this, METHOD, hostConfigList.size() + " Hosts.");
    return (CdHostConfig[])hostConfigList.toArray(new CdHostConfig[hostConfigList.size()]);
  }
  
  
  /**
   * This function returns the storage controller configurations.
   * 
   * @param deviceId The device identifier.
   * 
   * @return CdStorageControllerConfig objects
   * 
   * @throws IllegalArgumentException If the deviceId is not of SSID category.
   * @throws TPCServerException If there is an error.
   */
  public CdStorageControllerConfig[] getStorageControllerConfig(DeviceId deviceId)
    throws IllegalArgumentException, TPCServerException
  {
    //==== Constants and Declarations ====
    final String METHOD = "getStorageControllerConfig()";

    // The array always has two slots. A slot stays null when fewer than two controller rows exist.
    CdStorageControllerConfig [] controllerConfig = new CdStorageControllerConfig[2];
    int deviceIdKey = deviceId.getDeviceKey();
    int snapshotId = deviceId.getSnapshotId();
    
    DBConnection con = null;
    DBResultSet resultSet = null;
    DBPreparedStatement sqlStmt = null;

    // Search for the Cache and NVS
    long cache = -1;
    long nvs = -1;
    
    String CACHE_NVS_QUERY = "select NVS, CACHE from " + StorageSubsystemSnapshot.getTablename() +
            " where " + "SUBSYSTEM_ID" + " = " + deviceIdKey +
            " and SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

    // Search for the controllers (redundancy rows)
    String REDUNDANCY_QUERY = "select REDUNDANCY_ID, NAME, NAME_FORMAT, DISPLAY_NAME from " + RedundancySnapshot.getTablename() +
            " where " + "SUBSYSTEM_ID" + " = " + deviceIdKey +
            " and SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
    
    logging.traceEntry(this, METHOD, "DeviceId="+deviceId);
    
    // Check that we have a valid deviceId of the SSID category.
    if (!checkDeviceId(deviceId, (short) 1))
    {
      logging.traceExit(this, METHOD, "DeviceId is invalid.");
      throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
    }
    
    // This storage controller configuration is only available on ESS/DS/BSP (device types 1, 2, 3 and 5).
    if ((deviceId.getDeviceType() != 1) && 
        (deviceId.getDeviceType() != 2) && 
        (deviceId.getDeviceType() != 3) && 
        (deviceId.getDeviceType() != 5))
    {
      logging.traceExit(this, METHOD, "DeviceId type is not ESS/DS or BSP.");
      throw new IllegalArgumentException(METHOD + " DeviceId type is not ESS/DS or BSP.");
    }
    
    // Connect to the DB.
    con = dbConnect();
    
    try
    {
      try
      {
        // Get the NVS and cache info.
        // ResultSet columns: NVS, CACHE
        sqlStmt = con.prepareStatement(CACHE_NVS_QUERY);
        sqlStmt.setInt(1, snapshotId);
        sqlStmt.setInt(2, snapshotId);
        resultSet = sqlStmt.executeQuery();       
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT resultset.", con, e);
      }
      
      try
      {
        if (resultSet.next()) {
            // Only the first subsystem row is read. The totals are halved, and the same halved
            // value is given to each controller entry. For example, a cache of 8192 becomes 4096.
            nvs = resultSet.getLong(1) / 2;
            cache = resultSet.getLong(2) / 2;
        }
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
      }
      
      //
      // Get the information for the storage controller.
      // ResultSet columns: REDUNDANCY_ID, NAME, NAME_FORMAT, DISPLAY_NAME
      //
      try
      {
        // close the 'query' from above
        try { sqlStmt.close(); } catch (Exception e) { }
        
        sqlStmt = con.prepareStatement(REDUNDANCY_QUERY);
        sqlStmt.setInt(1, snapshotId);
        sqlStmt.setInt(2, snapshotId);
        resultSet = sqlStmt.executeQuery();               
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_REDUNDANCY_SNAPSHOT resultset.", con, e);
      }
      
      try
      { 
        // At most two redundancy rows are read. next() is called before i is checked, so a third
        // row is advanced to but not used.
        for (int i=0; resultSet.next() && i < 2; i++) {  
            int conKey = resultSet.getInt(1);
            String conName = resultSet.getString(2);
            String disName = resultSet.getString(4);
            int conNum = -1;

            // Device type 5 takes the controller number from the display name,
            // the other types from the name.
            if (deviceId.getDeviceType() != 5 ) {       
              // A name ending in '0' is controller 0, and any other ending is controller 1. An
              // empty name throws StringIndexOutOfBoundsException.
              conNum = (conName.charAt(conName.length()-1) == '0') ? 0 : 1;
            } else {
              // For type 5, a display name ending in 'A' is controller 0, and any other ending is
              // controller 1.
              conNum = (disName.charAt(disName.length()-1) == 'A') ? 0 : 1;
            }
          
            // Number is 'which node this is'
            controllerConfig[i] = new CdStorageControllerConfig(deviceId, conKey, conName, disName, 
                                                                  (short)conNum, cache, nvs); 
        }
      }
      catch (SQLException e)
      {
        throwServerException(METHOD, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM_SNAPSHOT rows.", con, e);
      }
    }
    finally
    {

      try
      {
        // Only the statement of the last query is closed here. The first statement was closed
        // before the second one was prepared.
        if (resultSet != null)
          resultSet.getStatement().close();
      }
      catch (Throwable t) { logging.traceException(this, METHOD, t); }      
        
      // Disconnect from the DB.
      dbDisconnect(con);
    }
    
    logging.traceExit(this, METHOD);
    return controllerConfig;
  }
	

    /**
     * Returns every I/O group of an SVC subsystem that is valid at the device's snapshot, each
     * with the ids of its storage volumes and their pools. Throws IllegalArgumentException for a
     * non-SVC or invalid DeviceId.
     */
    public CdIOGroupConfig[] getIOGroupConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getIOGroupConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		// A type check comes first, so a wrong type is reported before checkDeviceId is consulted.
		if (!checkDeviceId(deviceId, (short) 1)) { 
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		int snapshotId = deviceId.getSnapshotId();
		// The device key is put directly into the SQL text. The snapshot id is bound as a
		// parameter instead.
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
	
		// Get the I/O groups of the subsystem
		String sqlStmt = "SELECT IO_GROUP_ID,        " +
								"GROUP_ID,        "  +
								"NAME "  +
				 "FROM   " +  
				 	  "T_RES_IO_GROUP_SNAPSHOT "  +
				 "WHERE  " +
				 	  "SUBSYSTEM_ID = " + subsystemId + " " + "AND " + 
				 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

		ArrayList ioGroupList = new ArrayList();

		DBConnection con = dbConnect();
		DBResultSet resultSet    = null;
		DBResultSet volumeResultSet    = null;

		try {
			DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
			// Both placeholders take the same snapshot id. A row matches when it was created at or
			// before the snapshot and ends at or after it, or has no end (-1).
			sqlStatement.setInt(1, snapshotId);
			sqlStatement.setInt(2, snapshotId);
			resultSet = sqlStatement.executeQuery();

			ArrayList svidList = new ArrayList();
			ArrayList poolIdList = new ArrayList();
			while (resultSet.next()) {
				int io_group_id = resultSet.getInt("IO_GROUP_ID");

				sqlStmt = "SELECT SVID,        "  +
										"POOL_ID "  +
						 "FROM   " +  
						 	  "T_RES_STORAGE_VOLUME_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				// A new statement is prepared for each I/O group. Only the one held by the last
				// volumeResultSet is closed in finally.
				DBPreparedStatement volumeStatement = con.prepareStatement(sqlStmt);
				volumeStatement.setInt(1, snapshotId);
				volumeStatement.setInt(2, snapshotId);

				volumeResultSet = volumeStatement.executeQuery();
				
				// The lists are reused for each I/O group, so they must be cleared before its
				// volumes are read; otherwise one group's volumes would carry into the next.
				svidList.clear();
				poolIdList.clear();
				while (volumeResultSet.next()) {
					svidList.add(new Integer(volumeResultSet.getInt("SVID")));
					poolIdList.add(new Integer(volumeResultSet.getInt("POOL_ID")));
				}

				// The pool ids and volume ids are given in row order, so index i of both arrays
				// refers to the same volume.
				CdIOGroupConfig ioGroupConfig = new CdIOGroupConfig(deviceId, 
															resultSet.getInt("IO_GROUP_ID"),
															resultSet.getString("GROUP_ID"),
															resultSet.getString("NAME"),
															arrayListToIntArray(poolIdList),
															arrayListToIntArray(svidList));
				ioGroupList.add(ioGroupConfig);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve I/O group configuration (caught SQLException).", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (volumeResultSet != null) volumeResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, ioGroupList.size() + " I/O Groups."); 
        return (CdIOGroupConfig[]) ioGroupList.toArray(new CdIOGroupConfig[ioGroupList.size()]);
    }

    /**
     * Like getIOGroupConfig(DeviceId), but when inUseOnly is true it returns only the I/O groups
     * that at least one redundancy entry refers to in this snapshot.
     */
    public CdIOGroupConfig[] getIOGroupConfig(DeviceId deviceId, boolean inUseOnly) throws IllegalArgumentException, TPCServerException {
		String methodName = "getIOGroupConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId, "inUseOnly=" + Boolean.toString(inUseOnly));
		
		// When inUseOnly is false, this is the same as the one-argument overload.
		if (!inUseOnly) {
			CdIOGroupConfig[] result = getIOGroupConfig(deviceId);
			logging.traceExit(this, methodName, result.length + " I/O Groups."); 
			return result;
		}
		

		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		int snapshotId = deviceId.getSnapshotId();
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
	
		// Get the I/O groups of the subsystem
		String sqlStmt = "SELECT IO_GROUP_ID,        " +
								"GROUP_ID,        "  +
								"NAME "  +
				 "FROM   " +  
				 	  "T_RES_IO_GROUP_SNAPSHOT "  +
				 "WHERE  " +
				 	  "SUBSYSTEM_ID = " + subsystemId + " " + "AND " + 
				 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

		ArrayList ioGroupList = new ArrayList();

		DBConnection con = dbConnect();
		DBResultSet resultSet    = null;
		DBResultSet redundancyResultSet    = null;
		DBResultSet volumeResultSet    = null;

		try {
			DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
			sqlStatement.setInt(1, snapshotId);
			sqlStatement.setInt(2, snapshotId);
			resultSet = sqlStatement.executeQuery();

			ArrayList svidList = new ArrayList();
			ArrayList poolIdList = new ArrayList();
			while (resultSet.next()) {
				int io_group_id = resultSet.getInt("IO_GROUP_ID");

				/* Check if any redundancy entry refers to the I/O Group */
				sqlStmt = "SELECT REDUNDANCY_ID "  +
						 "FROM   " +  
						 	  "T_RES_REDUNDANCY_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				// A new statement is prepared for each I/O group. Only the one from the last loop
				// pass is closed in finally; earlier ones are only overwritten.
				DBPreparedStatement redundancyStatement = con.prepareStatement(sqlStmt);
				redundancyStatement.setInt(1, snapshotId);
				redundancyStatement.setInt(2, snapshotId);

				boolean thisIOGroupIsInUse = false;
				redundancyResultSet = redundancyStatement.executeQuery();
				// Any single row marks the I/O group as in use; the loop only drains the result
				// set.
				while (redundancyResultSet.next()) {
					thisIOGroupIsInUse = true;
				}
				// I/O groups that no redundancy entry refers to are left out of the result
				// altogether.
				if (!thisIOGroupIsInUse) {
					logging.traceMsg(this, methodName, "Skipping unused I/O group " + resultSet.getString("NAME"));
					continue;
				}
	
				
				/* Get the storage volumes of the I/O Group */
				sqlStmt = "SELECT SVID,        "  +
										"POOL_ID "  +
						 "FROM   " +  
						 	  "T_RES_STORAGE_VOLUME_SNAPSHOT "  +
						 "WHERE  " +
						 	  "IO_GROUP_ID = " + io_group_id + " " + "AND " + 
						 	  "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

				DBPreparedStatement volumeStatement = con.prepareStatement(sqlStmt);
				volumeStatement.setInt(1, snapshotId);
				volumeStatement.setInt(2, snapshotId);

				volumeResultSet = volumeStatement.executeQuery();
				
				svidList.clear();
				poolIdList.clear();
				while (volumeResultSet.next()) {
					svidList.add(new Integer(volumeResultSet.getInt("SVID")));
					poolIdList.add(new Integer(volumeResultSet.getInt("POOL_ID")));
				}

				CdIOGroupConfig ioGroupConfig = new CdIOGroupConfig(deviceId, 
															resultSet.getInt("IO_GROUP_ID"),
															resultSet.getString("GROUP_ID"),
															resultSet.getString("NAME"),
															arrayListToIntArray(poolIdList),
															arrayListToIntArray(svidList));
				ioGroupList.add(ioGroupConfig);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve I/O group configuration (caught SQLException).", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (redundancyResultSet != null) redundancyResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			try { if (volumeResultSet != null) volumeResultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, ioGroupList.size() + " I/O Groups."); 
       return (CdIOGroupConfig[]) ioGroupList.toArray(new CdIOGroupConfig[ioGroupList.size()]);
    }

    /**
     * Returns the detectable modules of an XIV device. A module counts as an interface module when
     * at least one detectable port is linked to it.
     */
    public CdModuleConfig[] getModuleConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getModuleConfig()";

		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if (deviceId.getDeviceType() != 7) {
			logging.traceExit(this, methodName, "DeviceId type is not XIV.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not XIV.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		ArrayList moduleConfigList = new ArrayList();

		int snapshotId = deviceId.getSnapshotId();
		String subsystemId = Integer.toString(deviceId.getDeviceKey());

		// Get the detectable modules together with their count of detectable ports
		String sqlStmt = "SELECT rs." + "REDUNDANCY_ID" + ", "
				+ "rs." + "NAME" + ", "
				+ "rs." + "NAME_FORMAT" + ", "
				+ "rs." + "DISPLAY_NAME" + ", count(ps." + "PORT_ID" + ") "
				+ "FROM " + RedundancySnapshot.getTablename() + " rs "
				+ " LEFT OUTER JOIN " + Port2redundancySnapshot.getTablename() + " p2rs "
				+ " ON " + "rs." + "REDUNDANCY_ID" + "=" + "p2rs." + "REDUNDANCY_ID"
				+ " AND " + genSnapshotQuery("p2rs", snapshotId)
				+ " LEFT OUTER JOIN " + PortSnapshot.getTablename() + " ps "
				+ " ON ps." + "PORT_ID" + "=" + "p2rs." + "PORT_ID" + " AND ps." + "DETECTABLE" + "=1 AND " + genSnapshotQuery("ps", snapshotId) + " "
				+ "WHERE  " 
					+ "rs." + "SUBSYSTEM_ID" + "=" + subsystemId + " AND "
					+ "rs." + "DETECTABLE"   + "=1 AND "
					+ genSnapshotQuery("rs", snapshotId) + " "
				+ "GROUP BY "
					+ "rs." + "REDUNDANCY_ID" + ", "
					+ "rs." + "NAME" + ", "
					+ "rs." + "NAME_FORMAT" + ", "
					+ "rs." + "DISPLAY_NAME";

		DBConnection con = dbConnect();
		DBPreparedStatement sqlStatement;
		DBResultSet resultSet = null;
		try {
			try {
				 sqlStatement = con.prepareStatement(sqlStmt);
				 resultSet    = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Error in T_RES_REDUNDANCY_SNAPSHOT query. SQL=" + sqlStmt, con, e);
			}

			CdModuleConfig modConf = null;
			// If the inner catch returns without throwing, resultSet is still null and this line
			// throws a NullPointerException.
			while(resultSet.next()) {
				modConf = new CdModuleConfig(
						deviceId,
						resultSet.getInt   ("REDUNDANCY_ID"),
						resultSet.getString("NAME"),
						resultSet.getShort ("NAME_FORMAT"),
						resultSet.getString("DISPLAY_NAME")
						);
				// A module with ports is an interface module
				modConf.setInterfaceModule(resultSet.getInt(5) > 0);
				moduleConfigList.add(modConf);
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve XIV Module configuration.", con, e);
		} finally {
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}
		
		logging.traceExit(this, methodName, moduleConfigList.size() + " Modules."); 
		return (CdModuleConfig[]) moduleConfigList.toArray(new CdModuleConfig[moduleConfigList.size()]);
	}

	/**
	 * Returns one CdNodeConfig for each detectable SVC redundancy entry that has no computer id,
	 * at the device's snapshot.
	 */
	public CdNodeConfig[] getNodeConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getNodeConfig()";
		
		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);
		
		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not SVC.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}
		
		ArrayList nodeConfigList = new ArrayList();
		
		String snapshotId = Integer.toString(deviceId.getSnapshotId());
		String subsystemId = Integer.toString(deviceId.getDeviceKey());
		
		String nodeId = null;
		
		// A null COMPUTER_ID selects the subsystem's own redundancy entries. Only detectable rows
		// valid at the snapshot are returned.
		String subsystemSql = 
			"SELECT * FROM T_RES_REDUNDANCY_SNAPSHOT " +
			"WHERE COMPUTER_ID is null AND SUBSYSTEM_ID=? AND SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1) AND DETECTABLE = 1";
		
		DBResultSet subsystemResultSet = null;
		DBConnection con = dbConnect();
		logging.debugMax(this, methodName, subsystemSql);
		
		try {
			DBPreparedStatement subsystemStatement = con.prepareStatement(subsystemSql);
			subsystemStatement.setInt(1, Integer.valueOf(subsystemId));
			subsystemStatement.setInt(2, Integer.valueOf(snapshotId));
			subsystemStatement.setInt(3, Integer.valueOf(snapshotId));
	
			subsystemResultSet = subsystemStatement.executeQuery();
			while(subsystemResultSet.next()) {
				// The node id is the part of the name after the last ':'
				if (subsystemResultSet.getString(9) != null) {
					// Takes the text after the last ':' in column 9. With no ':' in it,
					// lastIndexOf gives -1 and the whole string is used; a trailing ':' gives an
					// empty id.
					nodeId = subsystemResultSet.getString(9).substring(
							subsystemResultSet.getString(9).lastIndexOf(':') + 1);
				}
				// Columns are read by position from SELECT *, so this depends on the column order
				// of T_RES_REDUNDANCY_SNAPSHOT.
				nodeConfigList.add(new CdNodeConfig(deviceId, 
						subsystemResultSet.getInt(2),
						subsystemResultSet.getString(9),
						subsystemResultSet.getShort(10),
						subsystemResultSet.getString(13),
						subsystemResultSet.getString (5),
						nodeId,
						subsystemResultSet.getString(12),
						subsystemResultSet.getInt(14)
				));
			}
		} catch (SQLException e) {
			throwServerException(methodName,"HWNPM3002E", "Failed to retrieve SVC Node configuration.", con, e);
		} finally {
			// Only the result set is closed here, not its statement, unlike the other methods.
			try { if (subsystemResultSet != null) subsystemResultSet.close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}
		
		logging.traceExit(this, methodName, nodeConfigList.size() + " detectable Nodes."); 
		return (CdNodeConfig[]) nodeConfigList.toArray(new CdNodeConfig[nodeConfigList.size()]);
	}

	/**
	 * Returns an empty array for any DeviceId; no checks are made and the database is not queried.
	 */
	public CdDeviceAdapterConfig[] getDeviceAdapterConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		ArrayList daConfigList = new ArrayList();
		return (CdDeviceAdapterConfig[]) daConfigList.toArray(new CdDeviceAdapterConfig[daConfigList.size()]);
	}
	
	/**
	 * Returns arrays with a RAID level for device types 1, 2 and 3. For type 2, arrays that share
	 * a name are reduced to one.
	 */
	public CdArrayConfig[] getArrayConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		String methodName = "getArrayConfig()";

		CdArrayConfig arrayConfig = null;
		ArrayList arrayConfigList = new ArrayList();
		HashMap nameList = new HashMap();
		String[] deviceAdapterKeys = new String[2];
		String raidLevel = null;
		String arrayName = "";
		DBResultSet resultSet = null;
	
		logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

		if ( (deviceId.getDeviceType() != 1)
				&& (deviceId.getDeviceType() != 2) 
				&& (deviceId.getDeviceType() != 3)) {
			logging.traceExit(this, methodName, "DeviceId type is not ESS or DS.");
			throw new IllegalArgumentException(methodName + " DeviceId type is not ESS or DS.");
		}
		if (!checkDeviceId(deviceId, (short) 1)) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}

		DBConnection con = dbConnect();

		try {
			String sqlStmt
					= "SELECT "     + "DISK_GROUP_ID"       + ",        "
							        + "TAG"                 + ",        "
							        + "ARRAY"               + ",        "
							        + "DISK_GROUP_NUMBER"   + ",        "
							        + "DDM_SPEED"           + ",        "
							        + "DDM_CAP"             + ",        "
							        + "RAID_LEVEL"          + ",        "
							        + "WIDTH"               + ",        "
							        + "STORAGE_EXTENT_ID"   + ",        "
							        + "DEVICE_ADAPTER1"     + ",        "
							        + "DEVICE_ADAPTER2"     + ",        "
							        + "DA_PAIR_ID" + " "
					+ "FROM   " + "T_RES_DISK_GROUP_SNAPSHOT" + " "
					+ "WHERE  "
					+ "SUBSYSTEM_ID" + " = " + deviceId.getDeviceKey()
					+ " AND " + "SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

			int snapshotId = deviceId.getSnapshotId();

			DBPreparedStatement sqlStatement;

			try {
				sqlStatement = con.prepareStatement(sqlStmt);

				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT resultset.", con, e);
			}

			try {
				while (resultSet.next()) { // For every Array or Rank
					/* Skip rows without a RAID level (null or a blank string) */

					raidLevel = resultSet.getString("RAID_LEVEL");
					// Only null and the exact empty string are skipped; a value made of spaces
					// passes this check.
					if ((raidLevel == null) || (raidLevel.equals(""))) {
						continue;
					} else {
						deviceAdapterKeys[0] = resultSet.getString("DEVICE_ADAPTER1");
						deviceAdapterKeys[1] = resultSet.getString("DEVICE_ADAPTER2");
						arrayName = resultSet.getString("ARRAY");
						// When the ARRAY column has no "-A" in it, TAG is used as the name
						// instead. ARRAY must not be null here, or indexOf throws a
						// NullPointerException.
						if (arrayName.indexOf("-A") == -1)
							arrayName = resultSet.getString("TAG");
						arrayConfig = new CdArrayConfig(deviceId, resultSet.getInt("DISK_GROUP_ID"), arrayName,
								                        resultSet.getString("DDM_SPEED"), resultSet.getDouble("DDM_CAP"),
								                        raidLevel, resultSet.getShort("WIDTH"), resultSet.getInt("STORAGE_EXTENT_ID"),
								                        deviceAdapterKeys, resultSet.getInt("DA_PAIR_ID"));

						/*
						 * For device type 2, keep only one array per array name:
						 * the one with the lowest disk group number.
						 */
						if (deviceId.getDeviceType() == 2) {
							short sDGnum = resultSet.getShort("DISK_GROUP_NUMBER");
							// nameList maps an array name to a pair: element 0 is the
							// CdArrayConfig kept so far and element 1 is its disk group number as
							// a Short.
							Object[] aobj = (Object[]) nameList.get(arrayName);
							Short shTmp = (aobj == null) ? null : (Short) aobj[1];
							// Ties (>=) let a later row with an equal disk group number replace
							// the earlier one, so among equal numbers the last row read is kept.
							// The replaced config is taken out of arrayConfigList before the new
							// one is added, so each name appears at most once.
							if (shTmp == null || shTmp.shortValue() >= sDGnum) {
								if (aobj != null)
									arrayConfigList.remove(aobj[0]);
								nameList.put(arrayName, new Object[] { arrayConfig, new Short(sDGnum) });
							} else
								continue; // skip this one
						}
						arrayConfigList.add(arrayConfig);
					}
				} // end while resultSet.next

			} catch (SQLException e) {
				throwServerException(methodName,"HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT rows.", con, e);
			}
		} finally {
			try { if (resultSet != null) resultSet.close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); } 
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, arrayConfigList.size() + " Arrays."); 
		return (CdArrayConfig[]) arrayConfigList.toArray(new CdArrayConfig[arrayConfigList.size()]);
	}

	public CdRankConfig[] getRankConfig( DeviceId deviceId ) 
	throws IllegalArgumentException, TPCServerException {
		final String methodName = "getRankConfig()";

		CdRankConfig 	rankConfig 	= null;
		ArrayList     	rankConfigList 	= new ArrayList();
		HashMap			nameList = new HashMap();
		ArrayList		arrayList = new ArrayList();
		int[]			arrayKeys = null;
		String			rankId = null;
		Hashtable		clusterList = new Hashtable();
		int				controllerKey = 0;
		int             poolKey = -1;		

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);
		
		// Check input parameters.
		// We throw an error if the device type is not ESS or DS
		if (deviceId.getDeviceType() != 1
				&& deviceId.getDeviceType() != 2
    			&& deviceId.getDeviceType() != 3 ) {
			logging.traceExit(this, methodName, "DeviceId type is not ESS or DS.");
			throw new IllegalArgumentException(methodName+" DeviceId type is not ESS or DS.");
		}
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}

		// Get a connection to the repository
		DBConnection con = dbConnect();
		DBResultSet resultSet = null;
		DBResultSet resultSet2 = null;
		DBResultSet resultSet3 = null;

		try {

			// Prepare the query to get all ranks for the device
			String sqlStmt =
				"SELECT STORAGE_EXTENT_ID,        EXTENT_TYPE,        DISPLAY_NAME,        POOL_ID,        NAME,        RANK_ID "+
				"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
				"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
				"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
			int snapshotId = deviceId.getSnapshotId();

			// Execute the query to get the resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset.", con, e);
			}

			// Retrieve the resultset rows and build CdRankConfig objects for each rank
			try {
				while(resultSet.next()) {
					// Skip extents with unknown RANK_ID 
					rankId = resultSet.getString("RANK_ID");
					// Extents without a RANK_ID never reach the CdRankConfig constructor, so every
					// returned rank has a non-null rank id.
					if ( rankId == null ) {
						logging.traceMsg(this, methodName, "Skipping rank with no pool: " + resultSet.getInt("STORAGE_EXTENT_ID"));
						continue;
					} else {
						// Prepare the query to get all disk groups for the current rank
						sqlStmt =
							"SELECT DISK_GROUP_ID,        DISK_GROUP_NUMBER,        ARRAY "+
							"FROM   T_RES_DISK_GROUP_SNAPSHOT "+
							"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						    "       STORAGE_EXTENT_ID = "+resultSet.getInt("STORAGE_EXTENT_ID")+" AND "+
							"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

						// Execute the select statement to get the resultset
						try {
							DBPreparedStatement dqs = con.prepareStatement(sqlStmt);
							dqs.setInt(1, snapshotId);
							dqs.setInt(2, snapshotId);
							// resultSet2 is reassigned for each rank, and only the statement of
							// the last one is closed in the finally block.
							resultSet2 = dqs.executeQuery();
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT resultset.", con, e);
						}

						// Retrieve all rows for the select statement
						try {
							while(resultSet2.next()) {			
								// For device type 2, only consider the disk group with the lowest disk group number in the array
								if ( deviceId.getDeviceType() == 2 ) {
									short sDGnum = resultSet2.getShort("DISK_GROUP_NUMBER");
									int iDGid = resultSet2.getInt("DISK_GROUP_ID");
									String arrNam = resultSet2.getString("ARRAY");
									// nameList is created once per call, not per rank, so the
									// lowest-number choice for an array name spans every rank of
									// the device. An array already won by an earlier rank can be
									// replaced here, and the remove on arrayList then finds
									// nothing because that list was cleared after the earlier
									// rank.
									Object[] aobj = (Object[])nameList.get(arrNam);
									Short shTmp = (aobj == null ? null : (Short)aobj[1]);
									// Keeps, per ARRAY name, the disk group with the lowest
									// DISK_GROUP_NUMBER seen so far. A row whose number is lower
									// or equal replaces the earlier entry and removes its id from
									// arrayList; a higher number is skipped. Example: rows for one
									// array with numbers 3, then 1, then 2 leave only the id of
									// number 1.
									if ( shTmp == null || ! (shTmp.shortValue() < sDGnum )) {
										if ( aobj != null ) {
											// remove(Object) matches by equals on the Integer id,
											// not by index, because aobj[0] is an Integer.
											arrayList.remove(aobj[0]);
										}
										nameList.put(arrNam, new Object[] {new Integer(iDGid), new Short(sDGnum)});
									} else {
										continue;
									}
								}
								arrayList.add(new Integer(resultSet2.getInt("DISK_GROUP_ID")));
							}
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_DISK_GROUP_SNAPSHOT rows.", con, e);
						}

						// arrayKeys is copied before the clear so the list can be reused for the
						// next rank. A rank with no disk group rows gets an empty array, not null.
						arrayKeys = arrayListToIntArray(arrayList);
						arrayList.clear();
						
						// controller(clusterID) of the ranks
						poolKey = resultSet.getInt("POOL_ID");
						
						if ( deviceId.getDeviceType() == 1 || deviceId.getDeviceType() == 3
			    					|| deviceId.getDeviceType() == 2 ) {
				    	 // check cache for cluster/controller
						 if (!clusterList.containsKey((new Integer(poolKey)))) {
							String colName = null;
							
							// Device types 2 and 3 use the rank group as cluster id
							if ( deviceId.getDeviceType() == 3 
									|| deviceId.getDeviceType() == 2 ) {
								colName = "RANK_GROUP";
							// Device type 1 uses the LSS as cluster id
							} else if ( deviceId.getDeviceType() == 1) {
								colName = "LSS";
							}
							
							sqlStmt =
								"SELECT "+colName+" " +
								"FROM   T_RES_STORAGE_POOL_SNAPSHOT " +
								"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
								"       POOL_ID = "+poolKey+" AND "+
								"       DETECTABLE = 1 AND "+
								"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
							// Execute the query to get the resultset
							try {
								DBPreparedStatement dqs = con.prepareStatement(sqlStmt);
								dqs.setInt(1, snapshotId);
								dqs.setInt(2, snapshotId);
								resultSet3 = dqs.executeQuery();
							} catch (SQLException e) {
								throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT resultset.", con, e);
							}
							
							// Retrieve the cluster id of the pool and cache it
							try {
								while (resultSet3.next()) {
									if ( deviceId.getDeviceType() == 3 
											|| deviceId.getDeviceType() == 2 ) {
										controllerKey = resultSet3.getInt(1);
									} else if ( deviceId.getDeviceType() == 1) {
										controllerKey = resultSet3.getInt(1);
										// For device type 1 the cluster id is the parity of the
										// LSS: an even LSS maps to 0 and an odd one to 1, so LSS
										// 0x11 (17) gives 1. This matches the rule in
										// getStoragePoolConfig.
										controllerKey = ((controllerKey % 2) == 0) ? 0 : 1;
									}
									// If the pool query returns no row, no entry is cached.
									// controllerKey then keeps the value from the previous rank,
									// or 0 for the first rank, and the same lookup runs again for
									// the next rank of that pool.
									clusterList.put(new Integer(poolKey), new Integer(controllerKey));
								}
							} catch (SQLException e) {
								throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT rows.", con, e);
							}
					 	 } else {
					 		// Cache hit: clusterList is keyed by POOL_ID, so ranks that share a
					 		// pool run the pool query only once per call.
					 		controllerKey = ((Integer)clusterList.get(new Integer(poolKey))).intValue();
					 	 }
			    	}
					}
					
					// Create the CdRankConfig object for the current rank
					rankConfig = new CdRankConfig(deviceId, resultSet.getInt("STORAGE_EXTENT_ID"),
									resultSet.getString("NAME"), resultSet.getString("DISPLAY_NAME"),
									resultSet.getString("RANK_ID"), resultSet.getInt("EXTENT_TYPE"), arrayKeys, resultSet.getInt("POOL_ID"));
					// controllerKey is never reset between ranks. A rank whose pool yields no
					// cluster row inherits the previous rank's cluster id.
					rankConfig.getComponentId().setClusterId((short)controllerKey);
					// Add the CdRankConfig object to the rankConfigList list
					rankConfigList.add(rankConfig);
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT rows.", con, e);
			}
		} finally {
			// Close all resultsets
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet2 != null) resultSet2.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet3 != null) resultSet3.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			// Disconnect from the repository
			this.dbDisconnect(con);
		}

		logging.traceExit(this, methodName, rankConfigList.size()+" Ranks.");
		return (CdRankConfig[]) rankConfigList.toArray( new CdRankConfig[ rankConfigList.size() ]);
	}

	
	
	
	public CdStoragePoolConfig[] getStoragePoolConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
		final String methodName = "getStoragePoolConfig()";

		CdStoragePoolConfig poolConfig = null;
		ArrayList   poolConfigList = new ArrayList();
		ArrayList   rankList = new ArrayList();
		int         poolKey =0;
		int         ioGroupKey =0;
		double      capacity = 0.0;
		ArrayList   volumeList = new ArrayList();
		int[]       volumeKeys = null;
		ArrayList   ioGroupList = new ArrayList();
		int[]       ioGroupKeys = null;
		int[]      rankKeys = null;
		boolean     bPrimordial = false;
		int			controllerKey = 0;
		int			iLss = 0;
		boolean		bDSDevice = false;
		boolean		bESSDevice = false;

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);

		// Check input parameters
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}

		// Connect to the db repository
		DBConnection con = dbConnect();
		DBResultSet resultSet = null;
		DBResultSet resultSet2 = null;
		DBResultSet resultSet3 = null;
		if ( deviceId.getDeviceType() == 3 ||
			 deviceId.getDeviceType() == 2 ) {
			bDSDevice = true;
		} else if (deviceId.getDeviceType() == 1) {
			bESSDevice = true;
		}
		
		try {
			// Prepare the query to get all pools for the device
			
			String selectSql = "SELECT POOL_ID,        CAPACITY,        INSTANCE_ID,        DISPLAY_NAME,        NAME,        PRIMORDIAL ";
			if (bDSDevice)
				selectSql += ", RANK_GROUP ";			
			if (bESSDevice)
				selectSql += ", LSS ";
			String sqlStmt = selectSql + 
			"FROM   T_RES_STORAGE_POOL_SNAPSHOT "+
			"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
			"       DETECTABLE = 1 AND "+
			"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
			int snapshotId = deviceId.getSnapshotId();

			// Execute the query to get the resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT resultset.", con, e);
			}

			// Retrieve the resultset rows and build pool config objects for each pool
			try {
				while (resultSet.next()) {	
					// skip Primordial pools
					if (resultSet.getShort("PRIMORDIAL") == 1) {
						continue;
					}
					
					poolKey = resultSet.getInt("POOL_ID");
					capacity = resultSet.getDouble("CAPACITY");
					
					if ( bDSDevice ) { 
						controllerKey = resultSet.getInt("RANK_GROUP");
					}
					if ( bESSDevice ) {
						iLss = resultSet.getInt("LSS");
					}

					// Prepare the query to get all volumes for the current pool
					volumeList.clear();
					sqlStmt =
						"SELECT POOL_ID,        CAPACITY,        IO_GROUP_ID,        SVID "+
						"FROM   T_RES_STORAGE_VOLUME_SNAPSHOT "+
						"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						"       POOL_ID = "+poolKey+" AND "+
						"       DETECTABLE = 1 AND "+
						"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

					// Execute the query to get the resultset
					try {
						DBPreparedStatement dps = con.prepareStatement(sqlStmt);
						dps.setInt(1, snapshotId);
						dps.setInt(2, snapshotId);
						resultSet2 = dps.executeQuery();
					} catch (SQLException e) {
						throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT resultset.", con, e);
					}

					// Retrieve all resultset rows and add the volume id to the volume list
					try {
						while(resultSet2.next()) {
							volumeList.add(new Integer(resultSet2.getInt("SVID")));	
							
							// I/O group ids are collected only for device type 4, and without
							// duplicates. The list is cleared only when a type 4 pool is built.
							if ( deviceId.getDeviceType() == 4 ) {
								ioGroupKey = resultSet2.getInt("IO_GROUP_ID");
								
								if (!ioGroupList.contains((new Integer(ioGroupKey)))) {
									ioGroupList.add(new Integer(ioGroupKey));
								}
							}
						}
					} catch (SQLException e) {
						throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_VOLUME_SNAPSHOT rows.", con, e);
					}
					
					// Get Ranks
					if ( deviceId.getDeviceType() == 1
							|| deviceId.getDeviceType() == 2 
							|| deviceId.getDeviceType() == 3
							|| deviceId.getDeviceType() == 4 ) {
						// Prepare the query to get all ranks of the current pool
						sqlStmt =
							"SELECT STORAGE_EXTENT_ID "+
							"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
							"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
						    "       POOL_ID = "+poolKey+" AND "+
							"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

						// Execute the select statement to get the resultset
						try {
							DBPreparedStatement dps2 = con.prepareStatement(sqlStmt);
							dps2.setInt(1, snapshotId);
							dps2.setInt(2, snapshotId);
							resultSet3 = dps2.executeQuery();
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset.", con, e);
						}

						// Retrieve all rows for the select statement
						try {
							// rankList is cleared after every conversion, so each pool gets only
							// its own extents.
							while(resultSet3.next()) {			
								rankList.add(new Integer(resultSet3.getInt("STORAGE_EXTENT_ID")));
							}
						} catch (SQLException e) {
							throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_EXTENT_SNAPSHOT rows.", con, e);
						}

						// Only device types 1 to 4 set rankKeys. For other types it stays null and
						// is not passed to the generic pool constructor.
						rankKeys = arrayListToIntArray(rankList);
						rankList.clear();
					}

					// Create the CdStoragePoolConfig object for the current pool		
					volumeKeys = arrayListToIntArray(volumeList);
					volumeList.clear();
					if ( resultSet.getShort("PRIMORDIAL") == 1) {
						bPrimordial = true;
					} else {
						bPrimordial = false;
					}
																	
	                if ( deviceId.getDeviceType() == 1 
	                        || deviceId.getDeviceType() == 2
	                        || deviceId.getDeviceType() == 3) {				    	
	                    if ( bESSDevice ) {
	                    	// ESS pools take their controller from LSS parity, the same rule used
	                    	// in getRankConfig. DS pools keep the RANK_GROUP read above.
	                    	controllerKey = (iLss % 2) == 0 ? 0 : 1;
	                    }
	                    // CAPACITY is multiplied by 512.0, which suggests a count of 512-byte
	                    // blocks converted to bytes. For example, 2048 gives 1048576.0.
	                    poolConfig = new CdStoragePoolESSDS(deviceId, poolKey, 512.0*capacity, volumeKeys,
																resultSet.getString("INSTANCE_ID"), resultSet.getString("DISPLAY_NAME"),
																rankKeys, controllerKey, bPrimordial);
	                } else {
	                	if ( deviceId.getDeviceType() == 4 ) {
	            			ioGroupKeys = arrayListToIntArray(ioGroupList);
	                		ioGroupList.clear();
	                		poolConfig = new CdStoragePoolSVC(deviceId, poolKey, 512.0*capacity, volumeKeys,
														resultSet.getString("NAME"), resultSet.getString("DISPLAY_NAME"),
														rankKeys, ioGroupKeys, bPrimordial);
	                	} else {
	                		poolConfig = new CdStoragePoolConfig(deviceId, poolKey, 512.0*capacity, volumeKeys,
															resultSet.getString("INSTANCE_ID"), resultSet.getString("DISPLAY_NAME"), 
															bPrimordial);
	                	}
	                }
					// Add the pool config object to the poolConfigList list
					poolConfigList.add(poolConfig);
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_POOL_SNAPSHOT rows.", con, e);
			}
		} finally {
			// Close resultsets
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }
			try { if (resultSet2 != null) resultSet2.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }	
			try { if (resultSet3 != null) resultSet3.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e); }		
			// Disconnect from the repository
			this.dbDisconnect(con);
		}
		logging.traceExit(this, methodName, poolConfigList.size()+" Pools.");
		// The array type depends on the device type so callers can cast to the subclass array. For
		// types 1 to 4 every element added must be of that subclass, or toArray throws
		// ArrayStoreException.
		if ( deviceId.getDeviceType() == 1 
                || deviceId.getDeviceType() == 2
                || deviceId.getDeviceType() == 3) {	
			return (CdStoragePoolESSDS[]) poolConfigList.toArray( new CdStoragePoolESSDS[ poolConfigList.size() ]);
		} else if ( deviceId.getDeviceType() == 4) {
			return (CdStoragePoolSVC[]) poolConfigList.toArray( new CdStoragePoolSVC[ poolConfigList.size() ]);
		} else {
			return (CdStoragePoolConfig[]) poolConfigList.toArray( new CdStoragePoolConfig[poolConfigList.size() ]);
		}
	}


	public CdMDiskConfig[] getMDiskConfig( DeviceId deviceId ) throws IllegalArgumentException, TPCServerException {
		final String methodName = "getMDiskConfig()";

		CdMDiskConfig mDiskConfig = null;
		ArrayList	  mDiskConfigList = new ArrayList();

		logging.traceEntry(this, methodName, "DeviceId="+deviceId);
		
		// Check the input parameters
		// Throw exception if device type is not a SVC Device
		if (deviceId.getDeviceType() != 4) {
			logging.traceExit(this, methodName, "DeviceId type is not SVC.");
			throw new IllegalArgumentException(methodName+" DeviceId type is not SVC.");
		}
		if ( !checkDeviceId(deviceId, (short) 1) ) {
			logging.traceExit(this, methodName, "DeviceId is invalid.");
			throw new IllegalArgumentException(methodName+" DeviceId is invalid.");
		}
		int snapshotId = deviceId.getSnapshotId();

		DBResultSet resultSet = null;

		// get a connection to database
		DBConnection con = dbConnect();
		try {

			// Ask for all mdisks for SVC
			String sqlStmt = 
				"SELECT STORAGE_EXTENT_ID,        DEVICE_ID,        DISPLAY_NAME,        ELEMENT_NAME,        POOL_ID,        RAID_LEVEL "+
				"FROM   T_RES_STORAGE_EXTENT_SNAPSHOT "+
				"WHERE  SUBSYSTEM_ID = "+deviceId.getDeviceKey()+" AND "+
				"SNAPSHOT_ID <= ? AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

			// Execute the query to get a resultset
			try {
				DBPreparedStatement sqlStatement = con.prepareStatement(sqlStmt);
				sqlStatement.setInt(1, snapshotId);
				sqlStatement.setInt(2, snapshotId);
				resultSet = sqlStatement.executeQuery();
				
				// Retrieve the resultset and add all MDisks to the output list
				while(resultSet.next()) {
					// Create the CdMDiskConfig object
					mDiskConfig = new CdMDiskConfig(deviceId, resultSet.getInt("STORAGE_EXTENT_ID"),
							resultSet.getString("DEVICE_ID"), resultSet.getString("DISPLAY_NAME"),
							resultSet.getString("ELEMENT_NAME"), resultSet.getString("RAID_LEVEL"), resultSet.getInt("POOL_ID"));
					mDiskConfigList.add(mDiskConfig);
				}
			} catch (SQLException e) {
				// The SQL text is included in the message to aid diagnosis. The same catch also
				// covers failures that happen while reading rows.
				throwServerException(methodName, "HWNPM3002E", "Unable to get the T_RES_STORAGE_EXTENT_SNAPSHOT resultset ("+sqlStmt+").", con, e);
			}
		} finally {
			// Close the resultset
			try { if (resultSet != null) resultSet.getStatement().close(); } 
			catch (SQLException e) { logging.traceException(this, methodName, e);	}
			// close the connection to database
			this.dbDisconnect(con);
		}

		logging.traceExit(this, methodName, mDiskConfigList.size()+" MDisks.");
		return (CdMDiskConfig[]) mDiskConfigList.toArray( new CdMDiskConfig[ mDiskConfigList.size() ]);
	}

    
    /**
     * Get a list of all the Disks defined in the specified device,
     * including the extended information for each disk.
     *
     * @param deviceId Device ID
     * @return Array of CdDiskConfig objects
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
    public CdDiskConfig[] getDiskConfig(DeviceId deviceId)
        throws IllegalArgumentException, TPCServerException {

        final String METHOD = "getDiskConfig()";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        ArrayList diskList = null;
        CdDiskConfig currDisk = null;
        DBConnection con = null;
        DBResultSet rs = null;

        // check deviceID
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, METHOD, "DeviceId is invalid.");
            throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
        }

        String sqlQuery = "select pv.PHYSICAL_VOLUME_ID"
                + ", pv.DEVICE_ID"
                + ", pv.NAME"
                + ", pv.DISPLAY_NAME"
                + ", pv.DISK_TYPE"
                + ", pv.IS_SOLID_STATE"
                + ", pv.IS_ENCRYPTABLE"
                + ", pv.CAPACITY"
                + ", pv.SPEED"
                + ", pv.DISK_GROUP_ID"
                + ", sx.STORAGE_EXTENT_ID"
                + " from " + PhysicalVolumeSnapshot.getTablename() + " pv"
                + " left outer join " + Physicalvolume2extentSnapshot.getTablename() + " v2x"
                + " on pv.PHYSICAL_VOLUME_ID"
                + "=" + "v2x.PHYSICAL_VOLUME_ID"
                + " AND " + genSnapshotQuery("v2x", deviceId.getSnapshotId())
                + " left outer join " + StorageExtentSnapshot.getTablename() + " sx"
                + " on sx.STORAGE_EXTENT_ID"
                + "=" + "v2x.STORAGE_EXTENT_ID" + " AND " + genSnapshotQuery("sx", deviceId.getSnapshotId())
                + " where pv.SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                // modify SQL to include only detectable DISKS
                + " AND DETECTABLE=1"
                + " AND " + genSnapshotQuery("pv", deviceId.getSnapshotId());

        con = dbConnect();
        diskList = new ArrayList();
        try {
            DBPreparedStatement sqlStatement
                    = con.prepareStatement(sqlQuery);

            rs = sqlStatement.executeQuery();

            while (rs.next()) {
                String extName = rs.getString(4);
                // DISPLAY_NAME is column 4. When it is null, NAME (column 3) is used instead.
                if (extName == null) { // fall back to the name
                    extName = rs.getString(3);
                }
                currDisk = new CdDiskConfig(deviceId,
                        rs.getInt(1),
                        rs.getString(2),
                        extName,
                        rs.getShort(5),
                        rs.getShort(6),
                        rs.getShort(7),
                        rs.getLong(8),
                        rs.getString(9),
                        rs.getInt(10),
                        rs.getInt(11));

                diskList.add(currDisk);
            }

        } catch (SQLException e) {
            logging.traceException(this, METHOD, e,
                    "Unable to retrieve disk info. (" + sqlQuery + ")");

            throwServerException(METHOD,
                    "HWNPM3002E", "Unable to query table "
                    + "T_RES_PHYSICAL_VOLUME_SNAPSHOT"
                    + ".", con, e);
        } finally {
            // Closing the statement also releases its result set. A failure here is only traced,
            // so an earlier server exception is not hidden.
            try {
                if (rs != null) {
                    rs.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }

            dbDisconnect(con);
        }

        // now return the disks for this device
        logging.traceExit(this, METHOD, "Found " + diskList.size() + " disks.");
        return ((CdDiskConfig[]) diskList.toArray(new CdDiskConfig[diskList.size()]));
    }

    /**
     * Get a list of all the volumes in the specified device,
     * including the extended information for each volume.
     *
     * @param deviceId Device ID
     * @param volFilter restrict to these volume IDs. Null for no filter.
     * @return Array of CdVolumeConfig objects
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
    public CdVolumeConfig[] getVolumeConfig(DeviceId deviceId, Vector volFilter)
        throws IllegalArgumentException, TPCServerException {

        final String METHOD = "getVolumeConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);

        ArrayList volList = null;
        CdVolumeConfig volConfig = null;
        CdNodeConfig[] nodeList = null;
        CdNodeConfig nodeConf = null;
        HashMap nodeMap = null;
        String nodeNum = null;
        String volName = null;
        String raidLevel = null;
        // hash maps of keys versus data arrays
        HashMap rankMap = null;         // Volume:Rank(Extent) series
        HashMap extMap = null;          // Volume:Extent(Slot) series
        HashMap hostMap = null;         // Volume:Host Connection series

        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        // check deviceId
        if (!checkDeviceId(deviceId, (short) 1)) {
            logging.traceExit(this, METHOD,
                    "DeviceId is invalid.");
            throw new IllegalArgumentException(METHOD + " DeviceId is invalid.");
        }

        // get volume info for this device
        sql = "SELECT sv.SVID"
                + ", sv.NAME"
                + ", sv.VOLUME_ID"
                + ", sv.ELEMENT_NAME"
                + ", sv.NAME_FORMAT"
                + ", sv.DISPLAY_NAME"
                + ", sv.CAPACITY"
                + ", sv.POOL_ID"
                + ", sv.PREFERRED_NODE"//9
                + ", sv.IO_GROUP_ID"
                + ", sv.IS_SE_VOLUME"
                + ", sp.RAID_LEVEL"
                + ", sp.RANK_GROUP"
                + ", sp.LSS"
                + ", sv.FORMAT" //15

                + " FROM  " + StorageVolumeSnapshot.getTablename() + " sv "
                + " JOIN " + StoragePoolSnapshot.getTablename() + " sp "
                + " ON sv.POOL_ID"
                + "=sp.POOL_ID"
                + " AND " + genSnapshotQuery("sp.", deviceId.getSnapshotId())
                + " WHERE sv.SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                // modify SQL to include only detectable volumes
                + " AND sv.DETECTABLE=1"
                + " AND " + genSnapshotQuery("sv.", deviceId.getSnapshotId());

        short devType = deviceId.getDeviceType();

        // for SVC, load the nodes to resolve preferred nodes
        if (devType == 4) {
            nodeMap = new HashMap();
            nodeList = getNodeConfig(deviceId);
            // build node id:number map, for preferred nodes
            for (CdNodeConfig cnc : nodeList) {
                // The node number is the text after the last colon of the node name, or the whole
                // name if it has no colon. It is matched against PREFERRED_NODE from the volume
                // row.
                nodeNum = cnc.getName().substring(cnc.getName().lastIndexOf(':') + 1);
                nodeMap.put(nodeNum, cnc);
            }
        }

        volList = new ArrayList();
        rankMap = new HashMap();
        extMap = new HashMap();
        // Both helpers open and release their own connections before this method opens its own, so
        // at most one connection from this method is held at a time.
        getVolume2ExtentConfig(deviceId, volFilter, rankMap, extMap);
        hostMap = new HashMap();
        getVolumeMappingConfig(deviceId, volFilter, hostMap);
        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                int volKey = res.getInt(1);
                // The filter is applied in Java after reading, so the query still returns every
                // detectable volume of the device.
                if (volFilter != null
                        && !volFilter.contains(volKey)) {
                    continue;
                }
                // volume name: NAME, VOLUME_ID for SVC, ELEMENT_NAME for XIV
                volName = res.getString(2);  // NAME
                String temp1 = res.getString(3);   // VOLUME_ID
                String temp2 = res.getString(4);   // ELEMENT_NAME
                if (temp1 != null && devType == 4) {
                    volName = temp1;       // get svc volname VOLUME_ID  
                }

                // keep only the last 4 characters of the name
                if (volName.length() > 4) {
                    volName = volName.substring(volName.length()-4);
                }

                // For type 7 the element name replaces the result above, even when it is null.
                if (devType == 7) {
                    volName = temp2;       // get xiv volname ELEMENT_NAME
                }

                short eseVol = 2;
                if (res.getShort(11) > 0) {
                    eseVol = 3;    // space efficient volume
                }

                raidLevel = res.getString(12);
                if (raidLevel == null) {
                    raidLevel = "";
                }

                // affinity: rank group for types 2 and 3,
                // even/odd LSS for type 1, otherwise 0
                short affinity;
                if (devType == 3 || devType == 2) {
                    affinity = res.getShort(13);
                } else if (devType == 1) {
                    // Type 1 affinity is the LSS parity: LSS 5 gives 1 and LSS 6 gives 0.
                    affinity = (short) (res.getShort(14) % 2);
                } else {
                    affinity = 0;
                }

                // get and fix rank and extent
                int rankList[] = (int[]) rankMap.get(volKey);
                long extList[] = (long[]) extMap.get(volKey);
                if (rankList != null) {
                    // ese volume? dump rank/extent info
                    if (eseVol == 3) {
                        rankList = null;
                        extList = null;
                    } // single extent without a count: use the volume capacity
                    else if (rankList.length == 1 && extList[0] <= 0) {
                        // A single extent row whose count is missing or not positive is given the
                        // whole volume size, so a one-rank volume still reports its full size.
                        // CAPACITY is multiplied by 512, so 2048 becomes 1048576. This writes into
                        // the array held in extMap, so the map sees the change as well.
                        extList[0] = res.getLong(7) * 512;
                    } // if any extent count is missing, drop both lists
                    else if (rankList.length > 1) {
                        // With several ranks, one missing count makes the split across ranks
                        // unknown, so both lists are dropped together. Keeping one without the
                        // other would break the index pairing between rankList and extList.
                        for (int i = extList.length - 1; i >= 0; i--) {
                            if (extList[i] <= 0) {
                                rankList = null;
                                extList = null;
                                break;    // quit checking
                            }
                        }
                    }
                }

                // get preferred svc node id ... and volume type
                if (deviceId.getDeviceType() == 4) {
                    nodeNum = res.getString(9);
                    nodeConf = (CdNodeConfig) nodeMap.get(nodeNum);
                    int nodeKey;
                    if (nodeConf != null) {
                        nodeKey = nodeConf.getComponentId().getCompKey();
                    } else {
                        // use -1 for none
                        nodeKey = -1;
                        logging.debugMax(this, METHOD,
                                "Unable to determine preferred node ("
                                + nodeNum + ") for VDisk " + res.getString(6));
                    }
                    volConfig = new CdVolumeSVC(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            res.getInt(10),      // I/O group
                            nodeKey, // preferred node
                            (int[]) hostMap.get(volKey));
                } else if (deviceId.getDeviceType() == 3
                        || deviceId.getDeviceType() == 2) {
                    volConfig = new CdVolumeDS(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getShort(15),      // volume format
                            raidLevel,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            eseVol,
                            (int[]) hostMap.get(volKey));
                    // and set the cluster or rank group number
                    volConfig.getComponentId().setClusterId(affinity);
                } else if (deviceId.getDeviceType() == 7) {
                    volConfig = new CdVolumeXIV(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            res.getInt(8),         // pool id
                            true,
                            (int[]) hostMap.get(volKey));
                } else {
                    volConfig = new CdVolumeConfig(deviceId,
                            volKey,
                            volName,
                            res.getShort(5),       // name format
                            res.getString(6),      // display name
                            res.getLong(7) * 512,
                            raidLevel,
                            res.getInt(8),         // pool id
                            rankList,
                            extList,
                            (int[]) hostMap.get(volKey));

                    volConfig.getComponentId().setClusterId(affinity);  //maybe 0
                }

                volList.add(volConfig);
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E", "Could not get the "
                    + "T_RES_STORAGE_VOLUME_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }

            dbDisconnect(con);
        }

        logging.traceExit(this, METHOD,
                volList.size() + " Volumes.");

        // return an SVC array for SVC devices
        if (deviceId.getDeviceType() == 4) {
            return ((CdVolumeSVC[]) volList.toArray(new CdVolumeSVC[volList.size()]));
        }
        return ((CdVolumeConfig[]) volList.toArray(new CdVolumeConfig[volList.size()]));
    }

    /**
     * Get logical volume to rank/slot (series of extents) information from
     * the extent table.
     *
     * @param deviceId device to get db rows for
     * @param volFilter list of volumes to use for filtering
     * @param rankMap filled with volume id to extent id array
     * @param extMap filled with volume id to extent count array
     */
    private void getVolume2ExtentConfig(DeviceId deviceId, Vector volFilter, HashMap rankMap, HashMap extMap) {
        final String METHOD = "getVolume2ExtentConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        Integer volId = 0;
        Integer extId = 0;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        sql = "SELECT VOLUME_ID"
                + ", STORAGE_EXTENT_ID"
                + ", TOTAL_NUM_EXTENTS"
                + " FROM " + Volume2extentSnapshot.getTablename()
                + " WHERE VOLUME_ID"
                + " IN (" + "SELECT SVID"
                + " FROM " + StorageVolumeSnapshot.getTablename()
                + " WHERE SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId()) + ")"
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId())
                + " ORDER BY VOLUME_ID" + ", "
                + "STORAGE_EXTENT_ID";

        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                if (volFilter != null
                        && !volFilter.contains(res.getInt(1))) {
                    continue;
                }
                // skip duplicate rows
                if ((res.getInt(1) == volId) && (res.getInt(2) == extId)) {
                    logging.traceMsg(this, METHOD,
                            "Duplicate Volume2Extent rows for " + deviceId.getTraceName()
                            + ", snap=" + deviceId.getSnapshotId()
                            + ", devId=" + deviceId.getDeviceKey()
                            + ", volId=" + volId
                            + ", extId=" + extId
                            + ", query=" + sql);
                    continue;
                }
                // read as objects, they are used as hash keys
                volId = (Integer) res.getObject(1);
                extId = (Integer) res.getObject(2);
                Long extNum = (Long) res.getObject(3);
                if (extNum == null) {
                    extNum = (long) -1;    // null is -1
                }
                // get list from hash or new one if first
                ArrayList list = (ArrayList) rankMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    rankMap.put(volId, list);
                }
                list.add(extId);

                // get number of extents for this volume
                list = (ArrayList) extMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    extMap.put(volId, list);
                }
                // Entries go into extMap in the same order as into rankMap, so index i of the
                // extent count array belongs to the extent id at index i of the rank array.
                list.add(extNum);               // rank[0] links to extents[0]
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E",
                    "Could not get the "
                    + "T_RES_VOLUME2EXTENT_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }
            res = null;
            stmt = null;

            dbDisconnect(con);
        }

        // convert the collected lists to arrays
        Iterator itr = rankMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            me.setValue(arrayListToIntArray(((ArrayList) me.getValue())));
        }
        Iterator itr1 = extMap.entrySet().iterator();
        while (itr1.hasNext()) {
            Map.Entry me = (Map.Entry) itr1.next();
            me.setValue(arrayListToLongArray(((ArrayList) me.getValue())));
        }
        logging.traceExit(this, METHOD,
                " " + rankMap.size() + " vols");


    }

    /**
     * Get the host connections of the volumes from StorageVolumeMapping.
     *
     * @param deviceId device to get db rows for
     * @param volFilter list of volumes to use for filtering
     * @param hostMap filled with volume id to masking info id array
     */
    private void getVolumeMappingConfig(DeviceId deviceId, Vector volFilter, HashMap hostMap) {
        final String METHOD = "getVolumeMappingConfig";
        logging.traceEntry(this, METHOD, "DeviceId=" + deviceId);
        Integer volId = 0;
        Integer hostId = 0;
        DBConnection con = null;
        DBPreparedStatement stmt = null;
        DBResultSet res = null;
        String sql = null;

        // masking info ids per volume
        sql = "SELECT SVID"
                + ", MASKING_INFO_ID"
                + " FROM " + StorageVolmapSnapshot.getTablename()
                + " WHERE SVID"
                + " IN (" + "SELECT SVID"
                + " FROM " + StorageVolumeSnapshot.getTablename()
                + " WHERE SUBSYSTEM_ID"
                + "=" + deviceId.getDeviceKey()
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId()) + ")"
                + " AND " + genSnapshotQuery("", deviceId.getSnapshotId())
                + " ORDER BY SVID" + ", "
                + "MASKING_INFO_ID";

        con = dbConnect();

        try {

            stmt = con.prepareStatement(sql);
            res = stmt.executeQuery();

            while (res.next()) {
                // filter by the requested volumes
                if (volFilter != null
                        && !volFilter.contains(res.getInt(1))) {
                    continue;
                }
                // skip duplicate rows
                if ((res.getInt(1) == volId) && (res.getInt(2) == hostId)) {
                    logging.traceMsg(this, METHOD,
                            "Duplicate VolumeMapping rows for " + deviceId.getTraceName()
                            + ", snap=" + deviceId.getSnapshotId()
                            + ", devId=" + deviceId.getDeviceKey()
                            + ", volId=" + volId
                            + ", hostId=" + hostId
                            + ", query=" + sql);
                    continue;
                }

                volId = (Integer) res.getObject(1);
                hostId = (Integer) res.getObject(2);
                ArrayList list = (ArrayList) hostMap.get(volId);
                if (list == null) {
                    list = new ArrayList();
                    hostMap.put(volId, list);
                }
                list.add(hostId);
            }  // while (result.next())
        } catch (Exception e) {
            logging.traceExit(this, METHOD,
                    "Returning with exception.  SQL=" + sql);

            throwServerException(METHOD,
                    "HWNPM3002E",
                    "Could not get the "
                    + "T_RES_STORAGE_VOLMAP_SNAPSHOT"
                    + " rows.", con, e);
        } finally {
            try {
                if (res != null) {
                    res.getStatement().close();
                }
            } catch (SQLException e) {
                // Ignore exception closing a connection.
                logging.traceException(this, METHOD, e);
            }
            res = null;
            stmt = null;

            dbDisconnect(con);
        }

        // convert the collected lists to arrays
        Iterator itr = hostMap.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry me = (Map.Entry) itr.next();
            me.setValue(arrayListToIntArray(((ArrayList) me.getValue())));
        }
        logging.traceExit(this, METHOD,
                " " + hostMap.size() + " hostconns");

    }
    
    public Hashtable<Integer,ArrayList<HostId>> getHostMappingForAffectedVolume(
            ComponentId[] componentId)
    {
        String methodName = "getHostMappingForAffectedVolume()";
    
        String query    = null;
        int key         = 0;
        int compSize    = componentId.length;
        int j           = 0;
    
        Hashtable<Integer,ArrayList<HostId>> returnHash = new Hashtable<Integer,ArrayList<HostId>>();
        HostId hostId   = null;
        ArrayList<String> queryList = new ArrayList<String>();
        ArrayList<HostId> hostIds = null;
    
        DBResultSet resultSet = null;
    
        logging.traceEntry(this, methodName);
    
        String queryStart = "SELECT DISTINCT " +
            " COALESCE(H.COMPUTER_ID, -1) AS COMPUTER_ID, " +
            " COALESCE(H.OS_TYPE, 0) AS OS_TYPE, " +
            " H.IP_ADDRESS, " +
            " COALESCE(H.HOST_NAME, MI.HOST_ELEMENT_NAME) AS HOST_NAME, " +
            " VM.SVID " + 
            "FROM " +
            " T_RES_STORAGE_VOLMAP VM " +
            " JOIN T_RES_MASKING_INFO MI " +
            "   ON MI.MASKING_INFO_ID = VM.MASKING_INFO_ID " +
            " LEFT JOIN T_RES_VIEW_SSLUNCMP SSL " +
            "   ON SSL.SVID = VM.SVID " +
            " LEFT JOIN T_RES_HOST H " +
            "   ON H.COMPUTER_ID = SSL.COMPUTER_ID " +
            "WHERE " +
            " VM.SVID IN (";
        String queryEnd = ")";
    
        DBConnection connection = dbConnect();
        try
        {
            // a new query every 2000 ids, a UNION every 700 ids
            for(int numComponent=0; numComponent<compSize; numComponent++)
            {
                key = componentId[numComponent].getCompKey();
                // Index 0 always lands here, so the first id opens the first query. Each further
                // multiple of 2000 closes the current query and starts a new one. With 2500 ids,
                // ids 0 to 1999 form one query and ids 2000 to 2499 form a second.
                if(numComponent%2000 == 0)
                {
                    if(query!=null)
                    {
                        query += queryEnd;
                        queryList.add(query);
                    }
                    query = queryStart + key;
                }
                else if(numComponent%700 == 0)
                {
                    query += queryEnd + " UNION " + queryStart + key;
                }
                else
                {
                    query += "," + key;
                }
            }
    
            // Closes and stores the last query being built. If componentId is empty, query stays
            // null, no statement runs and an empty table is returned.
            if(query!=null)
            {
                query += queryEnd;
                queryList.add(query);
            }
    
            for (j=0;j<queryList.size();j++)
            {
                query = queryList.get(j);
                logging.debugMax(this, methodName,"query="+query);
                try
                {
                    resultSet = ComplexQuery.sqlQuery(connection, query,
                        null);
                    query = null;
                }
                catch (SQLException e)
                {
                    throwServerException(methodName, "HWNPM3002E",
                    "component ComplexQuery.sqlQuery() failed",connection, e);
                }
                if (resultSet != null)
                {
                    while (resultSet.next())
                    {
                        hostId = new HostId(resultSet.getInt(1),
                            resultSet.getShort(2), resultSet.getString(3),
                        resultSet.getString(4));
                    
                        int volumeId = resultSet.getInt(5);
                        
                        // The list is stored under the volume id on the first hit and reused on
                        // later ones. The put also runs for an existing entry, but then it only
                        // writes back the same list.
                        if (returnHash.containsKey(volumeId))
                        {
                            hostIds = returnHash.get(volumeId);
                            hostIds.add(hostId);
                        }
                        else
                        {
                            hostIds = new ArrayList<HostId>();
                            hostIds.add(hostId);
                        }
                        returnHash.put(volumeId, hostIds);
                    }
                }
                resultSet = null;
            }
        }
        catch (Exception e)
        {
            throwServerException(methodName, "HWNPM3002E",
            "getHostMappingForAffectedVolume() error.",null, e);
        }
        finally
        {
            try
            {
               if(resultSet!=null)
               {
                  resultSet.getStatement().close();
               }
            }
            catch (SQLException e)
            {
               // Ignore exception closing a connection.
               logging.traceException(this, methodName, e);
            }
    
            dbDisconnect(connection);
        }
    
    
        logging.traceExit(this, methodName);
        return returnHash;
    }
	
	
	/**
	 * Hands on to the NAPI manager's discovery of the subsystem's primary NAPI; the discovery job
	 * runs on its own, and a failure to start it is only traced.
	 */
	public void discoverFlashSystemFromNapi(DeviceId deviceId, int reason) {
		String methodName = "discoverFlashSystemFromNapi()";
		logging.traceEntry(this, methodName, "DeviceId=" + deviceId + ", reason=" + reason);
		try {
			NAPI napi = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(deviceId.getDeviceKey());
			if (napi != null) {
				NAPIManager.getNAPIManager().discoverDevicesFromNAPI(napi.getNapiIP());
			}
		} catch (Exception e) {
			logging.traceException(this, methodName, e);
		}
		logging.traceExit(this, methodName);
	}

	/**
	 * Accepts only a non-null device id of category 1. Returns the subsystem code level cut at the
	 * first space, so "5.1.0 build" gives "5.1.0". A code level without a space is returned whole.
	 * A missing subsystem row raises HWNPM3001E.
	 */
	public String getStorageSubsystemVersion(DeviceId deviceId) 
	throws IllegalArgumentException, TPCServerException {
		String methodName = "getStorageSubsystemVersion()";
        logging.traceEntry(this,methodName, "DeviceId=" + deviceId);
		
		StorageSubsystem.StorageSubsystemCursor cursor =  null;
		DBConnection dbConn = null;
		Hashtable dbRows = new Hashtable();
		StorageSubsystem subsystem = null;
		String strVersion= null;
		if(deviceId == null
				|| deviceId.getDeviceCategory() != 1) {

			logging.traceExit(this,methodName, "DeviceId is invalid.");

			throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
		}
		dbConn=dbConnect();
		try {
			// The where-clause value is the device key in decimal string form.
			dbRows.put(StorageSubsystem.getColumnInfo("SUBSYSTEM_ID"),new Integer(deviceId.getDeviceKey()).toString());
			try {
				cursor = StorageSubsystem.getCursor(dbConn,dbRows,null);
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM cursor.", dbConn, sqle);
			}

			try {
				// Only the first matching row is read, since the subsystem id is expected to
				// identify a single row.
				if(cursor.next()) {
					subsystem = cursor.getObject();
				}
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_STORAGE_SUBSYSTEM row.", dbConn, sqle);
			}
			// The throwServerException calls above always throw, so past this check the cursor and
			// subsystem are set.
			if(subsystem == null) {

				throwServerException(methodName, "HWNPM3001E", "The T_RES_STORAGE_SUBSYSTEM row is null.", dbConn, null);

			}
			strVersion =  subsystem.getCodeLevel();
			// the TPC version contains some extra info that needs to be parsed off
			if(strVersion.indexOf(' ') != -1) {
				strVersion = strVersion.substring(0, strVersion.indexOf(' '));
			}
		}finally{   
			// The cursor is closed before the connection is released. A close failure is traced
			// but does not stop the disconnect.
			try {
				if(cursor != null) {
					cursor.close();
				}
			} catch (SQLException sqle) {

				logging.traceException(this, methodName, sqle);
			}

			dbDisconnect(dbConn);
		}

		logging.traceExit(this, methodName, "version: " + strVersion);

		return strVersion;
	}
	
	/**
	 * Returns one entry per host row of each computer that belongs to the SONAS subsystem in the
	 * requested snapshot. The result is an empty array when nothing matches, never null. The
	 * device type is checked before category, key and snapshot, so a non-SONAS id is reported as
	 * such even when it is also otherwise invalid.
	 */
	public CdSonasClusterConfig[] getSonasClusterConfig(DeviceId deviceId)
														throws IllegalArgumentException,
														TPCServerException
	{
	    String methodName = "getSonasClusterConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    // device type 10 is SONAS
	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;

	    // Find the computers of the subsystem that are valid in the snapshot
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    // A snapshot row is valid for snapshotId when it starts at or before it and ends at or
	    // after it. SNAPSHOT_TO_ID = -1 means the row is still open. For example, a row spanning
	    // 5..9 matches snapshots 5 through 9 but not 10, and a row 5..-1 matches every snapshot
	    // from 5 on. The same snapshot id is bound to both placeholders.
	    String strQuery = "SELECT COMPUTER_ID "
	                      + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	                      + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	                      + "SNAPSHOT_ID <= ? AND "
	                      + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList clusterList = new ArrayList();
	    
	    dbConn = dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);

	        rs = dps.executeQuery();
	        
	        // For each computer valid in the snapshot, its host rows are read with the same
	        // snapshot range. One computer may therefore contribute several entries.
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	            
	            strQuery = "SELECT GUID, "
	                     + "       HOST_NAME "
	                     + "FROM   T_RES_HOST_SNAPSHOT "
	                     + "WHERE  COMPUTER_ID = " + computer_id + " AND "
	                     + "SNAPSHOT_ID <= ? AND "
	                     + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	            
	            DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
	            dps2.setInt(1, snapshotId);
	            dps2.setInt(2, snapshotId);
	            rs2 = dps2.executeQuery();
	            
	            while (rs2.next()) {
	                String clusterId = rs2.getString("GUID");
	                String name = rs2.getString("HOST_NAME");
	               
	                CdSonasClusterConfig clusterConfig = new CdSonasClusterConfig(deviceId, computer_id,clusterId, name);
	                clusterList.add(clusterConfig);
	             }
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        // Closing through getStatement releases the statement that produced each result set.
	        // Each close has its own try block, so a failure on one still lets the other close and
	        // the connection be released.
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, clusterList.size() + " Clusters.");
	    return (CdSonasClusterConfig[]) clusterList.toArray(new CdSonasClusterConfig[clusterList.size()]);
	    
	}
	
	/**
	 * Reads one node per redundancy row of the subsystem that is valid in the snapshot. The result
	 * is an empty array when none match.
	 */
	public CdSonasNodeConfig[] getSonasNodeConfig(DeviceId deviceId)
													throws IllegalArgumentException,
													TPCServerException {

	    String methodName = "getSonasNodeConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	       
	    int snapshotId = deviceId.getSnapshotId();
	   
	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT REDUNDANCY_ID, "
	                    + "       COMPUTER_ID, "
	                    + "      COMPONENT_ID, "
	                    + "      IP_ADDRESS "
	                    + "FROM   T_RES_REDUNDANCY_SNAPSHOT "
	                    + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	                    + "SNAPSHOT_ID <= ? AND "
	                    + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList nodeList = new ArrayList();
	   
	    dbConn =  dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);

	        rs = dps.executeQuery();

	        while (rs.next()) {
	            int redundancy_id = rs.getInt("REDUNDANCY_ID");
	            // The node's host name is taken from COMPONENT_ID.
	            String host_name = rs.getString("COMPONENT_ID");
	            String ip_address = rs.getString("IP_ADDRESS");
	            
	            CdSonasNodeConfig nodeConfig = new CdSonasNodeConfig(deviceId, redundancy_id,host_name, ip_address);

	            nodeList.add(nodeConfig);
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {
	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, nodeList.size() + " Nodes.");
	    
	    return (CdSonasNodeConfig[]) nodeList.toArray(new CdSonasNodeConfig[nodeList.size()]);
	}
	
	/**
	 * Collects the filesystems of every computer of the subsystem that is valid in the snapshot.
	 * Each inner query reuses the same snapshot bounds.
	 */
	public CdSonasFilesystemConfig[] getSonasFilesystemConfig(DeviceId deviceId)
															throws IllegalArgumentException,
															TPCServerException {

	    String methodName = "getSonasFilesystemConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;
	    
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT COMPUTER_ID "
	            + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	            + "WHERE  SUBSYSTEM_ID = " + subsystemId + " AND "
	            + "SNAPSHOT_ID <= ? AND "
	            + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList filesystemList = new ArrayList();
	    
	    dbConn = dbConnect();
	    try {

	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);
	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);
	        rs = dps.executeQuery();
	       
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	            strQuery = "SELECT FILESYSTEM_ID, "
	                     + "       COMPUTER_ID, "
	                     + "      NAME "
	                     + "FROM   T_RES_FILESYSTEM_SNAPSHOT "
	                     + "WHERE  COMPUTER_ID = " + computer_id + " AND "
	                     + "SNAPSHOT_ID <= ? AND "
	                     + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	             
			            DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
			            dps2.setInt(1, snapshotId);
			            dps2.setInt(2, snapshotId);
			            rs2 = dps2.executeQuery();
			            
			            while (rs2.next()) {
			               int filesystem_id =  rs2.getInt("FILESYSTEM_ID");
			               String fsName = rs2.getString("NAME");
			               CdSonasFilesystemConfig filesystemConfig = new CdSonasFilesystemConfig(deviceId, filesystem_id, fsName);
			               filesystemList.add(filesystemConfig);
			            }
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }
	    logging.traceExit(this, methodName, filesystemList.size() + " Filesystems.");
	    return (CdSonasFilesystemConfig[]) filesystemList.toArray(new CdSonasFilesystemConfig[filesystemList.size()]);
	}
	
	/**
	 * Collects the volume groups, reported as pools, of every computer of the subsystem that is
	 * valid in the snapshot.
	 */
	public CdSonasPoolConfig[] getSonasPoolConfig(DeviceId deviceId)
														throws IllegalArgumentException,TPCServerException {
	    String methodName = "getSonasPoolConfig()";

	    logging.traceEntry(this, methodName, "DeviceId=" + deviceId);

	    if (deviceId.getDeviceType() != 10) {
	        logging.traceExit(this, methodName, "DeviceId type is not SONAS.");

	        throw new IllegalArgumentException(methodName + " DeviceId type is not SONAS.");
	    }

	    if (!checkDeviceId(deviceId, (short) 1)) {
	        logging.traceExit(this, methodName, "DeviceId is invalid.");

	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }

	    int snapshotId = deviceId.getSnapshotId();

	    DBConnection dbConn = null;
	    DBResultSet rs = null;
	    DBResultSet rs2 = null;
	    
	  
	    String subsystemId = Integer.toString(deviceId.getDeviceKey());

	    String strQuery = "SELECT COMPUTER_ID "
	                      + "FROM   T_RES_DEVICE_PERSONALITY_SNAPSHOT "
	                      + "WHERE  SUBSYSTEM_ID = "+ subsystemId +" AND "
	                      + "SNAPSHOT_ID <= ? AND "
	                      + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";

	    // use ArrayList to collect values, convert to array later
	    ArrayList poolList = new ArrayList();

	    dbConn = dbConnect();
	    try {
	        DBPreparedStatement dps = dbConn.prepareStatement(strQuery);

	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);
	        
	        rs = dps.executeQuery();
	        
	        while (rs.next()) {
	           
	            int computer_id = rs.getInt("COMPUTER_ID");
	           
	           
	            strQuery = "SELECT VOLGROUP_ID, "
	                        + "       NAME "
	                        + "FROM   T_RES_VOLGROUP_SNAPSHOT "
	                        + "WHERE  COMPUTER_ID = "+ computer_id+" AND "
	                        + "SNAPSHOT_ID <= ? AND "
	                        + "(? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)";
	              
	            		DBPreparedStatement dps2 = dbConn.prepareStatement(strQuery);
	            		dps2.setInt(1, snapshotId);
	            		dps2.setInt(2, snapshotId);
	            		rs2 = dps2.executeQuery();
	            		
	            		while (rs2.next()) {
	            		   int volgroup_id =  rs2.getInt("VOLGROUP_ID");
	            		   String poolName = rs2.getString("NAME");
	            		   CdSonasPoolConfig poolConfig = new CdSonasPoolConfig(deviceId, volgroup_id, poolName);
	            		   poolList.add(poolConfig);
	            		}
	        }
	    }
	    catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve cluster configuration (caught SQLException).", dbConn, sqle);
	    }
	    finally {
	        try {
	            if (rs != null) {

	                rs.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        try {
	            if (rs2 != null) {

	                rs2.getStatement().close();
	            }
	        }
	        catch (SQLException sqle) {
	            logging.traceException(this, methodName, sqle);
	        }
	        dbDisconnect(dbConn);
	    }

	    logging.traceExit(this, methodName, poolList.size() + " Pools.");

	    return (CdSonasPoolConfig[]) poolList.toArray(new CdSonasPoolConfig[poolList.size()]);
	}
	
	/**
	 * Utility method for check Measurement DeviceId values.
	 *
	 */
	private boolean checkDeviceId(DeviceId deviceId, short devCategory)
	{
	    String methodName = "checkDeviceId()";

	    if (deviceId.getDeviceKey() == -1
	        || deviceId.getDeviceCategory() != devCategory) {
	        return false;
	    }

	    // a valid snapshot id is required
	    if (deviceId.getSnapshotId() == -1) {
	        logging.traceMsg(this, methodName, "Invalid SnapshotID: " + deviceId.getSnapshotId());

	        return false;
	    }
	    
	    return true;
	}
	
	
	/**
	 * Utility method for converting an ArrayList of Integer objects
	 * to an int array.
	 *
	 */
	private int[] arrayListToIntArray(ArrayList arrayList)
	{
	    int size = arrayList.size();
	    int[] intArray = new int[size];

	    for (int i = 0; i < size; i++) {
	        intArray[i] = ((Integer) arrayList.get(i)).intValue();
	    }
	    return intArray;
	}
	
	/**
	 * Utility method for converting an ArrayList of Long objects
	 * to a long array.
	 *
	 */
	private long[] arrayListToLongArray(ArrayList arrayList)
	{
	    int size = arrayList.size();
	    long[] longArray = new long[size];

	    for (int i = 0; i < size; i++) {
	        longArray[i] = ((Long) arrayList.get(i)).longValue();
	    }
	    return longArray;
	}

	/**
	 * Utility method to generate SQL query fragments that include 
	 * the snapshot range constraints.
	 *
	 */
	private String genSnapshotQuery(String tablePrefix, int snapId)
	{
	    tablePrefix = (tablePrefix == null ||
					  tablePrefix.length() == 0 ||
					  tablePrefix.equals(".") ?
					  "" :
					  tablePrefix.endsWith(".") ? tablePrefix : tablePrefix + '.');

	    StringBuffer frag = new StringBuffer(128);
	    frag.append(tablePrefix).append("SNAPSHOT_ID <= ").append(snapId)
		    .append(" AND (").append(tablePrefix).append("SNAPSHOT_TO_ID >= ").append(snapId)
		    .append(" OR ").append(tablePrefix).append("SNAPSHOT_TO_ID = -1)");
	    return frag.toString();
	}
	

	/** The nodes of the cluster (its redundancies) in the device's snapshot. */
	public CdElasticNodeConfig[] getElasticNodeConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
	    String methodName = "getElasticNodeConfig()";
	    if (!checkDeviceId(deviceId, (short) 1)) {
	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	    ArrayList<CdElasticNodeConfig> nodeList = new ArrayList<CdElasticNodeConfig>();
	    DBConnection dbConn = dbConnect();
	    try (DBPreparedStatement dps = dbConn.prepareStatement("SELECT REDUNDANCY_ID, COMPONENT_ID, IP_ADDRESS "
	            + "FROM T_RES_REDUNDANCY_SNAPSHOT WHERE SUBSYSTEM_ID = ? AND SNAPSHOT_ID <= ? "
	            + "AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)")) {
	        dps.setInt(1, deviceId.getDeviceKey());
	        dps.setInt(2, deviceId.getSnapshotId());
	        dps.setInt(3, deviceId.getSnapshotId());
	        try (DBResultSet rs = dps.executeQuery()) {
	            while (rs.next()) {
	                // The node's name, and host name, is its COMPONENT_ID, as for SONAS nodes.
	                nodeList.add(new CdElasticNodeConfig(deviceId, rs.getInt(1), rs.getString(2), rs.getString(3), rs.getString(2)));
	            }
	        }
	    } catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve node configuration (caught SQLException).", dbConn, sqle);
	    } finally {
	        dbDisconnect(dbConn);
	    }
	    return nodeList.toArray(new CdElasticNodeConfig[nodeList.size()]);
	}

	/** The file systems of the computers of the system (its device personalities) in the device's snapshot. */
	public CdElasticFilesystemConfig[] getElasticFilesystemConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
	    String methodName = "getElasticFilesystemConfig()";
	    if (!checkDeviceId(deviceId, (short) 1)) {
	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	    ArrayList<CdElasticFilesystemConfig> filesystemList = new ArrayList<CdElasticFilesystemConfig>();
	    DBConnection dbConn = dbConnect();
	    try (DBPreparedStatement dps = dbConn.prepareStatement("SELECT FS.FILESYSTEM_ID, FS.NAME "
	            + "FROM T_RES_DEVICE_PERSONALITY_SNAPSHOT DP JOIN T_RES_FILESYSTEM_SNAPSHOT FS ON FS.COMPUTER_ID = DP.COMPUTER_ID "
	            + "WHERE DP.SUBSYSTEM_ID = ? AND DP.SNAPSHOT_ID <= ? AND (? <= DP.SNAPSHOT_TO_ID OR DP.SNAPSHOT_TO_ID = -1) "
	            + "AND FS.SNAPSHOT_ID <= ? AND (? <= FS.SNAPSHOT_TO_ID OR FS.SNAPSHOT_TO_ID = -1)")) {
	        int snapshotId = deviceId.getSnapshotId();
	        dps.setInt(1, deviceId.getDeviceKey());
	        for (int i = 2; i <= 5; i++)
	            dps.setInt(i, snapshotId);
	        try (DBResultSet rs = dps.executeQuery()) {
	            while (rs.next()) {
	                filesystemList.add(new CdElasticFilesystemConfig(deviceId, rs.getInt(1), rs.getString(2)));
	            }
	        }
	    } catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve filesystem configuration (caught SQLException).", dbConn, sqle);
	    } finally {
	        dbDisconnect(dbConn);
	    }
	    return filesystemList.toArray(new CdElasticFilesystemConfig[filesystemList.size()]);
	}

	public CdNodeConfig[] getThirdPartyNodeConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
	    return getNodeConfig(deviceId);
	}

	public CdElasticFilesystemConfig[] getThirdPartyFilesystemConfig(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
	    return getElasticFilesystemConfig(deviceId);
	}

	/**
	 * The controllers (redundancies) of an SMI-S managed subsystem in the device's snapshot; the
	 * instance id is the controller's CIM name, the collectors key the statistics by it.
	 */
	public CdSmisControllerConfig[] getControllerConfigForSMIS(DeviceId deviceId) throws IllegalArgumentException, TPCServerException {
	    String methodName = "getControllerConfigForSMIS()";
	    if (!checkDeviceId(deviceId, (short) 1)) {
	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	    ArrayList<CdSmisControllerConfig> controllerList = new ArrayList<CdSmisControllerConfig>();
	    DBConnection dbConn = dbConnect();
	    try (DBPreparedStatement dps = dbConn.prepareStatement("SELECT REDUNDANCY_ID, NAME, NAME_FORMAT, DISPLAY_NAME, IP_ADDRESS "
	            + "FROM " + RedundancySnapshot.getTablename() + " WHERE SUBSYSTEM_ID = ? AND SNAPSHOT_ID <= ? "
	            + "AND (? <= SNAPSHOT_TO_ID OR SNAPSHOT_TO_ID = -1)")) {
	        dps.setInt(1, deviceId.getDeviceKey());
	        dps.setInt(2, deviceId.getSnapshotId());
	        dps.setInt(3, deviceId.getSnapshotId());
	        try (DBResultSet rs = dps.executeQuery()) {
	            while (rs.next()) {
	                controllerList.add(new CdSmisControllerConfig(deviceId, rs.getInt(1), rs.getString(2), rs.getString(4),
	                        rs.getShort(3), rs.getString(2), rs.getString(5)));
	            }
	        }
	    } catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve controller configuration (caught SQLException).", dbConn, sqle);
	    } finally {
	        dbDisconnect(dbConn);
	    }
	    return controllerList.toArray(new CdSmisControllerConfig[controllerList.size()]);
	}

	/**
	 * The detectable volumes of an SMI-S managed subsystem in the device's snapshot (only those in
	 * volFilter, if given). The volume id is the CIM device id of the volume, by which the
	 * collectors key the statistics; the rest is filled as getVolumeConfig does for other systems.
	 */
	public CdVolumeConfig[] getVolumeConfigForSMIS(DeviceId deviceId, Vector volFilter) throws IllegalArgumentException, TPCServerException {
	    String methodName = "getVolumeConfigForSMIS()";
	    if (!checkDeviceId(deviceId, (short) 1)) {
	        throw new IllegalArgumentException(methodName + " DeviceId is invalid.");
	    }
	    HashMap hostMap = new HashMap();
	    getVolumeMappingConfig(deviceId, volFilter, hostMap);
	    ArrayList<CdVolumeConfig> volList = new ArrayList<CdVolumeConfig>();
	    DBConnection dbConn = dbConnect();
	    try (DBPreparedStatement dps = dbConn.prepareStatement("SELECT DISTINCT SV.SVID, CV.DEVICE_ID, SV.NAME_FORMAT, SV.DISPLAY_NAME, "
	            + "SV.CAPACITY, SV.POOL_ID, SP.RAID_LEVEL FROM " + StorageVolumeSnapshot.getTablename() + " SV "
	            + "JOIN " + CimkeyVolume.getTablename() + " CV ON CV.VOLUME_ID = SV.SVID "
	            + "LEFT OUTER JOIN " + StoragePoolSnapshot.getTablename() + " SP ON SP.POOL_ID = SV.POOL_ID "
	            + "AND SP.SNAPSHOT_ID <= ? AND (? <= SP.SNAPSHOT_TO_ID OR SP.SNAPSHOT_TO_ID = -1) "
	            + "WHERE SV.SUBSYSTEM_ID = ? AND SV.DETECTABLE = 1 "
	            + "AND SV.SNAPSHOT_ID <= ? AND (? <= SV.SNAPSHOT_TO_ID OR SV.SNAPSHOT_TO_ID = -1)")) {
	        int snapshotId = deviceId.getSnapshotId();
	        dps.setInt(1, snapshotId);
	        dps.setInt(2, snapshotId);
	        dps.setInt(3, deviceId.getDeviceKey());
	        dps.setInt(4, snapshotId);
	        dps.setInt(5, snapshotId);
	        try (DBResultSet rs = dps.executeQuery()) {
	            while (rs.next()) {
	                int volKey = rs.getInt(1);
	                if (volFilter != null && !volFilter.contains(volKey)) {
	                    continue;
	                }
	                String raidLevel = rs.getString(7);
	                volList.add(new CdVolumeConfig(deviceId, volKey, rs.getString(2), rs.getShort(3), rs.getString(4),
	                        rs.getLong(5) * 512, raidLevel == null ? "" : raidLevel, rs.getInt(6), null, null,
	                        (int[]) hostMap.get(volKey)));
	            }
	        }
	    } catch (SQLException sqle) {
	        throwServerException(methodName, "HWNPM3002E", "Failed to retrieve volume configuration (caught SQLException).", dbConn, sqle);
	    } finally {
	        dbDisconnect(dbConn);
	    }
	    return volList.toArray(new CdVolumeConfig[volList.size()]);
	}

	/**
	 * Never returns null. A pool failure and a null pooled connection both become HWNPM3000E. No
	 * connection is passed on, because there is nothing to release yet.
	 */
	private DBConnection dbConnect()
			throws TPCServerException {
		String methodName = "dbConnect()";
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection con = null;

		try {
			con = (DBConnection) ds.getPooledConnection();
		} catch (SQLException sqle) {
			throwServerException("dbConnect()", "HWNPM3000E", "DB connection is null", null, sqle);
		}

		if (con == null) {
			throwServerException("dbConnect()", "HWNPM3000E", "DB connection is null", null, null);
		}

		return con;
	}

	/**
	 * Takes null and already-closed connections without error, so both the error path and the
	 * finally blocks can call it. A failure to close is only traced and never rethrown, so it
	 * cannot hide an exception already in flight.
	 */
	private void dbDisconnect(DBConnection con) {
		String methodName = "dbDisconnect()";
		try {
			if ((con != null) && (!con.isClosed())) {
				con.close();
			}
		} catch (SQLException sqle) {
			logging.traceException(this, "dbDisconnect()", sqle);
		}
	}

	/**
	 * Always throws and never returns normally. It releases the connection first, so the caller's
	 * finally block calls dbDisconnect a second time. That second call does nothing because
	 * dbDisconnect skips a connection that is already closed.
	 */
	private void throwServerException(String method, String msgType, String error, DBConnection con, Exception e)
			throws TPCServerException {
		if (con != null) {
			dbDisconnect(con);
		}

		if (e != null) {
			logging.traceException(this, method, e);
		}

		logging.traceExit(this, method, error);

		TPCMessage message = new TPCMessage(msgType, new String[0]);

		// The cause is attached only when there is one, so a missing row or a missing connection
		// gives a TPCServerException with no cause. The message has no substitution arguments.
		if (e == null) {
			throw new TPCServerException(message);
		}
		throw new TPCServerException(message, e);
	}
	
	/**
	 * Returns the snapshot time in epoch milliseconds, or -1 when no metadata row has this id. If
	 * several rows match, the last one read wins.
	 */
	public long getSnapshotTime(int snapshotId) throws IllegalArgumentException, TPCServerException 
	{
		String methodName = "getSnapshotTime";

		logging.traceEntry(this, methodName, "SnapshotId=" + snapshotId);

		long snapshotTime = -1;

		Hashtable htWhereClause = new Hashtable();

		SnapshotMetadata.SnapshotMetadataCursor snapshotMetadataCursor = null;
		SnapshotMetadata snapshotMetadataRow = null;
		Timestamp snapshotMetadataTime = null;

		DBConnection con = dbConnect();

		try {
			htWhereClause.put(SnapshotMetadata.getColumnInfo("SNAPSHOT_ID"), new Integer(snapshotId));
			try {
				snapshotMetadataCursor = SnapshotMetadata.getCursor(con, htWhereClause, null);
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SNAPSHOT_METADATA cursor.", con, sqle);
			}

			try {
				// A null row object is treated as a server error rather than skipped, and the
				// connection is released before the throw.
				while (snapshotMetadataCursor.next()) {
					snapshotMetadataRow =  snapshotMetadataCursor.getObject();
					if (snapshotMetadataRow == null) {

						throwServerException(methodName, "HWNPM3001E", "The T_RES_SNAPSHOT_METADATA row is null.", con, null);
					}
					// timestamp value in milliseconds
					snapshotMetadataTime = snapshotMetadataRow.getSnapshotTime();
					snapshotTime = snapshotMetadataTime.getTime();
				}
			} catch (SQLException sqle) {

				throwServerException(methodName, "HWNPM3002E", "Could not get the T_RES_SNAPSHOT_METADATA rows.", con, sqle);
			}

		} finally {
			// The cursor is closed before the connection is released, and a close failure is only
			// traced so the connection is still released.
			try {
				if(snapshotMetadataCursor != null) {
					snapshotMetadataCursor.close();
				}
        } catch (SQLException sqle) {
			logging.traceException(this, methodName, sqle);
        }
		dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Snapshot timestamp = " + snapshotTime);

		return snapshotTime;
	}

    /**
    * Finds the ClusterId for the given componentId, if it applies.
    * Returns 0 when the device type is not supported.
    * 
    */
	public short getClusterId(ComponentId componentId) 
		throws IllegalArgumentException, TPCServerException {
		
		String methodName = "getClusterId()";
		short clusterId = 0;
		String sql = null;
		
		// Check for null or invalid input parameters on componentId.
		if (componentId == null) {
			throw new 
				IllegalArgumentException(methodName + " ComponentId cannot be null");
		}
		DeviceId deviceId = componentId.getDeviceId();
		// The device id is not null-checked; a component without a device id fails here with a
		// NullPointerException.
		if (deviceId.getDeviceType() != 1 
				&& deviceId.getDeviceType() != 3 
				&& deviceId.getDeviceType() != 2) {
			logging.debugMin(this, methodName, "Invalid device type: " + deviceId.getDeviceType());
			// Unsupported device types are not an error; the caller gets cluster 0, the same value
			// as a real first cluster.
			return clusterId;
		}
		
		short compType = componentId.getCompType();
		// Only ports (2), volumes (12) and extents (9) carry a cluster; any other type is rejected
		// after the device type check, so an unsupported device with a bad comp type still returns
		// 0.
		if (compType != 2 
				&& compType != 12 
				&& compType != 9) {
			throw new 
				IllegalArgumentException(methodName + " Invalid comp type: " + compType);
		}
		
		DBConnection con = dbConnect();
    DBResultSet resultSet = null;
		try {
			if (compType == 2) {
				sql  = "SELECT P.DISPLAY_NAME";
				sql += " FROM T_RES_PORT_SNAPSHOT P";
				// A snapshot row is current for the device snapshot when it started at or before
				// it and either ends at or after it or is still open (SNAPSHOT_TO_ID = -1).
				sql += " WHERE P.SNAPSHOT_ID <= " + deviceId.getSnapshotId(); 
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1) AND ";
				sql += "P.PORT_ID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the port query.", con, e);
				}
				try {
          // With no matching row the initial 0 is returned, so "not found" and "cluster 0" look
          // alike to the caller.
          if (resultSet != null && resultSet.next()) {
						String displayName = resultSet.getString("DISPLAY_NAME");
						// Only device type 1 derives a cluster from the port name; for types 2 and
						// 3 a port always yields 0.
						if (deviceId.getDeviceType() == 1) {
							// Takes the character at index 1 of DISPLAY_NAME as the bay digit; a
							// name shorter than two characters or a non-digit there throws an
							// unchecked exception, not a TPCServerException.
							int bay = Integer.parseInt(displayName.substring(1,2));
              if (bay == 1 || bay == 2) {
							  clusterId = 0; //SAN_Bay_1 = ClusterID_1;  SAN_Bay_2 = ClusterID_1;
              } else {
                clusterId = 1; //SAN_Bay_3 = ClusterID_2;  SAN_Bay_4 = ClusterID_2;
              }
						}
					}
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
				}
			} else if  (compType == 12) {
				sql  = "SELECT P.LSS, P.RANK_GROUP";
				sql += " FROM T_RES_STORAGE_VOLUME_SNAPSHOT V, T_RES_STORAGE_POOL_SNAPSHOT P";
				sql += " WHERE V.POOL_ID = P.POOL_ID";
				sql += " AND V.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= V.SNAPSHOT_TO_ID OR V.SNAPSHOT_TO_ID = -1)";
				sql += " AND "; 
				sql += "P.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1)";
				sql += " AND ";
				sql += "V.SVID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
				try {
          if (resultSet != null && resultSet.next()) {
            if (deviceId.getDeviceType() == 1) {
						  // Even LSS numbers map to cluster 0 and odd ones to cluster 1, e.g. LSS
						  // 0x22 (34) gives 0 and LSS 0x11 (17) gives 1.
						  if (resultSet.getInt("LSS") % 2 == 0) {
							  clusterId = 0; //LSS00 = ClusterID_1;  LSS22 = ClusterID_1;
						  } else {
							  clusterId = 1; //LSS11 = ClusterID_2;  LSS33 = ClusterID_2;
						  }
					} else {
					  // Other device types take the cluster straight from the pool's RANK_GROUP
					  // column.
					  clusterId = resultSet.getShort("RANK_GROUP");
					}
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
			}
			} else {
				sql  = "SELECT P.LSS, P.RANK_GROUP";
				sql += " FROM T_RES_STORAGE_EXTENT_SNAPSHOT R, T_RES_STORAGE_POOL_SNAPSHOT P";
				sql += " WHERE R.POOL_ID = P.POOL_ID";
				sql += " AND R.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= R.SNAPSHOT_TO_ID OR R.SNAPSHOT_TO_ID = -1)";
				sql += " AND "; 
				sql += "P.SNAPSHOT_ID <= " + deviceId.getSnapshotId();
				sql += " AND (" + deviceId.getSnapshotId() + " <= P.SNAPSHOT_TO_ID OR P.SNAPSHOT_TO_ID = -1)";
				sql += " AND ";
				sql += "R.STORAGE_EXTENT_ID = " + componentId.getCompKey();
				logging.debugMax(this, methodName, sql);
				try {
		      resultSet  = ComplexQuery.sqlQuery(con, sql, null);
				} catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
				try {
          if (resultSet != null && resultSet.next()) {
            if (deviceId.getDeviceType() == 1) {
						  if (resultSet.getInt("LSS") % 2 == 0) {
							  clusterId = 0; //LSS00 = ClusterID_1;  LSS22 = ClusterID_1;
						  } else {
							  clusterId = 1; //LSS11 = ClusterID_2;  LSS33 = ClusterID_2;
						  }
					} else {
					  clusterId = resultSet.getShort("RANK_GROUP");
					}
				}
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E", "Problem with the result set.", con, e);
			}
		  }
		} finally {
		  try {
        if (resultSet != null) {
          resultSet.getStatement().close();
			  }
		  } catch (SQLException e) {
			  logging.traceException(this, methodName, e);
		  }
      dbDisconnect(con);
		}
	  return clusterId;
	}

	/**
     * Uses the internal name (WWN) of a fabric device to determine the switch type.
     * Throws an IllegalArgumentException if devId is null, has no internal name
     * or is not a fabric device.
     */
	public short getSwitchType(DeviceId devId) {
		// The type check runs only when the id and its internal name are present, so a null id
		// reaches the exception below rather than a NullPointerException.
		if (devId != null && devId.getInternalName() != null && 
                devId.getDeviceType() == 6) { 
            // Brocade is tested before Cisco; a WWN matching both is reported as 1. Anything else
            // that is a fabric device is 3.
            if (FabricDbAccess.isBrocadeWWN(devId.getInternalName())) {
                return 1;
            } else if (FabricDbAccess.isCiscoWWN(devId.getInternalName())) {
                return 2;
            } else {
                return 3;
            }
        } else {
            throw new IllegalArgumentException("Specified switch Id is invalid.  (" + devId + ")");
        }
	}

	/**
    * Returns true if the WWN belongs to a Brocade switch and the agent
    * namespace is not the Brocade namespace.
    */
   public boolean isBrocadeAgentMismatch(String wwn, CdAgentConfig agent)
   {
      boolean isBrocade = FabricDbAccess.isBrocadeWWN(
               wwn,
               agent.isCimomManaged(),
               agent.getNamespace());
      // The namespace comparison ignores case; a null namespace throws here when the WWN is
      // Brocade.
      return isBrocade && !agent.getNamespace().equalsIgnoreCase("root/brocade1"); 
   }
   
   public boolean isMcDataAgentMismatch(String wwn, CdAgentConfig agent)
   {
       String agentVersion = agent.getVersion();
       String agentNamespace = agent.getNamespace();
       boolean isDCFMIA = FabricDbAccess.isDCFMIntegratedAgent(agentVersion, null, agentNamespace);
       // A McDATA WWN mismatches when a non-integrated agent is outside root/mcdata, or an
       // integrated agent is outside root/brocade1.
       return FabricDbAccess.isMcDataWWN(wwn) &&
               ((!agentNamespace.equalsIgnoreCase("root/mcdata") && !isDCFMIA) || // namespace mismatch
               (!agentNamespace.equalsIgnoreCase("root/brocade1") && isDCFMIA));
   }
   
   public boolean isOtherSwitchAgentMismatch(String wwn, CdAgentConfig agent)
   {
      boolean isMcData = FabricDbAccess.isMcDataWWN(wwn);
      boolean isBrocade = FabricDbAccess.isBrocadeWWN(wwn, agent.isCimomManaged(),
            agent.getNamespace());
      boolean ciscoProxy = FabricDbAccess.isCiscoWWN(wwn)
               && FabricDbAccess.checkCISCOProxyNamespace(agent.getNamespace());
      // mismatch: not Brocade, McDATA, own embedded CIMOM or Cisco proxy
      return !isBrocade && !isMcData && !agent.isOwnEmbedCimom() && !ciscoProxy; 
   }

  /**
   * Returns the ids, as strings, of the given ports that sit on an undetectable blade and have no
   * index; query failures are only logged, so a failed chunk just contributes no ids.
   */
  private ArrayList getPortWithBladeDetectZero(DBConnection con, ComponentId[] compIds) {
    String methodName = "getPortWithBladeDetectZero()";
    logging.traceEntry(this, methodName);
    HashSet idHash = new HashSet();
    int remainSize = compIds.length;
    int handleSize = 0;
    int beginIndex = 0;
    ArrayList queryList = new ArrayList();
    boolean bNewQuery = true;
    DBResultSet resultSet = null;
    ArrayList portIdsWithMissingBlade = new ArrayList();

    try {
      // build the queries in chunks of at most 1250 distinct port ids
      while (remainSize > 0) {
        if (remainSize > 1250) {
          handleSize = 1250;
        } else {
          handleSize = remainSize;
        }
        String portWithMissingBladeSql = "select distinct port.port_id"
            + " from t_res_port port, t_res_blade2port bp, t_res_switch_blade sb"
            + " where port.port_id = bp.port_id and"
            + "       bp.switch_blade_id = sb.switch_blade_id and"
            + "       sb.detectable = 0 and"
            + "       (port.index is null or port.index='') and"
            + "       port.port_id in (";
        bNewQuery = true;
        for (int m = beginIndex; m < beginIndex+handleSize; m++) {
          int compKey = compIds[m].getCompKey();
          // Ids already seen in an earlier chunk are skipped, so each port id appears in at most
          // one IN list.
          if (!idHash.contains(new Integer(compKey))) {
            idHash.add(new Integer(compKey));
            if (bNewQuery) {
              portWithMissingBladeSql += compKey;
              bNewQuery = false;
            } else {
              portWithMissingBladeSql += ", " + compKey;
            }
          }
        }
        portWithMissingBladeSql += ")";
        // A chunk made only of duplicates would leave "in ()", which is invalid SQL, so it is
        // dropped.
        if (!bNewQuery) {
          queryList.add(portWithMissingBladeSql);
        }
        beginIndex = beginIndex + handleSize;
        remainSize = remainSize - handleSize;
      }
      for (int m = 0; m < queryList.size(); m++) {
        String portWithMissingBladeSql = (String) queryList.get(m);
        logging.debugMax(this, methodName, portWithMissingBladeSql);
        try {
          resultSet = ComplexQuery.sqlQuery(con, portWithMissingBladeSql, null);
        } catch (SQLException e) {
          logging.traceException(this, methodName, e, "Exception in query undetectable switch blade");
        }
        // After a failed query resultSet still holds the previous chunk's set, whose rows are
        // already consumed, so next() returns false and nothing is added twice.
        if (resultSet != null) {
          try {
            while (resultSet.next()) {
              portIdsWithMissingBlade.add(""+resultSet.getInt(1));
            }
          } catch (SQLException e) {
            logging.traceException(this, methodName, e, "Exception in process undetectable switch blade");
          }
        }
      }
    } finally {
      // Only the statement of the last query is closed here; earlier statements are replaced
      // without an explicit close.
      try {
        if (resultSet != null) {
          resultSet.getStatement().close();
        }
      } catch (SQLException e) {
        logging.traceException(this, methodName, e);
      }
    }    
    logging.traceExit(this, methodName);
    return portIdsWithMissingBlade;
  }
	
	/**
     * Retrieves all internal ComponentIds related to the passed in ComponentId[], which are of type targetCompType.
     * 
     * @param componentIds components of one component type
     * @param targetCompType type of the related components to return.
     * @return an array of related ComponentId objects.
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
	public ComponentId[] getInternalResources(ComponentId[] componentIds,
	        short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) 
	throws IllegalArgumentException, TPCServerException {
	    String methodName = "getInternalResources()";
		logging.traceEntry(this, "getInternalResources()", "componentIds", "targetCompType="+targetCompType );

		ComponentId[] relatedCompIds = null;
		
		short compType = 0;

		if (componentIds == null) {
			String msg = "ComponentId[] parameter cannot be null";
			throw new IllegalArgumentException(msg);
		}
		
		// Confirm that all componentIds are of the same compType
		compType = componentIds[0].getCompType();
		// Every component must share the first one's type because a single handler is picked for
		// the whole array.
		for (int i = 0; i < componentIds.length; i++) {
			if (componentIds[i].getCompType() != compType) {
				throw new IllegalArgumentException("Component types do not match");
			}
		}

		switch (compType) {
			case 1:
			{
			    relatedCompIds = getSubsystemInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 2:
			{
			    relatedCompIds = getSubsystemPortInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 13:
			{
			    relatedCompIds = getSwitchInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 7:
			{
			    relatedCompIds = getPoolInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 12:
			{
			    relatedCompIds = getVolumeInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 4:
			{
			    relatedCompIds = getHostConnectionInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 20:
			{
			    relatedCompIds = getDiskInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			// Types 3 and 15 share the controller handler.
			case 3:
			case 15:
			{
			    relatedCompIds = getControllerInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 14:
			{
			    // The switch port handler takes no filter or sort map, so those arguments are
			    // ignored for type 14.
			    relatedCompIds = getSwitchPortInternalResources(componentIds, targetCompType, startTime, endTime);
				break;
			}
			case 11: 
			{
				relatedCompIds = getMDiskInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 10:
			{
				relatedCompIds = getArrayInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			case 5:
			{
				relatedCompIds = getIOGroupInternalResources(componentIds, targetCompType, startTime, endTime, filterMap, sortMap);
				break;
			}
			default:
				throw new IllegalArgumentException("Component type " + compType  + " is invalid.");
		}
        
		// Logs 0 when the handler returned null.
		logging.traceExit(this, "getInternalResources()", (relatedCompIds != null  ? 
			Integer.toString(relatedCompIds.length) : 0 ) + " internal resources.");
		return relatedCompIds;
	}

    /**
     * All of the passed in subsystems must be of the same Devicetype.
     * 
     * @param subsystems
     * @param targetCompType
     * @return
     * @throws IllegalArgumentException
     * @throws TPCServerException
     */
	private ComponentId[] getSubsystemInternalResources(ComponentId[] subsystems, 
	        short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap) 
			throws IllegalArgumentException, TPCServerException {
        String methodName = "getSubsystemInternalResources()";
		logging.traceEntry(this, "getSubsystemInternalResources()", "targetCompType="+targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";

		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;

		if (subsystems == null) {
			String msg = "ComponentId[] parameter cannot be null";
            throw new IllegalArgumentException(msg);
		}
        // Only the first element's type is checked; the dispatch in getInternalResources has
        // already checked the rest.
        if (subsystems[0].getCompType() != 1) {
            String msg = "Component type must be 1" + 
            		"; not " + subsystems[0].getCompType();
            throw new IllegalArgumentException(msg);
        }
		// Collect the distinct device ids and the list of component keys
		for (int i = 0; i < subsystems.length; i++) {
			DeviceId deviceId = subsystems[i].getDeviceId();
			// Duplicates are found with equals on DeviceId, so the list holds each device once
			// while ids keeps every component key, duplicates included.
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}
			// Builds a comma separated key list, e.g. keys 5, 9 and 12 give "5, 9, 12"; it is
			// passed to the query builders as is.
			if (i == 0) {
				ids += subsystems[i].getCompKey();
			} else {
				ids += ", " + subsystems[i].getCompKey();
			}
		}

		// call populateDeviceIds() to validate the deviceIds.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));

		// the device type of the first device is used for all of them
		devType = deviceIds[0].getDeviceType();
		for (int i = 0; i < deviceIds.length; i++) {
			// Lets the result builders map each row's device key back to its validated DeviceId.
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}
        
		// gets the SQL and results based on the targetCompType
		switch (targetCompType) {
			// Types 3, 15 and 23 all resolve to controllers through the same query.
			case 3:
			case 15:
			case 23:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToController(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getControllers(deviceKeyToId, null, sql);
				break;
            }
			case 4:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
				break;
            }
			case 5:
            {
				// I/O groups, ranks and disks are only offered for device type 4; other types are
				// rejected before any query is built.
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
                break;
            }
			case 7:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToPool(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getPools(deviceKeyToId, null, sql);
				break;
            }
			case 10:
            {
				// Arrays are only offered for device types 1, 2 and 3.
				if (devType != 1 && 
                        devType != 2 &&
                        devType != 3) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToArray(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getArrays(deviceKeyToId, null, sql);
                break;
            }
			case 11:
            {
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToRank(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getRanks(deviceKeyToId, null, sql);
                break;
            }
			case 12:
            {
				if (devType != 1 && 
                        devType != 2 &&
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToVolume(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getVolumes(deviceKeyToId, null, sql);
                break;
            }
			case 20:
            {
				if (devType == 4) {
					sql = RelatedResourcesQueries.getSubsystemToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				} else {
					throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
				}
                relatedCompIds = getDisks(deviceKeyToId, null, sql);
                break;
            }
			case 2:
            {
				if (devType != 1 && 
                        devType != 2 && 
                        devType != 3 &&
                        devType != 4 &&
                        devType != 7 && 
                        devType != 5) {
                    throw new IllegalArgumentException("targetCompType "+targetCompType+" for devType "+ devType +" is invalid.");
                }
                sql = RelatedResourcesQueries.getSubsystemToSubsystemPort(ids, true, startTime, endTime, filterMap, sortMap);
                relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
                break;
            }
			default:
			{
				String msg = "Target Component type " + targetCompType  + " is invalid.";
				throw new IllegalArgumentException(msg);
			}
		}
        
		logging.traceExit(this, "getSubsystemInternalResources()", (relatedCompIds != null  ? 
			Integer.toString(relatedCompIds.length) : 0 ) + " internal resources.");
		return relatedCompIds;
	}

	/**
	 * Maps controller components to related components of targetCompType. Only controllers[0] is
	 * type-checked and only the first device's type picks the query, so callers must pass
	 * components that share one device type. An empty array fails at controllers[0] with
	 * ArrayIndexOutOfBoundsException, not IllegalArgumentException.
	 */
	private ComponentId[] getControllerInternalResources(ComponentId[] controllers, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getControllerInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		// Stays null only if no case assigns it; every invalid pairing throws instead, so a normal
		// return carries the builder's result.
		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		// Keeps first-seen order of distinct devices; contains() relies on DeviceId equality, and
		// the scan is linear per element, so cost grows quadratically with many distinct devices.
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		// Lets the result builders look up the full DeviceId by device key; a later entry with the
		// same key replaces an earlier one.
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (controllers == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a Controller.
		if (controllers[0].getCompType() != 3
				&& controllers[0].getCompType() != 15) {
			throw new IllegalArgumentException("Component type must be 3 or 15; not " + controllers[0].getCompType());
		}

		// Collects distinct devices and the key list in one pass. For comp keys 12, 15, 40 the
		// list becomes "12, 15, 40", with no separator before the first key.
		for (int i = 0; i < controllers.length; i++) {

			final DeviceId deviceId = controllers[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			// Build a comma-separated list of the component keys for the queries.
			if (i == 0) {
				ids = ids + controllers[i].getCompKey();
			} else {
				ids = ids + ", " + controllers[i].getCompKey();
			}
		}

		// The populated ids, not the raw ones from the components, supply the device type, so this
		// must run before devType is read.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		// Assumes populateDeviceIds returns at least one entry; the first device's type governs
		// the whole batch.
		devType = deviceIds[0].getDeviceType();
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Subsystem or switch lookup needs only the devices, so no SQL is built and the filter,
		// sort and time arguments are ignored.
		case 1:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7
					|| devType == 5) {
				relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;

		// Port lookups exist only for device types 4 and 7; any other type throws before a query
		// runs.
		case 2:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToSvcPort(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToXivPort(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			// Reached only after sql was set, since the other branch throws.
			relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
			break;

		case 4:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;

		// IO groups are only offered for device type 4, and the builder call sits inside that
		// branch.
		case 5:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getIoGroups(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 7:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToPool(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToPool(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 10:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToArray(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getArrays(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 12:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getDsControllerToVolume(ids, true, startTime, endTime, filterMap, sortMap);

			} else if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToVolume(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else if (devType == 7) {
				sql = RelatedResourcesQueries.getModuleToVolume(ids, true, startTime, endTime, filterMap, sortMap);
				
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getDisks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		case 11:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getNodeToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getRanks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		// Any target type not listed, including 3, 15 and 23 for controllers, is rejected.
		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		// Logs 0 when the builder returns null.
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

	
	/**
	 * Gets the components of the given target type that are related to the passed IO Groups.
	 * The filterMap and sortMap are applied to the related components.
	 */
	private ComponentId[] getIOGroupInternalResources(ComponentId[] ioGroups, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getIOGroupInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (ioGroups == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a IO Group.
		if (ioGroups[0].getCompType() != 5) {
			throw new IllegalArgumentException("Component type must be 5; not " + ioGroups[0].getCompType());
		}

		// Builds the same comma-separated key list as the controller variant, e.g. "5, 9".
		for (int i = 0; i < ioGroups.length; i++) {
			final DeviceId deviceId = ioGroups[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + ioGroups[i].getCompKey();
			} else {
				ids = ids + ", " + ioGroups[i].getCompKey();
			}

		}

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		devType = deviceIds[0].getDeviceType();
		// IO groups are accepted only on device type 4, so the switch below needs no per-case
		// device checks.
		if (devType != 4) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}

		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		case 1:
			relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			break;

		case 2:
			sql = RelatedResourcesQueries.getIoGroupToSvcPort(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
			break;

		case 4:
			sql = RelatedResourcesQueries.getIoGroupToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;

		case 7:
			sql = RelatedResourcesQueries.getIoGroupToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 12:
			sql = RelatedResourcesQueries.getIoGroupToVolume(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			sql = RelatedResourcesQueries.getIoGroupToDisk(ids, true, startTime, endTime, filterMap, sortMap);			
			relatedCompIds = getDisks(deviceKeyToId, null, sql);
			break;
			
		case 11:
			sql = RelatedResourcesQueries.getIoGroupToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getRanks(deviceKeyToId, null, sql);
			break;
			
		// Nodes are returned through getControllers, the same builder used for controller results.
		case 23:
			sql = RelatedResourcesQueries.getIoGroupToNode(ids, true, startTime, endTime, filterMap, sortMap);	
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;

		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

	/**
	 * Maps pool components to related components. Only pools[0] is type-checked, and the first
	 * device's type selects the query for the whole batch.
	 */
	private ComponentId[] getPoolInternalResources(ComponentId[] pools, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getPoolInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (pools == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a Pool.
		if (pools[0].getCompType() != 7 && pools[0].getCompType() != 7) {
			throw new IllegalArgumentException("Component type must be 7 or 7; not " + pools[0].getCompType());
		}

		for (int i = 0; i < pools.length; i++) {

			final DeviceId deviceId = pools[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + pools[i].getCompKey();
			} else {
				ids = ids + ", " + pools[i].getCompKey();
			}

		}

		// Unlike the controller and MDisk variants, the key map is filled before devType is read;
		// the order has no effect here because nothing reads devType in between.
		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}
		devType = deviceIds[0].getDeviceType();

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Device type 5, which the controller variant allows for target 1, is rejected here.
		case 1:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;

		// Controller lookup from pools is limited to device types 1 to 3; for type 4 nodes are
		// requested with target 23 and for type 7 modules with target 15.
		case 3:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getPoolToDsController(ids, true, startTime, endTime, filterMap, sortMap);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;
			
		case 11:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getRanks(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		// One query serves all five accepted device types, unlike the per-type queries used for
		// controllers.
		case 4:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				sql = RelatedResourcesQueries.getPoolToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;
			
		case 5:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getIoGroups(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 10:
			if (devType == 1
					|| devType == 2
					|| devType == 3) {
				sql = RelatedResourcesQueries.getPoolToArray(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getArrays(deviceKeyToId, null, sql);

			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			break;
			
		case 12:
			if (devType == 1
					|| devType == 2
					|| devType == 3
					|| devType == 4
					|| devType == 7) {
				sql = RelatedResourcesQueries.getPoolToVolume(ids, true, startTime, endTime, filterMap, sortMap);			
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToDisk(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getDisks(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;
			
		// Modules are returned through getControllers, so callers get controller-style component
		// ids for type 7.
		case 15:
			if (devType == 7) {
				sql = RelatedResourcesQueries.getPoolToModule(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getControllers(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		case 23:
			if (devType == 4) {
				sql = RelatedResourcesQueries.getMDiskGroupToNode(ids, true, startTime, endTime, filterMap, sortMap);
				relatedCompIds = getControllers(deviceKeyToId, null, sql);
			} else {
				throw new IllegalArgumentException("targetCompType " + targetCompType
						+ " for devType " + devType + " is invalid.");
			}			
			break;

		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}


	/**
	 * Maps MDisk components to related components; MDisks exist only on device type 4, which is
	 * enforced after the device ids are populated.
	 */
	private ComponentId[] getMDiskInternalResources(ComponentId[] mDisks, short targetCompType,
			Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

		final String methodName = "getMDiskInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

		ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		final List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[] deviceIds = null;
		final Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
		short devType = 0;
		if (mDisks == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
		}

		// Make sure the components type is a MDisk.
		if (mDisks[0].getCompType() != 11) {
			throw new IllegalArgumentException("Component type must be 11; not " + mDisks[0].getCompType());
		}

		// Collects distinct devices and builds the key list such as "3, 8" for the queries.
		for (int i = 0; i < mDisks.length; i++) {

			final DeviceId deviceId = mDisks[i].getDeviceId();
			if (!deviceIdList.contains(deviceId)) {
				deviceIdList.add(deviceId);
			}

			if (i == 0) {
				ids = ids + mDisks[i].getCompKey();
			} else {
				ids = ids + ", " + mDisks[i].getCompKey();
			}
		}

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
		devType = deviceIds[0].getDeviceType();
		// Checked before the key map is filled, so an invalid device type throws without
		// populating the map.
		if (devType != 4) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}
		for (int i = 0; i < deviceIds.length; i++) {
			deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
		}

		// Based on the targetCompType, get the specific Component IDs.
		switch(targetCompType) {

		// Needs no SQL; the time, filter and sort arguments are unused for this target.
		case 1:
			relatedCompIds = getSubsystemsOrSwitches(deviceIds);
			break;

		case 4:
			sql = RelatedResourcesQueries.getMDiskToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
			break;
			
		case 5:
			sql = RelatedResourcesQueries.getMDiskToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
			break;
			
		case 7:
			sql = RelatedResourcesQueries.getMDiskToPool(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getPools(deviceKeyToId, null, sql);
			break;
			
		case 12:
			// Volumes are queried as VDisks for MDisks but are still built through getVolumes.
			sql = RelatedResourcesQueries.getMDiskToVDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getVolumes(deviceKeyToId, null, sql);
			break;
			
		case 20:
			sql = RelatedResourcesQueries.getMDiskToDisk(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getDisks(deviceKeyToId, null, sql);
			break;
			
		case 23:
			sql = RelatedResourcesQueries.getMDiskToNode(ids, true, startTime, endTime, filterMap, sortMap);
			relatedCompIds = getControllers(deviceKeyToId, null, sql);
			break;
			
		default:
			throw new IllegalArgumentException("Target Component type " + targetCompType
					+ " is invalid.");

		}
		
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
		return relatedCompIds;
	}

  /**
   * Finds the components of the requested target type that are related to the given arrays. The
   * array must hold at least one element, and only the first element's type is checked against 10,
   * so every element is treated as an array. Returns whatever the chosen lookup yields.
   */
  private ComponentId[] getArrayInternalResources(ComponentId[] arrays, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getArrayInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (arrays == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    // Only element 0 is checked; an empty array has no element 0 and fails here before any query
    // runs.
    if (arrays[0].getCompType() != 10) { throw new IllegalArgumentException("Component type must be 10; not " + arrays[0].getCompType()); }

    // One pass does two things: it collects each distinct DeviceId once, and it joins every
    // component key into a comma list. For keys 101, 102 and 103 the list is "101, 102, 103".
    for (int i = 0; i < arrays.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = arrays[i].getDeviceId();
      // A device shared by several arrays is kept once, so populateDeviceIds and the key map see
      // each device only one time.
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += arrays[i].getCompKey(); } else { ids += ", " + arrays[i].getCompKey(); }
    }
    // The lookups below need the DeviceIds returned here rather than the bare ones collected
    // above, which is why the map is filled from this result.
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // Keys the populated DeviceIds by device key so each lookup can attach the right device to
    // every row it reads. A repeated key keeps the later entry.
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }
    // Only the first device's type decides which targets are allowed, so all arrays are expected
    // to come from devices of one type.
    devType = deviceIds[0].getDeviceType();

    // Each target is allowed only for device types 1, 2 and 3; any other pairing throws rather
    // than returning an empty result. An unknown target throws in the default branch.
    switch (targetCompType)
    {
      case 1: // subsystem
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          // Subsystems come from the devices themselves, so no SQL or component key list is used
          // here.
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          // The true argument and the time window, filters and sort map are passed unchanged to
          // every query builder in this class.
          sql = RelatedResourcesQueries.getArrayToDsController(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 12: // volume
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToVolume(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 4: // host connection
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getArrayToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }

    // The count is 0 when no lookup result was set.
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given volumes. The
   * array must hold at least one element, and only the first element's type is checked against 12.
   * The allowed device types differ per target, so each case carries its own check.
   */
  private ComponentId[] getVolumeInternalResources(ComponentId[] volumes, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getVolumeInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (volumes == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (volumes[0].getCompType() != 12) { throw new IllegalArgumentException("Component type must be 12; not " + volumes[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list, for
    // example "7, 8" for keys 7 and 8.
    for (int i = 0; i < volumes.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = volumes[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += volumes[i].getCompKey(); } else { ids += ", " + volumes[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // The type of the first device alone gates every case below, so mixed device types are judged
    // by that first one.
    devType = deviceIds[0].getDeviceType();
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {
      case 1: // subsystem
        // Subsystem is the widest case here: device types 1, 2, 3, 4, 5 and 7 are accepted.
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3
         || devType == 5)
        {
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 10: // array
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToArray(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getArrays(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 20: // disk
        // Disk, node, rank and I/O group targets are accepted only for device type 4.
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getDisks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToDsController(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 23: // node
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToNode(ids, true, startTime, endTime, filterMap, sortMap);
          // Nodes are read through getControllers, so they come back as controller components.
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 15: // module
        // Module targets are accepted only for device type 7.
        if (devType == 7)
        {
          sql = RelatedResourcesQueries.getVolumeToModule(ids, true, startTime, endTime, filterMap, sortMap);
          // Modules are also read through getControllers.
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 4: // host connection
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getVolumeToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 11: // rank
        if (devType == 4)
        {
          // Rank targets use the VDisk to MDisk query builder and are read through getRanks.
          sql = RelatedResourcesQueries.getVDiskToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getRanks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 5: // I/O group
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getVolumeToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
      // An unknown target type throws, so a null result can come only from a lookup.
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }
    
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given disks. The
   * array must hold at least one element, only the first element's type is checked against 20, and
   * the first device must be of type 4.
   */
  private ComponentId[] getDiskInternalResources(ComponentId[] disks, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getDiskInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (disks == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (disks[0].getCompType() != 20) { throw new IllegalArgumentException("Component type must be 20; not " + disks[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list.
    for (int i = 0; i < disks.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = disks[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += disks[i].getCompKey(); } else { ids += ", " + disks[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    devType = deviceIds[0].getDeviceType();
    // The device type is checked once before the switch, so the cases below need no checks of
    // their own. A device of any type other than 4 throws here before any query runs.
    if (devType != 4)
    {
      throw new IllegalArgumentException("devType " + devType + " is invalid.");
    }
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {
      case 1: // subsystem
        relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        break;
        
      case 12: // volume
        sql = RelatedResourcesQueries.getDiskToVolume(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        break;

      case 23: // node
        // Nodes are read through getControllers, so they come back as controller components.
        sql = RelatedResourcesQueries.getDiskToNode(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getControllers(deviceKeyToId, null, sql);
        break;
        
      case 5: // I/O group
        sql = RelatedResourcesQueries.getDiskToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        break;
        
      case 7: // pool
        // Pools are built with the MDisk group query builder.
        sql = RelatedResourcesQueries.getDiskToMDiskGroup(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getPools(deviceKeyToId, null, sql);
        break;
        
      case 11: // rank
        // Ranks are built with the MDisk query builder.
        sql = RelatedResourcesQueries.getDiskToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getRanks(deviceKeyToId, null, sql);
        break;
        
      case 4: // host connection
        sql = RelatedResourcesQueries.getDiskToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }
    
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");
    return relatedCompIds;
  }


  /**
   * Finds the components of the requested target type that are related to the given host
   * connections. The array must hold at least one element, and only the first element's type is
   * checked against 4. Each case carries its own device type check.
   */
  private ComponentId[] getHostConnectionInternalResources(ComponentId[] hostConns, short targetCompType, Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String,String> sortMap) throws IllegalArgumentException, TPCServerException
  {
    String methodName = "getHostConnectionInternalResources()";
    logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

    ComponentId[] relatedCompIds = null;
    String sql = null;
    String ids = "";
    List<DeviceId> deviceIdList = new ArrayList<> (); // a single DeviceId of a given DeviceKey
    DeviceId[] deviceIds = null;
    Map<Integer, DeviceId> deviceKeyToId = new HashMap<>(); // cache Device Keys/Ids for the component lookups below
    short devType = 0;

    if (hostConns == null) { throw new IllegalArgumentException("ComponentId[] parameter cannot be null"); }
    if (hostConns[0].getCompType() != 4) { throw new IllegalArgumentException("Component type must be 4; not " + hostConns[0].getCompType()); }

    // Collects each distinct DeviceId once and joins the component keys into a comma list.
    for (int i = 0; i < hostConns.length; i++)
    {
      // build list of DeviceIds (from DeviceKeys)
      DeviceId deviceId = hostConns[i].getDeviceId();
      if (!deviceIdList.contains(deviceId)) { deviceIdList.add(deviceId); }

      // build IDs parameter for SQL
      if (i == 0) { ids += hostConns[i].getCompKey(); } else { ids += ", " + hostConns[i].getCompKey(); }
    }
    deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
    // The type of the first device alone gates every case below.
    devType = deviceIds[0].getDeviceType();
    for (int i = 0; i < deviceIds.length; i++) { deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]); }

    switch (targetCompType)
    {

      case 1: // subsystem
        // Subsystem accepts device types 1, 2, 3, 4, 5 and 7.
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7 
         || devType == 3
         || devType == 5)
        {
          relatedCompIds = getSubsystemsOrSwitches(deviceIds);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 3: // storage controller
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
        sql = RelatedResourcesQueries.getHostConnectionToDsController(ids, true, startTime, endTime, filterMap, sortMap);
        relatedCompIds = getControllers(deviceKeyToId, null, sql);
      }
      else
      {
        throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
      }
        break;
        
      case 7: // pool
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToPool(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getPools(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 20: // disk
        // Disk, rank, I/O group and node targets are accepted only for device type 4.
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getDisks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 12: // volume
        if (devType == 1 
         || devType == 2 
         || devType == 4 
         || devType == 7
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToVolume(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getVolumes(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 10: // array
        if (devType == 1 
         || devType == 2 
         || devType == 3)
        {
          sql = RelatedResourcesQueries.getHostConnectionToArray(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getArrays(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 11: // rank
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToMDisk(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getRanks(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 5: // I/O group
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToIoGroup(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 15: // module
        // Module targets are accepted only for device type 7, and modules are read through
        // getControllers.
        if (devType == 7)
        {
          sql = RelatedResourcesQueries.getHostConnectionToModule(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      case 23: // node
        if (devType == 4)
        {
          sql = RelatedResourcesQueries.getHostConnectionToNode(ids, true, startTime, endTime, filterMap, sortMap);
          relatedCompIds = getControllers(deviceKeyToId, null, sql);
        }
        else
        {
          throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType + " is invalid.");
        }
        break;
        
      default:
        throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
    }

    // The count is 0 when no lookup result was set.
    logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " internal resources.");

    return relatedCompIds;
  }


    /**
     * Gets an array of related components.
     *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemPortInternalResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// Every method starts with the same steps, in this order: reject a null array, check the
    	// component type, collect the distinct devices and the key list, build the device map,
    	// then dispatch on the target type.
    	final String methodName = "getSubsystemPortInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // verify component type
        if (ports[0].getCompType() != 2) {
			throw new IllegalArgumentException("Component type must be 2; not " + ports[0].getCompType());
        }

        // One pass does two jobs. It collects each distinct DeviceId once, in order of first
        // appearance. It also joins the component keys into a comma-separated list for the SQL
        // builders. For example, keys 7, 9 and 12 give "7, 9, 12".
        for (int i=0; i<ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            // Duplicates are found with List.contains, which relies on DeviceId.equals. Many ports
            // on one device therefore produce a single entry.
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += ports[i].getCompKey();
            }
            else {
                ids += ", " + ports[i].getCompKey();
            }
        }

        // populateDeviceIds runs before the device type is read. The type is then taken from the
        // populated entries rather than from the raw ids on the ports.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        // The device type of the first device decides which targets are allowed. A mix of device
        // types in one call is therefore judged by whichever device comes first.
        devType = deviceIds[0].getDeviceType();

        // This map lets the result builders find a device by its key. If two devices share a key,
        // the later one replaces the earlier one in the map.
        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            // Target 1 does not use the key list or the time range. The result is built only from
            // the populated devices.
            case 1:   // looking for ports/subsys
				if ((devType == 1) 
						|| (devType == 2) 
						|| (devType == 3) 
						|| (devType == 4)
						|| (devType == 7) 
							|| (devType == 5)) {
	                // find subsystems/switches
	                relatedCompIds = getSubsystemsOrSwitches(deviceIds);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            case 5:
                if (devType == 4) {
                    // SQL query for port/iogroup
                    sql = RelatedResourcesQueries.getSubsystemPortToIoGroup(ids, true, startTime, endTime,
                    		filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
                }
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            // Targets 15 and 23 share one branch and run the same port-to-node query. Which of the
            // two was asked for does not change the result.
            case 15:
            case 23:
				if ((devType == 4)
						|| (devType == 7)) {
	                // SQL query for port/node
	                sql = RelatedResourcesQueries.getSubsystemPortToNode(ids, true, startTime, endTime,
	                		filterMap, sortMap);

	                // Convert rs to array of components
	                relatedCompIds = getControllers(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");

				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		// A null result is logged as zero resources. The null itself is still returned to the
		// caller.
		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param switches     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSwitchInternalResources(ComponentId[] switches, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This method has the same structure as the subsystem-port version. It accepts only
    	// component type 13 and device type 6.
    	final String methodName = "getSwitchInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (switches == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (switches[0].getCompType() != 13) {
			throw new IllegalArgumentException("Component type must be 13; not " + switches[0].getCompType());
        }

        for (int i=0; i < switches.length; i++)
        {
            DeviceId deviceId = switches[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += switches[i].getCompKey();
            }
            else {
                ids += ", " + switches[i].getCompKey();
            }
        }

        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

		// The device type is checked before the switch on the target. An unsupported device
		// therefore fails even when the target type would have been valid.
		if (devType != 6) {
			throw new IllegalArgumentException("devType " + devType + " is invalid.");
		}

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 14:     // Switch to SwitchPort
                // SQL query
                sql = RelatedResourcesQueries.getSwitchToSwitchPort(ids, true, startTime, endTime,
                		filterMap, sortMap);
                // Convert rs to array of components
                relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSwitchPortInternalResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime)
			throws IllegalArgumentException, TPCServerException {

    	// No key list is built here. The only supported target, 13, is answered from the populated
    	// devices alone, so startTime and endTime have no effect on the result.
    	final String methodName = "getSwitchPortInternalResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (ports[0].getCompType() != 14) {
			throw new IllegalArgumentException("Component type must be 14; not " + ports[0].getCompType());
        }

        for (int i=0; i < ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
        }

        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        if (devType != 6) {
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 13:  	// find switches
                relatedCompIds = getSubsystemsOrSwitches(deviceIds);
				break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

    /**
     * Gets an array of related components.
     *
     * @param componentIds     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    public ComponentId[] getRelatedResources(ComponentId[] componentIds, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This is the public entry point. It checks that every element has the same component type
    	// and then hands off to the handler for that type. The handlers check only the first
    	// element.
    	final String methodName = "getRelatedResources()";
		logging.traceEntry(this, methodName, "componentIds", "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        short compType = 0;

        if (componentIds == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // The type of the first element is the reference that all others are compared with.
        compType = componentIds[0].getCompType();

		// verify component type
        for (int i=0; i < componentIds.length; i++) {
            // One element with a different type rejects the whole call, and nothing is looked up.
            if (componentIds[i].getCompType() != compType) {
                throw new IllegalArgumentException("Component types do not match");
            }
        }

        switch (compType)
        {
		// The subsystem and switch handlers do not take the filter and sort maps. Any filter or
		// sort options for these types are dropped here.
		case 1:	// storage subsystem
                relatedCompIds = getSubsystemRelatedResources(componentIds,
                		targetCompType, startTime, endTime);
                break;

		case 2:	// subsystem port
                relatedCompIds = getSubsystemPortRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 11:	// disk group
                relatedCompIds = getMDiskRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 12:	// volume
                relatedCompIds = getVolumeRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 13:	// switch
                relatedCompIds = getSwitchRelatedResources(componentIds,
                		targetCompType, startTime, endTime);
                break;

		case 14:	// switch port

                relatedCompIds = getSwitchPortRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 22:	// host

                relatedCompIds = getHostRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

		case 23:	// group

                relatedCompIds = getGroupRelatedResources(componentIds,
                		targetCompType, startTime, endTime, filterMap, sortMap);
                break;

            default:
                throw new IllegalArgumentException("Component type " + compType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " internal resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param subsystems     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemRelatedResources(ComponentId[] subsystems, short targetCompType,
		Calendar startTime, Calendar endTime)
			throws IllegalArgumentException, TPCServerException {

    	// For subsystems, the allowed device types depend on the target. Targets 13 and 24 accept
    	// device types 1 to 5 and 7. Target 1 accepts only 4, 5 and 11.
    	final String methodName = "getSubsystemRelatedResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
		String sql = null;
		String ids = "";
		List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
		DeviceId[]  deviceIds = null;
		Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
		short devType = 0;

		if (subsystems == null) {
			throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
		// verify component type
		if (subsystems[0].getCompType() != 1) {
			throw new IllegalArgumentException("Component type must be 1; not " + subsystems[0].getCompType());
        }

		for (int i=0; i < subsystems.length; i++)
        {
			DeviceId deviceId = subsystems[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
				ids += subsystems[i].getCompKey();
            }
            else {
				ids += ", " + subsystems[i].getCompKey();
            }
        }

		deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		case 13:  	// find switches
			if ((devType == 1) 
					|| (devType == 2)
					|| (devType == 3)
					|| (devType == 4)
					|| (devType == 7)
						|| (devType == 5))
			{
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemToSwitch(ids, true, startTime, endTime);
                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 2);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

		case 24:
			if ((devType == 1) 
					|| (devType == 2) 
					|| (devType == 3) 
					|| (devType == 7) 
					|| (devType == 4) 
						|| (devType == 5)) {
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemToVirtualizer(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

		case 1: // find subsystems
			if ((devType == 4)
					|| (devType == 5))
			  {
                // SQL query
                sql = RelatedResourcesQueries.getVirtualizerToSubsystem(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else if ((devType == 11)) {

                // SQL query
                sql = RelatedResourcesQueries.getElasticToSubsystem(ids, true, startTime, endTime);

                // Convert rs to array of components
				relatedCompIds = getSubsystemsOrSwitches(sql, (short) 1);
			}
			else {
				throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
						+ " is invalid.");
			}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param mDisks     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getMDiskRelatedResources(ComponentId[] mDisks,
            short targetCompType, Calendar startTime, Calendar endTime,
            HashMap<String, String> filterMap, HashMap<String, String> sortMap)
        throws IllegalArgumentException, TPCServerException {

    	// Unlike the port and switch handlers, this method takes the device type straight from the
    	// first input's DeviceId, without calling populateDeviceIds.
    	final String methodName = "getMDiskRelatedResources()";
		logging.traceEntry(this, methodName,
				"targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (mDisks == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (mDisks[0].getCompType() != 11) {
            throw new IllegalArgumentException("Component type must be 11; not " + mDisks[0].getCompType());
        }

        // This device type comes from the unpopulated DeviceId on the input. It is read before the
        // inputs are scanned.
        devType = mDisks[0].getDeviceId().getDeviceType();

        for (int i=0; i < mDisks.length; i++)
        {
            DeviceId deviceId = mDisks[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += mDisks[i].getCompKey();
            }
            else {
                ids += ", " + mDisks[i].getCompKey();
            }
        }

        // For target 12, the device map is built from every row of the storage subsystem snapshot
        // rather than from the input devices. Any related volume can then be matched to its
        // subsystem. The 1 passed to createDeviceId goes with this subsystem query.
        switch (targetCompType)
        {
            case 12:
				sql = "SELECT DISTINCT  SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME,  USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 1);
                break;
        }

        // This step needs the deviceIds array set by the switch above. The target switch that
        // follows repeats the same target check and runs after it.
        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
            case 12:	// find backend volumes
                if ((devType == 1) 
                		|| (devType == 2)
                		|| (devType == 3)
                		|| (devType == 7) || (devType == 4)
						|| (devType == 5))
				 {
                    // SQL query
                    sql = RelatedResourcesQueries.getMDiskToBackendVolume(ids, true, startTime, endTime,
                			filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getVolumes(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param volumes     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
	private ComponentId[] getVolumeRelatedResources(ComponentId[] volumes,
			short targetCompType, Calendar startTime, Calendar endTime,
			HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// This method mirrors getMDiskRelatedResources, with source and target swapped. Source
    	// type 12 leads to target 11, resolved against all storage subsystems.
    	final String methodName = "getVolumeRelatedResources()";
		logging.traceEntry(this, methodName,
				"targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (volumes == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (volumes[0].getCompType() != 12) {
            throw new IllegalArgumentException("Component type must be 12; not " + volumes[0].getCompType());
        }

        devType = volumes[0].getDeviceId().getDeviceType();

        for (int i=0; i < volumes.length; i++)
        {
            DeviceId deviceId = volumes[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }

            if (i == 0) {
                ids += volumes[i].getCompKey();
            }
            else {
                ids += ", " + volumes[i].getCompKey();
            }
        }

        switch (targetCompType)
        {
            // As in the MDisk case, the map covers every subsystem in the snapshot, so ranks on
            // any subsystem can be matched to their device.
            case 11:
				sql = "SELECT DISTINCT  SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME,  USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 1);
                break;
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		case 11:	// find RANKs/MDISKs

				if ((devType == 1)
						|| (devType == 2)
						|| (devType == 3)
						|| (devType == 7)
						|| (devType == 4)
						|| (devType == 5)) {
                    // SQL query
                    sql = RelatedResourcesQueries.getBackendVolumeToMDisk(ids, true, startTime, endTime,
                			filterMap, sortMap);

                    // Convert rs to array of components
                    relatedCompIds = getRanks(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

	/**
     * Gets an array of related components.
	 *
     * @param ports     Array of ComponentId objects.
     * @param targetCompType  The type of resources desired.
     * @param startTime  The start time to filter the search. Can be null.
     * @param endTime  The stop time to filter the search. Can be null.
     * @param filterMap Map containing user defined search/filter options. Can be null.
     * @param sortMap  Map containing user defined sort options. Can be null.
     * @return          An array of ComponentIds.
     * @throws          IllegalArgumentException - invalid input or input unsupported.
     * @throws          TPCServerException
     */
    private ComponentId[] getSubsystemPortRelatedResources(ComponentId[] ports, short targetCompType,
		Calendar startTime, Calendar endTime, HashMap<String, String> filterMap, HashMap<String, String> sortMap)
			throws IllegalArgumentException, TPCServerException {

    	// For subsystem ports, the only supported target is 14. Switch ports are matched against
    	// every switch in the switch snapshot.
    	final String methodName = "getSubsystemPortRelatedResources()";
		logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[]  deviceIds = null;
        Map<Integer,DeviceId> deviceKeyToId = new HashMap<Integer,DeviceId>();
        short devType = 0;

        if (ports == null) {
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }

        // verify component type
        if (ports[0].getCompType() != 2) {
            throw new IllegalArgumentException("Component type must be 2; not " + ports[0].getCompType());
        }

        // The device type is read from the first port's unpopulated DeviceId. It is tested only
        // once the target type 14 has been matched.
        devType = ports[0].getDeviceId().getDeviceType();

        for (int i=0; i < ports.length; i++)
        {
            DeviceId deviceId = ports[i].getDeviceId();
            if (!deviceIdList.contains(deviceId)) {
                deviceIdList.add(deviceId);
            }
            if (i == 0) {
                ids += ports[i].getCompKey();
            }
            else {
                ids += ", " + ports[i].getCompKey();
            }
        }

        switch (targetCompType)
        {
            case 14:
				// This query uses the switch snapshot, and the 2 passed to createDeviceId goes
				// with it. The map keys are switch keys, so the switch ports found can be matched
				// to the switch that owns them.
				sql = "SELECT DISTINCT  SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME,  PROPAGATED_STATUS, ACK_STATUS FROM  T_RES_SWITCH_SNAPSHOT";
                deviceIds = createDeviceId(sql, (short) 2);
                break;
        }

        for (int i=0; i < deviceIds.length; i++) {
            deviceKeyToId.put(deviceIds[i].getDeviceKey(), deviceIds[i]);
        }

        switch (targetCompType)
        {
		// Device types 1 to 5 and 7 are accepted. Any other device type fails only after the
		// snapshot query has already run.
		case 14:	// find switch ports
			if ((devType == 1) 
					|| (devType == 2)
					|| (devType == 3)
					|| (devType == 4)
					|| (devType == 7)
						|| (devType == 5)) {
                // SQL query
                sql = RelatedResourcesQueries.getSubsystemPortToSwitchPort(ids, true, startTime, endTime,
                		filterMap, sortMap);

                // Convert rs to array of components
                relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
				}
				else {
					throw new IllegalArgumentException("targetCompType " + targetCompType + " for devType " + devType
							+ " is invalid.");
				}
                break;

            default:
                throw new IllegalArgumentException("Target Component type " + targetCompType + " is invalid.");
        }

		logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
				+ " related resources.");

        return relatedCompIds;
    }

    private ComponentId[] getSwitchRelatedResources(ComponentId[] switches, short targetCompType,
                               Calendar startTime, Calendar endTime)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getSwitchRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(switches == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first element's type is checked, so every other entry is assumed to be of
        // component type 13 too. An empty array fails here with an index error, not an
        // IllegalArgumentException.
        if(switches[0].getCompType() != 13){
            throw new IllegalArgumentException("Component type must be 13; not " + switches[0].getCompType());
        }

        // Build list of typed ids for query and get DeviceId objects.
        for(int i=0; i<switches.length; i++){
            DeviceId deviceId = switches[i].getDeviceId();
            // Each distinct DeviceId goes into the list only once, so populateDeviceIds gets no
            // repeats even when several switch components share a device.
            if(!deviceIdList.contains(deviceId)){
                deviceIdList.add(deviceId);
            }

            // Keys are joined with ", " and no trailing separator, e.g. keys 5, 9 and 12 give "5,
            // 9, 12". This string is passed as the id list to the RelatedResourcesQueries
            // builders.
            if(i==0){
                ids = ids + switches[i].getCompKey();
            }
            else{
                ids = ids + ", " + switches[i].getCompKey();
            }
        }
        // The device type is taken from the populated ids, not from the input components. Only the
        // first populated id is checked against 6.
        deviceIds = populateDeviceIds(deviceIdList.toArray(new DeviceId[deviceIdList.size()]));
        devType = deviceIds[0].getDeviceType();

        if(devType != 6){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            // This map is filled but no branch below reads it. Both switch targets build their
            // result from a fresh query instead.
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
            sql = RelatedResourcesQueries.getSwitchToSubsystem(
                ids, true, startTime, endTime);
            // Target type 1 queries with device category 1.
            relatedCompIds = getSubsystemsOrSwitches(sql, (short)1);
            break;
        case 13:
            sql = RelatedResourcesQueries.getSwitchToFabricSwitch(
            		ids, true, startTime, endTime);
            // Target type 13 queries with device category 2. Callers must not assume the category
            // number equals the target component type.
            relatedCompIds = getSubsystemsOrSwitches(sql, (short)2);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getSwitchPortRelatedResources(ComponentId[] ports, short targetCompType,
                                 Calendar startTime, Calendar endTime,
                                 HashMap<String, String> filterMap,
                                 HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getSwitchPortRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        List<DeviceId> deviceIdList = new ArrayList<DeviceId>();
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(ports == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // As with switches, only the first port is validated. Its device type stands for the whole
        // array.
        if(ports[0].getCompType() != 14){
            throw new IllegalArgumentException("Component type must be 14; not " + ports[0].getCompType());
        }
        devType = ports[0].getDeviceId().getDeviceType();
        if(devType != 6){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of typed ids for query and get DeviceId objects.
        for(int i=0; i<ports.length; i++){
            DeviceId deviceId = ports[i].getDeviceId();
            if(!deviceIdList.contains(deviceId)){
                deviceIdList.add(deviceId);
            }

            if(i==0){
                ids = ids + ports[i].getCompKey();
            }
            else{
                ids = ids + ", " + ports[i].getCompKey();
            }
        }

        // Only targets 2 and 14 load device ids here. Any other target leaves deviceIds null and
        // is rejected by the switch below.
        if(targetCompType == 2){
            sql = "SELECT DISTINCT " +
              " SUBSYSTEM_ID, TYPE, OS_TYPE, NAME, DISPLAY_NAME, " +
              " USER_PROVIDED_NAME, NAME_FORMAT, PROPAGATED_STATUS, ACK_STATUS" +
              " FROM " +
              " T_RES_STORAGE_SUBSYSTEM_SNAPSHOT";
            // The full snapshot table is read without a filter on the input ports. The map then
            // covers every subsystem that the port query may return.
            deviceIds = createDeviceId(sql, (short)1);
        }
        else if(targetCompType == 14){
            sql = "SELECT DISTINCT " +
              " SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, " +
              " PROPAGATED_STATUS, ACK_STATUS" +
              " FROM " +
              " T_RES_SWITCH_SNAPSHOT";
            deviceIds = createDeviceId(sql, (short)2);
        }

        // Build hash map for fast access.
        for(int i=0; deviceIds != null && i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 2:
        	sql = RelatedResourcesQueries.getSwitchPortToSubsystemPort(
                ids, true, startTime, endTime, filterMap, sortMap);
            // Rows whose subsystem key is missing from deviceKeyToId cannot be matched to a
            // device, so the map must cover every subsystem the query can return.
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getSwitchPortToFabricPort(
	          ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getHostRelatedResources(ComponentId[] hosts, short targetCompType,
                                 Calendar startTime, Calendar endTime,
                                 HashMap<String, String> filterMap,
                                 HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getHostRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(hosts == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first host's component type and device type are validated. The remaining hosts
        // are assumed to match.
        if(hosts[0].getCompType() != 22){
            throw new IllegalArgumentException("Component type must be 22; not " + hosts[0].getCompType());
        }
        devType = hosts[0].getDeviceId().getDeviceType();
        if(devType != 8){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of ids for the query.
        for(int i=0; i<hosts.length; i++){
        	if(i==0){
                ids = ids + hosts[i].getCompKey();
            }
            else{
                ids = ids + ", " + hosts[i].getCompKey();
            }
        }

        // Targets 13 and 14 resolve device ids through the host-to-switch query with category 2.
        // Every other target, including unsupported ones, uses the host-to-subsystem query with
        // category 1. That query runs before an unsupported target is rejected.
        if(targetCompType == 13 ||
           targetCompType == 14){
        	sql = RelatedResourcesQueries.getHostToSwitch(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)2);
        }
        else{
        	sql = RelatedResourcesQueries.getHostToSubsystem(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)1);
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
        case 13:
            // Targets 1 and 13 need no second query. The device ids found above are converted
            // directly, with duplicates by device key removed.
            relatedCompIds = getSubsystemsOrSwitches(deviceIds);
            break;
        case 10:
        	sql = RelatedResourcesQueries.getHostToArray(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getArrays(deviceKeyToId, null, sql);
            break;
        case 12:
        	sql = RelatedResourcesQueries.getHostToVolume(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getVolumes(deviceKeyToId, null, sql);
            break;
        case 20:
        	sql = RelatedResourcesQueries.getHostToDisk(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getDisks(deviceKeyToId, null, sql);
            break;
        case 11:
        	sql = RelatedResourcesQueries.getHostToMDisk(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            // Target 11 is answered by the MDisk query but built through getRanks.
            relatedCompIds = getRanks(deviceKeyToId, null, sql);
            break;
        case 7:
        	sql = RelatedResourcesQueries.getHostToPool(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getPools(deviceKeyToId, null, sql);
            break;
        case 23:
        	sql = RelatedResourcesQueries.getHostToNode(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	// Targets 23, 3 and 15 all go through getControllers. The id class built there depends
        	// on the device type of each row, not on the target.
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 5:
        	sql = RelatedResourcesQueries.getHostToIoGroup(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
            break;
        case 3:
        	sql = RelatedResourcesQueries.getHostToController(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 2:
        	sql = RelatedResourcesQueries.getHostToSubsystemPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getHostToSwitchPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        case 15:
            sql = RelatedResourcesQueries.getHostToModule(ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getControllers(deviceKeyToId, null, sql);
            break;
        case 4:
            sql = RelatedResourcesQueries.getHostToHostConnection(ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0)
    		  + " related resources.");
        return relatedCompIds;
    }


    private ComponentId[] getGroupRelatedResources(ComponentId[] groups, short targetCompType,
                                  Calendar startTime, Calendar endTime,
                                  HashMap<String, String> filterMap,
                                  HashMap<String, String> sortMap)
    		throws IllegalArgumentException, TPCServerException {
        String methodName = "getGroupRelatedResources()";
        logging.traceEntry(this, methodName, "targetCompType=" + targetCompType);

        // Related resources to be returned.
        ComponentId[] relatedCompIds = null;
        String sql = null;
        String ids = "";
        DeviceId[] deviceIds = null;
        Map<Integer, DeviceId> deviceKeyToId = new HashMap<Integer, DeviceId>();
        short devType = 0;

        // Verify inputs.
        if(groups == null){
            throw new IllegalArgumentException("ComponentId[] parameter cannot be null");
        }
        // Only the first group's component type and device type are validated. The remaining
        // groups are assumed to match.
        if(groups[0].getCompType() != 23){
            throw new IllegalArgumentException("Component type must be 23; not " + groups[0].getCompType());
        }
        devType = groups[0].getDeviceId().getDeviceType();
        if(devType != 9){
            throw new IllegalArgumentException("devType " + devType + " is invalid.");
        }

        // Build list of ids for the query.
        for(int i=0; i<groups.length; i++){
        	if(i==0){
                ids = ids + groups[i].getCompKey();
            }
            else{
                ids = ids + ", " + groups[i].getCompKey();
            }
        }

        // This is the same split as for hosts. Targets 13 and 14 resolve switches with category 2;
        // all others resolve subsystems with category 1.
        if(targetCompType == 13 ||
           targetCompType == 14){
        	sql = RelatedResourcesQueries.getGroupToSwitch(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)2);
        }
        else{
        	sql = RelatedResourcesQueries.getGroupToSubsystem(ids, true, startTime, endTime);
            deviceIds = createDeviceId(sql, (short)1);
        }

        // Build hash map for fast access.
        for(int i=0; i<deviceIds.length; i++){
            deviceKeyToId.put(new Integer(deviceIds[i].getDeviceKey()), deviceIds[i]);
        }

        switch(targetCompType){
        case 1:
        case 13:
            // Targets 1 and 13 reuse the device ids already loaded, so no further query runs.
            relatedCompIds = getSubsystemsOrSwitches(deviceIds);
            break;
        case 10:
        	sql = RelatedResourcesQueries.getGroupToArray(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getArrays(deviceKeyToId, null, sql);
            break;
        case 12:
        	sql = RelatedResourcesQueries.getGroupToVolume(
	    		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getVolumes(deviceKeyToId, null, sql);
            break;
        case 20:
        	sql = RelatedResourcesQueries.getGroupToDisk(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getDisks(deviceKeyToId, null, sql);
            break;
        case 11:
        	sql = RelatedResourcesQueries.getGroupToMDisk(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getRanks(deviceKeyToId, null, sql);
            break;
        case 7:
        	sql = RelatedResourcesQueries.getGroupToPool(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getPools(deviceKeyToId, null, sql);
            break;
        case 23:
        	sql = RelatedResourcesQueries.getGroupToNode(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 5:
        	sql = RelatedResourcesQueries.getGroupToIoGroup(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getIoGroups(deviceKeyToId, null, sql);
            break;
        case 3:
        	sql = RelatedResourcesQueries.getGroupToController(
        		ids, true, startTime, endTime, filterMap, sortMap);
        	relatedCompIds = getControllers(deviceKeyToId, null, sql);
        	break;
        case 2:
        	sql = RelatedResourcesQueries.getGroupToSubsystemPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSubsystemPorts(deviceKeyToId, null, sql);
            break;
        case 14:
        	sql = RelatedResourcesQueries.getGroupToSwitchPort(
	    		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getSwitchPorts(deviceKeyToId, null, sql);
            break;
        case 15:
            sql = RelatedResourcesQueries.getGroupToModule(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getControllers(deviceKeyToId, null, sql);
            break;
        case 4:
            sql = RelatedResourcesQueries.getGroupToHostConnection(
        		ids, true, startTime, endTime, filterMap, sortMap);
            relatedCompIds = getHostConnections(deviceKeyToId, null, sql);
            break;
        default:
            throw new IllegalArgumentException("Target Component type " +
            	targetCompType + " is invalid.");
        }
        logging.traceExit(this, methodName, (relatedCompIds != null ? relatedCompIds.length : 0) + " related resources.");
        return relatedCompIds;
    }


    /**
     * Creates an array of TopLevCompId's from an array of DeviceIds.  DeviceIds
     * with a device key that was already seen are skipped.
     *
     * @param deviceIds
     *            The array of devices to convert to ComponentIds.
     * @return TopLevCompId[]
     *            The array of TopLevCompIds.
     */
    private TopLevCompId[] getSubsystemsOrSwitches(DeviceId[] deviceIds){
        String methodName = "getSubsystemsOrSwitches()";
        logging.traceEntry(this, methodName);

        int devKey = -1;
        DeviceId deviceId = null;
        // This is a raw set of autoboxed device keys. Only the first DeviceId seen for a key is
        // kept, and input order is preserved in the result.
        HashSet idHash = new HashSet();
        ArrayList deviceList = new ArrayList();
        TopLevCompId device = null;

        for(int i=0; i<deviceIds.length; i++){
            deviceId = deviceIds[i];
            devKey = deviceId.getDeviceKey();

            // The int key is autoboxed to Integer, so lookups compare by value.
            if(!idHash.contains(devKey)){
                idHash.add(devKey);
                device = new TopLevCompId(deviceId);
                deviceList.add(device);
            }
        }
        logging.traceExit(this, methodName, "Returning " + deviceList.size() + " devices.");
        // An empty input gives an empty array, never null.
        return (TopLevCompId[]) deviceList.toArray(new TopLevCompId[deviceList.size()]);
    }

    /**
     * Runs the query that returns related subsystems/switches and creates an array of TopLevCompIds.
     *
     * @param sql
     *            The sql to run.
     * @param devCategory
     *            The device category: 1 for subsystems or 2 for switches
     * @return TopLevCompId[]
     *            The resulting array of component ids.
     */
    private TopLevCompId[] getSubsystemsOrSwitches(String sql, short devCategory)
    		throws IllegalArgumentException {
        String methodName = "getSubsystemsOrSwitches()";
        logging.traceEntry(this, methodName);

        TopLevCompId[] topCompIds = null;

        // Only categories 1 and 2 are accepted. Any other value is rejected before the query runs.
        if(devCategory != 1 &&
            devCategory != 2){
                throw new IllegalArgumentException("Device Category "
                    + devCategory + " is invalid.");
            }

        // The rows from createDeviceId are deduplicated by device key before being wrapped as
        // TopLevCompIds.
        topCompIds = getSubsystemsOrSwitches(createDeviceId(sql, devCategory));
        logging.traceExit(this, methodName, "Returning " + topCompIds.length + " devices.");
        return topCompIds;
    }

    /**
     * Runs the query which returns related controllers and creates
     * an array of ComponentIds: module, node or controller ids
     * depending on the device type.
     *
     * @param deviceKeyToId
     *            A map of deviceIds in which the key is the devicekey and the
     *            value is a deviceId object.
     * @param compKeyToSnapshot
     *             A map in which the key is either the string representation
     *             of the componentKey or the subsystem id followed by '-' and
     *             the last character of the controller name, and the value is the componentSnapshot.
     *            This map can be null.
     * @param sql
     *            The sql to run.
     * @return ComponentId[]
     *            The resulting array of component ids.
     */
    private ComponentId[] getControllers(Map<Integer, DeviceId> deviceKeyToId,
    		HashMap<String, Integer> compKeyToSnapshot, String sql){
        String methodName = "getControllers()";
        logging.traceEntry(this, methodName);

        DBResultSet resultSet = null;
        int subsystemId = -1;
        int controllerId = -1;
        String controllerName = null;
        DeviceId deviceId = null;
        HashSet idHash = new HashSet();
        ArrayList controllerList = new ArrayList();
        ComponentId controller = null;
        Integer snapshot = null;
        DeviceId myDeviceId = null;

        // Connect.
        DBConnection con = dbConnect();
        try{
        	// The full SQL text is logged at the most detailed debug level only.
        	logging.debugMax(this, methodName, sql);

            try{
                // The query is expected to return, in order: subsystem key, controller key,
                // controller name and, for device types 7 and 4, two more columns read at
                // positions 4 and 5.
                resultSet = ComplexQuery.sqlQuery(con, sql, null);
            }
            catch(SQLException e){
                throwServerException(methodName, "HWNPM3002E", "Problem with the query: " + sql + ".", con, e);
            }

            // If no result set was produced, the loop is skipped and an empty array is returned.
            if(resultSet != null){
                try{
                    while(resultSet.next()){
                        subsystemId = resultSet.getInt(1);
                        controllerId = resultSet.getInt(2);
                        controllerName = resultSet.getString(3);

                        // Controllers are deduplicated by controller key alone, so the first row
                        // for a key wins.
                        if(!idHash.contains(controllerId)){
                            idHash.add(controllerId);
                            deviceId = deviceKeyToId.get(new Integer(subsystemId));
                            if(deviceId == null) {  // something is wrong
						        // The key is taken back out of the set so that a later row with
						        // the same controller key and a known subsystem can still be used.
						        // A row whose subsystem is not in the map is only logged and
						        // skipped.
						        idHash.remove(controllerId);
						        logging.debugMin(this, methodName, "Bad subsystemId " + subsystemId + "for redundancyId " + controllerId);
						        continue;
                            }
                            myDeviceId = deviceId;
                            if(compKeyToSnapshot != null && !compKeyToSnapshot.isEmpty()) {
                                // Snapshot lookup first tries the controller key as a string. It
                                // then falls back to the subsystem key plus '-' plus the last
                                // character of the name. For example, subsystem 42 with name
                                // "ctrl1" gives "42-1".
                                snapshot = compKeyToSnapshot.get(Integer.toString(controllerId));
                                if(snapshot == null) {
                                    // A null or empty controller name would fail here, but only
                                    // when the snapshot map is non-empty and the first lookup
                                    // missed.
                                    String controllerNum =
                                        controllerName.substring(controllerName.length()-1);
                                    snapshot = compKeyToSnapshot.get(Integer.toString(subsystemId)+'-'+controllerNum);
                                }
                                // A snapshot of -1, or one equal to the current snapshot id, keeps
                                // the shared DeviceId. Only a different snapshot creates a new
                                // SubsystemId, and the map's own entry stays unchanged.
                                if (snapshot != null  && snapshot.intValue() != -1 && snapshot.intValue() != myDeviceId.getSnapshotId()){
                                	myDeviceId = new SubsystemId(deviceId, snapshot.intValue());
                                }
                            }

							// The branch tests the type of the mapped DeviceId, not the possibly
							// replaced one. Type 7 builds a ModuleId and type 4 an SvcNodeId, both
							// of which read column 5 as a short.
							if(deviceId.getDeviceType() == 7){
                                controller = new ModuleId(myDeviceId, controllerId, controllerName,
                                    resultSet.getString(4), resultSet.getShort(5));
                            }
                            else if(deviceId.getDeviceType() == 4){
                                controller = new SvcNodeId(myDeviceId, controllerId, controllerName,
                                    resultSet.getString(4), resultSet.getShort(5));
                            }
                            else{
                                // For any other device type, column 5 is not read and -1 is passed
                                // in its place.
                                controller = new SubsysControllerId(myDeviceId, controllerId, controllerName,
                                resultSet.getString(4), (short)-1);
                            }
                            controllerList.add(controller);
                        }
                    }
                }
                catch(SQLException e){
                    // A failure while iterating rows is reported with the same message id as a
                    // failure of the query itself.
                    throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
                }
            }
        }
        finally{
            // Disconnect.
            try{
                if(resultSet != null){
                    // The statement behind the result set is closed in the finally block, so this
                    // happens even when the row loop fails.
                    resultSet.getStatement().close();
                }
            }
            catch(SQLException e){
                // A close failure is only traced, so dbDisconnect below still runs and the
                // connection is always released.
                logging.traceException(this, methodName, e);
            }
            dbDisconnect(con);
        }
        logging.traceExit(this, methodName, "Returning " + controllerList.size() + " Controllers/Modules/Nodes.");
        // The list holds one entry per distinct controller key in query order. An empty result
        // gives an empty array, not null.
        return (ComponentId[]) controllerList.toArray(new ComponentId[controllerList.size()]);
    }


	// Detailed Retrieve Routines

	private IoGroupId[] getIoGroups(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads I/O groups from a query whose columns are, in order: subsystem key, group id, then
		// two strings passed to IoGroupId. Each group id yields at most one item, and the result
		// order follows the query's row order.
		String methodName = "getIoGroups()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		IoGroupId item = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			// The result set stays null when the query does not produce one. In that case an empty
			// array is returned.
			if (rsSum != null) {
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						// Duplicate rows are collapsed by component id alone, not by subsystem and
						// id together, so the first accepted row for an id wins. A later row with
						// the same id is skipped even if its subsystem key differs.
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								// The id is taken back out of the seen set so that a later row
								// with the same id and a known subsystem key can still produce an
								// item. Rows with unknown subsystem keys are dropped, not failed.
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for I/O Group ID "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							// A null or empty snapshot map turns the snapshot check off, so every
							// item uses the device id from deviceKeyToId.
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								// The parent device id is kept when the id has no snapshot entry,
								// when the entry is -1, or when it equals the device's own
								// snapshot. Otherwise the item is tied to a new SubsystemId
								// carrying that snapshot. For example, with a device snapshot of 7
								// and a map entry of 9, the item gets a SubsystemId with snapshot
								// 9.
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
	
							item = new IoGroupId(itemDeviceId, id, rsSum.getString(3), rsSum.getString(4));
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
			        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {
			// The statement behind the result set is closed before the connection is released.
			// This runs on both success and error paths, and a failure while closing is only
			// traced, so dbDisconnect is still reached.
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" I/O Groups.");
		return (IoGroupId[])list.toArray(new IoGroupId[list.size()]);	
	}

	private StoragePoolId[] getPools(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads storage pools from a query whose columns are: subsystem key, pool id, two
		// candidate name columns, a string, and an int flag. Each pool id yields at most one item.
		String methodName = "getPools()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		StoragePoolId item = null;
		String name = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) 
			{
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for poolId "+id);
								continue;
							}
							
							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
						
							// device type 4 keeps the pool name in another column
							name = (deviceId.getDeviceType()!=4)?rsSum.getString(3):rsSum.getString(4);						
							// Column 6 is read as a flag: any non-zero value gives true.
							item = new StoragePoolId(itemDeviceId, id,
										name, rsSum.getString(5), (rsSum.getInt(6)!=0));
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
			        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {		
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" pools.");
		return (StoragePoolId[])list.toArray(new StoragePoolId[list.size()]);	
	}

	private ComponentId[] getRanks(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads ranks from a query whose columns are: subsystem key, id, then string columns 3 to
		// 5. It returns MDiskId or StorageExtentId items depending on the device type.
		String methodName = "getRanks()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		ComponentId item = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) {
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for storageExtentId "+id);
								continue;
							}
							
							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
	
							// device type 4 reports MDisks, all others storage extents
							if (deviceId.getDeviceType()==4)
							{
								item = new MDiskId(itemDeviceId, id,
												rsSum.getString(3), rsSum.getString(5));
							}
							else
							{
								item = new StorageExtentId(itemDeviceId, id,
												rsSum.getString(4), rsSum.getString(5));
							}
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
			        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {		
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" Ranks.");
		return (ComponentId[])list.toArray(new ComponentId[list.size()]);	
	}


	private ArrayId[] getArrays(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads arrays from a query whose columns are: subsystem key, id, name. Each id yields at
		// most one item.
		String methodName = "getArrays()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		ArrayId item = null;
		String name = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) {
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for diskGroupId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
								
							// The same column 3 value fills both name arguments of ArrayId.
							name = rsSum.getString(3);
							item = new ArrayId(itemDeviceId, id,
									name,
									name);
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
					throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" arrays.");
		return (ArrayId[])list.toArray(new ArrayId[list.size()]);	
	}


	private VolumeId[] getVolumes(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads volumes from a query whose columns are: subsystem key, id, name candidates in
		// columns 3 and 4, a string, and a short. Each id yields at most one item.
		String methodName = "getVolumes()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		VolumeId item = null;
		String name = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) {
				try {					
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for svId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
								
							// For device type 4, column 3 is preferred and column 4 is used only
							// when column 3 is SQL NULL. All other types read column 4 only.
							if (deviceId.getDeviceType()==4) {
								name = rsSum.getString(3);
								if (name==null)
									name = rsSum.getString(4);
							}
							else { 
								name = rsSum.getString(4);
							}
							// keep only the last four characters of the name
							if (name.length() > 4)
								name = name.substring(name.length()-4);
							item = new VolumeId(itemDeviceId, id,
										name, rsSum.getString(5), rsSum.getShort(6));
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
			        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {		
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" volumes.");
		return (VolumeId[])list.toArray(new VolumeId[list.size()]);	
	}



	private DiskId[] getDisks(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads disks from a query whose columns are: subsystem key, id, and string columns 3 to
		// 5. Each id yields at most one item.
		String methodName = "getDisks()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		DiskId item = null;
		String name = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) {
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for physical volume ID "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}
								
							// Column 5 is preferred as the disk name, with column 4 used when
							// column 5 is SQL NULL. Column 3 is passed separately.
							name = rsSum.getString(5);
							if (name==null)
								name = rsSum.getString(4);
							item = new DiskId(itemDeviceId, id,
									rsSum.getString(3),
									name);
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
	        		throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" disks.");
		return (DiskId[])list.toArray(new DiskId[list.size()]);	
	}

	private HostConnId[] getHostConnections(Map<Integer,DeviceId> deviceKeyToId, HashMap<Integer,Integer> compKeyToSnapshot, String sql)
		throws TPCServerException
	{
		// Reads host connections from a query whose columns are: subsystem key, id, and the name
		// columns 3 to 5 used to choose the group name. Each id yields at most one item.
		String methodName = "getHostConnections()";
		logging.traceEntry(this,methodName);

		DBResultSet rsSum = null;
		int subsystemId = -1;
		int id = -1;
		DeviceId deviceId = null;
		HashSet idHash = new HashSet();
		ArrayList list = new ArrayList();
		HostConnId item = null;
		String intName = null;
		String clustName = null;
		String vgName = null;
		String grpName = null;
	    Integer snapshotInt = null;
        DeviceId itemDeviceId = null;

		DBConnection con = dbConnect();
		try {
			logging.debugMax(this,methodName,sql);
			try {
				rsSum = ComplexQuery.sqlQuery(con, sql, null);
			}
			catch (SQLException e) {
		        throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
			}
	
			if (rsSum != null) {
				try {
					while (rsSum.next())
					{
						subsystemId = rsSum.getInt(1);
						id = rsSum.getInt(2);
						if (! idHash.contains(id))
						{
							idHash.add(id);
	
							deviceId = deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for svId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = compKeyToSnapshot.get(id);
								if (snapshotInt!=null && snapshotInt.intValue() != -1 && snapshotInt.intValue() != itemDeviceId.getSnapshotId())
									itemDeviceId = new SubsystemId(deviceId,snapshotInt.intValue());
							}

							intName = rsSum.getString(3);
							clustName = rsSum.getString(4);
							vgName = rsSum.getString(5);
						
							// The group name is column 4 only when it is present and differs from
							// column 3. Next comes column 5 when it is non-empty, and otherwise
							// the group name is null. A column 4 value equal to column 3 therefore
							// never becomes the group name.
							if (clustName!=null && !clustName.equals(intName))
								grpName = clustName;
							else if (vgName!=null && vgName.length()>0)
								grpName = vgName;
							else
								grpName = null;							
							// The fourth HostConnId argument is always null here.
							item = new HostConnId(itemDeviceId, id,
									intName,
									null, grpName);							
							list.add(item);
						}
					}
				}
				catch (SQLException e) {
	        		throwServerException(methodName, "HWNPM3002E", "Problem with the query.", con, e);
				}
			}
		}
		finally {
			try {
				if (rsSum!=null) {
					rsSum.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" host connections.");
		return (HostConnId[])list.toArray(new HostConnId[list.size()]);	
	}

	/**
	 * Get the ports for a list of subsystems.
	 * 
	 * @param deviceKeyToId
	 *            - hash mapping subSystemKeys to devices IDs
	 * @param compKeyToSnapshot
	 *            - hash mapping compKeys to their corresponding snapshot id,
	 *            may be null
	 * @param sql
	 *            - the sql to use to get the port IDs
	 * @return the array of PortIds
	 * @throws TPCServerException
	 */
	private PortId[] getSubsystemPorts(Map<Integer, DeviceId> deviceKeyToId,
			HashMap<Integer, Integer> compKeyToSnapshot, String sql)
			throws TPCServerException {

		final String methodName = "getSubsystemPorts()";

		logging.traceEntry(this, methodName);

		DBResultSet resultSet = null;
		int subsystemId = -1;
		int portId = -1;
		DeviceId deviceId = null;

		HashSet idHash = new HashSet();
		ArrayList portList = new ArrayList();
		PortId port = null;
		Integer snapshot = null;
		DeviceId myDeviceId = null;
		String display_name = null;

		// Connect to the database.
		DBConnection con = dbConnect();

		try {
			// Query the subsystem ports.
			logging.debugMax(this, methodName, sql);

			try {
				resultSet = ComplexQuery.sqlQuery(con, sql, null);
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E",
						"Problem with the query.", con, e);
			}

			if (resultSet != null) {
				try {

					while (resultSet.next()) {
						subsystemId = resultSet.getInt(1);
						portId = resultSet.getInt(2);
						// Only the first usable row for each port ID builds a PortId; later rows
						// for the same port are ignored, so row order in the query decides which
						// one wins.
						if (!idHash.contains(portId)) {
							idHash.add(portId);
							deviceId = deviceKeyToId.get(subsystemId);
							// Rows whose first column has no entry in deviceKeyToId are skipped,
							// and the port ID is taken back out of idHash so a later row for the
							// same port with a known device can still be added.
							if (deviceId == null) {
								idHash.remove(portId);
								logging.debugMin(this, methodName,
												"Bad subsystemId " + subsystemId
														+ "for portId " + portId);
								continue;
							}
							myDeviceId = deviceId;
							// A null or empty compKeyToSnapshot leaves every port on its mapped
							// device. An entry of -1, a missing entry, or one equal to the
							// device's own snapshot ID also keeps it.
							if (compKeyToSnapshot != null
									&& !compKeyToSnapshot.isEmpty()) {
								snapshot = compKeyToSnapshot
										.get(portId);
								if (snapshot != null
										&& snapshot.intValue() != -1
										&& snapshot.intValue() != myDeviceId
												.getSnapshotId()) {
									// The snapshot map is keyed by port ID, not by subsystem key,
									// so ports of one subsystem can end up under different
									// snapshot IDs.
									myDeviceId = new SubsystemId(deviceId,
											snapshot.intValue());
								}
							}
							// "Subsystem ID, Port ID, Port Name, Display Name,
							// Name Format, PortType, {Controller ID},
							// {Controller Display Name}, {Switch Name},
							// {Switch Port Name}"
							display_name = resultSet.getString(4);
							// Device types 1-3 take the controller display name,
							// type 4 is named after its switch and switch port.
							if (myDeviceId.getDeviceType() == 1
									|| myDeviceId.getDeviceType() == 2
									|| myDeviceId.getDeviceType() == 3) {
								// Device types other than 1 to 4 keep the display name from column
								// 4.
								display_name = resultSet.getString(8);
							} else if (myDeviceId.getDeviceType() == 4) {
								// A null switch or switch port name is concatenated as the text
								// "null".
								display_name = resultSet.getString(9) + ", "
										+ "Port " + resultSet.getString(10);
							}
							port = new PortId(myDeviceId, portId,
									resultSet.getString(3), display_name,
									resultSet.getShort(5));
							portList.add(port);

						}
					}
				} catch (SQLException e) {
					// Problems try to query the DB.
					throwServerException(methodName, "HWNPM3002E",
							"Problem with the query.", con, e);
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					// Closing the statement behind the result set is what releases its cursor; an
					// error here is only traced so it cannot hide an exception already thrown from
					// the try block.
					resultSet.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this, methodName, e);
			}
			// Disconnect from the database.
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Returning " + portList.size()
				+ " subsystem ports.");
		// Ports come back in query row order, with duplicates and unmapped rows removed.
		return (PortId[]) portList.toArray(new PortId[portList.size()]);

	}

	private SwitchPortId[] getSwitchPorts(Map<Integer, DeviceId> deviceKeyToId,
			HashMap<Integer, Integer> compKeyToSnapshot, String sql)
			throws TPCServerException {

		final String methodName = "getSwitchPorts()";

		logging.traceEntry(this, methodName);

		DBResultSet resultSet = null;
		int switchId = -1;
		int portId = -1;
		DeviceId deviceId = null;

		HashSet idHash = new HashSet();
		ArrayList portList = new ArrayList();
		SwitchPortId port = null;
		short nameFormat = -1;
		Integer snapshot = null;
		DeviceId myDeviceId = null;

		// Connect to the database.
		DBConnection con = dbConnect();

		try {

			// Query the switch ports.
			logging.debugMax(this, methodName, sql);

			try {
				resultSet = ComplexQuery.sqlQuery(con, sql, null);
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E",
						"Problem with the query.", con, e);
			}

			if (resultSet != null) {
				try {

					String name = null;
					String displayName = null;
					String portNumber = null;
					String index = null;
					String slot = null;

					while (resultSet.next()) {
						switchId = resultSet.getInt(1);
						portId = resultSet.getInt(2);
						// As with subsystem ports, the first row with a known switch wins for each
						// port ID, and unmapped rows leave the port ID free for a later row.
						if (!idHash.contains(portId)) {
							idHash.add(portId);
							deviceId = deviceKeyToId.get(switchId);
							if (deviceId == null) {
								idHash.remove(portId);
								logging.debugMin(this, methodName,
												"Bad switchId " + switchId
														+ "for portId " + portId);
								continue;
							}
							myDeviceId = deviceId;
							if (compKeyToSnapshot != null
									&& !compKeyToSnapshot.isEmpty()) {
								snapshot = compKeyToSnapshot
										.get(portId);
								if (snapshot != null
										&& snapshot.intValue() != -1
										&& snapshot.intValue() != myDeviceId
												.getSnapshotId()) {
									myDeviceId = new SwitchId(deviceId,
											snapshot.intValue());
								}
							}
							name = resultSet.getString(3);
							displayName = resultSet.getString(4);
							nameFormat = resultSet.getShort(5);
							portNumber = resultSet.getString(6);
							index = resultSet.getString(7);
							slot = resultSet.getString(8);
							// name.equals is called before the null check on displayName, so a
							// null name in column 3 throws NullPointerException instead of
							// reaching the SQLException handler.
							if (name.equals(displayName) || displayName == null) {
								// A display name that is missing or only repeats the name is
								// rebuilt from the port number. For example, slot "2" with port
								// "7" gives "Blade 2, Port 7"; port "7" with no slot gives "Port
								// 7"; no port number gives null.
								if (portNumber != null && portNumber.length() > 0) {
									if (slot != null && slot.length() > 0) {
										displayName = "Blade " + slot
												+ ", Port " + portNumber;
									} else {
										displayName = "Port " + portNumber;
									}
								} else {
									displayName = null;
								}
							}
							// index and slot are passed as they were read, even when the display
							// name was built from them.
							port = new SwitchPortId(myDeviceId, portId, name,
									displayName, nameFormat, index, slot);
							portList.add(port);
						}
					}
				} catch (SQLException e) {
					// Problems try to query the DB.
					throwServerException(methodName, "HWNPM3002E",
							"Problem with the query.", con, e);
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this, methodName, e);
			}
			// Disconnect from the database.
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Returning " + portList.size()
				+ " ports.");
		return (SwitchPortId[]) portList.toArray(new SwitchPortId[portList
				.size()]);

	}
}
