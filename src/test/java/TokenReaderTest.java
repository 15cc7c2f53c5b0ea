/*
 * Opens the SoftHSM2 token once for all tests through SunPKCS11, using ../token/pkcs11.cfg and PIN
 * 1234. The tests then compare readToken's string for three aliases.
 */
import static org.junit.Assert.assertEquals;

import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.junit.BeforeClass;
import org.junit.Test;

// Reads the SoftHSM2 token that stubs/token.sh makes in token/.
public class TokenReaderTest {
    static KeyStore keystore;

    @BeforeClass
    public static void openToken() throws Exception {
        keystore = KeyStore.getInstance("PKCS11", Security.getProvider("SunPKCS11").configure("../token/pkcs11.cfg"));
        keystore.load(null, "1234".toCharArray());
    }

    @Test
    public void niccaIssuedAliasGivesHoldersNameSerialAndEmail() throws Exception {
        X509Certificate certificate = (X509Certificate) keystore.getCertificate("holder");
        // The expected value is name;serial;email, with the serial in the decimal form of the
        // certificate's BigInteger.
        assertEquals("Test Holder;" + certificate.getSerialNumber() + ";holder@example.in",
                new TokenReader().readToken("holder", keystore));
    }

    @Test
    public void otherIssuerOrUnknownAliasGivesEmpty() {
        // An alias issued by another issuer and an alias that is absent from the token must both
        // give an empty string, not null and not an exception.
        assertEquals("", new TokenReader().readToken("other", keystore));
        assertEquals("", new TokenReader().readToken("missing", keystore));
    }
}
