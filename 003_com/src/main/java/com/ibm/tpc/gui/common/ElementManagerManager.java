package com.ibm.tpc.gui.common;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Timer;

import javax.swing.JOptionPane;

/**
 * Knows the element managers of the devices (the web consoles or programs
 * that manage them) and launches them. A device's element manager is the one
 * that the user set for it, else the one that the device reports. The user's
 * element managers are kept by device id (its GUID) in the client
 * configuration folder, as is the browser that opens web element managers.
 * A launch runs in the background and is given up after four minutes.
 */
public class ElementManagerManager {

    /** The browser that is not configured yet. */
    private static final String DEFAULT_BROWSER = "{DEFAULT_BROWSER}";

    /** The setting naming the browser command. */
    private static final String BROWSER_KEY = "Browser";

    private static final String MANAGERS_FILE = "ElementManagers.properties";
    private static final String CONFIG_FILE = "ElementManagerConfig.properties";

    /** Separates the display name and the managers of a device in the file. */
    private static final String SEPARATOR = "\t";

    /**
     * In milliseconds: 240000 ms is four minutes.
     */
    private static final long LAUNCH_TIMEOUT = 240000;

    private static ElementManagerManager instance = null;

    /** Per GUID: display name, then the user's element managers. */
    private Properties managers = new Properties();

    private Properties config = new Properties();

    private ElementManagerManager() {
        try {
            GuiConfig.loadProperties(MANAGERS_FILE, managers);
            GuiConfig.loadProperties(CONFIG_FILE, config);
        } catch (IOException e) {
            // start without the saved element managers
        }
        // This is set after the loads, so the browser setting is present even when no config file
        // could be read.
        if (config.getProperty(BROWSER_KEY) == null)
            config.setProperty(BROWSER_KEY, DEFAULT_BROWSER);
    }

    public static synchronized ElementManagerManager getInstance() {
        if (instance == null)
            instance = new ElementManagerManager();
        return instance;
    }

    // ----- element managers of devices ---------------------------------------------------------

    /** The user's element managers of a device; empty when it has none. */
    public synchronized String[] getElementManagers(Object element, ElementManagerHelperInterface helper) {
        String[] row = getRow(helper.extractGUID(element));
        return row.length < 2 ? new String[0] : Arrays.copyOfRange(row, 1, row.length);
    }

    /** The element manager launched for a device: the user's, else the device's own. */
    public synchronized String getElementManager(Object element, ElementManagerHelperInterface helper) {
        String[] own = getElementManagers(element, helper);
        // The first of the user's managers wins over the device's own, which may be null.
        return own.length > 0 ? own[0] : helper.extractDefaultElementManager(element);
    }

    public boolean hasElementManager(Object element, ElementManagerHelperInterface helper) {
        String manager = getElementManager(element, helper);
        // A blank manager counts as none, so it is never launched.
        return manager != null && manager.trim().length() > 0;
    }

    public void launchElementManager(Object element, ElementManagerHelperInterface helper) {
        if (hasElementManager(element, helper))
            doLaunch(getElementManager(element, helper));
        else
            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8339E", null), JOptionPane.WARNING_MESSAGE);
    }

    /** Asks for the element manager of a device, in place of the one launched now. */
    public void setElementManagerDialog(Object element, ElementManagerHelperInterface helper) {
        // The dialog starts from the manager launched now, which may be the device's own.
        String manager = askManager(element, helper, getElementManager(element, helper));
        if (manager == null)
            return;
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(getElementManagers(element, helper)));
        // Only the first entry, the launched one, is replaced; the user's other managers are kept.
        if (list.isEmpty())
            list.add(manager);
        else
            list.set(0, manager);
        putRow(element, helper, list);
    }

    /** Asks for one more element manager of a device. */
    public void showAddUserDefinedElementManagerDialog(Object element, ElementManagerHelperInterface helper) {
        String manager = askManager(element, helper, "");
        if (manager == null)
            return;
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(getElementManagers(element, helper)));
        // A duplicate is not added twice. A new one goes last, so the launched one stays the same
        // unless the list was empty.
        if (!list.contains(manager))
            list.add(manager);
        putRow(element, helper, list);
    }

    /** Forgets the user's element managers of a device: its own is launched again. */
    public synchronized void deleteElementManager(Object element, ElementManagerHelperInterface helper) {
        managers.remove(helper.extractGUID(element));
        saveManagers();
    }

    /** Lets the user pick one of the device's own element managers and forget it. */
    public void deleteElementManagerDialog(Object element, ElementManagerHelperInterface helper) {
        String[] own = getElementManagers(element, helper);
        if (own.length == 0) {
            GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8339E", null), JOptionPane.WARNING_MESSAGE);
            return;
        }
        String title = GuiUtil.getString("ELEMENT_MANAGER_DELETE_TITLE");
        // With a single manager there is nothing to choose, so only the confirmation is asked.
        String chosen = own.length == 1 ? own[0]
            : (String) JOptionPane.showInputDialog(GuiMain.pGuiMain, bigGuid(element, helper), title,
                JOptionPane.QUESTION_MESSAGE, null, own, own[0]);
        if (chosen == null)
            return;
        if (JOptionPane.showConfirmDialog(GuiMain.pGuiMain, GuiUtil.getString("GUI8202I", chosen, bigGuid(element, helper)),
            title, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(own));
        // Removing the last manager empties the list, and putRow then drops the device's row.
        list.remove(chosen);
        putRow(element, helper, list);
    }

    private String askManager(Object element, ElementManagerHelperInterface helper, String current) {
        String manager = (String) JOptionPane.showInputDialog(GuiMain.pGuiMain,
            GuiUtil.getString("GUI8208I", bigGuid(element, helper)), GuiUtil.getString("ELEMENT_MANAGER_EDIT_TITLE"),
            JOptionPane.QUESTION_MESSAGE, null, null, current);
        // Cancel and blank text both give null, which callers take as no change.
        return manager == null || manager.trim().length() == 0 ? null : manager.trim();
    }

    private static String bigGuid(Object element, ElementManagerHelperInterface helper) {
        return helper.extractGUID(element) + " " + helper.extractDisplayName(element);
    }

    // ----- the table of all user element managers ----------------------------------------------

    /**
     * The user's element managers: a row per device with its GUID, its
     * display name, then its element managers.
     */
    public synchronized String[][] getAllUserDefinedManagers() {
        ArrayList<String> guids = new ArrayList<String>();
        for (Iterator i = managers.keySet().iterator(); i.hasNext();)
            guids.add((String) i.next());
        // The rows are sorted by GUID so the table lists devices in a fixed order.
        java.util.Collections.sort(guids);
        String[][] model = new String[guids.size()][];
        for (int i = 0; i < model.length; i++) {
            String[] row = getRow(guids.get(i));
            model[i] = new String[row.length + 1];
            model[i][0] = guids.get(i);
            System.arraycopy(row, 0, model[i], 1, row.length);
        }
        return model;
    }

    /**
     * Takes the rows that the user changed: a whole row replaces the device's,
     * a row holding only the GUID removes it.
     *
     * @return whether the change was saved
     */
    public synchronized boolean setModifiedUserDefinedManagers(String[][] rows) {
        for (int i = 0; i < rows.length; i++) {
            // Null and empty rows carry no GUID and are skipped.
            if (rows[i] == null || rows[i].length == 0)
                continue;
            // Fewer than three cells means no manager after the GUID and display name, so the
            // device is dropped.
            if (rows[i].length < 3)
                managers.remove(rows[i][0]);
            else
                managers.setProperty(rows[i][0], join(Arrays.copyOfRange(rows[i], 1, rows[i].length)));
        }
        return saveManagers();
    }

    private String[] getRow(String guid) {
        String value = managers.getProperty(guid);
        return value == null ? new String[0] : value.split(SEPARATOR, -1);
    }

    /**
     * This changes the caller's list, because the display name is put in front of it.
     */
    private synchronized void putRow(Object element, ElementManagerHelperInterface helper, ArrayList<String> list) {
        String guid = helper.extractGUID(element);
        if (list.isEmpty()) {
            managers.remove(guid);
        } else {
            // The display name is stored first, and a null one is stored as "null".
            list.add(0, String.valueOf(helper.extractDisplayName(element)));
            managers.setProperty(guid, join(list.toArray(new String[list.size()])));
        }
        saveManagers();
    }

    private static String join(String[] values) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0)
                buf.append(SEPARATOR);
            buf.append(values[i]);
        }
        return buf.toString();
    }

    /**
     * On failure the change stays in memory only, and the user sees the error.
     */
    private boolean saveManagers() {
        try {
            GuiConfig.storeProperties(MANAGERS_FILE, managers);
            return true;
        } catch (IOException e) {
            GuiMain.displayErrorMessage(e.getMessage());
            return false;
        }
    }

    // ----- settings ----------------------------------------------------------------------------

    /** The launch settings, to be edited. */
    public synchronized HashMap getConfig() {
        // This returns a copy, so edits reach the settings only through setConfig.
        return new HashMap(config);
    }

    /**
     * Takes new launch settings; null sets them back to the defaults.
     *
     * @return whether they were saved
     */
    public synchronized boolean setConfig(HashMap newConfig) {
        // The settings are cleared first, so a setting left out of the new map is dropped.
        config.clear();
        if (newConfig != null)
            config.putAll(newConfig);
        // A missing or blank browser goes back to the placeholder, so the browser setting is never
        // blank.
        if (config.getProperty(BROWSER_KEY) == null || config.getProperty(BROWSER_KEY).trim().length() == 0)
            config.setProperty(BROWSER_KEY, DEFAULT_BROWSER);
        try {
            GuiConfig.storeProperties(CONFIG_FILE, config);
            return true;
        } catch (IOException e) {
            GuiMain.displayErrorMessage(e.getMessage());
            return false;
        }
    }

    /** The browser command put before a URL, or {DEFAULT_BROWSER} when none is set. */
    public synchronized String getUnixURLPreamble() {
        return config.getProperty(BROWSER_KEY, DEFAULT_BROWSER);
    }

    // ----- launching ---------------------------------------------------------------------------

    /**
     * Launches an element manager, a URL or a program, in the background.
     */
    public void doLaunch(String elementManager) {
        if (elementManager == null || elementManager.trim().length() == 0)
            return;
        // A new daemon Timer thread runs the launch at once, so the caller does not wait and a
        // hanging launch does not keep the JVM alive.
        new Timer(true).schedule(new ElementManagerManagerClosure(this, elementManager.trim()), 0);
    }

    /**
     * Launches an element manager in this thread: a URL in the configured
     * browser (or the desktop's), anything else as a command. A launch that
     * has not ended after four minutes is given up.
     */
    void doLaunchInBackground(String elementManager) {
        Timer timeout = new Timer(true);
        // The timer is started before the launch so that waitFor is covered. The finally block
        // cancels it, so a launch that ends in time is left alone.
        timeout.schedule(new ElementManagerManagerClosure2(this, Thread.currentThread()), LAUNCH_TIMEOUT);
        try {
            Process process;
            String browser = getUnixURLPreamble();
            if (elementManager.matches("(?i)(https?|ftp|file):.*")) {
                if (DEFAULT_BROWSER.equals(browser)) {
                    // The placeholder means no browser is set, so the desktop opens the URL and
                    // nothing is waited for.
                    Desktop.getDesktop().browse(new URI(elementManager));
                    return;
                }
                // The whole trimmed browser setting is the program and the URL is one argument, so
                // spaces in the URL are not split.
                process = Runtime.getRuntime().exec(new String[] { browser.trim(), elementManager });
            } else {
                // exec of a single string splits it at whitespace into a program and its
                // arguments.
                process = Runtime.getRuntime().exec(elementManager);
            }
            // A non-zero exit is only written to standard output and is not shown to the user.
            int exitValue = process.waitFor();
            if (exitValue != 0)
                System.out.println(GuiUtil.getString("GUI8205I", Integer.toString(exitValue)));
        } catch (InterruptedException e) {
            // given up after the timeout
        } catch (Exception e) {
            GuiMain.displayMessage(GuiMain.pGuiMain, MessageLog.getMessageNoTS("GUI8293E", null),
                JOptionPane.ERROR_MESSAGE);
        } finally {
            timeout.cancel();
        }
    }
}
