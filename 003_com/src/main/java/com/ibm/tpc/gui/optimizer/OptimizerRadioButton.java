/*
 * Builds a labelled panel of six mutually exclusive radio buttons, each choosing one utilization
 * measure for the heat maps, with the aggregate measure selected at start. The constructor stores
 * the threshold and builds the buttons, and getSelected maps the chosen button to a HeatMapData
 * key. One shared listener reads the clicked button's label, picks the matching key and recolours
 * every cell of every heat-map table held in heatMapListVec. That vector must be filled through
 * setHeatMapListVec before any button is clicked.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell;
import com.ibm.tpc.gui.optimizer.heatmap.HeatMapData;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

public class OptimizerRadioButton {
	protected JRadioButton utilization, hostAdaptor, hardDisk, controller, deviceAdaptor, space;
	protected JPanel radioPanel;
	/**
	 * Holds Lists of JTables whose cells are HeatMapCells; it stays null until setHeatMapListVec
	 * is called.
	 */
	protected Vector heatMapListVec;
	/**
	 * Passed to each recoloured cell along with the chosen measure, so a change through
	 * setThreshold affects only later recolouring.
	 */
	protected int threshold;

	public OptimizerRadioButton(int threshold) {
		this.threshold = threshold;
		//Utility call for creating the radio button panel
		createRadioButtons();
	}

	public void createRadioButtons() {
		//Creating radio buttons
		hostAdaptor = new JRadioButton(GuiUtil.getString("STG9375L"));
		hostAdaptor.setMnemonic(KeyEvent.VK_B);
		// The action command repeats the label text, but the listener below compares the label
		// itself, not this command.
		hostAdaptor.setActionCommand(GuiUtil.getString("STG9375L"));

		hardDisk = new JRadioButton(GuiUtil.getString("STG9376L"));
		hardDisk.setMnemonic(KeyEvent.VK_B);
		hardDisk.setActionCommand(GuiUtil.getString("STG9376L"));

		controller = new JRadioButton(GuiUtil.getString("STG9377L"));
		controller.setMnemonic(KeyEvent.VK_B);
		controller.setActionCommand(GuiUtil.getString("STG9377L"));

		deviceAdaptor = new JRadioButton(GuiUtil.getString("STG9378L"));
		deviceAdaptor.setMnemonic(KeyEvent.VK_B);
		deviceAdaptor.setActionCommand(GuiUtil.getString("STG9378L"));

		space = new JRadioButton(GuiUtil.getString("STG9394L"));
		space.setMnemonic(KeyEvent.VK_B);
		space.setActionCommand(GuiUtil.getString("STG9394L"));

		utilization = new JRadioButton(GuiUtil.getString("STG9374L"));
		utilization.setMnemonic(KeyEvent.VK_B);
		utilization.setActionCommand(GuiUtil.getString("STG9374L"));
		// Starts selected, so the panel opens on the aggregate measure, which getSelected reports
		// as AGG_UTIL.
		utilization.setSelected(true);

		RadioButtonListener rbl = new RadioButtonListener();
		utilization.addActionListener(rbl);
		hostAdaptor.addActionListener(rbl);
		hardDisk.addActionListener(rbl);
		controller.addActionListener(rbl);
		deviceAdaptor.addActionListener(rbl);
		space.addActionListener(rbl);

		//Group the radio buttons.
		ButtonGroup group = new ButtonGroup();
		// The group allows at most one of the six buttons to be selected at a time.
		group.add(utilization);
		group.add(hostAdaptor);
		group.add(hardDisk);
		group.add(controller);
		group.add(deviceAdaptor);
		group.add(space);

		//Creating a label for the radio button panel for display purpose
		JLabel radioLabel = new JLabel(GuiUtil.getString("STG9396L"));

		//Creating panel for radio buttons
		radioPanel = new JPanel();
		radioPanel.add(radioLabel);
		radioPanel.add(utilization);
		radioPanel.add(hostAdaptor);
		radioPanel.add(hardDisk);
		radioPanel.add(controller);
		radioPanel.add(deviceAdaptor);
		radioPanel.add(space);
	}

	public JPanel getPanel() {
		return radioPanel;
	}

	public String getSelected() {
		// Checks the buttons in panel order and returns the key of the first selected one, or null
		// if none is selected.
		String utilValue = null;
		if (utilization.isSelected()) {
			utilValue = HeatMapData.AGG_UTIL;
		}
		else if (hostAdaptor.isSelected()) {
			utilValue = HeatMapData.HA_UTIL;
		}
		else if (hardDisk.isSelected()) {
			utilValue = HeatMapData.HDD_UTIL;
		}
		else if (controller.isSelected()) {
			utilValue = HeatMapData.SMP_UTIL;
		}
		else if (deviceAdaptor.isSelected()) {
			utilValue = HeatMapData.DA_UTIL;
		}
		else if (space.isSelected()) {
			utilValue = HeatMapData.SPACE_UTIL;
		}
		return  utilValue;
	}

	public class RadioButtonListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			JRadioButton eventButton = (JRadioButton)e.getSource();
			// Compares the button's displayed text, ignoring case, with the same localized strings
			// used to create the buttons; text that matches none of them changes nothing.
			if (eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9374L"))) {
				updateTable(HeatMapData.AGG_UTIL);
			} else if (
					eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9375L"))) {
				updateTable(HeatMapData.HA_UTIL);
			} else if (
					eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9376L"))) {			
				updateTable(HeatMapData.HDD_UTIL);
			}else if (
					eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9377L"))) {
				updateTable(HeatMapData.SMP_UTIL);
			}else if (
					eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9378L"))) {
				updateTable(HeatMapData.DA_UTIL);
			}else if (
					eventButton.getText().equalsIgnoreCase(GuiUtil.getString("STG9394L"))) {
				updateTable(HeatMapData.SPACE_UTIL);
			}
		}

		public void  updateTable(String utilValue) {
			// Walks every table in every list, asks each non-gray cell to recolour itself for the
			// given key and the current threshold, then repaints that table so the new colours
			// show.
			Iterator hmlVecIter = heatMapListVec.iterator();
			while(hmlVecIter.hasNext()) {
				List hmlList = (List)hmlVecIter.next();
				Iterator hmlIter = hmlList.iterator();
				while(hmlIter.hasNext()) {
					JTable hmt = (JTable) hmlIter.next();
					int rowcount = hmt.getModel().getRowCount();
					int colcount = hmt.getModel().getColumnCount();
					for (int i=0;i<rowcount;i++) {
						for (int j=0;j<colcount;j++) {
							// Every value in each table model must be a HeatMapCell, or this cast
							// throws ClassCastException.
							HeatMapCell hmc = (HeatMapCell) hmt.getModel().getValueAt(i, j);
							// Cells currently coloured Color.GRAY, compared by reference, keep
							// that colour.
							if (hmc.getColor() != Color.GRAY) {
								hmc.setColor(threshold, utilValue);
							}
						}
					}
					hmt.repaint();
				}
			}
		}
	}
	public int getThreshold() {
		return threshold;
	}
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}
	public Vector getHeatMapListVec() {
		return heatMapListVec;
	}
	public void setHeatMapListVec(Vector heatMapListVec) {
		this.heatMapListVec = heatMapListVec;
	}
}
