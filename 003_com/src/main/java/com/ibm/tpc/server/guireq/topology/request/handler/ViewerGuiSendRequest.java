/*
 * Connects to the GUI server on a worker thread, sends one request and posts the outcome to the
 * Swing event thread as a ViewerGuiGotResponse. The constructor registers the instance with the
 * dispatcher's pending list and stores the request in the returned node, which travels with the
 * result. run and cancel both synchronize on the instance to share the socket and the canceled
 * flag, so a cancel can reach the socket while a transmission is under way.
 */
package com.ibm.tpc.server.guireq.topology.request.handler;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

import javax.swing.SwingUtilities;

/**
 * The action to connect to a server, send a request, and return the
 * resultant response over the AWT event thread.
 *
 * @see ViewerGuiGotResponse
 */
public class ViewerGuiSendRequest implements Runnable {

    private Request request;
    private ViewerRequestDispatcher requestor;
    private ViewerRequestNode node;

    /**
     * The timeout interval.
     */
    private static int timeout = 30;
    private Socket socket;
    private Object lock = new Object();
    private boolean canceled = false;

    static {
        // get GUI timeout value (in minutes)
        try {
            // Read once when the class loads. A missing property keeps 30, and an unparsable value
            // is swallowed by the empty catch, which also keeps 30.
            String timeoutstr = System.getProperty("gui.timeout");
            if (timeoutstr != null) {
                timeout = Integer.parseInt(timeoutstr);
            }
        }
        catch (Throwable t) {
        }
    }

    public ViewerGuiSendRequest(Request pRequest, ViewerRequestDispatcher requestor) {
        request = pRequest;
        this.requestor = requestor;
        node = requestor.addToPending(this);
        node.request = pRequest;
    }

    /**
     * Execute a request and forward the result over the AWT event thread.
     *
     * @see ViewerGuiGotResponse
     */
    public void run() {
        short status = 12;
        String errorMessage = null;
        Response response = null;

        // A cancel that arrived before run started stops here, and no response is posted at all
        // for this request.
        synchronized (this) {
            if (canceled)
                return;
        }

        try {
            synchronized (this) {
                socket = new Socket(GuiClient.server, GuiClient.port);
            }
            // The minutes value is multiplied by 60, so the default 30 is passed to the
            // transceiver as 1800.
            SocketTransceiver t = new SocketTransceiver(socket, GuiClient.server, timeout * 60);
            response = t.transmitRequest(request, null);
            t.close();
            // Clearing the socket under the lock means a later cancel finds null and does nothing.
            synchronized (this) {
                socket = null;
            }

            if (response == null) {
                status = 12;
                errorMessage = MessageLog.getMessage("GUI0022M", null);
            }

            else {
                status = response.status;
                errorMessage = response.getErrorMessage();
                // NameList arrays are unpacked here on the worker thread, so the event-thread
                // handler receives the unpacked form.
                if (response.responseData instanceof NameList[])
                    response.responseData = NameList.unpackList((NameList[])response.responseData);
            }
        }

        catch (Exception e) {
            status = 12;
            errorMessage = MessageLog.getMessage("GUI0023M", null);
        }

        // Every path past the cancel check reaches this point: success, a null response and an
        // exception all post a result carrying the same node.
        SwingUtilities.invokeLater(new ViewerGuiGotResponse(status, request, response, errorMessage, requestor, node));
    }

    public void cancel() {
        synchronized (this) {
            // The canceled flag is set only while a socket is open. If closing it makes
            // transmitRequest throw, the catch in run reports the result as GUI0023M with status
            // 12.
            if (socket != null) {
                canceled = true;
                try {
                    socket.close();
                }

                catch (Exception ex) {
                }
                socket = null;
            }
        }
    }
}
