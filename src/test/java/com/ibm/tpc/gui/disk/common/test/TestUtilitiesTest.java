package com.ibm.tpc.gui.disk.common.test;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.syrerio.sanmgmt.middleware.data.EmbeddedServiceProxy;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

class TestUtilitiesTest {

    /** The wait asks the local disk manager's job service for the completed job. */
    @Test
    void waitForCompletionAsksTheLocalJobService() throws Exception {
        TPCAsyncResult mDone = new TPCAsyncResult(0, TPCAsyncResult.SUCCESSFUL);
        Object mService = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IService.class, IJobMgmtService.class},
                (proxy, method, args) -> "waitForJobToComplete".equals(method.getName())
                        && "42".equals(args[0]) ? mDone : null);
        String mEnvironment = System.setProperty("tpc.environment", "Data Server");
        Field mServices = EmbeddedServiceProxy.class.getDeclaredField("services");
        mServices.setAccessible(true);
        EmbeddedServiceProxy.addService("DiskManagerService", (IService) mService);
        try {
            TPCAsyncResult mSubmitted = new TPCAsyncResult();
            mSubmitted.setJobId("42");
            assertSame(mDone, TestUtilities.waitForCompletion(mSubmitted, "waitTest", "SVC"));
        } finally {
            ((Map<?, ?>) mServices.get(null)).remove("DiskManagerService");
            if (mEnvironment == null)
                System.clearProperty("tpc.environment");
            else
                System.setProperty("tpc.environment", mEnvironment);
        }
    }
}
