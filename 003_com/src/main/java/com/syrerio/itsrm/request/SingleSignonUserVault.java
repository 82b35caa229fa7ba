/*
 * Adds to UserVault a token string that only this package can set and read.
 */
package com.syrerio.itsrm.request;

public class SingleSignonUserVault extends UserVault {
    /**
     * Null until setLtpaToken is called, so getLtpaToken may return null.
     */
    private String ltpaToken = null;    
    void setLtpaToken (String ltpaToken)
    {
        this.ltpaToken = ltpaToken;
    }
    
    String getLtpaToken ()
    {
        return ltpaToken;
    }

}
