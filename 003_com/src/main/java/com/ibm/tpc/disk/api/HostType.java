/*
 * Serializable holder of a host type's key, element name, client type codes and their
 * descriptions.
 */
package com.ibm.tpc.disk.api;

import java.io.Serializable;

public class HostType implements Serializable {
    static final long serialVersionUID = -9109213714598607733L;
    
    private String cPK = null;
    private String cElementName = null;
    private int[] cClientTypes = null;
    private String[] cClientDescriptions = null;
    
    /**
     * The arrays are stored as the same references the caller passed, and client descriptions stay
     * null until setClientDescriptions is called.
     */
    public HostType(String pPK, String pElementName, int[] pClientTypes)
    {
        cPK = pPK;
        cElementName = pElementName;
        cClientTypes = pClientTypes;
    }
    
    /**
     * Leaves every field null, for filling through the setters.
     */
    public HostType()
    {
        
    }
    public int[] getClientTypes() {
        return cClientTypes;
    }
    public String getElementName() {
        return cElementName;
    }
    public void setClientTypes(int[] clientTypes) {
        cClientTypes = clientTypes;
    }
    public void setElementName(String elementName) {
        cElementName = elementName;
    }

	public String[] getClientDescriptions() {
		return cClientDescriptions;
	}

	public void setClientDescriptions(String[] pClientDescriptions) {
		cClientDescriptions = pClientDescriptions;
	}
}
