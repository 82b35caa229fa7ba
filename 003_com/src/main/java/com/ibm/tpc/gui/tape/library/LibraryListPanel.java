/*
 * Builds a panel that lists tape libraries in a table, with two rows of buttons that open related
 * views (drives, media changers, I/O ports, cartridges, frames), launch an element manager, or add
 * or remove a library. getComponent must run first: it creates the buttons and then calls
 * buildtable, which builds a LibraryTableModel over the DDI's library vector and calls
 * selectionChanged. selectionChanged, showPopup and actionPerformed all treat table data rows as
 * direct indexes into that same vector from theDDI.getLibrary(). Which buttons are enabled depends
 * on the selected library's type and counts and on the tape admin capability.
 */
package com.ibm.tpc.gui.tape.library;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.gui.tape.cartridges.CartridgesDDI;
import com.ibm.tpc.gui.tape.common.TapeGuiTable;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.ibm.tpc.gui.tape.drives.DrivesDDI;
import com.ibm.tpc.gui.tape.frames.FramesDDI;
import com.ibm.tpc.gui.tape.ioports.IOPortsDDI;
import com.ibm.tpc.gui.tape.mediachangers.MediaChangersDDI;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.JCCellRange;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.TitledBorder;

/**
 * Library Listing panel.
 */
public class LibraryListPanel extends JPanel implements TJCTableMouseInterface, ActionListener {

    /**
     * Serves as both the resource key for the popup item's label and its action command;
     * actionPerformed compares the command string against it.
     */
    private final static String ACTION_VIEW_DETAILS = "TAPE_VIEW_DETAILS_LABEL";

    /**
     * Source of the library vector; data-space row numbers from the table index this vector
     * directly.
     */
    private LibraryDDI theDDI;
    public FramesDDI fDDI;
    public LibraryPanel mainPanel;

    private TapeGuiTable table = new TapeGuiTable();
    /**
     * Set only by buildtable; selectionChanged reads its row count, so buildtable must run before
     * any selection handling.
     */
    private LibraryTableModel tableModel;

    // Buttons
    private JButton addButton = null;
    private JButton launchButton = null;
    private JButton drivesButton = null;
    private JButton mediaChangersButton = null;
    private JButton ioPortsButton = null;
    private JButton framesButton = null;
    private JButton cartridgesButton = null;
    private JButton removeButton = null;

    /**
     * p holds the button area pb at the top and tablePanel in the center; pb stacks pbNorth above
     * pbSouth.
     */
    private JPanel p = new JPanel();
    private JPanel pb = new JPanel();
    private JPanel pbNorth = new JPanel();
    private JPanel pbSouth = new JPanel();

    private JPanel tablePanel = GuiUtil.getPanel();
    private GUILibrary oLibrary;

    /**
     * Constructor.
     *
     * @param ddi The associated LibraryDDI
     */
    public LibraryListPanel(LibraryDDI ddi) {
        // Only stores the DDI; no Swing components exist until getComponent is called.
        theDDI = ddi;
    }

    /**
     * Create the JPanel for the Table
     *
     * @return JComponent object that is set for display
     */
    public JComponent getComponent() {

        this.setLayout(new BorderLayout());

        // Starts disabled; selectionChanged enables it only when the selected library has type 1.
        launchButton = new JButton(GuiUtil.getString("TAPE_LAUNCH_ELEMENT_MGR_LABEL"));
        launchButton.setEnabled(false);
        launchButton.addActionListener(this);
        GuiUtil.setAccessible(launchButton, launchButton.getText(), launchButton.getText());

        addButton = new JButton(GuiUtil.getString("TAPE_ADD"));
        addButton.setEnabled(true);
        // Without data sources the add button gets no listener and is also not added to pbNorth,
        // so it never appears.
        if (GuiMain.enableDataSources)
            addButton.addActionListener(this);
        // check for TPC Admin capability
        if (!GuiMain.capabilities.isTapeAdmin()) {
            // The capability check runs after enabling, so non-admins always see the add button
            // disabled.
            addButton.setEnabled(false);
        }
        GuiUtil.setAccessible(addButton, addButton.getText(), addButton.getText());

        drivesButton = new JButton(GuiUtil.getString("TAPE_DRIVES_LABEL"));
        drivesButton.setEnabled(false);
        drivesButton.addActionListener(this);
        GuiUtil.setAccessible(drivesButton, drivesButton.getText(), drivesButton.getText());

        mediaChangersButton = new JButton(GuiUtil.getString("TAPE_MEDIA_CHANGERS_LABEL"));
        mediaChangersButton.setEnabled(false);
        mediaChangersButton.addActionListener(this);
        GuiUtil.setAccessible(mediaChangersButton, mediaChangersButton.getText(), mediaChangersButton.getText());

        ioPortsButton = new JButton(GuiUtil.getString("TAPE_IOPORTS_LABEL"));
        ioPortsButton.setEnabled(false);
        ioPortsButton.addActionListener(this);
        GuiUtil.setAccessible(ioPortsButton, ioPortsButton.getText(), ioPortsButton.getText());

        cartridgesButton = new JButton(GuiUtil.getString("TAPE_CARTRIDGES_LABEL"));
        cartridgesButton.setEnabled(false);
        cartridgesButton.addActionListener(this);
        GuiUtil.setAccessible(cartridgesButton, cartridgesButton.getText(), cartridgesButton.getText());

        framesButton = new JButton(GuiUtil.getString("TAPE_FRAMES_LABEL"));
        framesButton.setEnabled(false);
        framesButton.addActionListener(this);
        GuiUtil.setAccessible(framesButton, framesButton.getText(), framesButton.getText());

        removeButton = new JButton(GuiUtil.getString("TAPE_REMOVE_LABEL"));
        removeButton.setEnabled(false);
        removeButton.addActionListener(this);
        GuiUtil.setAccessible(removeButton, removeButton.getText(), removeButton.getText());

        p.setLayout(new BorderLayout());
        //========Buttons====
        pbNorth.setLayout(new FlowLayout(FlowLayout.LEFT));
        if (GuiMain.enableDataSources)
            pbNorth.add(addButton);
        pbNorth.add(launchButton);
        pbNorth.add(drivesButton);
        pbNorth.add(mediaChangersButton);

        pbSouth.setLayout(new FlowLayout(FlowLayout.LEFT));
        pbSouth.add(ioPortsButton);
        pbSouth.add(cartridgesButton);
        pbSouth.add(removeButton);
        pbSouth.add(framesButton);

        pb.setLayout(new BorderLayout());
        pb.add(pbNorth, BorderLayout.NORTH);
        pb.add(pbSouth, BorderLayout.SOUTH);

        tablePanel.setLayout(new GridBagLayout());
        tablePanel.setBorder(new TitledBorder(GuiUtil.getString("TAPE_LIBRARIES_LABEL")));
        GridBagConstraints tgbc = new GridBagConstraints();
        // A gridheight of 0 equals GridBagConstraints.REMAINDER, so the table takes the rest of
        // the column.
        tgbc.gridheight = 0;
        tgbc.insets.bottom = 0;
        tgbc.insets.top = 10;
        tgbc.gridwidth = 1;
        tgbc.anchor = GridBagConstraints.CENTER;
        tgbc.fill = GridBagConstraints.BOTH;
        tgbc.weighty = 1.0;
        tgbc.weightx = .5;
        tgbc.insets = new Insets(3, 3, 3, 3);
        // Must come after every button is created, because buildtable calls selectionChanged,
        // which calls setEnabled on the buttons.
        buildtable();
        table.mouseListener = this;
        tablePanel.add(table, tgbc);
        this.add(p, BorderLayout.CENTER);
        p.add(pb, BorderLayout.NORTH);
        p.add(tablePanel, BorderLayout.CENTER);

        showAndAddListeners();
        return this;
    }

    /**
     * Registers this panel on the global save button and the File > Save item and disables both.
     */
    private void showAndAddListeners() {
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.addActionListener(this);
        GuiMain.fileSave.setEnabled(false);
        GuiMain.fileSave.addActionListener(this);
    }

    /**
     * Determines if mouse drag will select text
     *
     * @param viewRow The row in view space
     * @param viewCol The column in view space.
     *
     * @return Returns true, so dragging selects text.
     */
    public boolean select(int viewRow, int viewCol) {
        // Always returns true, whatever the cell.
        return true;
    }

    /**
     * Show popup menu over table.
     *
     * @param dataRow The row in data space
     * @param dataCol The column in data space
     * @param c The associated component
     * @param x The mouse x location
     * @param y The mouse y location
     */
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
        // A negative row or column index means there is no data cell, so no menu is shown.
        if (dataRow >= 0 && dataCol >= 0) {
            table.clearSelection();

            // show row selection
            int selectedRow = table.getViewRow(dataRow);
            table.setRowSelection(selectedRow, selectedRow);
            // Brings the buttons in line with the row just selected under the mouse.
            selectionChanged(true);

            JPopupMenu menu = new JPopupMenu();
            JMenuItem mi = menu.add(GuiUtil.getString("TAPE_VIEW_DETAILS_LABEL"));
            mi.setActionCommand(ACTION_VIEW_DETAILS);
            mi.addActionListener(this);
            mi.setEnabled(true);

            // Get the menu actions for this GraphEntity from LIC and add them
            // to the popup menu.
            GUILibrary lib = (GUILibrary) theDDI.getLibrary().elementAt(dataRow);
            // The library's internal id, as a string, is the key the handler uses for its lookup.
            String tapeId = String.valueOf(lib.getInternalId());
            LICRequestHandler handler = new LICRequestHandler(menu);
            handler.getMergedGraphEntity(tapeId, "tapelibrary", "TapeLibrary");
            // Shown only after the handler has been given the menu, so the merged actions can
            // appear in it.
            menu.show(c, x, y);
            menu.requestFocus();
            return;
        }
    }

    /**
     * Enable buttons as appropriate when selection changes. Zero selections will disable all
     * buttons.
     *
     * @param state The enabled state for the launch and remove buttons
     */
    public void selectionChanged(boolean state) {
        // Admin rights affect only the remove button; the other buttons follow the library's
        // counts.
        boolean isProperAdmin = GuiMain.capabilities.isTapeAdmin();
        // An empty table disables every button.
        if (tableModel.getNumRows() != 0) {
            GUILibrary lib;
            // When the current row equals -999, the code forces a selection on row 0 and reads the
            // library from the first selected data row.
            if (table.getCurrentRow() == -999) {
                table.setSelectedCells(new JCCellRange(0, 0, 0, 1));
                lib = (GUILibrary) theDDI.getLibrary().elementAt(table.getSelectedDataRows()[0]);
            } else {
                try {
                    table.getSelectedDataRows();
                    // If nothing is selected, index [0] throws ArrayIndexOutOfBoundsException, and
                    // the catch disables all buttons and returns.
                    lib = (GUILibrary) theDDI.getLibrary().elementAt(table.getSelectedDataRows()[0]);
                } catch (ArrayIndexOutOfBoundsException arrex) {
                    disableAllButtons();
                    return;
                }
                // Re-selects the whole current row so the selection covers the full row.
                table.setRowSelection(table.getCurrentRow(), table.getCurrentRow());
            }
            // Type 1 enables the buttons. Type 0 disables them all. Any other type leaves the
            // buttons as they were.
            if (lib.getType() == 1) {
                // The state argument controls only launch and remove; the count-based buttons
                // below ignore it.
                launchButton.setEnabled(state);
                if (isProperAdmin) {
                    removeButton.setEnabled(state);
                }
                if (lib.getCatridges() == 0) {
                    cartridgesButton.setEnabled(false);
                } else {
                    cartridgesButton.setEnabled(true);
                }
                if (lib.getDrives() == 0) {
                    drivesButton.setEnabled(false);
                } else {
                    drivesButton.setEnabled(true);
                }
                if (lib.getIoPorts() == 0) {
                    ioPortsButton.setEnabled(false);
                } else {
                    ioPortsButton.setEnabled(true);
                }
                if (lib.getMediaChangers() == 0) {
                    mediaChangersButton.setEnabled(false);
                } else {
                    mediaChangersButton.setEnabled(true);
                }
                // Frames need more than one: a library with 1 frame disables the button, and one
                // with 2 enables it.
                if (lib.getFrames() <= 1) {
                    framesButton.setEnabled(false);
                } else {
                    framesButton.setEnabled(true);
                }
            } else if (lib.getType() == 0) {
                disableAllButtons();
            }
        } else {
            disableAllButtons();
        }
    }

    /**
     * Bring back the details for the selected library.
     *
     * @param dataRow The row in data space.
     * @param dataCol The column in data space.
     */
    public void doubleClick(int dataRow, int dataCol) {
        // Passes the data-space row to the DDI, which shows that library's details.
        theDDI.showDetails(dataRow);
    }

    /**
     * Does nothing, since there is no chart.
     *
     * @param dataRow The row in data space
     */
    public void showDefaultChart(int dataRow) {
    }

    public void actionPerformed(ActionEvent e) {

        Object source = e.getSource();
        String cmd = e.getActionCommand();

        // The add button opens the configuration wizard; this check is separate from the selection
        // actions below.
        if (GuiMain.enableDataSources && source == addButton) {
            GuiMain.openAutoConfigWizard(2);
        }

        // Every action listed here needs the selected libraries, so the selected data rows are
        // resolved first.
        if (source == drivesButton || source == mediaChangersButton || source == removeButton || source == launchButton || source == ioPortsButton || source == cartridgesButton || source == framesButton || cmd.equals(ACTION_VIEW_DETAILS)) {
            int[] rows = table.getSelectedDataRows();
            GUILibrary[] lib = new GUILibrary[rows.length];
            // Maps each selected data row to its GUILibrary; every button branch then acts only on
            // lib[0], the first selected library.
            for (int i = 0; i < lib.length; i++) {
                lib[i] = (GUILibrary) theDDI.getLibrary().elementAt(rows[i]);
            }

            if (source == drivesButton) {
                // This local theDDI shadows the field only inside its own branch; it creates a new
                // drives display for the library and shows it.
                DataDisplayInfo theDDI = new DrivesDDI(lib[0]);
                theDDI.reDisplay();

            } else if (source == mediaChangersButton) {
                DataDisplayInfo theDDI = new MediaChangersDDI(lib[0]);
                theDDI.reDisplay();

            } else if (source == removeButton) {
                openLibDelete(lib[0]);

            } else if (source == launchButton) {
                openElementManager(lib[0]);

            } else if (source == ioPortsButton) {
                DataDisplayInfo theDDI = new IOPortsDDI(lib[0]);
                theDDI.reDisplay();

            } else if (source == cartridgesButton) {
                DataDisplayInfo theDDI = new CartridgesDDI(lib[0]);
                theDDI.reDisplay();
            } else if (source == framesButton) {
                DataDisplayInfo theDDI = new FramesDDI(lib[0]);
                theDDI.reDisplay();
            } else if (cmd.equals(ACTION_VIEW_DETAILS)) {
                // Here theDDI is the LibraryDDI field again, since the local variables exist only
                // in the other branches.
                int selRow = table.getSelectedDataRows()[0];
                theDDI.showDetails(selRow);
            }
        }
    }

    /**
     * Opens the Delete Library confirm dialog window
     *
     * @param lib - the GUILibrary object that reflects the library to delete
     */
    public void openLibDelete(GUILibrary lib) {
        TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
        int action;
        // The prompt is the delete label followed by the library's display name. Only YES goes on
        // to delete; No, Cancel or closing the dialog reach the default case and do nothing.
        action = JOptionPane.showConfirmDialog(this, GuiUtil.getString("TAPE_REALLY_DELETE_LABEL") + lib.getDisplayName(), GuiUtil.getString("TAPE_DELETE_LABEL"), JOptionPane.YES_NO_CANCEL_OPTION);
        switch (action) {
        case JOptionPane.YES_OPTION:
            // The delete runs as a request, keyed by lib.getId(), and the anonymous GuiRequestor
            // handles its result in a callback.
            tapeAccessor.deleteTapeLibrary(new GuiRequestor() {

                public void handleResponse(short status, Response response) {
                    // The list refreshes only when the status is 0, the response data is non-null
                    // and the Integer return code is 0; any other result does nothing and shows no
                    // message.
                    if (status == 0)  {
                        Object respData = response.responseData;
                        if (respData != null) {
                            int retcode = ((Integer) respData).intValue();
                            if (retcode == 0) {
                                // Clears the DDI's panel before getData fetches the library data
                                // again.
                                LibraryListPanel.this.theDDI.nullOutPanel();
                                LibraryListPanel.this.theDDI.getData();
                            }
                        }
                    }
                }

            }, lib.getId());
            break;
        default:
            break;
        }
    }

    /**
     * Opens the Element Manager window
     *
     * @param lib - the GUILibrary object that reflects the library selected
     */
    public void openElementManager(GUILibrary lib) {
        // Passes the library together with the shared static helper, which tells the element
        // manager how to read ids and names from a GUILibrary.
        ElementManagerManager.getInstance().launchElementManager(lib, getElementManagerHelper());
    }

    /**
     * Helper instance for element manager support
     */
    private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface() {
        public String extractGUID(Object element) {
            return ((GUILibrary) element).getId();
        }

        public String extractDefaultElementManager(Object element) {
            return ((GUILibrary) element).getElementManager();
        }

        // Uses getName for the display name, not the getDisplayName shown in the table's first
        // column.
        public String extractDisplayName(Object element) {
            return ((GUILibrary) element).getName();
        }
    };

    /**
     * Gets the Element Manager helper instance
     *
     * @return the ElementManagerHelperInterface instance
     */
    private ElementManagerHelperInterface getElementManagerHelper() {
        return elementManagerHelper;
    }

    /**
     * Builds the table
     */
    public void buildtable() {
        // Also called again through LibraryPanel.refreshPanel; each call replaces the model with a
        // new one built from the current vector.
        table.mouseListener = this;

        // The model fixes its row count from the vector size when it is built, so a changed vector
        // needs a rebuild.
        tableModel = new LibraryTableModel(theDDI);
        table.setDataSource(tableModel);

        // JLabel cells, which are the state column, are drawn with their text and icon by the
        // drill-down renderer.
        table.setCellRenderer(JLabel.class, drillDownRenderer);

        table.setCellRenderer(Double.class, new TableCellRenderers.DecimalRenderer(2, ""));
        // Freezes one column, the library display name, so it stays in view during horizontal
        // scrolling.
        table.setFrozenColumns(1);
        table.setFrozenLabelRows(0);
        table.setRowIcon(10, true);
        table.sortByColumn(0, 0);

        table.setSelectionPolicy(1);
        // Selects the first row and then updates the buttons, so they match row 0 right after a
        // build.
        table.setRowSelection(0, 0);
        table.setAllowCellResize(0);
        selectionChanged(true);

        table.updateUI();
        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        table.setVertSBAttachment(0); //change when scroll bar is to display always
        table.setHorizSBAttachment(0); // change when scroll bar is to display always
        // Sets the table's initial visible size to 3 columns by 5 rows.
        table.setVisibleColumns(3);
        table.setVisibleRows(5);
        table.setTopRow(0);

    }

    /**
     * Drill down renderer for JLabel cells
     */
    private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();

    /**
     * Renders JLabel cells with their text and icon
     */
    private static class DrillDownRenderer extends JCLabelCellRenderer {

        /**
         * Calls the base renderer with a null value so it still applies the selection state, then
         * copies the text and icon from the JLabel value, aligned top-leading. The cast assumes
         * the renderer is registered only for JLabel.class.
         */
        public Component getRendererComponent(JCCellInfo cellInfo, Object o, boolean selected) {

            super.getRendererComponent(cellInfo, null, selected);

            String str = ((JLabel) o).getText();
            this.setText(str);
            this.setVerticalAlignment(JLabel.TOP);
            this.setHorizontalAlignment(JLabel.LEADING);
            Icon icon = ((JLabel) o).getIcon();
            this.setIcon(icon);

            return this;
        }
    }

    /**
     *
     * Disable all buttons.
     */
    public void disableAllButtons() {
        // The add button is not touched, since its state depends only on admin rights.
        launchButton.setEnabled(false);
        drivesButton.setEnabled(false);
        mediaChangersButton.setEnabled(false);
        ioPortsButton.setEnabled(false);
        removeButton.setEnabled(false);
        cartridgesButton.setEnabled(false);
        framesButton.setEnabled(false);
    }
}
