/*
 * Declares a message type whose j method answers six request codes (keys 1 to 6) with fixed
 * objects: a byte 1, null, a K0_2 built on the default instance, a new l1, an A1_2, or the default
 * instance itself. Any other code gets null.
 */
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public final class l1 extends d0_2 implements B0_2 {

    private static final l1 zza = new l1();

    private int zze;
    private int zzf;
    private int zzg;
    private int zzi;
    private k0_2 zzh = J0_2.r;

    static {
        // Passes the class and its default instance zza to d0_2.g once, when the class loads.
        d0_2.g(l1.class, zza);
    }

    @Override
    public final Object j(int keys, d0_2 message) {
        switch (keys - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new K0_2(zza, "", new Object[]{"", "", d_2.g, "", "", ""});
            case 3:
                return new l1();
            case 4:
                return new A1_2(14, zza);
            case 5:
                return zza;
            default:
                return null;
        }
    }
}
