package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHost2targetTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResSubsystemVolumeGroupTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persists one lshostconnect entry as a masking info row, then its host port, data path and
 * host-to-volume-group link, all keyed off the new masking info ID.
 */
public class CLIDS8K_HostConnectToMaskingInfoDBMapper extends DBAttributeMapper {

	// Identify section name of CLI response and Operational Status Values
	public static final String section_name = "lshostconnect";
	public static Vector operationalStatus = new Vector();

	static {
		operationalStatus.add("2"); // Adding OperationalStatus = "OK" which
									// enables the registration of this mapper.
	}

	// Attribute holding the host WWPN.
	protected static final String HOST_ID = "wwpn";

	protected static final String HOST_ELEMENT_NAME = "name";

	private static final String COLLECTION_ID = "id";
	private static final String COLLECTION_NAME = "profile";
	// Volume group id of the host connection.
	protected static final String HOST_CAPTION = "volgrpid";

	private static final String WWPN_INTERN = "wwpn_intern";

	public static final String SELECT_MASKINGINFOID = "select masking_info_id from t_res_masking_info where host_id = ? and subsystem_id = ?";

	// Register Mapper with no version checking
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String deviceITypeID = "NAPI_DS8K";
		String versionID = null;
		DBAttributeMapper.RegistrationData reg = new DBAttributeMapper.RegistrationData(
				section_name, versionID, deviceITypeID, null);
		return new DBAttributeMapper.RegistrationData[] { reg };
	}

	public CLIDS8K_HostConnectToMaskingInfoDBMapper() {
		mapperVersion = 2;
		// #1 Primary key
		ColumnInfo ci = TResMaskingInfoTable.getColumnInfo("HOST_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(HOST_ID, new MapperInfo(ci));
		// #2 Subsystem Primary key
		ci = TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(
				ci));
		// #3 Controller Primary key
		ci = TResMaskingInfoTable.getColumnInfo("CONTOLLER_COP");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("CONTOLLER_COP".toLowerCase(),
				new MapperInfo(ci));
		// #4
		m_htAttribToMapperInfo.put(WWPN_INTERN, new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("WWPN")));
		// #5
		m_htAttribToMapperInfo.put(HOST_ELEMENT_NAME, new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("HOST_ELEMENT_NAME")));
		m_htAttribToMapperInfo.put("SETTING_DATA_ID".toLowerCase(), new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("SETTING_DATA_ID")));

		// Collection and volume group attributes
		m_htAttribToMapperInfo.put(COLLECTION_ID, new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("COLLECTION_ID")));
		m_htAttribToMapperInfo.put(COLLECTION_NAME, new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("COLLECTION_NAME")));
		m_htAttribToMapperInfo.put(HOST_CAPTION, new MapperInfo(
				TResMaskingInfoTable.getColumnInfo("HOST_CAPTION")));

		// //////////////////// Calculated values ////////////////////

		// Use auto-assigned ID
		addSpecializedMapping(TResMaskingInfoTable
				.getColumnInfo("MASKING_INFO_ID"),
				3);
		// Use current time for update_timestamp
		addSpecializedMapping(TResMaskingInfoTable
				.getColumnInfo("UPDATE_TIMESTAMP"),
				2);

	}

	// /////////////////////////////////////////////////////////////////////////
	// From DBAttributeMapper.
	// /////////////////////////////////////////////////////////////////////////

	/**
	 * In addition to the regular <code>persist</code> functionality
	 * executes:
	 * <p>
	 * 1) CLIDS8K_HostPortToPortDBMapper
	 * </p>
	 */
	@Override
	public MultiRowMapperResult persist(DBConnection con, Hashtable pHashtable,
			String sPrefix) throws SQLException {
		MultiRowMapperResult mrmr = new MultiRowMapperResult();

		Hashtable writeProperties = new Hashtable();
		processPropertiesForUpdate(con, pHashtable, writeProperties);

		// Common mapping to persist masking info
		mrmr.addMapperResult(super.persist(con, writeProperties, sPrefix));

		// The dependent rows are only written when the masking info row was inserted or changed;
		// an unchanged row skips the port, data path and host2target steps.
		if (!mrmr.getModifiedRows().isEmpty()) {
			ColumnInfo ci = TResMaskingInfoTable
					.getColumnInfo("MASKING_INFO_ID");
			ColumnInfo ci2 = TResMaskingInfoTable
					.getColumnInfo("HOST_ELEMENT_NAME");

			Hashtable modifiedRow = (Hashtable) mrmr.getModifiedRows().get(
					TResMaskingInfoTable.getTablename());
			// The auto-assigned ID comes back as a string and is parsed as an int further down, so
			// it must be numeric.
			String autoID = (String) modifiedRow.get(ci);
			String hostname = (String) modifiedRow.get(ci2);
			// Dependent mappers read the masking info ID and host name from the caller's table, so
			// they are copied back into it before those mappers run.
			pHashtable.put("MASKING_INFO_ID".toLowerCase(), autoID);
			pHashtable.put("HOST_ELEMENT_NAME".toLowerCase(), hostname);
			MapperResult result;

			// Add host port
			CLIDS8K_HostPortToPortDBMapper hostPort = new CLIDS8K_HostPortToPortDBMapper();

			// Must run before the data path mapper, since its key references (ref_port_id) are
			// merged into the properties the data path needs.
			result = hostPort.persist(con, pHashtable, sPrefix);
			if (result != null) {
				mrmr.addMapperResult(result);
				// Extract port ID in order to store data path to volume being
				// mapped see below
				pHashtable.putAll(result.getKeyReferences());
			}

			// Add data path for this masking info
			CLIDS8K_DataPathDBMapper dataPath = new CLIDS8K_DataPathDBMapper();
			result = dataPath.persist(con, pHashtable, sPrefix);
			mrmr.addMapperResult(result);
			
			// get volume group id (stored in volgrpid attribute)
			String vgName = (String) pHashtable.get(HOST_CAPTION);
			
			// update host2target for this volume group
			updateHost2Target (con, Integer.valueOf(autoID).intValue(), vgName, sPrefix);
		}

		return mrmr;

	}

	/**
	 * Links the host to its volume group in host2target: the timestamp is refreshed on an existing
	 * row, or a new row is inserted; nothing is written if the volume group is not found.
	 */
	private void updateHost2Target(DBConnection con, int hostID, String vgName, String scanID)
	  throws SQLException{
		
	  // get subsystem autoID
	  int ssID = ((Integer) MapperUtilities.retrieveKey("ref_toplevelsystem_id",
			getThreadLocalCache())).intValue();
	  
	  // get vgID from volume group id
	  int vgID = getVGID(con,ssID, vgName);
	  // Host, subsystem and volume group IDs are ints and are concatenated directly; only the
	  // timestamp is bound.
	  String updateSQL = "update " + TResHost2targetTable.getTablename()
		+ " set " + "UPDATE_TIMESTAMP" + " = ?"
		+ " WHERE " + "HOST_ID" + " = " + hostID
		+ " AND " + "SSID" + " = " + ssID 
		+ " AND " + "TARGET_ID" + " = " + vgID;

	  String insertSQL = "insert into " + TResHost2targetTable.getTablename()
		+ " (" + "HOST2TARGET_ID" + ", "
		+ "HOST_ID" + ", "
		+ "SSID" + ", "
		+ "TARGET_ID" + ", "
		+ "UPDATE_TIMESTAMP" + ") values( ?, "
		+ hostID + ", " 
		+ ssID  + ", " 
		+ vgID  + ", ? )";

	  // Try the update first, if 0 rows were updated, then perform insert
	  if(vgID != -1){
		DBPreparedStatement updatePS = null;
		DBPreparedStatement insertPS = null;
		Timestamp ts = CurrentTime.getTimestamp();
		int rowCount = 0;
		try {
		  updatePS = con.prepareStatement(updateSQL);
		  updatePS.setTimestamp(1, ts);
		  // The update result decides the path: zero rows, or any exception, leads to an insert.
		  rowCount = updatePS.executeUpdate();
		} catch (Exception ex) {
		  // A failed update falls back to the insert below
		  rowCount = 0;
		} finally {
		  if (updatePS != null) {
			try {
			  updatePS.close();
			} catch (SQLException ignore) {}
		  }
		}
		// Tried update but no rows were update so therefore insert
		if(rowCount == 0){
		  try {
		  insertPS = con.prepareStatement(insertSQL);
		  // put a unique autoID with the new row
		  int h2tID = AutoIdentifier.getIdentifier(1, 1);
		  insertPS.setInt(1, h2tID);
		  insertPS.setTimestamp(2,ts);
		  // Insert failures are only logged, so persist still returns normally.
		  rowCount = insertPS.executeUpdate();
		} catch (SQLException ex) {
		  if (DBConstants.useLogging && myLogger.isLogging()
			  && myLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
			myLogger.exception(IRecordType.TYPE_ERROR_EXC, myClassname,
				"updateHost2Target", ex, "Unable to persist relationship between volume group id " 
				  + vgID + " and host id " + hostID);
		  }
		} finally{
		  if (insertPS != null) {
			try {
				insertPS.close();
			} catch (SQLException ignore) {}
		  }
		}
		}
		  
		// Notify the detectability service of the table update
		try {
		  // Runs after either path, including when the insert failed.
		  DetectabilityService.tableUpdated(scanID,
			  TResHost2targetTable.getTablename(), new Hashtable());
		} catch (Exception e) {
		  logException(myClassname, "updateHost2Target", e,
			  "Failed calling detectabilty service tableUpdated function: "
			  + e.getMessage());
		}
	  }
	}
	
	/**
	 * Returns the volume group's VGID for this subsystem and CLI volume group id, or -1 when there
	 * is no match or the query fails.
	 */
	private int getVGID(DBConnection con, int ssID, String volgrpid) 
	  throws SQLException {

	  int vgID = -1;
	  String sql = "select " + "VGID" + " from " 
		+ TResSubsystemVolumeGroupTable.getTablename() + " where " 
		+ "SSID" + " = " + ssID + " and " 
		  + "ID" + " = ?";
	  
	  DBPreparedStatement ps = null;
	  DBResultSet rs = null;
	  try {
		ps = con.prepareStatement(sql);
		ps.setString(1, volgrpid);
		rs = ps.executeQuery();
		if(rs.next()){
		  vgID = rs.getInt(1);
		}
	  } catch (SQLException ex) {
		if (DBConstants.useLogging && myLogger.isLogging()
			&& myLogger.isLoggable(IRecordType.TYPE_ERROR_EXC)) {
		  myLogger.exception(IRecordType.TYPE_ERROR_EXC, myClassname,
			  "getVGID", ex,
			  "Unable to get volume group autoID for volume ID " 
				+ volgrpid + " and subsystem autoID "
				+ ssID);
		}
	  }finally {
		if (ps != null) {
		  try {
			ps.close();
		  } catch (SQLException ignored) {
			// ignored
		  }
		}
	  }
	  return vgID;
	}
	
	/**
	 * Builds the column values for the masking info row into a separate table, leaving the
	 * caller's properties apart from the derived host ID.
	 */
	private void processPropertiesForUpdate(DBConnection con,
		Hashtable inProperties, Hashtable modifiedProperties) 
	  throws SQLException {

	  try {
		//-------------------------------------------------------------------------
		// Obtain subsystem name to build unique ID of Host object
		String ssName = (String) MapperUtilities.retrieveKey(
			"NAME".toLowerCase(), getThreadLocalCache());
		// Collection ID (hexadecimal) of the host connection
		String idText = (String) MapperUtilities.retrieveKey(COLLECTION_ID,inProperties);
		// The collection id arrives as hex text, so "1A" becomes 26 in the host ID; a null or
		// non-hex id throws and is rewrapped as an SQLException below.
		int dec = Integer.parseInt(idText, 16);
		
		String wwpn = (String) MapperUtilities.retrieveKey(HOST_ID,inProperties);
		// WWPN is padded before building the host ID and the controller/WWPN columns, so shorter
		// CLI values map to the same row as full-length ones.
		wwpn = padWWPN(wwpn);
		
		// Host ID is built from the padded WWPN, so "ABC" on subsystem "S1" with collection 26
		// gives "IBMTSDS:S1-0000000000000ABC-26".
		String hostID = getHostIDString(ssName, wwpn, dec);
		//---------------------------------------------------------------------------
		  
		// #1 ID from Collection attr:
		modifiedProperties.put(HOST_ID, hostID);
		// #2 Element name
		modifiedProperties.put(HOST_ELEMENT_NAME, inProperties
			.get(HOST_ELEMENT_NAME));
		// #3 Subsystem FK
		modifiedProperties.put("SUBSYSTEM_ID".toLowerCase(), 
		  MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()));
		
		// Setting data ID cached under the profile name
		idText = (String) MapperUtilities.retrieveKey(COLLECTION_NAME,inProperties);
		// Only found if the lshosttype mapper has already run on this thread and cached the
		// profile's setting data ID; otherwise SETTING_DATA_ID is left unset.
		Integer sdID = (Integer) getThreadLocalCache().get(
			idText.toLowerCase());
		
		if(sdID != null){
		  modifiedProperties.put("SETTING_DATA_ID".toLowerCase(), sdID);
		}
		// #4 Controller COP (identical wtih WWPN)
		modifiedProperties.put("CONTOLLER_COP".toLowerCase(), 
		  wwpn.toUpperCase());
		// #5 WWPN
		modifiedProperties.put(WWPN_INTERN, wwpn.toUpperCase());

		// Host's volume group id
		modifiedProperties.put(HOST_CAPTION, inProperties.get(HOST_CAPTION));
		// Collection ID and name of the host connection
		modifiedProperties.put(COLLECTION_ID, inProperties.get(COLLECTION_ID));
		modifiedProperties.put(COLLECTION_NAME, inProperties.get(COLLECTION_NAME));

	  }catch (Exception e) {
		// All stuff to build unique host ID above can cause errors
		SQLException se = new SQLException("Encountered an error preparing Masking Info values for persistance.");
		se.initCause(e);
		throw se;
	  }
	}

	// /////////////////////////////////////////////////////////////////////////
	// Own function to formatting string used to refer to a Host object
	// /////////////////////////////////////////////////////////////////////////

	public static String getHostIDString(String ssName,
			String hostID, int collectionID) {
		// Build unique host ID to be stored in database.
		return "IBMTSDS" + ":" + ssName + "-" + hostID.toUpperCase() + "-"
				+ collectionID;
	}

	// /////////////////////////////////////////////////////////////////////////
	// Function to add leading zeros (use by different mappers)
	// /////////////////////////////////////////////////////////////////////////

	public static String padWWPN(String wwpn) {
		// Pad the WWPN to 16 characters
		if (wwpn.length() < 16) {
			// Pads with leading zeros only; a WWPN of 16 or more characters is returned unchanged.
			StringBuilder sb = new StringBuilder(); // Claim 1 object instead of 16
			for (int i = wwpn.length(); i < 16; i++) {
				sb.append("0");
			}
			// Add leading "0"
			wwpn = sb.toString() + wwpn;
		}
		return wwpn;
	}

	
}
