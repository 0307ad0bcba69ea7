/*
 * Holds carousel image strings and their tips in public lists.
 */
package com.obletia.digestionpatient.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图的图片地址和对应的提示文字
 */
public class BannerImageList {
    /**
     * urls and imageUrls are bound to this list object at construction; assigning a new list to
     * images later leaves them on the old one. tips and titles start null, unlike images.
     */
    public List<String> images = new ArrayList<>();
    // 同一个图片列表的别名
    public List<String> urls = images;
    public List<String> imageUrls = images;
    public List<String> tips;
    public List<String> titles;
}
