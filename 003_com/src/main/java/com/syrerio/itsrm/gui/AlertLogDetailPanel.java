package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.Db.gui.DbAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.OSAlertLogTableData;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertLog;
import com.syrerio.itsrm.server.guireq.ExtAlertLog;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
* A class for displaying the details of an ExtAlertLog entry.
*
*/
@SuppressWarnings({"serial", "unchecked"})
public class AlertLogDetailPanel extends JPanel implements ActionListener {

private ArrayList topoNodePath = null;

private JButton link1topo = null ;

// Message IDs of the labels for the violating values, indexed by alert
// condition. A null entry means the condition has no values to show.
private static final String[] valueTypeLabels = {
    null, "STG1113L", "STG1113L", "STG3190L", "STG3190L", null, null,
    "STG3191L", null, null, null, null, null, "STG1184L", "STG1236L", "STG3192L", null, null, "STG4054L",
    "STG3193L", "STG3193L", "STG3193L", "STG3193L", null, "STG3191L", null, null, null, null, null, null, null,
    null, null, "STG3193L", "STG3193L", "STG3193L", null, null, null, null, "STG4054L", null, "STG1184L", null,
    "STG4178L", "STG4179L", null, "STG4180L", "STG4181L", "STG4054L", "STG4182L", "STG4183L", null, null, null,
    null, null, null, null, null, null, null, null, null, null, null, null, null, "STG4209L", "STG4209L", null,
    null, null, null, null, null, null, null,
};

// bit masks for valueFlags
private static final byte COUNT = 1;
// DISK_SPACE and MEMORY are scale codes held in the low two bits, not independent flags; they are
// read with SCALE_MASK, so a flags value of 6 means DISK_SPACE plus HAS_THRESHOLD.
private static final byte DISK_SPACE = 2;
private static final byte MEMORY = 3;
private static final byte SCALE_MASK = 3; //0x03
// The bits above SCALE_MASK are independent flags, for example 14 means DISK_SPACE, HAS_THRESHOLD
// and LESS_THAN, and 30 adds EXTENSION.
private static final byte HAS_THRESHOLD = 4;
private static final byte LESS_THAN = 8;
private static final byte EXTENSION = 16;

// This array is parallel to the valueTypeLabels array, so there is
// one entry for each alert condition type.

private static final byte[] valueFlags = {
    0, 3, 3, 3, 3, 0, 0, 1, 0, 0, 0, 0, 0, 14, 13, 5, 0, 0, 6, 6, 6, 6, 6, 0,
    5, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 6, 6, 0, 0, 0, 0, 6, 0, 14, 0, 5, 14, 0, 5, 13, 6, 5, 6, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, 30, 0, 0, 0, 0, 0, 0, 0,
};

// Message IDs of the alert states, indexed by state.

private static final String[] alertStates = {
    "GUI2029L",
    "GUI2039T",
    "GUI0060L",
};

private static final String SCRIPT_LOG = "S";
private static final String JOB_LOG = "J";

// Kept so that actionPerformed can read the script and job log locations after construction.
private AlertLog logRecord;

// Constraints for the label and value columns.

private GridBagConstraints labelConstraint;
private GridBagConstraints valueConstraint;

/**
 * A simple method that appends a JLabel and another JLabel to this panel.
 */
public void addPair(String label, String value) {

    // Each call adds one row: the label takes one grid cell and the value ends the row through
    // valueConstraint's REMAINDER width.
    JLabel jlabel;

    // add label

    jlabel = new JLabel(label);
    jlabel.setFont(BaseTree.boldFont);
    jlabel.setForeground(Color.black);
    add(jlabel, labelConstraint);

    // add value

    if (value == null) {
        // A null value shows the not-applicable text rather than an empty cell.
        value = AlertLogDDI.notApplicableText;
    }
    jlabel = new JLabel(value);
    jlabel.setFont(BaseTree.plainFont);
    jlabel.setForeground(Color.black);
    add(jlabel, valueConstraint);
}

/**
 * A simple method that appends a JLabel and another JLabel to this panel.
 */
public void addIDPair(String msgID, String value) {
    addPair(MessageLog.getMessageNoID(msgID), value);
}

/**
 * Convert value to string
 */
private String format(double value, int pFlags) {
    String result;
    if (pFlags == COUNT) {
        // Whole numbers print without a fractional part, for example 7.0 prints as "7".
        if (value == (long) value) {
            result = Long.toString((long) value);
        }
        else {
            result = Double.toString(value);
        }
    }
    else {  // assume bytes scale
        if (pFlags == MEMORY) {
            // For example, 2.0 MB becomes 2097152 bytes before formatting.
            value = value * (1024 * 1024); // convert MB to B
        }
        else {
            value = value * 512; // convert blocks to B
        }
        result = GuiUtil.formatBytes(value);
    }
    return result;
}

/**
 * prepare TopologyViewer tree nodes for redirection
 */
private void prepareTreeNodes() {
    // Passed to ConfigUtil.selectNode when the topology link is pressed, so the order of the two
    // label classes is the path from the outer tree to the topology viewer node.
    topoNodePath = new ArrayList();
    topoNodePath.add(com.syrerio.itsrm.TStorm.gui.TPCTreeLabel.class);
    topoNodePath.add(TopologyViewerTreeLabel.class);
}

/**
 *  The detailed description of the alert log entry.
 */
public AlertLogDetailPanel(ExtAlertLog record) {

    // The layout is a two-column GridBag, so each label must be followed by a value, or a strut,
    // that ends the row with REMAINDER.
    super(new GridBagLayout());

    // Runs before any components are added so the topology path exists even if the link button is
    // never created.
    prepareTreeNodes();

    // add instructions

    GridBagConstraints c = new GridBagConstraints();

    c.insets.top = 30;
    c.insets.left = 40;
    c.insets.bottom = 18;
    c.anchor = GridBagConstraints.WEST;
    String s = MessageLog.getMessageNoID("GUI2035L");
    JLabel label = new JLabel(s);
    label.setFont(BaseTree.boldFont);
    label.setForeground(Color.black);
    add(label, c);

    // empty space on the right

    c.gridwidth = GridBagConstraints.REMAINDER;
    c.weightx = 1.0;
    add(Box.createHorizontalStrut(100), c);
    // c is replaced before the next use, so the header constraints cannot leak into the rows added
    // below.
    c = null;

    // setup object-independent constraints

    labelConstraint = new GridBagConstraints();
    labelConstraint.anchor = GridBagConstraints.WEST;
    labelConstraint.insets.left = 40;
    labelConstraint.insets.top = 0;
    labelConstraint.insets.right = 24;

    valueConstraint = new GridBagConstraints();
    valueConstraint.anchor = GridBagConstraints.WEST;
    valueConstraint.gridwidth = GridBagConstraints.REMAINDER;
    // The two constraints must share the same top inset so each label lines up with its value; the
    // code that leaves extra space above the values changes both together.
    valueConstraint.insets.top = labelConstraint.insets.top;

    // Saved before any row is added so that the log buttons created below can find it in
    // actionPerformed.
    logRecord = record;

    // add computer, if any

    if (record.alComputerID > 0) {
        // Because && binds tighter than ||, product 2 always takes this branch whatever the
        // condition is, while product 0 takes it only when the condition is not one of the listed
        // ones.
        if (record.alAlertCondition != 64
                && record.alAlertCondition != 185
                && record.alAlertCondition != 150
                && record.alAlertCondition != 149
                && record.alAlertCondition != 148
                && record.alAlertCondition != 186
                && !AlertDefinition.alPerformanceConditions.contains(record.alAlertCondition)
                && record.alProductID == 0
                || record.alProductID == 2) {
            addIDPair("STG1102L", record.alComputer);
        } else if (record.alAlertCondition == 294
                || record.alAlertCondition == 295
                || record.alAlertCondition == 296) {
            addIDPair("STG9652L", record.getAlObjectName());
        } else if (AlertDefinition.alNASConditions.contains(record.alAlertCondition)
                && record.alProductID == 3) {
                addIDPair("STG1136L", record.alComputer);
        } else {
            addIDPair("STG2097L", record.getAlObjectName());
        }
    }

    // add resource info.  If this was a child resource violation,
    // show the resource and then the violator.

    if (record.alViolatorType == 33) {

        // add resource type and object name

        s = CreateOrEditDDI.getObjectTypeName(record.alResourceType);
        if (s != null) {
            addPair(s, record.getAlObjectName());
        }

        // add violator type and ID

        s = CreateOrEditDDI.getObjectTypeName(record.alViolatorType);
        if (s != null) {
            addPair(s, Integer.toString(record.alViolatorID));
        }

    } else if (record.alAlertCondition != 196 &&
               record.alAlertCondition != 194 &&
               record.alAlertCondition != 197 &&
               record.alAlertCondition != 200 &&
               record.alAlertCondition != 193 &&
               record.alAlertCondition != 195 &&
               record.alAlertCondition != 202 &&
               record.alAlertCondition != 201) {
        switch (record.alProductID) {
        case 0:
            OSAlertLogTableData.addResourceDescription(record, this);
            break;
        case 2:
            DbAlertLogTableData.addResourceDescription(record, this);
            break;
        default:
            break;
        }
    }

    if (AlertDefinition.alNASConditions.contains(record.alAlertCondition) && record.alProductID == 3) {
        OSAlertLogTableData.addResourceDescription(record, this);
    }

    // add condition or violation type

    String[] conditionStrings = AlertLogTable.getConditionStrings();

    String conditionDetailText; // used to carry the conditionDetail to STG8778L part below

    // Shown if the condition number has no entry in conditionStrings, since the index error is
    // swallowed.
    s = "?"; // defensive default value, in case something is wrong.

    try {

        if (record.alAlertCondition == 42) {

            if ((record.alDbmsType == 0) || (record.alDbmsType == 3)) {
                s = MessageLog.getMessageNoID("STG4163L");
            } else {
                s = MessageLog.getMessageNoID("STG6038L");
            }

        } else if (record.alAlertCondition == 43) {

            if ((record.alDbmsType == 0) || (record.alDbmsType == 3)) {
                s = MessageLog.getMessageNoID("STG3180T");
            } else {
                s = MessageLog.getMessageNoID("STG3180T");
            }

        } else if (record.alAlertCondition == 44) {

            if ((record.alDbmsType == 0) || (record.alDbmsType == 3)) {
                s = MessageLog.getMessageNoID("STG4164L");
            } else {
                s = MessageLog.getMessageNoID("STG6039L");
            }

        } else if (record.alAlertCondition == 47) {

            if ((record.alDbmsType == 0) || (record.alDbmsType == 3)) {
                s = MessageLog.getMessageNoID("STG4166L");
            } else {
                s = MessageLog.getMessageNoID("STG6040L");
            }

        } else if (record.alAlertCondition == 34) {

            if ((record.alDbmsType == 0) || (record.alDbmsType == 3)) {
                s = MessageLog.getMessageNoID("STG4160L");
            } else {
                s = MessageLog.getMessageNoID("STG6047L");
            }

        } else {

            s = conditionStrings[record.alAlertCondition];

        }

    }
    catch (ArrayIndexOutOfBoundsException e) {}

    // The condition text is kept separately so the topology note at the end can still be chosen
    // after s has been reused.
    conditionDetailText = s; // work area for STG8778L part below - variable s will be reused
    addIDPair("GUI2023L", s);

    // The raw state number is the fallback shown when the state has no entry in alertStates.
    s = Integer.toString(record.alState);
    try {
        s = MessageLog.getMessageNoID(alertStates[record.alState]);
    }
    catch (ArrayIndexOutOfBoundsException e) {}

    // add the state and the times as a group, separated by a little space.

    c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    add(Box.createVerticalStrut(12), c);

    addIDPair("GUI2040L", s);

    // add times

    DateFormat formatter = DateFormat.getDateTimeInstance();
    Date date = new Date(record.alLastAlertTime);
    s = formatter.format(date);

    // Conditions that are not accumulated show a single time; accumulated ones show first time,
    // last time and count.
    if (! AlertDefinition.accumulateAlertLog(record.alAlertCondition)) {
        addIDPair("STG3065L", s);
    } else {

        date = new Date(record.alFirstAlertTime);
        String first = formatter.format(date);

        addIDPair("GUI2024L", first);

    // add last time

    addIDPair("GUI2025L", s);

    // add count

    addIDPair("GUI2031L", Integer.toString(record.alAlertCount));

    }

    // Add violating measurement and limit values.  The order is
    // measurement, previous measurement (if there is one), and
    // threshold.

    s = null; // default, might be reset below

    // label of the violating value, if this condition has one
    try {
        s = valueTypeLabels[record.alAlertCondition];
    }
    catch (ArrayIndexOutOfBoundsException e) {}

    if (s != null) {

        // The out-of-range index was already caught above, so reaching here means the condition
        // has a label and an entry in valueFlags.
        int flags = valueFlags[record.alAlertCondition];
        int scale = flags & SCALE_MASK;

        // a threshold type of 1 is shown as a count

        if ((scale == DISK_SPACE) && (record.alThresholdType == 1)) {
            scale = COUNT;
        }

        // add violating value
        double value = record.alViolatingValue;
        String formatted = format(value, scale);

        s = MessageLog.getMessageNoID(s);

        // leave some space above the values
        int pooch = labelConstraint.insets.top;
        labelConstraint.insets.top = 12;
        valueConstraint.insets.top = 12;

        boolean computerUnreachableAlert = false;
        // This indexes conditionStrings again without a guard, so a condition that has a value
        // label must also have a condition string.
        if ( conditionStrings[record.alAlertCondition].compareToIgnoreCase(MessageLog.getMessageNoID("STG3182T")) == 0 )
            computerUnreachableAlert = true;

        if ( computerUnreachableAlert && value <= 0.0 && record.alAlertCount >= 0 ) {
            // For Computer Unreachable alerts without a measurement,
            // use the alert count instead of the measurement for the current value.
            formatted = format(record.alAlertCount, scale);
        }
        // conditionStrings must not be used after this point.
        conditionStrings = null;    // no longer needed

        addPair(s, formatted);

        // The shared constraints are restored so the rows that follow get the normal spacing.
        labelConstraint.insets.top = pooch;
        valueConstraint.insets.top = pooch;

        // add violating previous value - unless the EXTENSION flag is set

        if ((flags & EXTENSION) == 0) {

            value = record.alPreviousValue;

            // A negative previous value means there is none, and that row is left out.
            if (value >= 0) {
                formatted = format(value, scale);

                Object[] args = {s};
                // s becomes the "previous" form of the value label; it is built from the
                // already-resolved label text.
                s = MessageLog.getMessageNoID("GUI2032L", args);

                if (computerUnreachableAlert && record.alAlertCount > 0) {
                    // For Computer Unreachable alerts, the previous value is the previous alert count.
                    formatted = format(record.alAlertCount - 1, scale);
                }
                addPair(s, formatted);
            }
        }

        // add violating threshold value

        if ((flags & HAS_THRESHOLD) != 0) {

            value = record.alThresholdValue;
            StringBuffer buf = new StringBuffer(40);

            if ((flags & LESS_THAN) != 0) {
                buf.append('<');
            } else {
                buf.append('>');
            }
            buf.append(' ');

            // Threshold types 3 and above are kept in KB, so 2.0 shows as 2048 bytes; type 2 is a
            // percentage; any other type is a plain number.
            if (record.alThresholdType >= 3) {
                value = value * 1024; // convert KB to B
                buf.append(GuiUtil.formatBytes(value));
            } else if (record.alThresholdType == 2) {
                if (value == (long) value) {
                    buf.append(Long.toString((long)value));
                } else {
                    buf.append(Double.toString(value));
                }
                buf.append('%');

                if (record.alAlertCondition == 18) {
                    buf.append(' ');
                    buf.append(MessageLog.getMessageNoID("STG3194T"));
                }
            } else if (computerUnreachableAlert && value <= 0.0) {
                // For Computer Unreachable alerts without a threshold value,
                // display the threshold as a condition string.
                buf.delete(0, buf.length());
                // The buffer is cleared here, so the comparison sign appended above is replaced by
                // ">=".
                buf.append(">= 1");
            } else if (value == (long) value) {
                buf.append(Long.toString((long)value));
            } else {
                buf.append(Double.toString(value));
            }

            addIDPair("GUI2033L", buf.toString());
        }

        if ((flags & EXTENSION) != 0) {

            // With EXTENSION set, the previous value and the violator ID hold two extra block
            // counts, shown as bytes in place of the previous-value row.
            formatted = format(record.alPreviousValue, DISK_SPACE);
            addIDPair("STG4210L", formatted);

            formatted = format(record.alViolatorID, DISK_SPACE);
            addIDPair("STG4211L", formatted);

        }
    }

    // add creator and such

    add(Box.createVerticalStrut(12), c);

    addIDPair("GUI2027L", record.alCreator);
    addIDPair("GUI2028L", record.getAlName());

    // add script info

    add(Box.createVerticalStrut(12), c);  // bottom on previous group

    if (record.alScriptComputerID > 0) {

        addIDPair("GUI2069L", record.alScriptName);

        // The script computer's name is found by its ID; nothing here handles a lookup that fails.
        GComputer gc = GuiMain.getComputer(record.alScriptComputerID);
        addIDPair("GUI2070L", gc.gcTSName);

        // add script log button

        s = MessageLog.getMessageNoID("GUI0268L");
        JButton button = new JButton(s);
        // The button is still shown when there is no script log file, but it stays disabled.
        button.setEnabled(! Util.isEmpty(record.alScriptLogFile));
        button.setFont(BaseTree.boldFont);
        button.setActionCommand(SCRIPT_LOG);
        button.addActionListener(this);
        // The strut fills the label cell so the button sits in the value column.
        add(Box.createVerticalStrut(1), labelConstraint);
        add(button, valueConstraint);
        add(Box.createVerticalStrut(12), c);  // bottom on previous group

    }

    // add job log button

    if (! Util.isEmpty(record.alJobLogFile)) {

        s = MessageLog.getMessageNoID("GUI0269L");
        JButton button = new JButton(s);
        button.setFont(BaseTree.boldFont);
        button.setActionCommand(JOB_LOG);
        button.addActionListener(this);
        add(Box.createVerticalStrut(1), labelConstraint);
        add(button, valueConstraint);
        add(Box.createVerticalStrut(12), c);  // bottom on previous group

    }

    // add message

    labelConstraint.anchor = GridBagConstraints.NORTHWEST;
    label = new JLabel(MessageLog.getMessageNoID("GUI2034L"));
    label.setFont(BaseTree.boldFont);
    label.setForeground(Color.black);
    add(label, labelConstraint);

    JTextArea text = new JTextArea();
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);
    text.setBackground(getBackground());
    text.setText(record.alMessage);
    // The message area takes the leftover space, so long text wraps inside the panel instead of
    // widening it.
    valueConstraint.fill = GridBagConstraints.BOTH;
    valueConstraint.weighty = 0.01;
    add(text, valueConstraint);
    c = null;

    // The condition is matched by its displayed text, so this depends on the condition string for
    // that condition being the same message as STG8778L.
    if (conditionDetailText.equals(MessageLog.getMessageNoID("STG8778L"))) {
        // add an informational note and a link to the topology viewer
        JLabel label1 = new JLabel(MessageLog.getMessageNoID("GEN7102I"));
        label1.setFont(BaseTree.boldFont);
        label1.setForeground(Color.black);

        label1.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));

        JPanel alertInfo = new JPanel();
        alertInfo.setLayout(new BoxLayout(alertInfo, BoxLayout.Y_AXIS));
        alertInfo.setAlignmentX(Component.LEFT_ALIGNMENT);

        alertInfo.add(label1);

        link1topo = new JButton( MessageLog.getMessageNoID("STG9111L"));
        link1topo.setAlignmentX(Component.LEFT_ALIGNMENT);
        link1topo.addActionListener(this);

        GuiUtil.setAccessible(link1topo, link1topo.getText(), link1topo.getText());

        alertInfo.add(link1topo);

        labelConstraint.anchor = GridBagConstraints.NORTHWEST;
        labelConstraint.gridwidth = 2;
        labelConstraint.weighty = 1;

        add(alertInfo, labelConstraint);

    }
}

/**
 * Handle the topology link and the script and job log buttons.
 */
public void actionPerformed(ActionEvent event) {

    // The topology link has no action command, so it is told apart by its source before the
    // command strings are checked.
    if (event.getSource() == link1topo) {

        (new ConfigUtil()).selectNode( topoNodePath);

    } else {

        String cmd = event.getActionCommand();

        // Reference comparison works because both buttons set the same interned constant as their
        // action command; any other event is handled as the job log.
        if (cmd == SCRIPT_LOG) {

            int computerID = logRecord.alScriptComputerID;
            String logFile = logRecord.alScriptLogFile;

            new LogViewer(computerID, null, logFile);

        } else {

            int computerID = logRecord.alComputerID;
            String logFile = logRecord.alJobLogFile;

            new LogViewer(computerID, null, logFile);

        }

    }

}

}
