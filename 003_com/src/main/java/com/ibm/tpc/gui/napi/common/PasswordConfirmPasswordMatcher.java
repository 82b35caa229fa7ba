package com.ibm.tpc.gui.napi.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JPasswordField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * PasswordConfirmPasswordMatcher compares the contents of two password fields, and
 * changes the border of the field to red if the values do not match, otherwise, it is set back to the default border.
 */
public class PasswordConfirmPasswordMatcher implements DocumentListener, ContainerListener
{
  /**
   * The border instance which indicates that the password contents do not match.
   */
  final static Border DONOT_MATCH = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.RED, Color.BLACK);

  /**
   * The border instance which indicates that the password contents match.
   */
  final static Border MATCH = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

  /**
   * The first password field to monitor.
   */
  private JPasswordField pw1;

  /**
   * The second password field to monitor.
   */
  private JPasswordField pw2;

  /**
   * Constructor.
   *
   * @param pw1 the first password field.
   * @param pw2 the second password field.
   */
  public PasswordConfirmPasswordMatcher(JPasswordField pw1, JPasswordField pw2)
  {
    if (pw1 == null)
    {
      throw new IllegalArgumentException("pw1 is null");
    }

    if (pw2 == null)
    {
      throw new IllegalArgumentException("pw2 is null");
    }

    this.pw1 = pw1;
    this.pw2 = pw2;

    // Both documents are watched so an edit in either field re-runs the comparison.
    pw1.getDocument().addDocumentListener(this);
    pw2.getDocument().addDocumentListener(this);

    // Container listeners fire only if the fields themselves hold children being removed, not when
    // the fields are removed from their own parent.
    pw1.addContainerListener(this);
    pw2.addContainerListener(this);
  }


  /**
   * Gives notification that an attribute or set of attributes changed.
   *
   * @param e the document event.
   */
  public void changedUpdate(DocumentEvent e)
  {
    validate(e);
  }

  /**
   * Gives notification that there was an insert into the document.
   *
   * @param e the document event. 
   */
  public void insertUpdate(DocumentEvent e)
  {
    validate(e);
  }

  /**
   * Gives notification that a portion of the document has been
   * removed.
   *
   * @param e the document event.
   */
  public void removeUpdate(DocumentEvent e)
  {
    validate(e);
  }

  /**
   * Checks if the contents of pw1 and pw2 are the same, changes the border if they are not.
   *
   * @param e the document event.
   */
  private void validate(DocumentEvent e)
  {
    Border b = MATCH;

    // Arrays.equals compares the char contents; two empty fields count as a match.
    if (!Arrays.equals(pw1.getPassword(), pw2.getPassword()))
    {
      b = DONOT_MATCH;
    }

    // Both fields always get the same border so the mismatch shows on each.
    pw1.setBorder(b);
    pw2.setBorder(b);
  }

  /**
   * If a pw1 or pw2 is added, it is ignored.
   *
   * @param e the container event.
   */
  public void componentAdded(ContainerEvent e)
  {
  }

  /**
   * If pw1 or pw2 is removed, its document is no longer monitored.
   *
   * @param e the container event.
   */
  public void componentRemoved(ContainerEvent e)
  {
    Component c = e.getChild();
    // The field reference is cleared after the listener is removed; a later document event would
    // then hit a null field in validate.
    if (c == pw1)
    {
      pw1.getDocument().removeDocumentListener(this);
      pw1  = null;
    }
    else if (c == pw2)
    {
      pw2.getDocument().removeDocumentListener(this);
      pw2 = null;
    }
  }
}
