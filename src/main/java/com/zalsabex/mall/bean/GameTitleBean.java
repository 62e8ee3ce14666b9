/*
 * Game titles that MallViewModel hands to the mall page, each with an id, a game key and a display
 * title; the tests compare the ids to decide whether tabs are kept.
 */
package com.zalsabex.mall.bean;

import java.util.List;

public class GameTitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String game;
        private String title;

        public int getId() {
            return id;
        }

        public String getGame() {
            return game;
        }

        public String getTitle() {
            return title;
        }
    }
}
