/*
 * Groups two lists for a course listing: new courses as NewcourseBean summaries and new articles
 * as NewartBean entries. NewartBean declares no members of its own and inherits all of them from
 * ArtinfoBean.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class ClassListData {
    /**
     * Both lists are null until set and are returned by reference, not copied.
     */
    private List<NewcourseBean> newcourse;
    private List<NewartBean> newart;

    public List<NewcourseBean> getNewcourse() {
        return newcourse;
    }

    public void setNewcourse(List<NewcourseBean> newcourse) {
        this.newcourse = newcourse;
    }

    public List<NewartBean> getNewart() {
        return newart;
    }

    public void setNewart(List<NewartBean> newart) {
        this.newart = newart;
    }

    /**
     * Has the same four string fields as the other course summary holders in this package, but it
     * is a separate type, so its instances cannot be used in place of theirs.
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

    /**
     * Serves only as a distinct element type for the newart list and adds no fields.
     */
    public static class NewartBean extends ArtinfoBean {
    }
}
