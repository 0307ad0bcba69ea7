/*
 * Adds two public mutable fields to the inherited ones, with no accessors or checks.
 */
package com.obletia.digestionpatient.bean;

/** An order to pay: Alipay's order string, the record it pays, and WeChat's pay request fields. */
public class PayBean extends WxPayBean {

    public String orderInfo;
    public String recordId;
}
