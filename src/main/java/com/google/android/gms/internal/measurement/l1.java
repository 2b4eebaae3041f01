/*
 * Defines a message object with two optional strings, a list of n1_2 items and an int, whose
 * presence is tracked by bits in zze. The static helpers change a given instance, and the instance
 * methods only read it. The static block passes the class and its shared default instance to i2.j.
 * Calls through g select behaviour by looking up U0_2.a at index keys - 1.
 */
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class l1 extends i2 {
    /**
     * Shared default instance. The r and w methods get their builders from it through m(), and one
     * branch of g returns it directly.
     */
    private static final l1 zzc = new l1();
    /**
     * Created lazily in g under a lock on l1.class. It is volatile so that a thread skipping the
     * lock still sees a fully assigned object.
     */
    private static volatile C2_2 zzd;

    /**
     * Presence bits: u sets bit 1 for zzg and y sets bit 2 for zzh, and C and D test those same
     * bits.
     */
    private int zze;
    private String zzg = "";
    /**
     * Starts as the shared E2_2.r list. Before adding, t and v replace it with the result of i2.e
     * whenever its o flag is false, and x puts E2_2.r back.
     */
    private q2_2 zzf = E2_2.r;
    private String zzh = "";
    private int zzi;

    static {
        i2.j(l1.class, zzc);
    }

    public static k1_2 r(l1 other) {
        h2_2 builder = zzc.m();
        builder.a(other);
        return (k1_2) builder;
    }

    public static void t(l1 msg, n1_2 item) {
        if (!((U1_2) msg.zzf).o) {
            msg.zzf = i2.e(msg.zzf);
        }
        msg.zzf.add(item);
    }

    public static void u(l1 msg, String name) {
        // getClass() throws NullPointerException on a null name before any bit or field is
        // changed, so the message is left as it was.
        name.getClass();
        msg.zze |= 1;
        msg.zzg = name;
    }

    public static void v(l1 msg, ArrayList items) {
        if (!((U1_2) msg.zzf).o) {
            msg.zzf = i2.e(msg.zzf);
        }
        S1_2.b(items, msg.zzf);
    }

    public static k1_2 w() {
        return (k1_2) zzc.m();
    }

    public static void x(l1 msg) {
        msg.zzf = E2_2.r;
    }

    public static void y(l1 msg, String origin) {
        origin.getClass();
        msg.zze |= 2;
        msg.zzh = origin;
    }

    public final String A() {
        return this.zzh;
    }

    public final List B() {
        return this.zzf;
    }

    public final boolean C() {
        return (zze & 1) != 0;
    }

    public final boolean D() {
        return (zze & 2) != 0;
    }

    public final int q() {
        return zzf.size();
    }

    /**
     * Reads element 0, so it throws on an empty list; check q() for a count above zero first.
     */
    public final n1_2 s() {
        return (n1_2) zzf.get(0);
    }

    public final String z() {
        return zzg;
    }

    @Override
    public final Object g(int keys) {
        switch (U0_2.a[keys - 1]) {
            case 1:
                return new l1();
            case 2:
                return new k1_2(zzc);
            case 3: {
                Object[] keysArr = new Object[7];
                keysArr[0] = "";
                keysArr[1] = "";
                keysArr[2] = n1_2.class;
                keysArr[3] = "";
                keysArr[4] = "";
                keysArr[5] = "";
                keysArr[6] = E0_2.g;
                return new H2(zzc, "", keysArr);
            }
            case 4:
                return zzc;
            case 5: {
                // Double-checked locking: the second read inside the lock keeps two threads from
                // each creating a j2_2 and overwriting zzd.
                C2_2 p = zzd;
                if (p == null) {
                    synchronized (l1.class) {
                        p = zzd;
                        if (p == null) {
                            p = new j2_2(7);
                            zzd = p;
                        }
                    }
                }
                return p;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
