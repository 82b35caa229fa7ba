/*
 * Lays out a label/value panel for one non-server device service, showing its name with its active
 * or inactive state, its version, install status and description. The constructor first places
 * filler labels and the caption/value rows using one shared GridBagConstraints, then fills the
 * value labels from the node, so the panel reflects the node as it was when built.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Device services
 *
 */
public class DeviceServiceData extends JPanel {

    // layout manager
    private GridBagLayout gridBag = new GridBagLayout();
    private GridBagConstraints gbConstraints = new GridBagConstraints();

    // create components
    private JLabel sBlank1 = new JLabel(" ");
    /**
     * The spaces give this filler its width, which sets the left margin column.
     */
    private JLabel sFiller1 = new JLabel("                         ");
    private JLabel sFiller2 = new JLabel("  ");

    private JLabel sID = new JLabel(GuiUtil.getString("NAME"));
    private JLabel ID = new JLabel();

    private JLabel sVersion = new JLabel(GuiUtil.getString("VERSION"));
    private JLabel version = new JLabel();

    private JLabel sRunStatus = new JLabel(GuiUtil.getString("STATUS"));
    private JLabel runStatus = new JLabel();

    private JLabel sDescription = new JLabel(GuiUtil.getString("DESCRIPTION"));
    private JLabel description = new JLabel();


    public DeviceServiceData(DeviceNonserverServiceTreeNode node) {
        setLayout(gridBag);

        // Setup common gridbag stuff
        gbConstraints.fill = GridBagConstraints.BOTH;
        gbConstraints.weightx = 0.0;
        gbConstraints.weighty = 1.0;
        gbConstraints.insets = new Insets(3, 3, 3, 3);

        // setup filler
        gbConstraints.gridwidth = 2;
        // This filler spans two columns and 30 rows down the left side and is the only component
        // given vertical weight.
        gbConstraints.gridheight = 30;
        add(sFiller1, gbConstraints);
        gbConstraints.gridheight = 1;
        gbConstraints.weightx = 1.0;
        gbConstraints.weighty = 0.0;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so this filler ends the first row
        // and takes the horizontal weight.
        gbConstraints.gridwidth = 0;
        add(sFiller2, gbConstraints);

        // setup ID
        gbConstraints.weightx = 0.0;
        // Each row adds a one-cell caption and then its value with REMAINDER, which closes the
        // row.
        gbConstraints.gridwidth = 1;
        add(sID, gbConstraints);
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(ID, gbConstraints);

        // setup version
        gbConstraints.gridwidth = 1;
        add(sVersion, gbConstraints);
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(version, gbConstraints);

        // setup run status
        gbConstraints.gridwidth = 1;
        add(sRunStatus, gbConstraints);
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(runStatus, gbConstraints);

        // setup description
        gbConstraints.gridwidth = 1;
        add(sDescription, gbConstraints);
        gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        add(description, gbConstraints);

        // setup data
        ID.setSize(20, 50);
        // State 1 gives the active text and any other state the inactive one, both formatted with
        // the node's user object.
        ID.setText(node.getState() == 1 ?
            GuiUtil.getString("TEXT_STATE_ACTIVE", node.getUserObject().toString()) :
            GuiUtil.getString("TEXT_STATE_INACTIVE", node.getUserObject().toString()));
        description.setText(node.getDescription());
        version.setText(node.getVersion());
        runStatus.setText(node.getInstallStatus());
    }
}
