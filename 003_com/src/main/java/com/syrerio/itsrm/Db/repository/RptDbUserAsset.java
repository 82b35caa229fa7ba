package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.TStorm.repository.GuiDataProvider;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespUserAsset;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class contains all of the logic to get DB user information.
 * */
public class RptDbUserAsset extends RepositoryAccessor implements GuiDataProvider
{	
    /** Connection object for this repository accessor. */
    Connection connection;
    /** Head of linked list of User objects. */
    RespUserAsset listHdr;
    /** Generic User node. */
    RespUserAsset listNode;
    /** Previous User node. */
    RespUserAsset prevNode;
    /** Next user in linked list. */
    RespUserAsset nextNode;
    /** GuiReportReq object for the current report. */
    GuiReportReq grr;
    /** Number of User objects in linked list. */
    int totalRows;
    /** Current position in linked list. */
    int index;
    /** User domain ID. */
    int domainID;
    /** User sid type. */
    int sidType;
    /** User ID. */
    int userID;
    /** DBMS type of a user's space. */
    byte dbmsType;
    /** Normal user display name. */
    static final String NORMAL = MessageLog.getMessageNoID("STG2019L");
    /** User prefix display name. */
    static final String PREFIX = MessageLog.getMessageNoID("DBG0280L");
	/** Select for all normal and prefix users. */
    static final String select = "select user_id, full_name, discovered_time, sid_type from   t_res_comp_user where  sid_type = 10 or    sid_type = 11";
    /** Additional select for DBMS-specific users. */
	static final String dbmsSelect =
	 "select user_id, full_name, discovered_time, sid_type   from  t_res_comp_user   where user_id in (select distinct s.user_id    from t_stat_user s,        t_res_comp_user u,        t_res_tablespace t  where s.filesystem_id = t.tablespace_id     and s.user_id = u.user_id     and (u.sid_type = 10 or          u.sid_type = 11)     and t.dbms_type = '";
	/** Select to determine which users have space for each DBMS type. */
	static final String typeSelect =
	       "select  distinct s.user_id , t.dbms_type   from t_stat_user s,        t_res_comp_user u,        t_res_tablespace t  where s.filesystem_id = t.tablespace_id     and s.user_id = u.user_id     and (u.sid_type = 10 or          u.sid_type = 11) ";

    /**
     * Constructor.
     * @param     connection  Connection object for the repository.
     */
    public RptDbUserAsset(Connection connection) {
		super(connection);
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbUserAsset.class.getName(), "RptDbUserAsset", "connection");

	    this.connection = connection;
		tableName = "t_stat_user/t_res_comp_user";

		if (TraceLogger.enableTrace) TraceLogger.exit(RptDbUserAsset.class.getName(), "RptDbUserAsset");
	}

	/** 
     * Main driver for User report generation. Selects all users for ALL,
     * otherwise only the users owning space of the requested DBMS type.
     * For ALL, the users owning space are then marked per DBMS type.
     */
    public Serializable getReportData(GuiReportReq grr) throws GeneralException {
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbUserAsset.class.getName(), "getReportData", "grr");
        this.grr = grr;

		// get the users for the requested type
		try {
			// prepare the statement
			staticStmt = createStatement();

		    String mySelect;
		    // A dbmsType of 9 requests every normal and prefix user; any other value restricts the
		    // list to users owning space of that DBMS type.
		    if (grr.dbmsType == 9) {
			    // select all normal and prefix users
			    mySelect = select;
		    }
			else {
			    // select type specific users
			    mySelect = dbmsSelect + grr.dbmsType + "' )";
			}
		
		    // select the users
			resultSet = staticStmt.executeQuery(mySelect);
            // The phase is set to 1 after the query so a failure while reading rows is reported as
            // a fetch rather than an execute.
            stmtPhase = 1;

            while (nextResult()) {
                getPhase();

				// add the user to the linked list
				listNode = new RespUserAsset();
				listNode.userID = getInt(resultSet);
				listNode.name = getString(resultSet);
				listNode.discoveredTime = getTimestamp(resultSet);

				// set the sid type based on whether it is normal or prefix
				sidType = getInt(resultSet);
				// Only sid type 10 is shown as normal; every other value, including 11 from the
				// select, is shown as prefix.
				if (sidType == 10)
					listNode.sidType = NORMAL;
				else
					listNode.sidType = PREFIX;

				// for ALL the space flag is set later from the statistics
				if (grr.dbmsType == 9)
					listNode.hasSpace = false;
				else
					listNode.hasSpace = true;

				// add the node to the linked list
				if (listHdr == null)
					listHdr = listNode;
				else
					prevNode.next = listNode;
				// Nodes are appended at the tail, so the list keeps the order the rows were
				// returned in.
				prevNode = listNode;

				// up the total rows
				totalRows++;
			}

		    closeStaticStmt();

			// catch any SQL errors
		} 
        catch (SQLException e) {
	    	if (TraceLogger.enableTrace) TraceLogger.exception(RptDbUserAsset.class.getName(), "getReportData", e);
			// Clearing the statement type before sqlError lets the shared error handler treat this
			// as a static statement.
			stmtType = 0;

	    	sqlError(e) ;
		}

		// if ALL is selected, update existence of statistics for all user
		if (grr.dbmsType == 9) {
			// catch any SQL errors
			try {
				// prepare the statement
				staticStmt = connection.createStatement();

				// execute the user statistic query
				resultSet = staticStmt.executeQuery(typeSelect);
				// Each row pairs one user with one DBMS type, so a user with space in several
				// types is visited once per type and collects several flags.
				while (nextResult()) {
	                getPhase();

	    			// get the user ID and DBMS type
					userID = getInt(resultSet);
		            // Types 0 to 3 set the matching per-DBMS flag below; any other type still sets
		            // hasSpace but no specific flag.
		            dbmsType = getByte(resultSet);

					// drive the linked list and find the user
					listNode= listHdr;
					// This walk is linear per statistics row, so the cost grows with users times
					// statistics rows.
					while (listNode != null) {
						// see if this is the user
						if (userID == listNode.userID) {
							// set the user's have space flag
                            listNode.hasSpace = true;

							// identify the DBMS type
							if (dbmsType == 0)
								listNode.hasOracleSpace = true;
							else if (dbmsType == 1)
								listNode.hasSqlServerSpace = true;
							else if (dbmsType == 2)
								listNode.hasSybaseSpace = true;
							else if (dbmsType == 3)
								listNode.hasUdbSpace = true;

							// stop once the user is found
							break;
						}

						// otherwise move to the next node
						listNode = listNode.next;
					}
				}
			    closeStaticStmt();

			// catch any SQL errors
			} 
            catch (SQLException e) {
		    		if (TraceLogger.enableTrace) TraceLogger.exception(RptDbUserAsset.class.getName(), "getReportData", e);
					stmtType = 0;

		        	sqlError(e) ;
			}
		}
			
		// apply filters if required
		if (grr.columnFilters != null && listHdr != null) {
            ReportFilter filter;
            // create a report filter
            filter = new ReportFilter(grr, listHdr);

            // drive the list of users
            listNode = listHdr;
            // The list is rebuilt from scratch, keeping only the rows the filter accepts, and the
            // count is recounted to match.
            listHdr = null;
            totalRows = 0;

			while (listNode != null) {
                nextNode = listNode.next;
                // The link is cut before filtering so a rejected node no longer references the
                // rest of the list.
                listNode.next   = null;
				
				if (filter.isSelected(listNode)) {
                    // Selected nodes are pushed on the front, so filtering reverses the original
                    // row order.
                    listNode.next = listHdr;
                    listHdr = listNode;

                    // up the selected rows
					totalRows++;
                }

				listNode = nextNode;
			}
		}

		// pack the linked list into an array and return
	    Serializable traceResult = packItUp();
	    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbUserAsset.class.getName(), "getReportData", traceResult);
	    return traceResult;
	}

	/**
     * Translate linked list to an array for report transmission.
     * @return array of report data.
     */
	private RespUserAsset[] packItUp() {
	    if (TraceLogger.enableTrace) TraceLogger.entry(RptDbUserAsset.class.getName(), "packItUp", "");

		RespUserAsset[] result = null;

		// With no rows, null is returned rather than an empty array.
		if (totalRows > 0) {
			// Construct the response array.
			result = new RespUserAsset[totalRows];

			index = 0;

			while (listHdr != null) {
			    nextNode = listHdr.next;
			    // Links are cleared so the array elements are sent without dragging the chain
			    // along.
			    listHdr.next = null;

			    // put into array
			    result[index] = listHdr;
			    listHdr = nextNode;
			    index++;
			}
		}

	    RespUserAsset[] traceResult = result;
	    if (TraceLogger.enableTrace) TraceLogger.exit(RptDbUserAsset.class.getName(), "packItUp", traceResult);
	    return traceResult;
	}
}
