/*
 * Answers GUI storage-pool report requests by building one of two SQL queries from the request,
 * running it, and turning each row into a RespStoragePool, optionally passed through a
 * ReportFilter. Subtype 77 yields one row per detectable, non-primordial pool with its subsystem
 * and derived disk, volume and capacity figures; subtype 146 sums the same per-pool figures for
 * each subsystem group. Before querying, setGroupResources may replace the request's
 * selectedResources with the subsystem ids of a group. The grr field, the inherited resultSet and
 * column cursor, and the two redundancy fields carry state between the steps, so grr must be set
 * before any query is built or row is read.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespStoragePool;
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
import java.util.regex.Pattern;

public class RptStoragePool extends RepositoryAccess implements GuiDataProvider {
    /**
     * Set at the start of each getReportData call and read by the query builders and populateData;
     * a call that overlapped another would overwrite it.
     */
    private GuiReportReq grr;
    /**
     * Column order here is the order in which populateData reads subtype 77 rows. disks_count
     * counts t_stat_disk rows whose disk_id is either a detectable physical volume mapped through
     * extents to the pool or an extent id of the pool. The two configured-capacity columns are -1
     * unless os_type is 36. The text ends after the pool filters so that a subsystem restriction
     * and then SS_POOL_ORDER_BY can be appended.
     */
    private final static String POOL_BY_SUBSYSTEM =
            "select pool.pool_id, "+ 
            "  case "+     
            "    when subsys.user_provided_name is not null "+ 
            "     and subsys.user_provided_name not in '' "+ 
            "     then subsys.user_provided_name "+    
            "    else subsys.display_name "+ 
            "  end as device_name, subsys.subsystem_id, subsys.os_type, "+ 
            "  pool.display_name, pool.raid_level, pool.format, pool.operational_status, "+ 
            "  pool.data_redundancy_def, pool.pck_redundancy_def, "+ 
            "  pool.capacity, pool.total_available_space, "+ 
            "  (select count(*) from t_stat_disk "+    
            "    where disk_id in "+       
            "       (select pv.physical_volume_id "+
            "\t\t   from t_res_physical_volume pv, t_res_physicalvolume2extent pve, t_res_storage_extent se "+
            "         where pv.detectable = 1 and "+
            "\t\t\t\tpv.physical_volume_id = pve.physical_volume_id and  "+
            "\t\t\t\tpve.storage_extent_id = se.storage_extent_id and "+
            "\t\t\t    se.pool_id = pool.pool_id "+
            "        union "+ 
            "         select storage_extent_id from t_res_storage_extent se "+
            "        where se.pool_id = pool.pool_id)) as disks_count, "+  
            "  (select count(*) "+     
            "    from t_res_storage_volume sv "+   
            "    where sv.detectable = 1 "+    
            "      and sv.pool_id = pool.pool_id) as volumes_count, "+  
            "  pool.surfaced_lun_cap  , unsurfaced_lun_cap, "+ 
            "  (select sum(capacity) from t_res_storage_volume sv "+    
            "    where sv.mdisk_id is not null "+    
            "      and sv.mdisk_id > 0 "+    
            "      and sv.detectable = 1 "+    
            "      and sv.pool_id = pool.pool_id) as backend_vol_space, "+ 
            "  case os_type when 36 then pool.configured_space else -1 end as configured_capacity_limit, "+ 
            "  case os_type when 36 then pool.free_space else -1 end as remaining_configured_capacity, "+ 
            "  pool.is_solid_state, pool.is_encryptable, pool.is_encrypted "+
            "from T_RES_STORAGE_POOL pool, T_RES_STORAGE_SUBSYSTEM subsys "+
            "where pool.subsystem_id = subsys.subsystem_id "+ 
            "  and pool.primordial != 1  "+ 
            "  and pool.detectable = 1 ";
    /**
     * Wraps the per-pool query as the derived table aggr and joins it to groups through a derived
     * table over T_VIEW_GROUP2RES. The text stops right after that derived table's "where", so a
     * condition must be appended before POOL_BY_SUBSYSTEM_GROUP_WHERE closes it. Sums include the
     * -1 placeholders, e.g. a group of two pools whose os_type is not 36 reports a configured
     * limit of -2.
     */
    private final static String POOL_BY_SUBSYSTEM_GROUP =
            "select distinct "+ 
            "  g.group_id, g.creator, g.name, sum(aggr.capacity), sum(aggr.total_available_space), "+ 
            "  sum(disks_count), sum(aggr.volumes_count), sum(aggr.surfaced_lun_cap), "+ 
            "  sum(aggr.unsurfaced_lun_cap), sum(aggr.backend_vol_space), "+ 
            "  sum(aggr.configured_capacity_limit), Sum(aggr.remaining_configured_capacity) "+
            "from (select pool.pool_id, "+  
            "  case "+     
            "    when subsys.user_provided_name is not null "+ 
            "     and subsys.user_provided_name not in '' "+ 
            "     then subsys.user_provided_name "+    
            "    else subsys.display_name "+ 
            "  end as device_name, subsys.subsystem_id, subsys.os_type, "+ 
            "  pool.display_name, pool.raid_level, pool.format, pool.operational_status, "+ 
            "  pool.data_redundancy_def, pool.pck_redundancy_def, "+ 
            "  pool.capacity, pool.total_available_space, "+ 
            "  (select count(*) from t_stat_disk "+    
            "    where disk_id in "+       
            "       (select pv.physical_volume_id "+
            "\t\t   from t_res_physical_volume pv, t_res_physicalvolume2extent pve, t_res_storage_extent se "+
            "         where pv.detectable = 1 and "+
            "\t\t\t\tpv.physical_volume_id = pve.physical_volume_id and  "+
            "\t\t\t\tpve.storage_extent_id = se.storage_extent_id and "+
            "\t\t\t    se.pool_id = pool.pool_id "+
            "        union "+ 
            "         select storage_extent_id from t_res_storage_extent se "+
            "        where se.pool_id = pool.pool_id)) as disks_count, "+  
            "  (select count(*) "+     
            "    from t_res_storage_volume sv "+   
            "    where sv.detectable = 1 "+    
            "      and sv.pool_id = pool.pool_id) as volumes_count, "+  
            "  pool.surfaced_lun_cap  , unsurfaced_lun_cap, "+ 
            "  (select sum(capacity) from t_res_storage_volume sv "+    
            "    where sv.mdisk_id is not null "+    
            "      and sv.mdisk_id > 0 "+    
            "      and sv.detectable = 1 "+    
            "      and sv.pool_id = pool.pool_id) as backend_vol_space, "+ 
            "  case os_type when 36 then pool.configured_space else -1 end as configured_capacity_limit, "+ 
            "  case os_type when 36 then pool.free_space else -1 end as remaining_configured_capacity, "+ 
            "  pool.is_solid_state, pool.is_encryptable, pool.is_encrypted "+
            "from T_RES_STORAGE_POOL pool, T_RES_STORAGE_SUBSYSTEM subsys "+ 
            "where pool.subsystem_id = subsys.subsystem_id "+
            "  and pool.primordial != 1  "+ 
            "  and pool.detectable = 1  "+
            ") as aggr, T_RES_STORAGE_SUBSYSTEM subsys, "+  
            "     T_GROUP g,"+ 
            "    (select distinct resource_id, group_id from T_VIEW_GROUP2RES as gr "+ 
            "\t   where "; 
    /**
     * Closes the gr derived table and ties each pool to every group of types 168, 77 or 93
     * containing its subsystem, so one pool can be counted in several groups.
     */
    private final static String POOL_BY_SUBSYSTEM_GROUP_WHERE =
            " ) as gr where aggr.subsystem_id = subsys.subsystem_id "+  
		    "  and aggr.subsystem_id = gr.resource_id "+ 
		    "  and gr.group_id = g.group_id and g.group_type in (168, 77, 93) "+
		    "group by g.name, g.creator, g.group_id "; 
    /**
     * Filled by populateData for subtype 77 rows and read by getRaidTypes when the raid_level
     * string is empty; both hold only the current row's values.
     */
    private int dataRedundancyDef;
    private int pckRedundancyDef;
    /**
     * Uses the device_name alias and the pool alias, so it fits only the subtype 77 query.
     */
    private final static String SS_POOL_ORDER_BY = " order by device_name, pool.display_name ";
	/**
	 * Creates new RptStoragePool
	 */
	public RptStoragePool(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptStoragePool.class.getName(), "RptStoragePool", "dbc");

		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptStoragePool.class.getName(), "RptStoragePool");
	}

	/**
	 * Methods and variables required by GuiDataProvider Interface
	 * @see com.syrerio.itsrm.TStorm.repository.GuiDataProvider#getReportData(com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq)
	 */
    @Override
    public Serializable getReportData(GuiReportReq grr) 
        throws GeneralException {
        if (TraceLogger.enableTrace) 
            TraceLogger.entry(RptStoragePool.class.getName(), "getReportData", "grr");
        Serializable result = null;
        this.grr = grr;
        // Must run before createSQLQuery, since it can overwrite grr.selectedResources, which both
        // query builders read.
        setGroupResources(grr);
        try { // run the query
            // Rows are consumed by buildResponse inside this try, before the finally block closes
            // the result set and statement on both success and failure.
            StringBuffer sqlText = createSQLQuery();
            selectStmt = prepareStmt(sqlText.toString());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            // loop through the result set and build the response
            result =  buildResponse();
        } catch(SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(RptStoragePool.class.getName(), "getReportData", e);
            stmtType = 0;
            // handle SQL error
            sqlError(e);
        } finally { // clean up resources
            closeResultSet();
            closeSelect();
        }
        // Stays null when sqlError returns instead of throwing.
        return result;
    }

    private StringBuffer createSQLQuery()
        throws GeneralException {
        StringBuffer sqlText = new StringBuffer(1000);
        // Subtype 77 gives the per-pool query and 146 the per-group query; any other subtype
        // raises GEN0125E carrying the report type and subtype.
        switch (grr.reportSubtype) {
            case 77 :
                buildBySubsystemQuery(sqlText);
                break;
            case 146 :
                buildBySubsystemGroupQuery(sqlText);
                break;
            default :
                Object[] args =
                    {
                        new Integer(grr.reportType),
                        new Integer(grr.reportSubtype)};
                String errmsg = MessageLog.getMessage("GEN0125E", args);
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(RptStoragePool.class.getName(), "createSQLQuery", errmsg);
                throw new GeneralException(errmsg);
        }
        return sqlText;
    }
    /**
     * Builds the SQL query for the by subsystem case
     * No need to aggregate group results
     * @param sqlText The StringBuffer to build the query
     * 
     */
    private void buildBySubsystemQuery(StringBuffer sqlText) {
        sqlText.append(POOL_BY_SUBSYSTEM);
        // restrict to the selected subsystems
        SQLUtil.appendInClause(sqlText, "pool.subsystem_id", grr.selectedResources, grr.isResourceInList, true);
        // add the order by clause
        sqlText.append(SS_POOL_ORDER_BY);      
    }
    /**
     * Builds the SQL query for the by group case
     * Uses outer query to aggregate values
     * @param sqlText The StringBuffer to build the query
     * 
     */
    private void buildBySubsystemGroupQuery(StringBuffer sqlText) {
        sqlText.append(POOL_BY_SUBSYSTEM_GROUP);
        // add the where clause for groups
        Group2ResSqlUtil.appendG2RWhere(sqlText, grr.selectedResources, grr.isResourceInList, false, grr.reportSubtype, "gr");
        sqlText.append(POOL_BY_SUBSYSTEM_GROUP_WHERE);
    }
    
    /**
     * Populate the node with query results
     * @param node The response node
     * @throws SQLException
     */
    private void populateData(RespStoragePool node)
        throws SQLException, GeneralException {
    	final String methodName = "populateData";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptStoragePool.class.getName(), methodName, "node");
        // Each getInt/getString/getShort/getLong call reads the next column, because buildResponse
        // resets colIndex to 1 per row, so the reads must follow the SELECT list order of the
        // matching query exactly.
        if (grr.reportSubtype == 77) {
        	node.id = getInt(resultSet);
        	node.ssName = getString(resultSet);
        	node.ssId = getInt(resultSet);
        	node.ssOSType = getInt(resultSet);
        	node.poolName = getString(resultSet);
        	// Kept in a local and converted only after both redundancy defs are read, because
        	// getRaidTypes falls back to those fields when this string is null or empty.
        	String raidLevels = getString(resultSet);
        	node.trackFormat = getShort(resultSet);
        	node.opStatus = getInt(resultSet);	        		
        	dataRedundancyDef = getInt(resultSet);
        	pckRedundancyDef = getInt(resultSet);
        	node.raidTypes = getRaidTypes(raidLevels);
        } else { // subsystem group report
        	// Group rows start with group_id, creator and name instead of the pool and subsystem
        	// columns.
        	node.id = getInt(resultSet);
        	node.groupCreator = getString(resultSet);
        	node.setGroupName(getString(resultSet));
        }
    	// These nine values line up with the nine per-pool columns of subtype 77 and the nine sums
    	// of subtype 146.
    	node.space = getLong(resultSet);
    	node.unusedSpace = getLong(resultSet);
    	node.disks = getInt(resultSet);
    	node.volumes = getInt(resultSet);
    	node.surfacedVolSpace = getLong(resultSet);
    	node.unsurfacedVolSpace = getLong(resultSet);
    	node.backendVolSpace = getLong(resultSet);
    	node.configuredCapacityLimit = getLong(resultSet);
    	node.remainingConfiguredCapacity = getLong(resultSet);
        if (grr.reportSubtype == 77) {
        	node.solidState = getShort(resultSet);
        	short isEncryptable = getShort(resultSet);
        	// Only the value 1 sets the flag; any other value leaves the node's default.
        	if (isEncryptable == 1) {
        		node.isEncryptable = true;
        	}
        	short isEncrypted = getShort(resultSet);
        	if (isEncrypted == 1) {
        		node.isEncrypted = true;
        	}
            // Runs a further lookup per row on the same connection, keyed by subsystem id and pool
            // id; a null result leaves tieringInfo as the node had it.
            TResTieringInfo accessorTI = new TResTieringInfo(dbc);
            TieringInfo ti = accessorTI.getTieringInfo(node.ssId, node.id);
            if (null != ti) {
                node.tieringInfo = ti;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptStoragePool.class.getName(), methodName);
    }

    private Serializable buildResponse()
        throws GeneralException, SQLException {
    	final String methodName = "buildResponse";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(RptStoragePool.class.getName(), methodName, "");
		// Starts true and is recomputed only when a filter exists, so without column filters every
		// row is returned.
		boolean rowSelected = true;
        RespStoragePool node = new RespStoragePool();
        List returnList = new ArrayList();
        ReportFilter filter = null;
        if (grr.columnFilters != null) {
        	// Built once with an empty prototype node; each row then gets its own new node.
        	filter = new ReportFilter(grr, node);
        }
        while (nextResult()) { // process each row
            colIndex = 1; // reset column index
            node = new RespStoragePool();
            populateData(node);
            if (filter != null) {
            	// The filter is handed a clone, not the node that goes into the result list.
            	RespStoragePool poolClone = (RespStoragePool)node.clone();
            	rowSelected = filter.isSelected(poolClone);
            }
            if (rowSelected) {
            	returnList.add(node);
            }
        }
        // return an array of RespStoragePool objects
        int elements = returnList.size();
        // An empty result set yields a zero-length RespStoragePool array, not null.
        Serializable traceResult = 
        	(Serializable) returnList.toArray(new RespStoragePool[elements]);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(RptStoragePool.class.getName(), methodName, traceResult);
        return traceResult;
    }
    /*
     *  Builds a simple array of raid types from the raid
     *  level string or the data/pck redundancy defs
     * 
     */
    private short[] getRaidTypes(String raidLevels) {
    	short[] raidTypes;
    	// Splits on single spaces, e.g. "raid5 raid10" gives a two-element array; each element
    	// starts as 11 and is replaced only when VolGroup.getRaidLevelIndex returns something
    	// other than -1.
    	if (raidLevels != null && raidLevels.length() > 0) {
    		Pattern p = Pattern.compile(" ");
    		String[] each_rl = p.split(raidLevels);
    		raidTypes = new short[each_rl.length];
    		short foundType = -1;
    		for (int i=0; i<each_rl.length; i++) {
    			raidTypes[i] = 11;
    			foundType = VolGroup.getRaidLevelIndex(each_rl[i]); 
    			if (foundType != -1) {
    				raidTypes[i] = foundType;
    			}
    		}
    	} else {
    		// derive raid type of data/pck redundancy defs.
    		int foundType = GUIEntityUtil.getRaidLevel(dataRedundancyDef, pckRedundancyDef);
			if (foundType != -1) {
				raidTypes = new short[1];
				raidTypes[0] = VolGroup.getRaidLevelIndex("raid"+foundType); 
			} else {
	    		// unknown raid type
	    		raidTypes = new short[1];
	    		raidTypes[0] = 11;
			}
    	}
    	return raidTypes;
    }

    /**
     * Acts only when the original subtype is 146: it reads the distinct subsystem ids linked to
     * group grrID1 among groups of types 168, 77 or 93, and stores them as the request's
     * selectedResources. Other subtypes leave the request untouched.
     */
    public void setGroupResources(GuiReportReq req)
        throws GeneralException {
        StringBuffer buf = new StringBuffer(1000);
        // create the sql statement to get the list of resources
        if (req.reportSubtypeOrig == 146) {
            // request all associated resources
	            buf.append(" select distinct ss.subsystem_id ");
	            buf.append(" from t_res_storage_subsystem ss, t_group g, t_view_group2res gr ");
	            buf.append(" where ss.subsystem_id = gr.resource_id and g.group_type in (168, 77, 93)");
	            SQLUtil.appendInClause(buf, "gr.group_id", new int[] {req.grrID1}, req.isResourceInList, true);
            String sqlText = buf.toString();
            buf = null;
            setSQLText(sqlText);
            // Collects ids in a HashSet, so the resulting array follows the set's iteration order,
            // not database order.
            HashSet itemList = new HashSet();
            try {
                staticStmt = createStatement();
                stmtPhase = 3;
                resultSet = staticStmt.executeQuery(sqlText);
                while (nextResult()) {
                    getPhase();
                    MutableInteger itemID = new MutableInteger(getInt(resultSet));
                    itemList.add(itemID);
                }
            } catch (SQLException e) {
                // The finally block still closes the result set and statement when sqlError is
                // reached.
                stmtType = 0;
                sqlError(e);
            } finally {
                closeResultSet(); // resultSet is closed
                closeStaticStmt(); // staticStmt is closed
            }
            // convert itemList to int[] array
            if (!itemList.isEmpty()) {
                int[] tempArray = new int[itemList.size()];
                Iterator items = itemList.iterator();
                for (int ix = 0; ix < itemList.size(); ix++) {
	                tempArray[ix] = ((MutableInteger)items.next()).value; 
                }
	            req.selectedResources = tempArray;
            }
        }
    }
  
}
