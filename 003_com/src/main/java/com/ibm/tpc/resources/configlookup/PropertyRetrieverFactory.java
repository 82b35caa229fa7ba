/*
 * Picks a retriever implementation by device type code: 11 gives ElasticPropertyRetriever, four
 * other codes give other retrievers, and any other code returns null.
 */
package com.ibm.tpc.resources.configlookup;

import com.ibm.srm.utils.api.constants.ComponentConstants;

public class PropertyRetrieverFactory implements ComponentConstants {
	public PropertyRetriever getPropertyRetriever(short devtype) {
		switch (devtype) {
		
		case 3:
			return new DSPropertyRetriever();
		case 4:
			return new SVCPropertyRetriever();
		case 7:
			return new XIVPropertyRetriever();
		case 11:
			return new ElasticPropertyRetriever();
		case 13:
			return new FlashPropertyRetriever();
		default:
			break;
		}
		
		return null;
	}
}
