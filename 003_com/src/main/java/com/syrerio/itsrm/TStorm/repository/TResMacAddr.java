/*
 * Keeps MAC address rows per host in T_RES_MAC_ADDR: save either refreshes the timestamp of an
 * existing host and address pair or adds a new row. Call prepSave before save and prepDelete
 * before delete; closeSave releases the save statements. MacAddr carries one row's values and
 * receives the generated id on insert.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TResMacAddr extends RepositoryAccess
{
  public static final String TABLE_NAME = "T_RES_MAC_ADDR";
  private static final String SELECT = "SELECT MAC_ADDR_ID, HOST_ID, MAC_ADDR, UPDATE_TIMESTAMP FROM T_RES_MAC_ADDR";
  private static final String INSERT = "INSERT INTO T_RES_MAC_ADDR (MAC_ADDR_ID, HOST_ID, MAC_ADDR, UPDATE_TIMESTAMP) VALUES (?, ?, ?, ?)";
  private static final String UPDATE = "UPDATE T_RES_MAC_ADDR SET UPDATE_TIMESTAMP = ? WHERE HOST_ID = ? AND MAC_ADDR = ?";
  private static final String DELETE = "DELETE FROM T_RES_MAC_ADDR WHERE HOST_ID = ?";

  public TResMacAddr(Connection dbc)
  {
    super(dbc);
    tableName = "T_RES_MAC_ADDR";
  }

  public void prepSave()
    throws GeneralException
  {
    insertStmt = prepareStmt("INSERT INTO T_RES_MAC_ADDR (MAC_ADDR_ID, HOST_ID, MAC_ADDR, UPDATE_TIMESTAMP) VALUES (?, ?, ?, ?)");
    updateStmt = prepareStmt("UPDATE T_RES_MAC_ADDR SET UPDATE_TIMESTAMP = ? WHERE HOST_ID = ? AND MAC_ADDR = ?");
  }

  public void prepDelete() throws GeneralException
  {
    deleteStmt = prepareStmt("DELETE FROM T_RES_MAC_ADDR WHERE HOST_ID = ?");
  }

  public void closeSave() throws GeneralException
  {
    closeInsert();
    closeUpdate();
  }

  /**
   * Tries the update first: a nonzero count means the pair already exists, so only its timestamp
   * changes and the method returns false. Otherwise it inserts a row with a new id and returns
   * true. For example, a known address for host 7 gives false and a new address gives true.
   */
  public boolean save(MacAddr m) throws GeneralException
  {
    try {
      if (update(m) != 0) {
        return false;
      }
      return insert(m, false);
    } catch (SQLException e) {
      sqlError(e);
    }return false;
  }

  private int update(MacAddr m)
    throws SQLException
  {
    stmtType = 2;

    stmtPhase = 0;
    colIndex = 1;
    setTimestamp(this.updateStmt, m.probeTime, m.TS);
    setInt(this.updateStmt, m.host_id);
    setString(this.updateStmt, m.mac_addr);

    return executeUpdate(this.updateStmt);
  }

  private boolean insert(MacAddr m, boolean catchDuplicateKeyExceptions)
    throws SQLException
  {
    try
    {
      stmtType = 1;
      stmtPhase = 0;
      colIndex = 1;
      // The new id is written back into m, so the caller can read it after save.
      m.mac_addr_id = AutoIdentifier.getIdentifier(1, 1);
      setInt(insertStmt, m.mac_addr_id);
      setInt(insertStmt, m.host_id);
      setString(insertStmt, m.mac_addr);
      setTimestamp(insertStmt, m.probeTime, m.TS);

      executeUpdate(insertStmt);
      return true;
    } catch (SQLException e) {
      // Duplicate keys are logged and swallowed only when the flag is set; save passes false, so
      // every SQLException reaches save's sqlError call.
      if ((catchDuplicateKeyExceptions) && (SQLUtil.isDuplicateKeyViolation(e))) {
        Object[] args = { new Integer(m.mac_addr_id), new Integer(m.host_id), m.mac_addr };
        MessageLog.logException("STS0171E", e, args);
        e.printStackTrace(MessageLog.getThreadLog());
        return false;
      }
      throw e;
    }
  }

  /**
   * Removes every row for the host and returns the count; it needs prepDelete first, and
   * SQLException goes straight to the caller.
   */
  public int delete(int host_id)
    throws SQLException
  {
    stmtType = 3;

    stmtPhase = 0;
    colIndex = 1;
    setInt(this.deleteStmt, host_id);
    return executeUpdate(this.deleteStmt);
  }

  public static class MacAddr
  {
    public String mac_addr;
    public int mac_addr_id;
    public int host_id;
    public long probeTime;
    public Timestamp TS;
  }
}
