/*
 * Shows the tape libraries returned by the server in a table and counts them by state for the
 * collapsed section title. The panel is built lazily: the first refresh call creates the buttons
 * and notes and sends getTapeLibraries, and a forced refresh sends it again. Each reply reaches
 * handleResponse, which rebuilds the state counters and replaces the table, or shows a no-data
 * label when the list is empty, then asks the container to redraw the title. selectionChanged
 * enables the details button when a row is selected, and that button opens the chosen library by
 * internal id. The topology button exists only when provisioning is enabled.
 */
package com.ibm.tpc.gui.config.tape;

import com.ibm.tpc.gui.common.model.DataAccessor;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.common.model.GUIRequestData;
import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.library.LibraryDDI;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The ConfigSection subclass to display the contents of the Tape Libraries section
 *
 */
public class TapeLibrarySection extends ConfigSection implements GuiRequestor, ActionListener, TJCTableMouseInterface 
{
    /**
     * Per-state counters filled by setStateCount and shown in the collapsed title. They are reset
     * on every successful reply, so they describe only the latest list.
     */
    private int countTotal = 0;
    private int countNormal = 0;
    private int countCritical = 0;
    private int countWarning = 0;
    private int countUnreachable = 0;

    /**
     * Null until the first non-empty reply. Later replies replace it rather than update it.
     */
    private TJCTable table = null;
    private TapeLibraryTableModel tableModel = null;
    /**
     * Also serves as the built-once marker for refresh: a null value means the layout has not been
     * built yet.
     */
    private JButton link2detail = null;
    /**
     * Stays null unless provisioning is enabled, so every use must be guarded by that flag, as
     * actionPerformed does.
     */
    private JButton link2topo = null;
    /**
     * Shown in the center slot in place of the table when a reply contains no libraries.
     */
    private JLabel noData = null;
    private ArrayList topoNodePath = null;

    /**
     * Replaced with the reply map's values on each successful reply.
     */
    private Vector libraries = new Vector();
    private Vector changedDetailsPanels = new Vector();
    private GUILibrary lib = null;
    /**
     * Internal id of the library last opened from the details button.
     */
    private int libInternalId = -1;

    public TapeLibrarySection(boolean expanded)
    {
        super(expanded);

        // Path to the storage entities in the topology viewer tree: two tree label classes, then a
        // localized label.
        topoNodePath = new ArrayList();
        topoNodePath.add(TPCTreeLabel.class);
        topoNodePath.add(TopologyViewerTreeLabel.class);
        topoNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_STORAGE"));
    }

    /**
     * Return the section title
     */
    @Override
    public String getSectionTitle()
    {
        String title = GuiUtil.getString("CONFIG_TAPE_LIBRARIES_SECTION");
        // The collapsed title packs five counts into one string in the order total, normal,
        // critical, warning, unreachable. For example, detectable libraries in states 0, 0 and 2
        // plus one undetectable library give 4, 2, 1, 0, 1.
        if (!isExpanded())
        {
            title = GuiUtil.getString("CONFIG_TL_SECTION_COLLAPSED",
                    new String[] {String.valueOf( countTotal),
                    String.valueOf(countNormal),
                    String.valueOf(countCritical),
                    String.valueOf(countWarning),
                    String.valueOf(countUnreachable)});
        }

        return title;
    }

    /**
     * Builds the section on the first call and reloads the libraries when forced.
     */
    @Override
    public void refresh(boolean force)
    {
        // link2detail is created only inside this block, so a null value marks the first refresh
        // and the layout still has to be built.
        if (link2detail == null)
        {

            setLayout(new BorderLayout());

            JPanel optpane = new JPanel();
            optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
            add(optpane, BorderLayout.PAGE_END);

            JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));

            link2detail = new JButton(GuiUtil.getString("CONFIG_SHOW_TL_DETAILS"));
            link2detail.addActionListener(this);
            GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
            btnpane.add(link2detail);
            // Stays disabled until selectionChanged finds a selected row.
            link2detail.setEnabled(false);

            if (GuiMain.enableProvisioning)
            {
                link2topo = new JButton(GuiUtil.getString("CONFIG_STTOPO_BTN"));
                link2topo.addActionListener(this);
                GuiUtil.setAccessible(link2topo, link2topo.getText(), link2topo.getText());
                // Without the disk operator capability, the button is shown but disabled.
                if (!GuiMain.capabilities.isDiskOp())
                {
                    link2topo.setEnabled(false);
                }
                btnpane.add(link2topo);
            }
            btnpane.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(btnpane);

            ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_TL_NOTE1"), optpane);
            desc.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(desc);

            ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), optpane);
            desc2.setAlignmentX(LEFT_ALIGNMENT);
            optpane.add(desc2);

            // The first refresh loads data even when force is false. If force is true on that
            // first call, the request is sent here and again below.
            getTapeLibraries();
        }
        if (force)
        {
            getTapeLibraries();
        }

    }

    /**
     * Get all the Tape Libraries.
     */
    public void getTapeLibraries()
    {

        // The request data value 1 and the request code 96 are fixed codes. The reply comes back
        // to handleResponse on this object.
        GUIRequestData reqData = new GUIRequestData((short) 1);
        DataAccessor.sendGuiRequest(this, (short) 96, reqData);
    }

    /**
     * Disposes the selected Libraries panel and makes a new panel for displaying the library list
     * This will replace all the old info.
     * @param response
     */
    public void handleResponse(short responseCode, Response response)
    {
        // Codes above 4 leave the current table, label and counts unchanged.
        if (responseCode > 4)
        {
            return;
        }

        if (responseCode <= 4)
        {
            // The reply data is a map whose values are the libraries; its keys are not used. Row
            // order starts from HashMap iteration order, and the table is sorted afterwards.
            HashMap hmapAlllibs = (HashMap) response.responseData;
            libraries = new Vector(hmapAlllibs.values());
            ArrayList libArray = new ArrayList();
            Iterator iter = libraries.iterator();
            // The counters must be cleared before the loop, or counts from an earlier reply would
            // be added to the new ones.
            this.resetStateCount();
            // place each lib detail in a real array.
            while (iter.hasNext())
            {
                GUILibrary lib = (GUILibrary) iter.next();
                libArray.add(lib);
                setStateCount(lib);
            }

            tableModel = new TapeLibraryTableModel(libArray);
            if (libArray.size() == 0 || tableModel == null)
            {
                // Any earlier noData label is removed too, so repeated empty replies leave only one
                // label.
                if (table != null) remove(table);
                if (noData != null) remove(noData);
                noData = new JLabel(GuiUtil.getString("CONFIG_NO_TAPE_DATA"));
                add(noData, BorderLayout.CENTER);
            }
            else
            {
                // The table and the label share the CENTER slot, so both old components are
                // removed before the new table is added.
                if (table != null)
                {
                    remove(table);
                }
                if (noData != null)
                {
                    remove(noData);
                }
                // A new table is built for every reply, and this object is wired in as its mouse
                // and selection handler.
                table = new TJCTable();
                table.mouseListener = this;
                table.setDataSource(tableModel);
                table.setCellRenderer(Number.class, new NumberRenderer());
                table.setCellRenderer(JLabel.class, new LabelRenderer());
                table.setSelectionPolicy(1);
                // Sorts by column index 2, the state column.
                table.sortByColumn(2, 0);
                table.setAllowCellResize(2);
                // Runs before the table is added, so the details button state follows the new
                // model.
                selectionChanged(true);
                table.updateUI();
                table.updateUI();
                table.setFrozenColumns(1);
                table.setVertSBDisplay(0);
                table.setHorizSBDisplay(0);
                table.setVisibleColumns(1);
                table.setVisibleRows(10);
                add(table, BorderLayout.CENTER);
            }
            // The container can be absent. When it is present, it redraws the title so the
            // collapsed counts match this reply.
            if (getContainer() != null)
            {
                getContainer().updateSectionTitle();
            }
            // Rechecks the button once the new components are in place. With an empty model, the
            // button is disabled.
            selectionChanged(false);
        }
    }

    /**
     * Action performed for buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == link2detail)
        {
            // A current row of -999 is treated as no row. Any of the three checks returns without
            // opening anything.
            if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999)
            {
                return;
            }
            int[] selects = table.getSelectedDataRows();

            if (selects == null || selects.length <= 0)
            {
                return;
            }

            // Only the first selected data row is used. It indexes tableModel.libraries directly.
            int select = selects[0];
            GUILibrary library = (GUILibrary) tableModel.libraries.get(select);
            libInternalId = library.getInternalId();
            // The library view is built from the internal id and shown through reDisplay.
            DataDisplayInfo ddi = new LibraryDDI(libInternalId);
            ddi.reDisplay();
            return;
        }
        else if (GuiMain.enableProvisioning && (e.getSource() == link2topo))
        {
            // The stored topology path is copied before it is handed to selectNode.
            ArrayList nodepath = new ArrayList(topoNodePath);
            new ConfigUtil().selectNode(nodepath);
            return;
        }
    }

    /**
     * Resets the state counters.
     */
    private void resetStateCount()
    {
        countNormal = 0;
        countCritical = 0;
        countWarning = 0;
        countUnreachable = 0;
        countTotal = 0;
    }

    /**
     * Counts the library under its state.
     */
    private void setStateCount(GUILibrary lib)
    {
        // A library that cannot be detected counts as unreachable whatever its state.
        if (!lib.isDetectable())
        {
            countUnreachable++;
        }
        else
        {
            // States 0, 1 and 2 map to normal, warning and critical. Any other value counts as
            // unreachable; for example, state 5 on a detectable library adds to countUnreachable.
            switch (lib.getState())
            {
                case 0 :
                    countNormal++;
                    break;
                case 1 :
                    countWarning++;
                    break;
                case 2 :
                    countCritical++;
                    break;
                default :
                    countUnreachable++;
            }
        }
        // Every library adds one to the total, so the four state counters always sum to
        // countTotal.
        countTotal++;
    }

    /**
     * Inner class for the table model for the Tape Library table.
     */
    public class TapeLibraryTableModel extends TJCTableData
    {
        /**
         * Header order matches the column constants below.
         */
        public final String[] COL_NAMES = {
                GuiUtil.getString("TAPE_LIBRARY_LABEL"),
                GuiUtil.getString("TAPE_NAME_LABEL"),
                GuiUtil.getString("TAPE_STATE_LABEL")};

        private static final int TAPE_LBID = 0;
        private static final int TAPE_NAME = 1;
        private static final int TAPE_STATUS = 2;

        private ServerStatusResp status;

        public ArrayList libraries;

        /**
         * A null list gives a model with zero rows.
         */
        TapeLibraryTableModel(ArrayList libraries)
        {
            this.libraries = libraries;
            super.columnNames = COL_NAMES;
            if (libraries != null)
            {
                super.rowCount = libraries.size();
            }
            else
            {
                super.rowCount = 0;
            }
        }

        /**
         * Column 0 gives the display name, column 1 the user-provided name and column 2 a state
         * label from GUIEntityUtil. Any other column gives an empty string.
         */
        public Object getTableDataItem(int row, int col)
        {
            try
            {
                GUILibrary lib = (GUILibrary) libraries.get(row);
                JLabel lb;
                switch (col)
                {
                    case TAPE_LBID :
                        return lib.getDisplayName();
                    case TAPE_NAME :
                        return lib.getUserProvidedName();
                    case TAPE_STATUS :
                        lb = GUIEntityUtil.getEntityStateLabel(lib);
                        return lb;
                    default :
                        return "";
                }
            }
            catch (ArrayIndexOutOfBoundsException arrayex)
            {
                return "";
            }
        }
    }

    //  ******************TJCTableMouseInterface
    /**
     * Handle mouse events for popup events.
     */
    public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
    {
        // A new popup is built on each call. The LICRequestHandler fills it using the library's
        // internal id and two entity type names, and the menu then opens at the click point.
        JPopupMenu menu = new JPopupMenu();
        // dataRow indexes the model's library list directly.
        GUILibrary lib = (GUILibrary) tableModel.libraries.get(dataRow);

        String tapeId = String.valueOf(lib.getInternalId());
        LICRequestHandler handler = new LICRequestHandler(menu);

        handler.getMergedGraphEntity(tapeId, "tapelibrary", "TapeLibrary");
        menu.show(c, x, y);
    }

    /**
     * Allows selection of any cell.
     */
    public boolean select(int viewRow, int viewCol)
    {
        // Every cell can be selected.
        return true;
    }

    /*
     * Double clicks are ignored.
     */
    public void doubleClick(int dataRow, int dataCol)
    {
    }

    public void showDefaultChart(int dataRow)
    {
    }

    /**
     * Enables the details button when a library row is selected.
     */
    public void selectionChanged(boolean setting)
    {
        // Uses the same emptiness checks as the details action. Here they disable the details
        // button.
        if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999)
        {
            link2detail.setEnabled(false);
            return;
        }

        int[] selects = table.getSelectedDataRows();

        // With no selected rows, the button keeps its current state.
        if (selects == null || selects.length <= 0)
        {
            return;
        }

        int select = selects[0];
        GUILibrary lib = (GUILibrary) tableModel.libraries.get(select);
        
        // Any selected row enables the details button.
        link2detail.setEnabled(true);
        return;
    }

}
