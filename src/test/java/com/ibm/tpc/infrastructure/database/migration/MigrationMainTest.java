package com.ibm.tpc.infrastructure.database.migration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.syrerio.itsrm.install.TestRepository;

/**
 * The data migration tool as its users start it, from a working folder that holds its logging
 * settings (conf/migrationLogging.properties, as shipped in the tools' folder), on a display
 * (Xvfb on CI), in a JVM of its own: its window with the source and target databases' fields,
 * whose Apply without a component or database names what is missing.
 */
class MigrationMainTest {

    @Test
    void opensItsWindowAndAsksForTheMissingSourceData() throws Exception {
        // Skipped, not failed, where no display is available.
        assumeFalse(GraphicsEnvironment.isHeadless(), "the window needs a display (Xvfb)");
        Path dir = Files.createTempDirectory("migration");
        // The tool looks for conf/migrationLogging.properties under its working folder, so the
        // file is copied to the same relative path.
        Files.createDirectories(dir.resolve("conf"));
        Files.copy(TestRepository.CLASSES.toPath().resolve("data/server/tools/conf/migrationLogging.properties"),
            dir.resolve("conf/migrationLogging.properties"));
        Path out = dir.resolve("window.out");

        // main below runs in another JVM with dir as its working folder and its output in out.
        // Exit code 0 comes only from main's System.exit(0), reached after every step passed.
        assertEquals(0, TestRepository.run(MigrationMainTest.class, Map.of(), dir.toFile(), out), () -> TestRepository.tail(out));

        String shown = Files.readString(out);
        assertTrue(shown.contains("button Apply") && shown.contains("button Cancel"), shown);
        assertTrue(shown.contains("label Hostname") && shown.contains("label Database Name") && shown.contains("label Port"), shown);
        // The dialog's message names what Apply found unset: the component and the database
        // vendor.
        assertTrue(shown.contains("dialog") && shown.contains("Component") && shown.contains("Database Vendor"), shown);
        // The tool writes its settings file into conf under its working folder.
        assertTrue(Files.exists(dir.resolve("conf/migration.properties")), "its settings file");
    }

    /**
     * Depth first, in component order. The first match is returned, or null when there is none.
     */
    private static <T> T find(Container root, Class<T> type, String text) {
        for (Component c : root.getComponents()) {
            // The cast is reached only when a text is given, so a text may be passed only with a
            // button type. With null, the first component of the type is returned.
            if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * One line per button or label, depth first. The test searches these lines in the output.
     */
    private static void print(Container root) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton) {
                System.out.println("button " + ((AbstractButton) c).getText());
            } else if (c instanceof JLabel) {
                System.out.println("label " + ((JLabel) c).getText());
            }
            if (c instanceof Container) {
                print((Container) c);
            }
        }
    }

    /**
     * The window opens asynchronously, so this polls every 100 ms up to 300 times (about 30
     * seconds), then throws.
     */
    private static Window showing(Class<? extends Window> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("no " + type.getSimpleName() + " shown");
    }

    /** In the test's JVM: the tool's start, its window's components, then Apply and the dialog's message. */
    public static void main(String[] args) throws Exception {
        MigrationMain.main(args);
        JFrame window = (JFrame) showing(JFrame.class);
        // invokeAndWait reads the component tree on the event thread and finishes printing before
        // Apply is clicked.
        SwingUtilities.invokeAndWait(() -> print(window));
        AbstractButton apply = find(window, AbstractButton.class, "Apply");
        // invokeLater, because the click opens a modal dialog whose display blocks inside doClick.
        // Waiting for it here would stop main from ever reaching the dialog.
        SwingUtilities.invokeLater(apply::doClick);
        JDialog dialog = (JDialog) showing(JDialog.class);
        SwingUtilities.invokeAndWait(() -> System.out.println("dialog " + find(dialog, JOptionPane.class, null).getMessage()));
        // Ends the JVM with the window and the dialog still open. Nothing else would close them.
        System.exit(0);
    }
}
