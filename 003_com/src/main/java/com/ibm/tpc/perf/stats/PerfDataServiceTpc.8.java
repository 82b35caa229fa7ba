package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.CacheMap;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.PerfFuncColumn;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Builds one SQL statement per request, with one sub-select per device type joined by UNION ALL,
 * and hands the open result set and its connection to a PdPerfDataIterator.
 */
public class PerfDataServiceTpc 
	implements IPerfDataService

{
	private ILoggingService log;
	private IMetaDataService metaDataService;
	private CacheMap cmTimestampCache;
	private CacheMap cmDevIdCache;
	private CacheMap cmCompIdCache;
	private static final String T_PRF_TIMESTAMP = TPrfTimestampTable.getTablename();
	
	/**
	 * Query the performance function data, returns an Iterator which
	 * is the performance function data stored in PerfFuncData object.
	 * 
	 * @param sSummLev, short value representing data summary level
	 * @param sCompType, short value representing component type
	 * @param devTypeList, a list of short value representing device type
	 * @param devType2EntityIdList, a map, in which the key is Type number with devTypeList 
	 *                   and the value are the entity id, either DeviceId or ComponentId,
	 *                   of this device type
	 * @param patTime PerfActivityTime object,   
	 * @param devType2PerfFuncColList, a map, in which the key is Type number that within devTypeList 
	 *                   and the value are the list of performance functions with metric
	 *                   and function. 
	 * @param iMaxRows, max rows the query want to return
	 * @return Iterator, from which the returned performance function 
	 *                   data can be accessed
	 * @throws PerfStatsException when error or failure occur during query performance data
	 * @throws IllegalArgumentException for invalid argument 
	 *
	 */
	public Iterator queryPerfFuncStatsData(short sSummLev, 
											   short sCompType, 
			                                   ArrayList<Short> devTypeList, 
			                                   HashMap<Short, ArrayList<Object>> devType2EntityIdList,
			                                   PerfActivityTime patTime,
			                                   HashMap<Short, PerfFuncColumn[]> devType2PerfFuncColList, 
			                                   int iMaxRows)
			throws LockingConflictException, PerfStatsException 
	{
		String methodName = "queryPerfFuncStatsData";
		PdPerfDataIterator retVal = null;
		DBConnection dbCon = null;
		DBResultSet dbRes = null;
		String devTypeListStr = null;
		int i = 0;
		
        // Joins the device types for tracing only; for example [1, 7] becomes "1,7".
        if (devTypeList != null && devTypeList.size() > 0) {
        	for (i=0; i<devTypeList.size(); i++) {
        		if (i == 0) {
        			devTypeListStr = "" + devTypeList.get(i);
        		} else {
        			devTypeListStr += ","+devTypeList.get(i);
        		}
        	}
        }
		this.log.traceEntry(this, methodName, "sSummLev=" + String.valueOf(sSummLev), 
				    "sCompType=" + String.valueOf(sCompType), 
				    "devType=" + ((devTypeListStr==null)?"NULL":devTypeListStr));
		
		// Verify that the input parameters are valid
		if (!this.isSummTypeValid(sSummLev)) throw new IllegalArgumentException("queryPerfFuncStatsData"
				+ "Specified summarization level is invalid");
		if (!this.isCompTypeValid(sCompType)) throw new IllegalArgumentException("queryPerfFuncStatsData"
				+ "Specified component level is invalid");
                // Each key of both maps must appear in devTypeList. A device type in the list may
                // still be missing from either map.
                if (devTypeList == null || devTypeList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type list is null");
                for (i=0; i<devTypeList.size(); i++) {
                    if (!this.isDevTypeValid(devTypeList.get(i).shortValue())) throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Specified device type is invalid");
                }
                if (devType2EntityIdList == null || devType2EntityIdList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type to entity id list map is null");
                for (Iterator<Short> it = devType2EntityIdList.keySet().iterator(); it.hasNext();) {
                    Short devTypeKey = it.next();
                    if (!devTypeList.contains(devTypeKey))
                    throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Device type in device type to entity id list map doesn't match the one in devTypeList");
                }
                if (patTime == null) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified PerfActivityTime is null");

                if (devType2PerfFuncColList == null || devType2PerfFuncColList.isEmpty()) throw new IllegalArgumentException("queryPerfFuncStatsData"
                    + "Specified device type to PerfFuncColumn list map is null");
                for (Iterator<Short> it = devType2PerfFuncColList.keySet().iterator(); it.hasNext();) {
                    Short devTypeKey = it.next();
                    if (!devTypeList.contains(devTypeKey))
                    throw new IllegalArgumentException("queryPerfFuncStatsData"
                        + "Device type in device type to PerfFuncColumn list map doesn't match the one in devTypeList");
                }
		
		// Get database connection
		try {
			dbCon = PerfStatsUtils.getDBConnection(this.log, 1, false);
		} catch (SQLException e) {
			this.log.traceException(this, methodName, e, "Exception in retrieving database connection");
			throw new PerfStatsException("Exception in retrieving database connection", e);  
		}
		
		try {
			// build and create the query
			ArrayList<String> tempTablesUsed = new ArrayList<String>();
			// Locking conflicts are rethrown unwrapped so the caller can tell them apart from
			// other query failures.
			try{
				dbRes = this.createPerfFuncStatsData(dbCon, sSummLev, sCompType, devTypeList, 
						devType2EntityIdList, patTime, devType2PerfFuncColList, tempTablesUsed);
			}catch(LockingConflictException e){
				throw e;				
			}catch(PerfStatsException e){
				throw e;
			}
			
			// build iterator from resultset and the metrics
			try {
				// Metrics and value positions come from the first map key only. Every device
				// type's column list must therefore have the same length and order, because UNION
				// ALL pairs the columns by position.
				Iterator<Short> keys = devType2PerfFuncColList.keySet().iterator();
				PerfFuncColumn[] perfFuncColumnList = null;
				ICounter[] metrics = null;
				int m = 0;
				// If the map yields no key, perfFuncColumnList stays null and null is passed on to
				// getPerfFuncDataPositions and to the iterator.
				if (keys.hasNext()) {
					perfFuncColumnList = devType2PerfFuncColList.get(keys.next());
					metrics = new ICounter[perfFuncColumnList.length];
					
					for (m=0; m<perfFuncColumnList.length; m++) {
						metrics[m] = perfFuncColumnList[m].getCounter();
				  }
			  }
				
        ApiConstants.PerfFunc[] mPerfFuncDataPosition = getPerfFuncDataPositions(perfFuncColumnList);
				
				retVal = new PdPerfDataIterator(dbRes, 
        dbCon, patTime, metrics,
        mPerfFuncDataPosition,
                      true, iMaxRows, tempTablesUsed, 
                      	cmTimestampCache, cmDevIdCache, cmCompIdCache);
			} catch (Exception e) {
				throw new PerfStatsException("Exception in building the iterator from the result set", e);
		    }
			
		} finally {
			// A non-null iterator owns the connection and the temp tables, so the connection is
			// closed here only when building the iterator failed.
			if (retVal == null) {
				// close db connection when exception happens
				if (dbCon != null) try {dbCon.close();} catch (SQLException se) {
					this.log.traceException(this, methodName, se, "Exception in closing database connection");
				}
			}
		}
		
    this.log.traceExit(this, methodName);
		return retVal;
	}
	
  @SuppressWarnings("unchecked")
  private DBResultSet createPerfFuncStatsData(DBConnection dbCon, 
  											 short sSummLev, 
  											 short sCompType, 
  		                                     ArrayList<Short> devTypeList,
  		                                     HashMap<Short, ArrayList<Object>> devType2EntityIdList, 
  		                                     PerfActivityTime patTime, 
  		                                     HashMap<Short, PerfFuncColumn[]> devType2PerfFuncColList, 
  		                                     ArrayList<String> tempTables)
  		throws LockingConflictException,PerfStatsException
  {
    String methodName = "createPerfFuncStatsData";
    // This value is unused; the same grouping text is written inline when each sub-select is
    // built.
    String groupBy = "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE ";
    DBResultSet dbRes = null;
    
    String baseColNames = "";
    String baseTabNames = "";
    String colNames = "";
    String tabNames = "";
    String prfTable = "";
    String innerQuery = "";
    PerfFuncColumn[] perfFuncColList = null;
    String pmQuery = "";
    String baseWhereCondition= "";
    int entityId = -1;
    boolean isDeviceId = false;
    
    String perfStatsDataSql = "";
    String orderBy = "";
    
    this.log.traceEntry(this, methodName);
    
    baseColNames = "v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE, MAX(v.SNAPSHOT_ID) AS SNAPSHOT_ID, MAX(v.PRF_TIMESTAMP) AS MAX_TIMESTSAMP"
          + ", s.ELEMENT_ID, SUM(s.INTERVAL_LEN) AS SUM_INTERVAL_LEN ";
    baseTabNames = T_PRF_TIMESTAMP + " v";
        
	// The entity kind is taken from the first entity of the first device type. Every entity list
	// is then read as DeviceId if that one is a DeviceId, otherwise as ComponentId, so the lists
	// must not mix kinds.
	Object entityObj = ((ArrayList<Object>) devType2EntityIdList.get((Short)devTypeList.get(0))).get(0);
	if (entityObj instanceof DeviceId) {
		isDeviceId = true;
  }

    for (int i=0; i<devTypeList.size(); i++) {
        short devType = devTypeList.get(i).shortValue();
        baseWhereCondition = ("v.COMP_TYPE = " + sCompType + " AND "
                + "v.TIME_ID = " + "s.TIME_ID" + " AND "
            + "v.DEV_TYPE = " + devType + " ");
                
        colNames = ""; 
        tabNames = baseTabNames;   
        String entityListStr = "";
        
        try {
            perfFuncColList = (PerfFuncColumn[])devType2PerfFuncColList.get(devType);
          
            // A device type with no columns adds no sub-select. If every type is skipped, the
            // statement stays empty.
            if (perfFuncColList == null || perfFuncColList.length == 0) continue;
            
            for (int j=0; j<perfFuncColList.length; j++) {
                PerfFuncColumn perfFuncColumn = perfFuncColList[j];
                ICounter metric = perfFuncColumn.getCounter();
                
                // Build selection for performance function columns
                if (metric == null) {
                    // NULLIF(1,1) always evaluates to NULL. It keeps a column slot for a missing
                    // counter so later positions do not shift.
                    colNames += (",NULLIF(" + 1 + "," + 1 + ")");
                } else if (metric instanceof MdMetric) {
                    if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.WORST)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        short ascending = ((MdMetric)metric).getAscending();
                        // For WORST, an ascending value of 1 selects MIN; any other value selects
                        // MAX.
                        if (ascending == 1) {
                            colNames += (", MIN(" + pmQuery + ")");
                        } else {
                            colNames += (", MAX(" + pmQuery + ")"); 
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.AVG)) {
                        pmQuery = ((MdMetric)metric).getPmAvgQuery().trim();
                        colNames += "," + pmQuery; 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MAX)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", MAX(" + pmQuery + ")");
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MIN)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", MIN(" + pmQuery + ")");
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.SUM)) {
                        pmQuery = ((MdMetric)metric).getPmQuery().trim(); 
                        colNames += (", SUM(" + pmQuery + ")");
                    }
                } else if (metric instanceof MdCounter) {
                    pmQuery = "s." + ((MdCounter)metric).getColName().trim();  
                    
                    short counterType = metric.getCounterType();
                    // For device type 7 the read counters are only taken when the matching write counter is valid
                    if (metric.getDeviceType() == 7) {
                      switch (counterType) {
                        case 3:
                            pmQuery = "CASE WHEN(s.WRITE_IO>=0) THEN(s.READ_IO) ELSE(-1) END";
                            break;
                        case 19:
                            pmQuery = "CASE WHEN(s.WRITE_KB>=0) THEN(s.READ_KB) ELSE(-1) END";
                            break;
                        case 25:
                            pmQuery = "CASE WHEN(s.WRITE_TIME>=0) THEN(s.READ_TIME) ELSE(-1) END";
                            break;
                        default:
                            break;
                        }
                    }
                    
                    if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.WORST)) {
                        short ascending = ((MdCounter)metric).getAscending();
                        if (ascending == 1) {
                          colNames += (", MIN(" + pmQuery + ")"); 
                        } else {
                          colNames += (", MAX(" + pmQuery + ")");
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.AVG)) {
                        // Gives a time-weighted average cast by data type. For example, 10 over 60
                        // and 20 over 120 gives (600+2400)/180 = 16.67, which becomes 16 for data
                        // type 1.
                        if (metric.getDataType() == 1) {
                          colNames += (", INTEGER(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        } else if (metric.getDataType() == 2) {
                          colNames += (", SMALLINT(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        } else if (metric.getDataType() == 3) {
                              colNames += (", BIGINT(SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH))");
                        }
                        else {
                          colNames += (", SUM(DOUBLE(" + pmQuery + ") * s.INTERVAL_LENGTH) / SUM(s.INTERVAL_LENGTH)");
                        }
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MAX)) {
                        colNames += (", MAX(" + pmQuery + ")"); 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.MIN)) {
                        colNames += (", MIN(" + pmQuery + ")"); 
                    } else if (perfFuncColumn.getPerfFunc().equals(ApiConstants.PerfFunc.SUM)) {
                        colNames += (", SUM(" + pmQuery + ")"); 
                    }
                }
            }
        } catch (Exception e) {
            this.log.traceException(this, methodName, e, "Exception in building the SELECT clause");
            throw new PerfStatsException("Exception in building the SELECT clause", e);                 
        }
        
        try {
          // Determine which PM table to return with 
          if (sSummLev == 3)
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-2][devType][sCompType];
          else if (sSummLev == 4)
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-4][devType][sCompType];
          else
        prfTable = PmConstants.TAB_SUMLEV_DEV_COMP_MAP[sSummLev-1][devType][sCompType];
        
          // An empty or null table name means the combination is not supported. The device type is
          // skipped, and a trace message is written.
          if (prfTable == null || prfTable.equals("")) {
            this.log.traceMsg(this, methodName, "Performance monitor doesn't support deviceType = " + devType
                + ", compType = " + sCompType + ", sumLevel = " + sSummLev);
            continue;
          }
        
          tabNames += (", " + prfTable + " s");
        
        } catch (Exception e) {
          this.log.traceException(this, methodName, e, "Exception in building the FROM clause");
        throw new PerfStatsException("Exception in building the FROM clause", e);                 
        }
                
        boolean hasDevId = hasDeviceIdColumn(dbCon, prfTable);
        boolean isTopLev = (sCompType == 13 || sCompType == 1);
        
        // Joins on DEV_ID when the table has that column. For top-level component types 13 and 1,
        // ELEMENT_ID is matched to DEV_ID instead. Otherwise no device join is added.
        if (hasDevId) {
          baseWhereCondition += ("AND v.DEV_ID = s.DEV_ID ");
        } else if (isTopLev) {
          baseWhereCondition += ("AND v.DEV_ID = s.ELEMENT_ID ");
        }
        // get device id or compid list related to this devType from devType2EntityIdList.

        ArrayList<Object> entityList = (ArrayList<Object>) devType2EntityIdList.get(devType);
                
        // Device ids, and component type 3, are always filtered with an inline IN list, whatever
        // the size.
        if (isDeviceId || sCompType == 3) {
                for (int m=0; m<entityList.size(); m++) {
                    Object entity = entityList.get(m);
                    if (isDeviceId) {
                        entityId = ((DeviceId)entity).getDeviceKey();
                    } else {
                        entityId = ((ComponentId)entity).getCompKey();
                    }
                    if (m == 0) {
                        entityListStr += entityId;
                    } else {
                        entityListStr += ("," + entityId);
                    }
                }
                // An empty entity list adds no filter, so every entity of that device type is
                // selected.
                if (entityListStr.length() > 0) {
                    if (isDeviceId) {
                        baseWhereCondition += ("AND v.DEV_ID IN (" + entityListStr + ") ");
                    } else {
                        baseWhereCondition += ("AND s.ELEMENT_ID IN (" + entityListStr + ") ");
                    }
                }
            } else {
                // large component lists are joined through a temp table instead of an IN list
                String tempTable = ("SESSION." + "T" + System.currentTimeMillis());
                // From 20000 components upward, a session temp table joined on COMPONENT_ID
                // replaces the IN list. If setup fails, an IN list is built instead. The temp
                // table name comes from the current time in milliseconds, and the table is
                // recorded in tempTables.
                if (entityList.size() >= 20000 &&
                        setupTempTableWithOnCommitPreserveRows(dbCon, tempTable, (ComponentId[])entityList.toArray(new ComponentId[entityList.size()]), tempTables)) {
                    this.log.debugMax(this, methodName, "Successfully created temp table " + tempTable + " with " + entityList.size() + " records");
                    tabNames += (", " + tempTable + " tmptbl ");
                    baseWhereCondition += (" AND s.ELEMENT_ID = " + "tmptbl.COMPONENT_ID" + " ");
                } else {
                    for (int m=0; m<entityList.size(); m++) {
                        entityId = ((ComponentId)entityList.get(m)).getCompKey();
                        if (m == 0) { 
                             entityListStr += entityId;
                        } else {
                            entityListStr += ("," + entityId);
                        }
                    }
                    if (entityListStr.length() > 0) {
                        baseWhereCondition += ("AND s.ELEMENT_ID IN (" + entityListStr + ") ");
                    }
                }  
            } 
        
        // combine queries for each device type
        
        if (perfStatsDataSql.length() > 0) 
          perfStatsDataSql += (" UNION ALL ");
        
        // Decided before baseColNames is prefixed, so only the function columns are checked for
        // MAX or MIN.
        boolean useSimpleQuery = useSimpleQuery(dbCon, perfFuncColList, colNames, sSummLev, patTime.getDuration(), sCompType, devType);
      
        colNames = (baseColNames + colNames);
        if (useSimpleQuery)
        {
          baseWhereCondition = "v.SUMM_TYPE = " + sSummLev + " and " + baseWhereCondition + " ";
          
          if ( patTime != null ) 
        baseWhereCondition = concatTimeRange(patTime, baseWhereCondition);
          
          // This changes baseColNames only after colNames has already been built from it. It
          // therefore affects the select list only for device types processed later in the loop.
          if (sSummLev != 1 && sSummLev != 4)
        baseColNames = baseColNames.replace("SUM(s.INTERVAL_LEN) AS SUM_INTERVAL_LEN","SUM(s.SAMPLE_TIME) * 60 AS SUM_INTERVAL_LEN");
          
          perfStatsDataSql += ( "( SELECT " + colNames + " "
                + " FROM " + tabNames + " "
                + " WHERE " + baseWhereCondition + " " 
                + " GROUP BY " + "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE " 
                + " ) "); 
        }
        else
        {
          // The inner query is aliased s, so the outer select rewrites v. to s., changes
          // SAMPLE_TIME back to INTERVAL_LEN, and removes the "* 60" scaling.
          innerQuery = this.constructInnerQuery(dbCon, colNames, baseTabNames, baseWhereCondition,patTime,sCompType,devType,sSummLev);
          
          perfStatsDataSql += ( "( SELECT " 
                  + colNames.replaceAll("v.", "s.").replaceAll("s.SAMPLE_TIME","s.INTERVAL_LEN").replace("*60","").replace("* 60","")+ " "
                + " FROM (" + innerQuery + ") s "
                + "  GROUP BY " + "s.ELEMENT_ID, v.DEV_TYPE, v.DEV_ID, v.COMP_TYPE ".replaceAll("v.", "s.")
                + " ) "); 
        }
    }
            
    // Add Order by clause
    int[] aiSortOrd = this.getSortOrderList(perfFuncColList);    
    if (aiSortOrd != null && aiSortOrd.length > 0) {
    	for (int index=0; index<aiSortOrd.length; index++) {
      	    int sortKey = Math.abs(aiSortOrd[index]);
          	if (index == 0) {
          		orderBy += sortKey;
          	} else {
          		orderBy += ("," + sortKey);
          	}
          	if (aiSortOrd[index] < 0) {
          		orderBy += " DESC";
          	}
    	}
    
        perfStatsDataSql += (" ORDER BY " + orderBy);
    }
    
    this.log.debugMax(this, methodName, perfStatsDataSql);
    
    // query the performance function data
    try {
      DBPreparedStatement smt = dbCon.prepareStatement(perfStatsDataSql, ResultSet.TYPE_FORWARD_ONLY,
      ResultSet.CONCUR_READ_ONLY);
      // The result is forward-only and read-only, and it is fetched 100 rows at a time.
      smt.setFetchSize(100);
      dbRes = smt.executeQuery();
      dbCon.commit();
    }catch (SQLException eSQL) {
      int err = eSQL.getErrorCode();
      String msg = eSQL.getMessage();
      log.debugMin(this, methodName, 
          "SQL with SQLException = " + perfStatsDataSql);
      // SQL error -911 with reason code 2 is rolled back and reported as locking conflict 3500.
      // Reason code 68 becomes 3501. Any other SQL error becomes a PerfStatsException.
      if (err == -911
          && (msg.indexOf("Reason code \"2\"") != -1
          || msg.indexOf("SQLERRMC: 2") != -1)) {
        try {
          dbCon.rollback();
        } catch (SQLException e) {
          throw new PerfStatsException(
            "Exception in roll back", e);
        }
        throw new LockingConflictException(3500,null,eSQL);
      }else if (err == -911 &&
              msg.indexOf("Reason code \"68\"") != -1) {
      try {
        dbCon.rollback();
      } catch (SQLException e) {
        throw new PerfStatsException(
          "Exception in roll back", e);
      }
      throw new LockingConflictException(3501,null,eSQL);
     } else{
      this.log.traceException(this, methodName, eSQL, "Exception in query the performance function data");
      throw new PerfStatsException("Exception in query the performance function data", eSQL);    
    }
    }
    
    this.log.traceExit(this, methodName);
    return dbRes;
  }

  /**
   * Returns true when the summary table can be read directly. That is always the case for level 3.
   * It is also the case for level 2 with a duration below 86400, and for levels 1 and 4 with a
   * duration below 3600.
   */
  private boolean useSimpleQuery(DBConnection dbCon,
      PerfFuncColumn[] perfFuncColList, String colNames,
      short sSummLev, int duration, short sCompType, Short devType)
  // Decides whether the data is read directly from the summary table (simple query)
  // or aggregated through an inner query.
  {
    if (sSummLev == 3)
      return true;
    else if (sSummLev == 2 && 
             duration < 86400)
      return true;
    else if ((sSummLev == 4 ||
              sSummLev == 1 )&&
              duration < 3600)
      return true;
    
    // Any MAX or MIN column forces the simple query, whatever the level or duration.
    if (colNames.toLowerCase().contains("max(")
        || colNames.toLowerCase().contains("min("))
      return true;
    
    // For levels 1 and 4, the inner query is used only if every counter type has metadata at both
    // level 1 and level 2. One missing entry selects the simple query.
    if (sSummLev == 1
        ||sSummLev == 4
        )
    {
      // every metric must exist at both summary level 1 and 2
      for (PerfFuncColumn perfFuncColumn : perfFuncColList) 
      {
        ICounter metric = perfFuncColumn.getCounter();
        MdMetric sampleMetric = this.metaDataService
          .getMetric(
            (short) 1,
            devType, sCompType,
            metric.getCounterType());
        MdMetric hourlyMetric = this.metaDataService
          .getMetric(
            (short) 2,
            devType, sCompType,
            metric.getCounterType());
        
        if (sampleMetric==null || hourlyMetric==null)
          return true;
      }
    }
    
    return false;
  }

}
