package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TGroup2Res;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Services for Deleting Database Resources
 */
public class Deleter
extends RepositoryAccessor
{

	/**
	 * Every statement must start with exactly "delete from " and have a space after the table
	 * name, or the substring below fails.
	 */
	private static final int TABLE_NAME_OFFSET = 12; // size of "delete from "

	/**
	 * Resource Deleter Constructor.
	 * @param dbc The current database connection.
	 */
	public Deleter(Connection dbc) {
		super(dbc);
	}

	/**
	 * Delete rows from the repository.
	 * @param idList A singly linked list of IDs which are the keys of the rows to be deleted.
	 * @param stmtList An array of SQL DELETE statements.
	 */
	public void delete(LinkedInteger idList, String[] stmtList)
	throws GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Deleter.class.getName(),"delete","idList, stmtList");
		}

		TGroup2Res grp2ResAccessor = null;

		if (stmtList == null) {
			// Nothing to delete.
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(Deleter.class.getName(),"delete");
			}
			return;
		}

		try {
			// Each element in stmtList is a separate table to delete.
			for (int i=0; i<stmtList.length; i++) {
				String sql = stmtList[i];
				// The table name is kept in the inherited field so sqlError can report which table
				// failed.
				tableName = sql.substring(TABLE_NAME_OFFSET, sql.indexOf(' ', TABLE_NAME_OFFSET));
				deleteStmt = prepareStmt(sql);
				// For each ID in the list, delete its row in this table.
				for (LinkedInteger node=idList; node!=null; node=node.next) {
					// Phase and column index are reset per row because the same prepared statement
					// is reused for every ID.
					stmtPhase = 0;
					colIndex = 1;
					setInt(deleteStmt, node.value);
					executeUpdate(deleteStmt);
					// When a table space is deleted, delete its reference
					// in t_group2res.
					if ( tableName.indexOf("t_res_tablespace") != -1 ) {	
						// Only tablespace tables also clear group references; the row itself is
						// deleted first.
						grp2ResAccessor = new TGroup2Res(dbc);
						grp2ResAccessor.deleteResource(node.value, false);
					} // endif
					// Commit each deleted row separately.
					dbc.commit();
				} // endfor: node
				closeDelete();
				if ( grp2ResAccessor != null )
					grp2ResAccessor = null;
			} // endfor: i
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(Deleter.class.getName(),"delete", e);
			}
			// On SQL failure sqlError is handed statement type 3, and the remaining statements are
			// skipped.
			stmtType = 3;
			sqlError(e);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Deleter.class.getName(),"delete");
		}
	}

	/**
	 * Bulk delete resources based on when they were removed. If these resources
	 * were removed longer ago than the retention period they are deleted.
	 * @param retention A number of days giving the retention period.
	 * @param list A list of LinkedResource objects of resources that can be deleted 
	 * if they have expired.
	 * @param deleteSql Multiple (possibly) DELETE statements that can be used to delete the
	 * expired rows.
	 * @param updateSql An UPDATE statement that sets the removal time of a row.
	 * @param tableName The name of the resource being cleaned up.
	 * @param probeTime The current time.
	 */
	public void removeResources(short retention, List list, String[] deleteSql, 
		String updateSql, String tableName, 
		long probeTime)
	throws GeneralException 
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Deleter.class.getName(),"removeResources","retention, list, deleteSql, updateSql, tableName, probeTime");
		}
		//Delegating
		removeResources(retention, list, deleteSql, updateSql, tableName, probeTime, null, null);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Deleter.class.getName(),"removeResources");
		}
	}

	/**
	 * Bulk delete resources based on when they were removed. If these resources
	 * were removed longer ago than the retention period they are deleted.
	 * @param retention A number of days giving the retention period.
	 * @param list A list of LinkedResource objects of resources that can be deleted 
	 * if they have expired.
	 * @param deleteSql Multiple (possibly) DELETE statements that can be used to delete the
	 * expired rows.
	 * @param updateSql An UPDATE statement that sets the removal time of a row.
	 * @param tableName The name of the resource being cleaned up.
	 * @param probeTime The current time.
	 * @param selectDependents A select statement that gets dependent objects of 
	 * objects we delete.
	 * @param deleteDependents An array of delete statements for dependent objects
	 * of objects we delete.
	 */
	public void removeResources(short retention, List list, String[] deleteSql, 
		String updateSql, String tableName, 
		long probeTime, String selectDependents, 
		String[] deleteDependents)
	throws GeneralException 
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Deleter.class.getName(),"removeResources","retention, list, deleteSql, updateSql, tableName, probeTime, selectDependents, deleteDependents");
		}

		// Days become seconds with a 10-second margin; a retention of 1 gives 86410 seconds.
		long retentionSeconds = retention*60*60*24 + 10;
		boolean updatePrepared = false;
		LinkedInteger deleteList = null;

		// Search the resource list and delete those that have expired.
		// Also set the removal time for the resources that qualify.
		Iterator i = list.listIterator();
		while (i.hasNext()) {
			LinkedResource resource = (LinkedResource) i.next();
			// A removed time of one day or less after the epoch counts as not yet set, so it is
			// stamped with the probe time.
			if (resource.getRemovedTime() <= 24*60*60*1000) {
				resource.setRemovedTime(probeTime);
			}
			long removedTime = resource.getRemovedTime();
			long timeDif = (probeTime- removedTime)/1000L;
			// Expired resources are gathered into a list and deleted after the loop rather than
			// one by one here.
			if (timeDif>=retentionSeconds) {
				// This row has expired.
				LinkedInteger node = new LinkedInteger(resource.ID);
				node.next = deleteList;
				deleteList = node;
			}
			else {
				// This row needs its removed time set.
				if (removedTime!=probeTime) {
					continue;	// the removed time was already set earlier
				}
				try {
					// The update statement is prepared lazily, once, and only if some resource
					// needs stamping.
					if (!updatePrepared) {
						updateStmt = prepareStmt(updateSql);
						updatePrepared = true;
					}
					stmtPhase = 0;
					colIndex = 1;
					setTimestamp(updateStmt, removedTime);
					setInt(updateStmt, resource.ID);
					executeUpdate(updateStmt);
					dbc.commit();
				}
				catch (SQLException e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(Deleter.class.getName(),"removeResources", e);
					}
					// The caller's table name is set only for error reporting.
					this.tableName = tableName;
					stmtType = 2;
					sqlError(e);
				}
			}
		}

		// Delete the rows that have expired.
		closeUpdate();
		if (deleteList!=null) {
			LinkedInteger dependents = null;
			// Get dependents, if they are defined
			if (selectDependents != null) {
				dependents = getDependents(deleteList, selectDependents);
				if (dependents != null) {
					delete(dependents, deleteDependents);
				}
			}
			delete(deleteList, deleteSql);
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Deleter.class.getName(),"removeResources");
		}
	}

	/**
	 * Get dependent objects of list
	 * @param parents A singly linked list of IDs of the objects we delete.
	 * @param selectDependents A select statement that gets dependent objects of 
	 * objects we delete.
	 * @return A singly linked list of IDs which are the keys of the rows (dependent objects) to be deleted.
	 * @throws GeneralException
	 */
	private LinkedInteger getDependents(LinkedInteger parents, String selectDependents)
	throws GeneralException
	{
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Deleter.class.getName(),"getDependents","parents, selectDependents");
		}
		
		LinkedInteger dependents = null;
		// Build the SELECT statement with an IN list of the parent IDs
		StringBuffer buffer = new StringBuffer(256);
		buffer.append(selectDependents);
		buffer.append(" in (");
		for (LinkedInteger node=parents; node!=null; node=node.next) {
			buffer.append(node.value);
			buffer.append(',');
		}
		// The trailing comma is replaced by the closing parenthesis; the list is never empty here
		// because the caller passes a non-null list.
		buffer.setCharAt(buffer.length()-1, ')');

		try {
			staticStmt = createStatement();
			stmtPhase = 3;
			resultSet = staticStmt.executeQuery(buffer.toString());
			// Dependent IDs are pushed on the front, so they come out in reverse query order.
			while ( resultSet.next() ) {
				setPhase();
				LinkedInteger node = new LinkedInteger(getInt(resultSet));
				node.next = dependents;
				dependents = node;
			} // endwhile
			staticStmt.close();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(Deleter.class.getName(),"getDependents", e);
			}
			// On SQL failure sqlError is handed statement type 0, as in the other select paths.
			stmtType = 0;
			sqlError(e);
		}
		
		LinkedInteger traceResult = dependents;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Deleter.class.getName(),"getDependents", traceResult);
		}
		return traceResult;
	}
}
