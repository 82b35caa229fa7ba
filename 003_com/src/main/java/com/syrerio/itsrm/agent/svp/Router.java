/*
 * Routes each agent request arriving on a socket to the handler registered for its subtype, and
 * sends the handler's response back to the caller. The static initializer fills a shared table
 * where a request with subtype n is handled by the handler in slot n-1. Fixed handlers are placed
 * directly. Product-specific handlers are created by reflection, and only when one of their
 * product codes is present in Agent.installedProducts. Each Router instance serves one connection:
 * execute receives a single request, picks a handler, transmits at most one response and then
 * closes the transceiver. shutDownAgent reuses the same shutdown handler without a connection.
 */
package com.syrerio.itsrm.agent.svp;

import com.syrerio.itsrm.Nas.agent.LoginAdminHandler;
import com.syrerio.itsrm.Nas.agent.ManNasConfigHandler;
import com.syrerio.itsrm.agent.svp.unixscripts.UnixScriptRunner;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/**
* Routes requests with different subtypes to different handlers.
*/
public class Router implements Assignable {
   /**
    * Shared by all Router instances and filled once during class initialization. Its 23 slots
    * cover subtypes 1 to 23. A slot left null makes execute answer with GEN0032E.
    */
   private static AgentRequestHandler[] handlers = new AgentRequestHandler[23];
   /**
    * The same instance sits in slot 0 and is also called directly by shutDownAgent, so both paths
    * share one shutdown handler.
    */
   private static ShutdownRequestHandler terminator = new ShutdownHandler();
   /**
    * Ordinary handlers receive the raw socket, while shutdown handlers also receive the
    * transceiver wrapped around that same socket.
    */
   private Socket connection;
   private Transceiver transceiver;

   /**
   * Descriptions of handler classes.
   */
   private static class HandlerDescription {
      /**
      * Java name of the handler class.
      */
      public String className;
      /**
      * Product restrictions. The class is not reflectively instantiated
      * if none of the corresponding products is installed.
      */
      public int[] productCodes;
      /**
      * What subtype this handler handles.
      */
      public short requestSubtype;

      /**
      * Constructs a handler description. Use this form when the product
      * restriction is to a single product.
      *
      * @param className Java name of the handler class.
      * @param requestSubtype What subtype this handler handles.
      * @param productCode Code of the product installation of which
      * triggers creation of this handler.
      */
      HandlerDescription(String className, short requestSubtype,
         int productCode) {
         // Wraps the single code in a one-element array so that loadHandlers can treat every
         // description the same way.
         this(className, requestSubtype, new int[] { productCode });
      }

      /**
      * Constructs a handler description. Use this form when the product
      * restriction is to two or more products. Any of them will do to
      * enable this handler.
      *
      * @param className Java name of the handler class.
      *
      * @param requestSubtype What subtype this handler handles.
      *
      * @param productCodes Codes of the products, installation of one of
      * which triggers creation of this handler.
      */
      HandlerDescription(String className, short requestSubtype,
         int[] productCodes) {

         this.className = className;
         this.productCodes = productCodes;
         this.requestSubtype = requestSubtype;
      }

      /**
      * Loads handlers. For each entry of the <code>productHandlerClasses</code>
      * array, if at least one of the products listed is installed, there is an
      * attempt to reflectively instantiate the corresponding handler class and
      * to fill the corresponding entry of the <code>handlers</code> array.
      */
      static void loadHandlers() {
         if (TraceLogger.enableTrace)
            TraceLogger.entry(HandlerDescription.class.getName(),
                  "loadHandlers", "");
         // Product handlers are loaded after the fixed ones. If a description names a subtype
         // whose slot already holds a handler, the product handler replaces it.
         for (int i = 0; i < productHandlerClasses.length; ++i) {
            HandlerDescription hd = productHandlerClasses[i];
            // Agent.installedProducts is indexed by product code, and a non-null entry counts as
            // installed. For example, with codes {2, 6, 7, 8}, if only product 7 is installed, the
            // checks for 2 and 6 fail and the handler is created when the loop reaches 7.
            for (int j = 0; j < hd.productCodes.length; ++j)
               if (Agent.installedProducts[hd.productCodes[j]] != null)
                  try {
                     Class clazz = Class.forName(hd.className);
                     handlers[hd.requestSubtype - 1] = (AgentRequestHandler) clazz.newInstance();
                     // One instance per description is enough, so the remaining product codes are
                     // skipped once the slot is filled.
                     break;
                  } catch (Exception e) {
                     if (TraceLogger.enableTrace)
                        TraceLogger.exception(HandlerDescription.class.getName(),
                              "loadHandlers", e);
                     MessageLog.logException("STA2011E", e, hd.className);
                     e.printStackTrace();
                     // A class that fails to load or instantiate is not retried for the
                     // description's other product codes, and its slot keeps whatever it held
                     // before.
                     break;
                  }
         }
         if (TraceLogger.enableTrace)
            TraceLogger.exit(HandlerDescription.class.getName(), "loadHandlers");

      }

   }

   /**
   * Descriptions of handler classes for optional products. Each of them
   * is instantiated only if the corresponding product is installed.
   */
   private static HandlerDescription[] productHandlerClasses = {
      new HandlerDescription(
            "com.syrerio.itsrm.Db.agent.common.RegistrationHandler",
            (short) 12, new int[] { 2, 6, 7, 8 }),

      new HandlerDescription(
            "com.syrerio.itsrm.Nas.agent.NasLoginHandler",
            (short) 14,
            4),

      new HandlerDescription(
            "com.syrerio.itsrm.TStorm.agent.probe.RunProbeHandler",
            (short) 15,
            4),

      new HandlerDescription(
            "com.syrerio.itsrm.Nas.agent.netapp.quota.IDMapHandler",
            (short) 16,
            4),

      new HandlerDescription(
            "com.syrerio.itsrm.Nas.agent.netapp.quota.NetAppQuotaHandler",
            (short) 17,
            4)
   };

   /**
    * Calling this forces Router's class initialization, which is what runs the static block that
    * builds the handler table.
    */
   static public void load() {
      // Does nothing: The static initializer does it all.
   }

   /**
    * Chosen by platform during initialization and also stored in slot 2, so subtype 3 requests and
    * any code reading this field use the same runner.
    */
   public static RunScriptHandler runScriptHandler;

   // Each handler sits at the index of its request subtype minus one.
   static {
      // This works because handlers and terminator are declared above this block and are therefore
      // already initialized.
      handlers[0] = terminator;
      handlers[1] = new JavaJobHandler();
      if (Agent.isWindows)
         runScriptHandler = WindowsScriptRunner.makeHandler();
      else
         runScriptHandler = UnixScriptRunner.makeHandler();
      handlers[2] = runScriptHandler;
      handlers[3] = new StatusHandler();
      handlers[4] = new StatusHandler();
      handlers[6] = new DaemonLogFileHandler();
      handlers[5] = new JobLogFileHandler();
      handlers[7] = new ReadConfigHandler();
      handlers[8] = new KillJobHandler();
      handlers[9] = new GetAgentHomeHandler();
      handlers[10] = new UpgradeHandler();
      handlers[12] = new LoginAdminHandler();
      handlers[17] = new UninstallHandler();
      handlers[18] = new AgentLogConfigHandler();
      handlers[19] = new APIReqHandler();
      handlers[20] = new ManNasConfigHandler();
      handlers[21] = new MultipathHandler();
      // Must come last: productHandlerClasses is declared above this block and is already set, and
      // product handlers may replace fixed entries.
      HandlerDescription.loadHandlers();
   }

   /**
   * Tells agent runtime environment to initiate shutdown.
   *
   * @param how Requested shutdown mode.
   * @param response Response to send.
   * @param transceiver Transceiver connected to manager to send response on.
   */
   static public void shutDownAgent(byte how, Response response,
      Transceiver transceiver) {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(Router.class.getName(), "shutDownAgent",
               "how, response, transceiver");
      // Builds an AGENT request with subtype 1, the same form a remote shutdown request takes,
      // carrying the requested mode in a StateChangeReq. No socket is passed to the handler.
      Request request = new Request();
      StateChangeReq requestData = new StateChangeReq();
      requestData.newState = how;
      request.requestData = requestData;
      request.typeCode = RequestCode.AGENT;
      request.subType = 1;
      terminator.handleShutdown(request, response, transceiver, null);
      if (TraceLogger.enableTrace) TraceLogger.exit(Router.class.getName(), "shutDownAgent");

   }

   public Router(Socket pConnection) {
      connection = pConnection;
      transceiver = new SocketTransceiver(pConnection);
   }

   public void execute() {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(Router.class.getName(), "execute", "");
      Request request = null;
      Response response = null;
      boolean sendResponse = true;

      try {
         // A null request means nothing usable was received. The GeneralException thrown below
         // leaves response null, so no reply is sent and only the close runs.
         request = transceiver.receiveRequest();
         if (request == null) {
            if (TraceLogger.enableTrace) TraceLogger.exit(Router.class.getName(), "execute");
            throw new GeneralException();
         }
         response = new Response((short) 12, null);
         // Only type code 2 is routed here. Other types still get a reply, because response is
         // already created and sendResponse is still true when the exception is caught.
         if (request.typeCode != 2) {
            response.errorMessage = MessageLog.getMessage(
                  "GEN0031E", null);
            if (TraceLogger.enableTrace) TraceLogger.exit(Router.class.getName(), "execute");
            throw new GeneralException();
         }
         AgentRequestHandler handler = null;
         try {
            // A subtype of 0, a negative subtype, or one above 23 falls outside the table.
            // Catching the exception leaves handler null, which gives the same GEN0032E reply as
            // an empty slot.
            handler = handlers[request.subType - 1];
         } catch (ArrayIndexOutOfBoundsException e) {
            if (TraceLogger.enableTrace)
               TraceLogger.exception(Router.class.getName(), "execute", e);
         }
         if (handler == null) response.errorMessage = MessageLog.getMessage(
                     "GEN0032E", null);
         else if (!(handler instanceof ShutdownRequestHandler))
            handler.handle(request, response, connection);
         else {
            ShutdownRequestHandler ref = (ShutdownRequestHandler) handler;

            // A true result means the shutdown handler has dealt with the reply itself, so the
            // normal transmission below is suppressed.
            sendResponse = !ref.handleShutdown(request, response, transceiver,
                  connection);
            if (!sendResponse && response.status != 0) {
               Object[] parms = { request.machineName, request.serviceName,
                     new Integer(request.typeCode),
                     new Integer(request.subType) };
               String msgID;
               // Status values 1 to 4 are logged as the warning GEN0101W and higher values as the
               // error GEN0100E. For example, status 3 gives GEN0101W and status 8 gives GEN0100E.
               if (response.status <= 4)
                  msgID = "GEN0101W";
               else msgID = "GEN0100E";
               MessageLog.logMessage(msgID, parms);
               if (response.errorMessage != null) MessageLog.getThreadLog().println(
                     response.errorMessage);
            }
         }
      } catch (GeneralException e) {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(Router.class.getName(), "execute", e);
      }
      // Reached after a normal return and after a caught GeneralException, so error replies go
      // through the same transmission.
      if (response != null && sendResponse)
         transceiver.transmitResponse(request, response);
      // Runs on both paths, so each Router instance serves exactly one request per connection.
      transceiver.close();
      if (TraceLogger.enableTrace) TraceLogger.exit(Router.class.getName(), "execute");

   }

}
// End of class Router
