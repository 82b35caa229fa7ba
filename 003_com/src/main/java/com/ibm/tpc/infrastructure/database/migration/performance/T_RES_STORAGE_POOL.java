package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Migrates storage pools from two sources (VPCFG for ESS/DS, LPMDISK for SVC) and writes their
 * extents, disk groups and pool snapshots through the dependent tables.
 */
public class T_RES_STORAGE_POOL extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of" //$NON-NLS-N$
		+ " Example Vendor\n(C)Copyright Example Vendor 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-N$
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-N$
	
	/** The target table name */
	public static final String targetTableName = "T_RES_STORAGE_POOL";//$NON-NLS-N$
	
	/** T_RES_STORAGE_POOL table columns */
	public static final String[] targetColNames = { "POOL_ID",
		"PRIMORDIAL",
		"INSTANCE_ID",
		"SUBSYSTEM_ID",
		"DETECTABLE",
		"DISPLAY_NAME",
		"CLASS_NAME_ID",
		"UPDATE_TIMESTAMP",
		"LSS",
		"NAME"
	};
	
	/** Dependent table for migration */
	private T_RES_STORAGE_EXTENT trse = new T_RES_STORAGE_EXTENT();
	
	/** Dependent table for migration */
	private T_RES_DISK_GROUP trdg = new T_RES_DISK_GROUP();
	
	/** Dependent table for migration */
	private T_RES_STORAGE_POOL_SNAPSHOT trsps = new T_RES_STORAGE_POOL_SNAPSHOT();
	
	/** Dependent table for migration */
	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	
	/** Dependent table for migration */
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();
	
	/** Retrieves performance information from DM */
	private PerformanceDMInfo dmInfo = null;
	
	/** T_RES_STORAGE_POOL tuple bean */
	public static class Tuple implements TupleBean {
		/* POOL_ID (int) */
		private int POOL_ID = -1;
		
		/* PRIMORDIAL (short) */
		private short PRIMORDIAL = -1;
		
		/* INSTANCE_ID (String) */
		private String INSTANCE_ID = "-1";//$NON-NLS-N$
		
		/* SUBSYSTEM_ID (int) */
		private int SUBSYSTEM_ID = -1;
		
		/* DETECTABLE (short, default 1) */
		private short DETECTABLE = 1;
		
		/* DISPLAY_NAME (String) */
		private String DISPLAY_NAME = null;
		
		/* CLASS_NAME_ID (short) */
		private short CLASS_NAME_ID = -1;
		
		/* UPDATE_TIMESTAMP (Timestamp) */
		private Timestamp UPDATE_TIMESTAMP = null;
		
		/* LSS (int) */
		private int LSS = -1;
		
		/* NAME (String) */
		private String NAME = null;
		
		/* (non-Javadoc)
		 * @see TupleBean#load(ResultSet)
		 */
		public void load(ResultSet rs) throws SQLException {
		}
		
		/* (non-Javadoc)
		 * @see TupleBean#store(PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;
			
			ps.setInt(i++, getPOOL_ID());
			ps.setShort(i++, getPRIMORDIAL());
			ps.setString(i++, getINSTANCE_ID());
			ps.setInt(i++, getSUBSYSTEM_ID());
			ps.setShort(i++, getDETECTABLE());
			ps.setString(i++, getDISPLAY_NAME());
			ps.setShort(i++, getCLASS_NAME_ID());
			ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
			ps.setInt(i++, getLSS());
			ps.setString(i++, getNAME());
		}
		
		public String getNAME() {
			return NAME;
		}
		
		public void setNAME(String name) {
			NAME = name;
		}
		
		public int getLSS() {
			return LSS;
		}
		
		public void setLSS(int lss) {
			LSS = lss;
		}
		
		public Timestamp getUPDATE_TIMESTAMP() {
			return UPDATE_TIMESTAMP;
		}
		
		public void setUPDATE_TIMESTAMP(Timestamp update_timestamp) {
			UPDATE_TIMESTAMP = update_timestamp;
		}
		
		public short getDETECTABLE() {
			return DETECTABLE;
		}
		
		public void setDETECTABLE(short detectable) {
			DETECTABLE = detectable;
		}
		
		public String getDISPLAY_NAME() {
			return DISPLAY_NAME;
		}
		
		public void setDISPLAY_NAME(String display_name) {
			DISPLAY_NAME = display_name;
		}
		
		public short getPRIMORDIAL() {
			return PRIMORDIAL;
		}
		
		public void setPRIMORDIAL(short primordial) {
			PRIMORDIAL = primordial;
		}
		
		public short getCLASS_NAME_ID() {
			return CLASS_NAME_ID;
		}
		
		public void setCLASS_NAME_ID(short class_name_id) {
			CLASS_NAME_ID = class_name_id;
		}
		
		public String getINSTANCE_ID() {
			return INSTANCE_ID;
		}
		
		public void setINSTANCE_ID(String instance_id) {
			INSTANCE_ID = instance_id;
		}
		
		public int getPOOL_ID() {
			return POOL_ID;
		}
		
		public void setPOOL_ID(int pool_id) {
			POOL_ID = pool_id;
		}
		
		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}
		
		public void setSUBSYSTEM_ID(int subsystem_id) {
			SUBSYSTEM_ID = subsystem_id;
		}
	}
	
	/** Prepared statements */
	private PreparedStatement ins = null;
	private PreparedStatement selectId = null;
	private PreparedStatement select = null;
	
	/** @see ATable#init(Logger, Tracer, Connection, String, Connection, String) */
	public void init(
			Logger l,
			Tracer t,
			Connection tConn,
			String tSchema,
			Connection sConn,
			String sSchema) {
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		
		// init dependencies:
		trse.init(l, t, tConn, tSchema, sConn, sSchema);
		// trse is given this pool table and trdg is given trse, so trse must be initialized before
		// trdg uses it.
		trse.setPoolObj(this);
		trdg.init(l, t, tConn, tSchema, sConn, sSchema);
		trdg.setTRSE(trse);
		trsps.init(l, t, tConn, tSchema, sConn, sSchema);
		trss.init(l, t, tConn, tSchema, sConn, sSchema);
		trsm.init(l, t, tConn, tSchema, sConn, sSchema);
		
		// init performance info
		dmInfo = new PerformanceDMInfo(l, t);
		try {
			// A failed DM connection is not fatal: dmInfo becomes null, and DS pools then get no
			// instance id and are skipped.
			dmInfo.init(null);
		} catch (MigrationException e1) {
			t.trace(8, this, "init",//$NON-NLS-N$
			"Failed to initialize connection to DM database! Pool Instance information for DS devices may be inaccurate.");//$NON-NLS-N$
			t.traceException(this, "init", e1);//$NON-NLS-N$
			dmInfo = null;
		}
		
		try {
			ins =
				prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
				
			// Looks up POOL_ID only (column 0) by INSTANCE_ID, SUBSYSTEM_ID and CLASS_NAME_ID;
			// getPoolId binds the parameters in that same order.
			selectId = prepareQueryStatement(getTargetConnection(), getTargetSchema(), 
					getTargetTableName(), 
					new String[]{ getTargetColumnNames()[0] },
					new String[]{ 
					getTargetColumnNames()[2],//instance id
					getTargetColumnNames()[3],//subsystem id
					getTargetColumnNames()[6] });//class id 
			
			// Same key as selectId but returns all columns, for getPool.
			select = prepareQueryStatement(getTargetConnection(), getTargetSchema(), 
					getTargetTableName(), 
					getTargetColumnNames(),
					new String[]{ 
					getTargetColumnNames()[2],//instance id
					getTargetColumnNames()[3],//subsystem id
					getTargetColumnNames()[6] });//class id 
				
		} catch (SQLException e) {
			getTracer().traceException(this, "init", e);//$NON-NLS-N$
		}
	}
	
	/** @see ATable#destroy() */
	public void destroy() {
		super.destroy();
		
		//destroy dependencies:
		trse.destroy();
		trdg.destroy();
		trsps.destroy();
		trss.destroy();
		trsm.destroy();
		
		//destroy performance info
		if (dmInfo != null)
			dmInfo.destroy();
		
		if (ins != null) {
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
				// ignore;
			}
		}
		
		if (selectId != null) {
			try { selectId.close(); selectId = null; } catch (SQLException e) {}
		}
		if (select != null) {
			try { select.close(); select = null; } catch (SQLException e) {}
		}
	}
	
	/** @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getMigrationGroupTableNames() */
	public String getMigrationGroupTableNames() {
		// Lists this table, its snapshot table and the tables written by trse and trdg as one
		// migration group.
		return getTargetTableName() + ", " + T_RES_STORAGE_POOL_SNAPSHOT.targetTableName + ", \n" +//$NON-NLS-N$
			trse.getMigrationGroupTableNames() + ", \n"+//$NON-NLS-N$
			trdg.getMigrationGroupTableNames();
	}
	
	/**
	 * @see ATable#migrate()
	 */
	public int migrate() throws MigrationException {
		String methodName = "migrate";//$NON-NLS-N$
		getTracer().traceEntry(this, methodName);
		int numTuples = 0;
		
		//migrate ESS/DS:
		numTuples += migrateESSDS();
		
		//migrate SVC:
		numTuples += migrateSVC();
		
		return numTuples;
	}
	
	/**
	 * Migrates ESS, DS
	 * @throws MigrationException
	 */
	public int migrateESSDS() throws MigrationException {
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		int numTuples = 0;
		
		// source result set:
		ResultSet rs = null;
		PreparedStatement ps = null;
		
		try {
			// select ordered by P_TASK descending:
			VPCFG vpcfg = new VPCFG(getLogger(), getTracer());
			// Rows come in descending P_TASK order, so for each pool the row with the highest
			// P_TASK is seen first and decides the inserted pool row; later rows only add
			// snapshots.
			ps =
				prepareSelectOrderByDesc(
					getSourceConnection(),
					vpcfg.getSourceTableName(),
					vpcfg.getSourceColumnNames(),
					getSourceSchema(),
					"P_TASK");
			rs = ps.executeQuery();

			VPCFG.Tuple vp = new VPCFG.Tuple();

			// migrate all result set rows to the target table
			while (rs.next()) {
				vp.load(rs);

				// migrate all dependent tables:
				numTuples += createResStoragePool(vp);
				// Extents and disk groups are written after the pool, so the pool row and id
				// already exist.
				numTuples += trse.createExtentAndSnapshot(vp);
				numTuples += trdg.createDiskGroup(vp);
			}
		} catch (SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e, (short) 26);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e1) {
					getTracer().traceException(this, methodName, e1);
				}
				rs = null;
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e1) {
					getTracer().traceException(this, methodName, e1);
				}
				ps = null;
			}
		}

		getTracer().traceExit(this, methodName, new Integer(numTuples));//$NON-NLS-N$
		return numTuples;
	}

	/**
	 * Migrates SVC
	 * @throws MigrationException
	 */
	public int migrateSVC() throws MigrationException {
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		int numTuples = 0;
		
		// source result set:
		ResultSet rs = null;
		
		try {
			// select all source rows:
			LPMDISK lpm = new LPMDISK(getLogger(), getTracer());
			rs = getAll(getSourceConnection(), getSourceSchema(), lpm);

			LPMDISK.Tuple lp = new LPMDISK.Tuple();
			// One tuple is reused for every SVC row; createSVCResStoragePool overwrites every
			// field it stores except DETECTABLE and LSS, which keep their defaults.
			Tuple tuple = new Tuple();

			// migrate all result set rows to the target table
			while (rs.next()) {
				lp.load(rs);

				// migrate all dependent tables:
				numTuples += createSVCResStoragePool(lp, tuple);
				numTuples += trse.createSVCExtentAndSnapshot(lp);
			}
		} catch (SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e, (short) 26);
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e1) {
					getTracer().traceException(this, methodName, e1);
				}
				rs = null;
			}
		}

		getTracer().traceExit(this, methodName, new Integer(numTuples));//$NON-NLS-N$
		return numTuples;
	}
	
	
	public int createResStoragePool(VPCFG.Tuple vp) throws SQLException {
		int num = 0;
		Tuple tuple = new Tuple();
			
		int id = -1;
		int subId = -1;
		short classId = -1;
		int lss = 0;
		String instanceId = null;
		short primordial = 0;
		Timestamp ts = null;
		String display = null;
		
		
		// M_MACH_SN must be non-null; it is trimmed before the subsystem and device-type lookups.
		String name = vp.getM_MACH_SN().trim();
		subId = KeyMappings.getSubsystemIdFromMachSN(name);
		
		classId = KeyMappings.getIdFromClassName("IBMTSESS_VolumeSpace");
		
		short numType = APIConstants.getDevTypeFromName(name);
		// device types 2 and 3 are looked up in DM, type 1 is ESS
		if(numType == 2 || numType == 3){
			String[] dm = getDSInstanceIdAndDisplay(vp);
			instanceId = dm[0];
			display = dm[1];
			// A null instance id means DM had no matching rank, so no pool and no snapshot is
			// written.
			if(instanceId == null) return num; //not found, continue
		}else if(numType == 1){
			instanceId = this.getESSInstanceId(vp);
			display = instanceId;
		} else {
			getTracer().trace(8,this,"createResStoragePool","Non ESS or DS system found ("+name +") - discarding.");
			return num;
		}
		
		lss = vp.getM_LSS_LA();
		
		// The pool timestamp is derived from the snapshot id mapped from P_TASK, so every pool row
		// for one task shares one timestamp.
		int snapId = KeyMappings.getSnapshotId(vp.getP_TASK());
		ts = KeyMappings.getTimestamp(snapId);
		
		
		tuple.setSUBSYSTEM_ID(subId);
		tuple.setPRIMORDIAL(primordial);
		tuple.setCLASS_NAME_ID(classId);
		tuple.setINSTANCE_ID(instanceId);
		tuple.setDISPLAY_NAME(display);
		tuple.setNAME(instanceId);
		tuple.setLSS(lss);
		tuple.setUPDATE_TIMESTAMP(ts);
		
		//Now check if a pool already exists with these values.
		id = getPoolId(subId, instanceId, classId);
		if(id == -1){
			// A new id is generated only for a pool that does not exist yet.
			id = IDGenerator.getIdentifier(1,1, getTargetConnection(), getTargetSchema());
			//set the id in the tuple so we can identify for tracing and snapshot purposes.
			tuple.setPOOL_ID(id);
			
			try {
				//for new pool records persist and add to the count.
				tuple.store(ins);
				ins.execute();
				++num;
			} catch (SQLException e) {
				// ignore dups
				int code = e.getErrorCode();
				// Only -803 is ignored: a pool another row already inserted is not counted again.
				if (code != -803) {
					throw e;
				}
			}
		} else {
			//existing pool: reuse its id for the snapshot
			tuple.setPOOL_ID(id);
		}
			
		//for all vpcfg records create snapshot, but ensure no duplicate
		num += trsps.createResSPSnapshot(tuple,snapId);
		
		return num;
	}
	
	public int createSVCResStoragePool(LPMDISK.Tuple lp, Tuple tuple) throws SQLException {
		int num = 0;
			
		int id = -1;
		int subId = -1;
		short classId = -1;
		String instanceId = null;
		short primordial = 0;
		Timestamp ts = null;
		int snapId = -1;
		
		
		String sn = lp.getI_DEVICE_SN().trim();
		subId = KeyMappings.getSubsystemIdFromMachSN(sn);
		
		classId = KeyMappings.getIdFromClassName("IBMTSSVC_StoragePool");
		
		instanceId = getSVCInstanceId(trss, subId, lp.getI_MDGRP_NO());
		
		// The SVC snapshot id is resolved from the row's date, time and subsystem, not from a task
		// number.
		ts = getTimestamp(lp.getDATE(), lp.getTIME());
		snapId = trsm.getSVCSnapshotId(ts, subId);
		
		tuple.setINSTANCE_ID(instanceId);
		// Name and display name are "IBMTSSVC(" plus the group number plus ")"; a group number of
		// 3 gives "IBMTSSVC(3)".
		tuple.setNAME("IBMTSSVC(" + lp.getI_MDGRP_NO() + ")");//$NON-NLS-1$
		tuple.setCLASS_NAME_ID(classId);
		tuple.setUPDATE_TIMESTAMP(ts);
		tuple.setPRIMORDIAL(primordial);
		tuple.setDISPLAY_NAME(tuple.getNAME());
		tuple.setSUBSYSTEM_ID(subId);
		
		//Now check if a pool already exists with these values.
		id = getPoolId(subId, instanceId, classId);
		if(id == -1){
			id = IDGenerator.getIdentifier(1,1, getTargetConnection(), getTargetSchema());
			//set the id in the tuple so we can identify for tracing and snapshot purposes.
			tuple.setPOOL_ID(id);
			
			try {
				//for new pool records persist and add to the count.
				tuple.store(ins);
				ins.execute();
				++num;
			} catch (SQLException e) {
				// ignore dups
				int code = e.getErrorCode();
				if (code != -803) {
					throw e;
				}
			}
		} else {
			//existing pool: reuse its id for the snapshot
			tuple.setPOOL_ID(id);
		}
			
		//for all lpmdisk records create snapshot, but ensure no duplicate
		num += trsps.createResSPSnapshot(tuple,snapId);
		
		return num;
	}
	
	/**
	 * Get ESS Instance id
	 * @param vp a VPCFG tuple
	 * @return
	 */
	public static String getESSInstanceId(VPCFG.Tuple vp){
		String sn = vp.getM_MACH_SN().trim();
		String id = getESSInstanceId(sn, vp.getM_ARRAY_ID());
		return id;
	}
	
	/**
	 * Get ESS Instance id
	 * @param name machine serial number
	 * @param arrId ARRAY_ID; the part after the first 'k' is used
	 * @return
	 */
	public static String getESSInstanceId(String name, String arrId){
		String id = null;
		// Keeps the text after the first 'k'; if there is no 'k', indexOf returns -1 and the whole
		// string is kept. For example name "12345" and array "ak07" give "12345-vs07".
		arrId = arrId.substring(arrId.indexOf('k') + 1);
		id = name + "-vs" + arrId;
		return id;
	}
	
	/**
	 * Get SVC Instance id
	 * @param trss
	 * @param subId
	 * @param mdgrpNum
	 * @return
	 * @throws SQLException
	 */
	public static String getSVCInstanceId(T_RES_STORAGE_SUBSYSTEM trss, int subId, int mdgrpNum) throws SQLException{
		String instanceId = null;
		//get the subsystem in order to get its name.
		T_RES_STORAGE_SUBSYSTEM.Tuple st = trss.getSubsystem(subId);
		// The subsystem name is expected to contain ':'; the part before it plus ":" plus the
		// group number forms the id, so "host:x" with group 5 gives "host:5". Without a ':',
		// substring throws.
		int index = st.getNAME().indexOf(':');
		String ip = st.getNAME().substring(0, index);
		instanceId = ip + ":" + mdgrpNum;
		return instanceId;
	}
	
	public String[] getDSInstanceIdAndDisplay(VPCFG.Tuple vp)
	{
		String rank = vp.getM_ARRAY_ID().trim();
		String subSystemName = vp.getM_MACH_SN();
		
		String[] array = new String[2];
		
		String instanceId = null, display = null;
		if(dmInfo != null){
			// Every rank entry with at least three fields adds its [1] and [2]; multiple matches
			// are joined with single spaces.
			String[][] data = dmInfo.getRankInfo(subSystemName, new String[]{rank});
			for (int i = 0; i < data.length; i++)
			{
				String[] thisrank = data[i];
				if (thisrank.length > 2)//expecting instanceId and display
				{
					if(instanceId == null){
						instanceId = thisrank[1];
						display = thisrank[2];
					} else {
						instanceId = instanceId + " " + thisrank[1];
						display = display + " " + thisrank[2];
					}
				}
			}
		}
		
		array[0] = instanceId;
		array[1] = display;
		
		return array;
	}

	/**
	 * Returns -1 when no pool matches, which callers treat as "create new".
	 */
	protected int getPoolId(int subId, String instanceId, int classId) throws SQLException {
		String methodName = "getPoolId";//$NON-NLS-N$
		
		int poolId = -1;
		ResultSet rs = null;
		
		try{
			selectId.setString(1, instanceId); 
			selectId.setInt(2, subId);  
			selectId.setInt(3, classId);
			selectId.execute();
			rs = selectId.getResultSet();
				
			if(rs.next()){
				poolId = rs.getInt(1);
			}
		} catch (SQLException e){
			throw e;
		} finally {
		
		if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e2) {
					getLogger().logException((short) 3, this, methodName, e2);
				}
		}
		}
		
		return poolId;
	}
	
	/**
	 * When no row matches, the returned tuple keeps its default values.
	 */
	protected Tuple getPool(int subId, String instanceId, int classId) throws SQLException {
		String methodName = "getPool";//$NON-NLS-N$
		
		Tuple tuple = new Tuple();
		ResultSet rs = null;
		
		try{
			select.setString(1, instanceId); 
			select.setInt(2, subId);  
			select.setInt(3, classId);
			select.execute();
			rs = select.getResultSet();
				
			if (rs.next()) {
				tuple.load(rs);
			}
			
		} catch (SQLException e){
			throw e;
		} finally {
		
		if (rs != null) {
				try {
					rs.close();
					rs = null;
				} catch (SQLException e2) {
					getLogger().logException((short) 3, this, methodName, e2);
				}
		}
		}
		
		return tuple;
	}
	
	
	/**
	 * @see ATable#getTargetColumnNames()
	 */
	public String[] getTargetColumnNames() {
		return targetColNames;
	}
	
	/**
	 * @see ATable#getTargetTableName()
	 */
	public String getTargetTableName() {
		return T_RES_STORAGE_POOL.targetTableName;
	}
}
