/*
 * Constants map to the characters '0' to '4' in declaration order, read through the public code
 * field.
 */
package analytics;

/**
 * GMS measurement's consent sources: where a consent value came from, with its one-character
 * code in the consent string.
 */
public enum ConsentSource {
    UNSET('0'),
    INITIALIZATION('1'),
    API('2'),
    MANIFEST('3'),
    TCF('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
