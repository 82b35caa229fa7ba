/*
 * Shows a dialog holding a sortable, read-only table of per-volume figures for one pool. The
 * constructor keeps the pool's volume map and the invoker's pool id, then at once builds the table
 * and opens a dialog titled with the invoker's pool name. VolumeReportTableModel turns the map,
 * keyed by volume id, into rows of nine typed values. VolumeReportTable wraps that model in a
 * TableSorter, installs header-click sorting and puts the table in a scroll pane sized by whether
 * any rows exist.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.optimizer.heatmap.TableHeaderSorter;
import com.ibm.tpc.gui.optimizer.heatmap.TableSorter;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

public class OptimizerPoolInfo {
	/**
	 * Maps each volume id to that volume's attribute map, as passed to the constructor; the table
	 * is built from the same map.
	 */
	private HashMap poolVolInfo;
	private int pool_id;
	private Point p;
	private JPanel volPoolPanel = new JPanel(new BorderLayout());
	
	OptimizerPoolInfo(HashMap poolInfo, OptimizerInvoker invoker, Point p){
		poolVolInfo =  poolInfo;
		pool_id = invoker.poolid;
		this.p = p;
		// The dialog is built and opened during construction, so creating an instance is enough to
		// show it.
		showVolumeTable(poolInfo, invoker);
	}
	
	
	public HashMap getPoolVolInfo() {
		return poolVolInfo;
	}
	public void setPoolVolInfo(HashMap poolVolInfo) {
		this.poolVolInfo = poolVolInfo;
	}
	public int getPool_id() {
		return pool_id;
	}
	public void setPool_id(int pool_id) {
		this.pool_id = pool_id;
	}
	
	public void showVolumeTable(HashMap poolInfo, OptimizerInvoker invoker) {
		JPanel volTablePanel = new JPanel();
		volTablePanel.setLayout(new BoxLayout(volTablePanel, BoxLayout.PAGE_AXIS));
		volTablePanel = new VolumeReportTable(poolInfo, invoker);
		ViewOptimizerPoolInfo dialog  = new ViewOptimizerPoolInfo(GuiMain.pGuiMain, invoker.poolname);
		dialog.openDialog(volTablePanel);
	}

	/**
	 * This class is used to define a table for volume information associated with a pool
	 */
	class VolumeReportTable extends JPanel {
		static final long serialVersionUID = 101L;
		private JTable volReportTable;
		private JScrollPane scrollPane;
		public VolumeReportTable(HashMap poolVolInfo, OptimizerInvoker invoker) {
			super(new BorderLayout());
			VolumeReportTableModel rtm = new VolumeReportTableModel(poolVolInfo, invoker);
			// The JTable is given the sorter that wraps the model, and TableHeaderSorter is
			// installed on both so that header clicks drive the sorting.
			TableSorter ts = new TableSorter(rtm);
			volReportTable = new JTable( ts );
			new TableHeaderSorter().install(ts, volReportTable);
			// With auto-resize off, columns keep their widths and the scroll pane scrolls
			// sideways. The minimum widths below, for indexes 0 to 8, follow the model's nine
			// columns in order.
			volReportTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			volReportTable.getColumnModel().getColumn(0).setMinWidth(130);
			volReportTable.getColumnModel().getColumn(1).setMinWidth(30);
			volReportTable.getColumnModel().getColumn(2).setMinWidth(130);
			volReportTable.getColumnModel().getColumn(3).setMinWidth(80);
			volReportTable.getColumnModel().getColumn(4).setMinWidth(30);
			volReportTable.getColumnModel().getColumn(5).setMinWidth(30);
			volReportTable.getColumnModel().getColumn(6).setMinWidth(40);
			volReportTable.getColumnModel().getColumn(7).setMinWidth(40);
			volReportTable.getColumnModel().getColumn(8).setMinWidth(40);
			// Only the first column's header gets this renderer, which left-aligns the text and
			// paints it with the look-and-feel's header background and cell border.
			volReportTable.getColumnModel().getColumn(0).setHeaderRenderer(new DefaultTableCellRenderer(){
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
						boolean hasFocus, int row, int column) {
					JLabel lbl = (JLabel) super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
					lbl.setHorizontalAlignment(SwingConstants.LEFT);
					lbl.setBackground(UIManager.getColor("TableHeader.background"));
					lbl.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
					return lbl;
				}
			});
			scrollPane = new JScrollPane(volReportTable);
			// A table with rows asks for 500 by 210 pixels, while an empty one asks for only 500
			// by 80.
			if (rtm.getRowCount() > 0) {
				scrollPane.setPreferredSize(new Dimension(500, 210));
			}
			else {
				scrollPane.setPreferredSize(new Dimension(500, 80));
			}
			add(scrollPane, BorderLayout.CENTER);
		}
		public JTable getTable() {
			return volReportTable;
		}
	} // End of class VolumeReportTable

	/**
	 * This class is used to populate data for the table
	 */
	class VolumeReportTableModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		public VolumeReportTableModel(HashMap poolVolInfo, OptimizerInvoker invoker) {
			if (poolVolInfo != null) {
				// Copying the keys into a TreeSet sorts them in natural order, so Integer keys
				// give rows in ascending volume id. For example, keys 12, 3 and 7 give rows for 3,
				// 7 and 12.
				Set recoSet = new TreeSet(poolVolInfo.keySet());
				Iterator recoSetIter = recoSet.iterator();
				while (recoSetIter.hasNext()) {
					int volId = Integer.parseInt(recoSetIter.next().toString());
					// The lookup uses an Integer built from the parsed key, so the map's keys must
					// be Integers for the entry to be found.
					HashMap rpe = (HashMap)poolVolInfo.get(new Integer(volId));
					// Each volume map must hold vn, hn, iops, rw, sr, cr, dr, rt and wt. A missing
					// entry makes toString throw NullPointerException, and a non-numeric value
					// makes the parse throw NumberFormatException.
					String volName = rpe.get("vn").toString();
					String hn = rpe.get("hn").toString();
					double iops = Double.parseDouble(rpe.get("iops").toString());
					int rwratio = Integer.parseInt(rpe.get("rw").toString());
					int seqratio = Integer.parseInt(rpe.get("sr").toString());
					int cratio = Integer.parseInt(rpe.get("cr").toString());
					int dratio = Integer.parseInt(rpe.get("dr").toString());
					int rtsize = Integer.parseInt(rpe.get("rt").toString());
					int wtsize = Integer.parseInt(rpe.get("wt").toString());
					// Values are boxed in column order: the name, hn, iops as a Double, then six
					// Integers.
					Object eachRow[] = { volName, hn, new Double(iops) , new Integer(rwratio), new Integer(seqratio), new Integer(cratio), new Integer(dratio),  new Integer(rtsize), new Integer(wtsize)};
					rows.addElement(eachRow);
				}
			}
		}
		/**
		 * This field is declared after the constructor, but field initializers run before the
		 * constructor body, so rows already exists when the loop adds to it.
		 */
		private Vector rows = new Vector();
		/**
		 * These are nine localized headers, and their order must match the order of values in each
		 * row.
		 */
		private String[] columns = {GuiUtil.getString("STG9438L"), GuiUtil.getString("STG9439L"), GuiUtil.getString("STG9440L"), GuiUtil.getString("STG9441L"), GuiUtil.getString("STG9442L"), GuiUtil.getString("STG9443L"), GuiUtil.getString("STG9444L"), GuiUtil.getString("STG9445L"), GuiUtil.getString("STG9446L")};

		public String getColumnName(int column) {
			return columns[column];
		}
		public int getRowCount() { return rows.size();	}
		public int getColumnCount() { return columns.length; }
		public Object getValueAt(int row, int column) { return ((Object[])rows.get(row))[column]; }

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * The column's class is taken from the value in the first row of that column.
		 */
		public Class getColumnClass(int column) {
			return getValueAt(0, column).getClass();
		}
	} // End of class VolumeReportTableModel
}
