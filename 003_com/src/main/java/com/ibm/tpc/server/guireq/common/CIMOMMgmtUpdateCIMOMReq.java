package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.CIMOM;

import java.io.Serializable;

/**
 *
 * Encapsulates the CIMOM that must be modified.
 */
public class CIMOMMgmtUpdateCIMOMReq implements Serializable {

	/**
	 * Keeps the serialized form stable between client and server; changing the fields needs a new
	 * value.
	 */
	static final long serialVersionUID = 8761354479635838849L;
	
    private CIMOM cimom;
    private boolean testBeforeUpdate;

    /**
     * Constructor
     */
    public CIMOMMgmtUpdateCIMOMReq(CIMOM cimom, boolean testBeforeUpdate) {
        this.cimom = cimom;
        this.testBeforeUpdate = testBeforeUpdate;
    }

    /**
     * Gets the CIMOM
     */
    public CIMOM getCimom() {
        return cimom;
    }

    /**
     * Gets whether a test should be performed before updating the CIMOM.
     */
    public boolean testBeforeUpdate() {
        return testBeforeUpdate;
    }    
}
