package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.PmProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Base64;
import java.util.Hashtable;
import java.util.Properties;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Base of the volume performance advisor's service proxies (PerfStatsProxy, WorkloadProfileProxy,
 * DevCredProxy, ...). It holds the settings the proxies share, taken from the Performance
 * Manager's settings (PmProperties), and the helpers that the service implementations use to reach
 * a remote end: the SOAP end point, the JNDI context of the EJBs, and the encoding of objects as
 * strings for the SOAP facades.
 */
public abstract class PerfMgrProxy
{
    /**
     * Setting names in the advisor's namespace; PROP_RELOAD maps the Performance Manager names
     * onto them.
     */
    public static final String APPSERVER_ADDR = "com.ibm.tpc.perf.vpa.AppServerAddr";
    public static final String APPSERVER_SOAP_PORT = "com.ibm.tpc.perf.vpa.AppServerSoapPort";
    public static final String APPSERVER_SOAP_PROTO = "com.ibm.tpc.perf.vpa.AppServerSoapProto";
    public static final String APPSERVER_UNAME = "com.ibm.tpc.perf.vpa.AppServerUname";
    public static final String APPSERVER_PWD = "com.ibm.tpc.perf.vpa.AppServerPwd";
    public static final String JNDI_PREFIX = "com.ibm.tpc.perf.vpa.JndiPrefix";
    public static final String JNDI_PROVIDER_URL = "com.ibm.tpc.perf.vpa.JndiProviderUrl";

    /**
     * Used when JNDI_PREFIX is unset or empty.
     */
    private static final String DEFAULT_JNDI_PREFIX = "java:comp/env/";

    /**
     * The settings that each proxy's getInstance reads again: {Performance Manager setting, advisor
     * setting}.
     */
    protected static final String[][] PROP_RELOAD =
        {
            {"com.ibm.tpc.perf.AppServerAddr", APPSERVER_ADDR},
            {"com.ibm.tpc.perf.AppServerSoapPort", APPSERVER_SOAP_PORT},
            {"com.ibm.tpc.perf.AppServerSoapProto", APPSERVER_SOAP_PROTO},
            {"com.ibm.tpc.perf.AppServerUname", APPSERVER_UNAME},
            {"com.ibm.tpc.perf.AppServerPwd", APPSERVER_PWD}
        };

    /**
     * Each proxy hides this with its own props and copies these in; this one holds the values read
     * from PmProperties.
     */
    protected static Properties props = new Properties();
    static {
        // Reads PmProperties when the class is first used; if the settings file cannot be read,
        // class initialization fails.
        loadMdmProperties(PROP_RELOAD);
    }

    protected PerfMgrProxy() {
    }

    /**
     * Copies the Performance Manager settings named in column 0 of each row into the shared
     * settings under the name in column 1; settings that are not set are left as they are.
     */
    protected static void loadMdmProperties(String[][] astrOverrides)
    {
        // Fetched before props is locked, so the two locks are never held together here.
        PmProperties pp = PmProperties.getInstance();
        synchronized (props)
        {
            for (int i = 0; i < astrOverrides.length; i++) {
                String strVal = pp.getProperty(astrOverrides[i][0]);
                // Only absent settings are skipped; an empty value is copied as it is.
                if (strVal != null) {
                    props.setProperty(astrOverrides[i][1], strVal);
                }
            }
        }
    }

    /**
     * The URL of a SOAP router on the application server: protocol (default http), address
     * (default localhost) and SOAP port (default the protocol's) from the settings, and the given
     * file part.
     */
    protected static URL getEndPoint(Properties propEnv, String strUrlFile) throws MalformedURLException
    {
        String strProto = propEnv.getProperty(APPSERVER_SOAP_PROTO, "http");
        String strHost = propEnv.getProperty(APPSERVER_ADDR, "localhost");
        // -1 makes URL use the protocol's default port, e.g. 80 for http.
        int iPort = -1;
        try {
            // parseInt(null) also throws NumberFormatException, so an unset port falls back like a
            // malformed one.
            iPort = Integer.parseInt(propEnv.getProperty(APPSERVER_SOAP_PORT));
        } catch (NumberFormatException exc) {
            // the protocol's default port
        }
        // An unknown protocol throws MalformedURLException.
        return new URL(strProto, strHost, iPort, strUrlFile);
    }

    /**
     * The prefix of the JNDI names of the advisor's EJB references.
     */
    public static String getFullJndiPrefix(Properties propEnv)
    {
        String strPrefix = propEnv.getProperty(JNDI_PREFIX);
        return (strPrefix == null || strPrefix.length() == 0) ? DEFAULT_JNDI_PREFIX : strPrefix;
    }

    /**
     * The JNDI context in which the advisor's EJBs are looked up, at the provider URL of the
     * settings (else the default context), as the given user.
     */
    public static InitialContext getInitialContext(Properties propEnv, String strUsername, String strPassword)
        throws NamingException, UnknownHostException
    {
        Hashtable env = new Hashtable();
        String strUrl = propEnv.getProperty(JNDI_PROVIDER_URL);
        // Without a URL the context takes the provider from the environment defaults.
        if (strUrl != null && strUrl.length() > 0) {
            env.put(Context.PROVIDER_URL, strUrl);
        }
        // Both are needed; a user without a password sends neither.
        if (strUsername != null && strPassword != null) {
            env.put(Context.SECURITY_PRINCIPAL, strUsername);
            env.put(Context.SECURITY_CREDENTIALS, strPassword);
        }
        return new InitialContext(env);
    }

    /**
     * A data source of the given class for the given database; the alias names it.
     */
    protected static DataSource getDataSource(Properties propEnv, String strDbName, String strDbClass,
        String strAlias) throws Exception
    {
        // The class needs an accessible no-argument constructor.
        DataSource ds = (DataSource)Class.forName(strDbClass).getDeclaredConstructor().newInstance();
        // setDatabaseName is required: without it NoSuchMethodException reaches the caller.
        ds.getClass().getMethod("setDatabaseName", String.class).invoke(ds, strDbName);
        try {
            // setDescription is optional.
            ds.getClass().getMethod("setDescription", String.class).invoke(ds, strAlias);
        } catch (NoSuchMethodException exc) {
            // the alias is only a name
        }
        return ds;
    }

    /**
     * Encodes a serializable object as a string (Java serialization in Base64), compressed with
     * GZIP when <code>bCompress</code> is set.
     */
    public static String encodeObject(Object obj, boolean bCompress) throws IOException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The GZIP stream wraps bos and is finished only when oos closes, so bos is read after the
        // try.
        OutputStream os = (bCompress ? new GZIPOutputStream(bos) : bos);
        try (ObjectOutputStream oos = new ObjectOutputStream(os)) {
            oos.writeObject(obj);
        }
        // Standard Base64 alphabet, no line breaks.
        return Base64.getEncoder().encodeToString(bos.toByteArray());
    }

    /**
     * Decodes a string made by encodeObject, compressed or not.
     */
    public static Object decodeString(String str) throws IOException, ClassNotFoundException
    {
        // Null in gives null out.
        if (str == null) {
            return null;
        }
        // Invalid Base64 throws IllegalArgumentException, not IOException.
        byte[] ab = Base64.getDecoder().decode(str);
        InputStream is = new ByteArrayInputStream(ab);
        // 0x1f 0x8b is the GZIP header; serialized data starts with 0xac 0xed, so the two forms
        // cannot be confused.
        if (ab.length > 1 && (ab[0] & 0xff) == 0x1f && (ab[1] & 0xff) == 0x8b) {
            is = new GZIPInputStream(is);
        }
        try (ObjectInputStream ois = new ObjectInputStream(is)) {
            // The class named in the stream must be on the class path, else
            // ClassNotFoundException.
            return ois.readObject();
        }
    }
}
