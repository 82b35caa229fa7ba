/*
 * Models one primitive file-selection condition: a column, a comparison operator and one, two or
 * many match values. The node is parsed from a compact byte encoding and written back to it, and
 * it can be edited in a modal dialog. newPrimitiveNode reads an operator code, a column code and
 * the values, and each Value subclass parses its own bytes; write emits the same layout. Operators
 * are shorts whose negation is their bitwise complement, and getMultiplicity derives from the
 * operator how many entries valueList holds. edit works on a clone whose dialog controls report
 * through valueChanged and notifyEnterStruck, and only an accepted clone is copied back.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.gui.rptfilter.TimestampWidget;
import com.syrerio.itsrm.TStorm.gui.rptfilter.WidgetListener;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.gui.EditableList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.gui.ListElementEditor;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The node is its own listener for the editor's OK button, its column and operator combo boxes,
 * and its dialog window, so one instance must not serve two open editors at once.
 */
class PrimitiveFileSelectionNode implements ScanFileSelectionNode, ActionListener, ItemListener, WindowListener
{

  /**
   * Charset name for the NUL-terminated strings that StringValue reads and writes.
   */
  private static final String UTF_8 = "UTF-8";

  // match value types

  public abstract static class Value implements ListElementEditor
  {

  /*
    A match value in a primitive profile clause. Each subclass has a
    template instance from which new instances are copied.
  */

    public short scale;
    public String string;
    public long number;
    /**
     * Set by getComponent(parent) or by arrangeValueEntry before any widget exists. copyInto does
     * not carry it over, so values made by newValue have no parent until they are shown.
     */
    public transient PrimitiveFileSelectionNode parent;

    /**
     * Copies only the three match fields; widgets and parent stay with the source.
     */
    private void copyInto(Value w)
    {
      w.scale = scale;
      w.string = string;
      w.number = number;
    }

    /**
     * Creates an instance reflectively from the template's runtime class, so every subclass needs
     * an accessible no-argument constructor. If instantiation fails, null is returned rather than
     * an exception.
     */
    public static Value newValue(Value template)
    {
      Value result = null;
      try
      {
	result = (Value) template.getClass().newInstance();
	template.copyInto(result);
      }
      catch (InstantiationException e) {}
      catch (IllegalAccessException e) {}
      return result;
    }

    /**
     * Parses starting at posRef.value and leaves posRef just past the consumed bytes. On malformed
     * input it throws GeneralException, whose message carries posRef.
     */
    public abstract void read(byte[] buf, MutableInteger posRef)
				throws GeneralException;

    // Has the user not yet supplied all necessary edit data?
    public abstract boolean isIncomplete();

    public void setFocus() {}

    public abstract String stringify();

    public String toString() { return stringify(); }

    /**
     * By default a list entry is a fresh copy of the parent's editorForList, which objectAdded
     * also appends to valueList.
     */
    public Object getObject() { return parent.objectAdded(); }

    public void setObject(Object item) {}

    public void setEnabled(boolean state) {}

    public void objectRemoved(Object item)
    {
      parent.objectRemoved(item);
    }

    public abstract Component getComponent();

    public void postListConstruction(EditableList valueList) {}

    public void valueAdded(Value item) {}

    /**
     * Records the owning node first, because the widget listeners built by getComponent() report
     * back through parent.
     */
    public Component getComponent(PrimitiveFileSelectionNode parent)
    {
      this.parent = parent;
      return getComponent();
    }

    public boolean verify() { return true; }

    /**
     * Must emit exactly the bytes that read of the same subclass accepts, since write and
     * newPrimitiveNode have to round-trip.
     */
    public abstract void write(OutputStream os) throws IOException;

  /*
    Is this value greater than value2?
  */
    public boolean isGreaterThan(Value value2) { return false; }

  }

  /**
   * Dialog help topics, indexed by column; the array must keep N_COLUMNS entries.
   */
  private static final String[] helpID =
	{
	  "moprof20",
	  "moprof25",
	  "moprof30",
	  "moprof35",
	  "moprof40",
	  "moprof45",
	  "moprof50",
	  "moprof55",
	  "moprof60",
	  "moprof65",
	};

  /**
   * Index 0..9 shared by columnNames, templates, compatibilityMatrix, columnCodes and helpID.
   */
  public short column;
  /**
   * Non-negative for a positive operator; a negated operator is stored as ~op, for example EQUAL 2
   * becomes NOT_EQUAL -3.
   */
  public short operator;
  private boolean isEnglish = Locale.getDefault().toString().substring(0, 2).equals("en");
  /**
   * Holds exactly one Value for SINGLE and two for DOUBLE. For MULTIPLE it may hold any number,
   * and it counts as complete once non-empty.
   */
  public List valueList = new LinkedList();
  public static final short ACCESSED = 0;
  /**
   * Filled by the static block at the end of the class; binarySearch in newPrimitiveNode needs it
   * sorted.
   */
  public static byte[] columnCodes;
  public static final short CREATED = 1;
  public static final short NAME = 2;
  public static final short GROUP = 3;
  public static final short MODIFIED = 4;
  public static final short ATTRIBUTES = 5;
  public static final short SIZE = 6;
  public static final short TYPE = 7;
  public static final short OWNER = 8;
  public static final short LENGTH = 9;
  /**
   * Must equal the number of column constants and the lengths of columnMsgIDs, helpID, templates
   * and compatibilityMatrix.
   */
  private static final short N_COLUMNS = 10;

  /**
   * Positive operators 0..9 double as bit positions in compatibilityMatrix.
   */
  public static final short GREATER_THAN = 0;
  public static final short GREATER_OR_EQUAL = 1;
  public static final short EQUAL = 2;
  public static final short MATCHES = 3;
  public static final short BETWEEN = 4;
  public static final short INCLUDE_ALL = 5;
  public static final short INCLUDE_ANY = 6;
  public static final short LATER_THAN = 7;
  public static final short IN = 8;
  public static final short MATCHES_ANY = 9;
  /**
   * Also the offset that maps operators -10..9 onto indexes 0..19 in operatorNames and
   * displayedOperators.
   */
  private static final short N_POS_OPERATORS	= 10;

  /**
   * Each negative constant is the complement of its positive partner: ~0 is -1 and ~9 is -10.
   */
  public static final short LESS_OR_EQUAL = -1;
  public static final short LESS_THAN = -2;
  public static final short NOT_EQUAL = -3;
  public static final short DOESNT_MATCH = -4;
  public static final short NOT_BETWEEN = -5;
  public static final short DONT_INCLUDE_ALL = -6;
  public static final short INCLUDE_NONE = -7;
  public static final short EARLIER_THAN = -8;
  public static final short NOT_IN = -9;
  public static final short MATCHES_NONE = -10;
  /**
   * Indexed by operator minus 2, so it covers operators EQUAL through MATCHES_ANY only.
   */
  private static byte[] operatorCodes;

  /**
   * One message per positive operator from 3 to 9, in operator order; the negative array lists the
   * matching negations.
   */
  private static final String[] positiveOperatorMsgIDs =
	{
	  "STG3019T",
	  "STG3031T",
	  "STG3023T",
	  "STG3025T",
	  "STG3027T",
	  "STG3029T",
	  "STG3021T",
	};

  private static final String[] negativeOperatorMsgIDs =
	{
	  "STG3020T",
	  "STG3032T",
	  "STG3024T",
	  "STG3026T",
	  "STG3028T",
	  "STG3030T",
	  "STG3022T",
	};

  /**
   * Twice N_POS_OPERATORS so that index N_POS_OPERATORS + operator covers -10..9.
   */
  private static String[] operatorNames = new String[N_POS_OPERATORS << 1];

static
{
  // The six comparison symbols are fixed strings, while operators 3..9 and their negations take
  // localized message text.
  short halfway = N_POS_OPERATORS;
  operatorNames[halfway - 3] = "<>";
  operatorNames[halfway - 2] = "<";
  operatorNames[halfway - 1] = "<=";
  operatorNames[halfway + 0] = ">";
  operatorNames[halfway + 1] = ">=";
  operatorNames[halfway + 2] = "=";
  // For i = 3 the positive name goes to index 13 and the negation, ~3 = -4, to index 10 - 4 = 6.
  for (short i = 3; i < N_POS_OPERATORS; i++)
  {
    String msgNo = positiveOperatorMsgIDs[i - 3];
    operatorNames[halfway + i]
	= MessageLog.getMessageNoID(msgNo);
    msgNo = negativeOperatorMsgIDs[i - 3];
    operatorNames[halfway + ~i]
	= MessageLog.getMessageNoID(msgNo);
  }
}

  private static final String columnMsgIDs[] =
	{
	  "STG3033T",
	  "STG3034T",
	  "STG3035T",
	  "STG3036T",
	  "STG3037T",
	  "STG3038T",
	  "STG3039T",
	  "STG3040T",
	  "STG3041T",
	  "STG3042T",
	};

  /**
   * Localized column labels, indexed by column.
   */
  private static String[] columnNames = new String[N_COLUMNS];

static { for (short i = 0; i < N_COLUMNS; i++)
	columnNames[i] = MessageLog.getMessageNoID(columnMsgIDs[i]); }

  private static final String AGO
	= MessageLog.getMessageNoID("STG3056T");

  private static final String HENCE
	= MessageLog.getMessageNoID("STG3057T");

  private static final String DAYS
	= MessageLog.getMessageNoID("STG3058T");

  /**
   * Entry i names the mask bit 1 << i. Null entries mark bits that BitMaskValue drops on read and
   * never offers in its combo box.
   */
  private static final String[] bitNames =
	{
	  MessageLog.getMessageNoID("STG4099L"),
	  MessageLog.getMessageNoID("STG4100L"),
	  MessageLog.getMessageNoID("STG4101L"),
	  null,
	  null,
	  MessageLog.getMessageNoID("STG4102L"),
	  null,
	  MessageLog.getMessageNoID("STG4103L"),
	  MessageLog.getMessageNoID("STG4104L"),
	  MessageLog.getMessageNoID("STG4105L"),
	  MessageLog.getMessageNoID("STG4106L"),
	  MessageLog.getMessageNoID("STG4107L"),
	  MessageLog.getMessageNoID("STG4108L"),
	  MessageLog.getMessageNoID("STG4109L"),
	  MessageLog.getMessageNoID("STG4110L"),
	  null,
	  null,
	  MessageLog.getMessageNoID("STG5141L"),
	  MessageLog.getMessageNoID("STG4111L"),
	  MessageLog.getMessageNoID("STG4112L"),
	  MessageLog.getMessageNoID("STG4113L"),
	  MessageLog.getMessageNoID("STG4114L"),
	  MessageLog.getMessageNoID("STG4115L"),
	};

  /**
   * FileTypeValue number n is shown as typeNames[n - 1], so valid type numbers run from 1 to the
   * array length.
   */
  private static final String[] typeNames =
	{
	  MessageLog.getMessageNoID("STG6068L"),
	  MessageLog.getMessageNoID("STG6069L"),
	  MessageLog.getMessageNoID("STG6070L"),
	  MessageLog.getMessageNoID("STG6071L"),
	  MessageLog.getMessageNoID("STG6072L"),
	  MessageLog.getMessageNoID("STG6073L"),
	};

  /**
   * SizeValue.scale indexes these labels; each step also means a factor of 1024 in
   * SizeValue.expand.
   */
  public static final String[] scaleNames =
	{
	  MessageLog.getMessageNoID("STG6063L"),
	  MessageLog.getMessageNoID("STG6064L"),
	  MessageLog.getMessageNoID("STG6065L"),
	  MessageLog.getMessageNoID("STG6066L"),
	  MessageLog.getMessageNoID("STG6067L"),
	};

  // Bit i set: operator i (or negated operator ~i) is allowed for the column.
  private static final short compatibilityMatrix[] =
	{
	  0x0090, 0x0090, 0x0208, 0x021b,
	  0x0090, 0x0060, 0x0013, 0x0104,
	  0x021b, 0x0013,
	};

  /**
   * One value template per column. Columns sharing a template also share a compatibilityMatrix
   * entry, which columnChanged relies on to keep the operator and values.
   */
  private static final Value templates[] =
	{
	  TimestampValue.template,
	  TimestampValue.template,
	  PatternValue.template,
	  StringValue.template,
	  TimestampValue.template,
	  BitMaskValue.template,
	  SizeValue.template,
	  FileTypeValue.template,
	  StringValue.template,
	  SizeValue.template,
	};

  // 0 < arity.
  private static final int SINGLE = 1;
  /**
   * The operator's value count; MULTIPLE % MULTIPLE is 0, which columnChanged uses to create no
   * initial values.
   */
  private static final int DOUBLE = 2;
  private static final int MULTIPLE = 3;

  // For use in the editor dialog...

  // frequently used data items

  private transient String editTitle;
  /**
   * Appended to the dialog title while the condition is incomplete.
   */
  private transient String incompleteDesignator;

  /**
   * Created in doEdit; every editing callback dereferences it, so they may run only while that
   * dialog exists.
   */
  private transient PrimitiveConditionEditor editor;
  /**
   * IntToString wrappers that the dialog's combo boxes display, rebuilt on each doEdit.
   */
  private transient IntToString[] displayedColumns;
  private transient IntToString[] displayedOperators;
  private transient IntToString[] displayedTypes;
  /**
   * In MULTIPLE mode, the blank value the user fills in before adding it to the list box;
   * objectAdded copies it into valueList.
   */
  private transient Value editorForList;
  /**
   * Built by createListBox. MULTIPLE mode and BitMaskValue both use it, and valueChanged toggles
   * its Add control.
   */
  private transient EditableList listBox;

/*
//////////////////////////////////////////////////////////////////////////////

  Utilities.

//////////////////////////////////////////////////////////////////////////////

*/


  // I/O utilities.

  private static void throwException(String id, MutableInteger pNext)
							throws GeneralException
  {
    // The position holder itself is passed as the message argument, so the text shows where
    // parsing stopped.
    Object[] args = { pNext };
    String message = MessageLog.getMessageNoTS(id, args);
    throw new GeneralException(message);
  }

  /**
   * Big-endian with sign: bytes 00 00 01 02 yield 258, and FF FF FF FE yield -2.
   */
  private static int get4Bytes(byte[] buf, int p)
  {
    int result = 0;
    for (int i = 0; i < 4; i++)
    {
      result <<= 8;
      int c = buf[p + i];
      c &= 0xff;
      result |= c;
    }
    return result;
  }

  /**
   * Writes the high byte first, the inverse of get4Bytes, so 258 becomes 00 00 01 02.
   */
  private static void put4Bytes(int p, OutputStream os)
							throws IOException
  {
    byte[] array = new byte[4];
    int q = 0;
    for (int i = 24; i >= 0; i -= 8)
    {
      array[q] = (byte) (p >> i);
      q++;
    }
    os.write(array);
  }

/*
//////////////////////////////////////////////////////////////////////////////

  Match value types.

//////////////////////////////////////////////////////////////////////////////

*/

  /**
  scale is 0 for a value in seconds relative to now, or 1
	for a value in seconds since the epoch.
  */
  public static class TimestampValue extends Value implements WidgetListener
  {

    // implements WidgetListener ==>
    public void valueChanged(int completenessDelta)
    {
      scale = widget.scale;
      if (scale == 0)
      // The widget reports relative times with the opposite sign.
	number = - widget.number;
      else
	number = widget.number;
      // Completeness changes go to the parent, which enables or disables OK according to the
      // multiplicity.
      parent.valueChanged(this, completenessDelta);
    }

    public void notifyEnterStruck() { parent.notifyEnterStruck(this); }
    // <== implements WidgetListener

    // class invariants

    public static final TimestampValue template = new TimestampValue();

    // frequently used data items

    private TimestampWidget widget;

    // methods

    /* <base class methods> ==> */

    public void read(byte[] buf, MutableInteger posRef) throws GeneralException
    {
      // One marker byte plus four number bytes.
      int minimumBufferSize = 5;
      int p = posRef.value;
      if (buf.length - p < minimumBufferSize)
	throwException("STG3048E", posRef);
      char ch = (char) buf[p];

      switch (ch)
      {
	case '+': scale = 0; break;
	case '@': scale = 1; break;
	default:
	  throwException("STG3047E", posRef);
      }
      // The position is advanced only after the marker check, so an error reports the marker's
      // offset. For example '@' followed by 00 00 01 00 gives scale 1 and number 256.
      posRef.value = p + 1 + 4;
      number = get4Bytes(buf, p + 1);
    }

    /**
     * Emits the same marker and four bytes that read expects; number is truncated to int first.
     */
    public void write(OutputStream os) throws IOException
    {
      if (scale == 0)
	os.write('+');
      else
	os.write('@');
      put4Bytes((int) number, os);
    }

    /**
     * Correct only for 0..99; callers pass hours below 24 and minutes below 60.
     */
    private void twoDigits(int x, StringBuffer buf)
    {
      buf.append((char) ('0' + x / 10));
      buf.append((char) ('0' + x % 10));
    }

    public String stringify()
    {
      StringBuffer buf = new StringBuffer(44);

      if (scale == 1)
      {
	// Absolute values count seconds since the epoch, while Date takes milliseconds.
	buf.append(GuiUtil.formatDateTime(new Date(number * 1000)));
      }
      else
      {
	String direction;
	int ts = (int) number;
	// Positive means in the future; zero and negative values are shown with AGO.
	if (ts > 0)
	  direction = HENCE;
	else
	{
	  direction = AGO;
	  ts = -ts;
	}
	// For number = -90061, ts becomes 90061, which is 1 day, then 3661 leaves hour 01, then 61
	// leaves minute 01, giving "1 DAYS 01:01 AGO" with the 1 leftover second dropped.
	buf.append(Integer.toString(ts / (60 * 60 * 24)));
	buf.append(' ');
	buf.append(DAYS);
	buf.append(' ');
	ts %= 60 * 60 * 24;
	twoDigits(ts / (60 * 60), buf);
	ts %= 60 * 60;
	buf.append(':');
	twoDigits(ts / 60, buf);
	buf.append(' ');
	buf.append(direction);
      }
      return buf.toString();
    }

    public boolean isGreaterThan(Value w)
    {
      // Delegates to the widget, which receives the other value's number and scale, so a relative
      // bound can be compared with an absolute one.
      return widget.isGreaterThan(w.number, w.scale);
    }

    public boolean isIncomplete() { return widget.isIncomplete(); }

    public Component getComponent()
    {
      // A new widget is built on every call and replaces the previous one, which is the one
      // setFocus and isIncomplete then use.
      widget = new TimestampWidget(number, scale, (WidgetListener) this,
								"STG3064L");
      return widget.makeSwitchable(true);
    }

    public void setFocus() { widget.setFocus(); }

    /* <== <base class methods> */

  }

  /**
   * Stores number as four raw big-endian bytes with no marker.
   */
  private static abstract class FourByteValue extends Value
  {

    // 'super' methods

    public void read(byte[] buf, MutableInteger posRef)
							throws GeneralException
    {
      // Fewer than four bytes left is an error, reported at the start of the value.
      int minimumBufferSize = 4;
      int p = posRef.value;
      if (buf.length - p < minimumBufferSize)
	throwException("STG3050E", posRef);
      posRef.value = p + 4;
      number = get4Bytes(buf, p);
    }

    public void write(OutputStream os) throws IOException
    {
      put4Bytes((int) number, os);
    }

  }

  /**
   * A set of named bits. Entries in the list box are the set bits; the combo box offers the valid
   * bits not yet chosen.
   */
  public static class BitMaskValue extends FourByteValue
  {

    // class invariants

    public static final BitMaskValue template = new BitMaskValue();
    /**
     * Union of the bits that have a name, computed once in the static block below.
     */
    private static int validBits = 0;
    public boolean isIncomplete() { return number == 0; }

    // class data items

    private static IntToString[] bitObjects
			= new IntToString[bitNames.length];

  /**
   * Walks bitNames with a moving bit: position 0 is bit 1, position 2 is bit 4, and null positions
   * are skipped.
   */
  static
  {
    int bit = 1;
    for (int i = 0; i < bitNames.length; i++)
    {
      if (bitNames[i] != null)
      {
	validBits |= bit;
	bitObjects[i]
	  = new IntToString(bit, bitNames[i]);
      }
      bit <<= 1;
    }
  }

    // frequently used data items

    private transient JComboBox list;

    // methods

    // 'super' methods

    public void read(byte[] buf, MutableInteger posRef)
							throws GeneralException
    {
      super.read(buf, posRef);
      // Drops unnamed bits so stringify, the combo box and the list box see only bits with a name.
      number &= validBits;
    }

    /**
     * Scans bit positions from 0 upward: number 5 (bits 0 and 2) gives "(name0, name2)", and 0
     * gives "()".
     */
    public String stringify()
    {
      StringBuffer buf = new StringBuffer();
      boolean anySeen = false;
      int x = (int) number;

      buf.append('(');
      for (int i = 0; i < bitNames.length; i++)
      {
	int q = x & 1;
	x >>= 1;
	if (q != 0)
	{
	  if (anySeen)
	    buf.append(", ");
	  else
	    anySeen = true;
	  buf.append(bitNames[i]);
	}
      }
      buf.append(')');
      return buf.toString();
    }

    /**
     * Used in SINGLE mode. The value is shown as a list box with this value as its element editor,
     * rather than as the bare combo box.
     */
    public Component getComponent(PrimitiveFileSelectionNode parent)
    {
      this.parent = parent;
      parent.createListBox(this);
      EditableList box = parent.listBox;

      // Reads list, the combo box built by the no-argument getComponent, so that call must have
      // happened by now; Add is possible only while unchosen bits remain.
      box.setAddEnabled(list.getItemCount() > 0);
      int mask = (int) number;

      for (int i = 0, bit = 1; i < bitObjects.length; i++)
      {
	if ((bit & mask) != 0)
	  box.addObject(bitObjects[i]);
	bit <<= 1;
      }
      return box;
    }

    /**
     * Offers only valid bits that are still clear.
     */
    public Component getComponent()
    {
      list = new TComboBox();
      // XOR with validBits clears the bits already set, because number holds only valid bits after
      // read.
      int mask = validBits ^ (int) number;

      for (int i = 0, bit = 1; i < bitObjects.length; i++)
      {
	if ((bit & mask) != 0)
	  list.addItem(bitObjects[i]);
	bit <<= 1;
      }
      return list;
    }

    /**
     * Moves the selected bit from the combo box into the mask and returns it for the list box. Add
     * is disabled once no bits are left.
     */
    public Object getObject()
    {
      IntToString result = (IntToString) list.getSelectedItem();
      list.removeItem(result);
      if (list.getItemCount() == 0)
	parent.listBox.setAddEnabled(false);
      int delta;
      // Setting the first bit completes the value, so the delta is +1 only when the mask was
      // empty.
      if (number != 0)
	delta = 0;
      else
	delta = 1;
      number |= result.value;
      parent.valueChanged(this, delta);
      return result;
    }

    /**
     * Returns the bit to the combo box and clears it from the mask. Removing the last bit reports
     * -1 so OK is disabled.
     */
    public void objectRemoved(Object pObj)
    {
      boolean wasEmpty = list.getItemCount() == 0;
      list.addItem(pObj);
      if (wasEmpty)
	parent.listBox.setAddEnabled(true);
      IntToString obj = (IntToString) pObj;
      number &= ~obj.value;
      int delta;
      if (number == 0)
	delta = -1;
      else
	delta = 0;
      parent.valueChanged(this, delta);
    }

  }

  public static class FileTypeValue extends FourByteValue
							implements ItemListener
  {

    // constructor

    public FileTypeValue() { number = 1; }

    // class invariants

    public static final FileTypeValue template = new FileTypeValue();

    // frequently used data items

    private transient JComboBox list;

    // methods

    /* <base class methods> ==> */

    public String stringify() { return typeNames[(int) (number - 1)]; }

    public void read(byte[] buf, MutableInteger posRef) throws GeneralException
    {
      super.read(buf, posRef);
      // Accepts 1..typeNames.length only, matching the stringify index number - 1.
      if (number <= 0 || number > typeNames.length)
      {
	// Rewinds so the error points at the start of the rejected four bytes.
	posRef.value -= 4;
	throwException("STG3060E", posRef);
      }
    }

    /**
     * Values never shown have no combo box and count as complete. As the list editor it is
     * incomplete once every type has been added, leaving nothing to choose.
     */
    public boolean isIncomplete()
    {
      if (list == null) return false;
      return list.getItemCount() == 0;
    }

    public void valueAdded(Value item)
    {
      int type = (int) item.number;
      // Each listed type is removed from the choices so it cannot be added twice.
      list.removeItem(parent.displayedTypes[type - 1]);

      // Removing the last choice reports -1, which in MULTIPLE mode disables Add.
      if (isIncomplete())
      {
	parent.valueChanged(this, -1);
      }
    }

    public Object getObject()
    {
      // The added copy carries the currently selected type number.
      Value result = parent.objectAdded();
      valueAdded(result);
      return result;
    }

    public void objectRemoved(Object pItem)
    {
      super.objectRemoved(pItem);
      Value item = (Value) pItem;
      int type = (int) item.number;

      // Tested before the type is restored, because adding it makes the combo box non-empty and
      // would hide the transition that re-enables Add.
      boolean wasIncomplete = isIncomplete();
      list.addItem(parent.displayedTypes[type - 1]);
      if (wasIncomplete)
      {
	parent.valueChanged(this, 1);
      }
    }

    public Component getComponent()
    {
      // The listener is attached after the initial selection, so showing the stored type does not
      // report a change.
      list = new TComboBox(parent.displayedTypes);
      list.setSelectedItem(parent.displayedTypes[(int) (number - 1)]);
      list.addItemListener(this);
      return list;
    }

    public void itemStateChanged(ItemEvent event)
    {
      // Combo boxes also report the deselected item; only the new selection updates number.
      if (event.getStateChange() == ItemEvent.SELECTED)
      {
	IntToString item = (IntToString) event.getItem();
	number = item.value;
	parent.valueChanged(this, 0);
      }
    }

    /* <== <base class methods> */

  }

  /**
   * A free text value; null means nothing has been typed, and it is kept in step with the field's
   * document.
   */
  public static class StringValue extends Value implements DocumentListener,
							ActionListener
  {

    // class invariants

    public static final StringValue template = new StringValue();

    // frequently used data items

    protected transient JTextField field;

    // methods

    /* <base class methods> ==> */

    public boolean isIncomplete() { return string == null; }

    /**
     * Reads a NUL-terminated UTF-8 string. A missing terminator and an empty string are both
     * errors; for bytes 'a' 'b' 0 the result is "ab" and posRef moves 3 bytes.
     */
    public void read(byte[] buf, MutableInteger posRef) throws GeneralException
    {
      int p = posRef.value;
      while (p < buf.length && buf[p] != 0)
	p++;
      if (p >= buf.length)
	throwException("STG3049E", posRef);
      if (p == posRef.value)
	throwException("STG3053E", posRef);

      // Cleared first so string is never left holding an earlier value.
      string = null;
      try {
		string = new String(buf, posRef.value, p - posRef.value, UTF_8);
	  } catch (IOException e) {
		// UTF-8 is a charset every Java platform must support, so the decoding exception is
		// wrapped rather than declared.
		throw new RuntimeException(UTF_8);
	  }
      posRef.value = p + 1;
    }

    public void write(OutputStream os) throws IOException
    {
      // Same encoding and terminator that read expects.
      final byte[] array = string.getBytes(UTF_8);
      os.write(array);
      os.write(0);
    }

    public String stringify()
    {
      if (isIncomplete())
	return "?";
      return '\'' + string + '\'';
    }

    /**
     * Unlike stringify, this returns the bare text, without quotes or the "?" placeholder.
     */
    public String toString() { return string; }

    public boolean isGreaterThan(Value w)
    {
      // Both comparisons must agree: "b" is greater than "A" because both are positive, but "a" is
      // not greater than "B" because the case-insensitive comparison is negative.
      return string.compareTo(w.string) > 0
	&& string.compareToIgnoreCase(w.string) > 0;
    }

    public Object getObject()
    {
      // The copy already holds the typed text. Clearing the field then fires removeUpdate, which
      // sets string to null and reports -1, disabling Add until more text is typed.
      Object result = super.getObject();
      field.setText(null);
      return result;
    }

    public void setObject(Object pItem)
    {
      Value item = (Value) pItem;
      String oldString = string;
      // copyInto would overwrite string, so the old text is restored. The document listeners then
      // see the real transition when setText replaces the field's content and set string from it.
      item.copyInto(this);
      string = oldString;
      field.setText(item.string);
    }

    public Component getComponent()
    {
      // No length cap is applied here, unlike SizeValue's field.
      final Document document
		= new SizeLimitedDocument(Integer.MAX_VALUE, false);
      document.addDocumentListener(this);
      field = new JTextField(document, string, 16);
      field.addActionListener(this);
      GuiUtil.setAccessible(field, string, string);
      return field;
    }

    public void setFocus() { field.requestFocus(); }

    public boolean verify()
    {
      string.trim();
      return true;
    }

    // implements DocumentListener

    public void insertUpdate(DocumentEvent event)
    {
      // The first character turns null into text, so the delta is +1 only then.
      int delta;
      if (string == null)
	delta = 1;
      else
	delta = 0;
      Document document = event.getDocument();
      final int length = document.getLength();
      try {
			string = document.getText(0, length);
		} catch (BadLocationException e) {
		}
      parent.valueChanged(this, delta);
    }

    public void removeUpdate(DocumentEvent event)
    {
      final Document document = event.getDocument();
      final int length = document.getLength();
      int delta;

      // An emptied field goes back to null and reports -1, keeping isIncomplete in step with the
      // field.
      if (length == 0)
      {
	string = null;
	delta = -1;
      }
      else
      {
	try {
		string = document.getText(0, length);
	} catch (BadLocationException e) {
		}
	delta = 0;
      }
      parent.valueChanged(this, delta);
    }

    public void changedUpdate(DocumentEvent event)
    {
      // Well, it's really "no news".
    }

    /* <== <base class methods> */

    // implements ActionListener

    public void actionPerformed(ActionEvent event)
    {
      // Enter with no text beeps instead of accepting or adding.
      if (string != null)
	parent.notifyEnterStruck(this);
      else
	Toolkit.getDefaultToolkit().beep();
    }

  }

  public static class PatternValue extends StringValue implements ChangeListener
  {

  /*
    A file name pattern. scale tells how it is qualified: UNQUALIFIED
    patterns are written with a "%/" prefix, FULLY_QUALIFIED ones start
    with '/', '\\' or a drive root, and FS_QUALIFIED ones are neither.
  */

    // class invariants

    public static final PatternValue template = new PatternValue();

    /**
     * Scale values double as indexes into msgIDs, the icon arrays and buttons.
     */
    public static final short UNQUALIFIED	= 0;
    private static final short FS_QUALIFIED	= 1;
    private static final short FULLY_QUALIFIED	= 2;
    private static final short N_SCALE	= 3;

    // frequently used data items

    private transient JRadioButton[] buttons;

    // methods

    /* <base class methods> ==> */

    private boolean windowsStyleRoot() {
    	// True for a drive root such as "C:\dir", where the first slash follows the colon
    	// directly. "C:dir" has no slash and "a/b:c" has its slash before the colon, so both are
    	// false, as is anything shorter than 3 characters.
    	boolean result = false;
    	if (string.length() < 3)
    		return false;
    	String path = string.replace('\\', '/');
    	int colon = path.indexOf(':');
    	if (colon <= 0)
    		return false;
    	int slash = path.indexOf('/');
    	if (slash == colon + 1) {
    		result = true;
    	}
    	return result;
    }
    
    private void setScale()
    {
      // FS_QUALIFIED is the default when neither a prefix nor a root is found.
      scale = FS_QUALIFIED;
      int x = 0;
      // Backslashes are folded to slashes for the tests only; string keeps its own separators.
      String temp = string.replace('\\', '/');
      if (temp.startsWith("%/"))
    	  x = 2;
      else if (temp.startsWith("/%/"))
    	  x = 3;
      if (x > 0)
      {
	if (string.length() > x)
	{
	  scale = UNQUALIFIED;
	  string = string.substring(x);
	}
	return;
      }
      // string is non-empty here because read rejects empty strings.
      if ((temp.charAt(0) == '/') || (windowsStyleRoot())) {
	scale = FULLY_QUALIFIED;
      }
    }

    public void read(byte[] buf, MutableInteger posRef) throws GeneralException
    {
      super.read(buf, posRef);
      // The prefix or root found in the text sets scale after the plain string read.
      setScale();
    }

    public void write(OutputStream os) throws IOException
    {
      // string is modified temporarily for writing and restored afterwards, so the in-memory value
      // is unchanged.
      String saved = string;
      if (scale == UNQUALIFIED)
      {
	byte[] header = { '%', '/' };
	os.write(header);
      }
      else
      {
	// Otherwise the pattern would read back as FULLY_QUALIFIED.
	if ((scale == FS_QUALIFIED)
	     && (string.startsWith("/")
		 || string.startsWith("\\")))
	{
	  // A lone "/" would become empty, so "%" is written instead; "/tmp" is written as "tmp".
	  if (string.length() > 1)
	    string = string.substring(1);
	  else
	    string = "%";
	}
      }
      super.write(os);
      string = saved;
    }

    /**
     * Radio button labels, one per scale.
     */
    private static final String[] msgIDs =
	{
	  "STG3002L",
	  "STG3003L",
	  "STG3004L",
	};

    /**
     * Plain icons mark list entries in Renderer; the off and on sets decorate the radio buttons.
     */
    private static Icon[] icons = new Icon[N_SCALE];
    private static Icon[] iconsOff = new Icon[N_SCALE];
    private static Icon[] iconsOn = new Icon[N_SCALE];

    private static final String[] iconPaths =
	{
	  "images/at_right.gif",
	  "images/at_point.gif",
	  "images/at_left.gif",
	};

    private static final String[] iconOffPaths =
	{
	  "images/at_right_off.gif",
	  "images/at_point_off.gif",
	  "images/at_left_off.gif",
	};

    private static final String[] iconOnPaths =
	{
	  "images/at_right_on.gif",
	  "images/at_point_on.gif",
	  "images/at_left_on.gif",
	};

  static
  {
    URL imageURL;
    for (int i = 0; i < N_SCALE; i++)
    {
      // Paths are resolved relative to this outer class's package through the class loader.
      imageURL = PrimitiveFileSelectionNode.class.getResource(iconPaths[i]);
      icons[i] = new ImageIcon(imageURL);
      imageURL = PrimitiveFileSelectionNode.class.getResource(iconOffPaths[i]);
      iconsOff[i] = new ImageIcon(imageURL);
      imageURL = PrimitiveFileSelectionNode.class.getResource(iconOnPaths[i]);
      iconsOn[i] = new ImageIcon(imageURL);
    }
  }

    // implements ChangeListener
    public void stateChanged(ChangeEvent event)
    {
      Object source = event.getSource();
      short i = 0;
      JRadioButton button = null;
      // Finds which of the three buttons fired.
      for (; i < PatternValue.N_SCALE; i++)
      {
	if ((button = buttons[i]) == source)
	  break;
      }
      // Ignores events from any source other than these buttons.
      if (i >= PatternValue.N_SCALE)
      {
	return;
      }
      // Change events also fire for deselection and rollover, so only the selected button sets
      // scale.
      if (button.isSelected())
	scale = i;
    }

    /**
     * Shows each pattern's scale icon beside its text in the list box.
     */
    private static class Renderer extends DefaultListCellRenderer
    {

      // methods

      public Component getListCellRendererComponent
		(JList list, Object obj, int index, boolean isSelected,
							boolean hasFocus)
      {
	if (obj instanceof Value)
	{
	  Value v = (Value) obj;
	  setIcon(icons[v.scale]);
	}
	return super.getListCellRendererComponent
			(list, obj, index, isSelected, hasFocus);
      }

    }

    public boolean verify()
    {
      // Each scale has its own rule, checked against the text. On a violation the user sees an
      // error message and false is returned.
      if (scale == UNQUALIFIED)
      {
    	  // An unqualified pattern must not start at a root.
    	  if ((string.charAt(0) == '/')
    		  || (string.charAt(0) == '\\')
    		  || windowsStyleRoot())
    	  {
    		 String msg = MessageLog.getMessageNoTS("STG3289E", null);
    		 GuiMain.displayErrorMessage(msg);
    		 return false;
    	  }
      }
      else if (scale == FS_QUALIFIED)
      {
    	  // A filesystem-qualified pattern must not name a drive root.
    	  if (windowsStyleRoot()) {
    		  String msg = MessageLog.getMessageNoTS("STG3061E", null);
    	      GuiMain.displayErrorMessage(msg);
    	      return false;
    	  }
      }
      else
      {
        // A fully qualified pattern must start at a root.
        if ((string.charAt(0) != '/')
    		&& (string.charAt(0) != '\\')
    		&& (!windowsStyleRoot()))
    	{
    		String msg = MessageLog.getMessageNoTS("STG3062E", null);
    		GuiMain.displayErrorMessage(msg);
    		return false;
    	}
      }
      return super.verify();
    }

    public Object getObject()
    {
      // An invalid pattern is not added; the field gets focus back and null is returned.
      if (verify())
	return super.getObject();
      else
	setFocus();
      return null;
    }

    public void setObject(Object pItem)
    {
      super.setObject(pItem);
      // scale now comes from the item, and selecting its button keeps the radio group in step.
      buttons[scale].setSelected(true);
    }

    public Component getComponent()
    {
      // The text field from StringValue sits under a label, with the scale radio buttons in a
      // column beside it.
      final Component subComponent = super.getComponent();

      final JComponent panel = new JPanel(new GridBagLayout());
      panel.setBorder(GuiMain.getBorder());
      String labelText = MessageLog.getMessageNoID("STG3005L");
      final JLabel label = new JLabel(labelText);
      GridBagConstraints c = new GridBagConstraints();

      c.insets.top = 10;
      c.insets.left = 7;
      c.insets.right = 10;
      c.gridx = 0;
      c.anchor = GridBagConstraints.SOUTHWEST;
      panel.add(label, c);

      c.insets.top = 0;
      // 0 is GridBagConstraints.REMAINDER, so the field is the last cell of its column.
      c.gridheight = 0;
      c.fill = GridBagConstraints.NONE;
      c.weightx = 1D;
      c.weighty = 0;
      c.anchor = GridBagConstraints.NORTHWEST;
      GuiUtil.setAccessibleLabel(label, subComponent,
				   "MNEMONIC_MATCH", labelText,
				   "DESCRIPTION_MATCH");
      panel.add(subComponent, c);

      c.insets.left = 0;
      c.insets.right = 2;
      c.fill = GridBagConstraints.BOTH;
      c.insets.top = 2;
      c.insets.bottom = 2;
      c.gridheight = 1;
      // REMAINDER again: each button ends its row, stacking the three vertically.
      c.gridwidth = 0;
      c.anchor = GridBagConstraints.WEST;
      c.weightx = 1D;

      final Container subPanel = new JPanel(new GridBagLayout());
      buttons = new JRadioButton[N_SCALE];
      ButtonGroup buttonGroup = new ButtonGroup();
      for (short i = 0; i < N_SCALE; i++)
      {
	final String msg = MessageLog.getMessageNoID(msgIDs[i]);
	final JRadioButton button = buttons[i]
	    = new JRadioButton(msg, iconsOff[i]);
	GuiUtil.setAccessible(button, msg, msg);
	button.setSelectedIcon(iconsOn[i]);
	button.setHorizontalAlignment(JRadioButton.LEFT);
	// The last button also closes the column.
	if (i == N_SCALE - 1)
	{
	  c.gridheight = 0;
	}
	subPanel.add(button, c);
	buttonGroup.add(button);
	buttons[i].addChangeListener(this);
      }
      // Requires buttons to be built, so this follows the loop; it fires stateChanged, which sets
      // scale to the same value.
      buttons[scale].setSelected(true);

      c.gridx = GridBagConstraints.RELATIVE;
      c.insets.top = 0;
      c.insets.bottom = 0;
      c.insets.right = 0;
      c.anchor = GridBagConstraints.CENTER;
      c.weighty = 1D;
      panel.add(subPanel, c);

      return panel;
    }

    public void postListConstruction(EditableList list)
    {
      // Installs the scale-icon renderer on the list box made in arrangeValueEntry.
      list.editList.setCellRenderer(new Renderer());
    }

    /* <== <base class methods> */

  }

  /**
   * A size given as a count plus a scale; number -1 means nothing has been entered.
   */
  public static class SizeValue extends Value implements DocumentListener,
							ItemListener, ActionListener
  {

    // constructor

    public SizeValue() { number = -1; }

    // class invariants

    public static final SizeValue template = new SizeValue();

    // frequently used data items

    private transient JTextField field;
    private transient JComboBox scaleControl;

    // methods

    /* <base class methods> ==> */

    public boolean isIncomplete() { return number < 0; }

    /**
     * Reads hex digits, then one raw byte as the scale. For example "1F" followed by byte 2 gives
     * number 31 at scale 2; with no digits, number is 0.
     */
    public void read(byte[] buf, MutableInteger posRef) throws GeneralException
    {
      number = 0;

      // get number.
      int p = posRef.value;
      int c;
      while (p < buf.length
	&& (c = Character.digit((char) buf[p], 16)) >= 0)
      {
	number <<= 4;
	number |= c;
	p++;
      }
      // Digits running to the end of the buffer leave no scale byte.
      if (p >= buf.length)
	throwException("STG3051E", posRef);

      // get scale designator.
      scale = buf[p];
      // The byte must index scaleNames; the error points at the scale byte.
      if (scale < 0 || scale >= scaleNames.length)
      {
	posRef.value = p;
	throwException("STG3052E", posRef);
      }
      posRef.value = p + 1;
    }

    /**
     * Uppercase hex followed by the raw scale byte, the inverse of read.
     */
    public void write(OutputStream os) throws IOException
    {
      String s = Long.toHexString(number).toUpperCase();
      byte[] array = s.getBytes();
      os.write(array);
      os.write((byte) scale);
    }

    public String stringify()
    {
      if (isIncomplete())
	return "?";
      StringBuffer buf = new StringBuffer(24);
      buf.append(Long.toString(number));
      buf.append(' ');
      buf.append(scaleNames[scale]);
      return buf.toString();
    }

    /**
     * Each scale step multiplies by 1024: 3 at scale 1 expands to 3072, which compares equal to
     * 3072 at scale 0.
     */
    private long expand() { return number << (scale * 10); }

    public boolean isGreaterThan(Value w)
    {
      SizeValue right = (SizeValue) w;
      return expand() > right.expand();
    }

    public Component getComponent()
    {
      // At most 18 characters, which keeps any decimal number the user types within a long.
      final Document document = new SizeLimitedDocument(18, true);
      document.addDocumentListener(this);
      String s;
      // The field shows decimal, although the stream stores hex.
      if (isIncomplete())
	s = null;
      else
	s = Long.toString(number);
      field = new JTextField(document, s, 8);
      field.addActionListener(this);
      GuiUtil.setAccessible(field, string, string);

      scaleControl = new TComboBox();
      String name = "";
      for (int i = 0; i < scaleNames.length; i++)
      {
	scaleControl.addItem(scaleNames[i]);
	name = name + scaleNames[i];
      }
      GuiUtil.setAccessible(scaleControl, name, name);
      // Combo box indexes equal scale values because items are added in scaleNames order; the
      // listener is attached after this so the initial selection is not reported.
      scaleControl.setSelectedIndex(scale);
      scaleControl.addItemListener(this);

      final Container panel = new JPanel(new BorderLayout());
      panel.add(field, BorderLayout.WEST);
      panel.add(Box.createHorizontalStrut(5), BorderLayout.CENTER);
      panel.add(scaleControl, BorderLayout.EAST);
      return panel;
    }

    public void setFocus() { field.requestFocus(); }

    /* <== <base class methods> */

    // implements DocumentListener

    public void insertUpdate(DocumentEvent event)
    {
      int delta;
      if (isIncomplete())
	delta = 1;
      else
	delta = 0;
      Document document = event.getDocument();
      final int length = document.getLength();
      String s = null;
      try {
		s = document.getText(0, length);
	} catch (BadLocationException e) {
	}
      // Parses the whole document as decimal on every insertion, so number always mirrors the
      // field.
      number = Long.parseLong(s);
      parent.valueChanged(this, delta);
    }

    public void removeUpdate(DocumentEvent event)
    {
      final Document document = event.getDocument();
      final int length = document.getLength();
      int delta;
      if (length == 0)
      {
	// Back to the -1 marker, which makes isIncomplete true again.
	number = -1;
	delta = -1;
      }
      else
      {
	String s = null;
	try {
		s = document.getText(0, length);
	} catch (BadLocationException e) {
	}
	number = Long.parseLong(s);
	delta = 0;
      }
      parent.valueChanged(this, delta);
    }

    public void changedUpdate(DocumentEvent event)
    {
      // Well, it's really "no news".
    }

    // implements ItemListener

    public void itemStateChanged(ItemEvent event)
    {
      if (event.getStateChange() == ItemEvent.SELECTED)
      {
	// The selected index becomes the scale directly; the completeness delta is 0.
	scale = (short) scaleControl.getSelectedIndex();
	parent.valueChanged(this, 0);
      }
    }

    // implements ActionListener

    public void actionPerformed(ActionEvent event)
    {
      // Enter beeps until a number exists.
      if (isIncomplete())
	Toolkit.getDefaultToolkit().beep();
      else
	parent.notifyEnterStruck(this);
    }

  }

/*
//////////////////////////////////////////////////////////////////////////////

  Methods

//////////////////////////////////////////////////////////////////////////////

*/

  // constructor

  public PrimitiveFileSelectionNode(boolean forEdit)
  {
    super();
    // A new node defaults to a name column with MATCHES_ANY and an empty value list.
    column = NAME;
    operator = MATCHES_ANY;
  }

  public PrimitiveFileSelectionNode()
  {
    this(false);
  }

  /**
   * Appends one parsed value; posRef advances inside read.
   */
  private void readValue(byte[] buf, MutableInteger posRef, Value template)
							throws GeneralException
  {
    Value v = Value.newValue(template);
    v.read(buf, posRef);
    valueList.add(v);
  }

  private int getMultiplicity()
  {
    // Negated operators share their positive form's multiplicity, so negation never reshapes
    // valueList.
    int op = operator;

    if (op < 0)
      op = ~ op;
    switch (op)
    {
      case MATCHES_ANY:
      case IN:
	return MULTIPLE;
      case BETWEEN:
	return DOUBLE;
      default:
	return SINGLE;
    }
  }

  /**
   * Parses one condition at posRef. negated comes in from the caller and is flipped by a '<' code;
   * operator, column and values are consumed in that order.
   */
  public static PrimitiveFileSelectionNode newPrimitiveNode(byte[] buf,
							MutableInteger posRef,
							boolean negated)
							throws GeneralException
  {
    // Operator byte, column byte and at least one value byte.
    int minimumBufferSize = 3;
    if (buf.length - posRef.value < minimumBufferSize)
      throwException("STG3043E", posRef);

    // get operator code.
    short operator = (short) buf[posRef.value];
    int q = posRef.value + 1;
    // Any byte other than '<' or '>' is kept as its raw character code for the switch below.
    if (operator != '<' && operator != '>')
    {
      // Codes 0 and 1 would be taken for GREATER_THAN and GREATER_OR_EQUAL by the operator <= 1
      // test, so they are rejected; negative bytes are rejected as well.
      if (operator <= 1)
	throwException("STG3045E", posRef);
    }
    else
    {
      // '>' gives 0 and '<' gives -2, and a following '=' adds 1. So ">" is 0, ">=" is 1, "<" is
      // -2 and "<=" is -1.
      operator -= '>';
      if (buf[q] == '=')
      {
	operator++;
	q++;
      }
      // "<" becomes the negation of ">=" and "<=" the negation of ">", so every stored relation is
      // a positive operator plus negation.
      if (operator < 0)
      {
	negated = ! negated;
	operator = (short) ~ operator;
      }
    }

    // get column code.
    PrimitiveFileSelectionNode self = new PrimitiveFileSelectionNode();
    // The search index is the column only because columnCodes is sorted in column order; a code
    // not in it gives a negative index.
    self.column = (short) Arrays.binarySearch(columnCodes, buf[q]);
    if (self.column < 0)
    {
      posRef.value = q;
      throwException("STG3044E", posRef);
    }

    int multiplicity = SINGLE;

    if (operator <= 1)
    // '>' or '>=' on a timestamp column means LATER_THAN.
    {
      switch (self.column)
      {
	case ACCESSED:
	case CREATED:
	case MODIFIED:
	  operator = LATER_THAN;
	  break;
	default:
      }
    }
    else
    {
      // Each remaining character code maps to a positive operator; which one can depend on the
      // column.
      switch (operator)
      {
	case '&':
	  operator = INCLUDE_ANY;
	  break;
	case '(':
	  multiplicity = MULTIPLE;
	  if (self.column == TYPE)
	    operator = IN;
	  else
	    operator = MATCHES_ANY;
	  break;
	case '=':
	  switch (self.column)
	  {
	    case NAME:
	    case GROUP:
	    case OWNER:
	      operator = MATCHES;
	      break;
	    case ATTRIBUTES:
	      operator = INCLUDE_ALL;
	      break;
	    default:
	      operator = EQUAL;
	  }
	  break;
	case '[':
	  operator = BETWEEN;
	  multiplicity = DOUBLE;
	  break;
	default:
	  throwException("STG3045E", posRef);
      }
    }

    // For example, SIZE allows 0x0013, bits 0, 1 and 4. So ">", ">=" and "[" pass, but "=" (EQUAL,
    // bit 2) fails here.
    if ((compatibilityMatrix[self.column] & (1 << operator)) == 0)
      throwException("STG3046E", posRef);

    // Values start right after the column byte.
    posRef.value = q + 1;
    Value template = templates[self.column];
    self.readValue(buf, posRef, template);

    if (multiplicity > SINGLE)
      if (multiplicity == DOUBLE)
	self.readValue(buf, posRef, template);
      else
      {
	// A MULTIPLE list is a first value, then comma-prefixed values, then ')'. Running out of bytes
	// and any other terminator are reported separately.
	while (posRef.value < buf.length && buf[posRef.value] == ',')
	{
	  posRef.value++;
	  self.readValue(buf, posRef, template);
	}
	if (posRef.value >= buf.length)
	  throwException("STG3054E", posRef);
	if (buf[posRef.value] != ')')
	  throwException("STG3055E", posRef);
	posRef.value++;
      }

    if (negated)
    {
      // Negation is applied last, after every check has used the positive operator.
      operator = (short) ~ operator;
    }
    self.operator = operator;
    return self;
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append(columnNames[column]);
    buf.append(' ');
    // Offsetting by N_POS_OPERATORS maps operators -10..9 onto the name table.
    buf.append(operatorNames[N_POS_OPERATORS + operator]);
    buf.append(' ');

    int multiplicity = getMultiplicity();
    if (multiplicity == MULTIPLE)
    {
      Value v;
      boolean first = true;

      buf.append('(');
      Iterator iterator = valueList.iterator();
      while (iterator.hasNext())
      {
	v = (Value) iterator.next();
	if (first)
	  first = false;
	else
	  buf.append(", ");
	buf.append(v.stringify());
      }
      buf.append(')');
    }
    else
    {
      // SINGLE and DOUBLE need their first value present; the two bounds are joined by the
      // STG3261L message text.
      Value v = (Value) valueList.get(0);
      buf.append(v.stringify());
      if (multiplicity == DOUBLE)
      {
	buf.append(" ");
	buf.append(MessageLog.getMessageNoID("STG3261L"));
	buf.append(" ");
	v = (Value) valueList.get(1);
	buf.append(v.stringify());
      }
    }
    return buf.toString();
  }

  private boolean isIncomplete()
  {
    Value v;
    int multiplicity = getMultiplicity();

    // A MULTIPLE list is complete when it has any entry; otherwise every required value must be
    // complete.
    if (multiplicity == MULTIPLE)
      return valueList.isEmpty();
    v = (Value) valueList.get(0);
    if (v.isIncomplete())
      return true;
    if (multiplicity == SINGLE)
      return false;
    v = (Value) valueList.get(1);
    return v.isIncomplete();
  }

  /**
   * Both the OK button and the title flag reflect completeness, so the two cannot disagree.
   */
  private void setCompleteness(boolean is)
  {
    final PrimitiveConditionEditor w = editor;
    w.okButton.setEnabled(is);
    String title = editTitle;
    if (! is)
      title = title + incompleteDesignator;
    w.dialog.setTitle(title);
  }

  private void setCompleteness() { setCompleteness(! isIncomplete()); }

  private Value objectAdded()
  {
    boolean wasEmpty = valueList.isEmpty();
    Value result = Value.newValue(editorForList);
    valueList.add(result);
    // Only the first entry changes completeness; later additions leave it true.
    if (wasEmpty)
      setCompleteness(true);
    // Focus returns to the blank editor so the next value can be typed.
    editorForList.setFocus();
    return result;
  }

  private void objectRemoved(Object item)
  {
    valueList.remove(item);
    // Removing the last entry makes the condition incomplete again.
    if (valueList.isEmpty())
      setCompleteness(false);
    editorForList.setFocus();
  }

  /**
   * Subclasses report +1, -1 or 0 as a value becomes complete, becomes incomplete or merely
   * changes.
   */
  private void valueChanged(Value v, int completenessDelta)
  {
    switch (getMultiplicity())
    {
      case SINGLE:
	if (completenessDelta != 0)
	  setCompleteness (completenessDelta > 0);
	break;
      case DOUBLE:
	if (completenessDelta != 0)
	{
	  // A loss always disables OK; a gain enables it only if the other bound is complete too.
	  if (completenessDelta < 0)
	    setCompleteness(false);
	  else
	  {
	    Value w = (Value) valueList.get(0);
	    if (v == w)
	      w = (Value) valueList.get(1);
	    if (! w.isIncomplete())
	      setCompleteness(true);
	  }
	}
	break;
      // In MULTIPLE mode the changed value is the list editor, so its completeness controls the
      // Add button, not OK.
      case MULTIPLE:
	if (completenessDelta != 0)
	  listBox.setAddEnabled(completenessDelta > 0);
    }
  }

  /**
   * Checks every shown value before accepting; the first failure keeps the dialog open with focus
   * on the offending value.
   */
  private void verifyAndAccept()
  {
    int multiplicity = getMultiplicity();
    if (multiplicity != MULTIPLE)
    {
      Value v = (Value) valueList.get(0);
      if (! v.verify())
      {
	v.setFocus();
	return;
      }

      if (multiplicity == DOUBLE)
      {
	Value w = (Value) valueList.get(1);
	if (! w.verify())
	{
	  w.setFocus();
	  return;
	}
	// Swaps the bounds so the lower comes first. Types without an isGreaterThan override report
	// false and keep their order.
	if (v.isGreaterThan(w))
	{
	  valueList.clear();
	  valueList.add(w);
	  valueList.add(v);
	}
      }
    }
    editor.accept();
  }

  /**
   * Enter accepts a SINGLE condition, accepts a DOUBLE one only if the other bound is also
   * complete, and adds the edited value to the list in MULTIPLE mode.
   */
  private void notifyEnterStruck(Value v)
  {
    switch(getMultiplicity())
    {
      case SINGLE:
	verifyAndAccept();
	break;
      case DOUBLE:
	Value w = (Value) valueList.get(0);
	if (v == w)
	  w = (Value) valueList.get(1);
	if (! w.isIncomplete())
	  verifyAndAccept();
	break;
      case MULTIPLE:
	listBox.addObject(v.getObject());

    }
  }

  private void createListBox(Value v)
  {
    Dimension box = new Dimension(200, 15);

    Box.createRigidArea(box);
    // The list box takes v as its element editor and the fixed size as its dimension.
    listBox = new EditableList("", v, box, 0);
  }

  /**
   * Rebuilds the value area for the current multiplicity, discarding previous widgets, then
   * refreshes OK and the title.
   */
  private void arrangeValueEntry()
  {
    final Container panel = editor.valuePanel;
    panel.removeAll();

    int multiplicity = getMultiplicity();
    Value v;
    Component component;
    GridBagConstraints c;

    switch (multiplicity)
    {
      case SINGLE:
	v = (Value) valueList.get(0);
	component = v.getComponent(this);
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	panel.add(component, c);
	v.setFocus();
	break;
      case DOUBLE:
	v = (Value) valueList.get(0);
	component = v.getComponent(this);

	c = new GridBagConstraints();
	// REMAINDER height with half the weight on each side, anchored toward the middle label, keeps
	// the two bounds beside the separator.
	c.gridheight = 0;
	c.weightx = .5D;
	c.anchor = GridBagConstraints.EAST;
	c.fill = GridBagConstraints.NONE;
	panel.add(component, c);
	v.setFocus();

	c.weightx = 0D;
	c.anchor = GridBagConstraints.CENTER;
	panel.add(new JLabel("    "
			+ MessageLog.getMessageNoID("STG3261L") + "    "), c);

	v = (Value) valueList.get(1);
	component = v.getComponent(this);
	c.weightx = .5D;
	c.gridwidth = 0;
	c.anchor = GridBagConstraints.WEST;
	panel.add(component, c);
	break;
      case MULTIPLE:
	// A fresh blank editor from the column's template; existing values are shown in the list, not
	// edited in place.
	editorForList = Value.newValue(templates[column]);
	v = editorForList;
	v.parent = this;	// createListBox needs it.
	createListBox(v);
	v.postListConstruction(listBox);
	c = new GridBagConstraints();
	c.fill = GridBagConstraints.NONE;
	panel.add(listBox, c);
	Iterator iterator = valueList.iterator();
	while (iterator.hasNext())
	{
	  final Value q = (Value) iterator.next();
	  listBox.addObject(q);
	  // Lets the editor drop choices already used, as FileTypeValue does for listed types.
	  v.valueAdded(q);
	}
	// Add starts enabled only if the blank editor is complete.
	listBox.setAddEnabled(! v.isIncomplete());
	v.setFocus();
    }

    setCompleteness();
    editor.dialog.repaint();
  }

  /**
   * Refills the operator combo box with the operators the column allows, each positive one
   * followed by its negation. Returns whether the current operator is among them, and selects it
   * if so.
   */
  private boolean fillOperators()
  {
    DefaultComboBoxModel model
	= (DefaultComboBoxModel) editor.operator.getModel();
    model.removeAllElements();

    // Keeps only the 16 bits of the short entry so a set top bit could not sign-extend.
    int operatorMask = compatibilityMatrix[column] & 0xFFFF;
    boolean consistent = false;
    // op alternates between complement and decrement: 9, -10, 8, -9, ..., 1, -2, 0, -1. bit moves
    // down one place at each positive operator, and the loop stops after LESS_OR_EQUAL.
    for (int bit = 1 << N_POS_OPERATORS, op = -N_POS_OPERATORS - 1;;)
    {
      if ((op = ~ op) >= (LESS_THAN ^ -1))
      {
	bit >>= 1;
	op--;
      }
      if ((operatorMask & bit) != 0)
      {
	model.addElement(displayedOperators[op + N_POS_OPERATORS]);
	if (op == operator)
	  consistent = true;
      }
      if (op == LESS_OR_EQUAL)
	break;
    }
    // If the current operator was not added, the model keeps whichever item it selected itself,
    // which columnChanged then adopts.
    if (consistent)
      model.setSelectedItem(displayedOperators[operator + N_POS_OPERATORS]);
    return consistent;
  }

  /**
   * Reshapes valueList when the new operator needs a different number of values; returns whether
   * the value widgets must be rebuilt.
   */
  private boolean operatorChanged(short newOperator)
  {
    Value v;
    int oldMultiplicity = getMultiplicity();

    operator = newOperator;
    int newMultiplicity = getMultiplicity();
    if (newMultiplicity == oldMultiplicity)
      return false;

    if (oldMultiplicity == MULTIPLE)
    // Transition to single/double-value mode.
    {
      // Leaving list mode keeps the first listed value, if any, as the single or lower value.
      if (valueList.isEmpty())
	v = Value.newValue(templates[column]);
      else
	v = (Value) valueList.get(0);
      valueList.clear();
      valueList.add(v);
      if (newMultiplicity == DOUBLE)
	valueList.add(Value.newValue(templates[column]));
    }
    else
    // Transition to multi-value mode.
    if (newMultiplicity == MULTIPLE)
    {
      // List mode starts empty; previous values are discarded.
      valueList.clear();
    }
    else
    {
      if (newMultiplicity == SINGLE)
      // Trim the list.
	valueList.remove(1);
      else
      // Expand the list.
	valueList.add(Value.newValue(templates[column]));
    }
    return true;
  }

  /**
   * Returns true only when the column's value type changes, because then valueList is rebuilt and
   * the operator may have to change.
   */
  private boolean columnChanged(short newColumn)
  {
    short savedColumn = column;
    column = newColumn;
    editor.setHelpID(helpID[column]);

    // Columns sharing a template also share their allowed operators, so the operator and values
    // stay valid.
    if (templates[savedColumn] == templates[column])
      return false;

    // The old operator is not allowed for the new column, so the combo box's own selection is
    // adopted.
    if (! fillOperators())
    {
      IntToString displayed = (IntToString) editor.operator.getSelectedItem();
      operator = (short) displayed.value;
    }

    valueList.clear();
    // Creates 1 value for SINGLE, 2 for DOUBLE and none for MULTIPLE.
    for (int n = getMultiplicity() % MULTIPLE; n > 0; n--)
      valueList.add(Value.newValue(templates[column]));
    return true;
  }

  // implements ActionListener
  public void actionPerformed(ActionEvent event)
  {
    verifyAndAccept();
  }

  // implements ItemListener
  public void itemStateChanged(ItemEvent event)
  {
    // Combo boxes report deselection too; only the new selection is acted on.
    if (event.getStateChange() != ItemEvent.SELECTED)
      return;

    boolean valueEntryChanged = false;
    Object control = event.getSource();
    if (control == editor.column)
    {
      IntToString object = (IntToString) event.getItem();
      valueEntryChanged = columnChanged((short) object.value);
    }
    else
    if (control == editor.operator)
    {
      IntToString object = (IntToString) event.getItem();
      valueEntryChanged = operatorChanged((short) object.value);
    }
    if (valueEntryChanged)
      arrangeValueEntry();
    // Repacked and recentred even when the value area was kept, since label widths can change with
    // the selection.
    editor.dialog.pack();
    GuiUtil.centerDialog(editor.dialog);
  }

  // implements WindowListener
  public void windowActivated(WindowEvent event) {}
  public void windowClosed(WindowEvent event) {}
  public void windowClosing(WindowEvent event) {}
  public void windowDeactivated(WindowEvent event) {}
  public void windowDeiconified(WindowEvent event) {}
  public void windowIconified(WindowEvent event) {}
  /**
   * Once the dialog is visible, focus goes to the first value or to the list's blank editor.
   */
  public void windowOpened(WindowEvent event)
  {
    Value v;
    if (getMultiplicity() != MULTIPLE)
      v = (Value) valueList.get(0);
    else
      v = editorForList;
    v.setFocus();
  }

  /**
   * Builds the dialog for this node, which edit ensures is a clone, shows it modally and returns
   * whether it was accepted.
   */
  private boolean doEdit(boolean isNew)
  {
    short i;

    displayedColumns = new IntToString[N_COLUMNS];
    for (i = 0; i < N_COLUMNS; i++)
      displayedColumns[i] = new IntToString(i, columnNames, 0);

    displayedOperators = new IntToString[N_POS_OPERATORS << 1];
    // Operator wrappers run from -10 to 9 and are stored at operator + N_POS_OPERATORS; the third
    // argument matches each table's starting value.
    for (i = 0 - N_POS_OPERATORS; i < N_POS_OPERATORS; i++)
      displayedOperators[i + N_POS_OPERATORS]
	= new IntToString(i, operatorNames, 0 - N_POS_OPERATORS);

    displayedTypes = new IntToString[typeNames.length];
    for (i = 1; i <= typeNames.length; i++)
      displayedTypes[i - 1] = new IntToString(i, typeNames, 1);

    incompleteDesignator = ' ' + MessageLog.getMessageNoID("GUI0115L");
    if (! isNew)
      editTitle = MessageLog.getMessageNoID("STG3059L");
    else
      editTitle = MessageLog.getMessageNoID("STG3095L");
    editor = new PrimitiveConditionEditor(editTitle);
    editor.okButton.addActionListener(this);

    ComboBoxModel model = new DefaultComboBoxModel(displayedColumns);
    editor.column.setModel(model);
    model.setSelectedItem(displayedColumns[column]);
    editor.column.addItemListener(this);
    // Filled before the operator listener is attached, so selections made while filling are not
    // delivered to itemStateChanged.
    fillOperators();
    editor.operator.addItemListener(this);
    arrangeValueEntry();
    editor.dialog.addWindowListener(this);
    editor.dialog.pack();
    // The packed size becomes the minimum, so the dialog cannot shrink below its initial layout.
    Dimension minimumSize = new Dimension(editor.dialog.getPreferredSize());
    editor.dialog.setSize(minimumSize);
    editor.enforceMinimumSize(minimumSize);
    GuiUtil.centerDialog(editor.dialog);
    editor.setHelpID(helpID[column]);

    // Blocks until the dialog is closed.
    editor.dialog.show();

    // Read after the dialog closes; accepted is presumably set by editor.accept, which
    // verifyAndAccept calls.
    return editor.accepted;
  }

  /**
   * Copies every value through newValue, so the copy shares no Value objects with this node.
   */
  private void copyInto(PrimitiveFileSelectionNode copy)
  {
    copy.column = column;
    copy.operator = operator;
    copy.valueList.clear();
    Value v;
    for (Iterator iterator = valueList.iterator(); iterator.hasNext(); )
    {
      v = (Value) iterator.next();
      copy.valueList.add(Value.newValue(v));
    }
  }

  public ScanFileSelectionNode cloan()
  {
    PrimitiveFileSelectionNode copy = new PrimitiveFileSelectionNode();
    copyInto(copy);
    return copy;
  }

  // implements ScanFileSelectionNode
  public void negate()
  {
    // Complement maps each operator to its partner, for example MATCHES 3 to DOESNT_MATCH -4, and
    // applying it twice restores the original.
    operator = (short) ~operator;
  }

  // implements ScanFileSelectionNode
  public boolean edit(boolean isNew)
  {
    // The dialog edits a clone; this node changes only if the user accepts.
    PrimitiveFileSelectionNode copy = (PrimitiveFileSelectionNode) cloan();
    boolean ok = copy.doEdit(isNew);

    if (ok)
      copy.copyInto(this);
    return ok;
  }

  public void write(DefaultMutableTreeNode selfObj, OutputStream os)
							throws IOException
  {
    short op = operator;

    // Writes the negation as '!' before the code, or folds it into '<' or '<=' for the relational
    // operators.
    boolean negated = op < 0;
    if (negated)
      op = (short) ~op;
    // LATER_THAN is excluded here and written as '>' below, the form newPrimitiveNode turns into
    // LATER_THAN for timestamp columns.
    if (op >= EQUAL && op != LATER_THAN)
    {
      if (negated)
	os.write('!');
      // For example NOT_EQUAL -3 becomes op 2 and is written as "!=" from operatorCodes[0].
      os.write(operatorCodes[op - 2]);
    }
    else
    if (negated)
    {
      // Negated ">=" is written "<" and negated ">" or LATER_THAN is written "<=", the codes
      // newPrimitiveNode reads back as negations.
      os.write('<');
      if (op != GREATER_OR_EQUAL)
	os.write('=');
    }
    else
    {
      os.write('>');
      if (op == GREATER_OR_EQUAL)
	os.write('=');
    }
    // The column code from columnCodes follows the operator code, as newPrimitiveNode expects.
    os.write(columnCodes[column]);
    Value v;

    int multiplicity = getMultiplicity();
    if (multiplicity != MULTIPLE)
    {
      v = (Value) valueList.get(0);
      v.write(os);
      if (multiplicity == DOUBLE)
      {
	v = (Value) valueList.get(1);
	v.write(os);
      }
    }
    else
    {
      // Commas go between values only, and ')' closes the list opened by the '(' operator code.
      boolean anythingWritten = false;
      Iterator iterator = valueList.iterator();
      while (iterator.hasNext())
      {
	if (anythingWritten)
	  os.write(',');
	anythingWritten = true;
	v = (Value) iterator.next();
	v.write(os);
      }
      os.write(')');
    }
  }

  // implements ScanFileSelectionNode
  public boolean isEmpty(DefaultMutableTreeNode selfObj)
  {
    // A primitive node always counts as non-empty.
    return false;
  }

/*
///////////////////////////////////////////////////////////////////////////////

  Class invariant initialization.

///////////////////////////////////////////////////////////////////////////////
*/

static
{
  // Indexed by column and in ascending byte order, as Arrays.binarySearch in newPrimitiveNode
  // requires; a new code must keep both orders.
  String s = "ACFGMPSTUs";
  columnCodes = s.getBytes();		// indexed by column
  // For operators 2..9: EQUAL, MATCHES and INCLUDE_ALL share '=', and IN and MATCHES_ANY share
  // '('; newPrimitiveNode tells them apart by column.
  s = "==[=&>((";
  operatorCodes = s.getBytes();		// indexed by operator - 2
}

}
