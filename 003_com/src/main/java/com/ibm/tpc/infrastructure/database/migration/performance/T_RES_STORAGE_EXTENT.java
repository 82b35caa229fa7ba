/*
 * Builds storage extent rows from two kinds of source records and writes each one, plus a snapshot
 * row, into the target database. createExtentAndSnapshot takes a VPCFG tuple and picks a device id
 * and redundancy by device type, and createSVCExtentAndSnapshot takes an LPMDISK tuple. Both look
 * up a pool id through the pool object, then reuse an existing STORAGE_EXTENT_ID found by
 * DEVICE_ID and SUBSYSTEM_ID or generate and insert a new one, and finally hand the tuple to the
 * snapshot table. init must run before either method, and setPoolObj must supply the pool object
 * first, since trsp starts null. The static DeviceIdMgr maps cluster, adapter, loop and group to
 * disk group names, and Tuple binds and reads the twelve columns in targetColNames order.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Migrates storage extents into T_RES_STORAGE_EXTENT (snapshot table: T_RES_STORAGE_EXTENT_SNAPSHOT).
 *
 * ESS: the device id is a disk group looked up from cluster, adapter, loop and disk group number.
 * DS: the device id is the rank number parsed from the array id.
 * Redundancy: (5) RAID5 if the value is 1, (10) RAID10 if the value is 2.
 *
 * SVC: each MDISK has an extent associated with it; the device id is the MDISK number.
 *
 * COLUMNS:
 * STORAGE_EXTENT_ID
 * NAME
 * DEVICE_ID
 * SYSTEM_NAMES_ID
 * SUBSYSTEM_ID
 * DISPLAY_NAME
 * UPDATE_TIMESTAMP
 * POOL_ID == stg pool id (int)
 * ELEMENT_NAME
 * REDUNDANCY
 * RANK_ID
 * CREATION_CLASS_NAME_ID
 */
public class T_RES_STORAGE_EXTENT extends ATable
{	
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	"\n"; //$NON-NLS-1$
	
	/**
	 * The positions in this list are used by init (0, 2, 4 and 7) and must match the parameter
	 * order in Tuple.store and Tuple.load.
	 */
	public static final String targetTableName = "T_RES_STORAGE_EXTENT"; //$NON-NLS-1$
	public static final String[] targetColNames = {"STORAGE_EXTENT_ID", //1$NON-NLS-1$
	          													  "NAME", //2$NON-NLS-1$
	          													  "DEVICE_ID", //3$NON-NLS-1$
	          													  "SYSTEM_NAMES_ID", //4$NON-NLS-1$
	          													  "SUBSYSTEM_ID", //5$NON-NLS-1$
																  "DISPLAY_NAME", //6$NON-NLS-1$
																  "UPDATE_TIMESTAMP", //7$NON-NLS-1$
																  "POOL_ID", //8$NON-NLS-1$
																  "ELEMENT_NAME", //9$NON-NLS-1$
																  "REDUNDANCY", //10$NON-NLS-1$
																  "RANK_ID", //11$NON-NLS-1$
																  "CREATION_CLASS_NAME_ID"}; //12$NON-NLS-1$
	
	/**
	 * init initializes and destroy tears down trses, trsn, trsm and trss, but not trsp, which
	 * comes from setPoolObj.
	 */
	private T_RES_STORAGE_EXTENT_SNAPSHOT trses = new T_RES_STORAGE_EXTENT_SNAPSHOT();
	private T_RES_STORAGE_POOL trsp = null;
	/**
	 * Shared by all instances and loaded once when the class is initialized; the static
	 * getESSDeviceId methods read it.
	 */
	private static DeviceIdMgr dim = new DeviceIdMgr();
	private T_RES_SYSTEM_NAMES trsn = new T_RES_SYSTEM_NAMES();
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();
	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	
	/**
	 * Prepared in init against the target connection and closed in destroy; if one prepare fails,
	 * it and the ones after it stay null, because init only traces the exception.
	 */
	private PreparedStatement ins = null;
	private PreparedStatement selectId = null;
	private PreparedStatement select = null;
	private PreparedStatement select4PoolId = null;
	

	public T_RES_STORAGE_EXTENT()
	{
		super();
	}

	/**
	 * Must be called before either create method reaches trsp.getPoolId; this class uses the pool
	 * object but never initializes or destroys it.
	 */
	public void setPoolObj(T_RES_STORAGE_POOL pool)
	{
		trsp = pool;
	}
	
	@Override
	public void init( final Logger l, 
			  		  final Tracer t, 
					  final Connection tConn, 
					  final String tSchema,
					  final Connection sConn, 
					  final String sSchema ) {
		
		// The base init comes first so that the target connection, schema and tracer are available
		// to the prepare calls below.
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		
		/*
		 * Initialize other tables
		 */
		trss.init(l, t, tConn, tSchema, sConn,sSchema);
		trsn.init(l, t, tConn, tSchema, sConn,sSchema);
		trses.init(l, t, tConn, tSchema, sConn,sSchema);
		trsm.init(l, t, tConn, tSchema, sConn,sSchema);
		
		try
		{
			ins = prepareInsertStatement(
					this.getTargetTableName(),
					this.getTargetColumnNames());
			
			// selectId filters on DEVICE_ID and then SUBSYSTEM_ID, and getStorageExtentId binds
			// its parameters in that same order.
			String[] clause = new String[]{
					this.getTargetColumnNames()[2],//DEVICE_ID
					this.getTargetColumnNames()[4] //SUBSYSTEM_ID
			};
			selectId = super.prepareQueryStatement(
					this.getTargetConnection(),
					this.getTargetSchema(),
					this.getTargetTableName(),
					new String[]{this.getTargetColumnNames()[0]}, //"STORAGE_EXTENT_ID"
					clause);
			
			// select4PoolId returns every extent id with a given POOL_ID; select returns full rows
			// by STORAGE_EXTENT_ID in column order for Tuple.load.
			select4PoolId = super.prepareQueryStatement(
					this.getTargetConnection(),
					this.getTargetSchema(),
					this.getTargetTableName(),
					new String[]{this.getTargetColumnNames()[0]}, //"STORAGE_EXTENT_ID"
					new String[]{this.getTargetColumnNames()[7]});//POOL_ID
			
			select = super.prepareQueryStatement(
					this.getTargetConnection(),
					this.getTargetSchema(),
				this.getTargetTableName(), this.getTargetColumnNames(),
				new String[] { this.getTargetColumnNames()[0]});
		
		}
		catch (SQLException e)
		{
			this.getTracer().traceException(this, "init", e); //$NON-NLS-1$
		}
	}
	
	@Override
	public void destroy()
	{
		// A close failure is caught per statement so the remaining statements still get closed; a
		// field is set to null only after its close succeeds.
		super.destroy();
		
		trsn.destroy();
		trses.destroy();
		trsm.destroy();
		trss.destroy();
		
		if(ins != null)
		{
			try
			{
				ins.close();
				ins = null;
			}
			catch (SQLException e)
			{
				
			}
		}
		if(selectId  != null)
		{
			try
			{
				selectId.close();
				selectId = null;
			}
			catch (SQLException e)
			{
				
			}
		}
		if(select  != null)
		{
			try
			{
				select.close();
				select = null;
			}
			catch (SQLException e)
			{
				
			}
		}
		if(select4PoolId  != null)
		{
			try
			{
				select4PoolId.close();
				select4PoolId = null;
			}
			catch (SQLException e)
			{
				
			}
		}
	}
	
	
	@Override
	public String getMigrationGroupTableNames()
	{
		// Yields "T_RES_STORAGE_EXTENT, T_RES_STORAGE_EXTENT_SNAPSHOT".
		return getTargetTableName() + ", " + "T_RES_STORAGE_EXTENT_SNAPSHOT";
	}
	
	/**
	 * Extents are expected for ESS and DS; other device types are discarded.
	 * 
	 * @param vp
	 * @return number of rows inserted
	 * @throws SQLException
	 */
	public int createExtentAndSnapshot(VPCFG.Tuple vp)
		throws SQLException
	{
		// num counts rows written: 1 for a new extent row plus whatever the snapshot insert
		// returns. A record of any other device type returns 0 without touching the database.
		int num = 0;
		T_RES_STORAGE_EXTENT.Tuple tuple = new T_RES_STORAGE_EXTENT.Tuple();
		
		String devId = null;
		String name = null;
		Timestamp ts = null;
		String display = null;
		int subId = -1;
		short sysId = -1;
		int poolId = -1;
		String elementId = null;
		int redundancy = 0;
		String rankId = null;
		short creationClassId = 0;
		int snapId = 0;
		String instanceId = null;
		
		
		// The trimmed machine serial decides both the device type and the subsystem id. Type 1
		// takes the disk group path, types 2 and 3 take the rank path, and everything else is
		// dropped.
		String sn = vp.getM_MACH_SN().trim();
		short type = APIConstants.getDevTypeFromName(sn);
		subId = KeyMappings.getSubsystemIdFromMachSN(sn);
		if(type == 1)
		{
			// The device id comes from the DeviceIdMgr table and is null when the cluster,
			// adapter, loop and group combination is missing from it. Redundancy is derived from
			// the cluster number, so cluster 1 gives 5 and cluster 2 gives 10.
			devId = getESSDeviceId( vp );
			name = "Disk Group " + devId;
			elementId = null;//whats down the line?
			rankId = vp.getM_ARRAY_ID();
			redundancy = getRedundancy(vp.getM_CLUSTER_N());
			instanceId = T_RES_STORAGE_POOL.getESSInstanceId(vp);
		}
		else if(type == 2 || type == 3)
		{
			// The array id is parsed as hexadecimal, so "Rank 2a" yields device id "42" and name
			// "Rank 42". RANK_ID and ELEMENT_NAME reuse these values, and redundancy comes from
			// the storage type.
			devId = getDSDeviceId(vp.getM_ARRAY_ID(), vp.getM_CLUSTER_N(), true);
			name = "Rank " + devId;
			elementId = name;
			rankId = devId;
			redundancy = getRedundancy(vp.getM_STOR_TYPE());
			// Only the first of the returned strings, the instance id, is used here.
			String[] ids = trsp.getDSInstanceIdAndDisplay(vp);
			instanceId = ids[0];
		}
		else
		{
			// Systems other than ESS or DS get no extent here.
			getTracer().trace(8, this, "createResStoragePool", "Non ESS or DS system found (" + sn + ") - discarding."); //$NON-NLS-1$
			return num;
		}
		
		// Without an instance id the pool lookup is skipped, and POOL_ID is stored as -1.
		if(instanceId != null)
			poolId = trsp.getPoolId(subId, instanceId, KeyMappings.getIdFromClassName("IBMTSESS_VolumeSpace"));
		else
			getTracer().trace(8, this, "createExtent", "Unable to find a poolId.  This is expected for certain DS ranks that cannot be mapped appropriately.  pool id = -1: subId = " + subId + ", devId = " + devId);
		
		//snapshot stuff
		snapId = KeyMappings.getSnapshotId(vp.getP_TASK());
		ts = KeyMappings.getTimestamp(snapId);
		
	
		// SYSTEM_NAMES_ID is resolved from the serial through the system names table.
		sysId = trsn.createSystemName( sn );
	
		display = name;
		creationClassId = KeyMappings.getIdFromClassName("IBMTSESS_StorageExtent");
		
		
		tuple.setNAME(name);
		tuple.setDISPLAY_NAME(display);
		tuple.setSYSTEM_NAMES_ID(sysId);
		tuple.setSUBSYSTEM_ID(subId);
		tuple.setDEVICE_ID(devId);
		tuple.setUPDATE_TIMESTAMP(ts);
		tuple.setPOOL_ID(poolId);
		tuple.setELEMENT_NAME(elementId);
		tuple.setRANK_ID(rankId);
		tuple.setREDUNDANCY(redundancy);
		tuple.setCREATION_CLASS_NAME_ID(creationClassId);
		
		// An existing row with the same DEVICE_ID and SUBSYSTEM_ID is reused as it is. Its id is
		// copied into the tuple, and the new values go only to the snapshot, not to the main
		// table.
		int id = getStorageExtentId(subId, devId);
		
		if (id == -1)
		{
			// The new id is generated on the target connection before the insert, so the tuple
			// carries it to both the main row and the snapshot row.
			id = IDGenerator.getIdentifier(1, 1, this.getTargetConnection(), this.getTargetSchema());
			tuple.setSTORAGE_EXTENT_ID(id);
			try
			{
				tuple.store(ins);
				ins.execute();
				num++;
			}
			catch (SQLException e)
			{
				// An SQLException with error code -803 is swallowed; num is not incremented, and
				// the snapshot row is still written with the generated id. Any other code
				// propagates.
				int code = e.getErrorCode();
				if (code != -803)
					throw e;
				
			}
		}
		else
		{
			tuple.setSTORAGE_EXTENT_ID(id);
		}
		  
		//insert into snapshot table.
		num += trses.createExtentSnapshot(tuple, snapId);
		return num;
	}

	/**
	 * Takes the trimmed text after the first lowercase 'k' of rank and parses it as base 16 or
	 * base 10. "Rank 2a" gives "42" with isHex true but "2a" with isHex false, because the failed
	 * parse keeps the raw text. With no 'k' the cluster number is returned as text, so ("R1", 3,
	 * true) gives "3".
	 */
	public static String getDSDeviceId( String rank, int clusterNum, boolean isHex )
	{
		String devId = null;
		int index = rank.indexOf('k');
		if (index != -1)
		{
			String val = rank.substring(index + 1).trim();
			
			//rank0 vs rank 2a
			try
			{
				int number = 0;
				if(isHex)
					number = Integer.parseInt(val,16);
				else
					number = Integer.parseInt(val);

				devId = number + "";
			}
			catch (NumberFormatException fe)
			{
				//likely a 2a
				devId = val;
			}
		}
		else
		{
			devId = clusterNum + "";
		}
		return devId;
	}
	
	/**
	 * Pulls the cluster, card number, loop id and group number from the record and passes them to
	 * the table lookup below.
	 */
	public static String getESSDeviceId( VPCFG.Tuple vp )
	{
		String devId = null;
		int cluster = vp.getM_CLUSTER_N();
		short adapter = vp.getM_CARD_NUM();
		String loop = vp.getM_LOOP_ID();
		short dgrp = vp.getM_GRP_NUM();
		
		devId = getESSDeviceId(cluster, adapter, loop, dgrp);
		
		return devId;
	
	}
	
	/**
	 * Only the first character of loop goes into the key, so "A1" and "A" are treated alike. An
	 * empty loop throws StringIndexOutOfBoundsException, and a combination missing from the table
	 * returns null.
	 */
	public static String getESSDeviceId( int cluster, short adapter, String loop, short dgrp )
	{	
		String devId = null;
		
		//form key
		String key = dim.getKey(cluster, adapter, loop.charAt(0), dgrp);
		
		//get value from key
		devId = dim.getDeviceId(key);
		
		return devId;
	}
	
	/**
	 * Maps 1 to 5 and 2 to 10; any other value, including 0 or a negative one, gives 0.
	 */
	public static int getRedundancy( int storeOrClus )
	{
		short re = 0; 
		//RAID5 if type == 1
		//RAID10 if store type == 2
		if(storeOrClus == 1)
			re = 5;
		if(storeOrClus == 2)
			re = 10;
		return re;
	}
	
	@Override
	public String[] getTargetColumnNames()
	{
		return targetColNames;
	}
	
	@Override
	public String getTargetTableName()
	{
		return targetTableName;
	}

	/**
	 * NAME is the MDISK LUN serial and DEVICE_ID is the MDISK number as text; ELEMENT_NAME and
	 * DISPLAY_NAME are "mdisk" plus that number, so MDISK 7 becomes "7" and "mdisk7". REDUNDANCY
	 * and RANK_ID keep the Tuple defaults of 0 and null.
	 */
	public int createSVCExtentAndSnapshot(LPMDISK.Tuple lm) throws SQLException
	{
		int num = 0;
		T_RES_STORAGE_EXTENT.Tuple tuple = new T_RES_STORAGE_EXTENT.Tuple();
		
		int id = -1;
		String devId = null;
		String name = null;
		Timestamp ts = null;
		String display = null;
		int subId = -1;
		short sysId = -1;
		int poolId = -1;
		String elementId = null;
		int snapId = -1;
		short creationClassId = 0;
		
		String sn = lm.getI_DEVICE_SN().trim();
		subId = KeyMappings.getSubsystemIdFromMachSN(sn);
		
		name = lm.getI_MDISK_LUN_SN();
		// The pool instance id is built from the subsystem and the MDISK group number, and the
		// pool id is then looked up under the storage pool class id.
		String instanceId = T_RES_STORAGE_POOL.getSVCInstanceId(trss, subId, lm.getI_MDGRP_NO());
		poolId = trsp.getPoolId(subId, instanceId, KeyMappings.getIdFromClassName("IBMTSSVC_StoragePool"));		// can this be found?
		
		// The record's date and time give the timestamp, and the snapshot id is looked up from
		// that timestamp and the subsystem rather than from a task.
		ts = getTimestamp(lm.getDATE(), lm.getTIME());
		snapId = trsm.getSVCSnapshotId(ts, subId);
		
		//device_id is MDISK_NUM
		devId = lm.getI_MDISK_NO() + "";
		elementId = "mdisk" + devId;
		// SYSTEM_NAMES_ID is resolved from the subsystem's IP address, not from the serial.
		T_RES_STORAGE_SUBSYSTEM.Tuple trssTuple = trss.getSubsystem(subId);
		sysId = trsn.getSystemId( trssTuple.getIP_ADDRESS());
		creationClassId = KeyMappings.getIdFromClassName("IBMTSSVC_BackendVolume");
		
		display = elementId;
		
		tuple.setNAME(name);
		tuple.setDISPLAY_NAME(display);
		tuple.setSYSTEM_NAMES_ID(sysId);
		tuple.setSUBSYSTEM_ID(subId);
		tuple.setELEMENT_NAME(elementId);
		tuple.setDEVICE_ID(devId);
		tuple.setUPDATE_TIMESTAMP(ts);
		tuple.setPOOL_ID(poolId);
		tuple.setCREATION_CLASS_NAME_ID(creationClassId);
		
		//check to see if there is an instance of an svc backendVolume
		id = getStorageExtentId(subId, devId);  
		
		if(id == -1)
		{
			id = IDGenerator.getIdentifier(1, 1, this.getTargetConnection(), this.getTargetSchema());
			tuple.setSTORAGE_EXTENT_ID(id);
			try
			{
				tuple.store(ins);
				ins.execute();
				num++;
			}
			catch (SQLException e)
			{
				int code = e.getErrorCode();
				if (code != -803)
					throw e;
				
			}
		}
		else
		{
			tuple.setSTORAGE_EXTENT_ID(id);
		}
		  
		//insert into snapshot table.
		num += trses.createExtentSnapshot(tuple, snapId);
		
		
		
		return num;
	}
	
	/**
	 * Returns the STORAGE_EXTENT_ID of the first matching row, or -1 when none exists. Parameter 1
	 * is DEVICE_ID and parameter 2 is SUBSYSTEM_ID, matching the clause order set in init.
	 */
	protected int getStorageExtentId( int subId, String devId ) throws SQLException
  	{
  		String methodName = "getStorageExtentId"; //$NON-NLS-1$
  		int id = -1;
  		ResultSet rss = null;
  		
  		try
		{
  			//"where clause" = {"DEVICE_ID", "SUBSYSTEM_ID"};
  			
  			selectId.setString(1, devId);
  			selectId.setInt(2, subId);
  			
  			// execute and process the results
			selectId.execute();
			rss = selectId.getResultSet();
			
			if (rss.next())
			{
				id = rss.getInt(1);
			}
		}
  		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			// The result set is closed even when the query throws. A failure to close is only
			// traced, so the query's own exception or result is what the caller sees.
			if (rss != null)
			{
				try
				{
					rss.close();
				}
				catch (SQLException e1)
				{
					this.getTracer().traceException(this, methodName, e1);
				}
				rss = null;
			}
		}
		
		return id;
  	}
	
	/**	 	
	 * @param extentId
	 * @throws SQLException
	 */
	protected Tuple getStorageExtent(int extentId)
	throws SQLException
	{
		// When no row matches extentId, the returned Tuple is not null but keeps its defaults,
		// such as STORAGE_EXTENT_ID -1.
		final String methodName = "getStorageExtent"; //$NON-NLS-1$
		
		Tuple tuple = new Tuple();
		ResultSet rss = null;
		
		try
		{
			select.setInt(1, extentId);
			
			// execute and process the results
			select.execute();
			rss = select.getResultSet();
			
			if (rss.next())
			{
				tuple.load(rss);
			}
			
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			if (rss != null)
			{
				try
				{
					rss.close();
				}
				catch (SQLException e1)
				{
					this.getTracer().traceException(this, methodName, e1);
				}
				rss = null;
			}
		}
		
		return tuple;
	}
	
	/**	 	
	 * @param poolId
	 * @throws SQLException
	 */
	protected int[] getExtentIdsPerPoolId(int poolId)
	throws SQLException
	{
		// Collects every STORAGE_EXTENT_ID whose POOL_ID equals poolId, in result set order; no
		// match gives an empty array, not null.
		final String methodName = "getExtentIdsPerPoolId"; //$NON-NLS-1$
		
		ArrayList al = new ArrayList();
		int[] ids = null;
		ResultSet rss = null;
		
		try
		{
			select4PoolId.setInt(1, poolId);
			
			// execute and process the results
			select4PoolId.execute();
			rss = select4PoolId.getResultSet();
			
			int i = 0;
			while (rss.next())
			{
				al.add(i++, new Integer(rss.getInt(1)));
			}
			ids = new int[al.size()];
			for (int j = 0; j < ids.length; j++)
			{
				ids[j] = ((Integer)al.get(j)).intValue();
			}
		}
		catch (SQLException e)
		{
			throw e;
		}
		finally
		{
			if (rss != null)
			{
				try
				{
					rss.close();
				}
				catch (SQLException e1)
				{
					this.getTracer().traceException(this, methodName, e1);
				}
				rss = null;
			}
		}
		
		return ids;
	}
	

	
	
	/**
	 * Utility class to manage values for device IDs
	 *
	 */
	public static class DeviceIdMgr {
		
		/**
		 * Keys have the form "cluster,adapter,loop,group" as built by getKey, so (2, 1, 'A', 1)
		 * becomes "2,1,A,1" and maps to "dg1".
		 */
		private HashMap idTable = null;
		public DeviceIdMgr()
		{
			idTable = new HashMap();
			loadValues();
		}
		
		/**
		 * Any key that was not loaded gives null.
		 */
		public String getDeviceId(String key) {
			String id = null;
			Object obj = idTable.get(key);
			if (obj != null)
				id = (String) obj;
			
			return id;
		}
		
		public String getKey(int clusterNum, short adapter, char loop, short diskGroup) {
			StringBuffer key = new StringBuffer();
			
			key.append(clusterNum).append(',').append(adapter).append(',');
			key.append(loop).append(',').append(diskGroup);
			
			return key.toString();
		}
		
		/**
		 * Odd group numbers are listed under cluster 2 and even ones under cluster 1, covering
		 * adapters 1 to 4 on loops A and B with 48 names. Loop X keys reuse the loop A names, so
		 * "2,1,X,1" also gives "dg1".
		 */
		private void loadValues() {
			idTable.put("2,1,A,1", "dg1");
			idTable.put("1,1,A,2", "dg2");
			idTable.put("2,1,A,3", "dg3");
			idTable.put("1,1,A,4", "dg4");
			idTable.put("2,1,A,5", "dg5");
			idTable.put("1,1,A,6", "dg6");
			idTable.put("2,1,B,1", "dg7");
			idTable.put("1,1,B,2", "dg8");
			idTable.put("2,1,B,3", "dg9");
			idTable.put("1,1,B,4", "dg10");
			idTable.put("2,1,B,5", "dg11");
			idTable.put("1,1,B,6", "dg12");
			idTable.put("2,2,A,1", "dg13");
			idTable.put("1,2,A,2", "dg14");
			idTable.put("2,2,A,3", "dg15");
			idTable.put("1,2,A,4", "dg16");
			idTable.put("2,2,A,5", "dg17");
			idTable.put("1,2,A,6", "dg18");
			idTable.put("2,2,B,1", "dg19");
			idTable.put("1,2,B,2", "dg20");
			idTable.put("2,2,B,3", "dg21");
			idTable.put("1,2,B,4", "dg22");
			idTable.put("2,2,B,5", "dg23");
			idTable.put("1,2,B,6", "dg24");
			idTable.put("2,3,A,1", "dg25");
			idTable.put("1,3,A,2", "dg26");
			idTable.put("2,3,A,3", "dg27");
			idTable.put("1,3,A,4", "dg28");
			idTable.put("2,3,A,5", "dg29");
			idTable.put("1,3,A,6", "dg30");
			idTable.put("2,3,B,1", "dg31");
			idTable.put("1,3,B,2", "dg32");
			idTable.put("2,3,B,3", "dg33");
			idTable.put("1,3,B,4", "dg34");
			idTable.put("2,3,B,5", "dg35");
			idTable.put("1,3,B,6", "dg36");
			idTable.put("2,4,A,1", "dg37");
			idTable.put("1,4,A,2", "dg38");
			idTable.put("2,4,A,3", "dg39");
			idTable.put("1,4,A,4", "dg40");
			idTable.put("2,4,A,5", "dg41");
			idTable.put("1,4,A,6", "dg42");
			idTable.put("2,4,B,1", "dg43");
			idTable.put("1,4,B,2", "dg44");
			idTable.put("2,4,B,3", "dg45");
			idTable.put("1,4,B,4", "dg46");
			idTable.put("2,4,B,5", "dg47");
			idTable.put("1,4,B,6", "dg48");
			idTable.put("2,1,X,1", "dg1");
			idTable.put("1,1,X,2", "dg2");
			idTable.put("2,1,X,3", "dg3");
			idTable.put("1,1,X,4", "dg4");
			idTable.put("2,1,X,5", "dg5");
			idTable.put("1,1,X,6", "dg6");
			idTable.put("2,2,X,1", "dg13");
			idTable.put("1,2,X,2", "dg14");
			idTable.put("2,2,X,3", "dg15");
			idTable.put("1,2,X,4", "dg16");
			idTable.put("2,2,X,5", "dg17");
			idTable.put("1,2,X,6", "dg18");
			idTable.put("2,3,X,1", "dg25");
			idTable.put("1,3,X,2", "dg26");
			idTable.put("2,3,X,3", "dg27");
			idTable.put("1,3,X,4", "dg28");
			idTable.put("2,3,X,5", "dg29");
			idTable.put("1,3,X,6", "dg30");
			idTable.put("2,4,X,1", "dg37");
			idTable.put("1,4,X,2", "dg38");
			idTable.put("2,4,X,3", "dg39");
			idTable.put("1,4,X,4", "dg40");
			idTable.put("2,4,X,5", "dg41");
			idTable.put("1,4,X,6", "dg42");
		}
	}
	
	/**
	 * Tuple for table:  T_RES_STORAGE_EXTENT
	 *
	 */
	public static class Tuple implements TupleBean
	{
		/**
		 * Defaults mark unset values: -1 for the id fields, null for strings and the timestamp,
		 * and 0 for REDUNDANCY and CREATION_CLASS_NAME_ID.
		 */
		private int STORAGE_EXTENT_ID = -1;
		private String NAME = null;
		private String DEVICE_ID = null;
		private short SYSTEM_NAMES_ID = -1;
		private int SUBSYSTEM_ID = -1;
		private String DISPLAY_NAME = null;
		private Timestamp UPDATE_TIMESTAMP = null;
		private int POOL_ID = -1;
		private String ELEMENT_NAME = null;
		private int REDUNDANCY = 0;
		private String RANK_ID = null;
		private short CREATION_CLASS_NAME_ID = 0;
		
		public Tuple()
		{
			
		}
		/**
		 * Reads columns 1 to 12 by position, so the result set must list them in targetColNames
		 * order, as select does.
		 */
		public void load(ResultSet rs) throws SQLException
		{
			int i = 1;
			setSTORAGE_EXTENT_ID(rs.getInt(i++));
			setNAME(rs.getString(i++));
			setDEVICE_ID(rs.getString(i++));
			setSYSTEM_NAMES_ID(rs.getShort(i++));
			setSUBSYSTEM_ID(rs.getInt(i++));
			setDISPLAY_NAME(rs.getString(i++));
			setUPDATE_TIMESTAMP(rs.getTimestamp(i++));
			setPOOL_ID(rs.getInt(i++));
			setELEMENT_NAME(rs.getString(i++));
			setREDUNDANCY(rs.getInt(i++));
			setRANK_ID(rs.getString(i++));
			setCREATION_CLASS_NAME_ID(rs.getShort(i++));
			
		}
		/**
		 * Binds parameters 1 to 12 in targetColNames order, the same list init passes to
		 * prepareInsertStatement; null strings and a null timestamp go straight to setString and
		 * setTimestamp.
		 */
		public void store(PreparedStatement ps) throws SQLException
		{
			int i = 1;
			
			ps.setInt(i++, getSTORAGE_EXTENT_ID());
			ps.setString(i++, getNAME());
			ps.setString(i++, getDEVICE_ID());
			ps.setShort(i++, getSYSTEM_NAMES_ID());
			ps.setInt(i++, getSUBSYSTEM_ID());
			ps.setString(i++, getDISPLAY_NAME());
			ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
			ps.setInt(i++, getPOOL_ID());
			ps.setString(i++, getELEMENT_NAME());
			ps.setInt(i++, getREDUNDANCY());
			ps.setString(i++, getRANK_ID());
			ps.setShort(i++, getCREATION_CLASS_NAME_ID());
			
		}
		public short getCREATION_CLASS_NAME_ID() {
			return CREATION_CLASS_NAME_ID;
		}
		public void setCREATION_CLASS_NAME_ID(short creation_class_name_id) {
			CREATION_CLASS_NAME_ID = creation_class_name_id;
		}
		public String getELEMENT_NAME() {
			return ELEMENT_NAME;
		}
		public void setELEMENT_NAME(String element_name) {
			ELEMENT_NAME = element_name;
		}
		public String getRANK_ID() {
			return RANK_ID;
		}
		public void setRANK_ID(String rank_id) {
			RANK_ID = rank_id;
		}
		public int getREDUNDANCY() {
			return REDUNDANCY;
		}
		public void setREDUNDANCY(int redundancy) {
			REDUNDANCY = redundancy;
		}
		public int getPOOL_ID() {
			return POOL_ID;
		}
		public void setPOOL_ID(int pool_id) {
			POOL_ID = pool_id;
		}
		public Timestamp getUPDATE_TIMESTAMP() {
			return UPDATE_TIMESTAMP;
		}
		public void setUPDATE_TIMESTAMP(Timestamp update_timestamp) {
			UPDATE_TIMESTAMP = update_timestamp;
		}
		public String getDISPLAY_NAME() {
			return DISPLAY_NAME;
		}
		public void setDISPLAY_NAME(String display_name) {
			DISPLAY_NAME = display_name;
		}
		public String getNAME() {
			return NAME;
		}
		public void setNAME(String name) {
			NAME = name;
		}
		public String getDEVICE_ID() {
			return DEVICE_ID;
		}
		public void setDEVICE_ID(String device_id) {
			DEVICE_ID = device_id;
		}
		public int getSTORAGE_EXTENT_ID() {
			return STORAGE_EXTENT_ID;
		}
		public void setSTORAGE_EXTENT_ID(int storage_extent_id) {
			STORAGE_EXTENT_ID = storage_extent_id;
		}
		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}
		public void setSUBSYSTEM_ID(int subsystem_id) {
			SUBSYSTEM_ID = subsystem_id;
		}
		public short getSYSTEM_NAMES_ID() {
			return SYSTEM_NAMES_ID;
		}
		public void setSYSTEM_NAMES_ID(short system_names_id) {
			SYSTEM_NAMES_ID = system_names_id;
		}
		
		
	}
}
