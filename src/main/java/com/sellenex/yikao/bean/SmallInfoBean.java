/*
 * Data part of Article/getsortart as ApiService.getSmallInfoList reads it; articles sit in
 * xiaoinfo.artinfo, and either level is null when its key is absent.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class SmallInfoBean {
    private XiaoinfoBean xiaoinfo;

    public XiaoinfoBean getXiaoinfo() {
        return xiaoinfo;
    }

    public void setXiaoinfo(XiaoinfoBean xiaoinfo) {
        this.xiaoinfo = xiaoinfo;
    }

    public static class XiaoinfoBean {
        private List<ArtinfoBean> artinfo;

        public List<ArtinfoBean> getArtinfo() {
            return artinfo;
        }

        public void setArtinfo(List<ArtinfoBean> artinfo) {
            this.artinfo = artinfo;
        }
    }
}
