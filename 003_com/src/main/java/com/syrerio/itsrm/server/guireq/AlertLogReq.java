package com.syrerio.itsrm.server.guireq;

import java.io.Serializable;

/**
  * This class represents a range of 
  * alert log entries of interest to a requester.
  * 
  */

public class AlertLogReq  implements Serializable {
	/**
	 * Request parameters for a page of alert log entries; pageDirection uses the PAGED_RESULTS
	 * constants.
	 */
	static final long serialVersionUID = -6333094931391774612L;

	// constants for displayActive
	public static final byte USER_DIRECTED = 1;
	public static final byte ALL_ACTIVE = 2;

	// constants for productCode
	public static final short ALL_PRODUCTS = -1;
	public static final short PRODUCT_UNSPECIFIED = -2;
	
	// constants for pageDirection
	public static final int PAGED_RESULTS_UP = 1;
	public static final int PAGED_RESULTS_RESET = 0;
	public static final int PAGED_RESULTS_DOWN = -1;
	
	// constants for perform actions on all paged results
	public static final int DELETE_ALL_PAGED_RESULT = 100;  // delete all alerts in paged results
	public static final int CLEAR_ALL_PAGED_RESULT = 101;   // clear all alerts in paged results

	// instance variables
	public byte displayActive;
	public short productCode;
	public short objectType;
	public int objectID;
	public int alertID;
    public byte subProductCode;
	public int maxResults;
	/**
	 * Together with pageDirection, this gives the alert time boundary from which the next page up
	 * or down is read.
	 */
	public long lastAlertTimeLimit;  // used for paging forward and backward
	public int pageDirection;	     // used for paging forward and backward
}
