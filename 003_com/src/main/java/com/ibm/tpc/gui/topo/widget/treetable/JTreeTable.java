package com.ibm.tpc.gui.topo.widget.treetable;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.ibm.tpc.gui.topo.widget.plaf.basic.BasicTreeTableUI;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Contains logic to perform a hierarchical sort. The sort is two-tiered:
 *  - Groups / leaf nodes are sorted
 *  - Within a group, leaf nodes are sorted only
 * Since the sort may be ascending or descending, and on either the name
 * column or some other column, a sort record is kept for each of the two.
 * 
 * Features:
 * - performs sort based on both GROUP and other columns
 * - maintains 2 open records (sets of state) for GROUP and Others
 */
public class JTreeTable extends JTable
{
	/*
	 * Sorting state
	 */
	protected TableColumn currentSortingColumn;
	protected SortingRecord sortingRecordForGroup;
	protected SortingRecord sortingRecordForOthers;
	/**
	 * Passed to BasicTreeTableUI; it must be kept so that updateUI rebuilds the UI with the same
	 * setting.
	 */
	private boolean clearSelect=false;

	public JTreeTable()
	{
		super();
		sortingRecordForGroup = new SortingRecord();
		sortingRecordForOthers = new SortingRecord();
        BasicTreeTableUI ui = new BasicTreeTableUI();
        setUI(ui);
	}

	public JTreeTable(boolean clearSelect)
	{
		super();
		this.clearSelect=clearSelect;
		sortingRecordForGroup = new SortingRecord();
		sortingRecordForOthers = new SortingRecord();
        BasicTreeTableUI ui = new BasicTreeTableUI(this.clearSelect);
        setUI(ui);
	}

	/**
	 * Refreshes the renderers and editors first, then installs a new BasicTreeTableUI, because
	 * calling super would install the look-and-feel default UI instead.
	 */
	public void updateUI()
	{
		// adjust columns renderers and editors if necessary
		TableColumnModel cm = getColumnModel();

		for (int column = 0; column < cm.getColumnCount(); column++)
		{
			TableColumn aColumn = cm.getColumn(column);

			updateSubComponentUI(aColumn.getCellRenderer());
			updateSubComponentUI(aColumn.getCellEditor());
			updateSubComponentUI(aColumn.getHeaderRenderer());
		}

		Enumeration defaultRenderers = defaultRenderersByColumnClass.elements();
		while (defaultRenderers.hasMoreElements())
			updateSubComponentUI(defaultRenderers.nextElement());

		Enumeration defaultEditors = defaultEditorsByColumnClass.elements();
		while (defaultEditors.hasMoreElements())
			updateSubComponentUI(defaultEditors.nextElement());

		setUI(new BasicTreeTableUI(clearSelect));
		resizeAndRepaint();
	}

	/**
	 * Accepts a renderer or editor of any kind. A DefaultCellEditor is unwrapped to its component;
	 * other objects that are not components are ignored.
	 */
	private void updateSubComponentUI(Object componentShell)
	{
		if (componentShell == null)
			return;

		Component component = null;

		// hold onto component
		if (componentShell instanceof Component)
			component = (Component) componentShell;

		// hold onto component
		if (componentShell instanceof DefaultCellEditor)
			component = ((DefaultCellEditor) componentShell).getComponent();

		// if we have a valid component, then we have a component to update
		if (component != null)
		{
			if (component instanceof JComponent)
				((JComponent) component).updateUI();
		}
	}

	protected TableColumnModel createDefaultColumnModel()
	{    
		return new DefaultTreeTableColumnModel();
	}

	/**
	 * The selection model needs this table to reach the tree model, so it is created for this
	 * table alone.
	 */
	protected ListSelectionModel createDefaultSelectionModel()
	{
		return new DefaultTreeTableSelectionModel(this);
	}

	protected TableModel createDefaultDataModel()
	{
		return new DefaultTreeTableModel(this);
	}

	protected void createDefaultRenderers()
	{
		super.createDefaultRenderers();
		// Keyed by TreeTableColumn.class, so these are used only for columns whose model reports
		// that class.
		defaultRenderersByColumnClass.put(TreeTableColumn.class, new DefaultTreeTableCellRenderer());
	}

	protected void createDefaultEditors()
	{
		super.createDefaultEditors();
		defaultEditorsByColumnClass.put(TreeTableColumn.class, new DefaultTreeTableCellEditor());
	}

	protected JTableHeader createDefaultTableHeader()
	{
		return new JTreeTableHeader(getColumnModel());
	}

	/**
	 * Sort column identifier and direction
	 */
	public class SortingRecord
	{
		private Object identifier;
		private boolean isAsc;

		public SortingRecord()
		{
		}

		public SortingRecord(Object identifier, boolean isAsc)
		{
			this.identifier  = identifier;
			this.isAsc = isAsc;
		}

		public boolean isAsc()
		{
			return isAsc;
		}

		public void setAsc(boolean isAsc)
		{
			this.isAsc = isAsc;
		}

		public Object getIdentifier()
		{
			return identifier;
		}

		public void setIdentifier(Object identifier)
		{
			this.identifier = identifier;
		}
	}

	public SortingRecord getSortingRecordForGroup() 
	{
		return sortingRecordForGroup;
	}

	public SortingRecord getSortingRecordForOthers()
	{
		return sortingRecordForOthers;
	}

	/**
	 * If TableColumn is GROUP, then modify GROUP's SortingRecord,
	 * otherwise modify or store other's SortingRecord
	 */
	public void sort(TableColumn column)
	{
		currentSortingColumn = column;

		if (column != null)
		{
			// get column being sorted -- which will be GROUP or selected by user
			Object identifier = column.getIdentifier();

			// if user is sorting GROUP
			if (identifier.equals(TreeTableColumnGroup.IDENTIFIER))
			{
				// Both records start ascending false, so the first group click sorts ascending.
				sortingRecordForGroup.setAsc(!(sortingRecordForGroup.isAsc()));
			}
			// if the other column is sorted again
			else if (identifier.equals(sortingRecordForOthers.getIdentifier()))
			{
				sortingRecordForOthers.setAsc(!sortingRecordForOthers.isAsc());
			}
			// a new column; keeps the previous direction
			else
			{
				sortingRecordForOthers.setIdentifier(identifier);
			}
		}

		sort();
	}

	/**
	 * With no current column, the group sort runs first and the other column second, so the second
	 * sort sets the final order within groups and the icon ends on that column.
	 */
	public void sort()
	{	
		if (currentSortingColumn == null)
		{
			sort_helper(TreeTableColumnGroup.IDENTIFIER, sortingRecordForGroup.isAsc());
			sort_helper(sortingRecordForOthers.getIdentifier(), sortingRecordForOthers.isAsc());
		}
		else if (TreeTableColumnGroup.IDENTIFIER.equals(currentSortingColumn.getIdentifier()))
		{
			sort_helper(TreeTableColumnGroup.IDENTIFIER, sortingRecordForGroup.isAsc());
		}
		else
		{
			sort_helper(sortingRecordForOthers.getIdentifier(), sortingRecordForOthers.isAsc());
		}
	}

	/**
	 * Show the ASC / DSC icon associated with column
	 */
	private void sort_helper(Object identifier, boolean isAsc)
	{
		// No column has been sorted yet for this record.
		if (identifier == null)
		{
			return;
		}

		/**
		 * Manage the label display in the headers
		 */
		int columnIndex = -1;

		for (int i = 0; i < columnModel.getColumnCount(); i++)
		{
			TableColumn column = columnModel.getColumn(i);

			// hold on to header value in order to set the sorting icon
			TreeTableHeaderValue headerValue = (TreeTableHeaderValue)column.getHeaderValue();

			if (identifier.equals(column.getIdentifier()))
			{
				ImageIcon icon = (isAsc) ? TopoResource.ICON_SORT_ASC : TopoResource.ICON_SORT_DSC;

				headerValue.setSortingIcon(icon);

				columnIndex = i;
			}
			else
			{
				// Only the sorted column keeps an icon; the others are cleared.
				headerValue.setSortingIcon(null);
			}
		}

		/**
		 * Now perform the actual model sort
		 */
		if (columnIndex != -1)
		{
			// The view index differs from the model index once columns are reordered, so it is
			// mapped before sorting.
			int modelIndex = columnModel.getColumn(columnIndex).getModelIndex();

			DefaultTreeTableModel model = (DefaultTreeTableModel) getModel();			
			model.sort(modelIndex, isAsc);
		}	
	}
}
