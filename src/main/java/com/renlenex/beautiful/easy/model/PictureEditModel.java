package com.renlenex.beautiful.easy.model;

import java.util.ArrayList;
import java.util.List;

import renlenex.beautiful.easy.on.R;

/**
 * One tool of the picture editor's tool bar, with its normal and selected icon.
 */
public class PictureEditModel {
    private final int norRes;
    private final int selRes;

    public PictureEditModel(int norRes, int selRes) {
        this.norRes = norRes;
        this.selRes = selRes;
    }

    /**
     * The tools in tool bar order: 0 graffiti, 1 sticker, 2 effects.
     */
    public static List<PictureEditModel> loadData() {
        List<PictureEditModel> list = new ArrayList<>();
        list.add(new PictureEditModel(R.mipmap.pe_graffiti_nor, R.mipmap.pe_graffiti_sel));
        list.add(new PictureEditModel(R.mipmap.pe_sticker_nor, R.mipmap.pe_sticker_sel));
        list.add(new PictureEditModel(R.mipmap.pe_effects_nor, R.mipmap.pe_effects_sel));
        return list;
    }

    public int getNorRes() {
        return norRes;
    }

    public int getSelRes() {
        return selRes;
    }
}
