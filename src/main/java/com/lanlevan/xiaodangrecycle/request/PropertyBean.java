package com.lanlevan.xiaodangrecycle.request;

/**
 * One chosen spec: k is the property id, v the id of the chosen property value.
 */
public class PropertyBean {

    private int k;
    private int v;

    public int getK() {
        return k;
    }

    public void setK(int k) {
        this.k = k;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    @Override
    public String toString() {
        return "PropertyBean{k=" + k + ", v=" + v + "}";
    }
}
