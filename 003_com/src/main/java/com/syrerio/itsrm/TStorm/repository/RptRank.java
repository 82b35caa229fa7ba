/*
 * Builds rank reports for storage subsystems: either one row per storage extent (subtype 77) or
 * the total extent capacity per subsystem group (subtype 146). getReportData stores the request in
 * the grr field, which the builders, populateData and buildResponse all read. It then calls
 * setGroupResources, which for an original subtype of 146 replaces the request's selected
 * resources with the subsystem ids found for the group in grrID1. createSQLQuery picks the
 * statement by subtype and rejects any other subtype with a GeneralException. buildResponse then
 * reads each row into a RespRank and returns the kept rows as an array.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRank;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2ResSqlUtil;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class retrieves data for rank reports
 * 
 */
public class RptRank extends RepositoryAccess implements GuiDataProvider
{
	/**
	 * Request of the current getReportData call; the helpers read it instead of taking it as a
	 * parameter, so they only work after getReportData has set it.
	 */
	private GuiReportReq grr;
		
	// SQL execution constants
	
	private static final String RANK_BY_SUBSYSTEM =
		" select se.storage_extent_id,   case     when subsys.user_provided_name is not null      and subsys.user_provided_name not in ''      then subsys.user_provided_name     else subsys.display_name   end as device_name, rank_id, extent_type,redundancy,total_capacity, se.operational_status,  ( select distinct sp.rank_group     from T_RES_STORAGE_EXTENT extent, T_RES_STORAGE_POOL sp    where se.pool_id = sp.pool_id and          se.storage_extent_id = extent.storage_extent_id)  from T_RES_STORAGE_EXTENT se, T_RES_STORAGE_SUBSYSTEM subsys  where se.subsystem_id = subsys.subsystem_id  and subsys.os_type in( 27,25)";

	/**
	 * RANK_BY_SUBSYSTEM returns one row per extent of subsystems with os_type 27 or 25, named by
	 * user_provided_name when set and display_name otherwise, plus the pool's rank_group from a
	 * subquery; buildBySubsystemQuery inserts the id filter before this ordering.
	 */
	private static final String ORDER_BY = " order by device_name, rank_id ";
	
	/**
	 * Opens the group query: aggr totals extent capacity per subsystem of os_type 27 or 25, and
	 * the derived table gr is left open after "where" so that Group2ResSqlUtil can append its
	 * condition before RANK_BY_SUBSYSTEM_GROUP_WHERE closes it.
	 */
	private static final String RANK_BY_SUBSYSTEM_GROUP_SELECT =
		" select distinct g.group_id, g.creator, g.name, sum(aggr.rank_space)  from (       select subsys.subsystem_id,  \t\t (select sum(total_capacity) from T_RES_STORAGE_EXTENT extent            where extent.subsystem_id = subsys.subsystem_id   \t         and subsys.os_type in (27,25)\t\t ) as rank_space       from t_res_storage_subsystem subsys      ) as aggr, T_RES_STORAGE_SUBSYSTEM subsys, T_GROUP g,      (select distinct resource_id, group_id from T_VIEW_GROUP2RES as gr \t   where ";

	/**
	 * Closes gr, joins each subsystem total to its groups of type 168, 77 or 93 and sums per
	 * group, giving group_id, creator, name and space in the order populateData reads them.
	 */
	private static final String RANK_BY_SUBSYSTEM_GROUP_WHERE =
		"   ) as gr where aggr.subsystem_id = subsys.subsystem_id   and aggr.subsystem_id = gr.resource_id   and gr.group_id = g.group_id   and g.group_type in (168, 77, 93) group by g.name, g.creator, g.group_id ";	
	

	/**
	 * Constructor
	 *
	 * @param dbc Database connection
	 */
	public RptRank(Connection dbc)
	{
		super(dbc);
		if (TraceLogger.enableTrace)TraceLogger.entry(RptRank.class.getName(), "RptRank", "dbc");		
		if (TraceLogger.enableTrace)TraceLogger.exit(RptRank.class.getName(), "RptRank");
	}

	/* (non-Javadoc)
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException
	{
		if (TraceLogger.enableTrace)TraceLogger.entry(RptRank.class.getName(), "getReportData", "grr");
		Serializable result = null;
		this.grr = grr;
        // Must run before createSQLQuery, because for subtype 146 it replaces selectedResources,
        // which the query builders turn into the id filter.
        setGroupResources(grr);    	

		try {	
			StringBuffer sqlText = createSQLQuery();

			selectStmt = prepareStmt( sqlText.toString() );
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			// buildResponse consumes the result set opened just above; the finally block closes it
			// afterwards, on error as well.
			result = buildResponse();
		} catch (SQLException e) {	
			if (TraceLogger.enableTrace)TraceLogger.exception(RptRank.class.getName(), "getReportData", e);			
			stmtType = 0;
			sqlError(e);
		} finally {
			closeResultSet();
			closeSelect();
		}
		return result;
	}
	/** Build the SELECT statement for the rank report.
	 * 
	 * @return StringBuffer containing the SQL text
	 * @throws GeneralException 
	 */
	private StringBuffer createSQLQuery() throws GeneralException
	{
		StringBuffer sqlText = new StringBuffer(1000);
		
		// Dispatches on reportSubtype; reportSubtypeOrig is read only by setGroupResources.
		switch (grr.reportSubtype)
		{
		case 77:	
			buildBySubsystemQuery(sqlText);
			break;
       case 146:
    		buildBySubsystemGroupQuery(sqlText);   	
    	   break;
       // Any other subtype is reported with message GEN0125E carrying the report type and subtype,
       // and no statement is prepared.
       default:
			Object[] args = {
					new Integer(grr.reportType),
					new Integer(grr.reportSubtype)
			};
			String errmsg = MessageLog.getMessage("GEN0125E", args);
			if (TraceLogger.enableTrace)TraceLogger.exit(RptRank.class.getName(), "createSQLQuery", errmsg);
			throw new GeneralException(errmsg);
		}
		return sqlText;
	}

	/** Build the SELECT statement for the Rank by Subsystem report.
	 * 
	 * @param sqlText buffer the SQL statement is appended to
	 */
	private void buildBySubsystemQuery(StringBuffer sqlText)
	{
		// Append the query text
		sqlText.append(RANK_BY_SUBSYSTEM);
		
		// The request's id list and isResourceInList flag are handed to SQLUtil, which appends the
		// condition on subsys.subsystem_id ahead of ORDER_BY.
		SQLUtil.appendInClause(sqlText, "subsys.subsystem_id",
				grr.selectedResources, grr.isResourceInList, true);
		
		sqlText.append(ORDER_BY);
	}
	
	/** Build the SELECT statement for the Rank by Subsystem Group report.
	 * 
	 * @param sqlText buffer the SQL statement is appended to
	 */
	private void buildBySubsystemGroupQuery(StringBuffer sqlText) 
	{
		sqlText.append(RANK_BY_SUBSYSTEM_GROUP_SELECT);
		// Appends the group-to-resource condition for alias gr inside the derived table that
		// RANK_BY_SUBSYSTEM_GROUP_SELECT left open.
		Group2ResSqlUtil.appendG2RWhere(sqlText, grr.selectedResources, 
				grr.isResourceInList, false, grr.reportSubtype, "gr"); 
		sqlText.append(RANK_BY_SUBSYSTEM_GROUP_WHERE);
	}
	
	/**
	 * Reads one row from colIndex, which buildResponse resets to 1; the reads must match the query
	 * chosen for the same subtype, and any subtype other than 77 is read with the four-column
	 * group layout.
	 */
	private void populateData(RespRank node) throws SQLException {
		String methodName = "populateDataBySubsystem";		
		if (TraceLogger.enableTrace)TraceLogger.entry(RptRank.class.getName(), methodName, "node");
		
		if (grr.reportSubtype == 77) {
			node.id = getInt(resultSet);
			node.ssName = getString(resultSet);
			node.name = getString(resultSet);
			node.trackFormat = getShort(resultSet);
			int raidType = getInt(resultSet);
			// The numeric redundancy value is turned into its decimal text and mapped by
			// TResStorExtent.getConfig.
			node.raidType = TResStorExtent.getConfig(Integer.toString(raidType));
			node.space = getLong(resultSet);
			node.opStatus = getInt(resultSet);
			int rankGroup = getInt(resultSet);
			// wasNull checks the column just read, so a NULL rank_group, when no pool matches, is
			// stored as -1 instead of the number getInt returned.
			if (resultSet.wasNull()) {
				node.rankGroup = -1;
			} else {
				node.rankGroup = rankGroup;
			}
		} else {
			node.id = getInt(resultSet);
			node.groupCreator = getString(resultSet);
			node.setGroupName(getString(resultSet));
			node.space = getLong(resultSet);
		}
		if (TraceLogger.enableTrace)TraceLogger.exit(RptRank.class.getName(), methodName);
	}
	private Serializable buildResponse
	   	 ()  throws GeneralException, SQLException
	{
		String methodName = "buildResponse";
		if (TraceLogger.enableTrace)TraceLogger.entry(RptRank.class.getName(), methodName, "");
		boolean rowSelected = true;
		// Template for the filter only; each row gets a fresh RespRank.
		RespRank node = new RespRank();
		List returnList = new ArrayList();
		ReportFilter filter = null;
		if (grr.columnFilters != null) {
			filter = new ReportFilter(grr, node);
		}
		
		while (nextResult()) {
			colIndex = 1;
			node = new RespRank();
			populateData(node);
			if (filter != null) {	
				// The filter is given a clone, so whatever it does to the object it checks cannot
				// reach the node added to the list.
				RespRank cloneNode = (RespRank)node.clone();
				rowSelected = filter.isSelected(cloneNode);
			}
			if (rowSelected) {
				returnList.add(node);
			}
		}
		int elements = returnList.size();
		Serializable traceResult =  returnList.toArray(new RespRank[elements]);
		
		if (TraceLogger.enableTrace)TraceLogger.exit(RptRank.class.getName(), methodName, traceResult);
		return traceResult;		
	}

    public void setGroupResources(GuiReportReq req)
	    throws GeneralException
	{
		StringBuffer buf = new StringBuffer(1000);
		
		// Only an original subtype of 146 rewrites the resource list; for all other reports
		// selectedResources is left unchanged.
		if (req.reportSubtypeOrig == 146){
			buf.append(" select distinct ss.subsystem_id " +
					" from t_res_storage_subsystem ss, t_group g, t_view_group2res gr " +
					" where ss.subsystem_id = gr.resource_id and g.group_type in (168, 77, 93)");
			// grrID1 is used as the single group id in the condition.
			SQLUtil.appendInClause(buf, "gr.group_id", new int[]{req.grrID1}, req.isResourceInList, true);
			
			String sqlText = buf.toString();
			buf = null;
		
			setSQLText(sqlText);
			// The ids are gathered in a HashSet of MutableInteger before being copied into a plain
			// int array.
			HashSet itemList = new HashSet();
			MutableInteger itemID;
			
			try
			{
				staticStmt = createStatement();
				stmtPhase = 3;
				resultSet = staticStmt.executeQuery( sqlText );	
		    	
				while ( nextResult() ) {
					getPhase();
					itemID = new MutableInteger(getInt(resultSet));
					itemList.add(itemID);
				}
			} catch (SQLException e) {
				stmtType = 0;	                
				sqlError(e);
			  } finally {
				closeResultSet();
				closeStaticStmt();			
			}	
			// When the query finds no subsystems, selectedResources keeps the value the request
			// came with.
			if (!itemList.isEmpty()){
				int tempArray [] = new int [itemList.size()];
				Iterator items = itemList.iterator();
				// The set's size bounds the loop, so the iterator fills the array exactly once per
				// id.
				for (int ix = 0; ix < itemList.size(); ix++){
					tempArray[ix] = ((MutableInteger)items.next()).value; 
				}
				req.selectedResources = tempArray;
			}
		}
	}
}
