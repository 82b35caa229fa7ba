package com.syrerio.itsrm.common;

import com.ibm.tpc.perf.api.IMetric;

import java.io.Serializable;

/**
 * Implements a record that carries the metric (name) and the corresponding value for an object.
 */
public class MetricValue implements Comparable, Serializable {
    private static final long serialVersionUID = -8662919667582846777L;

    private Comparable value;
    private IMetric metric; 
    
    /**
     *  Standard constructor, all attributes must be set later
     */
    public MetricValue(){
       this( null, null );
    }

    /**
     * This constructor sets the metric and the corresponding value.
     * @param pValue the value of the metric
     * @param pAttr the metric
     */
    public MetricValue( Comparable pValue, IMetric pAttr ) {
       value = pValue;
       metric = pAttr;
    }

    /**
     * This method is used to compare the <code>value</code> of a instance of <code>MetricValue</code>.
     * Because <code>value</code> must always be of type <code>Comparable</code> we use its compare method to do
     * this.
     * @param pRight the object to compare with
     * @return the result of comparing the values
     * @exception ClassCastException thrown on type mismatch
     * 
     */
    public int compareTo(Object pRight) {
    	
        MetricValue right = (MetricValue) pRight;
        
        return value.compareTo( right.value );
        
    }


    /**
     * Compares the values of this object and <code>obj</code>.
     * @param obj the object to compare with
     * @return true if both values compare equal
     * @see Object#equals(java.lang.Object)
     * 
     */
    public boolean equals(Object obj)
    {
        if (obj == this){
        	return true;
        } 
        else if ( !(obj instanceof MetricValue) ){
        	return false;
        }
        boolean rc = this.compareTo(obj) == 0;
        return rc;
    }

    /**
     * Throws NullPointerException when value is null.
     */
    public int hashCode()
    {
    	return value.hashCode();
    }
    
    /**
     * Gets the metric definition.
     * @return <code>IMetric</code> Metric definition of the current metric 
     */
    public IMetric getMetric() {
        return metric;
    }
    
    /**
     * Gets the current value.
     * @return <code>Comparable</code> Current value of the metric
     */
    public Comparable getValue() {
        return value;
    }
 

    /**
     * Sets the metric definition of the current value.
     * @param metric the new metric definition
     */
    public void setMetric(IMetric metric) {
        this.metric = metric;
    }

    /**
     * Sets the current value.
     * @param comparable the new metric value
     */
    public void setValue(Comparable comparable) {
        value = comparable;
    }

	/**
	 * A null value prints as an empty string.
	 */
	public String toString()
	{	
		if( value == null ){
			return "";
		}
		else{
			return value.toString();
		}
	}

}
