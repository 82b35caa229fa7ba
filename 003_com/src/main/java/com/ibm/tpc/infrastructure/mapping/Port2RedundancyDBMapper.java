/*
 * Maps a port-to-redundancy link into the database. The constructor registers port, redundancy and
 * subsystem ids as primary-key columns, plus port type and an update timestamp. persist copies
 * reference-named ids into the plain keys where those are missing, then hands the parameter table
 * to the inherited persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Port2redundancy;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Class that is used to map port's redundancy inventory objects (Redundancy Container objects) into database
 */
public class Port2RedundancyDBMapper extends DBAttributeMapper{

	/**
	 * Column names are lower-cased because they serve as keys into m_htAttribToMapperInfo.
	 */
	public static final String COL_PORT_TYPE    = "PORT_TYPE".toLowerCase();
	
	public static final String COL_PORT_ID                        = "PORT_ID".toLowerCase();
	public static final String COL_REDUNDANCY_ID                  = "REDUNDANCY_ID".toLowerCase();
	public static final String COL_SUBSYSTEM_ID                   = "SUBSYSTEM_ID".toLowerCase();
	
	public Port2RedundancyDBMapper(){
		 mapperVersion = 2;
		// Port, redundancy and subsystem ids together form the composite primary key of each row.
		ColumnInfo ci = Port2redundancy.getColumnInfo("PORT_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(COL_PORT_ID, new MapperInfo(ci));
		
		ci = Port2redundancy.getColumnInfo("REDUNDANCY_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(COL_REDUNDANCY_ID, new MapperInfo(ci));
		
		ci = Port2redundancy.getColumnInfo("SUBSYSTEM_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(COL_SUBSYSTEM_ID, new MapperInfo(ci));
		
		// The update timestamp goes through addSpecializedMapping rather than a plain MapperInfo
		// entry.
		addSpecializedMapping(Port2redundancy.getColumnInfo("UPDATE_TIMESTAMP"),2);
		
		// Port type is a plain attribute and is not part of the key.
		ci = Port2redundancy.getColumnInfo("PORT_TYPE");
		m_htAttribToMapperInfo.put(COL_PORT_TYPE, new MapperInfo(ci));
	}


	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID});

		/* fall back to the "ref_redundancy_id" and "ref_toplevelsystem_id" keys
		   when the plain keys are missing.
		 */
		if(!pParams.containsKey("REDUNDANCY_ID") && pParams.containsKey("ref_redundancy_id")) {
			// Plain keys win when both forms are present, and the caller's table is changed in
			// place, so it keeps the copied entries.
			pParams.put("REDUNDANCY_ID", pParams.get("ref_redundancy_id"));
		}
		if(!pParams.containsKey("SUBSYSTEM_ID") && pParams.containsKey("ref_toplevelsystem_id")) {
			pParams.put("SUBSYSTEM_ID", pParams.get("ref_toplevelsystem_id"));
		}
		
		
		MapperResult mapperResult = new MapperResult();

		// The inherited persist does the actual write from the adjusted parameter table.
		mapperResult = super.persist(pConn, pParams, pScanID);
		
		logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mapperResult);
		return mapperResult;
	}


}
