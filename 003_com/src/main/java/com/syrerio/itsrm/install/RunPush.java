package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives the register and probe phases of a remote push: registers the pending computers with the
 * server, runs Push threads over them and polls every computer until none is left with setupStatus
 * 0 or the user cancels.
 */
public class RunPush implements LongRunner, ActionListener {

    // A remote computer in this state has been successfully registered as an
    // Agent Manager and is now ready to be probed.
    private static final byte REGISTERED = 1;

    // A remote computer in this state has been successfully probed and is now
    // ready to be installed.
    private static final byte PROBED = 2;

    // A remote computer in this state has the ITSRM agent code installed on
    // it, but it cannot be registered as an Agent Manager because its operating
    // system is not supported.
    private static final byte INSTALL_FAILED = 3;

    // True if the push is complete; set upon return to the caller.
    private boolean goStatus;

    // True if the push has been cancelled.
    private boolean cancelled;

    // The number of computers that still need to be probed.
    private int nNotProbed;

    // Runnable that manipulates the "cancel" button on the InstallFrame.  It is
    // called with the SwingUtilities.invokeLater method.  It is called both at
    // the beginning of the push and at the end.
    private static class FiddleWithCancelButton
        implements java.lang.Runnable
    {

        // Listener to be removed.
        private ActionListener remove;

        // Listener to be added.
        private ActionListener add;

        // True if the push has completed.
        private boolean done;

        // Constructs a new FiddleWithCancelButton object.
        public FiddleWithCancelButton(
            ActionListener pRemove, ActionListener pAdd, boolean pDone)
        {
            remove = pRemove;
            add = pAdd;
            done = pDone;
        }

        // Constructs a new FiddleWithCancelButton object.
        public FiddleWithCancelButton(
            ActionListener pRemove, ActionListener pAdd)
        {
            this(pRemove, pAdd, false);
        }

        // Performs the hassle with the cancel button.  If the push is
        // complete, calls RemoteInstaller.installIsDone.
        public void run() {
            // Change the action listener.
            Install.frame.cancelButton.removeActionListener(remove);
            Install.frame.cancelButton.addActionListener(add);
            if (done) {
                RemoteInstaller.self.installIsDone();
            }

        }

    }

    // Constructs a new RunPush object.
    public RunPush() {
    }

    // Returns true if the push is complete.
    public boolean status() {
        return goStatus;
    }

    // Manages the register and probe phases of the remote push.
    public void go() {
        cancelled = false;
        goStatus = false;
        boolean allJobsSucceded = true;
        List list = new LinkedList();
        // Fill the list with the computers that haven't done the register
        // and probe phases yet.
        int n = RCManager.getNComputers();
        // RCManager numbers computers from 1 to getNComputers(), so the loop is 1-based and
        // inclusive.
        for (int i = 1; i <= n; ++i) {
            RemoteComputer rc = RCManager.lookup(i);
            if (rc.getStage() == 3
                || rc.getStage() == 18)
            {
                // A setupStatus of 0 marks the computer as unfinished; the wait loop below keeps
                // going while any computer still has 0.
                rc.setupStatus = 0;
                list.add(rc);
            }

        }
        // If there are no copmuters that need registering and probing,
        // report this to the user and return.
        if (list.isEmpty()) {
            // goStatus is set even when nothing is pushed, so status() reports the push as
            // complete and the caller moves on.
            goStatus = true;
            // Put up a warning dialog.
            LogWriter.setDialogOnError(true);
            MessageLog.logMessage("INS1133E");
            LogWriter.setDialogOnError(false);
            return;
        }
        // Build a struct list request to register all the computers that
        // need it.
        int i = 0;
        NameList[] array = new NameList[list.size()];
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            RemoteComputer rc = (RemoteComputer) iterator.next();
            NameList element = new NameList();
            array[i] = element;
            element.nlName = rc.itsOwnName;
            // nlID2 carries the computer's sequence number, which is the same key RCManager.lookup
            // takes.
            element.nlID2 = rc.seqNo;
            ++i;
        }
        // Send the request to the server.
        if (!RegisterAgentLicenses.transmitToServer(array)) {
            // If transmission fails, no threads are started and goStatus stays false, so status()
            // reports the push as not complete.
            return;
        }
        // The number of computers that still need to be probed.
        int nNotRegistered = i;
        nNotProbed = i;
        // Start (at most) half as many push threads as there are nodes
        // to register and probe. But start no more than 3 of them.
        n = i + 1 >> 1;
        if (n > 3) {
            n = 3;
        }
        for (; n > 0; --n) {
            // All threads share the same list object.
            Runnable runnable = new Push(list);
            Thread thread = new Thread(runnable);
            thread.start();
        }
        // Route the cancel button to this object.
        Runnable runnable = new FiddleWithCancelButton(
            Install.my, this); // calls actionPerformed
        SwingUtilities.invokeLater(runnable);
        List verifyList = new ArrayList();
        // Wait for the push threads to finish, checking the computers
        // periodically.
        boolean cont = true;
        // The working remote computer.
        RemoteComputer computer = null;
        // The number of remote computers.
        int num = RCManager.getNComputers();
        // The amount of time, in milliseconds, to wait between checks.
        int timeout = 8000;
        // Each pass starts by assuming everything is done, and any computer with setupStatus 0
        // sets cont back to true; the loop also ends as soon as actionPerformed sets cancelled.
        while (cont && !cancelled) {
            // Wait a bit.
            synchronized (this) {
                try {
                    // Waiting on this monitor lets actionPerformed's notify() end the wait at once
                    // instead of after the full timeout.
                    wait(timeout);
                }
                catch (InterruptedException ignore) {
                }
                cont = false;
            }
            // Check the status of every computer.
            for (int j = 0; j < num; ++j) {
                computer = RCManager.lookup(j + 1);
                // Any of these stages means a failed job.
                if ( (computer.getStage() == -23)
                    || (computer.getStage() == -26)
                    || (computer.getStage() == -7)
                    || (computer.getStage() == -21)
                    || (computer.getStage() == -24)
                    || (computer.getStage() == -15)
                    || (computer.getStage() == -10)
                    || (computer.getStage() == -22)
                    || (computer.getStage() == -20)
                    || (computer.getStage() == -27))
                {
                    allJobsSucceded = false;
                }
                // Remember that a computer is not finished.
                if (computer.setupStatus == 0) {
                    cont = true;
                }
                // If the computer is doing the install phase of the
                // distribution, 
                if (computer.getStage() > 4) {
                    // Once any computer has passed stage 4, polling tightens from 8000 ms to 5000
                    // ms for the rest of the push.
                    timeout = 5000;
                    // And its new status is available, 
                    String status = computer.getStatus();
                    // setStatus is called only when the new status is non-null and differs from
                    // installStatus.
                    if (status != null
                        && !status.equals(computer.installStatus))
                    {
                        // update it.
                        computer.setStatus(status);
                    }
                    
                    if (computer.getStage() < 0) {
                     	allJobsSucceded = false;
                     }
                }
            }
        }
        if (cancelled) {
            MessageLog.logMessage("INS1140I");
        }
        else {
        	if (allJobsSucceded) {
            MessageLog.logMessage("INS1139I");
        	} else {
        		MessageLog.logMessage("INS8135W");
        	}
        
            String title = MessageLog.getMessageNoID("INS0000I");
            String message = null;
            if (allJobsSucceded) {
            	message = MessageLog.getMessageNoID("INS1139I");
            } else {
            	message = MessageLog.getMessageNoID("INS8135W");
            }
            JOptionPane.showMessageDialog(Install.frame, message, title, JOptionPane.INFORMATION_MESSAGE);
        }
        // Give the cancel button back to the installer.
        runnable = new FiddleWithCancelButton(this, Install.my, true);
        SwingUtilities.invokeLater(runnable);
        // goStatus is set after the cancel button restore has been queued, not after it has run.
        goStatus = true;
    } //go
    
    /**
     * Asks the server for its list of probed computers and marks each registered, not-yet-probed
     * entry of array (state bit 2 clear, nlID > 0) as probed when its nlID appears there. Any
     * connection or response failure sets cancelled.
     */
    private void queryTStatComputer(NameList[] array) {
    

        Socket connection;
        try
         {
            connection = new Socket(InstallData.serverHost,InstallData.numericServerPort);
             
        }
        catch (IOException e)
         {
            Object[] args = {InstallData.serverHost, InstallData.serverPort};
            LogWriter.setDialogOnError(true);
            MessageLog.logException("INS0081E", e, args);
            LogWriter.setDialogOnError(false);
            cancelled = true; 
            return;
         }
        Transceiver transceiver = new SocketTransceiver(connection, InstallData.serverHost);
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 1;
        request.flags = Request.MUST_COMPLETE;
        GuiListReq requestData = new GuiListReq();
        requestData.listRequested = 1;
        request.requestData = requestData;
        // Send the request to the server.
        Response response = transceiver.transmitRequest(request, null);
        // The transceiver is closed before the response is checked, so every path leaves the
        // socket closed.
        transceiver.close();
        
       // Only a status of 4 or lower with a NameList[] payload counts as success; anything else
       // falls through to the INS1134E error and cancels the push.
       if (response != null && response.status <= 4 && response.responseData instanceof NameList[])  {
       
            NameList[] probedComputers = (NameList[]) response.responseData;
            for (int i = 0; i < array.length; i++) {
                NameList element = array[i];
                if ((element.nlState & 2) == 0
                    && element.nlID > 0)
                {
                    // This Agent Manager has yet to be probed, so query the
                    // server repository to see if it has been.
                    int j = 0;
                    boolean found = false;
                    while (!found && j < probedComputers.length) {
                        if (probedComputers[j].nlID == element.nlID) {
                            found = true;
                        }
                        else {
                            ++j;
                        }
                    }
                    if (found) {
                        // It has, so update its state accordingly.
                        element.nlState |= 2;
                        // This runs at most once per element, because bit 2 is now set and the
                        // test above excludes the element on later calls.
                        --nNotProbed;
                        // And force the change onto the remote computer.
                        RemoteComputer rc = RCManager.lookup(
                            element.nlID2);
                        // Stage 7 is forced directly on the RemoteComputer found by sequence
                        // number (nlID2).
                        rc.setStage((short) 7);
                    }
                } //if
            } //for
            return;
        }
        
        LogWriter.setDialogOnError(true);
        MessageLog.logMessage("INS1134E");
        LogWriter.setDialogOnError(false);
        cancelled = true;
    }
    // Called if the user presses the cancel button.  Warns the user that
    // the push will be cancelled and asks if this is really what should
    // be done.
    public void actionPerformed(ActionEvent event) {
    	int answer=JOptionPane.showConfirmDialog(
            Install.frame, // parent
            MessageLog.getMessageNoID("INS1135L"), // message
            MessageLog.getMessageNoID("INS1136L"), // caption
            JOptionPane.YES_NO_OPTION); // style
            // Only an explicit No keeps the push going; Yes or closing the dialog falls through
            // and cancels it.
            if (answer == JOptionPane.NO_OPTION) {
            return;
            }
          // Setting the flag and notifying under the same monitor that go() waits on wakes its
          // poll loop right away.
          synchronized (this) {
          cancelled = true;
          notify();
      }
    }


}
