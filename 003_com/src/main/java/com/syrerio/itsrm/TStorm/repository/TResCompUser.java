/*
 * Maps rows of the t_res_comp_user table to and from UserOrGroup objects by supplying
 * user-specific SQL, the ID column name and parameter binding to the inherited TResUserGroup
 * logic. A static initializer chooses the insert text and the by-name lookup once per class load,
 * based on SQLUtil.mightBeCaseInsensitive(). Inserts and updates both pass the description through
 * ensureShortFullName before binding it, so a stored full name is never empty and never longer
 * than 64 characters. The prep methods all assign the shared selectStmt, so preparing one query
 * replaces whichever was prepared before.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

public class TResCompUser extends TResUserGroup {
  public static final String ID_COLUMN_NAME_U = "user_id";

  private static final int FULL_NAME_LENGTH = 64;

  private static final String FETCH_IDS_BY_NAME =
    "select user_id, full_name from t_res_comp_user where user_name = ? and domain_id = ? and computer_id = ? and sid_type = ?";

  /**
   * Non-final copy so the static initializer can append a case_mask condition, which adds a fifth
   * parameter to the by-name lookup.
   */
  private static String fetchIDsByName = FETCH_IDS_BY_NAME;

  private static final String FETCH_IDS_BY_GROUP = "select user_id from t_res_comp_user "
    + "where group_id = ?";

  private static final String FETCH_BY_ID =
    "select group_id, domain_id, computer_id, sid_type, user_name, full_name from t_res_comp_user "
      + "where user_id = ?";

  private static final String SELECT_CLAUSE_U =
    "SELECT p.user_id, p.group_id, p.domain_id, p.computer_id, p.sid_type, p.user_name, p.full_name";

  private static final String INSERT =
    "insert into t_res_comp_user (group_id, user_id, domain_id, computer_id, sid_type, "
      + "user_name, full_name, discovered_time) values (?,?,?,?,?,?,?,?)";

  /**
   * Same as INSERT plus case_mask, which makes nine parameters instead of eight.
   */
  private static final String INSERT_MSSQL =
    "insert into t_res_comp_user (group_id, user_id, domain_id, computer_id, sid_type, "
      + "user_name, full_name, discovered_time, case_mask) values (?,?,?,?,?,?,?,?,?)";

  // Netware constants
  private static final String WHERE_NETWARE_USER =
    " where domain_id in (" + "select domain_id from t_res_domain where tree_id = ";

  private static final String UPDATE_FULL_NAME =
    "update t_res_comp_user set full_name = ? where user_id = ?";

  private static String insertText;
  static {
    // Decided once when the class loads, so every instance uses the same insert and lookup SQL.
    if (SQLUtil.mightBeCaseInsensitive()) {
      insertText = INSERT_MSSQL;
      fetchIDsByName = fetchIDsByName + " AND case_mask = ?";
    } else {
      insertText = INSERT;
    }
  }

  public TResCompUser(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "TResCompUser", "dbc");
    }
    // Assigned after the superclass constructor runs; deleteNetwareUsers passes this name to
    // delete.
    tableName = "t_res_comp_user";
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "TResCompUser");
    }
  }

  protected String getSelectClause() {
    return SELECT_CLAUSE_U;
  }

  protected String getIDColumnName() {
    return ID_COLUMN_NAME_U;
  }

  protected void prepQueryByName() throws SQLException {
    selectStmt = dbc.prepareStatement(fetchIDsByName);
  }

  protected void prepInsert() throws SQLException {
    insertStmt = dbc.prepareStatement(insertText);
  }

  protected void setGroupID(UserOrGroup ug) {
    // Overwrites any group ID the caller set.
    ug.ugGroupID = 1;
  }

  private static void ensureShortFullName(UserOrGroup ug) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "ensureShortFullName", "ug");
    }
    // A null description counts as length 0 and becomes a single space, and a 70-character one is
    // cut to its first 64; the caller's object is changed in place.
    int length = 0;
    if (ug.ugDescription != null) {
      length = ug.ugDescription.length();
    }
    // Always fill in the full name; truncate it to the column length
    if (length == 0) {
      ug.ugDescription = " ";
    } else if (length > FULL_NAME_LENGTH) {
      ug.ugDescription = ug.ugDescription.substring(0, FULL_NAME_LENGTH);
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "ensureShortFullName");
    }
  }

  protected String setInsertParms(UserOrGroup ug) throws SQLException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "setInsertParms", "ug");
    }
    // The superclass binds the leading parameters and returns the name; the full name is then
    // bound at the next position.
    String ugName = super.setInsertParms(ug);
    ensureShortFullName(ug);
    setString(insertStmt, ug.ugDescription);
    String traceResult = ugName;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "setInsertParms", traceResult);
    }
    return traceResult;
  }

  // Users associated with a user quota are either directly associated,
  // or they belong to a group which is associated. Additionally,
  // every user matches if the quota is associated with all computers.
  private static final String OR = " or";
  /**
   * DISTINCT collapses a user matched by more than one branch with the same exclude value into one
   * row; "order by 1, 2 desc" lists each user's rows by exclude in descending order.
   */
  private static final String SELECT_BY_QUOTA =
    "select distinct u.user_id, a.exclude from t_res_comp_user u, t_res_attribute a "
      + "where a.attribute_id = ? and ( (a.resource_type = " + Short.toString((short) 7)
      + "  and u.user_id = a.resource_id)" + OR + " (a.resource_type = " + Short.toString((short) 6)
      + "  and u.group_id = a.resource_id)" + OR + " a.resource_type = " + Short.toString((short) 19)
      + ") order by 1, 2 desc";

  public void prepQueryByQuota(int quotaID) throws GeneralException {
    selectStmt = prepareStmt(SELECT_BY_QUOTA);
    // The quota ID is bound to the only placeholder, a.attribute_id.
    execSelectByID(quotaID);
  }

  public void prepQueryByGroup() throws GeneralException {
    selectStmt = prepareStmt(FETCH_IDS_BY_GROUP);
  }

  public void prepQueryByID() throws GeneralException {
    selectStmt = prepareStmt(FETCH_BY_ID);
  }

  // Updates the stored full name when it differs from the given one
  protected void possiblyUpdate(UserOrGroup ug) throws SQLException, GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "possiblyUpdate", "ug");
    }

    // Reads the stored full name from the current result row, so resultSet must already be
    // positioned on this user's row.
    String oldDescription = getString(resultSet);

    ensureShortFullName(ug);
    if (Util.stringsEqual(oldDescription, ug.ugDescription)) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResCompUser.class.getName(), "possiblyUpdate");
      }
      return;
    }

    // Prepared on first need and reused for later updates.
    if (updateStmt == null) {
      updateStmt = prepareStmt(UPDATE_FULL_NAME);
    }

    // Resets the binding position so full_name goes to the first placeholder and user_id to the
    // second.
    stmtPhase = 0;
    colIndex = 1;
    setString(updateStmt, ug.ugDescription);
    setInt(updateStmt, ug.ugID);
    executeUpdate(updateStmt);
    // Each changed name is committed on its own, right after its update.
    dbc.commit();
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "possiblyUpdate");
    }
  }

  public NameList queryDependents(int parentID) throws GeneralException {
    // Passes resource type 7, the same value SELECT_BY_QUOTA uses for users matched directly.
    return queryDependents(parentID, (short) 7);
  }

  protected void fetch(UserOrGroup ug) throws SQLException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "fetch", "ug");
    }
    // The common columns are read first; the description comes from the next column in the row.
    fetchCommon(ug);
    // The description is kept in the full_name column
    ug.ugDescription = getString(resultSet);
    // Users of type 11 take their name from the full name
    if (ug.ugType == 11) {
      ug.ugName = ug.ugDescription;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "fetch");
    }
  }

  // Removes all users of the domains belonging to the given LDAP tree.
  public void deleteNetwareUsers(int ldapTreeID) throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResCompUser.class.getName(), "deleteNetwareUsers", "ldapTreeID");
    }
    // For tree ID 5 this builds " where domain_id in (select domain_id from t_res_domain where
    // tree_id = 5)".
    StringBuffer where = new StringBuffer(64);
    where.append(WHERE_NETWARE_USER);
    where.append(ldapTreeID);
    where.append(')');
    delete(tableName, where.toString());
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResCompUser.class.getName(), "deleteNetwareUsers");
    }
  }
}
