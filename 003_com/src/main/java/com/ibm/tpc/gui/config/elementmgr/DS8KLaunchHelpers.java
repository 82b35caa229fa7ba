/*
 * Launches the DS8000 element manager console from the GUI. It first gets a login token from the
 * device's TokenManager servlet, then builds a Console URL that carries that token.
 * rewriteUrlWithDS8K drives the flow. It learns the device version, from the details or through
 * getVersion, and checks with supportsLTPA whether LTPA sign-on is possible. It then has
 * getRemoteToken fetch a reply using either the GUI's own LTPA token or a configured user id and
 * password. A reply found in the static ds8kErrMsg table is a failure code, and its message key
 * sits in ds8kErrMap at the same index; any other reply is treated as a usable token.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.dmc.trustmanager.OpenTrustManager;
import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.lic.launcher.LICDS8KCredentialFailureException;
import com.ibm.tpc.lic.launcher.LICTokenExpiredException;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiReconnect;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TokenVault;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URLStreamHandler;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Hashtable;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.swing.JOptionPane;

/**
 * Holds only static members; the two lookup tables below are filled once when the class loads and
 * are only read after that.
 */
public class DS8KLaunchHelpers {

     // the following are DS8K element manager specific constants
    private static final String     ELEMENT_MANAGER_ROOT_CONTEXT = "/DS8000";
    private static final String     TOKEN_MANAGER_SERVLET = "/TokenManager";
    private static final String     CONSOLE_SERVLET = "/Console";
    // http header cookie
    private static final String     COOKIE = "cookie";
    // the security/token value used by the DS8K element manager
    private static final String     LTPATOKEN2 = "ltpatoken2=";

    /*  The following are the return codes from DS8K when you make http(s)
     request to the TokenManager to validate a user name/password in
     order to get a valid token
   */

    private static final int   DSGUI_UNKNOWN_FAILURE 						= 0;
    private static final int   DSGUI_WRONG_PASSWORD 						= 1;
    private static final int   DSGUI_ACCOUNT_DOES_NOT_EXIST 				= 2;
    private static final int   DSGUI_ACCOUNT_LOCKED 						= 3;
    private static final int   DSGUI_DATABASE_NOT_ACCESIBLE 				= 4;
    private static final int   DSGUI_INVALID_PARMS 							= 5;
    private static final int   DSGUI_DATABASE_LOGIN_FAILED 					= 6;
    private static final int   DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP 		= 7;
    private static final int   DSGUI_TOKENS_NOT_SUPPORTED 					= 8;
    private static final int   DSGUI_TOKEN_EXPIRED 							= 9;
    private static final int   DSGUI_NO_REMOTE_LOCATION_GIVEN 				= 10;
    private static final int   DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST 	= 11;
    private static final int   DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER 	= 12;
    private static final int   DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED = 13;
    private static final int   DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT 	= 14;
    private static final int   DSGUI_LOGIN_FAILED           = 15; // this will be a "NULL" value
    private static final int   DSGUI_CHANGE_FACTORY_PASSWORD                = 16; // see CHANGE token value
    private static final int   DSGUI_TOKEN_TYPE_NOT_SUPPORTED               = 17;
    private static final int   DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED          = 18;
    private static final int   DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM     = 19;
    /**
     * Not a response code: it is one past the last code, is used as the initial Hashtable
     * capacity, and equals the number of entries in ds8kErrMap (20).
     */
    private static final int   DSGUI_CODES_LAST                             = 20;

    /*  Create a table of ds8k error codes, so that we can get
        the return code message based on which DS8K return code
        we get. These should be used as a "map" between the
        DS return codes and the messages below. Therefore since
        "locked" is 3, then we should display message 3 below.
    */
    private static  Hashtable ds8kErrMsg = new Hashtable(DSGUI_CODES_LAST);
    /**
     * Indexed by the DSGUI_* value, so entry order must follow the constant values exactly; for
     * example code 3 (account locked) selects the fourth key, GUI8311E. Adding a code means adding
     * a constant and a key here at the same position.
     */
    private static String[] ds8kErrMap =
        {
            "GUI8308E", // DSGUI_UNKNOWN_FAILURE
            "GUI8309E", // DSGUI_WRONG_PASSWORD
            "GUI8310E", // DSGUI_ACCOUNT_DOES_NOT_EXIST
            "GUI8311E", // DSGUI_ACCOUNT_LOCKED
            "GUI8312E", // DSGUI_DATABASE_NOT_ACCESIBLE
            "GUI8313E", // DSGUI_INVALID_PARMS
            "GUI8314E", // DSGUI_DATABASE_LOGIN_FAILED
            "GUI8315E", // DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP
            "GUI8316E", // DSGUI_TOKENS_NOT_SUPPORTED
            "GUI8317E", // DSGUI_TOKEN_EXPIRED
            "GUI8318E", // DSGUI_NO_REMOTE_LOCATION_GIVEN
            "GUI8319E", // DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST
            "GUI8320E", // DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER
            "GUI8321E", // DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED
            "GUI8322E", // DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT
            "GUI8333E", // DSGUI_LOGIN_FAILED
            "GUI8324E",  // DSGUI_CHANGE_FACTORY_PASSWORD
            "GUI8335E",  // DSGUI_TOKEN_TYPE_NOT_SUPPORTED
            "GUI8349E",  // DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED
            "GUI8348E",  // DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM
        };

    // register the IBM SSL protocol handler package in front of any existing ones
    static {
        // This block runs after the field initialisers above it, so ds8kErrMsg already exists when
        // the put calls below run; declaring the Hashtable after this block would leave it null
        // here. When the property is unset, the package becomes its only entry.
        String javaVendor = System.getProperty("java.protocol.handler.pkgs");
        if (javaVendor == null) {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www2.protocol");
        } else {
            System.setProperty("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www2.protocol|" + javaVendor);
        }

        /*
         * setup a hashtable so we can get the return value for a particular message
         */

        // the token returned for a "regular" logon could be any of the following
        ds8kErrMsg.put("INVALID_TOKEN_UNKNOWN_FAILURE",                         new Integer(DSGUI_UNKNOWN_FAILURE));
        // Keys are the exact trimmed reply bodies that mean failure rather than a token. Each
        // value is the DSGUI_* code used both by the switch in rewriteUrlWithDS8K and as the index
        // into ds8kErrMap. Lookup goes by the key text, so the key ending INVALID_CERT is what
        // must match, not the constant name ending CER.
        ds8kErrMsg.put("INVALID_TOKEN_WRONG_PASSWORD",                          new Integer(DSGUI_WRONG_PASSWORD));
        ds8kErrMsg.put("INVALID_TOKEN_ACCOUNT_DOES_NOT_EXIST",                  new Integer(DSGUI_ACCOUNT_DOES_NOT_EXIST));
        ds8kErrMsg.put("INVALID_TOKEN_ACCOUNT_LOCKED",                          new Integer(DSGUI_ACCOUNT_LOCKED));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE",                  new Integer(DSGUI_DATABASE_NOT_ACCESIBLE));
        ds8kErrMsg.put("INVALID_TOKEN_INVALID_PARMS",                           new Integer(DSGUI_INVALID_PARMS));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_LOGIN_FAILED",                   new Integer(DSGUI_DATABASE_LOGIN_FAILED));
        ds8kErrMsg.put("INVALID_TOKEN_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP",       new Integer(DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP));
        ds8kErrMsg.put("INVALID_TOKEN_TOKENS_NOT_SUPPORTED",                    new Integer(DSGUI_TOKENS_NOT_SUPPORTED));
        ds8kErrMsg.put("INVALID_TOKEN_TOKEN_EXPIRED",                           new Integer(DSGUI_TOKEN_EXPIRED));
        ds8kErrMsg.put("INVALID_TOKEN_NO_REMOTE_LOCATION_GIVEN",                new Integer(DSGUI_NO_REMOTE_LOCATION_GIVEN));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST",     new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_UNKNOWN_HOST));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_INVALID_CERT",     new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_INVALID_CER));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED", new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_CONNECT_REFUSED));
        ds8kErrMsg.put("INVALID_TOKEN_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT",  new Integer(DSGUI_DATABASE_NOT_ACCESIBLE_SOCKET_TIMEOUT));
        // "NULL" and "CHANGE" are bare words without the INVALID_TOKEN_ prefix; getVersion also
        // tests for a "NULL" reply on its own.
        ds8kErrMsg.put("NULL",                                                  new Integer(DSGUI_LOGIN_FAILED));
        ds8kErrMsg.put("CHANGE",                                                new Integer(DSGUI_CHANGE_FACTORY_PASSWORD));
        ds8kErrMsg.put("INVALID_TOKEN_TOKEN_TYPE_NOT_SUPPORTED",                new Integer(DSGUI_TOKEN_TYPE_NOT_SUPPORTED));
        ds8kErrMsg.put("INVALID_TOKEN_LOGIN_USER_UNAUTHORIZED",                 new Integer(DSGUI_TOKEN_LOGIN_USER_UNAUTHORIZED));
        ds8kErrMsg.put("INVALID_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM",            new Integer(DSGUI_TOKEN_LOGIN_CANNOT_CONNECT_PROBLEM));
    }

    // the lowest DS8K version that supports token auth
    private static int[] minVersion = {5,4,2,0};

    /**
     * Performs a GET on the given URL and returns the whole response body, trimmed; it may be a
     * token or one of the status words in ds8kErrMsg, and the caller must tell them apart. A
     * non-null sectok is sent as an ltpatoken2 cookie. IOException and ClassNotFoundException
     * propagate unchanged; any other failure shows a message and becomes
     * LICDS8KCredentialFailureException.
     */
    public static String getRemoteToken(URL url, String sectok) throws IOException, NoSuchAlgorithmException,
                                                                      KeyManagementException, LICDS8KCredentialFailureException, ClassNotFoundException {

        InputStream input = null;
        String token = null;

        try {

            // Any protocol other than https takes the else branch, where the connection is opened
            // through the URL's own handler and cast to HttpURLConnection.
            if (url.getProtocol().equals("https")) {
                TrustManager tm = new OpenTrustManager();
                TrustManager[] trustAllCerts = {tm};
                // The context gets no key managers, an OpenTrustManager as its only trust manager
                // and a fresh SecureRandom; the same OpenTrustManager class is also installed as
                // the hostname verifier below.
                SSLContext sc = SSLContext.getInstance("SSL");
                sc.init(null, trustAllCerts,  new SecureRandom());

                // The URL is rebuilt around an explicitly loaded https Handler so that its
                // connection can be cast to HttpsURLConnection. If that class is absent,
                // ClassNotFoundException reaches rewriteUrlWithDS8K, which reports it with the
                // Java vendor and version.
                URL burl = new URL(null, url.toString(), (URLStreamHandler)Class.forName("com.ibm.net.ssl.www2.protocol.https.Handler").newInstance());

                HttpsURLConnection urlc = (HttpsURLConnection) burl.openConnection();
                urlc.setSSLSocketFactory(sc.getSocketFactory());
                urlc.setHostnameVerifier(new OpenTrustManager());
                // With caching off, every call reaches the device rather than reusing an earlier
                // token or status reply.
                urlc.setUseCaches(false);

                //   If we have a ltpatoken then set the request property to
                //   that token.

                if (sectok!=null) {
                   // Produces a header "cookie: ltpatoken2=<sectok>" with the token value inserted
                   // as given, without encoding.
                   urlc.setRequestProperty(COOKIE, LTPATOKEN2 + sectok);
                }
                // getInputStream sends the request; an HTTP error status makes it throw
                // IOException, which is rethrown to the caller unchanged.
                input = urlc.getInputStream();
            }
            else {
               // the element manager specified a normal http connection so use it
               HttpURLConnection hpCon = (HttpURLConnection)url.openConnection();
               hpCon.setDoInput(true);
               //If we have a ltpatoken then set the request property to
               // that token
               if (sectok!=null) {
                  hpCon.setRequestProperty(COOKIE, LTPATOKEN2 + sectok);
                }
                input = hpCon.getInputStream();
            }

            // Read back the response one character at a time.
            //XXX: It could be either a ds8k return value, or a token!
            StringBuffer buf = new StringBuffer();
            int c;
            // Each byte is cast straight to a char with no charset decoding, which reads
            // single-byte text such as the ASCII status words exactly.
            while ((c = input.read()) >= 0) {
                buf.append((char)c);
            }

            // The trim that follows matters: a trailing newline or space would stop both the
            // Hashtable lookup in rewriteUrlWithDS8K and the "NULL" test in getVersion from
            // matching.
            input.close();
            // return the token that was retrieved for anyone who wants it
            //   that calls this method
            //XXX: It could be either a ds8k return value, or a token!
            token = buf.toString().trim();

        } catch (IOException iox) {
           throw iox;
        } catch (ClassNotFoundException cnfe) {
           throw cnfe;
        } catch (Exception ex) {
          // Reached for failures other than I/O and a missing handler class, for example
          // NoSuchAlgorithmException from SSLContext.getInstance or KeyManagementException from
          // init; the exception text fills the message argument.
          ex.printStackTrace();
          // unless we really got some DS8K return string, this is a GUI exception
          GuiMain.displayMessage(MessageLog.getMessageNoTS(ds8kErrMap[DSGUI_CHANGE_FACTORY_PASSWORD],
                                                           new String[]{ex.getMessage()}), JOptionPane.ERROR_MESSAGE);
          throw new LICDS8KCredentialFailureException();
        }

      // token stays null only when an exception was thrown, and every exception path leaves the
      // method, so a normal return always carries the trimmed body.
      return token;
    }



    /** Logs into the DS8K TokenManager and builds the URL used to launch
       the DS8K element manager console with the returned token.
     *
     * @param   elementManagerURL the DS8K launch URL
     * @param   details the DMCElementMgrDetails for the element manager
     * @return  the string used for launching the DS8K element manager, or
     *          null if the launch should not continue
     * @throws  LICDS8KCredentialFailureException if we are unable to
     *          retrieve a token from the DS8K
     * @throws  IOException
     * @throws  LICTokenExpiredException if the TPC token expired and
     *          reconnecting failed
     */
    public static String rewriteUrlWithDS8K(String elementManagerURL,
            DMCElementMgrDetails details) throws LICDS8KCredentialFailureException,
            IOException, LICTokenExpiredException {

        //determine if TPC will use the factory password or DS8K ldap userid/passwd

        boolean useLtpaToken = (details.getElementManagerUserId() == null) ||
            (details.getElementManagerUserId().length() == 0);
        // useLtpaToken is true when no user id is configured (null or empty); on that path the
        // GUI's own token is forwarded instead of credentials.
        String dS8kToken = null;
        // A null display name becomes empty, so the tpcName parameter never holds the text "null".
        String displayName = (details.getDisplayName() == null)? "" : details.getDisplayName();

        try {

            // See if we can handle the requested version of DS8K.
            String version;
            // A version stored in the details saves the getVersion round trip. Otherwise the
            // device is queried, even when explicit credentials will be used.
            if (details.getVersion() != null) {
                version = details.getVersion();
            } else {
                version = getVersion(elementManagerURL);
            }

            // If they are trying to use LTPA with a version of DS8K that does not support it,
            //   ask the user to configure the element manager instead.
            if (!supportsLTPA(version) && useLtpaToken){
                // Only the LTPA path is blocked on devices below the minimum; with a configured
                // user id the login goes ahead whatever the version. Returning null tells the
                // caller not to launch.
                askToConfigureElementManager(details,"GUI8325E", elementManagerURL);
                return null;
            }

            // Form the URL for the HTTPS call to the DS8K
            URL tempUrl = new URL(elementManagerURL);

            /*  Determine the type of formation of the url to perform
              the TokenManager call. If we are trying LTPA logon use
              "null" as user and password and send the TPC token.
         */
            URL tokenManagerUrl;
            // Both branches keep only protocol, host and port from the launch URL and replace path
            // and query with the TokenManager servlet. A port of -1 (none given) makes the URL use
            // the protocol's default port.
            if (useLtpaToken) {

               // Now contact the HTTPS TokenManager servlet to get a
               //  ltpaTtoken, if appropriate.
               tokenManagerUrl = new URL(tempUrl.getProtocol(),
                                         tempUrl.getHost(),
                                         tempUrl.getPort(),
                                         ELEMENT_MANAGER_ROOT_CONTEXT +
                                         TOKEN_MANAGER_SERVLET + "?"
                                         + "user=" + "null"
                                         + "&passwd=" + "null");

               // The literal strings "null" are sent as user and password, and the token from
               // TokenVault travels as the ltpatoken2 cookie.
               dS8kToken = getRemoteToken(tokenManagerUrl,
                                              TokenVault.getInstance().getToken());
            } else {  // else use a real user/password

               // User id and password are URL-encoded as UTF-8 so that '&', '=' or spaces cannot
               // break the query; a password "a&b" is sent as "a%26b".
               tokenManagerUrl = new URL(tempUrl.getProtocol(),
                                         tempUrl.getHost(),
                                         tempUrl.getPort(),
                                         ELEMENT_MANAGER_ROOT_CONTEXT
                                         .concat(TOKEN_MANAGER_SERVLET).concat("?user=")
                                         .concat(URLEncoder.encode(details.getElementManagerUserId(), "UTF-8"))
                                         .concat("&passwd=").concat(URLEncoder.encode(details.getElementManagerPassword(), "UTF-8")));

               // No cookie is sent here; only the query parameters carry the credentials.
               dS8kToken = getRemoteToken(tokenManagerUrl, null);
            }

            // Test for the new "registered token" values
            Integer ds8kReturnCode = (Integer)ds8kErrMsg.get(dS8kToken);

            // A null lookup means the reply is none of the known status words, so any other reply
            // text is passed on as a token.
            if (ds8kReturnCode==null) {
                   // No DS8K return value was found, so presume we have a
                   // good token and build the console launch URL.
                  URL consoleUrl = new URL(tempUrl.getProtocol(),
                                           tempUrl.getHost(),
                                           tempUrl.getPort(),
                                           ELEMENT_MANAGER_ROOT_CONTEXT +
                                           CONSOLE_SERVLET + "?"
                                           + "Console.loginToken" + "=" + dS8kToken
                                           + "&tpcName=" + displayName.replaceAll("&","%26")
                                           + "&tpcVersion=" + "5.2.4.1" );

              // Only '&' in the display name is escaped, to %26, so it cannot end tpcName early.
              // The token and other characters are inserted unencoded, and tpcVersion is a fixed
              // literal.
              return consoleUrl.toString();
           }

            // Handle the DS8K return code.
           switch ( ds8kReturnCode.intValue() ) {
                // These codes all lead to the mapped message plus the configure dialog, and the
                // method then returns null. For instance, INVALID_TOKEN_ACCOUNT_LOCKED maps to 3,
                // selects GUI8311E and ends here.
                case  DSGUI_WRONG_PASSWORD: // fall to the next case, they are all handled the same
                case  DSGUI_ACCOUNT_DOES_NOT_EXIST:
                case  DSGUI_ACCOUNT_LOCKED:
                case  DSGUI_USER_NOT_MAPPED_TO_AN_ESSNI_GROUP:
                case  DSGUI_TOKENS_NOT_SUPPORTED:
                case  DSGUI_LOGIN_FAILED: // this will be a "NULL" value
                    // show the error and let the user fix the element manager configuration
                    askToConfigureElementManager(details,ds8kErrMap[ds8kReturnCode.intValue()], elementManagerURL);

                    break;

                case  DSGUI_TOKEN_EXPIRED:
                    // Show the error and try to reconnect to TPC. If
                    //   that fails, throw an exception to continue.
                    GuiMain.displayMessage(MessageLog.getMessageNoTS(ds8kErrMap[ds8kReturnCode.intValue()],
                                                                     null),
                                           JOptionPane.ERROR_MESSAGE);
                    // After a successful reconnect the method still returns null, so this launch
                    // is not made. A failed reconnect throws LICTokenExpiredException, which the
                    // generic catch below rethrows unchanged.
                    GuiReconnect gr = new GuiReconnect(LICGUIHelper.SSOToken);
                    if (!gr.connected()) {
                        throw new LICTokenExpiredException();
                    }


                    break;

                // Unlike the other codes, no message is shown for this one; the method simply
                // returns null.
                case  DSGUI_CHANGE_FACTORY_PASSWORD:
                    // the DS8K requires the factory password to be changed;
                    // nothing more to do here.
                    break;

                case  DSGUI_DATABASE_LOGIN_FAILED:
                    // pick the message text depending on whether a user id was configured
                    String userName = details.getElementManagerUserId();
                    String placeHolder = null;
                    // The placeholder depends on whether the user id has non-whitespace content:
                    // GUI8338E text if it does, GUI8337E otherwise. The chosen text fills the
                    // first argument of the mapped message.
                    if ((userName!=null)&&(userName.trim().length()!=0)) {
                        placeHolder = MessageLog.getMessageNoID("GUI8338E");
                    } else {
                        placeHolder = MessageLog.getMessageNoID("GUI8337E");
                    }
                    GuiMain.displayMessage(MessageLog.getMessageNoTS(ds8kErrMap[ds8kReturnCode.intValue()],
                                                                     new Object[] {placeHolder}),
                                                                     JOptionPane.ERROR_MESSAGE);
                    break;

                // Reached for codes 0, 4, 5, 10 to 14 and 17 to 19. The mapped message is shown
                // and LICDS8KCredentialFailureException is thrown, which the generic catch
                // rethrows without a second message.
                default:
                    // unless we really got some DS8K return string, this is a GUI exception
                    GuiMain.displayMessage(MessageLog.getMessageNoTS(ds8kErrMap[ds8kReturnCode.intValue()],
                                                                     null),
                                           JOptionPane.ERROR_MESSAGE);
                    throw new LICDS8KCredentialFailureException();
            }

            // Every handled case that does not throw ends here, so null means the console must not
            // be launched.
            return null;

        } catch (MalformedURLException max) {
            // MalformedURLException must be caught before IOException because it is a subclass; in
            // this order a bad launch URL gets GUI8326E rather than the I/O message GUI8323E.
            max.printStackTrace();
            // unless we really got some DS8K return string, this is a GUI exception
            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8326E",
                                                             new String[]{max.getMessage()}),
                                   JOptionPane.ERROR_MESSAGE);
            throw new LICDS8KCredentialFailureException();
        } catch (IOException iox) {
            // I/O failures, including those passed up by getRemoteToken and getVersion, are shown
            // with the exception text and converted to LICDS8KCredentialFailureException.
            iox.printStackTrace();
            // unless we really got some DS8K return string, this is a GUI exception
            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8323E",
                                                             new String[]{iox.getMessage()}),
                                   JOptionPane.ERROR_MESSAGE);
            throw new LICDS8KCredentialFailureException();
        } catch (ClassNotFoundException cnfe) {
            // java.vendor and java.version default to empty strings when unset and are shown with
            // the missing class name.
            String javaVendor = System.getProperty("java.vendor", "");
            String javaVersion = System.getProperty("java.version", "");
            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8412E",
                                                             new String[]{cnfe.getMessage(),
                                                                          javaVendor,
                                                                          javaVersion}),
                                   JOptionPane.ERROR_MESSAGE);
            throw new LICDS8KCredentialFailureException();
        } catch (Exception ex) {
          // Exceptions thrown on purpose inside the try, by the switch or by getRemoteToken and
          // getVersion, have already shown their message. They are rethrown unchanged, and only
          // other exceptions are reported here.
          if (ex instanceof LICTokenExpiredException) {
              throw (LICTokenExpiredException) ex;
          }
          if (ex instanceof LICDS8KCredentialFailureException) {
              throw (LICDS8KCredentialFailureException) ex;
          }
          ex.printStackTrace();
          // unless we really got some DS8K return string, this is a GUI exception
          GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8326E",
                                                           new String[]{ex.getMessage()}),
                                 JOptionPane.ERROR_MESSAGE);
          throw new LICDS8KCredentialFailureException();
        }
    }



    /**
     * Shows the given message key, without arguments, as an error, then constructs a
     * ConfigureElementManagerDialog on the main GUI window for the same details and URL. The
     * dialog object is not kept, so nothing here depends on what the user does in it.
     */
    private static void askToConfigureElementManager(DMCElementMgrDetails details, String errorMessage,
                                                     String elementManagerURL) {
        GuiMain.displayMessage(MessageLog.getMessageNoTS(errorMessage, null), JOptionPane.ERROR_MESSAGE);
        new ConfigureElementManagerDialog(GuiMain.pGuiMain, GuiUtil.getString("CONFIG_EM_MODIFY_ELEMENT"), details,
                                          elementManagerURL);
    }

    /**
     * Asks the TokenManager for the device version by sending user=getVersion, with no password
     * and no cookie, and returns the reply as the version. IOException and ClassNotFoundException
     * pass through; other failures show GUI8326E and become LICDS8KCredentialFailureException,
     * which the caller rethrows.
     */
    private static String getVersion(String emUrl) throws LICDS8KCredentialFailureException, IOException, ClassNotFoundException {

        String version = null;

        try {

            //get the URL of the the element manager from the input parameters

            URL tempUrl = new URL(emUrl);


            // Now contact the TokenManger to get the version
            URL tokenManagerUrl = new URL(tempUrl.getProtocol(),
                                          tempUrl.getHost(),
                                          tempUrl.getPort(),
                                          ELEMENT_MANAGER_ROOT_CONTEXT +
                                          TOKEN_MANAGER_SERVLET + "?"
                                          + "user=" + "getVersion");

            String token = getRemoteToken(tokenManagerUrl,
                                          null);

             if (token.equals("NULL")){
                // The DS8K did not report a version, so assume an old level
                version = "5.3.0.0";
            } else {
                version = token;
            }

        } catch (IOException iox) {
           throw iox;
        } catch (ClassNotFoundException cnfe) {
           throw cnfe;
        } catch (Exception ex) {
          ex.printStackTrace();
          // unless we really got some DS8K return string, this is a GUI exception
          GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8326E",
                                                           new String[]{ex.getMessage()}),
                                 JOptionPane.ERROR_MESSAGE);
          throw new LICDS8KCredentialFailureException();
        }

      return version;
    }

    /** Check if the version supports LTPA authentication
     *  @param version - a string of type x.x.x.x
     *
     *  @returns true if the version is greater than or equals a version of
     *  5.4.2.0. Otherwise returns false. This method returns false if version
     *  cannot be be parsed.
     */

    private static boolean supportsLTPA(String version) {

            // split runs outside the try, but both callers pass a non-null string: the details
            // version is null-checked, and getVersion never returns null.
            String [] numbers = version.split("\\.");
            try{
                if (Integer.parseInt(numbers[0])<minVersion[0])
                    return false;
                if (Integer.parseInt(numbers[0])>minVersion[0])
                    return true;
                if (Integer.parseInt(numbers[1])<minVersion[1])
                       return false;
                if (Integer.parseInt(numbers[1])>minVersion[1])
                    return true;
                if (Integer.parseInt(numbers[2])<minVersion[2])
                       return false;
                return true;

            }catch(Throwable t){
                // Catching Throwable turns a non-numeric part (NumberFormatException) or too few
                // parts (ArrayIndexOutOfBoundsException, e.g. "5.4") into false.
                return false;
            }

    }
}
