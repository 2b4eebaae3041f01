/*
 * Stores one option's numeric id and its text. getId/setId and getName/setName read and write
 * notiId and value, so both sets of names see the same data.
 */
package models;

/**
 * One option of the notify-me and master-reason dialogs. The dialogs read notiId and value; the
 * parsers in CallbackHandler and QueueResponseHandler set them as id and name through the
 * accessor pairs.
 */
public class NotiItem {
    public int notiId;
    public String value;

    public int getId() { return notiId; }
    public void setId(int id) { notiId = id; }

    public String getName() { return value; }
    public void setName(String name) { value = name; }
}
