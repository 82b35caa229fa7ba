package com.syrerio.itsrm.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The GUI's start as its users run it, `GuiMain <server>:<port>`, on a display (Xvfb on CI): the
 * main window with its menus, tree and toolbar and the login dialog open; signing on to a port where
 * no Data server listens ends in the GUI's error dialog.
 */
class GuiStartTest {

    /**
     * Polls 300 times at 100 ms, about 30 seconds, and returns null on timeout so the caller's
     * assertNotNull reports it.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            T t = found.get();
            if (t != null)
                return t;
            Thread.sleep(100);
        }
        return null;
    }

    private static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> all = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                all.add(type.cast(c));
            if (c instanceof Container)
                all.addAll(find((Container) c, type));
        }
        return all;
    }

    private static <T extends Window> T showing(Class<T> type) {
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing())
                return type.cast(w);
        return null;
    }

    private static JOptionPane errorPane() {
        for (Window w : Window.getWindows())
            if (w instanceof JDialog && w.isShowing())
                for (JOptionPane pane : find((JDialog) w, JOptionPane.class))
                    if (pane.getMessageType() == JOptionPane.ERROR_MESSAGE)
                        return pane;
        return null;
    }

    @Test
    void opensTheMainWindowAndLoginAndReportsAMissingServer() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "the GUI needs a display (Xvfb)");
        int port;
        // Binding port 0 gets a free port, and closing it before the GUI starts leaves that port
        // with no listener, so signing on must fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        String server = "127.0.0.1:" + port;
        // GuiMain.main does not return until the login ends, so it runs on its own thread; as a
        // daemon, a hang there cannot keep the JVM alive.
        Thread start = new Thread(() -> GuiMain.main(new String[] {server}), "GuiMain");
        start.setDaemon(true);
        start.start();

        GuiConnect login = waitFor(() -> showing(GuiConnect.class));
        assertNotNull(login, "login dialog");
        GuiMain main = GuiMain.pGuiMain;
        assertTrue(main.isShowing());
        assertTrue(main.getJMenuBar().getMenuCount() >= 5);
        assertFalse(find(main.getContentPane(), JTree.class).isEmpty(), "navigation tree");
        assertFalse(find(main.getContentPane(), JToolBar.class).isEmpty(), "toolbar");
        assertTrue(Help.isValidID(Help.defaultHelp), "help set with its home page");

        JButton ok = login.getRootPane().getDefaultButton();
        // Taken before the click; get(1) relies on Cancel being the second button next to the
        // default OK button.
        List<JButton> okAndCancel = find(ok.getParent(), JButton.class);
        // Swing components are changed and clicked on the event thread, never on the test thread.
        SwingUtilities.invokeLater(() -> {
            find(login.getContentPane(), JPasswordField.class).get(0).setText("secret");
            ok.doClick();
        });
        JOptionPane error = waitFor(GuiStartTest::errorPane);
        assertNotNull(error, "error dialog for " + server);
        String message = String.valueOf(error.getMessage());
        assertTrue(message.contains("127.0.0.1") && message.contains(" 12\n"), message);

        // The error closed and the login cancelled, the main window stays open without a server.
        SwingUtilities.invokeLater(SwingUtilities.getWindowAncestor(error)::dispose);
        // Cancel only once the error dialog has closed and the login dialog is back.
        assertNotNull(waitFor(() -> errorPane() == null && login.isShowing() ? login : null));
        SwingUtilities.invokeLater(okAndCancel.get(1)::doClick);
        // After Cancel, main must return within 60 seconds.
        start.join(60000);
        assertFalse(start.isAlive());
        assertTrue(main.isShowing());
        SwingUtilities.invokeAndWait(main::dispose);
    }
}
