/*
 * Shows a progress indicator while auto-configuration runs, then swaps it for a three-column table
 * of per-action results and, when Finish is pressed, sends one more request for the configured
 * devices. The constructor disables every navigation button and builds the progress layout.
 * refresh() builds the table and is the only path here that re-enables Finish. State is shared
 * through the wizard: summaryStep's addConfigStatus and addConfigResults are read and also
 * rewritten, the device type comes from selectDeviceTypeStep, and device IDs come from
 * selectDeviceStep or selectNewDeviceStep. A status above 4 counts as failure throughout: it
 * changes the header, marks the background probe as not run and skips the request in finished().
 */
package com.ibm.tpc.gui.autoconfig;

import com.ibm.tpc.gui.autoconfig.fabric.FabricData;
import com.ibm.tpc.gui.autoconfig.subsystem.SubsystemData;
import com.ibm.tpc.gui.autoconfig.tape.TapeData;
import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.ibm.tpc.gui.jobmanagement.JobManagementNotificationDialog;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ProgressBarPanel;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ResultsStep extends TUIWizardPage {
    private static final long serialVersionUID = 1L;
    private AutoConfigWizard acWiz;
    private JLabel title = null;
    private Container pane;
    private JTable restable = null;
    private ResultsTableModel resTableModel = null;
    private JScrollPane resTableScrollPane;

    /**
     * Shared between build_progress(), which turns the indicator on, and create(), which turns it
     * off.
     */
    ProgressBarPanel progressBarPanel;

    public ResultsStep(AutoConfigWizard acWiz) {
        super(GuiUtil.getString("AUTOCONFIG_PAGE_RESULTS_TITLE"), GuiUtil
              .getString("AUTOCONFIG_PAGE_RESULTS_DESC"), GuiUtil
              .getString("AUTOCONFIG_PAGE_RESULTS_TOC"));

        this.acWiz = acWiz;

        // Finish is switched back on only at the end of create(); the other three buttons stay
        // disabled for the life of this page.
        getPreviousButton().setEnabled(false);
        getNextButton().setEnabled(false);
        getFinishButton().setEnabled(false);
        getCancelButton().setEnabled(false);

        /** Following code creates/formats the panel with wait indicator and message */
        build_progress();
    }

    /**
     * create() replaces the whole content pane, so revalidate() is needed for the new components
     * to be laid out.
     */
    public void refresh() {
        create();
        revalidate();
    }

    /**
     * Puts the progress label and a bold title box in the NORTH region. The title text stays empty
     * until setDeviceTypeData() runs.
     */
    private void build_progress() {
        title = new JLabel();

        pane = getContentPane();
        pane.setLayout(new BorderLayout());

        GridBagPanel resPanel = new GridBagPanel();

        resPanel.newRow();
        resPanel.newRow();

        JButton stopButton = new JButton();
        progressBarPanel = new ProgressBarPanel(stopButton, GuiUtil
              .getString("AUTOCONFIG_LABEL_PROGRESS"), 0);
        JPanel pbpPanel = new JPanel();
        pbpPanel.setLayout(new BorderLayout());

        resPanel.newRow();
        pbpPanel.add(progressBarPanel.getProgressLabel(), BorderLayout.WEST);
        resPanel.add(pbpPanel);
        resPanel.newRow();

        /* Create and draw your auto config result table */
        JPanel box = new JPanel();
        box.setLayout(new BoxLayout(box, BoxLayout.X_AXIS));

        title.setFont(BaseTree.boldFont);
        title.setForeground(Color.DARK_GRAY);
        title.setAlignmentY(0.5f);
        box.add(title);

        JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setAlignmentX(0.5f);
        separator.setAlignmentY(0);
        box.add(separator);

        // Insets give 20 pixels above the title box and 10 on the other three sides.
        resPanel.add(box, new Insets(20, 10, 10, 10));

        pane.add(resPanel, BorderLayout.NORTH);

        // Starts the indicator; create() stops it with setProgress(false) before removing this
        // layout.
        progressBarPanel.setProgress(true);
    }

    /**
     * Order matters: the header and title are set first, then the table is built and sized, and
     * only then is the progress layout replaced and Finish enabled.
     */
    private void create() {

        // Any status above 4 is treated as failure and switches the description to the failure
        // text; for example 8 gives DESCFAIL, while 4 keeps the normal description.
        if (acWiz.summaryStep.addConfigStatus > 4) {
            setHeader(GuiUtil.getString("AUTOCONFIG_PAGE_RESULTS_TITLE"),
                  GuiUtil.getString("AUTOCONFIG_PAGE_RESULTS_DESCFAIL"));
        }

        setDeviceTypeData();

        GridBagPanel resPanel = new GridBagPanel();

        resPanel.newRow();
        // add empty space before actual results
        resPanel.setBorder(BorderFactory.createEmptyBorder(30, 0, 0, 5));

        // draw your auto config result table
        createResultsTable();

        // restable stays null until a table has been built at least once, so the sizing is skipped
        // in that case.
        if (restable != null)
            resizeColumns(restable);
        resPanel.add(resTableScrollPane, GridBagConstraints.SOUTH,
              GridBagConstraints.HORIZONTAL);

        resPanel.newRow();

        progressBarPanel.setProgress(false);

        // removeAll() drops the progress panel and title box from build_progress(); the results
        // panel then takes the WEST region.
        pane.removeAll();
        pane.add(resPanel, BorderLayout.WEST);

        getFinishButton().setEnabled(true);
    }

    /**
     * Maps device type 1 to 4 onto a results title and a help topic. Any other value leaves both
     * as they were. The three trailing spaces keep the title text apart from the separator beside
     * it.
     */
    public void setDeviceTypeData() {

        switch (acWiz.selectDeviceTypeStep.getDeviceTypeSelected()) {

        case 1:
            title.setText(GuiUtil.getString("AUTOCONFIG_RESULTS_TITLE", "AUTOCONFIG_DEV_SUBSYSTEM")
                    + "   ");
            setUpHelp("fqz0_t_configure_devices_storagesystems");
            break;
        case 2:
            title.setText(GuiUtil.getString("AUTOCONFIG_RESULTS_TITLE", "AUTOCONFIG_DEV_FAB")
                    + "   ");
            setUpHelp("fqz0_t_configure_devices_fabrics");
            break;
        case 3:
            title.setText(GuiUtil.getString("AUTOCONFIG_RESULTS_TITLE", "AUTOCONFIG_DEV_COMP")
                    + "   ");
            setUpHelp("fqz0_t_configure_devices_computers");
            break;
        case 4:
            title.setText(GuiUtil.getString("AUTOCONFIG_RESULTS_TITLE", "AUTOCONFIG_DEV_TAPE")
                    + "   ");
            setUpHelp("fqz0_t_configure_devices_tape");
            break;
        }
    }

    /**
     * Fills the shared result list and wraps it in a table model. If the summary step left no
     * list, a placeholder list is built and the status is forced to 12. If a list exists, one
     * background-probe row is appended to it. Each call appends rows to that same list, so calling
     * refresh() twice adds a second background-probe row.
     */
    private void createResultsTable() {
        // create your auto config result table model
        if (acWiz.summaryStep.addConfigResults == null) {
            acWiz.summaryStep.addConfigStatus = 12;
            acWiz.summaryStep.addConfigResults = new ArrayList<>();

            // automatically set the device probe results per action to no data
            if (acWiz.dataCollectionStep.getIsGroupSelected()) {
                // add action
                ResultData results = new ResultData("AUTOCONFIG_ACTION_GROUP");
                results.setStatus(12);
                results.setReasonID("AUTOCONFIG_RESULTS_LABEL_NODATA");
                acWiz.summaryStep.addConfigResults.add(results);
            }
            else {
                // add probe action
                ResultData results = new ResultData("AUTOCONFIG_ACTION_PROBE");
                results.setStatus(12);
                results.setReasonID("AUTOCONFIG_RESULTS_LABEL_NODATA");
                acWiz.summaryStep.addConfigResults.add(results);

                // add alert action
                ResultData alresults = new ResultData("AUTOCONFIG_ACTION_ALERT");
                alresults.setStatus(12);
                alresults.setReasonID("AUTOCONFIG_RESULTS_LABEL_NODATA");
                acWiz.summaryStep.addConfigResults.add(alresults);
            }

            // bkg probe action
            ResultData bkgprb = new ResultData("AUTOCONFIG_ACTION_BKG_PROBE");
            bkgprb.setStatus(-1);
            bkgprb.setReasonID("AUTOCONFIG_REASON_BKG_PROBE_NOTRUN");
            acWiz.summaryStep.addConfigResults.add(bkgprb);
        }
        else {
            ResultData result = new ResultData("AUTOCONFIG_ACTION_BKG_PROBE");

            result.setStatus(-1);
            // On success (4 or less) the reason says the background probe will run. Otherwise the
            // status is reset to 12, which also makes finished() skip its request.
            if (acWiz.summaryStep.addConfigStatus <= 4)
                result.setReasonID("AUTOCONFIG_REASON_BKG_PROBE");
            else {
                acWiz.summaryStep.addConfigStatus = 12;
                result.setReasonID("AUTOCONFIG_REASON_BKG_PROBE_NOTRUN");
            }
            acWiz.summaryStep.addConfigResults.add(result.clone());
        }
        // The model keeps a reference to the shared list rather than a copy, so later changes to
        // the list show up in the table.
        resTableModel = new ResultsTableModel(acWiz.summaryStep.addConfigResults);

        resTableScrollPane = new JScrollPane();

        if (resTableModel.getRowCount() > 0) {
            if (restable != null)
                restable.removeAll();
            restable = new JTable(resTableModel);
            restable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Auto-resize is off so that the widths set by resizeColumns() are kept; a wider table
            // then gets a horizontal scroll bar.
            restable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            resTableScrollPane.setViewportView(restable);
        }
        else {
            if (restable != null)
                remove(restable);

            JLabel lbl = new JLabel(GuiUtil.getString("AUTOCONFIG_RESULTS_LABEL_NODATA"));
            resTableScrollPane.setViewportView(lbl);
        }

        resTableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        resTableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // Preferred size is 575 by 200 pixels and minimum size is 450 by 130.
        resTableScrollPane.setPreferredSize(new Dimension(575, 200));
        resTableScrollPane.setMinimumSize(new Dimension(450, 130));

    }

    /**
     * Read-only model over a list of ResultData: each row is one entry, and the columns show its
     * action, result and reason strings.
     */
    public class ResultsTableModel extends AbstractTableModel {
        private static final long serialVersionUID = 1L;
        public final String COL_NAMES[] = { GuiUtil.getString("AUTOCONFIG_ACTION_COL"),
              GuiUtil.getString("AUTOCONFIG_RESULT_COL"),
              GuiUtil.getString("AUTOCONFIG_REASON_COL") };

        public final static int ACTION = 0;
        public final static int RESULT = 1;
        public final static int REASON = 2;
        public ArrayList<ResultData> results;

        ResultsTableModel(ArrayList<ResultData> resArr) {
            results = resArr;
        }

        /**
         * Any column outside 0 to 2 gives an empty string.
         */
        public Object getValueAt(int row, int col) {
            String ret;

            try {
                ResultData singleResult = results.get(row);

                switch (col) {
                case ACTION:
                    ret = singleResult.getAction();
                    break;
                case RESULT:
                    ret = singleResult.getResult();
                    break;
                case REASON:
                    ret = singleResult.getReason();
                    break;
                default:
                    ret = "";
                    break;
                }
            }
            catch (ArrayIndexOutOfBoundsException arrayex) {
                ret = "";
            }

            return ret;
        }

        public int getColumnCount() {
            return COL_NAMES.length;
        }

        /**
         * A null list is shown as an empty table.
         */
        public int getRowCount() {
            if (results == null)
                return 0;
            return results.size();
        }

        /**
         * Column indexes past the last name return an empty header instead of throwing.
         */
        public String getColumnName(int col) {
            if (col >= COL_NAMES.length)
                return "";
            return COL_NAMES[col];
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }
    }

    /**
     * Sets each column's width to the largest preferred width of its header and of all its cells,
     * plus a margin. The last column may be cut so the total fits the table's preferred scrollable
     * viewport width.
     */
    private void resizeColumns(JTable table) {
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            TableCellRenderer defaultHeaderRenderer = null;

            if (header != null) {
                defaultHeaderRenderer = header.getDefaultRenderer();
            }

            TableColumnModel columns = table.getColumnModel();
            ResultsTableModel data = (ResultsTableModel) table.getModel();
            int margin = columns.getColumnMargin();

            // The margin is raised to at least 10 pixels; for example, a column margin of 1
            // becomes 10.
            if (margin < 10) {
                margin = 10;
            }

            int rowCount = data.getRowCount();
            int totalWidth = 0;

            for (int i = 0; i < columns.getColumnCount(); i++) {
                TableColumn column = columns.getColumn(i);
                int columnIndex = column.getModelIndex();
                // The width stays at -1 only if there is no header renderer and no rows. In that
                // case the column keeps its current preferred width.
                int width = -1;
                TableCellRenderer h = column.getHeaderRenderer();

                if (h == null) {
                    h = defaultHeaderRenderer;
                }
                if (h != null) {
                    Component c = h.getTableCellRendererComponent(table, column.getHeaderValue(),
                          false, false, -1, i);

                    width = c.getPreferredSize().width;
                }

                for (int row = rowCount - 1; row >= 0; row--) {
                    TableCellRenderer r = table.getCellRenderer(row, i);
                    Component c = r.getTableCellRendererComponent(table, data.getValueAt(row,
                          columnIndex), false, false, row, i);

                    width = Math.max(width, c.getPreferredSize().width);
                }
                // Example: the viewport is 450 wide, totalWidth is 0 and the last column measures
                // 500. The width becomes 450, and with the margin of 10 the column is set to 460.
                if ((i == (columns.getColumnCount() - 1))
                      && ((totalWidth + width) > table.getPreferredScrollableViewportSize().getWidth())) {
                    width = (new Double(table.getPreferredScrollableViewportSize().getWidth()))
                          .intValue()
                          - totalWidth;
                }
                if (width >= 0) {
                    column.setPreferredWidth(width + margin);
                }
                else {
                    totalWidth += column.getPreferredWidth();
                }
            }
        }
    }

    /**
     * Sends a request only when the configuration succeeded (status 4 or less), building one data
     * object per device ID for the selected device type. Type 3 returns true without sending
     * anything, and an unknown type returns false. On failure nothing is sent and true is
     * returned.
     */
    @Override
    public boolean finished() {
        if (acWiz.summaryStep.addConfigStatus <= 4) {
            Request gr = GuiUtil
                  .newGUIRequest((short) 195);
            int[] devIds = null;

            // The IDs come from the existing-device step or the new-device step, whichever path
            // was taken; devIds must already be set there, because its length is read right below.
            if (acWiz.selectDeviceStep.isExistingSelected()) {
                devIds = acWiz.selectDeviceStep.getDeviceIDs();
            }
            else { // else the newly added device ID should be selected
                // and previously set as DeviceIDs
                devIds = acWiz.selectNewDeviceStep.getDeviceIDs();
            }

            // Types 1, 2 and 4 each wrap every ID in their own data class; the array becomes the
            // request payload.
            if (acWiz.selectDeviceTypeStep.getDeviceTypeSelected() == 1) {
                SubsystemData rdata[] = new SubsystemData[devIds.length];
                for (int i = 0; i < devIds.length; i++) {
                    rdata[i] = new SubsystemData(devIds[i]);
                }
                gr.requestData = rdata;
            }
            else if (acWiz.selectDeviceTypeStep.getDeviceTypeSelected() == 2) {
                FabricData[] fdata = new FabricData[devIds.length];
                for (int i = 0; i < devIds.length; i++) {
                    fdata[i] = new FabricData(devIds[i]);
                }
                gr.requestData = fdata;
            }
            else if (acWiz.selectDeviceTypeStep.getDeviceTypeSelected() == 4) {
                TapeData[] tdata = new TapeData[devIds.length];
                for (int i = 0; i < devIds.length; i++) {
                    tdata[i] = new TapeData(devIds[i]);
                }
                gr.requestData = tdata;
            }
            else if (acWiz.selectDeviceTypeStep.getDeviceTypeSelected() == 3) {
                return true;
            }
            else {
                return false;
            }

            // The callback shows the job management notice only when the reply status is 4 or less
            // and shouldDisplayDialog() allows it.
            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    if (status <= 4) {
                        // display job management notification dialog
                        if (JobManagementNotificationDialog.shouldDisplayDialog()) {
                             new JobManagementNotificationDialog(GuiMain.pGuiMain, GuiUtil.getString("JSG0191T"), 0, true);
                        }
                    }
                }
            }, gr);
        }
        return true;
    }

    /**
     * Returning false keeps Next from leaving this page.
     */
    public boolean nextBegin() {
        return false;
    }
}
