/*
 * Builds a scrolling panel around a JTable whose ReportTableModel is filled from the invoker's
 * report data at construction time. The table keeps fixed minimum column widths and a left-aligned
 * header on the last column. The scroll pane's preferred height depends on whether the model has
 * any rows. getTable gives callers the inner JTable.
 */
package com.ibm.tpc.gui.optimizer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

class ReportTable extends JPanel {
	static final long serialVersionUID = 101L;

	private JTable reportTable = new JTable();

	private JScrollPane scrollPane;

	public ReportTable(OptimizerInvoker invoker) {
		super(new BorderLayout());
		
		ReportTableModel rtm = new ReportTableModel(invoker);

		reportTable.setModel(rtm);
		// With auto-resize off, columns keep at least their minimum widths and the scroll pane
		// scrolls sideways instead of squeezing every column into the viewport.
		reportTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		
		// set table columns minimum width
		reportTable.getColumnModel().getColumn(0).setMinWidth(50);
		// Indexes 0 to 7 match the eight column names in ReportTableModel; getColumn would throw
		// if the model had fewer columns.
		reportTable.getColumnModel().getColumn(1).setMinWidth(50);
		reportTable.getColumnModel().getColumn(2).setMinWidth(100);
		reportTable.getColumnModel().getColumn(3).setMinWidth(100);
		reportTable.getColumnModel().getColumn(4).setMinWidth(100);
		reportTable.getColumnModel().getColumn(5).setMinWidth(100);
		reportTable.getColumnModel().getColumn(6).setMinWidth(100);
		reportTable.getColumnModel().getColumn(7).setMinWidth(300);
		
		// set the header of the last column justified to left
		reportTable.getColumnModel().getColumn(7).setHeaderRenderer(
		        new DefaultTableCellRenderer()
		        {
		        	// Reuses the JLabel from the default cell renderer and then applies the
		        	// look-and-feel header colour and border, so this header looks like the others
		        	// while aligned left.
		        	public Component getTableCellRendererComponent( JTable table,
		        													Object value,
		        													boolean isSelected,
		        													boolean hasFocus,
		        													int row,
		        													int column )
		        	{
		        		JLabel lbl = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		        		lbl.setHorizontalAlignment(SwingConstants.LEFT);
		        		lbl.setBackground(UIManager.getColor("TableHeader.background"));
		        		lbl.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		        		return lbl;
		        	}
		        });         		
		
		scrollPane = new JScrollPane(reportTable);
		
		// set scroll pane size, smaller when there are no rows
		if(rtm.getRowCount() > 0) {
			scrollPane.setPreferredSize(new Dimension(830, 210));
		} else {
			scrollPane.setPreferredSize(new Dimension(830, 80));
		}	
		
		add(scrollPane, BorderLayout.CENTER);
	}

	public JTable getTable() {
		return reportTable;
	}

}
