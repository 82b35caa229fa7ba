/*
 * Edits a scan options string with two titled panels: one for a free-list scan limit and an
 * extents option, one for a runstats option. The constructor parses the string into a ScanOptions,
 * and getComponent builds the widgets once from it. getData writes the widget state back and
 * returns the new string. getData reads widgets that exist only after getComponent has run.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.ScanOptions;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ScanOptionsEditor extends JPanel implements ActionListener{
  /**
   * Makes getComponent build and add the widgets only once; later calls return the same panel.
   */
  private boolean panelBuilt;

  private JCheckBox scanFreeList;
  private JCheckBox scanRunstats;
  private JCheckBox scanExtents;
  private TTextField scanLimit;
  private JLabel scanLimitPrefix;
  private JLabel scanLimitSuffix;

  private ScanOptions options;

  public ScanOptionsEditor(String options){
    this.options=new ScanOptions(options);
  }  

  public Component getComponent(){
    if (panelBuilt) return this;

    scanFreeList=new JCheckBox(MessageLog.getMessageNoID("DBG0353L"));
    scanFreeList.addActionListener(this);
    GuiUtil.setAccessibleDescription(scanFreeList,scanFreeList.getText());
    scanLimitPrefix=new BlackLabel(MessageLog.getMessageNoID("DBG0354L"));
    scanLimitSuffix=new BlackLabel(MessageLog.getMessageNoID("DBG0355L"));
    scanLimit=TTextField.newTTextField(5,7,true);
    TextUtil.setText(scanLimit,options.getScanLimitString());
    GuiUtil.setAccessibleLabel(scanLimitPrefix,scanLimit,"",scanLimitPrefix.getText(),scanLimitPrefix.getText());
    // A limit of zero or more ticks the free-list box; the next call disables the limit field and
    // its labels when the box is unticked.
    scanFreeList.setSelected(options.getScanLimit()>=0);
    scanFreeListChanged();
    scanExtents=new JCheckBox(MessageLog.getMessageNoID("DBG0362L"));
    scanExtents.setSelected(options.getScanExtents());
    GuiUtil.setAccessibleDescription(scanExtents,scanExtents.getText());
    scanRunstats=new JCheckBox(MessageLog.getMessageNoID("DBG0598L"));
    scanRunstats.setSelected(options.getScanRunstats());
    GuiUtil.setAccessibleDescription(scanRunstats,scanRunstats.getText());

    JPanel oraPanel=GuiMain.getTitledBorderedPanel(MessageLog.getMessageNoID("DBG0542L"));
    GridBagConstraints constraints=new GridBagConstraints();
    constraints.insets.top=4;
    constraints.insets.left=4;
    constraints.insets.bottom=4;
    constraints.insets.right=4;
    constraints.anchor=GridBagConstraints.WEST;
    constraints.gridwidth=GridBagConstraints.REMAINDER;
    oraPanel.add(scanFreeList,constraints);
    // One constraints object is reused: the free-list box spans its row, the prefix, field and
    // suffix share the next row with left insets 22, 8 and 0, and extents takes its own row.
    constraints.insets.left=22;
    constraints.gridwidth=1;
    oraPanel.add(scanLimitPrefix,constraints);
    constraints.insets.left=8;
    oraPanel.add(scanLimit,constraints);
    constraints.insets.left=0;
    constraints.gridwidth=GridBagConstraints.REMAINDER;
    oraPanel.add(scanLimitSuffix,constraints);
    constraints.insets.left=4;
    constraints.gridwidth=GridBagConstraints.REMAINDER;
    oraPanel.add(scanExtents,constraints);
    GuiMain.completePanel(oraPanel);
    JPanel udbPanel=GuiMain.getTitledBorderedPanel(MessageLog.getMessageNoID("DBG0597L"));
    // The constraints, still full width with left inset 4, also place the runstats box.
    udbPanel.add(scanRunstats,constraints);
    GuiMain.completePanel(udbPanel);
    JPanel panel=GuiMain.getPanel();
    // Stack the two panels vertically
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

    panel.add(oraPanel);
    panel.add(udbPanel);
    GuiMain.completePanel(panel);

    // Set size of panel 

    setPanelSize(panel);
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    add (panel);
    panelBuilt=true;
    return this;

  }

//
// Limits the panel height to its minimum height while keeping
// its maximum width.
//
 private void  setPanelSize(JPanel panel)
 {
    int    maxWidth;
    int    minHeight;

 //
 //  Determine the maximum width of the panel and 
 //  minimum height.
 //
    maxWidth  = (int)panel.getMaximumSize().getWidth();
    minHeight = (int)panel.getMinimumSize().getHeight();

    panel.setMaximumSize(new Dimension(maxWidth, minHeight));

   return;
 }

  private void scanFreeListChanged(){
    boolean state=scanFreeList.isSelected();
    scanLimit.setEnabled(state);
    scanLimitPrefix.setEnabled(state);
    scanLimitSuffix.setEnabled(state);
  }

  public String getData(){
    // A ticked box stores the field text as the limit; an unticked one stores -1, the negative
    // value getComponent reads back as unticked.
    if (scanFreeList.isSelected()){
      options.setScanLimit(scanLimit.getText());
    }else{
      options.setScanLimit("-1");
    }
    options.setScanExtents(scanExtents.isSelected());
    options.setScanRunstats(scanRunstats.isSelected());
    return options.getOptionsString();
  }

 public void actionPerformed(ActionEvent e) {
	// Only the free-list box registers this listener, so each of its clicks re-enables or disables
	// the limit widgets.
	scanFreeListChanged();
 }

}
