/*
 * Wraps the media changer list in a tab pane that has one tab. getComponent creates the tabs and
 * the list panel only on its first call and returns this same panel afterwards, which keeps
 * listPanel valid for later table rebuilds.
 */
package com.ibm.tpc.gui.tape.mediachangers;

import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TCloseTabPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class MediaChangersPanel extends JPanel {

    private MediaChangersDDI theDDI;
    
    TCloseTabPane tabs = null;
    
    MediaChangersListPanel listPanel = null;
    
    public MediaChangersPanel(MediaChangersDDI ddi) {
        theDDI = ddi;
    }
    
    public JComponent getComponent(GUILibrary lib) {
        setLayout(new BorderLayout());
        // Later calls skip building, so the existing list panel and its table are kept.
        if (tabs == null) { 
            tabs = new TCloseTabPane(SwingConstants.TOP);
            tabs.setFont(BaseTree.boldFont);
            
            listPanel = new MediaChangersListPanel(theDDI);
            String title = GuiUtil.getString("TAPE_MEDIA_CHANGERS_LABEL");
            
            tabs.addTab(title, listPanel.getComponent(), "TAPE_MEDIA_CHANGERS_LABEL" , false);

            add(tabs, BorderLayout.CENTER);
        }
        return this;	
    }
    
  }
