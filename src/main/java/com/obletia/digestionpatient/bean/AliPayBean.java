/*
 * Holds a single orderInfo string, reachable through the public field or through its getter and
 * setter.
 */
package com.obletia.digestionpatient.bean;

public class AliPayBean {
    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String orderInfo;
}
