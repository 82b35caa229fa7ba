package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Profile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.CreatorNameListProxy;
import com.syrerio.itsrm.repository.EditableObjectProxy;
import com.syrerio.itsrm.repository.ExtendedCNQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Provides access methods for the statistics table (t_stat_definition).
 *
 */
public class TStatDef extends RepositoryAccess implements ExtendedCNQueryable {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5698-SRM\n(C)Copyright Example Corp. 2000, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/** 
	 * Buffer for the parts of a custom WHERE clause.
	 */
	private byte[][] whereChunks = new byte[32][];
	
	/**
	 * Accessor for backup action table.
	 */
	private TBackupAction baAccessor;
	
	/**
	 * Size of one part of a custom WHERE clause.
	 */
	private static final int CHUNK_SIZE = 1024;
	
	/**
	 * Statistics definitions accessor for HSM scoring table.
	 */
	private TStatHSMScoringDef cTStatHSMScoringDef;

	/**
	 * Maximum size of a statistic definition list WHERE clause.
	 */
	public static final int WHERE_CLAUSE_LENGTH = 32767;
	
    /**
     * Name of ID column.
     */
    public static final String ID_COLUMN_NAME = "statistic_id";

	/**
	 * Definition columns other than the custom WHERE clause text.
	 */
	private final static String COLUMNS_WITHOUT_TEXT =
		"stat_type, alert_id, largest_files, largest_dirs, "
		+ "least_accessed, oldest_backup, summary, "
		+ "size_distribution, group_by_owner, group_by_group, "
		+ "group_by_access, group_by_mod, group_by_creation, "
		+ "group_by_backup, daily_retention, weekly_retention, "
		+ "monthly_retention, largest_orphans, oldest_orphans, "
		+ "largest_file_types, win_only_file_type, has_backup_action, "
		+ "hsm_scoring";

	/**
	 * Custom WHERE clause column, appended only when the text is needed.
	 */
	private final static String TEXT_COLUMN = ", text";


	/**
	 * WHERE clause added to certain queries. This returns only the statistics which have data collection history,
	 * i.e., retention counts greater than zero.
	 */
	private final static String WHERE_STATS_HAVE_HISTORY =
		" where (daily_retention > 0 or weekly_retention > 0 or monthly_retention > 0) and stat_type in (";
	
	/**
	 * Updates the custom WHERE clause of a statistic.
	 */
	private final static String UPDATE_WHERE_CLAUSE =
		"update t_stat_definition set text = ? where statistic_id = ?";
 
	/**
	 * Class constructor.
	 * @param dbc open database connection
	 */
	public TStatDef(Connection dbc)	{
		super(dbc);
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "TStatDef", "dbc");
		}

		tableName = "t_stat_definition";
		cTStatHSMScoringDef = new TStatHSMScoringDef(dbc);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "TStatDef");
		}
	}
 
	/**
	 * Maps a list qualifier to the column it filters on; qualifier q reads index q - 10, so 10 is
	 * "summary" and 33 is "hsm_scoring". Several qualifiers share a column, and entries must stay
	 * in qualifier order because the index is the only link. Qualifier 31 maps to null.
	 */
	private static final String[] SELECTABLE_COLUMNS = {
		"summary",                  // 10
		"size_distribution",        // 11
		"group_by_owner",           // 12
		"group_by_group",           // 13
		"group_by_access",          // 14
		"group_by_mod",             // 15
		"group_by_creation",        // 16
		"group_by_backup",          // 17
		"largest_files",            // 18
		"largest_dirs",             // 19	
		"least_accessed",           // 20
		"oldest_backup",            // 21
		"largest_orphans",          // 22
		"oldest_orphans",           // 23
		"summary",                  // 24
		"group_by_owner",           // 25
		"largest_dirs",             // 26
		"summary",                  // 27
		"largest_files",            // 28
		"least_accessed",           // 29
		"size_distribution",        // 30
		null,                       // 31 - no column
		"largest_file_types",       // 32
		"hsm_scoring",              // 33
	};
	
	/**
	 * Returns a string which identifies the type of statistic being manipulated in error messages.
	 *  
	 * @param isConstraint <code>true</code> if this is a statistic constraint
	 * @return type of statistic higher level modules are manipulating
	 */
	public static String getObjectType(boolean isConstraint) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "getObjectType", "isConstraint");
		}

		String messageID;
		if (isConstraint) {
			messageID = "STS0098L";
		} else {
			messageID = "STS0097L";
		}
		String traceResult = MessageLog.getMessageNoID(messageID);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "getObjectType", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Extracts the statistics and constraints from the database for the given ID lists.
	 * See getStatDefs(CuStatDef, boolean, boolean) for details.
	 * @param statList statistics and constraints to get
	 * @return <code>statList</code> with the subset of input values which were found in the database
	 *         replaced with the collective data from the database
	 * @throws GeneralException database access failed
	 */
	public CuStatDef getStatDefs(CuStatDef statList) throws GeneralException	{
		return getStatDefs(statList, true, false);
	}
	
	/**
	 * Extracts the statistics and constraints from the database for the given ID lists. 
	 * Logs a message for each requested statistic and constraint that is not in the database.  
  	 * @param statList statistics and constraints to get;
	 * these identify the statistics/constraints by ID and type
	 * @param getBackupAction <code>true</code> if the backup actions are to be retrieved
	 * @param getConstraintThreshold true if the alert thresholds are to be retrieved with 
	 * the constraints
	 * @return <code>statList</code> with the subset of input values which were found in the database
	 *         replaced with the collective data from the database
	 * @throws GeneralException database access failed
	 */
	public CuStatDef getStatDefs(CuStatDef statList, boolean getBackupAction, boolean getConstraintThreshold) throws GeneralException {	

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "getStatDefs", "statList, getBackupAction, getConstraintThreshold");
		}

		boolean haveBackupAction = false;
		CuStatDef currStat;
		CuStatDef prevStat = null;
		StringBuffer buf = new StringBuffer(320);
		buf.append("select creator, name, ");
		buf.append(COLUMNS_WITHOUT_TEXT);
		buf.append(TEXT_COLUMN);
		buf.append(" from t_stat_definition where ");
		buf.append(ID_COLUMN_NAME);
		buf.append(" = ?");
		
		try {
			selectStmt = prepareStmt(buf.toString());
			cTStatHSMScoringDef.prepSelect();
			// Walks the singly linked list and unlinks entries whose ID is not in the table.
			// prevStat tracks the last kept entry so a removed entry is bypassed; when no entry
			// has been kept yet, the head itself moves forward, which is why the possibly changed
			// statList is what gets returned.
			for (currStat = statList; currStat != null; currStat = currStat.sdNext) {
				// entries of type 3 are left as they are
				if (currStat.sdType == 3) {
					prevStat = currStat;
					continue;
				}
				
				// The column index is reset before binding the ID and again before reading the
				// row, because setInt and the get methods advance the same shared counter.
				colIndex = 1;
				setInt(selectStmt, currStat.sdID);
				resultSet = selectStmt.executeQuery();
				if (nextResult()) {
					colIndex = 1;
					currStat.sdCreator = getString(resultSet);
					currStat.setSdName(getString(resultSet));
					// fetchDefinition overwrites sdType with the stored type, so the caller's type
					// is saved here and put back afterwards; the returned entry keeps the type it
					// was requested with.
					byte type = currStat.sdType;
					fetchDefinition(currStat, true);
					currStat.sdType = type;
					if (currStat.sdHasBackupAction) {
						haveBackupAction = true;
					}
					if (currStat.sdHSMScoring > 0) {
						cTStatHSMScoringDef.selectProfile(currStat.sdID, currStat);
					}
					prevStat = currStat;
				}
				else {
					MessageLog.logMessage("STS0014E", String.valueOf(currStat.sdID));
					if (prevStat == null) {
						statList = statList.sdNext;
					} else {
						prevStat.sdNext = currStat.sdNext;
					}
				}
				// The result set is closed for each ID because the same prepared statement is
				// executed once per list entry.
				closeResultSet();
			}
			closeSelect();
			cTStatHSMScoringDef.closeSelect();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "getStatDefs", e);
			}
			selectError(e);
		}
		
		// Backup actions are read only after the select loop and only if some kept entry has one,
		// so the extra accessor is not opened for lists without backup actions.
		if (haveBackupAction && getBackupAction) {
			getBackupActions(statList, getConstraintThreshold);
		}
		
		CuStatDef traceResult = statList;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "getStatDefs", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Extracts the backup actions from the database for a given statistic list.
	 * Retrieves the backup action of each statistic that has one.
	 * @param statList statistics and constraints retrieved from the database.
	 * @param getConstraintThreshold true if the alert thresholds are to be retrieved with the constraints.
	 * @throws GeneralException
	 */
	private void getBackupActions(CuStatDef statList, boolean getConstraintThreshold) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "getBackupActions", "statList, getConstraintThreshold");
		}
		BackupAction ba;
		TBackupAction baAccessor = null;
		TAlertDefinition adAccessor = null;
		
		try {
			baAccessor = new TBackupAction(dbc);
		    baAccessor.prepSelectByID();
			if (getConstraintThreshold) {
				adAccessor = new TAlertDefinition(dbc);
				adAccessor.prepGetThresholdByID();
			}
			while (statList != null) {
				if (statList.sdHasBackupAction) {
					ba = baAccessor.selectByID(statList.sdID);
					statList.sdBackupAction = ba;
					if (ba != null && getConstraintThreshold) {
						// The threshold read for the backup action's ID is stored shifted left by
						// one bit, so a stored threshold of 5 becomes 10 here.
						ba.baConstraintThreshold = adAccessor.getThresholdByID(ba.baID)<<1;
					}
				}
				statList = statList.sdNext;
			}
		} finally {
			if (baAccessor != null) {
				closeAccessor(baAccessor);
			}
			if (adAccessor != null) {
				closeAccessor(adAccessor);
			}
		}
		
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "getBackupActions");
		}
   }

	/**
	 * Retrieves the statistics definitions of the given types which keep history, i.e. have a retention count
	 * greater than zero. The definitions are returned in a linked list of CuStatDef instances. The custom WHERE
	 * clause is not retrieved.
	 * 
	 * @return linked list of the definitions found, null if none
	 * @param statTypes array of statistics types whose definitions are to be retrieved
	 * @throws GeneralException database access failed
	 */
	public CuStatDef getStatsWithHistory(byte[] statTypes) throws GeneralException {
		CuStatDef resultList;

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "getStatsWithHistory", "statTypes");
		}

		resultList = null;
		StringBuffer buffer = new StringBuffer(256);
		buffer.append("select ");
		buffer.append(ID_COLUMN_NAME);
		buffer.append(", ");
		buffer.append(COLUMNS_WITHOUT_TEXT);
		buffer.append(" from ");
		buffer.append(tableName);
		buffer.append(WHERE_STATS_HAVE_HISTORY);
		// Each requested type is quoted and followed by a comma, and the trailing comma is then
		// removed; for types {1, 2} this yields "in ('1','2')". An empty array removes the "("
		// from the WHERE clause instead, producing invalid SQL.
		for (int i = 0; i < statTypes.length; i++) {
			buffer.append('\'');
			buffer.append(statTypes[i]);
			buffer.append("',");
		}
		buffer.setLength(buffer.length()-1);
		buffer.append(')');
		selectStmt = prepareStmt(buffer.toString());

		try {
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while (nextResult()) {
				colIndex = 1;
				CuStatDef stat = new CuStatDef();
				stat.sdID = getInt(resultSet);
				// The select list omits the text column here, so the custom WHERE clause is left
				// unset on these entries.
				fetchDefinition(stat, false);
				// Rows are pushed onto the head of the list, so the returned list is in the
				// reverse of the order the rows were read.
				stat.sdNext = resultList;
				resultList = stat;
			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "getStatsWithHistory", e);
			}
			stmtType = 0;
			sqlError(e);
		}

		closeSelect();
		CuStatDef traceResult = resultList;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "getStatsWithHistory", traceResult);
		}
		return traceResult;
	}

	/**
	 * Retrieves columns from a result set into a CuStatDef instance.
	 * 
	 * @param stat statistic instance to hold definition of retrieved row. Caller is expected to supply the ID and
	 * linkage of this instance.
	 * @param getText <code>true</code> if custom WHERE clause is to be retrieved
	 * @throws SQLException error occurred fetching the data
	 * @throws GeneralException database access failed
	 */
	private void fetchDefinition(CuStatDef stat, boolean getText) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "fetchDefinition", "stat, getText");
		}

		// Reads columns in exactly the order of COLUMNS_WITHOUT_TEXT followed by TEXT_COLUMN; the
		// caller must first have positioned colIndex on stat_type, and any change to that constant
		// must be mirrored here and in insert.
		stat.sdType = getByte(resultSet);
		stat.sdAlertID = getInt(resultSet);
		stat.sdLargestFiles = getShort(resultSet);
		stat.sdLargestDirectories = getShort(resultSet);
		stat.sdLeastAccessed = getShort(resultSet);
		stat.sdOldestNotBackedUp = getShort(resultSet);
		stat.sdSummary = getBoolean(resultSet);
		stat.sdSizeDistribution = getBoolean(resultSet);
		stat.sdGroupByOwner = getBoolean(resultSet);
		stat.sdGroupByGroup = getBoolean(resultSet);
		stat.sdGroupByAccess = getBoolean(resultSet);
		stat.sdGroupByMod = getBoolean(resultSet);
		stat.sdGroupByCreation = getBoolean(resultSet);
		stat.sdGroupByBackup = getBoolean(resultSet);
		stat.sdDailyRetention = getShort(resultSet);
		stat.sdWeeklyRetention = getShort(resultSet);
		stat.sdMonthlyRetention = getShort(resultSet);
		stat.sdLargestOrphans = getShort(resultSet);
		stat.sdOldestOrphans = getShort(resultSet);
		stat.sdLargestFileTypes = getShort(resultSet);
		stat.sdWinOnlyFileType = getBoolean(resultSet);
		stat.sdHasBackupAction = getBoolean(resultSet);
		stat.sdHSMScoring = getShort(resultSet);

		if (getText) {
			stat.sdWhereClause = getBytes(resultSet);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "fetchDefinition");
		}
	}

	/**
	 * Creates an instance of EditableObjectProxy for this accessor.
	 * @param profile statistic/constraint profile
	 * @param isConstraint <code>true</code> if this is a statistic constraint
	 * @return instance of EditableObjectProxy
	 */
	private EditableObjectProxy makeProxy(Profile profile, boolean isConstraint) {
		return new EditableObjectProxy(this, profile, getObjectType(isConstraint));
	}

	/**
	 * Retrieves a statistic/constraint profile from the database. Fetches the profile with the given ID and 
	 * creates a statistic/constraint definition for it.
	 * @param profile statistic/constraint profile containing ID of profile to retrieve;
	 * the retrieved profile will be added to this instance
	 * @param isConstraint <code>true</code> if this is a statistic constraint
	 * @throws GeneralException  database access failed;
	 * the desired profile could not be found
	 */
	public void retrieve(Profile profile, boolean isConstraint) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "retrieve", "profile, isConstraint");
		}

		CuStatDef statDef = new CuStatDef();
		statDef.sdID = profile.ID;
		profile.definition = statDef;
		EditableObjectProxy proxy = makeProxy(profile, isConstraint);
		// Selects the definition columns plus the text for the profile's ID; fetchDefinition then
		// reads them in the same order.
		proxy.initSelect(COLUMNS_WITHOUT_TEXT + TEXT_COLUMN);
		try {
			fetchDefinition(profile.definition, true);
   			if (profile.definition.sdHSMScoring > 0) {
   				cTStatHSMScoringDef.prepSelect();
	   			cTStatHSMScoringDef.selectProfile(profile.ID, profile.definition);
   			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "retrieve", e);
			}
			stmtType = 0;
			sqlError(e);
		}
		// The HSM scoring statement is closed only when it was prepared, which depends on the same
		// sdHSMScoring test as above.
		if (profile.definition.sdHSMScoring > 0) {
			cTStatHSMScoringDef.closeSelect();
		}
		closeSelect();

		// Backup actions are fetched without constraint thresholds for a single retrieved profile.
		if (statDef.sdHasBackupAction) {
			getBackupActions(statDef, false);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "retrieve");
		}
	}
	
	/**
	 * Removes a statistic or constraint from the database.
	 * @param statisticID unique statistic identifier
	 * @param isConstraint <code>true</code> if this is a statistic constraint
	 * @throws GeneralException database access failed; no statistic/constraint with the 
	 * identifier exists in the database
	 */
	@Override
	public void deleteByID(int statisticID, boolean isConstraint) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "deleteByID", "statisticID, isConstraint");
		}

		// The HSM scoring rows for the ID are deleted before the definition row itself.
		cTStatHSMScoringDef.prepDelete();
		cTStatHSMScoringDef.deleteProfile(statisticID);
		cTStatHSMScoringDef.closeDelete();

		EditableObjectProxy proxy = makeProxy(null, isConstraint);
		proxy.deleteByID(statisticID, getIDColumnName());

		// Only constraints have their backup action rows deleted.
		if (isConstraint) {
			TBackupAction baAccessor = new TBackupAction(dbc);
			baAccessor.deleteByID(statisticID, false);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "deleteByID");
		}
  }
	
	/**
	 * Adds a statistic or constraint to the table. Also inserts to the backup actions table if the definition to 
	 * be inserted has a backup action.
	 * @param profile statistic profile and definition
	 * @throws GeneralException database access failed
	 */
	public void insert(Profile profile) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "insert", "profile");
		}

		CuStatDef definition = profile.definition;
		// A definition of type 4 is treated as a constraint when choosing the object type used in
		// messages.
		EditableObjectProxy proxy = makeProxy(profile, (definition.sdType == 4));
		proxy.initInsert(COLUMNS_WITHOUT_TEXT + TEXT_COLUMN);
		
		try {
			// Values are bound in the column order of COLUMNS_WITHOUT_TEXT followed by the text
			// column, matching fetchDefinition.
			setByte(insertStmt, definition.sdType);
			setInt(insertStmt, definition.sdAlertID);
			setShort(insertStmt, definition.sdLargestFiles);
			setShort(insertStmt, definition.sdLargestDirectories);
			setShort(insertStmt, definition.sdLeastAccessed);
			setShort(insertStmt, definition.sdOldestNotBackedUp);
			setBoolean(insertStmt, definition.sdSummary);
			setBoolean(insertStmt, definition.sdSizeDistribution);
			setBoolean(insertStmt, definition.sdGroupByOwner);
			setBoolean(insertStmt, definition.sdGroupByGroup);
			setBoolean(insertStmt, definition.sdGroupByAccess);
			setBoolean(insertStmt, definition.sdGroupByMod);
			setBoolean(insertStmt, definition.sdGroupByCreation);
			setBoolean(insertStmt, definition.sdGroupByBackup);
			setShort(insertStmt, definition.sdDailyRetention);
			setShort(insertStmt, definition.sdWeeklyRetention);
			setShort(insertStmt, definition.sdMonthlyRetention);
			setShort(insertStmt, definition.sdLargestOrphans);
			setShort(insertStmt, definition.sdOldestOrphans);
			setShort(insertStmt, definition.sdLargestFileTypes);
			setBoolean(insertStmt, definition.sdWinOnlyFileType);
			setBoolean(insertStmt, definition.sdHasBackupAction);
			setShort(insertStmt, definition.sdHSMScoring);
			setBytes(insertStmt, definition.sdWhereClause);
   			// A positive sdHSMScoring stores the scoring profile; otherwise any scoring rows left
   			// for this ID are removed so no stale profile remains.
   			if (definition.sdHSMScoring > 0) {
   				cTStatHSMScoringDef.prepInsert();
   				cTStatHSMScoringDef.insertProfile(profile.ID, definition);
	   			cTStatHSMScoringDef.closeInsert();
   			} else {
   				cTStatHSMScoringDef.prepDelete();
   				cTStatHSMScoringDef.deleteProfile(profile.ID);
	   			cTStatHSMScoringDef.closeDelete();
   			}
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "insert", e);
			}
			sqlError(e);
		}
		// The definition row is finished before the backup action is inserted, and the backup
		// action takes the profile's ID as its own ID.
		proxy.finishInsert();

		if (definition.sdHasBackupAction) {
			BackupAction backupAction = definition.sdBackupAction;
			backupAction.baID = profile.ID;
			TBackupAction baAccessor = new TBackupAction(dbc);
			baAccessor.insert(definition.sdBackupAction, false);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "insert");
		}
  	}
	
	/**
	 * Sets the custom WHERE clause of a statistic and commits the change.
	 * 
	 * @param statisticID statistic whose custom WHERE clause is set
	 * @param whereClause WHERE clause to store
	 * @throws GeneralException database access failed
	 */
	public void setWhereClause(int statisticID, byte[] whereClause) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "setWhereClause", "statisticID, whereClause");
		}
		updateStmt = prepareStmt(UPDATE_WHERE_CLAUSE);
		// Resets statement state before binding: the text is parameter 1 and the statistic ID
		// parameter 2, following UPDATE_WHERE_CLAUSE.
		stmtPhase = 0;
		colIndex = 1;

		try {
			setBytes(updateStmt, whereClause);
			setInt(updateStmt, statisticID);
			executeUpdate(updateStmt);
			
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "setWhereClause", e);
			}
			stmtType = 2;
			sqlError(e);
		} 

		// The change is committed immediately, so it does not wait for any outer unit of work.
		commit();
		closeUpdate();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "setWhereClause");
		}  
	}

	/**
	 * Retrieves the list of definitions having the attributes specified in the list request. Called in response to a
	 * list request from the GUI.
	 * 
	 * @param requestData criteria for the list
	 * @return names of statistics or constraints having the attributes requested
	 * @throws GeneralException can't fetch rows from database
	 */
	public NameList selectNames(GuiListReq requestData) throws GeneralException {
		CreatorNameListProxy proxy = new CreatorNameListProxy(this, requestData);
		return proxy.select();
	}
	
    /**
     * Returns the name of the ID column used for generating the list of object 
     * types. All access classes that may be queried for a NameListReqData must 
     * implement this method.
     * 
     * @return name of the ID column
     */
    public String getIDColumnName() {
        return ID_COLUMN_NAME;
    }
	
	/**
	 * Returns the names of the additional columns queried for the list operation: the statistic type.
	 */
	public String additionalColumnNames() {
		return "stat_type";
	}
	
	/**
	 * Adds qualifications to a WHERE clause. Called if a list of statistics is requested subject to qualifications.
	 * Unknown qualifiers add nothing.
	 *
	 * @param	buf buffer containing WHERE clause
	 * @param	qualifier column qualifier; SELECTABLE_COLUMNS holds the column of qualifier 10 at index 0,
	 * of qualifier 11 at index 1 and so on
	 */
	private void addQualifications(StringBuffer buf, short qualifier) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "addQualifications", "buf, qualifier");
		}

		String column;

		try {
			// A qualifier below 10 or above 33 falls outside the array; the caught exception makes
			// it add nothing to the clause, so unknown qualifiers are ignored instead of failing
			// the list request.
			column = SELECTABLE_COLUMNS[qualifier - 10];
		} catch (ArrayIndexOutOfBoundsException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(TStatDef.class.getName(), "addQualifications", e);
			} 

			if (TraceLogger.enableTrace) {
				TraceLogger.exit(TStatDef.class.getName(), "addQualifications");
			}
			return;
		}
		
		// adds columns to the qualified list
		buf.append(" AND ");
		buf.append(column);

		// sets operand: count columns need a positive value, flag columns must be set
		if (qualifier == 18 || 
		    qualifier == 19 ||
		    qualifier == 32 ||
		    qualifier == 20 ||
		    qualifier == 21 ||
		    qualifier == 22 ||
		    qualifier == 23 ||
		    qualifier == 26 ||
		    qualifier == 28 ||
		    qualifier == 29 ||
		    qualifier == 33) {
			// These qualifiers name count columns (largest files, dirs, file types, least
			// accessed, oldest backup, orphans, HSM scoring), which are selected when non-zero;
			// every other qualifier names a flag column compared with '1'. A new qualifier for a
			// count column must be added here as well as to SELECTABLE_COLUMNS.
			buf.append(" > 0");
		} else {
			buf.append(" = '1'");
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "addQualifications");
			}
	}

	/**
	 * Adds the WHERE clause to a list SQL statement. Called in response to a list request from the GUI.
	 * 
	 * @param requestData criteria for the list
	 * @param buf WHERE clause is added here
	 */
	public void appendWhereClause(GuiListReq requestData, StringBuffer buf) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "appendWhereClause", "requestData, buf");
		}

		buf.append(" WHERE stat_type ");
		
		// List 23 selects type 4 definitions and takes no qualifiers; list 41 selects type 5; any
		// other list selects types 1 and 2. A qualifier of zero or less adds no filter.
		if (requestData.listRequested == 23) {
			buf.append("= '");
			buf.append(Integer.toString(4));
			buf.append('\'');
		} else if (requestData.listRequested == 41) {
				buf.append("= '");
				buf.append(Integer.toString(5));
				buf.append('\'');
				if (requestData.qualifier > 0){
					addQualifications(buf, requestData.qualifier); 
				}
		} else {
			buf.append("IN ('");
			buf.append(Integer.toString(1)); 
			buf.append("', '");
			buf.append(Integer.toString(2));
			buf.append("')");
			if (requestData.qualifier > 0){
				addQualifications(buf, requestData.qualifier); 
			}
		}
		

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "appendWhereClause");
		}
	}

	/**
	 * Retrieves data from a result set row pertaining to an extended list request by the GUI. The statistic type
	 * of the current row is stored in the given NameList instance. 
	 * 
	 * @param element new NameList instance; fetched row will be added to this NameList instance. Its ID field was set
	 * from a previous result set's first column.
	 * @throws SQLException error occurred fetching the data
	 */
	public void retrieveAdditionalColumns(NameList element) throws SQLException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(TStatDef.class.getName(), "retrieveAdditionalColumns", "element");
		}

		// Reads the stat_type column named by additionalColumnNames into the element's second ID.
		element.nlID2 = getByte(resultSet);

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TStatDef.class.getName(), "retrieveAdditionalColumns");
		}
	}

	/**
	 * Scopes out and adds qualifiers if a list has to be done with qualified items.
	 * @param requestData original request
	 * @param element name list element for the object being qualified 
	 */
	public void addQualifiers(GuiListReq requestData, NameList element) {

		// no qualifiers here 
	}
	
	/**
	 * Closes an accessor. Discards any exception. Should only be used for a select-only call.
	 * @param accessor instance of a repository accessor
	 */
	private void closeAccessor(RepositoryAccessor accessor) {
		// Only closes the select statement, so this is suitable only for accessors that ran
		// selects.
		try {
			accessor.closeSelect();
		} catch (GeneralException ignored) {}
	}
}
