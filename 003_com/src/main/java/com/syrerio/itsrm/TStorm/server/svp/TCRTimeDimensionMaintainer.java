/*
 * Maintains the TIME_DIMENSION table as a server job. run first deletes rows starting before
 * midnight of the day before the oldest timestamp reported by a database function. It then calls a
 * stored procedure to create new rows, and returns 8 if either step failed, otherwise 0. Each step
 * commits its own work on the shared connection and rolls back on an SQLException.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.VMJobResults;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;

public class TCRTimeDimensionMaintainer
  implements ServerJob
{
  Connection dbc = null;

  public TCRTimeDimensionMaintainer(Connection con) {
    this.dbc = con;
  }

  public int run(VMJobResults job, String[] parms)
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TCRTimeDimensionMaintainer.class.getName(), "run", 
        new String[] { "job", "parms" }, new Object[] { job, parms });
    }
    MessageLog.logMessage("STS1051I"); int ret = 0;

    long startTime = Calendar.getInstance().getTimeInMillis();

    // A result of -1 means the delete step failed; 0 also covers the case where there was no
    // oldest timestamp.
    int recordsDeleted = deleteOldRecords();

    boolean recordsAdded = addNewRecords();

    // A failure in either step gives 8 and the error message, even if the other step succeeded.
    if ((recordsDeleted < 0) || (!recordsAdded)) {
      ret = 8;
      MessageLog.logMessage("STS1053E");
    } else {
      MessageLog.logMessage("STS1052I");
    }
    long endTime = Calendar.getInstance().getTimeInMillis();

    if (TraceLogger.enableTrace) {
      // Duration is in whole seconds, truncated: 2500 ms is traced as 2.
      TraceLogger.traceMessage(3, TCRTimeDimensionMaintainer.class.getName(), "run", 
        "duration = " + (endTime - startTime) / 1000L);
    }
    if (TraceLogger.enableTrace) TraceLogger.exit(TCRTimeDimensionMaintainer.class.getName(), "run", ret);

    return ret;
  }

  private boolean addNewRecords() {
    String method = "addNewRecords";

    String stmtInsert = "call TPC.CREATE_TIME_DIMENSION(?, ?, ?)";
    try
    {
      CallableStatement clbStmtInsert = this.dbc.prepareCall(stmtInsert);

      // Parameters 1 and 2 are bound as SQL NULL of type 12, which is java.sql.Types.VARCHAR.
      clbStmtInsert.setNull(1, 12);
      clbStmtInsert.setNull(2, 12);
      clbStmtInsert.setShort(3, (short)5);

      clbStmtInsert.executeUpdate();
      clbStmtInsert.close();

      // The commit comes right after the call, so this step's result is kept independently of the
      // delete step.
      this.dbc.commit();

      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3, TCRTimeDimensionMaintainer.class.getName(), "addNewRecords", 
          " Successfully executed procedure TPC.CREATE_TIME_DIMENSION");
      }

      return true;
    } catch (SQLException e) {
      TraceLogger.exception(TCRTimeDimensionMaintainer.class.getName(), "addNewRecords", e);

      // A failed rollback is only traced; the method still returns false.
      if (this.dbc != null) {
        try
        {
          this.dbc.rollback();
        } catch (SQLException ex) {
          TraceLogger.exception(TCRTimeDimensionMaintainer.class.getName(), "addNewRecords", ex);
        }
      }

    }

    return false;
  }

  private int deleteOldRecords()
  {
    String method = "deleteOldRecords";

    String query = "values(TPC.GET_OLDEST_TIMESTAMP())";
    String stmtDelete = "delete from TIME_DIMENSION where TIME_RANGE_START < ?";

    Timestamp oldestTimestamp = null;

    // The value stays -1 when an SQLException is caught, which run treats as failure.
    int rowsDeleted = -1;

    try
    {
      PreparedStatement pstmtQuery = this.dbc.prepareStatement(query);
      ResultSet resultSet = pstmtQuery.executeQuery();

      // If the query returns no row or a null value, the timestamp stays null and there is
      // nothing to delete.
      if (resultSet.next()) {
        oldestTimestamp = resultSet.getTimestamp(1);
      }
      resultSet.close();
      pstmtQuery.close();

      // With no timestamp nothing is deleted and nothing needs committing; 0 counts as success in
      // run.
      if (oldestTimestamp == null) {
        return 0;
      }

      // The cutoff becomes midnight of the day before, so rows from that whole earlier day are
      // kept.
      oldestTimestamp = adjustTimestamp(oldestTimestamp);

      PreparedStatement pstmtDelete = this.dbc.prepareStatement(stmtDelete);
      pstmtDelete.setTimestamp(1, oldestTimestamp);
      rowsDeleted = pstmtDelete.executeUpdate();
      pstmtDelete.close();

      this.dbc.commit();

      if (TraceLogger.enableTrace) {
        TraceLogger.traceMessage(3, TCRTimeDimensionMaintainer.class.getName(), "deleteOldRecords", 
          rowsDeleted + " records deleted older then " + oldestTimestamp);
      }

    }
    catch (SQLException e)
    {
      TraceLogger.exception(TCRTimeDimensionMaintainer.class.getName(), "deleteOldRecords", e);

      if (this.dbc != null) {
        try
        {
          this.dbc.rollback();
        } catch (SQLException ex) {
          TraceLogger.exception(TCRTimeDimensionMaintainer.class.getName(), "deleteOldRecords", ex);
        }
      }
    }

    return rowsDeleted;
  }

  /**
   * Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, zeroed in the default time
   * zone. Then DAY_OF_YEAR (6) moves back one day, crossing month or year ends as needed. For
   * example, 14:35:20.500 on some day becomes 00:00:00.000 on the day before.
   */
  protected Timestamp adjustTimestamp(Timestamp input)
  {
    Calendar outputCalendar = Calendar.getInstance();

    outputCalendar.setTimeInMillis(input.getTime());

    outputCalendar.set(11, 0);
    outputCalendar.set(12, 0);
    outputCalendar.set(13, 0);
    outputCalendar.set(14, 0);

    outputCalendar.add(6, -1);

    Timestamp result = new Timestamp(outputCalendar.getTimeInMillis());

    return result;
  }
}
