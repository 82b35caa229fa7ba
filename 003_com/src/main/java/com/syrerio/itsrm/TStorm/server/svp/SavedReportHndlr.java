/*
 * Handles saved-report requests: a GuiSavedReportReq whose grr field is null loads the stored
 * report by its ID, one with grr set is stored, and a NameList deletes the report whose ID is in
 * its nlID. The handle method picks the case from the request data's type and keeps the request
 * data, the response and one pooled connection in instance fields. It then calls the private
 * retrieve, save or delete, which read those fields. The same response object is returned on every
 * path, carrying the report as response data after a load or a store.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TSavedReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * <code>SavedReportHndlr</code> is responsible for retrieving, saving 
 *     and deleting saved reports.
 */
public class SavedReportHndlr implements RequestHandler, ThrowAway
{
	/**
	 * See <code>RequestHandler</code> for description. 
	 */
	public Response handle(
							Request request, 
							Transceiver transceiver)
	{
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "handle", "request, transceiver");

		response = Response.getResponse(
							(short) 0, null);

		if (request.requestData instanceof GuiSavedReportReq){
			savedReport = (GuiSavedReportReq) request.requestData;}
		else {
			if (request.requestData instanceof NameList){
				deleteReport = (NameList) request.requestData;}
			else {
				// Any other data type ends the request here, before a connection is taken; the
				// result of isDesiredType is ignored and the response is returned as that call
				// left it.
				RequestChecker.isDesiredType(GuiSavedReportReq.class, request, response);
				Response traceResult = response;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(CLASS_NAME, "handle", traceResult);
				return traceResult;
			}
		}

		dbc = Server.getConnection();

		try
		{
			if (deleteReport != null){
				delete();}
			else{
				if (savedReport.grr == null){
					retrieve();
					response.responseData = savedReport;}
				else{
					save();
					response.responseData = savedReport;
				}
			}
		}
		catch (GeneralException ge)
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(CLASS_NAME, "handle", ge);
			// A higher status that is already set is kept: a status of 0 or 4 becomes 12, while 8
			// stays 8. In every case the exception message becomes the error text.
			if (response.status <= 4)
				response.status = 12;
			
			response.errorMessage = ge.getMessage();
		}
		finally
		{
			Server.returnConnection(dbc);
		}

		Response traceResult = response;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(CLASS_NAME, "handle", traceResult);
		return traceResult;

	}

	private void retrieve()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "retrieve", "");
		
		TSavedReport accessor = new TSavedReport(dbc);
		savedReport = accessor.selectByID(savedReport.ID);

		if (TraceLogger.enableTrace) 
			TraceLogger.exit(CLASS_NAME, "retrieve");
	}

	private void save()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "save", "");

		TSavedReport accessor = new TSavedReport(dbc);
		// An ID of zero or below marks a new report, which gets a fresh identifier. A positive ID
		// replaces the stored row by deleting it and inserting the new one, with commit called
		// once after the insert.
		if (savedReport.ID <= 0){
			savedReport.ID = RepositoryAccess.getIdentifier(
											1, 
											1, 
											dbc);}
		else{
			// Here the flag is false, whereas delete() passes true and makes no commit call.
			accessor.delete(savedReport.ID, false);}
		
		accessor.insert(savedReport);
		accessor.commit();

		if (TraceLogger.enableTrace) 
			TraceLogger.exit(CLASS_NAME, "save");
	}

	private void delete()
		throws GeneralException
	{
		if (TraceLogger.enableTrace) 
			TraceLogger.entry(CLASS_NAME, "delete", "");

		TSavedReport accessor = new TSavedReport(dbc);
		accessor.delete(deleteReport.nlID, true);

		if (TraceLogger.enableTrace) 
			TraceLogger.exit(CLASS_NAME, "delete");
	}

	private GuiSavedReportReq savedReport; 
	private NameList deleteReport;
	private Response response;
	private Connection dbc;

	private static final String CLASS_NAME = SavedReportHndlr.class.getName();
}
