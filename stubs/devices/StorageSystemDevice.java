/*
 * Stand-in for a storage system (SVC / Storwize / FlashSystem) reached by SSH: a local SSH server
 * (Apache MINA SSHD, loopback, a free port) that logs one user in by password and answers the
 * CLI commands that the collectors send from a folder of answer files. Files are copied with scp
 * to and from a folder that stands for the system's root: "/dumps/iostats/F" is its dumps/iostats/F.
 */
package devices;

import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.Environment;
import org.apache.sshd.server.ExitCallback;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.channel.ChannelSession;
import org.apache.sshd.server.command.Command;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers a command line such as "SVC_CLI_LOCALE=en_US svcinfo lssystem -delim ," with the file
 * "svcinfo_lssystem.txt" of the answers folder (the command's words before its first option,
 * joined by '_'); "NAME.err" gives an error text instead. A command on one object, such as
 * "svcinfo lsnode -delim , 1", is answered from "svcinfo_lsnode_1.txt" (the object's detailed
 * view) where there is one. Answers are written as the CLI prints them with "-delim ,"; an SVC
 * command without -delim gets its columns parted by blanks. An unknown command is refused as SVC
 * does, with CMMVC5709E on standard error. "echo" prints its words with each $NAME taken from the
 * system's environment, the file "environment.properties" of the answers folder.
 */
public class StorageSystemDevice implements Closeable {

    private final SshServer server;
    private final List<Path> answers;

    public StorageSystemDevice(String user, String password, Path answers, Path dumps) throws IOException {
        this(user, password, List.of(answers), dumps, "127.0.0.1", 0);
    }

    /**
     * A system at an address of its own (a loopback address such as 127.0.0.2) and port (0: a free
     * one), answering from the first of its answers folders that holds a command's file.
     */
    public StorageSystemDevice(String user, String password, List<Path> answers, Path dumps, String host, int port) throws IOException {
        this.answers = new java.util.concurrent.CopyOnWriteArrayList<>(answers);
        server = SshServer.setUpDefaultServer();
        server.setHost(host);
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
        server.setFileSystemFactory(new org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory(dumps));
        ScpCommandFactory scp = new ScpCommandFactory.Builder().withDelegate((channel, line) -> new Cli(line)).build();
        // the CLI takes scp, as any command, after a locale setting
        server.setCommandFactory((channel, line) -> scp.createCommand(channel, line.replaceFirst("^\\s*SVC_CLI_LOCALE=\\S+\\s+", "")));
        server.start();
    }

    public int getPort() {
        return server.getPort();
    }

    @Override
    public void close() throws IOException {
        server.stop(true);
    }

    /** The key of a command line: its words before the first option, without the locale prefix. */
    static String key(String line) {
        StringBuilder key = new StringBuilder();
        for (String word : line.trim().split("\\s+")) {
            if (word.startsWith("SVC_CLI_LOCALE=") || word.isEmpty()) {
                continue;
            }
            if (word.startsWith("-")) {
                break;
            }
            key.append(key.length() == 0 ? "" : "_").append(word);
        }
        return key.toString();
    }

    /** The object that a command line names after its options ("-delim" takes a value), or null. */
    static String object(String line) {
        String[] words = line.trim().split("\\s+");
        boolean options = false;
        String object = null;
        for (int i = 0; i < words.length; i++) {
            if (words[i].startsWith("-")) {
                options = true;
                i += words[i].equals("-delim") ? 1 : 0;
            } else if (options) {
                object = words[i];
            }
        }
        return object;
    }

    /** The file (or folder) of the first answers folder that has it (else the first folder's). */
    private Path answer(String file) {
        for (Path folder : answers) {
            if (Files.exists(folder.resolve(file))) {
                return folder.resolve(file);
            }
        }
        return answers.get(0).resolve(file);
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
            String key = key(line);
            String object = object(line);
            if (object != null && Files.isRegularFile(answer(key + "_" + object + ".txt"))) {
                key = key + "_" + object;
            }
            // a command with words after its name and no file of its own ("cli mkfs gpfs1 /ibm/gpfs1 -F …"):
            // the file of its longest first words that has one
            String own = key;
            while (!Files.isRegularFile(answer(key + ".txt")) && !Files.isRegularFile(answer(key + ".err"))
                    && key.indexOf('_') != key.lastIndexOf('_')) {
                key = key.substring(0, key.lastIndexOf('_'));
            }
            if (!Files.isRegularFile(answer(key + ".txt")) && !Files.isRegularFile(answer(key + ".err"))) {
                key = own;
            }
            Path answer = answer(key + ".txt");
            Path error = answer(key + ".err");
            int rc = 0;
            // an option that the system does not take: "cli_lscluster_-v.err" refuses "cli lscluster -Y -v"
            String refused = null;
            for (String word : line.trim().split("\\s+")) {
                if (word.startsWith("-") && Files.isRegularFile(answer(key(line) + "_" + word + ".err"))) {
                    refused = key(line) + "_" + word;
                }
            }
            if (refused != null) {
                err.write(Files.readAllBytes(answer(refused + ".err")));
                rc = 1;
            } else if (key.equals("echo") || key.startsWith("echo_")) {
                // the shell's echo, with each $NAME from the system's environment (environment.properties)
                Properties environment = new Properties();
                if (Files.isRegularFile(answer("environment.properties"))) {
                    try (InputStream in = Files.newInputStream(answer("environment.properties"))) {
                        environment.load(in);
                    }
                }
                Matcher name = Pattern.compile("\\$(\\w+)").matcher(line.trim().substring(line.trim().indexOf("echo") + 4).trim());
                StringBuffer text = new StringBuffer();
                while (name.find()) {
                    name.appendReplacement(text, Matcher.quoteReplacement(environment.getProperty(name.group(1), "")));
                }
                out.write(name.appendTail(text).append('\n').toString().getBytes(StandardCharsets.UTF_8));
            } else if (!key.isEmpty() && Files.isRegularFile(answer)) {
                byte[] text = Files.readAllBytes(answer);
                if (key.startsWith("svc") && !Arrays.asList(line.trim().split("\\s+")).contains("-delim")) {
                    text = new String(text, StandardCharsets.UTF_8).replace(',', ' ').getBytes(StandardCharsets.UTF_8);
                }
                out.write(text);
                // a command that changes the system (cli_mkfs_gpfs1.txt): its folder of the same
                // name, where there is one, holds the answers that differ from then on
                Path after = answer(key);
                if (Files.isDirectory(after) && !answers.contains(after)) {
                    answers.add(0, after);
                }
            } else if (!key.isEmpty() && Files.isRegularFile(error)) {
                err.write(Files.readAllBytes(error));
                rc = 1;
            } else {
                err.write(("CMMVC5709E [" + key.replace('_', ' ') + "] is not a supported parameter.\n")
                        .getBytes(StandardCharsets.UTF_8));
                rc = 1;
            }
            out.flush();
            err.flush();
            exit.onExit(rc);
        }

        @Override
        public void destroy(ChannelSession channel) {
        }
    }

    /** Starts the device: StorageSystemDevice answersFolder dumpsFolder user password; prints its port. */
    public static void main(String[] args) throws Exception {
        if (args.length < 4) {
            System.err.println("usage: devices.StorageSystemDevice <answers folder> <dumps folder> <user> <password>");
            System.exit(2);
        }
        StorageSystemDevice device = new StorageSystemDevice(args[2], args[3], Paths.get(args[0]), Paths.get(args[1]));
        System.out.println("Storage system listening on 127.0.0.1:" + device.getPort());
        Thread.currentThread().join();
    }
}
