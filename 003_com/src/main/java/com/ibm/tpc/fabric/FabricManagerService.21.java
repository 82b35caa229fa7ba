package com.ibm.tpc.fabric;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

/**
 * Empty class; it still implements all four interfaces, so it must supply their abstract methods.
 */
public class FabricManagerService implements IService, IFabricInternalService, ICliDispatcher, javax.jms.MessageListener {

}
