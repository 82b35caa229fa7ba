/*
 * Maps a discovered object-storage cluster's property table onto a StorageSubsystem row, then
 * links that subsystem to its NAPI in the napi2device table. The constructor registers which
 * lower-cased property keys feed which columns, makes NAME plus NAME_FORMAT the primary key and
 * sets up divide-by-512 conversions for three capacity columns. persist rewrites the caller's
 * Hashtable with fixed and derived values, merges in display labels from lookupDisplayValues, lets
 * the superclass write the row, then publishes the generated subsystem ID in the thread-local
 * cache. handleNapi2Device reads that cached ID back, so it has to run after super.persist on the
 * same thread.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.MachineTypeLabels;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * StorageSubsystemDBMapper specific to Cleversafe Devices
 *
 */

public class Cleversafe_StorageSubsystemDBMapper extends DBAttributeMapper
{
	public final static String section_name = "storagesubsystem";
	public static final String VENDOR = "IBM";
	public static final String MODELNAME = "Cloud Object Storage";
	/**
	 * Not final, yet it is written into NAME_FORMAT on every persist and NAME_FORMAT is part of
	 * the primary key, so changing it makes later scans key their rows differently.
	 */
	public static String NAMEFORMAT = "0";	
	/**
	 * Input property whose value is stored in CODE_LEVEL; the key differs from the column name, so
	 * the mapping at the constructor is the only link between them.
	 */
	public static final String CLEVERSAFE_VERSION_PROPERTY = "release_level";
	public static final String CLEVERSAFE_NAME_PROPERTY = "cluster_name";

    private static final String NAME = "name";
    /**
     * Keys are lower-cased to match every other key in m_htAttribToMapperInfo and pParams;
     * lookupDisplayValues returns its map under these same keys so persist can merge it straight
     * into pParams.
     */
    private static final String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();
    private static final String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();
    private static final String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();
    	
	/**
	 * Shared, mutable list converted on every persist, so every cluster gets the same operational
	 * and consolidated status whatever the scan reported; a change here affects all instances.
	 */
	public static Vector operationalStatus = new Vector();
	static {
		operationalStatus.add("2");
	}
	
	/**
	 * Returns a single entry that ties the storagesubsystem section to the NAPI_CLEVERSAFE source.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		RegistrationData registrationData = new RegistrationData(
				section_name, null, "NAPI_CLEVERSAFE", null);
		return new RegistrationData[] { registrationData };
	}
	
	public Cleversafe_StorageSubsystemDBMapper()
	{
		mapperVersion = 2;
		
		// NAME and NAME_FORMAT are both flagged as primary key, so a row is identified by cluster
		// name together with the fixed name format.
		ColumnInfo nameCol = StorageSubsystem.getColumnInfo("NAME");
		nameCol.setIsPrimaryKey();
		MapperInfo nameColMapperInfo = new MapperInfo(nameCol);
		m_htAttribToMapperInfo.put(NAME, nameColMapperInfo);
		
		ColumnInfo nameFormat = StorageSubsystem.getColumnInfo("NAME_FORMAT");
		nameFormat.setIsPrimaryKey();
		MapperInfo nameFormatMapperInfo = new MapperInfo(nameFormat);
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), nameFormatMapperInfo);
				
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("IP_ADDRESS")));
		m_htAttribToMapperInfo.put("TYPE".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("TYPE")));
		m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("OS_TYPE")));
		m_htAttribToMapperInfo.put("CREDENTIAL_STATUS".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("CREDENTIAL_STATUS")));
		m_htAttribToMapperInfo.put("ACCESS_INFO".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("ACCESS_INFO")));
		m_htAttribToMapperInfo.put("DETECTABLE".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("DETECTABLE")));
		m_htAttribToMapperInfo.put("OPERATIONAL_STATUS".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("SERIAL_NUMBER")));
                
        // release_level arrives under its own key name rather than a column name, so it is
        // registered directly against CODE_LEVEL.
        m_htAttribToMapperInfo.put(CLEVERSAFE_VERSION_PROPERTY, new MapperInfo(StorageSubsystem.getColumnInfo("CODE_LEVEL")));
        
		m_htAttribToMapperInfo.put(COL_DISPLAY_PRODUCT_LABEL,
            new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_PRODUCT_LABEL")));
        m_htAttribToMapperInfo.put(COL_DISPLAY_MACHINE_TYPE,
            new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MACHINE_TYPE")));
        m_htAttribToMapperInfo.put(COL_DISPLAY_MODEL_NUMBER,
            new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MODEL_NUMBER")));
        	
		// use a type converter for capacities
		m_dataConverter.addCalculationDataConversion("ALLOCATED_CAPACITY".toLowerCase(), "/", "512");
		// Each capacity key gets a division by 512 and a column mapping under the same lower-cased
		// key; a raw value of 1024000 would be stored as 2000.
		m_htAttribToMapperInfo.put("ALLOCATED_CAPACITY".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("ALLOCATED_CAPACITY")));
		m_dataConverter.addCalculationDataConversion("AVAILABLE_CAPACITY".toLowerCase(), "/", "512");
		m_htAttribToMapperInfo.put("AVAILABLE_CAPACITY".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("AVAILABLE_CAPACITY")));
		m_dataConverter.addCalculationDataConversion("VG_CAPACITY".toLowerCase(), "/", "512");
		m_htAttribToMapperInfo.put("VG_CAPACITY".toLowerCase(), new MapperInfo(StorageSubsystem.getColumnInfo("VG_CAPACITY")));
	
		// SUBSYSTEM_ID is generated on insert; persist later reads the generated value back from
		// the modified rows of the result.
		ColumnInfo phIdInfo = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
		phIdInfo.setAutoGenerated();
		addSpecializedMapping(phIdInfo, 3);
		
		addSpecializedMapping(StorageSubsystem.getColumnInfo("UPDATE_TIMESTAMP"), 2);
	
		// set MODEL_ID to an empty String at persist
		addSpecializedMapping(StorageSubsystem.getColumnInfo("MODEL_ID"), 7);
		// set VENDOR_ID to "IBM" at persist
		addSpecializedMapping(StorageSubsystem.getColumnInfo("VENDOR_ID"), 6);
			
		// DETECTABLE is also in the plain attribute map above, so it has both a direct mapping and
		// a specialized one.
		addSpecializedMapping(StorageSubsystem.getColumnInfo("DETECTABLE"), 1);
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		MapperResult mr = null;
		final String methodName = "persist";
		TraceLogger.entry(getClass().getName(), methodName);
		
		if (pParams.get("IP_ADDRESS".toLowerCase()) == null) {
			String ip = (String)pParams.remove("device_ip");
			if(ip!=null){
				pParams.put("IP_ADDRESS".toLowerCase(), ip);
				pParams.put("ACCESS_INFO".toLowerCase() ,"https://" + ip);
			}
			
		}
		
		// Both values are required: Hashtable.put throws NullPointerException on a null value, so
		// a missing cluster_name or cluster_id aborts persist here.
		String clustername = (String) pParams.get(CLEVERSAFE_NAME_PROPERTY);		
		String clusterId = (String) pParams.get("cluster_id");
		
		pParams.put(NAME, clustername);
		getThreadLocalCache().put("ref_toplevelsystem_name", clustername);			
		
		// The cluster ID becomes the serial number and is also cached under the key "name", while
		// NAME itself holds the cluster name.
		pParams.put("SERIAL_NUMBER".toLowerCase(), clusterId);
		getThreadLocalCache().put("NAME".toLowerCase(), clusterId);
		pParams.put("DISPLAY_NAME".toLowerCase(), clustername);
		// These fixed values overwrite anything the scan supplied under the same keys.
		pParams.put("NAME_FORMAT".toLowerCase(), NAMEFORMAT);
		pParams.put("TYPE".toLowerCase(), MODELNAME);
		pParams.put("VENDOR_ID".toLowerCase(), VENDOR);
		pParams.put("MODEL_ID".toLowerCase(), "");
		pParams.put("OS_TYPE".toLowerCase(), String.valueOf(57));
		

			

		// Each status is stored only when its conversion yields a value; the consolidated status
		// is computed only when the bit value exists.
		String convertedOp = DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus);
		if (convertedOp != null) {
			pParams.put("OPERATIONAL_STATUS".toLowerCase(), convertedOp);
			
			String consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
			if(consolidatedStatus!=null){
				pParams.put("CONSOLIDATED_STATUS".toLowerCase(), consolidatedStatus);
			}
		}
		

		String totalCapacityStr = null;
		totalCapacityStr = (String) pParams.get("capacity");
		String utilizationStr = null;
		utilizationStr = (String) pParams.get("utilization");
		// Both strings must be present and not the literal text "null"; otherwise none of the
		// three capacity columns is filled.
		if (totalCapacityStr != null && utilizationStr != null && !totalCapacityStr.equalsIgnoreCase("null")
			&& !utilizationStr.equalsIgnoreCase("null")) {
			// -1 marks a failed parse; a bad number is logged and does not stop the persist.
			long totalCapacity = -1;
			try {
				totalCapacity = Long.parseLong(totalCapacityStr);
			} catch (final NumberFormatException e) {
				logError(Cleversafe_StorageSubsystemDBMapper.class.getName(), methodName, "Failed parseLong, totalCapacityStr=" + totalCapacityStr);
				logException(Cleversafe_StorageSubsystemDBMapper.class.getName(), methodName, e,  e.getMessage());
			}
			long utilization = -1;
			try {
				utilization = Long.parseLong(utilizationStr);
			} catch (final NumberFormatException e) {
				logError(Cleversafe_StorageSubsystemDBMapper.class.getName(), methodName, "Failed parseLong, utilizationStr=" + utilizationStr);
				logException(Cleversafe_StorageSubsystemDBMapper.class.getName(), methodName, e, e.getMessage());
			}

			// With capacity "1000000" and utilization "250000", AVAILABLE_CAPACITY becomes
			// "750000"; all three values are later divided by 512 by the converters set up in the
			// constructor.
			if (totalCapacity > -1 || utilization > -1) {
				final long availableCapacity = totalCapacity - utilization;
				pParams.put("AVAILABLE_CAPACITY".toLowerCase(), "" + availableCapacity);
			}
			// The raw input strings are stored unchanged as allocated and total capacity; only the
			// available value is derived.
			pParams.put("ALLOCATED_CAPACITY".toLowerCase(), utilizationStr);
			pParams.put("VG_CAPACITY".toLowerCase(), totalCapacityStr);
		}


		// The credential status is always set to PRESENT for this device type.
		pParams.put("CREDENTIAL_STATUS".toLowerCase(), "" + SubsystemCredentialStatus.PRESENT.toID());
	

		// Passes an empty machine type and model, so the first lookup matches only label rows with
		// an empty TPC_MACHINE_MODEL; the returned display values overwrite any same-named keys.
		pParams.putAll(lookupDisplayValues(pConn, VENDOR, MODELNAME, "", ""));
        mr = super.persist(pConn, pParams, pScanID);
        ColumnInfo ci = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
        // The generated ID comes back in the modified row for the StorageSubsystem table, keyed by
        // ColumnInfo, and is cached as a string under ref_toplevelsystem_id for handleNapi2Device.
        Hashtable modifiedRow = (Hashtable)mr.getModifiedRows().get(StorageSubsystem.getTablename());
        Integer ssID = new Integer((String)modifiedRow.get(ci));
        getThreadLocalCache().put("ref_toplevelsystem_id", String.valueOf(ssID));
        
        ci = StorageSubsystem.getColumnInfo("IP_ADDRESS");
		// The IP is cached the same way, whether it came from the scan or from device_ip.
		getThreadLocalCache().put("IP_ADDRESS".toLowerCase(),
				pParams.get("IP_ADDRESS".toLowerCase()));
		
		// Runs last because it depends on the subsystem ID cached just above.
		handleNapi2Device(pConn, pParams);

		TraceLogger.exit(getClass().getName(), methodName);

		return mr;
	}

	
	
	
	
	/**
	 * This method is responsible for persisting a correlation from this NAPI to the "DEVICE" that it is contained within,
	 * if any, to the napi2device table.
	 * @param connection The connection.
	 */
	private void handleNapi2Device(DBConnection connection, Hashtable props) {
		try {
			Napi2device napi2dev = new Napi2device();
			// Any failure in this method, including a missing cached ID, is caught at the bottom,
			// logged as STS1105E and not rethrown, so persist still returns its result.
			int ssID = Integer.parseInt(MapperUtilities.retrieveKey("ref_toplevelsystem_id", 
					getThreadLocalCache()).toString());
			
			String napiIDStr = (String) props.get("ref_napi_id");
			// Without a NAPI ID from the caller, the device's NAPIs are looked up; only exactly
			// one match is used, and zero, several, a null list or an exception end the method
			// without writing anything.
			if(napiIDStr==null){
				try {
					List<NAPI> napiList = NAPIManager.getNAPIManager().getNAPIByDeviceID(ssID);
					if (napiList == null || napiList.size() == 0 || napiList.size() > 1) {
						return;
					}
					NAPI napi = napiList.get(0);
					napiIDStr = String.valueOf(napi.getCliId());
					// The found ID is written back into props, which is the caller's pParams.
					props.put("ref_napi_id", napiIDStr);
				} catch (Exception ignore) {
					return;
				} 
			}
			
			int napiID = Integer.parseInt(napiIDStr);
			
			
			napi2dev.setDeviceId(ssID);
			napi2dev.setNapiId(napiID);
			// retrieve is used as an existence check: a new pair is inserted, an existing one only
			// gets a fresh timestamp; either way the connection is then committed.
			if (!napi2dev.retrieve(connection)) {
				napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
				napi2dev.insert(connection);
			} else {
				napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
				napi2dev.update(connection);
			}
			connection.commit();
		} catch (final Exception ex) {
			MessageLog.logMessage("STS1105E");
			ex.printStackTrace(MessageLog.getThreadLog());
		}
	}





	/**
	 * Get the displayable Product Label, Machine Type and Model Number for the
	 * input TPC VMT values. If the exact TPC TYPE is not found then (to be graceful) :-)<br>
	 * 1) use the "Preferred Designation Display Values" (e.g. default), else<br>
	 * 2) use the TPC type constructed from the input TPC Vendor and TPC Type values.
	 * @param pCon DBConnection
	 * @param pTPCVendor
	 * @param pTPCType, the TPC Type or Device or SubSystem Type Names, as reported by the STS device.
	 * @param pTPCType2, type2 aka machine type aka gType2 aka imachine type (for example ESS* 2105)
	 * @param pTPCModel, for example (for example ESS 800)
	 * @return Hashtable with the displayable product label, machine type and model number
	 */
	public Hashtable lookupDisplayValues(DBConnection pCon, String pTPCVendor, String pTPCType, String pTPCType2, String pTPCModel)
	{
		Hashtable result=new Hashtable();
		final String methodName = "lookupDisplayValues";
		logEntry(myClassname, methodName, new Object[] { pCon, pTPCVendor,pTPCType,pTPCType2,pTPCModel});
		DBResultSet mDBResult=null;
		String mSQLStatement="";

		//Get the Preferred Designation Display Values
		try
		{
			// First pass, most specific: vendor, device type group and machine model must all
			// match.
			mSQLStatement = "select * from "+MachineTypeLabels.getTablename()+
					" where "+"TPC_VENDOR_NAME"+" = '"+pTPCVendor+"' AND "+"TPC_DEVICE_TYPE_GROUP"+" = '"+pTPCType+"' AND "+"TPC_MACHINE_MODEL"+" = '"+pTPCType2+"'";
			mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			int count = 0;
			boolean displaydefaultfound = false;
			// A row flagged DEFAULT = 1 wins, but only the first one; when no default has been
			// seen yet, row 0 fills the map. A later default overwrites only its non-blank fields,
			// so with row 0 label "A", type "X" and a default row with label "B" and a blank type,
			// the result is label B, type X.
			while (mDBResult.next()){
				String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
				String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
				String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
				short tempDefault = mDBResult.getShort("DEFAULT");
				//Only the first row marked as DEFAULT is taken
				if((!displaydefaultfound)&&(tempDefault==1)){
					// Values are trimmed, and blank or whitespace-only values are skipped so they
					// never replace an earlier value.
					if(tempProductLabel!=null&&(tempProductLabel.trim().length()>0)){
						result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
					}
					if(tempMachineType!=null&&(tempMachineType.trim().length()>0)){
						result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					}
					if(tempModelNumber!=null&&(tempModelNumber.trim().length()>0)){
						result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					}
					displaydefaultfound=true;
				}else if(count==0){
					//If DEFAULT haven't been found, still want to set it to something if its the first index.
					if(tempProductLabel!=null&&(tempProductLabel.trim().length()>0)){
						result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
					}
					if(tempMachineType!=null&&(tempMachineType.trim().length()>0)){
						result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					}
					if(tempModelNumber!=null&&(tempModelNumber.trim().length()>0)){
						result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					}
				}
				count++;
			}
			//If we've found results, even the default values are not available, return the 1st match
			if(result.size()>0){
				// A missing model number falls back to the caller's model; persist passes "",
				// since a null here would make Hashtable.put throw.
				if(result.get(COL_DISPLAY_MODEL_NUMBER)==null){
					result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
				}
				return result;
			}
		}
		catch(SQLException sqle)
		{
			logException(Cleversafe_StorageSubsystemDBMapper.class.getName(), methodName, sqle, "Encountered an error retrieving Displayable ProductName, Type and Model. mSQLStatement="+mSQLStatement);
		}
		finally
		{
			// The result set is closed in every case, and a failure to close is ignored.
			if(mDBResult!=null)
			{
				try
				{
					mDBResult.close();
				}
				catch(Exception e){}
			}
		}

		// The map can only be non-empty here if the first query failed partway through its rows,
		// so it is cleared to keep those partial values from mixing with the second pass.
		if(result.size()>0)
		{
			result=new Hashtable();
		}

		//Now try the 2 argument Query and use the greedy match
		try
		{
			// Second pass drops the machine model, so any label row for the vendor and type group
			// can match; the row selection rules are the same as in the first pass.
			mSQLStatement = "select * from "+MachineTypeLabels.getTablename()+
					" where "+"TPC_VENDOR_NAME"+" = '"+pTPCVendor+"' AND "+"TPC_DEVICE_TYPE_GROUP"+" = '"+pTPCType+"'";
			mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			int count = 0;
			boolean displaydefaultfound = false;
			while (mDBResult.next()){
				String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
				String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
				String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
				short tempDefault = mDBResult.getShort("DEFAULT");
				//Only the first row marked as DEFAULT is taken
				if((!displaydefaultfound)&&(tempDefault==1)){
					if(tempProductLabel!=null&&(tempProductLabel.trim().length()>0)){
						result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
					}
					if(tempMachineType!=null&&(tempMachineType.trim().length()>0)){
						result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					}
					if(tempModelNumber!=null&&(tempModelNumber.trim().length()>0)){
						result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					}
					displaydefaultfound=true;
				}else if(count==0){
					//If DEFAULT haven't been found, still want to set it to something if its the first index.
					if(tempProductLabel!=null&&(tempProductLabel.trim().length()>0)){
						result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
					}
					if(tempMachineType!=null&&(tempMachineType.trim().length()>0)){
						result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
					}
					if(tempModelNumber!=null&&(tempModelNumber.trim().length()>0)){
						result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
					}
				}
				count++;
			}
			//If we've found results, even the default values are not available, return the 1st match
			if(result.size()>0){
				if(result.get(COL_DISPLAY_MODEL_NUMBER)==null){
					result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
				}
				return result;
			}
		}
		catch(SQLException sqle)
		{
			logException(myClassname, methodName, sqle, "Encountered an error retrieving Displayable ProductName, Type and Model. mSQLStatement="+mSQLStatement);
		}
		finally
		{
			if(mDBResult!=null)
			{
				try
				{
					mDBResult.close();
				}
				catch(Exception e){}
			}
		}

		//At this point, we can't find the info, so try directly using the TPC vendor and TPC Type:
		result=new Hashtable();
		// Last resort when neither query produced a value: for persist's call this gives label
		// "IBM Cloud Object Storage" with an empty machine type and model.
		result.put(COL_DISPLAY_PRODUCT_LABEL, pTPCVendor+" "+pTPCType);
		result.put(COL_DISPLAY_MACHINE_TYPE, pTPCType2);
		result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
		return result;
	}

}
