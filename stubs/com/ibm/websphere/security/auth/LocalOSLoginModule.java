/*
 * Stand-in for the application server's default system login (its "system.DEFAULT" login modules,
 * which the container's JAAS settings, <home>/servlet/etc/wsjaas.conf, name): a user logs in with
 * this machine's user name and password, checked as the Data server's sign-on checks them (the
 * shadow file and crypt(3): SignonHndlr.validate of the natives' TSRMsrv), or with the token of an
 * earlier login until it expires (two hours). The subject gets the user's principal, credential
 * and single sign-on token; the token is the user's name and expiry, sealed with the
 * installation's key (SRMCrypto), which the suite's servers share.
 */
package com.ibm.websphere.security.auth;

import com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wsspi.security.token.SingleSignonToken;
import com.syrerio.itsrm.server.SignonHndlr;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.srm.util.SRMCrypto;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class LocalOSLoginModule implements LoginModule {

    private static final long LIFETIME = 2 * 60 * 60 * 1000L;

    private Subject subject;
    private CallbackHandler handler;
    private Login login;

    @Override
    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    @Override
    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("user");
        PasswordCallback password = new PasswordCallback("password", false);
        WSCredTokenCallbackImpl token = new WSCredTokenCallbackImpl();
        try {
            handler.handle(new Callback[] { name, password, token });
        } catch (Exception e) {
            throw new WSLoginFailedException(e.toString(), e);
        }
        if (token.getCredToken() != null) {
            String[] userAndExpiry;
            try {
                userAndExpiry = SRMCrypto.decrypt(new String(token.getCredToken(), StandardCharsets.UTF_8)).split(" ");
            } catch (IllegalArgumentException e) {
                throw new WSLoginFailedException("the token is not valid", e);
            }
            if (Long.parseLong(userAndExpiry[1]) < System.currentTimeMillis()) {
                throw new WSLoginFailedException("the token has expired", new TokenExpiredException(userAndExpiry[0]));
            }
            login = new Login(userAndExpiry[0], Long.parseLong(userAndExpiry[1]));
            return true;
        }
        try {
            System.loadLibrary("TSRMsrv");
            new SignonHndlr().validateUser(name.getName(), new String(password.getPassword()));
        } catch (LocalizableException refused) {
            throw new WSLoginFailedException("the user " + name.getName() + " or its password is not valid");
        }
        login = new Login(name.getName(), System.currentTimeMillis() + LIFETIME);
        return true;
    }

    @Override
    public boolean commit() {
        // Here one Login object serves as the principal and as both credentials. WebSphere's login
        // modules put separate principal and credential objects in the subject.
        subject.getPrincipals().add(login);
        subject.getPublicCredentials().add(login);
        subject.getPrivateCredentials().add(login);
        return true;
    }

    @Override
    public boolean abort() {
        login = null;
        return true;
    }

    @Override
    public boolean logout() {
        subject.getPrincipals().remove(login);
        subject.getPublicCredentials().remove(login);
        subject.getPrivateCredentials().remove(login);
        return true;
    }

    /** The logged-in user: principal, credential and token of the realm TPCRealm. */
    public static final class Login implements WSPrincipal, WSCredential, SingleSignonToken {

        private final String user;
        private final long expiration;
        private final byte[] token;

        Login(String user, long expiration) {
            this.user = user;
            this.expiration = expiration;
            this.token = SRMCrypto.encrypt(user + " " + expiration).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public String getName() {
            return user;
        }

        @Override
        public String getSecurityName() {
            return user;
        }

        @Override
        public String getRealmName() {
            return "TPCRealm";
        }

        /** A credential of no host in particular. */
        @Override
        public String getHostName() {
            return null;
        }

        @Override
        public boolean isForwardable() {
            return true;
        }

        @Override
        public long getExpiration() {
            return expiration;
        }

        @Override
        public byte[] getCredentialToken() {
            return token.clone();
        }

        @Override
        public byte[] getBytes() {
            return token.clone();
        }
    }
}
