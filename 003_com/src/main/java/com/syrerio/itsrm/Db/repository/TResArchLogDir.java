package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

/** Class used to access the supplementary, resource-specific repository 
 *  table--t_res_arch_log_dir.
 */
public class TResArchLogDir extends RepositoryAccessor implements ProbeSaver {

	private static final String SELECT_BY_ID = "select dest_id, name, " +
	    "file_size, file_count, status, failure_time, directory_id, " +
	    "filesystem_id from t_res_arch_log_dir where database_id = ";
	private static final String ORDER_BY = " order by name";
	private static final String ORDER_BY_DEST = " order by dest_id desc";
	private static final String SELECT_INST_DIR_BY_ID = "select " +
	    "r.rdbms_name, d.name " +
	    "from t_res_arch_log_dir d, t_res_rdbms r " +
	    "where d.directory_id = ? and r.rdbms_id = ?";
	private static final String INSERT = "insert into t_res_arch_log_dir (" +
	    "directory_id, database_id, dest_id, name, status, file_count, " +
	    "file_size, failure_time, filesystem_id) values (?,?,?,?,?,?,?,?,?)";
	private static final String PROBE_UPDATE = "update t_res_arch_log_dir " +
	    "set name = ?, status = ?, file_count = ?, file_size = ?, " +
	    "failure_time = ?, filesystem_id = ? where directory_id = ?";
	
	/** Archived log directory table accessor constructor.
	 *  @param dbc    Database connection.
	 */
	public TResArchLogDir(Connection dbc) {
		super(dbc);

		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),"TResArchLogDir","dbc");
		tableName = "t_res_arch_log_dir";
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
    "TResArchLogDir");

	} // TResArchLogDir

    /** Delete statements used when removing archived log directories.
     */
    private static final String[] logdirDelete = {
        "delete from t_res_arch_log_dir where directory_id = ?"
    };

	/** Get the individual log directory details for a database ID.
	 *  @param  ID  Database resource ID.
	 *  @return List of archived log directory nodes.
	 *  @todo Don't create objects dynamically inside a loop.
	 */
	public Serializable getByID(int ID) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),"getByID","ID");

		ArchLogDir head = null;
		ArchLogDir prev = null;
		ArchLogDir node = null;

		try {
			staticStmt = createStatement();
			// The database ID is an int converted to text, so it is concatenated into the
			// statement rather than bound.
			resultSet = staticStmt.executeQuery(SELECT_BY_ID + Integer.toString(ID) + ORDER_BY);
			stmtPhase = 0;
			while (nextResult()) {
				node = fetchRow();
				// The selected columns do not include database_id, so the caller's ID is copied
				// onto each node.
				node.aldDatabaseID = ID;
				// Nodes are appended at the tail through prev, keeping the name order from
				// ORDER_BY.
				if (prev != null)
					prev.next = node;
				else
					head = node;
				prev = node;
			} // More rows
			closeStaticStmt();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)TraceLogger.exception(TResArchLogDir.class.getName(),
"getByID",e);
			stmtType = 0;
			sqlError(e);
		}

		Serializable temp = head;
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"getByID",temp);
		return temp;

	} // getByID

	private ArchLogDir fetchRow() throws SQLException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"fetchRow","");
		
		ArchLogDir temp = new ArchLogDir();
		// The getters read columns positionally from colIndex 1; the assignment order must match
		// the column order of SELECT_BY_ID.
		stmtPhase = 1;
		colIndex = 1;
		temp.aldDestID = getInt(resultSet);
		temp.aldName = getString(resultSet);
		temp.aldSize = getInt(resultSet);
		temp.aldCount = getInt(resultSet);
		temp.aldStatus = getByte(resultSet);
		temp.aldFailureTime = getTimestamp(resultSet);
		// directory_id becomes the node's resource ID.
		temp.ID = getInt(resultSet);
		temp.aldFsID = getInt(resultSet);

		ArchLogDir node = temp;
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"fetchRow",node);
		return node;

	} // fetchRow
	
	/** Prepare the query for getting an instance name and archive
	 *  directory name by directory ID and instance ID.
	 *  @return String array placeholder for the results.
	 */
	public String[] prepInstanceAndDirByID() throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"prepInstanceAndDirByID","");

		selectStmt = prepareStmt(SELECT_INST_DIR_BY_ID);

		// The two slots receive the instance name and the directory name, in that order, from
		// getInstanceAndDirByID.
		String[] temp = new String[2];
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"prepInstanceAndDirByID",temp);
		return temp;
		
	} // prepInstanceAndDirByID
	
	/** Get the instance name and archive directory name
	 *  for the supplied archived log directory ID.
	 *  @param  result    String array placeholder.
	 *  @param  dirID     Resource ID for the archived log directory.
	 *  @param  rdbmsID   Instance resource ID used to cross-check the
	 *                    directory resource ID.
	 *  @return True if a matching row was found.
	 */
	public boolean getInstanceAndDirByID(String[] result, int dirID,
	                                     int rdbmsID) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"getInstanceAndDirByID","result, dirID, rdbmsID");

		boolean foundRow = false;
		
		try {
		    setPhase();
		    // Parameters are bound in placeholder order: the directory ID, then the instance ID.
		    setInt(selectStmt, dirID);
      		setInt(selectStmt, rdbmsID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// Only the first matching row is read; when none matches, result is left untouched and
			// false is returned.
			if (nextResult()) {
				getPhase();
				result[0] = getString(resultSet);
				result[1] = getString(resultSet);
				foundRow = true;
			}
			resultSet.close();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)TraceLogger.exception(TResArchLogDir.class.getName(),
"getInstanceAndDirByID",e);
			stmtType = 0;
			sqlError(e);
		}

		boolean temp = foundRow;
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"getInstanceAndDirByID",temp);
		return temp;
		
	} // getInstanceAndDirByID
	
	/** Prepare the archived log directory probe fetch query.
	 *  Rows are ordered by destination ID, descending.
	 */
	public void prepProbeFetch() throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"prepProbeFetch","");

		// Prepare to batch read of archived log directories
		StringBuffer buffer = new StringBuffer(128);
		buffer.append(SELECT_BY_ID);
		// The database ID becomes a bind parameter so the prepared statement can be reused for
		// each database in probeFetch.
		buffer.append('?');
		buffer.append(ORDER_BY_DEST);
		selectStmt = prepareStmt(buffer.toString());

		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"prepProbeFetch");

	} // prepProbeFetch
	
	/** Get the individual log directory details for a database.
     *  The database resource is passed as a parent object.
	 *  @param  rdbms     -Ignored-
	 *  @param  parent    Database for which get directory data.
	 *  @return List of database archived log directory nodes.
	 *  @todo Don't create objects dynamically inside a loop.
	 */
	public LinkedResource probeFetch(Rdbms rdbms, Object parent) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"probeFetch","rdbms, parent");
		
		ArchLogDir ldList = null;
		Database db = (Database)parent;
		
		try {
			stmtPhase = 0;
			colIndex = 1;
			// Only the database ID is bound, so the column index is reset to 1 before each call.
			setInt(selectStmt, db.ID);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// The result set is not closed here, and database_id is not filled in on the fetched
			// nodes.
			while (nextResult()) {
				ArchLogDir logDir = fetchRow();
				// Pushing each row on the front reverses the descending dest_id order, so the
				// returned list runs in ascending dest_id.
				logDir.next = ldList;
				ldList = logDir;
			}
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)TraceLogger.exception(TResArchLogDir.class.getName(),
"probeFetch",e);
			stmtType = 0;
			sqlError(e);
		}
		
		LinkedResource temp = ldList;
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"probeFetch",temp);
		return temp;
		
	} // probeFetch

	/** Insert archived log directory resources.
	 *  Each record is inserted and committed individually.
	 *  @param ldList Archived log directory list.
	 */
	public void probeInsert(LinkedList ldList) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"probeInsert","ldList");
		
		int     identifierCount = ldList.size();

		try {
			// Reserve a block of resource IDs and prepare for inserts
			int identifier = RepositoryAccess.getIdentifier(1, identifierCount, dbc);
			insertStmt = prepareStmt(INSERT);
			
			// Insert the ordered list of archived log directories
			Iterator i = ldList.listIterator();
			while (i.hasNext()) {
				ArchLogDir logDir = (ArchLogDir)i.next();
				logDir.ID = identifier;
				identifier++;
				stmtPhase = 0;
				colIndex = 1;
				// Binding order must follow the INSERT column list: directory_id, database_id,
				// dest_id, name, status, file_count, file_size, failure_time, filesystem_id.
				setInt(insertStmt, logDir.ID);
				setInt(insertStmt, logDir.aldDatabaseID);
				setInt(insertStmt, logDir.aldDestID);
				setString(insertStmt, logDir.aldName);
				setByte(insertStmt, logDir.aldStatus);
				setInt(insertStmt, logDir.aldCount);
				setInt(insertStmt, logDir.aldSize);
				setTimestamp(insertStmt, logDir.aldFailureTime);
				setInt(insertStmt, logDir.aldFsID);
				executeUpdate(insertStmt);
				// Each row is committed on its own, so an error part way through leaves the
				// earlier rows stored.
				dbc.commit();
			}
			
			closeInsert();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)TraceLogger.exception(TResArchLogDir.class.getName(),
"probeInsert",e);
			// The statement type value tells sqlError which kind of statement failed: 1 here for
			// insert, 2 for update, 0 for select.
			stmtType = 1;
			sqlError(e);
		}
		
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"probeInsert");

	} // probeInsert
	
	/** Perform a bulk update for archived log directory resources.
     *  @param  ldList Archived log directory list.
	 */
	public void probeUpdate(LinkedList ldList) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"probeUpdate","ldList");
		
		try {
			// Prepare and perform the updates
			updateStmt = prepareStmt(PROBE_UPDATE);
			Iterator i = ldList.listIterator();
			while (i.hasNext()) {
				ArchLogDir logDir = (ArchLogDir)i.next();
				stmtPhase = 0;
				colIndex = 1;
				// The order is fixed by PROBE_UPDATE, with the directory ID last to match the
				// where clause.
				setString(updateStmt, logDir.aldName);
				setByte(updateStmt, logDir.aldStatus);
				setInt(updateStmt, logDir.aldCount);
				setInt(updateStmt, logDir.aldSize);
				setTimestamp(updateStmt, logDir.aldFailureTime);
				setInt(updateStmt, logDir.aldFsID);
				setInt(updateStmt, logDir.ID);
				executeUpdate(updateStmt);
				// Each update commits separately; rows before a failure stay updated.
				dbc.commit();
			}
			closeUpdate();
		} catch (SQLException e) {
			if(TraceLogger.enableTrace)TraceLogger.exception(TResArchLogDir.class.getName(),
"probeUpdate",e);
			stmtType = 2;
			sqlError(e);
		}
		
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"probeUpdate");

	} // probeUpdate
	
    /** Remove resources that are no longer active.
     *  @param settings  Bean for single-record table values.
     *  @param ldList    Linked list of archived log directories.
     *  @param probeTime Probe timestamp.
     */
	public void probeRemove(Settings settings, LinkedList ldList, long probeTime) throws GeneralException {
		if(TraceLogger.enableTrace)TraceLogger.entry(TResArchLogDir.class.getName(),
"probeRemove","settings, ldList, probeTime");
		
		Deleter deleter = new Deleter(dbc);
		// Removal is handed to Deleter with the single-statement logdirDelete array and the probe
		// timestamp; settings is not used.
		deleter.removeResources((short) 0, ldList, logdirDelete, null, null, probeTime);
		
		if(TraceLogger.enableTrace)TraceLogger.exit(TResArchLogDir.class.getName(),
"probeRemove");

	} // probeRemove
	
} // TResArchLogDir
