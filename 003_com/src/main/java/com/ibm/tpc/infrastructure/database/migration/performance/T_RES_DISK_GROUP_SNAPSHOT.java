package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table holding one row per disk group per snapshot: the disk group columns followed by
 * SNAPSHOT_ID.
 */
public class T_RES_DISK_GROUP_SNAPSHOT extends ATable {
	private final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
		+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected static final String targetTableName = "T_RES_DISK_GROUP_SNAPSHOT";

	private PreparedStatement ins = null;
	private static String[] targetColNames = null;
	static {
		// parent table columns followed by the snapshot id
		String[] arr = T_RES_DISK_GROUP.targetColName;
		// One more slot than the parent table so SNAPSHOT_ID lands last. Example: 5 parent columns
		// give 6 names, and SNAPSHOT_ID sits at index 5.
		targetColNames = new String[arr.length + 1];
		for (int i = 0; i < arr.length; i++) {
			targetColNames[i] = arr[i];
		}
		final int colCount = arr.length;
		targetColNames[colCount] = "SNAPSHOT_ID";
	}

	/**Creates an instance of the disk group snapshot table
	 * 
	 */
	public T_RES_DISK_GROUP_SNAPSHOT() {
		super();
	}

	/** Initialize the instance
	 * @param l Logger
	 * @param t Tracer
	 * @param targetConn target connection
	 * @param targetSchema target schema
	 * @param sourceConn source connection
	 * @param sourceSchema source schema
	 */
	public void init(Logger l, Tracer t, Connection targetConn, String targetSchema, Connection sourceConn, String sourceSchema) {
		super.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);

		try {
			// If preparing fails, the trace is the only record and ins stays null, so a later
			// createDGSnapshot call fails when it reaches ins.
			ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());

		} catch (SQLException e) {
			// log failure to create pre-requisite
			getTracer().traceException(this, "init", e);
		}
	}

	/** Free resources */
	public void destroy() {
		super.destroy();
		if (ins != null)
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {
			}//we don't care here
	}

	/**
	 * Create an entry in the T_RES_DISK_GROUP_SNAPSHOT table for the given disk group.
	 *
	 * @param parent T_RES_DISK_GROUP.Tuple containing the disk group row.
	 * @param snapId id of the snapshot
	 * @return the number of records migrated, which will be 1 if something was migrated, 
	 * 0 if nothing.
	 * @throws SQLException 
	 */
	protected int createDGSnapshot(T_RES_DISK_GROUP.Tuple parent, int snapId) throws SQLException {
		int num = 0;
		// The snapshot tuple wraps the parent row rather than copying it, so later changes to
		// parent show up in what is stored.
		Tuple tuple = new Tuple(parent);
		tuple.setSNAPSHOT_ID(snapId);

		try {
			tuple.store(ins);//store in snapshot table
			ins.execute();
			num++;
		} catch (SQLException e) {
			int code = e.getErrorCode();
			// Error code -803 is treated as "row already present": the insert is skipped, 0 is
			// returned, and a rerun does not abort. Any other error goes to the caller.
			if (code != -803)
				throw e;
		}
		return num;
	}
	/** Return target table name
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
	 */
	public String getTargetTableName() {
		return targetTableName;
	}

	/** Return array of target column names
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
	 */
	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	/**
	 * The tuple that represents the T_RES_DISK_GROUP_SNAPSHOT table.
	 */
	private class Tuple extends T_RES_DISK_GROUP.Tuple {
		private T_RES_DISK_GROUP.Tuple parent = null; //T_RES_DISK_GROUP
		private int SNAPSHOT_ID = -1;

		/**
		 * @param pTuple object that represents a disk group
		 */
		public Tuple(T_RES_DISK_GROUP.Tuple pTuple) {
			parent = pTuple;
		}

		/** Load method - not implemented
		 */
		public void load(ResultSet rs) throws SQLException {}

		/** Method to store the values from this inner Tuple in a prepared statement.
		 * @see TupleBean#store(PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
			parent.store(ps);
			// Parameter index is one past the parent columns, matching the position SNAPSHOT_ID
			// was given in targetColNames. Example: 5 parent columns put it at index 6.
			ps.setInt(T_RES_DISK_GROUP.targetColName.length + 1, getSNAPSHOT_ID());
		}
		public int getSNAPSHOT_ID() {
			return SNAPSHOT_ID;
		}

		public void setSNAPSHOT_ID(int snapshot_id) {
			SNAPSHOT_ID = snapshot_id;
		}

	}

}
