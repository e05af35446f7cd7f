/*
 * An AdFragment that only supplies the fragment_empty layout and inherits everything else.
 */
package com.renlenex.beautiful.easy.ui;

import com.renlenex.beautiful.easy.ad.AdFragment;

import renlenex.beautiful.easy.on.R;

public class EmptyFrament extends AdFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }
}
