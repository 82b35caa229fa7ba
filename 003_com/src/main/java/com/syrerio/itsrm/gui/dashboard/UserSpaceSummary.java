package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class produces a list of the users ranked by used space.
 */

public class UserSpaceSummary extends PanelClasses {

    // sorted by used space.
    private DashTotalsRow[] userArray;

    // How many entries in the array, only 10 max at display time.
    private int count = 0;

    // Consistent display.
    private JPanel panel;
    private JPanel titlePanel;
    private JPanel userPanel;
    private GridBagConstraints gbcIndent;
    private GridBagConstraints gbcPlop;
    private GridBagConstraints gbcLast;
    private Insets insetA;
    private Insets insetB;
    private Insets insetC;

    // If a number doesn't make sense, don't just show zero or a blank, use this to show "not available".
    private static final String NA = MessageLog.getMessageNoID("STG0019T");

/**
 * Constructor.
 */
public UserSpaceSummary(DashTotalsRow pTotalsRow) {
    // Rows are collected the same way as in the bar chart: count the type 3 rows, then fill an
    // array of exactly that size.
    super(pTotalsRow);

    DashTotalsRow node;

    // How many cases do we have?  Statistic type 3 marks a per-user entry.
    for (node = pTotalsRow; node != null; node = node.dtrNext) {
        if (node.dtrStatisticType == 3)
            ++count;
    }

    // Make an array that big, and fill it up.
    if (count > 0) {
        userArray = new DashTotalsRow[count];
        // Reset so count serves as the insert index during the second pass.
        count = 0;
        for (node = pTotalsRow; node != null; node = node.dtrNext) {
            if (node.dtrStatisticType == 3) {
                userArray[count] = node;
                ++count;
            }
        }

        // Now sort the little suckers.
        Arrays.sort(userArray, new UserComparator());

        // Only present the top 10, so discard anything over that that is left.
        if (count > 10)
            count = 10;
    }
}


/**
 * For the User Summary, there is only one STATISTIC_TYPE, the whole network.
 */
public Component getComponent(Object whatever, boolean addListeners) {

    // Set up the layouts.
    gbcIndent = new GridBagConstraints();
    gbcPlop = new GridBagConstraints();
    gbcLast = new GridBagConstraints();
    // Unlike the system summary, these insets do not change with screen width.
    insetA = new Insets(1, 0, 2, 9);
    insetB = new Insets(1, 0, 2, 1);
    insetC = new Insets(1, 0, 2, 0);
    gbcIndent.anchor = GridBagConstraints.WEST;
    gbcIndent.insets = insetA;
    gbcPlop.anchor = GridBagConstraints.WEST;
    gbcPlop.insets = insetB;
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    gbcLast.insets = insetC;

    // Create the panels.
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    titlePanel = new JPanel();
    userPanel = GuiMain.getPanel();

    // Build the heading.
    titlePanel.add(getLabel("STG5244L"));

    // With no per-user rows userArray stays null, so this branch must come before any access to
    // it.
    if (count == 0)
        userPanel.add(getLabel("STG5245L"));
    else {
        for (int i=0; i < count; i++) {

            // Build the user row.
            BoldLabel user = getUser(userArray[i].dtrUserName);
            // A user whose used space is zero or negative shows the not-available text in place of
            // a size.
            JLabel space = getSize(userArray[i].dtrUsedSpace);

            // Now add them to the panel.
            addLine(user, space);
        }
    }

    // Finish the user panel.
    GuiMain.completePanel(userPanel);

    // Assemble the whole shebang for return.
    panel.add(titlePanel, BorderLayout.NORTH);
    panel.add(userPanel, BorderLayout.CENTER);

   return panel;
}


/**
 * Return a BoldLabel containing a label for this summary.
 */
private BoldLabel getLabel(String msg) {
    return new BoldLabel(MessageLog.getMessageNoID(msg));
}


/**
 * Return a BoldLabel containing a username.
 */
private BoldLabel getUser(String user) {
    return new BoldLabel(user);
}


/**
 * Return a JLabel containing a capacity in some format.  If the capacity is negative or zero, that is
 * a special case.  In that case, just display something like "N/A" instead of a capacity of zero.  The
 * capacities are in 512-byte sectors, not bytes.  The passed in number needs
 * to be converted to bytes before formatting.
 */
private JLabel getSize(long size) {
    if (size <= 0)
        return new JLabel(NA);
    else
        return new JLabel(GuiUtil.formatBytes(size * 512));
}


/**
 * Add a line to the selected panel, one JLabel at a time.
 */
private void addLine(JLabel label, JLabel datum) {
    userPanel.add(label, gbcIndent);
    userPanel.add(datum, gbcPlop);
    // The blank REMAINDER label ends the row, so each user goes on its own line.
    userPanel.add(new JLabel(" "), gbcLast);
}


/**
 * Sort our userArray by used space.
 */
private class UserComparator implements Comparator {
    /**
     * Descending by used space; equal values give 0 and their relative order is kept by the stable
     * sort.
     */
    public int compare(Object o1, Object o2) {
        DashTotalsRow r1 = (DashTotalsRow) o1;
        DashTotalsRow r2 = (DashTotalsRow) o2;

        // Sort in descending order.
        if (r2.dtrUsedSpace > r1.dtrUsedSpace)
            return 1;
        else if (r2.dtrUsedSpace < r1.dtrUsedSpace)
            return -1;
        else
            return 0;
    }
}

}
