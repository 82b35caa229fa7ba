package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.disk.monitor.napi.xiv.XIVMapVolumeHandler;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DataPath;
import com.ibm.tpc.util.PortUtils;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Mapper that maps events found during mapvolume invocation to the T_RES_DATA_PATH table.
 *
 */
public class XIVCLI_MapVolEventMapper extends DBAttributeMapper
{
	public static final String section_name = "xiv_mapvolevents";
	public static final String VENDOR = "IBM";
	public static String NAMEFORMAT = DBConstants.getValueFromKey("SMISName_Format", "hid");
	private static final int FC_WWN =Integer.valueOf(DBConstants.getValueFromKey("Name_Format", "FC_WWN"));
	/**
	 * Registration information to be used when attempting to find mappers for any type of reference object
	 *
	 * @return array of data for defining how the mapper of DataPaths is used
	 */
	public static RegistrationData[] getRegistrationData()
	{
		String deviceType = "NAPI_XIV";
		String version = null;

		RegistrationData mR1 = new RegistrationData( section_name, version, deviceType, null );
		return new RegistrationData[] { mR1 };
	}

	ColumnInfo Id = null;

	/**
	 * do a query that will find existing data paths and add them to the HashMap
	 *
	 * @param pConn -- the live connection to use
	 * @param initiatorPorts -- the list of DataPath object for which we want to look for matches
	 * @param targetPortIDs -- the list of TargetPorts
	 * @param pairsToUpdate -- an incomplete hash of initiator/target port pair
	 * @throws SQLException to allow calling methods the ability to handle this situation
	 */
	private void issueQuery(DBConnection pConn,
							ArrayList<DataPath> initiatorPorts,
							ArrayList<Integer> targetPortIDs,
							HashMap<Integer, HashMap<Integer, Integer[]>> pairsToUpdate,
							int volumeId) throws SQLException
	{
		DBPreparedStatement statement = null;
		final String methodName = "issueQuery";
		logEntry(myClassname, methodName, new Object[] {pConn, initiatorPorts, targetPortIDs, pairsToUpdate, volumeId});
		try
		{
			// do a query and add any found data path entries to the data structure
			StringBuilder sb = new StringBuilder();
			sb.append("select " +
					"INITIATOR_PORT_ID" + ", " +
					"DATA_PATH_ID" + ", " +
					"TARGET_PORT_ID" + ", " +
					"VOLUME_ID" + ", " +
					"MASKING_INFO_ID" + " " +
					"from " + "T_RES_DATA_PATH" + " " +
					"where " +
					"INITIATOR_PORT_ID" + " in (");
			// for this DB2 query to be efficient and prevent table locks, we want to load all found existing paths into memory
			// build the query string
			for (int i=0 ; i < initiatorPorts.size() ; i++)
			{
				DataPath dp = initiatorPorts.get(i);
				if (i != 0)
				{
					sb.append(",");
				}
				// Ids are appended straight into the SQL text, so an empty initiator or target
				// list yields "in ()", which is not valid SQL.
				sb.append(dp.getInitiatorPortId());
			}
			sb.append(") AND " +
					"TARGET_PORT_ID" + " in (");
			for (int i=0 ; i < targetPortIDs.size() ; i++)
			{
				Integer tPortID = targetPortIDs.get(i);
				if (i != 0)
				{
					sb.append(",");

				}
				sb.append(tPortID);
			}
			sb.append(") AND " + "VOLUME_ID" + " = ");
			sb.append(volumeId);
			String sqlString = sb.toString();
			logInfo(myClassname, methodName, "Executed query: " + sqlString);

			statement = pConn.prepareStatement(sqlString);
			DBResultSet queryResults = statement.executeQuery();

			int column = 1;
			while (queryResults.next())
			{
				int initiatorPortAutoID = queryResults.getInt(column++);
				int dataPathAutoID = queryResults.getInt(column++);
				int targetPortID = queryResults.getInt(column++);
				// Columns are read by position, so this skip keeps MASKING_INFO_ID at the fifth
				// column; the select list order must match these reads.
				column++; // the volume column is not needed
				int maskingInfoID = queryResults.getInt(column++);

				// store
				HashMap<Integer, Integer[]> initiatorPairsToUpdate = pairsToUpdate.get(initiatorPortAutoID);
				if (initiatorPairsToUpdate == null)
				{
					initiatorPairsToUpdate = new HashMap<Integer, Integer[]>();
					pairsToUpdate.put(initiatorPortAutoID, initiatorPairsToUpdate);
				}

				// secondary level map is linking masking info with a persisted Datapath
				initiatorPairsToUpdate.put(targetPortID, new Integer[] {dataPathAutoID, maskingInfoID});

				// The column counter is shared across rows and must be reset after each row, or
				// the next row would read past the fifth column.
				column=1;
			}

			sqlString = null;
			sb= null;
		}
		catch (SQLException e)
		{
			logException(myClassname, "issueQuery", e, "Encountered an error trying to query for existing datapath information.");
			throw e;
		}
		finally
		{
			if (statement != null)
			{
				try
				{
					statement.close();
				}
				catch (Exception ignore){}
			}
		}
	}

	/**
	 * Method for mapping provided data for a list of Data Paths
	 *
	 * @param pConn an open and valid connection to perform mapping tasks on
	 * @param props - Individual dictionary to map from
	 * @param scanId scan ID to use for instance data
	 *
	 */
	@SuppressWarnings("unchecked")
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable props, String scanId) throws SQLException
	{
		MapperResult mapperResult = new MapperResult();

		String subsystemAutoID = (String) props.get("SUBSYSTEM_ID".toLowerCase());
		String lun = (String) props.get("DEVICE_LUN_ID".toLowerCase());
		String svid = (String) props.get("VOLUME_ID".toLowerCase());
		String hostName = (String) props.get("UNKNOWN_HOST_NAME".toLowerCase());
		ArrayList<XIVMapVolumeHandler.TargetPort> targetPorts = (ArrayList<XIVMapVolumeHandler.TargetPort>) props.get("targetportlist");
		ArrayList<XIVMapVolumeHandler.MaskingInfo> hostInitiatorPorts = (ArrayList<XIVMapVolumeHandler.MaskingInfo>) props.get("hostportlist");

		String hostInitiatorPort = ""; // variable for keeping track of host port ID during exceptions
		String maskingInfoId = ""; // variable for keeping track of masking ID during exceptions
		boolean autoCommitOn = false;

		DBPreparedStatement batchInsertPS = null;
		DBPreparedStatement selectPS = null;

		try
		{
			autoCommitOn = pConn.getAutoCommit();
			// Auto-commit is turned off so the batch runs in one transaction, and the finally
			// block restores it.
			if (autoCommitOn) pConn.setAutoCommit(false);
			//don't continue if we have no events
			if (svid != null && hostInitiatorPorts != null && !hostInitiatorPorts.isEmpty() && targetPorts != null && !targetPorts.isEmpty())
			{
				int columnCount = 0;
				int datapathID = 0;
				String insertDPSQL =
				"insert into " + "T_RES_DATA_PATH"
				+ " (" + "DATA_PATH_ID"
	    		+ "," + "HOST_LUN_ID"
	    		+ "," + "DEVICE_LUN_ID"
	    		+ "," + "INITIATOR_PORT_ID"
	    		+ "," + "TARGET_PORT_ID"
	    		+ "," + "VOLUME_ID"
	    		+ "," + "UNKNOWN_HOST_NAME"
	    		+ "," + "UPDATE_TIMESTAMP"
	    		+ "," + "MASKING_INFO_ID"
	    		+ "," + "SUBSYSTEM_ID"
	    		+ "," + "OFFLINE"
	    		+ "," + "VPATH"
				+ ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

				String selectDPSQL = "select " + "DATA_PATH_ID" +
						" from " + "T_RES_DATA_PATH" +
						" where " + "UNKNOWN_HOST_NAME" + " = ? and "
								+ "INITIATOR_PORT_ID" + " = ? and "
								+ "TARGET_PORT_ID" + " = ? and "
								+ "VOLUME_ID" + " = ? and "
								+ "DEVICE_LUN_ID" + " = ? and "
								+ "SUBSYSTEM_ID" + " = ?";

				selectPS = pConn.prepareStatement(selectDPSQL);

				// Create objects as necessary
				batchInsertPS = pConn.prepareStatement(insertDPSQL);

				// for each host port, an acl must exist
				for (XIVMapVolumeHandler.MaskingInfo maskingInfo : hostInitiatorPorts)
				{
					hostInitiatorPort = maskingInfo.initPort;
					maskingInfoId = maskingInfo.maskingInfoId;

					boolean isInitiatorFC = PortUtils.isWWN(maskingInfo.initPort);

					// skip iSCSI initiators unless iSCSI support is enabled
					if (!isInitiatorFC && !Toggles.ISCSI_SUPPORT.isToggleOn())
					{
						continue;
					}

					//For each Target port, a Data Path needs to exist
					for (XIVMapVolumeHandler.TargetPort targetPort : targetPorts)
					{
						// Name formats are compared as ints against the FC_WWN code read from
						// DBConstants at class load.
						boolean isTargetPortFC = targetPort.getNameFormat() == FC_WWN;
						// Only FC-to-FC or iSCSI-to-iSCSI pairs get a data path.
						if (isInitiatorFC != isTargetPortFC)
						{
							continue; // Dont map fc with iscsi
						}

						columnCount = 0;

						selectPS.setString(++columnCount, hostName);
						// The port, volume, LUN and subsystem values arrive as strings and must
						// parse as int; a NumberFormatException ends the whole loop and is logged
						// by the catch-all.
						selectPS.setInt(++columnCount, Integer.parseInt(hostInitiatorPort));
						selectPS.setInt(++columnCount, Integer.parseInt(targetPort.getPortID()));
						selectPS.setInt(++columnCount, Integer.parseInt(svid));
						selectPS.setInt(++columnCount, Integer.parseInt(lun));
						selectPS.setInt(++columnCount, Integer.parseInt(subsystemAutoID));

						DBResultSet rs = selectPS.executeQuery();
						// If several rows match, the id from the last row is kept; only a zero
						// result leads to an insert.
						while(rs.next()){
							datapathID = rs.getInt(1);
						}
						rs.close();

						// Inserts are only batched here and are not visible to the select until
						// executeBatch runs, so a duplicate pair in the input lists is inserted
						// twice.
						if(datapathID == 0){
							columnCount = 0;
							// HOST_LUN_ID and OFFLINE are written as 0 and VPATH as NULL for every
							// new path.
							batchInsertPS.setInt(++columnCount, AutoIdentifier.getIdentifier(1, 1));
							batchInsertPS.setInt(++columnCount, 0);
							batchInsertPS.setInt(++columnCount, Integer.parseInt(lun));
							batchInsertPS.setInt(++columnCount, Integer.parseInt(hostInitiatorPort));
							batchInsertPS.setInt(++columnCount, Integer.parseInt(targetPort.getPortID()));
							batchInsertPS.setInt(++columnCount, Integer.parseInt(svid));
							batchInsertPS.setString(++columnCount,hostName);
							batchInsertPS.setTimestamp(++columnCount, CurrentTime.getTimestamp());
							batchInsertPS.setInt(++columnCount, Integer.parseInt(maskingInfoId));
							batchInsertPS.setInt(++columnCount, Integer.parseInt(subsystemAutoID));
							batchInsertPS.setInt(++columnCount, 0);
							batchInsertPS.setNull(++columnCount, Types.SMALLINT);

							batchInsertPS.addBatch();
						}
						// Reset so the next target port starts from "not found"; without it a hit
						// for one pair would suppress the insert for the next.
						datapathID = 0;
					}
				}
				batchInsertPS.executeBatch();
			}
		}
		catch (BatchUpdateException bue)
		{
			this.logException(myClassname,
					"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					bue,
                    "Encountered an error executing batch SQL.");
		}
		// catch all
		catch (Exception e)
		{
			this.logException(myClassname,
					"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					e,
                    "Encountered an error trying to persist datapath information.");
		}
		finally
		{
			try{
				// Commit runs even after an exception, so any statements already executed on this
				// connection are kept rather than rolled back.
				pConn.commit();
			}
			catch (Exception ignore)
			{
			}


			// must do this to ensure that if there was an exception we leave things in the state they were passed in.
			if (autoCommitOn)
			{
				try
				{
					pConn.setAutoCommit(autoCommitOn);
				}
				catch (Exception exc)
				{
					this.logException(myClassname,
							"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
							exc,
                            "Unable to restore autoCommit setting.");
				}
			}

			if (selectPS != null)
			{
				try
				{
					selectPS.close();
				}
				catch (Exception exc)
				{
					this.logException(myClassname,
							"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
							exc,
                            "Unable to close preparedStatement.");
				}
			}
			if (batchInsertPS != null)
			{
				try
				{
					batchInsertPS.close();
				}
				catch (Exception exc)
				{
					this.logException(myClassname,
							"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
							exc,
                            "Unable to close preparedStatement.");
				}
			}
		}

		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
		return mapperResult;
	}

	/**
	 * Convenience method for creating a key to hold association information for masking info and Target Ports
	 *
	 * @param maskingInfoID ID of the masking info
	 * @param targetPortID ID of the target port
	 * @return key string for storing in hash table
	 */
	String makeMappingKey(String maskingInfoID, String targetPortID)
	{
		// For example, masking info "12" and target port "40" give the key "12:40".
		return maskingInfoID + ":" + targetPortID;
	}

	void printSQLException(SQLException e)
	{
		SQLException currentException = e;

		// Walks the chained exceptions so every error in a batch failure is printed, not only the
		// first.
		while (currentException != null)
		{
			System.err.println(" Error: " + currentException.getErrorCode() + " Message: " + currentException.getMessage());
			currentException = currentException.getNextException();
		}
	}
}
