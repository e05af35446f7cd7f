// Stand-in for the magicshow filter library's lookups: thumbnail (filterTypeToThumb) and display name (filterTypeToName) of a filter type.
package com.zero.magicshow.core.filter;

import renlenex.beautiful.easy.on.R;

/**
 * Each lookup names nine types and sends NONE through the default branch; a null type throws
 * NullPointerException at the switch.
 */
public class FilterTypeHelper {
  public static int filterTypeToThumb(MagicFilterType type) {
    switch (type) {
      case WARM: return R.mipmap.magic_filter_warm;
      case COOL: return R.mipmap.magic_filter_cool;
      case MONO: return R.mipmap.magic_filter_mono;
      case VINTAGE: return R.mipmap.magic_filter_vintage;
      case VIVID: return R.mipmap.magic_filter_vivid;
      case SOFT: return R.mipmap.magic_filter_soft;
      case PINK: return R.mipmap.magic_filter_pink;
      case FOREST: return R.mipmap.magic_filter_forest;
      case NEGATIVE: return R.mipmap.magic_filter_negative;
      default: return R.mipmap.magic_filter_none;
    }
  }

  public static String filterTypeToName(MagicFilterType type) {
    switch (type) {
      case WARM: return "暖阳";
      case COOL: return "清凉";
      case MONO: return "黑白";
      case VINTAGE: return "怀旧";
      case VIVID: return "鲜艳";
      case SOFT: return "淡雅";
      case PINK: return "粉嫩";
      case FOREST: return "森系";
      case NEGATIVE: return "负片";
      default: return "原图";
    }
  }
}
