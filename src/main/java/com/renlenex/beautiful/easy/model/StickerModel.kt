package com.renlenex.beautiful.easy.model

import renlenex.beautiful.easy.on.R

/**
 * A mask shape: its icon is the opaque shape on a transparent ground.
 */
class StickerModel(val icon: Int) {
    companion object {
        fun getMaskShapeModel(): MutableList<StickerModel> = arrayListOf(
            StickerModel(R.mipmap.mask_circle),
            StickerModel(R.mipmap.mask_square),
            StickerModel(R.mipmap.mask_round)
        )
    }
}
