/*
 * Adds or removes a managed NAS entry for the GUI and, on success, returns the refreshed managed
 * NAS list. handle picks removal when the request data is a RespManNas and addition otherwise.
 * addMan fills a ManNasReq with SNMP communities and the NAS config file, or with an LDAP tree,
 * and sends it to the chosen agent. It then passes the agent's discovery result to saveFiler,
 * which checks for duplicates, stores the filer through FilerSaver, and saves new communities and
 * Windows logins. The connection, request and accessors are kept in fields shared by these
 * methods, and any GeneralException rolls the connection back.
 */
package com.syrerio.itsrm.Nas.server.svp;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.repository.TResLdapTree;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.server.agentreq.ManNasReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespManNas;
import com.syrerio.itsrm.TStorm.server.svp.AgentSvp;
import com.syrerio.itsrm.TStorm.server.svp.DiscoveryHndlr;
import com.syrerio.itsrm.TStorm.server.svp.FilerSaver;
import com.syrerio.itsrm.TStorm.server.svp.GuiListHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class NasGuiManEntryHndlr
implements RequestHandler, ThrowAway
{
  private Request guiRequest;

  /**
   * Starts at status 0xC in handle and may be replaced by the agent's own response object in
   * addMan; handle returns whatever this holds at the end.
   */
  private Response response;

  private Connection dbc;

  private ManNasReq manNasReq;

  private NameList communities;

  private TSnmpCommunity snmpAccessor;

  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry("NasGuiManEntryHndlr", "handle", "request, transceiver");
    // Starting above 4 means the managed list below is added only once delMan or addMan leaves a
    // status of 4 or less.
    response = Response.getResponse((short) 0xC, null);
    dbc = Server.getConnection();
    if (dbc == null)
    {
      Server.setResponseError(response, "GEN0050E");
      if (TraceLogger.enableTrace)
        TraceLogger.exit("NasGuiManEntryHndlr", "handle", response);
      return response;
    }
    try
    {
      if (request.requestData instanceof RespManNas)
      {
        delMan(request);
      }
      else
      {
        addMan(request);
      }
      if (response.status <= 0x4)
      {
        GuiListHndlr.getManNasList(dbc, response);
      }
    }
    catch (GeneralException e)
    {
      try
      {
        // Undoes database work done before the exception; a failing rollback is ignored so the
        // original error is the one reported.
        dbc.rollback();
      }
      catch (Exception ignore)
      {
      }
      if (TraceLogger.enableTrace)
        TraceLogger.exception("NasGuiManEntryHndlr", "handle", e);
      Server.setResponseError(response, e);
    }
    finally
    {
      Server.returnConnection(dbc);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit("NasGuiManEntryHndlr", "handle", response);
    return response;
  }

  /**
   * Removes the filer named by the computer and resource IDs in RespManNas as a resource of type
   * 103, the same type saveFiler stores with, then sets success status 0.
   */
  private void delMan(Request request)
  throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry("NasGuiManEntryHndlr", "delMan", "request");
    RespManNas mannas = (RespManNas) request.requestData;
    Share filer = new Share();
    filer.shComputerID = mannas.mnComputerID;
    filer.shResourceID = mannas.mnResourceID;
    filer.shResourceType = 103;
    FilerSaver fs = new FilerSaver(dbc, mannas.mnComputerID);
    fs.removeFilers(filer, false);
    response.status = 0;
    if (TraceLogger.enableTrace)
      TraceLogger.exit("NasGuiManEntryHndlr", "delMan");
  }

  /**
   * Returns early, leaving the error RequestChecker set in response, when the request data is not
   * a ManNasReq.
   */
  private void addMan(Request request)
  throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry("NasGuiManEntryHndlr", "addMan", "request");
    if (!RequestChecker.isDesiredType(ManNasReq.class, request, response))
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit("NasGuiManEntryHndlr", "addMan");
      return;
    }
    manNasReq = (ManNasReq) request.requestData;
    //
    // take the non-root export and autofs settings from AgentSvp
    manNasReq.mnRejectNonRoot  = !AgentSvp.saveNonRootExports;
    manNasReq.mnSkipAutoFS = AgentSvp.skipAutoFS;
    if(TraceLogger.enableTrace)
      TraceLogger.traceMessage(2, NasGuiManEntryHndlr.class.getName(), "addMan",
                 ">> manNasReq: mnRejectNonRoot = "+manNasReq.mnRejectNonRoot+" and mnSkipAutoFS  = "+manNasReq.mnSkipAutoFS);
    // For a NAS add the agent gets SNMP communities, either every stored one when no name was
    // given or a one-entry list holding the given name, plus the NAS config file; otherwise it
    // gets the LDAP tree found by mnTreeName.
    if (manNasReq.mnAddNas)
    {
      snmpAccessor = new TSnmpCommunity(dbc);
      // Kept in the communities field so saveFiler can later tell whether the given community name
      // is new.
      communities = snmpAccessor.getCommunities();
      if (Util.isEmpty(manNasReq.mnCommunityName))
      {
        manNasReq.mnCommunities = communities;
      }
      else
      {
        manNasReq.mnCommunities = new NameList();
        manNasReq.mnCommunities.nlName = manNasReq.mnCommunityName;
        }
      //
      // get the NAS config file into the request
      //
      manNasReq.mnNasVendors = DiscoveryHndlr.getNasConfigFile();
    }
    else
    {
      TResLdapTree treeAccessor = new TResLdapTree(dbc);
      treeAccessor.prepGetByName();
      manNasReq.mnLdapTree = treeAccessor.getByName(manNasReq.mnTreeName);
    }
    manNasReq.pack();
    Request agentReq = new Request();
    agentReq.typeCode = RequestCode.AGENT;
    agentReq.subType = 21;
    agentReq.serviceName = RequestCode.serviceNames[agentReq.typeCode];
    agentReq.userName = request.userName;
    agentReq.flags = 0;
    agentReq.requestData = manNasReq;
    AgentManager am = Server.getAgentManager();
    Response agentResp = am.transmitToAgent(agentReq, null, manNasReq.mnAgentID,
        false, 7200);
    // A null reply means no answer came from the agent; NAS0003E names it.
    if (agentResp == null)
    {
      Server.setResponseError(response, "NAS0003E", am.getAgentName(manNasReq.mnAgentID));
    }
    else
    {
      // In both branches the agent's response object becomes the handler's response, so its status
      // and message reach the GUI.
      if (agentResp.status > 0x4)
      {
        response = agentResp;
      }
      else
      {
        response = agentResp;
        // From here manNasReq is the agent's returned copy carrying the discovery results, not the
        // one the GUI sent.
        manNasReq = (ManNasReq) agentResp.responseData;
        manNasReq.unpack();
        short saveStatus = response.status;
        // Status 12 is held while saving so that, if saveFiler throws, the response does not still
        // carry the agent's success status; the agent's status is restored only after a clean
        // save.
        response.status = 12;
        saveFiler();
        response.status = saveStatus;
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit("NasGuiManEntryHndlr", "addMan");
  }

  /**
   * Chooses the owner ID passed to FilerSaver: the domain ID for a Windows NAS add, the agent ID
   * for other adds, and the tree ID for an LDAP-based entry.
   */
  private void saveFiler()
  throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry("NasGuiManEntryHndlr", "saveFiler", "");
    NasFiler filer = manNasReq.mnFiler;
    int shareID;
    if (manNasReq.mnAddNas)
    {
      // An add needs a filer name; it is lowercased before checkDup looks it up and before it is
      // saved.
      if (filer.nfName == null || filer.nfName.length() <= 0)
      {
        throw new GeneralException(MessageLog.getMessage("NAS0028E"));
      }
      filer.nfName = filer.nfName.toLowerCase();
      if (manNasReq.mnIsWindows)
      {
        TResDomain domainAccessor = new TResDomain(dbc);
        domainAccessor.getIDs(filer.nfComputer.cmpDomain);
        shareID = filer.nfComputer.cmpDomain.domID;
         if (checkDup(filer))
        {
          throw new GeneralException(MessageLog.getMessage("NAS0023E",
              manNasReq.mnNetworkName));
        }
      }
      else
      {
        shareID = manNasReq.mnAgentID;
      }
    }
    else
    {
      shareID = manNasReq.mnLdapTree.ltTreeID;
      if (checkDup(filer))
      {
        throw new GeneralException(MessageLog.getMessage("NAS0024E",
            manNasReq.mnNetworkName));
      }
    }
    FilerSaver filerSaver = new FilerSaver(dbc, shareID, (short) 103, false, null, "Not Used");
    // After saving, if non-root exports are not kept and FilerSaver skipped every export, the
    // entry fails with a warning naming the network name and the agent's computer name, and handle
    // then calls rollback.
    filerSaver.saveDiscoveryData(filer);

    //Check to see if any non root exports were ignored
    if(!AgentSvp.saveNonRootExports && filerSaver.skippedAll)
	{
      //Special case: all exports were skipped, so raise an error.
      TResComputer compAccessor = new TResComputer(dbc);
      compAccessor.prepSelectName();
      String agent = compAccessor.fetchName(manNasReq.mnAgentID, true);
      compAccessor.closeSelect();
      if (manNasReq.mnAddAsOtherNas)
      {
          throw new GeneralException(MessageLog.getMessage("NAS0027W", manNasReq.mnNetworkName, agent));
      }
      throw new GeneralException(MessageLog.getMessage("NAS0026W", manNasReq.mnNetworkName, agent));
    }
    // A given community name is stored only when adding a NAS and no stored community matches it
    // ignoring case; for LDAP entries communities is null, so the loop ends at once.
    if (!Util.isEmpty(manNasReq.mnCommunityName))
    {
      NameList workComm = communities;
      while (workComm != null
          && !workComm.nlName.equalsIgnoreCase(manNasReq.mnCommunityName))
      {
        workComm = workComm.nlNext;
      }
      if (workComm == null && manNasReq.mnAddNas)
      {
        // Inserts mnCommunities from the agent's returned request, in the case where the name the
        // user gave is new.
        snmpAccessor.insert(manNasReq.mnCommunities, false);
        snmpAccessor.closeInsert();
      }
    }
    if (manNasReq.mnAddNas && manNasReq.mnIsWindows)
    {
      savePassword(filer);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit("NasGuiManEntryHndlr", "saveFiler");
  }

  /**
   * Returns true when a computer with the filer's name exists (ID above 0) and has at least one
   * Windows managed share as counted for the add or LDAP case; an unknown name gives false.
   */
  private boolean checkDup(NasFiler filer)
  throws GeneralException
  {
    int count = 0;
    TResComputer compAccessor = new TResComputer(dbc);
    int compID = compAccessor.selectCID(filer.nfName);
    compAccessor.closeSelect();
    if (compID > 0)
    {
      TResShare shareAccessor = new TResShare(dbc);
      shareAccessor.prepGetWindowsManShareCount(manNasReq.mnAddNas);
      count = shareAccessor.getWindowsManShareCount(compID);
      shareAccessor.closeSelect();
    }
    return (count > 0);
  }

  /**
   * Stores the Windows login for the filer's computer ID in a single committed update.
   */
  private void savePassword(NasFiler filer)
  throws GeneralException
  {
    TResPwd pwdAccessor = new TResPwd(dbc);
    pwdAccessor.prepLoginUpdate();
    pwdAccessor.updateLogin(filer.nfComputerID,
        manNasReq.mnUserid, manNasReq.mnPassword, true);
    pwdAccessor.closeLoginUpdate();
  }
}
