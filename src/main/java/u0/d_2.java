package u0;

/** The request passed to u0.e_2.m. */
public class d_2 {
}
