package com.syrerio.itsrm.gui;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/** This is a wrapper for a <code>JSpinner</code> making it possible to specify
 *  minimum and maximum values and an increment value. Also, restricting the value
 *  of the underlying editor to non-negative integers.
 *  The type of values in the spinner will be Integer objects
 */
public class SpinBox extends JSpinner
{
  private static final long serialVersionUID = 1L;
  
  // Default values for the spin box
  /**
   * Initialize a <code>SpinBox</code> with two spinner arrows and a text field.
   * Minimum value is set to 0, maximum value to 100, the arrows will increase
   * and decrease the value by one.
   */
  public SpinBox() 
  {
    // Starts at 0 with range 0..100 and a step of 1.
    this(0, 0, 100, 1);
  }

  // The same value as minimum and current value
  /**
   * Initialize a <code>SpinBox</code> with two spinner arrows and a text field.
   * Minimum and the current value is set to the given minimumValue, maximum value
   * to maximumValue, the arrows will increase and decrease the value by one.
   * @pre    minimumValue <= maximumValue
   * @param  minimumValue The minimum value for this spin box
   * @param  maximumValue The maximum value for this spin box
   */
  public SpinBox(int minimumValue, int maximumValue)
  {
    this(minimumValue, minimumValue, maximumValue, 1);
  }

  /**
   * Initialize a <code>SpinBox</code> with two spinner arrows and a text field.
   * All parameters to be specified.
   * Minimum and maximum value must be non-negative. The initial value
   * must be within those bounds
   * @param  startValue The initial value for this spin box
   * @param  minimumValue The minimum value for this spin box
   * @param  maximumValue The maximum value for this spin box
   */
  public SpinBox(int startValue, int minimumValue, int maximumValue)
  {
    this(startValue, minimumValue, maximumValue, 1);
  }

/**
 * Initialize a <code>SpinBox</code> with two spinner arrows and a text field.
 * All parameters to be specified.
 * Minimum and maximum value must be non-negative. The initial value
 * must be within those bounds
 * @param  startValue The initial value for this spin box
 * @param  minimumValue The minimum value for this spin box
 * @param  maximumValue The maximum value for this spin box
 * @param  incrementerValue The increment between the individual values.
 */
public SpinBox(int startValue, int minimumValue, int maximumValue, int incrementerValue)
  {
    // Minimum must be at least 0 and no more than maximum, start must lie between them, and the
    // step must not exceed maximum.
    if ((minimumValue < 0) || (maximumValue < minimumValue) || (startValue < minimumValue) ||
        (startValue > maximumValue) || (incrementerValue > maximumValue)) {
          throw new IllegalArgumentException("Invalid initial parameters for SpinBox");
    }
    
    SpinnerModel model = new SpinnerNumberModel(startValue, minimumValue, maximumValue, incrementerValue);
    setModel(model);
  }
  
// Methods overridden to guarantee the return value to return the data type   
  /**
   * Getter for the current value of the SpinBox
   * 
   * @return The current value of this spin box
   */
  public Integer getValue() 
  {
    // The model is always a SpinnerNumberModel built from int values, so the cast to Integer holds
    // unless setModel replaces it.
    return (Integer) super.getValue();  
  }

  /**
   * Setter for the value of the SpinBox.
   * 
   * @param value The new value set in the SpinBox
   */
  public void setValue(int value) 
  {
    // The int is boxed to Integer, matching the value type that getValue expects.
    super.setValue(value);      
  }
}
