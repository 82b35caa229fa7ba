/*
 * A tabbed pane that installs the closable-tab UI delegate when it is built and again on every
 * updateUI, so look-and-feel changes keep that delegate.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.widget.plaf.basic.BasicClosableTabbedPaneUI;

import javax.swing.JTabbedPane;

public class JClosableTabbedPane extends JTabbedPane {
    public static String PCL_TABREMOVEICONCLICKED = "PCL_TABREMOVEICONCLICKED";

    public JClosableTabbedPane() {
        super();
        BasicClosableTabbedPaneUI ui = new BasicClosableTabbedPaneUI();
        setUI(ui);
    }

    public void updateUI() {
        setUI(new BasicClosableTabbedPaneUI());
    }
}
