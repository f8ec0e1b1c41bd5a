/*
 * Holds a list of course sort entries. Each entry pairs a sort id with a sort name, both as
 * strings.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class FindBean {
    /**
     * Null until set. The getter returns the stored list itself, not a copy.
     */
    private List<CourseSortBean> course_sort;

    public List<CourseSortBean> getCourse_sort() {
        return course_sort;
    }

    public void setCourse_sort(List<CourseSortBean> course_sort) {
        this.course_sort = course_sort;
    }

    public static class CourseSortBean {
        private String sort_id;
        private String sort_name;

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
    }
}
