/*
 * Maps each agent request type number to the server-side handler class that serves it: the short
 * constants name the types and classTable is indexed by those same values. A request of type n is
 * served by classTable[n], so a new type needs both a constant and an entry at that exact
 * position, keeping the array dense. Null slots mark types that have no handler in this table.
 */
package com.syrerio.itsrm.TStorm.server.agentreq;

import com.syrerio.itsrm.server.RequestHandlerDesc;

/**
 * lists the server side handlers for agent requests TStorm specific
 * 
 *
 */
public class AgentSvpHandlers {

	/**
	 * Values run 1 to 25 with no gaps and each equals its slot in classTable; changing a number
	 * without moving the matching entry would send that request type to a different handler.
	 */
	public static final short SCAN_DEF = 1;
	public static final short SCAN_RESULTS = 2;
	public static final short PROBE_DEF = 3;
	public static final short PROBE_RESULTS = 4;
	public static final short INTERNAL_JOB = 5;
	public static final short REPORT_DATA = 6;
	public static final short PROBE_DB_DEF = 7;
	public static final short PROBE_DB_RESULTS = 8;
	public static final short SCAN_DB_DEF = 9;
	public static final short SCAN_DB_RESULTS = 10;
	public static final short DISCOVERY = 11;
	public static final short NETAPP_QUOTA = 12;
	public static final short FS_EXTENSION_DEF = 13;
	/**
	 * Slot 14 of classTable is null, as is slot 0, so neither value maps to a handler here.
	 */
	public static final short FS_EXTENSION_LUNPROVISION = 14;
	public static final short DOWNLOAD = 15;
	public static final short BACKUP_DEF = 16;
	public static final short MULTIPATH_RESULTS = 17;
	public static final short SERVER_NAME = 18;
	/**
	 * Shares FabricProbeHandler with FABRIC_PROBE at 21, so both request types reach the same
	 * handler class.
	 */
	public static final short FABRIC_DISCOVERY = 19;
	public static final short SRA_MIGRATION = 20;
	public static final short FABRIC_PROBE = 21;
	public static final short INITIATE_FABRIC_DISCOVERY_PROBE = 22;
	/**
	 * Slot 23 is also null, so BACKUP_RESULTS has no handler listed while BACKUP_DEF at 16 has
	 * one.
	 */
	public static final short BACKUP_RESULTS = 23;
	public static final short SRA_MIGRATION_VERIFICATION = 24;
    /**
     * Last entry: classTable holds 26 slots, 0 to 25, so any type above 25 has no slot; this type
     * reuses ScanResultsHndlr, the same handler as SCAN_RESULTS.
     */
    public static final short INDIVIDUAL_SCAN_RESULTS = 25;

	// handlers indexed by request type
	public static final RequestHandlerDesc[] classTable = new RequestHandlerDesc[]{
		null, // 0
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ScanDefHndlr",1), // 1
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ScanResultsHndlr",1), // 2
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ProbeDefHndlr",0), // 3
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ProbeResultsHndlr",0), // 4		
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.JobHndlr",0), // 5
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.BatchReportHndlr",0),		// 6
		new RequestHandlerDesc("com.syrerio.itsrm.Db.server.svp.DbProbeDefHndlr"
								, new int[]{2, 6, 7, 8}),		// 7
		new RequestHandlerDesc("com.syrerio.itsrm.Db.server.svp.DbProbeResultsHndlr"
								, new int[]{2, 6, 7, 8}),		// 8
		new RequestHandlerDesc("com.syrerio.itsrm.Db.server.svp.DbScanDefHndlr"
									, new int[]{2, 6, 7, 8}),		// 9
		new RequestHandlerDesc("com.syrerio.itsrm.Db.server.svp.DbScanResultsHndlr"
									, new int[]{2, 6, 7, 8}),	// 10
		new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.DiscoveryHndlr",1) // 11
		, new RequestHandlerDesc("com.syrerio.itsrm.Nas.server.svp.netapp.NetAppQuotaHndlr",4) // 12
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ExtensionDefHndlr",1) // 13
		, null	// 14
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.DownloadHndlr",1) // 15
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.FileBackupDefHndlr",1) // 16
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.MultipathResultsHndlr",1) // 17
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ServerNameHndlr",0) // 18
		, new RequestHandlerDesc("com.syrerio.itsrm.server.FabricProbeHandler",0) // 19
		, new RequestHandlerDesc("com.syrerio.itsrm.server.SRAMigrationHndlr",0) // 20
		, new RequestHandlerDesc("com.syrerio.itsrm.server.FabricProbeHandler",0) // 21
		, new RequestHandlerDesc("com.syrerio.itsrm.server.InitiateDiscoveryProbeHandler",0) // 22
		, null // 23
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.SraMigrationVerificationHndlr",0) // 24
		, new RequestHandlerDesc("com.syrerio.itsrm.TStorm.server.svp.ScanResultsHndlr",1)	//25
	}; 


}
