package com.ibm.tpc.sso;

import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCMessage;

public class SingleSignOnException extends TPCException
{
    private static final long serialVersionUID = -6224468160938853121L;

    /**
     * <p>
     * Authentication Failed. Internal error code is <b>={@value}</b>.
     * 
     * <p>
     * The authentication (i.e. login) failed.
     * Informs the caller that the Single Sign On LoginModule was not able to
     * authenticate the user or the token.
     */
    public static short SSO_AUTH_FAILED            = 1;

    /**
     * <p>
     * LTPA Token Expired. Internal error code is <b>={@value}</b>.
     * <p>
     * The LTPA Token expired before being used because this token is valid only
     * for a certain duration.
     */
    public static short SSO_TOKEN_EXPIRED           = 2;

    /**
     * <p>
     * LTPA Token is invalid. Internal error code is <b>={@value}</b>.
     * <p>
     * The LTPA Token is invalid.
     */
    public static short SSO_TOKEN_INVALID           = 3;

    /**
     * <p>
     * The SSO LoginModule could not authenticate the user because it couldn't
     * connect to the LDAP server. Internal error code is <b>={@value}</b>.
     */
    public static short SSO_LDAP_CONNECTION_FAILED  = 4;

    /**
     * <p>
     * SSO configuration failure - web ports not configured. Internal error code
     * is <b>={@value}</b>.
     */
    public static short SSO_WEB_CONNECTION_FAILED   = 5;

    /**
     * Unknown Error. Internal error code is <b>={@value}</b>.
     * <p>
     * An unknown error occurred that caused the operation to fail.
     */
    public static short SSO_UNKNOWN_ERROR           = 99;

    /**
     * Internal error code. <br> 
     * See individual error code descriptions on {@link #SSO_AUTH_FAILED}, {@link #SSO_TOKEN_EXPIRED}, 
     * {@link #SSO_TOKEN_INVALID}, {@link #SSO_LDAP_CONNECTION_FAILED}, {@link #SSO_WEB_CONNECTION_FAILED}, 
     * {@link #SSO_UNKNOWN_ERROR}   
     */
    int errorCode;

    /**
     * Constructor
     * 
     * @param tpcMessage the tpc message about the exception
     * @param errorCode error code id
     * @see {@link #errorCode}
     */
    public SingleSignOnException( TPCMessage tpcMessage, int errorCode ){

        // The TPCMessage carries the user-visible text; errorCode is only for programmatic
        // handling.
        super(tpcMessage);
        this.errorCode = errorCode;
    }

    /**
     * Getter for the error code of this exception
     * 
     * @return error code
     * @see {@link #SSO_AUTH_FAILED}, {@link #SSO_TOKEN_EXPIRED},
     * {@link #SSO_TOKEN_INVALID},  {@link #SSO_LDAP_CONNECTION_FAILED},
     * {@link #SSO_WEB_CONNECTION_FAILED}, {@link #SSO_UNKNOWN_ERROR} 
     */
    public int getErrorCode() {
        return errorCode;
    }
}
