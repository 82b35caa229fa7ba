package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Snapshot of a storage pool row: the T_RES_STORAGE_POOL columns followed by SNAPSHOT_ID.
 */
public class T_RES_STORAGE_POOL_SNAPSHOT extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of" //$NON-NLS-N$
		+ " Example Vendor\n(C)Copyright Example Vendor 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-N$
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-N$
	
	/** The target table name */
	protected static final String targetTableName = "T_RES_STORAGE_POOL_SNAPSHOT";//$NON-NLS-N$

	/** Column names of the target table */
	private static String[] targetColNames = null;

	/**
	 * Initializes the target column names from the parent table's columns
	 */
	static {
		String[] arr = T_RES_STORAGE_POOL.targetColNames;
		// SNAPSHOT_ID is appended last so the parent columns keep their positions and the parent
		// store order stays valid.
		targetColNames = new String[arr.length + 1];
		for (int i = 0; i < arr.length; ++i) {
			targetColNames[i] = arr[i];
		}
		// add the snapshot id value to the list of column names:
		targetColNames[arr.length] = "SNAPSHOT_ID";//$NON-NLS-N$
	}

	/** T_RES_STORAGE_POOL_SNAPSHOT table tuple bean - extension of T_RES_STORAGE_POOL.Tuple */
	public static class Tuple extends T_RES_STORAGE_POOL.Tuple {
		/* SNAPSHOT_ID (int) */
		private int SNAPSHOT_ID = -1;
		
		/** The parent tuple */
		private T_RES_STORAGE_POOL.Tuple parent = null;
		
		/*** Constructs a T_RES_STORAGE_POOL_SNAPSHOT tuple
		 * @param pTuple the parent T_RES_STORAGE_POOL tuple object
		 */
		public Tuple(T_RES_STORAGE_POOL.Tuple pTuple) {
			parent = pTuple;
		}
		
		/* (non-Javadoc)
		 * @see TupleBean#load(ResultSet)
		 */
		public void load(ResultSet rs) throws SQLException {
		}
		
		/* (non-Javadoc)
		 * @see TupleBean#store(PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
			// The parent binds parameters 1..10 in targetColNames order; snapshot id follows at
			// 11.
			parent.store(ps);
			ps.setInt(T_RES_STORAGE_POOL.targetColNames.length + 1, getSNAPSHOT_ID()); 
		}
		
		public int getSNAPSHOT_ID() {
			return SNAPSHOT_ID;
		}
		
		public void setSNAPSHOT_ID(int snapshot_id) {
			SNAPSHOT_ID = snapshot_id;
		}
	}
	
	/** Prepared statements */
	private PreparedStatement ins = null;
	
	/**
	 * @see ATable#init(Logger, Tracer, Connection, String, Connection, String)
	 */
	public void init(
			Logger l,
			Tracer t,
			Connection tConn,
			String tSchema,
			Connection sConn,
			String sSchema) {
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		
		try {
			// On failure ins stays null and only a trace is written; createResSPSnapshot will then
			// fail.
			ins =
				prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
		} catch (SQLException e) {
			getTracer().traceException(this, "init", e);//$NON-NLS-N$
		}
	}
	
	/**
	 * @see ATable#destroy()
	 */
	public void destroy() {
		super.destroy();
		if (ins != null) {
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
				//ignore
			}
		}
	}
	
	/**
	 * Creates a storage pool snapshot record
	 * @param trsp a T_RES_STORAGE_POOL tuple
	 * @throws SQLException
	 */
	protected int createResSPSnapshot(T_RES_STORAGE_POOL.Tuple trsp, int snapId) throws SQLException {
		// start with 0 migrated tuples
		int num = 0;
		Tuple tuple = new Tuple(trsp);
		
		tuple.setSNAPSHOT_ID(snapId);
		
		try {
			tuple.store(ins);
			ins.execute();
			++num;
		} catch (SQLException e) {
			// ignore dups
			int code = e.getErrorCode();
			// A snapshot already present for this pool and snapshot id raises -803 and is skipped,
			// so the method returns 0 instead of failing; other errors propagate.
			if (code != -803) {
				throw e;
			}
		}
		
		return num;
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
		return T_RES_STORAGE_POOL_SNAPSHOT.targetTableName;
	}
}
