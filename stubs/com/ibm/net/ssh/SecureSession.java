/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client. A port that the system property
 * devices.port.&lt;port&gt; maps (22 to a stand-in storage system's) is reached at the mapped one.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.auth.keyboard.UserAuthKeyboardInteractiveFactory;
import org.apache.sshd.client.auth.password.UserAuthPasswordFactory;
import org.apache.sshd.client.auth.pubkey.UserAuthPublicKeyFactory;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.config.hosts.HostConfigEntryResolver;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.keyprovider.KeyIdentityProvider;
import org.apache.sshd.common.util.net.SshdSocketAddress;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Locale;

/**
 * One SSH connection to a host. connect() opens and authenticates it and leaves its outcome in
 * getConnectionStatus(): 0 no connection, 1 connected and authenticated, 2 no SSH server at the
 * address, 4 connection failed, 5 authentication failed. Commands run on it as SecureProcesses.
 */
public class SecureSession {

    public static final int DEFAULT_PORT = 22;

    public static final int STATUS_NOT_CONNECTED = 0;
    public static final int STATUS_CONNECTED = 1;
    public static final int STATUS_NO_SERVER = 2;
    public static final int STATUS_CONNECTION_FAILED = 4;
    public static final int STATUS_AUTHENTICATION_FAILED = 5;

    /** Bit of executeCommand's stream flags: standard error is kept apart from standard output. */
    public static final int STREAM_STDERR = 2;

    private static SshClient client;

    private ClientSession session;
    private int status = STATUS_NOT_CONNECTED;
    private long timeout = 30000;

    private static synchronized SshClient getClient() {
        if (client == null) {
            client = SshClient.setUpDefaultClient();
            client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
            client.setHostConfigEntryResolver(HostConfigEntryResolver.EMPTY);
            client.setKeyIdentityProvider(KeyIdentityProvider.EMPTY_KEYS_PROVIDER);
            client.start();
        }
        return client;
    }

    /**
     * Opens the connection and logs in with the given method.
     * @param address host and port of the SSH server
     * @param timeoutMillis how long to wait for the connection and for the login (0: no limit)
     * @param auth the login method
     * @param locale the language of the messages (only English is given)
     */
    public void connect(InetSocketAddress address, int timeoutMillis, AuthMethod auth, Locale locale) {
        timeout = timeoutMillis > 0 ? timeoutMillis : Long.MAX_VALUE;
        try {
            // a stand-in device of this machine answers a device's fixed port at its own (devices.port.<port>)
            session = getClient().connect(auth.getUser(), address.getHostString(), devices.StandInServer.port(address.getPort()))
                    .verify(timeout).getSession();
        } catch (IOException e) {
            status = hasCause(e, ConnectException.class) ? STATUS_NO_SERVER : STATUS_CONNECTION_FAILED;
            return;
        }
        status = STATUS_CONNECTION_FAILED;
        authenticate(auth);
    }

    /** Tries another login method on a connection whose login failed or was only partly accepted. */
    public void retryAuth(AuthMethod auth) {
        if (session != null && session.isOpen()) {
            authenticate(auth);
        }
    }

    private void authenticate(AuthMethod auth) {
        switch (auth.getMethodName()) {
            case "password":
                session.setUserAuthFactories(Collections.singletonList(UserAuthPasswordFactory.INSTANCE));
                break;
            case "publickey":
                session.setUserAuthFactories(Collections.singletonList(UserAuthPublicKeyFactory.INSTANCE));
                break;
            default:
                session.setUserAuthFactories(Collections.singletonList(UserAuthKeyboardInteractiveFactory.INSTANCE));
        }
        auth.configure(session);
        try {
            session.auth().verify(timeout);
            auth.setAuthenticated(true);
            status = STATUS_CONNECTED;
        } catch (IOException e) {
            auth.setAuthenticated(false);
            status = session.isOpen() ? STATUS_AUTHENTICATION_FAILED : STATUS_CONNECTION_FAILED;
        }
    }

    private static boolean hasCause(Throwable t, Class<?> type) {
        for (; t != null; t = t.getCause()) {
            if (type.isInstance(t)) {
                return true;
            }
        }
        return false;
    }

    public int getConnectionStatus() {
        if (status == STATUS_CONNECTED && (session == null || !session.isOpen())) {
            status = STATUS_NOT_CONNECTED;
        }
        return status;
    }

    public void disconnect() {
        if (session != null) {
            session.close(false).awaitUninterruptibly(timeout);
        }
        status = STATUS_NOT_CONNECTED;
    }

    /**
     * Starts a command on the host.
     * @param command the command line
     * @param terminal the terminal type of a pseudo-terminal for it, or null for none
     * @param rows rows of the pseudo-terminal
     * @param cols columns of the pseudo-terminal
     * @param environment variables for it, each "NAME=value", or null
     * @param streamFlags STREAM_STDERR keeps standard error apart; without it, it joins standard output
     * @return the running command, or null if it could not be started
     */
    public SecureProcess executeCommand(String command, String terminal, int rows, int cols, String[] environment,
            int streamFlags) {
        if (getConnectionStatus() != STATUS_CONNECTED) {
            return null;
        }
        try {
            ChannelExec channel = session.createExecChannel(command);
            if (terminal != null) {
                channel.setUsePty(true);
                channel.setPtyType(terminal);
                channel.setPtyLines(rows);
                channel.setPtyColumns(cols);
            }
            if (environment != null) {
                for (String variable : environment) {
                    int i = variable.indexOf('=');
                    if (i > 0) {
                        channel.setEnv(variable.substring(0, i), variable.substring(i + 1));
                    }
                }
            }
            channel.setRedirectErrorStream((streamFlags & STREAM_STDERR) == 0);
            channel.open().verify(timeout);
            return new SecureProcess(channel, timeout);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Forwards the connections made to a local address, through this session, to an address seen
     * from the host (a wildcard address there stands for the host itself).
     */
    public boolean forwardLocalPort(InetSocketAddress localAddress, InetSocketAddress hostAddress) {
        if (getConnectionStatus() != STATUS_CONNECTED) {
            return false;
        }
        String host = hostAddress.getAddress() != null && hostAddress.getAddress().isAnyLocalAddress()
                ? SshdSocketAddress.LOCALHOST_NAME : hostAddress.getHostString();
        try {
            session.startLocalPortForwarding(new SshdSocketAddress(localAddress),
                    new SshdSocketAddress(host, hostAddress.getPort()));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void cancelLocalForward(InetSocketAddress localAddress) {
        if (session != null) {
            try {
                session.stopLocalPortForwarding(new SshdSocketAddress(localAddress));
            } catch (IOException e) {
                // the forwarding is gone already
            }
        }
    }

    public String getClientVersion() {
        return session != null ? session.getClientVersion() : null;
    }

    public String getServerVersion() {
        return session != null ? session.getServerVersion() : null;
    }
}
