/*
 * Copies a WebSphereIntrospector result: each entry is turned into a string and passed through
 * stripRealm, and the source's hasMore flag is kept.
 */
package com.ibm.tpc.sso;

import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.util.ArrayList;
import java.util.List;

public class SecurityResult implements WebSphereIntrospector.IResult
{
    private List<String> list = new ArrayList<String>();
    private boolean hasMore;

    public SecurityResult(WebSphereIntrospector.IResult ir) {
        this(ir.getList(), ir.hasMore());
    }

    public SecurityResult(List<?> col, boolean hasMore) {
        addAll(col);
        this.hasMore = hasMore;
    }

    /**
     * String.valueOf turns a null entry into the text "null" before stripRealm sees it.
     */
    protected void addAll(List<?> o) {
        for(Object obj : o)
            list.add(WebSphereIntrospector.stripRealm(String.valueOf(obj)));
    }

    public List<?> getList() {
        return list;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
