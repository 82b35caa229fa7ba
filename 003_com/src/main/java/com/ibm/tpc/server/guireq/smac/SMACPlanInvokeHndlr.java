package com.ibm.tpc.server.guireq.smac;

import com.ibm.tpc.smac.common.SMACPlanInvoker;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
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
 * Stores or reads back a provisioning plan's schedule (SMAC_PROVISIONING_PLANNER, 237; sent by
 * SmacScheduleHelper). The request data is an SMACPlanInvoker:
 * <ul>
 * <li>SAVE: a plan without an ID gets a new schedule ID and its schedule row; a plan with one has
 *     its row replaced. The plan itself (the inputs BLOB) is stored by the caller afterwards,
 *     under the ID returned.</li>
 * <li>RETRIEVE: the stored plan, with its schedule row.</li>
 * </ul>
 * The answer is the plan.
 */
public class SMACPlanInvokeHndlr implements RequestHandler, ThreadSafe {

    private static final String className = SMACPlanInvokeHndlr.class.getName();

    public Response handle(Request request, Transceiver transceiver) {
        final String methodName = "handle";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "request, transceiver");

        Response response = Response.getResponse(Response.SUCCESS, request.requestData);
        if (!RequestChecker.isDesiredType(SMACPlanInvoker.class, request, response)) {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, response);
            return response;
        }
        SMACPlanInvoker plan = (SMACPlanInvoker) request.requestData;
        plan.setErrorMsgID(null);
        plan.setErrorInsert(null);

        String resourceName = (plan.ID <= 0) ? null : Integer.toString(plan.ID);
        boolean forRetrieve = plan.getType() == SMACPlanInvoker.RETRIEVE;
        if (resourceName != null)
            LockManager.lock((short) 0, plan.getJobTypeName(), resourceName,
                forRetrieve ? LockRequestor.SHARED : LockRequestor.EXCLUSIVE, true);
        Connection dbc = Server.getConnection();
        try {
            switch (plan.getType()) {
            case SMACPlanInvoker.SAVE:
                response.responseData = save(dbc, plan);
                break;
            case SMACPlanInvoker.RETRIEVE:
                response.responseData = retrieve(dbc, plan);
                break;
            default:
                Server.setResponseError(response, "HWNCA0046E", String.valueOf(plan.getType()));
                break;
            }
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
            Server.setResponseError(response, e);
        } finally {
            if (resourceName != null)
                LockManager.unLock((short) 0, plan.getJobTypeName(), resourceName);
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, response);
        return response;
    }

    private SMACPlanInvoker save(Connection dbc, SMACPlanInvoker plan) throws GeneralException {
        boolean rowExists = plan.ID > 0;
        if (!rowExists)
            plan.ID = RepositoryAccess.getIdentifier(1, 1, dbc);

        TSchedule accessor = new TSchedule(dbc);
        if (rowExists)
            accessor.deleteByID(plan.ID, plan.getJobTypeLabel());
        ScheduleQueue.routine.getHighRunNumber(plan);
        accessor.insert(plan, plan.getJobTypeLabel());
        accessor.commit();

        if (rowExists)
            ScheduleQueue.routine.addEdit(plan);
        else
            ScheduleQueue.routine.addCreate(plan);

        if (TraceLogger.enableAudit)
            TraceLogger.auditMessage(className, "save()", "\n Username=" + plan.creator + " "
                + (rowExists ? "Modify" : "Create") + ". Definition type=" + plan.getJobTypeName()
                + ".  Name='" + plan.getName() + "'");
        return plan;
    }

    private SMACPlanInvoker retrieve(Connection dbc, SMACPlanInvoker plan) throws GeneralException {
        TPlanInputs inputs = new TPlanInputs(dbc);
        Object stored = inputs.getByID(plan.ID);
        inputs.closeSelect();
        if (stored instanceof SMACPlanInvoker)
            plan = (SMACPlanInvoker) stored;
        TSchedule accessor = new TSchedule(dbc);
        accessor.retrieve(plan, plan.getJobTypeLabel());
        accessor.closeSelect();
        return plan;
    }
}
