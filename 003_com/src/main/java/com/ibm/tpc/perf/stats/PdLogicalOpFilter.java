package com.ibm.tpc.perf.stats;

/**
 * The class encapsulates a filter representing a logical operation on two
 * PdReportFilter objects.
 * <p> 
 * The acceptable logical operators for this kind of expression are AND (7)
 * and OR (8). Any other operator is rejected. The operands must be
 * PdReportFilter objects.
 */
public class PdLogicalOpFilter extends PdReportFilter {
    static final long serialVersionUID = -3794372740997940204L;

    // Constructs a PdLogicalOpFilter object with no operands; setExpression supplies them.
    public PdLogicalOpFilter() {
        super();
    }

    /**
     * Constructs a PdLogicalOpFilter object with the specified filter objects and logical
     * operator.
     * <p>
     * The arguments for the new expression are defined as follows:
     * <ul>
     * <li>The first argument is the first filter expression. The expression must be of
     * type PdReportFilter.</li>
     * <li>The second argument is the logical operator to be applied between the
     * two filter expressions. The operator must be AND (7) or OR (8).</li>
     * <li>The third argument is the second filter expression. The expression must be of
     * type PdReportFilter.</li>
     * </ul>
     * 
     * @param filtOperand1
     *            The first operand in the filter expression.
     * @param sOperator
     *            The logical operation to perform between the two operands.
     * @param filtOperand2
     *            The second operand in the filter expression.
     * 
     * @throws IllegalArgumentException
     *             if the logical operator or the operand1 or operand2 values
     *             are invalid for the operator.
     */
    public PdLogicalOpFilter(PdReportFilter filtOperand1, short sOperator,
            PdReportFilter filtOperand2) {
        // Validation runs through the overridden setExpression, so operators other than 7 and 8
        // are rejected here as well, before the base class sees them.
        super(filtOperand1, sOperator, filtOperand2);
    } // end of PdLogicalOpFilter(PdReportFilter, short, PdReportFilter)



    /**
     * Copy constructor.  This is a shallow copy.
     *
     * @param lof LogicalFilter object to copy
     */
    public PdLogicalOpFilter(PdLogicalOpFilter lof) {
        // The copy shares its operand filters with the source, so a change made through either
        // object is visible in both.
        super(lof);
    }



    /**
     * This method is used to return the first filter expression.
     * @return First filter expression as a PdReportFilter
     */
    public PdReportFilter getFilter1() {
        // The cast cannot fail on an expression that passed setExpression, because operators 7 and
        // 8 accept only PdReportFilter operands.
        return (PdReportFilter) getOperand1();
    } // end of getFilter1()

    /**
     * This method is used to return the second filter expression
     * @return Second filter expression as a PdReportFilter
     */
    public PdReportFilter getFilter2() {
        return (PdReportFilter) getOperand2();
    } // end of getFilter2()

    /**
     * For this filter, the logical operator must be AND (7) or OR (8) and the
     * corresponding operands must be two PdReportFilter objects. Any other
     * operator is rejected; valid operators are passed on to the super class
     * method.
     *
     * {@inheritDoc}
     *
     * @param objOperand1 First filter expression
     * @param sOperator Logical operation to perform
     * @param objOperand2 Second filter expression
     * @throws IllegalArgumentException if the operators or operands are are invalid for
     *         each other (e.g., incorrect data type).
     */
    @Override
    public synchronized void setExpression(Object objOperand1, short sOperator,
            Object objOperand2) {
        // This narrows the base-class range of 0 to 8 down to the two logical operators, so an
        // operator of 0 is also refused here.
        if (sOperator != 7 && sOperator != 8) {
            throw new IllegalArgumentException(
                    "An invalid logical operator (" + sOperator
                            + ") was specified for the filter expression.");
        } else {
            super.setExpression(objOperand1, sOperator, objOperand2);
        }
    } // end of setExpression(Object, short, Object)



    /**
     * Returns the String representing the PdLogicalOpFilter.
     *
     * {@inheritDoc}
     *
     * @return A String representing this PdLogicalOpFilter.
     */
    @Override
    public String toString() {
        // Operands are rendered through their own toString, so nested filters are printed
        // recursively.
        StringBuffer sb = new StringBuffer(256);
        PdReportFilter prf1 = getFilter1();
        PdReportFilter prf2 = getFilter2();
        // An OR operand inside an AND expression is enclosed in parentheses
        if (getOperator() == 7 && prf1.getOperator() == 8) {
            sb.append('(').append(prf1).append(')');
        } else {
            sb.append(prf1);
        }
        // Any operator other than 7 prints as OR, which matches the two values that setExpression
        // allows.
        if (getOperator() == 7) {
            sb.append(" AND ");
        } else {
            sb.append(" OR ");
        }
        if (getOperator() == 7 && prf2.getOperator() == 8) {
            sb.append('(').append(prf2).append(')');
        } else {
            sb.append(prf2);
        }
        return sb.toString();
    } // end of toString()
} // end of PdLogicalOpFilter class
