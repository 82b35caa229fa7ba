package com.ibm.tpc.infrastructure.mapping;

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

public class ELASTIC_StorageSubsystemDBMapper extends DBAttributeMapper {
    public static final String section_name = "storagesubsystem";

    public static final String VENDOR = "IBM";
    public static final String MODELNAME = "Elastic";
    
    /**
     * Public and mutable; persist reads it on each call as the NAME_FORMAT value, so changing it
     * changes part of the primary key of rows written afterwards.
     */
    public static String NAMEFORMAT = "0";

    /**
     * Incoming attribute key whose value the constructor maps to the CODE_LEVEL column.
     */
    public static final String GPFS_CLUSTER_VERSION_PROPERTY = "minreleaselevel";
    /**
     * Incoming key holding the cluster name; it has no column mapping of its own, and persist
     * copies it to DISPLAY_NAME.
     */
    public static final String GPFS_CLUSTER_NAME_PROPERTY = "sdrq_cluster_name";
    private static final String NAME = "name";
    private static final String MODEL = "model";

    /**
     * Lower-cased keys for the three display columns, used both by the constructor's mappings and
     * by the Hashtable lookupDisplayValues returns, so looked-up values land in those columns.
     */
    private static final String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();
    private static final String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();
    private static final String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();
    
    /**
     * Fixed status list, here holding only "2", which persist turns into the OPERATIONAL_STATUS
     * and CONSOLIDATED_STATUS values through DBConstants; it is public and mutable, so any change
     * affects later persist calls.
     */
    public static Vector operationalStatus = new Vector();
    static{
        operationalStatus.add("2");
    } 
    
    /**
     * Registers this mapper for the storagesubsystem section with device type NAPI_ELASTIC,
     * leaving the other two registration fields null.
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
        DBAttributeMapper.RegistrationData registrationData = new DBAttributeMapper.RegistrationData(section_name,null,"NAPI_ELASTIC",null);
        return new DBAttributeMapper.RegistrationData[]{registrationData};
    }

    public ELASTIC_StorageSubsystemDBMapper() {
        mapperVersion = 2;
        // NAME and NAME_FORMAT are both flagged as primary key, so a row is identified by the
        // cluster id together with the name format.
        ColumnInfo nameCol = StorageSubsystem.getColumnInfo("NAME");
        nameCol.setIsPrimaryKey();
        MapperInfo nameColMapperInfo = new MapperInfo(nameCol);
        m_htAttribToMapperInfo.put(NAME, nameColMapperInfo);

        ColumnInfo nameFormat = StorageSubsystem.getColumnInfo("NAME_FORMAT");
        nameFormat.setIsPrimaryKey();
        MapperInfo nameFormatMapperInfo = new MapperInfo(nameFormat);
        m_htAttribToMapperInfo.put("NAME_FORMAT"
                .toLowerCase(), nameFormatMapperInfo);
        
        m_htAttribToMapperInfo.put("DISPLAY_NAME"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("DISPLAY_NAME")));
        m_htAttribToMapperInfo.put("IP_ADDRESS"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("IP_ADDRESS")));

        m_htAttribToMapperInfo.put("TYPE"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("TYPE")));
        m_htAttribToMapperInfo.put("OS_TYPE"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("OS_TYPE")));

        m_htAttribToMapperInfo.put("CREDENTIAL_STATUS"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("CREDENTIAL_STATUS")));
        m_htAttribToMapperInfo.put("ACCESS_INFO"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("ACCESS_INFO")));

        m_htAttribToMapperInfo.put("DETECTABLE"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("DETECTABLE")));
        m_htAttribToMapperInfo.put("OPERATIONAL_STATUS"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("CONSOLIDATED_STATUS")));
        
        m_htAttribToMapperInfo.put("SERIAL_NUMBER"
                .toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("SERIAL_NUMBER")));
        
        // The cluster minimum release level is stored as the subsystem's CODE_LEVEL.
        m_htAttribToMapperInfo.put(GPFS_CLUSTER_VERSION_PROPERTY, 
                new MapperInfo(StorageSubsystem.getColumnInfo("CODE_LEVEL")));

        m_htAttribToMapperInfo.put(COL_DISPLAY_PRODUCT_LABEL,
                new MapperInfo(StorageSubsystem
                        .getColumnInfo("DISPLAY_PRODUCT_LABEL")));
        m_htAttribToMapperInfo.put(COL_DISPLAY_MACHINE_TYPE,
                new MapperInfo(StorageSubsystem
                        .getColumnInfo("DISPLAY_MACHINE_TYPE")));
        m_htAttribToMapperInfo.put(COL_DISPLAY_MODEL_NUMBER,
                new MapperInfo(StorageSubsystem
                        .getColumnInfo("DISPLAY_MODEL_NUMBER")));
        
        // Autogenerate the storage subsystem ID
        ColumnInfo phIdInfo = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
        phIdInfo.setAutoGenerated();
        addSpecializedMapping(phIdInfo, 3);

        // Specialized mappings for timestamp, model, vendor and detectable
        addSpecializedMapping(
                StorageSubsystem.getColumnInfo("UPDATE_TIMESTAMP"),
                2);

        // persist supplies MODEL_ID and VENDOR_ID under their lower-cased column names, as the
        // empty string and IBM.
        addSpecializedMapping(
                StorageSubsystem.getColumnInfo("MODEL_ID"),
                7);
        addSpecializedMapping(
                StorageSubsystem.getColumnInfo("VENDOR_ID"),
                6);
        addSpecializedMapping(
                StorageSubsystem.getColumnInfo("DETECTABLE"),
                1);
    }

    @Override
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
            throws SQLException {
        MapperResult mapperResult = null;
        final String methodName = "persist";
        TraceLogger.entry(getClass().getName(), methodName);

        // fall back to the device ip when no ip address is given
        if (pParams.get("IP_ADDRESS".toLowerCase()) == null) {
            // device_ip is removed and copied into ip_address only when no ip_address is present;
            // if the caller gave ip_address, that value wins and device_ip stays in the map.
            String ip = (String) pParams.remove("device_ip");
            if (ip != null) {
                pParams.put("IP_ADDRESS".toLowerCase(), ip);
            }
        }

        /*
         * The cluster id identifies the subsystem, the cluster name is
         * used as its display name.
         */
        String clustername = (String) pParams.get(GPFS_CLUSTER_NAME_PROPERTY);
        // Hashtable refuses null values, so if cluster_id or the cluster name is missing, the puts
        // below throw NullPointerException before anything is written.
        String clusterId = (String) pParams.get("cluster_id");
        pParams.put(NAME, clusterId);
        pParams.put("SERIAL_NUMBER".toLowerCase(), clusterId);        
        // The cluster id is also cached under the key name, alongside the subsystem id and ip
        // address that are cached after the row is written.
        getThreadLocalCache().put("NAME".toLowerCase(), clusterId);        
        pParams.put("DISPLAY_NAME".toLowerCase(), clustername);
        pParams.put("NAME_FORMAT".toLowerCase(), 
        		    NAMEFORMAT);
        
        // Fixed identity values (type ELASTIC, vendor IBM, an empty model id and OS type 40)
        // overwrite whatever the caller sent under the same keys.
        pParams.put("TYPE".toLowerCase(), 
        		"ELASTIC");
        pParams.put("VENDOR_ID".toLowerCase(), 
        		VENDOR);
        
        pParams.put("MODEL_ID".toLowerCase(),        		   
        		 	"");        

        pParams.put("OS_TYPE".toLowerCase(),
                String.valueOf(40));
        // The status list becomes the OPERATIONAL_STATUS value; the consolidated value is only
        // computed when that conversion is non-null, and each key is only set when its value is
        // non-null.
        String convertedOp = DBConstants
                .convertOperationalstatusArrayToBitValue(operationalStatus);
        if (convertedOp != null) {
            pParams.put("OPERATIONAL_STATUS".toLowerCase(),
                    convertedOp);
            String consolidatedStatus = DBConstants
                    .convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
            if (consolidatedStatus != null)
                pParams.put(
                        "CONSOLIDATED_STATUS".toLowerCase(),
                        consolidatedStatus);
        }
        // Credentials are recorded as present by storing the enum's id as a string.
        pParams.put("CREDENTIAL_STATUS".toLowerCase(), ""
                + SubsystemCredentialStatus.PRESENT.toID());

        // The vendor and type passed here match the VENDOR and TYPE values set above, with an
        // empty machine model and model; if no MachineTypeLabels row matches, the result is the
        // fallback label IBM ELASTIC with empty machine type and model number. putAll runs last,
        // so these values replace any display keys the caller supplied.
        pParams.putAll(lookupDisplayValues(pConn, "IBM", "ELASTIC", "", ""));

        // The base class writes the row using the constructor's mappings; it must run before the
        // steps below, which read its result.
        mapperResult = super.persist(pConn, pParams, pScanID);

        /**
         * 1. Store the topLevel system identifier in the cache
         */
        ColumnInfo ci = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
        // Reads the StorageSubsystem row back from the result, keyed by ColumnInfo, to get the
        // generated SUBSYSTEM_ID as a string; a missing row or a non-numeric id throws here, after
        // the row has already been written.
        Hashtable modifiedRow = (Hashtable) mapperResult.getModifiedRows().get(
                StorageSubsystem.getTablename());
        Integer ssID = new Integer((String) modifiedRow.get(ci));
        // handleNapi2Device reads this cache entry back, so this put must come before that call.
        getThreadLocalCache().put("ref_toplevelsystem_id",
                String.valueOf(ssID));

        /**
         * 2. Store the ip address of this GPFS subsystem.
         */
        ci = StorageSubsystem.getColumnInfo("IP_ADDRESS");
        // The cached ip address is whatever pParams holds after the device_ip fallback above.
        getThreadLocalCache().put("IP_ADDRESS".toLowerCase(), pParams.get("IP_ADDRESS".toLowerCase()));

        /*
         * NAPI integration
         */
        handleNapi2Device(pConn, pParams);

        TraceLogger.exit(getClass().getName(), methodName);
        return mapperResult;
    }

    /**
     * handleNapi2Device
     * Inserts or updates the Napi2device row linking this storage
     * subsystem to its NAPI. If no NAPI id is given, the single NAPI
     * registered for the device is used; otherwise nothing is stored.
     * Errors are logged, not thrown.
     */
    private void handleNapi2Device(DBConnection connection, Hashtable props)
    {
        try
        {
            Napi2device napi2dev = new Napi2device();
            // The subsystem id comes from the thread-local cache entry that persist sets just
            // before calling this method, not from props.
            int ssID            = Integer.parseInt(MapperUtilities.retrieveKey("ref_toplevelsystem_id",getThreadLocalCache()).toString());
            String napiIDStr    = (String) props.get("ref_napi_id");
            int napiID;

            if (napiIDStr == null)
            {
                try
                {
                    List<NAPI> napiList = NAPIManager.getNAPIManager().getNAPIByDeviceID(ssID);

                    // Only when exactly one NAPI is found is its CLI id used; it is also written
                    // back into props as ref_napi_id, so the caller's map carries it after persist
                    // returns.
                    if (napiList == null || napiList.size() == 0 || napiList.size() > 1)
                    {
                        /**
                         * no single NAPI linked to this device
                         */
                        return;
                    }
                    else
                    {
                        NAPI napi = napiList.get(0);
                        napiIDStr = String.valueOf(napi.getCliId());
                        props.put("ref_napi_id",napiIDStr);
                    }
                }
                catch (Exception ignore)
                {
                    /**
                     * NAPI lookup failed
                     */
                    return;
                }
            }

            // A ref_napi_id that is not an integer throws here and reaches the outer catch, so no
            // link is stored.
            napiID = Integer.parseInt(napiIDStr);

            napi2dev.setDeviceId(ssID);
            napi2dev.setNapiId(napiID);

            // retrieve looks up the link by device id and NAPI id; in both branches the update
            // timestamp is set from CurrentTime on this connection, so an existing link is only
            // refreshed.
            if (!napi2dev.retrieve(connection))
            {
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
                napi2dev.insert(connection);
            }
            else
            {
                // update update timestamp
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
                napi2dev.update(connection);
            }
            // The commit is inside the try, so a commit failure is logged like any other error.
            connection.commit();
        }
        catch (Exception ex)
        {
            // Every exception, including those from insert, update and commit, is logged under
            // STS1105E with its stack trace on the thread log, and persist still returns normally.
            MessageLog.logMessage("STS1105E");
            ex.printStackTrace(MessageLog.getThreadLog());
        }
    }

    /**
     * Doubles single quotes so the value can be placed in a quoted SQL literal.
     */
    private static String sqlLiteral(String value)
    {
        // A null value is returned as null, which string concatenation in lookupDisplayValues
        // renders as the text null, so the query then compares against 'null'. Example: O'Neil
        // becomes O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * lookupDisplayValues
     * 
     * Looks up the display product label, machine type and model number
     * for the given vendor, type and model in MachineTypeLabels.
     */
    public Hashtable lookupDisplayValues(DBConnection pCon,
   		 							     String pTPCVendor,
   		 							     String pTPCType,
   		 							     String pTPCType2,
   		 							     String pTPCModel)
    {
          // One result table is reused across the two queries and the final fallback.
          Hashtable result = new Hashtable();
          final String methodName = "lookupDisplayValues";
          logEntry(myClassname, methodName, new Object[] { pCon, pTPCVendor,
          			pTPCType, pTPCType2, pTPCModel });

          DBResultSet dbResult = null;
          try {

              // Look in MachineTypeLabels to determine how to display the TPC
              // vendor/type/model
              // Use the "default" intermediate values.
              String sqlStatement = "select * from " + MachineTypeLabels.getTablename() + " where "
                    + "TPC_VENDOR_NAME" + " = '" + sqlLiteral(pTPCVendor) + "'"
                    + " AND " + "TPC_DEVICE_TYPE_GROUP" + " = '"
                    + sqlLiteral(pTPCType) + "'" + " AND " + "TPC_MACHINE_MODEL"
                    + " = '" + sqlLiteral(pTPCType2) + "'";

              dbResult = ComplexQuery.sqlQuery(pCon, sqlStatement, null);

              // There may be more than one entry for the given name. We only
              // care about the
              // one with a DEFAULT=1. If not found, just use the first entry
              // encountered.
              int count = 0;
              // Row choice: the first row with DEFAULT = 1 fills the keys, and until one is seen
              // the first row fills them; a default row only overwrites keys for which it has a
              // non-blank value. Example: row 1 (DEFAULT 0, label A, type X) then row 2 (DEFAULT
              // 1, label B, blank type) gives label B and type X.
              boolean displaydefaultfound = false;
              while (dbResult.next()) {
                  String tempProductLabel = dbResult
                          .getString("DISPLAY_PRODUCT_LABEL");
                  String tempMachineType = dbResult
                          .getString("DISPLAY_MACHINE_TYPE");
                  String tempModelNumber = dbResult
                          .getString("DISPLAY_MODEL_NUMBER");
                  short tempDefault = dbResult
                          .getShort("DEFAULT");

                  // Values are trimmed, and null or blank values are skipped, so a key can stay
                  // absent.
                  if (!displaydefaultfound && tempDefault == 1) {
                      if (tempProductLabel != null
                              && tempProductLabel.trim().length() > 0)
                          result.put(COL_DISPLAY_PRODUCT_LABEL,
                                  tempProductLabel.trim());
                      if (tempMachineType != null
                              && tempMachineType.trim().length() > 0)
                          result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType
                                  .trim());
                      if (tempModelNumber != null
                              && tempModelNumber.trim().length() > 0)
                          result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber
                                  .trim());

                      displaydefaultfound = true;
                  } else if (count == 0) {
                      if (tempProductLabel != null
                              && tempProductLabel.trim().length() > 0)
                          result.put(COL_DISPLAY_PRODUCT_LABEL,
                                  tempProductLabel.trim());
                      if (tempMachineType != null
                              && tempMachineType.trim().length() > 0)
                          result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType
                                  .trim());
                      if (tempModelNumber != null
                              && tempModelNumber.trim().length() > 0)
                          result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber
                                  .trim());
                  }

                  count++;
              }

              // Only a non-empty result is returned; if no rows matched, or every matched value
              // was blank, the search falls through to the broader query. A missing model number
              // is filled from pTPCModel, which Hashtable rejects with NullPointerException if it
              // is null.
              if (result.size() > 0) {
                  // If no model number, put in the the parameter that was sent
                  // in
                  if (result.get(COL_DISPLAY_MODEL_NUMBER) == null)
                      result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);

                  logExit(myClassname, methodName, null);
                  return result;
              }
          }
          catch (SQLException sqle) {
              // A query error is logged rather than thrown, and the search continues with the next
              // step.
              logException(myClassname, methodName, sqle,
                          "Encountered an error retrieving Displayable ProductName, Type and Model.");
          }
          finally{
              // The result set is closed whether the query succeeded or not, and any error on
              // close is ignored.
              if (dbResult!=null){
                  try {dbResult.close();}
                  catch (Exception ignore){
                      
                  }
                  
              }
          }

          //If not found, retry without the machine model condition
          if(result.size()>0)
        	  result = new Hashtable();
          // The result is cleared just above only when non-empty, which happens only if the first
          // query failed after filling some keys, so no partial values carry over. This second
          // query drops the TPC_MACHINE_MODEL condition and applies the same row choice.
          try {
              String sqlStatement = "select * from "
                      + MachineTypeLabels.getTablename() + " where "
                      + "TPC_VENDOR_NAME" + " = '" + sqlLiteral(pTPCVendor)
                      + "'" + " AND " + "TPC_DEVICE_TYPE_GROUP"
                      + " = '" + sqlLiteral(pTPCType) + "'"
                      ;

              dbResult = ComplexQuery.sqlQuery(pCon, sqlStatement, null);

              // Prefer the entry with DEFAULT=1, otherwise use the first entry
              int count = 0;
              boolean displaydefaultfound = false;
              while (dbResult.next()) {
                  String tempProductLabel = dbResult
                          .getString("DISPLAY_PRODUCT_LABEL");
                  String tempMachineType = dbResult
                          .getString("DISPLAY_MACHINE_TYPE");
                  String tempModelNumber = dbResult
                          .getString("DISPLAY_MODEL_NUMBER");
                  short tempDefault = dbResult
                          .getShort("DEFAULT");

                  if (!displaydefaultfound && tempDefault == 1) {
                      if (tempProductLabel != null
                              && tempProductLabel.trim().length() > 0)
                          result.put(COL_DISPLAY_PRODUCT_LABEL,
                                  tempProductLabel.trim());
                      if (tempMachineType != null
                              && tempMachineType.trim().length() > 0)
                          result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType
                                  .trim());
                      if (tempModelNumber != null
                              && tempModelNumber.trim().length() > 0)
                          result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber
                                  .trim());

                      displaydefaultfound = true;
                  } else if (count == 0) {
                      if (tempProductLabel != null
                              && tempProductLabel.trim().length() > 0)
                          result.put(COL_DISPLAY_PRODUCT_LABEL,
                                  tempProductLabel.trim());
                      if (tempMachineType != null
                              && tempMachineType.trim().length() > 0)
                          result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType
                                  .trim());
                      if (tempModelNumber != null
                              && tempModelNumber.trim().length() > 0)
                          result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber
                                  .trim());
                  }

                  count++;
              }

              // Same return rule as after the first query.
              if (result.size() > 0) {
                  // If no model number, put in the the parameter that was sent
                  // in
                  if (result.get(COL_DISPLAY_MODEL_NUMBER) == null)
                      result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);

                  logExit(myClassname, methodName, null);
                  return result;
              }

          }
          catch (SQLException sqle) {
              logException(myClassname, methodName, sqle,
                          "Encountered an error retrieving Displayable ProductName, Type and Model.");
          }
          finally{
              if (dbResult!=null){
                  try {dbResult.close();}
                  catch (Exception ignore){
                      
                  }
                  
              }
          }

          // Fallback when neither query gives a value: the product label is vendor and type joined
          // by a space, and machine type and model number are the parameters as passed; for
          // persist's call that gives IBM ELASTIC, empty and empty. A null pTPCType2 or pTPCModel
          // makes Hashtable throw NullPointerException here.
          result = new Hashtable();
          result.put(COL_DISPLAY_PRODUCT_LABEL, pTPCVendor + " " + pTPCType);
          result.put(COL_DISPLAY_MACHINE_TYPE, pTPCType2);
          result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);

          logExit(myClassname, methodName, null);
          return result;
      }
}
