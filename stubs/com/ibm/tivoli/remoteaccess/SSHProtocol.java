/*
 * Stand-in for the remote access library com.ibm.tivoli.remoteaccess (RXA), which is not served
 * by any public registry; its SSH protocol hands on to Apache MINA SSHD's client.
 */
package com.ibm.tivoli.remoteaccess;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.channel.ClientChannelEvent;
import org.apache.sshd.client.config.hosts.HostConfigEntryResolver;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.keyprovider.KeyIdentityProvider;
import org.apache.sshd.scp.client.ScpClientCreator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.util.EnumSet;

/** Remote access over SSH: commands on exec channels, files by scp. */
public class SSHProtocol extends RemoteAccess {

    /** The SSH port; a host given as "name:port" uses that port (a stand-in's mapped with devices.port.&lt;port&gt;). */
    public static final int DEFAULT_PORT = 22;

    private static SshClient client;

    private final String password;
    private final KeyPair keyPair;
    private ClientSession session;
    private int portNumber = DEFAULT_PORT;

    public SSHProtocol(String user, byte[] password) {
        super(user);
        this.password = password != null ? new String(password, StandardCharsets.UTF_8) : null;
        this.keyPair = null;
    }

    /** Logs in with a key pair, and with the password too if the host asks for it. */
    public SSHProtocol(String user, byte[] password, KeyPair keyPair) {
        super(user);
        this.password = password != null ? new String(password, StandardCharsets.UTF_8) : null;
        this.keyPair = keyPair;
    }

    /** The port of hosts given without one. */
    public void setPortNumber(int port) {
        portNumber = port;
    }

    private static synchronized SshClient client() {
        if (client == null) {
            client = SshClient.setUpDefaultClient();
            client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
            client.setHostConfigEntryResolver(HostConfigEntryResolver.EMPTY);
            client.setKeyIdentityProvider(KeyIdentityProvider.EMPTY_KEYS_PROVIDER);
            client.start();
        }
        return client;
    }

    @Override
    protected void open(String host) throws IOException {
        String name = host;
        int port = portNumber;
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            name = host.substring(0, colon);
            port = Integer.parseInt(host.substring(colon + 1));
        }
        session = client().connect(getUsername(), name, devices.StandInServer.port(port)).verify(30000).getSession();
        if (password != null) {
            session.addPasswordIdentity(password);
        }
        if (keyPair != null) {
            session.addPublicKeyIdentity(keyPair);
        }
        try {
            session.auth().verify(30000);
        } catch (IOException e) {
            session.close(true);
            session = null;
            throw new RemoteAccessAuthException("Login refused for " + getUsername() + " on " + host);
        }
    }

    @Override
    protected void close() {
        if (session != null) {
            session.close(false);
            session = null;
        }
    }

    @Override
    protected ProgramOutput exec(String command) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        try (ChannelExec channel = session.createExecChannel(command)) {
            channel.setOut(out);
            channel.setErr(err);
            channel.open().verify(30000);
            long wait = getInternalRunTimeout() * 1000L;
            if (channel.waitFor(EnumSet.of(ClientChannelEvent.CLOSED), wait).contains(ClientChannelEvent.TIMEOUT)) {
                throw new java.net.SocketTimeoutException("No end of " + command + " within " + wait + " ms");
            }
            Integer rc = channel.getExitStatus();
            return new ProgramOutput(rc != null ? rc : -1, out.toString(StandardCharsets.UTF_8.name()),
                    err.toString(StandardCharsets.UTF_8.name()));
        }
    }

    @Override
    protected void upload(String localFile, String remoteFile) throws IOException {
        ScpClientCreator.instance().createScpClient(session).upload(Paths.get(localFile), remoteFile);
    }

    @Override
    protected InputStream download(String remoteFile) throws IOException {
        java.nio.file.Path tmp = Files.createTempFile("rxa", null);
        ScpClientCreator.instance().createScpClient(session).download(remoteFile, tmp);
        InputStream in = Files.newInputStream(tmp);
        return new java.io.FilterInputStream(in) {
            @Override
            public void close() throws IOException {
                super.close();
                Files.deleteIfExists(tmp);
            }
        };
    }
}
