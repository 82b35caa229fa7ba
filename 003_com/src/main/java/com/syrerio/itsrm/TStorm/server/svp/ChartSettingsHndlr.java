package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.repository.TChartSettings;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;

/**
 * Processes requests to manage chart settings for a particular report creator
 * and report. The handler supports insert, update, delete, and retrieve.
 */

public class ChartSettingsHndlr implements RequestHandler {
	// data members

	private Response response;
	/**
	 * These fields hold the state of the current request. handle sets them before the private
	 * methods read them.
	 */
	private Connection dbc;
	private TChartSettings accessor;
	private GuiChartSettingsReq csr;

	/**
	 * Handles the chart settings request.
	 * 
	 * @param request
	 *            the request to be processed
	 * @param transceiver
	 *            the request-processing thread's transceiver
	 * @return the appropriate response for the request
	 * 
	 */
	public Response handle(Request request, Transceiver transceiver) {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ChartSettingsHndlr.class.getName(), "handle",
					new String[] {"request","transceiver"},
					new Object[] {request, transceiver});

		// The response starts with status 0. The type check below may write an error into it.
		response = Response.getResponse((short) 0, null);

		if (!RequestChecker.isDesiredType(GuiChartSettingsReq.class, request,
				response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ChartSettingsHndlr.class.getName(), "handle",
						response);
			return response;
		}

		csr = (GuiChartSettingsReq) request.requestData;
		dbc = Server.getConnection();
		// No connection was borrowed, so none is returned on this path.
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace)
				TraceLogger.exit(ChartSettingsHndlr.class.getName(), "handle",
						response);
			return response;
		}
		accessor = new TChartSettings(dbc);
		// A reqType outside 1 to 4 runs no operation, but the request is still echoed back with
		// status 0.
		try {
			// request types: 3 delete, 4 retrieve, 1 insert, 2 update
			if (csr.reqType == 3)
				delete();
			else if (csr.reqType == 4)
				retrieve();
			else if (csr.reqType == 1)
				insert();
			else if (csr.reqType == 2)
				update();
			// For a retrieve, the echoed request carries the selected options back to the caller.
			response.responseData = csr;
		} catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(ChartSettingsHndlr.class.getName(),
						"handle", ge);
			// The status is raised to 12 only when it is still 4 or below, so a higher code set
			// earlier is kept.
			if (response.status <= 4)
				response.status = 12;
			response.errorMessage = ge.getMessage();
		} finally {
			// The connection is returned on every path once it has been taken, including a
			// GeneralException.
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(ChartSettingsHndlr.class.getName(), "handle",
					response);
		return response;
	}

	/**
	 * Retrieves chart settings for a particular report type, report subtype,
	 * chart type, chart subtype, creator, and creator batch id. The data is
	 * stored in the request's options.
	 * 
	 * @throws GeneralException
	 */
	private void retrieve() throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ChartSettingsHndlr.class.getName(), "retrieve",
					"");

		// This replaces the accessor built in handle with a new one on the same connection.
		accessor = new TChartSettings(dbc);
		csr.options = accessor.select(csr.reportId, csr.reportSubtype,
				csr.chartId, csr.chartSubtype, csr.creator, csr.batchId);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ChartSettingsHndlr.class.getName(), "retrieve");
	}

	/**
	 * Insert chart settings for a particular report type, report subtype, chart
	 * type, chart subtype, creator, and creator batch id.
	 * 
	 * @throws GeneralException
	 */
	private void insert() throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ChartSettingsHndlr.class.getName(), "insert", "");

		accessor.insert(csr.options, csr.reportId, csr.reportSubtype,
				csr.chartId, csr.chartSubtype, csr.creator, csr.batchId);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ChartSettingsHndlr.class.getName(), "insert");
	}

	/**
	 * Update chart settings for a particular report type, report subtype, chart
	 * type, chart subtype, creator, and creator batch id.
	 * 
	 * @throws GeneralException
	 */
	private void update() throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ChartSettingsHndlr.class.getName(), "update", "");

		accessor.updateAll(csr.options, csr.reportId, csr.reportSubtype,
				csr.chartId, csr.chartSubtype, csr.creator, csr.batchId);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ChartSettingsHndlr.class.getName(), "update");
	}

	/**
	 * Delete chart settings for a particular report type, report subtype, chart
	 * type, chart subtype, creator, and creator batch id.
	 * 
	 * @throws GeneralException
	 */
	private void delete() throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(ChartSettingsHndlr.class.getName(), "delete", "");

		accessor.delete(csr.reportId, csr.reportSubtype, csr.chartId,
				csr.chartSubtype, csr.creator, csr.batchId);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(ChartSettingsHndlr.class.getName(), "delete");
	}
}
