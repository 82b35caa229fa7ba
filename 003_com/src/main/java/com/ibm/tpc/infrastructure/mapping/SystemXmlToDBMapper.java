/*
 * Writes one row of the Host table from a SystemXml attribute table, updating a matching row or
 * inserting a new one. persist runs the data converter, then picks an identifier from UniqueIdXml
 * or GUID (dotted values are passed through GuidO), hostname and IP address. It builds an OR where
 * clause from whichever are present, tries an update and inserts with a fresh COMPUTER_ID when
 * nothing matched. After commit it passes that COMPUTER_ID and the scan ID to
 * DetectabilityService.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.sql.SqlHost;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This mapper is used to update attributes in the Host table.
 */

public class SystemXmlToDBMapper extends DBAttributeMapper {
	
	private static final String GUID = "GUID";
	private static final String HOSTNAME = "Hostname";
	private static final String IPADDRESS = "IP Address";
	
	public SystemXmlToDBMapper(){
		super();
		mapperVersion = 2;
		// The key is lower-cased here; persist applies the conversion through
		// performDataConversion before it reads "UniqueIdXml".
		m_dataConverter.addComplexDataConversion("UniqueIdXml".toLowerCase(), ":", 2);	
		
	}
	
	/**
	 * This method defines the CIM class that this class maps with to take MapperResult
	 * and to do persist using this mapper.
	 * 
	 * @return  An array containing the RegistrationData for classes that this class maps.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "SystemXml";
		// Only the class name is set; the other three registration fields are passed as null.
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
		DBAttributeMapper.RegistrationData mR1 = 
			new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}
	
	//doubles single quotes so a value can be placed inside a SQL string literal
	private static String quoteValue(String value) {
		// For example O'Brien becomes O''Brien; callers only pass values already checked to be
		// non-null.
		return value.replace("'", "''");
	}
	
	/**
	 * Performs the task of inserting or updating the given current CIM instance
	 * value for "this" mapper from the given CIM instance.
	 * 
	 * @param   conn            Connection that is used to make database calls.
	 * @param   htValues        CIM instance information.
	 */
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
			throws SQLException {
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname, methodName, new Object[] {conn, htValues, scanID});
		
		MapperResult mr = new MapperResult();
		
		m_dataConverter.performDataConversion(htValues);

		//we expect UniqueIdXml
		String guid = (String)htValues.get("UniqueIdXml");
		
		//if guid null, fall back to GUID
		if (guid == null) {
			guid = (String) htValues.get(GUID);
		}
		
		// Only values containing a dot are converted; if GuidO rejects one, the GUID is dropped
		// and matching falls back to hostname and IP.
		if (guid != null && guid.indexOf('.') >= 0) {
			try {
				GuidO guidO = new GuidO(guid);
				guid = guidO.toNoDotString();			
			} catch (Exception exp) {
				guid = null;
			}
		}

		//need to check at least one of hostname, IP address, or guid (Note: guid can be null)
		String hostname = (String) htValues.get(HOSTNAME);
		String ip = (String) htValues.get(IPADDRESS);
		
		// Fails before any database access when nothing is left to identify the host.
		if (guid == null && hostname == null && ip == null)
		{
			throw new SQLException("SystemXml mapper requires at least one of the following attributes: "
					+ "Hostname, IP Address, and GUID (or UniqueIdXml.");
		}

		String whereStmt = "";
		
		//create a where statement based off the parameters:
		if (guid != null) {
			// Any one identifier matching is enough, so an update can touch several rows, e.g.
			// guid "A" and hostname "h" give " where GUID = 'A' OR HOST_NAME = 'h'".
			whereStmt = " where GUID = '" + quoteValue(guid) + "'";
			if (hostname != null) {
				whereStmt = whereStmt + " OR HOST_NAME = '" + quoteValue(hostname) + "'";
			} 
			if (ip != null) {
				whereStmt = whereStmt + " OR IP_ADDRESS = '" + quoteValue(ip) + "'";
			}
		}
		else if (hostname != null) {
			whereStmt = " where HOST_NAME = '" + quoteValue(hostname) + "'";
			if (ip != null) {
				whereStmt = whereStmt + " OR IP_ADDRESS = '" + quoteValue(ip) + "'";
			}
		}
		else {
			// ip is non-null here, because the check above rejected the case where all three are
			// null.
			whereStmt = " where IP_ADDRESS = '" + quoteValue(ip) + "'";
		}
		//now we have a where statement that can be used in an update
		
		// data to push into db
		boolean hasHostname = hostname != null;
		boolean hasIp = ip != null;
		boolean hasGuid = guid != null;
		// Missing values become empty strings in the Host object and the result table, but the has
		// flags keep them out of the update parameters, so an update never blanks an existing
		// column.
		if(hostname==null) hostname="";
		if(ip==null) ip="";
		if(guid==null) guid="";
		
		Vector columnInfos = new Vector();
		Vector valueList = new Vector();
		Hashtable values = new Hashtable();
		
		Host host = new Host();
		host.setDetectable((short) 1);
		// DETECTABLE and UPDATE_TIMESTAMP are always written, on update and on insert.
		values.put(Host.getColumnInfo("DETECTABLE"), "1");
		columnInfos.add(Host.getColumnInfo("DETECTABLE"));
		valueList.add("1");
				
		Timestamp time = CurrentTime.getTimestamp(conn);
		host.setUpdateTimestamp(time);
		ColumnInfo updateTimestampColumn = Host.getColumnInfo("UPDATE_TIMESTAMP");
		values.put(updateTimestampColumn, time);
		columnInfos.add(updateTimestampColumn);
		valueList.add(time);
		
		host.setGuid(guid);
		values.put(Host.getColumnInfo("GUID"), guid);
		if (hasGuid) {
			columnInfos.add(Host.getColumnInfo("GUID"));
			valueList.add(guid);
		}
		
		host.setHostName(hostname);
		values.put(Host.getColumnInfo("HOST_NAME"), hostname);
		if (hasHostname) {
			columnInfos.add(Host.getColumnInfo("HOST_NAME"));
			valueList.add(hostname);
		}
		
		host.setIpAddress(ip);
		values.put(Host.getColumnInfo("IP_ADDRESS"), ip);
		if (hasIp) {
			columnInfos.add(Host.getColumnInfo("IP_ADDRESS"));
			valueList.add(ip);
		}

		// columnInfos and valueList are parallel and must be added to in the same order.
		Hashtable params = ComplexQuery.generateHashtable(columnInfos, valueList);
		
		DBResultSet rs = null;
		int rowsEffected = 0;
		
		//this will try to update, if no entry exists for the parameters, it will return 0
		//and cause a new entry to be made in the database
		rowsEffected = SqlHost.sqlUpdate(conn, 0, whereStmt, params);
		
		int autoId = -1;
		
		//add generated autoId in hashtable for detectability test
		Hashtable autoIDHash = new Hashtable();
		
		// DISCOVERED_TIME and COMPUTER_ID are set only for a new row; an updated row keeps its
		// existing values.
		if (rowsEffected == 0) {
			
			host.setDiscoveredTime(time);
			values.put(Host.getColumnInfo("DISCOVERED_TIME"), time);
			
			autoId = AutoIdentifier.getIdentifier(1, 1);
			host.setComputerId(autoId);
			values.put(Host.getColumnInfo("COMPUTER_ID"), String.valueOf(autoId));
			
			boolean insert = host.insert(conn, values);
			
			// If the insert returns false, nothing is recorded in the result, but the commit and
			// detectability call still run with the new autoId.
			if(insert){
				mr.addInsertedRow(Host.getTablename(), values);
			}
			
		} else {
			mr.addUpdatedRow(Host.getTablename(), values);

            //read back the COMPUTER_ID of the updated row for the detectability notification
            try {
                // Re-runs the same where clause and reads only the first row, so when several rows
                // matched, the first one returned supplies COMPUTER_ID; on any failure autoId
                // stays -1.
                rs = SqlHost.sqlQuery(conn, 1, whereStmt, null);
                rs.next();
                autoId = rs.getInt("COMPUTER_ID");
                rs.close();
            }
            catch (Exception e) {
                logException(myClassname, methodName, e, "Attempt to retrieve auto-generated COMPUTER_ID value from T_RES_HOST failed.");
            }
            

		}

		// Both paths commit here, before the detectability call, whose own failures are only
		// logged.
		conn.commit();		
		
		// Carries -1 when reading back COMPUTER_ID failed after an update.
		autoIDHash.put(Host.getColumnInfo("COMPUTER_ID"), String.valueOf(autoId));

		try {
			DetectabilityService.tableUpdated(scanID, Host.getTablename(), autoIDHash);    	 		
		} catch (Exception e) {
			logException(myClassname, methodName, e, "Call to detectability layer's tableUpdated function produced following exception.  Will attempt to continue.");
		}
	
		logExit(myClassname, methodName, mr);
		
		return mr;
	}
}
