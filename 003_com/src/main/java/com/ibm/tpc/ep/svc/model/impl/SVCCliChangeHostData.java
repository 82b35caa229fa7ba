package com.ibm.tpc.ep.svc.model.impl;

import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.ep.common.NapiUtilities;
import com.ibm.tpc.ep.common.model.INapiData;

public class SVCCliChangeHostData implements INapiData {

    private String host = null; 
    private String chapSecret = null;
    
    @Override
    public void validatePreExecution(ExternalProcessConstants.NapiOperation op) {
        if (op == null) {
            throw new NullPointerException("op is null");
        }
        
        if (op != ExternalProcessConstants.NapiOperation.CHANGE_HOST) {
            throw new IllegalArgumentException("Unexpected op: " + op);
        }
        
        NapiUtilities.assertMandatoryParameter(this.host, "host");
    }

    /**
     * Getter definition
     * 
     * @return String containing the host
     */
    public String getHost() {
        return this.host;
    }
    
    /**
     * Setter definition
     * 
     * @param hname String containing the host
     */
    public void setHost(String hname) {
        this.host = hname;
    }
    
    public String getCHAPSecret() {
        return this.chapSecret;
    }
    
    /**
     * Stored as given with no check, so null or any text is accepted here.
     */
    public void setCHAPSecret(String secret) {
        this.chapSecret = secret;
    }

}
