package androidx.emoji2.text;

/**
 * emoji2's EmojiSpan (emoji2 is not among the served libraries); the delete-around helper only
 * looks these spans up by class.
 */
public abstract class EmojiSpan {
}
