/*
 * Builds SQL UPDATE statements as strings and runs them in a fixed order to roll the status of one
 * device's child rows up into their parent rows, for either a storage subsystem or a switch. Leaf
 * tables get a propagated status taken straight from their own consolidated status and detectable
 * flag. Parent tables get the maximum of their own derived status and their children's propagated
 * statuses, computed by a grouped union subquery aliased x that updatePropagatedStatus joins back
 * to the table on an id column. The CASE helpers decide what each row contributes, with -1 as the
 * lowest value. propagateStatus must update children before parents because each parent query
 * reads the PROPAGATED_STATUS its children were just given.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;

/**
 * Contains static methods to update the propagated statuses of resource tables in the database.
 * <p>
 * The status of leaf resources (ports, volumes, disks, ...) is propagated up to their parent
 * resources (nodes, pools, hosts, switch blades, switches and storage subsystems) of a single
 * device, which is either a storage subsystem or a switch.
 */
public class PropagateDeviceStatus {

	/**
	 * The field starts as LogConstants.traceLogger and is then replaced by the static initializer
	 * below, so every method logs through the logger obtained there.
	 */
	private static ILogger traceLogger = LogConstants.traceLogger;
	private static final String className = PropagateDeviceStatus.class.getName();

	static {
		// Runs once at class load, after the field initializer above, so this assignment is the
		// one that stays in effect.
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.ChangeRoverTraceLogger");
	}

	/**
	 * deviceType values are compared case-insensitively; for SUBSYSTEM the deviceId is spliced
	 * unquoted into numeric SUBSYSTEM_ID comparisons.
	 */
	public static final String SUBSYSTEM = "SUBSYSTEM";
	/**
	 * For SWITCH the deviceId is spliced inside single quotes and compared with SWITCH_WWN
	 * columns.
	 */
	public static final String SWITCH = "SWITCH";

	/**
	 * @param deviceId
	 * @return String containing propagated_status collected from fields of the device node ports.
	 */
	private static final String PROPAGATE_STATUS_NODE_SUB(final String deviceId) {
		// Each node of the subsystem contributes a status derived from its own consolidated
		// status, and each port of the subsystem contributes its propagated status under its
		// NODE_ID; grouping by NODE_ID and taking MAX leaves one row per node. Example: node with
		// CONSOLIDATED_STATUS 1 and DETECTABLE 1 gives 1, a port with PROPAGATED_STATUS 2 and
		// ACK_STATUS 0 gives 2, an acknowledged port gives -1, so the node gets MAX(1, 2, -1) = 2.
		// Ports with a null NODE_ID form a null group that the join on NODE_ID never matches.
		return
			" (select  \t\tmax(TMP.GUI_STATUS) propagated_status, \t\tTMP.NODE_ID  from (     \t\t(SELECT " +
			/**/guiStatusFromConsolidatedStatus("NODE") + " gui_status, " +
					/**/"           \tNODE.NODE_ID NODE_ID " +
					/**/"            from " +
					/**/"                T_RES_NODE NODE " +
					/**/"            where NODE.SYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("PORT") + " gui_status, " +
					/**/"                PORT.NODE_ID NODE_ID " +
					/**/"            from " +
					/**/"                T_RES_PORT PORT " +
					/**/"            where PORT.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        ) TMP " +
			/**/"    group by TMP.NODE_ID) " +
			/**/"    x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_NODE table to be
	 * set to PROPAGATED_STATUS_NODE_SUB values.
	 */
	private static final String PROPAGATE_STATUS_NODE(final String deviceId) {
		// Applies the node subquery through the generic parent update keyed on NODE_ID; it reads
		// PORT.PROPAGATED_STATUS, so the port update must already have run.
		return updatePropagatedStatus(TResNodeTable.getTablename(),
			PROPAGATE_STATUS_NODE_SUB(deviceId), "NODE_ID");
	}

	/**
	 * @param deviceId
	 * @return String containing deviceIds (in the context of this VolumeGroup table) used to
	 * restrict which VolumeGroups are being updated.
	 */
	private static final String WHERE_SUBSYSTEM_VG(final String deviceId) {
		// A volume group belongs to the subsystem when its COMPUTER_ID is listed in
		// T_RES_DEVICE_PERSONALITY with this SUBSYSTEM_ID.
		return " VOLGROUP.COMPUTER_ID IN (SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY WHERE " +
			"SUBSYSTEM_ID = " + deviceId + " )";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_VOLGROUP table to
	 * be set to PROPAGATED_STATUS_VOLUME_GROUP values.
	 */
	public static final String PROPAGATE_STATUS_VOLUME_GROUP(final String deviceId) {
		// Unlike the other parent tables, volume groups get their status straight from their own
		// STATUS column through guiStatusFromVGStatus instead of from an aggregate over children,
		// and ACK_STATUS is reset to 0 alongside. The same CASE expression appears in the SET and
		// in the comparison that picks rows whose value would change. The host update reads
		// VOL_GROUP.PROPAGATED_STATUS, so this must run before it.
		return "update T_RES_VOLGROUP VOLGROUP " +
			"set VOLGROUP.PROPAGATED_STATUS = " + guiStatusFromVGStatus("VOLGROUP") + " , " +
			"VOLGROUP.ACK_STATUS = 0 where " +
			"VOLGROUP.PROPAGATED_STATUS IS NULL OR " +
			"VOLGROUP.PROPAGATED_STATUS <> " + guiStatusFromVGStatus("VOLGROUP") +
			" AND " + WHERE_SUBSYSTEM_VG(deviceId);
	}

	/**
	 * @param deviceId
	 * @return String containing deviceIds (in the context of this Host table) used to restrict
	 * which Hosts are being updated.
	 */
	@Deprecated
	private static final String WHERE_SUBSYSTEM_HOST(final String deviceId) {
		return " HOST.COMPUTER_ID IN " +
			"(SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY WHERE " +
			"SUBSYSTEM_ID = " + deviceId + " )";
	}

	/**
	 * @param deviceId
	 * @return String containing propagated_status collected from fields of the Host,
	 * VolumeGroup, Redundancy and SONAS logical disk tables.
	 */
	private static final String PROPAGATE_STATUS_HOST_SUB(final String deviceId) {
		// Four sources are merged under COMPUTER_ID: the host's own status for hosts linked to the
		// subsystem through T_RES_DEVICE_PERSONALITY; the propagated status of those computers'
		// volume groups; the subsystem's redundancy rows by their COMPUTER_ID; and logical disks
		// of type 'N' linked through the NSD table to the subsystem. Each such disk is credited to
		// every computer the personality table maps to that subsystem. MAX per COMPUTER_ID picks
		// the result. Example: host status 0, one volume group at 2 and a redundancy row at -1
		// give 2. UNION drops duplicate rows, which cannot change a MAX.
		return
			" (select  \t\tmax(TMP.GUI_STATUS) propagated_status, \t\tTMP.COMPUTER_ID  from (     \t\t(SELECT " +
			/**/guiStatusFromConsolidatedStatus("HOST") + " gui_status, " +
					/**/"\t\t  \tHOST.COMPUTER_ID COMPUTER_ID " +
					/**/"\t  \t\tFROM T_RES_HOST HOST, T_RES_DEVICE_PERSONALITY DP " +
					/**/"           WHERE HOST.COMPUTER_ID = DP.COMPUTER_ID" +
					/**/"             AND DP.SUBSYSTEM_ID = " + deviceId + "      ) " +
			/**/"   \tUNION " +
			/**/"\t\t\t(SELECT " + guiStatusFromPropagatedStatus
			("VOL_GROUP") + " gui_status, " +
					/**/"\t\t\tDP.COMPUTER_ID COMPUTER_ID " +
					/**/"\t\t\tFROM T_RES_DEVICE_PERSONALITY DP " +
					/**/"\t\t\tJOIN T_RES_VOLGROUP VOL_GROUP ON VOL_GROUP.COMPUTER_ID = DP" +
					".COMPUTER_ID " +
					/**/"           AND DP.SUBSYSTEM_ID = " + deviceId + "      ) " +
			/**/"   \tUNION " +
			/**/"            (select " + guiStatusFromPropagatedStatus("REDUNDANCY") + " gui_status," +
					/**/" " +
					/**/"                REDUNDANCY.COMPUTER_ID COMPUTER_ID " +
					/**/"            from " +
					/**/"                T_RES_REDUNDANCY REDUNDANCY " +
					/**/"            where REDUNDANCY.SUBSYSTEM_ID = " + deviceId + "       ) " +
			/**/"       UNION " +
			/**/"           (select distinct" + guiStatusFromPropagatedStatus("DISK") + " " +
					/**/"gui_status, " +
					/**/"               DP.COMPUTER_ID COMPUTER_ID " +
					/**/"           from " +
					/**/"               T_RES_LOGICAL_DISK DISK, T_RES_SONAS_NSD NSD, " +
					/**/"T_RES_DEVICE_PERSONALITY DP" +
					/**/"           where " +
					/**/"               DISK.LOGICAL_DISK_TYPE = 'N' and " +
					/**/"               DISK.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID and " +
					/**/"               NSD.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
					/**/"           AND DP.SUBSYSTEM_ID = " + deviceId + "           ) " +
			/**/"        ) TMP " +
			/**/"    group by TMP.COMPUTER_ID) " +
			/**/"    x ";
	}

	/**
	 * Host update keyed on COMPUTER_ID; its subquery reads volume group, redundancy and logical
	 * disk propagated statuses, which propagateStatus updates earlier in the same run.
	 */
	private static final String PROPAGATE_STATUS_HOST(final String deviceId) {
		return updatePropagatedStatus(TResHostTable.getTablename(),
			PROPAGATE_STATUS_HOST_SUB(deviceId), "COMPUTER_ID");
	}

	/**
	 * @param deviceId
	 * @return String containing propagated_status collected from fields of the switch ports.
	 */
	private static final String PROPAGATE_STATUS_SWITCH_SUB(final String deviceId) {
		// Five sources are merged per switch_id: the switch's own status; detectable blades;
		// detectable ports mapped to the switch that are not blade ports; trunks having this
		// switch at either end; and trunks reached through the switch's ports in fabrics whose
		// IS_PHYSICAL is 0. A null IS_PHYSICAL counts as 1, so those fabrics are skipped. The last
		// branch keeps a port only if its peer's switch is in the same fabric, or if the port has
		// a peer that is mapped to no switch at all. MAX of the rows gives the switch's propagated
		// status.
		return
			"(SELECT MAX(tmp.gui_status) propagated_status, tmp.switch_id switch_id " +
			/**/"FROM ( " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromConsolidatedStatus("switch") + " gui_status, " +
					/**/"            switch.switch_id switch_id " +
					/**/"        FROM " +
					/**/"            t_res_switch switch " +
					/**/"        WHERE switch.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("switch_blade") + " gui_status, " +
					/**/"            switch.switch_id switch_id " +
					/**/"         FROM " +
					/**/"            t_res_switch switch, " +
					/**/"            t_res_switch_blade switch_blade " +
					/**/"         WHERE " +
					/**/"            switch.switch_wwn = switch_blade.switch_wwn " +
					/**/"            AND switch_blade.detectable = 1 " +
					/**/"            AND switch.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("port") + " gui_status, " +
					/**/"            switch.switch_id switch_id " +
					/**/"         FROM " +
					/**/"            t_res_switch switch, " +
					/**/"            t_res_switch2port switch2port, " +
					/**/"            t_res_port port " +
					/**/"         WHERE " +
					/**/"            switch.switch_wwn = switch2port.switch_wwn AND " +
					/**/"            switch2port.port_id = port.port_id " +
					/**/"            AND switch2port.detectable = 1 " +
					/**/"            AND port.detectable = 1 " +
					// blade ports are propagated through the switch blade
					/**/"            AND port.port_id not in (select port_id from t_res_blade2port) " +
					/**/"            AND switch.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
					/**/"            switch.switch_id switch_id " +
					/**/"         FROM " +
					/**/"            t_res_switch switch, " +
					/**/"            t_res_fabric_trunk trunk " +
					/**/"         WHERE " +
					/**/"            (switch.switch_wwn = trunk.switch1_wwn OR " +
					/**/"            switch.switch_wwn = trunk.switch2_wwn) AND " +
					/**/"            switch.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
					/**/"            sw1.switch_id switch_id " +
					/**/"         FROM " +
					/**/"            t_res_switch sw1 " +
					/**/" \t\t   INNER JOIN T_RES_FABRIC2SWITCH AS F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN" +
					/**/" \t\t   INNER JOIN T_RES_FABRIC AS F ON F.FABRIC_WWN = F2S.FABRIC_WWN" +
					/**/" \t\t   INNER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN" +
					/**/" \t\t   INNER JOIN T_RES_PORT AS P ON P.PORT_ID = S2P.PORT_ID" +
					/**/"          INNER JOIN T_RES_FABRIC_TRUNK trunk ON trunk.TRUNK_ID = P.TRUNK_ID" +
					/**/" \t\t   LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON P2P.PORT_ID1 = P.PORT_ID" +
					/**/" \t\t   LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2P.PORT_ID2" +
					/**/" \t\t   LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN" +
					/**/" \t\t   LEFT OUTER JOIN T_RES_FABRIC2SWITCH AS F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN AND F2S2.FABRIC_WWN = F.FABRIC_WWN" +
					/**/" \t\t   LEFT OUTER JOIN T_RES_SWITCH AS S2PARENT ON " +
					/**/" \t\t   \tS2PARENT.SWITCH_WWN = SW2.PARENT_SWITCH_WWN AND F2S2.SWITCH_WWN = SW2" +
					".SWITCH_WWN " +
					/**/"         WHERE " +
					/**/"           sw1.switch_wwn = '" + deviceId + "' AND " +
					/**/"           COALESCE(F.IS_PHYSICAL, 1) = 0 AND " +
					/**/"          (F2S2.SWITCH_WWN IS NOT NULL OR " +
					/**/"          (F2S2.SWITCH_WWN IS NULL AND P2P.PORT2PORT_ID IS NOT NULL AND S2P2" +
					".SWITCH2PORT_ID IS NULL AND S2PARENT.SWITCH_WWN IS NULL ))" +
					/**/"        ) " +
			/**/"    ) tmp " +
			/**/"GROUP BY tmp.switch_id) x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_SWITCH table to be
	 * set to PROPAGATED_STATUS_SWITCH values.
	 */
	private static final String PROPAGATE_STATUS_SWITCH(final String deviceId) {
		// Switch update keyed on SWITCH_ID; its subquery reads switch_blade.PROPAGATED_STATUS, so
		// the blade update has to run first. Port statuses are not recomputed in that branch of
		// propagateStatus; they are updated only when it runs with aggregateLeaf true.
		return updatePropagatedStatus(TResSwitchTable.getTablename(),
			PROPAGATE_STATUS_SWITCH_SUB(deviceId), "SWITCH_ID");
	}

	/**
	 * @param deviceId
	 * @return String containing propagated_status collected from fields of the switch blade ports.
	 */
	private static final String PROPAGATE_STATUS_SWITCH_BLADE_SUB(final String deviceId) {
		// Three sources are merged per switch_blade_id: the blade's own status, detectable ports
		// of the switch linked to a detectable blade through a detectable blade2port row, and the
		// trunks those same ports belong to. Any blade of the switch gets a row from its own
		// status, whatever its DETECTABLE value, so every blade of the switch is updated even with
		// no ports. Example: blade status 1 and one port at 2 give 2.
		return
			"(SELECT MAX(tmp.gui_status) propagated_status, tmp.switch_blade_id switch_blade_id " +
			/**/"FROM (" +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromConsolidatedStatus("switch_blade") + " gui_status, " +
					/**/"            switch_blade.switch_blade_id switch_blade_id " +
					/**/"         FROM " +
					/**/"            t_res_switch_blade switch_blade " +
					/**/"         WHERE switch_blade.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("port") + " gui_status, " +
					/**/"            switch_blade.switch_blade_id switch_blade_id " +
					/**/"         FROM " +
					/**/"                t_res_switch sw " +
					/**/"                inner join t_res_switch2port as s2p on s2p.switch_wwn = sw" +
					".switch_wwn " +
					/**/"                inner join t_res_port port on s2p.port_id = port.port_id and port" +
					".detectable = 1 " +
					/**/"                inner join t_res_blade2port  b2p on port.port_id = b2p.port_id " +
					"and b2p.detectable = 1 " +
					/**/"                inner join t_res_switch_blade switch_blade on b2p" +
					".switch_blade_id = switch_blade.switch_blade_id " +
					/**/"                and switch_blade.switch_wwn = sw.switch_wwn and switch_blade" +
					".detectable = 1 " +
					/**/"         WHERE switch_blade.switch_wwn = '" + deviceId + "' " +
					/**/"            ) " +
			/**/"        UNION " +
			/**/"        ( " +
			/**/"         SELECT " + guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
					/**/"            switch_blade.switch_blade_id switch_blade_id " +
					/**/"         FROM " +
					/**/"                t_res_switch sw " +
					/**/"                inner join t_res_switch_blade switch_blade on sw.switch_wwn = " +
					"switch_blade.switch_wwn and switch_blade.detectable = 1 " +
					/**/"                inner join t_res_switch2port as s2p on s2p.switch_wwn = sw" +
					".switch_wwn " +
					/**/"                inner join t_res_port port on s2p.port_id = port.port_id and port" +
					".detectable = 1 " +
					/**/"                inner join t_res_blade2port  b2p on port.port_id = b2p.port_id and b2p" +
					".detectable = 1  and b2p.switch_blade_id = switch_blade.switch_blade_id " +
					/**/"                inner join t_res_fabric_trunk trunk on trunk.trunk_id = port" +
					".trunk_id and b2p.port_id = port.port_id " +
					/**/"         WHERE switch_blade.switch_wwn = '" + deviceId + "' " +
					/**/"        ) " +
			/**/"    ) tmp " +
			/**/"GROUP BY tmp.switch_blade_id) x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_SWITCH_BLADE table
	 * to be set to PROPAGATED_STATUS_SWITCH_BLADE values.
	 */
	private static final String PROPAGATE_STATUS_SWITCH_BLADE(final String deviceId) {
		// Blade update keyed on SWITCH_BLADE_ID; it reads port and trunk propagated statuses as
		// they stand and does not update ports itself.
		return updatePropagatedStatus(TResSwitchBladeTable.getTablename(),
			PROPAGATE_STATUS_SWITCH_BLADE_SUB(deviceId), "SWITCH_BLADE_ID");
	}

	/**
	 * @param deviceId
	 * @return String containing propagated_status collected from fields of the storage subsystem's
	 * PORT, REDUNDANCY, POOL, CLUSTER, and DISK.
	 */
	private static final String PROPAGATE_STATUS_STORAGE_SUB(final String deviceId) {
		// Six sources are merged per SUBSYSTEM_ID: the subsystem's own status, and the propagated
		// statuses of its redundancy rows, ports, physical disks, non-primordial pools (PRIMORDIAL
		// 0 or null), and hosts linked through the personality table. A disk is skipped only when
		// both OS_TYPE is 10 and CAPACITY is 0. Example: OS_TYPE 10 with capacity 5 is kept,
		// OS_TYPE 10 with capacity 0 is skipped, and OS_TYPE null is kept. The host inline view is
		// aliased CLUSTER and exposes PROPAGATED_STATUS and ACK_STATUS so the helper's CASE can
		// read them.
		return
			"(select         MAX(TMP.gui_status) propagated_status,         TMP.SUBSYSTEM_ID SUBSYSTEM_ID     from (             (select " +
			/**/guiStatusFromConsolidatedStatus("SUBSYSTEM") + " gui_status, " +
					/**/"                SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"            from " +
					/**/"                T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
					/**/"            where SUBSYSTEM.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("REDUNDANCY") + " gui_status, " +
					/**/"                REDUNDANCY.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"            from " +
					/**/"                T_RES_REDUNDANCY REDUNDANCY " +
					/**/"            where REDUNDANCY.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("PORT") + " gui_status, " +
					/**/"                PORT.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"            from " +
					/**/"                T_RES_PORT PORT " +
					/**/"            where PORT.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			// disks with a capacity of 0 are ignored for subsystems of OS type 10
			/**/"        union " +
			/**/"\t\t\t(select " + guiStatusFromPropagatedStatus("DISK") + " gui_status, " +
					/**/"   \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"\t\t\tfrom " +
					/**/"   \t\t \tT_RES_PHYSICAL_VOLUME DISK, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
					/**/"\t\t\t  where " +
					/**/"\t   \t\t\t DISK.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID and " +
					/**/"   \t\t\t (SUBSYSTEM.OS_TYPE IS NULL OR SUBSYSTEM.OS_TYPE <> " +
					10 +
					/**/"   \t\t\t  OR DISK.CAPACITY IS NULL OR DISK.CAPACITY <> 0 )" +
					/**/"                AND SUBSYSTEM.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("POOL") + " gui_status, " +
					/**/"                POOL.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"            from " +
					/**/"                T_RES_STORAGE_POOL POOL where (POOL.PRIMORDIAL = 0 OR POOL.PRIMORDIAL IS NULL)" +
					/**/"                and POOL.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			// hosts of the subsystem's cluster are merged into the subsystem status
			/**/"        union " +
			/**/"             (select " + guiStatusFromPropagatedStatus("CLUSTER") + " gui_status, " +
					/**/"                 CLUSTER.SUBSYSTEM_ID SUBSYSTEM_ID " +
					/**/"             from " +
					/**/"                 (select HOST.PROPAGATED_STATUS, HOST.DETECTABLE, HOST" +
					".ACK_STATUS, PERSONALITY.SUBSYSTEM_ID " +
					/**/"                     from T_RES_HOST HOST, T_RES_DEVICE_PERSONALITY PERSONALITY" +
					/**/"                     where HOST.COMPUTER_ID = PERSONALITY.COMPUTER_ID" +
					/**/"                     and PERSONALITY.SUBSYSTEM_ID = " + deviceId +
					/**/"                 ) CLUSTER " +
					/**/"             )" +
			/**/"        ) TMP " +
			/**/"    group by TMP.SUBSYSTEM_ID) " +
			/**/"    x ";
	}

	/**
	 * Currently unused.
	 */
	private static final String NOT_AGENTLESS_SERVER = " HOST.OS_TYPE NOT IN (46, 47, 48, 49, 50, 51)";

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the
	 * T_RES_STORAGE_SUBSYSTEM table to be set to PROPAGATED_STATUS_STORAGE values.
	 */
	private static final String PROPAGATE_STATUS_STORAGE(final String deviceId) {
		// Subsystem update keyed on SUBSYSTEM_ID; it reads the statuses written by every earlier
		// step of the subsystem branch, so propagateStatus runs it last.
		return updatePropagatedStatus(TResStorageSubsystemTable.getTablename(),
			PROPAGATE_STATUS_STORAGE_SUB(deviceId), "SUBSYSTEM_ID");
	}

	/**
	 * @param deviceId
	 * @return select statement for updating T_RES_STORAGE_POOL propagated_status during device
	 * status propagation
	 */
	private static final String PROPAGATE_STATUS_POOL_SUB(final String deviceId) {
		// A pool's status is the MAX of its own status and the propagated statuses of the
		// subsystem's extents and volumes that carry its POOL_ID. Example: pool 0, one extent at 1
		// and one volume at 2 give 2. Extents or volumes with a null POOL_ID group under null and
		// update nothing.
		return
			"(select         MAX(TMP.gui_status) propagated_status,         TMP.POOL_ID POOL_ID     from (             (select " +
			/**/guiStatusFromConsolidatedStatus("POOL") + " gui_status, " +
					/**/"                POOL.POOL_ID POOL_ID " +
					/**/"            from " +
					/**/"                T_RES_STORAGE_POOL POOL " +
					/**/"            where POOL.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("EXTENT") + " gui_status, " +
					/**/"                EXTENT.POOL_ID POOL_ID " +
					/**/"             from " +
					/**/"                T_RES_STORAGE_EXTENT EXTENT " +
					/**/"             where EXTENT.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("VOLUME") + " gui_status, " +
					/**/"                VOLUME.POOL_ID POOL_ID " +
					/**/"            from " +
					/**/"                T_RES_STORAGE_VOLUME VOLUME " +
					/**/"            where VOLUME.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        ) TMP " +
			/**/"    group by TMP.POOL_ID) " +
			/**/"    x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_STORAGE_POOL
	 * table.
	 */
	private static final String PROPAGATE_STATUS_POOL(final String deviceId) {
		// Pool update keyed on POOL_ID; it must follow the extent and volume updates, and it
		// precedes the subsystem update, which reads POOL.PROPAGATED_STATUS.
		return updatePropagatedStatus(TResStoragePoolTable.getTablename(),
			PROPAGATE_STATUS_POOL_SUB(deviceId), "POOL_ID");
	}

	/**
	 * @param deviceId
	 * @return select statement for updating T_RES_STORAGE_EXTENT propagated_status during device
	 * status propagation
	 */
	private static final String PROPAGATE_STATUS_STORAGE_EXTENT_SUB(final String deviceId) {
		// EXTENT.CONSOLIDATED_STATUS can be NULL, it is mapped to -1.
		return "(select         MAX(TMP.gui_status) propagated_status,         TMP.STORAGE_EXTENT_ID STORAGE_EXTENT_ID     from (             (select                 (CASE WHEN EXTENT.CONSOLIDATED_STATUS IS NOT NULL                      THEN EXTENT.CONSOLIDATED_STATUS                      ELSE -1                  END) gui_status,                 EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID             from                 T_RES_STORAGE_EXTENT EXTENT             where EXTENT.SUBSYSTEM_ID = " +
					/**/deviceId +
					/**/"            ) " +
			/**/"        union " +
			/**/"            (select " + guiStatusFromPropagatedStatus("DISK") + " gui_status, " +
					/**/"                EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
					/**/"             from " +
					/**/"   \t\t \t T_RES_PHYSICAL_VOLUME DISK, T_RES_DISK_GROUP DISK_GROUP, " +
					"T_RES_STORAGE_EXTENT EXTENT " +
					/**/"\t\t\t  where " +
					/**/"\t   \t\t\t DISK.DISK_GROUP_ID = DISK_GROUP.DISK_GROUP_ID and " +
					/**/"   \t\t\t DISK_GROUP.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID " +
					/**/"                AND EXTENT.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        ) TMP " +
			/**/"    group by TMP.STORAGE_EXTENT_ID) " +
			/**/"    x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_STORAGE_EXTENT
	 * table.
	 */
	private static final String PROPAGATE_STATUS_STORAGE_EXTENT(final String deviceId) {
		// Its subquery takes the extent's consolidated status without any DETECTABLE test, with
		// null mapped to -1, and merges in physical disks reached through
		// T_RES_DISK_GROUP.STORAGE_EXTENT_ID. It therefore has to run after the physical volume
		// update.
		return updatePropagatedStatus(TResStorageExtentTable.getTablename(),
			PROPAGATE_STATUS_STORAGE_EXTENT_SUB(deviceId), "STORAGE_EXTENT_ID");
	}

	/**
	 * @param deviceId
	 * @return select statement for updating T_RES_REDUNDANCY propagated_status during device status
	 * propagation
	 */
	private static final String PROPAGATE_STATUS_REDUNDANCY_SUB(final String deviceId) {
		// Only the redundancy row's own status feeds the MAX, so each REDUNDANCY_ID gets the value
		// derived from its consolidated status and detectable flag, applied through the keyed
		// parent update.
		return "(select        MAX(tmp.gui_status) propagated_status,        TMP.REDUNDANCY_ID REDUNDANCY_ID     from (             (select " +
			/**/guiStatusFromConsolidatedStatus("REDUNDANCY") + " gui_status, " +
					/**/"                REDUNDANCY.REDUNDANCY_ID REDUNDANCY_ID " +
					/**/"            from " +
					/**/"                T_RES_REDUNDANCY REDUNDANCY " +
					/**/"            where REDUNDANCY.SUBSYSTEM_ID = " + deviceId +
					/**/"            ) " +
			/**/"        ) TMP " +
			/**/"    group by TMP.REDUNDANCY_ID) " +
			/**/"    x ";
	}

	/**
	 * @param deviceId
	 * @return String which will update the PROPAGATED_STATUS field of the T_RES_REDUNDANCY
	 * table.
	 */
	private static final String PROPAGATE_STATUS_REDUNDANCY(final String deviceId) {
		// Host and subsystem subqueries read REDUNDANCY.PROPAGATED_STATUS, so this update comes
		// first in the subsystem branch, right after ports.
		return updatePropagatedStatus(TResRedundancyTable.getTablename(),
			PROPAGATE_STATUS_REDUNDANCY_SUB(deviceId), "REDUNDANCY_ID");
	}

	/**
	 * Selects logical disks linked to the subsystem through the NSD table, plus the parent disks
	 * of those disks. The second branch drops the PARENT_LOGDISK_ID value -1 so it adds no id of
	 * its own.
	 */
	private static final String WHERE_LOGICAL_DISK(final String deviceId) {
		return " LOGICAL_DISK_ID IN (" +
			"SELECT LD.LOGICAL_DISK_ID FROM T_RES_LOGICAL_DISK LD, T_RES_SONAS_NSD NSD " +
			" WHERE LD.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID AND " +
			"NSD" +
			".SUBSYSTEM_ID = " + deviceId + " UNION " +
			// handle parent logical disk
			" SELECT LD.PARENT_LOGDISK_ID FROM T_RES_LOGICAL_DISK LD, T_RES_SONAS_NSD NSD " +
			" WHERE LD.PARENT_LOGDISK_ID != -1 AND " +
			"LD.LOGICAL_DISK_ID = NSD" +
			".LOGICAL_DISK_ID AND NSD.SUBSYSTEM_ID = " + deviceId + ")";
	}

	/**
	 * @param deviceId
	 * @return String which will update the propagated_status field of the T_RES_LOGICAL_DISK
	 * table.
	 */
	private static final String PROPAGATE_STATUS_LOGICAL_DISK(final String deviceId) {
		// Leaf update of the selected logical disks; the host subquery later reads
		// DISK.PROPAGATED_STATUS for type 'N' disks.
		return updatePropagatedStatusOfLeaf(TResLogicalDiskTable.getTablename(),
			WHERE_LOGICAL_DISK(deviceId));
	}

	/**
	 * @param deviceId
	 * @return String containing deviceIds (in the context of this Port table) used to restrict
	 * which Ports are being updated.
	 */
	private static final String WHERE_SWITCH_PORT(final String deviceId) {
		// A switch's ports are all ports mapped to its WWN in T_RES_SWITCH2PORT, blade ports
		// included, with no DETECTABLE filter at this point.
		return " PORT_ID IN (SELECT PORT_ID FROM T_RES_SWITCH2PORT WHERE SWITCH_WWN = '" + deviceId +
			"' )";
	}

	/**
	 * @param deviceId
	 * @return String containing deviceIds (in the context of this Port table) used to restrict
	 * which Ports are being updated.
	 */
	private static final String WHERE_SUBSYSTEM(final String deviceId) {
		// The column is left unqualified, so it binds to the table named in the surrounding
		// UPDATE; ports, physical volumes and storage volumes share this filter.
		return " SUBSYSTEM_ID =  " + deviceId;
	}

	/**
	 * @param deviceType
	 * @param deviceId
	 * @return String which will update the propagated_status field of the T_RES_PORT table.
	 */
	private static final String PROPAGATE_STATUS_PORT(final String deviceType,
		final String deviceId) {
		// SWITCH selects ports through the switch-to-port map, and any other deviceType falls back
		// to the SUBSYSTEM_ID filter. deviceType must not be null because equalsIgnoreCase is
		// called on it.
		return updatePropagatedStatusOfLeaf(TResPortTable.getTablename(),
			deviceType.equalsIgnoreCase(SWITCH) ? WHERE_SWITCH_PORT(deviceId) :
				WHERE_SUBSYSTEM(deviceId));
	}

	/**
	 * @param deviceId
	 * @return String which will update the propagated_status field of the T_RES_PHYSICAL_VOLUME
	 * table.
	 */
	private static final String PROPAGATE_STATUS_PHYSICAL_VOLUME(final String deviceId) {
		// Leaf update of the subsystem's physical volumes; extent, host and subsystem subqueries
		// read the value it writes.
		return updatePropagatedStatusOfLeaf(TResPhysicalVolumeTable.getTablename(),
			WHERE_SUBSYSTEM(deviceId));
	}

	/**
	 * @param deviceId
	 * @return String which will update the propagated_status field of the T_RES_STORAGE_VOLUME
	 * table.
	 */
	private static final String PROPAGATE_STATUS_STORAGE_VOLUME(final String deviceId) {
		// Leaf update of the subsystem's storage volumes; the pool subquery reads them by POOL_ID.
		return updatePropagatedStatusOfLeaf(TResStorageVolumeTable.getTablename(),
			WHERE_SUBSYSTEM(deviceId));
	}

	/*
	* Helper method for selecting the gui status of a device.
	* This is mainly useful for determining the propagated status of a node device
	* based on the propagated status of it's sub devices and ports.
	*/
	private static String guiStatusFromConsolidatedStatus(String alias) {
		// *.DETECTABLE = 0 => clientGUIState = 3
		// a NULL consolidated status is mapped to -1
		final String guiStatusFromConsolidatedStatus =
			"(CASE WHEN " + alias + ".DETECTABLE = 1 OR " + alias + ".DETECTABLE IS NULL " +
				"      THEN CASE WHEN " + alias + ".CONSOLIDATED_STATUS IS NOT NULL " +
				"                THEN " + alias + ".CONSOLIDATED_STATUS " +
				"                ELSE -1  " + /* NULL to -1 mapping */
				"           END " +
				"      WHEN " + alias + ".DETECTABLE = 0 " +
				"      THEN 3 " +
				"      ELSE -1 " +
				"END) ";

		// The expression yields the consolidated status when DETECTABLE is 1 or NULL, with a NULL
		// status mapped to -1. It yields 3 when DETECTABLE is 0 and -1 for any other DETECTABLE
		// value. Examples: DETECTABLE 1 and status 2 give 2, DETECTABLE 0 gives 3 whatever the
		// status, and DETECTABLE 5 gives -1. The alias is inserted verbatim, so a bare table name
		// works as well.
		return guiStatusFromConsolidatedStatus;
	}

	/*
		Selects the gui status of a volume group from its STATUS column: status 3 is mapped to 2
		and a NULL status to -1.
		 */
	private static String guiStatusFromVGStatus(String alias) {
		// Only STATUS is read; DETECTABLE and ACK_STATUS play no part, so an acknowledged volume
		// group still reports its mapped STATUS.
		final String guiStatusFromVGStatus =
			"(CASE WHEN " + alias + ".STATUS IS NOT NULL " +
				"      THEN CASE WHEN " + alias + ".STATUS <> 3 " +
				"                THEN " + alias + ".STATUS " +
				"                ELSE 2  " +
				"           END " +
				"      ELSE -1 " +
				"END) ";
		// The same string is built on each call, so PROPAGATE_STATUS_VOLUME_GROUP gets two
		// identical copies for its SET and WHERE.
		return guiStatusFromVGStatus;
	}

	/*
	* Helper method for selecting the gui status of a device.
	* This is mainly useful for determining the propagated status of a node device
	* based on the propagated status of it's sub devices and ports.
	*/
	private static String guiStatusFromPropagatedStatus(String alias) {
		// A child contributes its PROPAGATED_STATUS only when that value is non-null, is not 3,
		// and ACK_STATUS is exactly 0; otherwise it contributes -1. A child reported as 3, or an
		// acknowledged child, therefore never raises its parent's MAX. A NULL ACK_STATUS makes the
		// test unknown, which also gives -1. Example: status 2 with ACK_STATUS 0 gives 2, the same
		// status with ACK_STATUS 1 gives -1, and status 3 gives -1.
		final String guiStatusFromPropagatedStatus =
			"(CASE WHEN " + alias + ".PROPAGATED_STATUS IS NOT NULL AND " + alias +
				".PROPAGATED_STATUS <> 3 " +
				/**/"      AND " + alias + ".ACK_STATUS = 0 " +
				/**/"      THEN " + alias + ".PROPAGATED_STATUS " +
				/**/"      ELSE -1 " +
				/**/"END) ";
		// Callers pass the alias used in their own FROM clause, which must expose
		// PROPAGATED_STATUS and ACK_STATUS columns.
		return guiStatusFromPropagatedStatus;
	}

	/**
	 * Helper method for updating the propagated status of a device.
	 * This is mainly useful for updating the propagated status of a node device
	 * based on the propagated status of it's sub devices and ports.
	 */
	private static String updatePropagatedStatus(final String tableName,
		final String SELECT_PROPAGATED_STATUS_STATEMENT, final String identifier) {
		// The select statement must be a parenthesized grouped query ending in alias x, with a
		// propagated_status column and a column named by identifier. GROUP BY keeps the correlated
		// scalar subquery at one row per id. The subquery is inlined twice, once in SET and once
		// in the change test, so the database evaluates it for both. coalesce keeps the current
		// value when the aggregated status is NULL. When x has no row for an id, the scalar
		// subquery returns NULL. ACK_STATUS is reset to 0 in the same statement.
		return "update " + tableName + " " +
			"set " + tableName + ".PROPAGATED_STATUS = ( " +
			/**/" select  coalesce(propagated_status, " + tableName + ".PROPAGATED_STATUS)from " +
			SELECT_PROPAGATED_STATUS_STATEMENT + " where " +
			"x." + identifier + " = " + tableName + "." + identifier + "), " +
			tableName + ".ACK_STATUS = 0 where " + tableName + ".PROPAGATED_STATUS IS NULL OR " +
			tableName + ".PROPAGATED_STATUS <> " +
			"(select  coalesce(propagated_status, " + tableName + ".PROPAGATED_STATUS)from " +
			SELECT_PROPAGATED_STATUS_STATEMENT +
			" where " +
			"x." + identifier + " = " + tableName + "." + identifier + ") ";
	}

	/**
	 * Helper method for updating the propagated status of the leaf tables.
	 * This is mainly useful for updating the propagated status of a leaf device.
	 */
	private static String updatePropagatedStatusOfLeaf(final String tableName,
		final String andClause) {
		// The table name doubles as the CASE alias so the columns resolve against the table being
		// updated. andClause is appended after AND and must be a condition on that table's
		// columns; the leaf value comes only from the row's own consolidated status and detectable
		// flag.
		return "update " + tableName + " " +
			"set " + tableName + ".PROPAGATED_STATUS = " +
			guiStatusFromConsolidatedStatus(tableName) + " , " +
			tableName + ".ACK_STATUS = 0 where " + tableName + ".PROPAGATED_STATUS IS NULL OR " +
			tableName + ".PROPAGATED_STATUS <> " +
			guiStatusFromConsolidatedStatus(tableName) + " AND " +
			andClause;
	}

	/**
	 * @param deviceType
	 * @param deviceId
	 * @param con
	 * @param aggregateLeaf used to control logic for switch status consolidation
	 */
	public static void propagateStatus(final String deviceType,
		final String deviceId,
		final DBConnection con,
		final boolean aggregateLeaf) {
		// Runs a fixed sequence of UPDATE statements chosen by deviceType and aggregateLeaf, then
		// logs the elapsed time. A deviceType other than SUBSYSTEM or SWITCH runs no update.
		String methodName = "propagateStatus";
		// Entry and exit tracing only happen when the logger reports it is logging.
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		// Logged without the isLogging guard, like the timing message at the end.
		traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Propagating status.");
		//time the execution
		long startMilliseconds = System.currentTimeMillis();
		// One statement variable is reused for every step; the finally block closes whichever
		// statement is still held when a step fails.
		DBPreparedStatement s = null;
		// With a null connection no SQL runs, but the start and timing messages are still logged.
		if (con != null) {
			// A failure to set isolation or auto-commit is only traced, and the updates are still
			// attempted on the connection as it is.
			try {
				// 1 = read uncommitted
				con.setTransactionIsolation(1);
				// With auto-commit on, each executeUpdate is committed when it completes, so a
				// failure part way leaves the earlier tables updated.
				con.setAutoCommit(true);
			} catch (SQLException e) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			try {
				// Ports are the leaves for both device types: a subsystem always updates them
				// first, and a switch does so only when aggregateLeaf is true.
				if (deviceType.equalsIgnoreCase(SUBSYSTEM) ||
					(deviceType.equalsIgnoreCase(SWITCH) && aggregateLeaf)) {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for PORT portion.");
					}
					// The port filter depends on deviceType, so the same builder serves both
					// switches and subsystems.
					s = con.prepareStatement(PROPAGATE_STATUS_PORT(deviceType, deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for PORT portion.");
					}
				}
				// A switch run with aggregateLeaf false skips the port update and recomputes
				// blades and then the switch from port values already stored.
				if (deviceType.equalsIgnoreCase(SWITCH) && !aggregateLeaf) {
					// update the switch blade status
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for SWITCH_BLADE portion.");
					}
					// Blades are updated before the switch because the switch subquery reads
					// switch_blade.PROPAGATED_STATUS.
					s = con.prepareStatement(PROPAGATE_STATUS_SWITCH_BLADE(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for SWITCH_BLADE portion.");
					}

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for SWITCH portion.");
					}
					// Runs after the blade update in the same call, so the switch sees fresh blade
					// values.
					s = con.prepareStatement(PROPAGATE_STATUS_SWITCH(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for SWITCH portion.");
					}
				} else if (deviceType.equalsIgnoreCase(SUBSYSTEM)) {
					// The subsystem steps run children before parents: redundancy, node, physical
					// volume, extent, storage volume, pool, volume group, logical disk, host, then
					// the subsystem itself. Moving a parent ahead of a child would let it read
					// stale child statuses.
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for REDUNDANCY portion.");
					}
					// Redundancy rows are read later by both the host and the subsystem
					// subqueries.
					s = con.prepareStatement(PROPAGATE_STATUS_REDUNDANCY(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for REDUNDANCY portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for NODE portion.");
					}
					// Nodes aggregate PORT.PROPAGATED_STATUS, which the port step at the top has
					// just written.
					s = con.prepareStatement(PROPAGATE_STATUS_NODE(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for NODE portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for PHYSICAL_VOLUME portion.");
					}
					// Physical volumes must be current before extents, hosts and the subsystem
					// read DISK.PROPAGATED_STATUS.
					s = con.prepareStatement(PROPAGATE_STATUS_PHYSICAL_VOLUME(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for PHYSICAL_VOLUME portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for STORAGE_EXTENT portion.");
					}
					// Extents read the physical volume values written in the previous step and
					// feed the pool step.
					s = con.prepareStatement(PROPAGATE_STATUS_STORAGE_EXTENT(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for STORAGE_EXTENT portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for STORAGE_VOLUME portion.");
					}
					// Storage volumes feed the pool step through VOLUME.POOL_ID.
					s = con.prepareStatement(PROPAGATE_STATUS_STORAGE_VOLUME(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for STORAGE_VOLUME portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for STORAGE_POOL portion.");
					}
					// Pools need extents and volumes already updated, and the subsystem step reads
					// the pools.
					s = con.prepareStatement(PROPAGATE_STATUS_POOL(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for STORAGE_POOL portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for VOLUME_GROUP portion.");
					}
					// Volume groups must precede hosts, whose subquery reads
					// VOL_GROUP.PROPAGATED_STATUS.
					s = con.prepareStatement(PROPAGATE_STATUS_VOLUME_GROUP(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for VOLUME_GROUP portion.");
					}
					// SONAS
					// LOGICAL_DISK
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for LOGICAL_DISK portion.");
					}
					// Logical disks must precede hosts, which read type 'N' disks linked through
					// the NSD table.
					s = con.prepareStatement(PROPAGATE_STATUS_LOGICAL_DISK(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for LOGICAL_DISK portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for HOST portion.");
					}
					// Hosts must precede the subsystem, whose CLUSTER branch reads
					// HOST.PROPAGATED_STATUS.
					s = con.prepareStatement(PROPAGATE_STATUS_HOST(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for HOST portion.");
					}
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"Start of status propagation for STORAGE portion.");
					}
					// The subsystem is updated last because its subquery reads redundancy, port,
					// disk, pool and host values from the steps above.
					s = con.prepareStatement(PROPAGATE_STATUS_STORAGE(deviceId));
					s.executeUpdate();
					s.close();
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ALL, className, methodName,
							"End of status propagation for STORAGE portion.");
					}
				}
				// Reached only when every update in the chosen branch has succeeded.
				con.commit();
			} catch (SQLException e) {
				// An SQLException from any step skips the remaining steps and is only traced; the
				// method still returns normally, so callers get no signal of the failure.
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				// Closes the statement still held after a failed step; a close failure here is
				// ignored.
				try {
					if (s != null) {
						s.close();
					}
				} catch (SQLException e) {
				}
			}
		}
		//measure the execution
		long endMilliseconds = System.currentTimeMillis();
		//log it
		traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
			"Finished propagating status.  Took " + (endMilliseconds - startMilliseconds) + " " +
				"milliseconds.");
		// Logged after the timing message, so the exit trace follows the elapsed-time report.
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}
