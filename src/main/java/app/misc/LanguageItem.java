package app.misc;

/** An entry of the welcome screen's language list (CallbackHandler kind 15). */
public class LanguageItem {
}
