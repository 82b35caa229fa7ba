package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.SpaceHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.StormReportHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.guireq.PartitionedReport;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * This class extends the RepositoryAccess class for the purpose of
 * reading file system file type statistics history data from the repository.
 * It implements the PartitionedDataProvider interface and returns the
 * chart report data through the report handler.<p>
 *
 * The results are packed up the same way as for the RptUserSpace target.
 */

public class RptFileTypeHist extends RepositoryAccess implements PartitionedDataProvider {


  public static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems\n5698-SRM\n" +
      "(C)Copyright Acme Systems 2004 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  // For constraining the length of the where clause
  private static final int RESOURCES_PER_QUERY = 300;

  /** Start time of statistics period requested by GUI. */
  private Timestamp tsStart = new Timestamp(0);
  /** End time of statistics period. */
  private Timestamp tsEnd = new Timestamp(0);

  // Select statement to read data for report
  private final static String SELECT =
      "select statistic_type, accum_count, file_count, total_size, " +
      "statistic_time, file_type_id, filesystem_id from t_stat_ftype_hist where " +
      "statistic_id = ";


  /**
   * Class constructor.
   *
   * @param dbc                  DBConnection object.
   */
  public RptFileTypeHist(Connection dbc) {
    super(dbc);
    if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptFileTypeHist.class.getName(), "RptFileTypeHist", "dbc");
    tableName = "t_stat_ftype_hist";
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypeHist.class.getName(), "RptFileTypeHist");
  }


  /**
   * Reads the file type history of the selected filesystem/file type pairs
   * and transmits it as the last partition through the report handler.
   *
   * @param grr                      Basic information on the report to be generated.
   * @param grh                      Report handler to complete processing of returned packets.
   * @exception GeneralException     A recoverable error has occurred.
   */
	public void getReportData(GuiReportReq grr, StormReportHndlr grh)
	    throws GeneralException {
	  if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptFileTypeHist.class.getName(), "getReportData", "grr, grh");

    // Build statement with the following clauses:
    //   "select" statistic columns, ftype history columns, other history columns
    //   "from, where" t_stat_ftype_hist, statistic_id = selected statistic,
    //   "and statistic_type in " requested history type (and type plus two)
    //   if start time specified
    //     "and statistic_time between ? and ?"
    //   "and ((filesystem_id = x and file_type_id = y) or ...)"

	  int totalRows = 0;
    SpaceHistory resultList = null;

	  // Make a buffer
	  StringBuffer buffer = new StringBuffer(1024);
	  buffer.append(SELECT);
	  buffer.append(grr.profile);
	  // Get history targets from the GUI history type, then the
	  // GUI value plus two unless the type is 0.
	  buffer.append(" and statistic_type in ('");
	  // History types are written as quoted literals; a type of 0 selects only itself, any other
	  // type N also selects N+2, e.g. 1 selects '1','3'.
	  buffer.append(grr.histType);
    buffer.append('\'');
	  if (grr.histType != 0) {
      buffer.append(",'");
      buffer.append(grr.histType + 2);
      buffer.append('\'');
	  }
	  buffer.append(')');
      // The two placeholders are bound only when a start time is given, so the clause must be
      // appended under the same test used at binding time.
      if (grr.startTime > 0) buffer.append(" and statistic_time between ? and ?");

	  // Append the where clause for the set of selected filesystems and file type ids
	  buffer.append(" and (");
	  // Save the length of the where clause and reset to here for each
	  // group of pairs.
	  int savedBufLength = buffer.length();

	  // Process the selected resource/file type pairs until done
	  for (int i=grr.selectedResources.length; i > 0; i -= RESOURCES_PER_QUERY) {
	    // Cuts the buffer back to just after " and (" so each block starts from the same fixed
	    // prefix.
	    buffer.setLength(savedBufLength);

	    // Set index to first pair to process
	    int ix = i - RESOURCES_PER_QUERY;
	    // The last block may hold fewer than 300 pairs; clamping to zero keeps the index inside
	    // the arrays.
	    if (ix < 0) ix = 0;

	    // Now append each pair from selectedResources[] and selectedUsers[]
	    for (; ix < i; ix++) {
	      buffer.append("(filesystem_id = ");
	      buffer.append(grr.selectedResources[ix]);
		    buffer.append(" and file_type_id = ");
		    // selectedUsers must be at least as long as selectedResources, since both are read at
		    // the same index.
		    buffer.append(grr.selectedUsers[ix]);
		    buffer.append(") or ");
	    }
	    // Replace the ending "or " with a right parenthesis
	    buffer.setLength(buffer.length() - 3);
	    buffer.append(')');
	    //
      // Now do the statement
      try {
		    // Each block replaces selectStmt; the previous block's cursor was already closed at
		    // the end of its pass.
		    selectStmt = prepareStmt(buffer.toString());
        if (grr.startTime > 0) {
          setPhase();
          setTimestamp(selectStmt, grr.startTime, tsStart);
  			  setTimestamp(selectStmt, grr.endTime, tsEnd);
		    }
        // stmtPhase records the step in progress so sqlError can report where a failure happened.
        stmtPhase = 3;
		    resultSet = selectStmt.executeQuery();
		    stmtPhase = 1;
		    // Process the result buffer
		    while(resultSet.next()) {
		      colIndex = 1;
		      // Statistic types 3 and 4 hold accumulated values; rows without
		      // an accumulation count are skipped, the others are averaged.
		      byte statType = getByte(resultSet);
		      short accumCount = getShort(resultSet);
		      long fileCount = getLong(resultSet);
		      long totalSize = getLong(resultSet);
		      long statisticTime = getTimestamp(resultSet);
		      if (statType == 3
		          || statType == 4) {
	          // A zero count would divide by zero, so such rows are dropped and not counted.
	          if (accumCount == 0) continue;
		        // Integer division truncates, e.g. 10 files over 3 accumulations gives 3.
		        fileCount /= accumCount;
		        totalSize /= accumCount;
		        // Statistic time redefined as the current repository time
		        try {
		          // Accumulated rows are stamped with the repository's current time, not their
		          // stored time.
		          statisticTime = SQLUtil.getTimestamp(dbc).getTime();
		        } catch(Exception e) {
		          e.printStackTrace();
		          if (TraceLogger.enableTrace)
		            TraceLogger.exception(RptFileTypeHist.class.getName(), "getReportData", e);
			        // A failure to read repository time ends the method without transmitting
			        // anything to the handler.
			        return;
		        }
		      }
		      // Add one result to the resultList
		      SpaceHistory sh = new SpaceHistory();
		      // Column order matters: file_type_id and filesystem_id are read last, after the five
		      // columns above.
		      sh.shLegendID1 = getInt(resultSet);
		      sh.shLegendID2 = getInt(resultSet);
		      sh.shStatisticTime = statisticTime;
		      sh.shFileCount = fileCount;
		      sh.shTotalSize = totalSize;
		      // Add this one to the result list
		      sh.shNext = resultList;
		      resultList = sh;
		      totalRows++;
		    }
		    closeSelect();	// close the cursor
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(RptFileTypeHist.class.getName(), "getReportData", e);
        stmtType = 0;
        sqlError(e);
      }
	  }	// End of RESOURCES_PER_QUERY loop

    // Build and transmit the return object
	  PartitionedReport partition = new PartitionedReport();
    // All blocks go out together as one final partition, even when no rows were found.
    partition.prLastPart = true;
    partition.prData = RptUserSpace.packUpHistory(resultList, totalRows);
    grh.transmitReportData(partition);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptFileTypeHist.class.getName(), "getReportData");
	}	// End of getReportData()

}	// End of class RptFileTypeHist
