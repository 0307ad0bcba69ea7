/*
 * Holds a string-keyed map by reference in a Serializable wrapper; serializing it fails unless the
 * map and its values are serializable too.
 */
package com.obletia.digestionpatient.bean;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {

    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
