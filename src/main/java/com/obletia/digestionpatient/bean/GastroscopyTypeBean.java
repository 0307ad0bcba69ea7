/*
 * Forms a tree of types through subList, where each node has an id, name, deposit, two links and a
 * checked mark; the type puts no limit on how deep the tree can go.
 */
package com.obletia.digestionpatient.bean;

import java.util.List;

public class GastroscopyTypeBean {

    private String id;
    private String name;
    private String deposit;
    private String descUrl;
    private String flowUrl;
    /**
     * checked is false unless the input or a caller sets it.
     */
    private boolean checked;
    /**
     * A leaf may have a null or an empty subList, so any recursive walk must stop on both.
     */
    private List<GastroscopyTypeBean> subList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getDescUrl() {
        return descUrl;
    }

    public void setDescUrl(String descUrl) {
        this.descUrl = descUrl;
    }

    public String getFlowUrl() {
        return flowUrl;
    }

    public void setFlowUrl(String flowUrl) {
        this.flowUrl = flowUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<GastroscopyTypeBean> getSubList() {
        return subList;
    }

    public void setSubList(List<GastroscopyTypeBean> subList) {
        this.subList = subList;
    }
}
