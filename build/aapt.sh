#!/bin/bash
# Unpacks the AARs (classes into target/classes), builds R.java (app, its R packages and every AAR's package) and the packaged resources with
# Debian's aapt, and tells Robolectric where they are.
set -e
T=target
AAR=$T/aar
FW=/usr/share/android-framework-res/framework-res.apk
RES=(-S src/main/res)
for a in "$AAR"/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$d" || true
  [ -f "$d/classes.jar" ] && unzip -qn "$d/classes.jar" -d $T/classes
done
PKGS=com.jh.autoconfigcomponent:com.pelmedor.commonlib.livecom:com.pelmedor.commonlib.publicadvertisement
for d in "$AAR"/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES[@]}" \
  -A src/main/assets -I $FW -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
echo "android_resource_apk=$(pwd)/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
