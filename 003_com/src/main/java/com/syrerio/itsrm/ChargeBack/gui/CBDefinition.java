/*
 * Shows and edits the charge back configuration: the report type, which of four storage categories
 * are reported, and each category's unit and unit cost, plus a profile for two of them. The values
 * live in two static CBConfig objects shared by every instance: configOUT holds the working values
 * and configIN a copy of what was last read or saved. The constructor builds the widgets at once
 * if configOUT is already loaded; otherwise it sends a read request and handleResponse builds them
 * when the reply arrives. setConfigOUT copies widget state into configOUT, changesPending compares
 * it with configIN, and save sends configOUT only when they differ; the reply then makes configIN
 * match again.
 */
package com.syrerio.itsrm.ChargeBack.gui;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataReq;
import com.syrerio.itsrm.ChargeBack.server.guireq.CBDataResp;
import com.syrerio.itsrm.TStorm.gui.ProfileCombo;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.DecimalDocument;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This class provides the panel for the storage Charge Back definition.
 **/
public class CBDefinition extends JPanel implements GuiRequestor, ActionListener
{
   /**
    * Baseline snapshot used only by changesPending; it is static, so it survives across panel
    * instances until goingAway clears it.
    */
   private static CBConfig configIN             = null;
   /**
    * Working copy that is also the payload of a save; null means no configuration has been read
    * yet, and setConfigOUT and changesPending do nothing useful until it is set.
    */
   private static CBConfig configOUT            = null;

   private JRadioButton invoiceButton           = new JRadioButton(MessageLog.getMessageNoID("CBG0211L"));
   private JRadioButton cimsButton              = new JRadioButton(MessageLog.getMessageNoID("CBG0212L"));
   private JCheckBox osUser                     = new JCheckBox(MessageLog.getMessageNoID("CBG0221L"));
   private JCheckBox osComp                     = new JCheckBox(MessageLog.getMessageNoID("CBG0222L"));
   private JCheckBox dbUser                     = new JCheckBox(MessageLog.getMessageNoID("CBG0223L"));
   private JCheckBox dbTbsp                     = new JCheckBox(MessageLog.getMessageNoID("CBG0224L"));
   /**
    * Formats costs with at least two and at most eight decimals and always uses '.' so
    * Double.parseDouble in setConfigOUT can read the text back, e.g. 3 becomes "3.00" and 1.5
    * becomes "1.50".
    */
   private static final DecimalFormat dFmt = new DecimalFormat("#0.00######", new DecimalFormatSymbols(Locale.US));
   private static String costper                = MessageLog.getMessageNoID("CBG0225L");
   private JLabel osUserPer                     = new BlackLabel(costper);
   private JLabel osCompPer                     = new BlackLabel(costper);
   private JLabel dbUserPer                     = new BlackLabel(costper);
   private JLabel dbTbspPer                     = new BlackLabel(costper);
   /**
    * The selected index in these combos is the unit value stored in CBConfig, so reordering these
    * entries changes the meaning of saved units.
    */
   private static String[] storUnit = {
      MessageLog.getMessageNoID("CBG0050L"),
      MessageLog.getMessageNoID("CBG0051L"),
      MessageLog.getMessageNoID("CBG0052L")
   };
   private TComboBox osUserUnit                 = new TComboBox(storUnit);
   private TComboBox osCompUnit                 = new TComboBox(storUnit);
   private TComboBox dbUserUnit                 = new TComboBox(storUnit);
   private TComboBox dbTbspUnit                 = new TComboBox(storUnit);
   private DecimalDocument osUserDoc            = new DecimalDocument(10);
   private DecimalDocument osCompDoc            = new DecimalDocument(10);
   private DecimalDocument dbUserDoc            = new DecimalDocument(10);
   private DecimalDocument dbTbspDoc            = new DecimalDocument(10);
   private TTextField osUserCost                = TTextField.newTTextField(osUserDoc, "0", 10, false);
   private TTextField osCompCost                = TTextField.newTTextField(osCompDoc, "0", 10, false);
   private TTextField dbUserCost                = TTextField.newTTextField(dbUserDoc, "0", 10, false);
   private TTextField dbTbspCost                = TTextField.newTTextField(dbTbspDoc, "0", 10, false);
   private static String profile                = MessageLog.getMessageNoID("CBG0226L");
   private JLabel osUserPro                     = new BlackLabel(profile);
   private JLabel dbUserPro                     = new BlackLabel(profile);
   /**
    * Created in buildPanel and null until then, so setButtons and setConfigOUT depend on the panel
    * having been built first.
    */
   private JComboBox osUserProf;
   private JComboBox dbUserProf;

   private GridBagLayout gridBag                = new GridBagLayout();
   private GridBagConstraints gbcLabelE         = new GridBagConstraints();
   private GridBagConstraints gbcLabelW         = new GridBagConstraints();
   private GridBagConstraints gbcLast2          = new GridBagConstraints();
   private GridBagConstraints gbcLast           = new GridBagConstraints();

   /**
    * Sits last in the vertical BoxLayout and takes up the leftover height, so the bordered groups
    * stay at the top.
    */
   private Box.Filler filler                    = new Box.Filler(new Dimension(0,0), new Dimension(0,32767), new Dimension(32767,32767) );
   /**
    * Tells handleResponse whether a reply answers a read (true) or a save (false).
    */
   private boolean readRequest                  = true;

   /**
    * Constructor performs initialization.
    **/
   public CBDefinition()
   {
      super();

      // gbcLabelE and gbcLabelW place cells one after another in the current row; only their
      // anchor differs.
      gbcLabelE.insets = new Insets(0, 5, 0, 5);
      gbcLabelE.anchor = GridBagConstraints.EAST;

      gbcLabelW.insets = new Insets(0, 5, 0, 5);
      gbcLabelW.anchor = GridBagConstraints.WEST;

      // The later REMAINDER assignment replaces the width of 2, so cells using gbcLast2 also end
      // their row, like gbcLast.
      gbcLast2.weightx   = 1.0;
      gbcLast2.weighty   = 0.0; 
      gbcLast2.insets    = new Insets(0, 5, 0, 5);
      gbcLast2.anchor    = GridBagConstraints.WEST;
      gbcLast2.gridwidth = 2;
      gbcLast2.gridwidth = GridBagConstraints.REMAINDER;
      gbcLast2.fill      = GridBagConstraints.NONE;

      gbcLast.weightx    = 1.0;
      gbcLast.weighty    = 0.0; 
      gbcLast.insets     = new Insets(0, 5, 0, 5);
      gbcLast.anchor     = GridBagConstraints.WEST;
      gbcLast.gridwidth  = GridBagConstraints.REMAINDER;
      gbcLast.fill       = GridBagConstraints.NONE;

      // Register listeners that update the enabled state of the controls.
      invoiceButton.addActionListener(this);
      cimsButton.addActionListener(this);
      osUser.addActionListener(this);
      osComp.addActionListener(this);
      dbUser.addActionListener(this);
      dbTbsp.addActionListener(this);
      // Disallow the cost number fields to be shrunk.
      osUserCost.setMinimumSize(osUserCost.getPreferredSize());
      osCompCost.setMinimumSize(osCompCost.getPreferredSize());
      dbUserCost.setMinimumSize(dbUserCost.getPreferredSize());
      dbTbspCost.setMinimumSize(dbTbspCost.getPreferredSize());
      osUserPer.setLabelFor(osUserCost);
      osCompPer.setLabelFor(osCompCost);
      dbUserPer.setLabelFor(dbUserCost);
      dbTbspPer.setLabelFor(dbTbspCost);
      osUserCost.setToolTipText(GuiUtil.getString("TOOLTIP_CBDEFINITION_UNITCOST"));
      osCompCost.setToolTipText(GuiUtil.getString("TOOLTIP_CBDEFINITION_UNITCOST"));
      dbUserCost.setToolTipText(GuiUtil.getString("TOOLTIP_CBDEFINITION_UNITCOST"));
      dbTbspCost.setToolTipText(GuiUtil.getString("TOOLTIP_CBDEFINITION_UNITCOST"));

      // configOUT is static, so a panel created after another one has loaded it builds at once
      // without asking the server again.
      if (configOUT != null)
         buildPanel();
      else
      {
         // The panel stays empty until handleResponse receives this read reply and calls
         // buildPanel.
         readRequest = true;
         CBDataReq cbdr  = new CBDataReq();
         cbdr.reqType    = 1;
         Request request = new Request();
         request.typeCode= RequestCode.STORM_GUI;
         request.serviceName = RequestCode.serviceNames[request.typeCode];
         request.subType = 38;
         request.requestData = cbdr;
         request.flags   = Request.MUST_COMPLETE;
         GuiClient.doRequest(this, request);
      }
   }

   /**
    * Build the panel.
    **/
   private void buildPanel()
   {
      // Populate the profile combo boxes (must create for each panel).
      osUserProf  = ProfileCombo.makeCombo(19, configOUT.osUserProfile, (byte) 1);
      dbUserProf   = ProfileCombo.makeCombo(40, configOUT.dbUserProfile, (byte) 2);
      osUserPro.setLabelFor(osUserProf);
      dbUserPro.setLabelFor(dbUserProf);

      // Clears any earlier children so building again does not add duplicate components.
      removeAll();

      JPanel p = new JPanel();
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(new JLabel(" "));
      add(p);
      add(filler);

      p.add(new JLabel(" "));
      p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
      p.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("CBG0200L")));

      // The group makes the two radios exclusive; reportType 0 selects invoice and any other value
      // selects the other button, matching the 0 or 1 that setConfigOUT writes.
      ButtonGroup bg = new ButtonGroup();
      bg.add(invoiceButton);
      bg.add(cimsButton);
      if (configOUT.reportType == 0)
         invoiceButton.setSelected(true);
      else
         cimsButton.setSelected(true);

      JPanel o = new JPanel();
      o.setLayout(gridBag);
      o.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("CBG0210L")));
      p.add(o);
      p.add(new JLabel(" "));

      // Each row starts with a blank spacer label that indents it, and the row's last cell uses
      // gbcLast to close it.
      o.add(new JLabel("   "),gbcLabelW);
      o.add(invoiceButton,gbcLabelW);
      o.add(cimsButton,gbcLast);

      osUser.setSelected(configOUT.osUser);
      osComp.setSelected(configOUT.osComp);
      dbUser.setSelected(configOUT.dbUser);
      dbTbsp.setSelected(configOUT.dbTbsp);

      // The stored unit is used directly as an index into storUnit.
      osUserUnit.setSelectedIndex(configOUT.osUserUnit);
      osCompUnit.setSelectedIndex(configOUT.osCompUnit);
      dbUserUnit.setSelectedIndex(configOUT.dbUserUnit);
      dbTbspUnit.setSelectedIndex(configOUT.dbTbspUnit);
      // For example, a stored cost of 0.5 appears as "0.50".
      String s = dFmt.format(configOUT.osUserCost);
      osUserCost.setText(s);
      s = dFmt.format(configOUT.osCompCost);
      osCompCost.setText(s);
      s = dFmt.format(configOUT.dbUserCost);
      dbUserCost.setText(s);
      s = dFmt.format(configOUT.dbTbspCost);
      dbTbspCost.setText(s);

      o = new JPanel();
      o.setLayout(gridBag);
      o.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("CBG0220L")));
      p.add(o);
      p.add(new JLabel(" "));

      o.add(new JLabel("   "),gbcLabelW);
      o.add(osUser,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(osUserPer,gbcLabelE);
      o.add(osUserUnit,gbcLabelW);
      o.add(osUserCost,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(osUserPro,gbcLabelE);
      o.add(osUserProf,gbcLast2);

      // Rows holding only a blank label serve as vertical spacing between category groups.
      o.add(new JLabel(" "),gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(osComp,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(osCompPer,gbcLabelE);
      o.add(osCompUnit,gbcLabelW);
      o.add(osCompCost,gbcLast);

      o.add(new JLabel(" "),gbcLast);

      // Two blank rows separate the OS categories from the DB categories.
      o.add(new JLabel(" "),gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(dbUser,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(dbUserPer,gbcLabelE);
      o.add(dbUserUnit,gbcLabelW);
      o.add(dbUserCost,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(dbUserPro,gbcLabelE);
      o.add(dbUserProf,gbcLast2);

      o.add(new JLabel(" "),gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(dbTbsp,gbcLast);

      o.add(new JLabel("   "),gbcLabelW);
      o.add(dbTbspPer,gbcLabelE);
      o.add(dbTbspUnit,gbcLabelW);
      o.add(dbTbspCost,gbcLast);

      o.add(new JLabel(" "),gbcLast);

      // Runs after all selections are loaded, so the enabled states match the loaded
      // configuration.
      setButtons();
   }

  /**
   * Set buttons enabled based on invoice and type of report.
   **/
   private void setButtons()
   {
      // Unit and cost controls need both an invoice report and the category checked, while the
      // profile controls follow only their checkbox. For example, with the other report type
      // selected and osUser checked, the osUser cost fields are disabled but its profile combo
      // stays enabled.
      boolean inv = invoiceButton.isSelected();
      boolean rpt = osUser.isSelected();
      osUserPer.setEnabled(inv & rpt);
      osUserUnit.setEnabled(inv & rpt);
      osUserCost.setEnabled(inv & rpt);
      osUserPro.setEnabled(rpt);
      osUserProf.setEnabled(rpt);

      rpt = osComp.isSelected();
      osCompPer.setEnabled(inv & rpt);
      osCompUnit.setEnabled(inv & rpt);
      osCompCost.setEnabled(inv & rpt);

      rpt = dbUser.isSelected();
      dbUserPer.setEnabled(inv & rpt);
      dbUserUnit.setEnabled(inv & rpt);
      dbUserCost.setEnabled(inv & rpt);
      dbUserPro.setEnabled(rpt);
      dbUserProf.setEnabled(rpt);

      rpt = dbTbsp.isSelected();
      dbTbspPer.setEnabled(inv & rpt);
      dbTbspUnit.setEnabled(inv & rpt);
      dbTbspCost.setEnabled(inv & rpt);
   }

   /**
    * Handle response for the charge back configuration request.
    **/
   public void handleResponse(short status, Response response)
   {
      // A status above 4 returns before touching either config, so a failed read leaves the panel
      // empty and a failed save leaves configIN unchanged, meaning changesPending stays true.
      if (status > 4) return;
      if (readRequest)
      {
         // The server's configuration replaces configOUT; a null here means nothing was read.
         CBDataResp cbResp = (CBDataResp) response.responseData;
         configOUT         = cbResp.config;
         if (configOUT != null)
            buildPanel();
      }

      if (configIN == null)
         configIN = new CBConfig();

      // After a read that returned no configuration, an error is shown. Otherwise configIN copies
      // configOUT, which makes changesPending false until the next edit; after a save this makes
      // the saved values the new baseline.
      if (configOUT == null)
      {
         if (readRequest)
         {
            String s = MessageLog.getMessageNoTS("GUI5118E");
            GuiMain.displayErrorMessage(s);
         }
      }
      else
         configIN.copyFrom(configOUT);
   }

   /**
    * Has anything changed?
    **/
   public static boolean changesPending()
   {
      // Static so the tree node can ask without a panel; it reflects the widgets only after
      // setConfigOUT has copied them in.
      if (configOUT == null)
         return false;
      else
         return !configOUT.equal(configIN);
   }

   /**
    * Convert gui dialog to what will be passed with request.
    **/
   public void setConfigOUT()
   {
      // Nothing to convert until the configuration has been read.
      if (configOUT == null)
         return;

      // Invoice is written as 0 and the other report type as 1.
      if (invoiceButton.isSelected())
         configOUT.reportType = 0;
      else
         configOUT.reportType = 1;

      configOUT.osUser        = osUser.isSelected();
      configOUT.osComp        = osComp.isSelected();
      configOUT.dbUser        = dbUser.isSelected();
      configOUT.dbTbsp        = dbTbsp.isSelected();

      // Units are saved as combo indexes into storUnit.
      configOUT.osUserUnit    = osUserUnit.getSelectedIndex();
      configOUT.osCompUnit    = osCompUnit.getSelectedIndex();
      configOUT.dbUserUnit    = dbUserUnit.getSelectedIndex();
      configOUT.dbTbspUnit    = dbTbspUnit.getSelectedIndex();

      // Each profile combo's items are NameList entries, and only their nlID is kept.
      configOUT.osUserProfile = ((NameList) osUserProf.getSelectedItem()).nlID;
      configOUT.dbUserProfile = ((NameList) dbUserProf.getSelectedItem()).nlID;

      // Text that cannot be parsed, such as an empty field, is saved as 0.00 instead of failing
      // the conversion.
      try
      { configOUT.osUserCost  = Double.parseDouble(osUserCost.getText()); }
      catch (NumberFormatException e) { configOUT.osUserCost = 0.00; }

      try
      { configOUT.osCompCost  = Double.parseDouble(osCompCost.getText()); }
      catch (NumberFormatException e) { configOUT.osCompCost = 0.00; }

      try
      { configOUT.dbUserCost  = Double.parseDouble(dbUserCost.getText()); }
      catch (NumberFormatException e) { configOUT.dbUserCost = 0.00; }

      try
      { configOUT.dbTbspCost  = Double.parseDouble(dbTbspCost.getText()); }
      catch (NumberFormatException e) { configOUT.dbTbspCost = 0.00; }
   }

   /**
    * Perform cleanup when this object is no longer needed, e.g. null objects, etc.
    **/
   public void goingAway()
   {
      // Clears the shared static state, so the next CBDefinition created reads the configuration
      // from the server again.
      configIN  = null;
      configOUT = null;
   }

   /**
    * File Save/Save button triggers this method to write the charge back configuration.
    **/
   public void save()
   {
      // Converting first lets the comparison see the latest widget values; if nothing differs, no
      // request is sent.
      setConfigOUT();
      if (changesPending())
      {
         // Marks the coming reply as a save reply, so handleResponse does not rebuild the panel
         // and only copies configOUT into configIN.
         readRequest     = false;
         CBDataReq cbdr  = new CBDataReq();
         cbdr.reqType    = 2;
         // The working configOUT object itself becomes the request payload.
         cbdr.config     = configOUT;

         Request request = new Request();
         request.typeCode= RequestCode.STORM_GUI;
         request.serviceName = RequestCode.serviceNames[request.typeCode];
         request.subType = 38;
         request.requestData = cbdr;
         request.flags   = Request.MUST_COMPLETE;
         GuiClient.doRequest(this, request);
      }
   }

   /**
    * Handle button events.
    **/
   public void actionPerformed(ActionEvent e)
   {
      // Every registered radio button and checkbox event re-evaluates which controls are enabled.
      setButtons();
   }
}
