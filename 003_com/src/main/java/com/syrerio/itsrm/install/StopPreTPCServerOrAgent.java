package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * An abstract class which stops a pre-TPC server or agent.
  *<h3>Synchronization</h3>
 *This class is not thread safe. */
public abstract class StopPreTPCServerOrAgent extends InstallProcess implements LongRunner
{

    /** The request code. */
    protected short requestCode;

    /** The port on which to connect.*/
    protected int port;

    /** The prefix of the identity lock file.*/
    protected String lockString;

    /** The instance number of the identity lock file, if any.*/
    protected int lockNumber;

    /** The display name of the process being stopped.
     * (For example, "Winnt Server Agent".) */
    protected String displayName;

    /** The mode for the shutdown.*/
    private byte shutdownMode;

    /** Go status. */
    private boolean goStatus;

    /** The string representing localhost.*/
    private static final String LOCALHOST = "localhost";

    /** The constructor for this class is protected.
     *@param pShutdownMode the type of shutdown requested, i.e. normal or forced.*/
    protected StopPreTPCServerOrAgent(byte pShutdownMode)
    {
      // Only the shutdown mode is set here; subclasses must fill in requestCode, port, lockString,
      // lockNumber and displayName before go() runs.
      shutdownMode = pShutdownMode;
    }

    /**
     * This method returns success.
     * @return boolean - good completion status of the process.
     */
    public boolean status()
    {
      return goStatus;
    }

    /**
     * This method is called by the CP object.
     * It simply creates a long running process and executes it.
     * @return always false; the outcome is reported through status().
     */
    boolean process()
    {
        // Start threads
        new LongRunningProcess(this, this);
        return false;
    }

    /**
    * Stop the local server or agent.
    */
   public void go()
   {
     goStatus = false;
     boolean alreadyDown = false;
     try
     {
       // A test result of 1 is taken to mean the process is already down, so nothing is sent and
       // the stop counts as a success.
       int testStatus = SingleInstance.test(lockString, lockNumber);
       alreadyDown = (testStatus == 1);
     }
     catch(LocalizableException le)
     {
       le.print();
       // If the lock cannot be tested, goStatus stays false and no stop request is sent.
       return;
     }
     if(alreadyDown)
     {
       goStatus = true;
       return;
     }

     Socket connection = null;
     try                                            // Connects to either the server or agent
     {
      // The stop request only ever goes to this machine, on the port the subclass supplied.
      connection = new Socket(LOCALHOST, port);
     }
     catch (UnknownHostException e1)
     {
       Object messageArgs[] = {e1.getMessage()};
       MessageLog.logMessage("GEN0039E", messageArgs);
       return;
     }
     catch (IOException e2)
     {
       MessageLog.logException("GEN0040E", e2, LOCALHOST, new Integer(port));
       return;
     }
     ReqHandler rh = null;
     // Request code 1 selects the server handler; any other code uses the agent handler.
     if(requestCode == 1)
       rh = new ReqHandler(InstallData.serverObfuscated);
     else
      rh = new ReqHandler(InstallData.agentObfuscated);
     Object transceiverObject = rh.getSocketTransceiverObject(connection, LOCALHOST);
     Object requestObject = rh.getRequestObject();
     rh.setRequestTypeCode(requestObject, requestCode);
     // requestCode indexes serviceNames, so it must be a valid index into that array.
     rh.setRequestServiceName(requestObject, RequestCode.serviceNames[requestCode]);
     rh.setRequestSubType(requestObject, (short) 1);
     rh.setRequestMachineName(requestObject, LOCALHOST);
     rh.setRequestFlags(requestObject, (byte) 5);
     Object stateChangeReqObject = rh.getStateChangeReqObject();
     // The new state sent is the shutdown mode given to the constructor.
     rh.setStateChangeReqNewState(stateChangeReqObject, shutdownMode);
     rh.setStateChangeReqServiceProvider(stateChangeReqObject, requestCode);
     rh.setRequestRequestData(requestObject, stateChangeReqObject);
     rh.transmitRequestObject(transceiverObject, requestObject, (Object) null);
     // The transceiver is closed right after the request is sent; no reply is read here.
     rh.transceiverClose(transceiverObject);
     MessageLog.logMessage("INS1137I", displayName);

     try
     {
      // Blocks on the identity lock so that success is reported only once the process has released
      // it.
      SingleInstance.wait(lockString, lockNumber);
       goStatus = true;
     }
     catch(LocalizableException le)
     {
       le.print();
     }
     // On Windows and OS type 2 there is an extra 5 second pause after the wait, even if the wait
     // failed.
     if(Install.isWindows || Install.osType == 2)
     {
         try
         {
             Thread.sleep(5000);
         }
         catch(InterruptedException e)
         {
             //do nothing
         }
     }
   }
 }
