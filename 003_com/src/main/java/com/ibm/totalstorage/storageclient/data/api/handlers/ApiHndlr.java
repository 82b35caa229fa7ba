/*
 * Dispatches every API request. It requires the request data to be a Hashtable, logs the command
 * with the session ID when both are present, and finds the command's HandlerData in the shared
 * ApiHandlers table. For CLI calls it checks that enough parameters were passed. It then creates a
 * new instance of the named class and calls execCmd. Success yields status 0 and the handler's
 * result. Each failure leaves the response's initial status unchanged and puts a numeric error
 * code, as a string, in errorMessage.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThreadSafe;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The ApiHndlr class is used to receive all API requests and to
 * call the correct handler for a given request.
 */
public class ApiHndlr implements RequestHandler, ThreadSafe {

    /**
     * This method will receive all API requests and call the correct
     * handler.
     *
     * @param    request    the request from the Transceiver
     * @param    comm    the Transceiver object
     *
     * @return    the response object from the handler or an error
     *            condition
     **/
    public Response handle(Request request, Transceiver comm) {
        if( TraceLogger.enableTrace ) {
           TraceLogger.entry( ApiHndlr.class.getName(), "handle", "request, comm" );
        }

        Hashtable ht;
        String        handlerClass;
        // The response starts at status 12 and is changed to 0 only after execCmd returns. Every
        // error path therefore returns it with status 12 and an error code in errorMessage.
        Response      response = Response.getResponse((short) 12, null);

        // If the request data is not a Hashtable, the response is returned at once without
        // reaching the handler table.
        if(!RequestChecker.isDesiredType(Hashtable.class, request, response)) {
            if( TraceLogger.enableTrace ) {
                TraceLogger.exit( ApiHndlr.class.getName(), "handle", response );
            }
            
            return response;
        }

        ht = (Hashtable)request.requestData;
        Object command = ht.get("API_COMMAND");
        String sessionID = (String) ht.get("SESSION_ID");
        // Logging needs both values, so a request without a session ID is processed but not
        // logged.
        if ((sessionID != null) && (command != null))
        {
            // Log the cmd being processed to xMSG.
            MessageLog.logMessage("API0251I", sessionID, (String) command);
        }

        Hashtable handlerTable = ApiHandlers.getClassTable();

        try {
            // A null command makes Hashtable.containsKey throw NullPointerException, which the
            // catch below turns into error code "10". An unknown non-null command is instead
            // rejected here with a DataException built with code 10 and a message naming the
            // command.
            if(!handlerTable.containsKey(command)) {
                DataException ex = new DataException((short) 10);
                ex.setErrMsg(MessageLog.getMessageNoID("API0503E", (String)ht.get("API_COMMAND")));
                
                if( TraceLogger.enableTrace ) {
                   TraceLogger.exit( ApiHndlr.class.getName(), "handle" );
                }
                
                throw ex;
            }

            ApiHandlers.HandlerData handlerData = (ApiHandlers.HandlerData)handlerTable.get(command);
            // containsValue tests the entry values, not the keys, so the check runs only when some
            // entry's value equals the string "CLI_COMMAND".
            if(ht.containsValue("CLI_COMMAND")) {
                String[] passedParms = (String[])ht.get("CLI_PARMS");
                String[] reqParms = handlerData.getParmList();
                // Only the count is compared. For example, the extend-filesystem command has three
                // labels, so passing two CLI_PARMS fails while four pass. Commands with no label
                // list skip the check entirely.
                if((reqParms != null) && ((passedParms == null) || (passedParms.length < reqParms.length))) {
                    // The error text lists every required label of the command, not just the
                    // missing ones, each followed by the API0003I text.
                    StringBuffer cmdBuf = new StringBuffer();
                    for (int i = 0; i < reqParms.length; i++) {
                        cmdBuf.append(MessageLog.getMessageNoID("API0501E", reqParms[i]));
                        cmdBuf.append(MessageLog.getMessageNoID("API0003I"));
                    }
                    DataException ex = new DataException((short) 20);
                    ex.setErrMsg(MessageLog.getMessageNoID("API0502E", (String)command, cmdBuf.toString()));
                    
                    if( TraceLogger.enableTrace ) {
                       TraceLogger.exit( ApiHndlr.class.getName(), "handle" );
                    }
                
                    throw ex;
                }
            }

            handlerClass = handlerData.getHandlerClass();
            Class clazz = Class.forName( handlerClass );
            // A fresh handler instance is created for each request, so handlers keep no state
            // between calls.
            Command cmdClass = (Command) clazz.newInstance();
            // The handler's result must be Serializable to be placed in the response.
            response.responseData = (Serializable)cmdClass.execCmd(ht);
            response.status = 0;
        } catch(LinkageError e) {
                // Any of the four reflection failures (class not found, not instantiable, not
                // accessible, or failed to link) gives the same error code "9".
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

                response.errorMessage = Short.toString((short) 9);
        } catch(ClassNotFoundException e) {
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

                response.errorMessage = Short.toString((short) 9);
        } catch(InstantiationException e) {
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

                response.errorMessage = Short.toString((short) 9);
        } catch(IllegalAccessException e) {
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

                response.errorMessage = Short.toString((short) 9);
            } catch(NullPointerException e) {
                // Catches null pointers from the lookup above as well as from inside the handler's
                // execCmd, and reports both as code "10".
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

                response.errorMessage = Short.toString((short) 10);
        } catch(APIException e) {
                if( TraceLogger.enableTrace ) {
                    TraceLogger.exception( ApiHndlr.class.getName(), "handle", e );
                }

            // The client gets the exception's own error number and, in responseData, the exception
            // object itself.
            response.errorMessage = Short.toString(e.getErrorNumber());
            response.responseData = e;
        }

        if( TraceLogger.enableTrace ) {
            TraceLogger.exit( ApiHndlr.class.getName(), "handle", response );
        }

        return response;
    }
}
