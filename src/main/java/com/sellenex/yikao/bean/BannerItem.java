/*
 * Plain holder of two public strings, imgUrl and title, with no behavior.
 */
package com.sellenex.yikao.bean;

public class BannerItem {
    public String imgUrl;
    public String title;

}
