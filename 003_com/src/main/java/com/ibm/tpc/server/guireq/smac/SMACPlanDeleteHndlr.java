package com.ibm.tpc.server.guireq.smac;

import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TPlanInputs;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.sql.Connection;

/**
 * Removes a provisioning plan (DEL_SMAC_PROVISIONING_PLAN, 238; sent by
 * SmacScheduleHelper.deletePlan). The request data is an SMACPlanInvoker carrying the
 * schedule ID and the type: DELETE drops the schedule with its run history and the stored plan;
 * REJECT drops the schedule and the stored plan but keeps the run history. The delivery units
 * that pointed at the plan are detached by the caller before.
 */
public class SMACPlanDeleteHndlr implements RequestHandler, ThreadSafe {

    private static final String className = SMACPlanDeleteHndlr.class.getName();

    public Response handle(Request request, Transceiver transceiver) {
        final String methodName = "handle";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "request, transceiver");

        Response response = Response.getResponse(Response.SUCCESS, null);
        if (!RequestChecker.isDesiredType(SMACPlanInvoker.class, request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, response);
            return response;
        }
        SMACPlanInvoker plan = (SMACPlanInvoker) request.requestData;
        int type = plan.getType();
        if (type != SMACPlanInvoker.DELETE && type != SMACPlanInvoker.REJECT) {
            Server.setResponseError(response, "HWNCA0046E", String.valueOf(type));
            if (TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, response);
            return response;
        }

        String resourceName = Integer.toString(plan.ID);
        Connection dbc = Server.getConnection();
        try {
            LockManager.lock((short) 0, plan.getJobTypeName(), resourceName, LockRequestor.EXCLUSIVE, true);

            TSchedule accessor = new TSchedule(dbc);
            accessor.deleteByID(plan.ID, plan.getJobTypeLabel(), type == SMACPlanInvoker.DELETE);
            accessor.commit();

            TPlanInputs inputs = new TPlanInputs(dbc);
            inputs.deleteByID(plan.ID);
            inputs.commit();

            ScheduleQueue.routine.addDelete(plan.ID);
            if (TraceLogger.enableAudit)
                TraceLogger.auditMessage(className, methodName, "\n Username=" + request.userName
                    + " " + (type == SMACPlanInvoker.DELETE ? "Delete" : "Reject")
                    + ". Definition type=" + plan.getJobTypeName() + ".  ID=" + plan.ID);
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
            Server.setResponseError(response, e);
        } finally {
            LockManager.unLock((short) 0, plan.getJobTypeName(), resourceName);
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, response);
        return response;
    }
}
