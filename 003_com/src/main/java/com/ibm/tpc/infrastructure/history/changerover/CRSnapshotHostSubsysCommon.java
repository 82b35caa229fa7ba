package com.ibm.tpc.infrastructure.history.changerover;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeSnapshotTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Class to create and delete snapshots of base entities' objects
 * like data path, physical volume, logical volume a.k.a storage volume and 
 * device access.
 */
public class CRSnapshotHostSubsysCommon extends CRCommon
{
	// Lookup tables of interest to this module for their Snapshot views' 
	// creation.
	protected static final String DATA_PATH_TABLE = TResDataPathTable.getTablename();
	protected static final String PHYSICAL_VOLUME_TABLE = TResPhysicalVolumeTable.getTablename();
	protected static final String STORAGE_VOLUME_TABLE = TResStorageVolumeTable.getTablename();
    protected static final String DEV_ACCESS_TABLE = TResDevAccessTable.getTablename();

	// Identification of this view in the instrumentation.
	private final static short systemType_ = 98; // Type for identification
	private final static String systemName_ = "HostSubsystemCommon View";
	// Instrumentation stats and tracing
	private static CRInstrumenter viewInst_ = null;	

	// Logger framework data members
	private static ILogger traceLogger = null;
	private static final String CLASSNAME = CRSnapshotHostSubsysCommon.class.getName();
	private static boolean TRACE = false;
	
	// Get a handle on a tracing facility exercised by this class	
	static
	{
		// If no logger is found, TRACE stays false, so no trace call below ever dereferences the
		// null traceLogger.
		traceLogger = LogManagerFactory.getTraceLogger("san.ChangeRoverTraceLogger");
		if( traceLogger != null )
			TRACE = traceLogger.isLogging();
		
		// Built without a connection, so the start time stays null until the first create or
		// delete restarts it.
		viewInst_ = new CRInstrumenter("Type: "+systemType_+"("+systemName_+")");
	}
	
	////////////////////////////////////////////////////////////////////////////////////////
	// Module "public" routines
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Creates the physical volume, storage volume and device access
	 * snapshots for the given snapshot id and commits them. On an SQL
	 * error the transaction is rolled back and the error rethrown.
	 */
	public static void create(DBConnection sqlConn, 
								int snapshotId)
		throws	Exception
	{
		// The method name carries the snapshot id so trace entries of different snapshots can be
		// told apart.
		String methodName = " create( "+ snapshotId +" )";

		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
	
		try
		{
			// Restarted inside the try so counters cover only this run. A failure to read the
			// start time is rolled back and rethrown like any other SQLException.
			viewInst_.restart(sqlConn);

			//For Lookup tables
			// Physical Volume Snapshot Processing
			createPhysicalVolumeSnapshot(sqlConn, snapshotId, PHYSICAL_VOLUME_TABLE);

			// Storage Volume Snapshot Processing
			createStorageVolumeSnapshot(sqlConn, snapshotId, STORAGE_VOLUME_TABLE);

            // Device Access Snapshot Processing
        	createDevAccessSnapshot(sqlConn, snapshotId, DEV_ACCESS_TABLE);

			//For Lookup tables
			sqlConn.commit();

			// The end time is recorded only when tracing is on; otherwise getStats() reports a
			// null end time for this run.
			if( TRACE )
			{
				viewInst_.setEndTs(sqlConn);
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
		catch( SQLException sqlEx )
		{
			try
			{
				// Only SQLException triggers the rollback. Other exceptions from the helpers
				// propagate without it.
				sqlConn.rollback();
			}
			catch(SQLException sqlEx1)
			{
				// rollback failure is ignored; the original error is rethrown
			}

			if( TRACE )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);

			// throw it back
			throw sqlEx;
		}
	}


	/**
	 * Deletes the physical volume, storage volume and device access
	 * snapshots for the given snapshot id. On an SQL error the
	 * transaction is rolled back and the error rethrown.
	 */
	public static void delete(DBConnection 	sqlConn,
								int 		snapshotId)
		throws	SQLException
	{
		String methodName = " delete( "+ snapshotId +" )";

		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
	
		try
		{
			// The delete helpers share the view's counters, which are reset here so they reflect
			// only this deletion run.
			viewInst_.restart(sqlConn);

			// Physical Volume Snapshot Processing
			deleteEntitySnapshot(sqlConn, snapshotId, PHYSICAL_VOLUME_TABLE, systemType_, viewInst_);

			// Storage Volume Snapshot Processing
			deleteEntitySnapshot(sqlConn, snapshotId, STORAGE_VOLUME_TABLE, systemType_, viewInst_);

            // Device Access Snapshot Processing
        	deleteEntitySnapshot(sqlConn, snapshotId, DEV_ACCESS_TABLE, systemType_, viewInst_);

			if( TRACE )
			{
				// As in create, the end time is set only while tracing.
				viewInst_.setEndTs(sqlConn);
				traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
			}
		}
		catch( SQLException sqlEx )
		{
			try
			{
				// Only SQLException leads to a rollback; other exceptions pass straight through.
				sqlConn.rollback();
			}
			catch(SQLException sqlEx1)
			{
				// rollback failure is ignored; the original error is rethrown
			}

			if( TRACE )
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CLASSNAME, methodName, sqlEx);

			// throw it back
			throw sqlEx;
		}
	}
	


	/**
	 * Returns a copy of the instrumentation stats (counters and start/end
	 * time) of the current snapshot create or delete attempt.
	 */
	public static CRInstrumenter getStats()
	{
		// A copy is returned so a later restart() of the shared instance does not zero the
		// caller's counters. The timestamps inside are still shared references.
		return new CRInstrumenter(viewInst_);
	}


	////////////////////////////////////////////////////////////////////////////////////////
	// "Protected/private" methods to do actual snapshot creation and
	// snapshot deletion of lookup tables (entities).
	////////////////////////////////////////////////////////////////////////////////////////

	/**
	 *  Place table specific snapshot Id related SQL parameter.
	 *  snapshotColType 1 selects the snapshot id column,
	 *  2 the deletion snapshot id column.
	 */
	protected static void placeTableSpecificSnapshotIdSqlParam(	Hashtable 	sqlParams,
																String 		tableName,
																int 		snapshotId,
																int 		snapshotColType) 
	throws	IllegalArgumentException
	{
		// The method name is used only in the exception message below.
		String methodName = "placeTableSpecificsnapshotIdSqlParams("+ tableName +", "+ snapshotId + snapshotColType +", )";
		String snapshotIdStr = String.valueOf(snapshotId);
		boolean illegalArgument = false;
		
		// Table names are matched with equals against the class constants, so a null tableName
		// throws NullPointerException here.
		if (tableName.equals(DATA_PATH_TABLE)) 
		{
			if ( snapshotColType == 1 ) 
			{
				sqlParams_.put(
					TResDataPathSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
									snapshotIdStr);
			}
			else if ( snapshotColType == 2 ) 
			{
				sqlParams_.put(
					TResDataPathSnapshotTable.getColumnInfo("DELETION_SS_ID"), 
									snapshotIdStr);
			}
			else
			{
				illegalArgument = true;
			}
		}
		else if (tableName.equals(PHYSICAL_VOLUME_TABLE)) 
		{
			if ( snapshotColType == 1 ) 
			{
				sqlParams_.put(
					TResPhysicalVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
									snapshotIdStr);
			}
			else if ( snapshotColType == 2 ) 
			{
				sqlParams_.put(
					TResPhysicalVolumeSnapshotTable.getColumnInfo("DELETION_SS_ID"), 
									snapshotIdStr);
			}
			else
			{
				illegalArgument = true;
			}
		}
		else if (tableName.equals(STORAGE_VOLUME_TABLE)) 
		{
			if ( snapshotColType == 1 ) 
			{
				sqlParams_.put(
					TResStorageVolumeSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
									snapshotIdStr);
			}
			else if ( snapshotColType == 2 ) 
			{
				sqlParams_.put(
					TResStorageVolumeSnapshotTable.getColumnInfo("DELETION_SS_ID"), 
									snapshotIdStr);
			}
			else
			{
				illegalArgument = true;
			}
		}
	    else if (tableName.equals(DEV_ACCESS_TABLE))
	    {
	        if ( snapshotColType == 1 )
	        {
	            sqlParams_.put(
				    TResDevAccessSnapshotTable.getColumnInfo("SNAPSHOT_ID"),
								   snapshotIdStr);
		    }
	        else if ( snapshotColType == 2 )
	        {
	            sqlParams_.put(
				    TResDevAccessSnapshotTable.getColumnInfo("DELETION_SS_ID"),
								   snapshotIdStr);
		    }
	        else
	        {
	            illegalArgument = true;
			}
	    }
		else
		{
				illegalArgument = true;
		}	
		// Nothing is put into the map when the table or column type is rejected, so the map is
		// left as it was before the call.
		if ( illegalArgument )
			throw 	new IllegalArgumentException(
						methodName + ": Invalid/Unsupported table name or snapshot column type." );
	}


	/**
	 *  Place table specific unique ID's related SQL parameter.
	 *  Device access takes two IDs (controller and device),
	 *  the other tables take one.
	 */
	protected static void placeTableSpecificUniqueIdSqlParam(	Hashtable 	sqlParams,
																String 		tableName,
																ArrayList 	entityIdAryLst) 
	throws	IllegalArgumentException
	{
		String methodName ="placeTableSpecificUniqueIdSqlParams("+tableName+", "+entityIdAryLst.toString()+")";

		String entityIdStr;
		// next() throws NoSuchElementException if the list holds fewer IDs than the table needs.
		// Extra IDs are ignored.
		Iterator	idIterator = entityIdAryLst.iterator();
	
		if (tableName.equals(DATA_PATH_TABLE)) 
		{
			entityIdStr = (String)idIterator.next();
			sqlParams_.put(	TResDataPathTable.getColumnInfo("DATA_PATH_ID"),
							entityIdStr );
		}
		else if (tableName.equals(PHYSICAL_VOLUME_TABLE)) 
		{
			entityIdStr = (String)idIterator.next();
			sqlParams_.put(	TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"),
							entityIdStr );
		}
		else if (tableName.equals(STORAGE_VOLUME_TABLE)) 
		{
			entityIdStr = (String)idIterator.next();
			sqlParams_.put(	TResStorageVolumeTable.getColumnInfo("SVID"),
							entityIdStr );
		}
		else if (tableName.equals(DEV_ACCESS_TABLE)) 
		{
			// For device access the list order matters: the controller ID comes first, then the
			// device ID.
			entityIdStr = (String)idIterator.next();
			sqlParams_.put(	TResDevAccessTable.getColumnInfo("CONTROLLER_ID"),
							entityIdStr );
			entityIdStr = (String)idIterator.next();
			sqlParams_.put(	TResDevAccessTable.getColumnInfo("DEVICE_ID"),
							entityIdStr );
		}
		else
		{
			throw 	new IllegalArgumentException(
						methodName + ": Invalid/Unsupported table name." );
		}
	}


	/**
	 *  Place table specific unique ID related SQL parameter
	 *  for a single simple unique ID.
	 */
	private static void placeTableSpecificUniqueIdSqlParam(	Hashtable 	sqlParams,
															String 		tableName,
															String 		entityIdStr ) 
	throws	IllegalArgumentException
	{
		String methodName ="placeTableSpecificUniqueIdSqlParams("+tableName+", "+entityIdStr+")";

		// For device access this overload places only the controller ID; the device ID is never
		// set here.
		if (tableName.equals(DATA_PATH_TABLE)) 
		{
			sqlParams_.put(	TResDataPathTable.getColumnInfo("DATA_PATH_ID"),
							entityIdStr );
		}
		else if (tableName.equals(PHYSICAL_VOLUME_TABLE)) 
		{
			sqlParams_.put(	TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"),
							entityIdStr );
		}
		else if (tableName.equals(STORAGE_VOLUME_TABLE)) 
		{
			sqlParams_.put(	TResStorageVolumeTable.getColumnInfo("SVID"),
							entityIdStr );
		}
		else if (tableName.equals(DEV_ACCESS_TABLE)) 
		{
			sqlParams_.put(	TResDevAccessTable.getColumnInfo("CONTROLLER_ID"),
							entityIdStr );
		}
		else
		{
			throw 	new IllegalArgumentException(
						methodName + ": Invalid/Unsupported table name." );
		}
	}


	/**
	 *  Place table specific deletion snapshot ID SQL parameter.
	 */
	private static void placeTableSpecificDeletionSsIdSqlParam(	Hashtable 	sqlParams,
																String 		tableName,
																int 		deletionSsId) 
	throws	IllegalArgumentException
	{
		String methodName ="placeTableSpecificDeletionSsIdSqlParams("+tableName+", "+deletionSsId+")";
		// The ID is placed as its decimal string form, matching the snapshot id parameters above.
		String deletionSsIdStr = String.valueOf(deletionSsId);

		if (tableName.equals(DATA_PATH_TABLE)) 
		{
			sqlParams_.put(	TResDataPathSnapshotTable.getColumnInfo("DELETION_SS_ID"),
							deletionSsIdStr );
		}
		else if (tableName.equals(PHYSICAL_VOLUME_TABLE)) 
		{
			sqlParams_.put(	TResPhysicalVolumeSnapshotTable.getColumnInfo("DELETION_SS_ID"),
							deletionSsIdStr );
		}
		else if (tableName.equals(STORAGE_VOLUME_TABLE)) 
		{
			sqlParams_.put(	TResStorageVolumeSnapshotTable.getColumnInfo("DELETION_SS_ID"),
							deletionSsIdStr );
		}
		else if (tableName.equals(DEV_ACCESS_TABLE)) 
		{
			sqlParams_.put(	TResDevAccessSnapshotTable.getColumnInfo("DELETION_SS_ID"),
							deletionSsIdStr );
		}
		else
		{
			throw 	new IllegalArgumentException(
						methodName + ": Invalid/Unsupported table name." );
		}
	}

	/**
	 * Record a data path snapshot  and counters for entities.
	 */
	private static void createDataPathSnapshot(	DBConnection	sqlConn,
												int 			snapshotId, 
												String 			tableName) 
		throws	SQLException
	{
		String methodName = "createDataPathSnapshot("+ snapshotId +", "+ tableName +")";

		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

		// Create entity specific object
		createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_); 	

		if( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);

	}


   /**
	* Record a physical volume snapshot  and counters for entities.
	*/
	private static void createPhysicalVolumeSnapshot(	DBConnection	sqlConn,
														int 			snapshotId, 
														String 			tableName) 
		throws	SQLException
	{
		String methodName = "createPhysicalVolumeSnapshot("+ snapshotId +", "+ tableName +")";

		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
	
		// Create entity specific object
		createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_); 	

		if( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	}


   /**
	* Record a storage volume snapshot  and counters for entities.
	*/
	private static void createStorageVolumeSnapshot(	DBConnection	sqlConn,
														int 			snapshotId, 
														String 			tableName) 
		throws	SQLException
	{
		String methodName = "createStorageVolumeSnapshot("+ snapshotId +", "+ tableName +")";
		
		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

		// Create storage volume entity
		createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_); 	

		if( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	}

   /**
	* Record a device access snapshot  and counters for entities.
	*/
	private static void createDevAccessSnapshot(	DBConnection	sqlConn,
                                                        int 			snapshotId,
                                                        String 			tableName)
		throws	SQLException
	{
		String methodName = "createDevAccessSnapshot("+ snapshotId +", "+ tableName +")";

		if( TRACE )
			traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);

		// Create entity specific object
		createEntitySnapshot(sqlConn, snapshotId, tableName, systemType_, viewInst_); 	

		if( TRACE )
			traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
	}
}
