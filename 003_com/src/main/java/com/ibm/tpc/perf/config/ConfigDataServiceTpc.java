package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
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
		return (ComponentId[])(ComponentId[])componentList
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
}
