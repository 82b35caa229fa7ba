/*
 * Process-wide pool of reusable widget objects, keyed by exact runtime class, with a Vector per
 * class used as a stack. getWidget returns the most recently recycled instance or creates one, and
 * recycleWidget resets a widget before pushing it back.
 */
package com.ibm.tpc.gui.topo.widget;

import java.util.Hashtable;
import java.util.Vector;

public class WidgetPool
{
    protected static WidgetPool inst;
    
    public synchronized static WidgetPool getInstance()
    {
        if (inst == null)
        {
            inst = new WidgetPool();
        }
        return inst;
    }

    protected Hashtable widgetH = new Hashtable();
    
    public void destruct()
    {
        widgetH.clear();
        widgetH = null;
    }
    
    public synchronized Object getWidget(Class c)
    {
        Vector v = (Vector) widgetH.get(c);
        if (v == null) {
            v = new Vector();
            widgetH.put(c, v);
        }
        Object o = null;

        if (v.size() > 0) {
            // Takes from the end, so the last recycled widget is reused first.
            o = v.remove(v.size() - 1);
        }
        else {
            try {
                // Needs an accessible no-argument constructor; on failure the trace is printed and
                // null is returned.
                o = c.newInstance();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return o;
    }
    
    public synchronized void recycleWidget(Object o)
    {
        if (o == null) {
            return;
        }
        ((AbstractJTopoBase)o).resetState();
        // Keyed by runtime class, so a recycled widget is handed out again only for that exact
        // class.
        Class c = o.getClass();
        Vector v = (Vector) widgetH.get(c);
        if (v == null) {
            v = new Vector();
            widgetH.put(c, v);
        }
        v.add(o);
    }
    
}
