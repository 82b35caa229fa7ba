/*
 * Asks the server for the full graph model of a candidate group with one synchronous GUI request,
 * and returns null whenever the reply cannot be used.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.Metadata;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

/**
 * Set of utility to handle planner specific/server connection.
 */
public class PlannerGUIUtils {

    /**
     * Get graph model for candidate srg
     */
    static public GraphModel getGraphModelForCandidateSRG(Group candidateSRG) {
        Metadata metadata = new Metadata();
        metadata.candidateSRG = candidateSRG;
        metadata.type = 16;
        
        Request request = GuiRequest.newRequest((short) 129, metadata);
        request.flags = Request.MUST_COMPLETE;
                
        Response response = GuiClient.doSynchronousRequest(request);

        // The reply counts only when its status is below 4 and its payload is a Metadata; any
        // other status or payload type gives null, not an exception.
        if (response.status < 4 && (response.responseData instanceof Metadata)) {
            metadata = (Metadata) response.responseData;
            return metadata.fullGraphModel;
        }
        else return null;
    }
    
}
