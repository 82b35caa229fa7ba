package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class is responsible for querying the t_res_hypervisor
 * repository table to extract information about hypervisors. 
 * <P>
 * This table contains the following columns:
 * <li> 1) hypervisor_id, the identifier of the hypervisor
 * <li> 2) name, the name of the hypervisor
 */
public class TResHypervisor extends RepositoryAccessor
	implements NameListQueryable
{

	/**
	 * SQL to select the hypervisor names, along with the hypervisor ID.
	 */
	private static final String SELECT_HYPERVISOR =
		"SELECT hypervisor_id, name FROM t_res_hypervisor";

    
    /**
	 * SQL to select the hypervisor linked to a timed schedule defined as an attribute.
	 */
	private static final String SELECT_HYPERVISOR_BY_ATTRIBUTE_ID =
        " SELECT h.hypervisor_id, name" +
        " FROM   t_res_hypervisor h, t_res_attribute a" +
        " WHERE  a.attribute_id = ?" +
        " AND h.hypervisor_id = a.resource_id";
  
    /**
	 * SQL to select the hypervisor linked to a  schedule defined as an attribute OR a attribute group.
	 */
	private static String SELECT_HYPERVISORS_BY_SCHEDULE_ID =
        " SELECT DISTINCT h.hypervisor_id, name " +
        " FROM   t_res_attribute  a, t_res_hypervisor h" +
        " WHERE  a.attribute_id = ?" +
        " AND a.attribute_type = 16 and  (a.resource_id = h.hypervisor_id OR  a.resource_type = 164)" ; 

    /**
	 * SQL to select from t_res_hypervisor given t_res_hypervisor.hypervisor_id.
	 */
	private static final String SELECT_NAME =
        " SELECT name" +
        " FROM t_res_hypervisor" + 
        " WHERE hypervisor_id = ?";

    /**
	 * <code>currentTime</code> holds the database time read when this
	 * object is constructed.
	 */
	private long currentTime;


	/**
	 * hypervisor constructor.
	 * This constructor is to retrieve hypervisor
	 * information from the t_res_hypervisor table.
	 */
	public TResHypervisor(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				TResHypervisor.class.getName(),
				"TResHypervisor",
				"dbc");
		try
		{
			// The constructor reads the database time once. If that fails it returns early, and
			// tableName stays unset for this object.
			currentTime = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e)
		{
			e.printStackTrace();
			if (TraceLogger.enableTrace)
				TraceLogger.exception(
					TResHypervisor.class.getName(),
					"TResHypervisor",
					e);
			return;
		}
		// Not reached when reading the timestamp fails.
		tableName = "t_res_hypervisor";
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResHypervisor.class.getName(), "TResHypervisor");
	}

	   
	/**
	 * Queries the hypervisors that the given attribute points to.
	 * Given the attribute ID, this method constructs a
	 * NameList
	 * containing the hypervisor IDs, the hypervisor names, and the
	 * appropriate object type.
	 * <p>
	 * This method implements a NameListQueryable interface.
	 * It checks the t_res_attribute table
	 * for the hypervisors the attribute ID points to.
     * 
	 * @param attributeID the attribute ID to search for
	 * @return NameList a list containing each hypervisor ID plus information            
	 * @throws GeneralException
	 */
	public NameList queryDependents(int attributeID) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				TResHypervisor.class.getName(),
				"queryDependents",
				"attributeID");
		NameList head = null;
		NameList prev = null;
		selectStmt = prepareStmt(SELECT_HYPERVISOR_BY_ATTRIBUTE_ID);
		stmtType = 0;
		setPhase();
		try
		{
			setInt(selectStmt, attributeID);
			
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// The phase is switched to fetching only after the query succeeds, so an error in
			// executeQuery is reported in the execute phase.
			stmtPhase = 1;
			while (nextResult())
			{
				NameList element = new NameList();
				// Column reading restarts at the first column for each row, since getInt and
				// getString advance colIndex.
				colIndex = 1;
				element.nlID = getInt(resultSet);
				element.nlName = getString(resultSet);
				// Every hypervisor element carries the same object type tag, 163, and the same
				// value is used in all the list builders here.
				element.nlInfo = 163;
				// The first row becomes the head and later rows are appended at the tail, so the
				// list keeps the result set order. No rows gives null.
				if (prev == null)
					head = element;
				else
					prev.nlNext = element;
				prev = element;
			}
		} catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(
					TResHypervisor.class.getName(),
					"queryDependents",
					e);
			stmtType = 0;
			sqlError(e);
		} finally
		{
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				TResHypervisor.class.getName(),
				"queryDependents",
				head);
		return head;
	}

	/**
	 * Fetches all hypervisor IDs and names from the t_res_hypervisor table,
	 * ordered by name.
	 * <p>
	 * @param requestData a <code>GuiListReq</code> object representing the
	 *            query to be processed; it is not used by this method.
	 * @return NameList containing the list of hypervisor IDs and the User
	 *         friendly name
	 * @throws GeneralException if a database access error or other fatal
	 *             exception occur
	 */
	public NameList selectNames(GuiListReq requestData)
		throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				TResHypervisor.class.getName(),
				"selectNames",
				"requestData");
		NameList head = null;
		NameList prev = null;
		NameList elt;
		try
		{
				// This adds the name ordering that SELECT_HYPERVISOR itself lacks. colIndex is not
				// reset here, so each row's reads depend on getPhase and the column helpers.
				selectStmt = prepareStmt(SELECT_HYPERVISOR+" order by name");
				stmtPhase = 3;
				resultSet = selectStmt.executeQuery();
				while (nextResult())
				{
					getPhase();
					elt = new NameList();
					elt.nlID = getInt(resultSet);
					elt.nlName = getString(resultSet);
					elt.nlInfo = 163;
					if (prev == null)
						head = elt;
					else
						prev.nlNext = elt;
					prev = elt;
				}
			
		} catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(
					TResHypervisor.class.getName(),
					"selectNames",
					e);
			stmtType = 0;
			sqlError(e);
		} finally
		{
			closeResultSet();
			closeSelect();
		}
		final NameList traceResult = head;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				TResHypervisor.class.getName(),
				"selectNames",
				traceResult);
		return traceResult;
	}

	/**
	 * Queries the hypervisors tied to the given schedule.
	 * @param scheduleID the schedule (attribute) ID to search for
	 * @return a list containing each hypervisor ID and name
	 * @throws GeneralException
	 */
	public NameList getHypervisorsTiedTo(int scheduleID)
		throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
		    TResHypervisor.class.getName(),
		    "getHypervisorsTiedTo",
		    "scheduleID" );
        
        NameList head = null;
		NameList prev = null;
		// DISTINCT keeps one row per hypervisor. The OR also matches every hypervisor when the
		// attribute has resource type 164, so one group schedule returns them all.
		selectStmt = prepareStmt(SELECT_HYPERVISORS_BY_SCHEDULE_ID);
		stmtType = 0;
		setPhase();
		try
		{
			setInt(selectStmt, scheduleID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			while (nextResult())
			{
				NameList element = new NameList();
				colIndex = 1;
				element.nlID = getInt(resultSet);
				element.nlName = getString(resultSet);
				element.nlInfo = 163;
				if (prev == null)
					head = element;
				else
					prev.nlNext = element;
				prev = element;
			}
		} catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(
			    TResHypervisor.class.getName(),
			    "getHypervisorsTiedTo",
					e);
			stmtType = 0;
			sqlError(e);
		} finally
		{
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
		    TResHypervisor.class.getName(),
		    "getHypervisorsTiedTo",
				head);
		return head;
		
	}
	/**
	 * Prepares for the fetching of the name from a hypervisor.
	 * This routine
	 * should be called once, then <code>fetchName</code> should be called
	 * multiple times to get the name for different hypervisors.
	 * Consumers of this method should close the cursor by calling
	 * <code>closeSelect</code> when done.
	 * @throws GeneralException
	 */
	public void prepSelectName() throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResHypervisor.class.getName(), "prepSelectName", "");
		// The statement stays open for repeated fetchName calls; the caller closes it with
		// closeSelect.
		selectStmt = prepareStmt(SELECT_NAME);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResHypervisor.class.getName(), "prepSelectName");
	}
    
	/**
	 * Fetches a name from the hypervisor name table in the repository.
	 * Call <code>prepSelectName</code> in order to prepare for this
	 * call.
	 * If no fetched value, then null is returned.
	 * <p>
	 * @param computerID the hypervisor ID to search for
	 * @return String containing the name of the hypervisor
	 * @throws GeneralException if a database access error occurs
	 */
	public String fetchName(int computerID) throws GeneralException
	{

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResHypervisor.class.getName(),
							  "fetchName",
							  "computerID, failFriendly");
		String result = null;
		// Resets the phase and column before each fetch, because fetchName runs many times on the
		// same prepared statement.
		stmtPhase = 0;
		colIndex = 1;
		try
		{
			// Requires prepSelectName to have been called first, otherwise selectStmt is not this
			// query.
			setInt(selectStmt, computerID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult())
			{
				stmtPhase = 1;
				colIndex = 1;
				result = getString(resultSet);
			}
		} catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResHypervisor.class.getName(),
									  "fetchName",
									  e);
			stmtType = 0;
			sqlError(e);
		} finally
		{
			// Only the result set is closed, so the prepared statement can be reused for the next
			// ID.
			closeResultSet();
		}
		String traceResult = result;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResHypervisor.class.getName(), "fetchName", traceResult);
		return traceResult;
	}

    
    
}
