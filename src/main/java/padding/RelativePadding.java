/*
 * Four mutable padding values, set directly by whatever records them.
 */
package padding;

/** Material ViewUtils.RelativePadding: padding by start and end rather than left and right. */
public class RelativePadding {
    public int start;
    public int top;
    public int end;
    public int bottom;
}
