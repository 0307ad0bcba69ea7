// Stand-in for DLFlowLayout (com.dalong:flowlayout), which no registry serves: only the members this app calls.
package com.dalong.flowlayout;

/** One tag of a DLFlowLayout: an id and the name it shows. */
public class Flow {

    private final String id;
    private final String name;

    public Flow(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
