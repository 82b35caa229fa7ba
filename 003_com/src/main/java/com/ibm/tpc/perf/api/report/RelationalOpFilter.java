package com.ibm.tpc.perf.api.report;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.api.ICounter;

/**
 * Filter limited to the relational operators 1 to 6, comparing a counter with a number.
 */
public class RelationalOpFilter extends PerfReportFilter {

  private static final int ERR_INVALID_OPERATOR = 630;
  static final long serialVersionUID = 6952022561866635636L;

  /**
   * For use by extended classes only.
   */
  public RelationalOpFilter() {

    // Operands start as null until setExpression supplies an expression.
    super();
  }

  /**
   * Creates a simple filter expression between a metric/numerical attribute and a value.
   * 
   * @param filtOperand1
   *          a metric/numerical attribute (LHS operand)
   * @param sOperator
   *          the filter expression operator
   * @param filtOperand2
   *          an appropriate number value to evaluate
   */
  public RelationalOpFilter( ICounter filtOperand1, short sOperator, Number filtOperand2 ) {

    super( filtOperand1, sOperator, filtOperand2 );
  }

  /**
   * Clone constructor.
   * 
   * @param lof
   *          The base object to be duplicated
   */
  public RelationalOpFilter( RelationalOpFilter lof ) {

    super( lof );
  }

  /**
   * Gets the metric/numeric attribute in this filter
   * 
   * @return metric/numeric attribute
   */
  public ICounter getMetric() {

    return (ICounter) getOperand1();
  }

  /**
   * Gets the value of this filter
   * 
   * @return filter value
   */
  public Number getValue() {

    return (Number) getOperand2();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.ibm.tpc.perf.api.report.PerfReportFilter#setExpression(java.lang.Object, short,
   * java.lang.Object)
   */
  public synchronized void setExpression( Object objOperand1, short sOperator, Object objOperand2 ) {

    // Operators 0, 7 and 8, which the base class accepts, are rejected here before the base checks
    // run.
    if ( sOperator >= 1
        && sOperator <= 6 ) {
      // filter contains a relational operation
    } else {
      throw new InvalidParameterException( 2,
          MsgUtil.getMsg( ERR_INVALID_OPERATOR, 'E', "" + sOperator ) );
    }

    super.setExpression( objOperand1, sOperator, objOperand2 );
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer sb = new StringBuffer( 256 );
    sb.append( this.getMetric().getAbbrevName() );
    // Only codes 1 to 6 add a symbol; setExpression lets no other code in, so the switch has no
    // default.
    switch ( this.getOperator() ) {
      case 1:
        sb.append( " = " );
        break;
      case 2:
        sb.append( " != " );
        break;
      case 3:
        sb.append( " < " );
        break;
      case 4:
        sb.append( " <= " );
        break;
      case 5:
        sb.append( " > " );
        break;
      case 6:
        sb.append( " >= " );
        break;
    }
    sb.append( this.getValue() );
    return sb.toString();
  }
}
