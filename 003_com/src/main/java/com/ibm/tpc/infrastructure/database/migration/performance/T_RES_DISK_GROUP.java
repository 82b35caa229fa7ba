/*
 * Builds disk-group rows from VPCFG source records. createDiskGroup derives each field from one
 * source tuple, helper queries and KeyMappings, and inserts a row only when no row with the same
 * TAG exists; it then always passes the tuple to the paired snapshot table. init must run before
 * createDiskGroup because it prepares the insert and TAG-lookup statements the instance keeps and
 * reuses, and destroy closes them together with the snapshot helper. setTRSE must also be called
 * first, because the storage extent id comes from that object.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class T_RES_DISK_GROUP extends ATable
{
	protected static final String targetTableName = "T_RES_DISK_GROUP";
	
	protected static final String[] targetColName = {
	     "DISK_GROUP_ID",
	     "NAME",	     
	     "DESCRIPTION",
	     "RAID_LEVEL",
	     "LOOP",
	     "ARRAY",
	     "SUBSYSTEM_ID",
	     "WIDTH", 
	     "STORAGE_EXTENT_ID",	     
	     "DEVICE_ADAPTER1",
	     "DEVICE_ADAPTER2", 
	     "DA_PAIR_ID",
	     "DDM_CAP",
	     "DDM_SPEED",
	     "UPDATE_TIMESTAMP",
	     "TAG",
	     "DISK_GROUP_NUMBER",
	     "CREATION_CLASS_NAME_ID"
	    };
	
	/**
	 * Snapshot rows are written through this helper, which is initialised and destroyed together
	 * with this table so both use the same connections and schemas.
	 */
	private T_RES_DISK_GROUP_SNAPSHOT trdgs = new T_RES_DISK_GROUP_SNAPSHOT();
	/**
	 * Stays null until setTRSE is called; createDiskGroup dereferences it.
	 */
	private T_RES_STORAGE_EXTENT trse = null;
	private PreparedStatement ins = null;
	private PreparedStatement selectId = null;
	
	public T_RES_DISK_GROUP() {
		super();		
	}
	
	public void setTRSE(T_RES_STORAGE_EXTENT trseObj) {
		this.trse = trseObj;
	}
		
	/**
	 * Initialize the object
	 */
	@Override
	public void init(Logger l, Tracer t, Connection tConn, String tSchema, Connection sConn, String sSchema) {
		super.init(l, t, tConn, tSchema, sConn, sSchema);
		trdgs.init(l, t, tConn, tSchema, sConn, sSchema);
		
		try {
			// Both statements are prepared once here and reused for every createDiskGroup call.
			// The TAG lookup selects index 0 (DISK_GROUP_ID) filtered on index 15 (TAG) of
			// targetColName, so reordering that array changes what the lookup reads.
			ins = prepareInsertStatement(getTargetTableName(), getTargetColumnNames());
			
			// looks up DISK_GROUP_ID by TAG
			selectId = prepareQueryStatement(getTargetConnection(), getTargetSchema(), 
					getTargetTableName(),
                    new String[] {getTargetColumnNames()[0]},
                    new String[] {getTargetColumnNames()[15]});
		} catch (SQLException e) {
			// A failure is only traced; the statement that failed stays null, and later calls that
			// use it will fail.
			getTracer().traceException(this, "init", e);
		}
	}
	
	@Override
	public void destroy() {
		// The snapshot helper is released first, then the two statements prepared in init; a close
		// failure is swallowed and leaves that field non-null.
		super.destroy();
		trdgs.destroy();
		
        if (ins != null) {
            try { ins.close(); ins = null; } catch (SQLException e){}
        }
        if (selectId != null) {
        	try { selectId.close(); selectId = null; } catch (SQLException e){}
        }
	}
	
	@Override
	public String getMigrationGroupTableNames() {
		// Both table names are reported because createDiskGroup writes to this table and, through
		// trdgs, to the snapshot table.
		return getTargetTableName() + ", " + "T_RES_DISK_GROUP_SNAPSHOT";
	}
		
	/**
	 * Returns the number of rows written: 1 if a new disk-group row was inserted, plus whatever
	 * the snapshot helper reports. An existing group or a duplicate-key insert adds 0 from this
	 * table.
	 */
	protected int createDiskGroup(VPCFG.Tuple vp) throws SQLException 
	{
		int num = 0;
		Tuple tuple = new Tuple();
		
		int dgrpId = -1;
		String loop = null;
		String name = null;
		int subId = -1;
		int extentid = -1;
		String tag = null;
		Timestamp ts = null;
		String raidLevel = null;
		short width = 0;
		short dapair = 0;
		int ddmCap = 0;
		short dgrpNum = 0;
		short creationClassId = 0;
		String devId = null;
		
		// The trimmed machine serial serves as the group NAME and as the key for the subsystem and
		// device-type lookups.
		name = vp.getM_MACH_SN().trim();
		
		raidLevel = getRaid(vp);
		
		// get ids
		subId = KeyMappings.getSubsystemIdFromMachSN(name);
		dapair = vp.getM_CARD_NUM(); 
		// WIDTH is the number of distinct M_DISK_NUM values in VPCFG for this group and machine,
		// not a sum of them; see getDistinctSum.
		width = getDistinctSum("M_DISK_NUM", "VPCFG", getSourceSchema(), getSourceConnection(),
					vp.getM_GRP_NUM(), vp.getM_MACH_SN());
		
		// Device type 1 takes the ESS branch. Every other type takes the second branch, which
		// derives the device id from array and cluster instead of the loop id.
		short type = APIConstants.getDevTypeFromName(name);
		if (type == 1) // ESS
		{
			loop = vp.getM_LOOP_ID();
			devId = T_RES_STORAGE_EXTENT.getESSDeviceId(vp);
			ddmCap = vp.getM_DDM_NUM();
			
			try {
				// Parses devId from index 2 onward; for example, a devId of "xx12" gives 12. On a
				// parse failure dgrpNum stays 0 and the error is both traced and logged.
				dgrpNum = Short.parseShort(devId.substring(2));
			} catch (NumberFormatException e) {
				this.getTracer().traceException(this, "createDiskGroup", e);
				this.getLogger().logException(3, this, "createDiskGroup", null, null, e);
			}	
		} 
		else  
		{ // no loop field here, the device id comes from the array id and cluster
			devId = T_RES_STORAGE_EXTENT.getDSDeviceId(vp.getM_ARRAY_ID(), vp.getM_CLUSTER_N(), true);
			ddmCap = vp.getM_DDM_SIZE();
			
			try {
				// Here the whole device id must be numeric; if parsing fails, dgrpNum stays 0 and
				// the error is only traced, not logged.
				dgrpNum = Short.parseShort(devId);
			} catch (NumberFormatException e) {
				this.getTracer().traceException(this, "createDiskGroup", e);
			}	
		}
		
		// TAG joins the serial and the device id; for example, serial "ABC" and devId "12" give
		// "ABC-12". getDiskGroupId uses it as the key to find an existing row.
		tag = name + "-" + devId;		

		// get extentId
		extentid = trse.getStorageExtentId(subId, devId);
		
		// The snapshot id from the source task supplies both the row timestamp and the snapshot
		// row written below.
		int snapId = KeyMappings.getSnapshotId(vp.getP_TASK());
		ts = KeyMappings.getTimestamp(snapId);
		
		// Both branches use the ESS physical-package class id, which
		// T_RES_CREATION_CLASS_NAME.migrate registers in KeyMappings.
		creationClassId = KeyMappings.getIdFromClassName(T_RES_CREATION_CLASS_NAME.CLASS_ESS_PHYSICALPACKAGE);
				
		tuple.setLOOP(loop);
		tuple.setSUBSYSTEM_ID(subId);
		tuple.setWIDTH(width);
		tuple.setSTORAGE_EXTENT_ID(extentid);
		// ARRAY holds the cluster number and DEVICE_ADAPTER1 the card number, both as text;
		// DESCRIPTION and DEVICE_ADAPTER2 are left null.
		tuple.setARRAY(vp.getM_CLUSTER_N()+"");
		tuple.setDEVICE_ADAPTER1(vp.getM_CARD_NUM()+"");
		tuple.setDDM_CAP(ddmCap);
		tuple.setDDM_SPEED(vp.getM_DDM_SPEED()+"");
		tuple.setDISK_GROUP_NUMBER(dgrpNum);
		tuple.setRAID_LEVEL(raidLevel);
		tuple.setDA_PAIR_ID(dapair);
		tuple.setUPDATE_TIMESTAMP(ts);
		tuple.setNAME(name);
		tuple.setTAG(tag);
		tuple.setCREATION_CLASS_NAME_ID(creationClassId);
		
		dgrpId = this.getDiskGroupId(tag);
		// A result of -1 means no row has this TAG yet, and only then is a new id generated and
		// the row inserted. Otherwise the existing id is reused so the snapshot row refers to it.
		if (dgrpId==-1) {
			dgrpId = IDGenerator.getIdentifier(1, 1, this.getTargetConnection(), this.getTargetSchema());
			tuple.setDISK_GROUP_ID(dgrpId);
        
			try {
				tuple.store(ins);
				ins.execute();
				num += 1;
			} catch (SQLException e) {
				int code = e.getErrorCode();
				// A duplicate-key error leaves num unchanged and falls through to the snapshot
				// step with the newly generated id; any other error propagates to the caller.
				if (code != -803) { // -803 is a duplicate, ignore it
					throw e;
				}
			}		
		} else {
			tuple.setDISK_GROUP_ID(dgrpId);
		}	
		
		// Runs for both new and existing groups, so each source record leads to one snapshot call.
		num += this.trdgs.createDGSnapshot(tuple, snapId);	
		
		return num;
	}
	
	/**
	 * Maps storage type 1 to "raid5" and type 2 to "raid10". Any other type falls back to the
	 * group number as text; for example, group 7 gives "7".
	 */
	private static String getRaid(VPCFG.Tuple vp) 
	{
		String raid = null;
		if (vp.getM_STOR_TYPE() == 1) {
			raid = "raid5";
		} else if (vp.getM_STOR_TYPE() == 2) {
			raid = "raid10";
		} else {
			raid = vp.getM_GRP_NUM()+""; // mgrp_id for mdisk
		}
		
		return raid;
	}
	
	/**
	 * Counts the rows of a SELECT DISTINCT on col for the given group and serial; for example,
	 * disk numbers 1, 1, 2, 3 give 3. col, table and schema are concatenated into the SQL text,
	 * while the two filters are bound as parameters. An exception is printed and rethrown after
	 * the finally block closes the statement and result set.
	 */
	protected short getDistinctSum(String col, String table, String schema, Connection con, short groupNum, String sn) throws SQLException 
	{
		String method = "getDistinctSum";
		
		String sql = "SELECT DISTINCT " + col + " FROM " + schema + "." + table + " AS V " +
					"WHERE V.M_GRP_NUM = ? AND V.M_MACH_SN = ?";
		short num = 0;
		
		PreparedStatement ps = null;
	    ResultSet rs = null;
	    try {
	    	ps = con.prepareStatement(sql);
	    	ps.setShort(1, groupNum);
	    	ps.setString(2, sn);
	    	ps.execute();
	    	rs = ps.getResultSet();
	    	while (rs.next()) {
	    		num++;
	    	}
	    } catch (SQLException e) {
	    	e.printStackTrace();
	    	throw e;
	    } finally {
	    	if (ps != null) {
	    		try { ps.close(); } catch (SQLException e) {this.getTracer().traceException(this, method, e);};
	    		ps = null;
	    	}
	    	if (rs != null) {
	    		try { rs.close(); } catch (SQLException e) {this.getTracer().traceException(this, method, e);};
	    		rs = null;
	    	}	    	
	    }
		
		return num;		
	}
	
	protected int getDiskGroupId(String tag) throws SQLException {
		int id = -1;
		String methodName = "getDiskGroupId";
		ResultSet rss = null;
	    try {
	        // Reuses the statement prepared in init, so init must have run. Only the first
	        // matching row is read, and -1 is returned when nothing matches.
	        selectId.setString(1, tag);
	        selectId.execute();
	        rss = selectId.getResultSet();
	        if (rss.next()) {
	            id = rss.getInt(1);
	        }
	    } catch (SQLException e) {
	        throw e;
	    } finally {
	        if (rss != null) {
	            try { rss.close(); } catch (SQLException e) {this.getTracer().traceException(this, methodName, e); };
	            rss = null;
	        }
	    }
	    return id;
	}
	
	@Override
	public String getTargetTableName() {
		return targetTableName;
	}

	@Override
	public String[] getTargetColumnNames() {
		return targetColName;
	}
	
	/**
	 * Field defaults of -1 mark ids and numbers not yet assigned. load is empty, so this Tuple is
	 * only written and never filled from a result set.
	 */
	public static class Tuple implements TupleBean
	{
		private int DISK_GROUP_ID = -1;
		private String NAME = null;
		private String DESCRIPTION = null;
		private String RAID_LEVEL = null;
		private String LOOP = null;
		private String ARRAY = null;
		private int SUBSYSTEM_ID = -1;
		private short WIDTH = 0;
		private int STORAGE_EXTENT_ID = -1;
		private String DEVICE_ADAPTER1 = null;
		private String DEVICE_ADAPTER2 = null;
		private int DA_PAIR_ID = 0;
		/**
		 * Stored as a double and bound with setDouble, while createDiskGroup fills it from an
		 * integer source value.
		 */
		private double DDM_CAP = 0;
		private String DDM_SPEED = null;
		private Timestamp UPDATE_TIMESTAMP = null;
		private String TAG = null;
		private short DISK_GROUP_NUMBER = (short) -1;
		private short CREATION_CLASS_NAME_ID = (short) -1;
		
		public void load(ResultSet rs) throws SQLException {}

		/**
		 * Binds 18 parameters in the order of targetColName; adding or moving a column needs the
		 * same change in both places.
		 */
		public void store(PreparedStatement ps) throws SQLException {
			int i = 1;			
			    ps.setInt(i++, getDISK_GROUP_ID());
			    ps.setString(i++, getNAME());
			    ps.setString(i++, getDESCRIPTION());
			    ps.setString(i++, getRAID_LEVEL());			    
			    ps.setString(i++, getLOOP());
			    ps.setString(i++, getARRAY());
			    ps.setInt(i++, getSUBSYSTEM_ID());
			    ps.setShort(i++, getWIDTH());
			    ps.setInt(i++, getSTORAGE_EXTENT_ID());
			    ps.setString(i++, getDEVICE_ADAPTER1());
			    ps.setString(i++, getDEVICE_ADAPTER2());
			    ps.setInt(i++, getDA_PAIR_ID());
			    ps.setDouble(i++, getDDM_CAP());
			    ps.setString(i++, getDDM_SPEED());
			    ps.setTimestamp(i++, getUPDATE_TIMESTAMP());
			    ps.setString(i++, getTAG());
			    ps.setShort(i++, getDISK_GROUP_NUMBER());			    
			    ps.setShort(i++, getCREATION_CLASS_NAME_ID());
		}
		
		public short getCREATION_CLASS_NAME_ID() {
			return CREATION_CLASS_NAME_ID;
		}
		public void setCREATION_CLASS_NAME_ID(short creation_class_name_id) {
			this.CREATION_CLASS_NAME_ID = creation_class_name_id;
		}
		/**
		 * @return Returns the aRRAY.
		 */
		public String getARRAY() {
			return ARRAY;
		}
		/**
		 * @param array The aRRAY to set.
		 */
		public void setARRAY(String array) {
			ARRAY = array;
		}
		/**
		 * @return Returns the dA_PAIR_ID.
		 */
		public int getDA_PAIR_ID() {
			return DA_PAIR_ID;
		}
		/**
		 * @param da_pair_id The dA_PAIR_ID to set.
		 */
		public void setDA_PAIR_ID(int da_pair_id) {
			DA_PAIR_ID = da_pair_id;
		}
		/**
		 * @return Returns the dDM_CAP.
		 */
		public double getDDM_CAP() {
			return DDM_CAP;
		}
		/**
		 * @param ddm_cap The dDM_CAP to set.
		 */
		public void setDDM_CAP(double ddm_cap) {
			DDM_CAP = ddm_cap;
		}
		/**
		 * @return Returns the dDM_SPEED.
		 */
		public String getDDM_SPEED() {
			return DDM_SPEED;
		}
		/**
		 * @param ddm_speed The dDM_SPEED to set.
		 */
		public void setDDM_SPEED(String ddm_speed) {
			DDM_SPEED = ddm_speed;
		}
		/**
		 * @return Returns the dESCRIPTION.
		 */
		public String getDESCRIPTION() {
			return DESCRIPTION;
		}
		/**
		 * @param description The dESCRIPTION to set.
		 */
		public void setDESCRIPTION(String description) {
			DESCRIPTION = description;
		}
		/**
		 * @return Returns the dEVICE_ADAPTER1.
		 */
		public String getDEVICE_ADAPTER1() {
			return DEVICE_ADAPTER1;
		}
		/**
		 * @param device_adapter1 The dEVICE_ADAPTER1 to set.
		 */
		public void setDEVICE_ADAPTER1(String device_adapter1) {
			DEVICE_ADAPTER1 = device_adapter1;
		}
		/**
		 * @return Returns the dEVICE_ADAPTER2.
		 */
		public String getDEVICE_ADAPTER2() {
			return DEVICE_ADAPTER2;
		}
		/**
		 * @param device_adapter2 The dEVICE_ADAPTER2 to set.
		 */
		public void setDEVICE_ADAPTER2(String device_adapter2) {
			DEVICE_ADAPTER2 = device_adapter2;
		}
		/**
		 * @return Returns the dISK_GROUP_ID.
		 */
		public int getDISK_GROUP_ID() {
			return DISK_GROUP_ID;
		}
		/**
		 * @param disk_group_id The dISK_GROUP_ID to set.
		 */
		public void setDISK_GROUP_ID(int disk_group_id) {
			DISK_GROUP_ID = disk_group_id;
		}
		/**
		 * @return Returns the dISK_GROUP_NUMBER.
		 */
		public short getDISK_GROUP_NUMBER() {
			return DISK_GROUP_NUMBER;
		}
		/**
		 * @param disk_group_number The dISK_GROUP_NUMBER to set.
		 */
		public void setDISK_GROUP_NUMBER(short disk_group_number) {
			DISK_GROUP_NUMBER = disk_group_number;
		}
		/**
		 * @return Returns the lOOP.
		 */
		public String getLOOP() {
			return LOOP;
		}
		/**
		 * @param loop The lOOP to set.
		 */
		public void setLOOP(String loop) {
			LOOP = loop;
		}
		/**
		 * @return Returns the nAME.
		 */
		public String getNAME() {
			return NAME;
		}
		/**
		 * @param name The nAME to set.
		 */
		public void setNAME(String name) {
			NAME = name;
		}
		/**
		 * @return Returns the rAID_LEVEL.
		 */
		public String getRAID_LEVEL() {
			return RAID_LEVEL;
		}
		/**
		 * @param raid_level The rAID_LEVEL to set.
		 */
		public void setRAID_LEVEL(String raid_level) {
			RAID_LEVEL = raid_level;
		}
		/**
		 * @return Returns the sTORAGE_EXTENT_ID.
		 */
		public int getSTORAGE_EXTENT_ID() {
			return STORAGE_EXTENT_ID;
		}
		/**
		 * @param storage_extent_id The sTORAGE_EXTENT_ID to set.
		 */
		public void setSTORAGE_EXTENT_ID(int storage_extent_id) {
			STORAGE_EXTENT_ID = storage_extent_id;
		}
		/**
		 * @return Returns the sUBSYSTEM_ID.
		 */
		public int getSUBSYSTEM_ID() {
			return SUBSYSTEM_ID;
		}
		/**
		 * @param subsystem_id The sUBSYSTEM_ID to set.
		 */
		public void setSUBSYSTEM_ID(int subsystem_id) {
			SUBSYSTEM_ID = subsystem_id;
		}
		/**
		 * @return Returns the tAG.
		 */
		public String getTAG() {
			return TAG;
		}
		/**
		 * @param tag The tAG to set.
		 */
		public void setTAG(String tag) {
			TAG = tag;
		}
		/**
		 * @return Returns the uPDATE_TIMESTAMP.
		 */
		public Timestamp getUPDATE_TIMESTAMP() {
			return UPDATE_TIMESTAMP;
		}
		/**
		 * @param update_timestamp The uPDATE_TIMESTAMP to set.
		 */
		public void setUPDATE_TIMESTAMP(Timestamp update_timestamp) {
			UPDATE_TIMESTAMP = update_timestamp;
		}
		/**
		 * @return Returns the wIDTH.
		 */
		public short getWIDTH() {
			return WIDTH;
		}
		/**
		 * @param width The wIDTH to set.
		 */
		public void setWIDTH(short width) {
			WIDTH = width;
		}
	}
	
	@Override
	public TupleBean createTupleBean() {
		return new Tuple();
	}
}
