/*
 * Forms a two-level list: an id and a name with child entries, each holding its own id and name;
 * both levels are Serializable, so the whole tree can be written as one object.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalChilds implements Serializable {

    private String id;
    private String name;
    private List<Childs> childs;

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

    public List<Childs> getChilds() {
        return childs;
    }

    public void setChilds(List<Childs> childs) {
        this.childs = childs;
    }

    /**
     * This class must stay Serializable, or writing the parent throws NotSerializableException
     * once it reaches the child list.
     */
    public static class Childs implements Serializable {

        private String id;
        private String name;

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
}
