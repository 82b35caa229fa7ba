package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;

/**
 * Report Target class to return values from the T_STAT_HSM_SCORING table
 * through a TStatHSMScoring object, using the data base connection given
 * to the constructor.<p>
 *
 */

public class RptHSMScoring implements GuiDataProvider {

  public static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems\n5698-SRM\n" +
      "(C)Copyright Acme Systems 2000, 2006 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";


  // private variables
  /** database connection to be used */
  private Connection   cDBconnection;


  /**
   * Construction simply to set data base connection to be used.
   *
   * @param pDBconnection  connection to be used
   */
  public RptHSMScoring(Connection pDBconnection) {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptHSMScoring.class.getName(), "RptHSMScoring", "pDBconnection");
    cDBconnection = pDBconnection;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptHSMScoring.class.getName(), "RptHSMScoring");
  }


  /**
   * Returns HSM scoring history data.
   *
   * @param pGuiReportReq		Basic information on the report to be generated.
   *
   * @return      Serializable object which contains HSM scoring history data.
   *
   * @exception   GeneralException     A recoverable error has occurred.
   */
	public Serializable getReportData(GuiReportReq pGuiReportReq)
	    throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(
          RptHSMScoring.class.getName(), "getReportData", "pGuiReportReq");

    // create history object
    TStatHSMScoring mTStatHSMScoring = new TStatHSMScoring(cDBconnection);
    // prepare for select
    mTStatHSMScoring.prepSelect(pGuiReportReq.selectedResources);
    // select stats
    Serializable mResult = mTStatHSMScoring.selectStats(pGuiReportReq);
    // close select
    mTStatHSMScoring.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(RptHSMScoring.class.getName(), "getReportData", mResult);
    return mResult;

	}	// End of getReportData()

}	// End of class RptHSMScoring
