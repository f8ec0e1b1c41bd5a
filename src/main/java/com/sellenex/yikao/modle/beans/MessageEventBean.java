/*
 * Carries one sortid string that is set at construction, with no no-arg constructor, and can be
 * changed afterwards through setSortid.
 */
package com.sellenex.yikao.modle.beans;

public class MessageEventBean {
    private String sortid;

    public MessageEventBean(String sortid) {
        this.sortid = sortid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }
}
