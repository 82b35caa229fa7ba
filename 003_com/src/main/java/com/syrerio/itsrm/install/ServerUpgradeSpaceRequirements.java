/*
 * Shows the interactive upgrade's disk space screen: an estimate of the space needed, the free
 * space in the install directory, and that directory in a read-only field. The panel is built
 * once, on the first getDisplay call, which also sets totalSpace. validateEntries then rejects the
 * step when the directory's free space is below that total.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ServerUpgradeSpaceRequirements extends InstallPanel {

    private static DirChooser dirChooser;
    /**
     * Sum of the amounts passed to addSpace; compared with free space for the label colour and in
     * validateEntries.
     */
    private long totalSpace;

    private JComponent panel;
    private JPanel top;
    /**
     * gbcL places a row's left label, gbcF its right-aligned value and gbcX an empty cell that
     * ends the row and takes spare width.
     */
    private GridBagConstraints gbcL = new GridBagConstraints();
    private GridBagConstraints gbcF = new GridBagConstraints();
    private GridBagConstraints gbcX = new GridBagConstraints();
    private JLabel freeSpace;
    private JPanel bot;
    private TTextField dirName;

    JComponent getDisplay() {
        if (panel == null) {

            dirChooser = (new DirChooser());
            top = new JPanel(new GridBagLayout());
            bot = new JPanel();  //directory name
            freeSpace = new JLabel();  //location space available
            String installDirectory = InstallData.installDirectory;
            dirName = TTextField.newTTextField(installDirectory, (int) (Install.frame.MAX_X * .071), 90, false);
            dirName.setEditable(false);
            
            panel = new BackGroundPanel(false);
            panel.setLayout(new BorderLayout());
            top.setOpaque(false);
            bot.setOpaque(false);
            top.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS0064T"))); //Disk Space Requirements
            bot.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS5254L"))); //Installation Directory
            panel.add(top, BorderLayout.CENTER);
            panel.add(bot, BorderLayout.SOUTH);
            bot.add(dirName);

            gbcL.anchor = gbcL.WEST;
            gbcL.insets.top = 8;
            gbcL.insets.left = 30;

            gbcF.anchor = gbcF.EAST;
            gbcF.insets.top = 8;
            gbcF.insets.left = 8;

            gbcX.gridwidth = gbcX.REMAINDER;
            gbcX.anchor = gbcX.WEST;
            gbcF.insets.top = 8;
            gbcX.weightx = 1.0;

            // The estimate is fixed padding of 20 KiB and 40 KiB plus the physical sizes of the
            // install, component and Java files.
            long space = 20 * 1024;

            space += InstallData.bytesPhysicalInstall + 40 * 1024;

            space += InstallData.bytesPhysicalServer + InstallData.bytesPhysicalSnmp + InstallData.bytesPhysicalGui
                    + InstallData.bytesPhysicalMnt + InstallData.bytesPhysicalScripts + InstallData.bytesPhysicalService 
                    + InstallData.bytesPhysicalReadme + InstallData.bytesPhysicalUpgrade + InstallData.bytesPhysicalCert;
            space += InstallData.bytesPhysicalJava;

            // an upgrade needs a third of the full install size
            space /= 3;

            // Cloudscape bytes are added after the division, so they count in full. Example: a
            // 3,000,000-byte sum becomes 1,000,000 and, without Cloudscape, shows as 977 kB.
            if ( SQLUtil.isCloudscape() ) {
                space += InstallData.bytesPhysicalCloudscape;
            }

            // The first row is a spacer: an empty label, a label of blanks that widens the value
            // column, and a cell that ends the row.
            JLabel l = new JLabel();
            l.setOpaque(false);
            top.add(l, gbcL);

            // add to top panel
            l = new JLabel("                              ");
            l.setOpaque(false);
            top.add(l, gbcF);
            l = new JLabel();
            l.setOpaque(false);
            top.add(l, gbcX);
            addSpace("INS1009L", space);

            // add to top panel
            l = new BlackLabel(MessageLog.getMessageNoID("INS1010L"));
            l.setOpaque(false);
            top.add(l, gbcL);
            freeSpace.setOpaque(false);
            long fs = Util.getDirFreeSpace(dirName.getText());
            freeSpace.setText(formatSpace(fs));
            // Red is used unless free space is strictly greater than the total.
            if (fs > totalSpace) {
                freeSpace.setForeground(Color.black);
            } else {
                freeSpace.setForeground(Color.red);
            }
            top.add(freeSpace, gbcF);
            l = new JLabel();
            l.setOpaque(false);
            top.add(l, gbcX);
        }

        return (panel);
    }

    /**
     * Adds one label and value row and adds the amount to totalSpace; getDisplay calls it once,
     * only when first building the panel, so the amount is never counted twice.
     */
    private void addSpace(String msgID, long space) {

        // add to top panel
        JLabel l = new BlackLabel(MessageLog.getMessageNoID(msgID));
        l.setOpaque(false);
        top.add(l, gbcL);

        l = new BlackLabel(formatSpace(space));
        l.setOpaque(false);
        top.add(l, gbcF);

        // add to total
        totalSpace += space;

        l = new JLabel();
        l.setOpaque(false);
        top.add(l, gbcX);
    }

    public static String formatSpace(long bytes) {
        // Rounds up to whole KiB: 1 byte gives 1 kB, 1024 gives 1, 1025 gives 2 and 0 gives 0.
        long value = (bytes + 1023L) >> 10; // NO TRANSLATE
        return Long.toString(value) + " kB"; // NO TRANSLATE
    }

    /**
     * Needs getDisplay to have run first, since dirName and totalSpace are set there. The path is
     * normalised through File before the free-space lookup; a shortfall logs INS5255E with the
     * directory and returns false.
     */
    boolean validateEntries() {
        String installDir = dirName.getText();
        File complete;

        // normalize the directory
        complete = new File(installDir);
        installDir = complete.getPath();

        if (totalSpace > Util.getDirFreeSpace(installDir)) {
		    String msg = "INS5255E";
               			MessageLog.logMessage(msg, installDir);
            return (false);
        }

        return(true);
    }


}
