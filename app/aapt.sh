#!/usr/bin/env bash
# Debian's aapt over the app's res/ and every AAR's res/: R.java for the app and for each library package
# (target/generated-sources/r), the resource package Robolectric loads (target/resources.ap_), and the
# test_config.properties that points Robolectric at both.
set -euo pipefail
root=$(cd "$1" && pwd); target=$2
libs=$root/android-libs/target
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=(-S "$root/src/main/res")
for d in "$libs"/aar-res/*; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$(sort -u "$libs/aar-packages.txt" | paste -sd: -)"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.garnovan.vpn
PROPS
