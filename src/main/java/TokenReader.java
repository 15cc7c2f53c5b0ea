/*
 * Pulls holder details from a key store certificate and returns them as "name;serial;email". A
 * private key must exist under the same alias. Data is returned only when the issuer DN has
 * OU=NICCA, and every other case, including any exception, returns an empty string.
 */
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

public class TokenReader {
	public String readToken(String sAlias,KeyStore keystore){
		String cn="";
		String ou="";
		String vname="";
        String vsrno="";
        String vemailid="";
		try {
            X509Certificate oPublicCertificate = (X509Certificate) keystore.getCertificate(sAlias);
            // The key is read with a null password, and if the alias has no private key the method
            // returns at once.
            PrivateKey oPrivateKey = (PrivateKey)keystore.getKey(sAlias,null);
            if(oPrivateKey==null){
                return "";
            }
            
            
            BigInteger srno = oPublicCertificate.getSerialNumber(); 
            Principal dn = oPublicCertificate.getSubjectDN();
            Principal idn = oPublicCertificate.getIssuerDN();
            String issuer= idn.getName();
            String name=dn.getName();
            // The DNs are split on every comma, so a value that contains an escaped comma is split
            // as well.
            String[] arr=name.split(",");
            String[] arri=issuer.split(",");
            for(int i=0;i<arri.length;i++){
                 // If the issuer has several OU parts, the last one wins.
                 if (arri[i].trim().startsWith("OU=")) {
                     ou = arri[i].trim().substring(3);
                 }
            }
            
            if(ou.equals("NICCA")){
                for(int i=0;i<arr.length;i++){
                     if (arr[i].trim().startsWith("CN=")) {
                         vname = arr[i].trim().substring(3);
                         vsrno = srno.toString();
                     }
                    if (arr[i].trim().startsWith("EMAILADDRESS=")) {
                         // substring(13) removes the 13-character "EMAILADDRESS=" prefix.
                         vemailid = arr[i].trim().substring(13);
                     }
                }
                
                System.out.println("name>>>> "+vname);
                System.out.println("srno>>>> "+vsrno);
                System.out.println("email>>>> "+vemailid);
                // A missing field stays empty; for example, a subject with no email gives
                // "name;12345;".
                return vname+";"+vsrno+";"+vemailid;
            }
            
        } catch (Exception e) {
            return "";
        }
		return "";
	}
}
