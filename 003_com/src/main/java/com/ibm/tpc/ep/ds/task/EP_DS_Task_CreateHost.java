/*
 * Reads the host-port settings for one task index and creates a SCSI host port on the resolved
 * subsystem through the host configuration service. On success it caches the new port's identifier
 * under the WWPN string and passes the port ID to the mini-probe, if one is set. When a nonzero
 * port group was requested, it then re-reads the created port, resolves the group number and
 * writes it back with a modify call. The group number can be a literal value, -1 to allocate a new
 * group or -100 to reuse a group cached under the logical host name.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.application.results.NIConfigResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NISCSIHostPortID;
import com.ibm.storage.ess.ni.services.NIHostConfigurationService;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.math.BigInteger;
import java.util.List;
import java.util.Properties;

public class EP_DS_Task_CreateHost extends EP_DS_Task {

  protected EP_DS_Task_CreateHost() {
    task_name = "create_host";
  }

  @Override
  public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
    String methodName = task_name;
    String wwpn  = EP_DS_CLI.retrieveRequiredProperty("task_host_port_wwpn", props, taskCount);
    String profile = EP_DS_CLI.retrieveRequiredProperty("task_host_port_profile", props, taskCount);
    String userName = EP_DS_CLI.retrieveOptionalProperty("task_host_port_name", props, taskCount);
    String userDescription = EP_DS_CLI.retrieveOptionalProperty("task_host_port_description", props, taskCount);
    NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
    // The returned value is discarded; only the call's own checks on the subsystem id property
    // take effect here.
    EP_DS_CLI.retrieveRequiredProperty("task_subsystem_id", props, taskCount);
    String subsystemDisplayName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_display_name", props, taskCount);
    String hostPortGroup = EP_DS_CLI.retrieveOptionalProperty("task_host_port_group", props, taskCount);
    String logicalHostName = EP_DS_CLI.retrieveOptionalProperty("task_logical_host_name", props, taskCount);

    // Zero means no port group change, and a blank or absent property leaves it at zero. The value
    // is parsed as decimal, so "-1" and "-100" reach the special cases below. A non-numeric value
    // such as "ab" is rejected before anything is created, and because this is outside the try it
    // is not wrapped again.
    int portGroup = 0;
    if (hostPortGroup != null && !hostPortGroup.trim().equals("")) {
      try {
        portGroup = Integer.parseInt(hostPortGroup);
      } catch (NumberFormatException numEx) {
        throw new EPHdlrRunException("invalid port group number specified : " + hostPortGroup);
      }
    }

    // The raw profile property is replaced by the helper's result before it reaches the resource
    // factory.
    profile = EP_DS_Task_Helper.determineSCSIHostPortProfile(profile);

    // now proceed to create the host
    try {
      jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0260I", new Object[] { userName, subsystemDisplayName, wwpn });

      // get the host configuration service
      NIHostConfigurationService hostConfigService = services.getHostConfigurationService();

      // create the host port

      // use new BigInteger(String, radix) to parse the hex WWPN, then longValue() to get it as a long
      long l_wwpn = new BigInteger(wwpn, 16).longValue();

      // The WWPN was parsed as base 16, and longValue keeps only the low 64 bits. A 16-digit value
      // with the top bit set therefore becomes a negative long. A string that is not valid hex
      // throws NumberFormatException, which the outer catch wraps.
      NISCSIHostPort scsiHostPort = NIResourceFactory.newSCSIHostPort((NIESSID) ess.getID(), l_wwpn, profile, userName, userDescription);
      NIConfigCreatedResult result = hostConfigService.createHostPort(scsiHostPort);

      // A null result and an unsuccessful result are told apart. Only the unsuccessful case has a
      // device code to log.
      if (result == null) {
        throw new EPHdlrRunException("couldn't create the host port -- result object null");
      } else if (!result.isSuccessful()) {
        retrieveAndLogDS8kErrorCode(result.getCode(), methodName);
        // This one code also logs HWNEP0115E with the subsystem name before the common failure
        // exception is thrown.
        if (result.getCode() == -1101438942) {
          jobFileLogger.message(Level.ERROR, this, methodName, "HWNEP0115E", new Object[] { subsystemDisplayName });
        }
        throw new EPHdlrRunException("create host port failed with code: " + result.getCode());
      } else {
        String ID = result.getResourceID().toString();            // get resource identifier from the result object
        // Everything up to and including the first '/' is dropped, so "A/B" becomes "B". With no
        // '/', indexOf gives -1 and the whole string is kept.
        ID = ID.substring(ID.indexOf('/') + 1);
        EP_DS_CLI.cacheHostID(wwpn, ID);
        if (miniProbe != null) {
          miniProbe.buildHostPortMiniProbe((NISCSIHostPortID) result.getResourceID());
        }
      }
      // print result/jobFileLogger message
      jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0261I", new Object[] { userName, subsystemDisplayName, wwpn });
      // Now, if the caller asked us to set the port group, do it.
      if (portGroup != 0) {
        //first retrieve the host port
        NIConfigQueryResult queryresults = hostConfigService.getSCSIHostPorts(new NISCSIHostPortID[]{(NISCSIHostPortID) result.getResourceID()});
        // The port is fetched again by its new ID, so the modify below works on the subsystem's
        // copy. Null, missing and empty lists are checked before isSuccessful, so an empty
        // successful result still fails.
        if(queryresults == null || queryresults.getResourceList() == null || queryresults.getResourceList().size() == 0){
          throw new EPHdlrRunException("Couldn't retrieve host port " + wwpn + " -- return object was either null or empty.");
        } else if(!queryresults.isSuccessful()){
          throw new EPHdlrRunException("Retrieval of host port " + wwpn + " failed with error code: " + queryresults.getCode());
        } else {
         // Only the first returned port is used, since exactly one ID was requested.
         scsiHostPort = (NISCSIHostPort)queryresults.getResourceList().get(0);
          // Is there a port group number that has to be generated for -1?
          if (portGroup != 0) {
            // -1 and -100 are resolved only when a logical host name was given. Without one they
            // go to setPortGroup unchanged.
            if (portGroup == -1 && logicalHostName != null) {
              // The user wants a new group ID to be created: ask the ESS for its host ports
              // and use the largest configured port group value + 1.
                
              queryresults = hostConfigService.getSCSIHostPorts((NIESSID) ess.getID());
              if(queryresults == null || queryresults.getResourceList() == null || queryresults.getResourceList().size() == 0){
                throw new EPHdlrRunException("Couldn't retrieve the list of host ports -- return object was either null or empty.");
              } else if(!queryresults.isSuccessful()){
                throw new EPHdlrRunException("Retrieval of the list of host ports failed with error code: " + queryresults.getCode());
              }

              List<NISCSIHostPort> knownPorts = queryresults.getResourceList();

              // The maximum starts at 0, so if every listed group is 0 or negative, the new group
              // is 1. Groups {0, 2, 5} give 6.
              int maxPortGroup = 0;
              for (NISCSIHostPort port : knownPorts) {
                if (port.getPortGroup() > maxPortGroup) {
                  maxPortGroup = port.getPortGroup();
                }
              }
              portGroup = maxPortGroup + 1;

              // Save this portGroup value so future reference requests by group ID of -100 will work.
              EP_DS_CLI.cachePortGroupID(logicalHostName, portGroup);
            } else 
            if (portGroup == -100 && logicalHostName != null) {
              // The user wants a group ID that was previously allocated.
              portGroup =EP_DS_CLI.getCachedPortGroupID(logicalHostName);
            }
          }
          // The resolved group is set on the re-read port, and the whole resource is sent back
          // through modifyHostPort.
          scsiHostPort.setPortGroup(portGroup);
          NIConfigResult configresult = hostConfigService.modifyHostPort(scsiHostPort);
          if(configresult == null) {
            throw new EPHdlrRunException("Couldn't set host port group number, " + wwpn + ", to port group " + portGroup + " -- return object was null.");
          } else if(!configresult.isSuccessful()) {
            retrieveAndLogDS8kErrorCode(configresult.getCode(), methodName);
            throw new EPHdlrRunException("Setting host port group number, " + wwpn + ", to port group " + portGroup + " failed with error code: " + configresult.getCode());
          }
        }
      }
    } catch (Exception e) {
      // Every exception from the try is wrapped here, including the EPHdlrRunExceptions thrown
      // above, so those reach the caller one level deeper.
      throw new EPHdlrRunException(e);
    }
  }

}
