package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * The export DDI
 */
public class ExportsDDI extends DataDisplayInfo
{
    private Export export;


    /**
     * Constructor
     *
     * @param node the tree node
     * @param e the Export object
     */
    public ExportsDDI(ExportsTreeNode node, Export e)
    {
        // The title fills in the export name and the computer's TS name; the computer must be
        // known to GuiMain or this fails.
        super(MessageLog.getMessageNoID("STG1249L", new Object[] { e.xpExportName, GuiMain.getComputer(e.xpComputerID).gcTSName }));
        export = e;
        treeNode = node;
        // The help topic depends on whether the node sits under a hypervisor branch.
        helpID = fromTreeParent(HypervisorTreeNode.class) ? "reas_byhypervisor" : "reascomp1";

        reDisplay();
    }


    /**
     * Create the panel and display it
     */
    public void reDisplay()
    {
        // The panel is built once and reused, so later calls only show it again.
        if (panel == null)
            panel = new ExportsData(export);
        show();
    }
}
