/*
 * Computes the SMS Retriever hash list from the package name and each signing certificate of this
 * app. It returns an empty list when the package reports no signatures. On a lookup or digest
 * failure it returns the hashes made before the error.
 */
package config;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's SMS Retriever hashes: for each signing certificate, the first 11 Base64 characters of
 * SHA-256("package signature"). The OTP SMS ends with this hash so the SMS Retriever hands it to
 * the app.
 */
public final class AppSignatureHelper extends ContextWrapper {

    public AppSignatureHelper(Context context) {
        super(context);
    }

    public ArrayList<String> fetch() {
        ArrayList<String> hashes = new ArrayList<>();
        try {
            String packageName = getPackageName();
            Signature[] signatures = getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return hashes;
            }
            for (Signature signature : signatures) {
                String appInfo = packageName + " " + signature.toCharsString();
                // A fresh digest per certificate, so no state carries from one hash to the next.
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                // Nine bytes are 72 bits, which Base64 encodes as exactly 12 characters with no
                // padding; only the first 11 of those 12 are kept.
                byte[] hash = Arrays.copyOfRange(digest.digest(appInfo.getBytes(StandardCharsets.UTF_8)), 0, 9);
                hashes.add(Base64.encodeToString(hash, Base64.NO_PADDING | Base64.NO_WRAP).substring(0, 11));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            // After a failure the list holds the hashes made before the error, often none.
            e.printStackTrace();
        }
        return hashes;
    }
}
