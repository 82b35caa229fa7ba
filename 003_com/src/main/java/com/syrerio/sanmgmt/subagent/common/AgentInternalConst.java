package com.syrerio.sanmgmt.subagent.common;

public class AgentInternalConst {
	final public static String copyright = "(c) Copyright Tivoli Systems 2000";
}
