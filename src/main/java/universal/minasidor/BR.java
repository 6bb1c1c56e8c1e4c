/*
 * Holds the integer keys that the models pass to ViewDataBinding.setVariable to choose a layout
 * variable.
 */
package universal.minasidor;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int contactType = 2;

  public static final int listener = 3;

  public static final int message = 4;

  public static final int model = 5;

  public static final int notice = 6;
}
