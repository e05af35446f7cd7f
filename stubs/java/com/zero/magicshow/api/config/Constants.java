// Stand-in for the magicshow library's constants: the filter types offered, "none" first.
package com.zero.magicshow.api.config;

import com.zero.magicshow.core.filter.MagicFilterType;

public class Constants {
  public static final MagicFilterType[] FILTER_TYPES = MagicFilterType.values();
}
