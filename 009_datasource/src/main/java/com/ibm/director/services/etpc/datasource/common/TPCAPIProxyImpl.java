/*
 * Static helpers drive a remote storage management server through its client API. They bind
 * authenticated disk and fabric service proxies, register CIMOM and NAPI data sources, test their
 * connections, run discovery and probe jobs, and remove devices, fabrics, keys and data sources. A
 * caller gets proxies from getDiskProxy or getFabricProxy (the CIMOM, NAPI and job services come
 * in as parameters), then adds a data source, checks it, discovers and probes. Each long operation
 * submits an asynchronous job, blocks in waitForJobToComplete, and accepts only final status 1
 * (SUCCESSFUL) or 4 (PARTIAL_FAILURE); the methods that check a final status turn any other into
 * an eTPCException. The static logger is the only shared state, so no method depends on an earlier
 * call on this class.
 */
package com.ibm.director.services.etpc.datasource.common;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.SubsystemConnectionType;
import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.disk.api.DiskVersion;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.fabric.api.FabricVersion;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class TPCAPIProxyImpl
{
  /**
   * Shared by every method: job details and returned ids are logged at FINEST, failures at SEVERE,
   * so FINEST must be enabled to see the job information.
   */
  private static Logger logger = Logger.getLogger("com.ibm.director.services.etpc.datasource");
  /**
   * Passed as the source class to Logger.entering in the constructor.
   */
  private static final String CLASSNAME = TPCAPIProxyImpl.class.getName();

  /**
   * Sets up no state; every helper is static, so an instance is not needed to call them.
   */
  public TPCAPIProxyImpl()
  {
    logger.entering(CLASSNAME, "Initializing the TPC API framework");
  }

  /**
   * Wraps the credentials in a UserSecurityContext and binds the "DiskManagerService" on the given
   * host and port. It returns the proxy only after its API version is reported compatible. Any
   * failure, including the eTPCExceptions thrown inside the try, ends in the catch below and is
   * rethrown as a new eTPCException built from the original message and cause.
   */
  public static IDiskManagerService getDiskProxy(String TPC_user_id, String TPC_password, String TPC_ip, int TPC_port)
    throws eTPCException
  {
    IDiskManagerService service = null;
    try
    {
      UserSecurityContext ctx = null;

      ctx = new UserSecurityContext(TPC_user_id, TPC_password);
      Object client = ServiceRegistry.bind(TPC_ip, TPC_port, "DiskManagerService", IDiskManagerService.class, ctx);

      // A null binding is reported as a likely login failure rather than a connection error.
      if (client == null) {
        throw new eTPCException("Could not get Disk Manager Proxy! Wrong user name or password?!");
      }

      service = (IDiskManagerService)client;
      // The version check runs before the proxy is handed out, so an incompatible client library
      // fails here instead of on a later call.
      DiskVersion apiVersion = (DiskVersion)service.getAPIVersion();
      if (!apiVersion.isCompatible())
      {
        throw new eTPCException("The local API jar is incompatible with the version of the API on the server. Server version: " + apiVersion.getVersion() + ", Local version: " + DiskVersion.getLocalVersion());
      }

      logger.log(Level.FINEST, "Disk -> Server version: " + apiVersion.getVersion() + " Local version: " + DiskVersion.getLocalVersion());
      return service;
    } catch (Exception e) {
      logger.severe("TPC Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Same steps as getDiskProxy, but binds "FabricManagerService" and checks compatibility with
   * FabricVersion; every failure is rethrown as an eTPCException carrying the original message and
   * cause.
   */
  public static IFabricManagerService getFabricProxy(String TPC_user_id, String TPC_password, String TPC_ip, int TPC_port)
    throws eTPCException
  {
    IFabricManagerService service = null;
    try
    {
      UserSecurityContext ctx = null;
      ctx = new UserSecurityContext(TPC_user_id, TPC_password);
      Object client = ServiceRegistry.bind(TPC_ip, TPC_port, "FabricManagerService", IFabricManagerService.class, ctx);

      if (client == null) {
        throw new eTPCException("Could not get Fabric Manager Proxy! Wrong user name or password?!");
      }

      service = (IFabricManagerService)client;
      // The compatibility check must pass before the proxy is returned, so a mismatched client
      // library is rejected at bind time.
      FabricVersion fabric_apiVersion = (FabricVersion)service.getAPIVersion();

      if (!fabric_apiVersion.isCompatible())
      {
        throw new eTPCException("The local API jar is incompatible with the version of the API on the server. Server version: " + fabric_apiVersion.getVersion() + ", Local version: " + FabricVersion.getLocalVersion());
      }

      logger.log(Level.FINEST, "Fabric -> Server version: " + fabric_apiVersion.getVersion() + " Local version: " + FabricVersion.getLocalVersion());
      return service;
    } catch (Exception e) {
      logger.severe("TPC Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); } 
  }

  /**
   * Builds one CIMOM from the arguments, with cimom_IP stored as its service URL, and registers it
   * through addCIMOMs. The same object is returned so that check_CIMOMConnection can test it; that
   * method also uses the service URL to delete it when the test fails.
   */
  public static CIMOM addCIMOM(ICIMOMMgmtService CIMservice, String cimom_display_name, String cimom_protocol, String cimom_usr, String cimom_passw, String cimom_namespace, String cimom_IP)
    throws eTPCException
  {
    try
    {
      CIMOM newCIMOM = new CIMOM();
      newCIMOM.setDisplayName(cimom_display_name);
      newCIMOM.setProtocol(cimom_protocol);
      newCIMOM.setUserId(cimom_usr);
      newCIMOM.setPassword(cimom_passw);
      newCIMOM.setInteropSchemaNamespace(cimom_namespace);
      newCIMOM.setServiceUrl(cimom_IP);
      // The server answers with the ids of the CIMOMs it added; for a single CIMOM, one id is
      // expected.
      String[] cimoms = CIMservice.addCIMOMs(new CIMOM[] { newCIMOM });

      if (cimoms != null)
      {
        logger.log(Level.FINEST, "The API call addCIMOMs(CIMOM[] aCIMOM) returned:");
        for (String cimom : cimoms) {
          logger.log(Level.FINEST, cimom);
        }
      }
      if ((cimoms == null) || (cimoms.length != 1) || (!cimoms[0].equals(cimom_IP)))
      {
        throw new eTPCException("Could not add the CIMOM to TPC!");
      }
      return newCIMOM;
    } catch (Exception e) {
      logger.severe("eTPC add CIMOM Exception: " + e.getLocalizedMessage());
      // The TIMEOUT and REFUSED substring checks only add a FINEST log line naming the reason;
      // they do not change what is thrown.
      if (e.getLocalizedMessage().indexOf("TIMEOUT") != -1)
      {
        logger.log(Level.FINEST, "The API call addCIMOMs() failed due to <<TIMEOUT>>");
      }
      else if (e.getLocalizedMessage().indexOf("REFUSED") != -1)
      {
        logger.log(Level.FINEST, "The API call addCIMOMs() failed due to <<REFUSED>>");
      }
      // The rethrown exception is built from the "TIMEOUT" entries of the lookup tables, so it
      // carries that message and error code 2007 for every failure reaching this catch, the id
      // mismatch above included.
      eTPCException newexc = new eTPCException(getCIMOM_Err_msg("TIMEOUT"));
      newexc.setErrorcode(getCIMOM_Err_code("TIMEOUT"));
      throw newexc;
    }
  }

  /**
   * Asks the CIMOM service for every known CIMOM id and runs one discovery job over all of them.
   * It waits for that job through jobSrv and returns nothing. With no CIMOMs it logs and returns
   * without starting a job.
   */
  public static void discoverCIMOMs(ICIMOMMgmtService CIMservice, IJobMgmtService jobSrv)
    throws eTPCException
  {
    try
    {
      String[] cimoms = CIMservice.getCIMOMIDs();

      if ((cimoms == null) || (cimoms.length == 0))
      {
        logger.log(Level.FINEST, "No CIMOMs to be discovered!");
        return;
      }
      else
      {
        logger.log(Level.FINEST, "CIMOMs to be discovered:");
        for (String cimom : cimoms) {
          logger.log(Level.FINEST, cimom);
        }
        // One job covers all ids, so a single final status stands for the whole set.
        TPCAsyncResult jobRes = CIMservice.discoverDevicesFromCIMOM(cimoms);
        // The submit call returns at once; waitForJobToComplete blocks on the job id until the job
        // has a final status.
        TPCAsyncResult finalRes = jobSrv.waitForJobToComplete(jobRes.getJobId());
        logger.log(Level.FINEST, "The API call discoverDevicesFromCIMOM(String[] cimomIDs) returned:");
        // Only 1 (SUCCESSFUL) and 4 (PARTIAL_FAILURE) are accepted, and a partial failure is just
        // logged. Any other status, such as 3 (WARNING), 5 (CANCELLED) or 0 (FAILED), throws with
        // its name from getStatusCode.
        if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
        {
          if (finalRes.getStatus() == 4)
          {
            logger.log(Level.FINEST, "Attention: Discovery partially failed. The test case will continue ...");
          }
        }
        else {
          throw new eTPCException("Discovery failed with code \"" + getStatusCode(finalRes) + "\"!");
        }
      }
    } catch (Exception e) {
      // The status eTPCException above is also caught here and rebuilt from its message and cause.
      logger.severe("eTPC add CIMOM Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); } 
  }

  /**
   * Runs discovery for the single CIMOM targetCIMOMid, logs the whole job tree and returns its
   * final status. The result is 1 or 4, since every other status throws.
   */
  public static int discoverCIMOMs(ICIMOMMgmtService CIMservice, IJobMgmtService jobSrv, String targetCIMOMid)
    throws eTPCException
  {
    try
    {
      logger.log(Level.FINEST, "CIMOMs to be discovered:" + targetCIMOMid);
      TPCAsyncResult jobRes = CIMservice.discoverDevicesFromCIMOM(new String[] { targetCIMOMid });
      TPCAsyncResult finalRes = jobSrv.waitForJobToComplete(jobRes.getJobId());
      logger.log(Level.FINEST, "The API call discoverDevicesFromCIMOM(String[] cimomIDs) returned:");
      // Logs the job tree with all sub-results and subjobs before the status is judged, so a
      // failed discovery still leaves its details in the log.
      logAsyncResult(finalRes);
      if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
      {
        if (finalRes.getStatus() == 4)
        {
          logger.log(Level.FINEST, "Attention: Discovery partially failed. The test case will continue ...");
        }
      }
      else {
        throw new eTPCException("Discovery failed with code \"" + getStatusCode(finalRes) + "\"!");
      }
      // Only 1 or 4 can reach this return; the caller can tell a full success from a partial one.
      return finalRes.getStatus();
    } catch (Exception e) {
      logger.severe("eTPC add CIMOM Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); } 
  }

  /**
   * Lists the devices behind the CIMOM and picks the ids to probe from ss. It then runs two probe
   * jobs in order on the same ids: type 2, logged as the basic subsystem probe, and type 4, logged
   * as the mappings probe. Each job is waited on through the disk service itself, and the method
   * returns the final status of the second job.
   */
  public static int probeStorageSubsystem(IDiskManagerService Diskservice, String ss, String cimom)
      throws eTPCException
    {
      String[] ids = null;
      ArrayList device_ids = new ArrayList();
      ArrayList devices = null;
      try
      {
        // Only the lookup is in this try, so a remote failure here is reported before any
        // selection or probing happens.
        devices = Diskservice.getCIMOMtoDevices(cimom);
      } catch (Exception e) {
        logger.severe("eTPC probe CIMOM Exception: " + e.getLocalizedMessage());
        throw new eTPCException(e.getMessage(), e.getCause());
      }

      logger.log(Level.FINEST, "The API call getCIMOMtoDevices(" + cimom + ") returned:");

      if (devices != null) {
        // Each entry is a String array. Element 1 is kept as the device id and element 0 is only
        // logged; null entries and entries shorter than two are skipped.
        for (String[] cdevice : (ArrayList<String[]>)devices) {
          if ((cdevice != null) && (cdevice.length >= 2))
          {
            logger.log(Level.FINEST, cdevice[0] + ": " + cdevice[1]);

            device_ids.add(cdevice[1]);
          }
        }
      }
      // This check guarantees that get(0) in the default branch below has an element.
      if (device_ids.size() == 0)
      {
        throw new eTPCException("No storage subsystem available for probe!");
      }

      // Selection example with devices [A, B]: null or "  " gives [A]; "ALL" in any case gives [A,
      // B]; " B " is trimmed to [B]; "C" throws because the CIMOM does not list it.
      if ((ss == null) || (ss.trim().equals("")))
      {
        ids = new String[1];
        ids[0] = (String)device_ids.get(0);
      } else if (ss.equalsIgnoreCase("all"))
      {
        ids = (String[])device_ids.toArray(new String[device_ids.size()]);
      }
      else
      {
        // The match is exact and case sensitive after trimming, unlike the "all" keyword, which
        // ignores case.
        if (!device_ids.contains(ss.trim()))
        {
          throw new eTPCException("The storage subsystem '" + ss.trim() + "' is not managed by this CIMOM!");
        }

        ids = new String[1];
        ids[0] = ss.trim();
      }

      for (String id : ids) {
        logger.log(Level.FINEST, "Taking this device: " + id);
      }

      logger.log(Level.FINEST, " --> Basic Subsystem Probe");
      TPCAsyncResult finalRes = null;
      TPCAsyncResult jobRes = null;
      try {
        // The second job starts only after this one has ended with status 1 or 4, because any
        // other status throws before it.
        jobRes = Diskservice.probeStorageSubsystems(ids, 2);
        finalRes = Diskservice.waitForJobToComplete(jobRes.getJobId());
        logger.log(Level.FINEST, "The API call probeStorageSubsystems(devices, 2) returned:");
        logAsyncResult(finalRes);
        if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
        {
          if (finalRes.getStatus() == 4) {
            logger.log(Level.FINEST, "Attention: Basic Probe partially failed. The test case will continue ...");
          }
        }
        else {
          throw new eTPCException("Basic Probe failed with code \"" + getStatusCode(finalRes) + "\"!");
        }
      }
      catch (Exception e) {
        logger.severe("eTPC probe CIMOM Exception: " + e.getLocalizedMessage());
        throw new eTPCException(e.getMessage(), e.getCause());
      }
      logger.log(Level.FINEST, "--> SS Mappings Probe");
      try {
        jobRes = Diskservice.probeStorageSubsystems(ids, 4);
        finalRes = Diskservice.waitForJobToComplete(jobRes.getJobId());
        logger.log(Level.FINEST, "The API call probeStorageSubsystems(devices, 4) returned:");
        logAsyncResult(finalRes);
        if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
        {
          if (finalRes.getStatus() == 4) {
            logger.log(Level.FINEST, "Attention: Mappings Probe partially failed. The test case will continue ...");
          }
        }
        else {
          throw new eTPCException("Mappings Probe failed with code \"" + getStatusCode(finalRes) + "\"!");
        }
      }
      catch (Exception e)
      {
        logger.severe("eTPC probe CIMOM storage subsystem Exception: " + e.getLocalizedMessage());
        throw new eTPCException(e.getMessage(), e.getCause());
      }
      // Holds the mappings probe result; the basic probe status is only logged.
      return finalRes.getStatus();
    }

  /**
   * Maps every switch behind the CIMOM to its fabric WWN and picks the fabrics to probe from
   * fabric, using the same rules as probeStorageSubsystem. It runs one fabric probe job, then a
   * zoning probe per selected fabric. The returned list holds the ids of all switches behind the
   * CIMOM, whichever fabrics were chosen.
   */
  public static ArrayList<String> probeFabric(IFabricManagerService Fabservice, String fabric, String cimom)
    throws eTPCException
  {
    String[] ids = null;
    ArrayList switch_ids = new ArrayList();
    HashSet temp_Fab_ids = new HashSet();
    ArrayList Fab_ids = new ArrayList();
    ArrayList devices = null;
    try
    {
      devices = Fabservice.getCIMOMtoDevices(cimom);
    } catch (Exception e) {
      logger.severe("eTPC probe Fabric  Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }

    logger.log(Level.FINEST, "The API call getCIMOMtoDevices(" + cimom + ") returned:");

    if (devices != null) {
      // Element 1 of each entry is taken as the switch WWN; null and short entries are skipped.
      for (String[] cdevice : (ArrayList<String[]>)devices) {
        if ((cdevice != null) && (cdevice.length >= 2))
        {
          logger.log(Level.FINEST, cdevice[0] + ": " + cdevice[1]);

          switch_ids.add(cdevice[1]);
        }
      }
    }
    if (switch_ids.size() == 0) {
      throw new eTPCException("No switches available!");
    }
    try
    {
      for (String item : (ArrayList<String>)switch_ids) {
        // Switches in the same fabric map to the same fabric WWN, and the HashSet keeps that
        // fabric once. For example, three switches in two fabrics give two ids.
        temp_Fab_ids.add(Fabservice.getFabricWWNForSwitchWWN(item));
      }
    } catch (Exception e) {
      logger.severe("eTPC probe Fabric Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    // The list takes the HashSet's iteration order, which is unspecified, so the fabric chosen by
    // a blank argument below is not predictable when there are several.
    Fab_ids.addAll(temp_Fab_ids);
    if (Fab_ids.size() == 0) {
      throw new eTPCException("No fabrics available for probe!");
    }
    logger.log(Level.FINEST, "The switches are part of the following fabric(s):");
    for (String tempfabric : (ArrayList<String>)Fab_ids) {
      logger.log(Level.FINEST, tempfabric);
    }

    // Blank or null takes the first fabric in the list, "all" in any case takes every one, and any
    // other trimmed value must be one of the listed fabric WWNs or the method throws.
    if ((fabric == null) || (fabric.trim().equals("")))
    {
      ids = new String[1];
      ids[0] = (String)Fab_ids.get(0);
    } else if (fabric.equalsIgnoreCase("all"))
    {
      ids = (String[])Fab_ids.toArray(new String[Fab_ids.size()]);
    }
    else
    {
      if (!Fab_ids.contains(fabric.trim()))
      {
        throw new eTPCException("The fabric '" + fabric.trim() + "' is not managed by this CIMOM!");
      }
      ids = new String[1];
      ids[0] = fabric.trim();
    }

    for (String id : ids) {
      logger.log(Level.FINEST, "Taking this fabric: " + id);
    }

    TPCAsyncResult finalRes = null;
    TPCAsyncResult jobRes = null;
    try {
      // All selected fabrics go into one probe job, so one final status covers them all.
      jobRes = Fabservice.probeFabrics(ids);
      finalRes = Fabservice.waitForJobToComplete(jobRes.getJobId());
      logger.log(Level.FINEST, "The API call probeFabrics(fabrics) returned:");
      logAsyncResult(finalRes);
      if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
      {
        if (finalRes.getStatus() == 4)
        {
          logger.log(Level.FINEST, "Attention: Fabric Probe partially failed. The test case will continue ...");
        }
      }
      else {
        throw new eTPCException("Fabric Probe failed with code \"" + getStatusCode(finalRes) + "\"!");
      }
    } catch (Exception e) {
      logger.severe("eTPC probe fabric Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    // Zoning probes run one fabric at a time, each waiting for its own job before the next starts.
    try {
      for (String id : ids) {
        jobRes = Fabservice.probeZoning(id);
        finalRes = Fabservice.waitForJobToComplete(jobRes.getJobId());
        logger.log(Level.FINEST, "The API call probeZoning(" + id + ") returned:");
        logAsyncResult(finalRes);
        if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
        {
          if (finalRes.getStatus() == 4)
          {
            logger.log(Level.FINEST, "Attention: Zoning Probe partially failed. The test case will continue ...");
          }
        }
        else {
          throw new eTPCException("Zoning Probe failed with code \"" + getStatusCode(finalRes) + "\"!");
        }
      }
    } catch (TPCServerException tpcfse) {
      logger.log(Level.FINEST, "[!] This fabric does probably not support zoning probe via CIMOM.");
    } catch (Exception e) {
      logger.severe("eTPC probe zonging configuration Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    return switch_ids;
  }

  /**
   * Puts cimomIP into a one-element array and deletes it with one deleteCIMOMs call. The deleted
   * id is logged, and any failure is rethrown as an eTPCException with the original message and
   * cause.
   */
  public static void removeCIMOM(ICIMOMMgmtService CIMservice, String cimomIP)
    throws eTPCException
  {
    try
    {
      String[] ids = new String[1];
      ids[0] = cimomIP;
      String[] cimoms = ids;
      if ((cimoms == null) || (cimoms.length == 0))
      {
        logger.log(Level.FINEST, "No CIMOMs available to be deleted!");
        return;
      }
      else
      {
        CIMservice.deleteCIMOMs(cimoms);
        logger.log(Level.FINEST, "Deleted the following CIMOMs:");
        for (String cimom : cimoms) {
          logger.log(Level.FINEST, cimom);
        }
      }
    } catch (Exception e) {
      logger.severe("eTPC remove CIMON Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Returns element 1 of each device entry that the CIMOM service reports for CIMOM_id. Null or
   * short entries are skipped, and the list is empty when nothing matches.
   */
  public static ArrayList<String> getCIMOMToDevices(ICIMOMMgmtService CIMservice, String CIMOM_id)
    throws eTPCException
  {
    ArrayList devices = null;
    ArrayList devs_ids = new ArrayList();
    logger.log(Level.FINEST, "The Device retrieved controlled by CIMOM: " + CIMOM_id);
    try
    {
      devices = CIMservice.getCIMOMtoDevices(CIMOM_id);

      // Any result that is null or not an ArrayList yields an empty list rather than an error.
      if ((devices != null) && ((devices instanceof ArrayList)))
      {
        for (String[] cdevice : (ArrayList<String[]>)devices) {
          if ((cdevice != null) && (cdevice.length >= 2))
          {
            logger.log(Level.FINEST, cdevice[0] + ": " + cdevice[1]);

            devs_ids.add(cdevice[1]);
          }
        }
      }
      return devs_ids;
    } catch (Exception e) {
      logger.severe("eTPC getCIMToDevices Exception: " + e.getLocalizedMessage());
      // The message and the cause both go into a second SEVERE line, since only they survive into
      // the rethrown exception.
      logger.severe("eTPC getCIMToDevices Exception: " + e.getMessage() + " getCause(): " + e.getCause());

      throw new eTPCException(e.getMessage(), e.getCause()); 
    }
    
  }

  /**
   * Builds one NAPI of type StorageSubsystemType.DS8K with the given credentials and registers it
   * through addNAPIs. The registered object is returned for later connection checks, discovery and
   * probing. Every failure is reported with the UNKNOWN_NAPI message and error code 1009.
   */
  public static NAPI addDS8K_NAPI(INAPIMgmtService NAPIservice, String NAPI_display_name, String NAPI_IP, String device_id, String device_pwd)
    throws eTPCException
  {
    NAPI newNAPI = new NAPI();
    try
    {
      newNAPI.setDeviceType(StorageSubsystemType.DS8K);
      newNAPI.setDisplayName(NAPI_display_name);
      newNAPI.setDataSourceIpAddress(NAPI_IP);

      newNAPI.setUserId(device_id);
      newNAPI.setPassword(device_pwd);

      // The same address is used as data source, cluster and NAPI address. The check below
      // compares the returned id with it, check_NAPIConnection deletes by getNapiIP, and probeNAPI
      // looks up devices by getDataSourceIpAddress.
      newNAPI.setClusterIpAddress(NAPI_IP);
      newNAPI.setConnectionType(SubsystemConnectionType.UNKNOWN);
      newNAPI.setNapiIP(NAPI_IP);
      newNAPI.setCredentialStatus(SubsystemCredentialStatus.UNKNOWN);
 
      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) will be invoked: DS8K.");
      
      String[] napis = NAPIservice.addNAPIs(new NAPI[] { newNAPI });

      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) returned:");
      for (String napi : napis) {
        logger.log(Level.FINEST, napi);
      }
      // Success needs exactly one returned id equal to NAPI_IP; any other answer throws.
      if ((napis == null) || (napis.length != 1) || (!napis[0].equals(NAPI_IP)))
      {
        throw new eTPCException("Could not add DS8k NAPI to TPC!");
      }
      return newNAPI;
    } catch (Exception e) {
      // The original failure text appears only in this SEVERE line; the caller sees the generic
      // UNKNOWN_NAPI message and code 1009.
      logger.severe("eTPC add NAPI DS8K Exception: " + e.getLocalizedMessage());
      eTPCException newexc = new eTPCException(getNAPI_Err_msg("UNKNOWN_NAPI"));
      newexc.setErrorcode(getNAPI_Err_code("UNKNOWN_NAPI"));
      throw newexc;
    }
  }

  /**
   * Registers one NAPI of type StorageSubsystemType.XIV, built like addDS8K_NAPI. On any failure
   * it first tries to delete the NAPI by its NAPI address, so that a partly registered source does
   * not stay behind. It then throws with the XIV_NAPI message and error code 1017.
   */
  public static NAPI addXIV_NAPI(INAPIMgmtService NAPIservice, String NAPI_display_name, String NAPI_IP, String device_id, String device_pwd)
    throws eTPCException
  {
    NAPI newNAPI = new NAPI();
    try
    {
      newNAPI.setDeviceType(StorageSubsystemType.XIV);
      newNAPI.setDisplayName(NAPI_display_name);
      newNAPI.setDataSourceIpAddress(NAPI_IP);
      newNAPI.setUserId(device_id);
      newNAPI.setPassword(device_pwd);
 
      newNAPI.setClusterIpAddress(NAPI_IP);
      newNAPI.setConnectionType(SubsystemConnectionType.UNKNOWN);
      newNAPI.setNapiIP(NAPI_IP);
      newNAPI.setCredentialStatus(SubsystemCredentialStatus.UNKNOWN);
      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) will be invoked: XIV.");
      
      String[] napis = NAPIservice.addNAPIs(new NAPI[] { newNAPI });

      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) returned:");
      for (String napi : napis) {
        logger.log(Level.FINEST, napi);
      }
      if ((napis == null) || (napis.length != 1) || (!napis[0].equals(NAPI_IP)))
      {
        throw new eTPCException("Could not add XIV NAPI to TPC!");
      }
      return newNAPI;
    } catch (Exception e) {
      logger.severe("eTPC add NAPI XIV Exception: " + e.getLocalizedMessage());
      try
      {
        // The NAPI address is set before addNAPIs is called. If the failure came earlier, it is
        // still null and no deletion is attempted.
        String napiIP = newNAPI.getNapiIP();
        if ((napiIP != null) && (napiIP.length() != 0))
        {
          logger.log(Level.FINEST, "Removing the XIV data source failed to connect to TPC server with IP: " + napiIP.length());
         
          NAPIservice.deleteNAPIs(new String[] { napiIP });
        }
      }
      catch (TPCRemoteException tpce) {
        logger.log(Level.FINEST, "Removing the XIV datasource failed: " + tpce.getMessage());
      }
      catch (TPCServerException tpcse) {
        logger.log(Level.FINEST, "Removing the XIV datasource failed: " + tpcse.getMessage());
      }
      eTPCException newexc = new eTPCException(getNAPI_Err_msg("XIV_NAPI"));
      newexc.setErrorcode(getNAPI_Err_code("XIV_NAPI"));
      throw newexc;
    }
  }

  /**
   * Registers one NAPI for an SSH-keyed cluster under the fixed user "admin". The private key
   * location goes both into the trust store location and into an UploadSshKeysInfo addressed to
   * NAPI_IP. As with the other add methods, success needs exactly one returned id equal to
   * NAPI_IP, and any failure becomes UNKNOWN_NAPI with code 1009.
   */
  public static NAPI addSVC_NAPI(INAPIMgmtService NAPIservice, String NAPI_display_name, String NAPI_IP, String cluster_ssh_key, String cluster_passwd, String product_type)
    throws eTPCException
  {
    NAPI newNAPI = new NAPI();
    try
    {
      // The product type is trimmed: "4" gives SVC4; "5", "6" and "TBird" all give SVC5. Any other
      // value leaves the device type unset, and a null product_type fails here and ends in the
      // catch below.
      if (product_type.trim().equals("4")) {
        newNAPI.setDeviceType(StorageSubsystemType.SVC4);
      }
      else if (product_type.trim().equals("5")) {
        newNAPI.setDeviceType(StorageSubsystemType.SVC5);
      }
      else if (product_type.trim().equals("6")) {
        newNAPI.setDeviceType(StorageSubsystemType.SVC5);
      }
      else if (product_type.trim().equals("TBird")) {
        newNAPI.setDeviceType(StorageSubsystemType.SVC5);
      }

      newNAPI.setDisplayName(NAPI_display_name);
      newNAPI.setDataSourceIpAddress(NAPI_IP);

      newNAPI.setClusterIpAddress(NAPI_IP);
      newNAPI.setConnectionType(SubsystemConnectionType.UNKNOWN);
      newNAPI.setNapiIP(NAPI_IP);

      newNAPI.setCredentialStatus(SubsystemCredentialStatus.UNKNOWN);
      // The same key location is used twice: as the NAPI trust store location and as the private
      // key location in the upload info.
      newNAPI.setTrustStoreLocation(cluster_ssh_key);

      UploadSshKeysInfo sshinfo = new UploadSshKeysInfo();
      sshinfo.setCimomAddress(NAPI_IP);
      sshinfo.setPrivateKeyLocation(cluster_ssh_key);

      sshinfo.setUploadSshKeysType(3);

      newNAPI.setSshKeysInfo(sshinfo);
      newNAPI.setUserId("admin");
      // A null or blank passphrase leaves the passphrase unset rather than setting an empty one.
      if ((cluster_passwd != null) && (!cluster_passwd.trim().equals("")))
      {
        newNAPI.setTrustStorePassphrase(cluster_passwd);
      }
      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) will be invoked: SVC and Oxford.");
      String[] napis = NAPIservice.addNAPIs(new NAPI[] { newNAPI });

      logger.log(Level.FINEST, "The API call addNAPIs(NAPI[] napis) returned:");
      for (String napi : napis) {
        logger.log(Level.FINEST, napi);
      }
      if ((napis == null) || (napis.length != 1) || (!napis[0].equals(NAPI_IP)))
      {
        throw new eTPCException("Could not add SVC NAPI to TPC!");
      }
      return newNAPI;
    }
    catch (Exception e)
    {
      // Unlike addXIV_NAPI, no deletion is attempted here before the UNKNOWN_NAPI error is thrown.
      logger.severe("eTPC add NAPI SVC Exception: " + e.getLocalizedMessage());
      eTPCException newexc = new eTPCException(getNAPI_Err_msg("UNKNOWN_NAPI"));
      newexc.setErrorcode(getNAPI_Err_code("UNKNOWN_NAPI"));
      throw newexc;
    }
  }

  /**
   * Starts a discovery job for the single NAPI, waits for it through jobService and logs the job
   * tree. It returns 1 or 4; any other final status throws, and every failure is rethrown with the
   * original message and cause.
   */
  public static int discoverNAPI(INAPIMgmtService NAPIservice, IJobMgmtService jobService, NAPI NAPIservers)
    throws eTPCException
  {
    TPCAsyncResult discRes = null;
    TPCAsyncResult jobRes = null;
    try {
      jobRes = NAPIservice.discoverDevicesFromNAPI(new NAPI[] { NAPIservers });
      discRes = jobService.waitForJobToComplete(jobRes.getJobId());
      logger.log(Level.FINEST, "The API call discoverDevicesFromNAPI(NAPI[] napis) returned:");
      logAsyncResult(discRes);
      if ((discRes.getStatus() == 1) || (discRes.getStatus() == 4))
      {
        if (discRes.getStatus() == 4)
        {
          logger.log(Level.FINEST, "Attention: NAPI Discovered partially failed. The test case will continue ...");
        }
      }
      else {
        throw new eTPCException("NAPI Discovery failed with code \"" + getStatusCode(discRes) + "\"!");
      }
      return discRes.getStatus();
    } catch (Exception e) {
      logger.severe("eTPC discover NAPI SVC Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); }
  }

  /**
   * Lists the devices behind the NAPI's data source address and narrows the list by ss. It then
   * hands the ids to probeStorageSubsystems and returns the status of the job that method returns,
   * without checking that status again.
   */
  public static int probeNAPI(IDiskManagerService Diskservice, String ss, NAPI NAPIservers)
    throws eTPCException
  {
    ArrayList device_ids = new ArrayList();
    ArrayList devices = null;
    try
    {
      devices = Diskservice.getNAPItoDevices(NAPIservers.getDataSourceIpAddress());
    } catch (Exception e) {
      logger.severe("eTPC discover NAPI SVC Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }

    logger.log(Level.FINEST, "The API call getNAPItoDevices(" + NAPIservers.getDataSourceIpAddress() + ") returned:");

    if (devices != null) {
      for (String[] cdevice : (ArrayList<String[]>)devices) {
        if ((cdevice != null) && (cdevice.length >= 2))
        {
          logger.log(Level.FINEST, cdevice[0] + ": " + cdevice[1]);

          device_ids.add(cdevice[1]);
        }
      }
    }
    if (device_ids.size() == 0)
    {
      throw new eTPCException("No NAPI storage subsystem available for probe!");
    }

    // Example with devices [A, B]: blank or null leaves [A]; "all" keeps the full list unchanged;
    // " B " becomes [B]; a name not in the list throws. The list is replaced rather than edited,
    // so the full list is dropped once a single id is chosen.
    if ((ss == null) || (ss.trim().equals("")))
    {
      ss = (String)device_ids.get(0);
      device_ids = new ArrayList();
      device_ids.add(ss.trim());
    } else if (!ss.equalsIgnoreCase("all"))
    {
      if (!device_ids.contains(ss.trim()))
      {
        throw new eTPCException("The storage subsystem '" + ss.trim() + "' is not managed by this NAPI!");
      }
      device_ids = new ArrayList();
      device_ids.add(ss.trim());
    }

    for (String id : (ArrayList<String>)device_ids) {
      logger.log(Level.FINEST, "Taking this NAPI device: " + id);
    }

    // Because probeStorageSubsystems may return the submission result without waiting, the status
    // returned here can be a non-final one such as -1 (SUBMITTED).
    TPCAsyncResult finalRes = probeStorageSubsystems(device_ids, Diskservice);
    return finalRes.getStatus();
  }


  /**
   * Submits one probe job of type 6 for all ids. It waits only when the submission reports status
   * 2 (RUNNING); then it accepts a final status of 1 or 4 and throws on any other.
   */
  public static TPCAsyncResult probeStorageSubsystems(ArrayList<String> ids, IDiskManagerService Diskservice) throws eTPCException
  {
    TPCAsyncResult finalRes = null;
    TPCAsyncResult jobRes = null;
    logger.log(Level.FINEST, "--> Starting NAPI Probe ...");
    try
    {
      jobRes = Diskservice.probeStorageSubsystems(ids.toArray(new String[ids.size()]), 6);

      logger.log(Level.FINEST, "API call probeStorageSubsystems submitted, returned:" + getStatusCode(jobRes));

      // Any other submission status returns the submission result as is, with no wait and no
      // check. For example, -1 (SUBMITTED) or 0 (FAILED) goes straight back to the caller.
      if (jobRes.getStatus() != 2)
      {
        logAsyncResult(jobRes);
        return jobRes;
      }

      finalRes = Diskservice.waitForJobToComplete(jobRes.getJobId());
      logger.log(Level.FINEST, "The API call probeStorageSubsystems(devices, 6) returned:");
      logAsyncResult(finalRes);
      if ((finalRes.getStatus() == 1) || (finalRes.getStatus() == 4))
      {
        if (finalRes.getStatus() == 4)
        {
          logger.log(Level.FINEST, "Attention: NAPI Probe partially failed. The test case will continue ...");
        }
      }
      else {
        throw new eTPCException("NAPI Probe failed with code \"" + getStatusCode(finalRes) + "\"!");
      }
    } catch (Exception e) {
      logger.severe("eTPC probe NAPI Storage subsystems Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); }
    return finalRes;
  }

  /**
   * Deletes all given subsystems in one call and logs every per-device result. It returns 0 when
   * the list is empty (no call is made) or when every result has rc 0, and 1 when any rc is
   * non-zero. For example, rc values [0, 5, 0] give 1.
   */
  public static int removeStorageSubsystems(IDiskManagerService Diskservice, ArrayList<String> ids)
    throws eTPCException
  {
    int retval = -1;int rc = 0;
    try
    {
      if (ids.size() == 0)
      {
        logger.log(Level.FINEST, "No devices available to be deleted!");
        return 0;
      }

      // The ids are copied into a String array held as Object and cast back where the array is
      // used.
      Object devices = ids.toArray(new String[ids.size()]);
      logger.log(Level.FINEST, "Storage subsystems to be deleted:");
      for (String current : (String[])devices) {
        logger.log(Level.FINEST, current);
      }
      TPCResult[] TPCres = Diskservice.deleteStorageSubsystems((String[])devices);

      for (TPCResult obj : TPCres) {
        logSyncResult(obj);
        // A non-zero rc does not stop the loop, so every result is still logged before the method
        // returns 1.
        if (obj.getRc() != 0)
        {
          rc = 1;
        }
      }
      retval = rc;
    } catch (Exception e) {
      logger.severe("eTPC remove  Storage subsystems Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    return retval;
  }

  /**
   * Returns element 1 of each device entry the disk service reports for NAPI_id. Null or short
   * entries are skipped, and the list is empty when the result is null or not an ArrayList.
   * Failures are rethrown with the original message and cause.
   */
  public static ArrayList<String> retrieveNAPIStorageSubsystems(IDiskManagerService Diskservice, String NAPI_id)
    throws eTPCException
  {
    ArrayList s_sys_ids = new ArrayList();
    ArrayList devices = null;
    try
    {
      String[] cimoms = Diskservice.getNAPIIDs();
      logger.log(Level.FINEST, "All the NAPI IDs:" + Diskservice.getNAPIIDs());

      logger.log(Level.FINEST, "Storage subsystems to be retrieved by NAPI ID:" + NAPI_id);
      devices = Diskservice.getNAPItoDevices(NAPI_id);
      if ((devices != null) && ((devices instanceof ArrayList)))
      {
        for (String[] sdevice : (ArrayList<String[]>)devices) {
          if ((sdevice != null) && (sdevice.length >= 2))
          {
            logger.log(Level.FINEST, sdevice[0] + ": " + sdevice[1]);

            s_sys_ids.add(sdevice[1]);
          }
        }
      }
      return s_sys_ids;
    } catch (Exception e) {
      logger.severe("eTPC retrieve NAPI Storage subsystems Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Tests the connection of one CIMOM. It returns true on success and false when the server's
   * answer is null or does not have exactly one entry. On a failed test it deletes the CIMOM by
   * its service URL (the value addCIMOM set from cimom_IP) and throws an eTPCException whose
   * message and code come from the failure reason.
   */
  public static boolean check_CIMOMConnection(ICIMOMMgmtService CIMservice, CIMOM newCIMOM)
    throws eTPCException
  {
    boolean connection_success = false;
    try {
      CIMOMConnectionStatus[] result = CIMservice.testCIMOMConnection(new CIMOM[] { newCIMOM });

      if ((result != null) && (result.length == 1))
      {
        if (!result[0].isSuccess()) {
          logger.log(Level.FINEST, "[!] The connection test failed!");
          logger.log(Level.FINEST, "[!] Reason: " + result[0].toString());
          logger.log(Level.FINEST, "[!] Reason ID: " + result[0].toID());
          // The reason's toString is the key into the lookup tables; for example, "LOGIN_FAILED"
          // gives the login message and code 2004, and an unknown reason gives code 2009.
          logger.log(Level.FINEST, "[!] err_msg: " + getCIMOM_Err_msg(result[0].toString()));
          logger.log(Level.FINEST, "[!] err_code: " + getCIMOM_Err_code(result[0].toString()));
          try {
            String cimomIP = newCIMOM.getServiceUrl();
            if ((cimomIP != null) && (cimomIP.length() != 0))
            {
              logger.log(Level.FINEST, "Removing the CIMOM data source in case failed to connect TPC server with IP: " + cimomIP);
             
              CIMservice.deleteCIMOMs(new String[] { cimomIP });
            }
          }
          catch (TPCRemoteException tpce) {
            logger.log(Level.FINEST, "Removing the CIMOM data source failed: " + tpce.getMessage());
          }
          catch (TPCServerException tpcse) {
            logger.log(Level.FINEST, "Removing the CIMOM data source  failed: " + tpcse.getMessage());
          }
          eTPCException newexc = new eTPCException(getCIMOM_Err_msg(result[0].toString()));
          newexc.setErrorcode(getCIMOM_Err_code(result[0].toString()));
          throw newexc;
        }
        logger.log(Level.FINEST, "The connection test succeeded!");
        connection_success = true;
      }
    }
    catch (eTPCException ue) {
      throw ue;
    } catch (Exception e) {
      logger.severe("eTPC check CIMOM connection Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    return connection_success;
  }

  /**
   * Deletes the NAPI registered under DataSourceIpAddress and returns 0. For a null or empty
   * address it returns -1 without calling the server. Remote or server errors from the delete
   * become the UNKNOWN_NAPI message with code 1009.
   */
  public static int remove_NAPIs(INAPIMgmtService NAPIservice, String DataSourceIpAddress) throws eTPCException
  {
    int retval = -1;int rc = 0;
    try {
      try {
        if ((DataSourceIpAddress != null) && (DataSourceIpAddress.length() != 0))
        {
          logger.log(Level.FINEST, "Removing the NAPI data source failed to create storage subsystem  to TPC server with IP: " + DataSourceIpAddress);
          
          NAPIservice.deleteNAPIs(new String[] { DataSourceIpAddress });
          retval = rc;
        }
      } catch (TPCRemoteException tpce) {
        logger.log(Level.FINEST, "Removing the NAPI failed: " + tpce.getMessage());
        eTPCException newexc = new eTPCException(getNAPI_Err_msg("UNKNOWN_NAPI"));
        newexc.setErrorcode(getNAPI_Err_code("UNKNOWN_NAPI"));
        throw newexc;
      }
      catch (TPCServerException tpcse) {
        logger.log(Level.FINEST, "Removing the NAPI failed: " + tpcse.getMessage());
        eTPCException newexc = new eTPCException(getNAPI_Err_msg("UNKNOWN_NAPI"));
        newexc.setErrorcode(getNAPI_Err_code("UNKNOWN_NAPI"));
        throw newexc;
      }
    } catch (eTPCException ue) {
      throw ue;
    } catch (Exception e) {
      logger.severe("eTPC check_NAPIConnection Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    return retval;
  }

  /**
   * Tests one NAPI's subsystem connection, in the same way as check_CIMOMConnection but with the
   * NAPI lookup tables. A failed test deletes the NAPI by its NAPI address and throws with the
   * reason's message and code; success returns true. An answer that is null or does not have
   * exactly one entry returns false.
   */
  public static boolean check_NAPIConnection(INAPIMgmtService NAPIservice, NAPI NAPIserver)
    throws eTPCException
  {
    boolean connection_success = false;
    try {
      SSConnectionInfoStatus[] result = NAPIservice.testSSConnection(new NAPI[] { NAPIserver });

      if ((result != null) && (result.length == 1))
      {
        if (!result[0].isSuccess()) {
          logger.log(Level.FINEST, "[!] The connection test failed!");
          logger.log(Level.FINEST, "[!] Reason: " + result[0].toString());
          logger.log(Level.FINEST, "[!] Reason ID: " + result[0].toID());
          // For example, a reason of "AUTHFAILED" maps to the authentication message and code
          // 1002, and "WRONGPASSPHRASE" to code 1012.
          logger.log(Level.FINEST, "[!] err_msg: " + getNAPI_Err_msg(result[0].toString()));
          logger.log(Level.FINEST, "[!] err_code: " + getNAPI_Err_code(result[0].toString()));
          try {
            String napiIP = NAPIserver.getNapiIP();
            if ((napiIP != null) && (napiIP.length() != 0))
            {
              logger.log(Level.FINEST, "Removing the NAPI data source failed to connect to TPC server with IP: " + napiIP.length());
             
              NAPIservice.deleteNAPIs(new String[] { napiIP });
            }
          }
          catch (TPCRemoteException tpce) {
            logger.log(Level.FINEST, "Removing the NAPI failed: " + tpce.getMessage());
          }
          catch (TPCServerException tpcse) {
            logger.log(Level.FINEST, "Removing the NAPI failed: " + tpcse.getMessage());
          }
          eTPCException newexc = new eTPCException(getNAPI_Err_msg(result[0].toString()));
          newexc.setErrorcode(getNAPI_Err_code(result[0].toString()));
          throw newexc;
        }
        logger.log(Level.FINEST, "The connection test succeeded!");
        connection_success = true;
      }
    }
    catch (eTPCException ue) {
      throw ue;
    } catch (Exception e) {
      logger.severe("eTPC check_NAPIConnection Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
    return connection_success;
  }
  /**
   * Turns a job status number into the name used in logs and error messages: 1 SUCCESSFUL, 3
   * WARNING, -1 SUBMITTED, 2 RUNNING, -2 WAITING, 5 CANCELLED, 4 PARTIAL_FAILURE, 0 FAILED. Any
   * other value gives an empty string.
   */
  public static String getStatusCode(TPCAsyncResult asyncResult) {
    String code = "";

    switch (asyncResult.getStatus()) {
    case 1:
      code = "SUCCESSFUL";
      break;
    case 3:
      code = "WARNING";
      break;
    case -1:
      code = "SUBMITTED";
      break;
    case 2:
      code = "RUNNING";
      break;
    case -2:
      code = "WAITING";
      break;
    case 5:
      code = "CANCELLED";
      break;
    case 4:
      code = "PARTIAL_FAILURE";
      break;
    case 0:
      code = "FAILED";
    }

    return code;
  }

  /**
   * Logs one job: its id, status name and number, rc, and message and exception when present. Each
   * non-null entry of the result set is logged through toString, and the method then recurses into
   * every subjob, so nested jobs are logged to their full depth.
   */
  public static void logAsyncResult(TPCAsyncResult result)
  {
    logger.log(Level.FINEST, "[X] Job Information: ");
    logger.log(Level.FINEST, "Job ID      : " + result.getJobId());
    logger.log(Level.FINEST, "Status code : " + getStatusCode(result) + " (" + result.getStatus() + ")");
    logger.log(Level.FINEST, "Return Code : " + result.getRc());
    if (result.getMessage() != null)
      logger.log(Level.FINEST, "Message     : " + result.getMessage());
    Exception ex;
    if ((ex = result.getReturnException()) != null) {
      logger.log(Level.FINEST, "Exception   : " + ex.getMessage());
    }
    Object[] resultSet;
    if ((resultSet = result.getResults()) != null) {
      logger.log(Level.FINEST, "[X] SubResult Information: ");
      for (Object obj : resultSet) {
        if (obj != null)
          logger.log(Level.FINEST, obj.toString());
      }
    }
    TPCAsyncResult[] subjobs;
    if ((subjobs = result.getSubJobResults()) != null) {
      logger.log(Level.FINEST, "[X] Subjob Information: ");
      for (TPCAsyncResult obj : subjobs)
        logAsyncResult(obj);
    }
  }

  /**
   * Logs a synchronous result and one level of its sub-results (rc, message and exception of
   * each). Unlike logAsyncResult, it does not recurse, so deeper sub-results are not logged.
   */
  public static void logSyncResult(TPCResult result)
  {
    logger.log(Level.FINEST, "[X] Job Information: ");
    logger.log(Level.FINEST, "Return Code : " + result.getRc());
    if (result.getMessage() != null)
      logger.log(Level.FINEST, "Message     : " + result.getMessage());
    Exception ex;
    if ((ex = result.getReturnException()) != null) {
      logger.log(Level.FINEST, "Exception   : " + ex.getMessage());
    }
    TPCResult[] subResult;
    if ((subResult = result.getSubResults()) != null) {
      logger.log(Level.FINEST, "[X] Subjob Information: ");
      for (TPCResult res : subResult) {
        logger.log(Level.FINEST, "Return Code : " + res.getRc());
        if (res.getMessage() != null)
          logger.log(Level.FINEST, "Message     : " + res.getMessage());
        if ((ex = res.getReturnException()) != null)
          logger.log(Level.FINEST, "Exception   : " + ex.getMessage());
      }
    }
  }

  /**
   * Wraps privateKey in an SSHKey, uploads it through the NAPI service and returns the server's
   * string answer, which is also logged. Failures are rethrown with the original message and
   * cause.
   */
  public static String transferSSHKey(INAPIMgmtService NAPIservice, String privateKey)
    throws eTPCException
  {
    try
    {
      SSHKey ssh = new SSHKey(privateKey);
      logger.log(Level.FINEST, "The API call uploadSSHKey(" + ssh + ") returned:");
      String res = NAPIservice.uploadSSHKey(ssh);
      logger.log(Level.FINEST, res);
      return res;
    } catch (Exception e) {
      logger.severe("eTPC transfer SSH Key Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause()); } 
  }

  /**
   * Asks the NAPI service to remove the key for clusterIP. The server's answer is only logged and
   * not checked; thrown failures are rethrown with the original message and cause.
   */
  public static void removeSSHKey(INAPIMgmtService NAPIservice, String clusterIP)
    throws eTPCException
  {
    try
    {
      logger.log(Level.FINEST, "The API call removeSSHKey(" + clusterIP + ") returned:");
      String res = NAPIservice.removeSSHKey(clusterIP);
      logger.log(Level.FINEST, res);
    } catch (Exception e) {
      logger.severe("eTPC remove SSH Key  Exception: " + e.getLocalizedMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
  }

  /**
   * Looks up the user message for a CIMOM failure reason, ignoring case; any unmatched reason gets
   * the generic administrator message. getCIMOM_Err_code uses the same keys in the same order, so
   * a message and its code always belong together.
   */
  private static String getCIMOM_Err_msg(String etpc_err_string)
  {
    String error_message = null;
    if (etpc_err_string.equalsIgnoreCase("CIMCLIENT_ERROR"))
    {
      error_message = "The CIMOM connection failed due to CIM error";
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_NAMESPACE"))
    {
      error_message = "The interop Namespace is not correct. Please correct this parameter";
    }
    else if (etpc_err_string.equalsIgnoreCase("LOGIN_FAILED"))
    {
      error_message = "The user identifier or password may not be correct. Also please ensure that the IP address and port are entered correctly.";
    }
    else if (etpc_err_string.equalsIgnoreCase("PENDING_DELETION"))
    {
      error_message = "There is a pending delete in process for this CIMOM.";
    }
    else if (etpc_err_string.equalsIgnoreCase("REFUSED"))
    {
      error_message = "A connection was not established. Please make sure the protocol, CIMOM IP address, and port are entered correctly.";
    }
    else if (etpc_err_string.equalsIgnoreCase("TIMEOUT"))
    {
      error_message = "A timeout occured while processing the request. Please retry request.";
    }
    else if (etpc_err_string.equalsIgnoreCase("UNKNOWN_CIM"))
    {
      error_message = "An unknown error has occured. Please review all values entered.";
    }
    else
    {
      error_message = "An unknown error has occured. Please contact system administrator to fix the errors.";
    }return error_message;
  }

  /**
   * Codes run from 2002 for CIMCLIENT_ERROR to 2008 for UNKNOWN_CIM, with 2009 for anything else.
   * For example, "refused" in any case gives 2006.
   */
  private static int getCIMOM_Err_code(String etpc_err_string)
  {
    int error_code = 0;
    if (etpc_err_string.equalsIgnoreCase("CIMCLIENT_ERROR"))
    {
      error_code = 2002;
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_NAMESPACE"))
    {
      error_code = 2003;
    }
    else if (etpc_err_string.equalsIgnoreCase("LOGIN_FAILED"))
    {
      error_code = 2004;
    }
    else if (etpc_err_string.equalsIgnoreCase("PENDING_DELETION"))
    {
      error_code = 2005;
    }
    else if (etpc_err_string.equalsIgnoreCase("REFUSED"))
    {
      error_code = 2006;
    }
    else if (etpc_err_string.equalsIgnoreCase("TIMEOUT"))
    {
      error_code = 2007;
    }
    else if (etpc_err_string.equalsIgnoreCase("UNKNOWN_CIM"))
    {
      error_code = 2008;
    }
    else
    {
      error_code = 2009;
    }return error_code;
  }

  /**
   * Looks up the user message for a NAPI failure reason, ignoring case; unmatched reasons get the
   * generic administrator message. The keys match those of getNAPI_Err_code, so message and code
   * stay paired.
   */
  private static String getNAPI_Err_msg(String etpc_err_string)
  {
    String error_message = null;
    if (etpc_err_string.equalsIgnoreCase("AUTHFAILED"))
    {
      error_message = "Authentication failed, please make sure the user identifier and password are correctly entered.";
    }
    else if (etpc_err_string.equalsIgnoreCase("CONNFAILED"))
    {
      error_message = "The connection to the subsystem failed. Please make sure the cluster/subsystem is up and IP address and SSH key file are entered correctly.";
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_PRIVATE_KEY_FORMAT"))
    {
      error_message = "Invalid private key format.";
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_PRIVATE_KEY_LOCATION"))
    {
      error_message = "Invalid private key location.";
    }
    else if (etpc_err_string.equalsIgnoreCase("MISSINGPASSPHRASE"))
    {
      error_message = "Passphrase is required. Please specify one.";
    }
    else if (etpc_err_string.equalsIgnoreCase("PENDING_DELETION"))
    {
      error_message = "Subsystem is in delete pending state.";
    }
    else if (etpc_err_string.equalsIgnoreCase("SSH_KEY_TRANSFER_FAILED"))
    {
      error_message = "Unable to transfer the key(s) to the TPC server.";
    }
    else if (etpc_err_string.equalsIgnoreCase("UNKNOWN_NAPI"))
    {
      error_message = "The connection to the subsystem failed due to an unknown error. Please make sure the cluster/subsystem is up.";
    }
    else if (etpc_err_string.equalsIgnoreCase("UNSUPPORTED_SSH_KEY_FORMAT"))
    {
      error_message = "The specified private key file format is not supported. Please convert it to Open SSH (.pem) key file format.";
    }
    else if (etpc_err_string.equalsIgnoreCase("UNSUPPORTEDVER"))
    {
      error_message = "Unsupported Secure Shell protocol was used.";
    }
    else if (etpc_err_string.equalsIgnoreCase("WRONGPASSPHRASE"))
    {
      error_message = "Passphrase was incorrect.";
    }
    else if (etpc_err_string.equalsIgnoreCase("XIV_NAPI"))
    {
      error_message = "The connection to the subsystem failed. Please make sure the user identifier, password and IP address are correctly entered.";
    }
    else {
      error_message = "An unknown error has occured. Please contact system administrator to fix the errors.";
    }
    return error_message;
  }

  /**
   * Codes run from 1002 (AUTHFAILED) to 1012 (WRONGPASSPHRASE), XIV_NAPI gives 1017, and unmatched
   * reasons give 2009, the same default code as the CIMOM table.
   */
  private static int getNAPI_Err_code(String etpc_err_string)
  {
    int error_code = 0;
    if (etpc_err_string.equalsIgnoreCase("AUTHFAILED"))
    {
      error_code = 1002;
    }
    else if (etpc_err_string.equalsIgnoreCase("CONNFAILED"))
    {
      error_code = 1003;
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_PRIVATE_KEY_FORMAT"))
    {
      error_code = 1004;
    }
    else if (etpc_err_string.equalsIgnoreCase("INVALID_PRIVATE_KEY_LOCATION"))
    {
      error_code = 1005;
    }
    else if (etpc_err_string.equalsIgnoreCase("MISSINGPASSPHRASE"))
    {
      error_code = 1006;
    }
    else if (etpc_err_string.equalsIgnoreCase("PENDING_DELETION"))
    {
      error_code = 1007;
    }
    else if (etpc_err_string.equalsIgnoreCase("SSH_KEY_TRANSFER_FAILED"))
    {
      error_code = 1008;
    }
    else if (etpc_err_string.equalsIgnoreCase("UNKNOWN_NAPI"))
    {
      error_code = 1009;
    }
    else if (etpc_err_string.equalsIgnoreCase("UNSUPPORTED_SSH_KEY_FORMAT"))
    {
      error_code = 1010;
    }
    else if (etpc_err_string.equalsIgnoreCase("UNSUPPORTEDVER"))
    {
      error_code = 1011;
    }
    else if (etpc_err_string.equalsIgnoreCase("WRONGPASSPHRASE"))
    {
      error_code = 1012;
    }
    else if (etpc_err_string.equalsIgnoreCase("XIV_NAPI"))
    {
      error_code = 1017;
    }
    else {
      error_code = 2009;
    }return error_code;
  }

  /**
   * Maps each missing switch WWN to the fabric WWN reported for it, skipping nulls and dropping
   * duplicates through the HashSet. All resulting fabrics are removed in one call. With none found
   * it only logs; the per-fabric results are logged but not checked, so only a thrown exception
   * reaches the caller.
   */
  public static void removeFabricMissingDevices(IFabricManagerService Fabservice, ArrayList<String> missing_switchids)
    throws eTPCException
  {
    ArrayList Fab_ids = new ArrayList();
    HashSet temps = new HashSet();
    try
    {
      for (String temp : missing_switchids) {
        String returned = Fabservice.getMissingFabricWWNForSwitchWWN(temp);
        if (returned != null)
          temps.add(returned);
      }
      Fab_ids.addAll(temps);
      if (Fab_ids.size() == 0)
      {
       logger.log(Level.FINEST, "No missing fabrics to be deleted:");
      }
      else {
        // The fabric ids are copied into a String array held as Object and cast back for the log
        // loop and for the removal call.
        Object delete_Fabrics = (String[])Fab_ids.toArray(new String[Fab_ids.size()]);
        logger.log(Level.FINEST, "Missing fabrics to be deleted:");
        for (String fab : (String[])delete_Fabrics) {
          logger.log(Level.FINEST, fab);
        }
        TPCResult[] TPCres = Fabservice.removeFabricMissingDevices((String[])delete_Fabrics);

        for (TPCResult obj : TPCres)
          logSyncResult(obj);
      }
    }
    catch (Exception e) {
      // Unlike the other methods, this failure is logged at FINEST rather than SEVERE before it is
      // rethrown with the original message and cause.
      logger.log(Level.FINEST, "Missing fabric delete throws exception: " + e.getMessage());
      throw new eTPCException(e.getMessage(), e.getCause());
    }
  }
}
