/*
 * Runs discovery for one server. It looks up the server's stored connection attributes through the
 * manager service, decrypts the password, and writes the connection details plus a shared list of
 * table mappings into the caller's parameter map. It then queues two chained jobs carrying that
 * map: a scanner job on the "TSMScanner" queue, followed by a clone of it on the parser's queue.
 * The mapping list is static and built lazily under a class lock. Each entry names a target table
 * and the sources that feed it.
 */
package com.ibm.tpc.tsm.collection;

import com.ibm.tpc.TSMDiscoverProcess;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.TsmDb;
import com.ibm.tpc.infrastructure.database.objects.TsmDbvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmDevclass;
import com.ibm.tpc.infrastructure.database.objects.TsmLicense;
import com.ibm.tpc.infrastructure.database.objects.TsmLog;
import com.ibm.tpc.infrastructure.database.objects.TsmLogvolumes;
import com.ibm.tpc.infrastructure.database.objects.TsmServer;
import com.ibm.tpc.infrastructure.database.objects.TsmStgpool;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tsm.TSMManagerConstants;
import com.ibm.tpc.tsm.api.ITSMManagerService;
import com.ibm.tpc.tsm.parser.TSMParser;
import com.ibm.tpc.tsm.scanner.QueryMappingHelper;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.srm.util.SRMCrypto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process that runs the discovery for a single TSM Server
 */
public class DiscoverTSMServerProcess extends TSMDiscoverProcess implements TSMManagerConstants {
    
    /**
     * The name registered here is the same one the discovery dispatcher puts in each per-server
     * request, which is how those requests reach this process.
     */
    public static TSMDiscoverProcess.RegistrationData[] getRegistrationData() {
      return new TSMDiscoverProcess.RegistrationData[]{
        new TSMDiscoverProcess.RegistrationData("DISCOVERTSMPROCESSNAME", null,null,null,null,null,null)            
      };
    }
    
    /**
     * These are all requested from the manager service, but process reads only HOST, PORT,
     * USER_NAME and PASSWORD.
     */
    private static String[] cServerConnectionAttribs = new String[] {
        "HOST", "PORT", 
        "USER_NAME", "PASSWORD",
        "PLATFORM", "VERSION", 
        "RELEASE", "LEVEL", 
        "SUBLEVEL", "TYPE"};

    /**
     * Bound once in the constructor, and used by process to fetch server attributes.
     */
    protected ITSMManagerService cTSMManagerService = null;
    
    /**
     * Stays null until the first call to getDiscoveryMappings; after that, every instance shares
     * the same list.
     */
    public static List cDisoveryMappings = null;

    /**
     * Uses the registered process name and marks the process as not a main process.
     */
    public DiscoverTSMServerProcess() {
      this("DISCOVERTSMPROCESSNAME", false);
    }
    
    /**
     * Declares the expected parameters: TSMSERVERID as a String and COLLTYPE as an Integer.
     */
    public DiscoverTSMServerProcess(String description, boolean mainProcess) {
      super(description, mainProcess, new String[]{"TSMSERVERID", "COLLTYPE"},
          new String[]{String.class.getName(), Integer.class.getName()});
      // get TSMManagerService
      cTSMManagerService = (ITSMManagerService) ServiceRegistry
      .bindLocal("TSMManagerService", ITSMManagerService.class);
    }
    
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters)
    throws ParameterException {
        
      // Checked before the trace entry so that null input fails with a ParameterException.
      if((pDiscoverRequest == null) || (pParameters == null) )   throw new ParameterException("Mandatory parameters missing,");

      LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] {pDiscoverRequest, pParameters});
      pDiscoverRequest.getJobLogger();
      // Refers to the caller's own map, not a copy, so every put below is visible to the caller
      // and travels with the queued jobs.
      Map mParams = pParameters;
      
      String mTSMServerID = (String)pParameters.get("TSMSERVERID");
      // A missing server ID skips all work and ends in the ParameterException of the else branch.
      if (mTSMServerID != null) {
        // get attributes of the TSMServer from the TSMManagerService
        try {
          // Only a single ID is requested, so only element 0 of the result is read; an empty
          // result throws out of bounds, and the catch below turns that into a ParameterException.
          String[] bServers = {(mTSMServerID)};
          HashMap bServerAttrib[] = cTSMManagerService.getTSMServerAttributes(bServers, cServerConnectionAttribs);
          // connect to TSM server
          String bHost = (String) bServerAttrib[0].get("HOST");
          // A PORT value that is not an Integer causes a ClassCastException, which is handled the
          // same way as the other failures.
          Integer bPort = (Integer) bServerAttrib[0].get("PORT");
        String bUserName = (String) bServerAttrib[0].get("USER_NAME");
        String bPassword = (String) bServerAttrib[0].get("PASSWORD");
        // The password is decrypted before it goes into the parameter map, so the jobs receive it
        // in readable form.
        bPassword = SRMCrypto.decrypt(bPassword);
          
          // fill information into mParams for the TSMParser
          mParams.put("PARAM_HOST", bHost);
          mParams.put("PARAM_PORT", bPort);
          mParams.put("PARAM_USERNAME", bUserName);
          mParams.put("PARAM_PASSWORD", bPassword);
          // Hands the scanner the shared table mappings so it knows which sources to collect for
          // each target table.
          mParams.put("PARAM_SCANNER_INFO", getDiscoveryMappings());
          
          // Scanner only does the TSMScanner ActionQueue
          JobInfo job = new JobInfo();
          // Tags the job with the discover request's id as a string, linking the queued work to
          // this request.
          job.setDiscoverRequest(new Integer(pDiscoverRequest.getId()).toString());
          job.setResourceQueue("TSMScanner");
          job.setResourceId("TSM");
          job.setRequestId("TSM");
          job.setRequest(new ObjectResponse(mParams, job));
          // Parser only does the TSMParser ActionQueue
          JobInfo processJob = (JobInfo) job.clone();
          processJob.setResourceQueue(TSMParser.queueName);
          // Only the scanner job is given to the engine; the parser job runs as its next job,
          // after scanning.
          job.setNextJob(processJob);
          JobEngine.getInstance().addJob(job);
        } catch (Exception e ) {
          // Any failure in the block, whether from the lookup, a cast, decryption or queuing, is
          // wrapped with the original exception as its cause.
          ParameterException mEx = new ParameterException("Failed to get servers attributes from TSMReportingService");
          mEx.initCause(e);
          throw mEx;
        }
      }
      else 
          throw new ParameterException("Missing TSMServer in parameters.");
      // Returns 0 once the jobs are queued; it does not wait for scanning or parsing to finish.
      return new TPCResult(0);
    }
    
    /*
     * Create (if not existant) and return a list of mappings needed for data discovery.
     */
    protected List getDiscoveryMappings() {
      // The lock is on the class object because the list is static, and this keeps concurrent
      // first calls from building it twice.
      synchronized (DiscoverTSMServerProcess.class) {
      if (cDisoveryMappings == null) {
        cDisoveryMappings = new ArrayList();
        
        List stl = null;
        Set cl = null;
        // server table
        stl = new ArrayList();
        // The target entry is added before its source list is filled; the filling still reaches it
        // because the same stl reference is kept and extended afterwards.
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmServer.getTablename(), stl));
        cl = new HashSet();
        // The column set cl is filled after it is passed in, the same pattern as stl. Since it is
        // a HashSet, the order of the columns is not kept.
        stl.add(new QueryMappingHelper.SourceSelectedMultiInfo("status", cl));
        // Each ColumnInfo pairs a column of the status result with a column of the server table;
        // for example, SERVER_LLA is paired with PORT.
        cl.add(new QueryMappingHelper.ColumnInfo("SERVER_LLA","PORT"));
        cl.add(new QueryMappingHelper.ColumnInfo("SERVER_NAME","NAME"));
        cl.add(new QueryMappingHelper.ColumnInfo("PLATFORM","PLATFORM"));
        cl.add(new QueryMappingHelper.ColumnInfo("VERSION","VERSION"));
        cl.add(new QueryMappingHelper.ColumnInfo("RELEASE","RELEASE"));
        cl.add(new QueryMappingHelper.ColumnInfo("LEVEL","LEVEL"));
        cl.add(new QueryMappingHelper.ColumnInfo("SUBLEVEL","SUBLEVEL"));
        cl.add(new QueryMappingHelper.ColumnInfo("MACHINE_GUID","GUID"));
        cl.add(new QueryMappingHelper.ColumnInfo("LICENSECOMPLIANCE","LICENSECOMPLIANCE"));
        // Turns the Boolean from "isExpress" into the TYPE value: true gives "E" and false gives
        // "T". A result that is not a Boolean throws ClassCastException.
        stl.add(new QueryMappingHelper.SourceWrapperInfo("isExpress", "TYPE",  new QueryMappingHelper.ValueTranslator() {
          public Object translate(Object pResult) {
            String mServertType = ((Boolean)pResult).booleanValue() ? "E" : "T";
            return mServertType;
          }
        }));
        // A null translator is passed here, so no ValueTranslator is applied to the host value,
        // unlike the TYPE source above.
        stl.add(new QueryMappingHelper.SourceWrapperInfo("getTSMHost", "HOST",  null));
        // These source keys match the aggregate keys in TSMConstants, such as NODE_COUNT, and each
        // fills one column of the server row.
        stl.add(new QueryMappingHelper.SourceSingleInfo("node_count","NODE_COUNT"));
        stl.add(new QueryMappingHelper.SourceSingleInfo("num_files_total","NUM_FILES_TOTAL"));
        stl.add(new QueryMappingHelper.SourceSingleInfo("phys_mb_total","PHYSICAL_MB_TOTAL"));
        stl.add(new QueryMappingHelper.SourceSingleInfo("log_mb_total","LOGICAL_MB_TOTAL"));
        
        // licenses table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmLicense.getTablename(), stl));
        cl = new HashSet();
        // "licenses" is the TSMConstants LICENSES key, whose command selects all rows from
        // LICENSES.
        stl.add(new QueryMappingHelper.SourceSelectedMultiInfo("licenses", cl));
        cl.add(new QueryMappingHelper.ColumnInfo("DATARET_ACT","DATARET_ACT"));
        cl.add(new QueryMappingHelper.ColumnInfo("DATARET_LIC","DATARET_LIC"));
        cl.add(new QueryMappingHelper.ColumnInfo("TSMBASIC_ACT","TSMBASIC_ACT"));
        cl.add(new QueryMappingHelper.ColumnInfo("TSMBASIC_LIC","TSMBASIC_LIC"));
        cl.add(new QueryMappingHelper.ColumnInfo("TSMEE_ACT","TSMEE_ACT"));
        cl.add(new QueryMappingHelper.ColumnInfo("TSMEE_LIC","TSMEE_LIC"));

        // db table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmDb.getTablename(), stl));
        // Unlike the selected sources, the full-table sources carry no column set.
        stl.add(new QueryMappingHelper.SourceFullMultiInfo("db"));
          
          // dbvolumes table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmDbvolumes.getTablename(), stl));
        stl.add(new QueryMappingHelper.SourceFullMultiInfo("dbvolumes"));
          // log table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmLog.getTablename(), stl));
        stl.add(new QueryMappingHelper.SourceFullMultiInfo("log"));
          // logvolumes table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmLogvolumes.getTablename(), stl));
        stl.add(new QueryMappingHelper.SourceFullMultiInfo("logvolumes"));
          // devclasses table
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmDevclass.getTablename(), stl));
        stl.add(new QueryMappingHelper.SourceFullMultiInfo("devclasses"));
          // storagepool
        stl = new ArrayList();
        cDisoveryMappings.add(new QueryMappingHelper.TargetInfo(TsmStgpool.getTablename(), stl));
        cl = new HashSet();
        stl.add(new QueryMappingHelper.SourceSelectedMultiInfo("stgpools", cl));
        cl.add(new QueryMappingHelper.ColumnInfo("STGPOOL_NAME","STGPOOL_NAME"));
        // This is the only pair in this table whose two names differ: DEVCLASS is paired with
        // DEVCLASS_NAME.
        cl.add(new QueryMappingHelper.ColumnInfo("DEVCLASS","DEVCLASS_NAME"));
        cl.add(new QueryMappingHelper.ColumnInfo("POOLTYPE","POOLTYPE"));
        cl.add(new QueryMappingHelper.ColumnInfo("EST_CAPACITY_MB","EST_CAPACITY_MB"));
        cl.add(new QueryMappingHelper.ColumnInfo("NEXTSTGPOOL","NEXTSTGPOOL"));
        cl.add(new QueryMappingHelper.ColumnInfo("PCT_UTILIZED","PCT_UTILIZED"));
        cl.add(new QueryMappingHelper.ColumnInfo("PCT_MIGR","PCT_MIGR"));
        cl.add(new QueryMappingHelper.ColumnInfo("PCT_LOGICAL","PCT_LOGICAL"));
        cl.add(new QueryMappingHelper.ColumnInfo("MAXSCRATCH","MAXSCRATCH"));
        cl.add(new QueryMappingHelper.ColumnInfo("NUMSCRATCHUSED","NUMSCRATCHUSED"));
        
      }
      // The same list instance goes to every caller, so a change to it affects all later
      // discoveries.
      return cDisoveryMappings;
      }
    }

}
