package com.ibm.tpc.server.guireq.thinprovisioning;

import com.ibm.tpc.gui.thinprovisioning.ThinProvisioningProfileRequestData;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfileDBHelper;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

/**
 * Handles the GUI's thin-provisioning profile requests, all stored through
 * ThinProvisioningProfileDBHelper:
 * 208 create (tpProfile), 209 get one (tpProfileName), 210 modify (tpProfile, found by its id),
 * 211 delete (tpProfileName) and 212 list all.
 * Create, get and modify answer with the request data carrying the stored profile; delete answers
 * with the request data carrying the deleted name; the list answers with an ArrayList of profiles.
 */
public class ThinProvisioningProfileHndlr implements RequestHandler, ThreadSafe {

    private static final String className = ThinProvisioningProfileHndlr.class.getName();

    private static final ILogger traceLogger =
        LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");

    public Response handle(Request request, Transceiver transceiver) {
        final String methodName = "handle";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "request, transceiver");

        Response response = Response.getResponse(Response.SUCCESS, null);
        if (!RequestChecker.isDesiredType(ThinProvisioningProfileRequestData.class, request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, response);
            return response;
        }
        ThinProvisioningProfileRequestData data = (ThinProvisioningProfileRequestData) request.requestData;

        try {
            switch (request.subType) {
            case GuiSvpHandlers.THIN_PROVISIONING_PROFILE_DEF:
                ThinProvisioningProfileDBHelper.addThinProvisioningProfile(traceLogger, data.tpProfile);
                // read back, so the answer carries the id the database gave it
                data.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(
                    traceLogger, data.tpProfile.getName());
                response.responseData = data;
                break;
            case GuiSvpHandlers.THIN_PROVISIONING_PROFILE_GET:
                data.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(
                    traceLogger, data.tpProfileName);
                response.responseData = data;
                break;
            case GuiSvpHandlers.THIN_PROVISIONING_PROFILE_MOD:
                ThinProvisioningProfileDBHelper.editThinProvisioningProfile(traceLogger, data.tpProfile);
                data.tpProfile = ThinProvisioningProfileDBHelper.getThinProvisioningProfile(
                    traceLogger, data.tpProfile.getName());
                response.responseData = data;
                break;
            case GuiSvpHandlers.THIN_PROVISIONING_PROFILE_REM:
                ThinProvisioningProfileDBHelper.deleteThinProvisioningProfile(traceLogger, data.tpProfileName);
                response.responseData = data;
                break;
            case GuiSvpHandlers.THIN_PROVISIONING_PROFILE_GET_ALL:
                response.responseData = ThinProvisioningProfileDBHelper.getAllThinProvisioningProfiles(traceLogger);
                break;
            default:
                Server.setResponseError(response, "GEN7000E", new Object[] { new Short(request.subType) });
                break;
            }
        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
            Server.setResponseError(response, e);
        }

        if (TraceLogger.enableAudit && response.status == Response.SUCCESS
            && request.subType != GuiSvpHandlers.THIN_PROVISIONING_PROFILE_GET
            && request.subType != GuiSvpHandlers.THIN_PROVISIONING_PROFILE_GET_ALL) {
            String name = (data.tpProfile != null) ? data.tpProfile.getName() : data.tpProfileName;
            TraceLogger.auditMessage(className, methodName, "\n Username=" + request.userName
                + " request=" + request.subType + ". Thin-provisioning profile='" + name + "'");
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, response);
        return response;
    }
}
