#!/usr/bin/env bash
# Makes the stand-in ad-config server's TLS key: a self-signed certificate for the address that SplashActivity
# names (target/adconfig/server.p12), and a trust store that holds only that certificate (target/adconfig/trust.p12),
# which the test JVMs take as javax.net.ssl.trustStore (pom.xml).
set -euo pipefail
d=target/adconfig
[ -f $d/trust.p12 ] && exit 0
mkdir -p $d
keytool -genkeypair -keystore $d/server.p12 -storepass changeit -alias adconfig -keyalg RSA -keysize 2048 \
  -validity 3650 -dname CN=203.0.113.10 -ext SAN=ip:203.0.113.10 2>/dev/null
keytool -exportcert -keystore $d/server.p12 -storepass changeit -alias adconfig -file $d/server.cer 2>/dev/null
keytool -importcert -noprompt -keystore $d/trust.p12 -storepass changeit -alias adconfig -file $d/server.cer 2>/dev/null
