package TrelliSoft.request;

import java.net.Socket;

/*
 * A class of the obfuscated legacy product that this code still names, for talking to its old
 * agents and reading its old files. It exists here only so that its callers compile: it holds the
 * fields they set and read, and the legacy transport refuses to run.
 */
public class f {
    /**
     * Every constructor throws, so no instance can exist and its instance methods cannot be
     * reached. The static a throws as well. Callers compile against this class, but any use fails
     * at run time.
     */
    private static final String REFUSED = "the legacy agent transport is not available";

    public f(Socket socket, String hostName, int timeoutInSeconds) {
        throw new UnsupportedOperationException(REFUSED);
    }

    public f(Socket socket, String hostName) {
        throw new UnsupportedOperationException(REFUSED);
    }

    public f(Socket socket) {
        throw new UnsupportedOperationException(REFUSED);
    }

    public static f a(Socket socket, String hostName) {
        throw new UnsupportedOperationException(REFUSED);
    }

    public void j() {
        throw new UnsupportedOperationException(REFUSED);
    }

    public c a(Request request, Object twoPhaseData) {
        throw new UnsupportedOperationException(REFUSED);
    }

    public void c() {
        throw new UnsupportedOperationException(REFUSED);
    }

    public void a() {
        throw new UnsupportedOperationException(REFUSED);
    }
}
