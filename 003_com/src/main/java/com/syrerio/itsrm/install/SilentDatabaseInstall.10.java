package com.syrerio.itsrm.install;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public class SilentDatabaseInstall {

	private static final String[] udbDbTunedBufPoolsDBASql9 = {
        "alter bufferpool {21} immediate size automatic", 
        "alter bufferpool {22} immediate size automatic", 
        "alter bufferpool {23} immediate size automatic", 
        "alter bufferpool {24} immediate size automatic"
    };	

	private static final String[] udbDBASqlUninstall = { "drop tablespace {0}",
			"drop tablespace {3}",
			"drop tablespace {2}",
			"drop tablespace {4}",
			"drop bufferpool {8}",
			"drop bufferpool {7}",
			"drop bufferpool {6}",
			"drop bufferpool {5}",
			"drop schema {1} restrict"
	};

	private static final String[] oracleDBASqlUninstall = { "drop tablespace {0} including contents", "drop user {1} cascade" };

	private static final String[] mssqlDBASqlUninstall = { "drop database {0}", "sp_droplogin {1}" };

	private Connection dbc;
	private Statement stmt;
	private String m_sSchema;

	private String m_sDatabase;
	private String m_sDbUser;

	private String m_sCreateDB = "";
	private boolean m_bSelfTuningMemEnabled;
	
	private void addBasicSNMPTrapFilter() throws SilentInstallException {
		trace("BasicSNMPTrapFilter()" + " Entry:");
		Hashtable trapValues = new Hashtable();
		trapValues.put("1.3.6.1.4.1.9.9.276", "");
		trapValues.put("1.3.6.1.4.1.9.9.292", "");
		trapValues.put("1.3.6.1.4.1.9.9.287", "");
		trapValues.put("1.3.6.1.4.1.9.9.117", "");
		trapValues.put("1.3.6.1.4.1.9.9.131", "");
		trapValues.put("1.3.6.1.4.1.9.9.300", "");
		trapValues.put("1.3.6.1.4.1.9.9.369", "");
		trapValues.put("1.3.6.1.4.1.9.9.378", "");
		trapValues.put("1.3.6.1.4.1.9.9.41", "");
		trapValues.put("1.3.6.1.4.1.9.9.43", "");
		trapValues.put("1.3.6.1.4.1.9.9.431", "");
		trapValues.put("1.3.6.1.4.1.9.9.91", "");
		trapValues.put("1.3.6.1.4.1.9.9.96", "");
		trapValues.put("1.3.6.1.4.1.9.10.56", "");
		trapValues.put("1.3.6.1.4.1.9.10.93", "");
		String SQL = "select distinct enterprise_trap from t_res_snmp_trap where enterprise_trap in (";
	    for(Enumeration keys = trapValues.keys(); keys.hasMoreElements();){
		   SQL = SQL + "'" + keys.nextElement() + "',";
	    }
	    SQL = SQL.substring(0, SQL.length() - 1)+")";
		ResultSet rs = null;
	    Statement qStmt = null;
	    try{
	    	getConnection(true);
	    	qStmt = dbc.createStatement();
	    	rs = qStmt.executeQuery(SQL);
			dbc.commit();
			if (rs != null) {
				while (rs.next()){
					String existingTrap = rs.getString("ENTERPRISE_TRAP");
					trapValues.remove(existingTrap);
				}
			}

	    // insert only the traps not yet present
	    if(trapValues.size() > 0){
			 String insertSQL = "insert into t_res_snmp_trap (snmp_trap_id,enterprise_trap) values ";
			 int insertCount = AutoIdentifier.getIdentifier(10,trapValues.size());;
			 for(Enumeration keys = trapValues.keys(); keys.hasMoreElements();){
				    insertSQL = insertSQL + "(" + insertCount + ",'"+keys.nextElement()+"'),";
				    insertCount++;
			   }
			 insertSQL = insertSQL.substring(0, insertSQL.length() - 1);
			 qStmt.execute(insertSQL);
			 dbc.commit();
	    }

	    }
	    catch (Exception e){
			e.printStackTrace();
			throw new SilentInstallException("INS2070E", null, null, e);
		}
	    finally{
			try {
				if(rs != null)
					rs.close();
				if(qStmt != null)
					qStmt.close();
				closeConnection();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	    trace("BasicSNMPTrapFilter()"+" Exit.");
	}

	// Marks scanners whose id does not match the type, ip address and port of their agent.
	private void flagCorruptScanners() throws GeneralException {
		trace("flagCorruptScanners()"+" Entry:");
		try {			
	   		getConnection(true);
	   		Statement updateStmt = null;
	   		try {			
				updateStmt = dbc.createStatement();
				String updateSql = "update t_res_scanner set agent_name='dummy' where scanner_id in (select scanner_id from t_res_scanner scanner, t_res_host host, t_res_device_agent agent where scanner.agent_name=host.guid and agent.host_id=host.computer_id and scanner.scanner_id!=concat(concat(concat(concat(rtrim(scanner.type),\':\'),host.ip_address),\':\'),rtrim(CAST(agent.port as CHAR(5)))))";
				updateStmt.executeUpdate(updateSql);	
				dbc.commit();
	   		}
			catch (Exception e) {
			    throw new GeneralException(e.getMessage());
			}	
			finally {
				try {
					if (updateStmt != null)
						updateStmt.close();
				}
				catch (SQLException ignored) {}
			}	
		}
		catch (GeneralException e) {
			e.print();
			trace("SilentDatabaseInstall::flagCorruptScanners " + e);
			throw new GeneralException(e.getMessage());
		}
		finally {
			closeConnection();
		}
		trace("flagCorruptScanners()"+" Exit.");
	}

    // Fills t_res_fscompound2lun during upgrade, one storage subsystem at a time.
	  private void updateFSCompound2Lun() throws GeneralException
	    {
	        trace("DEBUG SDI updateFSCompound2Lun entry");
	       
	        ResultSet rs = null;
	        PreparedStatement selStmt = null;
	        PreparedStatement insStmt = null;
	        String currentSQL = "select distinct subsystem_id, display_name from t_res_storage_subsystem ";
	        int ssID = -1; // for codebugging
	        String ssName = null; // For codebugging

	        try
	        {

	            getConnection(true);

	            selStmt = dbc.prepareStatement("select count(logical_disk_id) from t_res_fscompound2lun");
	            rs = selStmt.executeQuery();
	            rs.next();
	            if (rs.getInt(1) > 0) {
	            		trace("t_res_fscompound2lun already has data.  Skipping data population");
	            		return;
	            }
	            selStmt.close();
	            
	            trace("getting subsystm IDs...");
	            selStmt = dbc.prepareStatement("select distinct subsystem_id, display_name from t_res_storage_subsystem ");
	            
	            insStmt = dbc.prepareStatement(
	                    	" insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE,FILESYSTEM_ID,DA_PATH," +
	                     "SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
	                    	 " select distinct f.logical_disk_id, d.disk_id, c2.host_name  " +
	                    	  "	, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " + 
	                    	  "    , f.filesystem_id, a.path, c1.os_type,  case when c1.user_provided_name is not null  " + 
	                    	  "and c1.user_provided_name not in '' " + 
	                    	  "  then c1.user_provided_name " + 
	                    	  " else c1.display_name end display_name, " + 
	                    	  " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " + 
	                    	  " cimv.device_id , " + 
	                    	  " (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " + 
	                    	  " c2.computer_id, c1.subsystem_id " + 
	                    	 " from t_res_filesystem f, t_res_storage_subsystem c1 " + 
	                    	  " , t_res_host c2, t_res_share share, t_res_logical_disk l2 " + 
	                    	  " , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " + 
	                    	  " , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " + 
	                    	  " , t_res_view_ssluncmp ssluncmp " + 
	                    	  " , t_res_storage_volume sv " + 
	                    	  " , t_res_cimkey_volume cimv " + 
	                    	 " where (l2.parent_logdisk_id <= 0) " + 
	                    	 "	and (f.logical_disk_id = l2.logical_disk_id) " + 
	                    	 " and (l.parent_logdisk_id = l2.logical_disk_id) " + 
	                    	 "	and (l.parent_logdisk_id = f.logical_disk_id) " + 
	                    	 "   	and (h.logical_disk_id = l.logical_disk_id) " + 
	                    	 "   	and (c2.computer_id = f.computer_id) " + 
	                    	 "   	and (d.disk_id = h.disk_id) and (a.device_id = d.disk_id) " + 
	                    	 "   	and (a.device_id = h.disk_id) " + 
	                    	 "   	and (n.computer_id = f.computer_id) " + 
	                    	 "   	and (n.computer_id = c2.computer_id) " + 
	                    	 "   	and ssluncmp.computer_id = c2.computer_id " + 
	                    	 "   	and ssluncmp.svid = sv.svid " + 
	                    	 "   	and sv.svid = cimv.volume_id " + 
	                    	 "   	and ssluncmp.subsystem_id = c1.subsystem_id " + 
	                    	 "   	and c1.vendor_id = vendor.vendor_id " + 
	                    	 "   	and ssluncmp.physical_volume_id = d.disk_id " + 
	                    	 "   	and ssluncmp.physical_volume_id = a.device_id " + 
	                    	 "   	and (a.controller_id = n.controller_id) " + 
	                    	 "   	and (share.resource_type = 11) " + 
	                    	 "   	and (share.resource_id = l.logical_disk_id) " + 
	                    	 "   	and (c1.subsystem_id = ? )" +
	                    	 ""
	                    	);

	            rs = selStmt.executeQuery();
	            
	            currentSQL = " insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE,FILESYSTEM_ID,DA_PATH," +
                         "SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
                         " select distinct f.logical_disk_id, d.disk_id, c2.host_name  " +
                         "	, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " + 
                         "    , f.filesystem_id, a.path, c1.os_type,  case when c1.user_provided_name is not null  " + 
                         "and c1.user_provided_name not in '' " + 
                         "  then c1.user_provided_name " + 
                         " else c1.display_name end display_name, " + 
                         " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " + 
                         " cimv.device_id , " + 
                         " (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " + 
                         " c2.computer_id, c1.subsystem_id " + 
                        " from t_res_filesystem f, t_res_storage_subsystem c1 " + 
                         " , t_res_host c2, t_res_share share, t_res_logical_disk l2 " + 
                         " , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " + 
                         " , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " + 
                         " , t_res_view_ssluncmp ssluncmp " + 
                         " , t_res_storage_volume sv " + 
                         " , t_res_cimkey_volume cimv " + 
                        " where (l2.parent_logdisk_id <= 0) " + 
                        "	and (f.logical_disk_id = l2.logical_disk_id) " + 
                        " and (l.parent_logdisk_id = l2.logical_disk_id) " + 
                        "	and (l.parent_logdisk_id = f.logical_disk_id) " + 
                        "   	and (h.logical_disk_id = l.logical_disk_id) " + 
                        "   	and (c2.computer_id = f.computer_id) " + 
                        "   	and (d.disk_id = h.disk_id) and (a.device_id = d.disk_id) " + 
                        "   	and (a.device_id = h.disk_id) " + 
                        "   	and (n.computer_id = f.computer_id) " + 
                        "   	and (n.computer_id = c2.computer_id) " + 
                        "   	and ssluncmp.computer_id = c2.computer_id " + 
                        "   	and ssluncmp.svid = sv.svid " + 
                        "   	and sv.svid = cimv.volume_id " + 
                        "   	and ssluncmp.subsystem_id = c1.subsystem_id " + 
                        "   	and c1.vendor_id = vendor.vendor_id " + 
                        "   	and ssluncmp.physical_volume_id = d.disk_id " + 
                        "   	and ssluncmp.physical_volume_id = a.device_id " + 
                        "   	and (a.controller_id = n.controller_id) " + 
                        "   	and (share.resource_type = 11) " + 
                        "   	and (share.resource_id = l.logical_disk_id) " + 
                        "   	and (c1.subsystem_id = ? )" +
                        "";
                    
	            while (rs.next())
	            {
	            		ssID = rs.getInt(1);
	            		ssName = rs.getString(2);
	                		            		
	            		trace("Updating storage subsystem " + ssName);

		                insStmt.setInt(1,  ssID);
		                insStmt.executeUpdate();
		                dbc.commit();
	            }

	        } catch(SQLException sqle)
	        {
	        	    if (currentSQL.compareTo("select distinct subsystem_id, display_name from t_res_storage_subsystem ") != 0) {
		        	   	try {
		        	   		dbc.rollback();
		        	   	} catch (SQLException ignore) {}
	        		   trace("Values pass to SQL: " + ssID);
	        	   }
	           trace("Last SQL run = " + currentSQL);
	           sqle.printStackTrace();
	           
	        } finally
	        {
	            if(selStmt != null) try{selStmt.close();} catch(Exception ignore){}
	            if(insStmt != null) try{insStmt.close();} catch(Exception ignore){}
	            closeConnection();
	        }
	    	    
	        trace("DEBUG SDI updateFSCompound2Lun exit");
	    }
	    
	private void updateUpgradeLog()
	    throws GeneralException
	{
	    trace("DEBUG SDI updateUpgradeLog entry");
	    SoftwareVersion current = new SoftwareVersion();
	    
	    updateUpgradeLog(current);
	    
	    trace("DEBUG SDI updateUpgradeLog exit");
	}
	
	private void updateUpgradeLog(SoftwareVersion currVersion)
	    throws GeneralException
	{
	    trace("DEBUG SDI updateUpgradeLog entry");
	    StringBuffer statement = new StringBuffer();

	    /* update version on t_upgrade_log table */
	    statement.setLength(0);
	    statement.append("update t_upgrade_log set vendor = '");
	    statement.append(currVersion.svVendor);
	    statement.append("', versn = ");
	    statement.append(currVersion.svVersion);
	    statement.append(", release = ");
	    statement.append(currVersion.svRelease);
	    statement.append(", modification = ");
	    statement.append(currVersion.svModification);
	    statement.append(", statement_number = ");
	    statement.append(currVersion.svStatementNumber);
	    statement.append(", fixpack = ");
	    statement.append(currVersion.svFixpack);
	    statement.append(", interimlevel = ");
	    statement.append(currVersion.svInterimLevel);
	    
	    executeSql(stmt, statement.toString());
	    
	    /* attempt to update the build level on the t_upgrade_log
	       table; a failure here is only traced.
	     */
	    if (currVersion.svBuildLabel != null)
	    {
	    	statement.setLength(0);
	    	statement.append("update t_upgrade_log set build = '");
	    	statement.append(currVersion.svBuildLabel).append("'");
	    	try
	    	{
	    		executeSql(stmt, statement.toString());
	    	}
	    	catch (GeneralException bEx)
	    	{
	    		trace("Ignoring failure to update upgrade log build: "
	    				+ statement.toString());
	    	}
	    }
	    
	    /* commit only when auto-commit is off */
	    try
	    {
	        if (!dbc.getAutoCommit())
	        {
	            dbc.commit();
	        }
	    }
	    catch (Exception e)
	    {
	        trace("Failed to commit changes to upgrade log: " + statement.toString());
	        String[] args = { statement.toString() };
	        throw new GeneralException("INS2070E", args);
	    }
	    
	    trace("DEBUG SDI updateUpgradeLog exit");
	}
	
	private void doUninstall() throws SilentInstallException
	{
		trace("DEBUG SDI doUninstall entry");
		if (!m_sCreateDB.toLowerCase().equals("false"))
		{
			trace("DEBUG SDI doUninstall begin 1");
			try
			{
				Process proc = null;
				if (Install.isWindows)
					proc = Runtime.getRuntime().exec("db2cmd -c -w -i db2 drop database " + m_sDatabase);  //$NON-NLS-1$
				else
					proc = Runtime.getRuntime().exec(". ~/" + m_sDbUser + "/sqllib/db2profile | db2 drop database " + m_sDatabase); //$NON-NLS-1$ //$NON-NLS-2$
				BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
				String line = "";
				StringBuffer fullMessage = new StringBuffer();
				boolean databaseDropped = false;
				while ((line = reader.readLine()) != null)
				{
					fullMessage.append(line);
					if (line.indexOf("SQL1013N") != -1 || line.indexOf("DB20000I") != -1) //$NON-NLS-1$ //$NON-NLS-2$
					{
						trace("The database " + m_sDatabase + " is dropped."); //$NON-NLS-1$ //$NON-NLS-2$
						databaseDropped = true;
					}
					else if (!databaseDropped)
						trace("The drop database command returned : " + fullMessage.toString()); //$NON-NLS-1$
				}
				proc.getInputStream().close();
				proc.getErrorStream().close();
				proc.getOutputStream().close();
				proc.waitFor();
			}
			catch (Exception e)
			{
				trace("The drop database sub-process encountered an exception :" + e.getMessage());
			}
			trace("DEBUG SDI doUninstall end 1");
			return;
		}
	
		trace("DEBUG SDI doUninstall begin");
		// prepare the uninstall SQL
		Object[] dbaSqlParmsUninstall = new Object[] { null,
				null,
				null,
				null,
				null,
				null,
				null,
				null,
				null
		};
		if (SQLUtil.isCloudscape())
			return;

		String[] dbaSql;
		if (SQLUtil.isOracle())
			dbaSql = oracleDBASqlUninstall;
		else if (SQLUtil.isUDB())
			dbaSql = udbDBASqlUninstall;
		else
			dbaSql = mssqlDBASqlUninstall;
		if (SQLUtil.isUDB())
		{
			dbaSqlParmsUninstall[0] = "TPCTBSPDATA";
			dbaSqlParmsUninstall[1] = m_sSchema;
			dbaSqlParmsUninstall[2] = "TPCTBSPKEYS";
			dbaSqlParmsUninstall[3] = "TPCTBSPPM";
			dbaSqlParmsUninstall[4] = "TPCTBSPTEMP";
			dbaSqlParmsUninstall[5] = "TPCBFPData";
			dbaSqlParmsUninstall[6] = "TPCBFPKeys";
			dbaSqlParmsUninstall[7] = "TPCBFPPM";
			dbaSqlParmsUninstall[8] = "TPCBFPTEMP";
			InstallData.udbSchema = m_sSchema;
		}
		trace("DEBUG SDI doUninstall 2 2 " + dbaSql.toString());
		try
		{
		    DBConnPoolDataSource.closeInstance();
		}
		catch (java.sql.SQLException ssqle)
		{
		    trace("DEBUG SDI doUninstall 3 " + ssqle);			
		}
		try
		{
		    //Open Connection for removing temp tables
		    getConnection(true);
		    
	        //Remove all the temp tables that are added incrementally to temp TS
		    udbDropTables(dbc, "TPCTBSPTEMP");
		    udbDropTables(dbc, "TPCTBSPPM");
		    udbDropTables(dbc, "TPCTBSPKEYS");
		    udbDropTables(dbc, "TPCTBSPDATA");
		    
		    //Remove BP and TS added for DBA user
		    String sql = "drop tablespace TPCTBSPUSRTMP";
	        try
	        {
	        	trace("DEBUG SDI doUninstall -- " + sql);
	        	stmt.executeUpdate(sql);
	        	sql = "drop bufferpool TPCBFPUSRTMP";
	        	trace("DEBUG SDI doUninstall -- " + sql);
	        	stmt.executeUpdate(sql);
	        }
	        catch (SQLException e)
	        {
	            Object[] args = { sql };
	            String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);

	            trace("DEBUG SDI doUninstall 5 " + errorMsg);
	            throw new GeneralException(errorMsg);
	        }
		    
			// Execute commands that remove the database
			trace("DEBUG SDI doUninstall 4");
			int i=0;
			while (i < dbaSql.length)
			{
				String sqlText = IntlMessageFormat.format(dbaSql[i], dbaSqlParmsUninstall);
				if (i < dbaSql.length-1)
					MessageLog.logMessage("INS2115I", sqlText);
				else
					MessageLog.logMessage("INS2116I", sqlText);
				trace("DEBUG SDI doUninstall 4.5 " + sqlText);
				try
				{
					stmt.executeUpdate(sqlText);
				} catch (SQLException e) {
					Object[] args = { sqlText };
					String errorMsg = SQLUtil.getSQLExceptionMsg("INS2108E", e, args);

					trace("DEBUG SDI doUninstall 5 " + errorMsg);
					throw new GeneralException(errorMsg);
				}
				i++;
			}
			MessageLog.logMessage("INS2117I");
		}
		catch (GeneralException e)
		{
			trace("SilentDatabaseInstall::doUnistall caught general");
			e.print();
			throw new SilentInstallException("INS2071E", null, null, e);
		}
		finally
		{
			closeConnection();
		}

		trace("DEBUG SDI doUninstall exit");
	}

	/**
	 * Upgrade version of the Database of SilentDatabaseInstall.java
	 * 
	 * @throws SilentInstallException
	 *             if anything goes wrong
	 */
	void doUpgrade() throws SilentInstallException
	{
		trace("DEBUG SDI doUpgrade entry");
		try
		{
			/*
			 * Make sure the columns we use for version information in the
			 * repository are there.
			 */
			handleColumn("fixpack", 0);
			handleColumn("interimlevel", 0);

			String dbaSql[] = null;
			Object[] fileSqlParms = null;
			SoftwareVersion currentSWVersion = getCurrentSWVersion();

			doRepositorySpace(false);
		    setupdbaSqlParmsInstall();
			dbaSql = getDbaSqlStrings(true);
			fileSqlParms = getFileSqlParms();
			trace("DEBUG SDI currentVersion is:" + currentSWVersion.toString());

			verifyMinimumBuildRequirements(currentSWVersion);

			if (currentSWVersion.svVersion < 3)
				createRepositoryObjs(dbaSql);
			
		    createUserTempTablespace();
			if (m_bSelfTuningMemEnabled)
			    createRepositoryObjs(udbDbTunedBufPoolsDBASql9);

			dropViews("TPCREPORT");
			DbAliasHandler dbAliasHandler = new DbAliasHandler();
			if (!dbAliasHandler.isDefaultSchema(m_sSchema))
			{
				dbAliasHandler.dropAliases();
			}
			createTables(fileSqlParms, getCurrentSWVersion(), false);
			// exposed views are created after the other tables
			createTables(fileSqlParms, getCurrentSWVersion(), true);
			if (!dbAliasHandler.isDefaultSchema(m_sSchema))
			{
				dbAliasHandler.createAliases(m_sSchema);
			}
			File importDir = new File(RepositoryInstall.SQL_DIRECTORY, "imports");
			String fileDirectory = importDir.getAbsolutePath();

			importFromFile(fileDirectory);

			populateControllerTable();
			
			if(currentSWVersion.svVersion < 3)
			{
				doCimomPasswdConversion();
			}
			if (SoftwareVersion.encode(currentSWVersion.svVersion, currentSWVersion.svRelease, currentSWVersion.svModification) < SoftwareVersion.encode(3, 3, 1))
		      accumulateSwitchPerfAlerts();
			if (SoftwareVersion.encode(currentSWVersion.svVersion, currentSWVersion.svRelease, currentSWVersion.svModification) < SoftwareVersion.encode(3, 3, 1))
			{
			   flagCorruptScanners();
			}
			
			updateFSCompound2Lun();

			addBasicSNMPTrapFilter();
			
			updateDevicePersonality();
		}
		catch (Exception e)
		{
			throw new SilentInstallException(e.getMessage());
		}

		trace("DEBUG SDI doUpgrade exit");
	}

}
