/*
 * Read-only view of a wrapped content payload: its clip, flags, source and the underlying platform
 * ContentInfo.
 */
package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * androidx.core ContentInfoCompat.Compat: read access to a wrapped ContentInfo.
 */
public interface ContentInfoAccess {

    ClipData getClip();

    int getFlags();

    ContentInfo getContentInfo();

    int getSource();
}
