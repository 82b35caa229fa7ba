/*
 * Maps the settings row of t_storm_settings to and from a Settings object over a JDBC connection.
 * getSettings reads the first row of FETCH into a new Settings, insert writes all 46 columns, and
 * each update method rewrites one group of columns, with OS_HISTORY or DB_HISTORY choosing between
 * two statement variants. Every method runs the same sequence on inherited state: prepare a
 * statement, reset colIndex to 1, bind or read values in column order through the helpers,
 * execute, pass any SQLException to sqlError, then close the statement. Except setDiskBits, each
 * setter helper is shared by insert and the matching update, so both bind the same values in the
 * same order.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

///////////////////////////////////////////////////////////////////////
public class TStormSettings extends RepositoryAccess
{
    public TStormSettings(Connection dbc)
    {
	super(dbc);
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"TStormSettings", "dbc");
	}
	
	// tableName is the only state this class sets itself; every SQL string below still names its
	// table directly.
	this.tableName = "t_storm_settings";
	
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.exit(TStormSettings.class.getName(),"TStormSettings");
	}
    } // end TStormSettings

    /////////////////////////////////////////////////////////////////////////////
    
    private static final String FETCH  =
    	"select keep_removed_comp, keep_removed_fs, keep_removed_dir, " +
    	"keep_removed_dev, disk_daily_hist, disk_weekly_hist, " +
    	"disk_monthly_hist, dir_daily_hist, dir_weekly_hist, " +
    	"dir_monthly_hist, ping_daily_hist, ping_weekly_hist, " +
    	"ping_monthly_hist, comp_daily_hist, comp_weekly_hist, " +
    	"comp_monthly_hist, fs_daily_hist, fs_weekly_hist, fs_monthly_hist, " + 
    	"keep_removed_db, keep_removed_ts, keep_removed_tb, " +
    	"ts_daily_hist, ts_weekly_hist, ts_monthly_hist, " +
    	"tb_daily_hist, tb_weekly_hist, tb_monthly_hist, " +
    	"disk_awre, disk_arre, disk_noerrrcvry, email_addr_rules," + 
    	" no_wksta_discovery, keep_removed_filers, keep_removed_subsystems," + 
    	" keep_removed_fabric, pm_task_hist, pm_hourly_hist, pm_daily_hist, " +
        "keep_removed_tape, keep_removed_hv, keep_removed_vm, keep_removed_tpcserver," +
        " ss_daily_hist , ss_weekly_hist, ss_monthly_hist " + 
    	" from t_storm_settings";


    /**
     * Lists 46 columns in an order different from FETCH: the 11 removal counts of setRemoved, the
     * 21 history values of setHist, then the groups of setDbRemoved, setDbHist and setDiskBits,
     * then email rules and discovery. This is the order insert calls its helpers in, and the
     * placeholder lines hold 15, 16 and 15 markers, 46 in all.
     */
    private static final String INSERT  =
	    
    	"insert into t_storm_settings (keep_removed_comp, keep_removed_fs, " +
    	"keep_removed_dir, keep_removed_dev, keep_removed_filers,  " +
    	"keep_removed_subsystems, keep_removed_fabric, keep_removed_tape,  " + 
    	"keep_removed_hv, keep_removed_vm, keep_removed_tpcserver, " +
    	"disk_daily_hist, disk_weekly_hist, disk_monthly_hist, " +
    	"dir_daily_hist, dir_weekly_hist, dir_monthly_hist, " +
    	"ping_daily_hist, ping_weekly_hist, ping_monthly_hist, " +
    	"comp_daily_hist, comp_weekly_hist, comp_monthly_hist, fs_daily_hist, " +
    	"fs_weekly_hist, fs_monthly_hist, pm_task_hist, pm_hourly_hist, pm_daily_hist, " +
    	"ss_daily_hist , ss_weekly_hist, ss_monthly_hist, " +
    	" keep_removed_db, keep_removed_ts, keep_removed_tb, " +
    	"ts_daily_hist, ts_weekly_hist, ts_monthly_hist, " +
    	"tb_daily_hist, tb_weekly_hist, tb_monthly_hist, " +
    	"disk_awre, disk_arre, disk_noerrrcvry, email_addr_rules, " + 
    	"no_wksta_discovery ) " +
    	"values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
    	"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
    	"?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


    /**
     * Has 21 placeholders in the exact order setHist binds them and no where clause, so every row
     * of t_storm_settings gets the same values.
     */
    private static final String UPDATE_HIST =
    	"update t_storm_settings set " +
    	"disk_daily_hist = ?, disk_weekly_hist = ?, disk_monthly_hist = ?, " +
    	"dir_daily_hist = ?, dir_weekly_hist = ?, dir_monthly_hist = ?, " +
    	"ping_daily_hist = ?, ping_weekly_hist = ?, ping_monthly_hist = ?, " +
    	"comp_daily_hist = ?, comp_weekly_hist = ?, comp_monthly_hist = ?, " +
    	"fs_daily_hist = ?, fs_weekly_hist = ?, fs_monthly_hist = ?, " +
    	"pm_task_hist = ?, pm_hourly_hist = ?, pm_daily_hist = ?, " +
    	" ss_daily_hist = ?, ss_weekly_hist = ?, ss_monthly_hist = ? ";

    /**
     * Targets t_pmm_monitor_policy, not the settings table: the three perf history values go into
     * samp_age, hourly_age and daily_age of each row whose origin is not 1.
     */
    private static final String UPDATE_PERF_HIST =
    	"update t_pmm_monitor_policy set " +
    	"samp_age = ?, hourly_age = ?, daily_age = ? where origin != 1";

    /**
     * Six placeholders in setDbHist order; like the other settings updates it has no where clause.
     */
    private static final String UPDATE_DB_HIST =
    	"update t_storm_settings set " +
    	"ts_daily_hist = ?, ts_weekly_hist = ?, ts_monthly_hist = ?, " +
    	"tb_daily_hist = ?, tb_weekly_hist = ?, tb_monthly_hist = ?";

    /**
     * Eleven placeholders in the same order setRemoved binds them.
     */
    private static final String UPDATE_REMOVED =
	    
    	"update t_storm_settings set " +
    	"keep_removed_comp = ?, keep_removed_fs = ?, keep_removed_dir = ?, " +
    	"keep_removed_dev = ?, keep_removed_filers = ?, keep_removed_subsystems = ?, " +
    	"keep_removed_fabric = ?, keep_removed_tape = ?, " +
    	"keep_removed_hv = ?, keep_removed_vm = ?, keep_removed_tpcserver = ?";
	    
    /**
     * Three placeholders, bound by setDbRemoved.
     */
    private static final String UPDATE_DB_REMOVED =
    	"update t_storm_settings set " +
    	"keep_removed_db = ?, keep_removed_ts = ?, keep_removed_tb = ?";

    private static final String UPDATE_EMAIL_RULES =
    	"update t_storm_settings set " +
    	"email_addr_rules = ?";
    
    private static final String UPDATE_DISCOVERY =
    	"update t_storm_settings set " +
    	"no_wksta_discovery = ?";
    
    /**
     * Indexed by OS_HISTORY (0) and DB_HISTORY (1). updateHist picks the statement by index but
     * the binder by comparing type with DB_HISTORY, so swapping these entries would bind 21 values
     * to a six-placeholder statement, or six to a 21-placeholder one.
     */
    private static final String ARR_UPDATE_HIST[] =
    {
	    UPDATE_HIST, UPDATE_DB_HIST
    };
    
    /**
     * Same pairing rule as ARR_UPDATE_HIST, with updateRemoved choosing between setRemoved and
     * setDbRemoved.
     */
    private static final String ARR_UPDATE_REMOVED[] =
    {
	    UPDATE_REMOVED, UPDATE_DB_REMOVED
    };
    
    /**
     * Serve both as array indexes and as the type argument of updateHist and updateRemoved; any
     * other value makes the array access throw ArrayIndexOutOfBoundsException before anything is
     * bound.
     */
    public static final int OS_HISTORY = 0;
    public static final int DB_HISTORY = 1;

    ///////////////////////////////////////////////////////////////////////
    // This is the only function that reads from this table.
    // Throws a GeneralException when no settings row exists and
    // throwException is set.
    
    public Settings getSettings(boolean throwException)
	    throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"getSettings", "throwException");
	}
	
        // Stays null when the query returns no row, and that null is what the caller gets when
        // throwException is false.
        Settings newSettings = null;
         
        try 
        {    
        	selectStmt = prepareStmt(FETCH);
			stmtPhase = 3;
        	resultSet = selectStmt.executeQuery();
        	stmtPhase = 1;
        	
        	// Only the first row is read; any further rows are left unread when closeSelect runs.
        	if (nextResult())
        	{
        	    newSettings = new Settings();
        	    // The get helpers are given no column index, so fields must be read in exactly the
        	    // FETCH column order from position 1: 41 shorts, bytes at positions 29 to 31, the
        	    // string at 32 and the boolean at 33.
        	    colIndex = 1;

        	    newSettings.seKeepRemovedComp = getShort(resultSet);
        	    newSettings.seKeepRemovedFS = getShort(resultSet);
        	    newSettings.seKeepRemovedDir = getShort(resultSet);
        	    newSettings.seKeepRemovedDev = getShort(resultSet);

        	    newSettings.seDiskDailyHist = getShort(resultSet);
        	    newSettings.seDiskWeeklyHist = getShort(resultSet);
        	    newSettings.seDiskMonthlyHist = getShort(resultSet);

        	    newSettings.seDirDailyHist = getShort(resultSet);
        	    newSettings.seDirWeeklyHist = getShort(resultSet);
        	    newSettings.seDirMonthlyHist = getShort(resultSet);

        	    newSettings.sePingDailyHist = getShort(resultSet);
        	    newSettings.sePingWeeklyHist = getShort(resultSet);
        	    newSettings.sePingMonthlyHist = getShort(resultSet);

        	    newSettings.seCompDailyHist = getShort(resultSet);
        	    newSettings.seCompWeeklyHist = getShort(resultSet);
        	    newSettings.seCompMonthlyHist = getShort(resultSet);

        	    newSettings.seFSDailyHist = getShort(resultSet);
        	    newSettings.seFSWeeklyHist = getShort(resultSet);
        	    newSettings.seFSMonthlyHist = getShort(resultSet);

        	    // Reading continues with the database removal counts at column 20; moving any line
        	    // in this block shifts every later value into the wrong field.
        	    newSettings.seKeepRemovedDb = getShort(resultSet);
        	    newSettings.seKeepRemovedTs = getShort(resultSet);
        	    newSettings.seKeepRemovedTb = getShort(resultSet);

	    	    newSettings.seTSDailyHist = getShort(resultSet);
	    	    newSettings.seTSWeeklyHist = getShort(resultSet);
	    	    newSettings.seTSMonthlyHist = getShort(resultSet);
	
	    	    newSettings.seTbDailyHist = getShort(resultSet);
	    	    newSettings.seTbWeeklyHist = getShort(resultSet);
	    	    newSettings.seTbMonthlyHist = getShort(resultSet);
	
	    	    newSettings.seDiskDesiredAWRE = getByte(resultSet);
	    	    newSettings.seDiskDesiredARRE = getByte(resultSet);
	    	    newSettings.seDiskDesiredNoErrRcvry = getByte(resultSet);
	    	    
	    	    newSettings.seEmailAddrRules = getString(resultSet);
	    	    
	    	    newSettings.seNoWkstaDiscovery = getBoolean(resultSet);
	    	    
	    	    // In FETCH, columns 34 to 36 come after the discovery flag, which is why these
	    	    // removal counts are not read with the four at the start.
	    	    newSettings.seKeepRemovedFilers = getShort(resultSet);
	    	    newSettings.seKeepRemovedSubsystems = getShort(resultSet);
	    	    newSettings.seKeepRemovedFabric = getShort(resultSet);
	    	    
	    	    newSettings.sePerfTaskHist = getShort(resultSet);
	    	    newSettings.sePerfHourHist = getShort(resultSet);
	    	    newSettings.sePerfDailyHist = getShort(resultSet);
	    	    
	    	    newSettings.seKeepRemovedTape = getShort(resultSet);
	    	    newSettings.seKeepRemovedHV = getShort(resultSet);
	    	    newSettings.seKeepRemovedVM = getShort(resultSet);
	    	    newSettings.seKeepRemovedTPCServer = getShort(resultSet);

	    	    newSettings.seSSDailyHist = getShort(resultSet);
	    	    newSettings.seSSWeeklyHist = getShort(resultSet);
	    	    newSettings.seSSMonthlyHist = getShort(resultSet);
	    	    
        	}

        	// Closed before the empty-row check, so the select is closed before the exception
        	// below can be thrown.
        	closeSelect(); 
        	
        	if ((newSettings == null) && (throwException))
        	{
        	    // The exit trace is written here because the throw skips the one at the end of the
        	    // method.
        	    if (TraceLogger.enableTrace)  
	    		{
	    		    TraceLogger.exit(TStormSettings.class.getName(),"getSettings");
	    		}
        	    // GeneralException is not an SQLException, so it leaves the method without going
        	    // through the catch below.
        	    throw new GeneralException(
			MessageLog.getMessage("STS0029E", null));
        	}
        	
        } catch (SQLException e) {
             if (TraceLogger.enableTrace) 
             {
          		 TraceLogger.exception(TStormSettings.class.getName(),"getSettings", e);
             }
	    // stmtType is 0 here, 1 in insert and 2 in every update method, set just before each
	    // sqlError call.
	    stmtType = 0;
            sqlError(e);
        } 
        
        if (TraceLogger.enableTrace) 
	    {
	        TraceLogger.exit(TStormSettings.class.getName(),"getSettings", newSettings);
	    }
        
        return newSettings;
    } // end getSettings(boolean)

    ///////////////////////////////////////////////////////////////////////

    public Settings getSettings()
	    throws GeneralException
    {
    	// Treats a missing settings row as an error, so the empty-table case ends in a
    	// GeneralException instead of a null return.
    	return getSettings(true);
    } // end getSettings

    ///////////////////////////////////////////////////////////////////////

    private void setHist( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"setHist", "settings, stmt");
	}
    
    	// Binds 21 shorts in the column order shared by UPDATE_HIST and INSERT positions 12 to 32;
    	// a change here must be matched in both SQL strings.
    	setShort(stmt, t.seDiskDailyHist);
    	setShort(stmt, t.seDiskWeeklyHist);
    	setShort(stmt, t.seDiskMonthlyHist);

    	setShort(stmt, t.seDirDailyHist);
    	setShort(stmt, t.seDirWeeklyHist);
    	setShort(stmt, t.seDirMonthlyHist);

    	setShort(stmt, t.sePingDailyHist);
    	setShort(stmt, t.sePingWeeklyHist);
    	setShort(stmt, t.sePingMonthlyHist);

    	setShort(stmt, t.seCompDailyHist);
    	setShort(stmt, t.seCompWeeklyHist);
    	setShort(stmt, t.seCompMonthlyHist);

    	setShort(stmt, t.seFSDailyHist);
    	setShort(stmt, t.seFSWeeklyHist);
    	setShort(stmt, t.seFSMonthlyHist);

    	// These three go into the pm_ columns of the settings table; updatePerfHist writes the
    	// same three values to the monitor policy table as a separate step.
    	setShort(stmt, t.sePerfTaskHist);
    	setShort(stmt, t.sePerfHourHist);
    	setShort(stmt, t.sePerfDailyHist);
    	
    	setShort(stmt, t.seSSDailyHist);
    	setShort(stmt, t.seSSWeeklyHist);
    	setShort(stmt, t.seSSMonthlyHist);
    	
    	if (TraceLogger.enableTrace) 
    	{
    	    TraceLogger.exit(TStormSettings.class.getName(),"setHist");
    	}
    	
    } // end setHist

    ///////////////////////////////////////////////////////////////////////

    private void setDbHist( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"setDbHist", "settings, stmt");
	}
    
    	// Six values matching UPDATE_DB_HIST and INSERT positions 36 to 41.
    	setShort(stmt, t.seTSDailyHist);
    	setShort(stmt, t.seTSWeeklyHist);
    	setShort(stmt, t.seTSMonthlyHist);
    	
    	setShort(stmt, t.seTbDailyHist);
    	setShort(stmt, t.seTbWeeklyHist);
    	setShort(stmt, t.seTbMonthlyHist);
    	
    	if (TraceLogger.enableTrace) 
    	{
    	    TraceLogger.exit(TStormSettings.class.getName(),"setDbHist");
    	}
    } // end setDbHist

    ///////////////////////////////////////////////////////////////////////

    private void setRemoved( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"setRemoved", "settings, stmt");
	}
    
    	// Eleven values in the column order of UPDATE_REMOVED and INSERT positions 1 to 11.
    	setShort(stmt, t.seKeepRemovedComp);
    	setShort(stmt, t.seKeepRemovedFS);
    	setShort(stmt, t.seKeepRemovedDir);
    	setShort(stmt, t.seKeepRemovedDev);
    	setShort(stmt, t.seKeepRemovedFilers);
    	setShort(stmt, t.seKeepRemovedSubsystems);
    	setShort(stmt, t.seKeepRemovedFabric);
    	setShort(stmt, t.seKeepRemovedTape);
    	setShort(stmt, t.seKeepRemovedHV);
    	setShort(stmt, t.seKeepRemovedVM);
    	setShort(stmt, t.seKeepRemovedTPCServer);

    	if (TraceLogger.enableTrace) 
    	{
    	    TraceLogger.exit(TStormSettings.class.getName(),"setRemoved");
    	}
    } // end setRemoved

    ///////////////////////////////////////////////////////////////////////

    private void setDbRemoved( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"setDbRemoved", "settings, stmt");
	}
    
    	// Three values for UPDATE_DB_REMOVED and INSERT positions 33 to 35.
    	setShort(stmt, t.seKeepRemovedDb);
    	setShort(stmt, t.seKeepRemovedTs);
    	setShort(stmt, t.seKeepRemovedTb);
    	if (TraceLogger.enableTrace) 
    	{
    	    TraceLogger.exit(TStormSettings.class.getName(),"setDbRemoved");
    	}
    } // end setDbRemoved

    ///////////////////////////////////////////////////////////////////////

    private void setDiskBits( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"setDiskBits", "settings, stmt");
	}
    
    	// Called only from insert; no update method in this class rewrites these three byte
    	// columns at INSERT positions 42 to 44.
    	setByte(stmt, t.seDiskDesiredAWRE);
    	setByte(stmt, t.seDiskDesiredARRE);
    	setByte(stmt, t.seDiskDesiredNoErrRcvry);
    	if (TraceLogger.enableTrace) 
    	{
    	    TraceLogger.exit(TStormSettings.class.getName(),"setDiskBits");
    	}
    } // end setDiskBits

    ///////////////////////////////////////////////////////////////////////

    private void setEmailAddressRules( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
    	// Binds one value with no explicit index, so it lands at position 45 when called from
    	// insert and at position 1 from updateEmailRules.
    	setString(stmt, t.seEmailAddrRules);
    } // end setEmailAddressRules

    ///////////////////////////////////////////////////////////////////////

    private void setDiscovery( Settings t, PreparedStatement stmt)
    	throws SQLException
    {
    	// Likewise position 46 from insert and position 1 from updateDiscovery.
    	setBoolean(stmt, t.seNoWkstaDiscovery);
    } // end setDiscovery
    
    ///////////////////////////////////////////////////////////////////////
    
    public void insert(Settings settings) 
    	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"insert", "settings");
	}
	
	// prepareStmt is called outside the try, so only the binding and execution steps are covered
	// by the catch below.
	insertStmt = prepareStmt(INSERT);
	stmtPhase = 0;
	// Resets the shared bind position so the first setter writes parameter 1.
	colIndex = 1;
	
        try {
        	// Call order follows the INSERT column list, not FETCH; reordering these calls would
        	// write values into the wrong columns.
        	setRemoved( settings, insertStmt ); 
        	setHist( settings, insertStmt ); 
        	setDbRemoved( settings, insertStmt ); 
        	setDbHist( settings, insertStmt );
        	setDiskBits( settings, insertStmt );
        	setEmailAddressRules( settings, insertStmt );
        	setDiscovery( settings, insertStmt );
        	
        	executeUpdate(insertStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"insert", e);
     		}
        	stmtType = 1;
            sqlError(e);
        }
        // Runs after the catch, so the insert statement is closed whether or not binding or
        // execution failed, as long as sqlError returns.
        closeInsert();
        
        if (TraceLogger.enableTrace) 
	    {
	        TraceLogger.exit(TStormSettings.class.getName(),"insert");
	    }
    } // end insert

    ///////////////////////////////////////////////////////////////////////
    
    public int updateHist(Settings settings, int type) 
   	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"updateHist", "settings, type");
	}
	
        int rc = 0;
         
        // An out-of-range type throws here, before colIndex is reset or any value is bound.
        updateStmt = prepareStmt(ARR_UPDATE_HIST[type]);
	stmtPhase = 0;
	colIndex = 1;
	
        try {
        	// Must agree with the array entry chosen above: DB_HISTORY pairs UPDATE_DB_HIST with
        	// setDbHist, and the only other valid type, OS_HISTORY, pairs UPDATE_HIST with
        	// setHist.
        	if (type == DB_HISTORY)
        	{
        		setDbHist(settings, updateStmt);
        	}
        	else {
        		setHist( settings, updateStmt );
        	}
        
        	// rc holds the executeUpdate result and keeps its initial 0 when an SQLException is
        	// caught.
        	rc = executeUpdate(updateStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"updateHist", e);
     		}
        	stmtType = 2;
            sqlError(e);
        }
        
        closeUpdate();
        if (TraceLogger.enableTrace) 
	{
	    TraceLogger.exit(TStormSettings.class.getName(),"updateHist", rc);
	}
        
        return rc;
    } // end updateHist
    
    ///////////////////////////////////////////////////////////////////////
    
    public void updatePerfHist(Settings settings) 
   	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"updatePerfHist", "settings");
	}
        
        // Unlike the other update methods, this one returns no result and binds its three values
        // inline rather than through a helper.
        updateStmt = prepareStmt(UPDATE_PERF_HIST);
	stmtPhase = 0;
	colIndex = 1;
	
        try {
        	// For example, sePerfTaskHist 14, sePerfHourHist 30 and sePerfDailyHist 90 set
        	// samp_age 14, hourly_age 30 and daily_age 90 in every policy row whose origin is not
        	// 1.
        	setShort(updateStmt, settings.sePerfTaskHist);
        	setShort(updateStmt, settings.sePerfHourHist);
        	setShort(updateStmt, settings.sePerfDailyHist);
        
        	executeUpdate(updateStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"updatePerfHist", e);
     		}
        	stmtType = 2;
            sqlError(e);
        }
        
        closeUpdate();
        if (TraceLogger.enableTrace) 
	{
	    TraceLogger.exit(TStormSettings.class.getName(),"updatePerfHist");
	}
    	
    } // end updatePerfHist
    
    ///////////////////////////////////////////////////////////////////////
    
    public int updateRemoved(Settings settings, int type) 
   	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"updateRemoved", "settings, type");
	}
	
        int rc = 0;
         
        // As in updateHist, an index other than 0 or 1 throws here before anything is bound.
        updateStmt = prepareStmt(ARR_UPDATE_REMOVED[type]);
    	stmtPhase = 0;
    	colIndex = 1;
	
        try {
        	// DB_HISTORY selects UPDATE_DB_REMOVED with its three database counts; OS_HISTORY
        	// selects the eleven-column UPDATE_REMOVED.
        	if (type == DB_HISTORY)
        	{
        	    setDbRemoved(settings, updateStmt);
        	}
        	else {
        	    setRemoved(settings, updateStmt);
        	}
        	// rc stays 0 when an SQLException is caught before executeUpdate returns.
        	rc = executeUpdate(updateStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"updateRemoved", e);
     		}
        	stmtType = 2;
            sqlError(e);
        }
        
        closeUpdate();
        if (TraceLogger.enableTrace) 
	    {
	        TraceLogger.exit(TStormSettings.class.getName(),"updateRemoved", rc);
	    }
        
        return rc;
    } // end updateRemoved
    
    ///////////////////////////////////////////////////////////////////////
    
    public int updateEmailRules(Settings settings) 
   	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"updateEmailRules", "settings");
	}
        
        int rc = 0;
         
        updateStmt = prepareStmt(UPDATE_EMAIL_RULES);
    	stmtPhase = 0;
    	colIndex = 1;
	
        try {
        	// UPDATE_EMAIL_RULES has no where clause, so the rule string is written to every row
        	// of the table.
        	setEmailAddressRules(settings, updateStmt);
        	rc = executeUpdate(updateStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"updateEmailRules", e);
     		}
        	stmtType = 2;
            sqlError(e);
        }
        
        closeUpdate();
        if (TraceLogger.enableTrace) 
	    {
	        TraceLogger.exit(TStormSettings.class.getName(),"updateEmailRules", rc);
	    }
        
        return rc;
    } // end updateEmailRules
    
    ///////////////////////////////////////////////////////////////////////
    
    public int updateDiscovery(Settings settings) 
   	throws GeneralException
    {
	if (TraceLogger.enableTrace) 
	{
	    TraceLogger.entry(TStormSettings.class.getName(),"updateDiscovery", "settings");
	}
        
        int rc = 0;
         
        updateStmt = prepareStmt(UPDATE_DISCOVERY);
    	stmtPhase = 0;
    	colIndex = 1;
	
        try {
        	// UPDATE_DISCOVERY also has no where clause, so the flag is set on every row.
        	setDiscovery(settings, updateStmt);
        	rc = executeUpdate(updateStmt);
        } catch (SQLException e) {
     		if (TraceLogger.enableTrace) 
     		{
     			TraceLogger.exception(TStormSettings.class.getName(),"updateDiscovery", e);
     		}
        	stmtType = 2;
            sqlError(e);
        }
        
        closeUpdate();
        if (TraceLogger.enableTrace) 
	    {
	        TraceLogger.exit(TStormSettings.class.getName(),"updateDiscovery", rc);
	    }
        
        return rc;
    } // end updateDiscovery
    
    ///////////////////////////////////////////////////////////////////////

} // end TStormSettings
//
///////////////////////////////////////////////////////////////////////
