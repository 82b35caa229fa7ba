package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.ICounter;
import com.ibm.tpc.perf.api.IFilter;
import com.ibm.tpc.perf.meta.MdCounter;

/**
 * This class represents an abstract performance report filter and defines the methods associated
 * with its attributes.  The filter expression is composed of two operands and
 * an operator.  Concrete filters are implemented as subclasses
 * (e.g., PdRelationalOpFilter, PdLogicalOpFilter).  Valid operators are
 * 0 to 8, where 1 to 6 are the relational operators =, !=, <, <=, >, >= and
 * 7 and 8 are the logical operators AND and OR.
 */
public abstract class PdReportFilter implements IFilter {
    static final long serialVersionUID = 1772265328338779146L;

    // Internal data
    private Object objOp1;
    private Object objOp2;
    private short sOperator;

    // Constructs a PdReportFilter object with operator 0 and no operands.
    public PdReportFilter() {
        // Operands start as null with operator 0 until setExpression supplies an expression.
        objOp1 = null;
        objOp2 = null;
        sOperator = 0;
    } // end of constructor()


    /**
     * Constructs a PdReportFilter object with the specified operands and
     * operator.
     * <p>
     * For a relational operator, operand 1 is the counter (an MdCounter) and
     * operand 2 is the value, which must be compatible with the counter's
     * data type. For a logical operator (AND or OR), both operands must be
     * PdReportFilter objects.
     *
     * @throws IllegalArgumentException if the operator, the first or second
     *         operand is invalid, or the operand types are invalid 
     *         for the operator specified.
     * 
     * @param objOperand1   The expression or metric value on the left side of 
     *                      the filter in the filter expression.
     * @param sOperator     The operator that represents the 
     *                      associated relationship between the operands.
     * @param objOperand2   The expression or value on the right side of the
     *                      filter in the filter expression.
     */
    public PdReportFilter(Object objOperand1, short sOperator,
            Object objOperand2) {
        setExpression(objOperand1, sOperator, objOperand2);
    } // end of constructor(Object, short, Object)

    public PdReportFilter(PdReportFilter rf) {
        // The operands are shared, so changing a nested filter through the copy also changes the
        // source.
        objOp1 = rf.objOp1;  // shallow copy!
        objOp2 = rf.objOp2;  // shallow copy!
        sOperator = rf.sOperator;
    } // end of copy constructor



    /**
     * This operand1 method returns the counter for a relational
     * operation or the first filter expression for a logical operation.
     *
     * {@inheritDoc}
     *
     * @return Returns the operand <em>operand 1</em>.
     */
    public final Object getOperand1() {
        return objOp1;
    } // end of getOperand1()


    /**
     * This operator method returns the relational or logical operator that
     * defines the operation to be applied to <em>operand 1</em> and
     * <em>operand 2</em>.  The method returns an integer between one and six
     * (inclusive) for the relational operation or seven or eight for an `and' 
     * or `or' operation, respectively.
     *
     * {@inheritDoc}
     * 
     * @return  Returns the value for the relational or logical operator for the 
     *    filter expression.
     */
    public final short getOperator() {
        return sOperator;
    } // end of getOperator()


    /**
     * This operand2 method returns the right side of the filter expression.
     *
     * {@inheritDoc}
     *
     * @return Returns the operand <em>operand 2</em>.
     */
    public final Object getOperand2() {
        return objOp2;
    } // end of getOperand2()

    /**
     * Sets the operands and operator of the filter expression. The operator
     * must be between 0 and 8 (inclusive).
     * <ul>
     * <li>If the operator is logical (i.e., AND (7) or OR (8)), both
     *     operands must be PdReportFilter objects.</li>
     * <li>Otherwise, the first operand must be an MdCounter object and the
     *     second operand must be an instance of one of the classes valid for
     *     the counter's data type.</li>
     * </ul>
     *
     * {@inheritDoc}
     *
     * @param objOperand1 First operand in the filter (e.g., filter expression)
     * @param sOperator Operator to perform between the two operands
     * @param objOperand2 Second operand in the filter (e.g., filter expression)
     * 
     * @throws IllegalArgumentException if operands are invalid for 
     *    operator specified
     */
    public synchronized void setExpression(Object objOperand1, 
            short sOperator, Object objOperand2) { 
        if (sOperator < 0 || sOperator > 8) {
            throw new IllegalArgumentException("An invalid operator ("
                            + sOperator + ") was specified for the filter expression.");
        }

        // Operators 7 and 8 need filter operands; every other operator in 0 to 8, including 0,
        // takes the counter-and-value path.
        if (sOperator == 7 || sOperator == 8) {
            // If an AND or OR operator, must have two PdReportFilter objects
            if (!(objOperand1 instanceof PdReportFilter)) {
                // A null operand fails the instanceof test, and building the message then throws
                // NullPointerException on getClass().
                throw new IllegalArgumentException(
                        "An invalid first operand ("
                                + objOperand1.getClass().getName()
                                + ") was specified "
                                + "for the filter expression.  It must be another PdReportFilter class.");
            }
            if (!(objOperand2 instanceof PdReportFilter)) {
                throw new IllegalArgumentException(
                        "An invalid second operand ("
                                + objOperand2.getClass().getName()
                                + ") was specified "
                                + "for the filter expression.  It must be another PdReportFilter class.");
            }
        } else {
            // If not AND or OR operator, first operand must be an MdCounter
            // and the second operand must be of a type valid for its data type
            short sType = (objOperand1 instanceof ICounter)
                    ? ((ICounter) objOperand1).getDataType() : -1;

            // Check if valid types are restricted
            Class[] clValid = null;
            if (!(objOperand1 instanceof MdCounter)) {
                throw new IllegalArgumentException("An invalid first operand ("
                    + (objOperand1 == null ? "null" : objOperand1.getClass().getName())
                    + ") was specified for the filter expression.  "
                    + "It must be an MdCounter class.");
            } else if (sType >= 0 && sType < ApiConstants.DATATYPE_CLASS_MAP.length) {
                clValid = ApiConstants.DATATYPE_CLASS_MAP[sType];
            }
            if (clValid == null) {
                throw new IllegalArgumentException("An invalid first operand  "
                    + "was specified for the filter expression.  The data type "
                    + "of the operand (" + sType + ") is invalid or unsupported.");
            } else {
                int i;
                // The loop stops at the first class in the map that accepts the value, and i equal
                // to clValid.length means none did.
                for (i = 0; i < clValid.length
                        && !clValid[i].isInstance(objOperand2); i++) {
                }
                if (i >= clValid.length) {
                    throw new IllegalArgumentException(
                            "An invalid second operand ("
                                    + objOperand2.getClass().getName()
                                    + ") was specified "
                                    + "for the filter expression.  It should be a "
                                    + clValid[0].getName() + " class.");
                }
            }
        }

        // Assigned the operands to internal value
        objOp1 = objOperand1;
        objOp2 = objOperand2;
        this.sOperator =  sOperator;
    } // end of setExpression(Object, short, Object)



    /**
     * Compares this PdReportFilter to the specified Object value.
     *
     * {@inheritDoc}
     *
     * @param rfObj Source PdReportFilter to compare with this one.
     * 
     * @return  true if the operators and both operands are equal and false
     * otherwise.
     */
    @Override
    public boolean equals(Object rfObj) {
        if (rfObj instanceof PdReportFilter) {
            // Null operands would throw NullPointerException here, and hashCode is not overridden
            // in the base class to match this equals.
            return this.sOperator == ((PdReportFilter)rfObj).sOperator
                && this.objOp1.equals(((PdReportFilter)rfObj).objOp1)
                && this.objOp2.equals(((PdReportFilter)rfObj).objOp2);
        } else {
            return false;
        }
    } // end of equals(Object)

 


    /**
     * Returns a String representation of the PdReportFilter object containing
     * the operator and both operands.
     *
     * @return String containing the operator and operands of the
     * PdReportFilter object instance.
     */
    @Override
    public String toString() {
        return "PdReportFilter@" + Integer.toHexString(hashCode())
                    + " (Operator=" + sOperator + ", Operand1=(" + objOp1
                    + "), Operand2=(" + objOp2 + "))";
    } // end toString()



    /**
     * Returns a copy of the current object in which operands that are
     * IFilter objects are cloned as well.
     *
     * {@inheritDoc}
     *
     * @return Object filter expression
     */
    @Override
    public Object clone() {
        PdReportFilter rfNew = null;
        
        try {
            rfNew = (PdReportFilter) super.clone();
            // Only IFilter operands are cloned in depth; counters and constant values stay shared
            // with the source.
            if (objOp1!= null && objOp1 instanceof IFilter) {
                rfNew.objOp1 = ((IFilter)objOp1).clone();
            }
            if (objOp2!= null && objOp2 instanceof IFilter) {
                rfNew.objOp2 = ((IFilter)objOp2).clone();
            }
        } catch (CloneNotSupportedException cnse) {
            // This exception will always be swallowed since this class implements Cloneable
        }
        return rfNew;
    } // end of clone()

} // end of PdReportFilter class
