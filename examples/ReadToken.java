import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.Collections;

// A caller of TokenReader: opens the token through SunPKCS11 and prints readToken for each alias.
// java -cp target/classes examples/ReadToken.java <SunPKCS11 config> <PIN>
public class ReadToken {
    public static void main(String[] args) throws Exception {
        Provider provider = Security.getProvider("SunPKCS11").configure(args[0]);
        KeyStore keystore = KeyStore.getInstance("PKCS11", provider);
        keystore.load(null, args[1].toCharArray());
        for (String alias : Collections.list(keystore.aliases())) {
            System.out.println(alias + ": \"" + new TokenReader().readToken(alias, keystore) + "\"");
        }
    }
}
