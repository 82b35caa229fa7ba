/*
 * Copies the rows of table T_PRF_SVC_IOG from a source connection into the table of the same name
 * on a target connection, then rewrites the target rows. migrateTable reads each source row, takes
 * only the keys, interval length, VDisk count and four VDisk I/O and KB counters, sets every other
 * measurement field to -1 once, and calls createTuple to insert one literal INSERT per row.
 * updateTuples sets the same -1 values and, for each TIME_ID/ELEMENT_ID pair it finds in the
 * target, issues an UPDATE that writes them while leaving the four VDisk I/O and KB columns as
 * they are. The fields act as a one-row buffer shared by migrateTable and createTuple, and the sql
 * buffer and rs are reused across methods. cleanup closes any statement still open and nulls the
 * buffer, so it must be the last call.
 */
package com.ibm.tpc.infrastructure.database.migration.tpc313;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.expert.DBConnection;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.ResultSet;
import java.sql.SQLException;

//
//Restoring data to T_PRF_SVC_IOG
//DSH Data ONLY VDISK columns
//
public class TPrfSvcIog {
	//
	// Table columns
	//
	private int timeId;
	/**
	 * Together with timeId this keys the row; both are copied from each source row and become the
	 * first two values of the INSERT.
	 */
	private int elementId;
	private int intervalLen;
	/**
	 * migrateTable does not read these two from the source, so the INSERT and the UPDATE write
	 * whatever the fields currently hold.
	 */
	private short numPorts;
	private short numMDisks;
	/**
	 * Filled from the source column NUM_VDISKS for each row.
	 */
	private short numVDisks;   
	/**
	 * From here down, every field except the four vdsk I/O and KB counters is set to -1 before
	 * rows are written, so migrated rows carry -1 in these columns.
	 */
	private short cpuUtilPerc;
	private short commLoclSendIO;
	private long commLoclRecvIO;
	private long commLoclSendETime;
	private long commLoclRecvETime;
	private long commLoclSendQTime;
	private long commLoclRecvQTime;   
	private long commRmotSendIO;
	private long commRmotRecvIO;
	private long commRmotSendETime;
	private long commRmotRecvETime;
	private long commRmotSendQTime;
	private long commRmotRecvQTime;   
	private long portHostSendIO;
	private long portHostRecvIO;
	private long portHostSendKB;
	private long portHostRecvKB;   
	private long portDiskSendIO;
	private long portDiskRecvIO;
	private long portDiskSendKB;
	private long portDiskRecvKB;   
	private long portLoclSendIO;
	private long portLoclRecvIO;
	private long portLoclSendKB;
	private long portLoclRecvKB;   
	private long portRmotSendIO;
	private long portRmotRecvIO;
	private long portRmotSendKB;
	private long portRmotRecvKB;   
	private long mdskReadIO;
	private long mdskWriteIO;
	private long mdskReadKB;
	private long mdskWriteKB;
	private long mdskReadETime;
	private long mdskWriteETime;
	private long mdskReadQTime;
	private long mdskWriteQTime;
	/**
	 * The only measurement fields filled from source data: the source columns READ_IO, WRITE_IO,
	 * READ_KB and WRITE_KB land in these four and from there in the VDSK_ columns.
	 */
	private long vdskReadIO;
	private long vdskWriteIO;
	private long vdskReadKB;
	private long vdskWriteKB;
	private long vdskReadTime;
	private long vdskWriteTime;
	/**
	 * Declared int rather than long; either way it is written as a plain decimal literal, so -1
	 * appears as "-1".
	 */
	private int vdskPeakReadTime;
	private int vdskPeakWriteTime;
	private long vdskGmWrites;
	private long vdskGmWriteOlaps;
	private long vdskGmWriteTime;
	private long vdskReadCacheKB;
	private long vdskWriteCacheKB;   
	private long vdskReadTrks;
	private long vdskWriteTrks;
	private long vdskWriteFastTrks;
	private long vdskWriteThruTrks;
	private long vdskWriteFlshTrks;
	private long vdskWriteOflwTrks;
	private long vdskPrestageTrks;
	private long vdskDestageTrks;
	private long vdskReadHitTrks;
	private long vdskPrestageHitTrks;
	private long vdskDirtyWriteHitTrks;   
	//
	// Processing related
	//
	private String METHOD;
	/**
	 * Passed to traceEntry and traceExit as the labels of createTuple and migrateTable; cleanup
	 * sets both to null.
	 */
	private String METHOD_CT;
	private String METHOD_MR;
	/**
	 * One buffer shared by the constructor, createTuple and updateTuples; each statement clears it
	 * with delete(0, length) before appending, otherwise the new text would follow the previous
	 * statement.
	 */
	private StringBuffer sql;
	private Logger logger;
	private Tracer tracer;
	private DBConnection sourceConnection;
	private DBConnection targetConnection;
	/**
	 * Incremented before each createTuple call and never reset, so the first inserted row is
	 * traced as 1 and a second migrateTable call on the same instance continues the numbering.
	 */
	private int rowCounter;
	/**
	 * Holds the result set of the query in progress; it is set to null once its statement is
	 * closed, which tells cleanup whether a statement remains open.
	 */
	private ResultSet rs;
	//
	//Constructor
	//
	public TPrfSvcIog(DBConnection sConnection,
			DBConnection tConnection,
			Logger log,
			Tracer trac) throws MigrationException {
		// tracer must be assigned before the traceEntry call below, which dereferences it.
		this.logger = log;
		this.tracer = trac;
		// updateTuples and cleanup overwrite METHOD later, and createTuple and migrateTable use
		// METHOD in their trace messages, so those messages carry whichever name was set last.
		this.METHOD = "TPrfSvcIog";
		tracer.traceEntry(this, METHOD); 
		this.sourceConnection = sConnection;
		this.targetConnection = tConnection;
		//
		// Create the StringBuffer which will be reused
		//
		this.sql = new StringBuffer();
		// The two connections are only stored; no query runs until migrateTable or updateTuples is
		// called.
		tracer.traceExit(this, METHOD); 
	}
	//
	//Method to insert the current row into the new schema
	//
	public void createTuple() throws MigrationException {
		// Precondition: the fields already hold the row to insert, as migrateTable leaves them;
		// createTuple reads but never changes them.
		tracer.traceEntry(this, METHOD_CT);
		// Clearing first keeps the text of the previous INSERT or UPDATE out of this statement.
		sql.delete(0, sql.length());
		// Each column named here pairs with the value appended at the same position below, so
		// adding or moving a column means changing both lists in step.
		sql.append("INSERT INTO T_PRF_SVC_IOG (TIME_ID, ELEMENT_ID, INTERVAL_LEN, NUM_PORTS, NUM_MDISKS, NUM_VDISKS, CPU_UTIL_PERC, COMM_LOCL_SEND_IO, COMM_LOCL_RECV_IO, COMM_LOCL_SEND_E_TIME, COMM_LOCL_RECV_E_TIME, COMM_LOCL_SEND_Q_TIME, COMM_LOCL_RECV_Q_TIME, COMM_RMOT_SEND_IO, COMM_RMOT_RECV_IO, COMM_RMOT_SEND_E_TIME, COMM_RMOT_RECV_E_TIME, COMM_RMOT_SEND_Q_TIME, COMM_RMOT_RECV_Q_TIME, PORT_HOST_SEND_IO,PORT_HOST_RECV_IO, PORT_HOST_SEND_KB, PORT_HOST_RECV_KB, PORT_DISK_SEND_IO, PORT_DISK_RECV_IO, PORT_DISK_SEND_KB, PORT_DISK_RECV_KB, PORT_LOCL_SEND_IO, PORT_LOCL_RECV_IO, PORT_LOCL_SEND_KB, PORT_LOCL_RECV_KB, PORT_RMOT_SEND_IO, PORT_RMOT_RECV_IO, PORT_RMOT_SEND_KB, PORT_RMOT_RECV_KB, MDSK_READ_IO, MDSK_WRITE_IO, MDSK_READ_KB, MDSK_WRITE_KB, MDSK_READ_E_TIME, MDSK_WRITE_E_TIME,MDSK_READ_Q_TIME, MDSK_WRITE_Q_TIME, VDSK_READ_IO, VDSK_WRITE_IO, VDSK_READ_KB, VDSK_WRITE_KB, VDSK_READ_TIME, VDSK_WRITE_TIME, VDSK_PEAK_READ_TIME, VDSK_PEAK_WRITE_TIME, VDSK_GM_WRITES, VDSK_GM_WRITE_OLAPS, VDSK_GM_WRITE_TIME, VDSK_READ_CACHE_KB, VDSK_WRITE_CACHE_KB, VDSK_READ_TRKS, VDSK_WRITE_TRKS,  VDSK_WRITE_FAST_TRKS, VDSK_WRITE_THRU_TRKS, VDSK_WRITE_FLSH_TRKS, VDSK_WRITE_OFLW_TRKS, VDSK_PRESTAGE_TRKS, VDSK_DESTAGE_TRKS, VDSK_READ_HIT_TRKS, VDSK_PRESTAGE_HIT_TRKS, VDSK_DIRTY_WRITE_HIT_TRKS) VALUES (");
		// Values go in as unquoted numeric literals. Example: timeId 5, elementId 7 and
		// intervalLen 300 produce "VALUES (5, 7, 300, " followed by the remaining fields, with
		// each -1 field printed as "-1".
		sql.append(timeId).append(", ").append(elementId).append(", ").append(intervalLen).append(", ").
		append(numPorts).append(", ").append(numMDisks).append(", ").append(numVDisks).append(", ").
		append(cpuUtilPerc).append(", ").append(commLoclSendIO).append(", ").append(commLoclRecvIO).append(", ").
		append(commLoclSendETime).append(", ").append(commLoclRecvETime).append(", ").
		append(commLoclSendQTime).append(", ").append(commLoclRecvQTime).append(", ").
		append(commRmotSendIO).append(", ").append(commRmotRecvIO).append(", ").append(commRmotSendETime).
		append(", ").append(commRmotRecvETime).append(", ").append(commRmotSendQTime).append(", ").
		append(commRmotRecvQTime).append(", ").append(portHostSendIO).append(", ").append(portHostRecvIO).
		append(", ").append(portHostSendKB).append(", ").append(portHostRecvKB).append(", ").
		append(portDiskSendIO).append(", ").append(portDiskRecvIO).append(", ").append(portDiskSendKB).
		append(", ").append(portDiskRecvKB).append(", ").append(portLoclSendIO).append(", ").
		append(portLoclRecvIO).append(", ").append(portLoclSendKB).append(", ").append(portLoclRecvKB).
		append(", ").append(portRmotSendIO).append(", ").append(portRmotRecvIO).append(", ").
		append(portRmotSendKB).append(", ").append(portRmotRecvKB).append(", ").append(mdskReadIO).
		append(", ").append(mdskWriteIO).append(", ").append(mdskReadKB).append(", ").
		append(mdskWriteKB).append(", ").append(mdskReadETime).append(", ").append(mdskWriteETime).
		append(", ").append(mdskReadQTime).append(", ").append(mdskWriteQTime).append(", ").
		append(vdskReadIO).append(", ").append(vdskWriteIO).append(", ").append(vdskReadKB).
		append(", ").append(vdskWriteKB).append(", ").append(vdskReadTime).append(", ").
		append(vdskWriteTime).append(", ").append(vdskPeakReadTime).append(", ").append(vdskPeakWriteTime).
		append(", ").append(vdskGmWrites).append(", ").append(vdskGmWriteOlaps).append(", ").
		append(vdskGmWriteTime).append(", ").append(vdskReadCacheKB).append(", ").append(vdskWriteCacheKB).
		append(", ").append(vdskReadTrks).append(", ").append(vdskWriteTrks).append(", ").
		append(vdskWriteFastTrks).append(", ").append(vdskWriteThruTrks).append(", ").append(vdskWriteFlshTrks).
		append(", ").append(vdskWriteOflwTrks).append(", ").append(vdskPrestageTrks).append(", ").
		append(vdskDestageTrks).append(", ").append(vdskReadHitTrks).append(", ").append(vdskPrestageHitTrks).
		append(", ").append(vdskDirtyWriteHitTrks).append(")");
		// The trace is written only when doUpdate reports at least one affected row; a result of 0
		// adds no trace and raises nothing here.
		if (targetConnection.doUpdate(sql.toString()) > 0) {
			// rowCounter has already been incremented for this row, so the number matches the
			// row's 1-based position in the source result.
			tracer.trace(8, this, METHOD,
					"Inserted row : " + rowCounter + " TIME_ID = " + timeId + " ELEMENT_ID = " + elementId);
		}
		tracer.traceExit(this, METHOD_CT);
	}
	//
	//Method to copy the rows of the old schema into the new schema
	//
	public void migrateTable() throws MigrationException {
		// Reads every source row and inserts a matching target row through createTuple, one row at
		// a time.
		tracer.traceEntry(this, METHOD_MR);
		// SELECT * is used, and the loop reads the columns it needs by name, so extra source
		// columns are ignored.
		String sql = "SELECT * FROM T_PRF_SVC_IOG";
		// Kept in the field rather than a local so cleanup can still close the statement if the
		// loop below fails.
		rs = sourceConnection.queryDatabase(sql);
		//
		// Prepare values for columns that do not exist in DSH Data
		//
		this.cpuUtilPerc = -1;
		this.commLoclSendIO = -1;
		this.commLoclRecvIO = -1;
		this.commLoclSendETime = -1;
		this.commLoclRecvETime = -1;
		this.commLoclSendQTime = -1;
		this.commLoclRecvQTime = -1;
		this.commRmotSendIO = -1;
		this.commRmotRecvIO = -1;
		this.commRmotSendETime = -1;
		this.commRmotRecvETime = -1;
		this.commRmotSendQTime = -1;
		this.commRmotRecvQTime = -1;
		this.portHostSendIO = -1;
		this.portHostRecvIO = -1;
		this.portHostSendKB = -1;
		this.portHostRecvKB = -1;
		this.portDiskSendIO = -1;
		this.portDiskRecvIO = -1;
		this.portDiskSendKB = -1;
		this.portDiskRecvKB = -1;
		this.portLoclSendIO = -1;
		this.portLoclRecvIO = -1;
		this.portLoclSendKB = -1;
		this.portLoclRecvKB = -1;
		this.portRmotSendIO = -1;
		this.portRmotRecvIO = -1;
		this.portRmotSendKB = -1;
		this.portRmotRecvKB = -1;
		this.mdskReadIO = -1;
		this.mdskWriteIO = -1;
		this.mdskReadKB = -1;
		this.mdskWriteKB = -1;
		this.mdskReadETime = -1;
		this.mdskWriteETime = -1;
		this.mdskReadQTime = -1;
		this.mdskWriteQTime = -1;
		this.vdskReadTime = -1;
		this.vdskWriteTime = -1;
		this.vdskPeakReadTime = -1;
		this.vdskPeakWriteTime = -1;
		this.vdskGmWrites = -1;
		this.vdskGmWriteOlaps = -1;
		this.vdskGmWriteTime = -1;
		this.vdskReadCacheKB = -1;
		this.vdskWriteCacheKB = -1;
		this.vdskReadTrks = -1;
		this.vdskWriteTrks = -1;
		this.vdskWriteFastTrks = -1;
		this.vdskWriteThruTrks = -1;
		this.vdskWriteFlshTrks = -1;
		this.vdskWriteOflwTrks = -1;
		this.vdskPrestageTrks = -1;
		this.vdskDestageTrks = -1;
		this.vdskReadHitTrks = -1;
		this.vdskPrestageHitTrks = -1;
		this.vdskDirtyWriteHitTrks = -1;
		try {
			// Process the ResultSet
			while (rs.next()) {
				// Only these eight fields change from row to row; all the others keep the values
				// set before the loop.
				this.timeId = rs.getInt("TIME_ID");
				this.elementId = rs.getInt("ELEMENT_ID");
				this.intervalLen = rs.getInt("INTERVAL_LEN");
				this.numVDisks = rs.getShort("NUM_VDISKS");
				// The source names this column READ_IO; createTuple writes it as VDSK_READ_IO.
				this.vdskReadIO = rs.getLong("READ_IO");
				this.vdskWriteIO = rs.getLong("WRITE_IO");
				this.vdskReadKB = rs.getLong("READ_KB");
				this.vdskWriteKB = rs.getLong("WRITE_KB");
				//
				// Insert the row into the new schema
				//
				this.rowCounter++;
				// Each row is inserted as soon as it is read, so a failure part-way leaves the
				// earlier rows already inserted.
				createTuple();
			}
			//
			// Now close the ResultSet
			//
			rs.getStatement().close();
			// Closing the statement also closes its result set under JDBC; clearing rs afterwards
			// stops cleanup from closing it a second time.
			rs = null;
		} catch (SQLException se) {
			// Error looping through ResultSet
			tracer.trace(8, this, METHOD, "Error iterating through result set :" + sql.toString());
			// rs stays non-null on this path, so a later cleanup call still closes its statement.
			throw new MigrationException(se, (short) 10);
		}
		// Reached only when the loop and the close both succeed.
		tracer.traceExit(this, METHOD_MR);
	}
	//
	//Method to update rows in the new schema
	public int updateTuples() throws MigrationException {
		// This name stays in METHOD after the method returns and is then the label in
		// createTuple's trace messages.
		this.METHOD="updateTuples";
		// The -1 assignments that follow mirror those in migrateTable, so this method gives the
		// same results whether or not migrateTable ran first on this instance.
		tracer.traceEntry(this, METHOD);
		//
		// Prepare values for columns that do not exist in DSH Data
		//// CPU_UTIL_PERC
		this.cpuUtilPerc = -1; 
		//// COMM_LOCL_SEND_IO 
		this.commLoclSendIO = -1;   
		//// COMM_LOCL_RECV_IO
		this.commLoclRecvIO = -1;    
		//// COMM_LOCL_SEND_E_TIME
		this.commLoclSendETime = -1;  
		//// COMM_LOCL_RECV_E_TIME        
		this.commLoclRecvETime = -1 ;  
		//// COMM_LOCL_SEND_Q_TIME
		this.commLoclSendQTime = -1;  
		//// COMM_LOCL_RECV_Q_TIME
		this.commLoclRecvQTime = -1;  
		//// COMM_RMOT_SEND_IO 
		this.commRmotSendIO = -1;   
		//// COMM_RMOT_RECV_IO
		this.commRmotRecvIO = -1;   
		//// COMM_RMOT_SEND_E_TIME
		this.commRmotSendETime = -1;  
		//// COMM_RMOT_RECV_E_TIME	
		this.commRmotRecvETime = -1;  
		//// COMM_RMOT_SEND_Q_TIME
		this.commRmotSendQTime = -1;  
		//// COMM_RMOT_RECV_Q_TIME
		this.commRmotRecvQTime = -1;  
		//// PORT_HOST_SEND_IO
		this.portHostSendIO = -1;   
		//// PORT_HOST_RECV_IO
		this.portHostRecvIO = -1;   
		//// PORT_HOST_SEND_KB
		this.portHostSendKB = -1;   
		//// PORT_HOST_RECV_KB
		this.portHostRecvKB = -1;   
		//// PORT_DISK_SEND_IO
		this.portDiskSendIO = -1;   
		//// PORT_DISK_RECV_IO
		this.portDiskRecvIO = -1;   
		//// PORT_DISK_SEND_KB
		this.portDiskSendKB = -1;   
		//// PORT_DISK_RECV_KB
		this.portDiskRecvKB = -1;   
		//// PORT_LOCL_SEND_IO
		this.portLoclSendIO = -1;   
		//// PORT_LOCL_RECV_IO
		this.portLoclRecvIO = -1;   
		//// PORT_LOCL_SEND_KB
		this.portLoclSendKB = -1;   
		//// PORT_LOCL_RECV_KB
		this.portLoclRecvKB = -1;   
		//// PORT_RMOT_SEND_IO
		this.portRmotSendIO = -1;   
		//// PORT_RMOT_RECV_IO
		this.portRmotRecvIO = -1;   
		//// PORT_RMOT_SEND_KB
		this.portRmotSendKB = -1;   
		//// PORT_RMOT_RECV_KB
		this.portRmotRecvKB = -1;  
		
		//// MDSK_READ_IO
		this.mdskReadIO = -1;   
		//// MDSK_WRITE_IO
		this.mdskWriteIO = -1;   
		//// MDSK_READ_KB
		this.mdskReadKB = -1;   
		//// MDSK_WRITE_KB
		this.mdskWriteKB = -1;   
		//// MDSK_READ_E_TIME
		this.mdskReadETime = -1;  
		//// MDSK_WRITE_E_TIME
		this.mdskWriteETime = -1;  
		//// MDSK_READ_Q_TIME
		this.mdskReadQTime = -1;  
		//// MDSK_WRITE_Q_TIME
		this.mdskWriteQTime = -1;  
		
		//// VDSK_READ_TIME
		this.vdskReadTime = -1;  
		//// VDSK_WRITE_TIME
		this.vdskWriteTime = -1;  
		//// VDSK_PEAK_READ_TIME
		this.vdskPeakReadTime = -1;  
		//// VDSK_PEAK_WRITE_TIME
		this.vdskPeakWriteTime = -1;  
		//// VDSK_GM_WRITES
		this.vdskGmWrites = -1;  
		//// VDSK_GM_WRITE_OLAPS
		this.vdskGmWriteOlaps = -1;  
		//// VDSK_GM_WRITE_TIME
		this.vdskGmWriteTime = -1;  
		//// VDSK_READ_CACHE_KB
		this.vdskReadCacheKB = -1;  
		//// VDSK_WRITE_CACHE_KB
		this.vdskWriteCacheKB = -1;  
		//// VDSK_READ_TRKS
		this.vdskReadTrks = -1;  
		//// VDSK_WRITE_TRKS
		this.vdskWriteTrks = -1;  
		//// VDSK_WRITE_FAST_TRKS
		this.vdskWriteFastTrks = -1;  
		//// VDSK_WRITE_THRU_TRKS
		this.vdskWriteThruTrks = -1;  
		//// VDSK_WRITE_FLSH_TRKS
		this.vdskWriteFlshTrks = -1;  
		//// VDSK_WRITE_OFLW_TRKS
		this.vdskWriteOflwTrks = -1;  
		//// VDSK_PRESTAGE_TRKS
		this.vdskPrestageTrks = -1;  
		//// VDSK_DESTAGE_TRKS
		this.vdskDestageTrks = -1;  
		//// VDSK_READ_HIT_TRKS
		this.vdskReadHitTrks = -1;  
		//// VDSK_PRESTAGE_HIT_TRKS
		this.vdskPrestageHitTrks = -1; 
		//// VDSK_DIRTY_WRITE_HIT_TRKS
		this.vdskDirtyWriteHitTrks = -1; 
		//
		// Keys of the current row and number of rows updated
		//
		int timeID = -1;
		// Locals separate from the fields timeId and elementId, so the field values are left as
		// they were.
		int elementID = -1;
		// Running total of the affected-row counts reported by doUpdate.
		int counter = 0;

		// Query the database to obtain the TIME and ELEMENT IDs for matching rows in new schema
		try {
			// The buffer still holds the last INSERT if createTuple ran, so it is cleared before
			// building the query.
			sql.delete(0, sql.length());
			sql.append("SELECT TIME_ID, ELEMENT_ID FROM T_PRF_SVC_IOG");
			// The keys come from the target, not the source, and rs stays open while the UPDATEs
			// below run on the same connection.
			rs = targetConnection.queryDatabase(sql.toString());

			// Process the ResultSet
			while (rs.next()) {
				// Each pair read here is used only in the WHERE clause of the UPDATE built next.
				timeID = rs.getInt("TIME_ID");
				elementID = rs.getInt("ELEMENT_ID");
				//
				// Issue the UPDATE
				//
				sql.delete(0, sql.length());
				// Writes the current field values into every non-key column except the four VDSK
				// I/O and KB columns, which are assigned to themselves and so keep their inserted
				// values. Example: keys 5 and 7 end the statement with " WHERE TIME_ID = 5 AND
				// ELEMENT_ID = 7".
				sql.append("UPDATE T_PRF_SVC_IOG SET NUM_PORTS = ").append(numPorts).
				append(", NUM_MDISKS = ").append(numMDisks).append(", CPU_UTIL_PERC = ").append(cpuUtilPerc).
				append(", COMM_LOCL_SEND_IO = ").append(commLoclSendIO).
				append(", COMM_LOCL_RECV_IO = ").append(commLoclRecvIO).
				append(", COMM_LOCL_SEND_E_TIME = ").append(commLoclSendETime).
				append(", COMM_LOCL_RECV_E_TIME = ").append(commLoclRecvETime).
				append(", COMM_LOCL_SEND_Q_TIME = ").append(commLoclSendQTime).
				append(", COMM_LOCL_RECV_Q_TIME = ").append(commLoclRecvQTime).
				append(", COMM_RMOT_SEND_IO = ").append(commRmotSendIO).
				append(", COMM_RMOT_RECV_IO = ").append(commRmotRecvIO).
				append(", COMM_RMOT_SEND_E_TIME = ").append(commRmotSendETime).
				append(", COMM_RMOT_RECV_E_TIME = ").append(commRmotRecvETime).
				append(", COMM_RMOT_SEND_Q_TIME = ").append(commRmotSendQTime).
				append(", COMM_RMOT_RECV_Q_TIME = ").append(commRmotRecvQTime).
				append(", PORT_HOST_SEND_IO = ").append(portHostSendIO).
				append(", PORT_HOST_RECV_IO = ").append(portHostRecvIO).
				append(", PORT_HOST_SEND_KB = ").append(portHostSendKB).
				append(", PORT_HOST_RECV_KB = ").append(portHostRecvKB).
				append(", PORT_DISK_SEND_IO = ").append(portDiskSendIO).
				append(", PORT_DISK_RECV_IO = ").append(portDiskRecvIO).
				append(", PORT_DISK_SEND_KB = ").append(portDiskSendKB).
				append(", PORT_DISK_RECV_KB = ").append(portDiskRecvKB).
				append(", PORT_LOCL_SEND_IO = ").append(portLoclSendIO).
				append(", PORT_LOCL_RECV_IO = ").append(portLoclRecvIO).
				append(", PORT_LOCL_SEND_KB = ").append(portLoclSendKB).
				append(", PORT_LOCL_RECV_KB = ").append(portLoclRecvKB).
				append(", PORT_RMOT_SEND_IO = ").append(portRmotSendIO).
				append(", PORT_RMOT_RECV_IO = ").append(portRmotRecvIO).
				append(", PORT_RMOT_SEND_KB = ").append(portRmotSendKB).
				append(", PORT_RMOT_RECV_KB = ").append(portRmotRecvKB).
				append(", MDSK_READ_IO = ").append(mdskReadIO).
				append(", MDSK_WRITE_IO = ").append(mdskWriteIO).
				append(", MDSK_READ_KB = ").append(mdskReadKB).
				append(", MDSK_WRITE_KB = ").append(mdskWriteKB).
				append(", MDSK_READ_E_TIME = ").append(mdskReadETime).
				append(", MDSK_WRITE_E_TIME = ").append(mdskWriteETime).
				append(", MDSK_READ_Q_TIME = ").append(mdskReadQTime).
				append(", MDSK_WRITE_Q_TIME = ").append(mdskWriteQTime).
				append(", VDSK_READ_IO = VDSK_READ_IO").
				append(", VDSK_WRITE_IO = VDSK_WRITE_IO").
				append(", VDSK_READ_KB = VDSK_READ_KB").
				append(", VDSK_WRITE_KB = VDSK_WRITE_KB").
				append(", VDSK_READ_TIME = ").append(vdskReadTime).
				append(", VDSK_WRITE_TIME = ").append(vdskWriteTime).
				append(", VDSK_PEAK_READ_TIME = ").append(vdskPeakReadTime).
				append(", VDSK_PEAK_WRITE_TIME = ").append(vdskPeakWriteTime).
				append(", VDSK_GM_WRITES = ").append(vdskGmWrites).
				append(", VDSK_GM_WRITE_OLAPS = ").append(vdskGmWriteOlaps).
				append(", VDSK_GM_WRITE_TIME = ").append(vdskGmWriteTime).
				append(", VDSK_READ_CACHE_KB = ").append(vdskReadCacheKB).
				append(", VDSK_WRITE_CACHE_KB = ").append(vdskWriteCacheKB).
				append(", VDSK_READ_TRKS = ").append(vdskReadTrks).
				append(", VDSK_WRITE_TRKS = ").append(vdskWriteTrks).
				append(", VDSK_WRITE_FAST_TRKS = ").append(vdskWriteFastTrks).
				append(", VDSK_WRITE_THRU_TRKS = ").append(vdskWriteThruTrks).
				append(", VDSK_WRITE_FLSH_TRKS = ").append(vdskWriteFlshTrks).
				append(", VDSK_WRITE_OFLW_TRKS = ").append(vdskWriteOflwTrks).
				append(", VDSK_PRESTAGE_TRKS = ").append(vdskPrestageTrks).
				append(", VDSK_DESTAGE_TRKS = ").append(vdskDestageTrks).
				append(", VDSK_READ_HIT_TRKS = ").append(vdskReadHitTrks).
				append(", VDSK_PRESTAGE_HIT_TRKS = ").append(vdskPrestageHitTrks).
				append(", VDSK_DIRTY_WRITE_HIT_TRKS = ").append(vdskDirtyWriteHitTrks).
				append(" WHERE TIME_ID = ").append(timeID).append(" AND ELEMENT_ID = ").append(elementID);

				// Example: three target rows with distinct keys, each UPDATE reporting 1, give
				// counter 3. Two rows sharing one key pair are each matched by both of their
				// UPDATEs, so they add 4.
				counter = counter + targetConnection.doUpdate(sql.toString());
			}
			//
			// Now close the ResultSet
			//
			rs.getStatement().close();
			// Cleared so cleanup does not close this statement a second time.
			rs = null;
		} catch (SQLException se) {
			// Error looping through ResultSet 
			tracer.trace(8, this, METHOD, counter + " rows updated in T_PRF_SVC_IOG.");
			// The trace above reports how many rows were updated before the failure; the error is
			// wrapped with code 3.
			throw new MigrationException(se, (short) 3);
		}
		//
		// Log the rows Updated; T_PRF_SVC_IOG is the only table processed in this class
		//
		tracer.trace(8, this, METHOD, counter + " rows updated in T_PRF_SVC_IOG.");
		// The same count goes to the trace and to the log, so both record the total.
		logger.log((short) 1, this, METHOD, counter + " rows updated in T_PRF_SVC_IOG.");
		tracer.traceExit(this, METHOD);
		// The total of the affected-row counts reported by doUpdate, as traced and logged above.
		return counter;
	}

	//
	// This method tidies up
	//
	public void cleanup() throws MigrationException {
		// Must be the last call on the instance: it nulls the shared buffer that createTuple and
		// updateTuples append to.
		this.METHOD = "cleanup";
		tracer.traceEntry(this, METHOD);
		try {
			// rs is null if no query has run on this instance or its statement was already
			// closed. In that case there is no statement to close.
			if (rs != null) {
				// Closing the statement also releases its result set.
				rs.getStatement().close();
			}
			// After this line, createTuple or updateTuples would throw NullPointerException when
			// they touch the buffer.
			this.sql=null;
			this.METHOD=null;
			this.METHOD_MR=null;
			this.METHOD_CT=null;
		} catch (SQLException se) {
			// Error closing ResultSet or Statement
			throw new MigrationException(se, (short) 20);
		}
		// A failure while closing skips this exit trace, because the catch above rethrows it as a
		// MigrationException with code 20.
		tracer.traceExit(this, METHOD); 
	}   
}
