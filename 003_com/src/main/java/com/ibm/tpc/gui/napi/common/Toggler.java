/*
 * Wraps a JTextField or JComboBox in a panel that shows the live component while enabled and a
 * plain JLabel with its current text while disabled. The label text is kept in step by listening
 * to the wrapped component's accessible text and state change events. setText, getText and the
 * listener and editable helpers forward to whichever of the two component types is wrapped. Other
 * component types can be wrapped, but these helpers then do nothing.
 */
package com.ibm.tpc.gui.napi.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentListener;

public class Toggler extends JPanel
implements PropertyChangeListener {

	private static final long serialVersionUID = 9117774657714353543L;
  
  /**
   * A single list shared by all instances, passed to the combo box renderer only because the
   * renderer call needs a JList argument.
   */
  private static final JList lList = new JList();
  
  private final JComponent thisComp;
  private final JLabel thisLabel = new JLabel();
  
  public Toggler(JComponent aComp) {
    super();
    if( aComp == null ) {
      throw new IllegalArgumentException("aComp is null.");
    }
    this.thisComp = aComp;
    // Registering on the accessible context lets text or selection changes update the label even
    // while the label is the one on screen.
    this.thisComp.getAccessibleContext().addPropertyChangeListener(this);
    this.setLabelText();
    this.setLayout(new BorderLayout());
    this.add(this.thisComp, BorderLayout.CENTER);
  }

  public Toggler(JComponent aComp, boolean isEnabled) {
    this(aComp);
    this.setEnabled(isEnabled);
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Returning early keeps the component and label from being removed or added twice. The panel
    // starts enabled with the component already added.
    if( enabled == this.isEnabled() ) {
      return;     // nothing to do
    }

    if( enabled ) {
      this.remove(this.thisLabel);
      this.add(this.thisComp, BorderLayout.CENTER);
    } else {
      this.remove(this.thisComp);
      this.add(this.thisLabel, BorderLayout.CENTER);
    }
    // Revalidates so that the swapped child is laid out before the enabled state changes.
    super.validate();
    super.setEnabled(enabled);
  }

  public void propertyChange(PropertyChangeEvent evt) {
    String propertyName = evt.getPropertyName();
    // The two names match AccessibleContext's text and state property constants, which are
    // interned literals.
    if( ("AccessibleText" == propertyName ) || ("AccessibleState" == propertyName) ) {  // reference compare OK
      Object source = evt.getSource();
      if( source == this.thisComp.getAccessibleContext() ) {
        this.setLabelText();
      }
    }
  }
  
  private void setLabelText() {
    
    if( this.thisComp instanceof JTextField ) {
      this.thisLabel.setText(((JTextField) this.thisComp).getText());
    } else if(this.thisComp instanceof JComboBox ) {
      JComboBox aCombobox = (JComboBox) this.thisComp;
      
      Object selectedObject = aCombobox.getSelectedItem();
      ListCellRenderer r = aCombobox.getRenderer();
      // Renders the selected item with index -1, as a combo box does for its own display, so the
      // label shows the same text as the renderer rather than toString.
      Component renderedComponent =  r.getListCellRendererComponent(lList, selectedObject, -1, false, false);
      if( renderedComponent instanceof JLabel ) {
        this.thisLabel.setText(((JLabel) renderedComponent).getText());
      } else {
        // Falls back to toString when the renderer does not produce a JLabel.
        this.thisLabel.setText(selectedObject.toString());
      }
    }
  }
  
  public String getText() {
    // Returns null for other component types and for a combo box with no selection. A combo box
    // yields its selected item's toString, not the rendered text.
    String text = null;
    if( this.thisComp instanceof JTextField ) {
      JTextField aTextField = (JTextField) this.thisComp;
      text = aTextField.getText();
    } else if(this.thisComp instanceof JComboBox ) {
      JComboBox aCombobox = (JComboBox) this.thisComp;
      Object selectedItem = aCombobox.getSelectedItem();
      if( selectedItem != null ) {
        text = selectedItem.toString();
      }
    }
    return text;
  }
  
  public void setText(Object value) {
    Object[] items = { "" };
    if( value != null ) {
      // A null value becomes a single empty string. An array is used as is, and any other object
      // becomes a one-element array.
      items = value.getClass().isArray() ? (Object[]) value : new Object[] { value };
    }
    if( this.thisComp instanceof JTextField ) {
      JTextField aTextField = (JTextField) this.thisComp;
      // A text field gets the items joined, e.g. {"a","b"} gives "a, b". A combo box gets a new
      // model whose items are exactly the array.
      aTextField.setText(concat(items));
    } else if(this.thisComp instanceof JComboBox ) {
      JComboBox aCombobox = (JComboBox) this.thisComp;
      aCombobox.setModel(new DefaultComboBoxModel(items));
    }
  }
  
  public void addActionListener(ActionListener al) {
    if( this.thisComp instanceof JComboBox ) {
      ((JComboBox) this.thisComp).addActionListener(al);
    }
  }
  
  public void addDocumentListener(DocumentListener dl) {
    if( this.thisComp instanceof JTextField ) {
      ((JTextField) this.thisComp).getDocument().addDocumentListener(dl);
    }
  }
  
  public JComponent getComponent() {
    // Returns whichever child is on screen, so callers get the label while the panel is disabled.
    return this.isEnabled() ? this.thisComp : this.thisLabel;
  }
  
  public void setEditable(boolean editable) {
    // Ignored while disabled, since the label is shown then and the wrapped component is not.
    if( !this.isEnabled() ) {
      return;
    }
    if( this.thisComp instanceof JComboBox ) {
      ((JComboBox) this.thisComp).setEditable(editable);
    } else if( this.thisComp instanceof JTextField ) {
      ((JTextField) this.thisComp).setEditable(editable);
    }
  }

  /**
   * Concatenates the string representation of the array items with a sep string in between. 
   * @param items The array of objects to be "processed".
   * @return The concatenated string with the format: "abc, def, ghi" where abc, def, ghi are the objects from the array.
   */
  static String concat(Object[] items) {
    String sep = ", ";
      StringBuffer sb = new StringBuffer("");
      // len is the index of the last item, so the loop appends every item before it with the
      // separator. For {"abc","def"}: i=0 appends "abc, ", then i=1 appends "def".
      int len = items.length - 1;
      int i = 0;
      for ( i = 0; i < len; i++) {
          sb.append(items[i].toString()).append(sep);
      }
      // For an empty array len is -1, the loop is skipped, i is 0, and nothing is appended, so the
      // result is "".
      if (i < items.length) {
        sb.append(items[i].toString());
      }
      return sb.toString();
  }
}
