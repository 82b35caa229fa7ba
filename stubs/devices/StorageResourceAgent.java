/*
 * Stand-in for a host with the native Storage Resource agent installed, reached by SSH (the
 * agent's RXA communication types): a local SSH server (Apache MINA SSHD, 127.0.0.1, a free port
 * or the one given) that logs one user in by password and runs each command line with /bin/sh on
 * this machine, as the user that runs the stand-in, files copied by scp; and the agent's install
 * location, whose programs (agent/bin/Agent, Probe, DbMonitor) are scripts that run this class.
 * Of them, Agent answers -version and DbMonitor -dbRegister hands the database of its input file
 * back as registered, in the agent's output format, without reaching the database; Probe and the
 * rest of the native agent are not written here.
 */
package devices;

import org.apache.sshd.scp.server.ScpCommandFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.server.shell.ProcessShellFactory;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.attribute.PosixFilePermissions;

public class StorageResourceAgent implements Closeable {

    /** The agent's version, as Agent -version prints it. */
    public static final String VERSION = "5.2.4.1";

    private final SshServer server;

    /** Lays out the install location and serves SSH at 127.0.0.1:port (0: a free one). */
    public StorageResourceAgent(String user, String password, Path installLocation, int port) throws IOException {
        Path bin = Files.createDirectories(installLocation.resolve("agent/bin"));
        for (String program : new String[] { "Agent", "Probe", "DbMonitor" }) {
            Path script = bin.resolve(program);
            Files.writeString(script, "#!/bin/sh\nexec '" + Paths.get(System.getProperty("java.home"), "bin", "java") + "' -cp '"
                + System.getProperty("java.class.path") + "' " + StorageResourceAgent.class.getName() + " " + program + " \"$@\"\n");
            Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwxr-xr-x"));
        }
        Path nls = Files.createDirectories(installLocation.resolve("agent/nls/en_US")).resolve("tpcna.cat");
        if (!Files.exists(nls)) {
            Files.createFile(nls);
        }
        server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setPort(port);
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((u, p, s) -> user.equals(u) && password.equals(p));
        server.setCommandFactory(new ScpCommandFactory.Builder()
            .withDelegate((channel, line) -> new ProcessShellFactory(line, "/bin/sh", "-c", line).createShell(channel)).build());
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
     * "Agent -version", "DbMonitor -dbRegister FILE …" as the agent's programs; else
     * "INSTALL_LOCATION PORT USER PASSWORD" serves the host until it is stopped.
     */
    public static void main(String[] args) throws Exception {
        if (args[0].equals("Agent") && args.length > 1 && args[1].equals("-version")) {
            System.out.println(VERSION);
        } else if (args[0].equals("DbMonitor") && args.length > 2 && args[1].equals("-dbRegister")) {
            System.out.print(register(Paths.get(args[2])));
        } else if (args.length == 4) {
            new StorageResourceAgent(args[2], args[3], Paths.get(args[0]), Integer.parseInt(args[1]));
            Thread.currentThread().join();
        } else {
            System.err.println(String.join(" ", args) + ": not written in this stand-in");
            System.exit(1);
        }
    }

    /**
     * Reads the Rdbms of the server's input file (its "name=value" lines) and writes it to
     * agent/output/NAME.out in the agent's output format, a header of the names and a row of the
     * values; the output file's path.
     */
    static Path register(Path input) throws IOException {
        List<String> names = new ArrayList<>(), values = new ArrayList<>();
        boolean data = false;
        int depth = 0;
        for (String line : Files.readAllLines(input, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.equals("</Header>")) {
                data = true;
            } else if (data && line.startsWith("<D>") && depth == 1) {
                String field = line.substring(3, line.length() - 4).replace("&quot;", "\"").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&amp;", "&");
                names.add(field.substring(0, field.indexOf('=')));
                String value = field.substring(field.indexOf('=') + 1);
                values.add("\"" + value.replace("\"", "\"\"") + "\"");
            } else if (data && line.startsWith("</") && --depth == 0) {
                break;
            } else if (data && line.startsWith("<") && !line.startsWith("<D>") && !line.endsWith("/>")) {
                depth++;
            }
        }
        String name = input.getFileName().toString().replaceFirst("\\.dat$", "");
        Path output = Files.createDirectories(input.toAbsolutePath().getParent().resolveSibling("output")).resolve(name + ".out");
        Files.write(output, List.of("[Header]", "[Rdbms]", String.join(",", names), "[/Header]", "[Rdbms]",
            String.join(",", values), "[/Rdbms]"), StandardCharsets.UTF_8);
        return output;
    }
}
