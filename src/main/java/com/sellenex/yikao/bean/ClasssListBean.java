/*
 * Plain holder for a two-level tree of sort entries. The root keeps a next_array of
 * NextArrayBeanX. Each of those carries its own next_array of NextArrayBean, which has no child
 * list, so the tree stops there. Each NextArrayBeanX also carries an artinfo list of its nested
 * ArtinfoBean. Nothing here fills or checks the lists, so any of them may be null.
 */
package com.sellenex.yikao.bean;

import java.util.List;

public class ClasssListBean {

    /**
     * The top level of the tree; null until set.
     */
    private List<NextArrayBeanX> next_array;

    public List<NextArrayBeanX> getNext_array() {
        return next_array;
    }

    public void setNext_array(List<NextArrayBeanX> next_array) {
        this.next_array = next_array;
    }

    /**
     * A middle-level entry: its own fields plus a child list and an article list.
     */
    public static class NextArrayBeanX {

        private String sort_id;
        private String parent_id;
        private String sort_name;
        private String level;
        private String is_apply;
        private String orders;
        private String is_index;
        /**
         * is_next is a string flag; nothing here ties it to whether next_array is filled.
         */
        private String is_next;
        private String artsortid;
        /**
         * Children of this entry; NextArrayBean has no next_array, so nesting ends one level
         * below.
         */
        private List<NextArrayBean> next_array;
        /**
         * Resolves to the nested ArtinfoBean, which has only id, title and sort id.
         */
        private List<ArtinfoBean> artinfo;

        public String getSort_id() {
            return sort_id;
        }

        public void setSort_id(String sort_id) {
            this.sort_id = sort_id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getSort_name() {
            return sort_name;
        }

        public void setSort_name(String sort_name) {
            this.sort_name = sort_name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(String is_apply) {
            this.is_apply = is_apply;
        }

        public String getOrders() {
            return orders;
        }

        public void setOrders(String orders) {
            this.orders = orders;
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

        public String getArtsortid() {
            return artsortid;
        }

        public void setArtsortid(String artsortid) {
            this.artsortid = artsortid;
        }

        public List<NextArrayBean> getNext_array() {
            return next_array;
        }

        public void setNext_array(List<NextArrayBean> next_array) {
            this.next_array = next_array;
        }

        public List<ArtinfoBean> getArtinfo() {
            return artinfo;
        }

        public void setArtinfo(List<ArtinfoBean> artinfo) {
            this.artinfo = artinfo;
        }

        /**
         * The lowest level: the same fields as NextArrayBeanX minus artsortid and the two lists.
         */
        public static class NextArrayBean {

            private String sort_id;
            private String parent_id;
            private String sort_name;
            private String level;
            private String is_apply;
            private String orders;
            private String is_index;
            private String is_next;

            public String getSort_id() {
                return sort_id;
            }

            public void setSort_id(String sort_id) {
                this.sort_id = sort_id;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getSort_name() {
                return sort_name;
            }

            public void setSort_name(String sort_name) {
                this.sort_name = sort_name;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public String getIs_apply() {
                return is_apply;
            }

            public void setIs_apply(String is_apply) {
                this.is_apply = is_apply;
            }

            public String getOrders() {
                return orders;
            }

            public void setOrders(String orders) {
                this.orders = orders;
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
        }

        /**
         * Shadows com.sellenex.yikao.bean.ArtinfoBean inside NextArrayBeanX. To use the richer
         * top-level class here, use its full name.
         */
        public static class ArtinfoBean {

            /**
             * Each field is text and stays null until set.
             */
            private String article_id;
            private String article_title;
            private String sort_id;

            public String getArticle_id() {
                return article_id;
            }

            public void setArticle_id(String article_id) {
                this.article_id = article_id;
            }

            public String getArticle_title() {
                return article_title;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public String getSort_id() {
                return sort_id;
            }

            public void setSort_id(String sort_id) {
                this.sort_id = sort_id;
            }
        }
    }
}
