import com.android.apksig.ApkSigner;
import com.android.apksig.KeyConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Collections;

/**
 * Signs an archive of the app once with each key of a keystore, as a release build is signed
 * (apksig: JAR, v2 and v3 schemes): OUT_DIR/app-ALIAS.apk. The pom runs it on the linked
 * target/resources.ap_ (the app's manifest and resources) with stubs/backend/signing.jks.
 * Usage: java -cp apksig.jar tools/SignApk.java ARCHIVE KEYSTORE PASSWORD OUT_DIR
 */
public class SignApk {
    public static void main(String[] args) throws Exception {
        char[] password = args[2].toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(args[1])) {
            store.load(in, password);
        }
        new File(args[3]).mkdirs();
        for (String alias : Collections.list(store.aliases())) {
            ApkSigner.SignerConfig signer = new ApkSigner.SignerConfig.Builder(alias,
                    new KeyConfig.Jca((PrivateKey) store.getKey(alias, password)),
                    Collections.singletonList((X509Certificate) store.getCertificate(alias))).build();
            new ApkSigner.Builder(Collections.singletonList(signer))
                    .setInputApk(new File(args[0]))
                    .setOutputApk(new File(args[3], "app-" + alias + ".apk"))
                    .build().sign();
        }
    }
}
