package com.ibm.tpc.disk.monitor.napi.xiv;

import java.util.HashMap;

/**
 * This class represents an XIV output file event.
 */
public class XIVOutputFileEvent {

    // This is the events output file that needs to be processed.
    String eventsFile;
    //This is the meta data information tied into the event.
    HashMap<String,Object> metaInfo = null; 

    public XIVOutputFileEvent(String filename,HashMap<String,Object> mi) {
    	eventsFile = filename;
    	metaInfo = mi;
    }

    public String getFilename() {
        return eventsFile;
    }

    public void setErrID(String fileName){
    	this.eventsFile=fileName;
    }
    
}
