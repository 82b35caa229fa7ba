package com.ibm.tpc.disk.common;

import com.ibm.misc.BASE64Encoder;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.naming.AuthenticationException;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * This class allows users to list keys, install keys and delete keys on a SVC
 * runtime. It uses HTTPS form submissions for all operations.
 */
public final class SVCHttpKeyManager implements HostnameVerifier
{

    /** SVC runtimes all use https as the protocol for the URL */
    private static final String PROTOCOL = "https";
    
    /** SVC default port for all operations */
    private static final int PORT = 443;

    /** There is one standard resource used for both uploading and maintaining SSH keys */
    private static final String MAINTAIN_SSH_KEYS_RESOURCE = "/cgi-bin/protect/tsve5.cgi?SSH=1";

    /** Used for uploading the SSH key */
    private static final String lineEnd = "\r\n";
    /** Used for uploading the SSH key */
    private static final String boundary = "AaB03x";
    
    /** Used for uploading the SSH key */
    private static final String twoHyphens = "--";
    /** For url encoding - unicode */
    private static final String utf8 = "UTF-8";
    /** For url encoding */
	private static final String iso_8859_1 = "ISO-8859-1";
    
    /** The cluster address */
    private InetAddress clusterAddress = null;

    /** The username to login as for this runtime */
    private String username = null;
    
    /** The password to login with for this runtime */
    private String password = null;


    /**
     * The only constructor. Takes the information needed to connect to the runtime,
     * which is a cluster hostname/ip and the user credentials.
     *  
     * @param clusterAddress
     *            The hostname/ip of the cluster
     * @param username
     *            The username to login as for this runtime
     * @param password
     *            The password to login with for this runtime
     * @throws UnknownHostException
     */
    public SVCHttpKeyManager(final String clusterAddress, final String username, final String password) 
    		throws UnknownHostException
    {
        this.username = username;
        this.password = password;
        this.clusterAddress = InetAddress.getByName(clusterAddress);
    }

    /**
     * This method will delete one ssh key.
     * 
     * @param keyName the name of the key to delete
     * @return true if the key is no longer installed
     * @throws Exception
     */
    public boolean deleteKey(final String keyName) throws Exception {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteKey", new Object[] {keyName});
        boolean mReturn = false;
        try {
            final Properties formArgs = new Properties();
            formArgs.setProperty("SSHDeleteA", "1");  // this is what makes it a delete action
            formArgs.setProperty("SSH_AX", keyName);
            final String page  = submitForm(formArgs);
            mLTH.traceInfo(page);
            // The result comes from a fresh listing, so a key the delete did not remove yields
            // false even when the page reported no error.
            mReturn = !isKeyInstalled(keyName);
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn ;
    }
    
    /**
     * List all given SSH keys on the device. No status is returned for this method.
     * 
     * @return a Set<String> containing the over all list of keys.
     * @throws Exception
     */
    public Set<String> listKeys() throws Exception {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "listKeys", new Object[0]);
        Set<String> mReturn = Collections.emptySet();
        try {
            final Properties formArgs = new Properties();
            formArgs.setProperty("SSHS", "List Keys");
            final String page  = submitForm(formArgs);
            mLTH.traceInfo(page);
            final SSHKeyOptions callback = new SSHKeyOptions();
            Reader reader = new StringReader(page);
            // Keys are read from the options of the SSH_AX select list; a page without that list
            // gives an empty set.
            new ParserDelegator().parse(reader, callback, true);
            mReturn = callback.keys ;
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Determine if the supplied key is installed on this runtime.
     * 
     * @param keyName the name to check for
     * @return true if the key is installed on the target runtime.
     * @throws Exception
     */
    public boolean isKeyInstalled(final String keyName) throws Exception {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "isKeyInstalled", new Object[] {keyName});
        boolean mReturn = false;
        try {
            mReturn = listKeys().contains(keyName) ;
        } finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    /**
     * This method returns an address string which is appropriate for use in a URL.
     * If this is an IPv6 address it returns the address within square brackets.
     * 
     * @return String formatted address
     */
    private String getClusterAddressForURL() { 
        if (clusterAddress instanceof Inet6Address) {
            // IPv6 literals must be bracketed in a URL authority so the port colon is not read as
            // part of the address.
            return "[" + clusterAddress.getHostAddress() + "]";
        }
        
        return clusterAddress.getHostAddress();
    }

    /**
     * This method will import an SSH key to the target device. If the key is already on the device, or the key ID is already
     * on the device it will fail. This method returns true if the device has the key installed.
     * 
     * @param keyID ID to assign to the public key being uploaded.
     * @param openSSHKey the public key to upload
     * @return true if the key was properly installed
     * @throws Exception
     */
    public boolean installKey(String keyID, String openSSHKey) throws Exception {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "installKey", new Object[] {keyID, openSSHKey});
        boolean mReturn = false;
        try {
            // Same URL as submitForm builds; it is passed to uploadKey only for tracing.
            final URL installKeyURL = new URL(PROTOCOL, getClusterAddressForURL(), PORT, MAINTAIN_SSH_KEYS_RESOURCE);        
            uploadKey(installKeyURL, keyID, openSSHKey);
            // Success is judged by listing the keys again, not by the upload response, so this
            // costs a second HTTPS round trip.
            mReturn = isKeyInstalled(keyID);            
        }
        finally {
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
    
    /**
     * This method will submit the supplied form to the management network and
     * return the resulting web page if any. In this case the URL destination is
     * assumed.
     * 
     * @param formArgs
     *            The properties object containing posted data.
     * @return String object containing contents of the resulting https page
     * @throws Exception
     */
    private String submitForm(Properties formArgs) throws Exception {
        HttpsURLConnection connection = null;
        String mReturn = null;
        try {
            final URL listInstalledKeysURL = new URL(PROTOCOL, getClusterAddressForURL(), PORT, 
                    MAINTAIN_SSH_KEYS_RESOURCE);
            final SSLContext sc = SSLContext.getInstance("SSL");
            // Null key and trust managers make the context use the platform defaults.
            sc.init(null, null, new SecureRandom());
            connection = (HttpsURLConnection) listInstalledKeysURL.openConnection();
            connection.setSSLSocketFactory(sc.getSocketFactory());
            connection.setHostnameVerifier(this);
            
            final BASE64Encoder base64 = new BASE64Encoder();
            connection.setRequestProperty("User-agent", "TPC");
            connection.setRequestProperty("Content-Language", "en-US");
            // Basic credentials are built from "username:password" in the platform default
            // charset, so non-ASCII credentials depend on that charset.
            connection.setRequestProperty("Authorization", "Basic "
                    + base64.encode((username + ":" + password).getBytes()));

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setAllowUserInteraction(true);
            connection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            // The form body is written after connect(); request properties must all be set before
            // this call.
            connection.connect();
            // format the return arguments as a parameterized string
            final StringBuffer postData = new StringBuffer();
            // Properties gives no order for names, so the field order in the body is not fixed;
            // the server must accept any order.
            final Enumeration<?> argumentNames = formArgs.propertyNames();
            int i = 0;
            while( argumentNames.hasMoreElements()) {
                // The counter puts "&" only between pairs, e.g. a=1&b=2 with no leading or
                // trailing separator.
                if (i>0) {
                    postData.append("&"); 
                }
                final String name= (String)argumentNames.nextElement();
                String value = null;
                try {
                    // Only values are URL encoded; names are appended as is and must already be
                    // form-safe.
                    value = URLEncoder.encode(formArgs.getProperty(name), iso_8859_1);
                } catch (UnsupportedEncodingException uee) {
                    // fall back to the platform default encoding
                    value = URLEncoder.encode(formArgs.getProperty(name));
                }
                postData.append(name).append("=").append(value);
                i++;

            }
            
            final DataOutputStream out = new DataOutputStream(connection
                    .getOutputStream());
            // writeBytes keeps only the low byte of each char, which is enough because URL
            // encoding leaves only ASCII.
            out.writeBytes(postData.toString());
            out.flush();
            out.close();
            final int httpResponseCode = connection.getResponseCode();
            // Only 401 and 403 throw here; other non-200 codes fall through, and getInputStream
            // then throws an IOException for error statuses.
            if (httpResponseCode != 200) {
                if (httpResponseCode == 401 || httpResponseCode == 403) {
                    throw new AuthenticationException("Failed authentication with response code: "
                            + httpResponseCode);
                }
            }  
            final BufferedReader in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            String inputLine;
            final StringBuffer pageReceived = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                // Line breaks are normalized to the local separator, so the returned page may
                // differ byte-wise from what the server sent.
                pageReceived.append(inputLine).append(System.getProperty("line.separator", "\n"));
            }
            in.close();
            mReturn = pageReceived.toString();
        } finally {
            if(connection != null) {
                // Runs on every path, including failures, so the connection is always released.
                connection.disconnect();
            }
        }
        return mReturn;
    }

    /**
     * This method will upload a key to the list of authorized keys for the 
     * host on the other end of the supplied URL.
     * 
     * @param url url of the https host
     * @param keyId ID to assign to the uploaded key
     * @param openSSHKeyString the OpenSSH public key
     * @throws Exception
     */
    private void uploadKey(URL url, String keyId, String openSSHKeyString) throws Exception {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "uploadKeyFile", new Object[] {url.toString(), keyId, openSSHKeyString});
        try {

            // form arguments to match the web page for this operation
            final Properties formArgs = new Properties();
            formArgs.put("SSH_ID", keyId);
            formArgs.put("SSH_KT", "1");
            formArgs.put("SSH_KT_role", "2");
            formArgs.put("SSH_Key", openSSHKeyString);
            formArgs.put("action", "SSHA");
            formArgs.put("SSHA", "Add Key");
            formArgs.put("RBS_AUTH", "Administrator");
            // The returned page is ignored; installKey checks the result by listing keys.
            submitForm(formArgs);
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * This method generates the entire multipart form body for uploading a key file.
     * The output will be terminated with two line ends ("\r\n")
     *    
     * @param sshKeyID ID to assign to the uploaded key
     * @param fileToUpload the key file
     * @return the form body
     * @throws FileNotFoundException
     * @throws IOException
     */
    private String generateFormResponseData(String sshKeyID, File fileToUpload) throws FileNotFoundException, IOException {
    
        // Builds a multipart body whose parts are each opened by "--AaB03x" and separated by CRLF;
        // the key file content must not contain that boundary line.
        StringBuffer output = new StringBuffer();
        output.append("Content-Type: multipart/form-data; boundary=").append(boundary).append(lineEnd);
        // add a line end to classify the header
        output.append(lineEnd);
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"action\"").append(lineEnd);
        output.append(lineEnd);
        //      add the action
        output.append("file_upload").append(lineEnd);

        // now add our twoHyphens and the boundary
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"SSH_ID\"").append(lineEnd);
        output.append(lineEnd);
        //      add the key ID
        output.append(sshKeyID).append(lineEnd);
        
        // now the key type
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"SSH_KT\"").append(lineEnd);
        output.append(lineEnd);
        output.append("1").append(lineEnd);

        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"SSH_KT_role\"").append(lineEnd);
        output.append(lineEnd);
        //      add the default role the key will be added as
        output.append("2").append(lineEnd);
         
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"RBS_AUTH\"").append(lineEnd);
        output.append(lineEnd);
        //      add the authority
        output.append("Administrator").append(lineEnd);
         
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: form-data; name=\"SSHA\"").append(lineEnd);
        output.append(lineEnd);
        //      add the commit text "Add Key"
        output.append("Add Key").append(lineEnd);
        
        output.append(twoHyphens).append(boundary).append(lineEnd);
        output.append("Content-Disposition: file; name=\"upload_file\"; filename=\"" 
                + fileToUpload.getName() + "\"").append(lineEnd);
        output.append("Content-Type: text/plain").append(lineEnd);
        output.append(lineEnd); // extra line end to start data
        //  now read the file and add to the post body
        BufferedReader in = null;
        String line = null;
        try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(fileToUpload)));
            while ((line = in.readLine()) != null) {
                // Each file line is re-terminated with CRLF whatever its original ending.
                output.append(line).append(lineEnd);
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ioe) {
                // ignore failure to close the reader
            }
        }
        output.append(lineEnd);
        // Only "--AaB03x" is written at the end, not the closing "--AaB03x--" form.
        output.append(twoHyphens).append(boundary).append(lineEnd);
        // add a line end to classify the post data
        output.append(lineEnd);
        return output.toString();
        }

    /**
     * Implements the verify method by using the platform's default host name verification 
     *  
     * @param hostname
     *            String object of hostname
     * @param session
     *            SSL session object
     */
    public boolean verify(String hostname, SSLSession session) {
        // Delegates to the default verifier, so a host name that does not match the certificate
        // fails the handshake.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * This class is used to grab an HTML call back from the web page. This is wrapped so we don't 
     * have to keep doing a large amount of work that is only needed once.
     */
    final static class SSHKeyOptions extends HTMLEditorKit.ParserCallback {

        /**
         * A set, so duplicate option values on the page appear once.
         */
        final Set<String> keys = new HashSet<String>();

        private boolean isSelect = false;

        @Override
        public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
            // Once the SSH_AX select is seen the flag is never cleared, so options in any later
            // select on the page are also collected.
            if (t == HTML.Tag.SELECT && isPresent(a, "name", "SSH_AX")) {
                isSelect = true;
            }
            else if (t == HTML.Tag.OPTION && isSelect) {
                final String value = getValue(a, "value");
                if (value != null) {
                    keys.add(value);
                }
            }
        }

        static String getValue(AttributeSet a, String name) {
            String value = null;
            @SuppressWarnings("rawtypes")
			final Enumeration names = a.getAttributeNames();
            while (names.hasMoreElements()) {
                final Object key = names.nextElement();
                // Attribute names are compared ignoring case; the first match wins.
                if (name.equalsIgnoreCase(key.toString())) {
                    value = (String) a.getAttribute(key);
                    break;
                }
            }
            return value;
        }
        
        static boolean isPresent(AttributeSet a, String name, String value) {
            final String v1 = getValue(a, name);
            return v1 != null && value.equalsIgnoreCase(v1);
        }
    }
}
