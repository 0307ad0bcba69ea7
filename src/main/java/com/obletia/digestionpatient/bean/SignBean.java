/*
 * Holds one check-in point in a public field, with no accessors.
 */
package com.obletia.digestionpatient.bean;

//这个类用来临时存放签到的点
public class SignBean {
    public String point; //打卡的点位
}
