package com.syrerio.sanmgmt.subagent.common;

/**
 * Shared return codes and service names for the sub-agents; the host query service name and
 * application ID are both built from the same prefix and so are equal strings.
 */
public interface AgentConst
{
	final public static String copyright = "(c) Copyright Tivoli Systems 2000";
	
	/**
	 * Return code for success
	 */
	public static final int OK =0;
	
	/**
	 * Return code for an unsuccessful result
	 */
	public static final int NOT_OK =1;
	
	/**
	 * Return code for an error
	 */
	public static final int ERROR =2;

    /*
	 * Service Prefix name for the agent
	 */
	final public static String SANAGENT_SERVICES_PREFIX = "SANAgent";

	/*
	 * Sub-Agent's Service's Application ServiceID
	 */
	final public static String HOSTQUERY_SERVICE_NAME = SANAGENT_SERVICES_PREFIX+"HostQuery";
	
	/*
	 * Sub-Agent's Application ID's
	 */
	final public static String HOSTQUERY_ID = SANAGENT_SERVICES_PREFIX+"HostQuery";
}
