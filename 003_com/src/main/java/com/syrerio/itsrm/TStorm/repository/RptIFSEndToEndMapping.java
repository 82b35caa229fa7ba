/*
 * Runs one fixed join over the host, share, device, storage subsystem, filesystem and export
 * tables and returns one mapping row per distinct subsystem, filesystem, share and mounting host.
 * The query is limited to subsystem os_type 39 or 44 and to shares whose removed_time year is 1970
 * or earlier. getReportData executes the query and has fetchIFSObject copy each row into a new
 * IFSMapping. When the request carries column filters, rows that ReportFilter rejects are dropped.
 * The kept rows are returned as an IFSMapping array, and the statement and cursor are closed
 * afterwards whether or not an error occurred.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.IFSMapping;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * This class extends the RepositoryAccess class for the purpose of
 * reading the end-to-end mapping of storage subsystems, filesystems,
 * shares and mounting hosts from the repository.
 *
 */

public class RptIFSEndToEndMapping extends RepositoryAccess implements GuiDataProvider {

	// Select statement to read data for report
	private static final String SELECT_MAPPING =  "SELECT distinct ss.display_name as ss_name, fs.name as fs_name, ff.mount_point as share_name, " +
	                                              "(select host_name from t_res_host where computer_id = sh.computer_id) as mounted_on, " +
	                                               "fs.capacity, fs.used_space, fs.free_space, fs.used_inodes, fs.free_inodes " +
	                                              "from t_res_host h, t_res_share sh, t_res_device_personality d, t_res_storage_subsystem ss, " +
	                                               "t_res_filesystem fs, t_found_filesystem ff, t_res_export ex, t_res_share sh2 " +
                                 	              "where sh.resource_id = ff.filesystem_id " +
                                            	   "and h.computer_id = d.computer_id " +
                                            	   "and h.computer_id = ff.computer_id " +
                                            	   "and ff.computer_id = fs.computer_id " +
                                            	   "and fs.filesystem_id = ex.filesystem_id " +
                                            	   "and ff.mount_point = ex.path " +
                                                   "and d.subsystem_id = ss.subsystem_id " +
                                                   "and sh2.resource_id = d.computer_id " +
                                                   "and sh2.computer_id = sh.computer_id "+
                                                   "and ss.os_type in (39,44) "+
                                                   "and year(sh.removed_time) <= 1970 " +
                                                   "and year(sh2.removed_time) <= 1970";

    private GuiReportReq grr;
	  /**
   * Class constructor.
   *
   * @param dbc                      DBConnection object.
   */
  public RptIFSEndToEndMapping(Connection dbc) {
    super(dbc);
  }


  /**
   * Returns an array of IFSMapping objects.
   *
   * @param grr                      Basic information on the report to be generated.
   * @return IFSMapping[] of IFSMapping objects.
   * @exception GeneralException        A recoverable error has occurred.
   */
  public Serializable getReportData(GuiReportReq grr) throws GeneralException {
	  if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptIFSEndToEndMapping.class.getName(), "getReportData", "grr");

	  boolean rowSelected = true;
      // Set up a ReportFilter class if filters specified
    ReportFilter filter = null;
    // The blank IFSMapping is used only to build the ReportFilter, which exists only when column
    // filters are present; each fetched row is later tested with isSelected.
    IFSMapping ifsObject = new IFSMapping();
    if (grr.columnFilters != null) {
      filter = new ReportFilter(grr, ifsObject);
    }


    int counter = 0;
    ArrayList ifsList = new ArrayList();
    // Stays null unless the loop completes, so the method returns null whenever an SQLException
    // reaches the catch block and sqlError returns normally.
    IFSMapping[] ifsArray = null;
    try {
		  // The statement has no parameters and uses no value from grr, so every request reads the
		  // same row set and only the optional filter narrows it.
		  selectStmt = prepareStmt(SELECT_MAPPING);
		  stmtPhase = 3;
		  resultSet = selectStmt.executeQuery();
		  // Process the result buffer
		  while(nextResult()) {
        counter++;
        getPhase();

        IFSMapping ifsValue = new IFSMapping();
        // Columns are read by their label rather than through colIndex, so the order of the select
        // list does not matter here.
        fetchIFSObject(ifsValue, resultSet);
        // Check filter
        if (filter != null && !filter.isSelected(ifsValue)) continue;
        // Add it to the list
        ifsList.add(ifsValue);
		  }
     // Convert ArrayList to array
      ifsArray = new IFSMapping[ifsList.size()];
      // toArray fills and returns the presized array because its length already equals the list
      // size.
      ifsArray = (IFSMapping[])ifsList.toArray(ifsArray);

    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RptIFSEndToEndMapping.class.getName(), "getReportData", e);
      // stmtType is cleared before sqlError, as in the other report methods.
      stmtType = 0;
      sqlError(e);
    } finally {
      // These close calls sit in finally, so the cursor and statement are released on success and
      // on an SQL error alike.
      closeResultSet();
      closeSelect();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptIFSEndToEndMapping.class.getName(), "getReportData", "grr");
    return ifsArray;
  }

   /**
    * Copies the nine aliased columns by name, so each string must match an alias in
    * SELECT_MAPPING. If a read fails and sqlError returns, the fields read so far stay set and the
    * rest keep their defaults.
    */
   private void fetchIFSObject(IFSMapping ifsMap, ResultSet rs) throws GeneralException {

    try {
       ifsMap.ss_name = rs.getString("ss_name");
       ifsMap.fs_name = rs.getString("fs_name");
       ifsMap.share_name = rs.getString("share_name");
       ifsMap.mounted_on = rs.getString("mounted_on");
       ifsMap.fs_capacity = rs.getLong("capacity");
       ifsMap.used_space = rs.getLong("used_space");
       ifsMap.free_space = rs.getLong("free_space");
       ifsMap.used_inodes = rs.getLong("used_inodes");
       ifsMap.free_inodes = rs.getLong("free_inodes");
    } catch (SQLException e) {
        stmtType = 0;
        sqlError(e);
    }
  }

}	// End of class RptIFSEndToEndMapping
