package com.syrerio.itsrm.tools.repositorycopy;

import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The repository copy's window as its user walks it, in a JVM of its own on a display: after the
 * warning, an export to the folder given first (the choice, its options, all tables, the
 * configured repository, Run), then, when a line comes on the standard input, an import from the
 * folder given second. Prints the window's messages after each.
 */
public final class ImportExportWindow {

    private ImportExportWindow() {
    }

    /**
     * Polls every 100 ms for up to 1200 tries, so about two minutes, and returns the first
     * non-null result. If nothing turns up in that time, it throws.
     */
    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            T t = found.get();
            if (t != null) {
                return t;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("not shown");
    }

    /**
     * Only a showing window counts, so a dialog of the same type that was left hidden by an
     * earlier step never matches.
     */
    private static <T extends JDialog> T dialog(Class<T> type) throws InterruptedException {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        });
    }

    private static Object field(Object owner, Class<?> declaring, String name) throws Exception {
        Field f = declaring.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Clicks later on the event thread: the dialog that the click opens is modal. */
    private static void click(JButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    /** The wizard from its choice to the connection, then Run; the messages once the copy ends. */
    private static void copy(boolean export, String folder) throws Exception {
        ChoiceDlg choice = dialog(ChoiceDlg.class);
        ChoicePanel choices = (ChoicePanel) field(choice, ChoiceDlg.class, "ChoicePane");
        // The radio button is set and waited for before Next is clicked, so the wizard reads the
        // chosen direction.
        SwingUtilities.invokeAndWait(((JRadioButton) field(choices, ChoicePanel.class, export ? "expButton" : "impButton"))::doClick);
        click((JButton) field(choice, WizardDialog.class, "nextBtn"));
        OptionsDlg options = dialog(OptionsDlg.class);
        Object pane = field(options, OptionsDlg.class, "OptionsPane");
        // The folder is set on the event thread and waited for, so it is in the field before Next
        // reads it.
        SwingUtilities.invokeAndWait(() -> {
            try {
                ((JTextField) field(pane, OptionsPanel.class, "dirField")).setText(folder);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click((JButton) field(options, WizardDialog.class, "nextBtn"));
        // Only an export shows the tables page. Passing it with Next keeps all tables.
        if (export) {
            click((JButton) field(dialog(ExportTableOptionsDlg.class), WizardDialog.class, "nextBtn"));
        }
        click((JButton) field(dialog(ConnectDlg.class), WizardDialog.class, "nextBtn"));
        ImportExport window = ImportExport.ieMain;
        click(window.dbRun);
        String done = export ? "Export Completed!" : "Import Completed!";
        // Returns the whole message text once it holds the completion line, waiting up to the same
        // two minutes.
        System.out.println(waitFor(() -> window.tb.getText().contains(done) ? window.tb.getText() : null));
    }

    public static void main(String[] args) throws Exception {
        // The application's main runs on a thread of its own, so this thread stays free to drive
        // the dialogs it opens.
        new Thread(() -> ImportExport.main(new String[0]), "ImportExport").start();
        click((JButton) field(dialog(RepoWarningDlg.class), RepoWarningDlg.class, "okButton"));
        copy(true, args[0]);
        System.out.println("EXPORTED");
        // Blocks until a line comes on the standard input, so the caller can act between the
        // export and the import.
        new BufferedReader(new InputStreamReader(System.in)).readLine();
        // Start opens the wizard again for the second run.
        click(ImportExport.ieMain.dbStart);
        copy(false, args[1]);
        // Exits outright because the window's event thread would otherwise keep the JVM alive.
        System.exit(0);
    }
}
