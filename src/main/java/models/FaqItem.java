/*
 * Plain question and answer strings, set directly by whatever builds the list.
 */
package models;

/** One question and answer of the FAQ screen. */
public class FaqItem {
    public String question;
    public String answer;
}
