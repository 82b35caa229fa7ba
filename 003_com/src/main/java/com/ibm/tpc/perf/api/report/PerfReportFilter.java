package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;

/**
 * Abstract filter holding one expression: two operands and an operator code. Codes 7 and 8 combine
 * two IFilter operands; codes 0 to 6 compare an ICounter with a value whose class must match the
 * counter's data type.
 */
public abstract class PerfReportFilter implements IFilter {

  private Object          objOp1;
  private Object          objOp2;
  private short           sOperator;

  private static final int ERR_INVALID_OPERATOR                          = 630;
  private static final int ERR_INVALID_OPERAND1                          = 631;
  private static final int ERR_UNKNOWN_OPERAND1                          = 632;
  private static final int ERR_INVALID_OPERAND2                          = 633;
  static final long serialVersionUID = -852003324143956207L;

  /**
   * Constructor for extended class calls only. Object must be initialized with
   * an expression by calling setExpression.
   */
  public PerfReportFilter() {

    // Operands start as null with operator 0 until setExpression supplies an expression.
    objOp1 = null;
    objOp2 = null;
    sOperator = 0;
  }

  /**
   * Constructor for extended class calls only.
   * 
   * @param objOperand1
   *          LHS operand of filter expression
   * @param sOperator
   *          filter expression operator
   * @param objOperand2
   *          RHS operand of filter expression
   */
  public PerfReportFilter( Object objOperand1, short sOperator, Object objOperand2 ) {

    setExpression( objOperand1, sOperator, objOperand2 );
  }

  /**
   * Constructor for extended class calls only.
   * 
   * @param rf
   *          The base object to be duplicated
   */
  public PerfReportFilter( PerfReportFilter rf ) {
    // Operands are shared with the source filter, not cloned; clone() is the path that copies
    // nested filters.
    objOp1 = rf.objOp1;
    objOp2 = rf.objOp2;
    sOperator = rf.sOperator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.perf.api.IFilter#getOperand1()
   */
  final public Object getOperand1() {

    return objOp1;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.perf.api.IFilter#getOperator()
   */
  final public short getOperator() {

    return sOperator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.perf.api.IFilter#getOperand2()
   */
  final public Object getOperand2() {

    return objOp2;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.tpc.perf.api.IFilter#setExpression(java.lang.Object, short, java.lang.Object)
   */
  public synchronized void setExpression( Object objOperand1, short sOperator, Object objOperand2 ) {

    // valid operator codes range from 0 to 8
    if ( sOperator < 0 || sOperator > 8 ) {

      throw new InvalidParameterException( 2,
          MsgUtil.getMsg( ERR_INVALID_OPERATOR, 'E', "" + sOperator ) );
    }

    // Compound operators skip all data type checks; each side only has to be some IFilter.
    if ( sOperator == 7 || sOperator == 8 ) // compound
    {// expression operator applies to all expression types
      if ( !(objOperand1 instanceof IFilter) ) {

        throw new InvalidParameterException( 1,
            MsgUtil.getMsg( ERR_INVALID_OPERAND1, 'E', objOperand1.getClass().getName(), "IFilter" ) );
      }

      if ( !(objOperand2 instanceof IFilter) ) {

        throw new InvalidParameterException( 3,
            MsgUtil.getMsg( ERR_INVALID_OPERAND2, 'E', objOperand2.getClass().getName(), "IFilter" ) );
      }
    } else { // relational expression operators

      Class[] clValid = null;
      int i;
      short sType;

      if ( !(objOperand1 instanceof ICounter) ) {

        throw new InvalidParameterException( 1,
            MsgUtil.getMsg( ERR_INVALID_OPERAND1, 'E', objOperand1.getClass().getName(), "ICounter" ) );
      }

      // The counter's data type picks the row of DATATYPE_CLASS_MAP; a negative or out-of-range
      // type, or a null row, is reported as an unknown first operand.
      sType = ( (ICounter) objOperand1 ).getDataType();

      if ( sType >= 0 && sType < ApiConstants.DATATYPE_CLASS_MAP.length ) {
        clValid = ApiConstants.DATATYPE_CLASS_MAP[sType];
      }

      if ( clValid == null ) {
        throw new InvalidParameterException( 3,
            MsgUtil.getMsg( ERR_UNKNOWN_OPERAND1, 'E', sType + "" ) );
      }

      // The loop exits with i below clValid.length only when the second operand is an instance of
      // one listed class, so i reaching the length means no class matched.
      for ( i = 0 ; i < clValid.length; i++ ) {

        if ( clValid[i].isInstance( objOperand2 ) ) {
          break;
        }
      }

      if ( i >= clValid.length ) {

        // The message names only the first accepted class, even when the row lists several.
        throw new InvalidParameterException( 3,
            MsgUtil.getMsg( ERR_INVALID_OPERAND2, 'E', objOperand2.getClass().getName(), clValid[0].getName() ) );
      }
    }

    // Fields change only after every check passes, so a rejected expression leaves the previous
    // one in place.
    objOp1 = objOperand1;
    objOp2 = objOperand2;
    this.sOperator = sOperator;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals( Object rfObj ) {

    // Operands are compared with equals on this object's fields, so a filter whose first operand
    // is null cannot be compared. hashCode is not overridden alongside this.
    if ( rfObj instanceof PerfReportFilter )
      return ( ( sOperator == ( (PerfReportFilter) rfObj ).sOperator )
          && ( objOp1.equals( ( (PerfReportFilter) rfObj ).objOp1 ) ) && ( objOp2.equals( ( (PerfReportFilter) rfObj ).objOp2 ) ) );
    else
      return false;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {

    return ( new StringBuilder( "PerfReportFilter@" ).append( Integer.toHexString( this.hashCode() ) ).append(
        " (Operator=" ).append( sOperator ).append( ", Operand1=(" ).append( objOp1 ).append( "), Operand2=(" ).append(
        objOp2 ).append( "))" ) ).toString();
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  public Object clone() {

    PerfReportFilter rfNew = null;

    try {
      rfNew = (PerfReportFilter) super.clone();

      // Nested filters are cloned so the copy of a compound expression can be changed without
      // touching the source; counters and values stay shared.
      if ( objOp1 != null && objOp1 instanceof IFilter )
        rfNew.objOp1 = ( (IFilter) objOp1 ).clone();
      if ( objOp2 != null && objOp2 instanceof IFilter )
        rfNew.objOp2 = ( (IFilter) objOp2 ).clone();
    } catch ( CloneNotSupportedException cnse ) {
    }

    return rfNew;
  }
}
