/*
 * A NotiItem that also copies its id into reasonId.
 */
package models;

/** A reason option; the out and late dialogs read its id as reasonId. */
public class ReasonItem extends NotiItem {
    public int reasonId;

    @Override
    public void setId(int id) {
        super.setId(id);
        reasonId = id;
    }
}
