package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.repository.TStatScanSpoor;
import com.syrerio.itsrm.TStorm.repository.TStatUser;
import com.syrerio.itsrm.TStorm.repository.TStatUserHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Server job to do quota violation alerts.
 */
public class QuotaAlerter
	implements ServerJob
{
	
/**
 * Database connection used to run the job.  
 */
private Connection dbc;
/**
 * New network level space usage for a user.
 */
private SpaceUsage networkSpace;
/**
 * Container of space usages for users or groups.  Used to interpret resource IDs in UserOrGroups.
 */
private UserSpaceUsage spaceConsumer;
/**
 * List of users or groups that own space that is quota restricted.
 */
private SpaceConsumer consumerList;
/**
 * Space usages on the resources actually holding data for a quota.  Either the parent
 * resource that owns any given resource or all resources on which Totalstorm manages the
 * space usage.
 */
private ResourceSpaceUsage  resUsage;
/**
 * Quota being processed.
 */
private QuotaDefinition quota;
/**
 * Profile for the statistic being processed.
 */
private CuStatDef  profile;
/**
 * Application settings.
 */
private Settings  settings;

private TStatUser statAccessor;
private TStatUserHist histAccessor;
/**
 * Literals used in messages.
 */
private String netLiteral;
private String compLiteral;
private String netAlertLiteral;
private String fsAlertLiteral;
private String compAlertLiteral;
/**
 * Time of the most recent quota sweep.
 */
private long  quotaCheckTime;
/**
 * Number of quota violations found.
 */
private int  violationCount;
/**
 * Type of quota: computer, database, filesystem, etc.
 */
private short  quotaType;
/**
 * Quota threshold calculated from the alert threshold.
 */
private long quotaThreshold;
/**
 * Resource type in a lock.
 */
public static final String  LOCK_RESOURCE_TYPE = "QuotaChk";
/**
 * id of message issued when an alert is generated with an alert definition for a network
 * wide quota violation.
 */
private static final String  netAlertTypeMsgID = "ALR1088M";
/**
 * id of message issued when an alert is generated with an alert definition for a quota
 * violation.
 */
private static final String  compAlertTypeMsgID = "ALR1087M";
/**
 * id of message issued when an alert is generated with an alert definition for a filesystem
 * quota violation.
 */
private static final String  fsAlertTypeMsgID = "ALR1086M";
/**
 * ssrDirGroupID in the spoor used for any consumer row.
 */
private static final int CONSUMER_SPOOR_ROW = -4;
/**
 * ssrDirGroupID in the spoor used for any resource row.
 */
public static final int RESOURCE_SPOOR_ROW = -8;
/**
 * Literals for resource and consumer kinds.
 */
private static final String  fsLiteral = "filesystem";
private static final String  userLiteral = "user";
private static final String  groupLiteral = "group";
/**
 * Arrays of {user,group} x {current stats,hist stats} tables.
 */
private static final String[]  spaceTables = {"t_stat_group","t_stat_user"};
private static final String[]  histTables = {"t_stat_group_hist","t_stat_user_hist"};
/**
 * Constants referencing contents of previous arrays.
 */
public static final int  USER_QUOTA = 1;
public static final int   GROUP_QUOTA = 0;
/**
 * Current and history stat table arrays, each indexed by USER_QUOTA or GROUP_QUOTA.
 */
public static final String[][] STAT_TABLES =
{
	spaceTables,
	histTables
};
/**
 * events
 */
public static final String QUOTA_VIOLATION_EVENT_CLASS = "Directory_Quota_Exceeded";
public static final String QUOTA_VIOLATION_EVENT_MSG = MessageLog.getMessageNoID("ALR1313W",null);
public static final String QUOTA_VIOLATION_EVENT_MSG_ID = "ALR1313W";
public static final String TABLE_QUOTA_VIOLATION_EVENT_CLASS = "Table_Quota_Exceeded";

private static final String SQL_GET_COMPUTER_ID_PARENT_ID_BY_USER_ID =
	" select r.computer_id, d.rdbms_id" +
	" from t_stat_user s, t_res_rdbms r, t_res_database d, t_res_tablespace t" +
	" where d.rdbms_id = r.rdbms_id and " +
	" t.database_id = d.database_id and " +
	" s.filesystem_id = t.tablespace_id and" +
	" s.user_id = ?";


/**
 * quotaType indexes into array of class names for SpaceUsage implementations
 */
private static final int OS_INDEX = 0;
private static final int DB_INDEX = 1;
private static final String[]  SPACE_USAGE_CLASSES = new String[]
{
	"com.syrerio.itsrm.TStorm.server.svp.FSSpaceUsage",
	"com.syrerio.itsrm.Db.server.svp.TsSpaceUsage",
};


private static byte[] quotaTypeToClassIx = new byte[274];
private static short[]   quotaTypeToQuotaLevel = new short[274];

static
{
	Arrays.fill(quotaTypeToClassIx,(byte)-1);
	// Each supported repository quota type maps to the SpaceUsage class that resolves its
	// resources; every other slot stays -1. makeResUsage indexes SPACE_USAGE_CLASSES with this
	// value, so a type given a level below without a class index here would fail with an array
	// index error there.
	quotaTypeToClassIx[  13] =  OS_INDEX;
	quotaTypeToClassIx[  1] =  OS_INDEX;
	quotaTypeToClassIx[  3] =  OS_INDEX;
	quotaTypeToClassIx[  54] =  DB_INDEX;
	quotaTypeToClassIx[  45] =  DB_INDEX;
	quotaTypeToClassIx[  49] =  DB_INDEX;
	
	Arrays.fill(quotaTypeToQuotaLevel,(short)-1);
	// Maps a repository quota type to the level used by the alert logic (13, 1 or 3). The database
	// types reuse the operating-system levels, so for example type 54 is handled as level 13 and
	// type 45 as level 1.
	quotaTypeToQuotaLevel[  13] =  13;
	quotaTypeToQuotaLevel[  1] =  1;
	quotaTypeToQuotaLevel[  3] =  3;
	quotaTypeToQuotaLevel[  54] =  13;
	quotaTypeToQuotaLevel[  45] =  1;
	quotaTypeToQuotaLevel[  49] =  3;
}
/**
 * Construct a server job.
 * 
 * @param dbc  DB connection to issue sql.
 */
public QuotaAlerter( Connection dbc)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"QuotaAlerter","dbc");
	this.dbc = dbc;
	profile = new CuStatDef();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"QuotaAlerter");
}
/**
 * Manual construct for whitebox.
 * 
 */
public QuotaAlerter( Connection pDBC,
	QuotaDefinition  pQuota,
	CuStatDef  pProfile,
	long pQuotaThreshold,
	UserSpaceUsage nameResolver,
	SpaceConsumer pConsumerList,
	Settings pSettings)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"QuotaAlerter","pDBC, pQuota, pProfile, pQuotaThreshold, nameResolver, pConsumerList, pSettings");
	dbc = pDBC;
	quota = pQuota;
	quotaType = quota.qdType;
	profile   = pProfile;
	quotaThreshold = pQuotaThreshold;
	spaceConsumer  = nameResolver;
	consumerList   = pConsumerList;
	settings  = pSettings;
	initializeSomeFields();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"QuotaAlerter");
}
/**
 * Entry point for the server job manager.
 * 
 * @param job  Defines the job to run.
 * @param  parms  Input parameters from the job definition.
 * @return  the completion code.
 */
public int run(  VMJobResults job,
	String[] parms)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"run","job, parms");
	JobRun  jobRun = job.getJobRun();
	MessageLog.logMessage(
		"STS0147I",
		jobRun.schedCreator,
		jobRun.getSchedName());
	// The completion code stays 8 unless performAnalysis returns normally. A job that cannot get
	// the sweep lock returns 0 without doing any work.
	int  completionCode = 8;
	initializeSomeFields();
	
	String  resourceName = Integer.toString(jobRun.schedID);
	boolean haveLock = false;
	try{
	// This lock is non-waiting and keyed by the schedule ID, so a second sweep of the same
	// schedule exits early. The QUOTA lock below is held only while the definition is read.
	haveLock = LockManager.lock(  (short)0,
		LOCK_RESOURCE_TYPE,
		resourceName,
		(byte)1,
		false);
		if(  !haveLock)
		{
			MessageLog.logMessage(
				"STS0149W",
				jobRun.schedCreator,
				jobRun.getSchedName());
		int traceResult = 0;
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"run",traceResult);
		return traceResult;
		}
	TStormSettings stAccessor = new TStormSettings(dbc);
	settings = stAccessor.getSettings();
	stAccessor = null;	
		try
		{
		LockManager.lock(  (short)0,
			"QUOTA",
			resourceName,
			(byte)2,
			true);
		getQuotaDefinition(  jobRun.schedID);
		}
		finally
		{
		LockManager.unLock(  (short)0,
			"QUOTA",
			resourceName);
		}
	performAnalysis();
	completionCode = 0;
	}catch ( GeneralException e)
		{
			if( TraceLogger.enableTrace)
				TraceLogger.exception(  QuotaAlerter.class.getName(),
					"run",e);
			MessageLog.logException(
				"STS0084E",
				e,
				jobRun.schedCreator,
				jobRun.getSchedName());
		} finally
		{
			closeAll();
			if( haveLock)
				LockManager.unLock(  (short)0,
					LOCK_RESOURCE_TYPE,
					resourceName);
		}
	if( completionCode == 0)
		MessageLog.logMessage(
			"STS0150I",
			Integer.toString(violationCount));
	else
		MessageLog.logMessage(
			"STS0148E");
	int traceResult = completionCode;
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"run",traceResult);
	return traceResult;
}
/**
 * Called from run's finally block. Every member is null-checked because the job may fail before it
 * is created.
 */
public void closeAll()
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"closeAll","");
	if ( statAccessor != null)
		{
		close( statAccessor);
		}
	if ( histAccessor != null)
		{
		close( histAccessor);
		}
	if( spaceConsumer != null)
		spaceConsumer.close();
	if( resUsage != null)
		resUsage.close();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"closeAll");
}
/**
 * Set up some fields used later.
 */
private void initializeSomeFields()
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"initializeSomeFields","");
	netLiteral = getXmsgLiteral(  "STS0085I");
	netAlertLiteral = getXmsgLiteral(  netAlertTypeMsgID);
	compLiteral = getXmsgLiteral(  "STS0054I");
	compAlertLiteral = getXmsgLiteral(  compAlertTypeMsgID);
	fsAlertLiteral = getXmsgLiteral(  fsAlertTypeMsgID);
	try
	{
	// If the timestamp cannot be read, quotaCheckTime keeps its earlier value, or 0 on first use,
	// and that value then stamps history rows.
	quotaCheckTime = SQLUtil.getTimestamp(dbc).getTime();
	}catch( Exception e)
	{
		e.printStackTrace();
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"initializeSomeFields",e);
		return;
	}
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"initializeSomeFields");
}
/**
 * Translate literal in xml for log messages.
 * 
 * @param msgID Used to convert.
 * @return the message text without its ID.
 */
private String getXmsgLiteral( String msgID)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"getXmsgLiteral","msgID");
	String traceResult = MessageLog.getMessageNoID(
		msgID,
		null);
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"getXmsgLiteral",traceResult);
	return traceResult;
}
/**
 * Do one quota maintenance sweep.
 * 
 * @throws GeneralException if this fails.
 */
public void performAnalysis() throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"performAnalysis","");
	// Stats are cleaned before the accessors are prepared, so stale consumers and resources are
	// dropped before new rows are written.
	cleanupStats();
	TAlertLog logAccessor = new TAlertLog( dbc);
	logAccessor.deleteLogicallyDeleted(  quota.qdQuotaID);
	logAccessor = null;
	// qdType here already holds the level set by getQuotaDefinition. Only level 13 accumulates one
	// network-wide usage per consumer.
	if( quota.qdType == 13)
	{
		networkSpace = new SpaceUsage(  -1,-1,quota.qdQuotaID);
		networkSpace.sugIdentity = new UserOrGroup();
	}
	statAccessor = new TStatUser( dbc);
	if( quota.qdUserQuota )
	{
		statAccessor.prepSelectUserSpaceUsage();
		if(quota.qdType != 3)
		{
			statAccessor.prepUserQuotaInsert();
			histAccessor = new TStatUserHist( dbc);
			histAccessor.prepUserHistSave();
		}
	}
	else
	{
		statAccessor.prepSelectGroupSpaceUsage();
		if(quota.qdType != 3)
		{
			statAccessor.prepGroupQuotaInsert();
			histAccessor = new TStatUserHist( dbc);
			histAccessor.prepGroupHistSave();
		}
	}
	SpaceConsumer  consumer = consumerList;
	while(consumer != null)
	{
			checkConsumer(  consumer);
			consumer = consumer.scNext;
	}
	close(  statAccessor);
	statAccessor = null;
	// histAccessor exists only when the level is not 3, and the history steps below need it.
	if(quota.qdType != 3)
	{
		histAccessor.closeHistSave();
		// History aging and no-space adds are keyed by the quota ID, not the statistic ID that
		// getQuotaDefinition placed in profile.sdID.
		profile.sdID= quota.qdQuotaID;
		ageOffHistory();
		addNoSpaceHistory();
		histAccessor = null;
	}
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"performAnalysis");
}
/**
 * Gets the information about the quota passed as part of the job.
 * 
 * @param quotaID ID of the quota to check.
 * @throws GeneralException if this fails.
 */
private void getQuotaDefinition( int quotaID) throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"getQuotaDefinition","quotaID");
	TQuotaDefinition qdAccessor= new TQuotaDefinition(dbc);
	quota = qdAccessor.getByID(  quotaID);
	qdAccessor = null;
	if( quota == null)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"getQuotaDefinition");
		throw new GeneralException(  MessageLog.getMessage(  "STS0083E",null));
	}
	//
	// Keep the repository quota type and translate qdType to the quota level
	// used for consumer and resource calculations later.
	//
	quotaType = quota.qdType;
	// Indexing by the raw repository type assumes it lies in 0..273; a value outside that range
	// throws ArrayIndexOutOfBoundsException, not the STS0160E error below. Unmapped types inside
	// the range read -1 and are rejected next.
	quota.qdType = quotaTypeToQuotaLevel[  quota.qdType];
	if( quota.qdType == (short)-1)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"getQuotaDefinition");
		throw new GeneralException(  MessageLog.getMessage(  "STS0160E",Integer.toString(quotaType)));
	}
	//
	// Load the alert definition for the quota.
	//
	TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
	alertAccessor.prepSelectByID(  false,false);
	quota.qdAlert = alertAccessor.getByID(  quota.qdAlertID);
	alertAccessor.closeSelect();
	alertAccessor = null;
	if( quota.qdAlert == null)
		{
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"getQuotaDefinition");
		throw new GeneralException(  MessageLog.getMessage(  "STS0083E",null));
		}
	TStatDef  profileAccessor = new TStatDef(dbc);
	profile.sdID = quota.qdStatisticID;
	if(  profileAccessor.getStatDefs(profile) == null)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"getQuotaDefinition");
		throw new GeneralException(  MessageLog.getMessage(  "STS0083E",null));
	}
	profileAccessor = null;
	//
	// The quota threshold is twice the alert threshold value.
	//
	quotaThreshold = ((long) quota.qdAlert.aldThresholdValue) * 2;
	spaceConsumer = new UserSpaceUsage( dbc,quota.qdUserQuota);
	consumerList = spaceConsumer.getConsumers(  quotaID);
	makeResUsage();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"getQuotaDefinition");
}
/**
 * Make the appropriate class to handle the quota of this type when matching spaceusage and 
 * consumer.
 * @throws GeneralException if the class cannot be created.
 */
public void makeResUsage() throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"makeResUsage","");
	// This must use quotaType, the raw repository type, and not quota.qdType, which
	// getQuotaDefinition has already replaced with the level. For example, type 54 has level 13
	// but class index DB_INDEX, while indexing with 13 would give OS_INDEX.
	String className = SPACE_USAGE_CLASSES[quotaTypeToClassIx[quotaType]];
	try
	{
		Class clazz = Class.forName(className);
		Class[] argdef = {
			Connection.class,
			QuotaDefinition.class,
			Settings.class,
			UserSpaceUsage.class};
		Constructor  c = clazz.getConstructor(argdef);
		Object[]  args = {
			dbc,
			quota,
			settings,
			spaceConsumer};
			resUsage = (ResourceSpaceUsage) c.newInstance(args);
	}catch( Exception e)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"makeResUsage",e);
		e.printStackTrace();
		String msg = MessageLog.getMessageWithException(  
			"STS0161E",
			e,
			className);
		if( TraceLogger.enableTrace)
			TraceLogger.exit( QuotaAlerter.class.getName(),
				"makeResUsage");
		throw new GeneralException(  msg);
	}
	resUsage.getResources();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"makeResUsage");
}
/**
 * Cleanup stats that do not correspond to any known entity.
 * 
 * @throws GeneralException if this fails.
 */
private void cleanupStats() throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"cleanupStats","");
	HashMap consumerMap = new HashMap();
		HashMap resourceMap = new HashMap();
	HashMap  newResourcesMap = new HashMap();
	ScanSpoorRow  insertSpoorList = null;
	ScanSpoorRow  deleteSpoorList = null;
	int key = quota.qdUserQuota ? USER_QUOTA : GROUP_QUOTA;
	StatDeleter statDeleter =new StatDeleter( dbc);
	TStatScanSpoor spoorAccessor = new TStatScanSpoor( dbc,quota.qdQuotaID);
	spoorAccessor.prepFetch( 0);
	// Each fetched row is stored as both key and value, so a fresh object is needed every pass.
	// Reusing one would overwrite entries already in the maps.
	ScanSpoorRow  spoor = new ScanSpoorRow();
	while(  spoorAccessor.fetch(  spoor))
	{
		if(  spoor.ssrDirGroupID == CONSUMER_SPOOR_ROW)
		{
			consumerMap.put(  spoor,spoor);
		}
		else
		{
			resourceMap.put(  spoor,spoor);
		}
		spoor = new ScanSpoorRow();
		}
	spoor = null;
	SpaceConsumer consumerIt = consumerList;
	while(consumerIt != null)
	{
		// One probe object is reused while it matches an existing row. It is given up to the
		// insert list only when no match is found, and a new one is made on the next pass.
		if( spoor == null)
		{
			spoor = new ScanSpoorRow();
			spoor.ssrProfileID = quota.qdQuotaID;
			spoor.ssrDirGroupID = CONSUMER_SPOOR_ROW;
		}
		spoor.ssrFilesystemID = consumerIt.scConsumerID;
		if(consumerMap.remove(  spoor) == null)
		{
			spoor.ssrNext = insertSpoorList;
			insertSpoorList = spoor;
			spoor = null;
		}
		consumerIt = consumerIt.scNext;
	}
	//
	// Consumers left in the map are no longer known; a leftover spoor
	// is reused for the resource check below.
	//
	deleteSpoorList = mapToList(  consumerMap,deleteSpoorList);
	TAlertLog logAccessor = null;
	int[]  consumerArray;
	if( deleteSpoorList != null )
	{
		int consumerCount = 0;
		spoor = deleteSpoorList;
		while(spoor != null)
		{
				consumerCount++;
				spoor = spoor.ssrNext;
		}
		consumerArray = new int[consumerCount];
		spoor = deleteSpoorList;
		while(spoor != null)
		{
				// The array is filled from the end, so consumerCount counts back down to zero and
				// every slot is filled exactly once.
				consumerArray[--consumerCount] = spoor.ssrFilesystemID;
				spoor = spoor.ssrNext;
		}
		// Level 3 quotas keep no stat rows of their own, matching performAnalysis, which prepares
		// inserts and history only when the level is not 3. Only alert logs are deactivated here.
		if( quota.qdType != 3)
		{
			statDeleter.prepDeleteByUserNStat(  spaceTables[key],quota.qdUserQuota);
			statDeleter.deleteByIDnStat(  consumerArray,quota.qdQuotaID);
			statDeleter.prepDeleteByUserNStat(  histTables[key],quota.qdUserQuota);
			statDeleter.deleteByIDnStat(  consumerArray,quota.qdQuotaID);
		}
		logAccessor = new TAlertLog( dbc);
		logAccessor.deactivateByViolator(  quota.qdQuotaID,consumerArray);
	}
	Iterator i;
	if( quota.qdType != 13)
	{
		// Level 1 checks against parent resources and other levels against each managed resource.
		// This must match the iterator that checkConsumer uses, or the spoor would drift from the
		// stats.
		if( quota.qdType == 1)
			i = resUsage.getParentSpaceIterator(  false);
		else
			i = resUsage.getResourceSpaceIterator();
		if( spoor != null)
			spoor.ssrDirGroupID = RESOURCE_SPOOR_ROW;
		while(  i.hasNext())
			{
				SpaceUsage usage = (SpaceUsage) i.next();
			if( spoor == null)
				{
					spoor = new ScanSpoorRow();
					spoor.ssrProfileID = quota.qdQuotaID;
					spoor.ssrDirGroupID = RESOURCE_SPOOR_ROW;
				}
			spoor.ssrFilesystemID = usage.sugFilesystemID;
			if(resourceMap.remove(  spoor) == null)
				{
					newResourcesMap.put(  spoor,spoor);
					spoor.ssrNext = insertSpoorList;
					insertSpoorList = spoor;
					spoor = null;
				}
			}
		//
		// Any resource left must be dropped.
		//
		ScanSpoorRow resourceList = mapToList(  resourceMap,null);
		if( resourceList != null)
			{
				QuotaDeleteHndlr.deleteStats(  quota.qdQuotaID,quota.qdType,key,resourceList,statDeleter);
				int resourceCount = 0;
				spoor = resourceList;
				while(spoor != null)
				{
						resourceCount++;
						spoor = spoor.ssrNext;
				}
				int[] resourceArray = new int[resourceCount];
				spoor = resourceList;
				while(spoor != null)
				{
					resourceArray[--resourceCount] = spoor.ssrFilesystemID;
						spoor = spoor.ssrNext;
				}
				if( logAccessor == null)
					logAccessor = new TAlertLog( dbc);
				logAccessor.deactivateByResource(  quota.qdQuotaID,resourceArray);
				//
				// Resources left in the map are also removed from the spoor.
				//
				deleteSpoorList = mapToList(  resourceMap,deleteSpoorList);
			}
	}
	//
	// Fix spoor repository back up to match what was found.
	//
	if( insertSpoorList != null)
		spoorAccessor.insertRows(  insertSpoorList);
	if(deleteSpoorList != null)
		spoorAccessor.deleteRows(  deleteSpoorList);
	spoorAccessor = null;
	//
	// Delete current stats of resources that were already known.
	//
		if( quota.qdType != 3)
		{
		statDeleter.prepDeleteByFSnStat(  spaceTables[key]);
		if( quota.qdType == 13)
		{
			// Level 13 stats are stored against filesystem ID -1, the same network-wide key that
			// networkSpace and history aging use.
			statDeleter.execDeleteByFSnStat(  -1,quota.qdQuotaID);
			statDeleter.commit();
		}
		else
		{
			i = resUsage.getParentSpaceIterator(  false);
			spoor = new ScanSpoorRow();
			spoor.ssrProfileID = quota.qdQuotaID;
			spoor.ssrDirGroupID = RESOURCE_SPOOR_ROW;
			while(  i.hasNext())
			{
				SpaceUsage resource = (SpaceUsage) i.next();
				spoor.ssrFilesystemID = resource.sugFilesystemID;
				// Resources added in this sweep have no earlier stats, so only resources already
				// tracked have their current rows deleted before new ones are inserted.
				if(!  newResourcesMap.containsKey(  spoor))
				{
					statDeleter.execDeleteByFSnStat(  resource.sugFilesystemID,
						quota.qdQuotaID);
					statDeleter.commit();
				}
			}
		}
		statDeleter.closeDelete();
		}
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"cleanupStats");
	}
/**
 * Take the entire contents of spoorMap and put them into spoorList.
 * 
 * @param spoorMap  Map containing ScanSpoorRows that are to be moved to the list.
 * @param spoorList Any list already built up. Null if there is no pre-existing list.
 * @return Updated result list of spoor rows.
 */
private ScanSpoorRow mapToList( HashMap spoorMap,ScanSpoorRow  spoorList)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"mapToList","spoorMap, spoorList");
	ScanSpoorRow  spoor;
	Iterator i =spoorMap.values().iterator();
	while(i.hasNext())
	{
			spoor = (ScanSpoorRow) i.next();
			spoor.ssrNext = spoorList;
			spoorList = spoor;
	}
		ScanSpoorRow traceResult = spoorList;
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"mapToList",traceResult);
		return traceResult;
}
/**
 * Check quota for one consumer (a user or group).
 *  
 * @param consumer  User or group that might have space in the resources.
 * @throws GeneralException if this fails.
 */
private void checkConsumer(  SpaceConsumer consumer) throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"checkConsumer","consumer");
	statAccessor.getSpaceUsage(  consumer.scConsumerID,
		quota.qdStatisticID,
		resUsage.getMap());
	if( quota.qdType == 13)
	{
		resUsage.getNetworkSpaceUsed(  networkSpace);
		//
		// Do not bother with network level unless there is some space.
		//
		if(  networkSpace.sugHasStorage)
			{
				networkSpace.sugIdentity.ugID = consumer.scConsumerID;
				//
				// If necessary, getComputerIdParentIdByUserId
				//
				if(  quota.qdUserQuota && quota.qdType == 13
					&& networkSpace.sugIdentity.ugID > 0 && (networkSpace.sugComputerID == -1 || networkSpace.sugParentID== -1))
					getComputerIdParentIdByUserId();
				checkQuota(  consumer,networkSpace);
				statAccessor.insert(  networkSpace);
				histAccessor.saveHist(  profile,networkSpace,quotaCheckTime);
			}
	}
	else if( quota.qdType == 1)
		{
		checkResourceList(  consumer,resUsage.getParentSpaceIterator(  true));
		}
	else
		{
		checkResourceList(  consumer,resUsage.getResourceSpaceIterator());
		}
	statAccessor.commit();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"checkConsumer");
}
/**
 * Check quota for consumer on each resource owned by this consumer.
 * 
 */
private void checkResourceList(  SpaceConsumer consumer,Iterator i) throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"checkResourceList","consumer, i");
	SpaceUsage usage;
	while(  i.hasNext())
		{
		usage = (SpaceUsage) i.next();
		if(  usage.sugHasStorage)
			{
			usage.sugIdentity.ugID = consumer.scConsumerID;
			checkQuota(  consumer,usage);
			// Only level 1 stores per-resource stats and history here. Other non-network levels
			// only raise or clear alerts.
			if( quota.qdType == 1)
				{
				statAccessor.insert(  usage);
				histAccessor.saveHist(  profile,usage,quotaCheckTime);
				}
			}
		}
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"checkResourceList");
}
/**
 * Create an alert on a violation, or clear an existing one.
 * 
 * @param consumer User or group to check against the quota.
 * @param resource Resource the consumer is using.
 * @throws GeneralException if this fails.
 */
private void checkQuota( SpaceConsumer consumer,SpaceUsage resource) throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"checkQuota","consumer, resource");
	// A violation needs a total strictly greater than the threshold, so usage equal to it counts
	// as within quota. An existing alert is cleared only for consumers flagged as already having
	// violations.
	if( resource.sugTotalSize > quotaThreshold)
		{
		++violationCount;
		resUsage.alert(  consumer,resource);
		}
	else if( consumer.scHasQuotaViolations)
		resUsage.clearAlert(  resource,quotaType,consumer.scConsumerID,getViolatorType());
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"checkQuota");
}
/**
 * Returns alert's violator type to use for querying the alert definition.
 * 
 */
private short getViolatorType()
{
	// These violator type codes must match those stored on alert logs when the alerts are cleared.
	return quota.qdUserQuota ? (short)7 : (short)9;
}
/**
 * Drop any history that has become too old to bother keeping.
 * 
 * @throws GeneralException if this fails.
 */
private void ageOffHistory() throws GeneralException
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"ageOffHistory","");
	if( quota.qdUserQuota )
		histAccessor.prepUserHistAging();
	else
		histAccessor.prepGroupHistAging();
	Filesystem  filesystem = new Filesystem();
	//
	// Use quotaCheckTime set in initializeSomeFields.
	//
	filesystem.fsScanTime = quotaCheckTime;
	if( quota.qdType == 13)
		{
		filesystem.fsID = -1;
		histAccessor.ageHist(  profile,filesystem);
		}
	else
		{
		SpaceUsage usage;
		Iterator i = resUsage.getParentSpaceIterator(false);
		while(  i.hasNext())
			{
			usage = (SpaceUsage) i.next();
			filesystem.fsID = usage.sugFilesystemID;
			histAccessor.ageHist(  profile,filesystem);
			}
		}
	histAccessor.closeHistSave();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"ageOffHistory");
}
	
/**
 *
 * Fill in stat history for current values that could not be
 * overwritten because there is no storage.
 *
 */
private void addNoSpaceHistory() throws GeneralException

{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"addNoSpaceHistory","");
	if( quota.qdUserQuota)
		histAccessor.prepNoSpaceUserAdds();
	else
		histAccessor.prepNoSpaceGroupAdds();
	Filesystem  filesystem = new Filesystem();
	//
	// Use quotaCheckTime set in initializeSomeFields.
	//
	filesystem.fsScanTime = quotaCheckTime;
	if( quota.qdType == 13)
		{
		filesystem.fsID = -1;
		histAccessor.addNoSpaceHist(  profile,filesystem);
		}
	else
		{
		SpaceUsage usage;
		Iterator i = resUsage.getParentSpaceIterator(false);
		while(  i.hasNext())
			{
			usage = (SpaceUsage) i.next();
			filesystem.fsID = usage.sugFilesystemID;
			histAccessor.addNoSpaceHist(  profile,filesystem);
			}
		}
	histAccessor.closeNoSpaceAdds();
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"addNoSpaceHistory");
	}
	
/**
 * @param accessor  Accessor to close.
 */
private void close (RepositoryAccessor accessor)
{
	if( TraceLogger.enableTrace)
		TraceLogger.entry( QuotaAlerter.class.getName(),
			"close","accessor");
// Each close step is tried separately so one failure does not skip the rest. Errors are only
// traced.
try
	{
		accessor.closeSelect();
	} catch (  GeneralException e)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"close",e);
	}
try
	{
		accessor.closeInsert();
	} catch (  GeneralException e)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"close",e);
	}
try
	{
		accessor.closeUpdate();
	} catch (  GeneralException e)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"close",e);
	}
try
	{
		accessor.closeDelete();
	} catch (  GeneralException e)
	{
		if( TraceLogger.enableTrace)
			TraceLogger.exception(  QuotaAlerter.class.getName(),
				"close",e);
	}
	if( TraceLogger.enableTrace)
		TraceLogger.exit( QuotaAlerter.class.getName(),
			"close");
}
	
	private void getComputerIdParentIdByUserId()
	{
		if( TraceLogger.enableTrace)
			TraceLogger.entry( QuotaAlerter.class.getName(),
					"getComputerIdParentIdByUserId");

		DBPreparedStatement statement = null;
		DBResultSet resultSet = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		// This pooled connection shadows the dbc field and is always returned in the finally
		// block. SQL errors are swallowed, so networkSpace keeps its earlier IDs.
		DBConnection dbc = null;
		
		try
		{
			dbc = (DBConnection)ds.getPooledConnection();
			if( dbc == null)
				throw new SQLException("Failed to open database connection.");
			
			statement = dbc.prepareStatement(SQL_GET_COMPUTER_ID_PARENT_ID_BY_USER_ID);
	        statement.setInt(  1, networkSpace.sugIdentity.ugID);
	 	    resultSet = statement.executeQuery();
	 	    if( resultSet.next())
	 	    {
	 	    	networkSpace.sugComputerID = resultSet.getInt( "computer_id");
	 	    	networkSpace.sugParentID = resultSet.getInt( "rdbms_id");
	 	    }
		}
        catch( SQLException e)
        {
        	if( TraceLogger.enableTrace)
        		TraceLogger.exit( QuotaAlerter.class.getName(),
        			"getComputerIdParentIdByUserId");
        }
        finally
        {
        	if( resultSet != null)
        		try{
        			resultSet.close();
        		} catch ( SQLException e){

        		}
        	if( statement != null)
        		try{
        			statement.close();
        		} catch (SQLException e){

        		}
        	if( dbc != null)
        		try {
        			dbc.close();
        		} catch (SQLException e){

        		}
        }

        if( TraceLogger.enableTrace)
        	TraceLogger.exit( QuotaAlerter.class.getName(),
        			"getComputerIdParentIdByUserId");
	}
}
