/*
 * Abstract panel that lays out a two-list picker. A titled, scrolled "available" component sits on
 * the left, a column with >> and << buttons in the middle, and a titled "selected" component on
 * the right. An optional group-by-cluster checkbox spans the top, and optional up and down buttons
 * sit at the far right. Subclasses supply actionPerformed, which receives clicks from every button
 * created here, and can reshape the side panes by overriding getLeftPane and getRightPane. The
 * ArrayList constructor first turns its lists into JLists; the other constructors place the
 * caller's components as given.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

//*****************************************************************************
//
//  This is a two list "available"/"selected" pick tool done graphically.
//
//*****************************************************************************

public abstract class Selector extends JPanel implements ActionListener
{
  private boolean         groupByCluster = false;
  /**
   * Both transfer buttons start disabled, and enabling them is left to subclasses.
   */
  protected JButton       addButton;
  protected JButton       delButton;

  protected JPanel        leftPane;
  protected JPanel        rightPane;
  protected JPanel        middlePane;

  protected JLabel        leftTitle;
  protected JLabel        rightTitle;

  /**
   * Created only when the constructor's groupByCluster argument is true; otherwise it stays null.
   */
  protected JCheckBox     groupByClusterButton;
  /**
   * upButton, downButton and upDownPane are set only when upDownButtons is true.
   */
  protected JButton       upButton;    // used by some select lists
  protected JButton       downButton;  // used by some select lists
  protected JPanel upDownPane;
  /**
   * Set only by the ArrayList constructor; the JComponent constructors leave both null.
   */
  protected JList         sourceJList;
  protected JList         selectedJList;

  public Selector(ArrayList sourceList, ArrayList selectedList,
                  boolean groupByCluster, boolean upDownButtons)
  {
    // Create some JLists out of the source and selected ArrayLists.
    sourceJList = list2JList(sourceList);
    selectedJList = list2JList(selectedList);
  	
    // Layout the panel and add the buttons.
    layoutUpDownPanel(sourceJList, selectedJList, groupByCluster, upDownButtons);
  }


public Selector(JComponent sourceComponent, JComponent selectedComponent,
                boolean groupByCluster, boolean upDownButtons)
{
  layoutUpDownPanel(sourceComponent, selectedComponent, groupByCluster, upDownButtons);
}

  
/**
 * Builds the same layout as layoutUpDownPanel with upDownButtons false, repeating its steps
 * inline, so a change to the shared layout has to be made in both places.
 */
public Selector(JComponent sourceComponent, JComponent selectedComponent,
                boolean groupByCluster)
{
  GridBagConstraints gbc = new GridBagConstraints();
  setLayout(new GridBagLayout());

  if (groupByCluster)
  {
    gbc.insets.left = 3;
    gbc.anchor=GridBagConstraints.WEST;
    gbc.fill=GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    groupByClusterButton = new JCheckBox(GuiUtil.getString("LABEL_GROUP_BY_CLUSTER"));
    add(groupByClusterButton, gbc);
  }

  addButton = new JButton(">>");
  // The bold font derived from the add button's default font is reused for the delete button and
  // both titles.
  Font boldFont = addButton.getFont().deriveFont(Font.BOLD);
  addButton.setFont(boldFont);
 
  delButton = new JButton("<<");
  delButton.setFont(boldFont);

  leftTitle = new JLabel(MessageLog.getMessageNoID("STG4029L"));
  leftTitle.setFont(boldFont);

  rightTitle = new JLabel(MessageLog.getMessageNoID("STG4030L"));
  rightTitle.setFont(boldFont);

  // Each title's mnemonic moves focus to the component set with setLabelFor.
  leftTitle.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_AVAILABLE"));
  leftTitle.setLabelFor(sourceComponent);
  rightTitle.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_SELECTED"));
  rightTitle.setLabelFor(selectedComponent);
  
  leftPane = getLeftPane(sourceComponent, leftTitle);
  rightPane = getRightPane(selectedComponent, rightTitle);
  middlePane = new JPanel(new GridBagLayout());

  //setAccessible
  GuiUtil.setAccessible(leftTitle, MessageLog.getMessageNoID("STG4029L"), MessageLog.getMessageNoID("STG4029L"));
  GuiUtil.setAccessible(rightTitle, MessageLog.getMessageNoID("STG4030L"), MessageLog.getMessageNoID("STG4030L"));
  
  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.anchor = GridBagConstraints.SOUTH;
  gbc.insets.bottom = 10;
  middlePane.add(addButton, gbc);

  gbc.gridheight = GridBagConstraints.REMAINDER;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.insets.bottom = 0;
  gbc.insets.top = 10;
  middlePane.add(delButton, gbc);

  // In the main row the two side panes stretch both ways and split extra width equally through
  // weightx 0.5 each. The middle column gets no extra width and stretches only vertically.
  gbc.gridwidth = 1;
  gbc.anchor=GridBagConstraints.CENTER;
  gbc.fill=GridBagConstraints.BOTH;
  gbc.weighty = 1.0;
  gbc.weightx = 0.5;
  gbc.insets = new Insets(4,4,4,4);
  add(leftPane, gbc);
  
  gbc.fill = GridBagConstraints.VERTICAL;
  gbc.weighty = 0.0;
  gbc.weightx = 0.0;
  add(middlePane, gbc);

  gbc.fill = GridBagConstraints.BOTH;
  gbc.weightx = 0.5;
  gbc.gridwidth = GridBagConstraints.REMAINDER;  
  add(rightPane, gbc);

  addButton.setEnabled(false);
  delButton.setEnabled(false);

  addButton.addActionListener(this);
  delButton.addActionListener(this);
}


/**
 * Hook for subclasses to wrap the source component differently; by default it gets the same
 * scrolled, titled pane as the right side.
 */
protected JPanel getLeftPane(JComponent component, JLabel title)
{
  return getPane(component, title);
}


protected JPanel getRightPane(JComponent component, JLabel title)
{
  return getPane(component, title);
}


private JPanel getPane(JComponent component, JLabel title)
{
  JScrollPane scrollPane = new JScrollPane();
  scrollPane.getViewport().add(component);
  // The preferred size of 225 by 380 pixels sets each side's starting size before the grid hands
  // out extra space.
  scrollPane.setPreferredSize(new Dimension(225, 380));
  
  JPanel pane = new JPanel();
  pane.setLayout(new BorderLayout());
  pane.add(title, "North");
  pane.add(scrollPane, "Center");
  
  return pane;
}

  
// ***************************************************************************
// Function: layoutUpDownPanel
//
// Description: Lay out the source and selected panes and their buttons
// ***************************************************************************

private void layoutUpDownPanel(JComponent sourceComponent, JComponent selectedComponent,
                               boolean groupByCluster, boolean upDownButtons)
{
  GridBagConstraints gbc = new GridBagConstraints();
  setLayout(new GridBagLayout());

  // The checkbox takes its own full-width row above the lists.
  if (groupByCluster)
  {
    gbc.insets.left = 3;
    gbc.anchor=GridBagConstraints.WEST;
    gbc.fill=GridBagConstraints.NONE;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    groupByClusterButton =
                    new JCheckBox(GuiUtil.getString("LABEL_GROUP_BY_CLUSTER"));
    add(groupByClusterButton, gbc);
  }

  addButton = new JButton(">>");
  Font boldFont = addButton.getFont().deriveFont(Font.BOLD);
  addButton.setFont(boldFont);
 
  delButton = new JButton("<<");
  delButton.setFont(boldFont);
  
  leftTitle = new JLabel(MessageLog.getMessageNoID("STG4029L"));
  leftTitle.setFont(boldFont);
  rightTitle = new JLabel(MessageLog.getMessageNoID("STG4030L"));
  rightTitle.setFont(boldFont);
  leftTitle.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_AVAILABLE"));
  leftTitle.setLabelFor(sourceComponent);
  rightTitle.setDisplayedMnemonic(GuiUtil.getMnemonic("MNEMONIC_PROBE_TREE_SELECTED"));
  rightTitle.setLabelFor(selectedComponent);
  
  leftPane = getLeftPane(sourceComponent, leftTitle);
  rightPane = getRightPane(selectedComponent, rightTitle);
	
  middlePane = new JPanel(new GridBagLayout());
  
	//setAccessible
  GuiUtil.setAccessible(leftTitle, MessageLog.getMessageNoID("STG4029L"), MessageLog.getMessageNoID("STG4029L"));
  GuiUtil.setAccessible(rightTitle, MessageLog.getMessageNoID("STG4030L"), MessageLog.getMessageNoID("STG4030L"));
	
  // In the middle column >> sits above <<, each with a 10-pixel inset toward the gap between them.
  // gridheight REMAINDER makes << the column's last row.
  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbc.anchor = GridBagConstraints.SOUTH;
  gbc.insets.bottom = 10;
  middlePane.add(addButton, gbc);

  gbc.gridheight = GridBagConstraints.REMAINDER;
  gbc.anchor = GridBagConstraints.NORTH;
  gbc.insets.bottom = 0;
  gbc.insets.top = 10;
  middlePane.add(delButton, gbc);

  gbc.gridwidth = 1;
  gbc.anchor=GridBagConstraints.CENTER;
  gbc.fill=GridBagConstraints.BOTH;
  gbc.weighty = 1.0;
  gbc.weightx = 0.5;
  gbc.insets = new Insets(4,4,4,4);
  add(leftPane, gbc);
	
  gbc.fill = GridBagConstraints.VERTICAL;
  gbc.weighty = 0.0;
  gbc.weightx = 0.0;
  add(middlePane, gbc);

  gbc.fill = GridBagConstraints.BOTH;
  gbc.weightx = 0.5;
	
  // With up/down buttons the right pane must not end the row, which leaves the next cell for the
  // up/down column.
  if ( upDownButtons )
    gbc.gridwidth = 1;
  else  
	gbc.gridwidth = GridBagConstraints.REMAINDER;  
	
  add(rightPane, gbc);

  addButton.setEnabled(false);
  delButton.setEnabled(false);

  addButton.addActionListener(this);
  delButton.addActionListener(this);
  
  if ( upDownButtons )
    {
	  // Extra set of buttons to the right to move selected items up or down
	  // in the list
	  upDownPane= new JPanel(new GridBagLayout());
	  
      Icon icon = IconFactory.getUpIcon();
	  upButton = new JButton(icon);
	  upButton.setFont(boldFont);
		
	  icon = IconFactory.getDownIcon();
	  downButton = new JButton(icon);
	  downButton.setFont(boldFont);
	  
	  // gbc2 first stacks the up button above the down button with a 20-pixel gap. It is then
	  // reconfigured to place upDownPane itself as the last cell of the main row.
	  GridBagConstraints gbc2 = new GridBagConstraints();
	  
	  gbc2.fill=GridBagConstraints.HORIZONTAL;
	  gbc2.gridwidth = GridBagConstraints.REMAINDER;
	  gbc2.anchor=GridBagConstraints.WEST;
	  gbc2.insets = new Insets(0,0,20,0);
	  upDownPane.add(upButton, gbc2);	
	  
	  gbc2.anchor=GridBagConstraints.WEST;
	  gbc2.insets = new Insets(0,0,0,0);
	  upDownPane.add(downButton, gbc2);	  
	  
	
	  gbc2.gridwidth = GridBagConstraints.REMAINDER;
	  gbc2.anchor=GridBagConstraints.CENTER;
	  gbc2.insets = new Insets(4,4,4,4);
	  gbc2.fill = GridBagConstraints.VERTICAL;
	  gbc2.weighty = 0.0;
	  gbc2.weightx = 0.0;
	  add(upDownPane, gbc2);
	  
	  // Need to hookup up and down buttons to actionPerformed()
	  upButton.addActionListener(this);
	  downButton.addActionListener(this);
	}
}


// ***************************************************************************
// Function: actionPerformed
//
// Description:	Handle the buttons being pressed.  These buttons add and del
//	items from the two SelectLists when pressed.
public abstract void actionPerformed(ActionEvent e);


// ***************************************************************************
// Function: setGroupByClusterButtonActionListener
//
// Description: called from the outside saying, here is my actionListener for the 
//	groupByClusterButton.
// ***************************************************************************
public void setGroupByClusterButtonActionListener(ActionListener al)
{
  // Needs the checkbox, so it may only be called on a selector built with groupByCluster true;
  // otherwise groupByClusterButton is null.
  groupByClusterButton.addActionListener(al);
}


// ***************************************************************************
// Function: list2JList
//
// Description: Create a JList object from the ArrayList sent in.
// ***************************************************************************
public JList list2JList(ArrayList inList)
{
  // Copies the elements in order into a DefaultListModel, which the returned JList keeps as its
  // model, so items can later be added or removed through it. An empty list gives an empty JList.
  DefaultListModel listModel = new DefaultListModel();
  for (int i = 0; i < inList.size(); i++)
    listModel.addElement(inList.get(i));
  return new JList(listModel);
}

}
