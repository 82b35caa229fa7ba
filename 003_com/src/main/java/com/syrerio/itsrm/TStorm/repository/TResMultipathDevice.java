/*
 * Writes multipath device rows to t_res_multipath_device and looks up the host application IDs
 * they point to. insertMultipathDevice checks for an existing row by device ID. If one exists it
 * calls updateMultipathDevice; otherwise it inserts a new row. It commits on the connection either
 * way. Both write paths stamp update_timestamp with the database time read once in the
 * constructor, so every write through one instance carries that same value. Both also pass the
 * path selection policy through normalizePolicy first. deleteByComputer removes the devices of
 * every host application that belongs to one computer.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.MultipathDevice;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 
 * This class manages the t_res_multipath_device table.
 *
 */

public class TResMultipathDevice extends RepositoryAccessor 
{
	// insert statements
	private static final String INSERT = 
		"insert into t_res_multipath_device "+
		"(multipath_device_id, host_application_id ,path_selection_policy, name, working_paths, update_timestamp) "+
		"values (?,?,?,?,?,?)";
	
	// select statements
	private static final String SELECT_HOST_APLLICATION =
		"select host_application_id " +
		"from t_res_host_applications where computer_id = ? and name = ?";
	
	/**
	 * Serves only as an existence probe: the selected column is never read, only whether any row
	 * comes back.
	 */
	private static final String SELECT_MULTIPATH_DEVICE = 
		"select multipath_device_id from t_res_multipath_device " +
		"where multipath_device_id = ?";
	
	// update statements
	private static final String UPDATE =
			"update t_res_multipath_device set host_application_id = ?, path_selection_policy = ? ,name = ? , working_paths = ? , update_timestamp = ? where "+
			"multipath_device_id = ?"; 	
	
	// delete statements
	private static final String DELETE_BY_COMPUTER =
		"delete from t_res_multipath_device where host_application_id in "
			+ "(select host_application_id from t_res_host_applications where computer_id = ?)";
	
	/**
	 * Read from the database clock, not the JVM, and only once per instance, so a long-lived
	 * instance keeps writing that first value.
	 */
	private long currentTime; // the database datetime
	
	public TResMultipathDevice(Connection dbc) 
	{
		super(dbc);
		String methodName = "TResMultipathDevice()";
		if (TraceLogger.enableTrace)
		{
			TraceLogger.entry(this.getClass().getName(),methodName,"dbc");	
		}
			
		try 
		{
			currentTime = SQLUtil.getTimestamp(dbc).getTime();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResHypervisor.class.getName(),"TResMultipathDevice", e);
			return;
		}
		
		tableName = "t_res_multipath_device";
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(),methodName);
	}
	
	/**
	 * Inserts the multipath device, or updates it if it already exists.
	*/
	public void insertMultipathDevice(MultipathDevice mDevObj) throws GeneralException
	{
		String methodName = "insertMultipathDevice()";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName,"daList"); 
		
		try
		{
			// An existing device ID routes to the update path, which commits on its own, and no
			// insert is attempted.
			if (multipathDeviceExists(mDevObj.getDeviceID()))
				updateMultipathDevice(mDevObj);
			else
			{
				insertStmt = prepareStmt(INSERT);
				stmtPhase = 0;
				// The binds below must follow the INSERT column list: device ID, host application
				// ID, policy, name, working paths, then timestamp.
				colIndex = 1;
				setInt(insertStmt, mDevObj.getDeviceID());
				setInt(insertStmt, mDevObj.getHostApplicationId());
				setString(insertStmt, normalizePolicy(mDevObj.getPathSelectionPolicy()));
				setString(insertStmt, mDevObj.getName());
				setInt(insertStmt, mDevObj.getWorkingPaths());
				setTimestamp(insertStmt, currentTime);
				executeUpdate(insertStmt);
				// Each device is committed as soon as it is written, not batched with others.
				dbc.commit();
				closeInsert();		
			}
		}
		catch (SQLException se)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResDevAccess.class.getName(), "insertMultipathDevice", se);
			// stmtType tells sqlError which kind of statement failed; this file uses 0 for
			// selects, 1 for inserts, 2 for updates and 3 for deletes.
			stmtType = 1;
			sqlError(se);
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResDevAccess.class.getName(), "insertMultipathDevice"); 
	}

	/**
	 * Returns the host_application_id from t_res_host_applications 
	 * for a given computer ID and name.
	 * 
	 * @param computerId The host application computer_id
	 * @param hostApplicationName The host application name
	 * @return The host application ID, or -1 if not found
	 * @throws GeneralException
	 */
	public int getHostApplicationID(int computerId, String hostApplicationName) throws GeneralException
	{
		String methodName = "getHostApplicationID()";
		// -1 is the not-found result; if several rows match, only the first one returned is read.
		int hostAppId = -1;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName,computerId+""); 
		
		try
		{
			selectStmt = prepareStmt(SELECT_HOST_APLLICATION );
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, computerId);
			setString(selectStmt, hostApplicationName);
			// stmtPhase marks the step in progress: 0 while binding, 3 while the query runs, and 1
			// while columns are read.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult())
			{
				stmtPhase = 1;
				colIndex = 1;
				hostAppId = getInt(resultSet);
			}
		}
		catch (SQLException se) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, se);
			stmtType = 0;
			sqlError(se);
		}
		finally
		{
			// The result set and statement are closed on both the success path and the error path.
			closeResultSet();
			closeSelect();
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(),methodName,hostAppId);
		
		return hostAppId;
	}
	
	private boolean multipathDeviceExists(int multipathDeviceId) throws GeneralException
	{
		String methodName = "multipathDeviceExists";
		boolean bExists = false;
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(),methodName, multipathDeviceId+"");
		
		try
		{
			selectStmt = prepareStmt(SELECT_MULTIPATH_DEVICE);
			setPhase();
			setInt(selectStmt,multipathDeviceId);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// True when at least one row has the ID.
			bExists = nextResult();
		}
		catch (SQLException se) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),methodName, se);
			stmtType = 0;
			sqlError(se);
		}
		catch (GeneralException ge) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(),methodName, ge);
		}
		
		finally
		{
			closeResultSet();
			closeSelect();
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(),methodName,bExists);
		return bExists;
		
	}

	/**
	 * Updates a specified multipath device in the database.
	 * 
	 * @return The number of rows updated
	 * @throws GeneralException
	 */
	
	public int updateMultipathDevice(MultipathDevice mpDevObj) throws GeneralException {
			
			String methodName = "updateMultipathDevice()";
			int updateCount = 0;
			
			if (TraceLogger.enableTrace)
				TraceLogger.entry(getClass().getName(), methodName, "mpDevObj");
			
			try {
				
				updateStmt = prepareStmt(UPDATE);
				setPhase();
				setInt(updateStmt, mpDevObj.getHostApplicationId());
				setString(updateStmt, normalizePolicy(mpDevObj.getPathSelectionPolicy()));
				setString(updateStmt, mpDevObj.getName());
				setInt(updateStmt, mpDevObj.getWorkingPaths());
				setTimestamp(updateStmt, currentTime);
				
				// The device ID is bound last because it fills the WHERE placeholder that follows
				// the five SET columns.
				setInt(updateStmt, mpDevObj.getDeviceID());
				
				// The result is 0 when no row has the device ID; insertMultipathDevice ignores
				// this count.
				updateCount = executeUpdate(updateStmt);
				dbc.commit();
			} catch (SQLException se) {
				
				if (TraceLogger.enableTrace)
					TraceLogger.exception(getClass().getName(), methodName, se);
				stmtType = 2;
				sqlError(se);
				
			} finally {
				
				closeUpdate();
			}

			if (TraceLogger.enableTrace)
				TraceLogger.exit(getClass().getName(), methodName, updateCount);
			
			return updateCount;
		}
	
	public void deleteByComputer(int computerID) throws GeneralException {
		String methodName = "deleteByComputer";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(this.getClass().getName(), methodName, "computerID");

		try {
			// The subquery gathers every host application of the computer, so all of their devices
			// are removed in one statement.
			deleteStmt = prepareStmt(DELETE_BY_COMPUTER);
			stmtPhase = 0;
			colIndex = 1;
			setInt(deleteStmt, computerID);
			executeUpdate(deleteStmt);
			dbc.commit();
			closeDelete();
		} catch (SQLException se) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(getClass().getName(), methodName, se);
			stmtType = 3;
			// Delete failures are reported through deleteError rather than sqlError.
			deleteError(se);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(this.getClass().getName(), methodName);
	}
	
	/**
	 * Formats the string to title case
	 * 
	 * @param name the policy name
	 * @return the policy name in title case
	 */
	private String normalizePolicy(String name)
	{
		String policy = name;
		
		// Null and one-character values are returned unchanged, so a single lowercase letter is
		// not upper-cased.
		if (policy != null && policy.length() > 1)
		{
			// Only one separator kind is replaced: if any underscore is present, hyphens are kept,
			// so 'A_B-C' ends as 'A B-c' after the casing steps.
			if (policy.indexOf('_') > -1)
			{
				policy = policy.replace('_', ' ');
			}
			else if (policy.indexOf('-') > -1)
			{
				policy = policy.replace('-', ' ');
			}
			
			policy = policy.toLowerCase();
			
			// convert the 1st char to upper case
			policy = Character.toUpperCase(policy.charAt(0)) + policy.substring(1);
			
			// find all spaces
			int newWord = policy.indexOf(" ");
			// Example: 'ROUND_ROBIN' becomes 'round robin', then 'Round robin'; the space at index
			// 5 then capitalizes index 6, giving 'Round Robin'.
			while (newWord != -1)
			{
				// if the char 1 after space is not a space, then convert to upper case
				if (newWord + 1 < policy.length() && !Character.isSpaceChar(policy.charAt(newWord +1)))
				{
					policy = policy.substring(0, newWord + 1) + 
						Character.toUpperCase(policy.charAt(newWord + 1)) + policy.substring(newWord + 2);					
				}
				// get the next space
				newWord = policy.indexOf(" ", newWord + 1);
			}
			return policy; 
		}
		else
		{
			return policy;
		}
	}

}
