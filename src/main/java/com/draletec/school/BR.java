/*
 * Integer ids for data binding variables; the setVariable methods compare against viewModel's 2.
 */
package com.draletec.school;

public class BR {
  public static final int _all = 0;

  public static final int videModel = 1;

  public static final int viewModel = 2;
}
