package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class is responsible for accessing the repository table
 * t_res_host_applications to query, insert, update, and delete the host application
 * information entered into TPC for Storage. This is software
 * information collected by the host agent about applications on the host.
 * <p>
 * The program flow is an insert occurs first. If a row already exists,
 * then an update occurs.
 * <p>
 * The application string passed to insert holds both name and version,
 * using "Version" as a separator.
 * <p>
 * This class uses locking to prevent loading and deleting the same host
 * application information for the same computer.
 * <p>
 * This table contains the following columns:
 * <ul>
 * <li>host_application_id - unique identifier of this record
 * <li>computer_id - computer identifier
 * <li>name - the software application name
 * <li>version - the software application version
 * </ul>
 * <p>
 * Note, the access of the table is protected using locking. Note also that locks are
 * always issues in pairs. We lock to protect the operation, then release the lock
 * to give others access.
 */
public class TResHostApplications extends RepositoryAccessor
{

	/**
	 * SQL statement to insert a host application related to a computer.
	 */
	private static final String INSERT_FROM_SRA =
		"insert into t_res_host_applications "
			+ "(host_application_id, computer_id, name, version) "
			+ "values (?,?,?,?)";
	/**
	 * SQL statement to update the version column of one host application related to a computer
	 */
	private static final String UPDATE =
		"update t_res_host_applications set version = ? where computer_id = ? "+
		"and name = ?";
	/**
	 * SQL statement to delete all host applications related to a computer.
	 */
	private static final String DELETE =
		"delete from t_res_host_applications where computer_id = ?";
	/**
	 * SQL statement to query one application. Returns one row.
	 */
	private static final String SELECT_APPLICATION =
		"select host_application_id from t_res_host_applications where computer_id = ? and name = ?";
	
	/**
	 * SQL statement to query SDD. Returns many rows.
	 */
	private static final String SELECT_SDD =
		"select name, version from t_res_host_applications where computer_id = ? and name like '%SDD%'";
	
	/**
	 * Class name for locking purposes.
	 */
	public final static String APPLICATION_LOCK = "APPLICATION";
	
	/**
	 * Overall boolean lock to make sure one transaction at a time
	 * is doing inserts/deletes to the t_res_host_applications table
	 */
	private boolean bLocked = false;

    /** Separator between name and version */
    private static final String VERSION = "Version";

	/**
	 * This constructor is for use by access methods such
	 * as insert, update, delete, or selects.
	 * @param dbc the database connection (a live connection)
	 */
	public TResHostApplications(Connection dbc)
	{
		super(dbc);
		final String methodName = "TResHostApplications()";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName,"dbc");
		tableName = "t_res_host_applications";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), methodName);
	}

	/**
	 * Inserts the passed name and
	 * corresponding computer ID into the t_res_host_applications
	 * table. A new unique identifier is generated for the resource
	 * The returned value indicates if the insert succeeded or failed
	 * If the name already exists, then an update will occur.
	 * @param computerId the database ID of the computer for this host application
	 * @param application the name and associated version
	 * @return number of insert or update rows affected. Normally 1 to indicate one insert or update was successful, zero if a failure occurred.
	 * @throws GeneralException if a table access
	 * error occurs (SQL Exception).
	 */
	public int insert(int computerId, String application)
		throws GeneralException
	{
		final String methodName = "insert()";
		int updateCount = 0;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName,""+computerId);
		try
		{
			// Take the per-computer lock before reading existence, so the check and the following
			// insert or update run under the same lock and no other caller can load or delete this
			// computer's rows in between.
			lock(computerId);
            // Index 0 is the name and index 1 the version; a null application gives two empty
            // strings rather than a failure.
            String[] versionInfo = splitVersion(application);
            
			// An existing row for this computer and name is only updated, so each name is stored
			// at most once per computer when inserts go through here.
			if (applicationExists(computerId, versionInfo[0]))
				updateCount = update(computerId, versionInfo[0],versionInfo[1]);
			else
			{
				// A fresh identifier is drawn only on the insert path, so an update never consumes
				// one.
				int hostApplicationId = AutoIdentifier.getIdentifier(1, 1);
				insertStmt = prepareStmt(INSERT_FROM_SRA);
				setPhase();
				setInt(insertStmt, hostApplicationId);
				setInt(insertStmt, computerId);
				setString(insertStmt, versionInfo[0]);
				setString(insertStmt, versionInfo[1]);
				updateCount = insertStmt.executeUpdate();
				dbc.commit();
			}
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),methodName,e);
			// The statement type is set only here, just before sqlError, so the error can be
			// reported as an insert failure.
			stmtType = 1;
			sqlError(e);
		}
		finally
		{
			// Runs on success and failure alike so the statement is closed and the computer lock
			// is always released.
			closeInsert();
			unlock(computerId);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(),methodName,updateCount);
		return updateCount;
	}
	
	/**
	 * Splits the passed name and separates the version and name.
	 * @param text the name to be split
	 * @return a String[] with the split values; the first value is the name, the second value is the version.
	 */
	public static String[] splitVersion(String text)
	{
        String[] nameAndVersion = new String[2];
        String name;
        String version;
        
        if (text == null)
        {
            name = "";
            version = "";
        }
        else
        {
            // The search is case sensitive and takes the first occurrence, so a name that itself
            // contains "Version" is split at that point.
            int versionIndex = text.indexOf(VERSION);
            
            if (versionIndex != -1)
            {
                // Assumes a single space before the separator: "DB2 Version 9.1" gives
                // versionIndex 4, and substring(0, 3) gives "DB2". If the text starts with
                // "Version", the end index is held at 0 and the name is empty.
                name = text.substring(0, Math.max(0, versionIndex-1)).trim();
                // With versionIndex 4, the offset 4+8 = 12 skips "Version " and leaves "9.1". Text
                // that ends right after "Version" has the offset held at the string length and
                // gives an empty version.
                version = text.substring(Math.min(text.length(), versionIndex+8)); // add 8 for the number of Version characters and the space
            }
            else
            {
                // Without a separator the whole text is treated as the version and the name is
                // left empty.
                name = "";
                version = text;
            }
        }
        
        nameAndVersion[0] = name;
        nameAndVersion[1] = version;
		
		return nameAndVersion;
	}
	
	/**
	 * Updates the version for the application that already exists and whose
	 * name matches the passed name.
	 *
	 * @param computerId the database ID of the computer for this host application
	 * @param applicationName the passed application name
     * @param applicationVersion the passed version
	 * @return the number of rows updated
	 * @throws GeneralException if a table access
	 * error occurs (SQL Exception)
	 */
	public int update(int computerId, String applicationName, String applicationVersion)
		throws GeneralException
	{
		final String methodName = "update()";
		int updateCount = 0;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), methodName, "" + computerId);
		try
		{
			// Called from insert() the lock is already held and this is a no-op; called directly
			// it takes the lock for this computer.
			lock(computerId);
			updateStmt = prepareStmt(UPDATE);
			setPhase();
			setString(updateStmt, applicationVersion); // version
			setInt(updateStmt, computerId); // where is computer id
            setString(updateStmt, applicationName);
			updateCount = executeUpdate(updateStmt);
			dbc.commit();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),methodName,e);
			stmtType = 2;
			sqlError(e);
		}
		finally
		{
			closeUpdate();
			// Releases the lock and clears bLocked even when insert() still holds it, so the rest
			// of insert() runs unlocked.
			unlock(computerId);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), methodName, updateCount);
		return updateCount;
	}
	
	/**
	 * Deletes all rows from t_res_host_applications for the associated
	 * computer ID.
	 *
	 * @param computer the computer object
	 * @return true if rows were deleted, false if no rows were deleted
	 * @throws GeneralException
	 */
	public boolean delete( Computer computer)
		throws GeneralException
	{
		final String methodName = "delete()";
    	// A null computer throws here, before any lock is taken.
    	int computerId = computer.cmpID;
		int updateCount = 0;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), methodName, "" + computerId);
		try
		{
			lock(computerId);
			deleteStmt = prepareStmt(DELETE);
			setPhase();
			setInt(deleteStmt, computerId);
			updateCount = executeUpdate(deleteStmt);
			dbc.commit();
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, e);
			stmtType = 3;
			sqlError(e);
		}
		finally
		{
			closeDelete();
			unlock(computerId);
		}
		// A false result means no row matched this computer, and also that a failure left the
		// count at zero.
		boolean traceResult = updateCount > 0;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), methodName, traceResult);
		return traceResult;
	}
    
    /**
     * Queries for the SDD version information for a specific computer.
     * @param computerId the computer database ID
     * @return a String containing '<sdd name> Version <sdd version>' if it exists
     * @throws GeneralException
     */
    public String getSDD(int computerId)
        throws GeneralException
    {
		final String methodName = "getSDD()";
        // A local copy of the separator, used so the result uses the same form that splitVersion
        // parses.
        final String VERSION = "Version";
        String sddName = "";
        String sddVersion = "";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), methodName, "" + computerId);
		try
		{
            // prepare
			selectStmt = prepareStmt(SELECT_SDD);
			setPhase();
            setInt(selectStmt, computerId);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
            // Only the first matching row is read. Name and version are read in column order, so
            // these two calls must stay in this order.
            sddName = getString(resultSet);
            sddVersion = getString(resultSet);
            // With no SDD row the name stays empty and only the bare version value is returned,
            // empty or as read.
            if (sddName !=  null && !sddName.equals(""))
                sddVersion = sddName + " " + VERSION + " " + sddVersion;   
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, e);
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), methodName, sddVersion);
		return sddVersion;
    }

	

	/**
	 * Queries the host application table for the following computer ID
	 * and application name.
	 *
	 * @param computerId the database ID of the computer
	 * @param applicationName the application name to look for
	 * @return boolean indicating an name exists for this computer ID (true)
	 * or not (false)
	 * @throws GeneralException if a table access
	 * error occurs (SQL Exception)
	 */
	private boolean applicationExists(int computerId, String applicationName)
		throws GeneralException
	{
		final String methodName = "computerExists";
		boolean bExists = false;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName,""+computerId);
		try
		{
			selectStmt = prepareStmt(SELECT_APPLICATION);
			setPhase();
			setInt(selectStmt, computerId);
            setString(selectStmt, applicationName);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			bExists = nextResult(); // if the name exists, return true;
		} catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, e);
			stmtType = 0;
			sqlError(e);
		} catch (GeneralException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, e);
		} finally
		{
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), methodName, bExists);
		return bExists;
	}

	/**
	 * Locks the computer ID, such that at any one time, only
	 * one transaction changes its host application information.
	 */
	private boolean lock(int computerId)
	{
		/* comparable boolean lock to make sure one transaction at a time
		* is doing inserts/deletes to the t_res_host_applications table
		*/
		if (!bLocked)
			bLocked = LockManager.lock(
				(short) 0,
				APPLICATION_LOCK,
				"" + computerId,
				(byte) 1,
				true);
		return bLocked;
	}
	/**
	 * Releases the lock on the computer ID taken by <code>lock</code>.
	 */
	private void unlock(int computerId)
	{
		/* comparable boolean lock to make sure one transaction at a time
		* is doing inserts/deletes to the t_res_host_applications table
		*/
		if (bLocked)
			LockManager.unLock(
				(short) 0,
				APPLICATION_LOCK,
				"" + computerId);
		// Cleared even when no lock was held, so each unlock leaves the object unlocked for the
		// next lock() call.
		bLocked = false;
	}

    
}
