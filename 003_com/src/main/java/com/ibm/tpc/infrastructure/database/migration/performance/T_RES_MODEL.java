package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class T_RES_MODEL extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
		+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \n"
		+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected static final String targetTableName = "T_RES_MODEL";

	protected static final String[] targetColNames = { "MODEL_ID",
			"MODEL_NAME" };
	protected static final String SVC_MODEL_NAME = "IBM TotalStorage SAN Volume Controller";

	/**Creates an instance of the model table
	 * 
	 */
	public T_RES_MODEL() {
		super();
	}

	/**
	 * Inserts a model row only when KeyMappings has no id for the name yet, and returns 1 if
	 * inserted, else 0. ins must be an insert on MODEL_ID, MODEL_NAME in that order.
	 */
	public int createResModelId(PreparedStatement ins, String name)
			throws SQLException {
		int num = 0;

		// only create a record if the model name has no id yet
		short id = KeyMappings.getIdFromModelName(name);
		if (id == -1) {
			Tuple bean = new Tuple();
			bean.setMODEL_NAME(name);
			// The generated int is narrowed to short; values above 32767 would wrap.
			id = (short) IDGenerator.getIdentifier(14,
					1, getTargetConnection(),
					getTargetSchema());
			bean.setMODEL_ID(id);

			try {
				bean.store(ins);
				ins.execute();
				// The name is cached only after a successful insert. After a -803 the name stays
				// unmapped, so the next call tries again with a new id.
				KeyMappings.setModelNameToId(name, id);
				num++;
			} catch (SQLException e1) {
				int code = e1.getErrorCode();
				if (code != -803)
					throw e1;
			}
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
	 * The tuple that represents the T_RES_MODEL table.
	 */
	public static class Tuple implements TupleBean {
		private short MODEL_ID = -1;
		private String MODEL_NAME = null;

		/**
		 * Create an instance of the tuple
		 */
		public Tuple() {
			super();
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
			int i = 1;
			// MODEL_ID is a short but is bound with setInt, and the bind order follows
			// targetColNames.
			ps.setInt(i++, getMODEL_ID());
			ps.setString(i++, getMODEL_NAME());
		}

		/**
		 * @return short
		 */
		public short getMODEL_ID() {
			return MODEL_ID;
		}

		/**
		 * @param model_id
		 *            short
		 */
		public void setMODEL_ID(short model_id) {
			MODEL_ID = model_id;
		}

		/**
		 * @return String
		 */
		public String getMODEL_NAME() {
			return MODEL_NAME;
		}

		/**
		 * @param model_name
		 *            String
		 */
		public void setMODEL_NAME(String model_name) {
			MODEL_NAME = model_name;
		}

	}

}
