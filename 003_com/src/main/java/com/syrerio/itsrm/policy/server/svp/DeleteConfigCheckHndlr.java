package com.syrerio.itsrm.policy.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSvpHandlers;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LockRequestor;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.policy.utils.PolicyDBHelper;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Alerter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;

/**
 * Deletes config check schedules for the GUI (subtype 125; the request data is the NameList
 * of the schedules, linked through nlNext). For each one it undoes what GuiConfigCheckHndlr
 * saved: the policy profile on the policy server and the parametric policies that profile held
 * (they are made for the one config check), the schedule-to-profile link, the run scopes and
 * run results, the alert, and the schedule with its history; then it drops the schedule from
 * the scheduling queue.
 */
public class DeleteConfigCheckHndlr extends DeviceRequestHndlr implements ThreadSafe
{
   public int deviceAPI(DeviceRequest request, Response response)
   {
      final String methodName = "deviceAPI";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "request, response");

      int retval = 0;
      try
      {
         PolicyUtils.checkRequestSubType(GuiSvpHandlers.DR_DELETE_CONFIG_CHECK, request.subType);
         if (!(request.requestData instanceof NameList))
         {
            Object o = (request.requestData == null) ? null : request.requestData.getClass().toString();
            throw new InvalidParameterException("GEN7001E", 1, new Object[] {o, "NameList"});
         }
         IPolicyServiceAPI policyServiceProxy = PolicyUtils.getPolicyServiceProxy(request);

         for (NameList nl = (NameList)request.requestData; nl != null; nl = nl.nlNext)
            delete(policyServiceProxy, nl.nlID);

         response.status = Response.SUCCESS;
      }
      catch (UndeclaredThrowableException e)
      {
         // most likely the policy server cannot be reached
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, e);
         saveErrorMessage(response, e, "SRV085413L");
      }
      catch (Exception e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, e);
         ResponseLibrary.error(response, e);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName, retval);
      // Always 0; errors are reported through the response.
      return retval;
   }

   /** Deletes one config check schedule under its lock. */
   private void delete(IPolicyServiceAPI policyServiceProxy, int scheduleID)
      throws GeneralException, TPCServerException, TPCRemoteException, MissingParameterException,
             com.ibm.tpc.common.api.InvalidParameterException
   {
      final String methodName = "delete";
      if (TraceLogger.enableTrace)
         TraceLogger.entry(getClass().getName(), methodName, "scheduleID=" + scheduleID);

      String lockID = Integer.toString(scheduleID);
      LockManager.lock((short)0, "CONFIGCHECK", lockID, LockRequestor.EXCLUSIVE, true);
      Connection dbc = Server.getConnection();
      try
      {
         TSchedule tSchedule = new TSchedule(dbc);
         ScheduleHeader header = new ScheduleHeader();
         header.ID = scheduleID;
         tSchedule.retrieve(header, GuiConfigCheckHndlr.CONFIG_CHECK_JOB_TYPE_LABEL);

         int policyProfileId = PolicyDBHelper.getPolicyProfileId(scheduleID);
         if (policyProfileId != -1)
         {
            PolicyProfile profile = policyServiceProxy.getPoliciesInProfile(policyProfileId);
            policyServiceProxy.deletePolicyProfile(policyProfileId);
            Policy[] policies = (profile == null) ? null : profile.getPolicies();
            for (int i = 0; policies != null && i < policies.length; i++)
            {
               if (policies[i].getPolicyType() == Policy.PARAMETRIC_POLICY)
                  policyServiceProxy.deleteParametricPolicy(policies[i].getPolicyId());
            }
            PolicyDBHelper.deleteSchedule2PolicyProfile(scheduleID, policyProfileId);
         }
         PolicyDBHelper.deleteRunScope(scheduleID);
         PolicyDBHelper.deleteConfigCheckerRunResults(scheduleID);

         if (header.alertID > 0)
            Alerter.deleteAlert(dbc, header.alertID, true);

         tSchedule.deleteByID(scheduleID, GuiConfigCheckHndlr.CONFIG_CHECK_JOB_TYPE_LABEL, true);
         tSchedule.commit();
      }
      finally
      {
         Server.returnConnection(dbc);
         LockManager.unLock((short)0, "CONFIGCHECK", lockID);
      }
      ScheduleQueue.routine.addDelete(scheduleID);

      if (TraceLogger.enableAudit)
         TraceLogger.auditMessage(getClass().getName(), methodName,
                                  "\n Delete. Definition type=" + GuiConfigCheckHndlr.CONFIG_CHECK_JOB_TYPE
                                  + ".  ID=" + scheduleID);
      if (TraceLogger.enableTrace)
         TraceLogger.exit(getClass().getName(), methodName);
   }
}
