/*
 * On each action, builds a new modal selection dialog around a SelectionDialog panel, wires up the
 * help keys and buttons, and blocks until the dialog closes. OK merges the panel's chosen data
 * into the input data read from the shared ModelInputDataIF. It then replaces the tree's model,
 * passes the merged data to the remove listener, stores it back and closes. Cancel and the window
 * close box only dispose of the dialog, so nothing is applied. The dialog and panel fields are
 * replaced on every launch.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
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

class InputDialogLauncher implements ActionListener
{

	PlannerTopologyTunneling topoTunneling;
	SelectionDialog selectionPanel;
	JDialog selectionDialog;
	JTree treeTable;
	RemoveSelectionListener removeListener;
	ModelProviderIF fabric2entityMap;
	ModelInputDataIF inputPanel;

	/**
	 * The inputData parameter is not stored; OK always reads the current input data from the
	 * inputs provider instead.
	 */
	public InputDialogLauncher(PlannerTopologyTunneling parent, PlannerInputData inputData, JTree topTable, RemoveSelectionListener listener, ModelProviderIF map, ModelInputDataIF inputs)
	{
		topoTunneling = parent;		
		treeTable = topTable;
		removeListener = listener;
		inputPanel = inputs;
		fabric2entityMap = map;
	}
	public void actionPerformed(ActionEvent e)
	{
		selectionPanel = new SelectionDialog(GuiMain.pGuiMain, inputPanel, fabric2entityMap, topoTunneling);
                selectionDialog = new JDialog(GuiMain.pGuiMain, GuiUtil.getString("PLAN_LABEL_PLANNER_SELECTION"), true);
                Help.setHelpID(selectionDialog.getRootPane(),"fqz0_r_analytics_sanplanner_select_ovw");

                selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource() ,KeyStroke.getKeyStroke(KeyEvent.VK_HELP,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
                selectionDialog.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource() ,KeyStroke.getKeyStroke(KeyEvent.VK_F1,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
                selectionDialog.getContentPane().add(selectionPanel);
                selectionDialog.setResizable(true);
                selectionDialog.pack();
                GuiUtil.centerDialog(selectionDialog);
                // Closing is handled by the window listener below, which disposes of the dialog
                // without applying any selection.
                selectionDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                selectionDialog.addWindowListener(new WindowAdapter() {

                        public void windowOpened(WindowEvent e) {
                                // Puts the split pane divider at 67 percent of the pane's size
                                // once the dialog is shown and laid out.
                                selectionPanel.getSplitPane().setDividerLocation(0.67);
                        }

                        public void windowClosing(WindowEvent e) {
                                selectionDialog.dispose();
                        }

                });

		selectionPanel.getCancelButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e1) {
                       		selectionDialog.dispose();
			}
		});
		

		selectionPanel.getOKButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e1) {

				PlannerInputData inputData = inputPanel.getInputData();
				inputData.setInputData(selectionPanel.getInputData());
				
				treeTable.setModel(selectionPanel.getInputData().getInputModel());
				removeListener.updateModel(inputData);
				 
				inputPanel.setInputData(inputData);
				selectionDialog.dispose();
			}
		});

		// The dialog is modal, so this call blocks until one of the handlers above disposes of it.
		selectionDialog.show();
                        
	}
	
}
