package com.ibm.tpc.gui.fabric.details;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;

/**
 * DoDeviceRequestThread creates a thread from the Guiclient
 *    calling back to the guirequestor
 */

class DoDeviceRequestThread extends Thread 
{
    DeviceRequest request;
    GuiRequestor requestor;
        
    /**
     * Constructor for DoDeviceRequestThread
     *   thread start
     *  @param requestor - the guirequestor from the parent
     *  @param request - parent device request data
     */

    DoDeviceRequestThread (GuiRequestor requestor, DeviceRequest request) 
	{
        this.request = request;
        this.requestor = requestor;
        // The thread starts inside the constructor, so the request may run before the caller's
        // next statement.
        start();
    }
    
    /**
     * Launches GUI Request - A Transaction (using the device request constructor)
     *   within a thread from its parent 
     */
    public void run() {
        // Runs off the event thread, so requestor callbacks arrive on this worker thread.
        GuiClient.doRequest(requestor, request);
    }

}
