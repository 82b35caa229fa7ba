/*
 * Reads and writes rows of t_res_table_filter, where each row is a table filter naming a group,
 * computer, database instance, table database, creator and table name. getScanFilters and getGroup
 * both turn result rows into MonTableSpec objects through fetchRow and chain them through mtsNext
 * into a singly linked list. getGroup then copies each entry's instance name and DBMS type from
 * t_res_rdbms. insert and deleteByID each write a single row. Statements, the result set, the
 * column index and the phase all live in inherited fields, so calls on one instance must not
 * overlap.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.MonTableSpec;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.EditableObjectProxy;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Accesses the T_RES_TABLE_FILTER table.
 */

public class TResTableFilter extends RepositoryAccessor {

    /**
     * Joins each filter to t_res_attribute on its group ID and keeps only resource type 50 rows
     * whose attribute ID matches the single placeholder. getScanFilters appends the database-ID
     * restriction and ORDER_BY_GROUP to this text, so it has to end inside the where clause.
     */
    private static final String SELECT_SCAN_FILTERS = "select f.group_id, "
            + "f.filter_id, f.computer_id, f.database_id, f.table_db, "
            + "f.table_creator, f.table_name from t_res_table_filter f, "
            + "t_res_attribute a where a.resource_id = f.group_id and "
            + "a.attribute_id = ? and a.resource_type = 50";
    private static final String ORDER_BY_GROUP = " order by f.group_id";
    
    /**
     * Ends with an equals sign because getGroup concatenates the integer group ID directly after
     * it and then ORDER_BY_LOTS.
     */
    private static final String SELECT_BY_GROUP = "select group_id, filter_id, "
	+ "computer_id, database_id, table_db, table_creator, table_name from "
    + "t_res_table_filter where group_id = ";
	private static final String ORDER_BY_LOTS = 
    	" order by computer_id, database_id, table_db, table_creator, table_name";
    private static final String SELECT_INSTANCES = "select rdbms_id, rdbms_name, "
    + "rdbms_type from t_res_rdbms";


	/**
	 * Here database_id comes before group_id, unlike the select order, and insert binds fields in
	 * exactly this column order.
	 */
	private static final String INSERT = "insert into t_res_table_filter "
			+ "(filter_id, computer_id, database_id, group_id, table_db, "
			+ "table_creator, table_name) "
			+ "values (?,?,?,?,?,?,?)";
	
	
	public TResTableFilter(Connection dbc) {
		super(dbc);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResTableFilter.class.getName(),
                "TResTableFilter", "dbc");

		tableName = "t_res_table_filter";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResTableFilter.class.getName(), 
				"TResTableFilter");
	}


    /**
     * Gets the list of filters associated with a schedule.
     * 
     * @param scheduleID The ID of the schedule whose filters are of interest.
     * 
     * @param rdbmsList A linked list of Rdbms objects limiting the
     * database IDs of the filters.
     *
     * @return A linked list of MonTableSpec filter entries.
     */

    public MonTableSpec getScanFilters(int scheduleID, Rdbms rdbmsList)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResTableFilter.class.getName(),
                "getScanFilters", "scheduleID, computerID, rdbmsList");

        MonTableSpec filterList = null;

        StringBuffer buffer = new StringBuffer(512);
        buffer.append(SELECT_SCAN_FILTERS);
        buffer.append(" and f.database_id in (");

        // Builds the IN list from the Rdbms chain. The trailing -1 closes the list, so a null
        // rdbmsList still gives valid SQL, "in (-1)". IDs 4 and 7 give "in (4,7,-1)", and rows
        // with database ID -1 always qualify.
        for (Rdbms r = rdbmsList; r != null; r = r.rdbNext) {
            buffer.append(r.rdbID);
            buffer.append(',');
        }

        buffer.append("-1)");

		buffer.append(ORDER_BY_GROUP);


        try {
            selectStmt = prepareStmt(buffer.toString());

            setPhase();
            setInt(selectStmt, scheduleID);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                MonTableSpec filter = fetchRow();

                // A null table database is treated as a wildcard.

                if (filter.mtsTableDB == null)
                    filter.mtsTableDB = "*";

                // Each row is pushed onto the head, so the list comes back in reverse SQL order:
                // groups 1, 2, 3 are returned as 3, 2, 1.
                filter.mtsNext = filterList;
                filterList = filter;
            }

            closeSelect();
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResTableFilter.class.getName(),
                    "getScanFilters", e);

            stmtType = 0;
            sqlError(e);
        }

		MonTableSpec traceResult = filterList;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResTableFilter.class.getName(),
                "getScanFilters", traceResult);

		return traceResult;
    }


	/**
	 * Fetches the current row of resultSet.
	 *
	 * @return a MonTableSpec object holding the filter's group, IDs,
	 * database, creator and table name.
	 */

	public MonTableSpec fetchRow() throws SQLException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResTableFilter.class.getName(), 
					"fetchRow", "");
		
		MonTableSpec filter = new MonTableSpec();

		// Columns are read in select order, so every query passed through here must list group_id,
		// filter_id, computer_id, database_id, table_db, table_creator, table_name in that order.
		getPhase();
		filter.mtsGroupID = getInt(resultSet);
		filter.mtsID = getInt(resultSet);
		filter.mtsComputerID = getInt(resultSet);
		filter.mtsDatabaseID = getInt(resultSet);

		// A database ID of -1 maps to DBMS type 9.

		if (filter.mtsDatabaseID == -1)
			filter.mtsDbmsType = 9;

		filter.mtsTableDB = getString(resultSet);

        // A null table database is treated as a wildcard.

        if (filter.mtsTableDB == null)
            filter.mtsTableDB = "*";
		
		filter.mtsTableCreator = getString(resultSet);
		filter.mtsTableName = getString(resultSet);
		
		MonTableSpec traceResult = filter;
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResTableFilter.class.getName(), 
					"fetchRow", traceResult);
		
		return traceResult;

	}


    /**
     * Gets a list of filters associated with a given group of filters.
     * 
     * @param groupID The ID of the group whose filters are of interest.
     * 
     * @return A linked list of filters, each with its instance name
     * and DBMS type attached.
     */

    public MonTableSpec getGroup(int groupID)
    throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(TResTableFilter.class.getName(),
                "getGroup", "groupID");

        // head holds the first node and prev the tail, so rows are appended and keep the
        // ORDER_BY_LOTS order, unlike getScanFilters.
        MonTableSpec head = null;
		MonTableSpec prev = null;

        try {

			// Linked list of filters (obtained in SQL order).

			staticStmt = createStatement();
			String statement = SELECT_BY_GROUP + groupID 
				+ ORDER_BY_LOTS;

            resultSet = staticStmt.executeQuery(statement);

			stmtPhase = 1;

            while (nextResult()) {
                MonTableSpec table = fetchRow();

				if (head == null)
					head = table;
				else
					prev.mtsNext = table;

				prev = table;
            }

            // The filter result set is closed before the instance query reuses staticStmt and
            // resultSet.
            closeStaticStmt();

			// Attach instance names and DBMS types

			if (head != null) {
				// Runs only when the group has filters. Every t_res_rdbms row is then compared
				// with every filter, so the work grows with instances times filters.
				staticStmt = createStatement();
				statement = SELECT_INSTANCES;
	
	            resultSet = staticStmt.executeQuery(statement);
	
				stmtPhase = 1;
	
	            while (nextResult()) {

					// Resets the column index for each row so the three reads take rdbms_id,
					// rdbms_name and rdbms_type in that order.
					colIndex = 1;
					int rdbmsID = getInt(resultSet);
					String rdbmsName = getString(resultSet);	
					byte rdbmsType = getByte(resultSet);

					// Looking for filters that match the instance ID

					for (MonTableSpec table = head; table != null;
					table = table.mtsNext) {

						// Every filter with this database ID gets the name and type. A filter with
						// no matching instance keeps whatever fetchRow left, such as type 9 for
						// database ID -1.
						if (table.mtsDatabaseID == rdbmsID) {
							table.mtsInstanceName = rdbmsName;
							table.mtsDbmsType = rdbmsType;
						}

					}
	            }

	            closeStaticStmt();
			}
        }
        catch (SQLException e) {

            if (TraceLogger.enableTrace)
                TraceLogger.exception(TResTableFilter.class.getName(),
                    "getGroup", e);

            sqlError(e);
        }

		MonTableSpec traceResult = head;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResTableFilter.class.getName(),
                "getGroup", traceResult);

		return traceResult;
    }


	public void deleteByID(int tableID) throws GeneralException {

		if (TraceLogger.enableTrace)
            TraceLogger.entry(TResTableFilter.class.getName(),
					"deleteByID", "tableID");

		// Delegates the delete to EditableObjectProxy, matching the given ID against the filter_id
		// column.
		EditableObjectProxy proxy = new EditableObjectProxy(this, null, null);
		proxy.deleteByID(tableID, "filter_id");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResTableFilter.class.getName(), "deleteByID");
	}


	public void insert(MonTableSpec table) throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResTableFilter.class.getName(), 
					"insert", "table");

		insertStmt = prepareStmt(INSERT);
		stmtPhase = 0;
		// Binding starts at the first placeholder, so the calls below must follow the column order
		// in INSERT.
		colIndex = 1;

		try {
			setInt(insertStmt, table.mtsID);
			setInt(insertStmt, table.mtsComputerID);
			setInt(insertStmt, table.mtsDatabaseID);
			setInt(insertStmt, table.mtsGroupID);
			setString(insertStmt, table.mtsTableDB);
			setString(insertStmt, table.mtsTableCreator);
			setString(insertStmt, table.mtsTableName);

			stmtPhase = 3;
			insertStmt.executeUpdate();
		}
		catch (SQLException e) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResTableFilter.class.getName(),
						"insert", e);

			stmtType = 1;
			sqlError(e);
		}

		// Placed after the catch, so it is also reached after a failed update whenever sqlError
		// returns.
		closeInsert();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TResTableFilter.class.getName(), 
					"insert");

	}
}
