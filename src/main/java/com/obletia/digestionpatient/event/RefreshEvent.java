/*
 * Plain event with two public string fields, type and keywords, both null until assigned.
 */
package com.obletia.digestionpatient.event;

public class RefreshEvent {
    public String type;
    public String keywords;
}
