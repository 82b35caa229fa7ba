package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Migrates source LPIOGRP rows into T_RES_IO_GROUP, creating each IO group once, plus one snapshot
 * row per source row.
 */
public class T_RES_IO_GROUP extends ATable {
	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
			+ "(C)Copyright IBM Corporation 2004.\nAll Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \n"
			+ "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	protected static final String targetTableName = "T_RES_IO_GROUP";

	/**
	 * The column order matters here. store() binds in this order, selectId looks up by index 2 and
	 * 3, and the snapshot table appends to this array.
	 */
	protected static final String[] targetColNames = {
			"IO_GROUP_ID",
			"GROUP_ID",
			"NAME",
			"SUBSYSTEM_ID" };

	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();
	private T_RES_IO_GROUP_SNAPSHOT snap = new T_RES_IO_GROUP_SNAPSHOT();
	private PreparedStatement ins = null;
	private PreparedStatement selectId = null;

	public T_RES_IO_GROUP() {
		super();
	}

	/**Initialize prerequisits for migrating the IOGRP table to the
	 * RES_IO_GROUP tables.
	 * @param l          Logger
	 * @param t          Tracer
	 * @param targetConn target connection
	 * @param targetSchema target schema
	 * @param sourceConn source connection
	 * @param sourceSchema source schema
	 */
	public void init(Logger l, Tracer t, Connection targetConn,
			String targetSchema,
			Connection sourceConn,
			String sourceSchema) {
		super.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);
		// The helper tables share this instance's connections and schemas, and each prepares its
		// own statements.
		trss.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);
		trsm.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);
		snap.init(l, t, targetConn, targetSchema, sourceConn, sourceSchema);

		try {
			ins = prepareInsertStatement(
					getTargetTableName(),
					getTargetColumnNames());
			// Selects IO_GROUP_ID where NAME and SUBSYSTEM_ID match, which getIOGrpId binds as
			// parameters 1 and 2 in that order.
			selectId = prepareQueryStatement(
					getTargetConnection(),
					getTargetSchema(),
					getTargetTableName(),
					new String[] { getTargetColumnNames()[0] },
					new String[] {getTargetColumnNames()[2],getTargetColumnNames()[3] });

		} catch (SQLException e) {
			// log failure to create pre-requisite
			getTracer().traceException(this, "init", e);
		}
	}

	/** Free resources */
	public void destroy() {
		super.destroy();
		trss.destroy();
		trsm.destroy();
		snap.destroy();

		if (ins != null){
			try {
				ins.close();
				ins = null;
			} catch (SQLException e) {}//we don't care here
		}
		if (selectId != null){
			try {
				selectId.close();
				selectId = null;
			} catch (SQLException e) {}//we don't care here
		}
	}

	/**
	 * Migrate all IO_GRP data found in the LPIOGRP table to the RES_IO_GROUP table.
	 *
	 * @return number of records migrated.
	 */
	public int migrate() throws MigrationException {
		int num = 0;
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);

		ResultSet rs = null;
		try {
			LPIOGRP table = new LPIOGRP(getLogger(), getTracer());
			rs = this.getAll(getSourceConnection(), getSourceSchema(), table);
			LPIOGRP.Tuple tuple = new LPIOGRP.Tuple();
			while (rs.next()) {
				tuple.load(rs);
				num += createResIOGroup(tuple);
			}

		} catch (SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			// Any SQL failure ends the whole migration; rows inserted before it are not undone
			// here.
			throw new MigrationException(e.getLocalizedMessage(), (short) 26);
		} finally {
			if (rs != null) {
				try {
					// The statement is fetched before closing the result set, so the statement
					// that getAll created can be closed as well.
					Statement stmt = rs.getStatement();
					rs.close();
					stmt.close();
				} catch (SQLException e1) {
					getTracer().traceException(this, methodName, e1);
				}
				rs = null;
			}
		}

		getTracer().traceExit(this, methodName, num +"");
		return num;
	}

	/** Builds the name for the IO group. Name is io_grp#.
	 * @param iogGrpNum Number of the IO group
	 *
	 * @return String with the name
	 */
	public static String getName(int iogGrpNum) {
		// Example: group number 2 gives "io_grp2". This name and the subsystem id together are the
		// lookup key in getIOGrpId.
		return "io_grp" + iogGrpNum;
	}

	/**
	 * Create an entry in the RES_IO_GROUP table for the given source row, if it does not
	 * exist yet, and an entry in the snapshot table.
	 *
	 * @param lpTuple LPIOGRP.Tuple containing the row from the source table.
	 * @return the number of records migrated.
	 * @throws SQLException
	 */
	protected int createResIOGroup(LPIOGRP.Tuple lpTuple) throws SQLException {
		int num = 0;
		Tuple tuple = new Tuple();
		// look up the IO group by name and subsystem id
		String name = T_RES_IO_GROUP.getName(lpTuple.getI_IOGRP_NO());
		// The device serial is trimmed first, so padded serials map to the same subsystem.
		int subId = KeyMappings.getSubsystemIdFromMachSN(lpTuple.getI_DEVICE_SN().trim());
		int id = getIOGrpId(name,subId);
		boolean needsCreation = false;
		// -1 means no existing row, so a new id is drawn. Rerunning over the same groups reuses
		// the found id instead of drawing another.
		if(id == -1) {
			// not there, so get a new id and create it below
			id = IDGenerator.getIdentifier(1, 1, getTargetConnection(), getTargetSchema());
			needsCreation = true;
        }

        // now we've either retrieved the one we need or marked it as needing creation
        tuple.setIO_GROUP_ID(id);

        // GROUP_ID is stored as text. Example: group number 3 gives "3".
        tuple.setGROUP_ID(lpTuple.getI_IOGRP_NO()+"");
        tuple.setNAME(name);
        tuple.setSUBSYSTEM_ID(subId);

        if(needsCreation){
			// add it to DB
			try {
				tuple.store(ins);
				ins.execute();
				num++;
			} catch (SQLException e) {
				int code = e.getErrorCode();
				// A -803 here means the row already exists, so num is not counted but the snapshot
				// row is still written.
				if (code != -803)
					throw e;
			}
		}
        // now add to snapshot
        int snapId = trsm.getSVCSnapshotId(getTimestamp(lpTuple.getDATE(),lpTuple.getTIME()),subId);
    	num += snap.createResIOGroupSnapshot(tuple, snapId);

		return num;

	}

	/** Search th DB for the name and subsystem id and if found return the ID
	 * otherwise return -1
	 * @param name String with the name of the IOG
	 * @param subId int with the subsystem id
	 *
	 * @return int the ID found in DB or -1 if not found
	 * @throws SQLException
	 */
	protected int getIOGrpId(String name, int subId) throws SQLException {
		final String methodName = "getIOGrpId";
		int iogId = -1;
		ResultSet rs = null;
		try {
			selectId.setString(1, name);
			selectId.setInt(2,subId);
			selectId.execute();
			rs = selectId.getResultSet();
			// Only the first match is used; if several rows share the name and subsystem, which
			// one wins depends on the database.
			if (rs.next()) {
				iogId = rs.getInt(1);
			}

		} catch (SQLException e) {
			// SQL errors go to the caller unchanged; the finally block still closes the result
			// set.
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
		return iogId;
	}
	/** Get the target column names
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetColumnNames()
	 */
	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	/** Get the target table name
	 * @see com.ibm.tpc.infrastructure.database.migration.performance.ATable#getTargetTableName()
	 */
	public String getTargetTableName() {
		return targetTableName;
	}

	/** The tuple for the RES_IO_GROUP table data.
	 */
	public static class Tuple implements TupleBean {

		private int IO_GROUP_ID = -1;
		private String  GROUP_ID = null;
		private String NAME = "UNKNOWN";
		private int SUBSYSTEM_ID = -1;

		/** Create an instance of ther tuple
		 *
		 */
		public Tuple() {
			super();
		}

		/**
		 * Load method - not implemented
		 */
		public void load(ResultSet rs) throws SQLException {}

		/** Method to store the values in this Tuple into a prepared statement.
		 * @see TupleBean#store(PreparedStatement)
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;
			// The bind order must match targetColNames: IO_GROUP_ID, GROUP_ID, NAME, SUBSYSTEM_ID.
			ps.setInt(i++,getIO_GROUP_ID());
			ps.setString(i++, getGROUP_ID());
			ps.setString(i++, getNAME());
			ps.setInt(i++, getSUBSYSTEM_ID());
		}

		/**
		 * @return String
		 */
		public String getGROUP_ID() {
			return GROUP_ID;
		}

		/**
		 * @param group_id String
		 */
		public void setGROUP_ID(String group_id) {
			GROUP_ID = group_id;
		}

		/**
		 * @return int
		 */
		public int getIO_GROUP_ID() {
			return IO_GROUP_ID;
		}

		/**
		 * @param io_group_id int
		 */
		public void setIO_GROUP_ID(int io_group_id) {
			IO_GROUP_ID = io_group_id;
		}

		/**
		 * @return String
		 */
		public String getNAME() {
			return NAME;
		}

		/**
		 * @param name String
		 */
		public void setNAME(String name) {
			NAME = name;
		}

		/**
		 * @return int
		 */
		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}

		/**
		 * @param subsystem_id int
		 */
		public void setSUBSYSTEM_ID(int subsystem_id) {
			SUBSYSTEM_ID = subsystem_id;
		}

	}
}
