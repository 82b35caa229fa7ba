package com.ibm.tpc.saas.request;

import java.util.Arrays;

/**
 * Request to execute a Java task.
 *  
 */
public class ExecJavaRequest extends BaseRequest {

    private static final long serialVersionUID = 2206801829182043208L;
    
    /**
     * Array of Java options.
     */
    private String[] options = null;
    
    /**
     * Name of Java class.
     */
    private String clazz = null;
    
    /**
     * Array of arguments.
     */
    private String[] arguments = null;
    private boolean disableSSLv3 = true;

    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param options    array of Java options.
     * @param clazz      fully qualified name of Java class to execute.
     * @param arguments  array of arguments to Java class.
     */
    public ExecJavaRequest(int processID, String[] options, String clazz, String[] arguments) {
        // This public form always uses EXEC_JAVA; subclasses pass their own type through the
        // protected constructor.
        super(processID, RequestType.EXEC_JAVA);
        // Options and arguments are cloned so later changes to the caller's arrays do not alter
        // the request.
        this.options = (options != null ? options.clone() : null);
        this.clazz = clazz;
        this.arguments = (arguments != null ? arguments.clone() : null);
    }
    
    /**
     * Constructor.
     * 
     * @param processID  unique id to associate this request with its result.
     * @param options    array of Java options.
     * @param clazz      fully qualified name of Java class to execute.
     * @param arguments  array of arguments to Java class.
     * @param requestType  request type.
     */
    protected ExecJavaRequest(int processID, String[] options, String clazz, String[] arguments, RequestType requestType) {
        super(processID, requestType);
        this.options = (options != null ? options.clone() : null);
        this.clazz = clazz;
        this.arguments = (arguments != null ? arguments.clone() : null);
    }

    /**
     * Gets the options.
     * 
     * @return  array of Java options.
     */
    public String[] getOptions() {
        // Returns the internal array, so changes by the receiver of this array do alter the
        // request.
        return options;
    }

    /**
     * Replaces the Java options.
     */
    public void setOptions(String[] options) {
        this.options = options;
    }

    /**
     * Whether SSLv3 stays disabled in the Java process; otherwise the collector enables it.
     */
    public boolean isDisableSSLv3() {
        return disableSSLv3;
    }

    /**
     * Gets the class.
     * 
     * @return  fully qualified name of Java class.
     */
    public String getClazz() {
        return clazz;
    }

    /**
     * Gets the arguments.
     * 
     * @return  array of arguments.
     */
    public String[] getArguments() {
        return arguments;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return toString(true);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.tpc.saas.request.BaseRequest#toString(boolean)
     */
    @Override
    public String toString(boolean header) {
        StringBuffer sb = new StringBuffer();
        if (header) {
            sb.append(getClass().getName()).append("[");
        }
        sb.append(super.toString(false));
        // Arrays.asList gives a readable list form such as "[-Xmx1g, -Dx=y]" in place of the
        // array's identity string.
        sb.append("options=").append(options != null ? Arrays.asList(options) : "null").append(", ");
        sb.append("clazz=").append(clazz).append(", ");
        sb.append("arguments=").append(arguments != null ? Arrays.asList(arguments) : "null").append(", ");
        if (header) {
            sb.append("]");
        }
        return sb.toString();
    }

}
