/*
 * Declares an empty class with no fields or behaviour.
 */
package com.obletia.digestionpatient.bean;

public class VersonBean {
}
