/*
 * Abstract strategy adding no members to DiskControlOpStrategyBase; subclasses supply behavior.
 */
package com.ibm.tpc.disk.control.napi;

public abstract class PrepopOpStrategy extends DiskControlOpStrategyBase {

}
