/*
 * Holds one public isCollected string with no accessors or checks.
 */
package com.obletia.digestionpatient.bean;

public class CollectedStatusBean {
    public String isCollected;
}
