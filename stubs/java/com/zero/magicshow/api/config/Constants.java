// Stand-in for the magicshow library's constants: the filter types offered, "none" first.
package com.zero.magicshow.api.config;

import com.zero.magicshow.b.b.c.b;

public class Constants {
  public static final b[] FILTER_TYPES = b.values();
}
