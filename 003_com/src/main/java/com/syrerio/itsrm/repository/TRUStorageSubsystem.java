/*
 * Reads and writes rows of the t_res_ru_storage_subsystem table and builds capacity and asset
 * report lists from it, from t_res_ru_ssgroup and from t_res_ru_slave_servers. Each report follows
 * the same path: a get...Sql method builds the query text from a GuiReportReq or a server id, a
 * public select... method prepares and runs it on the connection opened in the constructor, and a
 * private convert... method turns every row into a bean added to a Vector. For writes, the
 * getPreparedInsertStatement and getPreparedUpdateStatement overrides call setInfo twice, once for
 * key fields and once for the rest. The m_colIndex counter carries across both calls, so the binds
 * land in the placeholder order of INSERT or UPDATE. The get...Params methods render the same
 * values as a comma-separated string for the SRV0799I log message.
 */
package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.RUAssetDiskByUnallocatedSpace;
import com.syrerio.itsrm.TStorm.common.RUCapacityDiskBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.SelectionObjectBean;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Access the t_res_ru_storage_subsystem table.
 */


public class TRUStorageSubsystem extends RUTable {
	/**
	 * The 32 placeholders take the two key columns first and then the 30 non-key columns, which is
	 * the order getPreparedInsertStatement binds them through setInfo.
	 */
	private static final String INSERT =
                "insert into t_res_ru_storage_subsystem" +
                " (tpc_server_id, tpc_subsystem_id, ru_probe_time, entity_probe_time, latest," +
                " display_name, disk_capacity, disk_unalloc_space, n_disks, n_luns," +
                " lun_capacity, usable_lun_capacity, datamgr_visible_lun_capacity, overhead," +
                " formatted_capacity, formatted_space_no_vols, undef_cap_dg_arraysite, cache," +
                " manufacturer_name, model_name, serial_number, firmware_rev, ss_assigned_lun_capacity," +
                " lun_capacity_zos, os_type, flashcopy_target_capacity, detectable, physical_disk_capacity, backend_capacity," + 
                " display_product_label, display_machine_type, display_model_number)" +
                " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The 30 non-key columns are bound first at indexes 1 to 30, and the two keys in the where
	 * clause last at 31 and 32. For that reason the update path calls setInfo with keysOnly false
	 * before keysOnly true.
	 */
	private static final String UPDATE =
                "update t_res_ru_storage_subsystem" +
                " set " +
                " ru_probe_time=?, entity_probe_time=?, latest=?, " +
                " display_name=?, disk_capacity=?, disk_unalloc_space=?, n_disks=?, n_luns=?," +
                " lun_capacity=?, usable_lun_capacity=?, datamgr_visible_lun_capacity=?, overhead=?," +
                " formatted_capacity=?, formatted_space_no_vols=?, undef_cap_dg_arraysite=?, cache=?," +
                " manufacturer_name=?, model_name=?, serial_number=?, firmware_rev=?, ss_assigned_lun_capacity=?," +
                " lun_capacity_zos=?, os_type=?, flashcopy_target_capacity=?, detectable=?," +
			    " physical_disk_capacity=?, backend_capacity=?," +
                " display_product_label=?, display_machine_type=?, display_model_number=?" +        
                " where tpc_server_id=? and tpc_subsystem_id=?";

    /**
     * This fragment starts with " and ", so it can only follow a query that already has a where
     * clause, such as the latest = 'Y' condition in getCapacityDisksBySSSql.
     */
    private static final String WHERE_TPC_SERVER = " and tpc_server_id = ";	
    
    /**
	* Retrieve string version of the SQL statement for retrieving asset disks 
	* by unallocated space of the latest storage subsystems
	* 
	* @return The string version.
	*/
   public String getAssetDisksByUnallocatedSpaceSql() {
       // Only rows flagged latest = 'Y' are listed. The aliases system_name,
       // total_unallocated_space, total_capacity and number_of_disks must stay in step with the
       // names convertAssetDisksByUnallocatedSpace reads. Rows come smallest unallocated space
       // first, with ties broken by name.
       String s = "select display_name as system_name, model_name, disk_unalloc_space as total_unallocated_space, " +
                        "disk_capacity as total_capacity, n_disks as number_of_disks , os_type, physical_disk_capacity" +
                        " from t_res_ru_storage_subsystem" +
                        " where latest = 'Y' " +
                        " order by total_unallocated_space, system_name";
       return s;
   }
   
   /**
	* Retrieve string version of the SQL statement for retrieving asset disks 
	* by unallocated space of the storage subsystems of a server
	* 
	* @return The string version.
	*/
   public String getAssetDisksByUnallocatedSpaceSql(int tpcServerId) {
       // Joins each subsystem to its slave-server row and keeps only the given server. The int is
       // concatenated straight into the text, so id 4 yields "... and sl.server_id = 4 order by
       // ...". The aliases match the parameterless variant, which lets one converter read either
       // result.
       String s = "select ss.display_name as system_name, ss.model_name, ss.disk_unalloc_space as total_unallocated_space," +
   		            " ss.disk_capacity as total_capacity , ss.n_disks as number_of_disks, ss.os_type, ss.physical_disk_capacity" +
                   " from t_res_ru_storage_subsystem ss, t_res_ru_slave_servers sl" +
                   " where ss.tpc_server_id = sl.server_id and sl.server_id = " + tpcServerId +
                   " order by total_unallocated_space, system_name";
       return s;
   }
   
   /** 
	* Retrieve string version of the SQL statement for retrieving asset disk 
	* totals of the storage subsystems grouped by TPC server
	* 
	* @return The string version.
	*/
	public String getAssetDisksByTPCServerSql() {
	    // Sums unallocated space, capacity, disk count and physical capacity over all subsystems
	    // of each server, one row per server. The group by lists both name columns because they
	    // are selected without aggregation. The aliases tpc_server_name and tpc_display_name are
	    // the ones convertAssetDisksByTPCServer reads.
	    String s = " select ss.tpc_server_id, sl.server_name as tpc_server_name, sl.display_name as tpc_display_name," +
	               " sum(ss.disk_unalloc_space) as total_unallocated_space, sum(ss.disk_capacity) as total_capacity, sum(ss.n_disks) as number_of_disks," +
	               " sum(ss.physical_disk_capacity) as physical_disk_capacity" +
                   " from t_res_ru_storage_subsystem ss, t_res_ru_slave_servers sl where ss.tpc_server_id = sl.server_id" +
                   " group by server_name, sl.display_name, tpc_server_id" +
                   " order by tpc_display_name, tpc_server_name";
	    return s;
	}

	/**
	* Retrieve string version of the SQL statement for retrieving capacity 
	* disks by disk storage subsystem 
	* 
	* @return The string version.
	*/
    public String getCapacityDisksBySSSql(GuiReportReq grr) {
	       // Builds the per-subsystem capacity query over the latest rows. An optional server
	       // filter and an optional per-object filter are added after the where clause and before
	       // the order by.
	       String SQL = "select  display_name, model_name, disk_capacity, disk_unalloc_space," +
	       		        " n_disks, n_luns, lun_capacity, usable_lun_capacity, datamgr_visible_lun_capacity,"+
	       		        " flashcopy_target_capacity, overhead, formatted_capacity, formatted_space_no_vols," +
			            " undef_cap_dg_arraysite, cache, ss_assigned_lun_capacity, lun_capacity_zos , os_type , physical_disk_capacity, backend_capacity" +
	                    " from t_res_ru_storage_subsystem where latest = 'Y' ";
	       String ORDER_BY = " order by display_name ";
	       StringBuffer buf = new StringBuffer();
	       buf.append(SQL);
	       // When idSubtype is 150, grrID1 is appended as the server id. For grrID1 7 the text
	       // becomes "... where latest = 'Y'  and tpc_server_id = 7 order by display_name ".
	       if (grr.idSubtype == 150)
	           {
	           buf.append(WHERE_TPC_SERVER);
	           buf.append(grr.grrID1);
	           }
	       // Passes appendAND true because the query already ends in a where condition, so the
	       // object filter has to be joined with " and ".
	       if (grr.selectedObjects != null)
	           appendInMyClause(grr, buf, grr.selectedObjects,  grr.isResourceInList, true);
	       // The order by must come last, after every condition appended above.
	       buf.append(ORDER_BY);
	       return buf.toString();
	   }

    /**
	* Retrieve string version of the SQL statement for retrieving capacity 
	* disks by storage subsystem group 
	* 
	* @return The string version.
	*/
   public String getCapacityDisksBySSGroupSql(GuiReportReq grr) {
	       // Reads the per-group totals table. The not-visible, unassigned and open-system
	       // capacities are selected as stored columns, not derived. A left join keeps groups
	       // whose server row is missing, leaving the server name columns NULL.
	       String SQL = "select  d.disk_capacity, d.disk_unalloc_space," +
	       		        " d.n_disks, d.n_luns, d.lun_capacity, d.usable_lun_capacity, d.flashcopy_target_capacity," +
	       		        " d.datamgr_visible_lun_capacity, d.datamgr_notvisible_lun_cap, d.overhead," +
	       		        " d.formatted_capacity, d.formatted_space_no_vols," +
	       		        " d.undef_cap_dg_arraysite, d.cache, d.ss_assigned_lun_capacity," +
	       		        " d.ss_unassigned_lun_capacity, d.lun_capacity_zos , d.lun_capacity_open," +
	       		        " group, s.server_name, s.display_name, d.physical_disk_capacity, d.backend_capacity" +
	       		        " from t_res_ru_ssgroup d left join t_res_ru_slave_servers s" +
	       		        " on d.tpc_server_id = s.server_id";
	       String ORDER_BY = " order by d.group ";
	       StringBuffer buf = new StringBuffer();
	       buf.append(SQL);
	       // This query has no where clause of its own, so " where " is written here and appendAND
	       // is false. When there are no selected objects, every group row is returned.
	       if (grr.selectedObjects != null)
	           {
	           buf.append(" where ");
	           appendInMyClause(grr, buf, grr.selectedObjects,  grr.isResourceInList, false);
	           }
	       buf.append(ORDER_BY);
	       return buf.toString();
	   }
   
	/** 
	* Retrieve string version of the SQL statement for retrieving capacity 
	* disks by TPC server 
	* 
	* @return The string version.
	*/
   public String getCapacityDisksByTPCServerSql(GuiReportReq grr) {
       // Totals disk capacity, unallocated space, disk count and physical capacity per server over
       // every subsystem row, latest or not.
       String s = " select ss.tpc_server_id as tpc_server_id, sl.server_name, sl.display_name as tpc_display_name," +
                  " sum(ss.disk_capacity) total_capacity, sum(ss.disk_unalloc_space) total_unallocated_space, sum(ss.n_disks) number_of_disks," +
                  " sum(ss.physical_disk_capacity) physical_disk_capacity" +
                  " from t_res_ru_storage_subsystem ss, t_res_ru_slave_servers sl" +
                  " where ss.tpc_server_id = sl.server_id";
       String GROUP_BY = " group by server_name, sl.display_name, tpc_server_id";
       String ORDER_BY = " order by sl.display_name, server_name";
       StringBuffer buf = new StringBuffer();
       buf.append(s);
       // The resource filter is a where condition, so it has to be appended before the group by
       // that follows.
       if (grr.selectedResources != null)
           SQLUtil.appendInClause(buf, "tpc_server_id", grr.selectedResources, grr.isResourceInList, true);
       buf.append(GROUP_BY);
	   buf.append(ORDER_BY);
       return buf.toString();
   }	
   
   /**
	* Convert resultset to a vector of RUAssetDiskByUnallocatedSpace beans.
	* 
	* @param rs
	*            Result set to be converted.
	* 
	* @return Vector of RUAssetDiskByUnallocatedSpace beans.
	*/
	private Vector convertAssetDisksByUnallocatedSpace(DBResultSet rs) throws SQLException {
	   // Reads each row by the aliases of getAssetDisksByUnallocatedSpaceSql. An empty result set
	   // yields an empty Vector, not null.
	   Vector assets = new Vector();
	   RUAssetDiskByUnallocatedSpace rudbus;
	   
	   while (rs.next()) {
		   
		  rudbus = new RUAssetDiskByUnallocatedSpace();

	      String s = rs.getString("system_name");		  
	      rudbus.setSystemName(s);
	      
	      s = rs.getString("model_name");
	      rudbus.setSsSystemType(s);
	      
	      long l = rs.getLong("total_unallocated_space");
	      rudbus.setTotalUnallocatedSpace(l);
	      
	      l = rs.getLong("total_capacity");
	      rudbus.setTotalCapacity(l);
	      
	      int i = rs.getInt("number_of_disks");
	      rudbus.setNumberOfDisks(i);
	      
	      short os_type = rs.getShort("os_type");
	      rudbus.setOs_type(os_type);
	      
	      double physical_disk_capacity = rs.getDouble("physical_disk_capacity");
	      rudbus.setPhysicalDiskCapacity(physical_disk_capacity);
	      

	      assets.add(rudbus);
	   }
	   return assets;
	}

	/**
	* Convert resultset to a vector of RUAssetDiskByUnallocatedSpace beans.
	* 
	* @param rs
	*            Result set to be converted.
	* 
	* @return Vector of TPC servers beans.
	*/
	private Vector convertAssetDisksByTPCServer(DBResultSet rs) throws SQLException {
	   // Builds one bean per server row of getAssetDisksByTPCServerSql. The summed columns fill
	   // the same setters the per-subsystem converter uses, plus the server id and name.
	   Vector assets = new Vector();
	   RUAssetDiskByUnallocatedSpace rudbus;
	   
	   while (rs.next()) {
		   
		  rudbus = new RUAssetDiskByUnallocatedSpace();

		  int ctr = 1;
		  int i = rs.getInt("tpc_server_id");
		  rudbus.setTpcServerId(i);
		  
	      String s = rs.getString("tpc_server_name");
	      String displayName = rs.getString("tpc_display_name");
	      
	      // A non-empty display name is preferred. When it is NULL or "", the server name is used,
	      // so a server with display name "" and name "srvA" is shown as "srvA".
	      if (displayName != null && displayName.length() != 0)
		      rudbus.setTpcServerName(displayName);
          else
		      rudbus.setTpcServerName(s);
	      
	      long l = rs.getLong("total_unallocated_space");
	      rudbus.setTotalUnallocatedSpace(l);
	      
	      l = rs.getLong("total_capacity");
	      rudbus.setTotalCapacity(l);
	      
	      i = rs.getInt("number_of_disks");
	      rudbus.setNumberOfDisks(i);
	      
	      double pdc = rs.getDouble("physical_disk_capacity");
	      rudbus.setPhysicalDiskCapacity(pdc);
	      
	      assets.add(rudbus);
	   }
	   return assets;
	}	

	/**
	 * Obtained once in the constructor. It is used both to prepare insert and update statements
	 * and as the connection handed back by getPooledConnection.
	 */
	private DBConnection  m_dbc = null;
	/**
	 * Next bind position for setInfo. Each prepare method resets it to 1 before the first setInfo
	 * call, and the second call continues from where the first stopped. Because it is instance
	 * state, only one statement should be bound on an instance at a time.
	 */
	private         int                         m_colIndex;
	
    /**
	 * Standard constructor.
     * @throws SQLException 
	 */
	public TRUStorageSubsystem() throws SQLException {
	    if (TraceLogger.enableTrace)
		    TraceLogger.entry(TRUStorageSubsystem.class.getName(), "TRUStorageSubsystem", "dbc");
	    // Every statement prepared and closed by this instance uses this single connection.
	    m_dbc = createNewPooledConnection();
	    if (TraceLogger.enableTrace)
		    TraceLogger.exit(TRUStorageSubsystem.class.getName(), "TRUStorageSubsystem");
	 }

	/**
	 * Get the update statement.
	 * A RUStorageSubsystem class parameter is required.
	 * @param o Object containing update information.
	 * @return DBPreparedStatement update statement.
	 * @throws SQLException 
	 */
	 @Override
	 protected DBPreparedStatement getPreparedUpdateStatement(Object o) throws SQLException {
	    	// The argument must be a RUStorageSubsystem, or the cast throws ClassCastException.
	    	RUStorageSubsystem russ = (RUStorageSubsystem)o;
	    	m_colIndex = 1;                
	        DBPreparedStatement updateStmt = null;
	        try {	
	        	updateStmt = m_dbc.prepareStatement(UPDATE);
	    	    // Non-key fields take indexes 1 to 30 and the keys 31 and 32, matching the set
	    	    // list and where clause of UPDATE. Swapping these two calls would bind the keys to
	    	    // ru_probe_time and entity_probe_time.
	    	    setInfo(russ, updateStmt, false); // set the non-key fields
	    	    setInfo(russ, updateStmt, true); // set the key fields
	        } catch (SQLException e) {
	        	// On failure, the UPDATE text and the parameter string are logged and the
	        	// exception is traced rather than rethrown. The method then returns whatever
	        	// updateStmt holds, which is null if prepareStatement itself failed.
	        	String[] args = new String[2];
	    	    args[0] = getUpdateSQL();
	    	    args[1] = getUpdateParams(russ);
	    	    MessageLog.logMessage("SRV0799I", args);
	    	    if (TraceLogger.enableTrace) 
	    	        TraceLogger.exception(TRUStorageSubsystem.class.getName(), "update", e);   	    		
	        }
	    	return updateStmt;
	    }
	 
	
	/**
	* Get the insert statement.
	* A RUStorageSubsystem class parameter is required.
	* @param o Object containing insert information.
	* @return DBPreparedStatement insert statement.
    * @throws SQLException 
	*/
	@Override
	protected DBPreparedStatement getPreparedInsertStatement(Object o) throws SQLException {
    	// Same contract as the update variant, with the two setInfo calls in the opposite order.
    	RUStorageSubsystem russ = (RUStorageSubsystem)o;
        DBPreparedStatement insertStmt = null;
        try {	
        	insertStmt = m_dbc.prepareStatement(INSERT);
    	    m_colIndex = 1;
    	    // Keys take indexes 1 and 2, and the remaining 30 fields take 3 to 32, following the
    	    // column list of INSERT.
    	    setInfo(russ, insertStmt, true); // set the key fields
    	    setInfo(russ, insertStmt, false); // then set the non-key fields
	    } catch (SQLException e) {
        	String[] args = new String[2];
    	    args[0] = getInsertSQL();
    	    args[1] = getInsertParams(russ);
    	    MessageLog.logMessage("SRV0799I", args);
    	    if (TraceLogger.enableTrace) 
    	        TraceLogger.exception(TRUStorageSubsystem.class.getName(), "insert", e);   	    		
        }
    	return insertStmt;
    }
	
	/**
	 * Binds either the two key fields or the 30 non-key fields, starting at the current m_colIndex
	 * and advancing it once per bind. The bind sequence here must stay in the same order as the
	 * column lists in INSERT and UPDATE. Adding a column means changing both SQL strings and this
	 * method together.
	 */
	private void setInfo(RUStorageSubsystem russ, DBPreparedStatement stmt, 
	                                   boolean keysOnly) throws SQLException {
	    if (TraceLogger.enableTrace)
		    TraceLogger.entry(TRUStorageSubsystem.class.getName(), "setInfo", "RUStorageSubsystem russ");
		    if (keysOnly) {
	    	    stmt.setInt(m_colIndex++, russ.getTpc_server_id());
	    	    stmt.setString(m_colIndex++, russ.getTpc_subsystem_id());
	        } else {
	      	    stmt.setTimestamp(m_colIndex++, russ.getRu_probe_time());
	     	    stmt.setTimestamp(m_colIndex++, russ.getEntity_probe_time());
	      		// latest is always written as "Y", whatever the bean holds.
	      		stmt.setString(m_colIndex++, "Y");
	      		stmt.setString(m_colIndex++, russ.getDisplay_name());
	      		stmt.setDouble(m_colIndex++, russ.getDisk_capacity());
	      		stmt.setLong(m_colIndex++, russ.getDisk_unalloc_space());
	              // n_disks is bound as a short and n_luns as an int, following the getters'
	              // types.
	              stmt.setShort(m_colIndex++, russ.getN_disks());
	              stmt.setInt(m_colIndex++, russ.getN_luns());
	              stmt.setLong(m_colIndex++, russ.getLun_capacity());
	              stmt.setLong(m_colIndex++, russ.getUsable_lun_capacity());
	              stmt.setLong(m_colIndex++, russ.getDatamgr_visible_lun_capacity());
	              stmt.setLong(m_colIndex++, russ.getOverhead());
	              stmt.setLong(m_colIndex++, russ.getFormatted_capacity());
	              stmt.setLong(m_colIndex++, russ.getFormatted_space_no_vols());
	              stmt.setLong(m_colIndex++, russ.getUndef_cap_dg_arraysite());
	              stmt.setLong(m_colIndex++, russ.getCache());
	              stmt.setString(m_colIndex++, russ.getManufacturer_name());
	              stmt.setString(m_colIndex++, russ.getModel_name());
	              stmt.setString(m_colIndex++, russ.getSerial_number());
	              stmt.setString(m_colIndex++, russ.getFirmware_rev());
	              stmt.setLong(m_colIndex++, russ.getSs_assigned_lun_capacity());
	              stmt.setLong(m_colIndex++, russ.getLun_capacity_zos());
	              stmt.setShort(m_colIndex++, russ.getOs_type());
	              stmt.setLong(m_colIndex++, russ.getFlashCopyTargetCapacity());
	              // the subsystem is written as detectable
	              stmt.setShort(m_colIndex++, (short)1);
	              // physical_disk_capacity is the one capacity bound as a double here, apart from
	              // disk_capacity above.
	              stmt.setDouble(m_colIndex++, russ.getPhysical_disk_capacity());
	              stmt.setLong(m_colIndex++, russ.getBackend_capacity());
	              stmt.setString(m_colIndex++, russ.getDisplay_product_label());  
	              stmt.setString(m_colIndex++, russ.getDisplay_machine_type());  
	              stmt.setString(m_colIndex++, russ.getDisplay_model_number());  
              
	        }
    
	    if (TraceLogger.enableTrace)
		    TraceLogger.exit(TRUStorageSubsystem.class.getName(), "setInfo");
	 
}
	
	/**
	 * A null id selects every latest subsystem. A non-null id selects the subsystems joined to
	 * that server.
	 */
	public Vector selectAssetDisksByUnallocatedSpace(Integer id) throws SQLException {
	    String method = "select";
	    if (TraceLogger.enableTrace)
		    TraceLogger.entry(RUTable.class.getName(), method, "");
	    // get the disk sql string
	    DBPreparedStatement ps = null;
	    Vector ruads = null;
	    String sqlRows = "";
	    if (id != null)
	       sqlRows = getAssetDisksByUnallocatedSpaceSql(id.intValue());
	    else
	       sqlRows = getAssetDisksByUnallocatedSpaceSql();

  	    // The finally block hands the statement and this instance's connection to close even when
  	    // executeQuery or the conversion throws. In that case the exception still propagates to
  	    // the caller.
  	    try {
		      ps = getPreparedSelectStatement(sqlRows);
		      DBResultSet rs = ps.executeQuery();
		      ruads = convertAssetDisksByUnallocatedSpace(rs);
	    } finally {
		      close(ps, getPooledConnection());
      }
      if (TraceLogger.enableTrace)
		      TraceLogger.exit(RUTable.class.getName(), method);
	  // Because of the finally block, ruads is only returned after the query and conversion have
	  // succeeded.
	  return ruads;
   }
	
   /**
	 * Get the asset disk totals of all storage subsystems grouped by TPC server.
	 * 
	 * @return Vector of RUAssetDiskByUnallocatedSpace beans
	 * @throws SQLException
	 *             When a database access error occurs.
	 */
	public Vector selectAssetDisksByTPCServer()  throws SQLException {
		// Runs getAssetDisksByTPCServerSql without any filter and converts one bean per server.
		String method = "select";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUTable.class.getName(), method, "");
		DBPreparedStatement dbps1 = null;
		Vector ruads = null;

		try {
			dbps1 = getPreparedSelectStatement(getAssetDisksByTPCServerSql());
			DBResultSet rs = dbps1.executeQuery();
			ruads = convertAssetDisksByTPCServer(rs);
		} finally {
			close(dbps1, getPooledConnection());
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUStorageSubsystem.class.getName(), method);
		return ruads;
	}	
	
	/**
	 * Convert resultset to a Vector of RUCapacityDiskBean beans.
	 * 
	 * @param rs Result set to be converted.
	 * 
	 * @return Vector of RUCapacityDiskBean beans.
	 */
	private Vector convertCapacityDiskBySS(DBResultSet rs) throws SQLException {
	   // Maps each row of getCapacityDisksBySSSql and derives three capacities the table does not
	   // store: not-visible, unassigned and open-system LUN capacity. Each is the LUN capacity
	   // minus the visible, assigned or z/OS part.
	   Vector disks = new Vector();
	   RUCapacityDiskBean rucdb;
	   
	   while (rs.next()) {
		  rucdb = new RUCapacityDiskBean();

	      String s = rs.getString("display_name");
	      rucdb.setSubsystemName(s);
	      
	      s = rs.getString("model_name");
	      rucdb.setSubsystemType(s);
	      
	      // disk_capacity is read with getLong, so any fractional part of the stored value is
	      // dropped.
	      long l = rs.getLong("disk_capacity");
	      rucdb.setDiskCapacity(l);
	      
	      l = rs.getLong("disk_unalloc_space");
	      rucdb.setAvailableCapacity(l);
	      
	      int i = rs.getInt("n_disks");
	      rucdb.setNumDisks(i);
	      
	      i = rs.getInt("n_luns");
	      rucdb.setNumLuns(i);
	      
	      l = rs.getLong("lun_capacity");
	      rucdb.setLunCapacity(l);
	      
	      l = rs.getLong("usable_lun_capacity");
	      rucdb.setUsableLunCapacity(l);
	      
	      // The visible capacity is needed before the not-visible value below, which subtracts it
	      // from the LUN capacity. For example, a LUN capacity of 1000 with 600 visible gives 400.
	      l = rs.getLong("datamgr_visible_lun_capacity");
	      rucdb.setVisibleLunCapacity(l);
	      
	      l = rs.getLong("flashcopy_target_capacity");
	      rucdb.setFlashCopyTargetCapacity(l);
	      
	      // the not visible capacity is the rest of the LUN capacity
	      rucdb.setNotVisibleLunCapacity(rucdb.getLunCapacity() - 
	    		                    rucdb.getVisibleLunCapacity());


	      l = rs.getLong("overhead");
	      rucdb.setOverhead(l);
	      
	      l = rs.getLong("formatted_capacity");
	      rucdb.setFormattedCapacity(l);
	      
	      l = rs.getLong("formatted_space_no_vols");
	      rucdb.setFormattedSpaceWithNoVolumes(l);
	      
	      l = rs.getLong("undef_cap_dg_arraysite");
	      rucdb.setUndefinedDiskGroupOrArraySiteCapacity(l);
	      // a missing value is marked as -1
	      if (rs.wasNull()) 
	    	  rucdb.setUndefinedDiskGroupOrArraySiteCapacity(-1);
 
	      // Any zero or negative cache size is stored as -1, so a cache of 0 and a cache of -5
	      // both become -1.
	      l = rs.getLong("cache");
	      if (l <= 0)
	    	  l = -1;
	      rucdb.setCache(l);
	      
	      l = rs.getLong("ss_assigned_lun_capacity");
	      rucdb.setSubsystemAssignedLunCapacity(l);
	      
	      // Unassigned capacity is LUN capacity minus assigned capacity. For example, 1000 with
	      // 700 assigned gives 300.
	      rucdb.setSubsystemUnassignedLunCapacity(rucdb.getLunCapacity() - rucdb.getSubsystemAssignedLunCapacity());
	      
	      short sh = rs.getShort("os_type");
	      rucdb.setOs_type(sh);
	      
	      // os_type is read before this point because it decides the adjustment here. A stored -1
	      // becomes 0 only when os_type is 12, 25 or 27, and any other value is kept as read.
	      l = rs.getLong("lun_capacity_zos");
	      if (l == -1 && (sh == 12 || sh == 25 || sh == 27))
	    	  l = 0;
	      rucdb.setZosLunCapacity(l);
	      
	      // Open-system capacity is the remainder after z/OS capacity. For example, with LUN
	      // capacity 500, lun_capacity_zos -1 and os_type 12, z/OS becomes 0 and open-system
	      // becomes 500.
	      rucdb.setOpenSystemLunCapacity(rucdb.getLunCapacity() - rucdb.getZosLunCapacity());
	      
	      double pdc = rs.getDouble("physical_disk_capacity");
	      rucdb.setPhysical_disk_capacity(pdc);

	      long bedc = rs.getLong("backend_capacity");
	      rucdb.setBackendLunCapacity(bedc);
	      
	      disks.add(rucdb);
	      
	   }
	   return disks;
	}
	

	/**
	 * Convert resultset to a Vector of RUCapacityDiskBean beans.
	 * 
	 * @param rs Result set to be converted.
	 * 
	 * @return Vector of RUCapacityDiskBean beans.
	 */
	private Vector convertCapacityDiskBySSGroup(DBResultSet rs) throws SQLException {
	   // Maps each group row of getCapacityDisksBySSGroupSql. Unlike the per-subsystem converter,
	   // it takes the not-visible, unassigned and open-system capacities straight from their
	   // columns. It also leaves cache and undef_cap_dg_arraysite as read, without mapping them to
	   // -1.
	   Vector disks = new Vector();
	   RUCapacityDiskBean rucdb;
	   
	   while (rs.next()) {
		  rucdb = new RUCapacityDiskBean();
		  
	      long l = rs.getLong("disk_capacity");
	      rucdb.setDiskCapacity(l);
	      
	      l = rs.getLong("disk_unalloc_space");
	      rucdb.setAvailableCapacity(l);
	      
	      int i = rs.getInt("n_disks");
	      rucdb.setNumDisks(i);
	      
	      i = rs.getInt("n_luns");
	      rucdb.setNumLuns(i);
	      
	      l = rs.getLong("lun_capacity");
	      rucdb.setLunCapacity(l);
	      
	      l = rs.getLong("usable_lun_capacity");
	      rucdb.setUsableLunCapacity(l);
	      
	      l = rs.getLong("flashcopy_target_capacity");
	      rucdb.setFlashCopyTargetCapacity(l);
	      
	      l = rs.getLong("datamgr_visible_lun_capacity");
	      rucdb.setVisibleLunCapacity(l);
	      
	      l = rs.getLong("datamgr_notvisible_lun_cap");
	      rucdb.setNotVisibleLunCapacity(l);

	      l = rs.getLong("overhead");
	      rucdb.setOverhead(l);
	      
	      l = rs.getLong("formatted_capacity");
	      rucdb.setFormattedCapacity(l);
	      
	      l = rs.getLong("formatted_space_no_vols");
	      rucdb.setFormattedSpaceWithNoVolumes(l);
	      
	      l = rs.getLong("undef_cap_dg_arraysite");
	      rucdb.setUndefinedDiskGroupOrArraySiteCapacity(l);
	      
	      l = rs.getLong("cache");
	      rucdb.setCache(l);
	      
	      l = rs.getLong("ss_assigned_lun_capacity");
	      rucdb.setSubsystemAssignedLunCapacity(l);
	      
	      l = rs.getLong("ss_unassigned_lun_capacity");
	      rucdb.setSubsystemUnassignedLunCapacity(l);
	      
	      l = rs.getLong("lun_capacity_zos");
	      rucdb.setZosLunCapacity(l);
	      
	      l = rs.getLong("lun_capacity_open");
	      rucdb.setOpenSystemLunCapacity(l);
	      
	      // group is read by its unqualified column label, as selected in the group query.
	      String s = rs.getString("group");
	      rucdb.setSubsystemGroupName(s);
	      
	      s = rs.getString("server_name");
	      String displayName = rs.getString("display_name");
	      
	      // The same display-name-over-server-name fallback as the asset converter, applied to the
	      // left-joined server columns. A group with no matching server therefore gets a null
	      // server name.
	      if (displayName != null && displayName.length() != 0)
	    	  rucdb.setTpcServer(displayName);
	      else
	          rucdb.setTpcServer(s);

	      double pdc = rs.getDouble("physical_disk_capacity");
	      rucdb.setPhysical_disk_capacity(pdc);

	      long bedc = rs.getLong("backend_capacity");
	      rucdb.setBackendLunCapacity(bedc);
	      
	      disks.add(rucdb);
	   }
	   return disks;
	}
	
	
	/**
	 * Convert resultset to a Vector of RUCapacityDiskBean beans by Server.
	 * 
	 * @param rs Result set to be converted.
	 * 
	 * @return Vector of RUCapacityDiskBean beans.
	 */
	private Vector convertCapacityDisksByTPCServer(DBResultSet rs) throws SQLException {
	   // Reads the per-server totals of getCapacityDisksByTPCServerSql. Only the server id and
	   // name, capacity, unallocated space, disk count and physical capacity are set.
	   Vector assets = new Vector();
	   RUCapacityDiskBean rucdb;
	   
	   while (rs.next()) {
		  rucdb = new RUCapacityDiskBean();

		  int i = rs.getInt("tpc_server_id");
		  rucdb.setTpcServerId(i);
		  
	      String s = rs.getString("server_name");
	      String displayName = rs.getString("tpc_display_name");
	      if (displayName != null && displayName.length() != 0)
		      rucdb.setTpcServer(displayName);
          else	      
	          rucdb.setTpcServer(s);
	      
	      long l = rs.getLong("total_capacity");
	      rucdb.setTotalCapacity(l);
	      
	      l = rs.getLong("total_unallocated_space");
	      rucdb.setTotalUnallocatedSpace(l);
	      
	      i = rs.getInt("number_of_disks");
	      rucdb.setNumDisks(i);
	      
	      double pdc = rs.getDouble("physical_disk_capacity");
	      rucdb.setPhysical_disk_capacity(pdc);
	      
	      assets.add(rucdb);
	   }
	   return assets;
	}	
	/**
	 * Select RUCapacityDiskBean for Storage Subsystem beans
	 */
	public Vector selectCapacityDisksBySS(GuiReportReq grr)  throws SQLException {
		String method = "select";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TRUStorageSubsystem.class.getName(), method, "");
		DBPreparedStatement dbps1 = null;
		Vector ruads = null;

		try {
			// The query text depends on grr: idSubtype 150 adds a server filter, and
			// selectedObjects adds a per-subsystem filter.
			dbps1 = getPreparedSelectStatement(getCapacityDisksBySSSql(grr));
			DBResultSet rs = dbps1.executeQuery();
			ruads = convertCapacityDiskBySS(rs);
		} finally {
			close(dbps1, getPooledConnection());
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUStorageSubsystem.class.getName(), method);
		return ruads;
	}

	
	/**
	 * Select RUCapacityDiskBean for Enterprise Storage Subsystem Group beans
	 */
	public Vector selectCapacityDisksBySSGroup(GuiReportReq grr)  throws SQLException {
		String method = "selectCapacityDisksBySSGroup";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TRUStorageSubsystem.class.getName(), method, "");
		DBPreparedStatement dbps1 = null;
		Vector ruads = null;

		try {
			// With no selected objects in grr, every row of the group table is listed.
			dbps1 = getPreparedSelectStatement(getCapacityDisksBySSGroupSql(grr));
			DBResultSet rs = dbps1.executeQuery();
			ruads = convertCapacityDiskBySSGroup(rs);
		} finally {
			close(dbps1, getPooledConnection());
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUStorageSubsystem.class.getName(), method);
		return ruads;
	}	
	
	/**
	 * Select RUCapacityDiskBean for TPC servers
	 */
	public Vector selectCapacityDisksByTPCServer(GuiReportReq grr)  throws SQLException {
		String method = "select";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TRUStorageSubsystem.class.getName(), method, "");
		DBPreparedStatement dbps1 = null;
		Vector ruads = null;

		try {
			// grr.selectedResources, when present, limits the totals to the listed server ids.
			dbps1 = getPreparedSelectStatement(getCapacityDisksByTPCServerSql(grr));
			DBResultSet rs = dbps1.executeQuery();
			ruads = convertCapacityDisksByTPCServer(rs);
		} finally {
			close(dbps1, getPooledConnection());
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TRUStorageSubsystem.class.getName(), method);
		return ruads;
	}		
	
	/**
	 * Get the connection used by this update.
	 * @return Connection
	 */
	@Override
	public DBConnection getPooledConnection() {
		// Returns the connection from the constructor, so the close calls in the select methods
		// receive the same connection the statements were prepared on.
		return m_dbc;
	}
	
	  /**
    * Appends a condition that matches any of the selected objects, each by its
    * server id and its subsystem id or group, depending on the report subtype.
    */
   private void appendInMyClause(GuiReportReq grr, StringBuffer buf, Object[] selectedObjects, boolean isResourceInList, boolean appendAND) {
   	    // Each selected object contributes one parenthesised pair of conditions built from its
   	    // first int id and first string id. Subtype 129 tests tpc_server_id and tpc_subsystem_id,
   	    // and subtype 140 tests d.tpc_server_id and d.group. For any other subtype the object adds
   	    // only "()". The pairs are joined with " or " when isResourceInList is set, and with " and
   	    // " otherwise.
   	    if (TraceLogger.enableTrace)
   		    TraceLogger.entry(TRUStorageSubsystem.class.getName(), "appendInMyClause", "buf, selectedObjects, isResourceInList, appenAND");
   		// The output has the form " and ((cond1) or (cond2) ...) ", with the " and " present only
   		// when appendAND is set; excluded objects are joined with " and " instead of " or ".
   		Object[] temp = selectedObjects;
   	    int[] ints;
   	    String[] strings;
   	    int i;

   	    if (temp != null)
   	    { 
   	    	if (appendAND)
   	            buf.append(" and ");
	        buf.append("(");
	        
   	    	for (i=0; i < temp.length; i++)
   		    {
   	    		// Each element must be a SelectionObjectBean with at least one entry in intIDArray
   	    		// and in stringIDArray. Otherwise the cast or the [0] access throws.
   	    		SelectionObjectBean t = (SelectionObjectBean)temp[i];
   			    buf.append("(");
   			    int reportsubtype = grr.reportSubtype;
	   	    	if (reportsubtype == 129)
	   	    	{
	   		        ints = new int[1];
	   		        ints[0] = t.intIDArray[0];
	   		        SQLUtil.appendInClause(buf, "tpc_server_id", ints, isResourceInList, false);
	   		        strings = new String[1];
	   		        strings[0] = t.stringIDArray[0];
	   		        SQLUtil.appendInClause(buf, "tpc_subsystem_id", strings, isResourceInList, true);
	   	    	}
	   	    	else if (reportsubtype == 140)
	   	    	{
	   	    		ints = new int[1];
	   		        ints[0] = t.intIDArray[0];
	   		        SQLUtil.appendInClause(buf, "d.tpc_server_id", ints, isResourceInList, false);
	   		        strings = new String[1];
	   		        strings[0] = t.stringIDArray[0];
	   		        SQLUtil.appendInClause(buf, "d.group", strings, isResourceInList, true);
	   	    	}
                // After the last object, the buffer ends in ") or " or ") and ". The shortening
                // below removes 4 or 5 characters so that the closing parenthesis of the pair
                // stays in place.
                buf.append(isResourceInList ? ") or " : ") and ");
   		    }
   	    	// drop the trailing " or " or " and "
   	    	buf.setLength(buf.length() - (isResourceInList ? 4 : 5));
   	    	// Closes the opening parenthesis written before the loop. For two included objects the
   	    	// text reads " and ((c1) or (c2)) ".
   	    	buf.append(") ");
   	    }
   	    if (TraceLogger.enableTrace)
   		    TraceLogger.exit(TRUStorageSubsystem.class.getName(), "appendInMyClause");
   }
   
   /**
    * Renders the key fields (isInsert true) or the non-key fields (false) as text, with each value
    * prefixed by a comma. For server id 3 and subsystem id "X" the key part is ",3,X". The result
    * is only used in the SRV0799I log message, never bound to a statement.
    */
   private String getSQLParams(RUStorageSubsystem russ, boolean isInsert) {
       String sqlString = "";
	       if (isInsert) {
	           sqlString = sqlString + "," + russ.getTpc_server_id() + "," + russ.getTpc_subsystem_id();
	       } else {
	           // latest is shown as the constant "Y", the same value setInfo binds.
	           sqlString = sqlString + "," + russ.getRu_probe_time() + "," + russ.getEntity_probe_time() +
	           "," + "Y" + "," + russ.getDisplay_name() + "," + russ.getDisk_capacity() + "," + russ.getDisk_unalloc_space() +
	           "," + russ.getN_disks() + "," + russ.getN_luns() + "," + russ.getLun_capacity() + "," + russ.getUsable_lun_capacity() +
	           "," + russ.getDatamgr_visible_lun_capacity() + "," + russ.getOverhead() + "," + russ.getFormatted_capacity() +
	           "," + russ.getFormatted_space_no_vols() + "," + russ.getUndef_cap_dg_arraysite() + "," + russ.getCache() +
	           "," + russ.getManufacturer_name() + "," + russ.getModel_name() + "," + russ.getSerial_number() + "," + 
		       russ.getFirmware_rev() + "," + russ.getSs_assigned_lun_capacity() + "," + russ.getLun_capacity_zos() + 
		       "," + russ.getFlashCopyTargetCapacity() + "," + russ.getPhysical_disk_capacity() +
		       "," + russ.getBackend_capacity();
	           }
       return sqlString;
   }
   
   @Override
   public String getInsertSQL() {
       return INSERT;
   }
   
   @Override
   public String getUpdateSQL() {
       return UPDATE;
   }
   
   @Override
   public String getInsertParams(Object ruBean) {
       RUStorageSubsystem russ = (RUStorageSubsystem) ruBean;
       // Keys come first and non-key fields second, following the order of the INSERT
       // placeholders. The string starts with a comma because every piece is comma-prefixed.
       return getSQLParams(russ, true) + getSQLParams(russ, false);
   }
   
   @Override
   public String getUpdateParams(Object ruBean) {
       RUStorageSubsystem russ = (RUStorageSubsystem) ruBean;
       // Non-key fields come first and keys last, mirroring the UPDATE text, where the keys sit in
       // the where clause.
       return getSQLParams(russ, false) + getSQLParams(russ, true);
   }

}
