/*
 * Builds the wizard step that collects a name and an optional description for the new workload
 * profile. A key listener on the name field turns Next on only while the field holds text, so the
 * wizard cannot advance past this page without a name. getName is overridden to return the typed
 * name, and getDesc returns the description; these are the accessors through which the entered
 * values are read.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TJCWizardPage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class WorkloadProfileNameStep extends TJCWizardPage implements KeyListener
{
  private JLabel titleLabel;
  private JLabel subtitleLabel;

  private JLabel nameLabel;
  private JTextField nameText;

  private JLabel descLabel;
  private JTextArea descText;

  /**
   * Constructor.
   */
  public WorkloadProfileNameStep()
  {
    setName("Name");

    // getComponent creates nameText, which the getName override and keyReleased both read, so it
    // must run before either is used.
    getContentPane().add(getComponent());
    initButtons();

    setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_NAME);
  }
  
  /**
   * Get the component that this wizard provides.
   */
  public JComponent getComponent()
  {
    JComponent result = new JPanel();
    result.setLayout(new GridBagLayout());

    GridBagConstraints c = new GridBagConstraints();
    c.anchor = GridBagConstraints.FIRST_LINE_START;

    result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));
    
    //-- components --
    titleLabel = new JLabel(Util.getString("PERF_TITLE_NAME_STEP"), JLabel.LEFT);
    Font font = titleLabel.getFont();
    GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
    titleLabel.setFont(font.deriveFont(Font.BOLD));
    
    subtitleLabel = new JLabel(Util.getString("PERF_TEXT_NAME_DESCRIPTION"), JLabel.LEFT);
    GuiUtil.setAccessible(subtitleLabel, subtitleLabel.getText(), subtitleLabel.getText());

    //name
    nameLabel = new JLabel(Util.getString("PERF_LABEL_NAME"));
    nameText = new JTextField(12);
    // setDocument replaces the field's default document with a SizeLimitedDocument built with 65;
    // the description below gets one built with 250.
    SizeLimitedDocument doc1 = new SizeLimitedDocument(65, false);
    nameText.setDocument(doc1);
    nameText.addKeyListener(this);
    GuiUtil.setAccessibleLabel(nameLabel, nameText, null, nameLabel.getText(), nameLabel.getText());

    //description
    descLabel = new JLabel(Util.getString("PERF_LABEL_DESCRIPTION"));
    descText = new JTextArea();
    SizeLimitedDocument doc2 = new SizeLimitedDocument(250, false);
    descText.setDocument(doc2);
    descText.setLineWrap(true);
    // Word wrapping is always on here, unlike the instruction text, which takes its setting from
    // GuiUtil.wrapAtWords.
    descText.setWrapStyleWord(true);
    descText.setFont(font.deriveFont(Font.PLAIN));
    GuiUtil.setAccessibleLabel(descLabel, descText, null, descLabel.getText(), descLabel.getText());

    // The scroll pane, preferred at 250 by 150, lets long descriptions scroll instead of growing
    // the page.
    JScrollPane areaScrollPane = new JScrollPane(descText);
    areaScrollPane.setPreferredSize(new Dimension(250, 150));
    areaScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));		
    
    //-- layout --
    //title
    c.insets = new Insets(20,20,0,0);
    // REMAINDER gives each component its own row, stacking the page in one column.
    c.gridwidth = GridBagConstraints.REMAINDER;
    result.add(titleLabel, c);
    c.insets = new Insets(5,30,5,30);
    result.add(subtitleLabel, c);

    //name
    c.insets = new Insets(10,30,0,30);
    result.add(nameLabel, c);
    c.insets = new Insets(0,30,0,30);
    result.add(nameText, c);

    //description
    c.insets = new Insets(10,30,0,30);
    result.add(descLabel, c);
    c.insets = new Insets(0,30,0,30);
    // The description row takes all spare space, which keeps the fields above it pinned to the
    // top.
    c.weightx = 1;
    c.weighty = 1;  // Allow area to be resized
    result.add(areaScrollPane, c);

    return result;
  }
  
  /**
   * Overrides the component name, so this returns the typed profile name rather than the "Name"
   * passed to setName, and an empty string until the user types.
   */
  @Override
  public String getName()
  {
    return nameText.getText();
  }

  public String getDesc()
  {
    return descText.getText();
  }
  
  /*
   * initialize the buttons
   */
  private void initButtons()
  {
    getFinishButton().setEnabled(false);
    // Next starts off because the name field starts empty; keyReleased turns it on once text is
    // entered.
    getNextButton().setEnabled(false);
  }

  public void keyReleased(KeyEvent e) 
  {
    Object source = e.getSource();
    // The check runs after each key release: typing "a" gives length 1 and enables Next, and
    // deleting it gives 0 and disables Next. A name made only of spaces also counts as entered.
    if (source == nameText)
    {
      // Only allow user to get to the next page if a name has been entered.
      if (nameText.getText().length() != 0)
        getNextButton().setEnabled(true);
      else
        getNextButton().setEnabled(false);
    }
  }
  
  /**
   * Left empty because the text is read only when a key is released.
   */
  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

}
