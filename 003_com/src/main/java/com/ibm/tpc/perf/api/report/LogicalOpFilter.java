package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.IFilter;

/**
 * A class representing filter used for filtering 
 * Performance data result sets.  An instance is simply a 
 * two-operand filter joined by a logical AND (7) or OR (8) operator.
 * @see IPerfReportingService#getPerfData
 */
public class LogicalOpFilter extends PerfReportFilter
{
  /**
   * The message identifier for the exception thrown when an 
   * invalid operator is passed to an instance.
   */
  private static final int ERR_INVALID_OPERATOR = 630;

  /**
   * The version id for the Serializable interface.
   * Use the serialver utility to determine the class' 
   * serialVersionUID.
   */
  static final long serialVersionUID = -7870997387635995524L;
    
  /**
   * Constructs a new and uninitialized LogicalOpFilter instance.
   */
  public LogicalOpFilter()
  {
    // Both operands start out null and must be set with setExpression before toString or the
    // filter getters are of any use.
    super();
  }

  /**
   * Constructs a new LogicalOpFilter object using the filter information provided.
   * @param filtOperand1 The first operand to this operator.
   * @param sOperator The operator to use with the two operands passed
   * (7 for AND, 8 for OR).
   * @param filtOperand2 The second operand to this operator.
   */
  public LogicalOpFilter(IFilter filtOperand1, 
                         short sOperator, 
                         IFilter filtOperand2)
  {
    super(filtOperand1, sOperator, filtOperand2);
  }

  /**
   * Constructs a new LogicalOpFilter instance as a copy of a 
   * supplied instance.
   * @param lof The LogicalOpFilter instance to copy.
   */
  public LogicalOpFilter(LogicalOpFilter lof)
  {
    super(lof);
  }

  /**
   * Gets the left-hand filter instance.
   * @return The left-hand filter instance.
   */
  public IFilter getFilter1()
  {
    // The cast assumes operand 1 was stored as an IFilter; any other object given to setExpression
    // makes this throw ClassCastException.
    return (IFilter) getOperand1();
  }

  /**
   * Gets the right-hand filter instance.
   * @return The right-hand filter instance.
   */
  public IFilter getFilter2()
  {
    return (IFilter) getOperand2();
  }

  /**
   * Initializes an instance based upon a description of 
   * its data expression.
   * @param objOperand1 The first operand to this operator.
   * @param sOperator The operator to use with the two operands specified.
   * @param objOperand2 The second operand to this operator.
   * @throws InvalidParameterException If the operator specified is 
   * neither AND (7) nor OR (8).
   */
  public synchronized void setExpression(Object objOperand1, 
                                         short sOperator, 
                                         Object objOperand2)
  {
    // Only AND (7) and OR (8) are accepted, so this subclass cannot be turned into a comparison
    // filter through setExpression.
    if (sOperator != 7 &&
        sOperator != 8)
    {
      throw new InvalidParameterException(2, 
                                          MsgUtil.getMsg(ERR_INVALID_OPERATOR, 
                                                         'E', 
                                                         "" + sOperator));
    }
    else
    {
      super.setExpression(objOperand1, sOperator, objOperand2);
    }
  }

  /**
   * Gets a string representation of this object.
   * @return a string representation of this object.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer(256);
    IFilter prf1 = getFilter1();
    IFilter prf2 = getFilter2();

    // add parens only around an "or" operand of an "and"
    if (getOperator() == 7 &&
        prf1.getOperator() == 8)
    {
      sb.append('(').append(prf1).append(')');
    }
    else
    {
      sb.append(prf1);
    }

    // Any operator other than 7 prints as OR, since setExpression admits only 7 and 8.
    if (getOperator() == 7)
    {
      sb.append(" AND ");
    }
    else
    {
      sb.append(" OR ");
    }

    if (getOperator() == 7 &&
        prf2.getOperator() == 8)
    {
      sb.append('(').append(prf2).append(')');
    }
    else
    {
      sb.append(prf2);
    }

    return sb.toString();
  }

}
