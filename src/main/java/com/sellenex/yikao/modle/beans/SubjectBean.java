/*
 * Models a paper together with its questions: paper_info holds summary data for the paper, and
 * paper holds a list of PaperBean question records, each with its own list of AnswerOptionsBean
 * entries. Every scalar field is a String, and every list is stored and returned by reference, so
 * edits made through a returned list change the bean. Nothing here checks that a question's
 * paper_id matches the one in paper_info, or that correct_answer or myanswer names an option that
 * is set; callers must do that themselves.
 */
package com.sellenex.yikao.modle.beans;

import java.util.List;

public class SubjectBean {

    /**
     * Both fields start null, so a caller reading getPaper_info or looping over getPaper must
     * check for null first.
     */
    private PaperInfoBean paper_info;
    private List<PaperBean> paper;

    public PaperInfoBean getPaper_info() {
        return paper_info;
    }

    public void setPaper_info(PaperInfoBean paper_info) {
        this.paper_info = paper_info;
    }

    public List<PaperBean> getPaper() {
        return paper;
    }

    public void setPaper(List<PaperBean> paper) {
        this.paper = paper;
    }

    /**
     * Static nested summary type; instances can be built on their own, as with new
     * SubjectBean.PaperInfoBean().
     */
    public static class PaperInfoBean {
        private String paper_id;
        private String paper_type;
        private String course_id;
        private String paper_name;
        private String is_free;
        /**
         * paper_total_time is text with no unit or format given here, so parse it before any
         * arithmetic.
         */
        private String paper_total_time;

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getPaper_type() {
            return paper_type;
        }

        public void setPaper_type(String paper_type) {
            this.paper_type = paper_type;
        }

        public String getPaper_name() {
            return paper_name;
        }

        public void setPaper_name(String paper_name) {
            this.paper_name = paper_name;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getPaper_total_time() {
            return paper_total_time;
        }

        public void setPaper_total_time(String paper_total_time) {
            this.paper_total_time = paper_total_time;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }
    }

    /**
     * One question record. exam_type, correct_answer and myanswer are all strings, so checking an
     * answer is a string comparison: for example, "AB" and "BA" are unequal under equals, and an
     * order-independent check needs sorting first.
     */
    public static class PaperBean {

        private String pe_id;
        private String paper_id;
        private String exam_type;
        private String exam_title;
        private String correct_answer;
        private String exam_explain;
        private String page_no;
        private String test_direction;
        private String is_difficulty;
        /**
         * is_bj and is_error are string flags independent of myanswer; nothing here updates them
         * when an answer is set.
         */
        private String is_bj;
        private String is_error;
        private String myanswer;
        private String paper_d;
        /**
         * A list rather than a single object, so options may be spread over several
         * AnswerOptionsBean entries or packed into one; the code here imposes neither layout.
         */
        private List<AnswerOptionsBean> answer_options;

        public String getPe_id() {
            return pe_id;
        }

        public void setPe_id(String pe_id) {
            this.pe_id = pe_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getExam_type() {
            return exam_type;
        }

        public void setExam_type(String exam_type) {
            this.exam_type = exam_type;
        }

        public String getExam_title() {
            return exam_title;
        }

        public void setExam_title(String exam_title) {
            this.exam_title = exam_title;
        }

        public String getCorrect_answer() {
            return correct_answer;
        }

        public void setCorrect_answer(String correct_answer) {
            this.correct_answer = correct_answer;
        }

        public String getExam_explain() {
            return exam_explain;
        }

        public void setExam_explain(String exam_explain) {
            this.exam_explain = exam_explain;
        }

        public String getPage_no() {
            return page_no;
        }

        public void setPage_no(String page_no) {
            this.page_no = page_no;
        }

        public String getTest_direction() {
            return test_direction;
        }

        public void setTest_direction(String test_direction) {
            this.test_direction = test_direction;
        }

        public String getIs_difficulty() {
            return is_difficulty;
        }

        public void setIs_difficulty(String is_difficulty) {
            this.is_difficulty = is_difficulty;
        }

        public String getIs_bj() {
            return is_bj;
        }

        public void setIs_bj(String is_bj) {
            this.is_bj = is_bj;
        }

        public String getIs_error() {
            return is_error;
        }

        public void setIs_error(String is_error) {
            this.is_error = is_error;
        }

        public String getMyanswer() {
            return myanswer;
        }

        public void setMyanswer(String myanswer) {
            this.myanswer = myanswer;
        }

        public String getPaper_d() {
            return paper_d;
        }

        public void setPaper_d(String paper_d) {
            this.paper_d = paper_d;
        }

        public List<AnswerOptionsBean> getAnswer_options() {
            return answer_options;
        }

        public void setAnswer_options(List<AnswerOptionsBean> answer_options) {
            this.answer_options = answer_options;
        }

        /**
         * Seven string slots, A to G, each null until set; when fewer are filled, the rest stay
         * null, so check each one before display.
         */
        public static class AnswerOptionsBean {
            private String A;
            private String B;
            private String C;
            private String D;
            private String E;
            private String F;
            private String G;

            public String getE() {
                return E;
            }

            /**
             * The parameter is lower case and the field upper case, so the bare assignment E = e
             * writes the field without needing this.
             */
            public void setE(String e) {
                E = e;
            }

            public String getF() {
                return F;
            }

            public void setF(String f) {
                F = f;
            }

            public String getG() {
                return G;
            }

            public void setG(String g) {
                G = g;
            }

            public String getA() {
                return A;
            }

            public void setA(String a) {
                A = a;
            }

            public String getB() {
                return B;
            }

            public void setB(String b) {
                B = b;
            }

            public String getC() {
                return C;
            }

            public void setC(String c) {
                C = c;
            }

            public String getD() {
                return D;
            }

            public void setD(String d) {
                D = d;
            }
        }
    }
}
