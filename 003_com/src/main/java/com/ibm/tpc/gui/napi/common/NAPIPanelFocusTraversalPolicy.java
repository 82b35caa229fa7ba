package com.ibm.tpc.gui.napi.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.LinkedList;

/**
 * Tab order taken from an explicit list that wraps at both ends and skips disabled components.
 * Components removed from the container drop out of the list.
 */
public class NAPIPanelFocusTraversalPolicy extends FocusTraversalPolicy implements ContainerListener {

    private final LinkedList<Component> compList = new LinkedList<Component>();

    
    /**
     * ctor
     * 
     * @param container the root container the <tt>FocusTraversalPolicy</tt> is attached to.
     */
    public NAPIPanelFocusTraversalPolicy(Container container) {
        if (container == null)
            throw new IllegalArgumentException("container is null.");
                
        // Makes the container a policy provider so this order applies inside it without it being a
        // focus cycle root.
        container.setFocusTraversalPolicyProvider(true);
        container.setFocusTraversalPolicy(this);
        container.addContainerListener(this);
    }
    
    public synchronized void add(Component... components) {
        if (components == null) throw new IllegalArgumentException("components is null.");
        // Duplicates are kept; remove and componentRemoved delete every occurrence.
        for (Component c : components) compList.add(c);
    }
    
    /**
     * Returns the next enabled {@link Component} after <code>aComponent</code>,
     * wrapping around to the start of the list.
     *
     * @param focusCycleRoot <Container> A focus cycle root of
     *        <code>aComponent</code> or a focus traversal policy provider.
     * @param aComponent <Component> the component currently holding the focus
     * @return <Component> the next enabled component, or <code>null</code> if
     * <code>aComponent</code> is not part of this policy
     */
    public synchronized Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
        
        int index = compList.indexOf(aComponent);
        if (index == -1)
            return null;
                
        Component comp=null;
        if (index == compList.size()-1)
            comp = compList.getFirst();
        else
            comp = compList.get(index+1);
        
        if (comp.isEnabled()) {
            return comp;
        } else {
            // Recurses past disabled components. If every component in the list is disabled this
            // never ends and overflows the stack.
            return getComponentAfter(focusCycleRoot, comp);
        }
        
    }

    /**
     * Returns the previous enabled {@link Component} before <code>aComponent</code>,
     * wrapping around to the end of the list.
     * 
     * @param focusCycleRoot <Container> A focus cycle root of
     *        <code>aComponent</code> or a focus traversal policy provider
     * @param aComponent <Component> the component currently holding the focus
     * @return <Component> the previous enabled component, or <code>null</code> if
     * <code>aComponent</code> is not part of this policy
     */
    public synchronized Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
        
        int index = compList.indexOf(aComponent);
        if (index == -1)
            return null;
                
        Component comp=null;
        if (index == 0)
            comp = compList.getLast();
        else
            comp = compList.get(index-1);
        
        if (comp.isEnabled()) {
            return comp;
        } else {
            // Same recursion as getComponentAfter; an all-disabled list overflows the stack.
            return this.getComponentBefore(focusCycleRoot, comp);
        }
        
    }

    /**
     * Returns the default {@link Component} to focus, which is the first
     * {@link Component} of this policy.
     * 
     * @param focusCycleRoot <Container> A focus cycle root or a focus traversal policy provider
     * @return <Component> the first component, or <code>null</code> if there is none
     */
    public synchronized Component getDefaultComponent(Container focusCycleRoot) {
        return compList.size()>0 ? compList.getFirst() : null;
    }
    
    public synchronized void remove(Component a) {
        int index = compList.indexOf(a);
        while (index != -1) {
            compList.remove(index);
            index = compList.indexOf(a);
        }
    }

    /**
     * Returns the last {@link Component} of this policy. 
     * 
     * @param focusCycleRoot <Container> A focus cycle root or a focus traversal policy provider
     * @return <Component> the last component, or <code>null</code> if there is none
     * @see #getFirstComponent
     * @see #getDefaultComponent
     */
    public synchronized Component getLastComponent(Container focusCycleRoot) {
        return compList.size()>0 ? compList.getLast() : null;
    }

    /**
     * Returns the first {@link Component} of this policy. 
     * 
     * @param focusCycleRoot <Container> A focus cycle root or a focus traversal policy provider
     * @return <Component> the first component, or <code>null</code> if there is none
     * @see #getDefaultComponent
     * @see #getLastComponent
     */
    public synchronized Component getFirstComponent(Container focusCycleRoot) {
        return compList.size() > 0 ? compList.getFirst() : null;
    }

    /**
     * @see java.awt.event.ContainerListener#componentAdded(java.awt.event.ContainerEvent)
     */
    public void componentAdded(ContainerEvent e) {
    }

    /**
     * @see java.awt.event.ContainerListener#componentRemoved(java.awt.event.ContainerEvent)
     */
    public synchronized void componentRemoved(ContainerEvent e) {
        // Only direct children of the container are reported, so wrapped fields nested deeper stay
        // in the list until remove is called.
        Component c = e.getChild();
        int index = compList.indexOf(c);
        while (index != -1) {
            compList.remove(index);
            
            index = compList.indexOf(c);
        }
    }

}
