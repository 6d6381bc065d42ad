/*
 * Integer ids for data-binding variables: 0 stands for all of them, 1 for bean.
 */
package com.zt.player;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;
}
