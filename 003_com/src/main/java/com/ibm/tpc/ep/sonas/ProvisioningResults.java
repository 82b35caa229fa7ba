/*
 * Holds the outcome of a provisioning run as an XML-bindable tree: a ProvisioningResults owns an
 * ordered list of Result, each Result may point at the Command that failed, and each Command may
 * carry a Message made of a key and ordered insert strings. read builds a JAXB context over all
 * four classes and turns XML from a Reader into a ProvisioningResults, and write does the reverse
 * into a Writer. Every class defines value equality over all of its fields, using the static
 * areObjectsEqual for null-safe comparisons, and a hashCode over the same fields, so equal objects
 * hash alike.
 */
package com.ibm.tpc.ep.sonas;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
public class ProvisioningResults	{
	
	// List of result objects 
	private List<Result> results = new ArrayList<Result>();

	@XmlElement
	public List<Result> getResults() {
		return results;
	}

	public void setResults(List<Result> results) {
		this.results = results;
	}
	public void addResult(Result result) {
		results.add(result);
	}
	
	/**
	 * Equal when both lists are null, or when both have the same size and each Result equals the
	 * one at the same index, so order matters: [a, b] and [b, a] are not equal.
	 */
	public boolean equals(Object object) {
		if(object == null || (object instanceof ProvisioningResults == false))
			return false;
		ProvisioningResults pr = (ProvisioningResults) object;
		// result lists are both null
		if(getResults() == null && pr.getResults() == null)
			return true;
		// result list in only one of them is null
		if((getResults() != null && pr.getResults() == null) || getResults() == null && pr.getResults() != null)
			return false;
		
		// result list sizes must match
		if(getResults().size() != pr.getResults().size() ) 
			return false;
		
		for(int i = 0; i < getResults().size(); i++) {
			if((results.get(i).equals(pr.results.get(i)) == false))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Uses the List.hashCode scheme, h = 31*h + elementHash starting from 1, with null elements
	 * counting as 0. A null list and an empty list both give 1.
	 */
	public int hashCode() {
		final int prime = 31;
        int hashCode = 1;
        
        if(results != null) {
	        for (Result result : results)
	            hashCode = prime * hashCode + ((result == null) ? 0
	                    : result.hashCode());
        }
        return hashCode;
	}
	
	/**
	 * Null-safe equality shared by the nested classes: true when both are null, false when exactly
	 * one is, and otherwise obj1.equals(obj2).
	 */
	public static boolean areObjectsEqual(Object obj1, Object obj2) { 
	    // both objects are null
	    if(obj1 == null && obj2 == null)
	        return true;
	    // one is null and other is not
	    if((obj1 == null && obj2 != null) || (obj1 != null && obj2 == null))
	        return false;
	    
	    return obj1.equals(obj2);
	}

    /**
     * propOrder fixes the XML child order to entity, resultValue, failedCommand and output,
     * whatever the order of the getters.
     */
    @XmlRootElement
    @XmlType(propOrder = {"entity", "resultValue", "failedCommand", "output"})
	public static class Result {
	
	    public Result() {
	    }
	    
	    /**
	     * Ctor to simplify creations and user responsibility to ensure validity of arguments values
	     * @param entity
	     * @param resultValue
	     * @param failedCommand
	     * @param output
	     */
	    public Result(String entity, int resultValue, Command failedCommand, String output) {
	        this.entity = entity;
	        this.resultValue = resultValue;
	        this.failedCommand = failedCommand;
	        this.output = output;
	    }
	    
		String  entity = null;
		// Until set, this reads as Integer.MIN_VALUE rather than 0, and write emits that value as
		// well.
		int     resultValue = Integer.MIN_VALUE;
		Command failedCommand = null;
		String  output = null;
		
        @XmlElement
		public String getEntity() {
			return entity;
		}
		
		public void setEntity(String entity) {
			this.entity = entity;
		}
		
		@XmlElement
		public int getResultValue() {
			return resultValue;
		}
		
		public void setResultValue(int resultValue) {
			this.resultValue = resultValue;
		}
		
		@XmlElement
		public Command getFailedCommand() {
			return failedCommand;
		}
		
		public void setFailedCommand(Command failedCommand) {
			this.failedCommand = failedCommand;
		}
		
		@XmlElement
		public String getOutput() {
			return output;
		}
		
		public void setOutput(String output) {
			this.output = output;
		}

        // Equal when resultValue matches and entity, failedCommand and output are each equal or
        // both null; failedCommand is compared through Command.equals.
        public boolean equals(Object obj) {
            if(obj == null || (obj instanceof Result == false))
                return false;
            Result result = (Result) obj;
            
            boolean entityEqual = areObjectsEqual(entity, result.getEntity());
            boolean failedCmdEqual = areObjectsEqual(failedCommand, result.failedCommand);
            boolean returnStringEqual = areObjectsEqual(output, result.getOutput());
            
            return (resultValue == result.resultValue) && entityEqual && failedCmdEqual && returnStringEqual;
        }
        
        // Each step computes h + 31*h + fieldHash, that is 32*h + fieldHash, over entity,
        // resultValue, failedCommand and output in that order. With every reference null and
        // resultValue 0, h runs 1, 32, 1024, 32768, 1048576. Overflow wraps, as all int arithmetic
        // does.
        public int hashCode(){
            final int prime = 31;
            int hashCode = 1;
            
            hashCode += (prime * hashCode + ((entity == null) ? 0 : entity.hashCode()));
            hashCode += (prime * hashCode + resultValue);
            hashCode += (prime * hashCode + ((failedCommand == null) ? 0 : failedCommand.hashCode()));
            hashCode += (prime * hashCode + ((output == null) ? 0 : output.hashCode()));
            
            return hashCode;
        }
	}

    @XmlRootElement
    @XmlType( propOrder={"cmd", "returnCode", "stdErr", "message"} )
	public static class Command {

	    public Command() {
	       
	    }
	    
	    /**
	     * Ctor to simplify creations and user responsibility to ensure validity of arguments values
	     * @param cmd
	     * @param returnCode
	     * @param stdErr
	     * @param message
	     */
	    public Command(String cmd, int returnCode, String stdErr, Message message ) {
	        this.cmd = cmd;
	        this.returnCode = returnCode;
	        this.stdErr = stdErr;
	        this.message = message;
	    }
	    
		String  cmd = null;
		// Has the same Integer.MIN_VALUE default as Result.resultValue.
		int     returnCode = Integer.MIN_VALUE;
		String  stdErr = null;
		Message message = null;

        @XmlElement
		public String getCmd() {
			return cmd;
		}
		
		public void setCmd(String cmd) {
			this.cmd = cmd;
		}
		
		@XmlElement
		public int getReturnCode() {
			return returnCode;
		}
		
		public void setReturnCode(int returnCode) {
			this.returnCode = returnCode;
		}
		
		@XmlElement
		public String getStdErr() {
			return stdErr;
		}
		
		public void setStdErr(String stdErr) {
			this.stdErr = stdErr;
		}
	
		@XmlElement
		public Message getMessage() {
			return message;
		}

		public void setMessage(Message message) {
			this.message = message;
		}
	
		// Compares all four fields, with message going through Message.equals. Every comparison is
		// evaluated before the results are combined, so the order of the checks does not change
		// the outcome.
		public boolean equals(Object obj) {
			if(obj == null || (obj instanceof Command == false))
				return false;
			Command compareObj = (Command) obj;
			boolean cmdEquals = areObjectsEqual(this.cmd, compareObj.getCmd());
			boolean msgEquals = areObjectsEqual(this.message, compareObj.getMessage());
			boolean stdErrEquals = areObjectsEqual(this.stdErr, compareObj.getStdErr());
			return 
				cmdEquals
			    &&
				returnCode == compareObj.getReturnCode()
				&& 
				msgEquals
				&&
				stdErrEquals;
		}
		
		
		// Uses the same 32*h + fieldHash step as Result.hashCode, but over cmd, message, stdErr
		// and then returnCode. This order differs from propOrder; it only has to cover the same
		// fields that equals compares.
		public int hashCode(){
	        final int prime = 31;
	        int hashcode = 1;
	        
	        hashcode += (prime * hashcode + ((cmd == null) ? 0 : cmd.hashCode()));
	        hashcode += (prime * hashcode + ((message == null) ? 0 : message.hashCode()));
	        hashcode += (prime * hashcode + ((stdErr == null) ? 0 : stdErr.hashCode()));
	        hashcode += (prime * hashcode + returnCode);
	        
	        return hashcode;
	    }
	}
	
    @XmlRootElement
    @XmlType( propOrder={"key", "inserts"} )
	public static class Message	{

		String key = null;
		// Starts as an empty list so that addInsert works on a no-arg instance. The two-argument
		// constructor and setInserts store the list they are given without copying it.
		List<String> inserts = new ArrayList<String>();

		public Message() {
			
		}
		
		/**
		 * Ctor to simplify creations and user responsibility to ensure validity of arguments values
		 * @param key
		 * @param inserts
		 */
	    public Message(String key, List<String> inserts ) {
	        this.key = key;
	        this.inserts = inserts;
	    }
	    
		@XmlElement
		public String getKey() {
			return key;
		}
		
		public void setKey(String key) {
			this.key = key;
		}
	
		@XmlElement
		public List<String> getInserts() {
			return inserts;
		}
		
		public void addInsert(String insert) {
			inserts.add(insert);
		}
		
		public void setInserts(List<String> inserts) {
			this.inserts = inserts;
		}

		// A null inserts list matches only another null list. Otherwise both lists need the same
		// strings in the same order, and key must match under areObjectsEqual. Message("k", [x,
		// y]) does not equal Message("k", [y, x]).
		public boolean equals(Object obj) {
			if(obj == null || (obj instanceof Message == false))
				return false;
			Message compareObj = (Message) obj;
			if((inserts != null && compareObj.getInserts() == null) || (inserts == null && compareObj.getInserts() != null))
				return false;
			
			if(inserts != null && compareObj.getInserts() != null) {
				if(inserts.size() != compareObj.getInserts().size())
					return false;
				
				for(int i = 0;  i < inserts.size(); i++) {
					if(!inserts.get(i).equals(compareObj.getInserts().get(i)))
						return false;
				}
			}
			return areObjectsEqual(key, compareObj.getKey());
			
		}
		
		// Folds key first and then each insert in order, using the 32*h + hash step. A null
		// inserts list and an empty one add nothing, so both hash as if only the key were present.
		public int hashCode(){
	        final int prime = 31;
	        int hashcode = 1;
	        
	        hashcode += (prime * hashcode + ((key == null) ? 0 : key.hashCode()));
	        
	        if(inserts != null) {
		        for(String insert : inserts) {
		        	hashcode += (prime * hashcode + ((insert == null) ? 0 : insert.hashCode()));
		        }
	        }
	        
	        return hashcode;
	    }
	}
    
    public static ProvisioningResults read(Reader input) throws JAXBException {
        ProvisioningResults result = null;
        JAXBContext jc = JAXBContext.newInstance(ProvisioningResults.class, ProvisioningResults.Result.class, ProvisioningResults.Command.class, ProvisioningResults.Message.class);
        Unmarshaller unmarshaller = jc.createUnmarshaller();
          
        Object obj = unmarshaller.unmarshal(input);
        if (obj != null && obj instanceof ProvisioningResults) {
            result = (ProvisioningResults) obj;
        }
 
        return result;
      }
    
    /**
     * Uses the same four-class context as read and turns on JAXB_FORMATTED_OUTPUT, so the XML is
     * written indented with line breaks.
     */
    public void write(Writer writer) throws JAXBException {
        JAXBContext jc = JAXBContext.newInstance(ProvisioningResults.class, ProvisioningResults.Result.class, ProvisioningResults.Command.class, ProvisioningResults.Message.class);
        Marshaller marshaller = jc.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(this, writer);
    }
}
