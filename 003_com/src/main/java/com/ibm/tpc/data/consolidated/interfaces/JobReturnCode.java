package com.ibm.tpc.data.consolidated.interfaces;

/**
 * Defines return codes from the TStorm job. The return code 
 * indicates the overall severity of problems encountered 
 * while running the job. 
 */
public enum JobReturnCode 
{
	/**
	 * Job completed with no errors.
	 */
	SUCCESS(0),

	/**
	 * Some warning conditions were encountered while running the job.
	 */
	WARN(4),

	/**
	 * Job failed because of errors.
	 */
	FAIL(8); 

	private final int jobReturnCode;
	// private constructor
	JobReturnCode (int jobReturnCode)	{
		this.jobReturnCode = jobReturnCode;
	}
	
    public int getCompletionCode(){
    		return jobReturnCode;
    }
    
	/**
	 * Any code other than 0 or 4, including 8, maps to FAIL. Example: 12 gives FAIL.
	 */
	public static JobReturnCode lookupReturnCode(int jobReturnCode) 
	{
		JobReturnCode result;
		switch(jobReturnCode) {
		case 0: 
			result = SUCCESS;
			break;
		case 4: 
			result = WARN;
			break;
		case 8: 
		default:
			result = FAIL;
			break;
		}
		return result;
	}
}
