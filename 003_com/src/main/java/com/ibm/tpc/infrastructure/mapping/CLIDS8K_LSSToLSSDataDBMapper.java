/*
 * Stores logical subsystem (LSS) records from the "lslss" section of a DS8K device in the TResLss
 * table. The constructor binds each incoming attribute name to a column and marks the subsystem ID
 * and LSS ID as the key that identifies a row. Before each write, persist rewrites the property
 * table: the storage type becomes a numeric flag and the subsystem ID comes from the thread-local
 * cache. It then hands the table to the base mapper.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResLssTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class CLIDS8K_LSSToLSSDataDBMapper
    extends DBAttributeMapper
{
    /**
     * getRegistrationData pairs this section name with device type NAPI_DS8K, which links the
     * mapper to that command's output.
     */
    public static final String section_name = "lslss";
    
    public static Vector operationalStatus = new Vector();
	
    static 
	{
		operationalStatus.add("2");
	}

    private static final String LSS_ID = "id";
    private static final String IS_CKD = "stgtype";
    private static final String NUM_CONFIGURED_VOL = "confgvols";
    private static final String LAST_VOL_ID = "lastvolid";
    private static final String SSID = "ss_id";
    

    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String deviceType = "NAPI_DS8K";
        String version = null;
        
        DBAttributeMapper.RegistrationData registration = new DBAttributeMapper.RegistrationData(section_name, version, deviceType, null);
        
        return new DBAttributeMapper.RegistrationData[] { registration};
    }
    
    /**
     * The constructor
     */
    public CLIDS8K_LSSToLSSDataDBMapper()
    {
        super();
        
        mapperVersion = 2;

        ColumnInfo ssId = TResLssTable.getColumnInfo("SUBSYSTEM_ID");
        ssId.setIsPrimaryKey();
        // This key column is filled from ref_toplevelsystem_id, which processPropertiesForUpdate
        // sets before every write, so callers need not supply it.
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(ssId));
        ColumnInfo lssId = TResLssTable.getColumnInfo("LSS_ID");
        lssId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(LSS_ID, new MapperInfo(lssId));
        
        m_htAttribToMapperInfo.put(IS_CKD, new MapperInfo(TResLssTable.getColumnInfo("IS_CKD")));
        
        m_htAttribToMapperInfo.put(IS_CKD, new MapperInfo(TResLssTable.getColumnInfo("IS_CKD")));
        
        m_htAttribToMapperInfo.put(NUM_CONFIGURED_VOL, new MapperInfo(TResLssTable.getColumnInfo("NUM_CONFIGURED_VOL")));
        
        m_htAttribToMapperInfo.put(LAST_VOL_ID, new MapperInfo(TResLssTable.getColumnInfo("LAST_VOL_ID")));
        
        addSpecializedMapping(TResLssTable.getColumnInfo("UPDATE_TIMESTAMP"),
                2);
   }

    @Override
    public MapperResult persist(DBConnection conn,
                                Hashtable props,
                                String sInvokeName)
        throws SQLException
    {
        MapperResult result = new MapperResult();
        
        // This must run before super.persist, because the base write reads the converted stgtype
        // flag and the subsystem key set here.
        processPropertiesForUpdate(conn, props);
        
        result = super.persist(conn, props, sInvokeName);
        
        return result;
    }

    private void processPropertiesForUpdate(DBConnection conn, Hashtable props) throws SQLException
    {
        //is_ckd has string value 'FBA' and CKD, convert to either 0 or 1
        String localStr =(String)  props.remove(IS_CKD);
        // The match ignores case, so "CKD" or "ckd" gives 1 and any other text gives 0; for
        // example, stgtype "FBA" is stored as IS_CKD 0.
        if(localStr.compareToIgnoreCase("ckd") == 0) {
            short one = 1;
            // The flag goes back under the same key, boxed as a Short rather than the original
            // string.
            props.put(IS_CKD.toLowerCase(), one);
        }
        else {
            short zero = 0;
            props.put(IS_CKD.toLowerCase(), zero);
        }
        // Get the subsystem ID
        props.put("ref_toplevelsystem_id".toLowerCase(), 
                  MapperUtilities.retrieveKey("ref_toplevelsystem_id",
                                              getThreadLocalCache()));
        
        addSpecializedMapping(TResLssTable.getColumnInfo("UPDATE_TIMESTAMP"),
                2);
    }
}
