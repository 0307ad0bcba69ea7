/*
 * Passes an id and a name straight to the Flow constructor and adds nothing.
 */
package com.obletia.digestionpatient.bean;

import com.dalong.flowlayout.Flow;

public class FlowEntity extends Flow {

    public FlowEntity(String id, String name) {
        super(id, name);
    }
}
