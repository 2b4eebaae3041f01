package i5;

/** libphonenumber PhoneNumberDesc: p is the national number pattern. */
public class i_2 {
    public String p = "";
}
