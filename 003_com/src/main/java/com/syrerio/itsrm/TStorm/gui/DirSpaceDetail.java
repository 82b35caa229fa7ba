package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DirSpace;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Build the directory space detail reporting object.
 */
public class DirSpaceDetail implements ReportingObjectBuilder {
	
	/** Work date used for time conversion. */
	Date date = new Date();
	
	/** The date formatter to use. */
	DateFormat df = DateFormat.getDateTimeInstance();
	
	/** The panel being built. */
	JPanel panel;
	
	/** The constraint describing a label. */
	GridBagConstraints labelConstraint;
	
	/** The constraint describing a value. */
	GridBagConstraints valueConstraint;
	
	/** The constraint describing the vertical strut to build. */
	GridBagConstraints strutConstraint;

/**
 * Build the DirSpace reporting object.
 * @param object is the DirSpace object to display.
 * @return the built JPanel object.
 */
public Component build(Object object) {

	DirSpace dirSpace = (DirSpace) object;
	
	labelConstraint = new GridBagConstraints();
	labelConstraint.anchor = GridBagConstraints.WEST;
	// Right inset of 24 separates each label from its value; the value constraint ends the row
	// with REMAINDER.
	labelConstraint.insets.left = 10;
	labelConstraint.insets.bottom = 2;
	labelConstraint.insets.right = 24;
	
	valueConstraint = new GridBagConstraints();
	valueConstraint.anchor = GridBagConstraints.WEST;
	valueConstraint.gridwidth = GridBagConstraints.REMAINDER;
	// Values share the label bottom inset so both columns keep the same row spacing.
	valueConstraint.insets.bottom = labelConstraint.insets.bottom;
	
	strutConstraint = new GridBagConstraints();
	strutConstraint.gridwidth = GridBagConstraints.REMAINDER;

	panel = GuiMain.getPanel();
	
	addLabelValuePair("STG1102L", dirSpace.fsuName1);
	addLabelValuePair("STG3143L", dirSpace.getFsuName2());
	addLabelValuePair("STG5040L", dirSpace.dsOwner);
	addLabelValuePair("STG5039L", dirSpace.getDsOSGroup());
	
	addVerticalStrut();
	
	DecimalFormat dFormat = new DecimalFormat();
	dFormat.setMaximumFractionDigits(2);
	MutableLong mLong = new MutableLong();
	
	mLong.value = dirSpace.fsuTotalSize;
	addLabelValuePair("STG2056L", GuiUtil.formatBytes(mLong.value));

	mLong.value = dirSpace.fsuFileCount;
	// The counts are formatted through MutableLong with grouping and at most two fraction digits.
	addLabelValuePair("STG2054L", dFormat.format(mLong));

	mLong.value = dirSpace.fsuDirectoryCount;
	addLabelValuePair("STG2055L", dFormat.format(mLong));

	mLong.value = dirSpace.fsuAverageSize;
	addLabelValuePair("STG4098L", GuiUtil.formatBytes(mLong.value));
	
	addVerticalStrut();
	
	addLabelValuePair("STG2009L", getTime(dirSpace.dsAccessTime));
	addLabelValuePair("STG2010L", getTime(dirSpace.dsModifyTime));
	addLabelValuePair("STG2011L", getTime(dirSpace.dsCreateTime));
	addLabelValuePair("STG4060L", getTime(dirSpace.dsScanTime));
	addLabelValuePair("STG1134L", getTime(dirSpace.dsDiscoveredTime));
	addLabelValuePair("STG1229L", getTime(dirSpace.dsRemoveTime));
	
	addVerticalStrut();
	
	// From here each label-constraint component fills a whole row, so the attribute and group
	// panels sit full width below the pairs.
	labelConstraint.gridwidth = GridBagConstraints.REMAINDER;
	Color color = panel.getBackground();
	
	// File attributes list
	panel.add(new FileAttributes(dirSpace.dsAttributes, color), labelConstraint);
	
	// File system group names
	panel.add(new GroupNames(dirSpace, color), labelConstraint);
	
	GuiMain.completePanel(panel);
	return panel;
}
/**
 * Convert a Java time into display form.
 * @param t
 * @return a String representing of a Java date.
 */
private String getTime(long t) {
	// Anything within a day of zero is shown as "-".
	if (t <= 86400000) {
		return "-";
	}
	// One shared Date and DateFormat are reused, so build must not run on two threads at once.
	date.setTime(t);
	return df.format(date);
}

/**
 * Add a label/value pair to the dialog.
 * @param labelMsgID is the message ID of the label to place to the left of value.
 * @param value is the String value to place in the right
 */
private void addLabelValuePair(String labelMsgID, String value) {
	JLabel jlabel = new JLabel(MessageLog.getMessageNoID(labelMsgID));
	panel.add(jlabel, labelConstraint);
	jlabel = new JLabel(value);
	panel.add(jlabel, valueConstraint);
}

/**
 * Add a vertical strut.  This is used here to provide seperation between groups
 * of actual fields.
 */
private void addVerticalStrut() {
	panel.add(Box.createVerticalStrut(12), strutConstraint);
}
}
