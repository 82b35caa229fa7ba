package com.ibm.tpc.perf.api;

import java.io.Serializable;

/** 
 * Metadata interface for storing information related to a filter.
 * 
 */
public interface IFilter extends Cloneable, Serializable
{
	/** Valid filter operators */
	public static final short opr_unknown = (short)0;
	/**
	 * Operator codes 1 to 6 compare operands; 7 and 8 combine two filters, so their operands are
	 * expected to be filters.
	 */
	public static final short opr_equal = (short)1;
	public static final short opr_not_equal = (short)2;
	public static final short opr_less = (short)3;
	public static final short opr_less_equ = (short)4;
	public static final short opr_grtr = (short)5;
	public static final short opr_grtr_equ = (short)6;
	public static final short opr_log_and = (short)7;
    /**
     * opr_log_or is the highest valid code; opr_unknown (0) marks an unset operator.
     */
    public static final short opr_log_or = (short)8;
    
    	/**
	 * Operand1 property.
	 */
	public Object getOperand1();
	
	/**
	 * Operator property.
	 */
	public short getOperator();

    	/**
	 * Operand2 property.
	 */
	public Object getOperand2();
	
	/**
	 * Supports clone.
	 * 
	 * @return Object
	 */
	public Object clone();
}
