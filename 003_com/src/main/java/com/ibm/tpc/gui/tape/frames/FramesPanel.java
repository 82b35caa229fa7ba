package com.ibm.tpc.gui.tape.frames;

import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Hosts a tab pane with a single frames tab. It is created once per FramesDDI and reused across
 * refreshes.
 */
public class FramesPanel extends JPanel
{
    /**
     * the data display info
     */
    private FramesDDI theDDI;

    /**
     * the tabs host
     */
    TCloseTabPane tabs = null;

    /**
     * the list panel
     */
    FramesListPanel listPanel = null;

    /**
     * Constructor for FramesPanel 
     * 
     * @param ddi
     *                the data display info
     */
    public FramesPanel(FramesDDI ddi)
    {
        this.theDDI = ddi;
    }

    /**
     * builds the panel
     * 
     * @return JComponent
     */
    public JComponent getComponent(GUILibrary lib)
    {
        // The lib parameter is not used here. The list panel takes the library from the DDI
        // instead.
        setLayout(new BorderLayout());
        // Add the tab pane.
        if (tabs == null)
        {
            // The tab pane and list panel are built only on the first call. Later calls return the
            // same panel, and FramesDDI rebuilds the table itself.
            tabs = new TCloseTabPane(JTabbedPane.TOP);
            tabs.setFont(BaseTree.boldFont);
            listPanel = new FramesListPanel(theDDI);
            
            String title = GuiUtil.getString("TAPE_FRAMES_LABEL");
            tabs.addTab(title, listPanel.getComponent(), GuiUtil.getString("TAPE_FRAMES_LABEL"), false);
            add(tabs, BorderLayout.CENTER);
           
        }
        return this;
    }   


}
