/*
 * Checks a text field's contents when it loses focus, parsing them as an integer, a
 * locale-formatted double, or an integer that also accepts a list of special strings, and
 * comparing the value with optional bounds. Callers create it for a field, set bounds with
 * setRange, set special strings for CUSTOM, optionally set a skip button, and register it as the
 * field's focus listener. A parse failure or an out-of-range value shows an error dialog and
 * queues a request that returns focus to the field. If focus moves to the skip button, the field
 * is cleared and nothing is checked. Empty text is never checked.
 */
package com.ibm.tpc.gui.planner.common;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

  /**
   * A class for validating a textfield input as a certain type and being
   *  within bounds.  The validation runs when the textfield loses focus.
   */
  public class TextFieldValidator implements FocusListener {

    protected JTextField textfield;
    protected int type;
    /**
     * Bounds must be Integer for INTEGER and CUSTOM and Double for DOUBLE; a mismatched type
     * throws ClassCastException inside focusLost's try, which is then reported as invalid input.
     */
    protected Object minValue, maxValue;
    /**
     * Read only in CUSTOM mode.
     */
    protected String specialAllowableValues[];

    /**
     * Values for type, which selects the parse path in focusLost.
     */
    public final static int INTEGER = 0;
    public final static int DOUBLE = 1;
    /**
     * A component that, when it receives the focus, clears the field instead of validating it.
     */
    protected JButton skipButtonRes = null;
    public final static int CUSTOM = 2;
    
    private String errorTitle;
    
    public void setSkipButton(JButton skipButton) {
       skipButtonRes = skipButton;
    }
   

    /**
     * Defaults to INTEGER parsing and the standard plan error title.
     */
    public TextFieldValidator(JTextField textfield) {
      this(textfield, INTEGER, GuiUtil.getString("PLAN_TITLE_ERROR"));
    }

    public TextFieldValidator(JTextField textfield, int type) {
      this(textfield, type, GuiUtil.getString("PLAN_TITLE_ERROR"));
    }
    
    public TextFieldValidator(JTextField textfield, int type, String errorTitle) {
      this.textfield = textfield;
      this.type = type;
      this.errorTitle = errorTitle;
    }


    /**
     * Bounds are inclusive: a value equal to min or max passes, because only compareTo results
     * below or above zero are flagged.
     */
    public void setRange(Object minValue, Object maxValue) {
      this.minValue = minValue;
      this.maxValue = maxValue;
      
    }
    
    /**
     * Matches are exact and case-sensitive, and null entries are skipped.
     */
    public void setSpecialAllowableValues(String[] specialValues) {
       this.specialAllowableValues = specialValues;
    }
    
    public void actionPerformed(ActionEvent ae) {
      return;
    }

    // when focus is gained select the text
    public void focusGained(FocusEvent e) {    
      // Selecting the whole text means typing replaces the old value instead of adding to it.
      textfield.selectAll();
    }
    
    /**
     * Its constructor schedules run on the event thread through invokeLater, so creating one is
     * enough, and the refocus happens after the current focus change has finished.
     */
    class FocusRequester implements Runnable {
       
       private Component comp;
       public FocusRequester(Component comp) {
          this.comp = comp;
          try {
             SwingUtilities.invokeLater(this);
          } catch (Exception ie) {
             ie.printStackTrace();
          }
       }
           
       public void run() {
         comp.requestFocus();
       }
    } // end of class
    

    // focus lost - validate contents
public void focusLost(FocusEvent e) {
      
      boolean isError = false;
      // Events of any other ID are ignored.
      if (FocusEvent.FOCUS_LOST == e.getID())
      {  
       
         // getOppositeComponent is the component gaining focus; it can be null, for example when
         // focus leaves the window, and then the field is validated.
         if ((skipButtonRes != null) && (skipButtonRes == e.getOppositeComponent())) 
      {
         textfield.setText("");   
      } else {    
       
         String text = textfield.getText();

         // Null or empty text is accepted without any check.
         if (text != null && !"".equals(text))
         { 
          if (type == INTEGER)
          {
          // Validate field for integer type
          try
          {
             // Text such as "12a" or "3.5" makes this throw NumberFormatException, which the catch
             // below reports.
             Integer intVal = new Integer(text);
             if (minValue != null)
             {
                // first validate min
                if  ( (minValue != null) && (intVal.compareTo((Integer)minValue) < 0) )
                {
                   isError = true;
                }
                                
                // secondly validate max
                if ( (maxValue != null) && (intVal.compareTo((Integer)maxValue) > 0))
                {
                   isError = true;
                }
                
                if (isError)
                {
                   JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                             GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                                 errorTitle,
                                                 JOptionPane.ERROR_MESSAGE);
                   // The object is not used again; creating it is what schedules the return of
                   // focus.
                   FocusRequester focusRequester = new FocusRequester(textfield);
                }
             }
          }
          catch (Exception exception)
          {
             JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                             GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                                 errorTitle,
                                                 JOptionPane.ERROR_MESSAGE);
             FocusRequester focusRequester = new FocusRequester(textfield);
             isError = true;
          }           
       
          } else if (type == DOUBLE)
          {  

          //validate for double type
          try
          {
             // Parsing follows the default locale, so in an English locale "1,234.5" reads as
             // 1234.5, while locales with a comma as decimal mark read "1,5" as 1.5.
             NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());
             Double doubleVal = new Double(nf.parse(text).doubleValue());
             // first validate min/max
             if ( (minValue != null) && (doubleVal.compareTo((Double)minValue) < 0 ))
             {
                isError = true;
             }
             
             // Unlike the integer paths, max is checked here even when minValue is null.
             if ( (maxValue != null) && (doubleVal.compareTo((Double)maxValue) > 0))
             {
                isError = true;
             }
             
             if (isError)
             {
                JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                      GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                              errorTitle,
                                              JOptionPane.ERROR_MESSAGE);
                FocusRequester focusRequester = new FocusRequester(textfield);
             }
          }
          catch (Exception exception)
          {
              // Reached on a ParseException, for example for "abc", or on a bound that is not a
              // Double.
              JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                         GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                                 errorTitle,
                                                 JOptionPane.ERROR_MESSAGE);
             FocusRequester focusRequester = new FocusRequester(textfield);
             isError = true;
          }           
          } else if (type == CUSTOM)
          {
             // special allowable values bypass the integer and min/max checks
             boolean specialValueFound = false;
             if (specialAllowableValues != null)
             {
                // Stops at the first match, and a match skips all parsing and range checks.
                for (int count = 0; count < specialAllowableValues.length; count++)
                {
                   if ((specialAllowableValues[count] != null) && (text.equals(specialAllowableValues[count])))
                   {
                      specialValueFound = true;
                      break;                   
                   }
                }   
             }
             
             // Text that is not a special value goes through the same integer parse and range
             // rules as INTEGER.
             if (!specialValueFound) {
          // Validate field for integer type
          try
          {
             Integer intVal = new Integer(text);
             if (minValue != null)
             {
                // first validate min
                if  ( (minValue != null) && (intVal.compareTo((Integer)minValue) < 0) )
                {
                   isError = true;
                }
                
                // secondly validate max
                if ( (maxValue != null) && (intVal.compareTo((Integer)maxValue) > 0))
                {
                   isError = true;
                }
                
                if (isError)
                {
                   JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                             GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                                 errorTitle,
                                                 JOptionPane.ERROR_MESSAGE);
                   FocusRequester focusRequester = new FocusRequester(textfield);
                }
             }
          }
          catch (Exception exception)
          {
             JOptionPane.showMessageDialog(GuiMain.pGuiMain, 
                             GuiUtil.getString ("PLAN_MSG_INVALID_INPUT", text),
                                                 errorTitle,
                                                 JOptionPane.ERROR_MESSAGE);
             FocusRequester focusRequester = new FocusRequester(textfield);
             isError = true;
          }           
       
             }
          }
         }
      }
      }  
    }
  }
