package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

/**
 * Base class for post-probe processing of a single row of a database table.
 * 
 * Subclasses name the table, the fields that can be post-processed and the method
 * that is run for each field. A field can be processed right away with runPostProcess()
 * or added with addDelayedFieldToProcess() and processed later with runPostProcessDelayedFields().
 * 
 * Objects are compared by table name and key values.
 * 
 * @param <E> the database table type
 */
public abstract class DBTablePostProbeProcess<E extends DBTable> {

	/**
	 * To be implemented by subclass. 
	 * Must return the name of the Database Table for which the implementing DBTablePostProcess Object is defined. 
	 */
	public abstract String getTableName();
	
	/**
	 * To be implemented by subclass. 
	 * 
	 * Must return the names of the Database Table Row fields that can be post-processed. The field given to 
	 * runPostProcess or addDelayedFieldToProcess must be one of them for an Exception to NOT be thrown. 
	 */
	public abstract Set<String> getPostProcessFields();

	/** The Database Table for which the DBTablePostProcess object is contained
	 * 
	 */
	protected E dbTable=null;

	/** Fields whose post-processing is delayed
	 * 
	 */
	private volatile Set<String> delayedFieldsToProcess=null;
	
	/**
	 * The keying field names and values
	 */
	private Set<String> keys=new HashSet<String>();
	
	/**
	 * Database connection object.
	 */
	private DBConnection con=null;
	
	/**
	 * Hook for dumping trace to a log
	 */
	@Deprecated
	protected static ILogger traceLogger=null;
	
	/**
	 * The Database Table WHERE structure and keying field values
	 */
	private Hashtable<ColumnInfo,Object> whereClause=new Hashtable<ColumnInfo,Object>();
	
	@Deprecated
	final protected static String TRACE_NAME = "san.logger.trace.DiscoverRouterTraceLogger";

	/**
	 * Loads the table row for the given key fields and records the key values
	 */
	final protected void initialize(Hashtable<ColumnInfo,?> keyFields) {
		
		String methodName="initialize";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),  methodName, keyFields.toString());
		}
		// The copy keeps getWhereClause() independent of later changes the caller makes to
		// keyFields.
		whereClause=new Hashtable<ColumnInfo,Object> (keyFields);
		
		// The connection is opened for the retrieve call only and closed in the finally block, so
		// runPostProcess later opens its own.
		con = ServiceUtils.getConnection();
		Method m = null;

		try {
		
			// retrieve is a static factory method of the table class
			m=dbTable.getClass().getMethod("retrieve", new Class[] { DBConnection.class, Hashtable.class });			
			// dbTable must already be set by the subclass before this runs; its class supplies the
			// static retrieve method. If retrieve returns null, the existing dbTable is kept.
			E dbTableTemp=(E) m.invoke(null, con, keyFields);
			if (dbTableTemp!=null) {
				dbTable=dbTableTemp;
			};
			// A failure in getMethod, invoke or commit is rolled back and logged but not rethrown,
			// so initialize returns normally with dbTable unchanged.
			con.commit();
		} catch (Exception e){
			try {
				// An error during rollback is ignored so that the original exception is still
				// logged.
				con.rollback();
			}
			catch(Exception ee){
			}
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(),  methodName, e);
			}
		}
		finally {
			try { 
				if(con!=null) con.close();
				con=null;
			} 
			catch(Exception e) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(),  methodName, e);
				}
			}  
		}
	    
	    // Keys are recorded even when the retrieve failed, so equals and hashCode still work on
	    // the key values. A null value in keyFields makes toString() throw here.
	    for (Iterator<ColumnInfo> iter = keyFields.keySet().iterator(); iter
		    .hasNext();) {
		ColumnInfo key = iter.next();
		// Each key is stored as "NAME=value", for example a column COMPUTER_ID with value 42 gives
		// "COMPUTER_ID=42".
		keys.add(key.getName()+"="+keyFields.get(key).toString());
	    }
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(),  methodName);
		}
	}

	/** 
	 * To be implemented by subclass. 
	 * Must return the Java Reflection Method object for the requested field. 
	 * This is used to then run the appropriate post-process method 
	 * 
	 */
	protected abstract Method getPostProcessMethod(String field);

	/** 
	 * Runs the post-process method associated with the requested field, passing it a database connection. 
	 * The field must be one of the fields returned by getPostProcessFields(). With a null or empty field, 
	 * each distinct post-process method is run once.
	 *  
	 * @param field -
	 *   The field to request post-processing on. 
	 * 
	 * @throws IllegalArgumentException
	 *   if the field cannot be post-processed
	 * @throws Exception
	 */
	final public void runPostProcess(String field) throws IllegalArgumentException, Exception {
		runPostProcess(field, false);
		return;
	}
	
	/**
	 * Same as runPostProcess(field); keepDBConnOpen keeps the database connection open afterwards
	 * unless an Exception was thrown.
	 */
	final synchronized public void runPostProcess(String field, boolean  keepDBConnOpen) throws IllegalArgumentException, Exception {
		String methodName="runPostProcess";
		try {
			//
			// Test the argument
			//
			if ( ! (field == null || field.isEmpty())) {
				// Verify the field can be post-processed
				if (!getPostProcessFields().contains(field)) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),  methodName, "Invalid field: " + field);					
					}
					throw new IllegalArgumentException("Field argument is not valid for post-processing");
				} 

		 		// The method is invoked on this object with the connection as its only argument,
		 		// so the subclass must return a method of its own class taking one DBConnection.
		 		Method m = getPostProcessMethod(field);
		 		
				// The connection is reused if an earlier call left it open with keepDBConnOpen,
				// and opened lazily otherwise.
				if (con == null) {
					con = ServiceUtils.getConnection();
				}
				
				Object r  =  m.invoke(this, con);
				
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),  methodName, 
							"Post Processing method " + m.getName() + " (for field " + field + ", keepDBConnOpen:" + keepDBConnOpen +
							") completed and returned " + r);					
				}
			}
			else {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(), methodName, 
						"Run all fabric post probe methods.");
				}		
				// No field given: run each distinct method of the post-process fields once
				Set<Method> set=new HashSet<Method>();
				Set<String> fields=getPostProcessFields();
				for (Iterator<String> it=fields.iterator(); it.hasNext();) {
					String f=it.next();
					Method m=getPostProcessMethod(f);
					if (!set.contains(m)) {
						set.add(m);
						// The recursive call keeps the connection open between methods; the outer
						// call closes it in its finally block unless keepDBConnOpen was passed as
						// true.
						runPostProcess(f, true);
					}
				}
			}
		}   
		catch (Exception e) {
			// On failure the connection is always closed, whatever the caller asked for.
			keepDBConnOpen=false;
			if (traceLogger.isLogging()) {
				// getPostProcessMethod is called again here with the original field, which may be
				// null when the whole-set branch failed.
				traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),  methodName, 
						"Post Processing method " + (getPostProcessMethod(field)==null?"<name not available>":getPostProcessMethod(field).getName()) + 
						" (for field " + field + ", keepDBConnOpen:" + keepDBConnOpen + ") has thrown an Exception");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(),  methodName, e);
			}
			throw e;
		}
		finally {
			// This should always be done last
			try { 
				// When keepDBConnOpen is true the connection stays in con and must later be closed
				// by another call, such as runPostProcessDelayedFields().
				if(con!=null && !keepDBConnOpen) {
					con.close();
					con=null;
				}
			} 
			catch(Exception e) {
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), methodName, e);
				}
			}  
		}
		return;
	}

	/** 
	 * Add the requested field to the list of fields to have the associated post-processing method run 
	 * later by runPostProcessDelayedFields(). 
	 * 
	 * @param field
	 * @throws IllegalArgumentException
	 *   if the field cannot be post-processed
	 */
	final public void addDelayedFieldToProcess(String field) {
		String methodName="addDelayedFieldToProcess";
		//
		// Test the argument
		//

		// Verify the field can be post-processed
		if (!getPostProcessFields().contains(field)) {
			throw new IllegalArgumentException("Field argument is not valid for post-processing");
		} 

		// The set is created on first use so toString() shows null until a field has been added.
		if (delayedFieldsToProcess == null) {
			delayedFieldsToProcess = new HashSet<String>();
		}

		delayedFieldsToProcess.add(field);
		
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, this.getClass().getName(),  methodName, 
				"Added field: " + field);
		}		

		return;
	}  // END: addDelayedFieldToProcess()
	
	/**
	 * Runs the post-process methods of the delayed fields, one at a time, and then clears the delayed fields. 
	 * An Exception thrown by a post-process method is logged in the traceLogger object and passed on to the caller. 
	 * 
	 * You are required to make sure that nothing else is going on 
	 * with this Object when this method is invoked. 
	 * 
	 * @throws IllegalArgumentException
	 * @throws Exception
	 *
	 */
	public final void runPostProcessDelayedFields() throws IllegalArgumentException, Exception {
		// The Database connection is kept open from field to field and closed at the end of this method
		String methodName="runPostProcessDelayedFields";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass().getName(),  methodName);
		}
		
		
		if (delayedFieldsToProcess != null) {
			// If a method throws, the loop stops, the remaining fields stay in the set and clear()
			// is not reached.
			for (Iterator<String> iter = delayedFieldsToProcess.iterator(); iter.hasNext(); ) {
				String field = iter.next();
				runPostProcess(field, true);
			}
			delayedFieldsToProcess.clear();
		}
		else {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARN, this.getClass().getName(),  methodName, "No delayed fields were added for post-processing.");
			}		
		}
		
		try { 
			// Closes the connection that the loop kept open; also reached when no fields were
			// added.
			if(con!=null) {
				con.close();
				con=null;
			}
		}
		catch(Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, this.getClass().getName(), methodName, e);
			}
		}  

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass().getName(), methodName);
		}
		return;
	}    // END: runPostProcessDelayedFields()

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("DBTablePostProbeProcess [dbTable="); b.append(dbTable); b.append(","); b.append('\n');
		b.append(" keys="); b.append(keys); b.append(","); b.append('\n');
		b.append(" fieldsToProcess="); b.append(delayedFieldsToProcess);		
		return b.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashed on the table name and the key values
		result = prime * result + getTableName().hashCode();
		// keys is never reassigned, so the null branch is never taken in practice.
		result = prime * result + ((keys == null) ? 0 : keys.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		DBTablePostProbeProcess<?> other = (DBTablePostProbeProcess<?>) obj;
		// When dbTable is null only the other's dbTable is compared and the table names are not;
		// two objects both with null dbTable are equal if their keys match.
		if (dbTable == null) {
			if (other.dbTable != null) return false;
		} else if (!getTableName().equals(other.getTableName())) return false;
		if (keys == null) {
			if (other.keys != null) return false;
		} else if (!keys.equals(other.keys)) return false;
		return true;
	}
	
	/**
	 * @return a copy of the where clause
	 */
	protected Hashtable<ColumnInfo,Object> getWhereClause() {
		return new Hashtable<ColumnInfo,Object>(whereClause);
	}
}
