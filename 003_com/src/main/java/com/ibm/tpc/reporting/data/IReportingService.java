/*
 * Declares the reporting service that sends scheduled e-mail reports and stores, looks up, saves
 * and deletes report configurations. Most methods declare remote, server and invalid-parameter
 * exceptions, while sendEmailReport and deleteReportsForConsumers declare none.
 */
package com.ibm.tpc.reporting.data;

import com.ibm.srm.reportdata.api.rest.ReportConfigBean;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.List;

public interface IReportingService {

	public static final String SERVICE_NAME = "ReportingService";

	public static final String SERVICE_DESCRIPTION = "Prepares and sends e-mail reports";

	/**
	 * Takes the owner's user ID, the schedule ID and the target address, and returns a boolean
	 * result.
	 */
	public boolean sendEmailReport(final String ownerUserId, final int emailReportScheduleId, final String emailReportAddress);

	public String getReportId(String name) throws TPCRemoteException, TPCServerException, InvalidParameterException ;
	public ReportConfigBean getReportConfiguration(final String reportId) throws TPCRemoteException, TPCServerException, InvalidParameterException ;
	public ReportConfigBean getReportConfigurationByName(final String reportName)  throws TPCRemoteException, TPCServerException, InvalidParameterException;

	/**
	 * This overload takes a forceOverwrite flag; the one-argument form below takes none.
	 */
	public String saveReportConfiguration(final ReportConfigBean systemConfig, boolean forceOverwrite)  throws TPCRemoteException, TPCServerException, InvalidParameterException;
	public String saveReportConfiguration(final ReportConfigBean systemConfig)  throws TPCRemoteException, TPCServerException, InvalidParameterException;

	public String deleteReportsForConsumers(final List<String> consumerIds);

	public boolean deleteReportConfigurations(List<String> reportIds) throws TPCRemoteException, TPCServerException, InvalidParameterException ;
	
	public String saveDefaults(ReportConfigBean systemConfig)  throws TPCRemoteException, TPCServerException, InvalidParameterException;

	
}
