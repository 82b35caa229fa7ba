/*
 * Builds database-instance asset reports from the t_res_ru_rdbms table, either one row per
 * instance or one summed row per server. getReportData picks the SQL from the request's
 * reportSubtype and reportType and runs it through the statement, result-set and column-cursor
 * fields inherited from RepositoryAccess. It turns each row into a RespRUDBAsset, keeps the rows
 * the optional ReportFilter accepts, and chains them into a singly linked list through rrdbaNext.
 * packItUp then copies that list into the returned array. For the per-server report, consecutive
 * rows of one server are buffered in a Vector and folded into one node by
 * computeTotalsPerDBAndSetToNode and setTotalsPerDBToNode.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespRUDBAsset;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Each call to getReportData prepares, runs and closes its own statement, but it keeps that
 * statement, the result set and colIndex in inherited fields, so two concurrent calls on one
 * instance would overwrite each other's state.
 */
public class RptRUDBAsset extends RepositoryAccess implements GuiDataProvider
{

  // SQL to select all DB assets managed by a DB server
  private static final String SELECT_DATA_BY_INSTANCE =
    "select tpc_server_id, instance_name, type, version, port,home, login, probe_status, last_start_time, entity_probe_time, db_ts_count, file_count, log_file_count, file_free_space,total_size,file_capacity,host_name " +
      "from t_res_ru_rdbms  " ;

  // SQL to select all DB Server managed
  private static final String SELECT_DATA_BY_TPC_SERVER =
    "select s.server_id, s.server_name, s.display_name, d.type, count(d.type), sum(d.db_ts_count),sum(d.file_count),sum(d.log_file_count),sum(d.file_free_space), sum(d.total_size), sum(d.file_capacity) "+
      "from t_res_ru_slave_servers as s, t_res_ru_rdbms as d where s.server_id=d.tpc_server_id and upper(latest) = 'Y'" ;

  /**
   * The caller follows this with a quoted type code: an opening quote, one digit and a closing
   * quote.
   */
  private static final String WHERE_TYPE =
    "where upper(latest) = 'Y' and type = ";

  private static final String ORDER_BY_VERSION =
    "order by version desc";

  private static final String ORDER_BY_TYPE =
    " order by type desc " ;

  private static final String ORDER_BY_COMPUTER =
    " order by host_name desc " ;

  private static final String ORDER_BY_INSTANCE =
    " order by instance_name desc " ;
    /**
     * Grouping by server and type gives one row per server and database type; it is appended after
     * any type condition and before the order by.
     */
    private static final String GROUP_BY = " group by s.server_id, s.server_name, s.display_name, d.type" ;

  private static final String AND_TYPE = "and d.type=";

  /**
   * Used when no type is filtered; it ends with a space so AND_TPC_SERVER or an order by can
   * follow.
   */
  private static final String WHERE_LATEST = "where upper(latest) = 'Y' ";
  /**
   * The numeric server id from the request is appended straight after this text.
   */
  private static final String AND_TPC_SERVER =  " and tpc_server_id = ";


  /**
   * Standard constructor.
   *
   * @param dbc the JDBC connection
   */
  public RptRUDBAsset(Connection dbc)
  {
    super(dbc);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptRUDBAsset.class.getName(),
         "RptRUDBAsset", "dbc");

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptRUDBAsset.class.getName(),
         "RptRUDBAsset");
  }

  /**
   * Return Database assets based on the request parameters.
   *
   * @param grr the request object
   *
   * @return the report data
   */
  // this method is totally assuming there is an order by clause in the query
  // if not, the group by in this method will not work.
  public Serializable getReportData(GuiReportReq grr)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptRUDBAsset.class.getName(),
         "getReportData", "grr");

    int totalRows = 0;
    // Stays true for every row when there is no filter; with a filter it is recomputed for each
    // row.
    boolean rowSelected = true;
    String timezone = null;
    // The first node exists before the filter is built because ReportFilter receives it; later
    // nodes are created only after the current one has been linked into the list.
    RespRUDBAsset node = new RespRUDBAsset();
    RespRUDBAsset listHdr = null;
    ReportFilter filter = null;

    // create a rule for filtering the results
    if (grr.columnFilters != null)
      filter = new ReportFilter(grr, node);

    try
    {
    	// Subtype 138 gives one row per instance sorted by host name, with an optional server
    	// restriction; reportType 98 to 101 select type codes 0 to 3.
    	if (grr.reportSubtype == 138) {
    	    StringBuffer sqlText = new StringBuffer();
    		
    		// report type 97 has no type filter
    		if(grr.reportType == 97) {
    			sqlText.append(SELECT_DATA_BY_INSTANCE);
    			sqlText.append(WHERE_LATEST);
                // idSubtype 115 narrows the report to the server id in grrID1; for example, grrID1
                // = 7 adds "and tpc_server_id = 7".
                if (grr.idSubtype == 115)
                    sqlText.append(AND_TPC_SERVER + grr.grrID1);
                sqlText.append(ORDER_BY_COMPUTER);
    		} else {
                // WHERE_TYPE already holds the latest check, so both branches keep only latest
                // rows; for example, reportType 99 yields "where upper(latest) = 'Y' and type =
                // '1'".
                sqlText.append(SELECT_DATA_BY_INSTANCE);
                sqlText.append(WHERE_TYPE);
                sqlText.append("'");
                // map the report type to the rdbms type code
                if(grr.reportType == 98)
                    sqlText.append(0);
                else if (grr.reportType == 99)
                    sqlText.append(1);
                else if (grr.reportType == 100)
                    sqlText.append(2);
                else if (grr.reportType == 101)
                    sqlText.append(3);
                sqlText.append("'");
    			
                if (grr.idSubtype == 115)
                    sqlText.append(AND_TPC_SERVER + grr.grrID1);
                sqlText.append(ORDER_BY_COMPUTER);
    		}
    		
			// The statement and result set live in inherited fields so the finally block can close
			// them on whichever path leaves the try.
			selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
    		
			while(nextResult())
			{
			    // colIndex restarts at 1 for each row. The reads below take columns in select-list
			    // order, and the BigDecimal reads advance colIndex explicitly, so any change to
			    // SELECT_DATA_BY_INSTANCE needs matching changes here.
			    colIndex = 1;
			    // node is null only after the previous row was linked; a rejected row leaves its
			    // node to be overwritten by this row.
			    if (node == null)
			    {
			        node = new RespRUDBAsset();
			    }
			    
			    node.tpc_server_id = getInt(resultSet);
			    node.rdbms_instance = getString(resultSet);
                node.rdbms_type = getByte(resultSet);
			    node.version = getString(resultSet);			 
				node.port = getInt(resultSet);
				node.home = getString(resultSet);
				node.login = getString(resultSet);
				node.probe_status = getString(resultSet);
				node.last_start_time = getTimestamp(resultSet);
				node.entity_probe_time = getTimestamp(resultSet);
			    node.db_ts_count = getInt(resultSet);
			    node.file_count = getInt(resultSet);
			    node.log_file_count = getShort(resultSet);
			    node.file_free_space = resultSet.getBigDecimal(colIndex++);
			    node.total_size = resultSet.getBigDecimal(colIndex++);
			    node.file_capacity = resultSet.getBigDecimal(colIndex++);
			    node.host_name = getString(resultSet);
			    
			    if (filter != null)
			      rowSelected = filter.isSelected(node);
			    // Prepending reverses query order: rows read as A, B, C become list C, B, A, and
			    // packItUp keeps that order. So host_name desc ends up as ascending host names in
			    // the returned array.
			    if (rowSelected)
			    {
			      // we do a simple insert to the head of the list
			      node.rrdbaNext = listHdr;
			      listHdr = node;
			      
			      node = null; // force a new node
			      totalRows++;
			    }
			}
			
			// packItUp gives null when no row passed, otherwise an array of totalRows nodes.
			Serializable traceResult = packItUp(listHdr, totalRows);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptRUDBAsset.class.getName(),
                  "getReportDataBY_INSTANCE", traceResult);
            return traceResult;	
			
    	} else  if (grr.reportSubtype == 126) {
    		
    		// Subtype 126 builds the same per-instance rows, ordered by version and without a
    		// server restriction.
    		StringBuffer sqlText = new StringBuffer();

    		if(grr.reportType == 97) {
    			sqlText.append(SELECT_DATA_BY_INSTANCE);
    			// Without a type filter the where clause checks only the latest flag.
    			sqlText.append(WHERE_LATEST);
    			// Because the list reverses query order, version desc arrives in the array as
    			// ascending versions.
    			sqlText.append(ORDER_BY_VERSION);
    		} else {
                sqlText.append(SELECT_DATA_BY_INSTANCE);
                sqlText.append(WHERE_TYPE);
                sqlText.append("'");
                if(grr.reportType == 98)
                    sqlText.append(0);
                else if (grr.reportType == 99)
                    sqlText.append(1);
                else if (grr.reportType == 100)
                    sqlText.append(2);
                else if (grr.reportType == 101)
                    sqlText.append(3);
                sqlText.append("'");
                sqlText.append(ORDER_BY_VERSION);
    		}
    		selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
    		// The row mapping matches the host-name branch; a column change must be made in all
    		// three per-instance loops.
    		while(nextResult())
			{
			    colIndex = 1;
			    if (node == null)
			    {
			        node = new RespRUDBAsset();
			    }
			    
			    node.tpc_server_id = getInt(resultSet);
			    node.rdbms_instance = getString(resultSet);
			    node.rdbms_type = getByte(resultSet);
			    node.version = getString(resultSet);			 
				node.port = getInt(resultSet);
				node.home = getString(resultSet);
				node.login = getString(resultSet);
				node.probe_status = getString(resultSet);
				node.last_start_time = getTimestamp(resultSet);
				node.entity_probe_time = getTimestamp(resultSet);
			    node.db_ts_count = getInt(resultSet);
			    node.file_count = getInt(resultSet);
			    node.log_file_count = getShort(resultSet);
			    node.file_free_space = resultSet.getBigDecimal(colIndex++);
			    node.total_size = resultSet.getBigDecimal(colIndex++);
			    node.file_capacity = resultSet.getBigDecimal(colIndex++);
			    node.host_name = getString(resultSet);
			    
			    if (filter != null)
			      rowSelected = filter.isSelected(node);
			    if (rowSelected)
			    {
			      // we do a simple insert to the head of the list
			      node.rrdbaNext = listHdr;
			      listHdr = node;
			      
			      node = null; // force a new node
			      totalRows++;
			    }
			}
			
			 Serializable traceResult = packItUp(listHdr, totalRows);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptRUDBAsset.class.getName(),
                  "getReportDataBY_INSTANCE", traceResult);
            return traceResult;	
			
    	} else if (grr.reportSubtype == 139) {
    		// Subtype 139 builds per-instance rows ordered by type, again without a server
    		// restriction.
    		StringBuffer sqlText = new StringBuffer();

    		if(grr.reportType == 97) {
    			sqlText.append(SELECT_DATA_BY_INSTANCE);
    			sqlText.append(WHERE_LATEST);
    			sqlText.append(ORDER_BY_TYPE);
    		} else {
                sqlText.append(SELECT_DATA_BY_INSTANCE);
                sqlText.append(WHERE_TYPE);
                sqlText.append("'");
                if(grr.reportType == 98)
                    sqlText.append(0);
                else if (grr.reportType == 99)
                    sqlText.append(1);
                else if (grr.reportType == 100)
                    sqlText.append(2);
                else if (grr.reportType == 101)
                    sqlText.append(3);
                sqlText.append("'");
                sqlText.append(ORDER_BY_TYPE);
    		}
    		
    		selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
    		while(nextResult())
			{
			    colIndex = 1;
			    if (node == null)
			    {
			        node = new RespRUDBAsset();
			    }
			    
			    node.tpc_server_id = getInt(resultSet);
			    node.rdbms_instance = getString(resultSet);
			    node.rdbms_type = getByte(resultSet);
			    node.version = getString(resultSet);			 
				node.port = getInt(resultSet);
				node.home = getString(resultSet);
				node.login = getString(resultSet);
				node.probe_status = getString(resultSet);
				node.last_start_time = getTimestamp(resultSet);
				node.entity_probe_time = getTimestamp(resultSet);
			    node.db_ts_count = getInt(resultSet);
			    node.file_count = getInt(resultSet);
			    node.log_file_count = getShort(resultSet);
			    node.file_free_space = resultSet.getBigDecimal(colIndex++);
			    node.total_size = resultSet.getBigDecimal(colIndex++);
			    node.file_capacity = resultSet.getBigDecimal(colIndex++);
			    node.host_name = getString(resultSet);
			    
			    if (filter != null)
			      rowSelected = filter.isSelected(node);
			    if (rowSelected)
			    {
			      // we do a simple insert to the head of the list
			      node.rrdbaNext = listHdr;
			      listHdr = node;
			      
			      node = null; // force a new node
			      totalRows++;
			    }
			}			
			Serializable traceResult = packItUp(listHdr, totalRows);

            if (TraceLogger.enableTrace)
                TraceLogger.exit(RptRUDBAsset.class.getName(),
                  "getReportDataBY_INSTANCE", traceResult);
            return traceResult;	
    	} else if (grr.reportSubtype == 115) {
    		
    		    		
    		// Subtype 115 produces one summed node per server. The query returns one row per
    		// server and type, and the grouping loop below depends on each server's rows being
    		// adjacent.
    		StringBuffer sqlText = new StringBuffer();

    		if(grr.reportType == 97) {
    			sqlText.append(SELECT_DATA_BY_TPC_SERVER);
    			sqlText.append(GROUP_BY);
    		} else {
                sqlText.append(SELECT_DATA_BY_TPC_SERVER);
                sqlText.append(AND_TYPE);
                sqlText.append("'");
                if(grr.reportType == 98)
                    sqlText.append(0);
                else if (grr.reportType == 99)
                    sqlText.append(1);
                else if (grr.reportType == 100)
                    sqlText.append(2);
                else if (grr.reportType == 101)
                    sqlText.append(3);
                sqlText.append("'");
                sqlText.append(GROUP_BY);
    		}
    		// Ordering by server id keeps each server's rows together; after the list reversal,
    		// the array runs from the highest server id down.
    		sqlText.append(" order by s.server_id");

			selectStmt = prepareStmt(sqlText.toString());
			stmtPhase = 3;
			
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
    		
            // previousServerId holds the id of the group being buffered; firstNode marks that no
            // row has been buffered yet.
            int previousServerId = Integer.MIN_VALUE;
            boolean firstNode = true;
            
            RespRUDBAsset temp = null;
            
            // Holds the current server's per-type rows; each time a group is folded, it is emptied
            // and reseeded with the first row of the next server.
            Vector   perServerID = new Vector(5);

			while(nextResult())
			{
			    colIndex = 1;
			    if (node == null)
			    {
			        node = new RespRUDBAsset();
			    }
			    
                // Each row needs a fresh temp because the Vector keeps references to the buffered
                // rows.
                temp = new RespRUDBAsset();
			    temp.tpc_server_id = getInt(resultSet);
			    //	setting the "server display name"
				//	If server_display_name field in DB is null" we set to "tpc_server_name"
			    temp.display_tpc_server_name = getString(resultSet);		//tpc_server_name
			    String displayName = getString(resultSet);					//tpc_server_display_name
			    // A null or empty display name leaves the server name read just before.
			    if(displayName!= null && displayName.length() != 0){
			    	temp.display_tpc_server_name = displayName;
			    }

				temp.rdbms_type = getByte(resultSet);
                // set the total per rdbms type
                setTotalDdmsByTypeAndTotalDbmss( temp, temp.rdbms_type);
                
				// The sum columns start here, after the count column that
				// setTotalDdmsByTypeAndTotalDbmss consumed.
				temp.db_ts_count = resultSet.getInt(colIndex++);
				temp.file_count  = getInt(resultSet);
				temp.log_file_count = getShort(resultSet);
				temp.file_free_space = resultSet.getBigDecimal(colIndex++);
			    temp.total_size = resultSet.getBigDecimal(colIndex++);
			    temp.file_capacity = resultSet.getBigDecimal(colIndex++);

				// Example rows (server 1, type 0), (1, 3), (2, 0): the first row starts the buffer
				// and the second matches and is added. The third differs, so the two buffered rows
				// are folded into one node for server 1 and the buffer restarts with the third
				// row. The block after the loop folds that last group for server 2.
				if(previousServerId ==  temp.tpc_server_id){
					perServerID.addElement(temp);
				} else if(firstNode){
					previousServerId =  temp.tpc_server_id;
					perServerID.addElement(temp);
					firstNode=false;
				}else {
					// The fold fills a new node from the previous server's buffered rows, then
					// reseeds the buffer with temp, which belongs to the new server.
					node = new RespRUDBAsset();
					computeTotalsPerDBAndSetToNode(perServerID, node, temp);
	
				    previousServerId = temp.tpc_server_id;
				    
				    if (filter != null)
				      rowSelected = filter.isSelected(node);
				    if (rowSelected)
				    {
				      // we do a simple insert to the head of the list
				      node.rrdbaNext = listHdr;
				      listHdr = node;
				      
				      node = null; // force a new node
				      totalRows++;
				    }
					
				}
			}
			
			Serializable traceResult = null;

			// Flushes the group still buffered when the rows run out. If firstNode is still true,
			// the query returned no rows and nothing is emitted.
			if(!firstNode){
				node = new RespRUDBAsset();
				// This call puts temp back into the buffer, but the buffer is not read again.
				computeTotalsPerDBAndSetToNode(perServerID, node, temp);
				    
			    if (filter != null)
			      rowSelected = filter.isSelected(node);
			    if (rowSelected)
			    {
			      // we do a simple insert to the head of the list
			      node.rrdbaNext = listHdr;
			      listHdr = node;
			      
			      node = null; // force a new node
			      totalRows++;
			    }
			}
			traceResult = packItUp(listHdr, totalRows);

			if (TraceLogger.enableTrace)
                TraceLogger.exit(RptRUDBAsset.class.getName(),
                  "getReportDataBY_TPCSERVER", traceResult);
			
            return traceResult;	
			
    	} 
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptRUDBAsset.class.getName(),
           "getReportData", e);
      stmtType = 0;
      // sqlError receives the exception after it is traced; if it returns instead of throwing,
      // control falls through to the null return below.
      sqlError(e);
    } 
    finally
    {
      // The finally block also runs for the returns inside each branch, so every path closes the
      // result set before the statement.
      closeResultSet();
      closeSelect();
    }
    
    // Reached when reportSubtype is not 138, 126, 139 or 115, or after a handled SQL failure; the
    // caller gets null.
    Serializable traceResult = null;

    if (TraceLogger.enableTrace)
        TraceLogger.exit(RptRUDBAsset.class.getName(),
          "getReportDataBY_TPC_SERVER", traceResult);
    return traceResult;
  }

	/**
	 * Folds one server's buffered rows into node. Server id, display name and type are copied from
	 * each row in turn, so the last buffered row's values remain. For types 0 to 3, the count goes
	 * into the matching total and is added to totalDbms, and the sums are added through
	 * setTotalsPerDBToNode; other types add nothing. Example: counts 2 for type 0 and 1 for type 3
	 * give totalOracle 2, totalUDB 1 and add 3 to totalDbms. Afterwards the buffer holds only
	 * temp.
	 */
	private void computeTotalsPerDBAndSetToNode(Vector perServerID, RespRUDBAsset node, RespRUDBAsset temp ) {
		for(int i = 0; i< perServerID.size(); i++) {
			node.tpc_server_id = ((RespRUDBAsset)perServerID.elementAt(i)).tpc_server_id;
			node.display_tpc_server_name = ((RespRUDBAsset)perServerID.elementAt(i)).display_tpc_server_name;
			node.rdbms_type = ((RespRUDBAsset)perServerID.elementAt(i)).rdbms_type;
			
			switch (node.rdbms_type ) {
			case 0:
				node.totalOracle = ((RespRUDBAsset)perServerID.elementAt(i)).totalOracle;
				node.totalDbms += node.totalOracle;
				setTotalsPerDBToNode(node, (RespRUDBAsset)perServerID.elementAt(i));
				break;
				
			case 1:
				node.totalSQLServer = ((RespRUDBAsset)perServerID.elementAt(i)).totalSQLServer;
				node.totalDbms += node.totalSQLServer;
				setTotalsPerDBToNode(node, (RespRUDBAsset)perServerID.elementAt(i));
				break;
				
			case 2:
				node.totalSybase = ((RespRUDBAsset)perServerID.elementAt(i)).totalSybase;
				node.totalDbms += node.totalSybase;
				setTotalsPerDBToNode(node, (RespRUDBAsset)perServerID.elementAt(i));
				break;
	
			case 3:
				node.totalUDB = ((RespRUDBAsset)perServerID.elementAt(i)).totalUDB;
				node.totalDbms += node.totalUDB;
				setTotalsPerDBToNode(node, (RespRUDBAsset)perServerID.elementAt(i));
				break;
		
			default:
				break;
			}	
		}
		
		perServerID.clear();
		perServerID.addElement(temp);
	}


	/**
	 * Adds one buffered row's tablespace, file and log-file counts and its three sizes to node.
	 * BigDecimal.add needs non-null values on both sides, so node's size fields must already hold
	 * values before the first call, and each row's sums must be non-null.
	 */
	private void setTotalsPerDBToNode(RespRUDBAsset node, RespRUDBAsset fromPerServerID) {
		
		node.db_ts_count += fromPerServerID.db_ts_count;
		node.file_count += fromPerServerID.file_count;			
		node.log_file_count += fromPerServerID.log_file_count;	
		
		node.setFile_free_space(node.getFile_free_space().add(fromPerServerID.file_free_space));
		node.setTotal_size(node.getTotal_size().add(fromPerServerID.total_size));
		node.setFile_capacity(node.getFile_capacity().add(fromPerServerID.file_capacity));
				
	}


	/**
	 * Reads the count column into the total field that matches the row's type and adds the same
	 * count to totalDbms, so each row carries its count both per type and in the overall total.
	 */
	private void setTotalDdmsByTypeAndTotalDbmss( RespRUDBAsset temp, int rdbmsType) throws SQLException {
		switch (rdbmsType)
        {
		    case 0:
		        temp.totalOracle = getInt(resultSet);
                temp.totalDbms += temp.totalOracle;
	            break;
	            
		    case 1:
		        temp.totalSQLServer = getInt(resultSet);
                temp.totalDbms += temp.totalSQLServer;
	            break;
	            
		    case 2:
		        temp.totalSybase = getInt(resultSet);
                temp.totalDbms += temp.totalSybase;
	            break;

		    case 3:
		        temp.totalUDB = getInt(resultSet);
                temp.totalDbms += temp.totalUDB;
	            break;
        
        default:
            break;
        }
	}

  /**
   * Add a header and rows
   *
   * @param listHdr points to the first row
   * @param totalRows the number of rows
   *
   * @return the array of parsed report nodes
   */
  private RespRUDBAsset[] packItUp(RespRUDBAsset listHdr, int totalRows)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(RptRUDBAsset.class.getName(),
         "packItUp", "listHdr, totalRows");

    RespRUDBAsset[] result = null;
    // When no row was selected, the result is null rather than an empty array.
    if (totalRows > 0)
    {
      RespRUDBAsset nextNode = null;
      int index = 0;
      result = new RespRUDBAsset[totalRows];

      // Walking from the head keeps list order, which is the reverse of query order. The array
      // length relies on totalRows matching the number of linked nodes.
      while (listHdr != null)
      {
        // move linked list into the array
        nextNode = listHdr.rrdbaNext;
        // Clearing the link leaves each array element holding only its own row.
        listHdr.rrdbaNext = null; // not needed for the array
        result[index] = listHdr;
        listHdr = nextNode;
        index++;
      }
    }

    RespRUDBAsset[] traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptRUDBAsset.class.getName(),
         "packItUp", traceResult);
    return traceResult;
  }
}
