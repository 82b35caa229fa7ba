/*
 * Maps SONAS share records from the t_res_share section onto Share table columns for the persist
 * path inherited from DBAttributeMapper. The constructor fills m_htAttribToMapperInfo under
 * lower-cased attribute names and adds two specialized column mappings. persist then overwrites
 * the removed time in the incoming parameters and hands the write to the superclass. Two private
 * helpers read a cluster id from a persist result and a subsystem id from the thread-local cache.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.ibm.tpc.infrastructure.database.objects.Share;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class is used to map the sections from SONAS t_res_share
 * section_name = "t_res_share";
 * 
 */
public class SONAS_ShareDBMapper extends DBAttributeMapper {
	
	public static final String section_name = "t_res_share";

    /**
     * Registers this mapper once, binding its section name to "NAPI_SONAS" with the other
     * registration fields left null.
     */
    public static RegistrationData[] getRegistrationData() {
        RegistrationData registrationData = new RegistrationData(section_name, 
        		null, "NAPI_SONAS", null);
        return new RegistrationData[] { registrationData };
    }
	
    public SONAS_ShareDBMapper() {
    	mapperVersion = 2;
		
        // Primary Keys
		
        //COMPUTER_ID
        ColumnInfo computer_id = Share.getColumnInfo("COMPUTER_ID");
        // COMPUTER_ID, RESOURCE_TYPE and RESOURCE_ID are all flagged as primary keys, so together
        // they identify a share row. Keys are lower-cased to match the lower-cased names persist
        // puts into pParams.
        computer_id.setIsPrimaryKey();
        this.m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(computer_id));
                
        //RESOURCE_TYPE
        ColumnInfo resource_type = Share.getColumnInfo("RESOURCE_TYPE");
        resource_type.setIsPrimaryKey();
        this.m_htAttribToMapperInfo.put("RESOURCE_TYPE".toLowerCase(), new MapperInfo(resource_type));
        
        //RESOURCE_ID
        ColumnInfo resource_id = Share.getColumnInfo("RESOURCE_ID");
        resource_id.setIsPrimaryKey();
        this.m_htAttribToMapperInfo.put("RESOURCE_ID".toLowerCase(), new MapperInfo(resource_id));
        
        //REMOVED_TIME
        this.m_htAttribToMapperInfo.put("REMOVED_TIME".toLowerCase(), new MapperInfo(Share.getColumnInfo("REMOVED_TIME")));
      
        //NAME
        this.m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(Share.getColumnInfo("NAME")));
        
        //PATH
        this.m_htAttribToMapperInfo.put("PATH".toLowerCase(), new MapperInfo(Share.getColumnInfo("PATH")));
          
        // Specialized Mappings
        this.addSpecializedMapping(Share.getColumnInfo("SCAN_TIME"), 2);
        this.addSpecializedMapping(Share.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException{

		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",  new Object[]{pConn,pParams,pScanID});
        
        //removed time is reset to the epoch
        pParams.put("REMOVED_TIME".toLowerCase(), new Timestamp(0).toString());

		// Call super to do the persist
		MapperResult result = super.persist(pConn, pParams, pScanID);

		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", result);
		return result;
	}
	
	@SuppressWarnings("unused")
	private String getClusterAutoId(MapperResult mr){
		Hashtable modifiedRows = mr.getModifiedRows();
		String clusterId = null;
		if (!modifiedRows.isEmpty()) {
	    	Hashtable modifiedRow = (Hashtable) modifiedRows.get(Host.getTablename());
	    	ColumnInfo ci = Host.getColumnInfo("COMPUTER_ID");
	    	clusterId = (String)modifiedRow.get(ci);
	    }else
	    	throw new IllegalStateException("Cluster Id cannot be queried since there is no modified row.");
		
		return clusterId;
	}
		
   /**
    * Returns -1 when ref_toplevelsystem_id is missing from the thread-local cache. It also returns
    * -1 when the checked value does not parse as an int, and in that case the failure is logged
    * under the name "persist".
    */
   private int getStorageSubsystem_ID() {
       int ssId = -1;
       String cacheSSID = (String) this.getThreadLocalCache().get("ref_toplevelsystem_id");
       
       if(cacheSSID!= null){
		       String subsystemID = MapperUtilities.checkKey(cacheSSID, "ref_toplevelsystem_id");
		       try {
		           ssId = Integer.parseInt(subsystemID);
		       } catch (Exception e) {
		           logException(myClassname, "persist",e, "Unable to retrieve subsystem with id "+subsystemID);
		       }
       	}

       return ssId;
   }
   

}
