package vt.cs.util;

/**
 * A (parameter, value) pair put into a Buffer; TableWriter sets it as an
 * attribute of its table.
 */
public class Attribute {
  private String parameter;
  private String value;
  public Attribute(String parameter, String value) {
    this.parameter = parameter;
    this.value = value;
  }
  public String getParameter() {
    return parameter;
  }
  public String getValue() {
    return value;
  }
}
