/*
 * Turns a device, a device type and a menu entry id into a LICURLDataModel that describes how to
 * launch an external tool. retrieveFormattedURL loads TIP server info and builds fresh device
 * parameters through determineParametersToUse. It then either reuses a URL from URLFormatterCache,
 * when the stored parameters equal the fresh ones, or asks the context-menu service through getURL
 * and caches the answer. Both paths end in populateLICURLDataModel, which picks credentials from a
 * registered element manager matching the launch URL, sets the authentication and launch types,
 * and rewrites URL hosts to canonical names. The fields useCachedUrl, browserWindowId and
 * parameters carry state between these steps within one call, so overlapping calls on one instance
 * would share them.
 */
package com.ibm.tpc.lic.urlformatter;

import com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.dmc.api.ElementManager;
import com.ibm.tpc.dmc.api.ElementManagerCredentials;
import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEmCredentials;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmCredentialsTable;
import com.ibm.tpc.lic.cms.Context;
import com.ibm.tpc.lic.cms.ContextMenuCache;
import com.ibm.tpc.lic.cms.ContextMenuGenerator;
import com.ibm.tpc.lic.cms.LICInvalidDeviceTypeException;
import com.ibm.tpc.lic.cms.LICNullContextException;
import com.ibm.tpc.lic.cms.LICNullDeviceIdException;
import com.ibm.tpc.lic.cms.LICNullDeviceTypeException;
import com.ibm.tpc.lic.cms.ServerInfoVault;
import com.ibm.tpc.lic.cms.UnableToRetrieveDeviceServerInfoException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTIPInfoException;
import com.ibm.tpc.lic.cms.UnableToRetrieveTPCRInfoException;
import com.ibm.tpc.lic.contextmenuclient.CMSDataforMenuException;
import com.ibm.tpc.lic.contextmenuclient.CMSDataforURLException;
import com.ibm.tpc.lic.contextmenuclient.CMSWSAuthException;
import com.ibm.tpc.lic.contextmenuclient.CMSWrapper;
import com.ibm.tpc.lic.contextmenuclient.NoMenuFoundException;
import com.ibm.tpc.lic.contextmenuclient.NoURLFoundException;
import com.ibm.tpc.lic.model.LICEntity;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.srm.util.SRMCrypto;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;

public class URLFormatter {
    /**
     * Value of browserWindowId, taken from the CMS reply or the URL cache, that makes
     * populateLICURLDataModel choose launch type 2 and pass the device parameters on as launching
     * parameters.
     */
    public static final String JWS_LAUNCH_ENTRY = "JWS";

    /**
     * Compared with the device context's "Type" entry and with browserWindowId; when both equal
     * this value, the model gets authentication type 1 and the element manager's display name.
     */
    public static final String DS8K_TYPE = "DS8000";

    /**
     * Set by determineParametersToUse, and so by retrieveFormattedURL, and exposed through
     * getParameters; it is stored in the URL cache next to the URL so that later calls can tell
     * whether a cached URL still matches the device.
     */
    private Parameters parameters;
    /**
     * True only when retrieveFormattedURL found a cache entry whose parameters equal the fresh
     * ones and whose URL is non-null; populateLICURLDataModel then reads browserWindowId from the
     * URL cache instead of from the CMS reply.
     */
    boolean useCachedUrl = false;

    /**
     * Reset to null at the start of retrieveFormattedURL, then filled either by getURL from the
     * CMS reply or by populateLICURLDataModel from the URL cache. It is read to choose the launch
     * type and stored back into the cache with a fresh URL.
     */
    String browserWindowId = null;

    public Parameters getParameters() {
        return parameters;
    }

    /**
     * Rebuilds the URL with its host replaced by the DNS canonical name, so a short name or bare
     * IP becomes the name the resolver reports; if reverse lookup fails, getCanonicalHostName
     * gives the address text instead. Protocol, port (including -1 for none) and path with query
     * are kept. User info in the authority is not carried over. Throws UnknownHostException when
     * the host cannot be resolved.
     */
    private URL getFQURL(URL originalURL) throws UnknownHostException, MalformedURLException {

        InetAddress inet = InetAddress.getByName(originalURL.getHost());
        String fullyQHostName = inet.getCanonicalHostName();
        String sFile = originalURL.getFile();
        String sref = originalURL.getRef();
        // getFile includes the query but not the fragment, so without this the "#" part would be
        // lost from the rebuilt URL.
        if (sref != null)
            sFile = sFile + "#" + sref;

        URL newURL = new URL(originalURL.getProtocol(), fullyQHostName, originalURL.getPort(), sFile, null);
        return newURL;

    }

    /**
     * True for exactly six device types: Subsystem, its four element types and
     * AlertStorageSubsystem; only for these is the context "Type" entry read. A null deviceType
     * throws NullPointerException.
     */
    private boolean isLaunchSsubsystemRelatedContext(String deviceType) {
        boolean isLaunchSubsystemContext = false;
        if (deviceType.equals("Subsystem") || deviceType.equals("SubsystemDisk")
                || deviceType.equals("SubsystemPool") || deviceType.equals("SubsystemPort")
                || deviceType.equals("SubsystemVolume")
                || deviceType.equals("AlertStorageSubsystem")) {
            isLaunchSubsystemContext = true;
        }
        return isLaunchSubsystemContext;
    }

    /**
     * Fills authentication, credentials, redirector URL and launch type on a model that already
     * holds the launch URL, as the last step of both the cached and the CMS path. The raw launch
     * URL is matched against registered element managers before it is canonicalized at the end.
     * Outcomes: stored credentials give type 2 with user and password; none give type 0 with a
     * redirector on the TIP server; a DS8000 device with a matching window id gives type 1.
     */
    private void populateLICURLDataModel(Connection dbc, String schema, String deviceId, String deviceType,
            String language, String uniqueId, LICURLDataModel licURLDataModel, LICEntity deviceParameters,
            String token, String userID) throws UnableToRetrieveTIPInfoException, LICNullDeviceIdException,
            LICNullDeviceTypeException, LICInvalidDeviceTypeException, SQLException, LICNullContextException,
            MalformedURLException, UnknownHostException {
        String typeContextKeyValue = null;

        // A launch URL that matches no registered manager, or fails to parse, leaves em and
        // therefore emc null, which sends the model down the redirector branch below.
        ElementManager em = getElementManagerData(licURLDataModel.getLaunchURL());
        ElementManagerCredentials emc;
        if (em != null) {
            emc = getElementManagerCredentials(em, userID);
        } else {
            emc = null;
        }

        ContextMenuGenerator contextMenuGenerator = new ContextMenuGenerator();
        Context context = null;
        if (!ContextMenuCache.getDisableCache())
            context = ContextMenuCache.getInstance().getDeviceContextEntry(deviceId, deviceType, language);
        // When the cache is disabled or holds no entry, the context is resolved from the database
        // and built for this device.
        if (context == null) {
            context = contextMenuGenerator.determineContextToUse(deviceId, deviceType, dbc, schema);
            context.buildContext(deviceId);
        }

        // When the cache is enabled, the "Type" value is read from the cache again rather than
        // from the context resolved above. The fallback below covers a missing cache entry or one
        // that holds no Type.
        if (!ContextMenuCache.getDisableCache() && isLaunchSsubsystemRelatedContext(deviceType)) {
            Context cachedContext = ContextMenuCache.getInstance().getDeviceContextEntry(deviceId, deviceType,
                    language);
            if (cachedContext != null)
                typeContextKeyValue = (String) (cachedContext.getDeviceContext()).getEntry("Type");
        }
        if (typeContextKeyValue == null && isLaunchSsubsystemRelatedContext(deviceType)) {
            typeContextKeyValue = (String) (context.getDeviceContext().getEntry("Type"));
        }
        if (TraceLogger.enableTrace && typeContextKeyValue != null)
            TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                    "typeContextKeyValue is " + typeContextKeyValue);

        // Only on the cached-URL path, where no CMS reply exists, is the window id taken from the
        // URL cache entry; a failed lookup leaves it at null from the reset in
        // retrieveFormattedURL.
        if (context != null && !ContextMenuCache.getDisableCache() && useCachedUrl) {
            try {
                browserWindowId = URLFormatterCache.getInstance().getBrowserWindowIdEntry(deviceId, deviceType,
                        language, uniqueId);
            } catch (Exception e) {
            }
        }

        if (TraceLogger.enableTrace) {
            if (browserWindowId != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                        "browserWindowId is " + browserWindowId);
            } else {
                TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                        "browserWindowId is NULL");
            }
        }

        // matches() treats the whole string as a regex; DS8K_TYPE has no special characters, so
        // this holds only for the exact text "DS8000".
        if ((typeContextKeyValue != null) && (typeContextKeyValue.matches(DS8K_TYPE))) {
            if (browserWindowId != null && browserWindowId.equals(DS8K_TYPE)) {
                licURLDataModel.setAuthenticationType(1);
                licURLDataModel.setLaunchURL(licURLDataModel.getLaunchURL());
                if (emc != null) {
                    licURLDataModel.setUserID(emc.getElementManagerUserId());
                    licURLDataModel.setUserPWD(emc.getElementManagerPassword());
                } else {
                    licURLDataModel.setUserID(null);
                    licURLDataModel.setUserPWD(null);
                }
                // Credentials and display name may each be null here; authentication type 1 is set
                // even when no element manager matched.
                licURLDataModel.setDisplayName(em != null ? em.getDisplayName() : null);
            } else {
                // A DS8000 device whose window id is not "DS8000" is handled the same way as any
                // other device type below.
                if (emc != null) {
                    licURLDataModel.setAuthenticationType(2);
                    licURLDataModel.setUserID(emc.getElementManagerUserId());
                    licURLDataModel.setUserPWD(emc.getElementManagerPassword());
                } else {
                    licURLDataModel.setAuthenticationType(0);
                    // Built from the TIP host name as stored and the redirector port; its host is
                    // canonicalized further down, together with the launch URL.
                    String redirectorURL = new String(
                            "https://" + ServerInfoVault.getInstance().getTipServer() + ":" + ServerInfoVault.getInstance().getURLRedirectorPort() + "/WSFedPassiveProfile/wsfed");
                    licURLDataModel.setRedirectorUrl(redirectorURL);
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                                "redirect servlet URL is " + licURLDataModel.getRedirectorUrl());
                    }
                }
            }
        } else {
            // For all other devices, stored credentials for this user give type 2; otherwise type
            // 0 with the redirector URL.
            if (emc != null) {
                licURLDataModel.setAuthenticationType(2);
                licURLDataModel.setUserID(emc.getElementManagerUserId());
                licURLDataModel.setUserPWD(emc.getElementManagerPassword());
            } else {
                licURLDataModel.setAuthenticationType(0);
                String redirectorURL = new String(
                        "https://" + ServerInfoVault.getInstance().getTipServer() + ":" + ServerInfoVault.getInstance().getURLRedirectorPort() + "/WSFedPassiveProfile/wsfed");
                licURLDataModel.setRedirectorUrl(redirectorURL);
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                            "redirect servlet URL is " + licURLDataModel.getRedirectorUrl());
                }
            }
        }
        // Exact, case-sensitive comparison; any other value, including null, gives launch type 1
        // and leaves the launched and launching parameters untouched.
        if ((browserWindowId != null) && (browserWindowId.equals(JWS_LAUNCH_ENTRY))) {
            licURLDataModel.setLaunchType(2);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                        "launchType is JWS ");
            }

            licURLDataModel.setLaunchedParams(null);
            licURLDataModel.setLaunchingParams(deviceParameters);

        } else {
            licURLDataModel.setLaunchType(1);
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel",
                        "launchType is URL ");
            }
        }

        licURLDataModel.setUseSWTWidgetForLaunch(false);
        
        // Only URLs that were set get rewritten; getFQURL resolves each host through DNS, so an
        // unresolvable host ends the call with UnknownHostException after the authentication
        // fields are already set.
        if (licURLDataModel.getRedirectorUrl() != null) {
            URL originalHost = new URL(licURLDataModel.getRedirectorUrl());
            licURLDataModel.setRedirectorUrl(getFQURL(originalHost).toString());

            if (TraceLogger.enableTrace)
                if (licURLDataModel.getRedirectorUrl() != null) {
                    TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel", "redirector url after expanding shortname or ip for host is  " + licURLDataModel.getRedirectorUrl());
                }
        }
        
        // The launch URL is canonicalized last, after it was used raw for the element-manager
        // lookup; retrieveFormattedURL caches this canonical form.
        if (licURLDataModel.getLaunchURL() != null) {
            URL originalHost = new URL(licURLDataModel.getLaunchURL());
            licURLDataModel.setLaunchURL(getFQURL(originalHost).toString());

            if (TraceLogger.enableTrace)
                if (licURLDataModel.getLaunchURL() != null) {
                    TraceLogger.traceMessage(3, getClass().getName(), "populateLICURLDataModel", "launch url after expanding shortname or ip for host is  " + licURLDataModel.getLaunchURL());
                }
        }

    }

    /**
     * Copies a credentials row into the API type and decrypts the password with SRMCrypto; a null
     * password stays null, and a password that fails to decrypt is passed on in its stored form.
     */
    private static ElementManagerCredentials toElementManagerCredentials(RegisteredEmCredentials dbEmCredentials) {
        String password = dbEmCredentials.getEmPassword();
        try {
            if (password != null)
                password = SRMCrypto.decrypt(password);
        } catch (Exception e) {
        }
        ElementManagerCredentials emCredentials = new ElementManagerCredentials(dbEmCredentials.getEmId(),
                dbEmCredentials.getUserId(), dbEmCredentials.getEmUserId(), password);
        return emCredentials;
    }

    /**
     * Looks up the credentials row for this user and element manager id and returns the first row
     * found, or null when there is none or the query throws SQLException. The finally block closes
     * the cursor and connection even when returning from inside the loop; errors while closing are
     * ignored.
     */
    private ElementManagerCredentials getElementManagerCredentials(ElementManager manager, String userId) {
        DBConnection dbc = ServiceUtils.getConnection();
        RegisteredEmCredentials.RegisteredEmCredentialsCursor cursor = null;

        try {
            Hashtable htWhereEmCredentials = new Hashtable();
            htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("USER_ID"), userId);
            htWhereEmCredentials.put(TResRegisteredEmCredentialsTable.getColumnInfo("EM_ID"),
                    String.valueOf(manager.getId()));
            cursor = RegisteredEmCredentials.getCursor(dbc, htWhereEmCredentials, null);
            // The loop body returns, so at most one row is read; further rows for the same user
            // and manager are not examined.
            while (cursor.next()) {
                return toElementManagerCredentials(cursor.getObject());
            }
        } catch (SQLException sqle) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
                ;
            }
            try {
                dbc.close();
            } catch (Exception e) {
            }
            ;
        }

        return null;
    }

    /**
     * Maps a registered element-manager row to the API object, converting the stored type and
     * status through ElementManagerType.toType and ElementManagerStatus.toStatus.
     */
    private ElementManager toElementManager(RegisteredEm dbEm) {
        ElementManager em = new ElementManager(dbEm.getEmId(), dbEm.getUrl(), dbEm.getDisplayName(),
                dbEm.getDescription(), dbEm.getVersion(), ElementManagerType.toType(dbEm.getEmType()),
                ElementManagerStatus.toStatus(dbEm.getStatus()), dbEm.getStatusTimestamp(), dbEm.getRegCimomId());

        return em;
    }

    /**
     * Finds the registered element manager whose URL names the same endpoint: same protocol
     * ignoring case, same port number, and a host equal ignoring case or resolving to the same IP
     * address. Returns null for a malformed url, no match, or SQLException. Ports are compared as
     * given, so a URL with an explicit ":443" and one with no port (getPort gives -1) do not match
     * even under https.
     */
    private ElementManager getElementManagerData(String url) {
        URL parsedURL;
        try {
            parsedURL = new URL(url);
        } catch (MalformedURLException ex) {
            return null;
        }

        DBConnection dbc = ServiceUtils.getConnection();
        RegisteredEm.RegisteredEmCursor cursor = null;
        try {
            Hashtable where = new Hashtable();
            where.put(RegisteredEm.getColumnInfo("EM_TYPE"), String.valueOf(25));
            cursor = RegisteredEm.getCursor(dbc, where, null);
            while (cursor.next()) {
                try {
                    URL dbURL = new URL(cursor.getObject().getUrl());
                    boolean isEqual = false;
                    isEqual = dbURL.getProtocol().equalsIgnoreCase(parsedURL.getProtocol());
                    isEqual = isEqual && (dbURL.getPort() == parsedURL.getPort());
                    // The IP comparison runs only when the host names differ, so DNS lookups are
                    // skipped on a textual match.
                    isEqual = isEqual
                            && ((dbURL.getHost().equalsIgnoreCase(parsedURL.getHost())) || isMatchingIPAddress(
                                    parsedURL, dbURL));
                    if (isEqual) {
                        return toElementManager(cursor.getObject());
                    }
                } catch (Exception e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(getClass().getName(), "getElementManagerData", e);
                    }
                    return null;
                }
            }
        } catch (SQLException sqle) {

        } finally {
            // Runs on every exit, including the return from inside the loop, so the connection is
            // released whether or not a manager matched.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                }
                ;
            }
            try {
                dbc.close();
            } catch (Exception e) {
            }
            ;
        }

        return null;

    }

    /**
     * Resolves a host name to the text form of its address; for a host already given as an IP
     * literal, the same address comes back. Returns null when resolution fails, after printing the
     * stack trace.
     */
    public static String convertToBareIP(String host) {

        String ipAdd = null;

        try {
            InetAddress ipHost = InetAddress.getByName(host);
            ipAdd = ipHost.getHostAddress();

        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return ipAdd;

    }

    /**
     * Resolves both hosts and compares the text of the first address each resolves to, so hosts
     * with several addresses match only if these first ones agree. UnknownHostException propagates
     * to getElementManagerData, which then returns null.
     */
    private boolean isMatchingIPAddress(URL parsedURL, URL dbURL) throws Exception {

        String parsedurl = InetAddress.getByName(parsedURL.getHost()).getHostAddress();

        String dburl = InetAddress.getByName(dbURL.getHost()).getHostAddress();
        return (parsedurl.equalsIgnoreCase(dburl));
    }

    /**
     * Asks the context-menu service for the URL of one launch entry. It resolves the device
     * context (cache first, else database) and finds the launch entry by uniqueId (cache first,
     * else by generating the menu). It then calls CMS with the context parameters and the device's
     * substitution attributes and records browserWindowId from the reply. Returns null when the
     * reply holds no "url".
     */
    private LICURLDataModel getURL(Connection dbc, String schema, String deviceId, String deviceType, String language,
            String uniqueId, LICEntity deviceParameters, String token, String userID, Locale locale)
            throws CMSWSAuthException, UnableToRetrieveTIPInfoException, LICLaunchEntryNotInCacheException,
            LICNullDeviceIdException, LICNullDeviceTypeException, NoURLFoundException, RemoteException,
            CMSDataforURLException, LICInvalidDeviceTypeException, SQLException, LICNullContextException,
            NoMenuFoundException, CMSDataforMenuException, MalformedURLException, UnknownHostException {

        Hashtable rna = null;
        String url = null;
        LICURLDataModel licURLDataModel = null;
        Hashtable urlInfoFromCMS = null;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), "getURL");
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, getClass().getName(), "getURL",
                    "TIPServer is " + ServerInfoVault.getInstance().getTipServer());
            TraceLogger.traceMessage(3, getClass().getName(), "getURL",
                    "TIPPort is " + ServerInfoVault.getInstance().getTipPort());
        }

        // TIP server and port come from ServerInfoVault, which retrieveFormattedURL has already
        // filled and checked for null.
        CMSWrapper cmsWrapper = new CMSWrapper(ServerInfoVault.getInstance().getTipServer(), ServerInfoVault
                .getInstance().getTipPort(), locale);


        ContextMenuGenerator contextMenuGenerator = new ContextMenuGenerator();
        Context context = null;
        if (!ContextMenuCache.getDisableCache())
            context = ContextMenuCache.getInstance().getDeviceContextEntry(deviceId, deviceType, language);
        if (context == null) {
            context = contextMenuGenerator.determineContextToUse(deviceId, deviceType, dbc, schema);
            context.buildContext(deviceId);
        }
        LaunchEntryWS launchEntry = null;
        if (context != null && !ContextMenuCache.getDisableCache())
            launchEntry = ContextMenuCache.getInstance().getLaunchEntry(context, uniqueId);

        // getMenu fills the generator's own launch entries, so getLaunchEntry can find uniqueId
        // only after it has run.
        if (context != null && launchEntry == null) {
            contextMenuGenerator.getMenu(dbc, schema, context.getDeviceContext(), token, locale);
            launchEntry = contextMenuGenerator.getLaunchEntry(context, uniqueId);
        }

        // Thrown when neither the cache nor a freshly generated menu holds an entry with this
        // uniqueId.
        if (launchEntry == null)
            throw new LICLaunchEntryNotInCacheException();

        Hashtable contextParameters = null;
        // When the cache is enabled, the parameters are read from the cached device context if
        // one exists. The context built above is used only
        // when the cache is disabled or yields no parameters.
        if (!ContextMenuCache.getDisableCache()) {
            Context cachedContext = ContextMenuCache.getInstance().getDeviceContextEntry(deviceId, deviceType,
                    language);
            if (cachedContext != null)
                contextParameters = cachedContext.getDeviceContext().getParameters();
        }
        if (contextParameters == null)
            contextParameters = context.getDeviceContext().getParameters();

        if (TraceLogger.enableTrace) {
            if (deviceParameters != null && deviceParameters.getParameters() != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "getURL",
                        "deviceParameters.getParameters() is " + deviceParameters.getParameters());
            } else {
                TraceLogger.traceMessage(3, getClass().getName(), "getURL",
                        "deviceParameters.getParameters() is null");
            }
        }


        // Stays null when the device has no parameters, and CMS is then called without
        // substitution values.
        Hashtable substitutionAttributes = null;
        if (deviceParameters != null && deviceParameters.getParameters() != null) {
            substitutionAttributes = deviceParameters.getParameters();
        }




        // rna is never assigned, so it is passed as null.
        urlInfoFromCMS = cmsWrapper.getURL(launchEntry, contextParameters, rna, substitutionAttributes,token);

        if (urlInfoFromCMS != null) {
            url = (String) urlInfoFromCMS.get("url");
            // The key is spelled "browserWindowid" with lower-case "id"; the value sets the field
            // read later in populateLICURLDataModel and stored in the URL cache.
            browserWindowId = (String) (urlInfoFromCMS.get("browserWindowid"));
            if (url != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "getURL", "url returned by CMS is " + url);
            }
            if (browserWindowId != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "getURL",
                        "browserWindowId returned by CMS is " + browserWindowId);
            }
        }

        if (url != null) {
            licURLDataModel = new LICURLDataModel(url);
        }

        // A reply without a URL skips both model creation and population, so the caller receives
        // null.
        if (licURLDataModel != null) {
            populateLICURLDataModel(dbc, schema, deviceId, deviceType, language, uniqueId, licURLDataModel,
                    deviceParameters, token, userID);
        }


        if (TraceLogger.enableTrace) {
            TraceLogger.exit(getClass().getName(), "getURL");
        }

        return licURLDataModel;
    }


    /**
     * Public entry point. It checks TIP server info and handles the legacy single sign-on device
     * id directly. Otherwise it builds fresh parameters and compares them with the cached ones to
     * choose between a cached URL and a CMS call. Fresh parameters are built even on a cache hit
     * because the comparison needs them. Every path except the legacy one ends in
     * populateLICURLDataModel.
     */
    public LICURLDataModel retrieveFormattedURL(Connection dbc, String schema, String deviceId, String deviceType,
            String uniqueId, String token, String language, String userID, boolean isXIVType)
            throws SQLException, CMSWSAuthException, UnableToRetrieveTIPInfoException, LICNullDeviceIdException,
            LICNullDeviceTypeException, LICInvalidDeviceTypeException, LICNullParametersException,
            LICLaunchEntryNotInCacheException, LICNullUniqueIdException, NoURLFoundException, RemoteException,
            CMSDataforURLException, MalformedURLException, LICNullContextException, NoMenuFoundException,
            CMSDataforMenuException, MalformedURLException, UnknownHostException,
            UnableToRetrieveDeviceServerInfoException, UnableToRetrieveTPCRInfoException {
        LICURLDataModel licURLDataModel = null;
        String url = null;
        // These two fields would otherwise carry values from an earlier call on this instance, so
        // they are cleared before anything reads them.
        browserWindowId = null;

        useCachedUrl = false;

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), "retrieveFormattedURL");
        }

        if (TraceLogger.enableTrace) {
            if (deviceId != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "deviceId is " + deviceId);
            } else {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "deviceId is null");
            }
        }

        if (TraceLogger.enableTrace) {
            if (deviceType != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "deviceType is " + deviceType);
            } else {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "deviceType is null");
            }
        }

        if (TraceLogger.enableTrace) {
            if (uniqueId != null) {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "uniqueId is " + uniqueId);
            } else {
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "uniqueId is null");
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                    "language is " + language);
            TraceLogger.traceMessage(3, getClass().getName(), "isXIVType", 
                    "isXIVType " + isXIVType);
        }

        // Loads TIP server info into the shared vault; both server and port must be present, since
        // every CMS call and redirector URL built later uses them.
        ServerInfoVault.getInstance().retrieveTIPInfo(dbc, schema);

        if ((ServerInfoVault.getInstance().getTipServer() == null)
                || (ServerInfoVault.getInstance().getTipPort() == null)) {
            throw new UnableToRetrieveTIPInfoException();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(3, getClass().getName(), "getMenu",
                    "TIPServer is " + ServerInfoVault.getInstance().getTipServer());
            TraceLogger.traceMessage(3, getClass().getName(), "getMenu",
                    "TIPPort is " + ServerInfoVault.getInstance().getTipPort());
        }
        
        
        // A null deviceId throws NullPointerException here. For this id, uniqueId is itself the
        // launch URL: its host is canonicalized and a model with the redirector on the TIP server
        // is returned at once, bypassing parameters, cache, CMS and element-manager lookup. A
        // uniqueId that is not a valid URL throws MalformedURLException.
        if (deviceId.equals("LEGACY_URL_SSO_LAUNCH_DEVICE_ID")) {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "Legacy URL SSO Launch: " + uniqueId);
                     
            URL originalHost = new URL(uniqueId);
            return new LICURLDataModel(getFQURL(originalHost).toString(), 1, 
                    null, null, true, 
                    new String("https://" + ServerInfoVault.getInstance().getTipServer() + ":"
                    + ServerInfoVault.getInstance().getURLRedirectorPort() + "/WSFedPassiveProfile/wsfed"), 
                    0, null, null);
        }

        URLFormatterCache urlFormatterCache = URLFormatterCache.getInstance();

        // Also sets the parameters field; buildParameters must run before equals is used below and
        // before getDeviceParameters is passed on.
        parameters = determineParametersToUse(deviceId, deviceType, dbc, schema);
        parameters.buildParameters(deviceId,isXIVType);

        if (TraceLogger.enableTrace) {
            if (parameters.getDeviceParameters() != null)
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "parameters is " + parameters);
        }
        
        // Runs before the cache check, so a flush or disable takes effect for this request.
        ContextMenuGenerator.flushOrDisableCacheIfNeeded();        

        if (!ContextMenuCache.getDisableCache()
                && urlFormatterCache.doesEntryExist(deviceId, deviceType, language, uniqueId)) {
            Parameters cachedParameters = urlFormatterCache.getDeviceParametersEntry(deviceId, deviceType, language,
                    uniqueId);

            if (TraceLogger.enableTrace) {
                if (cachedParameters != null && cachedParameters.getDeviceParameters() != null
                        && cachedParameters != null && cachedParameters.getDeviceParameters() != null) {
                    TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                            "cachedParameters is " + cachedParameters);
                }
            }

            // A hit needs both parameter sets present and equal. If, for example, a device
            // attribute changed since the entry was stored, equals fails, the entry is deleted,
            // and the CMS path below stores a new one.
            if (cachedParameters != null && cachedParameters.getDeviceParameters() != null
                    && parameters.getDeviceParameters() != null
                    && parameters.equals(cachedParameters)) {
                url = urlFormatterCache.getURLEntry(deviceId, deviceType, language,uniqueId);
                // Parameters match but no URL is stored, so the CMS path is taken and will store
                // one.
                if (url == null) {
                    useCachedUrl = false;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, getClass().getName(),
                                "retrieveFormattedURL", "url is null, will set useCachedUrl to false");
                    }

                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(3, getClass().getName(),
                                "retrieveFormattedURL", "useCachedParameters set to true");
                    }

                    useCachedUrl = true;
                }
            } else {
                useCachedUrl = false;
                try {
                    // Exceptions from the check or the deletion are ignored, leaving useCachedUrl
                    // false so the CMS path still runs.
                    boolean doesEntryExist = urlFormatterCache.doesEntryExist(deviceId, deviceType, language,
                            uniqueId);
                    if (doesEntryExist) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(3, getClass().getName(),
                                    "retrieveFormattedURL", "cache entry is stale or invalid will delete it");
                        urlFormatterCache.deleteEntry(deviceId, deviceType, language, uniqueId);
                    }
                } catch (Exception e) {
                }
            }
        }

        // Rebuilds the model from the stored URL without contacting CMS; populateLICURLDataModel
        // then reads browserWindowId from the cache because useCachedUrl is true.
        if (useCachedUrl) {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                        "returning url from cache");
            licURLDataModel = new LICURLDataModel(url);

            populateLICURLDataModel(dbc, schema, deviceId, deviceType, language, uniqueId, licURLDataModel,
                    parameters.getDeviceParameters(), token, userID);

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(getClass().getName(), "retrieveFormattedURL");
            }
        } else {

            // The language string becomes the locale for the CMS request.
            Locale locale = new Locale(language);

            licURLDataModel = getURL(dbc, schema, deviceId, deviceType, language, uniqueId,
                    parameters.getDeviceParameters(), token,userID, locale);
            // Only a model with a launch URL is cached: the canonical URL set by
            // populateLICURLDataModel, the parameters used for later comparison, and the window id
            // from the CMS reply.
            if (licURLDataModel != null && (licURLDataModel.getLaunchURL() != null)) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                            "storing entry in cache for future use");
                urlFormatterCache.addEntry(deviceId, deviceType, language, uniqueId, licURLDataModel.getLaunchURL(),
                        parameters, browserWindowId);
            } else {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(3, getClass().getName(), "retrieveFormattedURL",
                            "licURLDataModel is null");
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(getClass().getName(), "retrieveFormattedURL");
            }
        }

        return licURLDataModel;
    }

    /**
     * Chooses the Parameters subclass for the device type by exact, case-sensitive name, stores it
     * in the parameters field and returns it; the instance is constructed with the connection and
     * schema but not yet built. An unknown type throws LICInvalidDeviceTypeException.
     */
    public Parameters determineParametersToUse(String deviceId,
            String deviceType, Connection dbc, String schema)
            throws LICNullDeviceTypeException, LICInvalidDeviceTypeException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(getClass().getName(), "determineParametersToUse");
        }


        try {
            if (TraceLogger.enableTrace) {
                if (deviceType != null) {
                    TraceLogger.traceMessage(3, getClass().getName(),
                            "determineParametersToUse", "deviceType is " + deviceType);
                } else {
                    TraceLogger.traceMessage(3, getClass().getName(),
                            "determineParametersToUse", "deviceType is null");
                }
            }
            if (deviceType.equals("Subsystem")) {
                parameters = new SubsystemParameters(dbc, schema);
            }
            else if (deviceType.equals("SubsystemVolume")) {
                parameters = new SubsystemVolumeParameters(dbc, schema);
            }
            else if (deviceType.equals("SubsystemPool")) {
                parameters = new SubsystemPoolParameters(dbc, schema);
            } 
            else if (deviceType.equals("SubsystemDisk")) {
                parameters = new SubsystemDiskParameters(dbc, schema);
            } 
            else if (deviceType.equals("SubsystemPort")) {
                parameters = new SubsystemPortParameters(dbc, schema);
            }   
            else if (deviceType.equals("Fabric")) {
                parameters = new FabricParameters(dbc, schema);
            }
            else if (deviceType.equals("Switch")) {
                parameters = new SwitchParameters(dbc, schema);
            }
            else if (deviceType.equals("SwitchPort")) {
                parameters = new SwitchPortParameters(dbc, schema);
            }                     
            else if (deviceType.equals("Host")) {
                parameters = new HostParameters(dbc, schema);
            }
            else if (deviceType.equals("TapeLibrary")) {
                parameters = new TapeLibraryParameters(dbc, schema);
            }
            else if (deviceType.equals("TapeLibraryDrive")) {
                parameters = new TapeLibraryDriveParameters(dbc, schema);
            }
            else if (deviceType.equals("TPCRAlert")) {
                parameters = new TPCRAlertParameters(dbc, schema);
            }
            else if (deviceType.equals("AlertStorageSubsystem")) {
                parameters = new AlertStorageSubsystemParameters(dbc, schema);
            }
            else if (deviceType.equals("AlertHost")) {
                parameters = new AlertHostParameters(dbc, schema);
            }
            else if (deviceType.equals("AlertFabric")) {
                parameters = new AlertFabricParameters(dbc, schema);
            }
            else if (deviceType.equals("AlertSwitch")) {
                parameters = new AlertSwitchParameters(dbc, schema);
            }
            else if (deviceType.equals("AlertTapeLibrary")) {
                parameters = new AlertTapeLibraryParameters(dbc, schema);
            }
            else if (deviceType.equals("TPCR")) {
                parameters = new TPCRParameters(dbc, schema);
            }
            else {
                throw new LICInvalidDeviceTypeException();
            }
        } catch (NullPointerException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(getClass().getName(), "determineParametersToUse", e);
            }
            throw new LICNullDeviceTypeException();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(getClass().getName(), "determineParametersToUse");
        }
        return parameters;

    }
}
