package com.ibm.totalstorage.storageclient.data.api.repository;

import com.ibm.totalstorage.storageclient.data.api.APIConstants;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class accesses database information in repository database.
 * 
 */
public class ApiDBAccessor extends RepositoryAccessor {

	/**
	 * Takes one filesystem id and returns its mount point, then the share path of its logical
	 * disk. Callers read the two columns in that order as the filesystem name and the logical
	 * volume name.
	 */
	private static final String SELECT_FS_LV_FOR_FILE =
		"select f.mount_point, s.path from t_res_filesystem f, t_res_share s, " +
		"t_res_logical_disk l where (f.filesystem_id = ?) and " +
		"(f.logical_disk_id = l.logical_disk_id) and " +
		"(s.resource_id = l.logical_disk_id)";

	private static final String SELECT_DB_INSTANCES =
		"select r.rdbms_name, r.rdbms_type from t_res_host c, " +
		"t_res_rdbms r where (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?)";

	private static final String SELECT_DB_INSTANCE_ATTRS =
		"select r.rdbms_version, r.rdbms_home, r.rdbms_port, r.jdbc_driver from " +
		"t_res_rdbms r, t_res_host c where (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?)";

    /**
     * This matches SELECT_DB_INSTANCE_ATTRS but adds the login and password columns between the
     * port and the JDBC driver. getAllDBInstAttributes reads the columns by position, so its get
     * calls must follow this select list.
     */
    private static final String SELECT_ALL_DB_INSTANCE_ATTRS =
        "select r.rdbms_version, r.rdbms_home, r.rdbms_port, r.rdbms_login, r.rdbms_password, r.jdbc_driver from " +
        "t_res_rdbms r, t_res_host c where (c.computer_id = r.computer_id) and " +
        "(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?)";

	private static final String SELECT_DB_NAMES =
		"select d.name from t_res_rdbms r, t_res_host c, " +
		"t_res_database d where (r.rdbms_id = d.rdbms_id) and " +
		"(c.computer_id = r.computer_id) and (c.host_url = ?) and " +
		"(r.rdbms_name = ?) and (r.rdbms_type = ?)";

	private static final String SELECT_DB_ATTRIBS =
		"select d.block_size, d.tablespaces, d.logfiles, d.total_size, " +
		"d.capacity, d.log_size, d.logfreesp from t_res_rdbms r, " +
		"t_res_host c, t_res_database d where " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?)";

	private static final String SELECT_LOG_FILES =
		"select l.name from t_res_logfile l, t_res_rdbms r, " +
		"t_res_host c, t_res_database d where (l.database_id = d.database_id) and " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?)";

	private static final String SELECT_LOG_FILE_ATTRIBS =
		"select l.filesystem_id, l.total_size from t_res_logfile l, t_res_rdbms r, " +
		"t_res_host c, t_res_database d where (l.database_id = d.database_id) and " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?) and (l.name = ?)";

	private static final String SELECT_TABLESPACES =
		"select t.name from t_res_tablespace t, t_res_rdbms r, " +
		"t_res_host c, t_res_database d where (t.database_id = d.database_id) and " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?)";

	private static final String SELECT_TBLSPC_ATTRIBS =
		"select t.data_files, t.total_size, t.freespace, t.log_size, t.logfreesp, " +
		"t.min_extents from t_res_tablespace t, t_res_rdbms r, t_res_host c, " +
		"t_res_database d where (t.database_id = d.database_id) and (r.rdbms_id = d.rdbms_id) and " +
		"(c.computer_id = r.computer_id) and (c.host_url = ?) and " +
		"(r.rdbms_name = ?) and (r.rdbms_type = ?) and (d.name = ?) and " +
		"(t.name = ?)";

	private static final String SELECT_DATA_FILES =
		"select df.name from t_res_datafile df, t_res_tablespace t, " +
		"t_res_rdbms r, t_res_host c, t_res_database d where " +
		"(df.tablespace_id = t.tablespace_id) and (t.database_id = d.database_id) and " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?) and (t.name = ?)";

	private static final String SELECT_DATA_FILE_ATTRIBS =
		"select df.filesystem_id, df.max_size, df.autoextend, df.total_size, " +
		"df.freespace from t_res_datafile df, t_res_tablespace t, " +
		"t_res_rdbms r, t_res_host c, t_res_database d where " +
		"(df.tablespace_id = t.tablespace_id) and (t.database_id = d.database_id) and " +
		"(r.rdbms_id = d.rdbms_id) and (c.computer_id = r.computer_id) and " +
		"(c.host_url = ?) and (r.rdbms_name = ?) and (r.rdbms_type = ?) and " +
		"(d.name = ?) and (t.name = ?) and (df.name = ?)";

    /**
    * Constructor
    */

    public ApiDBAccessor(Connection dbc) { super(dbc); }

	/**
	 * Get the c-interface DB type value of the corresponding
	 * given DB type string.  Throw DataException if no
	 * valid DB type is found that matches the given string.
	 * 
	 * @param dbTypeStr The DB type string.
	 * @return The DB type value.
	 * @throws DataException
	 */
    
	public int getDBType(String dbTypeStr)
		throws DataException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(), "getDBType", "dbTypeStr");

		// An empty type string skips the search and falls through to the same DataException as an
		// unknown type.
		if (!Util.isEmpty(dbTypeStr)) {
			for (int i = 0; i < APIConstants.DB_TYPES.length; i++) {
				// The match is an exact, case-sensitive comparison. The array index is the type
				// value itself, so if DB_TYPES[2] equals dbTypeStr, the method returns 2.
				if (APIConstants.DB_TYPES[i].compareTo(dbTypeStr) == 0) {
					int traceResult = i;
					if (TraceLogger.enableTrace)
						TraceLogger.exit(ApiDBAccessor.class.getName(), "getDBType", traceResult);
					return traceResult;
				}
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(), "getDBType");
		// Code 12 is the same error that getHostDBInstances raises when a stored type value has no
		// entry in DB_TYPES.
		throw new DataException((short) 12);
	}

	/**
	 * Given the C interface data file type value, return
	 * the equivalent data file string type.
	 * 
	 * @param dfType The data file type value.
	 * @return The tablespace type string.
	 * @throws DataException
	 */

	private String getDataFileString(int dfType)
		throws DataException {
			
		// dfType indexes UDB_FILE_TYPES directly. A value outside the array raises
		// ArrayIndexOutOfBoundsException, not DataException, and the SQLException handlers in the
		// callers do not catch it.
		return APIConstants.UDB_FILE_TYPES[dfType];
	}

	/**
	 * Get all DB instances associated with a host specified by
	 * the given host name.
	 * 
	 * @param hostName the host name
	 * @return The name and type of each DB instance of the given host name,
	 * or null if not found.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public Hashtable[] getHostDBInstances(String hostName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(), "getHostDBInstances", "hostName");

		Hashtable[] results = null;
		Vector tmpVec;
		Hashtable tmpHt;

        try {
			selectStmt = prepareStmt(SELECT_DB_INSTANCES);

			// Get all DB instances associated with the host

			setPhase();
			// Parameters are bound with no explicit index, so each set call must follow the order
			// of the ? marks in the query.
			setString(selectStmt, hostName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			tmpHt = null;
			tmpVec = new Vector();
			while (nextResult()) {
				getPhase();
				tmpHt = new Hashtable();

				// Result columns are also read with no index, so the get calls must follow the
				// order of the select list: name first, then type.
				tmpHt.put("DB_INSTANCE_NAME", getString(resultSet));
				try {

					// translate type to actual string

					int dbType = getInt(resultSet);
					// The stored type is an index into DB_TYPES, the reverse of getDBType. A value
					// outside the array is caught below and reported as DataException 12, and no
					// partial result is returned.
					tmpHt.put("DB_TYPE", APIConstants.DB_TYPES[dbType]);
				} catch (Exception ex) {
					if (TraceLogger.enableTrace)
						TraceLogger.exception(ApiDBAccessor.class.getName(), "getHostDBInstances", ex);

					if (TraceLogger.enableTrace)
						TraceLogger.exit(ApiDBAccessor.class.getName(), "getHostDBInstances");
					throw new DataException((short) 12);
				}

				tmpVec.add(tmpHt);
			}

			// Convert Vector -> Hashtable[]

			int i = tmpVec.size();
			// No matching rows gives null rather than an empty array, as the javadoc promises.
			if (i > 0) {
				results = new Hashtable[i];
				tmpVec.toArray(results);
			}

		} catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(), "getHostDBInstances", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			// The result set and statement are closed even when sqlError rethrows.
			closeResultSet();
			closeSelect();
		}

		Hashtable[] traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(), "getHostDBInstances", traceResult);
		return traceResult;
	}

	/**
	 * Get a DB instance's attributes.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @return All attributes of the DB instance.
	 * @throws DataException
	 * @throws GeneralException
	 */
	 
	public Hashtable getDBInstAttributes(String hostName, String dbInstName, int dbType)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getDBInstAttributes", "hostName, dbInstName, dbType");

		Hashtable results = null;

		try {
			selectStmt = prepareStmt(SELECT_DB_INSTANCE_ATTRS);

			// Get instance info thru host name and instance name/type

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			// The type is bound as an int, so callers pass the value from getDBType, not the type
			// string.
			setInt(selectStmt, dbType);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			results = new Hashtable();
			// If several rows match, each put overwrites the last, so the map holds the values
			// from the final row.
			while (nextResult()) {
				getPhase();
				results.put("DB_VERSION", getString(resultSet));
				results.put("DB_HOME", getString(resultSet));
				// The port is boxed as an Integer. Callers cast DB_PORT to Integer, not Long.
				results.put("DB_PORT", new Integer(getInt(resultSet)));
				results.put("JDBC_DRIVER", getString(resultSet));
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getDBInstAttributes", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
		}

		// An instance with no matching row yields null rather than an empty map.
		if (results.isEmpty()) {
			Hashtable traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ApiDBAccessor.class.getName(),
					"getDBInstAttributes", traceResult);
			return traceResult;
		}

		Hashtable traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getDBInstAttributes", traceResult);
		return traceResult;
	}

    /**
     * Get a DB instance's attributes along with password.
     *
     * @param hostName The host name.
     * @param dbInstName The DB instance name.
     * @param dbType The DB type value.
     * @return All attributes of the DB instance.
     * @throws DataException
     * @throws GeneralException
     */

    public Hashtable getAllDBInstAttributes(String hostName, String dbInstName, int dbType)
        throws DataException, GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(ApiDBAccessor.class.getName(),
                "getAllDBInstAttributes", "hostName, dbInstName, dbType");

        Hashtable results = null;

        try {
            selectStmt = prepareStmt(SELECT_ALL_DB_INSTANCE_ATTRS);

            // Get instance info thru host name and instance name/type

            setPhase();
            setString(selectStmt, hostName);
            setString(selectStmt, dbInstName);
            setInt(selectStmt, dbType);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // As in getDBInstAttributes, a later matching row overwrites the values of an earlier
            // one.
            results = new Hashtable();
            while (nextResult()) {
                getPhase();
                results.put("DB_VERSION", getString(resultSet));
                results.put("DB_HOME", getString(resultSet));
                results.put("DB_PORT", new Integer(getInt(resultSet)));
                // The login and password are read in this position because the select list places
                // them after the port and before the driver.
                results.put("DB_USER", getString(resultSet));
                results.put("DB_PASSWORD", getString(resultSet));
                results.put("JDBC_DRIVER", getString(resultSet));
            }

        } catch (SQLException e){
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ApiDBAccessor.class.getName(),
                    "getAllDBInstAttributes", e);

            stmtType = 0;
            sqlError(e);
        } finally {
            closeResultSet();
        }

        // No matching row yields null, so callers check for null before reading DB_PASSWORD.
        if (results.isEmpty()) {
            Hashtable traceResult = null;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ApiDBAccessor.class.getName(),
                    "getAllDBInstAttributes", traceResult);
            return traceResult;
        }

        Hashtable traceResult = results;
        // The result holds the password, so it is not traced.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ApiDBAccessor.class.getName(),
                "getAllDBInstAttributes");
        return traceResult;
    }

	/**
	 * Get all database names associated with
	 * a specified DB instance.
	 * 
	 * @param hostName the host name
	 * @param dbInstName the DB instance name
	 * @param dbType the DB instance type
	 * @return The array of all DB names associated with the instance,
	 * null if none is found.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public String[] getDBNames(String hostName, String dbInstName, int dbType)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getDBNames", "hostName, dbInstName, dbType");

		String[] results = null;
		Vector tmpVec;

		try {
			selectStmt = prepareStmt(SELECT_DB_NAMES);

			// Get all database's associated with instance

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			tmpVec = new Vector();
			while (nextResult()) {
				getPhase();
				// One name per row, in the order the database returns them, since the query has no
				// order by clause.
				tmpVec.add(getString(resultSet));
			}

			// Convert Vector -> String[]

			int i = tmpVec.size();
			// No databases gives null rather than an empty array.
			if (i > 0) {
				results = new String[i];
				tmpVec.toArray(results);
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getDBNames", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		String[] traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getDBNames", traceResult);
		return traceResult;
	}

	/**
	 * Get database attributes.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @param dbName the Db name
	 * @return All attributes of the DB.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public Hashtable getDBAttributes(String hostName, String dbInstName,
		int dbType, String dbName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getDBAttributes", "hostName, dbInstName, dbType, dbName");

		Hashtable results = null;

		try {
			selectStmt = prepareStmt(SELECT_DB_ATTRIBS);

			// Get database info thru host name, instance name/type and database name

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			results = new Hashtable();
			while (nextResult()) {
				getPhase();
				// The reads follow the select list: block size, tablespaces, logfiles, total size,
				// capacity, log size, log free space. The capacity column is stored as
				// DB_CURRENT_SIZE.
				results.put("DB_BLOCK_SIZE", new Long(getLong(resultSet)));
				// The tablespace and logfile counts are boxed as Integer, while the sizes are
				// boxed as Long.
				results.put("DB_NUM_OF_TS", new Integer(getInt(resultSet)));
				results.put("DB_NUM_OF_LOGFILES", new Integer(getInt(resultSet)));
				results.put("DB_TOTAL_SIZE", new Long(getLong(resultSet)));
				results.put("DB_CURRENT_SIZE", new Long(getLong(resultSet)));
				results.put("DB_LOG_FILE_SIZE", new Long(getLong(resultSet)));
				results.put("DB_LOG_FREE_SPACE", new Long(getLong(resultSet)));
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getDBAttributes", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		// No matching database yields null.
		if (results.isEmpty()) {
			Hashtable traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ApiDBAccessor.class.getName(),
					"getDBAttributes", traceResult);
			return traceResult;
		}

		Hashtable traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getDBAttributes", traceResult);
		return traceResult;
	}

	/**
	 * Get all log files associated with
	 * the specified db instance and database.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The db instance name.
	 * @param dbType  the db type
	 * @param dbName The db name.
	 * @return The array with all log file names
	 * of the db, or null if none was found.
	 * @throws DataException
	 * @throws GeneralException
	 */
	 
	public String[] getLogFiles(String hostName, String dbInstName,
		int dbType, String dbName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getLogFiles", "hostName, dbInstName, dbType, dbName");

		String[] results = null;
		Vector tmpVec;

		try {
			selectStmt = prepareStmt(SELECT_LOG_FILES);

			// Get all log files associated with the database

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			tmpVec = new Vector();
			while (nextResult()) {
				getPhase();
				tmpVec.add(getString(resultSet));
			}

			// Convert Vector -> String[]

			int i = tmpVec.size();
			// No log files gives null rather than an empty array.
			if (i > 0) {
				results = new String[i];
				tmpVec.toArray(results);
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getLogFiles", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		String[] traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getLogFiles", traceResult);
		return traceResult;
	}

	/**
	 * Get attributes of a database log file.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @param dbName The database name.
	 * @param logFileName The log file name.
	 * @return All attributes of the log file.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public Hashtable getLogFileAttributes(String hostName, String dbInstName,
		int dbType, String dbName, String logFileName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getLogFileAttributes", "hostName, dbInstName, dbType, dbName, logFileName");

		Hashtable results = null;
		int fsID = 0;

		try {
			selectStmt = prepareStmt(SELECT_LOG_FILE_ATTRIBS);

			// Get log file info thru host name, instance name/type, database and log file name

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);
			setString(selectStmt, logFileName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			results = new Hashtable();
			while (nextResult()) {

				// Add basic attributes of the log file

				getPhase();
				// The filesystem id is read first because it is the first column of
				// SELECT_LOG_FILE_ATTRIBS. It decides whether the second lookup runs.
				fsID = getInt(resultSet);
				results.put("LOG_FILE_TOTAL_SIZE", new Long(getLong(resultSet)));
				// A filesystem id of -1 marks a log file with no known filesystem, so the lookup
				// is skipped.
				if (fsID != -1) {

					// Find the filesystem name

					selectStmt = prepareStmt(SELECT_FS_LV_FOR_FILE);
					setPhase();
					setInt(selectStmt, fsID);

					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					while (nextResult()) {
						getPhase();
						// The mount point is stored as the filesystem name and the share path as
						// the logical volume name, following the column order of
						// SELECT_FS_LV_FOR_FILE.
						results.put("LOG_FILE_FS_NAME", getString(resultSet));
						results.put("LOG_FILE_LV_NAME", getString(resultSet));
					}
				} else {
					// When there is no filesystem, both keys are left out so that callers find
					// both names unset.
					results.remove("LOG_FILE_FS_NAME");
					results.remove("LOG_FILE_LV_NAME");
				}
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getLogFileAttributes", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		// No matching log file yields null.
		if (results.isEmpty()) {
			Hashtable traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ApiDBAccessor.class.getName(),
					"getLogFileAttributes", traceResult);
			return traceResult;
		}

		Hashtable traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getLogFileAttributes", traceResult);
		return traceResult;
	}

	/**
	 * Get all tablespace names associated with
	 * the specified db instance and database.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @param dbName the database name.
	 * @return The array with all tablespaces
	 * of the databasename, null of none was found.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public String[] getTablespaces(String hostName, String dbInstName,
		int dbType, String dbName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getTablespaces", "hostName, dbInstName, dbType, dbName");

		String[] results = null;
		Vector tmpVec;

		try {
			selectStmt = prepareStmt(SELECT_TABLESPACES);

			// Get all tablespaces associated with the database

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			tmpVec = new Vector();
			while (nextResult()) {
				getPhase();
				tmpVec.add(getString(resultSet));
			}

			// Convert Vector -> String[]

			int i = tmpVec.size();
			// No tablespaces gives null rather than an empty array.
			if (i > 0) {
				results = new String[i];
				tmpVec.toArray(results);
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getTablespaces", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		String[] traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getTablespaces", traceResult);
		return traceResult;
	}

	/**
	 * Get attributes of a tablespace.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @param dbName The database name.
	 * @param dbTblspcName The tablespace name.
	 * @return All attributes of the tablespace.
	 * @throws DataException
	 * @throws GeneralException
	 */
	 
	public Hashtable getTablespaceAttributes(String hostName, String dbInstName,
		int dbType, String dbName, String dbTblspcName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getTablespaceAttributes", "hostName, dbInstName, dbType, dbName, dbTblspcName");

		Hashtable results = null;

		try {
			selectStmt = prepareStmt(SELECT_TBLSPC_ATTRIBS);

			// Get tablespace info thru host name, instance name/type, database and tablespace name

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);
			setString(selectStmt, dbTblspcName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			results = new Hashtable();
			while (nextResult()) {
				getPhase();
				// The data file count is read as a short and stored as an Integer.
				results.put("TS_NUM_OF_DATA_FILES", new Integer(getShort(resultSet)));
				results.put("TS_TOTAL_SIZE", new Long(getLong(resultSet)));
				// The free space column is stored under TS_DATA_FILE_FREESPACE, and the log size
				// and log free space under the TS_LOG_FILE keys.
				results.put("TS_DATA_FILE_FREESPACE", new Long(getLong(resultSet)));
				results.put("TS_LOG_FILE_SIZE", new Long(getLong(resultSet)));
				// The reads so far cover the first five columns. The sixth column is read only on
				// the dbType 3 branch below.
				results.put("TS_LOG_FILE_FREESPACE", new Long(getLong(resultSet)));
				
				// If this is a DB2 type, then get the tablespace type.
				
				if (dbType == 3)
					results.put("TS_TYPE", getDataFileString(getInt(resultSet)));
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getTablespaceAttributes", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		// No matching tablespace yields null.
		if (results.isEmpty()) {
			Hashtable traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ApiDBAccessor.class.getName(),
					"getTablespaceAttributes", traceResult);
			return traceResult;
		}

		Hashtable traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getTablespaceAttributes", traceResult);
		return traceResult;
	}

	/**
	 * Get all data file names associated with
	 * the specified db instance, database, and tablespace.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType  the db type
	 * @param dbName The db name.
	 * @param dbTblspcName The tablespace name.
	 * @return The array with all data file names
	 * of the tablespace, or null if none was found.
	 * @throws DataException
	 * @throws GeneralException
	 */
	 
	public String[] getDataFiles(String hostName, String dbInstName,
		int dbType, String dbName, String dbTblspcName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getDataFiles", "hostName, dbInstName, dbType, dbName, dbTblspcName");

		String[] results = null;
		Vector tmpVec;

		try {
			selectStmt = prepareStmt(SELECT_DATA_FILES);

			// Get all data files associated with the tablespace

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);
			setString(selectStmt, dbTblspcName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			tmpVec = new Vector();
			while (nextResult()) {
				getPhase();
				tmpVec.add(getString(resultSet));
			}

			// Convert Vector -> String[]

			int i = tmpVec.size();
			// No data files gives null rather than an empty array.
			if (i > 0) {
				results = new String[i];
				tmpVec.toArray(results);
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getDataFiles", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		String[] traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getDataFiles", traceResult);
		return traceResult;
	}

	/**
	 * Get attributes of a data file.
	 * 
	 * @param hostName The host name.
	 * @param dbInstName The DB instance name.
	 * @param dbType The DB type value.
	 * @param dbName The database name.
	 * @param dbTblspcName The tablespace name.
	 * @param dbDataFileName The data file name.
	 * @return All attributes of the data file.
	 * @throws DataException
	 * @throws GeneralException
	 */

	public Hashtable getDataFileAttributes(String hostName, String dbInstName,
		int dbType, String dbName, String dbTblspcName, String dbDataFileName)
		throws DataException, GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ApiDBAccessor.class.getName(),
				"getDataFileAttributes", "hostName, dbInstName, dbType, dbName,"+
					" dbTblspcName, dbDataFileName");

		Hashtable results = null;
		int fsID = 0;

		try {
			selectStmt = prepareStmt(SELECT_DATA_FILE_ATTRIBS);

			// Get data file info thru host name, instance name/type, database, tablespace and data file name

			setPhase();
			setString(selectStmt, hostName);
			setString(selectStmt, dbInstName);
			setInt(selectStmt, dbType);
			setString(selectStmt, dbName);
			setString(selectStmt, dbTblspcName);
			setString(selectStmt, dbDataFileName);

			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();

			results = new Hashtable();
			while (nextResult()) {
				getPhase();
				// The filesystem id is taken first because it is the first column of
				// SELECT_DATA_FILE_ATTRIBS.
				fsID = getInt(resultSet);
				// The max_size column is stored as DATA_FILE_MAX_SIZE, which leaves the cursor at
				// the autoextend column.
				results.put("DATA_FILE_MAX_SIZE", new Long(getLong(resultSet)));
				
				// For UDB, get the data file type.
				
				if (dbType == 3)
					results.put("DATA_FILE_TYPE", getDataFileString(getInt(resultSet)));
				else
					getInt(resultSet);
				// For a dbType other than 3, the autoextend column is read and skipped, so the
				// next two reads return total size and free space for every dbType.
				results.put("DATA_FILE_TOTAL_SIZE", new Long(getLong(resultSet)));
				results.put("DATA_FILE_FREE_SPACE", new Long(getLong(resultSet)));
				// As in getLogFileAttributes, -1 means the data file has no known filesystem and
				// the lookup is skipped.
				if (fsID != -1) {

					// Find the filesystem name

					selectStmt = prepareStmt(SELECT_FS_LV_FOR_FILE);
					setPhase();
					setInt(selectStmt, fsID);

					stmtPhase = 3;
					resultSet = selectStmt.executeQuery();
					while (nextResult()) {
						getPhase();
						// The mount point becomes DATA_FILE_FS and the share path becomes
						// DATA_FILE_LV.
						results.put("DATA_FILE_FS", getString(resultSet));
						results.put("DATA_FILE_LV", getString(resultSet));
					}
				} else {
					results.remove("DATA_FILE_FS");
					results.remove("DATA_FILE_LV");
				}
			}

		} catch (SQLException e){
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ApiDBAccessor.class.getName(),
					"getDataFileAttributes", e);

			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}

		// No matching data file yields null.
		if (results.isEmpty()) {
			Hashtable traceResult = null;
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ApiDBAccessor.class.getName(),
					"getDataFileAttributes", traceResult);
			return traceResult;
		}

		Hashtable traceResult = results;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ApiDBAccessor.class.getName(),
				"getDataFileAttributes", traceResult);
		return traceResult;
	}
}
