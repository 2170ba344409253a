#!/bin/sh
# Settings for the server stand-in (StubServer.java), written into <builddir>:
#   stub-hosts           every host the code names (and the upload/shop hosts) -> <ip> (default 127.0.0.1), for -Djdk.net.hosts.file
#   stub-keystore.jks    the server's self-signed certificate (SANs = those hosts + localhost), password changeit
#   stub-truststore.jks  that certificate, password changeit, for -Djavax.net.ssl.trustStore
set -e
dir=${1:?usage: prepare.sh <builddir> [ip]}
ip=${2:-127.0.0.1}
src=$(cd "$(dirname "$0")/../.." && pwd)/src/main/java
mkdir -p "$dir"
[ -f "$dir/stub-hosts" ] && [ -f "$dir/stub-keystore.jks" ] && [ -f "$dir/stub-truststore.jks" ] && exit 0
# 代码里写的主机名（不含裸 IP，那个地址从不调用），加上上传 SDK 自己访问的主机
hosts=$( (grep -rhoE 'https?://[A-Za-z0-9._-]+' "$src" | sed -E 's#^https?://##'
  echo localhost uc.qbox.me uplog.qbox.me up.qiniu.com up-z1.qiniu.com up-z2.qiniu.com up-na0.qiniu.com h5.youzan.com kdt.im) |
  tr ' ' '\n' | grep -vE '^[0-9.]+$' | sort -u)
rm -f "$dir/stub-hosts" "$dir/stub-keystore.jks" "$dir/stub-truststore.jks" "$dir/stub.crt" "$dir/stub-keytool.log"
for h in $hosts; do echo "$ip $h"; done > "$dir/stub-hosts"
san=$(for h in $hosts; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$san" \
  -keystore "$dir/stub-keystore.jks" -storetype JKS -storepass changeit -keypass changeit 2>>"$dir/stub-keytool.log"
keytool -exportcert -rfc -alias stub -keystore "$dir/stub-keystore.jks" -storepass changeit -file "$dir/stub.crt" 2>>"$dir/stub-keytool.log"
keytool -importcert -noprompt -alias stub -file "$dir/stub.crt" -keystore "$dir/stub-truststore.jks" -storetype JKS -storepass changeit >>"$dir/stub-keytool.log" 2>&1
