/*
 * A public id and name that are set directly; LanguageOption extends it without change.
 */
package model;

/** An id and name shown in a spinner row (OptionAdapter). */
public class SpinnerItem {
    public int id;
    public String name;
}
