/*
 * One page of skins from the model's skin-list load, each with the id that an exchange sends, a
 * name and a diamond price; items extend BaseCustomViewModel so they can sit in the mixed skin
 * list.
 */
package com.zalsabex.mall.bean;

import com.obvadex.common.contract.BaseCustomViewModel;

import java.util.List;

public class GameSkinListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends BaseCustomViewModel {
        private int id;
        private String skinName;
        private int diamond;

        public int getId() {
            return id;
        }

        public String getSkinName() {
            return skinName;
        }

        public int getDiamond() {
            return diamond;
        }
    }
}
