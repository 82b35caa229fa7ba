package com.ibm.tpc.gui.fabric.details;

/**
 * ElemMgrHlprObj - Minor place holder object passed to the element manager calls
 */

 class ElemMgrHlprObj {

    /**
     * Has no state; it only provides an object to pass as the element argument.
     */
    ElemMgrHlprObj() { } }
