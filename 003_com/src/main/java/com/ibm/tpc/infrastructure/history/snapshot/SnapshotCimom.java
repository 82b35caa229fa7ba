/*
 * Copies one registered CIMOM row and its namespace links into snapshot tables under a new
 * snapshot id, and deletes such a snapshot again by that id. The create method looks up the CIMOM,
 * draws an id and records snapshot metadata. It then runs one creation statement per source table
 * through two private helpers. All work runs on the caller's DBConnection, and the public methods
 * roll that connection back and rethrow on an SQLException. Tracing happens only when the logger
 * reported logging at class load.
 */
package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.ParameterizedSql;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespaceSnapshot;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimomSnapshot;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;
import com.ibm.tpc.infrastructure.history.changerover.CRSnapshotUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

public class	SnapshotCimom
{
	/**
	 * Source table names passed to SnapshotUtil.getSnapshotCreationStmt to pick the copy statement
	 * for each table; they also appear in the helpers' trace method names.
	 */
	private static String	REGISTERED_CIMOM_TABLE = "T_RES_REGISTERED_CIMOM";
	private static String	CIMOM2NAMESPACE_TABLE = "T_RES_CIMOM2NAMESPACE";

	private static ILogger traceLogger = null; 
	private static String className = SnapshotCimom.class.getName();
	private static boolean TRACE = false;

	static {
		// Read once when the class loads; with no logger TRACE stays false, so the traceLogger
		// calls guarded by it never run on a null logger.
		traceLogger = DBConstants.getLogger();
		if (traceLogger != null) {
			TRACE = traceLogger.isLogging();
		}
	}

	/**
	 * Creates a snapshot of the given CIMOM and its namespaces and
	 * returns the id of the new snapshot.
	 *
	 */
	static int create(DBConnection sqlConn, 
					  	int cimomId)
	throws Exception
	{
		String methodName = "create(" + cimomId + ")"; 
		int snapshotId = -1; 	

		Hashtable htWhereClause = new Hashtable();
		RegisteredCimom myCimom = null; 
		RegisteredCimom.RegisteredCimomCursor myCursor = null;

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {

			//---------------------------------------------
			// Load the CIMOM object...
			//---------------------------------------------
			htWhereClause.put(TResRegisteredCimomTable.getColumnInfo("REG_CIMOM_ID"), String.valueOf(cimomId));			
			myCursor = RegisteredCimom.getCursor(sqlConn, htWhereClause, null);
			// Only the first matching row is read; if none matches, myCimom stays null and the
			// method fails before any snapshot row is written.
			if (myCursor.next()) {
				myCimom = myCursor.getAttributes();
			}
			if (myCimom == null) {
				// This is a plain Exception, not an SQLException, so the catch below does not roll
				// back for it; nothing has been written yet at this point.
				Exception ex = new Exception("Bad CIMOM ID: " + cimomId);
				if (TRACE) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
				}
				throw(ex);
			}


			snapshotId = AutoIdentifier.getIdentifier(9, 1);
			// The timestamp for the metadata is read through the same connection.
			Timestamp currTs = CurrentTime.getTimestamp(sqlConn);

			// Calls utility for creating a snapshot tuple for this CIMOM	
			CRSnapshotUtil.createSnapshotMetadata(sqlConn, snapshotId, currTs, cimomId, SnapshotService.TYPE_CIMOM, false, (short) SnapshotService.CONFIG_DB_SNAPSHOT, null);
			// Metadata is written first, then the CIMOM row copy, then the namespace copy, all
			// with the same snapshotId; an SQLException from any of them reaches the catch, which
			// rolls back the connection's uncommitted work.
			createRegisteredCimomSnapshot(sqlConn, myCimom, snapshotId, REGISTERED_CIMOM_TABLE); 
			createCimom2NamespaceSnapshot(sqlConn, myCimom, snapshotId, CIMOM2NAMESPACE_TABLE);

		}
    	catch (SQLException sqlEx) {
			try {
			  // A failure of the rollback itself is dropped so that the original SQLException is
			  // the one rethrown.
			  sqlConn.rollback();
			} catch (SQLException sqlEx1) {}
        	if (TRACE) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
        	}
			throw(sqlEx);
		}
		finally {
			if (myCursor != null) {
				// Runs on every exit path, including the bad-ID exception, so the cursor is never
				// left open.
				myCursor.close();
			}
		}
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		// The id shared by all rows written above; passing it to delete removes them.
		return(snapshotId);
	}


	/**
	 * This method is called to delete the snapshot.
	 *
	 */
	static void delete(DBConnection sqlConn, 
			 			 int snapshotId)
	throws Exception
	{

		String methodName = "delete(" + snapshotId + ")";
		Hashtable htWhereClause = new Hashtable();

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			// Delete the snapshot rows and the snapshot metadata for the cimom snapshot
			htWhereClause.put(TResCimom2namespaceSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));   
			// Namespace snapshot rows and the CIMOM snapshot row are removed before the metadata
			// row, the reverse of the order create writes them.
			Cimom2namespaceSnapshot	.deletes(sqlConn, htWhereClause);
			
			htWhereClause.put(TResRegisteredCimomSnapshotTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));   
			RegisteredCimomSnapshot.deletes(sqlConn, htWhereClause);

			htWhereClause.put(TResSnapshotMetadataTable.getColumnInfo("SNAPSHOT_ID"), String.valueOf(snapshotId));
			SnapshotMetadata.deletes(sqlConn, htWhereClause);
		}
    	catch (SQLException sqlEx) {
			try {
			  // As in create, a rollback failure is swallowed and the original SQLException is
			  // rethrown.
			  sqlConn.rollback();
			} catch (SQLException sqlEx1) {}
        	if (TRACE) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
        	}
			throw(sqlEx);
		}
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}



	private static void createRegisteredCimomSnapshot(DBConnection sqlConn, 
																	RegisteredCimom myCimom, 
																	int snapshotId, 
																	String tableName)
	throws SQLException
	{
		String methodName = "createRegisteredCimomSnapshot(" + snapshotId + ", " + tableName + ")";
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable(); 

		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			// The statement is chosen by snapshot type and source table; if none is defined the
			// method does nothing, and no row is copied for this table.
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(SnapshotService.TYPE_CIMOM, tableName);
			if (snapCreateSqlStmt != null) {
				// The snapshot id goes in tokenParams under the <<SNAPSHOT_ID>> marker, and the
				// CIMOM id goes in sqlParams keyed by the REG_CIMOM_ID column. For snapshot 42 of
				// CIMOM 7, the marker gets "42" and REG_CIMOM_ID gets "7".
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				sqlParams.put(TResRegisteredCimomTable.getColumnInfo("REG_CIMOM_ID"), String.valueOf(myCimom.getRegCimomId()));
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		} catch (SQLException sqlEx) {
        	if (TRACE) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
        	}
			throw(sqlEx);
		}
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}


	private static void createCimom2NamespaceSnapshot(DBConnection sqlConn, 
																RegisteredCimom myCimom, 
																int snapshotId, 
																String tableName)
	throws SQLException
	{
		String methodName = "createCimom2NamespaceSnapshot(" + snapshotId + ", " + tableName + ")";
		Hashtable tokenParams = new Hashtable();
		Hashtable sqlParams = new Hashtable();
		if (TRACE) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			String snapCreateSqlStmt = SnapshotUtil.getSnapshotCreationStmt(SnapshotService.TYPE_CIMOM, tableName);
			if (snapCreateSqlStmt != null) {
				tokenParams.put("<<SNAPSHOT_ID>>", String.valueOf(snapshotId));
				// Same flow as the CIMOM row copy, but the filter uses the CIMOM_ID column of the
				// namespace link table, so link rows are selected by the CIMOM they belong to.
				sqlParams.put(TResCimom2namespaceTable.getColumnInfo("CIMOM_ID"), String.valueOf(myCimom.getRegCimomId()));
				ParameterizedSql.sqlUpdate(sqlConn, snapCreateSqlStmt, tokenParams, sqlParams);
			}
		} catch (SQLException sqlEx) {
        	// As in the other helper, the exception is only logged here, and create rolls back and
        	// rethrows it.
        	if (TRACE) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqlEx);
        	}
			throw(sqlEx);
		}
		if (TRACE) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}
