/*
 * Answers a request that carries an LdapTree: it force-loads NetWare support, then checks the
 * tree's login and reports the outcome on the response. Only a successful login sets status to 0.
 * A load or login failure leaves status untouched and sets errorMessage, and a request of the
 * wrong type returns without either step.
 */
package com.syrerio.itsrm.Nas.agent;

import com.syrerio.itsrm.Nas.agent.netware.NetWareUtil;
import com.syrerio.itsrm.TStorm.agent.NetWareLoader;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

public class LoginAdminHandler implements AgentRequestHandler {

   public LoginAdminHandler() {
   }

   public void handle(Request request, Response response, Socket connection) {

      if (TraceLogger.enableTrace)
         TraceLogger.entry(
            LoginAdminHandler.class.getName(),
            "handle",
            "request, response, connection");

      // Make sure we have the right request data
      if (!RequestChecker.isDesiredType(LdapTree.class, request, response)) {

         if (TraceLogger.enableTrace)
            TraceLogger.exit(LoginAdminHandler.class.getName(), "handle");

         return;
      }

      // The cast relies on the type check above having passed. A failed load skips the login check
      // entirely, and a failed login reports the tree's name and its LDAP user.
      LdapTree tree = (LdapTree) request.requestData;

      // First FORCE Netware to be loaded
      if (!NetWareLoader.loadNetWare(true)) {

         // Unable to load NetWare
         response.errorMessage = MessageLog.getMessage("NAA0052E");

      } else if (NetWareUtil.verifyLogin(tree)) {

         // A successful login
         response.status = 0;

      } else {

         // The login failed
         response.errorMessage =
            MessageLog.getMessage(
               "NAA0062E",
               tree.getLtName(),
               tree.ltLdapUser);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(LoginAdminHandler.class.getName(), "handle");
   } // end handle
} // end LoginAdminHandler
