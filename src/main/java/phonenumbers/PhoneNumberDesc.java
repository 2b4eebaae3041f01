/*
 * p starts as an empty string, so it is not null before anything assigns it.
 */
package phonenumbers;

/** libphonenumber PhoneNumberDesc: p is the national number pattern. */
public class PhoneNumberDesc {
    public String p = "";
}
