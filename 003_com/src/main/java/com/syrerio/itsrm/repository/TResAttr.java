/*
 * Reads and writes rows of t_res_attribute, each linking an attribute id and type to a resource id
 * and type with an exclude flag. Most operations come as a prep method that prepares SQL into an
 * inherited statement field, followed by set, fetch, insert, update or delete calls that bind
 * values at the shared colIndex cursor and execute. The prep call must come first, since the later
 * calls use whatever selectStmt, deleteStmt, insertStmt or updateStmt currently holds. Other
 * methods prepare and execute in one call or use a plain Statement with values appended to the SQL
 * text. A separate path turns the hosts linked to an alert into message text.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Every statement field, the column cursor colIndex, resultSet and the stmtPhase/stmtType markers
 * used here are inherited, so each call overwrites state that later calls on the same object read.
 */
public class TResAttr extends RepositoryAccessor
{
    /**
     * Ends with "= " so getResourceIDAndType can append the attribute id as text and run it on a
     * plain Statement.
     */
    private static final String 	QUERY_BY_ATTR_ID_FOR_TYPE_AND_ID    // used in getResourceIDAndType
		= 	"select resource_id,resource_type"
		+ " from t_res_attribute"
		+ " where attribute_id =  ";

	
    /**
     * The three placeholders are bound by setQueryByRes in the order resource id, resource type,
     * attribute type; the select list order is the order fetch reads.
     */
    private static final String 	QUERY_BY_RES						// used in prepQueryByRes
    	= 	"select resource_id, resource_type, attribute_id, attribute_type, "
    	+	" exclude from t_res_attribute"
		+	" where resource_id = ? and resource_type = ?"
		+	" and attribute_type = ?"
		;
	
	private static final String 	QUERY_BY_RES_ID_ONLY						// used in setQueryByResIdOnly
		= 	"select resource_id, resource_type, attribute_id, attribute_type, "
		+	" exclude from t_res_attribute"
		+	" where resource_id = ?"
		;
	
	/**
	 * Placeholder order is attribute type, attribute id, resource type, the same order
	 * setQueryByAttr binds them.
	 */
	private static final String	    QUERY_BY_ATTR						// used in prepQueryByAttr
		=	"select resource_id, resource_type, attribute_id, attribute_type, exclude"
		+	" from t_res_attribute"
		+	" where attribute_type = ? and attribute_id = ? and resource_type = ?"
		;
	
	/**
	 * Left open at "in(" so prepQueryByAttrs can add one placeholder per attribute id; it also
	 * selects tpc_server_id as a sixth column, which fetch does not read.
	 */
	private static final String		QUERY_BY_ATTRS_PREFIX				// used in prepQueryByAttrs
		= 	"select resource_id, resource_type, attribute_id, attribute_type, exclude, tpc_server_id"
		+ " from t_res_attribute "
		+ " where attribute_type = ? and attribute_id in("
		;
	
	private static final String		QUERY_BY_ATTRS_SUFFIX				// used in prepQueryByAttrs
		= ")"
		;
	
	private static final String		QUERY_BY_ATTR_TYPE					// used in prepAttrTypeQuery
		= 	"select resource_id, resource_type, attribute_id, attribute_type, exclude"
		+ " from t_res_attribute" 
		+ " where attribute_type = ?"
		;
	
	private static final String		DELETE_BY_RES						// used in prepDelete
		=	"delete from t_res_attribute where resource_id = ? and resource_type = ?"
		;
	
	private static final String		DELETE_BY_RES_AND_ATTR_TYPE			// used in deleteByResAndAttrType
		=	"delete from t_res_attribute where resource_id = ? and resource_type = ?"
		+ " and attribute_type = ?"
		;
	
	/**
	 * Also the base for deleteByTypes, which appends an attribute_type IN clause after the
	 * resource id condition.
	 */
	private static final String		DELETE_BY_RESOURCE_ONLY				// used in deleteByID and deleteByTypes
		=	"delete from t_res_attribute where resource_id = ?"
		;
	
	/**
	 * Three placeholders; delete(int, int, boolean) binds the exclude value with
	 * SQLUtil.setBoolean.
	 */
	private static final String		DELETE_BY_ATTR						// used in prepDeleteByResAttr
		=	"delete from t_res_attribute where attribute_id = ? and resource_id = ? and exclude = ?"
		;
	
	private static final String		DELETE_BY_ATTR_RES					// used in delete
		=	"delete from t_res_attribute where attribute_id = ? and resource_id = ?"
		;
	
	private static final String		DELETE_BY_ATTR_ID_TYPE				// used in deleteByAttribute
		=	"delete from t_res_attribute where attribute_id = ? and attribute_type = ?"
		;

	/**
	 * Incomplete on purpose: queryDependents appends the dependent table as alias d and the where
	 * clause, and reads creator, name and resource_id in that order.
	 */
	private static final String		JOIN_1								// used in queryDependents
		=	"select d.creator, d.name, r.resource_id from t_res_attribute r, "
		;
	
	/**
	 * Binding is split: prepInsert fills the attribute id and type once, and each insert call
	 * fills the last four values.
	 */
	private static final String		INSERT								// used in prepInsert
		=	"insert into t_res_attribute "
		+	"(attribute_id, attribute_type, resource_id, resource_type, exclude, tpc_server_id) "
		+	"values (?,?,?,?,?,?)"
		;
	
	/**
	 * Changes attribute_id and exclude for every row matching the attribute type and resource id,
	 * whatever the resource type.
	 */
	private static final String		UPDATE								// used in prepUpdate
		= "update t_res_attribute set attribute_id = ?, exclude = ?"
		+ " where attribute_type = ? and resource_id = ?"
		;
	
	/**
	 * Ends with "= " for getResourceIDs to append the numeric attribute id.
	 */
	private static final String		QUERY_BY_ATTR_ID					// used in getResourceIDs
		=	"select resource_id"
		+	" from t_res_attribute"
		+	" where attribute_id = "
		;

	private static final String		DELETE_BY_ATTR_ID					// used in deleteResourceIDs
		=	"delete from t_res_attribute"
		+	" where attribute_id = "
		;
	
	/**
	 * Attribute type 140 and resource type 1 are fixed in the SQL text, so only the attribute id
	 * is bound; distinct removes repeated host names.
	 */
	private static final String		SELECT_AFFECTED_HOSTS_WITH_AGENT	// used in getAffectedHosts
		=	"select distinct h.host_name"
		+ " from t_res_attribute r, t_res_host h"
		+ " where r.attribute_id = ? and r.attribute_type = 140"
		+ " and (resource_type = 1 and r.resource_id = h.computer_id)"
		;

	/**
	 * Same filter as the query above but joined to t_res_masking_info, returning host_element_name
	 * instead of a host name.
	 */
	private static final String		SELECT_AFFECTED_SMIS_ALIAS 		// used in getAffectedHosts
		=	"select distinct m.host_element_name"
		+ " from t_res_attribute r, t_res_masking_info m"
		+ " where r.attribute_id = ? and r.attribute_type = 140"
		+ " and (resource_type = 1 and r.resource_id = m.masking_info_id)"
		;

	/**
	 * The two halves wrap a caller-supplied id list; only the attribute type in the second half is
	 * a bound parameter.
	 */
	private static final String DELETE_BY_ATTR_IDS_TYPE = 
		"delete from t_res_attribute where attribute_id in (";
	private static final String DELETE_BY_ATTR_IDS_TYPE2 =
		") and attribute_type = ?";
    
    /**
     * isTheOnlyResourceInSchedule appends the attribute id and compares the count with 1.
     */
    private static final String SELECT_RESOURCE_ID_FROM_ATTRIBUTE =
        "select count(resource_id) from t_res_attribute where attribute_id = ";
    
	/**
	 * Both filer queries count personality rows flagged is_nas_filer = 1; isFiler picks one by
	 * resource type and appends the id.
	 */
	private static final String SELECT_IS_FILER_BASED_ON_SUBSYSTEM_ID = 
		"select count(*) from t_res_device_personality where is_nas_filer = 1 and subsystem_id = ";
	
	private static final String SELECT_IS_FILER_BASED_ON_COMPUTER_ID = 
		"select count(*) from t_res_device_personality where is_nas_filer = 1 and computer_id = ";
  
    
	public TResAttr(Connection dbc)
	{
		super(dbc);

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "TResAttr", "dbc");

		// The table name is kept in the inherited field for the base class to use.
		tableName = "t_res_attribute";

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResAttr.class.getName(), "TResAttr");
	}

/**
 * Only prepares; setQueryByRes must follow to bind and run it. With sort, rows are ordered by
 * attribute_id, and within one attribute id the higher exclude values come first.
 */
public void prepQueryByRes(boolean sort)
	throws GeneralException
{
	if (TraceLogger.enableTrace) TraceLogger.entry(TResAttr.class.getName(), "prepQueryByRes", "sort");

	String sqlText = QUERY_BY_RES; 
	if (sort)
		sqlText += " ORDER BY attribute_id, exclude DESC"; 

	selectStmt = prepareStmt(sqlText);

	if (TraceLogger.enableTrace) TraceLogger.exit(TResAttr.class.getName(), "prepQueryByRes");
}

/**
 * Unsorted form of the query.
 */
public void prepQueryByRes()
	throws GeneralException
{
	if (TraceLogger.enableTrace) TraceLogger.entry(TResAttr.class.getName(), "prepQueryByRes", "");

	prepQueryByRes(false);

	if (TraceLogger.enableTrace) TraceLogger.exit(TResAttr.class.getName(), "prepQueryByRes");
}

/**
 * Binds from resAttr into the statement left by prepQueryByRes and leaves the rows in resultSet
 * for fetch. Unlike most methods here, a failure calls cleanup and throws a GeneralException built
 * from STS0010E with the argument "execute" instead of going through sqlError.
 */
public void setQueryByRes(ResourceAttribute resAttr)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "setQueryByRes", "resAttr");

	try {
		// Binding restarts at the first placeholder; each set call fills the next one.
		colIndex = 1;
		setInt(selectStmt, resAttr.raResourceID);
		setShort(selectStmt, resAttr.raResourceType);
		setShort(selectStmt, resAttr.raAttributeType);
		resultSet = selectStmt.executeQuery();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "setQueryByRes", e);
		cleanup();
		Object args[] = { "execute" };	
		String errorMsg = SQLUtil.getSQLExceptionMsg("STS0010E", e, args);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResAttr.class.getName(), "setQueryByRes");
		throw new GeneralException(errorMsg);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "setQueryByRes");
}

/**
 * Prepares and executes in one call, so no prep call is needed. It matches every row of the
 * resource id, whatever the resource type or attribute type, and fetch then reads the rows.
 */
public void setQueryByResIdOnly(ResourceAttribute resAttr)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "setQueryByResIdOnly", "resAttr");

	selectStmt = prepareStmt(QUERY_BY_RES_ID_ONLY);
	try {
		colIndex = 1;
		setInt(selectStmt, resAttr.raResourceID);
		resultSet = selectStmt.executeQuery();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "setQueryByResIdOnly", e);
		cleanup();
		String errorMsg = SQLUtil.getSQLExceptionMsg("STS0010E", e, new Object[] { "execute" });	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResAttr.class.getName(), "setQueryByResIdOnly");
		throw new GeneralException(errorMsg);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "setQueryByResIdOnly");
}

/**
 * Despite its name, this prepares, binds and executes; the rows are read afterwards with fetch.
 */
public void prepAttrTypeQuery(short attrType)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepAttrTypeQuery", "attrType");

	selectStmt = prepareStmt(QUERY_BY_ATTR_TYPE);

	try {
		colIndex = 1;
		stmtPhase = 0;					// no results pending
		setShort(selectStmt, attrType);
		stmtPhase = 3;					// result pending
		resultSet = selectStmt.executeQuery();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "prepAttrTypeQuery", e);
		// A failed select is marked with stmtType 0 before being passed to sqlError, as in the
		// other select paths.
		stmtType = 0;
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepAttrTypeQuery");
}

/**
 * Only prepares; setQueryByAttr or getResAttr binds and runs it.
 */
public void prepQueryByAttr()
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepQueryByAttr", "");
	
	selectStmt = prepareStmt(QUERY_BY_ATTR);

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepQueryByAttr");
}

/**
 * Binds attribute type, attribute id and resource type in the order of the placeholders in
 * QUERY_BY_ATTR.
 */
public void setQueryByAttr(ResourceAttribute resAttr)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "setQueryByAttr", "resAttr");

	try {
		colIndex = 1;
		setShort(selectStmt, resAttr.raAttributeType);
		setInt(selectStmt, resAttr.raAttributeID);
		setShort(selectStmt, resAttr.raResourceType);
		resultSet = selectStmt.executeQuery();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "setQueryByAttr", e);
		stmtType = 0;
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "setQueryByAttr");
}


	/**
	 * Query by attributes
	 * @param numAttributes -- Number of attributes to query
	 * @throws GeneralException
	 */
	public void prepQueryByAttrs(int numAttributes)
			throws GeneralException
	{
		// Passes an empty order-by, so the built SQL only gains a trailing space.
		prepQueryByAttrs(numAttributes, "");
	}

	/**
	 * Query by attributes
	 * @param numAttributes -- Number of attributes to query
     * @param orderBy -- An order by clause.
     *                   Example: "order by attribute_id"
	 * @throws GeneralException
	 */
	public void prepQueryByAttrs(int numAttributes, String orderBy)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), "prepQueryByAttrs", "");

		StringBuffer statement;

		// An IN list needs at least one placeholder, so a count of zero or less is rejected with
		// SRV0605E before anything is prepared.
		if (numAttributes <= 0)
			throw new GeneralException("SRV0605E", null);	// Number of attributes must be greater than zero.

		// Create the appended query

		statement = new StringBuffer(QUERY_BY_ATTRS_PREFIX);
		// Example: numAttributes 3 gives "?" then ",?" twice, so the SQL reads "in(?,?,?)".
		// setQueryByAttrs must then bind exactly three ids.
		statement.append("?");

		for (int i= 1; i < numAttributes; i++)
			statement.append(",?");

        statement.append(QUERY_BY_ATTRS_SUFFIX);
        // orderBy is pasted into the SQL text as given, not bound.
        statement.append(" " + orderBy);

		// Prepare the statement

		selectStmt = prepareStmt(statement.toString());

		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "prepQueryByAttrs");
	}
	
	/**
	 * Query by attributes
	 * @throws GeneralException
	 */
	public ResultSet setQueryByAttrs(LinkedInteger attributeIDs, short attributeType)
			throws GeneralException
	{
		if (TraceLogger.enableTrace)
				TraceLogger.entry(getClass().getName(), "setQueryByAttrs", "attributeIDs attributeType resourceType");
	
		LinkedInteger	attributeID;
		
		try
		{
			// The attribute type fills the first placeholder, then each linked id fills the next
			// IN-list slot. The list length must match the count given to prepQueryByAttrs; for
			// example, three ids for in(?,?,?).
			colIndex = 1;
			setShort(selectStmt,attributeType);
			
			// Walks the linked list until next is null; a null list binds no ids.
			for(attributeID=attributeIDs;attributeID!=null;attributeID=attributeID.next)
			{
				setInt(selectStmt,attributeID.value);
			}
			
			resultSet =selectStmt.executeQuery();
		}
		catch (SQLException e)
		{
	        if (TraceLogger.enableTrace)
	            TraceLogger.exception(getClass().getName(), "setQueryByAttrs", e);
			stmtType = 0;
			sqlError(e);
		}
	
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), "setQueryByAttrs");
		
		// Returns the same ResultSet stored in the resultSet field, so fetch can also read it; its
		// sixth column, tpc_server_id, is only reachable through the returned set.
		return resultSet;
	}

/**
 * Copies the next row of the current resultSet into resAttr and returns true. When no row is left,
 * it closes the result set and returns false, leaving resAttr unchanged. The five columns are read
 * in the order every select list here begins with: resource id, resource type, attribute id,
 * attribute type, exclude.
 */
public boolean fetch(ResourceAttribute resAttr)
	throws GeneralException
{
	boolean result = false;
	
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "fetch", "resAttr");

	try {
		if (!nextResult()) {
			closeResultSet();
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResAttr.class.getName(), "fetch", result);
			return result;
		}
		// Reading starts again at column 1 for each row.
		colIndex = 1;
		resAttr.raResourceID = getInt(resultSet);
		resAttr.raResourceType = getShort(resultSet);
		resAttr.raAttributeID = getInt(resultSet);
		resAttr.raAttributeType = getShort(resultSet);
		resAttr.raExclude = getBoolean(resultSet);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "fetch", e);
		stmtType = 0;
		stmtPhase = 1;
		sqlError(e);
	}

	result = true;
	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "fetch", result);
	return result;
}

/**
 * Prepares DELETE_BY_RES for delete(ResourceAttribute), which can then run it repeatedly.
 */
public void prepDelete()
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepDelete", "");

	deleteStmt = prepareStmt(DELETE_BY_RES);

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepDelete");
}

/**
 * Removes every attribute row of one resource id and type, and commits on each call. It needs
 * prepDelete first.
 */
public void delete(ResourceAttribute resAttr)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "delete", "resAttr");

	try {
		stmtPhase = 0;					// no results pending
		colIndex = 1;
		setInt(deleteStmt, resAttr.raResourceID);
		setInt(deleteStmt, resAttr.raResourceType);
		executeUpdate(deleteStmt);
		dbc.commit();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "delete", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "delete");
}

/**
 * Prepares and runs in one call, limiting the deletion to one attribute type of the resource, then
 * commits.
 */
public void deleteByResAndAttrType(ResourceAttribute resAttr)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "deleteByResAndAttrType", "resAttr");

	deleteStmt = prepareStmt(DELETE_BY_RES_AND_ATTR_TYPE);

	try {
		stmtPhase = 0;					// no results pending
		colIndex = 1;
		setInt(deleteStmt, resAttr.raResourceID);
		setInt(deleteStmt, resAttr.raResourceType);
		setInt(deleteStmt, resAttr.raAttributeType);
		executeUpdate(deleteStmt);
		dbc.commit();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "deleteByResAndAttrType", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "deleteByResAndAttrType");
}

/**
 * Deletes every row for the resource id whatever its resource type, then commits.
 */
public void deleteByID(int resourceID)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "deleteByID", "resourceID");

	deleteStmt = prepareStmt(DELETE_BY_RESOURCE_ONLY);

	try {
		stmtPhase = 0;					// no results pending
		colIndex = 1;
		setInt(deleteStmt, resourceID);
		executeUpdate(deleteStmt);
		dbc.commit();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "deleteByID", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "deleteByID");
}

/**
 * The attribute types from attrs are written into the SQL by SQLUtil.appendInClause; only the
 * resource id is bound as a parameter. The change is committed.
 */
public void deleteByTypes(int resourceID, int attrs[])
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(),
						  "deleteByTypes",
						  "resourceID, attrs");

	StringBuffer buffer = new StringBuffer(1024);
	buffer.append(DELETE_BY_RESOURCE_ONLY);

	SQLUtil.appendInClause(buffer,"attribute_type",attrs,true, true);

	deleteStmt = prepareStmt(buffer.toString());
	try {
		stmtPhase = 0;					// no results pending
		colIndex = 1;
		setInt(deleteStmt, resourceID);
		executeUpdate(deleteStmt);
		dbc.commit();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(TResAttr.class.getName(), "deleteByTypes", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "deleteByTypes");
}

/**
 *  Delete by IDs
 * @param attributeIDs - IDs separated by commas
 */
 public void deleteByIDs(String attributeIDs, short attributeType, boolean commit)
	 throws GeneralException
 {
	 if (TraceLogger.enableTrace)
		 TraceLogger.entry(getClass().getName(), "deleteByAttributeIDs", attributeIDs + Short.toString(attributeType));
     
     // attributeIDs is pasted as SQL text. For example, "5,9,12" gives "delete ... where
     // attribute_id in (5,9,12) and attribute_type = ?".
     String sql = DELETE_BY_ATTR_IDS_TYPE + attributeIDs + DELETE_BY_ATTR_IDS_TYPE2;
     
	 deleteStmt = prepareStmt(sql);
	 try {
		 stmtPhase = 0;					// no results pending
		 colIndex = 1;
		 
		 setShort(deleteStmt, attributeType);
		 executeUpdate(deleteStmt);
		 
		 // With commit false, the deletion stays in the open transaction for the caller to commit.
		 if (commit)
			 dbc.commit();
	 }
	 catch (SQLException e) {
		 if (TraceLogger.enableTrace)
			 TraceLogger.exception(getClass().getName(), "deleteByAttributeIDs", e);
		 stmtType = 3;			// delete statement pending
		 sqlError(e);
	 }
     finally
     {
        // Closed in finally whether or not the delete succeeded, so deleteStmt has to be prepared
        // again before another delete that reuses it.
        closeDelete();
     }

	 if (TraceLogger.enableTrace)
		 TraceLogger.exit(getClass().getName(), "deleteByAttributeIDs");
 }

	
/**
 *  Delete by attribute and attribute type
 */
public void deleteByAttribute(int attributeID, short attributeType)
	throws GeneralException
{
	// Commits by default.
	this.deleteByAttribute(attributeID, attributeType, true);
}

/**
 *  Delete by attribute and attribute type
 */
public void deleteByAttribute(int attributeID, short attributeType, boolean commit)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(getClass().getName(), "deleteByAttribute", "attributeID, attributeType");
	
	deleteStmt = prepareStmt(DELETE_BY_ATTR_ID_TYPE);
	try {
		stmtPhase = 0;					// no results pending
		colIndex = 1;
		
		setInt(deleteStmt, attributeID);
		setShort(deleteStmt, attributeType);
		executeUpdate(deleteStmt);
		if (commit)
			dbc.commit();
        
        closeDelete();		}
	catch (SQLException e) {
		if (TraceLogger.enableTrace)
			TraceLogger.exception(getClass().getName(), "deleteByAttribute", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}
	
	if (TraceLogger.enableTrace)
		TraceLogger.exit(getClass().getName(), "deleteByAttribute");
}
	
/**
 * Prepares DELETE_BY_ATTR for the three-argument delete, which can then run it once per row to
 * remove.
 */
public void prepDeleteByResAttr()
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepDeleteByResAttr", "");

	deleteStmt = prepareStmt(DELETE_BY_ATTR);

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepDeleteByResAttr");
}

/**
 * Runs the statement from prepDeleteByResAttr without committing; a row is removed only when its
 * exclude value also matches.
 */
public void delete(int attributeID, int resourceID, boolean exclude)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "delete", "attributeID, resourceID, exclude");

	stmtPhase = 0;					// no results pending
	colIndex = 1;
	try {
		setInt(deleteStmt, attributeID);
		setInt(deleteStmt, resourceID);
		// The two setInt calls have moved colIndex to 3, so exclude goes to the third placeholder
		// and colIndex is advanced past it.
		SQLUtil.setBoolean(deleteStmt, colIndex++, exclude);
		executeUpdate(deleteStmt);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "delete", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "delete");
}

/**
 * Prepares on every call and removes the pair whatever the exclude value; no commit is made here.
 */
public void delete(int attributeID, int resourceID)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "delete", "attributeID, resourceID");

	deleteStmt = prepareStmt(DELETE_BY_ATTR_RES);

	stmtPhase = 0;					// no results pending
	colIndex = 1;
	try {
		setInt(deleteStmt, attributeID);
		setInt(deleteStmt, resourceID);
		executeUpdate(deleteStmt);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "delete", e);
		stmtType = 3;			// delete statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "delete");
}

/**
 * Prepares INSERT and binds the attribute id and type once. A series of insert calls then adds
 * rows for that one attribute without rebinding them.
 */
public void prepInsert(int attributeID, short attributeType)
	throws GeneralSQLException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepInsert", "attributeID, attributeType");

	insertStmt = prepareStmt(INSERT);

	stmtPhase = 0;
	colIndex = 1;
	try {
		setInt(insertStmt, attributeID);
		setShort(insertStmt, attributeType);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "prepInsert", e);
		stmtType = 1;				// insert statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepInsert");
}

/**
 * A tpc_server_id of -1 is stored when none is given.
 */
public void insert(int resourceID, short resourceType, boolean exclude)
	throws GeneralSQLException
{
	insert(resourceID,resourceType,exclude,-1);
}

public void insert(int resourceID, short resourceType, boolean exclude, int tpcServerID)
	throws GeneralSQLException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "insert", "resourceID, resourceType, exclude");

	stmtPhase = 0;
	// Starting at 3 keeps parameters 1 and 2 from prepInsert: resource_id goes to 3, resource_type
	// to 4, exclude to 5 and tpc_server_id to 6. No commit is made here.
	colIndex = 3;
	try {
		setInt(insertStmt, resourceID);
		setShort(insertStmt, resourceType);
		setBoolean(insertStmt, exclude);
		setInt(insertStmt, tpcServerID);
		executeUpdate(insertStmt);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "insert", e);
		stmtType = 1;			// insert statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "insert");
}

public void prepUpdate()
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "prepUpdate", "");

	updateStmt = prepareStmt(UPDATE);

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "prepUpdate");
}

/**
 * Binds the two new values first and the two where-clause values after, matching UPDATE. Returns
 * the number of rows changed; 0 means no row matched. setPhase is called before binding instead of
 * the explicit colIndex reset used elsewhere.
 */
public int update (int resourceID, int attributeID, short attributeType, boolean exclude)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "update", "resourceID, attributeID, attributeType, exclude");

	int numRows = 0;

	try {
		setPhase();
		setInt(updateStmt, attributeID);
		setBoolean(updateStmt, exclude);
		setShort(updateStmt, attributeType);
		setInt(updateStmt, resourceID);

		// numRows stays 0 if execution throws.
		numRows = executeUpdate(updateStmt);
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "update", e);
		stmtType = 2;				// update statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "update", numRows);
	return numRows;
}

/**
 * Marks stmtPhase 2 before each step of the join result and reports whether a row was found.
 */
private boolean nextDependent()
	throws SQLException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "nextDependent", "");

	stmtPhase = 2;			// get pending
	boolean result = resultSet.next();

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "nextDependent", result);
	return result;
}

/**
 * Builds the join with the table and column names pasted in. For example, table "t_x", column
 * "x_id", parent 7 and type 3 give "... t_res_attribute r, t_x d WHERE r.attribute_id = 7 AND
 * d.x_id = r.resource_id AND r.resource_type = 3 ORDER BY d.creator, d.name". Returns the rows as
 * a NameList in query order, or null when there are none.
 */
public NameList queryDependents(String dependentTable, String idColumnName, int parentID, short resourceType)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "queryDependents", "dependentTable, idColumnName, parentID, resourceType");

	NameList head = null;
	NameList prev = null;
	StringBuffer buf = new StringBuffer(240);
	buf.append(JOIN_1);
	buf.append(dependentTable);
	buf.append(" d WHERE r.attribute_id = ");
	buf.append(parentID);
	buf.append(" AND d.");
	buf.append(idColumnName);
	buf.append(" = r.resource_id AND r.resource_type = ");
	buf.append(resourceType);
	buf.append(" ORDER BY d.creator, d.name");
	selectStmt = prepareStmt(buf.toString());

	stmtPhase = 3;			// result pending
	try {
		resultSet = selectStmt.executeQuery();
		while (nextDependent()) {
			stmtPhase = 1;		// store pending
			colIndex = 1;
			// The SQL buffer is reused to build each display name.
			buf.setLength(0);
			// For type 99 the creator is still read, to step past that column, but is dropped, so
			// the name stands alone; other types give "creator.name".
			if (resourceType  == 99)
				getString(resultSet);
			else {
				buf.append(getString(resultSet));
				buf.append('.');
			}
			buf.append(getString(resultSet));
			NameList element = new NameList();
			element.nlName = buf.toString();
			// After the two string columns, the third column, resource_id, becomes the element id.
			element.nlID = getInt(resultSet);
			element.nlInfo = resourceType;
			// Appending at the tail keeps the creator and name order of the query.
			if (prev == null)
				head = element;
			else
				prev.nlNext = element;
			prev = element;
		}
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "queryDependents", e);
		stmtType = 0;		// select pending
		sqlError(e);
	}
	// The select is closed after the loop, so selectStmt must be prepared again before reuse.
	closeSelect();

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "queryDependents", head);
	return head;
}

/**
 * Needs prepQueryByAttr first. row supplies the three bound values, then each fetch overwrites it
 * with a result row. Elements are prepended, so the list is in reverse row order, with bit 1 of
 * nlState set for excluded rows.
 */
public NameList getResAttr(ResourceAttribute row)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
		TraceLogger.entry(TResAttr.class.getName(), "getResAttr", "row");

	NameList head = null;
	// get resource ids from a select
	setQueryByAttr(row);
	while (fetch(row)) {
		NameList element = new NameList();
		element.nlID = row.raResourceID;
		if (row.raExclude)
			element.nlState |= 1;		// mark as excluded
		element.nlInfo = row.raResourceType;
		element.nlNext = head;
		head = element;
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "getResAttr", head);
	return head;
}

/**
 * Runs the query on a plain Statement, collecting ids into a prepended linked list and counting
 * them, then fills the array from the end so it keeps query order. For example, rows 4, 7, 9 give
 * the list 9, 7, 4 and numValues 3, so stuff[2]=9, stuff[1]=7, stuff[0]=4. No rows give an empty
 * array.
 */
public int[] getResourceIDs(int attributeID)
	throws GeneralException
{
	LinkedInteger 	head;
	LinkedInteger 	node;
	int				numValues;

	if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "getResourceIDs", "attributeID");

	head = null;
	numValues = 0;

	// get resource ids from a select

	try {
		staticStmt = createStatement();
		resultSet = staticStmt.executeQuery(QUERY_BY_ATTR_ID + attributeID); 
		while (nextResult()) {
			getPhase();
			node = new LinkedInteger();
			node.value = getInt(resultSet);
			node.next = head;
			head = node;
			numValues++;
		}
		closeStaticStmt();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "getResourceIDs", e);
		stmtType = 0;		// select pending
		sqlError(e);
	}

	// store data into an array

	int stuff[] = new int[numValues];
	while (head!=null) 
	{
		stuff[--numValues]=head.value;
		head = head.next;
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "getResourceIDs", stuff);
	
	return stuff;
}

/**
 * Removes every row with the attribute id, whatever the attribute type; this method makes no
 * commit.
 */
public void deleteResourceIDs(int attributeID)
	throws GeneralException
{
	if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "deleteResourceIDs", "attributeID");

	try {
		staticStmt = createStatement();
		staticStmt.executeUpdate(DELETE_BY_ATTR_ID + attributeID);
		closeStaticStmt();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "deleteResourceIDs", e);
		stmtType = 2;		// update statement pending
		sqlError(e);
	}

	if (TraceLogger.enableTrace)
		TraceLogger.exit(TResAttr.class.getName(), "deleteResourceIDs");
}

  // Associate the attribute to the resource objects
	public void setAffectedResources(int alertLogID, int affectedRes[], short resourceType, short attributeType) 
	throws GeneralSQLException  
  {
  	// A second accessor on the same connection does the inserts, so this object's insertStmt is
  	// untouched. prepInsert fixes alertLogID as the attribute id, and each resource gets exclude
  	// false and tpc_server_id -1. A single commit follows, made even when the array is empty. The
  	// helper's insert statement is closed in finally.
  	TResAttr    tresattr = new TResAttr(dbc);
  	try
  	{
    	tresattr.prepInsert(alertLogID, attributeType);
  			
    	for (int i = 0; i < affectedRes.length; i++)  			
    		tresattr.insert(affectedRes[i], resourceType, false); // don't exclude
    			
    		commit();
      
  	}
    finally
    {
    	tresattr.closeInsert();
    }
  }
  
  /**
   * Gets the tab-separated host list for each query, wraps each non-empty list in its own message,
   * and wraps the combined text in ALR0073W. Returns an empty string when neither query finds a
   * host.
   */
  public String getAffectedHosts(int alertLogID) throws GeneralSQLException
  {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertDefinition.class.getName(), "getAffectedHosts", "alertID");

		String result = "";
		StringBuffer listOfHosts = new StringBuffer(100);

		String hostsWithAgent = getAffectedHosts(alertLogID, true);
		String hostsWithoutAnAgent = getAffectedHosts(alertLogID, false);

		// The private helper returns null when no rows match, so the null test is what usually
		// decides this.
		boolean hostWithAgentExist 				= !"".equals(hostsWithAgent) && null != hostsWithAgent;
		if (hostWithAgentExist)
		{
			String TPCagentKey = "ALR0074W";
			String TPCagents = MessageLog.getMessageNoTSBig(TPCagentKey, new Object[] {hostsWithAgent});
			
			// Drops the message id and the character after it; for "ALR0074W" that is the first 9
			// characters.
			TPCagents = TPCagents.substring(TPCagentKey.length() + 1); //remove the message ID
			
			listOfHosts.append("\n"+TPCagents);
		}  
		
		boolean hostWithoutAgentExist 	= !"".equals(hostsWithoutAnAgent) && null != hostsWithoutAnAgent;
		if (hostWithoutAgentExist)
		{
			String SMISAliasKey = "ALR0075W";
			String SMISalias = MessageLog.getMessageNoTSBig(SMISAliasKey, new Object[] {hostsWithoutAnAgent});
			
			SMISalias = SMISalias.substring(SMISAliasKey.length() + 1); //remove the message ID

			listOfHosts.append("\n"+SMISalias);
		}
		
		// The outer message is built only when at least one list was found, each inner part
		// starting with a newline.
		if (hostWithAgentExist || hostWithoutAgentExist)
		{
			result = listOfHosts.toString();
			
			String msgKey = "ALR0073W";
			String affectedHostMsg = MessageLog.getMessageNoTSBig(msgKey, new Object[] {result});
			
			affectedHostMsg = affectedHostMsg.substring(msgKey.length() + 1); //remove the message ID
			result = "\n"+affectedHostMsg;
		}

		TraceLogger.exit(TAlertDefinition.class.getName(), "getAffectedHosts", result);
		
		return result;
     }
  
	/**
	 * agent chooses the host-table query; otherwise the masking-info query runs. Each value is
	 * followed by a tab, so "a" and "b" give "a\tb\t". Returns null when no row was found. The
	 * select and result set are closed in finally.
	 */
	private String getAffectedHosts(int alertLogID, boolean agent)
		throws GeneralSQLException
	{
	
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TAlertDefinition.class.getName(), "getAffectedHosts", "alertID agent");
	
		StringBuffer listOfHosts = new StringBuffer(100);		
		try
		{
			selectStmt = agent ? prepareStmt(SELECT_AFFECTED_HOSTS_WITH_AGENT) :
				 				 prepareStmt(SELECT_AFFECTED_SMIS_ALIAS);
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, alertLogID);
	
			// The phase marker changes to 3 just before the query runs, after binding at phase 0.
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
		
			String host = null;
			while (resultSet.next())
			{
				// get host name
				host = resultSet.getString(1);
				listOfHosts.append(host);
				listOfHosts.append("\t");	// separate hosts by tab
			}
		}
		catch (SQLException sqle)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TAlertDefinition.class.getName(), "getAffectedHosts", sqle);
			stmtType = 0;
			sqlError(sqle);
		}
		finally
		{
			closeSelect();
			closeResultSet();
		}
		
		String hosts = null;
		if (listOfHosts.length() != 0)
			hosts = listOfHosts.toString();

		TraceLogger.exit(TAlertDefinition.class.getName(), "getAffectedHosts", hosts);
		
		return hosts;
	}
	
	/**
	 * gets resource ids and types for a given resource attribute id.
	 * If a filer subsystem is found, only that one is returned.
	 * @param attributeID
	 * @return list of resource id and type pairs
	 * @throws GeneralException
	 */
	public List<int[]> getResourceIDAndType(int attributeID)
	throws GeneralException
{

	if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "getResourceIDAndType", "attributeID");

	// Each row becomes a {resource id, resource type} pair. If a type-78 row passes the subsystem
	// filer check, the list is cleared, that single pair is kept and the scan stops. Example: rows
	// (10,1) and (20,78), where 20 is a filer, give [(20,78)].
	int[] resource = null;
	final List<int[]> entitiesLst = new ArrayList<int[]>();
	try {
		staticStmt = createStatement();
		resultSet = staticStmt.executeQuery(QUERY_BY_ATTR_ID_FOR_TYPE_AND_ID + attributeID); 
		while (nextResult()) {
			resource = new int[2];
			// Both columns are read as strings and parsed to int.
			resource[0] = Integer.parseInt(resultSet.getString(1));
			resource[1] = Integer.parseInt(resultSet.getString(2));
			if(resource[1] == 78 && isFiler(resource[0],(short)78)){
				entitiesLst.clear();
				entitiesLst.add(resource);
				break;
			}
			entitiesLst.add(resource);
		}
		// computers that are NAS filers are reported with the filer type
		for (final int[] resource2 : entitiesLst) {
			// Example: rows (10,1) and (11,1), where only computer 10 is a filer, end as
			// [(10,78),(11,1)].
			if(resource2[1] == 1 && isFiler(resource2[0],(short)1)){
				resource2[1] = 78;
			}
		}
		closeStaticStmt();
	} catch (SQLException e) {
		if (TraceLogger.enableTrace)
            TraceLogger.exception(TResAttr.class.getName(), "getResourceIDAndType", e);
		stmtType = 0;
		sqlError(e);
	}

	return entitiesLst;
}

	private  boolean isFiler(int internalId,short resourceID)
	throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "isFiler", "subsystemID");
		
		int count = 0;
		ResultSet rs = null;
		StringBuffer sqlStatementToExecute = new StringBuffer();
		// The caller's result set was produced by staticStmt, so the field is saved here and
		// restored in finally. The caller's closeStaticStmt then acts on its own statement, not on
		// this check's statement.
		Statement queryStmt = staticStmt;
		try
		{
			staticStmt = createStatement();
			// Type 1 selects the computer_id query and type 78 the subsystem_id query; the id is
			// appended as text.
			switch(resourceID){
			
			case 1:
				sqlStatementToExecute.append(SELECT_IS_FILER_BASED_ON_COMPUTER_ID);
				break;
			case 78:
				sqlStatementToExecute.append(SELECT_IS_FILER_BASED_ON_SUBSYSTEM_ID);
				break;
			}
			rs = staticStmt.executeQuery(sqlStatementToExecute.append(internalId).toString());
            // count(*) returns a single row; any count above 0 makes the resource a filer.
            while (rs.next())
            {
            	stmtPhase = 1;
	            count = rs.getInt(1);
            }
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResAttr.class.getName(), "isFiler", e);
			stmtType = 0;
			sqlError(e);
		}
	    finally
	    {
	    	closeStaticStmt();
	    	closeResultSet(rs);
	    	staticStmt = queryStmt;
	    }

		boolean traceResult = count > 0;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResAttr.class.getName(), "isFiler", traceResult);
		
	    return traceResult;
	}

	/**
	 * is the only resource for the given resource attribute id?
	 * @param attributeID Attribute ID of the resource
	 * @return true if the given resource attribute id is associated to only one resource
	 * @throws GeneralException
	 */
	public boolean isTheOnlyResourceInSchedule(int attributeID)
  	throws GeneralException
  {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResAttr.class.getName(), "isTheOnlyResourceInSchedule", "attributeID");
		
		int count = 0;
		ResultSet rs = null;
		try
		{
			// Counts the rows for the attribute id; the result is true only for exactly 1, so a
			// count of 0 or of 2 or more gives false.
			staticStmt = createStatement();
			rs = staticStmt.executeQuery(SELECT_RESOURCE_ID_FROM_ATTRIBUTE + attributeID);
            while (rs.next())
            {
            	stmtPhase = 1;
	            count = rs.getInt(1);
            }
		}
		catch (SQLException e)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResAttr.class.getName(), "isTheOnlyResourceInSchedule", e);
			stmtType = 0;
			sqlError(e);
		}
	    finally
	    {
	    	closeStaticStmt();
	    	closeResultSet(rs);
	    }

		// Equality with 1, not greater than 0, is what separates the only resource from a shared
		// one.
		boolean traceResult = count == 1;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResAttr.class.getName(), "isTheOnlyResourceInSchedule", traceResult);
		
	  return traceResult;
  }
}
