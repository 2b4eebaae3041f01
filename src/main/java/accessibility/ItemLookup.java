package accessibility;

/** androidx.core AccessibilityNodeInfoCompat, as a virtual-view lookup returns it. */
public class ItemLookup {
}
