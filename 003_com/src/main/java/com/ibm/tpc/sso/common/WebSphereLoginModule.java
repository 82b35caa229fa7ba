package com.ibm.tpc.sso.common;

import com.ibm.misc.BASE64Decoder;
import com.ibm.misc.BASE64Encoder;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.service.LtpaTokenCallbackHandler;
import com.ibm.tpc.sso.service.UserPasswordCallbackHandler;
import com.ibm.tpc.sso.util.ArgsChecker;
import com.ibm.tpc.sso.util.ProxyUtil;
import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

/**
 * Implements TPCSSO on WebSphere's JAAS stack. Every failure leaves the class as a
 * SingleSignOnException, except a missing WebSphere runtime, which surfaces as
 * UnsupportedOperationException.
 */
public class WebSphereLoginModule implements TPCSSO {
    /**
     * the LTPA login module name
     */
    static final String LTPA_LOGIN_MODULE = "system.DEFAULT";

    static final String[] NO_INSERTS = new String[] {};

    static final String CONNECT_EXCEPTION = "ConnectException";

    static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();

    /** Class name */
    static final String className = WebSphereLoginModule.class.getName();

    @Override
    public LtpaCredential authenticate( Map<String, ?> params ) throws SingleSignOnException {
        String methodName = "authenticate";
        traceLogger.entry( className, "authenticate" );

        // Runs before the argument check, so outside WAS the caller gets
        // UnsupportedOperationException even when params is null.
        checkWAS();

        ArgsChecker.checkNull( params, "params" );

        LtpaCredential ltpaCredential = null;
        if ( hasLtpaToken( params ) )
            ltpaCredential = authenticate( (String) params.get( "ltpaToken" ) );
        else
            ltpaCredential = authenticate( (String) params.get( "user" ), (String) params
                    .get( "password" ) );

        traceLogger.exit( className, "authenticate" );
        return ltpaCredential;
    }

    /**
     * Determines if the specified params contains an LTPA token.
     * 
     * @param params
     *            the authentication parameters
     * @return <code>true</code> if a non-empty LTPA token is present
     */
    static boolean hasLtpaToken( Map<String, ?> params ) {
        String token = null;
        // A key that is present with a null or empty value counts as no token, so such a request
        // takes the user/password path.
        if ( params.containsKey( "ltpaToken" ) )
            token = (String) params.get( "ltpaToken" );

        return token != null && token.length() > 0;
    }

    /**
     * Determines if the specified params contains a user.
     * 
     * @param params
     *            the authentication parameters
     * @return <code>true</code> if a non-empty user is present
     */
    static boolean hasUser( Map<String, ?> params ) {
        String user = null;
        if ( params.containsKey( "user" ) )
            user = (String) params.get( "user" );

        return user != null && user.length() > 0;
    }

    /**
     * Populates {@link LtpaCredential} by using {@link javax.security.auth.callback.CallbackHandler} to authenticate
     * to LTPA login module.
     * 
     * @param user
     *            the user
     * @param password
     *            the password
     * @return the {@link LtpaCredential} object after the authentication success
     * @throws SingleSignOnException
     *             if fails to authenticate
     */
    private LtpaCredential authenticate( String user, String password ) throws SingleSignOnException {
        String methodName = "authenticate";
        traceLogger.entry( className, methodName, "user=" + user );
        ArgsChecker.checkString( user, "user" );
        ArgsChecker.checkString( password, "password" );

        // Only on Liberty is the user ID stripped of its Windows domain prefix and lower-cased
        // before login. Example: "DOM\\Alice" becomes "alice".
        if ( SsoEnvUtil.isLibertyProfile() ) {
            user = getUserNameWithoutPrefix( user );
            traceLogger.trace( className, methodName, "getUserNameWithoutPrefix(user=" + user + ")" ); //$NON-NLS-1$ //$NON-NLS-2$

            // Convert the user ID to lower case.
            user = user.toLowerCase();
            traceLogger.trace( className, methodName, "toLowerCase(user=" + user + ")" ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        LtpaCredential ltpaCredential = null;

        try {
            CallbackHandler handler = new UserPasswordCallbackHandler( user, password );
            Subject subject = doLogin( handler );
            ltpaCredential = getLtpaCredential( subject );
        } catch ( LoginException le ) {
            // processLoginException always throws, so after a failed login this method never
            // returns the null ltpaCredential.
            processLoginException( le, "authenticate(user, password)", //$NON-NLS-1$
                    "Authentication to ltpa login module failed", //$NON-NLS-1$
                    false );
        }

        traceLogger.exit( className, "authenticate" );
        return ltpaCredential;
    }

    /**
     * Populates {@link LtpaCredential} by using {@link javax.security.auth.callback.CallbackHandler} to authenticate
     * to LTPA login module.
     * 
     * @param ltpaToken
     *            the LTPA token
     * @return the {@link LtpaCredential} after the authentication success
     * @throws SingleSignOnException
     *             if fails to authenticate
     */
    private LtpaCredential authenticate( String ltpaToken ) throws SingleSignOnException {
        String methodName = "authenticate";
        traceLogger.entry( className, methodName );
        ArgsChecker.checkString( ltpaToken, "ltpaToken" );

        LtpaCredential ltpaCredential = null;

        try {
            // The incoming token is Base64 text. It is decoded to raw bytes before it goes to the
            // callback handler.
            CallbackHandler handler = new LtpaTokenCallbackHandler( decode( ltpaToken ) );
            Subject subject = doLogin( handler );
            ltpaCredential = getLtpaCredential( subject );

            // get the ltpa token generated from WAS rather than the token passed as parameter
            ltpaCredential.setLtpaToken2( encode( getLtpaToken( subject ) ) );
        } catch ( LoginException le ) {
            processLoginException( le, "authenticate(ltpaToken)", //$NON-NLS-1$
                    "Authentication to ltpa login module failed", true ); //$NON-NLS-1$
        }

        traceLogger.exit( className, methodName );
        return ltpaCredential;
    }

    /**
     * Determines if the group is valid in the user registry
     * 
     * @param groupName
     *            the name of the group
     * @return <code>true</code> if the group is valid.
     * @exception SingleSignOnException
     */
    public static boolean isValidGroup( String groupName ) throws SingleSignOnException {
        ArgsChecker.checkString( groupName, "groupName" );
        try {
            WebSphereIntrospector.IUserRegistry userRegistry = WebSphereIntrospector.getUserRegistryProxy();
            return userRegistry.isValidGroup( groupName );
        } catch ( Exception e ) {
            // processOtherException always throws, so the return false below is never reached.
            processOtherException( e, "isValidGroup", "", //$NON-NLS-1$ //$NON-NLS-2$
                    "", NO_INSERTS );//$NON-NLS-1$
            return false;
        }
    }

    /**
     * Executes {@link LoginContext#login()} to authenticate using set of LoginModule(s).
     * 
     * @param handler
     *            the callback handler supplying the credentials
     * @return the {@link Subject} populated by LoginModule(s) after successful authentication.
     * @throws LoginException
     */
    protected Subject doLogin( CallbackHandler handler ) throws LoginException {
        String methodName = "doLogin";
        traceLogger.entry( className, methodName );

        // The login configuration entry named by LTPA_LOGIN_MODULE must exist in the JAAS
        // configuration; if it does not, the LoginContext constructor throws LoginException.
        LoginContext lc = new LoginContext( LTPA_LOGIN_MODULE, handler );

        lc.login();

        Subject subject = lc.getSubject();
        assert subject != null;

        traceLogger.exit( className, methodName );
        return subject;
    }

    /**
     * Gets the {@link LtpaCredential} from the {@link Subject}.
     * 
     * @param subject
     *            the authenticated subject
     * @return the {@link LtpaCredential} object
     * @throws SingleSignOnException
     */
    public static LtpaCredential getLtpaCredential( Subject subject ) throws SingleSignOnException {
        LtpaCredential ltpaCredential = new LtpaCredential();
        WebSphereIntrospector.IWsCredential wsCredential = getWSCredential( subject );
        String OPEN_ID_REALM = "OpenIDDefaultRealm"; //$NON-NLS-1$

        if ( wsCredential != null ) {
            try {
                ltpaCredential.setRealm( wsCredential.getRealmName() );
                ltpaCredential.setPrincipal( WebSphereIntrospector.stripRealm( wsCredential.getSecurityName() ) );
                // The host name is not copied on Liberty.
                if ( !SsoEnvUtil.isLibertyProfile() ) {
                    ltpaCredential.setHostName( wsCredential.getHostName() );
                }
                ltpaCredential.setForwardable( wsCredential.isForwardable() );

                Calendar calendar = Calendar.getInstance();
                // The expiration is taken as epoch milliseconds.
                calendar.setTimeInMillis( wsCredential.getExpiration() );
                ltpaCredential.setExpiration( calendar );

                // Group lookup is skipped for the OpenID default realm. This line throws, and the
                // error becomes HWNAU0014E, if the realm name is null.
                if ( !ltpaCredential.getRealm().equals( OPEN_ID_REALM ) ) {
                    ltpaCredential.setGroups( WebSphereIntrospector.getGroups( wsCredential.getSecurityName() ) );
                }

                ltpaCredential.setLtpaToken2( encode( getSsoToken( subject ) ) );
            } catch ( Exception ce ) {
                processOtherException( ce, "getLtpaCredential", //$NON-NLS-1$
                        "Error populating LtpaCredential object", //$NON-NLS-1$
                        "HWNAU0014E", NO_INSERTS ); //$NON-NLS-1$
            }
        }
        return ltpaCredential;
    }

    /**
     * Gets the LTPA token from the WebSphere credential of the subject.
     * 
     * @param subject
     *            the {@link Subject} object
     * @return the LTPA token
     * @throws SingleSignOnException
     */
    static byte[] getLtpaToken( Subject subject ) throws SingleSignOnException {
        byte[] ltpaToken = null;
        try {
            WebSphereIntrospector.IWsCredential publicCredential = getWSCredential( subject );
            // If the subject has no WebSphere credential, publicCredential is null. The resulting
            // NullPointerException is reported as HWNAU0011E.
            ltpaToken = publicCredential.getCredentialToken();
        } catch ( Exception e ) {
            processOtherException( e, "getLtpaToken", //$NON-NLS-1$
                    "Error getting ltpa token", "HWNAU0011E", NO_INSERTS ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return ltpaToken;
    }

    static WebSphereIntrospector.IWsCredential getWSCredential( Subject subject ) throws SingleSignOnException {

        Set<?> wsCredentials = subject.getPublicCredentials( WebSphereIntrospector.instance().wsCredentialClass );
        WebSphereIntrospector.IWsCredential proxy = null;
        if ( wsCredentials != null && wsCredentials.size() > 0 ) {
            // Only the first WebSphere credential in the set is used. Set iteration order decides
            // which one that is when there are several.
            proxy = WebSphereIntrospector.getWsCredentialProxy( wsCredentials.iterator().next() );
        }

        return proxy;
    }

    /**
     * @param subject
     *            {@link Subject} object
     * @return the SSO token bytes, or <code>null</code> if the subject has none
     * @throws SingleSignOnException
     * 
     */
    public static byte[] getSsoToken( Subject subject ) throws SingleSignOnException {
        byte[] tokenBytes = null;

        try {
            Set ltpaTokenSet = subject.getPrivateCredentials( WebSphereIntrospector.instance().ssoTokenClass );
            if ( ltpaTokenSet != null && ltpaTokenSet.size() > 0 ) {
                // As with the public credential, only the first SSO token found is used.
                WebSphereIntrospector.ISsoToken ssoTokenProxy = WebSphereIntrospector.getSsoTokenProxy( ltpaTokenSet.iterator().next() );
                tokenBytes = ssoTokenProxy.getBytes();
            }
        } catch ( Exception e ) {
            processOtherException( e, "getSsoToken", //$NON-NLS-1$
                    "Error getting sso token", "HWNAU0010E", NO_INSERTS ); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return tokenBytes;
    }

    /**
     * @param ltpaToken
     *            the encoded token string
     * @return decoded token in bytes
     * @throws SingleSignOnException
     */
    static byte[] decode( String ltpaToken ) throws SingleSignOnException {
        byte[] decodedToken = null;
        try {
            BASE64Decoder decoder = new BASE64Decoder();
            decodedToken = decoder.decodeBuffer( ltpaToken );
        } catch ( Exception e ) {
            processOtherException( e, "decode", //$NON-NLS-1$
                    "Error decoding token", "HWNAU0012E", NO_INSERTS ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return decodedToken;
    }

    /**
     * @param token
     *            the token bytes
     * @return encoded token as a string
     * @throws SingleSignOnException
     */
    public static String encode( byte[] token ) throws SingleSignOnException {
        String encodedToken = null;
        try {
            BASE64Encoder encoder = new BASE64Encoder();
            encodedToken = encoder.encode( token );
            // Remove the line breaks
            encodedToken = encodedToken.replaceAll( "\r\n", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        } catch ( Exception e ) {
            processOtherException( e, "encode", //$NON-NLS-1$
                    "Error encoding token", "HWNAU0013E", NO_INSERTS ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return encodedToken;
    }

    /**
     * Processes the {@link LoginException} thrown during authentication
     * 
     * @param le
     *            the {@link LoginException} object
     * @param methodName
     *            the method name
     * @param errorMsg
     *            the error message
     * @param isToken
     *            determines if the exception thrown are from ltpa token authentication or user/pwd authentication
     * @throws SingleSignOnException
     */
    static void processLoginException( LoginException le, Object methodName, Object errorMsg, boolean isToken )
            throws SingleSignOnException {
        String name = "processLoginException";
        traceLogger.entry( className, name );
        traceLogger.trace( className, name, le );

        final int ERROR_MSG = 0;

        String msgId = "HWNAU0015E";
        String[] inserts = NO_INSERTS;
        short errorCode = SingleSignOnException.SSO_UNKNOWN_ERROR;

        // Exceptions that are not WebSphere login failures all map to HWNAU0015E with
        // SSO_UNKNOWN_ERROR. The isToken flag only matters inside this branch.
        boolean isWSLoginFailedException = WebSphereIntrospector.instance().wsLoginFailedExceptionClass
                .isAssignableFrom( le.getClass() );

        if ( isWSLoginFailedException ) {
            WebSphereIntrospector.IWSLoginFailedException proxy = WebSphereIntrospector.getWSLoginFailedExceptionProxy( le );
            ArrayList exceptions = proxy.getExceptions();

            boolean isTokenExpired = ProxyUtil.isClassExists( exceptions,
                    WebSphereIntrospector.instance().tokenExpiredExceptionClass );

            boolean isConnectException = false;
            // The connection error is expected three causes deep in the chain. The null checks
            // keep shorter chains from throwing.
            if ( le.getCause() != null && le.getCause().getCause() != null
                    && le.getCause().getCause().getCause() != null ) {
                isConnectException = le.getCause().getCause().getCause().getLocalizedMessage().indexOf( CONNECT_EXCEPTION ) != -1;
            }
            if ( isConnectException ) {
                // The insert is the text between the first and second colon of the message. If
                // there is no second token, inserts[0] stays null.
                StringTokenizer st = new StringTokenizer( le.getCause().getCause().getCause().getLocalizedMessage(), ":" );
                inserts = new String[1];
                if ( st.hasMoreTokens() ) {
                    st.nextToken();
                    if ( st.hasMoreTokens() ) {
                        inserts[ERROR_MSG] = st.nextToken();
                    }
                }
                msgId = "HWNAU0002E";
                errorCode = SingleSignOnException.SSO_LDAP_CONNECTION_FAILED;
            } else if ( isTokenExpired ) {
                msgId = "HWNAU0004E";
                errorCode = SingleSignOnException.SSO_TOKEN_EXPIRED;
            } else if ( isToken ) {
                msgId = "HWNAU0003E";
                errorCode = SingleSignOnException.SSO_TOKEN_INVALID;
            } else {
                msgId = "HWNAU0007E";
                errorCode = SingleSignOnException.SSO_AUTH_FAILED;
            }
        }

        traceLogger.exit( className, name );
        throw new SingleSignOnException( new TPCMessage( msgId, inserts ), errorCode );
    }

    /**
     * Processes all other exceptions thrown during authentication.
     * 
     * @param le
     *            the {@link Exception} object
     * @param methodName
     *            the method name
     * @param errorMsg
     *            the error message
     * @param msgId
     *            the NLS resource key
     * @throws SingleSignOnException
     */
    static void processOtherException( Exception le, Object methodName, Object errorMsg, String msgId, String[] inserts )
            throws SingleSignOnException {
        String name = "processOtherException";
        traceLogger.entry( className, name );
        traceLogger.trace( className, name, le );

        SingleSignOnException ssoException = null;

        // An existing SingleSignOnException is rethrown as is, so its message and code are kept
        // and msgId is ignored.
        if ( le instanceof SingleSignOnException ) {
            ssoException = (SingleSignOnException) le;
        } else {
            ssoException = new SingleSignOnException( new TPCMessage( msgId, inserts ),
                    SingleSignOnException.SSO_UNKNOWN_ERROR );
        }

        traceLogger.exit( className, name );
        throw ssoException;
    }

    /**
     * Determines if the program is running in WAS.
     */
    public static void checkWAS() {
        try {
            // The introspector is taken as the sign of running in WAS; any failure to obtain it
            // means "not in WAS".
            WebSphereIntrospector.instance();
        } catch ( Exception e ) {
            throw new UnsupportedOperationException( "This can be invoked only when it is running in WAS.", e );
        }
    }

    /**
     * On Windows, removes the prefix up to and including the first backslash from the user name.
     * 
     * @param userName
     *            the input user name
     * @return the user name without prefix
     */
    public static String getUserNameWithoutPrefix( String userName ) {
        String methodName = "getUserNameWithoutPrefix";
        traceLogger.entry( className, methodName, "userName=" + userName );

        String userNameWithoutPrefix = userName;
        String OS = System.getProperty( "os.name" );
        // Only on Windows is everything up to and including the first backslash dropped. Example:
        // "A\\B\\c" becomes "B\\c".
        if ( OS != null && OS.startsWith( "Win" ) ) {
            // If the userName includes a backslash, the prefix is removed
            // before calling the login API.
            int BACKSLASH_INDEX = userName.indexOf( "\\" );
            if ( BACKSLASH_INDEX > -1 ) {
                traceLogger.trace( className, methodName, "The userName=" + userName
                        + " contains backslash, so the prefix will be removed." );

                userNameWithoutPrefix = userName.substring( BACKSLASH_INDEX + 1 );

            }
        }

        traceLogger.trace( className, methodName, "userNameWithoutPrefix=" + userNameWithoutPrefix );

        traceLogger.exit( className, methodName );
        return userNameWithoutPrefix;
    }
}
