/*
 * Handles GUI requests for a scheduled configuration-check job and routes each one on its
 * execution mode: 0 builds a fresh template, 1 loads a stored schedule and 2 persists one.
 * deviceAPI validates the request and, for modes other than 0, locks on the config check ID. It
 * then borrows a pooled database connection and calls create, edit or save; its finally block
 * returns the connection and releases the lock. The three workers call the policy service proxy to
 * read or change policies and policy profiles and put a ConfigCheck on the response. Exceptions
 * they throw travel back to deviceAPI, which turns them into an error response. save also deletes
 * and reinserts the schedule row, commits, and hands the job to the schedule queue.
 */
package com.syrerio.itsrm.policy.server.svp;

import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCKeyedInsertsMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.policy.api.ConfigCheckerPolicy;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.policy.common.ConfigCheck;
import com.syrerio.itsrm.policy.utils.PolicyDBHelper;
import com.syrerio.itsrm.policy.utils.PolicyUtils;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.UndeclaredThrowableException;
import java.sql.Connection;
import java.util.regex.Pattern;

import org.apache.soap.SOAPException;

/**
 * A handler for config check data from the GUI.
 */
public class GuiConfigCheckHndlr extends DeviceRequestHndlr implements ThreadSafe
{
   /**
    * The job type for Config Check jobs.
    */
   public static final String CONFIG_CHECK_JOB_TYPE = "CONFIGCHECK";   

   /**
    * The job type label for Config Check jobs.  
    */
   public static final String CONFIG_CHECK_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0189L");   

   /**
    * This is the method that routes the deviceRequest to the appropriate private method
    * based on the execution mode; i.e. create, edit or save.
    *
    * @param request  The DeviceRequest.
    * @param response The Response to be returned to the GUI.
    * @return return code.
    */
   public int deviceAPI(DeviceRequest request, Response response)
   {
      final String methodName = "deviceAPI"; 
      if(TraceLogger.enableTrace)TraceLogger.entry(getClass().getName(), methodName, "request, response");

      // retval is set only here, so the method returns 0 on every path; success or failure reaches
      // the GUI only through the response object.
      int retval = 0;
      // Declared outside the try so the finally block can hand the connection back to the pool; it
      // stays null when a failure happens before Server.getConnection, and then nothing is
      // returned.
      Connection db_connection = null;
      String lockID = null;
      // mode keeps the value 0 until it is read from the request, so a failure in the subtype or
      // request-data checks leaves it at 0 and the finally block skips the unlock, just as the
      // lock step was skipped.
      short mode = 0;

      try
      {
         // Check for a valid subtype.
         PolicyUtils.checkRequestSubType((short)124, request.subType);
         
         // Check/Cast requestData to a ConfigCheck.
         checkRequestData(request.requestData);
         
         // Get a local proxy to the PolicyService interface.
         IPolicyServiceAPI policyServiceProxy = PolicyUtils.getPolicyServiceProxy(request);
        
         // Get the execution mode.
         ConfigCheck configCheck = (ConfigCheck)request.requestData;
         // This one value decides both whether a lock is taken and which worker runs, so a mode 0
         // request never touches the lock manager.
         mode = configCheck.executionMode;
         // The lock key is the decimal text of the ID, e.g. ID 42 gives "42"; a create request
         // also computes it, but nothing uses it.
         lockID = Integer.toString(configCheck.ID);         
                     
         // Get a lock first if this is not a create (new ConfigCheck) request.
         if (mode != 0)
         {
            if(TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(1, getClass().getName(), methodName, "Attempting lock.");
            }
            
            // Mode 2 gets lock type 1; mode 1 and any unrecognized nonzero mode get lock type 2,
            // so even an invalid mode is locked here and unlocked in finally.
            byte lockType;

            // Saves take a different lock type than the other modes.
            if(mode == 2)
            {
               lockType = 1;
            }
            else
            {
               lockType = 2;
            }
               
            // The lock is taken under the literal "CONFIGCHECK", the same text as
            // CONFIG_CHECK_JOB_TYPE, and the unLock call in finally repeats these first three
            // arguments.
            LockManager.lock((short)0, "CONFIGCHECK", lockID,
                             lockType, true);
         }

         // Get a connection to the database.
         db_connection = Server.getConnection();
         
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(1, getClass().getName(), methodName, "Processing the request.");
         }
               
         // Route to the correct method.
         switch(mode)
         {
            // Mode 0 runs with no lock held; create, below, makes a single getAllPolicies call to
            // the policy service and stores nothing itself.
            case 0:
            {
               create(policyServiceProxy, db_connection, configCheck, response);
               break;
            }
            case 1:
            {
               edit(policyServiceProxy, db_connection, configCheck, response);
               break;
            }
            case 2:
            {
               // save writes to the schedule table, the policy service and the schedule queue,
               // under lock type 1.
               save(policyServiceProxy, db_connection, configCheck, response);
               break;
            }
            default:
            {
               if(TraceLogger.enableTrace)
               {
                  TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                           "The config check request mode [" + mode + "] is unrecognized.");
               }               
               // An unknown mode is not thrown. It is written into the response as a GEN7087E
               // parameter error carrying the mode, e.g. 5, and the method then returns normally
               // through finally.
               ResponseLibrary.error(response, new InvalidParameterException(
                                                          "GEN7087E", 1,
                                                          new Object[]{new Short(mode)}));
            }
         }
      }
      catch(TPCServerException e)
      {
         // Each catch writes the failure into the response instead of rethrowing, so the
         // connection and lock cleanup in finally runs and the caller still gets a Response.
         if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), methodName, e);         
         ResponseLibrary.error(response, e);
      }
      catch(TPCRemoteException e)
      {
         if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), methodName, e);         
         ResponseLibrary.error(response, e);
      }
      catch(GeneralException e)
      {
         if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), methodName, e);
         ResponseLibrary.error(response, e);
      }
      catch(UndeclaredThrowableException e)
      {
         // UndeclaredThrowableException is a RuntimeException, so it must sit before the catch of
         // Exception. It is how a checked exception such as SOAPException, raised behind a proxied
         // interface method that does not declare it, can reach this handler.
         if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), methodName, e);
         // A SOAPException whose message is missing or does not match the java.net pattern is
         // reported to the response as is.
         Throwable udt = e.getCause();
         
         // if the undeclared exception is SOAPException, it is most likely to be network problem
         // communicating with the policy server.  For such exception we want to show a user friendly
         // message saying communication problem with the policy server.
         if(udt instanceof SOAPException)
         {
            String causeMessage = udt.getMessage();
            // Pattern.matches needs the whole message to match, hence the leading and trailing .*.
            // For example "java.net.ConnectException: Connection refused" matches and "Timeout"
            // does not. A message with a line break never matches, since . does not match line
            // terminators by default.
            if(causeMessage != null && Pattern.matches(".*java\\.net.*Exception.*", causeMessage))
            {
               // The message ID is logged on the server, and a translatable message with the same
               // ID goes to the GUI in place of the raw exception.
               MessageLog.logMessage("SRV085596E");
               ResponseLibrary.error(response, new GuiTranslatableMessage("SRV085596E"));
            }
            else
               ResponseLibrary.error(response, e);
         }
         else
            ResponseLibrary.error(response, e);
      }
      catch(Exception e)
      {
         // Catches every remaining Exception subtype; an Error is not caught here and propagates
         // after the finally block runs.
         if(TraceLogger.enableTrace) TraceLogger.exception(getClass().getName(), methodName, e);         
         ResponseLibrary.error(response, e);
      }
      finally
      {
         // The connection goes back to the pool before the lock is released.
         if (db_connection != null)
         {
            Server.returnConnection(db_connection);
         }
         
         // This test mirrors the one guarding the lock call, so create requests never reach the
         // unlock.
         if (mode != 0)
         {
            if (TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(1, getClass().getName(), methodName, "Releasing lock.");
            }
            
            LockManager.unLock((short)0, "CONFIGCHECK", lockID);
         }
      }
      if(TraceLogger.enableTrace)TraceLogger.exit(getClass().getName(),methodName,retval);
      return retval;
   }

   /**
    * This method creates a new config check request.  The config check request returned
    * to the GUI includes the default policy profile and the list of the other available
    * policies.
    *
    * @param   policyServiceProxy A reference to the PolicyService needed to retrieve
    *                             default policies from TPC.
    * @param   db_conn The database connection.
    * @param   configCheck The input config check request.
    * @param   response    The response.
    * @throws  TPCServerException, TPCRemoteException
    */
   private void create(IPolicyServiceAPI policyServiceProxy, Connection db_conn,
                       ConfigCheck configCheck, Response response)
                       throws TPCServerException, TPCRemoteException
   {
      final String methodName = "create"; 
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(getClass().getName(), methodName, "configCheck, response");
      }
         
      // The work is done on a clone, so the request object's own profile and availablePolicies
      // fields are never assigned here; the clone is what goes back in the response.
      ConfigCheck result = (ConfigCheck)configCheck.clone();
            
      // Get policy list to find out default policies inside the all list
      Policy[] allPolicies = null;
      // stem and specific are the message IDs logged with any failure of the policy fetch, and the
      // same pair builds the wrapper thrown for unexpected Throwables.
      String stem = "SRV085400E";
      String specific = "SRV085407L";
               
      try
      {
         allPolicies = policyServiceProxy.getAllPolicies();
      }
      catch(TPCServerException e)
      {
         // Known policy-service exceptions are logged with their stack and rethrown unchanged, so
         // deviceAPI reports the original exception to the GUI.
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(TPCRemoteException e)
      {
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(UndeclaredThrowableException e)
      {
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(Throwable t)
      {
         // Any other Throwable is logged and replaced by a TPCRuntimeException built only from the
         // message keys; the original cause is not attached and survives only in the log.
         if(TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, t);
            
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
         throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
      }
      
      // Put default policies in the response.
      result.profile = PolicyUtils.getDefaultPolicyProfile(allPolicies);

      // Find out the difference between available and default policies
      result.availablePolicies = PolicyUtils.getAvailablePolicies(allPolicies, result.profile);
                     
      // Build the response.
      ResponseLibrary.success(response, result);
      if(TraceLogger.enableTrace)TraceLogger.exit(getClass().getName(),methodName);
   }

   /**
    * This method retrieves an existing config check schedule.
    *
    * @param   policyServiceProxy A reference to the PolicyService needed to retrieve
    *                             policies from TPC.
    * @param   db_conn The database connection.
    * @param   configCheck The input config check request.
    * @param   response    The response.
    * @throws  TPCServerException, TPCRemoteException, GeneralException
    */
   private void edit(IPolicyServiceAPI policyServiceProxy, Connection db_conn,
                     ConfigCheck configCheck, Response response)
                     throws TPCServerException, TPCRemoteException, GeneralException
   {
      final String methodName = "edit";
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(getClass().getName(), methodName, "configCheck, response");
      }
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Retrieving schedule information for config check ID [" +
                                  configCheck.ID + "].");
      }
         
      // The clone is handed to tSchedule.retrieve with the job type label. In save, a
      // GeneralException from the same call is read as "no such schedule"; here it propagates and
      // becomes an error response in deviceAPI.
      ConfigCheck result = (ConfigCheck)configCheck.clone();
      // TSchedule works on the pooled connection that deviceAPI borrowed, which is returned to the
      // pool when deviceAPI finishes.
      TSchedule tSchedule = new TSchedule(db_conn);
      tSchedule.retrieve(result, CONFIG_CHECK_JOB_TYPE_LABEL);

      // retrieve alert using schedule ID
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Retrieving and storing alert definition for configCheck ID [" +
                                     configCheck.ID + "].");
      }
      TAlertDefinition tAlertDefinition = new TAlertDefinition(db_conn);
      tAlertDefinition.prepSelectByID(true, false);
      // The alert definition is looked up by the config check ID, the same number used as the
      // schedule ID, and stored on the result.
      result.ccAlert = tAlertDefinition.getByID(configCheck.ID);

      // The profile ID comes from PolicyDBHelper, keyed by the schedule ID; save records this
      // pairing through saveSchedule2PolicyProfile when it creates a profile.
      int policyProfileId = PolicyDBHelper.getPolicyProfileId(result.ID);

      Policy[] allPolicies = null;
      String stem = "SRV085400E";
      String specific = "SRV085407L";
         
      try
      {
         // Both remote calls share one try, so a failure of either is logged under the same
         // message pair. The profile is read first, and a failure there stops the method before
         // allPolicies is fetched.
         result.profile = policyServiceProxy.getPoliciesInProfile(policyProfileId);
         allPolicies = policyServiceProxy.getAllPolicies();
      }
      catch(TPCServerException e)
      {
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(TPCRemoteException e)
      {
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(UndeclaredThrowableException e)
      {
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
         throw e;
      }
      catch(Throwable t)
      {
         if(TraceLogger.enableTrace)
            TraceLogger.exception(getClass().getName(), methodName, t);
            
         MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
         throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
      }

      // Find out the difference between available and default policies
      result.availablePolicies = PolicyUtils.getAvailablePolicies(allPolicies, result.profile);
      
      // setDataScope is given the stored arguments string and the result; save does the reverse
      // step at its start, building configCheck.arguments from the data scope.
      PolicyUtils.setDataScope(result.arguments, result);
   
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName, "Storing the response.");
      }

      // The response carries the clone with schedule fields, alert, profile and available policies
      // filled in.
      ResponseLibrary.success(response, result);
         
      if(TraceLogger.enableTrace)TraceLogger.exit(getClass().getName(),methodName);
   }

   /**
    * This method saves a new or modified config check schedule.
    *
    * @param   policyServiceProxy A reference to the PolicyService needed to retrieve
    *                             policies from TPC.
    * @param   db_conn The database connection.
    * @param   configCheck The input config check request.
    * @param   response    The response.
    * @throws  TPCServerException, TPCRemoteException, GeneralException
    */
   private void save(IPolicyServiceAPI policyServiceProxy, Connection db_conn,
                     ConfigCheck configCheck, Response response)
                     throws TPCServerException, TPCRemoteException, GeneralException
   {      
      final String methodName = "save";
      if(TraceLogger.enableTrace)
      {
         TraceLogger.entry(getClass().getName(), methodName, "configCheck, response");
      }

      // Build the arguments string from the data scope.
      configCheck.arguments =
         PolicyUtils.getConcatDataScopeString(configCheck);

      // Check if this is an edit based on the existence of the proper config check ID.
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Checking if the ConfigCheck schedule already exists, "+
                                  "i.e. this is an edit request.");
      }
         
      // One TSchedule serves the existence check, the delete on edit, the insert and the final
      // commit, so they all run on db_conn.
      TSchedule tSchedule = new TSchedule(db_conn);
         
      // retrieve runs on a clone, so whatever it writes lands on queryCC and the values the user
      // submitted in configCheck stay as sent.
      ConfigCheck queryCC = (ConfigCheck)configCheck.clone();
      boolean isEdit = false;
         
      // Existence is decided by whether retrieve throws: reaching the next line means a schedule
      // with this ID was found, while a GeneralException means none was, and it is swallowed.
      try
      {
         tSchedule.retrieve(queryCC, CONFIG_CHECK_JOB_TYPE_LABEL);
         isEdit = true;
      }
      catch(GeneralException e)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(1, this.getClass().getName(), methodName,
                                     "ConfigCheck ID ["+queryCC.ID+"] does not already exist; " +
                                     "this is not an edit request.");
         }
      }

      if(TraceLogger.enableTrace && isEdit)
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Config Check ID ["+queryCC.ID+"] exists.");

      if (!isEdit)
      {
         // A new schedule gets a fresh ID in place of whatever the GUI sent. E.g. if ID 17 was
         // sent and no schedule 17 exists, configCheck.ID becomes the new value, and the profile
         // mapping, insert and response all use it.
         configCheck.ID = PolicyDBHelper.getNewCCID();
      }
         
      // In case this is an edit we need to check if this ConfigCheck was modified by some
      // other user.
      if (isEdit)
      {
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(1, this.getClass().getName(), methodName,
                                     "Checking if this configCheck was edited by someone else.");
         }
            
         // The checker is given the t_schedule table, its ID column, the submitted configCheck and
         // the job type label; a non-null message afterwards is treated as a change by another
         // user.
         RaceConditionChecker raceChecker =
            new RaceConditionChecker(db_conn,"t_schedule",TSchedule.ID_COLUMN_NAME,
                                     configCheck,CONFIG_CHECK_JOB_TYPE_LABEL);
            
         raceChecker.check();

         if(raceChecker.message != null)
         {
            if(TraceLogger.enableTrace)
            {
               TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                        "The config Check ID ["+configCheck.ID+
                                        "] was modified by someone else.");
            }
               
            // GEN7086E carries the ID. It is thrown before any delete or policy change, so a
            // rejected edit leaves the stored schedule and policies as they were.
            throw new GeneralException("GEN7086E", new Object[]{new Integer(configCheck.ID)});
         }
            
         if(TraceLogger.enableTrace)
         {
            TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                     "Deleting config Check ID [" + configCheck.ID +
                                     "], the new configCheck will be created.");
         }
         
         // An edit replaces the schedule row: the row is deleted here and the same ID is inserted
         // again near the end of this method, and closeDelete is called right after the delete.
         tSchedule.deleteByID(configCheck.ID, CONFIG_CHECK_JOB_TYPE_LABEL);
         tSchedule.closeDelete();
      }
            
      // Policy profiles require adding if the schedule does not exist,
      // otherwise there are checks to determine what needs done for
      // the policy profile.
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Saving the policy profile for config check ID [" +
                                  configCheck.ID + "].");
      }

      // Create the parametric policies that do not exist yet (policy ID -1).
      Policy[] policies = configCheck.profile.getPolicies();
         
      for(int i = 0; i<policies.length; i++)
      {
         Policy policy = policies[i];

         if(policy.getPolicyId() == -1)
         {
            TPCResult result = null;
            String stem = "SRV085400E";
            String specific = "SRV085408L";
                           
            // Only the remote create is inside the try. The policy-service
            // InvalidParameterException is written fully qualified because the simple name is
            // imported from the pm.common package for this class's own checks.
            try
            {
               result =
                  policyServiceProxy.createParametricPolicy(policy.getTemplateId(),
                                                            policy.getPolicyName(),
                                                            policy.getDescription(),
                                                            policy.getValues());
            }
            catch(com.ibm.tpc.common.api.InvalidParameterException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
               throw e;
            }
            catch(MissingParameterException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
               throw e;
            }
            catch(TPCServerException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
               throw e;
            }
            catch(TPCRemoteException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
               throw e;
            }
            catch(UndeclaredThrowableException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
               throw e;
            }
            catch(Throwable t)
            {
               if(TraceLogger.enableTrace)
                  TraceLogger.exception(getClass().getName(), methodName, t);
                  
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
               throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
            }
                           
            // The first element of the create result is cast to Integer and used as the new ID.
            // For example, a slot with ID -1 whose create returns 57 becomes a ConfigCheckerPolicy
            // with ID 57 and every other attribute copied; the edit branch later looks policies up
            // by ID, so the slot must hold the real ID.
            policies[i] = new ConfigCheckerPolicy((Integer)result.getResults()[0],
                                                  policy.getPolicyName(),
                                                  policy.getCreatorName(),
                                                  policy.getModifiedByUserName(),
                                                  policy.getModifiedDate(),
                                                  policy.getDescription(),
                                                  policy.getTemplateId(),
                                                  policy.getPolicyType(),
                                                  policy.getParameters(),
                                                  policy.getValues(),
                                                  policy.getDecisionName(),
                                                  policy.getDescriptionKey(),
                                                  policy.getExplanationKey(),
                                                  policy.getGuiScope());
         }
      }      
      
      if(!isEdit)
      {
         // This is a create request, create a new policy profile.
         TPCResult result = null;
         String stem = "SRV085400E";
         String specific = "SRV085409L";

         try
         {
            // The profile is named after the schedule, and its description is derived from that
            // name, e.g. "Nightly" gives "Policy Profile for Config Check Schedule - Nightly". The
            // policy list is read again from configCheck.profile.
            result =
               policyServiceProxy.createPolicyProfile(configCheck.getName(),
                                                      "Policy Profile for Config Check Schedule - "+
                                                      configCheck.getName(),
                                                      configCheck.profile.getPolicies());
         }
         catch(TPCServerException e)
         {
             MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
             throw e;
         }
         catch(TPCRemoteException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(MissingParameterException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(com.ibm.tpc.common.api.InvalidParameterException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(UndeclaredThrowableException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(Throwable t)
         {
            if(TraceLogger.enableTrace)
               TraceLogger.exception(getClass().getName(), methodName, t);
               
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
         }

         // The first result element is the new profile ID. saveSchedule2PolicyProfile pairs it
         // with configCheck.ID so that edit and later saves can find the profile through
         // getPolicyProfileId.
         int policyProfileId = ((Integer)result.getResults()[0]).intValue();
         PolicyDBHelper.saveSchedule2PolicyProfile(configCheck.ID, policyProfileId);
      }
      else
      {
         // This is an edit, need to modify the existing policy profile if it was changed.
         int policyProfileId = PolicyDBHelper.getPolicyProfileId(configCheck.ID);
         // The profile currently stored in the policy service is fetched so it can be compared
         // with the submitted one and its parametric policies checked for removal.
         PolicyProfile profile = null;
         String stem = "SRV085400E";
         String specific = "SRV085410L";
         try
         {
            profile = policyServiceProxy.getPoliciesInProfile(policyProfileId);
         }
         catch(TPCServerException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(TPCRemoteException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(UndeclaredThrowableException e)
         {
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, e, specific);
            throw e;
         }
         catch(Throwable t)
         {
            if(TraceLogger.enableTrace)
               TraceLogger.exception(getClass().getName(), methodName, t);
            
            MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
            throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
         }
         
         // Equality is whatever PolicyProfile.equals defines. When the submitted and stored
         // profiles are equal, this whole block is skipped and only the schedule row is rewritten
         // below.
         if(!configCheck.profile.equals(profile))
         {            
            for(int i = 0; i < policies.length; i++)
            {
               Policy policy = policies[i];

               // Compare the parametric policy values of the new policies in the policy
               // profile to the parametric policy values saved in the database.  If there
               // is a difference, modify the parametric policy.
               if(policy.getPolicyType() == 3)
               {                  
                  Policy policyInDB = null;
                  String stem1 = "SRV085400E";
                  String specific1 = "SRV085411L";
                  
                  try
                  {
                     // The stored copy is fetched by the submitted policy's ID, which for a policy
                     // created earlier in this same save is the new ID put into the array above.
                     policyInDB = policyServiceProxy.getPolicyInfo(policy.getPolicyId());
                  }
                  catch(TPCServerException e)
                  {
                     MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
                     throw e;
                  }
                  catch(TPCRemoteException e)
                  {
                     MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
                     throw e;
                  }
                  catch(UndeclaredThrowableException e)
                  {
                     MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
                     throw e;
                  }                  
                  catch(Throwable t)
                  {
                     if(TraceLogger.enableTrace)
                        TraceLogger.exception(getClass().getName(), methodName, t);

                     MessageLog.logThrowableWithStackAndKeyedInserts(stem1, t, specific1);
                     throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific1));
                  }

                  // If policyInDB is null, skip this logic and flow down to the part of
                  // profile modification which builds a profile from input data.
                  if(policyInDB != null)
                  {
                     // Values are compared with equals on what getValues returns. A difference
                     // leads to modifyParametricPolicy, which is passed the same ID along with the
                     // submitted template, name, description and values.
                     if(!policyInDB.getValues().equals( policy.getValues() ))
                     {
                        String stem2 = "SRV085400E";
                        String specific2 = "SRV085412L";
                        
                        try
                        {
                           policyServiceProxy.modifyParametricPolicy(policy.getPolicyId(), 
                              policy.getTemplateId(), policy.getPolicyName(), 
                              policy.getDescription(), policy.getValues());
                        }                           
                        catch(TPCServerException e)
                        {
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem2, e, specific2);
                           throw e;
                        }
                        catch(TPCRemoteException e)
                        {
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem2, e, specific2);
                           throw e;
                        }
                        catch(MissingParameterException e)
                        {
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem2, e, specific2);
                           throw e;
                        }
                        catch(com.ibm.tpc.common.api.InvalidParameterException e)
                        {
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem2, e, specific2);
                           throw e;
                        }
                        catch (UndeclaredThrowableException e)
                        {
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem2, e, specific2);
                           throw e;
                        }                        
                        catch(Throwable t)
                        {
                           if(TraceLogger.enableTrace)
                              TraceLogger.exception(getClass().getName(), methodName, t);
                              
                           MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
                           throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
                        }                        
                     }
                  }
                  // The policy can not be found in the policy server, so stop checking
                  // and let the profile be rebuilt from the input data.
                  else
                     break;
               }
            }
               
            // Delete the parametric policies that are no longer used by this config check.
            Policy []policiesInDB = profile.getPolicies();
            // A stored type-3 policy is deleted only when no submitted policy has the same ID.
            // E.g. stored IDs 5 and 7 against submitted IDs 5 and 12 delete 7 and keep 5; stored
            // policies of other types are not touched by this loop.
            for(int i = 0; i < policiesInDB.length; i++)
            {
               if(policiesInDB[i].getPolicyType() == 3)
               {
                  // deleted starts true and is cleared by the first ID match. The match is on ID
                  // only, so changed values never cause a delete; they are handled by the modify
                  // step above.
                  boolean deleted = true;
                  
                  for(int j = 0; j < policies.length; j++)
                  {
                     if(policiesInDB[i].getPolicyId() == policies[j].getPolicyId())
                     {
                        deleted = false;
                        break;
                     }
                  }
                  
                  if(deleted)
                  {
                     String stem3 = "SRV085400E";
                     String specific3 = "SRV085413L";
                      
                     try
                     {
                        policyServiceProxy.deleteParametricPolicy(policiesInDB[i].getPolicyId());
                     }
                     catch (TPCServerException e)
                     {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem3, e, specific3);
                        throw e;
                     }
                     catch (TPCRemoteException e)
                     {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem3, e, specific3);
                        throw e;
                     }
                     catch (MissingParameterException e)
                     {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem3, e, specific3);
                        throw e;
                     }
                     catch (com.ibm.tpc.common.api.InvalidParameterException e)
                     {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem3, e, specific3);
                        throw e;
                     }                        
                     catch (UndeclaredThrowableException e)
                     {
                        MessageLog.logThrowableWithStackAndKeyedInserts(stem3, e, specific3);
                        throw e;
                     }                        
                     catch(Throwable t)
                     {
                        if(TraceLogger.enableTrace)
                           TraceLogger.exception(getClass().getName(), methodName, t);
                              
                        throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
                     }                       
                  }
               }
            }
               
            // Update the policy profile.
            String stem1 = "SRV085400E";
            String specific1 = "SRV085412L";

            try
            {
               // The profile is rewritten under the same policyProfileId with the current name,
               // the derived description and the submitted policy list, so the pairing saved at
               // creation still points to it.
               policyServiceProxy.modifyPolicyProfile(policyProfileId, configCheck.getName(),
                                                      "Policy Profile for Config Check Schedule - "+
                                                      configCheck.getName(),
                                                      configCheck.profile.getPolicies());
            }
            catch(TPCServerException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
               throw e;
            }
            catch(TPCRemoteException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
               throw e;
            }
            catch(MissingParameterException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
               throw e;
            }
            catch(com.ibm.tpc.common.api.InvalidParameterException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
               throw e;
            }
            catch(UndeclaredThrowableException e)
            {
               MessageLog.logThrowableWithStackAndKeyedInserts(stem1, e, specific1);
               throw e;
            }            
            catch(Throwable t)
            {
               if(TraceLogger.enableTrace)
                  TraceLogger.exception(getClass().getName(), methodName, t);
               
               MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);
               throw new TPCRuntimeException(new TPCKeyedInsertsMessage(stem, specific));
            }
         }
      }
            
      // Save the new or modified config check to the database.
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Inserting new/updated config Check ID [" + configCheck.ID + "].");
      }

      // configCheck passes through ScheduleQueue.routine.getHighRunNumber before the insert, so
      // anything that call sets on it is part of the inserted row.
      ScheduleQueue.routine.getHighRunNumber(configCheck);
      // The row is written under configCheck.ID: for an edit this is the ID deleted above, and for
      // a create it is the one from getNewCCID.
      tSchedule.insert(configCheck, CONFIG_CHECK_JOB_TYPE_LABEL);

      // Commit the database transactions.
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Committing the database transactions for config Check ID [" +
                                  configCheck.ID + "].");
      }
            
      // commit is reached only after every policy-service call above has returned; an exception
      // earlier skips it and propagates to deviceAPI.
      tSchedule.commit();
            
      // Place the config check on the schedule queue.
      if(TraceLogger.enableTrace)
      {
         TraceLogger.traceMessage(1, getClass().getName(), methodName,
                                  "Placing configCheck on the schedule queue.");
      }
            
      // The queue is told whether this was an edit or a create, using the isEdit value found by
      // the existence check at the start.
      if(isEdit)
         ScheduleQueue.routine.addEdit(configCheck);
      else
         ScheduleQueue.routine.addCreate(configCheck);
            
      // Build the response.
      ResponseLibrary.success(response, configCheck);
         
      if(TraceLogger.enableTrace)TraceLogger.exit(getClass().getName(),methodName);
   }

   /**
    * This method checks that the request data Object is a ConfigCheck.
    *
    * @param requestData The requestData from a request.
    * @throws InvalidParameterException Request data is not an instance of ConfigCheck.
    */
   public void checkRequestData(Object requestData) throws InvalidParameterException
   {
      final String methodName = "checkRequestData";
      if(TraceLogger.enableTrace)TraceLogger.entry(getClass().getName(), methodName, null);

      // deviceAPI calls this before casting requestData, so a wrong type reaches the GUI as a
      // GEN7001E parameter error rather than a ClassCastException. instanceof is already false for
      // null.
      if(requestData==null || !(requestData instanceof ConfigCheck))
      {
         // o is null for null input, otherwise the class description, e.g. "class
         // java.lang.String"; it is used in both the trace text and the GEN7001E inserts.
         Object o = (requestData==null)?null:requestData.getClass().toString();
         String msg = "The request data was [" + o + "] instead of an instance of ConfigCheck.";
         if(TraceLogger.enableTrace)TraceLogger.traceMessage(1, getClass().getName(), methodName, msg);
         throw new InvalidParameterException("GEN7001E", 1,
                                             new Object[]{o, "ConfigCheck"});
      }
      if(TraceLogger.enableTrace)TraceLogger.exit(getClass().getName(),methodName);
   }
}
