/*
 * Stand-in for a SAN switch (Cisco MDS or Brocade Fabric OS) reached by SSH: a local SSH server
 * (Apache MINA SSHD, loopback, a free port) that logs one user in by password and answers the
 * switch's CLI commands from a folder of answer files. A Brocade supportsave sends the files of
 * the folder's "supportsave" subfolder by SFTP to the file server that the command names.
 */
package devices;

import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.config.hosts.HostConfigEntryResolver;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.keyprovider.KeyIdentityProvider;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.client.SftpClient;
import org.apache.sshd.sftp.client.SftpClientFactory;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Answers a command line such as "show tech-support details" with the file
 * "show_tech-support_details.txt" of the answers folder (the words before the first option,
 * joined by '_'), "NAME.err" with an error. An unknown command is refused as the switch does: a
 * Cisco switch prints "Syntax error while parsing" on standard output, a Brocade switch's shell
 * "command not found" on standard error.
 */
public class SanSwitchDevice implements Closeable {

    private final SshServer server;
    private final boolean brocade;
    private final Path answers;

    /**
     * @param vendor "cisco" or "brocade"
     */
    public SanSwitchDevice(String vendor, String user, String password, Path answers) throws IOException {
        this.brocade = vendor.equalsIgnoreCase("brocade");
        this.answers = answers;
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(0);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
        // Only exec requests are served, since no shell factory is set, so an interactive login,
        // which a real switch offers, is refused.
        server.setCommandFactory((channel, line) -> new Cli(line));
        server.start();
    }

    public int getPort() {
        return server.getPort();
    }

    @Override
    public void close() throws IOException {
        server.stop(true);
    }

    /**
     * supportsave -n -u user -p password -h host -P port -d folder -l sftp: sends the files of
     * "supportsave" to host:port into folder, and tells what it sent.
     */
    private String supportSave(String line) throws IOException {
        Map<String, String> options = new HashMap<>();
        String[] words = line.trim().split("\\s+");
        for (int i = 1; i < words.length - 1; i++) {
            if (words[i].startsWith("-") && !words[i].equals("-n")) {
                options.put(words[i], words[++i]);
            }
        }
        // Only sftp is accepted here, while a real Brocade supportsave also offers ftp and scp.
        if (!"sftp".equals(options.get("-l"))) {
            throw new IOException("protocol " + options.get("-l") + " is not supported");
        }
        StringBuilder out = new StringBuilder();
        try (SshClient client = SshClient.setUpDefaultClient()) {
            client.setServerKeyVerifier(AcceptAllServerKeyVerifier.INSTANCE);
            client.setHostConfigEntryResolver(HostConfigEntryResolver.EMPTY);
            client.setKeyIdentityProvider(KeyIdentityProvider.EMPTY_KEYS_PROVIDER);
            client.start();
            int port = Integer.parseInt(options.getOrDefault("-P", "22"));
            try (ClientSession session = client.connect(options.get("-u"), options.get("-h"), port).verify(30000).getSession()) {
                session.addPasswordIdentity(options.get("-p"));
                session.auth().verify(30000);
                try (SftpClient sftp = SftpClientFactory.instance().createSftpClient(session);
                     Stream<Path> files = Files.list(answers.resolve("supportsave"))) {
                    for (Path file : files.sorted().collect(Collectors.toList())) {
                        try (OutputStream remote = sftp.write(options.get("-d") + "/" + file.getFileName())) {
                            Files.copy(file, remote);
                        }
                        out.append("Saving support information for module: ").append(file.getFileName()).append("...done\n");
                    }
                }
            }
        }
        return out.append("SupportSave completed.\n").toString();
    }

    private class Cli implements Command {
        private final String line;
        private OutputStream out;
        private OutputStream err;
        private ExitCallback exit;

        Cli(String line) {
            this.line = line;
        }

        @Override
        public void setInputStream(InputStream in) {
        }

        @Override
        public void setOutputStream(OutputStream out) {
            this.out = out;
        }

        @Override
        public void setErrorStream(OutputStream err) {
            this.err = err;
        }

        @Override
        public void setExitCallback(ExitCallback callback) {
            exit = callback;
        }

        @Override
        public void start(ChannelSession channel, Environment env) throws IOException {
            String key = StorageSystemDevice.key(line);
            Path answer = answers.resolve(key + ".txt");
            Path error = answers.resolve(key + ".err");
            int rc = 0;
            if (brocade && key.equals("supportsave")) {
                try {
                    out.write(supportSave(line).getBytes(StandardCharsets.UTF_8));
                } catch (IOException | RuntimeException e) {
                    err.write(("SupportSave failed: " + e.getMessage() + "\n").getBytes(StandardCharsets.UTF_8));
                    rc = 1;
                }
            } else if (!key.isEmpty() && Files.isRegularFile(answer)) {
                out.write(Files.readAllBytes(answer));
            } else if (!key.isEmpty() && Files.isRegularFile(error)) {
                err.write(Files.readAllBytes(error));
                rc = 1;
            } else if (brocade) {
                err.write(("rbash: " + line.trim().split("\\s+")[0] + ": command not found\n").getBytes(StandardCharsets.UTF_8));
                rc = 127;
            } else {
                out.write(("Syntax error while parsing '" + line.trim() + "'\n").getBytes(StandardCharsets.UTF_8));
                rc = 16;
            }
            out.flush();
            err.flush();
            exit.onExit(rc);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }

    /** Starts the switch: SanSwitchDevice cisco|brocade answersFolder user password; prints its port. */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: devices.SanSwitchDevice <cisco|brocade> <answers folder> <user> <password>");
            System.exit(2);
        }
        SanSwitchDevice device = new SanSwitchDevice(args[0], args[2], args[3], Paths.get(args[1]));
        System.out.println("SAN switch listening on 127.0.0.1:" + device.getPort());
        Thread.currentThread().join();
    }
}
