/*
 * Takes all three values in the constructor, but the fields stay public and can still change
 * afterwards.
 */
package model;

/** One page of the welcome intro: title, image resource and text. */
public class WelcomeSlide {
    public String title;
    public int imageRes;
    public String text;

    public WelcomeSlide(String title, int imageRes, String text) {
        this.title = title;
        this.imageRes = imageRes;
        this.text = text;
    }
}
