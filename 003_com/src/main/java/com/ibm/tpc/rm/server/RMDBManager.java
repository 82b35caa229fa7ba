package com.ibm.tpc.rm.server;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.IoGroup;
import com.ibm.tpc.infrastructure.database.objects.RMStatusTableOperations;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResServerTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to populate and read data from database of RM interest are specially listed below
 *	T_RES_SERVER 			: populated RM port information
 *	T_RES_SS				: populated Managed Subsystem information (Name alias)
 *  T_RES_SVOL 				: populated Managed Volume information
 *
 */
public class RMDBManager {

	// Columns of T_RES_SS and T_RES_SVOL table required by the manager
	// currently, all the columns required to create TPC like keys are fetched
	private static String SS_ATTRS[] = { "SUBSYSTEM_ID", "SERIAL_NUMBER", "NAME_ALIAS", "TYPE", "NAME", "NAME_FORMAT" };
	/**
	 * Column names are read back by name from the result set, so a name used below must also be
	 * listed here.
	 */
	private static String VOL_ATTRS[] = { "UNIQUE_ID", "SUBSYSTEM_ID", "SVID", "IO_GROUP_ID", "VOLUME_ID", "ELEMENT_NAME", "DETECTABLE" };
	
	private static String t_res_insert_qry;
	private static String t_res_update_qry;
	
	static {
		// The new SERVER_ID is one more than the current maximum, computed inside the insert;
		// COMPUTER_ID is copied from the row whose SERVER_TYPE matches the third parameter, so
		// that subquery must return at most one row.
		t_res_insert_qry = "insert into "+TResServerTable.getTablename()+
		"("+"SERVER_ID"+", "+
		"SERVER_NAME"+", "+
		"SERVER_TOKEN"+", "+
		"COMPUTER_ID"+", "+
		"PORT_NUMBER"+", "+
		"SERVER_TYPE"+") "+
		"values ((select max("+"SERVER_ID"+")+1 from "+TResServerTable.getTablename()+
		"), ?, ?, (select "+"COMPUTER_ID"+" from "+TResServerTable.getTablename()+
		" where "+"SERVER_TYPE"+"=?), ?, ?)";
		
		// Every row of the given SERVER_TYPE gets the new port, not just one row.
		t_res_update_qry = "update "+TResServerTable.getTablename()+
		" set "+"PORT_NUMBER"+" = ? where "+
		"SERVER_TYPE"+ " = ? ";
	}
	
	/**
	 * Gets Subsystem information for given subsystem key
	 * 
	 * @param subsystemKey String subsystem key
	 * @return RMSubSystemBean subsystem info stored in database
	 * @throws SQLException if any error occours during database access 
	 */
	public static RMSubSystemBean getStorageSubSystemTPCInfo(String subsystemKey) throws SQLException {
		DBConnection dbConnection = null;
		DBResultSet dbrs = null;
		try {
			RMSubSystemBean ss = new RMSubSystemBean();			
			
			dbConnection = ServiceUtils.getConnection();
			
			// A malformed key and a key with no matching row are both rethrown below as
			// SQLException, so callers see only that type.
			StorageSubsystem tpcss = ExternalKeyManager.getStorageSubsystem(subsystemKey,dbConnection);
			
			ss.setSerialNumber(tpcss.getSerialNumber());
			ss.setType(tpcss.getType());
			ss.setId(Integer.toString(tpcss.getSubsystemId()));
			ss.setNameAlias(tpcss.getNameAlias());
			ss.setSubsystemKey(subsystemKey);
			
			return ss;
		} catch(IDParseException e){
			throw new SQLException("Invalid subsystem key "+ subsystemKey);
		}catch (EntityNotFoundException e) {
			throw new SQLException("Subsystem not found in the table "+ subsystemKey);
		} finally { 
			// dbrs is never assigned in this method, so only the connection is actually closed.
			if(dbrs != null) dbrs.closeAll();
			if (dbConnection != null) dbConnection.close();
		}
	}
	
	/**
	 * Gets Subsystem information from the T_RES_STORAGE_SUBSYSTEM table for given subsystem id
	 * 
	 * @param subsystemId int subsystem id
	 * @param dbConnection DBConnection database connection handle
	 * @return RMSubSystemBean subsystem info stored in database, or null if not found
	 * @throws SQLException if any error occours during database access 
	 */
	public static RMSubSystemBean getStorageSubSystemTPCInfo(int subsystemId, DBConnection dbConnection) throws SQLException {
		DBResultSet dbrs = null;
		try {			
			RMSubSystemBean ss = new RMSubSystemBean();
			Vector cols = RMUtil.convertToVector(SS_ATTRS);
			Hashtable htWhereClause = new Hashtable();
			// The where clause matches SUBSYSTEM_ID exactly, so at most the first row is read.
			htWhereClause.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), new Integer(subsystemId));
			dbrs = DBQueryAssistant.performRetrieve(TResStorageSubsystemTable.getTablename(), dbConnection, htWhereClause, cols);
			if(dbrs.next()) {
				ss.setSerialNumber(dbrs.getString("SERIAL_NUMBER"));
				ss.setType(dbrs.getString("TYPE"));
				ss.setId(dbrs.getString("SUBSYSTEM_ID"));
				// The key is built as NAME, a plus sign, then NAME_FORMAT; a null column gives the
				// text "null" in that place.
				ss.setSubsystemKey(dbrs.getString("NAME")+"+"+dbrs.getString("NAME_FORMAT"));
				String nameAlias = dbrs.getString("NAME_ALIAS");
				ss.setNameAlias(nameAlias);
			} else {
				// A missing row yields null rather than an exception; callers must check for it.
				return null;
			}
			return ss;
		}  finally { 
			if(dbrs != null) dbrs.closeAll();
		}
	}
	
	/**
	 * Gets Volume information from the T_RES_STORAGE_VOLUME table for given volume SVId
	 * 
	 * @param volumeSVId String volume svid
	 * @return RMVolumeBean volumeinfo stored value in database
	 * @throws SQLException if any error occours during database access 
	 */
	public static RMVolumeBean getVolumeTPCInfo(String volumeSVId) throws SQLException {
		
		DBConnection dbConnection = null;
		DBResultSet dbrs = null;
		try {
			RMVolumeBean vol = new RMVolumeBean();
			
			Vector cols = RMUtil.convertToVector(VOL_ATTRS);
			Hashtable htWhereClause = new Hashtable();
			htWhereClause.put(TResStorageVolumeTable.getColumnInfo("SVID"), volumeSVId);
			
			dbConnection = ServiceUtils.getConnection();
			dbrs = DBQueryAssistant.performRetrieve(TResStorageVolumeTable.getTablename(), dbConnection, htWhereClause, cols);
			if(dbrs.next()) {
				vol.setVolumeId(dbrs.getString("SVID"));
				vol.setSubSystemId(dbrs.getString("SUBSYSTEM_ID"));
				String uniqueId = dbrs.getString("UNIQUE_ID");
				String vDiskId = dbrs.getString("VOLUME_ID");
				short vDetectable = dbrs.getShort("DETECTABLE");
				
				// Only a UNIQUE_ID with exactly one slash, such as "A/B", gives a serial ("B");
				// any other shape leaves it unset.
				if(uniqueId != null) {
					String[] split = uniqueId.split("/");
					if( split.length == 2)
						vol.setVolumeSerial(split[1]);
				}
				String ioGrpId = dbrs.getString("IO_GROUP_ID");				
				// When an IO group is present and VOLUME_ID converts to hex, that hex value
				// replaces the serial taken from UNIQUE_ID.
				if(ioGrpId != null && ioGrpId.trim().length()>0 ) {
					vol.setVolumeIOGroup(getIOGroupNumber(ioGrpId, dbConnection));
					if(vDiskId != null && !vDiskId.trim().equals(""))
					{
						String vdiskHex = RMUtil.getHex(vDiskId);
						if(vdiskHex != null)
							vol.setVolumeSerial(vdiskHex);
					}
				}
				vol.setVolumeElementName(dbrs.getString("ELEMENT_NAME"));
				// SUBSYSTEM_ID must parse as an int, or NumberFormatException escapes; if no
				// subsystem row exists, ss is null and the next line throws.
				RMSubSystemBean ss = getStorageSubSystemTPCInfo(Integer.parseInt(vol.getSubSystemId()),dbConnection);
				vol.setSubSystemType(ss.getType());
				vol.setSubSystemSerial(ss.getSerialNumber());
				vol.setSubsystemNameAlias(ss.getNameAlias());
				
				vol.setVolumeDetectable(vDetectable);
				
			} else {
				return null;
			}
			return vol;
		}  finally { 
			if(dbrs != null) dbrs.closeAll();
			if (dbConnection != null) dbConnection.close();
		}
	}
	
	/**
	 * Gets IO Group number from the T_RES_IO_GROUP table for given IO Group id
	 * @param iogroupId String IO Group Id
	 * @return IO Group number
	 * 
	 * @throws SQLException if any error occours during database access 
	 */
	public static String getIOGroupNumber(String iogroupId) throws SQLException{
		DBConnection dbConnection = null;
		try{			
			dbConnection = ServiceUtils.getConnection();
			return getIOGroupNumber(iogroupId,dbConnection);
		}  finally { 			
			if (dbConnection != null) dbConnection.close();
		}
	}
	
	/**
	 * Gets IO Group number from the T_RES_IO_GROUP table for given IO Group id
	 * @param iogroupId String IO Group Id
	 * @return IO Group number
	 * 
	 * @throws SQLException if any error occours during database access 
	 */
	private static String getIOGroupNumber(String iogroupId, DBConnection dbConnection) throws SQLException{		
		String ioGroupNum = null;
		
		Vector cols = new Vector();
		cols.add("GROUP_ID");		
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(TResIoGroupTable.getColumnInfo("IO_GROUP_ID"), iogroupId);
		DBResultSet dbrs = DBQueryAssistant.performRetrieve(IoGroup.getTablename(), dbConnection, htWhereClause, cols);
		
		// Only the first matching row is read; no match returns null.
		if(dbrs.next()){
			ioGroupNum = dbrs.getString("GROUP_ID");			
		} else 
			return null;
		
		return ioGroupNum;
		
	}
	
	/**
	 * Gets Resource manager status information from the database
	 * @return Collection containing restored RMStatus objects from the RMStatusTableOperations
	 */
	public static Collection getRMConnectionStatus(Vector columns) throws SQLException {
		
		Collection result = new ArrayList();
		DBConnection dbConnection = ServiceUtils.getConnection(); 
		try {
			RMStatusTableOperations tbops = RMStatusTableOperations.retrieve(dbConnection, null, columns);
			// A null from the static retrieve is treated as a database failure.
			if(tbops == null) throw new SQLException("db call to getRMConnectionStatus failed");
			
			// At most one status is returned, so the collection holds zero or one element.
			if(tbops.retrieve(dbConnection)) {
				RMStatus rmStatus =new RMStatus();
				rmStatus.setID(tbops.getID());
				rmStatus.setStatusTime(tbops.getStatusCheckTime());
				rmStatus.setStatusCode(tbops.getStatusCode());
				result.add(rmStatus);
			}
			
		} finally {
			if (dbConnection != null) dbConnection.close();
		}
	
		return result;
	}
	
	/**
	 * Inserts one status row; a code of -1 or a null time is rejected before the insert.
	 */
	public static boolean insertRMConnectionStatus(RMStatus status) throws SQLException {
		
		DBConnection dbConnection = ServiceUtils.getConnection();		
		boolean res = false;
		try {
			// A status code of -1 is taken as unset.
			if(status.getStatusCode() == -1 || status.getStatusTime() == null)
				throw new SQLException("Missing required input ");
			
			RMStatusTableOperations tbops = new RMStatusTableOperations(status.getStatusTime(),status.getStatusCode());
			res = tbops.insert(dbConnection);
					
		} finally {
			if (dbConnection != null) dbConnection.close();
		}
	
		return res;
	}
	
	/**
	 * Returns the first row for the server type, or null when there is none or the query yields no
	 * result set.
	 */
	public static TRESServerInfo getTRESServerInfo(int serverType) throws SQLException {
		DBConnection dbConnection = null;
		try { 
			dbConnection = ServiceUtils.getConnection();
			Vector columns = new Vector();
			columns.add("SERVER_NAME");
			columns.add("PORT_NUMBER");
			columns.add("COMPUTER_ID");
			columns.add("SERVER_ID");
			columns.add("SERVER_TYPE");
			columns.add("SERVER_TOKEN");
			Hashtable whereClause = new Hashtable();
			whereClause.put(TResServerTable.getColumnInfo("SERVER_TYPE"), new Integer(serverType));
			DBResultSet result = DBQueryAssistant.performRetrieve(TResServerTable.getTablename(), dbConnection, whereClause, columns);
			if(result == null) return null;
			
			if(result.next()) {
				TRESServerInfo tInfo = new TRESServerInfo();
				tInfo.setServerName(result.getString("SERVER_NAME"));
				tInfo.setPortNumber(result.getInt("PORT_NUMBER"));
				tInfo.setComputerId(result.getInt("COMPUTER_ID"));
				tInfo.setServerToken(result.getDouble("SERVER_TOKEN"));
				tInfo.setServerType(result.getInt("SERVER_TYPE"));
				tInfo.setServerId(result.getInt("SERVER_ID"));			
				// The result set is closed only on this path; the other returns rely on closing
				// the connection.
				result.closeAll();
				return tInfo;
			}
			return null;
		} finally {
			if (dbConnection != null) 
				 dbConnection.close();
		}
	}
	
	/**
	 * Adds a server row with token 0 and COMPUTER_ID copied from the existing row of type 0.
	 */
	public static void addToTRESServer(String serverName, int portNumber, int serverType) throws SQLException {
		DBConnection dbConnection = null;
		try { 
			dbConnection = ServiceUtils.getConnection(); 
			DBPreparedStatement ps = dbConnection.prepareStatement(t_res_insert_qry);
			ps.setString(1, serverName);
			// Parameter 2 is SERVER_TOKEN and parameter 3 is the SERVER_TYPE used to look up
			// COMPUTER_ID.
			ps.setInt(2, 0);
			ps.setInt(3, 0);
			ps.setInt(4, portNumber);
			ps.setInt(5, serverType);
			int ret = ps.executeUpdate();
			// executeUpdate returns a count of zero or more, so this commits whenever no exception
			// is thrown.
			if(ret > -1) {
				dbConnection.commit();
			}
			// If execution throws, the statement is not closed here; only the connection is
			// closed.
			ps.close();
			
		} finally {
			if (dbConnection != null) {
				 dbConnection.close();
			}
		}
	}
	
	/**
	 * Changes PORT_NUMBER for every row of the given server type; zero matching rows still
	 * commits.
	 */
	public static void updateRMPortInTRESServer(int portNumber, int whereServerType) throws SQLException {
		DBConnection dbConnection = null;
		try { 
			dbConnection = ServiceUtils.getConnection(); 
			DBPreparedStatement ps = dbConnection.prepareStatement(t_res_update_qry);
			ps.setInt(1, portNumber);  
			ps.setInt(2, whereServerType);
			int ret = ps.executeUpdate();
			if(ret > -1) {
				dbConnection.commit();
			}
			
			ps.close();
		} finally {
			if (dbConnection != null) {
				 dbConnection.close();
			}
		}
	}	
}
