package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.srvmon.DevSrvMonitorCLIConstants;
import com.ibm.tpc.srvmon.api.IDSMMonitorService;
import com.ibm.tpc.srvmon.cli.CLICommandHandler;
import com.ibm.tpc.srvmon.cli.HelpCommandHandler;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

 /**
  * This implementation of the command dispatcher for the JVM Monitoring CLI.
  *
  */
 public final class DevSrvMonitorCLIDispatcher implements ICliDispatcher
 {
     
     /**
      * The reference to the monitoring service.
      */
     private IDSMMonitorService cService = null;
     
     /**
      * The handler list.
      */
     private List cHandlers = null;
     
     /**
      * The invocation lock.
      */
     public Object cLock = new Object();
     
     /**
      * Creates an instance.
      * 
      * @param pService The reference to the monitoring service.
      */
     public DevSrvMonitorCLIDispatcher(IDSMMonitorService pService)
     {
         cService = pService;
         cHandlers = new ArrayList();
         registerHandlers();
     }
     
     /**
      * Regsiter the command handlers.
      */
     private void registerHandlers()
     {
         // loop invariant declarations
         Class mHdlrClass = null;
         
         for(int bIndex = 0; bIndex < DevSrvMonitorCLIConstants.HANDLER_LIST.length; bIndex++)
         {
             mHdlrClass = null;
             
             try
             {
                 mHdlrClass = DevSrvMonitorCLIConstants.HANDLER_LIST[bIndex];
                 // Each handler class is built through its no-argument constructor. A class that
                 // cannot be built is logged and skipped, so the dispatcher still starts with the
                 // rest.
                 cHandlers.add(mHdlrClass.newInstance());
             }
             catch(Exception pEx)
             {
                 DevSrvMonitorConfig.writeMsg("ERROR - Exception registering DevSrvMonitorService CLI command handler. " + pEx.getMessage());
                 DevSrvMonitorConfig.writeError(pEx);
             }
         }
     }
     
     /**
      * Return the command handler for the matching method.
      * 
      * @param pMethod The method to assess.
      */
     private CLICommandHandler getCmdHandler(String pMethod)
     {
         Iterator mCmds = cHandlers.iterator();
         CLICommandHandler mReturn = null;
         
         while(mCmds.hasNext())
         {
             mReturn = (CLICommandHandler)mCmds.next();
             
             // The first handler that claims the method wins, so the order of HANDLER_LIST decides
             // which handler runs when two accept the same command.
             if(mReturn.isCommandHandled(pMethod))
             {
                 return(mReturn);
             }
         }
         
         return null;
     }
    
     /**
      * Dispatches the command.
      *
      * @param pMethod The command/method string.
      * @param pArgs The command arguments.
      * 
      * @return The response from executing the command.
      */
     public String dispatch(String pMethod, String [] pArgs)
     {
        String mReturn = null;
        
        try
        {
            CLICommandHandler mHdlr = getCmdHandler(pMethod);
            
            if(mHdlr != null)
            {
                // The service is set on the shared handler just before each call, since handlers
                // are created without it by reflection.
                mHdlr.setService(cService);                
                mReturn = mHdlr.dispatch(pMethod, pArgs);
            }
            else
            {
                // An unknown command returns the help text directly, not an error string.
                return HelpCommandHandler.handleUnsupportedCmd(pMethod);
            }
        }
        catch(Exception pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception during CLI command execution: " + pMethod + "(" + DiskMessageHelper.toMsgString(pArgs) + ")");
            DevSrvMonitorConfig.writeError(pEx);
            // Failures come back to the CLI caller as text rather than as an exception, so the
            // dispatcher never throws to its caller.
            mReturn = "ERROR - Exception during CLI command execution: " + pMethod + "(" + DiskMessageHelper.toMsgString(pArgs) + ") - " + (pEx);
        }
         
        return mReturn;
     }
 }
