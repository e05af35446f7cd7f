package com.renlenex.beautiful.easy.model;

/**
 * One row of the watermark editor: title, description, row position (-1 = not in the list) and
 * whether the row is shown on the watermark.
 */
public class WatermarkModel {
    private String title;
    private String des;
    private int position = -1;
    private boolean isOpen = true;

    public WatermarkModel(String title) {
        this.title = title;
    }

    public WatermarkModel(String title, String des) {
        this.title = title;
        this.des = des;
    }

    public WatermarkModel(String title, String des, int position) {
        this.title = title;
        this.des = des;
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
