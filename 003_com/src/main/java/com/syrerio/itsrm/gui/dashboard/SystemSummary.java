package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class produces the "summary of summaries" shown on the dashboard.
 */

public class SystemSummary extends PanelClasses {

    /**
     * Each field is rebuilt on every getComponent call, so repeated calls replace earlier panels
     * rather than adding to them.
     */
    private JPanel panel;
    private JPanel titlePanel;
    private JPanel summaryPanel;
    private GridBagConstraints gbcIndent;
    private GridBagConstraints gbcPlop;
    private GridBagConstraints gbcLast;
    private Insets insetA;
    private Insets insetB;
    private Insets insetC;

    // The formatter for all those big numbers.
    private static final DecimalFormat decimalFormatter = new DecimalFormat();

    // If a number doesn't make sense, don't just show zero or a blank, use this to show "not available".
    private static final String NA = MessageLog.getMessageNoID("STG0019T");

    /*** Private message IDs. ***/
    private static final String IS_DOWN   =  "STG5254L";
    /**
     * IS_DOWN is used for a count of exactly one and ARE_DOWN for any larger count; both take the
     * formatted count as their single parameter.
     */
    private static final String ARE_DOWN  =  "STG5255L";

/**
 * Constructor.
 */
public SystemSummary(DashTotalsRow pTotalsRow) {
    // The totals row is kept by the superclass as totalsRow and read by every builder below.
    super(pTotalsRow);
}


/**
 * For the System Summary, there is only one STATISTIC_TYPE, the whole network.
 */
public Component getComponent(Object whatever, boolean addListeners) {

    // Set up the layouts.
    gbcIndent = new GridBagConstraints();
    gbcPlop = new GridBagConstraints();
    gbcLast = new GridBagConstraints();

    // On small screens, use tighter insets so all the information fits.
    if (DashMain.screenWidth <= 800) {
        insetA = new Insets(1, 0, 1, 9);
        insetB = new Insets(1, 0, 1, 1);
        insetC = new Insets(1, 0, 1, 0);
    }
    else {
        insetA = new Insets(1, 0, 2, 9);
        insetB = new Insets(1, 0, 2, 1);
        insetC = new Insets(1, 0, 2, 0);
    }

    gbcIndent.anchor = GridBagConstraints.WEST;
    gbcIndent.insets = insetA;

    gbcPlop.anchor = GridBagConstraints.WEST;
    // A gridwidth of 2 lets a lone value span the column that the agents-down label uses, keeping
    // every row's filler cell aligned.
    gbcPlop.gridwidth = 2;
    gbcPlop.insets = insetB;

    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    gbcLast.insets = insetC;

    // Create the panels.
    panel = new JPanel();
    panel.setLayout(new BorderLayout());
    titlePanel = new JPanel();
    summaryPanel = GuiMain.getPanel();

    // Build the heading.
    titlePanel.add(getLabel("STG8807L"));

    // Build the label rows.
    BoldLabel FsCapacityLabel = getLabel("STG2092L");
    BoldLabel UsedSpaceLabel = getLabel("STG2005L");
    BoldLabel FreeSpaceLabel = getLabel("STG2006L");
    BoldLabel FibreDiskCapacityLabel = getLabel("STG1311L");
    BoldLabel OtherDiskCapacityLabel = getLabel("STG1312L");
    BoldLabel RawDiskCapacityLabel = getLabel("STG1310L");
    BoldLabel NumStorageSysLabel = getLabel("STG4191L");
    BoldLabel NumLunsLabel = getLabel("STG4198L");
    BoldLabel LunCapacityLabel = getLabel("STG6059L");
    BoldLabel UsableLunCapLabel = getLabel("STG6080L");
    BoldLabel FCCapLabel = getLabel("STG6085L");
    BoldLabel NumAgentsLabel = getLabel("STG5228L");
    BoldLabel NumComputersLabel = getLabel("STG5229L");
    BoldLabel NumUsersLabel = getLabel("STG5230L");
    BoldLabel NumDisksLabel = getLabel("STG5231L");
    BoldLabel NumFsLabel = getLabel("STG5232L");
    BoldLabel NumDirsLabel = getLabel("STG5233L");
    BoldLabel NumFilesLabel = getLabel("STG5234L");

    // Build the data rows.
    JLabel FsCapacity = getSize(totalsRow.dtrFilesystemCapacity);
    JLabel UsedSpace = getSize(totalsRow.dtrUsedSpace);
    JLabel FreeSpace = getSize(totalsRow.dtrFreeSpace);
    JLabel FibreDiskCapacity = getSize(totalsRow.dtrFibreDiskCapacity);
    JLabel OtherDiskCapacity = getSize(totalsRow.dtrOtherDiskCapacity);
    JLabel RawDiskCapacity = getSize(totalsRow.dtrRawDiskCapacity);
    JLabel LunCapacity = getSize(totalsRow.dtrLunCapacity);
    JLabel UsableLunCap = getSize(totalsRow.dtrUsableLunCap);
    JLabel FCCap = getSize(totalsRow.dtrFCCap);
    // A negative computer count is corrected to zero.
    if (totalsRow.dtrTotalComputers < 0)
        totalsRow.dtrTotalComputers = 0;
    JLabel NumStorageSys = getNumber(totalsRow.dtrTotalStorageSubsystems);
    JLabel NumLuns = getNumber(totalsRow.dtrTotalLUNs);
    JLabel NumAgents = getNumber(totalsRow.dtrTotalAgents);
    // Null here means no agents are down, and the branch further below depends on that.
    JLabel NumAgentsDown = getAgentsDown();
    JLabel NumComputers = getNumber(totalsRow.dtrTotalComputers);
    JLabel NumUsers = getNumber(totalsRow.dtrTotalUsers);
    JLabel NumDisks = getNumber(totalsRow.dtrTotalDisks);
    JLabel NumFs = getNumber(totalsRow.dtrTotalFilesystems);
    JLabel NumDirs = getNumber(totalsRow.dtrTotalDirectories);
    JLabel NumFiles = getNumber(totalsRow.dtrTotalFiles);

    // Now add them to the panel. Start with capacities.
    addLine(FsCapacityLabel, FsCapacity);
    addLine(UsedSpaceLabel, UsedSpace);
    addLine(FreeSpaceLabel, FreeSpace);
    addLine(FibreDiskCapacityLabel, FibreDiskCapacity);
    addLine(OtherDiskCapacityLabel, OtherDiskCapacity);

    // Raw, LUN, usable LUN and FC capacities appear only when at least one storage subsystem is
    // reported; with zero or a negative count these rows are left out entirely.
    if (totalsRow.dtrTotalStorageSubsystems > 0) {
        addLine(RawDiskCapacityLabel, RawDiskCapacity);
        addLine(LunCapacityLabel, LunCapacity);
        addLine(UsableLunCapLabel, UsableLunCap);
        addLine(FCCapLabel, FCCap);
    }

    // All those atomic items.
    if (NumAgentsDown == null) {
        addLine(NumAgentsLabel, NumAgents);
    }
    else {
        // The agent count and the down label each take one column so together they fill the same
        // two columns a single value spans; the width is restored afterwards because the
        // constraints object is shared by later rows.
        gbcPlop.gridwidth = 1;
        addLine(NumAgentsLabel, NumAgents, NumAgentsDown);
        gbcPlop.gridwidth = 2;
    }

    addLine(NumComputersLabel, NumComputers);

    if (totalsRow.dtrTotalStorageSubsystems > 0)
        addLine(NumStorageSysLabel, NumStorageSys);

    addLine(NumUsersLabel, NumUsers);
    addLine(NumDisksLabel, NumDisks);

    if (totalsRow.dtrTotalStorageSubsystems > 0)
        addLine(NumLunsLabel, NumLuns);

    addLine(NumFsLabel, NumFs);
    addLine(NumDirsLabel, NumDirs);
    addLine(NumFilesLabel, NumFiles);

    // Finish the summary panel.
    GuiMain.completePanel(summaryPanel);

    // Assemble the whole shebang for return.
    panel.add(titlePanel, BorderLayout.NORTH);
    panel.add(summaryPanel, BorderLayout.CENTER);

   return panel;
}


/**
 * Return a label indicating that some number of Agents are down.  The label will
 * be placed after the line displaying the number of Agents and it is colored
 * red so that it is very apparent to the user that something might be wrong.  Only do this if there
 * are agents down to report.
 */
private JLabel getAgentsDown() {

    // Unless overwritten below, this doesn't display anything.
    JLabel numAgentsDown = null;

    // A zero or negative down count returns null, so no red label is shown.
    if (totalsRow.dtrTotalAgentsDown > 0) {

        // Properly format the message based on the count.
        String down;
        if (totalsRow.dtrTotalAgentsDown == 1)
            down = IS_DOWN;
        else
            down = ARE_DOWN;
        String number = decimalFormatter.format(totalsRow.dtrTotalAgentsDown);
        numAgentsDown = new JLabel(" (" + MessageLog.getMessageNoID(down, number) + ")");

        // Red, bold italic text so it stands out.
        numAgentsDown.setForeground(Color.red);
        // The accessible description repeats the visible text so screen readers also announce the
        // warning.
        GuiUtil.setAccessibleDescription(numAgentsDown, numAgentsDown.getText());
        numAgentsDown.setFont(numAgentsDown.getFont().deriveFont(Font.BOLD | Font.ITALIC));
    }
    return numAgentsDown;
}

/**
 * Return a BoldLabel containing a label for this summary.  This is the label that might
 * say something like "Used disk space."
 */
private BoldLabel getLabel(String msg) {
    return new BoldLabel(MessageLog.getMessageNoID(msg));
}


/**
 * Return a JLabel containing a capacity in some format.  If the capacity is negative or zero, that is
 * a special case.  In that case, just display something like "N/A" instead of a capacity of zero.  The
 * capacities are in 512-byte sectors, not bytes.  The passed in number needs
 * to be converted to bytes before formatting.
 */
private JLabel getSize(long size) {
    // Sizes are 512-byte sectors; 2048 sectors becomes 1048576 bytes before formatting. Zero or
    // negative shows the not-available text.
    if (size <= 0)
        return new JLabel(NA);
    else
        return new JLabel(GuiUtil.formatBytes(size * 512));
}


/**
 * Return a JLabel containing a number.  If the number is negative or zero, that is
 * a special case.  In that case, just display something like "N/A" instead of zero.
 */
private JLabel getNumber(int num) {
    // Zero is shown as not available as well, so a real count of zero cannot be told apart from
    // missing data.
    if (num <= 0)
        return new JLabel(NA);
    else
        return new JLabel(decimalFormatter.format(num));
}
/**
 * The long form follows the same rule as the int form, for totals that may exceed the int range.
 */
private JLabel getNumber(long num) {
    if (num <= 0)
        return new JLabel(NA);
    else
        return new JLabel(decimalFormatter.format(num));
}


/**
 * Add a line to the selected panel, one JLabel at a time.
 */
private void addLine(JLabel label, JLabel datum) {
    addLine(label, datum, null);
}
/**
 * Every row ends with a blank label carrying REMAINDER so the next add starts a new grid row;
 * datum2 is optional and is skipped when null.
 */
private void addLine(JLabel label, JLabel datum1, JLabel datum2) {
    summaryPanel.add(label, gbcIndent);
    summaryPanel.add(datum1, gbcPlop);
    if (datum2 != null)
        summaryPanel.add(datum2, gbcPlop);
    summaryPanel.add(new JLabel(" "), gbcLast);
}

}
