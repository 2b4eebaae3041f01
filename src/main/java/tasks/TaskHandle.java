/*
 * Fixes Task's type to Object and passes result and exception straight to Task's constructor.
 */
package tasks;

/** Google Tasks' Task under the name CallbackHub and DateLabelUtils give it. */
public class TaskHandle extends Task<Object> {

    public TaskHandle(Object result, Exception exception) {
        super(result, exception);
    }
}
