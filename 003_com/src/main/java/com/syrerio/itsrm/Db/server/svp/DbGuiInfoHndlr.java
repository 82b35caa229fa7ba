/*
 * Answers GUI requests for the details of one repository object. The request's object type code
 * picks a repository accessor, and that accessor's getByID result for the request's object ID
 * becomes the response data. A pooled connection is taken from Server before the lookup and handed
 * back afterwards. A GeneralException from an accessor is traced when tracing is on and turned
 * into a response error, while an unrecognised type code leaves the response with no data and
 * status 0.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.repository.TResArchLogDir;
import com.syrerio.itsrm.Db.repository.TResControlfile;
import com.syrerio.itsrm.Db.repository.TResDatabase;
import com.syrerio.itsrm.Db.repository.TResDbDevice;
import com.syrerio.itsrm.Db.repository.TResLogGroup;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.Db.repository.TStatDepTable;
import com.syrerio.itsrm.Db.repository.TStatTable;
import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;

import java.sql.Connection;

/**
 * <p>GUI Information Handler for dbMonitor </p>
 *
 */
public class DbGuiInfoHndlr implements RequestHandler, ThrowAway {
	/**
	 * @param request Request to be handled
	 * @param transceiver Transceiver object from Communications layer
	 * @return Response object
	 * Object Type: 9 RDBMS
	 */
	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(DbGuiInfoHndlr.class.getName(), "handle",
					"request, transceiver");
		}

		// The response starts with status 0 and no data, and each path below only adds data or an
		// error. It is also passed to isDesiredType, so a request that is not a GuiInfoReq still
		// gets this same object back.
		Response response = Response.getResponse((short)0, null);
		if (RequestChecker.isDesiredType(GuiInfoReq.class, request, response)) {
			GuiInfoReq gir = (GuiInfoReq) request.requestData;

			//get database connection
			Connection dbc = Server.getConnection();
			// Without a connection no lookup is tried and the error code GEN0050E goes on the
			// response; nothing has been taken from the pool, so nothing is returned.
			if (dbc == null) {
				Server.setResponseError(response, "GEN0050E");
			} else {
				// Each branch builds its accessor on the shared connection. Types 17 and 10 pass
				// false as a second getByID argument, and type 16 is the only one that also passes
				// the request's computer ID.
				if (gir.objectType == 9) {
					try {
						TResRdbms accessor = new TResRdbms(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException ex) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", ex);
						}
						Server.setResponseError(response, ex);
					}

				} else if (gir.objectType == 17) {
					try {
						TResDbDevice accessor = new TResDbDevice(dbc);
						response.responseData = accessor.getByID(gir.objectID, false);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 10) {
					try {
						TResDatabase accessor = new TResDatabase(dbc);
						response.responseData = accessor.getByID(gir.objectID,false);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 11) {
					try {
						TResTablespace accessor = new TResTablespace(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 13) {
					try {
						TResControlfile accessor = new TResControlfile(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 14) {
					try {
						TResLogGroup accessor = new TResLogGroup(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 15) {
					try {
						TResArchLogDir accessor = new TResArchLogDir(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 16) {
					try {
						TStatDepTable accessor = new TStatDepTable(dbc);
						response.responseData = accessor.getByID(gir.objectID, gir.computerID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				} else if (gir.objectType == 12) {
					try {
						TStatTable accessor = new TStatTable(dbc);
						response.responseData = accessor.getByID(gir.objectID);
					} catch (GeneralException e) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exception(DbGuiInfoHndlr.class.getName(), "handle", e);
						}
						Server.setResponseError(response, e);
					}
				}else {
					// An unmatched type code ends up here with responseData still null and no
					// error status, so the GUI receives an empty response with status 0.
					System.out.println("Whoop Whoop");

				}

				// This runs after every branch, including those that caught a GeneralException, so
				// the connection goes back to the pool once per request that obtained one.
				Server.returnConnection(dbc);
			}
		}



		if (TraceLogger.enableTrace) {
			TraceLogger.exit(DbGuiInfoHndlr.class.getName(), "handle", response);
		}
		return response;
	}
}
