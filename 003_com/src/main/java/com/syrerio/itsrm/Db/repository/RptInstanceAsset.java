package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class contains all of the logic to get DBMS instance information.
 */
public class RptInstanceAsset extends RepositoryAccessor implements GuiDataProvider {    	    
    /** GuiReportReq object for the current report. */
    GuiReportReq grr;
    /** Rdbms objects for the current report. */
    Rdbms head, node;
    /** Number of rows of report data. */
    int totalRows;
    /** AgentManager to get computer names. */
    private AgentManager agentManager = Server.getAgentManager();
	/** Select for all instances. */
    static final String SELECT_COLS =
        "select computer_id, rdbms_id, rdbms_version, rdbms_type, " +
               "rdbms_name, rdbms_home, rdbms_port, rdbms_login, " +
               "last_start_time, last_probe_time, probe_status " +
          "from   t_res_rdbms ";
    static final String SELECT_WHERE = "where rdbms_type = '";

    /**
     * Constructor.
     * @param     dbc  Connection object for the repository.
     */
    public RptInstanceAsset(Connection dbc) {
        super(dbc);
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptInstanceAsset.class.getName(), "RptInstanceAsset", "dbc");

		tableName = "t_res_tablespace";

        if (TraceLogger.enableTrace) TraceLogger.exit(RptInstanceAsset.class.getName(), "RptInstanceAsset");
    }

	/**
     * This method gets all of the instances. For batch reports all computer
     * names are retrieved.
     * @return array of instances.
     */
    public Serializable getReportData(GuiReportReq grr)
    throws GeneralException
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(RptInstanceAsset.class.getName(), "getReportData", "grr");

        this.grr = grr;
        ReportFilter filter = null;
        boolean rowSelected = true;

        // One spare node is created up front; it is reused for a rejected row and replaced only
        // when a row is kept.
        node = new Rdbms();

        if (grr.columnFilters != null)
        {
            // Create a report filter.
            filter = new ReportFilter(grr, node);
        }

        // Get all of the instances.
        try
        {
            staticStmt = createStatement();
            String select = SELECT_COLS;
            // If this is not an all type report, limit the select to a specific type.
            if (grr.dbmsType != 9)
            {
                // The type is inlined into the SQL as a quoted literal, so the where clause
                // becomes, for example, rdbms_type = '2'.
                select += SELECT_WHERE + grr.dbmsType + "'";
            }

	        resultSet = staticStmt.executeQuery(select);

            while (resultSet.next())
            {
                getPhase();

                // Create a instance.
                node.rdbComputerID   = getInt(resultSet);
                node.rdbID           = getInt(resultSet);
                node.rdbVersion      = getString(resultSet);
                node.rdbType         = getByte(resultSet);
                node.rdbName         = getString(resultSet);
                node.rdbHome         = getString(resultSet);
                node.rdbPort         = getInt(resultSet);
                node.rdbLoginID      = getString(resultSet);
                node.rdbLastStartTime= getTimestamp(resultSet);
                node.rdbLastProbeTime= getTimestamp(resultSet);
                node.rdbProbeStatus  = getByte(resultSet);

                // Apply filter if required.
                if (filter != null)
                {
                    // Get the computer name for the instance.
                    // This is required if filtering on this column.
                    getComputerNames(node);
                    // The computer name is looked up before filtering because a filter may test
                    // that column; without filters it is filled later, only for batch reports.
                    rowSelected = filter.isSelected(node);
                }

                // rowSelected stays true when there is no filter, so every row is kept.
                if (rowSelected)
                {
                    // Kept rows are pushed on the front, so the list is in reverse query order
                    // until it is packed.
                    node.rdbNext = head;
                    head = node;
                    node = new Rdbms();
                    // Up the selected rows.
                    totalRows++;
                }
            }

	    	closeStaticStmt();
		}
        catch (SQLException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(RptInstanceAsset.class.getName(), "getReportData", e);
	        stmtType = 0;
            // Process the returned SQL exception.
            sqlError(e);
	    }

		// For batch reports, get the computer names for all instances.
        if (grr.isBatchReport)
            getComputerNames(head);

		Serializable traceResult = packItUp();
        if (TraceLogger.enableTrace) TraceLogger.exit(RptInstanceAsset.class.getName(), "getReportData", traceResult);
        return traceResult;
	}

	/**
     * Fill in the computer name for all of the Rdbms objects.
     * @param node first instance in list to fill in.
     */
	private void getComputerNames(Rdbms node) {
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptInstanceAsset.class.getName(), "getComputerNames", "node");

		while (node != null) {
			// Each node costs one agent name lookup by computer ID.
			node.rdbComputerName = agentManager.getAgentName(node.rdbComputerID);
			node = node.rdbNext;
		}

	    if (TraceLogger.enableTrace) TraceLogger.exit(RptInstanceAsset.class.getName(), "getComputerNames");
	}

	/**
     * Translate linked list to an array for report transmission.
     * @return array of report data.
     */
	private Rdbms[] packItUp() {
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptInstanceAsset.class.getName(), "packItUp", "");

		Rdbms[] result = null;

		// With no rows, null is returned rather than an empty array.
		if (head != null) {
			// Construct the response array.
			result = new Rdbms[totalRows];

			while (head != null) {
			    node = head.rdbNext;
			    head.rdbNext = null;

			    // Put into array.
			    result[--totalRows] = head;
			    head = node;
			}
		}

		Rdbms[] traceResult = result;
	    if (TraceLogger.enableTrace) TraceLogger.exit(RptInstanceAsset.class.getName(), "packItUp", traceResult);
	    return traceResult;
	}
}
