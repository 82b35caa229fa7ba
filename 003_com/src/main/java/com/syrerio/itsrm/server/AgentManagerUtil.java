package com.syrerio.itsrm.server;

import com.syrerio.agentmgr.client.TrustedCertificateQueryClient;
import com.syrerio.agentmgr.client.proxy.AgentManagerQueryProxy;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.AgentDescription;
import com.syrerio.agentmgr.resources.AgentManagerDetailLevel;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.AgentManagerProperties;
import com.syrerio.agentmgr.resources.CertChainResults;
import com.syrerio.agentmgr.resources.DuplicateRegistrationException;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.Property;
import com.syrerio.agentmgr.resources.RegistrationAuthorizationFailure;
import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.agentmgr.util.security.FileKeyStore;
import com.syrerio.agentmgr.wsdl.util.UserRegistrationAbortException;
import com.syrerio.itsrm.install.Util;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.SocketFactory;

/**
 * Utility class which connects to an Agent Manager installation and either 
 * downloads a certificate, validates an Agent Manager password, or both.
 */
public class AgentManagerUtil {

    public static final int PASSWORD_RESULT_UNSET        = -1;
    public static final int PASSWORD_RESULT_VERIFIED     = 0;
    public static final int PASSWORD_RESULT_VERIFIED_LEGACY = 1;
    public static final int PASSWORD_RESULT_NOT_VERIFIED = 2;
    
    private String tempTruststoreDir = null;
    private int agentPassResult;
    /**
     * The agent result has no UNSET default, so it reads 0, the same as PASSWORD_RESULT_VERIFIED,
     * when the agent check is skipped; the resource manager result starts at -1.
     */
    private int rmPassResult = PASSWORD_RESULT_UNSET;
    

    /**
     * Downloads a certificate from an Agent Manager installation and verifies the
     * passwords.
     * This method will download the certificiate and verify both
     * the Agent Manager and resource manager passwords.
     * - to get the directory this occurs in, call getTempTruststoreDir()
     * - to get the results of the password operations, call getAgentPassResult() and getRmPassResult()
     * 
     * @param hostname - hostname of the Agent Manager.
     * @param agentRegPass - a password registered with the Agent Manager
     * @param rmUsername - resource manager username
     * @param rmPass - resource manager's password
     * @param regPort - the Agent Manager's registration port number (from the properties file)
     * @param publicPort - the Agent Manager's public port number (from the properties file)
     * @param queryURI - the Agent Manager's query URI (from the properties file)
     * @param queryWSDL - the query WSDL (from the properties file)
     * @param certAlias - certificate alias (from the properties file)
     * @param truststoreFile - name of the truststore.
     * @param authType - the resource manager's authentication type (from the trusted server)
     * @throws AgentManagerException - Thrown when an error communicating with the Agent Manager occurs.
     * @throws EndpointException - Thrown when an error creating the Agent Manager properties occurs or when creating the temporary directory fails.
     * @see getTempTruststoreDir()
     * @see getAgentPassResult()
     * @see getRmPassResult()
     */
    public void downloadCertVerifyPasswords(
            String hostname, String agentRegPass, String rmUsername,
            String rmPass, String regPort, String publicPort,
            String queryURI, String queryWSDL, String certAlias,
            String truststoreFile, String authType)
            throws AgentManagerException, EndpointException {

        this.downloadCertVerifyPasswords(hostname, agentRegPass, rmUsername,
                rmPass, regPort, publicPort, queryURI, queryWSDL, certAlias,
                truststoreFile, authType, true, true);
    }

    
    /**
     * Downloads a certificate from an Agent Manager installation and verifies the
     * password.
     * This method will download the certificiate and verify only the
     * Agent Manager password.
     * - to get the directory this occurs in, call getTempTruststoreDir()
     * - to get the results of the password operation, call getAgentPassResult()
     * 
     * @param hostname - hostname of the Agent Manager.
     * @param agentRegPass - a password registered with the Agent Manager
     * @param regPort - the Agent Manager's registation port number (from the properties file)
     * @param publicPort - the Agent Manager's public port number (from the properties file)
     * @param queryURI - the Agent Manager's query URI (from the properties file)
     * @param queryWSDL - the query WSDL (from the properties file)
     * @param certAlias - certificate alias (from the properties file)
     * @param truststoreFile - name of the truststore.
     * @throws AgentManagerException - Thrown when an error communicating with the Agent Manager occurs.
     * @throws EndpointException - Thrown when an error creating the Agent Manager properties occurs or when creating the temporary directory fails.
     * @see getTempTruststoreDir()
     * @see getAgentPassResult()
     */    
    public void downloadCertVerifyAgentPassword(
            String hostname, String agentRegPass, String regPort,
            String publicPort, String queryURI, String queryWSDL,
            String certAlias, String truststoreFile)
            throws AgentManagerException, EndpointException {

        this.downloadCertVerifyPasswords(hostname, agentRegPass, null, null,
                regPort, publicPort, queryURI, queryWSDL, certAlias,
                truststoreFile, null, true, false);
    }    
    
    
    /**
     * Downloads a certificate from an Agent Manager installation and verifies the
     * passwords.
     * The indicator values are used to select which operations will be
     * performed.
     * - to get the directory this occurs in, call getTempTruststoreDir()
     * - to get the results of the Agent Manager password operation, call getAgentPassResult()
     * - to get the results of the resource manager password operation, call getRmPassResult()
     * 
     * @param hostname - hostname of the Agent Manager.
     * @param agentRegPass - a password registered with the Agent Manager
     * @param rmUsername - resource manager username
     * @param rmPass - resource manager's password
     * @param regPort - the Agent Manager's registation port number (from the properties file)
     * @param publicPort - the Agent Manager's public port number (from the properties file)
     * @param queryURI - the Agent Manager's query URI (from the properties file)
     * @param queryWSDL - the query WSDL (from the properties file)
     * @param certAlias - certificate alias (from the properties file)
     * @param truststoreFile - name of the truststore.
     * @param authType - the resource manager's authentication type (from the trusted server)
     * @param testAgentPass - boolean indicator for testing the Agent Manager password.
     * @param testRMPass - boolean indicator for testing the resource manager password.
     * @throws EndpointException - Thrown when an error creating the Agent Manager properties occurs or when creating the temporary directory fails.
     * @throws AgentManagerException - Thrown when an error communicating with the Agent Manager occurs.
     */
    private void downloadCertVerifyPasswords(
            String hostname, String agentRegPass, String rmUsername,
            String rmPass, String regPort, String publicPort,
            String queryURI, String queryWSDL, String certAlias,
            String truststoreFile, String authType,
            boolean testAgentPass, boolean testRMPass)
            throws EndpointException, AgentManagerException {

        //  Create the Agent Manager configuration properties.
        Properties am_properties = this.configureAMProperties(hostname,
                regPort, agentRegPass, publicPort, regPort, queryURI,
                certAlias);

        //  Get a temporary directory for scratch files (this returns the parent dir).
        String tempCertDir = this.createTempDir();

        // save the temporary trust store directory
        StringBuffer sb = new StringBuffer(tempCertDir);
        // The trailing separator lets the truststore file name be appended directly, giving e.g.
        // tmp/TPCTrust0/cert/ plus the file name.
        sb.append(File.separatorChar);
        sb.append("cert");
        sb.append(File.separatorChar);
     
        tempTruststoreDir = sb.toString();

        //  Set the BaseDirectory property to our new temporary dir.
        System.setProperty("com.syrerio.agent.BaseDirectory", tempCertDir);
        
        //  Download certificate and store to local temp truststore.
        X509Certificate[] certChain = this.downloadCert(am_properties);
        
        // The truststore is written with the Agent Manager registration password as its store
        // password.
        String trustPath = tempTruststoreDir + truststoreFile;
        this.saveCertChainToTruststore(certChain, trustPath, agentRegPass,
                certAlias);

        //  Create temp directories for the Agent Manager temp truststore and the CA server temp truststore
        //  for credential service. The credential service expects the certificate to be 
        //  in the {BaseDirectory}/cert, which is the temp truststore directory we have.
        String am_temp_cert_dir = new File(tempTruststoreDir).getParent()+"_am_temp"; 
        // Sibling directories are made by appending a suffix to the parent path, e.g.
        // TPCTrust0_am_temp next to TPCTrust0.
        String ca_temp_cert_dir = new File(tempTruststoreDir).getParent()+"_ca_temp";
        
        File am_temp = new File(am_temp_cert_dir+File.separatorChar+"cert");
        am_temp.mkdirs();
        
        File ca_temp = new File(ca_temp_cert_dir+File.separatorChar+"cert");
        // mkdirs results are not checked; a failure surfaces later when the copy runs.
        ca_temp.mkdirs();
        
        //  Copy the temp truststore created above to the Agent Manager and CA
        //  temp dirs.
        Util.copyFile(trustPath, am_temp.getAbsolutePath()+File.separatorChar+truststoreFile);
        // Each credential service reads its truststore from BaseDirectory/cert, so each temp base
        // needs its own copy.
        Util.copyFile(trustPath, ca_temp.getAbsolutePath()+File.separatorChar+truststoreFile);

        //  Create a credential service instance.
        CredentialServiceImpl credService = null;

        //  Set our BaseDirectory property to the AM temp dir and verify the
        //	resource manager password.
        if (testRMPass)
        {
            // BaseDirectory is a JVM-wide system property, so it must be set just before each
            // CredentialServiceImpl is built, and concurrent use of this class in one JVM would
            // interfere.
            System.setProperty("com.syrerio.agent.BaseDirectory", am_temp_cert_dir);
            credService = new CredentialServiceImpl(am_properties);
            rmPassResult = this.verifyResourceManagerPassword(rmUsername,
                    rmPass, authType, credService);
        }

        //  Now set our Basedirectory property to the CA temp dir and verify the
        //	Agent Manager password.
        if (testAgentPass)
        {
            // This is set after the resource manager check, so BaseDirectory is left pointing at
            // the CA dir; when the agent check is skipped it points at the AM dir.
            System.setProperty("com.syrerio.agent.BaseDirectory", ca_temp_cert_dir);
            credService = new CredentialServiceImpl(am_properties);
            agentPassResult = this.verifyAgentPassword(agentRegPass, credService);
        }

        //  These temp directories must be cleaned up.
        deleteTempFile(am_temp_cert_dir);
        // Only the two sibling dirs are removed; the TPCTrust directory and its truststore stay,
        // since getTempTruststoreDir exposes them to the caller.
        deleteTempFile(ca_temp_cert_dir);

    }
    
    
    /**
     * Creates a configuration properties file for use with the Agent Manager
     * API call. This is configured with a hostname, host port numbers, and 
     * an Agent Manager password.
     * 
     * @param hostname - String containing the hostname to contact.
     * @param reg_port - String containing the registration port.
     * @param agent_pass - String containing the password to use during the query.
     * @param public_port - String containing the public port to use for the query.
     * @param query_port - String containing the query port to use for the query.
     * @param query_uri - String containing the URI to use for the query.
     * @param certAlias - Agent Manager's certificate alias (from the properties file)
     * @return java.util.Properties object containing the configuration parameters.
     * @throws EndpointException - Thrown when an error occurs generating the encripted password.
     */ 
    public Properties configureAMProperties(String hostname, String reg_port, 
                           String agent_pass, String public_port, String query_port, 
                           String query_uri, String certAlias)
        throws EndpointException
    {
        Properties am_properties = null;

        try
        {
            // The password is stored encrypted because the Agent Manager client reads
            // Registration.Server.PW in that form.
            String encryptedPass = DESEncrypter.encrypt(agent_pass);
            am_properties = new Properties();
            am_properties.setProperty("Registration.Server.PW",       encryptedPass);
            am_properties.setProperty("Registration.Server.Host",     hostname);
            am_properties.setProperty("Registration.Server.Port",     reg_port);
            am_properties.setProperty("AgentManagerQuery.Host",       hostname);
            am_properties.setProperty("AgentManagerQuery.Port",       query_port);
            am_properties.setProperty("ARS.port.public",              public_port);
            am_properties.setProperty("AgentManagerQuery.URI",         query_uri);    
            am_properties.setProperty("Certificate.Alias",         certAlias);    
            
        }
        catch (GeneralSecurityException e)
        {
            // The original exception is not passed on; only the message code reports the failure.
            throw new EndpointException("INS5242E", null, false);
        }

        return (am_properties);
    }


    /**
     * Downloads the certificate from the Agent Manager.
     * 
     * @param properties - The properties file.
     * @return X509Certificate[] containing the store certificate.
     * @exception EndpointException
     */
    public X509Certificate[] downloadCert(Properties properties) throws EndpointException
    {
        CertChainResults certChain = null;
        X509Certificate[] certs = null;

        try
        {
            TrustedCertificateQueryClient tcqc = new TrustedCertificateQueryClient();

            // A plain, non-TLS socket factory is used because no trusted certificate exists yet;
            // fetching that certificate is this step's job.
            tcqc.initialize(SocketFactory.getDefault(), properties);

            certChain = tcqc.queryTrustedCertificates();
            certs = certChain.certificateChain();
        }
        catch (AgentManagerException ex)
        {
            String publicPort = properties.getProperty("ARS.port.public");
            String hostname = properties.getProperty("Registration.Server.Host");

            String[] args = { hostname, publicPort };
            // The message arguments are host then public port, the port this download contacts.
            throw new EndpointException("INS7012E", args, ex, true);
        }
        
        return (certs);
    }

    /**
     * Save the certificate in the certificate chain into a truststore.
     * 
     * @param certChain - The certificate chain returned from the AM.
     * @param trustStorePath - The path to the truststore.
     * @param password - The truststore password.
     * @param alias - The certificate store alias.
     * @exception EndpointException
     */
    public void saveCertChainToTruststore( X509Certificate[] certChain,
            String trustStorePath, String password, String alias) throws EndpointException
    {
        try
        {
            FileKeyStore fks = new FileKeyStore(trustStorePath, password.toCharArray());
            // Only the first certificate of the chain is stored; an empty chain throws here and is
            // reported as INS7013E.
            fks.storeCertificate(certChain[0], alias);            
            fks.store();
        }
        catch (Exception e)
        {
            String[] args = { trustStorePath };
            throw new EndpointException("INS7013E", args, e, false);
        }

        return;
    }
    
    /**
     * Queries the Agent Manager and returns a com.syrerio.agentmgr.resources.AgentManagerProperties 
     * object containing the property.key = property.value pairs for the detail level 
     * given as input. For more information on what properties are available, see the 
     * WSDL accompanying the Agent Manager installation.
     * 
     * @param am_query_hostname - hostname of the Agent Manager
     * @param am_query_port - query port number of the Agent Manager
     * @param am_query_uri - query URI of the Agent Manager
     * @param am_query_wsdl - query WSDL name
     * @param detailLevel - detail level of the keys to retrieve
     * @param credentialService - a credential service object that specifies a socket factory
     * @return com.syrerio.agentmgr.resources.AgentManagerProperties containing all the property-key pairs.
     * @throws EndpointException
     */
    public AgentManagerProperties queryAMProperties(
            String am_query_hostname, int am_query_port,
            String am_query_uri, String am_query_wsdl,
            String detailLevel, CredentialServiceImpl credentialService)
            throws EndpointException {

    	AgentManagerProperties amProperties = null;

        try {
            
        	AgentManagerDetailLevel detailLevelObj = new AgentManagerDetailLevel();
        	// The detail level string is passed on as given; its allowed values are defined by the
        	// Agent Manager API.
        	detailLevelObj.increaseDetail(detailLevel);
            AgentManagerQueryProxy proxy = new AgentManagerQueryProxy(
                    am_query_wsdl, credentialService.getSocketFactory(),
                    am_query_hostname, am_query_port, am_query_uri);
            amProperties = proxy.queryAgentManagerProperties(detailLevelObj.getDetails());

            } catch (Exception e) {
                String[] args = { Integer.toString(am_query_port) };

                throw new EndpointException("INS7026E", args, e, true);

            }
        return (amProperties);
    }

    /**
     * Given an AgentManagerProperties object from the AM query and some keys,
     *  gets the values and returns them in a String array.
     * 
     * @param amProperties - a object returned from queryAMProperties()
     * @param keys - an array of keys with desired values
     * @return an array of result values
     */
    public String[] queryAMProperties(AgentManagerProperties amProperties, String[] keys)
    {
        String[] values = new String[keys.length];
        
        // Each key scans all properties; if names repeat, the last match wins, and keys with no
        // match stay null.
        Property[] amProperty = amProperties.getProperties();
        
        for (int i=0; i<keys.length; i++)
        {
            for (int j=0; j<amProperty.length; j++)
            {
                if (amProperty[j].getName().equals(keys[i]))
                {
                    values[i] = amProperty[j].getValue();
                }
            }
        }
        
        return values;
    }

    /**
     * Verifies the resource manager password provided by the user is valid.
     * 
     * @param username
     *            - a resource manager username
     * @param password
     *            - the resource manager's password
     * @param authType
     *            - the resource manager's authentication type (from the trusted server)
     * @param credService - a credential service object that specifies a socket factory
     * @return a result code indicating the results of the password verification operation.
     * @see PASSWORD_RESULT_VERIFIED
     * @see PASSWORD_RESULT_VERIFIED_LEGACY
     * @see PASSWORD_RESULT_NOT_VERIFIED
     * @throws EndpointException - Thrown when an errors occurs registering the resource manager.
     */
    public int verifyResourceManagerPassword(String username, String password,
            String authType, CredentialServiceImpl credService)
            throws EndpointException {

        int result = -1;

        // We do this by attempting to register the resource manager with an invalid
        // schema. If the registration succeeds, the user's password was correct.
        // If the registration fails, the result will tell us if it failed because
        // of invalid username and password or something else.

        try {
            // The description requests validation only, so a passing password check should end in
            // an abort, not a real registration.
            ManagerDescription mgrDescr = getPassCheckMgrDesc(authType);
            credService.registerManager(username, password.toCharArray(),
                    mgrDescr);

            /*
             * If we make it here, then we attempted to save an object with an
             * invalid schema and the password did not get caught. Since saving
             * with the invalid schema is the operation we're doing here and
             * most like the real schema during the import from a TPC server,
             * aside from an unrecognized exception, this is the best that we
             * can do.
             */

            result = PASSWORD_RESULT_VERIFIED_LEGACY;
        } catch (UserRegistrationAbortException ex) {
            /*
             * This is by far the expected result case. It means that the
             * registration failed after the authentication succeeded.
             */
            result = PASSWORD_RESULT_VERIFIED;
        } catch (RegistrationAuthorizationFailure ex) {
            // The password is masked in the message arguments so it never reaches logs or dialogs.
            String[] args = { username, "********", authType };
            throw new EndpointException("INS7015E", args, ex, false);
        } catch (DuplicateRegistrationException ex) {
            // A duplicate registration means the check reached an actual registration attempt, so
            // the password result is treated as unproven.
            result = PASSWORD_RESULT_NOT_VERIFIED;
        } catch (AgentManagerException ex) {
            String port = credService.getArsProperties().getProperty(
                    "Registration.Server.Port");

            if (port == null) {
                // The literal "null" keeps the message argument from being empty when the port
                // property is missing.
                port = "null";
            }

            String[] args = { port };
            throw new EndpointException("INS7022E", args, ex, false);
        }

        return (result);
    }
    
    /**
     * Verifies the agent password provided by the user is valid.
     * 
     * @param password - the Agent Manager password
     * @param credService - a credential service object that specifies a socket factory
     * @return a result code indicating the results of the password verification operation.
     * @see PASSWORD_RESULT_VERIFIED
     * @see PASSWORD_RESULT_VERIFIED_LEGACY
     * @see PASSWORD_RESULT_NOT_VERIFIED
     * @throws EndpointException - Thrown when an errors occurs registering the Agent Manager.
     */
    public int verifyAgentPassword(String password, CredentialServiceImpl credService) throws EndpointException
    {
        int result = -1;
        
        //  We do this by attempting to register the CA with an invalid schema. 
        //  If the registration succeeds, the password was correct.
        //  If the registration fails, the result will tell us if it failed because
        //  of invalid username and password or something else.
        try
        {
            AgentDescription agtDescr = getPassCheckAgtDesc();
            // The agent is registered with an empty name; only the password is under test.
            credService.registerAgent("", password.toCharArray(), agtDescr);

            /*
             *  If we make it here, then we attempted to save an object with
             *  an invalid schema and the password did not get caught. Since
             *  saving with the invalid schema is the operation we're doing
             *  here and most like the real schema during the import from a
             *  TPC server, aside from an unrecognized exception, this is the
             *  best that we can do.
             */
            result = PASSWORD_RESULT_VERIFIED_LEGACY;
        }
        catch (UserRegistrationAbortException ex)
        {
            /*
             * This is by far the expected result case. It means that the
             * registration failed after the authentication succeeded.
             */
            result = PASSWORD_RESULT_VERIFIED;
        }
        catch (RegistrationAuthorizationFailure ex)
        {
            throw new EndpointException("INS7023E", null, ex, false);
        }
        catch (DuplicateRegistrationException ex)
        {
            result = PASSWORD_RESULT_NOT_VERIFIED;
        }
        catch (AgentManagerException ex)
        {

            String port = credService.getArsProperties().getProperty("Registration.Server.Port");

            // Unlike the resource manager path, a missing port is passed on as null here.
            String[] args = { port };

             throw new EndpointException("INS7018E", args, ex, true);
        }
        
        return (result);
    }

    /**
     * Creates a manager description with an invalid schema which 
     * gets generated to ensure that the password check occurs before
     * schema validation.
     * 
     * @return a com.syrerio.agentmgr.resources.ManagerDescription with an invalid schema.
     */
    private ManagerDescription getPassCheckMgrDesc(String authType)
    {
        ManagerDescription mgrDesc = new ManagerDescription();
        
        // The ValidateOnly control marks this as a probe, so the Agent Manager checks credentials
        // without keeping the registration.
        mgrDesc.setIDFormat("<AMControl ValidateOnly=\"true\"/>");
        mgrDesc.setFeatureName(authType);
        mgrDesc.setLabel("Password Test");
        
        return(mgrDesc);
    }

    /**
     * Creates an agent description with an invalid schema which 
     * gets generated to ensure that the password check occurs before
     * schema validation.
     * 
     * @return a com.syrerio.agentmgr.resources.AgentDescription with an invalid schema.
     */
    private AgentDescription getPassCheckAgtDesc()
    {
        AgentDescription agtDesc = new AgentDescription();
        
        agtDesc.setIDFormat("<AMControl ValidateOnly=\"true\"/>");
        agtDesc.setID("");
        agtDesc.setLabel("Password Test");
        
        return(agtDesc);
    }
    

    /**
     * Creates a temporary directory with a "cert" subdirectory for the AM
     * certificate and returns the full path of the temporary directory.
     * 
     * @return String containing the full path of the temporary directory
     *         whose "cert" subdirectory holds the certificate.
     */
    public String createTempDir() throws EndpointException
    {
        String result = null;

        File tempDir = this.createTempDir("TPCTrust");
        File certDir = new File(tempDir, "cert");

        // mkdir fails if cert already exists, but the parent is brand new, so failure here means a
        // file system error.
        if (certDir.mkdir() == false)
        {
            String[] args = {certDir.getAbsolutePath()};
            throw new EndpointException("INS1015E", args, null, false);
        }

        result = tempDir.getAbsolutePath();

        return (result);
    }

    /**
     * Return an abstract pathname representing a new empty directory. This will
     * be in the system temp dir, prefixed with baseName + a sequencial number.
     * 
     * @param baseName
     *            - String used as the prefix
     * @return File containing the new directory.
     * @throws EndpointException
     */
    public File createTempDir(String baseName) throws EndpointException
    {
        File file = null;
        String tempDir = System.getProperty("java.io.tmpdir");

        // Tries TPCTrust0, TPCTrust1, and so on, taking the first name this call can create;
        // exists-then-mkdir still loses cleanly to a concurrent creator because mkdir returns
        // false.
        for (long i = 0; i < Long.MAX_VALUE; i++)
        {
            file = new File(tempDir, baseName + i);
            if (!file.exists() && file.mkdir())
            {
                break;
            }
        }

        // The loop only falls through with an existing file when mkdir failed on every name, so
        // this check reports that case.
        if (!file.exists())
        {
            String[] args = {file.getAbsolutePath()};
            throw new EndpointException("INS1015E", args, null, false);
        }

        return file;
    }

    public String getTempTruststoreDir()
    {
        return tempTruststoreDir;
    }

    public int getAgentPassResult()
    {
        return agentPassResult;
    }

    public int getRmPassResult()
    {
        return rmPassResult;
    }
    

    /**
     * Deletes recursively depth-first, so children go before their directory; runtime failures are
     * swallowed and delete results ignored, leaving leftovers in place.
     */
    private void deleteTempFile(String aPath)
    {
        try
        {
            if (aPath == null)
            {
                return;
            }
            File f = new File(aPath);
            //check if there are sub files or directories, delete them 
            if (f.exists())
            {

                if (f.isDirectory())
                {
                    File[] fileSet = f.listFiles();
                    if (fileSet != null)
                    {
                        for (int i = 0; i < fileSet.length; i++)
                        {
                            deleteTempFile(fileSet[i].getAbsolutePath());
                        }
                    }
                    f.delete();
                }
                else
                {
                    f.delete();
                }

            }
        }
        catch (RuntimeException ex)
        {
            // do not throw out this exception
        }

    }



}
