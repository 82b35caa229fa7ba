package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.tree.TreeNode;

/**
 * The data shown in the right-hand pane of the main window for one selection.
 * Every display that has been shown stays in a chain, in the order it was first
 * shown; the main window's back, next and window menu walk this chain, and the
 * current display is the one on screen (or the one to return to while the
 * dashboard is up). Subclasses build <code>panel</code> in reDisplay and call
 * show(); they override the hooks (changesPending, losingFocus, panelToBeNulled,
 * goingAway, saveAndClose, getHelpID, printData, print) where they need to.
 */
public class DataDisplayInfo implements PrintPreviewable, ActionListener {

    /** The first display of the chain. */
    private static DataDisplayInfo root = null;

    /** The display on screen, or the one to return to. */
    private static DataDisplayInfo current = null;

    /** Set while several displays are removed at once: remove then shows no other display. */
    public static boolean removeWithoutShow = false;

    /** The tree node this display belongs to; null for displays without one. */
    public BaseTreeNode treeNode;

    /** The component shown; null until reDisplay builds it, or after it is nulled. */
    public JComponent panel;

    /** The help topic of this display. */
    public String helpID;

    /** Whether the main window puts the panel in its scroll pane. */
    public boolean displayInScrollPane = true;

    /** Whether close asks to save pending changes. */
    public boolean displayUnsavedChangeMsg = true;

    /** The page format of the last print. */
    protected PageFormat pf;

    /**
     * Never null: setDescription turns null into "".
     */
    private String description = "";
    private DataDisplayInfo prev;
    private DataDisplayInfo next;
    /**
     * Set while in the chain, so a second show does not append this display again.
     */
    private boolean linked = false;
    private int actionButtonCount = 0;

    public DataDisplayInfo() {
    }

    public DataDisplayInfo(String description) {
        setDescription(description);
    }

    public static DataDisplayInfo getCurrent() {
        return current;
    }

    public static DataDisplayInfo getRoot() {
        return root;
    }

    public DataDisplayInfo getNext() {
        return next;
    }

    public DataDisplayInfo getPrev() {
        return prev;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
    }

    public String toString() {
        return description;
    }

    /**
     * Builds the panel when needed and shows it. Subclasses that build a panel
     * override this.
     */
    public void reDisplay() {
        show();
    }

    /**
     * Makes this the current display and puts its panel on screen; the first
     * show adds it to the end of the chain.
     */
    public void show() {
        // A display shown again while current does not lose focus.
        if (current != null && current != this)
            current.loseFocus();
        if (!linked) {
            linked = true;
            if (root == null) {
                root = this;
            } else {
                // Appends at the tail, so the chain keeps the order of first shows.
                DataDisplayInfo last = root;
                while (last.next != null)
                    last = last.next;
                last.next = this;
                prev = last;
            }
        }
        current = this;
        if (treeNode != null)
            treeNode.ddi = this;
        if (GuiMain.windowMenu != null)
            GuiMain.windowMenu.setShowWindowsEnabled(true);
        GuiMain.setView(this);
    }

    /**
     * Puts a panel built anew on screen when this display is the one showing.
     */
    public void currentPanelReplaced() {
        if (current == this)
            GuiMain.setView(this);
    }

    /**
     * Takes this display out of the chain. When it was the current one, the
     * display before it (else the one after it) becomes current and is shown,
     * or the dashboard when none is left, unless removeWithoutShow is set.
     */
    public void remove() {
        goingAway();
        // Cleared only when the node still points here; a later display of the node may have taken
        // it.
        if (treeNode != null && treeNode.ddi == this)
            treeNode.ddi = null;
        if (linked) {
            linked = false;
            if (prev != null)
                prev.next = next;
            else
                root = next;
            if (next != null)
                next.prev = prev;
        }
        // The neighbours are read after unlinking, while this display's own links are still set.
        // The one before wins: removing current B from A-B-C makes A current. An unlinked display
        // has neither, so the dashboard follows.
        DataDisplayInfo successor = prev != null ? prev : next;
        prev = null;
        next = null;
        if (current == this) {
            current = successor;
            // With the flag set, current moves on but nothing is shown; the caller shows what it
            // needs.
            if (!removeWithoutShow) {
                if (current != null)
                    current.reDisplay();
                else
                    GuiMain.showNull();
            }
        }
        // Dropped without panelToBeNulled; goingAway has already run.
        panel = null;
    }

    /**
     * Removes every display that has no pending changes.
     */
    public static void removeAllWithoutChanges() {
        // Restored in finally, so a nested call or an exception leaves the caller's setting.
        boolean without = removeWithoutShow;
        removeWithoutShow = true;
        try {
            DataDisplayInfo ddi = root;
            while (ddi != null) {
                // Taken before remove, which clears next.
                DataDisplayInfo following = ddi.next;
                if (!ddi.changesPending())
                    ddi.remove();
                ddi = following;
            }
        } finally {
            removeWithoutShow = without;
        }
    }

    /**
     * Closes this display: pending changes are first offered for saving.
     *
     * @return false when the user cancelled and the display stays open
     */
    public boolean fileClose() {
        // Without the message, pending changes are dropped without asking.
        if (displayUnsavedChangeMsg && changesPending()) {
            Object[] args = { getDescription() };
            int answer = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
                    GuiMain.getMsgTextArea(MessageLog.getMessageNoID("GUI0111W", args)),
                    getDescription(), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
            if (answer == JOptionPane.YES_OPTION) {
                saveAndClose();
                return true;
            }
            // Cancel and closing the dialog both keep the display open.
            if (answer != JOptionPane.NO_OPTION)
                return false;
        }
        remove();
        return true;
    }

    /**
     * Saves the pending changes and closes the display; a display that saves
     * overrides this.
     */
    public void saveAndClose() {
        remove();
    }

    /**
     * Hook for displays that listen to their buttons or to the main window's save controls:
     * nothing happens here; a display that acts on them overrides it.
     */
    public void actionPerformed(ActionEvent event) {
    }

    /** Whether the display holds changes not yet saved. */
    public boolean changesPending() {
        return false;
    }

    /** Whether the display edits its data. */
    public boolean isEditable() {
        return false;
    }

    public String getHelpID() {
        return helpID == null ? Help.defaultHelp : helpID;
    }

    /** Called when another display takes the screen. */
    public void loseFocus() {
        losingFocus();
    }

    /** Hook: this display leaves the screen. */
    public void losingFocus() {
    }

    /** Hook: the panel is about to be dropped; keep what reDisplay needs. */
    public void panelToBeNulled() {
    }

    /** Hook: the display leaves the chain. */
    public void goingAway() {
    }

    /**
     * Drops the panel, so that the next reDisplay builds it again.
     */
    public void nullOutPanel() {
        // The hook runs only when there is a panel; a second call does nothing.
        if (panel != null) {
            panelToBeNulled();
            panel = null;
        }
    }

    /**
     * Drops the panels of this display and of every display after it.
     */
    public void makeAllPanelsNull() {
        DataDisplayInfo ddi = this;
        while (ddi != null) {
            DataDisplayInfo following = ddi.next;
            ddi.nullOutPanel();
            ddi = following;
        }
    }

    /**
     * Whether the tree node of this display lies under a node of the given class.
     */
    public boolean fromTreeParent(Class parentClass) {
        if (treeNode == null)
            return false;
        // Starts at the parent, so the node itself does not count.
        for (TreeNode node = treeNode.getParent(); node != null; node = node.getParent())
            if (parentClass.isInstance(node))
                return true;
        return false;
    }

    /**
     * A row of buttons, one for each enabled item of the popup menu; a button
     * does what its menu item does.
     */
    public JPanel getButtonPanel(JPopupMenu popup) {
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        buttonPanel.setOpaque(false);
        // Reset on each call; the count belongs to the last panel built.
        actionButtonCount = 0;
        Component[] items = popup.getComponents();
        for (int i = 0; i < items.length; i++) {
            // Separators and disabled items get no button; a button reflects the item as it is
            // now, and a later change of the item is not seen.
            if (!(items[i] instanceof JMenuItem) || !items[i].isEnabled())
                continue;
            JMenuItem item = (JMenuItem) items[i];
            JButton button = new JButton(item.getText());
            button.setActionCommand(item.getActionCommand());
            button.setToolTipText(item.getToolTipText());
            // The listeners are shared, so the button fires the item's action command with the
            // button as source.
            ActionListener[] listeners = item.getActionListeners();
            for (int j = 0; j < listeners.length; j++)
                button.addActionListener(listeners[j]);
            buttonPanel.add(button);
            actionButtonCount++;
        }
        return buttonPanel;
    }

    /** The number of buttons of the last getButtonPanel. */
    public int getActionButtonCount() {
        return actionButtonCount;
    }

    /**
     * Prints the display: a table on the panel prints through the table
     * printer, anything else as it is drawn.
     */
    public void printData(Container notUsed) {
        if (panel == null)
            return;
        Object[] parts = panel.getComponents();
        for (int i = 0; i < parts.length; i++) {
            // Only direct children are looked at; a table nested deeper prints as drawn.
            if (parts[i] instanceof TJCTable) {
                PrintTableData.print(this, panel, GuiMain.getUserName(), getDescription(), getDescription());
                return;
            }
        }
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPageable(this);
        // Nothing is printed when the user cancels the dialog.
        if (job.printDialog()) {
            try {
                job.print();
            } catch (PrinterException e) {
                GuiMain.displayErrorMessage(e.getMessage());
            }
        }
    }

    /**
     * Draws the panel on one page, made smaller where it is wider or taller
     * than the page.
     */
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException {
        pf = pageFormat;
        if (pageIndex > 0 || panel == null)
            return Printable.NO_SUCH_PAGE;
        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        // The smaller factor is used, so both sides fit and the shape is kept: a panel 1000 wide
        // and 400 high on a 500 by 800 page gives 0.5. Never above 1, and max(1, …) avoids
        // dividing by a zero size.
        double scale = Math.min(1.0, Math.min(pageFormat.getImageableWidth() / Math.max(1, panel.getWidth()),
                pageFormat.getImageableHeight() / Math.max(1, panel.getHeight())));
        g2.scale(scale, scale);
        panel.paint(g2);
        return Printable.PAGE_EXISTS;
    }

    public int getNumberOfPages() {
        return 1;
    }

    public PageFormat getPageFormat(int pageIndex) {
        // Before any print, the printer's default page.
        if (pf == null)
            pf = PrinterJob.getPrinterJob().defaultPage();
        return pf;
    }

    public Printable getPrintable(int pageIndex) {
        return this;
    }

    /** The panel is drawn to fit the page, whatever the scale. */
    public void setScale(int scaleFactor) {
    }

    public int fitToPage(PageFormat pageFormat) {
        return 100;
    }

    public void setBufferedImage(BufferedImage bufferedImage) {
    }

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return true;
    }
}
