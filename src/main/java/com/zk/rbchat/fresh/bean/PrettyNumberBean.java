package com.zk.rbchat.fresh.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个靓号分类及其下的靓号（goodnumber/selectGoodNumbers的列表元素）。
 * ext1是分类的id。
 */
public class PrettyNumberBean {

    private String classify;
    private String ext1;
    private List<GoodNumberListDTO> goodNumberList;

    public String getClassify() {
        return classify == null ? "" : classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getExt1() {
        return ext1 == null ? "" : ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public List<GoodNumberListDTO> getGoodNumberList() {
        return goodNumberList == null ? new ArrayList<>() : goodNumberList;
    }

    public void setGoodNumberList(List<GoodNumberListDTO> goodNumberList) {
        this.goodNumberList = goodNumberList;
    }

    /**
     * 一个靓号：id、号码和价格（积分）。作为Intent的"bean"附加数据在界面间传递。
     */
    public static class GoodNumberListDTO implements Serializable {

        private Integer id;
        private String number;
        private String price;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getNumber() {
            return number == null ? "" : number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price == null ? "" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
