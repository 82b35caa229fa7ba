// Stand-in for the UI library's button panel bean: a Swing panel of buttons in a row, right-aligned.
package com.ibm.ps.uil.util;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class UilButtonPanelBean extends JPanel {

    public UilButtonPanelBean() {
        super(new FlowLayout(FlowLayout.RIGHT));
    }
}
