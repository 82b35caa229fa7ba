package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.ReqHandler;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/** Stops the local server. */
public class StopServer extends InstallProcess implements LongRunner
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

/**
  * Construct the StopServer
  * @param pShutdownMode - shutdown mode.
  */
public StopServer(byte pShutdownMode)
    {
        shutdownMode = pShutdownMode;
        // Request code 1 makes go() pick the server handler and serviceNames[1].
        requestCode = 1;
        port = InstallData.numericServerPort;
        int instanceID = InstallData.installation.tiInstanceID;
        String instanceString = Integer.toString(instanceID);
        // The lock file name is built from the instance ID; for instance 3 it is "INSTANCE3.DAT".
        // The server holds the lock in its home, and the installers run in the image's folder.
        lockString = InstallData.installation.tiHome + java.io.File.separator + "INSTANCE" + instanceString + ".DAT";
        lockNumber = 0;
        displayName = TellOSAboutServer.getDisplayName(instanceID, instanceString);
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
     * Construct the StopServer
     */
    public StopServer()
    {
        // The no-argument form passes shutdown mode 1.
        this((byte) 1);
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
    * Stop the local server.
    */
   public void go()
   {
     goStatus = false;
     boolean alreadyDown = false;
     try
     {
       // In maintenance mode the registry rename happens before the lock test. If it throws, go()
       // returns with goStatus false.
       if(InstallData.maint)
         Install.tsRegistry.rename();
       // A test result of 1 is taken to mean the server is already down, so nothing is sent and
       // the stop counts as a success.
       int testStatus = SingleInstance.test(lockString, lockNumber);
       alreadyDown = (testStatus == 1);
     }
     catch(LocalizableException le)
     {
       le.print();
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
      // Connects to this machine on the server port; if the connection fails, the error is logged
      // and goStatus stays false.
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
     // requestCode is always 1 here, so only the server handler is built.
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
     rh.setStateChangeReqNewState(stateChangeReqObject, shutdownMode);
     rh.setStateChangeReqServiceProvider(stateChangeReqObject, requestCode);
     rh.setRequestRequestData(requestObject, stateChangeReqObject);
     rh.transmitRequestObject(transceiverObject, requestObject, (Object) null);
     // The transceiver is closed right after the request is sent; no reply is read here.
     rh.transceiverClose(transceiverObject);
     MessageLog.logMessage("INS1137I", displayName);

     try
     {
      // Blocks on the identity lock so that success is reported only once the server has released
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
