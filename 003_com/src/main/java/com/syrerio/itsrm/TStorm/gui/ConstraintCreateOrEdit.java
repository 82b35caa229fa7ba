package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Constraint;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

public class ConstraintCreateOrEdit
implements CreateOrEdit, ChangeListener, Runnable, GuiRequestor,
ItemListener, ObjectChangeListener
{
  private static final int MAX_WHERE_CLAUSE_LENGTH = 65536;
  private static final int FILESYSTEMS_TAB = 0;
  private static final int PATTERNS_TAB = 1;
  private static final int USERS_TAB = 2;
  private static final int OPTIONS_TAB = 3;
  private static final int ALERT_TAB = 4;

  private static final String predefinedPatterns[] =
    {
    "*.avi", "*.dll", "*.doc", "*.exe", "*.gif", "*.jpg",
    "*.mp3", "*.rtf", "*.txt", "*.vbs", "*.wsh", "*.zip"
  };

  //  True when the where clause can be fully represented by the fields
  //  below.

  private boolean isCanonical;

  //  The following fields reflect the PrimitiveFileSelectionNodes we
  //  recognize in canonical form below the root node.  They are reset
  //  by wipeClean().  Note that the allowOnly fields below reflect a
  //  negative (one's complement) operator.

  private String patterns[];
  private boolean patternsAllowedOnly;

  private String users[];
  private boolean usersAllowedOnly;

  private short maxFiles;
  private short maxDaysOld;
  private short maxSize;
  private short maxSizeScale;
  private boolean forbidSetUID;

  //  Number of days for the unarchived criterion.  -1 means we are not
  //  using this criterion.

  private short unarchivedDays;

  //  Subordinate panels.

  private ScanFileSelection selector;
  private ConstraintPatternPanel patternPanel;
  private MultiPicker userPicker;
  private ConstraintOptionsPanel optionsPanel;
  private ConstraintAlertEditor alertEditor;
  private FSSelector fsSelector;
  private JTabbedPane tabs;
  private CreateOrEditDDI DDI;
  private CreateHeaderPanel createHeaderPanel;

  private int currentTab;

  private JRadioButton forbidButton;
  private JRadioButton allowOnlyButton;

  //  Wipe clean the current where clause to prepare for decomposition.

  private void wipeClean()
  {
    patterns = null;
    users = null;
    // maxFiles, maxSizeScale and the allow-only flags are left as they are; only the fields whose
    // zero or null value means "no clause" are cleared.
    maxDaysOld = 0;
    maxSize = 0;
    forbidSetUID = false;
    unarchivedDays = -1;
  }

  //  Record the current list of patterns on the Pattern tab.  The
  //  tree itself is rebuilt by buildTree().
  //
  //  An empty list is interpreted as null, to suppress the effect of
  //  this constraint.

  private void extractPatterns()
  {
    int i = patternPanel.selectedModel.size();
    if (i == 0)
    {
      patterns = null;
    }
    else
    {
      patterns = new String[i];
      while (i > 0)
      {
        i--;
        patterns[i] = patternPanel.selectedModel.get(i).toString();
      }
    }
    patternsAllowedOnly = patternPanel.allowOnly;
  }

  private void extractUsers()
  {
    MutableInteger count = new MutableInteger(0);
    NameList list = userPicker.getData(0, count);
    if (list == null)
    {
      users = null;
    }
    else
    {
      users = new String[count.value];
      int i = 0;
      while (list != null)
      {
        users[i] = list.nlName;
        i++;
        list = list.nlNext;
      }
    }
  }

  //  Build the where clause tree from the primitive fields.  If the
  //  tree is not canonical, keep it as it is.  Note that the user
  //  can't get to tabs 1 or 2 unless the starting tree was canonical.

  private void buildTree()
  {
    // A non-canonical tree cannot be rebuilt from the fields without losing clauses, so the tree
    // edited in the dialog is left untouched.
    if (!isCanonical)
    {
      return;
    }

    // The root is a group of type 1 holding one child per active criterion; it is collapsed below
    // when there are fewer than two.
    GroupedFileSelectionNode groupNode =
      new GroupedFileSelectionNode();
    groupNode.type = 1;
    MutableTreeNode root =
      new DefaultMutableTreeNode(groupNode, true);
    MutableTreeNode treeNode = null;
    int index = 0;

    //  Add a subtree to limit patterns, if any, to the tree.

    if (currentTab == PATTERNS_TAB)
    {
      extractPatterns();
    }
    if (patterns != null)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 2;
      if (patternsAllowedOnly)
      {
        // The one's complement of 9, the form tryPatternList() and tryOwnerList() read back as
        // "allowed only".
        subNode.operator = -10;
      }
      else
      {
        subNode.operator = 9;
      }
      for (int i = 0; i < patterns.length; i++)
      {
        PrimitiveFileSelectionNode.Value value =
          new PrimitiveFileSelectionNode.PatternValue();
        value.scale = 0;
        value.string = patterns[i];
        subNode.valueList.add(value);
      }
      // The pattern list is paired with a file type clause in a type 0 group; tryPatternList()
      // recognizes only this exact pair, list first.
      MutableTreeNode firstChild =
        new DefaultMutableTreeNode(subNode, false);

      subNode = new PrimitiveFileSelectionNode();
      subNode.column = 7;
      subNode.operator = -3;
      PrimitiveFileSelectionNode.Value value =
        new PrimitiveFileSelectionNode.FileTypeValue();
      value.number = 3L;
      subNode.valueList.add(value);
      MutableTreeNode secondChild =
        new DefaultMutableTreeNode(subNode, false);

      groupNode = new GroupedFileSelectionNode();
      groupNode.type = 0;
      treeNode = new DefaultMutableTreeNode(groupNode, true);
      // Child order matters: decomposePrimitive() picks the decoder by the column of child 0, so
      // the list or owner clause must come first.
      treeNode.insert(firstChild, 0);
      treeNode.insert(secondChild, 1);
      root.insert(treeNode, index);
      index++;
    }

    //  Add a clause to limit just those belonging to particular users, if
    //  any.

    if (currentTab == USERS_TAB)
    {
      extractUsers();
    }
    if (users != null)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 8;
      if (usersAllowedOnly)
      {
        subNode.operator = -10;
      }
      else
      {
        subNode.operator = 9;
      }
      for (int i = 0; i < users.length; i++)
      {
        PrimitiveFileSelectionNode.Value value =
          new PrimitiveFileSelectionNode.StringValue();
        value.string = users[i];
        subNode.valueList.add(value);
      }
      treeNode = new DefaultMutableTreeNode(subNode, false);
      root.insert(treeNode, index);
      index++;
    }

    //  Add a clause to limit files older than a certain age, if any.

    if (maxDaysOld > 0)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 0;
      subNode.operator = -8;
      PrimitiveFileSelectionNode.Value value =
        new PrimitiveFileSelectionNode.TimestampValue();
      value.scale = 0;
      // Negate while still a short, then widen and scale to seconds; 30 days gives -30 * 86400 =
      // -2592000, a time that many seconds before now.
      value.number = -maxDaysOld;
      value.number *= 86400L;
      subNode.valueList.add(value);
      treeNode = new DefaultMutableTreeNode(subNode, false);
      root.insert(treeNode, index);
      index++;
    }

    //  Add a clause to limit files to a particular maximum size, if any.

    if (maxSize > 0)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 6;
      subNode.operator = 0;
      PrimitiveFileSelectionNode.Value value =
        new PrimitiveFileSelectionNode.SizeValue();
      value.scale = maxSizeScale;
      value.number = maxSize;
      subNode.valueList.add(value);
      treeNode = new DefaultMutableTreeNode(subNode, false);
      root.insert(treeNode, index);
      index++;
    }

    //  A clause to preclude setUID is a subtree, similar to that which
    //  limits patterns.

    if (forbidSetUID)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 8;
      subNode.operator = 3;
      PrimitiveFileSelectionNode.Value value =
        new PrimitiveFileSelectionNode.StringValue();
      value.string = "root";
      subNode.valueList.add(value);
      MutableTreeNode firstChild =
        new DefaultMutableTreeNode(subNode, false);

      subNode = new PrimitiveFileSelectionNode();
      subNode.column = 5;
      subNode.operator = 5;
      value = new PrimitiveFileSelectionNode.BitMaskValue();
      value.number = 0x400000;
      subNode.valueList.add(value);
      MutableTreeNode secondChild =
        new DefaultMutableTreeNode(subNode, false);

      groupNode = new GroupedFileSelectionNode();
      groupNode.type = 0;
      treeNode = new DefaultMutableTreeNode(groupNode, true);
      treeNode.insert(firstChild, 0);
      treeNode.insert(secondChild, 1);
      root.insert(treeNode, index);
      index++;
    }

    //  Add a subtree for files unarchived in the last n days, if any.

    if (unarchivedDays >= 0)
    {
      PrimitiveFileSelectionNode subNode =
        new PrimitiveFileSelectionNode();
      subNode.column = 4;
      subNode.operator = -8;
      PrimitiveFileSelectionNode.Value value =
        new PrimitiveFileSelectionNode.TimestampValue();
      value.number = -unarchivedDays;
      value.number *= 86400L;
      value.scale = 0;
      subNode.valueList.add(value);
      MutableTreeNode firstChild =
        new DefaultMutableTreeNode(subNode, false);

      subNode = new PrimitiveFileSelectionNode();
      subNode.column = 5;
      subNode.operator = 5;
      value = new PrimitiveFileSelectionNode.BitMaskValue();
      value.number = 32L;
      subNode.valueList.add(value);
      MutableTreeNode secondChild =
        new DefaultMutableTreeNode(subNode, false);

      groupNode = new GroupedFileSelectionNode();
      groupNode.type = 0;
      treeNode = new DefaultMutableTreeNode(groupNode, true);
      treeNode.insert(firstChild, 0);
      treeNode.insert(secondChild, 1);
      root.insert(treeNode, index);
      index++;
    }

    //  If we wound up with an empty tree, make root the empty node,
    //  otherwise if we wound up with a single subtree, use it as the
    //  root.

    if (index == 0)
    {
      EmptyFileSelectionNode placeholder = new EmptyFileSelectionNode();
      root = new DefaultMutableTreeNode(placeholder, false);
    }
    else if (index == 1)
    {
      root = treeNode;
    }

    //  Install the root we just assembled in the tree model.

    DefaultTreeModel model = (DefaultTreeModel) selector.tree.getModel();
    model.setRoot(root);
  }

  //  Try to decompose a subtree which represents a list of patterns
  //  together with a file type clause.  Return true only if our fields
  //  can represent the entire subtree under consideration.

  private boolean tryPatternList(PrimitiveFileSelectionNode attempt,
    PrimitiveFileSelectionNode fileType)
  {
    boolean negated;
    short operator = attempt.operator;

    //  Make sure the attempt clause is a list of patterns.

    negated = operator < 0;
    if (negated)
    {
      // Flip a negative operator back to its positive form; the one's complement of -10 is 9, so
      // "allow only these patterns" and "forbid these patterns" both reach the operator 9 check
      // below.
      operator ^= 0xFFFFFFFF;
    }
    if (operator != 9)
    {
      return false;
    }

    //  Make sure the type clause is the expected file type clause.

    if (fileType.column != 7)
    {
      return false;
    }
    if (fileType.operator != -3)
    {
      return false;
    }
    PrimitiveFileSelectionNode.Value value =
      (PrimitiveFileSelectionNode.Value) fileType.valueList.get(0);
    if (value.number != 3L)
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure a list of
    //  patterns was not already specified somewhere else.

    if (patterns != null)
    {
      // Each field can hold only one clause; a second pattern list elsewhere in the tree makes the
      // whole clause non-canonical instead of overwriting the first.
      return false;
    }
    patterns = new String[attempt.valueList.size()];
    int i = 0;
    Iterator iterator = attempt.valueList.iterator();
    while (iterator.hasNext())
    {
      value =
        (PrimitiveFileSelectionNode.Value) iterator.next();
      patterns[i] = value.string;
      i++;
    }
    patternsAllowedOnly = negated;

    return true;
  }

  //  Try to decompose a subtree which represents files that have been
  //  unarchived in the last n days.  Return true only if our fields can
  //  represent the entire subtree under consideration.

  private boolean tryUnarchived(PrimitiveFileSelectionNode first,
    PrimitiveFileSelectionNode second)
  {
    //  Make sure the first clause is a time in whole days before now,
    //  at scale 0.

    if (first.operator != -8)
    {
      return false;
    }
    PrimitiveFileSelectionNode.Value value =
      (PrimitiveFileSelectionNode.Value) first.valueList.get(0);
    if (value.scale != 0)
    {
      return false;
    }
    // Only "days ago" values are recognized: the stored number must be negative and a whole number
    // of days, e.g. -172800 gives 2, while -90000 is rejected because it leaves a remainder.
    long number = -value.number;
    if (number < 0)
    {
      return false;
    }
    if (number % 86400L != 0)
    {
      return false;
    }
    number /= 86400L;
    // unarchivedDays is a short, so a larger day count cannot be held and the clause stays
    // non-canonical.
    if (number > Short.MAX_VALUE)
    {
      return false;
    }

    //  Make sure the second clause is a bitmask specification with the
    //  expected bitmask.

    if (second.column != 5)
    {
      return false;
    }
    if (second.operator != 5)
    {
      return false;
    }
    value = (PrimitiveFileSelectionNode.Value) second.valueList.get(0);
    if (value.number != 32L)
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure the
    //  corresponding field has not been previously set.

    if (unarchivedDays >= 0)
    {
      return false;
    }
    unarchivedDays = (short) number;

    return true;
  }

  //  Try to decompose a subtree which represents setuid files.  Return true
  //  only if our fields can represent the entire subtree under consideration.
  //  Note that the owner clause is always first, similar to
  //  tryPatternList() above.

  private boolean trySetUID(PrimitiveFileSelectionNode attempt,
    PrimitiveFileSelectionNode attr)
  {
    //  Make sure the first clause compares the owner with root.

    if (attempt.operator != 3)
    {
      return false;
    }
    PrimitiveFileSelectionNode.Value value =
      (PrimitiveFileSelectionNode.Value) attempt.valueList.get(0);
    if (!value.string.equals("root"))
    {
      return false;
    }

    //  Make sure the second clause is a bitmask specification with a
    //  bitmask corresponding to the setuid attribute.

    if (attr.column != 5)
    {
      return false;
    }
    if (attr.operator != 5)
    {
      return false;
    }
    value = (PrimitiveFileSelectionNode.Value) attr.valueList.get(0);
    if (value.number != 4194304L)
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure the
    //  forbid setuid field has not been previously set.

    if (forbidSetUID)
    {
      return false;
    }
    forbidSetUID = true;

    return true;
  }

  //  Try to decompose a clause which represents a list of one or more
  //  owners of files.  Return true only if our fields can represent
  //  this clause.

  private boolean tryOwnerList(PrimitiveFileSelectionNode userClause)
  {
    boolean allowedOnly;
    short operator = userClause.operator;

    //  See if it's a list of owners or all-but a list of owners.

    allowedOnly = operator < 0;
    if (allowedOnly)
    {
      // Same one's complement as tryPatternList(): -10 becomes 9, and the sign records whether
      // only the listed owners are allowed.
      operator ^= 0xFFFFFFFF;
    }
    if (operator != 9)
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure a list of
    //  users was not already specified.

    if (users != null)
    {
      return false;
    }
    users = new String[userClause.valueList.size()];
    int i = 0;
    Iterator iterator = userClause.valueList.iterator();
    while (iterator.hasNext())
    {
      PrimitiveFileSelectionNode.Value value =
        (PrimitiveFileSelectionNode.Value) iterator.next();
      users[i] = value.string;
      i++;
    }
    usersAllowedOnly = allowedOnly;

    return true;
  }

  //  Try to decompose a clause which represents files beyond a certain
  //  age.  Return true only if our fields can represent this clause.

  private boolean tryMaxDaysOld(PrimitiveFileSelectionNode daysClause)
  {
    if (daysClause.operator != -8)
    {
      return false;
    }
    PrimitiveFileSelectionNode.Value value =
      (PrimitiveFileSelectionNode.Value) daysClause.valueList.get(0);

    //  We only represent times in 'days ago' literals (negative), at
    //  scale 0.

    if (value.scale != 0)
    {
      return false;
    }
    // Zero or positive times are absolute, not "days ago", and cannot be shown in the days field.
    if (value.number >= 0)
    {
      return false;
    }
    if (value.number % 86400L != 0)
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure the days
    //  field hasn't previously been set.

    if (maxDaysOld > 0)
    {
      return false;
    }
    // As in tryUnarchived(), only a whole number of days reaches here, so the division is exact.
    maxDaysOld = (short) (-value.number / 86400L);

    return true;
  }

  //  Try to decompose a clause which represents a file size limit.
  //  Return true only if our fields can represent this clause.

  private boolean tryMaxSize(PrimitiveFileSelectionNode sizeClause)
  {
    if (sizeClause.operator != 0)
    {
      return false;
    }
    PrimitiveFileSelectionNode.Value value =
      (PrimitiveFileSelectionNode.Value) sizeClause.valueList.get(0);

    //  Only positive values that fit in a short are recognized.

    if ((value.number <= 0) || (value.number > Short.MAX_VALUE))
    {
      return false;
    }

    //  Assume we can represent this situation; just make sure the size
    //  field hasn't previously been set.

    if (maxSize > 0)
    {
      return false;
    }
    maxSize = (short) value.number;
    maxSizeScale = value.scale;

    return true;
  }

  //  Try to decompose one child of the where clause into the fields
  //  above.  Return true only if those fields are sufficient to
  //  completely describe it.

  private boolean decomposePrimitive(DefaultMutableTreeNode node)
  {
    Object userObject;
    PrimitiveFileSelectionNode condition;
    GroupedFileSelectionNode group;
    DefaultMutableTreeNode treeNode;

    userObject = node.getUserObject();

    //  A grouped node is recognized only if it has type 0 and exactly
    //  two primitive children, as built for patterns, setuid and
    //  unarchived files.

    if (userObject instanceof GroupedFileSelectionNode)
    {
      // Groups are recognized only in the two-child, type 0 shape buildTree() produces; any other
      // group makes the clause non-canonical.
      if (node.getChildCount() != 2)
      {
        return false;
      }
      group = (GroupedFileSelectionNode) userObject;

      if (group.type != 0)
      {
        return false;
      }
      treeNode = (DefaultMutableTreeNode) node.getChildAt(1);
      node = (DefaultMutableTreeNode) node.getChildAt(0);

      userObject = node.getUserObject();
      if (userObject instanceof PrimitiveFileSelectionNode)
      {
        PrimitiveFileSelectionNode first =
          (PrimitiveFileSelectionNode) userObject;
        userObject = treeNode.getUserObject();
        if (userObject instanceof PrimitiveFileSelectionNode)
        {
          PrimitiveFileSelectionNode second =
            (PrimitiveFileSelectionNode) userObject;
          // Column of the first child selects the decoder: 8 for the owner-and-bitmask pair, 2 for
          // patterns, 4 for unarchived.
          if (first.column == 8)
          {
            return trySetUID(first, second);
          }
          if (first.column == 2)
          {
            return tryPatternList(first, second);
          }
          if (first.column == 4)
          {
            return tryUnarchived(first, second);
          }
        }
      }
      return false;
    }

    //  A primitive is recognized if it is an owner list, an age limit
    //  or a size limit.

    if (!(userObject instanceof PrimitiveFileSelectionNode))
    {
      return false;
    }
    condition = (PrimitiveFileSelectionNode) userObject;
    // Column 8 also appears as the first child of the setuid group, but a bare column 8 primitive
    // is an owner list.
    if (condition.column == 8)
    {
      return tryOwnerList(condition);
    }

    if (condition.column == 0)
    {
      return tryMaxDaysOld(condition);
    }

    if (condition.column == 6)
    {
      return tryMaxSize(condition);
    }

    //  Any other primitive makes the where clause non-canonical.

    return false;
  }

  //  Decompose the where clause stored in the selector's tree model into
  //  the primitive fields displayed on the relevant tabs.

  private void decompose()
  {
    // Fields must be cleared first because each try method refuses to overwrite a field already
    // set.
    wipeClean();
    isCanonical = true;
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)
      selector.tree.getModel().getRoot();

    Object rootObject = root.getUserObject();

    //  If we have an empty node as our root, we have an empty where clause,
    //  which is trivially canonical.

    if (rootObject instanceof EmptyFileSelectionNode)
    {
      return;
    }

    //  If our root is a group of type 1, try to decompose each child,
    //  bailing as soon as we reach one that can't be decomposed.

    if (rootObject instanceof GroupedFileSelectionNode)
    {
      GroupedFileSelectionNode subNode =
        (GroupedFileSelectionNode) rootObject;
      // Only a type 1 root is split into independent children; any other group root is tried as a
      // single grouped child below.
      if (subNode.type == 1)
      {
        Enumeration children = root.children();
        // Stop at the first child that cannot be represented; fields set by earlier children
        // remain but are not used while isCanonical is false.
        while (isCanonical && children.hasMoreElements())
        {
          DefaultMutableTreeNode child =
            (DefaultMutableTreeNode) children.nextElement();
          isCanonical = decomposePrimitive(child);
        }
        return;
      }
    }

    //  Otherwise, treat our root as a single child.

    isCanonical = decomposePrimitive(root);
  }

  private void setEnabled()
  {
    // The patterns and users tabs can only edit canonical clauses, so they are disabled otherwise;
    // the options tab disables its own controls.
    tabs.setEnabledAt(PATTERNS_TAB, isCanonical);
    tabs.setEnabledAt(USERS_TAB, isCanonical);
  }

  //  Convenience method to return the next object in the given iterator
  //  as a string.  Return null if the end of the iterator is reached.
  private String nextString(Iterator iterator)
  {
    if (iterator.hasNext())
    {
      return iterator.next().toString();
    }
    return null;
  }

  //  Adjust the heading on the users list panel to reflect the current
  //  state of the allow-only flag.

  private void setHeading()
  {
    String msgID;

    if (usersAllowedOnly)
    {
      msgID = "STG3176L";
    }
    else
    {
      msgID = "STG3172L";
    }
    userPicker.setHeading(0, MessageLog.getMessageNoID(msgID));
  }

  //  Select the allow-only radio button to reflect the current
  //  allow-only state.

  private void selectAllowOnlyButton()
  {
    JRadioButton toSet;

    if (usersAllowedOnly)
    {
      toSet = allowOnlyButton;
    }
    else
    {
      toSet = forbidButton;
    }
    toSet.setSelected(true);
  }

  //  Select the users in the picker which match the user list, if any,
  //  of this constraint.  This is done when the users tab is selected.
  //  The sorted user list is merged with the sorted list of available
  //  users.

  private void selectUsers()
  {
    // A TreeSet sorts the users and drops duplicates so they can be merged with the available list
    // in one pass.
    Set sorter = new TreeSet();
    if (users != null)
    {
      for (int i = 0; i < users.length; i++)
      {
        sorter.add(users[i]);
      }
    }
    NameList head = null;
    NameList prev = null;

    NameList available = userPicker.available;
    Iterator iterator = sorter.iterator();
    String user = nextString(iterator);
    // Merge walk over two ascending lists: on a match both advance, otherwise only the smaller one
    // does; users not among the available names are dropped.
    while ((available != null) && (user != null))
    {
      int x = available.nlName.compareTo(user);
      if (x == 0)
      {
        NameList element = new NameList();
        element.nlID = available.nlID;
        element.nlName = user;

        if (prev != null)
        {
          prev.nlNext = element;
        }
        else
        {
          head = element;
        }
        prev = element;
      }
      if (x >= 0)
      {
        user = nextString(iterator);
      }
      if (x <= 0)
      {
        available = available.nlNext;
      }
    }
    // The picker takes one list per column and only column 0 is used here.
    NameList[] array = new NameList[] {head};
    userPicker.replace(array);
    selectAllowOnlyButton();
  }

  //  Populate the patterns list panel when the patterns tab is selected.

  private void selectPatterns()
  {
    // The panel is cleared every time the tab is shown so the list reflects only the current
    // patterns; a null list leaves the allow-only setting as it was.
    patternPanel.clearSelected();
    if (patterns == null)
    {
      return;
    }
    for (int i = 0; i < patterns.length; i++)
    {
      patternPanel.addString(patterns[i]);
    }
    patternPanel.setAllowOnly(patternsAllowedOnly);
  }

  //  Modal dialog for editing the where clause as a tree, with a
  //  read-only text view of the clause below it.

  private static class SelectionDialog
  implements ChangeListener, ActionListener
  {
    private static final String OK = "O";
    private static final String CANCEL = "C";

    public ScanFileSelection selector;

    private boolean accepted;
    private JDialog dialog;
    private JTextArea whereClauseText;

    public SelectionDialog(byte[] whereClause)
    {
      accepted = false;
      whereClauseText = new JTextArea();
      whereClauseText.setEditable(false);
      whereClauseText.setLineWrap(true);
      whereClauseText.setWrapStyleWord(true);

      selector = null;
      try
      {
        selector = new ScanFileSelection(this, whereClause);
      }
      catch (GeneralException e)
      {
        GuiMain.displayException(e);
      }
      // If the clause cannot be parsed, the error is shown and editing starts from an empty
      // selection rather than failing.
      if (selector == null)
      {
        selector = new ScanFileSelection(this);
      }
      // Fill the text view before the dialog is shown; later changes arrive through the selector's
      // listener.
      stateChanged(null);
      JSplitPane splitPane =
        new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        selector.tree, whereClauseText);

      String s = MessageLog.getMessageNoID("STG3169L");
      dialog = new JDialog(GuiMain.pGuiMain, s, true);
      Container pane = dialog.getContentPane();
      pane.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 1.0;
      c.weighty = 1.0;
      pane.add(splitPane, c);

      s = MessageLog.getMessageNoID("GUI0113L");
      JButton button = new JButton(s);
      GuiUtil.setAccessible(button, button.getText(), button.getText());
      button.setActionCommand(OK);
      button.addActionListener(this);
      c.fill = GridBagConstraints.NONE;
      c.anchor = GridBagConstraints.EAST;
      c.weightx = 0.5;
      c.weighty = 0;
      c.gridwidth = 1;
      c.gridheight = GridBagConstraints.REMAINDER;
      c.insets.top = 14;
      c.insets.bottom = 14;
      c.insets.right = 7;
      pane.add(button, c);

      s = MessageLog.getMessageNoID("GUI0114L");
      button = new JButton(s);
      GuiUtil.setAccessible(button, button.getText(), button.getText());
      button.setActionCommand(CANCEL);
      button.addActionListener(this);
      c.anchor = GridBagConstraints.WEST;
      c.insets.right = 0;
      c.insets.left = 7;
      c.gridwidth = GridBagConstraints.REMAINDER;
      pane.add(button, c);

      dialog.pack();
      dialog.setSize(300, 500);
      splitPane.setDividerLocation(300);
      GuiUtil.centerDialog(dialog);
    }

    /**
     * The dialog is modal, so this returns only after OK or Cancel has disposed of it.
     */
    public boolean show()
    {
      dialog.show();
      return accepted;
    }

    public void stateChanged(ChangeEvent event)
    {
      whereClauseText.setText(selector.displayableWhereClause());
    }

    public void actionPerformed(ActionEvent event)
    {
      // Reference comparison works because the command string set on the button is this same
      // constant.
      if (event.getActionCommand() == OK)
      {
        accepted = true;
      }
      dialog.dispose();
    }
  }

  //  The options tab: maximum number of files, the age, size, setuid and
  //  unarchived filters, and a read-only view of the where clause with a
  //  button to edit it directly.  The filter controls are disabled when
  //  the where clause is not canonical.

  private class ConstraintOptionsPanel
  implements ItemListener, FocusListener, DocumentListener,
    ActionListener
  {
    private JTextField filesField;
    private JTextField daysField;
    private JTextField sizeField;
    private JTextField unarchivedField;
    private JComboBox sizeScaleCombo;
    private JCheckBox limitByAge;
    private JCheckBox limitBySize;
    private JCheckBox forbidSetUIDBox;
    private JCheckBox unarchivedBox;
    private JLabel daysLabel;
    private JLabel unarchivedLabel;
    private JTextArea whereClauseText;
    private JButton editWhereClause;
    private Container superPanel;
    private Document daysFieldDocument;
    private Document sizeFieldDocument;
    private Document unarchivedFieldDocument;
    private boolean programmaticChange;
    private boolean refreshNeeded;

    public ConstraintOptionsPanel()
    {
      JPanel panel = new JPanel(new GridBagLayout());

      String s = MessageLog.getMessageNoID("STG3163L");
      panel.setBorder(GuiMain.getBorder(s));

      //  Create a panel which contains the field for limiting the number
      //  of files.

      s = MessageLog.getMessageNoID("STG5263L");
      JPanel subPanel1 = GuiUtil.getTitledBorderedPanel(s);
      GridBagConstraints gbcIndent = new GridBagConstraints();
      GridBagConstraints gbcPlop = new GridBagConstraints();
      GridBagConstraints gbcLast = new GridBagConstraints();
      Insets insetA = new Insets(0, 2, 0, 8);
      Insets insetB = new Insets(0, 0, 0, 0);
      gbcIndent.anchor = GridBagConstraints.WEST;
      gbcIndent.insets = insetA;
      gbcPlop.anchor = GridBagConstraints.WEST;
      gbcPlop.insets = insetB;
      gbcLast.gridwidth = GridBagConstraints.REMAINDER;
      gbcLast.insets = insetB;

      s = MessageLog.getMessageNoID("STG5264L");
      JLabel filesLabel = new BlackLabel(s);
      subPanel1.add(filesLabel, gbcIndent);
      filesField = TTextField.newTTextField(4, 5, true);
      GuiUtil.setAccessibleLabel(filesLabel, filesField, "MNEMONIC_MAXNUMOFFILES",
        s, s);
      subPanel1.add(filesField, gbcPlop);
      subPanel1.add(new JLabel(" "), gbcLast);
      GuiUtil.completePanel(subPanel1);

      //  Age limit checkbox and days field.

      s = MessageLog.getMessageNoID("STG3164L");
      limitByAge = new JCheckBox(s);
      limitByAge.setHorizontalAlignment(SwingConstants.RIGHT);
      limitByAge.addItemListener(this);
      GuiUtil.setAccessible(limitByAge, limitByAge.getText(),
        limitByAge.getText());
      GridBagConstraints c = new GridBagConstraints();
      c.gridheight = GridBagConstraints.REMAINDER;
      c.anchor = GridBagConstraints.WEST;
      Container subPanel = new JPanel(new GridBagLayout());
      subPanel.add(limitByAge, c);
      daysField = TTextField.newTTextField(3, 4, true);
      daysFieldDocument = daysField.getDocument();
      daysFieldDocument.addDocumentListener(this);
      daysField.addFocusListener(this);
      c.insets.left = 4;
      subPanel.add(daysField, c);
      daysLabel = new JLabel("");
      daysLabel.setForeground(Color.black);
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.left = 3;
      subPanel.add(daysLabel, c);
      c.gridheight = 1;
      c.insets.left = 0;
      panel.add(subPanel, c);

      //  Size limit checkbox, size field and scale combo box.

      s = MessageLog.getMessageNoID("STG3165L");
      limitBySize = new JCheckBox(s);
      limitBySize.setHorizontalAlignment(SwingConstants.RIGHT);
      limitBySize.addItemListener(this);
      GuiUtil.setAccessible(limitBySize, limitBySize.getText(),
        limitBySize.getText());
      subPanel = new JPanel(new GridBagLayout());
      c.gridheight = GridBagConstraints.REMAINDER;
      c.gridwidth = 1;
      c.insets.right = 4;
      subPanel.add(limitBySize, c);
      sizeField = TTextField.newTTextField(3, 4, true);
      sizeFieldDocument = sizeField.getDocument();
      sizeFieldDocument.addDocumentListener(this);
      sizeField.addFocusListener(this);
      c.insets.right = 0;
      subPanel.add(sizeField, c);
      sizeScaleCombo = new TComboBox();
      for (int i = 0; i < PrimitiveFileSelectionNode.scaleNames.length; i++)
      {
        sizeScaleCombo.addItem(PrimitiveFileSelectionNode.scaleNames[i]);
      }
      sizeScaleCombo.addItemListener(this);
      c.gridwidth = GridBagConstraints.REMAINDER;
      subPanel.add(sizeScaleCombo, c);
      c.gridwidth = 1;
      c.gridheight = 1;
      panel.add(subPanel, c);

      //  Add a filler with a nonzero horizontal width to prevent the two
      //  columns from collapsing into one another.

      c.gridwidth = GridBagConstraints.REMAINDER;
      c.weightx = 1.0;
      panel.add(Box.createHorizontalStrut(100), c);

      //  Add the checkboxes for the last two options.

      c.weightx = 0;
      s = MessageLog.getMessageNoID("STG3166L");
      forbidSetUIDBox = new JCheckBox(s);
      forbidSetUIDBox.setHorizontalAlignment(SwingConstants.RIGHT);
      forbidSetUIDBox.addItemListener(this);
      GuiUtil.setAccessible(forbidSetUIDBox, s, s);
      panel.add(forbidSetUIDBox, c);

      s = MessageLog.getMessageNoID("STG3250L");
      unarchivedBox = new JCheckBox(s);
      unarchivedBox.setHorizontalAlignment(SwingConstants.CENTER);
      GuiUtil.setAccessible(unarchivedBox, unarchivedBox.getText(),
        unarchivedBox.getText());
      subPanel = new JPanel(new GridBagLayout());
      c.gridwidth = 1;
      c.gridheight = GridBagConstraints.REMAINDER;
      subPanel.add(unarchivedBox, c);
      unarchivedField = TTextField.newTTextField(3, 4, true);
      unarchivedFieldDocument = unarchivedField.getDocument();
      unarchivedFieldDocument.addDocumentListener(this);
      unarchivedField.addFocusListener(this);
      c.insets.right = 0;
      subPanel.add(unarchivedField, c);
      unarchivedBox.addItemListener(this);
      unarchivedLabel = new JLabel("");
      unarchivedLabel.setForeground(Color.black);
      c.gridwidth = GridBagConstraints.REMAINDER;
      c.insets.left = 3;
      subPanel.add(unarchivedLabel, c);
      c.insets.left = 4;
      panel.add(subPanel, c);

      //  Construct the wrapper panel, with a bold label and the edit
      //  button below the filter panels.

      superPanel = new JPanel(new GridBagLayout());
      c.fill = GridBagConstraints.HORIZONTAL;
      c.gridheight = 1;
      c.insets.left = 4;
      c.insets.right = 4;
      superPanel.add(subPanel1, c);
      superPanel.add(panel, c);
      s = MessageLog.getMessageNoID("STG3167L");
      JLabel label = new JLabel(s);
      Font boldFont = label.getFont().deriveFont(Font.BOLD);
      label.setFont(boldFont);
      panel = new JPanel(new GridBagLayout());
      c.fill = GridBagConstraints.NONE;
      c.insets.bottom = 0;
      c.insets.left = 0;
      c.insets.right = 0;
      c.gridheight = GridBagConstraints.REMAINDER;
      c.gridwidth = 1;
      c.weightx = 1.0;
      c.anchor = GridBagConstraints.SOUTHWEST;
      panel.add(label, c);
      s = MessageLog.getMessageNoID("STG3168L");
      editWhereClause = new JButton(s);
      GuiUtil.setAccessible(editWhereClause, s, s);
      editWhereClause.addActionListener(this);
      c.anchor = GridBagConstraints.EAST;
      c.weightx = 0;
      c.insets.bottom = 5;
      c.gridwidth = GridBagConstraints.REMAINDER;
      panel.add(editWhereClause, c);
      c.gridheight = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets.bottom = 0;
      c.insets.top = 3;
      c.insets.left = 6;
      c.insets.right = 6;
      superPanel.add(panel, c);

      //  Construct the text area which displays a read-only view of the
      //  where clause.

      whereClauseText = new JTextArea();
      whereClauseText.setEditable(false);
      whereClauseText.setLineWrap(true);
      whereClauseText.setWrapStyleWord(true);
      whereClauseText.setBackground(superPanel.getBackground());
      c.gridheight = GridBagConstraints.REMAINDER;
      c.insets.top = 0;
      c.insets.bottom = 8;
      c.fill = GridBagConstraints.BOTH;
      c.weightx = 1.0;
      c.weighty = 1.0;
      superPanel.add(whereClauseText, c);
    }

    public Component getComponent()
    {
      return superPanel;
    }

    //  Return the maximum number of files entered, -2 if the field is
    //  empty, or -3 if the value does not fit in a short.

    public short getMaxFiles()
    {
      String s = filesField.getText();
      if (Util.isEmpty(s))
      {
        return -2;
      }
      // A value below Short.MIN_VALUE is not caught here, and non-numeric text throws
      // NumberFormatException.
      int n = Integer.parseInt(s);
      if (n > Short.MAX_VALUE)
      {
        return -3;
      }
      return (short) n;
    }

    /**
     * Each field is enabled only when its checkbox is also ticked, so a ticked box with a disabled
     * panel still leaves the field disabled.
     */
    private void setEnabled(boolean enabled)
    {
      daysField.setEnabled(enabled && limitByAge.isSelected());
      sizeField.setEnabled(enabled && limitBySize.isSelected());
      sizeScaleCombo.setEnabled(enabled && limitBySize.isSelected());
      unarchivedField.setEnabled(enabled && unarchivedBox.isSelected());
      limitByAge.setEnabled(enabled);
      limitBySize.setEnabled(enabled);
      forbidSetUIDBox.setEnabled(enabled);
      daysLabel.setEnabled(enabled);
      unarchivedBox.setEnabled(enabled);
      unarchivedLabel.setEnabled(enabled);
      ConstraintCreateOrEdit.this.setEnabled();
    }

    //  Update the display to reflect the selector and the primitive
    //  fields.  If setControls is true, also enable or disable the
    //  controls and set their values.

    private void redisplay(boolean setControls)
    {
      whereClauseText.setText(
        ConstraintCreateOrEdit.this.selector.displayableWhereClause());
      String s;
      if (ConstraintCreateOrEdit.this.maxFiles > 0)
      {
        s = Short.toString(ConstraintCreateOrEdit.this.maxFiles);
      }
      else
      {
        s = null;
      }
      filesField.setText(s);
      if (!setControls)
      {
        return;
      }

      // A non-canonical clause leaves the filter controls showing their previous values; only the
      // text view and the files field are updated.
      if (!ConstraintCreateOrEdit.this.isCanonical)
      {
        setEnabled(false);
      }
      else
      {
        setEnabled(true);
        // Suppresses the item and document listeners so setting the controls from the fields does
        // not write values back and rebuild the tree.
        programmaticChange = true;
        // Compares against 0 rather than testing for greater than 0, so an entered value of -2
        // keeps the box ticked while the field is empty.
        limitByAge.setSelected(ConstraintCreateOrEdit.this.maxDaysOld != 0);
        if (ConstraintCreateOrEdit.this.maxDaysOld > 0)
        {
          s = Short.toString(ConstraintCreateOrEdit.this.maxDaysOld);
        }
        else
        {
          s = null;
        }
        daysField.setText(s);

        limitBySize.setSelected(ConstraintCreateOrEdit.this.maxSize != 0);
        if (ConstraintCreateOrEdit.this.maxSize > 0)
        {
          s = Short.toString(ConstraintCreateOrEdit.this.maxSize);
        }
        else
        {
          s = null;
        }
        sizeField.setText(s);
        sizeScaleCombo.setSelectedIndex(
          ConstraintCreateOrEdit.this.maxSizeScale);
        forbidSetUIDBox.setSelected(ConstraintCreateOrEdit.this.forbidSetUID);

        // Ticked for any value other than -1, including the -2 an empty field leaves.
        unarchivedBox.setSelected(ConstraintCreateOrEdit.this.unarchivedDays
          != -1);
        if (ConstraintCreateOrEdit.this.unarchivedDays >= 0)
        {
          s = Short.toString(ConstraintCreateOrEdit.this.unarchivedDays);
        }
        else
        {
          s = null;
        }
        unarchivedField.setText(s);
        programmaticChange = false;
      }
    }

    //  Rebuild the where clause from the primitive fields and update
    //  the display.

    public void refresh(boolean setControls)
    {
      ConstraintCreateOrEdit.this.buildTree();
      redisplay(setControls);
    }

    //  Return 0 if not selected, the field's value if it is filled in,
    //  or -2 if it is empty.

    private short getFieldValue(boolean selected, JTextField field)
    {
      if (!selected)
      {
        return 0;
      }

      String s = field.getText();
      if ((s == null) || (s.length() == 0))
      {
        return -2;
      }

      // Unlike removeUpdate(), non-numeric or out-of-range text throws NumberFormatException here.
      return Short.parseShort(s);
    }

    private void byAgeChanged(boolean selected)
    {
      daysField.setEnabled(selected);
      if (programmaticChange)
      {
        return;
      }

      // The enabled state above is applied even during programmatic changes; only the field update
      // and rebuild are skipped.
      ConstraintCreateOrEdit.this.maxDaysOld = getFieldValue(selected, daysField);
      refresh(false);
    }

    private void bySizeChanged(boolean selected)
    {
      sizeField.setEnabled(selected);
      sizeScaleCombo.setEnabled(selected);
      if (programmaticChange)
      {
        return;
      }
      ConstraintCreateOrEdit.this.maxSize = getFieldValue(selected, sizeField);
      refresh(false);
    }

    private void unarchivedChanged(boolean selected)
    {
      unarchivedField.setEnabled(selected);
      if (programmaticChange)
      {
        return;
      }
      // Unticking must store -1, not 0, because 0 days is a valid criterion.
      if (selected)
      {
        ConstraintCreateOrEdit.this.unarchivedDays = getFieldValue(true,
          unarchivedField);
      }
      else
      {
        ConstraintCreateOrEdit.this.unarchivedDays = -1;
      }
      refresh(false);
    }

    //  If the edit button is pressed, present a modal dialog with the
    //  where clause tree.  If the user presses OK, replace our selector
    //  with the edited one and decompose it again.

    public void actionPerformed(ActionEvent event)
    {
      // The dialog edits a copy made from the serialized clause, so Cancel leaves the current
      // selector unchanged.
      byte[] serialized = ConstraintCreateOrEdit.this.selector.serialize();
      SelectionDialog selectionDialog = new SelectionDialog(serialized);
      if (!selectionDialog.show())
      {
        return;
      }

      ConstraintCreateOrEdit.this.selector = selectionDialog.selector;
      // The edited tree may no longer be canonical, so the fields are rebuilt from it and the
      // controls re-enabled or disabled.
      ConstraintCreateOrEdit.this.decompose();
      redisplay(true);
    }

    //  Record the value typed into the days, size or unarchived field.
    //  An empty or unparsable field gives -2.  The tree is rebuilt when
    //  the field loses focus.

    public void removeUpdate(DocumentEvent event)
    {
      if (programmaticChange)
      {
        return;
      }
      // The tree is rebuilt on focus loss rather than per keystroke.
      refreshNeeded = true;

      short value = -2;
      Document doc = event.getDocument();
      int length = doc.getLength();
      if (length > 0)
      {
        try
        {
          // Text that is not a valid short is silently left as -2.
          value = Short.parseShort(doc.getText(0, length));
        }
        catch (Exception exception)
        {
        }
      }

      // Only the days, size and unarchived documents are registered, so anything else is the
      // unarchived field.
      if (doc == sizeFieldDocument)
      {
        ConstraintCreateOrEdit.this.maxSize = value;
      }
      else if (doc == daysFieldDocument)
      {
        ConstraintCreateOrEdit.this.maxDaysOld = value;
      }
      else
      {
        ConstraintCreateOrEdit.this.unarchivedDays = value;
      }
    }

    public void insertUpdate(DocumentEvent event)
    {
      removeUpdate(event);
    }

    public void changedUpdate(DocumentEvent event)
    {
    }

    public void focusGained(FocusEvent event)
    {
    }

    public void focusLost(FocusEvent event)
    {
      if (refreshNeeded)
      {
        refreshNeeded = false;
        refresh(false);
      }
    }

    public void itemStateChanged(ItemEvent event)
    {
      boolean selected = event.getStateChange() == ItemEvent.SELECTED;
      Object source = event.getSource();
      if (source == limitByAge)
      {
        byAgeChanged(selected);
      }
      else if (source == limitBySize)
      {
        bySizeChanged(selected);
      }
      else if (source == unarchivedBox)
      {
        unarchivedChanged(selected);
      }
      else
      {
        // The three boxes above handle their own programmaticChange check after updating enabled
        // state.
        if (programmaticChange)
        {
          return;
        }
        if (source == forbidSetUIDBox)
        {
          ConstraintCreateOrEdit.this.forbidSetUID = selected;
        }
        else if (source == sizeScaleCombo)
        {
          // A combo box change fires a DESELECTED event for the old item too; only the SELECTED
          // one carries the new index.
          if (!selected)
          {
            return;
          }
          // The combo box index is stored as the scale, so the order of scaleNames must match the
          // scale values.
          ConstraintCreateOrEdit.this.maxSizeScale = (short)
            sizeScaleCombo.getSelectedIndex();
        }
        refresh(false);
      }
    }
  }

  public ConstraintCreateOrEdit(CreateOrEditDDI pDDI)
  {
    DDI = pDDI;
    // Type 5, subtype 7 matches the request submitRetrieve() sends.
    DDI.typeCode = 5;
    DDI.subType = 7;
  }

  //  Build the user interface for the given constraint, either a new
  //  one or one retrieved from the server.

  private void create(Constraint constraint)
  {
    createHeaderPanel = new CreateHeaderPanel(constraint, this, DDI);

    //  Build the selector from the where clause, if any, and decompose
    //  it into the primitive fields.

    CuStatDef def = constraint.definition;
    maxFiles = def.sdLargestFiles;
    selector = null;
    try
    {
      selector = new ScanFileSelection(null, def.sdWhereClause);
    }
    catch (GeneralException e)
    {
      GuiMain.displayException(e);
    }
    if (selector == null)
    {
      selector = new ScanFileSelection(null);
    }
    // Decompose before building the tabs so the options panel and the tab enabling can start from
    // the fields.
    decompose();

    //  Set up the panel which lists file name patterns.

    patternPanel = new ConstraintPatternPanel(predefinedPatterns);

    //  Construct the panel which presides over user selection.

    NameList[] array = new NameList[1];
    // Only indexes 1 and 4 are set; the rest stay null.
    String[] strings = new String[5];
    strings[1] = "STG3171L";
    strings[4] = "STG3172L";
    userPicker = new MultiPicker((short) 7, array, strings, this, false);
    userPicker.qualifier = 1;

    //  Radio buttons choosing whether the listed users are forbidden or
    //  the only ones allowed.

    String title = MessageLog.getMessageNoID("STG3177L");
    forbidButton = new JRadioButton(title);
    GuiUtil.setAccessible(forbidButton, title, title);

    title = MessageLog.getMessageNoID("STG3178L");
    allowOnlyButton = new JRadioButton(title);
    GuiUtil.setAccessible(allowOnlyButton, title, title);

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(forbidButton);
    buttonGroup.add(allowOnlyButton);
    // Only the allow-only button is listened to; in a button group its deselection is the event
    // that signals "forbid".
    allowOnlyButton.addItemListener(this);
    Container subPanel = new JPanel(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor = GridBagConstraints.WEST;
    c.insets.top = 20;
    subPanel.add(forbidButton, c);
    c.gridheight = GridBagConstraints.REMAINDER;
    c.insets.top = 0;
    subPanel.add(allowOnlyButton, c);
    Container panel = new JPanel(new BorderLayout());
    panel.add(subPanel, BorderLayout.NORTH);
    panel.add(userPicker.getComponent(), BorderLayout.CENTER);

    optionsPanel = new ConstraintOptionsPanel();

    //  Construct the editor for the alert associated with the constraint.

    if (constraint.constraintAlert == null)
    {
      alertEditor = new ConstraintAlertEditor(def);
    }
    else
    {
      alertEditor =
        new ConstraintAlertEditor(constraint.constraintAlert, def);
    }

    //  Construct the filesystem selector with the previously selected
    //  computer groups, computers, filesystem groups and filesystems.

    array = new NameList[4];
    array[0] = constraint.computerGroups;
    array[1] = constraint.computers;
    array[2] = constraint.fsGroups;
    array[3] = constraint.filesystems;
    fsSelector = new FSSelector(array, constraint.allFilesystems);

    //  Put all the panels into a tabbed pane.

    tabs = new JTabbedPane();
    Font boldFont = tabs.getFont().deriveFont(Font.BOLD);
    tabs.setFont(boldFont);

    title = MessageLog.getMessageNoID("STG1006L");
    tabs.addTab(title, fsSelector.getComponent());

    title = MessageLog.getMessageNoID("STG3173L");
    tabs.addTab(title, patternPanel.getComponent());

    title = MessageLog.getMessageNoID("STG3174L");
    tabs.addTab(title, panel);

    title = MessageLog.getMessageNoID("STG3175L");
    tabs.addTab(title, optionsPanel.getComponent());

    title = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(title, alertEditor.getComponent());

    // Rebuilds the tree from the decomposed fields before the tabs are shown; a non-canonical tree
    // is kept as loaded.
    optionsPanel.refresh(true);
    // Must match the tab a JTabbedPane selects first, so the first tab change extracts from the
    // right panel.
    currentTab = FILESYSTEMS_TAB;
    tabs.addChangeListener(this);
    createHeaderPanel.add(tabs, BorderLayout.CENTER);

    DDI.panel = createHeaderPanel;
    DDI.show();
    createHeaderPanel.gettingFocus();
    DDI.addObjectChangeListener(this, (short) 2);
    ChangeManager.addListener(this, (short) 0);
  }

  private void makeNew()
  {
    //  Create and initialize a new constraint with default values.

    Constraint constraint = new Constraint();
    CuStatDef def = new CuStatDef();
    def.sdType = 4;
    def.sdLargestFiles = 200;
    def.sdSummary = true;
    def.sdGroupByOwner = true;
    constraint.definition = def;
    create(constraint);
    // Capture the defaults as the unchanged state so a fresh constraint is not seen as modified.
    getData();
    DDI.oldCreateHeader = (CreateHeader) constraint.clone();
  }

  private void submitRetrieve(int ID)
  {
    //  Asynchronously retrieve data for the constraint we will change.

    Request request = new Request();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName =
      RequestCode.serviceNames[request.typeCode];
    request.subType = 7;
    request.flags = 5;
    request.userName = GuiMain.getUserName();

    Constraint constraint = new Constraint();
    constraint.ID = ID;
    request.requestData = constraint;
    GuiClient.doRequest(this, request);
  }

  //  Collect the data from all tabs into the constraint held by the
  //  header panel and return it.

  public CreateHeader getData()
  {
    Constraint constraint = (Constraint) createHeaderPanel.getData();

    constraint.constraintAlert = alertEditor.getData();
    CuStatDef def = constraint.definition;
    def.sdLargestFiles = optionsPanel.getMaxFiles();
    // Rebuild from the fields so edits still on the patterns or users tab are included before
    // serializing.
    buildTree();
    def.sdWhereClause = selector.serialize();

    NameList[] array = fsSelector.getData();
    constraint.computerGroups = array[0];
    constraint.computers = array[1];
    constraint.fsGroups = array[2];
    constraint.filesystems = array[3];
    constraint.allFilesystems = fsSelector.allFSSelected;

    return constraint;
  }

  //  Check the constraint, setting the tab to show and throwing a
  //  GeneralException on an error.

  public void validate(CreateHeader header)
    throws GeneralException
  {
    Constraint constraint = (Constraint) header;

    //  An empty where clause occupies at most one byte.

    CuStatDef def = constraint.definition;
    // An empty where clause serializes to one byte or fewer; the user is sent to the tab where
    // criteria can be added.
    if (def.sdWhereClause.length <= 1)
    {
      if (isCanonical)
      {
        DDI.exceptionTabIndex = PATTERNS_TAB;
      }
      else
      {
        DDI.exceptionTabIndex = OPTIONS_TAB;
      }
      String s = MessageLog.getMessageNoTS("STG3170E", null);
      throw new GeneralException(s);
    }

    //  The where clause must not exceed the maximum length.

    if (def.sdWhereClause.length > MAX_WHERE_CLAUSE_LENGTH)
    {
      DDI.exceptionTabIndex = USERS_TAB;
      String s = MessageLog.getMessageNoTS("STG4204E");
      throw new GeneralException(s);
    }

    //  Validate the alert data via the ConstraintAlertEditor panel.

    try
    {
      // Set before the call so the alert tab is shown if validateData() throws.
      DDI.exceptionTabIndex = ALERT_TAB;
      alertEditor.validateData();
    }
    catch (GeneralException exception)
    {
      throw exception;
    }

    if (constraint.isEmpty())
    {
      DDI.exceptionTabIndex = FILESYSTEMS_TAB;
      String s = MessageLog.getMessageNoTS("STG4037E", null);
      throw new GeneralException(s);
    }

    //  Check that the maximum number of files is filled in and in range.

    if (def.sdLargestFiles < 0)
    {
      DDI.exceptionTabIndex = OPTIONS_TAB;
      String s;
      if (def.sdLargestFiles == -2)
      {
        s = MessageLog.getMessageNoTS("STG5265E");
      }
      else
      {
        s = MessageLog.getMessageNoTS("STG5266E");
      }
      throw new GeneralException(s);
    }
  }

  public void showTab(int tabIndex)
  {
    tabs.setSelectedIndex(tabIndex);
  }

  public void build(CreateHeader header)
  {
    create((Constraint) header);
  }

  //  Retrieve an existing constraint if ID is positive, otherwise
  //  create a new one.

  public void build(int ID)
  {
    if (ID > 0)
    {
      submitRetrieve(ID);
    }
    else
    {
      makeNew();
    }
  }

  public void losingFocus()
  {
    createHeaderPanel.losingFocus();
  }

  public void gettingFocus()
  {
    createHeaderPanel.gettingFocus();
  }

  public CreateHeaderPanel getHeaderPanel()
  {
    return createHeaderPanel;
  }

  //  Replace the header, filesystem and alert data with the given
  //  constraint.

  public void replace(CreateHeader newHeader)
  {
    createHeaderPanel.replace(newHeader);

    Constraint constraint = (Constraint) newHeader;
    NameList[] array = new NameList[4];
    array[0] = constraint.computerGroups;
    array[1] = constraint.computers;
    array[2] = constraint.fsGroups;
    array[3] = constraint.filesystems;
    fsSelector.replace(array, constraint.allFilesystems);
    alertEditor.replace(constraint.definition);
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    showTab(DDI.tabIndex);
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
   */
  public void handleResponse(short status, Response response)
  {
    // Status values above 4 abandon the response without building the panel.
    if (status > 4)
    {
      return;
    }
    Constraint constraint = (Constraint) response.responseData;
    // Keep an unchanged copy before the panels can edit the constraint, for later comparison.
    DDI.oldCreateHeader = (CreateHeader) constraint.clone();
    create(constraint);
  }

  //  As we switch between tabs, the fields on one tab are updated
  //  to reflect the current state of the others.

  public void stateChanged(ChangeEvent event)
  {
    int newTab = tabs.getSelectedIndex();
    DDI.tabIndex = newTab;
    // The selected index was already recorded above, so run() can reselect it even when the tab
    // did not change.
    if (currentTab == newTab)
    {
      return;
    }
    // Save the panel being left before loading the new one, so buildTree() and the other tabs see
    // its edits.
    switch (currentTab)
    {
      case (PATTERNS_TAB):
        extractPatterns();
        break;
      case (USERS_TAB):
        extractUsers();
        break;
      default:
    }

    currentTab = newTab;
    switch (currentTab)
    {
      case (PATTERNS_TAB):
        selectPatterns();
        break;
      case (USERS_TAB):
        selectUsers();
        break;
      case (OPTIONS_TAB):
        optionsPanel.refresh(false);
      default:
    }
  }

  //  The allow-only radio button issues an ItemEvent whose selected
  //  state gives the new allow-only state.

  public void itemStateChanged(ItemEvent event)
  {
    // Only the allow-only button is registered, so SELECTED means allow-only and DESELECTED means
    // forbid.
    usersAllowedOnly = event.getStateChange() == ItemEvent.SELECTED;
    setHeading();
  }

  //  Keep the filesystem selector up to date with group changes made
  //  elsewhere.

  public void changeOccurred(int changeType, NameList name)
  {
    // A type 100 change invalidates groups but does not return, so it then falls through to the
    // type 1 check.
    if (changeType == 100)
    {
      fsSelector.invalidateGroups(name.nlInfo);
    }
    if (changeType != 1)
    {
      return;
    }
    if (name.nlInfo == 2)
    {
      fsSelector.addFSGroup(name);
    }
    else if (name.nlInfo == 0)
    {
      fsSelector.addComputerGroup(name);
    }
  }

  public String getHelpID(int tab)
  {
    switch (tab)
    {
      case (FILESYSTEMS_TAB):
        return "alco5";
      case (PATTERNS_TAB):
        return "alco10";
      case (USERS_TAB):
        return "alco15";
      case (OPTIONS_TAB):
        return "alco20";
      case (ALERT_TAB):
        return "alco25";
      default:
        return null;
    }
  }
}
