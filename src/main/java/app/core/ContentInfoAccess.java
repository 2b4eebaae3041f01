package app.core;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * androidx.core ContentInfoCompat.Compat: read access to a wrapped ContentInfo.
 */
public interface ContentInfoAccess {

    ClipData getClip2();

    int getFlags2();

    ContentInfo getContentInfo();

    int getSource2();
}
