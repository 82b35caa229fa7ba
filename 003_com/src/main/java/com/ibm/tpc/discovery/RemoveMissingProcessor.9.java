package com.ibm.tpc.discovery;

import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DevAccess;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Share;
import com.ibm.tpc.infrastructure.database.sql.SqlDevAccess;
import com.ibm.tpc.infrastructure.database.sql.SqlFilesystem;
import com.ibm.tpc.infrastructure.database.sql.SqlLogicalDisk;
import com.ibm.tpc.infrastructure.database.sql.SqlPhysicalVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlShare;
import com.syrerio.itsrm.logging.TraceLogger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class RemoveMissingProcessor implements IRemoveMissingProcessor 
{

	private static final String className = RemoveMissingProcessor.class.getName();

	private static boolean TRACE = TraceLogger.enableTrace;
	
	/*
	 * For every component owned by the given hypervisor, decrements its use count and,
	 * if other hypervisors still use it, moves ownership to one of them.
	 */
	private void decrementHypervisorUseCount(DBConnection dbConn, String tableName, String hypervisorId)
	{
		
		DBResultSet outerRS = null;
		DBResultSet innerRS = null;
				
		try {
			
			Vector<ColumnInfo> outerQueryKeys = new Vector<ColumnInfo>();
			// PhysicalVolume rows are keyed by hypervisor through DevAccess; Filesystem and
			// LogicalDisk rows are keyed by computer through Share. Any other table leaves outerRS
			// null and the loop never runs.
			if ( tableName.equals(PhysicalVolume.getTablename()) ) {
				outerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
			} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
				outerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
			}
			Vector<String> outerQueryValues = new Vector<String>();
			outerQueryValues.add(hypervisorId);
			java.util.Hashtable outerQueryParams = ComplexQuery.generateHashtable(outerQueryKeys, outerQueryValues);
			if ( tableName.equals(PhysicalVolume.getTablename()) ) {
				outerRS = SqlPhysicalVolume.sqlQuery(dbConn, 3, outerQueryParams);
			} else if ( tableName.equals(Filesystem.getTablename()) ) {
				outerRS = SqlFilesystem.sqlQuery(dbConn, 1, outerQueryParams);
			} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
				outerRS = SqlLogicalDisk.sqlQuery(dbConn, 1, outerQueryParams);
			}
			
			int hId;
			Integer componentId;
			Hashtable innerQueryParams;
			Hashtable innerUpdateParams;
			short useCount;
			while ( outerRS != null && outerRS.next() ) {
				// Columns are read by position: 1 is the component id, 2 the use count, 3 the
				// owning hypervisor id.
				componentId = new Integer(outerRS.getInt(1));
				useCount = outerRS.getShort(2);
				hId = outerRS.getInt(3);
				// The decremented count is used only for the ownership test and is never written
				// back by this method.
				useCount--;
				// Ownership moves only when the row is still owned by this hypervisor and other
				// users remain; otherwise hId keeps the value read from the row.
				if ( useCount > 0 && hId == (new Integer(hypervisorId)).intValue() ) {
					Vector<ColumnInfo> innerQueryKeys = new Vector<ColumnInfo>();
					if ( tableName.equals(PhysicalVolume.getTablename()) ) {
						innerQueryKeys.add(DevAccess.getColumnInfo("DEVICE_ID"));
						innerQueryKeys.add(DevAccess.getColumnInfo("HYPERVISOR_ID"));
					} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
						innerQueryKeys.add(Share.getColumnInfo("RESOURCE_ID"));
						innerQueryKeys.add(Share.getColumnInfo("COMPUTER_ID"));
					}
					Vector<Object> innerQueryValues = new Vector<Object>();
					// The order of values must follow the order of keys above, because
					// generateHashtable pairs them by position.
					innerQueryValues.add(componentId);
					innerQueryValues.add(hypervisorId);
					innerQueryParams = ComplexQuery.generateHashtable(innerQueryKeys, innerQueryValues);
					if ( tableName.equals(PhysicalVolume.getTablename()) ) {
						innerRS = SqlDevAccess.sqlQuery(dbConn, SqlDevAccess.mapperGetOtherHypervisorsUsingDevice, innerQueryParams);
					} else if ( tableName.equals(Filesystem.getTablename()) || tableName.equals(LogicalDisk.getTablename()) ) {
						innerRS = SqlShare.sqlQuery(dbConn, SqlShare.mapperGetOtherHypervisorsUsingShare, innerQueryParams);
					}
					// Picks the first other hypervisor whose use flag in column 2 is non-zero; if
					// none has it, hId is left as the last row read, or unchanged when there are
					// no rows.
					while ( innerRS.next() ) {
						hId = innerRS.getInt(1);
						if ( innerRS.getShort(2) != (short)0 )
							break;
					}
				}
				// The update runs for every row of the outer query, so an owner that did not
				// change is written back with its own id.
				String updateHypervisorId = new Integer(hId).toString();
				Vector<ColumnInfo> innerUpdateKeys = new Vector<ColumnInfo>();
				if ( tableName.equals(PhysicalVolume.getTablename()) ) {
					innerUpdateKeys.add(PhysicalVolume.getColumnInfo("HYPERVISOR_ID"));
					innerUpdateKeys.add(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"));
				} else if ( tableName.equals(Filesystem.getTablename()) ) {
					innerUpdateKeys.add(Filesystem.getColumnInfo("COMPUTER_ID"));
					innerUpdateKeys.add(Filesystem.getColumnInfo("FILESYSTEM_ID"));
				} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
					innerUpdateKeys.add(LogicalDisk.getColumnInfo("HYPERVISOR_ID"));
					innerUpdateKeys.add(LogicalDisk.getColumnInfo("LOGICAL_DISK_ID"));
				}
				Vector<Object> innerUpdateValues = new Vector<Object>();
				// The new owner comes first and the component id second, matching the two update
				// keys.
				innerUpdateValues.add(updateHypervisorId);
				innerUpdateValues.add(componentId);
				innerUpdateParams = ComplexQuery.generateHashtable(innerUpdateKeys, innerUpdateValues);
				if ( tableName.equals(PhysicalVolume.getTablename()) ) {
					SqlPhysicalVolume.sqlUpdate(dbConn, 4, innerUpdateParams);
				} else if ( tableName.equals(Filesystem.getTablename()) ) {
					SqlFilesystem.sqlUpdate(dbConn, 2, innerUpdateParams);
				} else if ( tableName.equals(LogicalDisk.getTablename()) ) {
					SqlLogicalDisk.sqlUpdate(dbConn, 2, innerUpdateParams);
				}
			}
		}
		catch ( SQLException se )
		{ }
		finally
		{
			// Only the last inner result set is still referenced here; each earlier one was
			// replaced by the next query.
			if ( innerRS != null ) try { innerRS.close(); } catch ( SQLException e ) { }
			if ( outerRS != null ) try { outerRS.close(); } catch ( SQLException e ) { }
		}
		
	}
	
	private void closeResultSetAndStatement(DBResultSet dbr, String methodName, boolean logException)
	{
		
		RemoveMissingUtils.closeResultSetAndStatement(dbr, className, methodName, logException);
		
	}	
	
	private ArrayList retieveColumnAsArrayListUsingInClause(DBConnection dbConn, String tableName, Object columnToRetrieve, Object columnForIn, Object valuesForIn, String entityType, String additionalWhereCondition, boolean onlyIfNotDetectable, boolean commit, String methodName, String messageEntitySpecificPart) throws SQLException
	{
		
		// An empty or null list of IN values returns an empty list without touching the database,
		// since an empty IN clause is not valid SQL.
		if ( valuesForIn == null ) return(new ArrayList());
		if ( valuesForIn instanceof int[] && ((int[])valuesForIn).length == 0 ) return(new ArrayList());
		if ( valuesForIn instanceof Object[] && ((Object[])valuesForIn).length == 0 ) return(new ArrayList());
		if ( valuesForIn instanceof List && ((List)valuesForIn).size() == 0 ) return(new ArrayList());
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
						className,
						methodName,
						"Finding " + messageEntitySpecificPart + "...");
			
		// Both trace messages appear only when tracing is on and both methodName and
		// messageEntitySpecificPart are set.
		ArrayList rez = RemoveMissingUtils.retieveColumnAsArrayListUsingInClause(dbConn, tableName, columnToRetrieve, columnForIn, valuesForIn, entityType, additionalWhereCondition, onlyIfNotDetectable, commit);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
									 "Found " + rez.size() + " " + messageEntitySpecificPart + ".");
			
		return(rez);
		
	}
	
	private static int deleteRowsUsingInClause(DBConnection dbConn, String tableName, Object columnForIn, Object valuesForIn, String entityType, String additionalWhereCondition, boolean onlyIfNotDetectable, String methodName, String messageEntitySpecificPart) throws SQLException
	{
		
		// Empty or null IN values count as zero deleted rows and issue no statement.
		if ( valuesForIn == null ) return(0);
		if ( valuesForIn instanceof int[] && ((int[])valuesForIn).length == 0 ) return(0);
		if ( valuesForIn instanceof Object[] && ((Object[])valuesForIn).length == 0 ) return(0);
		if ( valuesForIn instanceof List && ((List)valuesForIn).size() == 0 ) return(0);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
			                         "Deleting from " + tableName.toUpperCase() + " " + messageEntitySpecificPart + "...");
			
		// Returns the count reported by the shared utility, which is also what the trace line
		// shows.
		int rez = RemoveMissingUtils.deleteRowsUsingInClause(dbConn, tableName, columnForIn, valuesForIn, entityType, additionalWhereCondition, onlyIfNotDetectable);
		
		if ( TRACE && methodName != null && messageEntitySpecificPart != null )
			TraceLogger.traceMessage(1,
									 className,
									 methodName,
			     	                 "Deleted from " + tableName.toUpperCase() + " " + rez + " " + messageEntitySpecificPart + ".");
			
		return(rez);
		
	}

	/*
	 * Strips everything up to and including the first colon and trims the rest.
	 */
	private static Object extractDevIdFromObjectName(Object objectName)
	{
		if ( objectName != null && objectName instanceof String )
		{
			int p;
			// For example, "disk : 0A1" becomes "0A1". A string with no colon is only trimmed, and
			// anything that is not a String comes back unchanged.
			if ( (p = ((String)objectName).indexOf(':')) >= 0 )
				objectName = ((String)objectName).substring(p+1);
			objectName = ((String)objectName).trim();
		}
		return(objectName);
	}
	
}
