/*
 * Keywords that join onto earlier text (FROM, WHERE, IN, AND, AS) carry spaces on both sides,
 * while SELECT, which starts a statement, has only a trailing space.
 */
package com.ibm.tpc.server.napi.db;

public final class SqlConsts
{
	public static final String COMMA = ",";
	public static final String SP = " ";
	public static final String DOT = ".";
	public static final String SEMICOLON = ";";
	public static final String SELECT = "SELECT ";
	public static final String FROM = " FROM ";
	public static final String WHERE = " WHERE ";
	public static final String IN = " IN ";
	public static final String EQ = "=";
	public static final String LB = "(";
	public static final String RB = ")";
	public static final String AND = " AND ";
	public static final String AS = " AS ";
}
