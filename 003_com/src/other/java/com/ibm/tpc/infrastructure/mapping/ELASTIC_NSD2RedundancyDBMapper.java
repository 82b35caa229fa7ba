/*
 * Maps one row of an "nsd_to_node" section onto the Nsd2redundancy table, linking a disk to a
 * node. The constructor registers the column bindings, with redundancy, subsystem, logical disk
 * and device as key parts. persist reads the remarks text to drop vdisk-node-class rows and to
 * derive the SERVER_NODE and NSD_FOUND flags. It resolves the disk and node IDs through
 * thread-local caches, then passes the row to the inherited persist and wraps its result. Rows
 * whose node ID is not cached are logged and skipped.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.ep.elastic.common.ELASTICCommandConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Nsd2redundancy;

import java.sql.SQLException;
import java.util.Hashtable;

public class ELASTIC_NSD2RedundancyDBMapper extends DBAttributeMapper {

	public static final String section_name = "nsd_to_node";

	public static RegistrationData[] getRegistrationData() {
		RegistrationData registrationData = new RegistrationData(
				section_name, null, "NAPI_ELASTIC", null);
		return new RegistrationData[] { registrationData };
	}

	public ELASTIC_NSD2RedundancyDBMapper() {
		mapperVersion = 2;
		ColumnInfo redundancy_id = Nsd2redundancy.getColumnInfo("REDUNDANCY_ID");
		redundancy_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("REDUNDANCY_ID".toLowerCase(), new MapperInfo(redundancy_id));

		ColumnInfo subsystem_id = Nsd2redundancy.getColumnInfo("SUBSYSTEM_ID");
		subsystem_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(subsystem_id));

		ColumnInfo logicalDisk_id = Nsd2redundancy.getColumnInfo("LOGICAL_DISK_ID");
		logicalDisk_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("LOGICAL_DISK_ID".toLowerCase(), new MapperInfo(logicalDisk_id));

		ColumnInfo server_node = Nsd2redundancy.getColumnInfo("SERVER_NODE");
		m_htAttribToMapperInfo.put("SERVER_NODE".toLowerCase(), new MapperInfo(server_node));

		ColumnInfo nsd_found = Nsd2redundancy.getColumnInfo("NSD_FOUND");
		m_htAttribToMapperInfo.put("NSD_FOUND".toLowerCase(), new MapperInfo(nsd_found));

		ColumnInfo device = Nsd2redundancy.getColumnInfo("DEVICE");
		device.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("DEVICE".toLowerCase(), new MapperInfo(device));

		addSpecializedMapping(Nsd2redundancy.getColumnInfo("UPDATE_TIMESTAMP"),2);
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID });
		MapperResult mr = new MapperResult();

		// NSDs mapped to a vdisk node class are not supported
		String remarks = (String) pParams.get("Remarks".toLowerCase());

		// This check runs before any cache lookup or parameter change, so a skipped row leaves
		// pParams untouched.
		if (remarks != null && "vdisk node class".equalsIgnoreCase(remarks)) {
			logWarning(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "NSD " + pParams.get(ELASTICCommandConstants.COLUMN_DISK_NAME.toLowerCase()) + " is mapped to unsupported 'vdisk node class' ");

			return mr;
		}

		pParams.put("ref_toplevelsystem_id", getThreadLocalCache().get("ref_toplevelsystem_id"));

		String nsdName = (String) pParams.get(ELASTICCommandConstants.COLUMN_DISK_NAME.toLowerCase());
		String nsdAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_logical_disk_id", nsdName);
		// A missing disk ID is tolerated: the row still goes on with LOGICAL_DISK_ID unset, unlike
		// a missing node ID below, which stops it.
		if (nsdAutoID != null) {
			pParams.put("LOGICAL_DISK_ID".toLowerCase(), nsdAutoID);
		}

		String nodeName = (String) pParams.get(ELASTICCommandConstants.COLUMN_NODE_NAME.toLowerCase());
		String nodeAutoID = (String) MapperUtilities.getFromThreadCacheMap("ref_redundancy_id", nodeName);

		if (nodeAutoID == null) {
			logError(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "NSD " + nsdName + " referenced node " + nodeName + " not found in autoid cache.");
			return mr;
		}

		pParams.put("REDUNDANCY_ID".toLowerCase(), nodeAutoID);

		// Remarks matching the server-node constant, "server node" or "vdisk server", in any case,
		// mark the node as a server. A null remarks value matches none of them and gives "0".
		if (ELASTICCommandConstants.FIELD_TEXT_SERVER_NODE.equalsIgnoreCase(remarks) || "server node".equalsIgnoreCase(remarks) || "vdisk server".equalsIgnoreCase(remarks)) {
			pParams.put("SERVER_NODE".toLowerCase(), "1");
		} else {
			pParams.put("SERVER_NODE".toLowerCase(), "0");
		}

		// A not-found-server remark overrides the step above: NSD_FOUND becomes "0" and
		// SERVER_NODE is forced to "1", whatever the earlier check chose.
		if (ELASTICCommandConstants.FIELD_TEXT_NOT_FOUND_SERVER_NODE.equalsIgnoreCase(remarks)) {
			pParams.put("NSD_FOUND".toLowerCase(), "0");
			pParams.put("SERVER_NODE".toLowerCase(), "1");
		} else {
			pParams.put("NSD_FOUND".toLowerCase(), "1");
		}

		String deviceName = (String) pParams.get("device");

		// A "-" device means there is none, so DEVICE is left unset; a null device also leaves
		// it unset.
		if (deviceName != null && !"-".equals(deviceName)) {
			pParams.put("DEVICE".toLowerCase(), deviceName);
		}

		// The inherited result is added into mr, so every return path, including the early skips,
		// hands back that same MapperResult object.
		mr.addMapperResult(super.persist(pConn, pParams, pScanID));
		return mr;
	}
}
