package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.TieringInfoTableModel;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the detail panel for one volume group; the panel is created once and filled in
 * asynchronously when the server response arrives.
 */
public class VolumeGroupData implements GuiRequestor
{
   public static final int GROUP_SEPARATION = 12;
   private boolean isLodestoneCluster = false;
   private boolean isFAStT = false; 
   private boolean isDiskArray = false;
   private boolean isHPSW = false;
   
   public DiskGuiTable table = new DiskGuiTable();
   
   /** Table model for the tiering information */
   public TieringInfoTableModel tableModel; 
      
   private JPanel tablePanel = new JPanel(); 
 
   /**
    * Shared by every instance, so all tiering tables render Double cells with the same renderer
    * object.
    */
   private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
  
   /** static void addItem(Container panel,
 
   Adds the data items to the panel
   @param   panel       the panel holding the data items
   @param   c           the bag for the item
   @param   msgID       the id of the message to use as the item label
   @param   value       the item value
   */
   public static void addItem(Container panel, 
                              GridBagConstraints c, 
                              String msgID,
                              String value)
   
   {

      String     s;
      JLabel     label;
      // The caller's constraints object is reused across rows, so the left inset is saved and
      // restored rather than replaced.
      int        leftMargin;                   //  saved left inset

      //  Create the item label and add it to the panel.
      s = MessageLog.getMessageNoID(msgID);
      label = new JLabel(s);
      label.setFont(BaseTree.boldFont);
      label.setForeground(Color.black);
      c.gridwidth = 1;
      panel.add(label, c); 

      //  Create the item value and add it to the panel.
      label = new JLabel(value);
      label.setFont(BaseTree.plainFont);
      label.setForeground(Color.black);
      // The label takes one cell and the value takes the rest of the row, so every call adds
      // exactly one row.
      c.gridwidth = GridBagConstraints.REMAINDER;
      leftMargin = c.insets.left;
      c.insets.left = 24;
      panel.add(label, c);
      // Restore the inset so later rows, which share this constraints object, keep the caller's
      // margin.
      c.insets.left = leftMargin;

      //  Return to caller.
      return;

   } //  end of addItem() method

   private NameList volgroup;
   private NameList computer;
   private JPanel panel;

   public VolumeGroupData(NameList pVolgroup, NameList pComputer)
   {
     volgroup = pVolgroup;
     computer = pComputer;
     panel = null;

     // These nlID2 values are treated as cluster types here; the tree classes test the same four
     // values, so a new type must be added in all three places.
     if ((computer.nlID2 == 21) ||
       (computer.nlID2 == 38) ||
       (computer.nlID2 == 44) ||
       (computer.nlID2 == 54))
       {
       isLodestoneCluster = true;
      }
      if ((computer.nlID2 == 15) ||
         (computer.nlID2 == 37))
      {
            isFAStT = true;
      }


      // Only nlID2 18 sets this flag.
      if (computer.nlID2 == 18) {
         isHPSW = true;
      }

      // Disk arrays show operational status instead of plain status in the second detail layout.
      if (Constants.isDiskArray((short)computer.nlID2)                        ||
         (computer.nlID2 == 10))
      {
         isDiskArray = true;
      }
   }   

   /******************************************************************************
    * 
    * Gets the Panel info for VolumeGroup
    */
   public JComponent getComponent()
   {
      // Only the first call sends a request; later calls return the same panel, which may still be
      // empty while the response is pending.
      if (panel != null)
      {
         return panel;
      }
      panel = new JPanel(new GridBagLayout());

      //  Send the req
      Request request = GuiRequest.makeVolumeGroupInfoRequest(volgroup.nlID,
         volgroup.nlID2);
      // The response arrives in handleResponse, which fills the panel already returned to the
      // caller.
      GuiClient.doRequest(this, request);
      
      return panel;
   }  
     
   
   public void handleResponse(short status, Response response)
   {
      // A status above 4 leaves the panel empty and does not call completePanel.
      if(status > 4) return;
   
      VolGroup vg = (VolGroup)response.responseData;
      if(vg==null) return;
   
      String msgID;
      // vgType decides the label of the name row, and further down it decides which of the two
      // layouts is used.
      if(vg.vgType == 2  ||
         vg.vgType == 4      ||
         vg.vgType == 5)
      {
         msgID = "SAG0060I";
      }
      else
         if((vg.vgType == 3) ||
            (vg.vgType == 6))  
         {
            if(isLodestoneCluster)
               msgID = "SAG0063I";
            else
               msgID = "SAG0062I";
         }
         else
            if(vg.vgType == 1)
            {
               msgID = "SAG0061I";
            }
            else
             {
               msgID = "STG6210L";
            }
   
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.left = 40;
      c.insets.top = 30;
      c.insets.bottom = 20;
      addItem(panel, c, msgID, vg.vgName);   // give the volume group's name.
       
      c.insets.top = 0;
      // Types 2, 4 and 5 always use the second layout; types 3 and 6 use the first only when nlID2
      // is 8.
      if( vg.vgType != 2     && 
          vg.vgType != 4    &&
          vg.vgType != 5 &&
          (vg.vgType != 3 || computer.nlID2 == 8) &&
          (vg.vgType != 6 || computer.nlID2 == 8))
      {
         c.insets.bottom = 12;
         addItem(panel, c, "STG1102L", computer.nlName);  //  the computer the volume group belongs to.
      
         addItem(panel, c, "STG1132L", vg.getType());  // The type of volume group
      
         // Disk count is hidden for nlID2 8, matching the tree, which adds no Disks node for that
         // type.
         if(computer.nlID2 != 8)
         {
            c.insets.bottom = 0;
            // A negative disk count means unknown and shows the STG0019T text instead.
            String s = vg.vgDisks>=0? Integer.toString(vg.vgDisks) : MessageLog.getMessageNoID("STG0019T");
            addItem(panel, c, "STG6057L", s); // The number of disks in the volume group.
         }
      
         c.insets.bottom = 12;
         String s = Integer.toString(vg.vgVolumes);
         addItem(panel, c, "STG6202L", s);   //Number of logical volumes in the volume group.
         
         c.insets.bottom = 0;
         // Space values count 512-byte sectors; shifting left by 9 multiplies by 512, e.g. 2048
         // sectors gives 1,048,576 bytes. The long cast comes first so the shift cannot overflow
         // an int.
         s = Util.formatPrefBytes((long)vg.vgTotalSpace << 9);
         addItem(panel, c, "STG1162L", s); // total the disk space for the volume group.
      
         c.insets.bottom = 12;
         s = Util.formatPrefBytes((long)vg.vgFreeSpace << 9);
         addItem(panel, c, "STG1184L", s); // The total free disk space for the volume group.
      
         c.insets.bottom = 0;
         // Both timestamps are passed to Date as milliseconds since the epoch and formatted in the
         // default locale.
         s = DateFormat.getDateTimeInstance().format( new Date(vg.vgDiscoveredTime) );
         addItem(panel, c, "STG1134L", s);  //When the volume group was first discovered.
      
         s = DateFormat.getDateTimeInstance().format( new Date(vg.vgProbeTime) );
         addItem(panel, c, "STG1119L", s);  //When the volume group was last probed.
      }
      
      else
      {
         // The message ID for the Computer row depends on whether this is a cluster
         c.insets.bottom = 12;
         if (isLodestoneCluster)
            msgID = "STG4500L";
         else
            msgID = "SAG0001L";
         
         addItem(panel, c, msgID, computer.nlName);  // computer the volume group belongs to.
      
         c.insets.bottom = 0;
         if( vg.vgType == 2 )
         {
            addItem(panel, c, "SAG0027L", vg.vgDiskGroup);   // gives the disk group that the volume group belongs to.
            addItem(panel, c, "STG6105L", vg.vgLSS); // gives the lss of the disk group
            addItem(panel, c, "STG1132L", vg.getConfig());    //  gives the config
            addItem(panel, c, "SAG0038L", vg.getTrackFormat()); // track format
         } 
         if( vg.vgType == 4       ||
             vg.vgType == 5 )
         {
            addItem(panel, c, "SAG0093L", vg.getArraySitesforDisplay());
            addItem(panel, c, "SAG0101L", vg.vgRank);
            addItem(panel, c, "SAG0099L", vg.getConfigsforDisplay());
            addItem(panel, c, "SAG0038L", vg.getTrackFormat());
         }
         if( vg.vgType == 6)
         {
            addItem(panel, c, "SAG0099L", vg.getConfigsforDisplay());
         }
         if( vg.vgType == 3         )   
         {
            // Configuration 11 is never shown for type 3.
            if (vg.vgConfig != 11)
               addItem(panel, c, "STG1132L", vg.getConfig());    // show the configuration but omit config 11
         }
      
         c.insets.bottom = GROUP_SEPARATION;
         String Status = null;
         if(isDiskArray )
            Status = vg.getOperationalStatus(vg.vgOperationalStatus);
         else          
            Status = vg.getStatus();

         addItem(panel, c, "SAG0042L", Status ); // gives the status of the disk group
      
         String surfacedLunCap;
         String unsurfacedLunCap;
         
         if (isLodestoneCluster) {
            c.insets.bottom = GROUP_SEPARATION;
            
            // The extent size is in MB and is converted to bytes here. The multiplication is done
            // in the field's own type, so unless that type is long, sizes of 2048 MB or more
            // overflow an int.
            addItem(panel, c, "SAG0064L",Util.formatPrefBytes(vg.vgExtentSize*1024*1024)); // The extent size - MB displayed
            
            // Multiplying by 512L widens to long, so this matches the shift-by-9 form used in the
            // other branch.
            String totalSpace = Util.formatPrefBytes(vg.vgTotalSpace*512L); 
            String freeSpace = Util.formatPrefBytes(vg.vgFreeSpace*512L); 
            surfacedLunCap = Util.formatPrefBytes(vg.vgSurfacedLunCap*512L);
            unsurfacedLunCap = Util.formatPrefBytes(vg.vgUnSurfacedLunCap*512L);

            c.insets.bottom = 0;
           
            addItem(panel, c, "SAG0037L", totalSpace ); // gives the total capacity
        
            c.insets.bottom = GROUP_SEPARATION;
           
            addItem(panel, c, "SAG0041L", freeSpace ); // The free capacity for use
            addItem(panel, c, "SAG0213L", vg.getSolidState());
         }
         else {
            String totalSpace = Util.formatPrefBytes((long)vg.vgTotalSpace << 9);
            String freeSpace = Util.formatPrefBytes((long)vg.vgFreeSpace << 9);
            surfacedLunCap = Util.formatPrefBytes((long)vg.vgSurfacedLunCap << 9);
            unsurfacedLunCap = Util.formatPrefBytes((long)vg.vgUnSurfacedLunCap << 9);

            c.insets.bottom = 0;
         
            addItem(panel, c, "SAG0037L", totalSpace ); // gives the total capacity
        
            c.insets.bottom = GROUP_SEPARATION;
         
            addItem(panel, c, "SAG0041L", freeSpace ); // The free capacity for use
  
            // Only nlID2 36 shows real pool capacity and available volume creation space.
            if(computer.nlID2 == 36)
            {
                c.insets.bottom = 0;
                //real capacity of the pool and available volume creation space
                addItem(panel, c, "SAG0208L",Util.formatPrefBytes((long)vg.vgRealCapPool << 9));
                addItem(panel, c, "SAG0209L",Util.formatPrefBytes((long)vg.vgAvailVolCreationSpace << 9));
            }

            c.insets.bottom = GROUP_SEPARATION;
            addItem(panel, c, "SAG0210L", Boolean.toString(vg.vgIsSpaceEfficient));   // space efficient
            c.insets.bottom = 0;
            addItem(panel, c, "SAG0211L", Boolean.toString(vg.vgIsEncryptable));      // encryptable
            addItem(panel, c, "SAG0212L", Boolean.toString(vg.vgIsEncrypted));        // encrypted
            addItem(panel, c, "SAG0213L", vg.getSolidState());                        // Solid state drive
         }
         
         TieringInfo ti = vg.vgTieringInfo;
         String easyTier = null;
         String easyTierStatus = null;
         if (null != ti) {
            easyTier = ti.easyTier;
            easyTierStatus = ti.easyTierStatus;
         } else {
            // No tiering information, use the same message for both
            easyTier = MessageLog.getMessageNoID("SAG0224T");
            // Without tiering data the Easy Tier rows still appear, showing the same placeholder
            // text in both.
            easyTierStatus = MessageLog.getMessageNoID("SAG0224T");
         }
         c.insets.bottom = 0;
         addItem(panel, c, "SAG0214L", easyTier);
         c.insets.bottom = GROUP_SEPARATION;
         addItem(panel, c, "SAG0215L", easyTierStatus);
         
         // Add the Tiers metrics
         if (null != ti) {
            /***********************************/
            // display tiers metric
            /***********************************/
            c.gridwidth = 1;
            // The label takes one cell and the tiers table fills the rest of the row, as addItem
            // does for text rows.
            panel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMS_TIERS_LABEL")), c);
            c.gridwidth = GridBagConstraints.REMAINDER;
            int leftMargin = c.insets.left;
            c.insets.left = 24;
            GridBagConstraints tgbc = new GridBagConstraints();
            tgbc.gridheight = GridBagConstraints.REMAINDER;
            tgbc.insets.bottom = 0;
            tgbc.insets.top = 10;
            tgbc.gridwidth = 1;
            tgbc.anchor = GridBagConstraints.CENTER;
            tgbc.fill = GridBagConstraints.BOTH;
            tgbc.weighty = 1.0;
            tgbc.weightx = 0.5;
            tgbc.insets = new Insets(3, 3, 3, 3);
            tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
            // The table is added to tablePanel and then to panel; Swing keeps one parent per
            // component, so the second add moves it into panel.
            tablePanel.add(table, tgbc);
            buildTable(ti); 
            
            c.insets.bottom = GROUP_SEPARATION;
            panel.add(table, c);
            // Restore the margin changed for the table so the following rows line up with the
            // earlier ones.
            c.insets.left = leftMargin;
            c.insets.bottom = 0;
            
         }
         
         c.insets.bottom = 0;
         addItem(panel, c, "SAG0008L",  // Disks
           vg.vgDisks>=0 ? Integer.toString(vg.vgDisks) : MessageLog.getMessageNoID("STG0019T"));
           
         addItem(panel, c, "SAG0009L", Integer.toString( vg.vgVolumes ) ); // volumes
         addItem(panel, c, "SAG0039L",surfacedLunCap ); // The surfaced lun Capacity
         addItem(panel, c, "SAG0040L", unsurfacedLunCap ); // The unSurfaced lun Capacity
         // Multiplying by 512 after the long cast gives bytes without int overflow.
         addItem(panel, c, "STG6086L", Util.formatPrefBytes((long)vg.vgBackendLunCap * 512) ); // The backend storage capacity
      
          if(vg.vgType == 4          ||
             vg.vgType == 5  )
         {
             // Overhead is whatever space is neither free nor in surfaced or unsurfaced LUNs, e.g.
             // 1000 - 200 - 600 - 100 = 100 sectors. The result can go negative if the counts
             // disagree.
             long extOverhead = vg.vgTotalSpace - vg.vgFreeSpace - vg.vgSurfacedLunCap - vg.vgUnSurfacedLunCap;
             String lunExtentOverhead =  Util.formatPrefBytes((long) extOverhead << 9);
          
             addItem(panel, c, "SAG0102L",lunExtentOverhead);
         }  
      }
      
      //  Finish up and return.
      GuiUtil.completePanel(panel);
   
   }//end of method
   
   
   /*********************************************************************
   * 
   * Function: VolumeGroupData -> buildTable
   * <p>
   * This does the actual setup of the table model,
   * table and table panel on the ddi.
   * 
   *@param gti    tiering data which is shown as a Table in the ddi
   *
   **********************************************************************/
     private void buildTable(TieringInfo gti)
     {
        // The model is rebuilt on every call, while the same table instance is reused across
        // calls.
        tableModel = new TieringInfoTableModel(gti, false);
        table.setName("TIER");         
        table.setDataSource(tableModel);
        table.setCellRenderer(Double.class, capacityRenderer);

        // Config JClass table
        table.setFrozenColumns(1);
        // Zero here means no row or cell highlighting; the scrollbar and resize settings below use
        // zero the same way.
        table.setSelectionPolicy(0);  // no row or cell highlighting
        table.setAllowCellResize(0);
        table.updateUI();
        table.setVertSBDisplay(0);
        table.setHorizSBDisplay(0);
        table.setHorizSBAttachment(0);
        table.setHorizSBAttachment(0);
        table.setVisibleColumns(3);
        table.setVisibleRows(5);
        table.setTopRow(0);
     }
} // end of VolumeGroupData class
