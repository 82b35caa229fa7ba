package com.ibm.tpc.gui.perf.disk.workload.create;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * Panel showing a progress icon next to a wrapped text.
 */
public abstract class ProgressPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	//Image displayed next to the text
	private ImageIcon  progressIcon;
    //Icon
    private JLabel iconLabel;
    //Label for the text
    private JTextArea waitLabel;
    /**
     * Creates a new <code>ProgressPanel</code> instance.
     *
     * @param subTitle a <code>String</code> text
     */
    public ProgressPanel(String subTitle) {
        // The icon sits in the first cell, the wrapped text fills the rest of that row, and an
        // empty label below takes the spare width.
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = c.FIRST_LINE_START;

        setPreferredSize(new Dimension(320,80));

        waitLabel = new JTextArea(subTitle);
        waitLabel.setBorder(null);
        waitLabel.setEditable(false);
        waitLabel.setLineWrap(true);
        waitLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        // Uses the default label font, made plain, so the text area matches ordinary labels rather
        // than the text area's own font.
        waitLabel.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
        // Copies the panel background so the text area reads as a label, not an input field.
        waitLabel.setBackground(this.getBackground());

        // accessibility
        GuiUtil.setAccessible(waitLabel, waitLabel.getText(), waitLabel.getText());

        iconLabel = new JLabel("");
        progressIcon = new ImageIcon(GuiMain.class.getResource("images/progress22.gif" ) );
        iconLabel.setIcon(progressIcon);

        // The icon's top inset is 20 and the text's is 25, so the first text line lines up with
        // the middle of the icon.
        c.insets = new Insets(20, 20, 20, 0);
        c.gridwidth = 1;
        c.fill = c.NONE;
        add(iconLabel,c);

        c.insets = new Insets(25, 10, 20, 0);
        c.gridwidth = c.REMAINDER;
        c.fill = c.HORIZONTAL;
        add ( waitLabel, c);

        c.insets = new Insets(10, 20, 0, 30);
        // The empty label is the only component with horizontal weight, so it absorbs extra width
        // and keeps the icon and text at the top left.
        c.weightx = 1.0;
        c.gridheight = c.REMAINDER;
        JLabel isLabel = new JLabel();
        add ( isLabel, c );

    }

	/**
     * This method is the "main" method.
     */
    public abstract void go();


    /**
     * This method is called after <code>go</code> has finished.
     *
     * @return a <code>boolean</code> value
     */
    public boolean status() {
        // Always reports success; subclasses override this to report the outcome of go.
        return true;
    }

    /**
     * public function to be called to stop a process if necessary
     */
    public void stop() {

        // Only hides the animated icon; stopping the actual work is left to the subclass.
        iconLabel.setVisible(false);

    }


}
