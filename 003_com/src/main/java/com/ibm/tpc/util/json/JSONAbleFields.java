package com.ibm.tpc.util.json;

/**
 * Represents the interface that all javabeans need to implement if they
 * want to be considered JSON artifacts by the auto-marshalling code.
 *
 * This bean variant of JSON Beans will use reflection to get and set all the
 * fields instead of only those that define getters and setters.
 *
 * This marshalling technique is useful for javabeans where:
 * 1) you do not want to add a getter and setter for every field
 * 2) when you do not want side-effects to happen during getting and/or setting.
 *
 * This marshalling technique is not appropriate for javabeans where:
 * 1) data is dependent on external factors
 * 2) security is a concern
 * 3) auto-updating is a concern
 *
 * If you implement this interface, the auto-marshalling code will automatically
 * handle this object correctly.
 *
 */
public interface JSONAbleFields {

}
