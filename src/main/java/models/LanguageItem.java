/*
 * Holds one label row whose four values are all given at construction. getLabel returns labelName.
 */
package models;

/**
 * One translated label, a row of the labels table. MultiHandler imports it as LabelItem and
 * QueueResponseHandler as LanguageLabel.
 */
public class LanguageItem {
    public String langId;
    public String id;
    public String labelName;
    public String labelId;

    /**
     * The arguments come in the order langId, id, labelName, labelId; all four are strings, so
     * swapping two of them still compiles.
     */
    public LanguageItem(String langId, String id, String labelName, String labelId) {
        this.langId = langId;
        this.id = id;
        this.labelName = labelName;
        this.labelId = labelId;
    }

    public String getLabel() {
        return labelName;
    }
}
