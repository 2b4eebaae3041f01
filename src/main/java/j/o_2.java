package j;

/** AppCompat MenuItemImpl; the hover callbacks only pass it on. */
public class o_2 {
}
