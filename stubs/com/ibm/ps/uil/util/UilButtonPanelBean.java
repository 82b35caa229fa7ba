// Stand-in for the UI library's button panel bean: a Swing panel of buttons in a row, right-aligned.
package com.ibm.ps.uil.util;

import java.awt.FlowLayout;

import javax.swing.JPanel;

public class UilButtonPanelBean extends JPanel {

    public UilButtonPanelBean() {
        super(new FlowLayout(FlowLayout.RIGHT));
    }

    /** The gap between the buttons, in pixels. */
    public void setSpacerSize(int size) {
        ((FlowLayout) getLayout()).setHgap(size);
    }

    /** The buttons are sized each to its own text: the width step has no effect here. */
    public void setIncrementWidth(int width) {
    }
}
