/*
 * Lays out a read-only attribute sheet for one disk controller and its computer. Label and value
 * JLabel pairs are filled once in the constructor from the Controller and the NameList, then added
 * row by row to a GridBagLayout. A negative instance, bus number or target shows a shared
 * not-available text; otherwise the value goes through Util.charToHex at width 4 behind a 0x
 * prefix. A type of -1 gets its own message.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * Class for "Disk Controller Attributes" data pane.
 */
public class ControllerData extends JPanel {

    private GridBagLayout            gridBag       = new GridBagLayout();
    private GridBagConstraints       gbcFill_1     = new GridBagConstraints();
    private GridBagConstraints       gbcFill_2     = new GridBagConstraints();
    private GridBagConstraints       gbcLabel      = new GridBagConstraints();
    private GridBagConstraints       gbcLast       = new GridBagConstraints();

    private JLabel title, lComputer, lInstance, lBusNum, lDrvName,
                   lDrvDesc, lTarget, lType;
    private JLabel dComputer, dInstance, dBusNum, dDrvName, dDrvDesc,
                   dTarget, dType;
    private JLabel blank1, blank2, blank3;
    private JLabel filler1, filler2, filler3;

    /**
     * Loaded once at class initialization and shared by every instance for negative instance, bus
     * and target values.
     */
    private static String NA = MessageLog.getMessageNoID("GEN0185T");

    /**
     * Constructs and displays Disk Controller Attributes
     */
    public ControllerData(Controller ctlr, NameList computer) {
        setLayout(gridBag);

        title    = new JLabel(MessageLog.getMessageNoID("STG1124T"));
        // The trailing spaces on each caption keep a gap before the value column.
        lInstance = new JLabel(MessageLog.getMessageNoID("STG1127L") + "    ");
        lBusNum  = new JLabel(MessageLog.getMessageNoID("STG1128L") + "    ");
        lDrvName = new JLabel(MessageLog.getMessageNoID("STG1129L") + "    ");
        lDrvDesc = new JLabel(MessageLog.getMessageNoID("STG1130L") + "    ");
        lTarget  = new JLabel(MessageLog.getMessageNoID("STG1131L") + "    ");
        lType    = new JLabel(MessageLog.getMessageNoID("STG1132L") + "    ");

        dComputer = new JLabel();
        dInstance = new JLabel();
        dBusNum   = new JLabel();
        dDrvName  = new JLabel();
        dDrvDesc  = new JLabel();
        dTarget   = new JLabel();
        dType     = new JLabel();

        blank1 = new JLabel(" ");
        blank2 = new JLabel(" ");
        blank3 = new JLabel(" ");

        filler1 = new JLabel(" ");
        filler2 = new JLabel(" ");
        filler3 = new JLabel("                  ");

        // filler1 spans 30 rows at the left with 60 pixels of internal padding and carries all
        // vertical weight. filler2 spans two columns and carries the horizontal weight, so the
        // labels and values keep their preferred size.
        gbcFill_1.gridheight = 30;
        gbcFill_1.weighty    = 1.0;
        gbcFill_1.ipadx      = 60;
        gbcFill_2.gridwidth  = 2;
        gbcFill_2.weightx    = 1.0;
        gbcLabel.anchor      = GridBagConstraints.WEST;
        // gbcLast ends the current row, so each component added with it is the last on its row and
        // the next add starts a new row.
        gbcLast.anchor       = GridBagConstraints.WEST;
        gbcLast.gridwidth    = GridBagConstraints.REMAINDER;

        dComputer.setText(computer.nlName);
        // Negative means not available. For example, ctlrInstance -1 shows NA, while 5 becomes
        // "0x" plus Util.charToHex("5", 4).
        if (ctlr.ctlrInstance < 0) {
            dInstance.setText(NA);
        } else {
            String s = "0x" +
                       Util.charToHex(Short.toString(ctlr.ctlrInstance), 4);
            dInstance.setText(s);
        }
        if (ctlr.ctlrBusNumber < 0) {
            dBusNum.setText(NA);
        } else {
            String s = "0x" +
                       Util.charToHex(Short.toString(ctlr.ctlrBusNumber), 4);
            dBusNum.setText(s);
        }
        dDrvName.setText(ctlr.ctlrDriverName);
        dDrvDesc.setText(ctlr.ctlrDriverDescription);
        if (ctlr.ctlrTarget < 0) {
            dTarget.setText(NA);
        } else {
            String s = "0x" +
                       Util.charToHex(Short.toString(ctlr.ctlrTarget), 4);
            dTarget.setText(s);
        }
        if (ctlr.ctlrType == -1) {
            dType.setText(MessageLog.getMessageNoID("STG1020L"));
        } else {
            // TYPES is indexed one past the type value, so type 0 reads TYPES[1]; -1 is handled
            // above with its own message.
            dType.setText(Controller.TYPES[ctlr.ctlrType + 1]);
        }

        // add all the components
        add(filler1, gbcFill_1);
        // The three fillers form the first row. Because the constraints use relative positions,
        // the rows below follow the order of the add calls.
        add(filler2, gbcFill_2);
        add(filler3, gbcLast);
        add(title, gbcLast);
        add(blank1, gbcLast);

        // The computer caption depends on nlInfo: 78 selects a different message ID than every
        // other value.
        StringBuffer buf = new StringBuffer(24);
        String msgID;
        if (computer.nlInfo == 78) {
            msgID = "SAG0001L";
        } else {
            msgID = "STG1102L";
        }
        buf.append(MessageLog.getMessageNoID(msgID));
        buf.append("    ");
        lComputer = new JLabel(buf.toString());
        // The same constraint objects are reused for every add, because GridBagLayout stores its
        // own copy for each component.
        add(lComputer, gbcLabel);
        add(dComputer, gbcLast);
        add(lDrvName,  gbcLabel);
        add(dDrvName,  gbcLast);
        add(lInstance, gbcLabel);
        add(dInstance, gbcLast);
        add(lBusNum,   gbcLabel);
        add(dBusNum,   gbcLast);
        // Blank labels added with gbcLast form empty rows that separate groups of attributes.
        add(blank2,    gbcLast);
        add(lDrvDesc,  gbcLabel);
        add(dDrvDesc,  gbcLast);
        add(blank3,    gbcLast);
        add(lTarget,   gbcLabel);
        add(dTarget,   gbcLast);
        add(lType,     gbcLabel);
        add(dType,     gbcLast);
    }
}
