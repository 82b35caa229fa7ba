package com.syrerio.itsrm.TStorm.repository;

import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This class extends the RepositoryAccess class for the purpose of
 * reading filesystem statistics history data from the repository.
 * It implements the GuiDataProvider interface.
 *
 */

public class RptFsHist extends RepositoryAccess implements GuiDataProvider {

  /** Start time of statistics period requested by GUI. */
  private Timestamp tsStart = new Timestamp(0);
  /** End time of statistics period. */
  private Timestamp tsEnd = new Timestamp(0);

  // Select statement to read data for report
  private final static String SELECT =
      "select filesystem_id, statistic_time, statistic_type, accum_count, " +
      "file_count, capacity, free_space, used_space from t_stat_fs_hist ";

  private static final String FILESYSTEM_COL = "filesystem_id";
  private static final String SELECT_SS_GROUP_ID =
        "select group_id from t_group where name = 'SQL_NAME_DEFAULT_SS_GROUP'";


  /**
   * Class constructor.
   *
   * @param dbc                      DBConnection object.
   */
  public RptFsHist(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptFsHist.class.getName(), "RptFsHist", "dbc");
    tableName = "t_stat_fs_hist";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFsHist.class.getName(), "RptFsHist");
  }

  /**
   * Returns the filesystem history data of the selected filesystems,
   * packed up for the GUI.
   *
   * @return packed history data. Returns null if the current repository
   *   time cannot be read.
   * @exception GeneralException     A recoverable error has occurred.
   */
  public Serializable getReportData(GuiReportReq grr) throws GeneralException {
	  if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptFsHist.class.getName(), "getReportData", "grr");

    // Build statement with the following clauses:
    //   "select" filesystem history columns "from" t_stat_fs_hist
    //   "where statistic_type in " requested history type (and type plus two)
    //   "and product_id = " selected product
    //   if start time specified
    //     "and statistic_time between ? and ?"
    //   "and" selected filesystem list

	  SpaceHistory resultList = null;
	  int totalRows = 0;
	  // Make a buffer
	  StringBuffer buffer = new StringBuffer(1024);
    buffer.append(SELECT);
	  buffer.append(" where statistic_type in ('");
	  buffer.append(grr.histType);
    buffer.append('\'');
	  if (grr.histType != 0) {
      buffer.append(",'");
      buffer.append(grr.histType + 2);
      buffer.append('\'');
	  }
	  buffer.append(')');
    buffer.append(" and product_id = ");
    buffer.append(grr.productCode);
    buffer.append(" and");
    if (grr.startTime > 0) {
      // The trailing "and" is completed by the IN clause appended next, whether or not a time
      // range is given.
      buffer.append(" statistic_time between ? and ? and");
    }
    // Selected filesystem/group list
    SQLUtil.appendInClause(buffer, FILESYSTEM_COL, grr.selectedResources, grr.isResourceInList, false);
    // Now query statement
	  try {
		  selectStmt = prepareStmt(buffer.toString());
      if (grr.startTime > 0) {
        // Binding starts from parameter 1, so the column index is reset before the two timestamps
        // are set.
        stmtPhase = 0;
	      colIndex = 1;
        setTimestamp(selectStmt, grr.startTime, tsStart);
  			setTimestamp(selectStmt, grr.endTime, tsEnd);
		  }
      stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;
			// Process the result buffer
			SpaceHistory sh = new SpaceHistory();
			while(resultSet.next()) {
        colIndex = 1;
				int fsId = getInt(resultSet);
				sh.shLegendID1 = fsId;
				// Filesystem history has no second legend key, so the minimum int marks it as
				// unused.
				sh.shLegendID2 = Integer.MIN_VALUE;
				sh.shStatisticTime = getTimestamp(resultSet);
				byte statType = getByte(resultSet);
				short accumCount = getShort(resultSet);
				sh.shFileCount = getLong(resultSet);
				// Skip rows with a negative file count for subtype 0
				if (grr.histSubtype == 0 && sh.shFileCount < 0) continue;
				long capacity = getLong(resultSet);
				sh.shTotalSize = getLong(resultSet);
				sh.shUsedSize = getLong(resultSet);
				if (statType == 3
				    || statType == 4) {
				  // Zero or negative counts are dropped so the averages below never divide by zero
				  // or flip sign.
				  if (accumCount <= 0) continue;
				  // avg for file count
				  sh.shFileCount /= accumCount;
				  // avg for capacity
				  capacity /= accumCount;
				  // avg for free space
				  sh.shTotalSize /= accumCount;
				  // avg for used size
				  sh.shUsedSize /= accumCount;
					// Statistic time redefined as the current repository time
					try {
						sh.shStatisticTime = SQLUtil.getTimestamp(dbc).getTime();
					}	catch(Exception e) {
						e.printStackTrace();
						if (TraceLogger.enableTrace)
				      TraceLogger.exception(RptFsHist.class.getName(), "getReportData", e);
						// Returning null here skips packing, so any rows already read are
						// discarded.
						return null;
					}
				}
				// Manipulate results for some styles
        if (grr.histSubtype == 2) {
          // Percent free of capacity
          if (sh.shTotalSize > 0 && capacity > 0) sh.shFileCount = (sh.shTotalSize * 100) / capacity;
				} else if (grr.histSubtype == 3) {
          // Used size
          if (grr.productCode == 2) {
				    // For product 2 used space is taken as capacity minus free space rather than
				    // the stored used_space column.
				    sh.shTotalSize = capacity - sh.shTotalSize;
				  } else {
				    sh.shTotalSize = sh.shUsedSize;
				  }
        } else if (grr.histSubtype == 4) {
          // Used size percent
          if (grr.productCode == 2) {
				    sh.shTotalSize = capacity - sh.shTotalSize;
				  } else {
				    sh.shTotalSize = sh.shUsedSize;
				  }
				  // Used percent, e.g. 60 used of 200 capacity gives 30.
				  if (sh.shTotalSize > 0 && capacity > 0) sh.shFileCount = (sh.shTotalSize * 100) / capacity;
        } else if (grr.histSubtype == 5) {
					// Subtype 5 reports raw capacity in the size field.
					sh.shTotalSize = capacity;
        }
				// Add this one to the result list
				sh.shNext = resultList;
				resultList = sh;
				// Create the next one
				sh = new SpaceHistory();
				totalRows++;
			}
			closeSelect();	// close the cursor
		} catch (SQLException e) {
		  if (TraceLogger.enableTrace)
        TraceLogger.exception(RptFsHist.class.getName(), "getReportData", e);
		  stmtType = 0;
			sqlError(e);
		}

		// Pack up the results for the GUI
		Serializable traceResult = RptUserSpace.packUpHistory(resultList, totalRows);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFsHist.class.getName(), "getReportData", traceResult);
		return traceResult;
	}


  /**
   * Gets group ID of default storage subsystem group.
   *
   * @return ID of SS group.
   * @exception GeneralException     A recoverable error has occurred.
  */
  public int getSSGroupID() throws GeneralException {
    // The trace calls log this method under the APIFSAccessor class name.
    if (TraceLogger.enableTrace)
      TraceLogger.entry(
          APIFSAccessor.class.getName(), "getSSGroupID", "");
    // -1 is returned when the default group row is absent.
    int id = -1;
    try {
      selectStmt = prepareStmt(SELECT_SS_GROUP_ID);
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
      if (resultSet.next()) {
        stmtPhase = 1;
        colIndex = 1;
        id = getInt(resultSet);
     }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(APIFSAccessor.class.getName(), "getSSGroupID", e);
      stmtType = 0;
      sqlError(e);
    } finally {
      // Result set and statement are closed on every path, including after an SQL error.
      closeResultSet();
      closeSelect();
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(APIFSAccessor.class.getName(), "getSSGroupID", id);
    return id;
  }	// End of getSSGroupID()

}	// End of class RptFsHist
