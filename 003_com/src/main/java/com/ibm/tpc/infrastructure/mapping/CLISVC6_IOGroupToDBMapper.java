/*
 * Extends the inherited I/O group mapping with three more columns: total and free RAID memory, and
 * maintenance. getRegistrationData binds it to the "io_grp" attribute set from "NAPI_SVC". Before
 * storing, both RAID memory values are divided by 512.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;

public class CLISVC6_IOGroupToDBMapper extends CLISVC_IOGroupToDBMapper {

	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {

		String l_Version = null;

		DBAttributeMapper.RegistrationData l_Reg1 = new DBAttributeMapper.RegistrationData(
				"io_grp", l_Version, "NAPI_SVC", null);

		DBAttributeMapper.RegistrationData l_RegArray[] = { l_Reg1 };

		return l_RegArray;

	}

	public CLISVC6_IOGroupToDBMapper() {

		// For example, a RAID_TOTAL_MEMORY of 4096 is stored as 4096 / 512 = 8.
		m_dataConverter.addCalculationDataConversion(
				"RAID_TOTAL_MEMORY".toLowerCase(), "/", "512");
		m_htAttribToMapperInfo.put("RAID_TOTAL_MEMORY".toLowerCase(),
				new MapperInfo(TResIoGroupTable
						.getColumnInfo("RAID_TOTAL_MEMORY")));

		m_dataConverter.addCalculationDataConversion(
				"RAID_FREE_MEMORY".toLowerCase(), "/", "512");
		m_htAttribToMapperInfo.put("RAID_FREE_MEMORY".toLowerCase(),
				new MapperInfo(TResIoGroupTable
						.getColumnInfo("RAID_FREE_MEMORY")));

		m_htAttribToMapperInfo.put("MAINTENANCE".toLowerCase(),
				new MapperInfo(TResIoGroupTable.getColumnInfo("MAINTENANCE")));
	}

}
