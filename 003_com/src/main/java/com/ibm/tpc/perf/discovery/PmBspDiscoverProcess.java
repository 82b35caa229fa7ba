/*
 * Registers a family of discovery processes with the Router, each of which runs a linked chain of
 * steps that fetch statistics-related CIM data for one storage subsystem. installAll builds each
 * chain from one of the build*Steps methods through buildChain and installs the process under its
 * call string. When the router invokes a process, process() puts the Request and a TPCAsyncResult
 * into the shared parameters map, derives the subsystem CIM instance if only a StorageSubsystem
 * was supplied, and runs the chain head. Steps exchange data only through that map:
 * CopyParametersStep copies entries, the persist steps hand a copy of it to a Processor, and the
 * EnumeratedResponse that process() allocates and places there is read back by later steps and
 * ended by process(). The bulk path calls GetStatisticsCollection directly through a
 * CIMClientWrapper built from the "CIMOM" parameter, and makes one more attempt with another SMIS
 * version string if the first call fails.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.EnumeratedResponseCollaterStep;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.DiscoverRequest;
import com.ibm.tpc.interfaces.EnumeratedResponse;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.srm.util.SRMCrypto;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;
import javax.cim.UnsignedInteger32;
import javax.wbem.WBEMException;

/**
 * Each instance is one routable process: it holds the head of its step chain and the flags that
 * decide how process() prepares the parameters map. The static part builds and registers all
 * instances and holds the bulk-statistics logic and the step classes the chains use.
 */
public class PmBspDiscoverProcess extends DiscoverProcess
{
   /**
    * Used as the trace class name by static methods; instance methods trace with getClass()
    * instead, so subclass and anonymous step names show up in their traces.
    */
   private static final java.lang.Class CLASS =
      com.ibm.tpc.perf.discovery.PmBspDiscoverProcess.class;


   /**
    * Fetched once when the class is initialised, so PmControl must already be able to supply its
    * logging service at that point.
    */
   private static final ILoggingService LOGGING_SERVICE =
      PmControl.getInstance().getLoggingService();


   /**
    * @return The logging service to use for control logging.
    */
   private static ILoggingService getLoggingService()
   {
      return LOGGING_SERVICE;
   }


   /**
    * Return codes handed back to DM callers in the TPCResult; 0 is also the value a
    * GetStatisticsCollection call must return for its output to be read.
    */
   private static final int CIM_METHOD_SUCCESS = 0;
   private static final int CIM_METHOD_INTERNAL_FAIL = 1;


   /**
    * Keys under which process() stores the async result and the Request in the shared parameters
    * map, so that steps can reach them through extractAsyncResult and extractRequest without extra
    * arguments.
    */
   private static final String KEY_ASYNC_RESULT = "Async Result";
   private static final String KEY_REQUEST = "Request";

   ////////////////////////////////////////////////////////////////

   ////////////////////////////////////////////////////////////////

   private static boolean installDone_ = false;

   /**
    * Synchronized on the class so that concurrent callers do not register processes at the same
    * time. Each process gets a freshly built chain, because the build methods create new step
    * objects on every call and steps keep their next links as state; the CIM-input and
    * subsystem-input variants never share step instances.
    */
   public static final synchronized void installAll()
   {
      final String METHOD = "installAll"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      // When installDone_ is set, only a trace message is written and no process is created or
      // registered.
      if(installDone_)
      {
         getLoggingService().traceMsg(CLASS.getName(), METHOD, "Install performed previously."); //$NON-NLS-1$
      }
      else
      {
         final String msg = "Install starting."; //$NON-NLS-1$
         getLoggingService().traceMsg(CLASS.getName(), METHOD, msg);

         // getInstance() runs first so that PmBspNames is set up before its SMIS version is read
         // here and later by performGetStatColl.
         PmBspNames.getInstance();
         getLoggingService().traceMsg(CLASS.getName(), METHOD, "SMIS Version used by PM BSP Implementation = " + //$NON-NLS-1$
            PmBspNames.getSmisVersion());

         final Router router = Router.getRouter();

         // The component discover processes go in before the processes below, whose DiscoverStep
         // instances name "PmBspStep ..." processes by string.
         PmBspDiscoverSteps.installComponentDiscoverProcesses(router);

         // Both flags are fixed to true, so both the CIM-input and the subsystem-input groups are
         // always installed; they exist only to switch a group off by editing them.
         final boolean installVersionsWithCimInput = true;
         final boolean installVersionsWithSubsystemInput = true;

         if(installVersionsWithCimInput)
         {
            getLoggingService().traceMsg(CLASS.getName(), METHOD, "Installing CIM versions");
            // The capabilities-and-manifests process uses the three-argument constructor, so it
            // takes its input keys from PmBspDiscoverApi, expects CIM input, and gets no
            // EnumeratedResponse from process().
            PmBspDiscoverProcess PROC_CAP_MAN_CIM = new PmBspDiscoverProcess("Probe the BSP capabilities and manifests for a subsystem", //$NON-NLS-1$
                  "PmBsp Capabilities And Manifests (CIM)", //$NON-NLS-1$
                  buildFindCapAndManSteps());
            PROC_CAP_MAN_CIM.install(router);

            PmBspDiscoverProcess PROC_REFERENTS_CIM = new PmBspDiscoverProcess("Probe the BSP data and referents for a subsystem", //$NON-NLS-1$
                  "PmBsp BSSDs and Referents (CIM)", //$NON-NLS-1$
                  true,
                  true,
                  buildFindDataAndReferentsSteps());
            PROC_REFERENTS_CIM.install(router);

            PmBspDiscoverProcess PROC_DATA_CIM = new PmBspDiscoverProcess("Probe the BSP data for a subsystem", //$NON-NLS-1$
                  "PmBsp Data (CIM)", //$NON-NLS-1$
                  true,
                  true,
                  buildFindDataSteps());
            PROC_DATA_CIM.install(router);

            PmBspDiscoverProcess PROC_BULK_DATA_CIM = new PmBspDiscoverProcess("Probe the BSP data in bulk for a subsystem", //$NON-NLS-1$
                  "PmBsp Bulk Data (CIM)", //$NON-NLS-1$
                  true,
                  true,
                  buildGetBulkDataSteps());
            PROC_BULK_DATA_CIM.install(router);

            // Volumes and ports in the CIM group share buildFindEntitiesAndStatsSteps and differ
            // only in the traversal process name passed in.
            PmBspDiscoverProcess PROC_VOLUMES_CIM = new PmBspDiscoverProcess("Probe the volumes and associated stats for a subsystem", //$NON-NLS-1$
                  "PmBsp Volumes and Statistics (CIM)", //$NON-NLS-1$
                  true,
                  true,
                  buildFindEntitiesAndStatsSteps("PmBspStep Retrieve All Volumes")); //$NON-NLS-1$
            PROC_VOLUMES_CIM.install(router);

            PmBspDiscoverProcess PROC_PORTS_CIM = new PmBspDiscoverProcess("Probe the ports and associated stats for a subsystem", //$NON-NLS-1$
                  "PmBsp Ports and Statistics (CIM)", //$NON-NLS-1$
                  true,
                  true,
                  buildFindEntitiesAndStatsSteps("PmBspStep Retrieve All Ports")); //$NON-NLS-1$
            PROC_PORTS_CIM.install(router);
         }


         if(installVersionsWithSubsystemInput)
         {
            // Subsystem-input variants pass inputIsCim false, so process() derives "Storage
            // Subsystem CIM" from the StorageSubsystem and "CIMOM" parameters when the caller did
            // not supply it.
            PmBspDiscoverProcess PROC_REFERENTS = new PmBspDiscoverProcess("Probe the BSP data and referents for a subsystem", //$NON-NLS-1$
                  "PmBsp BSSDs and Referents", //$NON-NLS-1$
                  false,
                  true,
                  buildFindDataAndReferentsSteps());
            PROC_REFERENTS.install(router);

            PmBspDiscoverProcess PROC_DATA = new PmBspDiscoverProcess("Probe the BSP data for a subsystem", //$NON-NLS-1$
                  "PmBsp Data", //$NON-NLS-1$
                  false,
                  true,
                  buildFindDataSteps());
            PROC_DATA.install(router);

            PmBspDiscoverProcess PROC_BULK_DATA = new PmBspDiscoverProcess("Probe the BSP data in bulk for a subsystem", //$NON-NLS-1$
                  "PmBsp Bulk Data", //$NON-NLS-1$
                  false,
                  true,
                  buildGetBulkDataSteps());
            PROC_BULK_DATA.install(router);

            PmBspDiscoverProcess PROC_SUBSYS_EXT = new PmBspDiscoverProcess("Probe the associated stats for a subsystem", //$NON-NLS-1$
                  "PmBsp Subsystem and Statistics", //$NON-NLS-1$
                  false,
                  true,
                  buildSubsystemStatsSteps());
            PROC_SUBSYS_EXT.install(router);

            PmBspDiscoverProcess PROC_VOLUMES_EXT = new PmBspDiscoverProcess("Probe the volumes and associated stats for a subsystem", //$NON-NLS-1$
                  "PmBsp Volumes and Statistics", //$NON-NLS-1$
                  false,
                  true,
                  buildFindEntitiesAndStatsSteps("PmBspStep Retrieve All Volumes")); //$NON-NLS-1$
            PROC_VOLUMES_EXT.install(router);

            // Unlike the CIM ports process, this one uses buildFindPortsAndStatsSteps, which walks
            // the component computer systems before retrieving ports and adds no subsystem-level
            // statistics.
            PmBspDiscoverProcess PROC_PORTS_EXT = new PmBspDiscoverProcess("Probe the ports and associated stats for a subsystem", //$NON-NLS-1$
                  "PmBsp Ports and Statistics", //$NON-NLS-1$
                  false,
                  true,
                  buildFindPortsAndStatsSteps());
            PROC_PORTS_EXT.install(router);

            PmBspDiscoverProcess PROC_SUBSYS = new PmBspDiscoverProcess("Probe the subsystem", //$NON-NLS-1$
                  "PmBsp Subsystem", //$NON-NLS-1$
                  false,
                  true,
                  buildFindSubsysSteps());
            PROC_SUBSYS.install(router);

            PmBspDiscoverProcess PROC_VOLUMES = new PmBspDiscoverProcess("Probe all the volumes for a subsystem", //$NON-NLS-1$
                  "PmBsp Volumes", //$NON-NLS-1$
                  false,
                  true,
                  buildFindVolSteps());
            PROC_VOLUMES.install(router);

            PmBspDiscoverProcess PROC_CONTROLLER = new PmBspDiscoverProcess("Probe the Controller of a Subsystem", //$NON-NLS-1$
                  "PmBsp Controller", //$NON-NLS-1$
                  false,
                  true,
                  buildFindControllerSteps());
            PROC_CONTROLLER.install(router);

            PmBspDiscoverProcess PROC_PORTS = new PmBspDiscoverProcess("Probe all the fc ports on a subsystem", //$NON-NLS-1$
                  "PmBsp Ports", //$NON-NLS-1$
                  false,
                  true,
                  buildFindPortsSteps());
            PROC_PORTS.install(router);

            PmBspDiscoverProcess PROC_PORTS_TOP = new PmBspDiscoverProcess("Probe all the fc ports on a subsystem", //$NON-NLS-1$
                  "PmBsp Ports Top", //$NON-NLS-1$
                  false,
                  true,
                  buildFindPortsStepsTop());
            PROC_PORTS_TOP.install(router);

            PmBspDiscoverProcess PROC_ElT_STATS_DATA = new PmBspDiscoverProcess("Probe all the cim_elementstatdata for a subsystem", //$NON-NLS-1$
                  "PmBsp Element Statistical Data Associations", //$NON-NLS-1$
                  false,
                  true,
                  buildFindAssocSteps());
            PROC_ElT_STATS_DATA.install(router);
         }

         getLoggingService().traceMsg(CLASS.getName(), METHOD, "Install completed."); //$NON-NLS-1$
      }

      getLoggingService().traceExit(CLASS.getName(), METHOD);
   }

   ////////////////////////////////////////////////////////////////

   private final IStep base_;
   /**
    * When true, process() allocates an EnumeratedResponse before running the chain and ends it
    * afterwards; the collater steps in these chains depend on it being in the map.
    */
   private final boolean usesEnumeratedResponse_;
   /**
    * Decides both the declared input key and type given to the superclass and whether process()
    * must derive the CIM instance itself.
    */
   private final boolean inputIsCim_;

   /**
    * The name under which install() registers this process with the Router; distinct from the
    * label passed to the superclass.
    */
   private final String processLabel_;


   /**
    * Declares two inputs to the superclass: the subsystem object under the key from getInputKey
    * and the "CIMOM" String[]. Example: inputIsCim true declares "Storage Subsystem CIM" of type
    * CIMInstance.
    */
   private PmBspDiscoverProcess(
      String label,
      String callString,
      boolean inputIsCim,
      boolean usesEnumResp,
      IStep baseStep)
   {
      super
         (
         label,
         true,
         new String[]
            {
            getInputKey(inputIsCim),
            "CIMOM", //$NON-NLS-1$
            },
         new String[]
            {
            getInputTypeName(inputIsCim),
            String[].class.getName(),
            }
        );

      getLoggingService().traceEntry(CLASS.getName(), "PmBspDiscoverProcess", //$NON-NLS-1$
         new StringBuffer(256).
         append(" label=").append(label). //$NON-NLS-1$
         append(" callString=").append(callString). //$NON-NLS-1$
         append(" inputIsCim=").append(inputIsCim). //$NON-NLS-1$
         append(" usesEnumResp=").append(usesEnumResp). //$NON-NLS-1$
         toString());

      base_ = baseStep;

      processLabel_ = callString;

      usesEnumeratedResponse_ = usesEnumResp;
      inputIsCim_ = inputIsCim;

      getLoggingService().traceExit(CLASS.getName(), "PmBspDiscoverProcess", callString); //$NON-NLS-1$
   }


   /**
    * Used only for the capabilities-and-manifests process: it always treats input as CIM and never
    * allocates an EnumeratedResponse, so its chain must not rely on one.
    */
   private PmBspDiscoverProcess(
      String label,
      String callString,
      IStep baseStep)
   {
      super
         (
         label,
         false,
         PmBspDiscoverApi.getKeysForCapManExtCim(),
         PmBspDiscoverApi.getTypesForCapManExtCim()
        );

      getLoggingService().traceEntry(CLASS.getName(), "PmBspDiscoverProcess", //$NON-NLS-1$
         new StringBuffer(256).
         append(" label=").append(label). //$NON-NLS-1$
         append(" callString=").append(callString). //$NON-NLS-1$
         toString());

      base_ = baseStep;

      processLabel_ = callString;

      usesEnumeratedResponse_ = false;
      inputIsCim_ = true;

      getLoggingService().traceExit(CLASS.getName(), "PmBspDiscoverProcess", callString); //$NON-NLS-1$
   }


   /**
    * The false key is the same one deriveCimInstanceFromSubsystem reads, and the true key is the
    * one it writes, so both kinds of process end up with the CIM instance under "Storage Subsystem
    * CIM".
    */
   private static String getInputKey(boolean inputIsCim)
   {
      return inputIsCim ? "Storage Subsystem CIM" : "Storage Subsystem"; //$NON-NLS-1$ //$NON-NLS-2$
   }


   private static String getInputTypeName(boolean inputIsCim)
   {
      return inputIsCim ? CIMInstance.class.getName() : StorageSubsystem.class.getName();
   }


   /**
    * Runs the chain for one request and turns its boolean result into a TPCResult. Exceptions from
    * any step that reach here are traced, stored and reported as failure rather than thrown; only
    * ParameterException is declared.
    */
   public TPCResult process(Request request, java.util.Map parameters)
      throws ParameterException
   {
      final String METHOD = "process"; //$NON-NLS-1$

      getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(512).
         append(" CallString=").append(getCallString()). //$NON-NLS-1$
         append(" request.id=").append(request.getId()). //$NON-NLS-1$
         append(" request.deviceServerRunNumber").append(request.getDeviceServerRunNumber()). //$NON-NLS-1$
         toString());

      // Stored before anything else so every step, including ones that fail early, can find the
      // Request through extractRequest.
      parameters.put(KEY_REQUEST, request);

      // Steps record status, return code and exceptions on this object through KEY_ASYNC_RESULT,
      // and process() sets the final rc and job id on it below.
      final TPCAsyncResult asyncResult = new TPCAsyncResult(0, 2);

      final boolean isInvokedByDM = PmBspDiscoverApi.isInvokedByDM(parameters);

      boolean status = false;

      EnumeratedResponse myEnumeratedResponse = null;

      Exception exc = null;

      try
      {
         if(!isInvokedByDM)
         {
            // Only non-DM calls are tracked in activeJobs, keyed by the device server run number;
            // the same number is later set as the job id on the async result.
            ServiceUtils.activeJobs.put(request.getDeviceServerRunNumber(), asyncResult);
         }

         parameters.put(KEY_ASYNC_RESULT, asyncResult);

         // Skipped when the caller already supplied the CIM instance, so no CIMOM lookup is made
         // in that case.
         if(!inputIsCim_ && (null == parameters.get("Storage Subsystem CIM"))) //$NON-NLS-1$
         {
            deriveCimInstanceFromSubsystem(parameters);
         }

         if(usesEnumeratedResponse_)
         {
            // Allocated against the async result and placed into the map so collater steps and
            // getBulkStatisticsData can retrieve it.
            myEnumeratedResponse = EnumeratedResponseCollaterStep.allocateReturnArea(asyncResult);
            EnumeratedResponseCollaterStep.placeEnumeratedResponse(myEnumeratedResponse, parameters);

            getLoggingService().traceMsg(getClass().getName(), METHOD, new StringBuffer(" created EnumeratedResponse=").append(myEnumeratedResponse).toString()); //$NON-NLS-1$
         }

         // The request id becomes the step's discoverRequest string, e.g. id 42 is passed as "42";
         // persist steps later use it as the resource id of their JobInfo.
         status = base_.process(new Integer(request.getId()).toString(), parameters);

         if(usesEnumeratedResponse_)
         {
            myEnumeratedResponse.end();

            getLoggingService().traceMsg(getClass().getName(), METHOD, new StringBuffer(" end() EnumeratedResponse=").append(myEnumeratedResponse).toString()); //$NON-NLS-1$
            // Clearing the reference stops the finally block from calling end() a second time; the
            // finally block only ends the response when an exception skipped this point.
            myEnumeratedResponse = null; // can't initiate two end's.
         }
      }
      catch(Exception e)
      {
         getLoggingService().traceException(getClass().getName(), METHOD, e);
         status = false;
         exc = e;
      }
      finally
      {
         if(null != myEnumeratedResponse)
         {
           myEnumeratedResponse.end();
         }
      }

      getLoggingService().traceMsg(getClass().getName(), METHOD, new StringBuffer(512).
         append("status=").append(status). //$NON-NLS-1$
         append("request.rc=").append(request.getReturnCode()). //$NON-NLS-1$
         append("request.status=").append(request.getStatus()). //$NON-NLS-1$
         toString());

      TPCResult tpcResult = null;

      // DM callers get 0 (CIM_METHOD_SUCCESS) or 1 (CIM_METHOD_INTERNAL_FAIL); other callers get
      // -1000 for success and -1001 for failure, and the same rc is copied onto the async result.
      // The stored exception is null unless the chain threw out to process().
      if(isInvokedByDM)
      {
         final int rc = status ? CIM_METHOD_SUCCESS : CIM_METHOD_INTERNAL_FAIL;
         tpcResult = new TPCResult(rc);
         tpcResult.setReturnException(exc);
      }
      else
      {
         final int rc = status ? -1000 : -1001;
         tpcResult = new TPCResult(rc);
         tpcResult.setReturnException(exc);

         asyncResult.setRc(rc);
         asyncResult.setJobId(request.getDeviceServerRunNumber());
         asyncResult.setReturnException(exc);
      }

      getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" tpcResult=").append(tpcResult).
         append("asyncResult=").append(asyncResult). //$NON-NLS-1$
         toString());

      return tpcResult;
   }

   ////////////////////////////////////////////////////////////////////

   private static void deriveCimInstanceFromSubsystem(Map parameters)
      throws ParameterException
   {
      final String METHOD = "deriveCimInstanceFromSubsystem";
      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      // Both getParameter calls sit outside the try, so a missing or wrongly typed parameter
      // throws ParameterException to process(), which records it as a failed run.
      final StorageSubsystem subsystem =
         (StorageSubsystem) getParameter(parameters, "Storage Subsystem", StorageSubsystem.class.getName()); //$NON-NLS-1$

      final String[] cimomData = (String[]) getParameter(parameters, "CIMOM", String[].class.getName()); //$NON-NLS-1$

      CIMInstance subsystemCim = null;

      try
      {
         // A lookup failure is recorded on the async result (status 0 plus the exception) and not
         // rethrown, so process() still runs the chain without a "Storage Subsystem CIM" entry.
         subsystemCim = PmBspUtilities.getSubystemCIMInstance(subsystem, cimomData);
         parameters.put("Storage Subsystem CIM", subsystemCim); //$NON-NLS-1$
      }
      catch(Exception e)
      {
         getLoggingService().traceException(CLASS.getName(), METHOD, e);

         final TPCAsyncResult asyncResult = extractAsyncResult(parameters);
         asyncResult.setStatus(0);
         asyncResult.setReturnException(e);
      }

      getLoggingService().traceExit(CLASS.getName(),METHOD);
   }

   ////////////////////////////////////////////////////////////////

   private static TPCAsyncResult extractAsyncResult(java.util.Map parameters)
   {
      // Returns null if called with a map that process() has not prepared; each caller uses the
      // result straight away.
      final TPCAsyncResult asyncResult = (TPCAsyncResult) parameters.get(KEY_ASYNC_RESULT);
      return asyncResult;
   }


   private static Request extractRequest(java.util.Map parameters)
   {
      final Request request =
         (Request) parameters.get(KEY_REQUEST);
      return request;
   }

   ////////////////////////////////////////////////////////////////


   private String getCallString()
   {
      return processLabel_;
   }

   ////////////////////////////////////////////////////////////////

   private void install(Router router)
   {
      // Registers under the call string, so two processes with the same call string would both be
      // passed to the Router under one name.
      router.addProcess(getCallString(), this);
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildChain(IStep[] steps)
   {
      // Links the steps in array order, each to the one after it, and returns the first as the
      // chain head. Example: {A, B, C} calls A.addNextStep(B) and B.addNextStep(C), returns A, and
      // traces " chain=A->B->C". An empty array fails at steps[0].
      final String METHOD = "buildChain"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD, new StringBuffer(" steps.length()=").append(steps.length).toString()); //$NON-NLS-1$

      StringBuffer trace = new StringBuffer(4096).append(" chain="); //$NON-NLS-1$

      IStep lastLink = null;
      for(Iterator it = Arrays.asList(steps).iterator(); it.hasNext(); )
      {
         final IStep next = (IStep) it.next();

         if(null != lastLink)
         {
            // The first element has no predecessor, so linking starts from the second; a step that
            // already has next steps keeps them, since ChainStep appends rather than replaces.
            lastLink.addNextStep(next);
            trace.append("->"); //$NON-NLS-1$
         }

         trace.append(next);
         lastLink = next;
      }


      final IStep result = steps[0];

      getLoggingService().debugMax(CLASS.getName(), METHOD, trace.toString());

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$

      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindCapAndManSteps()
   {
      // The filter step comes first so none of the CIM discovery runs for a subsystem that isn't
      // BSP capable. Capabilities are persisted once StatisticsCollection is found, then the
      // manifest collection and its manifests are discovered and persisted; there is no collater
      // step, matching the constructor that sets no EnumeratedResponse.
      final String METHOD = "buildFindCapAndManSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new CheckBspSupportFilterStep(),
               new DiscoverStep("PmBspStep StatisticsService", "StatisticsService", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep StatServCapEngenio", "Capabilities", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep StatisticsCollection", "StatisticsCollection", null), //$NON-NLS-1$ //$NON-NLS-2$
               new PersistCapabilitiesStep(),
               new DiscoverStep("PmBspStep ManifestCollection", "ManifestCollection", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep EnumerateManifests", "Manifest", null), //$NON-NLS-1$ //$NON-NLS-2$
               new PersistBlockManifestStep(),
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindDataAndReferentsSteps()
   {
      // Finds the statistics collection, its statistical data and each data item's referent, then
      // the collater step gathers the "StatisticalData" and "Referent" entries into the
      // EnumeratedResponse.
      final String METHOD = "buildFindDataAndReferentsSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep StatisticsCollection", "StatisticsCollection", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep EnumerateStatisticalData", "StatisticalData", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep LocateStatisticalDataReferent", "Referent", null), //$NON-NLS-1$ //$NON-NLS-2$
               new EnumeratedResponseCollaterStep(new Object[]{"StatisticalData", "Referent"}), //$NON-NLS-1$ //$NON-NLS-2$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindPortsAndStatsSteps()
   {
      // Walks from the component computer systems to their ports and each port's statistics,
      // collating statistics data together with the port stored under "Managed Element".
      final String METHOD = "buildFindPortsAndStatsSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep Enumerate Component Computer Systems", "Storage Component Processor", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep Retrieve All Ports", "Managed Element", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep Get Associated Stats", "Block Storage Statistical Data", null), //$NON-NLS-1$ //$NON-NLS-2$
               new EnumeratedResponseCollaterStep(new Object[]{"Block Storage Statistical Data", "Managed Element"}), //$NON-NLS-1$ //$NON-NLS-2$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildSubsystemStatsSteps()
   {
      // Copying the subsystem CIM instance to "Managed Element" makes the "Get Associated Stats"
      // step look up statistics for the subsystem itself; the collater then pairs those statistics
      // with the subsystem.
      final String METHOD = "buildSubsystemStatsSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new CopyParametersStep
                  (
                  new Object[]{"Storage Subsystem CIM"}, //$NON-NLS-1$
                  new Object[]{"Managed Element"} //$NON-NLS-1$
                  ),
               new DiscoverStep("PmBspStep Get Associated Stats", "Block Storage Statistical Data", null) //$NON-NLS-1$ //$NON-NLS-2$
               {
               //
               // Anonymous subclass so that this step is identifiable in the trace output.
               //
                  public String toString()
                  {
                     // Prefixing the trace text is the only change the anonymous subclass makes;
                     // discovery behaviour is the plain DiscoverStep's.
                     return "<get subsystem stats>" + super.toString();
                  }
               },
               new EnumeratedResponseCollaterStep(new Object[]{"Block Storage Statistical Data", "Managed Element"}), //$NON-NLS-1$ //$NON-NLS-2$
            }
         );

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$

      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindEntitiesAndStatsSteps(String entityTraversalProcess)
   {
      // Produces a two-branch chain: the head CopyParametersStep gets the subsystem-statistics
      // step from buildChain and, through the extra addNextStep below, the head of an entity
      // chain. ChainStep runs its next steps in order, so subsystem statistics are collated before
      // the entities named by entityTraversalProcess and their statistics.
      final String METHOD = "buildFindEntitiesAndStatsSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      final IStep result = buildChain
         (
         new IStep[]
            {
               new CopyParametersStep
                  (
                  new Object[]{"Storage Subsystem CIM"}, //$NON-NLS-1$
                  new Object[]{"Managed Element"} //$NON-NLS-1$
                  ),
               new DiscoverStep("PmBspStep Get Associated Stats", "Block Storage Statistical Data", null) //$NON-NLS-1$ //$NON-NLS-2$
               {
                  public String toString() {return "<get subsystem stats>"+super.toString();}
               },
               new EnumeratedResponseCollaterStep(new Object[]{"Block Storage Statistical Data", "Managed Element"}), //$NON-NLS-1$ //$NON-NLS-2$
            }
         );

      // result is the CopyParametersStep, so this adds a second next step beside the first one
      // rather than appending to the end of the chain; both branches see the same parameters map.
      result.addNextStep(
         buildChain
            (
            new IStep[]
                {
                   new DiscoverStep(entityTraversalProcess, "Managed Element", null) //$NON-NLS-1$
                  {
                     // The trace labels here are fixed text and do not change with
                     // entityTraversalProcess, so port runs also show these labels.
                     public String toString() {return "<get volumes>"+super.toString();}
                  },
                   new DiscoverStep("PmBspStep Get Associated Stats", "Block Storage Statistical Data", null) //$NON-NLS-1$ //$NON-NLS-2$
                  {
                     public String toString() {return "<get volume stats>"+super.toString();}
                  },
                   new EnumeratedResponseCollaterStep(new Object[]{"Block Storage Statistical Data", "Managed Element"}), //$NON-NLS-1$ //$NON-NLS-2$
                }
            )
        );

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$

      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindDataSteps()
   {
      // Same as the referents chain but without the referent lookup, so only "StatisticalData"
      // entries are collated.
      final String METHOD = "buildFindDataSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep StatisticsCollection", "StatisticsCollection", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep EnumerateStatisticalData", "StatisticalData", null), //$NON-NLS-1$ //$NON-NLS-2$
               new EnumeratedResponseCollaterStep(new Object[]{"StatisticalData"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////


   private static IStep buildGetBulkDataSteps()
   {
      // The StatisticsService step precedes the bulk step, which reads the service from the
      // "StatisticsService" parameter; no collater follows because the bulk step fills the
      // EnumeratedResponse itself.
      final String METHOD = "buildGetBulkDataSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep StatisticsService", "StatisticsService", null), //$NON-NLS-1$ //$NON-NLS-2$
               buildGetBulkStatisticsStep(),
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildGetBulkStatisticsStep()
   {
      final String METHOD = "buildGetBulkStatisticsStep"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      // An anonymous IStep whose addNextStep ignores its argument, so it always ends a chain;
      // anything linked after it would never run.
      IStep bulkStatsStep = new IStep()
      {
         public void addNextStep(IStep step)
         {
         }

         public boolean process(String discoverRequest, Map parameters)
         {
            return PmBspDiscoverProcess.getBulkStatisticsData(discoverRequest, parameters);
         }
      };

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" bulkStatsStep=").append(bulkStatsStep).toString()); //$NON-NLS-1$

      return bulkStatsStep;
   }

   ////////////////////////////////////////////////////////////////

   private static boolean getBulkStatisticsData(String discoverRequest, Map parameters)
   {
      // Takes the EnumeratedResponse and StatisticsService instance from the map, opens a CIM
      // client from the "CIMOM" parameter and runs the bulk retrieval. Any exception is recorded
      // on the async result with status 0 and yields false; the client is closed on every path.
      final String METHOD = "getBulkStatisticsData"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$

      boolean success = false;
      EnumeratedResponse enumResp = null;
      CIMClientWrapper cimClient = null;

      try
      {
         // Relies on process() having placed the response, which only happens for processes
         // created with usesEnumResp true; both bulk processes are.
         enumResp = EnumeratedResponseCollaterStep.retrieveEnumeratedResponse(parameters);

         final CIMInstance statService =
            (CIMInstance) DiscoverRequest.getParameter(parameters, "StatisticsService", CIMInstance.class.getName()); //$NON-NLS-1$

         // May return null if the client could not be constructed; the finally block checks for
         // null before closing.
         cimClient = buildCimClientFromParameters(parameters);

         success = performGetStatColl(parameters, statService,cimClient,enumResp);
      }
      catch(Exception e)
      {
         getLoggingService().traceException(CLASS.getName(), METHOD, e);

         final TPCAsyncResult asyncResult = extractAsyncResult(parameters);
         asyncResult.setStatus(0);
         asyncResult.setReturnException(e);
      }
      finally
      {
         // The client is closed here on every path. The enumerated response is filled directly by
         // this step and ended by process(), so the bulk chain does not use an
         // EnumeratedResponseCollaterStep.
         if(cimClient != null) cimClient.close();
      }

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" success=").append(success).toString()); //$NON-NLS-1$
      return success;
   }

   ////////////////////////////////////////////////////////////////

   public static CIMClientWrapper buildCimClientFromParameters(Map parameters)
        throws ParameterException
   {
      // Reads the "CIMOM" String[] and passes entries 2, the password, 0 and 1 to
      // CIMClientWrapper; entry 0 is what the traces label as the namespace. The array needs at
      // least four entries. Returns null, after tracing, if the client constructor throws, and the
      // caller owns closing a non-null client.
      final String METHOD = "buildCimClientFromParameters"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      final String[] cimom =
         (String[]) DiscoverRequest.getParameter(parameters, "CIMOM", String[].class.getName()); //$NON-NLS-1$
      String pw = null;

      // A null entry 3 leaves the password null. Otherwise it is decrypted, and if decryption
      // throws, the stored value is used unchanged.
      if(null != cimom[3])
      {
         try
         {
            pw = SRMCrypto.decrypt(cimom[3]);
         }
         catch(Exception e)
         {
            getLoggingService().traceException(CLASS.getName(), METHOD, e);
            pw = cimom[3]; // assume this is already decrypted...
         }
      }

      CIMClientWrapper cimClient = null;
      try
      {
         // cimClient.close() must be called when finished using cim client
         cimClient = new CIMClientWrapper(cimom[2], pw, cimom[0], cimom[1]);
      }
      catch(Exception e)
      {
         getLoggingService().traceException(CLASS.getName(), METHOD, e,
            new StringBuffer(" CIMClient Namespac)=").append(cimom[0]).toString()); //$NON-NLS-1$
      }

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" CIMClient Namespace = ").append(cimom[0]).toString()); //$NON-NLS-1$
      return cimClient;
   }

   ////////////////////////////////////////////////////////////////////////////////////////////////////

   private static boolean performGetStatColl(Map parameters, CIMInstance statService,
                                             CIMClientWrapper cimClient, EnumeratedResponse enumResp)
                                             throws WBEMException
   {
      final String METHOD = "performGetStatColl"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD, new StringBuffer(" cimClient.getNamespace()=").append(cimClient.getNamespace()).toString()); //$NON-NLS-1$

      boolean success = false;
      // Both entries are optional: null element types leave the first input argument null, and a
      // supplied manifest collection is only traced by the setters, never sent.
      int[] elementsSupported = (int[])parameters.get("Element types"); //$NON-NLS-1$
      CIMInstance manifestCollection =
         (CIMInstance)parameters.get("Manifest Collection (supplied)"); //$NON-NLS-1$

      String version = PmBspNames.getSmisVersion();

      // The same two-slot array is refilled by whichever setter runs, so a retry starts from fresh
      // "Job" and "Statistics" placeholders rather than the first call's output.
      CIMArgument[] outParams = new CIMArgument[2];
      int retcode = performVersionOfBulkStatsRetrieval(statService, cimClient, elementsSupported,
                                                       manifestCollection, version, outParams);
      // Only a non-zero first result triggers one retry with the version string picked below; only
      // the last return code and output arguments reach handleGetStatCollResults, so a failed
      // first attempt leaves no trace in the result.
      if(retcode != CIM_METHOD_SUCCESS)
      {
         // Retry with the other SMI-S version.
         if(version == "Version(SMIS11_R1)") //$NON-NLS-1$
            version = "Version(SMIS11_R2)"; //$NON-NLS-1$
         else
            version = "Version(SMIS11_R1)"; //$NON-NLS-1$

         getLoggingService().traceMsg(CLASS.getName(), METHOD, new StringBuffer(" Retry with version=").append(version).toString()); //$NON-NLS-1$

         retcode = performVersionOfBulkStatsRetrieval(statService, cimClient, elementsSupported,
                                                      manifestCollection, version, outParams);
      }
      success = handleGetStatCollResults(retcode, outParams, enumResp);

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" success=").append(success).toString()); //$NON-NLS-1$

      return success;
   }

   ////////////////////////////////////////////////////////////////////////////////////////////////////


   private static int performVersionOfBulkStatsRetrieval(CIMInstance statService, CIMClientWrapper cimClient,
                                                         int[] elementsSupported, CIMInstance manifestCollection,
                                                         String version, CIMArgument<?>[] outParams)
                                                         throws WBEMException
   {
      // Fills three input and two output arguments for the given version and invokes
      // GetStatisticsCollection on the statistics service's object path. A WBEMException becomes
      // CIM_METHOD_INTERNAL_FAIL; any other exception propagates to getBulkStatisticsData.
      final String METHOD = "performVersionOfBulkStatsRetrieval"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD, new StringBuffer(" version=").append(version).toString()); //$NON-NLS-1$

      CIMArgument<?>[] inParams = new CIMArgument[3];

      // Only the exact R1 string selects the R1 layout; every other version string, including
      // unexpected ones, gets the R2 layout.
      if(version.equals("Version(SMIS11_R1)")) //$NON-NLS-1$
         setInOutParamsSmis11R1(elementsSupported, manifestCollection, inParams, outParams);
      else
         setInOutParamsSmis11R2(elementsSupported, manifestCollection, inParams, outParams);

      // Preset so a failed invocation reports CIM_METHOD_INTERNAL_FAIL, which makes
      // performGetStatColl retry.
      int retcode = CIM_METHOD_INTERNAL_FAIL;
      try
      {
         Object serviceResult =  cimClient.invokeMethod(
                                 statService.getObjectPath(),
                                 "GetStatisticsCollection", //$NON-NLS-1$
                                 inParams,
                                 outParams,
                                 null);
         // The CIM method's return value is expected to be an UnsignedInteger32; for example a
         // returned 0 maps to CIM_METHOD_SUCCESS and lets the output be read.
         retcode = ((UnsignedInteger32) serviceResult).intValue();
      }
      catch (WBEMException e)
      {
         getLoggingService().traceException(CLASS.getName(), METHOD, e);
         retcode = CIM_METHOD_INTERNAL_FAIL;
      }

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" retcode=").append(retcode).toString()); //$NON-NLS-1$

      return retcode;
   }

   ///////////////////////////////////////////////////////////////////////////////////////////////



   private static void setInOutParamsSmis11R1(int[] supportedElementTypes, CIMInstance manifestCollRef,
                                       CIMArgument<?>[] inParams, CIMArgument<?>[] outParams)
   {
      // Builds the R1 argument layout: element types under "Elements", a ManifestCollection
      // reference argument with no value, and the format given as the string "CSV". The output
      // slots get "Job" and "Statistics" placeholders the call fills in.
      final String METHOD = "setInOutParamsSmis11R1"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      // Element type unsigned int 16 array
      CIMArgument arg1 = null;
      if(supportedElementTypes != null)
         arg1 = installListedElementTypes(supportedElementTypes, "Elements"); //$NON-NLS-1$
      // inParams[0] is set even when null, so the array always has three slots in fixed positions.
      inParams[0] = arg1;

      // Manifest Collection
      final CIMArgument<CIMInstance> arg2 =
         new CIMArgument<CIMInstance>("ManifestCollection", //$NON-NLS-1$
            new CIMDataType("CIM_BlockStatisticsManifestColletion", 14), //$NON-NLS-1$
                    null);

      // The manifestCollRef argument never becomes part of the call; arg2 above always carries a
      // null value.
      if(manifestCollRef != null)
         getLoggingService().traceMsg(CLASS.getName(), METHOD, "Ignoring manifestCollRef="+manifestCollRef); //$NON-NLS-1$

      inParams[1] = arg2;

      // Format of returned data
      final CIMArgument<String> arg3 =
         new CIMArgument<String>("StatisticsFormat", CIMDataType.STRING_T, "CSV"); //$NON-NLS-1$ //$NON-NLS-2$
      inParams[2] = arg3;

      // Job info
      final CIMArgument<String> rArg1 =
         new CIMArgument<String>("Job", CIMDataType.STRING_T, ""); //$NON-NLS-1$ //$NON-NLS-2$
      outParams[0] = rArg1;

      // Returned Statistics
      final CIMArgument<String> rArg2 =
         new CIMArgument<String>("Statistics", CIMDataType.STRING_T, ""); //$NON-NLS-1$ //$NON-NLS-2$
      outParams[1] = rArg2;

      getLoggingService().traceExit(CLASS.getName(), METHOD);
   }


   /**
    * Same layout as setInOutParamsSmis11R1 except that the element types go under "ElementTypes"
    * and the format is sent as an unsigned 16-bit number instead of a string.
    */
   private static void setInOutParamsSmis11R2(int[] supportedElementTypes, CIMInstance manifestCollRef,
                                       CIMArgument<?>[] inParams, CIMArgument<?>[] outParams)
   {
      final String METHOD = "setInOutParamsSmis11R2"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD);

      // Element type unsigned int 16 array
      CIMArgument arg1 = null;
      if(supportedElementTypes != null)
         arg1 = installListedElementTypes(supportedElementTypes, "ElementTypes"); //$NON-NLS-1$
      inParams[0] = arg1;

      // Manifest Collection
      final CIMArgument<CIMInstance> arg2 =
         new CIMArgument<CIMInstance>("ManifestCollection", //$NON-NLS-1$
            new CIMDataType("CIM_BlockStatisticsManifestColletion", 14), //$NON-NLS-1$
                    null);

      if(manifestCollRef != null)
         getLoggingService().traceMsg(CLASS.getName(), METHOD, "Ignoring manifestCollRef="+manifestCollRef); //$NON-NLS-1$

      inParams[1] = arg2;

      // Format of returned data
       final CIMArgument<UnsignedInteger16> arg3 =
          new CIMArgument<UnsignedInteger16>("StatisticsFormat", CIMDataType.UINT16_T, new UnsignedInteger16(2)); //$NON-NLS-1$
      inParams[2] = arg3;

      // Job info
      final CIMArgument<String> rArg1 =
         new CIMArgument<String>("Job", CIMDataType.STRING_T, ""); //$NON-NLS-1$ //$NON-NLS-2$
      outParams[0] = rArg1;

      // Returned Statistics
      final CIMArgument<String> rArg2 =
         new CIMArgument<String>("Statistics", CIMDataType.STRING_T, ""); //$NON-NLS-1$ //$NON-NLS-2$
      outParams[1] = rArg2;

      getLoggingService().traceExit(CLASS.getName(), METHOD);
   }

   ///////////////////////////////////////////////////////////////////////////////////////////////


   private static CIMArgument installListedElementTypes(int[] supportedElementTypes, String name)
   {
      // Converts each int into an UnsignedInteger16 in the same order; each value must lie in
      // 0..65535, which UnsignedInteger16 requires. Example: {2, 8} becomes a uint16 array
      // argument [2, 8] under the given name.
      UnsignedInteger16[] ui16SET =
         new UnsignedInteger16[supportedElementTypes.length];
      for(int i = 0; i < ui16SET.length; i++)
         ui16SET[i] = new UnsignedInteger16(supportedElementTypes[i]);

      final CIMArgument<UnsignedInteger16[]> arg1 = new CIMArgument<UnsignedInteger16[]>
         (
         name,
         CIMDataType.UINT16_ARRAY_T,
         ui16SET);

      return arg1;
   }

   ///////////////////////////////////////////////////////////////////////////////////////////////


   private static boolean handleGetStatCollResults(int retcode, CIMArgument<?>[] outParams,
                                                   EnumeratedResponse enumResp)
   {
      // Succeeds only when retcode is CIM_METHOD_SUCCESS and an output argument named "Statistics"
      // holds a String[]; the empty String placeholder set before the call does not count. The
      // whole array is added to the EnumeratedResponse as one item.
      final String METHOD = "handleGetStatCollResults"; //$NON-NLS-1$

      getLoggingService().traceEntry(CLASS.getName(), METHOD, new StringBuffer(" retcode=").append(retcode).toString()); //$NON-NLS-1$

      boolean success = false;


      if(retcode == CIM_METHOD_SUCCESS)
      {
         // Every output argument is scanned rather than relying on slot 1, so the result is found
         // wherever the call placed it; a second matching argument would add a second item.
         for(int i =0;i<outParams.length;i++)
         {
            CIMArgument arg = outParams[i];
            if((arg.getName() != null) && arg.getName().equals("Statistics")) //$NON-NLS-1$
            {
               if((arg.getValue() !=null) && (arg.getValue() instanceof String[]))
               {
                  String[] results = (String[])arg.getValue();

                  for(int j=0;j<results.length;j++)
                  {
                     getLoggingService().debugMid(CLASS.getName(), METHOD, new StringBuffer(" results[").append(j).append("]").append(".length()=").append(results[j].length()).toString());
                  }

                  enumResp.add(results);

                  success = true;
               }
            }
         }
      }

      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" success=").append(success).toString()); //$NON-NLS-1$

      return success;
   }

   ////////////////////////////////////////////////////////////////

   // Define a class of IStep that inspects the subsystem data to determine if it is BSP capable.
   // If it is, this Step causes processing of this request to continue;
   // if it's not, then processing is blocked.
   private static final class CheckBspSupportFilterStep
      implements IStep
   {
      /**
       * Holds at most one next step; a later addNextStep replaces it. Left null, process() would
       * fail on a supported subsystem and return false through its catch block.
       */
      protected IStep next_ = null;

      public final void addNextStep(IStep step)
      {
         next_ = step;
      }

      // If the supplied subsystem data is BSP capable, this routine causes DIscovery to continue
      // processing the current request through the existing steps
      public boolean process(String discoverRequest, java.util.Map parameters)
      {
         final String METHOD = "process"; //$NON-NLS-1$
         getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$
         // Returns true both when the rest of the chain succeeds and when the subsystem is not
         // supported, so an unsupported subsystem is not reported as an error.
         boolean status = true;

         final String SUCCESS_MSG = "Statistics Service data is uninitialized for array"; //$NON-NLS-1$

         try
         {
            // Both ids must be in the map as Integer; a missing or wrongly typed entry throws into
            // the catch block below.
            final Integer subsystemId =
               (Integer) DiscoverProcess.getParameter(parameters, "StorageSubsystemId", Integer.class.getName()); //$NON-NLS-1$

            final Integer cimNamespaceId =
               (Integer) DiscoverProcess.getParameter(parameters, "CIM Namespace Id", Integer.class.getName()); //$NON-NLS-1$

            status = PmBspUtilities.isBspSupported(subsystemId, cimNamespaceId);

            getLoggingService().traceMsg(getClass().getName(), METHOD, new StringBuffer(" isBspSupported(").//$NON-NLS-1$
               append(subsystemId).append(",").append(cimNamespaceId).append(")=").append(status).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

            // Exceptions thrown further down the chain are caught by this step's catch block too,
            // so the message check below applies to them as well.
            if(status)
               status = next_.process(discoverRequest, parameters);
            // Once the subsystem passes the BSP check, this step reports whatever the rest of the
            // chain returned.
            else
               status = true;
         }
         catch(Exception e)
         {
            // Failure is the default for any exception; only the DM case with the matching message
            // below turns it back into success.
            status = false;
            int rc = 0;
            getLoggingService().traceException(CLASS.getName(), METHOD, e);

            if(PmBspDiscoverApi.isInvokedByDM(parameters))
            {
               Request rq = extractRequest(parameters);
               // The match needs the CIM_ERR_FAILED prefix followed by SUCCESS_MSG inside the
               // exception message; other messages, or a null message, are treated as a real
               // error.
               if(e.getMessage() != null && e.getMessage().contains("WBEMException: CIM_ERR_FAILED (C:ERROR_CLASS_SOFTWARE "+ SUCCESS_MSG)) //$NON-NLS-1$
               {
                  if(rq.getJobLogger() != null)
                     rq.getJobLogger().message(IRecordType.TYPE_INFORMATION, getClass().getName(), METHOD, "BSP_Warning", //$NON-NLS-1$
                        new String[]{e.getMessage()});
                  // Marks the request status 2 with return code 0 and sets the async status to 1,
                  // distinguishing this case from the default async status 0 used for every other
                  // exception.
                  rq.setStatus(2);
                  rq.setReturnCode(0);

                  rc = 1;
                  status = true; // we don't want to return error to caller for this message

               }
               else // real problem...
               {
                  if(rq.getJobLogger() != null)
                     rq.getJobLogger().message(IRecordType.TYPE_INFORMATION, getClass().getName(), METHOD, "BSP_Error",//$NON-NLS-1$
                        new String[]{e.getMessage()});
               }

            }

            // The async result is updated for every exception, including non-DM calls where rc
            // stays 0.
            final TPCAsyncResult asyncResult = extractAsyncResult(parameters);
            asyncResult.setStatus(rc);
            asyncResult.setReturnException(e);
         }
         getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" status=").append(status).toString()); //$NON-NLS-1$
         return status;
      }

   }

   ////////////////////////////////////////////////////////////////

   private static abstract class ChainStep
      implements IStep
   {
      /**
       * Starts empty, so a ChainStep with no successors simply returns true from process().
       */
      protected IStep[] nextSteps_ = new IStep[0];

      /**
       * Copies the array into a Vector, appends and copies back, so the array is replaced rather
       * than resized; synchronized so two concurrent adds both survive.
       */
      public final synchronized void addNextStep(IStep step)
      {
         final String METHOD = "addNextStep"; //$NON-NLS-1$
         getLoggingService().traceEntry(getClass().getName(), METHOD, " step=" + step); //$NON-NLS-1$
         Vector v = new Vector(Arrays.asList(nextSteps_));
         v.add(step);
         nextSteps_ = (IStep[]) v.toArray(nextSteps_);
         getLoggingService().traceExit(getClass().getName(), METHOD);
      }


      /**
       * Runs each next step in order with the same map; an exception in one is traced and counted
       * as false, but the remaining steps still run. The result is that of the last step only,
       * e.g. false then true returns true.
       */
      public boolean process(String discoverRequest, java.util.Map parameters)
      {
         final String METHOD = "process"; //$NON-NLS-1$
         getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$
         boolean status = true;
         for(int i = 0; i < nextSteps_.length; ++i)
         {
            final IStep step = nextSteps_[i];
            try
            {
               status = step.process(discoverRequest, parameters);
            }
            catch(Exception e)
            {
               status = false;
               getLoggingService().traceException(getClass().getName(), METHOD, e);
            }
         }
         getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" status=").append(status).toString()); //$NON-NLS-1$
         return status;
      }

   }

   ////////////////////////////////////////////////////////////////

   private static final class CopyParametersStep
      extends ChainStep
   {
      /**
       * Parallel arrays: the value under inputKeys_[i] is copied to outputKeys_[i]; a length
       * mismatch is only traced, not rejected.
       */
      private final Object[] inputKeys_;
      private final Object[] outputKeys_;

      public CopyParametersStep(Object[] inputKeys, Object[] outputKeys)
      {
         super();
         if(inputKeys.length != outputKeys.length)
         {
            getLoggingService().traceException(getClass().getName(), "CopyParameterStep(String[],String[])", new Throwable("bad constructor parameters")); //$NON-NLS-1$ //$NON-NLS-2$
         }

         inputKeys_ = inputKeys;
         outputKeys_ = outputKeys;
      }

      public boolean process(String discoverRequest, java.util.Map parameters)
      {
         final String METHOD = "process"; //$NON-NLS-1$
         getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$
         // Copying happens before the next steps run, so they see the output keys; a missing input
         // key copies null.
         for(int i = 0; i < outputKeys_.length; ++i)
         {
            parameters.put(outputKeys_[i], parameters.get(inputKeys_[i]));
         }
         final boolean status = super.process(discoverRequest, parameters);
         getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" status=").append(status).toString()); //$NON-NLS-1$
         return status;
      }


      /**
       * Shows each mapping after the superclass text, e.g. "[Storage Subsystem CIM->Managed
       * Element]".
       */
      public String toString()
      {
         StringBuffer sb = new StringBuffer(512).append(super.toString()).append("["); //$NON-NLS-1$
         for(int i = 0; i < outputKeys_.length; ++i)
         {
            if(i > 0) sb.append(", "); //$NON-NLS-1$
            sb.append(inputKeys_[i]).append("->").append(outputKeys_[i]); //$NON-NLS-1$
         }
         return sb.append("]").toString(); //$NON-NLS-1$
      }

   }

   ////////////////////////////////////////////////////////////////

   private static final class PersistCapabilitiesStep
      extends ChainStep
   {
      private PersistCapabilitiesStep()
      {
         super();
      }

      /**
       * Passes a Hashtable copy of the map to a new Processor's "BspCapabilities" handler, so
       * entries the handler adds do not reach the chain's map. A DiscoveryException is recorded on
       * the async result (DM-dependent rc, status 0), yet the next steps still run afterwards.
       */
      public boolean process(String discoverRequest, java.util.Map parameters)
      {
         final String METHOD ="process"; //$NON-NLS-1$

         getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$

         // A new Processor per call, ended and shut down in the finally block, so none is kept
         // between requests.
         final Processor processor = new Processor("SMIS"); //$NON-NLS-1$

         try
         {
            // Hand the capabilities to the Processor's BspCapabilities handler
            processor.handleEntity(makeFakeJobInfo(discoverRequest), "BspCapabilities", new Hashtable(parameters)); //$NON-NLS-1$
         }
         catch(DiscoveryException e)
         {
            getLoggingService().traceException(getClass().getName(), METHOD, e);
            final TPCAsyncResult asyncResult = extractAsyncResult(parameters);
            asyncResult.setReturnException(e);

            // The rc codes match those process() uses for failure: CIM_METHOD_INTERNAL_FAIL for DM
            // calls and -1001 otherwise.
            if(PmBspDiscoverApi.isInvokedByDM(parameters))
               asyncResult.setRc(CIM_METHOD_INTERNAL_FAIL);
            else
               asyncResult.setRc(-1001);

            asyncResult.setStatus(0);

         }
         finally
         {
            // Ending the processor needs the Request that process() stored under KEY_REQUEST.
            final Request request = extractRequest(parameters);

            if(null != processor)
            {
               processor.end(false, request.getId());
               processor.shutdown();
            }
         }

         final boolean status = super.process(discoverRequest, parameters);

         getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" status=").append(status).toString()); //$NON-NLS-1$

         return status;
      }
   }

   ////////////////////////////////////////////////////////////////

   private static final class PersistBlockManifestStep
      extends ChainStep
   {
      private PersistBlockManifestStep()
      {
         super();
      }

      /**
       * Works like PersistCapabilitiesStep but hands the map copy to the "BspBlockManifest"
       * handler; the processor is ended and shut down after the try rather than in a finally
       * block.
       */
      public boolean process(String discoverRequest, java.util.Map parameters)
      {
         final String METHOD ="process"; //$NON-NLS-1$

         getLoggingService().traceEntry(getClass().getName(), METHOD, new StringBuffer(" discoverRequest=").append(discoverRequest).toString()); //$NON-NLS-1$

         final Processor processor = new Processor("SMIS"); //$NON-NLS-1$

         try
         {
            // Hand the manifests to the Processor's BspBlockManifest handler
            processor.handleEntity(makeFakeJobInfo(discoverRequest), "BspBlockManifest", new Hashtable(parameters));//$NON-NLS-1$
         }
         catch(DiscoveryException e)
         {
            getLoggingService().traceException(getClass().getName(), METHOD, e);
            final TPCAsyncResult asyncResult = extractAsyncResult(parameters);
            asyncResult.setReturnException(e);

            if(PmBspDiscoverApi.isInvokedByDM(parameters))
               asyncResult.setRc(CIM_METHOD_INTERNAL_FAIL);
            else
               asyncResult.setRc(-1001);

            asyncResult.setStatus(0);
         }

         final Request request = extractRequest(parameters);

         processor.end(false, request.getId());
         processor.shutdown();


         // Runs the next steps whether or not persisting failed.
         final boolean status = super.process(discoverRequest, parameters);

         getLoggingService().traceExit(getClass().getName(), METHOD, new StringBuffer(" status=").append(status).toString()); //$NON-NLS-1$

         return status;
      }
   }

   ////////////////////////////////////////////////////////////////////

   private static JobInfo makeFakeJobInfo(String discoverRequest)
   {
      // The JobInfo carries no Request, only the discoverRequest string (the request id from
      // process()) as its resource id.
      final JobInfo fakeJob = new JobInfo();
      fakeJob.setRequest(null);
      fakeJob.setResourceId(discoverRequest);

      return fakeJob;
   }

   ///////////////////////////////////////////////////////////////////

   private static IStep buildFindVolSteps()
   {
      // Retrieves every volume under "Managed Element" and collates just those elements, without
      // statistics.
      final String METHOD = "buildFindVolSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
            		new DiscoverStep("PmBspStep Retrieve All Volumes", "Managed Element", null), //$NON-NLS-1$ //$NON-NLS-2$
					new EnumeratedResponseCollaterStep(new Object[]{"Managed Element"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }
   
   ////////////////////////////////////////////////////////////////

   private static IStep buildFindSubsysSteps()
   {
      // No discovery call: the supplied or derived subsystem CIM instance is copied to "Managed
      // Element" and collated as the single result.
      final String METHOD = "buildFindSubsysSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new CopyParametersStep
                  (
                  new Object[]{"Storage Subsystem CIM"}, //$NON-NLS-1$
                  new Object[]{
                     "Managed Element", //$NON-NLS-1$
                  }
                  ),
              new EnumeratedResponseCollaterStep(new Object[]{"Managed Element"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }
   ///////////////////////////////////////////////////////////////////

   private static IStep buildFindControllerSteps()
   {
      // Collates the component computer systems, stored under "Managed Element".
      final String METHOD = "buildFindControllerSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
            		new DiscoverStep("PmBspStep Enumerate Component Computer Systems", "Managed Element", null), //$NON-NLS-1$ //$NON-NLS-2$
					 new EnumeratedResponseCollaterStep(new Object[]{"Managed Element"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }

   ////////////////////////////////////////////////////////////////

   private static IStep buildFindPortsSteps()
   {
      // The computer systems found first are stored under "Storage Component Processor" and used
      // to find ports; only the ports are collated.
      final String METHOD = "buildFindPortsSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep Enumerate Component Computer Systems", "Storage Component Processor", null), //$NON-NLS-1$ //$NON-NLS-2$
               new DiscoverStep("PmBspStep Retrieve All Ports", "Managed Element", null), //$NON-NLS-1$ //$NON-NLS-2$

               new EnumeratedResponseCollaterStep(new Object[]{"Managed Element"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }
   ////////////////////////////////////////////////////////////////
   private static IStep buildFindPortsStepsTop()
   {
      // Unlike buildFindPortsSteps, retrieves ports from the top-level computer system directly,
      // without walking the component systems first.
      final String METHOD = "buildFindPortsStepsTop"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep Retrieve All Ports for Top Level Computer System", "Managed Element", null), //$NON-NLS-1$ //$NON-NLS-2$

               new EnumeratedResponseCollaterStep(new Object[]{"Managed Element"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }
   
   /**
    * Enumerates the association instances under "CIM_ElementStatisticalData" and collates them
    * under the same key.
    */
   private static IStep buildFindAssocSteps()
   {
      final String METHOD = "buildFindAssocSteps"; //$NON-NLS-1$
      getLoggingService().traceEntry(CLASS.getName(), METHOD);
      final IStep result = buildChain
         (
         new IStep[]
            {
               new DiscoverStep("PmBspStep Enumerate association class CIM_ElementStatisticalData", "CIM_ElementStatisticalData", null), //$NON-NLS-1$ //$NON-NLS-2$

               new EnumeratedResponseCollaterStep(new Object[]{"CIM_ElementStatisticalData"}), //$NON-NLS-1$
            }
         );
      getLoggingService().traceExit(CLASS.getName(), METHOD, new StringBuffer(" result=").append(result).toString()); //$NON-NLS-1$
      return result;
   }
}
