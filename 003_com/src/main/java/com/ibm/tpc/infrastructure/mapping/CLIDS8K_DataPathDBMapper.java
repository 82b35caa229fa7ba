package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.sql.SqlDataPath;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Maps one "lsdatapath" row into t_res_data_path, linking an initiator port, every target port of
 * the subsystem and each volume of the volume group; existing paths are updated and missing ones
 * are inserted.
 */
public class CLIDS8K_DataPathDBMapper extends DBAttributeMapper {

	public static final String section_name = "lsdatapath";

	private final String SELECT_IPORT_ID = "select port_id from t_res_port where name = ? FOR READ ONLY";

	private final String SELECT_TPORT_ID = "select port_id from t_res_port where subsystem_id = ? FOR READ ONLY";

	
	public static RegistrationData[] getRegistrationData() {
		String deviceType = "NAPI_DS8K";
		String version = null;
		RegistrationData mR1 = new RegistrationData(section_name, version, deviceType, null);

		return new RegistrationData[] { mR1 };
	}

	public CLIDS8K_DataPathDBMapper() {
		mapperVersion = 2;

		ColumnInfo ci = TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID");
		ci.setIsPrimaryKey();
		MapperInfo mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("INITIATOR_PORT_ID".toLowerCase(), mi);

		ci = TResDataPathTable.getColumnInfo("TARGET_PORT_ID");
		ci.setIsPrimaryKey();
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("TARGET_PORT_ID".toLowerCase(), mi);

		ci = TResDataPathTable.getColumnInfo("VOLUME_ID");
		ci.setIsPrimaryKey();
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("VOLUME_ID".toLowerCase(), mi);

		ci = TResDataPathTable.getColumnInfo("UNKNOWN_HOST_NAME");
		mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("UNKNOWN_HOST_NAME".toLowerCase(), mi);
		
		ci = TResDataPathTable.getColumnInfo("MASKING_INFO_ID");
		MapperInfo ref_table_mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("ref_masking_info_id".toLowerCase(), ref_table_mi);

		ci = TResDataPathTable.getColumnInfo("SUBSYSTEM_ID");
		ref_table_mi = new MapperInfo(ci);
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), ref_table_mi);
		
		m_htAttribToMapperInfo.put("DEVICE_LUN_ID".toLowerCase(),
				new MapperInfo(TResDataPathTable.getColumnInfo("DEVICE_LUN_ID")));
		
		// Set the specialized mappings
		addSpecializedMapping(TResDataPathTable
                .getColumnInfo("UPDATE_TIMESTAMP"),
                2);
		
		addSpecializedMapping(TResDataPathTable.getColumnInfo("DATA_PATH_ID"), 3);
	}

	/**
	 * Note: this method overrides the base class method, which is called for mapping data into the t_res_data_path table.
	 */
	@Override
	public MultiRowMapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException {
		MultiRowMapperResult mrmr = new MultiRowMapperResult();
		
		// Deadlock vars
		boolean retry = false;
		boolean autoCommitOn = false;
		int retryCount = 0;
		int deadlockTries = 3;
		
		// Auto-commit is switched off so the update and insert batches of one attempt commit
		// together; it is switched back on in the outer finally only when it was on at entry.
		autoCommitOn = conn.getAutoCommit();
		if (autoCommitOn) {
			conn.setAutoCommit(false);
		}

		try {
			// Start deadlock attempt loop
			do {
				retry = false;
				try {
					// mrmr is replaced only on success; a failed attempt is either retried after a
					// deadlock or rolled back and rethrown.
					mrmr = doPersistance(conn, props, scanID);
				} catch (BatchUpdateException bue) {
					logException(myClassname, "persist", bue, "Encountered an error executing batch SQL.");
					SQLException e = bue.getNextException();
					// Once here look at the current exception from the chain, if it's a deadlock set retry to true
					// then resume processing and return out of this method (which will force a retry)
					while ((e != null) && (!retry) && (retryCount <= deadlockTries)) {
						logException(myClassname, "persist", e, "Next exception in batch SQL exception chain.");
						if (SQLExceptionHelper.isDeadlock(conn, e)) {
							retryCount++;
							if (retryCount <= deadlockTries) {
								retry = true;
								logError(myClassname, "persist", "Exception was due to a deadlock, will reattempt.  Retry count is now " + retryCount + " out of " + deadlockTries);
							} else {
								logError(myClassname, "persist", "Exception was due to a deadlock, but all retries have been attempted so function will now fail out.  Check to see if any long running processes are locking the database table (t_res_data_path)");
							}
						}						
						e = e.getNextException();
					}
					if (!retry) {
						conn.rollback();
						throw bue;
					}
					// We fall out of this and do the commit since we are forcing a retry
				} catch (Exception e) {
					logException(myClassname, "persist", e, "Encountered an error trying to persist datapath information.");
					// The work of this attempt is rolled back and the failure is passed on
					conn.rollback();
					if (e instanceof SQLException) {
						throw (SQLException) e;
					}
					SQLException sqle = new SQLException(e.getMessage());
					sqle.initCause(e);
					throw sqle;
				} finally {
					try {
						conn.commit();
					} catch (SQLException e) {
						logException(myClassname, "persist", e, "Encountered an error commiting changes to DB.");
						throw e;
					}
				}	
			} while (retry);
		} finally {
			if (autoCommitOn) {
				conn.setAutoCommit(autoCommitOn);
			}
		}

		return mrmr;
	}

	/*
	 * This is the actual method to check for existing datapaths, update the 
	 * existing ones and add any that does not already exist.
	 */
	private MultiRowMapperResult doPersistance(DBConnection conn, Hashtable props, String scanID) throws Exception {

		MultiRowMapperResult mrmr = new MultiRowMapperResult();
		DBPreparedStatement batchUpdatePS = null;
		DBPreparedStatement batchInsertPS = null;

		try {
			String volumeGroupID = (String) props.get("volgrpid".toLowerCase());
			// "-" marks a host connection with no volume group; then nothing is written and an
			// empty result is returned.
			if ((volumeGroupID != null) && (volumeGroupID.compareTo("-") != 0)) {
				// get the VG(volume group)=>Vols(volume IDs) mapping stored in thread local cache
				String temp = "VOLGROUPID:" + volumeGroupID;
				String volumeNames = (String) getThreadLocalCache().get(temp.toLowerCase());
				// The volume group's comma-separated serial list comes from the thread local
				// cache, which must be filled earlier in the same thread; without it nothing is
				// persisted.
				if (volumeNames != null && !volumeNames.equals("-")) {
					// ref_port_id could still be null
					temp = (String) MapperUtilities.retrieveKey("ref_port_id", props);
					int hostPortID;
					if (temp != null) {
						hostPortID = Integer.parseInt(temp);
					} else {
						temp = (String) MapperUtilities.retrieveKey("wwpn", props);
						// When ref_port_id is absent the wwpn must be present, or toUpperCase
						// throws. If the port is not found, -1 is used as the initiator port id.
						hostPortID = getInitiatorPortID(conn, CLIDS8K_HostConnectToMaskingInfoDBMapper.padWWPN(temp.toUpperCase()));
					}

					// get the Vols(volume IDs)=>LUN IDs mapping stored in thread local cache
					temp = "VOLGROUPLUNS:" + volumeGroupID;
					Hashtable lunIDs = (Hashtable) getThreadLocalCache().get(temp.toLowerCase());

					// subsystem id of the top level system from the thread local cache
					int ssID = ((Integer) MapperUtilities.retrieveKey(
							"ref_toplevelsystem_id", getThreadLocalCache())).intValue();

					// Given a set of volume serial numbers, get their autoIDs, the volume mapping will be stored
					Hashtable<Integer, String> volIDs2LUNIDs = getVolumeIDs(conn, volumeNames, ssID, lunIDs);
					// get the subsystem's target ports
					Vector<Integer> tPortIDs = getTargetPortIDs(conn, ssID);

					// An empty result from either lookup, including one caused by a logged SQL
					// error, skips all writes and the detectability notice.
					if (volIDs2LUNIDs != null && (!volIDs2LUNIDs.isEmpty()) && tPortIDs != null && (!tPortIDs.isEmpty())) {
						/* Check for existing datapaths that match the II->ST->V mapping */
						// Key = targetPortID, Value = Hashtable where Key = volumeID, Value = data_path_id
						Hashtable<Integer, Hashtable<Integer, Integer>> pairsToUpdate = new Hashtable<Integer, Hashtable<Integer, Integer>>();
						// MASKING_INFO_ID must be present and numeric in props, or this throws
						// before any statement is prepared.
						int maskingInfoID = Integer.valueOf((String) props.get("MASKING_INFO_ID".toLowerCase()));
						// Finds the existing datapaths that need to be updated
						issueQuery(conn, hostPortID, tPortIDs, volIDs2LUNIDs, pairsToUpdate);
						
						/* Update the existing datapath entries */
						batchUpdatePS = conn.prepareStatement(SqlDataPath.getQueryString(SqlDataPath.napiDS8kUpdateSQL));
						Set<Integer> targetPortIDs = pairsToUpdate.keySet();
						for (Integer targetPortID : targetPortIDs) {
							Hashtable<Integer, Integer> volIDToDataPathID = pairsToUpdate.get(targetPortID);
							Set<Integer> volIDs = volIDToDataPathID.keySet();
							for (Integer volID : volIDs) {
								batchUpdatePS.setString(1, (String) props
										.get("HOST_ELEMENT_NAME".toLowerCase()));
								batchUpdatePS.setTimestamp(2, CurrentTime.getTimestamp());
								batchUpdatePS.setInt(3, maskingInfoID);
								String lunID = volIDs2LUNIDs.get(volID);
								// "-" is the marker getVolumeIDs stores when no LUN is known, so
								// it is written as NULL.
								if (lunID == null || lunID.equals("-")) {
									batchUpdatePS.setNull(4, Types.INTEGER);
								} else {
									batchUpdatePS.setInt(4, Integer.valueOf(lunID).intValue());
								}
								batchUpdatePS.setInt(5, hostPortID);
								batchUpdatePS.setInt(6, targetPortID);
								batchUpdatePS.setInt(7, volID);
								batchUpdatePS.addBatch();

								Integer dataPathID = volIDToDataPathID.get(volID);
								Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
								ht.put(TResDataPathTable.getColumnInfo("DATA_PATH_ID"), dataPathID);
								// The key in the result is the existing data_path_id, not a new
								// one.
								mrmr.addUpdatedRow(TResDataPathTable.getTablename(), dataPathID.toString(), ht);
							}
						}

						batchInsertPS = conn.prepareStatement(SqlDataPath.getQueryString(SqlDataPath.mapperInsert));
						
						// Look at each port ID from the SS array and check to see if it needs to be inserted
						Iterator<Integer> ssPIDs = tPortIDs.iterator();
						while (ssPIDs.hasNext()) {
							Integer ssPort = ssPIDs.next();
							
							// Get the vols on this port
							Hashtable<Integer, Integer> volIDToDataPathID = pairsToUpdate.get(ssPort);
							
							// Loop through each vol and figure out which need to be inserted
							Set<Integer> volIDs = volIDs2LUNIDs.keySet();
							Iterator<Integer> volumeIDs = volIDs.iterator();
							while (volumeIDs.hasNext()) {
								Integer volID = volumeIDs.next();
								String lunID = volIDs2LUNIDs.get(volID);

								if (volIDToDataPathID != null) {									
									// skip if exists
									if (volIDToDataPathID.keySet().contains(volID)) {
										continue;
									}
								}
								
								// Each new path gets its own id here, before the batch runs, so
								// the id in the result matches the row.
								int dataPathID = AutoIdentifier.getIdentifier(1, 1);
								
								batchInsertPS.setInt(1, dataPathID);
								batchInsertPS.setNull(2, Types.INTEGER);
								
								if (lunID == null || lunID.equals("-")) {
									batchInsertPS.setNull(3, Types.INTEGER);
								} else {
									batchInsertPS.setInt(3, Integer.valueOf(lunID).intValue());
								}
								
								batchInsertPS.setInt(4, hostPortID);
								batchInsertPS.setInt(5, ssPort);
								batchInsertPS.setInt(6, volID);

								batchInsertPS.setString(7, (String) props.get("HOST_ELEMENT_NAME".toLowerCase()));
								batchInsertPS.setTimestamp(8, CurrentTime.getTimestamp());
								batchInsertPS.setInt(9, maskingInfoID);
								batchInsertPS.setInt(10, ssID);
								batchInsertPS.setNull(11, Types.SMALLINT);
								batchInsertPS.setNull(12, Types.SMALLINT);

								batchInsertPS.addBatch();
								
								Hashtable<ColumnInfo, Object> ht = new Hashtable<ColumnInfo, Object>();
								ht.put(TResDataPathTable.getColumnInfo("DATA_PATH_ID"), new Integer(dataPathID));
								mrmr.addInsertedRow(TResDataPathTable.getTablename(), Integer.toString(dataPathID), ht);
							}
						
						}
						
						// Execute statements
						batchUpdatePS.executeBatch();
						batchInsertPS.executeBatch();
						
                        // Register with the Detectability as having updated t_res_data_path
                        DetectabilityService.tableUpdated(scanID,
                                TResDataPathTable.getTablename(),
                                new Hashtable<ColumnInfo, String>());
					}

				}
			}
		} finally {
			if (batchUpdatePS != null) {
				batchUpdatePS.close();
			}
			if (batchInsertPS != null) {
				batchInsertPS.close();
			}
		}
		
		return mrmr;
	}

	/**
	 * Looks for existing datapaths and puts them in pairsToUpdate
	 */
	private void issueQuery(DBConnection conn, int hostPortID, Vector<Integer> tPortIDs,
			Hashtable<Integer, String> volIDs2LUNIDs, Hashtable<Integer, Hashtable<Integer, Integer>> pairsToUpdate) throws SQLException {
		DBPreparedStatement queryPS = null;
		try {
			if (tPortIDs != null && tPortIDs.size() > 0 && volIDs2LUNIDs != null
					&& volIDs2LUNIDs.size() > 0) {
				// build the query to determine which data paths need to be updated
				StringBuffer querySQL = new StringBuffer(SqlDataPath.getQueryString(SqlDataPath.napiDS8kQuerySQL));
				querySQL.append(" AND TARGET_PORT_ID in ( ");		
				Iterator tportIDs = tPortIDs.iterator();
				while (tportIDs.hasNext()) {
					querySQL.append(((Integer) tportIDs.next()).intValue());
					querySQL.append(",");
				}
				// The last character is the trailing comma, which is overwritten. For ports 5,7
				// the text becomes "... in ( 5,7 ) AND VOLUME_ID in ( ".
				querySQL.replace(querySQL.length() - 1, querySQL.length(), " ) AND VOLUME_ID in ( ");
				Set<Integer> volIDs = volIDs2LUNIDs.keySet();
				for (Integer volAutoID : volIDs) {
					querySQL.append(volAutoID);
					querySQL.append(",");
				}
				querySQL.replace(querySQL.length() - 1, querySQL.length(), " )");
				querySQL.append(" FOR READ ONLY");

				queryPS = conn.prepareStatement(querySQL.toString());
				queryPS.setInt(1, hostPortID);
				// execute query
				DBResultSet queryResults = queryPS.executeQuery();
				// Columns are read by position as data path id, target port id and volume id, so
				// the order in napiDS8kQuerySQL must match.
				while (queryResults.next()) {
					int dataPathAutoID = queryResults.getInt(1);
					int targetPortID = queryResults.getInt(2);
					int volumeID = queryResults.getInt(3);
					Hashtable<Integer, Integer> volIDtoDataPathID = pairsToUpdate.get(targetPortID);
					if (volIDtoDataPathID == null) {
						volIDtoDataPathID = new Hashtable<Integer, Integer>();
					}
					volIDtoDataPathID.put(volumeID, dataPathAutoID);
					pairsToUpdate.put(targetPortID, volIDtoDataPathID);
				}

			}
		} catch (SQLException e) {
			// The error is logged but not rethrown, so the caller treats it as no existing paths.
			logException(myClassname, "issueQuery", e, "Encountered an error trying to query for existing datapath information.");
		} finally {
			if (queryPS != null) {
				try {
					queryPS.close();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

	}

	/**
	 * Get target ports for the given subsystem
	 */
	private Vector<Integer> getTargetPortIDs(DBConnection conn, int ssID) {
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		Vector<Integer> portVect = new Vector<Integer>();
		try {			
			ps = conn.prepareStatement(SELECT_TPORT_ID);
			ps.setInt(1, ssID);
			rs = ps.executeQuery();

			while (rs.next()) {
				portVect.add(new Integer(rs.getInt(1)));
			}
		} catch (SQLException sqle) {
			logException(myClassname, "getTargetPortIDs", sqle, 
					"Unabled to retrieve PORT_ID values from T_RES_PORT where the SUBSYSTEM_ID value is " + ssID);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					// We can ignore this
				}
			}
		}
		// An empty vector is returned both when the subsystem has no ports and on a SQL error.
		return portVect;
	}

	/**
	 * given a wwpn, retrieve it's initiator port id,
	 */
	private int getInitiatorPortID(DBConnection conn, String wwpn) {
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		// only the first matching entry for the WWPN is used
		int portID = -1;

		try {
			ps = conn.prepareStatement(SELECT_IPORT_ID);
			ps.setString(1, wwpn);
			rs = ps.executeQuery();

			// Only the first matching row is used; if none matches or the query fails, -1 is
			// returned.
			if (rs.next()) {
				portID = rs.getInt(1);
			}
		} catch (SQLException sqle) {
			logException(myClassname, "getInitiatorPortID", sqle, 
					"Error retrieving port_id value from t_res_port for WWN " + wwpn);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					// We can ignore this
				}
			}
		}

		return portID;
	}

	/**
	 * given the list of volumes, retrieve their autoIDs,
	 * @param volumes - comma delimited list of serial numbers
	 * @return map of volume autoID to LUN ID ("-" when unknown)
	 */
	private Hashtable<Integer, String> getVolumeIDs(DBConnection conn, String volumes, int ssID, Hashtable lunIDs) {		
		
		// One placeholder is built per serial, e.g. "A,B,C" gives "?, ?, ?". An empty string still
		// gives one element, so the list is never empty.
		String[] volSerials = volumes.split(",");
		StringBuffer volPlaceholders = new StringBuffer();
		for (int i = 0; i < volSerials.length; i++) {
			volPlaceholders.append(i == 0 ? "?" : ", ?");
		}
		
		// ssID is an int, so concatenating it into the SQL cannot inject text; the serials are
		// bound as parameters.
		String SELECT_VOL_IDs = "SELECT svid, serial_number FROM t_res_storage_volume WHERE subsystem_id = " + ssID +
			" AND serial_number in (";
		
		Hashtable<Integer, String> volIDs2LUNIDs = new Hashtable<Integer, String> ();
		
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		int id;
		String serial;
		String lunID;
		
		try {
			SELECT_VOL_IDs = SELECT_VOL_IDs + volPlaceholders + ") FOR READ ONLY";
			ps = conn.prepareStatement(SELECT_VOL_IDs);
			for (int i = 0; i < volSerials.length; i++) {
				ps.setString(i + 1, CLIDS8K_VolumesToDBMapper.correctVolumeSerialNumber(volSerials[i]));
			}
			rs = ps.executeQuery();			
			while (rs.next()) {
				// Get vol ID and serial num
				id = rs.getInt(1);
				serial = rs.getString(2);
				// The lookup uses the serial stored in the DB, so lunIDs must be keyed the same
				// way. A null lunIDs map throws here.
				lunID = (String) lunIDs.get(serial);
				if (lunID == null) {
					lunID = "-";
				}
				volIDs2LUNIDs.put((Integer)id, lunID);
			}
		} catch (SQLException sqle) {
			logException(myClassname, "getVolumeIDs", sqle, 
					"Encountered an error trying to retrieve the autoIDs associated with the these volume serial numbers: " + volumes);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
					// We can ignore this
				}
			}
		}		
		
		return volIDs2LUNIDs;
	}	

	/**
	 * Verifies all volume serial numbers and adds qutoes around them for the SQL query statements
	 * @param volumes - comma delimited list of serial numbers
	 * @return
	 */
	protected static String correctSerialNumbersAndAddQuotesToVolumeList(String volumes) {
		String[] volString = volumes.split(",");
		String[] vols = new String[volString.length];
		StringBuffer returnStr = new StringBuffer();
		for (int i=0; i<vols.length; i++) {
			String volSerial = CLIDS8K_VolumesToDBMapper.correctVolumeSerialNumber(volString[i]);
			if (i==0) {
				returnStr = new StringBuffer("'"+volSerial+"'");
			} else {
				returnStr.append(", '"+volSerial+"'");
			}
		}
		return returnStr.toString();
	}
}
