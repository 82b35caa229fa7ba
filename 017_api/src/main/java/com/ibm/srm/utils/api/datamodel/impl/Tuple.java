/*
 * Holds a pair of untyped values, obj1 and obj2, serialized through TupleSchemaBase.
 */
package com.ibm.srm.utils.api.datamodel.impl;

public class Tuple
{
	protected Object obj1 = null;
	protected Object obj2 = null;
}
