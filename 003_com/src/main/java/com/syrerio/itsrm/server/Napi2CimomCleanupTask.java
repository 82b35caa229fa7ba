/*
 * Finds the database rows that link NAPI-type storage subsystems to their CIM namespaces and
 * registered CIMOMs, and deletes them. `execute` first loads the candidate rows through `get`, and
 * `Napi2CimomList` filters them into three sets of ids. It then runs three id-list deletes in a
 * fixed order, and the first one that reports too few rows stops the ones after it. The loaded
 * list is kept in a field for the length of one synchronized `execute` call, so each delete step
 * reads the ids from the same query result.
 */
package com.syrerio.itsrm.server;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/** This class is responsible for identifying all the NAPI2-related rows in the
 * database for deletion, and deleting those rows.
 */
public class Napi2CimomCleanupTask
{
  /**
   * Joins the link, subsystem, namespace and registered-CIMOM tables so that each result row
   * carries every column `Napi2CimomList.addIt` reads. Only subsystems whose `os_type` is in the
   * `NAPI_TYPES` text appended below are returned, and rows come back grouped by `os_type`.
   */
  static final String sqlGetNapi2Cimom = new StringBuffer
    ("")
    .append("select ss.os_type, c2s.subsystem_id, c2n.cim_namespace_id, ")
    .append("cc.reg_cimom_id, ss.ip_address, cc.service_url")
    .append(" from t_res_cimkey_subsystem c2s, t_res_storage_subsystem ss,")
    .append(" t_res_cimom2namespace c2n, t_res_registered_cimom cc")
    .append(" where c2s.subsystem_id = ss.subsystem_id")
    .append(" and c2s.cim_namespace_id = c2n.cim_namespace_id")
    .append(" and c2n.cimom_id = cc.reg_cimom_id")
    .append(" and ss.os_type in ")
      .append(NAPIUpgradeLogUpdater.NAPI_TYPES)
    .append(" order by ss.os_type")
    .toString();

  /**
   * Each delete prefix ends in "in " and becomes a full statement only once the output of
   * `enclose`, such as "(4,7,9)", is appended to it.
   */
  static final String sqlDeleteCimkeySubsystem = new StringBuffer()
    .append("delete from t_res_cimkey_subsystem")
    .append(" where subsystem_id in ")
    .toString()
  ;

  static final String sqlDeleteCimom2Namespace = new StringBuffer()
    .append("delete from t_res_cimom2namespace")
    .append(" where cim_namespace_id in ")
    .toString()
  ;

  static final String sqlDeleteRegisteredCimom = new StringBuffer()
    .append("delete from t_res_registered_cimom")
    .append(" where reg_cimom_id in ")
    .toString()
  ;


  /**
   * Replaced at the start of each `execute` and read by the three delete methods, so those methods
   * are only meaningful after `get` has filled it.
   */
  private Napi2CimomList napi2CimomList;

  /** Retrieves, from the database, all the NAPI2-related rows
   * that potentially qualify for deletion.
   */
  static Napi2CimomList get(DBConnection dbConnection)
    throws
    SQLException
  {
    Napi2CimomList napi2CimomList = new Napi2CimomList();
    DBPreparedStatement ps = dbConnection.prepareStatement(sqlGetNapi2Cimom);
    try
    {
      DBResultSet rs = ps.executeQuery();
      // Every row goes through `addIt`, which applies the filters, so the list may hold fewer rows
      // than the query returned.
      while (rs.next())
        napi2CimomList.addIt(rs);
      return napi2CimomList;
    }
    finally
    {
      if (ps != null)
        ps.close();
    }
  }

  /** Executes the task, i.e. deletes all the NAPI2-related
   * cimom-related rows that qualify for deletion.
   * @return true if nothing had to be deleted or all deletions
   * removed the expected number of rows.
   */
  public synchronized boolean execute(DBConnection dbConnection)
    throws
    SQLException
  {
    boolean ret = false;
    try
    {
      napi2CimomList = get(dbConnection);
      NAPIUpgradeLogUpdater.logMessage
        ("Napi2CimomCleanupTask.execute ", napi2CimomList);
      // An empty candidate list counts as success, and no delete is issued.
      if (!napi2CimomList.isEmpty())
      {
        // The `&&` chain short-circuits, so if the subsystem step returns false, neither the
        // namespace nor the CIMOM delete runs.
        ret =
          deleteCimkeySubsystem(dbConnection) &&
          deleteCimom2Namespace(dbConnection) &&
          deleteCimom(dbConnection);
      }
      else
      {
        ret = true;
      }
      return ret;
    }
    finally
    {
    }
  }

  private boolean deleteCimkeySubsystem(DBConnection dbConnection)
    throws
    SQLException
  {
    boolean ret = true;
    Set<Integer> subsystemIds = napi2CimomList.getSubsystemIds();
    if (!subsystemIds.isEmpty())
    {
      DBPreparedStatement ps = null;
      try
      {
        // The ids come from a set, so no id appears twice in the list, and the method only reaches
        // this line with at least one id, which keeps the list from being "()".
        String sql = sqlDeleteCimkeySubsystem + enclose(subsystemIds);
        NAPIUpgradeLogUpdater.logMessage
          ("deleteCimKeySubsystem ", "sql = " + sql);
        ps = dbConnection.prepareStatement(sql);
        int rows = ps.executeUpdate();
        NAPIUpgradeLogUpdater.logMessage
          ("deleteCimKeySubsystem ", rows + " rows were deleted.");
        // One subsystem id can have several link rows, so with ids {4,7} a delete of 3 rows passes
        // (3 >= 2) but a delete of 1 row fails.
        ret = rows >= subsystemIds.size();
      }
      finally
      {
        if (ps != null)
          ps.close();
      }
    }
    else
    {
      NAPIUpgradeLogUpdater.logMessage
        ("deleteCimkeySubsystem ", "nothing to delete.");
    }
    return ret;
  }

  private boolean deleteCimom2Namespace(DBConnection dbConnection)
    throws
    SQLException
  {
    boolean ret = true;
    Set<Integer> cimNamespaceIds = napi2CimomList.getCimNamespaceIds();
    if (!cimNamespaceIds.isEmpty())
    {
      String sql = sqlDeleteCimom2Namespace + enclose(cimNamespaceIds);
      NAPIUpgradeLogUpdater.logMessage
        ("deleteCimom2Namespace ", "sql = " + sql);
      DBPreparedStatement ps = null;
      try
      {
        ps = dbConnection.prepareStatement(sql);
        int rows = ps.executeUpdate();
        NAPIUpgradeLogUpdater.logMessage
          ("deleteCimom2Namespace ", rows + " rows were deleted.");
        // As in the subsystem step, one namespace id can have several link rows, so deleting more
        // rows than there are ids still counts as success.
        ret = rows >= cimNamespaceIds.size();
      }
      finally
      {
        if (ps != null)
          ps.close();
      }
    }
    else
    {
      NAPIUpgradeLogUpdater.logMessage
        ("deleteCimom2Namespace ", "nothing to delete.");
    }
    return ret;
  }

  private boolean deleteCimom(DBConnection dbConnection)
    throws
    SQLException
  {
    boolean ret = true;
    Set<Integer> regCimomIds = napi2CimomList.getRegCimomIds();
    if (!regCimomIds.isEmpty())
    {
      DBPreparedStatement ps = null;
      try
      {
        String sql = sqlDeleteRegisteredCimom + enclose(regCimomIds);
        NAPIUpgradeLogUpdater.logMessage
          ("deleteCimom ", "sql = " + sql);
        ps = dbConnection.prepareStatement(sql);
        int rows = ps.executeUpdate();
        NAPIUpgradeLogUpdater.logMessage
          ("deleteCimom ", rows + " rows were deleted.");
        // Unlike the two steps before it, this check needs an exact match, so with ids {2,5},
        // deleting 1 row or 3 rows both return false.
        ret = rows == regCimomIds.size();
      }
      finally
      {
        if (ps != null)
          ps.close();
      }
    }
    else
    {
      NAPIUpgradeLogUpdater.logMessage
        ("deleteCimom ", "nothing to delete.");
    }
    return ret;
  }

  /** @param cc a set of numbers of some type.
   * @return the "(number,number,...)" notation of the same set.
   */
  static String enclose(Collection<?> cc)
  {
    // Each element is turned into text with `toString`, so the result holds whatever the element
    // type prints, with nothing quoted.
    List<String> strings = new ArrayList<String>(cc.size());
    for (Object o : cc)
      strings.add(o.toString());
    return '(' + concat(strings) + ')';
  } // enclose

  static String concat(List<String> strings)
  {
    StringBuilder sb = new StringBuilder();
    int length = strings.size();
    int i;
    // The loop puts a comma after every element except the last. For ["4","7","9"], i runs 0 and 1
    // and appends "4,7,", then leaves i at 2.
    for (i = 0; i < length - 1; i++)
    {
      sb.append(strings.get(i));
      sb.append(',');
    }
    // This appends the last element, or nothing when the list is empty (length 0 leaves i at 0, so
    // 0 < 0 is false and the result is "").
    if (i < length)
      sb.append(strings.get(i));
    return sb.toString();
  }

}
