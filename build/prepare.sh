#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs, puts their classes on the class
# path (target/classes), makes R for the app and every library with Debian's aapt, hands the
# binary resources to Robolectric, and makes the backend stand-in's certificate and hosts file.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/test-classes/com/android/tools $T/stub
res_args=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.fennoro.bayberry
P
# The fixed https hosts of the code, and the site URLs the stand-in hands out, all on this machine.
HOSTS="cloud.service.example app-server.example cloud.vendor.example chat.example docs.cloudapp.example cloud-service.example api.service.example site1.cloud.example site2.cloud.example"
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > $T/stub/hosts
if [ ! -f $T/stub/truststore.p12 ]; then
  san=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend-stub \
    -ext "SAN=$san" -keystore $T/stub/keystore.p12 -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null
  keytool -exportcert -alias stub -keystore $T/stub/keystore.p12 -storepass changeit -file $T/stub/stub.crt >/dev/null
  keytool -importcert -noprompt -alias stub -file $T/stub/stub.crt -keystore $T/stub/truststore.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null
fi
