package com.ibm.tpc.infrastructure.database.migration.performance;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class T_RES_MODEL_SNAPSHOT extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
		+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected static final String targetTableName = "T_RES_MODEL_SNAPSHOT";

	private static String[] targetColNames = null;
	static {
		// parent table columns followed by the snapshot id
		String[] arr = T_RES_MODEL.targetColNames;
		// One more slot than T_RES_MODEL: its 2 columns give 3 names, with SNAPSHOT_ID at index 2.
		targetColNames = new String[arr.length + 1];
		for (int i = 0; i < arr.length; i++) {
			targetColNames[i] = arr[i];
		}
		final int colCount = arr.length;
		targetColNames[colCount] = "SNAPSHOT_ID";
	}

	/**
	 * One shared parent tuple is reused by every call and overwritten each time, so calls on one
	 * instance must not overlap.
	 */
	private T_RES_MODEL.Tuple trm = new T_RES_MODEL.Tuple();

	/**Creates an instance of the model snapshot table
	 * 
	 */
	public T_RES_MODEL_SNAPSHOT() {
		super();
	}

	/**
	 * Writes one model snapshot row into ins, which must be an insert on MODEL_ID, MODEL_NAME,
	 * SNAPSHOT_ID. Returns 1 if inserted, or 0 when the row already exists (-803).
	 */
	public int createResModelIdSnap(PreparedStatement ins, short modelId,
			String name, int snapId) throws SQLException {
		int num = 0;
		trm.setMODEL_NAME(name);
		trm.setMODEL_ID(modelId);

		Tuple bean = new Tuple(trm);
		bean.setSNAPSHOT_ID(snapId);

		try {
			bean.store(ins);
			ins.execute();
			num++;
		} catch (SQLException e1) {
			int code = e1.getErrorCode();
			if (code != -803)
				throw e1;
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
	 * The tuple that represents the T_RES_MODEL_SNAPSHOT table.
	 */
	public static class Tuple extends T_RES_MODEL.Tuple {
		private T_RES_MODEL.Tuple parent = null; // T_RES_MODEL
		private int SNAPSHOT_ID = -1;

		/**
		 * @param pTuple
		 *            object that represents a model
		 */
		public Tuple(T_RES_MODEL.Tuple pTuple) {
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
			// Binds parameter 3, after the 2 parent columns that parent.store sets.
			ps.setInt(T_RES_MODEL.targetColNames.length + 1, getSNAPSHOT_ID());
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
