/*
 * Callbacks that HeartBeatChecker calls each time it stores or clears its admin client.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.util.WebSphereIntrospector;

public interface HeartBeatListener 
{
    public void connected(WebSphereIntrospector.IAdminClient adminClient);
    public void disconnected();
}
