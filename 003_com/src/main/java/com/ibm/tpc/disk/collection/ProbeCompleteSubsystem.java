/*
 * Runs a complete probe of one storage subsystem by starting three router jobs in a fixed order:
 * CIM discovery, data collection, then SHWID collection. Each job is waited on, and a later job
 * starts only while every earlier one ended with return code 0 or -1000. The result carries the
 * return code of the last job attempted and, where present, the message stored for that job in
 * ServiceUtils.jobResults.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * performing the actual gendis of a subsystem
 * 
 */
public class ProbeCompleteSubsystem extends DiscoverProcess implements CIMNames, DiscoveryConstants {


  /**
   * Both declared parameters, DEVICEID and SUBSYSTEMID, are typed as String; process parses
   * DEVICEID as an integer, while the job log shows SUBSYSTEMID.
   */
  public ProbeCompleteSubsystem(String description, boolean mainProcess) {
    super(description, mainProcess, new String[]{"DEVICEID", "SUBSYSTEMID"}, new String[] {String.class.getName(), String.class.getName()});
  }

  @Override
  public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException {
    boolean mStatus = true;
    String[] mJobID = null;
    int mRC = 0;
    TPCResult mResult = new TPCResult();
    LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process", new Object[] {pParameters});
    try {
      Hashtable<String, Object> mParams = new Hashtable<String, Object>();
      String mSubsystemID = (String) pParameters.get("DEVICEID");
      // The CIMOM is chosen by the numeric DEVICEID, so a non-numeric value ends in the generic
      // catch with rc 1.
      CIMOMSelector.SubsystemConnectionData bSystemConnection = CIMOMSelector.getSelector().getCimomForSubsystem(Integer.parseInt(mSubsystemID));
      DBHelper dbh = new DBHelper();
      String namespace = bSystemConnection.getCimNamespace();
      // The namespace registered in the database for this device replaces the CIMOM's own
      // namespace.
      if (mSubsystemID != null) {
        try {
          namespace = dbh.getRegisteredNamespace(mSubsystemID);
        } finally {
          if (dbh != null)
            dbh.close();
        }
      }

      // Array order is service URL, namespace, user id, encrypted password, an empty entry, then
      // software level; the discovery job reads it by position.
      String[] mCIMOM = new String[] {
          bSystemConnection.getCimom().getServiceUrl(),
          namespace,
          bSystemConnection.getCimom().getUserId(),
          bSystemConnection.getCimom().getEncryptedPassword(),
          "",
          bSystemConnection.getCimom().getSoftwareLevel() };
      mParams.put("CIMOM", mCIMOM);
      mParams.put("DEVICEID", mSubsystemID);
      mParams.put("Type", "ToplevelALL");
      mParams.put("DISCOVEREXISTING", "DISCOVEREXISTING");
      mLTH.traceInfo("Starting GENDIS for  CIMOM: "
          + ((String[]) mParams.get("CIMOM"))[0]);
      // A null job id means the job was not started and is treated as failure with rc 1.
      mJobID = Router.getRouter().perform("performProbeSubsystemDiscovery", mParams, new Integer(pDiscoverRequest.getId()).toString());
      if (mJobID == null) {
        mStatus = false;
        mRC = 1;
      } else {
        Router.getRouter().waitTilComplete(mJobID);
        mRC = pDiscoverRequest.getReturnCode();
        // Codes 0 and -1000 both count as success; any other code keeps the remaining jobs from
        // starting.
        if (mRC != 0 && mRC != -1000) {
          mStatus = false;
        }
      }
      // Added to the caller's own parameter map, which is then passed unchanged to both collection
      // jobs.
      pParameters.put("RESOURCE_TYPE", (short) 117);
      if (mStatus == true) {
        mJobID = Router.getRouter().perform("collectDataFromStorageSubsystem", pParameters, new Integer(pDiscoverRequest.getId()).toString());
        if (mJobID == null) {
          mStatus = false;
          mRC = 1;
        } else {
          Router.getRouter().waitTilComplete(mJobID);
          mRC = pDiscoverRequest.getReturnCode();
          if (mRC != 0 && mRC != -1000) {
            mStatus = false;
          }
        }
      }
      if (mStatus == true) {
        mJobID = Router.getRouter().perform("collectSHWIDsFromStorageSubsystem", pParameters, new Integer(pDiscoverRequest.getId()).toString());
        if (mJobID == null) {
          mStatus = false;
          mRC = 1;
        } else {
          Router.getRouter().waitTilComplete(mJobID);
          mRC = pDiscoverRequest.getReturnCode();
          if (mRC != 0 && mRC != -1000) {
            mStatus = false;
          }
        }
      }

              
      // mRC holds the code of the last job attempted, e.g. rc 4 from the data collection job is
      // returned even though the SHWID job never started.
      mResult.setRc(mRC);
      
      if ( mJobID!= null && ServiceUtils.jobResults != null){
        // mJobID now refers to the last job started; its first two entries joined by ':' form the
        // key of the stored result.
        TPCResult bResult = ServiceUtils.jobResults.get( mJobID[0]+':'+mJobID[1]);
        if (bResult != null){
          TPCMessage bMessage = bResult.getTPCMessage();
          // copy the message into our resulttable
          if( bMessage != null && mResult.getTPCMessage() == null){
              mResult.setTPCMessage( bMessage);
          }
        }
      }
      
      // The notification is sent whether or not the jobs succeeded; only an exception skips it.
      if (Toggles.CEP.isToggleOn())
      {
              notifyCEPServer(Integer.valueOf(mSubsystemID));
      }

    } catch (com.ibm.tpc.common.api.TPCRuntimeException bEx){
      // A TPCRuntimeException keeps its own message, while any other exception below is reported
      // as HWN021503E; both return rc 1 instead of throwing.
      mResult.setRc(1);
      
      mResult.setTPCMessage(bEx.getTPCMessage());
      mLTH.logMsg( bEx.getTPCMessage().getMsgId(), bEx.getTPCMessage().getMsgInserts());
      return mResult;
    }catch (Exception bEx) {
      mResult.setRc(1);
      mResult.setTPCMessage(new TPCMessage("HWN021503E",null));
      mLTH.logMsg( "HWN021503E",null );
      return mResult;
    } finally {
      mLTH.exit(mResult);
    }
    return mResult;
  }
  
  
/**
 * Give each process the possibility to return a job description for its job
 * @param parameters Parameters of its process as Map
 * @return Job description or <code>null</code>
 */
  @Override
  public String getProcessInfoForJobLog(Map parameters )  {
    // Any failure while reading SUBSYSTEMID yields null, meaning no job description.
    try {
      
      String subsystemId = (String) getParameter(parameters, "SUBSYSTEMID", String.class.getName());
      return subsystemId;
    } catch (Throwable t) {
      return null;
    }
  }
  
  /**
   * Sends a PROBECOMPLETE event that identifies the subsystem as a StorageSystem by its numeric
   * id.
   */
  protected void notifyCEPServer(int subsystemID)
  {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "notifyCEPServer", new Object[] {subsystemID} );
      Map<String, Object> m= new HashMap<String, Object>();
      m.put("Type","StorageSystem");
      m.put("Id", subsystemID);
      EventRequest.send(m,EventRequest.cepEventNotificationType.PROBECOMPLETE,0);
      mLTH.exit("notifyCEPServer");
  }

}
