/*
 * One carousel entry: an image string and its tip text, both public and null until set.
 */
package com.obletia.digestionpatient.entity;

/**
 * 轮播图的一项
 */
public class BannerImage {
    public String image;
    public String tip;
}
