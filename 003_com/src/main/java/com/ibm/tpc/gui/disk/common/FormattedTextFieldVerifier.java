package com.ibm.tpc.gui.disk.common;

import java.text.ParseException;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * Lets the focus leave a formatted text field only when its text is a value
 * of its format; a field of another kind always passes.
 */
public class FormattedTextFieldVerifier extends InputVerifier {

	public boolean verify(JComponent input) {
		if (!(input instanceof JFormattedTextField))
			return true;
		JFormattedTextField field = (JFormattedTextField) input;
		JFormattedTextField.AbstractFormatter formatter = field.getFormatter();
		// A field without a formatter has nothing to check against, so it passes.
		if (formatter == null)
			return true;
		try {
			// This only parses the text; it does not commit it to the field's value.
			formatter.stringToValue(field.getText());
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

}
