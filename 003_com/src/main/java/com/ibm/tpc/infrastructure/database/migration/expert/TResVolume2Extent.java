/*
 * Inserts one row into t_res_volume2extent per migrateRow call, linking a volume ID to a storage
 * extent ID with an update timestamp. migrateRow stores the three values in fields. createTuple
 * renders them into a literal INSERT in the reused _sqlBuffer and runs it through
 * targetConnection.doUpdate, and _insertCount tracks the completed calls.
 */
package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Timestamp;

public class TResVolume2Extent {

	private int _volumeId;
	private int _storageExtentId;
	private int _totalNumExtents;
	private Timestamp _updateTimestamp;
	private int _insertCount;

	private DBConnection _sourceConnection;
	private DBConnection _targetConnection;
	private String _targetSchema;
	private StringBuffer _sqlBuffer;

	private Logger _log;
	private Tracer _trace;

	public TResVolume2Extent(DBConnection sourceConnection, DBConnection targetConnection, Logger log, Tracer trace) {
		String METHOD = "TResVolume2Extent";
		this._trace = trace;
		_trace.traceEntry(this, METHOD);
		this._log = log;
		this._sourceConnection = sourceConnection;
		this._targetConnection = targetConnection;
		this._sqlBuffer = new StringBuffer();
		_trace.traceExit(this, METHOD);
	}
	
	
	/**
	 * Inserts a row into the database
	 * @throws MigrationException
	 */
	public void createTuple() throws MigrationException {
		final String METHOD = "createTuple";
		_trace.traceEntry(this, METHOD);  

		// Clears the text left over from the previous row before the new statement is built.
		_sqlBuffer.setLength(0);
		
		_sqlBuffer.append("INSERT INTO t_res_volume2extent (volume_id, storage_extent_id, update_timestamp) VALUES(");
		_sqlBuffer.append(_volumeId).append(", ");
		_sqlBuffer.append(_storageExtentId).append(", '");
		// The timestamp is written as Timestamp.toString inside quotes, so migrateRow(5, 42, ts)
		// yields VALUES(5, 42, ' followed by ts.toString() and '); a null timestamp becomes the
		// text 'null'.
		_sqlBuffer.append(_updateTimestamp).append("')");

		_targetConnection.doUpdate( _sqlBuffer.toString() );

		_trace.traceExit(this, METHOD);  
	}//createTuple

	
	/**
	 * Called for every row selected
	 * @param volumeId
	 * @param storageExtentId
	 * @param updateTimestamp
	 * 
	 * @throws MigrationException
	 */
	public void migrateRow(int volumeId, int storageExtentId, Timestamp updateTimestamp) throws MigrationException {
		final String METHOD = "migrateRow";
		_trace.traceEntry(this, METHOD);  
		
		this._volumeId = volumeId;
		this._storageExtentId = storageExtentId;
		this._updateTimestamp = updateTimestamp;

		createTuple();
		// The count is incremented only after createTuple returns without an exception; the row
		// count from doUpdate is not consulted.
		_insertCount++;

		_trace.traceExit(this, METHOD);  
	}

	
	/**Returns the total number of rows inserted
	 * @return
	 */
	public int getCount() {
		return _insertCount;
	}
}
