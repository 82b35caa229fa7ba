package com.ibm.tpc.infrastructure.database;

/**
 * This null implementation follows the NULL Object design pattern so that default behavior
 * of methods and their call stacks will behave the same when object references are not set.
 * <p> ex: if( o instanceof Null || o.toString().equals(Null.NULL_REF_CONSTANT) ) 
 * 
 */
public class Null
{
	/**  The constant value returned when checking for NULLs. If Null Object (this instance) is used,
	the toString value is equal to this.
	 */
	public final static String NULL_REF_CONSTANT = "Null[TPC_Infrastructure]";
	
	/**
	 *  Null representation of toString returns this string.
	 */
	@Override
	public String toString() { return Null.NULL_REF_CONSTANT; } 

}
