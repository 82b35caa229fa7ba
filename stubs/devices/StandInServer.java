/*
 * The by-address side of the device-SDK stand-ins (ESS NI console, NetApp filer, vCenter, …): a
 * local server on 127.0.0.1 (or another address of this machine) at the port it is given (0: a
 * free one) that answers the calls of a stand-in's client in another process (a collector in its
 * own JVM) on the stand-in object it serves. A call, one a connection, is the name and parameter
 * types of a method of that object with its arguments, and its answer the method's result or what
 * it threw, both written with Java serialization; a call without a name is answered with a copy of
 * the object itself.
 */
package devices;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class StandInServer implements Closeable {

    private final Object target;
    private final ServerSocket socket;

    /** Serves the stand-in object at 127.0.0.1:port (0: a free port). */
    public StandInServer(Object target, int port) throws IOException {
        this(target, InetAddress.getLoopbackAddress(), port);
    }

    /** Serves the stand-in object at an address of this machine (127.0.0.2, …) and port (0: a free port). */
    public StandInServer(Object target, InetAddress address, int port) throws IOException {
        this.target = target;
        socket = new ServerSocket(port, 50, address);
        Thread accepter = new Thread(this::accept, "stand-in server " + socket.getLocalPort());
        accepter.setDaemon(true);
        accepter.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    /**
     * The port at which the stand-in of a device answers that the code reaches at a fixed port:
     * the one that the system property devices.port.&lt;port&gt; names, else that port.
     */
    public static int port(int port) {
        return Integer.getInteger("devices.port." + port, port);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket connection = socket.accept();
                Thread answerer = new Thread(() -> answer(connection), "stand-in call " + connection.getPort());
                answerer.setDaemon(true);
                answerer.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    /** Answers the call of one connection. */
    private void answer(Socket connection) {
        try (Socket open = connection;
                ObjectOutputStream out = new ObjectOutputStream(open.getOutputStream());
                ObjectInputStream in = new ObjectInputStream(open.getInputStream())) {
            String name = (String) in.readObject();
            Class<?>[] types = (Class<?>[]) in.readObject();
            Object[] arguments = (Object[]) in.readObject();
            Object[] answer;
            try {
                answer = new Object[] { name == null ? target : method(target.getClass(), name, types).invoke(target, arguments), null };
            } catch (InvocationTargetException e) {
                answer = new Object[] { null, e.getCause() };
            } catch (ReflectiveOperationException | RuntimeException e) {
                answer = new Object[] { null, e };
            }
            out.writeObject(answer);
        } catch (IOException | ClassNotFoundException ended) {
            // the client went away
        }
    }

    private static Method method(Class<?> type, String name, Class<?>[] types) throws NoSuchMethodException {
        try {
            Method method = type.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            if (type.getSuperclass() == null) {
                throw e;
            }
            return method(type.getSuperclass(), name, types);
        }
    }

    /**
     * A copy of the stand-in served at host:port, as it is now (a ConnectException when none
     * answers there): what a session reads from a device that only answers queries.
     */
    public static <T> T copy(String host, int port) throws IOException {
        return call(host, port, null, new Class<?>[0]);
    }

    /**
     * Calls the method of the name and parameter types on the stand-in served at host:port (a
     * ConnectException when none answers there). What the method throws is thrown here, an
     * unchecked exception or one that the caller declares.
     */
    public static <T, E extends Throwable> T call(String host, int port, String method, Class<?>[] types,
            Object... arguments) throws IOException, E {
        return StandInServer.<T, E>call(0, host, port, method, types, arguments);
    }

    /** As call(), answered within the time given (milliseconds, 0: no limit), else a SocketTimeoutException. */
    @SuppressWarnings("unchecked")
    public static <T, E extends Throwable> T call(int timeout, String host, int port, String method, Class<?>[] types,
            Object... arguments) throws IOException, E {
        Object[] answer;
        try (Socket socket = new Socket(host, port);
                ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream())) {
            socket.setSoTimeout(timeout);
            out.writeObject(method);
            out.writeObject(types);
            out.writeObject(arguments);
            out.flush();
            answer = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
        if (answer[1] != null) {
            throw (E) answer[1];
        }
        return (T) answer[0];
    }
}
