package com.ibm.tpc.gui.common.model;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;

/**
 * This class sends GUI, job and device requests
 * through the GuiClient.
 */
public class DataAccessor {
    /**
     * Issue a GUI-type request.
     * @param requestor The {@link GuiRequestor GuiRequestor} object that will receive the response.
     * @param requestSubType The type of gui request being made.
     * @param requestData The extra data needed to process the request.
     */
    public static void sendGuiRequest(GuiRequestor requestor, short requestSubType, 
                                      GUIRequestData requestData) {
    
        // Type code 5 selects the GUI service by its index in RequestCode.serviceNames, so the
        // type code and the service name always agree.
        com.syrerio.itsrm.request.Request msg = 
            new com.syrerio.itsrm.request.Request();
            
        msg.typeCode = RequestCode.STORM_GUI;
        msg.serviceName = RequestCode.serviceNames[msg.typeCode];
        msg.subType = requestSubType;
        msg.requestData = requestData;
        // The flags value 4 goes out with every GUI-type request.
        msg.flags = Request.MUST_COMPLETE;
        
        GuiClient.doRequest(requestor, msg);
        
    }

    /**
     * Send a request to initiate a job.
     * @param requestor The {@link GuiRequestor GuiRequestor} object that will receive the response.
     * @param requestSubType The type of gui request being made.
     * @param managerType The manager type the request is for.
     * @param requestData The extra data needed to process the request.
     */
    public static void sendJobRequest(GuiRequestor requestor, short requestSubType, short managerType, 
                                      GUIRequestData requestData) {

        // Job and device requests differ only in the first constructor argument, 3 for jobs and 5
        // for devices.
        com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest msg = 
            new com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest(
                 (short) 3, requestSubType, managerType);
    
        msg.requestData = requestData;
        
        // The response is delivered to the requestor passed in, not returned from this method.
        GuiClient.doRequest(requestor, msg);
        
    }    

    /**
     * Send a request to do something on a device.
     * @param requestor The {@link GuiRequestor GuiRequestor} object that will receive the response.
     * @param requestSubType The type of gui request being made.
     * @param managerType The manager type the request is for.
     * @param requestData The extra data needed to process the request.
     */
    public static void sendDeviceRequest(GuiRequestor requestor, short requestSubType, short managerType, 
                                         GUIRequestData requestData) {

        com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest msg = 
            new com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest(
                 (short) 5, requestSubType, managerType);
    
        msg.requestData = requestData;
        GuiClient.doRequest(requestor, msg);
        
    }    
}
