package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.Metadata;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Collects SRG related data.
 */
public class SRGDataCollector
{

	/**
	 * Collected SRG data
	 */
	private HashMap hmGraphModelSRGs;

	/**
	 * @return set of collected SRGs
	 */
	public HashMap getGraphModelSRGs()
	{
		// Returns null until a synchronous collection succeeds. It is also null again after a
		// failed one.
		return hmGraphModelSRGs;
	}

	/**
	 * Saves collected SRGs 
	 * 
	 * @param gm
	 */
	public void setGraphModel(HashMap gm) {
		hmGraphModelSRGs = gm;
	}

	/**
	 * Request for SRGs of the Planner selection model. Blocking call.
	 */
	public boolean collectSRGDataSynchronously(HashSet selection, GraphModel graphModelL0, GraphModel pinList) {
			
		//request with selection, model and pin list
		Metadata requestObject = new Metadata();
		requestObject.selectionInput = selection;
		requestObject.selectionInputModel = graphModelL0;
		requestObject.selectionInputModelPinList = pinList;
		// Type 8 and request code 129 select the SRG query on the server side; both must match
		// what the server handles.
		requestObject.type = 8;
		Request request = GuiRequest.newRequest((short) 129,
				requestObject);
		request.flags = Request.MUST_COMPLETE;
		// Cleared before the call, so a failed request does not leave stale SRGs from an earlier
		// run.
		hmGraphModelSRGs = null;
		
		//wait for response		
		Response response = GuiClient.doSynchronousRequest(request);		
		
		// Only a status below 4 with a Metadata payload counts as success. Anything else returns
		// false and leaves the map null.
		if (response.status < 4
				&& response.responseData instanceof Metadata) 
		{
			Metadata metadata = (Metadata) response.responseData;
			setGraphModel(metadata.gModelSRGs);
			return true;
		}
		return false;
	}

	/**
	 * Sets collector input-data.
	 */
	public SRGDataCollector(HashSet selection, GraphModel graphModelL0, GraphModel pinList)
	{		
		// These fields are stored but unused by the collection call, which takes its inputs as
		// parameters instead.
		mCurrentSelection = selection;
		mGraphModel = graphModelL0;
		mGraphModelPinList = pinList;		
	}	

	// INSTANCE DATA *********************************************************

	/**
	 * Current selection data
	 */
	private HashSet mCurrentSelection;

	/**
	 * Pinned and landscape selection L0 data
	 */
	private GraphModel mGraphModel;

	/**
	 * Current pin list in landscape
	 */
	private GraphModel mGraphModelPinList;
}
