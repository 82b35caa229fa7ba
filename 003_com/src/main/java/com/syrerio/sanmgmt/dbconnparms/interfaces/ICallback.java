/*
 * Declares one method that receives a property as group, name and value.
 */
package com.syrerio.sanmgmt.dbconnparms.interfaces;

public interface ICallback {
	public void propCallback(String group, String name, String value);	
}
