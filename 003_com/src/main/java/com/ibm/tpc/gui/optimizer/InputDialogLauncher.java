package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.treetable.OptimizerInputData;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * InputDialogLauncher.java launches the dialog window with
 * the rules that are appropriate for the launch button.
 */
class InputDialogLauncher implements ActionListener {

    OptimizerTopologyTunneling topoTunneling;
    SelectionDialog selectionPanel;
    JDialog selectionDialog;
    JTree treeTable;
    RemoveSelectionListener removeListener;
    ModelInputDataIF inputPanel;

    /**
     * The Constructor is created with multiple data objects needed for the
     * parent frame
     * @param topologyTunneling OptimizerTopologyTunneling
     * @param inputData OptimizerInputData
     * @param treeTable JTree
     * @param removeListener RemoveSelectionListener
     * @param inputPanel ModelInputDataIF
     */
    public InputDialogLauncher(
        OptimizerTopologyTunneling topologyTunneling,
        OptimizerInputData inputData,
        JTree treeTable,
        RemoveSelectionListener removeListener,
        ModelInputDataIF inputPanel) {

        this.topoTunneling = topologyTunneling;
        this.treeTable = treeTable;
        this.removeListener = removeListener;
        this.inputPanel = inputPanel;
    }

    /**
     * actionPerformed launches the dialog to select rules for the advisor
     */
    public void actionPerformed(ActionEvent e) {
        // The tunneler may have been shut down; create a new one if needed.
        if (topoTunneling == null)
            topoTunneling = new OptimizerTopologyTunneling();

        // Instantiate the dialog box for this component.
        selectionPanel =
            new SelectionDialog(
                GuiMain.pGuiMain,
                inputPanel,
                topoTunneling);

        // The title key is looked up and the result is looked up again as a key, so the dialog
        // title depends on both resource entries.
        selectionDialog =
            new JDialog(
                GuiMain.pGuiMain,
                GuiUtil.getString(GuiUtil.getString("STG9356M")),
                true);

        Help.setHelpID(
            selectionDialog.getRootPane(),
            "fqz0_r_analytics_strg_opt_selection");

        // Both the Help key and F1 open the same help, anywhere in the focused dialog.
        selectionDialog.getRootPane().registerKeyboardAction(
            Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        selectionDialog.getRootPane().registerKeyboardAction(
            Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
            JComponent.WHEN_IN_FOCUSED_WINDOW);

        // Set up the dialog with the selection panel.
        selectionDialog.getContentPane().add(selectionPanel);
        selectionDialog.setResizable(true);
        selectionDialog.pack();
        GuiUtil.centerDialog(selectionDialog);

        // Closing from the window frame does nothing by default, so windowClosing must dispose the
        // dialog itself; Cancel and OK also dispose it.
        selectionDialog.setDefaultCloseOperation(
            WindowConstants.DO_NOTHING_ON_CLOSE);
        // A new dialog and listeners are built on every action, so earlier dialogs keep no
        // listeners here.
        selectionDialog.addWindowListener(new WindowAdapter() {
            public void windowOpened(final WindowEvent e) {
                // The divider is set as a proportion only once the window is shown, because a
                // relative location needs the split pane to have a real size.
                selectionPanel.getSplitPane().setDividerLocation(0.67);
            }
            public void windowClosing(final WindowEvent e) {

                selectionDialog.dispose();
            }
        });

        selectionPanel.getCancelButton().addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {

                 selectionDialog.dispose();
            }
        });

        selectionPanel.getOKButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // When the OK button is selected, place the new rules in the
                // OptimizerInputData object.
                // Now create the new OptimizerInputData object from the
                // existing one and the new rules
                OptimizerInputData inputData =
                    inputPanel.getInputData();
                // The existing input data object is updated in place and then handed back to the
                // panel, so other holders of that same object see the new rules.
                inputData.setInputData(selectionPanel.getInputData());

                // The tree takes its model from the selection panel's data, not from the merged
                // object.
                treeTable.setModel(
                    selectionPanel.getInputData().getInputModel());

                // The remove listener must get the updated data before the panel is reset, or
                // later removals act on stale rules.
                removeListener.updateModel(inputData);

                inputPanel.setInputData(inputData);

                selectionDialog.dispose();
            }            
        });

        // launch the dialog
        selectionDialog.show();
    }

    /**
     * shutdownTunneler shuts down the topology tunneler
     */
    public void shutdownTunneler() {
        // Safe to call more than once; actionPerformed creates a new tunneler if this has set it
        // to null.
        if (topoTunneling != null) {
            topoTunneling.goingAway();
            topoTunneling = null;
        }
    }
}
