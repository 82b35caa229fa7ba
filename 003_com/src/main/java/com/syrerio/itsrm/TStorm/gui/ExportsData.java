/*
 * Builds a read-only Swing panel that shows one export's computer, export name, path, protocol and
 * discovery time as label and value pairs. The constructor first configures four reusable
 * GridBagConstraints templates, then fills the value labels from the Export, then adds components
 * in row order. Each row is a label placed with gbcLabel, followed by a value placed with gbcLast,
 * which ends the row.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The export's details panel
 */
public class ExportsData extends JPanel
{
    // constraints and layout
    private GridBagLayout gridBag = new GridBagLayout();

    // templates
    private GridBagConstraints gbcFill_1 = new GridBagConstraints();
    /**
     * Spans two columns and takes all extra horizontal space (weightx 1.0), so the label and value
     * columns stay packed to the left.
     */
    private GridBagConstraints gbcFill_2 = new GridBagConstraints();
    private GridBagConstraints gbcLabel = new GridBagConstraints();
    /**
     * Uses REMAINDER width, so each component added with this template closes its row and the next
     * add starts a new one.
     */
    private GridBagConstraints gbcLast = new GridBagConstraints();

    // labels and data
    private JLabel
    lComputer   = new JLabel(MessageLog.getMessageNoID("STG1102L") + "    "),
    lExport     = new JLabel(MessageLog.getMessageNoID("STG1243L") + "    "),
    lPath       = new JLabel(MessageLog.getMessageNoID("STG1219L") + "    "),
    lProtocol   = new JLabel(MessageLog.getMessageNoID("STG1244L") + "    "),
    lDiscovered = new JLabel(MessageLog.getMessageNoID("STG1134L") + "    "),
    dComputer   = new JLabel(),
    dExport     = new JLabel(),
    dPath       = new JLabel(),
    dProtocol   = new JLabel(),
    dDiscovered = new JLabel()
    ;


    /**
     * Constructor
     *
     * @param export the Export object
     */
    public ExportsData(Export export)
    {
        setLayout(gridBag);

        // The far-left filler spans 30 rows and takes the extra vertical space, which keeps the
        // label rows indented and pushes the rows to the top.
        gbcFill_1.gridheight = 30;
        gbcFill_1.weighty = 1.0;
        gbcFill_1.ipadx = 60;
        gbcFill_2.gridwidth = 2;
        gbcFill_2.weightx = 1.0;
        gbcLabel.anchor = GridBagConstraints.WEST;
        gbcLast.anchor = GridBagConstraints.WEST;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER; //end row

        dComputer.setText(GuiMain.getComputer(export.xpComputerID).gcTSName);
        dExport.setText(export.xpExportName);
        dPath.setText(export.xpPath);
        // xpProtocol is used directly as an index, so it must lie within Export.PROTOCOL's bounds
        // or this throws ArrayIndexOutOfBoundsException.
        dProtocol.setText(Export.PROTOCOL[export.xpProtocol]);
        // xpDiscoveredTime is read as milliseconds since the epoch and formatted in the default
        // locale's date-time style.
        dDiscovered.setText(DateFormat.getDateTimeInstance().format(new Date(export.xpDiscoveredTime)));

        // These three blanks form an empty first row that sets up the column grid before the data
        // rows are added.
        add(new JLabel(" "), gbcFill_1); //add a blank space on the far left
        add(new JLabel(" "), gbcFill_2); //filler spanning two columns
        add(new JLabel(" "), gbcLast); //end the blank first row
        add(lComputer, gbcLabel);
        add(dComputer, gbcLast);
        add(lExport, gbcLabel);
        add(dExport, gbcLast);
        add(lPath, gbcLabel);
        add(dPath, gbcLast);
        add(lProtocol, gbcLabel);
        add(dProtocol, gbcLast);
        add(lDiscovered, gbcLabel);
        add(dDiscovered, gbcLast);
    }
}
