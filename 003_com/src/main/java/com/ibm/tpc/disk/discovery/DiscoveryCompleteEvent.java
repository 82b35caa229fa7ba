package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

/**
 * This class provides an event that is thrown upon the completion of a discovery request.
 */
public class DiscoveryCompleteEvent extends TPCEvent
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp" + "\n" +
		"5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92" + "\n" +
		"(C)Copyright Example Corp. 2000, 2014 All Rights Reserved." + "\n" +
		"US Government Users Restricted Rights - Use, duplication " + "\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// ---- The CIMOMs that were discovered.
	private String[] cCimomUrls = null;


	// ---- Constructor
	public DiscoveryCompleteEvent(CIMOM[] pCIMOMs)
	{
		eventName = "TPC_DISCOVERY_COMPLETE";
		// The array has one slot per input element. A null array throws, and a null element throws
		// when its address is read.
		cCimomUrls = new String[pCIMOMs.length];

		for (int bIndex = 0; bIndex < pCIMOMs.length; ++bIndex)
		{
			cCimomUrls[bIndex] = pCIMOMs[bIndex].getServiceUrl();
		}
	}

	/**
	 * For NAPI sources, each slot holds the NAPI IP address rather than a service URL.
	 */
	public DiscoveryCompleteEvent(NAPI napis[])
	{
		eventName = "TPC_DISCOVERY_COMPLETE";
		cCimomUrls = new String[napis.length];

		for (int bIndex = 0; bIndex < napis.length; ++bIndex)
		{
			cCimomUrls[bIndex] = napis[bIndex].getNapiIP();
		}		
	}


	// ---- Method to get the name of the event.
	@Override
	public String getEventName()
	{
		return eventName;
	}


	// ---- Method to get the CIMOM URLs which were discovered.
	public String[] getCimomUrls()
	{
		// This returns the internal array itself, so a change made by the caller shows up in this
		// event.
		return cCimomUrls;
	}


	// ---- Method to get a String representation of the event.
	@Override
	public String toString()
	{
		return eventName + "(" + timeStamp + ")" + " for CIMOMs " + DiskMessageHelper.toMsgString(cCimomUrls);
	}
}
