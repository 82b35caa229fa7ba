package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table holding one row per IO group per snapshot: the IO group columns followed by SNAPSHOT_ID.
 */
public class T_RES_IO_GROUP_SNAPSHOT extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
		+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected static final String targetTableName = "T_RES_IO_GROUP_SNAPSHOT";

	private static String[] targetColNames = null;
	static {
		// parent table columns followed by the snapshot id
		String[] arr = T_RES_IO_GROUP.targetColNames;
		// One more slot than T_RES_IO_GROUP. Its 4 columns give 5 names, with SNAPSHOT_ID at index
		// 4.
		targetColNames = new String[arr.length + 1];
		for (int i = 0; i < arr.length; i++) {
			targetColNames[i] = arr[i];
		}
		final int colCount = arr.length;
		targetColNames[colCount] = "SNAPSHOT_ID";
	}
	private PreparedStatement ins = null;

	/**
	 * Creates an instance of the IO group snapshot table
	 */
	public T_RES_IO_GROUP_SNAPSHOT() {
		super();
	}

	/**
	 * Initialize the instance
	 * 
	 * @param l
	 *            Logger
	 * @param t
	 *            Tracer
	 * @param targetConn
	 *            target connection
	 * @param targetSchema
	 *            target schema
	 * @param sourceConn
	 *            source connection
	 * @param sourceSchema
	 *            source schema
	 */
	public void init(Logger l, Tracer t, Connection targetConn,
			String targetSchema, Connection sourceConn, String sourceSchema) {
		super.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);

		try {
			// If preparing fails, only the trace records it, and ins stays null for
			// createResIOGroupSnapshot.
			ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());

		} catch (SQLException e) {
			// log failure to create pre-requisite
			getTracer().traceException(this, "init", e);
		}
	}

	/** Free resources */
	public void destroy() {
		super.destroy();
		if (ins != null) {
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
			}// we don't care here
		}
	}


	/**
	 * Create an entry in the T_RES_IO_GROUP_SNAPSHOT table for the given IO group.
	 * 
	 * @param trig
	 *            T_RES_IO_GROUP.Tuple containing the IO group row.
	 * @param snapId
	 *            id of the snapshot
	 * @return the number of records migrated, which will be 1 if something was
	 *         migrated, 0 if nothing.
	 * @throws SQLException
	 */
	protected int createResIOGroupSnapshot(T_RES_IO_GROUP.Tuple trig, int snapId)
			throws SQLException {
		int num = 0;
		// Wraps trig by reference, so its current values are read when store runs.
		Tuple snap = new Tuple(trig);
		snap.setSNAPSHOT_ID(snapId);

		try {
			snap.store(ins);
			ins.execute();
			num++;
		} catch (SQLException e) {
			int code = e.getErrorCode();
			// -803 counts as an existing snapshot row: the result is 0 and there is no error.
			// Other codes go to the caller.
			if (code != -803)
				throw e;
		}
		return num;
	}


	/**
	 * Retrieve the target column names.
	 * 
	 * @return String[] names of columns in the target table
	 */
	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	/**
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
	 */
	public String getTargetTableName() {
		return targetTableName;
	}

	/**
	 * The tuple that represents the T_RES_IO_GROUP_SNAPSHOT table.
	 */
	public static class Tuple extends T_RES_IO_GROUP.Tuple {
		private T_RES_IO_GROUP.Tuple parent = null; // T_RES_IO_GROUP
		private int SNAPSHOT_ID = -1;

		/**
		 * @param pTuple
		 *            object that represents an IO group
		 */
		public Tuple(T_RES_IO_GROUP.Tuple pTuple) {
			parent = pTuple;
		}

		/**
		 * Load method - not implemented
		 */
		public void load(ResultSet rs) throws SQLException {
		}

		/**
		 * Method to store the values from this inner Tuple in a prepared
		 * statement.
		 * 
		 * @see TupleBean#store(PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
			parent.store(ps);
			// Binds parameter 5, since the 4 parent columns occupy parameters 1 to 4.
			ps.setInt(T_RES_IO_GROUP.targetColNames.length + 1, getSNAPSHOT_ID());
		}

		/**
		 * @return int
		 */
		public int getSNAPSHOT_ID() {
			return SNAPSHOT_ID;
		}

		/**
		 * @param snapshot_id
		 *            int
		 */
		public void setSNAPSHOT_ID(int snapshot_id) {
			SNAPSHOT_ID = snapshot_id;
		}

	}

}
