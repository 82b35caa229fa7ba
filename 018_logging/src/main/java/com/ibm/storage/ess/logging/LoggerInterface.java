/*
 * Defines the logging surface that callers use. Every convenience overload ends in one of five
 * abstract four-argument level methods that a subclass implements. Message-only and
 * message-plus-data forms pass null for the class and method names. The enter and exit forms are
 * trace calls whose message is the literal "enter" or "exit", with any single value boxed into a
 * one-element data array.
 */
package com.ibm.storage.ess.logging;

public abstract class LoggerInterface {
	/**
	 * Class name, method name and data all reach the implementation as null.
	 */
	public void error( String message ) {
		this.error( message, null, null, null );
	}

	public void warning( String message ) {
		this.warning( message, null, null, null );
	}

	public void trace( String message ) {
		this.trace( message, null, null, null );
	}

	public void debug_general( String message ) {
		this.debug_general( message, null, null, null );
	}

	public void debug_detailed( String message ) {
		this.debug_detailed( message, null, null, null );
	}

	/**
	 * With no value, the data argument is null rather than an empty array.
	 */
	public void enter( String className, String methodName ) {
		this.trace( "enter", className, methodName, null );
	}

	/**
	 * The value becomes the only element even when it is null, which gives a one-element array
	 * holding null.
	 */
	public void enter( String className, String methodName, Object value ) {
		this.trace( "enter", className, methodName, new Object[] { value } );
	}

	/**
	 * Primitive overloads box the value first; for example, enter("A", "m", 5) becomes
	 * trace("enter", "A", "m", {Integer 5}).
	 */
	public void enter( String className, String methodName, int value ) {
		this.trace( "enter", className, methodName, new Object[] { new Integer( value ) } );
	}

	public void enter( String className, String methodName, long value ) {
		this.trace( "enter", className, methodName, new Object[] { new Long( value ) } );
	}

	public void enter( String className, String methodName, float value ) {
		this.trace( "enter", className, methodName, new Object[] { new Float( value ) } );
	}

	public void enter( String className, String methodName, double value ) {
		this.trace( "enter", className, methodName, new Object[] { new Double( value ) } );
	}

	public void enter( String className, String methodName, boolean value ) {
		this.trace( "enter", className, methodName, new Object[] { new Boolean( value ) } );
	}

	public void enter( String className, String methodName, char value ) {
		this.trace( "enter", className, methodName, new Object[] { new Character( value ) } );
	}

	/**
	 * Java picks the most specific overload, so an Object[] argument lands here and its elements
	 * become the data, instead of the whole array being wrapped as one element by the Object
	 * overload.
	 */
	public void enter( String className, String methodName, Object[] data ) {
		this.trace( "enter", className, methodName, data );
	}

	/**
	 * Mirrors the enter overloads with the message "exit"; like them, every form logs at trace
	 * level.
	 */
	public void exit( String className, String methodName ) {
		this.trace( "exit", className, methodName, null );
	}

	public void exit( String className, String methodName, Object value ) {
		this.trace( "exit", className, methodName, new Object[] { value } );
	}

	public void exit( String className, String methodName, int value ) {
		this.trace( "exit", className, methodName, new Object[] { new Integer( value ) } );
	}

	public void exit( String className, String methodName, long value ) {
		this.trace( "exit", className, methodName, new Object[] { new Long( value ) } );
	}

	public void exit( String className, String methodName, float value ) {
		this.trace( "exit", className, methodName, new Object[] { new Float( value )} );
	}

	public void exit( String className, String methodName, double value ) {
		this.trace( "exit", className, methodName, new Object[] { new Double( value ) } );
	}

	public void exit( String className, String methodName, boolean value ) {
		this.trace( "exit", className, methodName, new Object[] { new Boolean( value ) } );
	}

	public void exit( String className, String methodName, char value ) {
		this.trace( "exit", className, methodName, new Object[] { new Character( value ) } );
	}

	public void exit( String className, String methodName, Object[] data ) {
		this.trace( "exit", className, methodName, data );
	}

	/**
	 * These two-argument forms pass the caller's data array through as is and leave the class and
	 * method names null.
	 */
	public void error( String message, Object[] data ) {
		this.error( message, null, null, data );
	}

	public void warning( String message, Object[] data ) {
		this.warning( message, null, null, data );
	}

	public void trace( String message, Object[] data ) {
		this.trace( message, null, null, data );
	}

	public void debug_general( String message, Object[] data ) {
		this.debug_general( message, null, null, data );
	}

	public void debug_detailed( String message, Object[] data ) {
		this.debug_detailed( message, null, null, data );
	}

	/**
	 * Each full level method receives the message, the caller's class and method names and the
	 * data array; any of the last three may be null when reached through the overloads above.
	 */
	public abstract void error( String message, String className, String methodName, Object[] data );
	public abstract void warning( String message, String className, String methodName, Object[] data );
	public abstract void trace( String message, String className, String methodName, Object[] data );
	public abstract void debug_general( String message, String className, String methodName, Object[] data );
	public abstract void debug_detailed( String message, String className, String methodName, Object[] data );
	public abstract void throwable( Throwable t );

	public abstract boolean errorLoggingEnabled();
	public abstract boolean warningLoggingEnabled();
	public abstract boolean traceLoggingEnabled();
	public abstract boolean debug_generalLoggingEnabled();
	public abstract boolean debug_detailedLoggingEnabled();

	public abstract void dump();

}
