package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MouseInfo;
import java.awt.PointerInfo;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.io.Serializable;
import java.net.URL;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 GuiUtil contains various static utility methods.
 */

public final class GuiUtil
{
   public static final int TYPICAL_FIELD_HEIGHT = 20;
   public static final int TYPICAL_CONDITION_COMBO_WIDTH = 425;
   public static final int TYPICAL_VALUE_UNITS_FIELD_WIDTH = 190;

   private static final DecimalFormat dFmt = new DecimalFormat();
   private static final DecimalFormat ddFmt = new DecimalFormat("00");
   private static final DecimalFormat dddFmt = new DecimalFormat("000");
   private static final DecimalFormat d0Fmt = new DecimalFormat("###0");
   private static final DecimalFormat d2Fmt = new DecimalFormat("###0.00");

   private static GridBagConstraints gbcNorthWest = new GridBagConstraints();
   private static GridBagConstraints gbcSouthWest = new GridBagConstraints();
   private static GridBagConstraints gbcWest = new GridBagConstraints();
   private static GridBagConstraints gbcLast = new GridBagConstraints();

   private static final int TOP_MARGIN = 4;
   private static final int BOTTOM_MARGIN = 6;
   private static final int LEFT_MARGIN = 10;
   private static final int RIGHT_MARGIN = 10;

   // Cached install state per product code: 0 = unknown, 1 = installed, -1 = not installed
   private static byte[] installedProducts = new byte[10];

   private static final String[] PRODUCT_VRM_CLASSES =
           {null,
            "com.syrerio.itsrm.gui.VRMforOS",
            "com.syrerio.itsrm.Db.gui.oracle.VRMforOracle",
            "com.syrerio.itsrm.ChargeBack.gui.VRMforChargeBack",
            "com.syrerio.itsrm.Nas.gui.VRMforNas",
            null,
            "com.syrerio.itsrm.Db.gui.sqlserver.VRMforSqlserver",
            "com.syrerio.itsrm.Db.gui.sybase.VRMforSybase",
            "com.syrerio.itsrm.Db.gui.udb.VRMforUdb",
            "com.syrerio.itsrm.San.gui.VRMforSym"};

   private static final Border trellisoftBorder = BorderFactory.createLineBorder(Color.darkGray);

   public static boolean sortOrderNotASCII = false;

   static
   {
      // These constraint objects are shared by every panel; changing them after startup changes
      // the layout of every panel built afterward.
      gbcNorthWest.gridwidth = GridBagConstraints.REMAINDER;
      gbcWest.gridx = 0;
      gbcWest.gridy = 1;
      gbcWest.gridheight = GridBagConstraints.RELATIVE;
      gbcSouthWest.gridx = 0;
      gbcSouthWest.gridwidth = 8;
      gbcSouthWest.gridheight = GridBagConstraints.REMAINDER;
      gbcSouthWest.weighty = 1.0;
      gbcLast.gridwidth = GridBagConstraints.REMAINDER;
      gbcLast.weightx = 1.0;
      // The install cache must be reset here, in the static initializer, so that product 0 reads
      // as installed before the first call.
      clearInstallFlags();
   }

   /**
    Prevent construction. All methods are static.
    */

   private GuiUtil() {}

   /**
    Format the specified elapsed time into the format of "h:mm:ss", where
    "h" represents hours, "mm" represents minutes, and "ss" represents
    seconds.

    @param   milliseconds
    The elapsed time to be formatted, in milliseconds.

    @param   wantMillis
    Pass "true" if you want the milliseconds formatted into the result.

    @return  The formatted result.
    */

   public static String formatElapsed(long milliseconds, boolean wantMillis)
   {
      String result;

      if (milliseconds < 0)
      {
         result = getString("NA");
      }
      else
      {
         // For example, 3723456 ms gives "1:02:03.456". The hours are never wrapped into days, and
         // without milliseconds the result ends with a space.
         long millis = milliseconds % 1000;
         milliseconds /= 1000;
         long secs = milliseconds % 60;
         milliseconds /= 60;
         long mins = milliseconds % 60;
         milliseconds /= 60;
         long hours = milliseconds;
         result = new String(hours + ":"
                 + ddFmt.format(mins) + ":"
                 + ddFmt.format(secs)
                 + (wantMillis ? "." + dddFmt.format(millis) : " "));
      }
      return result;
   }

   /**
    Format the specified elapsed time into a format that is easy for a
    user to understand, such as "14 days 15 hours 59 minutes".

    @param   minutes
    The elapsed time to be formatted, in minutes.

    @return  The formatted result.
    */

   public static String formatElapsed(int minutes)
   {
      long mins;
      long hours;
      long days;
      StringBuffer sb;

      if (minutes < 0)
         return getString("NA");

      // For example, 21599 minutes gives 14 days, 23 hours and 59 minutes. Zero days or zero hours
      // are left out, but minutes are always shown, even when 0.
      mins = minutes % 60;
      minutes /= 60;
      hours = minutes % 24;
      minutes /= 24;
      days = minutes;

      sb = new StringBuffer(50);

      if (days > 0)
      {
         sb = sb.append(days);
         sb = sb.append(" ");
         sb = sb.append(MessageLog.getMessageNoID("GUI0116L"));
         sb = sb.append("   ");
      }

      if (hours > 0)
      {
         sb = sb.append(hours);
         sb = sb.append(" ");
         sb = sb.append(MessageLog.getMessageNoID("GUI0117L"));
         sb = sb.append("   ");
      }

      sb = sb.append(mins);
      sb = sb.append(" ");
      sb = sb.append(MessageLog.getMessageNoID("GUI0118L"));

      return sb.toString();
   }

   /**
    Get a mnemonic character from a resource bundle.

    @param   key
    The key to a mnemonic (one character) in the resource bundle.

    @return  The mnemonic, as a character. If the original mnemonic was
    blank, "0" (zero) is returned.
    */

   public static char getMnemonic(String key)
   {
      String mnemonicChar = null;

      try
      {
         mnemonicChar = Util.getString(key);

         // An empty value becomes "0". A value made only of spaces is trimmed to an empty string,
         // and charAt(0) then throws.
         if (mnemonicChar.equals(""))
            mnemonicChar = "0";
      }
      catch (Exception e)
      {
         System.out.println("GuiUtil::getMnemonic() -- "
                            + key + " not found in resource bundle.");
         mnemonicChar = "0";
      }

      return mnemonicChar.trim().toUpperCase().charAt(0);
   }

   /**
    Convenience method to getString() from Util.

    @param   key
    The key to a value in the resource bundle.

    @return  The String value from the resource bundle.
    */

   public static String getString(String key)
   {
      return Util.getString(key);
   }

   /**
    Convenience method to getString() from Util.

    @param   key The key to a value in the resource bundle.
    @param   inserts The replacement values for the variable parameters
    in the resource string. Pass null if there are none.

    @return  The String value from the resource bundle.
    */

   public static String getString(String key,
                                  String[] inserts)
   {
      return Util.getString(key, inserts);
   }

   /**
    Convenience method to getString() from Util.

    @param   key
    The key to a value in the resource bundle.

    @param   insert1
    The replacement value for the single variable parameter
    in the resource string.

    @return  The String value from the resource bundle.
    */

   public static String getString(String key,
                                  String insert1)
   {
      return Util.getString(key, insert1);
   }

   /**
    Convenience method to getString() from Util.

    @param   key
    The key to a value in the resource bundle.

    @param   insert1
    The first replacement values for the variable parameters
    in the resource string.

    @param   insert2
    The second replacement value for the variable parameters
    in the resource string.

    @return  The String value from the resource bundle.
    */

   public static String getString(String key,
                                  String insert1,
                                  String insert2)
   {
      return Util.getString(key, insert1, insert2);
   }

   /**
    Clean up a string by removing the formfeed, carriage return and tab
    characters embedded in it.

    @param   bigString
    The original string.

    @return  The string without those characters, or the original string
    if it consists of nothing else.
    */

   public static String cleanString(String bigString)
   {
      StringBuffer newString = new StringBuffer();
      StringTokenizer st = new StringTokenizer(bigString, "\f\r\t");

      // When the string holds only formfeed, carriage return or tab characters (or is empty), no
      // token is found and the original string is returned unchanged.
      if (st.hasMoreTokens())
      {
         while (st.hasMoreTokens())
            newString.append(st.nextToken());

         return newString.toString();
      }
      else
      {
         return bigString;
      }
   }

   /**
    Set the name as well as the accessible description for the specified
    component for accessibility purposes. The data must come in the message
    resource bundle. For example:
    <P>
    <CODE>
    setAccessible(myJMenu, "GUI0001L", "GUI0002L");
    </CODE>
    <P>
    where GUI0001L and GUI0002L are identifiers of strings in the message
    resource bundle. Useful for screen reader programs such as JAWS.

    @param   comp  The component
    @param   name  The name of the component
    @param   description  The description of the component
    */

   public static void setAccessible(Component comp,
                                    String name,
                                    String description)
   {
      AccessibleContext ac = null;

      // Any failure, such as a null component or a missing key, is swallowed, so the accessible
      // name may be left unset without any notice.
      try
      {
         ac = comp.getAccessibleContext();
         ac.setAccessibleName(resolveString(name));
         ac.setAccessibleDescription(resolveString(description));
      }
      catch (Exception e)
      {
      }
   }

   /**
    Set the accessible description for the specified component for
    accessibility purposes. The data must come in the message
    resource bundle. For example:
    <P>
    <CODE>
    setAccessibleDescription(myJMenu, "GUI0001L");
    </CODE>
    <P>
    where GUI0001L is the identifier of the string in the message resource
    bundle. Useful for screen reader programs such as JAWS.

    @param   comp  The component
    @param   description  The description of the component
    */

   public static void setAccessibleDescription(Component comp,
                                               String description)
   {
      AccessibleContext ac = null;

      try
      {
         ac = comp.getAccessibleContext();
         ac.setAccessibleDescription(resolveString(description));
      }
      catch (Exception e)
      {
      }
   }

   /**
    Set the accessible name, description and the labeled-by relationship
    for the specified component for accessibility purposes. The data must
    come in the message resource bundle. For example:
    <P>
    <CODE>
    setAccessibleLabel(myLabel, myTextField, null, "GUI0001L", "GUI0002L");
    </CODE>
    <P>
    where GUI0001L and GUI0002L are identifiers of strings in the message
    resource bundle. Useful for screen reader programs such as JAWS.

    @param   label The label for the component
    @param   comp  The component
    @param   mnemonic Mnemonic for the label (not used)
    @param   name  The name of the component
    @param   description  The description of the component
    */

   public static void setAccessibleLabel(JLabel label,
                                         Component comp,
                                         String mnemonic,
                                         String name,
                                         String description)
   {
      label.setLabelFor(comp);
      setAccessible(comp, name, description);
   }

   /**
    Based on the assumption that the caller passed in a key as the parm,
    find it in the right resource bundle and return it.
    */

   private static String resolveString(String string)
   {
      return getString(string);
   }

   /**
    Check to see if strings should wrap at words for the default locale.
    Strings in Japanese, Korean, and Chinese should not wrap at words.

    @return  "true" if strings should wrap at words.
    Otherwise "false" is returned.
    */

   public static boolean wrapAtWords()
   {
      boolean wrap = true;
      Locale locale = Locale.getDefault();

      // Only the language is compared, so every country variant of Japanese, Korean and Chinese
      // turns wrapping off.
      if (locale.getLanguage().equals(new Locale("ja", "", "").getLanguage())
          || locale.getLanguage().equals(new Locale("ko", "", "").getLanguage())
          || locale.getLanguage().equals(new Locale("zh", "", "").getLanguage()))
         wrap = false;

      return wrap;
   }

   /**
    Get a Java image icon. This method is a wrapper around
    Class.getResource() with provision for error handling and automatic
    path adjustment.

    @param   imageString  The image file, resolved relative to GuiUtil.
    If the file is not there, a file with the target name is also tried
    from the "images" subdirectory. If that also fails an "exclam.gif"
    image is substituted.

    @return  An ImageIcon. Returns an icon built from "exclam.gif" if
    the target file cannot be located.
    */

   public static ImageIcon createImageIcon(String imageString)
   {
      ImageIcon ii = null;

      try
      {
         // A missing resource makes getResource() return null, and the ImageIcon constructor
         // throws on it, which moves on to the next fallback. If exclam.gif is also missing, that
         // exception escapes to the caller.
         ii = new ImageIcon(GuiUtil.class.getResource(imageString));
      }
      catch (Exception e1)
      {
         try
         {
            ii = new ImageIcon(GuiUtil.class.getResource("images/"
                                                         + imageString));
         }
         catch (Exception e2)
         {
            ii = new ImageIcon(GuiUtil.class.getResource("images/"
                                                         + "exclam.gif"));
            System.out.println("GuiUtil.createImageIcon() couldn't locate "
                               + "image " + imageString + ".");
         }
      }

      return ii;
   }

   /**
    Get a Java image icon and description. This method is a wrapper around
    Class.getResource() with provision for error handling and automatic
    path adjustment.

    @param   imageString  The image file, resolved relative to GuiUtil.
    If the file is not there, a file with the target name is also tried
    from the "images" subdirectory. If that also fails an "exclam.gif"
    image is substituted.

    @return  An ImageIcon. Returns an icon built from "exclam.gif" if
    the target file cannot be located.
    */

   public static ImageIcon createImageIcon(String imageString,
                                           String description)
   {
      ImageIcon ii = null;

      try
      {
         ii = new ImageIcon(GuiUtil.class.getResource(imageString),
                            description);
      }
      catch (Exception e1)
      {
         try
         {
            ii = new ImageIcon(GuiUtil.class.getResource("images/"
                                                         + imageString),
                               description);
         }
         catch (Exception e2)
         {
            ii = new ImageIcon(GuiUtil.class.getResource("images/"
                                                         + "exclam.gif"));
            System.out.println("GuiUtil.createImageIcon() couldn't locate "
                               + "image " + imageString + ".");
         }
      }

      return ii;
   }

   /**
    Get a long string that contains a formatted date and time.

    @param   date
    The java.util.Date containing the date and time to be formatted.

    @return  The formatted String.
    */

   public static String formatDateTime(Date date)
   {
      return Util.formatDateTime(date);
   }

   /**
    Format a long number using the default locale.

    @param   number
    The number to be formatted.

    @return  The String representing the number.
    */

   public static String formatNumber(long number)
   {
      return NumberFormat.getInstance().format(number);
   }

   /**
    Format a double number using the default locale.

    @param   number
    The number to be formatted.

    @return  The String representing the number.
    */

   public static String formatNumber(double number)
   {
      return NumberFormat.getInstance().format(number);
   }

   /**
    Convert a number of bytes into the most appropriate units and then
    format into a String.

    @param   bytes
    The number.

    @return  The result.
    */

   public static String formatBytes(double bytes)
   {
      return Util.formatBytes(bytes, true);
   }

   /**
    Convert a number of bytes into the most appropriate units and then
    format into a String.

    @param   bytes
    The number.

    @param wantDecimal
    Pass "true" if you want the result formatted to decimal places; "false"
    if you want the result formatted to integer value.

    @return  The result.
    */

   public static String formatBytes(double bytes, boolean wantDecimal)
   {
      return Util.formatBytes(bytes, wantDecimal);
   }

   /**
    Ask the user for a confirmation, Yes or No.

    @param   parent  The parent Component.

    @param   title
    The title of the dialog, or its message ID when getMessageText is true.

    @param   text
    The text in the dialog, or its message ID when getMessageText is true.

    @param   getMessageText
    When true, the title and text strings will be resolved as
    message IDs. When false they will be used as-is.

    @return  "true" if Yes, "false" if No.
    */

   public static boolean getConfirmation(Component parent,
                                         String title,
                                         String text,
                                         boolean getMessageText)
   {
      boolean result;

      if (getMessageText)
      {
         title = MessageLog.getMessageNoID(title);
         text = MessageLog.getMessageNoID(text);
      }

      int response = JOptionPane.showConfirmDialog(parent, text,
                                                   title,
                                                   JOptionPane.YES_NO_OPTION);
      result = (response == JOptionPane.YES_OPTION);
      return result;
   }

   //
   // once we have extracted the pane object from a JOptionPane, we
   // can use this method to pick out the OK button and manipulate it.
   //
   public static void changeStateForOKButton(JOptionPane pane, boolean state){
      JButton okButton = null;
      Component [] components = pane.getComponents();
      
      for (int i = 0; i < components.length; i++){
    	  // The button area is found by the component name set by the Swing look and feel. The
    	  // first button in it is taken to be OK, and if no panel has that name nothing changes.
    	  if ( ( components[i].getName()!=null ) && (components[i].getName().equals("OptionPane.buttonArea"))){
    	     Component [] buttons = ((JPanel)components[i]).getComponents();
    	     if ( buttons[0] instanceof JButton){
          		okButton = (JButton)buttons[0];
          		okButton.setEnabled(state);
    	     }
    	  }
      }
   }
   
   /**
    OK/Cancel prompt window.

    @param   title
    The title of the dialog.

    @param   prompt
    The prompt that describes what the user is expected to enter.

    @param   length
    The maximum length of the text that can be entered by the user.

    @param   numeric
    If false, then allow any combination of alphabetic and numeric
    characters. If true, the field must contain digits only.

    @param   oldStuff
    The initial text of the entry field.

    @param     info
    Information beyond the prompt string. This String may be long.
    May be null.

    @param   pointRelativelyTo
    The parent frame of the dialog. May be null.

    @return  The data entered by the user. If no selection was made,
    returns null.
    */

   public static String displayOkCancelPane(String title,
                                            String prompt,
                                            int length,
                                            boolean numeric,
                                            String oldStuff,
                                            String info,
                                            JFrame pointRelativelyTo)
   {
      TTextField result;
      int off;
      int len;

      // The visible width of the field follows the prompt length minus 3, capped at 21 columns,
      // and never goes above the maximum input length. For example, a 30-character prompt with
      // length 50 gives a width of 21.
      off = prompt.length() - 3;

      if (off > 20)
         off = 21;

      if (length < off)
      {
         len = length;
      }
      else
      {
         len = off;
      }

      // new parent panel to hold the BorderLayout components

      Container cc = new JPanel(new BorderLayout());

      JLabel uLabel = new JLabel(prompt);

      result = TTextField.newTTextField("x", len, length, numeric, false, true);

      if (info != null)
      {

         JTextArea helptext = new JTextArea();

         // The help area is 400 pixels wide, and its height grows with the text: half its length
         // in pixels, plus 100 when that half is under 100. So 120 characters give a height of
         // 160.
         int y = info.length() / 2;
         if (y < 100)
            y = y + 100;

         helptext.setPreferredSize(new Dimension(400, y));

         helptext.setText(info);
         helptext.setEditable(false);
         helptext.setFont(new Font("Serif", Font.BOLD, 14));
         helptext.setBackground(cc.getBackground());
         helptext.setLineWrap(true);
         helptext.setWrapStyleWord(true); //do the wrapping on word boundaries, not chars
         cc.add(helptext, BorderLayout.PAGE_START);

      }

      cc.add(uLabel, BorderLayout.CENTER);
      cc.add(result, BorderLayout.PAGE_END);

      JOptionPane pane = new JOptionPane(cc, JOptionPane.QUESTION_MESSAGE,
                                         JOptionPane.OK_CANCEL_OPTION);
	  JDialog dialog = pane.createDialog(pointRelativelyTo, title);
      // OK starts out disabled, and the listener below keeps it disabled whenever the field is
      // empty. This runs after createDialog() because the button area exists only once the dialog
      // has been built.
      changeStateForOKButton(pane, false);
      // This setText() runs before the listener is attached, so prefilled text does not enable OK;
      // the user has to type before OK becomes usable.
      result.setText(oldStuff);
      result.getDocument().addDocumentListener(new DocumentListener(){
         public void changedUpdate(DocumentEvent e){}
         public void insertUpdate(DocumentEvent e){
             GuiUtil.changeStateForOKButton(pane, true);
         }
         public void removeUpdate(DocumentEvent e){
       	     int length = e.getDocument().getLength();
       	     if (length==0){
              GuiUtil.changeStateForOKButton(pane, false);
       	     }
         }
      });

      // the field is not getting focus when the dialog comes up,
      // so click into the field and put the mouse pointer back.
      SwingUtilities.invokeLater(new Runnable(){
    	  public void run(){
    		  Robot robot = null;
    		  try{
    			  robot = new Robot();
    			  PointerInfo pi = MouseInfo.getPointerInfo();
    			  robot.mouseMove(result.getLocationOnScreen().x+1, result.getLocationOnScreen().y+1);
    			  robot.mousePress(InputEvent.BUTTON1_MASK);
    			  robot.mouseRelease(InputEvent.BUTTON1_MASK);
    			  robot.mouseMove(pi.getLocation().x, pi.getLocation().y);
    		  }catch(AWTException e){
    			  e.printStackTrace();
    		  }
    	  }
      });
      
      // The show() call blocks until the dialog closes. getValue() returns an Integer only when a
      // button was pressed; closing the window leaves a value that is not an OK_OPTION, so the
      // method returns null.
      dialog.show();
      Integer response = (Integer)pane.getValue();
      String whatWasEntered;
      if((response != null) && (response.intValue() == JOptionPane.OK_OPTION))
         whatWasEntered = result.getText();
      else
         whatWasEntered = null;

      return whatWasEntered;
   }

   /**
    OK/Cancel prompt window.

    @param   title
    The title of the dialog.

    @param   prompt
    The prompt that describes what the user is expected to enter.

    @param   length
    The maximum length of the text that can be entered by the user.

    @param   numeric
    If false, then allow any combination of alphabetic and numeric
    characters. If true, the field must contain digits only.

    @param   oldStuff
    The initial text of the entry field.

    @param   pointRelativelyTo
    The parent frame of the dialog. May be null.

    @return  The data entered by the user. If no selection was made,
    returns null.
    */

   public static String displayOkCancelPane(String title,
                                            String prompt,
                                            int length,
                                            boolean numeric,
                                            String oldStuff,
                                            JFrame pointRelativelyTo)
   {
      return displayOkCancelPane(title, prompt, length, numeric, oldStuff,
                                 null, pointRelativelyTo);
   }

   /**
    Format the computerName and filesystem name into the format
    "computerName : filesystemName".

    @param   computerName
    The name of the computer.

    @param   mountPoint
    The name of the filesystem.

    @return  The String in the format "computerName : mountPoint".
    */

   public static String formatFilesystem(String computerName,
                                         String mountPoint)
   {
      StringBuffer buf = new StringBuffer(80);

      buf.append(computerName);
      buf.append(" : ");
      buf.append(mountPoint);

      return buf.toString();
   }

   /**
    Center a dialog on the display screen. Should be called only after
    the dialog has been packed, but before it is made visible.

    @param   dialog
    The dialog to be centered.
    */

   public static void centerDialog(Component dialog)
   {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // The size must already be set, for example by pack(); a size of 0 would place the dialog's
      // corner at the center of the screen.
      int x = (screenSize.width - dialog.getWidth()) / 2;
      int y = (screenSize.height - dialog.getHeight()) / 2;

      dialog.setLocation(x, y);
   }

   /**
    Get a TitledBorder with a dark gray line and a bold title.

    @param   title
    The title.
    */

   public static Border getBorder(String title)
   {
      TitledBorder b = BorderFactory.createTitledBorder(trellisoftBorder,
                                                        title);
      Font f = b.getTitleFont();

      // Some look and feels leave the title font unset, so the UIManager default is used in its
      // place; if that is also null, deriveFont throws.
      if (f == null)
         f = UIManager.getFont("TitledBorder.font");

      Font boldFont = f.deriveFont(Font.BOLD);

      b.setTitleFont(boldFont);

      return b;
   }

   /**
    Get the standard dark gray line Border, without text.
    */

   public static Border getBorder()
   {
      return trellisoftBorder;
   }

   /**
    Get a panel with a GridBagLayout.
    */

   public static JPanel getPanel()
   {
      JPanel panel = new JPanel();

      initPanel(panel);

      return panel;
   }

   /**
    Initialize the specified panel.
    */

   public static void initPanel(JPanel panel)
   {
      // The GridBagLayout uses fixed constraints: a top strut spans the whole first row and a left
      // strut sits at column 0, row 1. completePanel() adds the matching bottom and right struts
      // and should be called after the content has been added.
      panel.setLayout(new GridBagLayout());
      panel.add(Box.createVerticalStrut(TOP_MARGIN), gbcNorthWest);
      panel.add(Box.createHorizontalStrut(LEFT_MARGIN), gbcWest);
   }

   /**
    Get a standard bordered panel.
    */

   public static JPanel getBorderedPanel()
   {
      JPanel panel = new JPanel();

      panel.setBorder(getBorder());
      initPanel(panel);

      return panel;
   }

   /**
    Get a standard bordered panel with a title.
    */

   public static JPanel getTitledBorderedPanel(String title)
   {
      JPanel panel = new JPanel();

      panel.setBorder(getBorder(title));
      initPanel(panel);

      return panel;
   }

   /**
    Complete the panel by adding bottom and right margins.
    */

   public static void completePanel(JPanel panel)
   {
      // The bottom strut has weighty 1.0 and the right strut has weightx 1.0, so these struts take
      // up the extra space and the content stays in the top-left corner.
      panel.add(Box.createVerticalStrut(BOTTOM_MARGIN), gbcSouthWest);
      panel.add(Box.createHorizontalStrut(RIGHT_MARGIN), gbcLast);
   }

   /**
    Sort a list of NameList elements for presentation to the user.

    @param   head      The list to be sorted.

    @return  The new list where the elements are sorted.
    */

   public static NameList sortNameList(NameList head)
   {

      if (!sortOrderNotASCII)
      {
         // Elements whose toString() values are equal collapse into one map entry, so duplicates
         // by name are dropped from the returned list. Both branches sort by the natural String
         // order.
         SortedMap sorter = new TreeMap();
         for (; head != null; head = head.nlNext)
         {
            sorter.put(head.toString(), head);
         }

         NameList prev = null;
         for (Iterator iterator = sorter.values().iterator();
              iterator.hasNext();)
         {
            NameList element = (NameList)iterator.next();
            // Each element's link is cleared before it is relinked, so the last element ends the
            // list and no old link survives. An empty input returns null.
            element.nlNext = null;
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
         return head;
      }
      else
      {
         Map sorter = new TreeMap();
         for (; head != null; head = head.nlNext)
         {
            sorter.put(head.toString(), head);
         }

         NameList prev = null;
         for (Iterator iterator = sorter.values().iterator();
              iterator.hasNext();)
         {
            NameList element = (NameList)iterator.next();
            element.nlNext = null;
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
         return head;

      }
   }

   /**
    Determine if a product is installed, and tell the user if it is not.
    A product is installed when its license key is present and its VRM
    class can be loaded.

    @param   productCode  A Constants.PRODUCT_XXX constant.
    @param   msgID  If the product is not installed, this msgID will
    be displayed.  The argument "productName" will be resolved for the
    formatted message.
    @param   parent  Parent for the error message if necessary. May be null.

    @return  "true" if the specified product is licensed.
    */

   public static boolean isInstalled(int productCode, String msgID,
                                     Component parent)
   {
      boolean productAvailable = isInstalled(productCode);

      if (!productAvailable)
      {
         Object[] args =
                 {Constants.productNames[productCode]};
         String msg = MessageLog.getMessageNoID(msgID, args);

         JOptionPane.showMessageDialog(parent, msg, MessageLog.getMessageNoID(
                 "GUI0266T"),
                                       JOptionPane.WARNING_MESSAGE);
      }
      return productAvailable;
   }

   /**
    Determine if a product is installed. A product is installed when its
    license key is present and its VRM class can be loaded; the result
    is cached.

    @param   productCode
    A Constants.PRODUCT_XXX constant.

    @return  "true" if the specified product is available.
    */

   public static boolean isInstalled(int productCode)
   {
      // Codes above 9 are rejected because the cache and the class table hold ten slots (0 to 9);
      // a negative code is not checked and would throw ArrayIndexOutOfBoundsException.
      if (productCode > 9)
         return false;

      // A cached 1 or -1 is returned as is, so a license change on the server is seen only after
      // clearInstallFlags() resets the cache to 0.
      if (installedProducts[productCode] == 0)
      {
         try
         {
            // Code 4 shares license key slot 1, and codes 6, 7 and 8 share key slot 2; every other
            // code uses the key slot equal to its own code.
            switch (productCode)
            {
               case 4:
                  if (GuiClient.serverStatusResp.licenseKeys[1]
                      == null)
                     throw new GeneralException();
                  break;

               case 6:
               case 7:
               case 8:
                  if (GuiClient.serverStatusResp.licenseKeys[2]
                      == null)
                     throw new GeneralException();
                  break;
               default:
                  if (GuiClient.serverStatusResp.licenseKeys[productCode]
                      == null)
                     throw new GeneralException();
                  break;
            }

            // For a code whose class name is null, Class.forName throws, so the product is cached
            // as not installed even when its license key is present.
            String className = PRODUCT_VRM_CLASSES[productCode];
            Class.forName(className);
            installedProducts[productCode] = 1;
         }
         catch (Exception ignored)
         {
            installedProducts[productCode] = -1;
         }
      }

      return (installedProducts[productCode] == 1);
   }

   /**
    Determine if any product in a list is installed.

    @param   productCodes
    A list of Constants.PRODUCT_XXX constants.

    @return  "true" if any of the specified products are available.
    */

   public static boolean isInstalled(byte[] productCodes)
   {
      for (int i = 0; i < productCodes.length; ++i)
      {
         if (isInstalled(productCodes[i]))
            return true;
      }

      return false;
   }

   /** Clear cached values on installed products that we got from the Server. */

   static void clearInstallFlags()
   {
      // Every slot goes back to 0 ("unknown"), so the next isInstalled() call for each code checks
      // the license key and loads the class again.
      Arrays.fill(installedProducts, (byte) 0);
      // Code 0 is marked installed on every reset, so isInstalled(0) is true without any license
      // check.
      installedProducts[0] = 1;
   }

   /**
    Determine if any database product is installed.

    @return  "true" if one is installed.
    */

   public static boolean isAnyDbInstalled()
   {
      if (isInstalled(2))
         return true;

      if (isInstalled(7))
         return true;

      if (isInstalled(6))
         return true;

      if (isInstalled(8))
         return true;

      return false;
   }

   /**
    Determine if at least 2 databases are installed.

    @return  "true" if at least 2 are installed
    */

   public static boolean isMoreThan2DbsInstalled()
   {
      int count = 0;

      if (isInstalled(2))
         count++;

      if (isInstalled(7))
         count++;

      if (isInstalled(6))
         count++;

      if (isInstalled(8))
         count++;

      // Despite the name, this returns true when two or more database products are installed.
      if (count > 1)
         return true;
      else
         return false;
   }

   /**
    Determine if any disk array product is installed.

    @return  always "true".
    */

   public static boolean isAnyDiskArrayInstalled()
   {
      return true;
   }

   /** Disable or enable all components within the specified container */

   public static void setAllEnabled(Component comp, boolean enabled)
   {
      setAllEnabled(comp, enabled, false);
   }

   /** Disable or enable all components within the specified container;
       labels are skipped unless forceAll is true. */

   public static void setAllEnabled(Component comp, boolean enabled, boolean forceAll)
   {
      if (comp == null)
         return;
      // A JLabel is left untouched, and its children are not visited, unless forceAll is set.
      if (!(comp instanceof JLabel) || forceAll)
      {
         comp.setEnabled(enabled);
         if (comp instanceof Container)
           {
            Container container = (Container)comp;
            // Children are walked from the last to the first: j is decremented in the body before
            // the update expression calls getComponent(j), so the indexes used run from count-1
            // down to 0.
            for (int j = container.getComponentCount(); j > 0;
                 setAllEnabled(container.getComponent(j), enabled, forceAll))
               j--;

         }
      }
   }

   /** Load the help. */

   public static HelpBrokerTS getHelpBroker()
   {
      String helpSetName = "com/syrerio/itsrm/gui/help/OS/storagealert.hs";
      ClassLoader cl = FilterResultsViewer.class.getClassLoader();
      URL url = HelpSet.findHelpSet(cl, helpSetName);
      HelpSet hs = null;

      try
      {
         hs = new HelpSet(cl, url);
      }
      catch (Exception ee)
      {
         System.out.println("Help Set " + helpSetName + " not found");
         ee.printStackTrace();
      }

      return new HelpBrokerTS(hs);
   }

   /** Attempt to get a Java resource bundle translated name from a key. */

   public static String getTranslatedName(String key)
   {
      return Util.getTranslatedName(key);
   }

   /**
    Create a new GUIRequest.

    @param subType   The subType. Should start with "RequestCode.RQ_"
    @return          The new request.
    */

   public static Request newGUIRequest(short subType)
   {
      Request request = new Request();

      // All GUI requests carry type code 5, which also selects the service name from
      // RequestCode.serviceNames, along with flags 4.
      request.typeCode = RequestCode.STORM_GUI;
      request.subType = subType;
      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.userName = GuiMain.getUserName();
      request.flags = Request.MUST_COMPLETE;

      return request;
   }   

   /**
    Create a new GUIDeviceRequest.

    @param subType      The subType. Should start with "RequestCode.RQ_".
    @return             The new request.
    */

   public static Request newGUIDeviceRequest(short subType)
   {
      Request request = new DeviceRequest((short) 5, subType,
                                          DeviceRequest.DR_DISK);

      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.userName = GuiMain.getUserName();
      request.flags = Request.MUST_COMPLETE;

      return request;
   }

   /**
    Create a new GUIDeviceRequest.

    @param subType      The subType. Should start with "RequestCode.RQ_".
    @param mgrType      The subtype within the DR_XXX group.
    @param requestData  The request data.
    @return             The new request.
    */

   public static Request newGUIDeviceRequest(short subType, short mgrType,
                                             Serializable requestData)
   {
      return newGUIDeviceRequest(subType, mgrType, requestData, false);
   }

   /**
    Create a new GUIDeviceRequest.

    @param subType      The subType. Should start with "RequestCode.RQ_".
    @param mgrType      The subtype within the DR_XXX group.
    @param requestData  The request data.
    @param saveAlertDefinitionOnly  Set to true if only the alert definition is to be saved.
    @return             The new request.
    */

   public static Request newGUIDeviceRequest(short subType, short mgrType,
                                             Serializable requestData,
                                             boolean saveAlertDefinitionOnly)
          {

      Request request = new DeviceRequest((short) 5, subType,
                                          mgrType, requestData,
                                          saveAlertDefinitionOnly);

      request.serviceName = RequestCode.serviceNames[request.typeCode];
      request.userName = GuiMain.getUserName();
      request.flags = Request.MUST_COMPLETE;

      return request;
   }

   /**
    Check if the given ip address is a valid IP format. Every address
    is currently accepted.

    @param ip
    the ip address
    @return
    always true.
    */

   public static boolean isIPFormatValid(String ip)
   {
      return true;
   }

   /**
    Check if the given node type is a Job Definition node

    @param objectType node type
    @return
    boolean.
    */

   public static boolean isJobDefintionNode(short objectType)
   {
      return objectType == 36
              || objectType == 16
              || objectType == 144
              || objectType == 17
              || objectType == 15
              || objectType == 67
              || objectType == 102
              || objectType == 39
              || objectType == 40
              || objectType == 37
              || objectType == 83
              || objectType == 112
              || objectType == 116
              || objectType == 181
              || objectType == 178
              || objectType == 88
              || objectType == 161
              || objectType == 19
              || objectType == 75
              || objectType == 42
              || objectType == 203;

   }

   /**
    Check if the given node type is a Discovery node

    @param objectType
    node type
    @return
    boolean.
    */

   public static boolean isDiscoveryNode(short objectType)
   {
      return objectType == 104
              || objectType == 105
              || objectType == 106
              || objectType == 32
              || objectType == 171
              || objectType == 31;
   }

   /**
    Send a job change event.

    @param nlInfo
    The info value of the changed job element.
    */

   public static void triggerJobChange(short nlInfo)
   {
      NameList element = new NameList();

      element.nlInfo = nlInfo;
      JobChangeManager.signalChange(1001, element);
   }

   /**
    Get a Timezone instance for the display name selected by the user in the GUI.
    @param displayTZ       String for TimeZone display name selected by the user
    @return                Timezone instance
    */
   
   public static TimeZone getTimeZoneFromDisplayName( String displayTZ )
   {
      String strTZ = "";

      if (displayTZ != null)
      {
         // A name without "(GMT" is passed through as the time zone ID itself.
         if ( displayTZ.indexOf("(GMT")  != -1 )
         {
            // A name like "(GMT-05:00) America/New_York" yields the text between the first
            // character and the first ')' of the first word, here "GMT-05:00".
            String[] ids = displayTZ.toString().split("\\s");
            strTZ = ids[0].substring( 1 , ids[0].indexOf( ')' ) );
         }
         else strTZ = displayTZ;
         // TimeZone.getTimeZone() returns GMT for an ID it does not recognize, so unknown names
         // silently become GMT.
         return TimeZone.getTimeZone(strTZ);
      }
      else return TimeZone.getDefault();
   }
   
   /**
    Check whether the user entered date and time will run in the specified timezone.
    @param userDate        Date object containing date and time set by user
    @param selTimeZone     Timezone selected by the user
    @return                boolean  (true = job can run;  false = job cannot run)
    */
   
   public static boolean canJobRunInTimeZone( Date userDate, TimeZone selTimeZone )
   {
      boolean jobCanRunInTZ;
      long tzMillis;

      if (userDate == null || selTimeZone == null)
      {
         return false;
      }
      else
      {
         // The wall-clock fields are read in the JVM default time zone and then set again in
         // selTimeZone, so the same clock time is read as belonging to the chosen zone.
         Calendar userCal = Calendar.getInstance();
         userCal.setTime(userDate);
         int userYr = userCal.get(Calendar.YEAR);
         int userMth = userCal.get(Calendar.MONTH);
         int userDay = userCal.get(Calendar .DAY_OF_MONTH);
         int userHour = userCal.get(Calendar.HOUR_OF_DAY);
         int userMin = userCal.get(Calendar.MINUTE);
         int userSec = userCal.get(Calendar.SECOND);
         
         // Set user-entered date/time into the selected timezone
         DateFormat timeZoneDF = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
         timeZoneDF.setTimeZone(selTimeZone);
         Calendar tzCal = timeZoneDF.getCalendar(); 
         // Calendar.set() leaves the millisecond field as it was, so tzMillis can carry
         // milliseconds left over from the formatter's calendar.
         tzCal.set(userYr, userMth, userDay, userHour, userMin, userSec);
         Date tzDate = tzCal.getTime();
         tzMillis = tzCal.getTimeInMillis();
         System.out.println("Input time converted to "+ tzCal.getTimeZone().getDisplayName() +
                             " is " + tzDate.toString() + " in millisecs: " + tzMillis );
         
         // Get current date/time in selected timezone
         DateFormat curTimeDF = DateFormat.getDateTimeInstance(DateFormat.FULL,DateFormat.FULL);
         curTimeDF.setCalendar(Calendar.getInstance(selTimeZone));
         curTimeDF.setTimeZone(selTimeZone);
         Calendar curTimeCal = curTimeDF.getCalendar();
         long curTimeMillis = curTimeCal.getTimeInMillis();
         System.out.println("Current time is " + curTimeCal.getTime().toString() + " in millisecs: " + curTimeMillis);
         
         // Compare user-entered time with current time; when equal, the job can run

         if ( tzMillis < curTimeMillis)
            jobCanRunInTZ = false;
         else jobCanRunInTZ = true;
         
         if (jobCanRunInTZ) 
            System.out.println("User-entered time is LATER than current time in input time zone - " +
                                " CAN run job.");
         else
            System.out.println("User-entered time is EARLIER than current time in input time zone - " +
                                "CANNOT run job.");
            
         return jobCanRunInTZ;
      }

   }
   
   /**
    Recursively walk through the sub-components of a
    component and set the background color for each.
    @param comp  The top-level component.
    @param col   The desired background color.
    */

   public static void recursivelySetBackgroundColor(Component comp, Color col)
   {
      // replace the background color for each sub-component

      if (comp instanceof Container)
      {
         Component[] compArray = ((Container)comp).getComponents();

         // Recursively go down the component hierarchy,
         // replacing the background color for each sub-component

         for (int i=0; i < compArray.length; ++i)
            recursivelySetBackgroundColor(compArray[i],col);
      }

      // Children are colored before the parent; a null comp throws here.
      comp.setBackground(col);
   }

   /**
    Compares two version strings. The strings must be in form major.minor.fix.build where
    those are numbers.

    @param strVer1 First version string to be compared.
    @param strVer2 Second version string to be compared.

    @return 0 for equals, -1 for strVer1 < strVer2, 1 for strVer1 > strVer2.
    */

    public static int compareVersionStrings(String strVer1, String strVer2)
    {
        long lVersion1 = convertVersion(strVer1);
        long lVersion2 = convertVersion(strVer2);

        // Comparing the packed longs orders versions field by field, major first, as long as every
        // field is between 0 and 32767.
        return lVersion1 == lVersion2 ? 0 : (lVersion1 < lVersion2 ? -1 : 1);
    }

    /**
     * Helper method for compareVersionStrings(). Converts a version string to a long, where
     * major is the most significant 16 bits, followed by minor, fix and build.
     */
    private static long convertVersion(String strVersion)
    {
        long lVer = 0L;

        for (int i = 0; i < 4; i++)
        {
            int iIdx = strVersion.indexOf('.');
            String strCur;
            if (iIdx == -1)
            {
                strCur = strVersion;
                strVersion = "";
            }
            else
            {
                strCur = strVersion.substring(0, iIdx);
                strVersion = strVersion.substring(iIdx + 1);
            }

            lVer *= 0x10000;

            if (strCur.length() > 0)
            {
                try
                {
                    // A negative field is subtracted from the running total and so reaches into
                    // the next higher field.
                    lVer += (long)Short.parseShort(strCur);
                }
                catch(NumberFormatException nfe)
                {
                }
            }
        }
        return lVer;
    }

    public static String getFormattedCapacity(double conValue)
    {
        String sCap = "";

        // The first conversion is read as terabytes (see the TB branch). A value of 1 or more is
        // shown in TB, and a smaller value is converted again and shown in GB.
        float cap =  GUIEntityUtil.convertStorageCapacityDecimal(conValue,
                0,  4,
                2, 1);

        if (cap < 1f)
        {
            //GB
            cap = GUIEntityUtil.convertStorageCapacityDecimal(conValue, 0,
                    3, 2, 1);
           sCap = NumberFormat.getInstance().format(cap)+" "+MessageLog.getMessageNoID("STG6066L");
        }
        else
        {
            // This test and the one below repeat the outer test, which already failed here, so
            // these inner branches always fall through to the TB label.
            if (cap < 1f)
            {
                //MB
                cap = GUIEntityUtil.convertStorageCapacityDecimal(conValue, 0,
                        2, 2, 1);
               sCap = NumberFormat.getInstance().format(cap)+" "+MessageLog.getMessageNoID("STG6065L");;
            }
            else
            {
                if (cap < 1f)
                {
                    //KB
                    cap = GUIEntityUtil.convertStorageCapacityDecimal(conValue, 0,
                            1, 2, 1);
                    sCap = NumberFormat.getInstance().format(cap)+" "+MessageLog.getMessageNoID("STG6064L");
                }
                else
                    //TB
                    sCap = NumberFormat.getInstance().format(cap)+" "+MessageLog.getMessageNoID("STG6067L");
            }
        }
        return sCap;
    }

   /**
    When the device management feature is not enabled
    (GuiMain.enableDeviceManagement), remove the TPCUser nodes from the
    list of names shown under the STG3292L node.
    
    @param componentNameList array of components
    @param requestor the requestor the names are shown for
    @return the new filtered array
    */
   public static NameList[] filterHiddenNodeNames(NameList[] componentNameList, GuiRequestor requestor)
   {
      // With device management enabled, the original array is returned unfiltered.
      if (GuiMain.enableDeviceManagement)
         return componentNameList;



      // Without device management, TPCUser nodes are excluded.
      if (requestor instanceof EditableObjectLabel) {
        // Filtering applies only to the requestor whose label text equals the resolved STG3292L
        // string; a new array is returned only in that case.
        if (( (EditableObjectLabel)requestor ).toString().equals(Util.getString( "STG3292L" ))){
            //vector used for building  filtered array of components
            Vector<NameList> names = new Vector<NameList>();
            for(NameList thisName : componentNameList) {
                if (!thisName.toString().startsWith("TPCUser"))
                    names.add(thisName);
            }            
            return names.toArray(new NameList[names.size()]);
           
        }
      }
      
      return componentNameList;
   }   

}
