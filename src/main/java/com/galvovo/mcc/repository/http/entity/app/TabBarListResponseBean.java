/*
 * Holds the tab-bar answer as a list of tabs. Each tab has a title, a type, an integer tag, colour
 * strings and image strings. All fields are plain data with no logic.
 */
package com.galvovo.mcc.repository.http.entity.app;

import java.util.List;

/**
 * The bottom tab bar.
 */
public class TabBarListResponseBean {
    /**
     * Null until set, for example when the answer has no list.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One tab: type 1 is the tall one, tag is its id.
     */
    public static class ItemBean {
        /**
         * An unset type reads 0, so only an explicit 1 marks the tall tab.
         */
        private int type;
        private String title;
        private int tag;
        /**
         * Colours and images come in pairs, each with a sel_ counterpart, so a tab carries two
         * colour strings and two images; colours stay strings and are not parsed here.
         */
        private String span_color;
        private String sel_span_color;
        private String image;
        private String sel_image;
        /**
         * A third image beside image and sel_image, null when absent.
         */
        private String red_image;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getSpan_color() {
            return span_color;
        }

        public void setSpan_color(String span_color) {
            this.span_color = span_color;
        }

        public String getSel_span_color() {
            return sel_span_color;
        }

        public void setSel_span_color(String sel_span_color) {
            this.sel_span_color = sel_span_color;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSel_image() {
            return sel_image;
        }

        public void setSel_image(String sel_image) {
            this.sel_image = sel_image;
        }

        public String getRed_image() {
            return red_image;
        }

        public void setRed_image(String red_image) {
            this.red_image = red_image;
        }
    }
}
