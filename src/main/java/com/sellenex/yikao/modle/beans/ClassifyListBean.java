/*
 * Models a two-level category tree: the outer object holds a list of NextArrayBeanX entries, and
 * each of those holds its own list of NextArrayBean children. Both levels carry the same eight
 * string fields, but only NextArrayBeanX has a next_array, so the tree ends at the second level.
 * Lists are stored and returned by reference, so changes made through a returned list show up in
 * the bean.
 */
package com.sellenex.yikao.modle.beans;

import java.util.List;

public class ClassifyListBean {
    /**
     * Null until setNext_array is called, so callers must check for null before looping over it.
     */
    private List<NextArrayBeanX> next_array;

    public List<NextArrayBeanX> getNext_array() {
        return next_array;
    }

    public void setNext_array(List<NextArrayBeanX> next_array) {
        this.next_array = next_array;
    }

    /**
     * Static nested class, so it can be created with new ClassifyListBean.NextArrayBeanX() without
     * an outer instance.
     */
    public static class NextArrayBeanX {

        private String is_apply;
        private String is_index;
        private String level;
        /**
         * orders and level are strings; sorting entries by orders as text puts "10" before "9", so
         * parse to int when numeric order is wanted.
         */
        private String orders;
        private String parent_id;
        private String sort_id;
        private String sort_name;
        /**
         * is_next is a string kept alongside next_array; nothing here ties the two together, so
         * the child list may be present or null whatever is_next holds.
         */
        private String is_next;
        private List<NextArrayBean> next_array;

        public String getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(String is_apply) {
            this.is_apply = is_apply;
        }

        public String getIs_index() {
            return is_index;
        }

        public void setIs_index(String is_index) {
            this.is_index = is_index;
        }

        public String getIs_next() {
            return is_next;
        }

        public void setIs_next(String is_next) {
            this.is_next = is_next;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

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

        public List<NextArrayBean> getNext_array() {
            return next_array;
        }

        public void setNext_array(List<NextArrayBean> next_array) {
            this.next_array = next_array;
        }
        /**
         * Leaf node with the same eight fields as its parent type but no next_array, so no deeper
         * level can be held.
         */
        public static class NextArrayBean {
            private String is_apply;
            private String is_index;
            private String level;
            private String orders;
            private String parent_id;
            private String sort_id;
            private String sort_name;
            private String is_next;

            public String getIs_apply() {
                return is_apply;
            }

            public void setIs_apply(String is_apply) {
                this.is_apply = is_apply;
            }

            public String getIs_index() {
                return is_index;
            }

            public void setIs_index(String is_index) {
                this.is_index = is_index;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getOrders() {
                return orders;
            }

            public void setOrders(String orders) {
                this.orders = orders;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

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

            public String getIs_next() {
                return is_next;
            }

            public void setIs_next(String is_next) {
                this.is_next = is_next;
            }
        }
    }
}
