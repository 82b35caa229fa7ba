/*
 * Maps a volume's key values to the CIM key volume table: the constructor pairs attribute names
 * with table columns, marking volume id and namespace id as the primary key. persist fixes the
 * namespace and active values before handing the property table to the base class, so callers
 * supply only the volume and device values.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class CLI_CimKeyVolumeToDBMapper extends DBAttributeMapper {

	public static final String VOL_ID = "vol_id";
	public static final String NAMESPACE_ID = "namespace_id";
	public static final String DEVICE_ID = "device_id";
	public static final String DEVICE_IP = "device_ip";
	public static final String ACTIVE = "active";
	
	public CLI_CimKeyVolumeToDBMapper() {
		super();
		mapperVersion = 2;
		
		ColumnInfo volID = TResCimkeyVolumeTable.getColumnInfo("VOLUME_ID");
		// Volume id and namespace id are both marked primary key, so a row is identified by the
		// pair rather than by the volume id alone.
		volID.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(VOL_ID, new MapperInfo(
				volID));
		
		ColumnInfo namespaceID = TResCimkeyVolumeTable.getColumnInfo("CIM_NAMESPACE_ID");
		namespaceID.setIsPrimaryKey();		
		m_htAttribToMapperInfo.put(NAMESPACE_ID, new MapperInfo(
				namespaceID));
		
		// The update timestamp is registered by column alone, with no attribute name, so props
		// need not carry it.
		addSpecializedMapping(TResCimkeyVolumeTable.getColumnInfo("UPDATE_TIMESTAMP"),2);				
				
		m_htAttribToMapperInfo.put(DEVICE_ID, new MapperInfo(TResCimkeyVolumeTable.getColumnInfo("DEVICE_ID")));

		m_htAttribToMapperInfo.put(ACTIVE, new MapperInfo(TResCimkeyVolumeTable.getColumnInfo("ACTIVE")));		
		
		
	}
	
	@Override
	public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException{
		MapperResult mr=new MapperResult();		
		// These puts change the caller's own table and overwrite any namespace_id or active it
		// carried, so every volume stored here gets namespace -1 and active 1.
		props.put(NAMESPACE_ID, "-1"); //no namespace
		props.put(ACTIVE, "1");
		mr = super.persist(conn, props, scanID);		
		return mr;
	}	
}
