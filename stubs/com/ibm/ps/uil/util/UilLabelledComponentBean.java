// Stand-in for the UI library's labelled component bean: a Swing panel with a label beside a component.
package com.ibm.ps.uil.util;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UilLabelledComponentBean extends JPanel {

    private final JLabel label;
    private final JComponent component;

    public UilLabelledComponentBean(String text, JComponent component) {
        super(new BorderLayout(5, 0));
        this.label = new JLabel(text);
        this.component = component;
        label.setLabelFor(component);
        add(label, BorderLayout.WEST);
        add(component, BorderLayout.CENTER);
    }

    public JLabel getLabel() {
        return label;
    }

    public JComponent getComponent() {
        return component;
    }

    public void setDisplayedMnemonic(char mnemonic) {
        label.setDisplayedMnemonic(mnemonic);
    }
}
