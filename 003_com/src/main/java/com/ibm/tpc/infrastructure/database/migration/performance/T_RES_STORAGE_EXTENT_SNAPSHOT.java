package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Snapshot of a storage extent row: the same columns as T_RES_STORAGE_EXTENT with SNAPSHOT_ID
 * appended last.
 */
public class T_RES_STORAGE_EXTENT_SNAPSHOT extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of" //$NON-NLS-N$
		+ " Example Vendor\n(C)Copyright Example Vendor 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \n" //$NON-NLS-N$
		+ "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; //$NON-NLS-N$
	
	/** The target table name */
	protected static final String targetTableName = "T_RES_STORAGE_EXTENT_SNAPSHOT";//$NON-NLS-N$

	/** Column names of the target table */
	private static String[] targetColNames = null;

	/**
	 * Initializes the target column names from the parent table's columns
	 */
	static {
		String[] arr = T_RES_STORAGE_EXTENT.targetColNames;
		// One extra slot at the end for SNAPSHOT_ID, so the parent columns keep their positions
		// and the parent tuple can bind them unchanged.
		targetColNames = new String[arr.length + 1];
		for (int i = 0; i < arr.length; ++i) {
			targetColNames[i] = arr[i];
		}
		// add the snapshot id value to the list of column names:
		targetColNames[arr.length] = "SNAPSHOT_ID";//$NON-NLS-N$
	}

	/** T_RES_STORAGE_EXTENT_SNAPSHOT table tuple bean - extension of T_RES_STORAGE_EXTENT.Tuple */
	public class Tuple extends T_RES_STORAGE_EXTENT.Tuple {

		/* SNAPSHOT_ID (int) */
		private int SNAPSHOT_ID = -1;

		/** The parent tuple */
		T_RES_STORAGE_EXTENT.Tuple parent = null;

		/*** Constructs a T_RES_STORAGE_EXTENT_SNAPSHOT tuple
		 * @param pTuple the parent T_RES_STORAGE_EXTENT tuple object
		 */
		public Tuple(T_RES_STORAGE_EXTENT.Tuple pTuple) {
			parent = pTuple;
		}

		/**
		 * Loads tuple from a T_RES_STORAGE_EXTENT_SNAPSHOT result set
		 * @param rs a T_RES_STORAGE_EXTENT_SNAPSHOT result set
		 */
		public void load(ResultSet rs) throws SQLException {
		}

		/**
		 * Stores tuple into a T_RES_STORAGE_EXTENT_SNAPSHOT prepared statement
		 * @param ps a T_RES_STORAGE_EXTENT_SNAPSHOT prepared statement
		 */
		public void store(PreparedStatement ps) throws SQLException {
			// The parent fills parameters 1..n first; this tuple adds no copies of the parent
			// fields.
			parent.store(ps);
			// SNAPSHOT_ID binds one past the parent column count, matching the slot the static
			// block appended; with 10 parent columns it is parameter 11.
			ps.setInt(T_RES_STORAGE_EXTENT.targetColNames.length + 1, getSNAPSHOT_ID());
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
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#init(Logger, Tracer, Connection, String, Connection, String)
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
			// If preparing fails, the exception is only traced and ins stays null, so a later
			// createExtentSnapshot fails when it uses ins.
			ins =
				prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
		} catch (SQLException e) {
			getTracer().traceException(this, "init", e);//$NON-NLS-N$
		}
	}

	/** @see ATable#destroy() */
	public void destroy() {
		super.destroy();
		if (ins != null) {
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
				// ignore;
			}
		}
	}

	/**
	 * Creates an extent snapshot record
	 * @param trseTuple a T_RES_STORAGE_EXTENT tuple
	 * @throws SQLException
	 */
	public int createExtentSnapshot(T_RES_STORAGE_EXTENT.Tuple trseTuple, int snapId)
			throws SQLException {
		// start with 0 migrated tuples
		int num = 0;
		Tuple tuple = new Tuple(trseTuple);

		tuple.setSNAPSHOT_ID(snapId);

		try {
			tuple.store(ins);
			ins.execute();
			++num;
		} catch (SQLException e) {
			// ignore dups
			int code = e.getErrorCode();
			// Only error code -803 is swallowed, so re-inserting an existing snapshot row returns
			// 0 instead of failing; any other SQL error propagates.
			if (code != -803) {
				throw e;
			}
		}

		// Returns 1 when a row was inserted and 0 when the row already existed.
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
		return T_RES_STORAGE_EXTENT_SNAPSHOT.targetTableName;
	}
}
