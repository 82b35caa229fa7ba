/*
 * Builds the header panel for a volume group report from a RespVolGroup, laid out as bold label
 * and plain value rows on a panel from GuiUtil. build first sets three flags from the computer's
 * OS type code and picks a title message from the volume group type. It then fills one of two
 * layouts: types 2 to 6 show storage detail with sizes converted from sectors to bytes, and every
 * other type shows a shorter summary with discovery and probe times. One GridBagConstraints object
 * is reused for all rows; build changes its bottom inset to group rows with 12-pixel gaps, and
 * addItem resets the column span and left inset for each row.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.RespVolGroup;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *  Builds the GUI component that is the header for a VolGroup report.
 */
public class VolGroupData implements ReportingObjectBuilder {

    /**  Number of pixels to separate different volume group types */
    public static final int GROUP_SEPARATION = 12;

    /**
     * These flags are fields but are only read inside build; build resets them at its start so a
     * reused builder carries nothing over from a previous call.
     */
    private boolean isLodestoneCluster=false;
    private boolean isFAStT=false;
    private boolean isDiskArray=false;

    public Component build(Object object) {
        RespVolGroup vg = (RespVolGroup) object;
        String Status = null;
        isLodestoneCluster = false;
        isFAStT = false;
        isDiskArray = false;

        // These OS type codes set the cluster flag, which changes the title for types 3 and 6, the
        // computer-row label, and adds an extent-size row.
        if (vg.rvgComputerOsType == 21 ||
            vg.rvgComputerOsType == 38 ||
            vg.rvgComputerOsType == 44 ||
            vg.rvgComputerOsType == 54)
            {
            isLodestoneCluster = true;
        }

        if (vg.rvgComputerOsType == 15 ||
            vg.rvgComputerOsType == 37)
        {
            isFAStT = true;
        }

        if (Constants.isDiskArray(vg.rvgComputerOsType)) {
           isDiskArray = true;
        }

        JPanel panel = GuiUtil.getPanel();

        String msgID;
        // The title message depends on vgType: types 2, 4 and 5 share one title; types 3 and 6
        // share another with a cluster variant; type 1 has its own; any other type gets the
        // fallback.
        if (vg.vgType == 2 ||
            vg.vgType == 4 ||
            vg.vgType == 5)
            msgID = "SAG0060I";
        else if (vg.vgType == 3 ||
                 vg.vgType == 6)
        {
            if (isLodestoneCluster) {
                msgID = "SAG0063I";
            }
            else
                msgID = "SAG0062I";
        }
        else
            if ( vg.vgType == 1 )
                msgID = "SAG0061I";
            else
                msgID = "STG6210L";

            // Rows are anchored left with a 40-pixel left inset; the 30-pixel top inset applies
            // only to the title row and is cleared straight after it.
            GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        c.insets.left = 40;
        c.insets.top = 30;
        c.insets.bottom = 20;
        addItem( panel, c, msgID, vg.vgName );

        c.insets.top = 0;

        if (vg.vgType == 2 ||
           vg.vgType == 4 ||
           vg.vgType == 5 ||
           vg.vgType == 3 ||
           vg.vgType == 6)
        {
           c.insets.bottom = 12;

           if ( isLodestoneCluster )
               msgID = "STG4500L";
           else
               msgID = "SAG0001L";
           addItem( panel, c, msgID, vg.rvgComputerName );

           c.insets.bottom = 0;

          // Type 6 shows only a config list. Type 2 shows disk group, LSS and usage. Types 4 and 5
          // show array sites, rank and config list. Types 2, 4 and 5 all end with track format.
          if ( vg.vgType == 6 )
          {
            addItem( panel, c, "SAG0099L", vg.getConfigsforDisplay() ); // config list
          }
          else if ( vg.vgType == 2 ||
                    vg.vgType == 4 ||
                    vg.vgType == 5 ) {
            if ( vg.vgType == 2 )
            {
              addItem( panel, c, "SAG0027L", vg.vgDiskGroup ); // Disk Group ID
              addItem( panel, c, "STG6105L", vg.vgLSS );
              addItem( panel, c, "STG1132L", vg.getConfig() ); // usage
            }
            else
            {
              addItem( panel, c, "SAG0093L", vg.getArraySitesforDisplay() ); // array sites
              addItem( panel, c, "SAG0101L", vg.vgRank );
              addItem( panel, c, "SAG0099L", vg.getConfigsforDisplay() ); // config list
              }
            addItem( panel, c, "SAG0038L", vg.getTrackFormat() );     // Track Format
          }
          // Type 3 gets a usage row unless vgConfig is 11.
          if (vg.vgType == 3 &&
              vg.vgConfig != 11)
            addItem( panel, c, "STG1132L", vg.getConfig() ); // usage

          //-------------------------------------
           c.insets.bottom = 12;

           // Disk arrays report status from the operational status code; all other computers use
           // the general status text.
           if ( isDiskArray == true )
             Status = vg.getOperationalStatus(vg.vgOperationalStatus);
           else
             Status = vg.getStatus();

           addItem( panel, c, "SAG0042L", Status );             // status
           String totalSpace;
           String freeSpace ;
           String surfacedLunCap ;
           String unsurfacedLunCap ;
          // Both branches convert sizes from 512-byte sectors the same way; the cluster branch
          // also adds the extent-size row first.
          if ( isLodestoneCluster == true )
          {
             c.insets.bottom = 12;
             // The extent size is treated as mebibytes, so a value of 16 becomes 16 * 1024 * 1024
             // = 16777216 bytes.
             addItem( panel, c, "SAG0064L", Util.formatPrefBytes( vg.vgExtentSize * 1024 * 1024 ) );
             // sizes are in 512-byte disk sectors (blocks); multiply by 512 to obtain bytes
             totalSpace = Util.formatPrefBytes( vg.vgTotalSpace * 512L );
             freeSpace = Util.formatPrefBytes( vg.vgFreeSpace * 512L );
             surfacedLunCap  = Util.formatPrefBytes( vg.vgSurfacedLunCap * 512L );
             unsurfacedLunCap  = Util.formatPrefBytes( vg.vgUnSurfacedLunCap * 512L );
             c.insets.bottom = 0;
             addItem( panel, c, "SAG0037L", totalSpace );       // total space
             c.insets.bottom = 12;
             addItem( panel, c, "SAG0041L", freeSpace );        // Available space
          }
          else
          {
          // sizes are in 512-byte disk sectors (blocks); shift by 9 to obtain bytes
          totalSpace = Util.formatPrefBytes( vg.vgTotalSpace << 9 );
          freeSpace = Util.formatPrefBytes( vg.vgFreeSpace << 9 );
          surfacedLunCap  = Util.formatPrefBytes( vg.vgSurfacedLunCap << 9 );
          unsurfacedLunCap  = Util.formatPrefBytes( vg.vgUnSurfacedLunCap << 9 );
          c.insets.bottom = 0;
          addItem( panel, c, "SAG0037L", totalSpace );       // total space
          c.insets.bottom = 12;
          addItem( panel, c, "SAG0041L", freeSpace );        // Available space
          }

          c.insets.bottom = 0;
          // A negative disk count is shown as a placeholder message instead of a number.
          addItem( panel, c, "SAG0008L", vg.vgDisks >= 0 ?
            Integer.toString(vg.vgDisks) : MessageLog.getMessage("STG0019T") );  // disks
          addItem( panel, c, "SAG0009L", Integer.toString(vg.vgVolumes) );   // Volumes

          addItem( panel, c, "SAG0039L", surfacedLunCap);                      // surfaced LUN cap
          addItem( panel, c, "SAG0040L", unsurfacedLunCap);                    // unsurfaced LUN cap
          // Backend LUN capacity is converted in both branches, always by multiplying by 512.
          addItem( panel, c, "STG6086L", Util.formatPrefBytes( vg.vgBackendLunCap * 512L ));
          if( vg.vgType == 4 ||
              vg.vgType == 5)
           {
           // Extent overhead is whatever sector space is not free, surfaced or unsurfaced. For
           // example, 1000 - 200 - 600 - 100 = 100 sectors, which becomes 51200 bytes.
           long extOverhead =(vg.vgTotalSpace - vg.vgFreeSpace
                             - vg.vgSurfacedLunCap - vg.vgUnSurfacedLunCap);
           String lunExtentOverhead = Util.formatPrefBytes( extOverhead << 9 );   // in prefer unit extent overhead
           addItem( panel, c, "SAG0102L", lunExtentOverhead);
           }

        }
        else
        {

          // This summary is used for type 1 and any type outside 2 to 6.
          c.insets.bottom = 12;
          addItem( panel, c, "STG1102L", vg.rvgComputerName );

          addItem(panel,c,"STG1132L",vg.getType());

          c.insets.bottom = 0;
          String s = Integer.toString( vg.vgDisks );
          addItem(panel,c,"STG6057L",s);

          c.insets.bottom = 12;
          s = Integer.toString( vg.vgVolumes );
          addItem(panel,c,"STG6202L",s);

          c.insets.bottom = 0;
          s = Util.formatPrefBytes( vg.vgTotalSpace << 9 );
          addItem(panel,c,"STG1162L",s);

          c.insets.bottom = 12;
          s = Util.formatPrefBytes( vg.vgFreeSpace << 9 );
          addItem(panel,c,"STG1184L",s);

          c.insets.bottom = 0;
          // The discovery and probe times are read as milliseconds since the epoch and formatted
          // with the default locale's date-time style.
          s = DateFormat.getDateTimeInstance().format(new Date(vg.vgDiscoveredTime));
          addItem(panel,c,"STG1134L",s);

          s = DateFormat.getDateTimeInstance().format(new Date(vg.vgProbeTime));
          addItem(panel,c,"STG1119L",s);
      }

        // The panel is finished by GuiUtil before being returned.
        GuiUtil.completePanel(panel);

        return panel;
    }

    /**
     *  Adds a bold label with the text of the given message, followed on the
     *  same row by the value, indented by a left margin of 24 pixels.
     */
    public static void addItem( Container panel,
                                GridBagConstraints c,
                                String msgID, String value ) {
        String s = MessageLog.getMessageNoID( msgID );
        JLabel label = new JLabel( s );
        label.setFont( BaseTree.boldFont );
        label.setForeground( Color.black );
        // Setting the label to span one cell and the value to REMAINDER puts each label and value
        // pair on its own grid row.
        c.gridwidth = 1;
        panel.add( label, c );

        label = new JLabel( value );
        label.setFont( BaseTree.plainFont );
        label.setForeground( Color.black );
        c.gridwidth = GridBagConstraints.REMAINDER;
        // The caller's left inset is saved and restored around the 24-pixel value indent.
        // gridwidth is left at REMAINDER after the call.
        int leftMargin = c.insets.left;
        c.insets.left = 24;
        panel.add( label, c );
        c.insets.left = leftMargin;
    }

}
