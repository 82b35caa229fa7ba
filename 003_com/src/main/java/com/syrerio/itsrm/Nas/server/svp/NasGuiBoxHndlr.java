/*
 * Updates the stored login for a batch of NAS filers. Each filer's domain is first sent to a
 * matching agent, and credentials are stored only for filers whose domain an agent accepted.
 * handle groups the request's NasFilerAdmin array into a linked NameList of domains and tries
 * agents whose ID equals each domain's ID until one gives a decisive answer. It marks accepted
 * domains and writes the credentials through TResPwd. The domain list is kept in the head field
 * and packed into the response, so the caller sees each domain's state. The schedule queue is
 * rebuilt and the connection returned whether or not the update fails.
 */
package com.syrerio.itsrm.Nas.server.svp;

import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;

public class NasGuiBoxHndlr
implements RequestHandler, ThrowAway
{
  /**
   * Head of the domain list built by handle; each node holds a domain name and ID, the count of
   * filers in that domain in nlID3, and nlState 1 once an agent accepted the domain.
   */
  private NameList head;

  private static Class requestDataClass;


  /**
   * Builds the NasFilerAdmin[] class object that RequestChecker.isDesiredType compares the request
   * data against.
   */
  static
  {
    NasFilerAdmin array[] = new NasFilerAdmin[0];

    requestDataClass = array.getClass();
  }
  public Response handle(Request request, Transceiver transceiver)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(NasGuiBoxHndlr.class.getName(), "handle", "request, transceiver");
    Response response = Response.getResponse((short)0, null);
    if (RequestChecker.isDesiredType(requestDataClass, request,
        response))
    {
      NasFilerAdmin[] filerArray = (NasFilerAdmin[])request.requestData;
      Connection dbc = Server.getConnection();
      if (dbc == null)
        Server.setResponseError(response, "GEN0050E");
      else
      {
        boolean successes = false;
        boolean failures = false;
        // Only the first filer decides the path: a negative filer ID skips the agents entirely and
        // updates just that one ID.
        NasFilerAdmin filer = filerArray[0];
        try
        {
          int[] IDarray = null;
          TResPwd accessor = new TResPwd(dbc);
          if (filer.nfaFilerID < 0)
          {
            IDarray = new int[1];
            IDarray[0] = filer.nfaFilerID;
            successes = true;
          }
          else
          {
            // Groups filers by domain ID, pushing each new domain on the front, so for domains 5,
            // 7, 5 the list is 7 (count 1) then 5 (count 2), and each filer's domainNode points at
            // its node.
            head = new NameList();
            head.nlName = filer.nfaDomainName;
            head.nlID = filer.nfaDomainID;
            head.nlID3 = 1;//counter
            head.nlState = 0;
            filer.domainNode = head;
            int i = 1;
            for (i = 1; i < filerArray.length; i++)
            {
              filer = filerArray[i];
              NameList node;
              for (node = head; node != null; node = node.nlNext)
              {
                if (node.nlID == filer.nfaDomainID)
                {
                  filer.domainNode = node;
                  node.nlID3++;
                  break;
                }
              }
              if (node == null)
              {
                node = new NameList();
                node.nlName = filer.nfaDomainName;
                node.nlID = filer.nfaDomainID;
                node.nlID3 = 1;
                node.nlState = 0;
                node.nlNext = head;
                head = node;
                filer.domainNode = node;
              }
            }
            NameList agentList = (new TStatComputer(dbc)).selectAgents();
            // For each domain, sends one of its filers to agents registered under the same ID
            // until an agent answers with a status of 0xC or less, or with 107.
            for (NameList node = head; node != null; node = node.nlNext)
            {
              // find a filer belonging to this domain
              for (i = 0; i < filerArray.length; i++)
              {
                filer = filerArray[i];
                if (filer.nfaDomainID == node.nlID)
                {
                  break;
                }
              }
              // Every node was made from some filer, so the loop above always leaves filer
              // pointing at a filer of this node's domain.
              boolean searching = true;
              NameList agent = agentList;
              while (searching && agent != null)
              {
                if (agent.nlID == node.nlID)
                {
                  Request agentReq = new Request();
                  agentReq.typeCode = RequestCode.AGENT;
                  agentReq.subType = 14;
                  agentReq.serviceName = RequestCode.serviceNames
                      [agentReq.typeCode];
                  agentReq.userName = request.userName;
                  agentReq.flags = 0;
                  agentReq.requestData = filer;
                  AgentManager am = Server.getAgentManager();
                  Response agentResp = am.transmitToAgent(agentReq, null, agent.nlID2, false);
                  // A missing reply is only logged; the search moves on to the next agent with
                  // this ID.
                  if (agentResp == null)
                  {
                    String name = Server.agentMgr.getAgentName(agent.nlID2);
                    MessageLog.logMessage("NAS0003E", name);
                  }
                  else if (agentResp.status <= 0xC)
                  {
                    searching = false;
                    // Statuses 0 to 4 count as success and mark the domain accepted; 5 to 0xC copy
                    // the agent's error into the response.
                    if (agentResp.status > 0x4)
					{
                      response.status = agentResp.status;
                      response.errorMessage = agentResp.errorMessage;
                      failures = true;
                    }
                    else
					{
                      successes = true;
                      node.nlState = 1;
                    }
                  }
                  else
                  {
                    // Status 107 ends the search with a message naming the agent's host; any other
                    // status above 0xC leaves the search going to the next agent.
                    switch (agentResp.status)
                    {
                      case 107:
                      {
                        searching = false;
                        failures = true;

                        // replace the agent's error message with one naming the host

                        AgentManager.AgentAddress agt = am.get(agent.nlID2);

                        String errMsg=GuiUtil.getString("SRA_NEED_SOFTWARE_UPGRADE_ON_HOST",
                                                           agt.getHostAddress());
                        response.status = agentResp.status;
                        response.errorMessage = errMsg;
                        break;
                      }

                      default:
                        break;
                    }
                  }
                }
                agent = agent.nlNext;
              }
              if (agent == null)
              {
                failures = true;
              }
            }
            if (successes)
            {
              // Sums the filer counts of accepted domains to size the ID array; with only domain 5
              // accepted in the example above, total is 2 and the array gets the IDs of the first
              // and third filers, in request order.
              int total = 0;
              for (NameList node = head; node != null; node = node.nlNext)
              {
                if (node.nlState == 1)
                {
                  total += node.nlID3;
                }
              }
              IDarray = new int[total];
              int y = 0;
              for (i = 0; i < filerArray.length; i++)
              {
                filer = filerArray[i];
                NameList node = filer.domainNode;
                if (node.nlState == 1)
                {
                  IDarray[y] = filer.nfaFilerID;
                  y++;
                }
              }
            }
          }
          if (successes)
          {
            // Every update uses the user name and password held by filer, and only the last call
            // commits, so the whole batch is committed together.
            accessor.prepLoginUpdate();
            boolean commit = false;
            int last = IDarray.length - 1;
            for (int i = 0; i < IDarray.length; i++)
            {
              if (i == last)
              {
                commit = true;
              }
              accessor.updateLogin(IDarray[i], filer.nfaUserName,
                  filer.nfaPassword, commit);
            }
            accessor.closeLoginUpdate();
          }
        }
        catch (GeneralException e)
        {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(NasGuiBoxHndlr.class.getName(), "handle", e);
          Server.setResponseError(response, e);
        }
        finally
        {
          // Runs whether or not the update threw, so the scheduler is rebuilt and the connection
          // handed back on every path.
          ScheduleQueue.routine.rebuild();
          Server.returnConnection(dbc);
        }
        Object[] dummyArray = new Object[1];
        // The packed domain list lets the caller see, through nlState, which domains were
        // accepted.
        dummyArray[0] = NameList.packList(head);
        response.responseData = dummyArray;
        // Both flags can only still be false here if an exception was thrown before any agent
        // answer was recorded.
        if (!successes && !failures)
        {
          Server.setResponseError(response, "NAS0002E");
        }
      }
    }
    Response traceResult = response;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(NasGuiBoxHndlr.class.getName(), "handle", traceResult);
    return traceResult;
  }
}
