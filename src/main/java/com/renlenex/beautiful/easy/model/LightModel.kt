package com.renlenex.beautiful.easy.model

import renlenex.beautiful.easy.on.R

/**
 * A photo frame: its icon and the icon shown while it is checked.
 */
class LightModel(val icon: Int, val checkIcon: Int) {
    companion object {
        fun getFrameModel(): MutableList<LightModel> = arrayListOf(
            LightModel(R.mipmap.light_frame_1, R.mipmap.light_frame_1_check),
            LightModel(R.mipmap.light_frame_2, R.mipmap.light_frame_2_check),
            LightModel(R.mipmap.light_frame_3, R.mipmap.light_frame_3_check),
            LightModel(R.mipmap.light_frame_4, R.mipmap.light_frame_4_check)
        )
    }
}
