package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridLayout;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A group of the file selection tree: its children (conditions or other groups, held by the
 * tree node) combine as all, any, not all or none of them.
 * <p>
 * Written form, the one the scanner's selection compiler reads: a group is a prefix operator
 * with exactly two operands, '&amp;' for "and", '|' for "or", with a leading '!' for the
 * negated types. A group of n children is written as a chain of n - 1 operators,
 * "&amp; c1 &amp; c2 c3", which ScanFileSelection folds back into one group (canExpandInto gives 1).
 * A group of one child is written as that child, negated for the negated types; empty children
 * and empty groups write nothing.
 */
class GroupedFileSelectionNode implements ScanFileSelectionNode
{
  /** Every child holds ("and"). */
  public static final int ALL = 0;
  /** At least one child holds ("or"). */
  public static final int ANY = 1;
  /** Not every child holds ("not and"). */
  public static final int NOT_ALL = 2;
  /** No child holds ("not or"). */
  public static final int NONE = 3;

  /** Bit of the type that selects "or" over "and". */
  private static final int OR_BIT = 1;
  /** Bit of the type that negates the group. */
  private static final int NOT_BIT = 2;

  /**
   * Indexed by type, so the order must stay ALL, ANY, NOT_ALL, NONE: edit takes the chosen index
   * as the type and toString reads labelIDs[type].
   */
  private static final String[] labelIDs =
	{
	  "STG3008L",
	  "STG3009L",
	  "STG3010L",
	  "STG3011L",
	};

  /** ALL, ANY, NOT_ALL or NONE. */
  public int type;

  public GroupedFileSelectionNode()
  {
    type = ALL;
  }

  private GroupedFileSelectionNode(int type)
  {
    this.type = type;
  }

  private boolean isOr()
  {
    return (type & OR_BIT) != 0;
  }

  private boolean isNegated()
  {
    return (type & NOT_BIT) != 0;
  }

  /**
   * Reads a group header at pos: '&amp;' or '|' not followed by a column code (which would make it
   * a condition's operator). Leading '!' marks are the caller's and arrive as negated.
   *
   * @return the group, with pos past its operator, or null (pos unchanged) when no group starts there
   */
  public static GroupedFileSelectionNode newGroupedNode(byte[] buf, MutableInteger pos, boolean negated)
  {
    int p = pos.value;
    // Only '&' or '|' can start a group; anything else, or the end of the buffer, returns null
    // with pos unchanged.
    if (p >= buf.length || (buf[p] != '&' && buf[p] != '|'))
      return null;
    // '&' or '|' followed by a column code is a condition's operator, left for the condition
    // reader.
    if (p + 1 < buf.length
        && Arrays.binarySearch(PrimitiveFileSelectionNode.columnCodes, buf[p + 1]) >= 0)
      return null;
    // The type is built from its bits: '|' gives OR_BIT (ANY), and negated adds NOT_BIT, so a
    // negated '|' gives 1 | 2 = 3, NONE.
    int type = buf[p] == '|' ? ANY : ALL;
    if (negated)
      type |= NOT_BIT;
    pos.value = p + 1;
    return new GroupedFileSelectionNode(type);
  }

  /**
   * Can this group's children move into the parent group without changing the meaning?
   *
   * @return 1 when they move as they are (same operator, this group not negated), -1 when they
   *         move negated (this group negated with the other operator: not(a and b) is
   *         not a or not b), 0 otherwise
   */
  public int canExpandInto(GroupedFileSelectionNode parent)
  {
    // For example a NONE child of an ALL parent gives -1: not(a or b) is not a and not b. A
    // NOT_ALL child of an ALL parent gives 0.
    boolean sameOperator = isOr() == parent.isOr();
    if (sameOperator && !isNegated())
      return 1;
    if (!sameOperator && isNegated())
      return -1;
    return 0;
  }

  // implements ScanFileSelectionNode
  public boolean edit(boolean isNew)
  {
    return edit("STG3096L", "STG3001M");
  }

  /**
   * Lets the user choose the group's type.
   *
   * @param titleID   message ID of the dialog's title
   * @param messageID message ID of the text above the choices
   * @return true if OK was pressed; the type changes only then
   */
  public boolean edit(String titleID, String messageID)
  {
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.add(new JLabel(MessageLog.getMessageNoID(messageID, null)));
    ButtonGroup buttons = new ButtonGroup();
    JRadioButton[] choices = new JRadioButton[labelIDs.length];
    for (int i = 0; i < labelIDs.length; i++)
    {
      choices[i] = new JRadioButton(MessageLog.getMessageNoID(labelIDs[i], null), i == type);
      buttons.add(choices[i]);
      panel.add(choices[i]);
    }
    int answer = JOptionPane.showConfirmDialog(null, panel,
        MessageLog.getMessageNoID(titleID, null), JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.QUESTION_MESSAGE);
    // Cancel or closing the dialog leaves the type as it was.
    if (answer != JOptionPane.OK_OPTION)
      return false;
    // The button group lets only one choice be selected, and one starts selected, so the type
    // becomes exactly one index 0 to 3.
    for (int i = 0; i < choices.length; i++)
      if (choices[i].isSelected())
        type = i;
    return true;
  }

  public String toString()
  {
    return MessageLog.getMessageNoID(labelIDs[type], null);
  }

  // implements ScanFileSelectionNode
  public ScanFileSelectionNode cloan()
  {
    return new GroupedFileSelectionNode(type);
  }

  /** all ↔ not all, any ↔ none. */
  public void negate()
  {
    // Flips only the negation bit and keeps the operator, so negating twice restores the type.
    type ^= NOT_BIT;
  }

  /** The children of the tree node that are not empty, as tree nodes. */
  private static List nonEmptyChildren(DefaultMutableTreeNode self)
  {
    List result = new ArrayList();
    for (Enumeration e = self.children(); e.hasMoreElements(); )
    {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
      ScanFileSelectionNode sub = (ScanFileSelectionNode) child.getUserObject();
      // Empty children are dropped so they take no operand slot in the written chain.
      if (!sub.isEmpty(child))
        result.add(child);
    }
    return result;
  }

  // implements ScanFileSelectionNode
  public void write(DefaultMutableTreeNode self, OutputStream out) throws IOException
  {
    List children = nonEmptyChildren(self);
    int n = children.size();
    if (n == 0)
      return;
    // The '!' comes before the whole chain; a group of one child writes "!" and then that child.
    if (isNegated())
      out.write('!');
    int operator = isOr() ? '|' : '&';
    for (int i = 0; i < n; i++)
    {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.get(i);
      // An operator goes before every child but the last: children c1, c2, c3 give "& c1 & c2 c3",
      // and a single child gives no operator at all.
      if (i < n - 1)
        out.write(operator);
      ((ScanFileSelectionNode) child.getUserObject()).write(child, out);
    }
  }

  /** A group is empty when none of its children selects anything. */
  public boolean isEmpty(DefaultMutableTreeNode self)
  {
    return nonEmptyChildren(self).isEmpty();
  }

  /**
   * Appends the group as readable text, for example "NOT (NAME = 'a' OR SIZE &gt; 1 MB)".
   * Groups inside are written the same way, conditions as their toString().
   */
  public void writeDisplayable(DefaultMutableTreeNode self, StringBuffer buf)
  {
    List children = nonEmptyChildren(self);
    // An empty group appends nothing, not "()".
    if (children.isEmpty())
      return;
    if (isNegated())
      buf.append("NOT ");
    buf.append('(');
    String operator = isOr() ? " OR " : " AND ";
    for (int i = 0; i < children.size(); i++)
    {
      if (i > 0)
        buf.append(operator);
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) children.get(i);
      Object sub = child.getUserObject();
      // Nested groups recurse with their own tree node; conditions are appended through their
      // toString.
      if (sub instanceof GroupedFileSelectionNode)
        ((GroupedFileSelectionNode) sub).writeDisplayable(child, buf);
      else
        buf.append(sub);
    }
    buf.append(')');
  }
}
