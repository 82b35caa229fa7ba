package com.ibm.tpc.gui.jobmanagement;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * This class extends of JScrollPane. It overrides getPreferredSize() and getMinimumSize()
 */
class JobTableScrollPane extends JScrollPane {
    public JobTableScrollPane() {
        super();
    }
    
    @Override
    public Dimension getMinimumSize() {
       // Fixed 270 by 100 pixels whatever the content, so layouts never size this pane from the
       // table.
       return new Dimension(270, 100);
    }
    
    @Override
    public Dimension getPreferredSize() {
        return getMinimumSize();
    }
}
