package com.ibm.tpc.infrastructure.database.migration.expert;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This class populates the target database's t_res_volume2extent_snapshot
 */
public class TResVolume2ExtentSnapshot {

	/**
	 * Row values are held in fields between migrateRow and createTuple, so a single instance must
	 * not be used by several threads at once.
	 */
	private int _snapshotId;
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
	private PreparedStatement _insertStmt;

	
	/**
	 * Creates the TResVolume2ExtentSnapshot object with the source and target connections
	 * and Logger and Trace object references
	 * @param sourceConnection
	 * @param targetConnection
	 * @param log
	 * @param trace
	 */
	public TResVolume2ExtentSnapshot(DBConnection sourceConnection, DBConnection targetConnection, Logger log, Tracer trace) throws MigrationException {
		String METHOD = "TResVolume2ExtentSnapshot";
		this._trace = trace;
		_trace.traceEntry(this, METHOD);  
		this._log = log;
		this._sourceConnection = sourceConnection;
		this._targetConnection = targetConnection;
		this._sqlBuffer = new StringBuffer();
		this._insertStmt = null;

		try { 
			// Prepared once and reused for every row; cleanup must be called to release it.
			_insertStmt = targetConnection.getConnection().prepareStatement("INSERT INTO t_res_volume2extent_snapshot (snapshot_id, volume_id, storage_extent_id, update_timestamp) VALUES(?,?,?,?)");
		} catch (SQLException e) {
			_trace.traceException(this, METHOD, e);
			throw new MigrationException( e, (short) 1 );
		}
		
		_trace.traceExit(this, METHOD);  
	}
	
	
	/**
	 * Inserts a row into the t_res_volume2extent_snapshot
	 * @throws MigrationException
	 */
	public void createTuple() throws MigrationException {
		final String METHOD = "createTuple";
		_trace.traceEntry(this, METHOD);  

		int index = 1;
		try { 
			_insertStmt.setInt(index++, _snapshotId);
			_insertStmt.setInt(index++, _volumeId);
			_insertStmt.setInt(index++, _storageExtentId);
			_insertStmt.setTimestamp(index++, _updateTimestamp);
			// The returned row count is ignored.
			_insertStmt.executeUpdate();
		} catch (SQLException e) {
			_trace.traceException(this, METHOD, e);
			throw new MigrationException( e, (short) 3 );
		}

		_trace.traceExit(this, METHOD);  
	}//createTuple


	/**
	 * Called for every row selected
	 *
	 * @param snapshotId
	 * @param volumeId
	 * @param storageExtentId
	 * @param updateTimestamp
	 * @throws MigrationException
	 */
	public void migrateRow(int snapshotId, int volumeId, int storageExtentId, Timestamp updateTimestamp) throws MigrationException {
		final String METHOD = "migrateRow";
		_trace.traceEntry(this, METHOD);  
		
		this._snapshotId = snapshotId;
		this._volumeId = volumeId;
		this._storageExtentId = storageExtentId;
		this._updateTimestamp = updateTimestamp;

		createTuple();
		// The count is raised only after a successful insert.
		_insertCount++;

		_trace.traceExit(this, METHOD);  
	}

	
	/**Returns the total number of rows inserted
	 * @return
	 */
	public int getCount() {
		return _insertCount;
	}


	public void cleanup() {
		// A failure on close is silently dropped. If the constructor threw before preparing, no
		// instance exists, so _insertStmt is never null here.
		try { _insertStmt.close();  } catch(SQLException e) {}
	}
}
