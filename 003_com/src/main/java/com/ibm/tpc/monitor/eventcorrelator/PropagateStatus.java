/*
 * Rolls status values up the stored resource hierarchy by running a fixed series of SQL UPDATE
 * statements. Each statement is a static string built once at class initialization from shared
 * CASE fragments and two update templates. Leaf rows (ports, logical disks, storage volumes, VMs)
 * take their own consolidated status, and most container rows then take the largest counted status
 * among themselves and their children, so propagate() orders the updates so that children change
 * before the parents that read them. Groups come last, and their nesting is climbed by repeating
 * the same update. One worker thread, begun by start() on the shared instance, waits the quiesce
 * time and propagates once, then loops: it sleeps on the request queue for up to maximumTime,
 * keeps at least quiesceTime between passes, drains the queue and calls propagate() again; queued
 * device types and ids only trigger a pass and never reach propagate().
 */
package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port2port;
import com.ibm.tpc.infrastructure.database.objects.TGroup;
import com.ibm.tpc.infrastructure.database.tables.TGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResHbaTable;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmTable;
import com.ibm.tpc.monitor.eventcorrelator.data.LogConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Propagate Status performance bucket consists of all queries and functions
 * needed to roll-up status to the proper containment objects and groups. <br>
 * <br>
 * A new request to propagate status can be submitted via this PB via calls to {@link PropagateStatus#addPropagatedStatusRequest(int, int)}.  
 * This will be batched by this PB.
 */
public class PropagateStatus implements Runnable {

	/**
	 * Shared instance handed out by shareInstance, created on its first call; main builds a
	 * separate instance of its own instead of using this one.
	 */
	private static PropagateStatus statusPropagator = null;

	ILogger msgLogger = LogConstants.msgLogger;
	ILogger traceLogger = LogConstants.traceLogger;
	/**
	 * Passed as the class argument to every trace entry, exit, text and exception call below.
	 */
	static final String className = PropagateStatus.class.getName();

	/**
	 * Publisher given to start; it is set only while still null, so the first start call that
	 * supplies one keeps it and later calls do not replace it.
	 */
	private EventCorrelatorFactory eventMonitor = null;
	/**
	 * Doubles as the run flag: run keeps looping only while this field still points at the thread
	 * executing it, and stop ends the loop by setting it to null.
	 */
	private Thread workerThread = null;
	/**
	 * FIFO of pending PropagateStatusRequest objects. Every access is synchronized on the list
	 * itself, and the worker also waits on it as the monitor for new requests, so adders and stop
	 * must notify on this same object.
	 */
	private LinkedList queue = new LinkedList();

	private long wakeupTime = 30000L;
	/*The minimum time that should elapse before resources are propagated*/
	private static long defaultQuiesceTime = 3 * 60 * 1000L;
	/**
	 * Starts at the 180000 ms default and is reloaded from T_RES_CONFIG_DATA before the first pass
	 * and after every later pass, so a changed setting takes effect from the next cycle.
	 */
	private long quiesceTime = defaultQuiesceTime;
	// If it ends up being longer than this, propagate even if no external
	// propagation request.
	private long maximumTime = 60 * 60 * 1000;
	/**
	 * Wall-clock millis at the end of the last pass, or at the moment a pass threw. The first
	 * propagate() runs before the loop, so the loop's elapsed-time check never measures from this
	 * initial 0.
	 */
	private long lastPropagation = 0L;
	
    /**
     * The nested group updates run in loops from j = 1 while j < GROUP_LEVELS, so each executes 4
     * times per pass, and each execution can carry a child group's status one more level up.
     */
    private static final short GROUP_LEVELS = 5;
	
	/************************************************************/
	/**
	 * Code related to the massive amount of propagation queries and steps.
	 */
	public static final String STATUS = "    case " +
		 "        when TMP2.max_gui_status = 99 then 2 " +
		 "        when TMP2.max_gui_status = 98 then 1 " +
		 "        when TMP2.max_gui_status = 0 then 0 " +
		 "        when TMP2.max_gui_status = -1 then NULL " +
		 "        when TMP2.min_gui_status = 2 then 2 " +
		 "        when TMP2.min_gui_status = 3 then 3 " +
		 "        else 1 " +
		 "    end PROPAGATED_STATUS ";
	/**
	 * Derived table x with one row per FABRIC_WWN: the MAX of the fabric's own status and the
	 * propagated status of every switch linked to it, where both the switch and the
	 * fabric-to-switch row have DETECTABLE = 1. UNION drops duplicate (status, wwn) pairs, which
	 * cannot change a MAX, and a fabric without switches still gets a row from its own branch.
	 */
	public static final String PROPAGATE_STATUS_FABRIC_SUB = 
		 "(select " +
		 "        max(TMP.GUI_STATUS) propagated_status, " +
		 "        TMP.FABRIC_WWN FABRIC_WWN " +
		 "    from ( " +
		 "            (select " + guiStatusFromConsolidatedStatus("FABRIC") + " gui_status, " + 
		 "                FABRIC.FABRIC_WWN FABRIC_WWN " +
		 "            from " +
		 "                T_RES_FABRIC FABRIC " +
		 "            ) " +
		 "        union " +
		 "            (select " + guiStatusFromPropagatedStatus("SWITCH") + " gui_status, " + 
		 "                FABRIC2SWITCH.FABRIC_WWN FABRIC_WWN " +
		 "            from " +
		 "                T_RES_SWITCH SWITCH, " +
		 "                T_RES_FABRIC2SWITCH FABRIC2SWITCH " +
		 "            where " +
		 "                SWITCH.SWITCH_WWN = FABRIC2SWITCH.SWITCH_WWN " +
		 "                AND FABRIC2SWITCH.DETECTABLE = 1 " +
		 "                AND SWITCH.DETECTABLE = 1 " +
		 "            ) " +
		 "        ) TMP " +
		 "    group by TMP.FABRIC_WWN) " +
		 "    x ";
	/**
	 * Update for the fabric table keyed on FABRIC_WWN; it reads switch statuses, so propagate runs
	 * it after the switch update. Each sub-query must be declared above the update that uses it,
	 * because static fields are initialized in textual order.
	 */
	public static final String PROPAGATE_STATUS_FABRIC = updatePropagatedStatus(TResFabricTable.getTablename(),
			PROPAGATE_STATUS_FABRIC_SUB, "FABRIC_WWN");
	
	/**
	 * One row per NODE_ID: the MAX of the node's own status and each of its ports' propagated
	 * status. Ports whose NODE_ID is null form a group with a null key, which matches no node
	 * because "= NULL" is never true.
	 */
	public static final String PROPAGATE_STATUS_NODE_SUB = 
		" (select " + 
		" \t\tmax(TMP.GUI_STATUS) propagated_status," + 
		" \t\tTMP.NODE_ID " + 
		" from ( " + 
		"    \t\t(SELECT " + 
		guiStatusFromConsolidatedStatus("NODE") + " gui_status, " + 
		"           \tNODE.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_NODE NODE " +
		"            ) " +
		"        union " +
		"            (select " + 
		guiStatusFromPropagatedStatus("PORT") + " gui_status, " + 
		"                PORT.NODE_ID NODE_ID " +
		"            from " +
		"                T_RES_PORT PORT " +
		"            ) " +
		"        ) TMP " +
		"    group by TMP.NODE_ID) " +
		"    x ";
	/**
	 * Node update; it reads T_RES_PORT.PROPAGATED_STATUS, so it has to run after the port leaf
	 * update, and the tape drive, media changer and library roll-ups read the node status it
	 * writes.
	 */
	public static final String PROPAGATE_STATUS_NODE = updatePropagatedStatus(TResNodeTable.getTablename(),
			PROPAGATE_STATUS_NODE_SUB, "NODE_ID");
	
	/**
	 * Same shape as the node roll-up but keyed on HBA_ID. The port branch skips ports with a null
	 * HBA_ID, so those ports cannot form a stray null-key group here.
	 */
	public static String PROPAGATE_STATUS_HBA_SUB =	
		" (select " + 
		" \t\tmax(TMP.GUI_STATUS) propagated_status," + 
		" \t\tTMP.HBA_ID " + 
		" from ( " + 
		"    \t\t(SELECT " + 
		guiStatusFromConsolidatedStatus("HBA") + " gui_status, " + 
		"                HBA.HBA_ID HBA_ID " + 
		"            from " + 
		"                T_RES_HBA HBA " + 
		"            ) " + 
		"        union " +
		"\t\t\t(SELECT " +
		guiStatusFromPropagatedStatus("PORT") + " gui_status, " +
		"\t\t\t\tPORT.HBA_ID HBA_ID " +
		"\t\t\tfrom " +
		"\t\t\t\tT_RES_PORT PORT " +
		"\t\t\twhere " +
		"\t\t\t\tPORT.HBA_ID IS NOT NULL " +
		"\t\t\t) " +
		"        ) TMP " + 
		"    group by TMP.HBA_ID) " + 
		"    x ";
		
		/**
		 * Computes each trunk's status from link counts. LINK_COUNT is the number of distinct
		 * first-end ports of port-to-port links whose two ends both sit in this trunk;
		 * ERROR_LINK_COUNT and WARNING_LINK_COUNT count the same links when the link's
		 * PROPAGATED_STATUS is 2 or 1 and ACK_STATUS is 0 or null. A detectable trunk gets 2 when
		 * its consolidated status is 2 or when errors reach ROUND(LINK_COUNT/2); with 4 links, 2
		 * errors meet ROUND(2.0)=2 and give 2, while with 5 links, 2 errors fall short of
		 * ROUND(2.5)=3 and give 1.
		 */
		private static String PROPAGATE_STATUS_TRUNK_SUB = " (SELECT TRUNK_ID, " +
		        "        (CASE WHEN TRUNK_INFO.DETECTABLE = 1 OR TRUNK_INFO.DETECTABLE IS NULL " +
		        "              THEN CASE WHEN (TRUNK_INFO.CONSOLIDATED_STATUS = 2) THEN 2 " +
		        "                   ELSE CASE WHEN (TRUNK_INFO.ERROR_LINK_COUNT > 0 AND TRUNK_INFO.ERROR_LINK_COUNT >= ROUND(TRUNK_INFO.LINK_COUNT*1.0/2, 0)) THEN 2 " +
		        "\t                      ElSE CASE WHEN (TRUNK_INFO.CONSOLIDATED_STATUS = 1) THEN 1 " +
		        "\t                           ELSE CASE WHEN (TRUNK_INFO.ERROR_LINK_COUNT > 0 OR (TRUNK_INFO.WARNING_LINK_COUNT > 0 AND TRUNK_INFO.WARNING_LINK_COUNT >= ROUND(TRUNK_INFO.LINK_COUNT*1.0/2, 0))) THEN 1 " +
		        "\t                                ELSE 0 END " +
		        "                             END " +
		        "                        END " +
		        "                   END " +
		        "              WHEN TRUNK_INFO.DETECTABLE = 0 THEN 3 " +
		        "              ELSE -1 " +
		        "         END) PROPAGATED_STATUS " +
		        "  FROM(SELECT TRUNK2.TRUNK_ID, " +
		        "\t            TRUNK2.CONSOLIDATED_STATUS, " +
		        "              TRUNK2.DETECTABLE, " +
		        "             (SELECT COUNT(DISTINCT PORT1.PORT_ID) " +
		        "              FROM T_RES_PORT2PORT P2P, " +
		        "                   T_RES_PORT PORT1, " +
		        "                   T_RES_PORT PORT2 " +
		        "              WHERE P2P.PORT_ID1 = PORT1.PORT_ID AND " +
		        "                    P2P.PORT_ID2 = PORT2.PORT_ID AND " +
		        "                    PORT1.TRUNK_ID = PORT2.TRUNK_ID AND " +
		        "                    PORT1.TRUNK_ID = TRUNK2.TRUNK_ID AND " +
		        "                    PORT2.TRUNK_ID = TRUNK2.TRUNK_ID ) LINK_COUNT, " +
		        "             (SELECT COUNT(DISTINCT PORT1.PORT_ID) " +
		        "              FROM T_RES_PORT2PORT P2P, " +
		        "                   T_RES_PORT PORT1, " +
		        "                   T_RES_PORT PORT2 " +
		        "              WHERE P2P.PORT_ID1 = PORT1.PORT_ID AND " +
		        "                    P2P.PORT_ID2 = PORT2.PORT_ID AND " +
		        "                    PORT1.TRUNK_ID = PORT2.TRUNK_ID AND " +
		        "                    PORT1.TRUNK_ID = TRUNK2.TRUNK_ID AND " +
		        "                    PORT2.TRUNK_ID = TRUNK2.TRUNK_ID AND " +
		        "                    P2P.PROPAGATED_STATUS = 2 AND " +
		        "                   (P2P.ACK_STATUS IS NULL OR P2P.ACK_STATUS = 0)) ERROR_LINK_COUNT, " +
		        "             (SELECT COUNT(DISTINCT PORT1.PORT_ID) " +
		        "              FROM T_RES_PORT2PORT P2P, " +
		        "                   T_RES_PORT PORT1, " +
		        "                   T_RES_PORT PORT2 " +
		        "              WHERE P2P.PORT_ID1 = PORT1.PORT_ID AND " +
		        "                    P2P.PORT_ID2 = PORT2.PORT_ID AND " +
		        "                    PORT1.TRUNK_ID = PORT2.TRUNK_ID AND " +
		        "                    PORT1.TRUNK_ID = TRUNK2.TRUNK_ID AND " +
		        "                    PORT2.TRUNK_ID = TRUNK2.TRUNK_ID AND " +
		        "                    P2P.PROPAGATED_STATUS = 1 AND " +
		        "                   (P2P.ACK_STATUS IS NULL OR P2P.ACK_STATUS = 0)) WARNING_LINK_COUNT " +
		        "       FROM T_RES_FABRIC_TRUNK TRUNK2 " +
		        "\t     GROUP BY TRUNK2.TRUNK_ID, TRUNK2.CONSOLIDATED_STATUS, TRUNK2.DETECTABLE) TRUNK_INFO" +
		        " ) x ";
		
		/**
		 * Per port-to-port link, counts the distinct end ports whose PROPAGATED_STATUS is 2
		 * (ERRPORT) or 1 (WARNPORT) with ACK_STATUS 0 or null. Both joins are LEFT OUTER, so a
		 * link with no flagged ends keeps its row with counts 0 and, if detectable and not at
		 * consolidated 2 or 1, gets 0. Counting DISTINCT removes the repeats caused by joining two
		 * port aliases at once. Example: one end at 2 and the other at 1 gives counts 1 and 1,
		 * which yields 2.
		 */
		private static String PROPAGATE_STATUS_PORT2PORT_SUB = " (SELECT PORT2PORT_ID, " +
		        "        (CASE WHEN PORT2PORT_INFO.DETECTABLE = 1 OR PORT2PORT_INFO.DETECTABLE IS NULL " +
		        "              THEN CASE WHEN (PORT2PORT_INFO.CONSOLIDATED_STATUS = 2) THEN 2 " +
		        "                   ELSE CASE WHEN (PORT2PORT_INFO.ERROR_LINK_COUNT > 0) THEN 2 " +
		        "\t                      ElSE CASE WHEN (PORT2PORT_INFO.CONSOLIDATED_STATUS = 1) THEN 1 " +
		        "\t                           ELSE CASE WHEN (PORT2PORT_INFO.WARNING_LINK_COUNT > 0) THEN 1 " +
		        "\t                                ELSE 0 END " +
		        "                             END " +
		        "                        END " +
		        "                   END " +
		        "              WHEN PORT2PORT_INFO.DETECTABLE = 0 THEN 3 " +
		        "              ELSE -1 " +
		        "          END) PROPAGATED_STATUS " +
		        "  FROM(SELECT PORT2PORT2.PORT2PORT_ID, PORT2PORT2.CONSOLIDATED_STATUS, PORT2PORT2.DETECTABLE, " +
		        "              COUNT(DISTINCT ERRPORT.PORT_ID) AS ERROR_LINK_COUNT, " +
		        "              COUNT(DISTINCT WARNPORT.PORT_ID) AS WARNING_LINK_COUNT " +
		        "       FROM T_RES_PORT2PORT AS PORT2PORT2 " +
		        "       LEFT OUTER JOIN T_RES_PORT AS WARNPORT ON ((WARNPORT.PORT_ID = PORT2PORT2.PORT_ID1 AND WARNPORT.PROPAGATED_STATUS = 1) OR " +
		        "      \t\t(WARNPORT.PORT_ID = PORT2PORT2.PORT_ID2 AND WARNPORT.PROPAGATED_STATUS = 1)) AND " +
		        "           (WARNPORT.ACK_STATUS IS NULL OR WARNPORT.ACK_STATUS = 0) " +
		        "       LEFT OUTER JOIN T_RES_PORT AS ERRPORT ON ((ERRPORT.PORT_ID = PORT2PORT2.PORT_ID1 AND ERRPORT.PROPAGATED_STATUS = 2) OR " +
		        "       \t\t(ERRPORT.PORT_ID = PORT2PORT2.PORT_ID2 AND ERRPORT.PROPAGATED_STATUS = 2)) AND " +
		        "           (ERRPORT.ACK_STATUS IS NULL OR ERRPORT.ACK_STATUS = 0) " +
		        "       GROUP BY PORT2PORT2.PORT2PORT_ID, PORT2PORT2.CONSOLIDATED_STATUS, PORT2PORT2.DETECTABLE) PORT2PORT_INFO" +
		        " ) x ";
		
		/**
		 * Trunk update keyed on TRUNK_ID. In propagate it runs before the port-to-port update, so
		 * the link statuses it counts are the ones left by the previous pass.
		 */
		public static final String PROPAGATE_STATUS_TRUNK = updatePropagatedStatus(FabricTrunk.getTablename(),
				PROPAGATE_STATUS_TRUNK_SUB, "TRUNK_ID");
		
		/**
		 * Port-to-port update keyed on PORT2PORT_ID; it reads port statuses written earlier in the
		 * same pass by the port leaf update.
		 */
		public static final String PROPAGATE_STATUS_PORT2PORT = updatePropagatedStatus(Port2port.getTablename(),
				PROPAGATE_STATUS_PORT2PORT_SUB, "PORT2PORT_ID");
	
		/**
		 * HBA update with ACK reset; it reads port statuses, and the host roll-up later reads the
		 * value it writes.
		 */
		public static String PROPAGATE_STATUS_HBA = updatePropagatedStatus(TResHbaTable.getTablename(),
				PROPAGATE_STATUS_HBA_SUB, "HBA_ID");
		
		/**
		 * Volume groups have no children here, so the status comes straight from VOLGROUP.STATUS
		 * through guiStatusFromVGStatus: null gives -1, 3 is stored as 2, and any other value is
		 * copied. ACK_STATUS is set to 0 only on rows whose status is null or actually changes.
		 */
		public static final String PROPAGATE_STATUS_VOLUME_GROUP =
			"update T_RES_VOLGROUP VOLGROUP" +
			" set VOLGROUP.PROPAGATED_STATUS = " +
			guiStatusFromVGStatus("VOLGROUP") + " , " +
			"VOLGROUP.ACK_STATUS" +
			" = 0 where VOLGROUP.PROPAGATED_STATUS IS NULL OR " +
			"VOLGROUP.PROPAGATED_STATUS <> " +
			guiStatusFromVGStatus("VOLGROUP");
		
		/**
		 * Fragment that needs a HOST alias in scope; it removes six OS_TYPE values from every host
		 * branch that appends it. The leading space keeps it from running into the preceding
		 * token.
		 */
		public static final String NOT_AGENTLESS_SERVER =
			" HOST.OS_TYPE NOT IN (46, 47, 48, 49, 50, 51)";
		
		/**
		 * One row per COMPUTER_ID taking the MAX over: the host's own status, its HBAs, volume
		 * groups, controller ports matched by WWN that are not on an HBA, redundancy rows,
		 * physical volumes reached through dev access and controller, VMs keyed by HYPERVISOR_ID,
		 * and logical disks of type 'N' reached through the NSD and device-personality tables. The
		 * disk and VM branches apply no OS_TYPE filter, so a host with an excluded OS_TYPE can
		 * still get a row from them; a host with no row at all keeps its value, because the
		 * update's WHERE sees a NULL comparison.
		 */
		public static final String PROPAGATE_STATUS_HOST_SUB = 
			" (select " + 
			" \t\tmax(TMP.GUI_STATUS) propagated_status," + 
			" \t\tTMP.COMPUTER_ID " + 
			" from ( " + 
			"    \t\t(SELECT " + 
			guiStatusFromConsolidatedStatus("HOST") + " gui_status, " + 
			"\t\t  \tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t  \t\tFROM T_RES_HOST HOST WHERE " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"           (SELECT " + 
			guiStatusFromPropagatedStatus("HBA") + " gui_status, " + 
			"\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tFROM T_RES_HBA HBA " +
			"\t\t\tJOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = HBA.HOST_ID AND " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"\t\t\t(SELECT " + 
			guiStatusFromPropagatedStatus("VOL_GROUP") + " gui_status, " + 
			"\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tFROM T_RES_HOST HOST " +
			"\t\t\tJOIN T_RES_VOLGROUP VOL_GROUP ON VOL_GROUP.COMPUTER_ID = HOST.COMPUTER_ID AND " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"\t\t\t(select " + 
			guiStatusFromPropagatedStatus("PORT") + " gui_status, " + 
			"\t\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tfrom " + 
			"\t\t\t\tT_RES_PORT PORT, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST " +
			"\t\t\twhere " + 
			"\t\t\t\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and " +
			"    \t\t\tCONTROLLER.WWN_STR = PORT.NAME and " +
			"\t\t\t\tPORT.HBA_ID IS NULL AND " +
			NOT_AGENTLESS_SERVER +
			"\t\t) " +
			"   \tUNION " +
			"            (select " + 
			guiStatusFromPropagatedStatus("REDUNDANCY") + " gui_status, " + 
			"                REDUNDANCY.COMPUTER_ID COMPUTER_ID " +
			"            from " +
			"                T_RES_REDUNDANCY REDUNDANCY, T_RES_HOST HOST " +
			"            where " +
			"                HOST.COMPUTER_ID = REDUNDANCY.COMPUTER_ID AND " +
			NOT_AGENTLESS_SERVER +
			"       ) " +
			"       UNION " +
			"           (select distinct" + 
			guiStatusFromPropagatedStatus("DISK") + " gui_status, " + 
			"               DP.COMPUTER_ID COMPUTER_ID " +
			"           from " +
			"                T_RES_LOGICAL_DISK DISK, T_RES_SONAS_NSD NSD, T_RES_DEVICE_PERSONALITY DP" +
			"           where " +
			"               DISK.LOGICAL_DISK_TYPE = 'N' and " +
			"               DISK.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID and " +
			"               NSD.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
			"           ) " +
			"       UNION " +
			"            (select distinct " +
			guiStatusFromPropagatedStatus("PHYSICALVOLUME") + " gui_status, " + 
			"                HOST.COMPUTER_ID COMPUTER_ID " +
			"             from " +
			"                 T_RES_PHYSICAL_VOLUME PHYSICALVOLUME, T_RES_DEV_ACCESS DEVACCESS, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST " +
			"             where " +
			"                 HOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and " +
			"                 CONTROLLER.CONTROLLER_ID = DEVACCESS.CONTROLLER_ID and " +
			"                 DEVACCESS.DEVICE_ID = PHYSICALVOLUME.PHYSICAL_VOLUME_ID and " +
			NOT_AGENTLESS_SERVER +
			"            )" +
			"   \tUNION " +
			"            (select " + 
			guiStatusFromPropagatedStatus("VM") + " gui_status, " + 
			"                VM.HYPERVISOR_ID COMPUTER_ID " +
			"            from " +
			"                T_RES_VMWARE_VM VM " +
			"            ) " +
			"        ) TMP " +
			"    group by TMP.COMPUTER_ID) " +
			"    x ";

		/**
		 * Host update; every child it reads (HBA, volume group, port, redundancy, logical disk,
		 * physical volume, VM) is updated earlier in propagate, and the storage subsystem and
		 * group roll-ups read the host status afterwards.
		 */
		public static final String PROPAGATE_STATUS_HOST = updatePropagatedStatus(TResHostTable.getTablename(),
				PROPAGATE_STATUS_HOST_SUB, "COMPUTER_ID");
		
		/**
		 * Same roll-up as PROPAGATE_STATUS_HOST_SUB without the physical-volume branch;
		 * PROPAGATE_STATUS_HOST is built from the other one.
		 */
		public static final String PROPAGATE_STATUS_HOST_SUB_OLD = 
			" (select " + 
			" \t\tmax(TMP.GUI_STATUS) propagated_status," + 
			" \t\tTMP.COMPUTER_ID " + 
			" from ( " + 
			"    \t\t(SELECT " + 
			guiStatusFromConsolidatedStatus("HOST") + " gui_status, " + 
			"\t\t  \tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t  \t\tFROM T_RES_HOST HOST WHERE " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"           (SELECT " + 
			guiStatusFromPropagatedStatus("HBA") + " gui_status, " + 
			"\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tFROM T_RES_HBA HBA " +
			"\t\t\tJOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = HBA.HOST_ID AND " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"\t\t\t(SELECT " + 
			guiStatusFromPropagatedStatus("VOL_GROUP") + " gui_status, " + 
			"\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tFROM T_RES_HOST HOST " +
			"\t\t\tJOIN T_RES_VOLGROUP VOL_GROUP ON VOL_GROUP.COMPUTER_ID = HOST.COMPUTER_ID AND " +
			NOT_AGENTLESS_SERVER +
			"      ) " +
			"   \tUNION " +
			"\t\t\t(select " + 
			guiStatusFromPropagatedStatus("PORT") + " gui_status, " + 
			"\t\t\t\tHOST.COMPUTER_ID COMPUTER_ID " +
			"\t\t\tfrom " + 
			"\t\t\t\tT_RES_PORT PORT, T_RES_CONTROLLER CONTROLLER, T_RES_HOST HOST " +
			"\t\t\twhere " + 
			"\t\t\t\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and " +
			"    \t\t\tCONTROLLER.WWN_STR = PORT.NAME and " +
			"\t\t\t\tPORT.HBA_ID IS NULL AND " +
			NOT_AGENTLESS_SERVER +
			"\t\t) " +
			"   \tUNION " +
			"            (select " + 
			guiStatusFromPropagatedStatus("REDUNDANCY") + " gui_status, " + 
			"                REDUNDANCY.COMPUTER_ID COMPUTER_ID " +
			"            from " +
			"                T_RES_REDUNDANCY REDUNDANCY, T_RES_HOST HOST " +
			"            where " +
			"                HOST.COMPUTER_ID = REDUNDANCY.COMPUTER_ID AND " +
			NOT_AGENTLESS_SERVER +
			"       ) " +
			"       UNION " +
			"           (select distinct" + 
			guiStatusFromPropagatedStatus("DISK") + " gui_status, " + 
			"               DP.COMPUTER_ID COMPUTER_ID " +
			"           from " +
			"                T_RES_LOGICAL_DISK DISK, T_RES_SONAS_NSD NSD, T_RES_DEVICE_PERSONALITY DP" +
			"           where " +
			"               DISK.LOGICAL_DISK_TYPE = 'N' and " +
			"               DISK.LOGICAL_DISK_ID = NSD.LOGICAL_DISK_ID and " +
			"               NSD.SUBSYSTEM_ID = DP.SUBSYSTEM_ID " +
			"           ) " +
			"   \tUNION " +
			"            (select " + 
			guiStatusFromPropagatedStatus("VM") + " gui_status, " + 
			"                VM.HYPERVISOR_ID COMPUTER_ID " +
			"            from " +
			"                T_RES_VMWARE_VM VM " +
			"            ) " +
			"        ) TMP " +
			"    group by TMP.COMPUTER_ID) " +
			"    x ";

		/**
		 * One row per switch_id taking the MAX over: its own status, detectable blades, detectable
		 * ports that are not on any blade (blade ports reach the switch through the blade row),
		 * trunks with the switch at either end, and port-to-port links from its non-blade ports.
		 * One more trunk branch covers fabrics whose IS_PHYSICAL is 0 (null counts as 1 and is
		 * skipped). It keeps a row when the far port's switch is in the same fabric, or when a
		 * link exists but the far port has no switch-to-port row.
		 */
		public static final String PROPAGATE_STATUS_SWITCH_SUB =
			"(SELECT MAX(tmp.gui_status) propagated_status, tmp.switch_id switch_id FROM ( " +
			"        ( " +
			"         SELECT "	+ guiStatusFromConsolidatedStatus("switch") + " gui_status, " +
			"            switch.switch_id switch_id " +
			"        FROM " +
			"            t_res_switch switch " +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("switch_blade") + " gui_status, " +
			"            switch.switch_id switch_id " +
			"         FROM " +
			"            t_res_switch switch, " +
			"            t_res_switch_blade switch_blade " +
			"         WHERE " +
			"            switch.switch_wwn = switch_blade.switch_wwn " +
			"            AND switch_blade.detectable = 1 " +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("port") + " gui_status, " +
			"            switch.switch_id switch_id " +
			"         FROM " +
			"            t_res_switch switch, " +
			"            t_res_switch2port switch2port, " +
			"            t_res_port port " +
			"         WHERE " +
			"            switch.switch_wwn = switch2port.switch_wwn AND " +
			"            switch2port.port_id = port.port_id " +
			"            AND switch2port.detectable = 1 " +
			"            AND port.detectable = 1 " +
			"            AND port.port_id not in (select port_id from t_res_blade2port) " +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
			"            switch.switch_id switch_id " +
			"         FROM " +
			"            t_res_switch switch, " +
			"            t_res_fabric_trunk trunk " +
			"         WHERE " +
			"            (switch.switch_wwn = trunk.switch1_wwn OR " +
			"            switch.switch_wwn = trunk.switch2_wwn) " +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
			"            sw1.switch_id switch_id " +
			"         FROM " +
			"            t_res_switch sw1 " +
			" \t\t   INNER JOIN T_RES_FABRIC2SWITCH AS F2S ON F2S.SWITCH_WWN = SW1.SWITCH_WWN" +
			" \t\t   INNER JOIN T_RES_FABRIC AS F ON F.FABRIC_WWN = F2S.FABRIC_WWN" +
			" \t\t   INNER JOIN T_RES_SWITCH2PORT AS S2P ON S2P.SWITCH_WWN = SW1.SWITCH_WWN" +
			" \t\t   INNER JOIN T_RES_PORT AS P ON P.PORT_ID = S2P.PORT_ID" +
	        "          INNER JOIN T_RES_FABRIC_TRUNK trunk ON trunk.TRUNK_ID = P.TRUNK_ID" +
			" \t\t   LEFT OUTER JOIN T_VIEW_PORT2PORT AS P2P ON P2P.PORT_ID1 = P.PORT_ID" +
			" \t\t   LEFT OUTER JOIN T_RES_SWITCH2PORT AS S2P2 ON S2P2.PORT_ID = P2P.PORT_ID2" +
			" \t\t   LEFT OUTER JOIN T_RES_SWITCH AS SW2 ON SW2.SWITCH_WWN = S2P2.SWITCH_WWN" +
			" \t\t   LEFT OUTER JOIN T_RES_FABRIC2SWITCH AS F2S2 ON F2S2.SWITCH_WWN = SW2.SWITCH_WWN AND F2S2.FABRIC_WWN = F.FABRIC_WWN" +
			" \t\t   LEFT OUTER JOIN T_RES_SWITCH AS S2PARENT ON " +
			" \t\t   \tS2PARENT.SWITCH_WWN = SW2.PARENT_SWITCH_WWN AND F2S2.SWITCH_WWN = SW2.SWITCH_WWN " +
			"         WHERE " +
			"           COALESCE(F.IS_PHYSICAL, 1) = 0 AND " +
			"          (F2S2.SWITCH_WWN IS NOT NULL OR " +
			"          (F2S2.SWITCH_WWN IS NULL AND P2P.PORT2PORT_ID IS NOT NULL AND S2P2.SWITCH2PORT_ID IS NULL AND S2PARENT.SWITCH_WWN IS NULL ))" +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("port2port") + " gui_status, " +
			"            switch.switch_id switch_id " +
			"         FROM " +
			"            t_res_switch switch, " +
			"            t_res_switch2port switch2port, " +
			"            t_view_port2port port2port " +
			"         WHERE " +
			"            switch.switch_wwn = switch2port.switch_wwn AND " +
			"            switch2port.port_id = port2port.port_id1 " +
			"            AND switch2port.detectable = 1 " +
			"            AND port2port.detectable = 1 " +
			"            AND port2port.port_id1 not in (select port_id from t_res_blade2port) " +
			"        ) " +
			"    ) tmp " +
			"GROUP BY tmp.switch_id) x ";
		
		/**
		 * Switch update keyed on SWITCH_ID; it runs after the blade, trunk and port-to-port
		 * updates it reads, and before the fabric update that reads it.
		 */
		public static final String PROPAGATE_STATUS_SWITCH =
			updatePropagatedStatus(TResSwitchTable.getTablename(), PROPAGATE_STATUS_SWITCH_SUB, "SWITCH_ID");
		
		/**
		 * One row per blade taking the MAX over its own status and, through blade-to-port rows,
		 * its ports, the trunks those ports belong to, and the port-to-port links starting at
		 * those ports. Each child branch requires the port, the blade-to-port row and the blade to
		 * be detectable, and requires the blade to sit on the same switch as the port.
		 */
		public static final String PROPAGATE_STATUS_SWITCH_BLADE_SUB =
			"(SELECT MAX(tmp.gui_status) propagated_status, tmp.switch_blade_id switch_blade_id FROM ( " +
			"        ( " +
			"         SELECT "	+ guiStatusFromConsolidatedStatus("switch_blade") + " gui_status, " +
			"            switch_blade.switch_blade_id switch_blade_id " +
			"         FROM " +
			"            t_res_switch_blade switch_blade " +
			"        ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("port") + " gui_status, " +
			"            switch_blade.switch_blade_id switch_blade_id " +
			"         FROM " +
			"                t_res_switch sw " +
			"                inner join t_res_switch2port as s2p on s2p.switch_wwn = sw.switch_wwn " +
			"                inner join t_res_port port on s2p.port_id = port.port_id and port.detectable = 1 " +
			"                inner join t_res_blade2port  b2p on port.port_id = b2p.port_id and b2p.detectable = 1 " +
			"                inner join t_res_switch_blade switch_blade on b2p.switch_blade_id = switch_blade.switch_blade_id " +
			"                and switch_blade.switch_wwn = sw.switch_wwn and switch_blade.detectable = 1 " +
			"            ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("trunk") + " gui_status, " +
			"            switch_blade.switch_blade_id switch_blade_id " +
			"         FROM " +
			"                t_res_switch sw " +
			"                inner join t_res_switch_blade switch_blade on sw.switch_wwn = switch_blade.switch_wwn and switch_blade.detectable = 1 " +
			"                inner join t_res_switch2port as s2p on s2p.switch_wwn = sw.switch_wwn " +
			"                inner join t_res_port port on s2p.port_id = port.port_id and port.detectable = 1 " +
			"                inner join t_res_blade2port  b2p on port.port_id = b2p.port_id and b2p.detectable = 1 " + 
			" and b2p.switch_blade_id = switch_blade.switch_blade_id "  +
			"                inner join t_res_fabric_trunk trunk on trunk.trunk_id = port.trunk_id and b2p.port_id = port.port_id " +
			"            ) " +
			"        UNION " +
			"        ( " +
			"         SELECT "	+ guiStatusFromPropagatedStatus("port2port") + " gui_status, " +
			"            switch_blade.switch_blade_id switch_blade_id " +
			"         FROM " +
			"                t_res_switch sw " +
			"                inner join t_res_switch2port as s2p on s2p.switch_wwn = sw.switch_wwn " +
			"                inner join t_view_port2port port2port on s2p.port_id = port2port.port_id1 and port2port.detectable = 1 " +
			"                inner join t_res_blade2port  b2p on port2port.port_id1 = b2p.port_id and b2p.detectable = 1 " +
			"                inner join t_res_switch_blade switch_blade on b2p.switch_blade_id = switch_blade.switch_blade_id " +
			"                and switch_blade.switch_wwn = sw.switch_wwn and switch_blade.detectable = 1 " +
			"            ) " +
			"    ) tmp " +
			"GROUP BY tmp.switch_blade_id) x ";
		/**
		 * Blade update keyed on SWITCH_BLADE_ID; it must run before the switch update, which reads
		 * blade statuses.
		 */
		public static final String PROPAGATE_STATUS_SWITCH_BLADE =
			updatePropagatedStatus(TResSwitchBladeTable.getTablename(), PROPAGATE_STATUS_SWITCH_BLADE_SUB, "SWITCH_BLADE_ID");
		

		/**
		 * Two-level roll-up for tape drives. The inner union gives the drive's own status, with 2
		 * and 1 raised to 99 and 98 and DETECTABLE 0 given 3, plus its node's propagated status
		 * unchanged; DETECTABLE null gives -1 here, unlike guiStatusFromConsolidatedStatus. The
		 * outer CASE then maps max/min back. Example: drive consolidated 1 and node 2 give max 98,
		 * so the result is 1, because the drive's own 1 or 2 always decides; drive 0 and node 2
		 * give max 2 and min 0, so the result is 1.
		 */
		public static final String PROPAGATE_STATUS_TAPE_DRIVE_SUB =
				"(select " +
				"    case " +
				"        when TMP2.max_gui_status = 99 then 2 " +
				"        when TMP2.max_gui_status = 98 then 1 " +
				"        when TMP2.max_gui_status = 0 then 0 " +
				"        when TMP2.max_gui_status = -1 then NULL " +
				"        when TMP2.min_gui_status = 2 then 2 " +
				"        when TMP2.min_gui_status = 3 then 3 " +
				"        else 1 " +
				"    end PROPAGATED_STATUS , " +
				"    TMP2.TAPE_DRIVE_ID " +
				"from ( " +
				"    select " +
				"        max(TMP.GUI_STATUS) max_gui_status, " +
				"        min(TMP.GUI_STATUS) min_gui_status, " +
				"        TMP.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
				"    from ( " +
				"            (select " +
				"                (CASE WHEN TAPE_DRIVE.DETECTABLE = 1 " +
				"                      THEN CASE WHEN TAPE_DRIVE.CONSOLIDATED_STATUS IS NOT NULL " +
				"                                THEN CASE WHEN TAPE_DRIVE.CONSOLIDATED_STATUS = 2 " +
				"                                          THEN 99 " +
				"                                          WHEN TAPE_DRIVE.CONSOLIDATED_STATUS = 1 " +
				"                                          THEN 98 " +
				"                                          ELSE TAPE_DRIVE.CONSOLIDATED_STATUS " +
				"                                          END " +
				"                                ELSE -1 " +
				"                                 END " +
				"                      WHEN TAPE_DRIVE.DETECTABLE = 0 " +
				"                      THEN 3 " +
				"                      ELSE -1 " +
				"                      END) gui_status, " +
				"                TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
				"            from " +
				"                T_RES_TAPE_DRIVE TAPE_DRIVE " +
				"            ) " +
				"        union " +
				"            (select " +
				"                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END ) gui_status, " +
				"                TAPE_DRIVE.TAPE_DRIVE_ID TAPE_DRIVE_ID " +
				"            from " +
				"                T_RES_TAPE_DRIVE TAPE_DRIVE, " + 
				"\t\t\t\t T_RES_NODE NODE " +
				"            where " +
				"                TAPE_DRIVE.NODE_ID = NODE.NODE_ID " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.TAPE_DRIVE_ID) " +
				"    TMP2) " +
				"    x ";
			/**
			 * Unlike the template updates, this sets every drive that has a row in x, with no
			 * changed-value filter and no ACK reset. Because the drive's own branch gives a row to
			 * every drive, the EXISTS test holds for all of them, and a NULL outcome (max -1) is
			 * written as NULL. The sub-query text appears twice, once in SET and once in EXISTS.
			 */
			public static final String PROPAGATE_STATUS_TAPE_DRIVE =
				"update T_RES_TAPE_DRIVE " +
				"set T_RES_TAPE_DRIVE.PROPAGATED_STATUS = ( " +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_DRIVE_SUB +
				"where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID) " +
				"where exists (" +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_DRIVE_SUB +
				"where x.TAPE_DRIVE_ID = T_RES_TAPE_DRIVE.TAPE_DRIVE_ID)";
			
			/**
			 * Same two-level roll-up as the tape drive, applied to each media changer with its own
			 * status mapped to 99/98/3/-1 and its node's propagated status.
			 */
			public static final String PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB =
				"(select " +
				"    case " +
				"        when TMP2.max_gui_status = 99 then 2 " +
				"        when TMP2.max_gui_status = 98 then 1 " +
				"        when TMP2.max_gui_status = 0 then 0 " +
				"        when TMP2.max_gui_status = -1 then NULL " +
				"        when TMP2.min_gui_status = 2 then 2 " +
				"        when TMP2.min_gui_status = 3 then 3 " +
				"        else 1 " +
				"    end PROPAGATED_STATUS , " +
				"    TMP2.TAPE_MEDIA_CHANGER_ID " +
				"from ( " +
				"    select " +
				"        max(TMP.GUI_STATUS) max_gui_status, " +
				"        min(TMP.GUI_STATUS) min_gui_status, " +
				"        TMP.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
				"    from ( " +
				"            (select " +
				"                (CASE WHEN TAPE_MEDIA_CHANGER.DETECTABLE = 1 " +
				"                      THEN CASE WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS IS NOT NULL " +
				"                                THEN CASE WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS = 2 " +
				"                                          THEN 99 " +
				"                                          WHEN TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS = 1 " +
				"                                          THEN 98 " +
				"                                          ELSE TAPE_MEDIA_CHANGER.CONSOLIDATED_STATUS " +
				"                                          END " +
				"                                ELSE -1 " +
				"                                END " +
				"                      WHEN TAPE_MEDIA_CHANGER.DETECTABLE = 0 " +
				"                      THEN 3 " +
				"                      ELSE -1 " +
				"                      END) gui_status, " +
				"                TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
				"            from " +
				"                T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER " +
				"            ) " +
				"        union " +
				"            (select " +
				"                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
				"                TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID TAPE_MEDIA_CHANGER_ID " +
				"            from " +
				"                T_RES_TAPE_MEDIA_CHANGER TAPE_MEDIA_CHANGER, " + 
				"\t\t\t\t T_RES_NODE NODE " +
				"            where " +
				"                TAPE_MEDIA_CHANGER.NODE_ID = NODE.NODE_ID " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.TAPE_MEDIA_CHANGER_ID) " +
				"    TMP2) " +
				"    x ";
			/**
			 * Updates every media changer from its own derived row, writing NULL when the mapped
			 * max is -1; like the drive update, it resets no ACK status and updates even unchanged
			 * rows.
			 */
			public static final String PROPAGATE_STATUS_TAPE_MEDIA_CHANGER =
				"update T_RES_TAPE_MEDIA_CHANGER " +
				"set T_RES_TAPE_MEDIA_CHANGER.PROPAGATED_STATUS = ( " +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB +
				"where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID) " +
				"where exists (" +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_MEDIA_CHANGER_SUB +
				"where x.TAPE_MEDIA_CHANGER_ID = T_RES_TAPE_MEDIA_CHANGER.TAPE_MEDIA_CHANGER_ID)";
			
			/**
			 * Library roll-up: the library's own status is mapped to 99/98/3/-1, then nodes,
			 * drives and media changers keyed by TAPE_LIBRARY_ID contribute their
			 * PROPAGATED_STATUS directly, with no ACK_STATUS or value-3 screening. A child at 3
			 * therefore counts as 3. Example: library 0, drive 3 gives max 3 and min 0, so the
			 * result is 1.
			 */
			public static final String PROPAGATE_STATUS_TAPE_SUB =
				"(select " +
				"    case " +
				"        when TMP2.max_gui_status = 99 then 2 " +
				"        when TMP2.max_gui_status = 98 then 1 " +
				"        when TMP2.max_gui_status = 0 then 0 " +
				"        when TMP2.max_gui_status = -1 then NULL " +
				"        when TMP2.min_gui_status = 2 then 2 " +
				"        when TMP2.min_gui_status = 3 then 3 " +
				"        else 1 " +
				"    end PROPAGATED_STATUS , " +
				"    TMP2.TAPE_LIBRARY_ID " +
				"from ( " +
				"    select " +
				"        max(TMP.GUI_STATUS) max_gui_status, " +
				"        min(TMP.GUI_STATUS) min_gui_status, " +
				"        TMP.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
				"    from ( " +
				"            (select " +
				"                (CASE WHEN TAPE.DETECTABLE = 1 " +
				"                      THEN CASE WHEN TAPE.CONSOLIDATED_STATUS IS NOT NULL " +
				"                                THEN CASE WHEN TAPE.CONSOLIDATED_STATUS = 2 " +
				"                                          THEN 99 " +
				"                                          WHEN TAPE.CONSOLIDATED_STATUS = 1 " +
				"                                          THEN 98 " +
				"                                          ELSE TAPE.CONSOLIDATED_STATUS " +
				"                                          END " +
				"                                ELSE -1 " +
				"                                END " +
				"                      WHEN TAPE.DETECTABLE = 0 " +
				"                      THEN 3 " +
				"                      ELSE -1 " +
				"                      END) gui_status, " +
				"                TAPE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
				"            from " +
				"                T_RES_TAPE_LIBRARY TAPE " +
				"            ) " +
				"        union " +
				"            (select " +
				"                (CASE WHEN NODE.PROPAGATED_STATUS IS NOT NULL THEN NODE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
				"                NODE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
				"            from " + 
				"\t\t\t\t T_RES_NODE NODE " +
				"            ) " +
				"        union " +
				"            (select " +
				"                (CASE WHEN TAPE_DRIVE.PROPAGATED_STATUS IS NOT NULL THEN TAPE_DRIVE.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
				"                TAPE_DRIVE.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
				"            from " + 
				"\t\t\t\t T_RES_TAPE_DRIVE TAPE_DRIVE " +
				"            ) " +
				"        union " +
				"            (select " +
				"                (CASE WHEN MEDIA_CHANGER.PROPAGATED_STATUS IS NOT NULL THEN MEDIA_CHANGER.PROPAGATED_STATUS ELSE -1 END) gui_status, " +
				"                MEDIA_CHANGER.TAPE_LIBRARY_ID TAPE_LIBRARY_ID " +
				"            from " + 
				"\t\t\t\t T_RES_TAPE_MEDIA_CHANGER MEDIA_CHANGER " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.TAPE_LIBRARY_ID) " +
				"    TMP2) " +
				"    x ";
			/**
			 * Library update; propagate runs it after the drive and media changer updates so that
			 * the library sees their fresh values.
			 */
			public static final String PROPAGATE_STATUS_TAPE =
				"update T_RES_TAPE_LIBRARY " +
				"set T_RES_TAPE_LIBRARY.PROPAGATED_STATUS = ( " +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_SUB +
				"where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID) " +
				"where exists (" +
				"select  max(propagated_status) end from " +
				PROPAGATE_STATUS_TAPE_SUB +
				"where x.TAPE_LIBRARY_ID = T_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID)";
			
			/**
			 * One row per SUBSYSTEM_ID taking the MAX over its own status, redundancy rows, ports,
			 * non-primordial pools (PRIMORDIAL 0 or null), hosts linked through device personality
			 * (derived table CLUSTER), and physical volumes. A volume is left out only when its
			 * subsystem's OS_TYPE is 10 and its CAPACITY is 0; a null in either column keeps it
			 * in.
			 */
			public static final String PROPAGATE_STATUS_STORAGE_SUB =
				"(select " +
				"        MAX(TMP.gui_status) propagated_status, " +
				"        TMP.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"    from ( " +
				"            (select " + guiStatusFromConsolidatedStatus("SUBSYSTEM") + " gui_status, " +
				"                SUBSYSTEM.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"            from " +
				"                T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("REDUNDANCY") + " gui_status, " +
				"                REDUNDANCY.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"            from " +
				"                T_RES_REDUNDANCY REDUNDANCY " +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("PORT") + " gui_status, " +
				"                PORT.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"            from " +
				"                T_RES_PORT PORT " +
				"            ) " +
				"        union " +
				"\t\t\t(select " + guiStatusFromPropagatedStatus("DISK") + " gui_status, " +
				"   \t\t\tDISK.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"\t\t\tfrom " +
				"   \t\t \tT_RES_PHYSICAL_VOLUME DISK, T_RES_STORAGE_SUBSYSTEM SUBSYSTEM " +
				"\t\t\t  where " +
				"\t   \t\t\t DISK.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID and " +
				"   \t\t\t (SUBSYSTEM.OS_TYPE IS NULL OR SUBSYSTEM.OS_TYPE <> " + 10 + 
				"   \t\t\t  OR DISK.CAPACITY IS NULL OR DISK.CAPACITY <> 0 )" +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("POOL") + " gui_status, " +
				"                POOL.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"            from " +
				"                T_RES_STORAGE_POOL POOL where POOL.PRIMORDIAL = 0 OR POOL.PRIMORDIAL IS NULL" +
				"            ) " +
				"        union " +
				"             (select " + guiStatusFromPropagatedStatus("CLUSTER") + " gui_status, " +
				"                 CLUSTER.SUBSYSTEM_ID SUBSYSTEM_ID " +
				"             from " +
				"                 (select HOST.PROPAGATED_STATUS, HOST.DETECTABLE, HOST.ACK_STATUS, PERSONALITY.SUBSYSTEM_ID " +
				"                     from T_RES_HOST HOST, T_RES_DEVICE_PERSONALITY PERSONALITY" +
				"                     where HOST.COMPUTER_ID = PERSONALITY.COMPUTER_ID" +
				"                 ) CLUSTER " +
				"             )" +
				"        ) TMP " +
				"    group by TMP.SUBSYSTEM_ID) " +
				"    x ";
			/**
			 * Subsystem update; it runs after the pool, host, port, redundancy and physical-volume
			 * updates it reads.
			 */
			public static final String PROPAGATE_STATUS_STORAGE =
				updatePropagatedStatus(TResStorageSubsystemTable.getTablename(),
					PROPAGATE_STATUS_STORAGE_SUB, "SUBSYSTEM_ID");
			
			/**
			 * One row per POOL_ID taking the MAX over the pool's own status, its extents' and its
			 * storage volumes' propagated statuses, each screened by
			 * guiStatusFromPropagatedStatus.
			 */
			public static final String PROPAGATE_STATUS_POOL_SUB =
				"(select " +
				"        MAX(TMP.gui_status) propagated_status, " +
				"        TMP.POOL_ID POOL_ID " +
				"    from ( " +
				"            (select " + guiStatusFromConsolidatedStatus("POOL") + " gui_status, " +
				"                POOL.POOL_ID POOL_ID " +
				"            from " +
				"                T_RES_STORAGE_POOL POOL " +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("EXTENT") + " gui_status, " +
				"                EXTENT.POOL_ID POOL_ID " +
				"             from " +
				"                T_RES_STORAGE_EXTENT EXTENT " +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("VOLUME") + " gui_status, " +
				"                VOLUME.POOL_ID POOL_ID " +
				"            from " +
				"                T_RES_STORAGE_VOLUME VOLUME " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.POOL_ID) " +
				"    x ";
			/**
			 * Pool update; the extent and storage volume updates run just before it in propagate.
			 */
			public static final String PROPAGATE_STATUS_POOL =
				updatePropagatedStatus(TResStoragePoolTable.getTablename(),
					PROPAGATE_STATUS_POOL_SUB, "POOL_ID");
			
			/**
			 * Extent roll-up. The extent's own value is CONSOLIDATED_STATUS as is (null becomes
			 * -1), with no DETECTABLE check, combined with the physical volumes in disk groups
			 * that point at the extent.
			 */
			public static final String PROPAGATE_STATUS_STORAGE_EXTENT_SUB =
				"(select " +
				"        MAX(TMP.gui_status) propagated_status, " +
				"        TMP.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
				"    from ( " +
				"            (select " +
				"                (CASE WHEN EXTENT.CONSOLIDATED_STATUS IS NOT NULL " +
				"                     THEN EXTENT.CONSOLIDATED_STATUS " +
				"                     ELSE -1 " +
				"                 END) gui_status, " +
				"                EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
				"            from " +
				"                T_RES_STORAGE_EXTENT EXTENT " +
				"            ) " +
				"        union " +
				"            (select " + guiStatusFromPropagatedStatus("DISK") + " gui_status, " +
				"                EXTENT.STORAGE_EXTENT_ID STORAGE_EXTENT_ID " +
				"             from " +
				"   \t\t \t T_RES_PHYSICAL_VOLUME DISK, T_RES_DISK_GROUP DISK_GROUP, T_RES_STORAGE_EXTENT EXTENT " +
				"\t\t\t  where " +
				"\t   \t\t\t DISK.DISK_GROUP_ID = DISK_GROUP.DISK_GROUP_ID and " +
				"   \t\t\t DISK_GROUP.STORAGE_EXTENT_ID = EXTENT.STORAGE_EXTENT_ID " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.STORAGE_EXTENT_ID) " +
				"    x ";
			/**
			 * Extent update; it runs after the physical-volume update whose results it reads.
			 */
			public static final String PROPAGATE_STATUS_STORAGE_EXTENT =
				updatePropagatedStatus(TResStorageExtentTable.getTablename(),
					PROPAGATE_STATUS_STORAGE_EXTENT_SUB, "STORAGE_EXTENT_ID");

			/**
			 * Only the redundancy row's own status is read, so this works like a leaf update going
			 * through the generic template keyed on REDUNDANCY_ID.
			 */
			public static final String PROPAGATE_STATUS_REDUNDANCY_SUB =
				"(select " +
				"       MAX(tmp.gui_status) propagated_status, " +
				"       TMP.REDUNDANCY_ID REDUNDANCY_ID " +
				"    from ( " +
				"            (select " + guiStatusFromConsolidatedStatus("REDUNDANCY") + " gui_status, " +
				"                REDUNDANCY.REDUNDANCY_ID REDUNDANCY_ID " +
				"            from " +
				"                T_RES_REDUNDANCY REDUNDANCY " +
				"            ) " +
				"        ) TMP " +
				"    group by TMP.REDUNDANCY_ID) " +
				"    x ";
			/**
			 * Redundancy update; the host and subsystem roll-ups read its result later in the
			 * pass.
			 */
			public static final String PROPAGATE_STATUS_REDUNDANCY =
				updatePropagatedStatus(TResRedundancyTable.getTablename(),
						PROPAGATE_STATUS_REDUNDANCY_SUB, "REDUNDANCY_ID");
			
			/**
			 * Combines a physical volume's own status with its access paths. A path counts when
			 * DETECTABLE is 1 or null and ACK_STATUS is 0, and it is working when IS_WORKING is 1
			 * or null. The order is: own status 2 or higher wins; then all paths down gives 2; own
			 * 1 gives 1; some paths down gives 1; own 0 gives 0; all paths working gives 0; else
			 * -1. Example: own 0, 4 paths, 3 working gives 1. Own -1 with 2 of 2 paths working
			 * gives 0.
			 */
			public static final String PROPAGATE_STATUS_PHYSICAL_VOLUME_SUB =
	            " (select TMP.physical_volume_id, " + 
	            "     (case when (TMP.gui_status >= 2) then TMP.gui_status " + 
	            "           when (TMP.path_count >= 1 and TMP.working_path_count = 0) then 2 " + 
	            "          when (TMP.gui_status = 1) then 1 " + 
	            "          when (TMP.path_count >= 1 and TMP.working_path_count < TMP.path_count) then 1 " + 
	            "          when (TMP.gui_status = 0) then 0 " + 
	            "          when (TMP.path_count >= 1 and TMP.working_path_count = TMP.path_count) then 0 " + 
	            "          else -1 " + 
	            "     end) as propagated_status " + 
	            " from (select PHYSICAL_VOLUME.physical_volume_id, " + 
	                                guiStatusFromConsolidatedStatus("PHYSICAL_VOLUME") + " as gui_status, " + 
	            "              (select count(distinct da.t_res_dev_access_id) " + 
	            "               from t_res_dev_access da " + 
	            "               where da.device_id = PHYSICAL_VOLUME.physical_volume_id " +
	            "                and (da.detectable = 1 or da.detectable is null) " +
	            "                and da.ack_status = 0) as path_count, " +
                "              (select count(distinct da.t_res_dev_access_id) " + 
                "               from t_res_dev_access da " + 
                "               where da.device_id = PHYSICAL_VOLUME.physical_volume_id " +
                "                and (da.detectable = 1 or da.detectable is null) " +
                "                and (da.is_working = 1 or da.is_working is null) " +
                "                and da.ack_status = 0) as working_path_count " +
                "       from t_res_physical_volume PHYSICAL_VOLUME " +
                "       group by PHYSICAL_VOLUME.physical_volume_id, PHYSICAL_VOLUME.consolidated_status, PHYSICAL_VOLUME.detectable) as TMP " +
		            	 " ) x ";
			
			/**
			 * Leaf update; the table name itself is used as the column qualifier, and the host
			 * roll-up reads the result through its disk branch.
			 */
			public static final String PROPAGATE_STATUS_LOGICAL_DISK = updatePropagatedStatusOfLeaf(TResLogicalDiskTable.getTablename());
			/**
			 * First statement in propagate: nodes, HBAs, hosts, blades, switches, subsystems and
			 * port-to-port links all read port statuses.
			 */
			public static final String PROPAGATE_STATUS_PORT = updatePropagatedStatusOfLeaf(TResPortTable.getTablename());
			/**
			 * Generic update fed by the path-aware sub-query above, keyed on PHYSICAL_VOLUME_ID,
			 * with ACK reset.
			 */
			public static final String PROPAGATE_STATUS_PHYSICAL_VOLUME = updatePropagatedStatus(
				PhysicalVolume.getTablename(),
					PROPAGATE_STATUS_PHYSICAL_VOLUME_SUB, "PHYSICAL_VOLUME_ID");
			/**
			 * Leaf update; the pool and group roll-ups read it.
			 */
			public static final String PROPAGATE_STATUS_STORAGE_VOLUME = updatePropagatedStatusOfLeaf(TResStorageVolumeTable.getTablename());
			/**
			 * Leaf update for the VM table; the host, SRG and application roll-ups read it.
			 */
			public static final String PROPAGATE_STATUS_VMWARE_VM = updatePropagatedStatusOfLeaf(TResVmwareVmTable.getTablename());

			/**
			 * One row per group with group_type 179 and the GENERAL flag, taking the MAX over
			 * member resources matched by res_type and res_indicator 1 or 2. The physvol branch
			 * maps a VM disk to a host disk by subtracting the host's lowest controller_type 0
			 * instance_number; instances 3 and 4 become 0 and 1, and scsi_adapter_no and
			 * scsi_target then select the controller and dev-access row. Every inline "--" comment
			 * ends in \n; without it, the rest of the concatenated statement would be commented
			 * out.
			 */
			public static final String PROPAGATE_STATUS_SRG_SUB =
				"(select " +
				"        coalesce(max(TMP.GUI_STATUS),0) propagated_status, " +
				"        TMP.GROUP_ID GROUP_ID " +
				"    from ( " +
				"         (" +
				"                  SELECT " +
						guiStatusFromPropagatedStatus("server") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_view_vhost server " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 187 +
				"                               -- Server resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)  -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND server.computer_id = group2res.resource_id " +
			    "         ) " +
			    "   \tunion " +
				"\t\t\t(SELECT " +
				       guiStatusFromPropagatedStatus("vm") + " gui_status, " +
				"\t\t\t        group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_vmware_vm vm " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 172 +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)" +
				"                         AND vm.vm_id = group2res.resource_id " +
				"\t\t\t) " +
				"   \tunion " +
				"\t\t\t(SELECT " +
				       guiStatusFromPropagatedStatus("volgroup") + " gui_status, " +
				"\t\t\t        group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_volgroup volgroup " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 248 +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)" +
				"                         AND volgroup.volgroup_id = group2res.resource_id " +
				"\t\t\t) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("other") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_view_vother other " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 188 +
				"                                      -- other resources only \n" +
				"                         AND ( group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND other.other_id = group2res.resource_id " + 
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("hostdisk") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_host computer, " +
				"                         t_res_controller controller, " +
				"                         t_res_dev_access access, " +
				"                         t_res_physical_volume hostdisk " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 195 +
				"                             -- hostdisk resources only \n" +
				"                         AND ( group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND group2res.resource_id  = hostdisk.physical_volume_id " +
				"                         AND hostdisk.physical_volume_id = access.device_id " +
				"                         AND access.controller_id = controller.controller_id " +
				"                         AND controller.computer_id  = computer.computer_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("physvol") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_vmware_vm vm, " +
				"                         t_res_vmware_file vmfile, " +
				"                         t_res_vmware_vmdisk vmdisk, " +
				"                         t_res_physical_volume physvol, " +
				"                         t_res_dev_access devaccess, " +
				"                         ( " +
				"                                 SELECT " +
				"                                         ctrlmain.computer_id computer_id, " +
				"                                         ctrlmain.controller_id controller_id, " +
				"                                         ctrlmain.instance_number - " +
				"                                         ( " +
				"                                                 SELECT " +
				"                                                         MIN(ctrlsub.instance_number) " +
				"                                                 FROM " +
				"                                                         t_res_controller ctrlsub " +
				"                                                 WHERE " +
				"                                                         ctrlsub.controller_type = 0 " +
				"                                                         AND ctrlsub.computer_id = ctrlmain.computer_id " +
				"                                         ) " +
				"                                         norm_instance_number " +
				"                                 FROM " +
				"                                         t_res_controller ctrlmain " +
				"                                 WHERE " +
				"                                         ctrlmain.controller_type = 0 " +
				"                         ) " +
				"                         controller " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                              -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 196 +
				"                                        -- vmdisk/vmfile resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)          -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND vmfile.vmware_file_id    = group2res.resource_id " +
				"                         AND vmfile.vmware_file_id    = vmdisk.vmware_file_id " +
				"                         AND vmdisk.vm_id             = vm.vm_id " +
				"                         AND vm.host_id               = controller.computer_id " +
				"                         AND vmdisk.scsi_adapter_no   = controller.norm_instance_number " +
				"                         AND controller.controller_id = devaccess.controller_id " +
				"                         AND vmdisk.scsi_target       = devaccess.target " +
				"                         AND devaccess.device_id      = physvol.physical_volume_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("disk") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_physical_volume disk " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 198 +
				"                                 -- disk resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)  -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND disk.physical_volume_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("fabric") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_fabric fabric " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 185 +
				"                      -- Fabric resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND fabric.fabric_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("switch") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_view_vswitch switch " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                              -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 186 +
				"                              -- Switch resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND switch.switch_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("subsystem") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_view_vstorage_subsystem subsystem " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                          -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type in (" + 189 + ", " + 188 + ") " +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND subsystem.subsystem_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("pool") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_storage_pool pool " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                              -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 190 +
				"                              -- pool resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND pool.pool_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("tapelib") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_view_vtape_library tapelib " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                              -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 191 +
				"                  -- tapelibrary resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND tapelib.tape_library_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("tapedrive") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_tape_drive tapedrive " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 192 +
				"                            -- tapedrive resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2) -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND tapedrive.tape_drive_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("mediachanger") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_tape_media_changer mediachanger " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 193 +
				"                         -- media changer resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)  -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND mediachanger.tape_media_changer_id = group2res.resource_id " +
				"         ) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("storagevolume") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_storage_volume storagevolume " +
				"                 WHERE " +
				"                         group.group_type       = " + 179 +
				"                                      -- SRG type of groups only \n" +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.GENERAL.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 194 +
				"                               -- volume resources only \n" +
				"                         AND (group2res.res_indicator = 1 OR group2res.res_indicator = 2)  -- Indicates resource is directly or indirectly a member of the group \n" +
				"                         AND storagevolume.svid = group2res.resource_id " +
				"         ) " +
				"        ) TMP " +
				"    group by TMP.GROUP_ID) " +
				"    x  ";

			/**
			 * SRG update with ACK reset. A group with no qualifying members yields no x row, so it
			 * keeps its current status unless that status is null.
			 */
			public static final String PROPAGATE_STATUS_SRG = 
				updatePropagatedStatus(TGroup.getTablename(), PROPAGATE_STATUS_SRG_SUB, "GROUP_ID");
			
			/**
			 * Application roll-up for user-defined groups. The first branch adds a 0 row for every
			 * such group, so each group gets a row and a group whose members are all unknown (-1)
			 * ends at 0. The other branches add hosts (OS filter applied), VMs, volume groups and
			 * storage volumes with res_indicator 1 or 5.
			 */
			public static final String PROPAGATE_STATUS_APPLICATION_SUB =
				"(select " +
				"        coalesce(max(TMP.GUI_STATUS),0) propagated_status, " +
				"        TMP.GROUP_ID GROUP_ID " +
				"    from ( " +
				"         (" +
				"                  SELECT 0 gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group " +
				"                 WHERE " +
				"                         group.group_type = 179 " +
				"                        AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
			    "         ) " +
			    "   \tunion " +
				"\t\t\t(SELECT " +
						guiStatusFromPropagatedStatus("host") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_host host " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 187 +
				"                               -- Server resources only \n" +
				"                         AND (group2res.res_indicator = " + 1 +
				"       -- Indicates resource is directly a member of the group \n" +
				"                         OR group2res.res_indicator = " + 5 + ")" +
				"                         AND host.computer_id = group2res.resource_id AND " + NOT_AGENTLESS_SERVER +
			    "         ) " +
			    "   \tunion " +
				"\t\t\t(SELECT " +
						guiStatusFromPropagatedStatus("vm") + " gui_status, " +
				"\t\t\t        group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_vmware_vm vm " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 172 +
				"                         AND (group2res.res_indicator = " + 1 +
				"       -- Indicates resource is directly a member of the group \n" +
				"                         OR group2res.res_indicator = " + 5 + ")" +
				"                         AND vm.vm_id = group2res.resource_id " +
				"\t\t\t) " +
				"   \tunion " +
				"\t\t\t(SELECT " +
						guiStatusFromPropagatedStatus("volgroup") + " gui_status, " +
				"\t\t\t        group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_volgroup volgroup " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 248 +
				"                         AND (group2res.res_indicator = " + 1 +
				"       -- Indicates resource is directly a member of the group \n" +
				"                         OR group2res.res_indicator = " + 5 + ")" +
				"                         AND volgroup.volgroup_id = group2res.resource_id " +
				"\t\t\t) " +
				"     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("storagevolume") + " gui_status, " +
				"                         group.group_id group_id " + 
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_res_storage_volume storagevolume " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
				"                         AND group.group_id = group2res.group_id " +
				"                         AND group2res.res_type = " + 194 +
				"                         AND (group2res.res_indicator = " + 1 +
				"       -- Indicates resource is directly a member of the group \n" +
				"                         OR group2res.res_indicator = " + 5 + ")" +
				"                         AND storagevolume.svid = group2res.resource_id " +
				"         ) " +
				"        ) TMP " +
				"    group by TMP.GROUP_ID) " +
				"    x  ";
			/**
			 * Passes false, so no ACK reset happens here; resetApplicationACK clears it after the
			 * nested passes instead.
			 */
			public static final String PROPAGATE_STATUS_APP = 
				updatePropagatedStatus(TGroup.getTablename(), PROPAGATE_STATUS_APPLICATION_SUB, "GROUP_ID", false);
			
			/**
			 * Nested step for user-defined groups: the MAX of the group's own current
			 * PROPAGATED_STATUS and each child group (res_type 179, res_indicator 3) whose
			 * ACK_STATUS is 0. Because the group's own value is included, repeated runs can only
			 * keep or raise it. A null own value with no children gives a NULL MAX, which the
			 * update's coalesce turns back into the current value.
			 */
			public static final String PROPAGATE_STATUS_APP_APP_SUB =
				"(select " +
				"        max(TMP.GUI_STATUS) propagated_status, " +
				"        TMP.GROUP_ID GROUP_ID " +
				"    from ( " +
				"         (" +
				"                  SELECT group.PROPAGATED_STATUS gui_status, " +
				"                        group.group_id group_id " +
				"                 FROM " +
				"                         t_group group " +
				"                 WHERE " +
				"                         group.group_type = 179 " +
				"                        AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
			    "         ) " +
			    "     union " +
				"         ( " +
				"                 SELECT " +
						guiStatusFromPropagatedStatus("child") + " gui_status, " +
				"                         group.group_id group_id " +
				"                 FROM " +
				"                         t_group group, " +
				"                         t_group2res group2res, " +
				"                         t_group child " +
				"                 WHERE " +
				"                         group.group_type = " + 179 +
				"                         AND group.flags = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() +
				"                         AND group.group_id     = group2res.group_id " +
				"                         AND group2res.res_type = " + 179 +
				"                         AND group2res.res_indicator = " + 3 + 
				"                         AND child.group_id = group2res.resource_id " +
				"         ) " +
				"        ) TMP " +
				"    group by TMP.GROUP_ID) " +
				"    x  ";
			/**
			 * Run 4 times per pass. Each execution reads the table as it stood before that
			 * statement. For A containing B containing C, with C at 2 and A and B at 0: run 1
			 * raises B to 2 while A still sees B's old 0; run 2 raises A to 2.
			 */
			public static final String PROPAGATE_STATUS_APP_APP = 
				updatePropagatedStatus(TGroup.getTablename(), PROPAGATE_STATUS_APP_APP_SUB, "GROUP_ID", false);
			
			/**
			 * Department form of the nested roll-up. It starts each department at 0 and takes the
			 * max with child groups.
			 */
			public static final String PROPAGATE_STATUS_DEPT_SUB =
				"(select " +
			    "        coalesce(max(TMP.GUI_STATUS),0) propagated_status, " +
			    "        TMP.GROUP_ID GROUP_ID " +
			    "    from ( " +
			    "         (" +
			    "                  SELECT 0 gui_status, " +
			    "                        group.group_id group_id " +
			    "                 FROM " +
			    "                         t_group group " +
			    "                 WHERE " +
			    "                         group.group_type = 179 " +
			    "                        AND group.flags = " + DBConstants.SRG_TYPE.DEPARTMENT.getTypeId() +
			    "         ) " +
			    "     union " +
			    "         ( " +
			    "                 SELECT " +
			    guiStatusFromPropagatedStatus("child") + " gui_status, " +
			    "                         group.group_id group_id " +
			    "                 FROM " +
			    "                         t_group group, " +
			    "                         t_group2res group2res, " +
			    "                         t_group child " +
			    "                 WHERE " +
			    "                         group.group_type = " + 179 +
			    "                         AND group.flags = " + DBConstants.SRG_TYPE.DEPARTMENT.getTypeId() +
			    "                         AND group.group_id     = group2res.group_id " +
			    "                         AND group2res.res_type = " + 179 +
			    "                         AND group2res.res_indicator = " + 3 +
			    "                         AND child.group_id = group2res.resource_id " +
			    "         ) " +
			    "        ) TMP " +
			    "    group by TMP.GROUP_ID) " +
			    "    x  ";
			/**
			 * Department update with no ACK reset, run 4 times like the application step. The
			 * baseline is 0, not the group's own value, so each run recomputes from children
			 * alone. Example: D contains E, and E contains an application group at 1: run 1 sets E
			 * to 1, run 2 sets D to 1.
			 */
			public static final String PROPAGATE_STATUS_DEPT =
				updatePropagatedStatus(TGroup.getTablename(), PROPAGATE_STATUS_DEPT_SUB, "GROUP_ID", false);
			/**
			 * Reads the configured quiesce value, which getQuiesceTime treats as seconds; only the
			 * first returned row is used.
			 */
			public static final String SELECT_PROP_STAT_QUIESCE	= 
				"SELECT " +
				"\tVALUE "+
				"FROM " +
				"\tT_RES_CONFIG_DATA " +
				"WHERE " +
				"\tATTRIBUTE='propagated.status.quiesce' ";
			/**
			 * Inserts the quiesce row with the value bound to the single parameter; getQuiesceTime
			 * uses it only when the select found no row.
			 */
			public static final String WRITE_PROP_STAT_QUIESCE =
				"INSERT INTO   T_RES_CONFIG_DATA (ATTRIBUTE, VALUE, CONTEXT) " +
				"VALUES " +
				"('propagated.status.quiesce',?,'DeviceServer')";
			
			/**************************************************************/
			private static String guiStatusFromConsolidatedStatus(String alias) {
				// Builds the "own status" CASE for a table alias: DETECTABLE 1 or null yields
				// CONSOLIDATED_STATUS, or -1 when that is null; DETECTABLE 0 yields 3; any other
				// value yields -1. For alias NODE with DETECTABLE null and status 1 the fragment
				// evaluates to 1. The alias is concatenated unescaped, so it must be a name in
				// scope in the enclosing SQL, and the trailing space lets text be appended
				// directly.
				StringBuilder sb = new StringBuilder();
				
				sb.append("(CASE WHEN ");
				sb.append(alias);
				sb.append(".DETECTABLE = 1 OR ");
				sb.append(alias);
				sb.append(".DETECTABLE IS NULL ");
				
				sb.append("      THEN CASE WHEN ");
				sb.append(alias);
				sb.append(".CONSOLIDATED_STATUS IS NOT NULL ");
				
				sb.append("                THEN ");
				sb.append(alias);
				sb.append(".CONSOLIDATED_STATUS ");
				// A detectable row that has no consolidated status counts as -1, which is below
				// every real status in a MAX.
				sb.append("                ELSE -1  ");
				sb.append("           END ");
				
				sb.append("      WHEN ");
				sb.append(alias);
				sb.append(".DETECTABLE = 0 ");
				// An undetectable row reports 3 whatever its consolidated status holds.
				sb.append("      THEN 3 ");
				sb.append("      ELSE -1 ");

				sb.append("END) ");
				
				return sb.toString();
			}
			
			/**
			 * Maps a volume group's STATUS: null gives -1, 3 gives 2, and any other value is
			 * copied, so STATUS 1 stays 1. The fragment appears twice in the volume group update,
			 * once as the new value and once in the changed-value test.
			 */
			private static String guiStatusFromVGStatus(String alias) {
				StringBuilder sb = new StringBuilder();
				
				sb.append("(CASE WHEN ");
				sb.append(alias);
				sb.append(".STATUS IS NOT NULL ");
				
				sb.append("      THEN CASE WHEN ");
				sb.append(alias);
				sb.append(".STATUS <> 3 ");
				
				sb.append("                THEN ");
				sb.append(alias);
				sb.append(".STATUS ");
				// The value 3 is stored as 2 for volume groups, so the 3 used elsewhere for
				// undetectable rows never comes from this column.
				sb.append("                ELSE 2  ");
				sb.append("           END ");
				
				sb.append("      ELSE -1 ");

				sb.append("END) ");
				
				return sb.toString();
			}
			
			/**
			 * Builds the screen applied to a child's status before it joins a parent's MAX: only a
			 * non-null value that is not 3, on a row whose ACK_STATUS equals 0, passes through;
			 * anything else becomes -1. Example: a child at 2 with ACK_STATUS 1, or with
			 * ACK_STATUS null, contributes -1, so acknowledged and undetectable children never
			 * raise a parent.
			 */
			private static String guiStatusFromPropagatedStatus(String alias) {
				StringBuilder sb = new StringBuilder();
				
				sb.append("(CASE WHEN ");
				sb.append(alias);
				sb.append(".PROPAGATED_STATUS IS NOT NULL AND ");
				sb.append(alias);
				sb.append(".PROPAGATED_STATUS <> 3 ");
				
				sb.append("      AND ");
				sb.append(alias);
				// A null ACK_STATUS fails "= 0", so such a child is screened out as well.
				sb.append(".ACK_STATUS = 0 ");
				
				sb.append("      THEN ");
				sb.append(alias);
				sb.append(".PROPAGATED_STATUS ");
				sb.append("      ELSE -1 ");

				sb.append("END) ");
				
				return sb.toString();
			}		

			/**
			 * Template for container tables: SET takes the matching row of derived table x,
			 * falling back through coalesce to the current value when x's status is NULL, and
			 * WHERE repeats the same sub-query so that only null or changed rows are written. A
			 * row with no matching x row gets NULL from the empty sub-query; the WHERE comparison
			 * is then unknown, so it is touched only if its status is already NULL.
			 */
			private static String updatePropagatedStatus(String tableName, String SubQuery, String identifier, boolean resetACK) {
				StringBuffer updateSql = new StringBuffer("update " + tableName + " set " + tableName + ".PROPAGATED_STATUS" + 
						" = ( " + " select  coalesce(propagated_status, " + tableName + ".PROPAGATED_STATUS)from " +
						SubQuery + " where x." + identifier + " = " + tableName + "." + identifier + ")");
				
				if (resetACK) {
					// Adds a second SET assignment that clears ACK_STATUS on every row the WHERE
					// selects, including rows whose status was null; the trailing space separates
					// it from "where".
					updateSql.append(", " + tableName + ".ACK_STATUS = 0 ");
				}
				
				// The sub-query is written out again here rather than reused, so the database
				// evaluates it for the test as well as for the assignment.
				updateSql.append("where " + tableName + ".PROPAGATED_STATUS IS NULL OR " + 
	            		tableName + ".PROPAGATED_STATUS <> " +
	            		"(select  coalesce(propagated_status, " + tableName + ".PROPAGATED_STATUS)from " +
						SubQuery + " where x." + identifier + " = " + tableName + "." + identifier + ") ");
				
				return updateSql.toString();
			}
			/**
			 * Defaults resetACK to true; every resource-table update and the SRG update use this
			 * form, while the application, nested application and department updates pass false.
			 */
			private static String updatePropagatedStatus(String tableName, String SubQuery, String identifier) {
				return updatePropagatedStatus(tableName, SubQuery, identifier, true);
			}	
			
			/**
			 * Built on each call. After the nested application passes, sets ACK_STATUS to 0 on
			 * user-defined groups whose PROPAGATED_STATUS differs from ACK_STATUS; a group at 2
			 * with ACK 1 is cleared, while one at 1 with ACK 1 keeps it. A null on either side
			 * makes "<>" unknown, so such rows are left alone.
			 */
			private static String resetApplicationACK() {
				return ("update " + TGroupTable.getTablename() + " set ACK_STATUS = 0 " + 
						 "where PROPAGATED_STATUS <> ACK_STATUS " +
			             " and GROUP_TYPE = " + 179 +
			             " and FLAGS = " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId());
			}
			
			/**
			 * Same ACK clearing as resetApplicationACK, limited to groups carrying the DEPARTMENT
			 * flag.
			 */
			private static String resetDepartmentACK() {
				return ("update " + TGroupTable.getTablename() + " set ACK_STATUS = 0 " + 
						 "where PROPAGATED_STATUS <> ACK_STATUS " +
			             " and GROUP_TYPE = " + 179 +
			             " and FLAGS = " + DBConstants.SRG_TYPE.DEPARTMENT.getTypeId());
			}
			
			/**
			 * Leaf template: the status comes only from the row's own consolidated status, the
			 * table name serves as the alias inside the CASE, ACK_STATUS is reset, and only null
			 * or changed rows are written.
			 */
			private static String updatePropagatedStatusOfLeaf(String tableName) {
				return "update " + tableName + " set " + tableName + ".PROPAGATED_STATUS" + 
				" = " + guiStatusFromConsolidatedStatus(tableName) + " , " +
				tableName + ".ACK_STATUS = 0 " +
	            "where " + tableName + ".PROPAGATED_STATUS IS NULL OR " +
	            tableName + ".PROPAGATED_STATUS <> " + 
	            guiStatusFromConsolidatedStatus(tableName);
			}

	/**
	 * Runs only the trunk update on a connection of its own with isolation level 1 and autocommit
	 * on, so the change is kept as soon as it executes. A null connection makes it return without
	 * doing anything; an SQLException reaches the caller after the statement and connection are
	 * closed.
	 */
	public static void propagateTrunkStatus() throws Exception {
		DBConnection con = null;
		DBPreparedStatement s = null;
		try {
			con = ServiceUtils.getConnection();
			if (con != null) {
				try {
					con.setTransactionIsolation(1);
					con.setAutoCommit(true);
				} catch (SQLException e) {
					throw e;
				}
				try {
			        // The same statement propagate runs; it reads port-to-port statuses as they
			        // currently stand and rolls nothing further up.
			        s = con.prepareStatement(PropagateStatus.PROPAGATE_STATUS_TRUNK);
			        s.executeUpdate();
				    s.close();          
				} catch (SQLException e) {
					throw e;
				} finally {
			        try {
			            if (s != null) {
			                s.close();
			            }
			        } catch (SQLException e) {}
				}
			}
		} finally {
	        try {
	            if (con != null && !con.isClosed()) {
	            	con.close();
	            }
	        } catch (Exception ignore) {}
		}
	}
	
	/**
	 * Same pattern as propagateTrunkStatus for the port-to-port update alone; it reads current
	 * port statuses and touches no parents.
	 */
	public static void propagatePort2PortStatus() throws Exception {
		DBConnection con = null;
		DBPreparedStatement s = null;
		try {
			con = ServiceUtils.getConnection();
			if (con != null) {
				try {
					con.setTransactionIsolation(1);
					con.setAutoCommit(true);
				} catch (SQLException e) {
					throw e;
				}
				try {
			        s = con.prepareStatement(PropagateStatus.PROPAGATE_STATUS_PORT2PORT);
			        s.executeUpdate();
				    s.close();          
				} catch (SQLException e) {
					throw e;
				} finally {
			        try {
			            if (s != null) {
			                s.close();
			            }
			        } catch (SQLException e) {}
				}
			}
		} finally {
	        try {
	            if (con != null && !con.isClosed()) {
	            	con.close();
	            }
	        } catch (Exception ignore) {}
		}
	}

	/**
	 * Runs the physical-volume update and then the host update on one connection with isolation
	 * level 2. The host roll-up reads physical-volume statuses, so swapping the two would leave
	 * hosts a step behind. Subsystems, extents and groups are not updated here and wait for the
	 * next full propagate.
	 */
	public static void propagateDevAccessStatus() throws Exception {
		DBConnection con = null;
		DBPreparedStatement ps = null;
		try {
	        con = ServiceUtils.getConnection();
			if (con != null) {
				try {
					con.setTransactionIsolation(2);
					con.setAutoCommit(true);
					// The first statement is closed before ps is reassigned, and the finally block
					// closes whichever statement ps holds when it runs.
					ps = con.prepareStatement(PropagateStatus.PROPAGATE_STATUS_PHYSICAL_VOLUME);
					ps.executeUpdate();
					ps.close();
					ps = con.prepareStatement(PropagateStatus.PROPAGATE_STATUS_HOST);
			        ps.executeUpdate();
			        ps.close();
				} catch (SQLException e) {
					throw e;
				} finally {
					if (ps != null) {
						try {
							ps.close();
						} catch (SQLException ignore) {}
					}
				}
			}
		} finally {
			if (con != null && !con.isClosed()) {
				try {
					con.close();	
				} catch (Exception ignore) {}
			}
		}
	}
	
	/**
	 * Private, so outside callers obtain the instance through shareInstance.
	 */
	private PropagateStatus() {}
	
	/**
	 * Creates the instance on the first call without locking, so callers on several threads at
	 * once could each get a separate object.
	 */
	public static PropagateStatus shareInstance() {
		if (statusPropagator == null) {
			statusPropagator = new PropagateStatus();
		}
		return statusPropagator;
	}
	
	/**
	 * Starts the worker only while workerThread is null, so repeated calls do not start a second
	 * loop; after stop clears the field, a later call starts a new thread running run on this same
	 * instance.
	 */
	public void start(EventCorrelatorFactory publisher) {
		String methodName = "start";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, publisher);

		if (eventMonitor == null) {
			eventMonitor = publisher;
		}
		if (workerThread == null) {
			workerThread = new Thread(this);
			workerThread.start();
		}		
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	
	/**
	 * Clears workerThread so the loop condition in run fails, then wakes both monitors the worker
	 * can be sleeping on: the queue during the request wait and this object during the quiesce
	 * waits. Without those notifies, the thread could sleep for up to maximumTime before noticing.
	 */
	public void stop() {
		String methodName = "stop";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		if (workerThread != null && workerThread.isAlive()) {
			workerThread = null;
			synchronized (queue) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Signaling to the thread to wake up");
				queue.notifyAll();
			}
			synchronized (this) {
				this.notifyAll();
			}
		} else {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Thread was not alive.  Nothing to stop.");
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);		
	}
	
	
	public void run() {
		String methodName = "run";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

		Thread curThread = Thread.currentThread();
		// Names the worker thread so it can be identified in thread dumps and logs.
		curThread.setName("PropagateStatusThread"); //$NON-NLS-1$
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Starting the PropagateStatusThread"); //$NON-NLS-1$
		//Wait at least the quiesce time before propagating for the first time.
		try {
			// Reads the configured value before the first wait, so the first pass is delayed by
			// the stored quiesce period rather than the built-in default.
			quiesceTime = getQuiesceTime();
		} catch (Throwable t) {
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while retrieving quiesce time from T_RES_CONFIG_DATA."); //$NON-NLS-1$
			// Any failure, including one that escapes getQuiesceTime, falls back to 180000 ms.
			quiesceTime = defaultQuiesceTime;
		}
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "About to wait for " + quiesceTime + "ms before propagating for first time"); //$NON-NLS-1$ //$NON-NLS-2$
		// Waits on this object, so stop's notifyAll on this can end the delay early; an interrupt
		// is swallowed and the first pass follows either way.
		synchronized (this) {
			try {
				wait(quiesceTime);
			} catch (InterruptedException ex) {}
		}
		try {
			// Runs once unconditionally, before the loop ever checks workerThread.
			propagate();
		} catch (Throwable t) {
			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while propagating status."); //$NON-NLS-1$
			// propagate() handles SQLException itself; this covers anything else it throws, which
			// would skip its own timestamp, so the next pass still waits a full quiesce period.
			lastPropagation = System.currentTimeMillis();
		}
		
		// Identity comparison with the thread captured above; stop, or a later start that replaces
		// the field, ends this loop.
		while (workerThread == curThread) {
			PropagateStatusRequest [] requests = null;
			
			synchronized (queue) {
				// Sleeps only when no request is pending. It wakes on the notify in
				// addPropagatedStatusRequest, stop's notifyAll, or after maximumTime, which is
				// what forces the hourly pass.
				if (queue.isEmpty()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "About to wait for new requests.");//$NON-NLS-1$
					try {
						queue.wait(maximumTime);
					} catch (InterruptedException ex) {}
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "woke up.");//$NON-NLS-1$
				} else {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "queue has requests... not waiting to be notified of new additions");//$NON-NLS-1$
				}
			}
			
			/**
			 * Only propagate if it has been at least quiesceTime ms
			 * since the last propagation.  
			 */
			if (workerThread == curThread) {
				
				// Elapsed time since the last pass. Example: quiesceTime 180000 and
				// lastPropagation 100000 ms ago gives diff 100000, so the next wait is 80000 ms.
				long diff = System.currentTimeMillis() - lastPropagation;
				if (diff < quiesceTime) { //not enough time has elapsed since last propagation
					try {
						synchronized (this) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "waiting for " + (quiesceTime - diff) + "ms to satisfy quiesce period.");//$NON-NLS-1$ //$NON-NLS-2$
							// Only stop notifies this monitor, so this wait normally runs its full
							// length and bursts of requests are batched into one pass.
							this.wait(quiesceTime - diff);
						}
					} catch (InterruptedException ex) {
					}
					// Recomputed because the wait can end early; if it still falls short, the else
					// branch logs it and the loop comes round again.
					diff = System.currentTimeMillis() - lastPropagation;				
				}
	
				if (diff >= quiesceTime) { //yes, waited long enough
					
					try {
						// Takes a snapshot of the queue; requests that arrive after this line stay
						// queued, keep the next iteration from sleeping on the queue, and are
						// served by the next pass once the quiesce time has passed.
						requests = getRequests();
					} catch (Throwable t) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while getting list of requests."); //$NON-NLS-1$
						requests = new PropagateStatusRequest[0];
					}
					//If we are just propagating because it's been an hour...we don't necessarily need to call removeRequests.
					if (requests != null && requests.length > 0) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "It's been longer than the quiesceTime and there are requests to process."); //$NON-NLS-1$
						try {
							// Removes only the snapshot entries, and does so before propagating,
							// so a request added while the pass runs survives for the following
							// pass.
							removeRequests(requests);
						} catch (Throwable t) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while removing requests."); //$NON-NLS-1$
						}
					} else {
						// An empty snapshot here means the queue wait timed out after maximumTime,
						// or a wake-up came with nothing queued.
						traceLogger.text(IRecordType.TYPE_WARN, className, methodName,  "Propagating status since it hasn't taken place in at least an hour."); //$NON-NLS-1$
					}				
					try {
						propagate();
					} catch (Throwable t) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while propagating status."); //$NON-NLS-1$
						lastPropagation = System.currentTimeMillis();
					}
					// Reloaded after every pass, so a changed T_RES_CONFIG_DATA value takes effect
					// from the next cycle without a restart.
					try {
						//Reload the quiesce time from T_RES_CONFIG_DATA.
						quiesceTime = getQuiesceTime();
					} catch (Throwable t) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t, "Problem while retrieving quiesceTime from T_RES_CONFIG_DATA."); //$NON-NLS-1$
						quiesceTime = defaultQuiesceTime;
					}
				} else {
					traceLogger.text(IRecordType.TYPE_WARN, className, methodName,  "Only " + diff + "ms has elapsed since last propagation, but required quiesceTime is " + quiesceTime); //$NON-NLS-1$ //$NON-NLS-2$
				}
				
			}
		}
		
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "PropagateStatusThread has been shut down."); //$NON-NLS-1$
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	}
	
	/**
	 * Adds a request for the given object to the queue and wakes the worker thread.
	 * If an equal request already exists in the queue, it is not added again.
	 * @param deviceType
	 * @param deviceId
	 */
	public void addPropagatedStatusRequest(int deviceType, int deviceId) {
		String methodName = "addPropagatedStatusRequest";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,  null);
		
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "submitting propagated status request"); //$NON-NLS-1$
		PropagateStatusRequest psr;
		// The request is built and checked inside the lock so that no other adder or
		// removeRequests can slip in between the contains test and the add.
		synchronized (queue) {
			psr = new PropagateStatusRequest(deviceType, deviceId);
			// Duplicates are found with queue.contains, that is, by the request's equals, so
			// repeated events for one device collapse into one entry.
			if (!queue.contains(psr)) {
				queue.addLast(psr);
			}			
			// notify wakes at most one waiter on the queue, which is the worker thread; it is
			// called even for a duplicate, which is harmless because the worker handles an empty
			// wake-up.
			queue.notify();  //WakeUP!				
		}
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	

	}
	
	/**
	 * Removes each snapshot entry once, matched by equals, leaving any entries added after the
	 * snapshot. A null array is ignored.
	 */
	private void removeRequests(PropagateStatusRequest [] requests) {
		String methodName = "removeRequests";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	

		if (requests != null) {
			synchronized (queue) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Removing " + requests.length + " propagate status requests"); //$NON-NLS-1$ //$NON-NLS-2$
				for (int i = 0; i < requests.length; ++i) {
					queue.remove(requests[i]);
				}
			}
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	}
	
	private PropagateStatusRequest [] getRequests() {
		String methodName = "getRequests";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	

		PropagateStatusRequest[] psrs = null;
		synchronized (queue) {
			// Sizing and copying happen under one lock, so the array length matches the queue
			// contents at that moment and toArray fills it in place.
			psrs = new PropagateStatusRequest[queue.size()];
			queue.toArray(psrs);
		}
		if (psrs == null) {
			psrs = new PropagateStatusRequest[0];
		}
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "There are " + psrs.length + " requests in the queue.");	
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
		}
		return psrs;
	}
	
	/**
	 * This method actually runs the massive number of SQL statements and updates
	 * to the various DB tables to achieve the proper status propagation.
	 * 
	 * Note: the connection's transaction isolation level is explicitly set to 1 and autocommit is set to true.
	 */ 
	private void propagate() {
		String methodName = "propagate";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	

		traceLogger.text(IRecordType.TYPE_WARN, className, methodName,  "Propagating status."); //$NON-NLS-1$
		long start = System.currentTimeMillis();
		// A null connection skips every statement below, yet lastPropagation is still updated at
		// the end, so the loop treats the attempt as a completed pass.
		DBConnection con = ServiceUtils.getConnection();
		DBPreparedStatement s = null;
		
		if (con != null) {
			try {
				// A failure to set isolation or autocommit is only logged, and the statements
				// still run with whatever settings the connection has.
				con.setTransactionIsolation(1);
				con.setAutoCommit(true);
			} catch (SQLException e) {
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			try {
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for PORT portion.");
			    
		        // Runs first because nodes, HBAs, hosts, blades, switches, subsystems and
		        // port-to-port links all read port statuses later in this pass.
		        s = con.prepareStatement(PROPAGATE_STATUS_PORT);
		        s.executeUpdate();
			    s.close();

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for PORT portion.");
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for NODE portion.");
		        // After ports, which it reads; the tape drive, media changer and library updates
		        // later read the node values it writes.
		        s = con.prepareStatement(PROPAGATE_STATUS_NODE);
		        int i = s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for NODE portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for HBA portion.");
		        // Must precede the host update, whose HBA branch reads this status.
		        s = con.prepareStatement(PROPAGATE_STATUS_HBA);
		        i = s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for HBA portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for VOLUME_GROUP portion.");
		        // Runs before the host update and the group roll-ups that read volume-group
		        // status.
		        s = con.prepareStatement(PROPAGATE_STATUS_VOLUME_GROUP);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for VOLUME_GROUP portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for LOGICAL_DISK portion.");
		        // Feeds the host roll-up's disk branch, which runs later in this pass.
		        s = con.prepareStatement(PROPAGATE_STATUS_LOGICAL_DISK);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for LOGICAL_DISK portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for REDUNDANCY portion.");
		        // Both the host and the subsystem roll-ups read redundancy statuses written here.
		        s = con.prepareStatement(PROPAGATE_STATUS_REDUNDANCY);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for REDUNDANCY portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for VMWARE_VM portion.");
		        // The VM leaf update must precede the host update (VMs keyed by HYPERVISOR_ID) and
		        // the SRG and application roll-ups.
		        s = con.prepareStatement(PROPAGATE_STATUS_VMWARE_VM);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for VMWARE_VM portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TRUNK portion.");
			    // Runs before the port-to-port update, so the link statuses it counts are those
			    // from the previous pass, while the switch and blade updates after it see the new
			    // trunk values.
			    s = con.prepareStatement(PROPAGATE_STATUS_TRUNK);
		        s.executeUpdate();
		        s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TRUNK portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for PORT2PORT portion.");
		        // Reads port statuses written at the start of this pass; the blade and switch
		        // roll-ups read these link values next.
		        s = con.prepareStatement(PROPAGATE_STATUS_PORT2PORT);
		        s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for PORT2PORT portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for SWITCH_BLADE portion.");
		        // The blade update has to come before the switch update, which folds blade
		        // statuses into each switch.
		        s = con.prepareStatement(PROPAGATE_STATUS_SWITCH_BLADE);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for SWITCH_BLADE portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for SWITCH portion.");
		        // Reads blades, ports, trunks and links already updated above, and feeds the
		        // fabric and SRG roll-ups further down.
		        s = con.prepareStatement(PROPAGATE_STATUS_SWITCH);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for SWITCH portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for PHYSICAL_VOLUME portion.");
		        // Path-aware volume status feeding the host, extent and subsystem updates that
		        // follow.
		        s = con.prepareStatement(PROPAGATE_STATUS_PHYSICAL_VOLUME);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for PHYSICAL_VOLUME portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for HOST portion.");
		        // Needs every host child updated above; the subsystem roll-up reads hosts through
		        // device personality, and the groups read them at the end.
		        s = con.prepareStatement(PROPAGATE_STATUS_HOST);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for HOST portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for STORAGE_EXTENT portion.");
		        // Extents read physical volumes updated above, and the pool update reads extents.
		        s = con.prepareStatement(PROPAGATE_STATUS_STORAGE_EXTENT);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for STORAGE_EXTENT portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for STORAGE_VOLUME portion.");
		        // Storage volumes are a leaf update; the pool and group roll-ups read them.
		        s = con.prepareStatement(PROPAGATE_STATUS_STORAGE_VOLUME);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for STORAGE_VOLUME portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for STORAGE_POOL portion.");
		        // Reads extents and storage volumes from this pass, and must precede the subsystem
		        // update that reads pools.
		        s = con.prepareStatement(PROPAGATE_STATUS_POOL);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for STORAGE_POOL portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for STORAGE portion.");
		        // Combines pools, hosts, ports, redundancy and physical volumes, all refreshed
		        // above.
		        s = con.prepareStatement(PROPAGATE_STATUS_STORAGE);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for STORAGE portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE_DRIVE portion.");
		        // Reads node statuses refreshed earlier in this pass.
		        s = con.prepareStatement(PROPAGATE_STATUS_TAPE_DRIVE);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE_DRIVE portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE_MEDIA_CHANGER portion.");
		        s = con.prepareStatement(PROPAGATE_STATUS_TAPE_MEDIA_CHANGER);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE_MEDIA_CHANGER portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for TAPE portion.");
		        // Placed after the drive and media changer updates, so the library sees their
		        // values from this pass.
		        s = con.prepareStatement(PROPAGATE_STATUS_TAPE);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for TAPE portion.");
			    
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for FABRIC portion.");
		        // Reads the switch statuses written above.
		        s = con.prepareStatement(PROPAGATE_STATUS_FABRIC);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for FABRIC portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for SRG portion.");
		        // The SRG roll-up reads most resource tables, so it runs after every resource
		        // update.
		        s = con.prepareStatement(PROPAGATE_STATUS_SRG);
		        i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for SRG portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for Application portion.");
		        // Sets each user-defined group from its direct members; the nested step below then
		        // folds in child groups.
		        s = con.prepareStatement(PROPAGATE_STATUS_APP);
		        i =	s.executeUpdate();
			    s.close();
			    // One prepared statement is executed 4 times; each execution can carry status one
			    // more level up a chain of nested groups.
			    s = con.prepareStatement(PROPAGATE_STATUS_APP_APP);
			    for (int j = 1; j < GROUP_LEVELS; ++j) {
				    i =	s.executeUpdate();
			    }
			    s.close();
			    // ACK clearing runs once the nested passes are done, because the application
			    // updates themselves leave ACK_STATUS alone.
			    s = con.prepareStatement(resetApplicationACK());
			    i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for Application portion.");

			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "Start of status propagation for Department portion.");
				// Department nesting is climbed the same way, after the application groups it may
				// contain have their final values for this pass.
				s = con.prepareStatement(PROPAGATE_STATUS_DEPT);
				for (int j = 1; j < GROUP_LEVELS; ++j) {
					i =	s.executeUpdate();
				}
			    s.close();
			    s = con.prepareStatement(resetDepartmentACK());
			    i =	s.executeUpdate();
			    s.close();
			    if (traceLogger != null && traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ALL, className, methodName, "End of status propagation for Department portion.");

		        con.commit();
			}
			catch (SQLException e){
				// Any SQLException stops the remaining steps; statements that already ran stay in
				// effect because autocommit is on.
				if (traceLogger != null && traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
		        // Closes the last statement the method opened, then returns the connection.
		        try {
		        	if (s != null) {
		        		s.close();
		        	}
		            if (con != null) {
		                con.close();
		            }
		        } catch (SQLException e) {
		        }
		    }
		}
	        
	    // Recorded after a successful pass, after a logged SQL failure and after a null connection
	    // alike, so the quiesce timing in run restarts from here.
	    lastPropagation = System.currentTimeMillis();
		traceLogger.text(IRecordType.TYPE_WARN, className, methodName,  "Finished propagating status.  Took " + (lastPropagation - start) + " milliseconds."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	
	}	

	
	/**
	 * Retrieves the quiesce time from T_RES_CONFIG_DATA, storing the default
	 * value there if none is present.
	 * 
	 * @return the time duration, in milliseconds.
	 */
	private long getQuiesceTime() {
		String methodName = "getQuiesceTime";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);	
		
		// Default in seconds; it becomes 180000 ms on return and is what gets inserted into
		// T_RES_CONFIG_DATA when no row exists.
		long ret = 180; //default 180 seconds.
		DBConnection con = null;
		DBPreparedStatement s = null;
		DBResultSet r = null;
		
        try {
            
            // A null connection makes the following prepareStatement throw NullPointerException,
            // which the SQLException handler here does not catch; run then falls back to
            // defaultQuiesceTime.
            con = ServiceUtils.getConnection();
            s = con.prepareStatement(SELECT_PROP_STAT_QUIESCE);
    
            r = s.executeQuery();
            if (r.next()) {
                // The stored VALUE is read as a whole number of seconds; a stored 300 makes the
                // method return 300000.
                ret = r.getLong(1);
            } else {
            	// No row exists yet, so the default is written back, and later reads and
            	// administrators find an explicit value.
            	if (s != null) s.close();
            	s = con.prepareStatement(WRITE_PROP_STAT_QUIESCE);
                s.setLong(1, ret);
                s.executeUpdate();
            }
        } catch (SQLException e) {
            // On a database error the method returns the current ret, normally the 180-second
            // default.
            traceLogger.exception(IRecordType.TYPE_INFO, className, methodName, e,
                "Could not obtain the quiesce time from the DB. Using default value of " + ret + " seconds.");
        } finally {
            // clean up
            try {
                if (r != null) {
                    r.close();
                }
                if (s != null) {
                    s.close();
                }
                if (con != null) {
                    con.close();
                }
            } catch (SQLException e) {
            }
        }
		traceLogger.text(IRecordType.TYPE_INFO, className, methodName,  "Current quiesceTime is now " + (ret * 1000L) + "ms."); //$NON-NLS-1$ //$NON-NLS-2$
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);	

		// Converts seconds to milliseconds for the wait calls in run.
		return (ret * 1000L);
	}
	
	/**
	 * Builds a separate instance and calls run on the current thread without start. Because
	 * workerThread stays null, the loop condition fails straight away, so this loads the quiesce
	 * time, waits it out, propagates once and returns.
	 */
	public static void main(String[] args) {
		Thread t = new Thread(new PropagateStatus());
		t.run();
	}
}
