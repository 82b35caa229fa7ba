/*
 * Shows a panel listing recommendations for the given devices and lets the user act on one of
 * them. The constructor builds the components, hands the devices to the RecommendationTable and
 * hides the schedule-type column from view. It also watches the selection, so the take-action
 * button is enabled only for a single row with a non-blank schedule type. Pressing that button
 * reads the hidden schedule type from the table model, checks the user's capabilities on GuiMain,
 * and opens the matching editor, wizard or launch. Both buttons end by hiding the owning dialog.
 */
package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.server.guireq.jobmanagement.Device;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreeNode;

public class RecommendationPanel extends JPanel {
    private static final long serialVersionUID = 1L;
	/**
	 * Dialog that holds this panel; both button handlers call setVisible(false) on it, so it must
	 * be non-null.
	 */
	private JDialog parent =  null;  // for the frame
        /**
         * The order matters: initComponents creates tblRecommendations, which every later step
         * casts or configures. The same device array is stored as the full data and also used to
         * build the rows.
         */
        public RecommendationPanel(Device[] selectedDevices, JDialog parent) {
		this.parent = parent;
        	initComponents();
        	((RecommendationTable)tblRecommendations).setAllDBData(selectedDevices);
        	((RecommendationTable)tblRecommendations).setVisibleRows(selectedDevices);
        	// Events fired while a selection is still adjusting are ignored, so the button state
        	// is recomputed once per settled selection.
        	tblRecommendations.getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			public void valueChanged(ListSelectionEvent event) {
				if (!event.getValueIsAdjusting())
					toggleTakeActionButton();
			}
		});
        	// Removes the column from the view only; the model keeps the schedule-type value at
        	// its index, which both handlers below read. JTable.getColumn throws
        	// IllegalArgumentException when no column has that identifier, and that case is
        	// ignored.
        	try {
				tblRecommendations.removeColumn(tblRecommendations.getColumn("schedule_type"));
		} catch (IllegalArgumentException e) {
			// column is not present
		}
        	
        	// Called after the removal, so only the visible columns are passed on.
        	JobManagementBasePanel.resizeColumns(tblRecommendations);
	}
	
	/**
	 * Enables take-action only when exactly one row is selected and its schedule type is
	 * non-blank. The value comes from the model at the position of RECOMMENDATION_SCHEDULE_TYPE in
	 * recommendationColumnNames (index 3). A missing or non-TreeTableCell value counts as empty.
	 * Example: a recommendation whose schedule type was null was stored as an empty string, so
	 * selecting it keeps the button disabled.
	 */
	private void toggleTakeActionButton() {
		if (tblRecommendations.getSelectedRowCount() != 1) {
			btnTakeAction.setEnabled(false);
		} else {
			int row = tblRecommendations.getSelectedRow();
			DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblRecommendations.getModel();
			String recommendedScheduleType = "";
			Object tmpCell = jmTM.getValueAt(row, RecommendationTable.recommendationColumnNames.indexOf(RecommendationTable.RECOMMENDATION_SCHEDULE_TYPE));
			if (tmpCell != null && tmpCell instanceof TreeTableCell) {
				recommendedScheduleType = (String)((TreeTableCell)tmpCell).getValue();
			}
			// trim() makes a value of only spaces count as blank as well.
			if (recommendedScheduleType == null || "".equals(recommendedScheduleType.trim())) {
				btnTakeAction.setEnabled(false);
			} else {
				btnTakeAction.setEnabled(true);
			}
		}
	}

	/**
	 * Handler for the cancel button: hides the dialog without taking any action.
	 */
	private void btnOKActionPerformed(ActionEvent e) {
		parent.setVisible(false);
	}


	/**
	 * Dispatches on the hidden schedule type of the selected row. The button is enabled only when
	 * one row with a non-blank type is selected, so row is a valid index here. Each known type
	 * first checks GuiMain.capabilities and shows message NAD0139E with the user name when the
	 * check fails. An unmatched type does nothing.
	 */
	private void btnTakeActionActionPerformed(ActionEvent e) {
		int row = tblRecommendations.getSelectedRow();
		DefaultTreeTableModel jmTM = (DefaultTreeTableModel) tblRecommendations.getModel();
		String recommendedScheduleType = "";
		Object tmpCell = jmTM.getValueAt(row, RecommendationTable.recommendationColumnNames.indexOf(RecommendationTable.RECOMMENDATION_SCHEDULE_TYPE));
		if (tmpCell != null && tmpCell instanceof TreeTableCell) {
			recommendedScheduleType = (String)((TreeTableCell)tmpCell).getValue();
		}
		if ("3".equals(recommendedScheduleType)) { // probe
			Device[] dvcs = ((RecommendationTable)tblRecommendations).getAllDBData();
			// Only the first device of the table's data decides between the monitoring-group path
			// and the wizard, so the array must be non-empty here.
			if (dvcs[0].isMonitoringGroup()) {
			  if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isDataAdmin() || 
					GuiMain.capabilities.isDataOp()) {
                // The editor branches share one pattern: fetch the node array stored under a key
                // in pReptNodeHashTable, attach its last node to a new CreateOrEditDDI, build the
                // named editor class, then return focus to the base tree.
                TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get("probekey");
                CreateOrEditDDI ddi = new CreateOrEditDDI();
                ddi.treeNode = (BaseTreeNode)tn[tn.length-1];
                ddi.buildEditor("com.syrerio.itsrm.TStorm.gui.ProbeCreateOrEdit", "STG3152L",	(short)16);
                GuiMain.pBaseTree.requestFocus();
			  } else {
				GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
																0, false);
			  }
			} else {
				// not a monitoring group: open the configuration wizard
				if (GuiMain.capabilities.isAnyAdmin()) {
					// The wizard opens on a later event-dispatch turn, after this handler has
					// returned and the dialog has been hidden below.
					SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            GuiMain.openAutoConfigWizard(-1);
                        }
                    });
				} else {
					GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
																0, false);
				}
			}
		} else if ("R".equals(recommendedScheduleType)){
			// This branch accepts disk administrators and the next one accepts fabric
			// administrators, besides superusers; the other editor branches require data admin or
			// data operator rights.
			if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isDiskAdmin()){
				TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get("sspmkey");
                CreateOrEditDDI ddi = new CreateOrEditDDI();
                ddi.treeNode = (BaseTreeNode)tn[tn.length-1];
                ddi.buildEditor("com.ibm.tpc.gui.perf.monitor.SubsystemPMCreateMonitor","PERF_SUBSYSTEM_PERF_MONITOR", 
		                		(short)112);
                GuiMain.pBaseTree.requestFocus();
			} else {
				GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
						0, false);
			}
		} else if ("S".equals(recommendedScheduleType)){
			if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isFabricAdmin()){
				TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get("fabricpmkey");
                CreateOrEditDDI ddi = new CreateOrEditDDI();
                ddi.treeNode = (BaseTreeNode)tn[tn.length-1];
                ddi.buildEditor("com.ibm.tpc.gui.perf.monitor.FabricPMCreateMonitor","PERF_SWITCH_PERF_MONITORS", 
		                		(short)116);
                GuiMain.pBaseTree.requestFocus();
			} else {
				GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
						0, false);
			}
		} else if ("2".equals(recommendedScheduleType)) { // ping
			if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isDataAdmin() || 
					GuiMain.capabilities.isDataOp()) {
                TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get("pingkey");
                CreateOrEditDDI ddi = new CreateOrEditDDI();
                ddi.treeNode = (BaseTreeNode)tn[tn.length-1];
                ddi.buildEditor("com.syrerio.itsrm.TStorm.gui.PingCreateOrEdit", "STG3150L",	(short)17);
                GuiMain.pBaseTree.requestFocus();
			} else {
				GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
																0, false);
			}
		} else if ("1".equals(recommendedScheduleType)) { // scan
			if (GuiMain.capabilities.isSuperuser() || GuiMain.capabilities.isDataAdmin() || 
					GuiMain.capabilities.isDataOp()) {
                TreeNode[] tn = (TreeNode[]) GuiMain.pReptNodeHashTable.get("scankey");
                CreateOrEditDDI ddi = new CreateOrEditDDI();
                ddi.treeNode = (BaseTreeNode)tn[tn.length-1];
                ddi.buildEditor("com.syrerio.itsrm.TStorm.gui.ScanCreateOrEdit", "STG3120T",	(short)15);
                GuiMain.pBaseTree.requestFocus();
			} else {
				GuiMain.displayMessage(null, Util.getString("NAD0139E", GuiMain.getUserName()), null, 
																0, false);
			}
		} else if ("GUI0097T".equals(recommendedScheduleType)) {
			// The confirmation text joins a fixed message with the message named by the schedule
			// type itself. That same message text is what gets passed to doLaunch.
			String msg = MessageLog.getMessageNoID("GUI0181M") + "\n\n" + MessageLog.getMessageNoID(recommendedScheduleType);
            int selection = GuiMain.displayConfirmMessage(this, msg, 0, false);
			// The launch happens only when the first option, index 0, is chosen.
			if (selection == 0) {
				ElementManagerManager emm = ElementManagerManager.getInstance();
				emm.doLaunch(MessageLog.getMessageNoID(recommendedScheduleType));
			}
		}
		// Reached on every path, including denied permissions, a declined confirmation and unknown
		// types.
		parent.setVisible(false);
	}


        /**
         * Lays out three rows: the description label in row 0, the scrollable table in row 1 with
         * weight 1.0 so it takes all spare space, and the button row in row 2.
         */
        private void initComponents() {
            // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
            lblDescription = new JLabel();
            scrollPaneRecommendations = new JScrollPane();
            tblRecommendations = new RecommendationTable(this);
            btnPanel = new JPanel();
            btnTakeAction = new JButton();
            btnCancel = new JButton();

            //======== this ========
            setLayout(new GridBagLayout());
            ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
            ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
            ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0001};

            //---- lblDescription ----
            lblDescription.setText("<html>"+MessageLog.getMessageNoID("JSG0188L")+"</html>");
            add(lblDescription, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 10, 15, 10), 0, 0));

            //======== scrollPaneRecommendations ========
            {

                //---- tblRecommendations ----
                tblRecommendations.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                // Columns keep their own widths, and the scroll pane scrolls horizontally instead
                // of shrinking them.
                tblRecommendations.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                scrollPaneRecommendations.setViewportView(tblRecommendations);
            }
            add(scrollPaneRecommendations, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 10, 10), 0, 0));

            //======== btnPanel ========
            {
                // Columns 0 and 1 share the spare width and column 2 takes none. Column 0 stays
                // empty, so with EAST anchors both buttons sit at the right edge.
                btnPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)btnPanel.getLayout()).columnWeights = new double[] {1.0, 1.0, 0.0};

                //---- btnTakeAction ----
                btnTakeAction.setText(MessageLog.getMessageNoID("JSG0189L"));
                // Starts disabled; only toggleTakeActionButton enables it, once a suitable row is
                // selected.
                btnTakeAction.setEnabled(false);
                btnTakeAction.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnTakeActionActionPerformed(e);
                    }
                });
                btnPanel.add(btnTakeAction, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 10), 0, 0));

                //---- btnCancel ----
                btnCancel.setText(MessageLog.getMessageNoID("JSG0190L"));
                btnCancel.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The cancel button uses the same handler that only hides the dialog.
                        btnOKActionPerformed(e);
                    }
                });
                btnPanel.add(btnCancel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            add(btnPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 10), 0, 0));
            // JFormDesigner - End of component initialization  //GEN-END:initComponents
        }

        // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
        private JLabel lblDescription;
        private JScrollPane scrollPaneRecommendations;
        /**
         * Declared as JTable but created as a RecommendationTable in initComponents, which the
         * casts elsewhere rely on.
         */
        private JTable tblRecommendations;
        private JPanel btnPanel;
        private JButton btnTakeAction;
        private JButton btnCancel;
        // JFormDesigner - End of variables declaration  //GEN-END:variables

}
