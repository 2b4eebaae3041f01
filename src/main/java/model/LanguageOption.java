package model;

/** A language of the settings spinner. */
public class LanguageOption extends SpinnerItem {
}
