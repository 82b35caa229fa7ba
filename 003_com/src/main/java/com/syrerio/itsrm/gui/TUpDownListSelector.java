package com.syrerio.itsrm.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TUpDownListSelector extends Selector
                                 implements ActionListener,
                                            ListSelectionListener
{
  /**
   * A run of contiguous selected rows, from first to last inclusive.
   */
  private static class Range
  {
    public int first, last;

    public Range(int index)
    {
      first = index;
      last = index;
    }
  }

  protected JList srcList, // Source list. The one on the left.
      selList; // Selected list. The one on the right.

  protected String srcTitle, // The title of the source (left) list.
      selTitle; // The title of the slected (right) list.

  protected boolean upDown; // flag for if we need up and down buttons.

  /**
   * Creates a Selector with 2 JLists and all the necessary buttons to
   * move items from one list to the other and optionally up and down
   * buttons to move items within the selected list.
   *
   * @param srcJList has all the items that may be selected.
   * @param selJList has all items that have been selected.
   * @param srcTitle is the title of the source (left) list.
   * @param selTitle is the title of the selected (right) list.
   * @param displayUpDown flag for if we need up and down buttons.
   */
  public TUpDownListSelector(JList srcJList, JList selJList, String srcTitle, String selTitle,
                             boolean displayUpDown)
  {
    super(srcJList, selJList, false, displayUpDown);
    upDown = displayUpDown;

    srcList = srcJList;
    selList = selJList;
    srcList.addListSelectionListener(this);
    selList.addListSelectionListener(this);

    this.srcTitle = srcTitle;
    this.selTitle = selTitle;
    leftTitle.setText(this.srcTitle);
    rightTitle.setText(this.selTitle);
    GuiUtil.setAccessible(leftTitle, leftTitle.getText(), leftTitle.getText());
    GuiUtil.setAccessible(rightTitle, rightTitle.getText(), rightTitle.getText());
  }

  /**
   * Creates a Selector with 2 JLists and all the necessary buttons to
   * move items from one list to the other .
   *
   * @param srcArrayList has all the items that may be selected.
   * @param selArrayList has all items that have been selected.
   * @param srcTitle is the title of the source (left) list.
   * @param selTitle is the title of the selected (right) list.
   * @param displayUpDown flag for if we need up and down buttons.
   */
  public TUpDownListSelector(ArrayList srcArrayList, ArrayList selArrayList, String srcTitle, String selTitle,
                             boolean displayUpDown)
  {
    super(srcArrayList, selArrayList, false, displayUpDown);
    upDown = displayUpDown;

    srcList = sourceJList;
    selList = selectedJList;
    srcList.addListSelectionListener(this);
    selList.addListSelectionListener(this);

    this.srcTitle = srcTitle;
    this.selTitle = selTitle;
    leftTitle.setText(this.srcTitle);
    rightTitle.setText(this.selTitle);
  }

  public void setEnabled(boolean enabled)
  {
    // Selections are cleared before disabling so that no stale selection stays active in a
    // disabled list.
    if (!enabled)
    {
      srcList.clearSelection();
      selList.clearSelection();
    }
    srcList.setEnabled(enabled);
    selList.setEnabled(enabled);
    setEnabledPane(rightPane, enabled);
    setEnabledPane(leftPane, enabled);
    setEnabledPane(middlePane, enabled);

    if (upDown)
    {
      setEnabledPane(upDownPane, enabled);
    }
  }

  private void setEnabledPane(JPanel panel, boolean enabled)
  {
    Component[] compArray = panel.getComponents();

    for (int x=0; x<compArray.length; ++x)
    {
      compArray[x].setEnabled(enabled);
    }
  }

  /**
   * Returns the ArrayList of items in right side list.
   */
  public ArrayList getSelList()
  {
    return getTheList(selList);
  }

  /**
   * Returns the ArrayList of items in left side list.
   */
  public ArrayList getSrcList()
  {
    return getTheList(srcList);
  }

  /**
   * Returns null, not an empty list, when the list has no items. The model must be a
   * DefaultListModel or the cast fails.
   */
  private ArrayList getTheList(JList list)
  {
    ArrayList theList = null;
    DefaultListModel model = (DefaultListModel)list.getModel();
    if (model.getSize() != 0)
    {
      theList = new ArrayList(model.getSize());
      for (int i = 0; i < model.getSize(); ++i)
      {
        Object item = model.getElementAt(i);
        theList.add(item);
      }
    }

    return theList;
  }

  /**
   * Invoked when an action occurs.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() instanceof JButton)
    {
      JButton button = (JButton)e.getSource();
      if (button == addButton)
      {
        addPressed();
        // The selection is cleared right after, so the button is disabled at once instead of
        // waiting for the selection event.
        addButton.setEnabled(false);
        srcList.clearSelection();
        srcList.requestFocus();
      }
      else if (button == delButton)
      {
        removePressed();
        delButton.setEnabled(false);
        selList.clearSelection();
        selList.requestFocus();
      }
      else if (button == upButton)
      {
        upPressed();
      }
      else if (button == downButton)
      {
        downPressed();
      }
    }
  }

  /**
   * Called whenever the value of the selectioni changes.
   *
   * @param event  the event that characterizes the change.
   */
  public void valueChanged(ListSelectionEvent event)
  {
    // Both lists register this listener, so the source is always one of them.
    JList changedList = (JList)event.getSource();
    boolean sourceSelected = srcList.getSelectedIndices().length != 0;
    boolean destinationSelected = selList.getSelectedIndices().length != 0;
    addButton.setEnabled(sourceSelected);
    delButton.setEnabled(destinationSelected);
    if (changedList == srcList)
    {
      if (upDown)
      {
        upButton.setEnabled(false);
        downButton.setEnabled(false);
      }

      // Keeps the selection in only one list at a time, so add and delete never apply together.
      if (destinationSelected && sourceSelected)
      {
        selList.clearSelection();
      }
    }
    else // must be the dest list
    {
      if (upDown)
      {
        ListSelectionModel selModel = selList.getSelectionModel();
        boolean upMostSelected = false;
        boolean downMostSelected = false;

        // Determine if any rows are selected.
        boolean gotSel = !selModel.isSelectionEmpty();

        int i = 0;

        if (gotSel)
        {
          // get first index selected
          if (selModel.isSelectedIndex(0))
          {
            upMostSelected = true;
          }

          // get last index selected
          if (selModel.isSelectedIndex( (selList.getModel().getSize() - 1) ))
          {
            downMostSelected = true;
          }
        }

        upButton.setEnabled(gotSel && !upMostSelected);
        downButton.setEnabled(gotSel && !downMostSelected);
      }

      if (destinationSelected && sourceSelected)
      {
        srcList.clearSelection();
      }
    }
  }

  /**
   * Body of the add button.
   */
  protected void addPressed()
  {
    DefaultListModel selListModel = (DefaultListModel)selList.getModel();
    DefaultListModel srcListModel = (DefaultListModel)srcList.getModel();

    List selectedIndices = enumSelectedIndices(srcList);
    srcList.clearSelection();

    // Indices come in descending order, so inserting each one at the same
    // position keeps the original order at the end of the list.
    int dest = selListModel.size();

    for (Iterator iterator = selectedIndices.iterator(); iterator.hasNext(); )
    {
      Integer integer = (Integer)iterator.next();
      // Indices arrive in descending order, so removing a higher index first leaves the lower ones
      // still valid. Inserting every item at the same fixed position pushes earlier ones down,
      // which keeps the original top-to-bottom order. For example, selecting 1 and 3 from
      // [a,b,c,d] appends b then d.
      Object removed = srcListModel.remove(integer.intValue());
      selListModel.add(dest, removed);
    }

    srcList.validate();
    selList.validate();
  }

  /**
   * Body of the del button.
   */
  protected void removePressed()
  {
    DefaultListModel selListModel = (DefaultListModel)selList.getModel();
    DefaultListModel srcListModel = (DefaultListModel)srcList.getModel();

    List selectedIndices = enumSelectedIndices(selList);
    selList.clearSelection();

    int dest = selListModel.size();

    for (Iterator iterator = selectedIndices.iterator(); iterator.hasNext(); )
    {
      Integer integer = (Integer)iterator.next();
      // Indices come highest first, so each removal leaves the remaining selected indices pointing
      // at the same items.
      Object removed = selListModel.remove(integer.intValue());

      // put the item back in the left list in alpha order
      boolean greaterFound = true;
      int srcCount = srcListModel.size();
      int index = 0;
      // Linear scan for the first entry whose toString() is not less than the removed item. Ties
      // go before the existing equal entry, and if nothing is greater the item goes at the end.
      // This keeps the left list sorted only if it was sorted already.
      while (greaterFound && index < srcCount)
      {
        Object elem = srcListModel.get(index);
        String srcString = elem.toString(); // toString() should work on a dataholder.

        String destString = removed.toString();
        if (srcString.compareTo(destString) < 0)
        {
          index++;
        }
        else
        {
          greaterFound = false;
        }
      }
      srcListModel.add(index, removed);
    }

    srcList.validate();
    selList.validate();
  }

  /**
   * Body of the move down button.
   */
  private void downPressed()
  {
    selList.getSelectionModel();
    DefaultListModel selListModel = (DefaultListModel)selList.getModel();

    List interval = enumSelectedRanges(selList);
    selList.clearSelection();

    for (Iterator iterator = interval.iterator(); iterator.hasNext(); )
    {
      Range mRange = (Range)iterator.next();

      // Remove the object that's just below the selected objects and
      // insert it just above the selected interval.
      Object removed = selListModel.remove(mRange.last + 1);
      selListModel.add(mRange.first, removed);
    }

    // Reselects every range shifted by one row, so the same items stay selected after the move.
    reselect(selList, interval, 1);
  }

  /**
   * Body of the move up button.
   */
  private void upPressed()
  {
    selList.getSelectionModel();
    DefaultListModel selListModel = (DefaultListModel)selList.getModel();

    List interval = enumSelectedRanges(selList);
    selList.clearSelection();

    for (Iterator iterator = interval.iterator(); iterator.hasNext(); )
    {
      Range mRange = (Range)iterator.next();

      // Remove the object that's just above the selected objects and
      // insert it just below the selected interval.
      Object removed = selListModel.remove(mRange.first - 1);
      selListModel.add(mRange.last, removed);
    }

    // Reselects every range shifted up by one row, so the selection follows the moved items.
    reselect(selList, interval, -1);
  }

  /**
   * Groups the selected rows into contiguous runs in ascending order. For example, selecting rows
   * 1, 2 and 5 gives ranges 1..2 and 5..5. An empty selection gives an empty list.
   */
  private static List enumSelectedRanges(JList listCtrl)
  {
    Range current = null;
    ListSelectionModel sel = listCtrl.getSelectionModel();
    List result = new LinkedList();
    int i = 0;
    for (int i1 = listCtrl.getModel().getSize(); i < i1; i++)
    {
      if (sel.isSelectedIndex(i))
      {
        if (current != null)
        {
          current.last = i;
        }
        else
        {
          current = new Range(i);
        }
      }
      else
      if (current != null)
      {
        result.add(current);
        current = null;
      }
    }

    if (current != null)
    {
      result.add(current);
    }
    return result;
  }

  /**
   * Returns the selected indices highest first, which the move loops rely on when they remove by
   * index.
   */
  protected static List enumSelectedIndices(JList listCtrl)
  {
    ListSelectionModel sel = listCtrl.getSelectionModel();
    List result = new LinkedList();
    int i = listCtrl.getModel().getSize();

    while (i > 0)
    {
      --i;
      if (sel.isSelectedIndex(i))
      {
        result.add(new Integer(i));
      }
    }

    return result;
  }

  private static void reselect(JList listCtrl, List interval, int dest)
  {
    ListSelectionModel sel = listCtrl.getSelectionModel();
    for (Iterator iterator = interval.iterator(); iterator.hasNext(); )
    {
      Range mRange = (Range)iterator.next();
      sel.addSelectionInterval(mRange.first + dest, mRange.last + dest);
    }

  }

  /**
   * Sets the displayed mnemonics for the titles above each jlist.
   *
   * @param leftMnemonic is the mnemonic for the left list.
   * @param rightMnemonic is the mnemonic for the right.
   */
  public void setMnemonicForTitles(String leftMnemonic, String rightMnemonic)
  {
    leftTitle.setDisplayedMnemonic(GuiUtil.getMnemonic(leftMnemonic));
    rightTitle.setDisplayedMnemonic(GuiUtil.getMnemonic(rightMnemonic));
  }
}
