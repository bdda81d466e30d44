/*
 * Two shared string keys, whose values come from StringFog.decrypt when the interface is
 * initialized.
 */
package unnamed;

public interface StringConstants {
    String FIRST_KEY = StringFog.decrypt("");
    String SECOND_KEY = StringFog.decrypt("");
}
