#!/bin/bash
# Stand-in for the NIC CA crypto token (a device): makes a SoftHSM2 software token in a folder of
# its own, writes the SunPKCS11 config for it and puts on it, with keytool, a CA with OU=NICCA, a
# holder whose certificate that CA issued, and a holder with another issuer.
set -e
PIN=1234
TOKEN_DIR=${TOKEN_DIR:-$(cd "$(dirname "$0")/.." && pwd)/token}

rm -rf "$TOKEN_DIR" && mkdir -p "$TOKEN_DIR/tokens"
export SOFTHSM2_CONF=$TOKEN_DIR/softhsm2.conf
echo "directories.tokendir = $TOKEN_DIR/tokens" > "$SOFTHSM2_CONF"
softhsm2-util --init-token --free --label nic --pin $PIN --so-pin $PIN >/dev/null
printf 'name = SoftHSM\nlibrary = /usr/lib/softhsm/libsofthsm2.so\nslotListIndex = 0\n' > "$TOKEN_DIR/pkcs11.cfg"

key() { keytool -keystore NONE -storetype PKCS11 -providerclass sun.security.pkcs11.SunPKCS11 \
  -providerarg "$TOKEN_DIR/pkcs11.cfg" -storepass $PIN -genkeypair -keyalg RSA -keysize 2048 "$@"; }
key -alias nicca -dname "CN=NIC CA,OU=NICCA,O=National Informatics Centre,C=IN"
key -alias holder -signer nicca -dname "CN=Test Holder,EMAILADDRESS=holder@example.in,O=Test,C=IN"
key -alias other -dname "CN=Other Holder,EMAILADDRESS=other@example.com,OU=Other CA,C=IN"
echo "token in $TOKEN_DIR: SOFTHSM2_CONF=$SOFTHSM2_CONF, SunPKCS11 config $TOKEN_DIR/pkcs11.cfg, PIN $PIN"
