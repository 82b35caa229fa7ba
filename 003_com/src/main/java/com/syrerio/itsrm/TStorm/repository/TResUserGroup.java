package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Data access for t_res_user_group rows. It looks up or assigns IDs for users and groups, and
 * builds name lists for the GUI and for attribute associations. Statement, result set and column
 * cursor state (selectStmt, insertStmt, resultSet, colIndex) is shared between calls, so one
 * instance runs one query at a time.
 */
public class TResUserGroup extends RepositoryAccess implements NameListQueryable
{
  /**
   * Inserts since the last commit. It is kept across calls to execInsert so the periodic commit
   * counts every insert made by this instance.
   */
  private int insertCount;
  /**
   * Database time taken once at construction. It is written as discovered_time for every row this
   * instance inserts.
   */
  private long currentTime;

  public static final String ID_COLUMN_NAME = "id";

  private static final String FETCH_IDS_BY_NAME = "select id from t_res_user_group "
      + "where group_name = ? and domain_id = ? and computer_id = ? and sid_type = ?";
  private static String fetchIDsByName;

  private static final String FETCH_IDS_BY_GROUP = "select id from t_res_user_group "
      + "where group_id = ?";

  private static final String FETCH_BY_ID = "select group_id, domain_id, computer_id, "
      + "sid_type, group_name from t_res_user_group where id = ?";

  private static final String SELECT_CLAUSE = "SELECT p.id, p.group_id, p.domain_id, "
      + "p.computer_id, p.sid_type, p.group_name";

  private static final String INSERT = "insert into t_res_user_group (group_id, id, "
      + "domain_id, computer_id, sid_type, group_name, discovered_time) values (?,?,?,?,?,?,?)";

  private static final String INSERT_MSSQL = "insert into t_res_user_group (group_id, id, "
      + "domain_id, computer_id, sid_type, group_name, discovered_time, case_mask)"
      + " values (?,?,?,?,?,?,?,?)";

  private static String insertText;

  private static final String SELECT_BY_QUOTA;
  /**
   * Choosing the SQL here fixes the statement text for the whole class. The parameter order set in
   * fetchID and insert must match it: the case mask is always the last parameter.
   */
  static
  {
    fetchIDsByName = FETCH_IDS_BY_NAME;
    // If the database might compare names case insensitively, an extra
    // case_mask column holds the upper/lower case pattern of each name,
    // so that it is set on insert and checked on lookup by name.
    if (SQLUtil.mightBeCaseInsensitive())
    {
      insertText = INSERT_MSSQL;
      fetchIDsByName = fetchIDsByName + " AND case_mask = ?";
    }
    else
    {
      insertText = INSERT;
    }
    // The query is ordered by id, then exclude descending. For any one id, a row with exclude true
    // therefore comes before its rows with exclude false, and fetchQueryByQuota depends on that
    // order to drop excluded ids.
    SELECT_BY_QUOTA = "select distinct u.id, a.exclude from " + "t_res_user_group u, t_res_attribute a"
        + " where a.attribute_id = ? and ( " + "(a.resource_type = " + Short.toString((short) 9)
        + " " + " and " + "u.id = a.resource_id) or" + " (a.resource_type = "
        + Short.toString((short) 8) + " " + " and " + "u.group_id = a.resource_id)" + " or"
        + " a.resource_type = " + Short.toString((short) 19) + ") order by 1, 2 desc";
  }

  /**
   * Constructor.
   * 
   * @param dbc
   *          the DB connection.
   */
  public TResUserGroup(Connection dbc)
  {
    super(dbc);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "TResUserGroup", "dbc");
    }

    try
    {
      // If the timestamp cannot be read, the constructor returns early. tableName then stays unset
      // and currentTime stays 0.
      currentTime = SQLUtil.getTimestamp(dbc).getTime();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "TResUserGroup", e);
      }
      return;
    }
    tableName = "t_res_user_group";

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "TResUserGroup");
    }
  }

  /**
   * For an entire list of users or groups, fetch their IDs. If they are not
   * known, then add them to the DB and collect the assigned IDs. When this
   * method returns, the user/group list will have been updated with the users'
   * assigned IDs.
   * 
   * @param ugList
   *          the list.
   * @throws GeneralException
   *           if an error occurs.
   */

  public void getIDs(UserOrGroup ugList) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "getIDs", "ugList");
    }

    if (ugList == null)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TResUserGroup.class.getName(), "getIDs");
      }
      return;
    }

    UserOrGroup ug;
    int identifier;
    int identifierCount;
    String phase;
    boolean insertStatus;

    updateStmt = null;
    ug = null;
    identifierCount = 0;
    phase = "<select>";
    // This is decided from the head of the list only and applies to every entry in it.
    boolean updateFullName = (ugList.ugDomain != null) || (ugList.ugComputerID > 0);

    try
    {
      // First pass: look each entry up by name. Entries not found keep their incoming ugID, and
      // the second pass treats only -1 as needing a new ID.
      prepQueryByName();

      for (ug = ugList; ug != null; ug = ug.ugNext)
      {
        // A null domain is stored as -1, so the lookup and the inserted row agree on the same
        // domain_id.
        ug.ugDomainID = ((ug.ugDomain == null) ? -1 : (ug.ugDomain.domID));
        if (!fetchID(ug, updateFullName))
        {
          identifierCount++;
        }
      }

      if (identifierCount > 0)
      {
        phase = "<insert>";
        // Reserve one block of identifiers for all misses at once. For example, 3 misses reserve 3
        // consecutive values, handed out in list order.
        identifier = getIdentifier(1, identifierCount, dbc);
        prepInsert();
        // The list may name the same user or group more than once. Names inserted earlier in this
        // pass are refetched, so later copies take the stored ID instead of a second insert.
        HashSet<String> updatedUsers = new HashSet<String>();

        for (ug = ugList; ug != null; ug = ug.ugNext)
        {
          if (updatedUsers.contains(ug.fullyQualifiedName()))
          {
            fetchID(ug, updateFullName);
          }
          if (ug.ugID == -1)
          {
            ug.ugID = identifier++;
            insertStatus = insert(ug);

            // A false insert means a duplicate key, for example a row written by another
            // connection since the first pass. The existing ID is then read back. Only if that
            // also finds nothing does the whole call fail.
            if (!insertStatus && !fetchID(ug, false))
            {
              if (TraceLogger.enableTrace)
              {
                TraceLogger.exit(TResUserGroup.class.getName(), "getIDs");
              }
              throw new SQLException();
            }

            updatedUsers.add(ug.fullyQualifiedName());
          }
        }

        updatedUsers.clear();
      }

      // Commits whatever the periodic commits in execInsert have not already committed.
      dbc.commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "getIDs", e);
      }
      cleanup();
      // The error message names the phase and the entry being handled when the failure happened.
      Object[] args = { phase, "user/group", ug == null ? "<null>" : ug.ugName };
      String errorMsg = SQLUtil.getSQLExceptionMsg("STS0017E", e, args);
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TResUserGroup.class.getName(), "getIDs");
      }
      throw new GeneralException(errorMsg);
    }
    finally
    {
      // Statements are closed on both success and failure. cleanup() runs only on failure.
      closeSelect();
      closeInsert();
      closeUpdate();
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "getIDs");
    }
  }

  /**
   * Prepare to query for the members of an associated group.
   * 
   * @param quotaID
   *          the association that the resource(s) belongs to.
   * @throws GeneralException
   *           if an error occurs.
   */

  public void prepQueryByQuota(int quotaID) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "prepQueryByQuota", "quotaID");
    }

    selectStmt = prepareStmt(SELECT_BY_QUOTA);
    execSelectByID(quotaID);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "prepQueryByQuota");
    }
  }

  /**
   * Fetch the next member of an associated group.
   * 
   * @param element
   *          an element to contain the details.
   * @return true, if more things remain to be fetched.
   * @throws GeneralException
   *           if an error occurs.
   */

  public boolean fetchQueryByQuota(NameList element) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "fetchQueryByQuota", "element");
    }

    boolean status;
    boolean deleted;
    int excludedID;

    excludedID = -1;

    // Skips rows until it reaches an id that has not been marked excluded. Because rows come
    // ordered by id with exclude true first, remembering only the last excluded id is enough. For
    // rows (5,true),(5,false),(6,false), only 6 is returned.
    do
    {
      status = nextResult();

      if (!status)
      {
        // The end of the result set closes the statement. The next quota query must call
        // prepQueryByQuota again.
        closeSelect();
        break;
      }

      try
      {
        colIndex = 1;
        element.nlID = getInt(resultSet);
        deleted = getBoolean(resultSet);

        if (deleted)
        {
          excludedID = element.nlID;
          continue;
        }

        if (element.nlID != excludedID)
        {
          break;
        }
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(TResUserGroup.class.getName(), "fetchQueryByQuota", e);
        }
        stmtType = 0;
        sqlError(e);
      }
    }
    while (true);

    boolean traceResult = status;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "fetchQueryByQuota", traceResult);
    }

    return traceResult;
  }

  /**
   * Execute the prepared select statement with the given ID as parameter.
   * 
   * @param id
   *          the ID.
   * @throws GeneralException
   *           if an error occurs.
   */

  protected void execSelectByID(int id) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "execSelectByID", "id");
    }

    try
    {
      // stmtPhase records how far the statement got. sqlError reads it when reporting a failure.
      stmtPhase = 0;
      colIndex = 1;

      setInt(selectStmt, id);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "execSelectByID", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    stmtPhase = 1;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "execSelectByID");
    }
  }

  /**
   * Append the start of a name list query, up to the ID column of the WHERE
   * clause.
   * 
   * @param buf
   *          the buffer to append the SQL to.
   */

  private void getSQLForNameList(StringBuffer buf)
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "getSQLForNameList", "buf");
    }

    // The text ends with the ID column and a space, so callers must append the comparison, such as
    // "> 0" or "IN (...)".
    buf.append(getSelectClause());
    buf.append(" FROM ");
    buf.append(tableName);
    buf.append(" p WHERE p.");
    buf.append(getIDColumnName());
    buf.append(' ');

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "getSQLForNameList");
    }
  }

  protected String getSelectClause()
  {
    return SELECT_CLAUSE;
  }

  protected String getIDColumnName()
  {
    return ID_COLUMN_NAME;
  }

  /**
   * The parameters are name, domain, computer, type, plus the case mask when the database might be
   * case insensitive. fetchID binds them in that order.
   */
  protected void prepQueryByName() throws SQLException
  {
    selectStmt = dbc.prepareStatement(fetchIDsByName);
  }

  /**
   * Update a user/group that was found in the DB. Does nothing here.
   * 
   * @param ug
   *          the user/group.
   * @throws SQLException
   *           if an error occurs.
   * @throws GeneralException
   *           if an error occurs.
   */

  protected void possiblyUpdate(UserOrGroup ug) throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "possiblyUpdate", "ug");
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "possiblyUpdate");
    }
  }

  /**
   * Fetch the ID for a single user/group by name, domain, computer and type.
   * If found and alsoUpdate is true, possiblyUpdate() is called.
   * 
   * @param ug
   *          the user/group. This will have its ugID set.
   * @param alsoUpdate
   *          whether to call possiblyUpdate() for a found user/group.
   * @return true, if found in DB, or false otherwise.
   * @throws SQLException
   *           if an error occurs.
   * @throws GeneralException
   *           if an error occurs.
   */

  private boolean fetchID(UserOrGroup ug, boolean alsoUpdate) throws SQLException, GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "fetchID", "ug, alsoUpdate");
    }

    boolean result;

    // Bind order must match fetchIDsByName; colIndex advances with each set call.
    colIndex = 1;
    String ugName = ug.ugName;

    setString(selectStmt, ugName);
    setInt(selectStmt, ug.ugDomainID);
    setInt(selectStmt, ug.ugComputerID);
    setShort(selectStmt, ug.ugType);
    if (SQLUtil.mightBeCaseInsensitive())
    {
      // Without the mask check, a case-insensitive comparison could match a name that differs only
      // in case.
      SQLUtil.setBytes(selectStmt, colIndex++, SQLUtil.makeCaseBitmask(ugName));
    }
    resultSet = selectStmt.executeQuery();
    result = nextResult();

    if (result)
    {
      colIndex = 1;
      ug.ugID = getInt(resultSet);

      if (alsoUpdate)
      {
        possiblyUpdate(ug);
      }
    }

    // Only the result set is closed, so the prepared statement can be reused for the next entry.
    closeResultSet();
    boolean traceResult = result;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "fetchID", traceResult);
    }

    return traceResult;
  }

  /**
   * Common code to handle the rest of the name list query.
   * 
   * @param unqualified
   *          true to return plain names without duplicates.
   * @param objectType
   *          the object type to put in each element.
   * @param hasExclude
   *          whether the query returns an exclude column.
   * @return the list, or null if no list was fetched.
   * @throws GeneralException
   *           if an error occurs.
   */

  private NameList doRest(boolean unqualified, short objectType, boolean hasExclude) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "doRest", "unqualified, objectType, hasExclude");
    }

    TResComputer compAccessor = null;
    TResDomain domainAccessor = null;
    Domain domain = null;
    UserOrGroup row = new UserOrGroup();
    NameList head = null;
    NameList prev = null;
    NameList element;
    boolean erroredOut = false;
    // The phase is set before executeQuery, so a failure there is reported as an execute error.
    stmtPhase = 3;

    try
    {
      resultSet = selectStmt.executeQuery();
      stmtPhase = 1;

      while (nextResult())
      {
        element = new NameList();
        element.nlInfo = objectType;
        colIndex = 1;
        element.nlID = getInt(resultSet);
        // The id has already been read, so fetch starts at group_id. The exclude column, when
        // present, follows group_name and is read after it.
        fetch(row);
        element.nlID2 = row.ugType;
        element.nlID3 = row.ugGroupID;
        element.nlName = row.ugName;

        if (hasExclude)
        {
          if (getBoolean(resultSet)) element.nlState = 1;
        }

        // Add distinguishing information to the name, depending on what object
        // it affects.

        if (unqualified)
        {
          // Only names are returned, so skip consecutive duplicates.

          if (prev != null && prev.nlName.equals(element.nlName)) continue;
        }
        else if (row.ugDomainID > 0)
        {
          // Domain and computer accessors are created on the first row that needs them and reused
          // for later rows. The finally block closes them.
          if (domainAccessor == null)
          {
            domain = new Domain();
            domainAccessor = new TResDomain(dbc);
            domainAccessor.prepFetchByID();
          }

          domain.domID = row.ugDomainID;
          domainAccessor.fetchByID(domain);
          // A name is qualified by domain when it has one, otherwise by computer. With neither, it
          // is left plain.
          element.nlName = element.nlName + " @ " + domain.domName;
        }
        else if (row.ugComputerID > 0)
        {
          if (compAccessor == null)
          {
            compAccessor = new TResComputer(dbc);
            compAccessor.prepSelectName();
          }

          element.nlName = element.nlName + " @ " + compAccessor.fetchName(row.ugComputerID);
        }

        if (prev != null)
        {
          prev.nlNext = element;
        }
        else
        {
          head = element;
        }

        prev = element;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "doRest", e);
      }
      erroredOut = true;
      stmtType = 0;
      sqlError(e);
    }
    finally
    {
      if (compAccessor != null)
      {
        try
        {
          compAccessor.closeSelect();
        }
        catch (GeneralException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(TResUserGroup.class.getName(), "doRest", e);
          }
        }
      }

      if (domainAccessor != null)
      {
        try
        {
          domainAccessor.closeSelect();
        }
        catch (GeneralException e)
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(TResUserGroup.class.getName(), "doRest", e);
          }
        }
      }

      // After an error the select is not closed here; sqlError handles the failed statement.
      if (!erroredOut)
      {
        closeSelect();
      }
    }

    NameList traceResult = head;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "doRest", traceResult);
    }

    return traceResult;
  }

  /**
   * Get the users defined in the local DB. The list will be ordered by name.
   * 
   * @param req
   *          the GUI request.
   * @return the requested list of resources.
   * @throws GeneralException
   *           if an error occurs.
   */

  public NameList selectNames(GuiListReq req) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "selectNames", "req");
    }

    StringBuffer buf = new StringBuffer(250);
    short objectType;

    getSQLForNameList(buf);
    // Only rows with a positive id are listed.
    buf.append("> 0");

    // Request 64 lists all types. Request 63 keeps only sid_type 10 and 11, and any other request
    // excludes those two types and is also used as the object type.
    if (req.listRequested == 64)
    {
      objectType = 7;
    }
    else if (req.listRequested == 63)
    {
      objectType = 7;
      buf.append(" AND (sid_type = ");
      buf.append(10);
      buf.append(" OR sid_type = ");
      buf.append(11);
      buf.append(")");
    }
    else
    {
      objectType = (short) req.listRequested;
      buf.append(" AND sid_type <> ");
      buf.append(10);
      buf.append(" AND sid_type <> ");
      buf.append(11);
    }

    if (req.groupID > 0)
    {
      buf.append(" AND group_id = ");
      buf.append(Integer.toString(req.groupID));
    }

    // Column 6 is p.group_name. doRest's duplicate skipping depends on this ordering.
    buf.append(" ORDER BY 6");

    selectStmt = prepareStmt(buf.toString());
    buf = null;
    // A non-zero qualifier asks for plain names with consecutive duplicates removed.
    NameList traceResult = doRest(req.qualifier != 0, objectType, false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "selectNames", traceResult);
    }

    return traceResult;
  }

  /**
   * Get the names of the users specified by the given list of IDs.
   * 
   * @param iterator
   *          provides access to the list of IDs.
   * @return the requested list of resources.
   * @throws GeneralException
   *           if an error occurs.
   */

  public NameList selectNames(Iterator iterator) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "selectNames", "iterator");
    }

    StringBuffer buf = new StringBuffer(300);

    getSQLForNameList(buf);
    buf.append("IN (");
    boolean needComma = false;

    while (iterator.hasNext())
    {
      if (needComma) buf.append(", ");

      needComma = true;

      // Each element must be a MutableInteger; anything else raises ClassCastException.
      MutableInteger obj = (MutableInteger) iterator.next();
      buf.append(Integer.toString(obj.value));
    }

    buf.append(")");
    selectStmt = prepareStmt(buf.toString());
    buf = null;
    NameList traceResult = doRest(false, (short) 9, false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "selectNames", traceResult);
    }

    return traceResult;
  }

  /**
   * Fetch the users owned by the given parent resource.
   * 
   * @param parentID
   *          the ID of the owner.
   * @param resourceType
   *          the type of owner.
   * @return the requested users.
   * @throws GeneralException
   *           if an error occurs.
   */

  protected NameList queryDependents(int parentID, short resourceType) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "queryDependents", "parentID, resourceType");
    }

    StringBuffer buf = new StringBuffer(300);
    buf.append(getSelectClause());
    buf.append(", a.exclude FROM ");
    buf.append(tableName);
    buf.append(" p, t_res_attribute a WHERE a.attribute_id = ");
    buf.append(Integer.toString(parentID));
    buf.append(" AND a.resource_type = ");
    buf.append(Short.toString(resourceType));
    buf.append(" AND p.");
    buf.append(getIDColumnName());
    // Column 6 is group_name, and a.exclude is the seventh column that doRest reads when
    // hasExclude is true.
    buf.append(" = a.resource_id ORDER BY 6");
    selectStmt = prepareStmt(buf.toString());
    buf = null;
    NameList traceResult = doRest(false, resourceType, true);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "queryDependents", traceResult);
    }

    return traceResult;
  }

  /**
   * Fetch the users associated with the given parent.
   * 
   * @param parentID
   *          the parent object ID.
   * @return the name list, or null if no names exist.
   * @throws GeneralException
   *           if an error occurs.
   */

  public NameList queryDependents(int parentID) throws GeneralException
  {
    return queryDependents(parentID, (short) 9);
  }

  /**
   * Prepare to insert user definitions.
   * 
   * @throws SQLException
   *           if an error occurs.
   */

  protected void prepInsert() throws SQLException
  {
    insertStmt = dbc.prepareStatement(insertText);
  }

  /**
   * Add a user to the DB.
   * 
   * @param ug
   *          the user definition.
   * @return true, if the user was inserted successfully.
   * @throws SQLException
   *           if an error occurs.
   */

  private boolean insert(UserOrGroup ug) throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "insert", "ug");
    }

    setGroupID(ug);

    colIndex = 1;
    // Bind order must match the insert column list: group_id, id, domain_id, computer_id,
    // sid_type, group_name, then discovered_time and, if used, case_mask.
    String ugName = setInsertParms(ug);

    setTimestamp(insertStmt, currentTime);
    if (SQLUtil.mightBeCaseInsensitive())
    {
      SQLUtil.setBytes(insertStmt, colIndex++, SQLUtil.makeCaseBitmask(ugName));
    }
    boolean traceResult = execInsert();

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "insert", traceResult);
    }

    return traceResult;
  }

  /**
   * Set the group ID of the user to the correct value.
   * 
   * @param ug
   *          the user.
   */

  protected void setGroupID(UserOrGroup ug)
  {
    // Every inserted row gets group ID 2 unless a subclass overrides this.
    ug.ugGroupID = 2;
  }

  /**
   * Set the parameters for the insert statement.
   * 
   * @param ug
   *          the user to get the information from.
   * @return the user's name.
   * @throws SQLException
   *           if an error occurs.
   */

  protected String setInsertParms(UserOrGroup ug) throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "setInsertParms", "ug");
    }

    setInt(insertStmt, ug.ugGroupID);
    setInt(insertStmt, ug.ugID);
    setInt(insertStmt, ug.ugDomainID);
    setInt(insertStmt, ug.ugComputerID);
    setShort(insertStmt, ug.ugType);
    String ugName = ug.ugName;
    setString(insertStmt, ugName);

    String traceResult = ugName;
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "setInsertParms", traceResult);
    }
    return traceResult;
  }

  /**
   * Execute the insert statement.
   * 
   * @return true, if the insert was successful, false on a duplicate key.
   * @throws SQLException
   *           if an error occurs.
   */

  private boolean execInsert() throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "execInsert", "");
    }

    try
    {
      insertStmt.execute();

      // Commits after every 11th successful insert, then resets the count. For example, 25 inserts
      // commit after the 11th and the 22nd, and the remaining 3 wait for the caller's commit.
      if (++insertCount > 10)
      {
        dbc.commit();
        insertCount = 0;
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "execInsert", e);
      }
      // Only a duplicate key is turned into a false return; any other SQL error is rethrown.
      if (!SQLUtil.isDuplicateKeyViolation(e))
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(TResUserGroup.class.getName(), "execInsert");
        }
        throw e;
      }

      boolean traceResult = false;

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(TResUserGroup.class.getName(), "execInsert", traceResult);
      }

      return traceResult;
    }
    boolean traceResult = true;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "execInsert", traceResult);
    }

    return traceResult;
  }

  /**
   * Prepare to query for a list of users all belonging to the same group.
   * 
   * @throws GeneralException
   *           if an error occurs setting up.
   */

  public void prepQueryByGroup() throws GeneralException
  {
    selectStmt = prepareStmt(FETCH_IDS_BY_GROUP);
  }

  /**
   * Prepare to query for user information.
   * 
   * @throws GeneralException
   *           if an error occurs setting up.
   */

  public void prepQueryByID() throws GeneralException
  {
    selectStmt = prepareStmt(FETCH_BY_ID);
  }

  /**
   * Fetch info about the user with the given ID, using the previously
   * prepared select statement.
   * 
   * @param id
   *          the ID.
   * @return the user, or null if not found.
   * @throws GeneralException
   *           if an error occurs fetching the user.
   */

  public UserOrGroup getByID(int id) throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "getByID", "id");
    }

    UserOrGroup ug = null;

    // Needs prepQueryByID to have been called first; the statement takes a single id parameter.
    execSelectByID(id);

    try
    {
      if (nextResult())
      {
        // FETCH_BY_ID does not select id, so reading starts at group_id, and the id is set from
        // the argument.
        colIndex = 1;
        ug = new UserOrGroup();
        ug.ugID = id;
        fetch(ug);
      }

      // The result set is closed but the statement stays prepared for further getByID calls.
      closeResultSet();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(TResUserGroup.class.getName(), "getByID", e);
      }
      stmtType = 0;
      sqlError(e);
    }

    UserOrGroup traceResult = ug;

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "getByID", traceResult);
    }

    return traceResult;
  }

  /**
   * Fetch methods must not call resultSet.next() - it is up to the caller to do
   * that.
   */

  protected final void fetchCommon(UserOrGroup ug) throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(TResUserGroup.class.getName(), "fetchCommon", "ug");
    }

    ug.ugGroupID = getInt(resultSet);
    ug.ugDomainID = getInt(resultSet);
    ug.ugComputerID = getInt(resultSet);
    ug.ugType = getShort(resultSet);
    ug.ugName = getString(resultSet);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(TResUserGroup.class.getName(), "fetchCommon");
    }
  }

  /**
   * Fetch the user information from the result set.
   * 
   * @param ug
   *          the user definition to fill in.
   * @throws SQLException
   *           if an error occurs.
   */

  protected void fetch(UserOrGroup ug) throws SQLException
  {
    // Subclasses can override this to read more columns after the common ones.
    fetchCommon(ug);
  }
}
