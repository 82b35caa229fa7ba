package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

/**
 * Agent install panel to gather license info for agent...
 */
public class AgentLicenses
   extends InstallPanel
   implements ActionListener
{
   // GUI components
   private JPanel        panel;
   /**
    * One slot per licensable product; a slot stays null when that product has no key.
    */
   private JToggleButton[] products = new JToggleButton[Constants.AGENT_LICENSABLE.length];

   // run time set variables
   private Object         savedKeys;

   AgentLicenses() {
      LicensedComputer lc= InstallData.agentLicenses;
      // preselect products according to whether product 1 is licensed
      boolean osLicensed = LicenseKey.keyExists(1);
      for (int i=0; i<products.length; ++i) {
         int productCode= Constants.AGENT_LICENSABLE[i];
         if (LicenseKey.keyExists(productCode)) {
            if (osLicensed) {
               if (productCode != 5) {
                  lc.lcLicensedProducts[productCode]= true;
               }
            }
            else {
               if (productCode == 5) {
                  lc.lcLicensedProducts[productCode]= true;
               }
            }
         }
      }
      // save the keys so we can detect changes
      savedKeys= InstallData.licenseKeys.clone();
   }

   JComponent getDisplay()
   {
      // The panel is built lazily and rebuilt after shouldBeDisplayed clears it.
      if (panel == null) {
         buildPanel();
      }
      return (JComponent)panel;
   }

   private void buildPanel()
   {
      // create the selectors (toggle buttons)
      ButtonGroup buttonGroup= new ButtonGroup();
      for (int i=0; i<products.length; ++i) {
         int productCode= Constants.AGENT_LICENSABLE[i];
         if (LicenseKey.keyExists(productCode)) {
            boolean selected = InstallData.agentLicenses.lcLicensedProducts[productCode];
            JToggleButton product;
            // display form is determined by whether or not might have to select more than 1
            if ((productCode != 5) && (productCode != 1)) {
               product = new JCheckBox(Constants.productNames[productCode], selected);
            }
            else {
               product = new JRadioButton(Constants.productNames[productCode], selected);
               buttonGroup.add(product);
            }
            product.addActionListener(this);
            // actionPerformed parses this command back into the product code.
            product.setActionCommand(String.valueOf(productCode));
            product.setOpaque(false);
            product.setFocusPainted(true);
            products[i] = product;
         }
         else {
            products[i] = null;
         }
      }

      // put selections in a panel and then in a scroll pane in case there are a lot of licenses
      JComponent scrolled= new JPanel(new GridBagLayout());
      scrolled.setOpaque(false);
      GridBagConstraints gbc= new GridBagConstraints();
      gbc.anchor= GridBagConstraints.WEST;
      gbc.fill= GridBagConstraints.NONE;
      gbc.gridwidth= GridBagConstraints.REMAINDER;
      for (int i=0; i<products.length; ++i) {
         JToggleButton product= products[i];
         if (product != null) {
            // Check boxes are indented further than the radio buttons.
            gbc.insets.left= (product instanceof JCheckBox ? 40 : 20);
            if (Constants.AGENT_LICENSABLE[i] == 5) {
               // The top inset only grows, so it adds extra space before product 5 and every row
               // after it.
               gbc.insets.top+= 4;
            }
            scrolled.add(product, gbc);
         }
      }
      JScrollPane scrollPane= new JScrollPane(scrolled);
      // Makes the scroll pane transparent so the background panel shows through.
      OracleSelection.setOpaque(scrollPane);

      scrollPane.setBorder(BorderFactory.createEmptyBorder()); // no inner border for scroll area

      panel = new BackGroundPanel(false);
      panel.setLayout(new GridBagLayout());
      String title= MessageLog.getMessageNoID("INS0104L");
      panel.setBorder(GuiUtil.getBorder(title));   // border around whole mess (attached to panel)

      JLabel l= new JLabel(MessageLog.getMessageNoID("INS0103L")); // instructions for selectable products
      gbc.insets.left= 20;
      gbc.insets.top = 10;
      gbc.weightx= 1.0;
      panel.add(l, gbc);
      gbc.weightx= 0.0;
      gbc.insets.bottom= 10;                                       // pad bottom inside border
      panel.add(scrollPane, gbc);
   }

   boolean shouldBeDisplayed()
   {
      LicensedComputer lc= InstallData.agentLicenses;
      // if keys have changed, rebuild panel
      // note that I use deep equality check on arrays because array doesn't override equals
      if (! Arrays.equals((Object[])savedKeys, InstallData.licenseKeys)) {
         savedKeys= InstallData.licenseKeys.clone();
         // Throws away the old buttons and their selections.
         panel= null;                                // forces rebuild and removal of selections
      }
      // examine the product list and determine which are available for selection
      int productCount= 0;
      for (int i=0; i<products.length; ++i) {
         int productCode= Constants.AGENT_LICENSABLE[i];
         switch (productCode) {
            // Products 6, 7 and 8 ride on product 2's key and are never counted as choices.
            case 2:
               if (LicenseKey.keyExists(productCode)) {
                  // a key for this product also licenses products 6, 7 and 8
                  lc.lcLicensedProducts[6]= true;
                  lc.lcLicensedProducts[7]= true;
                  lc.lcLicensedProducts[8]= true;
               }
               break;
            case 6:                // see note above
            case 7:
            case 8:
               break;
            default:
               if (LicenseKey.keyExists(productCode)) {
                  ++productCount;
               }
               else {
                  // Also clears a selection made earlier for a key that has since been removed.
                  lc.lcLicensedProducts[productCode]= false;      // no key, so clear the selection
               }
               break;
         }
      }
      // also there may be a case where only one selection available
      if (productCount == 1) {
         if (LicenseKey.keyExists(1)
             ) {
            lc.lcLicensedProducts[1]= true;
         }
         else {
            lc.lcLicensedProducts[5]= true;
         }
      }

     // only display the panel if there is a choice of two or more productCodes
     return (productCount > 1);
   }

   boolean validateEntries()
   {
      for (int i=0; i<products.length; ++i) {
         JToggleButton product= products[i];
         int productCode= Constants.AGENT_LICENSABLE[i];
         // A product counts as licensed only when its button exists, is enabled and is selected,
         // so disabled check boxes are dropped.
         InstallData.agentLicenses.lcLicensedProducts[productCode]=
            ((product != null) && product.isEnabled() && product.isSelected());
      }
      return true;
   }

   // the radio buttons decide whether the check boxes are enabled;
   // the action command encodes the product code
   public void actionPerformed(ActionEvent e)
   {
       JToggleButton b= (JToggleButton)e.getSource();
       if (b instanceof JRadioButton) {
          int productCode= Integer.parseInt(e.getActionCommand());
          // Choosing 5 disables the check boxes and choosing 1 enables them again; deselect events
          // are ignored.
          if ((productCode == 5) && b.isSelected()) {
             enableCheckBoxes(false);
          }
          else if ((productCode == 1) && b.isSelected()) {
             enableCheckBoxes(true);
          }
       }
   }

   private void enableCheckBoxes(
         boolean state
      )
   {
      for (int i=0; i<products.length; ++i) {
         JToggleButton b= products[i];
         if (b instanceof JCheckBox) {
            b.setEnabled(state);
         }
      }
   }
}
