/*
 * Writes port snapshot rows, each holding every T_RES_PORT column value plus a SNAPSHOT_ID. Rows
 * are created from T_RES_PORT.createPort, which passes in its port Tuple and the insert statement
 * it prepared with this class's table name and column list.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class T_RES_PORT_SNAPSHOT extends ATable {
	private final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + //
			"(C)Copyright IBM Corporation 2004.\n" + //
			"All Rights Reserved.\n" + //
			"US Government Users Restricted Rights - Use, duplication \n" + //
			"or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";

	/** target table name. */
	public static final String targetTableName = "T_RES_PORT_SNAPSHOT";
	/** target column names: the port columns followed by SNAPSHOT_ID. */
	private static String[] targetColNames = null;
	static {
		// Copies the 17 port column names and appends SNAPSHOT_ID, giving 18 columns whose order
		// Tuple.store must follow.
		String[] arr = T_RES_PORT.targetColNames;
		targetColNames = new String[arr.length + 1];
		for(int i = 0; i < arr.length; i++) {
			targetColNames[i] = arr[i];
		}
		targetColNames[arr.length] = "SNAPSHOT_ID";
	}

	/**
	 * Always refuses with code 27, because snapshot rows are written through T_RES_PORT.migrate.
	 */
	public int migrate(Connection sConn, Connection tConn, String sSchema, String tSchema) throws MigrationException {
		throw new MigrationException("Just run T_RES_PORT.", (short) 27);
	}

	/**
	 * Returns 1 when the row is inserted and 0 when its key already exists; other SQL errors
	 * propagate to the caller.
	 */
	public int createPortSnapshot(T_RES_PORT.Tuple trp, int snapId, PreparedStatement ps) throws SQLException {
		int num = 0;
		Tuple tuple = new Tuple(trp);
		tuple.setSNAPSHOT_ID(snapId);
		try {
			tuple.store(ps);
			ps.execute();
			num++;
		} catch(SQLException e) {
			int code = e.getErrorCode();
			// -803: duplicate key, row already present
			if(code != -803) { throw e; }
		}
		return num;
	}

	public String getTargetTableName() {
		return targetTableName;
	}

	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	/**
	 * Wraps a port Tuple rather than copying it, so its own inherited port fields stay at their
	 * defaults and store reads from the wrapped Tuple.
	 */
	private class Tuple extends T_RES_PORT.Tuple {
		private final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + //
				"(C)Copyright IBM Corporation 2004.\n" + //
				"All Rights Reserved.\n" + //
				"US Government Users Restricted Rights - Use, duplication \n" + //
				"or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.\n\n";

		private T_RES_PORT.Tuple parent = null;

		private int SNAPSHOT_ID = -1;

		public Tuple(T_RES_PORT.Tuple ptuple) {
			this.parent = ptuple;
		}

		public void load(ResultSet rs) throws SQLException {
			// n/a
		}

		public void store(PreparedStatement ps) throws SQLException {
			parent.store(ps);
			// Parameter 18 follows the 17 parameters bound by the port Tuple.
			ps.setInt(T_RES_PORT.targetColNames.length + 1, getSNAPSHOT_ID());
		}

		public int getSNAPSHOT_ID() {
			return SNAPSHOT_ID;
		}

		public void setSNAPSHOT_ID(int snapshot_id) {
			SNAPSHOT_ID = snapshot_id;
		}
	}
}
