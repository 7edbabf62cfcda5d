// Stand-in for the ads SDK's signature reader (not served): hands on to apksig's ApkVerifier.
package c5;

import com.android.apksig.ApkVerifier;
import com.android.apksig.apk.ApkFormatException;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.List;

public final class r3_2 {
    // The signers' certificates, one chain per signer.
    public static X509Certificate[][] n(String path) throws p3_2, IOException {
        ApkVerifier.Result result;
        try {
            result = new ApkVerifier.Builder(new File(path)).build().verify();
        } catch (ApkFormatException | NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        if (!result.isVerified()) {
            throw new p3_2(result.getErrors().toString());
        }
        List<X509Certificate> certificates = result.getSignerCertificates();
        X509Certificate[][] chains = new X509Certificate[certificates.size()][];
        for (int i = 0; i < chains.length; i++) {
            chains[i] = new X509Certificate[] {certificates.get(i)};
        }
        return chains;
    }
}
