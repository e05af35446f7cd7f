/*
 * A wallpaper row that is never modified: all four fields are set once in the constructor and are
 * only read afterwards. A change in collected state therefore requires building a new DataModel.
 */
package com.renlenex.beautiful.easy.model;

/**
 * One wallpaper row: thumbnail (img), full image (content) and collected state (1 = collected).
 */
public class DataModel {
    private final int id;
    private final String img;
    private final String content;
    private final int state;

    public DataModel(int id, String img, String content, int state) {
        this.id = id;
        this.img = img;
        this.content = content;
        this.state = state;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }
}
