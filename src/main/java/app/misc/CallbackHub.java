/*
 * Gathers many one-method callback implementations in one class, most of which forward to another
 * helper or do nothing, plus a static routine that deletes emoji spans next to a collapsed cursor.
 * deleteEmojiAround works out a range from the cursor, using either plain char counts or the two
 * surrogate-aware scanners. It then widens that range to whole EmojiSpans and deletes it between
 * the connection's batch-edit calls. The kind field is read only by onFailure, where both branches
 * log the same message.
 */
package app.misc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.emoji2.text.EmojiSpan;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.PreferenceStore;

import com.google.firebase.components.ComponentRegistrar;

import common.FileCache;

import components.ComponentSpec;
import components.RegistrarProcessor;

import events.EventHandler;

import factories.NamedComponentFactory;

import input.EditorConnection;

import load.CacheKey;

import loaders.DelegatingLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.UrlModel;

import modules.ModuleVersions;
import modules.VersionSource;

import pool.PoolResetter;

import tasks.FailureListener;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import video.ByteBufferDataSource;
import video.MediaSourceInitializer;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CallbackHub implements FailureListener, EventHandler, TaskContinuation, ViewModelProvider.Factory, FileCache, LoaderFactory,
        MediaSourceInitializer, VersionSource, PoolResetter, RegistrarProcessor {

    /**
     * Read only in onFailure, whose branches are identical, so every value logs the same way.
     */
    public final int kind;

    public CallbackHub(int kind) {
        this.kind = kind;
    }

	// Deletes the spans that touch the collapsed selection, looking back and forward by the given amounts.
	public static boolean deleteEmojiAround(EditorConnection editorAccessor, Editable mutableText, int maxEmojisBack, int maxEmojisForward, boolean inCodePoints) {
		boolean deletionPerformed = false;
		if (mutableText == null || maxEmojisBack < 0 || maxEmojisForward < 0) {
			return false;
		}

		int selectionStart = Selection.getSelectionStart(mutableText);
		int selectionEnd = Selection.getSelectionEnd(mutableText);

		// Early check
		if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
			return false;
		}

		int deleteBegin, deleteEnd;
		if (inCodePoints) {
			// Counts are in code points here, so a surrogate pair counts as one; either scanner
			// returns -1 on bad input or a broken pair, which aborts the whole deletion.
			deleteBegin = findCodePointBackwards(mutableText, selectionStart, Math.max(maxEmojisBack, 0));
			deleteEnd = findCodePointForwards(mutableText, selectionEnd, Math.max(maxEmojisForward, 0));
			if (deleteBegin == -1 || deleteEnd == -1) {
				return false;
			}
		} else {
			// Otherwise counts are in chars, clamped to the text: a cursor at 3 with back 5 and
			// forward 2 in a 4-char text gives the range 0 to 4.
			deleteBegin = Math.max(selectionStart - maxEmojisBack, 0);
			deleteEnd = Math.min(selectionEnd + maxEmojisForward, mutableText.length());
		}

		// Find the spans within that range.
		EmojiSpan[] spansToRemove = mutableText.getSpans(deleteBegin, deleteEnd, EmojiSpan.class);
		// If no EmojiSpan overlaps the range, nothing is deleted; plain characters inside the
		// range are never removed on their own.
		if (spansToRemove == null ||spansToRemove.length <= 0 ) {
			return false;
		}
		// Update the indices to delete from the text.
		for (EmojiSpan span : spansToRemove) {
			int start = mutableText.getSpanStart(span);
			int end = mutableText.getSpanEnd(span);
			deleteBegin = Math.min(start, deleteBegin);
			deleteEnd = Math.max(end, deleteEnd);
		}

		// Keeps the widened bounds inside the text before deleting.
		deleteBegin = Math.max(deleteBegin, 0);
		deleteEnd = Math.min(deleteEnd, mutableText.length());

		// The delete sits between beginBatchEdit and endBatchEdit on the given connection; every
		// false return happens before either call.
		editorAccessor.beginBatchEdit();
		mutableText.delete(deleteBegin, deleteEnd);
		editorAccessor.endBatchEdit();
		deletionPerformed = true;

		return deletionPerformed;
	}
	
	/**
	 * Walks left from fromIndex and returns the index reached after passing numCodePoints code
	 * points, 0 if the start of the text comes first, or -1 on bad arguments or an unpaired
	 * surrogate. With "a" at 0 and one emoji pair at 1 to 2, starting at 3 with 1 code point:
	 * index 2 is a low surrogate, index 1 the matching high one, so 1 is returned.
	 */
	private static int findCodePointBackwards(Editable mutableText, int fromIndex, int numCodePoints) {
		int currentIndex = fromIndex;
		int charsSoFar = Math.max(numCodePoints, 0);
		boolean isTraversingLowSurrogate = false;
		final int textLength = mutableText.length();
		
		if (currentIndex >= 0 && textLength >= currentIndex && charsSoFar >= 0) {
		
			while (true) {
				if (charsSoFar == 0) {
					break;
				}
				if (--currentIndex < 0) {
					// Running off the start midway through a pair means the low surrogate had no
					// high partner.
					if (isTraversingLowSurrogate) {
						currentIndex = -1;  // Incomplete surrogate pair.
					} else {
						currentIndex = 0;  // Out of bound.
					}
					break;
				} else {
					char currentChar = mutableText.charAt(currentIndex);
					if (isTraversingLowSurrogate) {
						if (Character.isHighSurrogate(currentChar)) {
							// A surrogate pair is found.
							isTraversingLowSurrogate = false;
							charsSoFar--;
							// Keep going to next one.
						} else {
							// low surrogate is not followed by high surrogate. Malformed
							// sequence found.
							currentIndex = -1;
							break;
						}
					} else if (Character.isSurrogate(currentChar)) {
						// Walking backwards, a pair shows its low half first, so a high half met
						// here has no low partner after it.
						isTraversingLowSurrogate = true;
						if (Character.isHighSurrogate(currentChar)) {
							// high surrogate is not followed by low surrogate. Malformed
							// sequence found.
							currentIndex = -1;
							break;
						}
					} else {
						charsSoFar--;
					}
				}
			}
		
		}else
			currentIndex = -1;
		return currentIndex;
	}

	/**
	 * Mirror of the backward scan: returns the index after numCodePoints code points, the text
	 * length if the end comes first, or -1 on bad arguments or an unpaired surrogate. For an emoji
	 * pair at 0 to 1 followed by "b", starting at 0 with 1 code point, index 0 sets the flag,
	 * index 1 completes the pair and 2 is returned.
	 */
	private static int findCodePointForwards(Editable mutableText, int fromIndex, int numCodePoints) {
		int i = fromIndex;
		final int textLength = mutableText.length();
		int r = 0;
		boolean isTraversingHighSurrogate = false;
		int remainingCodePoints = numCodePoints;
		
		if (i >= 0 && textLength >= i && remainingCodePoints >= 0) {
		
			while (true) {
				if (remainingCodePoints == 0) {
					r = i;
					break;
				}
				if (i >= textLength) {
					// Hitting the end right after a high surrogate leaves the pair incomplete.
					if (isTraversingHighSurrogate) {
						r = -1;  // Incomplete surrogate pair.
					} else {
						r = textLength;  // Out of bound.
					}
					break;
				} else {
					char currentChar = mutableText.charAt(i);
					if (isTraversingHighSurrogate) {
						if (Character.isLowSurrogate(currentChar)) {
							// A surrogate pair is found.
							isTraversingHighSurrogate = false;
							remainingCodePoints--;
							i++;
							// Keep going to next one.
						} else {
							// high surrogate is not followed by low surrogate. Malformed
							// sequence found.
							r = -1;
							break;
						}
					} else if (Character.isSurrogate(currentChar)) {
						// Going forward the high half comes first, so a low half met here has no
						// high partner before it.
						isTraversingHighSurrogate = true;
						if (Character.isLowSurrogate(currentChar)) {
							// low surrogate is not from a surrogate sequence. Malformed
							// sequence found.
							r = -1;
							break;
						}
						i++;
					} else {
						remainingCodePoints--;
						i++;
					}
				}
			}
		
		}else
			r = -1;
		return r;
	}

    @Override
    public final int getLocalVersion(Context context, String str) {
        return ModuleVersions.readLocalVersion(context, str);
    }

    @Override
    public final int getRemoteVersion(Context context, String str, boolean z5) {
        return ModuleVersions.readRemoteVersion(context, str, z5);
    }

	@Override
	public void initialize(MediaMetadataRetriever mediaMetadataRetriever, Object buffer) {
		mediaMetadataRetriever.setDataSource(new ByteBufferDataSource((ByteBuffer) buffer));
	}
	
    @Override
	public Loader build(LoaderRegistry multiClassKey) {
		return new DelegatingLoader(multiClassKey.loaderFor(UrlModel.class, InputStream.class), 1);
	}

	@Override
    public Object then(TaskHandle ignored) {
        return null;
    }

    @Override
    public List process(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                NamedComponentFactory factory = new NamedComponentFactory(8, name, component);
                int componentKind = component.kind;
                Set events = component.events;
                Set provided = component.provided;
                Set dependencies = component.dependencies;
                int instantiation = component.instantiation;
                component = new ComponentSpec(name, provided, dependencies, instantiation, componentKind, factory, events);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public void reset(Object object) {}

	/**
	 * Storing does nothing and every lookup returns null, so nothing is ever served from this
	 * cache.
	 */
	@Override
	public void store(CacheKey imageType, PreferenceStore is) {}

	@Override
	public File lookup(CacheKey glideUrl) {
		return null;
	}

	@Override
    public final void onFailure(Exception e) {
        switch (kind) {
            case 4:
                Log.w("TAG", "getDynamicLink:onFailure", e);
                return;
            default:
                Log.w("TAG", "getDynamicLink:onFailure", e);
                return;
        }
    }

    @Override
    public final ViewModel create(Class cls) {
        // Ignores cls and returns a new instance on every call. The fragment library's own
        // FragmentManagerViewModel(true) is package-private, so a plain ViewModel stands in.
        return new ViewModel() {
        };
    }
}
