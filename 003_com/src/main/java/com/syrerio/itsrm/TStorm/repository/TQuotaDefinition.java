package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.Db.common.DbQuota;
import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.common.QuotaDefinition;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.CreatorNameListProxy;
import com.syrerio.itsrm.repository.EditableObjectProxy;
import com.syrerio.itsrm.repository.ExtendedCNQueryable;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

/**
  * The repository access class for the quota definition table.
  *
  */
public class TQuotaDefinition extends RepositoryAccess implements ExtendedCNQueryable 
{
    /**
     * The name of the ID column (quota_id).
     */
    public static final String ID_COLUMN_NAME = "quota_id";

    /**
     * Constructor for the <tt>TQuotaDefinition</tt>.
     * 
     * @param dbc the open <tt>Connection</tt>
     */
    public TQuotaDefinition(Connection dbc) {
        super(dbc);
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), "TQuotaDefinition", "dbc");
        // The table name set here is the one the inherited proxy and helper calls work on.
        tableName = "t_quota_definition";
        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "TQuotaDefinition");
    }

    private static final String SELECT_BY_ID =
        "select quota_id, creator, name, quota_type, user_quota, alert_id, " +
        "statistic_id, space_limit from t_quota_definition where quota_id = ?";

    /**
     * COLUMNS is the first 59 characters of ALL_COLUMNS, which is "quota_type, user_quota,
     * statistic_id, filer_id, space_limit" without alert_id. The retrieve(Quota) reads must follow
     * this order and count; changing ALL_COLUMNS also changes COLUMNS, so recheck the cut length
     * whenever the list is edited.
     */
    private static final String ALL_COLUMNS = "quota_type, user_quota, statistic_id, "
    		+ "filer_id, space_limit, alert_id", COLUMNS = ALL_COLUMNS.substring(0, 59),
    		DB_COLUMNS = "quota_type, statistic_id";

	private static final String SELECT_BY_USER_TYPE = 
        "select quota_id, q.creator, q.name, quota_type, user_quota, q.alert_id, " +
        "statistic_id, space_limit, filer_id, a.threshold_value from t_quota_definition q, "
        + "t_alert_definition a where q.alert_id = a.alert_id   and user_quota = ";

    private static final String SELECT_BY_FILER_ID =
        "select quota_id, creator, name, quota_type, user_quota, alert_id, " +
        "statistic_id, space_limit from t_quota_definition where filer_id = ?";

    private static final String UPDATE_SPACE_LIMIT =
        "update t_quota_definition set space_limit = ? where quota_id = ?";

    /**
     * Searches for a specific entry based on the quota ID.
     * 
     * @param quotaID the ID of the quota to select
     * 
     * @return selected data
     * 
     * @exception GeneralException if a problem occurred
     */
    public QuotaDefinition getByID(int quotaID) throws GeneralException 
    {
    	if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), "getByID", "quotaID");
        
    	// Stays null when no row has the given ID.
    	QuotaDefinition quota = null;

        try {
            selectStmt = prepareStmt(SELECT_BY_ID);
            stmtPhase = 0;
            colIndex = 1;
            // Binds the one placeholder in SELECT_BY_ID.
            setInt(selectStmt, quotaID);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery(); 
            quota = fetch();
            closeSelect();
        }
        catch (SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "getByID", e);
            stmtType = 0;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "getByID", quota);
        return quota;
    }

    /**
     * Searches for a specific entries based on the quota type.
     * 
     * @param userType true if user quotas are of interest
     * @param quotaIDs an additional list of IDs to include or exclude
     * @param isInList true if quotaIDs is inclusive
     * 
     * @return selected data
     * 
     * @exception GeneralException if a problem occurred
     */
    public QuotaDefinition getByUserType(boolean userType, int[] quotaIDs, boolean isInList) throws GeneralException 
    {
    	if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), 
        			"getByUserType", "userType, quotaIDs, isInList");
    	
    	QuotaDefinition ret = getByUserType(userType, quotaIDs, isInList, (byte) 1);
    	
    	if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "getByUserType", ret);
    	return ret;
    }
    
    /**
     * Searches for a specific entries based on the quota type and a specified product.
     * 
     * @param userType true if user quotas are of interest
     * @param quotaIDs an additional list of IDs to include or exclude
     * @param isInList true if quotaIDs is inclusive
     * @param productCode the product ID of the requesting application
     * 
     * @return selected data
     * 
     * @exception GeneralException if a problem occurred
     */
    public QuotaDefinition getByUserType(boolean userType, 
    		int[] quotaIDs, boolean isInList, byte productCode) throws GeneralException 
    {
    	if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), 
        			"getByUserType", "userType, quotaIDs, isInList, productCode");
    	
        // Head is a dummy node, so the first fetched row can be linked the same way as the rest.
        // Callers get head.qdNext, which is null when no rows match or when the SQL fails.
        QuotaDefinition head = new QuotaDefinition();
        QuotaDefinition quota = head;

        try
        {
            StringBuffer buf = new StringBuffer(2000);
            buf.append(SELECT_BY_USER_TYPE);
            // The user flag is written into the SQL as the character literal '1' or '0', the same
            // form appendWhereClause uses for user_quota.
            buf.append(userType ? "'1' " : "'0' ");

            // productCode 1 limits the result to quota types 1, 3 and 13, and codes 2, 6, 7 and 8
            // limit it to 45, 49 and 54. Any other code adds no type filter.
            if(productCode == 1)
            	buf.append(" and quota_type in (1, 3, 13) ");
            else if(productCode == 2 || productCode == 6 || productCode == 7 || productCode == 8)
            	buf.append(" and quota_type in (45, 49, 54) ");
            
            // The ID list is added after the type filter and before the order by, so the in or not
            // in test is joined to the existing where clause.
            SQLUtil.appendInClause(buf, ID_COLUMN_NAME, quotaIDs, isInList, true);
            
            buf.append(" order by q.creator, q.name");
            selectStmt = prepareStmt(buf.toString());
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // The loop relies on colIndex carrying on after fetch() has read the first eight
            // columns. The two getInt calls below then read column 9 (filer_id) and column 10
            // (a.threshold_value) in that order. With filer_id > 0 and a space limit of 1000,
            // qdAlertID becomes 900; otherwise it takes the threshold value.
            while((quota.qdNext = fetch()) != null)
            {
                quota = quota.qdNext;
                // filer quotas alert at 90% of the space limit; others use the alert threshold
                if(getInt(resultSet) > 0)
                	quota.qdAlertID = (int)(quota.qdSpaceLimit * 0.9);
                else quota.qdAlertID = getInt(resultSet);
            }
            closeSelect();
        }
        catch(SQLException e)
        {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "getByUserType", e);
            stmtType = 0;
            sqlError(e);
        }

        QuotaDefinition ret = head.qdNext;
        
        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "getByUserType", ret);
        return ret;
    }

    private QuotaDefinition fetch() throws SQLException {
     	if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), "fetch", "");
     	
        QuotaDefinition quota = null;

        // Returns null once the result set is exhausted, which ends the callers' loops.
        if (resultSet.next()) {
            quota = new QuotaDefinition();
            stmtPhase = 1;
            colIndex = 1;

            // The reads follow the first eight columns of each select, in order. Both SELECT_BY_ID
            // and SELECT_BY_FILER_ID must keep this column order.
            quota.qdQuotaID     = getInt(resultSet);
            quota.qdCreator     = getString(resultSet);
            quota.qdName        = getString(resultSet);
            quota.qdType        = getShort(resultSet);
            quota.qdUserQuota   = getBoolean(resultSet);
            quota.qdAlertID     = getInt(resultSet);
            quota.qdStatisticID = getInt(resultSet);
            quota.qdSpaceLimit  = getLong(resultSet);
        }
        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "fetch", quota);
        return quota;
    }

    /**
     * Obtains a list containing quota definition creators and names as well as their IDs.
     * 
     * @param requestData qualifies the selection
     * 
     * @return resultant names
     * 
     * @exception GeneralException if a problem occurred
     */
	public NameList selectNames(GuiListReq requestData) throws GeneralException 
	{
		if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), "selectNames", "requestData");
		
		CreatorNameListProxy proxy = new CreatorNameListProxy(this, requestData);
		NameList ret = proxy.select();
		
		if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "selectNames", ret);
		return ret;
	}
	
	/**
	 * Returns the name of the ID column.
	 * 
	 * @return the ID column name
	 *
	 */
	public String getIDColumnName()
	{
		return ID_COLUMN_NAME;
	}
	
    /**
     * Returns additional columns for inclusion.
     * 
     * @return the additional columns
     */
    public String additionalColumnNames() {
    	// These extra columns are read by retrieveAdditionalColumns in this order.
    	return "quota_type, user_quota, filer_id";
    }
    
    /**
     * Appends a where clause based on the given GuiListReq.
     * 
     * @param requestData the request data
     * @param buf the buffer to which to append the where clause
     */
    public void appendWhereClause(GuiListReq requestData, StringBuffer buf) {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), "appendWhereClause", "requestData, buf");
    	
    	// A positive groupID filters on statistic_id alone. Otherwise the type and filer filter is
    	// used.
    	if(requestData.groupID <= 0)
    	{
    		short resourceType = requestData.resourceType;
    		// A resourceType of zero or less marks the filer form of a type. Flipping every bit
    		// gives back the plain type, for example -5 becomes 4. This is the inverse of the flip
    		// in retrieveAdditionalColumns, so the two must stay in step.
    		boolean netApp = resourceType <= 0;
    		if(netApp)
    			resourceType ^= -1;
    	    buf.append(" WHERE quota_type = ");
    	    buf.append(Integer.toString(resourceType));
    	    buf.append(" AND filer_id ");
    	    if(netApp)
    	    {
    	    	try
    	    	{
    	    		Vector<String> filerList = (new TResComputer(dbc)).selectNetAppFilers();
    	    		// An empty filer list falls back to "filer_id <= 0" rather than writing an
    	    		// empty "in ()", which would not be valid SQL.
    	    		if(!filerList.isEmpty())
    	    		{
    	    			buf.append("in (");
    	    			int i = 0;
    	    			for(Iterator<String> itr = filerList.iterator(); itr.hasNext(); i++)
    	    			{
    	    				// The filer values are joined with ", " and put into the clause
    	    				// unquoted, in the order selectNetAppFilers returns them.
    	    				if(i > 0)
    	    					buf.append(", ");
    	    				buf.append(itr.next());
    	    			}
    	    			buf.append(")");
    	    		}
    	    		else buf.append("<= 0");
    	    	}
    	    	catch(GeneralException genEx)
    	    	{
    	    		if(TraceLogger.enableTrace) {
    	    			TraceLogger.exception(TQuotaDefinition.class.getName(), "appendWhereClause", genEx);
    	    			TraceLogger.exit(TQuotaDefinition.class.getName(), "appendWhereClause");
    	    		}
    	    		return;
    	    	}
    	    	
    	    }
    	    else buf.append("<= 0");
    	}
    	else
    	{
    		buf.append(" WHERE statistic_id = ");
    		buf.append(Integer.toString(requestData.groupID));
    	}
    	
        // A qualifier of -1 means no user_quota filter. Any other nonzero value selects user
        // quotas ('1'), and 0 selects the others ('0').
        if(requestData.qualifier != -1)
        {
            buf.append(" AND user_quota = ");
            String x;
            if(requestData.qualifier != 0)
                x = "'1'";
            else
                x = "'0'";
            buf.append(x);
        }
        
        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "appendWhereClause");
    }

    /**
     * Adds qualifiers from the GuiListReq to a NameList 
     * for separation of the selection result.
     * 
     * @param requestData the request data
     * @param element the name list element
     */
    public void addQualifiers(GuiListReq requestData, NameList element) {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), 
	    			"addQualifiers", "requestData, element");
    	
    	if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "addQualifiers");
    }
    
    /**
     * Retrieves additional columns for filling the NameList.
     * 
     * @param element the name list element
     *  
     * @exception SQLException if a problem occurred
     */
    public void retrieveAdditionalColumns(NameList element) throws SQLException {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), 
	    			"retrieveAdditionalColumns", "element");
    	
        // These reads follow additionalColumnNames: quota_type, user_quota, filer_id. A row with
        // filer_id > 0 has its type bits flipped, so type 4 is reported as -5. appendWhereClause
        // decodes this same form when given back as a resourceType.
        element.nlID2 = getShort(resultSet);  
        element.nlID3 = getByte(resultSet); 
        int filerID = getInt(resultSet);
        if(filerID > 0)
        	element.nlID2 ^= -1;

        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "retrieveAdditionalColumns");
    }
    
    /**
     * Reads the data from the database into an object.
     * 
     * @param quota the object into which the data is placed
     * 
     * @exception GeneralException if a problem occurred
     */
    public void retrieve(Quota quota) throws GeneralException {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), 
	    			"retrieve", "quota");
    	
        EditableObjectProxy proxy = new EditableObjectProxy(this, quota,
            MessageLog.getMessageNoID("STS0108L"));
        proxy.initSelect(COLUMNS);

        try {
            // The reads follow COLUMNS, which has five columns, so alert_id is not read here.
            quota.qType       = getShort(resultSet);
            quota.qUserQuota  = getBoolean(resultSet);
            // A profile holder is created on demand, so the statistic ID always has a place to go.
            if(quota.qProfile == null) quota.qProfile = new NameList();
            quota.qProfile.nlID = getInt(resultSet);
            quota.qFilerID    = getInt(resultSet);
            quota.qSpaceLimit = getLong(resultSet);
        }
        catch(SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "retrieve", e);
            stmtType = 0;
            sqlError(e);
        }

        closeSelect();
        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "retrieve");
    }
    
    /**
     * Reads the data from the database into an object.
     * 
     * @param quota the object into which the data is placed
     * 
     * @exception GeneralException if a problem occurred
     */
    public void retrieve(DbQuota quota) throws GeneralException {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), "retrieve", "quota");
    	
        EditableObjectProxy proxy = new EditableObjectProxy(this, quota,
            MessageLog.getMessageNoID("STS0108L"));
        // Only quota_type and statistic_id are read for a DbQuota.
        proxy.initSelect(DB_COLUMNS);

        try {
            quota.qType       = getShort(resultSet);
            if(quota.qProfile == null)
            	quota.qProfile = new NameList();
            quota.qProfile.nlID  = getInt(resultSet);
        }
        catch(SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "retrieve", e);
            stmtType = 0;
            sqlError(e);
        }

        closeSelect();
        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "retrieve");
    }
    
    /**
     * Inserts the contents of an object into the database.
     * 
     * @param quota the object containing the information to be inserted
     * @param objectType the type of object this is
     * 
     * @exception GeneralException if a problem occurred
     */
    public void insert(Quota quota, String objectType) throws GeneralException {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), 
	    			"insert", "quota, objectType");
    	
        EditableObjectProxy proxy = new EditableObjectProxy(this, quota, objectType);
        proxy.initInsert(ALL_COLUMNS);
        int x;
        try {
            // The bind order must match ALL_COLUMNS: quota_type, user_quota, statistic_id,
            // filer_id, space_limit, alert_id.
            setShort(insertStmt, quota.qType);
            setBoolean(insertStmt, quota.qUserQuota);
            // A missing profile is stored as statistic_id -1.
            if(quota.qProfile == null)
            	x = -1;
            else x = quota.qProfile.nlID;
            setInt(insertStmt, x);
            setInt(insertStmt, quota.qFilerID);
            setLong(insertStmt, quota.qSpaceLimit);
            // A missing alert is stored as alert_id -1.
            if(quota.qAlert == null)
            	x = -1;
            else x = quota.qAlert.aldAlertID;
            setInt(insertStmt, x);
        }
        catch(SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "insert", e);
            sqlError(e);
        }

        proxy.finishInsert();
        
        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "insert");
    }

    /**
     * Inserts the contents of an object into the database.
     * 
     * @param quota the object containing the information to be inserted
     * @param objectType the type of object this is
     * 
     * @exception GeneralException if a problem occurred
     */
    public void insert(DbQuota quota, String objectType) throws GeneralException {
    	if(TraceLogger.enableTrace)
	    	TraceLogger.entry(TQuotaDefinition.class.getName(), "insert", "quota, objectType");
    	
        EditableObjectProxy proxy = new EditableObjectProxy(this, quota, objectType);
        proxy.initInsert(ALL_COLUMNS);
        int x;
        try {
        	setShort(insertStmt, quota.qType);
            // A DbQuota is always written as a user quota with filer_id -1 and space limit 0. With
            // filer_id -1, getByUserType takes its alert value from the alert threshold.
            setBoolean(insertStmt, true);
            if(quota.qProfile == null)
            	x = -1;
            else x = quota.qProfile.nlID;
            setInt(insertStmt, x);
            setInt(insertStmt, -1);
            setLong(insertStmt, 0L);
            if(quota.qAlert == null)
            	x = -1;
            else x = quota.qAlert.aldAlertID;
            setInt(insertStmt, x);
        }
        catch(SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "insert", e);
            sqlError(e);
        }
        
        proxy.finishInsert();
        
        if(TraceLogger.enableTrace)
	    	TraceLogger.exit(TQuotaDefinition.class.getName(), "insert");
    }
    
    /**
	 * Deletes a row from the table based on an ID.
	 * 
     * @param quotaID the ID of the quota to delete
     * @param objectType the object type of the owning object
     * 
	 * @exception GeneralException if a problem occurred
	 */
	public void deleteByID(int quotaID, String objectType) throws GeneralException 
	{
		if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), 
        			"deleteByID", "quotaID, objectType");
		
		EditableObjectProxy proxy = new EditableObjectProxy(this, null, objectType);
		proxy.deleteByID(quotaID, getIDColumnName());
		
		if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "deleteByID");
	}

    /**
     * Selects all quotas applied to the filer with a given ID.
     * 
     * @param filerID the ID of the filer
     * 
     * @return selected quotas
     * 
     * @exception GeneralException if a problem occurred
     */
    public QuotaDefinition selectByFiler(int filerID) throws GeneralException 
    {
    	if(TraceLogger.enableTrace)
        	TraceLogger.entry(TQuotaDefinition.class.getName(), 
        			"selectByFiler", "filerID");
    	
        QuotaDefinition head = null;

        selectStmt = prepareStmt(SELECT_BY_FILER_ID);
        execQueryByID(filerID);
        try {
            QuotaDefinition def;
            while ((def = fetch()) != null) {
                // Each row is put in front of the previous one, so the list comes back in reverse
                // fetch order. The result is null when the filer has no quotas.
                def.qdNext = head;
                head = def;
            }
        }
        catch (SQLException e) {
        	if(TraceLogger.enableTrace)
            	TraceLogger.exception(TQuotaDefinition.class.getName(), "selectByFiler", e);
            stmtType = 0;
            sqlError(e);
        }
        closeSelect();

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TQuotaDefinition.class.getName(), "selectByFiler", head);
        return head;
    }
    
    /**
     * Updates the space limit in a quota.
     * 
     * @param quotaID the ID of the Quota to update
     * @param spaceLimit the new value of the space limit
     * 
     * @exception GeneralException if a problem occurred
     */
    public void updateSpaceLimit(int quotaID, long spaceLimit) throws GeneralException 
    {
        updateStmt = prepareStmt(UPDATE_SPACE_LIMIT);
        setPhase();
        try {
            // The bind order matches UPDATE_SPACE_LIMIT: the limit first, then the ID.
            setLong(updateStmt, spaceLimit);
            setInt(updateStmt, quotaID);
            executeUpdate(updateStmt);
        }
        catch (SQLException e) {
            stmtType = 2;
            sqlError(e);
        }

        // The change is committed here, after the update and before the statement is closed.
        commit();
        closeUpdate();
    }
}
