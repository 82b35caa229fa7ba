/*
 * Writes a storage entity's operational and consolidated status back to its resource table.
 * handleEntity picks the table and the status values by the entity's type, turns the status array
 * into a bit-value string and passes everything to updateStatusValues. That method runs one
 * parameterized update keyed by the handler's subsystem id and commits it. A storage system row is
 * matched by subsystem id alone, while pool, volume, disk and port rows are also matched by the
 * entity's datasource id. An unrecognized type or any failure yields false.
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.srm.datamodel.Entity;
import com.ibm.srm.datamodel.storagesystem.Disk;
import com.ibm.srm.datamodel.storagesystem.Pool;
import com.ibm.srm.datamodel.storagesystem.Port;
import com.ibm.srm.datamodel.storagesystem.StorageSystem;
import com.ibm.srm.datamodel.storagesystem.Volume;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;

public class StateChangeEventHandler extends AbstractEntityEventHandler{


	public StateChangeEventHandler(int subsystemId) {
		super(subsystemId);
	}


	@Override
	public boolean handleEntity(Entity entity) {
		String type = entity.getEntityType();

		String tablename = null;

		// Stays true for every branch except storage system, so the update also matches
		// DATASOURCE_ID for those rows.
		boolean isCimkey = true;
		int[] operationalStatus = null;
		short consolidatedStatus = -1;
		try {
			if(StorageSystem.ATTR_ENTITYTYPE.equals(type)){
				operationalStatus = ((StorageSystem) entity).getOperationalStatus();
				consolidatedStatus = ((StorageSystem)entity).getConsolidatedStatus();
				tablename = TResStorageSubsystemTable.getTablename();
				isCimkey = false;
			}else if(Pool.ATTR_ENTITYTYPE.equals(type)) {
				operationalStatus = ((Pool) entity).getOperationalStatus();
				consolidatedStatus = ((Pool) entity).getConsolidatedStatus();
				tablename = TResStoragePoolTable.getTablename();
			}else if(Volume.ATTR_ENTITYTYPE.equals(type)) {
				operationalStatus = ((Volume) entity).getOperationalStatus();
				consolidatedStatus = ((Volume) entity).getConsolidatedStatus();
				tablename = TResStorageVolumeTable.getTablename();
			}else if(Disk.ATTR_ENTITYTYPE.equals(type)){
				operationalStatus = ((Disk) entity).getOperationalStatus();
				consolidatedStatus = ((Disk) entity).getConsolidatedStatus();
				tablename = TResPhysicalVolumeTable.getTablename();
			}else if(Port.ATTR_ENTITYTYPE.equals(type)){
				operationalStatus = ((Port) entity).getOperationalStatus();
				consolidatedStatus = ((Port) entity).getConsolidatedStatus();
				tablename = TResPortTable.getTablename();
			}

			// An unrecognized type leaves this null, as does an entity that reports no operational
			// status, so nothing is written.
			if(operationalStatus == null){
				return false;
			}
		
			String opStatus = DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus, false);
			String consStatus = String.valueOf(consolidatedStatus);
			// The entity's datasource id fills the cimkey parameter, which is bound only when
			// isCimkey is true.
			int count = updateStatusValues(tablename, opStatus,consStatus, entity.getDatasourceId(),this.subsystemId, isCimkey);
			
			// True only when at least one row matched the subsystem id and, where used, the
			// datasource id.
			return count > 0;
		} catch (Exception e) {
			return false;
		}
	}
	
	private static int updateStatusValues(String tablename, String operationalStatus,String consolidatedStatus, String cimkey,int subsystemId, boolean isCimkey) throws SQLException {

		
		int count = 0;
		// The table name is concatenated rather than bound, because placeholders cannot stand for
		// identifiers. Here it comes only from the table classes chosen in handleEntity.
		String sql = "update " + tablename + " set OPERATIONAL_STATUS = ?, CONSOLIDATED_STATUS = ?, update_timestamp = ? where SUBSYSTEM_ID = ? "
				+ (isCimkey? " AND DATASOURCE_ID = ? " : "" );

		DBPreparedStatement ps = null;

		DBConnection connection = null;
		try {

			connection = ServiceUtils.getConnection();

			ps = connection.prepareStatement(sql);
			ps.setString(1, operationalStatus);
			ps.setString(2, consolidatedStatus);
			ps.setTimestamp(3, CurrentTime.getTimestamp());
			ps.setInt(4, subsystemId);
			// Placeholder 5 exists in the SQL only when isCimkey is true, so binding must follow
			// the same flag.
			if(isCimkey) {
				ps.setString(5, cimkey);
			}
			

			count = ps.executeUpdate();

			// If executeUpdate throws, the commit is skipped and the exception propagates after
			// cleanup.
			connection.commit();
		}

		finally {

			// Close errors are ignored so they cannot replace the update's result or its
			// exception. The statement is closed before its connection.
			if (ps != null) {
				try { 

					ps.close();
					ps = null;

				} catch (Exception ignore) {}
			}
			if (connection != null) {
				try {

					connection.close();
				} catch (Exception ignore) {}
			}
		}

		return count;
	}

}
