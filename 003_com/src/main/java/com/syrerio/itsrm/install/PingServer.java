/*
 * Checks that the installed server answers by opening a socket to InstallData.serverHost and
 * numericServerPort and sending it a SERVER request. process() hands this object to
 * LongRunningProcess and returns false, so the outcome is read later through status(). go()
 * retries getSocket() up to nTries times. Before each attempt it waits secondsToWait seconds,
 * advancing the progress bar. goStatus is set only when a response arrives with status 4 or less.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class PingServer extends InstallProcess implements LongRunner {

    private int count;
    /**
     * Upper limit on socket attempts made by go().
     */
    private int nTries;
    /**
     * Seconds slept before each attempt; also the progress bar maximum.
     */
    private int secondsToWait;
    private boolean goStatus;

    //=======================================================================

    public PingServer(int pNTries,int pSecondsToWait) {
        this.count = 0;
        this.nTries = pNTries;
        this.secondsToWait = pSecondsToWait;
    }

    public PingServer() {
        // Default is a single attempt with no wait.
        this(1,0);
    }

    //=======================================================================

    boolean process() {
        new LongRunningProcess(this,this);
        return false;
    }

    public boolean status()  {
        return goStatus;
    }

    //=======================================================================

    private Socket getSocket() throws LocalizableException  {

        // Reset on every attempt so the bar restarts; with secondsToWait 3 it shows 0, 1, 2.
        count = 0;

        for (int i=0; i<secondsToWait; i++) {
          ProgressPanel.setValue(count++);
          try {
            Thread.sleep(1000);
          }
          catch (InterruptedException ee)  {}
        }

        Socket result = null;

        try {

          result = new Socket(InstallData.serverHost,InstallData.numericServerPort);

        } catch (UnknownHostException unknownHost) {

          Object args[] = {unknownHost.getMessage()};
          throw new LocalizableException("GEN0039E",args);
        } catch (IOException e) {

          // A refused or failed connection is logged with dialogs and display suppressed, then
          // both are switched back on; result stays null so go() may try again.
          LogWriter.setDialogOnError(false);
          LogWriter.setDisplayLogMessage(false);
          MessageLog.logException("GEN0040E",e, InstallData.serverHost,
                  new Integer(InstallData.numericServerPort) );
          LogWriter.setDialogOnError(true);
          LogWriter.setDisplayLogMessage(true);
        }
        return result;
    }
    
    
    
     public void go()   {
          // the server has started: from here a failure keeps the installation (a silent
          // install runs go() without process())
          InstallData.backout = false;
          goStatus = false;
        Socket connection = null;

        ProgressPanel.setMaximum(secondsToWait);

        try {
          int i = 1;
          // With nTries 3 the loop attempts i = 1, 2, 3 and stops early once a socket opens.
          while (connection==null && i<=nTries)  {
            MessageLog.logMessage("INS1074I");
            connection = getSocket();
            i++;
          }
          if (connection==null) {
            // After every attempt fails, the message names the server's first log file under the
            // install directory.
            String logFileName = InstallData.installDirectory + File.separator + "log" +
                        File.separator + "server_000001.log";
            MessageLog.logMessage("INS1081E",logFileName);

          }
        }  catch (LocalizableException e)  {
          // An unknown host ends the retry loop at once, leaving connection null.
          e.print();
        }    

        if (connection==null) return;  

        // ping the server

        Transceiver transceiver = new SocketTransceiver (connection, InstallData.serverHost);  

        Request request = new Request ();          
        request.typeCode = RequestCode.SERVER;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 2;
        request.flags = Request.MUST_COMPLETE;
        Response response = transceiver.transmitRequest (request, null);

        transceiver.close();                  

        // Any response status up to 4 counts as success; a null response leaves goStatus false.
        if (response!=null && response.status<=4)  {
          goStatus = true;                                                                  
          MessageLog.logMessage("INS1073I");
        }

        ProgressPanel.setValue(count);
        try {
            Thread.sleep(300);
        }  catch (InterruptedException e) {}
    } 
    
    
    
    
    
}
