/*
 * Builds a header-less grid of heat map cells. It wraps the cell list in HeatMapTableModel, shows
 * it in a HeatTable whose HeatMapCell columns use a ColorRenderer tied to the given invoker and
 * combo box, and names the table after the first cell's subsystem id.
 */
package com.ibm.tpc.gui.optimizer.heatmap;

import com.ibm.tpc.gui.optimizer.ColorRenderer;
import com.ibm.tpc.gui.optimizer.HeatMapTableModel;
import com.ibm.tpc.gui.optimizer.OptimizerComboBox;
import com.ibm.tpc.gui.optimizer.OptimizerInvoker;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JTable;

public class HeatMap {
	private final JTable table;

	public HeatMap(List hmc, OptimizerInvoker inputs, OptimizerComboBox orb ) {
		HeatMapTableModel mm = new HeatMapTableModel(hmc);
		table = new HeatTable(mm);
		table.setTableHeader(null);

		int rowcount = mm.getRowCount();
		table.setColumnSelectionAllowed(true);
		table.setRowSelectionAllowed(true);

		// Height is 16 pixels per row, so 4 rows give 4*15+4 = 64; the width is fixed at 270.
		table.setPreferredSize(new Dimension(270, rowcount * 15 + rowcount));

		table.setDefaultRenderer(com.ibm.tpc.gui.optimizer.heatmap.HeatMapCell.class, new ColorRenderer(true, inputs 
				, orb));

		// Reads cell (0,0), so the model needs at least one HeatMapCell with its data set there.
		// For a subsystem id of 12, the name becomes "12".
		table.setName(Integer.toString(((HeatMapCell) table.getValueAt(0, 0)).getHmd().getSubsystemId()));
	}

	public JTable getTable() {
		return table;
	}
}
