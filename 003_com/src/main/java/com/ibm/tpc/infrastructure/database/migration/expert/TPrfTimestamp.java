/*
 * Migrates hourly performance data from the VPHCLCAC, VPHAR and VPHVOL source tables into
 * T_PRF_TIMESTAMP and the resource and performance tables those rows point at. The five-argument
 * constructor preloads lookup Hashtables from both databases and builds the three source queries.
 * setSchema must then supply the target schema before migrateTable runs the three passes in that
 * fixed order. Each pass walks its ordered result set, resolves or creates the storage subsystem,
 * a snapshot id per subsystem per day and the dependent rows through the view objects, and writes
 * T_PRF_TIMESTAMP rows through createTuple on hour or machine changes. The Hashtables and the
 * current-row fields are shared across passes, so the pool mapping VPHAR leaves in hStoragePoolsDG
 * is what VPHVOL later reads.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.ProgressMeter;
import com.ibm.tpc.infrastructure.database.migration.id.IDGenerator;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.MigrationMessageCatalog;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Populates the T_PRF_TIMESTAMP table from the VPHCLCAC, VPHAR and VPHVOL
 * source tables. While doing so it fills the related resource and
 * performance tables through the view classes of this package.
 */
public class TPrfTimestamp implements MessageKeys {

	/**
	 * Number of source rows, or grouped rows in the VPHAR pass, processed between commits on the
	 * target connection. With 12,000 rows a pass commits after rows 5,000 and 10,000 and once more
	 * when its loop ends, which bounds how much uncommitted work piles up.
	 */
	private static final long ITERATION_COMMIT_INTERVAL = 5000;
	
	/**
	 * Ids of the T_PRF_TIMESTAMP row being built. timeID is redrawn from IDGenerator on each hour
	 * or machine change; passID reuses the pass_id of an existing row with the same date, time,
	 * device, snapshot and interval, and otherwise equals timeID.
	 */
	private int timeID, passID;
	
	/**
	 * Start date and time of the current hour as createTuple writes them: date as yyyymmdd and
	 * time as hhmmss, so hour 9 gives 090000. The server and UTC pairs are copied from the device
	 * pair on every row, so all three pairs hold the same text.
	 */
	private String startDateDev, startTimeDev, startDateSrv, startTimeSrv;
	private String startDateUTC, startTimeUTC;
	/**
	 * Interval length in seconds; every pass sets it to 3600 when a new hour or machine starts,
	 * and the pass_id lookups filter on it.
	 */
	private int intervalLen;
	/**
	 * incomplete and devType are set once by migrateTable, to 0 and 1, and reused unchanged for
	 * every row each pass writes.
	 */
	private short incomplete;
	/**
	 * Snapshot id of the current row, shared by one subsystem for one day through hSnapshotIDs and
	 * used as the key for every snapshot table check.
	 */
	private int snapshotID;
	private short devType;
	/**
	 * Set to the subsystem id just before each createTuple call, so it names the device of the
	 * timestamp row being written.
	 */
	private int devID;
	/**
	 * Kind of timestamp row: VPHCLCAC writes compType 1 and 3, VPHAR writes 10 and VPHVOL writes
	 * 12, and summType is always 2, matching the pass_id lookups.
	 */
	private short compType, summType;
	
	/**
	 * rs is a scratch result set reused by most lookups and closed by cleanup. The other three
	 * hold the source cursors opened by migrateTable, each read by its own migrate method, which
	 * treats a null cursor as having no rows.
	 */
	private ResultSet rs, rsVphvol, rsVphclcac, rsVphar;
	/**
	 * The source connection holds the V* tables that are read; the target holds the T_* tables
	 * that are written and queried. Commits are issued only on the target connection.
	 */
	private DBConnection sourceConnection, targetConnection;
	/**
	 * Counts T_PRF_TIMESTAMP insert attempts across all three passes; it appears in each insert
	 * trace and is logged as the T_PRF_TIMESTAMP total at the end of migrateVphvol.
	 */
	private int rowCounter = 0;
	/**
	 * Schema passed to IDGenerator on every id draw and to the threshold policy view; it stays
	 * null until setSchema is called.
	 */
	private String targetSchema;
	
	/**
	 * View objects that insert rows into the target tables through migrateRow and report their row
	 * counts through getCount. All are created only by the five-argument constructor, and the four
	 * performance views also receive hTime.
	 */
	private TResSnapshotMetadata trsm;
	private TResStorageSubsystem trss;
	private TResStorageSubsystemSnapshot trsss;
	private TResVendorSnapshot trvs;
	private TResModelSnapshot trms;
	private TPrfTdssystem tptds;
	private TPrfTDscontroller tptdsc;
	private TPrfTDsarray tptdsa;
	private TResSystemNames trsn;
	private TResStorageExtent trse;
	private TResStorageExtentSnapshot trses;
	private TResDiskGroup trdg;
	private TResDiskGroupSnapshot trdgs;
	private TPrfTDsvol tptdsvol;
	private TResStorageVolume trsvol;
	private TResStorageVolumeSnapshot trsvols;
	private TResVolume2Extent trv2e;
	private TResVolume2ExtentSnapshot trv2es;
	private TPmmThresholdPolicy tpthp;
	private TResStoragePool trsp;
	private TResStoragePoolSnapshot trsps;

	/**
	 * Caches kept in step with inserts so repeated rows avoid database round trips. Subsystem,
	 * system name and disk group tables are keyed by prefixed serial text, pools by instance id,
	 * hSnapshotIDs by subsystem id and date, and hStoragePoolsDG maps subsystem id plus disk group
	 * number to a pool instance id.
	 */
	private Hashtable hStorageSubsystem, hStorageSubsystemId, hSystemNames, hSystemNamesId, hVpsnx, hVmpdx,
					  hStorageVolumeId, hTime, hStoragePools, hDiskGroup, hSnapshotIDs, hStoragePoolsDG;

	/**
	 * Source table names addressed by the index in each trailing comment; the SQL builders and
	 * trace messages use these indexes, so entries must not be reordered.
	 */
	private String[] sourceTables = {
									"VPCRK",	// 0
									"VPHCLCAC", // 1
									"T_RES_SNAPSHOT_METADATA", // 2
									"T_RES_STORAGE_SUBSYSTEM_SNAPSHOT", // 3 
									"VPSNX", // 4
									"VPHADCAC", // 5
									"VPHARCAC", // 6
									"VPHVOL", // 7
									"VPHAR", // 8
									"VPCFG", // 9
									"VMPDX", // 10
									"VPVPD"	// 11 															
									};

	/**
	 * Column names addressed by index from the SQL builders and from the getters in the migrate
	 * methods; inserting or reordering entries shifts every reference that follows.
	 */
	private String[] sourceColumns = {
										"P_TASK",  				// 0
										"PC_INDEX", 			// 1
										"M_MACH_SN", 			// 2
										"PC_DATE_B", 			// 3
										"D_PR_DATE",			// 4
										"PC_TIME_B", 			// 5 
										"I_PR_HOUR", 			// 6
										"PC_INT_SECS", 			// 7
										"Q_HR_TOT_SECS", 		// 8
										"SNAPSHOT_ID", 			// 9
										"SUBSYSTEM_ID",			// 10
										"I_MACH_IDX", 			// 11
										"I_CARD_NO", 			// 12
										"I_CLUSTER_NO", 		// 13
										"M_ARRAY_ID", 			// 14
										"M_CLUSTER_N", 			// 15
										"M_LSS_LA", 			// 16
										"I_VSM_PERF_IDX", 		// 17
										"I_CARD_NUM",			// 18
										"I_LOOP_ID",			// 19
										"I_DISK_GRP_NUM",		// 20
										"I_ARRAY_ID", 			// 21
										"I_LSS_LA",				// 22
										"I_PR_SEQ_IDX", 		// 23
										"I_DISK_NUM", 			// 24
										"I_VOL_NUM", 			// 25
										"Q_HR_NIO_R", 			// 26
										"Q_HR_NIO_W", 			// 27
										"Q_HR_SIO_R", 			// 28
										"Q_HR_SIO_W", 			// 29
										"Q_HR_CACHE2DISK", 		// 30
										"I_VOL_ADDR", 			// 31
										"I_VOL_TYPE", 			// 32
										"I_DISK_GRP_NO",		// 33
										"M_STOR_TYPE"			// 34
										};
	
	/**
	 * sql1, sql2 and sql3 hold the VPHCLCAC, VPHAR and VPHVOL queries built once in the
	 * constructor. sql is the scratch buffer each method clears before use, and it is also what
	 * gets traced when a pass fails.
	 */
	StringBuffer sql2 = new StringBuffer(300);
	StringBuffer sql3 = new StringBuffer(400);
	StringBuffer sql1 = new StringBuffer(300);
	StringBuffer sql = new StringBuffer(300);

	private Logger logger;
	private Tracer tracer;
	private ProgressMeter meter;

	/**
	 * Name of the method currently running, reassigned on entry by nearly every method and passed
	 * to the tracer and logger; it is one shared field, so a nested call replaces the caller's
	 * value.
	 */
	private String METHOD;
	/**
	 * Joined with the machine serial from its fifth character on, through substring(4), to form
	 * the subsystem, system name and pool keys used throughout the passes.
	 */
	private String prefix = "2105.";
	/**
	 * Set once the VPHAR cursor runs past its last row inside the grouping loop, telling
	 * migrateVphar not to step the cursor back.
	 */
	private boolean ready;

	/**
	 * Start of the current hour: the row's date in milliseconds plus the hour times 3,600,000, so
	 * hour 5 adds 18,000,000. The largest hour, 24, gives 86,400,000, which still fits in an int.
	 */
	private Timestamp timestamp;
	
	/**
	 * Saves off references to the connections and to the Logger and Tracer
	 * classes for the rest of the class to use. 
	 * @param log Logger
	 * @param trac Tracer
	 * @throws MigrationException
	 */
	public TPrfTimestamp(DBConnection sConnection, DBConnection tConnection,
						 Logger log, Tracer trac )
		throws MigrationException
	{					
		// Only the connections, logger and tracer are stored here; no Hashtables, view objects or
		// queries are set up, so migrateTable and the migrate methods need the five-argument
		// constructor.
		logger = log;
		tracer = trac;
		METHOD = "TPrfTimestamp";
		tracer.traceEntry(this, METHOD);		
		sourceConnection = sConnection;
		targetConnection = tConnection;
	}
	
	/**
	 * This constructor is the main constructor of this class.
	 * It initializes all of the variables of the class and 
	 * creates the Hashtables that help in the population of
	 * the table as well. Once everything is initialized it calls
	 * the buildSQL methods which prepare the source queries for
	 * this migration.
	 * @param log Logger
	 * @param trac Tracer
	 * @param meter ProgressMeter
	 * @throws MigrationException
	 */
	public TPrfTimestamp(DBConnection sConnection, DBConnection tConnection, 
						 Logger log, Tracer trac, ProgressMeter meter ) 
		throws MigrationException
	{		
		logger = log;
		tracer = trac;
		METHOD = "TPrfTimestamp";
		tracer.traceEntry(this, METHOD);
		// The meter receives the status text that every pass and migrateTable produce.
		this.meter = meter;				
		sourceConnection = sConnection;
		targetConnection = tConnection;

		/*
		 * Creates the Hashtables needed for the migration. These
		 * help provide quick reference points for linking table IDs
		 * in the migrations without neccessitating excessive looping
		 * through the table results each time the uniqueness of a row
		 * needs confirmed in relations to all of the other pieces of
		 * data required inside of the table to uniquely ID it.
		 */
		hTime = new Hashtable();
		// hTime is created and filled first; the four performance views built below receive this
		// same instance.
		buildHTime();			
		// The remaining caches start empty, are filled from existing rows by the build methods
		// below, and then grow as the passes insert rows.
		hStorageSubsystem = new Hashtable();
		hStorageSubsystemId = new Hashtable();
		hSystemNames = new Hashtable();
		hSystemNamesId = new Hashtable();
		hVpsnx = new Hashtable();
		hVmpdx = new Hashtable();
		hStorageVolumeId = new Hashtable();
		hStoragePools = new Hashtable();
		hStoragePoolsDG = new Hashtable();
		hDiskGroup = new Hashtable();
		hSnapshotIDs = new Hashtable();
		
		/*
		 * Creates the needed view classes and passes them the source
		 * and target connections.
		 */
		trsm = new TResSnapshotMetadata(sConnection, tConnection, log, trac);
		trss = new TResStorageSubsystem(sConnection, tConnection, log, trac);
		trsss = new TResStorageSubsystemSnapshot(sConnection, tConnection, log, trac);
		trvs = new TResVendorSnapshot(sConnection, tConnection, log, trac);
		trms = new TResModelSnapshot(sConnection, tConnection, log, trac);
		// Only the system, controller, array and volume performance views receive hTime; the
		// resource views take just the connections, logger and tracer.
		tptds = new TPrfTdssystem(sConnection, tConnection, log, trac, hTime);		
		tptdsc = new TPrfTDscontroller(sConnection, tConnection, log, trac, hTime);
		tptdsa = new TPrfTDsarray(sConnection, tConnection, log, trac, hTime);		
		trsn = new TResSystemNames(sConnection, tConnection, log, trac);
		trse = new TResStorageExtent(sConnection, tConnection, log, trac);
		trses = new TResStorageExtentSnapshot(sConnection, tConnection, log, trac);
		trdg = new TResDiskGroup(sConnection, tConnection, log, trac);
		trdgs = new TResDiskGroupSnapshot(sConnection, tConnection, log, trac);
		tptdsvol = new TPrfTDsvol(sConnection, tConnection, log, trac, hTime);															   
		trsvol = new TResStorageVolume(sConnection, tConnection, log, trac);
		trsvols = new TResStorageVolumeSnapshot(sConnection, tConnection, log, trac);
		trv2e = new TResVolume2Extent(sConnection, tConnection, log, trac);
		trv2es = new TResVolume2ExtentSnapshot(sConnection, tConnection, log, trac);
		tpthp = new TPmmThresholdPolicy(sConnection, tConnection, log, trac);
		trsp = new TResStoragePool(sConnection, tConnection, log, trac);
		trsps = new TResStoragePoolSnapshot(sConnection, tConnection, log, trac);
		
		/*
		 * Calls methods to build the Hashtables defined earlier which are needed
		 * to do the linkages properly and efficiently when working with this table.
		 */
		buildHStorageSubsystem();
		// Preloading from existing target rows lets a rerun find earlier subsystems, names,
		// volumes, pools and disk groups instead of creating them again; VPSNX and VMPDX are read
		// from the source.
		buildHSystemNames();
		buildHVpsnx();
		buildHVmpdx();
		buildHStorageVolumeId();
		buildHStoragePool();
		buildHDiskGroup();
		// The three builders append to sql1, sql2 and sql3 without clearing them, so each must run
		// exactly once per instance; a second call would double the SQL text.
		buildVphclcacSql();
		buildVpharSql();
		buildVphvolSql();

		tracer.traceExit(this, METHOD);
	}
		
	/** 
     * Fills the hashtable that maps each hour (0 - 24) to
     * the Time at the start of that hour; 24 maps to 23:59:59.
    */
	public void buildHTime() {
		// Starts as the epoch Time only so valueOf can be reached through an instance; each pass
		// of the loop replaces it with the parsed hour.
		Time pcTime = new Time(0);
		// Hours 0 to 23: a single digit gets a leading zero, so 7 becomes 07:00:00 while 13
		// becomes 13:00:00, each stored under its Integer hour.
		for (int i = 0; i < 24; i++) {
			String time = String.valueOf(i);
			if (time.length() == 2)
				time = time + ":00:00";
			if (time.length() == 1)
				time = "0" + time + ":00:00";			
			pcTime = pcTime.valueOf(time);			
			hTime.put(new Integer(i), pcTime);
		}
		// Key 24 maps to one second before midnight rather than wrapping round to 00:00:00.
		hTime.put(new Integer(24), pcTime.valueOf("23:59:59"));
	}
	
	/* HASHTABLE METHODS */
	
	// Builds Hashtable<name, name> and Hashtable<name, subsystem id>
	// from T_RES_STORAGE_SUBSYSTEM.
	public void buildHStorageSubsystem()
		throws MigrationException
	{		
		METHOD = "buildHStorageSubsystem";
				
		String mach;
		int subsystemId;
		
		// Clears the shared scratch buffer, since it still holds whatever the previous method
		// built.
		sql.delete(0, sql.length());
		sql.append("SELECT NAME, SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM");
		rs = targetConnection.queryDatabase(sql.toString());
		try {			
			// Each NAME maps to itself for presence checks and to its SUBSYSTEM_ID in the second
			// table. The migrate methods look these up by prefix plus serial, so rows match only
			// when NAME has that form; a duplicate NAME keeps the last row read.
			while (rs.next()) {
				mach = rs.getString("NAME");
				subsystemId = rs.getInt("SUBSYSTEM_ID");				
				hStorageSubsystem.put(mach, mach);
				hStorageSubsystemId.put(mach, new Integer(subsystemId));
			}
			// Closes the statement behind the result set; the rs field still refers to it
			// afterwards.
			rs.getStatement().close();
		} catch (SQLException se) {
			// SQL failures are wrapped with code 10, the same code the other loading and migration
			// methods use.
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for T_RES_STORAGE_SUBSYSTEM");
	}
	
	// Same as above but switched names to match table and get value.
	// Builds Hashtable<name, name> and Hashtable<name, system names id>.
	public void buildHSystemNames()
		throws MigrationException
	{		
		METHOD = "buildHSystemNames";
				
		int id;
		String name;
		
		sql.delete(0, sql.length());
		sql.append("SELECT * FROM T_RES_SYSTEM_NAMES");
		rs = targetConnection.queryDatabase(sql.toString());
		try {			
			while (rs.next()) {
				// SYSTEM_NAME is both key and presence value; the migrate methods look names up by
				// prefix plus serial, the same text they insert through the system-names view.
				id = rs.getInt("SYSTEM_NAMES_ID");
				name = rs.getString("SYSTEM_NAME");
				hSystemNames.put(name, name);
				hSystemNamesId.put(name, new Integer(id));
			}
			rs.getStatement().close();
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for T_RES_SYSTEM_NAMES");
	}
	
	// Creates a Hashtable from the VPSNX table in the source.
	// Hashtable<machine idx, machine serial>
	public void buildHVpsnx()
		throws MigrationException
	{
		METHOD = "buildHVpsnx";
		
		int idx;
		String mMachSn;
		
		sql.delete(0, sql.length());
		sql.append("SELECT * FROM VPSNX");
		rs = sourceConnection.queryDatabase(sql.toString());
		try {
			while (rs.next()) {
				// Maps the machine index carried by VPHCLCAC, VPHAR and VPHVOL rows to its
				// untrimmed serial; an index missing here leaves the serial null in the migrate
				// methods.
				idx = rs.getInt("I_VSM_IDX");
				mMachSn = rs.getString("I_VSM_SN");  	
				hVpsnx.put(new Integer(idx), mMachSn);
			}
			rs.getStatement().close();			
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for VPSNX");
	}
	
	// Creates a Hashtable from the VMPDX table in the source.
	// Hashtable<machine serial , machine idx>
	public void buildHVmpdx()
		throws MigrationException
	{
		METHOD = "buildHVmpdx";
		
		int idx;
		String mMachSn;
		
		sql.delete(0, sql.length());
		sql.append("SELECT I_VSM_IDX, I_VSM_SN FROM VMPDX");
		rs = sourceConnection.queryDatabase(sql.toString());
		try {
			while (rs.next()) {
				idx = rs.getInt("I_VSM_IDX");
				// The serial is trimmed before it becomes the key, so lookups need trimmed
				// serials; a duplicate serial keeps the last index read.
				mMachSn = rs.getString("I_VSM_SN").trim();
				hVmpdx.put(mMachSn, new Integer(idx));
			}
			rs.getStatement().close();			
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for VMPDX");
	}
	
	// Creates hashtable for T_RES_STORAGE_VOLUME table NAME + SUBSYS
	public void buildHStorageVolumeId() 
		throws MigrationException 
	{		
		METHOD = "buildHStorageVolumeId";

		int id, sub;
		String name;
		
		sql.delete(0,sql.length());
		sql.append("SELECT * FROM T_RES_STORAGE_VOLUME");
		rs = targetConnection.queryDatabase(sql.toString());
		try {						
			while (rs.next()) {
				id = rs.getInt("SVID");
				name = rs.getString("NAME");
				sub = rs.getInt("SUBSYSTEM_ID");
				// The key joins volume name and subsystem id with a dash, so name N under
				// subsystem 7 gives N-7; migrateVphvol uses the same shape when it adds volumes
				// and when it reads their SVID back.
				hStorageVolumeId.put(name + "-" + sub, new Integer(id));	
			}
			rs.getStatement().close();
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for T_RES_STORAGE_VOLUME");
	}

	// Creates hashtable for T_RES_STORAGE_POOL table
	public void buildHStoragePool()
		throws MigrationException
	{
		METHOD = "buildHStoragePool";
				
		int id;
		String key;
		
		sql.delete(0, sql.length());
		sql.append("SELECT * FROM T_RES_STORAGE_POOL");
		rs = targetConnection.queryDatabase(sql.toString());
		try {			
			while (rs.next()) {
				id = rs.getInt("POOL_ID");
				// Keyed by INSTANCE_ID alone, while the pool query in migrateVphar also filters on
				// subsystem and class, so a cache hit skips that query entirely.
				key = rs.getString("INSTANCE_ID");				
				hStoragePools.put(key, new Integer(id));
			}
			rs.getStatement().close();
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for T_RES_STORAGE_POOL");
	}

	// Creates hashtable for T_RES_DISK_GROUP table, mapping the TAG
	// to the DISK_GROUP_ID.
	public void buildHDiskGroup() 
		throws MigrationException 
	{
		METHOD = "buildHDiskGroup";
				
		int id;
		String key;
		
		sql.delete(0, sql.length());
		sql.append("SELECT * FROM T_RES_DISK_GROUP");
		rs = targetConnection.queryDatabase(sql.toString());
		try {			
			while (rs.next()) {
				id = rs.getInt("DISK_GROUP_ID");
				// Keyed by TAG, which migrateVphar builds as prefix plus serial, then -dg and the
				// disk group number.
				key = rs.getString("TAG");				
				hDiskGroup.put(key, new Integer(id));
			}
			rs.getStatement().close();
		} catch (SQLException se) {
			throw new MigrationException(se, (short) 10);
		}
		tracer.trace(8, this, METHOD, "Created hashtable for T_RES_DISK_GROUP");
	}
	
	/* SQL BUILD AND MIGRATION METHODS */
	
	// Builds the SQL for VPHCLCAC
	public void buildVphclcacSql() {
		
		// Selects date, hour, total seconds, machine index, cluster and sequence index, ordered by
		// machine, date and hour, all descending. Rows of one machine and hour must be adjacent
		// for the last-hour and last-machine checks in migrateVphclcac to work.
		sql1.append("SELECT ");
		sql1.append(sourceColumns[4]); 
		sql1.append(", ");
		sql1.append(sourceColumns[6]); 
		sql1.append(", ");
		sql1.append(sourceColumns[8]); 
		sql1.append(", ");
		sql1.append(sourceColumns[11]);
		sql1.append(", ");
		sql1.append(sourceColumns[13]);
		sql1.append(", ");
		sql1.append(sourceColumns[23]);
		sql1.append(" FROM ");			
		sql1.append(sourceTables[1]);							
		sql1.append(" ORDER BY I_MACH_IDX DESC, ");
		sql1.append(sourceColumns[4]); 
		sql1.append(" DESC, ");
		sql1.append(sourceColumns[6]);
		sql1.append(" DESC");
	}
	
	// Builds the SQL for VPHAR
	public void buildVpharSql() {
		
		// Selects date, hour, total seconds, cluster, performance index, card, loop, disk group,
		// array, LSS and sequence index, ordered by performance index, date and hour descending,
		// so each machine-hour group is contiguous for the grouping loop in migrateVphar.
		sql2.append("SELECT ");
		sql2.append(sourceColumns[4]); 
		sql2.append(", ");
		sql2.append(sourceColumns[6]); 
		sql2.append(", ");
		sql2.append(sourceColumns[8]);
		sql2.append(", ");
		sql2.append(sourceColumns[13]);
		sql2.append(", ");
		sql2.append(sourceColumns[17]);
		sql2.append(", ");
		sql2.append(sourceColumns[18]);
		sql2.append(", ");
		sql2.append(sourceColumns[19]);
		sql2.append(", ");
		sql2.append(sourceColumns[20]);
		sql2.append(", ");
		sql2.append(sourceColumns[21]);
		sql2.append(", ");
		sql2.append(sourceColumns[22]);
		sql2.append(", ");
		sql2.append(sourceColumns[23]);					
		sql2.append(" FROM ");
		sql2.append(sourceTables[8]);
		sql2.append(" ORDER BY I_VSM_PERF_IDX DESC,");
		sql2.append(sourceColumns[4]); 
		sql2.append(" DESC, ");
        sql2.append(sourceColumns[6]); 
		sql2.append(" DESC");		
	}
	
	// Builds the SQL for VPHVOL, grouped per date, hour, machine and
	// volume address.
	public void buildVphvolSql() {
	
		// Groups VPHVOL by date, hour, machine index and volume address so each volume yields one
		// row per hour. Every other column is reduced with MIN under its own name, so getLong of
		// Q_HR_TOT_SECS in migrateVphvol reads the MIN alias.
		sql3.append("SELECT ");
		sql3.append(sourceColumns[4]);			
		sql3.append(", ");	
		sql3.append(sourceColumns[6]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[8]);
		sql3.append(") AS ");		
		sql3.append(sourceColumns[8]);		
		sql3.append(", ");	
		sql3.append(sourceColumns[11]);		
		sql3.append(", MIN(");
		sql3.append(sourceColumns[12]);
		sql3.append(") AS ");		
		sql3.append(sourceColumns[12]);		
		sql3.append(", MIN(");
		sql3.append(sourceColumns[13]);
		sql3.append(") AS ");
		sql3.append(sourceColumns[13]);
		sql3.append(", MIN(");
		sql3.append(sourceColumns[19]);
		sql3.append(") AS ");
		sql3.append(sourceColumns[19]);
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[33]);	
		sql3.append(") AS ");	
		sql3.append(sourceColumns[33]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[24]);
		sql3.append(") AS ");	
		sql3.append(sourceColumns[24]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[25]);
		sql3.append(") AS ");	 
		sql3.append(sourceColumns[25]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[26]);
		sql3.append(") AS ");	
		sql3.append(sourceColumns[26]);			
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[27]);
		sql3.append(") AS ");		
		sql3.append(sourceColumns[27]);		
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[28]);
		sql3.append(") AS ");			
		sql3.append(sourceColumns[28]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[29]);
		sql3.append(") AS ");			
		sql3.append(sourceColumns[29]);	
		sql3.append(", MIN(");	
		sql3.append(sourceColumns[30]);
		sql3.append(") AS ");
		sql3.append(sourceColumns[30]);
		sql3.append(", ");
		sql3.append(sourceColumns[31]);
		sql3.append(", MIN(");
		sql3.append(sourceColumns[32]);
		sql3.append(") AS ");
		sql3.append(sourceColumns[32]);
		sql3.append(", SUM(Q_HR_TOT_SECS) FROM ");
		sql3.append(sourceTables[7]);
		sql3.append(" GROUP BY ");
		sql3.append(sourceColumns[4]);
		sql3.append(", ");
		sql3.append(sourceColumns[6]);
		sql3.append(", ");
		sql3.append(sourceColumns[11]);
		sql3.append(", ");
		sql3.append(sourceColumns[31]);
		// Ordered by machine, date and hour descending, then volume address ascending, keeping
		// each machine-hour contiguous so its timestamp row is written at that hour's first
		// volume.
		sql3.append(" ORDER BY I_MACH_IDX DESC, ");
		sql3.append(sourceColumns[4]);			
		sql3.append(" DESC, ");	
		sql3.append(sourceColumns[6]);
		sql3.append(" DESC, "); 
		sql3.append(sourceColumns[31]);
	}

	public void createTuple()
		throws MigrationException
	{
		METHOD = "createTuple";
		tracer.traceEntry(this, METHOD);		
		
		// The INSERT is built entirely from fields, so every caller must first set timeID, passID,
		// the six date and time strings, devID, compType and summType; strings are quoted and
		// numbers are written bare.
		sql.delete(0, sql.length());

		sql.append("INSERT INTO T_PRF_TIMESTAMP ");
		sql.append("(TIME_ID, PASS_ID, START_DATE_DEV, START_TIME_DEV, ");
		sql.append("START_DATE_SRV, START_TIME_SRV, START_DATE_UTC, ");
		sql.append("START_TIME_UTC, INTERVAL_LEN, INCOMPLETE, SNAPSHOT_ID, ");
		sql.append("DEV_TYPE, DEV_ID, COMP_TYPE, SUMM_TYPE) ");
		sql.append("VALUES (");
		sql.append(timeID);
		sql.append(", ");
		sql.append(passID);
		sql.append(", '");
		sql.append(startDateDev);
		sql.append("', '");
		sql.append(startTimeDev);
		sql.append("', '");
		sql.append(startDateSrv);
		sql.append("', '");
		sql.append(startTimeSrv);
		sql.append("', '");
		sql.append(startDateUTC);
		sql.append("', '");
		sql.append(startTimeUTC);
		sql.append("', ");
		sql.append(intervalLen);
		sql.append(", ");
		sql.append(incomplete);
		sql.append(", ");
		sql.append(snapshotID);
		sql.append(", ");
		sql.append(devType);
		sql.append(", ");
		sql.append(devID);
		sql.append(", ");
		sql.append(compType);
		sql.append(", ");
		sql.append(summType);
		sql.append(")");
		
		// The trace fires only when the update reports at least one row inserted; the caller has
		// already raised rowCounter either way.
		if (targetConnection.doUpdate(sql.toString()) > 0)
			tracer.trace(8, this, METHOD, "Inserted row : " + rowCounter + " TIME_ID = " + timeID);
		
		tracer.traceExit(this, METHOD);
	}

	public void migrateVphclcac(short vendorID)
		throws MigrationException
	{
		METHOD = "migrateVphclcac";
		
		Date dPrDate = new Date(0);
		// lastHour and lastMachIdx start at -1, so the first row always counts as a change and
		// sets up the time id and the date and time strings.
		int lastHour = -1, iMachIdx, index1 = -1, index2 = -1, end = -1, iPrSeqIdx,
			elementID = -1, dssystemTimeID = -1, dscontrollerTimeID = -1,lastMachIdx = -1;
		int subsystemID;
		short systemNamesID, modelID, iPrHour, iClusterNo;
		Integer subsystem, sysNamesID;		
		String s = null, mMachSn = null, model, mach = null, name = null, idDate;
		// Counts every source row, whether or not it wrote anything, toward the commit interval.
		long iterationCount = 0;

		sql.delete(0, sql.length());

		try{
			while (rsVphclcac != null && rsVphclcac.next() ) {
				// Get values for reused variables so they do not have to be
				// read again later
				iPrHour = rsVphclcac.getShort(sourceColumns[6]);
				dPrDate = rsVphclcac.getDate(sourceColumns[4]);	
				timestamp = new Timestamp(dPrDate.getTime() + (iPrHour * 3600000));
				iMachIdx = rsVphclcac.getInt(sourceColumns[11]);
				// The serial comes from the VPSNX cache; an index absent from it yields null.
				mMachSn = (String)hVpsnx.get(new Integer(iMachIdx));
				// On an hour or machIdx change
				if (iPrHour != lastHour || iMachIdx != lastMachIdx) {					
					timeID = IDGenerator.getIdentifier(11, 1, targetConnection.getConnection(), 
													   targetSchema);					
					dssystemTimeID = timeID;
					// Builds the date string
					s = dPrDate.toString();
					// Date.toString gives yyyy-mm-dd; cutting at the two dashes and joining the
					// three pieces yields yyyymmdd.
					index1 = s.indexOf("-");
					index2 = s.indexOf("-", index1 + 1);
					end = s.length();
					startDateDev = s.substring(0,index1) + 
								   s.substring(index1 + 1, index2) + 
								   s.substring(index2 + 1, end);					
					// Hours become hhmmss text: 9 gives 090000 and 14 gives 140000.
					startTimeDev = String.valueOf(iPrHour);
					if (startTimeDev.length() == 2)
						startTimeDev = startTimeDev + "0000";					
					if (startTimeDev.length() == 1)
						startTimeDev = "0" + startTimeDev + "0000";
					intervalLen = 3600;	
				}											
				// Server and UTC values are copied from the device values on every row, with no
				// conversion.
				startDateSrv = startDateDev;
				startTimeSrv = startTimeDev;
				startDateUTC = startDateDev;
				startTimeUTC = startTimeDev;
				// Looks up the machine model, defaulting to ESS
				sql.delete(0, sql.length());
				// The model lookup builds a fresh query for each row; a serial without a VMPDX row
				// keeps the ESS default before being mapped to a model id.
				sql.append("SELECT I_VSM_MODEL_NO FROM VMPDX WHERE I_VSM_SN = '");
				sql.append(mMachSn).append("'");
				model = "ESS";
				rs = sourceConnection.queryDatabase(sql.toString());
				if (rs.next())
					model = rs.getString("I_VSM_MODEL_NO").trim();
				rs.getStatement().close();

				modelID = TResModel.getModelNameId(model);
				// A storage subsystem not known yet is created and remembered,
				// otherwise its existing id is used.
				mach = null;
				// A null serial skips the cache lookup, leaving mach null, which takes the
				// unknown-subsystem branch.
				if ( mMachSn != null)
					mach = (String)hStorageSubsystem.get(prefix+mMachSn.substring(4));
				iClusterNo = rsVphclcac.getShort(sourceColumns[13]);				
				// An unknown subsystem gets a new id, its row, both cache entries and a threshold
				// policy row, so later rows with the same serial reuse the cached id.
				if (mach == null) {
					subsystemID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), 
													   	  	targetSchema);
					trss.migrateRow(subsystemID, mMachSn, dPrDate, iClusterNo,
									vendorID, modelID, timestamp);
					hStorageSubsystem.put(prefix+mMachSn.substring(4), mMachSn);
					hStorageSubsystemId.put(prefix+mMachSn.substring(4), new Integer(subsystemID));
					// Threshold manager migration
					tpthp.migrateRow(subsystemID, mMachSn);
				} else {
					subsystem = (Integer)hStorageSubsystemId.get(prefix+mMachSn.substring(4));
					subsystemID = subsystem.intValue();					
				}				
				// Obtain snapIDs and put any new ones that are required.			
				idDate = subsystemID + "-" + dPrDate;
				Integer snapshot;
				if ( (snapshot = (Integer)hSnapshotIDs.get(idDate)) == null ) {
					snapshotID = IDGenerator.getIdentifier(9, 1, targetConnection.getConnection(), targetSchema);
					hSnapshotIDs.put(idDate, new Integer(snapshotID));
				} else {
					snapshotID = snapshot.intValue();	
				}							     				
				// The metadata, vendor, model and subsystem snapshot rows are each inserted only
				// when a lookup by snapshot id finds none, so further rows of the same day add
				// nothing.
				sql.delete(0, sql.length());
				sql.append("SELECT SNAPSHOT_TIME FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = ");
				sql.append(snapshotID);
				rs = targetConnection.queryDatabase(sql.toString());
				if (!rs.next())
					trsm.migrateRow(snapshotID, timestamp, subsystemID);
				rs.getStatement().close();
				// TRVS MIGRATE
				sql.delete(0, sql.length());
				sql.append("SELECT VENDOR_NAME FROM T_RES_VENDOR_SNAPSHOT WHERE SNAPSHOT_ID = ");
				sql.append(snapshotID);
				rs = targetConnection.queryDatabase(sql.toString());
				if (!rs.next())
					trvs.migrateRow(snapshotID, vendorID);
				rs.getStatement().close();
				// TRMS MIGRATE
				sql.delete(0, sql.length());
				sql.append("SELECT MODEL_NAME FROM T_RES_MODEL_SNAPSHOT WHERE SNAPSHOT_ID = ");
				sql.append(snapshotID);
				rs = targetConnection.queryDatabase(sql.toString());
				if (!rs.next())
					trms.migrateRow(snapshotID, modelID);
				rs.getStatement().close();
				// TRSS MIGRATE
				sql.delete(0, sql.length());
				sql.append("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT ");
				sql.append("WHERE NAME = '");
				// Matched with the literal 2105. rather than the prefix field; both hold the same
				// text.
				sql.append("2105."+mMachSn.substring(4));
				sql.append("' AND NAME_FORMAT = 0 AND SNAPSHOT_ID = ");
				sql.append(snapshotID);
				rs = targetConnection.queryDatabase(sql.toString());
				if (!rs.next())
					trsss.migrateRow(snapshotID, subsystemID, mMachSn, dPrDate, iClusterNo, vendorID,
								modelID, timestamp);				
				rs.getStatement().close();
				// Systemnames
				name = (String)hSystemNames.get(prefix+mMachSn.substring(4));
				if (name == null) {	
					systemNamesID = (short)IDGenerator.getIdentifier(15, 1, targetConnection.getConnection(), targetSchema);
					hSystemNames.put(prefix+mMachSn.substring(4), mMachSn);
					hSystemNamesId.put(prefix+mMachSn.substring(4), new Integer(systemNamesID));
					trsn.migrateRow(systemNamesID, prefix+mMachSn.substring(4));
				} else {
					sysNamesID = (Integer)hSystemNamesId.get(prefix+mMachSn.substring(4));
					systemNamesID = sysNamesID.shortValue();		
				}																																						
				// TPD TDSSYSTEM 
					iPrSeqIdx = rsVphclcac.getShort(sourceColumns[23]);				
					sql.delete(0, sql.length());
					sql.append("SELECT SNAPSHOT_ID FROM T_PRF_T_DSSYSTEM WHERE TIME_ID = ");
					sql.append(dssystemTimeID);
					sql.append(" AND ELEMENT_ID = ");
					sql.append(devID);
					sql.append(" AND INTERVAL_LEN = 3600 AND ZONE = 0");
					rs = targetConnection.queryDatabase(sql.toString());
					if (!rs.next()) {															
						tptds.migrateRow(timeID, snapshotID, subsystemID, iMachIdx, mMachSn, 
										 dPrDate, iPrHour, iPrSeqIdx);
						dssystemTimeID = timeID;
					}															
				rs.getStatement().close();	
				// Table row added on event change
				if (iPrHour != lastHour) {					
					devID = subsystemID;
					compType = 1;
					summType = 2;
					
					rs = targetConnection.queryDatabase("SELECT pass_id FROM t_prf_timestamp " +
													 "WHERE start_date_dev = '" + startDateDev + 
													 "' AND start_time_dev = '" + startTimeDev + 
													 "' AND dev_id = " + devID +
													 " AND snapshot_id = " + snapshotID +
													 " AND interval_len = " + intervalLen +
													 " AND summ_type = 2");
													 
					if (rs.next())
						passID = rs.getInt(1);
					else
						passID = timeID;	
					rs.getStatement().close();					
					rowCounter++;
					createTuple();
				}
				
				// Table row added on event change
				if (iPrHour != lastHour) {
					timeID = IDGenerator.getIdentifier(11, 1, targetConnection.getConnection(), 
													   targetSchema);										
					dscontrollerTimeID = timeID;
				}
				// Cluster 1 maps to element 0 and cluster 2 to element 1; any other cluster number
				// keeps the element id of an earlier row, which is -1 before any match.
				if (iClusterNo == 1)
					elementID = 0;
				else if (iClusterNo == 2)
					elementID = 1;
					
				sql.delete(0, sql.length());
				// A controller performance row is written only when none exists for that time id
				// and element, so the second cluster of an hour still gets its own row.
				sql.append("SELECT SNAPSHOT_ID FROM T_PRF_T_DSCONTROLLER WHERE TIME_ID = ");
				sql.append(dscontrollerTimeID);
				sql.append(" AND ELEMENT_ID = ");
				sql.append(elementID);
				sql.append(" AND INTERVAL_LEN = 3600 AND ZONE = 0");
				rs = targetConnection.queryDatabase(sql.toString());
				if (!rs.next()) {																	
					tptdsc.migrateRow(timeID, snapshotID, iClusterNo, iMachIdx, iPrSeqIdx, mMachSn,
								  dPrDate, iPrHour);		
					dscontrollerTimeID = timeID;			
				}
				
				rs.getStatement().close();
				// Table row added on event change				
				if (iPrHour != lastHour || iMachIdx != lastMachIdx) {					
					devID = subsystemID;
					compType = 3;
					summType = 2;				
					rs = targetConnection.queryDatabase("SELECT pass_id FROM t_prf_timestamp " +
													 "WHERE start_date_dev = '" + startDateDev + 
													 "' AND start_time_dev = '" + startTimeDev + 
													 "' AND dev_id = " + devID +
													 " AND snapshot_id = " + snapshotID +
													 " AND interval_len = " + intervalLen +
													 " AND summ_type = 2");
						
					if (rs.next())
						passID = rs.getInt(1);
					else
						passID = timeID;	
					rs.getStatement().close();
					rowCounter++;
					createTuple();		
										
					// Reset of the hour for changing the timestamp.
					// Allows for easy processing of the table.				
					lastHour = iPrHour;
					// Reset of the machine idx for changing the timestamp.
					// Allows for easy processing of the table.	
					lastMachIdx = iMachIdx;
				}				
				iterationCount++;
				if (iterationCount % ITERATION_COMMIT_INTERVAL == 0) {
					targetConnection.commit();
				}				

			} // while row.next				
				
			// The final commit covers rows after the last multiple of 5000.
			targetConnection.commit();
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PRF_T_DSSYSTEM : " + tptds.getCount() + ""});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PRF_T_DSCONTROLLER : " + tptdsc.getCount() + ""});
			meter.changeStatusText(
					   MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   		   new String[] {"T_PRF_T_DSSYSTEM : " + tptds.getCount() + ""}));			
			meter.changeStatusText(
					   MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   		   new String[] {"T_PRF_T_DSCONTROLLER : " + tptdsc.getCount() + ""}));																			
			tracer.trace(8, this, METHOD, "Finished processing for table "                                                                             
													+ sourceTables[1]);																						
		} catch (SQLException se) {
			// The scratch buffer is traced on failure; it holds the last query built with it,
			// which may not be the one that failed.
			tracer.trace(8, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 10);				
		}
		
		tracer.traceExit(this, METHOD);
	}
	
	public void migrateVphar(short vendorID)
		throws MigrationException
	{
		METHOD = "migrateVphar";
		
		Date dPrDate = new Date(0);
		int lastMachIdx = -1, iVsmPerfIdx, index1 = -1, index2 = -1,
			end = -1, hour = -1, lastVsmPerfIdx = -1, lastPTask = -1, pTask = -1, subsystemID;
		short systemNamesID, iPrHour, modelID, clusterNo, primordial = 0, classnameID = 0, lastHour = -1;
		Integer subsystem, sysNamesID;
		String s = null, mMachSn = null, model, mach = null, name = null, idDate, instanceID;

		// Buffers for one group of rows sharing hour and performance index; the whole group is
		// collected before pools, extents and disk groups are written.
		Vector mArrayId = new Vector(), iPrSeqIdxV = new Vector(),
			   iClusterNoV = new Vector(), iCardNum = new Vector(), 
			   iLoopIDV = new Vector(), iDiskGrpNum = new Vector(),
			   iLssLa = new Vector();

		PreparedStatement vmpdxQuery = null;
		PreparedStatement snapshotMetadataQuery = null;
		PreparedStatement vendorSnapshotQuery = null;
		PreparedStatement modelSnapshotQuery = null;
		PreparedStatement subsystemSnapshotQuery = null;
		PreparedStatement vpvpdQuery = null;
		PreparedStatement poolQuery = null;
		PreparedStatement poolSnapshotQuery = null;
		PreparedStatement vpcfgQuery = null;
		PreparedStatement extentQuery = null;
		PreparedStatement extentSnapshotQuery = null;
		PreparedStatement groupQuery = null;
		PreparedStatement groupSnapshotQuery = null;
		PreparedStatement dsArrayQuery = null;

		long iterationCount = 0;
		
		try {

			// Statements are prepared once per pass and rebound for each row; the finally block
			// closes every one, including when the pass fails.
			vmpdxQuery = sourceConnection.getConnection().prepareStatement(
				   		 "SELECT I_VSM_MODEL_NO FROM VMPDX WHERE I_VSM_SN = ?");
			snapshotMetadataQuery = targetConnection.getConnection().prepareStatement(
									"SELECT SNAPSHOT_TIME FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = ?");
			vendorSnapshotQuery = targetConnection.getConnection().prepareStatement(
								  "SELECT VENDOR_NAME FROM T_RES_VENDOR_SNAPSHOT WHERE SNAPSHOT_ID = ?");
			modelSnapshotQuery = targetConnection.getConnection().prepareStatement(
								 "SELECT MODEL_NAME FROM T_RES_MODEL_SNAPSHOT WHERE SNAPSHOT_ID = ?");
			subsystemSnapshotQuery = targetConnection.getConnection().prepareStatement(
									 "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT "+
									 "WHERE NAME = ? AND NAME_FORMAT = 0 AND SNAPSHOT_ID = ?");
			vpvpdQuery = sourceConnection.getConnection().prepareStatement("SELECT P_TASK FROM VPVPD WHERE P_CDATE = ?");
			poolQuery = targetConnection.getConnection().prepareStatement(
						"SELECT POOL_ID FROM T_RES_STORAGE_POOL " +
						"WHERE INSTANCE_ID = ? AND SUBSYSTEM_ID = ? AND CLASS_NAME_ID = ?");
			poolSnapshotQuery = targetConnection.getConnection().prepareStatement(
								"SELECT POOL_ID FROM T_RES_STORAGE_POOL_SNAPSHOT " +
								"WHERE INSTANCE_ID = ? AND SUBSYSTEM_ID = ? AND CLASS_NAME_ID = ? " +
								"AND SNAPSHOT_ID = ?");
			vpcfgQuery = sourceConnection.getConnection().prepareStatement(
						   "SELECT M_STOR_TYPE FROM VPCFG " +
						   "WHERE M_MACH_SN = ? AND P_TASK = ? AND M_CLUSTER_N = ? " +
						   "AND M_LSS_LA = ? AND M_ARRAY_ID = ? AND M_CARD_NUM = ?");			
			extentQuery = targetConnection.getConnection().prepareStatement(
						  "SELECT STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT " +
						  "WHERE DEVICE_ID = ? AND SUBSYSTEM_ID = ?");
			extentSnapshotQuery = targetConnection.getConnection().prepareStatement(
						  "SELECT STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT_SNAPSHOT " +
						  "WHERE DEVICE_ID = ? AND SUBSYSTEM_ID = ? AND SNAPSHOT_ID = ?");
			groupQuery = targetConnection.getConnection().prepareStatement(
						 "SELECT DISK_GROUP_ID FROM T_RES_DISK_GROUP WHERE TAG = ?");			
			groupSnapshotQuery = targetConnection.getConnection().prepareStatement(
						   		 "SELECT DISK_GROUP_ID FROM T_RES_DISK_GROUP_SNAPSHOT " +
						   		 "WHERE SNAPSHOT_ID = ? AND TAG = ?");			
			dsArrayQuery = targetConnection.getConnection().prepareStatement(
						   "SELECT SNAPSHOT_ID FROM T_PRF_T_DSARRAY " +
						   "WHERE TIME_ID = ? AND ELEMENT_ID = ? AND INTERVAL_LEN = 3600 AND ZONE = 0");

		// The cursor must be scrollable, since the grouping loop reads one row into the next group
		// and steps back.
		while (rsVphar != null && rsVphar.next() ) {
			// Get values for reused variables so they do not have to be
			// read again later
			iPrHour = rsVphar.getShort(sourceColumns[6]);
			dPrDate = rsVphar.getDate(sourceColumns[4]);
			timestamp = new Timestamp(dPrDate.getTime() + (iPrHour * 3600000));
			iVsmPerfIdx = rsVphar.getInt(sourceColumns[17]);
			mMachSn = (String)hVpsnx.get(new Integer(iVsmPerfIdx));			
			// The time id and the date and time strings are renewed only when the hour or
			// performance index changes.
			if (iPrHour != lastHour || iVsmPerfIdx != lastVsmPerfIdx) {									
				timeID = IDGenerator.getIdentifier(11, 1, targetConnection.getConnection(), targetSchema);
				startTimeDev = String.valueOf(iPrHour);
				if (startTimeDev.length() == 2)
					startTimeDev = startTimeDev + "0000";					
				if (startTimeDev.length() == 1)
					startTimeDev = "0" + startTimeDev + "0000";	
				// Builds the date string
				s = dPrDate.toString();
				index1 = s.indexOf("-");
				index2 = s.indexOf("-", index1 + 1);
				end = s.length();
				startDateDev = s.substring(0,index1) + 
							   s.substring(index1 + 1, index2) + 
							   s.substring(index2 + 1, end);	
				intervalLen = 3600;	
			}							
			startDateSrv = startDateDev;
			startTimeSrv = startTimeDev;
			startDateUTC = startDateDev;
			startTimeUTC = startTimeDev;
			// Looks up the machine model, defaulting to ESS
			model = "ESS";
			// Bound with the serial as found in the VPSNX cache; no matching row keeps the ESS
			// default.
			vmpdxQuery.setString(1, mMachSn);			
			rs = vmpdxQuery.executeQuery();
			if (rs.next())
				model = rs.getString("I_VSM_MODEL_NO").trim();
			rs.close();
			
			modelID = TResModel.getModelNameId(model);
			// A storage subsystem not known yet is created and remembered,
			// otherwise its existing id is used.
			mach = null;
			if (mMachSn != null)
				mach = (String)hStorageSubsystem.get(prefix+mMachSn.substring(4));
			
			clusterNo = rsVphar.getShort(sourceColumns[13]);				
			if (mach == null) {
				subsystemID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), 
												   targetSchema);
				trss.migrateRow(subsystemID, mMachSn, dPrDate, clusterNo,
								vendorID, modelID, timestamp);
				hStorageSubsystem.put(prefix+mMachSn.substring(4), mMachSn);
				hStorageSubsystemId.put(prefix+mMachSn.substring(4), new Integer(subsystemID));
				// Threshold manager migration
				tpthp.migrateRow(subsystemID, mMachSn);
			} else {
				subsystem = (Integer)hStorageSubsystemId.get(prefix+mMachSn.substring(4));
				subsystemID = subsystem.intValue();					
			}
			// INLINE PKGEN FOR SNAPMETA/VENDOR/MODEL
			idDate = subsystemID + "-" + dPrDate;
			Integer snapshot;
			if ( (snapshot = (Integer)hSnapshotIDs.get(idDate)) == null ) {
				snapshotID = IDGenerator.getIdentifier(9, 1, targetConnection.getConnection(), targetSchema);
				hSnapshotIDs.put(idDate, new Integer(snapshotID));
			} else {
				snapshotID = snapshot.intValue();	
			}
			snapshotMetadataQuery.setInt(1, snapshotID);
			rs = snapshotMetadataQuery.executeQuery();
			if (!rs.next())
				trsm.migrateRow(snapshotID, timestamp, subsystemID);
			rs.close();
			vendorSnapshotQuery.setInt(1, snapshotID);
			rs = vendorSnapshotQuery.executeQuery();
			if (!rs.next())
				trvs.migrateRow(snapshotID, vendorID);
			rs.close();
			modelSnapshotQuery.setInt(1, snapshotID);
			rs = modelSnapshotQuery.executeQuery();
			if (!rs.next())
				trms.migrateRow(snapshotID, modelID);
			rs.close();
			subsystemSnapshotQuery.setString(1, "2105."+mMachSn.substring(4));
			subsystemSnapshotQuery.setInt(2, snapshotID);
			rs = subsystemSnapshotQuery.executeQuery();
			if (!rs.next())
				trsss.migrateRow(snapshotID, subsystemID, mMachSn, dPrDate, clusterNo, vendorID,
							modelID, timestamp);
			rs.close();
			// PKGEN SYSTEM NAMES				
			name = (String)hSystemNames.get(prefix+mMachSn.substring(4));
			if (name == null) {
				systemNamesID = (short)IDGenerator.getIdentifier(15, 1, targetConnection.getConnection(), 
														  targetSchema);											
				hSystemNames.put(prefix+mMachSn.substring(4), mMachSn);
				hSystemNamesId.put(prefix+mMachSn.substring(4), new Integer(systemNamesID));
				trsn.migrateRow(systemNamesID, prefix+mMachSn.substring(4));
			} else {
				sysNamesID = (Integer)hSystemNamesId.get(prefix+mMachSn.substring(4));
				systemNamesID = sysNamesID.shortValue();		
			}
			// Collects the array rows of the current hour and machine into
			// the field Vectors, which are cleared first
			mArrayId.clear();
			iPrSeqIdxV.clear();
			iClusterNoV.clear();
			iCardNum.clear();
			iLoopIDV.clear();
			iDiskGrpNum.clear();
			iLssLa.clear();
			lastMachIdx = iVsmPerfIdx;
			int machIdx = iVsmPerfIdx;
			// The update step reads hour and performance index from the row just advanced to, so
			// the loop stops at the first row of the next group; rows at hours 5, 5, 4 collect two
			// rows and leave the cursor on the hour 4 row. When next fails, ready is set and the
			// loop breaks.
			for (hour = iPrHour; iPrHour == hour && machIdx == lastMachIdx; hour = rsVphar.getShort(sourceColumns[6]), 
													  machIdx = rsVphar.getInt(sourceColumns[17])) 
			{
				mArrayId.add(rsVphar.getString(sourceColumns[21]));
				iPrSeqIdxV.add(new Integer(rsVphar.getInt(sourceColumns[23])));
				iClusterNoV.add(new Short(rsVphar.getShort(sourceColumns[13])));
				iCardNum.add(new Short(rsVphar.getShort(sourceColumns[18])));
				iLoopIDV.add(rsVphar.getString(sourceColumns[19]));
				iDiskGrpNum.add(new Short(rsVphar.getShort(sourceColumns[20])));
				iLssLa.add(new Integer(rsVphar.getInt(sourceColumns[22])));								
				if (!rsVphar.next()) {
					ready = true;
					break;
				}
			}				
			// The loop has already moved on to the first row of the next
			// group; step back so the outer loop reads that row again.
			if (!ready)
				rsVphar.previous();
			
			// P_TASK for the date comes from VPVPD; without a row the previous date's task is
			// reused, or -1 before any task has been found.
			vpvpdQuery.setDate(1, dPrDate);
			rs = vpvpdQuery.executeQuery();
			if (rs.next()) {
				pTask = rs.getInt(sourceColumns[0]);
				lastPTask = pTask;
			} else {
				pTask = lastPTask;
			}
			rs.close();
																																		
			Integer pID;
			int poolID, storageExtentId;								
			// Primordial check
			// PKGEN PRIMORDIAL POOL CHECK,SEARCH AND DEFAULT CALL						
			instanceID = "2105." + mMachSn.substring(4);				
			primordial = 1;
			classnameID = TResCreationClassName.getClassNameId("IBMTSESS_PrimordialStoragePool");
			// finds pID via hashtable or search + inserts tuple if needed
			if ( (pID = (Integer)hStoragePools.get(instanceID)) == null ) {
				poolQuery.setString(1, instanceID);
				poolQuery.setInt(2, subsystemID);
				poolQuery.setShort(3, classnameID);
				rs = poolQuery.executeQuery();
				if (!rs.next()) {
					poolID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), targetSchema);
					hStoragePools.put(instanceID, new Integer(poolID));
					trsp.migrateRow(poolID, primordial, ((Short)iClusterNoV.get(0)).shortValue(), 
									((Short)iCardNum.get(0)).shortValue(),(String)iLoopIDV.get(0), 
									((Short)iDiskGrpNum.get(0)).shortValue(), "", subsystemID, 
									((Integer)iLssLa.get(0)).intValue(), classnameID, 
									mMachSn, "", timestamp);
				} else {
					poolID = rs.getInt("POOL_ID");
					hStoragePools.put(instanceID, new Integer(poolID));
				}
				rs.close();
			} else {
				poolID = pID.intValue();	
			}
			// search and insert sequence for pool snapshot
			poolSnapshotQuery.setString(1, instanceID);
			poolSnapshotQuery.setInt(2, subsystemID);
			poolSnapshotQuery.setShort(3, classnameID);
			poolSnapshotQuery.setInt(4, snapshotID);
			rs = poolSnapshotQuery.executeQuery();
			if (!rs.next())
				trsps.migrateRow(snapshotID, poolID, primordial, 
								 ((Short)iClusterNoV.get(0)).shortValue(),
								 ((Short)iCardNum.get(0)).shortValue(),
								 (String)iLoopIDV.get(0), 
								 ((Short)iDiskGrpNum.get(0)).shortValue(), "",
								 subsystemID,((Integer)iLssLa.get(0)).intValue(),
								 classnameID, mMachSn, "", timestamp);		
			rs.close();
			int dgNumber;			
			// Each collected array row gets its RAID settings, a volume-space pool, an extent, a
			// disk group and an array performance row.
			for (int i = 0; i < mArrayId.size(); i++) {
				String raidLevel = "";
				int redundancy = 0;
				// PKGEN VPCFG 	
				vpcfgQuery.setString(1, mMachSn);				
				vpcfgQuery.setInt(2, pTask);								
				vpcfgQuery.setShort(3, ((Short)iClusterNoV.get(i)).shortValue());
				vpcfgQuery.setInt(4, ((Integer)iLssLa.get(i)).intValue());
				vpcfgQuery.setString(5, ((String)mArrayId.get(i)).trim());
				vpcfgQuery.setShort(6, ((Short)iCardNum.get(i)).shortValue());				
				rs = vpcfgQuery.executeQuery();
				// M_STOR_TYPE 0, 1 and 2 give nonraid, raid5 and raid10 with redundancy 0, 5 and
				// 10; any other value, or no VPCFG row, leaves an empty level and redundancy 0.
				if (rs.next()) {
					short mStorType = rs.getShort(sourceColumns[34]);
					if (mStorType == 0) {
						raidLevel = "nonraid";
						redundancy = 0;	
					} else if (mStorType == 1) {
						raidLevel = "raid5";
						redundancy = 5;
					} else if (mStorType == 2) {
						raidLevel = "raid10";
						redundancy = 10;
					}						
				}
				rs.close();
				
				// Loops whose id starts with X number disk groups as (card - 1) * 12 + group, so
				// card 3 with group 4 gives 28; other loops ask the disk group snapshot view for
				// the number.
				if ( ((String)iLoopIDV.get(i)).charAt(0) == 'X')
					dgNumber = (((Short)iCardNum.get(i)).shortValue() - 1) * 12 + ((Short)iDiskGrpNum.get(i)).shortValue();
				else
					dgNumber = 
						trdgs.getDiskGroupNo(((Short)iClusterNoV.get(i)).shortValue(),
											 ((Short)iCardNum.get(i)).shortValue(),
											 ((String)iLoopIDV.get(i)).charAt(0),
											 ((Short)iDiskGrpNum.get(i)).shortValue());
											 
				// The volume-space pool instance id is prefix plus serial, -vs, then the array id
				// from its fifth character, trimmed. hStoragePoolsDG records it under subsystem
				// id, -dg and the number so migrateVphvol can find the pool behind a volume's disk
				// group.
				instanceID = "2105." + mMachSn.substring(4) + "-vs" + ((String)mArrayId.get(i)).substring(4).trim();
				hStoragePoolsDG.put(subsystemID + "-dg" + dgNumber, instanceID);				
				primordial = 0;	
				classnameID = TResCreationClassName.getClassNameId("IBMTSESS_VolumeSpace");			
				if ( (pID = (Integer)hStoragePools.get(instanceID)) == null ) {
					poolQuery.setString(1, instanceID);
					poolQuery.setInt(2, subsystemID);
					poolQuery.setShort(3, classnameID);
					rs = poolQuery.executeQuery();
					if (!rs.next()) {
						poolID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), targetSchema);
						hStoragePools.put(instanceID, new Integer(poolID));
						trsp.migrateRow(poolID, primordial, ((Short)iClusterNoV.get(i)).shortValue(), 
										((Short)iCardNum.get(i)).shortValue(),(String)iLoopIDV.get(i), 
										((Short)iDiskGrpNum.get(i)).shortValue(), raidLevel, subsystemID, 
										((Integer)iLssLa.get(i)).intValue(), classnameID, 
										mMachSn, (String)mArrayId.get(i), timestamp);
					} else {
						poolID = rs.getInt("POOL_ID");	
						hStoragePools.put(instanceID, new Integer(poolID));
					}
					rs.close();
				} else {
					poolID = pID.intValue();	
				}
				// search and insert sequence for pool snapshot
				poolSnapshotQuery.setString(1, instanceID);
				poolSnapshotQuery.setInt(2, subsystemID);
				poolSnapshotQuery.setShort(3, classnameID);
				poolSnapshotQuery.setInt(4, snapshotID);
				rs = poolSnapshotQuery.executeQuery();
				if (!rs.next())
					trsps.migrateRow(snapshotID, poolID, primordial, 
									 ((Short)iClusterNoV.get(i)).shortValue(),
									 ((Short)iCardNum.get(i)).shortValue(),
									 (String)iLoopIDV.get(i), 
									 ((Short)iDiskGrpNum.get(i)).shortValue(), raidLevel,
									 subsystemID,((Integer)iLssLa.get(i)).intValue(),
									 classnameID, mMachSn, (String)mArrayId.get(i), timestamp);																			
				rs.close();
				
				// PKGEN SES 
				extentQuery.setString(1, "dg" + dgNumber);
				extentQuery.setInt(2, subsystemID);
				rs = extentQuery.executeQuery();
				if (!rs.next()) {
					storageExtentId = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), 
								   		    					targetSchema);
					trse.migrateRow(storageExtentId, (String)mArrayId.get(i), systemNamesID, 
									subsystemID, poolID, dgNumber, redundancy, timestamp);													
				} else {
					storageExtentId = rs.getInt("STORAGE_EXTENT_ID");
				}	
				rs.close();
				extentSnapshotQuery.setString(1, "dg" + dgNumber);
				extentSnapshotQuery.setInt(2, subsystemID);
				extentSnapshotQuery.setInt(3, snapshotID);
				rs = extentSnapshotQuery.executeQuery();
				if (!rs.next()) {
					trses.migrateRow(snapshotID, storageExtentId, (String)mArrayId.get(i), 
									systemNamesID, subsystemID, poolID, dgNumber, 
									redundancy, timestamp);
				}
				rs.close();
				// PKGEN DISK GROUP
				int diskGroupID;
				Integer diskGroup;
				// The disk group tag joins prefix, serial and -dg number. A tag missing from the
				// cache gets a new id, cached at once, and the row is inserted only when the table
				// has no row with that tag.
				String tag = "2105." + mMachSn.substring(4) + "-dg" + dgNumber;
				if ( (diskGroup = (Integer)hDiskGroup.get(tag)) == null ) {
					diskGroupID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), targetSchema);
					hDiskGroup.put(tag, new Integer(diskGroupID));			
					groupQuery.setString(1,tag);
					rs = groupQuery.executeQuery();
					if (!rs.next())
						trdg.migrateRow(diskGroupID, subsystemID, storageExtentId, 
										mMachSn, pTask,((Short)iClusterNoV.get(i)).shortValue(), 
										((Integer)iLssLa.get(i)).intValue(), 
										((String)mArrayId.get(i)).trim(), 
										((Short)iCardNum.get(i)).shortValue(), 
										dgNumber, timestamp);	
					rs.close();
				} else {
					diskGroupID = diskGroup.intValue();	
				}
				groupSnapshotQuery.setInt(1, snapshotID);
				groupSnapshotQuery.setString(2, tag);
				rs = groupSnapshotQuery.executeQuery();
				if (!rs.next())
					trdgs.migrateRow(snapshotID, diskGroupID, subsystemID, 
									 storageExtentId, mMachSn, pTask,
									 ((Short)iClusterNoV.get(i)).shortValue(), 
									 ((Integer)iLssLa.get(i)).intValue(), 
									 ((String)mArrayId.get(i)).trim(), 
									 ((Short)iCardNum.get(i)).shortValue(), 
									 dgNumber, timestamp);
				rs.close();
				// TPD DSARRAY
				dsArrayQuery.setInt(1, timeID);
				dsArrayQuery.setInt(2, diskGroupID);
				rs = dsArrayQuery.executeQuery();
				if (!rs.next())
					tptdsa.migrateRow(diskGroupID, timeID, snapshotID, mMachSn, ((Integer)iPrSeqIdxV.get(i)).intValue(),
							  iVsmPerfIdx, ((Short)iClusterNoV.get(i)).shortValue(), 
							  ((Short)iCardNum.get(i)).shortValue(), ((String)mArrayId.get(i)).trim(),
							  (String)iLoopIDV.get(i), ((Short)iDiskGrpNum.get(i)).shortValue(), dPrDate, iPrHour);
				rs.close();
			} // for				
			// Table row added on an hour or machine change
			if (iPrHour != lastHour || iVsmPerfIdx != lastVsmPerfIdx) {											
				compType = 10;
				summType = 2;
				devID = subsystemID;
				rs = targetConnection.queryDatabase("SELECT pass_id FROM t_prf_timestamp " +
												 "WHERE start_date_dev = '" + startDateDev + 
												 "' AND start_time_dev = '" + startTimeDev + 
												 "' AND dev_id = " + devID +
												 " AND snapshot_id = " + snapshotID +
												 " AND interval_len = " + intervalLen +
												 " AND summ_type = 2");
												 
				if (rs.next())
					passID = rs.getInt(1);
				else
					passID = timeID;	
				rs.getStatement().close();														
				rowCounter++;
				createTuple();
												
				// Reset of the hour for changing the timestamp.
				// Allows for easy processing of the table.				
				lastHour = iPrHour;
				lastVsmPerfIdx = iVsmPerfIdx;					
			}
			// Counted per group rather than per source row, since the grouping loop consumes
			// several rows at a time.
			iterationCount++;
			if (iterationCount % ITERATION_COMMIT_INTERVAL == 0) {
				targetConnection.commit();
			}
		} // rs.next
		targetConnection.commit();
		} catch (SQLException se) {
			tracer.trace(8, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 10);	
		} finally {
			// closeStatement skips the statements left null when preparation failed part way.
			closeStatement(vmpdxQuery);
			closeStatement(snapshotMetadataQuery);
			closeStatement(vendorSnapshotQuery);
			closeStatement(modelSnapshotQuery);
			closeStatement(subsystemSnapshotQuery);
			closeStatement(vpvpdQuery);
			closeStatement(poolQuery);
			closeStatement(poolSnapshotQuery);
			closeStatement(vpcfgQuery);
			closeStatement(extentQuery);
			closeStatement(extentSnapshotQuery);
			closeStatement(groupQuery);
			closeStatement(groupSnapshotQuery);
			closeStatement(dsArrayQuery);		
		}
				
		// Counts are reported only after a pass that did not throw, since an exception leaves the
		// method from the catch block.
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_PRF_T_DSARRAY : " + tptdsa.getCount()});
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_DISK_GROUP_SNAPSHOT : " + trdgs.getCount()});
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_STORAGE_EXTENT : " + trse.getCount()});
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_STORAGE_EXTENT_SNAPSHOT : " + trses.getCount()});
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_SYSTEM_NAMES : " + trsn.getCount()});		
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_STORAGE_POOL : " + trsp.getCount()});
		logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
				   new String[] {"T_RES_STORAGE_POOL_SNAPSHOT : " + trsps.getCount()});
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
		   			new String[] {"T_PRF_T_DSARRAY : " + tptdsa.getCount() + ""}));	
		meter.changeStatusText(
				    MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   		new String[] {"T_RES_DISK_GROUP : " + trdg.getCount() + ""}));
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
		   			new String[] {"T_RES_DISK_GROUP_SNAPSHOT : " + trdgs.getCount() + ""}));
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   		new String[] {"T_RES_STORAGE_EXTENT : " + trse.getCount() + ""}));
		meter.changeStatusText(
				    MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
				    new String[] {"T_RES_STORAGE_EXTENT_SNAPSHOT : " + trses.getCount() + ""}));
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
					new String[] {"T_RES_SYSTEM_NAMES : " + trsn.getCount() + ""}));		
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
					new String[] {"T_RES_STORAGE_POOL : " + trsp.getCount() + ""}));	
		meter.changeStatusText(
					MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
					new String[] {"T_RES_STORAGE_POOL_SNAPSHOT : " + trsps.getCount() + ""}));
		mArrayId = null;
		iPrSeqIdxV = null;
		iClusterNoV = null;
		iCardNum = null; 
		iLoopIDV = null;
		iDiskGrpNum = null;
		iLssLa = null;
		tracer.traceExit(this, METHOD);
	}
	
	public void migrateVphvol(short vendorID)
		throws MigrationException
	{
		METHOD = "migrateVphvol";
		
		Date dPrDate = new Date(0);
		// mLssLa starts at 0 and is not reset between rows, so when VPCFG finds no match the
		// previous row's LSS is used.
		int index1 = -1, index2 = -1, end = -1, lastMachIdx = -1, mLssLa = 0,
			svid = -1, poolSi, subsystemID, lastPTask = -1, pTask = -1;
		Integer pID, subsystem;
		short lastHour = -1, iPrHour, modelID,
			  iVolNum = 0, iCardNo = 0, iDiskGrpNo = 0,
			  iDiskNum = 0, iClusterNo, clusterNo = 0;
		double qHrNioR = 0.0, qHrNioW = 0.0, qHrSioR = 0.0, qHrSioW = 0.0, qHrCache2disk = 0.0;
		String iVolAddr = "", iVolType = "", iLoopID = "", storageVolumeName, s = null,
			   mMachSn = null, model, mach = null, idDate, instanceID;
		PreparedStatement vmpdxQuery = null;
		PreparedStatement snapshotMetadataQuery = null;
		PreparedStatement vendorSnapshotQuery = null;
		PreparedStatement modelSnapshotQuery = null;
		PreparedStatement vpvpdQuery = null;
		PreparedStatement vpcfgQuery = null;
		PreparedStatement volumeQuery = null;
		PreparedStatement extentQuery = null;
		PreparedStatement volume2ExtentQuery = null;
		PreparedStatement volumeSnapshotQuery = null;
		PreparedStatement extentSnapshotQuery = null;
		PreparedStatement volume2ExtentSnapshotQuery = null;
		PreparedStatement storageSubsystemSnapshotQuery = null;
		PreparedStatement dsVolQuery = null;
		
		long iterationCount = 0;

		try {

			vmpdxQuery = sourceConnection.getConnection().prepareStatement(
				   		 "SELECT I_VSM_MODEL_NO FROM VMPDX WHERE I_VSM_SN = ?");
			snapshotMetadataQuery = targetConnection.getConnection().prepareStatement(
				   		 			"SELECT SNAPSHOT_TIME FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_ID = ?");										
			vendorSnapshotQuery = targetConnection.getConnection().prepareStatement(
				   		 		  "SELECT VENDOR_NAME FROM T_RES_VENDOR_SNAPSHOT WHERE SNAPSHOT_ID = ?");										
			modelSnapshotQuery = targetConnection.getConnection().prepareStatement(
				   		 		 "SELECT MODEL_NAME FROM T_RES_MODEL_SNAPSHOT WHERE SNAPSHOT_ID = ?");					
			vpvpdQuery = sourceConnection.getConnection().prepareStatement("SELECT P_TASK FROM VPVPD WHERE P_CDATE = ?");			
			vpcfgQuery = sourceConnection.getConnection().prepareStatement(
						   "SELECT M_ARRAY_ID, M_LSS_LA FROM VPCFG " +
						   "WHERE P_TASK = ? AND M_MACH_SN = ? AND M_CLUSTER_N = ? " +
						   "AND M_CARD_NUM = ? AND " +
						   "M_LOOP_ID = ? AND M_GRP_NUM = ? AND M_DISK_NUM = ?");									   
			volumeQuery = targetConnection.getConnection().prepareStatement(
						   "SELECT SVID FROM T_RES_STORAGE_VOLUME " +
						   "WHERE NAME = ? AND SUBSYSTEM_ID = ? AND NAME_FORMAT = 6");
			extentQuery = targetConnection.getConnection().prepareStatement(
						  "SELECT STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT " +
						  "WHERE POOL_ID = ?");
			volume2ExtentQuery = targetConnection.getConnection().prepareStatement(
						  "SELECT VOLUME_ID FROM T_RES_VOLUME2EXTENT " +
						  "WHERE VOLUME_ID = ? AND STORAGE_EXTENT_ID = ?");
			volumeSnapshotQuery = targetConnection.getConnection().prepareStatement(
						  		  "SELECT SVID FROM T_RES_STORAGE_VOLUME_SNAPSHOT " +
							      "WHERE SNAPSHOT_ID = ? AND NAME = ? AND " +
								  "SUBSYSTEM_ID = ? AND NAME_FORMAT = 6");
			extentSnapshotQuery = targetConnection.getConnection().prepareStatement(
						  		  "SELECT STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT_SNAPSHOT " +
						  		  "WHERE SNAPSHOT_ID = ? AND POOL_ID = ?");
			volume2ExtentSnapshotQuery = targetConnection.getConnection().prepareStatement(
										 "SELECT VOLUME_ID FROM T_RES_VOLUME2EXTENT_SNAPSHOT " +
										 "WHERE SNAPSHOT_ID = ? AND VOLUME_ID = ? AND " +
									     "STORAGE_EXTENT_ID = ?");
			storageSubsystemSnapshotQuery = targetConnection.getConnection().prepareStatement(
										    "SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT " +
											"WHERE NAME = ? AND NAME_FORMAT = 0 AND SNAPSHOT_ID = ?");
			dsVolQuery = targetConnection.getConnection().prepareStatement(
						   "SELECT TIME_ID FROM T_PRF_T_DSVOL " +
						   "WHERE TIME_ID = ? AND ELEMENT_ID = ? AND INTERVAL_LEN = 3600 AND ZONE = 0");									   
		
		while (rsVphvol != null && rsVphvol.next() ) {		
			// Get values for reused variables so they do not have to be
			// read again later
			dPrDate = rsVphvol.getDate(sourceColumns[4]);
			iPrHour = rsVphvol.getShort(sourceColumns[6]);
			timestamp = new Timestamp(dPrDate.getTime() + (iPrHour * 3600000));
			int iMachIdx = rsVphvol.getInt(sourceColumns[11]);
			// The address is trimmed; later substrings rely on its length, with type C needing at
			// least six characters and other types at least three.
			iVolAddr = rsVphvol.getString(sourceColumns[31]).trim();
			// As in the other passes, a new hour or machine renews the time id and the date and
			// time strings; the volumes that follow in the group share them.
			if (iPrHour != lastHour || iMachIdx != lastMachIdx) {										
				timeID = IDGenerator.getIdentifier(11, 1, targetConnection.getConnection(), 
															  targetSchema);
				startTimeDev = String.valueOf(iPrHour);
				if (startTimeDev.length() == 2)
					startTimeDev = startTimeDev + "0000";					
				if (startTimeDev.length() == 1)
					startTimeDev = "0" + startTimeDev + "0000";	
				// Builds the date string
				s = dPrDate.toString();
				index1 = s.indexOf("-");
				index2 = s.indexOf("-", index1 + 1);
				end = s.length();
				startDateDev = s.substring(0,index1) + 
							   s.substring(index1 + 1, index2) + 
							   s.substring(index2 + 1, end);	
				intervalLen = 3600;	
			}
			startDateSrv = startDateDev;
			startTimeSrv = startTimeDev;
			startDateUTC = startDateDev;
			startTimeUTC = startTimeDev;
			// Looks up the machine model, defaulting to ESS
			mMachSn = (String)hVpsnx.get(new Integer(iMachIdx));
			vmpdxQuery.setString(1, mMachSn);
			model = "ESS";
			rs = vmpdxQuery.executeQuery();
			if (rs.next())
				model = rs.getString("I_VSM_MODEL_NO").trim();
			rs.close();
			
			modelID = TResModel.getModelNameId(model);
			// A storage subsystem not known yet is created and remembered,
			// otherwise its existing id is used.
			mach = (String)hStorageSubsystem.get(prefix+mMachSn.substring(4));
			
			clusterNo = rsVphvol.getShort(sourceColumns[13]);				
			if (mach == null) {
				subsystemID = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), 
												   targetSchema);
				trss.migrateRow(subsystemID, mMachSn, dPrDate, clusterNo,
								vendorID, modelID, timestamp);
				hStorageSubsystem.put(prefix+mMachSn.substring(4), mMachSn);
				hStorageSubsystemId.put(prefix+mMachSn.substring(4), new Integer(subsystemID));
				// Threshold manager migration
				tpthp.migrateRow(subsystemID, mMachSn);
			} else {
				subsystem = (Integer)hStorageSubsystemId.get(prefix+mMachSn.substring(4));
				subsystemID = subsystem.intValue();					
			}
			// INLINE PKGEN FOR SNAPMETA/VENDOR/MODEL
			idDate = subsystemID + "-" + dPrDate;
			Integer snapshot;
			if ( (snapshot = (Integer)hSnapshotIDs.get(idDate)) == null ) {
				snapshotID = IDGenerator.getIdentifier(9, 1, targetConnection.getConnection(), targetSchema);
				hSnapshotIDs.put(idDate, new Integer(snapshotID));
			} else {
				snapshotID = snapshot.intValue();	
			}
			snapshotMetadataQuery.setInt(1, snapshotID);
			rs = snapshotMetadataQuery.executeQuery();
			if (!rs.next())
				trsm.migrateRow(snapshotID, timestamp, subsystemID);
			rs.close();
			vendorSnapshotQuery.setInt(1, snapshotID);
			rs = vendorSnapshotQuery.executeQuery();
			if (!rs.next())
				trvs.migrateRow(snapshotID, vendorID);
			rs.close();
			modelSnapshotQuery.setInt(1, snapshotID);
			rs = modelSnapshotQuery.executeQuery();
			if (!rs.next())
				trms.migrateRow(snapshotID, modelID);
			rs.close();			
			iVolNum = rsVphvol.getShort(sourceColumns[25]);				
			// Same task fallback as migrateVphar: the previous date's P_TASK, or -1 before any is
			// found.
			vpvpdQuery.setDate(1, dPrDate);
			rs = vpvpdQuery.executeQuery();
			if (rs.next()) {
				pTask = rs.getInt(sourceColumns[0]);
				lastPTask = pTask;
			} else {
				pTask = lastPTask;
			}
			rs.close();
			iVolType = rsVphvol.getString(sourceColumns[32]);
			iClusterNo = rsVphvol.getShort(sourceColumns[13]);
			iCardNo = rsVphvol.getShort(sourceColumns[12]);
			iLoopID = rsVphvol.getString(sourceColumns[19]);
			iDiskGrpNo = rsVphvol.getShort(sourceColumns[33]);
			iDiskNum = rsVphvol.getShort(sourceColumns[24]);
			// VPCFG is matched on task, serial, cluster, card, loop, group and disk number to find
			// the volume's LSS.
			vpcfgQuery.setInt(1, pTask);
			vpcfgQuery.setString(2, mMachSn);
			vpcfgQuery.setShort(3, clusterNo);
			vpcfgQuery.setShort(4, iCardNo);
			vpcfgQuery.setString(5, iLoopID);
			vpcfgQuery.setShort(6, iDiskGrpNo);
			vpcfgQuery.setShort(7, iDiskNum);
			rs = vpcfgQuery.executeQuery();
			if (rs.next())
				mLssLa = rs.getInt(sourceColumns[16]);				
			rs.close();				
			// Storage Volume Building
			if ( iVolType.equalsIgnoreCase("C") )
				storageVolumeName = "00000000000000000000000000000" + 
									mLssLa + iVolAddr.substring(4,6);
			else
				storageVolumeName = "00000000000000000000000000001" + 
									iVolAddr.substring(0,3);												
			int dgNumber;
			// Disk group number computed as in migrateVphar, here on the trimmed loop id.
			if ( iLoopID.trim().charAt(0) == 'X')
				dgNumber = (iCardNo - 1) * 12 + iDiskGrpNo;
			else
				dgNumber = 
					trdgs.getDiskGroupNo(iClusterNo, iCardNo, iLoopID.trim().charAt(0), iDiskGrpNo);
			// Reads the pool instance id that migrateVphar recorded for this subsystem and disk
			// group. A volume whose disk group was not seen there, or whose pool is not cached,
			// gets no volume, extent or link rows.
			instanceID = (String)hStoragePoolsDG.get(subsystemID + "-dg" + dgNumber);
			// If statement checks that pool actually exists, else skip
			if ( instanceID != null && (pID = (Integer)hStoragePools.get(instanceID)) != null ) {
				poolSi = pID.intValue();
				volumeQuery.setString(1, storageVolumeName);
				volumeQuery.setInt(2, subsystemID);
				rs = volumeQuery.executeQuery();
				// A volume matched by name, subsystem and name format 6 is reused; otherwise a new
				// SVID is drawn, cached under name-subsystem and inserted.
				if (!rs.next()) {
					svid = IDGenerator.getIdentifier(1, 1, targetConnection.getConnection(), targetSchema);
					hStorageVolumeId.put(storageVolumeName + "-" + subsystemID, new Integer(svid));
					trsvol.migrateRow(svid, subsystemID, mLssLa, iVolAddr, iVolType, iVolNum, mMachSn, poolSi, timestamp);					
				} else {
					svid = rs.getInt(1);	
				}
				rs.close();				
				// Only the first extent the pool query returns is linked; -1 marks that none was
				// found and skips the link.
				extentQuery.setInt(1, poolSi);
				rs = extentQuery.executeQuery();
				int storageExtentId = -1;
				if (rs.next()) {
					storageExtentId = rs.getInt(1);
				}
				rs.close();
				if (storageExtentId != -1) {
					volume2ExtentQuery.setInt(1, svid);
					volume2ExtentQuery.setInt(2, storageExtentId);
					rs = volume2ExtentQuery.executeQuery();
					if (!rs.next()) {
						trv2e.migrateRow(svid, storageExtentId, timestamp);					
					}
					rs.close();
				}
				volumeSnapshotQuery.setInt(1, snapshotID);
				volumeSnapshotQuery.setString(2, storageVolumeName);
				volumeSnapshotQuery.setInt(3, subsystemID);
				rs = volumeSnapshotQuery.executeQuery();
				// A missing volume snapshot takes its SVID from the cache; an existing snapshot
				// supplies its own SVID.
				if (!rs.next()) {
					Integer Svid = (Integer)hStorageVolumeId.get(storageVolumeName + "-" + subsystemID);
					svid = Svid.intValue();
					trsvols.migrateRow(snapshotID, svid, subsystemID, mMachSn, mLssLa, 
									   iVolAddr, iVolType, iVolNum, poolSi, timestamp);									
				} else {
					svid = rs.getInt(1);	
				}
				rs.close();
				
				extentSnapshotQuery.setInt(1, snapshotID);
				extentSnapshotQuery.setInt(2, poolSi);
				rs = extentSnapshotQuery.executeQuery();
				storageExtentId = -1;
				if (rs.next())
					storageExtentId = rs.getInt(1);
				rs.close();
				if (storageExtentId != -1) {
					volume2ExtentSnapshotQuery.setInt(1, snapshotID);
					volume2ExtentSnapshotQuery.setInt(2, svid);
					volume2ExtentSnapshotQuery.setInt(3, storageExtentId);
					rs = volume2ExtentSnapshotQuery.executeQuery();
					if (!rs.next()) {
						trv2es.migrateRow(snapshotID, svid, storageExtentId, timestamp);	
					}
					rs.close();		
				}
			}
			
			// The subsystem snapshot row is ensured on every volume row, outside the pool check,
			// so it exists even when no pool matched.
			storageSubsystemSnapshotQuery.setString(1, "2105."+mMachSn.substring(4));
			storageSubsystemSnapshotQuery.setInt(2, snapshotID);
			rs = storageSubsystemSnapshotQuery.executeQuery();
			if (!rs.next())
				trsss.migrateRow(snapshotID, subsystemID, mMachSn, dPrDate, clusterNo, vendorID,
							modelID, timestamp);	
			rs.close();
			// T_PRF_T_DSVOL
			Integer Svid = (Integer)hStorageVolumeId.get(storageVolumeName + "-" + subsystemID);
			svid = Svid.intValue();
			dsVolQuery.setInt(1, timeID);
			dsVolQuery.setInt(2, svid);
			rs = dsVolQuery.executeQuery();
			if (!rs.next()) {
				// Error check to avoid strange calculation results.
				long qHrTotSecs = rsVphvol.getLong("Q_HR_TOT_SECS");
				if (qHrTotSecs > 0) {
					qHrNioR = rsVphvol.getDouble(sourceColumns[26]) * 3600/qHrTotSecs;
					qHrNioW = rsVphvol.getDouble(sourceColumns[27]) * 3600/qHrTotSecs;
					qHrSioR = rsVphvol.getDouble(sourceColumns[28]) * 3600/qHrTotSecs;
					qHrSioW = rsVphvol.getDouble(sourceColumns[29]) * 3600/qHrTotSecs;
					qHrCache2disk = rsVphvol.getDouble(sourceColumns[30]) * 3600/qHrTotSecs;
				} else {
					qHrNioR = -1;
					qHrNioW = -1;
					qHrSioR = -1;
					qHrSioW = -1;
					qHrCache2disk = -1;
				}
				tptdsvol.migrateRow(timeID, snapshotID, svid, mMachSn, mLssLa, 
									iVolNum, dPrDate, iPrHour, qHrNioR, qHrNioW, 
									qHrSioR, qHrSioW, qHrCache2disk);
			}
			rs.close();							
			// Writes the compType 12 timestamp row at the first volume of each machine-hour, then
			// records hour and machine so the group's later volumes skip it.
			if (iPrHour != lastHour || iMachIdx != lastMachIdx) {						
				compType = 12;
				summType = 2;
				devID = subsystemID;					
				rs = targetConnection.queryDatabase("SELECT pass_id FROM t_prf_timestamp " +
												 "WHERE start_date_dev = '" + startDateDev + 
												 "' AND start_time_dev = '" + startTimeDev + 
												 "' AND dev_id = " + devID +
												 " AND snapshot_id = " + snapshotID +
												 " AND interval_len = " + intervalLen +
												 " AND summ_type = 2");
												 
				if (rs.next())
					passID = rs.getInt(1);
				else
					passID = timeID;	
				rs.getStatement().close();												
				rowCounter++;						
				createTuple();	
				// Reset of the hour for changing the timestamp.
				// Allows for easy processing of the table.				
				lastHour = iPrHour;
				// Reset of the machine idx for changing the timestamp.
				// Allows for easy processing of the table.	
				lastMachIdx = iMachIdx;
			}
			// Counts grouped volume rows toward the commit interval.
			iterationCount++;
			if (iterationCount % ITERATION_COMMIT_INTERVAL == 0) {
				targetConnection.commit();
			}
		} // while row.next				

			targetConnection.commit();
			
			tracer.trace(8, this, METHOD, "Finished processing for table "
																		+ sourceTables[7]);																						
			
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PRF_T_DSVOL : " + tptdsvol.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_SNAPSHOT_METADATA : " + trsm.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_VENDOR_SNAPSHOT : " + trvs.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_MODEL_SNAPSHOT : " + trms.getCount()});			
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_STORAGE_SUBSYSTEM : " + trss.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_STORAGE_SUBSYSTEM_SNAPSHOT : " + trsss.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_STORAGE_VOLUME : " + trsvol.getCount()});			
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_STORAGE_VOLUME_SNAPSHOT : " + trsvols.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_VOLUME2EXTENT : " + trv2e.getCount()});			
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_RES_VOLUME2EXTENT_SNAPSHOT : " + trv2es.getCount()});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PMM_THRESHOLD_POLICY : " + tpthp.getCount()});
			// Threshold rows are reported as four per threshold policy row.
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PMM_THRESHOLD : " + tpthp.getCount() * 4});
			logger.log((short) 1, this, METHOD, "NUM_TUPLES_MIGRATED", 
					   new String[] {"T_PRF_TIMESTAMP : " + rowCounter});	
					   				
			meter.changeStatusText(
					    MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_PRF_T_DSVOL : " + tptdsvol.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_SNAPSHOT_METADATA : " + trsm.getCount() + ""}));		
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_VENDOR_SNAPSHOT : " + trvs.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_MODEL_SNAPSHOT : " + trms.getCount() + ""}));			
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_STORAGE_SUBSYSTEM : " + trss.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_STORAGE_SUBSYSTEM_SNAPSHOT : " + trsss.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_STORAGE_VOLUME : " + trsvol.getCount() + ""}));			
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_STORAGE_VOLUME_SNAPSHOT : " + trsvols.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_VOLUME2EXTENT : " + trv2e.getCount() + ""}));			
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_RES_VOLUME2EXTENT_SNAPSHOT : " + trv2es.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_PMM_THRESHOLD_POLICY : " + tpthp.getCount() + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_PMM_THRESHOLD : " + tpthp.getCount() * 4 + ""}));	
			meter.changeStatusText(
						MigrationMessageCatalog.getMessage("NUM_TUPLES_MIGRATED", "", 
			   			new String[] {"T_PRF_TIMESTAMP : " + rowCounter + ""}));
		} catch (SQLException se) {			
			tracer.trace(8, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 10);		
		} finally {
			closeStatement(vmpdxQuery);
			closeStatement(snapshotMetadataQuery);
			closeStatement(vendorSnapshotQuery);
			closeStatement(modelSnapshotQuery);
			closeStatement(vpvpdQuery);
			closeStatement(vpcfgQuery);
			closeStatement(volumeQuery);
			closeStatement(extentQuery);
			closeStatement(volume2ExtentQuery);
			closeStatement(volumeSnapshotQuery);
			closeStatement(extentSnapshotQuery);
			closeStatement(volume2ExtentSnapshotQuery);
			closeStatement(storageSubsystemSnapshotQuery);
			closeStatement(dsVolQuery);
		}
		tracer.traceExit(this, METHOD);
	}
	
	/**
	 * Closes a Statement object if it is not null.
	 * 
	 * @param stmt Statement to close.
	 */
	private void closeStatement(Statement stmt) {
		// Close failures are swallowed so that one failing statement does not keep the others in a
		// finally block from closing.
		try {
			if (stmt != null)
				stmt.close();
		} catch (SQLException e) {}
	}
	
	/* METHODS INDEPENDENT OF CLASS */		
	/**
	 * Populates the T_PRF_TIMESTAMP table and its related tables by
	 * migrating the VPHCLCAC, VPHAR and VPHVOL source tables in turn,
	 * cleaning up after each of them.
	 * 
	 * @throws MigrationException 
	 */	
	public void migrateTable(short vendorID) 
		throws MigrationException
	{
		METHOD = "migrateTable";
		tracer.traceEntry(this, METHOD);		

		// Passes the schema to the threshold view before any pass runs; setSchema must have run
		// first or null is passed.
		tpthp.setSchema(targetSchema);
		// These two fields stay fixed for every timestamp row of the run.
		incomplete = 0;
		devType = 1;
		
		try {

			// VPHCLCAC
			rsVphclcac = sourceConnection.queryDatabase(sql1.toString());
			tracer.trace(8, this, METHOD, "Retrieved result set for table " 
													+ sourceTables[1]);
			// Do the table
			tracer.trace(8, this, METHOD, "Starting processing for table " 
													+ sourceTables[1]);				
			String status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
						    new String[] {"T_PRF_T_DSSYSTEM, T_PRF_T_DSCONTROLLER"});
			meter.changeStatusText("\n" + status); 					
			migrateVphclcac(vendorID);
			// Clean this set up
			cleanupVphclcac();					
			tracer.trace(8, this, METHOD, "Finished processing for table " 
													+ sourceTables[1]);
			
			// VPHAR, read with a scrollable cursor since rows are stepped back
			rsVphar = sourceConnection.queryDatabase(sql2.toString(), ResultSet.TYPE_SCROLL_SENSITIVE,
													 ResultSet.CONCUR_READ_ONLY);
			tracer.trace(8, this, METHOD, "Retrieved result set for table " 
													+ sourceTables[8]);
			// Do the table
			tracer.trace(8, this, METHOD, "Starting processing for table " 
													+ sourceTables[8]);				
			status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
						    new String[] {"T_PRF_T_DSARRAY, T_RES_DISK_GROUP_SNAPSHOT, \n" +
			    				          "T_RES_STORAGE_EXTENT, T_RES_STORAGE_EXTENT_SNAPSHOT, T_RES_SYSTEM_NAMES, \n" +
			    				          "T_RES_STORAGE_POOL, T_RES_STORAGE_POOL_SNAPSHOT"});
			meter.changeStatusText("\n" + status);
			// Must run before migrateVphvol, which reads the pool mappings this pass leaves in
			// hStoragePoolsDG.
			migrateVphar(vendorID);
			// Clean this set up
			cleanupVphar();					
			tracer.trace(8, this, METHOD, "Finished processing for table " 
													+ sourceTables[8]);
				
			// VPHVOL
			rsVphvol = sourceConnection.queryDatabase(sql3.toString());
			tracer.trace(8, this, METHOD, "Retrieved result set for table " 
													+ sourceTables[7]);
			// Do the table
			tracer.trace(8, this, METHOD, "Starting processing for table " 
													+ sourceTables[7]);
			// Displays that this item has been attempted migration
			status = MigrationMessageCatalog.getMessage("TABLE_ATTEMPT", "", 
						    new String[] {"T_PRF_T_DSVOL, T_RES_SNAPSHOT_METADATA, , \n" +
			    				          "T_RES_VENDOR_SNAPSHOT, T_RES_MODEL_SNAPSHOT, T_RES_STORAGE_SUBSYSTEM, \n" +
			    				          "T_RES_STORAGE_SUBSYSTEM_SNAPSHOT, T_RES_STORAGE_VOLUME, \n" +
			    				          "T_RES_STORAGE_VOLUME_SNAPSHOT, T_RES_VOLUME2EXTENT, " +
										  "T_RES_VOLUME2EXTENT_SNAPSHOT, T_PMM_THRESHOLD_POLICY, " +
										  "T_PMM_THRESHOLD, T_PRF_TIMESTAMP"});
			meter.changeStatusText("\n" + status); 					
			// The last pass also logs the T_PRF_TIMESTAMP total for all three passes.
			migrateVphvol(vendorID);
			// Clean this set up
			cleanup();										
			tracer.trace(8, this, METHOD, "Finished processing for table " 
													+ sourceTables[7]);
		} catch (MigrationException se) {
			// Any MigrationException is traced with the scratch SQL and rewrapped with code 10;
			// the cleanup calls are skipped on this path.
			tracer.trace(8, this, METHOD, sql.toString());
			throw new MigrationException(se, (short) 10);		
		}
		tracer.traceExit(this, METHOD);				
	}
	
	public void cleanup()
		throws MigrationException
	{
		METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);

		// Closes the statements behind the scratch and source result sets, then asks each
		// remaining view to clean up; the null checks skip views that the partial cleanups already
		// set to null.
		try {
			if (rs != null)
				rs.getStatement().close();				
			if (rsVphclcac != null)
				rsVphclcac.getStatement().close();	
			if (rsVphar != null) 
				rsVphar.getStatement().close();	
			if (rsVphvol != null)
				rsVphvol.getStatement().close();	
			if (trsm != null)
				trsm.cleanup();
			if (trss != null)	
				trss.cleanup();
			if (trsss != null)
				trsss.cleanup();
			if (trvs != null)
				trvs.cleanup();
			if (trms != null)
				trms.cleanup();
			if (tptds != null)		
				tptds.cleanup();
			if (tptdsc != null)
				tptdsc.cleanup();
			if (tptdsa != null)
				tptdsa.cleanup();
			if (trdg != null)			
				trdg.cleanup();
			if (trdgs != null)
				trdgs.cleanup();	
			if (tptdsvol != null)
				tptdsvol.cleanup();
			if (trsvol != null)
				trsvol.cleanup();
			if (trsvols != null)
				trsvols.cleanup();
			if (trv2es != null)
				trv2es.cleanup();
			if (tpthp != null)
				tpthp.cleanup();
			if (trsp != null)
				trsp.cleanup();
			if (trsps != null)
				trsps.cleanup();
		} catch (SQLException se) {
			// Failures here become a MigrationException with code 20, unlike the partial cleanups,
			// which only trace.
			throw new MigrationException(se, (short) 20);
		}
		tracer.traceExit(this, METHOD);	
	}
	
	public void cleanupVphclcac()
		throws MigrationException
	{
		METHOD = "cleanupVphclcac";
		tracer.traceEntry(this, METHOD);

		try {
			// Closes the VPHCLCAC cursor and cleans up the system and controller views, then nulls
			// them so the final cleanup skips them.
			if (rsVphclcac != null)
				rsVphclcac.getStatement().close();	
			tptds.cleanup();
			tptdsc.cleanup();			
			tptds = null;	
			tptdsc = null;		
		} catch (SQLException se) {
			// An SQLException is only traced; migrateTable continues with the next pass.
			tracer.trace(8, this, METHOD, "Exception on rsVphclcac.");
		}
		tracer.traceExit(this, METHOD);	
	}
	
	public void cleanupVphar()
		throws MigrationException
	{
		METHOD = "cleanupVphar";
		tracer.traceEntry(this, METHOD);

		try {
			// Closes the VPHAR cursor and cleans up the array, disk group and pool views, then
			// nulls the array view and the extent, extent snapshot and system-names views.
			if (rsVphar != null) 
				rsVphar.getStatement().close();	
			tptdsa.cleanup();	
			trdg.cleanup();
			trsp.cleanup();
			trsps.cleanup();
			tptdsa = null;
			trse = null;
			trses = null;
			trsn = null;									
		} catch (SQLException se) {
			// An SQLException is only traced, so the VPHVOL pass still runs.
			tracer.trace(8, this, METHOD, "Exception on rsVphar.");
		}
		tracer.traceExit(this, METHOD);	
	}
	
	public void setSchema(String schema) {
		// Must be called before migrateTable; the schema is read on each IDGenerator call and
		// handed to the threshold view.
		targetSchema = schema;	
	}
}
