package com.obletia.digestionpatient.bean;

import com.dalong.flowlayout.Flow;

public class FlowEntity extends Flow {

    private String id;
    private String name;

    public FlowEntity(String id, String name) {
        this.id = id;
        this.name = name;
    }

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
}
