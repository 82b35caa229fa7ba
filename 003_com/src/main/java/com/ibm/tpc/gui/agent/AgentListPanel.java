package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.table.JCSortListener;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Table panel for one AgentListDDI: a refresh bar, subclass buttons and a selectable, sortable
 * table.
 */
public abstract class AgentListPanel extends JPanel
	implements
		TJCTableMouseInterface,
		ActionListener,
		FocusListener
{
	/* --------------------------------------------------------------------------------
	 * Data Members
	 * ------------------------------------------------------------------------------*/
	private AgentListDDI ddi;
	private DiskGuiTable table = new DiskGuiTable();
	private boolean dblClick = false;
	private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();

	// panel holding the table
	private JPanel tablePanel = GuiUtil.getPanel();

	// Bottom buttons panel
	private JPanel buttonPanel = null;

	// Top Refresh properties panel
	private JPanel refreshPanel = null;
	//	Refresh
	protected JButton refreshNowButton = null;
	JComboBox refreshRatesComboBox = null;
	JLabel jLastRefreshTime = null;

	/* --------------------------------------------------------------------------------
	 * Methods
	 * ------------------------------------------------------------------------------*/
	abstract protected JPanel getButtonPanel();

	abstract void disableAllButtons();

	abstract void chooseButtons(Object data);

	abstract public void actionPerformed(ActionEvent e);

	public AgentListPanel(AgentListDDI ddi)
	{
		super();
		this.ddi = ddi;
	}

	AgentListDDI getDDI()
	{
		return ddi;
	}

	public DiskGuiTable getTable()
	{
		return table;
	}

	/**
	 * Call once only: it adds components and listeners each time it runs. getData guards this
	 * through the null panel check.
	 */
	public JComponent setComponents()
	{
		// Main panel 
		setLayout(new BorderLayout());

		// Entire top panel with Refresh and button panels
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BorderLayout());

		// Calculate protected buttonPanel at the bottom of this entire top panel 
		buttonPanel = getButtonPanel();

		// Create top Refresh panel and make EtchedBorder for this panel 
		refreshPanel = getRefreshPanel();
		refreshPanel.setBorder(BorderFactory.createEtchedBorder());

		// Place Refresh and button panels into top panel
		topPanel.add(refreshPanel, BorderLayout.NORTH);
		topPanel.add(buttonPanel, BorderLayout.SOUTH);

		// Initialize panel for table's place 
		tablePanel.setLayout(new GridBagLayout());
		tablePanel.setBorder(new TitledBorder(ddi.getDescription()));
		// Construct table layout
		GridBagConstraints tgbc = new GridBagConstraints();
		tgbc.gridheight = GridBagConstraints.REMAINDER;
		tgbc.insets.bottom = 0;
		tgbc.insets.top = 10;
		tgbc.gridwidth = 1; // Set table width    
		tgbc.anchor = GridBagConstraints.CENTER;
		tgbc.fill = GridBagConstraints.BOTH;
		tgbc.weighty = 1.0;
		tgbc.weightx = 0.5;
		tgbc.insets = new Insets(3, 3, 3, 3); // Set indents 
		// Add table to the table panel
		tablePanel.add(table, tgbc);

		buildTable(); // table initialization

		// Add top panel and Table panel to the the main view
		add(topPanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);

		return this;
	}

	protected JButton getButton(String name)
	{

		JButton button = new JButton(name);
		button.setEnabled(false);
		button.addActionListener(this);

		GuiUtil.setAccessible(button, button.getText(), button.getText());
		return button;
	}

	/**
	 * A double click sets dblClick, so the next select call is refused and the flag is cleared.
	 */
	public boolean select(int dataRow, int dataCol)
	{
		boolean selectIt = true;
		if (dblClick)
		{
			dblClick = false;
			selectIt = false;
		}
		return selectIt;
	}

	public void showPopup(int dataRow, int dataCol, Component body, int x, int y)
	{
	}

	/**
	 * With no rows, or no selection, every button is disabled; otherwise the subclass gets one
	 * element or, for policy 2 or 3, a Vector.
	 */
	public void selectionChanged(boolean selected)
	{
		if (getDDI().getTableModel().getNumRows() == 0)
		{
			disableAllButtons();
			return;
		}
		Object data = null;
		// selection policies 2 and 3 allow more than one selected row
		boolean multiple = (getTable().getSelectionPolicy() == 2)
			|| (getTable().getSelectionPolicy() == 3);
		/* The table can support single/multiple row selection, depending on table variables. */
		int[] rows = getTable().getSelectedDataRows();
		getDDI().setSelectedDataRows(rows);
		if (rows == null || rows.length == 0)
		{
			disableAllButtons();
			return;
		}
		else if (!multiple)
		{
			data = getDDI().elementAt(rows[0]);
		}
		else
		{ //multiple, construct vector of the selected items to pass around
			data = new Vector(rows.length);
			int i = 0;
			while (i < rows.length)
			{
				((Vector) data).add(getDDI().elementAt(rows[i++]));
			}
		}
		chooseButtons(data);
		return;
	}

	/*call Details*/
	public void doubleClick(int dataRow, int dataCol)
	{
		dblClick = true; // Set flag for select()
		try
		{
			// elementAt may throw for a stale row index, for example after a refresh shrinks the
			// data; the click is then ignored.
			launchDetails(getDDI().elementAt(dataRow));
		}
		catch (ArrayIndexOutOfBoundsException arrayex)
		{
			return;
		}
	}

	/**
	 * Show the default display - typically show the chart for disk
	 */
	public void showDefaultChart(int dataRow)
	{
	}

	/**
	 * Rebuild the table 
	 */
	protected void buildTable()
	{
		// Configuring the table may reset the stored selection, so it is saved here and restored
		// after.
		int[] saveSelectedDataRows = ddi.getSelectedDataRows();
		table.mouseListener = this;
		table.setDataSource(getDDI().getTableModel());
		table.addSortListener((JCSortListener)getDDI().getTableModel());
		table.setCellRenderer(JLabel.class, drillDownRenderer);
		table.setFrozenColumns(1);
		table.setRowIcon(10, true);
		table.setSelectionPolicy(getSelectionPolicy());
		ddi.setSelectedDataRows(saveSelectedDataRows);
		table.sortByColumn(getDDI().getSortColumn(), getDDI().getSortDirection());
		table.setAllowCellResize(2);
		table.updateUI();

		// Table customization for viewing fit within the table panel,
		// so that the agent tables look alike regardless of the presence/absence of agents.
		//
		// Vertical scroll bar display mode
		table.setVertSBDisplay(0);
		// Horizontal scroll bar display mode
		table.setHorizSBDisplay(0);
		// Horizontal scroll bar attachment
		table.setHorizSBAttachment(0);
		table.setHorizSBAttachment(0);
		// Set the table to the same "reference sizes"
		table.setVisibleColumns(3);
		table.setVisibleRows(5);
		table.setTopRow(0);
	}

	public void focusGained(FocusEvent e)
	{
		selectionChanged(true);
	}

	public void focusLost(FocusEvent e)
	{
	}

	/********************************************************************
	 * Renders the text and icon of a label cell
	 */
	private static class DrillDownRenderer extends JCLabelCellRenderer
	{
		public Component getRendererComponent(JCCellInfo cellInfo, Object obj, boolean selected)
		{
			super.getRendererComponent(cellInfo, null, selected);
			String str = ((JLabel) obj).getText();
			setText(str);
			setVerticalAlignment(JLabel.TOP);
			setHorizontalAlignment(JLabel.LEADING);
			Icon icon = ((JLabel) obj).getIcon();
			setIcon(icon);

			return this;
		}
	}

	/**
	 * Policy 3 is one of the multi-row policies that selectionChanged checks for.
	 */
	protected int getSelectionPolicy()
	{
		return 3;
	}

	/**
	 * Launches to details of the specified object
	 * 
	 * @param obj
	 */
	protected final void launchDetails(Object obj)
	{
		getDDI().getTreeNode(obj, true, false);
	}

	/**
	 * Maps selected in GUI refresh rate represented in minutes to "index" which could be used by ComboBox
	 * 
	 * @param refreshRate - in milliseconds
	 * 
	 */
	private int MapRefreshRateToComboBoxEntries(int refreshRate)
	{
		if (refreshRate != -1)
			refreshRate = (refreshRate / (60 * 1000)); // Convert refresh rate to minutes
		if (refreshRate == -1)
			return 0;
		if (refreshRate >= 1 && refreshRate <= 5)
			return (refreshRate);
		if (refreshRate >= 10 && refreshRate <= 20)
			return (refreshRate / 5 + 4);
		if (refreshRate == 30)
			return (9);
		if (refreshRate == 45)
			return (10);
		if (refreshRate == 60)
			return (11);
		return -1;
	}

	/**
	 * "Default" implementation of the Refresh JPanel
	 * 
	 */
	protected JPanel getRefreshPanel()
	{
		refreshNowButton = getButton(GuiUtil.getString("REFRESH_TABLE")); 
		refreshNowButton.setEnabled(true);

		String s = GuiUtil.getString("REFRESH_NEVER"); // Label of the Refresh "never" entry
		// Item order must match MapRefreshRateToComboBoxEntries and RefreshDataModelError, which
		// uses index 0 for "Never".
		refreshRatesComboBox = new JComboBox(new String[] { s, "1", "2", "3", "4", "5", "10", "15", "20", "30", "45", "60" });
		refreshRatesComboBox.setEnabled(true); // Enable rates comboBox
		// Map current refresh rate represented as milliseconds to something suitable for comboBox entries	
		int index = MapRefreshRateToComboBoxEntries(getDDI().getRefreshRate());
		refreshRatesComboBox.setSelectedIndex(index);
		refreshRatesComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				String selected = (String) refreshRatesComboBox.getSelectedItem();
				try
				{
					// The "Never" label does not parse as a number, so it falls through to the
					// catch and is stored as -1.
					ddi.setRefreshRate(Integer.parseInt(selected) * 60 * 1000); // Convert rate represented in min to msc
				}
				catch (NumberFormatException nfex)
				{
					ddi.setRefreshRate(-1); // Corresponds to "Never"
				}
			}

		});

		JLabel jlabel1 = new JLabel(GuiUtil.getString("REFRESH_RATE")); // Refresh
		JLabel jlabel2 = new JLabel(GuiUtil.getString("REFRESH_MINS")); // min
		JLabel jLastRefreshTimeLabel = new JLabel(GuiUtil.getString("REFRESH_LAST")); // Last refresh:
		// Blank text keeps room for the time until the first successful refresh.
		jLastRefreshTime = new JLabel("      ");

		// Create main panel for this view
		JPanel rp = GuiMain.getPanel();

		// Layout of the panel
		GridBagConstraints gbcLast = new GridBagConstraints();
		GridBagConstraints gbcLabel = new GridBagConstraints();
		Insets inset1 = new Insets(0, 0, 0, 12);
		Insets inset2 = new Insets(0, 0, 0, 36);

		// Layout constraints for the last element 
		gbcLast.anchor = GridBagConstraints.EAST; // right-align the last element
		gbcLast.gridwidth = GridBagConstraints.REMAINDER; // gridwidth for the last element

		// Layout constraints for label elements
		gbcLabel.anchor = GridBagConstraints.WEST; // left-align label elements
		gbcLabel.insets = inset1; // specific indent on the right side

		// Add components to the panel with layout constraints
		rp.add(jlabel1, gbcLabel);
		rp.add(refreshRatesComboBox, gbcLabel);

		// Add indents to the panel
		gbcLabel.insets = inset2; // longer indent on the right side for the blank column between Mins and Last
		rp.add(jlabel2, gbcLabel);

		gbcLabel.insets = inset1; // specific indent on the right side
		rp.add(jLastRefreshTimeLabel, gbcLabel);

		gbcLabel.insets = inset2; // longer indent on the right side
		rp.add(jLastRefreshTime, gbcLabel);
		rp.add(refreshNowButton, gbcLast);
		// equalized distances between all elements
		GuiMain.completePanel(rp);

		return rp;
	}


	/**
	 * Called after the initial data of the table has been loaded.
	 * This method is expected to be overridden by the upper levels considering button
	 * structure instance.
	 */
	void buttonRefresh()
	{
	}
}
