/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.channel.ChannelExec;
import org.apache.sshd.client.channel.ClientChannelEvent;
import org.apache.sshd.common.SshConstants;
import org.apache.sshd.common.util.buffer.Buffer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

/**
 * A command running on an SSH host. Its streams can be used directly, or its whole standard
 * output and standard error read as text once it has ended.
 */
public class SecureProcess {

    private final ChannelExec channel;
    private final long timeout;
    private Thread errorReader;
    private final ByteArrayOutputStream error = new ByteArrayOutputStream();

    SecureProcess(ChannelExec channel, long timeout) {
        this.channel = channel;
        this.timeout = timeout;
    }

    /** @return the command's standard output */
    public InputStream getInputStream() {
        return channel.getInvertedOut();
    }

    /** @return the command's standard input */
    public OutputStream getOutputStream() {
        return channel.getInvertedIn();
    }

    public InputStream getErrorStream() {
        return channel.getInvertedErr();
    }

    /**
     * Reads the standard output to its end (standard error is kept meanwhile).
     * @return the output, or null if the connection broke
     */
    public String getStandardOutput() {
        readErrorInBackground();
        try {
            return new String(channel.getInvertedOut().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the standard error to its end. */
    public String getStandardError() {
        readErrorInBackground();
        try {
            errorReader.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        synchronized (error) {
            return new String(error.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private synchronized void readErrorInBackground() {
        if (errorReader == null) {
            errorReader = new Thread(() -> {
                byte[] buf = new byte[4096];
                try (InputStream in = channel.getInvertedErr()) {
                    if (in == null || channel.isRedirectErrorStream()) {
                        return;
                    }
                    for (int n; (n = in.read(buf)) >= 0;) {
                        synchronized (error) {
                            error.write(buf, 0, n);
                        }
                    }
                } catch (IOException e) {
                    // the channel closed
                }
            }, "ssh-stderr");
            errorReader.setDaemon(true);
            errorReader.start();
        }
    }

    /** Waits for the command to end and gives its exit status (-1 if the host sent none). */
    public int getExitStatus() {
        channel.waitFor(EnumSet.of(ClientChannelEvent.CLOSED, ClientChannelEvent.EXIT_STATUS), timeout);
        Integer status = channel.getExitStatus();
        return status != null ? status : -1;
    }

    /** Sends a signal, such as "ABRT" or "KILL", to the command. */
    public void signal(String signal) {
        try {
            Buffer buffer = channel.getSession().createBuffer(SshConstants.SSH_MSG_CHANNEL_REQUEST);
            buffer.putUInt(channel.getRecipient());
            buffer.putString("signal");
            buffer.putBoolean(false);
            buffer.putString(signal);
            channel.writePacket(buffer);
        } catch (IOException e) {
            // the channel closed
        }
    }

    public void close() throws IOException {
        channel.close(false).await(timeout);
    }
}
