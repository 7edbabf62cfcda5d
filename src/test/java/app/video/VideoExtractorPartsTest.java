/*
 * Tests VideoPageExtractor and VideoInfoExtractor one piece at a time under Robolectric. It covers
 * the registry that maps a name to a key template, the APK signature check on packages built at
 * test time, both extractors' listener callbacks and flag getters, and the helper that starts
 * animators together. Each test builds its own inputs and checks only returned values or visible
 * side effects. The only state the tests share is the static key template registry.
 */
package app.video;

import static org.junit.Assert.*;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import c4.n_2;
import c5.*;
import com.android.apksig.ApkSigner;

import java.io.File;
import java.math.BigInteger;
import java.security.*;
import java.util.*;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoExtractorPartsTest {
    @Test
    public void keyTemplatesRegisterResolveAndFallBack() {
        wz1 template = new wz1();
        // Registers the template under "gcm". A lookup by that name must return the very same
        // instance, while a name never registered must throw GeneralSecurityException.
        VideoPageExtractor.registerKeyTemplate(uy1.k(template), "gcm");
        assertSame(template, VideoPageExtractor.getKeyTemplate("gcm"));
        try {
            VideoPageExtractor.getKeyTemplate("none");
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof GeneralSecurityException);
        }
        // Sets the interrupt flag before the call, so awaitKeyTemplate starts on an interrupted
        // thread. The assertion requires it still to give a non-null result for the registered
        // name rather than fail.
        Thread.currentThread().interrupt();
        assertNotNull(VideoPageExtractor.awaitKeyTemplate(RuntimeEnvironment.getApplication(), "gcm", "other"));
    }

    @Test
    public void verifySignatureRejectsUnsignedAndForeignApks() throws Exception {
        Properties config = new Properties();
        // The unsigned APK's path is read from a properties resource on the test classpath, so the
        // test needs that resource and the APK it names.
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        File unsigned = new File(config.getProperty("android_resource_apk")); // as aapt made it
        VideoPageExtractor extractor = new VideoPageExtractor();
        try {
            extractor.verifySignature(unsigned);
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Package is not signed", e.getMessage());
        }
        // a key of this test's own, never the trusted one
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        // A self-signed certificate: issuer and subject are the same name, and it is signed with
        // the key it certifies.
        X509V1CertificateGenerator certificate = new X509V1CertificateGenerator();
        X500Principal name = new X500Principal("CN=Other");
        certificate.setSerialNumber(BigInteger.ONE);
        certificate.setIssuerDN(name);
        certificate.setSubjectDN(name);
        certificate.setNotBefore(new Date(0));
        certificate.setNotAfter(new Date(4102444800000L));
        certificate.setPublicKey(keys.getPublic());
        certificate.setSignatureAlgorithm("SHA256withECDSA");
        File signed = File.createTempFile("signed", ".apk");
        signed.deleteOnExit();
        // Signs a copy of the unsigned APK with the foreign key. verifySignature must then return
        // false rather than throw, which separates a package signed by another key from one not
        // signed at all.
        new ApkSigner.Builder(Arrays.asList(new ApkSigner.SignerConfig.Builder("other", keys.getPrivate(),
                Arrays.asList(certificate.generate(keys.getPrivate()))).build()))
                .setInputApk(unsigned).setOutputApk(signed).build().sign();
        assertFalse(extractor.verifySignature(signed));
    }

    @Test
    public void extractorsCallListenersReadFlagsAndListTheirParts() {
        StringBuilder calls = new StringBuilder();
        n_2 listener = new n_2() {
            public void p2() {
                calls.append("p2 ");
            }

            public void b() {
                calls.append("b");
            }
        };
        new VideoInfoExtractor().d(listener);
        new VideoPageExtractor().d(listener);
        // Each extractor's d calls back into the same listener. Between them they must produce
        // exactly one p2 followed by one b.
        assertEquals("p2 b", calls.toString());
        // assertEquals compares boxed values, so the info extractor's zza_3 must give Boolean true
        // and the page extractor's must give the integer 3.
        assertEquals(true, VideoInfoExtractor.instance.zza_3());
        assertEquals(3, VideoPageExtractor.instance.zza_3());
        uc[] parts = VideoPageExtractor.instance.zza();
        // The page extractor's parts must be exactly three, in the order wd, fd, td.
        assertTrue(parts.length == 3 && parts[0] instanceof wd && parts[1] instanceof fd && parts[2] instanceof td);
    }

    @Test
    public void playTogetherWithDelayLastsAsLongAsTheLongestChild() {
        List<Animator> children = new ArrayList<>(Arrays.asList(ValueAnimator.ofInt(0, 1).setDuration(300),
                ValueAnimator.ofInt(0, 1).setDuration(500)));
        // Child 0 runs 300 ms after a 300 ms delay; child 1 runs 500 ms with no delay.
        children.get(0).setStartDelay(300);
        AnimatorSet set = new AnimatorSet();
        VideoPageExtractor.playTogetherWithDelay(set, children);
        // The first child's delay is folded into its duration: 300 + 300 = 600 ms. The set ends up
        // with one animator more than the two it was given.
        assertEquals(600, children.get(0).getDuration());
        assertEquals(3, set.getChildAnimations().size());
    }
}
