package com.syrerio.itsrm.gui;

import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

/**
 * Read-only text area styled like a label, so that a long message wraps at
 * word ends inside its panel.
 */
public class MultiLineLabel extends JTextArea
{
	public MultiLineLabel(String s)
	{
		// Both flags are needed to wrap at word ends. The superclass constructor has already run
		// updateUI, which makes the area read-only and label-styled.
		super(s);
		setLineWrap(true);
		setWrapStyleWord(true);
	}

	/**
	 * The styling is reapplied here because a look-and-feel change calls updateUI and would
	 * reset it.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();
		setHighlighter(null);
		setEditable(false);
		LookAndFeel.installBorder(this, "Label.border");
		LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
	}
}
