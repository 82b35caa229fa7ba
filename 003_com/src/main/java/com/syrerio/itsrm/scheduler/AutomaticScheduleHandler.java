/*
 * Handles a scheduling request by passing its schedule header to AutomaticSchedulerUtil.balance,
 * with this handler as the accessor, and returns status 0 on success or 12 on failure. SQL and
 * general exceptions are logged under GEN7110E and returned as a translatable message. For probe
 * ping requests, probe schedule fields are post-processed afterwards, and SaaS installs also
 * trigger one-time DevOps alert creation.
 */
package com.syrerio.itsrm.scheduler;

import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

/**
 *
 * This class implements  the xmsg interface for invoking the
 * Data Collection Automatic Scheduling features.
 *
 */
public class AutomaticScheduleHandler extends SchAccessor implements RequestHandler, ThrowAway
{
    private static final String CLASS = AutomaticScheduleHandler.class.getName();
    private static final String GEN7110E = "GEN7110E";
    private Connection dbc;

    @Override
    public Response handle(Request request, Transceiver transceiver)
    {
        final String METHOD = "handle";
        TraceLogger.entry(CLASS, "handle", new String[]{"request", "transceiver"}, new Object[]{request, transceiver});
        // The default is a status 0 success response; the failure paths below replace it or
        // overwrite its fields.
        Response response = Response.getResponse((short) 0, null);
        boolean ok = false;

        // A ClassCastException thrown by this cast is not caught by either catch block below.
        final ScheduleHeader scheduleUpdate = (ScheduleHeader) getRequestData(request);

        try
        {
            ok = AutomaticSchedulerUtil.balance(scheduleUpdate, this);
            if (!ok)
            {
                // A false result from balance gives status 12 with no error message or response
                // data, unlike the exception paths.
                response = Response.getResponse((short) 12, null);
            }
        }
        catch (SQLException pEx)
        {
            // SQL Exception occurred
            MessageLog.logException(GEN7110E, pEx);
            // Both catch blocks build the same response, so the caller cannot tell an SQL failure
            // from a general one.
            response.errorMessage = MessageLog.getMessage(GEN7110E);
            response.responseData = new GuiTranslatableMessage(GEN7110E, null, null);
            response.status = (short) 12;
        }
        catch (GeneralException pEx)
        {
            // GeneralException occurred
            MessageLog.logException(GEN7110E, pEx);
            response.errorMessage = MessageLog.getMessage(GEN7110E);
            response.responseData = new GuiTranslatableMessage(GEN7110E, null, null);
            response.status = (short) 12;
        }

        // This step runs whatever the balancing outcome, so probe fields are post-processed even
        // when the status is 12.
        if (request.requestData instanceof ProbePing)
        {
            ProbePing requestData = (ProbePing) request.requestData;
            SchUpdateTimeIntervalHandler.postProcessProbeScheduleRelatedFields(requestData);

            if (Toggles.isSaaSInstall())
            {
                AutomaticSchedulerUtil.createDevopsAlertsAfterUpgradeOnce();
            }
        }

        TraceLogger.exit(CLASS, "handle", response);

        return response;
    }
}
