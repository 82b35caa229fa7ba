package com.ibm.tpc.gui.fabric.details;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;

/**
 * DoRequestThread creates a thread from the Guiclient of a generic request
 *    calling back to the guirequestor
 */

class DoRequestThread extends Thread 
{
    Request request;
    GuiRequestor requestor;
        
    /**
     * Constructor for DoRequestThread
     *   thread start
     *  @param requestor - the guirequestor from the parent
     *  @param request - the request to perform
     */

    DoRequestThread (GuiRequestor requestor, Request request) 
	{
        this.request = request;
        this.requestor = requestor;
        // Starts at construction; creating the object is enough to send the request.
        start();
    }
    
    /**
     * Launches GUI Request - A Transaction
     *   within a thread from its parent 
     */
    public void run() {
        // The call blocks this worker thread until the request finishes, keeping the UI thread
        // free.
        GuiClient.doRequest(requestor, request);
    }

}
