/*
 * Holds a single int picture, which stays 0 until setPicture is called.
 */
package com.sellenex.yikao.modle.beans;

public class BannerBean {
    private int picture;

    public BannerBean() {

    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }
}
