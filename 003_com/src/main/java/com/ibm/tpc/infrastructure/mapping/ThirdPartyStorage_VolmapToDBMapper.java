/*
 * Stores one storage pool as a Volgroup row through the base DBAttributeMapper. The constructor
 * builds the table that maps lower-case attribute keys to Volgroup columns. It flags NAME,
 * COMPUTER_ID and RANK_ID as key columns and registers divide-by-512 conversions for the two
 * capacity attributes. persist writes fixed defaults into the incoming table, copies it into a new
 * Hashtable and hands that copy to the base persist, which uses the constructor's mappings.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Volgroup;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Mapper for the volume (pool) mapper.
 *
 */
public class ThirdPartyStorage_VolmapToDBMapper
    extends DBAttributeMapper
{
    public static final String section_name = "no_section";
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();
    private static final String className = ThirdPartyStorage_VolmapToDBMapper.class.getName();
    
    /**
     * Registers the mapper for device type NAPI_THIRD_PARTY under section "no_section" with a null
     * version, returned as a one-element array.
     */
    public static RegistrationData[] getRegistrationData() 
    {    
        String deviceType = "NAPI_THIRD_PARTY";
        String version = null;
        
        RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
            section_name,
            version,
            deviceType,
            null
        );
        return new RegistrationData[] { mR1 };
    }    
    
    /**
     * Every key put into the mapping table is lower case, matching the lower-case keys that
     * persist writes into the component.
     */
    public ThirdPartyStorage_VolmapToDBMapper()
    {
        myClassname = className;
        mapperVersion = 2;

        ColumnInfo id = Volgroup.getColumnInfo("VOLGROUP_ID");
        m_htAttribToMapperInfo.put("VOLGROUP_ID".toLowerCase(), new MapperInfo(id));

        ColumnInfo volgroup_name = Volgroup.getColumnInfo("NAME");
        // NAME, COMPUTER_ID and RANK_ID are marked as primary key columns, while VOLGROUP_ID is
        // mapped only as a plain column.
        volgroup_name.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("name", new MapperInfo(volgroup_name));
        
        ColumnInfo computer_id = Volgroup.getColumnInfo("COMPUTER_ID");
        computer_id.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("COMPUTER_ID".toLowerCase(), new MapperInfo(computer_id));
        
        // convert byte capacity value to 512b blocks
        m_dataConverter.addCalculationDataConversion("capacity_bytes", "/", "512");
        m_htAttribToMapperInfo.put("capacity_bytes", new MapperInfo(Volgroup.getColumnInfo("CAPACITY")));
        
        m_htAttribToMapperInfo.put( 
            "VOLGROUP_TYPE".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("VOLGROUP_TYPE")));
         //convert byte capacity value to 512b blocks
        m_dataConverter.addCalculationDataConversion("free_capacity", "/", "512");
        m_htAttribToMapperInfo.put("free_capacity", new MapperInfo(Volgroup.getColumnInfo("FREESPACE")));
        m_htAttribToMapperInfo.put("LSS".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("LSS")));
        m_htAttribToMapperInfo.put("CONFIG".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("CONFIG")));
        m_htAttribToMapperInfo.put("NBRVOLUMES".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("NBRVOLUMES")));
        m_htAttribToMapperInfo.put("DISK_GROUP".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("DISK_GROUP")));
        m_htAttribToMapperInfo.put("STATUS".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("STATUS")));
        m_htAttribToMapperInfo.put("FORMAT".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("FORMAT")));
        m_htAttribToMapperInfo.put("SURF_LUN_CAP".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("SURF_LUN_CAP")));
        m_htAttribToMapperInfo.put("UNSURF_LUN_CAP".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("UNSURF_LUN_CAP")));
        m_htAttribToMapperInfo.put("NBRDISKS".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("NBRDISKS")));
        
        ColumnInfo rankID = Volgroup.getColumnInfo("RANK_ID");
        rankID.setIsPrimaryKey();
        // The incoming attribute named filesystem supplies RANK_ID, which is part of the key.
        m_htAttribToMapperInfo.put("filesystem", new MapperInfo(rankID));
        m_htAttribToMapperInfo.put("RAID_ID".toLowerCase(), new MapperInfo(Volgroup.getColumnInfo("RAID_ID")));                

        // Specialized attributes
        addSpecializedMapping(Volgroup.getColumnInfo("DETECTABLE"), 1);
        addSpecializedMapping(Volgroup.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    } // end of constructor

    /**
     * persist individual mapping to its pool
     * 
     * @param pConn DB Connection
     * @param component attribute map new pool params
     * @param pScanID scan ID
     */
    @Override
    public MapperResult persist(DBConnection pConn, Hashtable<Object, Object> component, String pScanID) 
        throws SQLException
    {
        MapperResult mapperResult = new MapperResult();
        Hashtable<Object, Object> volMap;
        Hashtable<Object, Object> result = new Hashtable<Object,Object>();
        
        // volMap is the caller's own table, not a copy, so every value written below also changes
        // the component that was passed in.
        volMap = component;
        // VOLGROUP_ID is taken from pool_id; Hashtable rejects null values, so a component without
        // pool_id makes this put throw NullPointerException.
        volMap.put("VOLGROUP_ID".toLowerCase(), component.get("pool_id"));
        // These fixed values replace anything the input already held under the same keys; LSS and
        // DISK_GROUP become empty strings and the others become numeric text.
        volMap.put("VOLGROUP_TYPE".toLowerCase(), String.valueOf(8));
        volMap.put("LSS".toLowerCase(), new String());
        volMap.put("CONFIG".toLowerCase(), String.valueOf("11"));
        volMap.put("NBRVOLUMES".toLowerCase(), String.valueOf("0"));
        volMap.put("DISK_GROUP".toLowerCase(), new String());
        int status = 0;
        volMap.put("STATUS".toLowerCase(), String.valueOf(status));
        volMap.put("FORMAT".toLowerCase(), String.valueOf("0"));
        volMap.put("SURF_LUN_CAP".toLowerCase(), String.valueOf("0"));
        volMap.put("UNSURF_LUN_CAP".toLowerCase(), String.valueOf("0"));
        volMap.put("NBRDISKS".toLowerCase(), String.valueOf("0"));
        
        // The base persist receives a separate table holding the same entries as the updated
        // component.
        result.putAll(volMap);
        mapperResult = super.persist(pConn, result, pScanID);
        return mapperResult;
    }
}
