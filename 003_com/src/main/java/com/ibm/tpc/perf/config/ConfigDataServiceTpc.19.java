package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.ArrayId;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.DiskId;
import com.ibm.tpc.perf.identifier.HostConnId;
import com.ibm.tpc.perf.identifier.IoGroupId;
import com.ibm.tpc.perf.identifier.MDiskId;
import com.ibm.tpc.perf.identifier.StorageExtentId;
import com.ibm.tpc.perf.identifier.StoragePoolId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.VolumeId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A service that provides access to configuration data that lives in the TPC DB.
 * 
 */
public class ConfigDataServiceTpc implements IConfigDataService {

	/**
	 * Shared logger for all instances of this service.
	 */
	private static final ILoggingService logging = LoggingServiceFactory.getInstance();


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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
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
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId) deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for poolId "+id);
								continue;
							}
							
							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for storageExtentId "+id);
								continue;
							}
							
							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for diskGroupId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for svId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for physical volume ID "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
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
				rsSum = (DBResultSet)ComplexQuery.sqlQuery(con, sql, null);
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
	
							deviceId = (DeviceId)deviceKeyToId.get(subsystemId);
							if (deviceId == null) {
								idHash.remove(id);
								logging.debugMin(this,methodName,"Bad subsystemId "+subsystemId+ "for svId "+id);
								continue;
							}

							// does this object belong to a different snapshot of the subsystem?
							itemDeviceId = deviceId;
							if (compKeyToSnapshot!=null && !compKeyToSnapshot.isEmpty()) {
								snapshotInt = (Integer)compKeyToSnapshot.get(id);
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
					((DBResultSet)rsSum).getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this,methodName,e);
			}
			dbDisconnect(con);
		}
		
		logging.traceExit(this,methodName,"Returning "+list.size()+" host connections.");
		return (HostConnId[])list.toArray(new HostConnId[list.size()]);	
	}

}
