/*
 * Shows the zoning of one SAN taken from a ZoneCNS: a button area on top and, below it, two
 * scrolling trees side by side, the active configuration on the left and the definitions on the
 * right. The edit button is created, wired and touched only when GuiMain.enableProvisioning is
 * set, and it starts disabled. The refresh button asks ZoneCNS to redisplay, while
 * refreshZoneConfigTab re-reads the SAN WWN and label and rebuilds the tree panels. The labels
 * under the buttons show the active zoneset, an inactive zoneset data source and a status text set
 * by callers.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

public class ZoneConfigurationPanel extends JPanel implements ActionListener {

	protected ZoneCNS zoneCNS = null;
	protected JButton refreshButton, editButton;
	protected JLabel leftTitle, rightTitle;
	protected ZoneConfigurationTree  zoneTree, activeZoneTree;
	protected JPanel returnPanel;
	protected JPanel activePanel;
	protected JPanel definitionPanel;
	private JLabel statusLabel = new JLabel("");
	private JLabel zsActiveLabel = new JLabel("");
	private JLabel zsInactiveLabel = new JLabel("");
    /**
     * Cached copies taken from ZoneCNS at construction and on each refreshZoneConfigTab; the
     * getters return these, not live values.
     */
    private String sanWWN = null;
    private String sanLabel = null;
    /**
     * Fallback name for the inactive-zoneset label when setInactiveText gets null or an empty
     * string.
     */
    private String inactiveZSDatasource = null;

	public ZoneConfigurationPanel(ZoneCNS cns, String dataSource) {
		super();
		zoneCNS = cns;
		sanWWN = zoneCNS.getSanWWN();
		inactiveZSDatasource = dataSource;
        sanLabel = zoneCNS.getSanLabel();
		setLayout(new BorderLayout());
		// createButtonPanel must run first because it creates the buttons; the edit button exists
		// only under the provisioning flag, so its listener is added under the same check.
		add(createButtonPanel(),BorderLayout.NORTH);
		refreshButton.addActionListener(this);
		if (GuiMain.enableProvisioning) {
		    editButton.addActionListener(this);
			enableEditButton(false);
		}
		add(createZonePanels(), BorderLayout.CENTER);
	}

	private JPanel createZonePanels() {
		// A new returnPanel is built on each call and kept in the field so refreshZoneConfigTab
		// can remove the previous one.
		returnPanel = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		activePanel = createActiveZonePanel();
		definitionPanel = createZoneDefinitionPanel();
		leftTitle = new JLabel(FabricGuiUtil.getString("FabricZone_ActiveConfig"));
		rightTitle = new JLabel(FabricGuiUtil.getString("FabricZoneSetPage_title"));
		// Linking each title to its panel gives assistive technology a name for each tree area.
		leftTitle.setLabelFor(activePanel);
		rightTitle.setLabelFor(definitionPanel);
		JPanel leftPane = getPane(activePanel, leftTitle);
		JPanel rightPane = getPane(definitionPanel, rightTitle);

	    GuiUtil.setAccessible(leftTitle, FabricGuiUtil.getString("FabricZone_ActiveConfig"),
	                          FabricGuiUtil.getString("FabricZone_Active_Tree_Description"));
	    GuiUtil.setAccessible(rightTitle, FabricGuiUtil.getString("FabricZone_ConfigDef"),
	                          FabricGuiUtil.getString("FabricZone_Def_Tree_Description"));
		// The left pane takes the full height with weighty 1; both panes get weightx 0.5 to share
		// the width, and REMAINDER makes the right pane end the row.
		gbc.gridheight = GridBagConstraints.REMAINDER;
		gbc.insets.bottom = 0;
		gbc.insets.top = 10;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weighty = 1.0;
		gbc.weightx = .5;
		gbc.insets = new Insets(4,4,4,4);
		returnPanel.add(leftPane, gbc);
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = .5;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		returnPanel.add(rightPane, gbc);
		return returnPanel;
	}

	public ZoneCNS getZoneCNS() {
	    return zoneCNS;
	}

	private JPanel createZoneDefinitionPanel() {
		JPanel returnPane = GuiUtil.getPanel();
		returnPane.setLayout(new BorderLayout());
		// The definition tree is built with false and the active tree with true; both read from
		// the same ZoneCNS.
		zoneTree = new ZoneConfigurationTree(zoneCNS, false);
		new JScrollPane(zoneTree);
		// The tree goes straight into the panel; getPane later wraps that panel in the scroll pane
		// that is displayed.
		returnPane.add(zoneTree);
		return returnPane;
	}

	private JPanel createActiveZonePanel() {
		JPanel returnPane = GuiUtil.getPanel();
		returnPane.setLayout(new BorderLayout());
		activeZoneTree = new ZoneConfigurationTree(zoneCNS, true);
		returnPane.add(activeZoneTree, BorderLayout.CENTER);
		return returnPane;
	}

	public void refreshZoneConfigTab() {
         //refresh the sanWWN, sanLabel and zone trees
        sanWWN = zoneCNS.getSanWWN();
        sanLabel = zoneCNS.getSanLabel();
        setActiveText();
        zoneTree.populateTree();
        activeZoneTree.populateTree();
        remove(returnPanel);
        add(createZonePanels(), BorderLayout.CENTER);
        revalidate();
        repaint();
	}

    // overloaded refresh that also shows the name of an inactive zoneset
    public void refreshZoneConfigTab(String inactiveZonesetDS) {
        // The inactive label is set after the full refresh; null or empty falls back to the stored
        // data source name.
        refreshZoneConfigTab();
        setInactiveText(inactiveZonesetDS);
    }

	private JPanel createButtonPanel() {
		JPanel tempPanel = GuiUtil.getBorderedPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(new TitledBorder(GuiUtil.getString("FabricZone_DisplayZones")));
		JPanel buttonPanel =  new JPanel(new FlowLayout());
		refreshButton = new JButton(FabricGuiUtil.getString("FabricZone_Refresh"));
		GuiUtil.setAccessible(refreshButton, FabricGuiUtil.getString("FabricZone_Refresh"),
		        FabricGuiUtil.getString("FabricZone_Refresh") );
		refreshButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_Refresh_M")));
		buttonPanel.add(refreshButton);
		if (GuiMain.enableProvisioning) {
		   editButton = new JButton(FabricGuiUtil.getString("FabricZone_EditConfig"));
		   GuiUtil.setAccessible(editButton, FabricGuiUtil.getString("FabricZone_EditConfig"),
		       FabricGuiUtil.getString("FabricZone_EditConfig"));
		   editButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricZone_EditConfig_M")));
		   buttonPanel.add(editButton);
		}
		GridBagConstraints c = new GridBagConstraints();
		// Four rows in one column: buttons, active label, inactive label and status, with only the
		// status row getting a bottom inset.
		c.insets = new Insets(15, 10, 0, 10);
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.gridy = 0;
		tempPanel.add(buttonPanel, c);
		c.insets = new Insets(15, 10, 0, 10);
		c.gridx = 0;
		c.gridy = 1;
		tempPanel.add(zsActiveLabel, c);
        c.insets = new Insets(15, 10, 0, 10);
        c.gridx = 0;
        c.gridy = 2;
        tempPanel.add(zsInactiveLabel, c);
		c.insets = new Insets(15, 10, 15, 10);
		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		tempPanel.add(statusLabel, c);
		return tempPanel;
	}

	public void setStatusText(String status) {
		statusLabel.setText(status);
		// The accessible text is updated together with the visible text so both stay in step.
		GuiUtil.setAccessibleLabel(statusLabel,this,"",status, status);
	}

	public void setActiveText() {
		String zoneSetName = zoneCNS.getActiveZoneSetLabel();
		// With a label such as "ZS1" the FabricZone_CurrentAct message is formatted around it;
		// null or empty clears only the visible text.
		if (zoneSetName != null && !zoneSetName.equals("")) {
          String activeLabel = IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_CurrentAct"),
                                                           new Object[] { zoneSetName });
          zsActiveLabel.setText(activeLabel);
          GuiUtil.setAccessibleLabel(zsActiveLabel,this,"",activeLabel, activeLabel);
		}
		else {
	       zsActiveLabel.setText("");

		}

	}

    public void setInactiveText(String zoneSetDSName) {

        // Precedence: the argument, then the data source given at construction, otherwise blank.
        if (zoneSetDSName != null && !zoneSetDSName.equals("")) {
          String inactiveLabel = IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_CurrentInAct"),
                                                          new Object[] { zoneSetDSName });
          zsInactiveLabel.setText(inactiveLabel);
          GuiUtil.setAccessibleLabel(zsInactiveLabel,this,"",inactiveLabel, inactiveLabel);

        }
        else {
          if (inactiveZSDatasource != null && !inactiveZSDatasource.equals("")) {
          String inactiveLabel = IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_CurrentInAct"),
                                                        new Object[] { inactiveZSDatasource });
          zsInactiveLabel.setText(inactiveLabel);
          GuiUtil.setAccessibleLabel(zsInactiveLabel,this,"",inactiveLabel, inactiveLabel);

          }
          else {
            zsInactiveLabel.setText("");
          }
        }
    }

	private JPanel getPane(JComponent component, JLabel title) {
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.getViewport().add(component);
		// Each pane asks for 225 by 380 pixels; the GridBag weights decide the final split.
		scrollPane.setPreferredSize(new java.awt.Dimension(225, 380));
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(title, BorderLayout.NORTH);
        pane.add(scrollPane, BorderLayout.CENTER);
        return pane;
	}

	public void enableEditButton(boolean enable) {
		// Without provisioning editButton is never created, so the call is skipped.
		if (GuiMain.enableProvisioning) {
		  editButton.setEnabled(enable);
		}
	}

	public void enableRefreshButton(boolean enable) {
	    refreshButton.setEnabled(enable);
	}

    public String getSanWWN() {
      return sanWWN;
    }

    public String getSanLabel() {
        return sanLabel;
    }

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == refreshButton) {
            // ZoneCNS redisplays the data, then the inactive label returns to the constructor's
            // data source name.
            zoneCNS.reDisplay();
            setInactiveText(inactiveZSDatasource);
		}
		else if (GuiMain.enableProvisioning
		    && source == editButton) {
			// Opening the definition panel first reserves a token and checks the definition,
			// passing this panel; if it is already open it is only brought to the front.
			if (!zoneCNS.isDefinitionPanelOpened()) {
				zoneCNS.reserveTokenAndCheckDefinition(this);
			}
			else {
				zoneCNS.bringDefinitionPanelToFront();
			}
		}

	}

}
