package com.ibm.tpc.disk.monitor.napi;

import com.ibm.tpc.disk.monitor.napi.ds.DSDCEventHandler;
import com.ibm.tpc.disk.monitor.napi.svc.SVCEventHandler;
import com.ibm.tpc.disk.monitor.napi.xiv.XIVEventHandlerFactory;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIDCEvent;

/**
 * Picks a NAPI event handler from the DEVICE_TYPE value in the data collector file details.
 */
public class DataCollectorEventHandler {

    /**
     * Returns the NAPI event handler for the device type attribute of the event. 
     * 
     * @param event
     * @return the handler, or null for an unsupported device type
     */
    public static NAPIEventHandler getHandler(NAPIDCEvent event) {

        // A missing DEVICE_TYPE defaults to "0" and ends in the null default branch. A non-numeric
        // value makes Short.valueOf throw NumberFormatException.
        short subsystemType = Short.valueOf(event.getDcFileDetails().getOrDefault(
                "DEVICE_TYPE", Short.toString((short) 0)));
        
        switch (subsystemType) {
            case 4:
            case 13:
                return new SVCEventHandler();
            case 7:
                // Type 7 is delegated to a factory that chooses the handler from the event itself.
                return XIVEventHandlerFactory.getHandler(event);
            case 3:
                return new DSDCEventHandler();
            default:
                return null;
        }
    }

}
