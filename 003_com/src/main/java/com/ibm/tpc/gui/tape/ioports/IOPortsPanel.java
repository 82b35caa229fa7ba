package com.ibm.tpc.gui.tape.ioports;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * IOPortsPanel extends JPanel
 * 
 *
 */
public class IOPortsPanel extends JPanel
{
    /**
     * the data display info
     */
    private IOPortsDDI theDDI;

    /**
     * the tabs host
     */
    TCloseTabPane tabs = null;

    /**
     * the list panel
     */
    IOPortsListPanel listPanel = null;

    /**
     * Constructor for IOPortsPanel
     * 
     * @param ddi
     *                the data display info
     */
    public IOPortsPanel(IOPortsDDI ddi)
    {
        this.theDDI = ddi;
    }

    /**
     * builds the panel
     * 
     * @return JComponent
     */
    public JComponent getComponent()
    {
        // The tab pane and list panel are created only on the first call. Later calls return this
        // same panel, and IOPortsDDI rebuilds the table on each response.
        setLayout(new BorderLayout());
        // Add the tab pane.
        if (tabs == null)
        {
            tabs = new TCloseTabPane(JTabbedPane.TOP);
            tabs.setFont(BaseTree.boldFont);
           
			listPanel = new IOPortsListPanel(theDDI);

            String title = GuiUtil.getString("TAPE_IOPORTS_LABEL");
            // getComponent builds the table here once. The DDI then calls buildtable again right
            // after, so the first build is replaced.
            tabs.addTab(title, listPanel.getComponent(), GuiUtil.getString("TAPE_IOPORTS_LABEL"), false);
            add(tabs, BorderLayout.CENTER);
           
        }
        return this;
    }

}
