package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.meta.MdCounter;
import com.ibm.tpc.perf.meta.MdMetric;

/**
 * The class represents a generic relational operation on a counter and
 * a constant value.
 * <p> 
 * The acceptable relational operators for this kind of expression are =, !=, <,
 * <=, >, >=. The first operand must be an MdCounter object. The second operand
 * must be of a type compatible with the data type of the first operand. An
 * error will be raised upon setting it if they are not compatible with each
 * other.
 */
public class PdRelationalOpFilter extends PdReportFilter {
    static final long serialVersionUID = 3149113744108476847L;

    // Constructs a PdRelationalOpFilter object with no operands; setExpression supplies them.
    public PdRelationalOpFilter() {
        super();
    } // end of constructor()

    /**
     * Constructs a PdRelationalOpFilter object with the specified counter,
     * comparative constant, and relational operator.  The first operand must
     * be an MdCounter object.  The second operand needs to be compatible with
     * the data type of the first.
     *
     * @param met Metric to associate with expression
     * @param sOperator Comparison operator for the expression
     * @param oValue Value for the filter expression
     * @throws  IllegalArgumentException if the relational operator or the
     *    operand values are invalid or incompatible with each other.
     */
    public PdRelationalOpFilter(MdCounter met, short sOperator, Number oValue) {
        // The overridden setExpression accepts only operators 1 to 6 before the base class checks
        // the counter type and the value class.
        super(met, sOperator, oValue);
    } // end of constructor(MdCounter, short, Number)



    
    /**
     * Copy constructor.  This is a shallow copy.
     *
     * @param lof filter object to copy
     */
    public PdRelationalOpFilter(PdRelationalOpFilter lof) {
        // The copy shares the counter and the value objects with the source.
        super(lof);
    }



    /**
     * This method is used to get the operand representing the metric information.
     *
     * @return The comparison metric for this filter.
     */
    public MdCounter getMetric() {
        return (MdCounter) getOperand1();
    } // end of getMetric()

    /**
     * This method is used to return the comparative value for this filter.
     *
     * @return The comparison value for this filter.
     */
    public Number getValue() {
        return (Number) getOperand2();
    } // end of getValue
    

    /**
     * For this filter, the relational operator must be one of =, !=, <, <=,
     * > or >= (1 to 6) and the corresponding two operands are a counter and a
     * constant. The first operand must be an MdCounter object. The second
     * operand must correspond to the data type of the first operand.
     *
     * {@inheritDoc}
     *
     * @param objOperand1 Metric for this filter
     * @param sOperator Comparison operator for this filter
     * @param objOperand2 Constant value for this filter
     * 
     * @throws IllegalArgumentException if the metric, data type, or comparitive
     *    value are invalid.
     */
    @Override
    public synchronized void setExpression(Object objOperand1, short sOperator,
            Object objOperand2) {
        if (sOperator != 1 && sOperator != 2
                && sOperator != 3
                && sOperator != 4
                && sOperator != 5
                && sOperator != 6) {
            throw new IllegalArgumentException(
                    "An invalid relational operator ("
                            + sOperator + ") was specified for the filter expression.");
        } else {
            super.setExpression(objOperand1, sOperator, objOperand2);
        }
    } // end of setExpression(Object, short, Object) 


        

    /**
     * Returns the String representing the PdRelationalOpFilter object.
     *
     * {@inheritDoc}
     * @return String form of this PdRelationalOpFilter
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(256);
        MdCounter met = getMetric();
        // An MdMetric prints its query, and any other counter prints its column name.
        if (met instanceof MdMetric) {
            sb.append(((MdMetric) met).getPmQuery());
        } else {
            sb.append(getMetric().getColName());
        }
        // Operators are limited to 1 to 6 by setExpression, so the switch has no default branch.
        switch (getOperator()) {
        case 1:
            sb.append(" = ");
            break;
        case 2:
            sb.append(" != ");
            break;
        case 3:
            sb.append(" < ");
            break;
        case 4:
            sb.append(" <= ");
            break;
        case 5:
            sb.append(" > ");
            break;
        case 6:
            sb.append(" >= ");
            break;
        }

        sb.append(getValue());
        return sb.toString();
    } // end of toString()
} // end of PdRelationalOpFilter class
