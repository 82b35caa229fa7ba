/*
 * A wizard page lists the storage subsystems that have missing host ports and lets the user either
 * allow those ports to be defined or leave those subsystems out. populate stores the caller's
 * selected and missing tables, which are keyed by subsystem id, and fills the table from the
 * missing one. When the define-host box is cleared, getFinalSelectedHostPort works out the
 * excluded subsystems and stores them in excludeHostPort, which getFinalSelectedSubsystems then
 * reads. getFinalSelectedHostPort must therefore run before getFinalSelectedSubsystems.
 */
package com.ibm.tpc.gui.perf.disk.vpa;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.perf.vpa.data.AdvisorHostPort;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**   
Missing host port actions of Volume Performance Advisor wizard.
* <p>Title: 		VolumePerformanceHostPortActions.java   
*/  

public class VolumePerformanceHostPortActions extends 
TJCWizardPage
{
	/**
	 * Static, so every instance of this page shares one loaded icon.
	 */
	private static ImageIcon attentionIcon = GuiUtil
			.createImageIcon("AlertWarning.gif");

	private JLabel titleLabel;

	private JLabel iconLabel;

	private JLabel hostLabel;

	private JLabel subsystemLabel;

	private JTextArea infoText;

	private JTextArea infoText2;

	private JCheckBox defineHostCheckBox;

	private TJCTable subsystemExcludeTable;

	/**
	 * Starts with zero rows and is replaced in populate, which is also the only place the table
	 * gets a data source.
	 */
	private MissingHostPortModel missingModel = new MissingHostPortModel(this);

	/**
	 * Maps a subsystem id string to a Vector of AdvisorHostPort objects, as the table model casts
	 * them.
	 */
	private Hashtable missingHostPort;

	private Hashtable selectedHostPort;

	/**
	 * Null until getFinalSelectedHostPort runs with the define-host box cleared. Its keys are the
	 * subsystems whose ports are dropped.
	 */
	private Hashtable excludeHostPort;

	private String keys[];

	/**
	 * Column indexes matched by the switch in getTableDataItem; they must follow the order of
	 * COL_NAMES.
	 */
	private static final int SUBSYSTEM_ID = 0;

	private static final int MISSING_HOST_PORTS = 1;

	private static final String[] COL_NAMES = {
			Util.getString("PERF_COL_SUBSYSTEM_ID"),
			Util.getString("PERF_COL_MISSING_HOST_PORTS"), };

	public VolumePerformanceHostPortActions()
	{
		setName("HostPortActions");
		getContentPane().add(getComponent());

		// Finish stays disabled on this page.
		initButtons();
		setUpHelp(PerfConstants.PERF_VPA_HOST_PORT_ACTION);
	}//f

	/**
	 * Get component to be added.
	 */
	public JComponent getComponent()
	{
		titleLabel = new JLabel(Util
				.getString("PERF_TITLE_HOST_PORT_ACTIONS"));
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
				.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));

		iconLabel = new JLabel(attentionIcon);
		infoText = new JTextArea(Util
				.getString("PERF_TEXT_HOST_PORT_ACTIONS_1"));
		infoText.setBorder(null);
		infoText.setEditable(false);
		infoText.setLineWrap(true);
		infoText.setWrapStyleWord(GuiUtil.wrapAtWords());
		infoText.setFont(font.deriveFont(Font.PLAIN));
		infoText.setBackground(getBackground());
		GuiUtil.setAccessible(infoText, infoText.getText(), infoText
				.getText());

		infoText2 = new JTextArea(Util
				.getString("PERF_TEXT_HOST_PORT_ACTIONS_2"));
		infoText2.setBorder(null);
		infoText2.setEditable(false);
		infoText2.setLineWrap(true);
		infoText2.setWrapStyleWord(GuiUtil.wrapAtWords());
		infoText2.setFont(font.deriveFont(Font.PLAIN));
		infoText2.setBackground(getBackground());
		GuiUtil.setAccessible(infoText2, infoText2.getText(), infoText2
				.getText());

		defineHostCheckBox = new JCheckBox(Util
				.getString("PERF_TEXT_ALLOW_DEFINE_HOST_PORT"));
		GuiUtil.setAccessible(defineHostCheckBox,
				defineHostCheckBox.getText(), defineHostCheckBox.getText());

		subsystemLabel = new JLabel(Util
				.getString("PERF_LABEL_STORAGE_SUBSYSTEMS"));
		subsystemExcludeTable = new TJCTable();
		GuiUtil.setAccessibleLabel(subsystemLabel, subsystemExcludeTable,
				null, subsystemLabel.getText(), subsystemLabel.getText());

		// add obj to the GridBagPanel
		GridBagPanel result = new GridBagPanel();
		result.setPreferredSize(new Dimension(PerfConstants.VPA_WIZARD_WIDTH,
				PerfConstants.VPA_WIZARD_HEIGHT));

		// first row - add the title label
		result.add(titleLabel);
		result.newRow();

		// second row - add the icon and the first big text block
		GridBagPanel infoPanel = new GridBagPanel();
		// The Insets order is top, left, bottom, right, so the icon and the first text block get a
		// 5-pixel top gap.
		Insets ins = new Insets(5, 3, 0, 2);
		infoPanel.add(iconLabel, ins);
		ins = new Insets(5, 2, 0, 20);
		infoPanel.add(infoText, 0, 0, 2, ins);
		result.add(infoPanel, 0, 1, 2);
		result.newRow();

		// The left inset of 45 indents the second text block relative to the title and checkbox
		// rows.
		ins = new Insets(5, 45, 0, 20);
		result.add(infoText2, 1, 1, 2, ins);
		result.newRow();

		result.add(defineHostCheckBox);
		result.newRow();

		// add the storage subsystems missing host ports table
		result.add(subsystemLabel); // subsystems
		result.newRow();
		result.add(subsystemExcludeTable, 0, 1, 2);
		result.add(new JLabel(), 1);

		return result;
	}//f

	/**
	 * Keeps references to both tables, not copies; getFinalSelectedHostPort leaves both unchanged.
	 */
	public void populate(Hashtable selectedHostPort, Hashtable missingHostPort)
	{
		this.missingHostPort = missingHostPort;
		this.selectedHostPort = selectedHostPort;
		// The model copies the key set once, so keys added to missingHostPort later are not shown
		// until populate is called again.
		missingModel = new MissingHostPortModel(this, missingHostPort);
		subsystemExcludeTable.setDataSource(missingModel);
	}//f

	/**
	 * When the define-host box is cleared, strips from a copy of each subsystem's selection every
	 * port listed for it in the missing table and every port it already had selected, then flattens
	 * all remaining ports into one list.
	 */
	public Collection getFinalSelectedHostPort()
	{
		Vector vhports = new Vector();
		// With the box checked, the caller's own table is used directly and nothing is removed.
		Hashtable finalHostPort = selectedHostPort;

		if (!defineHostCheckBox.isSelected())
		{
			this.excludeHostPort = getSubsytemExcludeHostPort();
			finalHostPort = removeHashtable(new Hashtable(selectedHostPort),
					excludeHostPort);
		}//if

		// Example: selected {A:[p1,p2], B:[p3]} and missing {A:[p4]} give exclude {A:[p4,p1,p2]},
		// which leaves {A:[], B:[p3]}, so the result is [p3].
		for (Enumeration e1 = finalHostPort.elements(); e1
				.hasMoreElements();)
		{
			Vector v = (Vector) e1.nextElement();
			vhports.addAll(v);
		}
		return vhports;
	}//f

	/**
	 * Removes the excluded subsystem ids from the caller's collection in place and returns that
	 * same collection.
	 */
	public Collection getFinalSelectedSubsystems(Collection colEssIds)
	{
		// Relies on excludeHostPort having been set by an earlier getFinalSelectedHostPort call
		// while the box was cleared.
		if (!defineHostCheckBox.isSelected())
		{			
			for (Enumeration e1 = excludeHostPort.keys(); e1
					.hasMoreElements();)
			{
				String key = (String) e1.nextElement();
				if (colEssIds.contains(key))
				colEssIds.remove(key);
			}
		}//if
		return colEssIds;
	}//f

	public boolean bNeedDefineHost()
	{
		return defineHostCheckBox.isSelected();
	}//f

	public TJCTableData getMissingHostPortModel()
	{
		return (TJCTableData) subsystemExcludeTable.getDataSource();
	}//f

	/**
	 * Static nested class, so it holds the page only through an explicit field. It sets the
	 * columnNames and rowCount it inherits from TJCTableData.
	 */
	private static class MissingHostPortModel extends TJCTableData
	{
		Hashtable missing;

		String[] keys;

		private final VolumePerformanceHostPortActions hostPortActions;

		MissingHostPortModel(
				VolumePerformanceHostPortActions hostPortActions)
		{
			this.hostPortActions = hostPortActions;
			columnNames = COL_NAMES;
			rowCount = 0;
		}//f

		MissingHostPortModel(
				VolumePerformanceHostPortActions hostPortActions,
				Hashtable missing)
		{
			this.hostPortActions = hostPortActions;
			columnNames = COL_NAMES;
			rowCount = missing.size();
			this.missing = missing;

			int i = 0;
			// The array is filled in Hashtable enumeration order, which fixes the row order. That
			// order is not sorted.
			keys = new String[rowCount];
			for (Enumeration e1 = missing.keys(); e1.hasMoreElements();)
			{
				String key = (String) e1.nextElement();
				keys[i] = key;
				i++;
			}//for
		}//f

		public Object getTableDataItem(int row, int col)
		{
			switch (col)
			{
				case SUBSYSTEM_ID:
					return keys[row];
				case MISSING_HOST_PORTS:
					// Joins each port as "port(host);", so ports P1 on H1 and P2 on H2 give
					// "P1(H1);P2(H2);" with a trailing semicolon. An empty Vector gives an empty
					// string.
					Vector v = (Vector) missing.get(keys[row]);

					StringBuffer sb = new StringBuffer();
					for (Enumeration e1 = v.elements(); e1
							.hasMoreElements();)
					{
						AdvisorHostPort host = (AdvisorHostPort) e1
								.nextElement();
						String hportStr = new StringBuffer().append(
								host.getPortId()).append("(").append(
								host.getHostId()).append(")").toString();
						sb.append(hportStr).append(";");
					}//for

					return sb.toString();

				default:
					return null;
			}//switch
		}
	}//class

	private Hashtable addHashtable(Hashtable ht1, Hashtable ht2)
	{
		for (Enumeration e1 = ht2.keys(); e1.hasMoreElements();)
		{
			String key = (String) e1.nextElement();
			Vector v1 = (Vector) ht1.get(key);
			if (v1 != null)
			{
				Vector v2 = (Vector) ht2.get(key);
				v1.addAll(v2);
				ht1.put(key, v1);
			}//if
			else
			{
				Vector v2 = (Vector) ht2.get(key);
				ht1.put(key, v2);
			}//else			
		}//for	

		return ht1;
	}//f

	/**
	 * For each subsystem in the missing table, builds the union of its missing ports and its
	 * selected ports.
	 */
	private Hashtable getSubsytemExcludeHostPort()
	{
		Hashtable excludeSubsystemHostPort = new Hashtable();
		for (Enumeration e1 = missingHostPort.keys(); e1
				.hasMoreElements();)
		{
			String key = (String) e1.nextElement();
			Vector v = (Vector) missingHostPort.get(key);
			// A copy is stored, so the addAll below leaves the vectors shown in the missing-ports
			// table unchanged.
			excludeSubsystemHostPort.put(key, new Vector(v));
		}

		// Only subsystems present in the missing table are visited, so subsystems with no missing
		// ports never get an exclusion entry.
		for (Enumeration e1 = excludeSubsystemHostPort.keys(); e1
				.hasMoreElements();)
		{
			String key = (String) e1.nextElement();
			Vector v1 = (Vector) selectedHostPort.get(key);
			if (v1 != null)
			{
				Vector v2 = (Vector) excludeSubsystemHostPort.get(key);
				v2.addAll(v1);
				excludeSubsystemHostPort.put(key, v2);
			}
		}

		return excludeSubsystemHostPort;
	}//f

	/**
	 * Replaces ht1's matching vectors with copies without ht2's entries; keys only in ht2 are
	 * ignored and ht1 is returned itself.
	 */
	private Hashtable removeHashtable(Hashtable ht1, Hashtable ht2)
	{
		for (Enumeration e1 = ht2.keys(); e1.hasMoreElements();)
		{
			String key = (String) e1.nextElement();
			Vector v1 = (Vector) ht1.get(key);
			if (v1 != null)
			{
				Vector v2 = (Vector) ht2.get(key);
				v1 = new Vector(v1);
				// removeAll matches by equals, and it drops every occurrence of each port listed
				// in ht2.
				v1.removeAll(v2);
				ht1.put(key, v1);
			}//if
		}//for

		return ht1;
	}//f

	private JPanel getPane(JComponent component, JLabel title)
	{
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(component);
		scrollPane.setPreferredSize(new Dimension(150, 120));
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		pane.add(title, BorderLayout.NORTH);
		pane.add(scrollPane, BorderLayout.CENTER);
		return pane;
	}//f

	private String buildHostPort(AdvisorHostPort host)
	{
		String hportStr = new StringBuffer().append(host.getPortId())
				.append("(").append(host.getHostId()).append(")")
				.toString();
		return hportStr;

	}//f

	private void initButtons()
	{
		getFinishButton().setEnabled(false);
	}//f
}//class
