package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespDiskGroup;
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

/**********************************************************************
 * Repository class that contains the specific SQL queries for retreiving
 * disk group information for presenting on the report panels.
 *
 */
public class RptDiskGroup extends RepositoryAccess implements GuiDataProvider {

	/**
	 * Kept as a field so the query builders and row readers can read the current request without
	 * passing it around. This makes the instance unsuitable for concurrent requests.
	 */
	private GuiReportReq grr;

    // Base disk group / array site by subsystem query, without subsystem type filter
    private static final String DISK_GROUP_ARRAY_SITE_BY_SUBSYSTEM =
        " select disk_group_id, " +
        "   case " +
        "    when subsys.user_provided_name is not null " +
        "     and subsys.user_provided_name not in '' " +
        "     then subsys.user_provided_name " +
        "    else subsys.display_name " +
        "  end as device_name, tag, raid_level, da_pair_id, " +
        " (select count(*) " +
        "    from t_res_physical_volume pv, " +
        "         t_res_physicalvolume2extent phv2e, " +
        "        t_res_storage_extent se " +
        "   where pv.disk_group_id = dg.disk_group_id " +
        "    and pv.physical_volume_id = phv2e.physical_volume_id " +
        "     and pv.detectable = 1 " +
        "    and phv2e.storage_extent_id = se.storage_extent_id) " +
        " as disk_count  , loop, array, subsys.subsystem_id " +
        " from t_res_disk_group dg, t_res_storage_subsystem subsys " +
        " where dg.subsystem_id = subsys.subsystem_id ";
   private static final String FILTER_FOR_SELECTING_ARRAY_SITES=
       " and subsys.os_type in( 27,25)";

    //Disk Group by subsystem
   private static final String FILTER_FOR_SELECTING_DISK_GROUPS=
       " and subsys.os_type = ( 12)";

   private static final String DISK_COUNT_COMMON_INNER_QUERY=
       "select count(*)      from t_res_physical_volume pv,           t_res_physicalvolume2extent phv2e,          t_res_storage_extent se, \t \t t_res_disk_group dg     where dg.subsystem_id = subsys.subsystem_id and pv.disk_group_id = dg.disk_group_id       and pv.physical_volume_id = phv2e.physical_volume_id       and pv.detectable = 1      and phv2e.storage_extent_id = se.storage_extent_id ";
    /**
     * Per-subsystem disk count over array-site subsystems (os_type 27 or 25). It is used as the
     * inner "aggr" table of the group rollup.
     */
    private static final String SUBSYSTEM_DISK_COUNT_FOR_ARRAY_SITE =
        " select subsys.subsystem_id,   (" + DISK_COUNT_COMMON_INNER_QUERY + FILTER_FOR_SELECTING_ARRAY_SITES + ") as disk_count " +" from t_res_storage_subsystem subsys";

   private static final String SUBSYSTEM_DISK_COUNT_FOR_DISK_GROUP  =
        " select subsys.subsystem_id,   (" + DISK_COUNT_COMMON_INNER_QUERY + FILTER_FOR_SELECTING_DISK_GROUPS + ") as disk_count " +" from t_res_storage_subsystem subsys";

	//Disk group by subsystem query text
    private static final String DISK_GROUP_BY_SUBSYSTEM =
        " select disk_group_id, " +
        "   case " +
        "    when subsys.user_provided_name is not null " +
        "     and subsys.user_provided_name not in '' " +
        "     then subsys.user_provided_name " +
        "    else subsys.display_name " +
        "  end as device_name, tag, raid_level, da_pair_id, " +
        " (select count(*) " +
        "    from t_res_physical_volume pv, " +
        "         t_res_physicalvolume2extent phv2e, " +
        "        t_res_storage_extent se " +
        "   where pv.disk_group_id = dg.disk_group_id " +
        "    and pv.physical_volume_id = phv2e.physical_volume_id " +
        "     and pv.detectable = 1 " +
        "    and phv2e.storage_extent_id = se.storage_extent_id) " +
        " as disk_count  , loop, array, subsys.subsystem_id " +
        " from t_res_disk_group dg, t_res_storage_subsystem subsys " +
        " where dg.subsystem_id = subsys.subsystem_id " +
        " and subsys.os_type = ( 12)";
    
    private static final String ARRAY_SITE_BY_SUBSYSTEM =
        " select disk_group_id, " +
        "   case " +
        "    when subsys.user_provided_name is not null " +
        "     and subsys.user_provided_name not in '' " +
        "     then subsys.user_provided_name " +
        "    else subsys.display_name " +
        "  end as device_name, tag, raid_level, da_pair_id, " +
        " (select count(*) " +
        "    from t_res_physical_volume pv, " +
        "         t_res_physicalvolume2extent phv2e, " +
        "        t_res_storage_extent se " +
        "   where pv.disk_group_id = dg.disk_group_id " +
        "    and pv.physical_volume_id = phv2e.physical_volume_id " +
        "     and pv.detectable = 1 " +
        "    and phv2e.storage_extent_id = se.storage_extent_id) " +
        " as disk_count  , loop, array, subsys.subsystem_id " +
        " from t_res_disk_group dg, t_res_storage_subsystem subsys " +
        " where dg.subsystem_id = subsys.subsystem_id " +
        " and subsys.os_type in( 27,25)";
   
    /**
     * Appended only to the per-subsystem query. The group query ends with its own group by clause
     * instead.
     */
    private static final String ORDER_BY= " order by device_name, tag ";
    /*
     * Aggregated reports for disk group, by subsystem - group requests
     * note that resources MUST be in a group
     */

    // COMMON 
    private static final String BY_SUBSYSTEM_GROUP_COMMON_PART1=
        "select distinct   g.group_id, g.creator, g.name, sum(aggr.disk_count)"+
        "from ( ";

    /**
     * Ends with an open "where", so a gr where clause must be appended before
     * BY_SUBSYSTEM_GROUP_COMMON_WHERE closes the gr subquery.
     */
    private static final String BY_SUBSYSTEM_GROUP_COMMON_PART2=
        " ) as aggr, T_RES_STORAGE_SUBSYSTEM subsys, " +
        "     T_GROUP g, " +
        "\t   (select distinct resource_id, group_id from T_VIEW_GROUP2RES as gr " +
        "   where ";

    private static final String ARRAY_SITE_BY_SUBSYSTEM_GROUP =
        BY_SUBSYSTEM_GROUP_COMMON_PART1+
        " select subsys.subsystem_id, " +
        "  (" + DISK_COUNT_COMMON_INNER_QUERY + FILTER_FOR_SELECTING_ARRAY_SITES +") as disk_count " +
        " from t_res_storage_subsystem subsys"+
        BY_SUBSYSTEM_GROUP_COMMON_PART2;

    private static final String DISK_GROUP_BY_SUBSYSTEM_GROUP =
        BY_SUBSYSTEM_GROUP_COMMON_PART1+
        " select subsys.subsystem_id, " +
        "  (" + DISK_COUNT_COMMON_INNER_QUERY + FILTER_FOR_SELECTING_DISK_GROUPS +") as disk_count " +
        " from t_res_storage_subsystem subsys" +
        BY_SUBSYSTEM_GROUP_COMMON_PART2;

   // Part3 = Where clause, same for all queries.
    private static final String BY_SUBSYSTEM_GROUP_COMMON_WHERE=
        " ) as gr " +
        " where aggr.subsystem_id = subsys.subsystem_id " +
        "  and aggr.subsystem_id = gr.resource_id " +
        "  and gr.group_id = g.group_id and g.group_type in(" + 
        "168, 77, 93" +
        ")" +
        "group by g.name, g.creator, g.group_id ";

    /**
	 * Constructor
	 *
	 * @param dbc database connection
	 */
	public RptDiskGroup(Connection dbc) {
		super(dbc);

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptDiskGroup.class.getName(), "RptDiskGroup", "dbc");
            TraceLogger.exit(RptDiskGroup.class.getName(), "RptDiskGroup");
		}
	}

	/**
	 * Execute the disk group query to return disk group details
	 *
	 * @param grr request object
	 * @return response list
	 * @exception GeneralException if error executing query
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {

        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptDiskGroup.class.getName(), "getReportData", "grr");

        Serializable result = null;
        // Stored before setGroupResources and createSQLQuery because both read this.grr.
        this.grr = grr;
        /*
         * If the request is for the selected resources to be in a group, then the list of
         * actual resource ids must be found and stored back into the grr
         */
        setGroupResources(grr);


        try {
            StringBuffer sqlText = createSQLQuery();
            selectStmt = prepareStmt(sqlText.toString());
            
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();       
            stmtPhase = 1;
        
            result = buildResponse();

        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(RptDiskGroup.class.getName(), "getReportData", e);    

            stmtType = 0;
            sqlError(e);
        } finally {
            // The result set and statement are closed even when sqlError throws.
            closeResultSet();
            closeSelect();
        }	
		return result;
	}
	/**
	 * Create the proper query based on report subtype.
	 * 
	 * @return StringBuffer of the query
	 * @exception GeneralException if the report subtype is not supported
	 */	
	private StringBuffer createSQLQuery() throws GeneralException {
        StringBuffer sqlText = new StringBuffer(1000);
        
        // Create the appropriate query/filter 
        switch(grr.reportSubtype) {
        case 77:
            // Add the appropriate query string
            buildBySubsystemQuery(sqlText);
            break;
        case 146:
            // Add the appropriate query string
            buildBySubsystemGroupQuery(sqlText);
            break;
        // Any subtype other than 77 or 146 is rejected with message GEN0125E and no SQL is run.
        default:
            Object[] args = { new Integer(grr.reportType),
                              new Integer(grr.reportSubtype) };
            String errmsg = MessageLog.getMessage("GEN0125E",args);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptDiskGroup.class.getName(), "createSQLQuery", errmsg);    
            throw new GeneralException(errmsg);
        }
         
        return sqlText;
	}

	private void buildBySubsystemQuery(StringBuffer sqlText) {
        // base SQL
	    if(isArraySiteReport())
	    {
    	    sqlText.append(ARRAY_SITE_BY_SUBSYSTEM);
	    }
	    else
	    {
	        sqlText.append(DISK_GROUP_BY_SUBSYSTEM);
	    }
        // add in the list of resources to report upon
        SQLUtil.appendInClause(sqlText, "subsys.subsystem_id", grr.selectedResources, grr.isResourceInList, true);
        
        sqlText.append(ORDER_BY);
	}

	
	/**
	 * Builds the query for subtype 146: subsystem disk counts summed per group, for groups whose
	 * type is 168, 77 or 93.
	 */
	private void buildBySubsystemGroupQuery(StringBuffer sqlText) {
        // COMMON part 1 of query
	    if(isArraySiteReport())
	    {
            sqlText.append(ARRAY_SITE_BY_SUBSYSTEM_GROUP);
	    }
	    else
	    {
	        sqlText.append(DISK_GROUP_BY_SUBSYSTEM_GROUP);
	    }
        
        // add in the list of resources to report upon
        Group2ResSqlUtil.appendG2RWhere(sqlText, grr.selectedResources, grr.isResourceInList, 
            false, grr.reportSubtype, "gr");
        
        // COMMON end of query
        sqlText.append(BY_SUBSYSTEM_GROUP_COMMON_WHERE);

	}

	
	/**
	 * Retrieve one row of data, and populate the response object.
	 * 
	 * @param node a RespDiskGroup object to populate
	 */
    private void populateData(RespDiskGroup node) throws SQLException {
        // The traced method name differs from the actual method name.
        String methodName = "populateDataBySubsystem";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptDiskGroup.class.getName(), methodName, "node");
                    
        // values for the filtering
        if(grr.reportSubtype == 77)
        {
            /* DISK_GROUP_BY_SUBSYSTEM has 9 columns
            disk_group_id
            device_name
            tag
            raid_level
            da_pair_id
            disk_count
            loop
            array
            subsystem_id
            */
            node.id =                       getInt(resultSet);
            node.ssName =                   getString(resultSet);
            node.name =                     getString(resultSet);
                node.raidType = getRaidTypes(getString(resultSet));
            node.adapterPair =              getInt(resultSet);
            node.disks =                    getInt(resultSet);
            // For array-site reports the loop and array columns are left unread. Every read on
            // this path comes before them, so skipping them is harmless.
            if(!isArraySiteReport())
            {
                node.loop =                 getString(resultSet);
                node.array =                getString(resultSet);
            }
        }
        else
        {
            /* DISK_GROUP_BY_SUBSYSTEM_GROUP has 4 columns
            group_id
            creator
            name
            disk_count
            */
            node.id =                       getInt(resultSet);
            node.groupCreator =             getString(resultSet);
            node.setGroupName(              getString(resultSet));
            node.disks=                     getInt(resultSet);
        }       
       
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptDiskGroup.class.getName(), methodName);
    }
    private Serializable buildResponse() throws GeneralException, SQLException {
        String methodName = "buildResponse"; 
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptDiskGroup.class.getName(), methodName, "");
    
        // Starts true so that every row is kept when there are no column filters.
        boolean rowSelected=true;       // whether this row was selected by a filter
        RespDiskGroup node = new RespDiskGroup();
        List returnList = new ArrayList();
        // the filter
        ReportFilter filter = null;
        if (grr.columnFilters != null)
        {
            // this call compiles the request types
            filter = new ReportFilter(grr, node);
        }
        while (nextResult()) {  
            // The column index is reset for each row because populateData reads columns
            // sequentially.
            colIndex = 1;           // column index
            // get node data from the query
            node = new RespDiskGroup();
            populateData(node);
        
            if (filter != null)  {
                // since the node is used in the filtering, give it a new copy
                RespDiskGroup clonedNode = (RespDiskGroup)node.clone();
                // filter
                rowSelected = filter.isSelected(clonedNode);
            }         

            if (rowSelected)  {     // want this row
                returnList.add(node);
            }
        }
        int elements = returnList.size();
        Serializable traceResult = (RespDiskGroup[])returnList.toArray(
                new RespDiskGroup[elements]); 
    
    
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptDiskGroup.class.getName(), methodName, traceResult);
        return traceResult;
    }

	private short getRaidTypes(String raid_level) {
	    // 11 is the raid type used when raid_level is null. Otherwise the value comes from
	    // VolGroup.getRaidLevelIndex.
	    short raidType = 11;  //default when no raid level is known
		if(raid_level!=null){
	    	 raidType = VolGroup.getRaidLevelIndex(raid_level);
	    }
        return raidType;
	}
     /**
     * Modify the GUI Request parameters, so that the requested resources 
     * which are in a group, are replaced by the actual list of resources.
     * 
     */
    public void setGroupResources(GuiReportReq req)
        throws GeneralException {
        // Since this is really a group2resource type of query, must retreive the
        // set of resources in the specified group

        StringBuffer buf = new StringBuffer(1000);

        // is this is a report on resources within the specified group?
        if (req.reportSubtypeOrig == 146) 
        {
            
        //  need the resources in the selected group
            buf.append(" select distinct ss.subsystem_id ");
            buf.append(" from t_res_storage_subsystem ss, t_group g, t_view_group2res gr ");
            buf.append(" where ss.subsystem_id = gr.resource_id");
        buf.append(" and g.group_type in (168, 77, 93)");

            // Only the single group id grrID1 is filtered, and isResourceInList decides how the
            // clause is applied.
            SQLUtil.appendInClause(buf, "gr.group_id", new int[] { req.grrID1 }, req.isResourceInList, true);
            String sqlText = buf.toString();
            buf = null;
            setSQLText(sqlText);
            // hash set cannot take primitive int, so use mutable integer
            HashSet itemList = new HashSet();

            try { // do the db query
                staticStmt = createStatement();
                stmtPhase = 3;
                resultSet = staticStmt.executeQuery(sqlText);
                while (nextResult()) {
                    getPhase();
                    MutableInteger itemID = new MutableInteger(getInt(resultSet));
                    itemList.add(itemID);
                } // end while
            } catch (SQLException e) {
                stmtType = 0;
                sqlError(e);
            } finally {
                closeResultSet();
                closeStaticStmt();
            }

            // transform the found items
            if (!itemList.isEmpty()) {
                int[] tempArray = new int[itemList.size()];
                Iterator items = itemList.iterator();
                // The loop bound is the set size, so next() is called exactly once for each
                // element.
                for (int ix = 0; ix < itemList.size(); ix++) {
                    tempArray[ix] = ((MutableInteger) items.next()).value;
                }
                // Store the found set of resources back into grr, 
                // for selecting the disk groups/array sites.
                req.selectedResources = tempArray;
            } // end if not empty
             
        } // endif checking for the group report subtype
    } // end of method
    /**
     * Report type 122 selects the array-site queries. Every other type uses the disk-group
     * queries.
     */
    private boolean isArraySiteReport() {
        return (grr.reportType == 122);
    }
}
