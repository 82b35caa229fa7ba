package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RedundancySnapshot;
import com.ibm.tpc.infrastructure.database.objects.StoragePoolSnapshot;
import com.ibm.tpc.infrastructure.database.tables.TResMachineTypeLabelsTable;
import com.ibm.tpc.infrastructure.database.tables.TResModelSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResVendorSnapshotTable;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds subsystem configuration objects from the snapshot tables, picking the concrete class from
 * the device type of the DeviceId.
 */
public class ConfigDataServiceTpc implements IConfigDataService
{
	private static final ILoggingService logging = LoggingServiceFactory.getInstance();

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

}
