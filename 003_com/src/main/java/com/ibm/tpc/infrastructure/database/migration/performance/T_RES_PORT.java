/*
 * Copies port records from a source table into the T_RES_PORT target table and writes one
 * T_RES_PORT_SNAPSHOT row per source record. init must run first: it sets up the helper tables and
 * prepares the two insert statements that migrate reuses for every row, and destroy closes them.
 * migrate streams source rows through one reused VPIOPORT.Tuple into createPort. createPort builds
 * a port Tuple, inserts it, falls back to the stored row's id on a duplicate key, and then inserts
 * the snapshot row sharing the port's values.
 */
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
import java.sql.Timestamp;

public class T_RES_PORT extends ATable {
	private final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + //
			"(C)Copyright IBM Corporation 2004.\n" + //
			"All Rights Reserved.\n" + //
			"US Government Users Restricted Rights - Use, duplication \n" + //
			"or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.\n\n";

	/** target table name. */
	protected static final String targetTableName = "T_RES_PORT";
	/** target column names. */
	protected static final String[] targetColNames = { "PORT_ID", "NAME", "NAME_FORMAT", "PORT_NUMBER", "TYPE", "NODE_ID", "DISPLAY_NAME", "DISPLAY_ICON_TYPE", "RIO_LOOP_ID", "DETECTABLE", "OPERATIONAL_STATUS", "CONSOLIDATED_STATUS", "UPDATE_TIMESTAMP", "NETWORK_ADDRESSES", "PORT_SPEED", "FC_PORT_ID", "SUBSYSTEM_ID" };

	private T_RES_STORAGE_SUBSYSTEM trss = new T_RES_STORAGE_SUBSYSTEM();
	private T_RES_PORT_SNAPSHOT trps = new T_RES_PORT_SNAPSHOT();
	private T_RES_SNAPSHOT_METADATA trsm = new T_RES_SNAPSHOT_METADATA();

	private PreparedStatement insPort = null;
	private PreparedStatement insPortSnap = null;
	private PreparedStatement selectPort = null;

	/**
	 * Initialises the base table and the helper tables with the same connections and schemas, then
	 * prepares both inserts on the target side. A SQLException is only traced, which leaves the
	 * affected statement fields null.
	 */
	public void init(Logger l, Tracer t, Connection tConn, String tSchema, Connection sConn, String sSchema) {
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		trss.init(l, t, tConn, tSchema, sConn, sSchema);
		trps.init(l, t, tConn, tSchema, sConn, sSchema);
		trsm.init(l, t, tConn, tSchema, sConn, sSchema);
		try {
			insPort = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			// The snapshot insert uses the snapshot table's name and its 18 columns, but this
			// class owns it and closes it in destroy.
			insPortSnap = prepareInsertStatement(trps.getTargetTableName(), trps.getTargetColumnNames());
		} catch(SQLException e) {
			getTracer().traceException(this, "init", e);
		}
	}

	/**
	 * Close errors are ignored, and a field is reset to null only when its close succeeds.
	 */
	public void destroy() {
		super.destroy();
		if(insPort != null) {
			try {
				insPort.close();
				insPort = null;
			} catch(SQLException e) {
				// do nothing
			}
		}
		if(insPortSnap != null) {
			try {
				insPortSnap.close();
				insPortSnap = null;
			} catch(SQLException e) {
				// do nothing
			}
		}
	}

	/**
	 * Returns the sum of createPort's counts over all source rows. Any SQLException, from reading
	 * or from an insert failure other than a duplicate key, is traced, logged and rethrown as
	 * MigrationException with code 26, which ends the run after the rows already inserted.
	 */
	public int migrate() throws MigrationException {
		int num = 0;
		String methodName = "migrate";
		getTracer().traceEntry(this, methodName);
		ResultSet rs = null;
		try {
			rs = getAll(getSourceConnection(), getSourceSchema(), new VPIOPORT(getLogger(), getTracer()));
			// One Tuple is reused: load overwrites its fields from each current row before
			// createPort reads them.
			VPIOPORT.Tuple vp = new VPIOPORT.Tuple();
			while(rs.next()) {
				vp.load(rs);
				num = num + createPort(vp, trps);
			}
		} catch(SQLException e) {
			getTracer().traceException(this, methodName, e);
			getLogger().logException((short) 3, this, methodName, e);
			throw new MigrationException(e.getLocalizedMessage(), (short) 26);
		} finally {
			if(rs != null) {
				try {
					// The statement is fetched before the result set is closed so that the
					// statement getAll created is released as well.
					Statement stmt = rs.getStatement();
					rs.close();
					stmt.close();
				} catch(SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				rs = null;
			}
		}
		getTracer().traceExit(this, methodName, "" + num);
		return num;
	}

	/**
	 * The name is the machine serial followed directly by the port id; for example, serial "S01"
	 * and port 7 give "S017", and that value also becomes DISPLAY_NAME. The serial is trimmed only
	 * for the subsystem lookup. Fields not set here keep the Tuple defaults.
	 */
	private int createPort(VPIOPORT.Tuple vp, T_RES_PORT_SNAPSHOT trps) throws SQLException {
		int num = 0;
		Tuple tuple = new Tuple();
		// A fresh identifier is drawn even when the insert later hits a duplicate key; that id then
		// stays unused and the snapshot row carries the existing port's id instead.
		int portId = IDGenerator.getIdentifier(1, 1, getTargetConnection(), getTargetSchema());
		tuple.setPORT_ID(portId);
		tuple.setPORT_NUMBER(vp.getPC_PORT_ID() + "");
		tuple.setNAME(vp.getM_MACH_SN() + vp.getPC_PORT_ID());
		tuple.setDISPLAY_NAME(tuple.getNAME());
		tuple.setPORT_SPEED(vp.getPC_PORT_SPEED());
		// UPDATE_TIMESTAMP is built from the source row's separate date and time values.
		tuple.setUPDATE_TIMESTAMP(getTimestamp(vp.getPC_DATE_B(), vp.getPC_TIME_B()));
		int subId = KeyMappings.getSubsystemIdFromMachSN(vp.getM_MACH_SN().trim());
		tuple.setSUBSYSTEM_ID(subId);
		try {
			tuple.store(insPort);
			insPort.execute();
			num++;
		} catch(SQLException e) {
			int code = e.getErrorCode();
			// -803: duplicate key, row already present
			if(code != -803) { throw e; }
			// On a duplicate key, the row with the same NAME is looked up so that the snapshot
			// refers to the port already stored. If no such row is found, the newly generated id
			// is kept.
			int existingId = getPortId(getTargetConnection(), getTargetSchema(), tuple.getNAME());
			if(existingId != -1) {
				tuple.setPORT_ID(existingId);
			}
		}
		int snapId = KeyMappings.getSnapshotId(vp.getP_TASK());
		// The returned count comes from the snapshot insert alone (1, or 0 for a duplicate
		// snapshot) and replaces the port insert's count.
		num = trps.createPortSnapshot(tuple, snapId, insPortSnap);
		return num;
	}

	/**
	 * Selects PORT_ID (column 0) where NAME (column 1) equals subName, which is bound as the only
	 * parameter. The statement is prepared for this call and closed in finally. Returns the first
	 * matching id, or -1 when no row matches; SQL errors reach the caller.
	 */
	protected int getPortId(Connection con, String schema, String subName) throws SQLException {
		String methodName = "getPortId";
		int id = -1;
		ResultSet rss = null;
		PreparedStatement ps = null;
		try {
			String[] clause = { getTargetColumnNames()[1] };
			ps = prepareQueryStatement(con, schema, getTargetTableName(), new String[] { getTargetColumnNames()[0] }, clause);
			ps.setString(1, subName);
			ps.execute();
			rss = ps.getResultSet();
			if(rss.next()) {
				id = rss.getInt(1);
			}
		} catch(SQLException e) {
			throw e;
		} finally {
			if(rss != null) {
				try {
					rss.close();
				} catch(SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				rss = null;
			}
			if(ps != null) {
				try {
					ps.close();
				} catch(SQLException e) {
					getTracer().traceException(this, methodName, e);
				}
				ps = null;
			}
		}
		return id;
	}

	public String getTargetTableName() {
		return targetTableName;
	}

	public String[] getTargetColumnNames() {
		return targetColNames;
	}

	public TupleBean createTupleBean() {
		return new T_RES_PORT.Tuple();
	}

	/**
	 * PORT_ID and SUBSYSTEM_ID start at -1 until they are set. DETECTABLE and OPERATIONAL_STATUS
	 * default to 1 and the other numeric columns to 0, and createPort writes these defaults for
	 * every field it leaves unset.
	 */
	public static class Tuple implements TupleBean {
		private final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n" + //
				"(C)Copyright IBM Corporation 2004.\n" + //
				"All Rights Reserved.\n" + //
				"US Government Users Restricted Rights - Use, duplication \n" + //
				"or disclosure restricted by GSA ADP Schedule "
				+ "Contract with IBM Corp.\n\n";

		private int PORT_ID = -1;
		private String NAME = null;
		private short NAME_FORMAT = 0;
		private String PORT_NUMBER = null;
		private short TYPE = 0;
		private int NODE_ID = 0;
		private String DISPLAY_NAME = null;
		private String DISPLAY_ICON_TYPE = null;
		private int RIO_LOOP_ID = 0;
		private short DETECTABLE = 1;
		private int OPERATIONAL_STATUS = 1;
		private short CONSOLIDATED_STATUS = 0;
		private Timestamp UPDATE_TIMESTAMP = null;
		private String NETWORK_ADDRESSES = null;
		private long PORT_SPEED = 0;
		private int FC_PORT_ID = 0;
		private int SUBSYSTEM_ID = -1;

		/**
		 * load is empty because this bean is only used to write rows.
		 */
		public void load(ResultSet rs) throws SQLException {
			// n/a
		}

		/**
		 * Binds 17 values to parameters 1 to 17 in the order of targetColNames. Adding or
		 * reordering a column needs the same change here, and the snapshot Tuple binds SNAPSHOT_ID
		 * at index 18, right after these.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;
			ps.setInt(i++, getPORT_ID());
			ps.setString(i++, getNAME());
			ps.setShort(i++, getNAME_FORMAT());
			ps.setString(i++, getPORT_NUMBER());
			ps.setShort(i++, getTYPE());
			ps.setInt(i++, getNODE_ID());
			ps.setString(i++, getDISPLAY_NAME());
			ps.setString(i++, getDISPLAY_ICON_TYPE());
			ps.setInt(i++, getRIO_LOOP_ID());
			ps.setShort(i++, getDETECTABLE());
			ps.setInt(i++, getOPERATIONAL_STATUS());
			ps.setShort(i++, getCONSOLIDATED_STATUS());
			ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
			ps.setString(i++, getNETWORK_ADDRESSES());
			ps.setLong(i++, getPORT_SPEED());
			ps.setInt(i++, getFC_PORT_ID());
			ps.setInt(i++, getSUBSYSTEM_ID());
		}

		public short getCONSOLIDATED_STATUS() {
			return CONSOLIDATED_STATUS;
		}

		public void setCONSOLIDATED_STATUS(short consolidated_status) {
			CONSOLIDATED_STATUS = consolidated_status;
		}

		public short getDETECTABLE() {
			return DETECTABLE;
		}

		public void setDETECTABLE(short detectable) {
			DETECTABLE = detectable;
		}

		public String getDISPLAY_ICON_TYPE() {
			return DISPLAY_ICON_TYPE;
		}

		public void setDISPLAY_ICON_TYPE(String display_icon_type) {
			DISPLAY_ICON_TYPE = display_icon_type;
		}

		public String getDISPLAY_NAME() {
			return DISPLAY_NAME;
		}

		public void setDISPLAY_NAME(String display_name) {
			DISPLAY_NAME = display_name;
		}

		public int getFC_PORT_ID() {
			return FC_PORT_ID;
		}

		public void setFC_PORT_ID(int fc_port_id) {
			FC_PORT_ID = fc_port_id;
		}

		public String getNAME() {
			return NAME;
		}

		public void setNAME(String name) {
			NAME = name;
		}

		public short getNAME_FORMAT() {
			return NAME_FORMAT;
		}

		public void setNAME_FORMAT(short name_format) {
			NAME_FORMAT = name_format;
		}

		public String getNETWORK_ADDRESSES() {
			return NETWORK_ADDRESSES;
		}

		public void setNETWORK_ADDRESSES(String network_addresses) {
			NETWORK_ADDRESSES = network_addresses;
		}

		public int getNODE_ID() {
			return NODE_ID;
		}

		public void setNODE_ID(int node_id) {
			NODE_ID = node_id;
		}

		public int getOPERATIONAL_STATUS() {
			return OPERATIONAL_STATUS;
		}

		public void setOPERATIONAL_STATUS(int operational_status) {
			OPERATIONAL_STATUS = operational_status;
		}

		public int getPORT_ID() {
			return PORT_ID;
		}

		public void setPORT_ID(int port_id) {
			PORT_ID = port_id;
		}

		public String getPORT_NUMBER() {
			return PORT_NUMBER;
		}

		public void setPORT_NUMBER(String port_number) {
			PORT_NUMBER = port_number;
		}

		public long getPORT_SPEED() {
			return PORT_SPEED;
		}

		public void setPORT_SPEED(long port_speed) {
			PORT_SPEED = port_speed;
		}

		public int getRIO_LOOP_ID() {
			return RIO_LOOP_ID;
		}

		public void setRIO_LOOP_ID(int rio_loop_id) {
			RIO_LOOP_ID = rio_loop_id;
		}

		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}

		public void setSUBSYSTEM_ID(int subsystem_id) {
			SUBSYSTEM_ID = subsystem_id;
		}

		public short getTYPE() {
			return TYPE;
		}

		public void setTYPE(short type) {
			TYPE = type;
		}

		public Timestamp getUPDATE_TIMESTAMP() {
			return UPDATE_TIMESTAMP;
		}

		public void setUPDATE_TIMESTAMP(Timestamp update_timestamp) {
			UPDATE_TIMESTAMP = update_timestamp;
		}
	}
}
