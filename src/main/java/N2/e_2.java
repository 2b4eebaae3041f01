package N2;

/** Google Tasks OnCompleteListener. */
public interface e_2 {

    void onComplete(k_2 task);
}
