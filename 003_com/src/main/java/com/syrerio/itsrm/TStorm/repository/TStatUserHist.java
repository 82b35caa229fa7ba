package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * TStatUserHist provides access to the T_STAT_*_HIST tables.
 */
public class TStatUserHist extends RepositoryAccess
{
	/**
	 * Prepared by prepUserHistAging or prepGroupHistAging and closed, then set to null, in
	 * closeDelete.
	 */
	private PreparedStatement deleteNoSpaceStmt;
	private PreparedStatement selectUniqueStmt;
	private PreparedStatement selectFSIDStmt;
	
	/**
	 * A single reusable record for no-space entries. It is created once, with an accumulation
	 * count of 1, and only its identity, filesystem, statistic and time change between rows.
	 */
	private SUGHist statBuffer;
	
	/**
	 * Finds users who have rows for this filesystem and statistic but none at the given scan time.
	 * Each such user is given a zero-usage record for that scan.
	 */
	private final static String FETCH_NO_SPACE_USERS = "select distinct(user_id) from t_stat_user_hist a where filesystem_id = ? and statistic_id = ? and not exists (select 1 from t_stat_user_hist where filesystem_id = a.filesystem_id and statistic_id = a.statistic_id and user_id = a.user_id and statistic_time = ?)";
	
	private final static String FETCH_UNIQUE_USER_HIST = "select total_size, file_count from t_stat_user_hist where user_id = ? and filesystem_id = ? and statistic_id = ? and statistic_type = ? and statistic_time = ?";
	
	private final static String FETCH_USER_ACCUMULATORS = "select user_id, filesystem_id, statistic_id, statistic_time, statistic_type, total_size, file_count, accum_count from t_stat_user_hist where statistic_type = ? and statistic_time <> ? and accum_count > 0";
	
	//get all the objects for averaging based on sugType and time
	private final static String FETCH_FSIDBYSTATTYPETIME = "select distinct user_id, filesystem_id, statistic_id, statistic_type  from t_stat_user_hist where statistic_type = ? and statistic_time <> ? and accum_count > 0 and filesystem_id = ?";
	
	//get all FSIDs based on sugType
	private final static String FETCH_DISTINCT_FSID = "select distinct filesystem_id from t_stat_user_hist where statistic_type = ? and accum_count > 0";
	
	private final static String INSERT_USER_HIST_AVG = "insert into t_stat_user_hist (user_id, filesystem_id, statistic_id, statistic_type, statistic_time, total_size, file_count,accum_count) select user_id, filesystem_id, statistic_id, '";
	/**
	 * The select copies the identity columns and stores sizes divided by accum_count, with integer
	 * division (total 300 over 4 scans gives 75). The new row has accum_count 0, so it drops out
	 * of every "accum_count > 0" query and is never averaged again.
	 */
	private final static String RESTOF_INSERT_USER_HIST_AVG = "', total_size/accum_count ,file_count/accum_count ,0 from \tt_stat_user_hist where user_id = ? and filesystem_id = ?  and statistic_id = ? and statistic_type = ? and statistic_time <> ? and accum_count > 0 ";
		
	private final static String INSERT_USER_HIST = "insert into t_stat_user_hist (user_id, filesystem_id, statistic_id, statistic_type, statistic_time, total_size, file_count, accum_count) values (?,?,?,?,?,?,?,?)";
	
	/**
	 * The key has no statistic_time, so there is one running accumulator per user, filesystem,
	 * statistic and type. Each scan adds its size and count and bumps accum_count by one.
	 */
	private final static String INCREMENT_USER_ACCUMULATORS = "update t_stat_user_hist set total_size = (total_size + ?), file_count = (file_count + ?), accum_count = (accum_count + 1) where user_id = ? and filesystem_id = ? and statistic_id = ? and statistic_type = ?";
	
	/**
	 * The timestamp is the first placeholder and the identity comes after it. resetAccumulator
	 * binds them in that order.
	 */
	private final static String RESET_USER_ACCUMULATORS = "update t_stat_user_hist set total_size = 0, file_count = 0, accum_count = 0, statistic_time = ? where user_id = ? and filesystem_id = ? and statistic_id = ? and statistic_type = ?";
	
	private final static String DELETE_USER_HIST_BY_FS = "delete from t_stat_user_hist where filesystem_id = ?";
	
	private static String deleteNoSpaceUsers;
	
	public TStatUserHist(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "TStatUserHist", "dbc");
		
		this.tableName = "t_stat_user_hist";
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "TStatUserHist");
	}
	
	/**
	 * Deletes every row of a filesystem and statistic when no row for that pair has a positive
	 * size or file count. The alias "a" must match the alias passed to generateAliasedDelete in
	 * the static block.
	 */
	private final static String DELETE_NO_SPACE_USERS_WHERE = " where a.filesystem_id = ? and a.statistic_id = ? and not exists (select 1 from t_stat_user_hist b where b.filesystem_id = a.filesystem_id and b.statistic_id = a.statistic_id and (b.total_size > 0 or b.file_count > 0))";
	/**
	 * Same condition as the aliased form, but the outer table is referenced by its own name. It is
	 * used with the unaliased delete built for Cloudscape.
	 */
	private final static String DELETE_NO_SPACE_USERS_WHERE_CS = " where filesystem_id = ? and statistic_id = ? and not exists (select 1 from t_stat_user_hist b where b.filesystem_id = t_stat_user_hist.filesystem_id and b.statistic_id = t_stat_user_hist.statistic_id and (b.total_size > 0 or b.file_count > 0))";
	
	private final static String AGE_OFF_USER_HIST = "delete from t_stat_user_hist where filesystem_id = ? and statistic_id = ? and statistic_type = ? and statistic_time < ?";
	
	private final static String FETCH_NO_SPACE_GROUPS = "select distinct(group_id) from t_stat_group_hist a where filesystem_id = ? and statistic_id = ? and not exists (select 1 from t_stat_group_hist where filesystem_id = a.filesystem_id and statistic_id = a.statistic_id and group_id = a.group_id and statistic_time = ?)";
	
	private final static String FETCH_UNIQUE_GROUP_HIST = "select total_size, file_count from t_stat_group_hist where group_id=? and filesystem_id = ? and statistic_id = ? and statistic_type = ? and statistic_time = ?";
	
	private final static String FETCH_GROUP_ACCUMULATORS = "select group_id, filesystem_id, statistic_id, statistic_time, statistic_type, total_size, file_count, accum_count from t_stat_group_hist where statistic_type = ? and statistic_time <> ? and accum_count > 0";
	
	private final static String INSERT_GROUP_HIST = "insert into t_stat_group_hist (group_id, filesystem_id, statistic_id, statistic_type, statistic_time, total_size, file_count, accum_count) values (?,?,?,?,?,?,?,?)";
	
	private final static String INCREMENT_GROUP_ACCUMULATORS = "update t_stat_group_hist set total_size = (total_size + ?), file_count = (file_count + ?), accum_count = (accum_count + 1) where group_id = ? and filesystem_id = ? and statistic_id = ? and statistic_type = ?";
	
	private final static String RESET_GROUP_ACCUMULATORS = "update t_stat_group_hist set total_size = 0, file_count = 0, accum_count = 0, statistic_time = ? where group_id = ? and filesystem_id = ? and statistic_id = ? and statistic_type = ?";

	private final static String DELETE_GROUP_HIST_BY_FS = "delete from t_stat_group_hist where filesystem_id = ?";
	
	private static String deleteNoSpaceGroups;
	
	private final static String DELETE_NO_SPACE_GROUPS_WHERE = " where a.filesystem_id = ? and a.statistic_id = ? and not exists (select 1 from t_stat_group_hist b where b.filesystem_id = a.filesystem_id and b.statistic_id = a.statistic_id and (b.total_size > 0 or b.file_count > 0))";
	private final static String DELETE_NO_SPACE_GROUPS_WHERE_CS = " where filesystem_id = ? and statistic_id = ? and not exists (select 1 from t_stat_group_hist b where b.filesystem_id = t_stat_group_hist.filesystem_id and b.statistic_id = t_stat_group_hist.statistic_id and (b.total_size > 0 or b.file_count > 0))";
	
	private final static String AGE_OFF_GROUP_HIST = "delete from t_stat_group_hist where filesystem_id = ? and statistic_id = ? and statistic_type = ? and statistic_time < ?";
	
	/**
	 * Chooses the no-space delete text once per class load. Cloudscape gets an unaliased delete
	 * with the table-qualified WHERE, and other databases get alias "a". Pairing a WHERE text with
	 * the other delete form would leave its correlation name undefined.
	 */
	static
	{
		if (SQLUtil.isCloudscape())
		{
			String deleteClause = SQLUtil.generateAliasedDelete("t_stat_user_hist", "");
			deleteNoSpaceUsers = deleteClause + DELETE_NO_SPACE_USERS_WHERE_CS;
			
			deleteClause = SQLUtil.generateAliasedDelete("t_stat_group_hist", "");
			deleteNoSpaceGroups = deleteClause + DELETE_NO_SPACE_GROUPS_WHERE_CS;
		}
		else
		{
			String deleteClause = SQLUtil.generateAliasedDelete("t_stat_user_hist", "a");
			deleteNoSpaceUsers = deleteClause + DELETE_NO_SPACE_USERS_WHERE;
			
			deleteClause = SQLUtil.generateAliasedDelete("t_stat_group_hist", "a");
			deleteNoSpaceGroups = deleteClause + DELETE_NO_SPACE_GROUPS_WHERE;
		}
	}
	
	/*
	 * User History
	 */
	
	/**
	 * Prepares a connection for saving to the T_STAT_USER_HIST.
	 * 
	 * <p>NOTE: This function can only operate on one table at a time.
	 * 
	 * @exception GeneralException Thrown only if prepareStmt fails.
	 */
	public void prepUserHistSave() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepUserHistSave", "");
		
		this.tableName = "t_stat_user_hist";
		// Replaces the shared insert and update statements. Any statements prepared for the group
		// table or for averaging are no longer referenced after this.
		insertStmt = prepareStmt(INSERT_USER_HIST);
		updateStmt = prepareStmt(INCREMENT_USER_ACCUMULATORS);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepUserHistSave");
	}
	
	/*
	 * Group History
	 */ 
	
	/**
	 * Prepares a connection for saving to the T_STAT_GROUP_HIST.
	 * 
	 * <p>NOTE: This function can only operate on one table at a time.
	 * 
	 * @exception GeneralException Thrown only if prepareStmt fails.
	 */
	public void prepGroupHistSave() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepGroupHistSave", "");
		
		this.tableName = "t_stat_group_hist";
		insertStmt = prepareStmt(INSERT_GROUP_HIST);
		updateStmt = prepareStmt(INCREMENT_GROUP_ACCUMULATORS);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepGroupHistSave");
	}
	
	/**
	 * Closes only the insert and update statements. Select and delete statements need their own
	 * close calls.
	 */
	public void closeHistSave() throws GeneralException
	{	
		closeInsert();
		closeUpdate();
	}
	
	/**
	 * Saves historical information on a stat definition for up to each of the 
	 * daily, weekly and monthly retentions.  
	 * 
	 * @param statDef
	 * @param statList
	 * @param scanTime time of last scan to be used for the timestamp
	 * @exception GeneralException Thrown only if a database error occurs.
	 */
	public void saveHist(CuStatDef statDef, SUGHist statList, long scanTime) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "saveHist", "statDef, statList, scanTime");
		try
		{
			SUGHist stat = statList;
			while (stat != null)
			{			
				if (statDef.sdDailyRetention > 0)
				{
					stat.sugTimestamp = scanTime;
					stat.sugType = 0;
					insertHist(stat);
					// Commits each daily insert at once, so a later failure in the weekly or
					// monthly update does not roll it back.
					commit();
				}				
				if (statDef.sdWeeklyRetention > 0)
				{
					stat.sugType = 3;
					// updateHist inserts a new accumulator if no existing row matches. On that
					// path it also sets this record's sugAccumCount to 1.
					updateHist(stat);
				}				
				if (statDef.sdMonthlyRetention > 0)
				{	
					stat.sugType = 4;
					updateHist(stat);
				}	
				stat = stat.sugNext;
			}
		} 
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "saveHist", e);
			MessageLog.logMessage("STS0025E");
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "saveHist");
	}
	
	/**
	 * Collects, filesystem by filesystem, the accumulator records of the given type
	 * that are to be averaged.
	 * @param stat
	 * @return Vector list of stats holding the identity of each record found
	 * @throws GeneralException
	 */
	public Vector getFSIDsBySugType(SUGHist stat) throws GeneralException
	{					
		Vector fsIDVect = new Vector(100,100);
		Vector fsIDVect2 = new Vector(100, 100);
				
		try 
		{
			this.stmtPhase = 0;
			this.colIndex = 1;
			setByte(selectFSIDStmt, stat.sugType);			
			this.stmtPhase = 3;
			ResultSet fsIDs = selectFSIDStmt.executeQuery();
			
			this.stmtPhase = 1;
			while (fsIDs.next())
			{				
				fsIDVect2.add(fsIDs.getObject(1));
			}
		
			// This closes the statement itself, so prepUserAverages must run again before this
			// method can be called a second time.
			selectFSIDStmt.close();
			
			int vectorSize = fsIDVect2.size();
			for(int i = 0; i < vectorSize; i++)
			{
				//execute the selectall stmt by sugType and fsID
				this.stmtPhase = 0;
				this.colIndex = 1;
				// The binding order is type, then the excluded time, then filesystem, which
				// matches the placeholders of FETCH_FSIDBYSTATTYPETIME.
				setByte(selectStmt, stat.sugType);
				setTimestamp(selectStmt, stat.sugTimestamp);
				// The set helpers advance colIndex themselves. This direct JDBC call has to
				// advance it by hand.
				selectStmt.setObject(colIndex++, fsIDVect2.elementAt(i));
				this.stmtPhase = 3;
				resultSet = selectStmt.executeQuery();			
				this.stmtPhase = 1;
				while (resultSet.next())
				{
					this.colIndex = 1;
					SUGHist hist = new SUGHist();
					hist.sugIdentity = new UserOrGroup();
					hist.sugIdentity.ugID = getInt(resultSet);
					hist.sugFilesystemID = getInt(resultSet);
					hist.sugStatisticID = getInt(resultSet);
					hist.sugType = getByte(resultSet);
					fsIDVect.add(hist);
				}
				
				resultSet.close();
			}
			fsIDVect2 = null;
			// selectStmt is closed here as well. Only the insert and update statements from
			// prepUserAverages stay usable afterwards.
			selectStmt.close();
								
		} catch (SQLException sqe) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "saveHist", sqe);
			MessageLog.logMessage("STS0025E");
			sqlError(sqe);
		}
		finally {
	          try {
	            if (resultSet!=null) resultSet.close();
	            if (selectStmt!=null) selectStmt.close();
	          } catch (SQLException ignoer) {

	          }
		}
		return fsIDVect;
	}
		
	/**
	 * This method will insert the new averaged value into the history table
	 * 
	 * @param newStat
	 * @param sugType
	 * @throws GeneralException
	 */
	public void insertHistAvg(SUGHist newStat, byte sugType) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "insertHist", "stat");
		
		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(insertStmt, newStat.sugIdentity.ugID);			
			setInt(insertStmt, newStat.sugFilesystemID);
			setInt(insertStmt, newStat.sugStatisticID);
			setByte(insertStmt, sugType);
			setTimestamp(insertStmt, newStat.sugTimestamp);
			executeUpdate(insertStmt);
			// Each averaged insert is committed on its own.
			commit();
		} catch( SQLException e ){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "insertHist", e);
			stmtType = 1;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "insertHist");
	}
	
	/**
	 * Insert a new historical record.
	 * 
	 * @param stat needs to contain at least the identity information for this new record.
	 * @exception GeneralException Thrown only if a database error occurs.
	 */
	public void insertHist(SUGHist stat) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "insertHist", "stat");
		
		try {
			stmtPhase = 0;
			colIndex = 1;
			// Binding follows the INSERT column order: identity, time, size, count, then
			// accumulation count.
			setIdentity(insertStmt, stat);
			setTimestamp(insertStmt, stat.sugTimestamp);
			setLong(insertStmt, stat.sugTotalSize);
			setLong(insertStmt, stat.sugFileCount);
			setShort(insertStmt, stat.sugAccumCount);
			executeUpdate(insertStmt);
		} catch( SQLException e ){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "insertHist", e);
			stmtType = 1;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "insertHist");
	}
	
	/**
	 * Adds this scan's size and count to the matching accumulator. If the update count is anything
	 * other than 1, it inserts a new accumulator row whose count starts at 1.
	 */
	private void updateHist(SUGHist stat) throws SQLException, GeneralException 
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "updateHist", "stat");
		
		stmtType = 2;
		stmtPhase = 0;
		colIndex = 1;
		// Size and count come before the identity, to match the placeholder order of
		// INCREMENT_*_ACCUMULATORS.
		setLong(updateStmt, stat.sugTotalSize);
		setLong(updateStmt, stat.sugFileCount);
		setIdentity(updateStmt, stat);
		int updateCount = executeUpdate(updateStmt);
		if (updateCount != 1)
		{
			stat.sugAccumCount = 1;
			insertHist(stat);
		}
		commit();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "updateHist");
	}
	
	/**
	 * Binds user or group, filesystem, statistic and type, in that order, starting at the current
	 * colIndex. Callers must set colIndex beforehand.
	 */
	private void setIdentity(PreparedStatement pStmt, SUGHist stat) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "setIdentity", "pStmt, stat");
		
		setInt(pStmt, stat.sugIdentity.ugID);
		setInt(pStmt, stat.sugFilesystemID);
		setInt(pStmt, stat.sugStatisticID);
		setByte(pStmt, stat.sugType);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "setIdentity");
	}
	
	/**
	 * Prepares the connection for removing information from the T_STAT_USER_HIST table relating
	 * to the Filesystem for which Historical information is being removed from.
	 * 
	 * <p>NOTE: This function can only operate on one table at a time.
	 * 
	 * @exception GeneralException Thrown only if a database error occurs.
	 */
	public void prepUserHistAging() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepUserHistAging", "");
		
		this.tableName = "t_stat_user_hist";
		deleteStmt = prepareStmt(AGE_OFF_USER_HIST);
		deleteNoSpaceStmt = prepareStmt(deleteNoSpaceUsers);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepUserHistAging");
	}
	
	/**
	 * Prepares the connection for removing information from the T_STAT_GROUP_HIST table relating
	 * to the Filesystem for which Historical information is being removed from.
	 * 
	 * <p>NOTE: This function can only operate on one table at a time.
	 * 
	 * @exception GeneralException Thrown only if a database error occurs.
	 */
	public void prepGroupHistAging() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepGroupHistAging", "");
		
		this.tableName = "t_stat_group_hist";
		deleteStmt = prepareStmt(AGE_OFF_GROUP_HIST);
		deleteNoSpaceStmt = prepareStmt(deleteNoSpaceGroups);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepGroupHistAging");
	}
	
	public void closeHistAge() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "closeHistAge", "");
		
		closeDelete();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "closeHistAge");
	}
	
	/**
	 * Deletes records from the History tables based on the input Stat Definition and Filesystem.
	 * Delete all records with timestamps older then scantime - retention (in weeks or months).
	 * Note: For daily records, the retention is the number of days.
	 * 
	 * @param statDef CuStatDef
	 * @param fs filesystem
	 * @exception GeneralException Thrown only if a database error occurs.
	 */
	public void ageHist(CuStatDef statDef, Filesystem fs) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "ageHist", "statDef, fs");
		
		GregorianCalendar calendar = new GregorianCalendar();
		// Ages are measured from the filesystem's last scan, not from the current clock.
		Date scanTime = new Date(fs.fsScanTime);
		try
		{
			if (statDef.sdDailyRetention != 0)
				ageOff(calendar, scanTime, statDef, fs, (byte)0, statDef.sdDailyRetention, Calendar.DATE);
			
			if (statDef.sdWeeklyRetention != 0)
				ageOff(calendar, scanTime, statDef, fs, (byte)1, statDef.sdWeeklyRetention*7, Calendar.DATE);
			
			if (statDef.sdMonthlyRetention != 0)
				ageOff(calendar, scanTime, statDef, fs, (byte)2, statDef.sdMonthlyRetention, Calendar.MONTH);
			
			// Runs after the age-off deletes, so it sees only the rows that survived them. It then
			// removes whole filesystem and statistic pairs that no longer have any usage.
			this.colIndex = 1;
			setStatIDs(deleteNoSpaceStmt, statDef, fs);
			executeUpdate(deleteNoSpaceStmt);
			commit();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "ageHist", e);
			stmtType = 3;
			MessageLog.logMessage("STS0027E");
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "ageHist");
	}
	
	/**
	 * Works on the calendar passed in, and resets it from scanTime each time. Without that reset,
	 * successive calls would stack their offsets.
	 */
	private void ageOff(Calendar calendar, Date scanTime, CuStatDef statDef, Filesystem fs, byte statType, int retention, int unit) throws SQLException, GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "ageOff", "calendar, scanTime, statDef, fs, statType, retention, unit");
		
		this.colIndex = 1;
		setStatIDs(deleteStmt, statDef, fs);
		setByte(deleteStmt, statType);
		calendar.setTime(scanTime);
		// Calendar clamps to month ends. With 1 month of retention, a scan on 31 March gives a
		// cutoff at the end of February.
		calendar.add(unit, -retention);
		setTimestamp(deleteStmt, calendar.getTime().getTime());
		executeUpdate(deleteStmt);
		commit();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "ageOff");
	}
	
	/**
	 * Binds filesystem ID, then statistic ID. This is the leading order of every WHERE clause that
	 * uses it.
	 */
	private void setStatIDs(PreparedStatement pStmt, CuStatDef statDef, Filesystem fs) throws SQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "setStatIDs", "pStmt, statDef, fs");
		
		this.stmtPhase = 0;
		setInt(pStmt, fs.fsID);
		setInt(pStmt, statDef.sdID);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "setStatIDs");
	}
	
	/**
	 * Prepares the database connection for finding no space users.
	 * 
	 * @exception GeneralException Thrown if a database error occurs.
	 */
	public void prepNoSpaceUserAdds() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepNoSpaceUserAdds", "");
		
		// Prepare for inserting records.
		prepUserHistSave();
		
		// Prepare for finding no space users.
		selectStmt = prepareStmt(FETCH_NO_SPACE_USERS);
		
		// Prepare other storage.
		prepNoSpaceAdds();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepNoSpaceUserAdds");
	}
	
	/**
	 * Prepares the database connection for finding no space groups.
	 * 
	 * @exception GeneralException Thrown if a database error occurs.
	 */
	public void prepNoSpaceGroupAdds() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepNoSpaceGroupAdds", "");
		
		// Prepare for inserting records.
		prepGroupHistSave();
		
		// Prepare for finding no space groups.
		selectStmt = prepareStmt(FETCH_NO_SPACE_GROUPS);
		
		// Prepare other storage.
		prepNoSpaceAdds();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepNoSpaceGroupAdds");
	}
	
	private void prepNoSpaceAdds()
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepNoSpaceAdds", "");
		
		// The buffer is kept across calls. Its size and file count are never set here, so they
		// keep the SUGHist defaults.
		if (statBuffer == null)
		{
			statBuffer = new SUGHist();
			statBuffer.sugIdentity = new UserOrGroup();
			statBuffer.sugAccumCount = 1;
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepNoSpaceAdds");
	}
	
	/**
	 * Closes the statements used for adding no space records.
	 * 
	 * @exception GeneralException Thrown if a database error occurs.
	 */
	public void closeNoSpaceAdds() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "closeNoSpaceAdds", "");
		
		closeHistSave();
		closeSelect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "closeNoSpaceAdds");
	}
	
	/**
	 * Creates records for no space users or groups.
	 * 
	 * @param statDef
	 * @param fs
	 * @exception GeneralException Thrown if a database error occurs.
	 */
	public void addNoSpaceHist(CuStatDef statDef, Filesystem fs) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "addNoSpaceHist", "statDef, fs");
		
		statBuffer.sugFilesystemID = fs.fsID;
		statBuffer.sugTimestamp = fs.fsScanTime; 
		statBuffer.sugStatisticID = statDef.sdID;
		
		try
		{
			// Get all users OR groups without space.
			this.colIndex = 1;
			setStatIDs(selectStmt, statDef, fs);
			// This is the third placeholder of the no-space query. It excludes IDs that already
			// have a row at this scan time.
			setTimestamp(selectStmt, statBuffer.sugTimestamp);
			this.stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			
			// Add a record for entity without space.
			while (nextResult())
			{
				// Create the needed information and save it.
				this.stmtPhase = 1;
				statBuffer.sugIdentity.ugID = resultSet.getInt(1);
				// Reuses the shared buffer as a one-element list. saveHist rewrites its type on
				// each pass, and its sugNext is never set here.
				saveHist(statDef, statBuffer, fs.fsScanTime);
			}
			
			closeResultSet();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "addNoSpaceHist", e);
			stmtType = 0;
			MessageLog.logMessage("STS0028E");
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "addNoSpaceHist");
	}
	
	/**
	 * Deletes all of the user historical information from the repository for the filesystems passed in
	 * @param fsList
	 * @throws GeneralException
	 */
	public void deleteUserHist(Filesystem fsList) throws GeneralException
	{	
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "deleteUserHist", "fsList");
			
		this.tableName = "t_stat_user_hist";
		// The statement is run for the filesystems passed in, and removes every type and time for
		// each of them.
		deleteStats(DELETE_USER_HIST_BY_FS, fsList);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "deleteUserHist");
	}
	
	/**
	 * Deletes all of the groups historical information from the repository for the filesystems passed in
	 * @param fsList
	 * @throws GeneralException
	 */
	public void deleteGroupHist(Filesystem fsList) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "deleteGroupHist", "fsList");
		
		this.tableName = "t_stat_group_hist";
		deleteStats(DELETE_GROUP_HIST_BY_FS, fsList);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "deleteGroupHist");
	}
	
	
	/*
	 * Average support
	 */
	/**
	 * Prepares for averaging the user historical records.
	 * 
	 * @param stat supplies the statistic type of the averaged records
	 * @param date statistic time of the averaged records
	 * @throws GeneralException
	 */
	public void prepUserAverages(SUGHist stat, String date) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepUserAverages", "");
		
		this.tableName = "t_stat_user_hist";
		selectStmt = prepareStmt(FETCH_FSIDBYSTATTYPETIME);
		selectFSIDStmt = prepareStmt(FETCH_DISTINCT_FSID);
		// After the averages are inserted, the update zeroes the accumulators through
		// resetAccumulator.
		updateStmt = prepareStmt(RESET_USER_ACCUMULATORS);
		// the date is embedded as a literal, so quotes in it are escaped
		String insertSQL = INSERT_USER_HIST_AVG + stat.sugType + "','" + String.valueOf(date).replace("'", "''") + RESTOF_INSERT_USER_HIST_AVG;
		insertStmt = prepareStmt(insertSQL);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepUserAverages");
	}
	
	/**
	 * Prepares for averaging the group historical records.
	 * 
	 * @throws GeneralException
	 */
	public void prepGroupAverages() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "prepGroupAverages", "");
		
		this.tableName = "t_stat_group_hist";
		// The group path selects all accumulators in one query and inserts through the plain
		// history insert. It does not use the per-filesystem search.
		selectStmt = prepareStmt(FETCH_GROUP_ACCUMULATORS);
		insertStmt = prepareStmt(INSERT_GROUP_HIST);
		updateStmt = prepareStmt(RESET_GROUP_ACCUMULATORS);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "prepGroupAverages");
	}
	
	/**
	 * Closes the statements used for averaging.
	 * 
	 * @exception GeneralException If a database error occurs.
	 */
	public void closeAverages() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "closeAverages", "");
		
		closeSelect();
		closeInsert();
		closeUpdate();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "closeAverages");
	}
	
	/**
	 * Gathers a list of the accumulator records for averaging.
	 * 
	 * @param stat
	 * @throws GeneralException
	 */
	public void execSelect(SUGHist stat) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "execSelect", "stat");
		
		try
		{
			closeResultSet();
			this.stmtPhase = 0;
			this.colIndex = 1;
			setByte(selectStmt, stat.sugType);
			setTimestamp(selectStmt, stat.sugTimestamp);
			this.stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "execSelect", e);
			stmtType = 0;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "execSelect");
	}
	
	/**
	 * Fetches each accumulator stat record.
	 * 
	 * @param stat
	 * @throws GeneralException
	 */
	public boolean fetchAccumulator(SUGHist stat) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "fetchAccumulator", "stat");
		
		boolean traceResult = false;
		try
		{
			traceResult = fetchRow(stat);
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TStatUserHist.class.getName(), "fetchAccumulator", traceResult);
			return traceResult;
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "fetchAccumulator", e);
			stmtType = 0;
			sqlError(e);
		}
		
		traceResult = true;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "fetchAccumulator", traceResult);
		return traceResult;
	}
	
	private boolean fetchRow(SUGHist stat) throws SQLException, GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "fetchRow", "stat");
		
		boolean traceResult = false;
		if (!nextResult())
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TStatUserHist.class.getName(), "fetchRow", traceResult);
			return traceResult;
		}
		this.stmtPhase = 1;
		this.colIndex = 1;
		// The reads follow the column order of FETCH_*_ACCUMULATORS: identity, filesystem,
		// statistic, time, type, size, count, accumulation count.
		stat.sugIdentity.ugID = getInt(resultSet);
		stat.sugFilesystemID = getInt(resultSet);
		stat.sugStatisticID = getInt(resultSet);
		stat.sugTimestamp = getTimestamp(resultSet);
		stat.sugType = getByte(resultSet);
		stat.sugTotalSize = getLong(resultSet);
		stat.sugFileCount = getLong(resultSet);
		stat.sugAccumCount = getShort(resultSet);
		
		traceResult = true;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "fetchRow", traceResult);
		return traceResult;
	}
	
	/**
	 * Fetches the total size and file count of the record matching the identity
	 * and timestamp of the given stat.
	 * @param stat
	 * @return true if a record was found
	 * @throws GeneralException
	 */
	public boolean fetchUnique(SUGHist stat) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "fetchUnique", "stat");
		
		boolean traceResult = false;
		boolean status = false;
		
		try
		{
			if (selectUniqueStmt == null)
				selectUniqueStmt = prepareStmt("t_stat_group_hist".equals(this.tableName) ? FETCH_UNIQUE_GROUP_HIST : FETCH_UNIQUE_USER_HIST);
			this.stmtPhase = 0;
			this.colIndex = 1;
			setIdentity(selectUniqueStmt, stat);
			setTimestamp(selectUniqueStmt, stat.sugTimestamp);
			this.stmtPhase = 3;
			ResultSet result = selectUniqueStmt.executeQuery();
			// A plain assignment, not a comparison. It records whether a row was found, and stat
			// keeps its old size and count when none is.
			if (status = nextResult(result))
			{
				this.stmtPhase = 1;
				this.colIndex = 1;
				stat.sugTotalSize = getLong(result);
				stat.sugFileCount = getLong(result);
			}
			closeResultSet(result);
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "fetchUnique", e);
			stmtType = 0;
			sqlError(e);
		}
		
		traceResult = status;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "fetchUnique", traceResult);
		return traceResult;
	}
	
	/**
	 * Resets an accumulator stat record.
	 * 
	 * @param stat
	 * @throws GeneralException
	 */
	public void resetAccumulator(SUGHist stat) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "resetAccumulator", "stat");
		
		try
		{
			this.stmtPhase = 0;
			this.colIndex = 1;
			setTimestamp(updateStmt, stat.sugTimestamp);
			setIdentity(updateStmt, stat);
			executeUpdate(updateStmt);
			commit();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TStatUserHist.class.getName(), "resetAccumulator", e);
			stmtType = 2;
			sqlError(e);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "resetAccumulator");
	}
	
	/**
	 * This method closes the delete prepared statements of:
	 *		deleteStmt
	 *		deleteNoSpaceStmt
	 */
	@Override
	public void closeDelete() throws GeneralSQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "closeDelete", "");
			
		super.closeDelete();
		if (deleteNoSpaceStmt != null)
		{
			try
			{
				closeStmt(deleteNoSpaceStmt, STMT_TYPE[3]);
			}
			finally
			{
				// Cleared in finally, so a failed close still leaves the field null and a later
				// close does not retry it.
				deleteNoSpaceStmt = null;
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "closeDelete");
	}
	
	/**
	 * This method closes the select prepared statements of:
	 *		selectStmt
	 *		selectUniqueStmt
	 */
	@Override
	public void closeSelect() throws GeneralSQLException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TStatUserHist.class.getName(), "closeSelect", "");
		
		super.closeSelect();
		
		if (selectUniqueStmt != null)
		{
			try
			{
				closeStmt(selectUniqueStmt, STMT_TYPE[0]);
			}
			finally
			{
				// Cleared even if the close throws. This keeps repeated closeSelect calls
				// harmless.
				selectUniqueStmt = null;
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TStatUserHist.class.getName(), "closeSelect");
	}
}
