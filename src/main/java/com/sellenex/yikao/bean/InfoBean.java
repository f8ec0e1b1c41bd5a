/*
 * Holds a composite page payload with four parts: one DainfoBean with a sort name and a time
 * string, a list of course summaries, one OnesortBean that wraps a list of article entries, and a
 * list of sort entries with id, name and a direct flag. Each nested type gives one part its own
 * shape. All fields are strings or lists, set and read through plain accessors with no checks, so
 * any part left unset reads as null.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class InfoBean {
    /**
     * A single object, not a list; it is null until set.
     */
    private DainfoBean dainfo;
    private List<NewcourseBean> newcourse;
    private OnesortBean onesort;
    private List<SortlistBean> sortlist;

    public DainfoBean getDainfo() {
        return dainfo;
    }

    public void setDainfo(DainfoBean dainfo) {
        this.dainfo = dainfo;
    }

    public List<NewcourseBean> getNewcourse() {
        return newcourse;
    }

    public void setNewcourse(List<NewcourseBean> newcourse) {
        this.newcourse = newcourse;
    }

    public OnesortBean getOnesort() {
        return onesort;
    }

    public void setOnesort(OnesortBean onesort) {
        this.onesort = onesort;
    }

    public List<SortlistBean> getSortlist() {
        return sortlist;
    }

    public void setSortlist(List<SortlistBean> sortlist) {
        this.sortlist = sortlist;
    }

    public static class DainfoBean {
        private String sort_name;
        /**
         * The time is kept as text, and nothing here parses it.
         */
        private String djtime;

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getDjtime() {
            return djtime;
        }

        public void setDjtime(String djtime) {
            this.djtime = djtime;
        }
    }

    /**
     * Repeats the four course summary fields of other holders, but it is its own nested type, so
     * its instances do not convert to those classes.
     */
    public static class NewcourseBean {
        private String course_id;
        private String course_name;
        private String cover_image;
        private String hits;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }
    }

    public static class OnesortBean {
        private List<ArtinfoBean> artinfo;

        public List<ArtinfoBean> getArtinfo() {
            return artinfo;
        }

        public void setArtinfo(List<ArtinfoBean> artinfo) {
            this.artinfo = artinfo;
        }

        /**
         * A nested subclass with no members of its own, named the same as the package-level
         * ArtinfoBean it extends. The fully qualified name in the extends clause is what makes it
         * refer to the outer class instead of to itself.
         */
        public static class ArtinfoBean extends com.sellenex.yikao.bean.ArtinfoBean {
        }
    }

    public static class SortlistBean {
        private String sort_id;
        private String sort_name;
        /**
         * The direct flag stays a string, so callers compare its text rather than a boolean.
         */
        private String is_direct;

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getIs_direct() {
            return is_direct;
        }

        public void setIs_direct(String is_direct) {
            this.is_direct = is_direct;
        }
    }
}
