package com.obletia.digestionpatient.event;

public class RefreshEvent {
    public String name;
    public String value;
}
