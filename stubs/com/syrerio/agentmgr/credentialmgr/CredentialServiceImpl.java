// Stand-in for the agent manager client's credential service. Registration and certificate renewal
// need the agent manager, a server not rebuilt here: they fail with AgentMgrCommException. The local
// side is real: credentials are valid when the key store holds the certificate that a registration
// leaves there, and expiring when it runs out within 30 days; trusted certificates are read from a
// trust store file.
package com.syrerio.agentmgr.credentialmgr;

import com.syrerio.agentmgr.resources.AgentDescription;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.CertManagementException;
import com.syrerio.agentmgr.resources.ClientAuthenticationException;
import com.syrerio.agentmgr.resources.DuplicateRegistrationException;
import com.syrerio.agentmgr.resources.ManagerDescription;
import com.syrerio.agentmgr.resources.RegistrationAuthorizationFailure;
import com.syrerio.agentmgr.resources.RegistrationConfiguration;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.agentmgr.wsdl.util.UserRegistrationAbortException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

public class CredentialServiceImpl {

    private final Properties properties;
    private final RegistrationConfiguration config;
    private KeyStore trusted;

    public CredentialServiceImpl(Properties properties) throws AgentManagerException {
        if (properties == null) {
            throw new AgentManagerException("no registration settings");
        }
        this.properties = properties;
        this.config = new RegistrationConfiguration(properties);
    }

    public Properties getArsProperties() {
        return properties;
    }

    public SocketFactory getSocketFactory() {
        return SSLSocketFactory.getDefault();
    }

    public void importTrustedCertificates(String trustStore, char[] password) throws CertManagementException {
        try (InputStream in = new FileInputStream(trustStore)) {
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
            ks.load(in, password);
            trusted = ks;
        } catch (IOException | GeneralSecurityException e) {
            throw new CertManagementException(e);
        }
    }

    /** @throws ClientAuthenticationException when no registration left a certificate in the key store */
    public boolean hasValidCredentials() throws AgentManagerException {
        credentials();
        return true;
    }

    /** @return whether the certificate of the registration runs out within 30 days */
    public boolean isCredentialExpiring() throws AgentManagerException {
        try {
            Certificate cert = credentials().getCertificate(config.getKeyAlias());
            return !(cert instanceof X509Certificate) || ((X509Certificate) cert).getNotAfter().getTime()
                    < System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        } catch (KeyStoreException e) {
            throw new ClientAuthenticationException(e);
        }
    }

    private KeyStore credentials() throws AgentManagerException {
        String alias = config.getKeyAlias();
        File store = new File(config.getKeyRingName());
        if (alias == null || !store.exists() || config.getKeyRingPW() == null) {
            throw new ClientAuthenticationException("not registered with an agent manager");
        }
        try (InputStream in = new FileInputStream(store)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, config.getKeyRingPW().toCharArray());
            if (!ks.isKeyEntry(alias)) {
                throw new ClientAuthenticationException("no certificate " + alias + " in " + store);
            }
            return ks;
        } catch (IOException | GeneralSecurityException e) {
            throw new ClientAuthenticationException(e);
        }
    }

    private AgentMgrCommException unreachable() {
        return new AgentMgrCommException("no agent manager reachable at " + config.getRegistrationHost() + ":"
                + config.getRegistrationPort());
    }

    public void registerManager(String user, char[] password, ManagerDescription description)
            throws UserRegistrationAbortException, RegistrationAuthorizationFailure, DuplicateRegistrationException,
            AgentManagerException {
        throw unreachable();
    }

    public void registerAgent(String user, char[] password, AgentDescription description)
            throws UserRegistrationAbortException, RegistrationAuthorizationFailure, DuplicateRegistrationException,
            AgentManagerException {
        throw unreachable();
    }

    public void renewCertificate() throws AgentManagerException {
        throw unreachable();
    }
}
