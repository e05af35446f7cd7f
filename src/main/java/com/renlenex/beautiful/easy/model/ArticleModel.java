/*
 * Holds the fixed set of articles for the second page. Implementing Serializable lets an article
 * travel as an intent extra to DetailActivity.
 */
package com.renlenex.beautiful.easy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import renlenex.beautiful.easy.on.R;

/**
 * An article: cover image (drawable id), title and text.
 */
public class ArticleModel implements Serializable {
    /**
     * A mipmap resource id that DetailActivity passes straight to setImageResource.
     */
    public int img;
    public String title;
    public String content;

    public ArticleModel(int img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }

    /**
     * The articles listed on the second page.
     */
    public static List<ArticleModel> getData2() {
        // A new list is built on every call, so a caller can change its copy without affecting
        // other callers.
        List<ArticleModel> list = new ArrayList<>();
        list.add(new ArticleModel(R.mipmap.article_cover_1, "拍照时如何用好自然光",
                "清晨和傍晚的光线柔和，色温偏暖，最适合拍人像和风景。正午阳光直射时，可以让人物站到树荫下，或者背对阳光，用反光的白墙补亮面部。"));
        list.add(new ArticleModel(R.mipmap.article_cover_2, "三分法构图入门",
                "打开相机的网格线，把画面横竖各分成三等份。把主体放在线条的交点上，地平线放在上三分之一或下三分之一处，画面会比居中构图更有层次。"));
        list.add(new ArticleModel(R.mipmap.article_cover_3, "手机拍美食的小技巧",
                "靠近窗边拍摄，用侧光表现食物的质感；俯拍适合摆盘丰富的桌面，四十五度角适合有高度的饮品和甜点。拍完后适当提高饱和度和色温，食物会更诱人。"));
        list.add(new ArticleModel(R.mipmap.article_cover_4, "给照片加水印的理由",
                "水印可以记录拍摄的时间、地点和天气，方便日后整理，也能在分享时标明出处。工作记录类的照片加上时间和地址水印，还能作为现场打卡的凭证。"));
        return list;
    }
}
