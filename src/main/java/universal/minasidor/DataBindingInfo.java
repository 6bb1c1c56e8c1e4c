/*
 * Empty class with only a public no-argument constructor and no fields.
 */
package universal.minasidor;

public class DataBindingInfo {
  public DataBindingInfo() {
  }
}
