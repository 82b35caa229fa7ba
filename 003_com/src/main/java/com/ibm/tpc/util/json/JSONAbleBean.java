package com.ibm.tpc.util.json;

/**
 * Represents the interface that all javabeans need to implement if they
 * want to be considered JSON artifacts by the auto-marshalling code.
 *
 * If you implement this interface and supply getter methods for your fields,
 * the auto-marshalling code will work for your bean.
 *
 */
public interface JSONAbleBean {

}
