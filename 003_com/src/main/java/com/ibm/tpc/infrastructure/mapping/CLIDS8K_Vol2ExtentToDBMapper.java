package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;

/**
 * <p>Wrapper for the TResVolume2extentTable to add
 * some 'special case' attribute mapping info for the
 * DS8K volume to extent relationship</p>
 * 
 */
public class CLIDS8K_Vol2ExtentToDBMapper extends DBAttributeMapper {
	
    //section name to get data from the CLI
    public static final String  section_name = "vol2extent";

    /**
     * A single null version entry registers this mapper for every CLI version and model of the
     * device type.
     */
    public static RegistrationData[] getRegistrationData() {
        
        String devType = "NAPI_DS8K";
        String modelNumber = null;  //cover all model numbers
        
        //can cover multiple versions with one mapper, if the
        // CLI command returns the same output in each version
        String[] versions = {null};
        RegistrationData[] registrationDatas = new RegistrationData[versions.length];
        
        int i = 0;
        RegistrationData registrationData = new RegistrationData(section_name, versions[i], devType, modelNumber);
        registrationDatas[i] = registrationData;
        
        return registrationDatas;
    }
	
    /**
     * VOLUME_ID and STORAGE_EXTENT_ID together form the primary key of each relationship row.
     */
    public CLIDS8K_Vol2ExtentToDBMapper () {
        
        this.mapperVersion = 2;
        
        // primary keys must be annotated below
        ColumnInfo colInfo = null;

        colInfo = TResVolume2extentTable.getColumnInfo("VOLUME_ID");
        colInfo.setIsPrimaryKey();
        // Attribute keys are stored lowercased, so incoming attribute names must match that form.
        m_htAttribToMapperInfo.put("VOLUME_ID".toLowerCase(), new MapperInfo(colInfo));
        
        colInfo = TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID");
        colInfo.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("STORAGE_EXTENT_ID".toLowerCase(), new MapperInfo(colInfo));
        
        //map the total number of extents column and stamp the update time
        colInfo = TResVolume2extentTable.getColumnInfo("TOTAL_NUM_EXTENTS");
        m_htAttribToMapperInfo.put("TOTAL_NUM_EXTENTS".toLowerCase(), new MapperInfo(colInfo));
        // UPDATE_TIMESTAMP is not read from the CLI output but filled by a specialized mapping of
        // type 2.
        addSpecializedMapping(TResVolume2extentTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        
    }
}
