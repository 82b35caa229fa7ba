/*
 * Carries a source and a handler object for a topology event. Both start as the component of the
 * given ComponentEvent, and the setters let them be changed independently.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.event.ComponentEvent;

public class TopoEventSource {
    protected Object source;
    protected Object handler;

    public TopoEventSource(ComponentEvent evt) {
        source  = evt.getComponent();
	handler = evt.getComponent();
    }

    public String toString() {
	return "TopoEventSource(handler=" + handler + ", source=" + source + ")";
    }

    public Object getSource() {
	return source;
    }

    public void setSource(Object source) {
	this.source = source;
    }

    public Object getHandler() {
	return handler;
    }

    public void setHandler(Object handler) {
	this.handler = handler;
    }
}
