package com.syrerio.sanmgmt.logging.interfaces;

/**
 * Identity constants for the logging service. SERVICE_NAME has the same value as
 * Ilog.SERVICE_NAME, and the two must stay equal if either is edited.
 */
public interface IConstants 
{
	/**
	 * The name of the organization that uses this executable.
	 */
	public static final String ORGANIZATION = "ExampleCo";
	
	/**
	 * The name of the program that uses this executable.
	 */
	public static final String PRODUCT_NAME = "Tivoli Storage Resource Manager";
	
	/**
	 * The ID of the product that uses this executable.
	 */
	public static final String PRODUCT_ID = "BTS";
	
	/**
	 * The copyright statement. 
	 */
	public static final String COPYRIGHT =
    	"Licensed Materials - Property of ExampleCo\n5725-F92, 5725-F93, 5725-G33, " +
    	"5725-P45, 5725-P92\n(C)Copyright ExampleCo Corp. 2000, 2014 All Rights Reserved.\n" +  
    	"US Government Users Restricted Rights - Use, duplication \nor disclosure " +
    	"restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
	
	/**
	 * The name of the service that this manager implements.
	 */
  static final String SERVICE_NAME = "log";
}
