/*
 * Reply of Setapp/upgrades, read by ApiService.postupgrade without a BaseResponse wrapper, so the
 * top-level data key maps straight to DataBean.
 */
package com.sellenex.yikao.bean;

public class UpgradeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ver is a string, so comparing versions needs parsing: compared as text, "1.10" sorts
         * before "1.9".
         */
        private String ver;
        private String info;
        private String url;
        private String url2;

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }
    }
}
