// Stands in for the HSL colour picker library: the common type of a picked colour.
package colormodel;

public interface ColorModel {
}
