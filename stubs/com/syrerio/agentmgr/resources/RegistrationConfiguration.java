// Stand-in for the agent manager client: the registration settings of a manager or agent, read from
// and stored to its properties (Registration.Server.Host/Port/PW, Certificate.Alias, the key stores
// of the agent's config folder and the key store password sealed in its password file).
package com.syrerio.agentmgr.resources;

import com.syrerio.agent.utils.ConfigurationConstants;
import com.syrerio.agentmgr.util.security.DESEncrypter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.util.Properties;

public class RegistrationConfiguration {

    private final Properties p;
    private String keyRingPW;

    public RegistrationConfiguration(Properties properties) {
        this.p = properties;
        File pwd = new File(ConfigurationConstants.getPasswordFile());
        if (pwd.exists()) {
            try {
                keyRingPW = DESEncrypter.decrypt(new String(Files.readAllBytes(pwd.toPath()), StandardCharsets.US_ASCII).trim());
            } catch (IOException | GeneralSecurityException | IllegalArgumentException e) {
                keyRingPW = null;
            }
        }
    }

    public String getRegistrationHost() {
        return p.getProperty("Registration.Server.Host");
    }

    public int getRegistrationPort() {
        return Integer.parseInt(p.getProperty("Registration.Server.Port", "0").trim());
    }

    /** @return the clear registration password (kept sealed in Registration.Server.PW) */
    public String getRegistrationPW() {
        String sealed = p.getProperty("Registration.Server.PW");
        try {
            return sealed == null ? null : DESEncrypter.decrypt(sealed);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalArgumentException(e.toString(), e);
        }
    }

    public String getKeyRingName() {
        return p.getProperty("KeyStore.File", ConfigurationConstants.getKeystoreFile());
    }

    public String getTrustStoreName() {
        return p.getProperty("TrustStore.File", ConfigurationConstants.getTruststoreFile());
    }

    public String getKeyRingPW() {
        return keyRingPW;
    }

    public void setKeyRingPW(String password) {
        keyRingPW = password;
    }

    public String getKeyAlias() {
        return p.getProperty("Certificate.Alias");
    }

    public String getCrlFilename() {
        return p.getProperty("CRL.File");
    }

    public void store(Properties target) {
        for (String k : new String[] {"Registration.Server.Host", "Registration.Server.Port", "Registration.Server.PW",
                "Certificate.Alias", "KeyStore.File", "TrustStore.File", "CRL.File"}) {
            if (p.getProperty(k) != null) {
                target.setProperty(k, p.getProperty(k));
            }
        }
    }
}
