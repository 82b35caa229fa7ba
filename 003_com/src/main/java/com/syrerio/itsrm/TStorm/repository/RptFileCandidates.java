/*
 * Answers a file candidates report request by handing it to a new TStatFileCandidates on the
 * stored connection, which prepares a select for the selected resources, reads the statistics for
 * the request and closes the select before the result is returned.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;

public class RptFileCandidates implements GuiDataProvider
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor\n"
		+ "5698-SRM\n(C)Copyright Example Vendor 2000, 2006 All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";

	/**
	 * Connection taken at construction and shared by every report request made through this
	 * object.
	 */
	private Connection cDBconnection;

	public RptFileCandidates(Connection pDBconnection)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileCandidates.class.getName(), "RptCandidates", "pDBconnection");
		cDBconnection = pDBconnection;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileCandidates.class.getName(), "RptCandidates");
	}

	/**
	 * @see GuiDataProvider#getReportData(GuiReportReq)
	 */
	public Serializable getReportData(GuiReportReq pGuiReportReq) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RptFileCandidates.class.getName(), "getReportData", "pGuiReportReq");
		// A fresh TStatFileCandidates per call carries no select state between requests;
		// prepSelect has to run before selectStats.
		TStatFileCandidates mTStatFileCandidates = new TStatFileCandidates(cDBconnection);
		mTStatFileCandidates.prepSelect(pGuiReportReq.selectedResources);
		Serializable mResult = mTStatFileCandidates.selectStats(pGuiReportReq);
		mTStatFileCandidates.closeSelect();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RptFileCandidates.class.getName(), "getReportData", mResult);
		return mResult;
	}
}
