package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.Nas.server.svp.CommunitiesSaver;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.ResultSet;

public class GuiDiscoveryHndlr implements RequestHandler, ThrowAway {
  private String scheduleType;
  private ProbePing requestData;
  private Connection dbc;
  private Response response;
  private final String RES_CIMOM_DISCOVERY_KEY = "SLP Directory agent IP";
  private final String RES_SNMP_DISCOVERY_KEY = "SNMP TRAP IP";

  /**
   * Retrieve the requested item.
   * 
   * @throws GeneralException
   */
  private void retrieve() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "retrieve", "");
    }
    //
    // Get the schedule info.
    TSchedule accessor = new TSchedule(dbc);
    accessor.retrieve(requestData, scheduleType);
    accessor = null;
    //
    // Get the alert info.
    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    alertAccessor.prepSelectByID(false, false);
    requestData.pbAlert = alertAccessor.getByID(requestData.ID);
    alertAccessor.closeSelect();
    //
    // Get additional data.
    switch (requestData.jobType) {

      case 32: // workstation discovery
        try {
          TStormSettings settingsAccessor = new TStormSettings(dbc);
          Settings settings = settingsAccessor.getSettings();
          // The stored setting is a negative ("no workstation discovery"), so it is inverted for
          // the GUI flag. Save inverts it back.
          requestData.pbAllComputers = !(settings.seNoWkstaDiscovery);
          //
          // Get the SNMP communities. Only if the SNMP component is installed
          if (Server.isInstalled(4)) {
            TSnmpCommunity snmpAccessor = new TSnmpCommunity(dbc);
            requestData.pbSnmpCommunities = snmpAccessor.getCommunities();
          }
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "retrieve", ex);
          }
          throw ex;
        }
        break;

      case 104: // discovery via manually entered SLP directory agents
        try {
          GuiListReq req = new GuiListReq();
          // The list type number is looked up by key and parsed as an int. A missing or
          // non-numeric value makes parseInt throw an unchecked exception, which this catch does
          // not handle.
          String type = DBConstants.getValueFromKey("IP_Address_Type", RES_CIMOM_DISCOVERY_KEY);
          req.listRequested = Integer.parseInt(type);
          TResIpAddresses ipAddressesHelper = new TResIpAddresses();
          NameList list = ipAddressesHelper.selectNames(req);
          requestData.pbManualSlpDAs = list;
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "retrieve", ex);
          }
          throw ex;
        }
        break;

      case 105: // SNMP discovery
        TResAttr attr = null;
        try {
          //
          // Get the list of IP addresses.
          GuiListReq req = new GuiListReq();
          String type = DBConstants.getValueFromKey("IP_Address_Type", RES_SNMP_DISCOVERY_KEY);
          req.listRequested = Integer.parseInt(type);
          TResIpAddresses ipAddressesHelper = new TResIpAddresses();
          NameList list = ipAddressesHelper.selectNames(req);
          requestData.pbSnmpIPAddresses = list;

          //
          // Get run IPWalk and Run OOB checkbox settings.
          attr = new TResAttr(dbc);
          // Queries the same attribute 111 / type 105 rows that save writes. The flags start as
          // the request sent them and are only ever set to true here, never cleared.
          attr.prepQueryByAttrs(1, "order by 1");
          ResultSet rs =
              attr.setQueryByAttrs(new LinkedInteger(111), (short) 105);
          try {
            while (rs.next()) {
              int resourceType = rs.getInt(2);
              if (resourceType == 78) {
                requestData.runIPWalkDiscovery = true;
              }
              if (resourceType == 114) {
                requestData.runOOBDiscovery = true;
              }
            }
          } catch (Exception e) {
            if (TraceLogger.enableTrace) {
              TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "retrieve", e);
            }
            throw new GeneralException(e.getMessage());
          } finally {
            // Both the statement behind the result set and the result set itself are closed here.
            // Close errors are ignored so they cannot hide the original exception.
            if (rs != null) {
              try {
                rs.getStatement().close();
                rs.close();
              } catch (Exception ignore) {
              }
            }
          }
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "retrieve", ex);
          }
          throw ex;
        } finally {
          if (attr != null) {
            attr.closeSelect();
          }
        }
        break;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "retrieve");
    }
  }

  /**
   * Save the requested item.
   */
  private void save() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "save", "");
    }
    //
    // Verify that it is not already deleted.
    String checkerWarning = null;
    // Detects whether another client deleted this schedule since it was loaded. If it was deleted,
    // the job is re-created as new instead of edited, and the checker's message is sent back as a
    // warning.
    RaceConditionChecker checker =
        new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, requestData, scheduleType);
    checker.check();
    checkerWarning = checker.message;
    boolean rowExists = !(checker.wasDeleted);
    checker = null;
    //
    // Update the alert info.
    requestData.alertID = requestData.ID;
    TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
    if (rowExists) {
      alertAccessor.deleteByID(requestData.ID);
    }
    alertAccessor.insert(requestData, requestData.pbAlert);
    alertAccessor = null;
    //
    // Update the schedule info.
    TSchedule accessor = new TSchedule(dbc);
    if (rowExists) {
      accessor.deleteByID(requestData.ID, scheduleType);
    }
    // The run number is read from the schedule queue before the insert, so the stored row carries
    // it.
    ScheduleQueue.routine.getHighRunNumber(requestData);
    accessor.insert(requestData, scheduleType);
    // This commit covers only the alert and schedule rows. The job-type specific data below is
    // committed separately, so a failure there leaves the new schedule already saved.
    accessor.commit();
    accessor = null;

    //
    // Update additional info.
    switch (requestData.jobType) {

      case 32: // workstation discovery
        try {
          Settings settings = new Settings();
          settings.seNoWkstaDiscovery = !(requestData.pbAllComputers);
          TStormSettings settingsAccessor = new TStormSettings(dbc);
          settingsAccessor.updateDiscovery(settings);
          //
          // Save the communities. Only if the SNMP component is installed
          if (Server.isInstalled(4)) {
            CommunitiesSaver.save(dbc, requestData.pbSnmpCommunities);
          }
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "save", ex);
          }
          throw ex;
        }
        break;

      case 104: // discovery via manually entered SLP directory agents
        try {
          boolean successful = false;
          TResIpAddresses ipAddressesHelper = new TResIpAddresses();
          String type = DBConstants.getValueFromKey("IP_Address_Type", RES_CIMOM_DISCOVERY_KEY);
          successful = ipAddressesHelper.update(requestData.pbManualSlpDAs, Integer.parseInt(type));
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "save", ex);
          }
          throw ex;
        }
        break;

      case 105: // SNMP discovery
        TResAttr attr = null;
        try {
          boolean successful = false;
          TResIpAddresses ipAddressesHelper = new TResIpAddresses();
          String type = DBConstants.getValueFromKey("IP_Address_Type", RES_SNMP_DISCOVERY_KEY);
          successful = ipAddressesHelper.update(requestData.pbSnmpIPAddresses, Integer.parseInt(type));

          // Save run IPWalk and Run OOB checkbox settings.
          attr = new TResAttr(dbc);
          int resID = -1; // can be set to -1, since no specific res is related to discovery
          int attrID = 111;
          short attrType = 105;
          // The checkbox rows are rebuilt, not updated. Every row for attribute 111 / type 105 is
          // deleted, then one row is inserted per checked box, so an unchecked box simply has no
          // row. Retrieve reads them back the same way, where value 78 sets IPWalk and 114 sets
          // OOB.
          attr.deleteByAttribute(attrID, attrType, false);
          attr.prepInsert(attrID, attrType);
          if (requestData.runIPWalkDiscovery) {
            attr.insert(resID, (short) 78, false);
          }
          if (requestData.runOOBDiscovery) {
            attr.insert(resID, (short) 114, false);
          }
          attr.commit();
        } catch (GeneralException ex) {
          if (TraceLogger.enableTrace) {
            TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "save", ex);
          }
          throw ex;
        } finally {
          if (attr != null) {
            attr.closeInsert();
          }
        }
        break;

    }
    //
    // Update cache
    if (rowExists) {
      ScheduleQueue.routine.addEdit(requestData);
    } else {
      ScheduleQueue.routine.addCreate(requestData);
    }
    //
    // If the request has been deleted before we got here then send a warning
    // back to the GUI
    if (checkerWarning != null) {
      // A status of 4 with the checker's message reports that the schedule had been deleted by
      // someone else and was re-created by this save.
      response.status = 4;
      response.errorMessage = checkerWarning;
    }
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "save");
    }
  }

  /**
   * Handle the raw request.
   * 
   * @param request - the request
   * @param transceiver - the transceiver of the client
   * @return a Response object
   */
  public Response handle(Request request, Transceiver transceiver) {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "handle", new String[] {"request", "transceiver"},
          new Object[] {request, transceiver});
    }
    //
    // Assume no server error.
    response = Response.getResponse((short) 0, null);
    //
    // Make sure it is what we think it is.
    if (!RequestChecker.isDesiredType(ProbePing.class, request, response)) {
      Response traceResult = response;
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "handle", traceResult);
      }
      return traceResult;
    }
    //
    // Distribute the work.
    requestData = (ProbePing) request.requestData;
    // ID 0 from the client means "load the stored job"; any other ID means "store this job". The
    // switch below then overwrites ID with the fixed schedule ID for the job type, so forRetrieve
    // must be computed first.
    boolean forRetrieve = requestData.ID == 0;
    boolean validIPs = false;
    switch (requestData.jobType) {

      case 31:
        requestData.ID = 101;
        scheduleType = MessageLog.getMessageNoID("STS0127L");
        break;

      case 32:
        requestData.ID = 100;
        scheduleType = MessageLog.getMessageNoID("STS0122L");
        break;

      case 104:
        // For job type 104, a save with validateIPs set only validates and leaves ID and
        // scheduleType unchanged. The check after the switch then returns the errors or warnings,
        // or falls through to save once every new address has answered.
        if (!forRetrieve && requestData.validateIPs) {
          validIPs = validateIPs(requestData.pbManualSlpDAs, response, "SLP Directory agent IP");
        } else {
          requestData.ID = 110;
          scheduleType = MessageLog.getMessageNoID("STS0182L");
        }
        break;

      case 105:
        requestData.ID = 111;
        scheduleType = MessageLog.getMessageNoID("STS0183L");
        break;

      case 106:
        requestData.ID = 112;
        scheduleType = MessageLog.getMessageNoID("STS0184L");
        break;
      case 118:
        requestData.ID = 118;
        scheduleType = MessageLog.getMessageNoID("STS0187L");
        break;
      case 143:
        requestData.ID = 119;
        scheduleType = MessageLog.getMessageNoID("STS0187L");
        break;
      case 171:
        requestData.ID = 121;
        scheduleType = MessageLog.getMessageNoID("STS0190L");
        break;
      default:
        Server.setResponseError(response, "STS0136E", Integer.toString(requestData.jobType));
        Response traceResult = response;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "handle", traceResult);
        }
        return traceResult;
    }
    // On a failed validation the request is echoed back with errorsValidatingIPs set, so the GUI
    // can show the message placed in the response and keep the user's list. No connection is taken
    // and nothing is written.
    if (requestData.jobType == 104 && !forRetrieve) {
      if (requestData.validateIPs && !validIPs) {
        response.responseData = requestData;
        ((ProbePing) response.responseData).errorsValidatingIPs = true;
        Response traceResult = response;
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "handle", traceResult);
        }
        return traceResult;
      }
    }
    //
    // Get work started.
    dbc = Server.getConnection();
    try {
      if (forRetrieve) {
        retrieve();
      } else {
        save();
      }
      response.responseData = requestData;
    } catch (GeneralException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(GuiDiscoveryHndlr.class.getName(), "handle", e);
      }
      Server.setResponseError(response, e);
    } finally {
      Server.returnConnection(dbc);
    }
    Response traceResult = response;
    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "handle", traceResult);
    }
    return traceResult;
  }

  /**
   * Validates IP addresses and/or domain names
   * 
   * Skips the entries that are already stored and confirms whether or not the
   * rest of the list is reachable.
   * 
   * Assigns reasonable error messages based on what it finds.
   * 
   * @param ipList A list of IP addresses and/or Domain names to check
   * @param response The response to populate
   * @param key the key to use to retrieve the stored IP information from
   * the database
   *
   * @return boolean true - successfully validated ips, false - error or warning
   * condition
   */
  private boolean validateIPs(NameList ipList, Response response, String key) {
    // Only addresses not already stored are pinged. Any unreachable host yields an error and
    // false. If none fail but some return ping status 2, that gives a warning and false as well.
    // Only when every new address pings with status 0, or there are no new ones, does this return
    // true.
    boolean validIPs = false;
    NameList storedIPs = null;
    NameList validateIPs = null;
    NameList warningIPs = null;
    NameList errorIPs = null;
    int status = 0;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "validateIPs", new boolean[] {true, false, false},
          new String[] {"ipList", "response", "key"}, new Object[] {ipList, response, key});
    }

    // readIPs returns null both when nothing is stored and when reading fails. The failure is only
    // logged, so in either case every passed address gets pinged.
    storedIPs = readIPs(key);
    validateIPs = removeDuplicateIPs(storedIPs, ipList);

    if (validateIPs != null) {
      for (NameList ip = validateIPs; ip != null; ip = ip.nlNext) {
        status = pingHostByName(ip.nlName);

        NameList element;
        switch (status) {
          case 0:
            break;

          case 2:
            element = new NameList();
            element.nlName = ip.nlName;
            element.nlNext = warningIPs;
            warningIPs = element;
            break;

          default:
            element = new NameList();
            element.nlName = ip.nlName;
            element.nlNext = errorIPs;
            errorIPs = element;
            break;
        }
      }
    }
    if (errorIPs != null) {
      String machineNames = getMachineNames(errorIPs);
      // The singular or plural message is picked by whether the joined names contain a comma. For
      // example, "a, b" selects the plural form.
      Server.setResponseError(response, machineNames.indexOf(',') == -1 ? "SRV0752E" : "SRV0753E", machineNames);
    } else {
      if (warningIPs != null) {
        String machineNames = getMachineNames(warningIPs);
        Server.setResponseWarning(response, machineNames.indexOf(',') == -1 ? "SRV0750W" : "SRV0751W", machineNames);
      } else {
        validIPs = true;
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "validateIPs", validIPs);
    }

    return validIPs;
  }

  /**
   * Read IPs from database.
   * 
   * Read in the list of IP addresses using the specified key.
   * 
   * @param key Specified key
   * 
   * @return storedIPs the storedIPs as a NameList object
   */
  private NameList readIPs(String key) {
    NameList storedIPs = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "readIPs", new String[] {"key"}, new Object[] {key});
    }

    if (key != null) {
      try {
        GuiListReq req = new GuiListReq();
        TResIpAddresses ipAddressesHelper = new TResIpAddresses();
        String type = DBConstants.getValueFromKey("IP_Address_Type", key);
        req.listRequested = Integer.parseInt(type);
        storedIPs = ipAddressesHelper.selectNames(req);
      } catch (GeneralException genEx) {
        MessageLog.logException(genEx);
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "readIPs", storedIPs);
    }

    return storedIPs;
  }

  /**
   * This method throws out the passed IPs that are already in the stored list
   * (case sensitive compare).
   * 
   * @param readIPs the current list of stored IPs
   * @param passedIPs the list of IPs passed to the server
   * 
   * @return NameList the list of IPS to validate
   */
  private NameList removeDuplicateIPs(NameList readIPs, NameList passedIPs) {
    // With no stored list, the passed list is returned as a clone. Otherwise a new list is built
    // element by element, in reverse order of the input.
    NameList returnIPs = NameList.cloneNameList(passedIPs);
    NameList element = null;

    if (TraceLogger.enableTrace) {
      TraceLogger.entryChain(GuiDiscoveryHndlr.class.getName(), "removeDuplicateIPs",
          new String[] {"readIPs", "passedIPs"}, new Object[] {readIPs, passedIPs});
    }

    if (readIPs != null) {
      returnIPs = null;

      for (; passedIPs != null; passedIPs = passedIPs.nlNext) {
        // The clone keeps nlNext, but that link is overwritten before the element is linked into
        // the result.
        element = NameList.cloneNameList(passedIPs);

        for (NameList entry = readIPs; entry != null; entry = entry.nlNext) {
          // Exact, case-sensitive match: "HOST" and "host" are treated as different, so the second
          // one is pinged.
          if (element.nlName.compareTo(entry.nlName) == 0) {
            element = null;
            break;
          }
        }
        if (element != null) {
          element.nlNext = returnIPs;
          returnIPs = element;
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "removeDuplicateIPs", returnIPs);
    }

    return returnIPs;
  }

  /**
   * Attempts to reach the specified host.
   * 
   * @param hostName The host to ping
   * 
   * @return status the outcome of the ping
   */
  private int pingHostByName(String hostName) {
    int status;

    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GuiDiscoveryHndlr.class.getName(), "pingHostByName", new String[] {"hostName"},
          new Object[] {hostName});
    }

    status = Ping.pingHostByName(hostName);

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "pingHostByName", status);
    }

    return status;
  }

  /**
   * Generate a machine names string from the passed list.
   * 
   * Formats the passed list in the form
   * 
   * machine.one, machine.two, machine.three
   * 
   * @param ipList A list of IP addresses and/or Domain names
   * 
   * @return hostNames the formatted host list.
   */
  private String getMachineNames(NameList ipList) {
    // Returns null for an empty list. Names are joined with ", " and there is no trailing
    // separator; for example a→b gives "a, b".
    String hostNames = null;
    if (TraceLogger.enableTrace) {
      TraceLogger.entryChain(GuiDiscoveryHndlr.class.getName(), "getMachineNames", new String[] {"ipList"},
          new Object[] {ipList});
    }

    if (ipList != null) {
      for (NameList ip = ipList; ip != null; ip = ip.nlNext) {
        if (hostNames == null) {
          hostNames = ip.nlName;
        } else {
          hostNames += ip.nlName;
        }
        if (ip.nlNext != null) {
          hostNames += ", ";
        }
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(GuiDiscoveryHndlr.class.getName(), "getMachineNames", hostNames);
    }

    return hostNames;
  }

}
