package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.repository.TSavedReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.Connection;
import java.util.Properties;

/** This class sets up the alert database report repositories. */
public class StorageAlertDBRepoInstall extends InstallProcess
{

  /** The connection to use when updating the repository.*/
  private Connection dbc;

  /** A static array containing the reportId in the first column,
   * the reportType in the second, the reportSubType in the third
   * and the profile in fourth, then the product code, the rows to return
   * and then the dbmstype.*/
  private static final int[][] REPORT_TYPES =
  {
      { 213, 58, 12, 0, 2, 0, 9},
      { 215, 41, 15, 25, 2, 0, 9},
      { 212, 42, 16, 0, 2, 0, 9},
      { 216, 58, 12, 0, 2, 0, 0},
      { 219, 51, 15, 29, 2, 20, 0},
      { 217, 39, 15, 0, 2, 0, 0},
      { 218, 41, 15, 25, 2, 0, 0},
      { 220, 58, 12, 0, 2, 0, 1},
      { 221, 39, 15, 0, 2, 0, 1},
      { 222, 41, 15, 25, 2, 0, 1},
      { 223, 58, 12, 0, 2, 0, 2},
      { 224, 39, 15, 0, 2, 0, 2},
      { 225, 41, 15, 25, 2, 0, 2},
      { 226, 64, 15, 0, 2, 0, 2},
      { 227, 58, 12, 0, 2, 0, 3},
      { 228, 39, 15, 0, 2, 0, 3},
      { 229, 41, 15, 25, 2, 0, 3}
  };

  /**
   * Constructor for db report repository install object.
   * @param dbc database connection to use for updating repository.
   */
  StorageAlertDBRepoInstall(Connection dbc)
  {
    this.dbc = dbc;
  }

  /**
   * This method will create all the db alert report types.
   * @return boolean - indicates success of creating the reports.
   */
  boolean process()
  {
    boolean status = true;
    try
    {
      TSavedReport accessor = new TSavedReport(dbc);
      // Existing DBMS reports are deleted first, so a rerun re-creates the reports instead of
      // adding to them.
      accessor.deleteDbms();
      GuiSavedReportReq savedReport;
      for(int i = 0; i < REPORT_TYPES.length; i++)
      {
        savedReport = new GuiSavedReportReq();
        savedReport.creator = "TPCUser";
        savedReport.lastModUser = "TPCUser";
        // Uses column 1 of the name and description tables for row i; those tables need at least
        // as many rows as REPORT_TYPES.
        savedReport.setName(Constants.DB_REPORT_NAMES[i][1]);
        savedReport.setDescription(Constants.DB_REPORT_DESC[i][1]);
        savedReport.ID = REPORT_TYPES[i][0];
        GuiReportReq grr = new GuiReportReq((byte) 2);
        {
          grr.reportType = REPORT_TYPES[i][1];
          grr.reportSubtype = REPORT_TYPES[i][2];
          grr.profile = REPORT_TYPES[i][3];
          grr.rowsToReturn = REPORT_TYPES[i][5];
          // The last column is narrowed to a byte as the DBMS type; values 0 to 3 and 9 are used.
          grr.dbmsType = (byte)REPORT_TYPES[i][6];
        }
        savedReport.productCode = (byte)REPORT_TYPES[i][4];
        savedReport.grr = grr;
        // Each report is committed on its own. If an insert fails partway, the earlier reports
        // stay and status becomes false.
        accessor.insert(savedReport, true);
        accessor.commit();
      }
    }
    catch(GeneralException ge)
    {
      ge.print();
      status = false;
    }
    return status;
  }

  /** Run the process from the command line.
   * @param args String array of command line parameters.
   */

  public static void main(String args[])
  {
    // Expects four arguments: driver name, URL, user and password. With fewer, it prints usage and
    // exits.
    if(args.length < 4)
    {
      System.out.println("Need: driverName URL user password");
      return;
    }
    Properties p = new Properties();
    p.put("user", args[2]);
    p.put("password", args[3]);
    try
    {
      RepositoryConnection rc = new RepositoryConnection(null, args[0], args[1], p);
      // the records' times are the database's (SQLUtil.getTimestamp), measured on this connection,
      // as no connection pool runs here; the wrapper is kept to the end (the leak tracker closes
      // the connection of a wrapper that is dropped)
      DBConnection dbc = DBConnection.getDBConnection(rc.getConnection());
      CurrentTime.initialize(dbc);
      InstallProcess rip = new StorageAlertDBRepoInstall(dbc);
      // The result of process() is ignored here; failures show only through
      // GeneralException.print().
      rip.process();
      // Closing is skipped if any earlier step throws; the exception message is printed instead.
      rc.closeConnection(dbc);
    }
    catch(Exception e)
    {
      System.out.println(e.getMessage());
    }
  }
}
