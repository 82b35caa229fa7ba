/*
 * Abstract base for Brocade switch job handlers; it adds nothing to EPSubJobHdlr.
 */
package com.ibm.tpc.ep.brocade;

import com.ibm.tpc.ep.base.EPSubJobHdlr;

public abstract class EP_Brocade_Switch extends EPSubJobHdlr {

}
