/*
 * Declares one visit overload per ESS, DS8000 and generic resource type, so each resource's accept
 * can call the overload for its own class, as EssSystem.accept does with v.visit(this).
 */
package com.ibm.tpc.perf.vpa.config;

public interface EssVisitor {
    public void visit(EssSystem r);


    public void visit(EssCluster r);


    public void visit(EssDa r);


    public void visit(EssHa r);


    public void visit(Ds8000Rank r);


    public void visit(EssRank r);


    public void visit(EssVolume v);


    public void visit(Ds8000ExtentPool ep);


    public void visit(EssExtentPool ep);


    public void visit(Ds8000Volume ev);


    public void visit(GenericStoragePool gsp);


    public void visit(GenericRank gr);


    public void visit(GenericVolume gv);
}
