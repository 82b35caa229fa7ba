/*
 * Abstract base for a collector task bound to an external process, with a status enum that maps
 * short codes both ways. The public constructor records the process and its id, then passes the
 * new task to CollectorTaskManagerUtils.consolidateCollectorTask; the copy constructor does not.
 * Subclasses turn process output into a request in buildRequestObject.
 */
package com.ibm.collector;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.saas.request.BaseRequest;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class CollectorTask{
	
	public enum TASKSTATUS {
		QUEUED((short)0),
	    RUNNING((short)1),
	    SUCCESS((short)2),
	    FAILED((short)3),
	    WARNING((short)4),
	    EXPIRED((short)5)
	    ;

	    private static final Map<Short,TASKSTATUS> lookup  
        = new HashMap<Short,TASKSTATUS>();  
		    static {  
				        // Filled once when the enum class initialises, after all constants exist.
				        // getEnumFromValue returns null for a code without a constant, such as 6.
				        for(TASKSTATUS s : EnumSet.allOf(TASKSTATUS.class))  
		         lookup.put(s.getValue(), s);  
		    }
	    
		public short getValue() {  
					return value;
		}  
					
		short value;
		
	    private TASKSTATUS(short value){ this.value = value; }

		public static TASKSTATUS getEnumFromValue(short status){
			return lookup.get(status);
		}
		
		
		
	}
	// Various fields of the Task
	protected BasicExternalProcess myEP=null;
	protected int processId=-1;
	
	public CollectorTask(BasicExternalProcess ep){
		myEP = ep;
		this.processId = ep.getProcessId();
		// Runs before any subclass constructor body, so subclass fields are still at their
		// defaults here. A null ep fails earlier with NullPointerException.
		CollectorTaskManagerUtils.consolidateCollectorTask(this);
	}
	
	/** A copy of the given task, for the same external process. */
	protected CollectorTask(CollectorTask that) {
		myEP = that.myEP;
		processId = that.processId;
	}

	public BasicExternalProcess getEP() {
		return  myEP;
	}
	
	public int getProcessId(){
		return processId;
	}
	
	public void setProcessId(int processId){
		this.processId = processId;
	}

	abstract public BaseRequest buildRequestObject(String stdOut, Properties props);
	
}
