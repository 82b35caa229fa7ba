package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;

/**
 * Persists a host type that an XIV system always offers (the default one and HP-UX) as client
 * setting data of the subsystem: one row per subsystem and element name, with a generated id.
 */
public class NAPIXIV_SpecialTypeToClientSettingDataDBMapper extends DBAttributeMapper {

    public NAPIXIV_SpecialTypeToClientSettingDataDBMapper() {
        mapperVersion = 2;

        ColumnInfo ssId = TResClientSettingDataTable.getColumnInfo("SUBSYSTEM_ID");
        ssId.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("subsystem_id", new MapperInfo(ssId));

        // The element name is this row's key only, so the shared column is left as it is.
        ColumnInfo elementName = (ColumnInfo) TResClientSettingDataTable.getColumnInfo("ELEMENT_NAME").clone();
        elementName.setIsPrimaryKey();
        m_htAttribToMapperInfo.put("element_name", new MapperInfo(elementName));

        addSpecializedMapping(TResClientSettingDataTable.getColumnInfo("SETTING_DATA_ID"), COL_COPYTYPE_AUTO_INCREMENT);
    }
}
