package com.ibm.tpc.perf.meta;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Filter;
import com.ibm.tpc.infrastructure.database.objects.Threshold;
import com.ibm.tpc.infrastructure.database.tables.TPmmCategoryTable;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.ICategory;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

// This file is an excerpt of MetaDataServiceTpc. It covers building and caching the category tree,
// filtering category lists, and loading and deleting thresholds and their filters.
// Members used here that are declared in other parts:
//   public MdCounter[] getCounterList(short sSumType, short sDevType, short sCompType)
//   public MdMetric getMetric(short sSumType, short sDevType, short sCompType, short sMetType)
//   public MdMetric[] getMetricList(short sSumType, short sDevType, short sCompType)
//   private DBConnection getDbConnection() throws TPCServerException
//   private void closeDbConnection(DBConnection con, boolean bCommit)
//   private void closeDbStatement(DBPreparedStatement stmnt)
//   private void closeDbResultSet(DBResultSet rs)
//   private void commitAndCloseDbConnection(DBConnection con)
//   private void closeDbConnection(DBConnection con)
//   private void throwServerException(DBConnection con, int msgType, String methodSignature, String failureMsg, SQLException s)
public class MetaDataServiceTpc implements IMetaDataService
{
	// Trace service
	private ILoggingService ils;

	// metadata caches
	private ArrayList<MdCategory> catMetricCache = null;
	private ArrayList<MdCategory> catCounterCache = null;

	private static final String QUERY_ALL_CATEGORIES = "SELECT CATEGORY_ID, PARENT_ID, "
			+ "NAME_KEY, DESC_KEY, MAIN_CAT FROM " + TPmmCategoryTable.getTablename();

	/**
	 * Reads all categories together with their metrics or counters.
	 *
	 * @param isMetric True if called by getMetricCategoryList
	 *
	 * @return All top-level categories
	 *
	 * @throws TPCServerException if db access failed
	 */
	private ArrayList<MdCategory> getAllCategories(boolean isMetric) throws TPCServerException
	{
		// Builds the category tree for one service. Rows whose name key starts with "CAT_CTR" are
		// dropped for metrics and rows starting with "CAT_MET" are dropped for counters, so each
		// cache holds one kind only. Only two levels are linked: top-level rows (parent <= 0) and
		// their direct children.
		final String METHOD = "getAllCategories";

		ils.traceEntry(this, METHOD);

		ArrayList<MdCategory> retVal = null;
		MdCategory curr = null;
		int cnt = 0;
		DBConnection con = null;
		DBPreparedStatement stmt = null;
		DBResultSet rs = null;
		String sql = null;
		// Every kept category by its own ID, used to place each metric or counter in its category.
		HashMap<Integer,MdCategory> allCats =
			new HashMap<Integer,MdCategory>();
		// Main categories are keyed by their parent's ID, not their own. A key metric is then
		// found through the ID of its category's parent.
		HashMap<Integer,MdCategory> keyCats =
			new HashMap<Integer, MdCategory>();
		// Children grouped by parent ID. Entries are removed as they are linked, so whatever is
		// left at the end has no top-level parent.
		HashMap<Integer, ArrayList<ICategory>> children =
			new HashMap<Integer, ArrayList<ICategory>>();
		// Metrics or counters collected per category ID. They are only set on the categories after
		// all of them are placed, so each category gets one complete list.
		HashMap<Integer,ArrayList<ICounter>> tempCtrList =
			new HashMap<Integer,ArrayList<ICounter>>();
		try
		{
			con = getDbConnection();
		}
		catch (TPCServerException tse)
		{
			ils.traceExit(this, METHOD, "Exiting with TPCServerException.");
			throw tse;
		}

		try
		{
			retVal = new ArrayList<MdCategory>();

			sql = QUERY_ALL_CATEGORIES;
			stmt = con.prepareStatement(sql);
			rs = stmt.executeQuery();

			while (rs.next())
			{

				int parent = rs.getInt(2);

				curr = new MdCategory(rs.getInt(1), rs.getBoolean(5), rs.getString(3),
						rs.getString(4), null, null, null);

				//
				// Skip counter categories for the metric service and
				// metric categories for the counter service.
				//
				if (isMetric? curr.getNameKey().startsWith("CAT_CTR"):
					curr.getNameKey().startsWith("CAT_MET")) {
					continue;
				}

				// Added before the parent check, so children and top-level rows can both receive
				// metrics.
				allCats.put(new Integer(curr.getCategoryId()), curr);

				if (curr.isMainCategory())
				{
					keyCats.put(new Integer(parent), curr);
				}

				if (parent > 0)
				{
					Integer parentInt = new Integer(parent);
					ArrayList<ICategory> list = children.get(parentInt);
					if (list == null)
					{
						children.put(parentInt, list = new ArrayList<ICategory>());
					}
					list.add(curr);
				}
				else
				{
					retVal.add(curr);
				}
			}
		}
		catch (Exception exc)
		{
			ils.traceException(this, METHOD, exc,"Error in querying categories.  ("+sql+")");
			ils.traceExit(this, METHOD, "Exiting with TPCServerException");
			throw new TPCServerException(MsgUtil.getMsg(4508, 'E'), exc);
		}
		finally
		{
			closeDbResultSet(rs);
			closeDbStatement(stmt);
			// The connection is closed with commit on both paths. Any query failure is rethrown as
			// message 4508 after the close.
			closeDbConnection(con, true);
		}

		//
		// Link categories to children.
		//
		for (MdCategory mc: retVal)
		{
			Integer parentInt = new Integer(mc.getCategoryId());
			ArrayList<ICategory> list = children.get(parentInt);
			if (list != null)
			{
				mc.setChildren(list);
				// Link children to parents.
				for (ICategory child: list)
				{
					((MdCategory)child).setParent(mc);
				}
				children.remove(parentInt);
				// cnt counts each top-level category plus its linked children. For example, 2
				// top-level categories with 3 and 4 children give 9.
				cnt += list.size();
			}
			cnt++;
		}

		//
		// Any entries left in children have no top-level parent.
		//
		for (Integer i: children.keySet())
		{
			ils.traceMsg(this, METHOD,"Internal Error: " + children.get(i).size() +
					" orphan categories detected for parent ID " + i + ".");
		}

		if (isMetric) {
			// -1 for all three types asks for the full list, unfiltered.
			MdMetric[] allMets = getMetricList((short)-1, (short)-1, (short)-1);
			//
			// For each metric, add it to the appropriate category, and also to
			// the parent's key category if the metric is a key metric.
			//
			for (MdMetric metric : allMets)
			{
				// A null result means the metric's category ID was skipped or never read. The
				// metric is then traced and not placed anywhere.
				MdCategory cat = addCtrToCat(metric, metric.getCategoryId(), allCats, tempCtrList);
				if (cat == null)
				{
					ils.traceMsg(this, METHOD,
							"Internal Error: orphan metric detected. (" +
							metric.toString() + ")");
				}
				else if (metric.isMainCounter()) // Is this a key metric?
				{
					// A key metric is listed twice: in its own category and in the main category
					// that shares its parent. The parent here comes from the linking loop above.
					cat = addCtrToCat(metric, 
							((MdCategory)cat.getParent()).getCategoryId(),
							keyCats, tempCtrList);
				}
			}
		}
		else {
			MdCounter[] allCtrs = getCounterList((short)-1, (short)-1, (short)-1);
			//
			// For each counter, add it to the appropriate category, and also to
			// the parent's key category if the counter is a key counter.
			//
			for (MdCounter counter : allCtrs)
			{
				MdCategory cat = addCtrToCat(counter, counter.getCategoryId(), allCats, tempCtrList);
				if (cat == null)
				{
					ils.traceMsg(this, METHOD,
							"Internal Error: orphan counter detected. (" +
							counter.toString() + ")");
				}	
				else if (counter.isMainCounter()) // Is this a key counter?
				{
					cat = addCtrToCat(counter, 
							((MdCategory)cat.getParent()).getCategoryId(),
							keyCats, tempCtrList);
					if (cat == null)
					{
						ils.traceMsg(
								this, METHOD, "Invalid key counter: " + counter);
					}
				}
			}
		}
	    	
		//
		// Assign the metrics to each category.
		//
		for (MdCategory category : allCats.values())
		{
			ArrayList<ICounter> metricList =
				tempCtrList.get(new Integer(category.getCategoryId()));
			if (metricList != null)
			{
				category.setMetrics(metricList);
			}
		}

		ils.traceExit(this, METHOD, "Returning " + cnt + " categories.");
		return retVal;
	}
	    
	/**
	 * Helper routine for getAllCategories.
	 *
	 * @param ctr                 Counter to be added
	 * @param catId               Category ID of category to which metric belongs
	 * @param catMap              Map of category ID to Category
	 * @param ctrMap              Temporary map between category and counters
	 *
	 * @return Category to which metric was added
	 */
	private MdCategory addCtrToCat(ICounter ctr,
			int catId,
			HashMap<Integer,MdCategory> catMap,
			HashMap<Integer,ArrayList<ICounter>> ctrMap)
	{
		// Returns null and adds nothing when catId is not in catMap, so callers can tell an
		// unplaced counter by the null.
		MdCategory category = catMap.get(new Integer(catId));
		      
		if (category != null)
		{
			Integer catInt = new Integer(category.getCategoryId());
			ArrayList<ICounter> ctrList = ctrMap.get(catInt);
			if (ctrList == null)
			{
				ctrMap.put(catInt, ctrList = new ArrayList<ICounter>());
			}
			ctrList.add(ctr);
		}
		return category;
	}
	    
	/**
	 * Returns the list of metric categories based upon the specified search
	 * criteria. If any of the search parameters' values is set to -1, it means 
	 * that the search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @return The list of metric categories based upon the specified search
	 *            criteria. If no matches were found, the returned list is empty.
	 *            If called with -1 for all parameters, return full category
	 *            list that contains full metrics for caller's reference.
	 *            Otherwise, all metrics in list are filtered by requested
	 *            summarytype, devicetype, and comptype parameters.
	 */
	public MdCategory[] getMetricCategoryList(short sSumType, short sDevType,
			short sCompType)
	{
		// The metric cache is reloaded when it is null or empty. The counter cache below is
		// reloaded only when null, so an empty counter tree is kept.
		if (catMetricCache == null || catMetricCache.size() < 1)
		{
			catMetricCache = getAllCategories(true);
		}
		MdCategory[] retList = getCategoryList(sSumType, sDevType, sCompType,
				catMetricCache);
		return retList;
	}
	    
	/**
	 * Returns the list of counter categories based upon the specified search
	 * criteria. If any of the search parameters' values is set to -1, it means
	 * that the search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @return The list of counter categories based upon the specified search
	 *            criteria. If no matches were found, the returned list is empty.
	 *            If called with -1 for all parameters, return full category
	 *            list that contains full counters for caller's reference.
	 *            Otherwise, all counters in list are filtered by requested
	 *            summarytype, devicetype, and comptype parameters.
	 */
	public MdCategory[] getCounterCategoryList(short sSumType, short sDevType,
			short sCompType)
	{
		if (catCounterCache == null)
		{
			catCounterCache = getAllCategories(false);
		}
		MdCategory[] retList = getCategoryList(sSumType, sDevType, sCompType,
				catCounterCache);
		return retList;
	}
	    
	/**
	 * Returns the list of categories based upon the specified search criteria.
	 * If any of the search parameters' values is set to -1, it means that the
	 * search will not take this parameter's value as consideration.
	 * 
	 * @param sSumType The identifier of the summary type by which to search.
	 * @param sDevType The identifier of the device type by which to search.
	 * @param sCompType The identifier of the component type by which to
	 *            search.
	 * @param catCache The full list of categories to which filtering is to be
	 *            applied.
	 * @return The list of categories based upon the specified search criteria.
	 *            If no matches were found, the returned list is empty. If
	 *            called with -1 for all parameters, return full category list
	 *            for caller's reference to all metrics. Otherwise, returns list
	 *            contains all metrics filtered by requested summarytype,
	 *            devicetype, and comptype parameters.
	 */
	private MdCategory[] getCategoryList(short sSumType, short sDevType,
			short sCompType, ArrayList<MdCategory> catCache)
	{
		// cats and mets are used only for the trace message.
		int cats = 0;
		int mets = 0;
		ArrayList<MdCategory> retList;
		// 
		// No filter criteria
		//
		if (sSumType == -1 && sDevType == -1 && sCompType == -1)
		{
			// With no criteria, the result holds the cached objects themselves. Only the array is
			// new, so changes to these categories change the cache.
			retList = catCache;
		}
		else
		{
			// With criteria, the tree is rebuilt from new category objects. The cache itself is
			// never filtered in place.
			retList = new ArrayList<MdCategory>();
			for (MdCategory currTopCat : catCache)
			{
				if (currTopCat.getChildren() == null
						|| currTopCat.getChildren().size() == 0)
				{
					// Top-level categories without children are dropped from filtered results,
					// even if they hold metrics directly.
					continue;
				}
				ArrayList<ICategory> subList = new ArrayList<ICategory>();
				MdCategory newTopCat = new MdCategory(
						currTopCat.getCategoryId(),
						currTopCat.isMainCategory(),
						currTopCat.getNameKey(),
						currTopCat.getDescKey(),
						null,null, null);

				for (int i = 0; i < currTopCat.getChildren().size(); i++)
				{
					MdCategory currSubCat = (MdCategory) currTopCat
							.getChildren().get(i);
					if (currSubCat.getMetrics() == null
							|| currSubCat.getMetrics().size() == 0)
					{
						continue;
					}
					ArrayList<ICounter> metList = new ArrayList<ICounter>();
		                        MdCategory newSubCat = new MdCategory(
		                                      currSubCat.getCategoryId(), 
		                                      currSubCat.isMainCategory(),
		                                      currSubCat.getNameKey(),
		                                      currSubCat.getDescKey(),
		                                      newTopCat,
		                                      null, null);

					// A metric is kept only if it matches every type that is not -1. For example,
					// (1,-1,-1) keeps all metrics with summary type 1, whatever their device or
					// component type.
					for (ICounter currCtr : currSubCat.getMetrics())
					{
						if ((sSumType != -1
								&& currCtr.getSummType() != sSumType)
								|| (sDevType != -1
										&& currCtr.getDeviceType() != sDevType)
										|| (sCompType != -1
												&& currCtr.getCompType() != sCompType))
							continue;
						metList.add(currCtr);
					}
					// Sub-categories with no matching metric are left out. A top-level category
					// with no remaining sub-category is left out below.
					if (metList.size() > 0)
					{
						newSubCat.setMetrics(metList);
						subList.add(newSubCat);
						mets += metList.size();
					}
				}
				if (subList.size() > 0)
				{
					newTopCat.setChildren(subList);
					retList.add(newTopCat);
					// The +1 counts the top-level category itself. For example, one top with 2
					// matching subs adds 3.
					cats += subList.size() + 1;
				}
			}
			ils.traceMsg(this, "getCategoryList",
					"Rebuilt " + cats + " categories with " + mets + " metrics.");
		}
		return retList.toArray(new MdCategory[retList.size()]);
	}
	    
	/**
	 * Builds the filters of one threshold, reading the rows whose THRESH_ID equals the threshold's
	 * ID.
	 */
	private MdFilter[] getFilters(DBConnection con, MdThreshold threshold, 
			MdThresholdPolicy tp) throws SQLException
	{
		int threshId;
		
		threshId = threshold.getThreshId();
		// build filter list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"),String.valueOf(threshId));
			
		Filter.FilterCursor fc = null;
		
		fc = Filter.getCursor(con, htWhereClause, null);

		//
		// Loop through all of the filters in the result set and create 
		// corresponding MdFilter object.
		//
		Filter pFilter = null;
		Vector v_Filters = new Vector();
		int objectCount = 0;

		while (fc.next()) {
			pFilter = fc.getObject();
			int m_ThreshId = pFilter.getThreshId();
			short m_FilterType = pFilter.getFilterType();
			String m_NameKey = pFilter.getNameKey().trim();
			String m_DescKey = pFilter.getDescKey().trim();
			short m_Origin = pFilter.getOrigin();
			short m_Enabled = pFilter.getEnabled(); 		
			short m_ThreshLevel = pFilter.getThreshLevel(); 
			short m_FiltOpr = pFilter.getFiltOpr();
			double m_FiltValue = pFilter.getFiltValue();
			MdFilter filter = null;
			short devType;
			// A device ID's type takes precedence over the policy's own device type when looking
			// up the metric.
			if (tp.getDeviceId() == null) {
				devType = tp.getDeviceType();
			} else {
				devType = tp.getDeviceId().getDeviceType();
			}
			// Summary type 1 is always used for this lookup. The filter type is passed as the
			// metric type, so metric may be null when no such metric exists.
			MdMetric metric = getMetric((short) 1,
										devType,
										threshold.getCompType(),
										m_FilterType);
			filter = new MdFilter(m_ThreshId, 
								  m_FilterType, 
								  // passing nulls, then setting the trimmed keys below
								  null, 
								  null, 
								  m_Origin, 
								  m_Enabled, 
								  m_ThreshLevel, 
								  m_FiltOpr, 
								  m_FiltValue, 
								  metric,
								  tp,
								  threshold);
			filter.setNameKey(m_NameKey);
			filter.setDescKey(m_DescKey);
			// objectCount equals the vector size, so this appends in cursor order.
			v_Filters.add(objectCount++,filter);
		}

		//
		// Move the vector of filters into a static array.
		//
		MdFilter[] a_Filters = new MdFilter[v_Filters.size()];

		for (int i=0; i<a_Filters.length; i++)
		{
			a_Filters[i] = (MdFilter) v_Filters.get(i);
		}

		try 
		{
			// A close failure is only traced. The filters already read are still returned.
			fc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, "getFilters()", s);
		}

		//
		// Return the static array of filters.
		//
		return a_Filters;
	}

	/**
	 * Deletes every filter of one threshold in a single transaction, committed at the end. Origin
	 * 1 can never be deleted. Origin 2 is deleted only when force is true.
	 */
	private void deleteFilters(MdThreshold threshold, boolean force)
	{		
		final String methodName = "deleteFilters(MdThreshold,boolean)";
		ils.traceEntry(this,methodName,"threshold="+threshold.toString());

		int origin = threshold.getOrigin();
		//if attempting to delete an IBM default, or the current default without forcing
		if ((origin == 1) || ((!force) && (origin == 2))){
			ils.traceMsg(this,methodName,"Cannot delete an IBM default policy or current default policy");
			TPCMessage tm = MsgUtil.getMsg(4502,'E');
			throw new MdInvalidParameterException(tm.getMessage());
		}

		DBConnection con = null;
		con = getDbConnection();

		int threshId = threshold.getThreshId();
		Filter.FilterCursor fc = null;
				
		//build filter list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Filter.getColumnInfo("THRESH_ID"),String.valueOf(threshId));
	
		try{
			fc = Filter.getCursor(con, htWhereClause, null);
		}
		catch(SQLException s){
			throwServerException(con,4506,methodName,"failure in getCursor()",s);
		}

		//
		// Cycle through filters deleting them
		//
		Filter pFilter = null;
		try{
			while (fc.next())
			{
				pFilter = fc.getObject();
				try{
					pFilter.delete(con);
				} catch(SQLException s){
						// The cursor is closed before reporting, because the failure is passed on
						// to throwServerException, which receives the connection.
						try{fc.close();}catch(SQLException t){;}
					throwServerException(con,4505,methodName,"failure in delete()",s);
				}
			}

		} catch(SQLException s){
				try{fc.close();}catch(SQLException t){;}
			throwServerException(con,4506,methodName,"failure on getObject()",s);
		}
		
		try 
		{
			fc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, methodName, s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,methodName);
	}
	
	/**
	 * Deletes all filters with the specified origin.  Used typically to delete all 
	 * SAMPLE or USER Filters
	 * Caller away of foreign keys between filters and thresholds 
	 * @param origin  
	 */
	private void deleteAllFilters(short origin){
		String methodName = "deleteAllFilters(short)";
		ils.traceEntry(this,methodName,"origin="+origin);

		DBConnection con = null;

		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("ORIGIN"),String.valueOf(origin));
			
		con = getDbConnection();
		Filter.FilterCursor fc = null;
		try{
			fc = Filter.getCursor(con, htWhereClause, null);

			while (fc.next())
			{
				Filter f = fc.getObject();
				f.delete(con);
			}
		}catch (SQLException s) {
			throwServerException(con,4506,methodName,"failed on filter delete",s);
		} finally{
			try{fc.close();}catch(SQLException s){ils.traceException(this,methodName,s);}
			commitAndCloseDbConnection(con);
			con = null;
			fc = null;
		}
		ils.traceExit(this,methodName,"Filters deleted");
	}
	
	/**
	 * Modifies a filter in the database.
	 *
	 * @param  filter       The filter to be modified
	 * @param  nameKey      The nameKey for this filter
	 * @param  descKey      The descKey for this filter
	 * @param  enabled      Enabled 
	 * @param  threshLevel  Threshold level
	 * @param  value        New filter value
	 * @return MdFilter	    The updated filter object
	 */
	public MdFilter modifyFilter(MdFilter filter, 
								   String nameKey, 
								   String descKey,
								   short enabled,
								   short threshLevel,
								   double value)
	{
		// Stores new enabled, level and value settings, plus the name and description keys, on the
		// stored filter row identified by threshold ID and filter type.
		String methodName = "modifyFilter(MdFilter,String,String,short,short,long)";
		ils.traceEntry(this,methodName,"filter="+filter+",nameKey="+(nameKey==null?"":nameKey)+",descKey="+(descKey==null?"":descKey)+",enabled="+enabled+",threshLevel="+threshLevel+",value="+value);

		if (filter == null)
		{
			ils.traceExit(this,methodName,"MdFilter is null");
			throw new IllegalArgumentException();
		}

		DBConnection con = null;
		con = getDbConnection();
		
		//retrieve the stored filter to check its origin
		Filter f = new Filter();
		f.setThreshId(filter.getThresholdId());
		f.setFilterType(filter.getFilterType());
		try{
			// The stored row is read first so the origin check uses the database value, not the
			// caller's object.
			f.retrieve(con);
		} catch(SQLException s){
			throwServerException(con,4508,methodName,"failure on retrieve()",s);
		}

		//check if entry is an ibm default which is not modifiable
		int origin = f.getOrigin();
		// Origin 1 rows are never updated.
		if (origin == 1){
			throwServerException(con,4502,methodName,"Cannot delete an IBM default threshold policy",null);
		}

		// When the filter has no key, its name or description text is stored in the key column
		// instead.
		f.setNameKey(filter.getNameKey()!=null?filter.getNameKey():filter.getName());
		f.setDescKey(filter.getDescKey()!=null? filter.getDescKey():filter.getDesc());
		f.setEnabled(enabled);
		f.setThreshLevel(threshLevel);
		f.setFiltValue(value);

		try{
			f.update(con);
		} catch(SQLException s){
			throwServerException(con,4503,methodName,"failure in submethod",s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,methodName);
		// The filter passed in is returned as given. The new enabled, level and value settings are
		// written only to the database row.
		return filter;
	}
	

    
	/**
	 * Opens its own connection, reads the policy's thresholds, and always closes the connection
	 * again.
	 */
	private MdThreshold[] getThresholds(MdThresholdPolicy tp)
	{
		String methodName = "getThresholds(MdThresholdPolicy)";
		ils.traceEntry(this,methodName,"tp="+tp.toString());
			
		DBConnection con = null;
		MdThreshold[] thresholds = null;
		
		try{
			con = getDbConnection();
			thresholds = getThresholds(con,tp);
		}catch(SQLException s){
			throwServerException(con,4509,methodName,"general database failure",s);
		}finally{
			closeDbConnection(con);
			con = null;
		}
		ils.traceExit(this,methodName);
		return thresholds;
	}
	/**
	 * Retrieves the thresholds associated with the specified 
	 * threshold policy.
	 *
	 * @param  con       The database connection to use.
	 * @param  tp        The threshold policy whose thresholds
	 *                   are to be retrieved.
	 *
	 * @return MdThreshold[] An array of thresholds that have a
	 *                   policy ID equal to the policy ID of
	 *                   the specified policy.
	 */
	private MdThreshold[] getThresholds(DBConnection con, 
										MdThresholdPolicy tp)
			throws SQLException
	{
		// Reads all thresholds whose POLICY_ID matches the policy. Their filters are read through
		// the same connection.
		String methodName = "getThresholds(DBConnection,MdThresholdPolicy)";
		ils.traceEntry(this,methodName,"tp="+tp);

		
		// build relationship list for restricting output
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("POLICY_ID"),String.valueOf(tp.getPolicyId()));
			
		Threshold.ThresholdCursor tc = null;
		
		tc = Threshold.getCursor(con, htWhereClause, null);
		//
		// Loop through all of the thresholds in the result set and 
		// create corresponding Threshold objects.
		//
		Threshold pThreshold = null;
		Vector v_Thresholds = new Vector();
		int objectCount = 0;

		while (tc.next()) {
			pThreshold = tc.getObject();
			int m_PolicyId = pThreshold.getPolicyId(); 
			short m_CompType = pThreshold.getCompType();
			short m_ThreshType = pThreshold.getThreshType();
			int m_ThreshId = pThreshold.getThreshId();
			String m_NameKey = pThreshold.getNameKey().trim();
			String m_DescKey = pThreshold.getDescKey().trim();
			short m_Origin = pThreshold.getOrigin();
			int m_Condition = pThreshold.getCondition();
			short m_Ascending = pThreshold.getAscending();
			short m_Enabled = pThreshold.getEnabled();
			double m_CritStress = pThreshold.getCritStress();
			double m_WarnStress = pThreshold.getWarnStress();
			double m_WarnIdle = pThreshold.getWarnIdle();
			double m_CritIdle = pThreshold.getCritIdle();
			short m_EventLevel = pThreshold.getEventLevel();
			short m_Suppress = pThreshold.getSuppress();
			int m_SuppressIntvl = pThreshold.getSuppressIntvl();
			MdThreshold threshold = null;
			threshold = new MdThreshold(m_PolicyId, 
									  m_CompType,
									  m_ThreshType, 
									  m_ThreshId,
									  // passing nulls setting below
									  null, 
									  null, 
									  m_Origin, 
									  m_Condition, 
									  m_Ascending, 
									  m_Enabled, 
									  m_CritStress,
									  m_WarnStress,
									  m_CritIdle,
									  m_WarnIdle,
									  m_EventLevel,
									  m_Suppress,
									  m_SuppressIntvl);
			threshold.setNameKey(m_NameKey);
			threshold.setDescKey(m_DescKey);
			MdFilter[] filters = null;
			short devType;
			if (tp.getDeviceId() == null){
				devType = tp.getDeviceType();
			}else {
				devType = tp.getDeviceId().getDeviceType();
			}
			// As with filters, summary type 1 and the device ID's type (when present) select the
			// metric, with the threshold type as the metric type.
			MdMetric metric = getMetric((short) 1, devType, m_CompType, m_ThreshType);
			threshold.setMetric(metric);
			// Thresholds without a metric are traced and left out of the result, and their filters
			// are not read.
			if (metric == null){
				ils.traceMsg(this,methodName,"Threshold "+threshold.getName()+" does not have an assigned metric.");
			}else{
				filters = getFilters(con, threshold, tp);
				threshold.setFilters(filters);
				v_Thresholds.add(objectCount++,threshold);
			} //end else
		} //end while

		//
		// Move the vector of thresholds into a static array.
		//
		MdThreshold[] a_Thresholds = new MdThreshold[v_Thresholds.size()];

		for (int i=0; i<a_Thresholds.length; i++)
		{
			a_Thresholds[i] = (MdThreshold) v_Thresholds.get(i);
			// The policy is attached only here, after the cursor loop, so every returned threshold
			// refers to tp.
			a_Thresholds[i].setThresholdPolicy(tp);
		}

		try 
		{
			tc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, methodName, s);
		}

		//
		// Return the static array of thresholds.
		//
		ils.traceExit(this,methodName);
		return a_Thresholds;
	}

	/**
	 * Deletes all thresholds of one policy in a single transaction. The origin rules match
	 * deleteFilters: 1 never, 2 only with force.
	 */
	private void deleteThresholds(MdThresholdPolicy tp, boolean force)
	{
		ils.traceEntry(this,"deleteThresholds()","tp="+tp+",force="+force);
		DBConnection con = null;

		int origin = tp.getOrigin();
		//if attempting to delete an IBM default, or the current default without forcing
		if ((origin == 1) ||
			((!force) && (origin == 2))) {
			ils.traceMsg(this,"deleteThresholds()",
				"Cannot delete an IBM default threshold or current default threshold");
			TPCMessage tm = MsgUtil.getMsg(4502,'E');
			throw new MdInvalidParameterException(tm.getMessage());
		}

		con = getDbConnection();
				
		//build relationship list for restricting output
		Threshold.ThresholdCursor tc = null;
		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("POLICY_ID"),String.valueOf(tp.getPolicyId()));
	
		try
		{
			tc = Threshold.getCursor(con, htWhereClause, null);
		}catch(SQLException s){
			throwServerException(con,4506,"deleteThresholds()","Failure on getCursor()",s);
		}

		//
		// Cycle through thresholds deleting them
		//
		Threshold pThreshold = null;
		try
		{
			while (tc.next())
			{
				pThreshold = tc.getObject();
				try
				{
					pThreshold.delete(con);
				}catch(SQLException s){
					// The cursor is closed before the failure is passed on, matching
					// deleteFilters.
					try{tc.close();}catch(SQLException t){;}
					throwServerException(con,4505,"deleteThresholds()","Failure on delete()",s);
				}
			}

		}catch(SQLException s){
			throwServerException(con,4506,"deleteThresholds()","Failure on getObject()",s);
		}
		
		try 
		{
			tc.close();
		}
		catch (SQLException s) 
		{
			ils.traceException(this, "deleteThresholds()", s);
		}
		commitAndCloseDbConnection(con);
		ils.traceExit(this,"deleteThresholds()","");
	}

	/**
	 * Deletes all thresholds with the specified origin.  Used typically to delete all 
	 * SAMPLE or USER thresholds
	 * Caller away of foreign keys between thresholds and thresholds policies 
	 * @param origin  
	 */
	private void deleteAllThresholds(short origin){
		String methodName = "deleteAllThresholds(short)";
		ils.traceEntry(this,methodName,"origin="+origin);

		DBConnection con = null;

		Hashtable htWhereClause = new Hashtable();
		htWhereClause.put(Threshold.getColumnInfo("ORIGIN"),String.valueOf(origin));
			
		con = getDbConnection();
		Threshold.ThresholdCursor tc = null;
		try{
			tc = Threshold.getCursor(con, htWhereClause, null);
			while (tc.next())
			{
				Threshold t = tc.getObject();
				t.delete(con);
			}
		}catch (SQLException s) {
			throwServerException(con,4506,methodName,"failed on threshold delete",s);
		}finally{
			try{tc.close();}catch(SQLException s){ils.traceException(this,methodName,s);}
			commitAndCloseDbConnection(con);
			con = null;
			tc = null;
		}
		ils.traceExit(this,methodName,"Thresholds deleted");
	}

}
